/*
 * Gives typed access to the nine child views of the item_daily_detail_comment_list layout,
 * including the RecyclerView list. inflate creates the view tree and hands its root to bind. bind
 * looks up each child in declaration order and returns a binding only when all nine exist. The
 * child fields are final, so one binding stays tied to one inflated tree. bind can also be called
 * on a tree inflated elsewhere, as long as its root is a LinearLayout.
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

public final class ItemDailyDetailCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLikeDetail;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llyLike;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind after all nine lookups succeed, so each field is guaranteed non-null.
   */
  private ItemDailyDetailCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLike, @NonNull ImageView ivLikeDetail, @NonNull RecyclerView list,
      @NonNull LinearLayout llyLike, @NonNull TextView tvContent, @NonNull TextView tvDelete,
      @NonNull TextView tvLike, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivLikeDetail = ivLikeDetail;
    this.list = list;
    this.llyLike = llyLike;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyDetailCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the root's layout parameters from the layout
    // are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyDetailCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attachToRoot is false, so the inflater
    // never adds the root itself.
    View root = inflater.inflate(R.layout.item_daily_detail_comment_list, parent, false);
    // Callers must supply a parent when passing true, because addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyDetailCommentListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters for the error: if both tv_delete and tv_time were absent, the break happens at
    // tv_delete, the sixth lookup, and only that id is reported.
    missingId: {
      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_like_detail;
      ImageView ivLikeDetail = rootView.findViewById(id);
      if (ivLikeDetail == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_like;
      LinearLayout llyLike = rootView.findViewById(id);
      if (llyLike == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout, even
      // when every child was found.
      return new ItemDailyDetailCommentListBinding((LinearLayout) rootView, ivLike, ivLikeDetail,
          list, llyLike, tvContent, tvDelete, tvLike, tvName, tvTime);
    }
    // Only reached via a break. The numeric id recorded at the failing step becomes a resource
    // name, so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
