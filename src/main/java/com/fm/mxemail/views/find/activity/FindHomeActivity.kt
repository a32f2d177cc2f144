/*
 * Shows a search screen with up to two tabbed pages, a buyer search page and a trade data page,
 * picked by two boolean launch extras that both default to true. loadData first turns the toolbar
 * strip into a white spacer one status bar tall, then runs initList and then setOnClick; this
 * order matters because the pager adapter reads the titles and flags that initList fills. The
 * adapter maps each position to a fragment from those same flags. The presenter callbacks do
 * nothing.
 */
package com.fm.mxemail.views.find.activity

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityFindHomeBinding
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.find.fragment.FindBuyerFragment
import com.fm.mxemail.views.find.fragment.FindTradeFragment
import com.google.android.material.tabs.TabLayout

/** 主页 */
class FindHomeActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View{

    //是否显示搜索买家（由启动参数传入）
    private var showFindBuyer = false

    //是否显示搜索客户（由启动参数传入）
    private var showFindTrade = false

    private val inflate by lazy {
        ActivityFindHomeBinding.inflate(layoutInflater)
    }

    private var tabTitle = ArrayList<String>()

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }
    
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The collapsed toolbar layout keeps only a status-bar-high band, so content starts below
        // the status bar.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity , true)
        initList()
        setOnClick()
    }

    private fun initList() {
        // The H5 app's entry (FMWebFragment.goNativeDiscovery) passes neither extra: both pages show.
        showFindBuyer = intent.getBooleanExtra("ShowFindBuyerState",true)
        showFindTrade = intent.getBooleanExtra("showFindTradeState",true)
        // Titles are added in the fixed order buyer then trade, and getItem relies on that order
        // to match titles to fragments.
        if (showFindBuyer){
            tabTitle.add(getString(R.string.find_buyer))
        }
        if (showFindTrade){
            tabTitle.add(getString(R.string.find_custom_data))
        }
        tabTitle.forEach {
            inflate.tab.addTab(inflate.tab.newTab().setText(it))
        }
    }

    private fun setOnClick(){
        inflate.back.setOnClickListener {
            finish()
        }
        //不允许左右滑动
        inflate.viewpager.isEnabled = false
        // There are at most two pages, so a limit of 2 keeps both fragments alive instead of
        // rebuilding them on tab switches.
        inflate.viewpager.offscreenPageLimit = 2

        inflate.viewpager.adapter = object : FragmentStatePagerAdapter(
            supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            // If both extras are false, tabTitle is empty and there are zero pages and tabs.
            override fun getCount(): Int = tabTitle.size

            override fun getItem(position: Int): Fragment {
                // With showFindBuyer false and showFindTrade true there is one page, so position 0
                // gives FindTradeFragment under the find_custom_data title. Position 1 only exists
                // when both flags are true.
                if (position == 0){
                    return if (showFindBuyer){
                        FindBuyerFragment()
                    }else{
                        FindTradeFragment()
                    }
                }else{
                    return FindTradeFragment()
                }
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabTitle[position]
            }

            override fun getItemPosition(`object`: Any): Int {
                // Returning POSITION_NONE makes the pager drop and recreate every page whenever
                // the adapter is notified of a change.
                return POSITION_NONE
            }
        }

        // This rebuilds the tabs from getPageTitle, replacing the tabs that initList added by
        // hand.
        inflate.tab.setupWithViewPager(inflate.viewpager)
        inflate.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

        })
    }


    override fun onSuccess(response: Any?, code: Int,  body: Map<String, Any>? , query: Map<String, Any>?) {}

    override fun showErrorMsg(msg: String?, code: Int) {}

    override fun showLoading(content: String?, code: Int) { }

    //加载结束
    override fun stopLoading(code: Int) {}

}
