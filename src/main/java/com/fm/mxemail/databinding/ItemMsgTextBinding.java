/*
 * Maps every required view of the item_msg_text layout onto a public final field, so callers reach
 * child views without repeated lookups. inflate builds the tree from that layout and passes its
 * root to bind. bind resolves each ID under the root in a fixed order and throws at the first
 * absent one; otherwise it passes all of them to the private constructor. Once built, the object
 * holds only the views it found and does no lookups after bind returns.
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
 * A successful bind leaves every field non-null; no path creates an instance while a required view
 * is missing.
 */
public final class ItemMsgTextBinding implements ViewBinding {

  /**
   * Same object as rlContainer, since both come from casting the root in bind.
   */
  private final RelativeLayout rootView;

  public final FrameLayout flBody;

  public final FrameLayout flyReplyImg;

  public final ImageView ivHeadLeft;

  public final ImageView ivHeadRight;

  public final ImageView ivReplyDocument;

  public final ImageView ivReplyImg;

  public final ImageView ivReplyUpload;

  public final ImageView ivReplyVideo;

  public final LinearLayout llyBody;

  public final LinearLayout llyContent;

  public final LinearLayout llyReplyLink;

  public final ProgressBar progressCircular;

  /**
   * Filled from the root itself rather than by an ID lookup, so it is set even though no child
   * carries a matching ID.
   */
  public final RelativeLayout rlContainer;

  public final RelativeLayout rlyCall;

  public final RelativeLayout rlyLink;

  public final RelativeLayout rlyPopFooter;

  public final RelativeLayout rlyPopHeader;

  public final RelativeLayout rlyPopReply;

  public final TextView tvCall;

  public final TextView tvCaption;

  public final TextView tvContent;

  public final TextView tvFooter;

  public final TextView tvLink;

  public final TextView tvMiddle;

  public final TextView tvName;

  public final TextView tvPopContent;

  public final TextView tvPopHeader;

  public final TextView tvPopReply;

  public final TextView tvReplyDocument;

  public final TextView tvReplyTxt;

  public final TextView tvTime;

  public final TextView tvTransState;

  /**
   * viewCall, viewLink and the three viewPop fields are plain View, so any widget class with these
   * IDs satisfies bind.
   */
  public final View viewCall;

  public final View viewLink;

  public final View viewPopFooter;

  public final View viewPopHeader;

  public final View viewPopReply;

  /**
   * Reachable only from bind. Many parameters share a type, so the argument list in bind has to
   * follow this order exactly; swapping two TextViews would still compile but attach each field to
   * the wrong view.
   */
  private ItemMsgTextBinding(RelativeLayout rootView, FrameLayout flBody, FrameLayout flyReplyImg,
      ImageView ivHeadLeft, ImageView ivHeadRight, ImageView ivReplyDocument, ImageView ivReplyImg,
      ImageView ivReplyUpload, ImageView ivReplyVideo, LinearLayout llyBody,
      LinearLayout llyContent, LinearLayout llyReplyLink, ProgressBar progressCircular,
      RelativeLayout rlContainer, RelativeLayout rlyCall, RelativeLayout rlyLink,
      RelativeLayout rlyPopFooter, RelativeLayout rlyPopHeader, RelativeLayout rlyPopReply,
      TextView tvCall, TextView tvCaption, TextView tvContent, TextView tvFooter, TextView tvLink,
      TextView tvMiddle, TextView tvName, TextView tvPopContent, TextView tvPopHeader,
      TextView tvPopReply, TextView tvReplyDocument, TextView tvReplyTxt, TextView tvTime,
      TextView tvTransState, View viewCall, View viewLink, View viewPopFooter, View viewPopHeader,
      View viewPopReply) {
    this.rootView = rootView;
    this.flBody = flBody;
    this.flyReplyImg = flyReplyImg;
    this.ivHeadLeft = ivHeadLeft;
    this.ivHeadRight = ivHeadRight;
    this.ivReplyDocument = ivReplyDocument;
    this.ivReplyImg = ivReplyImg;
    this.ivReplyUpload = ivReplyUpload;
    this.ivReplyVideo = ivReplyVideo;
    this.llyBody = llyBody;
    this.llyContent = llyContent;
    this.llyReplyLink = llyReplyLink;
    this.progressCircular = progressCircular;
    this.rlContainer = rlContainer;
    this.rlyCall = rlyCall;
    this.rlyLink = rlyLink;
    this.rlyPopFooter = rlyPopFooter;
    this.rlyPopHeader = rlyPopHeader;
    this.rlyPopReply = rlyPopReply;
    this.tvCall = tvCall;
    this.tvCaption = tvCaption;
    this.tvContent = tvContent;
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
   * Narrows the ViewBinding return type to RelativeLayout, the root type that bind requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the root then carries no layout params
   * from a container.
   */
  @NonNull
  public static ItemMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView needs it.
   */
  @NonNull
  public static ItemMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through: inflating with attach false keeps the returned view as
    // the inflated item, which bind needs, while a non-null parent still supplies its layout
    // params.
    View root = inflater.inflate(R.layout.item_msg_text, parent, false);
    // The manual add has the same effect as attaching during inflation, but leaves root pointing
    // at the item itself rather than at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the add means a missing ID is reported only after root has joined parent's
    // children.
    return bind(root);
  }

  /**
   * Resolves the required IDs one after another and reports only the first that is absent; for
   * example, if tv_caption and view_link are both missing, the exception names tv_caption. Because
   * findViewById also checks rootView itself, an ID placed on the root would match the root.
   */
  @NonNull
  public static ItemMsgTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup leaves this block with break, so the final return is skipped and control
    // reaches the throw, carrying the id assigned just before that lookup.
    missingId: {
      id = R.id.fl_body;
      FrameLayout flBody = rootView.findViewById(R.id.fl_body);
      if (flBody == null) {
        break missingId;
      }

      id = R.id.fly_reply_img;
      FrameLayout flyReplyImg = rootView.findViewById(R.id.fly_reply_img);
      if (flyReplyImg == null) {
        break missingId;
      }

      id = R.id.iv_head_left;
      ImageView ivHeadLeft = rootView.findViewById(R.id.iv_head_left);
      if (ivHeadLeft == null) {
        break missingId;
      }

      id = R.id.iv_head_right;
      ImageView ivHeadRight = rootView.findViewById(R.id.iv_head_right);
      if (ivHeadRight == null) {
        break missingId;
      }

      id = R.id.iv_reply_document;
      ImageView ivReplyDocument = rootView.findViewById(R.id.iv_reply_document);
      if (ivReplyDocument == null) {
        break missingId;
      }

      id = R.id.iv_reply_img;
      ImageView ivReplyImg = rootView.findViewById(R.id.iv_reply_img);
      if (ivReplyImg == null) {
        break missingId;
      }

      id = R.id.iv_reply_upload;
      ImageView ivReplyUpload = rootView.findViewById(R.id.iv_reply_upload);
      if (ivReplyUpload == null) {
        break missingId;
      }

      id = R.id.iv_reply_video;
      ImageView ivReplyVideo = rootView.findViewById(R.id.iv_reply_video);
      if (ivReplyVideo == null) {
        break missingId;
      }

      id = R.id.lly_body;
      LinearLayout llyBody = rootView.findViewById(R.id.lly_body);
      if (llyBody == null) {
        break missingId;
      }

      id = R.id.lly_content;
      LinearLayout llyContent = rootView.findViewById(R.id.lly_content);
      if (llyContent == null) {
        break missingId;
      }

      id = R.id.lly_reply_link;
      LinearLayout llyReplyLink = rootView.findViewById(R.id.lly_reply_link);
      if (llyReplyLink == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(R.id.progress_circular);
      if (progressCircular == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException before any later ID
      // is checked; id still holds progress_circular, but this failure does not use it.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // rly_call, rly_link, tv_call, tv_caption, tv_content, tv_footer, tv_link, tv_middle,
      // view_call and view_link are all required, so the layout must define each of them for bind
      // to succeed.
      id = R.id.rly_call;
      RelativeLayout rlyCall = rootView.findViewById(R.id.rly_call);
      if (rlyCall == null) {
        break missingId;
      }

      id = R.id.rly_link;
      RelativeLayout rlyLink = rootView.findViewById(R.id.rly_link);
      if (rlyLink == null) {
        break missingId;
      }

      id = R.id.rly_pop_footer;
      RelativeLayout rlyPopFooter = rootView.findViewById(R.id.rly_pop_footer);
      if (rlyPopFooter == null) {
        break missingId;
      }

      id = R.id.rly_pop_header;
      RelativeLayout rlyPopHeader = rootView.findViewById(R.id.rly_pop_header);
      if (rlyPopHeader == null) {
        break missingId;
      }

      id = R.id.rly_pop_reply;
      RelativeLayout rlyPopReply = rootView.findViewById(R.id.rly_pop_reply);
      if (rlyPopReply == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(R.id.tv_call);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = rootView.findViewById(R.id.tv_caption);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = rootView.findViewById(R.id.tv_footer);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = rootView.findViewById(R.id.tv_link);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = rootView.findViewById(R.id.tv_middle);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pop_content;
      TextView tvPopContent = rootView.findViewById(R.id.tv_pop_content);
      if (tvPopContent == null) {
        break missingId;
      }

      id = R.id.tv_pop_header;
      TextView tvPopHeader = rootView.findViewById(R.id.tv_pop_header);
      if (tvPopHeader == null) {
        break missingId;
      }

      id = R.id.tv_pop_reply;
      TextView tvPopReply = rootView.findViewById(R.id.tv_pop_reply);
      if (tvPopReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_document;
      TextView tvReplyDocument = rootView.findViewById(R.id.tv_reply_document);
      if (tvReplyDocument == null) {
        break missingId;
      }

      id = R.id.tv_reply_txt;
      TextView tvReplyTxt = rootView.findViewById(R.id.tv_reply_txt);
      if (tvReplyTxt == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trans_state;
      TextView tvTransState = rootView.findViewById(R.id.tv_trans_state);
      if (tvTransState == null) {
        break missingId;
      }

      id = R.id.view_call;
      View viewCall = rootView.findViewById(R.id.view_call);
      if (viewCall == null) {
        break missingId;
      }

      id = R.id.view_link;
      View viewLink = rootView.findViewById(R.id.view_link);
      if (viewLink == null) {
        break missingId;
      }

      id = R.id.view_pop_footer;
      View viewPopFooter = rootView.findViewById(R.id.view_pop_footer);
      if (viewPopFooter == null) {
        break missingId;
      }

      id = R.id.view_pop_header;
      View viewPopHeader = rootView.findViewById(R.id.view_pop_header);
      if (viewPopHeader == null) {
        break missingId;
      }

      id = R.id.view_pop_reply;
      View viewPopReply = rootView.findViewById(R.id.view_pop_reply);
      if (viewPopReply == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded; the root is cast once more for the
      // rootView argument, so it and rlContainer end up as the same view.
      return new ItemMsgTextBinding((RelativeLayout) rootView, flBody, flyReplyImg, ivHeadLeft,
          ivHeadRight, ivReplyDocument, ivReplyImg, ivReplyUpload, ivReplyVideo, llyBody, llyContent,
          llyReplyLink, progressCircular, rlContainer, rlyCall, rlyLink, rlyPopFooter, rlyPopHeader,
          rlyPopReply, tvCall, tvCaption, tvContent, tvFooter, tvLink, tvMiddle, tvName,
          tvPopContent, tvPopHeader, tvPopReply, tvReplyDocument, tvReplyTxt, tvTime, tvTransState,
          viewCall, viewLink, viewPopFooter, viewPopHeader, viewPopReply);
    }
    // Turns the numeric id into its package:type/entry name, for example
    // com.fm.mxemail:id/tv_link, so the message names the layout ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that bind keeps its @NonNull contract; both inflate
    // overloads let the exception propagate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
