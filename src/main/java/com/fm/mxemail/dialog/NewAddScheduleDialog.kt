/*
 * Edits one ScheduleBean in a dialog built on AboveInputMethodDialog, and hands that same object
 * to ScheduleSaveListener when the user saves. update() registers for EventBus and reads the
 * module permission map and the name-masking flag from SpUtil. It then renders the bean through
 * updateScheduleData and wires every click handler; dismiss() unregisters. Network answers reach
 * onSuccess by request code: 1 fills the related customer name and 2 fills nodeList for the node
 * picker. Participant and record choices made in other activities come back as EventBus events.
 * Voice input runs recording, OSS token fetch and upload, then stores the audio URL on the bean.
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
import com.fm.mxemail.model.bean.NewBillStageBean
import com.fm.mxemail.model.bean.ParticipantBean
import com.fm.mxemail.model.bean.ScheduleBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.activity.NewContentSelectActivity
import com.fm.mxemail.views.main.contract.UploadAwsFileContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.fm.mxemail.views.workbench.activity.SchedulePersonnelActivity
import com.fm.mxemail.views.workbench.adapter.ParticipantListAdapter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.haibin.calendarview.Calendar
import java.util.ArrayList
import java.util.LinkedHashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * bean is edited in place by every handler below, so the caller sees the changes even before
 * saveSchedule is called. curCalendar is the day used when the bean has no start date. listener is
 * called only after the save checks pass. The class serves as the view for three presenter
 * contracts and as the callback target of the date and recording dialogs.
 */
class NewAddScheduleDialog(
    context: Context,
    var bean: ScheduleBean,
    var curCalendar: Calendar,
    var listener: ScheduleSaveListener
) :
    AboveInputMethodDialog(context), DefaultContract.View,
    ScheduleSelectDateDialog.OnScheduleDateSelectedListener, ScheduleRecordingDialog.OnSoundFinishListener,
    UploadFileContract.View,
    UploadAwsFileContract.View {

    /**
     * Null until getContextView runs. Every later method dereferences it with !!, so all of them
     * assume the binding has already been inflated.
     */
    private var inflate: DialogNewScheduleBinding? = null
    /**
     * Copy of the constructor context, set in init. It is used for strings, system services and
     * starting activities, and initPermission casts it to Activity.
     */
    private var mContext: Context? = null
    /**
     * Created in init and attached to the recycler in update. It is given the bean's participant
     * list itself, so changes to that list show after setDataNotify.
     */
    private var adapter: ParticipantListAdapter? = null

    // 模块权限
    private var modules: Map<String, String>? = null
    /**
     * Issues request code 1 (structSearch for the related customer name) and request code 2 (bill
     * progress nodes). onSuccess tells the two answers apart only by that code.
     */
    val defaultPresenter = DefaultPresenter(this)
    /**
     * Drives the voice attachment: getOssToken answers in getOssTokenSuccess, and uploadImage
     * answers in uploadImageSuccess and uploadProgressSuccess.
     */
    private val uploadFilePresenter = UploadFilePresenter(this)
    /**
     * Filled only by onSuccess for code 2 and read only by relationNodeShow. It stays empty, and
     * so gives an empty picker, until that response arrives.
     */
    private val nodeList = java.util.ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo>()
    /**
     * The node chosen in the picker or preselected from the server. While it is blank, save leaves
     * the bean's own nodeId and nodeName untouched.
     */
    private var nodeId: String = ""
    private var nodeName: String = ""

    /**
     * Only the context and the adapter are prepared here. Views do not exist until getContextView
     * inflates the binding.
     */
    init {
        mContext = context
        adapter = ParticipantListAdapter()
    }

    /**
     * Each call inflates a fresh binding and replaces the previous one. Handlers set in update are
     * attached to whichever binding is current at that time.
     */
    override fun getContextView(): View? {
        inflate = DialogNewScheduleBinding.inflate(LayoutInflater.from(context))
        return inflate!!.root
    }

    override fun getEditText(): EditText? {
        return inflate!!.edit
    }

    /**
     * Masking mode passed to PatternUtil.hideSensitiveCustomName wherever a customer name is
     * displayed. It defaults to View.VISIBLE and is refreshed from SpUtil on each update call.
     */
    private var sensitiveName = View.VISIBLE
    /**
     * Order matters here. EventBus registration and preference reads come first, then the optional
     * customer lookup, then rendering, then listeners. The participant list is seeded last, just
     * before it is handed to the adapter.
     */
    override fun update() {
        // EventBus rejects a second registration of the same subscriber, so the check lets update
        // run more than once. dismiss() performs the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        sensitiveName = SpUtil.getInt("SensitiveCustomNameState", View.VISIBLE)

        // 模块权限
        modules = SpUtil.getMap(mContext, "AuthorizeModuleMaps")
        // Only a schedule that already has an id looks up the customer name of its related record,
        // and only for the module codes listed. Both branches send identical parameters with
        // request code 1. onSuccess reads just the first row of the up to 50 returned.
        if (bean.scheduleId != "") {
            when (bean.relatedModule) {
                "NewBF003" -> {
                    run {
                        // The LinkedHashMap keeps the keys in insertion order in the request body.
                        // relatedModule is non-null here because the when branch matched a
                        // literal.
                        val param: MutableMap<String, Any> = LinkedHashMap()
                        param["from"] = 0
                        param["size"] = 50
                        param["order"] = "desc"
                        param["searchType"] = "list"
                        param["sort"] = "createDate"
                        param["moduleCode"] = bean.relatedModule!!
                        param["custId"] = bean.relatedCustId
                        defaultPresenter.postRequestObjectAsBody(
                            1,
                            param,
                            HttpManager.URLRequestObjectAsBodyKey.structSearch
                        )
                    }
                }

                "NewSC001", "NewSC002", "NewSC017" -> {
                    run {
                        val param: MutableMap<String, Any> = LinkedHashMap()
                        param["from"] = 0
                        param["size"] = 50
                        param["order"] = "desc"
                        param["searchType"] = "list"
                        param["sort"] = "createDate"
                        param["moduleCode"] = bean.relatedModule!!
                        param["custId"] = bean.relatedCustId
                        defaultPresenter.postRequestObjectAsBody(
                            1,
                            param,
                            HttpManager.URLRequestObjectAsBodyKey.structSearch
                        )
                    }
                }
            }
        }

        // Rendering runs before the listeners are attached, so the edit text and labels already
        // reflect the bean when the user can first interact.
        updateScheduleData()
        inflate!!.close.setOnClickListener {
            dismiss()
        }
        // The save handler fills in default dates first. It then validates, in order: non-empty
        // text, at least one participant, and a chosen record when a relation module is set. Each
        // failure shows a toast and returns with the dialog still open.
        inflate!!.save.setOnClickListener {


            // With no start date the schedule becomes all-day on the curCalendar day. Because this
            // runs before validation, a rejected save still leaves these dates on the bean.
            // java.util.Calendar months are zero-based, hence month - 1. The end is the following
            // day: for month 3 day 31, the lenient Calendar turns index 2 day 32 into the first of
            // the next month. set keeps the current time of day, but the yyyy-MM-dd format drops
            // it.
            if (bean.startDate == null) {
                bean.allDayFlag = 1
                val calendarStart = java.util.Calendar.getInstance()
                val calendarEnd = java.util.Calendar.getInstance()
                calendarStart.set(
                    curCalendar.year,
                    curCalendar.month - 1,
                    curCalendar.day
                )
                calendarEnd.set(
                    curCalendar.year,
                    curCalendar.month - 1,
                    curCalendar.day + 1
                )
                bean.startDate = TimeUtil.getStringByFormat(calendarStart.time, "yyyy-MM-dd")
                bean.endDate = TimeUtil.getStringByFormat(calendarEnd.time, "yyyy-MM-dd")
            }
            if (inflate!!.edit.text.isEmpty()) {
                ToastUtil.showToast(mContext!!.getString(R.string.schedule_error2))
                return@setOnClickListener
            }
            // A null participant list counts as zero. update normally seeds the list with the
            // current user, so this fires only if the list is emptied later.
            if ((if (bean.participant == null) 0 else bean.participant!!.size) <= 0) {
                ToastUtil.showToast(mContext!!.getString(R.string.schedule_error3))
                return@setOnClickListener
            }

            // A relation module without a selected record is rejected. The check looks at billCode
            // only, not billId or relatedCustId.
            if (bean.relatedModule != null && !bean.relatedModule!!.isBlank()) {
                if (bean.billCode == null || bean.billCode!!.isBlank()) {
                    ToastUtil.showToast(mContext!!.getString(R.string.schedule_error5))
                    return@setOnClickListener
                }
            }
            bean.toDo = inflate!!.edit.text.toString()
            // A node is copied only when one was picked or preselected. Otherwise the bean keeps
            // whatever node it arrived with.
            if (!StringUtil.isBlank(nodeId)) {
                bean.nodeId = nodeId
                bean.nodeName = nodeName
            }
            // The listener gets the same bean instance the dialog has been editing. dismiss() then
            // also unregisters from EventBus.
            listener.saveSchedule(bean)
            dismiss()
        }
        // The keyboard is hidden before the recording dialog opens. When initPermission returns
        // false it has already requested the missing permissions, so this branch only shows a
        // toast and the user taps again.
        inflate!!.voice.setOnClickListener {
            if (initPermission()) {
                val imm =
                    mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(inflate!!.edit.windowToken, 0)
                val recordingDialog = ScheduleRecordingDialog(mContext!!, this)
                recordingDialog.show()
            } else {
                ToastUtil.showToast(mContext!!.getString(R.string.toast_show13))
            }
        }
        inflate!!.showMoon.setOnClickListener {
            bean.toDo = inflate!!.edit.text.toString()
            val dialog = ScheduleSelectDateDialog(mContext!!, bean, curCalendar)
            dialog.setOnScheduleDateSelectedListener(this)
            dialog.show()
        }
        // Same flow as the date label: both views open the same date and reminder dialog on the
        // shared bean.
        inflate!!.time.setOnClickListener {
            bean.toDo = inflate!!.edit.text.toString()
            val dialog = ScheduleSelectDateDialog(mContext!!, bean, curCalendar)
            dialog.setOnScheduleDateSelectedListener(this)
            dialog.show()
        }
        // The chosen people come back as a SchedulePersonnelEvent, handled while this dialog is
        // registered with EventBus.
        inflate!!.participantsLayout.setOnClickListener {
            val intent = Intent(mContext, SchedulePersonnelActivity::class.java)
            mContext!!.startActivity(intent)
        }
        // The related-type row and the empty relation prompt open the same type sheet.
        inflate!!.relatedLayout.setOnClickListener {
            relationShow()
        }
        inflate!!.relation.setOnClickListener {
            relationShow()
        }
        // Shows the nodes loaded by getBillProgress. The sheet has no items until the code 2
        // response has filled nodeList.
        inflate!!.rlyNode.setOnClickListener {
            relationNodeShow()
        }

        // Index 0 marks the customer row for NewContentSelectActivity, and index 1 below marks the
        // record row. Nothing opens until a relation module is set, and the choice returns as a
        // ContentSelectEvent.
        inflate!!.customerLayout.setOnClickListener {
            if (bean.relatedModule != null) {
                showContentSelectActivity(bean.relatedModule!!, 0)
            }
        }

        inflate!!.contentLayout.setOnClickListener {
            if (bean.relatedModule != null) {
                showContentSelectActivity(bean.relatedModule!!, 1)
            }
        }

        // The participants are laid out as a single horizontal row.
        val manager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        inflate!!.recycler.layoutManager = manager
        inflate!!.recycler.adapter = adapter
        // This guarantees a non-null list before the adapter and the EventBus handler use
        // participant with !!.
        if (bean.participant == null) {
            bean.participant = ArrayList()
        }
        if (bean.participant!!.size <= 0) {
            // This local bean shadows the field, so this.bean is needed to reach the schedule. An
            // empty list is seeded with the current user, whose ctid comes from the app config.
            val bean = ParticipantBean()
            bean.ctid = App.getConfig().ctId.toString()
            bean.realname = mContext!!.getString(R.string.schedule_myself)
            this.bean.participant!!.add(bean)
        }
        // The adapter receives the bean's list itself. The participant event appends to that same
        // list and then calls setDataNotify again.
        adapter?.setDataNotify(bean.participant!!)
        // 滚动时隐藏软键盘
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener exists only from API 23, so older devices do not get
            // the hide-on-scroll behaviour.
            inflate!!.scroll.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                val imm =
                    mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // hideSoftInputFromWindow is skipped while the input method is not active, which
                // avoids a call on every scroll step.
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(inflate!!.edit.windowToken, 0)
                }
            }
        }
    }

    private fun updateScheduleData() {
        // Both dates are parsed as yyyy-MM-dd, so any time part is ignored for display.
        if (bean.startDate != null) {
            val startDate = TimeUtil.getDateByFormat(bean.startDate, "yyyy-MM-dd")
            var endDate = TimeUtil.getDateByFormat(bean.endDate, "yyyy-MM-dd")
            // Without an end time the stored end date is treated as exclusive and shown one day
            // earlier. For example, the save default of day D to D+1 displays as D to D. The
            // formatted strings then match, so only a single date appears.
            if (bean.endTime == null) {
                endDate = TimeUtil.getDateByOffset(endDate, java.util.Calendar.DATE, -1)
            }
            // Start and end are compared as formatted day strings, so two instants on the same
            // calendar day count as one day.
            if (TimeUtil.getStringByFormat(startDate, "yyyy年MM月dd日") == TimeUtil.getStringByFormat(
                    endDate,
                    "yyyy年MM月dd日"
                )
            ) {
                // Only the language code "en" selects the English pattern. Every other language
                // uses the month-and-day pattern.
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    inflate!!.showMoon.text = TimeUtil.getStringByEnglishFormat(startDate, "d MMMM")
                } else {
                    inflate!!.showMoon.text = TimeUtil.getStringByFormat(startDate, "MM月dd日")
                }

            } else {
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    inflate!!.showMoon.text = TimeUtil.getStringByEnglishFormat(
                        startDate,
                        "d MMMM"
                    ) + " - " + TimeUtil.getStringByEnglishFormat(endDate, "d MMMM")
                } else {
                    inflate!!.showMoon.text = TimeUtil.getStringByFormat(
                        startDate,
                        "MM月dd日"
                    ) + " - " + TimeUtil.getStringByFormat(endDate, "MM月dd日")
                }
            }
        } else {
            // With no start date the label shows curCalendar's day. The non-English branch builds
            // the text from the raw month and day numbers, so there is no zero padding, plus a
            // trailing space.
            val calendar: java.util.Calendar = java.util.Calendar.getInstance()
            calendar.set(curCalendar.year, curCalendar.month - 1, curCalendar.day)

            if (SpUtil.getCurrentLanguage(mContext) == "en") {
                inflate!!.showMoon.text = TimeUtil.getStringByEnglishFormat(calendar.time, "d MMMM")
            } else {
                inflate!!.showMoon.text = curCalendar.month.toString() + "月" + curCalendar.day + "日 "
            }
        }

        inflate!!.edit.setText(bean.toDo)
        // noticeType 0 and any value outside 0 to 6 map to fixed strings. Types 1 to 5 pick one of
        // two strings by allDayFlag, where 1 means all-day. Type 6 formats noticeTime.
        inflate!!.time.text =
            when (bean.noticeType) {
                0 -> {
                    mContext!!.getString(R.string.schedule_reminder1)
                }

                1 -> {
                    if (bean.allDayFlag == 1) mContext!!.getString(R.string.schedule_reminder2) else mContext!!.getString(
                        R.string.schedule_reminder8
                    )
                }

                2 -> {
                    if (bean.allDayFlag == 1) mContext!!.getString(R.string.schedule_reminder3) else mContext!!.getString(
                        R.string.schedule_reminder9
                    )
                }

                3 -> {
                    if (bean.allDayFlag == 1) mContext!!.getString(R.string.schedule_reminder4) else mContext!!.getString(
                        R.string.schedule_reminder10
                    )
                }

                4 -> {
                    if (bean.allDayFlag == 1) mContext!!.getString(R.string.schedule_reminder5) else mContext!!.getString(
                        R.string.schedule_reminder11
                    )
                }

                5 -> {
                    if (bean.allDayFlag == 1) mContext!!.getString(R.string.schedule_reminder6) else mContext!!.getString(
                        R.string.schedule_reminder12
                    )
                }

                6 -> {
                    // noticeTime must be in yyyy-MM-dd HH:mm:ss form. It is shown as day, month
                    // and 12-hour time in English, or through the localized pattern otherwise.
                    if (SpUtil.getCurrentLanguage(mContext) == "en") {
                        TimeUtil.getStringByEnglishFormat(
                            TimeUtil.getDateByFormat(
                                bean.noticeTime,
                                "yyyy-MM-dd HH:mm:ss"
                            ), "d MMM,h:mm a"
                        ) + " reminder"
                    } else {
                        TimeUtil.getStringByFormat(
                            TimeUtil.getDateByFormat(
                                bean.noticeTime,
                                "yyyy-MM-dd HH:mm:ss"
                            ), "MM月dd日HH:mm提醒"
                        )
                    }
                }

                else -> {
                    mContext!!.getString(R.string.schedule_reminder7)
                }
            }
        // An empty module string is turned into null, so later != null checks such as the customer
        // and record row clicks treat it as unset.
        if (bean.relatedModule == null || bean.relatedModule!!.length == 0) {
            bean.relatedModule = null
            inflate!!.relation.visibility = View.VISIBLE
            inflate!!.relatedLayout.visibility = View.GONE
            inflate!!.customerLayout.visibility = View.GONE
            inflate!!.contentLayout.visibility = View.GONE
        } else {
            // By default the record row is shown and the customer row is hidden. The when below
            // adjusts titles and rows per module, and modules it does not list keep these defaults
            // with relatedText unchanged.
            inflate!!.relation.visibility = View.GONE
            inflate!!.relatedLayout.visibility = View.VISIBLE
            inflate!!.customerLayout.visibility = View.GONE
            inflate!!.contentLayout.visibility = View.VISIBLE
            inflate!!.contentText.text = bean.billCode
            // The customer name is masked before display and then overwritten for NewBF001. The
            // unmasked name stays in bean.relatedCustName.
            inflate!!.customerText.text =
                PatternUtil.hideSensitiveCustomName(bean.relatedCustName, sensitiveName)
            when (bean.relatedModule) {
                "NewBF001" -> {
                    // For NewBF001 the bill code goes into the customer row and the record row is
                    // hidden. That matches the layout relationShow sets for this module.
                    inflate!!.customerText.text = bean.billCode
                    inflate!!.customerLayout.visibility = View.VISIBLE
                    inflate!!.contentLayout.visibility = View.GONE
                }

                "NewSC017" -> {
                    inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type7)
                    inflate!!.customerLayout.visibility = View.VISIBLE
                    inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type7)
                    // NewSC017 is the only module that shows the node row and loads nodes. The
                    // request repeats on every render, including after a date change, and each
                    // response rebuilds nodeList.
                    inflate!!.rlyNode.visibility = View.VISIBLE
                    getBillProgress()
                }


                "NewSC001" -> {
                    inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type8)
                    inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type8)
                    inflate!!.customerLayout.visibility = View.VISIBLE
                }

                "NewSC002" -> {
                    inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type9)
                    inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type9)
                    inflate!!.customerLayout.visibility = View.VISIBLE
                }

                "NewBF003" -> {
                    inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type4)
                    inflate!!.customerLayout.visibility = View.VISIBLE
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type4)
                }

                "NewFA003" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type14)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type14)
                }

                "NewFA001" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type13)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type13)
                }

                "NewPS003" -> {
                    inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type6)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type6)
                }

                "NewBF007" -> {
                    inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type5)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type5)
                }

                "NewPC001" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type10)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type10)
                }

                "NewPC018" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type11)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type11)
                }

                "NewOF002" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type16)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type16)
                }

                "NewOF003" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type17)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type17)
                }

                "NewOF004" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type15)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type15)
                }

                "NewPC015" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type18)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type18)
                }

                "NewCP010" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type24)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type24)
                }
                "NewBF019" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type21)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type21)
                }

                "NewSC026" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type25)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type25)
                }

                "NewSC027" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type26)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type26)
                }

                "NewDM001" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type27)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type27)
                }

                "NewDM002" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type29)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type29)
                }

                "NewDM003" -> {
                    inflate!!.relatedText.text =
                        mContext!!.getString(R.string.schedule_content_type28)
                    inflate!!.contentTitle.text =
                        mContext!!.getString(R.string.schedule_content_type28)
                }
            }
        }
    }

    // 获取单据流程节点
    private fun getBillProgress() {
        // The bill id is sent as a string keyId. The answer returns as request code 2 in
        // onSuccess.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["keyId"] = bean.billId.toString()
        params["isNewArchCompany"] = true
        // This is an array request, which matches the JsonArray cast in onSuccess for code 2.
        defaultPresenter.getRequestArrayAsQuery(
            2,
            params,
            HttpManager.URLRequestArrayQueryMap.getNewBillBusinessProgress
        )
    }

    /**
     * Merges newly picked people into the bean's list without duplicating a ctid already present.
     * Matching entries are removed from event.list, which changes the event's own list, and the
     * rest are appended. Example: participants [A, B] and event [B, C] leave event [C], giving [A,
     * B, C]. The existing B object is kept, not replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SchedulePersonnelEvent) {
        LG.i("onEventMainThread " + event.list.size)
        val list = ArrayList<ParticipantBean>()
        // The lambda parameter shadows the field. Inside, bean is one participant and it is the
        // ParticipantBean from event.list.
        bean.participant?.forEach { bean ->
            event.list.forEach {
                if (bean.ctid == it.ctid) {
                    list.add(it)
                }
            }
        }
        list.forEach { event.list.remove(it) }
        bean.participant?.addAll(event.list)
        // participant!! relies on update having already made the list non-null.
        adapter?.setDataNotify(bean.participant!!)
    }

    /**
     * The event is applied only when its type equals the current relatedModule. A result that
     * arrives after the user switched to another module is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ContentSelectEvent) {
        if (bean.relatedModule == event.type) {
            // A missing customer id becomes "0", the same value relationShow stores when a module
            // is chosen.
            bean.relatedCustId = event.custId ?: "0"
            bean.billId = event.contentId.toString()
            bean.billCode = event.contentName
            // A blank customer name stores the schedule_null string as relatedCustName, not an
            // empty value.
            if (event.custName.isNullOrBlank()) {
                inflate!!.customerText.text = mContext!!.getString(R.string.schedule_null)
                bean.relatedCustName = mContext!!.getString(R.string.schedule_null)
            } else {
                inflate!!.customerText.text =
                    PatternUtil.hideSensitiveCustomName(event.custName, sensitiveName)
                bean.relatedCustName = event.custName
            }
            inflate!!.contentText.text = event.contentName
        }
    }

    /**
     * The sheet always starts with the clear option, followed by one item per module key present
     * in modules, in the order added here. If the permission map is null only the clear item
     * appears. Each module item sets relatedModule and resets relatedCustId to "0" and both row
     * texts. Choosing NewSC017 here neither shows the node row nor loads nodes; only
     * updateScheduleData does that.
     */
    private fun relationShow() {
        val dialog = ActionSheetDialog(mContext).builder()
        dialog.setCancelable(true)
        // Restores the same no-relation layout that updateScheduleData uses for an empty module.
        dialog.addSheetItem(
            "无",
            ActionSheetDialog.SheetItemColor.Black
        ) { which: Int ->
            bean.relatedModule = null
            inflate!!.relation.visibility = View.VISIBLE
            inflate!!.relatedLayout.visibility = View.GONE
            inflate!!.customerLayout.visibility = View.GONE
            inflate!!.contentLayout.visibility = View.GONE
        }
        // The customer row is shown only for NewBF001, NewBF003, NewSC017, NewSC001 and NewSC002.
        // The record row is hidden only for NewBF001, which also leaves contentTitle untouched.
        if (modules?.containsKey("NewBF001") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type1),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewBF001"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type1)
                inflate!!.customerLayout.visibility = View.VISIBLE
                inflate!!.contentLayout.visibility = View.GONE
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }

        }

        if (modules?.containsKey("NewBF003") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type4),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewBF003"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type4)
                inflate!!.customerLayout.visibility = View.VISIBLE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type4)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewBF007") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type5),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewBF007"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type5)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type5)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewPS003") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type6),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewPS003"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type6)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type6)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewSC017") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type7),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewSC017"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type7)
                inflate!!.customerLayout.visibility = View.VISIBLE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type7)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }

        }

        if (modules?.containsKey("NewSC001") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type8),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewSC001"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type8)
                inflate!!.customerLayout.visibility = View.VISIBLE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type8)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewSC002") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type9),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewSC002"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type9)
                inflate!!.customerLayout.visibility = View.VISIBLE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type9)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewFA001") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type13),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewFA001"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type13)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type13)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewPC001") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type10),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewPC001"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type10)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type10)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewPC018") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type11),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewPC018"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type11)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type11)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewFA003") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type14),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewFA003"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type14)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type14)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewOF004") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type15),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewOF004"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type15)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type15)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewOF002") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type16),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewOF002"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type16)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type16)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewOF003") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type17),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewOF003"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type17)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type17)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewPC015") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type18),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewPC015"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type18)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type18)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewBF019") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type21),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewBF019"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type21)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type21)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewCP010") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type24),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewCP010"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type24)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type24)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewSC026") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type25),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewSC026"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type25)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type25)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewSC027") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type26),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewSC027"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type26)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type26)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewDM001") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type27),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewDM001"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type27)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type27)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewDM002") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type29),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewDM002"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type29)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type29)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }

        if (modules?.containsKey("NewDM003") == true) {
            dialog.addSheetItem(
                mContext!!.getString(R.string.schedule_content_type28),
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                bean.relatedModule = "NewDM003"
                inflate!!.relation.visibility = View.GONE
                inflate!!.relatedLayout.visibility = View.VISIBLE
                inflate!!.relatedText.text = mContext!!.getString(R.string.schedule_content_type28)
                inflate!!.customerLayout.visibility = View.GONE
                inflate!!.contentLayout.visibility = View.VISIBLE
                inflate!!.contentTitle.text = mContext!!.getString(R.string.schedule_content_type28)
                bean.relatedCustId = "0"
                inflate!!.customerText.text = ""
                inflate!!.contentText.text = ""
            }
        }
        // The keyboard is hidden after the sheet is shown so that it does not cover the options.
        dialog.show()
        KeyBoardUtils.hideInput(mContext, inflate!!.edit)
    }

    /**
     * Adds one item per node in nodeList order, and each item captures its own index. A pick only
     * updates the label and the nodeId and nodeName fields, which reach the bean on save.
     */
    private fun relationNodeShow() {
        val dialog = ActionSheetDialog(mContext).builder()
        dialog.setCancelable(true)
        for (i in 0..<nodeList.size) {
            dialog.addSheetItem(
                nodeList[i].nodeName,
                ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                inflate!!.tvNodeContent.text = nodeList[i].nodeName
                nodeId = nodeList[i].nodeId
                nodeName = nodeList[i].nodeName
            }
        }
        dialog.show()
    }


    /**
     * Passes the module code and the row index (0 customer, 1 record) to the picker activity. The
     * choice returns as a ContentSelectEvent while this dialog is registered.
     */
    private fun showContentSelectActivity(type: String, index: Int) {
        val intent = Intent(mContext, NewContentSelectActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("index", index)
        mContext!!.startActivity(intent)
    }


    /**
     * The parameter is not used. The view re-renders from this.bean, so a new date shows only if
     * the date dialog wrote it into that same object.
     */
    override fun onDateSelected(bean: ScheduleBean) {
        updateScheduleData()
    }

    /**
     * super.dismiss() runs first, then the EventBus registration from update is removed, so no
     * later event can touch the views.
     */
    override fun dismiss() {
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The loading callbacks are left empty, so requests show no progress indicator.
     */
    override fun showLoading(content: String?, code: Int) {}
    override fun stopLoading(code: Int) {}
    /**
     * Any presenter error, whatever its request code, is shown as a toast.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.showToast(msg)
    }

    /**
     * The token object is serialized with Gson and reparsed with fastjson to read keys by name.
     * storageType "alioss" uses capitalized keys, and any other non-blank type uses camelCase keys
     * plus endPoint. A blank storageType uploads nothing. Either way the fixed record.wav file in
     * the cache directory is uploaded under the same code.
     */
    override fun getOssTokenSuccess(code: Int, ossButAny: Any?) {
        val data = JSONObject.parseObject(Gson().toJson(ossButAny))
        val storageType = data.getString("storageType")
        if (!StringUtil.isBlank(storageType)) {
            if (storageType.equals("alioss")) {
                val bean = OssTokenResponse()
                bean.bucket = data.getString("bucket")
                bean.accessKeySecret = data.getString("AccessKeySecret")
                bean.accessKeyId = data.getString("AccessKeyId")
                bean.securityToken = data.getString("SecurityToken")
                bean.region = data.getString("region")
                bean.expiration = data.getString("Expiration")
                uploadFilePresenter.uploadImage(
                    code, bean,
                    FileUtils.getCacheDirectory(
                        mContext, false
                    )
                        .toString() + "/record.wav"
                )
            } else {
                val bean = OssTokenResponse()
                bean.bucket = data.getString("bucketName")
                bean.accessKeySecret = data.getString("accessKeySecret")
                bean.accessKeyId = data.getString("accessKeyId")
                bean.securityToken = data.getString("securityToken")
                bean.region = data.getString("region")
                bean.expiration = data.getString("expiration")
                bean.endPoint = data.getString("endPoint")
                uploadFilePresenter.uploadImage(
                    code, bean,
                    FileUtils.getCacheDirectory(
                        mContext, false
                    )
                        .toString() + "/record.wav"
                )
            }
        }
    }

    /**
     * The uploaded URL is stored only on the bean, not shown. A save pressed before this callback
     * passes the bean without it.
     */
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        bean.audio = url  // 附件url
        ToastUtil.showToast(mContext!!.getString(R.string.uploaded_successfully))
    }

    /**
     * Upload progress is ignored.
     */
    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {}
    /**
     * The code is the request code given to defaultPresenter: 1 means the structSearch object
     * response, and 2 means the progress node array.
     */
    override fun onSuccess(
        response: Any?,
        code: Int,
        body: Map<String, Any>?,
        query: Map<String, Any>?
    ) {
        // Only the first element of list is read. If it has no custName, the customer text and
        // relatedCustName keep their previous values.
        if (code == 1) {
            run {
                val `object` = response as JsonObject
                if (`object`.has("list")) {
                    val list = `object`["list"] as JsonArray
                    if (list.size() > 0 && list[0].isJsonObject) {
                        val data = list[0].asJsonObject
                        if (data.has("custName")) {
                            inflate!!.customerText.text = PatternUtil.hideSensitiveCustomName(
                                data["custName"].asString,
                                sensitiveName
                            )

                            bean.relatedCustName = data["custName"].asString
                        }
                    }
                }
            }
        }
        // An empty array leaves nodeList and the selected node as they were. A non-empty array
        // clears the list and rebuilds it.
        if (code == 2) {
            val array = response as JsonArray
            if (array.size() > 0) {
                nodeList.clear()
                for (o in array) {
                    val mBean = NewBillStageBean().NewBillStageRows().NewBillStageInfo()
                    // nodeName, day, masterId and sortOrder are read unguarded; nodeId is set only
                    // when not blank. The server key "day" fills the days field.
                    mBean.nodeName = o.asJsonObject["nodeName"].asString
                    if (!PatternUtil.isJsonBlank(o.asJsonObject, "nodeId")) {
                        mBean.nodeId = o.asJsonObject["nodeId"].asString
                    }
                    mBean.days = o.asJsonObject["day"].asString
                    mBean.masterId = o.asJsonObject["masterId"].asString
                    mBean.sortOrder = o.asJsonObject["sortOrder"].asInt
                    nodeList.add(mBean)
                    // A node with currentNode 1 is preselected in the label and in nodeId and
                    // nodeName. If several are marked, the last one in the array wins.
                    if (!PatternUtil.isJsonBlank(o.asJsonObject, "currentNode")
                        && o.asJsonObject["currentNode"].asInt == 1
                    ) {
                        inflate!!.tvNodeContent.text = o.asJsonObject["nodeName"].asString
                        nodeId = o.asJsonObject["nodeId"].asString
                        nodeName = o.asJsonObject["nodeName"].asString
                    }
                }
            }
        }
    }

    override fun onFinish(content: String) {
        inflate!!.edit.setText(content)
        bean.toDo = content
        uploadFilePresenter.getOssToken(1)
    }

    /**
     * Returns true only when every listed permission that applies to this Android version is
     * already granted. Otherwise it requests
     * just the missing ones with request code 123 and returns false, so the voice button has to be
     * tapped again after granting. mContext must be an Activity, or the cast throws.
     */
    private fun initPermission(): Boolean {
        // INTERNET and ACCESS_NETWORK_STATE are normal permissions granted at install when
        // declared in the manifest. In practice the request is for RECORD_AUDIO, plus storage
        // write below Android 11.
        val permissions = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        val permissionList: MutableList<String> = ArrayList()
        for (permission in permissions) {
            // The legacy storage write permission grants nothing from Android 11 onwards.
            if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ) {
                continue
            }
            // The check uses the dialog's context, while the request uses mContext cast to
            // Activity. Both are the constructor context.
            if (ContextCompat.checkSelfPermission(
                    context, permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(permission)
            }
        }
        if (permissionList.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                (mContext as Activity?)!!,
                permissionList.toTypedArray(),
                123
            )
            return false
        }
        return true
    }

    /**
     * Called once per successful save, with the validated bean that this dialog edited in place.
     */
    interface ScheduleSaveListener {
        fun saveSchedule(bean: ScheduleBean?)
    }
}
