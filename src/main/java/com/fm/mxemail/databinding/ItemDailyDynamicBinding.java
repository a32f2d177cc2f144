/*
 * Inflates the item_daily_dynamic layout, or wraps a view already inflated from it, and exposes
 * its root LinearLayout and thirteen child views as final fields of their concrete widget types.
 * Both inflate overloads end in bind. bind looks up each child by id in a fixed order and calls
 * the private constructor only after every lookup succeeds, so a binding never holds a null view.
 * If a lookup fails, bind stops at that id and throws a NullPointerException naming it.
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

public final class ItemDailyDynamicBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLikeDetail;

  /**
   * Neither list nor listComment is given an adapter or layout manager here; that is left to the
   * code that uses the binding.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView listComment;

  @NonNull
  public final LinearLayout llyComment;

  @NonNull
  public final LinearLayout llyLike;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemDailyDynamicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivComment,
      @NonNull ImageView ivHeader, @NonNull ImageView ivLike, @NonNull ImageView ivLikeDetail,
      @NonNull RecyclerView list, @NonNull RecyclerView listComment,
      @NonNull LinearLayout llyComment, @NonNull LinearLayout llyLike, @NonNull TextView tvComment,
      @NonNull TextView tvContent, @NonNull TextView tvLike, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivHeader = ivHeader;
    this.ivLike = ivLike;
    this.ivLikeDetail = ivLikeDetail;
    this.list = list;
    this.listComment = listComment;
    this.llyComment = llyComment;
    this.llyLike = llyLike;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes are not resolved against any container
   * and the view comes back unattached.
   */
  @NonNull
  public static ItemDailyDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params, but attaching is
    // done separately below. This keeps the inflated root, not the parent, as the view handed to
    // bind.
    View root = inflater.inflate(R.layout.item_daily_dynamic, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout. Any other root type fails with
   * ClassCastException at the constructor call, even when every id is found.
   */
  @NonNull
  public static ItemDailyDynamicBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The labeled block works as an early exit. The first null lookup breaks out with id still
    // holding that view's id and skips the constructor. For example, if iv_comment is found but
    // iv_header is not, id is R.id.iv_header and the later ids are never looked up.
    missingId: {
      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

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

      id = R.id.list_comment;
      RecyclerView listComment = rootView.findViewById(id);
      if (listComment == null) {
        break missingId;
      }

      id = R.id.lly_comment;
      LinearLayout llyComment = rootView.findViewById(id);
      if (llyComment == null) {
        break missingId;
      }

      id = R.id.lly_like;
      LinearLayout llyLike = rootView.findViewById(id);
      if (llyLike == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      return new ItemDailyDynamicBinding((LinearLayout) rootView, ivComment, ivHeader, ivLike,
          ivLikeDetail, list, listComment, llyComment, llyLike, tvComment, tvContent, tvLike, tvName,
          tvTime);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
