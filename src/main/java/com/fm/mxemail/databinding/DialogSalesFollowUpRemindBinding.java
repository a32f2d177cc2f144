/*
 * Holds direct references to the views of the dialog_sales_follow_up_remind layout, looked up once
 * so callers skip their own searches. Either inflate overload inflates that layout and hands its
 * root to bind, which checks each required ID in a fixed order and builds the object only if all
 * are found; otherwise it throws a NullPointerException naming the first absent ID. Several IDs,
 * such as et_content, lly_save and tv_title, also appear in the record dialog's binding, which
 * causes no clash because each bind searches only under its own root.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogSalesFollowUpRemindBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view bind was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through the same R.id.et_content as the record dialog's field of that name, but this
   * reference belongs to the remind layout's tree.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivImmediatelyRemind;

  @NonNull
  public final LinearLayout llyImmediatelyRemind;

  @NonNull
  public final LinearLayout llyRemindContent;

  @NonNull
  public final LinearLayout llySave;

  @NonNull
  public final LinearLayout llyState;

  @NonNull
  public final LinearLayout llyTime;

  @NonNull
  public final RelativeLayout rlyAddRemind;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sortCancel;

  @NonNull
  public final TextView sortOk;

  @NonNull
  public final TextView tvBackAdd;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRemindTimeTitle;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewLine2 to viewLine4 are plain View references, so only View methods apply to them without a
   * cast.
   */
  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance; it just
   * stores each reference.
   */
  private DialogSalesFollowUpRemindBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivImmediatelyRemind,
      @NonNull LinearLayout llyImmediatelyRemind, @NonNull LinearLayout llyRemindContent,
      @NonNull LinearLayout llySave, @NonNull LinearLayout llyState, @NonNull LinearLayout llyTime,
      @NonNull RelativeLayout rlyAddRemind, @NonNull RecyclerView rvRecord,
      @NonNull NestedScrollView scrollView, @NonNull TextView sortCancel, @NonNull TextView sortOk,
      @NonNull TextView tvBackAdd, @NonNull TextView tvCount, @NonNull TextView tvRemindTimeTitle,
      @NonNull TextView tvState, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View viewLine2, @NonNull View viewLine3, @NonNull View viewLine4) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivImmediatelyRemind = ivImmediatelyRemind;
    this.llyImmediatelyRemind = llyImmediatelyRemind;
    this.llyRemindContent = llyRemindContent;
    this.llySave = llySave;
    this.llyState = llyState;
    this.llyTime = llyTime;
    this.rlyAddRemind = rlyAddRemind;
    this.rvRecord = rvRecord;
    this.scrollView = scrollView;
    this.sortCancel = sortCancel;
    this.sortOk = sortOk;
    this.tvBackAdd = tvBackAdd;
    this.tvCount = tvCount;
    this.tvRemindTimeTitle = tvRemindTimeTitle;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  /**
   * Returns the LinearLayout type rather than View, sparing callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSalesFollowUpRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from one, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSalesFollowUpRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root, not the parent; parent
    // still supplies LayoutParams, and attaching is done below.
    View root = inflater.inflate(R.layout.dialog_sales_follow_up_remind, parent, false);
    // Precondition: attachToParent true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSalesFollowUpRemindBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it identifies the absent view.
    int id;
    missingId: {
      id = R.id.et_content;
      // A view with this ID but of another class makes the implicit cast throw ClassCastException
      // rather than break.
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // Order matters for the message: if et_content is found but iv_immediately_remind is not,
      // the break leaves id = R.id.iv_immediately_remind and later IDs go unchecked.
      id = R.id.iv_immediately_remind;
      ImageView ivImmediatelyRemind = rootView.findViewById(id);
      if (ivImmediatelyRemind == null) {
        break missingId;
      }

      id = R.id.lly_immediately_remind;
      LinearLayout llyImmediatelyRemind = rootView.findViewById(id);
      if (llyImmediatelyRemind == null) {
        break missingId;
      }

      id = R.id.lly_remind_content;
      LinearLayout llyRemindContent = rootView.findViewById(id);
      if (llyRemindContent == null) {
        break missingId;
      }

      id = R.id.lly_save;
      LinearLayout llySave = rootView.findViewById(id);
      if (llySave == null) {
        break missingId;
      }

      id = R.id.lly_state;
      LinearLayout llyState = rootView.findViewById(id);
      if (llyState == null) {
        break missingId;
      }

      id = R.id.lly_time;
      LinearLayout llyTime = rootView.findViewById(id);
      if (llyTime == null) {
        break missingId;
      }

      id = R.id.rly_add_remind;
      RelativeLayout rlyAddRemind = rootView.findViewById(id);
      if (rlyAddRemind == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = rootView.findViewById(id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sortCancel;
      TextView sortCancel = rootView.findViewById(id);
      if (sortCancel == null) {
        break missingId;
      }

      id = R.id.sortOk;
      TextView sortOk = rootView.findViewById(id);
      if (sortOk == null) {
        break missingId;
      }

      id = R.id.tv_back_add;
      TextView tvBackAdd = rootView.findViewById(id);
      if (tvBackAdd == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_remind_time_title;
      TextView tvRemindTimeTitle = rootView.findViewById(id);
      if (tvRemindTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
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

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = rootView.findViewById(id);
      if (viewLine4 == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must still be a LinearLayout or this cast throws
      // ClassCastException.
      return new DialogSalesFollowUpRemindBinding((LinearLayout) rootView, etContent,
          ivImmediatelyRemind, llyImmediatelyRemind, llyRemindContent, llySave, llyState, llyTime,
          rlyAddRemind, rvRecord, scrollView, sortCancel, sortOk, tvBackAdd, tvCount,
          tvRemindTimeTitle, tvState, tvTime, tvTitle, viewLine2, viewLine3, viewLine4);
    }
    // Resolves the numeric ID to a name of the form package:id/entry so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
