/*
 * Collects a closing status, a date-time and a description for a sales follow-up record, and hands
 * them back as a parameter map. The caller supplies the record with setParameter and the receiver
 * with setCreateListener. setParameter may run before show, because the binding is created lazily
 * on first access. onCreate sizes the window and fills in defaults. The state row and the time row
 * each open a picker that overwrites finStatus or finDate, and Save packs the current values,
 * passes them to the listener and dismisses.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.DialogSalesFollowUpNoteFinishBinding
import com.fm.mxemail.model.bean.SalesFollowUpBean
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.TimeUtil
import java.util.Calendar

class SalesFollowUpNoteFinishDialog(context: Context) : Dialog(context, R.style.CustomDialog) {
    private val inflate by lazy { DialogSalesFollowUpNoteFinishBinding.inflate(layoutInflater) }
    private var mListener: ClickListenerInterface? = null
    private var mContext: Context = context
    /**
     * Starts at 2 so it agrees with the default label "订单结案" set in init.
     */
    private var finStatus = 2 //结案状态:2-订单结案, 1-进行中,-1-订单取消
    private var pvTime: TimePickerView? = null
    /**
     * The index order must match the mapping in clickOK: index 0 gives 2, index 1 gives 1 and
     * index 2 gives -1.
     */
    private var states = ArrayList<String>()
    /**
     * Kept as text in TimeUtil.dateFormatYMDHMS and sent unchanged in the save map.
     */
    private var finDate = ""
    private var data: SalesFollowUpBean.ProcessGroupVoList? = null


    interface ClickListenerInterface {
        fun clickOk(params: MutableMap<String, Any>)
    }

    fun setCreateListener(listener: ClickListenerInterface?) {
        this.mListener = listener
    }

    /**
     * Only the bill code is shown, while masterId is read later on Save.
     */
    fun setParameter(data: SalesFollowUpBean.ProcessGroupVoList) {
        this.data = data
        inflate.tvCode.text = data.nodeBillVo.billCode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        init()
        setListener()
    }

    fun init() {
        setCancelable(true)
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.animationStyleBottom)
            val lp = attributes
            val dm = context?.resources?.displayMetrics
            // Takes 80% of the screen height, so a 2000px display gives a 1600px dialog.
            lp.height = (dm!!.heightPixels * 0.8).toInt()
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
        }
        states = arrayListOf("订单结案", "进行中", "订单取消")
        inflate.tvState.text = "订单结案"
        finDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS)
        inflate.tvTime.text = finDate
    }

    private fun setListener() {
        inflate.ivCancel.setOnClickListener {
            this@SalesFollowUpNoteFinishDialog.dismiss()
        }

        inflate.llyState.setOnClickListener {
            val dialog =
                MoreListFillDialog(this@SalesFollowUpNoteFinishDialog.context, this@SalesFollowUpNoteFinishDialog.states)
            dialog.setCancelable(true)
            dialog.show()
            dialog.setCreateListener(object : MoreListFillDialog.ClickListenerInterface {
                override fun clickOK(code: Int) {
                    // Any index other than 0 or 1 falls to -1, so picking the third entry (code 2)
                    // records an order cancellation.
                    finStatus = when (code) {
                        0 -> 2
                        1 -> 1
                        else -> -1
                    }
                    // Assumes code is a valid index into states.
                    inflate.tvState.text = states[code]
                    dialog.dismiss()
                }
            })
        }

        inflate.llyTime.setOnClickListener {
            initTimeData(true, true, true, true, true, true)
            // Hides the soft keyboard opened by the description field so it does not cover the
            // picker.
            KeyBoardUtils.hideInput(this@SalesFollowUpNoteFinishDialog.mContext, inflate.etContent)
        }

        inflate.tvSave.setOnClickListener {
            // Whitespace is trimmed, and an empty description is still sent.
            val finDesc = inflate.etContent.text.toString().trim()
            val masterId = data?.masterId
            val params = mutableMapOf<String, Any>()

            params["finDesc"] = finDesc
            // masterId is stored as a string, so a missing record yields the text "null".
            params["masterId"] = masterId.toString()
            params["finDate"] = finDate
            params["finStatus"] = finStatus
            params["cId"] = App.config.cid.toString()

            // The listener is optional, and the dialog closes whether or not one is set.
            mListener?.clickOk(params)

            this@SalesFollowUpNoteFinishDialog.dismiss()
        }
    }

    /**
     * The six flags choose which wheels appear: year, month, day, hour, minute and second.
     */
    private fun initTimeData(
        timeY: Boolean, timeM: Boolean, timeD: Boolean, timeH: Boolean, timeMin: Boolean, timeS: Boolean
    ) { //控制时间范围
        val calendar = Calendar.getInstance()
        // Opens the wheels at the current moment by formatting it and parsing it back into a Date.
        calendar.time = TimeUtil.getDateByFormat(TimeUtil.getCurrentDay2(), TimeUtil.dateFormatYMDHMS)
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so the range runs from 1 January 2018 to 30 December
        // 2030.
        startDate.set(2018, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2030, 11, 30)
        // A new picker is built on every tap, replacing the previous pvTime.
        pvTime = TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
            val time = TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date.time)
            // The label changes only when all six wheels are shown, but finDate is updated either
            // way.
            if (timeY && timeM && timeD && timeH && timeMin && timeS) {
                inflate.tvTime.text = time
            }
            finDate = time
        }).setTimeSelectChangeListener { date ->
            Log.e(
                "qsd",
                "pvTime onTimeSelectChanged:" + date.time
            )
        }
            .setType(booleanArrayOf(timeY, timeM, timeD, timeH, timeMin, timeS))
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(true) //是否居中显示
            .setCancelText(mContext.resources.getString(R.string.cancel)) //取消按钮文字
            .setSubmitText(mContext.resources.getString(R.string.sure)) //确认按钮文字
            .setSubCalSize(14) //确定取消按钮大小
            .setItemVisibleCount(7) //设置滚轮可见条目
            .setLineSpacingMultiplier(1.3f) //设置分割线的间距
            .setDividerColor(Color.DKGRAY) //设置分割线颜色
            .setSubmitColor(Color.RED) //确定按钮文字颜色
            .setCancelColor(Color.parseColor("#303133")) //取消按钮文字颜色
            .setContentTextSize(21) //滚轮文字大小
            .setDate(calendar)
            .setRangDate(startDate, endDate) //起始终止年月日设定
            .setDecorView(null)
            .isDialog(true) //是否显示为对话框样式
            .build()

        // Lays the picker across the full width and anchors it at the bottom, matching this
        // dialog.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        pvTime?.dialogContainerLayout?.layoutParams = params
        pvTime?.dialog?.window?.setGravity(Gravity.BOTTOM)
        pvTime?.dialog?.window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        pvTime?.show()
    }


}
