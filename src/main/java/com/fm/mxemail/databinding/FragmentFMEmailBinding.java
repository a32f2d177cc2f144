/*
 * Binds the fragment_f_m_email layout, whose root is a RelativeLayout, to typed fields. inflate
 * builds the view tree, bind finds seven required views in a fixed order, and the private
 * constructor stores them. The first view that cannot be found ends binding with a
 * NullPointerException that carries that id's resource name. The included toolbar is wrapped in
 * its own LayoutToolbarBinding.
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

public final class FragmentFMEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final ImageView image;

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

  private FragmentFMEmailBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentFMEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The inflater gets parent only for
   * LayoutParams, and the root is added afterwards by addView.
   */
  @NonNull
  public static FragmentFMEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_f_m_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFMEmailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves the failing id for the
    // message below.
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
      // Built straight after its view is found, so an exception from LayoutToolbarBinding.bind
      // stops the method before linerWebView and the later ids are checked.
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

      // The cast requires the layout's root element to be a RelativeLayout; otherwise a
      // ClassCastException is thrown after all the child lookups have passed.
      return new FragmentFMEmailBinding((RelativeLayout) rootView, dialogView, image,
          binding_includeToolbar, linerWebView, loding, progressbar, tvTagContent);
    }
    // id still holds the lookup that failed, so the message names that view, for example the
    // resource name of R.id.loding when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
