package com.fm.mxemail.views.workbench.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The content below the calendar of the schedule page (the day's schedule list), inside its
 * CalendarLayout.
 */
class CalendarLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
