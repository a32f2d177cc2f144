// Stand-in for haibin's CalendarView library (not served here): the one-week page of single-day
// selection (shown while a CalendarLayout is shrunk). Subclasses may override the hooks; x is the
// left edge of the day's cell.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    @Override
    final void drawDay(Canvas canvas, Calendar day, int x, int y, int index) {
        boolean hasScheme = day.hasScheme();
        boolean selected = isSelected(day);
        boolean drawScheme = true;
        if (selected) {
            drawScheme = onDrawSelected(canvas, day, x, hasScheme);
        }
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, day, x);
        }
        onDrawText(canvas, day, x, hasScheme, selected);
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        defaultSelected(canvas, x, 0);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        defaultScheme(canvas, x, 0);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        defaultText(canvas, calendar, x, 0, hasScheme, isSelected);
    }
}
