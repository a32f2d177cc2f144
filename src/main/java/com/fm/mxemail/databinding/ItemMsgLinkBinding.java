/*
 * Binds the views of the item_msg_link layout to typed fields so callers avoid repeated
 * findViewById calls. Both inflate methods inflate the layout and pass its root to bind, which is
 * also the entry point for a view that was inflated elsewhere. bind looks up each required child
 * by ID in a fixed order. It either builds the binding from every reference it found or throws an
 * exception naming the first ID that was absent. The private constructor stores each reference
 * once in a final field, and getRoot hands back the root that bind received.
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
 * Instances come only from bind, directly or through inflate, so every public field is non-null
 * once an instance exists; the fields are final and never reassigned.
 */
public final class ItemMsgLinkBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to RelativeLayout; it is the same object as
   * rlContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields keep the same order as the constructor parameters and the lookups in bind,
   * which makes a missing or misplaced entry easier to spot when the layout changes.
   */
  @NonNull
  public final FrameLayout flBody;

  @NonNull
  public final FrameLayout flyReplyImg;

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
  public final LinearLayout llyBody;

  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final LinearLayout llyLink;

  @NonNull
  public final LinearLayout llyReplyLink;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * Not looked up by ID: bind assigns the root itself here, so rlContainer and getRoot() return
   * the same view.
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
  public final TextView tvContent;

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

  /**
   * Like the other TextView fields, this reference is owned by the inflated layout; the binding
   * only points at it and does not create or detach it.
   */
  @NonNull
  public final TextView tvTransState;

  /**
   * The five view* fields are typed as plain View, so callers get only View methods unless they
   * cast.
   */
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
   * Private and reached only from bind, which has already null-checked every argument; it stores
   * references and does no checks of its own.
   */
  private ItemMsgLinkBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBody,
      @NonNull FrameLayout flyReplyImg, @NonNull ImageView ivHeadLeft,
      @NonNull ImageView ivHeadRight, @NonNull ImageView ivImg, @NonNull ImageView ivReplyDocument,
      @NonNull ImageView ivReplyImg, @NonNull ImageView ivReplyUpload,
      @NonNull ImageView ivReplyVideo, @NonNull LinearLayout llyBody,
      @NonNull LinearLayout llyContent, @NonNull LinearLayout llyLink,
      @NonNull LinearLayout llyReplyLink, @NonNull ProgressBar progressCircular,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlyCall,
      @NonNull RelativeLayout rlyLink, @NonNull RelativeLayout rlyPopFooter,
      @NonNull RelativeLayout rlyPopHeader, @NonNull RelativeLayout rlyPopReply,
      @NonNull TextView tvCall, @NonNull TextView tvCaption, @NonNull TextView tvContent,
      @NonNull TextView tvFooter, @NonNull TextView tvLink, @NonNull TextView tvMiddle,
      @NonNull TextView tvName, @NonNull TextView tvPopContent, @NonNull TextView tvPopHeader,
      @NonNull TextView tvPopReply, @NonNull TextView tvReplyDocument, @NonNull TextView tvReplyTxt,
      @NonNull TextView tvTime, @NonNull TextView tvTransState, @NonNull View viewCall,
      @NonNull View viewLink, @NonNull View viewPopFooter, @NonNull View viewPopHeader,
      @NonNull View viewPopReply) {
    // Many parameters share a type, so swapping two TextView or View arguments would still compile
    // but bind the wrong widget; the order here must match the call in bind.
    this.rootView = rootView;
    this.flBody = flBody;
    this.flyReplyImg = flyReplyImg;
    this.ivHeadLeft = ivHeadLeft;
    this.ivHeadRight = ivHeadRight;
    this.ivImg = ivImg;
    this.ivReplyDocument = ivReplyDocument;
    this.ivReplyImg = ivReplyImg;
    this.ivReplyUpload = ivReplyUpload;
    this.ivReplyVideo = ivReplyVideo;
    this.llyBody = llyBody;
    this.llyContent = llyContent;
    this.llyLink = llyLink;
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
   * Returns the RelativeLayout given to bind, which is what a caller adds to a hierarchy or passes
   * to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, so the root gets no layout params
   * generated from a parent.
   */
  @NonNull
  public static ItemMsgLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; passing parent still lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.item_msg_link, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All inflate paths end here, so the same missing-ID check applies to inflated and externally
    // supplied views.
    return bind(root);
  }

  /**
   * Fails fast: it returns a binding only if all 38 ID lookups succeed, and otherwise throws
   * before any object is built.
   */
  @NonNull
  public static ItemMsgLinkBinding bind(@NonNull View rootView) {
    // Set to each ID just before that lookup, so after a break it still holds the ID that came
    // back null.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // below; the block is the only exit that builds a binding.
    missingId: {
      id = R.id.fl_body;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth in the layout.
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

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(R.id.iv_img);
      if (ivImg == null) {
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

      id = R.id.lly_link;
      LinearLayout llyLink = rootView.findViewById(R.id.lly_link);
      if (llyLink == null) {
        break missingId;
      }

      id = R.id.lly_reply_link;
      LinearLayout llyReplyLink = rootView.findViewById(R.id.lly_reply_link);
      if (llyReplyLink == null) {
        break missingId;
      }

      // This is the last lookup before the root cast below; the cast needs no check because
      // rootView is already non-null.
      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(R.id.progress_circular);
      if (progressCircular == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id is not updated here; a root that is not a
      // RelativeLayout fails with ClassCastException, not the missing-ID message.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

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

      // The TextView lookups run in the same order as the fields, so the first absent one in this
      // order is the one reported.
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

      // These lookups are assigned to View with no cast, so any widget type with the matching ID
      // satisfies them.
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

      // This is the final required lookup; once it passes, every local used in the constructor
      // call below is non-null.
      id = R.id.view_pop_reply;
      View viewPopReply = rootView.findViewById(R.id.view_pop_reply);
      if (viewPopReply == null) {
        break missingId;
      }

      // rootView is cast a second time for the private rootView field, and the same reference is
      // passed again as rlContainer.
      return new ItemMsgLinkBinding((RelativeLayout) rootView, flBody, flyReplyImg, ivHeadLeft,
          ivHeadRight, ivImg, ivReplyDocument, ivReplyImg, ivReplyUpload, ivReplyVideo, llyBody,
          llyContent, llyLink, llyReplyLink, progressCircular, rlContainer, rlyCall, rlyLink,
          rlyPopFooter, rlyPopHeader, rlyPopReply, tvCall, tvCaption, tvContent, tvFooter, tvLink,
          tvMiddle, tvName, tvPopContent, tvPopHeader, tvPopReply, tvReplyDocument, tvReplyTxt,
          tvTime, tvTransState, viewCall, viewLink, viewPopFooter, viewPopHeader, viewPopReply);
    }
    // getResourceName gives the full name, so if tv_time were absent the break after its lookup
    // leaves id equal to R.id.tv_time and missingId reads package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception instead of a null return means a caller never receives a partly filled binding;
    // adding a required ID to bind without adding it to the layout will surface here at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
