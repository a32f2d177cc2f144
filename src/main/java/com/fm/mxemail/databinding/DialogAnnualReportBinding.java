/*
 * Gives typed access to the views of the dialog_annual_report layout: inflate builds the view
 * tree, bind finds the two images and two text views under its root, and the private constructor
 * stores them in final fields. Both inflate overloads end in bind, so every instance comes from
 * bind and has all its fields non-null.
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

public final class DialogAnnualReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnnualReport;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvNoShow;

  @NonNull
  public final TextView tvSee;

  private DialogAnnualReportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnnualReport, @NonNull ImageView ivCancel, @NonNull TextView tvNoShow,
      @NonNull TextView tvSee) {
    this.rootView = rootView;
    this.ivAnnualReport = ivAnnualReport;
    this.ivCancel = ivCancel;
    this.tvNoShow = tvNoShow;
    this.tvSee = tvSee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnnualReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnnualReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching happens in the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_annual_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnnualReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves id holding the first
    // missing view. For example, if iv_cancel is absent, id ends as R.id.iv_cancel and the message
    // ends with its name in package:type/entry form.
    missingId: {
      id = R.id.iv_annual_report;
      ImageView ivAnnualReport = (ImageView) rootView.findViewById(id);
      if (ivAnnualReport == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_no_show;
      TextView tvNoShow = (TextView) rootView.findViewById(id);
      if (tvNoShow == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = (TextView) rootView.findViewById(id);
      if (tvSee == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogAnnualReportBinding((LinearLayout) rootView, ivAnnualReport, ivCancel,
          tvNoShow, tvSee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
