package com.fm.mxemail.views.workbench.view

import android.content.Context
import com.haibin.calendarview.WeekView

/**
 * 周视图: the page class the schedule date dialogs hand to CalendarView; the calendar creates it
 * with (Context).
 */
class CustomWeekView(context: Context) : WeekView(context)
