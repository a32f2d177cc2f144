// Stand-in for haibin's CalendarView library (not served here): the month page of range selection.
// isSelectedPre/isSelectedNext tell whether the days beside a selected day are in the range too,
// so a hook can join them into one band.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class RangeMonthView extends BaseView {

    public RangeMonthView(Context context) {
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
            drawScheme = onDrawSelected(canvas, day, x, y, hasScheme, pre, next);
        }
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, day, x, y, selected);
        }
        onDrawText(canvas, day, x, y, hasScheme, selected);
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        defaultRangeSelected(canvas, x, y, isSelectedPre, isSelectedNext);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        defaultScheme(canvas, x, y);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        defaultText(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
