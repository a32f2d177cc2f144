/*
 * A month calendar dialog returns the chosen day as a java.util.Calendar. The dialog registers
 * itself as the CalendarView's month-change, select and intercept listener. onCalendarSelect
 * copies each picked day into selectedCalendar, and the sure button hands that object to
 * OnDateSelectedListener and dismisses. Cancel closes without calling the listener, and back or an
 * outside tap does nothing.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.fm.mxemail.databinding.DialogDateSelectBinding
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.TimeUtil
import com.haibin.calendarview.CalendarView
import java.util.Calendar
import com.haibin.calendarview.Calendar as CalendarDate

class DateSelectDialog(context: Context) : Dialog(context), CalendarView.OnCalendarInterceptListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {

    private var mContext : Context = context

    private val inflate by lazy { DialogDateSelectBinding.inflate(layoutInflater) }

    fun interface OnDateSelectedListener {
        fun onDateSelected(calendar: Calendar)
    }

    /**
     * This starts as the current moment, so confirming without picking returns now. A pick changes
     * only year, month and day, keeping the creation time of day, and the same instance is passed
     * on every confirm.
     */
    private var selectedCalendar: Calendar = Calendar.getInstance()
    private var listener: OnDateSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        inflate.cancel.setOnClickListener { cancel() }
        inflate.sure.setOnClickListener {
            listener?.onDateSelected(selectedCalendar)
            dismiss()
        }
        inflate.pre.setOnClickListener { inflate.calendarView.scrollToPre(true) }
        inflate.next.setOnClickListener { inflate.calendarView.scrollToNext(true) }
        inflate.calendarView.setOnMonthChangeListener(this)
        inflate.calendarView.setOnCalendarSelectListener(this)
        inflate.calendarView.setOnCalendarInterceptListener(this)

        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)

        // The first two '-'-separated parts are taken as year and month. This header stays in the
        // Chinese form even for English until the first onMonthChange.
        val currentDay = TimeUtil.getCurrentDay()
        inflate.selectMonth.text =
            currentDay.split("-")[0] + "年" + currentDay.split("-")[1] + "月"
    }


    fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
        this.listener = listener
    }

    /**
     * The view's month is 1-based, while java.util.Calendar is 0-based. For example, month 3
     * becomes index 2, which formats as March. Day 1 just gives a valid date for the "MMMM yyyy"
     * pattern.
     */
    override fun onMonthChange(year: Int, month: Int) {
        if (SpUtil.getCurrentLanguage(mContext) == "en") {
            val calendar = Calendar.getInstance()
            calendar.set(year,month-1,1)
            inflate.selectMonth.text = TimeUtil.getStringByEnglishFormat(calendar.time, "MMMM yyyy") + " "
        } else {
            inflate.selectMonth.text = "$year"+"年"+"$month"+"月"
        }
    }

    override fun onCalendarSelect(calendar: CalendarDate, isClick: Boolean) {
        // The same 1-based to 0-based month shift as in onMonthChange.
        selectedCalendar.set(calendar.year, calendar.month - 1, calendar.day)
    }

    override fun onCalendarInterceptClick(calendar: CalendarDate, isClick: Boolean) {}
    override fun onCalendarOutOfRange(calendar: CalendarDate) {}
    /**
     * Returning false intercepts no day, so the two intercept callbacks above never need to act.
     */
    override fun onCalendarIntercept(calendar: CalendarDate): Boolean {return false}

}
