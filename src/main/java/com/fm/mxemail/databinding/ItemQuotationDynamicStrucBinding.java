/*
 * Binds the LinearLayout from item_quotation_dynamic_struc to eighteen child views. These are
 * three ImageViews, two RecyclerViews, four LinearLayout containers and nine TextViews. inflate
 * builds the tree and passes it to bind, and bind can also take a tree inflated elsewhere. bind
 * resolves every id in a fixed order and builds the binding only when all eighteen are present.
 * Otherwise it throws a NullPointerException naming the first missing id. All fields are final and
 * set once in the private constructor, so a binding always refers to the same views as the tree it
 * was made from.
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

public final class ItemQuotationDynamicStrucBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLike;

  /**
   * Only the RecyclerView itself is bound. Nothing here sets an adapter or layout manager on list
   * or listComment.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView listComment;

  /**
   * These four containers are bound as LinearLayout, so the layout must declare each of them with
   * that class or a subclass of it.
   */
  @NonNull
  public final LinearLayout llyCloseTopic;

  @NonNull
  public final LinearLayout llyComment;

  @NonNull
  public final LinearLayout llyOpen;

  @NonNull
  public final LinearLayout llySummary;

  @NonNull
  public final TextView tvCloseTopic;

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
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance. Its null checks are what guarantee that
   * all eighteen children are present.
   */
  private ItemQuotationDynamicStrucBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivComment, @NonNull ImageView ivHeader, @NonNull ImageView ivLike,
      @NonNull RecyclerView list, @NonNull RecyclerView listComment,
      @NonNull LinearLayout llyCloseTopic, @NonNull LinearLayout llyComment,
      @NonNull LinearLayout llyOpen, @NonNull LinearLayout llySummary,
      @NonNull TextView tvCloseTopic, @NonNull TextView tvComment, @NonNull TextView tvContent,
      @NonNull TextView tvLike, @NonNull TextView tvName, @NonNull TextView tvOpen,
      @NonNull TextView tvSummary, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivHeader = ivHeader;
    this.ivLike = ivLike;
    this.list = list;
    this.listComment = listComment;
    this.llyCloseTopic = llyCloseTopic;
    this.llyComment = llyComment;
    this.llyOpen = llyOpen;
    this.llySummary = llySummary;
    this.tvCloseTopic = tvCloseTopic;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvSummary = tvSummary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotationDynamicStrucBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root that will be placed or attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationDynamicStrucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the layout params for the new root. The root is still
    // returned unattached so that bind receives it and not the parent.
    View root = inflater.inflate(R.layout.item_quotation_dynamic_struc, parent, false);
    if (attachToParent) {
      // Adding to a null parent would fail here, so attachToParent = true needs a real ViewGroup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationDynamicStrucBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each step sets id before the lookup, so after a break id holds exactly the failing lookup.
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

      id = R.id.list;
      // findViewById is generic, so assigning its result to RecyclerView inserts a cast. A view
      // with this id but of another class throws ClassCastException here rather than returning
      // null.
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_comment;
      RecyclerView listComment = rootView.findViewById(id);
      if (listComment == null) {
        break missingId;
      }

      id = R.id.lly_close_topic;
      LinearLayout llyCloseTopic = rootView.findViewById(id);
      if (llyCloseTopic == null) {
        break missingId;
      }

      id = R.id.lly_comment;
      LinearLayout llyComment = rootView.findViewById(id);
      if (llyComment == null) {
        break missingId;
      }

      id = R.id.lly_open;
      LinearLayout llyOpen = rootView.findViewById(id);
      if (llyOpen == null) {
        break missingId;
      }

      id = R.id.lly_summary;
      LinearLayout llySummary = rootView.findViewById(id);
      if (llySummary == null) {
        break missingId;
      }

      id = R.id.tv_close_topic;
      TextView tvCloseTopic = rootView.findViewById(id);
      if (tvCloseTopic == null) {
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

      id = R.id.tv_summary;
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type, so swapping two of them would still compile but bind the wrong views.
      return new ItemQuotationDynamicStrucBinding((LinearLayout) rootView, ivComment, ivHeader,
          ivLike, list, listComment, llyCloseTopic, llyComment, llyOpen, llySummary, tvCloseTopic,
          tvComment, tvContent, tvLike, tvName, tvOpen, tvSummary, tvTime, tvTitle);
    }
    // Resolves the numeric id to its resource name so the exception names the view, not just a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
