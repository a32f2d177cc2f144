/*
 * Hosts a two-page pager, with page 0 a MessageFragment and page 1 a SessionFragment, under a
 * white status-bar strip. Two custom buttons, llyRb1 and llyRb2, switch the page and restyle their
 * labels and underlines. Both the tab listener and those buttons decide whether tvAllClear (page
 * 0) or ivAdd (page 1) is shown. Clicks on those two views go out as EventBus events. Incoming
 * events reveal the session button, jump to the session page, or change sessionAddType, which
 * gates ivAdd. loadData registers with EventBus and onDestroyView unregisters, so the subscribers
 * only fire between those two calls.
 */
package com.fm.mxemail.views.main.fragment

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentAllMessagesBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.whatsapp.fragment.SessionFragment
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllMessagesFragment : BaseFragment<DefaultPresenter>() {
    private val inflate by lazy {
        FragmentAllMessagesBinding.inflate(layoutInflater)
    }
    private var isNewCode = false
    private val tabTitle: ArrayList<String> = ArrayList()
    /**
     * Passed to offscreenPageLimit, so with only two pages both stay alive once they have been
     * created.
     */
    private var count = 1 // 要设置预加载的页数
    /**
     * Index of the page the custom buttons last selected. It starts at 0 to match the initial
     * pager item, and it lets a repeated click on the active button do nothing.
     */
    private var currentPosition = 0
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {

    }

    override fun loadData() {
        // The isRegistered check stops EventBus from rejecting a second registration if loadData
        // runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag")
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // With the toolbar hidden, toolLay is shrunk to the status bar height so it only paints a
        // white strip behind the bar. The light status bar call below then asks for dark icons on
        // that white.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        tabTitle.add(getString(R.string.fm_message))
        tabTitle.add(getString(R.string.wa_session))
        // A transparent indicator hides the tab strip's own underline, leaving lineRb1 and lineRb2
        // as the visible selection markers.
        inflate.tab.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        for (i in tabTitle.indices) {
            inflate.tab.addTab(
                inflate.tab.newTab().setText(tabTitle[i])
            )
        }
        //是否允许滑动
        inflate.viewpager.isEnabled = false
        inflate.viewpager.offscreenPageLimit = count
        inflate.viewpager.adapter =
            object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return tabTitle.size
                }

                // A new fragment is built whenever the pager asks for one. Every position other
                // than 0 yields a SessionFragment.
                override fun getItem(position: Int): Fragment {
                    return when (position) {
                        0 -> MessageFragment()
                        else -> SessionFragment()
                    }
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return tabTitle[position]
                }

                // Returning POSITION_NONE makes the pager drop and recreate its pages whenever
                // notifyDataSetChanged is called.
                override fun getItemPosition(`object`: Any): Int {
                    return POSITION_NONE
                }
            }
        inflate.tab.setupWithViewPager(inflate.viewpager)
        inflate.viewpager.currentItem = 0
        //设置 tabLayout
        inflate.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Tabs are matched by their text, so page 0 is recognised only while its label
                    // equals tabTitle[0].
                    if (it.text == tabTitle[0]) {
                        LG.i("show add")
                        inflate.tvAllClear.visibility = View.VISIBLE
                        inflate.ivAdd.visibility = View.GONE
                    } else {
                        LG.i("hide add")
                        inflate.tvAllClear.visibility = View.GONE
                        // ivAdd follows the type from the latest SessionShowAddFriendEvent, so it
                        // stays hidden until a type-0 event has arrived.
                        if (sessionAddType == 0) {
                            inflate.ivAdd.visibility = View.VISIBLE
                        } else {
                            inflate.ivAdd.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        inflate.tvAllClear.setOnClickListener {
            // Any sticky copy is cleared first so that a later sticky subscriber won't receive an
            // old request. The post itself is not sticky.
            EventBus.getDefault().removeStickyEvent(EventUtils.CleanMessagePageUnReadsEvent::class.java)
            EventBus.getDefault().post(EventUtils.CleanMessagePageUnReadsEvent())
        }

        inflate.ivAdd.setOnClickListener {
            EventBus.getDefault().removeStickyEvent(EventUtils.SessionAddFriendEvent::class.java)
            EventBus.getDefault().post(EventUtils.SessionAddFriendEvent())
        }

        inflate.llyRb1.setOnClickListener {
            // Because of this guard, tapping the already active button does nothing. This also
            // makes the session event's performClick a no-op when page 1 is already current.
            if (currentPosition != 0) {
                currentPosition = 0
                inflate.tvRb1.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                inflate.tvRb2.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color))
                inflate.lineRb1.visibility = View.VISIBLE
                inflate.lineRb2.visibility = View.INVISIBLE
                inflate.tvAllClear.visibility = View.VISIBLE
                inflate.ivAdd.visibility = View.GONE
                inflate.viewpager.currentItem = 0
            }
        }

        inflate.llyRb2.setOnClickListener {
            if (currentPosition != 1) {
                currentPosition = 1
                inflate.tvRb1.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color))
                inflate.tvRb2.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                inflate.lineRb1.visibility = View.INVISIBLE
                inflate.lineRb2.visibility = View.VISIBLE
                inflate.tvAllClear.visibility = View.GONE
                if (sessionAddType == 0) {
                    inflate.ivAdd.visibility = View.VISIBLE
                } else {
                    inflate.ivAdd.visibility = View.GONE
                }
                inflate.viewpager.currentItem = 1
            }
        }
    }

    /**
     * 显示会话标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.AllMessagePageCountEvent) {
        // Shows the session button and underlines the first button only. currentPosition and the
        // pager page are left unchanged.
        inflate.llyRb2.visibility = View.VISIBLE
        inflate.lineRb1.visibility = View.VISIBLE
        inflate.lineRb2.visibility = View.INVISIBLE
    }

    /**
     * 切换到会话页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.TabToSessionChatPageEvent) {
        // Changes the pager page, then syncs the tvRb colours and currentPosition through the session button.
        inflate.viewpager.setCurrentItem(1, true)
        inflate.llyRb2.performClick()
    }
    /** sessionAddType = 1的时候不能添加，0可以添加 */
    private var sessionAddType = 1

    /**
     * Stores the type for later page switches and applies it to ivAdd at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionShowAddFriendEvent) {
        sessionAddType = event.type
        if (sessionAddType == 0) {
            inflate.ivAdd.visibility = View.VISIBLE
        } else {
            inflate.ivAdd.visibility = View.GONE
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in loadData, so no subscriber runs after the view has been
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
