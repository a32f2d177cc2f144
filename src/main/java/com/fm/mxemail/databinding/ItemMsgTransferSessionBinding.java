/*
 * Wraps the views of the item_msg_transfer_session layout in one object, so callers reach them
 * through final fields instead of repeated lookups. Callers can inflate the layout here, which
 * passes the new root to bind, or they can pass a root inflated elsewhere straight to bind. bind
 * fetches each child once by ID. It builds the binding only when every child is found and throws
 * otherwise, so a binding never holds a null view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemMsgTransferSessionBinding implements ViewBinding {
  /**
   * Same object as rlContainer, since bind takes both from the root view passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageClick;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewLine;

  private ItemMsgTransferSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llyContent, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvContent, @NonNull TextView tvMessage, @NonNull TextView tvMessageClick,
      @NonNull TextView tvTime, @NonNull TextView tvTips, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llyContent = llyContent;
    this.rlContainer = rlContainer;
    this.tvContent = tvContent;
    this.tvMessage = tvMessage;
    this.tvMessageClick = tvMessageClick;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgTransferSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgTransferSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so LayoutInflater can build the root's layout
    // parameters for that parent, and adding the root is left to the next step.
    View root = inflater.inflate(R.layout.item_msg_transfer_session, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgTransferSessionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.lly_content;
      LinearLayout llyContent = rootView.findViewById(id);
      if (llyContent == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it cannot be missing and id is left
      // unchanged. A root that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_click;
      TextView tvMessageClick = rootView.findViewById(id);
      if (tvMessageClick == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemMsgTransferSessionBinding((RelativeLayout) rootView, llyContent, rlContainer,
          tvContent, tvMessage, tvMessageClick, tvTime, tvTips, viewLine);
    }
    // Reached only by a break, with id holding the ID of the failed lookup. For example, if
    // tv_content and tv_time are both absent, tv_content is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
