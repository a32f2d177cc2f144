/*
 * Sets the start of DailyListFragment's date filter from the picked day, storing a full timestamp
 * in owner.start and showing the plain date in the drawer.
 */
package com.fm.mxemail.views.workbench.fragment

import com.fm.mxemail.dialog.DateSelectDialog
import com.fm.mxemail.utils.TimeUtil
import java.util.Calendar

class StartDateSelectListener(private val owner:DailyListFragment):DateSelectDialog.OnDateSelectedListener{
    override fun onDateSelected(calendar: Calendar) {
        // Moved to 00:00:00 so the whole chosen day is inside the range; picking 5 March gives a
        // start of 5 March 00:00:00.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        owner.start = TimeUtil.getStringByEnglishFormat(
            calendar.time,
            TimeUtil.dateFormatYMDHMS
        )
        owner.inflate.includeDrawerLeft.startTime.text =
            TimeUtil.getStringByEnglishFormat(
                calendar.time,
                TimeUtil.dateFormatYMD
            )
        owner.filterAdapter.setTimeCleanSelect(1)
    }
}
