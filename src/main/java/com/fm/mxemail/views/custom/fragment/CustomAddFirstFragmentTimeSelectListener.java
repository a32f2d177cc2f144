/*
 * Adapts the picker library's time-select callback to a static handler on the first customer-add
 * fragment. The listener captures the picker's shown date and time fields, the fragment and the
 * item position at construction. It forwards them with the picked date and view.
 */
package com.fm.mxemail.views.custom.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

public final class CustomAddFirstFragmentTimeSelectListener implements OnTimeSelectListener {
    public final boolean showYear;
    public final boolean showMonth;
    public final boolean showDay;
    public final boolean showHours;
    public final boolean showMinutes;
    public final boolean showSeconds;
    public final CustomAddFirstFragment firstFragment;
    /**
     * Identifies the field the chosen time belongs to and is passed to the handler unchanged.
     */
    public final int position;

    public CustomAddFirstFragmentTimeSelectListener(boolean showYear, boolean showMonth, boolean showDay, boolean showHours, boolean showMinutes, boolean showSeconds, CustomAddFirstFragment firstFragment, int position) {

        this.showYear = showYear;
        this.showMonth = showMonth;
        this.showDay = showDay;
        this.showHours = showHours;
        this.showMinutes = showMinutes;
        this.showSeconds = showSeconds;
        this.firstFragment = firstFragment;
        this.position = position;
    }

    /**
     * Keeps no state of its own beyond the captured fields; every selection makes one call to the
     * handler.
     */
    @Override
    public final void onTimeSelect(Date date, View view) {
        CustomAddFirstFragment.handleTimeSelect(this.showYear, this.showMonth, this.showDay, this.showHours, this.showMinutes, this.showSeconds, this.firstFragment, this.position, date, view);
    }
}
