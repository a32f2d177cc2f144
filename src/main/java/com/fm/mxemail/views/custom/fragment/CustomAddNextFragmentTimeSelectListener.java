/*
 * Adapts the picker library's time-select callback to a static handler on the next customer-add
 * fragment. The listener captures the picker's shown fields, the fragment and two positions at
 * construction. It forwards them with the picked date and view on each selection.
 */
package com.fm.mxemail.views.custom.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

public final class CustomAddNextFragmentTimeSelectListener implements OnTimeSelectListener {
    public final boolean showYear;
    public final boolean showMonth;
    public final boolean showDay;
    public final boolean showHours;
    public final boolean showMinutes;
    public final boolean showSeconds;
    public final CustomAddNextFragment nextFragment;
    public final int position;
    /**
     * A second index, beside position, that goes to the handler after position; the handler
     * receives both in that order.
     */
    public final int pViewPosition;

    public CustomAddNextFragmentTimeSelectListener(boolean showYear, boolean showMonth, boolean showDay, boolean showHours, boolean showMinutes, boolean showSeconds, CustomAddNextFragment nextFragment, int position, int pViewPosition) {

        this.showYear = showYear;
        this.showMonth = showMonth;
        this.showDay = showDay;
        this.showHours = showHours;
        this.showMinutes = showMinutes;
        this.showSeconds = showSeconds;
        this.nextFragment = nextFragment;
        this.position = position;
        this.pViewPosition = pViewPosition;
    }

    /**
     * Each selection passes every captured value, in constructor order, plus the date and view, to
     * the static handler.
     */
    @Override
    public final void onTimeSelect(Date date, View view) {
        CustomAddNextFragment.handleTimeSelect(this.showYear, this.showMonth, this.showDay, this.showHours, this.showMinutes, this.showSeconds, this.nextFragment, this.position, this.pViewPosition, date, view);
    }
}
