/*
 * Shows a paged, pull-to-refresh list of records for the module named by the "ModuleFlag" extra,
 * with a sort panel and a right-hand drawer of saved filters, owner selection and advanced
 * conditions. loadData fires the field-config (code 1), first-page (code 10), saved-filter (code
 * 5) and condition (code 3) requests, and onSuccess routes each response by that code. Sort
 * fields, the chosen saved filter, the owner keys and each condition's selectName are shared state
 * that reloadList reads to build every list request body. Other screens post EventBus events that
 * update single rows or condition selections in place. When opened with a non-zero "ToPageIndex",
 * preset briefing conditions are applied once, after both the first page and the condition list
 * have arrived.
 */
package com.fm.mxemail.views.bill.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityNewQuotationListBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.BodyBean
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.NewBillScreenBean
import com.fm.mxemail.model.bean.NewBillScreenSelectBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.SearchListFilterBean
import com.fm.mxemail.utils.DigestUtil
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.adapter.NewBillScreenAdapter
import com.fm.mxemail.views.bill.adapter.NewFollowUpListAdapter
import com.fm.mxemail.views.bill.contract.BillScreenListContract
import com.fm.mxemail.views.bill.presenter.BillScreenListPresenter
import com.fm.mxemail.views.setting.activity.OwnerSelectActivity
import com.fm.mxemail.views.setting.adapter.QuotationListSortAdapter
import com.fm.mxemail.views.setting.adapter.SearchListFilterGridAdapter
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives presenter callbacks through onSuccess, stopLoading and showErrorMsg, and pull-refresh
 * or load-more callbacks from the XRecyclerView through onRefresh and onLoadMore.
 */
class NewFollowUpListActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    BillScreenListContract.View,XRecyclerView.LoadingListener {

    /**
     * Inflated lazily on first access; getLayoutId returns its root, so the binding exists before
     * loadData touches any view.
     */
    private val inflate: ActivityNewQuotationListBinding by lazy {
        ActivityNewQuotationListBinding.inflate(layoutInflater)
    }
    /**
     * Second presenter used only for the advanced-condition list; getScreenList tags that request
     * with code 3, so it is handled in the code 3 branch of onSuccess.
     */
    private val screenListPresenter: BillScreenListPresenter by lazy {
        BillScreenListPresenter(this)
    }

    /**
     * Chooses English captions and filter names over Chinese ones when the English text is not
     * blank.
     */
    private var isLanguageEn = false
    /**
     * Label lists keyed by a record's key_id, filled by label events and handed to the list
     * adapter on each page load.
     */
    private val lageMap = mutableMapOf<String, ArrayList<LageBean>>()
    /**
     * Account entries keyed by ctId as a string, rebuilt from scratch on each code 2 response.
     */
    private val accountMap = mutableMapOf<String, PersonnelBean>()
    /**
     * Fields the list adapter renders, taken from the code 1 response after the excluded field
     * names are dropped.
     */
    private var listFieldArr = arrayListOf<QuotationFieldShowBean>()
    /**
     * Sort options shown in the sort grid; sortAdapter's selected index points into this list, so
     * both must change together.
     */
    private var sortList = arrayListOf<QuotationListRowBean>()
    /**
     * All rows loaded so far across pages. Event handlers find rows by their "key_id" property, so
     * every row must carry one.
     */
    private var list = arrayListOf<JsonObject>()
    /**
     * 1 means descending and 2 ascending; it only takes effect when the sort panel's OK is tapped.
     */
    private var sortTimeSelect = 1
    private var sortTime = "desc"
    /**
     * realFieldName of the sort field sent as orderBy; it also selects the tableCode looked up in
     * sortList.
     */
    private var sortData = "create_date"
    /**
     * Offset of the most recent list request; the code 10 branch clears list only when this is 0
     * and appends otherwise.
     */
    private var from = 0
    /**
     * Total row count reported by the server, compared with list.size to decide whether load-more
     * asks for another page.
     */
    private var listSize = 0
    private var quotationAdapter = NewFollowUpListAdapter()
    private var sortAdapter = QuotationListSortAdapter()
    private var filterAdapter = SearchListFilterGridAdapter()
    private var filterCustomAdapter = SearchListFilterGridAdapter()
    private var screenAdapter = NewBillScreenAdapter()

    /**
     * Advanced conditions of control types 3, 7, 8 and 9. A condition counts as active only while
     * its selectName is not blank.
     */
    private var screenList = arrayListOf<NewBillScreenBean.NewBillScreenList>()
    /**
     * System saved filters from the code 5 response; filterIndex indexes this list when
     * filterCustom is false.
     */
    private var filterList = arrayListOf<SearchListFilterBean>()
    /**
     * Custom saved filters from the code 5 response; filterIndex indexes this list when
     * filterCustom is true.
     */
    private var filterCustomList = arrayListOf<SearchListFilterBean>()
    /**
     * Set by an owner pick carrying key "ownerDeptKey"; reloadList maps "-3", "-2" and every other
     * value to an organization type.
     */
    private var ownerDeptKey = ""
    private var ownerDeptKeyName = ""
    /**
     * Person picked as owner; it is sent only while ownerDeptKey is empty.
     */
    private var ownerCtId = ""
    private var ownerCtIdName = ""
    /**
     * Module code sent with every request in this screen and passed on to the search, owner-select
     * and adapter calls.
     */
    private var moduleFlag = ""
    /**
     * -1 means no saved filter is chosen; any other value is an index into filterList or
     * filterCustomList, depending on filterCustom.
     */
    private var filterIndex = -1
    private var filterCustom = false
    /**
     * Time preset captions; this must be assigned in loadData before the code 3 response is
     * handled, or the lateinit access there throws.
     */
    private lateinit var timeArr: ArrayList<String>
    /**
     * Non-zero when opened from a briefing; 2 additionally presets the trackMode condition.
     * getBriefingToPageData resets it to 0 so the presets apply once.
     */
    private var pageIndex:Int =0
    /**
     * Briefing values parsed from the "BriefingFollowUpMap" extra; it stays null when the extra is
     * blank.
     */
    private var briefingMap: Map<String, Any>? = null
    override fun getLayoutId(): View  = inflate.root

    /**
     * mPresenter is dereferenced with !!, so the base class must have created it before this runs.
     */
    override fun initPresenter() {
        mPresenter!!.init(this)
    }
    /**
     * Reads the launch extras, sets up the header and status bar, resolves the language, then
     * wires the views before firing the first requests.
     */
    override fun loadData() {
        // EventBus throws when the same subscriber is registered twice, so registration is skipped
        // if it already happened.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this)
        }
        // A missing extra becomes the string "null" through toString, not an empty string, and
        // that string is then sent as moduleCode.
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        // Only this module code swaps the header text; any other value keeps the layout's default
        // title.
        if (moduleFlag == "NewBF004"){
            inflate.tvHeader.setText(getString(R.string.follow_up_title))
        }
        // The !! throws if the activity has no intent; a missing extra yields the default 0, which
        // means no briefing presets.
        pageIndex= intent?.getIntExtra("ToPageIndex",0)!!
        if (pageIndex != 0){
            val briefingMapStr = intent?.getStringExtra("BriefingFollowUpMap").toString()
            if (!StringUtil.isBlank(briefingMapStr)){
                briefingMap = GsonUtils.GsonToMaps(briefingMapStr)
            }
        }

        // Hides the toolbar but keeps its container at exactly the status-bar height with a white
        // background, so content starts below the status bar.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)

        // Requests dark status-bar icons so they stay readable on the white bar.
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        //设置返回的数据的语言
        val currentLanguage = SpUtil.getCurrentLanguage(mContext)
        // A stored "zh" or "en" wins; with any other stored value the system locale decides, and
        // only a language ending in "en" switches to English. Otherwise isLanguageEn keeps its
        // default of false.
        if (currentLanguage == "zh") {
            isLanguageEn = false
        } else if (currentLanguage == "en") {
            isLanguageEn = true
        } else {
            val locale = resources.configuration.locale
            val language = locale.language
            if (language.endsWith("en")) {
                isLanguageEn = true
            }
        }
        // The order is significant: index 0 is the "all" entry, and the code 3 branch marks only
        // that first entry as checked.
        timeArr =arrayListOf(mContext.getString(R.string.mail_list_all),mContext.getString(R.string.follow_up_time1),mContext.getString(R.string.follow_up_time2)
            ,mContext.getString(R.string.follow_up_time3),mContext.getString(R.string.follow_up_time4),mContext.getString(R.string.follow_up_time5)
            ,"上周","本周","上月","本月","前三个月","上半年","下半年","本年","去年")
        // Listeners and adapters are attached before any request goes out, so responses always
        // find their adapters ready. The first page is requested before the field config arrives,
        // so that request falls back to tableCode "1".
        setOnClick()
        setList()
        getListSet()
        reloadList(0)
        getSearchListFilter()
        getScreenList()

    }

    /**
     * Wires the header buttons, the sort panel, the drawer buttons and the per-condition clear
     * callback; none of them sends a request except the confirm actions.
     */
    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }
        // Opens the separate search screen for the same module; this list is not reloaded when the
        // user comes back.
        inflate.search.setOnClickListener {
            val intent =Intent(mActivity,NewFollowUpSearchActivity::class.java)
            intent.putExtra("ModuleFlag",moduleFlag)
            startActivity(intent)
        }
        // Tapping the overlay behind the sort panel closes it without changing the sort.
        inflate.sortView.setOnClickListener {
            inflate.sortView.visibility = View.GONE
        }
        // Opens the right-hand drawer only when it is closed, so repeated taps do not restart its
        // animation.
        inflate.screen.setOnClickListener {
            if (!inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.openDrawer(inflate.drawerRight)
            }
        }
        // Toggles the sort panel open and closed.
        inflate.sort.setOnClickListener {
            if (inflate.sortView.visibility == View.VISIBLE){
                inflate.sortView.visibility = View.GONE
            }else{
                inflate.sortView.visibility = View.VISIBLE
            }

        }
        inflate.sortCancel.setOnClickListener {
            inflate.sortView.visibility =View.GONE
        }
        inflate.sortCancel.setOnClickListener {
            inflate.sortView.visibility =View.GONE
        }
        // Marks descending in the panel by colouring text 1 and showing image 1; nothing is sent
        // until OK is tapped.
        inflate.sortTime1.setOnClickListener {
            sortTimeSelect =1
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(this@NewFollowUpListActivity, R.color.red2))
            inflate.sortTimeImage1.visibility = View.VISIBLE
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(this@NewFollowUpListActivity, R.color.edit_color2))
            inflate.sortTimeImage2.visibility = View.GONE
        }
        // Marks ascending; like the descending option, it applies only through the OK button.
        inflate.sortTime2.setOnClickListener {
            sortTimeSelect =2
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(this@NewFollowUpListActivity, R.color.edit_color2))
            inflate.sortTimeImage1.visibility = View.GONE
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(this@NewFollowUpListActivity, R.color.red2))
            inflate.sortTimeImage2.visibility = View.VISIBLE
        }
        // Applies the chosen direction and field, then reloads from offset 0 so the new order
        // starts at the first page.
        inflate.sortOk.setOnClickListener {
            inflate.sortView.visibility =View.GONE
            if (sortList.isEmpty()) return@setOnClickListener
            // Example: sortTimeSelect 2 gives "asc"; 1 or any other value gives "desc".
            sortTime =if (sortTimeSelect ==2)"asc" else "desc"
            // Reads the sort entry the user picked in the grid; before the field config response
            // fills sortList, the tap only closes the panel.
            sortData =sortList[sortAdapter.getSelectItem()].key
            // The loading dialog shown here is hidden in stopLoading or showErrorMsg.
            App.loadingDefault(mActivity)
            reloadList(0)
        }
        // The chosen person comes back as an AccountDropEvent with type 100, the same type sent
        // here, and is handled in onEventMainThread.
        inflate.includeDrawerLeft.ownerAdd.setOnClickListener {
            val intent = Intent(mContext, OwnerSelectActivity::class.java)
            intent.putExtra("SelectOne", true)
            intent.putExtra("type", 100)
            intent.putExtra("ModuleFlag", moduleFlag)
            mContext.startActivity(intent)
        }
        // Tapping the displayed owner clears both owner keys and their names and shows the add
        // button again, without reloading.
        inflate.includeDrawerLeft.ownerName.setOnClickListener {
            ownerCtId = ""
            ownerCtIdName = ""
            ownerDeptKey = ""
            ownerDeptKeyName = ""
            inflate.includeDrawerLeft.ownerName.visibility =View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility =View.VISIBLE
        }

        // Resets the drawer without reloading: it clears the owner keys, deselects both
        // saved-filter grids and blanks every condition's selectName. Stored condition values
        // stay, but reloadList skips any condition whose selectName is blank.
        inflate.includeDrawerLeft.sortCancel.setOnClickListener {
            ownerCtId = ""
            ownerDeptKey = ""
            inflate.includeDrawerLeft.ownerName.visibility =View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility =View.VISIBLE
            filterAdapter.setSelect(-1)
            filterCustomAdapter.setSelect(-1)
            filterIndex =-1
            for (list in screenList){
                list.selectName= ""
            }
            screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)
        }
        // Confirming the advanced conditions also clears any saved-filter choice, so a request
        // carries either a saved filter or drawer conditions chosen after it, but not a stale
        // filter index.
        inflate.includeDrawerLeft.sortOk.setOnClickListener {
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            }
            filterAdapter.setSelect(-1)
            filterCustomAdapter.setSelect(-1)
            filterIndex = -1
            App.loadingDefault(mActivity)
            reloadList(0)
        }
        // Clears one condition fully: its name, its values and its map, which is null-safe because
        // the map may be absent.
        screenAdapter.setOnItemClickListener(object :
            NewBillScreenAdapter.OnItemClickListener {
            override fun onItemCleanStateListener(position: Int, key: String) {
                screenList[position].selectName =""
                screenList[position].itemValue.clear()
                screenList[position].itemMap?.clear()
                screenAdapter.notifyItemChanged(position)
            }

        })
    }

    /**
     * Sets up the main paged list and three grids of 3 columns each (sort options, system filters
     * and custom filters), plus the vertical condition list in the drawer.
     */
    private fun setList() {
        inflate.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.list.adapter = quotationAdapter
        inflate.list.setPullRefreshEnabled(true)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setRefreshProgressStyle(22)
        inflate.list.setLoadingMoreProgressStyle(2)
        // Pull-to-refresh and scroll-to-end now call onRefresh and onLoadMore on this activity.
        inflate.list.setLoadingListener(this)

        inflate.sortList.layoutManager = GridLayoutManager(this, 3)
        inflate.sortList.adapter = sortAdapter

        inflate.includeDrawerLeft.viewRecycler.layoutManager = GridLayoutManager(this, 3)
        inflate.includeDrawerLeft.viewRecycler.adapter = filterAdapter
        inflate.includeDrawerLeft.txtView.text =getString(R.string.custom_system_conditions)

        inflate.includeDrawerLeft.viewRecyclerCustom.layoutManager = GridLayoutManager(mContext, 3)
        inflate.includeDrawerLeft.viewRecyclerCustom.adapter = filterCustomAdapter
        inflate.includeDrawerLeft.tvCustomTitle.text =getString(R.string.custom_condition)

        // Choosing a system filter closes the drawer, blanks every advanced condition, deselects
        // the custom grid and reloads from offset 0 with systemSelection set.
        filterAdapter.setListener(object : BaseRecyclerAdapter.OnItemClick{
            override fun onItemClick(view: View?, index: Int) {
                if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                    inflate.drawerLayout.closeDrawer(inflate.drawerRight)
                }
                filterIndex = index
                filterCustom = false
                for (list in screenList){
                    list.selectName= ""
                }
                screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)
                filterCustomAdapter.setSelect(-1)
                App.loadingDefault(mActivity)
                reloadList(0)
            }
        })
        // Mirror of the system-filter handler: it sets filterCustom, so reloadList sends
        // customSelection built from filterCustomList[index].
        filterCustomAdapter.setListener(object : BaseRecyclerAdapter.OnItemClick{
            override fun onItemClick(view: View?, index: Int) {
                if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                    inflate.drawerLayout.closeDrawer(inflate.drawerRight)
                }
                filterIndex = index
                filterCustom = true
                for (list in screenList){
                    list.selectName= ""
                }
                screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)
                filterAdapter.setSelect(-1)
                App.loadingDefault(mActivity)
                reloadList(0)
            }
        })

        // The condition adapter reports edits through onItemCleanStateListener and through
        // EventBus events handled further down.
        inflate.includeDrawerLeft.screenRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.includeDrawerLeft.screenRecycler.adapter = screenAdapter
    }

    /**
     * Requests all saved filters for the module; the reply is handled under code 5.
     */
    private fun getSearchListFilter() {
        val data: MutableMap<String, Any> = mutableMapOf()
        data["moduleCode"] = moduleFlag
        data["condition"] = "ALL"
        mPresenter?.getRequestObjectAsQuery(5,data as MutableMap<String, Any?>, HttpManager.URLRequestObjectAsQueryMap.getNewBillSearchListFilter)
    }

    /**
     * Shows the drawer spinner, which the code 3 branch hides once the condition list arrives.
     */
    private  fun getScreenList() {
        inflate.includeDrawerLeft.progressCircular.visibility =View.VISIBLE
        val postObj = mutableMapOf<String, Any>()
        postObj["moduleCode"] = moduleFlag
        screenListPresenter.getScreenList( 3,postObj)
    }
    /**
     * Requests accounts under code 2, whose branch rebuilds accountMap and passes it to the list
     * adapter.
     */
    private  fun getAccountList() {
        val data = mutableMapOf<String, Any>()
        data["dataType"] = "contact"
        data["funType"] = "withRight"
        data["moduleCode"] = moduleFlag
        data["optCode"] = "otView"
        mPresenter!!.getRequestArrayAsQuery(2,data, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }


    /**
     * Requests the module's list-field configuration; the reply, under code 1, builds listFieldArr
     * and the sort options.
     */
    private fun getListSet() {
        val data:MutableMap<String,Any> =  mutableMapOf()
        data["moduleCode"] = moduleFlag
        mPresenter?.getRequestArrayAsQuery(1, data, HttpManager.URLRequestArrayQueryMap.getNewQuotationFieldShow )
    }

    /**
     * Builds the full search body from the current sort, owner, advanced-condition and
     * saved-filter state, then posts it under code 10. The offset argument is stored in this.from
     * so the reply knows whether to replace or append rows.
     */
    private fun reloadList(from:Int) {
        val parameter = mutableMapOf<String, Any?>()
        parameter["moduleCode"] = moduleFlag
        parameter["recoveryFlag"] = false
        val page = mutableMapOf<String, Any>()
        page["from"] = from  // 开始行
        // Page size comes from the app config, so load-more offsets step by whatever that value
        // is.
        page["size"] = App.getConfig().pageSize // 每页大小

        parameter["page"] = page
        val organizationStructure = mutableMapOf<String, Any?>()
        // the owner picked in the drawer: myself (-3), my subordinates (-2), all (-1) or a person
        organizationStructure["type"] = when (ownerDeptKey) { "-3" -> "0"; "-2" -> "2"; else -> "3" }
        // Example: ownerDeptKey "-2" gives type "2" and an empty id list; ownerDeptKey "" with a
        // chosen person gives type "3" and a one-element list holding that ownerCtId; both empty
        // gives type "3" and an empty list.
        organizationStructure["ownerCtIdList"] = if (ownerDeptKey.isEmpty() && ownerCtId.isNotEmpty()) arrayListOf(ownerCtId) else arrayListOf<String>()

        parameter["organizationStructure"] = organizationStructure
        val seniorSelection = mutableMapOf<String, Any?>()
        val selectionItemList = arrayListOf<NewBillScreenSelectBean>()
        // Only conditions with a non-blank selectName are sent; each one becomes a selection item
        // built according to its control type.
        if (screenList.size > 0) {
            for (item in screenList) {
                if (!StringUtil.isBlank(item.selectName)) {
                    when {
                        // A date condition is sent with operator "34" and up to two values, start
                        // then end; a blank bound is left out, so the list can hold 0, 1 or 2
                        // dates.
                        item.controlDataConfigDTO.controlTypeId == "3" -> {
                            val time = NewBillScreenSelectBean()
                            val itemValueArr = arrayListOf<String>()
                            time.fieldId = item.fieldId
                            time.operatorId = "34"
                            if (!StringUtil.isBlank(item.startDate)) itemValueArr.add(item.startDate)
                            if (!StringUtil.isBlank(item.endDate)) itemValueArr.add(item.endDate)
                            time.itemValue = itemValueArr
                            selectionItemList.add(time)
                        }
                        // Types 7, 8 and 9 use whichever operator in operatorList has comparator
                        // "IS"; without one, operatorId is left at the bean's default.
                        item.controlDataConfigDTO.controlTypeId == "7"
                            || item.controlDataConfigDTO.controlTypeId == "8"
                            || item.controlDataConfigDTO.controlTypeId == "9" -> {
                            val obj = NewBillScreenSelectBean()
                            obj.fieldId = item.fieldId
                            // 取比较符为IS的操作ID
                            if (item.operatorList.size >0){
                                val operator =item.operatorList.find { it.comparator =="IS" }
                                if (operator != null) {
                                    obj.operatorId = operator.id
                                }
                            }

                            // The condition's itemValue list itself is placed in the body, so
                            // later edits to that condition would show in this object too.
                            obj.itemValue = item.itemValue
                            selectionItemList.add(obj)
                        }
                    }
                }
            }
        }
        // link 0 is sent with every advanced selection.
        seniorSelection["selectionItemList"] = selectionItemList
        seniorSelection["link"] = 0
        parameter["seniorSelection"] = seniorSelection

        // A chosen saved filter is sent under customSelection or systemSelection depending on
        // filterCustom; the two keys never appear together in one request.
        if (filterIndex != -1){
            val systemSelection =mutableMapOf<String,Any>()
            if (filterCustom){
                systemSelection["selectionId"] =filterCustomList[filterIndex].searchFilterId
                systemSelection["selectionName"] =filterCustomList[filterIndex].searchFilterName
                systemSelection["link"] =filterCustomList[filterIndex].linkType
                systemSelection["selectionItemList"] =filterCustomList[filterIndex].itemList
                val conditionValue = arrayListOf<Any?>()
                // Only the first item's value goes into conditionValue. A filter without items
                // leaves conditionValue empty.
                filterCustomList[filterIndex].itemList?.firstOrNull()?.let { conditionValue.add(it.itemValue) }
                systemSelection["conditionValue"] =conditionValue

                parameter["customSelection"] =systemSelection
            }else{
                // System filters send only their id, name and selectionType; custom filters also
                // send the link type and the item list.
                systemSelection["selectionId"] =filterList[filterIndex].searchFilterId
                systemSelection["selectionName"] =filterList[filterIndex].searchFilterName
                systemSelection["selectionType"] =filterList[filterIndex].defaultFlag
                parameter["systemSelection"] =systemSelection
            }

        }
        val orderBy = mutableMapOf<String, Any?>()
        orderBy["desc"] = sortTime // asc或desc
        orderBy["realFieldName"] = sortData // 排序字段
        // Looks up the table code of the sort option whose key matches sortData; example: before
        // the code 1 reply sortList is empty, so "1" is sent.
        orderBy["tableCode"] = sortList.firstOrNull { it.key == sortData }?.id ?: "1" // 表编码
        parameter["orderBy"] = orderBy
        val editMap = mutableMapOf<String,Any?>()
        // A fixed trackMode exclusion condition is attached to every list request.
        editMap["trackMode_notin"] = "7,8,10"
        parameter["searchFieldCondition"] = editMap
        // Stored before posting so that the code 10 branch and onLoadMore see the offset of the
        // request now in flight.
        this.from = from
        mPresenter!!.postRequestObjectAsBody(10, parameter, HttpManager.URLRequestObjectAsBodyKey.getNewBillStructSearchList)
    }

    /**
     * Ends both the refresh and the load-more indicators whatever the code, then hides the loading
     * dialog.
     */
    override fun stopLoading(code: Int) {
        inflate.list.refreshComplete()
        inflate.list.loadMoreComplete()
        App.hideLoading()
    }

    /**
     * Errors only log, hide the dialog and toast; the list and its state are left as they were.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun showLoading(content: String, code: Int) {
    }

    /**
     * Dispatches each reply by the code given when it was requested: 1 field config, 2 accounts, 3
     * conditions, 4 bulk screen data, 5 saved filters, 10 list page. Unknown codes are ignored.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(
        response: Any?,
        code: Int,
        body: MutableMap<String, Any>?,
        query: MutableMap<String, Any>?
    ) {
        when (code) {
            // Drops fields with an empty name and several fixed names, keeps the rest for display,
            // and turns fields with control type 44, 2 or 5 into sort options.
            1 -> {
                val list: List<QuotationFieldShowBean> =
                    GsonUtils.GsonToObject<List<QuotationFieldShowBean>>(
                        response.toString(),
                        object : TypeToken<List<QuotationFieldShowBean>>() {}.type
                    )
                listFieldArr.clear()
                sortList.clear()
                var importancePosition=false
                for (item in list) {
                    if (item.fieldName != "" && item.fieldName != "custName" && item.fieldName != "trackMode"
                        && item.fieldName != "trackDate" && item.fieldName != "focusFlag" && item.fieldName != "auditState"
                        && item.fieldName != "positionPhoto"){
                        listFieldArr.add(item)
                        // Example: fields a (type 2) and create_date (type 44) give sortList [a,
                        // create_date] with index 1 selected.
                        if (item.controlTypeId == 44 || item.controlTypeId == 2 || item.controlTypeId == 5) {
                            val sort = QuotationListRowBean()
                            sort.name =
                                if (isLanguageEn && !StringUtil.isBlank(item.enFieldCaption)) item.enFieldCaption else item.cnFieldCaption
                            sort.key = item.realFieldName
                            sort.id = item.tableCode
                            sortList.add(sort)
                            // indexOf finds the entry just added, because the option is appended
                            // right before this check.
                            if (sort.key =="create_date"){
                                sortAdapter.setSelectItem(sortList.indexOf(sort))
                                importancePosition =true
                            }
                        }
                    }


                }

                // When no create_date field was offered, a create_date option with table code "1"
                // is inserted at index 0 and selected, matching the default sortData.
                if (!importancePosition){
                    val sort =QuotationListRowBean()
                    sort.name =getString(R.string.follow_up_title18)
                    sort.key = "create_date"
                    sort.id ="1"
                    sortList.add(0,sort)
                    sortAdapter.setSelectItem(0)
                }

                sortAdapter.setDataNotify(sortList)
                quotationAdapter.setListField(listFieldArr)
            }
            // Each new reply replaces the earlier account entries.
            2 -> {
                val obj = GsonUtils.GsonToObject<List<PersonnelBean>>(
                    response.toString(), object : TypeToken<List<PersonnelBean>>() {}.type
                )
                accountMap.clear()
                for (i in obj) {
                    accountMap[i.ctId.toString()] = i

                }
                quotationAdapter.setAccountMap(accountMap)
            }
            // Forwards the reply's "data" array to DigestUtil; the cast throws if the response is
            // not a JsonObject.
            4 -> {
                DigestUtil.setNewBillScreenBigData((response as JsonObject)["data"].asJsonArray)
            }
            // Rebuilds screenList from the reply, keeping only conditions of types 3, 7, 8 and 9,
            // in server order.
            3 -> {
                inflate.includeDrawerLeft.progressCircular.visibility = View.GONE
                screenList.clear()
                val data =response as ArrayList<NewBillScreenBean.NewBillScreenList>
                // The filter uses controlDataConfigDTO.controlTypeId, while the time-preset check
                // below reads the item's own controlTypeId through parseInt, which throws on a
                // non-numeric value.
                for (i in data.indices) {
                    if (data[i].controlDataConfigDTO.controlTypeId == "3"
                        || data[i].controlDataConfigDTO.controlTypeId == "7"
                        || data[i].controlDataConfigDTO.controlTypeId == "8"
                        || data[i].controlDataConfigDTO.controlTypeId == "9"
                    ) {
                          if (Integer.parseInt(data[i].controlTypeId) == 3) {
                              data[i].screenTime = arrayListOf()
                              val timeData = arrayListOf<BodyBean>()
                              for (i1 in timeArr.indices){
                                  val time = BodyBean ()
                                  time.name = timeArr[i1]
                                  // Only the first preset, the "all" entry, starts out checked.
                                  time.isCheck = i1 == 0
                                  timeData.add(time)
                              }
                                data[i].screenTime = timeData
                            }

                        screenList.add(data[i])
                    }
                }
                screenAdapter.setDataNotify(screenList,moduleFlag,isLanguageEn)
                // The briefing presets need both the first page and the conditions; whichever of
                // code 3 and code 10 arrives second triggers them, and pageIndex is then reset so
                // neither triggers them again.
                if (pageIndex != 0 && list.size >0 && screenList.size >0){
                    getBriefingToPageData()
                }
            }
            // Replaces either filter list only when its key is present in the reply, and resets
            // that grid's selection to none.
            5 -> {
                val parent = response as JsonObject
                if (parent.has("systemSelectionList")) {
                    filterList.clear()
                    val systemSelection = parent.get("systemSelectionList").asJsonArray
                    for (i in systemSelection) {
                        val bean = SearchListFilterBean()
                        // The English name is used only when English is on and selectionEnName is
                        // not blank; asString and asInt throw if a field is missing or JSON null.
                        val name =if (isLanguageEn && !PatternUtil.isJsonBlank(i.asJsonObject, "selectionEnName")) i.asJsonObject["selectionEnName"].asString else i.asJsonObject["selectionName"].asString
                        bean.searchFilterName =name
                        val id = i.asJsonObject["selectionId"].asString
                        bean.searchFilterId =id
                        bean.defaultFlag =i.asJsonObject["selectionType"].asInt
                        filterList.add(bean)

                    }
                    // Only the adapter's selection is reset here; filterIndex keeps its value.
                    filterAdapter.selected = -1
                    filterAdapter.setDataNotify(filterList)
                }
                if (parent.has("customSelectionList")) {
                    filterCustomList.clear()
                    val customSelectionList = parent.get("customSelectionList").asJsonArray
                    for (i in customSelectionList) {
                        val bean = SearchListFilterBean()
                        // Same name choice as for system filters; custom filters also carry
                        // linkType and an optional item list.
                        if (isLanguageEn) {
                           val name =if (!PatternUtil.isJsonBlank(i.asJsonObject, "selectionEnName")) i.asJsonObject["selectionEnName"].asString else i.asJsonObject["selectionName"].asString
                            bean.searchFilterName =name
                        }else{
                            val name =i.asJsonObject["selectionName"].asString
                            bean.searchFilterName =name
                        }
                        val id =i.asJsonObject["selectionId"].asString
                        bean.searchFilterId =id
                        bean.defaultFlag = i.asJsonObject["selectionType"].asInt
                        val linkType =i.asJsonObject["linkType"].asString
                        bean.linkType=linkType
                        // itemList is parsed only when it is not blank, so itemList stays null for
                        // filters without items, and reloadList's firstOrNull call then yields
                        // nothing.
                        if (!PatternUtil.isJsonBlank(i.asJsonObject, "itemList", 3)) {
                            val list: ArrayList<SearchListFilterBean.FilterItemList> =
                                GsonUtils.GsonToObject<ArrayList<SearchListFilterBean.FilterItemList>>(i.asJsonObject["itemList"]
                                    .toString(),
                                    object : TypeToken<ArrayList<SearchListFilterBean.FilterItemList>>() {}.type)
                            bean.itemList = list
                        }

                        filterCustomList.add(bean)
                    }
                    filterCustomAdapter.selected = -1
                    filterCustomAdapter.setDataNotify(filterCustomList)
                }

            }
            // Updates the total count text in the saved language, then replaces or appends rows
            // depending on the stored offset and refreshes the empty-state view.
            10 -> {
                val parent = response as JsonObject
                // A reply without totalNum counts as 0, which stops load-more until a later reply
                // reports a total.
                listSize = if (parent.has("totalNum")) parent["totalNum"].asInt else 0
                if (SpUtil.getCurrentLanguage(mContext) == "en"){
                    inflate.listSize.text = "$listSize data in total"
                }else{
                    inflate.listSize.text = "共${listSize}条数据"
                }

                if (parent.has("list")) {
                    val data: ArrayList<JsonObject> =
                        GsonUtils.GsonToObject<ArrayList<JsonObject>>(parent["list"].toString(),
                            object : TypeToken<List<JsonObject>>() {}.type)
                    // from 0 means a refresh or a new query, so earlier rows are dropped; any
                    // other offset appends the page.
                    if (from == 0) {
                        list.clear()
                    }
                    list.addAll(data)
                    quotationAdapter.setDataNotify(list,moduleFlag,lageMap)
                }
                // The empty state is decided from the accumulated list, so an empty later page
                // still keeps earlier rows on screen.
                if (list.size ==0){
                    inflate.noData.visibility =View.VISIBLE
                    inflate.txtNoData.visibility =View.VISIBLE
                    inflate.imgNoData.visibility =View.GONE
                }else{
                    inflate.noData.visibility =View.GONE
                }
                // Second trigger point for the briefing presets, for when the page arrives after
                // the conditions.
                if (pageIndex != 0 && list.size >0 && screenList.size >0){
                    getBriefingToPageData()
                }
            }
        }
    }
    /**
     * Pull-to-refresh repeats the current query from offset 0, keeping the sort, filter and
     * condition state.
     */
    override fun onRefresh() {
        reloadList(0)
    }
    /**
     * Asks for the next page at offset list.size while rows remain. Example: listSize 45 with 20
     * loaded requests offset 20; with 45 loaded it only ends the loading indicator.
     */
    override fun onLoadMore() {
        //加载更多
        if (list.size < listSize){
            reloadList(list.size)
        }else{
            inflate.list.loadMoreComplete()
        }
    }

    /**
     * Unregisters so EventBus no longer delivers events to this finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Fills conditions from briefingMap: the trackDate range, the creator and, when pageIndex is
     * 2, the trackMode. It then clears saved filters and reloads from offset 0 so the list matches
     * those presets.
     */
    private fun getBriefingToPageData() {
        // Both bounds are read from the map's values through toString and toLong; they are then
        // formatted with dateFormatYMDHMS.
        val startDate =(briefingMap?.get("StartDate")).toString().toLong()
        val endDate =(briefingMap?.get("EndDate")).toString().toLong()
        for (i in screenList.indices) {
            // The date condition is filled only when both bounds are non-zero; otherwise it stays
            // unset.
            if (screenList[i].fieldName == "trackDate"){
                if (startDate != 0L  && endDate != 0L){
                    screenList[i].startDate = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS,startDate)
                    screenList[i].endDate =TimeUtil.formatData(TimeUtil.dateFormatYMDHMS,endDate)
                    // Any non-blank selectName marks the condition as active for reloadList; the
                    // range itself is carried in startDate and endDate.
                    screenList[i].selectName = "1"

                    screenAdapter.notifyItemChanged(i)
                }
            }else if (screenList[i].fieldName =="createCtId"){
                // Sets the display name, the single value and a matching map entry; the map is
                // created first when absent so the put cannot hit null.
                screenList[i].selectName = (briefingMap?.get("CreateCtName")).toString()
                screenList[i].itemValue = arrayListOf((briefingMap?.get("CreateCtId")).toString())
                if (screenList[i].itemMap == null){
                    screenList[i].itemMap = LinkedHashMap()
                }
                screenList[i].itemMap[(briefingMap?.get("CreateCtId")).toString()] = ((briefingMap?.get("CreateCtName")).toString())
                screenAdapter.notifyItemChanged(i)
            }
            else if (pageIndex ==2 && screenList[i].fieldName =="trackMode"){
                // Same pattern as the creator condition, using the FollowUp name and code from the
                // briefing map.
                screenList[i].selectName = (briefingMap?.get("FollowUpName")).toString()
                screenList[i].itemValue = arrayListOf((briefingMap?.get("FollowUpCode")).toString())
                if (screenList[i].itemMap == null){
                    screenList[i].itemMap = LinkedHashMap()
                }
                screenList[i].itemMap[(briefingMap?.get("FollowUpCode")).toString()] = ((briefingMap?.get("FollowUpName")).toString())
                screenAdapter.notifyItemChanged(i)
            }

        }
        // 只应用一次简报筛选，避免重新加载后再次触发
        pageIndex = 0
        // Drops any saved-filter choice so the request carries only the preset conditions.
        filterAdapter.setSelect(-1)
        filterCustomAdapter.setSelect(-1)
        filterIndex = -1
        App.loadingDefault(mActivity)
        reloadList(0)
    }

    /**
     * 选择员工适用的接口
     */
    @Suppress("UNCHECKED_CAST")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.AccountDropEvent) {
        // event.list must hold at least one entry, since both this log line and the branches read
        // index 0. Only type 100, the type sent when opening the owner picker, is handled.
        LG.i("AccountDropEvent type " + event.type + " ctid " + event.list[0].ctid + " realname  " + event.list[0].realname + " ")
        if (event.type == 100) {
            // The key decides the target: an organization key, a single person, or anything else,
            // which goes to the condition adapter as a condition selection.
            when (event.key) {
                "ownerDeptKey" -> {
                    ownerDeptKey = event.list[0].ctid.toString()
                    ownerDeptKeyName = event.list[0].realname.toString()
                    inflate.includeDrawerLeft.ownerName.text = ownerDeptKeyName
                    inflate.includeDrawerLeft.ownerName.visibility = View.VISIBLE
                    inflate.includeDrawerLeft.ownerAdd.visibility = View.GONE
                }
                "ownerCtId" -> {
                    ownerCtId =event.list[0].ctid.toString()
                    ownerCtIdName =event.list[0].realname.toString()
                    inflate.includeDrawerLeft.ownerName.text = ownerCtIdName
                    inflate.includeDrawerLeft.ownerName.visibility = View.VISIBLE
                    inflate.includeDrawerLeft.ownerAdd.visibility = View.GONE
                }
                else ->{
                    // Selections for person-type conditions are handed to screenAdapter, which
                    // applies them itself.
                    screenAdapter.setEvent(event)
                }

            }
        }
    }

    /**
     * 筛选内容选择适用的接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ContentSelectEvent) {
        // Content picks for advanced conditions are handled entirely by screenAdapter.
        screenAdapter.setEvent(event)
    }

    /**
     * 点击列表收藏按钮适用的接口
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationStarMarkEvent) {
        // Finds the row by key_id and updates its focusFlag in place; an id not in the list is
        // ignored.
        val id = event.id
        val state = event.state
        if (list.size > 0) {
            var index = -1
            for ((l, a) in list.withIndex()) {
                if (id == a["key_id"].asString) {
                    index = l
                    break
                }
            }
            if (index != -1) {
                list[index].addProperty("focusFlag", state)
                // Adapter positions are one more than list indexes, which accounts for the list's
                // refresh header row.
                quotationAdapter.notifyItemChanged(index + 1)
            }
        }
    }


    /**
     * 删除按钮适用的接口
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationDeleteSelectedEvent) {
        // Removes the matching row locally without refetching; listSize is left unchanged.
        val id = event.id
        if (list.size > 0) {
            var index = -1
            for ((l, a) in list.withIndex()) {
                if (id == a["key_id"].asString) {
                    index = l
                    break
                }
            }
            if (index != -1) {
                // The removal notice uses the header-shifted position, and the range update
                // refreshes the rows that moved up.
                list.removeAt(index)
                quotationAdapter.notifyItemRemoved(index + 1)
                quotationAdapter.notifyItemRangeChanged(index + 1,list.size)
            }
        }
    }


    /**
     * 标签列表适用的接口
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationLabelListEvent) {
        // Stores the new labels only for a record currently in the list, then redraws that row.
        val id = event.id
        if (list.size > 0) {
            var index = -1
            for ((l, a) in list.withIndex()) {
                if (id == a["key_id"].asString) {
                    index = l
                    break
                }
            }
            if (index != -1) {
                lageMap[id] = event.list
                quotationAdapter.notifyItemChanged(index + 1)
            }
        }
    }

    /**
     * 审批状态适用的接口
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationApprovalStateEvent) {
        // Writes the new auditState into the matching row and redraws the whole list.
        val id = event.id
        if (list.size > 0) {
            var index = -1
            for ((l, a) in list.withIndex()) {
                if (id == a["key_id"].asString) {
                    index = l
                    break
                }
            }
            if (index != -1) {
                list[index].addProperty("auditState", event.state)
                quotationAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 高级筛选适用的接口
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationScreenSelectedEvent) {
        // position indexes screenList directly, so it must be a valid condition position; the
        // name, values and map all replace the previous selection.
        val position = event.position
        val selectName = event.name
        val key = event.key
        val itemValue = event.item
        val itemMap = event.map
        screenList[position].selectName =selectName
        screenList[position].itemValue =itemValue
        screenList[position].itemMap =itemMap
        screenAdapter.notifyItemChanged(position)

    }
    /**
     * 刷新列表中对应的单条数据
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomFollowUpRefreshPageEvent) {
        // Replaces the row with the same key_id by the event's fresh object and redraws only that
        // row; unknown ids are ignored.
        val keyId =event.keyId
        if (list.size >0){
            var index =-1
            for ((l,a) in list.withIndex()){
                if (keyId == a["key_id"].asString){
                    index =l
                    break
                }
            }
            if (index != -1){
                list[index] =event.data
                quotationAdapter.notifyItemChanged(index +1)
            }
        }
    }
}
