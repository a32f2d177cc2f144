/*
 * Searches trade records by product description, HS code or CAS code and shows the matches in two
 * tabs, buyers and suppliers. Each search sends two paged requests through the presenter, one per
 * tab. The results come back in onSuccess under request codes 1 and 2 and pile up page by page in
 * list1 and list2. The visible tab's list is copied into list, which is the adapter's data.
 * Search, sort and filter reset both page counters and fetch both tabs, while refresh and
 * load-more act only on the visible tab. EventBus events from the filter panel and the detail
 * screen update the search conditions or mark rows in place.
 */
package com.fm.mxemail.views.find.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentFindSeekProductBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.FindTranslateSelectDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.FormatUtil
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.find.activity.FindDetailActivity
import com.fm.mxemail.views.find.adapter.FindSeekListAdapter
import com.fm.mxemail.views.setting.adapter.QuotationListSortAdapter
import com.fm.mxemail.widget.SpinnerPopWindow
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Implements the presenter's view callbacks and the list's pull-to-refresh and load-more
 * callbacks. Request codes 1 and 2 carry the buyer and supplier pages, and 3 and 4 add and remove
 * a follow. Codes 5 and 6 record search history, and onSuccess has no branch for them.
 */
class FindSeekProductFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View, XRecyclerView.LoadingListener {
    /**
     * The binding is inflated once, on first use, and getLayoutId hands its root to the base
     * class, so every later view access hits the same views.
     */
    private val inflate :FragmentFindSeekProductBinding by lazy { FragmentFindSeekProductBinding.inflate(layoutInflater) }
    /**
     * 0 is the buyer tab and 1 the supplier tab. This value decides which of list1 or list2 is
     * mirrored into list, which page counter refresh and load-more change, and the "tab" field of
     * the history record.
     */
    private var tabIndex = 0
    /**
     * 0 means product description, 1 HS code and 2 CAS code. It picks the shape of the query sent
     * in the list requests and the history "source".
     */
    private var spinnerIndex = 0
    /**
     * 1-based page indexes for the buyer (from1) and supplier (from2) requests. They are set back
     * to 1 by search, sort, filter and refresh, raised by load-more, and lowered again when that
     * request fails.
     */
    private var from1 = 1
    private var from2 = 1
    /**
     * Total match counts reported by the server as allcount. Load-more stops asking once the
     * matching list already holds this many rows.
     */
    private var listSize1 = 0
    private var listSize2 = 0
    /**
     * list is the adapter's data and a copy of whichever tab is shown. list1 and list2 keep every
     * loaded page per tab, so switching tabs needs no request. Row positions from the adapter
     * callbacks index into list.
     */
    private var list = ArrayList<FindSeekListBean.FindSeekList>()
    private var list1 = ArrayList<FindSeekListBean.FindSeekList>()
    private var list2 = ArrayList<FindSeekListBean.FindSeekList>()
    private var listAdapter = FindSeekListAdapter()
    /**
     * Built by EmoJiUtils.getNationalFlags in initList and handed to the adapter with each data
     * update.
     */
    private var flagMap: Map<String, String> = LinkedHashMap()
    /**
     * Holds the three sort options built in initList. sortAdapter.selectItem indexes into this
     * list when the sort is applied.
     */
    private var sortList = ArrayList<QuotationListRowBean>()
    private var sortAdapter = QuotationListSortAdapter()
    /**
     * sortType and sortColumn are what the requests send. sortTimeSelect is only the pending
     * choice in the sort panel until OK copies it into sortType.
     */
    private var sortType = "desc"
    private var sortTimeSelect = 1
    private var sortColumn = "lasttradedate"
    /**
     * Date range sent with every request. It is first read from the fragment arguments and later
     * replaced by the filter event.
     */
    private var startDate = ""
    private var endDate = ""
    /**
     * Code and name lists are kept in parallel, holding at most one entry each when set by the
     * filter event. They are added to requests only when non-empty.
     */
    private var importerCountryCode = ArrayList<String>()
    private var exporterCountryCode = ArrayList<String>()
    private var importerCountryName = ArrayList<String>()
    private var exporterCountryName = ArrayList<String>()
    /**
     * When true, the product query sends all three exact flags as true. It has no effect on HS or
     * CAS queries.
     */
    private var isPhraseMatch = false
    private var searchHistory = false
    /**
     * The last submitted query, not the live text of the search box. Refresh, paging and history
     * all use this value, so typing without pressing search changes nothing.
     */
    private var etContent = ""
    /**
     * Row position of the last star tap, read back when the follow response (code 3 or 4) arrives.
     */
    private var followIndex = 0
    /**
     * Set only by FindIsAdminEvent. When true, item clicks skip the owner check.
     */
    private var isAdmin = false
    private var sensitiveName = 0
    /**
     * Created in initSpinner, so it is null until loadData has run.
     */
    private var mSpinnerPopWindow: SpinnerPopWindow<String>? = null

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * The registration check keeps a second loadData call from registering twice. initList may
     * already send requests before the click handlers are attached, and the response handling does
     * not depend on them.
     */
    override fun loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initList()
        setOnClick()
        initSpinner()
    }

    private fun initList() {
        // The sensitive-name state is read only when this preference flag is set; otherwise the
        // adapter gets 0.
        if (SpUtil.getBoolean("MakeNewFrameWorkTag")) {
            sensitiveName = SpUtil.getInt("SensitiveCustomNameState", 0)
        }
        startDate = arguments?.getString("StartData").toString()
        endDate = arguments?.getString("EndData").toString()
        // A tab index of 1 means the screen was opened with a product search already chosen. The
        // query, match mode and search mode are restored, and both lists plus the history records
        // are requested at once. Any other value shows the empty state and waits for the user.
        val index = arguments?.getInt("FindTabIndex", 0)
        if (index == 1) {
            etContent = arguments?.getString("FindSearchContent").toString()
            inflate.etSearch.setText(etContent)
            isPhraseMatch = arguments?.getBoolean("FindIsPhraseMatch") == true
            // Spinner index 0 keeps the layout's default label and hint, so only 1 and 2 need
            // relabelling here.
            spinnerIndex = arguments?.getInt("FindProductSpinnerIndex", 0)!!
            searchHistory = arguments?.getBoolean("FindIsSearchHistory") == true
            if (isPhraseMatch) inflate.ivMatch.setImageResource(R.mipmap.round_click)
            when (spinnerIndex) {
                1 -> {
                    inflate.tvSpinner.text = getString(R.string.find_hs_code_spinner)
                    inflate.etSearch.hint = getString(R.string.find_enter_hs_code)
                }
                2 -> {
                    inflate.tvSpinner.text = getString(R.string.find_cas_code)
                    inflate.etSearch.hint = getString(R.string.find_enter_cas_code)
                }
            }
            getSeekList1()
            getSeekList2()
            getFindHistoryAdd()
        } else {
            inflate.txtNoData.visibility = View.VISIBLE
            inflate.imgNoData.setImageResource(R.mipmap.no_bill)
        }
        val language = SpUtil.getCurrentLanguage(mContext)
        inflate.list.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.list.adapter = listAdapter
        listAdapter.setLanguage(language)
        // Enabling pull and load-more is what makes the list call onRefresh and onLoadMore on this
        // fragment.
        inflate.list.setPullRefreshEnabled(true)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setRefreshProgressStyle(22)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        listAdapter.setSensitiveState(sensitiveName)
        flagMap = EmoJiUtils.getNationalFlags()
        // The keys match the sortColumn values the server accepts. With three options and a
        // 3-column grid, they sit in one row.
        val bean1 = QuotationListRowBean()
        bean1.name = getString(R.string.find_trade_time)
        bean1.key = "lasttradedate"
        val bean2 = QuotationListRowBean()
        bean2.name = getString(R.string.find_money)
        bean2.key = "money"
        val bean3 = QuotationListRowBean()
        bean3.name = getString(R.string.find_quantity)
        bean3.key = "tradecount"
        sortList.add(bean1)
        sortList.add(bean2)
        sortList.add(bean3)
        inflate.sortList.layoutManager = GridLayoutManager(mContext, 3)
        inflate.sortList.adapter = sortAdapter
        sortAdapter.setDataNotify(sortList)
    }

    private fun setOnClick() {
        // Acts only when the tab really changes. It scrolls to the top, copies list1 into list and
        // shows the empty state if the tab has no rows, with no network request.
        inflate.llyTabBuyer.setOnClickListener {
            if (tabIndex != 0) {
                tabIndex = 0
                inflate.tvTabBuyer.setTextColor(Color.parseColor("#FB2248"))
                inflate.tvTabSupplier.setTextColor(Color.parseColor("#000000"))
                inflate.viewTabBuyer.visibility = View.VISIBLE
                inflate.viewTabSupplier.visibility = View.INVISIBLE
                inflate.list.smoothScrollToPosition(0)
                list.clear()
                list.addAll(list1)
                listAdapter.setDataNotify(list, flagMap)
                if (list1.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.setImageResource(R.mipmap.no_bill)
                } else {
                    inflate.noData.visibility = View.GONE
                }
            }
        }
        // Mirror of the buyer tab handler, using list2.
        inflate.llyTabSupplier.setOnClickListener {
            if (tabIndex != 1) {
                tabIndex = 1
                inflate.tvTabBuyer.setTextColor(Color.parseColor("#000000"))
                inflate.tvTabSupplier.setTextColor(Color.parseColor("#FB2248"))
                inflate.viewTabBuyer.visibility = View.INVISIBLE
                inflate.viewTabSupplier.visibility = View.VISIBLE
                inflate.list.smoothScrollToPosition(0)
                list.clear()
                list.addAll(list2)
                listAdapter.setDataNotify(list, flagMap)
                if (list2.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.setImageResource(R.mipmap.no_bill)
                } else {
                    inflate.noData.visibility = View.GONE
                }
            }
        }
        // The sort icon toggles the panel. Tapping its background or cancel closes it without
        // applying anything.
        inflate.ivSort.setOnClickListener {
            if (inflate.sortView.visibility == View.VISIBLE) {
                inflate.sortView.visibility = View.GONE
            } else {
                inflate.sortView.visibility = View.VISIBLE
            }
        }
        inflate.sortView.setOnClickListener { inflate.sortView.visibility = View.GONE }
        inflate.sortCancel.setOnClickListener { inflate.sortView.visibility = View.GONE }
        // These two only mark the pending choice and its highlight. Nothing is sent until OK is
        // pressed.
        inflate.sortTime1.setOnClickListener {
            sortTimeSelect = 1
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
            inflate.sortTimeImage1.visibility = View.VISIBLE
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
            inflate.sortTimeImage2.visibility = View.GONE
        }
        inflate.sortTime2.setOnClickListener {
            sortTimeSelect = 2
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
            inflate.sortTimeImage1.visibility = View.GONE
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
            inflate.sortTimeImage2.visibility = View.VISIBLE
        }
        // Choice 1 gives "asc" with the plain icon, and choice 2 gives "desc" with the down icon.
        // The column comes from the selected sort item. Both pages reset to 1 and both tabs are
        // fetched again, so the tab counts and lists follow the same order.
        inflate.sortOk.setOnClickListener {
            if (sortTimeSelect == 1) inflate.ivSort.setImageResource(R.mipmap.icon_find_sort)
            else inflate.ivSort.setImageResource(R.mipmap.icon_find_sort_down)
            inflate.sortView.visibility = View.GONE
            sortType = if (sortTimeSelect == 1) "asc"
            else "desc"
            sortColumn = sortList[sortAdapter.selectItem].key
            from1 = 1
            from2 = 1
            getSeekList1()
            getSeekList2()
        }
        // Any leftover sticky FindSeekTypeEvent is removed before the new one is posted with value
        // 1. The chosen filter comes back as FindScreenListEvent.
        inflate.ivScreen.setOnClickListener {
            EventBus.getDefault().removeStickyEvent(EventUtils.FindSeekTypeEvent::class.java)
            EventBus.getDefault().post(EventUtils.FindSeekTypeEvent(1))
        }
        listAdapter.setOnItemClickListener(object : FindSeekListAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                // Details open only for admins, for rows with no owner, or for rows owned by the
                // current user's ctId. Every other row shows a toast.
                if (isAdmin || StringUtil.isBlank(list[position].custOwnerCtId) || list[position].custOwnerCtId == App.config.ctId.toString()) {
                    val intent = Intent(mContext, FindDetailActivity::class.java)
                    val bundle = Bundle()
                    // The whole row is passed as a Serializable together with a trade tab of 1.
                    bundle.putSerializable("FindItemData", list[position])
                    bundle.putInt("FindTradeTab", 1)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    ToastUtil.show(mContext, getString(R.string.find_archived_no_see))
                }
            }

            override fun onItemClickStarListener(position: Int, state: Int) {
                // state 2 means the row is already followed, so the follow is removed by its
                // atteId. Any other state adds a follow using the company eid and country. The row
                // position is kept so the response handler can update that row.
                followIndex = position
                if (state == 2) {
                    val map: MutableMap<String, Any> = LinkedHashMap()
                    map["id"] = list[position].atteId
                    mPresenter.postNoResponseAsBody(4, map, HttpManager.URLNoResponseAsBodyKey.getFindSeekDeleteFollow)
                } else {
                    val map: MutableMap<String, Any> = LinkedHashMap()
                    map["companys"] = list[position].eid
                    map["country"] = list[position].country
                    mPresenter.postRequestObjectAsBody(3, map, HttpManager.URLRequestObjectAsBodyKey.getFindSeekAddFollow)
                }
            }
        })
        inflate.llySpinner.setOnClickListener {
            // The dropdown is sized to a third of the product bar's width. The arrow turns up here
            // and back down in the dismiss listener.
            mSpinnerPopWindow?.width = inflate.llyProduct.width / 3
            mSpinnerPopWindow?.showAsDropDown(inflate.llySpinner, 0, 5)
            inflate.ivDown.setImageResource(R.mipmap.up_page)
        }
        inflate.tvTranslate.setOnClickListener {
            // The chosen translation only replaces the search box text. The user still has to
            // press search to run it.
            val content = inflate.etSearch.text.toString().trim()
            if (!StringUtil.isBlank(content)) {
                val dialog = FindTranslateSelectDialog(mContext)
                dialog.show()
                dialog.setParameter(content)
                dialog.setCreateListener { s ->
                    inflate.etSearch.setText(s)
                }
            }
        }
        // The match toggle changes only the icon and the flag. It takes effect with the next
        // request.
        inflate.llyMatch.setOnClickListener {
            if (isPhraseMatch) inflate.ivMatch.setImageResource(R.mipmap.round_noclick)
            else inflate.ivMatch.setImageResource(R.mipmap.round_click)
            isPhraseMatch = !isPhraseMatch
        }
        inflate.tvSearch.setOnClickListener {
            // A non-blank trimmed query becomes etContent. Both page counters reset, searchHistory
            // is cleared, the loading overlay shows, both tabs are fetched and the search is
            // recorded. A blank query shows an alert with only an OK button.
            val content = inflate.etSearch.text.toString().trim()
            if (!StringUtil.isBlank(content)) {
                etContent = content
                from1 = 1
                from2 = 1
                searchHistory = false
                App.loadingDefault(mActivity)
                getSeekList1()
                getSeekList2()
                getFindHistoryAdd()
            } else {
                AlertFragmentDialog.Builder(mActivity)
                    .setContent(getString(R.string.mail_search_hint))
                    .setLeftBtnText("")
                    .setRightBtnText(getString(R.string.sheet_ok))
                    .setRightCallBack { }
                    .build()
            }
        }
    }

    private fun initSpinner() {
        // The option order must match the spinnerIndex values: 0 for product, 1 for HS code and 2
        // for CAS code.
        val list = ArrayList<String>()
        list.add(getString(R.string.find_product))
        list.add(getString(R.string.find_hs_code_spinner))
        list.add(getString(R.string.find_cas_code))
        mSpinnerPopWindow = SpinnerPopWindow(mContext, list, 1)
        mSpinnerPopWindow?.setOnItemClickListener { position ->
            spinnerIndex = position
            mSpinnerPopWindow?.dismiss()
            inflate.tvSpinner.text = list[position]
            // Changing the mode clears the search box, but etContent keeps the old query until the
            // next search.
            inflate.etSearch.setText("")
            when (position) {
                0 -> inflate.etSearch.hint = getString(R.string.find_enter_product_depict)
                1 -> inflate.etSearch.hint = getString(R.string.find_enter_hs_code)
                else -> inflate.etSearch.hint = getString(R.string.find_enter_cas_code)
            }
        }
        mSpinnerPopWindow?.setOnDismissListener { inflate.ivDown.setImageResource(R.mipmap.down_page) }
    }

    /**
     * Builds the buyer request from the current query, filters, sort and page size of 10, and
     * sends it as request code 1.
     */
    private fun getSeekList1() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["startDate"] = startDate
        map["endDate"] = endDate
        map["filterForwarderExp"] = false
        map["filterForwarderImp"] = false
        map["pageIndex"] = from1
        map["pageSize"] = 10
        map["sortColumn"] = sortColumn
        map["sortType"] = sortType
        map["sourceType"] = "0"
        map["searchHistory"] = searchHistory
        if (importerCountryCode.size > 0) {
            map["importerCountryCode"] = importerCountryCode
            map["importerCountryName"] = importerCountryName
        }
        if (exporterCountryCode.size > 0) {
            map["exporterCountryCode"] = exporterCountryCode
            map["exporterCountryName"] = exporterCountryName
        }
        // Product mode puts the query terms in orList and leaves notList and andList empty. All
        // three exact flags follow isPhraseMatch.
        if (spinnerIndex == 0) {
            val product = LinkedHashMap<String, Any>()
            product["notList"] = ArrayList<String>()
            product["andList"] = ArrayList<String>()
            product["notExact"] = isPhraseMatch
            product["andExact"] = isPhraseMatch
            product["orExact"] = isPhraseMatch
            val array = ArrayList<String>()
            // Full-width semicolons are turned into ASCII ones before splitting, so "steel；pipe"
            // becomes ["steel", "pipe"]. The normalised text is also written back to etContent. A
            // trailing separator gives an empty last term, and text without a separator gives one
            // term.
            etContent = etContent.replace("；", ";")
            if (etContent.contains(";")) {
                val arrays = etContent.split(";")
                (arrays.indices).forEach {
                    array.add(arrays.get(it))
                }
            } else {
                array.add(etContent)
            }
            product["orList"] = array
            map["product"] = product
        } else {
            // Code mode sends the same split terms with andOr 1. They go under hsCode with
            // hsCodeExact, or under casCode with codeExact, and both exact flags are always false.
            val code = LinkedHashMap<String, Any>()
            val array = ArrayList<String>()
            etContent = etContent.replace("；", ";")
            if (etContent.contains(";")) {
                val arrays = etContent.split(";")
                (arrays.indices).forEach {
                    array.add(arrays.get(it))
                }
            } else {
                array.add(etContent)
            }
            code["code"] = array
            code["andOr"] = 1
            if (spinnerIndex == 1) {
                code["hsCodeExact"] = false
                map["hsCode"] = code
            } else {
                code["codeExact"] = false
                map["casCode"] = code
            }
        }
        mPresenter.postRequestObjectAsBody(1, map, HttpManager.URLRequestObjectAsBodyKey.getFindSeekProductList)
    }

    /**
     * Builds the same request body as getSeekList1, but with page from2, request code 2 and the
     * supplier endpoint. A change to one body usually has to be copied to the other.
     */
    private fun getSeekList2() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["startDate"] = startDate
        map["endDate"] = endDate
        map["filterForwarderExp"] = false
        map["filterForwarderImp"] = false
        map["pageIndex"] = from2
        map["pageSize"] = 10
        map["sortColumn"] = sortColumn
        map["sortType"] = sortType
        map["sourceType"] = "0"
        map["searchHistory"] = searchHistory
        if (importerCountryCode.size > 0) {
            map["importerCountryCode"] = importerCountryCode
            map["importerCountryName"] = importerCountryName
        }
        if (exporterCountryCode.size > 0) {
            map["exporterCountryCode"] = exporterCountryCode
            map["exporterCountryName"] = exporterCountryName
        }
        if (spinnerIndex == 0) {
            val product = LinkedHashMap<String, Any>()
            product["notList"] = ArrayList<String>()
            product["andList"] = ArrayList<String>()
            product["notExact"] = isPhraseMatch
            product["andExact"] = isPhraseMatch
            product["orExact"] = isPhraseMatch
            val array = ArrayList<String>()
            etContent = etContent.replace("；", ";")
            if (etContent.contains(";")) {
                val arrays = etContent.split(";")
                (arrays.indices).forEach {
                    array.add(arrays.get(it))
                }
            } else {
                array.add(etContent)
            }
            product["orList"] = array
            map["product"] = product
        } else {
            val code = LinkedHashMap<String, Any>()
            val array = ArrayList<String>()
            etContent = etContent.replace("；", ";")
            if (etContent.contains(";")) {
                val arrays = etContent.split(";")
                (arrays.indices).forEach {
                    array.add(arrays.get(it))
                }
            } else {
                array.add(etContent)
            }
            code["code"] = array
            code["andOr"] = 1
            if (spinnerIndex == 1) {
                code["hsCodeExact"] = false
                map["hsCode"] = code
            } else {
                code["codeExact"] = false
                map["casCode"] = code
            }
        }
        mPresenter.postRequestObjectAsBody(2, map, HttpManager.URLRequestObjectAsBodyKey.getFindSeekProductSupplierList)
    }

    /**
     * Records the search with request code 5. It has no page or sort fields, and its "tab" is
     * taken from whichever tab is shown when it runs. The product exact flags are always false
     * here, whatever isPhraseMatch says.
     */
    private fun getFindHistoryAdd() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["startDate"] = startDate
        map["endDate"] = endDate
        map["findSource"] = "tradeProduct"
        if (importerCountryCode.size > 0) {
            map["importerCountryCode"] = importerCountryCode
            map["importerCountryName"] = importerCountryName
        }
        if (exporterCountryCode.size > 0) {
            map["exporterCountryCode"] = exporterCountryCode
            map["exporterCountryName"] = exporterCountryName
        }
        map["searchMore"] = 0
        map["sourceType"] = "0"
        map["tab"] = if (tabIndex == 0) "importer" else "exporter"
        map["searchHistory"] = searchHistory
        if (spinnerIndex == 0) {
            val product = LinkedHashMap<String, Any>()
            product["andExact"] = false
            product["notExact"] = false
            product["orExact"] = false
            product["andList"] = ArrayList<String>()
            // This empty orList is replaced a few lines below by the split terms.
            product["orList"] = ArrayList<String>()
            val array = ArrayList<String>()
            etContent = etContent.replace("；", ";")
            if (etContent.contains(";")) {
                val arrays = etContent.split(";")
                (arrays.indices).forEach {
                    array.add(arrays.get(it))
                }
            } else {
                array.add(etContent)
            }
            product["orList"] = array
            map["product"] = product
        } else {
            // In code mode, the code section is attached only when the query counts as numeric and
            // is longer than 3 characters. For example, a 3-character code is recorded with no
            // hsCode or casCode field.
            val isNumber: Boolean? = FormatUtil.isNumeric(etContent)//是否是数字
            if (isNumber == true && etContent.length > 3) {
                val code = LinkedHashMap<String, Any>()
                val array = ArrayList<String>()
                array.add(etContent)
                code["code"] = array
                code["andOr"] = 1
                if (spinnerIndex == 1) {
                    code["hsCodeExact"] = false
                    map["hsCode"] = code
                } else {
                    code["codeExact"] = false
                    map["casCode"] = code
                }
            }
        }
        mPresenter.postNoResponseAsBody(5, map, HttpManager.URLNoResponseAsBodyKey.getFindHistoryAdd)
        //添加新的发现页历史搜索记录
        getFindNewHistoryAdd()
    }

    /**
     * Sends one history entry with the raw etContent as keyword, under request code 6. Its source
     * depends on the mode: "tradeProduct", "tradeProductHS" or "tradeProductCAS".
     */
    private fun getFindNewHistoryAdd() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        val array = ArrayList<Any>()
        val data = LinkedHashMap<String, Any>()
        data["keyword"] = etContent
        when (spinnerIndex) {
            0 -> data["source"] = "tradeProduct"
            1 -> data["source"] = "tradeProductHS"
            else -> data["source"] = "tradeProductCAS"
        }
        array.add(data)
        map["list"] = array
        mPresenter.postNoResponseAsBody(6, map, HttpManager.URLNoResponseAsBodyKey.getFindNewHistoryAdd)
    }

    override fun showLoading(content: String?, code: Int) {
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one started the request, and
     * hides the loading overlay.
     */
    override fun stopLoading(code: Int) {
        inflate.list.refreshComplete()
        inflate.list.loadMoreComplete()
        App.hideLoading()
    }

    /**
     * Load-more raises the page before sending, so a failed page request (code 1 or 2) rolls its
     * counter back one step. The counter never goes below 1.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        if (code == 1 && from1 > 1) from1--
        if (code == 2 && from2 > 1) from2--
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            1 -> {
                // allcount becomes the count in the tab label, as in "Purchasers(25)". Page 1
                // replaces list1, and later pages are appended. list and the adapter are touched
                // only when the buyer tab is shown; otherwise the rows wait in list1 until the tab
                // is switched.
                val infoBean = GsonUtils.GsonToObject(response.toString(), FindSeekListBean::class.java)
                listSize1 = infoBean!!.allcount
                inflate.tvTabBuyer.text = getString(R.string.find_purchasers) + "(" + listSize1 + ")"
                if (from1 == 1) list1.clear()
                list1.addAll(infoBean.data)
                if (tabIndex == 0) {
                    if (list1.size == 0) {
                        inflate.noData.visibility = View.VISIBLE
                        inflate.txtNoData.visibility = View.VISIBLE
                        inflate.imgNoData.setImageResource(R.mipmap.no_bill)
                    } else {
                        inflate.noData.visibility = View.GONE
                    }
                    if (from1 == 1) list.clear()
                    list.addAll(infoBean.data)
                    listAdapter.setDataNotify(list, flagMap)
                }
            }
            2 -> {
                // Same handling as code 1, for the supplier tab and list2.
                val infoBean = GsonUtils.GsonToObject(response.toString(), FindSeekListBean::class.java)
                listSize2 = infoBean!!.allcount
                inflate.tvTabSupplier.text = getString(R.string.find_supplier) + "(" + listSize2 + ")"
                if (from2 == 1) list2.clear()
                list2.addAll(infoBean.data)
                if (tabIndex == 1) {
                    if (list2.size == 0) {
                        inflate.noData.visibility = View.VISIBLE
                        inflate.txtNoData.visibility = View.VISIBLE
                        inflate.imgNoData.setImageResource(R.mipmap.no_bill)
                    } else {
                        inflate.noData.visibility = View.GONE
                    }
                    if (from2 == 1) list.clear()
                    list.addAll(infoBean.data)
                    listAdapter.setDataNotify(list, flagMap)
                }
            }
            3 -> {
                // Marks the row as followed (is_atte 2) and stores the returned id, so a later
                // unfollow can send it. If the id is missing or JSON null, the old atteId stays.
                val infoBean = response as JsonObject
                ToastUtil.show(mContext, getString(R.string.find_added_follow))
                list[followIndex].is_atte = 2
                if (infoBean.has("id") && !infoBean.get("id").isJsonNull) {
                    list[followIndex].atteId = infoBean.get("id").asString
                }
                // The notified position is followIndex + 1, one past the list index. The event
                // handlers below use the same offset.
                listAdapter.notifyItemChanged(followIndex + 1)
            }
            4 -> {
                // After an unfollow, the row goes back to is_atte 1. Its atteId is left unchanged.
                ToastUtil.show(mContext, getString(R.string.find_cancelled_follow))
                list[followIndex].is_atte = 1
                listAdapter.notifyItemChanged(followIndex + 1)
            }
        }
    }

    /**
     * A blank etContent means nothing has been searched yet, so the user gets a toast and the
     * spinner is stopped. Otherwise only the visible tab reloads from page 1, and
     * FindListRefreshEvent is posted after any sticky copy is removed.
     */
    override fun onRefresh() {
        if (StringUtil.isBlank(etContent)) {
            ToastUtil.show(mContext, getString(R.string.mail_search_hint))
            inflate.list.refreshComplete()
        } else {
            if (tabIndex == 0) {
                from1 = 1
                getSeekList1()
            } else {
                from2 = 1
                getSeekList2()
            }
            EventBus.getDefault().removeStickyEvent(EventUtils.FindListRefreshEvent::class.java)
            EventBus.getDefault().post(EventUtils.FindListRefreshEvent())
        }
    }

    /**
     * The page is raised first, and a request goes out only while fewer rows are loaded than the
     * total. With allcount 25 and pages of 10, pages 2 and 3 are fetched; after that, list1 holds
     * 25, which is not below 25, so the spinner just stops.
     */
    override fun onLoadMore() {
        if (tabIndex == 0) {
            from1++
            if (list1.size < listSize1) {
                getSeekList1()
            } else {
                inflate.list.loadMoreComplete()
            }
        } else {
            from2++
            if (list2.size < listSize2) {
                getSeekList2()
            } else {
                inflate.list.loadMoreComplete()
            }
        }
    }

    /**
     * 筛选搜索
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindScreenListEvent) {
        // Only events for tab index 1 apply here. The live search box text is used and must be
        // non-blank. screen must hold at least three entries: [0] importer, [1] exporter and [2]
        // the dates. A blank key clears that side's filter, and the new filter replaces the old
        // one. Both tabs are refetched, and no history record is made.
        if (event.tabIndex == 1) {
            val content = inflate.etSearch.text.toString().trim()
            if (!StringUtil.isBlank(content)) {
                etContent = content
                val screen = event.list//筛选条件
                var importerCode0 = ArrayList<String>()
                var exporterCode1 = ArrayList<String>()
                var importerName0 = ArrayList<String>()
                var exporterName1 = ArrayList<String>()
                if (!StringUtil.isBlank(screen[0].key)) {
                    importerCode0 = arrayListOf(screen[0].key)
                    importerName0 = arrayListOf(screen[0].name)
                }
                if (!StringUtil.isBlank(screen[1].key)) {
                    exporterCode1 = arrayListOf(screen[1].key)
                    exporterName1 = arrayListOf(screen[1].name)
                }
                startDate = screen[2].startDate
                endDate = screen[2].endDate
                importerCountryCode = importerCode0
                exporterCountryCode = exporterCode1
                importerCountryName = importerName0
                exporterCountryName = exporterName1
                from1 = 1
                from2 = 1
                getSeekList1()
                getSeekList2()
            } else {
                AlertFragmentDialog.Builder(mActivity)
                    .setContent(getString(R.string.mail_search_hint))   //提示内容
                    .setLeftBtnText("")  //左按钮文字
                    .setRightBtnText(getString(R.string.sheet_ok))   //右按钮文字
                    .setRightCallBack { }
                    .build()   //弹窗
            }
        }
    }

    /**
     * 从详情添加星标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindDetailDoStarEvent) {
        // Only page 0 events apply. Just the first row in list with a matching eid is updated.
        // Rows in list are the same objects held in list1 or list2, so the new star state is still
        // there after switching tabs.
        if (event.page == 0) {
            val state = event.state//1是未加,2是已加
            val atteId = event.atteId
            val eId = event.eId
            for (i in list.indices) {
                if (eId == list[i].eid) {
                    if (state == 2) {
                        list[i].is_atte = 2
                        list[i].atteId = atteId
                    } else {
                        list[i].is_atte = 1
                        list[i].atteId = atteId
                    }
                    listAdapter.notifyItemChanged(i + 1)
                    break
                }
            }
        }
    }

    /**
     * 获取是否管理员
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindIsAdminEvent) {
        // Only this flag changes. Rows already shown are not redrawn.
        isAdmin = event.isAdmin
    }

    /**
     * 从详情添加客户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindListAddCustomEvent) {
        // Marks the first row with a matching eid as a customer (is_cust 1), for page 0 events
        // only.
        if (event.page == 0) {
            val eId = event.eId
            for (i in list.indices) {
                if (eId == list[i].eid) {
                    list[i].is_cust = 1
                    listAdapter.notifyItemChanged(i + 1)
                    break
                }
            }
        }
    }

    /**
     * 更改列表项的送盘状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindReferTradeListEvent) {
        // For tab index 1 events, the first row with a matching eid gets is_deep 3 and is redrawn.
        if (event.tabIndex == 1) {
            val eId = event.eId
            for (i in list.indices) {
                if (eId == list[i].eid) {
                    list[i].is_deep = 3
                    listAdapter.notifyItemChanged(i + 1)
                    break
                }
            }
        }
    }

    /**
     * Undoes the registration made in loadData, so the destroyed fragment no longer receives
     * events.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
