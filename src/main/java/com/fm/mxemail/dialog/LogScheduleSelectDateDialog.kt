/*
 * A date-picker dialog that reports its pick through OnScheduleDateSelectedListener as a pair of
 * strings. setParameter chooses the mode, which is stored in type: 1 picks a date range, 2 picks a
 * single day that stands for its week, and 3 opens the year view and returns a year and month. The
 * CalendarView callbacks record the choice in selectedStartCalendar, selectedEndCalendar and
 * selectedCalendar. The confirm button reads those fields, formats the result and dismisses,
 * except in mode 3, where onCalendarSelect reports and dismisses at once.
 */
package com.fm.mxemail.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogLogScheduleSelectDateBinding
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.workbench.view.CustomMonthView
import com.fm.mxemail.views.workbench.view.CustomRangeMonthView
import com.fm.mxemail.views.workbench.view.CustomRangeWeekView
import com.fm.mxemail.views.workbench.view.CustomWeekView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import java.text.SimpleDateFormat
import java.util.Date

class LogScheduleSelectDateDialog(context: Context, private val curCalendar: Calendar) : Dialog(context), CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener, OnOptionsSelectChangeListener, CalendarView.OnYearViewChangeListener {
    private val inflate by lazy { DialogLogScheduleSelectDateBinding.inflate(layoutInflater) }
    /**
     * Drives which CalendarView callbacks and confirm-button branch apply; 0 until setParameter is
     * called, and every mode other than 2 is confirmed as a range.
     */
    private var type = 0//本地传入的类型
    private var timeTextView: TextView? = null//时间显示的文本
    private var mContext = context
    private var listener: OnScheduleDateSelectedListener? = null
    /**
     * Single picks and the first tap of a range set all three fields to the same day, so a one-day
     * pick still confirms as a range with equal ends.
     */
    private var selectedStartCalendar: Calendar? = null// 选择的开始时间
    private var selectedEndCalendar: Calendar? = null//选择的结束时间
    private var selectedCalendar: Calendar? = null//选择的时间

    //设置本地传入的类型
    fun setParameter(type: Int) {
        this.type = type
        when (type) {
            1 -> {
                inflate.calendarView.setSelectRangeMode()
                inflate.calendarView.setMonthView(CustomRangeMonthView::class.java)
                inflate.calendarView.setWeekView(CustomRangeWeekView::class.java)
                inflate.calendarView.setSelectRangeMode()
            }

            2 -> {
                inflate.calendarView.setSelectDefaultMode()
                inflate.calendarView.setMonthView(CustomMonthView::class.java)
                inflate.calendarView.setWeekView(CustomWeekView::class.java)
                // The header gets the current year and week number, for example "<year>第<n>周".
                val currentDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatY)
                val weekOfYear = TimeUtil.getWeekOfYear(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD))
                inflate.selectMonth.text = currentDate + "第" + weekOfYear + "周"
            }

            3 -> {
                inflate.calendarView.showYearSelectLayout(curCalendar.year)
                //设置日历的高度
                val i = (context.resources.displayMetrics.heightPixels * 0.6).toInt()
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, i)
                inflate.calendarView.layoutParams = params
                //隐藏底部按钮
                inflate.llyDo.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        setOnClick()
        inflate.calendarView.setOnCalendarRangeSelectListener(this)
        inflate.calendarView.setOnMonthChangeListener(this)
        inflate.calendarView.setOnCalendarSelectListener(this)
        inflate.calendarView.setOnCalendarInterceptListener(this)
        inflate.calendarView.setOnYearChangeListener(this)
        inflate.calendarView.setOnYearViewChangeListener(this)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
        // English shows a localized month name such as "MMMM yyyy"; other languages join the
        // numeric year and month with the resource suffixes.
        if (SpUtil.getCurrentLanguage(mContext) == "en") {
            val calendar = java.util.Calendar.getInstance()
            // The picker's month is treated as 1-based, so 1 is subtracted for java.util.Calendar,
            // whose months start at 0.
            calendar.set(curCalendar.year, curCalendar.month - 1, curCalendar.day)
            inflate.selectMonth.text = TimeUtil.getStringByEnglishFormat(calendar.time, "MMMM yyyy") + "  "
        } else {
            inflate.selectMonth.text = curCalendar.year.toString() + mContext.getString(R.string.find_year) + curCalendar.month.toString() + mContext.getString(R.string.meeting_month)
        }
    }

    private fun setOnClick() {
        inflate.cancel.setOnClickListener { cancel() }
        inflate.sure.setOnClickListener {
            // The confirm button reports nothing and shows an error toast until a day has been
            // chosen in the current mode.
            if (type == 2) {
                if (selectedCalendar == null) {
                    ToastUtil.showToast(mContext.getString(R.string.schedule_error1))
                    return@setOnClickListener
                }
            } else {
                if (selectedStartCalendar == null) {
                    ToastUtil.showToast(mContext.getString(R.string.schedule_error1))
                    return@setOnClickListener
                }
            }
            var start = ""
            var title = ""
            if (type == 2) {
                // Mode 2 turns the chosen day into its week: start is the week's first and last
                // day joined by a comma, and title is the year plus the week number.
                val calendar = java.util.Calendar.getInstance()
                calendar.set(selectedCalendar!!.year, selectedCalendar!!.month - 1, selectedCalendar!!.day)
                val stringByFormat = TimeUtil.getStringByFormat(calendar.time, "yyyy-MM-dd")
                val weekStartAndEnd = TimeUtil.getWeekStartAndEnd(stringByFormat)
                start = weekStartAndEnd[0] + "," + weekStartAndEnd[1]
                val weekOfYear = TimeUtil.getWeekOfYear(stringByFormat)
                title = selectedCalendar!!.year.toString() + "第" + weekOfYear + "周"
            } else {
                val startCalendar = java.util.Calendar.getInstance()
                val endCalendar = java.util.Calendar.getInstance()
                startCalendar.set(selectedStartCalendar!!.year, selectedStartCalendar!!.month - 1, selectedStartCalendar!!.day)
                // A range with only a start tap is confirmed as a single day, so both ends use the
                // start date.
                if (selectedEndCalendar == null) {
                    endCalendar.set(selectedStartCalendar!!.year, selectedStartCalendar!!.month - 1, selectedStartCalendar!!.day)
                } else {
                    endCalendar.set(selectedEndCalendar!!.year, selectedEndCalendar!!.month - 1, selectedEndCalendar!!.day)
                }
                start = TimeUtil.getStringByFormat(startCalendar.time, "yyyy-MM-dd")
                title = TimeUtil.getStringByFormat(endCalendar.time, "yyyy-MM-dd")
                // Both arguments get the same "start~end" text in yyyy-MM-dd form, so a single day
                // appears on both sides of the tilde.
                start += "~$title"
                title = start
            }
            listener?.onDateSelected(start, title)
            dismiss() // 关闭弹框
        }

        // 点击上一月
        inflate.pre.setOnClickListener {
            inflate.calendarView.scrollToPre(true)
        }

        // 点击下一月
        inflate.next.setOnClickListener {
            inflate.calendarView.scrollToNext(true)
        }
    }

    public fun setOnScheduleDateSelectedListener(listener: OnScheduleDateSelectedListener) {
        this.listener = listener
    }

    /**
     * 任务日历选择的数据 回调
     */
    interface OnScheduleDateSelectedListener {
        fun onDateSelected(time: String, content: String)
    }

    /**
     * Returning false lets every day be selectable; the other out-of-range callbacks only log.
     */
    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        LG.i("onCalendarIntercept")
        return false
    }

    override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {
        LG.i("onCalendarInterceptClick")
    }

    override fun onCalendarSelectOutOfRange(calendar: Calendar) {
        LG.i("onCalendarSelectOutOfRange")
    }

    override fun onSelectOutOfRange(calendar: Calendar, isOutOfMinRange: Boolean) {
        LG.i("onSelectOutOfRange")
    }

    /**
     * The picker calls this once with isEnd false for the first tap and again with isEnd true for
     * the second.
     */
    override fun onCalendarRangeSelect(calendar: Calendar, isEnd: Boolean) {
        LG.i("onCalendarRangeSelect $calendar")
        if (isEnd) {
            //仅在结束时判断不超过30天
            if (selectedStartCalendar != null) {
                val calendar1 = java.util.Calendar.getInstance()
                calendar1.set(
                    selectedStartCalendar!!.year, selectedStartCalendar!!.month - 1, selectedStartCalendar!!.day
                )
                val calendar2 = java.util.Calendar.getInstance()
                calendar2.set(calendar.year, calendar.month - 1, calendar.day)
                val startTime = calendar1.timeInMillis
                val endTime = calendar2.timeInMillis
                // Both java.util.Calendar instances keep the current time of day, so the
                // millisecond difference divided by one day gives whole days between the picks.
                val betweenDays = (endTime - startTime) / (24 * 60 * 60 * 1000)
                // An end before the start, or more than 30 days after it, clears the whole
                // selection. Ending 30 days after the start is accepted (31 calendar days
                // inclusive), while 31 days after is rejected.
                if (betweenDays < 0 || betweenDays > 30) {
                    ToastUtil.show(mContext, mContext.getString(R.string.daily_maximum_time))
                    inflate.calendarView.clearSelectRange()
                    selectedStartCalendar = null
                    selectedEndCalendar = null
                    selectedCalendar = null
                    return
                }
            }
            selectedEndCalendar = calendar
            selectedCalendar = calendar
        } else {
            // Setting the end equal to the start makes a confirm after one tap produce a one-day
            // range.
            selectedStartCalendar = calendar
            selectedCalendar = calendar
            selectedEndCalendar = calendar
        }
    }

    // 滑动或点击 月份变化
    override fun onMonthChange(year: Int, month: Int) {
        if (SpUtil.getCurrentLanguage(mContext) == "en") {
            val calendar = java.util.Calendar.getInstance()
            calendar.set(year, month - 1, 1)
            inflate.selectMonth.text = TimeUtil.getStringByEnglishFormat(calendar.time, "MMMM yyyy") + "  "
        } else {
            inflate.selectMonth.text = year.toString() + mContext.getString(R.string.find_year) + month.toString() + mContext.getString(R.string.meeting_month)
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar) {
        LG.i("onCalendarOutOfRange")
    }

    /**
     * In mode 2 only the header changes to the year and week of the tapped day. In mode 3 a month
     * tap formats "year-month" through the yyyy-MM pattern, passes it as both listener arguments
     * and closes the dialog without using the confirm button.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        LG.i("onCalendarSelect")
        selectedCalendar = calendar
        selectedStartCalendar = calendar
        selectedEndCalendar = calendar
        val year = calendar.year
        val month = calendar.month
        val day = calendar.day
        if (type == 2) {
            val weekOfYear = TimeUtil.getWeekOfYear(year.toString() + "-" + month + "-" + day)
            inflate.selectMonth.text = year.toString() + "第" + weekOfYear + "周"
        } else if (type == 3) {
            val fastYear = "$year-$month"
            val stringByFormat = TimeUtil.getStringByFormat(fastYear, "yyyy-MM")
            listener?.onDateSelected(stringByFormat, stringByFormat)
            dismiss() // 关闭弹框
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun getTime(date: Date, formatStr: String): String {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.time)
        val format = SimpleDateFormat(formatStr)
        return format.format(date)
    }

    /**
     * Builds a reminder time from the chosen day: options2 and options3 set the hour and minute,
     * and options1 is subtracted as days, or as weeks when weekSelect is true. It requires a
     * selected day, since the non-null assertions throw when none has been picked.
     */
    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
        LG.i("options1 : $options1 options2 : $options2 options3 : $options3")
        val calendar = java.util.Calendar.getInstance()
        if (type == 2) {
            calendar.set(selectedCalendar!!.year, selectedCalendar!!.month - 1, selectedCalendar!!.day)
        } else {
            calendar.set(selectedStartCalendar!!.year, selectedStartCalendar!!.month - 1, selectedStartCalendar!!.day)
        }
        calendar[java.util.Calendar.HOUR_OF_DAY] = options2
        calendar[java.util.Calendar.MINUTE] = options3
        if (!weekSelect) {
            calendar.add(java.util.Calendar.DATE, -options1)
        } else {
            calendar.add(java.util.Calendar.WEEK_OF_YEAR, -options1)
        }
        // English gives text like "d MMM,h:mm a reminder"; other languages use the Chinese
        // month-day-time pattern.
        timeTextView?.text =
            if (SpUtil.getCurrentLanguage(mContext) == "en") TimeUtil.getStringByEnglishFormat(calendar.time, "d MMM,h:mm a") + " reminder"
            else TimeUtil.getStringByFormat(calendar.time, "于MM月dd日HH:mm提醒")
    }

    private var weekSelect = false

    /**
     * While the year view is showing, the header shows only the year.
     */
    override fun onYearChange(year: Int) {
        inflate.selectMonth.text = year.toString()
    }

    override fun onYearViewChange(isClose: Boolean) {
    }
}
