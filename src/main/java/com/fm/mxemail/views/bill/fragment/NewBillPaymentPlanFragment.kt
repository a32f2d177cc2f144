/*
 * Shows and edits the payment-plan rows of a bill and turns them into save parameters. loadData
 * starts three requests, each with a request code: code 1 loads the plan templates, code 2 loads
 * the field layout, and code 3 loads the saved rows when editing. onSuccess sends each reply to
 * its own branch. getFieldListData builds `lists`, one row per plan item or saved record, by
 * deep-copying the `fieldList` template. It returns early until both the layout and a row source
 * are present, which is why several replies and events call it. Sticky EventBus events supply the
 * plan-term config, the chosen plan, first-page fields and base dates. Totals go out as
 * NewBillGoodsTotalPriceEvent, and setMakeParameter posts the rows together with deletion entries
 * as CustomNewAddEvent.
 */
package com.fm.mxemail.views.bill.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentNewBillPaymentPlanBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.NewBillGoodsBean
import com.fm.mxemail.service.expression.SimpleRecorder
import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.service.expression.TaskQueueManager
import com.fm.mxemail.utils.DeepCopy
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.activity.BillGoodsItemEditActivity
import com.fm.mxemail.views.bill.adapter.NewBillPaymentPlanAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * desc：付款计划
 */
class NewBillPaymentPlanFragment: BaseFragment<DefaultPresenter>(),
    DefaultContract.View {
    /**
     * Inflated lazily on first access; getLayoutId hands its root to the base class as the
     * fragment view, so every `inflate` reference shares this one binding.
     */
    private val inflate: FragmentNewBillPaymentPlanBinding by lazy { FragmentNewBillPaymentPlanBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View = inflate.root
    /**
     * Created in initData. setOnClick attaches the item listener to it, so setOnClick must run
     * after initData.
     */
    var adapter: NewBillPaymentPlanAdapter? = null
    /**
     * Module code taken from the arguments. It is sent as moduleCode with the layout and detail
     * requests and forwarded to the row editor.
     */
    private var moduleFlag: String = ""
    var isLanguageEn: Boolean = false
    /**
     * Besides 0 and 1, getFieldListData also receives 3. That value means "rebuild from the
     * selected plan while editing" and is used by NewBillSelectPaymentPlanEvent.
     */
    private var operateState: Int = 0//0-新增 1-编辑
    /**
     * Key of the bill being edited. It is sent with the detail request and written as master_id
     * for existing rows on save.
     */
    private var masterKeyId: String = ""
    override fun initPresenter() { mPresenter.init(this) }
    /**
     * Registration comes first so that pending sticky events (terms, dates, first-page fields, a
     * preselected plan) are delivered before the requests go out. The replies can arrive in any
     * order; getFieldListData returns early until the layout and its row source have both arrived.
     */
    override fun loadData() {
        // EventBus throws if the same subscriber registers twice, so the guard lets loadData run
        // again safely.
        if (!EventBus.getDefault().isRegistered(this)) { EventBus.getDefault().register(this) }
        initData()
        initSingleDialog()
        setOnClick()
        getListData(moduleFlag)
        getNewBillPaymentPlan()
        // Only edit mode fetches saved rows. In add mode the rows come from the chosen plan's
        // payModeItemList.
        if (operateState == 1) {
            getNewBillGoodsData()
        }
    }

    private fun initData() {
        arguments?.let { bundle ->
            moduleFlag = "${bundle.getString("ModuleFlag")}"
            isLanguageEn = bundle.getBoolean("IsLanguageEn", false)
            operateState = bundle.getInt("OperateState", 0)
            // Calling toString on a missing argument likewise yields the text "null", so
            // masterKeyId is never null.
            masterKeyId = arguments?.getString("MasterKeyId").toString()
        }
        // A vertical, non-reversed list; the adapter is recreated each time initData runs.
        inflate.recycle.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        adapter = NewBillPaymentPlanAdapter()
        inflate.recycle.adapter = adapter
    }

    private fun setOnClick() {
        inflate.rlyCategory.setOnClickListener {
            // The picker opens only after the code 1 reply has filled `plans`. `terms` is
            // force-unwrapped, so it must already have been set by the sticky
            // NewBillPaymentPlanEvent.
            if (!ListUtils.isEmpty(plans)) {
                dialog?.show()
                // The display key is displayEnField when the UI is English and that field is
                // configured; otherwise it is displayField.
                dialog?.setParameter(plans,
                    terms!!.controlDataConfig.sourceField,
                    if (isLanguageEn && !StringUtil.isBlank(terms!!.controlDataConfig.displayEnField)) terms!!.controlDataConfig.displayEnField else terms!!.controlDataConfig.displayField,
                    terms!!.cnFieldCaption,
                    terms!!.inDefaultValue,
                    terms!!.controlDataConfig.controlTypeId!!,
                    terms!!.controlDataConfig.controlId,
                    terms!!.dictCode
                )
            }
        }
        // Add-row handler. It appends a fresh copy of the template, resolves defaults on it, runs
        // the row calculations for the new row only, then refreshes the totals.
        inflate.tvAdd.setOnClickListener {
            // The loading overlay is hidden after a fixed 500 ms, whatever the state of the
            // requests it starts.
            App.loadingDefault(mActivity)
            Handler(Looper.getMainLooper()).postDelayed({ App.hideLoading() }, 500)
            // Captured before the append, so it equals the new row's index. With 3 rows, count is
            // 3, and processLists(3) touches only the appended row.
            val count = lists.size
            // The deep copy gives each row its own field objects. Without it, editing one row
            // would change the template and every other row that shares it.
            val copyList = (DeepCopy.deepCopy(fieldList) as ArrayList<CustomAddListBean.ViewFieldList>)
            val bean = NewBillGoodsBean()
            bean.fieldList = copyList
            lists.add(bean)
            adapter?.setDataNotify(lists)
            inflate.rlyNoData.visibility = if (lists.size > 0) View.GONE else View.VISIBLE
            for (viewFieldList in copyList) {
                // For these control types a non-blank default holds an id. A request resolves it
                // to display text, which later lands in this row's inDefaultValue.
                if (viewFieldList.controlDataConfig != null && viewFieldList.controlDataConfig.controlTypeId in listOf(5, 7, 8, 9, 10)) {
                    if (!StringUtil.isBlank(viewFieldList.inDefaultValue)) {
                        val map: MutableMap<String, Any> = LinkedHashMap()
                        map["controlId"] = viewFieldList.controlDataConfig.controlId.toString()
                        map["dataCid"] = viewFieldList.cid.toString()
                        // The placeholders are swapped for the current user's config values before
                        // the id is sent, and both the value and the id are updated.
                        if (viewFieldList.inDefaultValue.toString() == "%contactid%") {
                            viewFieldList.inDefaultValue = App.getConfig().ctId.toString()
                            viewFieldList.defaultValueId = App.getConfig().ctId.toString()
                        }
                        if (viewFieldList.inDefaultValue.toString()  == "%deptid%") {
                            viewFieldList.inDefaultValue = App.getConfig().deptKey
                            viewFieldList.defaultValueId = App.getConfig().deptKey
                        }
                        map["dataId"] = viewFieldList.inDefaultValue.toString()
                        map["dictCode"] = viewFieldList.dictCode.toString()
                        map["from"] = 0
                        map["size"] = 100
                        map["accessToken"] = App.getConfig().comToken
                        map["individualAccessToken"] = App.getConfig().userToken
                        // lists.size - 1 is the index of the row just appended; the callback uses
                        // it for notifyItemChanged.
                        getCustomNewSpinnerValuesData(map, viewFieldList, lists.size - 1)
                    }
                }
                // Numeric fields are rounded with digit and carryRule, both 0 when null. A blank
                // value becomes the rounded "0".
                if (viewFieldList.controlDataConfig.controlTypeId == 4) {
                    val digit = viewFieldList.digit ?: 0
                    val carryRule = viewFieldList.carryRule ?: 0
                    if (StringUtil.isBlank(viewFieldList.inDefaultValue)) {
                        viewFieldList.inDefaultValue = MathUtil.round("0", digit, carryRule).toString()
                    } else {
                        viewFieldList.inDefaultValue = MathUtil.round(viewFieldList.inDefaultValue, digit, carryRule)
                    }
                }
            }
            processLists(count)
            // Deferred by one second so the totals read values after the row processing launched
            // just above has had time to run.
            Handler(Looper.getMainLooper()).postDelayed({ getTotalSalePrice(true) }, 1000)
        }
        adapter?.setOnItemClickListener(object : NewBillPaymentPlanAdapter.OnItemClickListener {
            override fun onItemRemoveListener(position: Int) {
                // Only rows loaded from the server have their key in keyIds. Their removal is
                // queued in deleteKeyIds so setMakeParameter sends a delete entry; rows added
                // locally just disappear.
                if (keyIds.contains(lists[position].key_id)){
                    deleteKeyIds.add(lists[position].key_id)
                }
                lists.removeAt(position)
                adapter?.notifyItemRemoved(position)
                // Rebinding from the removed position onward keeps later rows' click positions in
                // step with their shifted indices.
                adapter?.notifyItemRangeChanged(position, lists.size)
                inflate.rlyNoData.visibility = if (lists.size > 0) View.GONE else View.VISIBLE
                getTotalSalePrice(true)
            }
            // Sums planPercent over every row except the one being edited, so the editor knows how
            // much percentage is already used. With rows of 30, 50 and 20, editing the third
            // passes 80.
            override fun onItemEditListener(position: Int) {
                val count = lists.size
                var percent = 0.0
                for (index in  0 until count) {
                    val bean = lists[index]
                    for (viewFieldList in bean.fieldList) {
                        if (index != position) {
                            if (viewFieldList.fieldName == "planPercent") {//付款百分比
                                percent += if (!StringUtil.isBlank(viewFieldList.inDefaultValue)) viewFieldList.inDefaultValue.toString().toDouble() else 0.0
                            }
                        }
                    }
                }
                val intent: Intent = Intent(mContext, BillGoodsItemEditActivity::class.java)
                val bundle: Bundle = Bundle()
                // The row object goes through the DataHolder singleton, not the bundle. The
                // NewBillGoodsEditEvent subscriber accepts only pageIndex 1, the value sent here
                // as FromPageIndex.
                DataHolder.getInstance().saveData("GoodsItemData", lists[position])
                bundle.putString("ModuleFlag",moduleFlag)
                bundle.putInt("GoodsItemIndex", position)
                bundle.putBoolean("IsLanguageEn", isLanguageEn)//true-英文 false-中文
                bundle.putInt("FromPageIndex", 1)
                bundle.putDouble("PaymentPlanPercent", percent)
                // First-page fields are attached only once NewBillSendFieldListPageEvent has
                // filled them.
                if (firstPageFieldList.isNotEmpty()) {
                    bundle.putSerializable("FirstPageFieldList", firstPageFieldList as Serializable)
                }
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
    }

    private var dialog: CustomSpinnerSearchDialog? = null
    /**
     * Single-select plan picker. Choosing a plan replaces all rows, so a confirmation dialog runs
     * before anything changes.
     */
    private fun initSingleDialog() { //单选弹窗
        dialog = CustomSpinnerSearchDialog(mActivity)
        dialog?.setCancelable(true)
        // The callback receives the display name, the key and the full plan JSON; the third
        // argument is ignored.
        dialog?.setCreateListener { name: String, key: String, _: String ,jsonObject: JsonObject ->
            AlertFragmentDialog.Builder(mActivity)
                .setContent(getString(R.string.sure_switch_payment_plan))
                .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                .setRightBtnText(getString(R.string.sheet_ok))
                .setRightCallBack {
                    App.loadingDefault(mActivity)
                    // Stores the new plan, rebuilds the rows from its items in mode 0, and queues
                    // every server-loaded key for deletion, because none of the rebuilt rows keeps
                    // those keys.
                    defaultPlanId = key
                    inflate.tvCategory.text = name
                    planJson = jsonObject
                    getFieldListData(0)
                    deleteKeyIds.clear()
                    deleteKeyIds.addAll(keyIds)
                    // The previous sticky event is removed before the new one is posted, so later
                    // subscribers see only this selection.
                    EventBus.getDefault().removeStickyEvent(EventUtils.NewBillPaymentPlanIdEvent::class.java)
                    EventBus.getDefault().postSticky(EventUtils.NewBillPaymentPlanIdEvent(name, key))
                }
                .build()
        }
    }

    /**
     * Matched against each plan's payModeId. It is set by the picker or by
     * NewBillSelectPaymentPlanEvent.
     */
    private var defaultPlanId: String = ""
    private var plans: ArrayList<JsonObject> = arrayListOf()
    /**
     * Its reply arrives in onSuccess under code 1.
     */
    private fun getNewBillPaymentPlan() {
        val map: MutableMap<String, Any> = linkedMapOf()
        map["valueType"] = 1
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(1, map, HttpManager.URLRequestArrayQueryMap.getNewBillPaymentPlan)
    }

    /**
     * Its reply arrives under code 2. The endpoint depends on operateState: 0 uses the new-record
     * layout, anything else the edit layout.
     */
    private fun getListData(moduleFlag: String) {
        val map: MutableMap<String, Any> = linkedMapOf()
        map["moduleCode"] = moduleFlag
        map["pageId"] = "9"
        val status = if (operateState == 0) {
            HttpManager.URLRequestObjectAsQueryMap.getCustomNewAddData
        } else {
            HttpManager.URLRequestObjectAsQueryMap.getCustomEditData
        }
        mPresenter.getRequestObjectAsQuery(2, map, status)
    }

    /**
     * Its reply arrives under code 3 as an array of saved payment rows for masterKeyId.
     */
    private fun getNewBillGoodsData() {
        val map: MutableMap<String, Any> = linkedMapOf()
        map["masterKeyId"] = masterKeyId
        map["moduleCode"] = moduleFlag
        map["structId"] = 9
        map["desensitizeFlag"] = true
        mPresenter.postRequestArrayAsBody(3, map, HttpManager.URLRequestArrayAsBodyKey.getNewQuotationDetailFieldShow)
    }

    override fun stopLoading(code: Int) { App.hideLoading() }
    override fun showLoading(content: String, code: Int) {  }
    /**
     * Blank messages and failures of the layout (2) and detail (3) requests are not shown; others
     * are toasted. The loading overlay is hidden in every case.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        if (StringUtil.isBlank(msg) || (code == 2) || (code == 3)) return
        ToastUtil.show(mContext, msg)
    }

    /**
     * The currently chosen plan. Its payModeItemList is the row source in modes 0 and 3.
     */
    private var planJson: JsonObject = JsonObject()
    /**
     * Saved rows from the code 3 reply, used as the row source in mode 1.
     */
    private var data: JsonArray = JsonArray()
    /**
     * Each branch below matches one request code sent by the methods above.
     */
    override fun onSuccess(response: Any, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                val result = ArrayList<JsonObject>()
                // Replaces the plan list wholesale on every reply.
                val planList = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<JsonObject>>() {}.type) as ArrayList<JsonObject>
                result.addAll(planList)
                plans.clear()
                plans.addAll(result)
                // If a plan id is already known, for example from a sticky selection event
                // delivered before this reply, its object is looked up here. With duplicate ids
                // the last match wins. Only add mode rebuilds the rows; edit mode keeps the saved
                // rows.
                if (!StringUtil.isBlank(defaultPlanId)) {
                    for (item in plans) {
                        if (defaultPlanId == item.get("payModeId").asString) {
                            planJson = item
                        }
                    }
                    if (operateState == 0) { getFieldListData(operateState) }
                }
            }
            2 -> {
                val jsonObject = response as JsonObject
                // Flattens the layout into `fieldList`. Each block adds a header entry
                // (controlTypeId -1, block caption) followed by its fields in block order. For
                // blocks A(f1, f2) and B(f3) the list is [headerA, f1, f2, headerB, f3].
                if (jsonObject.has("blockList")) {
                    val blockList = GsonUtils.GsonToObject(jsonObject.get("blockList").toString(), object : TypeToken<ArrayList<CustomAddListBean.BlockList>>() {}.type) as ArrayList<CustomAddListBean.BlockList>
                    val viewList = GsonUtils.GsonToObject(jsonObject.get("viewFieldList").toString(), object : TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>() {}.type) as ArrayList<CustomAddListBean.ViewFieldList>
                    fieldList.clear()
                    for (index in blockList.indices) {
                        val header = CustomAddListBean().ViewFieldList().also {
                            it.cnFieldCaption = if (isLanguageEn) blockList[index].blockEnName else blockList[index].blockName
                            it.controlDataConfig.controlTypeId = -1
                        }
                        fieldList.add(header)
                        for (i in blockList[index].fieldList.indices) {
                            val fid = blockList[index].fieldList[i].fieldId
                            // Every view field is scanned for each block field id. A match whose
                            // controlDataConfig is null ends that scan and is not added.
                            for (viewFieldList in viewList) {
                                if (fid == viewFieldList.fieldId) {
                                    val vf = viewFieldList
                                    if (vf.controlDataConfig == null) break
                                    vf.showFlag = blockList[index].fieldList[i].showFlag
                                    if (isLanguageEn) {
                                        if (!StringUtil.isBlank(vf.enFieldCaption.toString())) {
                                            vf.cnFieldCaption = vf.enFieldCaption.toString()
                                        }
                                    }
                                    // The placeholders resolve to the logged-in user's values
                                    // before defaultValueId copies them.
                                    if (vf.inDefaultValue.toString() == "%contactid%") {
                                        vf.inDefaultValue = App.getConfig().ctId.toString()
                                    }
                                    if (vf.inDefaultValue.toString() == "%deptid%") {
                                        vf.inDefaultValue = App.getConfig().deptKey
                                    }
                                    // The id starts equal to the shown value. Later, id lookups
                                    // overwrite only inDefaultValue, so the two can differ.
                                    vf.defaultValueId = vf.inDefaultValue
                                    // For date fields, the three placeholders become the current
                                    // time in the field's showFormat for display. The id is always
                                    // written with the full-length format.
                                    if (vf.controlDataConfig.controlTypeId == 3) {
                                        if (!StringUtil.isBlank(vf.inDefaultValue)) {
                                            if (vf.inDefaultValue.toString() == "%currenttime%" || vf.inDefaultValue.toString() == "%currentdate%" || vf.inDefaultValue.toString() == "%lastdayofweek%") {
                                                vf.inDefaultValue = when (vf.controlDataConfig.showFormat) {
                                                    "yyyy-MM-dd HH:mm" -> { TimeUtil.formatData(TimeUtil.dateFormat, System.currentTimeMillis()) }
                                                    "yyyy-MM-dd" -> { TimeUtil.formatData(TimeUtil.dateFormatYMD, System.currentTimeMillis()) }
                                                    else -> { TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, System.currentTimeMillis()) }
                                                }
                                                vf.defaultValueId = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, System.currentTimeMillis())
                                            }
                                            // Pads the id to full length. A 16-character
                                            // "yyyy-MM-dd HH:mm" value gains ":00", a 10-character
                                            // "yyyy-MM-dd" value gains " 00:00:00", and anything
                                            // else is kept as is.
                                            vf.defaultValueId = if (vf.defaultValueId.toString().length == 16) {
                                                "${vf.defaultValueId}:00"
                                            } else if (vf.defaultValueId.toString().length == 10) {
                                                "${vf.defaultValueId} 00:00:00"
                                            } else {
                                                vf.defaultValueId
                                            }
                                        }
                                    }
                                    if (vf.controlDataConfig.controlTypeId == 4) {
                                        val digit = vf.digit ?: 0
                                        val carryRule = vf.carryRule ?: 0
                                        if (StringUtil.isBlank(vf.inDefaultValue)) {
                                            vf.inDefaultValue = MathUtil.round("0", digit, carryRule).toString()
                                        } else {
                                            vf.inDefaultValue = MathUtil.round(vf.inDefaultValue, digit, carryRule)
                                        }
                                    }
                                    fieldList.add(vf)
                                }
                            }
                        }
                    }
                }
                // Builds the rows now that the template exists. It still returns early if the plan
                // or the saved data has not arrived.
                getFieldListData(operateState)
                // Records formula wiring. triggerMap maps each formula field id to its field.
                // triggerIds collects ids referenced in bracketed expressions plus selector
                // condition fields. conditionIds holds the ids from each formula's first selector
                // group. The scan stops at the first field whose controlDataConfig is null.
                for (item in fieldList) {
                    if (item.controlDataConfig == null) break
                    if (!ListUtils.isEmpty(item.formulaList)) {
                        triggerMap[item.fieldId.toString()] = item
                        for (list in item.formulaList) {
                            if (list.selectorPackage == null) {
                                if (list.expression!!.contains("[")) {
                                    triggerIds.addAll(PatternUtil.extractIds(list.expression!!))
                                }
                            } else {
                                if (list.selectorPackage == null) continue
                                list.selectorPackage!!.selectorGroupList.also {
                                    if (it.isEmpty()) return@also
                                    it[0].selectorItemList.forEach { selector ->
                                        conditionIds.add(selector.fieldId.toString())
                                    }
                                }
                            }
                        }
                        triggerIds.addAll(conditionIds)
                    }
                }
            }
            3 -> {
                // Rebuilds the rows from the saved data in the current mode.
                data = response as JsonArray
                getFieldListData(operateState)
            }
        }
    }

    /**
     * keyIds holds the keys of rows loaded from the server. deleteKeyIds holds the keys to be sent
     * as deletions on save.
     */
    private val keyIds: ArrayList<String> = arrayListOf()
    private val deleteKeyIds: ArrayList<String> = arrayListOf()
    /**
     * `fieldList` is the per-row template, and `lists` holds the rows. Each row owns a deep copy
     * of the template.
     */
    private var fieldList: ArrayList<CustomAddListBean.ViewFieldList> = arrayListOf()
    private var lists: ArrayList<NewBillGoodsBean> = arrayListOf()
    /**
     * The rows are cleared before any early return, so a missing source leaves the list empty
     * rather than stale. Modes 0 and 3 read the plan's payModeItemList; any other mode reads
     * `data`.
     */
    private fun getFieldListData(operateState: Int) {
        lists.clear()
        val percent: MutableMap<Int, String> = mutableMapOf()
        val dataArray: JsonArray = if (operateState == 0 || operateState == 3) {
            if (PatternUtil.isJsonBlank(planJson,"payModeItemList",3) || fieldList.size <= 0) return
            planJson.get("payModeItemList").asJsonArray
        } else {
            if (data.size() <= 0 || fieldList.size <= 0) return
            data
        }
        for (jsonElement in dataArray) {
            var planAmt = 0
            // Each item gets its own template copy, filled from that item's JSON.
            val copyList = (DeepCopy.deepCopy(fieldList) as ArrayList<CustomAddListBean.ViewFieldList>)
            var planType = ""
            for (viewFieldList in copyList) {
                when {
                    // planClassId takes the item's payKeywords. Any other field takes the value
                    // under its own fieldName. The `when` applies only the first matching branch.
                    viewFieldList.fieldName == "planClassId" && jsonElement.asJsonObject.has("payKeywords") -> {
                        viewFieldList.inDefaultValue =  jsonElement.asJsonObject.get("payKeywords").asString
                        viewFieldList.defaultValueId =  jsonElement.asJsonObject.get("payKeywords").asString
                    }
                    jsonElement.asJsonObject.has(viewFieldList.fieldName) -> {
                        viewFieldList.inDefaultValue = jsonElement.asJsonObject.get(viewFieldList.fieldName).asString
                        viewFieldList.defaultValueId = jsonElement.asJsonObject.get(viewFieldList.fieldName).asString
                    }
                }
                // days must parse as an Int here; non-integer text throws NumberFormatException.
                if (viewFieldList.fieldName == "days") { //付款天数
                    percent[dataArray.indexOf(jsonElement)] = viewFieldList.inDefaultValue.toString()
                    planAmt = viewFieldList.inDefaultValue.toString().toInt()
                }
                if (viewFieldList.fieldName == "planClassId") {
                    planType = viewFieldList.defaultValueId.toString()
                }
            }
            for (viewFieldList in copyList) {
                // The date is computed only in plan modes; saved rows keep their stored planDate.
                // When planClassId's id is "6" the base is deliveryDate, otherwise orderDate. The
                // result is the base plus days, for example getDateAfterDays(orderDate, 30), and a
                // blank base gives "".
                if (viewFieldList.fieldName == "planDate") {
                    if (operateState == 0 || operateState == 3) {
                        val date = if (planType == "6") deliveryDate else orderDate
                        viewFieldList.inDefaultValue = if (!StringUtil.isBlank(date)) {         //付款日期(账期生日)
                            TimeUtil.getDateAfterDays(date, planAmt)
                        } else {
                            ""
                        }
                        viewFieldList.defaultValueId = viewFieldList.inDefaultValue
                    }
                }
            }
            val bean = NewBillGoodsBean()
            bean.fieldList = copyList
            // The row key is copied when present. In mode 1 it is also recorded in keyIds, and
            // that read has no has-check, so every saved row must carry key_id.
            if (jsonElement.asJsonObject.has("key_id")) {
                bean.key_id = jsonElement.asJsonObject.get("key_id").asString
            }
            lists.add(bean)
            if (operateState == 1) {
                keyIds.add(jsonElement.asJsonObject.get("key_id").asString)
            }
        }
        // The adapter is notified once, after all rows are built, so the pass below can address
        // rows by index.
        adapter?.setDataNotify(lists)
        inflate.rlyNoData.visibility = if (lists.size > 0) View.GONE else View.VISIBLE
        for (pos in 0 until lists.size) {
            val fieldList: MutableCollection<CustomAddListBean.ViewFieldList> = lists[pos].fieldList
            // Iterates over a snapshot, so the field list can be changed by callbacks during the
            // loop.
            for (viewFieldList in ArrayList(fieldList)) {
                if (viewFieldList.controlDataConfig == null) continue
                if (viewFieldList.controlDataConfig.controlTypeId in listOf(5, 7, 8, 9, 10)) {
                    if (!StringUtil.isBlank(viewFieldList.inDefaultValue)) {
                        val map: MutableMap<String, Any> = LinkedHashMap()
                        map["controlId"] = viewFieldList.controlDataConfig.controlId.toString()
                        map["dataCid"] = viewFieldList.cid.toString()
                        if (viewFieldList.inDefaultValue.toString() == "%contactid%") {
                            viewFieldList.inDefaultValue = App.getConfig().ctId.toString()
                            viewFieldList.defaultValueId = App.getConfig().ctId.toString()
                        }
                        if (viewFieldList.inDefaultValue.toString() == "%deptid%") {
                            viewFieldList.inDefaultValue = App.getConfig().deptKey
                            viewFieldList.defaultValueId = App.getConfig().deptKey
                        }
                        map["dataId"] = viewFieldList.inDefaultValue.toString()
                        map["dictCode"] = viewFieldList.dictCode.toString()
                        map["from"] = 0
                        map["size"] = 100
                        map["accessToken"] = App.getConfig().comToken
                        map["individualAccessToken"] = App.getConfig().userToken
                        // pos is the row's index; the reply uses it to refresh just this row.
                        getCustomNewSpinnerValuesData(map, viewFieldList, pos)
                    }
                }
                if (viewFieldList.controlDataConfig.controlTypeId == 4) {
                    val digit = viewFieldList.digit ?: 0
                    val carryRule = viewFieldList.carryRule ?: 0
                    if (StringUtil.isBlank(viewFieldList.inDefaultValue)) {
                        viewFieldList.inDefaultValue = MathUtil.round("0", digit, carryRule).toString()
                    } else {
                        viewFieldList.inDefaultValue = MathUtil.round(viewFieldList.inDefaultValue, digit, carryRule)
                    }
                }
            }
        }
        // After 500 ms, formula processing runs over all rows, but only once first-page fields
        // exist. At 1 s the overlay is hidden and totals are posted. The delays keep these two
        // steps in that order.
        Handler(Looper.getMainLooper()).postDelayed({
            if (firstPageFieldList.isNotEmpty()) {
                if (lists.size > 0) {
                    processLists(0)
                }
            }
        }, 500)
        Handler(Looper.getMainLooper()).postDelayed({
            App.hideLoading()
            getTotalSalePrice(true)
        }, 1000)
    }

    /**
     * Builds a Retrofit instance with lenient Gson on each call and posts the parameters as JSON.
     * On success it writes the option's display text into inDefaultValue, and defaultValueId keeps
     * the id for saving.
     */
    private fun getCustomNewSpinnerValuesData(params: MutableMap<String, Any>, viewList: CustomAddListBean.ViewFieldList,pos: Int) {
        // fastjson keeps the insertion order of the LinkedHashMap built by the caller.
        val json = JSON.toJSONString(params)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl(App.getConfig().baseUrl)
            .build()
        val apiService = retrofit.create(HttpApi::class.java)
        val call: Call<JsonObject> = apiService.getNewCustomNewSpinnerValuesData(requestBody)
        call.enqueue(object : Callback<JsonObject> {
            // On Android, Retrofit delivers enqueue callbacks on the main thread, so the field and
            // the adapter are touched on the UI thread.
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Show the display text of the selected option for this field
                val result = response.body() ?: return
                if (!result.has("data") || !result.get("data").isJsonArray) return
                val array = result.getAsJsonArray("data")
                if (array.size() <= 0 || !array[0].isJsonObject) return
                // Only the first returned option is used.
                val item = array[0].asJsonObject
                val displayField = if (isLanguageEn && !StringUtil.isBlank(viewList.controlDataConfig.displayEnField)) viewList.controlDataConfig.displayEnField else viewList.controlDataConfig.displayField
                if (!StringUtil.isBlank(displayField) && item.has(displayField) && !item.get(displayField).isJsonNull) {
                    viewList.inDefaultValue = item.get(displayField).asString
                    adapter?.notifyItemChanged(pos)
                }
            }

            // On failure the field keeps the raw id as its displayed value.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            }
        })
    }

    /**
     * Always recomputes the planAmt label. When isTotal is true it also computes every aggregation
     * and posts it. Two rows valued 100 and 50 give 150 for sum (aggType 1), 2 for count (aggType
     * 2) and 100/2 + 50/2 = 75 for average (aggType 3).
     */
    private fun getTotalSalePrice(isTotal: Boolean) {
        var planAmount = 0.0
        val total: MutableMap<String, Any> = mutableMapOf()
        for (pos in 0 until lists.size) {
            val fieldList = lists[pos].fieldList
            for (viewFieldList in fieldList) {
                if (isTotal) {
                    if (!ListUtils.isEmpty(viewFieldList.aggregationList)) {
                        for (aggregation in viewFieldList.aggregationList) {
                            val aggKey = aggregation.resultFieldName.toString()
                            // Blank or non-numeric values count as 0.0 in every aggregation.
                            val aggValue = if (!StringUtil.isBlank(viewFieldList.inDefaultValue) && MathUtil.isDoubleOrFloat(viewFieldList.inDefaultValue.toString()))  viewFieldList.inDefaultValue.toString().toDouble() else 0.0
                            when(aggregation.aggType) {
                                1 -> { //求和
                                    if (total.containsKey(aggKey)) {
                                        val current = total[aggKey].toString().toDouble()
                                        val sum = current + aggValue
                                        total[aggKey] = sum
                                    } else {
                                        total[aggKey] = aggValue
                                    }
                                }
                                2 -> { //计数
                                    // The count is the number of rows, whatever the values are.
                                    total[aggKey] = lists.size
                                }
                                3 -> { //平均
                                    if (total.containsKey(aggKey)) {
                                        val current = total[aggKey].toString().toDouble()
                                        // Each value is divided by the row count as it is added.
                                        // The loop runs only when lists is non-empty, so the
                                        // division never uses zero.
                                        val sum = current + aggValue / lists.size
                                        total[aggKey] = sum
                                    } else {
                                        total[aggKey] = aggValue / lists.size
                                    }
                                }
                                4 -> { //最大值
                                    if (total.containsKey(aggKey)) {
                                        var max = total[aggKey].toString().toDouble()
                                        // The stored maximum is replaced unless it is strictly
                                        // greater, so an equal value also overwrites it.
                                        if (!(max > aggValue)) max = aggValue
                                        total[aggKey] = max
                                    } else {
                                        total[aggKey] = aggValue
                                    }
                                }
                                5 -> { //最小值
                                    if (total.containsKey(aggKey)) {
                                        var min = total[aggKey].toString().toDouble()
                                        if (min > aggValue) min = aggValue
                                        total[aggKey] = min
                                    } else {
                                        total[aggKey] = aggValue
                                    }
                                }
                            }
                        }
                    }
                }
                //付款计划汇总金额
                if (viewFieldList.fieldName == "planAmt") {
                    planAmount += if (!StringUtil.isBlank(viewFieldList.inDefaultValue)) viewFieldList.inDefaultValue.toString().toDouble() else 0.0
                    continue
                }
            }
        }
        // The raw Double is appended as text, so 150 shows as 150.0.
        inflate.tvTotalPrice.text = mContext.getString(R.string.payment_plan_total) + planAmount
        inflate.tvCount.text = getString(R.string.payment_plan) + " (${lists.size})"
        if (isTotal) {
            // With no rows, every aggregation key in the template is still posted as 0.0, so
            // listeners receive zeros instead of an empty map.
            if (lists.size == 0) {
                for (viewFieldList in fieldList) {
                    if (isTotal) {
                        if (!ListUtils.isEmpty(viewFieldList.aggregationList)) {
                            for (aggregation in viewFieldList.aggregationList) {
                                total[aggregation.resultFieldName.toString()] = 0.0
                            }
                        }
                    }
                }
            }
            // Any stale sticky copy is removed, then a plain post is made, so only current
            // subscribers get these totals.
            EventBus.getDefault().removeStickyEvent(EventUtils.NewBillGoodsTotalPriceEvent::class.java)
            EventBus.getDefault().post(EventUtils.NewBillGoodsTotalPriceEvent(total))
        }
    }

    /**
     * Set by NewBillTableConfigVerifyEvent for pageId "2". The required check below runs only when
     * it is 1.
     */
    private var requiredFlag: Int = 0
    /**
     * With state 1, an empty list and requiredFlag 1, the first template field with isNotNull 1
     * causes a toast and an early return, and nothing is posted. Otherwise each row becomes a map
     * keyed by fieldName, deletions are appended as key-only maps, and everything is posted as
     * CustomNewAddEvent.
     */
    fun setMakeParameter(state: Int) {
        if (state == 1) {
            if (lists.size == 0) {
                if (requiredFlag == 1) {
                    for (item in fieldList) {
                        if (item.isNotNull == 1) {
                            ToastUtil.show(mContext, "[${item.cnFieldCaption}] 设置了必填，请至少输入一条数据！")
                            return
                        }
                    }
                }
            }
        }
        val paramsArray: ArrayList<MutableMap<String, Any>> = arrayListOf()
        for (index in 0 until lists.size) {
            val params: MutableMap<String, Any> = linkedMapOf()
            val fieldList = lists[index].fieldList
            for (viewFieldList in fieldList) {
                // Entries with a blank fieldName are left out of the parameters.
                if (!StringUtil.isBlank(viewFieldList.fieldName.toString())) {
                    when(viewFieldList.controlDataConfig.controlTypeId) {
                        // These types send the id when one exists and fall back to the shown text.
                        3,5,7,9 -> {
                            if (!StringUtil.isBlank(viewFieldList.defaultValueId)) {
                                params[viewFieldList.fieldName.toString()] = viewFieldList.defaultValueId.toString()
                            } else {
                                params[viewFieldList.fieldName.toString()] = viewFieldList.inDefaultValue.toString()
                            }
                        }
                        // These types send only the id; the key is omitted when the id is blank.
                        8,10 -> {
                            if (!StringUtil.isBlank(viewFieldList.defaultValueId)) {
                                params[viewFieldList.fieldName.toString()] = viewFieldList.defaultValueId.toString()
                            }
                        }
                        // Files are sent as a JSON string. For type 11 the raw list also goes
                        // under CustomNewFileParams keyed by fieldId, and a second type-11 field
                        // in the same row replaces that entry.
                        11,12 -> {
                            if (!viewFieldList.files.isNullOrEmpty()) {
                                params[viewFieldList.fieldName.toString()] = Gson().toJson(viewFieldList.files)
                                if (viewFieldList.controlDataConfig.controlTypeId == 11) {
                                    val imageParams: MutableMap<String, Any> = linkedMapOf()
                                    imageParams[viewFieldList.fieldId.toString()] = viewFieldList.files
                                    params["CustomNewFileParams"] = imageParams
                                }
                            }
                        }
                        -4 -> {
                            // Only non-blank websiteList values are collected. If none are
                            // present, the field is absent from the parameters.
                            val addItemBeans = viewFieldList.websiteList
                            val list: MutableList<String> = mutableListOf()
                            val stringDefault: StringBuilder = StringBuilder()
                            for (index in addItemBeans.indices) {
                                if (!StringUtil.isBlank(addItemBeans[index].inDefaultValue.toString())) {
                                    list.add(addItemBeans[index].inDefaultValue.toString())
                                    stringDefault.append(addItemBeans[index].inDefaultValue.toString()).append(",")
                                    params[viewFieldList.fieldName.toString()] = list
                                }
                            }
                        }
                        4 -> { //数字或算法控件
                            // Numbers are rounded again at save time, so edits made after loading
                            // go out with the field's digit and carryRule.
                            val digit = viewFieldList.digit ?: 0
                            val carryRule = viewFieldList.carryRule ?: 0
                            if (StringUtil.isBlank(viewFieldList.inDefaultValue)) {
                                params[viewFieldList.fieldName.toString()] = MathUtil.round("0", digit, carryRule).toString()
                            } else {
                                params[viewFieldList.fieldName.toString()] = MathUtil.round(viewFieldList.inDefaultValue, digit, carryRule)
                            }
                        }
                        else -> {
                            params[viewFieldList.fieldName.toString()] = viewFieldList.inDefaultValue.toString()
                        }
                    }
                }
            }
            // In edit mode, rows that came from the server carry their key as key_id and main_id,
            // plus master_id and sortOrder 1. New rows go without keys.
            if (operateState == 1) {
                if (keyIds.contains(lists[index].key_id)) {
                    params["key_id"] = lists[index].key_id
                    params["master_id"] = masterKeyId
                    params["main_id"] = lists[index].key_id
                    params["sortOrder"] = 1
                }
            }
            paramsArray.add(params)
        }
        // Each queued deletion is sent as a map holding only key_id.
        for (keyId in deleteKeyIds) {
            val params: MutableMap<String, Any> = linkedMapOf()
            params["key_id"] = keyId
            paramsArray.add(params)
        }
        EventBus.getDefault().removeStickyEvent(EventUtils.CustomNewAddEvent::class.java)
        // The row and deletion maps go as the fifth argument; the other collections are empty.
        EventBus.getDefault().post(EventUtils.CustomNewAddEvent(linkedMapOf(), arrayListOf(), false, linkedMapOf(), paramsArray, true))
    }

    /**
     * Wraps the changed field id and the ids of the fields to recompute into a Task.
     */
    private fun createSampleTask(taskId: String, resultFields: ArrayList<String>): Task {
        return SampleTask(taskId, resultFields)
    }

    /**
     * Each run gets a new manager with a NoTaskListener attached.
     */
    private fun createTaskQueueManager(): TaskQueueManager {
        val manager = TaskQueueManager()
        val listener: NoTaskListener = NoTaskListener()
        manager.setOnTaskListener(listener)
        return manager
    }

    /**
     * Given a changed field id, this queues two kinds of tasks. One recomputes every formula field
     * that references the id or has no bracketed reference; expressions containing "undefined" are
     * skipped. If the id is a selector condition, conditionReversal adds its tasks. With A =
     * "[f1]*2", B = "[f2]+1" and C = "100", changing f1 targets A and C.
     */
    fun runConsumptionTask(fieldId: String, fieldList: ArrayList<CustomAddListBean.ViewFieldList>) {
        if (StringUtil.isBlank(fieldId)) return
        val tasks = mutableListOf<Task>()
        if (triggerMap.isNotEmpty()) {
            val resultFields = triggerMap.entries
                .mapNotNull { (targetFieldId, field) ->
                    if (!ListUtils.isEmpty(field.formulaList)) {
                        // A formula reacts when it references the field or has no field reference at all
                        if (field.formulaList.any { formula ->
                                val formulas = formula.expression.toString()
                                (formulas.contains(fieldId) || !formulas.contains("[")) && !formulas.contains("undefined")
                            }) targetFieldId else null
                    } else {
                        null
                    }
                }
            if (resultFields.isNotEmpty()) {
                tasks.add(createSampleTask(fieldId, ArrayList(resultFields)))
            }
        }
        if (conditionIds.contains(fieldId)) {
            tasks.addAll(conditionReversal(fieldId))
        }
        if (tasks.isNotEmpty()) {
            val taskQueueManager = createTaskQueueManager()
            val simpleRecorder = SimpleRecorder()
            simpleRecorder.clearRecords()
            // The tasks run on a background dispatcher in the fragment scope, which onDestroy
            // cancels. The row's own field list goes along so results land in that row.
            coroutineScope.launch(context = Dispatchers.Default) {
                NewBillPaymentPlanFragmentRunConsumptionTask(
                    taskQueueManager,
                    ArrayList(tasks),
                    simpleRecorder,
                    fieldId,
                    this@NewBillPaymentPlanFragment,
                    fieldList
                ).runTask()
            }
        }
    }

    private var conditionIds: ArrayList<String> = arrayListOf()
    /**
     * Both lookups are computed once, from fieldList's contents at first access. Later reloads of
     * fieldList are not reflected in them.
     */
    private val fieldById: Map<String, CustomAddListBean.ViewFieldList> by lazy {
        fieldList.associateBy { it.fieldId.toString() }
    }

    private val fieldIdStrings: List<String> by lazy {
        fieldList.map { it.fieldId.toString() }
    }

    /**
     * SupervisorJob keeps one failing coroutine from cancelling the others; the whole scope is
     * cancelled in onDestroy.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Types 1, 2 and 14 are rounded only when non-blank. Type 4 is always rounded, with blank
     * becoming 0, and then triggers the formula cascade for that field and a label-only total
     * refresh without posting aggregations.
     */
    private suspend fun NewBillPaymentPlanFragment.processListField(
        fields: ArrayList<CustomAddListBean.ViewFieldList>,
        fi: Int
    ) {
        val field = fields.elementAt(fi)
        field.controlDataConfig.run {
            when (controlTypeId) {
                1, 2, 14 -> {
                    if (!StringUtil.isBlank(field.inDefaultValue)) {
                        field.inDefaultValue = MathUtil.round(
                            field.inDefaultValue, field.digit ?: 0, field.carryRule ?: 0
                        )
                        field.defaultValueId = field.inDefaultValue
                    }
                }

                4 -> {
                    field.inDefaultValue = if (StringUtil.isBlank(field.inDefaultValue)) {
                        MathUtil.round("0", field.digit ?: 0, field.carryRule ?: 0).toString()
                    } else {
                        MathUtil.round(field.inDefaultValue, field.digit ?: 0, field.carryRule ?: 0)
                    }

                    field.defaultValueId = field.inDefaultValue
                    runConsumptionTask(field.fieldId.toString(), fields)
                    getTotalSalePrice(false)
                }
            }
        }
    }

    var triggerMap: MutableMap<String, CustomAddListBean.ViewFieldList> = linkedMapOf()
    var firstPageFieldList: ArrayList<CustomAddListBean.ViewFieldList> = arrayListOf()
    /**
     * Builds one task for each trigger field whose first selector group references fieldId.
     * Triggers that fail that check, or whose formulas name no known field, are dropped.
     */
    private fun conditionReversal(fieldId: String): List<Task> {
        return triggerMap.entries
            .mapNotNull { (triggerFieldId, triggerData) ->
                createTaskIfValid(triggerFieldId, triggerData, fieldId)
            }
    }

    private fun createTaskIfValid(
        triggerFieldId: String,
        triggerData: CustomAddListBean.ViewFieldList,
        targetFieldId: String
    ): Task? {
        if (!hasMatchingSelector(triggerData, targetFieldId)) {
            return null
        }
        // Triggers missing from fieldById yield no task. The task's changed id is the first known
        // field id found in the trigger's formulas.
        return fieldById[triggerFieldId]?.let { checkedField ->
            findFirstMatchingFieldId(checkedField.formulaList)?.let { matchedFieldId ->
                createSampleTask(matchedFieldId, arrayListOf(triggerFieldId))
            }
        }
    }

    private fun hasMatchingSelector(
        triggerData: CustomAddListBean.ViewFieldList,
        targetFieldId: String
    ): Boolean {
        // Only the first selector group of each formula is checked. The null-safe chain compared
        // with true treats a missing selector package or group as no match.
        return triggerData.formulaList.any { formula ->
            formula.selectorPackage?.selectorGroupList
                ?.firstOrNull()
                ?.selectorItemList
                ?.any { it.fieldId == targetFieldId } == true
        }
    }

    private fun findFirstMatchingFieldId(formulaList: List<CustomAddListBean.ViewFieldList.FormulaList>?): String? {
        // Formulas are tried in order, and within one, field ids are tried in fieldList order; the
        // first substring match wins.
        return formulaList?.firstNotNullOfOrNull { formula ->
            formula.expression?.let { expr ->
                fieldIdStrings.firstOrNull { expr.contains(it) }
            }
        }
    }

    /**
     * Walks the rows from `start` in one coroutine and processes fields of types 1, 2, 4 and 14
     * one after another, in row and field order.
     */
    private fun processLists(start: Int) {
        coroutineScope.launch(Dispatchers.Main) {
            lists.forEachIndexed { li, l ->
                if (li >= start) {
                    val fields = l.fieldList
                    fields.forEachIndexed { fi, _ ->
                        when (fields.elementAt(fi).controlDataConfig.controlTypeId) {
                            1, 2, 4, 14 -> {
                                // The coroutine is already on Main, so this keeps processListField
                                // on the UI thread.
                                withContext(Dispatchers.Main) {
                                    processListField(fields, fi)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private var triggerIds: ArrayList<String> = arrayListOf()
    private var orderDate: String = ""
    private var deliveryDate: String = ""
    private var terms: CustomAddListBean.ViewFieldList? = null
    /**
     * The sticky plan-term config that the picker needs before it can open.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillPaymentPlanEvent) {
        this.terms = event.bean
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillSelectPaymentPlanEvent) {
        defaultPlanId = event.id
        inflate.tvCategory.text = event.name
        if (plans.size > 0) {
            for (item in plans) {
                if (defaultPlanId == item.get("payModeId").asString) {
                    planJson = item
                }
            }
            if (operateState == 0) { getFieldListData(operateState) } else { getFieldListData(3) }
        }
        deleteKeyIds.clear()
        deleteKeyIds.addAll(keyIds)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillSendFieldListPageEvent) {
        firstPageFieldList = event.list
        val fieldId = event.fieldId
        for (item in firstPageFieldList) {
            if (item.fieldName == "orderDate") { //下单日期
                orderDate = item.inDefaultValue.toString()
            }
            if (item.fieldName == "deliveryDate") { //客户收货日
                deliveryDate = item.inDefaultValue.toString()
            }
        }
        if (!StringUtil.isBlank(fieldId) && firstPageFieldList.isNotEmpty()) {
            if (lists.size > 0) {
                // processLists runs once for each entry in triggerIds equal to fieldId.
                for (trigger in triggerIds) {
                    if (trigger == fieldId) {
                        processLists(0)
                    }
                }
            }
        }
        Handler(Looper.getMainLooper()).postDelayed({
            adapter?.notifyDataSetChanged()
            var planAmount = 0.0
            for (pos in 0 until lists.size) {
                val fieldList = lists[pos].fieldList
                for (viewFieldList in fieldList) {
                    if (viewFieldList.fieldName == "planAmt") {
                        planAmount += if (!StringUtil.isBlank(viewFieldList.inDefaultValue)) viewFieldList.inDefaultValue.toString().toDouble() else 0.0
                    }
                }
            }
            inflate.tvTotalPrice.text = mContext.getString(R.string.payment_plan_total) + planAmount
        }, 500)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillGoodsEditEvent) {
        if (event.pageIndex != 1) return
        val position = event.position
        lists[position].fieldList = event.data
        adapter?.notifyItemChanged(position)
        getTotalSalePrice(true)
        EventBus.getDefault().removeStickyEvent(EventUtils.NewBillGoodsCountMainEvent::class.java)
        EventBus.getDefault().post(EventUtils.NewBillGoodsCountMainEvent(lists[position].fieldList ,2))
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillPaymentPlanDateEvent) {
        if (!StringUtil.isBlank(event.orderDate)) {
            orderDate = event.orderDate
        }
        if (!StringUtil.isBlank(event.deliveryDate)) {
            deliveryDate = event.deliveryDate
        }
        for (pos in 0 until lists.size) {
            var planAmt = 0
            var planType = ""
            val fieldList = lists[pos].fieldList
            for (viewFieldList in fieldList) {
                if (viewFieldList.fieldName == "days") {
                    planAmt = viewFieldList.inDefaultValue.toString().toIntOrNull() ?: 0
                }
                if (viewFieldList.fieldName == "planClassId") {
                    planType = viewFieldList.defaultValueId.toString()
                }
            }
            for (viewFieldList in fieldList) {
                if (viewFieldList.fieldName == "planDate") {
                    val date = if (planType == "6") deliveryDate else orderDate
                    viewFieldList.inDefaultValue =
                        TimeUtil.getDateAfterDays(date, planAmt)
                    viewFieldList.defaultValueId = viewFieldList.inDefaultValue
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillTableConfigVerifyEvent) {
        if (event.pageId == "2") {
            this.requiredFlag = event.requiredFlag
        }
    }

    /**
     * Cancelling the scope stops pending formula tasks and row processing; unregistering stops
     * further event delivery to this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
