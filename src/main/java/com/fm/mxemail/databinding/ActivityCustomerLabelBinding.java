/*
 * Gives typed access to the views of the activity_customer_label layout: a RelativeLayout root
 * holding LinearLayout containers, an ImageView, a ProgressBar, a TextView and an included
 * toolbar. Either inflate overload builds the layout and passes its root to bind. bind finds each
 * required child by ID and only then calls the private constructor; the first absent view ends
 * binding with a NullPointerException naming its ID.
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

public final class ActivityCustomerLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final ImageView image;

  /**
   * Nested binding wrapping the included toolbar, built in bind from the view with ID
   * includeToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout linerWebView;

  @NonNull
  public final LinearLayout loding;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvTagContent;

  private ActivityCustomerLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogView, @NonNull ImageView image,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull LinearLayout linerWebView,
      @NonNull LinearLayout loding, @NonNull ProgressBar progressbar,
      @NonNull TextView tvTagContent) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.image = image;
    this.includeToolbar = includeToolbar;
    this.linerWebView = linerWebView;
    this.loding = loding;
    this.progressbar = progressbar;
    this.tvTagContent = tvTagContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_customer_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerLabelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still holds the first missing view.
    // The field dialogView comes from ID dialog_view, and tvTagContent comes from tv_tag_content.
    missingId: {
      id = R.id.dialog_view;
      LinearLayout dialogView = rootView.findViewById(id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.linerWebView;
      LinearLayout linerWebView = rootView.findViewById(id);
      if (linerWebView == null) {
        break missingId;
      }

      id = R.id.loding;
      LinearLayout loding = rootView.findViewById(id);
      if (loding == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_tag_content;
      TextView tvTagContent = rootView.findViewById(id);
      if (tvTagContent == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; otherwise a ClassCastException is thrown instead of
      // the NullPointerException below.
      return new ActivityCustomerLabelBinding((RelativeLayout) rootView, dialogView, image,
          binding_includeToolbar, linerWebView, loding, progressbar, tvTagContent);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
