package com.fm.mxemail.service.expression

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Resolves the date placeholders a form field may carry as its default value: %currenttime% and
 * %currentdate% become now, %lastdayofweek% the last day (Sunday) of the current week. The result
 * is written in the field's showFormat ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; any other format gives
 * "yyyy-MM-dd HH:mm:ss"). Any other value is returned unchanged.
 */
object ReplaceDate {

    private const val CURRENT_TIME = "%currenttime%"
    private const val CURRENT_DATE = "%currentdate%"
    private const val LAST_DAY_OF_WEEK = "%lastdayofweek%"

    @JvmStatic
    fun getFormattedDate(value: String, showFormat: String?): String {
        val calendar = Calendar.getInstance()
        when (value) {
            CURRENT_TIME, CURRENT_DATE -> {}
            LAST_DAY_OF_WEEK -> {
                // Weeks run Monday to Sunday: a Sunday is its own week's last day.
                val daysToSunday = (Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7
                calendar.add(Calendar.DAY_OF_MONTH, daysToSunday)
            }
            else -> return value
        }
        val pattern = when (showFormat) {
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd" -> showFormat
            else -> "yyyy-MM-dd HH:mm:ss"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time)
    }
}
