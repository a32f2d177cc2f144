/*
 * Adapts the picker library's time-select callback to a static handler on the bill fragment. The
 * listener captures which date and time fields the picker showed, the fragment and the item
 * position when it is built. It forwards all of them on each selection.
 */
package com.fm.mxemail.views.bill.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

public final class NewBillAddFirstFragmentTimeSelectListener implements OnTimeSelectListener {
    public final boolean showYear;
    public final boolean showMonth;
    public final boolean showDay;
    public final boolean showHours;
    public final boolean showMinutes;
    public final boolean showSeconds;
    public final NewBillAddFirstFragment billAddFirstFragment;
    /**
     * Identifies the entry the chosen time belongs to; it is passed to the handler unchanged.
     */
    public final int position;

    public NewBillAddFirstFragmentTimeSelectListener(boolean showYear, boolean showMonth, boolean showDay, boolean showHours, boolean showMinutes, boolean showSeconds, NewBillAddFirstFragment billAddFirstFragment, int position) {

        this.showYear = showYear;
        this.showMonth = showMonth;
        this.showDay = showDay;
        this.showHours = showHours;
        this.showMinutes = showMinutes;
        this.showSeconds = showSeconds;
        this.billAddFirstFragment = billAddFirstFragment;
        this.position = position;
    }

    /**
     * Keeps no state beyond the captured fields, so each selection calls the handler with the same
     * flags, fragment and position plus the picked date and the picker's view.
     */
    @Override
    public final void onTimeSelect(Date date, View view) {
        NewBillAddFirstFragment.handleTimeSelect(this.showYear, this.showMonth, this.showDay, this.showHours, this.showMinutes, this.showSeconds, this.billAddFirstFragment, this.position, date, view);
    }
}
