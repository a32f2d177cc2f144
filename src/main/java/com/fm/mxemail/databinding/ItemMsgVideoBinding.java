/*
 * Holds direct references to the root of the item_msg_video layout and thirty-eight views found by
 * ID under it, so a caller fetches them once instead of calling findViewById on each use. Both
 * inflate overloads inflate the layout and delegate to bind, which can also be called on a root
 * inflated elsewhere. bind checks the views one by one and creates the object only when all are
 * present; otherwise it throws with the first missing ID. The references are final, so a binding
 * stays tied to the one view tree it was built from, and a new tree needs a new binding.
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
 * Each public field is final and set once in the constructor, so the views it points to can change
 * state but the binding never points to other views.
 */
public final class ItemMsgVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object stored in rlContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBody;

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
  public final LinearLayout llyBody;

  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final LinearLayout llyReplyLink;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * Holds the root itself, not a child, so it is the view getRoot returns.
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
   * Private, so bind is the only way in. bind calls it only after all thirty-eight lookups return
   * non-null, and the arguments are stored without further checks.
   */
  private ItemMsgVideoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBody,
      @NonNull FrameLayout flyReplyImg, @NonNull ImageView ivFacebook,
      @NonNull ImageView ivHeadLeft, @NonNull ImageView ivHeadRight, @NonNull ImageView ivImg,
      @NonNull ImageView ivReplyDocument, @NonNull ImageView ivReplyImg,
      @NonNull ImageView ivReplyUpload, @NonNull ImageView ivReplyVideo,
      @NonNull LinearLayout llyBody, @NonNull LinearLayout llyContent,
      @NonNull LinearLayout llyReplyLink, @NonNull ProgressBar progressCircular,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlyCall,
      @NonNull RelativeLayout rlyLink, @NonNull RelativeLayout rlyPopFooter,
      @NonNull RelativeLayout rlyPopHeader, @NonNull RelativeLayout rlyPopReply,
      @NonNull TextView tvCall, @NonNull TextView tvCaption, @NonNull TextView tvFacebook,
      @NonNull TextView tvFooter, @NonNull TextView tvLink, @NonNull TextView tvMiddle,
      @NonNull TextView tvName, @NonNull TextView tvPopContent, @NonNull TextView tvPopHeader,
      @NonNull TextView tvPopReply, @NonNull TextView tvReplyDocument, @NonNull TextView tvReplyTxt,
      @NonNull TextView tvTime, @NonNull TextView tvTransState, @NonNull View viewCall,
      @NonNull View viewLink, @NonNull View viewPopFooter, @NonNull View viewPopHeader,
      @NonNull View viewPopReply) {
    this.rootView = rootView;
    this.flBody = flBody;
    this.flyReplyImg = flyReplyImg;
    this.ivFacebook = ivFacebook;
    this.ivHeadLeft = ivHeadLeft;
    this.ivHeadRight = ivHeadRight;
    this.ivImg = ivImg;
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
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no parent-derived layout parameters and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ItemMsgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is safe here only because attachToParent is false, so the parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout parameters for the root.
    // Attaching is left to the next step, which is why the literal false is passed here.
    View root = inflater.inflate(R.layout.item_msg_video, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent fails here with a
      // NullPointerException before any lookup runs.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere. The root must be a RelativeLayout and contain every required
   * ID; otherwise the call throws instead of returning a partial binding.
   */
  @NonNull
  public static ItemMsgVideoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Any break leaves this block with id still set to the lookup that failed, and the code after
    // the block turns that ID into a resource name.
    missingId: {
      // Lookups run in the alphabetical order of the field names, so when several views are
      // missing the earliest one is reported. For example, missing tv_call and iv_img gives
      // iv_img.
      id = R.id.fl_body;
      // findViewById also matches the root itself, and if an ID repeats it returns whichever match
      // it reaches first.
      FrameLayout flBody = rootView.findViewById(id);
      if (flBody == null) {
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

      id = R.id.lly_body;
      LinearLayout llyBody = rootView.findViewById(id);
      if (llyBody == null) {
        break missingId;
      }

      // The same R.id value is used by ItemMsgTransferSessionBinding, but each binding searches
      // only the root it is given, so the two never mix.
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

      // No lookup and no change to id here: the root is cast directly. A root of another type
      // throws ClassCastException at this point, after the first fourteen lookups have succeeded.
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
      // This is the last lookup; passing it means every one of the thirty-eight views was found
      // and control reaches the constructor.
      if (viewPopReply == null) {
        break missingId;
      }

      // Casting rootView again yields the same object as rlContainer, so getRoot and rlContainer
      // refer to one view.
      return new ItemMsgVideoBinding((RelativeLayout) rootView, flBody, flyReplyImg, ivFacebook,
          ivHeadLeft, ivHeadRight, ivImg, ivReplyDocument, ivReplyImg, ivReplyUpload, ivReplyVideo,
          llyBody, llyContent, llyReplyLink, progressCircular, rlContainer, rlyCall, rlyLink,
          rlyPopFooter, rlyPopHeader, rlyPopReply, tvCall, tvCaption, tvFacebook, tvFooter, tvLink,
          tvMiddle, tvName, tvPopContent, tvPopHeader, tvPopReply, tvReplyDocument, tvReplyTxt,
          tvTime, tvTransState, viewCall, viewLink, viewPopFooter, viewPopHeader, viewPopReply);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException, the type thrown
    // here. For example, a layout without view_pop_reply yields a message ending in
    // view_pop_reply.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
