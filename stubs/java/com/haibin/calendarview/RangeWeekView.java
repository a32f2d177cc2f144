// Stand-in for haibin's CalendarView library (not served here): the one-week page of range
// selection; see RangeMonthView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Draws the week page of range selection; its hooks take no y because the single row sits at 0. In
 * the library the hooks are abstract, but here each draws a default.
 */
public class RangeWeekView extends BaseView {

    public RangeWeekView(Context context) {
        super(context);
    }

    @Override
    final void drawDay(Canvas canvas, Calendar day, int x, int y, int index) {
        boolean hasScheme = day.hasScheme();
        boolean selected = isSelected(day);
        boolean drawScheme = true;
        mRangeMiddle = false;
        if (selected) {
            boolean pre = isSelected(CalendarUtil.getPreCalendar(day));
            boolean next = isSelected(CalendarUtil.getNextCalendar(day));
            mRangeMiddle = pre && next;
            drawScheme = onDrawSelected(canvas, day, x, hasScheme, pre, next);
        }
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, day, x, selected);
        }
        onDrawText(canvas, day, x, hasScheme, selected);
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        defaultRangeSelected(canvas, x, 0, isSelectedPre, isSelectedNext);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        defaultScheme(canvas, x, 0);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        defaultText(canvas, calendar, x, 0, hasScheme, isSelected);
    }
}
