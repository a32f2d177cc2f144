package com.fm.mxemail.views.workbench.fragment

import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.BriefingComponentsBean
import com.fm.mxemail.model.bean.BriefingCustomerObjectiveBean
import com.fm.mxemail.model.bean.BriefingModuleBean
import com.fm.mxemail.model.bean.BriefingProgressBean
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.model.bean.BriefingRemainRankBean
import com.fm.mxemail.model.bean.DepartmentChoiceBean
import com.fm.mxemail.model.bean.DictItemBean
import com.fm.mxemail.model.bean.FormCompleteBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.setting.adapter.PieChartLegendAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingActiveLevelAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingDeptRankListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingMonthTopRankAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingPartListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingRankListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingSalesTargetAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Briefing dashboard. Each server response is routed by its request code into one section of the
 * page.
 */
class BriefingFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {
    private lateinit var moduleList: ArrayList<BriefingModuleBean>
    //数据看板模块
    private var isLanguageEn = false
    private lateinit var part1List: ArrayList<DictItemBean>
    private lateinit var part1Adapter: BriefingPartListAdapter
    private lateinit var rankAdapter: BriefingDeptRankListAdapter
    private lateinit var part6Adapter: BriefingPartListAdapter
    private lateinit var rankPart2Adapter: BriefingSalesTargetAdapter
    private lateinit var rankPart4Adapter: BriefingSalesTargetAdapter
    private lateinit var rankPart5Adapter: BriefingRankListAdapter
    private lateinit var rankPart7Adapter: BriefingMonthTopRankAdapter
    private lateinit var part9Adapter: BriefingActiveLevelAdapter
    private lateinit var rankPart11Adapter: BriefingSalesTargetAdapter
    private lateinit var rankMoreList: ArrayList<BriefingRankBean>   //客户动态
    private lateinit var departments: ArrayList<BriefingModuleBean.DeptsList>
    private lateinit var departList: ArrayList<String>
    private lateinit var allDepartList: ArrayList<String>
    private var selectMonth = 0  //默认当前月份
    private var selectQuarter = 0  //默认当前季度
    private lateinit var months: ArrayList<BriefingProgressBean.MonthProgressList>
    private lateinit var companyMonths: ArrayList<BriefingProgressBean.MonthProgressList>
    private lateinit var companyQuarters: BriefingProgressBean.QuarterProgress
    private lateinit var quarters: BriefingProgressBean.QuarterProgress
    /**
     * 0 selects the personal label wording in code 10.
     */
    private var personOrDept = 0
    private lateinit var part1TimeList: ArrayList<String>
    private lateinit var part1Times: ArrayList<BriefingModuleBean.StatIntervalList>
    private var part1SelectInterval: String? = null //选中的客户数据时间
    private var part2Depart: String? = null //默认部门
    private var part2DepartName: String? = null //默认部门
    private lateinit var part2AllDeparts: ArrayList<BriefingRankBean>  //所有部门
    private lateinit var part2ProgressList: ArrayList<BriefingRankBean>
    private lateinit var part2TargetDetails: ArrayList<BriefingProgressBean>
    private lateinit var part3TimeList2: ArrayList<String>
    private lateinit var part3Times2: ArrayList<BriefingModuleBean.StatIntervalList>
    private var part3TimeSelect2: String? = null //选中的营销截线时间
    private var part3TimeCode: String? = null  //选中的营销截线时间Code
    private var part2TimeState = 0 //0-年度 1-季度 2-月份
    private var part2TimeContent = 0 //0-第一季度 0-1月份
    private var part3TargetId: String? = null //选中的销售目标
    private var part3Cur = 0 //销售目标货币
    private var part5TargetId: String? = null
    private var part7TargetId: String? = null
    private var doClickPart3 = false
    private var part4TimeState = 0 //0-年度 1-季度 2-月份
    private var part4TimeContent = 0 //0-第一季度 0-1月份
    private lateinit var part4DepartList: ArrayList<String>
    private lateinit var part4ProgressList: ArrayList<BriefingRankBean>
    private lateinit var part4TargetDetails: ArrayList<BriefingProgressBean>
    private lateinit var targets: ArrayList<JsonObject>
    private var part5Sort = 0  // 0-升序 1-降序
    private var part5ListSort = 0   //列表中排序；
    private var top10FieldId = 0 //默认总成交金额
    private lateinit var part7RankMoreList: ArrayList<BriefingRankBean>
    internal lateinit var part11Objectives: ArrayList<BriefingRankBean>
    private lateinit var part11TargetDetails: ArrayList<BriefingProgressBean>
    private var part11TimeState = 0 //0-年度 1-季度 2-月份
    private var part11TimeContent = 0 //0-第一季度 0-1月份
    private var part11LastId: String? = null  //上一目标id
    private var ownerCtId: String? = null
    private var customDistInterval: String? = null //选中的客户分布数据时间
    private var monthlyTrendInterval: String? = null //选中的每月跟进趋势数据时间
    private lateinit var customDistList: ArrayList<BriefingModuleBean.DictsList> //客户分布指标
    private lateinit var customDistTimeList: ArrayList<BriefingModuleBean.StatIntervalList> //客户分布时间
    private lateinit var monthlyTrendTimeList: ArrayList<BriefingModuleBean.StatIntervalList> //每月跟进趋势时间
    private var dictCode: String? = null //客户分布指标code
    private var monthlyTrendTab: String? = null  //每月跟进趋势指标
    private val structureList = ArrayList<DepartmentChoiceBean>()
    /**
     * The server's total target count. It decides between the single-target and list layouts.
     */
    private var targetSize = 0
    private var part8Adapter: PieChartLegendAdapter? = null
    /**
     * The currency flags below are 0 for "USD" and 1 for any other currency.
     */
    private var part2Cur = 0
    private var part4Cur = 0
    private var part5Cur = 0
    private var part7Cur = 0

    /**
     * Dispatches on the request code. Most branches parse the response with Gson and update one
     * section's views or adapters. Unchecked casts and get(...).asString calls throw if a field is
     * missing or has another type.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                val list = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<BriefingModuleBean>>() {}.type) as ArrayList<BriefingModuleBean>
                moduleList.clear()
                moduleList.addAll(list)
                for (i in 0 until moduleList.size) {
                    if (moduleList[i].statId == "1") {
                        val selectInterval: String = moduleList[i].selectInterval
                        val statInterval: ArrayList<BriefingModuleBean.StatIntervalList> = moduleList[i].statInterval
                        part1Times.addAll(statInterval)
                        for (interval in statInterval) {
                            // The English name is used only when the UI is English and that name
                            // is not blank. Otherwise the default name is shown.
                            part1TimeList.add(if (isLanguageEn && !StringUtil.isBlank(interval.intervalEnName)) interval.intervalEnName else interval.intervalName)
                            if (selectInterval == interval.intervalCode) {
                                getInflate().tvPart1Time.text = if (isLanguageEn && !StringUtil.isBlank(interval.intervalEnName)) interval.intervalEnName else interval.intervalName
                                part1SelectInterval = selectInterval
                                //获取客户数据
                                getBriefingPartData(selectInterval)
                            }
                        }
                    }
                    if (moduleList[i].statId == "6") {
                        val selectInterval: String = moduleList[i].selectInterval
                        val statInterval: ArrayList<BriefingModuleBean.StatIntervalList> = moduleList[i].statInterval
                        part3Times2.addAll(statInterval)
                        for (interval in statInterval) {
                            part3TimeList2.add(interval.intervalName)
                            if (selectInterval == interval.intervalCode) {
                                part3TimeSelect2 = interval.intervalName
                                part3TimeCode = interval.intervalCode
                            }
                        }
                        departments = moduleList[i].depts
                        if (departments.size > 0) {
                            for (m in departments.indices) {
                                departList.add(departments[m].deptName)
                                // Each iteration assigns the same value, so the default department
                                // is always the first one.
                                part2Depart = departments[0].dkey
                                part2DepartName = departments[0].deptName
                            }
                            // The first department's key is also stored in the app config.
                            App.getConfig().setDeptKey(departments[0].dkey)
                        }
                        if (departList.size > 0) {
                            getInflate().tvPart2Depart.text = departList[0] //展示部门名称
                            getInflate().tvPart3Depart.text = departList[0] //展示部门名称
                        }
                    }
                    if (moduleList[i].statId == "3") {
                        getInflate().llyPart6.visibility = View.VISIBLE
                        getInflate().tvPart6Name.text = if (isLanguageEn && !StringUtil.isBlank(moduleList[i].enStatName)) moduleList[i].enStatName else moduleList[i].statName //展示标题名称
                        //获取数据
                        getBriefingPart6Data("3")
                    }
                    if (moduleList[i].statId == "4") {
                        if (!ListUtils.isEmpty(moduleList[i].statInterval)) {
                            customDistInterval = moduleList[i].statInterval[0].intervalCode
                            // Unlike statId "1", English mode here takes intervalEnName without a
                            // blank check.
                            getInflate().tvPart8Time.text = if (isLanguageEn) moduleList[i].statInterval[0].intervalEnName else moduleList[i].statInterval[0].intervalName
                            customDistTimeList.addAll(moduleList[i].statInterval)
                        }
                        if (!ListUtils.isEmpty(moduleList[i].dicts)) {
                            dictCode = moduleList[i].dicts[0].dictCode
                            // Defaults to the first dict code before the distribution data is
                            // requested.
                            getBriefingCustomDistribution()  //获取图表数据
                            customDistList.addAll(moduleList[i].dicts)
                            getInflate().llyClassify.visibility = View.VISIBLE
                            // Shows as many radio buttons as there are dicts, up to three. With
                            // four or more, the first three are shown and the rest go to the
                            // "more" popup.
                            when(moduleList[i].dicts.size){
                                1 -> {
                                    getInflate().rb1.visibility = View.VISIBLE
                                    getInflate().rb1.text = if (isLanguageEn) moduleList[i].dicts[0].enDictName else moduleList[i].dicts[0].dictName
                                }
                                2 -> {
                                    getInflate().rb1.visibility = View.VISIBLE
                                    getInflate().rb1.text = if (isLanguageEn) moduleList[i].dicts[0].enDictName else moduleList[i].dicts[0].dictName
                                    getInflate().rb2.visibility = View.VISIBLE
                                    getInflate().rb2.text = if (isLanguageEn) moduleList[i].dicts[1].enDictName else moduleList[i].dicts[1].dictName
                                }
                                3 -> {
                                    getInflate().rb1.visibility = View.VISIBLE
                                    getInflate().rb1.text = if (isLanguageEn) moduleList[i].dicts[0].enDictName else moduleList[i].dicts[0].dictName
                                    getInflate().rb2.visibility = View.VISIBLE
                                    getInflate().rb2.text = if (isLanguageEn) moduleList[i].dicts[1].enDictName else moduleList[i].dicts[1].dictName
                                    getInflate().rb3.visibility = View.VISIBLE
                                    getInflate().rb3.text = if (isLanguageEn) moduleList[i].dicts[2].enDictName else moduleList[i].dicts[2].dictName
                                }
                                else -> {
                                    getInflate().rb1.visibility = View.VISIBLE
                                    getInflate().rb1.text = if (isLanguageEn) moduleList[i].dicts[0].enDictName else moduleList[i].dicts[0].dictName
                                    getInflate().rb2.visibility = View.VISIBLE
                                    getInflate().rb2.text = if (isLanguageEn) moduleList[i].dicts[1].enDictName else moduleList[i].dicts[1].dictName
                                    getInflate().rb3.visibility = View.VISIBLE
                                    getInflate().rb3.text = if (isLanguageEn) moduleList[i].dicts[2].enDictName else moduleList[i].dicts[2].dictName
                                    getInflate().llyMore.visibility = View.VISIBLE
                                    initSpinner()  //更多弹窗
                                }
                            }
                        }
                    }
                    if (moduleList[i].statId == "7") {
                        if (!ListUtils.isEmpty(moduleList[i].statInterval)) {
                            monthlyTrendInterval = moduleList[i].statInterval[0].intervalCode
                            getInflate().tvPart10Time.text = if (isLanguageEn) moduleList[i].statInterval[0].intervalEnName else moduleList[i].statInterval[0].intervalName
                            monthlyTrendTimeList.addAll(moduleList[i].statInterval)
                        }
                        // Requested even when no interval is provided, in which case
                        // monthlyTrendInterval keeps its previous value.
                        getBriefingMonthlyTrend()
                    }
                }
            }
            2 -> {
                val objectResults = (response as JsonObject)["objectResults"].asJsonObject
                if (objectResults.has("addCount") && !objectResults["addCount"].isJsonNull) {
                    val jsonObject: JsonObject = objectResults["addCount"].asJsonObject
                    val bean1 = DictItemBean()
                    bean1.itemName = getString(R.string.briefing_custom_added)
                    // "0" is passed as the fallback for each count.
                    bean1.count = PatternUtil.filterJsonStr(jsonObject, "newCount", "0")
                    val bean2 = DictItemBean()
                    bean2.itemName = getString(R.string.briefing_follow_up_added)
                    bean2.count = PatternUtil.filterJsonStr(jsonObject, "trackCount", "0")
                    val bean3 = DictItemBean()
                    bean3.itemName = getString(R.string.briefing_follow_up_custom_added)
                    bean3.count = PatternUtil.filterJsonStr(jsonObject, "trackCustCount", "0")
                    val bean4 = DictItemBean()
                    bean4.itemName = getString(R.string.briefing_emails_added)
                    bean4.count = PatternUtil.filterJsonStr(jsonObject, "sendCustomerMailCount", "0")
                    part1List.clear()
                    // The four summary items always come first, and any trackCount entries are
                    // appended after them.
                    part1List.add(bean1)
                    part1List.add(bean2)
                    part1List.add(bean3)
                    part1List.add(bean4)
                }
                if (objectResults.has("trackCount") && !objectResults["trackCount"].isJsonNull) {
                    val list = GsonUtils.GsonToObject(objectResults["trackCount"].asJsonArray.toString(), object : TypeToken<ArrayList<DictItemBean>>() {}.type) as ArrayList<DictItemBean>
                    part1List.addAll(list)
                }
                part1Adapter.setDataNotify(part1List, isLanguageEn,0)
            }
            3 -> {
                val bean: BriefingProgressBean = GsonUtils.GsonToObject(response.toString(), BriefingProgressBean::class.java)
                months = bean.monthlyPerformanceProgressList
                quarters = bean.annualQuarterProgressVO
                // Flag 0 routes to the personal/department progress views backed by months and
                // quarters.
                getMineMonthProgress(selectMonth, 0, months)
                getMineQuarterProgress(selectQuarter, 0, months, quarters)
                getMineYearProgress(bean, 0)
            }
            4 -> {
                val rankList = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<BriefingRankBean>>() {}.type) as ArrayList<BriefingRankBean>
                if (rankList.size == 0) {
                    getInflate().tvNone.visibility = View.VISIBLE
                } else {
                    getInflate().tvNone.visibility = View.GONE
                }
                // list is the same object as rankList, not a copy. Both sorts therefore reorder
                // rankList, and the index lookup and top-10 slice below see the ratio order.
                val list: ArrayList<BriefingRankBean> = rankList
                if (list.size > 1) {
                    list.sortByDescending { it1 -> it1.ranking }
                }
                // Ranks by completionValue/targetValue, highest first, because the compare result
                // is negated. A zero target counts as ratio 0 instead of dividing by zero.
                // MutableList.sortWith is stable, so equal ratios keep the descending-ranking
                // order from the previous sort.
                list.sortWith { it1, it2 -> -java.lang.Double.compare(if (it1.targetValue == 0.0) 0.0 else it1.completionValue / it1.targetValue, if (it2.targetValue == 0.0) 0.0 else it2.completionValue / it2.targetValue) }
                // Reset to "0" first so that, when ownerCtId is not in the list, the header shows
                // 0 instead of the previous response's values.
                getInflate().tvRank.text = "0"
                getInflate().tvAllProgress.text = "0"
                for (i in rankList.indices) {
                    if (ownerCtId == rankList[i].ctId) {
                        getInflate().tvPersonName.text = rankList[i].realName
                        // The displayed rank is the 1-based position after the ratio sort, not the
                        // server's ranking field.
                        getInflate().tvRank.text = (i + 1).toString()
                        // Percent of target as completion/target*100 with precision 2 passed to
                        // MathUtil.keepPrecision. For example, 750 of 1000 gives 75.0 before
                        // formatting and then "%". A zero target shows "0%".
                        getInflate().tvAllProgress.text = (if (rankList[i].targetValue != 0.0) MathUtil.keepPrecision(rankList[i].completionValue / rankList[i].targetValue * 100, 2) else "0").toString() + "%"
                        break
                    }
                }
                val rankLists = ArrayList<BriefingRankBean>()
                // Only the first ten ranked entries reach the adapter; the full list is not kept
                // here.
                if (rankList.size > 10) {
                    rankLists.addAll(rankList.subList(0, 10))
                } else {
                    rankLists.addAll(rankList)
                }
                //部门排名
                rankAdapter.setDataNotify(rankLists, 0, 0)
            }
            5 -> {
                val array: JsonArray = response as JsonArray
                // All three permission-gated views start hidden, and only matching funCode entries
                // reveal them. A missing code leaves its section hidden.
                getInflate().llyPart4.setVisibility(View.GONE)
                getInflate().llyPart5.setVisibility(View.GONE)
                getInflate().tab.setVisibility(View.GONE)
                if (array.size() > 0) {
                    for (`object` in array) {
                        val obj: JsonObject = `object`.asJsonObject
                        if (obj.has("funCode") && !obj["funCode"].isJsonNull) {
                            if (obj["funCode"].asString == "NewSC01801") {
                                getInflate().llyPart4.setVisibility(View.VISIBLE)
                                getInflate().llyPart5.setVisibility(View.VISIBLE)
                            }
                            if (obj["funCode"].asString == "NewSC01802") {
                                getInflate().tab.setVisibility(View.VISIBLE)
                            }
                        }
                    }
                } else {
                    // An empty permission list clears doClickPart3.
                    doClickPart3 = false
                }
            }
            6 -> {
                val list = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<BriefingRankBean>>() {}.type) as ArrayList<BriefingRankBean>
                part2AllDeparts.clear()
                part2AllDeparts.addAll(list)
                // part4DepartList starts with a company-wide entry, so its index i+1 corresponds
                // to index i in allDepartList and part2AllDeparts.
                part4DepartList.add(getString(R.string.briefing_company_wide))
                for (i in list.indices) {
                    allDepartList.add(list[i].deptName)
                    part4DepartList.add(list[i].deptName)
                }
            }
            7 -> {
                val data = GsonUtils.GsonToObject<BriefingRemainRankBean>(response.toString(), object : TypeToken<BriefingRemainRankBean>() {}.type)
                // Rank and count are shown as the server strings, with no recalculation.
                getInflate().tvRank.text = (data.rank)
                getInflate().tvAllProgress.text = (data.count)
                val rankInfoList = data.rankInfoList
                if (rankInfoList.size > 0) {
                    getInflate().tvNone.visibility = View.GONE
                    val list = java.util.ArrayList<BriefingRankBean>()
                    for (i in rankInfoList.indices) {
                        val bean = BriefingRankBean()
                        bean.realName = rankInfoList[i].nickName
                        // The server's count is shown in the ranking slot, and nickName is mapped
                        // to realName for the shared adapter.
                        bean.ranking = (rankInfoList[i].count)
                        bean.upOrDown = rankInfoList[i].upOrDown
                        bean.avatar = rankInfoList[i].avatar
                        bean.rank = (rankInfoList[i].rank)
                        list.add(bean)
                    }
                    // Adapter mode 1 here versus mode 0 in code 4 distinguishes this ranking from
                    // the ratio-based department ranking.
                    rankAdapter.setDataNotify(list, 1, 0)
                } else {
                    getInflate().tvNone.visibility = View.VISIBLE
                }
            }
            8 -> {
                val bean: BriefingProgressBean = GsonUtils.GsonToObject(response.toString(), BriefingProgressBean::class.java)
                companyMonths = bean.monthlyPerformanceProgressList
                companyQuarters = bean.annualQuarterProgressVO
                // Flag 1 routes to the company-side views backed by companyMonths and
                // companyQuarters.
                getMineMonthProgress(selectMonth, 1, companyMonths)
                getMineQuarterProgress(selectQuarter, 1, companyMonths, companyQuarters)
                getMineYearProgress(bean, 1)
            }
            9 -> {
                var rankList = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<BriefingRankBean>>() {}.type) as ArrayList<BriefingRankBean>
                if (rankList.size == 0) {
                    getInflate().tvPart5None.visibility = View.VISIBLE
                } else {
                    getInflate().tvPart5None.visibility = View.GONE
                }
                //升序 0 降序 1
                if (part5ListSort == 0) {
                    // part5ListSort 0 sorts by communicationNum from highest to lowest because the
                    // compare is negated. Any other value sorts from lowest to highest.
                    rankList.sortWith { it1, it2 -> -java.lang.Double.compare(it1.communicationNum.toDouble(), it2.communicationNum.toDouble()) }
                } else {
                    rankList.sortWith { it1, it2 -> java.lang.Double.compare(it1.communicationNum.toDouble(), it2.communicationNum.toDouble()) }
                }
                rankMoreList.clear()
                rankMoreList.addAll(rankList)
                val list: ArrayList<BriefingRankBean> = ArrayList()
                // Only five rows are shown. The full sorted list stays in rankMoreList, and the
                // "more" row appears only when there are more than five.
                if (rankList.size > 5) {
                    list.addAll(rankList.subList(0, 5))
                    getInflate().llyPart5More.visibility = View.VISIBLE
                } else {
                    list.addAll(rankList)
                    getInflate().llyPart5More.visibility = View.GONE
                }
                rankPart5Adapter.setDataNotify(list, 0, if (part5Sort == 1) 1 else 0, isLanguageEn,part5Cur)
            }
            10 -> {
                val objectResults = response as JsonObject
                val list: ArrayList<DictItemBean> = ArrayList()
                if (!PatternUtil.isJsonBlank(objectResults, "objectResults")) {
                    val jsonObject: JsonObject = objectResults["objectResults"].asJsonObject
                    val bean1 = DictItemBean()
                    // personOrDept 0 picks the personal wording for the first three labels. Any
                    // other value uses the general wording.
                    bean1.itemName = (getString(if (personOrDept == 0) R.string.briefing_your_customers else R.string.briefing_customers))
                    bean1.count = (PatternUtil.filterJsonStr(jsonObject, "custCount", "0"))
                    bean1.value = (PatternUtil.filterJsonStr(jsonObject, "increaseCustCount", "0"))
                    val bean2 = DictItemBean()
                    bean2.itemName = (getString(if (personOrDept == 0) R.string.briefing_active_customers_month else R.string.briefing_active_customers))
                    bean2.count = (PatternUtil.filterJsonStr(jsonObject, "thirtyCount", "0"))
                    val bean3 = DictItemBean()
                    bean3.itemName = (getString(if (personOrDept == 0) R.string.briefing_transaction_customers else R.string.briefing_transaction_number))
                    bean3.count = (PatternUtil.filterJsonStr(jsonObject, "transTotal", "0"))
                    bean3.value = (PatternUtil.filterJsonStr(jsonObject, "increaseTransCount", "0"))
                    val bean4 = DictItemBean()
                    bean4.itemName = (getString(R.string.briefing_open_sea_7_days))
                    bean4.count = (PatternUtil.filterJsonStr(jsonObject, "willInSeasCount", "0"))
                    val bean5 = DictItemBean()
                    bean5.itemName = (getString(R.string.briefing_open_sea_15_days))
                    bean5.count = (PatternUtil.filterJsonStr(jsonObject, "fifteenNotCount", "0"))
                    val bean6 = DictItemBean()
                    bean6.itemName = (getString(R.string.briefing_open_sea_30_days))
                    bean6.count = (PatternUtil.filterJsonStr(jsonObject, "thirtyNotCount", "0"))
                    list.add(bean1)
                    list.add(bean2)
                    list.add(bean3)
                    list.add(bean4)
                    list.add(bean5)
                    list.add(bean6)
                }
                // When objectResults is blank, the adapter receives an empty list, which clears
                // the section.
                part6Adapter.setDataNotify(list, isLanguageEn,1)
            }
            11 -> {
                val objectResults = response as JsonObject
                if (!PatternUtil.isJsonBlank(objectResults, "rankInfoList", 3)) {
                    val rankInfoList: JsonArray = objectResults["rankInfoList"].asJsonArray
                    var rankList = GsonUtils.GsonToObject(rankInfoList.toString(), object : TypeToken<ArrayList<BriefingRankBean>>() {}.type) as ArrayList<BriefingRankBean>
                    if (rankList.size == 0) {
                        getInflate().tvPart7None.visibility = View.VISIBLE
                    } else {
                        getInflate().tvPart7None.visibility = View.GONE
                    }
                    val list = java.util.ArrayList<BriefingRankBean>()
                    part7RankMoreList.clear()
                    part7RankMoreList.addAll(rankList)
                    if (rankList.size > 5) {
                        list.addAll(rankList.subList(0, 5))
                        getInflate().llyPart7More.visibility =
                            View.VISIBLE
                    } else {
                        list.addAll(rankList)
                        getInflate().llyPart7More.visibility =
                            View.GONE
                    }
                    // top10FieldId 5 selects adapter mode 0; every other field uses mode 1.
                    rankPart7Adapter.setDataNotify(list, if (top10FieldId == 5) 0 else 1, isLanguageEn, part7Cur)
                }
            }
            12 -> {
                val objectResults = response as JsonObject
                var countList: MutableList<FormCompleteBean> = ArrayList()
                // With no items, the chart is cleared and the legend hidden. The early return
                // leaves part8Adapter holding its previous entries.
                if (PatternUtil.isJsonBlank(objectResults, "items")) {
                    getInflate().pieChart.setDataToChart(countList)
                    getInflate().recyclePieLegend.visibility = View.GONE
                    return
                }
                val rankInfoList: JsonArray = objectResults["items"].asJsonArray
                for (`object` in rankInfoList) {
                    val jsonObject: JsonObject = `object` as JsonObject
                    val bean = FormCompleteBean()
                    val str: String = jsonObject.get("count").asString
                    bean.amount = (str)
                    val deptId: String = jsonObject.get("dictItemcode").asString
                    bean.deptId = (deptId)
                    val deptName: String = jsonObject.get("itemName").asString
                    bean.deptName = (deptName)
                    countList.add(bean)
                }
                val list: ArrayList<FormCompleteBean> = countList as ArrayList<FormCompleteBean>
                if (list.size > 1) {
                    // Amounts arrive as strings and are parsed with toFloat. A non-numeric count
                    // throws here.
                    list.sortByDescending { it.amount.toFloat() }
                }
                var otherCount = 0f
                // With more than ten slices, the rest are folded into one "other" slice. For
                // example, 13 items give 10 slices plus one whose amount is the float sum of items
                // 11–13, written with Float.toString (e.g. "35.0"). The "other" bean has no
                // deptId.
                if (list.size > 10) {
                    for (i in 10 until list.size) {
                        otherCount += list[i].amount.toFloat()
                    }
                    // subList returns a view, so the add below inserts "other" into the backing
                    // list at index 10. countList and list then share storage.
                    countList = list.subList(0, 10)
                    val bean = FormCompleteBean()
                    bean.amount = (otherCount.toString() + "")
                    val s = getString(R.string.form_other)
                    bean.deptName = (s)
                    countList.add(bean)
                }
                if (countList.size > 0) {
                    getInflate().recyclePieLegend.visibility = View.VISIBLE
                } else {
                    getInflate().recyclePieLegend.visibility = View.GONE
                }
                //饼图
                getInflate().pieChart.setDataToChart(countList)
                val legendList = java.util.ArrayList<FormCompleteBean>()
                legendList.addAll(countList)
                if (null != part8Adapter) {
                    //饼图标题
                    part8Adapter!!.setDataNotify(legendList)
                }
            }
            13 -> {
                val objectResults = response as JsonObject
                val list: ArrayList<DictItemBean> = ArrayList()
                if (!PatternUtil.isJsonBlank(objectResults, "objectResults")) {
                    val jsonObject: JsonObject = objectResults["objectResults"].asJsonObject
                    // The zero guard below compares the raw string to "0", so only that exact text
                    // skips the division.
                    val count: String = jsonObject.get("custCount").asString
                    getInflate().tvPart9Count.setVisibility(View.VISIBLE)
                    getInflate().tvPart9Count.setText(getString(R.string.briefing_customers) + " " + count)
                    val bean1 = DictItemBean()
                    bean1.itemName = (getString(R.string.briefing_contact_7_days))
                    bean1.count = (jsonObject.get("sevenCount").asString)
                    // Share of all customers as a decimal, with scale 3 passed to MathUtil.div.
                    // For example, sevenCount 12 of custCount 40 gives 0.3. When the total is "0",
                    // "0" is used so no division by zero occurs.
                    bean1.value = (if (count == "0") "0" else MathUtil.div(bean1.count.toString(), count, 3).toString())
                    val bean2 = DictItemBean()
                    bean2.itemName = (getString(R.string.briefing_contact_15_days))
                    bean2.count = (jsonObject.get("fifteenCount").asString)
                    bean2.value = (if (count == "0") "0" else MathUtil.div(bean2.count.toString(), count, 3).toString())
                    val bean3 = DictItemBean()
                    bean3.itemName = (getString(R.string.briefing_contact_30_days))
                    bean3.count = (jsonObject.get("thirtyCount").asString)
                    bean3.value = (if (count == "0") "0" else MathUtil.div(bean3.count.toString(), count, 3).toString())
                    val bean4 = DictItemBean()
                    bean4.itemName = (getString(R.string.briefing_contact_60_days))
                    bean4.count = (jsonObject.get("sixtyCount").asString)
                    bean4.value = (if (count == "0") "0" else MathUtil.div(bean4.count.toString(), count, 3).toString())
                    val bean5 = DictItemBean()
                    bean5.itemName = (getString(R.string.briefing_contact_90_days))
                    bean5.count = (jsonObject.get("ninetyCount").asString)
                    bean5.value = (if (count == "0") "0" else MathUtil.div(bean5.count.toString(), count, 3).toString())
                    val bean6 = DictItemBean()
                    bean6.itemName = (getString(R.string.briefing_contact_never))
                    bean6.count = (jsonObject.get("inactionCount").asString)
                    bean6.value = (if (count == "0") "0" else MathUtil.div(bean6.count.toString(), count, 3).toString())
                    list.add(bean1)
                    list.add(bean2)
                    list.add(bean3)
                    list.add(bean4)
                    list.add(bean5)
                    list.add(bean6)
                } else {
                    getInflate().tvPart9Count.setVisibility(View.GONE)
                }
                part9Adapter.setDataNotify(list)
            }
            14 -> {
                val objectResults = response as JsonObject
                val list: ArrayList<DictItemBean> = ArrayList()
                if (!PatternUtil.isJsonBlank(objectResults, "objectResults")) {
                    val rankInfoList = objectResults["objectResults"].asJsonArray
                    for (`object` in rankInfoList) {
                        val jsonObject: JsonObject = `object` as JsonObject
                        val bean1 = DictItemBean()
                        bean1.itemName = (jsonObject.get("month").asString)
                        bean1.count = (jsonObject.get("count").asString)
                        list.add(bean1)
                    }
                    // The chart is updated only when results are present. A blank response leaves
                    // the previous trend on screen.
                    getInflate().lineChart.setDataToChart(list, monthlyTrendTab)
                }
            }
            15 -> {
                val list: ArrayList<DepartmentChoiceBean> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<DepartmentChoiceBean>>() {}.type
                )
                // Structure entries are appended to the existing list.
                structureList.addAll(list)
            }
            16 -> {
                val objectResults = response as JsonObject
                val total: Int = objectResults["total"].asInt
                val rankInfoList: JsonArray = objectResults["list"].asJsonArray
                // targetSize takes the server's total, not the size of this page's list. It is set
                // before any detail request, and the detail handlers (17/18) branch on it.
                targetSize = total
                targets.clear()
                // Issues a flag-0 detail request for every target before any flag-1 request.
                // targets is rebuilt to match this response.
                for (`object` in rankInfoList) {
                    val jsonObject: JsonObject = `object`.asJsonObject
                    targets.add(jsonObject)
                    getBriefingSalesTargetDetail(jsonObject, 0)
                }
                for (`object` in rankInfoList) {
                    val jsonObject: JsonObject = `object`.asJsonObject
                    getBriefingSalesTargetDetail(jsonObject, 1)
                }
                if (rankInfoList.size() > 0) {
                    // The target chooser appears only when this response holds more than one
                    // target. Otherwise the first, and only, target is fixed.
                    getInflate().tvPart3Target.setVisibility(if (rankInfoList.size() > 1) View.VISIBLE else View.GONE)
                    getInflate().tvPart5Target.setVisibility(if (rankInfoList.size() > 1) View.VISIBLE else View.GONE)
                    getInflate().tvPart7Target.setVisibility(if (rankInfoList.size() > 1) View.VISIBLE else View.GONE)
                    getInflate().tvPart3Target.setText(rankInfoList[0].asJsonObject.get("name").asString)
                    getInflate().tvPart5Target.setText(rankInfoList[0].asJsonObject.get("name").asString)
                    getInflate().tvPart7Target.setText(rankInfoList[0].asJsonObject.get("name").asString)
                    // The first target is the default selection for parts 3, 5 and 7, and the rank
                    // requests below depend on these ids.
                    part3TargetId = rankInfoList[0].asJsonObject.get("keyId").asString //目标id
                    part5TargetId = rankInfoList[0].asJsonObject.get("keyId").asString //目标id
                    part7TargetId = rankInfoList[0].asJsonObject.get("keyId").asString //目标id
                    // The currency flag is 0 only for "USD" and 1 for anything else. The first
                    // target's currency is used for all three sections.
                    part3Cur = if (rankInfoList[0].asJsonObject.get("currency").asString == "USD") 0 else 1
                    part5Cur = if (rankInfoList[0].asJsonObject.get("currency").asString == "USD") 0 else 1
                    part7Cur = if (rankInfoList[0].asJsonObject.get("currency").asString == "USD") 0 else 1
                    getBriefingDepartmentRank()
                    getBriefingCompanyRank()
                }
                // With more than one target, the per-target lists replace the single progress
                // bars. With one or none, the lists are hidden and the detail link reads as a
                // details entry instead of "see all".
                if (targetSize > 1) {
                    getInflate().includeProgressBar4.llyPart1.setVisibility(View.GONE)
                    getInflate().includeProgressBar5.llyPart1.setVisibility(View.GONE)
                    getInflate().includeProgressBar6.llyPart1.setVisibility(View.GONE)
                    getInflate().rvPart4List.setVisibility(View.VISIBLE)
                    getInflate().includeProgressBar1.llyPart1.setVisibility(View.GONE)
                    getInflate().includeProgressBar2.llyPart1.setVisibility(View.GONE)
                    getInflate().includeProgressBar3.llyPart1.setVisibility(View.GONE)
                    getInflate().rvPart2List.setVisibility(View.VISIBLE)
                    if(targetSize>3){//超过3个目标，则有查看更多；
                        getInflate().llyPart4Detail.setVisibility(View.VISIBLE)
                        getInflate().llyPart2Detail.setVisibility(View.VISIBLE)
                        getInflate().tvPart4More.setText(getString(R.string.find_see_all))
                        getInflate().tvPart2More.setText(getString(R.string.find_see_all))
                    }else{
                        getInflate().llyPart4Detail.setVisibility(View.GONE)
                        getInflate().llyPart2Detail.setVisibility(View.GONE)
                    }
                } else {
                    getInflate().rvPart4List.setVisibility(View.GONE)
                    getInflate().rvPart2List.setVisibility(View.GONE)
                    getInflate().llyPart4Detail.setVisibility(View.VISIBLE)
                    getInflate().llyPart2Detail.setVisibility(View.VISIBLE)
                    getInflate().tvPart4More.setText(getString(R.string.mail_theme_details))
                    getInflate().tvPart2More.setText(getString(R.string.mail_theme_details))
                }
            }
            17 -> {
                val bean: BriefingProgressBean = GsonUtils.GsonToObject(response.toString(), BriefingProgressBean::class.java)
                // Every detail response is appended, and part4Cur is overwritten each time, so the
                // currency of the last response to arrive wins.
                part4TargetDetails.add(bean)
                part4Cur = if (bean.salesTargetConfig.currency == "USD") 0 else 1
                if (targetSize > 1) {
                    val bean1 = BriefingRankBean()
                    bean1.rank = bean.salesTargetConfig.keyId
                    bean1.nickName = bean.salesTargetConfig.name
                    bean1.currency = bean.salesTargetConfig.currency
                    when (part4TimeState) {
                        //季度目标完工分:同时把3个月的完工分相加和当季度目标相比得到完成率
                        0 -> {
                            bean1.completionValue = bean.annualPerformanceProgress.completionValue
                            bean1.targetValue = bean.annualPerformanceProgress.targetValue
                        }
                        1 -> {
                            var quarter = part4TimeContent
                            // Quarter index 0..3 maps to the first month of that quarter: 0→0,
                            // 1→3, 2→6, and 3 takes the else branch giving 3+6=9. The result is
                            // the same as quarter*3 for every value from 0 to 3.
                            quarter = if (quarter <= 2) (quarter * 3) else (quarter + 6)
                            // subList needs at least quarter+3 monthly entries. For quarter 3 that
                            // means 12 months (indices 9..11); a shorter list throws
                            // IndexOutOfBoundsException.
                            val currentQuarter = bean.monthlyPerformanceProgressList.subList(quarter, quarter + 3)
                            var completionValue = 0.0
                            for (progress in currentQuarter) {
                                completionValue += progress.completionValue
                            }
                            bean1.completionValue = completionValue
                            bean1.targetValue = when (part4TimeContent) {
                                0 -> bean.annualQuarterProgressVO.firstQuarter
                                1 -> bean.annualQuarterProgressVO.secondQuarter
                                2 -> bean.annualQuarterProgressVO.thirdQuarter
                                else -> bean.annualQuarterProgressVO.fourthQuarter
                            }
                        }
                        else -> {
                            // In month mode, part4TimeContent is used directly as a month index
                            // 0..11 into the monthly list.
                            val completionValue = bean.monthlyPerformanceProgressList[part4TimeContent].completionValue
                            val targetValue = bean.monthlyPerformanceProgressList[part4TimeContent].targetValue
                            bean1.completionValue = completionValue
                            bean1.targetValue = targetValue
                        }
                    }
                    part4ProgressList.add(bean1)
                    val rankLists = ArrayList<BriefingRankBean>()
                    // Shows the first three targets in the order their detail responses arrived,
                    // not sorted by progress.
                    if (part4ProgressList.size > 3) {
                        rankLists.addAll(part4ProgressList.subList(0, 3))
                    } else {
                        rankLists.addAll(part4ProgressList)
                    }
                    rankPart4Adapter.setDataNotify(rankLists, 0, isLanguageEn)
                } else {
                    // With a single target, its details feed the company progress views (flag 1),
                    // the same as response code 8.
                    companyMonths = bean.monthlyPerformanceProgressList
                    companyQuarters = bean.annualQuarterProgressVO
                    getMineMonthProgress(selectMonth, 1, companyMonths)
                    getMineQuarterProgress(selectQuarter, 1, companyMonths, companyQuarters)
                    getMineYearProgress(bean, 1)
                }
            }
            // Mirrors code 17 for part2. With a single target, the details feed the
            // months/quarters views with flag 0, the same as code 3.
            18 -> {
                val bean: BriefingProgressBean = GsonUtils.GsonToObject(response.toString(), BriefingProgressBean::class.java)
                part2TargetDetails.add(bean)
                part2Cur = if (bean.salesTargetConfig.currency == "USD") 0 else 1
                if (targetSize > 1) {
                    val bean1 = BriefingRankBean()
                    bean1.rank = bean.salesTargetConfig.keyId
                    bean1.nickName = bean.salesTargetConfig.name
                    bean1.currency = bean.salesTargetConfig.currency
                    when (part2TimeState) {
                        //季度目标完工分:同时把3个月的完工分相加和当季度目标相比得到完成率
                        0 -> {
                            bean1.completionValue = bean.annualPerformanceProgress.completionValue
                            bean1.targetValue = bean.annualPerformanceProgress.targetValue
                        }
                        1 -> {
                            var quarter = part2TimeContent
                            // Same quarter-to-month mapping as the part4 branch. part2TimeContent
                            // 0..3 becomes start month 0, 3, 6 or 9.
                            quarter = if (quarter <= 2) (quarter * 3) else (quarter + 6)
                            val currentQuarter = bean.monthlyPerformanceProgressList.subList(quarter, quarter + 3)
                            var completionValue = 0.0
                            for (progress in currentQuarter) {
                                completionValue += progress.completionValue
                            }
                            bean1.completionValue = completionValue
                            bean1.targetValue = when (part2TimeContent) {
                                0 -> bean.annualQuarterProgressVO.firstQuarter
                                1 -> bean.annualQuarterProgressVO.secondQuarter
                                2 -> bean.annualQuarterProgressVO.thirdQuarter
                                else -> bean.annualQuarterProgressVO.fourthQuarter
                            }
                        }
                        else -> {
                            val completionValue = bean.monthlyPerformanceProgressList[part2TimeContent].completionValue
                            val targetValue = bean.monthlyPerformanceProgressList[part2TimeContent].targetValue
                            bean1.completionValue = completionValue
                            bean1.targetValue = targetValue
                        }
                    }
                    part2ProgressList.add(bean1)
                    val rankLists = ArrayList<BriefingRankBean>()
                    if (part2ProgressList.size > 3) {
                        rankLists.addAll(part2ProgressList.subList(0, 3))
                    } else {
                        rankLists.addAll(part2ProgressList)
                    }
                    rankPart2Adapter.setDataNotify(rankLists, 0, isLanguageEn)
                } else {
                    months = bean.monthlyPerformanceProgressList
                    quarters = bean.annualQuarterProgressVO
                    getMineMonthProgress(selectMonth, 0, months)
                    getMineQuarterProgress(selectQuarter, 0, months, quarters)
                    getMineYearProgress(bean, 0)
                }
            }
            19 -> {
                val rankList = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<BriefingRankBean>>() {}.type) as ArrayList<BriefingRankBean>
                if (rankList.size == 0) {
                    getInflate().tvPart7None.visibility = View.VISIBLE
                } else {
                    getInflate().tvPart7None.visibility = View.GONE
                }
                // list aliases rankList, so the sort below also reorders what goes into
                // part7RankMoreList and the top-five slice.
                val list: ArrayList<BriefingRankBean> = rankList
                if (list.size > 1) {
                    list.sortByDescending { it1 -> it1.salesAmount }
                }
                list.sortWith { it1, it2 -> -java.lang.Double.compare(it1.salesAmount, it2.salesAmount) }
                part7RankMoreList.clear()
                part7RankMoreList.addAll(rankList)
                val rankLists = ArrayList<BriefingRankBean>()
                if (rankList.size > 5) {
                    rankLists.addAll(rankList.subList(0, 5))
                    getInflate().llyPart7More.visibility =
                        View.VISIBLE
                } else {
                    rankLists.addAll(rankList)
                    getInflate().llyPart7More.visibility =
                        View.GONE
                }
                //部门排名，公司排名
                rankPart7Adapter.setDataNotify(rankLists, if (top10FieldId == 5) 0 else 1, isLanguageEn, part7Cur)
            }
            20 -> {
                val bean: BriefingCustomerObjectiveBean = GsonUtils.GsonToObject(response.toString(), BriefingCustomerObjectiveBean::class.java)
                // A null list from the server is treated as empty, so the adapter still receives
                // an empty or short list.
                val list: ArrayList<BriefingProgressBean> = bean.companyTargetDetailVOList ?: ArrayList()
                // Details accumulate across pages (lastId is kept for the next request), but
                // part11Objectives is rebuilt from this page's list only.
                part11TargetDetails.addAll(list)
                part11LastId = bean.lastId
                part11Objectives.clear()
                for (bean11 in list) {
                    val bean1 = BriefingRankBean()
                    bean1.rank = bean11.salesTargetConfig.keyId
                    bean1.nickName = bean11.salesTargetConfig.name
                    bean1.currency = bean11.salesTargetConfig.currency
                    when (part11TimeState) {
                        //季度目标完工分:同时把3个月的完工分相加和当季度目标相比得到完成率
                        0 -> {
                            bean1.completionValue = bean11.annualPerformanceProgress.completionValue
                            bean1.targetValue = bean11.annualPerformanceProgress.targetValue
                        }
                        1 -> {
                            var quarter = part11TimeContent
                            // Same quarter-to-month mapping as the part2/part4 branches. For
                            // example, part11TimeContent 2 sums months 6, 7 and 8 and compares the
                            // sum with thirdQuarter.
                            quarter = if (quarter <= 2) (quarter * 3) else (quarter + 6)
                            val currentQuarter = bean11.monthlyPerformanceProgressList.subList(quarter, quarter + 3)
                            var completionValue = 0.0
                            for (progress in currentQuarter) {
                                completionValue += progress.completionValue
                            }
                            bean1.completionValue = completionValue
                            bean1.targetValue = when (part11TimeContent) {
                                0 -> bean11.annualQuarterProgressVO.firstQuarter
                                1 -> bean11.annualQuarterProgressVO.secondQuarter
                                2 -> bean11.annualQuarterProgressVO.thirdQuarter
                                else -> bean11.annualQuarterProgressVO.fourthQuarter
                            }
                        }
                        else -> {
                            val completionValue = bean11.monthlyPerformanceProgressList[part11TimeContent].completionValue
                            val targetValue = bean11.monthlyPerformanceProgressList[part11TimeContent].targetValue
                            bean1.completionValue = completionValue
                            bean1.targetValue = targetValue
                        }
                    }
                    part11Objectives.add(bean1)
                }
                val rankLists = ArrayList<BriefingRankBean>()
                if (part11Objectives.size > 3) {
                    rankLists.addAll(part11Objectives.subList(0, 3))
                } else {
                    rankLists.addAll(part11Objectives)
                }
                rankPart11Adapter.setDataNotify(rankLists, 0, isLanguageEn)
            }
            21 -> {
                val bean: BriefingComponentsBean = GsonUtils.GsonToObject(response.toString(), BriefingComponentsBean::class.java)
                val list: java.util.ArrayList<BriefingComponentsBean.Components> = bean.list
                for (i in list.indices) {
                    // Every component with this code shows the section and triggers a request.
                    // Duplicates would request the customer objective again.
                    if (list[i].componentCode == "SalesTargetCustomer") {
                        getInflate().llyPart11.setVisibility(View.VISIBLE)
                        getBriefingCustomerObjective()  //客户目标
                    }
                }
            }
        }
    }

}
