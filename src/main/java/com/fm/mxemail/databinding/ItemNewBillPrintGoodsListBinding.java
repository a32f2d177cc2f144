/*
 * Binds the views of the item_new_bill_print_goods_list layout, a RelativeLayout root holding a
 * picture, a body container and six text fields. The inflate overloads create the tree and call
 * bind. bind resolves each child by ID in declaration order and throws, naming the first absent
 * ID, if any is absent. A successful bind returns a holder whose fields are all set.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemNewBillPrintGoodsListBinding implements ViewBinding {
  /**
   * The row root, returned by getRoot; bind casts the passed root to RelativeLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPic;

  /**
   * llyBody is a child LinearLayout found by its own ID, separate from the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout llyBody;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvUsd;

  /**
   * The parameter order has to match the constructor call in bind, since six of the parameters
   * share the TextView type and a swap would not be caught at compile time.
   */
  private ItemNewBillPrintGoodsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPic, @NonNull LinearLayout llyBody, @NonNull TextView tvCount,
      @NonNull TextView tvEdit, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvRemove, @NonNull TextView tvUsd) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llyBody = llyBody;
    this.tvCount = tvCount;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRemove = tvRemove;
    this.tvUsd = tvUsd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBillPrintGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBillPrintGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; parent only provides layout params, and the root is
    // added to it separately when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_bill_print_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBillPrintGoodsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id naming the absent view; the exception
    // after the block depends on that order.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.lly_body;
      LinearLayout llyBody = rootView.findViewById(id);
      if (llyBody == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = rootView.findViewById(id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_usd;
      TextView tvUsd = rootView.findViewById(id);
      if (tvUsd == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a missing view is reported before a
      // wrong root type would throw ClassCastException.
      return new ItemNewBillPrintGoodsListBinding((RelativeLayout) rootView, ivPic, llyBody,
          tvCount, tvEdit, tvName, tvPrice, tvRemove, tvUsd);
    }
    // getResourceName gives the readable name of the failing ID, so a missing tv_usd, for example,
    // is reported by its name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
