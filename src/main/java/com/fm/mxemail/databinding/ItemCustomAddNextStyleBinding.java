/*
 * Binds item_custom_add_next_style, a LinearLayout root with three ImageViews, an inner
 * LinearLayout, a RecyclerView and a title TextView. inflate produces the tree, and bind fills the
 * final fields after checking iv_close, iv_delete, iv_main, lly_style0, recycler and tv_title in
 * that order. An instance exists only once all six views are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemCustomAddNextStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final LinearLayout llyStyle0;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three ImageView parameters sit side by side, so passing them out of order would bind the
   * wrong images without a compile error. Only bind calls this constructor.
   */
  private ItemCustomAddNextStyleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivDelete, @NonNull ImageView ivMain,
      @NonNull LinearLayout llyStyle0, @NonNull RecyclerView recycler, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivMain = ivMain;
    this.llyStyle0 = llyStyle0;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAddNextStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are resolved for the root until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAddNextStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_add_next_style, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent. addView appends the root after the parent's existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAddNextStyleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = (ImageView) rootView.findViewById(id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.lly_style0;
      // For example, a layout that lacks lly_style0 but has all three ImageViews stops here, and
      // the exception names R.id.lly_style0.
      LinearLayout llyStyle0 = (LinearLayout) rootView.findViewById(id);
      if (llyStyle0 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCustomAddNextStyleBinding((LinearLayout) rootView, ivClose, ivDelete, ivMain,
          llyStyle0, recycler, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
