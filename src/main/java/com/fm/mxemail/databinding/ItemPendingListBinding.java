/*
 * Gives typed access to seventeen child views of the item_pending_list layout under a LinearLayout
 * root. Both inflate overloads lead to bind, which looks each id up in turn, breaks out at the
 * first one missing, and otherwise casts the root and fills every field through the private
 * constructor. Callers keep the binding for as long as they use that one row of views.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemPendingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llyDo;

  @NonNull
  public final LinearLayout llyEndTime;

  /**
   * Unlike rlyRoot in the owner-choice binding, this comes from a findViewById lookup of
   * R.id.lly_root. It is a separate view unless the root itself carries that id, since
   * View.findViewById checks the view it is called on before its children.
   */
  @NonNull
  public final LinearLayout llyRoot;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvApprove;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tvRecall;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSubmitName;

  @NonNull
  public final TextView tvUrging;

  @NonNull
  public final TextView tvWaitTime;

  @NonNull
  public final View viewLook;

  /**
   * All seventeen arguments are positional and many share the TextView type, so the order here
   * must match the call in bind; a swap still compiles but wires the wrong views to the fields.
   */
  private ItemPendingListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull LinearLayout llyDo, @NonNull LinearLayout llyEndTime, @NonNull LinearLayout llyRoot,
      @NonNull TextView name, @NonNull TextView state, @NonNull TextView tvAgree,
      @NonNull TextView tvApprove, @NonNull TextView tvEndTime, @NonNull TextView tvOthers,
      @NonNull TextView tvRecall, @NonNull TextView tvRefuse, @NonNull TextView tvStartTime,
      @NonNull TextView tvSubmitName, @NonNull TextView tvUrging, @NonNull TextView tvWaitTime,
      @NonNull View viewLook) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llyDo = llyDo;
    this.llyEndTime = llyEndTime;
    this.llyRoot = llyRoot;
    this.name = name;
    this.state = state;
    this.tvAgree = tvAgree;
    this.tvApprove = tvApprove;
    this.tvEndTime = tvEndTime;
    this.tvOthers = tvOthers;
    this.tvRecall = tvRecall;
    this.tvRefuse = tvRefuse;
    this.tvStartTime = tvStartTime;
    this.tvSubmitName = tvSubmitName;
    this.tvUrging = tvUrging;
    this.tvWaitTime = tvWaitTime;
    this.viewLook = viewLook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent there is nothing to build LayoutParams from, so the root's layout
   * attributes are dropped until the caller adds the view to a container.
   */
  @NonNull
  public static ItemPendingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent with attachToRoot false, so parent only supplies layout params. The
   * view is added by hand when attachToParent is true, and a null parent then throws on addView.
   */
  @NonNull
  public static ItemPendingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pending_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendingListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The seventeen checks run in the order written, which is alphabetical by id. For example, a
    // layout lacking both tv_recall and tv_urging reports tv_recall, and once that is fixed the
    // next run reports tv_urging.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.lly_do;
      LinearLayout llyDo = rootView.findViewById(id);
      if (llyDo == null) {
        break missingId;
      }

      id = R.id.lly_end_time;
      LinearLayout llyEndTime = rootView.findViewById(id);
      if (llyEndTime == null) {
        break missingId;
      }

      id = R.id.lly_root;
      LinearLayout llyRoot = rootView.findViewById(id);
      if (llyRoot == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_approve;
      TextView tvApprove = rootView.findViewById(id);
      if (tvApprove == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_others;
      TextView tvOthers = rootView.findViewById(id);
      if (tvOthers == null) {
        break missingId;
      }

      id = R.id.tv_recall;
      TextView tvRecall = rootView.findViewById(id);
      if (tvRecall == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = rootView.findViewById(id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_submit_name;
      TextView tvSubmitName = rootView.findViewById(id);
      if (tvSubmitName == null) {
        break missingId;
      }

      id = R.id.tv_urging;
      TextView tvUrging = rootView.findViewById(id);
      if (tvUrging == null) {
        break missingId;
      }

      id = R.id.tv_wait_time;
      TextView tvWaitTime = rootView.findViewById(id);
      if (tvWaitTime == null) {
        break missingId;
      }

      id = R.id.view_look;
      View viewLook = rootView.findViewById(id);
      if (viewLook == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all seventeen views are found; any other root
      // type throws ClassCastException here.
      return new ItemPendingListBinding((LinearLayout) rootView, ivMore, llyDo, llyEndTime, llyRoot,
          name, state, tvAgree, tvApprove, tvEndTime, tvOthers, tvRecall, tvRefuse, tvStartTime,
          tvSubmitName, tvUrging, tvWaitTime, viewLook);
    }
    // getResourceName gives the full package:type/entry name for whichever id was held at the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
