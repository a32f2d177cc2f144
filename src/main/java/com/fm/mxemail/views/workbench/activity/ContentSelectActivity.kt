/*
 * Shows a searchable, paged list of records of one kind, chosen by the "type" extra, and reports
 * the tapped record to other screens as an EventUtils.ContentSelectEvent before closing.
 * getContent builds the request map for the current type and step. It sends the map through the
 * presenter with a request code of index plus a per-kind offset. onSuccess uses that offset to
 * pick the bean class, decodes the page into it and appends it to searchList, which backs the
 * adapter. For BF003, SC001, SC002 and SC017 with an "index" extra of 0, the user first picks a
 * customer at step 0, and that custId then filters the second list at step 1; back returns from
 * step 1 to step 0. Typing restarts the list from offset 0, and scrolling to the end fetches
 * further pages until totalNum is reached.
 */
package com.fm.mxemail.views.workbench.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityContentSelectBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.ClueBean
import com.fm.mxemail.model.bean.ContactsBean
import com.fm.mxemail.model.bean.CustomerBean
import com.fm.mxemail.model.bean.OpportunityBean
import com.fm.mxemail.model.bean.PurchaseOrderBean
import com.fm.mxemail.model.bean.QuotationBean
import com.fm.mxemail.model.bean.SalesOrderBean
import com.fm.mxemail.model.bean.SupplierBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.workbench.adapter.ContentSelectAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the presenter's view, the adapter's tap listener and the list's load-more listener, so
 * all three streams of callbacks share the fields declared below.
 */
class ContentSelectActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    ContentSelectAdapter.ContentSelectListener, XRecyclerView.LoadingListener {

    /**
     * Created on first access, which is getLayoutId, so every later callback works on the same
     * views.
     */
    private val inflate by lazy { ActivityContentSelectBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Wires the header, back button, search box and list, then reads the extras. Then it sends the
     * first page request, which needs selectType to choose a branch. The loading dialog is shown
     * after the request goes out and is hidden by stopLoading.
     */
    override fun loadData() {
        // Collapses the included toolbar to a white strip as tall as the status bar and asks
        // StatusBarUtil for its light status bar mode.
        inflate.includeToolbar.run {
            toolbar.visibility = View.GONE
            toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
            toolLay.background = null
            toolLay.setBackgroundColor(Color.WHITE)
            StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        }
        inflate.back.setOnClickListener {
            // For the two-step types, back at step 1 returns to the customer list instead of
            // closing: step and custId are reset, page one is reloaded and the search text is
            // cleared. Any other type, or step 0, closes the screen.
            when (selectType) {
                "BF003", "SC001", "SC002", "SC017" -> {
                    if (step == 1) {
                        step = 0
                        custId = "0"
                        getContent(0)
                        // setText fires the TextWatcher even when the box is already empty. Its
                        // afterTextChanged empties searchList and sends another request. That
                        // bumps index, so the response to the getContent call above normally no
                        // longer matches the current code and is not added.
                        inflate.searchEt.setText("")
                        // The list is shown again at once, because an empty step-1 list may have
                        // left the no-data view up.
                        inflate.list.visibility = View.VISIBLE
                        inflate.noData.visibility = View.GONE
                    } else {
                        finish()
                    }
                }
                else -> {
                    finish()
                }
            }
        }
        // Clearing goes through setText, so it triggers the same reload as typing.
        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
        }
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The clear button shows only while there is text; INVISIBLE, unlike GONE, keeps its
            // space in the layout.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                } else {
                    inflate.clear.visibility = View.INVISIBLE
                }
            }

            // Each edit, including setText calls made by this class, empties the list and the
            // count label and reloads from offset 0 with the new keywords. Each keystroke sends a
            // request, and only the response whose code matches the current index is shown.
            override fun afterTextChanged(s: Editable) {
                searchList.clear()
                adapter.setDataNotify(searchList)
                inflate.listSize.text = ""
                getContent(0)
            }
        })
        inflate.list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        inflate.list.adapter = adapter
        // Pull-to-refresh is off, and onRefresh only ends its indicator; paging is driven by
        // onLoadMore.
        inflate.list.setPullRefreshEnabled(false)
        //上拉加载更多
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        // A missing extra becomes the string "null" through toString on a null String?. That
        // string matches no branch in getContent or onContentSelect, so nothing is requested and
        // taps do nothing.
        selectType = intent.getStringExtra("type").toString()
        // Defaults to 0, the only value that turns on the customer step for the two-step types.
        // Any other value goes straight to the second list with no custId filter.
        selectIndex = intent.getIntExtra("index", 0)
        // key is not used here except to be passed back unchanged in every ContentSelectEvent.
        key = intent.getStringExtra("key").toString()
        getContent(0)
        App.loadingDefault(mActivity)
    }

    /**
     * Ends both list indicators and hides the dialog opened in loadData, whatever the request
     * code.
     */
    override fun stopLoading(code: Int) {
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
        App.hideLoading()
    }

    /**
     * The request code minus the current index picks the bean type: 0 customers, 100000 contacts,
     * 200000 suppliers, 300000 clues, 400000 opportunities, 500000 quotations, 600000 sales
     * orders, and 700000 and 800000 purchase orders. For example, with index 7, code 500007 is
     * read as quotations. Code 500006, from a superseded search, matches no branch and adds
     * nothing.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any?>?, query: Map<String, Any?>?) {
        if (code == index) {
            val `object` = response as JsonObject
            // totalNum is the count across all pages; onLoadMore compares it with the number of
            // rows loaded.
            listSize = `object`.get("totalNum").asInt
            // A response without list still updates the count label but adds no rows.
            if (`object`.has("list")) {
                val list: List<CustomerBean> = GsonUtils.GsonToObject(
                    `object`.get("list").toString(),
                    object : TypeToken<List<CustomerBean>>() {}.type
                )
                // Pages are appended, not replaced; only the TextWatcher empties searchList, so a
                // load-more page lands after the rows already shown.
                searchList.addAll(list)
                adapter.setDataNotify(searchList)
            }
            // The label is the total set between two localized strings, for example " <common> 45
            // <type>"; each branch uses its own type string.
            inflate.listSize.text =
                " " + mContext.getString(R.string.schedule_common) + " " + listSize + " " + mContext.getString(R.string.schedule_content_type1)
        } else if (code == index + 100000) {
            val `object` = response as JsonObject
            listSize = `object`.get("totalNum").asInt
            if (`object`.has("list")) {
                // Contacts are the second step of BF003.
                val list: List<ContactsBean> = GsonUtils.GsonToObject(
                    `object`.get("list").toString(),
                    object : TypeToken<List<ContactsBean>>() {}.type
                )
                searchList.addAll(list)
                adapter.setDataNotify(searchList)
            }
            inflate.listSize.text =
                " " + mContext.getString(R.string.schedule_common) + " " + listSize + " " + mContext.getString(R.string.schedule_content_type4)
        } else if (code == index + 200000) {
            val `object` = response as JsonObject
            listSize = `object`.get("totalNum").asInt
            if (`object`.has("list")) {
                // Suppliers come from the BF007 request.
                val list: List<SupplierBean> = GsonUtils.GsonToObject(
                    `object`.get("list").toString(),
                    object : TypeToken<List<SupplierBean>>() {}.type
                )
                searchList.addAll(list)
                adapter.setDataNotify(searchList)
            }
            inflate.listSize.text =
                " " + mContext.getString(R.string.schedule_common) + " " + listSize + " " + mContext.getString(R.string.schedule_content_type5)
        } else if (code == index + 300000) {
            val `object` = response as JsonObject
            listSize = `object`.get("totalNum").asInt
            if (`object`.has("list")) {
                // Clues come from the PS003 request.
                val list: List<ClueBean> = GsonUtils.GsonToObject(
                    `object`.get("list").toString(),
                    object : TypeToken<List<ClueBean>>() {}.type
                )
                searchList.addAll(list)
                adapter.setDataNotify(searchList)
            }
            inflate.listSize.text =
                " " + mContext.getString(R.string.schedule_common) + " " + listSize + " " + mContext.getString(R.string.schedule_content_type6)
        } else if (code == index + 400000) {
            val `object` = response as JsonObject
            listSize = `object`.get("totalNum").asInt
            if (`object`.has("list")) {
                // Opportunities are the second step of SC017.
                val list: List<OpportunityBean> = GsonUtils.GsonToObject(
                    `object`.get("list").toString(),
                    object : TypeToken<List<OpportunityBean>>() {}.type
                )
                searchList.addAll(list)
                adapter.setDataNotify(searchList)
            }
            inflate.listSize.text =
                " " + mContext.getString(R.string.schedule_common) + " " + listSize + " " + mContext.getString(R.string.schedule_content_type7)
        } else if (code == index + 500000) {
            val `object` = response as JsonObject
            listSize = `object`.get("totalNum").asInt
            if (`object`.has("list")) {
                // Quotations are the second step of SC001.
                val list: List<QuotationBean> = GsonUtils.GsonToObject(
                    `object`.get("list").toString(),
                    object : TypeToken<List<QuotationBean>>() {}.type
                )
                searchList.addAll(list)
                adapter.setDataNotify(searchList)
            }
            inflate.listSize.text =
                " " + mContext.getString(R.string.schedule_common) + " " + listSize + " " + mContext.getString(R.string.schedule_content_type8)
        } else if (code == index + 600000) {
            val `object` = response as JsonObject
            listSize = `object`.get("totalNum").asInt
            if (`object`.has("list")) {
                // Sales orders are the second step of SC002.
                val list: List<SalesOrderBean> = GsonUtils.GsonToObject(
                    `object`.get("list").toString(),
                    object : TypeToken<List<SalesOrderBean>>() {}.type
                )
                searchList.addAll(list)
                adapter.setDataNotify(searchList)
            }
            inflate.listSize.text =
                " " + mContext.getString(R.string.schedule_common) + " " + listSize + " " + mContext.getString(R.string.schedule_content_type9)
        } else if (code == index + 700000) {
            val `object` = response as JsonObject
            listSize = `object`.get("totalNum").asInt
            if (`object`.has("list")) {
                // Purchase orders from the PC001 request.
                val list: List<PurchaseOrderBean> = GsonUtils.GsonToObject(
                    `object`.get("list").toString(),
                    object : TypeToken<List<PurchaseOrderBean>>() {}.type
                )
                searchList.addAll(list)
                adapter.setDataNotify(searchList)
            }
            inflate.listSize.text =
                " " + mContext.getString(R.string.schedule_common) + " " + listSize + " " + mContext.getString(R.string.schedule_content_type10)
        } else if (code == index + 800000) {
            val `object` = response as JsonObject
            listSize = `object`.get("totalNum").asInt
            if (`object`.has("list")) {
                // PC018 also decodes to PurchaseOrderBean but shows a different count label.
                val list: List<PurchaseOrderBean> = GsonUtils.GsonToObject(
                    `object`.get("list").toString(),
                    object : TypeToken<List<PurchaseOrderBean>>() {}.type
                )
                searchList.addAll(list)
                adapter.setDataNotify(searchList)
            }
            inflate.listSize.text =
                " " + mContext.getString(R.string.schedule_common) + " " + listSize + " " + mContext.getString(R.string.schedule_content_type11)
        }
        // Runs after every response, matched or not, so the no-data view always reflects what
        // searchList now holds, including rows from earlier pages.
        if (searchList.size <= 0) {
            inflate.list.visibility = View.GONE
            inflate.noData.visibility = View.VISIBLE
        } else {
            inflate.list.visibility = View.VISIBLE
            inflate.noData.visibility = View.GONE
        }
    }

    /**
     * Total from the last matched response. It starts at 0, so a load-more before any response,
     * with an empty list, stops at once.
     */
    private var listSize = 0
    /**
     * Request counter that forms part of every request code; onSuccess accepts only codes built
     * from its current value.
     */
    private var index = 0
    /**
     * Advances index before each request. After 100000 it wraps to 0, so it stays within
     * 0..100000.
     */
    private fun indexAdd() {
        if (++index > 100000) {
            index = 0
        }
    }

    /**
     * Copy of the "index" extra; only 0 enables the customer step.
     */
    private var selectIndex = 0
    /**
     * 0 while a two-step type shows customers, 1 after a customer was picked; other types leave it
     * at 0.
     */
    private var step = 0
    /**
     * from is the row offset: 0 starts over, and onLoadMore passes the number of rows already
     * loaded. Every branch pages by the App config pageSize, orders descending and adds keywords
     * only when the box has text. Customer lists go out as query parameters to getGeneralOperate
     * with code index. Every other list is posted as a body to structSearch with index plus its
     * kind's offset, which onSuccess uses to decode it.
     */
    private fun getContent(from: Int) {
        // Bumping first gives this request a new code, so any reply still in flight for an earlier
        // request is ignored by onSuccess.
        indexAdd()
        var map: MutableMap<String, Any>
        when (selectType) {
            "BF003" -> {
                // Step 0 with index 0 lists customers, using the same map as the BF001 branch.
                if (selectIndex == 0 && step == 0) {
                    map = LinkedHashMap()
                    map["from"] = from
                    map["size"] = App.getConfig().pageSize
                    map["order"] = "desc"
                    map["searchType"] = "allList"
                    map["strucId"] = 1
                    map["moduleCode"] = "BF001"
                    map["supplierNature_not"] = 2
                    if (inflate.searchEt.text.isNotEmpty()) {
                        map["keywords"] = inflate.searchEt.text.toString()
                    }
                    mPresenter.getRequestObjectAsQuery(
                        index, map, HttpManager.URLRequestObjectAsQueryMap.getGeneralOperate
                    )
                } else {
                    // The second step lists contacts. custId "0" means no customer was picked, so
                    // the filter is left out.
                    map = LinkedHashMap()
                    map["from"] = from
                    map["size"] = App.getConfig().pageSize
                    map["order"] = "desc"
                    map["searchType"] = "allList"
                    map["sort"] = "createDate"
                    map["moduleCode"] = "BF003"
                    if (custId != "0") {
                        map["custId"] = custId
                    }
                    if (inflate.searchEt.text.isNotEmpty()) {
                        map["keywords"] = inflate.searchEt.text.toString()
                    }
                    // Offset 100000 makes onSuccess decode ContactsBean.
                    mPresenter.postRequestObjectAsBody(
                        index + 100000,
                        map,
                        HttpManager.URLRequestObjectAsBodyKey.structSearch
                    )
                }
            }

            "BF001" -> {
                // Single-step customer list, decoded as CustomerBean.
                map = LinkedHashMap()
                map["from"] = from
                map["size"] = App.getConfig().pageSize
                map["order"] = "desc"
                map["searchType"] = "allList"
                map["strucId"] = 1
                map["moduleCode"] = "BF001"
                map["supplierNature_not"] = 2
                if (inflate.searchEt.text.isNotEmpty()) {
                    map["keywords"] = inflate.searchEt.text.toString()
                }
                mPresenter.getRequestObjectAsQuery(
                    index, map, HttpManager.URLRequestObjectAsQueryMap.getGeneralOperate
                )
            }

            "PS003" -> {
                // Uses searchType list, not the allList used for customers; offset 300000 maps to
                // ClueBean.
                map = LinkedHashMap()
                map["from"] = from
                map["size"] = App.getConfig().pageSize
                map["order"] = "desc"
                map["searchType"] = "list"
                map["sort"] = "createDate"
                map["moduleCode"] = "PS003"
                if (inflate.searchEt.text.isNotEmpty()) {
                    map["keywords"] = inflate.searchEt.text.toString()
                }
                mPresenter.postRequestObjectAsBody(
                    index + 300000, map, HttpManager.URLRequestObjectAsBodyKey.structSearch
                )
            }

            "SC017" -> {
                // Same two-step pattern as BF003; the second list uses offset 400000 and is
                // decoded as OpportunityBean.
                if (selectIndex == 0 && step == 0) {
                    map = LinkedHashMap()
                    map["from"] = from
                    map["size"] = App.getConfig().pageSize
                    map["order"] = "desc"
                    map["searchType"] = "allList"
                    map["strucId"] = 1
                    map["moduleCode"] = "BF001"
                    map["supplierNature_not"] = 2
                    if (inflate.searchEt.text.isNotEmpty()) {
                        map["keywords"] = inflate.searchEt.text.toString()
                    }
                    mPresenter.getRequestObjectAsQuery(
                        index, map, HttpManager.URLRequestObjectAsQueryMap.getGeneralOperate
                    )
                } else {
                    map = LinkedHashMap()
                    map["from"] = from
                    map["size"] = App.getConfig().pageSize
                    map["order"] = "desc"
                    map["searchType"] = "list"
                    map["sort"] = "createDate"
                    map["moduleCode"] = "SC017"
                    if (custId != "0") {
                        map["custId"] = custId
                    }
                    if (inflate.searchEt.text.isNotEmpty()) {
                        map["keywords"] = inflate.searchEt.text.toString()
                    }
                    mPresenter.postRequestObjectAsBody(
                        index + 400000,
                        map,
                        HttpManager.URLRequestObjectAsBodyKey.structSearch
                    )
                }
            }

            "SC002" -> {
                // Same two-step pattern; offset 600000 maps the second list to SalesOrderBean.
                if (selectIndex == 0 && step == 0) {
                    map = LinkedHashMap()
                    map["from"] = from
                    map["size"] = App.getConfig().pageSize
                    map["order"] = "desc"
                    map["searchType"] = "allList"
                    map["strucId"] = 1
                    map["moduleCode"] = "BF001"
                    map["supplierNature_not"] = 2
                    if (inflate.searchEt.text.isNotEmpty()) {
                        map["keywords"] = inflate.searchEt.text.toString()
                    }
                    mPresenter.getRequestObjectAsQuery(
                        index, map, HttpManager.URLRequestObjectAsQueryMap.getGeneralOperate
                    )
                } else {
                    map = LinkedHashMap()
                    map["from"] = from
                    map["size"] = App.getConfig().pageSize
                    map["order"] = "desc"
                    map["searchType"] = "list"
                    map["sort"] = "createDate"
                    map["moduleCode"] = "SC002"
                    if (custId != "0") {
                        map["custId"] = custId
                    }
                    if (inflate.searchEt.text.isNotEmpty()) {
                        map["keywords"] = inflate.searchEt.text.toString()
                    }
                    mPresenter.postRequestObjectAsBody(
                        index + 600000,
                        map,
                        HttpManager.URLRequestObjectAsBodyKey.structSearch
                    )
                }
            }

            "SC001" -> {
                // Same two-step pattern; offset 500000 maps the second list to QuotationBean, so
                // the offsets do not follow the order of these branches.
                if (selectIndex == 0 && step == 0) {
                    map = LinkedHashMap()
                    map["from"] = from
                    map["size"] = App.getConfig().pageSize
                    map["order"] = "desc"
                    map["searchType"] = "allList"
                    map["strucId"] = 1
                    map["moduleCode"] = "BF001"
                    map["supplierNature_not"] = 2
                    if (inflate.searchEt.text.isNotEmpty()) {
                        map["keywords"] = inflate.searchEt.text.toString()
                    }
                    mPresenter.getRequestObjectAsQuery(
                        index, map, HttpManager.URLRequestObjectAsQueryMap.getGeneralOperate
                    )
                } else {
                    map = LinkedHashMap()
                    map["from"] = from
                    map["size"] = App.getConfig().pageSize
                    map["order"] = "desc"
                    map["searchType"] = "list"
                    map["sort"] = "createDate"
                    map["moduleCode"] = "SC001"
                    if (custId != "0") {
                        map["custId"] = custId
                    }
                    if (inflate.searchEt.text.isNotEmpty()) {
                        map["keywords"] = inflate.searchEt.text.toString()
                    }
                    mPresenter.postRequestObjectAsBody(
                        index + 500000,
                        map,
                        HttpManager.URLRequestObjectAsBodyKey.structSearch
                    )
                }
            }

            "PC001" -> {
                // Offset 700000 maps to PurchaseOrderBean.
                map = LinkedHashMap()
                map["from"] = from
                map["size"] = App.getConfig().pageSize
                map["order"] = "desc"
                map["searchType"] = "list"
                map["sort"] = "createDate"
                map["moduleCode"] = "PC001"
                if (inflate.searchEt.text.isNotEmpty()) {
                    map["keywords"] = inflate.searchEt.text.toString()
                }
                mPresenter.postRequestObjectAsBody(
                    index + 700000, map, HttpManager.URLRequestObjectAsBodyKey.structSearch
                )
            }

            "PC018" -> {
                // Same request shape as PC001, but offset 800000 gives it its own label in
                // onSuccess.
                map = LinkedHashMap()
                map["from"] = from
                map["size"] = App.getConfig().pageSize
                map["order"] = "desc"
                map["searchType"] = "list"
                map["sort"] = "createDate"
                map["moduleCode"] = "PC018"
                if (inflate.searchEt.text.isNotEmpty()) {
                    map["keywords"] = inflate.searchEt.text.toString()
                }
                mPresenter.postRequestObjectAsBody(
                    index + 800000, map, HttpManager.URLRequestObjectAsBodyKey.structSearch
                )
            }

            "BF007" -> {
                // Posted with allList and strucId 1 but no sort key; offset 200000 maps to
                // SupplierBean.
                map = LinkedHashMap()
                map["from"] = from
                map["size"] = App.getConfig().pageSize
                map["order"] = "desc"
                map["searchType"] = "allList"
                map["moduleCode"] = "BF007"
                map["strucId"] = 1
                if (inflate.searchEt.text.isNotEmpty()) {
                    map["keywords"] = inflate.searchEt.text.toString()
                }
                mPresenter.postRequestObjectAsBody(
                    index + 200000, map, HttpManager.URLRequestObjectAsBodyKey.structSearch
                )
            }
        }
    }

    /**
     * Module code from the "type" extra; it selects the request, the decoding and what a tap does.
     */
    private var selectType = ""
    /**
     * "0" means no customer was chosen. A customer tap at step 0 sets it, and back resets it.
     */
    private var custId = "0"
    private var key = ""
    /**
     * Holds beans of whatever class the current list decodes to, so every use checks the class
     * with is before casting.
     */
    private val searchList = ArrayList<Any>()

    /**
     * Takes this activity as its ContentSelectListener; its rows come only from
     * setDataNotify(searchList).
     */
    private val adapter: ContentSelectAdapter = ContentSelectAdapter(this)
    /**
     * position indexes searchList directly. A customer tap at step 0 of a two-step type moves to
     * step 1 and keeps the screen open. Otherwise a row of the expected class removes any sticky
     * ContentSelectEvent. It then posts a new event with the customer id and name, the record id
     * and code, and key.
     */
    override fun onContentSelect(position: Int) {
        LG.i("onContentSelect $position")
        when (selectType) {
            "BF003" -> {
                // custId is stored before getContent so the step-1 request filters by it. setText
                // then clears the list and sends a newer request through the TextWatcher, which
                // supersedes the one just sent.
                if (selectIndex == 0 && step == 0) {
                    if (searchList[position] is CustomerBean) {
                        val bean = searchList[position] as CustomerBean
                        custId = bean.custId
                        step = 1
                        getContent(0)
                        inflate.searchEt.setText("")
                    }
                } else {
                    // The event carries the contact's own custId and custName together with its
                    // contId and contName.
                    if (searchList[position] is ContactsBean) {
                        // A leftover sticky ContentSelectEvent is removed first; the new one goes
                        // out with post, not as a sticky event.
                        EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                        val bean = searchList[position] as ContactsBean
                        EventBus.getDefault().post(
                            EventUtils.ContentSelectEvent(
                                selectType,
                                bean.custId,
                                bean.custName,
                                bean.contId,
                                bean.contName,
                                key
                            )
                        )
                    }
                    // Closes whether or not the row was a ContactsBean.
                    finish()
                }
            }

            "BF001" -> {
                // The customer's id and name fill both the customer slots and the record slots of
                // the event; the screen closes only when the row is a CustomerBean.
                if (searchList[position] is CustomerBean) {
                    EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                    val bean = searchList[position] as CustomerBean
                    EventBus.getDefault().post(
                        EventUtils.ContentSelectEvent(
                            selectType,
                            bean.custId.toString(),
                            bean.custName,
                            bean.custId.toString(),
                            bean.custName,
                            key
                        )
                    )
                    finish()
                }
            }

            "PS003" -> {
                // Clues report intentId and intentCode as the record; finish runs even when the
                // class check fails.
                if (searchList[position] is ClueBean) {
                    EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                    val bean = searchList[position] as ClueBean
                    EventBus.getDefault().post(
                        EventUtils.ContentSelectEvent(
                            selectType,
                            bean.custId,
                            bean.custName,
                            bean.intentId,
                            bean.intentCode,
                            key
                        )
                    )
                }
                finish()
            }


            "SC017" -> {
                // Repeats the BF003 flow, with OpportunityBean reporting businessId and
                // businessCode.
                if (selectIndex == 0 && step == 0) {
                    if (searchList[position] is CustomerBean) {
                        val bean = searchList[position] as CustomerBean
                        custId = bean.custId
                        step = 1
                        getContent(0)
                        inflate.searchEt.setText("")
                    }
                } else {
                    if (searchList[position] is OpportunityBean) {
                        EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                        val bean = searchList[position] as OpportunityBean
                        EventBus.getDefault().post(
                            EventUtils.ContentSelectEvent(
                                selectType,
                                bean.custId,
                                bean.custName,
                                bean.businessId,
                                bean.businessCode,
                                key
                            )
                        )
                    }
                    finish()
                }
            }

            "SC001" -> {
                // Repeats the BF003 flow, with QuotationBean reporting quotaId and quotaCode.
                if (selectIndex == 0 && step == 0) {
                    if (searchList[position] is CustomerBean) {
                        val bean = searchList[position] as CustomerBean
                        custId = bean.custId
                        step = 1
                        getContent(0)
                        inflate.searchEt.setText("")
                    }
                } else {
                    if (searchList[position] is QuotationBean) {
                        EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                        val bean = searchList[position] as QuotationBean
                        EventBus.getDefault().post(
                            EventUtils.ContentSelectEvent(
                                selectType,
                                bean.custId,
                                bean.custName,
                                bean.quotaId,
                                bean.quotaCode,
                                key
                            )
                        )
                    }
                    finish()
                }
            }

            "SC002" -> {
                // Repeats the BF003 flow, with SalesOrderBean reporting orderId and orderCode.
                if (selectIndex == 0 && step == 0) {
                    if (searchList[position] is CustomerBean) {
                        val bean = searchList[position] as CustomerBean
                        custId = bean.custId
                        step = 1
                        getContent(0)
                        inflate.searchEt.setText("")
                    }
                } else {
                    if (searchList[position] is SalesOrderBean) {
                        EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                        val bean = searchList[position] as SalesOrderBean
                        EventBus.getDefault().post(
                            EventUtils.ContentSelectEvent(
                                selectType,
                                bean.custId,
                                bean.custName,
                                bean.orderId,
                                bean.orderCode,
                                key
                            )
                        )
                    }
                    finish()
                }
            }

            "PC001" -> {
                // PC001 and PC018 both report purchaseContractId and purchaseContractNo, and both
                // close even when the class check fails.
                if (searchList[position] is PurchaseOrderBean) {
                    EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                    val bean = searchList[position] as PurchaseOrderBean
                    EventBus.getDefault().post(
                        EventUtils.ContentSelectEvent(
                            selectType,
                            bean.custId,
                            bean.custName,
                            bean.purchaseContractId,
                            bean.purchaseContractNo,
                            key
                        )
                    )
                }
                finish()
            }

            "PC018" -> {
                if (searchList[position] is PurchaseOrderBean) {
                    EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                    val bean = searchList[position] as PurchaseOrderBean
                    EventBus.getDefault().post(
                        EventUtils.ContentSelectEvent(
                            selectType,
                            bean.custId,
                            bean.custName,
                            bean.purchaseContractId,
                            bean.purchaseContractNo,
                            key
                        )
                    )
                }
                finish()
            }

            "BF007" -> {
                // Suppliers, like BF001 customers, report the same id and name in both pairs of
                // slots.
                if (searchList[position] is SupplierBean) {
                    EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                    val bean = searchList[position] as SupplierBean
                    EventBus.getDefault().post(
                        EventUtils.ContentSelectEvent(
                            selectType,
                            bean.custId,
                            bean.custName,
                            bean.custId,
                            bean.custName,
                            key
                        )
                    )
                }
                finish()
            }
        }
    }

    /**
     * Pull refresh is disabled in loadData, so this only ends the indicator if it is ever called.
     */
    override fun onRefresh() {
        inflate.list.refreshComplete()
    }

    /**
     * Requests the next page from offset searchList.size until the loaded rows reach totalNum.
     * With a page size of 20 and totalNum 45, the offsets are 0, 20 and 40; after the third page,
     * 45 >= 45 stops the footer.
     */
    override fun onLoadMore() {
        if (searchList.size >= listSize) {
            inflate.list.loadMoreComplete()
        } else {
            getContent(searchList.size)
        }
    }

    override fun showLoading(content: String, code: Int) {

    }

    override fun showErrorMsg(msg: String, code: Int) {

    }
}
