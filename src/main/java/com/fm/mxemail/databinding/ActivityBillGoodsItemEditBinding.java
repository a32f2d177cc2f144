/*
 * Connects the activity_bill_goods_item_edit layout to typed view references, with a
 * RelativeLayout as root. Both inflate methods end in bind, which finds each required view by id,
 * wraps the included toolbar in a LayoutToolbarBinding, and passes everything to the private
 * constructor. The first absent id stops binding with a NullPointerException naming it.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivityBillGoodsItemEditBinding implements ViewBinding {
  /**
   * Root of the tree, cast from the view given to bind. getRoot hands it out.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Nested binding over the view found under R.id.includeToolbar, rather than the raw included
   * view.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llyGoods;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvSure;

  /**
   * Called only from bind once all ten lookups have succeeded, so each stored reference is
   * non-null.
   */
  private ActivityBillGoodsItemEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull ImageView ivPic, @NonNull LinearLayout llyGoods, @NonNull RecyclerView recycle,
      @NonNull RelativeLayout title, @NonNull TextView tvHeader, @NonNull TextView tvName,
      @NonNull TextView tvStyle, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.ivPic = ivPic;
    this.llyGoods = llyGoods;
    this.recycle = recycle;
    this.title = title;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
    this.tvStyle = tvStyle;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillGoodsItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Even when not attaching, the inflater
   * uses it to build the root's LayoutParams.
   */
  @NonNull
  public static ActivityBillGoodsItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bill_goods_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's RelativeLayout root. No cast happens until every
   * lookup has passed, so a wrong root type fails only at the constructor call.
   */
  @NonNull
  public static ActivityBillGoodsItemEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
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
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.lly_goods;
      LinearLayout llyGoods = rootView.findViewById(id);
      if (llyGoods == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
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

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException if rootView is not a RelativeLayout, after
      // all ten lookups have already succeeded.
      return new ActivityBillGoodsItemEditBinding((RelativeLayout) rootView, back,
          binding_includeToolbar, ivPic, llyGoods, recycle, title, tvHeader, tvName, tvStyle,
          tvSure);
    }
    // id is the one whose lookup failed. For example, if only tv_style is absent, id is
    // R.id.tv_style and the message ends in id/tv_style.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
