/*
 * Lets the user browse the goods of one category from a paged server search, narrow them by
 * keyword, saved presets, drawer conditions and sort order, and pick goods (with their structures)
 * to hand back to the caller. loadData sends three setup requests: list settings (code 1), saved
 * filter presets (code 3) and screen conditions (code 2, via the separate screen presenter). The
 * code 1 response builds the sort options and then triggers the first list request (code 4).
 * reloadList builds every list request from shared fields (from, isFuzzy, etContent, spinnerIndex,
 * fieldId, screenList, filterIndex, filterCustom, sort state), and onSuccess routes each response
 * by its request code. Picked goods are kept in selectGoodsMap by key_id, so they stay checked
 * across reloads, and the whole map is posted on EventBus when the user finishes.
 */
package com.fm.mxemail.views.bill.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityBillGoodSelectBinding
import com.fm.mxemail.dialog.BillGoodSelectDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.BillGoodStructBean
import com.fm.mxemail.model.bean.BodyBean
import com.fm.mxemail.model.bean.GoodsCategoryAttrBean
import com.fm.mxemail.model.bean.NewBillScreenBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.SearchListFilterBean
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.adapter.BillGoodsSelectAdapter
import com.fm.mxemail.views.bill.adapter.NewBillScreenAdapter
import com.fm.mxemail.views.bill.contract.BillScreenListContract
import com.fm.mxemail.views.bill.presenter.BillScreenListPresenter
import com.fm.mxemail.views.setting.adapter.QuotationListSortAdapter
import com.fm.mxemail.views.setting.adapter.SearchListFilterGridAdapter
import com.fm.mxemail.widget.SpinnerPopWindow
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 账单商品选择
 */
class BillGoodSelectActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    BillScreenListContract.View, XRecyclerView.LoadingListener {
    /**
     * Offset of the next page sent in reloadList; 0 means the response replaces the list, and
     * onLoadMore advances it by one page size.
     */
    private var from = 0
    /**
     * Created only in initSpinner after the code 2 response arrives, so it is null until then; the
     * spinner click handler uses safe calls for that reason.
     */
    private var mSpinnerPopWindow: SpinnerPopWindow<String>? = null
    /**
     * Date-range option labels, with "all" first; assigned in initData before any request is sent,
     * so the code 2 handler can build date options from it.
     */
    private lateinit var timeArr: ArrayList<String>
    /**
     * Lazily inflated view binding; getLayoutId hands its root to the base activity.
     */
    private val inflate by lazy { ActivityBillGoodSelectBinding.inflate(layoutInflater) }

    /**
     * Separate presenter for the screen condition list; its request is tagged with code 2, which
     * onSuccess treats as that list.
     */
    private val screenListPresenter by lazy { BillScreenListPresenter(this) }

    /**
     * The +1 offset in this adapter's notifyItemChanged calls accounts for the pull-refresh header
     * row XRecyclerView places before the data rows.
     */
    private var quotationAdapter = BillGoodsSelectAdapter()
    /**
     * Category sent in every list request as productCondition.category; because of the string
     * template, a missing extra becomes the text "null" instead of an empty string.
     */
    private var categoryId = ""
    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * EventBus is registered before any request so condition-selection events can reach this
     * screen; the list itself is first requested only when the code 1 settings response arrives.
     */
    override fun loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The toolbar is hidden and its container kept as a white spacer the height of the status
        // bar, with dark status bar icons.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        initData()
        setOnClick()
        getListSet()
        getSearchListFilter()
        getScreenList()
    }

    private fun initData() {
        // An explicit app language of "zh" or "en" wins; any other value falls back to the system
        // locale, and isLanguageEn stays false unless that language ends with "en".
        val language = SpUtil.getCurrentLanguage(mContext)
        if (language == "zh") {
            isLanguageEn = false
        } else if (language == "en") {
            isLanguageEn = true
        } else {
            val lang = resources.configuration.locale.language
            // 中文为:zh，英文为:en
            if (lang.endsWith("en")) {
                isLanguageEn = true
            }
        }
        // The order matters: index 0 (all) is the option pre-checked for every date condition in
        // the code 2 handler.
        timeArr = arrayListOf(
            mContext.getString(R.string.mail_list_all),//全部
            mContext.getString(R.string.follow_up_time1),
            mContext.getString(R.string.follow_up_time2),
            mContext.getString(R.string.follow_up_time3),
            mContext.getString(R.string.follow_up_time4),
            mContext.getString(R.string.follow_up_time5),
            mContext.getString(R.string.follow_up_time6),
            mContext.getString(R.string.follow_up_time7),
            mContext.getString(R.string.follow_up_time8),
            mContext.getString(R.string.follow_up_time9),
            mContext.getString(R.string.follow_up_time10),
            mContext.getString(R.string.follow_up_time11),
            mContext.getString(R.string.follow_up_time12),
            mContext.getString(R.string.follow_up_time13),
            mContext.getString(R.string.follow_up_time14)
        )

        categoryId = "${intent.getStringExtra("GoodsCategoryId")}"
        // The caller must pass GoodsCategoryAttr; the non-null cast fails otherwise. Its skuAttr
        // is passed to the selection dialog.
        categoryAttr = intent.getSerializableExtra("GoodsCategoryAttr") as GoodsCategoryAttrBean

        inflate.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.list.adapter = quotationAdapter
        inflate.list.setPullRefreshEnabled(true)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setRefreshProgressStyle(22)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)

        // Sort options, three per row; the selected index in sortAdapter chooses sortData and
        // tableCode.
        inflate.sortList.layoutManager = GridLayoutManager(mContext, 3)
        inflate.sortList.adapter = sortAdapter
        inflate.includeDrawerLeft.viewRecycler.layoutManager = GridLayoutManager(this, 3)
        inflate.includeDrawerLeft.viewRecycler.adapter = filterAdapter
        inflate.includeDrawerLeft.txtView.text = getString(R.string.custom_system_conditions)
        inflate.includeDrawerLeft.viewRecyclerCustom.layoutManager = GridLayoutManager(mContext, 3)
        inflate.includeDrawerLeft.viewRecyclerCustom.adapter = filterCustomAdapter
        inflate.includeDrawerLeft.tvCustomTitle.text = getString(R.string.custom_condition)
        // Picking a system preset closes the drawer, clears every condition's selectName
        // (reloadList skips conditions with a blank selectName), clears the custom grid, switches
        // off fuzzy search and reloads from the first page.
        filterAdapter.setListener { _, position ->
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            }
            filterIndex = position
            // filterCustom tells reloadList whether filterIndex points into filterList or
            // filterCustomList.
            filterCustom = false
            for (list in screenList) {
                list.selectName = ""
            }
            screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)
            filterCustomAdapter.setSelect(-1)
            isFuzzy = false
            from = 0
            reloadList()
        }
        // Same flow as the system grid, but filterIndex now indexes filterCustomList and the
        // system grid's selection is cleared.
        filterCustomAdapter.setListener { _, position ->
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            }
            filterIndex = position
            filterCustom = true
            for (list in screenList) {
                list.selectName = ""
            }
            screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)
            filterAdapter.setSelect(-1)
            isFuzzy = false
            from = 0
            reloadList()
        }

        inflate.includeDrawerLeft.screenRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.includeDrawerLeft.screenRecycler.adapter = screenAdapter
    }

    /**
     * Set by the code 1 handler when a salePrice field is in the list settings, then passed to the
     * goods adapter with each data update.
     */
    private var showSalePrice = false
    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        // Tapping the dimmed sort overlay hides it without applying any choice.
        inflate.sortView.setOnClickListener {
            inflate.sortView.visibility = View.GONE
        }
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
        // The two time buttons only stage the direction in sortTimeSelect and recolor the options;
        // nothing is applied until sortOk.
        inflate.sortTime1.setOnClickListener {
            sortTimeSelect = 1
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
            inflate.sortTimeImage1.visibility = View.VISIBLE
            inflate.sortTimeText2.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.edit_color2
                )
            )
            inflate.sortTimeImage2.visibility = View.GONE
        }
        inflate.sortTime2.setOnClickListener {
            sortTimeSelect = 2
            inflate.sortTimeText1.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.edit_color2
                )
            )
            inflate.sortTimeImage1.visibility = View.GONE
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
            inflate.sortTimeImage2.visibility = View.VISIBLE
        }
        // Applies the staged sort: 1 maps to "desc" with the down icon, 2 to "asc"; the sort field
        // comes from the selected sort grid item, then the list restarts at page one.
        inflate.sortOk.setOnClickListener {
            if (sortTimeSelect == 1) {
                inflate.ivSort.setImageResource(R.mipmap.icon_find_sort_down)
            } else {
                inflate.ivSort.setImageResource(R.mipmap.icon_find_sort)
            }
            inflate.sortView.visibility = View.GONE
            sortTime = if (sortTimeSelect == 2) {
                "asc"
            } else {
                "desc"
            }
            // Guards against an empty sortList, which exists until the code 1 response arrives;
            // sortData then keeps its default.
            if (sortList.size > 0) {
                sortData = sortList[sortAdapter.selectItem].key
            }
            from = 0
            App.loadingDefault(mActivity)
            reloadList()
        }
        // Clearing only empties the text and etContent; no reload happens until the next search.
        inflate
            .clear
            .setOnClickListener {
                inflate.searchEt.setText("")
                etContent = ""
            }
        // The dropdown is a third of the search bar wide; its dismiss listener restores the down
        // arrow.
        inflate.llySpinner.setOnClickListener {
            mSpinnerPopWindow?.width = inflate.rlySearch.width / 3
            mSpinnerPopWindow?.showAsDropDown(inflate.llySpinner, 0, 5)
            inflate.ivDown.setImageResource(R.mipmap.up_page)
        }
        // Spinner row 0 is "no limit" and means a fuzzy quick search; any other row maps to
        // screenInputList[spinnerIndex - 1], e.g. row 2 uses screenInputList[1].fieldId as an
        // exact field condition.
        inflate.tvSearch.setOnClickListener {
            etContent = inflate.searchEt.text.trim().toString()
            from = 0
            if (spinnerIndex == 0) {
                isFuzzy = true
            } else {
                fieldId = screenInputList[spinnerIndex - 1].fieldId
                isFuzzy = false
            }
            reloadList()
            KeyBoardUtils.hideInput(mContext, inflate.searchEt)
        }
        // Same search as tvSearch, triggered by the keyboard's search action; returning true
        // consumes that action.
        inflate.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                etContent = inflate.searchEt.text.trim().toString()
                from = 0
                if (spinnerIndex == 0) {
                    isFuzzy = true
                } else {
                    fieldId = screenInputList[spinnerIndex - 1].fieldId
                    isFuzzy = false
                }
                reloadList()
                KeyBoardUtils.hideInput(mContext, inflate.searchEt)
                true
            } else false
        }
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            // The clear button is shown only while the field has text; INVISIBLE keeps its space
            // in the layout.
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                if (p0.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                } else {
                    inflate.clear.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(p0: Editable) {
            }

        })
        // Resets the drawer: no preset is selected and every condition loses its name, values and
        // map; the list is not reloaded until the user confirms.
        inflate.includeDrawerLeft.sortCancel.setOnClickListener {
            filterAdapter.setSelect(-1)
            filterCustomAdapter.setSelect(-1)
            filterIndex = -1
            for (list in screenList) {
                list.selectName = ""
                list.itemValue = ArrayList()
                list.itemMap = LinkedHashMap()
            }
            screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)
        }
        // Confirming the drawer drops any preset and queries with the drawer conditions
        // (seniorSelection) from the first page.
        inflate.includeDrawerLeft.sortOk.setOnClickListener {
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            }
            filterAdapter.setSelect(-1)
            filterCustomAdapter.setSelect(-1)
            filterIndex = -1
            isFuzzy = false
            from = 0
            reloadList()
        }
        screenAdapter.setOnItemClickListener(object : NewBillScreenAdapter.OnItemClickListener {
            // Clears one condition's selection in place and redraws only that row.
            override fun onItemCleanStateListener(position: Int, key: String) {
                screenList[position].selectName = ""
                screenList[position].itemValue.clear()
                screenList[position].itemMap.clear()
                screenAdapter.notifyItemChanged(position)
            }
        })
        quotationAdapter.setOnItemClickListener(object :
            BillGoodsSelectAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                // Fast repeated taps are ignored, so one tap cannot open two dialogs.
                if (Tool.isFastDoubleClicktwo()) return
                // Tapping a checked item deselects it: its chosen structures are cleared and it is
                // removed from the selection map, and the header count is updated.
                if (list[position].isCheck) {//删除
                    list[position].isCheck = false
                    list[position].selectStruct.clear()
                    quotationAdapter.notifyItemChanged(position + 1)
                    if (selectGoodsMap.containsKey(list[position].key_id)) {
                        selectGoodsMap.remove(list[position].key_id)
                    }
                    inflate.tvHeader.text = "(${selectGoodsMap.size})"
                } else {//添加
                    // Items with a non-empty struct_2 open the dialog in mode 1, others in mode 0.
                    val isStruct = !ListUtils.isEmpty(list[position].struct_2)
                    val dialog = BillGoodSelectDialog(
                        mContext,
                        list[position],
                        categoryAttr?.skuAttr,
                        position,
                        if (isStruct) 1 else 0
                    )
                    dialog.setCancelable(true)
                    dialog.show()
                    // The item becomes selected only when the dialog returns at least one
                    // structure; each selection gets a new random linkBomId, and the item is
                    // stored under its key_id.
                    dialog.setCreateListener { pos, structList ->
                        if (structList.size > 0) {
                            list[pos].isCheck = true
                            list[pos].selectStruct.addAll(structList)
                            list[pos].linkBomId = UUID.randomUUID().toString()
                            quotationAdapter.notifyItemChanged(pos + 1)
                            selectGoodsMap[list[pos].key_id] = list[pos]
                            inflate.tvHeader.text = "(${selectGoodsMap.size})"
                        }
                    }
                }
            }
        })
        // Any earlier sticky event of this type is removed, then the whole selection map is posted
        // as a normal event before the screen closes.
        inflate.tvFinish.setOnClickListener {
            EventBus.getDefault()
                .removeStickyEvent(EventUtils.NewBillGoodsManualAddEvent::class.java)
            EventBus.getDefault()
                .post(EventUtils.NewBillGoodsManualAddEvent(selectGoodsMap))
            finish()
        }
    }

    /**
     * Builds the search field dropdown: row 0 is "no limit", the rest follow screenInputList
     * order, with English captions used only when present.
     */
    private fun initSpinner() {
        val timeList = ArrayList<String>()//搜索条件数据
        timeList.add(getString(R.string.no_limit))
        for (i in 0 until screenInputList.size) {
            if (isLanguageEn && !StringUtil.isBlank(screenInputList[i].enFieldCaption)) {
                timeList.add(screenInputList[i].enFieldCaption)
            } else {
                timeList.add(screenInputList[i].cnFieldCaption)
            }
        }
        mSpinnerPopWindow = SpinnerPopWindow<String>(mContext, timeList, 1)
        // Row 0 switches back to fuzzy search and reloads at once; other rows only change the
        // hint, and the query runs on the next search action.
        mSpinnerPopWindow?.setOnItemClickListener { pos ->
            spinnerIndex = pos
            mSpinnerPopWindow?.dismiss()
            inflate.tvSpinner.text = timeList[pos]
            inflate.clear.visibility = View.INVISIBLE
            if (pos == 0) {
                isFuzzy = true
                inflate.searchEt.hint = getString(R.string.goods_search_hint)
                from = 0
                reloadList()
            } else {
                isFuzzy = false
                inflate.searchEt.hint = getString(R.string.quotation_mail_input) + timeList[pos]
            }
        }
        mSpinnerPopWindow?.setOnDismissListener { inflate.ivDown.setImageResource(R.mipmap.down_page) }
    }

    //获取列表设置
    private fun getListSet() {
        // Request code 1: the list field settings for this module, which supply the sort options.
        val bodyMap: MutableMap<String, Any> = LinkedHashMap()
        bodyMap["moduleCode"] = moduleFlag
        mPresenter.getRequestObjectAsQuery(
            1,
            bodyMap,
            HttpManager.URLRequestObjectAsQueryMap.getNewCustomFieldShow
        )
    }

    //获取筛选数据
    private fun getSearchListFilter() {
        // Request code 3: the system and custom filter presets for this module.
        val bodyMap: MutableMap<String, Any> = LinkedHashMap()
        bodyMap["moduleCode"] = moduleFlag
        bodyMap["condition"] = "ALL"
        mPresenter.getRequestObjectAsQuery(
            3,
            bodyMap,
            HttpManager.URLRequestObjectAsQueryMap.getNewBillSearchListFilter
        )
    }

    //获取筛选条件列表
    private fun getScreenList() {
        // The spinner stays visible until the code 2 response hides it.
        inflate.includeDrawerLeft.progressCircular.visibility = View.VISIBLE
        val bodyMap: MutableMap<String, Any> = LinkedHashMap()
        bodyMap["moduleCode"] = moduleFlag//模块编号
        screenListPresenter.getScreenList(2, bodyMap)
    }

    /**
     * Total count reported by the server in the last list response; onLoadMore compares it with
     * the loaded count.
     */
    private var listSize = 0
    /**
     * Defaults match the initial UI: option 1 staged, newest first, sorted by create_date.
     */
    private var sortTimeSelect = 1
    private var sortTime = "desc"
    private var sortData = "create_date"

    //重新加载列表
    private fun reloadList() {
        // Builds the code 4 list request from the current screen state: paging, either a quick or
        // an advanced selection, an optional preset, the sort order and the fixed product
        // condition.
        val bodyMap: MutableMap<String, Any> = LinkedHashMap()
        bodyMap["moduleCode"] = moduleFlag
        bodyMap["recoveryFlag"] = false
        val pageObj: MutableMap<String, Any> = LinkedHashMap()
        pageObj["from"] = from
        pageObj["size"] = App.getConfig().pageSize
        bodyMap["page"] = pageObj
        val structureObj: MutableMap<String, Any> = LinkedHashMap()
        structureObj["type"] = "3"
        structureObj["ownerCtIdList"] = ArrayList<String>()
        bodyMap["organizationStructure"] = structureObj
        // Fuzzy mode sends only the typed text as a quick selection; otherwise the drawer
        // conditions and the chosen input field are sent together.
        if (isFuzzy) {
            val seniorObj: MutableMap<String, Any> = LinkedHashMap()
            seniorObj["fieldValue"] = etContent
            bodyMap["quickSelection"] = seniorObj
        } else {
            val seniorObj: MutableMap<String, Any> = LinkedHashMap()
            val itemListArr = ArrayList<Any>()
            if (screenList.size > 0) {
                for (list in screenList) {
                    if (!StringUtil.isBlank(list.selectName)) {
                        // Date conditions use the operator whose comparator is BETWEEN; a blank
                        // bound is left out, so a range with only a start date sends a one-element
                        // value list.
                        if (list.controlDataConfigDTO.controlTypeId == "3") {//日期
                            val obj: MutableMap<String, Any> = LinkedHashMap()
                            val valueArr = ArrayList<Any>()
                            obj["fieldId"] = list.fieldId
                            if (list.operatorList.size > 0) {
                                for (operatorList in list.operatorList) {
                                    if (operatorList.comparator == "BETWEEN") {
                                        obj["operatorId"] = operatorList.id
                                        break
                                    }
                                }
                            }
                            if (!StringUtil.isBlank(list.startDate)) {
                                valueArr.add(list.startDate)
                            }
                            if (!StringUtil.isBlank(list.endDate)) {
                                valueArr.add(list.endDate)
                            }
                            obj["itemValue"] = valueArr
                            itemListArr.add(obj)
                        } else if (list.controlDataConfigDTO.controlTypeId == "7" || list.controlDataConfigDTO.controlTypeId == "8" || list.controlDataConfigDTO.controlTypeId == "9") {
                            val obj: MutableMap<String, Any> = LinkedHashMap()
                            obj["fieldId"] = list.fieldId
                            if (list.operatorList.size > 0) {
                                for (operatorList in list.operatorList) {
                                    if (operatorList.comparator == "IS") {
                                        obj["operatorId"] = operatorList.id
                                        break
                                    }
                                }
                            }
                            obj["itemValue"] = list.itemValue
                            itemListArr.add(obj)
                        }
                    }
                }
            }
            // The chosen input field is added only when a field (not "no limit") is selected and
            // the text is not blank; its operator id is fixed at 1.
            if (spinnerIndex > 0 && !StringUtil.isBlank(etContent)) {
                val obj: MutableMap<String, Any> = LinkedHashMap()
                obj["fieldId"] = fieldId
                obj["operatorId"] = 1//字符串只有一个ID
                obj["itemValue"] = etContent
                itemListArr.add(obj)
            }
            seniorObj["selectionItemList"] = itemListArr
            seniorObj["link"] = 0
            bodyMap["seniorSelection"] = seniorObj
        }
        // -1 means no preset; otherwise exactly one of customSelection or systemSelection is
        // added, depending on filterCustom.
        if (filterIndex != -1) {
            val systemObj: MutableMap<String, Any> = LinkedHashMap()
            if (filterCustom) {
                systemObj["selectionId"] = filterCustomList[filterIndex].searchFilterId
                systemObj["selectionName"] = filterCustomList[filterIndex].searchFilterName
                systemObj["link"] = filterCustomList[filterIndex].linkType
                systemObj["selectionItemList"] = filterCustomList[filterIndex].itemList
                val conditionArr = ArrayList<Any>()
                // Only the first item's value is sent as the condition value. A preset without
                // items sends an empty condition list.
                filterCustomList[filterIndex].itemList?.firstOrNull()?.let { conditionArr.add(it.itemValue) }
                systemObj["conditionValue"] = conditionArr
                bodyMap["customSelection"] = systemObj
            } else {
                systemObj["selectionId"] = filterList[filterIndex].searchFilterId
                systemObj["selectionName"] = filterList[filterIndex].searchFilterName
                systemObj["selectionType"] = filterList[filterIndex].defaultFlag
                bodyMap["systemSelection"] = systemObj
            }
        }
        val sortObj: MutableMap<String, Any> = LinkedHashMap()
        sortObj["desc"] = sortTime//排序方式（asc：正序，desc：倒序）
        sortObj["realFieldName"] = sortData//排序关键字
        // Falls back to table code "1", the same value the code 1 handler gives the create_date
        // row it adds itself.
        sortObj["tableCode"] = if (sortList.size > 0) {//排序字段的表ID
            sortList[sortAdapter.selectItem].id
        } else {
            "1"
        }
        bodyMap["orderBy"] = sortObj
        val pageTypeObj: MutableMap<String, Any> = LinkedHashMap()
        // Only goods with offFlag 0 in this screen's category are requested.
        pageTypeObj["productCondition"] = mapOf("offFlag" to 0, "category" to categoryId)
        bodyMap["pageModuleCondition"] = pageTypeObj
        bodyMap["subFlag"] = true
        mPresenter.postRequestObjectAsBody(
            4,
            bodyMap,
            HttpManager.URLRequestObjectAsBodyKey.getNewBillStructSearchList
        )
    }

    override fun showLoading(content: String, code: Int) {
        // Only request codes 5 and 6 show the shared loading dialog here; the sort confirm shows
        // it directly instead.
        if (code == 5 || code == 6) {
            App.loadingDefault(mActivity)
        }
    }

    override fun stopLoading(code: Int) {
        // Ends both the pull-refresh and load-more indicators whatever the request code, so a
        // finished page request always stops the list spinner.
        inflate.list.refreshComplete()
        inflate.list.loadMoreComplete()
        App.hideLoading()
    }

    /**
     * Errors hide the dialog and show the message, but leave the list's refresh state as it is.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    private var currentPosition = 0

    override fun onSuccess(result: Any?, code: Int, bodyMap: MutableMap<String, Any>?, queryMap: MutableMap<String, Any>?) {
        when (code) {
            // Code 1: every field whose realFieldName contains "date" becomes a sort option, and
            // create_date is preselected when present; a salePrice field turns on price display.
            1 -> {//列表设置
                val `object` = result as JsonObject
                val setList = GsonUtils.GsonToObject(
                    `object`["ownerListSet"].toString(),
                    object : TypeToken<List<QuotationFieldShowBean>>() {}.type
                ) as ArrayList<QuotationFieldShowBean>
                sortList.clear()
                var getCreateDate = false//有返回创建时间字段，没有自己添加
                for (bean in setList) {
                    if (bean.fieldName != "") {
                        if (bean.realFieldName.contains("date")) {
                            val rowBean = QuotationListRowBean()
                            rowBean.name = if (isLanguageEn && !StringUtil.isBlank(bean.enFieldCaption)) {
                                bean.enFieldCaption
                            } else {
                                bean.cnFieldCaption
                            }
                            rowBean.key = bean.realFieldName
                            rowBean.id = bean.tableCode
                            sortList.add(rowBean)
                            if (rowBean.key == "create_date") {
                                sortAdapter.setSelectItem(sortList.indexOf(rowBean))
                                getCreateDate = true
                            }
                        }
                        if (bean.fieldName == "salePrice") {
                            showSalePrice = true
                        }
                    }
                }
                // If the server gave no create_date field, a create_date row with table code "1"
                // is put first and selected, so the default sort always has a matching option.
                if (!getCreateDate) {//无创建时间字段自己添加
                    val rowBean = QuotationListRowBean()
                    rowBean.name = getString(R.string.follow_up_title18)
                    rowBean.key = "create_date"
                    rowBean.id = "1"
                    sortList.add(0, rowBean)
                    sortAdapter.setSelectItem(0)
                }
                sortAdapter.setDataNotify(sortList)
                // The first page is requested only now, after the sort options exist.
                reloadList()
            }

            // Code 2: date (3) and choice (7, 8, 9) conditions go to the drawer list, and
            // text-like ones (1, 2, 4) become spinner rows; other control types are dropped.
            2 -> {//筛选条件列表
                inflate.includeDrawerLeft.progressCircular.visibility = View.GONE
                screenList.clear()
                val screen = result as ArrayList<NewBillScreenBean.NewBillScreenList>
                for (i in 0 until screen.size) {
                    when (screen[i].controlDataConfigDTO.controlTypeId) {
                        "3", "7", "8", "9" -> {
                            // Date conditions get their own list of option rows built from
                            // timeArr, with the first (all) checked.
                            if (screen[i].controlTypeId.toInt() == 3) {//日期
                                val screenTime: ArrayList<BodyBean> = ArrayList()
                                for (j in timeArr.indices) {
                                    val bean = BodyBean()
                                    bean.name = timeArr[j]
                                    bean.isCheck = j == 0
                                    screenTime.add(bean)
                                }
                                screen[i].screenTime = screenTime
                            }
                            screenList.add(screen[i])
                        }

                        "1", "2", "4" -> {//多行文本单行文本文本下拉
                            // screenInputList is not cleared here, so its order must stay in step
                            // with the spinner rows built by initSpinner.
                            screenInputList.add(screen[i])
                        }
                    }
                }
                screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)
                // The spinner is built only after the input conditions are known.
                initSpinner()
            }

            // Code 3: rebuilds the system and custom preset grids, using English names only when
            // isLanguageEn is set and the English name is not blank; neither grid is left with a
            // selection.
            3 -> {//筛选条件
                val `object` = result as JsonObject
                if (`object`.has("systemSelectionList")) {
                    filterList.clear()
                    val list = `object`["systemSelectionList"].asJsonArray
                    for (json in list) {
                        val bean = SearchListFilterBean()
                        val name = if (isLanguageEn &&
                            !PatternUtil.isJsonBlank(json.asJsonObject, "selectionEnName")
                        ) {
                            json.asJsonObject["selectionEnName"].asString
                        } else {
                            json.asJsonObject["selectionName"].asString
                        }
                        bean.searchFilterName = name
                        bean.searchFilterId = json.asJsonObject["selectionId"].asString
                        bean.defaultFlag = json.asJsonObject["selectionType"].asInt
                        filterList.add(bean)
                    }
                    filterAdapter.setSelected(-1)
                    filterAdapter.setDataNotify(filterList)
                }
                if (`object`.has("customSelectionList")) {
                    filterCustomList.clear()
                    val list = `object`["customSelectionList"].asJsonArray
                    for (json in list) {
                        val bean = SearchListFilterBean()
                        if (isLanguageEn) {
                            val name = if (!PatternUtil.isJsonBlank(json.asJsonObject, "selectionEnName")) {
                                json.asJsonObject["selectionEnName"].asString
                            } else {
                                json.asJsonObject["selectionName"].asString
                            }
                            bean.searchFilterName = name
                        } else {
                            bean.searchFilterName = json.asJsonObject["selectionName"].asString
                        }
                        bean.searchFilterId =
                            json.asJsonObject["selectionId"].asString
                        bean.defaultFlag = json.asJsonObject["selectionType"].asInt
                        // Custom presets also keep their link type and, when present, their
                        // condition items, which reloadList sends with customSelection.
                        bean.linkType = json.asJsonObject["linkType"].asString
                        if (!PatternUtil.isJsonBlank(json.asJsonObject, "itemList", 3)) {
                            bean.itemList = GsonUtils.GsonToObject(
                                json.asJsonObject["itemList"].toString(),
                                object : TypeToken<ArrayList<SearchListFilterBean.FilterItemList>>() {}.type
                            ) as ArrayList<SearchListFilterBean.FilterItemList>
                        }
                        filterCustomList.add(bean)
                    }
                    filterCustomAdapter.setSelected(-1)
                    filterCustomAdapter.setDataNotify(filterCustomList)
                }
            }

            // Code 4: updates the total count label, parses the page, marks goods already in
            // selectGoodsMap as checked, and replaces or extends the list depending on from.
            4 -> {//列表
                val `object` = result as JsonObject
                listSize = if (`object`.has("totalNum")) {
                    `object`["totalNum"].asInt
                } else {
                    0
                }
                if (isLanguageEn) {
                    inflate.listSize.text = "$listSize data in total"
                } else {
                    inflate.listSize.text = "商品($listSize)"
                }
                if (`object`.has("list")) {
                    if (`object`["list"].isJsonArray) {
                        val listData = GsonUtils.GsonToObject(
                            `object`["list"].toString(),
                            object : TypeToken<List<BillGoodStructBean>>() {}.type
                        ) as ArrayList<BillGoodStructBean>
                        // Reads the same array again as raw JSON; index i in listData and
                        // listDataArr refers to the same element, so each good can keep its raw
                        // object.
                        val listDataArr = `object`["list"].asJsonArray
                        for (i in listData.indices) {
                            if (selectGoodsMap.containsKey(listData[i].key_id)) {
                                listData[i].isCheck = true
                            }
                            // Every value in the element's _convert object is replaced with the
                            // result of MathUtil.isValidNumber on its string form; each element
                            // must carry a _convert object.
                            for (key in listDataArr[i].asJsonObject["_convert"].asJsonObject.keySet()) {
                                listDataArr[i].asJsonObject["_convert"].asJsonObject.addProperty(
                                    key,
                                    MathUtil.isValidNumber(listDataArr[i].asJsonObject["_convert"].asJsonObject[key].asString)
                                )
                            }
                            listData[i].structJson = listDataArr[i].asJsonObject
                        }
                        // from == 0 means a refresh or a new query, so old rows are dropped before
                        // the new page is added.
                        if (from == 0) {
                            list.clear()
                        }
                        list.addAll(listData)
                        quotationAdapter.setDataNotify(list, showSalePrice)
                    }
                }
                // The text placeholder is shown only for an empty list; the image placeholder is
                // hidden in both cases.
                if (list.size == 0) {
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                } else {
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Pull-to-refresh re-runs the current query from the first page.
     */
    override fun onRefresh() {
        from = 0
        reloadList()
    }

    /**
     * Another page is requested only while fewer goods are loaded than the total; e.g. with a page
     * size of 20 and 45 goods, offsets 20 and 40 are loaded, then 45 < 45 fails and loading stops.
     */
    override fun onLoadMore() {
        if (list.size < listSize) {
            from += App.getConfig().pageSize
            reloadList()
        } else {
            inflate.list.loadMoreComplete()
        }
    }

    //系统筛选条件
    private var filterIndex = -1
    /**
     * Chooses which preset list filterIndex indexes: false for system presets, true for custom
     * ones.
     */
    private var filterCustom = false
    private var filterAdapter: SearchListFilterGridAdapter = SearchListFilterGridAdapter()
    private var filterList: java.util.ArrayList<SearchListFilterBean> = java.util.ArrayList()
    private var filterCustomAdapter: SearchListFilterGridAdapter =
        SearchListFilterGridAdapter()
    private var filterCustomList: java.util.ArrayList<SearchListFilterBean> = java.util.ArrayList()


    //列表筛选数据
    private var screenAdapter: NewBillScreenAdapter = NewBillScreenAdapter()
    /**
     * Drawer conditions; positions match the adapter rows and the position carried by
     * NewQuotationScreenSelectedEvent.
     */
    private var screenList: java.util.ArrayList<NewBillScreenBean.NewBillScreenList> =
        java.util.ArrayList()//搜索条件数据
    /**
     * Text-like conditions for the search spinner, offset by one from the spinner rows.
     */
    private var screenInputList =
        java.util.ArrayList<NewBillScreenBean.NewBillScreenList>()//输入的搜索条件数据
    /**
     * 0 is the "no limit" row; fieldId holds the chosen input field's id only after a search with
     * another row.
     */
    private var spinnerIndex = 0
    private var etContent = ""
    private var fieldId = "0"
    private var isFuzzy = true
    private var sortList = java.util.ArrayList<QuotationListRowBean>()
    private var sortAdapter = QuotationListSortAdapter()
    /**
     * Module code sent with every request and compared with incoming condition events.
     */
    private var moduleFlag = "NewPP001"
    private var isLanguageEn = false
    private var list =
        java.util.ArrayList<BillGoodStructBean>()
    /**
     * Selected goods by key_id; mutableMapOf keeps insertion order, and the map outlives list
     * reloads and is posted as a whole on finish.
     */
    private var selectGoodsMap: MutableMap<String, BillGoodStructBean> = mutableMapOf()
    private var categoryAttr: GoodsCategoryAttrBean? = null

    override fun onDestroy() {
        // Unregisters from EventBus, matching the registration in loadData.
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    //保存筛选条件成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationScreenSelectedEvent) {
        // Ignores selections meant for other modules; position indexes screenList, and the stored
        // name, values and map are what reloadList sends.
        if (moduleFlag != event.moduleCode) return
        val position = event.position//条件
        val selectName = event.name//选择的字
        val fieldId = event.key//字段ID
        val itemValue = event.item//选择的值
        val itemMap = event.map
        screenList[position].selectName = selectName
        screenList[position].itemValue = itemValue
        screenList[position].itemMap = itemMap
        screenAdapter.notifyItemChanged(position)
    }

    //商品下架事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewGoodsOffShelfEvent) {
        // An off-shelf event re-runs the current query from the first page, so delisted goods
        // disappear from the list.
        from = 0
        reloadList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillDetailAddPrintEvent) {
    }
}
