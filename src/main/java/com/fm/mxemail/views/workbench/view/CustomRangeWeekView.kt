package com.fm.mxemail.views.workbench.view

import android.content.Context
import com.haibin.calendarview.RangeWeekView

/**
 * 范围选择周视图: the page class the schedule date dialogs hand to CalendarView; the calendar creates it
 * with (Context).
 */
class CustomRangeWeekView(context: Context) : RangeWeekView(context)
