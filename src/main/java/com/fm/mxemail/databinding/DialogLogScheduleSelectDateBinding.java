/*
 * Gives typed access to the views of the dialog_log_schedule_select_date layout, so callers use
 * fields instead of repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each required child by ID and either returns a fully filled instance or throws
 * when a child is absent. Every reference is final, so the object reflects the tree as it was at
 * bind time.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.haibin.calendarview.CalendarView;

public final class DialogLogScheduleSelectDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llyDo;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final TextView selectMonth;

  @NonNull
  public final RelativeLayout sure;

  private DialogLogScheduleSelectDateBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarView calendarView, @NonNull RelativeLayout cancel,
      @NonNull LinearLayout layout, @NonNull LinearLayout llyDo, @NonNull ImageView next,
      @NonNull ImageView pre, @NonNull TextView selectMonth, @NonNull RelativeLayout sure) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.cancel = cancel;
    this.layout = layout;
    this.llyDo = llyDo;
    this.next = next;
    this.pre = pre;
    this.selectMonth = selectMonth;
    this.sure = sure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogScheduleSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller decides where to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogScheduleSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. attachToRoot stays false
    // so the call returns the layout root itself, not the parent; attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.dialog_log_schedule_select_date, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogScheduleSelectDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID before its lookup, so a break leaves id holding the first absent
      // view. Lookups run in field order: if both cancel and sure were missing, the error would
      // name cancel.
      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cancel;
      RelativeLayout cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.lly_do;
      LinearLayout llyDo = rootView.findViewById(id);
      if (llyDo == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pre;
      ImageView pre = rootView.findViewById(id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.selectMonth;
      TextView selectMonth = rootView.findViewById(id);
      if (selectMonth == null) {
        break missingId;
      }

      id = R.id.sure;
      RelativeLayout sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new DialogLogScheduleSelectDateBinding((RelativeLayout) rootView, calendarView, cancel,
          layout, llyDo, next, pre, selectMonth, sure);
    }
    // getResourceName turns the numeric id into package:type/entry form, for example a name ending
    // in id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
