/*
 * Adapts the picker library's time-select callback to a static handler on the follow-up activity.
 * The listener captures which date and time fields the picker showed, the activity and the item
 * position at construction. It passes them all, with the picked date and view, on each selection.
 */
package com.fm.mxemail.views.custom.activity;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

public final class WriteFollowUpActivityTimeSelectListener implements OnTimeSelectListener {
    public final boolean showYear;
    public final boolean showMonth;
    public final boolean showDay;
    public final boolean showHours;
    public final boolean showMinutes;
    public final boolean showSeconds;
    public final WriteFollowUpActivity followUpActivity;
    /**
     * Tells the handler which entry the chosen time belongs to; it is never changed after
     * construction.
     */
    public final int position;

    public WriteFollowUpActivityTimeSelectListener(boolean showYear, boolean showMonth, boolean showDay, boolean showHours, boolean showMinutes, boolean showSeconds, WriteFollowUpActivity followUpActivity, int position) {

        this.showYear = showYear;
        this.showMonth = showMonth;
        this.showDay = showDay;
        this.showHours = showHours;
        this.showMinutes = showMinutes;
        this.showSeconds = showSeconds;
        this.followUpActivity = followUpActivity;
        this.position = position;
    }

    /**
     * Keeps no state beyond the final fields, so every selection calls the handler with the same
     * captured values plus the new date.
     */
    @Override
    public final void onTimeSelect(Date date, View view) {
        WriteFollowUpActivity.handleTimeSelect(this.showYear, this.showMonth, this.showDay, this.showHours, this.showMinutes, this.showSeconds, this.followUpActivity, this.position, date, view);
    }
}
