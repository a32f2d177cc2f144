/*
 * Runs the search result screen: a ViewPager with a company tab and a product tab, each shown by
 * its own fragment, and a right-hand drawer of filter rows for each tab. loadData registers on
 * EventBus, asks BillScreenListPresenter for the admin flag, builds both filter lists and their
 * date ranges, and only then attaches the pager and drawer buttons, so the date fields are filled
 * before any fragment reads them. The fragments reach this activity only through EventBus: a type
 * event opens the drawer, a country event edits a filter row, and a refresh event repeats the
 * admin query. Applying a filter posts the live row list as FindScreenListEvent, and the admin
 * reply is posted as FindIsAdminEvent.
 */
package com.fm.mxemail.views.find.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.BaseView
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityFindSeekListBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.contract.BillScreenListContract
import com.fm.mxemail.views.bill.presenter.BillScreenListPresenter
import com.fm.mxemail.views.find.adapter.FindSeekScreenAdapter
import com.fm.mxemail.views.find.fragment.FindSeekCompanyFragment
import com.fm.mxemail.views.find.fragment.FindSeekProductFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements BillScreenListContract.View as well as the default view, so adminPresenter delivers
 * its replies to onSuccess, stopLoading and showErrorMsg here.
 */
class FindSeekListActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    BillScreenListContract.View {
    private val inflate by lazy { ActivityFindSeekListBinding.inflate(layoutInflater) }
    /**
     * Created on first use in getFindIsAdmin, with this activity as its view.
     */
    private val adminPresenter: BillScreenListPresenter by lazy {
        BillScreenListPresenter(
            this
        )
    }
    private var flagMap: MutableMap<String, String> = emptyMap<String, String>().toMutableMap()
    /**
     * Starting tab taken from the intent; it is also copied into both fragments' arguments.
     */
    private var tabIndex = 0
    private var isPhraseMatch = false
    private var spinnerIndex = 0
    private var searchHistory = false       //通过查询查看历史
    private val screenAdapter = FindSeekScreenAdapter()
    private val screenAdapter2 = FindSeekScreenAdapter()
    /**
     * Company filter rows: index 0 is country, index 1 is the date range; the reset handler and
     * the country event depend on this order.
     */
    private val screenList = arrayListOf<QuotationListRowBean>()
    /**
     * Product filter rows: index 0 is buyer area, 1 is sale area, 2 is the date range.
     */
    private val screenList2 = arrayListOf<QuotationListRowBean>()
    private var tabTitle = arrayListOf<String>()
    /**
     * Filled by updateScreenTime, with type 0 for the first pair and any other type for the
     * second, and given to the fragments as StartData/EndData when the pager builds them.
     */
    private var startDate1 = ""
    private var endDate1 = ""
    private var startDate2 = ""
    private var endDate2 = ""
    /**
     * Time choice labels for the company drawer; timeArr2 has the same list without the first
     * entry.
     */
    private var timeArr = arrayListOf<String>()
    private var timeArr2 = arrayListOf<String>()

    private var etContent: String = ""

    override fun getLayoutId() = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        //事件总线
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // Hides the toolbar itself and keeps only a white strip the height of the status bar.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        // Order matters: initList sets the date fields and tab list that the pager adapter built
        // in setOnClick reads.
        getFindIsAdmin()
        initList()
        setOnClick()
    }

    private fun initList() {
        //获取国旗对应的code码
        flagMap = EmoJiUtils.getNationalFlags()

        tabTitle = arrayListOf(
            getString(R.string.find_search_company),
            getString(R.string.find_search_product)
        )
        tabTitle.forEach {
            inflate.tab.addTab(inflate.tab.newTab().setText(it))
        }
        // Concatenating with "" turns a missing extra into the text "null" rather than a null
        // value.
        etContent = "" + intent.getStringExtra("FindSearchContent")
        tabIndex = intent.getIntExtra("FindTabIndex", 0)
        isPhraseMatch = intent.getBooleanExtra("FindIsPhraseMatch", false)
        spinnerIndex = intent.getIntExtra("FindProductSpinnerIndex", 0)
        searchHistory = intent.getBooleanExtra("FindIsSearchHistory", false)
        // The pager gets its adapter only later in loadData, in setOnClick, so the tab switch is
        // delayed until that has run.
        inflate.tab.postDelayed({ inflate.viewpager.setCurrentItem(tabIndex, true) }, 200)


        // Default company country row, showing the global label with an empty key.
        val bean = QuotationListRowBean()
        bean.name = getString(R.string.find_country_region)
        bean.type = 1
        bean.content = getString(R.string.find_global_no_flag)
        bean.isSearch = 1
        bean.key = ""
        val bean1 = QuotationListRowBean()
        bean1.name = getString(R.string.find_buyer_area)
        bean1.type = 1
        bean1.content = getString(R.string.find_global_no_flag)
        bean1.isSearch = 1
        bean.key = ""
        val bean2 = QuotationListRowBean()
        bean2.name = getString(R.string.find_sale_area)
        bean2.type = 1
        bean2.content = getString(R.string.find_global_no_flag)
        bean2.isSearch = 1
        bean.key = ""
        val bean3 = QuotationListRowBean()
        bean3.name = getString(R.string.daily_send_time)
        bean3.type = 3
        bean3.content = "ALL"
        bean3.isSearch = 0
        // Company range: from the first day of the month after the same month two years back, up
        // to today.
        updateScreenTime(-2, 1, bean3, 0)
        val bean4 = QuotationListRowBean()
        bean4.name = getString(R.string.daily_send_time)
        bean4.type = 3
        bean4.content = "ALL"
        bean4.isSearch = 0
        // Product range: from the first day of the month after the same month one year back, up to
        // today.
        updateScreenTime(-1, 1, bean4, 1)
        screenList.add(bean)
        screenList.add(bean3)
        screenList2.add(bean1)
        screenList2.add(bean2)
        screenList2.add(bean4)

        // Takes the part before the first dash as the current year; it must parse as an integer
        // for the previous-year label below.
        val c = TimeUtil.getCurrentDay().split("-")[0]
        timeArr = arrayListOf(
            getString(R.string.find_24_months),
            getString(R.string.find_12_months),
            getString(R.string.find_6_months),
            getString(R.string.find_3_months),
            getString(R.string.find_1_months),
            "$c${getString(R.string.find_year)}",
            "${c.toInt() - 1}${getString(R.string.find_year)}"
        )
        timeArr2 = arrayListOf(
            getString(R.string.find_12_months),
            getString(R.string.find_6_months),
            getString(R.string.find_3_months),
            getString(R.string.find_1_months),
            "$c${getString(R.string.find_year)}",
            "${c.toInt() - 1}${getString(R.string.find_year)}"
        )

        inflate.includeDrawerLeft.screenRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.includeDrawerLeft.screenRecycler.adapter = screenAdapter
        screenAdapter.setDataNotify(screenList, timeArr, 0)
        inflate.includeDrawerLeft2.screenRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.includeDrawerLeft2.screenRecycler.adapter = screenAdapter2
        screenAdapter2.setDataNotify(screenList2, timeArr2, 1)

    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        //ViewPager
        inflate.viewpager.isEnabled = false
        // A limit of 2 covers both pages, so neither tab's fragment is dropped while the user
        // switches.
        inflate.viewpager.offscreenPageLimit = 2
        inflate.viewpager.adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return tabTitle.size
                }

                // Arguments are read from the activity fields when the fragment is built, so a
                // fragment keeps the date range that was current at that moment.
                override fun getItem(position: Int): Fragment {
                    var fragment: Fragment
                    // Position 0 is company; any other position is product, which also gets the
                    // phrase-match, spinner and history flags.
                    if (position == 0) {
                        fragment = FindSeekCompanyFragment()
                        val bundle = Bundle()
                        bundle.putString("StartData", startDate1)
                        bundle.putString("EndData", endDate1)
                        bundle.putInt("FindTabIndex", tabIndex)
                        bundle.putString("FindSearchContent", etContent)
                        fragment.arguments = bundle
                    } else {
                        fragment = FindSeekProductFragment()
                        val bundle = Bundle()
                        bundle.putString("StartData", startDate2)
                        bundle.putString("EndData", endDate2)
                        bundle.putInt("FindTabIndex", tabIndex)
                        bundle.putString("FindSearchContent", etContent)
                        bundle.putBoolean("FindIsPhraseMatch", isPhraseMatch)
                        bundle.putInt("FindProductSpinnerIndex", spinnerIndex)
                        bundle.putBoolean("FindIsSearchHistory", searchHistory)
                        fragment.arguments = bundle
                    }
                    return fragment

                }

                override fun getPageTitle(position: Int): CharSequence {
                    return tabTitle.get(position)
                }

                // POSITION_NONE makes the pager discard and rebuild its fragments whenever the
                // adapter is notified of a data change.
                override fun getItemPosition(`object`: Any): Int {
                    return PagerAdapter.POSITION_NONE
                }
            }


        // setupWithViewPager clears the tabs and rebuilds them from getPageTitle, so the tabs
        // added in initList are replaced by the same titles.
        inflate.tab.setupWithViewPager(inflate.viewpager)

        inflate.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
        //抽屉
        inflate.includeDrawerLeft.sortCancel.setOnClickListener {
            //重置都是可以搜索的
            screenList[0].content = getString(R.string.find_global_no_flag)
            // Restores the company defaults from initList; recomputing the range also overwrites
            // startDate1/endDate1.
            screenList[0].isSearch = 1
            screenList[0].key = ""
            screenList[1].content = "ALL"
            screenList[1].isSearch = 0
            updateScreenTime(-2, 1, screenList[1], 0)
            screenAdapter.setDataNotify(screenList, timeArr, 0)
        }
        inflate.includeDrawerLeft2.sortCancel.setOnClickListener {
            //重置都是可以搜索的
            screenList2[0].content = getString(R.string.find_global_no_flag)
            // Restores the product defaults; recomputing the range also overwrites
            // startDate2/endDate2.
            screenList2[0].isSearch = 1
            screenList2[0].key = ""
            screenList2[1].content = getString(R.string.find_global_no_flag)
            screenList2[1].isSearch = 1
            screenList2[1].key = ""
            screenList2[2].content = "ALL"
            screenList2[2].isSearch = 0
            updateScreenTime(-1, 1, screenList2[2], 1)
            screenAdapter2.setDataNotify(screenList2, timeArr2, 1)
        }
        inflate.includeDrawerLeft.sortOk.setOnClickListener {
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            // Clears any stored sticky filter event, then posts the live company list with index
            // 0; subscribers get the same list object this activity keeps editing.
            EventBus.getDefault().removeStickyEvent(EventUtils.FindScreenListEvent::class.java)
            EventBus.getDefault().post(EventUtils.FindScreenListEvent(0, screenList))
        }
        inflate.includeDrawerLeft2.sortOk.setOnClickListener {
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            // Same as the company button, but posts the product list with index 1.
            EventBus.getDefault().removeStickyEvent(EventUtils.FindScreenListEvent::class.java)
            EventBus.getDefault().post(EventUtils.FindScreenListEvent(1, screenList2))
        }


    }

    /**
     * Example with year -2 and month 1: endDate is today; the same calendar then moves two years
     * back and one month forward (rolling into the next year from December), and its day is set to
     * 1. So the start is the first of the month after today's month, two years ago. type 0 stores
     * the pair in startDate1/endDate1, and any other type stores it in startDate2/endDate2.
     */
    private fun updateScreenTime(year: Int, month: Int, bean: QuotationListRowBean, type: Int) {
        //结束日期为今天
        val endCal = Calendar.getInstance()
        endCal.add(Calendar.YEAR, 0)
        endCal.add(Calendar.MONTH, 0)
        // endDate is formatted before startCal changes the calendar, because startCal is the same
        // Calendar object as endCal.
        bean.endDate = TimeUtil.getStringByEnglishFormat(endCal.time, TimeUtil.dateFormatYMD)
        //开始日期为偏移年月后那个月的第一天
        val startCal = endCal
        startCal.add(Calendar.YEAR, year)
        startCal.add(Calendar.MONTH, month)
        startCal[Calendar.DAY_OF_MONTH] = 1
        bean.startDate = TimeUtil.getStringByEnglishFormat(startCal.time, TimeUtil.dateFormatYMD)
        if (type == 0) {
            startDate1 = bean.startDate
            endDate1 = bean.endDate
        } else {
            startDate2 = bean.startDate
            endDate2 = bean.endDate
        }
    }

    private fun getFindIsAdmin() {
        val query = mutableMapOf<String, Any>()
        // Request code 1 with an empty query; the reply comes back to onSuccess under that code.
        adminPresenter.getFindIsAdmin(1, query)

    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showLoading(content: String?, code: Int) {
    }

    /**
     * Logs the error, hides the global loading indicator and shows the message as a toast.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(
        response: Any,
        code: Int,
        body: Map<String, Any>?,
        query: Map<String, Any>?
    ) {
        // Only the admin query (code 1) is handled. The flag is posted only when "code" is "0" and
        // "data" is present and not null, and any nonzero integer counts as admin; other replies
        // post nothing.
        if (code == 1) {
            val jsonObject = response as JsonObject
            if (jsonObject.has("code") && jsonObject["code"].asString == "0" && jsonObject.has("data") && !jsonObject["data"].isJsonNull) {
                val isAdmin = jsonObject["data"].asInt != 0
                // Drops any stored sticky admin event before posting the new one.
                EventBus.getDefault().removeStickyEvent(EventUtils.FindIsAdminEvent::class.java)
                EventBus.getDefault().post(EventUtils.FindIsAdminEvent(isAdmin))
            }
        }

    }

    /***
     * 主抽屉打开事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindSeekTypeEvent) {
        // Index 0 shows the company filter panel and hides the product panel; any other index does
        // the reverse. The drawer opens only if it is closed.
        if (event.index == 0) {
            inflate.includeDrawerLeft.rlyDrawCompany.visibility = View.VISIBLE
            inflate.includeDrawerLeft2.rlyDrawProduct.visibility = View.GONE
        } else {
            inflate.includeDrawerLeft.rlyDrawCompany.visibility = View.GONE
            inflate.includeDrawerLeft2.rlyDrawProduct.visibility = View.VISIBLE
        }
        if (!inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
            inflate.drawerLayout.openDrawer(inflate.drawerRight)
        }
    }

    /**
     * 国家选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindCountrySelectEvent) {
        // The local tabIndex hides the field. position must be a valid index in the chosen list,
        // or get throws; only that row is redrawn.
        val tabIndex = event.tabIndex
        val position = event.position
        val name = event.name
        val code = event.code
        if (tabIndex == 0) {
            screenList.get(position).content = name
            screenList.get(position).key = code
            screenAdapter.notifyItemChanged(position)
        } else {
            screenList2.get(position).content = name
            screenList2.get(position).key = code
            screenAdapter2.notifyItemChanged(position)
        }
    }


    /**
     * 首页刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindListRefreshEvent) {
        // A list refresh only repeats the admin query; the filters are left as they are.
        getFindIsAdmin()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters after super.onDestroy so no more events reach the destroyed views.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
