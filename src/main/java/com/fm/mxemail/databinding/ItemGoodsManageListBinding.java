/*
 * Binds the item_goods_manage_list layout, a LinearLayout root with an image button, an image view
 * and four text views, to typed final fields. Callers obtain it from inflate, which inflates and
 * optionally attaches the layout, or from bind on an existing view. Both end in the same ordered
 * lookups. Construction happens only when all six children are present; the first absent id is
 * reported through a NullPointerException.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Holds typed references to the views of R.layout.item_goods_manage_list.
 */
public final class ItemGoodsManageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibMore;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPerson;

  private ItemGoodsManageListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibMore,
      @NonNull ImageView ivPic, @NonNull TextView tvCode, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull TextView tvPerson) {
    this.rootView = rootView;
    this.ibMore = ibMore;
    this.ivPic = ivPic;
    this.tvCode = tvCode;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvPerson = tvPerson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsManageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes have nothing to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root parent-based layout params
    // but leaves attaching to the addView call. That call needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_goods_manage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsManageListBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.ib_more;
      // ib_more must be an ImageButton. A view of another type under that id fails with
      // ClassCastException at this assignment.
      ImageButton ibMore = rootView.findViewById(id);
      if (ibMore == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        // For example, if ib_more, iv_pic and tv_code resolve but tv_money does not, the exception
        // names tv_money and tv_name and tv_person are skipped.
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      // The root is cast last, after all children were found.
      return new ItemGoodsManageListBinding((LinearLayout) rootView, ibMore, ivPic, tvCode, tvMoney,
          tvName, tvPerson);
    }
    // Maps the failing id to "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
