/*
 * Sets the end of DailyListFragment's date filter from the picked day, storing a full timestamp in
 * owner.end and showing the plain date in the drawer.
 */
package com.fm.mxemail.views.workbench.fragment

import com.fm.mxemail.dialog.DateSelectDialog
import com.fm.mxemail.utils.TimeUtil
import java.util.Calendar

class EndDateSelectListener(private val owner:DailyListFragment):DateSelectDialog.OnDateSelectedListener{
    override fun onDateSelected(calendar: Calendar) {
        // Moved to 23:59:59 so the whole chosen day is inside the range; picking 5 March gives an
        // end of 5 March 23:59:59.
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        owner.end = TimeUtil.getStringByEnglishFormat(
            calendar.time,
            TimeUtil.dateFormatYMDHMS
        )
        owner.inflate.includeDrawerLeft.endTime.text =
            TimeUtil.getStringByEnglishFormat(
                calendar.time,
                TimeUtil.dateFormatYMD
            )
        owner.filterAdapter.setTimeCleanSelect(1)
    }
}
