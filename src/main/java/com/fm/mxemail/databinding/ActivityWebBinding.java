/*
 * Gives typed access to the views of the activity_web layout, including the WebView and progress
 * bar. As in the other bindings, inflate passes the inflated root to bind, which checks the
 * required ids in order and throws on the first one missing. This layout differs in two ways: the
 * toolbar include becomes a nested LayoutToolbarBinding, and mContainer is the root itself rather
 * than a looked-up child.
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

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancle;

  @NonNull
  public final TextView download;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  /**
   * The same object as getRoot returns; bind assigns it from the root with no id lookup, so it can
   * never be missing.
   */
  @NonNull
  public final RelativeLayout mContainer;

  @NonNull
  public final TextView more;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topLay;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final WebView webviewView;

  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancle,
      @NonNull TextView download, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull RelativeLayout mContainer, @NonNull TextView more, @NonNull ProgressBar progressbar,
      @NonNull TextView title, @NonNull LinearLayout topLay, @NonNull LinearLayout topLayout,
      @NonNull TextView tvNone, @NonNull WebView webviewView) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.download = download;
    this.includeToolbar = includeToolbar;
    this.mContainer = mContainer;
    this.more = more;
    this.progressbar = progressbar;
    this.title = title;
    this.topLay = topLay;
    this.topLayout = topLayout;
    this.tvNone = tvNone;
    this.webviewView = webviewView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root, not parent, is returned; a true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The reported id is the first missing one in this order: with both more and tv_none absent,
    // the message names more.
    missingId: {
      id = R.id.cancle;
      ImageView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Built before the remaining checks, so it is created even when a later view is missing and
      // bind then throws.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      // Cast straight from the root with no lookup; a root that is not a RelativeLayout throws
      // ClassCastException here, before any of the later views are checked.
      RelativeLayout mContainer = (RelativeLayout) rootView;

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLay;
      LinearLayout topLay = rootView.findViewById(id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_none;
      TextView tvNone = rootView.findViewById(id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.webview_view;
      WebView webviewView = rootView.findViewById(id);
      if (webviewView == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as mContainer, so both fields refer to the same
      // view.
      return new ActivityWebBinding((RelativeLayout) rootView, cancle, download,
          binding_includeToolbar, mContainer, more, progressbar, title, topLay, topLayout, tvNone,
          webviewView);
    }
    // Turns the numeric id into a name such as com.fm.mxemail:id/webview_view for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
