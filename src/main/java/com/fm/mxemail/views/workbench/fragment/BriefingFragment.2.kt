package com.fm.mxemail.views.workbench.fragment

import android.graphics.Color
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
import com.fm.mxemail.dialog.BriefingDatePickerDialog
import com.fm.mxemail.dialog.BriefingTimeSelectDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.setting.adapter.PieChartLegendAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingActiveLevelAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingDeptRankListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingMonthTopRankAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingPartListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingRankListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingSalesTargetAdapter
import com.fm.mxemail.widget.recycler.RecycleViewDivider
import java.util.ArrayList
import java.util.Calendar

/**
 * Workbench briefing screen. Each numbered part has its own list adapter plus its own year,
 * currency and period state, and setList must run before any of that state is read.
 */
class BriefingFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View{
    private var partTimeSelectDialog: BriefingTimeSelectDialog? = null

    private var moreListDialog: MoreListFillDialog? = null
    private var datePicker: BriefingDatePickerDialog? = null
    private var datePart2Picker: BriefingDatePickerDialog? = null
    private var datePart11Picker: BriefingDatePickerDialog? = null
    private val part1Adapter: BriefingPartListAdapter = BriefingPartListAdapter()
    private val part6Adapter: BriefingPartListAdapter = BriefingPartListAdapter()
    private val rankPart2Adapter: BriefingSalesTargetAdapter = BriefingSalesTargetAdapter()
    private val rankPart11Adapter: BriefingSalesTargetAdapter = BriefingSalesTargetAdapter()
    private val rankPart4Adapter: BriefingSalesTargetAdapter = BriefingSalesTargetAdapter()
    private val rankPart5Adapter: BriefingRankListAdapter = BriefingRankListAdapter()
    private val rankPart7Adapter: BriefingMonthTopRankAdapter = BriefingMonthTopRankAdapter()
    private val rankAdapter: BriefingDeptRankListAdapter = BriefingDeptRankListAdapter()
    private val part9Adapter: BriefingActiveLevelAdapter = BriefingActiveLevelAdapter()
    /**
     * Assigned only in initChart, so initChart must run before anything touches this adapter.
     */
    private lateinit var part8Adapter: PieChartLegendAdapter
    private val yearList = ArrayList<String>()
    private val monthStr = ArrayList<String>()
    private var defaultYear: Int = 0
    private var year = 0 //月度总结年份
    private var month = 0  //月度总结 月份
    private var selectMonth = 0  //月度总结 选中月份
    private var quarter = 0 //季度
    private var selectQuarter = 0 //选中季度
    private var part2Cur = 0 //当前已选择币种  0-USD 1-其他
    private var part3Cur = 0  // 0-USD  1-其他
    private var part4Cur = 0  // 0-USD  1-其他
    private var part5Cur = 0  // 0-USD  1-其他
    private var part7Cur = 0  // 0-USD  1-其他
    private var part5ListSort = 0 //当前的排列方式 ,默认是0
    private val calendar = Calendar.getInstance()


    private var part4Year = 0  //全年销量目标年份
    private var part11Year = 0  //简报11 年份


    private var tabRankTitle = ArrayList<String>() //tabRank 的标签
    private var part7TimeList = ArrayList<String>()//简报7 的时间标签
    private var tabPart7Title = ArrayList<String>() //简报7 的标签
    /**
     * Assigned in setList from monthStr. Reading it before setList throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var part7MonthList:String  //简报7 月度排名 默认当前月

    private val part5SortList = ArrayList<String>()

    /**
     * Read once at construction and overwritten again in setList.
     */
    private var part3Depart:String = App.getConfig().deptKey  //简报3 当前选中部门的值
    /**
     * Assigned in setList. Reading it earlier throws.
     */
    private lateinit var monthlyTrendTab: String //月度趋势 标签


    private fun setList(){
        // Three columns per row.
        getInflate().rvPart1.layoutManager = GridLayoutManager(mContext,3)
        getInflate().rvPart1.addItemDecoration(RecycleViewDivider(mContext, 0, 1, Color.argb(255,242,243,244)))
        getInflate().rvPart1.adapter = part1Adapter


        getInflate().rvList.layoutManager = LinearLayoutManager(mContext)
        getInflate().rvList.addItemDecoration(RecycleViewDivider(mContext, 1, 1, Color.argb(255, 223, 226, 228)))
        getInflate().rvList.adapter = rankAdapter

        getInflate().rvPart2List.layoutManager = LinearLayoutManager(mContext)
        getInflate().rvPart2List.addItemDecoration(RecycleViewDivider(mContext, 0, 1, Color.argb(255, 223, 226, 228)))
        getInflate().rvPart2List.adapter = rankPart2Adapter

        getInflate().rvPart4List.layoutManager = LinearLayoutManager(mContext)
        getInflate().rvPart4List.addItemDecoration(RecycleViewDivider(mContext, 0, 1, Color.argb(255, 223, 226, 228)))
        getInflate().rvPart4List.adapter = rankPart4Adapter

        getInflate().rvPart5List.layoutManager = LinearLayoutManager(mContext)
        getInflate().rvPart5List.addItemDecoration(RecycleViewDivider(mContext, 0, 1, Color.argb(255, 223, 226, 228)))
        getInflate().rvPart5List.adapter = rankPart5Adapter

        getInflate().rvPart6.layoutManager = GridLayoutManager(mContext,3)
        getInflate().rvPart6.addItemDecoration(RecycleViewDivider(mContext, 0, 1, Color.argb(255, 242, 243, 244)))
        getInflate().rvPart6.adapter = part6Adapter

        getInflate().rvPart7.layoutManager = LinearLayoutManager(mContext)
        getInflate().rvPart7.addItemDecoration(RecycleViewDivider(mContext, 1, 1, Color.argb(255, 223, 226, 228)))
        getInflate().rvPart7.adapter = rankPart7Adapter

        getInflate().rvPart9.layoutManager = LinearLayoutManager(mContext)
        getInflate().rvPart9.addItemDecoration(RecycleViewDivider(mContext, 1, 1, Color.argb(255, 223, 226, 228)))
        getInflate().rvPart9.adapter = part9Adapter

        getInflate().rvPart11List.layoutManager = LinearLayoutManager(mContext)
        getInflate().rvPart11List.addItemDecoration(RecycleViewDivider(mContext, 1, 1, Color.argb(255, 223, 226, 228)))
        getInflate().rvPart11List.adapter = rankPart11Adapter

        val tabList = ArrayList<String>()
        tabList.add(getString(R.string.briefing_that_person))
        tabList.add(getString(R.string.briefing_dept))
        // Tab positions follow list order: 0 is the person tab, 1 is the department tab.
        for (i in tabList.indices){
            getInflate().tab.addTab(getInflate().tab.newTab().setText(tabList[i]))
        }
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
            getInflate().tabRank.addTab(getInflate().tabRank.newTab().setText(tabRankTitle[i]))
        }
        // The titles are copied into a separate list, so later changes to tabRankTitle do not
        // reach tabPart7Title. Both tab bars share the same order.
        tabPart7Title.addAll(tabRankTitle)

        for (i in tabPart7Title.indices){
            getInflate().tabPart7.addTab(getInflate().tabPart7.newTab().setText(tabPart7Title[i]))
        }

        part7TimeList.add(getString(R.string.daily_month))
        part7TimeList.add(getString(R.string.briefing_for_quarter))
        part7TimeList.add(getString(R.string.briefing_year))


        val part8Title = ArrayList<String>()
        part8Title.add(getString(R.string.briefing_add))
        part8Title.add(getString(R.string.bill_dynamic_type1))
        part8Title.add(getString(R.string.briefing_deal))
        part8Title.add(getString(R.string.briefing_ascription))
        for (i in part8Title.indices){
            getInflate().tabPart8.addTab(getInflate().tabPart8.newTab().setText(part8Title[i]))
        }

        val part10Title = ArrayList<String>()
        part10Title.add(getString(R.string.briefing_add))
        part10Title.add(getString(R.string.briefing_follow_up_custom))
        part10Title.add(getString(R.string.briefing_follow_up_count))
        part10Title.add(getString(R.string.briefing_deal))
        part10Title.add(getString(R.string.briefing_customers))
        for (i in part10Title.indices){
            getInflate().tabPart10.addTab(getInflate().tabPart10.newTab().setText(part10Title[i]))
        }

        // Matches the first title of the part 8 and part 10 tab bars.
        monthlyTrendTab =  getString(R.string.briefing_add) //默认月度趋势标签

        // calendar was created when the fragment was constructed, so all of these years reflect
        // that moment, not when setList runs.
        year = calendar.get(Calendar.YEAR)
        defaultYear = calendar.get(Calendar.YEAR)
        part4Year = calendar.get(Calendar.YEAR)
        part11Year = calendar.get(Calendar.YEAR)

        moreListDialog = MoreListFillDialog(mContext, mutableListOf(""))
        moreListDialog!!.setCancelable(true)
        partTimeSelectDialog = BriefingTimeSelectDialog(mContext)
        partTimeSelectDialog!!.setCancelable(true)
        datePicker = BriefingDatePickerDialog(mContext)
        datePart2Picker = BriefingDatePickerDialog(mContext)
        datePart11Picker = BriefingDatePickerDialog(mContext)

        // Calendar.MONTH is zero-based, so +1 gives 1..12.
        month = calendar.get(Calendar.MONTH)+1
        // Integer division maps months to quarters: month 1 gives 3/3 = 1, month 5 gives 7/3 = 2,
        // month 12 gives 14/3 = 4.
        quarter = (month + 2) / 3
        selectMonth = month
        selectQuarter = quarter
        // The config is read again here, so the department reflects the config at setup rather
        // than at construction.
        part3Depart =  App.getConfig().deptKey
        // monthStr must already hold twelve entries when setList runs. month is 1..12 here, so
        // month-1 is 0..11, and an unfilled list throws IndexOutOfBoundsException.
        part7MonthList= monthStr[month-1]

        // Seven entries, from five years before the current year to one year after it.
        for (i in -5..1){
            yearList.add((year+i).toString())
        }

        // These start at the current year, the same value as part4Year and part11Year.
        getInflate().tvPart2Time.text = year.toString()
        getInflate().tvPart4Time.text = year.toString()
        getInflate().tvPart11Time.text = year.toString()

        // When the avatar is blank nothing is loaded, and the view keeps whatever the layout gave
        // it.
        if (!StringUtil.isBlank(App.getConfig().avatar)){
            // The radius is in pixels of the decoded bitmap.
            val options: BitmapTransformation =  RoundedCorners(50)
            val requestOptions = RequestOptions.bitmapTransform(options)
            if ("vendor" == "vendor") {
                // The parts are joined with no separator, so avatarBaseUrl must end with "/".
                Glide.with(mContext)
                    .load(App.getConfig().avatarBaseUrl + "img/65x65/" + App.getConfig().avatar)
                    .apply(requestOptions)
                    .placeholder(R.mipmap.icon_hand_default)
                    .error(R.mipmap.icon_hand_default)
                    .into(getInflate().ivMineHeader)
            }else{
                Glide.with(mContext)
                    .load("https://static.example/img/65x65/"+ App.getConfig().avatar)
                    .apply(requestOptions)
                    .placeholder(R.mipmap.icon_hand_default)
                    .error(R.mipmap.icon_hand_default)
                    .into(getInflate().ivMineHeader)
            }
        }

        // A saved label is shown as-is. Only the exact string "USD" maps to 0, and any other value
        // maps to 1. A blank or missing value keeps the default 0 and leaves the layout text
        // untouched.
        val part2CurrencyIndex = SpUtil.getString("BriefingPart2Currency")
        if (!StringUtil.isBlank(part2CurrencyIndex)){
            getInflate().tvPart2Currency.text = part2CurrencyIndex
            part2Cur = if ("USD" == part2CurrencyIndex) 0 else 1
        }
        val part3CurrencyIndex = SpUtil.getString("BriefingPart3Currency")
        if (!StringUtil.isBlank(part3CurrencyIndex)){
            getInflate().tvPart3Currency.text = part3CurrencyIndex
            part3Cur = if ("USD" == part3CurrencyIndex) 0 else 1
        }
        val part4CurrencyIndex = SpUtil.getString("BriefingPart4Currency")
        if (!StringUtil.isBlank(part4CurrencyIndex)){
            getInflate().tvPart4Currency.text = part4CurrencyIndex
            part4Cur = if ("USD" == part4CurrencyIndex) 0 else 1
        }
        val part5CurrencyIndex = SpUtil.getString("BriefingPart5Currency")
        if (!StringUtil.isBlank(part5CurrencyIndex)){
            getInflate().tvPart5Currency.text = part5CurrencyIndex
            part5Cur = if ("USD" == part5CurrencyIndex) 0 else 1
        }
        val part7CurrencyIndex = SpUtil.getString("BriefingPart7Currency")
        if (!StringUtil.isBlank(part7CurrencyIndex)){
            getInflate().tvPart7Currency.text = part7CurrencyIndex
            part7Cur = if ("USD" == part7CurrencyIndex) 0 else 1
        }



        // Falls back to 0 when nothing has been saved yet.
        part5ListSort = SpUtil.getInt("BriefingPart5Sort",0) //-业绩排名排列方式获取

        // The stored sort value is used directly as an index. It must be a valid position in
        // part5SortList, and part5SortList must already be non-empty even for the default 0, or
        // this throws.
        getInflate().tvPart5Sort.text = part5SortList[part5ListSort]
    }

    /**
     * Creates the legend adapter; must run before part8Adapter is used.
     */
    private fun initChart(){
        getInflate().pieChart.initChart("")
        getInflate().recyclePieLegend.layoutManager = LinearLayoutManager(mContext)
        part8Adapter = PieChartLegendAdapter()
        getInflate().recyclePieLegend.adapter = part8Adapter
    }
}
