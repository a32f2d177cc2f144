/*
 * Wraps the item_msg_business_card_session layout in one object with a final field for each view
 * the layout must contain. Both inflate methods build the tree and pass it to bind. bind resolves
 * the ids one after another against the root, stops at the first missing one and throws a
 * NullPointerException naming it. The constructor runs only after every lookup has succeeded, so
 * an instance never holds a null view.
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

public final class ItemMsgBusinessCardSessionBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and rlContainer points to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final LinearLayout llyContainer;

  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final LinearLayout llyReplyLink;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * Not looked up by id: bind casts the root itself, so this is identical to rootView and needs no
   * child view with its own id.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlyPopFooter;

  @NonNull
  public final RelativeLayout rlyPopHeader;

  @NonNull
  public final RelativeLayout rlyPopReply;

  @NonNull
  public final TextView tvCardName;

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
  public final TextView tvSend;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTransState;

  /**
   * viewPopFooter, viewPopHeader and viewPopReply are typed as plain View, so bind accepts any
   * view class at those ids; the other fields need that exact class or a subclass.
   */
  @NonNull
  public final View viewPopFooter;

  @NonNull
  public final View viewPopHeader;

  @NonNull
  public final View viewPopReply;

  /**
   * Private, so instances come only from bind, which passes every argument after a non-null check,
   * apart from rootView and rlContainer, which are the cast root.
   */
  private ItemMsgBusinessCardSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flBody, @NonNull FrameLayout flyReplyImg, @NonNull ImageView ivHeadLeft,
      @NonNull ImageView ivHeadRight, @NonNull ImageView ivImg,
      @NonNull ImageView ivReplyDocument, @NonNull ImageView ivReplyImg,
      @NonNull ImageView ivReplyUpload, @NonNull ImageView ivReplyVideo,
      @NonNull LinearLayout llyBody, @NonNull LinearLayout llyContainer,
      @NonNull LinearLayout llyContent, @NonNull LinearLayout llyReplyLink,
      @NonNull ProgressBar progressCircular, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlyPopFooter, @NonNull RelativeLayout rlyPopHeader,
      @NonNull RelativeLayout rlyPopReply, @NonNull TextView tvCardName, @NonNull TextView tvName,
      @NonNull TextView tvPopContent, @NonNull TextView tvPopHeader, @NonNull TextView tvPopReply,
      @NonNull TextView tvReplyDocument, @NonNull TextView tvReplyTxt, @NonNull TextView tvSend,
      @NonNull TextView tvTime, @NonNull TextView tvTransState, @NonNull View viewPopFooter,
      @NonNull View viewPopHeader, @NonNull View viewPopReply) {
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
    this.llyContainer = llyContainer;
    this.llyContent = llyContent;
    this.llyReplyLink = llyReplyLink;
    this.progressCircular = progressCircular;
    this.rlContainer = rlContainer;
    this.rlyPopFooter = rlyPopFooter;
    this.rlyPopHeader = rlyPopHeader;
    this.rlyPopReply = rlyPopReply;
    this.tvCardName = tvCardName;
    this.tvName = tvName;
    this.tvPopContent = tvPopContent;
    this.tvPopHeader = tvPopHeader;
    this.tvPopReply = tvPopReply;
    this.tvReplyDocument = tvReplyDocument;
    this.tvReplyTxt = tvReplyTxt;
    this.tvSend = tvSend;
    this.tvTime = tvTime;
    this.tvTransState = tvTransState;
    this.viewPopFooter = viewPopFooter;
    this.viewPopHeader = viewPopHeader;
    this.viewPopReply = viewPopReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes are not resolved against any
   * container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ItemMsgBusinessCardSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBusinessCardSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false keeps it
    // detached; addView then attaches it only when asked, and a null parent with attachToParent
    // true throws there.
    View root = inflater.inflate(R.layout.item_msg_business_card_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBusinessCardSessionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed,
    // for the message below.
    int id;
    missingId: {
      // Checks run in field order and only the first missing id is reported; if both fl_body and
      // tv_time are absent, the message names fl_body and tv_time is never looked up.
      id = R.id.fl_body;
      // findViewById searches rootView and all its descendants, so an id may sit at any depth. The
      // assignment to FrameLayout inserts a cast, so a view of another type at this id throws
      // ClassCastException instead of giving null.
      FrameLayout flBody = rootView.findViewById(id);
      if (flBody == null) {
        break missingId;
      }

      id = R.id.fly_reply_img;
      FrameLayout flyReplyImg = rootView.findViewById(id);
      if (flyReplyImg == null) {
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

      id = R.id.lly_container;
      LinearLayout llyContainer = rootView.findViewById(id);
      if (llyContainer == null) {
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

      // Taken from the root rather than by id, so it can never be missing and is not checked. A
      // root that is not a RelativeLayout throws ClassCastException here, after the fourteen
      // lookups above have succeeded.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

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

      id = R.id.tv_card_name;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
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

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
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

      // The View-typed lookups still fail on null, so the layout must define view_pop_footer,
      // view_pop_header and view_pop_reply even though any view class is accepted.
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

      // Reached only when all thirty lookups succeed. The arguments are matched by position to the
      // constructor, and many neighbours share a type, so two swapped views would still compile; a
      // new view has to go in the same place in the field list, the constructor and this call.
      return new ItemMsgBusinessCardSessionBinding((RelativeLayout) rootView, flBody, flyReplyImg,
          ivHeadLeft, ivHeadRight, ivImg, ivReplyDocument, ivReplyImg, ivReplyUpload, ivReplyVideo,
          llyBody, llyContainer, llyContent, llyReplyLink, progressCircular, rlContainer,
          rlyPopFooter, rlyPopHeader, rlyPopReply, tvCardName, tvName, tvPopContent, tvPopHeader,
          tvPopReply, tvReplyDocument, tvReplyTxt, tvSend, tvTime, tvTransState, viewPopFooter,
          viewPopHeader, viewPopReply);
    }
    // getResourceName maps the failing int id back to its resource name, so the exception text
    // shows which view the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
