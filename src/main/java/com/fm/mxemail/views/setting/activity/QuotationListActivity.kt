/*
 * Shows a paged, sortable and filterable list of records for the module named by the "ModuleFlag"
 * intent extra. loadData picks that module's JSON key names, wires the views, and sends six
 * configuration requests: five through DefaultPresenter and one through LageListPresenter.
 * DefaultPresenter replies reach onSuccess keyed by request code, and only the field-config reply
 * (code 1) triggers the first page load. reloadList builds each search from either a saved filter
 * or the drawer's owner and field conditions, plus the chosen sort; code 10 replaces the rows and
 * code 20 appends them. customListData copies each row's module-specific values onto fixed key
 * names, and EventBus events from other screens change the drawer selection or patch rows in
 * place.
 */
package com.fm.mxemail.views.setting.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.alibaba.fastjson.JSONArray
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityQuotationListBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.PayModeBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.QuotationScreenListSetBean
import com.fm.mxemail.model.bean.SearchListFilterBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.mail.presenter.LageListPresenter
import com.fm.mxemail.views.setting.adapter.QuotationListAdapter
import com.fm.mxemail.views.setting.adapter.QuotationListSortAdapter
import com.fm.mxemail.views.setting.adapter.QuotationScreenAdapter
import com.fm.mxemail.views.setting.adapter.SearchListFilterGridAdapter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements two presenter views and the XRecyclerView loading listener: DefaultPresenter results
 * arrive in onSuccess, LageListPresenter results arrive in LageListSuccess, and pull-to-refresh
 * and load-more arrive in onRefresh and onLoadMore.
 */
class QuotationListActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, LageListContract.View,
    XRecyclerView.LoadingListener {
    /**
     * Total row count reported by the server as totalNum, not the number of rows loaded;
     * onLoadMore compares list.size against it.
     */
    private var listSize = 0
    private val inflate by lazy {
        ActivityQuotationListBinding.inflate(layoutInflater)
    }
    /**
     * Keyed by labelId as a string and handed whole to the list adapter.
     */
    private val lageMap = mutableMapOf<String, LageBean>()//标签
    /**
     * Keyed by ctId as a string.
     */
    private val accountMap = mutableMapOf<String, PersonnelBean>()//员工信息
    /**
     * Fields from the list-set config that survive the exclusion check in onSuccess code 1.
     */
    private var listFieldArr = ArrayList<QuotationFieldShowBean>()
    private val payModeList = ArrayList<PayModeBean>()
    /**
     * Datetime fields offered as sort choices; its index order must match sortAdapter's selected
     * item, which sortOk reads.
     */
    private var sortList = ArrayList<QuotationListRowBean>()
    /**
     * Rows currently shown; customListData and the star, label and approval event handlers change
     * these objects in place.
     */
    private var list = ArrayList<JsonObject>()
    /**
     * Sort direction picked in the sort panel, 1 for "desc" and 2 for "asc"; it only reaches
     * sortTime when sortOk is pressed.
     */
    private var sortTimeSelect = 1
    private var sortTime = "desc"
    private var sortData = "createDate"
    private var quotationAdapter = QuotationListAdapter()
    private var sortAdapter = QuotationListSortAdapter()
    private var filterAdapter = SearchListFilterGridAdapter()
    private var screenAdapter = QuotationScreenAdapter()
    private var screenList = ArrayList<QuotationListRowBean>()
    private var filterList = ArrayList<SearchListFilterBean>()
    /**
     * Drawer owner selection; ownerDeptKey may also hold "-1", "-2" or "-3", each handled
     * separately in reloadList.
     */
    private var ownerDeptKey = ""
    private var ownerDeptKeyName = ""
    private var ownerCtId = ""
    private var ownerCtIdName = ""
    private var moduleFlag = "SC001"
    private var timeArr: ArrayList<String?>? = null//跟进时间
    /**
     * Target names that customListData copies values onto for every module; the event handlers
     * also find rows by fixedId.
     */
    private val fixedId = "quotaId"
    private val fixedCode = "quotaCode"
    private val fixedTheme = "quotaTheme"
    private val fixedAmt = "totQuotaAmt"
    /**
     * Per-module source names, set once in loadData from the module flag.
     */
    private var keyId = ""
    private var keyCode = ""
    private var keyTheme = ""
    private var keyAmt = ""
    /**
     * Lazy, so the presenter is built on its first use at the end of loadData.
     */
    private val lageListPresenter by lazy {
        LageListPresenter(this)
    }

    /**
     * Reading inflate here triggers the lazy binding inflation, so every later view access shares
     * this one binding.
     */
    override fun getLayoutId(): View {
        return inflate.root
    }

    /**
     * Binds the presenter to this view so request results come back through onSuccess,
     * showErrorMsg and the loading callbacks.
     */
    override fun initPresenter() {
        (mPresenter as DefaultPresenter).init(this)
    }

    override fun loadData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // If the extra is missing, toString() on null gives the string "null", no branch below
        // matches, and the key fields stay empty strings.
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        // For "SC001" the source keys equal the fixed keys; each other flag maps its own field
        // names onto them.
        if (moduleFlag == "SC001") {
            inflate.tvHeader.text = getString(R.string.quotation_list_title)
            keyId = fixedId
            keyCode = fixedCode
            keyTheme = fixedTheme
            keyAmt = fixedAmt
        } else if (moduleFlag == "SC002") {
            inflate.tvHeader.text = getString(R.string.sale_list_title)
            keyId = "orderId"
            keyCode = "orderCode"
            keyTheme = "orderTheme"
            keyAmt = "totOrderAmt"
        } else if (moduleFlag == "PC018") {
            inflate.tvHeader.text = getString(R.string.schedule_content_type11)
            keyId = "purchaseContractId"
            keyCode = "purchaseContractNo"
            keyTheme = "purchaseContractName"
            keyAmt = "totOrderAmt"
        } else if (moduleFlag == "SC017") {
            inflate.tvHeader.text = getString(R.string.schedule_content_type12)
            keyId = "businessId"
            keyCode = "businessCode"
            keyTheme = "businessName"
            keyAmt = "totOrderAmt"
        }
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The hidden toolbar's container shrinks to the status bar height, leaving a white strip
        // under the light status bar.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity!!)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity!!, true)
        timeArr = arrayListOf(
            getString(R.string.follow_up_time1),
            getString(R.string.follow_up_time2),
            getString(R.string.follow_up_time3),
            getString(R.string.follow_up_time4),
            getString(R.string.follow_up_time5)
        )
        // Adapters and listeners are set up before any request goes out, so responses always find
        // their adapters. The requests run asynchronously, and their replies may arrive in any
        // order.
        setOnClick()
        setList()
        getPayMode()
        getListSet()
        getAccountList()
        getScreenList()
        getSearchListFilter()
        lageListPresenter.LageList("list", moduleFlag, 0, App.getConfig().getComToken(), App.getConfig().getUserToken())
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        inflate.search.setOnClickListener {
            val intent = Intent(mActivity, QuotationSearchActivity::class.java)
            intent.putExtra("ModuleFlag", moduleFlag)
            startActivity(intent)
        }
        // Tapping the sort overlay background hides it without applying a change.
        inflate.sortView.setOnClickListener { inflate.sortView.setVisibility(View.GONE) }
        inflate.screen.setOnClickListener {
            if (!inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.openDrawer(inflate.drawerRight)
            }
        }
        inflate.sort.setOnClickListener {
            if (inflate.sortView.visibility == View.VISIBLE) {
                inflate.sortView.visibility = View.GONE
            } else {
                inflate.sortView.visibility = View.VISIBLE
            }
        }
        inflate.sortCancel.setOnClickListener { inflate.sortView.visibility = View.GONE }
        inflate.sortCancel.setOnClickListener { inflate.sortView.visibility = View.GONE }
        // Only the highlight and sortTimeSelect change here; the list is not reloaded until
        // sortOk.
        inflate.sortTime1.setOnClickListener {
            sortTimeSelect = 1
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(this, R.color.red2))
            inflate.sortTimeImage1.visibility = View.VISIBLE
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(this, R.color.edit_color2))
            inflate.sortTimeImage2.visibility = View.GONE
        }
        inflate.sortTime2.setOnClickListener {
            sortTimeSelect = 2
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(this, R.color.edit_color2))
            inflate.sortTimeImage1.visibility = View.GONE
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(this, R.color.red2))
            inflate.sortTimeImage2.visibility = View.VISIBLE
        }
        inflate.sortOk.setOnClickListener {
            inflate.sortView.visibility = View.GONE
            sortTime = if (sortTimeSelect == 2) {
                "asc"
            } else {
                "desc"
            }
            // Reads sortList at the sort adapter's selected index, so it relies on onSuccess code
            // 1 having filled sortList and set that selection.
            sortData = sortList[sortAdapter.getSelectItem()].key
            // Starting from 0 sends request code 10, which replaces the rows.
            reloadList(0)
        }
        // The picker is told type 100; its choice comes back as an AccountDropEvent with type 100,
        // handled in onEventMainThread.
        inflate.includeDrawerLeft.ownerAdd.setOnClickListener {
            val intent = Intent(mContext, OwnerSelectActivity::class.java)
            intent.putExtra("SelectOne", true)
            intent.putExtra("type", 100)
            intent.putExtra("ModuleFlag", moduleFlag)
            mContext!!.startActivity(intent)
        }
        // Tapping the shown owner name clears both owner fields and shows the add button again.
        inflate.includeDrawerLeft.ownerName.setOnClickListener {
            ownerCtId = ""
            ownerCtIdName = ""
            ownerDeptKey = ""
            ownerDeptKeyName = ""
            inflate.includeDrawerLeft.ownerName.visibility = View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility = View.VISIBLE
        }
        // The drawer reset also clears isSearch on every field condition, so reloadList adds none
        // of them.
        inflate.includeDrawerLeft.sortCancel.setOnClickListener {
            ownerCtId = ""
            ownerCtIdName = ""
            ownerDeptKey = ""
            ownerDeptKeyName = ""
            inflate.includeDrawerLeft.ownerName.visibility = View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility = View.VISIBLE
            for (bean in screenList) {
                bean.isSearch = 0
            }
            screenAdapter.setDataNotify(screenList, moduleFlag)
        }
        inflate.includeDrawerLeft.sortOk.setOnClickListener {
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            }
            // Clearing the saved-filter selection makes reloadList use the drawer's owner and
            // field conditions instead of a filter id.
            filterAdapter.setSelect(-1)
            reloadList(0)
        }
    }

    private fun setList() {
        inflate.list.layoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)
        inflate.list.adapter = quotationAdapter
        inflate.list.setPullRefreshEnabled(true)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setRefreshProgressStyle(22)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        inflate.sortList.layoutManager = GridLayoutManager(this, 3)
        inflate.sortList.adapter = sortAdapter
        inflate.includeDrawerLeft.viewRecycler.layoutManager = GridLayoutManager(this, 3)
        inflate.includeDrawerLeft.viewRecycler.adapter = filterAdapter
        // Picking a saved filter closes the drawer and reloads; reloadList then sends only that
        // filter's id and ignores the drawer conditions.
        filterAdapter.setListener { _, _ ->
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            }
            reloadList(0)
        }
        inflate.includeDrawerLeft.screenRecycler.layoutManager =
            LinearLayoutManager(this, OrientationHelper.VERTICAL, false)
        inflate.includeDrawerLeft.screenRecycler.adapter = screenAdapter
    }

    /**
     * Reply arrives in onSuccess as code 4 and fills the saved-filter grid.
     */
    private fun getSearchListFilter() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["moduleCode"] = moduleFlag
        map["type"] = "json"
        map["strucId"] = "1"
        (mPresenter as DefaultPresenter).getRequestObjectAsQuery(
            4,
            map,
            HttpManager.URLRequestObjectAsQueryMap.getSearchListFilter
        )
    }

    /**
     * Reply arrives as code 3 and builds the drawer's field conditions.
     */
    private fun getScreenList() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["moduleCode"] = moduleFlag
        map["fieldType"] = "searchSet"
        map["strucId"] = "1"
        (mPresenter as DefaultPresenter).getRequestArrayAsQuery(
            3,
            map,
            HttpManager.URLRequestArrayQueryMap.getFieldDetails
        )
    }

    /**
     * Reply arrives as code 2 and fills accountMap.
     */
    private fun getAccountList() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["dataType"] = "contact"
        map["funType"] = "withRight"
        map["moduleCode"] = moduleFlag
        map["optCode"] = "otView"
        (mPresenter as DefaultPresenter).getRequestArrayAsQuery(2, map, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }

    /**
     * Reply arrives as code 1; that handler builds the columns and sort options and then loads the
     * first page.
     */
    private fun getListSet() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["moduleCode"] = moduleFlag
        map["type"] = "appListSet"
        map["strucId"] = "1"
        (mPresenter as DefaultPresenter).getRequestArrayAsQuery(
            1,
            map,
            HttpManager.URLRequestArrayQueryMap.getQuotationFieldShow
        )
    }

    //付款方式
    private fun getPayMode() {
        // Reply arrives as code 5 and fills payModeList.
        val m: MutableMap<String, Any> = LinkedHashMap()
        m["valueType"] = 1
        (mPresenter as DefaultPresenter).getRequestArrayAsQuery(
            5,
            m,
            HttpManager.URLRequestArrayQueryMap.getSpecialDictionarys
        )
    }

    /**
     * Builds one search request starting at row offset `from`. With a page size of 20,
     * reloadList(0) is sent as code 10 and reloadList(20) as code 20, so onSuccess knows whether
     * to replace or append.
     */
    private fun reloadList(from: Int) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["from"] = from
        map["size"] = App.getConfig().getPageSize()
        map["moduleCode"] = moduleFlag
        // A selected saved filter takes priority; if its index is past the end of filterList,
        // searchFilterId 1 is sent instead.
        if (filterAdapter.getSelected() >= 0) {
            if (filterList.size > filterAdapter.getSelected()) {
                map["searchFilterId"] = filterList[filterAdapter.getSelected()].searchFilterId
            } else {
                map["searchFilterId"] = 1
            }
        } else {
            LG.i("ownerDeptKey $ownerDeptKey")
            // ownerDeptKey is only sent when it parses as a number of zero or more; negative
            // values select a branch below instead.
            if (ownerDeptKey.isNotEmpty() && ownerDeptKey.toInt() >= 0) {
                map["ownerDeptKey"] = ownerDeptKey
            }
            // Example: "-2" sends ownerCtId_not with the current user's ctId, "-3" sends ownerCtId
            // with it, "-1" adds no owner condition, and any other value sends the picked
            // ownerCtId if one exists.
            if (ownerDeptKey != "-1") {
                if (ownerDeptKey == "-2") {
                    map["ownerCtId_not"] = App.getConfig().getCtId()
                } else if (ownerDeptKey == "-3") {
                    map["ownerCtId"] = App.getConfig().getCtId()
                } else if (ownerCtId.isNotEmpty()) {
                    map["ownerCtId"] = ownerCtId
                }
            }
            for (bean in screenList) {
                if (bean.isSearch == 1) {
                    // A key containing "Date" becomes a range, so "createDate" sends
                    // createDate_gte and createDate_lte; any other key sends the picked id.
                    if (bean.key.contains("Date")) {
                        map[bean.key + "_gte"] = bean.startDate
                        map[bean.key + "_lte"] = bean.endDate
                    } else {
                        map[bean.key] = bean.id
                    }
                }
            }
        }
        // Search type, sort field and order are sent in both modes.
        map["searchType"] = "list"
        map["sort"] = sortData
        map["order"] = sortTime
        map["isApp"] = true
        (mPresenter as DefaultPresenter).postRequestObjectAsBody(
            if (from == 0) {
                10
            } else {
                20
            }, map, HttpManager.URLRequestObjectAsBodyKey.newStructSearch
        )
    }

    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mActivity!!)
    }

    /**
     * Ends both the pull-refresh and the load-more indicators, since either could have started
     * this request.
     */
    override fun stopLoading(code: Int) {
        inflate.list.refreshComplete()
        inflate.list.loadMoreComplete()
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    /**
     * Converts the result to JSON with Gson, reparses it as an array with fastjson, and then
     * parses that text into LageBean objects. The map is rebuilt from scratch, so labels missing
     * from this reply are dropped.
     */
    override fun LageListSuccess(`object`: Any?) {
        val list: List<LageBean> = GsonUtils.GsonToObject(
            JSONArray.parseArray(Gson().toJson(`object`)).toString(), object : TypeToken<List<LageBean?>?>() {}.type
        )
        lageMap.clear()
        for (bean in list) {
            lageMap[bean.labelId.toString()] = bean
        }
        quotationAdapter.setLageMap(lageMap)
    }

    /**
     * Dispatches on the request code set by the request methods: 1 to 5 are configuration replies,
     * 10 is a first page and 20 is a further page.
     */
    override fun onSuccess(`object`: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            1 -> {
                val list: ArrayList<QuotationFieldShowBean> = GsonUtils.GsonToObject(
                    `object`.toString(), object : TypeToken<ArrayList<QuotationFieldShowBean?>?>() {}.type
                )
                listFieldArr.clear()
                sortList.clear()
                var flag = false
                for (bean in list) {
                    // Blank field names, the module's code, theme and amount keys, and several
                    // fixed names are left out of the configurable columns.
                    if (bean.fieldName != ""
                        && bean.fieldName != keyCode
                        && bean.fieldName != keyTheme
                        && bean.fieldName != "payMode"
                        && bean.fieldName != "priceTerms"
                        && bean.fieldName != keyAmt
                        && bean.fieldName != "cur"
                        && bean.fieldName != "focusTargets"
                        && bean.fieldName != "auditState"
                    ) {
                        listFieldArr.add(bean)
                        // Only datetime fields become sort options; a createDate field found here
                        // is preselected at its own index.
                        if (bean.fieldType == "datetime") {
                            val sortBean = QuotationListRowBean()
                            sortBean.name = bean.cnFieldCaption
                            sortBean.key = bean.fieldName
                            sortList.add(sortBean)
                            if (sortBean.key == "createDate") {
                                flag = true
                                sortAdapter.setSelectItem(sortList.indexOf(sortBean))
                            }
                        }
                    }
                }
                // If no createDate datetime field was found, one is inserted at index 0 and
                // selected, so the selection matches the default sortData "createDate".
                if (!flag) {
                    val sortBean = QuotationListRowBean()
                    sortBean.name = getString(R.string.follow_up_title18)
                    sortBean.key = "createDate"
                    sortList.add(0, sortBean)
                    sortAdapter.setSelectItem(0)
                }
                sortAdapter.setDataNotify(sortList)
                quotationAdapter.setListField(listFieldArr)
                // The first page loads only after the fields and sort options are set.
                reloadList(0)
            }

            2 -> {
                val listA: List<PersonnelBean> = GsonUtils.GsonToObject(
                    `object`.toString(), object : TypeToken<List<PersonnelBean?>?>() {}.type
                )
                accountMap.clear()
                for (bean in listA) {
                    accountMap[bean.ctId.toString()] = bean
                }
                quotationAdapter.setAccountMap(accountMap)
            }

            3 -> {
                val listV: ArrayList<QuotationScreenListSetBean> = GsonUtils.GsonToObject(
                    `object`.toString(), object : TypeToken<ArrayList<QuotationScreenListSetBean?>?>() {}.type
                )
                screenList.clear()
                // Rows with isTop 1 move ahead of rows with isTop 0, and every other pair compares
                // equal. The list sort is stable, so the server order is kept inside each group.
                listV.sortWith{ o1: QuotationScreenListSetBean, o2: QuotationScreenListSetBean ->
                    if (o1.isTop == 1 && o2.isTop == 0) {
                        return@sortWith -1
                    } else return@sortWith if (o1.isTop == 0 && o2.isTop == 1) {
                        1
                    } else {
                        0
                    }
                }
                for (bean in listV) {
                    val screenBean = QuotationListRowBean()
                    // Only rows with strucId 1 and isSearch 1 become drawer conditions.
                    if (bean.strucId == 1 && bean.isSearch == 1) {
                        screenBean.name = bean.cnFieldCaption
                        screenBean.key = bean.fieldName
                        screenBean.isTop = bean.isTop
                        screenList.add(screenBean)
                    }
                }
                LG.i("screenList ${screenList.size}")
                screenAdapter.setDataNotify(screenList, moduleFlag)
            }

            4 -> {
                // This reply is a JsonObject whose "list" member holds the filters; without "list"
                // the grid is left unchanged.
                val listObj = `object` as JsonObject
                if (listObj.has("list")) {
                    val listT: ArrayList<SearchListFilterBean> = GsonUtils.GsonToObject(
                        listObj["list"].toString(), object : TypeToken<ArrayList<SearchListFilterBean?>?>() {}.type
                    )
                    filterList.clear()
                    // Pinned filters (top 1) move ahead of unpinned ones; the sort is stable, so
                    // order is otherwise kept.
                    listT.sortWith(Comparator { o1: SearchListFilterBean, o2: SearchListFilterBean? ->
                        if (o1.top == 1 && o2!!.top == 0) {
                            return@Comparator -1
                        } else if (o1.top == 0 && o2!!.top == 1) {
                            return@Comparator 1
                        } else {
                            return@Comparator 0
                        }
                    })
                    for (bean in listT) {
                        // Keeps only enabled filters with strucId 1 that belong to the current
                        // module.
                        if (bean.enabled == 1 && bean.strucId == 1 && bean.moduleCode == moduleFlag) {
                            filterList.add(bean)
                        }
                    }
                    filterAdapter.setDataNotify(filterList)
                }
            }

            5 -> {
                val list: ArrayList<PayModeBean> = GsonUtils.GsonToObject(
                    `object`.toString(), object : TypeToken<ArrayList<PayModeBean?>?>() {}.type
                )
                payModeList.clear()
                for (bean in list) {
                    // Only modes with inUse 1 reach the adapter.
                    if (bean.inUse == 1) {
                        payModeList.add(bean)
                    }
                }
                quotationAdapter.setPayModeList(payModeList)
            }

            10 -> {
                val listObj = `object` as JsonObject
                // A reply without totalNum resets the total to 0, which also stops onLoadMore from
                // requesting more.
                if (listObj.has("totalNum")) {
                    listSize = listObj["totalNum"].asInt
                } else {
                    listSize = 0
                }
                // Any language setting other than "en" gets the Chinese count text.
                if (SpUtil.getCurrentLanguage(mContext!!) == "en") {
                    inflate.listSize.text = "$listSize data in total"
                } else {
                    inflate.listSize.text = "共" + listSize + "条数据"
                }
                if (listObj.has("list")) {
                    val listA: ArrayList<JsonObject> = GsonUtils.GsonToObject(
                        listObj["list"].toString(), object : TypeToken<ArrayList<JsonObject?>?>() {}.type
                    )
                    // A first page replaces all rows; if the reply has no "list", the old rows
                    // stay.
                    list.clear()
                    list.addAll(listA)
                    LG.i("list " + list.size + " " + list)
                }
                if (list.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                } else {
                    inflate.noData.visibility = View.GONE
                }
                customListData()
            }

            20 -> {
                val listObj = `object` as JsonObject
                if (listObj.has("totalNum")) {
                    listSize = listObj["totalNum"].asInt
                } else {
                    listSize = 0
                }
                if (SpUtil.getCurrentLanguage(mContext!!) == "en") {
                    inflate.listSize.text = "$listSize data in total"
                } else {
                    inflate.listSize.text = "共" + listSize + "条数据"
                }
                if (listObj.has("list")) {
                    val listA: ArrayList<JsonObject> = GsonUtils.GsonToObject(
                        listObj["list"].toString(), object : TypeToken<ArrayList<JsonObject?>?>() {}.type
                    )
                    // A later page appends without clearing. customListData then runs over every
                    // row again, and recopying the same values onto the same keys leaves earlier
                    // rows unchanged.
                    list.addAll(listA)
                    LG.i("list " + list.size + " " + list)
                }
                if (list.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                } else {
                    inflate.noData.visibility = View.GONE
                }
                customListData()
            }
        }
    }

    /**
     * Copies each row's module-specific values onto the fixed names. For example, with keyId
     * "orderId" a row {"orderId":"7"} gains "quotaId":"7". JsonObject.add replaces an existing
     * member, so values found under "_convertData" overwrite the top-level copies of the id and
     * amount.
     */
    private fun customListData() {
        for (ob in list) {
            //报价ID
            if (ob.has(keyId)) {
                ob.add(fixedId, ob[keyId])
            }
            //内部编码
            if (ob.has(keyCode)) {
                ob.add(fixedCode, ob[keyCode])
            }
            //主题
            if (ob.has(keyTheme)) {
                ob.add(fixedTheme, ob[keyTheme])
            }
            //总金额
            if (ob.has(keyAmt)) {
                ob.add(fixedAmt, ob[keyAmt])
            }
            if (ob.has("_convertData")) {
                val obAs = ob["_convertData"].asJsonObject
                if (obAs.has(keyId)) ob.add(fixedId, obAs[keyId])
                if (obAs.has(keyAmt)) ob.add(fixedAmt, obAs[keyAmt])
                //订单交易方式
                if (obAs.has("tradeMode")) ob.add("tradeMode", obAs["tradeMode"])
            }
        }
        quotationAdapter.setDataNotify(list, moduleFlag)
    }

    /**
     * Pull-to-refresh always restarts from the first page.
     */
    override fun onRefresh() {
        reloadList(0)
    }

    override fun onLoadMore() {
        // Example: with 20 rows loaded and totalNum 45 this requests offset 20; once all 45 are
        // loaded, it only stops the loader.
        if (list.size < listSize) {
            reloadList(list.size)
        } else {
            inflate.list.loadMoreComplete()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Reads only the first picked entry from event.list. Only type 100, the type sent by the owner
     * picker, is handled here; other keys go to the screen adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.AccountDropEvent) {
        LG.i(
            "AccountDropEvent type " + event.type + " ctid " + event.list[0].ctid
                    + " realname  " + event.list[0].realname + " "
        )
        if (event.type == 100) {//员工
            when (event.key) {
                "ownerDeptKey" -> {//员工/部门
                    // Choosing by department fills ownerDeptKey, but the shared ownerCtIdName
                    // holds the display name.
                    ownerDeptKey = event.list[0].ctid.toString()
                    ownerCtIdName = event.list[0].realname.toString()
                    inflate.includeDrawerLeft.ownerName.text = ownerCtIdName
                    inflate.includeDrawerLeft.ownerName.visibility = View.VISIBLE
                    inflate.includeDrawerLeft.ownerAdd.visibility = View.GONE
                }

                "ownerCtId" -> {//所有者
                    ownerCtId = event.list[0].ctid.toString()
                    ownerCtIdName = event.list[0].realname.toString()
                    inflate.includeDrawerLeft.ownerName.text = ownerCtIdName
                    inflate.includeDrawerLeft.ownerName.visibility = View.VISIBLE
                    inflate.includeDrawerLeft.ownerAdd.visibility = View.GONE
                }

                else -> {
                    screenAdapter.setEvent(event)
                }
            }
        }
    }

    /**
     * Field-value picks made from the drawer's conditions are passed straight to the screen
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ContentSelectEvent) {
        screenAdapter.setEvent(event)
    }

    /**
     * Finds the row by linear search on fixedId. focusTargets becomes an array holding the current
     * user's ctId when state is "1", and [-1] otherwise; the whole list is then redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationStarMarkEvent) {
        //收藏
        val id = event.id
        if (list.size > 0) {
            var index = -1
            for (i in list.indices) {
                if (id == list[i][fixedId].asString) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                val arr = JsonArray()
                if (event.state == "1") {
                    arr.add(App.getConfig().getCtId())
                } else {
                    arr.add(-1)
                }
                list[index].add("focusTargets", arr)
                quotationAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * After replacing the row's tags, the label list is fetched again, so LageListSuccess hands
     * the adapter a map that covers any new label ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationLabelListEvent) {
        //标签
        val id = event.id
        if (list.size > 0) {
            var index = -1
            for (i in list.indices) {
                if (id == list[i][fixedId].asString) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                val arr = JsonArray()
                for (s in event.list) {
                    arr.add(s)
                }
                list[index].add("tags", arr)
                lageListPresenter.LageList(
                    "list",
                    moduleFlag,
                    0,
                    App.getConfig().getComToken(),
                    App.getConfig().getUserToken()
                )
            }
        }
    }

    /**
     * Sets auditState on the matching row and redraws the whole list; an id that is not loaded is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationApprovalStateEvent) {
        //审批状态
        val id = event.id
        if (list.size > 0) {
            var index = -1
            for (i in list.indices) {
                if (id == list[i][fixedId].asString) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                list[index].addProperty("auditState", event.state)
                quotationAdapter.notifyDataSetChanged()
            }
        }
    }


}
