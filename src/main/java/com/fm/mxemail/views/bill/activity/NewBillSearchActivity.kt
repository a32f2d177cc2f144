/*
 * Searches the bill list of one module and opens the detail of a bill, customer or supplier from
 * the results. The module code in the intent sets the search hint and the fields kept off the list
 * rows, then a field-display request configures the adapter. Each text change sends a paged
 * search, and load-more appends further pages. A row click first posts a view-permission check,
 * and only a true answer opens the detail screen. onSuccess handles the three requests by code,
 * and the EventBus handlers patch the shared row list, tag map and total in place.
 */
package com.fm.mxemail.views.bill.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityMailSearchBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.adapter.NewBillListAdapter
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view and as the XRecyclerView loading listener, so network results and
 * scroll-to-bottom events both come back through this class.
 */
class NewBillSearchActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, XRecyclerView.LoadingListener{
    private val inflate: ActivityMailSearchBinding by lazy { ActivityMailSearchBinding.inflate(layoutInflater) }
    private val quotationAdapter = NewBillListAdapter()
    /**
     * Rows loaded so far across all pages, as raw JSON objects; the event handlers find rows here
     * by their key_id.
     */
    private val list = ArrayList<JsonObject>()
    /**
     * Fields the adapter shows on each row: those returned for the module minus those named in
     * filterFieldName.
     */
    private val listFieldArr = ArrayList<QuotationFieldShowBean>()
    /**
     * Names of every field returned for the module, including filtered and empty ones; it is added
     * to and never cleared here.
     */
    private val allFieldArr = ArrayList<String>()
    private var moduleFlag = ""
    private var custCode = ""
    /**
     * Tag lists per row, keyed by the row's key_id, rebuilt by customListData and replaced one
     * entry at a time by the label event.
     */
    private val lageMap = mutableMapOf<String, ArrayList<LageBean>>()
    /**
     * Only tested against zero in onSuccess: zero makes a response replace the list, and any other
     * value makes it append.
     */
    private var index: Int = 0 //页码
    /**
     * Total hit count reported by the server; onLoadMore compares it with list.size to decide
     * whether another page exists.
     */
    private var listSize: Int = 0 //列表大小
    /**
     * Which click started the pending permission check: 0 for a bill row, 1 for a customer or
     * supplier link. Read when response 3 arrives.
     */
    private var doClickType = 0
    /**
     * Comma-joined field names that stay off the rows for this module; it stays empty for modules
     * without a branch below.
     */
    private var filterFieldName = ""
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Registers for EventBus once, builds the screen for the module from the intent, then wires
     * listeners and asks for the field config.
     */
    override fun loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A missing extra turns into the text "null" through toString, which matches no branch
        // below, so the default hint and an empty filter are kept.
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        val b = intent?.getBooleanExtra("IsLanguageEn", false)
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity,true)
        inflate.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.list.adapter = quotationAdapter
        inflate.list.setPullRefreshEnabled(false)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        quotationAdapter.setLanguageType(b!!)
        inflate.txtNoData.text = getString(R.string.no_data)
        inflate.imgNoData.setImageResource(R.mipmap.no_bill)
        // Each module code sets its own hint and its own filter list; codes without a filter
        // assignment keep every returned field on the rows.
        when (moduleFlag) {
            "NewSC001" -> {
                //报价
                inflate.searchEt.hint = getString(R.string.quotation_search_hint)
                filterFieldName = "billTitle,priceTerms,payMode,cur,focusFlag,auditState,totQuotaAmt"
            }
            "NewSC002" -> {
                inflate.searchEt.hint = getString(R.string.quotation_search_hint2)
                filterFieldName = "billTitle,priceTerms,payMode,cur,focusFlag,auditState,totOrderAmt"
            }
            "NewSC017" -> {
                inflate.searchEt.hint = getString(R.string.quotation_search_hint4)
            }
            "NewPC001" -> {
                inflate.searchEt.hint = getString(R.string.quotation_search_hint5)
                filterFieldName = "billTitle,cur,focusFlag,auditState,totOrderAmt"
            }
            "NewFA001" -> {
                inflate.searchEt.hint = getString(R.string.quotation_search_hint6)
                filterFieldName = "billTitle,cur,focusFlag,auditState,totpayAmt"
            }
            "NewFA003" -> {
                inflate.searchEt.hint = getString(R.string.quotation_search_hint7)
                filterFieldName = "billTitle,cur,focusFlag,auditState,unpaidAmt"
            }
            "NewPS003" -> {
                inflate.searchEt.hint = getString(R.string.quotation_search_hint8)
                filterFieldName = "billTitle,billCode,custName,focusFlag,auditState"
            }
            "NewOF004" -> {
                inflate.searchEt.hint = getString(R.string.quotation_search_hint9)
                filterFieldName = "billTitle,billCode,focusFlag,auditState,totQuotaAmt,tradeMode,transMode,tags,comments"
            }
            "NewOF002" -> {
                inflate.searchEt.hint = getString(R.string.quotation_search_hint10)
                filterFieldName = "billTitle,billCode,focusFlag,auditState,totQuotaAmt,transMode,cur,tags,comments"
            }
            "NewOF003" -> {
                inflate.searchEt.hint = getString(R.string.quotation_search_hint11)
                filterFieldName = "billTitle,billCode,focusFlag,auditState,totQuotaAmt,cur,tags,comments"
            }
            "NewPC015" -> {
                inflate.searchEt.hint = getString(R.string.quotation_search_hint12)
                filterFieldName = "billTitle,cur,focusFlag,auditState,tags,comments,totProdAmt"
            }
            "NewPC026" -> {
                inflate.searchEt.hint = getString(R.string.quotation_search_hint13)
                filterFieldName = "billTitle,cur,focusFlag,auditState,tags"
            }
            "NewCP010" -> {
                inflate.searchEt.hint = "输入单据编号"
                filterFieldName = "billTitle,quotationCur,auditState,tags,billCode,factory"
            }
            "NewSC026" -> {
                inflate.searchEt.hint = "输入单据编号、主题"
                filterFieldName = "billTitle,cur,auditState,tags,billCode,tradeMode,totOrderAmt"
            }
            "NewSC027" -> {
                inflate.searchEt.hint = "输入单据编号、采购订单号"
                filterFieldName = "billTitle,auditState,tags,billCode"
            }
            "NewPC018" -> {
                inflate.searchEt.hint = getString(R.string.quotation_search_hint3)
            }
            "NewBF019" -> {
                //客诉单
                inflate.searchEt.hint = "搜索客诉单编号、客诉描述、客户编号、处理周期"
                filterFieldName = "billTitle,cur,focusFlag,auditState,tags,amountPaid"
            }
            "NewBF004" -> {
                //跟单情况
                inflate.searchEt.hint = getString(R.string.follow_up_search)
            }
        }
        setOnClick()
        getListSet()
    }
    private var quotaId = ""
    /**
     * Both hold the target of the pending permission check so that response 3 can open the right
     * screen after the asynchronous reply.
     */
    private var itemIndex = 0
    /**
     * Wires back, clear and the search box, raises the keyboard, and routes adapter clicks through
     * the permission check.
     */
    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
        }
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) inflate.clear.visibility = View.VISIBLE
                else inflate.clear.visibility = View.INVISIBLE
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Every edit restarts paging: a non-empty query reloads from offset 0, and an empty
            // one clears rows, shows the empty view and hides the keyboard.
            override fun afterTextChanged(s: Editable?) {
                index = 0
                if (s != null && s.isNotEmpty()) reloadList(0)
                else {
                    list.clear()
                    quotationAdapter.setDataNotify(list, moduleFlag, lageMap)
                    inflate.list.visibility = View.GONE
                    inflate.noData.visibility = View.VISIBLE
                    inflate.listSize.text = ""
                    val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(inflate.searchEt.windowToken, 0)
                    }
                }
            }
        })
        // Shows the keyboard 200 ms after setup rather than at once, giving the search field time
        // to be laid out.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                setInput()
            }
        }, 200)
        quotationAdapter.setOnItemClickListener(object : NewBillListAdapter.OnItemClickListener {
            override fun onItemDetailListener(position: Int) {
                itemIndex = position
                // The row's key_id is stored before the check because the detail intent in
                // onSuccess reads quotaId and list[itemIndex] later.
                quotaId = list[itemIndex].get("key_id").asString
                doClickType = 0
                App.loadingDefault(mActivity)
                getOperateValidation(moduleFlag)
            }

            // A customer or supplier link on a row opens that record instead of the bill, so it is
            // checked under a different module code.
            override fun onItemCustomerDetailListener(customerId: String, key: String) {
                quotaId = customerId
                doClickType = 1
                // The key picks the module code the check is run under; any other key leaves
                // custCode as it was, initially empty.
                when (key) {
                    "custId" -> {
                        custCode = "NewBF001"
                    }
                    "supplierId" -> {
                        custCode = "NewBF007"
                    }
                }
                App.loadingDefault(mActivity)
                getOperateValidation(custCode)
            }
        })
    }

    //获取列表显示的字段
    private fun getListSet() {
        val param = mutableMapOf<String, Any>(
            "moduleCode" to moduleFlag
        )
        // Request code 1; the reply fills listFieldArr and allFieldArr in onSuccess.
        mPresenter.getRequestArrayAsQuery(1, param, HttpManager.URLRequestArrayQueryMap.getNewQuotationFieldShow)
    }

    //根据条件查询列表的数据
    private fun reloadList(from: Int) {
        // Builds one search page: module code, a page window starting at the row offset from, an
        // organization block of type 3 with an empty owner list, and the current text as the
        // quick-selection value. Sent as request code 2.
        inflate.list.visibility = View.VISIBLE
        inflate.noData.visibility = View.GONE
        val param = mutableMapOf<String, Any>(
            "moduleCode" to moduleFlag,
            "recoveryFlag" to false,
        )
        val param1 = mutableMapOf<String, Any>(
            "from" to from,
            "size" to App.getConfig().pageSize
        )
        param["page"] = param1

        val param2 = mutableMapOf<String, Any>(
            "type" to "3",
            "ownerCtIdList" to ArrayList<Any>()
        )
        param["organizationStructure"] = param2
        val param3 = mutableMapOf<String, Any>(
            "fieldValue" to inflate.searchEt.text.toString()
        )
        param["quickSelection"] = param3
        mPresenter.postRequestObjectAsBody(
            2,
            param,
            HttpManager.URLRequestObjectAsBodyKey.getNewBillStructSearchList
        )
    }

    /**
     * Asks whether the user may view quotaId under the given module with operation otView; the
     * Boolean answer arrives as request code 3.
     */
    private fun getOperateValidation(moduleFlag: String) {
        val param4 = mutableMapOf<String, Any>(
            "billId" to quotaId,
            "isNewArchCompany" to true,
            "moduleCode" to moduleFlag,
            "optCode" to "otView"
        )
        mPresenter.postNoResponseAsBody(
            3,
            param4,
            HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation
        )
    }

    //获取更多数据
    private fun getMoreList() {
        // index only needs to become non-zero so the reply appends; the page offset is the number
        // of rows already held. For example, with 20 rows loaded the next call asks from 20.
        index++
        reloadList(list.size)
    }

    fun setInput() {
        val imm = inflate.searchEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(inflate.searchEt, 0)
    }

    override fun showLoading(content: String, code: Int) {

    }


    /**
     * Ends the load-more and refresh indicators and the global loader whatever request finished.
     */
    override fun stopLoading(code: Int) {
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        ToastUtil.showToast(msg)
        App.hideLoading()
    }

    /**
     * Dispatches on the request code given when each call was sent: 1 is the field config, 2 a
     * search page, 3 the permission check.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any?>?, query: Map<String, Any?>?) {
        when (code) {
            1 -> {
                //通过moduleCode获取到的字段数据
                val obj = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<List<QuotationFieldShowBean>>() {}.type
                ) as ArrayList<QuotationFieldShowBean>
                // listFieldArr is rebuilt on each reply while allFieldArr keeps growing.
                listFieldArr.clear()
                for (item in obj) {
                    allFieldArr.add(item.fieldName)
                    // Fields with an empty name, or whose name occurs in filterFieldName, are left
                    // off. For example, with filter "billTitle,cur,focusFlag,auditState,tags", a
                    // field named cur is dropped and custName is kept.
                    if (item.fieldName != "" && !filterFieldName.contains(item.fieldName)) {
                        listFieldArr.add(item)
                    }
                }
                quotationAdapter.setListField(listFieldArr,allFieldArr)
            }
            2 -> {
                val objR = response as JsonObject
                // Without totalNum the total becomes 0, so onLoadMore then finds list.size at or
                // above it and loads no more pages.
                listSize = if (objR.has("totalNum")) {
                    response["totalNum"].asInt
                } else {
                    0
                }
                // The English text is chosen only when the saved language is exactly "en"; every
                // other setting gets the Chinese text.
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    inflate.listSize.text = "$listSize data in total"
                } else {
                    inflate.listSize.text = "共" + listSize + "条数据"
                }
                if (objR.has("list")) {
                    val listObj = GsonUtils.GsonToObject(
                        objR["list"].toString(),
                        object : TypeToken<List<JsonObject>>() {}.type
                    ) as ArrayList<JsonObject>
                    // index is 0 after any text change, so a fresh query replaces the rows and a
                    // load-more reply appends to them.
                    if (index == 0) list.clear()
                    list.addAll(listObj)
                    LG.i("list " + list.size + " " + list)
                }
                if (list.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                } else {
                    inflate.noData.visibility = View.GONE
                }
                // Tags are rebuilt for all held rows, not just the new page, and the adapter is
                // handed the full list again.
                customListData()
            }
            3 -> {
                val flag = response as Boolean
                // A false answer, or a click type other than 0 or 1, opens nothing.
                if (flag) {
                    when(doClickType) {
                        0 -> {
                            val intent = Intent(mContext, NewBillDetailActivity::class.java)
                            intent.putExtra("quotaId", quotaId)
                            intent.putExtra("ModuleFlag", moduleFlag)
                            // The whole row JSON is passed along with its id so the detail screen
                            // receives the row as it appeared in the list.
                            intent.putExtra("NewQuotationData", GsonUtils.GsonString(list[itemIndex]))
                            startActivity(intent)
                        }
                        1 -> {
                            val intent = Intent(mContext, CustomDetailActivity::class.java)
                            intent.putExtra("quotaId", quotaId)
                            intent.putExtra("ModuleFlag", custCode)
                            intent.putExtra("ToCustomDetailPage",1)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds lageMap from each row's _convert.tags array, reading color as an int and label_name
     * as a string, then pushes rows, module and tags to the adapter.
     */
    private fun customListData() {
        lageMap.clear()
        for (item in list) {
            if (item.has("_convert")) {
                if (item["_convert"].asJsonObject.has("tags")) {
                    // Rows without _convert, without tags, with a JSON null or with a non-array
                    // value get no map entry.
                    if (!item["_convert"].asJsonObject["tags"].isJsonNull) {
                        if (item["_convert"].asJsonObject["tags"].isJsonArray) {
                            val listObj = item["_convert"].asJsonObject["tags"].asJsonArray
                            val tags = ArrayList<LageBean>()
                            val quotationId = item.asJsonObject["key_id"].asString
                            for (tagItem in listObj) {
                                val bean = LageBean()
                                bean.color = tagItem.asJsonObject["color"].asInt
                                bean.labelName = tagItem.asJsonObject["label_name"].asString
                                tags.add(bean)
                                // The entry is set inside the loop, so a row with an empty tags
                                // array gets no entry, while any other row maps to its complete
                                // list once the loop ends.
                                lageMap[quotationId] = tags
                            }
                        }
                    }
                }
            }
        }
        quotationAdapter.setDataNotify(list, moduleFlag, lageMap)
    }

    override fun onRefresh() {
        inflate.list.refreshComplete()
    }

    override fun onLoadMore() {
        // Stops once the loaded rows reach the server total. For example, with totalNum 45,
        // loading continues at 20 and at 40 rows and stops at 45.
        if (list.size >= listSize) inflate.list.loadMoreComplete()
        else getMoreList()
    }

    /**
     * Unregisters so no EventBus event reaches this screen after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 自定义单据星标EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationStarMarkEvent) {
        // Copies the new focusFlag into the matching row so that a rebind shows the changed star.
        val id = event.id
        val focusFlag = event.state
        if (list.size > 0) {
            var index = -1
            for (i in list.indices) {
                // Finds the first row with the event's key_id; if no row matches, nothing changes.
                if (id == list[i].get("key_id").asString) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                list[index].addProperty("focusFlag", focusFlag)
                // Each of these handlers notifies the adapter at the list index plus one.
                quotationAdapter.notifyItemChanged(index + 1)
            }
        }
    }

    /**
     * 编辑标签后返回的标签EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationLabelListEvent) {
        val id = event.id
        if (list.size > 0) {
            var index = -1
            for (i in list.indices) {
                if (id == list[i].get("key_id").asString) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                // The event's tag list replaces the row's entry in lageMap, and only if the row is
                // currently held.
                lageMap[id] = event.list
                quotationAdapter.notifyItemChanged(index + 1)
            }
        }
    }

    /**
     * 自定义单据列表的删除EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationDeleteSelectedEvent) {
        // Removes the deleted row from the held rows, then updates the shown total and the empty
        // view.
        val id = event.id
        if (list.size > 0) {
            var index = -1
            for (i in list.indices) {
                if (id == list[i].get("key_id").asString) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                list.removeAt(index)
                quotationAdapter.notifyItemRemoved(index + 1)
                // Rows after the removed one change position, so the following rows are also
                // marked changed.
                quotationAdapter.notifyItemRangeChanged(index + 1, list.size)
                // After a delete the shown total drops by one. Rows not yet loaded still count, so
                // load-more continues while the server has more.
                listSize -= 1
                // Same wording rule as in onSuccess, applied to the lowered total.
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    inflate.listSize.text = "$listSize data in total"
                } else {
                    inflate.listSize.text = "共" + listSize + "条数据"
                }
                if (list.size == 0) inflate.noData.visibility = View.VISIBLE
                else inflate.noData.visibility = View.GONE
            }
        }
    }

    /**
     * 单据审批状态变更EventBus，此页面不做处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationApprovalStateEvent) {
    }
}
