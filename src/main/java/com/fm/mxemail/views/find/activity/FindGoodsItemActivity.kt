/*
 * Shows one of six paged result lists (purchased goods, sold goods, purchase records, sales
 * records, suppliers or purchasers) for the company ids passed in the intent, choosing the list
 * and the request from the "DetailModuleType" extra. Each fetch builds a JSON body map from shared
 * fields (search text, dates, page index, country codes) and posts it through the presenter under
 * a request code from 1 to 4. onSuccess parses the response by that code and feeds the matching
 * adapter, while showErrorMsg and stopLoading close the indicators. Search, pull-to-refresh,
 * load-more and the country picker all change pageIndex or filter state first and then call the
 * same fetch methods, so these fields must be set before each request is built. The country picker
 * keeps a full list, a filtered list on screen and a confirmed set of codes that is sent with
 * supplier and purchaser requests.
 */
package com.fm.mxemail.views.find.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityFindGoodsItemBinding
import com.fm.mxemail.dialog.FindDetailTranslateDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.FindBuyGoodsBean
import com.fm.mxemail.model.bean.FindDetailRecordBean
import com.fm.mxemail.model.bean.FindSupplierCountryBean
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.find.adapter.FindDetailGoodsAdapter
import com.fm.mxemail.views.find.adapter.FindDetailRecordAdapter
import com.fm.mxemail.views.find.adapter.FindSupplierCountryAdapter
import com.fm.mxemail.widget.SpinnerPopWindow
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Desc:             查询个体
 */
class FindGoodsItemActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, XRecyclerView.LoadingListener {
    /**
     * Total row count from the last list response, whichever list it was. onLoadMore compares the
     * loaded list size to this to decide whether another page exists.
     */
    private var allCount = 0
    /**
     * Read from the intent in initList with !!, so the activity throws if "DetailCompanyIds" is
     * missing. It is sent as importerIds or exporterIds depending on the module.
     */
    private var companyIds: ArrayList<String> = ArrayList()

    /**
     * Accumulated rows for modules 0 and 1. Page 1 replaces the contents and later pages append to
     * them.
     */
    private val list: ArrayList<FindBuyGoodsBean.FindBuyGoodsList> = ArrayList()
    private val goodsAdapter = FindDetailGoodsAdapter()

    /**
     * Accumulated rows for modules 2 and 3, shown through buyRecordAdapter.
     */
    private val recordList: ArrayList<FindDetailRecordBean.FindDetailRecordList> = ArrayList()
    private val buyRecordAdapter = FindDetailRecordAdapter()

    /**
     * Accumulated rows for modules 4 and 5. It shares the FindBuyGoodsBean row type with the goods
     * list but has its own adapter instance.
     */
    private val supplierList: ArrayList<FindBuyGoodsBean.FindBuyGoodsList> = ArrayList()
    private val supplierAdapter = FindDetailGoodsAdapter()
    private var isLanguageEn = false
    /**
     * Full country list from the last code 4 response, kept unfiltered so that clearing the
     * country search box can restore it.
     */
    private val countryList: ArrayList<FindSupplierCountryBean> = ArrayList()
    private val countryAdapter = FindSupplierCountryAdapter()
    /**
     * Country codes confirmed with the OK button. They are sent as exporterCountryCode or
     * importerCountryCode, and an empty list means no country filter, which the UI labels as
     * global.
     */
    private val countryIds: ArrayList<String> = ArrayList()
    /**
     * Countries currently shown in the picker, either all of countryList or the fuzzyQuery result.
     * The OK button reads check marks only from this list.
     */
    private val spaceLists: ArrayList<FindSupplierCountryBean> = ArrayList()
    /**
     * View binding inflated on first access. getLayoutId hands its root to the base class, so
     * every later inflate.* reference uses the same view tree.
     */
    private val inflate: ActivityFindGoodsItemBinding by lazy {
        ActivityFindGoodsItemBinding.inflate(layoutInflater)
    }

    private var mSpinerPopWindow: SpinnerPopWindow<String>? = null

    //国旗
    private var flagMap: Map<String, String> = LinkedHashMap()

    private var pageIndex = 1 //页码
    /**
     * Header text for the chosen module, set in initList.
     */
    private var title = ""
    private var hintContent = ""
    /**
     * Dialog title used when a goods row is tapped. Record and supplier rows use a fixed
     * product-description title instead.
     */
    private var transDes = ""
    /**
     * Trimmed search text. It is placed into whichever name, product or hsCode field the current
     * module and recordType select.
     */
    private var etContent = ""
    private var startDate = ""
    private var endDate = ""
    private var recordType = 2 //默认产品描述
    private var type = 0 // module: DetailModuleType of the intent
    /**
     * Passed to the record and supplier adapters. It stays 0 unless the "MakeNewFrameWorkTag"
     * preference is true.
     */
    private var sensitiveName = 0
    /**
     * Compared with "en" to choose between countryen and countrycn for country names, both in the
     * picker filter and in the OK label.
     */
    private var language = "en"

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun showLoading(content: String?, code: Int) {

    }

    override fun loadData() {
        // Hides the shared toolbar and keeps its container only as a white strip as tall as the
        // status bar, with dark status bar icons on top.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        // Order matters: setOnClick dereferences mSpinerPopWindow with !!, so initSpinner must run
        // before it.
        initList()
        initSpinner()
        setOnClick()
    }


    private fun initList() {
        if (SpUtil.getBoolean("MakeNewFrameWorkTag")) {//新的框架
            sensitiveName = SpUtil.getInt("SensitiveCustomNameState", 0)
        }
        companyIds = intent.getStringArrayListExtra("DetailCompanyIds")!!
        //0-采购商品1-出售商品2-采购记录3-销售记录4-供应商5-采购商
        type = intent.getIntExtra("DetailModuleType", 0)
        isLanguageEn = intent.getBooleanExtra("IsLanguageEn", false)
        // Sets endDate to today and startDate to a fixed start. The argument does not affect
        // startDate.
        updateScreenTime(-2)
        flagMap = EmoJiUtils.getNationalFlags()
        language = SpUtil.getCurrentLanguage(mContext)
        inflate.list.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.list.setPullRefreshEnabled(true)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setRefreshProgressStyle(22)
        inflate.list.setLoadingMoreProgressStyle(2)
        // XRecyclerView reports pull-down to onRefresh and reaching the end to onLoadMore on this
        // activity.
        inflate.list.setLoadingListener(this)

        inflate.sortList.layoutManager = LinearLayoutManager(mContext)
        inflate.sortList.adapter = countryAdapter

        // Each branch picks the header, hint, dialog title and adapter, then starts the first
        // page. Modules 4 and 5 also fetch the country list so the picker has data.
        when (type) {
            0 -> {
                title = getString(R.string.find_sourcing_goods)
                hintContent = getString(R.string.find_product_hint)
                transDes = getString(R.string.find_hs_code)
                inflate.list.adapter = goodsAdapter
                getFindBuyGoodsList()
            }
            1 -> {
                title = getString(R.string.find_sell_goods)
                hintContent = getString(R.string.find_product_hint)
                transDes = getString(R.string.find_hs_code)
                inflate.list.adapter = goodsAdapter
                getFindBuyGoodsList()
            }
            2 -> {
                title = getString(R.string.find_purchase_records)
                hintContent = getString(R.string.find_record_hint)
                transDes = getString(R.string.find_product_description)
                // Only record modules show the field selector that chooses which request field
                // receives the search text.
                inflate.llySpinnerRecord.visibility = View.VISIBLE
                inflate.list.adapter = buyRecordAdapter
                buyRecordAdapter.setSensitiveState(sensitiveName)
                getFindRecordList()
            }
            3 -> {
                title = getString(R.string.find_sales_records)
                hintContent = getString(R.string.find_record_hint)
                transDes = getString(R.string.find_product_description)
                inflate.llySpinnerRecord.visibility = View.VISIBLE
                inflate.list.adapter = buyRecordAdapter
                buyRecordAdapter.setSensitiveState(sensitiveName)
                getFindRecordList()
            }
            4 -> {
                title = getString(R.string.find_supplier)
                hintContent = getString(R.string.find_company_hint)
                transDes = getString(R.string.find_product_description)
                // Only supplier and purchaser modules show the country picker row.
                inflate.llySpinnerCountry.visibility = View.VISIBLE

                inflate.list.adapter = supplierAdapter
                supplierAdapter.setSensitiveState(sensitiveName)
                getFindSupplierList()

                getFindCountryList()
            }
            5 -> {
                title = getString(R.string.find_purchasers)
                hintContent = getString(R.string.find_company_hint)
                transDes = getString(R.string.find_product_description)
                inflate.llySpinnerCountry.visibility = View.VISIBLE

                inflate.list.adapter = supplierAdapter
                supplierAdapter.setSensitiveState(sensitiveName)
                getFindSupplierList()

                getFindCountryList()
            }
        }
        inflate.tvHeader.text = title
        inflate.etSearch.hint = hintContent
    }

    private fun initSpinner() {
        // Label order must match the recordType cases in getFindRecordList: 0 purchaser name, 1
        // supplier name, 2 product description, 3 or higher HS code.
        val tables = arrayListOf<String>(getString(R.string.find_purchaser_name),
            getString(R.string.find_supplier_name),
            getString(R.string.find_product_description),
            getString(R.string.find_hs_code_spinner))

        mSpinerPopWindow = SpinnerPopWindow(mContext, tables, 1)
        mSpinerPopWindow?.run {
            // Stores the chosen position as recordType and also uses its label as the search hint.
            // It does not refetch; the new field is used on the next search or page request.
            setOnItemClickListener { pos ->
                recordType = pos
                mSpinerPopWindow?.dismiss()
                inflate.tvRecord.text = tables[pos]
                inflate.etSearch.hint = tables[pos]
            }
        }

    }

    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }
        inflate.tvSearch.setOnClickListener {
            // Blank input is ignored here. Clearing the box is handled by the text watcher below,
            // which reloads with an empty filter.
            etContent = inflate.etSearch.text.toString().trim()
            if (!StringUtil.isBlank(etContent)) {
                pageIndex = 1
                App.loadingDefault(mActivity)
                // For modules 4 and 5 this also refreshes the country list, because its counts
                // depend on the company-name filter.
                getListOfType()
            }
        }
        inflate.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Fires only when the box becomes empty. It resets to page 1 and reloads the
                // unfiltered list without the loading dialog used by the search button.
                if (s == null || s.isEmpty()) {
                    pageIndex = 1
                    etContent = ""
                    getListOfType()
                }
            }

        })
        inflate.etCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty country filter restores the full list and hides the keyboard. Any other
                // text narrows the list and spaceLists follows it, so the OK button sees only the
                // visible countries.
                if (s == null || s.isEmpty()) {
                    countryAdapter.setDataNotify(countryList, flagMap, language)
                    spaceLists.clear()
                    spaceLists.addAll(countryList)
                    val inputManager = mContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    // 得到InputMethodManager的实例
                    if (inputManager.isActive) {
                        // 如果开启
                        inputManager.hideSoftInputFromWindow(inflate.etCountry.windowToken, 0)
                        // 关闭软键
                    }
                } else {
                    val queryCountry = fuzzyQuery(s.toString(), countryList)
                    countryAdapter.setDataNotify(queryCountry, flagMap, language)
                    spaceLists.clear()
                    spaceLists.addAll(queryCountry)
                }
            }
        })
        inflate.llySpinnerRecord.setOnClickListener {
            // Matches the popup width to the company row before dropping it 5 px below the
            // selector. The dismiss listener set below turns the arrow back down.
            mSpinerPopWindow!!.width = inflate.llyCompany.width
            mSpinerPopWindow!!.showAsDropDown(inflate.llySpinnerRecord, 0, 5)
            inflate.ivDown.setImageResource(R.mipmap.up_page)
        }
        inflate.llySpinnerCountry.setOnClickListener {
            // Toggles the country picker overlay and flips the arrow icon to match. Tapping the
            // overlay background or Cancel closes it without changing countryIds.
            if (inflate.sortView.visibility == View.VISIBLE) {
                inflate.sortView.visibility = View.GONE
                inflate.ivDown2.setImageResource(R.mipmap.down_page)
            } else {
                inflate.sortView.visibility = View.VISIBLE
                inflate.ivDown2.setImageResource(R.mipmap.up_page)
            }
        }
        inflate.sortView.setOnClickListener {
            inflate.sortView.visibility = View.GONE
            inflate.ivDown2.setImageResource(R.mipmap.down_page)
        }
        inflate.sortCancel.setOnClickListener {
            inflate.sortView.visibility = View.GONE
            inflate.ivDown2.setImageResource(R.mipmap.down_page)
        }
        // Rebuilds countryIds from the checked entries in spaceLists, so a country checked earlier
        // but hidden by the current filter is left out. It then reloads page 1.
        inflate.sortOk.setOnClickListener {
            inflate.sortView.visibility = View.GONE
            inflate.ivDown2.setImageResource(R.mipmap.down_page)
            val builder = StringBuilder()
            countryIds.clear()
            pageIndex = 1
            spaceLists.forEach {
                if (it.isCheck) {
                    countryIds.add(it.country)
                    // Names are joined with "、" and the trailing separator is dropped below.
                    // Example: checking two countries A and B gives "A、B" with a badge of "+2",
                    // while one country gives just its name and no badge.
                    builder.append(if (language == "en") it.countryen else it.countrycn).append("、")
                }
            }
            if (countryIds.size > 0) {
                inflate.tvCountry.text = builder.substring(0, builder.length - 1)
                if (countryIds.size > 1) {
                    inflate.tvCountryNum.text = "+${countryIds.size}"
                } else {
                    inflate.tvCountryNum.text = ""
                }
                getFindSupplierList()
            } else {
                // With nothing checked, countryIds is empty, the label falls back to the global
                // text and the unfiltered list is fetched.
                inflate.tvCountry.text = getString(R.string.find_global)
                inflate.tvCountryNum.text = ""
                getFindSupplierList()
            }
        }

        mSpinerPopWindow!!.setOnDismissListener {
            inflate.ivDown.setImageResource(R.mipmap.down_page)
        }
        // Tapping a goods row's look action opens a dialog showing that name under the module's
        // transDes title, which is the HS code title for modules 0 and 1.
        goodsAdapter.setOnItemClickListener(object : FindDetailGoodsAdapter.OnItemClickListener {
            override fun onItemLookListener(name: String) {
                FindDetailTranslateDialog(mContext, name, transDes).show()
            }
        })

        buyRecordAdapter.setOnItemClickListener(object : FindDetailRecordAdapter.OnItemClickListener {
            override fun onItemLookListener(name: String) {
                FindDetailTranslateDialog(mContext, name, getString(R.string.find_product_description)).show()
            }
        })
        supplierAdapter.setOnItemClickListener(object : FindDetailGoodsAdapter.OnItemClickListener {
            override fun onItemLookListener(name: String) {
                FindDetailTranslateDialog(mContext, name, getString(R.string.find_product_description)).show()
            }
        })
        inflate.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // Counts rows from position 0 up to the last visible row. Example: last
                    // visible position 19 gives 20, which shows the back-to-top button once
                    // scrolling stops.
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val visibleItemCount: Int = lastVisibleItemPosition + 1
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //判断是否滚动超过一屏
                        if (visibleItemCount >= 20) {
                            inflate.flyToTop.visibility = View.VISIBLE
                        } else {
                            inflate.flyToTop.visibility = View.GONE
                        }
                    }
                }
            }
        })
        // Jumps straight to the top without animation and hides the button until a later scroll
        // brings it back.
        inflate.flyToTop.setOnClickListener {
            inflate.list.scrollToPosition(0)
            inflate.flyToTop.visibility = View.GONE
        }
    }

    //页面模块(0-采购商品 1-出售商品)
    private fun getListOfType() {
        // Mirrors the branch mapping in initList. Any type other than 0 to 3 is handled as a
        // company list together with its country list.
        when (type) {
            0, 1 -> getFindBuyGoodsList()
            2, 3 -> getFindRecordList()
            else -> {
                getFindSupplierList()
                getFindCountryList()
            }
        }
    }

    /**
     * Request code 1. The search text is sent both as hsCode and as the single entry of
     * product.andList, with andOr set to 0.
     */
    private fun getFindBuyGoodsList() {
        val map = LinkedHashMap<String, Any>()
        map["startDate"] = startDate
        map["endDate"] = endDate
        map["pageIndex"] = pageIndex
        map["pageSize"] = 10
        map["sortColumn"] = "tradecount"
        map["sortType"] = "desc"

        if (type == 0) {
            // Module 0 restricts to these companies as importers and module 1 as exporters.
            map["importerIds"] = companyIds
        } else {
            map["exporterIds"] = companyIds
        }
        map["hsCode"] = etContent
        map["andOr"] = 0
        //处理产品名称
        val mapName = LinkedHashMap<String, Any>()
        val mapList = java.util.ArrayList<String>()
        mapList.add(etContent)
        mapName["andList"] = mapList
        map["product"] = mapName
        mPresenter.postRequestObjectAsBody(
            1,
            map,
            HttpManager.URLRequestObjectAsBodyKey.getFindBuyGoodsList
        )
    }

    //采购、销售记录
    private fun getFindRecordList() {
        // Request code 2, sorted by last trade date, newest first. The search text goes into
        // exactly one field chosen by recordType.
        val map = LinkedHashMap<String, Any>()
        map["startDate"] = startDate
        map["endDate"] = endDate
        map["pageIndex"] = pageIndex
        map["pageSize"] = 10
        map["sortColumn"] = "lasttradedate"
        map["sortType"] = "desc"

        if (type == 2) { //采购
            map["importerIds"] = companyIds
        } else { //出售
            map["exporterIds"] = companyIds
        }
        when (recordType) {
            0 -> {
                val mapName = LinkedHashMap<String, Any>()
                val mapList = java.util.ArrayList<String>()
                mapList.add(etContent)
                mapName["andList"] = mapList
                map["importerName"] = mapName //purchaser name
            }
            1 -> {
                val mapName = LinkedHashMap<String, Any>()
                val mapList = java.util.ArrayList<String>()
                mapList.add(etContent)
                mapName["andList"] = mapList
                map["exporterName"] = mapName
            }
            2 -> {
                val mapName = LinkedHashMap<String, Any>()
                val mapList = java.util.ArrayList<String>()
                mapList.add(etContent)
                mapName["andList"] = mapList
                map["product"] = mapName //product
            }
            else -> map["hsCode"] = etContent
        }
        mPresenter.postRequestObjectAsBody(
            2,
            map,
            HttpManager.URLRequestObjectAsBodyKey.getFindRecordList
        )
    }

    //type:4/5
    private fun getFindSupplierList() {

        // Request code 3 for modules 4 and 5. Module 4 searches exporters by name with the given
        // companies as importers, and module 5 does the reverse; both add the confirmed country
        // codes on the matching side.
        val map = LinkedHashMap<String, Any>()
        map["startDate"] = startDate
        map["endDate"] = endDate
        map["pageIndex"] = pageIndex
        map["pageSize"] = 10
        map["sortColumn"] = "tradecount"
        map["sortType"] = "desc"


        //处理客户公司
        val mapName = LinkedHashMap<String, Any>()
        val mapList = java.util.ArrayList<String>()
        if (type == 4) { //供应商
            mapList.add(etContent)
            mapName["andList"] = mapList
            map["exporterName"] = mapName
            map["importerIds"] = companyIds

            map["exporterCountryCode"] = countryIds
        } else { //5 采购商
            mapList.add(etContent)
            mapName["andList"] = mapList
            map["importerName"] = mapName
            map["exporterIds"] = companyIds

            map["importerCountryCode"] = countryIds
        }

        // The endpoint also depends on type: the supplier list for 4 and the buyer list for
        // anything else.
        mPresenter.postRequestObjectAsBody(
            3,
            map,
            if (type == 4)
                HttpManager.URLRequestObjectAsBodyKey.getFindSupplierList
            else HttpManager.URLRequestObjectAsBodyKey.getFindBuyerList
        )
    }

    /**
     * Request code 4. It uses the same name and company filters as getFindSupplierList but no
     * paging or country codes. The array-body call matches the JSON array that onSuccess parses
     * with a TypeToken.
     */
    private fun getFindCountryList() {
        val map = LinkedHashMap<String, Any>()
        map["startDate"] = startDate
        map["endDate"] = endDate
        //处理客户公司
        val mapName = LinkedHashMap<String, Any>()
        val mapList = java.util.ArrayList<String>()
        if (type == 4) { //供应商
            mapList.add(etContent)
            mapName["andList"] = mapList
            map["exporterName"] = mapName
            map["importerIds"] = companyIds
        } else { //5 采购商
            mapList.add(etContent)
            mapName["andList"] = mapList
            map["importerName"] = mapName
            map["exporterIds"] = companyIds
        }
        mPresenter.postRequestArrayAsBody(
            4,
            map,
            if (type == 4)
                HttpManager.URLRequestArrayAsBodyKey.getFindSupplierCountryList
            else HttpManager.URLRequestArrayAsBodyKey.getFindBuyerCountryList
        )
    }

    /**
     * Runs for every request code and ends both the refresh and the load-more indicators.
     */
    override fun stopLoading(code: Int) {
        inflate.list.refreshComplete()
        inflate.list.loadMoreComplete()
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        // onLoadMore raises pageIndex before requesting, so a failed list request (codes 1 to 3)
        // steps it back. Example: loading page 3 fails and pageIndex returns to 2, so the next
        // load-more asks for page 3 again.
        if (code in 1..3 && pageIndex > 1) {
            pageIndex--
        }
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> { //采购商品
                //列表
                val bean: FindBuyGoodsBean = GsonUtils.GsonToObject(response.toString(), FindBuyGoodsBean::class.java) as FindBuyGoodsBean
                // Only this branch switches between the resource strings and a literal Chinese
                // count based on isLanguageEn. Codes 2 and 3 use the resource strings in every
                // case.
                if (isLanguageEn) {
                    inflate.tools.text = getString(R.string.common) + "${bean.allcount}" + getString(R.string.common_data)
                } else {
                    inflate.tools.text = "共" + "${bean.allcount}" + "条数据"
                }
                allCount = bean.allcount
                // Page 1 replaces the rows and later pages append. An empty result on page 1 shows
                // the no-data view and hides the count line.
                if (pageIndex == 1) {
                    list.clear()
                }
                list.addAll(bean.data)
                if (list.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.setImageResource(R.mipmap.no_bill) //无记录
                    inflate.tools.visibility = View.GONE
                } else {
                    inflate.noData.visibility = View.GONE
                    inflate.tools.visibility = View.VISIBLE
                }
                goodsAdapter.setDataNotify(list, flagMap, 0, isLanguageEn)
            }

            2 -> { //采购、销售记录
                val bean: FindDetailRecordBean = GsonUtils.GsonToObject(
                    response.toString(),
                    FindDetailRecordBean::class.java
                ) as FindDetailRecordBean
                inflate.tools.text = getString(R.string.common) + "${bean.allcount}" + getString(R.string.common_data)
                allCount = bean.allcount
                if (pageIndex == 1) {
                    recordList.clear()
                }
                recordList.addAll(bean.data)
                if (recordList.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.setImageResource(R.mipmap.no_bill) //无记录
                    inflate.tools.visibility = View.GONE
                } else {
                    inflate.noData.visibility = View.GONE
                    inflate.tools.visibility = View.VISIBLE
                }
                // The third adapter argument tells the record adapter which side the rows belong
                // to: 0 for purchase records and 1 for sales records.
                if (type == 2) { //采购
                    buyRecordAdapter.setDataNotify(recordList, flagMap, 0)
                } else {
                    buyRecordAdapter.setDataNotify(recordList, flagMap, 1)
                }
            }
            3 -> { //供应商、客户
                //列表
                val bean: FindBuyGoodsBean = GsonUtils.GsonToObject(
                    response.toString(),
                    FindBuyGoodsBean::class.java
                ) as FindBuyGoodsBean
                inflate.tools.text = getString(R.string.common) + "${bean.allcount}" + getString(R.string.common_data)
                allCount = bean.allcount
                if (pageIndex == 1) {
                    supplierList.clear()
                }
                supplierList.addAll(bean.data)
                if (supplierList.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.setImageResource(R.mipmap.no_bill) //无记录
                    inflate.tools.visibility = View.GONE
                } else {
                    inflate.noData.visibility = View.GONE
                    inflate.tools.visibility = View.VISIBLE
                }
                // Passes 1 where the goods branch passes 0, so the shared adapter class can tell
                // company rows from goods rows.
                supplierAdapter.setDataNotify(supplierList, flagMap, 1, isLanguageEn)
            }
            4 -> {
                val countryData: ArrayList<FindSupplierCountryBean> =
                    GsonUtils.GsonToObject(response.toString(), object :
                        TypeToken<ArrayList<FindSupplierCountryBean?>?>() {}.type) as ArrayList<FindSupplierCountryBean>
                // Every fetched country starts unchecked and the shown subset is reset to the full
                // list. countryIds is not changed here, so the last confirmed codes are still sent
                // until OK is pressed again.
                countryData.forEach {
                    it.isCheck = false
                }
                countryList.clear()
                countryList.addAll(countryData)
                spaceLists.clear()
                spaceLists.addAll(countryList)
                countryAdapter.setDataNotify(countryList, flagMap, language)
            }
        }

    }

    //下拉刷新
    override fun onRefresh() {
        // Reloads only the main list from page 1. Unlike the search button, it does not refetch
        // the country list.
        pageIndex = 1
        when (type) {
            0, 1 -> getFindBuyGoodsList()
            2, 3 -> getFindRecordList()
            else -> getFindSupplierList()
        }
    }

    /**
     * pageIndex is raised first, and a request is sent only while fewer rows are loaded than
     * allCount. Example: allCount 25 with 20 rows loaded requests the next page of 10; at 25 rows
     * only the indicator is closed.
     */
    override fun onLoadMore() {
        pageIndex++
        when (type) {
            0, 1 -> {
                if (list.size < allCount) {
                    getFindBuyGoodsList()
                } else {
                    inflate.list.loadMoreComplete()
                }
            }
            2, 3 -> {
                if (recordList.size < allCount) {
                    getFindRecordList()
                } else {
                    inflate.list.loadMoreComplete()
                }
            }
            else -> {
                if (supplierList.size < allCount) {
                    getFindSupplierList()
                } else {
                    inflate.list.loadMoreComplete()
                }
            }
        }
    }

    //按国家名称模糊匹配
    private fun fuzzyQuery(name: String, countryList: ArrayList<FindSupplierCountryBean>): java.util.ArrayList<FindSupplierCountryBean> {
        // Pattern.quote makes the typed text literal, so characters such as "(" or "." match
        // themselves. CASE_INSENSITIVE with find() gives a case-insensitive substring match on the
        // name field for the current language, and the original order is kept.
        val searchList = java.util.ArrayList<FindSupplierCountryBean>()
        val pattern =
            Pattern.compile(Pattern.quote(name), Pattern.CASE_INSENSITIVE)
        var matcher: Matcher
        val size: Int = countryList.size
        for (i in 0 until size) {
            matcher =
                pattern.matcher(if (language == "en") countryList[i].countryen else countryList[i].countrycn) //正则匹配
            if (matcher.find()) { //匹配到则加入结果
                searchList.add(countryList[i])
            }
        }
        return searchList
    }

    //展示时间刷新
    private fun updateScreenTime(year: Int) {
        // Only endDate comes from this Calendar: today's date formatted with
        // TimeUtil.dateFormatYMD. The fixed startDate is assigned after it.
        val c = Calendar.getInstance()
        c.add(Calendar.YEAR, 0)
        c.add(Calendar.MONTH, 0) //当前月 结束
        endDate = TimeUtil.getStringByEnglishFormat(c.time, TimeUtil.dateFormatYMD)
        c.add(Calendar.YEAR, year)
        c.add(Calendar.MONTH, 1)
        c[Calendar.DAY_OF_MONTH] = 1
        startDate = "2018-01-01"
    }
}
