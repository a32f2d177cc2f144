/*
 * Gives typed access to the dialog_sales_follow_up_note_finish layout: a LinearLayout root
 * containing thirteen views, among them an EditText, a NestedScrollView, two LinearLayouts and two
 * plain Views. Callers inflate through one of two overloads or pass an existing root to bind. bind
 * resolves the thirteen IDs in a fixed order and, at the first one findViewById does not return,
 * throws a NullPointerException carrying that ID's resource name. Only a complete set reaches the
 * private constructor, so every field is non-null.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogSalesFollowUpNoteFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llyState;

  @NonNull
  public final LinearLayout llyTime;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Private and called only from bind, so each of the thirteen arguments has already passed a null
   * check.
   */
  private DialogSalesFollowUpNoteFinishBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivCancel, @NonNull LinearLayout llyState,
      @NonNull LinearLayout llyTime, @NonNull NestedScrollView scrollView, @NonNull TextView tvCode,
      @NonNull TextView tvDescribe, @NonNull TextView tvSave, @NonNull TextView tvState,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewLine2,
      @NonNull View viewLine3) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivCancel = ivCancel;
    this.llyState = llyState;
    this.llyTime = llyTime;
    this.scrollView = scrollView;
    this.tvCode = tvCode;
    this.tvDescribe = tvDescribe;
    this.tvSave = tvSave;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSalesFollowUpNoteFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSalesFollowUpNoteFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the inflater returns the layout root, not the
    // parent, and that root is what bind receives.
    View root = inflater.inflate(R.layout.dialog_sales_follow_up_note_finish, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSalesFollowUpNoteFinishBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these checks sets which ID is reported: if both et_content and view_line3 are
      // absent, the message names et_content.
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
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
      // Declared as a plain View, so any element with this ID passes regardless of its class.
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      // The root is cast, not looked up; a top element other than LinearLayout throws
      // ClassCastException here instead of the missing-view message.
      return new DialogSalesFollowUpNoteFinishBinding((LinearLayout) rootView, etContent, ivCancel,
          llyState, llyTime, scrollView, tvCode, tvDescribe, tvSave, tvState, tvTime, tvTitle,
          viewLine2, viewLine3);
    }
    // Only reachable through a break, so id is the last ID assigned, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
