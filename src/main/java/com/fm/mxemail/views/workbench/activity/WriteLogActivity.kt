/*
 * Lets the user fill in a work log form for one paper, then either save it as a draft or submit
 * it. Loading runs as a chain of requests through the shared presenter. The submission list (code
 * 0) or a draft detail (code 7) fills matchList with stored answers, and the field list (code 1)
 * then rebuilds list, which the adapter renders and fillMatchList merges those answers into.
 * Picker dialogs, file uploads, deletions and the location-photo screen write back into list by
 * position, using index fields set just before each action. Saving turns file and location fields
 * into text and posts the whole list as one body (code 3); that reply posts a refresh event and
 * closes the screen. Draft and location results come back through EventBus events, so the activity
 * stays registered from loadData until onDestroy.
 */
package com.fm.mxemail.views.workbench.activity

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivityWriteLogBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.LocationTipDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.WriteLogBean
import com.fm.mxemail.model.bean.WriteLogMatchBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.LocationUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.custom.activity.NewLocationPhotoActivity
import com.fm.mxemail.views.custom.contract.LocationGeocodingContract
import com.fm.mxemail.views.custom.presenter.LocationGeocodingPresenter
import com.fm.mxemail.views.mail.contract.UploadfileContract
import com.fm.mxemail.views.mail.presenter.UploadfilePresenter
import com.fm.mxemail.views.main.activity.WebEmlActivity
import com.fm.mxemail.views.workbench.adapter.WriteLogStyleAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.kathline.library.content.ZFileContent

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.net.URLEncoder
import java.util.Calendar
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements three view contracts: mPresenter and geocodingPresenter both report through
 * onSuccess, told apart only by the integer code passed with each request, while
 * uploadfilePresenter reports through UploadfileSuccess.
 */
class WriteLogActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, UploadfileContract.View, LocationGeocodingContract.View {

    /**
     * Inflated lazily on first access; getLayoutId hands its root to the base class, and every
     * view reference below goes through this same binding.
     */
    private val inflate: ActivityWriteLogBinding by lazy {
        ActivityWriteLogBinding.inflate(layoutInflater) }
    private var pvTime: TimePickerView? = null
    /**
     * The form's field beans in display order; adapter positions equal indices here, so every pos,
     * picIndex, annexIndex and outerIndex is an index into this list.
     */
    private var list = ArrayList<WriteLogBean>()
    /**
     * Stored answers from either a submission list or a draft detail; fillMatchList copies them
     * into list by fieldId.
     */
    private var matchList = ArrayList<WriteLogMatchBean>()
    private var adapter = WriteLogStyleAdapter()
    /**
     * Id of the stored log being edited; empty means a new entry. It is sent with every save, and
     * code 1 fills it from the first matchList entry only while it is still blank.
     */
    private var detailId = ""
    private var paperId = ""
    /**
     * 0 on a normal open, which makes code 1 ask before reusing a stored log; the draft event sets
     * it to 1 so draft content is merged without asking.
     */
    private var pageIndex = 0
    private val uploadfilePresenter by lazy { UploadfilePresenter(this) }
    private val geocodingPresenter by lazy { LocationGeocodingPresenter(this) }
    /**
     * Read from preferences in loadData; when true, code 1 appends a location-photo field and both
     * draft requests send it as isNewArchCompany.
     */
    private var isNewCode = false

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // Guarded so a repeated loadData does not register twice; the @Subscribe handlers below
        // depend on this, and onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar is hidden and its container shrunk to the status bar height with a white
        // background.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true);
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag")
        // With no extra, the template yields the text null rather than an empty string, and that
        // text is what later requests send as paperId.
        paperId = "${intent.getStringExtra("WriteLogPaperId")}"
        pageIndex = intent.getIntExtra("FromPageIndex", 0)
        inflate.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.recycler.adapter = adapter

        setOnClick()
        // Starts the load chain with type 2; its reply (code 0) calls getLogFields, whose reply is
        // code 1.
        initData("2")
        // Runs alongside the chain above; its reply is code 6, which sets the draft count label.
        getLogDraftCount()
    }

    private fun setOnClick() {
        // The back button in the layout and the system back key both go through the same
        // save-or-discard dialog.
        inflate.back.setOnClickListener {
            showIfSaveDialog()
        }

        // Opens the draft list for this paperId; WriteLogDraftEvent, handled below, is what loads
        // a draft into this form.
        inflate.tvDraft.setOnClickListener {
            val intent = Intent(mContext, LogDraftActivity::class.java)
            intent.putExtra("LogDraftPaperId", paperId)
            intent.putExtra("FromPageIndex", 0)
            startActivity(intent)
        }

        // Reset to 0 so the code 3 reply shows its toast and finishes the screen even after a
        // background event set it to 1; status 2 saves a draft.
        inflate.llySaveDraft.setOnClickListener {
            backgroundState = 0
            saveWriteLogContent("2")
        }

        inflate.tvPrevious.setOnClickListener {
            // Marks the next code 0 reply as a request for the previously submitted log: an empty
            // reply only shows a toast, otherwise files already attached in this form are deleted
            // before the fields reload.
            isPrevious = true
            initData("1")
        }

        inflate.tvSubmit.setOnClickListener {
            // Only fields with notNull == 1 are checked, and the first blank one stops the submit
            // with a toast. The location field becomes required only after code 5 sets its
            // notNull.
            for (item in list) {
                if (item.notNull == 1) {
                    if (StringUtil.isBlank(item.content)) {
                        ToastUtil.show(mContext, getString(R.string.fields_not_empty))
                        return@setOnClickListener
                    }
                }
            }
            backgroundState = 0
            saveWriteLogContent("1")
        }

        adapter.setOnItemClickListener(object : WriteLogStyleAdapter.OnItemClickListener {
            override fun onItemSpinnerListener(pos: Int) {
                // fieldType 3 is a single choice whose options are stored comma-separated in
                // value; fieldType 4 is a date or time whose kind is chosen by value.
                val fieldType = list[pos].fieldType
                if (fieldType == 3) {
                    val content = list[pos].value
                    if (!StringUtil.isBlank(content)) {
                        // For a value of a,b,c the dialog lists three options, and picking the
                        // second writes b into content; a blank value opens nothing.
                        val arr = content.split(",")
                        val lists = ArrayList<String>()
                        for (item in arr) { lists.add(item)  }
                        val dialog = MoreListFillDialog(mContext, lists)
                        dialog.setCancelable(true)
                        dialog.show()
                        dialog.setCreateListener { outPos ->
                            dialog.dismiss()
                            list[pos].content = lists[outPos]
                            adapter.notifyItemChanged(pos)
                        }
                    }
                } else if (fieldType == 4) {
                    // Value 1 shows all six wheels and stores date and time, 2 shows year, month
                    // and day and stores the date part, and 3 shows hour, minute and second and
                    // stores the time part.
                    when (list[pos].value) {
                        "1" -> initTimeData(pos, true, true, true, true, true, true)
                        "2" -> initTimeData(pos, true, true, true, false, false, false)
                        "3" -> initTimeData(pos, false, false, false, true, true, true)
                    }
                    // For values 1 to 3, pvTime has just been rebuilt for this position, so its
                    // confirm callback writes into list[pos].
                    pvTime?.show()
                }
            }

            override fun onItemPicListener(pos: Int) {
                // selectIndex tells UploadfileSuccess which index to use: 0 picks picIndex,
                // anything else annexIndex.
                selectIndex = 0
                picIndex = pos
                // Blocks only when more than 8 files are present, so a ninth file may be added and
                // a tenth is refused.
                if (list[picIndex].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_pics))
                    return
                }
                // Above API 29 the file picker library is used, and its result reaches
                // onActivityResult under a request code other than 0 or 1. Older versions use the
                // system content picker with request code 0 for images.
                if (Build.VERSION.SDK_INT > 29) {
                    val zFileConfiguration = ZFileContent.getZFileConfig()
                    zFileConfiguration.needLongClick = false
                    zFileConfiguration.isOnlyFolder = true
                    zFileConfiguration.fileFilterArray =
                        arrayOf("image/jpeg", "image/jpg", "image/png", "image/gif", "image/webp")
                    zFileConfiguration.sortordBy = 4097
                    zFileConfiguration.sortord = 8193
                    zFileConfiguration.maxLength = 1
                    zFileConfiguration.maxLengthStr = "暂不支持多选"
                    ZFileContent.getZFileHelp().setConfiguration(zFileConfiguration).start(this@WriteLogActivity)
                } else {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "image/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    try {
                        startActivityForResult(intent, 0)
                    } catch (e2: ActivityNotFoundException) {
                        ToastUtil.showToast(getString(R.string.toast_show4))
                    }
                }
            }

            override fun onItemAnnexListener(pos: Int) {
                selectIndex = 1
                annexIndex = pos
                // Same limit and picker split as for images, but any MIME type is accepted and the
                // system picker uses request code 1.
                if (list[annexIndex].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_annex))
                    return
                }
                if (Build.VERSION.SDK_INT > 29) {
                    val zFileConfiguration = ZFileContent.getZFileConfig()
                    zFileConfiguration.needLongClick = false
                    zFileConfiguration.isOnlyFolder = true
                    zFileConfiguration.fileFilterArray =
                        arrayOf("*/*")
                    zFileConfiguration.sortordBy = 4097
                    zFileConfiguration.sortord = 8193
                    zFileConfiguration.maxLength = 1
                    zFileConfiguration.maxLengthStr = "暂不支持多选"
                    ZFileContent.getZFileHelp().setConfiguration(zFileConfiguration).start(this@WriteLogActivity)
                } else {
                    val i = Intent(Intent.ACTION_GET_CONTENT)
                    i.type = "*/*"
                    i.addCategory(Intent.CATEGORY_OPENABLE)
                    try {
                        startActivityForResult(i, 1)
                    } catch (ex: ActivityNotFoundException) {
                        ToastUtil.showToast(getString(R.string.toast_show4))
                    }
                }
            }

            override fun onItemLookListener(name: String, url: String) {
                handleAnnexUrl(name, url)
            }

            override fun onItemDeleteListener(outerPos: Int, insidePos: Int, ossKey: String) {
                outerIndex = outerPos
                insideIndex = insidePos
                // The delete body carries a list holding just this one key; the code 2 reply
                // removes the matching file from whichever field holds it.
                val ossKeyList = ArrayList<String>()
                ossKeyList.add(ossKey)
                val bodyMap = HashMap<String, Any>()
                bodyMap["ossKey"] = ossKeyList
                mPresenter.postNoResponseAsBody(2,bodyMap,HttpManager.URLNoResponseAsBodyKey.deleteWriteLogFileData)
            }

            override fun onItemLocationPhotoListener(outerPos: Int) {
                outerIndex = outerPos
                // Either location permission must be granted. On grant, a fix is read only when
                // location services are on, and a null fix ends the flow with no message;
                // otherwise a dialog asks the user to turn them on.
                requestPermissions(arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION), object :
                    PermissionsListener {
                    override fun onGranted() {
                        if (LocationUtils.isOPen(mContext)) {
                            val location = LocationUtils.getInstance(mContext).showLocation()
                            if (location != null) {
                                // The coordinates are kept as text for the photo screen extras
                                // used by handleLocation and the code 4 branch.
                                waLat = "${location.latitude}"
                                waLon = "${location.longitude}"
                                handleLocation(location)
                            }
                        } else {
                            val mDialog = LocationTipDialog(mContext)
                            mDialog.setCancelable(true)
                            mDialog.show()
                        }
                    }
                    override fun onDenied(
                        deniedPermissions: List<String>,
                        isNeverAsk: Boolean
                    ) {
                        ToastUtil.show(mContext, getString(R.string.open_location_permission))
                    }
                })
            }
        })
    }

    /**
     * 日志提交列表筛选
     */
    private fun initData(state: String) {
        // Remembered so that code 1 knows whether this load may adopt a stored detailId; only type
        // 2 loads may.
        previousState = state
        val map = LinkedHashMap<String, Any>()
        map["paperId"] = paperId
        map["type"] = state
        // Reply arrives as code 0 in onSuccess.
        mPresenter.getRequestArrayAsQuery(0,map,HttpManager.URLRequestArrayQueryMap.getWriteLogSubmissionList)
    }

    /**
     * 日志字段列表
     */
    private fun getLogFields() {
        val map = LinkedHashMap<String, Any>()
        map["paperId"] = paperId
        // Reply is code 1, which replaces the contents of list.
        mPresenter.getRequestArrayAsQuery(1,map,HttpManager.URLRequestArrayQueryMap.getWriteLogList)
    }

    /**
     * 保存及提交内容
     */
    private fun saveWriteLogContent(state: String) {
        doState = state
        // File fields (101, 102) store their files as a JSON array in content, or an empty string
        // when there are none. The location field (103) stores locationMap as JSON and keeps its
        // earlier content when no location has been taken.
        for (i in 0 until list.size) {
            if (list[i].fieldType == 101 || list[i].fieldType == 102) {
                if (!ListUtils.isEmpty(list[i].files)) {
                    val contentStr = GsonUtils.GsonString(list[i].files)
                    list[i].content = contentStr
                } else {
                    list[i].content = ""
                }
            }else if (list[i].fieldType == 103) {
                if (locationMap.isNotEmpty()) {
                    val contentStr = GsonUtils.GsonString(locationMap)
                    list[i].content = contentStr
                }
            }
        }
        // The body holds the whole list, so every field is sent on each save; status 1 submits and
        // 2 saves a draft, and doState remembers which for the code 3 reply.
        val map = HashMap<String, Any>()
        map["status"] = state
        map["paperId"] = paperId
        map["detailId"] = detailId
        map["content"] = list
        mPresenter.postNoResponseAsBody(3,map,HttpManager.URLNoResponseAsBodyKey.saveWriteLogContent)
    }

    private fun initTimeData(
        position: Int,
        timeY: Boolean,
        timeM: Boolean,
        timeD: Boolean,
        timeH: Boolean,
        timeMin: Boolean,
        timeS: Boolean
    ) {
        // The picker opens on the current time, parsed back from a string in the same YMDHMS
        // format used when the choice is written out.
        val startDate = Calendar.getInstance()
        startDate.time = TimeUtil.getDateByFormat(
            TimeUtil.getCurrentDay2(),
            TimeUtil.dateFormatYMDHMS
        )

        val startDate1 = Calendar.getInstance()
        // Calendar month indices start at 0, so 0 is the first month and 11 the last; these two
        // calendars bound the range the wheels can show.
        startDate1[2018, 0] = 1
        val endDate1 = Calendar.getInstance()
        endDate1[2030, 11] = 30

        //时间选择器
        pvTime = TimePickerBuilder(this) { date, _ ->
            val time = TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date.time)
            // The YMDHMS text is split at its single space: a picker without a year keeps the part
            // after it, a picker with hours keeps the whole text, and a date-only picker keeps the
            // part before it.
            if (!timeY) list[position].content = time.split(" ")[1]
            else {
                if (timeH) list[position].content = time
                else list[position].content = time.split(" ")[0]
            }
            adapter.notifyItemChanged(position)
        }
            .setTimeSelectChangeListener { date -> Log.e("qsd", "pvTime onTimeSelectChanged:" + date.time) }
            .setType(booleanArrayOf(timeY, timeM, timeD, timeH, timeMin, timeS))
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(true)
            .setCancelText(resources.getString(R.string.cancel))
            .setSubmitText(resources.getString(R.string.sure))
            .setSubCalSize(14)
            .setItemVisibleCount(7)
            .setLineSpacingMultiplier(1.3f) //item 高度
            .setDividerColor(Color.DKGRAY)
            .setSubmitColor(Color.RED)
            .setCancelColor(Color.parseColor("#303133"))
            .setContentTextSize(21)
            .setDate(startDate)
            .setRangDate(startDate1, endDate1)
            .setDecorView(null)
            .build()
    }

    /**
     * Confirm saves a draft and leaves only once the code 3 reply succeeds; cancel shows a toast
     * and closes at once without saving.
     */
    private fun showIfSaveDialog() {
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.daily_save_tips))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                backgroundState = 0
                saveWriteLogContent("2")
            }
            .setLeftCallBack {
                ToastUtil.show(mContext, getString(R.string.meeting_cancel))
                finish()
            }
            .build()
    }

    /**
     * 定位拍照是否为非空
     */
    private fun getDailyLocationNotNull() {
        val map = LinkedHashMap<String, Any>()
        map["paperId"] = paperId
        // Reply is code 5, which may make the location field required.
        mPresenter.getRequestObjectAsQuery(5,map,HttpManager.URLRequestObjectAsQueryMap.getDailyLocationNotNull)
    }

    /**
     * 草稿数量
     */
    private fun getLogDraftCount() {
        val map = LinkedHashMap<String, Any>()
        map["type"] = "count"
        map["isNewArchCompany"] = isNewCode
        // Reply is code 6, and only its count is used.
        mPresenter.getRequestObjectAsQuery(6,map,HttpManager.URLRequestObjectAsQueryMap.getLogDraftCount)
    }
    /**
     * 草稿详情
     */
    private fun getLogDraftDetail() {
        val map = LinkedHashMap<String, Any>()
        map["type"] = "detail"
        map["paperId"] = paperId
        map["detailId"] = detailId
        map["isNewArchCompany"] = isNewCode
        // Reply is code 7, which refills matchList and then reloads the fields so the draft
        // content can be merged.
        mPresenter.getRequestArrayAsQuery(7,map,HttpManager.URLRequestArrayQueryMap.getLogDraftDetail)
    }


    override fun showLoading(msg: String, code: Int) {
        // Only the save request (code 3) shows the blocking loader here; handleLocation shows it
        // for the reverse geocode.
        if (code == 3) App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        if (code == 3) App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        ToastUtil.show(mContext, msg)
        // Codes 3 and 4 are the requests that show the loader, so an error on either must hide it.
        if (code == 3 || code == 4) App.hideLoading()
    }





    override fun onSuccess(any: Any?, code: Int, hashMap: Map<String, Any>?, map: Map<String, Any>?) {
        when (code) {
            0 -> {
                val listJson = GsonUtils.GsonToObject("$any", object : TypeToken<ArrayList<WriteLogMatchBean>>() {}.type) as ArrayList<WriteLogMatchBean>
                // Only a previous-log request with no result stops here; an empty first load still
                // goes on to load the fields.
                if (isPrevious && listJson.size == 0) {
                    ToastUtil.show(mContext, getString(R.string.not_submit_log))
                } else {
                    if (isPrevious) {
                        // Before the previous log replaces the form, the keys of all files
                        // currently attached to file fields are collected and deleted in one
                        // request.
                        val ossKeyList = ArrayList<String>()
                        for (fieldBean in list) {
                            if ((fieldBean.fieldType == 101 || fieldBean.fieldType == 102) && fieldBean.files.size > 0) {
                                for (i in 0 until fieldBean.files.size) {
                                    ossKeyList.add(fieldBean.files[i].ossKey)
                                }
                            }
                        }
                        if (ossKeyList.size > 0) {
                            val bodyMap = HashMap<String, Any>()
                            bodyMap["ossKey"] = ossKeyList
                            mPresenter.postNoResponseAsBody(4,bodyMap,HttpManager.URLNoResponseAsBodyKey.deleteWriteLogFileData)
                        }
                    }
                    // Stored answers are swapped in before the field list is requested, because
                    // code 1 merges them as soon as the fields arrive.
                    matchList.clear()
                    matchList.addAll(listJson)
                    getLogFields()
                }
            }
            1 -> {
                val objList = "$any"
                val listJson = GsonUtils.GsonToObject(
                    objList,
                    object : TypeToken<ArrayList<WriteLogBean>>() {}.type
                ) as ArrayList<WriteLogBean>
                // Every field load discards the previous beans along with their files.
                list.clear()
                list.addAll(listJson)

                // The location-photo field is not part of the server field list; it is appended
                // last, with fieldType 103 and a fixed fieldId, so stored answers can match it.
                if (isNewCode) {
                    //新架构下追加定位拍照字段
                    val locationItem = WriteLogBean()
                    locationItem.cnName = "${getString(R.string.positioning_photography)}"
                    locationItem.fieldType = 103 //类型
                    locationItem.paperId = paperId  //日志id
                    locationItem.fieldId = "21" //外层主键id
                    locationItem.files = ArrayList() //日志附件集合
                    list.add(locationItem)
                }
                adapter.setDataNotify(list)

                // Requested only after the 103 field exists, since code 5 searches list for it.
                if (isNewCode) getDailyLocationNotNull()

                var lastTime = ""
                // The condition does not depend on i, so the loop at most takes the first entry:
                // for a type 2 load with no detailId and three stored answers, detailId and
                // lastTime come from matchList[0].
                for (i in matchList.indices) {
                    if (StringUtil.isBlank(detailId) && previousState == "2") {
                        detailId = matchList[i].detailId
                        lastTime = matchList[i].createDate
                        break
                    }
                }
                // A stored log found on a normal open is offered for further editing. Confirming
                // merges it and shows its save time, and cancelling clears detailId so the next
                // save creates a new entry. When opened from a draft (pageIndex 1), it is merged
                // at once.
                if (!StringUtil.isBlank(detailId) && pageIndex == 0) {
                    AlertFragmentDialog.Builder(mActivity)
                        .setContent(getString(R.string.daily_continue_edit))
                        .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                        .setRightBtnText(getString(R.string.sheet_ok))
                        .setRightCallBack {
                            fillMatchList()
                            val tmp = getString(R.string.daily_last_saved) + lastTime
                            inflate.tvTime.text = tmp
                        }
                        .setLeftCallBack {
                            detailId = ""
                            lastTime = ""
                        }
                        .build()
                } else {
                    fillMatchList()
                    val tmp = getString(R.string.daily_last_saved) + lastTime
                    inflate.tvTime.text = tmp
                }
            }
            2 -> {
                ToastUtil.show(mContext, getString(R.string.mail_detail_delete_success2))
                // The reply carries its request body, so the file removed is the one whose ossKey
                // this delete sent, even when another delete was clicked in the meantime.
                val ossKey = (hashMap?.get("ossKey") as? List<*>)?.firstOrNull()
                for (i in list.indices) {
                    if (list[i].files.removeAll { it.ossKey == ossKey }) adapter.notifyItemChanged(i)
                }
            }
            3 -> {
                // backgroundState 1 means a background event came after the last user-triggered
                // save, so no toast is shown and the screen stays open.
                if (backgroundState == 0) { //后台时不提示
                    // Submitting refreshes the daily list, while saving a draft refreshes the
                    // draft count; each first removes any sticky copy, so only the fresh post is
                    // seen.
                    if (doState == "1") {
                        EventBus.getDefault().removeStickyEvent(EventUtils.DailyListRefreshEvent::class.java)
                        EventBus.getDefault().post(EventUtils.DailyListRefreshEvent())
                        ToastUtil.show(mContext, getString(R.string.daily_submit_success))
                    } else {
                        //保存草稿
                        EventBus.getDefault().removeStickyEvent(EventUtils.WriteLogDraftCountEvent::class.java)
                        EventBus.getDefault().post(EventUtils.WriteLogDraftCountEvent())
                        ToastUtil.show(mContext, getString(R.string.send_mail_save3))
                    }
                    finish()
                }
            }
            4 -> {
                //海外逆地址编码结果，取第一个值
                App.hideLoading()
                // The reverse geocode reply: when items is not blank, the first item's title is
                // used as both point name and address for the photo screen.
                val objs = any as JsonObject
                if (!PatternUtil.isJsonBlank(objs,"items",3)) {
                    val item = objs["items"].asJsonArray[0].asJsonObject
                    if (!PatternUtil.isJsonBlank(item,"title")) {
                        val location = item["title"].asString
                        val intents = Intent(mContext, NewLocationPhotoActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("LocationLat", waLat)
                        bundle.putString("LocationLon", waLon)
                        bundle.putString("LocationPointName", location)
                        bundle.putString("LocationPointAddress", location)
                        // The photo screen receives the field's current files, so earlier photos
                        // stay alongside new ones.
                        bundle.putSerializable("LocationFiles", list[outerIndex].files as Serializable )
                        intents.putExtras(bundle)
                        mContext.startActivity(intents)
                    }
                }
            }
            5 -> {
                //表格内定位拍照是否非空
                val objs = any as JsonObject
                // positionPhoto 1 marks only the first 103 field as required, which the submit
                // check then enforces.
                if (!PatternUtil.isJsonBlank(objs,"positionPhoto")) {
                    val positionPhoto = objs["positionPhoto"].asInt
                    if (positionPhoto == 1) {
                        for (i in list.indices) {
                            if (list[i].fieldType == 103) {
                                list[i].notNull = 1 //1:非空，0:可空
                                adapter.notifyItemChanged(i)
                                break
                            }
                        }
                    }
                }
            }
            6 -> {
                //草稿数量
                val objs = any as JsonObject
                if (!PatternUtil.isJsonBlank(objs, "count")) {
                    // Stored so the draft-removed event can count down without another request.
                    draftCount = objs["count"].asInt
                    val tmp = getString(R.string.write_log_draft) + "(" + draftCount + ")"
                    inflate.tvDraft.text = tmp
                }
            }
            7 -> {
                //草稿详情内容
                val listJson = GsonUtils.GsonToObject("$any", object : TypeToken<ArrayList<WriteLogMatchBean>>() {}.type) as ArrayList<WriteLogMatchBean>
                matchList.clear()
                matchList.addAll(listJson)
                getLogFields()
            }
        }
    }


    private fun fillMatchList() {
        // A nested scan over both lists: each field takes the content of every stored answer with
        // the same fieldId, so with duplicates the last one wins.
        for (i in list.indices) {
            for (j in matchList.indices) {
                if (list[i].fieldId == matchList[j].fieldId) {
                    list[i].content = matchList[j].content
                    // For file fields the stored JSON array is parsed and appended to files, which
                    // saveWriteLogContent later turns back into JSON.
                    if (list[i].fieldType == 101 || list[i].fieldType == 102) {
                        if (!StringUtil.isBlank(list[i].content)) {
                            val objList = list[i].content
                            val listJson = GsonUtils.GsonToObject(objList, object : TypeToken<ArrayList<FileResponse>>() {}.type) as ArrayList<FileResponse>
                            list[i].files.addAll(listJson)
                        }
                    } else if (list[i].fieldType == 103) {
                        // The location field's stored text is dropped, so it stays empty until a
                        // new location photo is taken.
                        list[i].content = ""
                    }
                }
            }
        }
        adapter.setDataNotify(list)
    }



    override fun UploadfileSuccess(any: Any) {
        // The upload result is turned into Gson text and parsed into a fastjson object, so its
        // keys can be read by name.
        val objList = Gson().toJson(any)
        val jsonObj = JSONObject.parseObject(objList)
        val fileResponse = FileResponse()
        fileResponse.name = "${jsonObj["fileName"]}"
        // fileSize is divided by 1024 as a double, so 2048 becomes the text 2.0.
        fileResponse.size = "${"${jsonObj["fileSize"]}".toDouble() / 1024}"
        fileResponse.url = "${jsonObj["url"]}"
        fileResponse.ossKey = "${jsonObj["ossKey"]}" //删除key
        // selectIndex and both indices were set when the picker opened, so the file lands in the
        // field that asked for it.
        if (selectIndex == 0) { //图片
            list[picIndex].files.add(fileResponse)
            adapter.notifyItemChanged(picIndex)
        } else { //附件
            list[annexIndex].files.add(fileResponse)
            adapter.notifyItemChanged(annexIndex)
        }
    }




    /**
     * 返回处理
     */
    override fun onBackPressed() {
        showIfSaveDialog()
    }

    /**
     * 处理图片/附件选择结果并上传
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled picks are ignored; 0 and 1 are the system picker codes, and any other code is
        // read as a file picker library result.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                0, 1 -> {
                    // Without storage permission, a non-cancelable dialog explains the need, and
                    // its create listener repeats the same path lookup and upload.
                    if (isGrantedPermissions(arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ))) {
                        val CameUri = intent!!.data//所选图片/附件的Uri
                        val cameImage = FileUtils.getRealPathFromUri(mContext, CameUri)
                        Log.e("qsd", "cameImage==$cameImage")
                        upLoadFile(cameImage)
                    } else {
                        val mDialog = RequestPermissionDialog(
                            mActivity, "文件读取权限说明", "便于您使用该功能读取储存中的图片/附件，" +
                                    "用于写日志时内容添加图片/附件。", arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), getString(R.string.toast_show12)
                        )
                        mDialog.setCancelable(false)
                        mDialog.show()
                        mDialog.setCreateListener {
                            val CameUri = intent!!.data//所选图片/附件的Uri
                            val cameImage = FileUtils.getRealPathFromUri(mContext, CameUri)
                            Log.e("qsd", "cameImage==$cameImage")
                            upLoadFile(cameImage)
                        }
                    }
                }
                else -> {
                    // getSelectData reads the selection from the returned intent; only the first
                    // file is uploaded because the picker was set to a single choice.
                    if (intent != null) {
                        val zFileList = ZFileContent.getZFileHelp().getSelectData(
                            baseContext,
                            requestCode,
                            resultCode,
                            intent
                        )

                        if (zFileList.size > 0) {
                            //暂时是单选，取第一个
                            upLoadFile(zFileList[0].filePath)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a multipart upload of the chosen file with fixed text parts and the two tokens from
     * App config, passed by position to Uploadfile; the result comes back through
     * UploadfileSuccess.
     */
    private fun upLoadFile(cameImage: String) {
        val file = File(cameImage)
        val aa = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "2")
        val bb = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "DC002")
        val cc = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "2")
        val dd = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "/2")
        val ff = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), App.getConfig().comToken)
        val gg = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), App.getConfig().userToken)
        val requestImgBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The file name is URL-encoded as UTF-8 for the part header, so a b.png is sent as
        // a+b.png.
        val requestImg = MultipartBody.Part.createFormData("uploadFile", URLEncoder.encode(file.name, "UTF-8"), requestImgBody)
        uploadfilePresenter.Uploadfile(aa, bb, cc, dd, requestImg, ff, gg)
    }





    /**
     * 0 for the image picker and 1 for the attachment picker; read in UploadfileSuccess.
     */
    var selectIndex = 0 //文件选择标识
    var picIndex = 0 //图片位置
    var annexIndex = 0 //附件位置
    /**
     * Position of the field whose location photo is being taken; the photo screen's event writes
     * back into list at this index.
     */
    var outerIndex = 0 //外层索引
    var insideIndex = 0 //内层索引
    /**
     * 1 for submit and 2 for draft, as last passed to saveWriteLogContent; code 3 picks its event
     * and toast by it.
     */
    var doState = "1" //是否提交状态
    /**
     * Type of the last initData call; only 2 lets code 1 adopt a stored detailId.
     */
    var previousState = "2" //是否保存状态
    var draftCount = 0 //草稿数量
    /**
     * Set by the previous-log button; while it is true, code 0 reports an empty result and deletes
     * attached files before reloading.
     */
    var isPrevious = false //是否是读取前数据
    /**
     * Becomes 1 after a SaveWriteLogEvent; each user-triggered save sets it back to 0 first.
     */
    var backgroundState = 0 //是否后台填写日志，后台的时候，提交、保存不弹提示信息

    /**
     * Picks a viewer by file extension and opens WebActivity, or WebEmlActivity for eml and txt,
     * passing the display URL plus the original URL for download; a blank name or URL only shows a
     * toast.
     */
    private fun handleAnnexUrl(fileName: String, fileUrl: String) {
        if (!StringUtil.isBlank(fileName) && !StringUtil.isBlank(fileUrl)) {
            val bundle = Bundle()
            bundle.putString("title", fileName)
            bundle.putBoolean("isShare", true)
            var fileType = ""
            // The extension is taken only when a dot appears after the first character, so
            // report.docx gives docx, while .png gives nothing and falls to the last case.
            if (fileName.lastIndexOf(".") > 0) fileType =
                fileName.substring(
                    fileName.lastIndexOf(".") + 1
                )
            var intents = Intent(mContext, com.fm.mxemail.views.main.activity.WebActivity::class.java)
            var weburl = ""
            // Matching uses contains, so docx is matched through doc as well; document, sheet and
            // slide types open in a web document viewer whose src is the file URL with spaces, #
            // and + replaced by percent escapes and then encoded.
            if (fileType.contains("docx") || fileType.contains("doc")) {
                weburl = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(fileUrl.replace(" ","%20").replace("#","%23").replace("+","%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
            } else if (fileType.contains("xml") || fileType.contains("xmls") || fileType.contains("xlsx") || fileType.equals("xls", true)) {
                weburl = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(fileUrl.replace(" ","%20").replace("#","%23").replace("+","%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
            } else if (fileType.contains("ppt") || fileType.contains("ppts") || fileType.contains("PPT") || fileType.contains("PPTS")) {
                weburl =
                    "https://view.officeapps.live.com/op/embed.aspx?src=" +
                            Uri.encode(fileUrl.replace(" ","%20").replace("#","%23").replace("+","%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
            } else if (fileType.contains("pdf")) {
                if ("alph" == "fuma") weburl = "https://pdf-viewer.example/pdf/web/viewer.html?file=" + Uri.encode(fileUrl.replace(" ","%20"))
                else weburl = App.getConfig().getPDFBaseUrl() + "pdf/web/viewer.html?file=" + Uri.encode(fileUrl.replace(" ","%20").replace("#","%23").replace("+","%2B"))
            } else if (fileType.equals("jpeg", true) || fileType.equals("png", true) || fileType.equals("jpg", true)
                || fileType.contains("GIF") || fileType.contains("gif") || fileType.equals("webp", true)
            ) {
                // Images load the raw URL with isImage set; the video types below also load
                // directly, but without that flag.
                weburl = fileUrl
                bundle.putBoolean("isImage", true)
            } else if (fileType.equals("mp4", true) || fileType.equals("MOV", true) || fileType.equals("WMV", true) || fileType.equals("AVI", true) || fileType.equals("webm", true)) {
                weburl = fileUrl
            } else if (fileType.contains("eml") || fileType.equals("txt", true)) {
                // eml and txt go to WebEmlActivity, which gets the escaped URL as emlPreviewUrl
                // and the extension as urlType.
                weburl = fileUrl
                intents = Intent(mContext, WebEmlActivity::class.java)
                bundle.putString("emlPreviewUrl",fileUrl.replace(" ","%20").replace("#","%23").replace("+","%2B"))
                bundle.putString("mId", "")
                bundle.putString("urlType", fileType)
            } else {
                //其他文件目前无法预览
                weburl = fileUrl
                //无法显示分享图标
                bundle.putBoolean("isNoShow", true)
            }
            // These three extras are set for every branch, whichever activity was chosen.
            bundle.putString("url", weburl)
            bundle.putString("downloadUrl", fileUrl)
            bundle.putString("fileName", fileName)
            intents.putExtras(bundle)
            startActivity(intents)
        } else {
            ToastUtil.showToast(getString(R.string.filenolook))
        }
    }




    var waLon: String = "" //经度
    var waLat: String = "" //维度
    /**
     * Geocoder.getFromLocation blocks, so it runs on a worker thread. Addresses in China open the
     * photo screen directly. Anywhere else, or when the geocoder fails with an IOException (no
     * service or network), the HERE reverse geocode is requested and its reply arrives as code 4.
     */
    fun handleLocation(location: Location) {
        // 创建Geocoder实例
        val geocoder = Geocoder(mContext, Locale.getDefault())
        // 发起逆地理编码请求
        Thread {
            try {
                // 根据经纬度获取地址信息
                val addresses = try { geocoder.getFromLocation(location.latitude, location.longitude, 1) } catch (e: IOException) { e.printStackTrace(); null }

                // Only a first result whose countryCode is CN takes the local branch. No result,
                // an IOException (which leaves addresses null) or any other country goes to the
                // remote geocode.
                when(addresses?.firstOrNull()?.countryCode == "CN") {
                    true -> {
                        // featureName becomes the point name, and the first address line becomes
                        // the full address.
                        var locationThoroughfare = addresses?.get(0)?.featureName?:""
                        var locationFeatureName = addresses?.get(0)?.getAddressLine(0).toString()

                        // Started straight from the worker thread through mContext, with the
                        // field's current files so existing photos carry over.
                        val intents = Intent(mContext, NewLocationPhotoActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("LocationLat",  "${waLat}")
                        bundle.putString("LocationLon",  "${waLon}")
                        bundle.putString("LocationPointName", locationThoroughfare)
                        bundle.putString("LocationPointAddress", locationFeatureName)
                        bundle.putSerializable("LocationFiles", list[outerIndex].files as Serializable )
                        intents.putExtras(bundle)
                        mContext.startActivity(intents)
                    }
                    else -> {
                        // 切换到主线程显示加载
                        Handler(Looper.getMainLooper()).post {
                            // UI work is posted to the main looper; the loader shown here is
                            // hidden in code 4 or in showErrorMsg.
                            App.loadingDefault(mActivity)
                        }
                        // Asks for one reverse geocode result at the fix, sent as
                        // latitude,longitude with the configured key.
                        val map = LinkedHashMap<String, Any>()
                        map["at"] = "${location.latitude},${location.longitude}"
                        map["limit"] = 1
                        map["apiKey"] = ConfigUtil.HERE_LOCATION_KEY
                        //海外逆地址编码
                        geocodingPresenter.getHereMapLocationGeocoding(4,map)
                    }
                }
            } catch (e: Exception) {
                // Any other failure here is only logged and never reaches the user.
                e.printStackTrace()
            }
        }.start()
    }



    @Subscribe(threadMode = ThreadMode.MAIN) fun onEventMainThread(event: EventUtils.SaveWriteLogEvent) {
        //切换后台
        Log.e("qsd", "切换后台，日志保存")
        // Only stops the toast and finish of the next code 3 reply; this handler saves nothing
        // itself.
        backgroundState = 1
    }

    @Subscribe(threadMode = ThreadMode.MAIN) fun onEventMainThread(event: EventUtils.CustomLocationMessageEvent) {

        Log.e("qsd", "定位拍照")
        val location = event.location
        // outerIndex was set when the location photo was requested, so the result goes to that
        // field.
        val fieldBean = list[outerIndex]
        fieldBean.content = location
        fieldBean.files = event.files
        adapter.notifyItemChanged(outerIndex)
        waLat = event.lan
        waLon = event.lon
        // locationMap is rebuilt on each result and later turned into the 103 field's content by
        // saveWriteLogContent; landmark and address both get the same location text.
        locationMap.clear()
        locationMap["locationImages"] = fieldBean.files
        locationMap["locationLandmarks"] = location //地标
        locationMap["locationAddress"] = location //地址
        locationMap["location"] = "${waLat},${waLon}" //经纬度
    }
    private var locationMap: MutableMap<String, Any> = mutableMapOf()

    @Subscribe(threadMode = ThreadMode.MAIN) fun onEventMainThread(event: EventUtils.WriteLogDraftEvent) {
        //草稿详情
        Log.e("qsd", "日志草稿")
        // Switches this screen to the chosen draft; pageIndex 1 makes code 1 merge it without the
        // continue-editing dialog.
        paperId = event.paperId //日志id
        detailId = event.detailId //主键
        pageIndex = 1 //从草稿进入
        getLogDraftDetail() //请求草稿详情

    }
    @Subscribe(threadMode = ThreadMode.MAIN) fun onEventMainThread(event: EventUtils.WriteLogDraftRemoveItemEvent) {
        //草稿删除，数量修改
        Log.e("qsd", "日志草稿删除，数量修改")
        // The label counts down only while above zero, so it never shows a negative count.
        if (draftCount > 0) {
            draftCount -= 1
            inflate.tvDraft.text = getString(R.string.write_log_draft) + "(" + draftCount + ")"
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in loadData, so the bus no longer delivers events to a destroyed
        // screen.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }
}
