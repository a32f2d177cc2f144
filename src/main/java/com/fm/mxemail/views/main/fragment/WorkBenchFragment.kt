/*
 * Builds a workbench screen whose tabs depend on which modules the stored authorization map
 * grants, and builds it lazily, only once the view is prepared and the host marks it visible.
 * loadData and setUserVisibleHint both feed onVisibleToUser, which runs initView a single time.
 * initView registers for EventBus events, builds the tab list and the pager adapter, and restores
 * the last selected tab from preferences. Two event handlers later toggle the top area and switch
 * pages. onDestroyView unregisters from the bus.
 */
package com.fm.mxemail.views.main.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.FragmentWorkbenchBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.kit.activity.RecordingLiveActivity
import com.fm.mxemail.views.workbench.fragment.BriefingFragment
import com.fm.mxemail.views.workbench.fragment.CalendarFragment
import com.fm.mxemail.views.workbench.fragment.DailyListFragment
import com.fm.mxemail.views.workbench.fragment.PendingFragment
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Works with a presenter type that takes no setup, as initPresenter is empty.
 */
class WorkBenchFragment : BaseFragment<DefaultPresenter>() {
    private var mIsPrepare = false //fragment已经初始化完成，方法执行完
    private var mIsLazyLoaded = false //是否已经加载过了
    private var mIsVisible = false //fragment是否可以看见，代表是否触发了setUserVisibleHint方法
    private val inflate: FragmentWorkbenchBinding by lazy { FragmentWorkbenchBinding.inflate(layoutInflater) }
    /**
     * Read from preferences in initView. When true, the first page is BriefingFragment and the add
     * button stays hidden; otherwise the first page is a web fragment with the add button shown.
     */
    private var isNewCode: Boolean = false
    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {

    }

    /**
     * Marks the view as prepared and retries the lazy load, so a visibility hint that arrived
     * earlier still triggers initView now.
     */
    override fun loadData() {
        mIsPrepare = true
        onVisibleToUser()
    }

    /**
     * The order of adds fixes each tab's position, and getItem below mirrors that order. Because
     * initView runs once, entries are not added twice.
     */
    private val tabTitle = ArrayList<String>()
    /**
     * Takes the value of the last granted module checked, not the number of tabs. For example, if
     * only BF005 is granted, count is 4 with two tabs.
     */
    private var count = 1
    private fun initView() {
        // The guard keeps a second registration from throwing; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag")
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar is hidden and its container is shrunk to the status-bar height, leaving a
        // white strip behind the light status bar.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity as Context)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity as Activity, true)
        tabTitle.add(getString(R.string.calender_tab1))
        var hasPending = false
        var hasCalendar = false
        val map = SpUtil.getMap<String, Any>(mContext, "AuthorizeModuleMaps")
        if (map != null && !map.isEmpty()) {
            // A module counts as granted only when its key exists and its value, cast to String?,
            // is not blank.
            if (map.containsKey("BF006") && !StringUtil.isBlank(map["BF006"] as String?)) {
                tabTitle.add(getString(R.string.calender_tab3))
                hasPending = true
                count = 2
            }
            if (map.containsKey("SCD001") && !StringUtil.isBlank(map["SCD001"] as String?)) {
                tabTitle.add(getString(R.string.calender_tab2))
                hasCalendar = true
                count = 3
            }
            if (map.containsKey("BF005") && !StringUtil.isBlank(map["BF005"] as String?)) {
                tabTitle.add(getString(R.string.calender_tab4))
                count = 4
            }
        }

        for (i in tabTitle.indices) {
            inflate.tab.addTab(inflate.tab.newTab().setText(tabTitle[i]))
        }
        inflate.viewpager.isEnabled = false
        inflate.viewpager.offscreenPageLimit = count
        // Only the current page reaches RESUMED; the other pages kept alive by offscreenPageLimit
        // stop at STARTED.
        inflate.viewpager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabTitle.size
            override fun getItem(position: Int): Fragment = when (position) {
                0 -> {
                    if (isNewCode) {
                        BriefingFragment()
                    } else {
                        FMWebFragment().apply {
                            setWorkBench()
                        }
                    }
                }
                1 -> {
                    when {
                        // Position 1 is the first granted optional tab: Pending if BF006, else
                        // Calendar if SCD001, else DailyList for BF005.
                        hasPending -> { PendingFragment() }
                        hasCalendar -> { CalendarFragment() }
                        else -> { DailyListFragment() }
                    }
                }
                // Position 2 is Calendar only when both Pending and Calendar exist; otherwise the
                // BF005 tab has moved up to this slot.
                2 -> { if (hasPending && hasCalendar) CalendarFragment() else DailyListFragment() }
                else -> DailyListFragment()
            }

            override fun getPageTitle(position: Int): CharSequence = tabTitle[position]
            // POSITION_NONE makes the pager rebuild every page whenever the adapter is notified of
            // a change.
            override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE
        }
        // The saved index defaults to 0. The add button is set by hand here because the tab
        // listener is attached after the restore and does not fire for it.
        val i = SpUtil.getInt("WorkBenchTabIndex", 0)
        if (i == 0) {
            if (isNewCode) {
                inflate.add.visibility = View.GONE
            } else {
                inflate.add.visibility = View.VISIBLE
            }
        } else {
            inflate.add.visibility = View.GONE
        }
        // setupWithViewPager recreates the tabs from getPageTitle, which reads the same tabTitle
        // list, so the titles match those added in the loop above.
        inflate.tab.setupWithViewPager(inflate.viewpager)
        inflate.viewpager.currentItem = i
        inflate.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Tabs are matched by title text rather than position, and each selection
                    // saves its position for the next launch.
                    if (tab.text == tabTitle[0]) {
                        LG.i("show add")
                        if (isNewCode) {
                            inflate.add.visibility = View.GONE
                        } else {
                            inflate.add.visibility = View.VISIBLE
                        }
                    } else {
                        LG.i("hide add")
                        inflate.add.visibility = View.GONE
                    }
                    SpUtil.putInt("WorkBenchTabIndex", tab.position)
                }

            }
        })
        inflate.add.setOnClickListener {
            // The stored sticky MainTabEvent is cleared first so later subscribers do not receive
            // a stale copy; the new event with code 30 is then posted as a normal event.
            EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent::class.java)
            EventBus.getDefault().post(EventUtils.MainTabEvent(30))
        }

        inflate.ivAnnualReport.setOnClickListener {
            // 打开年度总结页面
            val uri = Uri.parse("https://mail-app.example/annual-report/index.html?deviceType=Android&t=${AESUtils.Encrypt(App.config.comToken, ConfigUtil.AES_KEY_GOODS)}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            mContext.startActivity(intent)
        }
        // The annual report entry stays in its layout default state unless this preference flag is
        // true.
        if (SpUtil.getBoolean("CompanyGrayscaleOfAnnualReport", false)) {
            inflate.ivAnnualReport.visibility = View.VISIBLE
        }

        inflate.tvRecording.setOnClickListener {
            startActivity(Intent(mContext, RecordingLiveActivity::class.java))
        }
    }

    /**
     * Loading here depends on the host calling setUserVisibleHint. loadData marks the fragment
     * prepared and rechecks, so a hint given before it still loads.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisible = isVisibleToUser
        onVisibleToUser()
    }

    /**
     * Loads at most once, on the first call where the view is prepared and visible. A prepared but
     * hidden fragment instead goes to onLazyClear.
     */
    private fun onVisibleToUser() {
        if (mIsPrepare && mIsVisible && !mIsLazyLoaded) {
            onLazyLoad() //加载数据
            mIsLazyLoaded = true //修改加载状态
        } else if (mIsPrepare && !mIsVisible) {
            onLazyClear() //释放资源
        }
    }

    private fun onLazyLoad() {
        initView()
    }

    /**
     * Shows or hides the top area according to the event's tAG flag, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.VisiTabBarEvent) {
        if (event.tAG) {
            inflate.top.visibility = View.VISIBLE
        } else {
            inflate.top.visibility = View.GONE
        }
    }

    private fun onLazyClear() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.TabToDailyPageEvent) {
        val position = event.position
        inflate.viewpager.setCurrentItem(position, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registration happens only once initView has run, so the check also covers a fragment
        // that was never shown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
