/*
 * Looks up every named child of the item_msg_img layout once and holds typed references to them,
 * so callers never search the view tree again. The two inflate methods create the layout with
 * LayoutInflater and hand the root to bind. bind runs findViewById for each required ID in a fixed
 * order and either builds the binding or throws, naming the first ID it could not find. Once
 * built, the object only holds final references; it keeps no other state and changes nothing in
 * the views.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Every public field is final and set once by the private constructor, which only bind calls. Each
 * field is therefore non-null for the life of the object, because bind refuses to build an
 * instance while any lookup is still null.
 */
public final class ItemMsgImgBinding implements ViewBinding {
  /**
   * Refers to the same object as rlContainer, because bind passes the cast root for both
   * arguments; getRoot exposes it through this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBody;

  @NonNull
  public final FrameLayout flyContainer;

  @NonNull
  public final FrameLayout flyReplyImg;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivHeadLeft;

  @NonNull
  public final ImageView ivHeadRight;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivReplyDocument;

  @NonNull
  public final ImageView ivReplyImg;

  @NonNull
  public final ImageView ivReplyUpload;

  @NonNull
  public final ImageView ivReplyVideo;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LinearLayout llyBody;

  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final LinearLayout llyReplyLink;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ProgressBar progressUpload;

  /**
   * Unlike the other fields, this is not found by ID; it is the layout root itself, cast in bind,
   * so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlyCall;

  @NonNull
  public final RelativeLayout rlyLink;

  @NonNull
  public final RelativeLayout rlyPopFooter;

  @NonNull
  public final RelativeLayout rlyPopHeader;

  @NonNull
  public final RelativeLayout rlyPopReply;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPopContent;

  @NonNull
  public final TextView tvPopHeader;

  @NonNull
  public final TextView tvPopReply;

  @NonNull
  public final TextView tvReplyDocument;

  @NonNull
  public final TextView tvReplyTxt;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTransState;

  @NonNull
  public final View viewCall;

  @NonNull
  public final View viewLink;

  @NonNull
  public final View viewPopFooter;

  @NonNull
  public final View viewPopHeader;

  @NonNull
  public final View viewPopReply;

  /**
   * Stores each reference exactly as given, with no copying or checks; callers reach it only
   * through bind, which has already ensured that nothing is null.
   */
  private ItemMsgImgBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBody,
      @NonNull FrameLayout flyContainer, @NonNull FrameLayout flyReplyImg,
      @NonNull ImageView ivFacebook, @NonNull ImageView ivHeadLeft, @NonNull ImageView ivHeadRight,
      @NonNull ImageView ivImg, @NonNull ImageView ivReplyDocument, @NonNull ImageView ivReplyImg,
      @NonNull ImageView ivReplyUpload, @NonNull ImageView ivReplyVideo,
      @NonNull ImageView ivUpload, @NonNull LinearLayout llyBody, @NonNull LinearLayout llyContent,
      @NonNull LinearLayout llyReplyLink, @NonNull ProgressBar progressCircular,
      @NonNull ProgressBar progressUpload, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlyCall, @NonNull RelativeLayout rlyLink,
      @NonNull RelativeLayout rlyPopFooter, @NonNull RelativeLayout rlyPopHeader,
      @NonNull RelativeLayout rlyPopReply, @NonNull TextView tvCall, @NonNull TextView tvCaption,
      @NonNull TextView tvFacebook, @NonNull TextView tvFooter, @NonNull TextView tvLink,
      @NonNull TextView tvMiddle, @NonNull TextView tvName, @NonNull TextView tvPopContent,
      @NonNull TextView tvPopHeader, @NonNull TextView tvPopReply,
      @NonNull TextView tvReplyDocument, @NonNull TextView tvReplyTxt, @NonNull TextView tvTime,
      @NonNull TextView tvTransState, @NonNull View viewCall, @NonNull View viewLink,
      @NonNull View viewPopFooter, @NonNull View viewPopHeader, @NonNull View viewPopReply) {
    this.rootView = rootView;
    this.flBody = flBody;
    this.flyContainer = flyContainer;
    this.flyReplyImg = flyReplyImg;
    this.ivFacebook = ivFacebook;
    this.ivHeadLeft = ivHeadLeft;
    this.ivHeadRight = ivHeadRight;
    this.ivImg = ivImg;
    this.ivReplyDocument = ivReplyDocument;
    this.ivReplyImg = ivReplyImg;
    this.ivReplyUpload = ivReplyUpload;
    this.ivReplyVideo = ivReplyVideo;
    this.ivUpload = ivUpload;
    this.llyBody = llyBody;
    this.llyContent = llyContent;
    this.llyReplyLink = llyReplyLink;
    this.progressCircular = progressCircular;
    this.progressUpload = progressUpload;
    this.rlContainer = rlContainer;
    this.rlyCall = rlyCall;
    this.rlyLink = rlyLink;
    this.rlyPopFooter = rlyPopFooter;
    this.rlyPopHeader = rlyPopHeader;
    this.rlyPopReply = rlyPopReply;
    this.tvCall = tvCall;
    this.tvCaption = tvCaption;
    this.tvFacebook = tvFacebook;
    this.tvFooter = tvFooter;
    this.tvLink = tvLink;
    this.tvMiddle = tvMiddle;
    this.tvName = tvName;
    this.tvPopContent = tvPopContent;
    this.tvPopHeader = tvPopHeader;
    this.tvPopReply = tvPopReply;
    this.tvReplyDocument = tvReplyDocument;
    this.tvReplyTxt = tvReplyTxt;
    this.tvTime = tvTime;
    this.tvTransState = tvTransState;
    this.viewCall = viewCall;
    this.viewLink = viewLink;
    this.viewPopFooter = viewPopFooter;
    this.viewPopHeader = viewPopHeader;
    this.viewPopReply = viewPopReply;
  }

  /**
   * Meets the ViewBinding contract by returning the inflated RelativeLayout, which is the view to
   * attach or to return from an adapter or fragment.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent to build layout params for the root
   * from its layout attributes; callers that need those params should use the three-argument
   * overload.
   */
  @NonNull
  public static ItemMsgImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call throws
   * a NullPointerException after the inflation has already happened.
   */
  @NonNull
  public static ItemMsgImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than parent, which bind
    // needs, while a non-null parent still lets the inflater build matching layout params for the
    // root.
    View root = inflater.inflate(R.layout.item_msg_img, parent, false);
    // Attaching is done by hand after inflating, so the same root view is both added to parent and
    // bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing ID surfaces here as the exception thrown by bind, after the view may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Accepts a view that has already been inflated, for example one that a RecyclerView holder or a
   * layout include has already created. The root must be a RelativeLayout, or the casts below
   * throw ClassCastException. Lookups run in declaration order and stop at the first miss, so only
   * one missing ID is ever reported, even when several are absent.
   */
  @NonNull
  public static ItemMsgImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block makes every failed lookup jump straight to the error code after it,
    // skipping the return; reaching the end of the block means every lookup succeeded.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the exact ID
      // that failed; the error message depends on this order.
      id = R.id.fl_body;
      // findViewById searches rootView and all its descendants, so these views may be nested at
      // any depth in the layout.
      FrameLayout flBody = rootView.findViewById(id);
      if (flBody == null) {
        break missingId;
      }

      id = R.id.fly_container;
      FrameLayout flyContainer = rootView.findViewById(id);
      if (flyContainer == null) {
        break missingId;
      }

      id = R.id.fly_reply_img;
      FrameLayout flyReplyImg = rootView.findViewById(id);
      if (flyReplyImg == null) {
        break missingId;
      }

      id = R.id.iv_facebook;
      ImageView ivFacebook = rootView.findViewById(id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_head_left;
      ImageView ivHeadLeft = rootView.findViewById(id);
      if (ivHeadLeft == null) {
        break missingId;
      }

      id = R.id.iv_head_right;
      ImageView ivHeadRight = rootView.findViewById(id);
      if (ivHeadRight == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_reply_document;
      ImageView ivReplyDocument = rootView.findViewById(id);
      if (ivReplyDocument == null) {
        break missingId;
      }

      id = R.id.iv_reply_img;
      ImageView ivReplyImg = rootView.findViewById(id);
      if (ivReplyImg == null) {
        break missingId;
      }

      id = R.id.iv_reply_upload;
      ImageView ivReplyUpload = rootView.findViewById(id);
      if (ivReplyUpload == null) {
        break missingId;
      }

      id = R.id.iv_reply_video;
      ImageView ivReplyVideo = rootView.findViewById(id);
      if (ivReplyVideo == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView ivUpload = rootView.findViewById(id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.lly_body;
      LinearLayout llyBody = rootView.findViewById(id);
      if (llyBody == null) {
        break missingId;
      }

      id = R.id.lly_content;
      LinearLayout llyContent = rootView.findViewById(id);
      if (llyContent == null) {
        break missingId;
      }

      id = R.id.lly_reply_link;
      LinearLayout llyReplyLink = rootView.findViewById(id);
      if (llyReplyLink == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progress_upload;
      ProgressBar progressUpload = rootView.findViewById(id);
      if (progressUpload == null) {
        break missingId;
      }

      // No lookup or null check is needed here because the container is the root; the cast is the
      // only point that can fail, and it throws instead of breaking to the error path.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rly_call;
      RelativeLayout rlyCall = rootView.findViewById(id);
      if (rlyCall == null) {
        break missingId;
      }

      id = R.id.rly_link;
      RelativeLayout rlyLink = rootView.findViewById(id);
      if (rlyLink == null) {
        break missingId;
      }

      id = R.id.rly_pop_footer;
      RelativeLayout rlyPopFooter = rootView.findViewById(id);
      if (rlyPopFooter == null) {
        break missingId;
      }

      id = R.id.rly_pop_header;
      RelativeLayout rlyPopHeader = rootView.findViewById(id);
      if (rlyPopHeader == null) {
        break missingId;
      }

      id = R.id.rly_pop_reply;
      RelativeLayout rlyPopReply = rootView.findViewById(id);
      if (rlyPopReply == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = rootView.findViewById(id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      TextView tvFacebook = rootView.findViewById(id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = rootView.findViewById(id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = rootView.findViewById(id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pop_content;
      TextView tvPopContent = rootView.findViewById(id);
      if (tvPopContent == null) {
        break missingId;
      }

      id = R.id.tv_pop_header;
      TextView tvPopHeader = rootView.findViewById(id);
      if (tvPopHeader == null) {
        break missingId;
      }

      id = R.id.tv_pop_reply;
      TextView tvPopReply = rootView.findViewById(id);
      if (tvPopReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_document;
      TextView tvReplyDocument = rootView.findViewById(id);
      if (tvReplyDocument == null) {
        break missingId;
      }

      id = R.id.tv_reply_txt;
      TextView tvReplyTxt = rootView.findViewById(id);
      if (tvReplyTxt == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trans_state;
      TextView tvTransState = rootView.findViewById(id);
      if (tvTransState == null) {
        break missingId;
      }

      id = R.id.view_call;
      View viewCall = rootView.findViewById(id);
      if (viewCall == null) {
        break missingId;
      }

      id = R.id.view_link;
      View viewLink = rootView.findViewById(id);
      if (viewLink == null) {
        break missingId;
      }

      id = R.id.view_pop_footer;
      View viewPopFooter = rootView.findViewById(id);
      if (viewPopFooter == null) {
        break missingId;
      }

      id = R.id.view_pop_header;
      View viewPopHeader = rootView.findViewById(id);
      if (viewPopHeader == null) {
        break missingId;
      }

      id = R.id.view_pop_reply;
      View viewPopReply = rootView.findViewById(id);
      if (viewPopReply == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null; rootView is cast again and passed as the first
      // argument, while rlContainer carries the same object.
      return new ItemMsgImgBinding((RelativeLayout) rootView, flBody, flyContainer, flyReplyImg,
          ivFacebook, ivHeadLeft, ivHeadRight, ivImg, ivReplyDocument, ivReplyImg, ivReplyUpload,
          ivReplyVideo, ivUpload, llyBody, llyContent, llyReplyLink, progressCircular, progressUpload,
          rlContainer, rlyCall, rlyLink, rlyPopFooter, rlyPopHeader, rlyPopReply, tvCall, tvCaption,
          tvFacebook, tvFooter, tvLink, tvMiddle, tvName, tvPopContent, tvPopHeader, tvPopReply,
          tvReplyDocument, tvReplyTxt, tvTime, tvTransState, viewCall, viewLink, viewPopFooter,
          viewPopHeader, viewPopReply);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form. For example,
    // if tv_time were absent, the message would end in ":id/tv_time" after the app's resource
    // package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at bind time, instead of returning a partly filled binding, means a layout that
    // doesn't match fails at once rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
