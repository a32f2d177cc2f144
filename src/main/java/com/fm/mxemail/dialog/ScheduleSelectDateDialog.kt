/*
 * Lets the user pick a schedule's day or day range, whether it lasts all day, its start and end
 * times and a reminder. It then writes the result into the passed ScheduleBean and hands the bean
 * to a listener. onCreate wires every control. The calendar callbacks keep three selected-day
 * fields and the start and end date labels in step. Two check boxes choose single-day versus range
 * mode and all-day versus timed mode. Confirming validates the selection, fills the bean's dates,
 * times, all-day flag and reminder time through getNoticeTime, then notifies and dismisses. When
 * the bean already has a start date, onCreate restores the controls from it and undoes the one-day
 * shift that confirm applies to end dates without an end time.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogScheduleSelectDateBinding
import com.fm.mxemail.model.bean.ScheduleBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.workbench.view.CustomMonthView
import com.fm.mxemail.views.workbench.view.CustomRangeMonthView
import com.fm.mxemail.views.workbench.view.CustomRangeWeekView
import com.fm.mxemail.views.workbench.view.CustomWeekView
import com.google.android.material.tabs.TabLayout
import com.haibin.calendarview.CalendarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Edits bean in place, and onDateSelected receives that same object. curCalendar supplies the
 * month heading, and the initial day when the bean has no start date. Its month field is 1 to 12,
 * so every java Calendar built from it subtracts one.
 */
class ScheduleSelectDateDialog(
    context: Context,
    var bean: ScheduleBean,
    private var curCalendar: com.haibin.calendarview.Calendar
) : Dialog(context), CalendarView.OnCalendarInterceptListener,
    CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener,
    CalendarView.OnCalendarSelectListener, OnOptionsSelectChangeListener {
    /**
     * The binding is created on first use. setContentView in onCreate attaches its root, so every
     * view access in this class goes through this one instance.
     */
    private val inflate by lazy {
        DialogScheduleSelectDateBinding.inflate(this.layoutInflater)
    }
    /**
     * Start of a range. It is set by a range start click and by single-day clicks, and it must be
     * non-null before confirming or opening the custom reminder in range mode.
     */
    private var selectedStartCalendar: com.haibin.calendarview.Calendar? = null
    /**
     * End of a range. It equals the start until a range end click replaces it. When it is null,
     * confirm treats the start day as the last day.
     */
    private var selectedEndCalendar: com.haibin.calendarview.Calendar? = null
    /**
     * Day used in single mode. A range end click also sets it, to the end day. So switching back
     * to single mode after picking a range shows the last day clicked.
     */
    private var selectedCalendar: com.haibin.calendarview.Calendar? = null
    /**
     * Context kept for string lookups, toasts, pickers, the action sheet and the language check.
     */
    private lateinit var mContext: Context

    /**
     * Receives the filled bean on a successful confirm. When it is null, confirm only updates the
     * bean and dismisses.
     */
    private var listener: OnScheduleDateSelectedListener? = null

    fun setOnScheduleDateSelectedListener(listener: OnScheduleDateSelectedListener) {
        this.listener = listener
    }

    /**
     * Called at most once per confirm, just before dismiss, with the bean the dialog was built
     * with.
     */
    interface OnScheduleDateSelectedListener {
        fun onDateSelected(calendar: ScheduleBean)
    }

    init {
        mContext = context
    }

    /**
     * Wires every control, then sets the heading and restores or initialises the selection. The
     * check box listeners are registered before the restore block sets those boxes, so a
     * programmatic state change there runs the same listener code. setCustomData runs first so the
     * custom reminder lists are filled before that picker can open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        setCustomData()
        // Back presses and outside touches are disabled further down, so this button or a
        // successful confirm closes the dialog.
        inflate.cancel.setOnClickListener {
            cancel()
        }
        // The confirm handler runs its steps in order: validate the selection, set the times and
        // the all-day flag, derive the dates, derive the reminder time, notify. Each step reads
        // values written by the steps before it, so they must stay in this order.
        inflate.sure.setOnClickListener {
            LG.i("sure selectMode " + inflate.checkSlot.isChecked + " timeMode " + inflate.checkAllDay.isChecked)
            //selectMode 为 true 时选中的是时间段
            if (!inflate.checkSlot.isChecked) {
                if (selectedCalendar == null) {
                    ToastUtil.showToast(
                        mContext.getString(R.string.schedule_error1)
                    )
                    return@setOnClickListener
                }
            } else {
                if (selectedStartCalendar == null) {
                    ToastUtil.showToast(
                        mContext.getString(R.string.schedule_error1)
                    )
                    return@setOnClickListener
                }
            }

            //timeMode  为true 时选中的是全天
            if (inflate.checkAllDay.isChecked) {
                bean.startTime = null
                bean.endTime = null
                bean.allDayFlag = 1
            } else {
                bean.startTime = "${inflate.startTime.text}:00"
                //判断是单选还是多选
                if (!inflate.checkSlot.isChecked) {
                    bean.endTime = null
                } else {
                    bean.endTime = "${inflate.endTime.text}:00"
                }
                bean.allDayFlag = 0
            }

            // java Calendar's set is lenient, so day + 1 on the last day of a month rolls over:
            // day 31 of month 1 becomes day 1 of month 2. When endTime is null, endDate is the day
            // after the last chosen day. A timed range keeps its real last day.
            if (!inflate.checkSlot.isChecked) {
                val startCal = Calendar.getInstance()
                val endCal = Calendar.getInstance()
                startCal.set(
                    selectedCalendar!!.year,
                    selectedCalendar!!.month - 1,//Calendar期望 0-11月份
                    selectedCalendar!!.day
                )
                // With no end time, the stored end date is one day past the selected day.
                if (bean.endTime == null) {
                    endCal.set(
                        selectedCalendar!!.year,
                        selectedCalendar!!.month - 1,//Calendar期望 0-11月份
                        selectedCalendar!!.day + 1
                    )
                } else {
                    endCal.set(
                        selectedCalendar!!.year,
                        selectedCalendar!!.month - 1,//Calendar期望 0-11月份
                        selectedCalendar!!.day
                    )
                }
                bean.startDate = TimeUtil.getStringByFormat(startCal.time, "yyyy-MM-dd")
                bean.endDate = TimeUtil.getStringByFormat(endCal.time, "yyyy-MM-dd")
            } else {
                // Range mode always starts from the range start day.
                val startCal = Calendar.getInstance()
                val endCal = Calendar.getInstance()
                startCal.set(
                    selectedStartCalendar!!.year,
                    selectedStartCalendar!!.month - 1,//Calendar期望 0-11月份
                    selectedStartCalendar!!.day
                )
                // No range end was clicked, so the start day doubles as the last day.
                if (selectedEndCalendar == null) {
                    if (bean.endTime == null) {
                        endCal.set(
                            selectedStartCalendar!!.year,
                            selectedStartCalendar!!.month - 1,//Calendar期望 0-11月份
                            selectedStartCalendar!!.day + 1
                        )
                    } else {
                        endCal.set(
                            selectedStartCalendar!!.year,
                            selectedStartCalendar!!.month - 1,//Calendar期望 0-11月份
                            selectedStartCalendar!!.day
                        )
                    }
                } else {
                    // For a range over days 3 to 5, an all-day range stores endDate as day 6 and a
                    // timed range stores day 5.
                    if (bean.endTime == null) {
                        endCal.set(
                            selectedEndCalendar!!.year,
                            selectedEndCalendar!!.month - 1,//Calendar期望 0-11月份
                            selectedEndCalendar!!.day + 1
                        )
                    } else {
                        endCal.set(
                            selectedEndCalendar!!.year,
                            selectedEndCalendar!!.month - 1,//Calendar期望 0-11月份
                            selectedEndCalendar!!.day
                        )
                    }
                }
                bean.startDate = TimeUtil.getStringByFormat(startCal.time, "yyyy-MM-dd")
                bean.endDate = TimeUtil.getStringByFormat(endCal.time, "yyyy-MM-dd")
            }
            // Types 1 to 5 use a fixed lead. All-day schedules use 0 to 4 days before the start
            // day, at 08:00. Timed schedules use 0, 15, 30, 60 or 1440 minutes before the start.
            // Types 0 and 6 match no branch, so noticeTime stays as the reminder sheet or the
            // custom picker left it.
            if (bean.allDayFlag == 1) {//全天日程
                when (bean.noticeType) {
                    1 -> {
                        bean.noticeTime = getNoticeTime(bean.startDate!!, true, 0)
                    }
                    2 -> {
                        bean.noticeTime = getNoticeTime(bean.startDate!!, true, 1)
                    }
                    3 -> {
                        bean.noticeTime = getNoticeTime(bean.startDate!!, true, 2)
                    }
                    4 -> {
                        bean.noticeTime = getNoticeTime(bean.startDate!!, true, 3)
                    }
                    5 -> {
                        bean.noticeTime = getNoticeTime(bean.startDate!!, true, 4)
                    }
                }
            } else {
                when (bean.noticeType) {
                    1 -> {//提前0分钟
                        // The date and the HH:mm:ss start time are joined with a space so the text
                        // parses as yyyy-MM-dd HH:mm:ss. For example, a 09:30:00 start with type 2
                        // gives a reminder at 09:15:00 the same day.
                        bean.noticeTime = getNoticeTime("${bean.startDate!!}${" "}${bean.startTime}", false, 0)
                    }
                    2 -> {//提前15分钟
                        bean.noticeTime = getNoticeTime("${bean.startDate!!}${" "}${bean.startTime}", false, 15)
                    }
                    3 -> {//提前30分钟
                        bean.noticeTime = getNoticeTime("${bean.startDate!!}${" "}${bean.startTime}", false, 30)
                    }
                    4 -> {//提前1小时
                        bean.noticeTime = getNoticeTime("${bean.startDate!!}${" "}${bean.startTime}", false, 60)
                    }
                    5 -> {//提前1天
                        bean.noticeTime = getNoticeTime("${bean.startDate!!}${" "}${bean.startTime}", false, 24 * 60)
                    }
                }
            }

            // Notifies before dismissing, passing the same bean object that was edited above.
            listener?.onDateSelected(bean)
            dismiss()
        }
        // The arrow buttons page the calendar back and forward with animation.
        inflate.pre.setOnClickListener {
            inflate.calendarView.scrollToPre(true)
        }
        inflate.next.setOnClickListener {
            inflate.calendarView.scrollToNext(true)
        }
        // Turning all-day off shows the time labels again and copies the start time into the end
        // label, so a range begins with equal times. updateNotice relabels the reminder, because
        // the two modes use different label lists for the same noticeType number.
        inflate.checkAllDay.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                //全天
                inflate.startTime.visibility = View.GONE
                inflate.endTime.visibility = View.GONE
            } else {
                inflate.startTime.visibility = View.VISIBLE
                inflate.endTime.visibility = View.VISIBLE
                inflate.endTime.text = inflate.startTime.text
            }
            updateNotice()
        }
        //时间段
        inflate.checkSlot.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                inflate.endLayout.visibility = View.VISIBLE
                inflate.timeLine.visibility = View.VISIBLE

                inflate.calendarView.setSelectRangeMode()
                inflate.calendarView.setMonthView(CustomRangeMonthView::class.java)
                inflate.calendarView.setWeekView(CustomRangeWeekView::class.java)
                inflate.endTime.text = inflate.startTime.text
            } else {//单天
                inflate.endLayout.visibility = View.GONE
                inflate.timeLine.visibility = View.GONE

                inflate.calendarView.setSelectDefaultMode()
                inflate.calendarView.setMonthView(CustomMonthView::class.java)
                inflate.calendarView.setWeekView(CustomWeekView::class.java)
                // When no day has been chosen yet, the date labels are left as they are.
                val startCal = Calendar.getInstance()
                if (selectedCalendar == null) {
                    return@setOnCheckedChangeListener
                }
                // In single mode both labels show the same day. The English form is "d MMMM" plus
                // the weekday; otherwise the month and day are written with Chinese units.
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    startCal.set(
                        selectedCalendar!!.year,
                        selectedCalendar!!.month - 1,//Calendar期望 0-11月份
                        selectedCalendar!!.day
                    )
                    inflate.startDate.text = "${
                        TimeUtil.getStringByEnglishFormat(
                            startCal.time,
                            "d MMMM"
                        )
                    } ${getWeek(selectedCalendar!!.week)} "
                    inflate.endDate.text = "${
                        TimeUtil.getStringByEnglishFormat(
                            startCal.time,
                            "d MMMM"
                        )
                    } ${getWeek(selectedCalendar!!.week)} "
                } else {
                    inflate.startDate.text = "${selectedCalendar!!.month}月${selectedCalendar!!.day}日 ${getWeek(selectedCalendar!!.week)} "
                    inflate.endDate.text = "${selectedCalendar!!.month}月${selectedCalendar!!.day}日 ${getWeek(selectedCalendar!!.week)} "
                }

            }
        }
        // Builds a new hour and minute picker on each tap and stores it in pvTime, which the
        // custom layout's buttons use. The sure button calls returnData, which runs the selection
        // callback below.
        inflate.startTime.setOnClickListener {
            pvTime = TimePickerBuilder(
                mContext
            ) { date, v -> //选中事件回调
                if (inflate.checkSlot.isChecked) {
                    // The check applies only in range mode, with both days set and equal. The
                    // picked start, parsed as HH:mm so only the time of day counts, must be
                    // strictly before the end label. A start of 10:00 against an end of 10:00 is
                    // rejected and the label keeps its old value.
                    if (selectedStartCalendar != null && selectedEndCalendar != null) {
                        if (selectedStartCalendar!!.year == selectedEndCalendar!!.year) {
                            if (selectedStartCalendar!!.month == selectedEndCalendar!!.month) {
                                if (selectedStartCalendar!!.day == selectedEndCalendar!!.day) {
                                    val startTime = TimeUtil.getDateByFormat(getTime(date, "HH:mm"), "HH:mm")
                                    val endTime =
                                        TimeUtil.getDateByFormat(inflate.endTime.text.toString(), "HH:mm")
                                    LG.i("startTime " + inflate.startTime.text + "  : ${startTime.time} endTime : ${endTime.time}")
                                    if (startTime.time >= endTime.time) {
                                        ToastUtil.showToast("结束时间必须在开始时间之后")
                                        return@TimePickerBuilder
                                    }
                                }
                            }
                        }
                    }
                }
                // An accepted pick replaces the start label, which confirm later reads.
                inflate.startTime.text = getTime(date, "HH:mm")
            }
                .setLayoutRes(
                    R.layout.dialog_set_time
                ) { v: View ->
                    v.findViewById<RelativeLayout>(R.id.cancel)!!.setOnClickListener {
                        pvTime?.dismiss()
                    }
                    v.findViewById<RelativeLayout>(R.id.sure)!!.setOnClickListener {
                        pvTime?.returnData()
                        pvTime?.dismiss()
                    }
                }.isDialog(true)
                .setContentTextSize(18)
                .setItemVisibleCount(7)
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .setLabel("年", "月", "日", "点", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .isCyclic(true)
                .setTextXOffset(0, 0, 0, 10, -10, 0)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D.toInt())
                .build()
            pvTime?.show()
        }
        // Works like the start picker but checks the picked end against the start label. It tests
        // only that both range days are set and fall on the same day; it does not look at the slot
        // box.
        inflate.endTime.setOnClickListener {
            pvTime = TimePickerBuilder(
                mContext
            ) { date, v -> //选中事件回调
                if (selectedStartCalendar != null && selectedEndCalendar != null) {
                    if (selectedStartCalendar!!.year == selectedEndCalendar!!.year) {
                        if (selectedStartCalendar!!.month == selectedEndCalendar!!.month) {
                            if (selectedStartCalendar!!.day == selectedEndCalendar!!.day) {
                                val startTime =
                                    TimeUtil.getDateByFormat(inflate.startTime.text.toString(), "HH:mm")
                                val endTime = TimeUtil.getDateByFormat(getTime(date, "HH:mm"), "HH:mm")
                                LG.i("startTime " + inflate.startTime.text + "  : ${startTime.time} endTime : ${endTime.time}")
                                if (startTime.time >= endTime.time) {
                                    ToastUtil.showToast("结束时间必须在开始时间之后")
                                    return@TimePickerBuilder
                                }
                            }
                        }
                    }
                }
                inflate.endTime.text = getTime(date, "HH:mm")
            }
                .setLayoutRes(
                    R.layout.dialog_set_time
                ) { v: View ->
                    v.findViewById<RelativeLayout>(R.id.cancel)!!.setOnClickListener {
                        pvTime?.dismiss()
                    }
                    v.findViewById<RelativeLayout>(R.id.sure)!!.setOnClickListener {
                        pvTime?.returnData()
                        pvTime?.dismiss()
                    }
                }.isDialog(true)
                .setContentTextSize(18)
                .setItemVisibleCount(7)
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .setLabel("年", "月", "日", "点", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 10, -10, 0)
                .isCenterLabel(false)
                .isCyclic(true)
                .setDividerColor(0xFF24AD9D.toInt())
                .build()
            pvTime?.show()
        }
        // Both sheets map their items to noticeType 0 to 5. The all-day list uses reminder strings
        // 1 to 6; the timed list uses 1 and 8 to 12. updateNotice must keep the same mapping. Only
        // type 0 clears noticeTime here. The other types get theirs computed on confirm, and the
        // last item opens the custom picker.
        inflate.relatedLayout.setOnClickListener {
            if (inflate.checkAllDay.isChecked) {
                val builder = ActionSheetDialog(mContext).builder()
                builder.setCancelable(true)
                builder.addSheetItem(
                    mContext.getString(
                        R.string.schedule_reminder1
                    ), ActionSheetDialog.SheetItemColor.Black
                ) {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder1)
                    bean.noticeType = 0
                    bean.noticeTime = null
                }
                builder.addSheetItem(
                    mContext.getString(
                        R.string.schedule_reminder2
                    ), ActionSheetDialog.SheetItemColor.Black
                ) {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder2)
                    bean.noticeType = 1
                }
                builder.addSheetItem(
                    mContext.getString(
                        R.string.schedule_reminder3
                    ), ActionSheetDialog.SheetItemColor.Black
                ) {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder3)
                    bean.noticeType = 2
                }
                builder.addSheetItem(
                    mContext.getString(
                        R.string.schedule_reminder4
                    ), ActionSheetDialog.SheetItemColor.Black
                ) {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder4)
                    bean.noticeType = 3
                }
                builder.addSheetItem(
                    mContext.getString(
                        R.string.schedule_reminder5
                    ), ActionSheetDialog.SheetItemColor.Black
                ) {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder5)
                    bean.noticeType = 4
                }
                builder.addSheetItem(
                    mContext.getString(
                        R.string.schedule_reminder6
                    ), ActionSheetDialog.SheetItemColor.Black
                ) {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder6)
                    bean.noticeType = 5
                }
                builder.addSheetItem(
                    mContext.getString(
                        R.string.schedule_reminder13
                    ),
                    ActionSheetDialog.SheetItemColor.Black
                ) {
                    // The custom item sets noticeType 6 only once a custom time is confirmed in
                    // that picker.
                    this.showCustomDialog()
                }
                builder.show()
            } else {
                val builder = ActionSheetDialog(mContext).builder()
                builder.setCancelable(true)
                builder.addSheetItem(
                    mContext.getString(
                        R.string.schedule_reminder1
                    ), ActionSheetDialog.SheetItemColor.Black
                ) {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder1)
                    bean.noticeType = 0
                    bean.noticeTime = null
                }
                builder.addSheetItem(
                    mContext.getString(
                        R.string.schedule_reminder8
                    ), ActionSheetDialog.SheetItemColor.Black
                ) {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder8)
                    bean.noticeType = 1
                }
                builder.addSheetItem(
                    mContext.getString(
                        R.string.schedule_reminder9
                    ), ActionSheetDialog.SheetItemColor.Black
                ) {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder9)
                    bean.noticeType = 2
                }
                builder.addSheetItem(
                    mContext.getString(
                        R.string.schedule_reminder10
                    ), ActionSheetDialog.SheetItemColor.Black
                ) {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder10)
                    bean.noticeType = 3
                }
                builder.addSheetItem(
                    mContext.getString(
                        R.string.schedule_reminder11
                    ), ActionSheetDialog.SheetItemColor.Black
                ) {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder11)
                    bean.noticeType = 4
                }
                builder.addSheetItem(
                    mContext.getString(
                        R.string.schedule_reminder12
                    ), ActionSheetDialog.SheetItemColor.Black
                ) {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder12)
                    bean.noticeType = 5
                }
                builder.addSheetItem(
                    mContext.getString(
                        R.string.schedule_reminder13
                    ),
                    ActionSheetDialog.SheetItemColor.Black
                ) {
                    this.showCustomDialog()
                }
                builder.show()
            }
        }
        // This dialog handles the calendar's range, month, single-select and intercept callbacks
        // itself.
        inflate.calendarView.setOnCalendarRangeSelectListener(this)
        inflate.calendarView.setOnMonthChangeListener(this)
        inflate.calendarView.setOnCalendarSelectListener(this)
        inflate.calendarView.setOnCalendarInterceptListener(this)

        val dialogWindow = this.window
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches do not dismiss the dialog.
        setCancelable(false)
        // The initial month heading comes from curCalendar; onMonthChange uses the same two
        // formats.
        if (SpUtil.getCurrentLanguage(mContext) == "en") {
            val startCal = Calendar.getInstance()
            startCal.set(
                curCalendar.year,
                curCalendar.month - 1,//Calendar期望 0-11月份
                curCalendar.day
            )
            inflate.selectMonth.text = "${TimeUtil.getStringByEnglishFormat(startCal.time, "MMMM yyyy")}  "
        } else {
            inflate.selectMonth.text = "${curCalendar.year}年${curCalendar.month}月"
        }
        // Editing an existing schedule: restore the all-day state, dates, times and mode from the
        // bean.
        if (bean.startDate != null) {
            LG.i("bean.startTime " + bean.startTime)
            if (bean.allDayFlag == 1) {//全天日程
                // Setting the box runs its listener when the state changes, and the listener also
                // calls updateNotice. The visibility lines give the same result when the state was
                // already right.
                inflate.checkAllDay.isChecked = true
                inflate.startTime.visibility = View.GONE
                inflate.endTime.visibility = View.GONE
            } else {
                inflate.checkAllDay.isChecked = false
                inflate.startTime.visibility = View.VISIBLE
                inflate.endTime.visibility = View.VISIBLE
            }
            val startDate = TimeUtil.getDateByFormat(bean.startDate, "yyyy-MM-dd")
            val startCal = Calendar.getInstance()
            startCal.time = startDate
            // When no end time was stored, endDate was saved one day past the last day, so it
            // steps back by one: a stored day 6 becomes day 5.
            var endDate = TimeUtil.getDateByFormat(bean.endDate, "yyyy-MM-dd")
            if (bean.endTime == null) {//结束日期-1
                endDate = TimeUtil.getDateByOffset(endDate, Calendar.DATE, -1)
            }
            val endCal = Calendar.getInstance()
            endCal.time = endDate
            // The calendar scroll needs a 1 to 12 month, so one is added back to java Calendar's
            // MONTH.
            inflate.calendarView.scrollToCalendar(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1, startCal.get(Calendar.DAY_OF_MONTH));

            if (SpUtil.getCurrentLanguage(mContext) == "en") {
                inflate.startDate.text = "${
                    TimeUtil.getStringByEnglishFormat(
                        startCal.time,
                        "d MMMM"
                    )
                } ${getWeek(startCal.get(Calendar.DAY_OF_WEEK) - 1)} "
                inflate.endDate.text = "${
                    TimeUtil.getStringByEnglishFormat(
                        endCal.time,
                        "d MMMM"
                    )
                } ${getWeek(endCal.get(Calendar.DAY_OF_WEEK) - 1)} "
            } else {
                inflate.startDate.text = "${startCal.get(Calendar.MONTH) + 1}月${startCal.get(Calendar.DAY_OF_MONTH)}日 ${getWeek(startCal.get(Calendar.DAY_OF_WEEK) - 1)} "
                inflate.endDate.text = "${endCal.get(Calendar.MONTH) + 1}月${endCal.get(Calendar.DAY_OF_MONTH)}日 ${getWeek(endCal.get(Calendar.DAY_OF_WEEK) - 1)} "
            }
            if (bean.endTime != null) {
                // Stored times are HH:mm:ss. The labels keep the first five characters, HH:mm.
                inflate.endTime.text = bean.endTime!!.substring(0, 5)
            }
            if (bean.startTime != null) {
                inflate.startTime.text = bean.startTime!!.substring(0, 5)
            }

            // The schedule reopens in single mode only when start and end match after the step
            // back and no end time was stored. An entry with an end time always reopens as a
            // range, even on one day, because only range mode saves an end time.
            if (startCal.timeInMillis == endCal.timeInMillis && bean.endTime == null) {//单日
                // Unchecking runs the box's listener when the state changes. It returns early
                // while no day has been picked, so the view setup is repeated here.
                inflate.checkSlot.isChecked = false
                inflate.endLayout.visibility = View.GONE
                inflate.timeLine.visibility = View.GONE

                inflate.calendarView.setSelectDefaultMode()
                inflate.calendarView.setMonthView(CustomMonthView::class.java)
                inflate.calendarView.setWeekView(CustomWeekView::class.java)
                inflate.calendarView.scrollToCalendar(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1, startCal.get(Calendar.DAY_OF_MONTH));

            } else {//时间段
                // Checking the box runs its listener, which copies the start time into the end
                // label. That is why the stored end time is applied again on the next line.
                inflate.checkSlot.isChecked = true
                bean.endTime?.let { inflate.endTime.text = it.substring(0, 5) }
                inflate.endLayout.visibility = View.VISIBLE
                inflate.timeLine.visibility = View.VISIBLE

                inflate.calendarView.setSelectRangeMode()
                inflate.calendarView.setMonthView(CustomRangeMonthView::class.java)
                inflate.calendarView.setWeekView(CustomRangeWeekView::class.java)

                // Marks the restored range in the calendar, with months converted back to 1 to 12.
                inflate.calendarView.setSelectCalendarRange(
                    startCal.get(Calendar.YEAR),
                    startCal.get(Calendar.MONTH) + 1,
                    startCal.get(Calendar.DAY_OF_MONTH),
                    endCal.get(Calendar.YEAR),
                    endCal.get(Calendar.MONTH) + 1,
                    endCal.get(Calendar.DAY_OF_MONTH)
                );
            }
        } else {
            // New schedule: curCalendar's month is already 1 to 12, so it is passed unchanged here
            // and reduced by one for java Calendar below.
            inflate.calendarView.scrollToCalendar(curCalendar.year, curCalendar.month, curCalendar.day);
            if (SpUtil.getCurrentLanguage(mContext) == "en") {
                val calendar = Calendar.getInstance()
                calendar.set(curCalendar.year, curCalendar.month - 1, curCalendar.day)
                inflate.startDate.text = "${
                    TimeUtil.getStringByEnglishFormat(
                        calendar.time,
                        "d MMMM"
                    )
                } ${getWeek(calendar.get(Calendar.DAY_OF_WEEK) - 1)} "
                inflate.endDate.text = "${
                    TimeUtil.getStringByEnglishFormat(
                        calendar.time,
                        "d MMMM"
                    )
                } ${getWeek(calendar.get(Calendar.DAY_OF_WEEK) - 1)} "
            } else {
                val calendar = Calendar.getInstance()
                calendar.set(curCalendar.year, curCalendar.month - 1, curCalendar.day)
                inflate.startDate.text = "${curCalendar.month}月${curCalendar.day}日 ${getWeek(calendar.get(Calendar.DAY_OF_WEEK) - 1)} "
                inflate.endDate.text = "${curCalendar.month}月${curCalendar.day}日 ${getWeek(calendar.get(Calendar.DAY_OF_WEEK) - 1)} "
            }
        }
        // Relabels the reminder to match the final all-day state and the bean's noticeType.
        updateNotice()
    }

    /**
     * Returning false blocks no day. This and the out-of-range callbacks below only log.
     */
    override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar): Boolean {
        LG.i("onCalendarIntercept")
        return false
    }

    override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
        LG.i("onCalendarInterceptClick")
    }

    override fun onCalendarSelectOutOfRange(calendar: com.haibin.calendarview.Calendar) {
        LG.i("onCalendarSelectOutOfRange")
    }

    override fun onSelectOutOfRange(calendar: com.haibin.calendarview.Calendar, isOutOfMinRange: Boolean) {
        LG.i("onSelectOutOfRange")
    }

    /**
     * isEnd false marks a start click. It resets the start, end and single-day fields to that day
     * and shows it in both labels. isEnd true marks the end click. It sets only the end and
     * selectedCalendar and updates the end label.
     */
    override fun onCalendarRangeSelect(calendar: com.haibin.calendarview.Calendar, isEnd: Boolean) {
        LG.i("onCalendarRangeSelect " + calendar)
        if (isEnd) {
            if (SpUtil.getCurrentLanguage(mContext) == "en") {
                val startCal = Calendar.getInstance()
                startCal.set(
                    calendar.year,
                    calendar.month - 1,//Calendar期望 0-11月份
                    calendar.day
                )
                inflate.endDate.text =
                    "${TimeUtil.getStringByEnglishFormat(startCal.time, "d MMMM")} ${getWeek(calendar.week)} "
            } else {
                inflate.endDate.text = "${calendar.month}月${calendar.day}日 ${getWeek(calendar.week)} "
            }
            selectedEndCalendar = calendar
            selectedCalendar = calendar
        } else {
            if (SpUtil.getCurrentLanguage(mContext) == "en") {
                val startCal = Calendar.getInstance()
                startCal.set(
                    calendar.year,
                    calendar.month - 1,//Calendar期望 0-11月份
                    calendar.day
                )
                inflate.startDate.text =
                    "${TimeUtil.getStringByEnglishFormat(startCal.time, "d MMMM")} ${getWeek(calendar.week)} "
                inflate.endDate.text =
                    "${TimeUtil.getStringByEnglishFormat(startCal.time, "d MMMM")} ${getWeek(calendar.week)} "
            } else {
                inflate.startDate.text =
                    "${calendar.month}月${calendar.day}日 ${getWeek(calendar.week)} "
                inflate.endDate.text =
                    "${calendar.month}月${calendar.day}日 ${getWeek(calendar.week)} "
            }

            this.selectedStartCalendar = calendar
            this.selectedEndCalendar = calendar
            this.selectedCalendar = calendar
        }
    }

    /**
     * Refreshes the heading for the shown month. The English form formats the first day of that
     * month as "MMMM yyyy".
     */
    override fun onMonthChange(year: Int, month: Int) {
        if (SpUtil.getCurrentLanguage(mContext) == "en") {
            val startCal = Calendar.getInstance()
            startCal.set(
                year,
                month - 1,//Calendar期望 0-11月份
                1
            )
            inflate.selectMonth.text = "${
                TimeUtil.getStringByEnglishFormat(
                    startCal.time,
                    "MMMM yyyy"
                )
            }  "
        } else {
            inflate.selectMonth.text = "${year}年${month}月"
        }
    }

    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {
        LG.i("onCalendarOutOfRange")
    }

    /**
     * A single-mode click points all three selection fields at the same day, so the confirm and
     * custom-reminder code finds a day in either mode.
     */
    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
        LG.i("onCalendarSelect")
        if (SpUtil.getCurrentLanguage(mContext) == "en") {
            val startCal = Calendar.getInstance()
            startCal.set(
                calendar.year,
                calendar.month - 1,//Calendar期望 0-11月份
                calendar.day
            )
            inflate.startDate.text =
                "${TimeUtil.getStringByEnglishFormat(startCal.time, "d MMMM")} ${getWeek(calendar.week)} "
            inflate.endDate.text =
                "${TimeUtil.getStringByEnglishFormat(startCal.time, "d MMMM")} ${getWeek(calendar.week)} "
        } else {
            inflate.startDate.text =
                "${calendar.month}月${calendar.day}日 ${getWeek(calendar.week)} "
            inflate.endDate.text =
                "${calendar.month}月${calendar.day}日 ${getWeek(calendar.week)} "
        }

        this.selectedCalendar = calendar
        this.selectedStartCalendar = calendar
        this.selectedEndCalendar = calendar
    }

    /**
     * Builds and shows the custom reminder picker. A day must be chosen first, because the
     * reminder is counted back from it. Wheel one holds the offset list, days or weeks depending
     * on the tab. Wheel two holds hours 0 to 23 and wheel three minutes 0 to 59. The code uses the
     * indexes directly as the offset count, the hour and the minute.
     */
    private fun showCustomDialog() {
        if (!inflate.checkSlot.isChecked) {
            if (selectedCalendar == null) {
                ToastUtil.showToast(
                    mContext.getString(R.string.schedule_error1)
                )
                return
            }
        } else {
            if (selectedStartCalendar == null) {
                ToastUtil.showToast(
                    mContext.getString(R.string.schedule_error1)
                )
                return
            }
        }
        // On confirm the reminder is the chosen day at the picked hour and minute, minus options1
        // days or weeks. For example, (2, 9, 30) on the first tab gives 09:30 two days before the
        // start day. It stores noticeType 6 and the formatted time and shows the result in the
        // reminder label. onOptionsSelectChanged repeats this calculation for the preview, so the
        // two must stay in step.
        pvCustomOptions = OptionsPickerBuilder(mContext, { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            val startCal = Calendar.getInstance()

            if (!inflate.checkSlot.isChecked) {
                startCal.set(
                    selectedCalendar!!.year,
                    selectedCalendar!!.month - 1,//Calendar期望 0-11月份
                    selectedCalendar!!.day
                )
            } else {
                startCal.set(
                    selectedStartCalendar!!.year,
                    selectedStartCalendar!!.month - 1,//Calendar期望 0-11月份
                    selectedStartCalendar!!.day
                )
            }
            startCal.set(Calendar.HOUR_OF_DAY, options2)
            startCal.set(Calendar.MINUTE, options3)
            // weekSelect, set by the tab listener, decides whether the offset counts days or
            // weeks.
            if (!weekSelect) {
                startCal.add(Calendar.DATE, -options1)
            } else {
                startCal.add(Calendar.WEEK_OF_YEAR, -options1)
            }
            bean.noticeType = 6
            bean.noticeTime = TimeUtil.getStringByFormat(startCal.time, "yyyy-MM-dd HH:mm:ss")
            if (SpUtil.getCurrentLanguage(mContext) == "en") {
                inflate.relatedTitle.text =
                    TimeUtil.getStringByEnglishFormat(startCal.time, "d MMM,h:mm a") + " reminder"
            } else {
                inflate.relatedTitle.text =
                    TimeUtil.getStringByFormat(startCal.time, "于MM月dd日HH:mm提醒")
            }
        })
            .setLayoutRes(
                R.layout.dialog_set_remind
            ) { v ->
                v.findViewById<RelativeLayout>(R.id.cancel)!!.setOnClickListener {
                    pvCustomOptions?.dismiss()
                }
                v.findViewById<RelativeLayout>(R.id.submit)!!.setOnClickListener {
                    pvCustomOptions?.returnData()
                    pvCustomOptions?.dismiss()
                }
                // Tabs are added from tabTitle and recognised by their text. Switching tabs swaps
                // the first wheel's list, resets the selection to index 0 and records the active
                // list in weekSelect.
                val tabLayout = v.findViewById<TabLayout>(R.id.tab)!!
                for (i in 0 until tabTitle.size) {
                    tabLayout.addTab(tabLayout.newTab().setText(tabTitle[i]))
                }
                // The picker opens on the day list, so weekSelect starts as false to match.
                weekSelect = false
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        LG.i("select " + tab.text)
                        if (tab.text == tabTitle[0]) {
                            pvCustomOptions?.setNPicker(dayArray, hourArray, minuteArray);
                            pvCustomOptions?.setSelectOptions(0);
                            weekSelect = false;
                        } else {
                            pvCustomOptions?.setNPicker(weekArray, hourArray, minuteArray);
                            pvCustomOptions?.setSelectOptions(0);
                            weekSelect = true;
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                    }

                })
                // Preview label that onOptionsSelectChanged updates while the wheels move.
                timeTextView = v.findViewById<TextView>(R.id.showTime)

            }
            .isDialog(true)
            .setContentTextSize(18)
            .setItemVisibleCount(7)
            .setOptionsSelectChangeListener(this)
            .setCyclic(false, true, true)
            .build()
        // The picker opens on the day list at the first offset, hour 00 and minute 00.
        pvCustomOptions?.setNPicker(dayArray, hourArray, minuteArray)
        pvCustomOptions?.setSelectOptions(0, 0, 0)
        pvCustomOptions?.show()
    }

    /**
     * Tab labels. Index 0 is the day tab, which onTabSelected recognises by its text. Filled by
     * setCustomData.
     */
    internal val tabTitle = ArrayList<String>()

    //选项1
    internal val dayArray = ArrayList<String>()

    /**
     * Week offsets. Its first entry is the same string as dayArray's first, and index 0 subtracts
     * nothing in either list.
     */
    internal val weekArray = ArrayList<String>()

    /**
     * 24 zero-padded labels, so an index equals its hour.
     */
    internal val hourArray = ArrayList<String>()

    //选项3
    internal val minuteArray = ArrayList<String>()

    /**
     * Maps 0 to time_week7 and 1 to 6 to time_week1 to time_week6. Any other value falls back to
     * time_week1. Callers pass DAY_OF_WEEK minus one, or the calendar library's week field.
     */
    private fun getWeek(week: Int): String {
        return when (week) {
            0 -> {
                mContext.getString(R.string.time_week7)
            }
            1 -> {
                mContext.getString(R.string.time_week1)
            }
            2 -> {
                mContext.getString(R.string.time_week2)
            }
            3 -> {
                mContext.getString(R.string.time_week3)
            }
            4 -> {
                mContext.getString(R.string.time_week4)
            }
            5 -> {
                mContext.getString(R.string.time_week5)
            }
            6 -> {
                mContext.getString(R.string.time_week6)
            }
            else -> {
                mContext.getString(R.string.time_week1)
            }
        }
    }

    /**
     * Formats with the given pattern in the device's default locale. The pickers pass "HH:mm",
     * which the label checks parse back.
     */
    private fun getTime(date: Date, formatStr: String): String { //可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.time)
        val format = SimpleDateFormat(formatStr)
        return format.format(date)
    }

    /**
     * Appends to the picker lists, so after one call they hold 2 tabs, 8 day offsets, 5 week
     * offsets, 24 hours and 60 minutes.
     */
    private fun setCustomData() {
        tabTitle.add(mContext.getString(R.string.schedule_date_title1))
        tabTitle.add(mContext.getString(R.string.schedule_date_title2))
        dayArray.add(mContext.getString(R.string.schedule_date_title3))
        dayArray.add(mContext.getString(R.string.schedule_date_title4))
        dayArray.add(mContext.getString(R.string.schedule_date_title5))
        dayArray.add(mContext.getString(R.string.schedule_date_title6))
        dayArray.add(mContext.getString(R.string.schedule_date_title7))
        dayArray.add(mContext.getString(R.string.schedule_date_title8))
        dayArray.add(mContext.getString(R.string.schedule_date_title9))
        dayArray.add(mContext.getString(R.string.schedule_date_title10))

        weekArray.add(mContext.getString(R.string.schedule_date_title3))
        weekArray.add(mContext.getString(R.string.schedule_date_title11))
        weekArray.add(mContext.getString(R.string.schedule_date_title12))
        weekArray.add(mContext.getString(R.string.schedule_date_title13))
        weekArray.add(mContext.getString(R.string.schedule_date_title14))

        // Zero-pads to two digits, so 7 becomes "07", followed by the hour unit.
        for (i in 0..23) {
            if (i < 10) {
                hourArray.add("0${i}点")
            } else {
                hourArray.add("${i}点")
            }
        }
        // Minutes are padded the same way, so each index equals its minute.
        for (i in 0..59) {
            if (i < 10)
                minuteArray.add("0${i}分")
            else
                minuteArray.add("${i}分")
        }
    }

    /**
     * The custom picker's preview label, taken from its layout each time that picker is built.
     */
    private var timeTextView: TextView? = null

    /**
     * The most recently built time picker, rebuilt on each tap of a time label and used by its own
     * layout's buttons.
     */
    private var pvTime: TimePickerView? = null
    /**
     * The custom reminder picker. Its layout buttons and tab listener reach it through this field.
     */
    internal var pvCustomOptions: OptionsPickerView<String>? =
        null
    /**
     * True while the week tab is active. It decides whether options1 subtracts days or weeks.
     */
    internal var weekSelect = false

    /**
     * Live preview of the custom reminder while the wheels move. It repeats the confirm
     * calculation but writes only to timeTextView, never to the bean. It reads the chosen day with
     * !!, relying on showCustomDialog having checked that one exists.
     */
    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
        LG.i("options1 : $options1 options2 : $options2 options3 : $options3")
        val startCal = Calendar.getInstance()
        if (!inflate.checkSlot.isChecked) {
            startCal.set(
                selectedCalendar!!.year,
                selectedCalendar!!.month - 1,//Calendar期望 0-11月份
                selectedCalendar!!.day
            )
        } else {
            startCal.set(
                selectedStartCalendar!!.year,
                selectedStartCalendar!!.month - 1,//Calendar期望 0-11月份
                selectedStartCalendar!!.day
            )
        }
        startCal.set(Calendar.HOUR_OF_DAY, options2)
        startCal.set(Calendar.MINUTE, options3)
        if (!weekSelect) {
            startCal.add(Calendar.DATE, -options1)
        } else {
            startCal.add(Calendar.WEEK_OF_YEAR, -options1)
        }
        if (SpUtil.getCurrentLanguage(mContext) == "en") {
            timeTextView?.text =
                TimeUtil.getStringByEnglishFormat(startCal.time, "d MMM,h:mm a") + " reminder"
        } else {
            timeTextView?.text =
                TimeUtil.getStringByFormat(startCal.time, "于MM月dd日HH:mm提醒")
        }
    }

    /**
     * Sets the reminder label from bean.noticeType, using the same list the sheet uses for the
     * current all-day state. Type 6 formats the stored noticeTime instead. Values outside 0 to 6
     * leave the label unchanged.
     */
    private fun updateNotice() {
        if (inflate.checkAllDay.isChecked) {
            when (bean.noticeType) {
                0 -> {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder1)
                }
                1 -> {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder2)
                }
                2 -> {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder3)
                }
                3 -> {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder4)
                }
                4 -> {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder5)
                }
                5 -> {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder6)
                }
                // Custom reminder: shows the stored time in the same two formats the custom picker
                // uses.
                6 -> {//自定义
                    val cal = Calendar.getInstance()
                    cal.time = TimeUtil.getDateByFormat(bean.noticeTime, "yyyy-MM-dd HH:mm:ss")
                    if (SpUtil.getCurrentLanguage(mContext) == "en") {
                        inflate.relatedTitle.text =
                            TimeUtil.getStringByEnglishFormat(cal.time, "d MMM,h:mm a") + " reminder"
                    } else {
                        inflate.relatedTitle.text =
                            TimeUtil.getStringByFormat(cal.time, "于MM月dd日HH:mm提醒")
                    }
                }
            }
        } else {//时间段
            when (bean.noticeType) {
                0 -> {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder1)
                }
                1 -> {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder8)
                }
                2 -> {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder9)
                }
                3 -> {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder10)
                }
                4 -> {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder11)
                }
                5 -> {
                    inflate.relatedTitle.text =
                        mContext.getString(R.string.schedule_reminder12)
                }
                6 -> {//自定义
                    val cal = Calendar.getInstance()
                    cal.time = TimeUtil.getDateByFormat(bean.noticeTime, "yyyy-MM-dd HH:mm:ss")
                    if (SpUtil.getCurrentLanguage(mContext) == "en") {
                        inflate.relatedTitle.text =
                            TimeUtil.getStringByEnglishFormat(cal.time, "d MMM,h:mm a") + " reminder"
                    } else {
                        inflate.relatedTitle.text =
                            TimeUtil.getStringByFormat(cal.time, "于MM月dd日HH:mm提醒")
                    }
                }
            }
        }
    }

    //isDay  是否按天，是按天则时间为08:00  advance 提前多少天  否则提前多少分钟
    private fun getNoticeTime(startDate: String, isDay: Boolean, advance: Int): String {
        // Both branches return yyyy-MM-dd HH:mm:ss. An all-day start with advance 2 gives 08:00:00
        // two days earlier. A timed start of 09:30:00 with advance 1440 gives 09:30:00 the day
        // before.
        val cal = Calendar.getInstance()
        if (isDay) {
            cal.time = TimeUtil.getDateByFormat(startDate, "yyyy-MM-dd")
            cal.set(Calendar.HOUR_OF_DAY, 8)
            cal.set(Calendar.MINUTE, 0)
            // Date arithmetic carries across months and years, so a lead that reaches back past
            // day 1 lands in the previous month.
            cal.add(Calendar.DATE, -advance)
        } else {
            cal.time = TimeUtil.getDateByFormat(startDate, "yyyy-MM-dd HH:mm:ss")
            cal.add(Calendar.MINUTE, -advance)
        }
        return TimeUtil.getStringByFormat(cal.time, "yyyy-MM-dd HH:mm:ss")
    }
}
