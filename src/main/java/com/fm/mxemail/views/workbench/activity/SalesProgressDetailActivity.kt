/*
 * Shows one sales-target briefing: an annual progress bar, four quarter bars and a ranking of
 * departments or staff. Intent extras decide which sections appear and seed the request
 * parameters. loadData runs initData, then setOnClick, then issues the first requests. Results
 * return to onSuccess by request position: 1 is progress, 2 is ranking and 3 is the department
 * list. The fields year, cur, configId, partDepart, progressSort, rankSort and partMonthList are
 * the shared request state that every picker changes before requesting again. One list dialog
 * serves several pickers, and doClickType records which picker opened it.
 */
package com.fm.mxemail.views.workbench.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.Constant
import com.fm.mxemail.databinding.ActivitySalesProgressDetailBinding
import com.fm.mxemail.databinding.LayoutBriefingDetailProgressBinding
import com.fm.mxemail.dialog.BriefingQuarterDialog
import com.fm.mxemail.dialog.BriefingTimeSelectDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.BriefingProgressBean
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.workbench.adapter.BriefingRankListAdapter
import com.fm.mxemail.widget.bubble.BubbleDialog
import com.fm.mxemail.widget.recycler.RecycleViewDivider
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.math.abs

class SalesProgressDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    /**
     * The binding is created on first access, and getLayoutId hands its root view to the base
     * class.
     */
    private val inflate by lazy { ActivitySalesProgressDetailBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this@SalesProgressDetailActivity)
    }

    /**
     * Used only to read the current year into defaultYear.
     */
    private val calendar = GregorianCalendar()
    private var moreListDialog: MoreListFillDialog? = null
    private var partTimeSelectDialog: BriefingTimeSelectDialog? = null
    private var quarterDialog: BriefingQuarterDialog? = null
    /**
     * Holds the full sorted ranking from the last response, so the sort picker can reorder it and
     * show the top five without a new request.
     */
    private var rankMoreList: ArrayList<BriefingRankBean> = ArrayList()

    private var rankAdapter: BriefingRankListAdapter = BriefingRankListAdapter()

    /**
     * Filled in initData with seven years around the year passed in; for 2023 it holds "2018"
     * through "2024", and a picker index maps straight back into it.
     */
    private var yearList: ArrayList<String> = ArrayList()
    /**
     * Two-digit month codes are sent in monthList. Index j is month j+1, and (j+3)/3 gives that
     * month's quarter.
     */
    private val monthStr = arrayListOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    private var currencyList: ArrayList<String> = arrayListOf("USD", "CNY")

    /**
     * Replaced in initData by the "PartParamsYear" extra.
     */
    private var year: Int = 2023
    private var defaultYear: Int = 2023
    private var hasBusiness: Boolean = false
    /**
     * Currency index: 0 shows "$" and matches "USD", 1 shows "￥" and matches "CNY". It is sent to
     * the adapter and the quarter dialog.
     */
    private var cur = 0
    /**
     * Sent as "sort" in the progress request. In parts 2 and 5, loadData hides the ranking section
     * when it is 0. The header tabs set it to 2 for company and 1 for department.
     */
    private var progressSort = 2
    /**
     * Sent as "sort" in the ranking request. It is 1 for the department rank tab and 0 for the
     * staff tab.
     */
    private var rankSort = 1
    /**
     * Identifies which picker opened the shared list dialog: 0 is year, 1 currency, 2 department,
     * 14 month or quarter, 21 sort mode and 27 target. The callback also handles 13.
     */
    private var doClickType = 0
    private var ctId = "0"
    /**
     * Taken from the first ranking item's dekyStatus. A value of 1 makes item taps use deptName
     * and dKey; any other value makes them use realName and ctId.
     */
    private var rankRole = 0
    private var configId = ""
    /**
     * Target configurations parsed from the "PartTargets" JSON. Each is read for "keyId" and
     * "name", and "currency" is read when present.
     */
    private var targets: ArrayList<JsonObject> = ArrayList()

    /**
     * Department key sent as dKey. When it is blank, no department filter is sent.
     */
    private var partDepart = ""
    /**
     * Chooses the layout variant in loadData. Cases 2 to 6 are handled there.
     */
    private var partIndex = 0
    /**
     * Parallel to allDepartList: picker index i shows allDepartList[i] and selects
     * partAllDeparts[i].dkey.
     */
    private var partAllDeparts = ArrayList<BriefingRankBean>()
    private var allDepartList = ArrayList<String>()
    private var partMonthList = ArrayList<String>()
    private var partTimeList: ArrayList<String>? = null
    /**
     * Index into partTimeList: 0 is annual, 1 quarterly and 2 monthly. The month picker uses it to
     * choose between quarter names and month names.
     */
    private var partTimeType = 0
    private var partQuarters: ArrayList<String>? = null
    /**
     * Sort mode for the ranking: 0 is by completion ratio and 1 is by completion value. It is
     * applied both when the user re-sorts and when a new ranking arrives.
     */
    private var part5ListSort = 0
    private var part5SortList = ArrayList<String>()
    private var isLanguageEn = false


    /**
     * Order matters here. initData must fill partIndex, progressSort and the other request fields
     * from the intent before the cases below read them. setOnClick must also run before any
     * response, because the dialogs it wires get their data in onSuccess.
     */
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        initData()
        setOnClick()
        // Each part hides the sections it does not use and requests only what it shows. No case
        // matches partIndex 0, the default when the extra is missing, so no request is made.
        when (partIndex) {
            2 -> {
                inflate.tabHeader.visibility = View.GONE
                getBriefingCompanyProgress()
                // In parts 2 and 5, a progressSort of 0 removes the ranking section entirely. Any
                // other value keeps the ranking but hides the department/staff tabs.
                if (progressSort == 0) {
                    inflate.llyPart3.visibility = View.GONE
                } else {
                    inflate.tabRank.visibility = View.GONE
                    getBriefingCompanyRank()
                }
            }
            3 -> {
                inflate.tabHeader.visibility = View.GONE
                inflate.llyPart3.visibility = View.GONE
                getBriefingCompanyProgress()
            }
            // Only part 4 keeps both tab bars and loads progress and ranking together.
            4 -> {
                getBriefingCompanyProgress()
                getBriefingCompanyRank()
            }
            5 -> {
                inflate.tabHeader.visibility = View.GONE
                getBriefingCompanyProgress()
                if (progressSort == 0) {
                    inflate.llyPart3.visibility = View.GONE
                } else {
                    inflate.tabRank.visibility = View.GONE
                    getBriefingCompanyRank()
                }
            }
            6 -> {
                inflate.tabHeader.visibility = View.GONE
                inflate.llyPart3.visibility = View.GONE
                getBriefingCompanyProgress()
            }
        }

        inflate.tvHeaderCurrency.visibility = View.GONE
        // The target picker appears only when there is more than one target to switch between.
        inflate.tvHeaderTarget.visibility = if (targets.size > 1) View.VISIBLE else View.GONE
    }

    private fun initData() {
        partTimeList = arrayListOf(getString(R.string.briefing_annually), getString(R.string.briefing_quarterly), getString(R.string.briefing_monthly))
        partQuarters = arrayListOf(getString(R.string.briefing_first_q), getString(R.string.briefing_second_q), getString(R.string.briefing_third_q), getString(R.string.briefing_fourth_q))
        part5SortList = arrayListOf(getString(R.string.briefing_by_progress), getString(R.string.briefing_by_performance))
        // A stored choice of "zh" or "en" wins. Otherwise the system locale decides, and only a
        // language ending in "en" switches to English.
        val languageCode = SpUtil.getCurrentLanguage(mContext)
        if (languageCode == "zh") {
            isLanguageEn = false
        } else if (languageCode == "en") {
            isLanguageEn = true
        } else {
            var currentLanguage: String = resources.configuration.locale.language
            if (currentLanguage!!.endsWith("en")) {
                isLanguageEn = true
            }
        }
        // Every request parameter below comes from the launching screen. The detail launch in
        // setOnClick fills these same keys when it opens a nested instance.
        hasBusiness = intent.getBooleanExtra("HasBusinessState", false)
        partIndex = intent.getIntExtra("PartIndex", 0)
        year = intent.getIntExtra("PartParamsYear", 0)
        configId = intent.getStringExtra("PartConfigId").toString()
        cur = intent.getIntExtra("PartParamsCur", 0)
        progressSort = intent.getIntExtra("PartParamsSort", 0)
        partDepart = intent.getStringExtra("PartParamsDKey").toString()
        ctId = intent.getStringExtra("PartParamsCtId").toString()
        val partTitle = intent.getStringExtra("PartTitle").toString()
        if (!StringUtil.isBlank(partTitle)) {
            inflate.tvHeader.text = partTitle
        }

        val partTargets = intent.getStringExtra("PartTargets").toString()
        if (!StringUtil.isBlank(partTargets)) {
            targets = GsonUtils.GsonToObject(partTargets, BriefingTargetsTypeToken().type) as ArrayList<JsonObject>
            // The target whose keyId matches configId supplies the title. If none matches, the
            // title stays at PartTitle.
            targets.firstOrNull { jsonObject -> jsonObject["keyId"].asString == configId }?.let { it ->
                inflate.tvHeaderTarget.text = it["name"].asString
                inflate.tvHeader.text = it["name"].asString
            }
        }
        // Part 4 fetches all departments (response position 3) to fill the department picker.
        // Other parts show the currency name passed in. Part 5 also restores the month list and
        // both time labels from the screen that opened it.
        if (partIndex == 4) {
            getAllDepartmentsList()
        } else {
            val cName = intent.getStringExtra("PartCurrencyName").toString()
            inflate.tvHeaderCurrency.text = cName
            if (partIndex == 5) {
                partMonthList = intent.getStringArrayListExtra("PartParamsMonthList") as ArrayList<String>
                val mType = intent.getStringExtra("PartMonthType").toString()
                inflate.tvPart5Time.text = mType
                val month = intent.getStringExtra("PartMonthName").toString()
                inflate.tvPart5Month.text = month
            }
        }

        defaultYear = calendar[Calendar.YEAR]
        // 筛选弹窗
        moreListDialog = MoreListFillDialog(mContext, arrayListOf(""))
        // The list dialog is built with a placeholder item. Each opener supplies the real items
        // through setParameter when it shows the dialog.
        moreListDialog!!.setCancelable(true)
        partTimeSelectDialog = BriefingTimeSelectDialog(mContext)
        partTimeSelectDialog!!.setCancelable(true)
        quarterDialog = BriefingQuarterDialog(mContext, isLanguageEn)
        quarterDialog!!.setCancelable(true)

        // For example, year 2023 gives offsets -5..1, so the picker lists 2018 to 2024.
        for (i in -5..1) {
            yearList.add("${year + i}")
        }
        inflate.tvHeaderTime.text = "$year"

        // Tab position 0 is company objectives and 1 is department objectives, matching the cases
        // in the header tab listener.
        val tabHeaderList: ArrayList<String> = ArrayList()
        tabHeaderList.add(getString(R.string.briefing_company_objectives))
        tabHeaderList.add(getString(R.string.briefing_dept_objectives))
        // TabLayout selects the first tab added. Because setOnClick attaches the listeners only
        // later, this automatic selection sends no request.
        for (index in tabHeaderList.indices) {
            inflate.tabHeader.addTab(inflate.tabHeader.newTab().setText(tabHeaderList[index]))
        }

        // Rank tab 0 lists departments (rankSort 1) and tab 1 lists staff (rankSort 0).
        val tabRankList: ArrayList<String> = ArrayList()
        tabRankList.add(getString(R.string.briefing_dept))
        tabRankList.add(getString(R.string.form_staff))
        for (index in tabRankList.indices) {
            inflate.tabRank.addTab(inflate.tabRank.newTab().setText(tabRankList[index]))
        }

        inflate.rvList.layoutManager = LinearLayoutManager(mContext)
        inflate.rvList.addItemDecoration(RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, Color.argb(255, 223, 226, 228)))
        inflate.rvList.adapter = rankAdapter
        inflate.tvCurrentTime.text = getString(R.string.form_data_update) + TimeUtil.getCurrentDay2()
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }

        // Refresh always reloads progress, but reloads the ranking only while its section is
        // visible.
        inflate.ivRefresh.setOnClickListener {
            getBriefingCompanyProgress()
            if (inflate.llyPart3.visibility == View.VISIBLE) {
                getBriefingCompanyRank()
            }
        }

        // Each opener sets doClickType before showing the shared dialog, so the callback knows
        // what the chosen index refers to.
        inflate.tvHeaderTime.setOnClickListener {
            doClickType = 0
            moreListDialog!!.show()
            moreListDialog!!.setParameter(yearList)
        }

        inflate.tvHeaderCurrency.setOnClickListener {
            doClickType = 1
            moreListDialog!!.show()
            moreListDialog!!.setParameter(currencyList)
        }

        inflate.tvHeaderDepart.setOnClickListener {
            doClickType = 2
            moreListDialog!!.show()
            moreListDialog!!.setParameter(allDepartList)
        }

        // Each quarter bar opens the quarter dialog with its quarter number and the current
        // currency. The dialog's data comes from setQuarterData in onSuccess position 1.
        inflate.includeProgressBar1.llyPart.setOnClickListener {
            quarterDialog!!.show()
            quarterDialog!!.setParameter(1, cur)
        }

        inflate.includeProgressBar2.llyPart.setOnClickListener {
            quarterDialog!!.show()
            quarterDialog!!.setParameter(2, cur)
        }

        inflate.includeProgressBar3.llyPart.setOnClickListener {
            quarterDialog!!.show()
            quarterDialog!!.setParameter(3, cur)
        }

        inflate.includeProgressBar4.llyPart.setOnClickListener {
            quarterDialog!!.show()
            quarterDialog!!.setParameter(4, cur)
        }

        // The range dialog gets the currently selected months plus all twelve codes. Its choice
        // comes back through the listener further down.
        inflate.tvPart5Time.setOnClickListener {
            partTimeSelectDialog!!.show()
            partTimeSelectDialog?.setParameter(partMonthList, monthStr)
        }

        inflate.tvPart5Sort.setOnClickListener {
            doClickType = 21
            moreListDialog!!.show()
            moreListDialog!!.setParameter(part5SortList)
        }

        // In quarterly mode this lists the four quarter names. In every other mode it lists twelve
        // months, using English names or the "N月" form, so index i means month i+1.
        inflate.tvPart5Month.setOnClickListener {
            doClickType = 14
            moreListDialog!!.show()
            if (partTimeType == 1) {
                moreListDialog!!.setParameter(partQuarters)
            } else {
                val months = ArrayList<String>()
                if (isLanguageEn) {
                    for (index in 0..11) {
                        months.add(Constant.MONTHS_EN[index])
                    }
                } else {
                    for (index in 1..12) {
                        months.add("${index}月")
                    }
                }
                moreListDialog!!.setParameter(months)
            }
        }
        // 悬浮框回调
        moreListDialog?.setCreateListener {
            moreListDialog?.dismiss()
            // `it` is the chosen row index. It is read against whichever list the opener passed,
            // so the list and doClickType must match.
            when (doClickType) {
                0 -> {
                    inflate.tvHeaderTime.text = yearList[it]
                    year = yearList[it].toInt()
                    getBriefingCompanyProgress()
                    getBriefingCompanyRank()
                }
                1 -> {
                    // "USD", "CNY"
                    inflate.tvHeaderCurrency.text = currencyList[it]
                    // Row 0 is USD and row 1 is CNY, so the index is stored as cur directly.
                    cur = it
                    getBriefingCompanyProgress()
                    getBriefingCompanyRank()
                }
                2 -> {
                    // Reads the name and key from the two parallel department lists at the same
                    // index.
                    inflate.tvHeaderDepart.text = allDepartList[it]
                    partDepart = partAllDeparts[it].dkey
                    getBriefingCompanyProgress()
                    getBriefingCompanyRank()
                }
                // Switches the target and its title. A "currency" of "USD" sets cur to 0 and any
                // other value sets 1. Without a currency field, cur keeps its value.
                27 -> {
                    inflate.tvHeaderTarget.text = targets[it]["name"].asString
                    inflate.tvHeader.text = targets[it]["name"].asString
                    configId = targets[it]["keyId"].asString
                    if (targets[it].has("currency")) {
                        cur = if (targets[it]["currency"].asString != "USD") 1 else 0
                    }
                    getBriefingCompanyProgress()
                    getBriefingCompanyRank()
                }
                // Re-sorts the cached ranking locally with no request. It then shows at most five
                // rows, passing mode 1 to the adapter, while a fresh response passes the full list
                // with mode 0.
                21 -> {
                    part5ListSort = it
                    when (it) {
                        0 -> {
                            inflate.tvPart5Sort.text = getString(R.string.briefing_by_progress)
                            // Sorts descending by completion/target, with a zero target counted as
                            // 0. For example, 30/40 = 0.75 comes before 50/100 = 0.5.
                            rankMoreList.sortWith { o1: BriefingRankBean, o2: BriefingRankBean ->
                                val progress1 = if (o1.targetValue == 0.0) 0.0 else (o1.completionValue / o1.targetValue)
                                val progress2 = if (o2.targetValue == 0.0) 0.0 else (o2.completionValue / o2.targetValue)
                                progress2.compareTo(progress1)
                            }
                        }
                        1 -> {
                            inflate.tvPart5Sort.text = getString(R.string.briefing_by_performance)
                            // Sorts descending by raw completion value.
                            rankMoreList.sortWith { o1: BriefingRankBean, o2: BriefingRankBean ->
                                val progress1 = if (o1.completionValue == 0.0) 0.0 else (o1.completionValue)
                                val progress2 = if (o2.completionValue == 0.0) 0.0 else (o2.completionValue)
                                progress2.compareTo(progress1)
                            }
                        }
                    }
                    val list = ArrayList<BriefingRankBean>()
                    if (rankMoreList.size > 5) {
                        list.addAll(rankMoreList.subList(0, 5))
                    } else {
                        list.addAll(rankMoreList)
                    }
                    rankAdapter.setDataNotify(list, 1, rankRole, isLanguageEn, cur)
                }
                // Rebuilds the months for the chosen period and reloads only the ranking. For
                // quarter index 1, it keeps j where (j+3)/3 == 2, which is j = 3, 4, 5, giving
                // "04", "05", "06". Monthly mode keeps only monthStr[it]. In annual mode the list
                // stays empty.
                14 -> {
                    partMonthList.clear()
                    if (partTimeType == 1) {
                        inflate.tvPart5Month.text = partQuarters!![it]
                        for (j in monthStr.indices) {
                            if ((j + 3) / 3 == it + 1) {
                                partMonthList.add(monthStr[j])
                            }
                        }
                    } else if (partTimeType == 2) {
                        inflate.tvPart5Month.text = if (isLanguageEn) Constant.MONTHS_EN[it] else "${it + 1}月"
                        partMonthList.add(monthStr[it])
                    }
                    getBriefingCompanyRank()
                }
                // Switches the period type and picks its first period by default. Monthly starts
                // at "01". Quarterly uses (j+3)/3 == 1, giving "01"–"03". Annual hides the month
                // picker and sends an empty month list.
                13 -> {
                    inflate.tvPart5Time.text = partTimeList!![it]
                    partTimeType = it
                    partMonthList.clear()
                    when (it) {
                        2 -> {
                            inflate.tvPart5Month.visibility = View.VISIBLE
                            inflate.tvPart5Month.text = getString(R.string.briefing_january)
                            partMonthList.add("01")
                        }
                        1 -> {
                            inflate.tvPart5Month.visibility = View.VISIBLE
                            inflate.tvPart5Month.text = getString(R.string.briefing_first_q)
                            for (j in monthStr.indices) {
                                if ((j + 3) / 3 == it) {
                                    partMonthList.add(monthStr[j])
                                }
                            }
                        }
                        else -> {
                            inflate.tvPart5Month.visibility = View.GONE
                        }
                    }
                    getBriefingCompanyRank()
                }
            }
        }

        // 月季年筛选
        partTimeSelectDialog?.setCreateListener { t, list ->
            partTimeSelectDialog?.dismiss()
            // The range dialog returns a label and its own month list. Both replace the current
            // selection, and then the ranking is reloaded.
            inflate.tvPart5Time.text = t
            partMonthList.clear()
            partMonthList.addAll(list)
            getBriefingCompanyRank()
        }

        // Both header tabs reset rankSort to 1 and reload progress and ranking.
        inflate.tabHeader.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        //公司目标完成率
                        partDepart = ""
                        // Company view: partDepart is cleared, so no dKey is sent. Selecting rank
                        // tab 0 fires the rank-tab listener only if another tab was selected, and
                        // that listener sends its own ranking request.
                        rankSort = 1
                        progressSort = 2
                        inflate.tvHeaderDepart.visibility = View.GONE
                        inflate.tabRank.visibility = View.VISIBLE
                        inflate.tabRank.selectTab(inflate.tabRank.getTabAt(0))
                    }
                    // Department view: filters on the first known department, or on nothing if the
                    // department list has not arrived yet.
                    1 -> {
                        //部门目标完成率
                        partDepart = partAllDeparts.firstOrNull()?.dkey ?: ""
                        rankSort = 1
                        progressSort = 1
                        inflate.tvHeaderDepart.visibility = View.VISIBLE
                        inflate.tvHeaderDepart.text = partAllDeparts.firstOrNull()?.deptName ?: ""
                        inflate.tabRank.visibility = View.GONE
                    }
                }
                getBriefingCompanyProgress()
                getBriefingCompanyRank()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
        // Reselecting the current tab does nothing, because only onTabSelected issues a request.
        inflate.tabRank.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        rankSort = 1
                        getBriefingCompanyRank()
                    }
                    else -> {
                        rankSort = 0
                        getBriefingCompanyRank()
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        // The annual explanation icon and the four quarter icons all show the same text in a
        // bubble.
        inflate.ivExplain.setOnClickListener {
            showBubbleDialog(inflate.ivExplain, getString(R.string.briefing_based_business))
        }
        inflate.includeProgressBar1.ivExplain.setOnClickListener {
            showBubbleDialog(inflate.includeProgressBar1.ivExplain, getString(R.string.briefing_based_business))
        }
        inflate.includeProgressBar2.ivExplain.setOnClickListener {
            showBubbleDialog(inflate.includeProgressBar2.ivExplain, getString(R.string.briefing_based_business))
        }
        inflate.includeProgressBar3.ivExplain.setOnClickListener {
            showBubbleDialog(inflate.includeProgressBar3.ivExplain, getString(R.string.briefing_based_business))
        }
        inflate.includeProgressBar4.ivExplain.setOnClickListener {
            showBubbleDialog(inflate.includeProgressBar4.ivExplain, getString(R.string.briefing_based_business))
        }

        // Names are listed in targets order, so the chosen index in case 27 addresses targets
        // directly.
        inflate.tvHeaderTarget.setOnClickListener {
            doClickType = 27
            moreListDialog!!.show()
            val names = ArrayList<String>()
            targets.forEach { jsonObject -> names.add(jsonObject["name"].asString) }
            moreListDialog!!.setParameter(names)
        }
        // Opens a nested instance as part 5 with the current filters. rankRole becomes its
        // progressSort: 0 (staff) hides its ranking, while a department row keeps the ranking and
        // passes dKey instead of ctId. The month list and both period labels are copied, so the
        // nested ranking starts on the same period.
        rankAdapter.setOnItemClickListener(object : BriefingRankListAdapter.OnItemClickListener {
            override fun onItemDetailListener(bean: BriefingRankBean) {
                val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("PartIndex", 5)
                bundle.putBoolean("HasBusinessState", hasBusiness)
                bundle.putString("PartTitle", if (rankRole == 1) bean.deptName else bean.realName)
                bundle.putInt("PartParamsYear", year)
                bundle.putInt("PartParamsCur", cur)
                bundle.putInt("PartParamsSort", rankRole)
                if (rankRole == 0) {
                    bundle.putString("PartParamsCtId", bean.ctId)
                } else {
                    bundle.putString("PartParamsDKey", bean.dKey)
                }
                bundle.putString("PartCurrencyName", "")
                bundle.putString("PartMonthType", inflate.tvPart5Time.text.toString())
                bundle.putString("PartMonthName", inflate.tvPart5Month.text.toString())
                bundle.putStringArrayList("PartParamsMonthList", partMonthList)
                bundle.putString("PartConfigId", configId)
                bundle.putString("PartTargets", GsonUtils.GsonString(targets))
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
    }

    /**
     * The result arrives in onSuccess position 1. Optional keys are left out when blank, and only
     * part 6 limits the page size to 10.
     */
    private fun getBriefingCompanyProgress() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["year"] = year
        map["sort"] = progressSort
        if (!StringUtil.isBlank(ctId)) {
            map["ctId"] = ctId
        }
        if (!StringUtil.isBlank(partDepart)) {
            map["dKey"] = partDepart
        }
        if (!StringUtil.isBlank(configId)) {
            map["configId"] = configId
        }
        if (partIndex == 6) {
            map["pageSize"] = 10
        }
        map["isV5"] = true
        map["isV5AndNewMail"] = true
        map["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(1, map, HttpManager.URLRequestObjectAsBodyKey.getBriefingSalesTargetDetail)
    }

    /**
     * The result arrives in onSuccess position 2. Unlike the progress request, this one never
     * sends ctId. An empty monthList is sent as-is in annual mode.
     */
    private fun getBriefingCompanyRank() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["year"] = year
        map["sort"] = rankSort
        map["monthList"] = partMonthList
        if (!StringUtil.isBlank(partDepart)) {
            map["dKey"] = partDepart
        }
        if (!StringUtil.isBlank(configId)) {
            map["configId"] = configId
        }
        map["isV5"] = true
        map["isV5AndNewMail"] = true
        map["isNewArchCompany"] = true
        mPresenter.postRequestArrayAsBody(2, map, HttpManager.URLRequestArrayAsBodyKey.getBriefingDepartmentRank)
    }

    /**
     * The result arrives in onSuccess position 3. It runs only from initData for part 4.
     */
    private fun getAllDepartmentsList() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["dataType"] = "department"
        map["funType"] = "all"
        map["deptCascade"] = false
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(3, map, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }

    override fun showLoading(flag: String?, position: Int) {
        App.loadingDefault(mActivity)
    }

    /**
     * For the ranking (position 2), the loader is hidden 200 ms later on the main thread. For
     * every other position it is hidden at once.
     */
    override fun stopLoading(position: Int) {
        if (position == 2) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                App.hideLoading()
            }, 200)
        } else {
            App.hideLoading()
        }
    }

    /**
     * The same handling applies to every request position: hide the loader and show the message.
     */
    override fun showErrorMsg(msg: String?, position: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(data: Any?, position: Int, mapBody: MutableMap<String, Any>?, mapQuery: MutableMap<String, Any>?) {
        when (position) {
//            进度
            1 -> {
                // Each quarter bar sums its months from monthlyPerformanceProgressList and takes
                // its target and gap from annualQuarterProgressVO. The annual bar uses
                // annualPerformanceProgress.
                val bean: BriefingProgressBean = GsonUtils.GsonToObject(data.toString(), BriefingProgressBean::class.java)
                val progressList = bean.monthlyPerformanceProgressList
                val annualQuarterProgressVO = bean.annualQuarterProgressVO

                // 季度进度
                getMineQuarterProgress(1, progressList, annualQuarterProgressVO)
                getMineQuarterProgress(2, progressList, annualQuarterProgressVO)
                getMineQuarterProgress(3, progressList, annualQuarterProgressVO)
                getMineQuarterProgress(4, progressList, annualQuarterProgressVO)
                // 年度进度
                getMineYearProgress(bean)
                // The quarter dialog keeps this monthly data for when a quarter bar is tapped.
                quarterDialog!!.setQuarterData(progressList, hasBusiness)
            }
//            排行
            2 -> {
                // Empty list: shows the empty hint and hides the rank tabs. Otherwise, a first
                // item with dekyStatus 1 selects and shows the department tab. Any other value
                // shows the tabs only in staff mode and selects the tab matching rankSort. Moving
                // to a different tab fires the rank-tab listener, which requests the ranking
                // again.
                val list = GsonUtils.GsonToObject(data.toString(), BriefingRankDetailTypeToken().type) as ArrayList<BriefingRankBean>
                if (list.isEmpty()) {
                    inflate.tvNone.visibility = View.VISIBLE
                    inflate.tabRank.visibility = View.GONE
                } else {
                    inflate.tvNone.visibility = View.GONE
                    if (list[0].dekyStatus == 1) {
                        inflate.tabRank.selectTab(inflate.tabRank.getTabAt(0))
                        inflate.tabRank.visibility = View.VISIBLE
                    } else {
                        inflate.tabRank.visibility = if (rankSort == 0) View.VISIBLE else View.GONE
                        if (rankSort == 1) {
                            inflate.tabRank.selectTab(inflate.tabRank.getTabAt(0))
                        } else {
                            inflate.tabRank.selectTab(inflate.tabRank.getTabAt(1))
                        }
                    }
                }
                // Uses the same comparators as the sort picker, so a reload keeps the chosen
                // order.
                if (part5ListSort == 0) {
                    list.sortWith { o1: BriefingRankBean, o2: BriefingRankBean ->
                        val progress1 = if (o1.targetValue == 0.0) 0.0 else (o1.completionValue / o1.targetValue)
                        val progress2 = if (o2.targetValue == 0.0) 0.0 else (o2.completionValue / o2.targetValue)
                        progress2.compareTo(progress1)
                    }
                } else {
                    list.sortWith { o1: BriefingRankBean, o2: BriefingRankBean ->
                        val progress1 = if (o1.completionValue == 0.0) 0.0 else (o1.completionValue)
                        val progress2 = if (o2.completionValue == 0.0) 0.0 else (o2.completionValue)
                        progress2.compareTo(progress1)
                    }
                }
                // The full list is cached for later re-sorting. rankRole is 0 when the list is
                // empty.
                rankMoreList.clear()
                rankMoreList.addAll(list)
                rankRole = 0
                if (rankMoreList.size > 0) {
                    rankRole = rankMoreList[0].dekyStatus
                }
                rankAdapter.setDataNotify(list, 0, rankRole, isLanguageEn, cur)
            }
//            初始化部门
            3 -> {
                // Appends to both parallel lists, keeping index i of allDepartList and
                // partAllDeparts on the same department.
                val departments = GsonUtils.GsonToObject(data.toString(), BriefingRankListTypeToken().type) as ArrayList<BriefingRankBean>
                partAllDeparts.addAll(departments)
                for (j in partAllDeparts.indices) {
                    allDepartList.add(partAllDeparts[j].deptName)
                }
            }
            else -> {
            }
        }
    }

    /**
     * 获取季度进度数据
     */
    private fun getMineQuarterProgress(quarter: Int, mineProgressList: ArrayList<BriefingProgressBean.MonthProgressList>, quarterVO: BriefingProgressBean.QuarterProgress) {
        // Quarters 1–3 map to their own bars, and any other number falls to bar 4.
        val progressBinding: LayoutBriefingDetailProgressBinding = when (quarter) {
            1 -> inflate.includeProgressBar1
            2 -> inflate.includeProgressBar2
            3 -> inflate.includeProgressBar3
            else -> inflate.includeProgressBar4
        }
        val currencySign = if (cur == 0) "$" else "￥"
        val target: Double
        val distance: Double
        // Target and gap come from the quarter object. The gap is shown as-is when below target
        // and as an absolute value when exceeded.
        when (quarter) {
            1 -> {
                progressBinding.tvTime.text = getString(R.string.briefing_q1)
                target = quarterVO.firstQuarter
                distance = quarterVO.firstQuarterGap
            }
            2 -> {
                progressBinding.tvTime.text = getString(R.string.briefing_q2)
                target = quarterVO.secondQuarter
                distance = quarterVO.secondQuarterGap
            }
            3 -> {
                progressBinding.tvTime.text = getString(R.string.briefing_q3)
                target = quarterVO.thirdQuarter
                distance = quarterVO.thirdQuarterGap
            }
            else -> {
                progressBinding.tvTime.text = getString(R.string.briefing_q4)
                target = quarterVO.fourthQuarter
                distance = quarterVO.fourthQuarterGap
            }
        }
        // Relies on position: entry i is month i+1. The test (i+3)/3 == quarter picks i = 3, 4, 5
        // for quarter 2.
        var completionValue = 0.0
        var expectedTransactionValue = 0.0
        for (i in mineProgressList.indices) {
            if ((i + 3) / 3 == quarter) {
                completionValue += mineProgressList[i].completionValue
                expectedTransactionValue += mineProgressList[i].expectedTransactionValue
            }
        }

        // A zero target avoids division. It shows the completed amount, "/ 0.0", the no-target
        // text and an empty bar.
        if (target == 0.0) {
            progressBinding.tvComplete.text = currencySign + MathUtil.formatBigNum2(completionValue, isLanguageEn)
            progressBinding.tvDetailData.text = " / " + "0.0"
            progressBinding.tvDistance.text = getString(R.string.briefing_no_target)
            progressBinding.tvDistancePrice.text = ""
            progressBinding.tvDistance.setTextColor(Color.parseColor("#666666"))
            progressBinding.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
            progressBinding.progressBar.progress = 0
        } else {
            // Percentage rounded to two places. For example, 45000 of 60000 gives 75.0.
            val completion = MathUtil.keepPrecision(completionValue / target * 100, 2)

            //                        还剩距离
            if (completion >= 100) {
                // At or above 100%, the bar is full and teal, and the gap is shown as its absolute
                // value under the "exceeded" label.
                val completeValue = MathUtil.formatBigNum2(completionValue, isLanguageEn)
                val targetValue = "/ $currencySign" + MathUtil.formatBigNum2(target, isLanguageEn)
                val detailValue = targetValue + "<span style=\"color: #00A4B2\">（${MathUtil.doubleTransitionString(completion, 2)}%）</span>"
                progressBinding.tvComplete.text = "$currencySign$completeValue "
                progressBinding.tvDetailData.text = Html.fromHtml(detailValue)
                progressBinding.tvDistance.text = getString(R.string.briefing_exceed)
                progressBinding.tvDistancePrice.text = currencySign + MathUtil.formatBigNum2(abs(distance), isLanguageEn)
                progressBinding.tvDistance.setTextColor(Color.parseColor("#00A4B2"))
                progressBinding.tvDistancePrice.setTextColor(Color.parseColor("#00A4B2"))
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal2)
                progressBinding.progressBar.progressDrawable = drawable
                progressBinding.progressBar.progress = 100
            } else {
                // Below 100%, the bar uses one drawable from 5% upward and another below 5%. Its
                // progress is the percentage truncated to an Int, so 75.6 shows as 75.
                val completeValue = MathUtil.formatBigNum2(completionValue, isLanguageEn)
                val targetValue = MathUtil.formatBigNum2(target, isLanguageEn)

                progressBinding.tvComplete.text = "$currencySign$completeValue "
                progressBinding.tvDetailData.text = "/$currencySign$targetValue" + "（${MathUtil.doubleTransitionString(completion, 2)}%）"
                progressBinding.tvDistance.text = getString(R.string.briefing_still_target)
                progressBinding.tvDistancePrice.text = currencySign + MathUtil.formatBigNum2(distance, isLanguageEn)
                progressBinding.tvDistance.setTextColor(Color.parseColor("#666666"))
                progressBinding.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
                val drawable = if (completion >= 5) {
                    ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal3)
                } else {
                    ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal4)
                }
                progressBinding.progressBar.progressDrawable = drawable
                progressBinding.progressBar.progress = completion.toInt()
            }
        }
        // Expected transaction value and its explanation icon appear only when the
        // "HasBusinessState" extra was true.
        if (hasBusiness) {
            progressBinding.tvDeal.visibility = View.VISIBLE
            progressBinding.ivExplain.visibility = View.VISIBLE
            progressBinding.tvDeal.text = getString(R.string.briefing_available_for_transaction)
            progressBinding.tvDealPrice.text = currencySign + MathUtil.formatBigNum2(expectedTransactionValue, isLanguageEn)
        } else {
            progressBinding.tvDeal.visibility = View.GONE
            progressBinding.ivExplain.visibility = View.GONE
        }
    }

    /**
     * 获取年度进度数据
     */
    private fun getMineYearProgress(obj: BriefingProgressBean) {
        // Same rules as the quarter bars, but for the whole year. The percentage text is "0" when
        // there is no target.
        val currencySign = if (cur == 0) "$" else "￥"
        inflate.tvCurComplete.text = currencySign + MathUtil.formatBigNum2(obj.annualPerformanceProgress.completionValue, isLanguageEn)
        inflate.tvCurTarget.text = currencySign + MathUtil.formatBigNum2(obj.annualPerformanceProgress.targetValue, isLanguageEn)
        if (obj.annualPerformanceProgress.targetValue == 0.0) {
            inflate.tvCurProgress.text = "0"
            inflate.tvDistance.text = getString(R.string.briefing_no_target)
            inflate.tvDistancePrice.text = ""
            inflate.tvDistance.setTextColor(Color.parseColor("#666666"))
            inflate.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
            inflate.progressBar.progress = 0
        } else {
            val completion = MathUtil.keepPrecision(obj.annualPerformanceProgress.completionValue / obj.annualPerformanceProgress.targetValue * 100, 2)

            //                        还剩距离
            if (completion >= 100) {
                inflate.tvCurProgress.text = MathUtil.doubleTransitionString(completion, 2) + "%"
                inflate.tvDistance.text = getString(R.string.briefing_exceed)
                inflate.tvDistancePrice.text = currencySign + MathUtil.formatBigNum2(abs(obj.annualPerformanceProgress.distanceTargetValue), isLanguageEn)
                inflate.tvDistance.setTextColor(Color.parseColor("#00A4B2"))
                inflate.tvDistancePrice.setTextColor(Color.parseColor("#00A4B2"))
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal2)
                inflate.progressBar.progressDrawable = drawable
                inflate.progressBar.progress = 100
            } else {
                // Below target: the gap is shown unchanged, and the drawable switches at 5% as in
                // the quarter bars.
                inflate.tvCurProgress.text = MathUtil.doubleTransitionString(completion, 2) + "%"
                inflate.tvDistance.text = getString(R.string.briefing_still_target)
                inflate.tvDistancePrice.text = currencySign + MathUtil.formatBigNum2(obj.annualPerformanceProgress.distanceTargetValue, isLanguageEn)
                inflate.tvDistance.setTextColor(Color.parseColor("#00A4B2"))
                inflate.tvDistancePrice.setTextColor(Color.parseColor("#00A4B2"))
                val drawable = if (completion >= 5) {
                    ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal3)
                } else {
                    ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal4)
                }
                inflate.progressBar.progressDrawable = drawable
                inflate.progressBar.progress = completion.toInt()
            }
        }
        if (hasBusiness) {
            inflate.tvDeal.visibility = View.VISIBLE
            inflate.ivExplain.visibility = View.VISIBLE
            inflate.tvDeal.text = getString(R.string.briefing_available_for_transaction)
            inflate.tvDealPrice.text = currencySign + MathUtil.formatBigNum2(obj.annualPerformanceProgress.expectedTransactionValue, isLanguageEn)
        } else {
            inflate.tvDeal.visibility = View.GONE
            inflate.ivExplain.visibility = View.GONE
        }
    }

    /**
     * Fills the bubble layout with the text, then shows it above the tapped view after a 30 ms
     * delay on the main thread.
     */
    private fun showBubbleDialog(clickView: View, text: String) {
        val customView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bubble, null)
        val tvContent = customView.findViewById<TextView>(R.id.tv_content)!!
        tvContent.text = text
        Handler(Looper.getMainLooper()).postDelayed({
            BubbleDialog(mContext)
                    .setBubbleContentView(customView)
                    .setClickedView(clickView)
                    .setPosition(BubbleDialog.Position.TOP)
                    .autoPosition(null)
                    .setThroughEvent(false, true)
                    .show()
        }, 30)
    }
}
