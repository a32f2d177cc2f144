/*
 * Shows a bottom-anchored, full-width picker for a year, a quarter or a month, with three tabs
 * that change `state`. The year wheel is always shown, and `setRadioBg` shows at most one of the
 * quarter and month wheels. Wheel listeners keep `selectYear`, `selectQuarter` and `selectMonth`
 * up to date. Confirm closes the dialog and passes one of them to `clickOk`, chosen by `state`. A
 * listener has to be set with `setCreateListener` before confirm, or nothing is reported.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogBriefingDatePickerBinding
import java.util.GregorianCalendar

class BriefingDatePickerDialog(context: Context) : Dialog(context, R.style.CustomDialog) {
    private val inflate: DialogBriefingDatePickerBinding by lazy {
        DialogBriefingDatePickerBinding.inflate(layoutInflater)
    }

    private var quarters = arrayListOf("一季度", "二季度", "三季度", "四季度")
    private var selectYear = 0 //选中年份
    private var selectQuarter = 0 //选中季度
    private var selectMonth = 0 //选中月份
    /**
     * `state` decides which selection confirm reports; it starts at 0, matching the year tab
     * highlighted in `setupWheelData`.
     */
    private var state = 0 //0 年 1季度 2月

    private var mListener: ClickListenerInterface? = null

    fun setCreateListener(mListener: ClickListenerInterface?) {
        this.mListener = mListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        init()
        setListener()
    }

    /**
     * Runs from `onCreate`, after the content view is set, so `window` and the bound wheels exist.
     */
    fun init() {
        setCancelable(true)
        val window = window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.CustomDialog)
        val lp = window.attributes
        val d = context.resources.displayMetrics // 获取屏幕密度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        setupWheelData()
    }

    /**
     * Starts every wheel at today. For May, currentM = 5 and currentQ = (5 + 2) / 3 = 2, so the
     * second quarter label is selected, selectQuarter = 1 and selectMonth = 4.
     */
    private fun setupWheelData() {
        val calendar = GregorianCalendar()
        val currentY = calendar[GregorianCalendar.YEAR]
        val currentM = calendar[GregorianCalendar.MONTH] + 1
        val currentQ = (currentM + 2) / 3
        val years: ArrayList<String> = ArrayList()
        // The year list is fixed to 2018 through 2030, and the current year is selected by its
        // label.
        for (i in 2018..2030) {
            years.add(i.toString())
        }
        inflate.yearWheel.setData(years)
        inflate.yearWheel.setSelectedYear(currentY.toString()) //滚动到当前年
        selectYear = currentY
        inflate.quarterWheel.setData(quarters)
        // Quarter labels are indexed from zero, hence currentQ - 1.
        inflate.quarterWheel.setSelectedYear(quarters[currentQ - 1]) //滚动到当前季度
        selectQuarter = currentQ - 1
        val months: ArrayList<String> = ArrayList()
        for (i in 1..12) {
            months.add(i.toString() + "月")
        }
        inflate.monthWheel.setData(months)
        inflate.monthWheel.setSelectedYear("${currentM}月") //滚动到当前月
        selectMonth = currentM - 1
        setRadioBg(true, false, false)
    }

    private fun setListener() {
        inflate.tvCancel.setOnClickListener { dismiss() }
        // Closes before reporting, so a listener that opens another dialog does not stack it on
        // this one.
        inflate.tvSure.setOnClickListener {
            dismiss()
            when (state) {
                // The year is reported as the full number (for example 2024), while quarter and
                // month are reported as zero-based values (0–3 and 0–11).
                0 -> if (mListener != null) mListener!!.clickOk(selectYear, state)
                1 -> if (mListener != null) mListener!!.clickOk(selectQuarter, state)
                else -> if (mListener != null) mListener!!.clickOk(selectMonth, state)
            }
        }
        // The year label is parsed back to an int, so year labels must stay plain numbers.
        inflate.yearWheel.setOnYearSelectedListener { year, id -> selectYear = year.toInt() }
        // Quarter and month keep the listener's `id`, matching the zero-based values set at start.
        inflate.quarterWheel.setOnYearSelectedListener { year, id -> selectQuarter = id }
        inflate.monthWheel.setOnYearSelectedListener { year, id -> selectMonth = id }
        inflate.tvYear.setOnClickListener {
            state = 0
            setRadioBg(true, false, false)
        }
        inflate.tvQuarter.setOnClickListener {
            state = 1
            setRadioBg(false, true, false)
        }
        inflate.tvMonth.setOnClickListener {
            state = 2
            setRadioBg(false, false, true)
        }
    }

    /**
     * Highlights the active tab in red with the others in grey, and shows only the wheel for that
     * tab; the year wheel is never hidden here.
     */
    private fun setRadioBg(yearState: Boolean, quarterState: Boolean, monthState: Boolean) {
        inflate.tvYear.setBackgroundResource(if (yearState) R.drawable.shape_solid_red6 else R.drawable.shape_solid_grey5)
        inflate.tvYear.setTextColor(Color.parseColor(if (yearState) "#FB2248" else "#111111"))
        inflate.tvQuarter.setBackgroundResource(if (quarterState) R.drawable.shape_solid_red6 else R.drawable.shape_solid_grey5)
        inflate.tvQuarter.setTextColor(Color.parseColor(if (quarterState) "#FB2248" else "#111111"))
        inflate.tvMonth.setBackgroundResource(if (monthState) R.drawable.shape_solid_red6 else R.drawable.shape_solid_grey5)
        inflate.tvMonth.setTextColor(Color.parseColor(if (monthState) "#FB2248" else "#111111"))
        inflate.quarterWheel.visibility = if (quarterState) View.VISIBLE else View.GONE
        inflate.monthWheel.visibility = if (monthState) View.VISIBLE else View.GONE
    }

    /**
     * `clickOk` gets a year number when `state` is 0, a quarter value when it is 1, and a month
     * value otherwise.
     */
    interface ClickListenerInterface {
        /**
         * 确认点击请求
         *
         * @param content 选中的内容
         * @param state 0 年 1季度 2月
         */
        fun clickOk(content: Int, state: Int)
    }
}
