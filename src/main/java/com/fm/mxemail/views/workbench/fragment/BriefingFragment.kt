package com.fm.mxemail.views.workbench.fragment

import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentBriefingBinding
import com.fm.mxemail.dialog.BriefingDatePickerDialog
import com.fm.mxemail.dialog.BriefingTimeSelectDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.model.bean.BriefingModuleBean
import com.fm.mxemail.model.bean.BriefingProgressBean
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.model.bean.DepartmentChoiceBean
import com.fm.mxemail.model.bean.DictItemBean
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.views.setting.adapter.PieChartLegendAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingActiveLevelAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingDeptRankListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingMonthTopRankAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingPartListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingRankListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingSalesTargetAdapter
import com.fm.mxemail.widget.SpinnerPopWindow
import com.google.gson.JsonObject
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import org.greenrobot.eventbus.EventBus

class BriefingFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {

    /**
     * Lazy so the binding is created once, on first use by getLayoutId, and every later view
     * lookup hits the same tree that was returned as the fragment's root.
     */
    private val inflate: FragmentBriefingBinding by lazy {
        FragmentBriefingBinding.inflate(layoutInflater)
    }

    private var datePart11Picker: BriefingDatePickerDialog? = null
    private var datePart2Picker: BriefingDatePickerDialog? = null
    private var datePicker: BriefingDatePickerDialog? = null
    private var doClickType = 0
    private var hasBusiness = false
    private var mSpinerPopWindow: SpinnerPopWindow<String>? = null
    private var moreListDialog: MoreListFillDialog? = null
    private var part11TimeContent = 0
    private var part11TimeState = 0
    private var part2Cur = 0
    private var part2TimeContent = 0
    private var part2TimeState = 0
    private var part3Cur = 0
    private var part4Cur = 0
    private var part4TimeContent = 0
    private var part4TimeState = 0
    private var part5Cur = 0
    private var part5ListSort = 0
    private var part5TimeType = 0
    private var part7Cur = 0
    private var part7ListSort = 0
    private var partTimeSelectDialog: BriefingTimeSelectDialog? = null
    private var personOrDept = 0
    private var tabIndex = 0
    private var tabRankIndex = 0
    private var targetSize = 0

    private var moduleList = ArrayList<BriefingModuleBean>()
    private var part1List = ArrayList<DictItemBean>()
    private var part1Adapter = BriefingPartListAdapter()
    private var rankAdapter = BriefingDeptRankListAdapter()
    private var part6Adapter = BriefingPartListAdapter()

    private var rankPart2Adapter = BriefingSalesTargetAdapter()
    private var rankPart4Adapter = BriefingSalesTargetAdapter()
    private var rankPart5Adapter = BriefingRankListAdapter()

    private var rankPart7Adapter = BriefingMonthTopRankAdapter()

    private var part8Adapter: PieChartLegendAdapter? = null
    private var part9Adapter = BriefingActiveLevelAdapter()

    private var rankPart11Adapter = BriefingSalesTargetAdapter()

    private var isLanguageEn = false //默认中文

    private val calendar: Calendar = GregorianCalendar()
    private var rankMoreList = ArrayList<BriefingRankBean>()
    private var year = 2023         //默认年份 2023
    private var defaultYear = 2023  //默认年份
    private var month = 1           //默认  月
    private var quarter = 1         //当前季度

    private val yearList = ArrayList<String>()
    private val monthStr: ArrayList<String> =
        arrayListOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    private var monthList = ArrayList<String>()

    private var departments = ArrayList<BriefingModuleBean.DeptsList>()

    private var currencyList = arrayListOf("USD", "CNY")
    private var departList = ArrayList<String>()                    //部门列表
    private var allDepartList = ArrayList<String>()                    //所有部门列表
    private var months = ArrayList<BriefingProgressBean.MonthProgressList>()
    private var companyMonths = ArrayList<BriefingProgressBean.MonthProgressList>()
    private var selectMonth = 1                                     //当前选中月
    private var selectQuarter = 1                                   //当前选中季度
    /**
     * QuarterProgress is built through a BriefingProgressBean instance because it is created from
     * one, so each field gets its own throwaway outer bean.
     */
    private var companyQuarters = BriefingProgressBean().QuarterProgress()
    private var quarters = BriefingProgressBean().QuarterProgress()
    private var part1TimeList: ArrayList<String> = ArrayList()
    private var part1Times: ArrayList<BriefingModuleBean.StatIntervalList> = ArrayList()
    private var part1SelectInterval = ""
    private var part2Depart = ""
    private var part2DepartName = ""
    private var part2AllDeparts = ArrayList<BriefingRankBean>()   //所有部门
    private var part2ProgressList = ArrayList<BriefingRankBean>() //调用接口返回的 销售目标列表
    private var part2TargetDetails = ArrayList<BriefingProgressBean>()
    private var part3TimeList = ArrayList<String>()
    private var part3Depart = ""
    private var part3TimeList2 = ArrayList<String>()
    private var part3Times2 = ArrayList<BriefingModuleBean.StatIntervalList>()
    private var part3TimeSelect = ""
    private var part3TimeSelect2 = ""
    private var part3TimeCode = "3"
    private var tabRankTitle = ArrayList<String>()
    private var part3TargetId = ""   //销售目标ID
    private var part5TargetId = ""   //销售目标ID
    private var part7TargetId = ""   //销售目标ID
    private var doClickPart3 = true
    private var part4DepartList: ArrayList<String> = arrayListOf()    //部门列表
    private var part4Sort = "2"
    private var part4Depart = ""
    private var part4Year = 2023    //默认年份
    private var part4ProgressList = ArrayList<BriefingRankBean>() //调用接口返回的 销售目标列表
    private var part4TargetDetails = ArrayList<BriefingProgressBean>()
    private var targets = ArrayList<JsonObject>()
    private var part5Sort = 1
    private var part5TimeList = ArrayList<String>() //部份5 时间 分别是 “年度” “季度” “月度”
    private var part5MonthList = ArrayList<String>()
    private val part5Quarters = ArrayList<String>()
    private val part5SortList = ArrayList<String>() //部份5 排序  分别是 “按进度” “按业绩”

    private var tabPart7Title = ArrayList<String>()
    private var part7TimeCode = "3"
    private var part7TimeCode2 = "3"
    private var part7RankMoreList = ArrayList<BriefingRankBean>()
    private var part7TimeList = ArrayList<String>()
    private var part7MonthList = ""

    var part11Objectives = ArrayList<BriefingRankBean>()
    private var part11TargetDetails = ArrayList<BriefingProgressBean>()
    var part11Year = 2026        //年份，默认值2026
    private var part11LastId = ""   //最后一条id
    private var ownerCtId = ""     //当前用户ctId
    private var ownerDeptKey = ""     //当前用户部门
    private var ownerCtName = ""     //当前用户名称

    private var top10FieldId = 5
    private var customDistFieldId = 1
    private var monthlyTrendFieldId = 1
    private var monthlyTrendTab = ""
    private var customDistInterval = ""
    private var monthlyTrendInterval = ""
    private var customDistList = ArrayList<BriefingModuleBean.DictsList>()
    private var customDistTimeList = ArrayList<BriefingModuleBean.StatIntervalList>()
    private var monthlyTrendTimeList = ArrayList<BriefingModuleBean.StatIntervalList>()
    private var dictCode = ""
    private val structureList = ArrayList<DepartmentChoiceBean>()
    private val spinnerList = ArrayList<String>()

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // EventBus throws if the same subscriber is registered twice, so the check keeps repeated
        // loadData calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Must run before setList and setOnClick, which read the label lists and language flag
        // filled here.
        initData()

        // A null or empty map is treated as no restriction and falls through to the full load
        // below.
        val map = SpUtil.getMap(mContext, "AuthorizeModuleMaps")
        // Without NewSC018 only the combined data is shown: parts 2 to 5 are hidden and the chart
        // setup and the sales, department, target, activity, structure and component requests are
        // skipped.
        if (map != null && !map.isEmpty() && !map.containsKey("NewSC018")){
            //只有综合数据
            inflate.llyPart2.visibility = View.GONE
            inflate.llyPart3.visibility = View.GONE
            inflate.llyPart4.visibility = View.GONE
            inflate.llyPart5.visibility = View.GONE

            setList()
            setOnClick()
            getBriefingSpinnerTime()
            // hasBusiness is never set on this path, so it stays false.
            return
        }

        // Only reached when NewSC018 is present or the map is null or empty; hasBusiness turns on
        // only when NewSC017 is also present.
        if (map != null && !map.isEmpty() && map.containsKey("NewSC017")){
            hasBusiness = true
        }

        setList()
        initChart()
        setOnClick()

        getShowSalesModuleCode()
        getBriefingSpinnerTime()
        getAllDepartmentsList()
        getBriefingSalesTargetSetting()
        getBriefingActiveLevel()
        getBriefingStructure()
        getBriefingComponents()
    }

    private fun initData() {

        // An explicit "zh" or "en" setting wins; any other stored value falls back to the system
        // locale.
        val language = SpUtil.getCurrentLanguage(mContext)
        if (language == "zh"){
            isLanguageEn = false
        }else if(language == "en"){
            isLanguageEn = true
        }else{
            // Here the inner language is the locale's code, for example "en" sets English; any
            // code not ending in "en" keeps the Chinese default.
            val locale = resources.configuration.locale
            val language = locale.language
            if (language.endsWith("en")) {
                isLanguageEn = true
            }
        }

        // Kept as text because later code compares it with string ids.
        ownerCtId = App.getConfig().ctId.toString()

        //第三部分的时间
        part3TimeList.add(getString(R.string.briefing_year))
        part3TimeList.add(getString(R.string.briefing_for_quarter))
        part3TimeList.add(getString(R.string.daily_month))
        // Starts on the first entry, so the initial selection matches the first label of
        // part3TimeList.
        part3TimeSelect = getString(R.string.briefing_year)

        //第五部分的时间
        part5TimeList.add(getString(R.string.briefing_annually))
        part5TimeList.add(getString(R.string.briefing_quarterly))
        part5TimeList.add(getString(R.string.briefing_monthly))
        //季度
        part5Quarters.add(getString(R.string.briefing_first_q))
        part5Quarters.add(getString(R.string.briefing_second_q))
        part5Quarters.add(getString(R.string.briefing_third_q))
        part5Quarters.add(getString(R.string.briefing_fourth_q))
        //排序
        part5SortList.add(getString(R.string.briefing_by_progress))
        part5SortList.add(getString(R.string.briefing_by_performance))

    }

}
