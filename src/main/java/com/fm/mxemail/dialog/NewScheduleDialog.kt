/*
 * Shows a dialog for creating or editing one schedule entry held in bean. update wires the views,
 * fills them from the bean through updateScheduleData and registers with EventBus; dismiss
 * unregisters. Pickers report back in two ways: listener callbacks for the date and the recording,
 * and EventBus events for participants and related content. Each handler writes into the same bean
 * and then redraws the views it affects. A finished recording passes through getOssToken,
 * getOssTokenSuccess and uploadImage before its URL lands in bean.audio, and saving checks the
 * bean, hands it to ScheduleSaveListener and closes the dialog.
 */
package com.fm.mxemail.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.AboveInputMethodDialog
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.DialogNewScheduleBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.ParticipantBean
import com.fm.mxemail.model.bean.ScheduleBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.main.contract.UploadAwsFileContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadAwsFilePresenter
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.fm.mxemail.views.workbench.activity.ContentSelectActivity
import com.fm.mxemail.views.workbench.activity.SchedulePersonnelActivity
import com.fm.mxemail.views.workbench.adapter.ParticipantListAdapter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.haibin.calendarview.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The dialog edits bean in place, and the same object is passed to ScheduleSelectDateDialog.
 * curCalendar supplies the day used whenever the bean has no start date, with a 1-based month, as
 * the month - 1 conversions below show.
 */
class NewScheduleDialog(context: Context, var bean: ScheduleBean, var curCalendar: Calendar, var listener: ScheduleSaveListener) : AboveInputMethodDialog(context), ScheduleSelectDateDialog.OnScheduleDateSelectedListener,
    ScheduleRecordingDialog.OnSoundFinishListener, DefaultContract.View, UploadFileContract.View, UploadAwsFileContract.View {

    /**
     * Used to resolve strings and system services and to start activities; the permission request
     * casts it to Activity.
     */
    private var mContext: Context = context
    /**
     * Assigned in getContextView and read by every other method, so getContextView must run before
     * update or any handler.
     */
    private lateinit var inflate: DialogNewScheduleBinding
    /**
     * Shows bean.participant in a horizontal list; setDataNotify is called again after each change
     * to that list.
     */
    private var adapter = ParticipantListAdapter()

    /**
     * Receives the bean once it passes the checks in the save handler, just before the dialog
     * closes.
     */
    interface ScheduleSaveListener {
        fun saveSchedule(bean: ScheduleBean)
    }

    /**
     * Sends the customer search in update; its replies come back to onSuccess or showErrorMsg.
     */
    val defaultPresenter = DefaultPresenter(this)
    /**
     * Fetches the storage token and uploads the recording; replies arrive in getOssTokenSuccess
     * and uploadImageSuccess.
     */
    private val uploadFilePresenter = UploadFilePresenter(this)
    private val uploadAwsFilePresenter = UploadAwsFilePresenter(this)

    /**
     * Inflates the binding and keeps it in inflate for the rest of the class.
     */
    override fun getContextView(): View {
        inflate = DialogNewScheduleBinding.inflate(LayoutInflater.from(context))
        return inflate.root
    }

    /**
     * Hands the to-do input box to the base dialog.
     */
    override fun getEditText(): EditText {
        return inflate.edit
    }

    /**
     * Sets up the whole dialog. The registration check matters because EventBus throws when the
     * same subscriber registers twice, which would happen if update ran again before dismiss.
     */
    override fun update() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // For a saved schedule linked to one of these four modules, the customer name is looked up
        // again. The search asks for up to 50 records of that module for relatedCustId, newest
        // createDate first, and onSuccess takes the first hit.
        if (bean.scheduleId != "") {
            when (bean.relatedModule) {
                "BF003", "SC001", "SC002", "SC017" -> {
                    var param = mutableMapOf<String, Any>()
                    param["from"] = 0
                    param["size"] = 50
                    param["order"] = "desc"
                    param["searchType"] = "list"
                    param["sort"] = "createDate"
                    // relatedModule cannot be null here because the when branch only matches these
                    // string literals.
                    param["moduleCode"] = bean.relatedModule!!
                    param["custId"] = bean.relatedCustId
                    defaultPresenter.postRequestObjectAsBody(1, param, HttpManager.URLRequestObjectAsBodyKey.structSearch)
                }
            }
        }

        updateScheduleData()

        inflate.close.setOnClickListener {
            dismiss()
        }

        // Save handler: the checks run in a fixed order, and only the message for the first
        // failing one is shown.
        inflate.save.setOnClickListener {
            // With no date chosen, the schedule becomes an all-day entry for curCalendar's day,
            // ending on the next day. day + 1 rolls over through the lenient java.util.Calendar,
            // so day 31 of month 1 ends on day 1 of month 2. These defaults stay in the bean even
            // if a check below fails.
            if (bean.startDate == null) {
                bean.allDayFlag = 1
                var startCalendar = java.util.Calendar.getInstance()
                var endCalendar = java.util.Calendar.getInstance()
                startCalendar.set(curCalendar.year, curCalendar.month - 1, curCalendar.day)
                endCalendar.set(curCalendar.year, curCalendar.month - 1, curCalendar.day + 1)
                bean.startDate = TimeUtil.getStringByFormat(startCalendar.time, "yyyy-MM-dd")
                bean.endDate = TimeUtil.getStringByFormat(endCalendar.time, "yyyy-MM-dd")
            }

            // Rejects an empty to-do, an empty participant list, and a related module with no
            // chosen record. billCode is filled only by a ContentSelectEvent or by the bean passed
            // in, and relationShow clears it whenever the module changes.
            if (inflate.edit.text.isEmpty()) {
                ToastUtil.showToast(mContext.getString(R.string.schedule_error2))
            } else if ((bean.participant?.size ?: 0) <= 0) {
                ToastUtil.showToast(mContext.getString(R.string.schedule_error3))
            } else if (!bean.relatedModule.isNullOrBlank() && bean.billCode.isNullOrBlank()) {
                ToastUtil.showToast(mContext.getString(R.string.schedule_error5))
            } else {
                // The typed text reaches the bean only here and in the date and reminder handlers.
                bean.toDo = inflate.edit.text.toString()
                listener.saveSchedule(bean)
                dismiss()
            }
        }

        // Records only when every permission is already granted; otherwise initPermission starts
        // the request and the user must tap again. The keyboard is closed before the recording
        // dialog opens, and its result arrives in onFinish.
        inflate.voice.setOnClickListener {
            if (initPermission()) {
                var imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(inflate.edit.windowToken, 0)
                ScheduleRecordingDialog(mContext, this).show()
            } else {
                ToastUtil.showToast(mContext.getString(R.string.toast_show13))
            }
        }

        inflate.showMoon.setOnClickListener {
            bean.toDo = inflate.edit.text.toString()
            var dialog = ScheduleSelectDateDialog(mContext, bean, curCalendar)
            dialog.setOnScheduleDateSelectedListener(this)
            dialog.show()
        }

        inflate.time.setOnClickListener {
            bean.toDo = inflate.edit.text.toString()
            var dialog = ScheduleSelectDateDialog(mContext, bean, curCalendar)
            dialog.setOnScheduleDateSelectedListener(this)
            dialog.show()
        }

        // The people chosen there come back as a SchedulePersonnelEvent, handled in
        // onEventMainThread below.
        inflate.participantsLayout.setOnClickListener {
            val intent = Intent(mContext, SchedulePersonnelActivity::class.java)
            mContext.startActivity(intent)
        }

        inflate.relatedLayout.setOnClickListener {
            relationShow()
        }

        inflate.relation.setOnClickListener {
            relationShow()
        }

        // Index 0 asks the picker for the customer row and 1 for the content row. Nothing opens
        // while no module is chosen, and the pick returns as a ContentSelectEvent.
        inflate.customerLayout.setOnClickListener {
            bean.relatedModule?.let { it1 -> showContentSelectActivity(it1, 0) }
        }

        inflate.contentLayout.setOnClickListener {
            bean.relatedModule?.let { it1 -> showContentSelectActivity(it1, 1) }
        }

        var manager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        inflate.recycler.layoutManager = manager
        inflate.recycler.adapter = adapter

        // A missing or empty participant list is seeded with the current user, whose ctid comes
        // from the app config, so the participant check in the save handler passes by default.
        if (bean.participant == null) {
            bean.participant = ArrayList()
        }
        if (bean.participant!!.size <= 0) {
            var myself = ParticipantBean()
            myself.ctid = App.getConfig().ctId.toString()
            myself.realname = mContext.getString(R.string.schedule_myself)
            bean.participant!!.add(myself)
        }
        adapter.setDataNotify(bean.participant!!)
        // View.setOnScrollChangeListener needs API 23, so on older versions scrolling leaves the
        // keyboard open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            inflate.scroll.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                var imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(inflate.edit.windowToken, 0)
                }
            }
        }
    }

    private fun updateScheduleData() {
        if (bean.startDate != null) {
            var startDate = TimeUtil.getDateByFormat(bean.startDate, "yyyy-MM-dd")
            var endDate = TimeUtil.getDateByFormat(bean.endDate, "yyyy-MM-dd")

            // Without an end time, the stored end date is treated as exclusive and moved back one
            // day for display. An all-day entry from day 5 to day 6 then shows day 5 alone, and
            // one from day 5 to day 8 shows day 5 - day 7.
            if (bean.endTime == null) {
                endDate = TimeUtil.getDateByOffset(endDate, java.util.Calendar.DATE, -1)
            }

            // Single-day and multi-day spans are told apart by comparing full year, month and day
            // strings, so the same day in two different years still shows as a range.
            if (TimeUtil.getStringByFormat(startDate, "yyyy年MM月dd日") == TimeUtil.getStringByFormat(endDate, "yyyy年MM月dd日")) {
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    inflate.showMoon.text = TimeUtil.getStringByEnglishFormat(startDate, "d MMMM")
                } else {
                    inflate.showMoon.text = TimeUtil.getStringByFormat(startDate, "MM月dd日")
                }
            } else {
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    inflate.showMoon.text = TimeUtil.getStringByEnglishFormat(startDate, "d MMMM") + " - " + TimeUtil.getStringByEnglishFormat(endDate, "d MMMM")
                } else {
                    inflate.showMoon.text = TimeUtil.getStringByFormat(startDate, "MM月dd日") + " - " + TimeUtil.getStringByFormat(endDate, "MM月dd日")
                }
            }
        } else {
            // Without a start date, the label shows curCalendar's day. The non-English text is
            // built directly from the 1-based month and day rather than through TimeUtil.
            var startCalendar = java.util.Calendar.getInstance()
            startCalendar.set(curCalendar.year, curCalendar.month - 1, curCalendar.day)
            if (SpUtil.getCurrentLanguage(mContext) == "en") {
                inflate.showMoon.text = TimeUtil.getStringByEnglishFormat(startCalendar.time, "d MMMM")
            } else {
                inflate.showMoon.text = curCalendar.month.toString() + "月" + curCalendar.day.toString() + "日 "
            }
        }
        inflate.edit.setText(bean.toDo)
        // Types 0 to 5 pick fixed strings, and types 1 to 5 each have one string for all-day
        // entries and another for timed ones. Type 6 formats noticeTime, parsed as yyyy-MM-dd
        // HH:mm:ss, and any other value falls to schedule_reminder7.
        inflate.time.text = when (bean.noticeType) {
            0 -> mContext.getString(R.string.schedule_reminder1)
            1 -> {
                if (bean.allDayFlag == 1) {
                    mContext.getString(R.string.schedule_reminder2)
                } else {
                    mContext.getString(R.string.schedule_reminder8)
                }
            }
            2 -> {
                if (bean.allDayFlag == 1) {
                    mContext.getString(R.string.schedule_reminder3)
                } else {
                    mContext.getString(R.string.schedule_reminder9)
                }
            }
            3 -> {
                if (bean.allDayFlag == 1) {
                    mContext.getString(R.string.schedule_reminder4)
                } else {
                    mContext.getString(R.string.schedule_reminder10)
                }
            }
            4 -> {
                if (bean.allDayFlag == 1) {
                    mContext.getString(R.string.schedule_reminder5)
                } else {
                    mContext.getString(R.string.schedule_reminder11)
                }
            }
            5 -> {
                if (bean.allDayFlag == 1) {
                    mContext.getString(R.string.schedule_reminder6)
                } else {
                    mContext.getString(R.string.schedule_reminder12)
                }
            }
            6 -> {
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    TimeUtil.getStringByEnglishFormat(TimeUtil.getDateByFormat(bean.noticeTime, "yyyy-MM-dd HH:mm:ss"), "d MMM,h:mm a") + " reminder"
                } else {
                    TimeUtil.getStringByFormat(TimeUtil.getDateByFormat(bean.noticeTime, "yyyy-MM-dd HH:mm:ss"), "MM月dd日HH:mm提醒")
                }
            }
            else -> mContext.getString(R.string.schedule_reminder7)
        }

        // An empty module string is set to null, so the ?.let guards on the picker rows skip it
        // and the save check treats the schedule as unlinked.
        if (bean.relatedModule.isNullOrEmpty()) {
            bean.relatedModule = null
            inflate.relation.visibility = View.VISIBLE
            inflate.relatedLayout.visibility = View.GONE
            inflate.customerLayout.visibility = View.GONE
            inflate.contentLayout.visibility = View.GONE
        } else {
            // Base layout for a linked module: the content row is shown and the customer row
            // hidden, and the when below adjusts it per module. Unlisted modules keep this layout
            // and leave relatedText and contentTitle as they were. This table must stay in step
            // with the one in relationShow.
            inflate.relation.visibility = View.GONE
            inflate.relatedLayout.visibility = View.VISIBLE
            inflate.customerLayout.visibility = View.GONE
            inflate.contentLayout.visibility = View.VISIBLE
            inflate.contentText.text = bean.billCode
            inflate.customerText.text = bean.relatedCustName

            when (bean.relatedModule) {
                "BF001" -> {
                    // BF001 shows billCode in the customer row and hides the content row.
                    inflate.customerText.text = bean.billCode
                    inflate.customerLayout.visibility = View.VISIBLE
                    inflate.contentLayout.visibility = View.GONE
                }
                "BF003" -> {
                    inflate.relatedText.text = mContext.getString(R.string.schedule_content_type4)
                    inflate.customerLayout.visibility = View.VISIBLE
                    inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type4)
                }
                "BF007" -> {
                    inflate.relatedText.text = mContext.getString(R.string.schedule_content_type5)
                    inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type5)
                }
                "PS003" -> {
                    inflate.relatedText.text = mContext.getString(R.string.schedule_content_type6)
                    inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type6)
                }
                "SC017" -> {
                    inflate.relatedText.text = mContext.getString(R.string.schedule_content_type7)
                    inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type7)
                    inflate.customerLayout.visibility = View.VISIBLE
                }
                "SC001" -> {
                    inflate.relatedText.text = mContext.getString(R.string.schedule_content_type8)
                    inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type8)
                    inflate.customerLayout.visibility = View.VISIBLE
                }
                "SC002" -> {
                    inflate.relatedText.text = mContext.getString(R.string.schedule_content_type9)
                    inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type9)
                    inflate.customerLayout.visibility = View.VISIBLE
                }
                "PC001" -> {
                    inflate.relatedText.text = mContext.getString(R.string.schedule_content_type10)
                    inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type10)
                }
                "PC018" -> {
                    inflate.relatedText.text = mContext.getString(R.string.schedule_content_type11)
                    inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type11)
                }
            }
        }
    }

    /**
     * Merges the people picked in SchedulePersonnelActivity into the participant list, skipping
     * anyone whose ctid is already present. Matches are collected and removed only after both
     * loops, because removing from event.list while iterating it throws
     * ConcurrentModificationException. The event's own list is trimmed and appended. Example:
     * participants A, B and event A, C leave C in the event, giving A, B, C.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SchedulePersonnelEvent) {
        LG.i("onEventMainThread " + event.list.size)
        var list = mutableListOf<ParticipantBean>()
        bean.participant?.let {
            for (user in it) {
                for (info in event.list) {
                    if (user.ctid == info.ctid) {
                        list.add(info)
                    }
                }
            }
        }
        for (user in list) {
            event.list.remove(user)
        }
        bean.participant?.addAll(event.list)
        adapter.setDataNotify(bean.participant!!)
    }

    /**
     * Applies a record picked in ContentSelectActivity, but only when its type equals the current
     * module, so a pick made before the module changed is ignored. A missing custId becomes "0",
     * and a blank customer name puts the schedule_null string into both the view and the bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ContentSelectEvent) {
        if (bean.relatedModule == event.type) {
            bean.relatedCustId = event.custId ?: "0"
            bean.billId = event.contentId.toString()
            bean.billCode = event.contentName
            if (event.custName.isNullOrBlank()) {
                inflate.customerText.text = mContext.getString(R.string.schedule_null)
                bean.relatedCustName = mContext.getString(R.string.schedule_null)
            } else {
                inflate.customerText.text = event.custName
                bean.relatedCustName = event.custName
            }
            inflate.contentText.text = event.contentName
        }
    }

    /**
     * Offers a fixed list of modules. Every item clears billCode, billId and the shown texts and
     * resets relatedCustId to "0", so a record from the previous module cannot be saved under the
     * new one. The row visibility set here matches updateScheduleData, so a new module needs an
     * entry in both places.
     */
    private fun relationShow() {
        var dialog = ActionSheetDialog(mContext).builder()
        dialog.setCancelable(true)
        // The first item unlinks entirely; a null module makes the save check skip the record
        // requirement.
        dialog.addSheetItem("无", ActionSheetDialog.SheetItemColor.Black) {
            bean.relatedModule = null
            bean.billCode = ""
            bean.billId = ""
            inflate.relation.visibility = View.VISIBLE
            inflate.relatedLayout.visibility = View.GONE
            inflate.customerLayout.visibility = View.GONE
            inflate.contentLayout.visibility = View.GONE
        }
        // BF001 is the only choice that shows the customer row without the content row.
        dialog.addSheetItem(mContext.getString(R.string.schedule_content_type1), ActionSheetDialog.SheetItemColor.Black) {
            bean.relatedModule = "BF001"
            bean.billCode = ""
            bean.billId = ""
            inflate.relation.visibility = View.GONE
            inflate.relatedLayout.visibility = View.VISIBLE
            inflate.relatedText.text = mContext.getString(R.string.schedule_content_type1)
            inflate.customerLayout.visibility = View.VISIBLE
            inflate.contentLayout.visibility = View.GONE
            bean.relatedCustId = "0"
            inflate.customerText.text = ""
            inflate.contentText.text = ""
        }
        dialog.addSheetItem(mContext.getString(R.string.schedule_content_type4), ActionSheetDialog.SheetItemColor.Black) {
            bean.relatedModule = "BF003"
            bean.billCode = ""
            bean.billId = ""
            inflate.relation.visibility = View.GONE
            inflate.relatedLayout.visibility = View.VISIBLE
            inflate.relatedText.text = mContext.getString(R.string.schedule_content_type4)
            inflate.customerLayout.visibility = View.VISIBLE
            inflate.contentLayout.visibility = View.VISIBLE
            inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type4)
            bean.relatedCustId = "0"
            inflate.customerText.text = ""
            inflate.contentText.text = ""
        }
        dialog.addSheetItem(mContext.getString(R.string.schedule_content_type5), ActionSheetDialog.SheetItemColor.Black) {
            bean.relatedModule = "BF007"
            bean.billCode = ""
            bean.billId = ""
            inflate.relation.visibility = View.GONE
            inflate.relatedLayout.visibility = View.VISIBLE
            inflate.relatedText.text = mContext.getString(R.string.schedule_content_type5)
            inflate.customerLayout.visibility = View.GONE
            inflate.contentLayout.visibility = View.VISIBLE
            inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type5)
            bean.relatedCustId = "0"
            inflate.customerText.text = ""
            inflate.contentText.text = ""
        }
        dialog.addSheetItem(mContext.getString(R.string.schedule_content_type6), ActionSheetDialog.SheetItemColor.Black) {
            bean.relatedModule = "PS003"
            bean.billCode = ""
            bean.billId = ""
            inflate.relation.visibility = View.GONE
            inflate.relatedLayout.visibility = View.VISIBLE
            inflate.relatedText.text = mContext.getString(R.string.schedule_content_type6)
            inflate.customerLayout.visibility = View.GONE
            inflate.contentLayout.visibility = View.VISIBLE
            inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type6)
            bean.relatedCustId = "0"
            inflate.customerText.text = ""
            inflate.contentText.text = ""
        }
        dialog.addSheetItem(mContext.getString(R.string.schedule_content_type7), ActionSheetDialog.SheetItemColor.Black) {
            bean.relatedModule = "SC017"
            bean.billCode = ""
            bean.billId = ""
            inflate.relation.visibility = View.GONE
            inflate.relatedLayout.visibility = View.VISIBLE
            inflate.relatedText.text = mContext.getString(R.string.schedule_content_type7)
            inflate.customerLayout.visibility = View.VISIBLE
            inflate.contentLayout.visibility = View.VISIBLE
            inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type7)
            bean.relatedCustId = "0"
            inflate.customerText.text = ""
            inflate.contentText.text = ""
        }
        dialog.addSheetItem(mContext.getString(R.string.schedule_content_type8), ActionSheetDialog.SheetItemColor.Black) {
            bean.relatedModule = "SC001"
            bean.billCode = ""
            bean.billId = ""
            inflate.relation.visibility = View.GONE
            inflate.relatedLayout.visibility = View.VISIBLE
            inflate.relatedText.text = mContext.getString(R.string.schedule_content_type8)
            inflate.customerLayout.visibility = View.VISIBLE
            inflate.contentLayout.visibility = View.VISIBLE
            inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type8)
            bean.relatedCustId = "0"
            inflate.customerText.text = ""
            inflate.contentText.text = ""
        }
        dialog.addSheetItem(mContext.getString(R.string.schedule_content_type9), ActionSheetDialog.SheetItemColor.Black) {
            bean.relatedModule = "SC002"
            bean.billCode = ""
            bean.billId = ""
            inflate.relation.visibility = View.GONE
            inflate.relatedLayout.visibility = View.VISIBLE
            inflate.relatedText.text = mContext.getString(R.string.schedule_content_type9)
            inflate.customerLayout.visibility = View.VISIBLE
            inflate.contentLayout.visibility = View.VISIBLE
            inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type9)
            bean.relatedCustId = "0"
            inflate.customerText.text = ""
            inflate.contentText.text = ""
        }
        dialog.addSheetItem(mContext.getString(R.string.schedule_content_type10), ActionSheetDialog.SheetItemColor.Black) {
            bean.relatedModule = "PC001"
            bean.billCode = ""
            bean.billId = ""
            inflate.relation.visibility = View.GONE
            inflate.relatedLayout.visibility = View.VISIBLE
            inflate.relatedText.text = mContext.getString(R.string.schedule_content_type10)
            inflate.customerLayout.visibility = View.GONE
            inflate.contentLayout.visibility = View.VISIBLE
            inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type10)
            bean.relatedCustId = "0"
            inflate.customerText.text = ""
            inflate.contentText.text = ""
        }
        dialog.addSheetItem(mContext.getString(R.string.schedule_content_type11), ActionSheetDialog.SheetItemColor.Black) {
            bean.relatedModule = "PC018"
            bean.billCode = ""
            bean.billId = ""
            inflate.relation.visibility = View.GONE
            inflate.relatedLayout.visibility = View.VISIBLE
            inflate.relatedText.text = mContext.getString(R.string.schedule_content_type11)
            inflate.customerLayout.visibility = View.GONE
            inflate.contentLayout.visibility = View.VISIBLE
            inflate.contentTitle.text = mContext.getString(R.string.schedule_content_type11)
            bean.relatedCustId = "0"
            inflate.customerText.text = ""
            inflate.contentText.text = ""
        }
        dialog.show()
    }

    /**
     * Opens the record picker for one module, and index tells it which row was tapped. The choice
     * comes back to onEventMainThread as a ContentSelectEvent, not to this method.
     */
    private fun showContentSelectActivity(type: String, index: Int) {
        val intent = Intent(mContext, ContentSelectActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("index", index)
        mContext.startActivity(intent)
    }

    /**
     * Ignores the parameter and redraws from the dialog's own bean, the object that was passed to
     * ScheduleSelectDateDialog.
     */
    override fun onDateSelected(bean: ScheduleBean) {
        updateScheduleData()
    }

    /**
     * Unregisters after closing, so no further EventBus event reaches the views of a closed
     * dialog; the check pairs with the one in update.
     */
    override fun dismiss() {
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Any request error is shown as a toast.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        ToastUtil.showToast(msg)
    }

    /**
     * Runs after the token request started in onFinish. The response is turned into JSON text with
     * Gson and parsed again with fastjson. An alioss storageType reads capitalised key names, and
     * any other non-blank type reads lowercase ones plus bucketName and endPoint. A blank
     * storageType uploads nothing, and otherwise record.wav from the cache directory is uploaded
     * under the same request code. The local bean shadows the schedule bean and only carries the
     * token fields.
     */
    override fun getOssTokenSuccess(code: Int, response: Any?) {
        var parse = JSONObject.parseObject(Gson().toJson(response))
        val storageType = parse.getString("storageType")
        if (!StringUtil.isBlank(storageType)) {
            if (storageType == "alioss") {
                var bean = OssTokenResponse()
                bean.bucket = parse.getString("bucket")
                bean.accessKeySecret = parse.getString("AccessKeySecret")
                bean.accessKeyId = parse.getString("AccessKeyId")
                bean.securityToken = parse.getString("SecurityToken")
                bean.region = parse.getString("region")
                bean.expiration = parse.getString("Expiration")
                uploadFilePresenter.uploadImage(code, bean, FileUtils.getCacheDirectory(mContext, false).toString() + "/record.wav")
            } else {
                var bean = OssTokenResponse()
                bean.bucket = parse.getString("bucketName")
                bean.accessKeySecret = parse.getString("accessKeySecret")
                bean.accessKeyId = parse.getString("accessKeyId")
                bean.securityToken = parse.getString("securityToken")
                bean.region = parse.getString("region")
                bean.expiration = parse.getString("expiration")
                bean.endPoint = parse.getString("endPoint")
                uploadFilePresenter.uploadImage(code, bean, FileUtils.getCacheDirectory(mContext, false).toString() + "/record.wav")
            }
        }
    }

    /**
     * The uploaded file's URL becomes the schedule's audio, and it is kept only if the user saves
     * afterwards.
     */
    override fun uploadImageSuccess(code: Int, url: String, name: String, size: String) {
        bean.audio = url
        ToastUtil.showToast(mContext.getString(R.string.uploaded_successfully))
    }

    /**
     * Progress and loading callbacks leave the views unchanged.
     */
    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {
    }

    override fun showLoading(content: String, code: Int) {
    }

    override fun stopLoading(code: Int) {
    }

    /**
     * Handles the customer search sent in update. Only the first record's custName is used, and a
     * response without a list, or with an empty one, changes nothing. The cast assumes the
     * presenter delivers a Gson JsonObject.
     */
    override fun onSuccess(response: Any, code: Int, body: Map<String, Any>, query: Map<String, Any>) {
        var jsonObject = response as JsonObject
        if (jsonObject.has("list")) {
            var jsonArray = jsonObject.get("list") as JsonArray
            if (jsonArray.size() > 0 && jsonArray.get(0).isJsonObject) {
                var jsonObject = jsonArray.get(0) as JsonObject
                if (jsonObject.has("custName")) {
                    inflate.customerText.text = jsonObject.get("custName").asString
                    bean.relatedCustName = jsonObject.get("custName").asString
                }
            }
        }
    }

    /**
     * When recording finishes, the returned text replaces both the input and the bean's to-do. The
     * token request then starts the chain that ends in uploadImageSuccess.
     */
    override fun onFinish(content: String) {
        inflate.edit.setText(content)
        bean.toDo = content
        uploadFilePresenter.getOssToken(1)
    }

    /**
     * Returns true only when every listed permission that applies to this Android version is
     * already granted. Otherwise it asks for the missing ones with request code 123 and returns
     * false without waiting for the answer, so the user must tap again. The cast requires mContext
     * to be an Activity whenever something is missing.
     */
    private fun initPermission(): Boolean {
        var permissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        var toApplyList = ArrayList<String>()
        for (perm in permissions) {
            // The legacy storage write permission grants nothing from Android 11 onwards.
            if (perm == Manifest.permission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                continue
            }
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, perm)) {
                toApplyList.add(perm)
            }
        }
        // Sized to match the missing list so toArray fills this array and returns it.
        var tmpList = arrayOfNulls<String>(toApplyList.size)
        if (toApplyList.isNotEmpty()) {
            ActivityCompat.requestPermissions(mContext as Activity, toApplyList.toArray(tmpList), 123)
            return false
        }
        return true
    }
}
