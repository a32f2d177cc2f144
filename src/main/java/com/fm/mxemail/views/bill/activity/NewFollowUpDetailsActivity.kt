/*
 * Shows one follow-up record in detail and lets the user star it, label it, edit it or delete it.
 * The record JSON and its field definitions arrive as intent extras: loadData parses them into
 * data and listFieldArr, and updateData renders data, reading most display values from its
 * _convert object. Server calls go through mPresenter with an integer request code, and onSuccess
 * dispatches on that code, so a code used in a request must match its branch there. Labels use two
 * more presenters: LageListPresenter loads the choices into labelList, and BillLabelPutPresenter
 * saves a selection, after which tags holds the applied ids. EventBus carries changes to and from
 * other screens; it is registered in loadData and released in onDestroy.
 */
package com.fm.mxemail.views.bill.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityNewFollowUpDetailsBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.ChoseLageDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.adapter.NewFlowAdapter
import com.fm.mxemail.views.bill.adapter.NewFlowUpImagesAdapter
import com.fm.mxemail.views.bill.adapter.NewFollowUpContentAdapter
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.fm.mxemail.views.custom.activity.NewLocationPhotoActivity
import com.fm.mxemail.views.custom.activity.WriteFollowUpActivity
import com.fm.mxemail.views.mail.activity.AddLageActivity
import com.fm.mxemail.views.mail.adapter.FileAdapter
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.mail.presenter.BillLabelPutPresenter
import com.fm.mxemail.views.mail.presenter.LageListPresenter
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.Type

/**
 * Implements three presenter views: DefaultContract for the requests sent through mPresenter,
 * LageListContract for LageListSuccess, and BillLabelPutContract for BillLabelPutSuccess.
 */
class NewFollowUpDetailsActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, LageListContract.View, BillLabelPutContract.View {
    /**
     * The binding is created lazily on first access, which getLayoutId triggers, so every view
     * reference below goes through the same inflated layout.
     */
    private val inflate: ActivityNewFollowUpDetailsBinding by lazy { ActivityNewFollowUpDetailsBinding.inflate(layoutInflater) }


    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Chooses English field captions in updateData; it is set once in loadData from the saved
     * language or the device locale.
     */
    private var isLanguageEn = false
    /**
     * The current record JSON. It is assigned in loadData before any method reads it, and the
     * detail refresh in onSuccess code 3 replaces it wholesale.
     */
    private lateinit var data: JsonObject
    /**
     * The key of this follow-up. It is sent as billId, keyId or masterKeyId in the star, delete
     * and detail requests, and it is attached to the events posted from here.
     */
    private var quotaId = ""
    /**
     * Holds the record's custId, not the follow-up key, because the label save in setTags applies
     * labels to this customer id under module NewBF001. It is empty when custId is blank.
     */
    private var billId = ""
    private val lageListPresenter: LageListPresenter by lazy { LageListPresenter(this) }
    private val labelList: ArrayList<LageBean> = ArrayList()
    /**
     * Holds the same labels as labelList, keyed by labelId text; LageListSuccess rebuilds both
     * together.
     */
    private val lageMap: MutableMap<String, LageBean> = LinkedHashMap()
    /**
     * Ids of labels applied through this screen. It starts empty and is replaced only in
     * BillLabelPutSuccess, and the dialog ticks a label when its id is in this list.
     */
    private val tags = ArrayList<String>()
    /**
     * Ids chosen in the dialog while the save request is in flight; they are copied into tags only
     * once the save succeeds.
     */
    private var updateLabelIds = ArrayList<String>()
    private val flowAdapter: NewFlowAdapter = NewFlowAdapter()
    /**
     * Field definitions from the NewFieldArr extra; updateData turns each one into a caption/value
     * row.
     */
    private var listFieldArr = ArrayList<QuotationFieldShowBean>()
    private val imagesAdapter: NewFlowUpImagesAdapter = NewFlowUpImagesAdapter();
    private val gridAdapter = FileAdapter(1)
    /**
     * Backs gridAdapter, so an item click can look up the tapped attachment's name and url by
     * position.
     */
    private val fileList = ArrayList<FileResponse>()
    /**
     * Location photos handed to NewLocationPhotoActivity; updateData refills them whenever the
     * location block is shown.
     */
    private val locationImages = ArrayList<FileResponse>()
    /**
     * Module code from the ModuleFlag extra, sent as moduleCode in the delete, detail and star
     * requests. The value NewBF004 also switches the header to the follow-up title.
     */
    private var moduleFlag: String = ""


    /**
     * Order matters here. data and listFieldArr must be parsed before setList and updateData run,
     * and the click handlers set up in setOnClick read data later.
     */
    override fun loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // When an extra is missing, toString() on the null result gives the text "null", so the
        // parser receives that text rather than an empty value.
        val dataStr = intent?.getStringExtra("NewQuotationData").toString()
        val fieldArrStr = intent?.getStringExtra("NewFieldArr").toString()
        data = GsonUtils.StringToGson(dataStr)
        listFieldArr = GsonUtils.GsonToObject(
            fieldArrStr,
            object : TypeToken<List<QuotationFieldShowBean?>?>() {}.type
        ) as ArrayList<QuotationFieldShowBean>
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        if (moduleFlag == "NewBF004") {
            inflate.tvHeader.text = getString(R.string.follow_up_details)
        }
        // A saved zh or en setting wins. Any other saved value falls back to the device locale,
        // where a language code ending in en selects English; otherwise captions stay Chinese.
        val currentLanguage: String = SpUtil.getCurrentLanguage(mContext)
        if (currentLanguage == "zh") {
            isLanguageEn = false
        } else if (currentLanguage == "en") {
            isLanguageEn = true
        } else {
            val language = resources.configuration.locale
                .language
            if (language.endsWith("en")) {
                isLanguageEn = true
            }
        }
        // Any earlier sticky NoticeMessageEvent is cleared before this message id is posted, so a
        // later subscriber does not receive a stale one. Every event this screen posts uses the
        // same clear-then-post pattern.
        val messageId = intent?.getStringExtra("NoticeMessageId").toString()
        if (!StringUtil.isBlank(messageId)) {
            EventBus.getDefault().removeStickyEvent(EventUtils.NoticeMessageEvent::class.java)
            EventBus.getDefault().post(EventUtils.NoticeMessageEvent(messageId))
        }
        // Collapses the shared toolbar to a white bar exactly as tall as the status bar, with dark
        // status-bar icons drawn over it.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height =
            Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        quotaId = intent?.getStringExtra("quotaId") ?: ""
        // finish() only schedules closing, so the setup below still runs once with an empty
        // quotaId.
        if (quotaId.isEmpty()) {
            ToastUtil.showToast(getString(R.string.data_error))
            finish()
        }
        billId = if (!PatternUtil.isJsonBlank(data, "custId")) {
            data["custId"].asString
        } else {
            ""
        }
        // setList attaches the adapters that updateData then fills.
        setList()
        updateData()
        setOnClick()
        // the labels the label dialog offers (those of customers, where a follow-up's labels go)
        lageListPresenter.NewLageList("NewBF001", false, App.getConfig().comToken, App.getConfig().userToken)
    }

    /**
     * Labels flow left-aligned through FlowLayoutManager, while attachments and images scroll
     * horizontally.
     */
    private fun setList() {
        val manager = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
        inflate.lage.layoutManager = manager
        inflate.lage.adapter = flowAdapter
        inflate.files.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        inflate.files.adapter = gridAdapter
        inflate.images.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        inflate.images.adapter = imagesAdapter
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        inflate.addStar.setOnClickListener { setFocus() }
        inflate.tags.setOnClickListener { setTags() }
        // Delete starts with a permission check (code 1). Only a true answer leads on to the
        // confirm dialog and then to the delete request (code 2).
        inflate.delete.setOnClickListener { getOperateValidation() }
        // Opens the editor on a serialized copy of the current JSON. This screen reloads its
        // detail only when a CustomFollowUpToPageEvent arrives.
        inflate.llyEdit.setOnClickListener {
            val intent = Intent(mContext, WriteFollowUpActivity::class.java)
            intent.putExtra("ModuleFlag", "NewBF004")
            intent.putExtra("NewQuotationData",GsonUtils.GsonString(data))
            intent.putExtra("NewContactsEditState", true)
            startActivity(intent)
        }
        // The position indexes fileList, and the tapped entry's name and url are handed to
        // MethodManage.handleAnnexUrl.
        gridAdapter.setOnItemClickListener { _, position ->
            val name = fileList[position].name
            val url = fileList[position].url
            handleAnnexUrl(name, url)
        }
        // location is read as "latitude,longitude", so for "31.23,121.47" the page gets 31.23 and
        // 121.47. updateData shows this row only when both location and locationImages are
        // non-blank.
        inflate.llyLocation.setOnClickListener {
            val intent = Intent(mContext, NewLocationPhotoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("LocationLat",data["location"].asString.split(",")[0])
            bundle.putString("LocationLon",data["location"].asString.split(",")[1])
            bundle.putString("LocationPointName",data["locationLandmarks"].asString)
            bundle.putString("LocationPointAddress",data["locationAddress"].asString)
            bundle.putSerializable("LocationFiles",locationImages)
            bundle.putInt("LocationPageIndex",1)
            intent.putExtras(bundle)
            mContext.startActivity(intent)
        }
        // Opens the linked customer's detail page, passing custId as that page's quotaId under
        // customer module NewBF001. Does nothing when the record has no custId.
        inflate.flyOwnerName.setOnClickListener {
            if (PatternUtil.isJsonBlank(data, "custId")) {
                return@setOnClickListener
            }
            val intent = Intent(mContext, CustomDetailActivity::class.java)
            intent.putExtra("quotaId", data["custId"].asString)
            intent.putExtra("ModuleFlag", "NewBF001")
            intent.putExtra("ToCustomDetailPage", 1)
            startActivity(intent)
        }
    }

    /**
     * Fetches the labels of billId with request code 5; onSuccess uses the result to replace the
     * label chips.
     */
    private fun getNewBillLageList() {
        val queryMap: MutableMap<String, Any> = LinkedHashMap()
        queryMap["billId"] = billId
        mPresenter.getRequestArrayAsQuery(
            5,
            queryMap,
            HttpManager.URLRequestArrayQueryMap.getNewBillLageList
        )
    }

    /**
     * Asks the server whether otDelete is allowed for this record in this module; onSuccess code 1
     * receives a Boolean answer.
     */
    private fun getOperateValidation() {
        val bodyMap: MutableMap<String, Any> = LinkedHashMap()
        bodyMap["billId"] = quotaId
        bodyMap["isNewArchCompany"] = true
        bodyMap["moduleCode"] = moduleFlag
        bodyMap["optCode"] = "otDelete"
        mPresenter.postNoResponseAsBody(
            1, bodyMap,
            HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation
        )
    }

    /**
     * Called only from the confirm button in toDelete. When onSuccess code 2 receives true, it
     * posts the deletion and closes the screen.
     */
    private fun getFollowUpDeleteItem() {
        val bodyMap: MutableMap<String, Any> = LinkedHashMap()
        bodyMap["keyId"] = quotaId
        bodyMap["moduleCode"] = moduleFlag
        bodyMap["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(
            2, bodyMap,
            HttpManager.URLNoResponseAsBodyKey.deleteQuotationSelected
        )
    }

    /**
     * Reloads the record with code 3 and desensitizeFlag set. onSuccess takes the first array
     * element as the new data.
     */
    private fun getDetailInfo() {
        val bodyMap: MutableMap<String, Any> = LinkedHashMap()
        bodyMap["moduleCode"] = moduleFlag
        bodyMap["masterKeyId"] = quotaId
        bodyMap["structId"] = 1
        bodyMap["desensitizeFlag"] = true
        bodyMap["isNewArchCompany"] = true
        mPresenter.postRequestArrayAsBody(
            3, bodyMap,
            HttpManager.URLRequestArrayAsBodyKey.getCustomDetailInfo
        )
    }

    /**
     * The request code is ignored, so every request shares one global loading indicator.
     */
    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * Hides the loader for any failure. Failures with code 300 are only logged, while every other
     * code also shows msg as a toast.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        if (code != 300) {
            ToastUtil.showToast(msg)
        }
    }

    private val billLabelPutPresenter: BillLabelPutPresenter by lazy { BillLabelPutPresenter(this) }

    /**
     * Runs after the save started in setTags succeeds. It rebuilds the chips in the order of
     * updateLabelIds, keeping only ids found in labelList: chosen ids [b, a] with loaded labels a,
     * b, c give chips b, a. The resulting list is also posted with quotaId for other screens.
     */
    override fun BillLabelPutSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_set_success))
        tags.clear()
        tags.addAll(updateLabelIds)
        val list: ArrayList<LageBean> = ArrayList()
        for (i in updateLabelIds.indices) {
            for (j in labelList.indices) {
                if (updateLabelIds[i] == labelList[j].labelId) {
                    list.add(labelList[j])
                }
            }
        }
        flowAdapter.setDataNotify(list)
        if (quotaId != "") {
            EventBus.getDefault()
                .removeStickyEvent(EventUtils.NewQuotationLabelListEvent::class.java)
            EventBus.getDefault().post(EventUtils.NewQuotationLabelListEvent(list,quotaId))
        }
    }

    /**
     * Round-trips the response through JSON text to get LageBean objects, then replaces labelList
     * and lageMap together. If the label dialog has been created, its ticks are recomputed from
     * tags and pushed into it, so a reload triggered by an AddEvent refreshes that dialog.
     */
    override fun LageListSuccess(mData: Any?) {
        val lageList = JSONArray.parseArray(Gson().toJson(mData))
        val listType: Type? = object : TypeToken<List<LageBean?>?>() {}.type
        val list: List<LageBean> = GsonUtils.GsonToObject(
            lageList.toString(),
            listType
        ) as List<LageBean>
        labelList.clear()
        lageMap.clear()
        labelList.addAll(list)
        for (lage in list) {
            lageMap[lage.labelId.toString()] = lage
        }
        if (choseLageDialog != null) {
            for (lage in labelList) {
                lage.checked = tags.contains(lage.labelId)
            }
            choseLageDialog?.updateLage(labelList)
        }
    }

    /**
     * Dispatches on the request code the call was sent with; body and query are not read. Code 1
     * and code 2 expect a Boolean, code 3 expects a JsonArray, code 5 expects a label list, and
     * codes 100 and 101 ignore the payload.
     */
    override fun onSuccess(
        response: Any?,
        code: Int,
        body: MutableMap<String, Any>?,
        query: MutableMap<String, Any>?
    ) {
        when (code) {
            1 -> {
                // true means deletion is permitted, so the confirm dialog is shown; false does
                // nothing here.
                val folder = response as Boolean
                if (folder) {
                    toDelete()
                }
            }
            2 -> {
                val folder = response as Boolean
                if (folder) {
                    ToastUtil.showToast(getString(R.string.mail_detail_delete_success2))
                    EventBus.getDefault()
                        .removeStickyEvent(EventUtils.NewQuotationDeleteSelectedEvent::class.java)
                    EventBus.getDefault().post(EventUtils.NewQuotationDeleteSelectedEvent(quotaId))
                    finish()
                }
            }
            3 -> {
                // Only an object at index 0 is used, so an empty array leaves the screen
                // unchanged.
                val jsonArray = response as JsonArray
                if (jsonArray.size() > 0) {
                    if (jsonArray[0].isJsonObject) {
                        data = jsonArray[0].asJsonObject
                        // quotaId and billId are re-read from the fresh record's key_id and
                        // custId, so later star, delete and label calls target what the server
                        // returned.
                        quotaId = if (!PatternUtil.isJsonBlank(data, "key_id")) {
                            data["key_id"].asString
                        } else {
                            ""
                        }
                        billId = if (!PatternUtil.isJsonBlank(data, "custId")) {
                            data["custId"].asString
                        } else {
                            ""
                        }
                        updateData()
                        // Tells other screens the refreshed key and JSON.
                        EventBus.getDefault().removeStickyEvent(EventUtils.CustomFollowUpRefreshPageEvent::class.java)
                        EventBus.getDefault().post(EventUtils.CustomFollowUpRefreshPageEvent(quotaId, data))
                    }
                }
            }
            5 -> {
                val list = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<LageBean?>?>() {}.type
                ) as ArrayList<LageBean>
                flowAdapter.setDataNotify(list)
            }
            // Focus was removed: the star is hidden and state 0 is posted. setFocus reads the
            // hidden star as not starred on the next tap.
            100 -> {
                ToastUtil.showToast(getString(R.string.quotation_detail_toast1))
                inflate.star.visibility = View.GONE
                inflate.tvStar.text = getString(R.string.follow_up_title14)
                if (quotaId != "") {
                    EventBus.getDefault()
                        .removeStickyEvent(EventUtils.QuotationStarMarkEvent::class.java)
                    EventBus.getDefault().post(EventUtils.QuotationStarMarkEvent("0",quotaId))
                }
            }
            // Focus was added: the star is shown and state 1 is posted.
            101 -> {
                ToastUtil.showToast(getString(R.string.quotation_detail_toast2))
                inflate.star.visibility = View.VISIBLE
                inflate.tvStar.text = getString(R.string.follow_up_title_no_star)
                if (quotaId != "") {
                    EventBus.getDefault()
                        .removeStickyEvent(EventUtils.QuotationStarMarkEvent::class.java)
                    EventBus.getDefault().post(EventUtils.QuotationStarMarkEvent("1",quotaId))
                }
            }
            // Handles a delete result that carries a result flag. true closes the screen the same
            // way code 2 does, while false may toast a message taken from the first entry of list.
            300 -> {
                val result = GsonUtils.StringToGson(response.toString())
                if (result.has("result")) {
                    if (!result["result"].asBoolean) {
                        if (result.has("list") && !result["list"].isJsonNull) {
                            val list = result["list"].asJsonArray[0].asJsonObject
                            if (list.has("msg") && !list["msg"].asBoolean) {
                                ToastUtil.showToast(list["msg"].asString)
                            }
                        }
                    } else {
                        ToastUtil.showToast(getString(R.string.mail_detail_delete_success2))
                        EventBus.getDefault()
                            .removeStickyEvent(EventUtils.NewQuotationDeleteSelectedEvent::class.java)
                        EventBus.getDefault()
                            .post(EventUtils.NewQuotationDeleteSelectedEvent(quotaId))
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Called from loadData and after each detail refresh. A missing or null _convert object counts
     * as empty, so the name, date and type rows fall back to empty text.
     */
    private fun updateData() {
        var _convert = JsonObject()
        if (data.has("_convert")) {
            if (!data["_convert"].isJsonNull) {
                _convert = data["_convert"].asJsonObject
            }
        }
        if (_convert.has("custId") && !_convert["custId"].isJsonNull) {
            inflate.ownerName.text = _convert["custId"].asString
        } else {
            inflate.ownerName.text =  ""
        }

        // A raw trackDate on data, when present, overwrites this value further down.
        if (_convert.has("trackDate") && !_convert["trackDate"].isJsonNull) {
            inflate.trackDate.text = _convert["trackDate"].asString
        } else {
            inflate.trackDate.text = ""
        }
        if (_convert.has("trackMode") && !_convert["trackMode"].isJsonNull) {
            inflate.ownerType.text = _convert["trackMode"].asString
        } else {
            inflate.ownerType.text = ""
        }
        // The star defaults to hidden with the set-star caption, and only focusFlag 1 shows it and
        // switches the caption. setFocus uses this visibility as the current state.
        inflate.star.visibility = View.GONE
        inflate.tvStar.text = getString(R.string.follow_up_title14)
        if (data.has("focusFlag")) {
            if (data["focusFlag"].asInt == 1) {
                inflate.star.visibility = View.VISIBLE
                inflate.tvStar.text = getString(R.string.follow_up_title_no_star)
            } else {
                inflate.star.visibility = View.GONE
            }
        }
        if (data.has("trackDate")) {
            inflate.trackDate.text = data["trackDate"].asString
        }
        inflate.annex.visibility = View.GONE
        // imagesId comes in two forms: a JSON array of file objects, or comma-separated urls. For
        // "u1,u2" two entries are built, each named with the unnamed string plus .jpg.
        if (!PatternUtil.isJsonBlank(data, "imagesId")) {
            if (!StringUtil.isBlank(data["imagesId"].asString)) {
                if ((data["imagesId"].asString).startsWith("[")) {
                    val images = GsonUtils.GsonToObject(
                        data["imagesId"].asString,
                        object : TypeToken<ArrayList<FileResponse?>?>() {}.type
                    ) as ArrayList<FileResponse>
                    imagesAdapter.setDataNotify(images)
                } else {
                    val text = data["imagesId"].asString
                    val array = text.split(",")
                    val imgsList = ArrayList<FileResponse>()
                    for (i in array) {
                        val img = FileResponse()
                        img.name = getString(R.string.unnamed) + ".jpg"
                        img.url = i
                        imgsList.add(img)
                    }
                    imagesAdapter.setDataNotify(imgsList)
                }
            } else {
                inflate.rlyImage.visibility = View.GONE
            }
        } else {
            inflate.rlyImage.visibility = View.GONE
        }

        // attachmentFile may be JSON text or an actual JSON array, and PatternUtil.isJsonBlank
        // with mode 1 and then mode 3 picks which branch parses it. When neither branch applies,
        // the file row is hidden.
        fileList.clear()
        if (!PatternUtil.isJsonBlank(data, "attachmentFile", 1)) {
            val res = GsonUtils.GsonToObject(
                data["attachmentFile"].asString,
                object : TypeToken<ArrayList<FileResponse?>?>() {}.type
            ) as ArrayList<FileResponse>
            fileList.addAll(res)
            gridAdapter.appendDatas(fileList)
        } else if (!PatternUtil.isJsonBlank(data, "attachmentFile", 3)) {
            val res = GsonUtils.GsonToObject(
                data["attachmentFile"].asJsonArray.toString(),
                object : TypeToken<ArrayList<FileResponse?>?>() {}.type
            ) as ArrayList<FileResponse>
            fileList.addAll(res)
            gridAdapter.appendDatas(fileList)
        } else {
            inflate.rlyFile.visibility = View.GONE
        }
        // The location block needs both location and locationImages to be non-blank, and any
        // missing piece hides it. The count shown is the number of entries in the locationImages
        // JSON array.
        if (!PatternUtil.isJsonBlank(data, "location")) {
            if (!StringUtil.isBlank(data["location"].asString)) {
                if (!PatternUtil.isJsonBlank(data, "locationImages")) {
                    if (!StringUtil.isBlank(data["locationImages"].asString)) {
                        inflate.llyLocation.visibility = View.VISIBLE
                        // Shows the landmark name, or - when it is missing or blank.
                        if (!PatternUtil.isJsonBlank(data, "locationLandmarks")) {
                            if (!StringUtil.isBlank(data["locationLandmarks"].asString)) {
                                inflate.tvAddress.text = data["locationLandmarks"].asString
                            } else {
                                inflate.tvAddress.text = "-"
                            }
                        } else {
                            inflate.tvAddress.text = "-"
                        }
                        val array = GsonUtils.StringToJsonArray(data["locationImages"].asString)
                        inflate.tvLocationNum.text = array.size().toString()
                        val list = GsonUtils.GsonToObject(
                            data["locationImages"].asString,
                            object : TypeToken<ArrayList<FileResponse?>?>() {}.type
                        ) as ArrayList<FileResponse>
                        locationImages.clear()
                        locationImages.addAll(list)
                    } else {
                        inflate.llyLocation.visibility = View.GONE
                    }
                } else {
                    inflate.llyLocation.visibility = View.GONE
                }
            } else {
                inflate.llyLocation.visibility = View.GONE
            }
        } else {
            inflate.llyLocation.visibility = View.GONE
        }

        // A fresh adapter is attached on each call, so rows from a previous render are dropped
        // rather than merged.
        val manager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        val listAdapter = NewFollowUpContentAdapter()
        inflate.list.layoutManager = manager
        inflate.list.adapter = listAdapter
        val dataList = ArrayList<QuotationListRowBean>()
        // Builds one row per field definition, in listFieldArr order. The caption is English only
        // when English is active and enFieldCaption is non-blank. The value is the matching
        // _convert entry as text; arrays, objects and null show as empty, and a field absent from
        // _convert leaves the row's default content.
        for (temp in listFieldArr) {
            val item = QuotationListRowBean()
            item.name = if (isLanguageEn && !StringUtil.isBlank(temp.enFieldCaption)) {
                temp.enFieldCaption
            } else {
                temp.cnFieldCaption
            }
            if (_convert.has(temp.fieldName)) {
                if (_convert[temp.fieldName].isJsonArray || _convert[temp.fieldName].isJsonObject || _convert[temp.fieldName].isJsonNull) {
                    item.content = ""
                } else {
                    val fieldValue = _convert[temp.fieldName].asString
                    item.content = fieldValue
                }
            }
            dataList.add(item)

        }
        listAdapter.setDataNotify(dataList)

    }


    /**
     * Picks the request from what the star currently shows. A visible star means starred, so code
     * 100 removes focus, while a hidden star sends code 101 to add it; onSuccess then flips the
     * star.
     */
    private fun setFocus() {
        val bodyMap: MutableMap<String, Any> = LinkedHashMap()
        bodyMap["billId"] = quotaId
        bodyMap["moduleCode"] = moduleFlag
        if (inflate.star.visibility == View.VISIBLE) {
            //取消星标
            mPresenter.postNoResponseAsBody(
                100, bodyMap,
                HttpManager.URLNoResponseAsBodyKey.deleteQuotationFocus
            )
        } else {
            //设置星标
            mPresenter.postNoResponseAsBody(
                101, bodyMap,
                HttpManager.URLNoResponseAsBodyKey.createQuotationFocus
            )
        }
    }

    /**
     * Kept so LageListSuccess can refresh the dialog. It is created on the first setTags call and
     * replaced on each later one.
     */
    private var choseLageDialog: ChoseLageDialog? = null
    /**
     * Marks each loaded label as checked when its id is in tags, before building the dialog.
     */
    private fun setTags() {
        for (lage in labelList) {
            lage.checked = tags.contains(lage.labelId)
        }
        choseLageDialog = ChoseLageDialog(mContext, labelList)
        choseLageDialog!!.setOnClickListener(object : ChoseLageDialog.OnClickListener {
            override fun click_done(checkedList: List<LageBean>) {
                val ids = ArrayList<String>()
                Log.e("qsd", "checkedList" + checkedList.size + "checkedList" +
                        Gson().toJson(checkedList))
                // More than five choices are refused with a toast, and the dialog stays open.
                // Otherwise the ids are remembered, the save is sent for the customer billId, and
                // the dialog closes; an empty selection is sent as an empty list.
                if (checkedList.size > 5) {
                    ToastUtil.showToast(getString(R.string.up_five_tags))
                } else {
                    for (lage in checkedList) {
                        ids.add(lage.labelId)
                    }
                    updateLabelIds = ids
                    billLabelPutPresenter.NewBillLabelPut(
                        ids,
                        billId,
                        "NewBF001",
                        App.getConfig().comToken,
                        App.getConfig().userToken
                    )
                    choseLageDialog!!.cancle()
                }
            }

            // Opens the label editor with tag 500. An AddEvent carrying tag 500 makes
            // onEventMainThread reload the label list.
            override fun go() {
                val intent = Intent(mContext, AddLageActivity::class.java)
                intent.putExtra("type", 10)
                intent.putExtra("tag", 500)
                //ModuleFlag 目前客户模块模块编号 NewBF001
                intent.putExtra("ModuleFlag", "NewBF001")
                startActivity(intent)
            }
        })
        choseLageDialog!!.builder()
            .show()

    }

    /**
     * Shows a confirm dialog in which only the right button sends the delete request.
     */
    private fun toDelete() {
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.follow_up_recycle_bin))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                getFollowUpDeleteItem()
            }
            .build()
    }

    /**
     * 处理附件/url
     */
    private fun handleAnnexUrl(fileName: String, fileUrl: String) {
        MethodManage.handleAnnexUrl(mContext, fileName, fileUrl)
    }


    /**
     * AddEvents with other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.AddEvent) {
        Log.e("qsd", "AddEvent更新")
        if (event.tag == 500) {
            lageListPresenter.NewLageList(
                "NewBF001",
                false,
                App.getConfig().comToken,
                App.getConfig().userToken
            )
        }
    }


    /**
     * The event's contents are not read; any such event reloads the record from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomFollowUpToPageEvent) {
        getDetailInfo()
    }

    /**
     * Pairs with the EventBus registration made in loadData.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
