/*
 * Holds typed references to the views of the dialog_briefing_date_picker layout: three
 * WheelPickerView wheels, a RelativeLayout title bar and five TextViews. Either inflate method
 * builds the view tree and hands it to bind. bind looks up each view by id under the root and
 * passes them all to the private constructor. A layout missing any of the nine ids yields no
 * binding; bind throws a NullPointerException naming the first absent id instead.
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
import com.fm.mxemail.widget.WheelPickerView;

public final class DialogBriefingDatePickerBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed through getRoot. bind casts the root it is given to
   * LinearLayout, so a different top element throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelPickerView monthWheel;

  @NonNull
  public final WheelPickerView quarterWheel;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvQuarter;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final WheelPickerView yearWheel;

  private DialogBriefingDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelPickerView monthWheel, @NonNull WheelPickerView quarterWheel,
      @NonNull RelativeLayout title, @NonNull TextView tvCancel, @NonNull TextView tvMonth,
      @NonNull TextView tvQuarter, @NonNull TextView tvSure, @NonNull TextView tvYear,
      @NonNull WheelPickerView yearWheel) {
    this.rootView = rootView;
    this.monthWheel = monthWheel;
    this.quarterWheel = quarterWheel;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvMonth = tvMonth;
    this.tvQuarter = tvQuarter;
    this.tvSure = tvSure;
    this.tvYear = tvYear;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBriefingDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBriefingDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. Attaching is done
    // by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_briefing_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBriefingDatePickerBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below with its id.
    int id;
    // findViewById searches the root and its whole subtree. The checks run in declaration order,
    // so with both tv_month and tv_year absent the message names tv_month.
    missingId: {
      id = R.id.monthWheel;
      // findViewById is generic, so a view with this id that is not a WheelPickerView fails with
      // ClassCastException here rather than with the missing-id error.
      WheelPickerView monthWheel = rootView.findViewById(id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.quarterWheel;
      WheelPickerView quarterWheel = rootView.findViewById(id);
      if (quarterWheel == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_quarter;
      TextView tvQuarter = rootView.findViewById(id);
      if (tvQuarter == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.yearWheel;
      WheelPickerView yearWheel = rootView.findViewById(id);
      if (yearWheel == null) {
        break missingId;
      }

      return new DialogBriefingDatePickerBinding((LinearLayout) rootView, monthWheel, quarterWheel,
          title, tvCancel, tvMonth, tvQuarter, tvSure, tvYear, yearWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
