/*
 * Binds R.layout.item_goods_add_print_list, a LinearLayout root with one ImageView and four
 * TextViews, each exposed as a final public field. Callers go through inflate or call bind on an
 * existing view. bind looks up the five ids in a fixed order and either builds a fully populated
 * binding or throws NullPointerException naming the first id it could not find.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemGoodsAddPrintListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvSize;

  private ItemGoodsAddPrintListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull TextView tvGroup, @NonNull TextView tvName, @NonNull TextView tvRemove,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvGroup = tvGroup;
    this.tvName = tvName;
    this.tvRemove = tvRemove;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsAddPrintListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsAddPrintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's top view, which is what bind expects.
    // When attachToParent is true, the separate addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_goods_add_print_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsAddPrintListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_pic, tv_group, tv_name, tv_remove, tv_size. For a view lacking both
    // tv_name and tv_size, only tv_name is reported, as a message ending in :id/tv_name.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = rootView.findViewById(id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException for any other root type.
      return new ItemGoodsAddPrintListBinding((LinearLayout) rootView, ivPic, tvGroup, tvName,
          tvRemove, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
