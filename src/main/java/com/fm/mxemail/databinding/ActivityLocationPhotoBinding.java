/*
 * Wraps the activity_location_photo layout and holds typed references to eight entries inside it,
 * so callers reach them through fields instead of repeated lookups. Both inflate overloads build
 * the view tree and then pass its root to bind. bind looks up each required id once, in a fixed
 * order, and builds the instance only when every lookup succeeds. The toolbar include is held as
 * its own LayoutToolbarBinding rather than as a plain view. All fields are final and set once in
 * the private constructor, so an instance reflects the tree as it stood when it was bound.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.MyWebView;

public final class ActivityLocationPhotoBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and handed out only through getRoot, which
   * returns a RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * A binding object, not a View. bind creates it from the view found under R.id.includeToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final MyWebView webView;

  private ActivityLocationPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull LinearLayout loadingView,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout title, @NonNull TextView tvHeader,
      @NonNull TextView tvNext, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.loadingView = loadingView;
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
  public static ActivityLocationPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the returned root sits in no container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so inflate returns the layout's own root rather than the
    // parent, while a non-null parent still supplies layout parameters. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_location_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each findViewById, so on a break it holds exactly the id that failed.
    // For example, if back and includeToolbar exist but loading_view does not, id ends as
    // R.id.loading_view and the later views are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Converted right after its null check, before the remaining views are searched.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.loading_view;
      LinearLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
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
      MyWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the passed view to be a
      // RelativeLayout; otherwise a ClassCastException is thrown here instead of the missing-view
      // error.
      return new ActivityLocationPhotoBinding((RelativeLayout) rootView, back,
          binding_includeToolbar, loadingView, progressbar, title, tvHeader, tvNext, webView);
    }
    // getResourceName returns the package:type/entry form, so a missing R.id.tv_next produces a
    // message ending in id/tv_next. It throws if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
