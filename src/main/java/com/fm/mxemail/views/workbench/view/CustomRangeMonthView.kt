package com.fm.mxemail.views.workbench.view

import android.content.Context
import com.haibin.calendarview.RangeMonthView

/**
 * 范围选择月视图: the page class the schedule date dialogs hand to CalendarView; the calendar creates it
 * with (Context).
 */
class CustomRangeMonthView(context: Context) : RangeMonthView(context)
