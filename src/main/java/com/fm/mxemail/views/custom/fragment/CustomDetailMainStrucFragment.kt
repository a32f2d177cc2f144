/*
 * Shows one record's main structure as a list of titled field blocks. On load it reads its
 * arguments and sends three independent requests, tagged 1, 2 and 3, whose replies onSuccess
 * routes by that code. Reply 1 builds the block layout for the adapter and sets aside the fields
 * of type "0" blocks as summary fields. Reply 2 gives the field values. setFieldSummaryData runs
 * after each of these two replies and posts the summary event only once both have arrived, so
 * either may come first. A follow-up event re-requests the values after a delay, and onDestroy
 * cancels that and unregisters.
 */
package com.fm.mxemail.views.custom.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListNormalBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.QuotationSubfileTitlesBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.adapter.CustomMainStrucAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 简述:客户详情 主要结构
 */
class CustomDetailMainStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {
    /**
     * Only when true is the nearby-customer count passed to the adapter.
     */
    private var hasNearbyCustom = false
    private var isLanguageEn = false
    /**
     * Read with getInt, so a missing argument leaves 0.
     */
    private var sensitivePhone = 0
    private var sensitiveWeb = 0
    /**
     * First value object of reply 2; null until that reply arrives.
     */
    private var summaryJson: JsonObject? = null
    /**
     * Fields of type "0" blocks, filled by reply 1 and shown only in the posted summary, not as a
     * block.
     */
    private var fieldSummarys = ArrayList<QuotationSubfileTitlesBean.ViewFieldList>()

    //客户信息 联系人负责人集合
    private var accountMap = mutableMapOf<String, PersonnelBean>()
    private val adapter = CustomMainStrucAdapter()
    private var moduleFlag = "NewBF001"
    private var masterKeyId: String? = ""
    private var structId: String? = ""
    private var pageId: String? = ""
    private var cId: String? = ""

    /**
     * Display blocks keyed by block name; topArr keeps the names in the order the blocks came.
     */
    private var fieldArrMap = mutableMapOf<String, ArrayList<QuotationSubfileTitlesBean.ViewFieldList>>()
    private var topArr = arrayListOf<String>()

    /**
     * Lazy, so getLayoutId and loadData share one inflated view.
     */
    private val inflate by lazy { FragmentListNormalBinding.inflate(layoutInflater) }
    /**
     * Main-looper handler for the delayed refresh, kept as a field so onDestroy can clear it.
     */
    private val followUpHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // Guard so a repeated loadData does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val manager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.recycler.layoutManager = manager
        inflate.recycler.adapter = adapter
        inflate.recycler.setPullRefreshEnabled(false)
        inflate.recycler.setLoadingMoreEnabled(false)
        // Without ModuleFlag it shows the no-data text and sends no request.
        if (arguments == null || !requireArguments().containsKey("ModuleFlag"))
            return run {
                inflate.txtNoData.visibility = View.VISIBLE
                inflate.imgNoData.visibility = View.GONE
            }
        moduleFlag = requireArguments().getString("ModuleFlag").toString()
        masterKeyId = requireArguments().getString("MasterKeyId")
        structId = requireArguments().getString("StructId")
        pageId = requireArguments().getString("PageId")
        cId = requireArguments().getString("CId")
        hasNearbyCustom = requireArguments().getBoolean("HasNearbyCustom", false)
        isLanguageEn = requireArguments().getBoolean("IsLanguageEn", false)
        // Both states reach the adapter before any data does.
        sensitivePhone = requireArguments().getInt("SensitivePhoneState")
        sensitiveWeb = requireArguments().getInt("SensitiveWebsiteState")
        adapter.setSensitiveState(sensitivePhone, sensitiveWeb)
        // The three requests do not depend on each other; replies may arrive in any order.
        getMainSubfileTitles()
        getMainFieldShow()
        getMainNearbyCustomers()
    }

    //区块排序
    private fun getMainSubfileTitles() {
        val itemMap = mutableMapOf<String, Any>()
        // CId and PageId must be present in the arguments, or these !! throw.
        itemMap["cId"] = cId!!
        itemMap["moduleCode"] = moduleFlag
        itemMap["pageId"] = pageId!!
        mPresenter.getRequestObjectAsQuery(1, itemMap, HttpManager.URLRequestObjectAsQueryMap.getNewQuotationSubfileTitles)
    }


    //详情
    private fun getMainFieldShow() {
        val itemMap = mutableMapOf<String, Any>()
        itemMap["masterKeyId"] = masterKeyId!!
        itemMap["moduleCode"] = moduleFlag
        itemMap["structId"] = structId!!
        mPresenter.postRequestArrayAsBody(2, itemMap, HttpManager.URLRequestArrayAsBodyKey.getNewQuotationDetailFieldShow)
    }

    //附近客户信息
    private fun getMainNearbyCustomers() {
        val itemMap = mutableMapOf<String, Any>()
        // toString turns a null id into text instead of throwing, unlike the two requests above.
        itemMap["cId"] = cId.toString()
        itemMap["distance"] = 20
        itemMap["from"] = 0
        itemMap["size"] = 10
        itemMap["keyId"] = masterKeyId.toString()
        itemMap["moduleCode"] = moduleFlag
        itemMap["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(3, itemMap, HttpManager.URLRequestObjectAsBodyKey.getMainNearbyCustomers)
    }

    /**
     * Hides the shared loading indicator whatever the request code.
     */
    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showLoading(content: String?, code: Int) {
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            //区块排序
            1 -> {
                // If blockList is absent the adapter still receives the current map, possibly
                // empty.
                val json = response as JsonObject
                if (json.has("blockList")) {
                    val blockData = GsonUtils.GsonToObject(json["blockList"].toString(),
                        object : TypeToken<ArrayList<QuotationSubfileTitlesBean.BlockList>>() {}.type) as ArrayList<QuotationSubfileTitlesBean.BlockList>
                    val fieldData = GsonUtils.GsonToObject(json["viewFieldList"].toString(),
                        object : TypeToken<ArrayList<QuotationSubfileTitlesBean.ViewFieldList>>() {}.type) as ArrayList<QuotationSubfileTitlesBean.ViewFieldList>
                    fieldSummarys.clear()

                    // Keeps visible blocks and, in each, its visible fields in the block's own
                    // order, taking each field's view data from viewFieldList by fieldId. Example:
                    // fields A (shown) and B (hidden) with only A in viewFieldList give [A].
                    blockData.forEach { b ->
                        if (b.showFlag != null && b.showFlag == 1) {
                            val arrField = ArrayList<QuotationSubfileTitlesBean.ViewFieldList>()
                            b.fieldList.forEach { f ->
                                if (f.showFlag != null && f.showFlag == 1) {
                                    val fieldId = f.fieldId
                                    fieldData.forEach { view ->
                                        if (fieldId == view.fieldId) {
                                            arrField.add(view)
                                        }
                                    }
                                }
                            }

                            //基本信息区块存放摘要 不放在区块显示
                            if (b.blockType == "0")
                                fieldSummarys.addAll(arrField) else {
                                // The block name follows the language flag and must not be null,
                                // or !! throws.
                                val blockName = if (isLanguageEn) b.blockEnName else b.blockName
                                fieldArrMap[blockName!!] = arrField
                                topArr.add(blockName)
                            }
                        }
                    }
                }
                adapter.setListField(fieldArrMap, topArr)
                // Hides the no-data image once at least one display block exists.
                if (!fieldArrMap.isNullOrEmpty())
                    inflate.imgNoData.visibility = View.GONE
                // Does nothing yet if reply 2 has not arrived.
                setFieldSummaryData()
            }
            //详情
            2 -> {
                val array = response as JsonArray
                // An empty value array shows the no-data text instead.
                if (array.isJsonNull || array.size() <= 0) {
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                } else {
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                    // Only the first record in the array is used.
                    val json = array[0].asJsonObject
                    adapter.setDataNotify(json, isLanguageEn)
                    summaryJson = array[0].asJsonObject
                    // Rebuilds the summary whenever fresh values arrive, including after the
                    // delayed refresh.
                    setFieldSummaryData()
                }
            }
            //附近客户信息
            3 -> {
                val json = response as JsonObject
                // Each level is checked with isJsonBlank before it is read.
                if (!PatternUtil.isJsonBlank(json, "data")) {
                    val data = json["data"].asJsonObject
                    if (!PatternUtil.isJsonBlank(data, "totalNum")) {
                        val totalNum = data["totalNum"].asInt
                        if (hasNearbyCustom) {
                            adapter.setNearbyCustomersState(totalNum, cId.toString(), masterKeyId.toString())
                        }
                    }
                }
            }
            //负责人
            10 -> {
                // Builds a lookup of personnel by ctId; a repeated ctId keeps the last entry.
                val bean = GsonUtils.GsonToObject(response.toString(),
                    object : TypeToken<List<PersonnelBean>>() {}.type) as List<PersonnelBean>
                accountMap.clear()
                bean.forEach {
                    accountMap[it.ctId.toString()] = it
                }
            }
        }
    }

    private fun setFieldSummaryData() {
        // Needs both the summary fields from reply 1 and the values from reply 2.
        if (fieldSummarys.size > 0 && summaryJson != null) {
            val summaryData = arrayListOf<QuotationListRowBean>()
            val json = summaryJson!!
            fieldSummarys.forEach {
                val rowBean = QuotationListRowBean()
                // _convert holds values for display, which are preferred over the raw value of the
                // same field.
                val convertJson = json["_convert"]?.asJsonObject
                // The caption follows the language flag, and toString turns a null caption into
                // text.
                rowBean.name = (if (isLanguageEn) it.enFieldCaption else it.cnFieldCaption).toString()

                // A field missing from the record still gets a row with its caption, with key and
                // content left at the bean's defaults.
                if (json.has(it.fieldName)) {
                    rowBean.key = it.fieldName.toString()
                    if (convertJson != null && convertJson.has(it.fieldName)) {
                        // Arrays, objects and JSON null all show as empty text. Example:
                        // {"x":5,"_convert":{"x":"Five"}} gives content "Five"; without _convert
                        // it gives "5".
                        if (convertJson[it.fieldName].isJsonArray || convertJson[it.fieldName].isJsonObject || convertJson[it.fieldName].isJsonNull) {
                            rowBean.content = ""
                        } else {
                            val valueS = convertJson[it.fieldName].asString
                            rowBean.content = valueS
                        }
                    } else {
                        if (json[it.fieldName].isJsonArray || json[it.fieldName].isJsonObject || json[it.fieldName].isJsonNull) {
                            rowBean.content = ""
                        } else {
                            val values = json[it.fieldName].asString
                            rowBean.content = values
                        }
                    }
                }
                summaryData.add(rowBean)
            }
            // Clears any sticky copy first, then posts a normal event so subscribers get only the
            // newest summary.
            EventBus.getDefault().removeStickyEvent(EventUtils.NewQuotationAbstractEvent::class.java)
            EventBus.getDefault().post(EventUtils.NewQuotationAbstractEvent(moduleFlag, summaryData))
        }
    }



    /**接受EvenBus事件**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomFollowUpToPageEvent) {
        // Waits 3000 ms, then repeats the values request under code 2, which updates the adapter
        // and the summary.
        followUpHandler.postDelayed({
            val itemMap = mutableMapOf<String, Any>()
            itemMap["masterKeyId"] = masterKeyId!!
            itemMap["moduleCode"] = moduleFlag
            itemMap["structId"] = structId!!
            mPresenter.postRequestArrayAsBody(2, itemMap, HttpManager.URLRequestArrayAsBodyKey.getNewQuotationDetailFieldShow)
        }, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending delayed refresh so it cannot run after the fragment is gone.
        followUpHandler.removeCallbacksAndMessages(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
