/*
 * Holds the views of the dialog_schedule_select_date layout, whose root is a RelativeLayout, in
 * twenty-one final fields. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up each child by id in a fixed order and builds the binding only if every lookup
 * succeeds. A single absent view stops the process with an exception naming that view's id, so
 * callers get either a fully populated binding or none. The bound views include a CalendarView,
 * two CheckBoxes, paired start and end date and time texts, and the pre and next image views.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.haibin.calendarview.CalendarView;

public final class DialogScheduleSelectDateBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to RelativeLayout,
   * so a root of another type fails with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allDayTitle;

  /**
   * Typed as the CalendarView class of the com.haibin.calendarview library. If the view carrying
   * this id has an unrelated class, the assignment in bind throws ClassCastException instead of
   * reaching the missing-view path.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final CheckBox checkAllDay;

  @NonNull
  public final CheckBox checkSlot;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final RelativeLayout endLayout;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final RelativeLayout relatedLayout;

  @NonNull
  public final ImageView relatedRight;

  @NonNull
  public final TextView relatedTitle;

  @NonNull
  public final TextView selectMonth;

  @NonNull
  public final TextView slotTitle;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final RelativeLayout startLayout;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final RelativeLayout sure;

  /**
   * Declared as plain View, so any view class with the timeLine id is accepted.
   */
  @NonNull
  public final View timeLine;

  private DialogScheduleSelectDateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allDayTitle, @NonNull CalendarView calendarView,
      @NonNull RelativeLayout cancel, @NonNull CheckBox checkAllDay, @NonNull CheckBox checkSlot,
      @NonNull TextView endDate, @NonNull RelativeLayout endLayout, @NonNull TextView endTime,
      @NonNull LinearLayout layout, @NonNull ImageView next, @NonNull ImageView pre,
      @NonNull RelativeLayout relatedLayout, @NonNull ImageView relatedRight,
      @NonNull TextView relatedTitle, @NonNull TextView selectMonth, @NonNull TextView slotTitle,
      @NonNull TextView startDate, @NonNull RelativeLayout startLayout, @NonNull TextView startTime,
      @NonNull RelativeLayout sure, @NonNull View timeLine) {
    this.rootView = rootView;
    this.allDayTitle = allDayTitle;
    this.calendarView = calendarView;
    this.cancel = cancel;
    this.checkAllDay = checkAllDay;
    this.checkSlot = checkSlot;
    this.endDate = endDate;
    this.endLayout = endLayout;
    this.endTime = endTime;
    this.layout = layout;
    this.next = next;
    this.pre = pre;
    this.relatedLayout = relatedLayout;
    this.relatedRight = relatedRight;
    this.relatedTitle = relatedTitle;
    this.selectMonth = selectMonth;
    this.slotTitle = slotTitle;
    this.startDate = startDate;
    this.startLayout = startLayout;
    this.startTime = startTime;
    this.sure = sure;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. attachToRoot stays false so the
    // inflater returns the root itself, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.dialog_schedule_select_date, parent, false);
    // With attachToParent set, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleSelectDateBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path after the block knows which view
    // was missing.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below, and success returns from
    // inside the block, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.allDayTitle;
      TextView allDayTitle = rootView.findViewById(id);
      if (allDayTitle == null) {
        break missingId;
      }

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

      id = R.id.checkAllDay;
      CheckBox checkAllDay = rootView.findViewById(id);
      if (checkAllDay == null) {
        break missingId;
      }

      id = R.id.checkSlot;
      CheckBox checkSlot = rootView.findViewById(id);
      if (checkSlot == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endLayout;
      RelativeLayout endLayout = rootView.findViewById(id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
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

      id = R.id.relatedLayout;
      RelativeLayout relatedLayout = rootView.findViewById(id);
      if (relatedLayout == null) {
        break missingId;
      }

      id = R.id.relatedRight;
      ImageView relatedRight = rootView.findViewById(id);
      if (relatedRight == null) {
        break missingId;
      }

      id = R.id.relatedTitle;
      TextView relatedTitle = rootView.findViewById(id);
      if (relatedTitle == null) {
        break missingId;
      }

      id = R.id.selectMonth;
      TextView selectMonth = rootView.findViewById(id);
      if (selectMonth == null) {
        break missingId;
      }

      id = R.id.slotTitle;
      TextView slotTitle = rootView.findViewById(id);
      if (slotTitle == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = rootView.findViewById(id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startLayout;
      RelativeLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.sure;
      RelativeLayout sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.timeLine;
      View timeLine = rootView.findViewById(id);
      if (timeLine == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned a view.
      return new DialogScheduleSelectDateBinding((RelativeLayout) rootView, allDayTitle,
          calendarView, cancel, checkAllDay, checkSlot, endDate, endLayout, endTime, layout, next,
          pre, relatedLayout, relatedRight, relatedTitle, selectMonth, slotTitle, startDate,
          startLayout, startTime, sure, timeLine);
    }
    // Example: if allDayTitle is found but the calendarView lookup returns null, the break leaves
    // id equal to R.id.calendarView, and the message ends with that entry's resource name,
    // id/calendarView; views later in the order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
