package com.fm.mxemail.views.workbench.fragment

import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.Constant
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.model.bean.BriefingModuleBean
import com.fm.mxemail.model.bean.BriefingProgressBean
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.views.workbench.adapter.BriefingRankListAdapter
import com.google.gson.JsonObject
import java.util.Calendar
import kotlin.math.ceil

// This file shows part of the BriefingFragment class. This part handles the selection made in the
// more-list dialog: it stores the chosen item in the matching briefing section, updates its labels
// and reloads that section's data. The members below are declared in the other parts:
//   private fun getInflate(): FragmentBriefingBinding
//   private fun compareByProgress(bean: BriefingRankBean, bean1: BriefingRankBean): Int
//   private fun compareByPerformance(bean: BriefingRankBean, bean1: BriefingRankBean): Int
//   private fun getBriefingPartData(part1Interval: String)
//   private fun getBriefingMineProgress()
//   private fun getBriefingDepartmentRank()
//   private fun getBriefingRemainRank(fieldId: Int)
//   private fun getBriefingCompanyProgress()
//   private fun getBriefingCompanyRank()
//   private fun getMonthTop10Rank()
//   private fun getBriefingCustomDistribution()
//   private fun getBriefingMonthlyTrend()
//   private fun getMineMonthProgress(month: Int, type: Int, months: ArrayList<BriefingProgressBean.MonthProgressList>)
//   private fun getMineQuarterProgress(quarter: Int, type: Int, months: ArrayList<BriefingProgressBean.MonthProgressList>, quarterVO: BriefingProgressBean.QuarterProgress)
class BriefingFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {

    private var moreListDialog: MoreListFillDialog? = null

    //年月季度
    private var year = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar.MONTH is zero-based, so adding one gives 1..12. monthStr lookups subtract one
     * again.
     */
    private var month = Calendar.getInstance()[Calendar.MONTH] + 1
    /**
     * Rounding month / 3 up gives the quarter 1..4. For example, month 5 gives 1.67, rounded up to
     * 2, and month 12 gives 4.
     */
    private var quarter = ceil((month/3f).toDouble()).toInt()
    private val yearList = arrayListOf<String>()

    //模拟月份
    private val monthStr = arrayListOf("01","02","03","04","05","06","07","08","09","10","11","12")
    private lateinit var monthList : ArrayList<String>

    private lateinit var departments : ArrayList<BriefingModuleBean.DeptsList>

    /**
     * Chooses the branch in setOnClickItem. It must be set before the dialog is shown.
     */
    private var doClickType = 0
    private lateinit var currencyList : ArrayList<String>
    private lateinit var departList : ArrayList<String>
    private lateinit var months : ArrayList<BriefingProgressBean.MonthProgressList>
    private lateinit var companyMonths : ArrayList<BriefingProgressBean.MonthProgressList>
    private var selectMonth = Calendar.getInstance()[Calendar.MONTH] + 1
    private var selectQuarter = ceil((selectMonth/3f).toDouble()).toInt()
    private lateinit var quarters : BriefingProgressBean.QuarterProgress
    private lateinit var companyQuarters : BriefingProgressBean.QuarterProgress

    private var isLanguageEn = false

    //第一板块事件
    private lateinit var part1Times : ArrayList<BriefingModuleBean.StatIntervalList>
    private lateinit var part1SelectInterval : String
    private var part2Cur = 0 //货币
    //第二板块事件
    private var part2AllDeparts = ArrayList<BriefingRankBean>()
    private lateinit var part2Depart : String
    private lateinit var part2DepartName : String //部门
    private var part2TargetDetails = ArrayList<BriefingProgressBean>() //指标
    //第三板块事件
    private lateinit var part3TargetId : String
    private lateinit var part3TimeList: ArrayList<String>
    private lateinit var part3TimeSelect : String
    private lateinit var part3Depart : String
    private var part3Cur = 0 //货币
    private lateinit var part3TimeList2: ArrayList<String>
    private lateinit var part3Times2 : ArrayList<BriefingModuleBean.StatIntervalList>
    private lateinit var part3TimeSelect2 : String
    private var tabRankIndex = 0
    private lateinit var part3TimeCode : String
    private lateinit var tabRankTitle : ArrayList<String>
    //第四板块事件
    private lateinit var part4DepartList : ArrayList<String>
    private lateinit var part4Sort : String //2默认排序
    private lateinit var part4Depart : String //dkey ""
    private var part4Year = 0
    private var part4Cur = 0 //货币
    private var tabIndex = 0
    //第五板块事件
    private lateinit var part5TargetId : String
    private var targets = ArrayList<JsonObject>()
    private var part5Cur = 0
    private lateinit var part5TimeList: ArrayList<String>
    private var part5TimeType = 0 //0月 1季 2年
    private var part5ListSort = 0 //列表排序方式
    private var part5Sort = 0 //列表排序方式 0进展 1绩效
    private lateinit var rankPart5Adapter: BriefingRankListAdapter
    private val part5Quarters = arrayListOf<String>()
    private val part5SortList = arrayListOf<String>()
    private lateinit var part5MonthList : ArrayList<String>
    private lateinit var rankMoreList: ArrayList<BriefingRankBean>
    private lateinit var part7TargetId : String
    private lateinit var tabPart7Title: ArrayList<String>
    private lateinit var part7TimeCode: String
    private lateinit var part7TimeCode2: String
    private lateinit var part7TimeList: ArrayList<String>
    private lateinit var part7MonthList: String
    private var part7Cur = 0
    private var part7ListSort = 0
    private var top10FieldId = 0
    //第八板块事件
    private lateinit var customDistInterval: String
    private lateinit var customDistTimeList: java.util.ArrayList<BriefingModuleBean.StatIntervalList>
    //第十板块事件
    private lateinit var monthlyTrendInterval: String
    private lateinit var monthlyTrendTimeList: java.util.ArrayList<BriefingModuleBean.StatIntervalList>

    companion object {
        // position indexes whichever list filled moreListDialog for this doClickType. Showing the
        // dialog with a different list gives the wrong item or an IndexOutOfBoundsException. The
        // dialog is dismissed before any branch runs.
        private fun setOnClickItem(briefingFragment: BriefingFragment, position: Int) {
            briefingFragment.moreListDialog?.dismiss()
            // No branch handles 6 or values outside 0..29; for those, the click only dismisses the
            // dialog.
            when (briefingFragment.doClickType) {
                0 -> { //选择时间
                    briefingFragment.getInflate().tvPart1Time.text = briefingFragment.part1Times[position].intervalName
                    briefingFragment.part1SelectInterval = briefingFragment.part1Times[position].intervalCode
                    briefingFragment.getBriefingPartData(briefingFragment.part1Times[position].intervalCode)
                }
                1 -> { //选择部门
                    // Both branches make the same updates, so the outcome does not depend on
                    // tabIndex.
                    when (briefingFragment.tabIndex) {
                        0 -> { //第二板块
                            briefingFragment.getInflate().tvPart2Depart.text =
                                briefingFragment.departList[position]
                            briefingFragment.part2DepartName = briefingFragment.departList[position]
                            briefingFragment.part2Depart = briefingFragment.departments[position].dkey
                        }
                        else -> {
                            briefingFragment.getInflate().tvPart2Depart.text =
                                briefingFragment.departList[position]
                            briefingFragment.part2DepartName = briefingFragment.departList[position]
                            briefingFragment.part2Depart = briefingFragment.departments[position].dkey
                        }
                    }
                    // Emptied before the reload, so no indicator rows from the previous department
                    // remain while the new request runs.
                    briefingFragment.part2TargetDetails.clear()
                    briefingFragment.getBriefingMineProgress()
                }
                2 -> { //选择年
                    briefingFragment.getInflate().tvPart2Time.text = briefingFragment.yearList[position]
                    // toInt throws NumberFormatException, so yearList entries must be plain
                    // digits.
                    briefingFragment.year = briefingFragment.yearList[position].toInt()
                    briefingFragment.getBriefingMineProgress()
                }
                3 -> { //货币
                    briefingFragment.getInflate().tvPart2Currency.text =
                        briefingFragment.currencyList[position] //展示货币
                    briefingFragment.part2Cur = position
                    briefingFragment.getBriefingMineProgress()
                    // The currency is saved by its display string, not by index, under a key per
                    // section.
                    SpUtil.putString("BriefingPart2Currency", briefingFragment.currencyList[position])
                }
                4 -> {
                    // A zero-based position becomes a month number 1..12. selectMonth and
                    // selectQuarter are shared by cases 4/5 and 16/17; the type argument is 0 for
                    // the personal lists and 1 for the company lists.
                    briefingFragment.selectMonth = position + 1
                    briefingFragment.getMineMonthProgress(briefingFragment.selectMonth,0,briefingFragment.months)
                }
                5 -> {
                    briefingFragment.selectQuarter = position + 1
                    briefingFragment.getMineQuarterProgress(briefingFragment.selectQuarter, 0, briefingFragment.months, briefingFragment.quarters)
                }
                7 -> { //时间
                    when(briefingFragment.tabRankIndex) {
                        0 -> {
                            briefingFragment.getInflate().tvPart3Time.text = briefingFragment.part3TimeList[position]
                            briefingFragment.part3TimeSelect = briefingFragment.part3TimeList[position]
                            //季度 时间列表
                            briefingFragment.monthList.clear()
                            when(position) {
                                0 -> { }
                                1 -> {
                                    for (month in 0 until briefingFragment.monthStr.size) {
                                        // Integer division turns a zero-based month index into its
                                        // quarter: (index + 3) / 3. For example, index 3 (April)
                                        // gives 6 / 3 = 2, so quarter 2 collects "04", "05" and
                                        // "06".
                                        if ((month + 1 + 2) / 3 == briefingFragment.quarter) { //同一季度
                                            briefingFragment.monthList.add(briefingFragment.monthStr[month])
                                        }
                                    }
                                }
                                2 -> { //本月
                                    // month is 1-based while monthStr is zero-based.
                                    briefingFragment.monthList.add(briefingFragment.monthStr[briefingFragment.month - 1])
                                }
                            }
                            briefingFragment.getBriefingDepartmentRank()  //第三板块请求
                        }
                        else -> { //第三板块
                            briefingFragment.getInflate().tvPart3Time.text = briefingFragment.part3TimeList2[position]
                            briefingFragment.part3TimeSelect2 = briefingFragment.part3TimeList2[position]
                            // part3TimeList2 and part3Times2 must have the same order, because one
                            // position picks the label from the first and the code from the
                            // second. Case 23 relies on the same pairing.
                            briefingFragment.part3TimeCode = briefingFragment.part3Times2[position].intervalCode //code赋值
                            briefingFragment.getBriefingRemainRank(briefingFragment.tabRankIndex) //数字走势接口
                        }
                    }
                }
                8 -> { //部门
                    briefingFragment.getInflate().tvPart3Depart.text = briefingFragment.departList[position]
                    briefingFragment.part3Depart = briefingFragment.departments[position].dkey
                    // 0 is the department ranking; any other value is already a mapped field id,
                    // see case 20.
                    when(briefingFragment.tabRankIndex) {
                        0 -> {
                            briefingFragment.getBriefingDepartmentRank()
                        }
                        else -> { //数字走势接口
                            briefingFragment.getBriefingRemainRank(briefingFragment.tabRankIndex)
                        }
                    }
                }
                9 -> { //货币
                    briefingFragment.getInflate().tvPart3Currency.text = briefingFragment.currencyList[position] //展示货币
                    briefingFragment.part3Cur = position
                    briefingFragment.getBriefingDepartmentRank()
                    SpUtil.putString("BriefingPart3Currency", briefingFragment.currencyList[position])
                }
                10 -> { //部门
                    briefingFragment.getInflate().tvPart4Depart.text =
                        briefingFragment.part4DepartList[position]
                    when(position) {
                        0 -> {
                            briefingFragment.part4Depart = ""
                            briefingFragment.part4Sort = "2"
                        }
                        else -> {
                            // part4DepartList has one leading entry more than part2AllDeparts, so
                            // other positions shift down by one. Position 0 uses an empty
                            // department key with sort "2", and a specific department uses sort
                            // "1".
                            briefingFragment.part4Depart = briefingFragment.part2AllDeparts[position - 1].dkey
                            briefingFragment.part4Sort = "1"
                        }
                    }
                    briefingFragment.getBriefingCompanyProgress()
                }
                11 -> { //选择年
                    briefingFragment.getInflate().tvPart4Time.text = briefingFragment.yearList[position]
                    briefingFragment.part4Year = briefingFragment.yearList[position].toInt()
                    briefingFragment.getBriefingCompanyProgress()
                }
                12 -> { //货币
                    briefingFragment.getInflate().tvPart4Currency.text =
                        briefingFragment.currencyList[position] //展示货币
                    briefingFragment.part4Cur = position
                    briefingFragment.getBriefingCompanyProgress()
                    SpUtil.putString("BriefingPart4Currency", briefingFragment.currencyList[position])
                }
                13 -> { //时间
                    briefingFragment.getInflate().tvPart5Time.text  = briefingFragment.part5TimeList[position]
                    briefingFragment.part5TimeType = position
                    // Cleared so months from the previous selection do not remain.
                    briefingFragment.part5MonthList.clear()
                    when(position) {
                        0 -> {
                            // Position 0 has no month sub-picker, and part5MonthList stays empty.
                            briefingFragment.getInflate().tvPart5Month.visibility = View.GONE
                        }
                        1 -> {
                            briefingFragment.getInflate().tvPart5Month.visibility = View.VISIBLE
                            briefingFragment.getInflate().tvPart5Month.text = briefingFragment.getString(R.string.briefing_first_q)
                            for (month in 0 until briefingFragment.monthStr.size) {
                                // position is 1 in this branch, so this collects "01", "02" and
                                // "03", matching the first-quarter label.
                                if ((month + 1 + 2) / 3 == position) {
                                    briefingFragment.part5MonthList.add(briefingFragment.monthStr[month])
                                }
                            }
                        }
                        else -> {
                            briefingFragment.getInflate().tvPart5Month.visibility = View.VISIBLE
                            briefingFragment.getInflate().tvPart5Month.text = briefingFragment.getString(R.string.briefing_january)
                            // For the remaining option, the sub-picker starts at January.
                            briefingFragment.part5MonthList.add("01")
                        }
                    }
                    briefingFragment.getBriefingCompanyRank()
                }
                14 -> { //月
                    briefingFragment.part5MonthList.clear()
                    // part5TimeType is the position stored in case 13. For 1, the sub-options are
                    // quarters; for 2, they are single months. Any other value leaves the month
                    // list empty.
                    when(briefingFragment.part5TimeType) {
                        1 -> {
                            briefingFragment.getInflate().tvPart5Month.text = briefingFragment.part5Quarters[position]
                            for (month in 0 until briefingFragment.monthStr.size) {
                                // The chosen quarter is position + 1, so position 0 gives "01",
                                // "02" and "03".
                                if ((month + 1 + 2) / 3 == position + 1) {
                                    briefingFragment.part5MonthList.add(briefingFragment.monthStr[month])
                                }
                            }
                        }
                        2 -> {
                            briefingFragment.getInflate().tvPart5Month.text = if(briefingFragment.isLanguageEn) {
                                Constant.MONTHS_EN[position]
                            } else {
                                "${position + 1}月"
                            }
                            // position must be 0..11, with 0 meaning January, for both monthStr
                            // and MONTHS_EN.
                            briefingFragment.part5MonthList.add(briefingFragment.monthStr[position])
                        }
                    }
                    briefingFragment.getBriefingCompanyRank()
                }
                15 -> { //货币
                    briefingFragment.getInflate().tvPart5Currency.text = briefingFragment.currencyList[position] //展示货币
                    briefingFragment.part5Cur = position
                    briefingFragment.getBriefingCompanyRank()
                    SpUtil.putString("BriefingPart5Currency", briefingFragment.currencyList[position])
                }
                16 -> {
                    briefingFragment.selectMonth = position + 1
                    briefingFragment.getMineMonthProgress(briefingFragment.selectMonth,1,briefingFragment.companyMonths)
                }
                17 -> {
                    briefingFragment.selectQuarter = position + 1
                    briefingFragment.getMineQuarterProgress(briefingFragment.selectQuarter, 1, briefingFragment.companyMonths, briefingFragment.companyQuarters)
                }
                18 -> {
                    briefingFragment.customDistInterval = briefingFragment.customDistTimeList[position].intervalCode
                    // The English interval name is shown when isLanguageEn is set. The code is
                    // stored regardless of language.
                    briefingFragment.getInflate().tvPart8Time.text = if (briefingFragment.isLanguageEn) briefingFragment.customDistTimeList[position].intervalEnName else briefingFragment.customDistTimeList[position].intervalName
                    briefingFragment.getBriefingCustomDistribution()
                }
                19 -> {
                    briefingFragment.monthlyTrendInterval = briefingFragment.monthlyTrendTimeList[position].intervalCode
                    briefingFragment.getInflate().tvPart10Time.text = if (briefingFragment.isLanguageEn) briefingFragment.monthlyTrendTimeList[position].intervalEnName else briefingFragment.monthlyTrendTimeList[position].intervalName
                    briefingFragment.getBriefingMonthlyTrend()
                }
                20 -> {
                    briefingFragment.tabRankIndex = position
                    // Position 0 shows the target picker and the overall-progress header. The
                    // other positions show number and trend columns instead, and both kinds hide
                    // the currency picker.
                    if (position == 0) {
                        briefingFragment.getInflate().tvHeader1.visibility = View.VISIBLE
                        briefingFragment.getInflate().tvPart3Currency.visibility = View.GONE
                        briefingFragment.getInflate().tvHeader2.visibility = View.GONE
                        briefingFragment.getInflate().tvHeader3.visibility = View.GONE

                        briefingFragment.getInflate().tvPart3Target.visibility = View.VISIBLE

                        briefingFragment.getInflate().tvPart3Tab.text = briefingFragment.tabRankTitle[position]
                        // The two tab kinds keep separate time selections: part3TimeSelect for
                        // position 0 and part3TimeSelect2 for the others.
                        briefingFragment.getInflate().tvPart3Time.text = briefingFragment.part3TimeSelect
                        briefingFragment.getInflate().tvHeaderTitle.text = briefingFragment.getString(R.string.briefing_overall_progress)
                        briefingFragment.getInflate().tvHeader2.text = briefingFragment.getString(R.string.briefing_target_value)
                        briefingFragment.getInflate().tvHeader3.text = briefingFragment.getString(R.string.briefing_completion_value)
                        briefingFragment.getBriefingDepartmentRank()
                    } else {
                        briefingFragment.getInflate().tvHeader1.visibility = View.GONE
                        briefingFragment.getInflate().tvPart3Currency.visibility = View.GONE
                        briefingFragment.getInflate().tvHeader2.visibility = View.VISIBLE
                        briefingFragment.getInflate().tvHeader3.visibility = View.VISIBLE

                        briefingFragment.getInflate().tvPart3Target.visibility = View.GONE

                        // The title lookups in this branch use position, not tabRankIndex, because
                        // tabRankIndex is remapped to a field id further down.
                        briefingFragment.getInflate().tvPart3Tab.text = briefingFragment.tabRankTitle[position]
                        briefingFragment.getInflate().tvPart3Time.text = briefingFragment.part3TimeSelect2
                        briefingFragment.getInflate().tvHeaderTitle.text = briefingFragment.tabRankTitle[position] + briefingFragment.getString(R.string.briefing_total)
                        briefingFragment.getInflate().tvHeader2.text = briefingFragment.getString(R.string.briefing_number)
                        briefingFragment.getInflate().tvHeader3.text = briefingFragment.getString(R.string.briefing_trend)
                        // 选项下标映射为接口字段id
                        briefingFragment.tabRankIndex = when {
                            position < 5 -> position
                            position in 5..7 -> position + 1
                            else -> position + 2
                        }
                        briefingFragment.getBriefingRemainRank(briefingFragment.tabRankIndex) //数字走势接口
                    }
                }
                21 -> { //sort  进展
                    briefingFragment.part5ListSort = position
                    // Stored as an int under this key, unlike the currency choices, which are
                    // stored as strings.
                    SpUtil.putInt("BriefingPart5Sort", position)
                    when (position) {
                        0 -> {
                            briefingFragment.getInflate().tvPart5Sort.text = briefingFragment.getString(R.string.briefing_by_progress)
                            // The sort is done in place, so rankMoreList keeps the new order after
                            // this call.
                            briefingFragment.rankMoreList.sortWith { bean, bean1 -> briefingFragment.compareByProgress(bean, bean1) }
                        }
                        1 -> {
                            briefingFragment.getInflate().tvPart5Sort.text = briefingFragment.getString(R.string.briefing_by_performance)
                            briefingFragment.rankMoreList.sortWith { bean, bean1 -> briefingFragment.compareByPerformance(bean, bean1) }
                        }
                    }
                    val rankList = ArrayList<BriefingRankBean>()
                    // Only the first five sorted entries are passed to the adapter. A shorter list
                    // is passed whole.
                    if (briefingFragment.rankMoreList.size > 5) {
                        rankList.addAll(briefingFragment.rankMoreList.subList(0, 5))
                    } else {
                        rankList.addAll(briefingFragment.rankMoreList)
                    }
                    briefingFragment.rankPart5Adapter.setDataNotify(rankList, 0, if (briefingFragment.part5Sort == 1) 1 else 0,
                        briefingFragment.isLanguageEn, briefingFragment.part5Cur)
                }
                22 -> { //list
                    // The option index becomes a field id. Position 0 gives 5, 1..4 stay the same,
                    // 5..7 add one and 8 or more add two. For example, 6 gives 7 and 9 gives 11.
                    // Unlike case 20, position 0 does not stay 0.
                    briefingFragment.top10FieldId = when (position) {
                        0 -> 5
                        in 1..4 -> position
                        in 5..7 -> position + 1
                        else -> position + 2
                    }
                    briefingFragment.getInflate().tvPart7Tab.text = briefingFragment.tabPart7Title[position]
                    // Position 0 shows sort, target and ranking-period pickers. Other positions
                    // show only the time picker taken from the part 3 interval list.
                    if (position==0) {
                        briefingFragment.getInflate().tvPart7Sort.visibility = View.VISIBLE
                        briefingFragment.getInflate().tvPart7Currency.visibility = View.GONE
                        briefingFragment.getInflate().tvPart7Target.visibility = View.VISIBLE
                        briefingFragment.getInflate().tvPart7RankTime.visibility = View.VISIBLE

                        briefingFragment.getInflate().tvPart7Time.visibility = View.GONE
                    } else {
                        briefingFragment.getInflate().tvPart7Sort.visibility = View.GONE
                        briefingFragment.getInflate().tvPart7Currency.visibility = View.GONE
                        briefingFragment.getInflate().tvPart7Target.visibility = View.GONE
                        briefingFragment.getInflate().tvPart7RankTime.visibility = View.GONE
                        briefingFragment.getInflate().tvPart7Time.visibility = View.VISIBLE

                    }
                    briefingFragment.getMonthTop10Rank()
                }
                23 -> { //time
                    briefingFragment.getInflate().tvPart7Time.text = briefingFragment.part3TimeList2[position]
                    briefingFragment.part7TimeCode = briefingFragment.part3Times2[position].intervalCode
                    briefingFragment.getMonthTop10Rank()
                }
                24 -> { //季度月
                    briefingFragment.getInflate().tvPart7RankTime.text = briefingFragment.part7TimeList[position]
                    var str = StringBuilder()
                    // Each position pairs a month value with a time code stored in part7TimeCode2.
                    // Position 0 is the current month, 1 the current quarter's months and 2 the
                    // whole year.
                    when (position) {
                        0 -> {
                            briefingFragment.part7MonthList = briefingFragment.monthStr[briefingFragment.month-1]
                            briefingFragment.part7TimeCode2 = "3"
                        }
                        1 -> {
                            for (month in 0 until briefingFragment.monthStr.size) {
                                if ((month + 1 + 2) / 3 == briefingFragment.quarter) {
                                    str.append(briefingFragment.monthStr[month]).append(",")
                                }
                            }
                            // Every appended month is followed by a comma, so the last character
                            // is dropped. Quarter 2 gives "04,05,06". quarter is always 1..4, so
                            // three months always match and str is never empty here.
                            briefingFragment.part7MonthList = str.substring(0, str.length - 1)
                            briefingFragment.part7TimeCode2 = "11"
                        }
                        2 -> {
                            // year is also changed by the year picker in case 2, so this section
                            // follows the year chosen there rather than the current year.
                            briefingFragment.part7MonthList = briefingFragment.year.toString()
                            briefingFragment.part7TimeCode2 = "4"
                        }
                    }
                    briefingFragment.getMonthTop10Rank()
                }
                25 -> { //货币
                    briefingFragment.getInflate().tvPart7Currency.text = briefingFragment.currencyList[position]
                    briefingFragment.part7Cur = position
                    SpUtil.putString("BriefingPart7Currency", briefingFragment.currencyList[position])
                    briefingFragment.getMonthTop10Rank()
                }
                26 -> { //sort
                    briefingFragment.getInflate().tvPart7Sort.text  = briefingFragment.part5SortList[position]
                    // The flag is inverted relative to the option: position 0 stores 1 and any
                    // other position stores 0.
                    briefingFragment.part7ListSort = if (position==0) 1 else 0
                    briefingFragment.getMonthTop10Rank()
                }
                27 -> { //第三部分
                    // Gson returns null for an absent member and throws on asString of a JSON
                    // null. Each target object therefore needs non-null keyId, name and currency
                    // fields.
                    briefingFragment.part3TargetId = briefingFragment.targets[position].asJsonObject.get("keyId").asString
                    briefingFragment.getInflate().tvPart3Target.text = briefingFragment.targets[position].asJsonObject.get("name").asString
                    // A target whose currency is "USD" selects index 0 and any other value selects
                    // 1. This overrides part3Cur set in case 9 without updating tvPart3Currency or
                    // the saved preference.
                    briefingFragment.part3Cur = if(briefingFragment.targets[position].asJsonObject.get("currency").asString == "USD") 0 else 1
                    briefingFragment.getBriefingDepartmentRank()
                }
                28 -> { //第五部分
                    briefingFragment.part5TargetId = briefingFragment.targets[position].asJsonObject.get("keyId").asString
                    briefingFragment.getInflate().tvPart5Target.text = briefingFragment.targets[position].asJsonObject.get("name").asString
                    briefingFragment.part5Cur = if(briefingFragment.targets[position].asJsonObject.get("currency").asString == "USD") 0 else 1
                    briefingFragment.getBriefingCompanyRank()
                }
                29 -> { //第7部分
                    briefingFragment.part7TargetId = briefingFragment.targets[position].asJsonObject.get("keyId").asString
                    briefingFragment.getInflate().tvPart7Target.text = briefingFragment.targets[position].asJsonObject.get("name").asString
                    briefingFragment.part7Cur = if(briefingFragment.targets[position].asJsonObject.get("currency").asString == "USD") 0 else 1
                    briefingFragment.getMonthTop10Rank()
                }

            }
        }
    }
}
