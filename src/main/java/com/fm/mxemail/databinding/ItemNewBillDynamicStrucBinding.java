/*
 * Binds the views of the item_new_bill_dynamic_struc layout, a LinearLayout root holding images,
 * two lists, several containers and many text fields, to final public fields. Callers get an
 * instance from one of the inflate overloads or directly from bind with an existing root. bind
 * checks 23 IDs one by one in a fixed order and stops at the first that is absent, throwing with
 * its resource name. Only once every lookup succeeds does it cast the root and build the holder.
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

public final class ItemNewBillDynamicStrucBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four ImageView fields, ivComment, ivFlag, ivHeader and ivLike, are looked up before any
   * other view, so an absent image is reported before a problem with a list or a text field.
   */
  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLike;

  /**
   * list and listComment are found only as RecyclerView instances; this class sets no adapter or
   * layout manager on them, so any code that shows items in them must attach its own.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView listComment;

  /**
   * The five LinearLayout fields, from llyCloseTopic to llySummary, are child containers found by
   * ID. They are distinct from rootView, which is also a LinearLayout but is taken from the root
   * passed to bind.
   */
  @NonNull
  public final LinearLayout llyCloseTopic;

  @NonNull
  public final LinearLayout llyComment;

  @NonNull
  public final LinearLayout llyLocation;

  @NonNull
  public final LinearLayout llyOpen;

  @NonNull
  public final LinearLayout llySummary;

  /**
   * The twelve TextView fields, from tvAddress to tvType, are checked in alphabetical order of
   * field name, after the images, the lists and the containers.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCloseTopic;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLocationNum;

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

  @NonNull
  public final TextView tvType;

  /**
   * The 24 parameters are positional, and many share a type, such as the twelve TextViews.
   * Reordering them here without also changing the call in bind would still compile but would bind
   * fields to the wrong views.
   */
  private ItemNewBillDynamicStrucBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivComment, @NonNull ImageView ivFlag, @NonNull ImageView ivHeader,
      @NonNull ImageView ivLike, @NonNull RecyclerView list, @NonNull RecyclerView listComment,
      @NonNull LinearLayout llyCloseTopic, @NonNull LinearLayout llyComment,
      @NonNull LinearLayout llyLocation, @NonNull LinearLayout llyOpen,
      @NonNull LinearLayout llySummary, @NonNull TextView tvAddress,
      @NonNull TextView tvCloseTopic, @NonNull TextView tvComment, @NonNull TextView tvContent,
      @NonNull TextView tvLike, @NonNull TextView tvLocationNum, @NonNull TextView tvName,
      @NonNull TextView tvOpen, @NonNull TextView tvSummary, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivFlag = ivFlag;
    this.ivHeader = ivHeader;
    this.ivLike = ivLike;
    this.list = list;
    this.listComment = listComment;
    this.llyCloseTopic = llyCloseTopic;
    this.llyComment = llyComment;
    this.llyLocation = llyLocation;
    this.llyOpen = llyOpen;
    this.llySummary = llySummary;
    this.tvAddress = tvAddress;
    this.tvCloseTopic = tvCloseTopic;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvLocationNum = tvLocationNum;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvSummary = tvSummary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBillDynamicStrucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBillDynamicStrucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that parent only supplies layout params. When
    // attachToParent is true, it is added to parent separately before binding.
    View root = inflater.inflate(R.layout.item_new_bill_dynamic_struc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBillDynamicStrucBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before findViewById, so a break out of this block leaves id equal to the
    // ID whose lookup returned null. Later IDs are not checked once one is absent.
    missingId: {
      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = rootView.findViewById(id);
      if (ivFlag == null) {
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

      // Both RecyclerView lookups use the same pattern as the other views: an absent list fails
      // the bind immediately, and neither list is treated as optional.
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

      id = R.id.lly_location;
      LinearLayout llyLocation = rootView.findViewById(id);
      if (llyLocation == null) {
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

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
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

      id = R.id.tv_location_num;
      TextView tvLocationNum = rootView.findViewById(id);
      if (tvLocationNum == null) {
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

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; the root is cast to LinearLayout here, and a
      // different root type throws ClassCastException rather than the missing-view exception.
      return new ItemNewBillDynamicStrucBinding((LinearLayout) rootView, ivComment, ivFlag,
          ivHeader, ivLike, list, listComment, llyCloseTopic, llyComment, llyLocation, llyOpen,
          llySummary, tvAddress, tvCloseTopic, tvComment, tvContent, tvLike, tvLocationNum, tvName,
          tvOpen, tvSummary, tvTime, tvTitle, tvType);
    }
    // getResourceName maps the integer ID back to its declared name, so the exception names the
    // layout ID, for example one ending in id/tv_location_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
