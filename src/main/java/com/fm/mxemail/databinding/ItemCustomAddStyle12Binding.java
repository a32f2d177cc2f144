/*
 * Binds item_custom_add_style12, a RelativeLayout root with seven required views: two EditTexts,
 * an ImageView, two inner LinearLayouts and two TextViews. bind visits them in the order et_code,
 * et_content, iv_add, lly_code, lly_style, tv_tip, tv_title, so the first one missing in that
 * order is the one reported. The fields are public and final, and callers read them directly after
 * inflate or bind. The set of views is that of ItemCustomAddStyle10Binding plus etCode and
 * llyCode.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemCustomAddStyle12Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llyCode;

  @NonNull
  public final LinearLayout llyStyle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * etCode and etContent are both EditTexts, and llyCode and llyStyle are both LinearLayouts. The
   * argument order must match this signature, or fields swap without any error.
   */
  private ItemCustomAddStyle12Binding(@NonNull RelativeLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etContent, @NonNull ImageView ivAdd, @NonNull LinearLayout llyCode,
      @NonNull LinearLayout llyStyle, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etContent = etContent;
    this.ivAdd = ivAdd;
    this.llyCode = llyCode;
    this.llyStyle = llyStyle;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAddStyle12Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAddStyle12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_add_style12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAddStyle12Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_code;
      // For example, if et_code is absent, the block exits here and the error names et_code even
      // when other views are also missing.
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.lly_code;
      LinearLayout llyCode = (LinearLayout) rootView.findViewById(id);
      if (llyCode == null) {
        break missingId;
      }

      id = R.id.lly_style;
      LinearLayout llyStyle = (LinearLayout) rootView.findViewById(id);
      if (llyStyle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCustomAddStyle12Binding((RelativeLayout) rootView, etCode, etContent, ivAdd,
          llyCode, llyStyle, tvTip, tvTitle);
    }
    // id holds the last ID assigned before the break, which is always the view that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
