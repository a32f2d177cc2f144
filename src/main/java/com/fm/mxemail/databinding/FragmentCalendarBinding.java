/*
 * Holds typed references to the twelve required child views of the fragment_calendar layout, plus
 * its RelativeLayout root. Inflation goes through inflate, which always ends in bind. bind looks
 * up each id in a fixed order and either builds the instance with every view present or throws
 * naming the first absent id. Several fields are widget types from the calendar, list and
 * floating-button libraries. The layout must declare exactly those classes, or the typed lookups
 * fail with ClassCastException.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.views.workbench.view.CalendarLinearLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melnykov.fab.FloatingActionButton;

public final class FragmentCalendarBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the narrowed RelativeLayout return type spares callers a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like today below, this is the FloatingActionButton from com.melnykov.fab, not the Material
   * component.
   */
  @NonNull
  public final FloatingActionButton add;

  /**
   * calendarLayout and calendarView both come from the com.haibin.calendarview library and are
   * separate views with separate ids.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Typed as the project's CalendarLinearLayout, while recyclerView below is an XRecyclerView.
   */
  @NonNull
  public final CalendarLinearLayout recyclerLayout;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final TextView showMoon;

  @NonNull
  public final TextView showName;

  @NonNull
  public final TextView showStyle;

  @NonNull
  public final FloatingActionButton today;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final RelativeLayout touch;

  @NonNull
  public final TextView yearSelect;

  /**
   * Private, so instances come only from bind, which passes a view only after checking it is
   * non-null.
   */
  private FragmentCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton add, @NonNull CalendarLayout calendarLayout,
      @NonNull CalendarView calendarView, @NonNull CalendarLinearLayout recyclerLayout,
      @NonNull XRecyclerView recyclerView, @NonNull TextView showMoon, @NonNull TextView showName,
      @NonNull TextView showStyle, @NonNull FloatingActionButton today, @NonNull RelativeLayout top,
      @NonNull RelativeLayout touch, @NonNull TextView yearSelect) {
    this.rootView = rootView;
    this.add = add;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.recyclerLayout = recyclerLayout;
    this.recyclerView = recyclerView;
    this.showMoon = showMoon;
    this.showName = showName;
    this.showStyle = showStyle;
    this.today = today;
    this.top = top;
    this.touch = touch;
    this.yearSelect = yearSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or layout params; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation without attaching; addView below attaches
    // only on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Each lookup sets id before searching, so a break always leaves id naming the view that
    // failed, and later ids go unchecked.
    missingId: {
      id = R.id.add;
      // findViewById searches the whole tree under rootView; if the layout repeats an id, only the
      // first view found is kept.
      FloatingActionButton add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.recyclerLayout;
      CalendarLinearLayout recyclerLayout = rootView.findViewById(id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      XRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.showMoon;
      TextView showMoon = rootView.findViewById(id);
      if (showMoon == null) {
        break missingId;
      }

      id = R.id.showName;
      TextView showName = rootView.findViewById(id);
      if (showName == null) {
        break missingId;
      }

      id = R.id.showStyle;
      TextView showStyle = rootView.findViewById(id);
      if (showStyle == null) {
        break missingId;
      }

      id = R.id.today;
      FloatingActionButton today = rootView.findViewById(id);
      if (today == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.touch;
      RelativeLayout touch = rootView.findViewById(id);
      if (touch == null) {
        break missingId;
      }

      id = R.id.yearSelect;
      TextView yearSelect = rootView.findViewById(id);
      if (yearSelect == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentCalendarBinding((RelativeLayout) rootView, add, calendarLayout,
          calendarView, recyclerLayout, recyclerView, showMoon, showName, showStyle, today, top,
          touch, yearSelect);
    }
    // If yearSelect is the only view absent, all eleven earlier lookups succeed and the message
    // ends with a name of the form package:id/yearSelect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
