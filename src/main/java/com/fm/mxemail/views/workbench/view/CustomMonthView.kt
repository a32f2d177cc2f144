package com.fm.mxemail.views.workbench.view

import android.content.Context
import com.haibin.calendarview.MonthView

/**
 * 月视图: the page class the schedule date dialogs hand to CalendarView; the calendar creates it
 * with (Context).
 */
class CustomMonthView(context: Context) : MonthView(context)
