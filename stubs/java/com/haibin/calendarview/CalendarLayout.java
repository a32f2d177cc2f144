// Stand-in for haibin's CalendarView library (not served here): the layout around a CalendarView
// and the content below it. shrink() turns the calendar to its one-week page and expand() back to
// the month page.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    private CalendarView calendarView;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendar() {
        if (calendarView == null) {
            calendarView = find(this);
        }
        return calendarView;
    }

    private static CalendarView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView inner = find((ViewGroup) child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Whether the month page (not the week page) is shown. */
    public boolean isExpand() {
        CalendarView c = calendar();
        return c == null || !c.isWeekMode();
    }

    public boolean expand() {
        CalendarView c = calendar();
        if (c == null || !c.isWeekMode()) {
            return false;
        }
        c.setWeekMode(false);
        return true;
    }

    public boolean shrink() {
        CalendarView c = calendar();
        if (c == null || c.isWeekMode()) {
            return false;
        }
        c.setWeekMode(true);
        return true;
    }
}
