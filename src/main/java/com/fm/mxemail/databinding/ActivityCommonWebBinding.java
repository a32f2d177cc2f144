/*
 * Binds the activity_common_web layout, a RelativeLayout root holding a WebView, a ProgressBar,
 * text and image views and an included toolbar. Inflation goes through bind, which looks up each
 * child by id in a fixed order. For the included toolbar, bind finds its root view and wraps it in
 * a LayoutToolbarBinding, so callers reach the toolbar's children through that nested binding. The
 * private constructor runs only after every lookup succeeds; otherwise bind throws with the name
 * of the first missing id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Holds the nested binding for the included toolbar rather than the raw view, so its children
   * are typed fields of that object.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout progressCircular;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, passing the toolbar binding in place of the toolbar view.
   */
  private ActivityCommonWebBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull LinearLayout progressCircular,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout title,
      @NonNull TextView tvHeader, @NonNull TextView tvNext, @NonNull WebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.progressCircular = progressCircular;
    this.progressbar = progressbar;
    this.title = title;
    this.tvHeader = tvHeader;
    this.tvNext = tvNext;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the returned root is the inflated layout, and
    // attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Found as a plain View because only its presence is checked here; the toolbar's typed
      // children are resolved by the nested bind call below.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding is always built from a non-null
      // toolbar root.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.progress_circular;
      LinearLayout progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The toolbar argument is the nested binding object, not the View found earlier.
      return new ActivityCommonWebBinding((RelativeLayout) rootView, back, binding_includeToolbar,
          progressCircular, progressbar, title, tvHeader, tvNext, webView);
    }
    // All eight lookups, the toolbar's root id included, report failure through this same path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
