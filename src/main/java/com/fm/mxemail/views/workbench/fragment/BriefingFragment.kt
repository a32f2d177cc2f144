/*
 * Builds a workbench briefing screen out of numbered panels: customer counts, personal or
 * department target progress, department and company rankings, top lists, a customer-distribution
 * pie, activity levels, a monthly trend line and customer targets. Each panel is filled by its own
 * network request. loadData reads a module-authorization map, wires the lists and listeners, and
 * fires the first requests. Every request carries an integer code, and onSuccess switches on that
 * code to parse the JSON and redraw the matching panel. Some branches chain further requests, such
 * as the per-target detail calls that follow the target-settings response. All selector labels
 * share one list dialog: each tap stores a doClickType code, and the companion's setOnClickItem
 * reads the chosen row through that code, updates the shared state fields and asks again. Picking
 * a person or department in OwnerSelectActivity comes back as an AccountDropEvent and switches the
 * screen between its personal and department layouts.
 */
package com.fm.mxemail.views.workbench.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.Constant
import com.fm.mxemail.databinding.FragmentBriefingBinding
import com.fm.mxemail.dialog.BriefingDatePickerDialog
import com.fm.mxemail.dialog.BriefingMonthTopRankDialog
import com.fm.mxemail.dialog.BriefingRankMoreDialog
import com.fm.mxemail.dialog.BriefingRankMoreTargetDialog
import com.fm.mxemail.dialog.BriefingTimeSelectDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.BriefingComponentsBean
import com.fm.mxemail.model.bean.BriefingCustomerObjectiveBean
import com.fm.mxemail.model.bean.BriefingModuleBean
import com.fm.mxemail.model.bean.BriefingProgressBean
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.model.bean.BriefingRemainRankBean
import com.fm.mxemail.model.bean.DepartmentChoiceBean
import com.fm.mxemail.model.bean.DictItemBean
import com.fm.mxemail.model.bean.FormCompleteBean
import com.fm.mxemail.model.bean.ParticipantBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.views.bill.activity.NewFollowUpListActivity
import com.fm.mxemail.views.setting.activity.OwnerSelectActivity
import com.fm.mxemail.views.setting.adapter.PieChartLegendAdapter
import com.fm.mxemail.views.workbench.activity.SalesProgressDetailActivity
import com.fm.mxemail.views.workbench.adapter.BriefingActiveLevelAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingDeptRankListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingMonthTopRankAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingPartListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingRankListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingSalesTargetAdapter
import com.fm.mxemail.widget.SpinnerPopWindow
import com.fm.mxemail.widget.bubble.BubbleDialog
import com.fm.mxemail.widget.recycler.RecycleViewDivider
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.math.abs
import kotlin.math.ceil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements DefaultContract.View. Requests go out through mPresenter with an integer code, and
 * onSuccess receives each response with that same code. showErrorMsg and stopLoading both hide the
 * app-wide loading indicator. Nearly all panel state lives in the mutable fields below, so a
 * response handler renders whatever selection is current when it runs, not the one that was in
 * force when the request was sent.
 */
class BriefingFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {

    /**
     * Lazily inflated view binding. getLayoutId hands its root to the base class, and every panel,
     * tab and progress card is reached through this one instance, including from the
     * companion-object handlers that get the fragment passed in as a parameter.
     */
    private val inflate: FragmentBriefingBinding by lazy {
        FragmentBriefingBinding.inflate(layoutInflater)
    }

    /**
     * Three separate pickers so each keeps its own selection. Their clickOk results go to
     * upDatePerformanceProgress with type 2 for this one, type 1 for datePart2Picker and type 0
     * for datePicker, which picks the Part 11, Part 2 or Part 4 list to rewrite.
     */
    private var datePart11Picker: BriefingDatePickerDialog? = null
    private var datePart2Picker: BriefingDatePickerDialog? = null
    private var datePicker: BriefingDatePickerDialog? = null
    /**
     * Code of the selector whose rows are currently shown in moreListDialog. It is set just before
     * show() and read by setOnClickItem to decide what the tapped index means. Several selectors
     * reuse currencyList or part5SortList, and only this code tells them apart; the value 6 is
     * never assigned.
     */
    private var doClickType = 0
    /**
     * Set to true only when the authorization map holds the business-opportunity key. It decides
     * whether each progress card shows the expected-transaction amount and its explain icon, and
     * it is passed to every detail screen as HasBusinessState.
     */
    private var hasBusiness = false
    /**
     * Created only by initSpinner, which runs when the distribution module returns more than three
     * dictionaries. Otherwise it stays null, and the ?. calls on it in the click handlers do
     * nothing.
     */
    private var mSpinerPopWindow: SpinnerPopWindow<String>? = null
    /**
     * One list dialog shared by every selector. Its rows are replaced through setParameter each
     * time it opens, and the chosen index is routed through doClickType in setOnClickItem.
     */
    private var moreListDialog: MoreListFillDialog? = null
    /**
     * Last choice from datePart11Picker. State 0 means the content is a year, state 1 means it is
     * a quarter index from 0 to 3, and state 2 means it is a month index from 0 to 11. Both
     * upDatePerformanceProgress and the code-20 response branch read the pair this way.
     */
    private var part11TimeContent = 0
    private var part11TimeState = 0
    /**
     * Part 2 currency as sent in requests: 0 for USD, and 1 for any other stored or chosen value.
     * This matches the order of currencyList, so a picker row index can be stored here directly.
     */
    private var part2Cur = 0
    /**
     * Same state/content pair as the Part 11 one, for the Part 2 picker. The code-18 branch reads
     * it to turn each target's detail into the annual, quarterly or monthly figures shown in the
     * Part 2 list.
     */
    private var part2TimeContent = 0
    private var part2TimeState = 0
    /**
     * Currency sent with the Part 3 department rank. It is reset to the chosen target's currency
     * whenever a target is picked or the target settings arrive.
     */
    private var part3Cur = 0
    private var part4Cur = 0
    /**
     * State/content pair for the Part 4 picker, read by the code-17 branch in the same way the
     * Part 2 pair is read by code 18.
     */
    private var part4TimeContent = 0
    private var part4TimeState = 0
    private var part5Cur = 0
    /**
     * Part 5 ordering. 0 sorts by completion rate and 1 by completion value. The value is
     * persisted under BriefingPart5Sort and used directly as an index into part5SortList, which
     * has exactly two entries.
     */
    private var part5ListSort = 0
    /**
     * Index chosen in part5TimeList: 0 annual, 1 quarterly, 2 monthly. The tvPart5Month click
     * handler and code 14 use it to decide whether the second selector lists quarters or months.
     */
    private var part5TimeType = 0
    private var part7Cur = 0
    /**
     * Sent as salesSort for the performance top list. Code 26 stores 1 when the first sort option
     * is picked and 0 for the second, so it is the reverse of the picker index.
     */
    private var part7ListSort = 0
    private var partTimeSelectDialog: BriefingTimeSelectDialog? = null
    /**
     * 0 for the personal layout and 1 for the department layout. It chooses between
     * staffId/ownerCtId and dkey/ownerDeptKey, and between the personal and department endpoints,
     * in the distribution, activity and overview requests.
     */
    private var personOrDept = 0
    /**
     * Selected Part 2 tab: 0 for own progress, 1 for the department. It is sent as sort in the
     * state-1 detail request, and ctId is only added when it is 0.
     */
    private var tabIndex = 0
    /**
     * Part 3 mode. 0 means the performance-progress ranking from code 4. Any other value is not
     * the raw tab position but the field id derived from it in code 20, and it is passed straight
     * to getBriefingRemainRank.
     */
    private var tabRankIndex = 0
    /**
     * Total count from the target-settings response. A value of at most 1 keeps the single
     * progress cards, the year-only lists and the direct detail jump. A larger value switches
     * Parts 2 and 4 to per-target lists and month/quarter/year pickers.
     */
    private var targetSize = 0

    /**
     * Module configuration from code 1. Each entry's statId decides which panel it feeds: 1, 3, 4,
     * 6 and 7 are handled.
     */
    private var moduleList = ArrayList<BriefingModuleBean>()
    private var part1List = ArrayList<DictItemBean>()
    /**
     * Part 1 grid, three columns wide. Its rows are the fixed counters plus any follow-up types
     * from code 2, and the row index drives the click routing in setOnClick.
     */
    private var part1Adapter = BriefingPartListAdapter()
    /**
     * Part 3 list used in two modes: mode 0 for the progress ranking built in code 4, and mode 1
     * for the count ranking built in code 7.
     */
    private var rankAdapter = BriefingDeptRankListAdapter()
    private var part6Adapter = BriefingPartListAdapter()

    /**
     * Per-target progress rows for Part 2; at most three rows are shown at once, the rest are
     * reached through the more dialog.
     */
    private var rankPart2Adapter = BriefingSalesTargetAdapter()
    private var rankPart4Adapter = BriefingSalesTargetAdapter()
    /**
     * Part 5 ranking showing the first five entries of rankMoreList, with department or person
     * columns chosen by part5Sort.
     */
    private var rankPart5Adapter = BriefingRankListAdapter()

    /**
     * Part 7 list showing the first five entries of part7RankMoreList, in performance mode when
     * top10FieldId is 5.
     */
    private var rankPart7Adapter = BriefingMonthTopRankAdapter()

    /**
     * Created in initChart, which the reduced (no sales module) start-up path skips. That is why
     * the code-12 branch checks it for null before feeding the legend.
     */
    private var part8Adapter: PieChartLegendAdapter? = null
    private var part9Adapter = BriefingActiveLevelAdapter()

    private var rankPart11Adapter = BriefingSalesTargetAdapter()

    /**
     * Set once in initData from the stored language or the device locale. Every label that has
     * both a Chinese and an English form is chosen with it.
     */
    private var isLanguageEn = false //默认中文

    /**
     * Read once in setList for the current year and month, so values derived from it do not move
     * if the screen stays open across a month or year change.
     */
    private val calendar: Calendar = GregorianCalendar()
    private var rankMoreList = ArrayList<BriefingRankBean>()
    /**
     * Replaced with the calendar year in setList. After that it is the Part 2 year, changed by its
     * pickers, and it is also the year sent with the performance top list and the Part 2 detail
     * intents.
     */
    private var year = 2023         //默认年份 2023
    /**
     * Stays at the calendar year. Part 3 and Part 5 rank requests and most detail intents use it,
     * so changing the Part 2 or Part 4 year does not affect them.
     */
    private var defaultYear = 2023  //默认年份
    /**
     * Current month, 1-based, from setList (for example 8 for August). No picker changes it, so
     * the quarter month lists built in codes 7 and 24 always use the current quarter.
     */
    private var month = 1           //默认  月
    /**
     * Current quarter computed as (month + 2) / 3 with integer division; month 8 gives 10 / 3 = 3.
     */
    private var quarter = 1         //当前季度

    /**
     * Seven year strings from year - 5 to year + 1, for example 2020 through 2026 when the current
     * year is 2025. Codes 2 and 11 parse the chosen entry back to Int.
     */
    private val yearList = ArrayList<String>()
    /**
     * Two-digit month codes, where index i is month i + 1. They are sent as monthList entries and
     * as the comma-separated Part 7 list.
     */
    private val monthStr: ArrayList<String> =
        arrayListOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    /**
     * Months sent with the Part 3 department rank. Code 7 leaves it empty for the year choice,
     * fills the current quarter's three codes for the quarter choice, and the current month for
     * the month choice.
     */
    private var monthList = ArrayList<String>()

    /**
     * Department entries parallel to departList. A picker index into departList is resolved to a
     * dkey through the same index here, so both lists must be built together.
     */
    private var departments = ArrayList<BriefingModuleBean.DeptsList>()

    /**
     * Picker rows for every currency selector. The chosen index is stored unchanged as the cur
     * value, so the order must stay USD then CNY to match the USD-to-0 mapping used elsewhere.
     */
    private var currencyList = arrayListOf("USD", "CNY")
    /**
     * Department names filled by code 1 from statId 6, cleared and rebuilt by refreshMineDeptRank.
     * They are shown in the Part 2 and Part 3 department pickers.
     */
    private var departList = ArrayList<String>()                    //部门列表
    private var allDepartList = ArrayList<String>()                    //所有部门列表
    /**
     * Monthly progress for the personal cards, indexed by month - 1. Codes 4 and 5 in
     * setOnClickItem redraw from it without a new request.
     */
    private var months = ArrayList<BriefingProgressBean.MonthProgressList>()
    private var companyMonths = ArrayList<BriefingProgressBean.MonthProgressList>()
    /**
     * 1-based month shown on the month progress cards. It is shared by the personal and company
     * cards, so choosing a month on one card also changes what the other card shows on its next
     * redraw.
     */
    private var selectMonth = 1                                     //当前选中月
    private var selectQuarter = 1                                   //当前选中季度
    /**
     * Quarter targets and gaps for the company cards. They are replaced by each company detail
     * response and read by the quarter card with code 17.
     */
    private var companyQuarters = BriefingProgressBean().QuarterProgress()
    private var quarters = BriefingProgressBean().QuarterProgress()
    /**
     * Display names for the Part 1 interval picker, parallel to part1Times. Code 0 indexes
     * part1Times with the same position.
     */
    private var part1TimeList: ArrayList<String> = ArrayList()
    private var part1Times: ArrayList<BriefingModuleBean.StatIntervalList> = ArrayList()
    /**
     * Interval code actually sent by getBriefingPartData and mapped to a date range when a Part 1
     * row is tapped. It stays empty until code 1 finds the selected interval, and in that case the
     * tap handler uses a 0..0 range.
     */
    private var part1SelectInterval = ""
    /**
     * dkey of the Part 2 department. When empty, the state-1 detail request falls back to the
     * logged-in user's department key.
     */
    private var part2Depart = ""
    private var part2DepartName = ""
    /**
     * Every department from code 6. part4DepartList has an extra company-wide entry at index 0, so
     * row i of that picker maps to entry i - 1 here.
     */
    private var part2AllDeparts = ArrayList<BriefingRankBean>()   //所有部门
    /**
     * Rows for the Part 2 target list. Each code-18 response appends one row, so the rows follow
     * response order, and the list is cleared before each new batch of requests.
     */
    private var part2ProgressList = ArrayList<BriefingRankBean>() //调用接口返回的 销售目标列表
    /**
     * Raw detail beans from code 18, kept so that a time change can recompute the rows without
     * asking again. Rows are matched to these beans by keyId.
     */
    private var part2TargetDetails = ArrayList<BriefingProgressBean>()
    private var part3TimeList = ArrayList<String>()
    private var part3Depart = ""
    /**
     * Interval names from statId 6, used for the Part 3 count rankings and the Part 7
     * non-performance lists. Index i pairs with part3Times2[i].
     */
    private var part3TimeList2 = ArrayList<String>()
    private var part3Times2 = ArrayList<BriefingModuleBean.StatIntervalList>()
    private var part3TimeSelect = ""
    private var part3TimeSelect2 = ""
    /**
     * Interval code for the count rankings. It starts as "3" and is replaced by the statId-6
     * selected interval when code 1 arrives.
     */
    private var part3TimeCode = "3"
    private var tabRankTitle = ArrayList<String>()
    /**
     * keyId of the target used by the Part 3, Part 5 and Part 7 requests. All three default to the
     * first target from code 16 and change independently through codes 27, 28 and 29.
     */
    private var part3TargetId = ""   //销售目标ID
    private var part5TargetId = ""   //销售目标ID
    private var part7TargetId = ""   //销售目标ID
    /**
     * Becomes false when the module-function check in code 5 returns an empty array. From then on
     * a Part 3 row opens details only for the user's own ctId.
     */
    private var doClickPart3 = true
    /**
     * Part 4 department picker rows: a company-wide label first, followed by every department name
     * from code 6.
     */
    private var part4DepartList: ArrayList<String> = arrayListOf()    //部门列表
    /**
     * "2" for company-wide and "1" for a single department. Code 10 sets it together with
     * part4Depart, and it is sent as sort in the state-0 detail request.
     */
    private var part4Sort = "2"
    private var part4Depart = ""
    /**
     * Year for the Part 4 company detail requests, set from the calendar in setList and changed by
     * the Part 4 year pickers.
     */
    private var part4Year = 2023    //默认年份
    /**
     * Rows for the Part 4 target list, appended one per code-17 response in the same way as the
     * Part 2 rows.
     */
    private var part4ProgressList = ArrayList<BriefingRankBean>() //调用接口返回的 销售目标列表
    private var part4TargetDetails = ArrayList<BriefingProgressBean>()
    /**
     * Sales-target configurations from code 16, each with keyId, name and currency. The target
     * pickers list their names in this order, so a picked row indexes this list directly.
     */
    private var targets = ArrayList<JsonObject>()
    /**
     * Part 5 ranking scope. The bundles note 0 as person and 1 as department; it starts at 1 and
     * is toggled by the two Part 5 tabs.
     */
    private var part5Sort = 1
    private var part5TimeList = ArrayList<String>() //部份5 时间 分别是 “年度” “季度” “月度”
    /**
     * Two-digit month codes for the Part 5 period, empty for the annual choice. They are sent as
     * monthList and passed unchanged to the detail screen.
     */
    private var part5MonthList = ArrayList<String>()
    private val part5Quarters = ArrayList<String>()
    private val part5SortList = ArrayList<String>() //部份5 排序  分别是 “按进度” “按业绩”

    /**
     * Copy of tabRankTitle, so a Part 7 tab position is mapped to a field id the same way a Part 3
     * position is.
     */
    private var tabPart7Title = ArrayList<String>()
    /**
     * Interval code for non-performance Part 7 lists, chosen by code 23 from the statId-6
     * intervals.
     */
    private var part7TimeCode = "3"
    /**
     * Interval sent with the performance top list. Code 24 sets "3" for the month choice, "11" for
     * the quarter choice and "4" for the year choice; with "4" no monthList is sent.
     */
    private var part7TimeCode2 = "3"
    /**
     * Full Part 7 result kept for the more dialog; only the first five entries go into the list.
     */
    private var part7RankMoreList = ArrayList<BriefingRankBean>()
    private var part7TimeList = ArrayList<String>()
    /**
     * Months for the performance top list as one comma-separated string, for example "04,05,06"
     * for the second quarter. getMonthTop10Rank splits it back into a list.
     */
    private var part7MonthList = ""

    /**
     * One row per customer target for the current year and time choice, rebuilt by code 20. It is
     * also handed to BriefingRankMoreTargetDialog and turned into PartTargets for the Part 11
     * detail screen.
     */
    var part11Objectives = ArrayList<BriefingRankBean>()
    private var part11TargetDetails = ArrayList<BriefingProgressBean>()
    /**
     * Year for the customer-target request. It is replaced with the calendar year in setList and
     * changed through datePart11Picker.
     */
    var part11Year = 2026        //年份，默认值2026
    /**
     * lastId from the latest customer-target response, passed to the more-targets dialog.
     */
    private var part11LastId = ""   //最后一条id
    /**
     * Person whose data the personal panels request. It starts as the logged-in user and changes
     * when another person is picked in the owner selector.
     */
    private var ownerCtId = ""     //当前用户ctId
    /**
     * Department key for department-layout requests. It stays empty until a department is picked
     * through the owner selector.
     */
    private var ownerDeptKey = ""     //当前用户部门
    private var ownerCtName = ""     //当前用户名称

    /**
     * Field id for the Part 7 list. 5 selects the performance ranking sent as a POST body (code
     * 19); any other value uses the query endpoint (code 11).
     */
    private var top10FieldId = 5
    /**
     * Tab position + 1 of the distribution tabs. The value 4 forces the interval "8" and greys out
     * the time label, and onCustomDistTimeClick then opens no dialog.
     */
    private var customDistFieldId = 1
    /**
     * Tab position + 1 of the trend tabs, sent as fieldId with the monthly trend request.
     */
    private var monthlyTrendFieldId = 1
    private var monthlyTrendTab = ""
    /**
     * Interval code for the distribution request. It defaults to the first statId-4 interval and
     * changes through code 18 or the fourth distribution tab.
     */
    private var customDistInterval = ""
    private var monthlyTrendInterval = ""
    /**
     * Dictionaries from statId 4. Indexes 0 to 2 back the buttons rb1 to rb3, and index 3 onward
     * backs the spinner rows, offset by 3.
     */
    private var customDistList = ArrayList<BriefingModuleBean.DictsList>()
    private var customDistTimeList = ArrayList<BriefingModuleBean.StatIntervalList>()
    private var monthlyTrendTimeList = ArrayList<BriefingModuleBean.StatIntervalList>()
    /**
     * Dictionary code sent with the distribution request. It starts as the first dictionary and
     * changes when a button or spinner row is chosen.
     */
    private var dictCode = ""
    /**
     * Subordinate structure from code 15, searched by refreshMineDeptRank for the entry whose
     * company ctId and cId match the current person.
     */
    private val structureList = ArrayList<DepartmentChoiceBean>()
    private val spinnerList = ArrayList<String>()

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Registration is checked first because loadData can run more than once and EventBus rejects
     * registering the same subscriber twice. onDestroyView unregisters.
     */
    override fun loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // initData must run before setList, which indexes part5SortList and reads the language
        // flag that initData fills.
        initData()

        // An empty or missing map falls through to the full setup. Only a non-empty map without
        // the NewSC018 key takes the reduced path below.
        val map = SpUtil.getMap<String, Any>(mContext, "AuthorizeModuleMaps")
        if (map != null && !map.isEmpty() && !map.containsKey("NewSC018")){
            //只有综合数据
            inflate.llyPart2.visibility = View.GONE
            inflate.llyPart3.visibility = View.GONE
            inflate.llyPart4.visibility = View.GONE
            inflate.llyPart5.visibility = View.GONE

            // The reduced path skips initChart and every sales request. Only the module
            // configuration (code 1) is requested, which still fills Part 1, the distribution
            // panel and the trend.
            setList()
            setOnClick()
            getBriefingSpinnerTime()
            return
        }

        // The business-opportunity flag is only set when the map exists and is non-empty, so with
        // no stored map the expected-transaction rows stay hidden.
        if (map != null && !map.isEmpty() && map.containsKey("NewSC017")){
            hasBusiness = true
        }

        // setList must come before setOnClick because it creates the dialogs that setOnClick
        // reaches through !!.
        setList()
        initChart()
        setOnClick()

        // The responses arrive independently. The state-1 detail requests triggered by code 16
        // read part2Depart as it is when they are built, and fall back to the user's department
        // key if code 1 has not yet supplied the first department.
        getShowSalesModuleCode()
        getBriefingSpinnerTime()
        getAllDepartmentsList()
        getBriefingSalesTargetSetting()
        getBriefingActiveLevel()
        getBriefingStructure()
        getBriefingComponents()
    }

    /**
     * An explicit "zh" or "en" setting wins. Any other stored value defers to the device locale,
     * and isLanguageEn keeps its false default unless that language code ends with "en".
     */
    private fun initData() {

        val language = SpUtil.getCurrentLanguage(mContext)
        if (language == "zh"){
            isLanguageEn = false
        }else if(language == "en"){
            isLanguageEn = true
        }else{
            val locale = resources.configuration.locale
            val language = locale.language
            if (language.endsWith("en")) {
                isLanguageEn = true
            }
        }

        // Personal requests start out scoped to the logged-in user; the owner selector can replace
        // this later.
        ownerCtId = App.getConfig().ctId.toString()

        //第三部分的时间
        part3TimeList.add(getString(R.string.briefing_year))
        part3TimeList.add(getString(R.string.briefing_for_quarter))
        part3TimeList.add(getString(R.string.daily_month))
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


    /**
     * Also derives the current year, month and quarter, creates all shared dialogs and restores
     * the stored currencies and Part 5 sort. setOnClick and the first requests depend on those
     * values.
     */
    private fun setList(){
        // Three columns for the Part 1 counters, with a light divider.
        inflate.rvPart1.layoutManager = GridLayoutManager(mContext,3)
        inflate.rvPart1.addItemDecoration(RecycleViewDivider(mContext, 0, 1, Color.argb(255,242,243,244)))
        inflate.rvPart1.adapter = part1Adapter


        inflate.rvList.layoutManager = LinearLayoutManager(mContext)
        inflate.rvList.addItemDecoration(RecycleViewDivider(mContext, 1, 1, Color.argb(255, 223, 226, 228)))
        inflate.rvList.adapter = rankAdapter

        inflate.rvPart2List.layoutManager = LinearLayoutManager(mContext)
        inflate.rvPart2List.addItemDecoration(RecycleViewDivider(mContext, 0, 1, Color.argb(255, 223, 226, 228)))
        inflate.rvPart2List.adapter = rankPart2Adapter

        inflate.rvPart4List.layoutManager = LinearLayoutManager(mContext)
        inflate.rvPart4List.addItemDecoration(RecycleViewDivider(mContext, 0, 1, Color.argb(255, 223, 226, 228)))
        inflate.rvPart4List.adapter = rankPart4Adapter

        inflate.rvPart5List.layoutManager = LinearLayoutManager(mContext)
        inflate.rvPart5List.addItemDecoration(RecycleViewDivider(mContext, 0, 1, Color.argb(255, 223, 226, 228)))
        inflate.rvPart5List.adapter = rankPart5Adapter

        inflate.rvPart6.layoutManager = GridLayoutManager(mContext,3)
        inflate.rvPart6.addItemDecoration(RecycleViewDivider(mContext, 0, 1, Color.argb(255, 242, 243, 244)))
        inflate.rvPart6.adapter = part6Adapter

        inflate.rvPart7.layoutManager = LinearLayoutManager(mContext)
        inflate.rvPart7.addItemDecoration(RecycleViewDivider(mContext, 1, 1, Color.argb(255, 223, 226, 228)))
        inflate.rvPart7.adapter = rankPart7Adapter

        inflate.rvPart9.layoutManager = LinearLayoutManager(mContext)
        inflate.rvPart9.addItemDecoration(RecycleViewDivider(mContext, 1, 1, Color.argb(255, 223, 226, 228)))
        inflate.rvPart9.adapter = part9Adapter

        inflate.rvPart11List.layoutManager = LinearLayoutManager(mContext)
        inflate.rvPart11List.addItemDecoration(RecycleViewDivider(mContext, 1, 1, Color.argb(255, 223, 226, 228)))
        inflate.rvPart11List.adapter = rankPart11Adapter

        // Tabs are added before any listener is attached in setOnClick, so selecting the first tab
        // here does not start a Part 2 request.
        val tabList = ArrayList<String>()
        tabList.add(getString(R.string.briefing_that_person))
        tabList.add(getString(R.string.briefing_dept))
        for (i in tabList.indices){
            inflate.tab.addTab(inflate.tab.newTab().setText(tabList[i]))
        }
        // The position order here is what codes 20 and 22 map into field ids, so inserting or
        // reordering titles changes which statistic is requested.
        tabRankTitle.add(getString(R.string.briefing_performance_progress))
        tabRankTitle.add(getString(R.string.briefing_add))
        tabRankTitle.add(getString(R.string.briefing_follow_up_custom))
        tabRankTitle.add(getString(R.string.briefing_follow_up_count))
        tabRankTitle.add(getString(R.string.briefing_deal))
        tabRankTitle.add(getString(R.string.briefing_emails_sent))
        tabRankTitle.add(getString(R.string.briefing_emails_received))
        tabRankTitle.add(getString(R.string.briefing_one_to_one_sent))
        tabRankTitle.add(getString(R.string.briefing_marketing_sent))
        tabRankTitle.add(getString(R.string.briefing_new_orders))
        tabRankTitle.add(getString(R.string.briefing_new_business))
        tabRankTitle.add(getString(R.string.briefing_new_quotation_quantity))
        tabRankTitle.add(getString(R.string.briefing_new_leads))
        tabRankTitle.add(getString(R.string.briefing_business_opportunities))
        tabRankTitle.add(getString(R.string.briefing_lost_business_opportunities))
        for (i in tabRankTitle.indices){
            inflate.tabRank.addTab(inflate.tabRank.newTab().setText(tabRankTitle[i]))
        }
        // The Part 7 tabs reuse the same titles and order, so one position-to-field mapping serves
        // both panels.
        tabPart7Title.addAll(tabRankTitle)

        for (i in tabPart7Title.indices){
            inflate.tabPart7.addTab(inflate.tabPart7.newTab().setText(tabPart7Title[i]))
        }

        // Order is month, quarter, year, which is reversed compared with part3TimeList; code 24
        // depends on this order.
        part7TimeList.add(getString(R.string.daily_month))
        part7TimeList.add(getString(R.string.briefing_for_quarter))
        part7TimeList.add(getString(R.string.briefing_year))


        // Position + 1 of these tabs becomes customDistFieldId, so the fourth tab is field 4, the
        // one that forces the "all" interval.
        val part8Title = ArrayList<String>()
        part8Title.add(getString(R.string.briefing_add))
        part8Title.add(getString(R.string.bill_dynamic_type1))
        part8Title.add(getString(R.string.briefing_deal))
        part8Title.add(getString(R.string.briefing_ascription))
        for (i in part8Title.indices){
            inflate.tabPart8.addTab(inflate.tabPart8.newTab().setText(part8Title[i]))
        }

        // Position + 1 becomes monthlyTrendFieldId, and the tab text becomes the trend chart
        // label.
        val part10Title = ArrayList<String>()
        part10Title.add(getString(R.string.briefing_add))
        part10Title.add(getString(R.string.briefing_follow_up_custom))
        part10Title.add(getString(R.string.briefing_follow_up_count))
        part10Title.add(getString(R.string.briefing_deal))
        part10Title.add(getString(R.string.briefing_customers))
        for (i in part10Title.indices){
            inflate.tabPart10.addTab(inflate.tabPart10.newTab().setText(part10Title[i]))
        }

        monthlyTrendTab =  getString(R.string.briefing_add) //默认月度趋势标签

        // The defaults are replaced here by the calendar year, so every year-based selector starts
        // at the current year.
        year = calendar.get(Calendar.YEAR)
        defaultYear = calendar.get(Calendar.YEAR)
        part4Year = calendar.get(Calendar.YEAR)
        part11Year = calendar.get(Calendar.YEAR)

        // These dialogs must exist before setOnClick attaches their listeners and before any
        // selector tap, which reaches them through !!.
        moreListDialog = MoreListFillDialog(mContext, mutableListOf(""))
        moreListDialog!!.setCancelable(true)
        partTimeSelectDialog = BriefingTimeSelectDialog(mContext)
        partTimeSelectDialog!!.setCancelable(true)
        datePicker = BriefingDatePickerDialog(mContext)
        datePart2Picker = BriefingDatePickerDialog(mContext)
        datePart11Picker = BriefingDatePickerDialog(mContext)

        // Calendar.MONTH is zero-based, so + 1 gives 1 to 12. For August that is month 8 and
        // quarter (8 + 2) / 3 = 3.
        month = calendar.get(Calendar.MONTH)+1
        quarter = (month + 2) / 3
        selectMonth = month
        selectQuarter = quarter
        // Part 3 starts on the user's stored department key; code 1 later changes the global key,
        // but not this field.
        part3Depart =  App.getConfig().deptKey
        // Default Part 7 month list is the current month alone, for example "08".
        part7MonthList= monthStr[month-1]

        // From five years back to one year ahead of the current year.
        for (i in -5..1){
            yearList.add((year+i).toString())
        }

        inflate.tvPart2Time.text = year.toString()
        inflate.tvPart4Time.text = year.toString()
        inflate.tvPart11Time.text = year.toString()

        // The avatar is drawn with 50-pixel rounded corners, and the default icon is used both
        // while loading and on failure. refreshMineDeptRank may replace it later.
        if (!StringUtil.isBlank(App.getConfig().avatar)){
            val options: BitmapTransformation =  RoundedCorners(50)
            val requestOptions = RequestOptions.bitmapTransform(options)
            if ("vendor" == "vendor") {
                Glide.with(mContext)
                    .load(App.getConfig().avatarBaseUrl + "img/65x65/" + App.getConfig().avatar)
                    .apply(requestOptions)
                    .placeholder(R.mipmap.icon_hand_default)
                    .error(R.mipmap.icon_hand_default)
                    .into(inflate.ivMineHeader)
            }else{
                Glide.with(mContext)
                    .load("https://static.example/img/65x65/"+ App.getConfig().avatar)
                    .apply(requestOptions)
                    .placeholder(R.mipmap.icon_hand_default)
                    .error(R.mipmap.icon_hand_default)
                    .into(inflate.ivMineHeader)
            }
        }

        // A stored currency only changes the label and index when present. Anything other than
        // "USD" is treated as index 1.
        val part2CurrencyIndex = SpUtil.getString("BriefingPart2Currency")
        if (!StringUtil.isBlank(part2CurrencyIndex)){
            inflate.tvPart2Currency.text = part2CurrencyIndex
            part2Cur = if ("USD" == part2CurrencyIndex) 0 else 1
        }
        val part3CurrencyIndex = SpUtil.getString("BriefingPart3Currency")
        if (!StringUtil.isBlank(part3CurrencyIndex)){
            inflate.tvPart3Currency.text = part3CurrencyIndex
            part3Cur = if ("USD" == part3CurrencyIndex) 0 else 1
        }
        val part4CurrencyIndex = SpUtil.getString("BriefingPart4Currency")
        if (!StringUtil.isBlank(part4CurrencyIndex)){
            inflate.tvPart4Currency.text = part4CurrencyIndex
            part4Cur = if ("USD" == part4CurrencyIndex) 0 else 1
        }
        val part5CurrencyIndex = SpUtil.getString("BriefingPart5Currency")
        if (!StringUtil.isBlank(part5CurrencyIndex)){
            inflate.tvPart5Currency.text = part5CurrencyIndex
            part5Cur = if ("USD" == part5CurrencyIndex) 0 else 1
        }
        val part7CurrencyIndex = SpUtil.getString("BriefingPart7Currency")
        if (!StringUtil.isBlank(part7CurrencyIndex)){
            inflate.tvPart7Currency.text = part7CurrencyIndex
            part7Cur = if ("USD" == part7CurrencyIndex) 0 else 1
        }



        // Defaults to 0 (by progress) when nothing is stored, and must stay 0 or 1 because it
        // indexes the two-entry list.
        part5ListSort = SpUtil.getInt("BriefingPart5Sort",0) //-业绩排名排列方式获取

        inflate.tvPart5Sort.text = part5SortList[part5ListSort]
    }

    /**
     * Only runs in the full start-up path; it creates the legend adapter that the code-12 branch
     * checks for null.
     */
    private fun initChart(){
        inflate.pieChart.initChart("")
        inflate.recyclePieLegend.layoutManager = LinearLayoutManager(mContext)
        part8Adapter = PieChartLegendAdapter()
        inflate.recyclePieLegend.adapter = part8Adapter
    }

    /**
     * The dialogs reached through !! (moreListDialog, datePicker, datePart2Picker,
     * partTimeSelectDialog) must exist before any of these listeners fire, or the tap throws.
     * Every picker label sets its own doClickType before showing the shared moreListDialog, and
     * setOnClickItem handles the chosen row by that code.
     */
    private fun setOnClick() {
        // The tapped row index goes to the companion's setOnClickItem together with this fragment,
        // where doClickType gives it meaning.
        moreListDialog!!.setCreateListener { position -> setOnClickItem(this, position) }
        // A time choice from this dialog overwrites the Part 5 time label and month list and asks
        // for the company rank again.
        partTimeSelectDialog!!.setCreateListener { content, months -> onTimeSelected(this, content, months) }
        inflate.apply {
            // Opens the owner selector in single-choice mode with type 103. onEventMainThread
            // reacts only to AccountDropEvent with that same type.
            llyBranch.setOnClickListener {
                val intent = Intent(mContext, OwnerSelectActivity::class.java)
                intent.putExtra("SelectOne", true)
                intent.putExtra("type", 103)
                intent.putExtra("ModuleFlag", "WB001")
                mContext.startActivity(intent)
            }
            // The rows come from part1TimeList, which code 1 fills, so before that response the
            // dialog shows an empty list.
            tvPart1Time.setOnClickListener {
                doClickType = 0
                moreListDialog!!.show()
                moreListDialog!!.setParameter(part1TimeList)
            }
            flyPart2Depart.setOnClickListener {
                doClickType = 1
                moreListDialog!!.show()
                moreListDialog!!.setParameter(departList)
            }
            // With at most one target only a year can be picked (code 2). Otherwise
            // datePart2Picker offers year, quarter or month, and its result goes to
            // upDatePerformanceProgress with type 1.
            flyPart2Time.setOnClickListener {
                doClickType = 2
                if (targetSize <= 1) {
                    moreListDialog!!.show()
                    moreListDialog!!.setParameter(yearList)
                } else datePart2Picker!!.show()
            }
            flyPart2Currency.setOnClickListener {
                doClickType = 3
                moreListDialog!!.show()
                moreListDialog!!.setParameter(currencyList)
            }
            // Row index + 1 is the month, so row 0 is January in both languages.
            includeProgressBar1.tvTime.setOnClickListener {
                doClickType = 4
                moreListDialog!!.show()
                val list = ArrayList<String>()
                if (isLanguageEn) {
                    for (i in 0..11) {
                        list.add(Constant.MONTHS_EN[i])
                    }
                } else {
                    for (i in 1..12) {
                        list.add(i.toString() + "月")
                    }
                }
                moreListDialog!!.setParameter(list)
            }
            // Row index + 1 is the quarter number stored in selectQuarter.
            includeProgressBar2.tvTime.setOnClickListener {
                doClickType = 5
                moreListDialog!!.show()
                val quarters: ArrayList<String> = arrayListOf(
                    getString(R.string.briefing_q1),
                    getString(R.string.briefing_q2),
                    getString(R.string.briefing_q3),
                    getString(R.string.briefing_q4)
                )
                moreListDialog!!.setParameter(quarters)
            }
            // Which list is shown depends on tabRankIndex, and code 7 applies the same test to
            // decide which list the row indexes.
            tvPart3Time.setOnClickListener {
                doClickType = 7
                moreListDialog!!.show()
                moreListDialog!!.setParameter(if (tabRankIndex == 0) part3TimeList else part3TimeList2)
            }
            // Rows come from departList, and code 8 resolves the chosen row through departments at
            // the same index.
            tvPart3Depart.setOnClickListener {
                doClickType = 8
                moreListDialog!!.show()
                moreListDialog!!.setParameter(departList)
            }
            tvPart3Currency.setOnClickListener {
                doClickType = 9
                moreListDialog!!.show()
                moreListDialog!!.setParameter(currencyList)
            }
            // Row index is the tab position that code 20 turns into a field id.
            tvPart3Tab.setOnClickListener {
                doClickType = 20
                moreListDialog!!.show()
                moreListDialog!!.setParameter(tabRankTitle)
            }
            // Names are listed in targets order, so code 27 can index targets with the row. Before
            // code 16 arrives the list is empty.
            tvPart3Target.setOnClickListener {
                doClickType = 27
                moreListDialog!!.show()
                val targetNames = ArrayList<String>()
                for (j in targets) {
                    targetNames.add(j["name"].asString)
                }
                moreListDialog!!.setParameter(targetNames)
            }
            // Row 0 is the company-wide entry, and code 10 shifts the other rows by one into
            // part2AllDeparts.
            flyPart4Depart.setOnClickListener {
                doClickType = 10
                moreListDialog!!.show()
                moreListDialog!!.setParameter(part4DepartList)
            }
            // Same split as the Part 2 time selector, but its results go to
            // upDatePerformanceProgress with type 0 (Part 4).
            flyPart4Time.setOnClickListener {
                doClickType = 11
                if (targetSize <= 1) {
                    moreListDialog!!.show()
                    moreListDialog!!.setParameter(yearList)
                } else datePicker!!.show()
            }
            flyPart4Currency.setOnClickListener {
                doClickType = 12
                moreListDialog!!.show()
                moreListDialog!!.setParameter(currencyList)
            }
            // The Part 4 month and quarter cards use their own codes (16, 17), so they redraw from
            // the company data rather than the personal data.
            includeProgressBar4.tvTime.setOnClickListener { showMonthDialog(it) }
            includeProgressBar5.tvTime.setOnClickListener { showQuarterDialog(it) }
            // Row index becomes part5TimeType in code 13.
            tvPart5Time.setOnClickListener {
                doClickType = 13
                moreListDialog!!.show()
                moreListDialog!!.setParameter(part5TimeList)
            }
            tvPart5Month.setOnClickListener {
                doClickType = 14
                moreListDialog!!.show()
                // part5TimeType 1 lists the quarters. Any other value falls back to the
                // twelve-month list.
                if (part5TimeType == 1) {
                    moreListDialog!!.setParameter(part5Quarters)
                } else {
                    val list = ArrayList<String>()
                    if (isLanguageEn) {
                        for (i in 0..11) {
                            list.add(Constant.MONTHS_EN[i])
                        }
                    } else {
                        for (i in 1..12) {
                            list.add(i.toString() + "月")
                        }
                    }
                    moreListDialog!!.setParameter(list)
                }
            }
            // Part 5 currency and target selectors use codes 15 and 28.
            tvPart5Currency.setOnClickListener { showCurrencyDialog(it) }
            tvPart5Target.setOnClickListener { showTargetDialog(it) }
            // The same sort list serves Part 7 under a different code, so the code is what
            // separates the two panels.
            tvPart5Sort.setOnClickListener {
                doClickType = 21
                moreListDialog!!.show()
                moreListDialog!!.setParameter(part5SortList)
            }
            // The first tab sets part5Sort to 1 and the second to 0; each handler acts only when
            // the value actually changes.
            tabPart5Rank1.setOnClickListener { onPart5SortOneClick(this@BriefingFragment, it) }
            tabPart5Rank2.setOnClickListener { onPart5SortZeroClick(this@BriefingFragment, it) }
            // Part 7 selectors are handled by the helper methods below, each with its own
            // doClickType.
            tvPart7Tab.setOnClickListener { showTabTitleDialog(it) }
            tvPart7Time.setOnClickListener { showPart3TimeDialog(it) }
            tvPart7RankTime.setOnClickListener { showPart7TimeDialog(it) }
            tvPart7Currency.setOnClickListener { showCurrencySortDialog(it) }
            tvPart7Sort.setOnClickListener { showPart5SortDialog(it) }
            tvPart7Target.setOnClickListener { showTargetListDialog(it) }
            // The distribution time label opens nothing while the fourth distribution tab is
            // active.
            tvPart8Time.setOnClickListener { onCustomDistTimeClick(this@BriefingFragment, it) }
            tvPart10Time.setOnClickListener { onMonthlyTrendTimeClick(this@BriefingFragment, it) }
            flyPart11Time.setOnClickListener { onDatePart11Click(this@BriefingFragment, it) }
            llyPart11Detail.setOnClickListener { onMoreTargetClick(this@BriefingFragment, it) }
            includeProgressBar1.ivExplain.setOnClickListener { onExplainClick1(this@BriefingFragment, it) }
            includeProgressBar2.ivExplain.setOnClickListener { onExplainClick2(this@BriefingFragment, it) }
            includeProgressBar3.ivExplain.setOnClickListener { onExplainClick3(this@BriefingFragment, it) }
            includeProgressBar4.ivExplain.setOnClickListener { onExplainClick4(this@BriefingFragment, it) }
            includeProgressBar5.ivExplain.setOnClickListener { onExplainClick5(this@BriefingFragment, it) }
            includeProgressBar6.ivExplain.setOnClickListener { onExplainClick6(this@BriefingFragment, it) }
            rb1.setOnClickListener { onCustomDistClick1(this@BriefingFragment, it) }
            rb2.setOnClickListener { onCustomDistClick2(this@BriefingFragment, it) }
            rb3.setOnClickListener { onCustomDistClick3(this@BriefingFragment, it) }
            // The dismiss listener is set after the popup is shown, on every tap. When the popup
            // was never created both calls do nothing.
            llyMore.setOnClickListener {
                onClassifyClick(this@BriefingFragment, it)
                mSpinerPopWindow?.setOnDismissListener { onClassifyDismiss(this@BriefingFragment) }
            }
            // With one target and a non-empty targets list, the detail screen opens straight on
            // targets[0]. With several targets, or none, the ranked dialog lists part2ProgressList
            // and opens details for the row picked there.
            llyPart2Detail.setOnClickListener {
                if (targetSize <= 1 && targets.size > 0) {
                    val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                    intent.putExtras(Bundle().apply {
                        putInt("PartIndex", 2)
                        putBoolean("HasBusinessState", hasBusiness)
                        putString(
                            "PartTitle",
                            if (tabIndex == 0) App.getConfig().realName else part2DepartName
                        )
                        putInt("PartParamsYear", year)
                        putInt("PartParamsCur", part2Cur)
                        putString("PartCurrencyName", tvPart2Currency.text.toString())
                        putInt("PartParamsSort", tabIndex)
                        // ctId is only added for the personal tab. The department key is always
                        // sent, possibly empty.
                        if (tabIndex == 0) putString(
                            "PartParamsCtId",
                            App.getConfig().ctId.toString()
                        )
                        putString("PartParamsDKey", part2Depart)
                        putString("PartConfigId", targets[0]["keyId"].asString)
                        putString("PartTargets", GsonUtils.GsonString(targets))
                    })
                    startActivity(intent)
                } else {
                    // Quick repeated taps are ignored so that only one dialog opens.
                    if (Tool.isFastDoubleClicktwo()) return@setOnClickListener
                    BriefingRankMoreDialog(
                        mContext,
                        part2ProgressList,
                        -1,
                        isLanguageEn,
                        part2Cur
                    ).apply {
                        show()
                        setCreateListener {
                            val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                            intent.putExtras(Bundle().apply {
                                putInt("PartIndex", 2)
                                putBoolean("HasBusinessState", hasBusiness)
                                putString(
                                    "PartTitle",
                                    if (tabIndex == 0) App.getConfig().realName else part2DepartName
                                )
                                putInt("PartParamsYear", year)
                                putInt("PartParamsCur", part2Cur)
                                putString(
                                    "PartCurrencyName",
                                    tvPart2Currency.text.toString()
                                )
                                putInt("PartParamsSort", tabIndex)
                                if (tabIndex == 0) putString(
                                    "PartParamsCtId",
                                    App.getConfig().ctId.toString()
                                )
                                putString("PartParamsDKey", part2Depart)
                                // A progress row's rank field holds the target keyId, as filled by
                                // code 18, so it identifies the chosen target.
                                putString("PartConfigId", it.rank)
                                putString("PartTargets", GsonUtils.GsonString(targets))
                            })
                            startActivity(intent)
                        }
                    }
                }
            }
            // Same split as the Part 2 details, using part4ProgressList and passing the department
            // key only when a single department is chosen.
            llyPart4Detail.setOnClickListener {
                if (targetSize <= 1 && targets.size > 0) {
                    val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                    intent.putExtras(Bundle().apply {
                        putInt("PartIndex", 4)
                        putBoolean("HasBusinessState", hasBusiness)
                        putInt("PartParamsYear", defaultYear)
                        putInt("PartParamsCur", part4Cur)
                        putInt("PartParamsSort", 2)
                        if (part4Depart != "") putString("PartParamsDKey", part4Depart)
                        putString("PartConfigId", targets[0]["keyId"].asString)
                        putString("PartTargets", GsonUtils.GsonString(targets))
                    })
                    startActivity(intent)
                } else {
                    if (Tool.isFastDoubleClicktwo()) return@setOnClickListener
                    BriefingRankMoreDialog(
                        mContext,
                        part4ProgressList,
                        -1,
                        isLanguageEn,
                        part4Cur
                    ).apply {
                        show()
                        setCreateListener {
                            // The currency index sent is taken from the chosen row rather than
                            // from the Part 4 currency label.
                            part4Cur = if (it.currency != "USD") 1 else 0
                            val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                            intent.putExtras(Bundle().apply {
                                putInt("PartIndex", 4)
                                putBoolean("HasBusinessState", hasBusiness)
                                putInt("PartParamsYear", defaultYear)
                                putInt("PartParamsCur", part4Cur)
                                putInt("PartParamsSort", 2)
                                if (part4Depart != "") putString(
                                    "PartParamsDKey",
                                    part4Depart
                                )
                                putString("PartConfigId", it.rank)
                                putString("PartTargets", GsonUtils.GsonString(targets))
                            })
                            startActivity(intent)
                        }
                    }
                }
            }
            // The dialog gets the whole sorted rankMoreList, not just the five rows on screen.
            llyPart5More.setOnClickListener {
                if (Tool.isFastDoubleClicktwo()) return@setOnClickListener
                BriefingRankMoreDialog(
                    mContext,
                    rankMoreList,
                    part5Sort,
                    isLanguageEn,
                    part5Cur
                ).apply {
                    show()
                    setCreateListener {
                        val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                        intent.putExtras(Bundle().apply {
                            putInt("PartIndex", 5)
                            putBoolean("HasBusinessState", hasBusiness)
                            putString(
                                "PartTitle",
                                if (part5Sort == 1) it.deptName else it.realName
                            )
                            putInt("PartParamsYear", defaultYear)
                            putInt("PartParamsCur", part5Cur)
                            putInt("PartParamsSort", part5Sort)
                            // A person is identified by ctId and a department by dKey; the detail
                            // screen receives only the one that matches part5Sort.
                            if (part5Sort == 0)
                                putString("PartParamsCtId", it.ctId)
                            else
                                putString("PartParamsDKey", it.dKey)
                            putString("PartCurrencyName", tvPart5Currency.text.toString())
                            putString("PartMonthType", tvPart5Time.text.toString())
                            putString("PartMonthName", tvPart5Month.text.toString())
                            putStringArrayList("PartParamsMonthList", part5MonthList)
                            putString("PartConfigId", part5TargetId)
                            putString("PartTargets", GsonUtils.GsonString(targets))
                        })
                        startActivity(intent)
                    }
                }
            }
            // The dialog is told to use performance mode (0) when the list is the performance
            // field, and count mode (1) otherwise.
            llyPart7More.setOnClickListener {
                if (Tool.isFastDoubleClicktwo()) return@setOnClickListener
                BriefingMonthTopRankDialog(
                    mContext,
                    part7RankMoreList,
                    if (top10FieldId == 5) 0 else 1,
                    isLanguageEn,
                    part7Cur
                ).apply {
                    show()
                    setCreateListener {
                        setTop10RankDetail(it)
                    }
                }
            }
        }

        //板块一adapter点击
        part1Adapter.setOnItemClickListener(object : BriefingPartListAdapter.OnItemClickListener {
            // Maps the selected Part 1 interval code to a start/end pair from TimeUtil. An unknown
            // or empty code gives 0 for both.
            override fun onItemDetailListener(position: Int) {
                //点击
                val dateTime:LongArray = when (part1SelectInterval) {
                    "1" -> TimeUtil.getTodayRange()
                    "13" -> TimeUtil.getYesterdayRange()
                    "2" -> TimeUtil.getThisWeekRange()
                    "10" -> TimeUtil.getLastWeekRange()
                    "3" -> TimeUtil.getThisMonthRange()
                    "9" -> TimeUtil.getLastMonthRange()
                    "11" -> TimeUtil.getThisQuarterRange()
                    "12" -> TimeUtil.getLastQuarterRange()
                    "4" -> TimeUtil.getThisYearRange()
                    "5" -> TimeUtil.getLastYearRange()
                    else -> longArrayOf(0,0)
                }
                // The filter handed on carries the date range and the person whose data Part 1
                // shows; the name falls back to the logged-in user's when no other person was
                // picked.
                val map = mutableMapOf<String, Any>()
                map["StartDate"] = dateTime[0]
                map["EndDate"] = dateTime[1]
                map["CreateCtId"] = ownerCtId
                map["CreateCtName"] = if(StringUtil.isBlank(ownerCtName)) App.getConfig().realName else ownerCtName
                // Row 0 goes to customer management through events. Row 3 opens nothing. Every
                // other row opens the follow-up list filtered by that row's dictionary code.
                if(position == 0){
                    //去客户管理
                    EventBus.getDefault().removeStickyEvent(EventUtils.TabToMainPageEvent::class.java)
                    EventBus.getDefault().post(EventUtils.TabToMainPageEvent(1,0))

                    Handler(Looper.getMainLooper()).postDelayed({
                        EventBus.getDefault().removeStickyEvent(EventUtils.BriefingToCustomerPageEvent::class.java)
                        EventBus.getDefault().post(EventUtils.BriefingToCustomerPageEvent(map))
                    },300)

                }else if(position != 3){
                    map["FollowUpCode"] = part1List[position].dictItemCode
                    map["FollowUpName"] = part1List[position].itemName.toString()
                    val intent = Intent(mContext, NewFollowUpListActivity::class.java)
                    intent.putExtra("ModuleFlag", "NewBF004")
                    // Rows 1 and 2, the fixed follow-up counters, open page 1. Rows from index 4
                    // onward, the follow-up types appended from trackCount, open page 2.
                    intent.putExtra("ToPageIndex",if(position == 1 || position == 2) 1 else 2)
                    intent.putExtra("BriefingFollowUpMap",GsonUtils.GsonString(map))
                    startActivity(intent)
                }
            }
        })

        //板块三部门点击
        rankAdapter.setOnItemClickListener(object :
            BriefingDeptRankListAdapter.OnItemClickListener {
            override fun onItemDetailListener(bean: BriefingRankBean) {
                //要控制权限权限

                if (!doClickPart3 && bean.ctId != App.getConfig().ctId.toString()) {
                    ToastUtil.show(mContext, "无权限查看！")
                    return
                }

                val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                val bundle = Bundle()

                bundle.putInt("PartIndex", 3)
                bundle.putBoolean("HasBusinessState", hasBusiness)
                bundle.putString("PartTitle", bean.realName)
                bundle.putInt("PartParamsYear", defaultYear)
                bundle.putInt("PartParamsCur", part3Cur)
                // Part 3 rows are always people, so the sort is fixed at 0 and both ctId and dKey
                // are passed.
                bundle.putInt("PartParamsSort", 0)//0-个人，1 部门
                bundle.putString("PartParamsCtId", bean.ctId)
                bundle.putString("PartParamsDKey", bean.dKey)
                bundle.putString(
                    "PartCurrencyName",
                    inflate.tvPart3Currency.text.toString()
                )
                bundle.putString("PartConfigId", part3TargetId)
                bundle.putString("PartTargets", GsonUtils.GsonString(targets))

                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        //板块五排名点击事件
        rankPart5Adapter.setOnItemClickListener(object :
            BriefingRankListAdapter.OnItemClickListener {
            override fun onItemDetailListener(bean: BriefingRankBean) {

                val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                val bundle = Bundle()

                bundle.putInt("PartIndex", 5)
                bundle.putBoolean("HasBusinessState", hasBusiness)
                // The title follows part5Sort as it is now. Changing the scope without reloading
                // would relabel rows that were built for the other scope.
                bundle.putString("PartTitle", if (part5Sort == 1) bean.deptName else bean.realName)
                bundle.putInt("PartParamsYear", defaultYear)
                bundle.putInt("PartParamsCur", part5Cur)
                bundle.putInt("PartParamsSort", part5Sort)//0-个人，1 部门，2 all

                if (part5Sort == 0) bundle.putString("PartParamsCtId", bean.ctId)
                else bundle.putString("PartParamsDKey", bean.dKey)

                bundle.putString(
                    "PartCurrencyName",
                    inflate.tvPart5Currency.text.toString()
                )
                bundle.putString("PartMonthType", inflate.tvPart5Time.text.toString())
                bundle.putString("PartMonthName", inflate.tvPart5Month.text.toString())
                bundle.putStringArrayList("PartParamsMonthList", part5MonthList)
                bundle.putString("PartConfigId", part5TargetId)
                bundle.putString("PartTargets", GsonUtils.GsonString(targets))

                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        //月度TOP10点击
        rankPart7Adapter.setOnItemClickListener(object :
            BriefingMonthTopRankAdapter.OnItemClickListener {
            // Top-list rows and the top-list more dialog share setTop10RankDetail, so both open
            // the same person-scoped detail.
            override fun onItemDetailListener(bean: BriefingRankBean) {
                setTop10RankDetail(bean)
            }
        })

        //板块二个人/部门tab
        inflate.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // Both tabs reset the department to the first entry, then clear the cached details and
            // ask again for every target with state 1. The department fields are only set when
            // departList has entries.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when(tab.position){
                    1 -> {//部门
                        tabIndex = 1
                        if(departList.size > 0){
                            inflate.tvPart2Depart.text = departList[0]
                            part2Depart = departments[0].dkey
                            part2DepartName = departments[0].deptName
                        }
                    }
                    0 -> {//个人
                        tabIndex = 0
                        if(departList.size > 0){
                            inflate.tvPart2Depart.text = departList[0]
                            part2Depart = departments[0].dkey
                            part2DepartName = departments[0].deptName
                        }
                    }
                }
                //初始化二进度条
                part2TargetDetails.clear()
                getBriefingMineProgress()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })
        //板块8客户分布
        inflate.tabPart8.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // The fourth tab forces the "all" label in grey and interval "8". The other tabs only
            // restore the black text color and keep whatever customDistInterval was last set.
            override fun onTabSelected(tab: TabLayout.Tab) {
                customDistFieldId = tab.position+1
                if(customDistFieldId == 4){
                    inflate.tvPart8Time.text = getString(R.string.all)
                    inflate.tvPart8Time.setTextColor(Color.parseColor("#999999"))
                    customDistInterval = "8"
                }else inflate.tvPart8Time.setTextColor(Color.parseColor("#000000"))

                getBriefingCustomDistribution()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })
        //板块10业绩趋势
        inflate.tabPart10.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // The request is sent before monthlyTrendTab is updated; the chart label comes from
            // that field when code 14 is handled.
            override fun onTabSelected(tab: TabLayout.Tab) {
                monthlyTrendFieldId = tab.position+1
                getBriefingMonthlyTrend()
                monthlyTrendTab = tab.text.toString()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })

        //日历弹窗
        datePicker!!.setCreateListener(object : BriefingDatePickerDialog.ClickListenerInterface{
            override fun clickOk(content: Int, state: Int) {
                part4TimeContent = content
                part4TimeState = state
                upDatePerformanceProgress(content,state,0)
            }
        })
        datePart2Picker!!.setCreateListener(object : BriefingDatePickerDialog.ClickListenerInterface{
            override fun clickOk(content: Int, state: Int) {
                part2TimeContent = content
                part2TimeState = state
                upDatePerformanceProgress(content,state,1)
            }
        })
        datePart11Picker!!.setCreateListener(object : BriefingDatePickerDialog.ClickListenerInterface{
            override fun clickOk(content: Int, state: Int) {
                part11TimeContent = content
                part11TimeState = state
                upDatePerformanceProgress(content,state,2)
            }
        })

        //板块四部门目标点击
        rankPart4Adapter.setOnItemClickListener(object :
            BriefingSalesTargetAdapter.OnItemClickListener {
            // The row's own currency becomes part4Cur before the detail screen opens, so the Part
            // 4 cards use that currency on their next redraw.
            override fun onItemDetailListener(bean: BriefingRankBean) {
                part4Cur = if(bean.currency == "USD") 0 else 1

                val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                val bundle = Bundle()

                bundle.putInt("PartIndex", 4)
                bundle.putBoolean("HasBusinessState", hasBusiness)
                bundle.putInt("PartParamsYear", defaultYear)
                bundle.putInt("PartParamsCur", part4Cur)
                bundle.putInt("PartParamsSort", 2)//0-个人，1 部门，2 all
                if (part4Depart != "") bundle.putString("PartParamsDKey", part4Depart)
                bundle.putString("PartConfigId", bean.rank)
                bundle.putString("PartTargets", GsonUtils.GsonString(targets))

                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        //板块二目标点击
        rankPart2Adapter.setOnItemClickListener(object :
            BriefingSalesTargetAdapter.OnItemClickListener {
            // Same extras as the Part 2 details button, with the tapped row's keyId as the target.
            override fun onItemDetailListener(bean: BriefingRankBean) {

                val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("PartIndex", 2)
                bundle.putBoolean("HasBusinessState", hasBusiness)
                bundle.putString(
                    "PartTitle",
                    if (tabIndex == 0) App.getConfig().realName else part2DepartName
                )
                bundle.putInt("PartParamsYear", year)
                bundle.putInt("PartParamsCur", part2Cur)
                bundle.putString(
                    "PartCurrencyName",
                    inflate.tvPart2Currency.text.toString()
                )
                bundle.putInt(
                    "PartParamsSort",
                    tabIndex
                )//0-个人，1 部门
                if (tabIndex == 0) bundle.putString("PartParamsCtId", App.getConfig().ctId.toString())
                bundle.putString("PartParamsDKey", part2Depart)
                bundle.putString("PartConfigId", bean.rank)
                bundle.putString("PartTargets", GsonUtils.GsonString(targets))

                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        //板块十一目标点击
        rankPart11Adapter.setOnItemClickListener(object :
            BriefingSalesTargetAdapter.OnItemClickListener {
            // Customer targets open detail page 6 with the chosen keyId and a target list rebuilt
            // from part11Objectives: keyId from rank and name from nickName.
            override fun onItemDetailListener(bean: BriefingRankBean) {

                val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("PartIndex",6)
                bundle.putString("PartTitle","客户目标")
                bundle.putInt("PartParamsYear", part11Year)
                bundle.putString("PartConfigId",bean.rank)

                val list = arrayListOf<JsonObject>()
                part11Objectives.forEach {
                    val sObject = JsonObject()
                    sObject.addProperty("keyId",it.rank)
                    sObject.addProperty("name",it.nickName)
                    list.add(sObject)
                }
                bundle.putString("PartTargets",GsonUtils.GsonString(list))

                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
    }

    /**
     * Part 5 currency picker (code 15). Code 15 stores the index and persists the currency name.
     */
    private fun showCurrencyDialog(view: View) {
        doClickType = 15
        moreListDialog!!.show()
        moreListDialog!!.setParameter(currencyList)
    }

    /**
     * Part 5 target picker (code 28), listing target names in targets order.
     */
    private fun showTargetDialog(view: View) {
        doClickType = 28
        moreListDialog!!.show()
        val types = arrayListOf<String>()
        for (item in targets) {
            types.add(item.get("name").asString)
        }
        moreListDialog!!.setParameter(types)
    }

    /**
     * Part 4 month picker (code 16); the twelve rows are built the same way as the personal card's
     * month list.
     */
    private fun showMonthDialog(view: View) {
        doClickType = 16
        moreListDialog!!.show()
        val months = arrayListOf<String>()
        if (isLanguageEn) {
            for (i in 0..11) {
                months.add(Constant.MONTHS_EN[i])
            }
        } else {
            for (i in 1..12) {
                months.add("${i}月")
            }
        }
        moreListDialog!!.setParameter(months)
    }

    /**
     * Part 4 quarter picker (code 17).
     */
    private fun showQuarterDialog(view: View) {
        doClickType = 17
        moreListDialog!!.show()
        val months = arrayListOf(
            getString(R.string.briefing_q1),
            getString(R.string.briefing_q2),
            getString(R.string.briefing_q3),
            getString(R.string.briefing_q4)
        )
        moreListDialog!!.setParameter(months)
    }

    /**
     * Part 7 statistic picker (code 22), using the shared title order.
     */
    private fun showTabTitleDialog(view: View) {
        doClickType = 22
        moreListDialog!!.show()
        moreListDialog!!.setParameter(tabPart7Title)
    }

    /**
     * Part 7 interval picker (code 23). It reuses the statId-6 names, so code 23 reads the code
     * from part3Times2 at the same index.
     */
    private fun showPart3TimeDialog(view: View) {
        doClickType = 23
        moreListDialog!!.show()
        moreListDialog!!.setParameter(part3TimeList2)
    }

    /**
     * Part 7 month/quarter/year picker for the performance list (code 24).
     */
    private fun showPart7TimeDialog(view: View) {
        doClickType = 24
        moreListDialog!!.show()
        moreListDialog!!.setParameter(part7TimeList)
    }

    /**
     * Part 7 currency picker (code 25), persisted under its own key.
     */
    private fun showCurrencySortDialog(view: View) {
        doClickType = 25
        moreListDialog!!.show()
        moreListDialog!!.setParameter(currencyList)
    }

    /**
     * Part 7 sort picker (code 26), using the same labels as Part 5 but stored inverted.
     */
    private fun showPart5SortDialog(view: View) {
        doClickType = 26
        moreListDialog!!.show()
        moreListDialog!!.setParameter(part5SortList)
    }

    /**
     * Part 7 target picker (code 29), in targets order.
     */
    private fun showTargetListDialog(view: View) {
        doClickType = 29
        moreListDialog!!.show()
        val types = arrayListOf<String>()
        for (item in targets) {
            types.add(item.get("name").asString)
        }

        moreListDialog!!.setParameter(types)
    }

    /**
     * Adds every dictionary from index 3 onward as a spinner row. Spinner row i therefore stands
     * for customDistList[i + 3]: with five dictionaries the spinner shows the fourth and fifth,
     * and tapping row 1 selects index 4.
     */
    private fun initSpinner() {
        for (u in 3 until customDistList.size) {
            spinnerList.add(if (isLanguageEn) customDistList[u].enDictName else customDistList[u].dictName)
        }
        mSpinerPopWindow = SpinnerPopWindow(mContext, spinnerList, 0) // Spinner的初始化
        mSpinerPopWindow!!.setOnItemClickListener { i ->
            mSpinerPopWindow!!.dismiss()
            // Picking a spinner row clears the highlight from the three buttons and marks the more
            // button instead, so exactly one option looks selected.
            inflate.rb1.setBackgroundResource(0)
            inflate.rb2.setBackgroundResource(0)
            inflate.rb3.setBackgroundResource(0)
            inflate.rb1.setTextColor(Color.parseColor("#000000"))
            inflate.rb2.setTextColor(Color.parseColor("#000000"))
            inflate.rb3.setTextColor(Color.parseColor("#000000"))
            inflate.tvMore.setTextColor(Color.parseColor("#FE3058"))
            inflate.llyMore.setBackgroundResource(R.drawable.shape_solid_white2)
            inflate.tvMore.text = spinnerList[i]
            dictCode = customDistList[i + 3].dictCode
            getBriefingCustomDistribution()
        }
    }

    /**
     * Module configuration request (code 1). Its response fills Part 1 intervals, Part 3 intervals
     * and departments, the distribution options and the trend interval.
     */
    private fun getBriefingSpinnerTime() {
        val map = LinkedHashMap<String, Any>()
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(1, map, HttpManager.URLRequestArrayQueryMap.getBriefingSpinnerTime)
    }

    /**
     * Sends the part1SelectInterval field, not the argument, so callers set that field first, as
     * code 0 in setOnClickItem and the code-1 branch do. Response code 2.
     */
    private fun getBriefingPartData(part1Interval: String) {
        val map = LinkedHashMap<String, Any>()
        map["statId"] = 1
        map["interval"] = this.part1SelectInterval
        map["isNewArchCompany"] = true
        map["staffId"] = ownerCtId
        mPresenter.getRequestObjectAsQuery(2, map, HttpManager.URLRequestObjectAsQueryMap.getBriefingPartData)
    }

    /**
     * Clears the Part 2 rows and asks for every target with state 1. Each code-18 response appends
     * one row, so the list is complete only after all responses arrive.
     */
    private fun getBriefingMineProgress() {
        part2ProgressList.clear()
        for (obj in targets) {
            getBriefingSalesTargetDetail(obj.asJsonObject, 1)
        }
    }

    /**
     * Part 3 progress ranking (code 4) for defaultYear. The month list is empty for the full year,
     * and the department and target are the current Part 3 choices.
     */
    private fun getBriefingDepartmentRank(){
        val map = LinkedHashMap<String, Any>()
        map["year"] = defaultYear
        map["cur"] = part3Cur
        map["sort"] = 0
        map["monthList"] = monthList
        map["dKey"] = part3Depart
        map["configId"] = part3TargetId
        mPresenter.postRequestArrayAsBody(4, map, HttpManager.URLRequestArrayAsBodyKey.getBriefingDepartmentRank)
    }

    /**
     * Checks which of the two sales functions the user has (code 5). The response controls the
     * visibility of Parts 4 and 5, the Part 2 tabs and the Part 3 click permission.
     */
    private fun getShowSalesModuleCode(){
        val map = LinkedHashMap<String, Any>()
        map["companyId"] = App.getConfig().cid
        map["ctId"] = App.getConfig().ctId
        map["moduleCode"] = "NewSC018"
        map["funCodeList"] = arrayListOf("NewSC01801","NewSC01802")
        map["isNewArchCompany"] = true
        mPresenter.postRequestArrayAsBody(5, map, HttpManager.URLRequestArrayAsBodyKey.getShowSalesModuleCode)
    }

    /**
     * All departments (code 6), which fill the Part 4 department picker and part2AllDeparts.
     */
    private fun getAllDepartmentsList(){
        val map = LinkedHashMap<String, Any>()
        map["dataType"] = "department"
        map["funType"] = "all"
        map["deptCascade"] = false
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(6, map, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }


    /**
     * Count ranking for Part 3 (code 7): top 10 for the given field id within the current Part 3
     * interval and department.
     */
    private fun getBriefingRemainRank(fieldId: Int){
        val map = LinkedHashMap<String, Any>()
        map["statId"] = 6
        map["interval"] = part3TimeCode
        map["fieldId"] = fieldId
        map["size"] = 10
        map["dkey"] = part3Depart
        map["staffId"] = ownerCtId
        mPresenter.getRequestObjectAsQuery(7, map, HttpManager.URLRequestObjectAsQueryMap.getBriefingRemainRank)
    }

    /**
     * Every request ends by hiding the app-wide loading indicator, whatever its code.
     */
    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * Errors for any request code are shown as a toast; no panel is reset.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    /**
     * Clears the Part 4 rows and asks for every target with state 0. Each code-17 response appends
     * one row.
     */
    private fun getBriefingCompanyProgress() {
        part4ProgressList.clear()
        for (item in targets) {
            val obj = item.asJsonObject
            getBriefingSalesTargetDetail(obj, 0)
        }
    }

    /**
     * Part 5 ranking (code 9) for defaultYear with the current scope, months and target. This is
     * the same endpoint as the Part 3 ranking.
     */
    private fun getBriefingCompanyRank() {
        val param = mutableMapOf<String, Any>()
        param["year"] = defaultYear
        param["cur"] = part5Cur
        param["sort"] = part5Sort
        param["monthList"] = part5MonthList
        param["isNewArchCompany"] = true
        param["configId"] = part5TargetId
        mPresenter.postRequestArrayAsBody(9, param, HttpManager.URLRequestArrayAsBodyKey.getBriefingDepartmentRank)
    }

    /**
     * Statistic "3" asks the personal endpoint with staffId, and any other statistic asks the
     * department endpoint with dkey. Both responses arrive as code 10.
     */
    private fun getBriefingPart6Data(statId: String) {
        val param = mutableMapOf<String, Any>()
        param["statId"] = statId
        param["isNewArchCompany"] = true
        if (statId == "3") {
            param["staffId"] = ownerCtId
            mPresenter.getRequestObjectAsQuery(10, param, HttpManager.URLRequestObjectAsQueryMap.getBriefingPartData)
        } else {
            param["dkey"] = ownerDeptKey
            mPresenter.getRequestObjectAsQuery(10, param, HttpManager.URLRequestObjectAsQueryMap.getBriefingPartDeptData)
        }
    }

    /**
     * The query parameters are the defaults for count lists. For field 5 they are extended into
     * the performance ranking body and posted (code 19); otherwise they go out as a query (code
     * 11).
     */
    private fun getMonthTop10Rank() {
        val param = mutableMapOf<String, Any>()
        param["fieldId"] = top10FieldId
        param["size"] = 500
        param["dkey"] = ownerDeptKey
        param["isNewArchCompany"] = true
        param["interval"] = part7TimeCode
        if (top10FieldId == 5) {
            param["cur"] = part7Cur
            param["salesSort"] = part7ListSort
            param["year"] = year
            // No month list is sent for the year choice ("4"); otherwise the comma-separated
            // string is split back into codes.
            if (part7TimeCode2 != "4") {
                val monthList = arrayListOf<String>()
                part7MonthList.split(",").forEach {
                    monthList.add(it)
                }
                param["monthList"] = monthList
            }
            // This overrides the interval set above, so the performance list follows the
            // month/quarter/year choice and not the Part 7 interval picker.
            param["interval"] = part7TimeCode2
            param["sort"] = 0
            param["isV5"] = true
            param["isV5AndNewMail"] = true
            param["dKey"] = ownerDeptKey
            param["configId"] = part7TargetId
            mPresenter.postRequestArrayAsBody(19, param, HttpManager.URLRequestArrayAsBodyKey.getBriefingDepartmentRank)
        } else {
            mPresenter.getRequestObjectAsQuery(11, param, HttpManager.URLRequestObjectAsQueryMap.getBriefingMonthTop10Rank)
        }
    }

    /**
     * Personal mode sends staffId to the personal endpoint, and department mode sends dkey to the
     * department endpoint. Both responses arrive as code 12.
     */
    private fun getBriefingCustomDistribution() {
        val param = mutableMapOf<String, Any>()
        param["fieldId"] = customDistFieldId
        param["dictCode"] = dictCode
        param["interval"] = customDistInterval
        param["isNewArchCompany"] = true
        if (personOrDept == 0) param["staffId"] = ownerCtId else param["dkey"] = ownerDeptKey
        mPresenter.getRequestObjectAsQuery(12, param, if (personOrDept == 1) HttpManager.URLRequestObjectAsQueryMap.getBriefingCustomDistribution else HttpManager.URLRequestObjectAsQueryMap.getBriefingPersonCustomDistribution)
    }

    /**
     * Personal mode asks for statistic 5 from the general statistics endpoint, and department mode
     * for statistic 13 from the activity endpoint. Both responses arrive as code 13.
     */
    private fun getBriefingActiveLevel() {
        val param = mutableMapOf<String, Any>()
        if (personOrDept == 0) {
            param["statId"] = 5
            param["staffId"] = ownerCtId
        } else {
            param["statId"] = 13
            param["dkey"] = ownerDeptKey
        }
        param["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(13, param, if (personOrDept == 1) HttpManager.URLRequestObjectAsQueryMap.getBriefingActiveLevel else HttpManager.URLRequestObjectAsQueryMap.getBriefingPartData)
    }

    /**
     * The trend is always asked for the current person (staffId), even while the department layout
     * is active.
     */
    private fun getBriefingMonthlyTrend() {
        val param = mutableMapOf<String, Any>()
        param["statId"] = 7
        param["interval"] = monthlyTrendInterval
        param["fieldId"] = monthlyTrendFieldId
        param["staffId"] = ownerCtId
        param["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(14, param, HttpManager.URLRequestObjectAsQueryMap.getBriefingMonthlyTrend)
    }

    /**
     * Subordinate structure (code 15) that refreshMineDeptRank searches for the current person's
     * departments.
     */
    private fun getBriefingStructure() {
        val param = mutableMapOf<String, Any>()
        param["moduleCode"] = "WB001"
        param["type"] = "subordinate"
        mPresenter.getRequestArrayAsQuery(15, param, HttpManager.URLRequestArrayQueryMap.getOwnerChoiceList)
    }

    /**
     * Enabled sales targets, first page of up to 100 (code 16). Its response drives the whole
     * target-based part of the screen.
     */
    private fun getBriefingSalesTargetSetting() {
        val param = mutableMapOf<String, Any>()
        param["enabled"] = true
        param["isV5"] = true
        param["isV5AndNewMail"] = true
        param["pageNo"] = 1
        param["pageSize"] = 100
        param["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(16, param, HttpManager.URLRequestObjectAsBodyKey.getBriefingSalesTargetSetting)
    }

    // state 0 requests the company progress list, any other state the own/department target
    private fun getBriefingSalesTargetDetail(obj: JsonObject, state: Int) {
        val param = mutableMapOf<String, Any>()
        // The target's keyId and currency come from the settings object, so each target is asked
        // for in its own currency, whatever the Part 2 or Part 4 currency labels say.
        val configId = obj["keyId"].asString
        param["configId"] = configId
        param["cur"] = if (obj["currency"].asString == "USD") 0 else 1
        param["isV5"] = true
        param["isV5AndNewMail"] = true
        param["isNewArchCompany"] = true
        // State 0 is company-wide or one department, using part4Year and part4Sort. Any other
        // state uses the Part 2 year and tab, adding ctId for the personal tab.
        if (state == 0) {
            param["year"] = part4Year
            param["sort"] = part4Sort
            if (part4Depart != "") {
                param["dKey"] = part4Depart
            }
        } else {
            param["year"] = year
            param["sort"] = tabIndex
            if (tabIndex == 0) param["ctId"] = App.getConfig().ctId
            // An empty Part 2 department falls back to the user's stored department key, so the
            // request always carries a dKey.
            val dKey = if (part2Depart == "") App.getConfig().deptKey else part2Depart
            param["dKey"] = dKey
        }
        // State 0 responses come back as code 17 (Part 4) and all others as code 18 (Part 2).
        mPresenter.postRequestObjectAsBody(if (state == 0) 17 else 18, param, HttpManager.URLRequestObjectAsBodyKey.getBriefingSalesTargetDetail)
    }

    /**
     * Customer targets (code 20) for part11Year, first page of six.
     */
    private fun getBriefingCustomerObjective() {
        val param = mutableMapOf<String, Any>()
        param["year"] = part11Year
        param["pageNo"] = 1
        param["pageSize"] = 6
        param["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(20, param, HttpManager.URLRequestObjectAsBodyKey.getBriefingCustomerObjective)
    }

    /**
     * Component list (code 21); the customer-target panel is shown only when it contains
     * SalesTargetCustomer.
     */
    private fun getBriefingComponents() {
        val param = mutableMapOf<String, Any>()
        param["staffId"] = App.getConfig().ctId
        param["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(21, param, HttpManager.URLRequestObjectAsQueryMap.getBriefingComponents)
    }

    /**
     * Dispatches each response by the request code it was sent with. Codes 3 and 8 render the same
     * progress cards as 18 and 17 do in the single-target case.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                val list = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<BriefingModuleBean>>() {}.type) as ArrayList<BriefingModuleBean>
                moduleList.clear()
                moduleList.addAll(list)
                for (i in 0 until moduleList.size) {
                    // For statistic "1" every interval is appended to the Part 1 picker. The one
                    // matching selectInterval becomes the label and the stored code, and triggers
                    // the Part 1 data request.
                    if (moduleList[i].statId == "1") {
                        val selectInterval: String = moduleList[i].selectInterval
                        val statInterval: ArrayList<BriefingModuleBean.StatIntervalList> = moduleList[i].statInterval
                        part1Times.addAll(statInterval)
                        for (interval in statInterval) {
                            part1TimeList.add(if (isLanguageEn && !StringUtil.isBlank(interval.intervalEnName)) interval.intervalEnName else interval.intervalName)
                            if (selectInterval == interval.intervalCode) {
                                inflate.tvPart1Time.text = if (isLanguageEn && !StringUtil.isBlank(interval.intervalEnName)) interval.intervalEnName else interval.intervalName
                                part1SelectInterval = selectInterval
                                //获取客户数据
                                getBriefingPartData(selectInterval)
                            }
                        }
                    }
                    // Statistic "6" provides the Part 3/Part 7 intervals and the department list.
                    // Its selected interval becomes the default count-ranking interval.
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
                                // Set on every pass of the loop, but always to entry 0, so the
                                // first department is the default Part 2 department.
                                part2Depart = departments[0].dkey
                                part2DepartName = departments[0].deptName
                            }
                            // Also replaces the user's department key in the global config with
                            // the first listed department, which later state-1 requests use as
                            // their fallback.
                            App.getConfig().setDeptKey(departments[0].dkey)
                        }
                        if (departList.size > 0) {
                            inflate.tvPart2Depart.text = departList[0] //展示部门名称
                            inflate.tvPart3Depart.text = departList[0] //展示部门名称
                        }
                    }
                    // Statistic "3" turns on the overview panel and asks for the personal
                    // overview.
                    if (moduleList[i].statId == "3") {
                        inflate.llyPart6.visibility = View.VISIBLE
                        inflate.tvPart6Name.text = if (isLanguageEn && !StringUtil.isBlank(moduleList[i].enStatName)) moduleList[i].enStatName else moduleList[i].statName //展示标题名称
                        //获取数据
                        getBriefingPart6Data("3")
                    }
                    // Statistic "4" defaults to its first interval and first dictionary and then
                    // asks for the pie data. Up to three dictionaries become buttons; with more,
                    // the more button and spinner appear.
                    if (moduleList[i].statId == "4") {
                        if (!ListUtils.isEmpty(moduleList[i].statInterval)) {
                            customDistInterval = moduleList[i].statInterval[0].intervalCode
                            inflate.tvPart8Time.text = if (isLanguageEn) moduleList[i].statInterval[0].intervalEnName else moduleList[i].statInterval[0].intervalName
                            customDistTimeList.addAll(moduleList[i].statInterval)
                        }
                        if (!ListUtils.isEmpty(moduleList[i].dicts)) {
                            dictCode = moduleList[i].dicts[0].dictCode
                            getBriefingCustomDistribution()  //获取图表数据
                            customDistList.addAll(moduleList[i].dicts)
                            inflate.llyClassify.visibility = View.VISIBLE
                            when(moduleList[i].dicts.size){
                                1 -> {
                                    inflate.rb1.visibility = View.VISIBLE
                                    inflate.rb1.text = if (isLanguageEn) moduleList[i].dicts[0].enDictName else moduleList[i].dicts[0].dictName
                                }
                                2 -> {
                                    inflate.rb1.visibility = View.VISIBLE
                                    inflate.rb1.text = if (isLanguageEn) moduleList[i].dicts[0].enDictName else moduleList[i].dicts[0].dictName
                                    inflate.rb2.visibility = View.VISIBLE
                                    inflate.rb2.text = if (isLanguageEn) moduleList[i].dicts[1].enDictName else moduleList[i].dicts[1].dictName
                                }
                                3 -> {
                                    inflate.rb1.visibility = View.VISIBLE
                                    inflate.rb1.text = if (isLanguageEn) moduleList[i].dicts[0].enDictName else moduleList[i].dicts[0].dictName
                                    inflate.rb2.visibility = View.VISIBLE
                                    inflate.rb2.text = if (isLanguageEn) moduleList[i].dicts[1].enDictName else moduleList[i].dicts[1].dictName
                                    inflate.rb3.visibility = View.VISIBLE
                                    inflate.rb3.text = if (isLanguageEn) moduleList[i].dicts[2].enDictName else moduleList[i].dicts[2].dictName
                                }
                                else -> {
                                    inflate.rb1.visibility = View.VISIBLE
                                    inflate.rb1.text = if (isLanguageEn) moduleList[i].dicts[0].enDictName else moduleList[i].dicts[0].dictName
                                    inflate.rb2.visibility = View.VISIBLE
                                    inflate.rb2.text = if (isLanguageEn) moduleList[i].dicts[1].enDictName else moduleList[i].dicts[1].dictName
                                    inflate.rb3.visibility = View.VISIBLE
                                    inflate.rb3.text = if (isLanguageEn) moduleList[i].dicts[2].enDictName else moduleList[i].dicts[2].dictName
                                    inflate.llyMore.visibility = View.VISIBLE
                                    initSpinner()  //更多弹窗
                                }
                            }
                        }
                    }
                    // Statistic "7" takes its first interval as the trend default; the trend is
                    // asked for even when no interval list is present.
                    if (moduleList[i].statId == "7") {
                        if (!ListUtils.isEmpty(moduleList[i].statInterval)) {
                            monthlyTrendInterval = moduleList[i].statInterval[0].intervalCode
                            inflate.tvPart10Time.text = if (isLanguageEn) moduleList[i].statInterval[0].intervalEnName else moduleList[i].statInterval[0].intervalName
                            monthlyTrendTimeList.addAll(moduleList[i].statInterval)
                        }
                        getBriefingMonthlyTrend()
                    }
                }
            }
            2 -> {
                val objectResults = (response as JsonObject)["objectResults"].asJsonObject
                // The four fixed counters are built only when addCount is present, and part1List
                // is cleared only then. Row order matters because the Part 1 tap handler routes by
                // index: row 3 is the emails counter.
                if (objectResults.has("addCount") && !objectResults["addCount"].isJsonNull) {
                    val jsonObject: JsonObject = objectResults["addCount"].asJsonObject
                    val bean1 = DictItemBean()
                    bean1.itemName = getString(R.string.briefing_custom_added)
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
                    part1List.add(bean1)
                    part1List.add(bean2)
                    part1List.add(bean3)
                    part1List.add(bean4)
                }
                // Follow-up types are appended after the fixed rows, from index 4 onward, each
                // carrying the dictItemCode used as a filter when tapped.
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
                getMineMonthProgress(selectMonth, 0, months)
                getMineQuarterProgress(selectQuarter, 0, months, quarters)
                getMineYearProgress(bean, 0)
            }
            // Part 3 progress ranking. An empty result shows the placeholder text, the user's own
            // position is looked up in the sorted list, and only the first ten rows are displayed.
            4 -> {
                val rankList = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<BriefingRankBean>>() {}.type) as ArrayList<BriefingRankBean>
                if (rankList.size == 0) {
                    inflate.tvNone.visibility = View.VISIBLE
                } else {
                    inflate.tvNone.visibility = View.GONE
                }
                val list: ArrayList<BriefingRankBean> = rankList
                if (list.size > 1) {
                    list.sortByDescending { it1 -> it1.ranking }
                }
                // Completion ratio, highest first, with a zero target counted as ratio 0. Because
                // the sort keeps equal elements in place, the ranking sort above only decides
                // ties. For example 45/60 = 0.75 comes before 30/60 = 0.5, and 10/0 counts as 0.
                list.sortWith { it1, it2 -> -java.lang.Double.compare(if (it1.targetValue == 0.0) 0.0 else it1.completionValue / it1.targetValue, if (it2.targetValue == 0.0) 0.0 else it2.completionValue / it2.targetValue) }
                // Both fields read "0" when the user's ctId is not in the result.
                inflate.tvRank.text = "0"
                inflate.tvAllProgress.text = "0"
                for (i in rankList.indices) {
                    if (ownerCtId == rankList[i].ctId) {
                        inflate.tvPersonName.text = rankList[i].realName
                        inflate.tvRank.text = (i + 1).toString()
                        // Rank is the 1-based sorted position. Progress is completion / target ×
                        // 100 kept to two decimals: 45 of 60 gives 75 before the percent sign, and
                        // a zero target gives "0%".
                        inflate.tvAllProgress.text = (if (rankList[i].targetValue != 0.0) MathUtil.keepPrecision(rankList[i].completionValue / rankList[i].targetValue * 100, 2) else "0").toString() + "%"
                        break
                    }
                }
                val rankLists = ArrayList<BriefingRankBean>()
                if (rankList.size > 10) {
                    rankLists.addAll(rankList.subList(0, 10))
                } else {
                    rankLists.addAll(rankList)
                }
                //部门排名
                rankAdapter.setDataNotify(rankLists, 0, 0)
            }
            // Parts 4, 5 and the Part 2 tabs are hidden first and then shown again by the function
            // codes present. An empty array leaves them hidden and limits Part 3 taps to the
            // user's own row.
            5 -> {
                val array: JsonArray = response as JsonArray
                inflate.llyPart4.setVisibility(View.GONE)
                inflate.llyPart5.setVisibility(View.GONE)
                inflate.tab.setVisibility(View.GONE)
                if (array.size() > 0) {
                    for (`object` in array) {
                        val obj: JsonObject = `object`.asJsonObject
                        if (obj.has("funCode") && !obj["funCode"].isJsonNull) {
                            if (obj["funCode"].asString == "NewSC01801") {
                                inflate.llyPart4.setVisibility(View.VISIBLE)
                                inflate.llyPart5.setVisibility(View.VISIBLE)
                            }
                            if (obj["funCode"].asString == "NewSC01802") {
                                inflate.tab.setVisibility(View.VISIBLE)
                            }
                        }
                    }
                } else {
                    doClickPart3 = false
                }
            }
            // Keeps every department. The company-wide label is added first, so picker row i maps
            // to part2AllDeparts[i - 1].
            6 -> {
                val list = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<BriefingRankBean>>() {}.type) as ArrayList<BriefingRankBean>
                part2AllDeparts.clear()
                part2AllDeparts.addAll(list)
                part4DepartList.add(getString(R.string.briefing_company_wide))
                for (i in list.indices) {
                    allDepartList.add(list[i].deptName)
                    part4DepartList.add(list[i].deptName)
                }
            }
            // Count ranking: rank and count come straight from the response. Each entry is mapped
            // onto a rank bean, with the count stored in ranking, and shown in count mode.
            7 -> {
                val data = GsonUtils.GsonToObject<BriefingRemainRankBean>(response.toString(), object : TypeToken<BriefingRemainRankBean>() {}.type)
                inflate.tvRank.text = (data.rank)
                inflate.tvAllProgress.text = (data.count)
                val rankInfoList = data.rankInfoList
                if (rankInfoList.size > 0) {
                    inflate.tvNone.visibility = View.GONE
                    val list = java.util.ArrayList<BriefingRankBean>()
                    for (i in rankInfoList.indices) {
                        val bean = BriefingRankBean()
                        bean.realName = rankInfoList[i].nickName
                        bean.ranking = (rankInfoList[i].count)
                        bean.upOrDown = rankInfoList[i].upOrDown
                        bean.avatar = rankInfoList[i].avatar
                        bean.rank = (rankInfoList[i].rank)
                        list.add(bean)
                    }
                    rankAdapter.setDataNotify(list, 1, 0)
                } else {
                    inflate.tvNone.visibility = View.VISIBLE
                }
            }
            8 -> {
                val bean: BriefingProgressBean = GsonUtils.GsonToObject(response.toString(), BriefingProgressBean::class.java)
                companyMonths = bean.monthlyPerformanceProgressList
                companyQuarters = bean.annualQuarterProgressVO
                getMineMonthProgress(selectMonth, 1, companyMonths)
                getMineQuarterProgress(selectQuarter, 1, companyMonths, companyQuarters)
                getMineYearProgress(bean, 1)
            }
            // Part 5 ranking sorted by part5ListSort. The full list is kept for the more dialog
            // and re-sorting; five rows are shown, and the more button appears only when there are
            // more than five.
            9 -> {
                var rankList = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<BriefingRankBean>>() {}.type) as ArrayList<BriefingRankBean>
                if (rankList.size == 0) {
                    inflate.tvPart5None.visibility = View.VISIBLE
                } else {
                    inflate.tvPart5None.visibility = View.GONE
                }
                //升序 0 降序 1
                if (part5ListSort == 0) {
                    // part5ListSort 0 sorts by completion rate from highest to lowest. Any other
                    // value sorts by completion value from highest to lowest.
                    rankList.sortWith { it1, it2 -> compareByProgress(it1, it2) }
                } else {
                    rankList.sortWith { it1, it2 -> compareByPerformance(it1, it2) }
                }
                rankMoreList.clear()
                rankMoreList.addAll(rankList)
                val list: ArrayList<BriefingRankBean> = ArrayList()
                if (rankList.size > 5) {
                    list.addAll(rankList.subList(0, 5))
                    inflate.llyPart5More.visibility = View.VISIBLE
                } else {
                    list.addAll(rankList)
                    inflate.llyPart5More.visibility = View.GONE
                }
                rankPart5Adapter.setDataNotify(list, 0, if (part5Sort == 1) 1 else 0, isLanguageEn,part5Cur)
            }
            // Six overview counters. The first three labels change between personal and department
            // wording. Missing fields default to "0", and a blank result empties the grid.
            10 -> {
                val objectResults = response as JsonObject
                val list: ArrayList<DictItemBean> = ArrayList()
                if (!PatternUtil.isJsonBlank(objectResults, "objectResults")) {
                    val jsonObject: JsonObject = objectResults["objectResults"].asJsonObject
                    val bean1 = DictItemBean()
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
                part6Adapter.setDataNotify(list, isLanguageEn,1)
            }
            // Count-based top list. The full result is kept for the more dialog and five rows are
            // shown. A blank rankInfoList leaves the panel as it was.
            11 -> {
                val objectResults = response as JsonObject
                if (!PatternUtil.isJsonBlank(objectResults, "rankInfoList", 3)) {
                    val rankInfoList: JsonArray = objectResults["rankInfoList"].asJsonArray
                    var rankList = GsonUtils.GsonToObject(rankInfoList.toString(), object : TypeToken<ArrayList<BriefingRankBean>>() {}.type) as ArrayList<BriefingRankBean>
                    if (rankList.size == 0) {
                        inflate.tvPart7None.visibility = View.VISIBLE
                    } else {
                        inflate.tvPart7None.visibility = View.GONE
                    }
                    val list = java.util.ArrayList<BriefingRankBean>()
                    part7RankMoreList.clear()
                    part7RankMoreList.addAll(rankList)
                    if (rankList.size > 5) {
                        list.addAll(rankList.subList(0, 5))
                        inflate.llyPart7More.visibility =
                            View.VISIBLE
                    } else {
                        list.addAll(rankList)
                        inflate.llyPart7More.visibility =
                            View.GONE
                    }
                    rankPart7Adapter.setDataNotify(list, if (top10FieldId == 5) 0 else 1, isLanguageEn, part7Cur)
                }
            }
            // A blank items field clears the pie and hides the legend before returning.
            12 -> {
                val objectResults = response as JsonObject
                var countList: MutableList<FormCompleteBean> = ArrayList()
                if (PatternUtil.isJsonBlank(objectResults, "items")) {
                    inflate.pieChart.setDataToChart(countList)
                    inflate.recyclePieLegend.visibility = View.GONE
                    return
                }
                val rankInfoList: JsonArray = objectResults["items"].asJsonArray
                for (`object` in rankInfoList) {
                    val jsonObject: JsonObject = `object` as JsonObject
                    val bean = FormCompleteBean()
                    // count must parse as a float, because the descending sort below converts
                    // every amount with toFloat.
                    val str: String = jsonObject.get("count").asString
                    bean.amount = (str)
                    val deptId: String = jsonObject.get("dictItemcode").asString
                    bean.deptId = (deptId)
                    val deptName: String = jsonObject.get("itemName").asString
                    bean.deptName = (deptName)
                    countList.add(bean)
                }
                val list: ArrayList<FormCompleteBean> = countList as ArrayList<FormCompleteBean>
                // After sorting by amount, anything past the tenth entry is summed into one
                // "other" slice. With 13 items the pie shows the top ten plus one slice holding
                // the sum of items 11 to 13.
                if (list.size > 1) {
                    list.sortByDescending { it.amount.toFloat() }
                }
                var otherCount = 0f
                if (list.size > 10) {
                    for (i in 10 until list.size) {
                        otherCount += list[i].amount.toFloat()
                    }
                    // Adding to the subList view writes the "other" entry into the backing list at
                    // index 10, and the pie and legend both read that eleven-entry view.
                    countList = list.subList(0, 10)
                    val bean = FormCompleteBean()
                    bean.amount = (otherCount.toString() + "")
                    val s = getString(R.string.form_other)
                    bean.deptName = (s)
                    countList.add(bean)
                }
                if (countList.size > 0) {
                    inflate.recyclePieLegend.visibility = View.VISIBLE
                } else {
                    inflate.recyclePieLegend.visibility = View.GONE
                }
                //饼图
                inflate.pieChart.setDataToChart(countList)
                val legendList = java.util.ArrayList<FormCompleteBean>()
                legendList.addAll(countList)
                if (null != part8Adapter) {
                    //饼图标题
                    part8Adapter!!.setDataNotify(legendList)
                }
            }
            // Activity buckets. Each value is the bucket count divided by custCount with precision
            // 3, so 12 of 48 gives about 0.25; a total of "0" gives "0" instead of dividing.
            13 -> {
                val objectResults = response as JsonObject
                val list: ArrayList<DictItemBean> = ArrayList()
                if (!PatternUtil.isJsonBlank(objectResults, "objectResults")) {
                    val jsonObject: JsonObject = objectResults["objectResults"].asJsonObject
                    val count: String = jsonObject.get("custCount").asString
                    inflate.tvPart9Count.setVisibility(View.VISIBLE)
                    inflate.tvPart9Count.setText(getString(R.string.briefing_customers) + " " + count)
                    val bean1 = DictItemBean()
                    bean1.itemName = (getString(R.string.briefing_contact_7_days))
                    bean1.count = (jsonObject.get("sevenCount").asString)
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
                    inflate.tvPart9Count.setVisibility(View.GONE)
                }
                part9Adapter.setDataNotify(list)
            }
            // The trend chart is only redrawn when objectResults is present; otherwise it keeps
            // its previous data.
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
                    inflate.lineChart.setDataToChart(list, monthlyTrendTab)
                }
            }
            // Appends the structure entries that refreshMineDeptRank searches.
            15 -> {
                val list: ArrayList<DepartmentChoiceBean> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<DepartmentChoiceBean>>() {}.type
                )
                structureList.addAll(list)
            }
            // Replaces targets and, for each one, sends a company detail request (state 0) and
            // then a personal/department detail request (state 1). The first target becomes the
            // default for Parts 3, 5 and 7, whose rankings are then asked for.
            16 -> {
                val objectResults = response as JsonObject
                val total: Int = objectResults["total"].asInt
                val rankInfoList: JsonArray = objectResults["list"].asJsonArray
                targetSize = total
                targets.clear()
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
                    // Target selectors are visible only when the returned list has more than one
                    // entry, while the layout switch below uses the total count.
                    inflate.tvPart3Target.setVisibility(if (rankInfoList.size() > 1) View.VISIBLE else View.GONE)
                    inflate.tvPart5Target.setVisibility(if (rankInfoList.size() > 1) View.VISIBLE else View.GONE)
                    inflate.tvPart7Target.setVisibility(if (rankInfoList.size() > 1) View.VISIBLE else View.GONE)
                    inflate.tvPart3Target.setText(rankInfoList[0].asJsonObject.get("name").asString)
                    inflate.tvPart5Target.setText(rankInfoList[0].asJsonObject.get("name").asString)
                    inflate.tvPart7Target.setText(rankInfoList[0].asJsonObject.get("name").asString)
                    part3TargetId = rankInfoList[0].asJsonObject.get("keyId").asString //目标id
                    part5TargetId = rankInfoList[0].asJsonObject.get("keyId").asString //目标id
                    part7TargetId = rankInfoList[0].asJsonObject.get("keyId").asString //目标id
                    part3Cur = if (rankInfoList[0].asJsonObject.get("currency").asString == "USD") 0 else 1
                    part5Cur = if (rankInfoList[0].asJsonObject.get("currency").asString == "USD") 0 else 1
                    part7Cur = if (rankInfoList[0].asJsonObject.get("currency").asString == "USD") 0 else 1
                    getBriefingDepartmentRank()
                    getBriefingCompanyRank()
                }
                // With several targets the single progress cards are hidden and the per-target
                // lists shown; more than three targets adds the see-all buttons. With one target
                // or none, the cards stay and the buttons read as details.
                if (targetSize > 1) {
                    inflate.includeProgressBar4.llyPart1.setVisibility(View.GONE)
                    inflate.includeProgressBar5.llyPart1.setVisibility(View.GONE)
                    inflate.includeProgressBar6.llyPart1.setVisibility(View.GONE)
                    inflate.rvPart4List.setVisibility(View.VISIBLE)
                    inflate.includeProgressBar1.llyPart1.setVisibility(View.GONE)
                    inflate.includeProgressBar2.llyPart1.setVisibility(View.GONE)
                    inflate.includeProgressBar3.llyPart1.setVisibility(View.GONE)
                    inflate.rvPart2List.setVisibility(View.VISIBLE)
                    if(targetSize>3){//超过3个目标，则有查看更多；
                        inflate.llyPart4Detail.setVisibility(View.VISIBLE)
                        inflate.llyPart2Detail.setVisibility(View.VISIBLE)
                        inflate.tvPart4More.setText(getString(R.string.find_see_all))
                        inflate.tvPart2More.setText(getString(R.string.find_see_all))
                    }else{
                        inflate.llyPart4Detail.setVisibility(View.GONE)
                        inflate.llyPart2Detail.setVisibility(View.GONE)
                    }
                } else {
                    inflate.rvPart4List.setVisibility(View.GONE)
                    inflate.rvPart2List.setVisibility(View.GONE)
                    inflate.llyPart4Detail.setVisibility(View.VISIBLE)
                    inflate.llyPart2Detail.setVisibility(View.VISIBLE)
                    inflate.tvPart4More.setText(getString(R.string.mail_theme_details))
                    inflate.tvPart2More.setText(getString(R.string.mail_theme_details))
                }
            }
            // Company detail for one target. With several targets it becomes one Part 4 row
            // computed for the current Part 4 period, and the first three rows are shown. With a
            // single target it feeds the Part 4 cards.
            17 -> {
                val bean: BriefingProgressBean = GsonUtils.GsonToObject(response.toString(), BriefingProgressBean::class.java)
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
                            // Maps quarter index 0–3 to the first month index. Both branches give
                            // content × 3 for that range: quarter 3 starts at 3 + 6 = 9, so months
                            // 9 to 11 (October–December) are summed.
                            quarter = if (quarter <= 2) (quarter * 3) else (quarter + 6)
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
                            // In month mode the content is a 0-based month index; 7 reads August's
                            // completion and target.
                            val completionValue = bean.monthlyPerformanceProgressList[part4TimeContent].completionValue
                            val targetValue = bean.monthlyPerformanceProgressList[part4TimeContent].targetValue
                            bean1.completionValue = completionValue
                            bean1.targetValue = targetValue
                        }
                    }
                    part4ProgressList.add(bean1)
                    val rankLists = ArrayList<BriefingRankBean>()
                    if (part4ProgressList.size > 3) {
                        rankLists.addAll(part4ProgressList.subList(0, 3))
                    } else {
                        rankLists.addAll(part4ProgressList)
                    }
                    rankPart4Adapter.setDataNotify(rankLists, 0, isLanguageEn)
                } else {
                    // In the single-target case, the company cards are redrawn from this response
                    // with the shared selected month and quarter.
                    companyMonths = bean.monthlyPerformanceProgressList
                    companyQuarters = bean.annualQuarterProgressVO
                    getMineMonthProgress(selectMonth, 1, companyMonths)
                    getMineQuarterProgress(selectQuarter, 1, companyMonths, companyQuarters)
                    getMineYearProgress(bean, 1)
                }
            }
            // Personal or department detail for one target. It becomes one Part 2 row for the
            // current Part 2 period, or, with a single target, feeds the three personal cards.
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
                            // Same quarter-to-month mapping as in code 17; quarter 1 sums month
                            // indexes 3 to 5.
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
            // Performance top list. It ends up ordered by salesAmount, highest first; the full
            // list is kept for the more dialog and five rows are shown.
            19 -> {
                val rankList = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<BriefingRankBean>>() {}.type) as ArrayList<BriefingRankBean>
                if (rankList.size == 0) {
                    inflate.tvPart7None.visibility = View.VISIBLE
                } else {
                    inflate.tvPart7None.visibility = View.GONE
                }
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
                    inflate.llyPart7More.visibility =
                        View.VISIBLE
                } else {
                    rankLists.addAll(rankList)
                    inflate.llyPart7More.visibility =
                        View.GONE
                }
                //部门排名，公司排名
                rankPart7Adapter.setDataNotify(rankLists, if (top10FieldId == 5) 0 else 1, isLanguageEn, part7Cur)
            }
            // Customer targets. The details are appended to the cache, and the rows are rebuilt
            // for the current Part 11 period, with three shown.
            20 -> {
                val bean: BriefingCustomerObjectiveBean = GsonUtils.GsonToObject(response.toString(), BriefingCustomerObjectiveBean::class.java)
                val list: ArrayList<BriefingProgressBean> = bean.companyTargetDetailVOList ?: ArrayList()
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
                            // Same quarter-to-month mapping; quarter 2 sums month indexes 6 to 8.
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
            // Shows Part 11 and asks for customer targets once for each SalesTargetCustomer
            // component in the list.
            21 -> {
                val bean: BriefingComponentsBean = GsonUtils.GsonToObject(response.toString(), BriefingComponentsBean::class.java)
                val list: java.util.ArrayList<BriefingComponentsBean.Components> = bean.list
                for (i in list.indices) {
                    if (list[i].componentCode == "SalesTargetCustomer") {
                        inflate.llyPart11.setVisibility(View.VISIBLE)
                        getBriefingCustomerObjective()  //客户目标
                    }
                }
            }
        }
    }

    // 按完成率降序比较
    private fun compareByProgress(costInfoOne: BriefingRankBean?, costInfoTwo: BriefingRankBean?): Int {
        // 避免除数为0的情况
        val oneRate = if (costInfoOne?.targetValue == 0.0 ) 0.0 else costInfoOne?.completionValue?.div(costInfoOne?.targetValue!!)
        // A null bean throws through the !! on the ratio. With the arguments in (two, one) order
        // the larger ratio sorts first: 0.8 comes before 0.3.
        val twoRate = if (costInfoTwo?.targetValue == 0.0) 0.0 else costInfoTwo?.completionValue?.div(costInfoTwo?.targetValue!!)
        return twoRate!!.compareTo(oneRate!!)
    }
    // 按完成率降序比较
    private fun compareRateSecond(costInfoOne: BriefingRankBean?, costInfoTwo: BriefingRankBean?): Int {
        //两两比较的方法实现优先排序大的
        val oneRate = if (costInfoOne?.targetValue == 0.0) 0.0 else costInfoOne?.completionValue?.div(costInfoOne?.targetValue!!)
        // Same descending completion-ratio ordering as compareByProgress, with zero targets
        // counted as ratio 0.
        val twoRate = if (costInfoTwo?.targetValue == 0.0) 0.0  else costInfoTwo?.completionValue?.div(costInfoTwo?.targetValue!!)
        return twoRate!!.compareTo(oneRate!!)
    }
    // 按完成值降序比较
    private fun compareByPerformance(costInfoOne: BriefingRankBean?, costInfoTwo: BriefingRankBean?): Int {
        // The zero check keeps the same value, so this orders purely by completionValue, highest
        // first; negative values sort below zero.
        val oneRate = if (costInfoOne?.completionValue == 0.0) 0.0 else costInfoOne?.completionValue
        val twoRate = if (costInfoTwo?.completionValue == 0.0) 0.0 else costInfoTwo?.completionValue
        return twoRate!!.compareTo(oneRate!!)
    }
    // 按完成率降序比较
    private fun compareRateThird(costInfoOne: BriefingRankBean?, costInfoTwo: BriefingRankBean?): Int {
        // Same descending ratio ordering, with a zero target giving ratio 0.
        val oneRate = if (costInfoOne?.targetValue == 0.0) 0.0 else costInfoOne?.completionValue?.div(costInfoOne?.targetValue!!)
        val twoRate = if (costInfoTwo?.targetValue == 0.0) 0.0 else costInfoTwo?.completionValue?.div(costInfoTwo?.targetValue!!)
        return twoRate!!.compareTo(oneRate!!)
    }

    /**
     * Type 0 draws the personal month card in the Part 2 currency, and type 1 the company card in
     * the Part 4 currency. Only the entry at currentMonth - 1 is used; if the list is shorter, the
     * card is left unchanged.
     */
    private fun getMineMonthProgress(currentMonth : Int, type : Int, monthData : ArrayList<BriefingProgressBean.MonthProgressList>){
        val one = if (type == 0) inflate.includeProgressBar1 else inflate.includeProgressBar4
        val symbol = if (type == 0) if (part2Cur == 0) "$" else "￥" else if (part4Cur == 0) "$" else "￥"
        one.tvTime.text = if (isLanguageEn) Constant.MONTHS_EN[currentMonth - 1] else "${currentMonth}月"
        val repList = monthData
        val listSize = repList.size
        for (h in 0 until listSize) {
            if (currentMonth - 1 == h){
                val bean = repList[h]
                // 如果目标值为0，说明没有目标，页面展示完成多少回款
                if (bean.targetValue==0.0){
                    val currentTiKuan = MathUtil.formatBigNum2(bean.completionValue,isLanguageEn)
                    one.tvComplete.text = symbol + currentTiKuan
                    one.tvDetailData.text = " / " + "0.0"
                    one.tvDistance.text = getString(R.string.briefing_no_target)
                    one.tvDistancePrice.text = ""
                    one.tvDistance.setTextColor(Color.parseColor("#666666"))
                    one.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
                }else{
                    // 有目标值时计算完成比率
                    val rate = MathUtil.keepPrecision(bean.completionValue/bean.targetValue*100,2)
                    if (rate>=100.0){
                        val yiTotalKuan = MathUtil.formatBigNum2(bean.completionValue,isLanguageEn)
                        val mubiaoTotalKuan = MathUtil.formatBigNum2(bean.targetValue,isLanguageEn)
                        val htmlStr = " / $symbol$mubiaoTotalKuan" +"<span style=\"color: #00A4B2\">（$rate%）</span>"
                        one.tvComplete.text = symbol + yiTotalKuan+ " "
                        one.tvDetailData.text = Html.fromHtml(htmlStr)
                        one.tvDistance.text = getString(R.string.briefing_exceed)
                        one.tvDistancePrice.text = symbol + MathUtil.formatBigNum2(abs(bean.distanceTargetValue),isLanguageEn)
                        one.tvDistance.setTextColor(Color.parseColor("#00A4B2"))
                        one.tvDistancePrice.setTextColor(Color.parseColor("#00A4B2"))
                        one.progressBar.progressDrawable = ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal2)
                        one.progressBar.progress = 100
                    }else{
                        val yiTotalKuan = MathUtil.formatBigNum2(bean.completionValue,isLanguageEn)
                        val mubiaoTotalKuan = MathUtil.formatBigNum2(bean.targetValue,isLanguageEn)
                        val htmlStr = "$symbol$yiTotalKuan "
                        val htmlStr2 = " / $symbol$mubiaoTotalKuan" +"（$rate%）"
                        one.tvComplete.text = htmlStr
                        one.tvDetailData.text = htmlStr2
                        one.tvDistance.text = getString(R.string.briefing_still_target)
                        one.tvDistancePrice.text = symbol + MathUtil.formatBigNum2(bean.distanceTargetValue,isLanguageEn)
                        one.tvDistance.setTextColor(Color.parseColor("#666666"))
                        one.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
                        var drawable : Drawable?
                        drawable = if (rate>=5.0){
                            ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal3)
                        }else{
                            ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal4)
                        }
                        one.progressBar.progressDrawable = drawable
                        one.progressBar.progress = rate.toInt()
                    }
                }
                // The expected-transaction value for that month and its explain icon appear only
                // for users with the business-opportunity module.
                if (hasBusiness){
                    one.tvDeal.visibility = View.VISIBLE
                    one.ivExplain.visibility = View.VISIBLE
                    val kePingKuan = MathUtil.formatBigNum2(bean.expectedTransactionValue,isLanguageEn)
                    one.tvDeal.text = getString(R.string.briefing_available_for_transaction)
                    one.tvDealPrice.text = symbol + kePingKuan
                }else{
                    one.tvDeal.visibility = View.GONE
                    one.ivExplain.visibility = View.GONE
                }
                return
            }
        }
    }

    /**
     * Quarter card: target and gap come from the quarter fields, while completion and expected
     * transactions are summed from the months that fall in the quarter. Type 0 draws the personal
     * card and type 1 the company card.
     */
    private fun getMineQuarterProgress(q_num : Int, type : Int, monthData : ArrayList<BriefingProgressBean.MonthProgressList>,
                                       progress : BriefingProgressBean.QuarterProgress){
        val two = if (type == 0) inflate.includeProgressBar2 else inflate.includeProgressBar5
        // 季度目标，季度差距
        var siJiMubiao = 0.0
        var siJiChaJu = 0.0
        // Both symbols come from the same expression, so the completed and target amounts always
        // share one currency sign.
        val currentS = if (type == 0) if (part2Cur == 0) "$" else "￥" else if (part4Cur == 0) "$" else "￥"
        val symbol = if (type == 0) if (part2Cur == 0) "$" else "￥" else if (part4Cur == 0) "$" else "￥"
        // Any value outside 1 to 3 falls to the fourth quarter.
        when(q_num){
            1 -> {
                two.tvTime.text = getString(R.string.briefing_q1)
                siJiMubiao = progress.firstQuarter
                siJiChaJu = progress.firstQuarterGap
            }
            2 -> {
                two.tvTime.text = getString(R.string.briefing_q2)
                siJiMubiao = progress.secondQuarter
                siJiChaJu = progress.secondQuarterGap
            }
            3 -> {
                two.tvTime.text = getString(R.string.briefing_q3)
                siJiMubiao = progress.thirdQuarter
                siJiChaJu = progress.thirdQuarterGap
            }
            else -> {
                two.tvTime.text = getString(R.string.briefing_q4)
                siJiMubiao = progress.fourthQuarter
                siJiChaJu = progress.fourthQuarterGap
            }
        }
        // 当前季度的累计回款
        var curQuarterTotal = 0.0
        // 当前季度的待交易机会
        var curQuarterTransaction = 0.0
        // 计算当前的季度的回款与待交易
        val repList = monthData
        val listSize = repList.size
        for (h in 0 until listSize){
            // 当前第几个月
            val curI = h + 1
            // 得到当前对应季度
            var bb = (curI + 2) / 3
            // Month index h belongs to quarter (h + 3) / 3. For quarter 2 that selects indexes 3,
            // 4 and 5 (April to June).
            if (bb == q_num){
                curQuarterTotal += repList[h].completionValue
                curQuarterTransaction += repList[h].expectedTransactionValue
            }
        }
        // 当前季度的回款和目标,差距计算
        if (siJiMubiao==0.0){
            val currentTiKuan = MathUtil.formatBigNum2(curQuarterTotal,isLanguageEn)
            two.tvComplete.text = currentS + currentTiKuan
            two.tvDetailData.text = " / " + "0.0"
            two.tvDistance.text = getString(R.string.briefing_no_target)
            two.tvDistancePrice.text = ""
            two.tvDistance.setTextColor(Color.parseColor("#666666"))
            two.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
        }else{
            // 有目标值时计算完成比率
            val rate = MathUtil.keepPrecision(curQuarterTotal/siJiMubiao*100,2)
            // At 100% or more the gap is shown as an absolute surplus and the bar is full; below
            // that the gap is shown as the remaining amount.
            if (rate>=100.0){
                val yiTotalKuan = MathUtil.formatBigNum2(curQuarterTotal,isLanguageEn)
                val mubiaoTotalKuan = MathUtil.formatBigNum2(siJiMubiao,isLanguageEn)
                val htmlStr = " / $symbol$mubiaoTotalKuan" +"<span style=\"color: #00A4B2\">（$rate%）</span>"
                two.tvComplete.text = currentS + yiTotalKuan+ " "
                two.tvDetailData.text = Html.fromHtml(htmlStr)
                two.tvDistance.text = getString(R.string.briefing_exceed)
                two.tvDistancePrice.text = symbol + MathUtil.formatBigNum2(abs(siJiChaJu),isLanguageEn)
                two.tvDistance.setTextColor(Color.parseColor("#00A4B2"))
                two.tvDistancePrice.setTextColor(Color.parseColor("#00A4B2"))
                two.progressBar.progressDrawable = ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal2)
                two.progressBar.progress = 100
            }else{
                val yiTotalKuan = MathUtil.formatBigNum2(curQuarterTotal,isLanguageEn)
                val mubiaoTotalKuan = MathUtil.formatBigNum2(siJiMubiao,isLanguageEn)
                val htmlStr = "$currentS$yiTotalKuan "
                val htmlStr2 = " / $symbol$mubiaoTotalKuan" +"（$rate%）"
                two.tvComplete.text = htmlStr
                two.tvDetailData.text = htmlStr2
                two.tvDistance.text = getString(R.string.briefing_still_target)
                two.tvDistancePrice.text = symbol + MathUtil.formatBigNum2(siJiChaJu,isLanguageEn)
                two.tvDistance.setTextColor(Color.parseColor("#666666"))
                two.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
                var drawable : Drawable?
                drawable = if (rate>=5.0){
                    ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal3)
                }else{
                    ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal4)
                }
                two.progressBar.progressDrawable = drawable
                two.progressBar.progress = rate.toInt()
            }
        }
        if (hasBusiness){
            two.tvDeal.visibility = View.VISIBLE
            two.ivExplain.visibility = View.VISIBLE
            val kePingKuan = MathUtil.formatBigNum2(curQuarterTransaction,isLanguageEn)
            two.tvDeal.text = getString(R.string.briefing_available_for_transaction)
            two.tvDealPrice.text = symbol + kePingKuan
        }else{
            two.tvDeal.visibility = View.GONE
            two.ivExplain.visibility = View.GONE
        }
    }

    /**
     * Year card: every figure comes from annualPerformanceProgress. The time label is fixed to
     * this year and its drawable removed, because the year card has no picker.
     */
    private fun getMineYearProgress(data : BriefingProgressBean, type : Int){
        // 我的进度 年报
        val three = if (type == 0) inflate.includeProgressBar3 else inflate.includeProgressBar6
        val symbol = if (type == 0) if (part2Cur == 0) "$" else "￥" else if (part4Cur == 0) "$" else "￥"
        three.tvTime.text = getString(R.string.briefing_this_year)
        three.tvTime.setCompoundDrawables(null,null,null,null)
        // 如果目标值为0，说明没有目标，页面展示完成多少回款
        if (data.annualPerformanceProgress.targetValue ==0.0){
            val currentTiKuan = MathUtil.formatBigNum2(data.annualPerformanceProgress.completionValue,isLanguageEn)
            three.tvComplete.text = symbol + currentTiKuan
            three.tvDetailData.text = " / " + "0.0"
            three.tvDistance.text = getString(R.string.briefing_no_target)
            three.tvDistancePrice.text = ""
            three.tvDistance.setTextColor(Color.parseColor("#666666"))
            three.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
        }else{
            // 有目标值时计算完成比率
            val rate = MathUtil.keepPrecision(data.annualPerformanceProgress.completionValue/data.annualPerformanceProgress.targetValue*100,2)
            // Same thresholds as the month and quarter cards: at 100% or more the bar is full, and
            // below 5% a different drawable is used.
            if (rate>=100.0){
                val yiTotalKuan = MathUtil.formatBigNum2(data.annualPerformanceProgress.completionValue,isLanguageEn)
                val mubiaoTotalKuan = MathUtil.formatBigNum2(data.annualPerformanceProgress.targetValue,isLanguageEn)
                val htmlStr = "/ $symbol$mubiaoTotalKuan" +"<span style=\"color: #00A4B2\">（$rate%）</span>"
                three.tvComplete.text = symbol + yiTotalKuan+ " "
                three.tvDetailData.text = Html.fromHtml(htmlStr)
                three.tvDistance.text = getString(R.string.briefing_exceed)
                three.tvDistancePrice.text = symbol + MathUtil.formatBigNum2(abs(data.annualPerformanceProgress.distanceTargetValue),isLanguageEn)
                three.tvDistance.setTextColor(Color.parseColor("#00A4B2"))
                three.tvDistancePrice.setTextColor(Color.parseColor("#00A4B2"))
                three.progressBar.progressDrawable = ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal2)
                three.progressBar.progress = 100
            }else{
                val yiTotalKuan = MathUtil.formatBigNum2(data.annualPerformanceProgress.completionValue,isLanguageEn)
                val mubiaoTotalKuan = MathUtil.formatBigNum2(data.annualPerformanceProgress.targetValue,isLanguageEn)
                val htmlStr = "$symbol$yiTotalKuan "
                val htmlStr2 = " / $symbol$mubiaoTotalKuan" +"（$rate%）"
                three.tvComplete.text = htmlStr
                three.tvDetailData.text = htmlStr2
                three.tvDistance.text = getString(R.string.briefing_still_target)
                three.tvDistancePrice.text = symbol + MathUtil.formatBigNum2(data.annualPerformanceProgress.distanceTargetValue,isLanguageEn)
                three.tvDistance.setTextColor(Color.parseColor("#666666"))
                three.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
                var drawable : Drawable?
                drawable = if (rate>=5.0){
                    ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal3)
                }else{
                    ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal4)
                }
                three.progressBar.progressDrawable = drawable
                three.progressBar.progress = rate.toInt()
            }
        }

        if (hasBusiness){
            three.tvDeal.visibility = View.VISIBLE
            three.ivExplain.visibility = View.VISIBLE
            val kePingKuan = MathUtil.formatBigNum2(data.annualPerformanceProgress.expectedTransactionValue,isLanguageEn)
            three.tvDeal.text = getString(R.string.briefing_available_for_transaction)
            three.tvDealPrice.text = symbol + kePingKuan
        }else{
            three.tvDeal.visibility = View.GONE
            three.ivExplain.visibility = View.GONE
        }
    }

    /**
     * The bubble is built 30 ms later on the main looper, anchored above the tapped icon, with the
     * explanation text filled in before showing.
     */
    private fun showBubbleDialog(view: View, content: String) {
        val bubbleView =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_bubble, null)
        bubbleView.findViewById<TextView>(R.id.tv_content)!!.text = content
        Handler(Looper.getMainLooper()).postDelayed({
            BubbleDialog(mContext)
                .setBubbleContentView(bubbleView)
                .setClickedView(view)
                .setPosition(BubbleDialog.Position.TOP)
                .autoPosition(null)
                .setThroughEvent(false, true) //是否可以穿透
                .show()
        }, 30)

    }

    /**
     * 根据用户id，刷新部门排行
     */
    @SuppressLint("SetTextI18n")
    private fun refreshMineDeptRank() {
        // Rebuilds the department lists for the current person from the structure data. The first
        // company entry whose ctId and cId match supplies the departments, avatar and name, asks
        // for the Part 3 ranking and ends the search. With no match the lists stay empty.
        departments.clear()
        departList.clear()
        for (i in structureList.indices) {
            // 本级部门搜索
            val jsonElementsArr = structureList[i].accountList
            for (j in jsonElementsArr.indices) {
                val staff = jsonElementsArr[j]
                if (!ListUtils.isEmpty(staff.companies)) {
                    for (a in staff.companies.indices) {
                        val company = staff.companies[a]
                        if (company.ctId == ownerCtId && company.cId == App.getConfig().cid.toString()) {
                            for (y in company.departments.indices) {
                                val dept = company.departments[y]
                                departList.add(dept.deptName)
                                val deptsList = BriefingModuleBean().DeptsList()
                                deptsList.deptName = dept.deptName
                                deptsList.dkey = dept.dkey.toString()
                                departments.add(deptsList)
                            }
                            // The avatar is redrawn with the same rounded corners and default icon
                            // as in setList, using the matched person's avatar.
                            if (!StringUtil.isBlank(staff.avatar)) {
                                val options = RequestOptions.bitmapTransform(RoundedCorners(50))
                                if ("fuma" == "fuma") {
                                    Glide.with(mContext).load(
                                        App.getConfig()
                                            .avatarBaseUrl + "img/65x65/" + staff.avatar
                                    )
                                        .apply(options)
                                        .placeholder(R.mipmap.icon_hand_default)
                                        .error(R.mipmap.icon_hand_default)
                                        .into(inflate.ivMineHeader)
                                } else {
                                    Glide.with(mContext)
                                        .load("https://avatars.example/img/65x65/" + staff.avatar)
                                        .apply(options)
                                        .placeholder(R.mipmap.icon_hand_default)
                                        .error(R.mipmap.icon_hand_default)
                                        .into(inflate.ivMineHeader)
                                }

                            }
                            inflate.tvPersonName.text = staff.realName
                            getBriefingDepartmentRank()
                            return
                        }
                    }
                }
            }
        }

    }

    /**
     * 显示下属部门简报
     */
    @SuppressLint("SetTextI18n")
    private fun getSubordinateDept() {
        // Switches to the department layout. The personal panels are hidden, the top list is
        // shown, the titles are renamed, and the department-scoped panels are asked for again with
        // personOrDept set to 1.
        personOrDept = 1
        inflate.llyPart1.visibility = View.GONE
        inflate.llyPart2.visibility = View.GONE
        inflate.llyPart3.visibility = View.GONE
        inflate.llyPart4.visibility = View.GONE
        inflate.llyPart5.visibility = View.GONE
        inflate.llyPart7.visibility = View.VISIBLE
        inflate.llyPart10.visibility = View.GONE
        inflate.tvPart6Name.text = getString(R.string.briefing_dept_overview)
        inflate.tvPart8Name.text = getString(R.string.briefing_dept_distribution)
        inflate.tvPart9Name.text = getString(R.string.briefing_dept_activity)
        getMonthTop10Rank()
        getBriefingPart6Data("11")
        getBriefingCustomDistribution()
        getBriefingActiveLevel()
    }

    /**
     * Switches to the personal layout. personOrTeam 0 (own view) also shows the target Parts 2, 4
     * and 5, while 1 (another person) hides them. Part 3 is reset to the progress tab and the
     * personal panels are asked for again.
     */
    @SuppressLint("SetTextI18n")
    private fun getSubordinatePerson(personOrTeam: Int) {
        personOrDept = 0
        inflate.llyPart1.visibility = View.VISIBLE
        inflate.llyPart3.visibility = View.VISIBLE
        inflate.llyPart7.visibility = View.GONE
        inflate.llyPart10.visibility = View.VISIBLE
        if (personOrTeam == 0) {
            inflate.llyPart2.visibility = View.VISIBLE
            inflate.llyPart4.visibility = View.VISIBLE
            inflate.llyPart5.visibility = View.VISIBLE
        } else {
            inflate.llyPart2.visibility = View.GONE
            inflate.llyPart4.visibility = View.GONE
            inflate.llyPart5.visibility = View.GONE
        }
        inflate.tvHeader1.visibility = View.VISIBLE
        inflate.tvPart3Currency.visibility = View.GONE
        inflate.tvHeader2.visibility = View.GONE
        inflate.tvHeader3.visibility = View.GONE
        inflate.tvPart3Tab.text = tabRankTitle[0]
        inflate.tvPart3Time.text = part3TimeSelect
        inflate.tvHeaderTitle.text = getString(R.string.briefing_overall_progress)
        inflate.tvHeader2.text = getString(R.string.briefing_target_value)
        inflate.tvHeader3.text = getString(R.string.briefing_completion_value)
        inflate.tvPart6Name.text = getString(R.string.briefing_secretary)
        inflate.tvPart8Name.text = getString(R.string.briefing_customer_distribution)
        inflate.tvPart9Name.text = getString(R.string.briefing_activity_level)
        getBriefingPart6Data("3")
        getBriefingCustomDistribution()
        getBriefingActiveLevel()
        getBriefingMonthlyTrend()
        // The argument is not what gets sent; the Part 1 request reuses the interval already
        // stored in part1SelectInterval.
        getBriefingPartData("")
        refreshMineDeptRank()
    }

    /**
     * 跳转个人|部门排行详情
     */
    private fun setTop10RankDetail(briefingRankBean: BriefingRankBean) {
        // Opens a person-scoped detail (sort 0) for a top-list row with the Part 7 currency, label
        // and target. The month fields are sent empty.
        val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("PartIndex", 5)
        bundle.putBoolean("HasBusinessState", hasBusiness)
        bundle.putString(
            "PartTitle", briefingRankBean.nickName
        )
        bundle.putInt("PartParamsYear", defaultYear)
        bundle.putInt("PartParamsCur", part7Cur)
        bundle.putInt("PartParamsSort", 0)
        bundle.putString("PartParamsCtId", briefingRankBean.ctId)
        bundle.putString("PartCurrencyName", inflate.tvPart7Currency.text.toString())
        bundle.putString("PartMonthType", inflate.tvPart7Time.text.toString())
        bundle.putString("PartMonthName", "")
        bundle.putStringArrayList("PartParamsMonthList", ArrayList())
        bundle.putString("PartConfigId", part7TargetId)
        bundle.putString("PartTargets", GsonUtils.GsonString(targets))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Type chooses the panel (0 Part 4, 1 Part 2, 2 Part 11), and state and content the period.
     * Rows are recomputed from cached details without new requests, except when the year changes.
     */
    private fun upDatePerformanceProgress(content: Int, state: Int, type: Int) {
        var year = part4Year
        var progressList: ArrayList<BriefingRankBean> = part4ProgressList
        var targetDetails: ArrayList<BriefingProgressBean> = part4TargetDetails
        var adapter: BriefingSalesTargetAdapter = rankPart4Adapter
        var textView: TextView = inflate.tvPart4Time
        when (type) {
            1 -> {
                year = this.year
                progressList = part2ProgressList
                targetDetails = part2TargetDetails
                adapter = rankPart2Adapter
                textView = inflate.tvPart2Time
            }

            2 -> {
                year = part11Year
                progressList = part11Objectives
                targetDetails = part11TargetDetails
                adapter = rankPart11Adapter
                textView = inflate.tvPart11Time
            }

        }
        when (state) {
            0 -> {
                // A different year is stored and fetched again. For Part 11 the customer-target
                // request rebuilds the rows itself, so the method returns before touching the
                // list.
                if (content != year) {
                    when (type) {
                        0 -> part4Year = content
                        1 -> this.year = content
                        else -> {
                            part11Year = content
                            getBriefingCustomerObjective()
                            return
                        }
                    }
                    // The lists are emptied before the per-target requests go out, so stale rows
                    // and cached details from the old year don't mix with the new ones.
                    progressList.clear()
                    targetDetails.clear()
                    for (i in targets.indices) {
                        val obj = targets[i].asJsonObject
                        getBriefingSalesTargetDetail(obj, type)
                    }
                    return
                } else {
                    // Same year: each row gets back its target's annual figures, matched through
                    // rank == keyId. Rows without a cached detail keep their old values.
                    for (i in progressList.indices) {
                        for (j in targetDetails.indices) {
                            if (progressList[i].rank == targetDetails[j].salesTargetConfig.keyId) {
                                val completionValue =
                                    targetDetails[j].annualPerformanceProgress.completionValue
                                val targetValue =
                                    targetDetails[j].annualPerformanceProgress.targetValue
                                progressList[i].completionValue = completionValue
                                progressList[i].targetValue = targetValue
                                break
                            }
                        }
                    }
                }
                textView.text = year.toString()
            }

            1 -> {
                // Start and end months for subList, with the end exclusive: quarter 0 sums 0..2, 1
                // sums 3..5, 2 sums 6..8, and 3 sums 9..11.
                var start = 0
                val last: Int
                if (content <= 2) {
                    last = content * 3 + 3
                    start = content * 3
                } else {
                    start = 6 + content
                    last = start + 3
                }
                for (i in progressList.indices) {
                    for (j in targetDetails.indices) {
                        if (progressList[i].rank == targetDetails[j].salesTargetConfig.keyId) {
                            val completionValue =
                                targetDetails[j].monthlyPerformanceProgressList.subList(start, last)
                                    .sumOf { it.completionValue }
                            val targetValue = when (content) {
                                0 -> targetDetails[j].annualQuarterProgressVO.firstQuarter
                                1 -> targetDetails[j].annualQuarterProgressVO.secondQuarter
                                2 -> targetDetails[j].annualQuarterProgressVO.thirdQuarter
                                else -> targetDetails[j].annualQuarterProgressVO.fourthQuarter
                            }
                            progressList[i].completionValue = completionValue
                            progressList[i].targetValue = targetValue
                            break
                        }
                    }
                }
                // The quarter label is always in Chinese here, whatever the language flag, for
                // example "2025 二季度".
                val label = when (content) {
                    0 -> "一季度"
                    1 -> "二季度"
                    2 -> "三季度"
                    else -> "四季度"
                }
                textView.text = "$year $label"
            }

            2 -> {
                for (i in progressList.indices) {
                    for (j in targetDetails.indices) {
                        if (progressList[i].rank == targetDetails[j].salesTargetConfig.keyId) {
                            val completionValue =
                                targetDetails[j].monthlyPerformanceProgressList[content].completionValue
                            val targetValue =
                                targetDetails[j].monthlyPerformanceProgressList[content].targetValue
                            progressList[i].completionValue = completionValue
                            progressList[i].targetValue = targetValue
                            break
                        }
                    }
                }
                // Content is a 0-based month index, so 7 becomes "8月".
                textView.text = "$year ${content + 1}月"
            }
        }
        // Only the first three rows are displayed; the rest are reached through each panel's more
        // dialog.
        val firstList = java.util.ArrayList<BriefingRankBean>()
        if (progressList.size > 3) {
            firstList.addAll(progressList.subList(0, 3))
        } else {
            firstList.addAll(progressList)
        }
        adapter.setDataNotify(firstList, 0, isLanguageEn)
    }

    //根据条件动态显示简报
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.AccountDropEvent) {
        // Only selections from this screen's owner selector (type 103) are handled, and only the
        // first selected entry is used.
        if (event.type == 103) {
            when (event.key) {
    "ownerDeptKey" -> {
        // The selected entry's ctid holds the department key. The value "-3" returns to the
        // logged-in user's own person view with Part 11 re-checked; any other key shows the
        // department layout and hides Part 11.
        ownerDeptKey = event.list[0].ctid.toString()
        val departName = event.list[0].realname.toString()
        inflate.tvBranch.text = departName
        if (ownerDeptKey == "-3") {
            ownerCtId = App.getConfig().ctId.toString()
            ownerCtName = App.getConfig().realName.toString()
            getSubordinatePerson(0)
            getBriefingComponents()
        } else {
            getSubordinateDept()
            inflate.llyPart11.visibility = View.GONE
        }
    }

                "ownerCtId" -> {
                    // A picked person gets the personal layout without the target parts. Part 11
                    // is shown again only if the picked person is the logged-in user.
                    ownerCtId = event.list[0].ctid.toString()
                    ownerCtName = event.list[0].realname.toString()
                    val departName = event.list[0].realname.toString()
                    inflate.tvBranch.text = departName
                    getSubordinatePerson(1)
                    if (ownerCtId == App.getConfig().ctId.toString()) {
                        getBriefingComponents()
                    } else {
                        inflate.llyPart11.visibility = View.GONE
                    }
                }
            }
        }
    }
    /**
     * Unregisters the subscriber added in loadData, so selector events stop reaching this fragment
     * once its views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * No per-request indicator is shown; only the hide calls in stopLoading and showErrorMsg are
     * used.
     */
    override fun showLoading(content: String?, code: Int) {
    }

    companion object {
        /**
         * Closes the shared dialog, then reads the tapped row according to the doClickType stored
         * by the selector that opened it. Each branch updates state and labels and, in most cases,
         * asks for fresh data.
         */
        private fun setOnClickItem(briefingFragment: BriefingFragment, position: Int) {
            briefingFragment.moreListDialog?.dismiss()
            when (briefingFragment.doClickType) {
                0 -> { //选择时间
                    // Row index maps into part1Times, which is parallel to the picker rows, and
                    // the interval is stored before the request that reads it.
                    briefingFragment.inflate.tvPart1Time.text = if (briefingFragment.isLanguageEn && !StringUtil.isBlank(briefingFragment.part1Times[position].intervalEnName)) briefingFragment.part1Times[position].intervalEnName else briefingFragment.part1Times[position].intervalName
                    briefingFragment.part1SelectInterval = briefingFragment.part1Times[position].intervalCode
                    briefingFragment.getBriefingPartData(briefingFragment.part1Times[position].intervalCode)
                }
                // Both tab branches store the same department name and dkey, then clear the cached
                // details and ask for every target again.
                1 -> { //选择部门
                    when (briefingFragment.tabIndex) {
                        0 -> { //第二板块
                            briefingFragment.inflate.tvPart2Depart.text =
                                briefingFragment.departList[position]
                            briefingFragment.part2DepartName = briefingFragment.departList[position]
                            briefingFragment.part2Depart = briefingFragment.departments[position].dkey
                        }
                        else -> {
                            briefingFragment.inflate.tvPart2Depart.text =
                                briefingFragment.departList[position]
                            briefingFragment.part2DepartName = briefingFragment.departList[position]
                            briefingFragment.part2Depart = briefingFragment.departments[position].dkey
                        }
                    }
                    briefingFragment.part2TargetDetails.clear()
                    briefingFragment.getBriefingMineProgress()
                }
                // Row index picks a year string from yearList, which is parsed back to Int for the
                // state-1 requests.
                2 -> { //选择年
                    briefingFragment.inflate.tvPart2Time.text = briefingFragment.yearList[position]
                    briefingFragment.year = briefingFragment.yearList[position].toInt()
                    briefingFragment.getBriefingMineProgress()
                }
                3 -> { //货币
                    briefingFragment.inflate.tvPart2Currency.text =
                        briefingFragment.currencyList[position] //展示货币
                    // The row index is the currency code itself: 0 for USD, 1 for CNY.
                    briefingFragment.part2Cur = position
                    briefingFragment.getBriefingMineProgress()
                    SpUtil.putString("BriefingPart2Currency", briefingFragment.currencyList[position])
                }
                // Redraws the personal month card from cached months with no request; row index +
                // 1 is the month.
                4 -> {
                    briefingFragment.selectMonth = position + 1
                    briefingFragment.getMineMonthProgress(briefingFragment.selectMonth,0,briefingFragment.months)
                }
                5 -> {
                    briefingFragment.selectQuarter = position + 1
                    briefingFragment.getMineQuarterProgress(briefingFragment.selectQuarter, 0, briefingFragment.months, briefingFragment.quarters)
                }
                // In progress mode, position 0 (year) sends an empty month list, 1 sends the
                // current quarter's three codes (for example "07", "08", "09" in quarter 3), and 2
                // sends the current month.
                7 -> { //时间
                    when(briefingFragment.tabRankIndex) {
                        0 -> {
                            briefingFragment.inflate.tvPart3Time.text = briefingFragment.part3TimeList[position]
                            briefingFragment.part3TimeSelect = briefingFragment.part3TimeList[position]
                            //季度 时间列表
                            briefingFragment.monthList.clear()
                            when(position) {
                                0 -> { }
                                1 -> {
                                    for (month in 0 until briefingFragment.monthStr.size) {
                                        if ((month + 1 + 2) / 3 == briefingFragment.quarter) { //同一季度
                                            briefingFragment.monthList.add(briefingFragment.monthStr[month])
                                        }
                                    }
                                }
                                2 -> { //本月
                                    briefingFragment.monthList.add(briefingFragment.monthStr[briefingFragment.month - 1])
                                }
                            }
                            briefingFragment.getBriefingDepartmentRank()  //第三板块请求
                        }
                        else -> { //第三板块
                            // In count mode the row comes from the statId-6 intervals, and the
                            // code at the same index becomes part3TimeCode for the count ranking.
                            briefingFragment.inflate.tvPart3Time.text = briefingFragment.part3TimeList2[position]
                            briefingFragment.part3TimeSelect2 = briefingFragment.part3TimeList2[position]
                            briefingFragment.part3TimeCode = briefingFragment.part3Times2[position].intervalCode //code赋值
                            briefingFragment.getBriefingRemainRank(briefingFragment.tabRankIndex) //数字走势接口
                        }
                    }
                }
                // Department names and keys come from the parallel lists at the same index; the
                // ranking that is asked for depends on the Part 3 mode.
                8 -> { //部门
                    briefingFragment.inflate.tvPart3Depart.text = briefingFragment.departList[position]
                    briefingFragment.part3Depart = briefingFragment.departments[position].dkey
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
                    briefingFragment.inflate.tvPart3Currency.text = briefingFragment.currencyList[position] //展示货币
                    briefingFragment.part3Cur = position
                    briefingFragment.getBriefingDepartmentRank()
                    SpUtil.putString("BriefingPart3Currency", briefingFragment.currencyList[position])
                }
                // Row 0 is company-wide: empty key and sort "2". Any other row is that department
                // with sort "1", looked up one position earlier in part2AllDeparts.
                10 -> { //部门
                    briefingFragment.inflate.tvPart4Depart.text =
                        briefingFragment.part4DepartList[position]
                    when(position) {
                        0 -> {
                            briefingFragment.part4Depart = ""
                            briefingFragment.part4Sort = "2"
                        }
                        else -> {
                            briefingFragment.part4Depart = briefingFragment.part2AllDeparts[position - 1].dkey
                            briefingFragment.part4Sort = "1"
                        }
                    }
                    briefingFragment.getBriefingCompanyProgress()
                }
                11 -> { //选择年
                    briefingFragment.inflate.tvPart4Time.text = briefingFragment.yearList[position]
                    briefingFragment.part4Year = briefingFragment.yearList[position].toInt()
                    briefingFragment.getBriefingCompanyProgress()
                }
                12 -> { //货币
                    briefingFragment.inflate.tvPart4Currency.text =
                        briefingFragment.currencyList[position] //展示货币
                    briefingFragment.part4Cur = position
                    briefingFragment.getBriefingCompanyProgress()
                    SpUtil.putString("BriefingPart4Currency", briefingFragment.currencyList[position])
                }
                // The quarterly choice starts on the first quarter (months 01 to 03), the monthly
                // choice on January ("01"), and the annual choice sends no months and hides the
                // second selector.
                13 -> { //时间
                    briefingFragment.inflate.tvPart5Time.text  = briefingFragment.part5TimeList[position]
                    briefingFragment.part5TimeType = position
                    briefingFragment.part5MonthList.clear()
                    when(position) {
                        0 -> {
                            briefingFragment.inflate.tvPart5Month.visibility = View.GONE
                        }
                        1 -> {
                            briefingFragment.inflate.tvPart5Month.visibility = View.VISIBLE
                            briefingFragment.inflate.tvPart5Month.text = briefingFragment.getString(R.string.briefing_first_q)
                            for (month in 0 until briefingFragment.monthStr.size) {
                                if ((month + 1 + 2) / 3 == position) {
                                    briefingFragment.part5MonthList.add(briefingFragment.monthStr[month])
                                }
                            }
                        }
                        else -> {
                            briefingFragment.inflate.tvPart5Month.visibility = View.VISIBLE
                            briefingFragment.inflate.tvPart5Month.text = briefingFragment.getString(R.string.briefing_january)
                            briefingFragment.part5MonthList.add("01")
                        }
                    }
                    briefingFragment.getBriefingCompanyRank()
                }
                // For the quarterly mode, row i selects quarter i + 1's three month codes; for the
                // monthly mode, row i selects month code i + 1. In the annual mode the list stays
                // empty.
                14 -> { //月
                    briefingFragment.part5MonthList.clear()
                    when(briefingFragment.part5TimeType) {
                        1 -> {
                            briefingFragment.inflate.tvPart5Month.text = briefingFragment.part5Quarters[position]
                            for (month in 0 until briefingFragment.monthStr.size) {
                                if ((month + 1 + 2) / 3 == position + 1) {
                                    briefingFragment.part5MonthList.add(briefingFragment.monthStr[month])
                                }
                            }
                        }
                        2 -> {
                            briefingFragment.inflate.tvPart5Month.text = if(briefingFragment.isLanguageEn) {
                                Constant.MONTHS_EN[position]
                            } else {
                                "${position + 1}月"
                            }
                            briefingFragment.part5MonthList.add(briefingFragment.monthStr[position])
                        }
                    }
                    briefingFragment.getBriefingCompanyRank()
                }
                15 -> { //货币
                    briefingFragment.inflate.tvPart5Currency.text = briefingFragment.currencyList[position] //展示货币
                    briefingFragment.part5Cur = position
                    briefingFragment.getBriefingCompanyRank()
                    SpUtil.putString("BriefingPart5Currency", briefingFragment.currencyList[position])
                }
                // Redraws the company month card from cached company months with no request.
                16 -> {
                    briefingFragment.selectMonth = position + 1
                    briefingFragment.getMineMonthProgress(briefingFragment.selectMonth,1,briefingFragment.companyMonths)
                }
                17 -> {
                    briefingFragment.selectQuarter = position + 1
                    briefingFragment.getMineQuarterProgress(briefingFragment.selectQuarter, 1, briefingFragment.companyMonths, briefingFragment.companyQuarters)
                }
                // Row index maps into the statId-4 intervals, whose code is sent with the next
                // distribution request.
                18 -> {
                    briefingFragment.customDistInterval = briefingFragment.customDistTimeList[position].intervalCode
                    briefingFragment.inflate.tvPart8Time.text = if (briefingFragment.isLanguageEn) briefingFragment.customDistTimeList[position].intervalEnName else briefingFragment.customDistTimeList[position].intervalName
                    briefingFragment.getBriefingCustomDistribution()
                }
                // Row index maps into the statId-7 intervals, whose code is sent with the next
                // trend request.
                19 -> {
                    briefingFragment.monthlyTrendInterval = briefingFragment.monthlyTrendTimeList[position].intervalCode
                    briefingFragment.inflate.tvPart10Time.text = if (briefingFragment.isLanguageEn) briefingFragment.monthlyTrendTimeList[position].intervalEnName else briefingFragment.monthlyTrendTimeList[position].intervalName
                    briefingFragment.getBriefingMonthlyTrend()
                }
                // Position 0 is the progress ranking. Any other position becomes a field id: 1 to
                // 4 unchanged, 5 to 7 plus one, 8 and above plus two. So position 6 becomes 7 and
                // position 9 becomes 11, and ids 5 and 9 are never produced.
                20 -> {
                    briefingFragment.tabRankIndex = position
                    if (position == 0) {
                        briefingFragment.inflate.tvHeader1.visibility = View.VISIBLE
                        briefingFragment.inflate.tvPart3Currency.visibility = View.GONE
                        briefingFragment.inflate.tvHeader2.visibility = View.GONE
                        briefingFragment.inflate.tvHeader3.visibility = View.GONE

                        briefingFragment.inflate.tvPart3Target.visibility = View.VISIBLE

                        briefingFragment.inflate.tvPart3Tab.text = briefingFragment.tabRankTitle[position]
                        briefingFragment.inflate.tvPart3Time.text = briefingFragment.part3TimeSelect
                        briefingFragment.inflate.tvHeaderTitle.text = briefingFragment.getString(R.string.briefing_overall_progress)
                        briefingFragment.inflate.tvHeader2.text = briefingFragment.getString(R.string.briefing_target_value)
                        briefingFragment.inflate.tvHeader3.text = briefingFragment.getString(R.string.briefing_completion_value)
                        briefingFragment.getBriefingDepartmentRank()
                    } else {
                        briefingFragment.inflate.tvHeader1.visibility = View.GONE
                        briefingFragment.inflate.tvPart3Currency.visibility = View.GONE
                        briefingFragment.inflate.tvHeader2.visibility = View.VISIBLE
                        briefingFragment.inflate.tvHeader3.visibility = View.VISIBLE

                        briefingFragment.inflate.tvPart3Target.visibility = View.GONE

                        briefingFragment.inflate.tvPart3Tab.text = briefingFragment.tabRankTitle[position]
                        briefingFragment.inflate.tvPart3Time.text = briefingFragment.part3TimeSelect2
                        briefingFragment.inflate.tvHeaderTitle.text = briefingFragment.tabRankTitle[position] + briefingFragment.getString(R.string.briefing_total)
                        briefingFragment.inflate.tvHeader2.text = briefingFragment.getString(R.string.briefing_number)
                        briefingFragment.inflate.tvHeader3.text = briefingFragment.getString(R.string.briefing_trend)
                        // 选项下标映射为接口字段id
                        briefingFragment.tabRankIndex = when {
                            position < 5 -> position
                            position in 5..7 -> position + 1
                            else -> position + 2
                        }
                        briefingFragment.getBriefingRemainRank(briefingFragment.tabRankIndex) //数字走势接口
                    }
                }
                // Re-sorts the cached Part 5 list with no request, stores the choice and
                // redisplays the first five rows.
                21 -> { //sort  进展
                    briefingFragment.part5ListSort = position
                    SpUtil.putInt("BriefingPart5Sort", position)
                    when (position) {
                        0 -> {
                            briefingFragment.inflate.tvPart5Sort.text = briefingFragment.getString(R.string.briefing_by_progress)
                            briefingFragment.rankMoreList.sortWith { bean, bean1 -> briefingFragment.compareByProgress(bean, bean1) }
                        }
                        1 -> {
                            briefingFragment.inflate.tvPart5Sort.text = briefingFragment.getString(R.string.briefing_by_performance)
                            briefingFragment.rankMoreList.sortWith { bean, bean1 -> briefingFragment.compareByPerformance(bean, bean1) }
                        }
                    }
                    val rankList = ArrayList<BriefingRankBean>()
                    if (briefingFragment.rankMoreList.size > 5) {
                        rankList.addAll(briefingFragment.rankMoreList.subList(0, 5))
                    } else {
                        rankList.addAll(briefingFragment.rankMoreList)
                    }
                    briefingFragment.rankPart5Adapter.setDataNotify(rankList, 0, if (briefingFragment.part5Sort == 1) 1 else 0,
                        briefingFragment.isLanguageEn, briefingFragment.part5Cur)
                }
                // Position 0 maps to field 5, the performance list. 1 to 4 stay as they are, 5 to
                // 7 add one and 8 onward add two, so position 10 becomes field 12.
                22 -> { //list
                    briefingFragment.top10FieldId = when (position) {
                        0 -> 5
                        in 1..4 -> position
                        in 5..7 -> position + 1
                        else -> position + 2
                    }
                    briefingFragment.inflate.tvPart7Tab.text = briefingFragment.tabPart7Title[position]
                    // The performance list uses sort, target and month/quarter/year selectors;
                    // count lists use only the interval selector.
                    if (position==0) {
                        briefingFragment.inflate.tvPart7Sort.visibility = View.VISIBLE
                        briefingFragment.inflate.tvPart7Currency.visibility = View.GONE
                        briefingFragment.inflate.tvPart7Target.visibility = View.VISIBLE
                        briefingFragment.inflate.tvPart7RankTime.visibility = View.VISIBLE

                        briefingFragment.inflate.tvPart7Time.visibility = View.GONE
                    } else {
                        briefingFragment.inflate.tvPart7Sort.visibility = View.GONE
                        briefingFragment.inflate.tvPart7Currency.visibility = View.GONE
                        briefingFragment.inflate.tvPart7Target.visibility = View.GONE
                        briefingFragment.inflate.tvPart7RankTime.visibility = View.GONE
                        briefingFragment.inflate.tvPart7Time.visibility = View.VISIBLE

                    }
                    briefingFragment.getMonthTop10Rank()
                }
                // Uses the statId-6 intervals shared with Part 3; the code at the chosen index
                // drives non-performance lists.
                23 -> { //time
                    briefingFragment.inflate.tvPart7Time.text = briefingFragment.part3TimeList2[position]
                    briefingFragment.part7TimeCode = briefingFragment.part3Times2[position].intervalCode
                    briefingFragment.getMonthTop10Rank()
                }
                // Position 0 sends the current month with interval "3". Position 1 joins the
                // current quarter's months, for example "04,05,06" with interval "11". Position 2
                // stores the year and interval "4", so no month list is sent.
                24 -> { //季度月
                    briefingFragment.inflate.tvPart7RankTime.text = briefingFragment.part7TimeList[position]
                    var str = StringBuilder()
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
                            // Drops the trailing comma left by the append loop; the current
                            // quarter always adds three months, so the builder is never empty
                            // here.
                            briefingFragment.part7MonthList = str.substring(0, str.length - 1)
                            briefingFragment.part7TimeCode2 = "11"
                        }
                        2 -> {
                            briefingFragment.part7MonthList = briefingFragment.year.toString()
                            briefingFragment.part7TimeCode2 = "4"
                        }
                    }
                    briefingFragment.getMonthTop10Rank()
                }
                25 -> { //货币
                    briefingFragment.inflate.tvPart7Currency.text = briefingFragment.currencyList[position]
                    briefingFragment.part7Cur = position
                    SpUtil.putString("BriefingPart7Currency", briefingFragment.currencyList[position])
                    briefingFragment.getMonthTop10Rank()
                }
                // Inverted on purpose relative to the picker: by-progress (row 0) sends salesSort
                // 1, and by-performance sends 0.
                26 -> { //sort
                    briefingFragment.inflate.tvPart7Sort.text  = briefingFragment.part5SortList[position]
                    briefingFragment.part7ListSort = if (position==0) 1 else 0
                    briefingFragment.getMonthTop10Rank()
                }
                // Row index picks the target from targets, and its keyId, name and currency
                // replace the Part 3 target before asking again.
                27 -> { //第三部分
                    briefingFragment.part3TargetId = briefingFragment.targets[position].asJsonObject.get("keyId").asString
                    briefingFragment.inflate.tvPart3Target.text = briefingFragment.targets[position].asJsonObject.get("name").asString
                    briefingFragment.part3Cur = if(briefingFragment.targets[position].asJsonObject.get("currency").asString == "USD") 0 else 1
                    briefingFragment.getBriefingDepartmentRank()
                }
                // Same target switch for Part 5, which updates the ranking's currency as well.
                28 -> { //第五部分
                    briefingFragment.part5TargetId = briefingFragment.targets[position].asJsonObject.get("keyId").asString
                    briefingFragment.inflate.tvPart5Target.text = briefingFragment.targets[position].asJsonObject.get("name").asString
                    briefingFragment.part5Cur = if(briefingFragment.targets[position].asJsonObject.get("currency").asString == "USD") 0 else 1
                    briefingFragment.getBriefingCompanyRank()
                }
                // Same target switch for Part 7, with the currency taken from the target.
                29 -> { //第7部分
                    briefingFragment.part7TargetId = briefingFragment.targets[position].asJsonObject.get("keyId").asString
                    briefingFragment.inflate.tvPart7Target.text = briefingFragment.targets[position].asJsonObject.get("name").asString
                    briefingFragment.part7Cur = if(briefingFragment.targets[position].asJsonObject.get("currency").asString == "USD") 0 else 1
                    briefingFragment.getMonthTop10Rank()
                }

            }
        }

        // 按完成率降序，目标值为0时完成率记为0
        private fun compareTargetRatio(o1: BriefingRankBean?, o2: BriefingRankBean?): Int {
            // Descending completion ratio with a zero target counted as 0; either bean being null
            // throws through the !! operators.
            val ratio1 = if (o1?.targetValue == 0.0) 0.0 else o1?.completionValue?.div(o1?.targetValue!!)
            val ratio2 = if (o2?.targetValue == 0.0) 0.0 else o2?.completionValue?.div(o2?.targetValue!!)
            return (ratio2)?.compareTo(ratio1!!)!!
        }

        // 按完成值降序
        private fun compareCompletionValue(o1: BriefingRankBean?, o2: BriefingRankBean?): Int {
            // Descending completion value; the zero check does not change the value compared.
            val value1 = if (o1?.completionValue == 0.0) 0.0 else o1?.completionValue!!
            val value2 = if (o2?.completionValue == 0.0) 0.0 else o2?.completionValue!!
            return value2.compareTo(value1)
        }

        /**
         * 选择时间的回调
         */
        @JvmStatic
        private fun onTimeSelected(fragment: BriefingFragment, content: String, target: List<String>) {
            // Replaces the Part 5 label and months with the chosen content, then asks for the
            // ranking for that period.
            fragment.partTimeSelectDialog!!.dismiss()
            fragment.inflate.tvPart5Time.text = content
            fragment.part5MonthList.clear()
            fragment.part5MonthList.addAll(target)
            fragment.getBriefingCompanyRank()
        }

        /**
         * Department ranking. It asks again and restyles both tabs only when the scope actually
         * changes, so repeated taps send nothing.
         */
        @JvmStatic
        private fun onPart5SortOneClick(fragment: BriefingFragment, v: View){
            if (fragment.part5Sort != 1) {
                fragment.part5Sort = 1
                fragment.getBriefingCompanyRank()
                fragment.inflate.ivPart5Rb.setImageResource(R.mipmap.icon_briefing_left_part)
                fragment.inflate.tabPart5Rank1.setTextColor(Color.parseColor("#FB2248"))
                fragment.inflate.tabPart5Rank2.setTextColor(Color.parseColor("#111111"))
                fragment.inflate.tabPart5Rank1.setBackgroundResource(R.drawable.shape_solid_single_angle2)
                fragment.inflate.tabPart5Rank2.setBackgroundResource(R.drawable.shape_solid_top_right_angle10_ecedef)
            }
        }

        /**
         * Person ranking, with the mirrored tab styling.
         */
        @JvmStatic
        private fun onPart5SortZeroClick(fragment: BriefingFragment, v: View){
            if (fragment.part5Sort != 0) {
                fragment.part5Sort = 0
                fragment.getBriefingCompanyRank()
                fragment.inflate.ivPart5Rb.setImageResource(R.mipmap.icon_briefing_right_part)
                fragment.inflate.tabPart5Rank1.setTextColor(Color.parseColor("#111111"))
                fragment.inflate.tabPart5Rank2.setTextColor(Color.parseColor("#FB2248"))
                fragment.inflate.tabPart5Rank1.setBackgroundResource(R.drawable.shape_solid_top_left_angle10_ecedef)
                fragment.inflate.tabPart5Rank2.setBackgroundResource(R.drawable.shape_solid_single_angle4)
            }
        }

        /**
         * 说明点击
         */
        @JvmStatic
        private fun onExplainClick1(fragment: BriefingFragment, v: View){
            // All six explain icons show the same explanation text, each anchored on its own
            // card's icon.
            fragment.showBubbleDialog(fragment.inflate.includeProgressBar1.ivExplain,fragment.getString(R.string.briefing_based_business))
        }

        @JvmStatic
        private fun onExplainClick2(fragment: BriefingFragment, v: View){
            fragment.showBubbleDialog(fragment.inflate.includeProgressBar2.ivExplain,fragment.getString(R.string.briefing_based_business))
        }

        @JvmStatic
        private fun onExplainClick3(fragment: BriefingFragment, v: View){
            fragment.showBubbleDialog(fragment.inflate.includeProgressBar3.ivExplain,fragment.getString(R.string.briefing_based_business))
        }

        @JvmStatic
        private fun onExplainClick4(fragment: BriefingFragment, v: View){
            fragment.showBubbleDialog(fragment.inflate.includeProgressBar4.ivExplain,fragment.getString(R.string.briefing_based_business))
        }

        @JvmStatic
        private fun onExplainClick5(fragment: BriefingFragment, v: View){
            fragment.showBubbleDialog(fragment.inflate.includeProgressBar5.ivExplain,fragment.getString(R.string.briefing_based_business))
        }

        @JvmStatic
        private fun onExplainClick6(fragment: BriefingFragment, v: View){
            fragment.showBubbleDialog(fragment.inflate.includeProgressBar6.ivExplain,fragment.getString(R.string.briefing_based_business))
        }

        /**
         * Highlights the first dictionary button and resets the other buttons and the more option,
         * then asks for the pie data for customDistList[0].
         */
        @JvmStatic
        private fun onCustomDistClick1(fragment: BriefingFragment, v: View){
            fragment.inflate.rb1.setBackgroundResource(R.drawable.shape_solid_white2)
            fragment.inflate.llyMore.setBackgroundResource(0)
            fragment.inflate.rb2.setBackgroundResource(0)
            fragment.inflate.rb3.setBackgroundResource(0)
            fragment.inflate.rb1.setTextColor(Color.parseColor("#FE3058"))
            fragment.inflate.rb2.setTextColor(Color.parseColor("#000000"))
            fragment.inflate.rb3.setTextColor(Color.parseColor("#000000"))
            fragment.inflate.tvMore.setTextColor(Color.parseColor("#000000"))
            fragment.dictCode = fragment.customDistList[0].dictCode
            fragment.getBriefingCustomDistribution()
        }

        /**
         * Highlights the second button and uses customDistList[1]; the button is only visible when
         * at least two dictionaries exist.
         */
        @JvmStatic
        private fun onCustomDistClick2(fragment: BriefingFragment, v: View){
            fragment.inflate.rb2.setBackgroundResource(R.drawable.shape_solid_white2)
            fragment.inflate.llyMore.setBackgroundResource(0)
            fragment.inflate.rb1.setBackgroundResource(0)
            fragment.inflate.rb3.setBackgroundResource(0)
            fragment.inflate.rb1.setTextColor(Color.parseColor("#000000"))
            fragment.inflate.rb2.setTextColor(Color.parseColor("#FE3058"))
            fragment.inflate.rb3.setTextColor(Color.parseColor("#000000"))
            fragment.inflate.tvMore.setTextColor(Color.parseColor("#000000"))
            fragment.dictCode = fragment.customDistList[1].dictCode
            fragment.getBriefingCustomDistribution()
        }

        /**
         * Highlights the third button and uses customDistList[2].
         */
        @JvmStatic
        private fun onCustomDistClick3(fragment: BriefingFragment, v: View){
            fragment.inflate.rb3.setBackgroundResource(R.drawable.shape_solid_white2)
            fragment.inflate.llyMore.setBackgroundResource(0)
            fragment.inflate.rb1.setBackgroundResource(0)
            fragment.inflate.rb2.setBackgroundResource(0)
            fragment.inflate.rb1.setTextColor(Color.parseColor("#000000"))
            fragment.inflate.rb2.setTextColor(Color.parseColor("#000000"))
            fragment.inflate.rb3.setTextColor(Color.parseColor("#FE3058"))
            fragment.inflate.tvMore.setTextColor(Color.parseColor("#000000"))
            fragment.dictCode = fragment.customDistList[2].dictCode
            fragment.getBriefingCustomDistribution()
        }

        /**
         * The popup is half as wide as the classification row, drops 5 pixels below the more
         * button, and flips the arrow icon up.
         */
        @JvmStatic
        private fun onClassifyClick(fragment: BriefingFragment, view: View){
            fragment.mSpinerPopWindow?.setWidth(fragment.inflate.llyClassify.width/2)
            fragment.mSpinerPopWindow?.showAsDropDown(fragment.inflate.llyMore, 0, 5)
            fragment.inflate.ivClassifyDown.setImageResource(R.mipmap.up_page)
        }

        /**
         * Restores the down arrow when the spinner popup closes.
         */
        @JvmStatic
        private fun onClassifyDismiss(fragment: BriefingFragment){
            fragment.inflate.ivClassifyDown.setImageResource(R.mipmap.down_page)
        }

        /**
         * doClickType is set even when field 4 suppresses the dialog, so the next dialog row goes
         * to code 18 only if this dialog actually opened.
         */
        @JvmStatic
        private fun onCustomDistTimeClick(fragment: BriefingFragment, view: View){
            fragment.doClickType = 18
            if (fragment.customDistFieldId != 4) {
                val list = ArrayList<String>()
                for (i in 0 until fragment.customDistTimeList.size) {
                    list.add(if (fragment.isLanguageEn) fragment.customDistTimeList[i].intervalEnName else fragment.customDistTimeList[i].intervalName)
                }

                fragment.moreListDialog!!.show()
                fragment.moreListDialog!!.setParameter(list)
            }
        }

        /**
         * Lists the statId-7 intervals in the current language; the chosen row becomes the trend
         * interval.
         */
        @JvmStatic
        private fun onMonthlyTrendTimeClick(fragment: BriefingFragment, view: View){
            fragment.doClickType = 19
            val list = ArrayList<String>()
            for (i in 0 until fragment.monthlyTrendTimeList.size) {
                list.add(if (fragment.isLanguageEn) fragment.monthlyTrendTimeList[i].intervalEnName else fragment.monthlyTrendTimeList[i].intervalName)
            }

            fragment.moreListDialog!!.show()
            fragment.moreListDialog!!.setParameter(list)
        }

        /**
         * Results arrive in the clickOk listener set up in setOnClick, which calls
         * upDatePerformanceProgress with type 2.
         */
        @JvmStatic
        private fun onDatePart11Click(fragment: BriefingFragment, view: View){
            fragment.datePart11Picker!!.show();
        }

        /**
         * Ignores rapid repeated taps, then opens the full customer-target dialog with the current
         * rows, lastId, year and period. Its listener is built around this fragment.
         */
        @JvmStatic
        private fun onMoreTargetClick(fragment: BriefingFragment, view: View){
            if (Tool.isFastDoubleClicktwo()) {
                return
            }
            BriefingRankMoreTargetDialog(fragment.mContext,fragment.part11Objectives,fragment.isLanguageEn,fragment.part11LastId,fragment.part11Year,fragment.part11TimeContent,fragment.part11TimeState).apply {
                this.show()
                setCreateListener(BriefingRankTargetClickListener(fragment))
            }
        }
    }
}
