/*
 * Gives typed access to the thirteen child views of the dialog_quotation_record_screen layout plus
 * its LinearLayout root. Callers either inflate a new tree, optionally attaching it to a parent,
 * or hand an existing root to bind. Both paths end in bind, which resolves each ID in declaration
 * order and aborts on the first one that findViewById does not return. A missing view ends in a
 * NullPointerException naming the resource, so a layout edit that drops or renames an ID fails at
 * bind time rather than later, when the field is used.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogQuotationRecordScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout drawerBtnView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView ownerAdd;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView sortCancel;

  @NonNull
  public final TextView sortOk;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final RelativeLayout subView;

  @NonNull
  public final RelativeLayout timView;

  @NonNull
  public final RecyclerView timeRecycler;

  @NonNull
  public final TextView txtSub;

  @NonNull
  public final TextView txtTime;

  private DialogQuotationRecordScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull LinearLayout drawerBtnView, @NonNull TextView endTime,
      @NonNull ImageView ownerAdd, @NonNull TextView ownerName, @NonNull TextView sortCancel,
      @NonNull TextView sortOk, @NonNull TextView startTime, @NonNull RelativeLayout subView,
      @NonNull RelativeLayout timView, @NonNull RecyclerView timeRecycler, @NonNull TextView txtSub,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.close = close;
    this.drawerBtnView = drawerBtnView;
    this.endTime = endTime;
    this.ownerAdd = ownerAdd;
    this.ownerName = ownerName;
    this.sortCancel = sortCancel;
    this.sortOk = sortOk;
    this.startTime = startTime;
    this.subView = subView;
    this.timView = timView;
    this.timeRecycler = timeRecycler;
    this.txtSub = txtSub;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuotationRecordScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating a detached tree: with no parent, the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuotationRecordScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's root rather than the
    // parent, and bind receives that root; attachment happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_quotation_record_screen, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuotationRecordScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The checks run in this order, so when several views are absent only the first in the
      // sequence is reported.
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.drawerBtnView;
      LinearLayout drawerBtnView = rootView.findViewById(id);
      if (drawerBtnView == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.ownerAdd;
      ImageView ownerAdd = rootView.findViewById(id);
      if (ownerAdd == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = rootView.findViewById(id);
      if (ownerName == null) {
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

      id = R.id.startTime;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.subView;
      RelativeLayout subView = rootView.findViewById(id);
      if (subView == null) {
        break missingId;
      }

      id = R.id.timView;
      RelativeLayout timView = rootView.findViewById(id);
      if (timView == null) {
        break missingId;
      }

      id = R.id.timeRecycler;
      RecyclerView timeRecycler = rootView.findViewById(id);
      if (timeRecycler == null) {
        break missingId;
      }

      id = R.id.txtSub;
      TextView txtSub = rootView.findViewById(id);
      if (txtSub == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // The root is cast rather than looked up; if the layout's top element is not a LinearLayout
      // this throws ClassCastException instead of the missing-view error.
      return new DialogQuotationRecordScreenBinding((LinearLayout) rootView, close, drawerBtnView,
          endTime, ownerAdd, ownerName, sortCancel, sortOk, startTime, subView, timView,
          timeRecycler, txtSub, txtTime);
    }
    // getResourceName turns the saved integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
