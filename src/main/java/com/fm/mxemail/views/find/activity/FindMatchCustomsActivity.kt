/*
 * Searches customs trade records for a company name in two tabs, buyers (importers) and suppliers
 * (exporters), and lets the user check rows and bind them through a chain of requests.
 * getSeekList1 and getSeekList2 post paged searches with request codes 1 and 2, and onSuccess adds
 * each page to list1 or list2, while list mirrors whichever tab is shown and feeds the adapter.
 * The match button collects the checked eids and sends request 3, whose success leads to request 4
 * (merge), then request 5 (bind), then an EventBus post and finish. The same codes route failures
 * in showErrorMsg, which rolls back the page counters.
 */
package com.fm.mxemail.views.find.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityFindMatchCustomsBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.find.adapter.FindMatchCustomsAdapter
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

/**
 * Registered as the XRecyclerView LoadingListener, so pull-to-refresh calls onRefresh and
 * scrolling to the end calls onLoadMore.
 */
class FindMatchCustomsActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    XRecyclerView.LoadingListener {

    private val binding by lazy {
        ActivityFindMatchCustomsBinding.inflate(layoutInflater)
    }
    /**
     * Server totals (allcount) for each tab; onLoadMore compares the loaded list sizes against
     * them to decide whether another page exists.
     */
    private var listSize1 = 0
    private var listSize2 = 0
    /**
     * 0 means the buyer tab and 1 the supplier tab; it selects which list, page counter and
     * request code the handlers use.
     */
    private var tabIndex = 0
    /**
     * 1-based page numbers sent as pageIndex: set to 1 for a new search or refresh, raised in
     * onLoadMore, lowered again in showErrorMsg.
     */
    private var from1 = 1
    private var from2 = 1
    /**
     * Rows currently handed to the adapter, rebuilt from list1 or list2, which keep each tab's
     * loaded pages so that switching tabs needs no refetch.
     */
    private var list = arrayListOf<FindSeekListBean.FindSeekList>()
    private var list1 = arrayListOf<FindSeekListBean.FindSeekList>()
    private var list2 = arrayListOf<FindSeekListBean.FindSeekList>()
    private var listAdapter = FindMatchCustomsAdapter()
    private var flagMap = mapOf<String, String>()
    private var sortType = "desc"
    private var sortColumn = "lasttradedate"
    /**
     * Filled by updateScreenTime during initList, before the first search is sent.
     */
    private var startDate = ""
    private var endDate = ""
    private var etContent = ""
    private var domain = ""
    private var companyType = ""
    private var companyId = ""
    private var searchId = ""
    private var link = ""
    private var picture = ""
    private var countryList = arrayListOf<String>()
    /**
     * Deduplicated eids checked in the current tab; requests 3, 4 and 5 all read it.
     */
    private var eIds = arrayListOf<String>()

    override fun getLayoutId(): View {
        return binding.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * initList must run before the two searches because it sets etContent and the date range; both
     * tabs load at once so both tab labels show their counts.
     */
    override fun loadData() {
        binding.includeToolbar.toolbar.visibility = View.GONE
        // The hidden toolbar's container is shrunk to the status bar height, so it only pads the
        // light status bar.
        binding.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        binding.includeToolbar.toolLay.background = null
        binding.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        initList()
        setOnClick()
        getSeekList1()
        getSeekList2()
    }

    private fun initList() {
        // getStringExtra gives null for a missing extra, and toString() then turns it into the
        // text "null".
        searchId = intent.getStringExtra("FindMatchSearchId").toString()
        link = intent.getStringExtra("FindMatchLink").toString()
        picture = intent.getStringExtra("FindMatchPicture").toString()
        etContent = intent.getStringExtra("FindMatchContent").toString()
        domain = intent.getStringExtra("FindMatchDomain").toString()
        val sensitiveCustomNameState =
            intent.getIntExtra("SensitiveCustomNameState", 0)
        updateScreenTime(-2)
        // Only the shown text is masked according to the sensitive-name flag; etContent keeps the
        // unmasked value that the first searches send.
        binding.etSearch.setText(
            PatternUtil.hideSensitiveCustomName(
                etContent,
                sensitiveCustomNameState
            )
        )
        val currentLanguage = SpUtil.getCurrentLanguage(mContext)
        binding.list.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.list.adapter = listAdapter
        listAdapter.setLanguage(currentLanguage)
        binding.list.setPullRefreshEnabled(true)
        binding.list.setLoadingMoreEnabled(true)
        binding.list.setRefreshProgressStyle(22)
        binding.list.setLoadingMoreProgressStyle(2)
        // flagMap is passed to the adapter together with every data update.
        binding.list.setLoadingListener(this)
        flagMap = EmoJiUtils.getNationalFlags()
    }

    private fun setOnClick() {
        binding.back.setOnClickListener {
            finish()
        }
        // Acts only on a real tab change and copies the cached list1 rows instead of refetching,
        // so from1 and the check marks are kept.
        binding.llyTabBuyer.setOnClickListener {
            if (tabIndex != 0) {
                tabIndex = 0
                binding.tvTabBuyer.setTextColor(Color.parseColor("#FB2248"))
                binding.tvTabSupplier.setTextColor(Color.parseColor("#000000"))
                binding.viewTabBuyer.visibility = View.VISIBLE
                binding.viewTabSupplier.visibility = View.INVISIBLE
                binding.list.smoothScrollToPosition(0)
                list.clear()
                list.addAll(list1)
                listAdapter.setDataNotify(list, flagMap)
                if (list1.size == 0) {
                    binding.noData.visibility = View.VISIBLE
                    binding.txtNoData.visibility = View.VISIBLE
                    binding.imgNoData.setImageResource(R.mipmap.no_bill)
                } else {
                    binding.noData.visibility = View.GONE
                }
            }
        }
        binding.llyTabSupplier.setOnClickListener {
            if (tabIndex != 1) {
                tabIndex = 1
                binding.tvTabBuyer.setTextColor(Color.parseColor("#000000"))
                binding.tvTabSupplier.setTextColor(Color.parseColor("#FB2248"))
                binding.viewTabBuyer.visibility = View.INVISIBLE
                binding.viewTabSupplier.visibility = View.VISIBLE
                binding.list.smoothScrollToPosition(0)
                list.clear()
                list.addAll(list2)
                listAdapter.setDataNotify(list, flagMap)
                if (list2.size == 0) {
                    binding.noData.visibility = View.VISIBLE
                    binding.txtNoData.visibility = View.VISIBLE
                    binding.imgNoData.setImageResource(R.mipmap.no_bill)
                } else {
                    binding.noData.visibility = View.GONE
                }
            }
        }
        // position indexes list1 or list2 directly, so it depends on list holding the current
        // tab's rows in the same order. Every row that shares the clicked eid is toggled; if rows
        // 0 and 3 both have eid "a", tapping row 0 flips both.
        listAdapter.setOnItemClickListener(object : FindMatchCustomsAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                if (tabIndex == 0) {
                    val eId = list1[position].eid
                    for (i in list1.indices) {
                        if (eId == list1[i].eid) {
                            list1[i].isCheck = !list1[i].isCheck
                        }
                    }
                } else {
                    val eId = list2[position].eid
                    for (i in list2.indices) {
                        if (eId == list2[i].eid) {
                            list2[i].isCheck = !list2[i].isCheck
                        }
                    }
                }
                listAdapter.notifyDataSetChanged()
            }
        })
        // A non-blank trimmed query restarts both tabs at page 1; the loading dialog is shown here
        // because showLoading skips codes 1 and 2.
        binding.tvSearch.setOnClickListener {
            //点击搜索
            val s = binding.etSearch.text.trim().toString()
            if (!StringUtil.isBlank(s)) {
                etContent = s
                from1 = 1
                from2 = 1
                App.loadingDefault(mActivity)
                getSeekList1()
                getSeekList2()
            } else {
                AlertFragmentDialog.Builder(mActivity)
                    .setContent(getString(R.string.mail_search_hint))
                    .setLeftBtnText("")
                    .setRightBtnText(getString(R.string.sheet_ok))
                    .setRightCallBack {

                    }.build()
            }
        }
        // Only checked rows of the visible tab are collected, and companyType is "importer" for
        // buyers and "exporter" for suppliers; i counts the checked rows.
        binding.tvMatch.setOnClickListener {
            //点击匹配
            eIds.clear()
            countryList.clear()
            var i = 0
            if (tabIndex == 0) {
                companyType = "importer"
                for (list in list1) {
                    if (list.isCheck) {
                        eIds.add(list.eid)
                        countryList.add(list.country)
                        i += 1
                    }
                }
            } else {
                companyType = "exporter"
                for (list in list2) {
                    if (list.isCheck) {
                        eIds.add(list.eid)
                        countryList.add(list.country)
                        i += 1
                    }
                }
            }
            if (i == 0) {
                ToastUtil.show(mContext, getString(R.string.find_select_matching_data))
                return@setOnClickListener
            }
            // A HashSet drops duplicate eids but does not keep their order, and the order decides
            // which id is companyIds[0] in step 4 and which is the last one posted in step 5.
            val removeCompanyId = HashSet(eIds)
            eIds.clear()
            eIds.addAll(removeCompanyId)
            getFindCompanyIds()
        }
    }

    /**
     * Buyer search: the text goes both as inputCompany and as the only andList term of the
     * importerName filter, at 10 rows per page; code 1 routes the reply to the buyer branch.
     */
    private fun getSeekList1() {
        //搜索1
        val map = LinkedHashMap<String, Any>()
        map["startDate"] = startDate
        map["endDate"] = endDate
        map["filterForwarderImp"] = false
        map["inputCompany"] = etContent
        map["pageIndex"] = from1
        map["pageSize"] = 10
        map["sortColumn"] = sortColumn
        map["sortType"] = sortType
        map["sourceType"] = "1"
        //importerName
        val importerName = LinkedHashMap<String, Any>()
        importerName["notList"] = arrayListOf<String>()
        importerName["orList"] = arrayListOf<String>()
        val andList = arrayListOf<String>()
        andList.add(etContent)
        importerName["andList"] = andList
        map["importerName"] = importerName
        mPresenter.postRequestObjectAsBody(
            1,
            map,
            HttpManager.URLRequestObjectAsBodyKey.getFindSeekList
        )
    }

    /**
     * Supplier search, the same body with the filter under exporterName (in a local still named
     * importerName), sent to the supplier endpoint with code 2.
     */
    private fun getSeekList2() {
        //搜索2
        val map = LinkedHashMap<String, Any>()
        map["startDate"] = startDate
        map["endDate"] = endDate
        map["filterForwarderImp"] = false
        map["inputCompany"] = etContent
        map["pageIndex"] = from2
        map["pageSize"] = 10
        map["sortColumn"] = sortColumn
        map["sortType"] = sortType
        map["sourceType"] = "1"
        //exporterName
        val importerName = LinkedHashMap<String, Any>()
        importerName["notList"] = arrayListOf<String>()
        importerName["orList"] = arrayListOf<String>()
        val andList = arrayListOf<String>()
        andList.add(etContent)
        importerName["andList"] = andList
        map["exporterName"] = importerName
        mPresenter.postRequestObjectAsBody(
            2,
            map,
            HttpManager.URLRequestObjectAsBodyKey.getFindSeekSupplierList
        )
    }

    /**
     * Each eid is wrapped in double quotes before it is sent as a query value, for example abc
     * becomes "abc"; the reply arrives as code 3.
     */
    private fun getFindCompanyIds() {
        //根据eid列表获取companyIds
        val map = HashMap<String, Any>()
        map["companyType"] = companyType
        val ids = ArrayList<String>()
        for (id in eIds) {
            ids.add("\"$id\"")
        }
        map["companyIds"] = ids
        mPresenter.getRequestObjectAsQuery(
            3,
            map,
            HttpManager.URLRequestObjectAsQueryMap.getFindCompanyIds
        )
    }

    /**
     * Joins the ids with commas and cuts the trailing comma, so ["a","b"] gives "a,b," and then
     * "a,b". The list must not be empty, which holds because the match handler returns when
     * nothing is checked. The first id is sent as the target companyId.
     */
    private fun getFindMatchCustomsMerge(companyIds: ArrayList<String>) {
        //根据companyId列表获取合并后的新companyId
        val map = LinkedHashMap<String, Any>()
        map["companyType"] = companyType
        map["companyIds"] = companyIds
        val sb = StringBuilder()
        for (id in companyIds) {
            sb.append(id).append(",")
        }
        companyId = sb.substring(0, sb.length - 1)
        map["companyId"] = companyIds[0]
        mPresenter.postNoResponseAsBody(
            4,
            map,
            HttpManager.URLNoResponseAsBodyKey.getFindMatchCustomsMerge
        )
    }

    /**
     * The list searches (codes 1 and 2) use the list's own refresh and load-more indicators
     * instead of the dialog.
     */
    override fun showLoading(content: String?, code: Int) {
        if (code != 1 && code != 2) App.loadingDefault(mActivity)
    }

    /**
     * Runs for every request code, so both list indicators and the dialog are cleared whichever
     * call ends.
     */
    override fun stopLoading(code: Int) {
        binding.list.refreshComplete()
        binding.list.loadMoreComplete()
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        // Undoes the page increment from onLoadMore, never going below 1, so the next load-more
        // asks for the same page again.
        if (code == 1 && from1 > 1) from1--
        if (code == 2 && from2 > 1) from2--
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    /**
     * Dispatches on the request code given when each request was sent.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                // allcount drives both the tab label, such as "(25)", and the load-more limit.
                val bean = GsonUtils.GsonToObject(response.toString(), FindSeekListBean::class.java) as FindSeekListBean
                listSize1 = bean.allcount
                binding.tvTabBuyer.text =
                    getString(R.string.find_purchasers) + "(" + listSize1 + ")"
                // Fresh rows start unchecked, whatever the parsed data holds.
                for (list in bean.data) {
                    list.isCheck = false
                }
                // Page 1 replaces the cache and later pages append to it.
                if (from1 == 1) list1.clear()
                list1.addAll(bean.data)
                // The shown list is touched only while the buyer tab is visible; otherwise the
                // rows wait in list1 for a tab switch.
                if (tabIndex == 0) {
                    if (list1.size == 0) {
                        binding.noData.visibility = View.VISIBLE
                        binding.txtNoData.visibility = View.VISIBLE
                        binding.imgNoData.setImageResource(R.mipmap.no_bill)
                    } else {
                        binding.noData.visibility = View.GONE
                    }
                    if (from1 == 1) list.clear()
                    list.addAll(bean.data)
                    listAdapter.setDataNotify(list, flagMap)
                }
            }
            2 -> {
                val bean = GsonUtils.GsonToObject(response.toString(), FindSeekListBean::class.java) as FindSeekListBean
                listSize2 = bean.allcount
                binding.tvTabSupplier.text =
                    getString(R.string.find_supplier) + "(" + listSize2 + ")"
                for (list in bean.data) {
                    list.isCheck = false
                }
                if (from2 == 1) list2.clear()
                list2.addAll(bean.data)
                if (tabIndex == 1) {
                    if (list2.size == 0) {
                        binding.noData.visibility = View.VISIBLE
                        binding.txtNoData.visibility = View.VISIBLE
                        binding.imgNoData.setImageResource(R.mipmap.no_bill)
                    } else {
                        binding.noData.visibility = View.GONE
                    }
                    if (from2 == 1) list.clear()
                    list.addAll(bean.data)
                    listAdapter.setDataNotify(list, flagMap)
                }
            }
            3 -> {
                //根据eid列表获取companyIds成功
                response as JsonObject
                // Merging stops with a tip when more than 50 company ids come back; a missing or
                // null companyIds field does nothing. The merge is then called with eIds, and the
                // returned array only decides whether it runs.
                if (response.has("companyIds") && !response["companyIds"].isJsonNull) {
                    if (response["companyIds"].asJsonArray.size() > 50) {
                        AlertFragmentDialog.Builder(mActivity)
                            .setContent(getString(R.string.find_merge_supports_tip))
                            .setLeftBtnText("")
                            .setRightBtnText(getString(R.string.sheet_ok))
                            .setRightCallBack {

                            }.build()
                    } else {
                        getFindMatchCustomsMerge(eIds)
                    }
                }
            }
            // A successful merge leads to the bind request (code 5), which sends the eids together
            // with the link and domain taken from the intent.
            4 -> {
                //根据companyId列表获取合并后的新companyId成功
                val map = LinkedHashMap<String, Any>()
                map["companyId"] = eIds
                map["link"] = link
                map["domain"] = domain
                mPresenter.postNoResponseAsBody(
                    5,
                    map,
                    HttpManager.URLNoResponseAsBodyKey.getFindNewDeepCustoms
                )
            }
            // Any sticky event of this type is removed before a normal event carrying the last id
            // in eIds is posted, and then the screen closes.
            5 -> {
                //获取合并后新companyId完成绑定
                ToastUtil.show(mContext, getString(R.string.find_bind_success_tip))
                EventBus.getDefault().removeStickyEvent(EventUtils.FindMatchCustomsEvent::class.java)
                EventBus.getDefault()
                    .post(EventUtils.FindMatchCustomsEvent(eIds[eIds.size - 1]))
                finish()
            }
        }
    }

    /**
     * Refresh reloads only the visible tab from page 1; with a blank query it ends the refresh
     * indicator at once and sends nothing.
     */
    override fun onRefresh() {
        if (StringUtil.isBlank(etContent)) {
            ToastUtil.show(mContext, getString(R.string.mail_search_hint))
            binding.list.refreshComplete()
        } else {
            if (tabIndex == 0) {
                from1 = 1
                getSeekList1()
            } else {
                from2 = 1
                getSeekList2()
            }
        }
    }

    /**
     * The counter rises before the check. With listSize1 = 25 and 20 rows loaded, from1 goes from
     * 2 to 3 and page 3 is requested; with all 25 loaded it still rises but no request is sent.
     */
    override fun onLoadMore() {
        if (tabIndex == 0) {
            from1++
            if (list1.size < listSize1) {
                getSeekList1()
            } else {
                binding.list.loadMoreComplete()
            }
        } else {
            from2++
            if (list2.size < listSize2) {
                getSeekList2()
            } else {
                binding.list.loadMoreComplete()
            }
        }
    }

    /**
     * Adding zero years and months leaves the calendar at today, which becomes endDate. For year =
     * -2 the calendar then moves back two years and forward one month to day 1, so startDate is
     * the first day of the month after the current one, two years ago, a span of 23 whole months
     * plus the current month so far.
     */
    private fun updateScreenTime(year: Int) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, 0)
        calendar.add(Calendar.MONTH, 0)
        endDate = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
        calendar.add(Calendar.YEAR, year)
        calendar.add(Calendar.MONTH, 1)
        calendar.set(Calendar.DATE, 1)
        startDate = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
    }
}
