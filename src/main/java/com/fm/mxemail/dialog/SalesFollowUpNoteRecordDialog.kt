/*
 * Shows one sales follow-up process node in a bottom sheet where the user either records a
 * follow-up note with a status and date or, when the node state is 1, records a received payment.
 * The host sets a listener, shows the dialog, then calls setParameter or setRefreshItem, which
 * resets the form and chooses the visible views from the node state, permission flags and the
 * previous node. The fields followDate, files, register, payment and taskStatus are shared between
 * setParameter, the pickers and the save handler, which puts them into a parameter map for the
 * listener. Attachments and payment types are pushed in from outside through setNewAddFile and
 * setReceivePaymentType.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.DialogSalesFollowUpRecordBinding
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.SalesFollowUpBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.SalesFollowUpFileAdapter
import com.fm.mxemail.views.bill.adapter.SalesFollowUpNotesRecordAdapter
import com.google.gson.JsonObject
import java.util.Calendar

/**
 * accountMap is keyed by the same ID strings found in chargeCtId; it resolves those IDs to real
 * names and fills the accounts list that the person pickers use.
 */
class SalesFollowUpNoteRecordDialog(context: Context, val accountMap: Map<String, PersonnelBean>) : Dialog(context, R.style.CustomDialog) {
    /**
     * The binding is created lazily on first access, so setParameter can reach views before
     * onCreate installs the binding as content.
     */
    private val inflate by lazy { DialogSalesFollowUpRecordBinding.inflate(layoutInflater) }
    private var mContext: Context = context
    private var adapter: SalesFollowUpNotesRecordAdapter? = null
    private var fileAdapter: SalesFollowUpFileAdapter? = null
    private var pvTime: TimePickerView? = null
    private var data: SalesFollowUpBean.ProcessGroupVoList.TModuleProcessVoList? = null
    /**
     * A value of 1 switches both setParameter and the save handler to payment mode; any other
     * value uses note mode.
     */
    private var nodeState = 2
    /**
     * 0 means no status has been picked yet; the state picker stores position + 1, so values 1 to
     * 4 match the four labels in states.
     */
    private var taskStatus = 0
    private var states = ArrayList<String>()
    /**
     * Formatted with dateFormatYMDHMS, reset to the current time by setParameter and replaced by
     * the time picker; it is sent as followDate or receiptDate.
     */
    private var followDate = ""
    /**
     * Attachments collected through setNewAddFile and cleared by setParameter; the same list
     * object is put into the submit map.
     */
    private var files = ArrayList<FileResponse>()
    /**
     * Filled once in init; the remind dialog and the person chooser both receive this same list.
     */
    private var accounts = ArrayList<PersonnelBean>()
    private var receivePayTypes = ArrayList<JsonObject>()
    /**
     * Registrant ID string for a payment; it defaults to the current user's ctId and is replaced
     * by the ids from the person chooser.
     */
    private var register = ""
    /**
     * Dictionary value picked in the payment-type dialog; it stays blank until a type is chosen
     * and is sent as is.
     */
    private var payment = ""


    interface ClickListenerInterface {
        fun clickOk(params: MutableMap<String, Any>)
        fun clickRemind(params: MutableMap<String, Any>)
        fun clickDeleteRemind(params: MutableMap<String, Any>)
        fun clickFile()
        fun clickReceivePayment(params: MutableMap<String, Any>)
    }

    private var mListener: ClickListenerInterface? = null

    fun setCreateListener(mListener: ClickListenerInterface) {
        this.mListener = mListener
    }

    /**
     * The method first sets a default visibility for every section and then lets the mode,
     * history, deadline and permission blocks override it in order, so moving a block changes
     * which views win. adapter is only created in init, so a node with records needs the dialog to
     * have been shown once before this call.
     */
    fun setParameter(data: SalesFollowUpBean.ProcessGroupVoList.TModuleProcessVoList, previous: Boolean, finState: Int) {
        this.data = data
        nodeState = data.nodeStatus
        inflate.tvTitle.text = data.nodeName
        inflate.etContent.setText("")
        files.clear()
        fileAdapter?.setDataNotify(files, 1)
        followDate = ""
        inflate.tvName.visibility = View.VISIBLE
        inflate.tvNoteTime.visibility = View.VISIBLE
        inflate.rvRecord.visibility = View.VISIBLE
        inflate.viewLine.visibility = View.VISIBLE
        inflate.tvAdd.visibility = View.VISIBLE
        inflate.tvDeadline.visibility = View.GONE
        inflate.rlyAddRecord.visibility = View.GONE
        inflate.llySave.visibility = View.GONE
        inflate.ivNone.visibility = View.GONE
        if (nodeState == 1) {
            inflate.llySave.visibility = View.VISIBLE
            inflate.rlyAddRecord.visibility = View.VISIBLE
            inflate.rvRecord.visibility = View.GONE
            inflate.viewLine.visibility = View.GONE
            inflate.tvAdd.visibility = View.GONE
            inflate.tvProgress.visibility = View.VISIBLE
            inflate.rlyReceivePay.visibility = View.VISIBLE
            inflate.llyState.visibility = View.GONE

            register = ""
            payment = ""

            // A finished task (taskStatus 3) forces 100; otherwise the text is clamped to 0..100,
            // so "150" shows 100%, "-5" shows 0% and a blank value shows 0%.
            val progress = if (data.taskStatus == 3) {
                100
            } else {
                if (!StringUtil.isBlank(data.progress)) {
                    val parsed = data.progress.toInt()
                    when {
                        parsed > 100 -> {
                            100
                        }

                        parsed < 0 -> {
                            0
                        }

                        else -> {
                            parsed
                        }
                    }
                } else {
                    0
                }
            }

            inflate.tvProgress.text = "${progress}%"
            inflate.tvDescribe.text = "收款描述"
            inflate.tvDocumentaryDate.text = "收款日期"

            inflate.etPrice.setText("")
            inflate.etSerialNumber.setText("")
            inflate.tvPayPerson.text = App.getConfig().realName
            inflate.tvPayType.text = "请选择"

            // The current user is preselected as registrant, matching the name placed in
            // tvPayPerson just above.
            register = "${App.getConfig().ctId}"
        } else {
            inflate.tvProgress.visibility = View.GONE
            inflate.rlyReceivePay.visibility = View.GONE
            inflate.llyState.visibility = View.VISIBLE
            inflate.tvDescribe.text = "跟单描述"
            inflate.tvDocumentaryDate.text = "跟单日期"

            // Clearing the status makes the save handler demand a new state choice for each node
            // shown.
            taskStatus = 0
            inflate.tvState.text = "请选择"
        }
        if (!StringUtil.isBlank(data.chargeCtId)) {
            // IDs missing from accountMap are skipped and the trailing comma is cut off, so
            // "a,b,x" with x unknown shows "NameA,NameB"; if no ID matches, the text is empty.
            val list = data.chargeCtId.split(",")
            val account = StringBuilder()

            for (i in list.indices) {
                if (accountMap.containsKey(list[i])) {
                    account.append("${accountMap[list[i]]!!.realName}")
                    account.append(",")
                }
            }
            inflate.tvName.text = if (account.isNotEmpty()) account.substring(0, account.length - 1) else ""
        } else {
            inflate.tvName.text = "未指定负责人"
        }

        //设置截止时间
        inflate.tvNoteTime.setTextColor(Color.parseColor("#666666"))
        if (!StringUtil.isBlank(data.deadline)) {
            // Only the text before the first space is shown, which drops the time part of a full
            // timestamp.
            inflate.tvNoteTime.text = if (data.deadline.contains(" ")) data.deadline.split(" ")[0] else data.deadline

            val del = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, data.deadline)
            // The overdue label and red text appear only when the task is neither status 3 nor 4
            // and the parsed deadline is earlier than now.
            if (data.taskStatus != 3 && data.taskStatus != 4 && del < System.currentTimeMillis()) {
                inflate.tvDeadline.visibility = View.VISIBLE
                inflate.tvNoteTime.setTextColor(Color.parseColor("#FB2248"))
            }
        } else {
            inflate.tvNoteTime.text = "未指定时间"
        }

        // Each call defaults the follow date to now, so a save without opening the picker still
        // has a date.
        followDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS)
        inflate.tvTime.text = followDate
        // With no earlier records the history list is hidden and the add form opens straight away.
        if (!ListUtils.isEmpty(data.operationRecordVoList)) {
            adapter!!.setDataNotify(data.operationRecordVoList)
        } else {
            inflate.viewLine.visibility = View.GONE
            inflate.rvRecord.visibility = View.GONE
            inflate.tvAdd.visibility = View.GONE
            inflate.llySave.visibility = View.VISIBLE
            inflate.rlyAddRecord.visibility = View.VISIBLE
        }
        // Without showDownFlag a toast is shown and every editing view is hidden; if finState is
        // not 1 only the add button is hidden; if finState is 1 and queueFlag is 0, the form is
        // hidden unless the previous node counts as done.
        if (data.showDownFlag) {
            if (finState == 1) {
                if (data.queueFlag == 0) {
                    if (!previous) {
                        inflate.tvAdd.visibility = View.GONE
                        inflate.viewLine.visibility = View.GONE
                        inflate.llySave.visibility = View.GONE
                        inflate.rlyAddRecord.visibility = View.GONE
                    }
                } else {
                    when (data.taskStatus) {
                    }
                }
            } else {
                inflate.tvAdd.visibility = View.GONE
            }
        } else {
            ToastUtil.show(mContext, mContext.getString(R.string.no_operation_permission))
            inflate.tvAdd.visibility = View.GONE
            inflate.viewLine.visibility = View.GONE
            inflate.llySave.visibility = View.GONE
            inflate.rlyAddRecord.visibility = View.GONE
            inflate.llyState.visibility = View.GONE
        }
        // The empty-state image appears only when neither the history list nor the add form is
        // visible.
        if (inflate.rvRecord.visibility == View.GONE && inflate.rlyAddRecord.visibility == View.GONE) {
            inflate.ivNone.visibility = View.VISIBLE
        }
    }

    /**
     * previous is true for the first node, or when the node before it has state 1 or taskStatus 3
     * or 4; the group's finStatus is passed along as finState.
     */
    fun setRefreshItem(data: SalesFollowUpBean.ProcessGroupVoList, insidePosition: Int) {
        val previous: Boolean = if (insidePosition > 0) {
            data.tModuleProcessVoList[insidePosition - 1].nodeStatus == 1
                    || data.tModuleProcessVoList[insidePosition - 1].taskStatus == 3
                    || data.tModuleProcessVoList[insidePosition - 1].taskStatus == 4
        } else {
            true
        }

        val item = data.tModuleProcessVoList[insidePosition]
        setParameter(item, previous, data.finStatus)

        // The 100 ms delay lets the new visibility settle before the sheet scrolls back to the
        // top.
        Handler(Looper.getMainLooper()).postDelayed({
            inflate.scrollView.smoothScrollTo(0, 0, 200)
        }, 100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content has to be set before init, because init configures the window and the views
        // that belong to this binding.
        setContentView(inflate.root)
        init()
        setListener()
    }

    fun init() {
        setCancelable(true)
        window!!.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.animationStyleBottom)
            val wl = it.attributes

            val outMetrics = context.resources.displayMetrics

            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The sheet fills the width and 85% of the screen height, so a 2000 px tall screen
            // gives 1700 px.
            wl.height = (outMetrics.heightPixels * 0.85).toInt()
            it.attributes = wl
        }

        inflate.rvRecord.layoutManager = LinearLayoutManager(context)
        adapter = SalesFollowUpNotesRecordAdapter()
        inflate.rvRecord.adapter = adapter

        inflate.rvFile.layoutManager = LinearLayoutManager(context)
        fileAdapter = SalesFollowUpFileAdapter()
        inflate.rvFile.adapter = fileAdapter

        states = arrayListOf("未开始", "进行中", "已完成", "跳过")

        // The PersonnelBean objects are the map's own values, so clearing their checked flag also
        // affects the entries in accountMap.
        for ((key, value) in accountMap) {
            value.setChecked(false)
            accounts.add(value)
        }
    }

    private fun setListener() {
        inflate.ivCancel.setOnClickListener {
            dismiss()
        }
        // Opens the add form and scrolls to where the add button sat once the layout has updated.
        inflate.tvAdd.setOnClickListener {
            inflate.rlyAddRecord.visibility = View.VISIBLE
            inflate.llySave.visibility = View.VISIBLE
            inflate.tvAdd.visibility = View.GONE

            Handler().postDelayed({
                inflate.scrollView.smoothScrollTo(0, inflate.tvAdd.top, 200)
            }, 100)
        }
        inflate.llyState.setOnClickListener {
            val dialog = MoreListFillDialog(context, states)
            dialog.setCancelable(true)
            dialog.show()
            // Picking the first label gives taskStatus 1 and the fourth gives 4.
            dialog.setCreateListener { position ->
                taskStatus = position + 1

                inflate.tvState.text = states[position]

                dialog.dismiss()
            }
        }

        inflate.llyTime.setOnClickListener {
            // All six columns are enabled, which is the only case in which the picker also writes
            // the chosen time into tvTime.
            initTimeData(true, true, true, true, true, true)
            KeyBoardUtils.hideInput(mContext, inflate.etContent)
        }
        inflate.llyFile.setOnClickListener {
            mListener?.clickFile()
        }
        inflate.sortCancel.setOnClickListener {
            dismiss()
        }
        // Payment mode needs an amount, then calls back and closes; note mode needs a status and a
        // date, then calls back and leaves the dialog open for the host to close.
        inflate.sortOk.setOnClickListener {
            if (nodeState == 1) {
                if (StringUtil.isBlank(inflate.etPrice.text.toString().trim())) {
                    ToastUtil.show(mContext, "请填写收款金额")
                } else {
                    val params = mutableMapOf<String, Any>()
                    params["receiptDesc"] = inflate.etContent.text.toString().trim()
                    params["billId"] = "${data?.masterId}"                                             //业务线信息ID
                    params["receiptDate"] = followDate                                                 //收款日期
                    params["register"] = register                                                      //登记人
                    params["payment"] = payment                                                        //收款方式字典值
                    params["proceeds"] = inflate.etPrice.text.toString().trim()                        //收款金额
                    params["bankAccount"] = inflate.etSerialNumber.text.toString().trim()              //银行账号
                    params["affixList"] = files

                    mListener?.clickReceivePayment(params)
                    dismiss()
                }
            } else {
                if (taskStatus == 0) {
                    ToastUtil.show(mContext, "请选择当前状态")
                } else if (StringUtil.isBlank(followDate)) {
                    ToastUtil.show(mContext, "请选择跟单时间")
                } else {
                    val content = inflate.etContent.text.toString().trim()

                    val params = mutableMapOf<String, Any>()
                    params["followDesc"] = content
                    params["keyId"] = "${data?.keyId}"
                    params["followDate"] = followDate
                    params["taskStatus"] = taskStatus
                    params["attachmentFiles"] = files
                    params["cId"] = "${App.getConfig().cid}"

                    mListener?.clickOk(params)
                }
            }
        }

        inflate.ivRemind.setOnClickListener {
            val dialog = SalesFollowUpNoteRemindDialog(mContext, accounts, accountMap)
            dialog.show()

            // The remind dialog receives the current node only when setParameter has already
            // stored one.
            if (data != null) {
                dialog.setParameter(data!!)
            }

            dialog.setCreateListener(object : SalesFollowUpNoteRemindDialog.ClickListenerInterface {
                override fun clickOk(params: MutableMap<String, Any?>) {
                    // The map is forwarded unchanged; only its declared value type differs from
                    // the listener's.
                    mListener?.clickRemind(params as MutableMap<String, Any>)
                }

                override fun clickDeleteRemind(params: MutableMap<String, Any?>) {
                    mListener?.clickDeleteRemind(params as MutableMap<String, Any>)
                }
            })
        }

        inflate.llyPayPerson.setOnClickListener {
            val dialog = ChoicePersonalDialog(mContext, accounts, 0, "选择核销人")
            dialog.show()

            dialog.setCreateListener(object : ChoicePersonalDialog.ClickListenerInterface {
                // ids replaces the default registrant, and names replaces the name shown.
                override fun clickOk(ids: String, names: String) {
                    inflate.tvPayPerson.text = names
                    register = ids
                }
            })
        }

        inflate.llyPayType.setOnClickListener {
            val dialog = CustomNewAddSearchDialog(mContext)
            dialog.setCancelable(true)
            dialog.show()

            // The payment-type objects are shown by their cn_name and keyed by
            // dictionary_value_id; the second callback value becomes payment.
            dialog.setParameter(receivePayTypes, "dictionary_value_id", "cn_name", "收款方式", "", 1, 0)

            dialog.setCreateListener { item, payment, id ->
                inflate.tvPayType.text = item
                this.payment = payment
            }
        }

    }

    /**
     * A new picker is built on each call, starting at the current day and limited to a fixed
     * range; on confirm it formats the date with dateFormatYMDHMS in the Shanghai time zone.
     */
    private fun initTimeData(timeY: Boolean, timeM: Boolean, timeD: Boolean, timeH: Boolean, timeMin: Boolean, timeS: Boolean) {
        val selectedDate = Calendar.getInstance()
        selectedDate.time = TimeUtil.getDateByFormat(TimeUtil.getCurrentDay2(), TimeUtil.dateFormatYMDHMS)
        val startDate = Calendar.getInstance()
        startDate.set(2018, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2030, 11, 30)

        pvTime =
            TimePickerBuilder(mContext) { date, v ->
                val c = TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date.time)

                // The label changes only when every column is enabled, but followDate is updated
                // for any selection.
                if (timeY && timeM && timeD && timeH && timeMin && timeS) {
                    inflate.tvTime.text = c
                }

                followDate = c
            }.setTimeSelectChangeListener { date -> Log.e("qsd", "pvTime" + " onTimeSelectChanged:" + date.time) }
                .setType(booleanArrayOf(timeY, timeM, timeD, timeH, timeMin, timeS)).setLabel("", "", "", "", "", "")//最后一个默认为秒
                .isCenterLabel(true)
                .setCancelText(mContext.resources.getString(R.string.cancel)).setSubmitText(mContext.resources.getString(R.string.sure)).setSubCalSize(14).setItemVisibleCount(7)
                .setLineSpacingMultiplier(1.3f).setDividerColor(Color.DKGRAY).setSubmitColor(Color.RED).setCancelColor(Color.parseColor("#303133"))
                .setContentTextSize(21).setDate(selectedDate).setRangDate(startDate, endDate).setDecorView(null).isDialog(true).build()

        // The picker's container is stretched to full width and pinned to the bottom so it matches
        // this sheet.
        val mDialogPvTime = pvTime?.dialogContainerLayout
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        params.leftMargin = 0
        params.rightMargin = 0
        mDialogPvTime?.layoutParams = params

        pvTime?.dialog?.window?.setGravity(Gravity.BOTTOM)
        pvTime?.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        pvTime?.show()
    }

    //新增附件
    fun setNewAddFile(file: ArrayList<FileResponse>) {
        // Files are appended, so repeated calls add up until the next setParameter clears them.
        files.addAll(file)
        fileAdapter?.setDataNotify(files, 1)
    }

    fun setReceivePaymentType(lists: ArrayList<JsonObject>) {
        // The list is stored by reference and read the next time the payment-type dialog opens.
        receivePayTypes = lists
    }
}
