/*
 * Wraps the item_custom_add_style5 layout, a RelativeLayout root with an EditText, an ImageView, a
 * LinearLayout and five TextViews, in an object that exposes each one as a final field. inflate
 * builds the tree and passes it to bind, which looks up the eight children one by one and throws
 * at the first absent id, so a returned binding holds only non-null views. Each instance is tied
 * to the one view tree it was bound to.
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

public final class ItemCustomAddStyle5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivPullDown;

  @NonNull
  public final LinearLayout llyStyle;

  @NonNull
  public final TextView tvFill;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes through bind, where each argument has already been checked as
   * non-null.
   */
  private ItemCustomAddStyle5Binding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivPullDown, @NonNull LinearLayout llyStyle,
      @NonNull TextView tvFill, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTip3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivPullDown = ivPullDown;
    this.llyStyle = llyStyle;
    this.tvFill = tvFill;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAddStyle5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAddStyle5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves attaching to the flag below, while a non-null parent still shapes
    // the root's layout params; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_custom_add_style5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAddStyle5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_pull_down;
      ImageView ivPullDown = rootView.findViewById(id);
      if (ivPullDown == null) {
        break missingId;
      }

      id = R.id.lly_style;
      LinearLayout llyStyle = rootView.findViewById(id);
      if (llyStyle == null) {
        break missingId;
      }

      id = R.id.tv_fill;
      TextView tvFill = rootView.findViewById(id);
      if (tvFill == null) {
        break missingId;
      }

      // The three tip views are looked up in the order tv_tip1, tv_tip2, tv_tip3; if several are
      // absent, only the first in that order is reported.
      id = R.id.tv_tip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      TextView tvTip3 = rootView.findViewById(id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCustomAddStyle5Binding((RelativeLayout) rootView, etContent, ivPullDown,
          llyStyle, tvFill, tvTip1, tvTip2, tvTip3, tvTitle);
    }
    // Example: with et_content present but iv_pull_down absent, the break leaves id at
    // R.id.iv_pull_down and the message ends with a name such as package:id/iv_pull_down.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
