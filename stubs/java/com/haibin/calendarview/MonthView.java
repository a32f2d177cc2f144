// Stand-in for haibin's CalendarView library (not served here): the month page of single-day
// selection. Subclasses may override the three hooks to draw a day differently; x, y is the top
// left corner of the day's cell (mItemWidth by mItemHeight).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    @Override
    final void drawDay(Canvas canvas, Calendar day, int x, int y, int index) {
        boolean hasScheme = day.hasScheme();
        boolean selected = isSelected(day);
        boolean drawScheme = true;
        if (selected) {
            drawScheme = onDrawSelected(canvas, day, x, y, hasScheme);
        }
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, day, x, y);
        }
        onDrawText(canvas, day, x, y, hasScheme, selected);
    }

    /** Draws the selection behind a day; returns whether its scheme is to be drawn too. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        defaultSelected(canvas, x, y);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        defaultScheme(canvas, x, y);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        defaultText(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
