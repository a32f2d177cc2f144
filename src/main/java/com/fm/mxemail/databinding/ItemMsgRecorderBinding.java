/*
 * Ties the views of the item_msg_recorder layout to typed fields so calling code can reach each
 * child without its own lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds every required ID under that root and stops at the first one absent;
 * otherwise it hands all the views to the private constructor. The resulting object only holds
 * references into that one tree and never looks anything up again, so it stays tied to the root it
 * was bound to.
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
 * Each public field is final and set once by the constructor; after a successful bind none of them
 * is null, because bind throws rather than build an instance with a missing view.
 */
public final class ItemMsgRecorderBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot; it is the same object as rlContainer, since bind
   * casts the root for both.
   */
  private final RelativeLayout rootView;

  public final FrameLayout flBody;

  public final FrameLayout flyReplyImg;

  /**
   * Typed as plain View, so bind accepts any view class carrying this ID; callers needing a
   * subclass must cast it themselves.
   */
  public final View idRecorderAnim;

  public final ImageView ivHeadLeft;

  public final ImageView ivHeadRight;

  public final ImageView ivReplyDocument;

  public final ImageView ivReplyImg;

  public final ImageView ivReplyUpload;

  public final ImageView ivReplyVideo;

  public final LinearLayout llyBody;

  public final LinearLayout llyContent;

  public final LinearLayout llyRecorder;

  public final LinearLayout llyReplyLink;

  public final ProgressBar progressCircular;

  /**
   * Not looked up by ID: bind assigns the root itself here, so anything done to rlContainer is
   * done to the root layout.
   */
  public final RelativeLayout rlContainer;

  public final RelativeLayout rlyPopFooter;

  public final RelativeLayout rlyPopHeader;

  public final RelativeLayout rlyPopReply;

  public final TextView tvName;

  public final TextView tvPopContent;

  public final TextView tvPopHeader;

  public final TextView tvPopReply;

  public final TextView tvReplyDocument;

  public final TextView tvReplyTxt;

  public final TextView tvSecondLeft;

  public final TextView tvSecondRight;

  public final TextView tvTime;

  public final TextView tvTransState;

  public final View viewPopFooter;

  public final View viewPopHeader;

  public final View viewPopReply;

  /**
   * Private, so instances come only from bind or inflate, which pass no null argument. Several
   * parameters share a type, so the call in bind must list them in exactly this order; a swap
   * would still compile but bind the wrong view.
   */
  private ItemMsgRecorderBinding(RelativeLayout rootView, FrameLayout flBody,
      FrameLayout flyReplyImg, View idRecorderAnim, ImageView ivHeadLeft, ImageView ivHeadRight,
      ImageView ivReplyDocument, ImageView ivReplyImg, ImageView ivReplyUpload,
      ImageView ivReplyVideo, LinearLayout llyBody, LinearLayout llyContent,
      LinearLayout llyRecorder, LinearLayout llyReplyLink, ProgressBar progressCircular,
      RelativeLayout rlContainer, RelativeLayout rlyPopFooter, RelativeLayout rlyPopHeader,
      RelativeLayout rlyPopReply, TextView tvName, TextView tvPopContent, TextView tvPopHeader,
      TextView tvPopReply, TextView tvReplyDocument, TextView tvReplyTxt, TextView tvSecondLeft,
      TextView tvSecondRight, TextView tvTime, TextView tvTransState, View viewPopFooter,
      View viewPopHeader, View viewPopReply) {
    this.rootView = rootView;
    this.flBody = flBody;
    this.flyReplyImg = flyReplyImg;
    this.idRecorderAnim = idRecorderAnim;
    this.ivHeadLeft = ivHeadLeft;
    this.ivHeadRight = ivHeadRight;
    this.ivReplyDocument = ivReplyDocument;
    this.ivReplyImg = ivReplyImg;
    this.ivReplyUpload = ivReplyUpload;
    this.ivReplyVideo = ivReplyVideo;
    this.llyBody = llyBody;
    this.llyContent = llyContent;
    this.llyRecorder = llyRecorder;
    this.llyReplyLink = llyReplyLink;
    this.progressCircular = progressCircular;
    this.rlContainer = rlContainer;
    this.rlyPopFooter = rlyPopFooter;
    this.rlyPopHeader = rlyPopHeader;
    this.rlyPopReply = rlyPopReply;
    this.tvName = tvName;
    this.tvPopContent = tvPopContent;
    this.tvPopHeader = tvPopHeader;
    this.tvPopReply = tvPopReply;
    this.tvReplyDocument = tvReplyDocument;
    this.tvReplyTxt = tvReplyTxt;
    this.tvSecondLeft = tvSecondLeft;
    this.tvSecondRight = tvSecondRight;
    this.tvTime = tvTime;
    this.tvTransState = tvTransState;
    this.viewPopFooter = viewPopFooter;
    this.viewPopHeader = viewPopHeader;
    this.viewPopReply = viewPopReply;
  }

  /**
   * Returns the root given to bind, narrowed to RelativeLayout instead of the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container.
   */
  @NonNull
  public static ItemMsgRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the add goes through
   * parent.addView.
   */
  @NonNull
  public static ItemMsgRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the inflated item rather than the parent,
    // which bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_msg_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so a missing ID is reported after the root has already
    // joined parent.
    return bind(root);
  }

  /**
   * Checks the required IDs in a fixed order and fails at the first absent one; for example, if
   * both iv_head_left and tv_time are missing, the error names iv_head_left because it is checked
   * earlier. findViewById also matches rootView itself, and with a duplicated ID only the view it
   * returns is bound.
   */
  @NonNull
  public static ItemMsgRecorderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return at its end and
    // falling through to the throw with id still holding the ID that failed.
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

      id = R.id.id_recorder_anim;
      View idRecorderAnim = rootView.findViewById(R.id.id_recorder_anim);
      if (idRecorderAnim == null) {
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

      id = R.id.lly_recorder;
      LinearLayout llyRecorder = rootView.findViewById(R.id.lly_recorder);
      if (llyRecorder == null) {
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

      // A root that is not a RelativeLayout fails here with ClassCastException rather than the
      // missing-view error; id is not updated because nothing is looked up.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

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

      id = R.id.tv_second_left;
      TextView tvSecondLeft = rootView.findViewById(R.id.tv_second_left);
      if (tvSecondLeft == null) {
        break missingId;
      }

      id = R.id.tv_second_right;
      TextView tvSecondRight = rootView.findViewById(R.id.tv_second_right);
      if (tvSecondRight == null) {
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

      // Reached only when every lookup above succeeded; the root is cast again for the rootView
      // argument, so rootView and rlContainer are the same view.
      return new ItemMsgRecorderBinding((RelativeLayout) rootView, flBody, flyReplyImg,
          idRecorderAnim, ivHeadLeft, ivHeadRight, ivReplyDocument, ivReplyImg, ivReplyUpload,
          ivReplyVideo, llyBody, llyContent, llyRecorder, llyReplyLink, progressCircular,
          rlContainer, rlyPopFooter, rlyPopHeader, rlyPopReply, tvName, tvPopContent, tvPopHeader,
          tvPopReply, tvReplyDocument, tvReplyTxt, tvSecondLeft, tvSecondRight, tvTime,
          tvTransState, viewPopFooter, viewPopHeader, viewPopReply);
    }
    // getResourceName gives the package:type/entry form of the last id set, so a missing tv_time
    // produces a message ending in com.fm.mxemail:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull contract of bind; inflate passes the exception on to its caller
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
