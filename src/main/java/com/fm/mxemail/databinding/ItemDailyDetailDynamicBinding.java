/*
 * Gives typed access to the sixteen child views of the item_daily_detail_dynamic layout, which
 * include two RecyclerViews, list and listComment, and three LinearLayout containers. inflate
 * creates the tree from the layout and passes its root to bind. bind resolves each child by id in
 * a fixed order, stopping at the first one that is absent. Only when all sixteen are present does
 * bind call the private constructor, which stores them in final fields alongside the root. getRoot
 * then returns that root for the caller to display or attach.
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

public final class ItemDailyDetailDynamicBinding implements ViewBinding {
  /**
   * The root, returned by getRoot as a LinearLayout so callers can use it without casting.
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

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView listComment;

  @NonNull
  public final LinearLayout llyComment;

  @NonNull
  public final LinearLayout llyLike;

  @NonNull
  public final LinearLayout llyOpen;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that every instance passes through bind's checks, which ensures none of the sixteen
   * views is null.
   */
  private ItemDailyDetailDynamicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivComment,
      @NonNull ImageView ivHeader, @NonNull ImageView ivLike, @NonNull ImageView ivLikeDetail,
      @NonNull ImageView ivOpen, @NonNull RecyclerView list, @NonNull RecyclerView listComment,
      @NonNull LinearLayout llyComment, @NonNull LinearLayout llyLike, @NonNull LinearLayout llyOpen,
      @NonNull TextView tvComment, @NonNull TextView tvContent, @NonNull TextView tvLike,
      @NonNull TextView tvName, @NonNull TextView tvOpen, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivHeader = ivHeader;
    this.ivLike = ivLike;
    this.ivLikeDetail = ivLikeDetail;
    this.ivOpen = ivOpen;
    this.list = list;
    this.listComment = listComment;
    this.llyComment = llyComment;
    this.llyLike = llyLike;
    this.llyOpen = llyOpen;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyDetailDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyDetailDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to create layout parameters for the root. attachToRoot is
    // false, so adding the root is left to the branch below.
    View root = inflater.inflate(R.layout.item_daily_detail_dynamic, parent, false);
    // When this is true, parent must be non-null, otherwise addView throws NullPointerException.
    if (attachToParent) {
      // The root is attached only after it is fully inflated, and bind runs on it afterwards
      // either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyDetailDynamicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each block stores the id, searches rootView's tree, and breaks on a miss. For example, if
    // lly_open is absent, the nine lookups before it succeed and id holds R.id.lly_open when
    // control leaves the block.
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

      id = R.id.iv_open;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      // The list and list_comment ids resolve to two separate RecyclerViews, both of which must
      // exist in this tree.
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

      id = R.id.lly_open;
      LinearLayout llyOpen = rootView.findViewById(id);
      if (llyOpen == null) {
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

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // All sixteen views are now known to be non-null. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ItemDailyDetailDynamicBinding((LinearLayout) rootView, ivComment, ivHeader, ivLike,
          ivLikeDetail, ivOpen, list, listComment, llyComment, llyLike, llyOpen, tvComment,
          tvContent, tvLike, tvName, tvOpen, tvTime);
    }
    // Reached only by a break. getResourceName turns the last recorded id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names a single id, the first missing one in lookup order, even if later views
    // are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
