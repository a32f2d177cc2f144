/*
 * Binds item_custom_add_style10, a RelativeLayout root containing an EditText, an ImageView, an
 * inner LinearLayout and two TextViews. Inflation and binding are split, so bind can also wrap a
 * tree created elsewhere, provided its root is a RelativeLayout and all five IDs are present. A
 * missing view raises a NullPointerException naming the first absent ID in check order.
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

public final class ItemCustomAddStyle10Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the reference to the EditText is held; this class neither reads nor stores its text.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llyStyle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ItemCustomAddStyle10Binding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivAdd, @NonNull LinearLayout llyStyle,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivAdd = ivAdd;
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
  public static ItemCustomAddStyle10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAddStyle10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout ID fixes which layout is inflated, and every ID that bind looks up must exist in
    // it.
    View root = inflater.inflate(R.layout.item_custom_add_style10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAddStyle10Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_content;
      // findViewById also matches rootView itself if the root carries this ID. The cast would then
      // fail, because the root is a RelativeLayout.
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) rootView.findViewById(id);
      if (ivAdd == null) {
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

      return new ItemCustomAddStyle10Binding((RelativeLayout) rootView, etContent, ivAdd, llyStyle,
          tvTip, tvTitle);
    }
    // The message is built from the resource name tied to id. If only tv_tip is missing, for
    // example, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
