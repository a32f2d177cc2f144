package com.fm.mxemail.views.find.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.widget.NestedScrollView
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.FindDetailTranslateDialog
import com.fm.mxemail.dialog.FindSeePhonesDialog
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.ContansBean
import com.fm.mxemail.model.bean.FindCompanyInfoBean
import com.fm.mxemail.model.bean.FindMailContactBean
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.widget.FindTabSpinnerPopWindow

class FindDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    /** 表格集合 */
    private val tabList: ArrayList<String> = ArrayList()

    /** 当前选择的Tab */
    private var tabIndex = 0

    /** 是否为滑动 */
    private var scrollviewFlag = false

    /** 源数据 */
    private var data: FindSeekListBean.FindSeekList? = null

    /** 进入详情页面的来源 */
    private var fromPage = 0

    /**
     * A value of 3 adds the part 2 section to the tab layout used for scroll syncing.
     */
    private var isDeep = 0

    /**
     * Nonzero blocks the website click.
     */
    private var sensitiveWeb = 0

    /**
     * Gates the scroll-to-tab syncing in onScrollChanged.
     */
    private var tabviewFlag = false

    private fun onContactListClick(view: View) {
        // The contact lists are handed over through DataHolder, not the Intent. Both are saved
        // before the next screen starts, and either may be null.
        DataHolder.getInstance().saveData("CacheFindContactListMap", contactList)
        DataHolder.getInstance().saveData("CacheFindContactPhonesMap", contactPhones)
        startActivity(Intent(mContext, FindContactsActivity::class.java))
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /** 滑动时根据当前位置同步选中对应的Tab */
    private fun onScrollChanged(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Tab syncing from scrolling runs only while tabviewFlag is true. The back-to-top
        // visibility below is also only updated then.
        if (tabviewFlag) {
            // Stays true only while this method selects tabs from the scroll position, and is
            // reset to false once the matching is done.
            scrollviewFlag = true
            tabIndex = inflate.tab.selectedTabPosition
            // Each branch maps scroll position to tab index for one tab layout. The layout depends
            // on importer/exporter status and on whether isDeep is 3. With both flags and isDeep 3
            // there are 8 tabs for parts 1 to 8. Without isDeep 3, part 2 has no tab of its own,
            // so tab 0 covers everything above part 3.
            if (isImporter && isExporter && isDeep == 3) {
                if (scrollY < (inflate.includePart2.llyPart2.top)) {
                    // Skips reselecting a tab that is already current, since this runs on every
                    // scroll event.
                    if (tabIndex != 0) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(0))
                    }
                } else if (scrollY >= (inflate.includePart2.llyPart2.top) && scrollY < (inflate.includePart3.llyPart3.top)) {
                    if (tabIndex != 1) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(1))
                    }
                } else if (scrollY >= (inflate.includePart3.llyPart3.top) && scrollY < (inflate.includePart4.llyPart4.top)) {
                    if (tabIndex != 2) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(2))
                    }
                } else if (scrollY >= (inflate.includePart4.llyPart4.top) && scrollY < (inflate.includePart5.llyPart5.top)) {
                    if (tabIndex != 3) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(3))
                    }
                } else if (scrollY >= (inflate.includePart5.llyPart5.top) && scrollY < (inflate.includePart6.llyPart6.top)) {
                    if (tabIndex != 4) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(4))
                    }
                } else if (scrollY >= (inflate.includePart6.llyPart6.top) && scrollY < (inflate.includePart7.llyPart7.top)) {
                    if (tabIndex != 5) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(5))
                    }
                } else if (scrollY >= (inflate.includePart7.llyPart7.top) && scrollY < (inflate.includePart8.llyPart8.top)) {
                    if (tabIndex != 6) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(6))
                    }
                } else if (scrollY >= (inflate.includePart8.llyPart8.top)) {
                    if (tabIndex != 7) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(7))
                    }
                }
            } else if (isImporter && isExporter && isDeep != 3) {
                if (scrollY < (inflate.includePart3.llyPart3.top)) {
                    if (tabIndex != 0) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(0))
                    }
                } else if (scrollY >= (inflate.includePart3.llyPart3.top) && scrollY < (inflate.includePart4.llyPart4.top)) {
                    if (tabIndex != 1) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(1))
                    }
                } else if (scrollY >= (inflate.includePart4.llyPart4.top) && scrollY < (inflate.includePart5.llyPart5.top)) {
                    if (tabIndex != 2) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(2))
                    }
                } else if (scrollY >= (inflate.includePart5.llyPart5.top) && scrollY < (inflate.includePart6.llyPart6.top)) {
                    if (tabIndex != 3) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(3))
                    }
                } else if (scrollY >= (inflate.includePart6.llyPart6.top) && scrollY < (inflate.includePart7.llyPart7.top)) {
                    if (tabIndex != 4) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(4))
                    }
                } else if (scrollY >= (inflate.includePart7.llyPart7.top) && scrollY < (inflate.includePart8.llyPart8.top)) {
                    if (tabIndex != 5) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(5))
                    }
                } else if (scrollY >= (inflate.includePart8.llyPart8.top)) {
                    if (tabIndex != 6) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(6))
                    }
                }
            } else if (isImporter && !isExporter && isDeep == 3) {
                if (scrollY < (inflate.includePart2.llyPart2.top)) {
                    if (tabIndex != 0) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(0))
                    }
                } else if (scrollY >= (inflate.includePart2.llyPart2.top) && scrollY < (inflate.includePart3.llyPart3.top)) {
                    if (tabIndex != 1) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(1))
                    }
                } else if (scrollY >= (inflate.includePart3.llyPart3.top) && scrollY < (inflate.includePart4.llyPart4.top)) {
                    if (tabIndex != 2) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(2))
                    }
                } else if (scrollY >= (inflate.includePart4.llyPart4.top) && scrollY < (inflate.includePart5.llyPart5.top)) {
                    if (tabIndex != 3) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(3))
                    }
                } else if (scrollY >= (inflate.includePart5.llyPart5.top)) {
                    if (tabIndex != 4) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(4))
                    }
                }
            } else if (isImporter && !isExporter && isDeep != 3) {
                if (scrollY < (inflate.includePart3.llyPart3.top)) {
                    if (tabIndex != 0) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(0))
                    }
                } else if (scrollY >= (inflate.includePart3.llyPart3.top) && scrollY < (inflate.includePart4.llyPart4.top)) {
                    if (tabIndex != 1) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(1))
                    }
                } else if (scrollY >= (inflate.includePart4.llyPart4.top) && scrollY < (inflate.includePart5.llyPart5.top)) {
                    if (tabIndex != 2) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(2))
                    }
                } else if (scrollY >= (inflate.includePart5.llyPart5.top)) {
                    if (tabIndex != 3) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(3))
                    }
                }
            } else if (!isImporter && isExporter && isDeep == 3) {
                if (scrollY < (inflate.includePart2.llyPart2.top)) {
                    if (tabIndex != 0) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(0))
                    }
                } else if (scrollY >= (inflate.includePart2.llyPart2.top) && scrollY < (inflate.includePart3.llyPart3.top)) {
                    if (tabIndex != 1) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(1))
                    }
                } else if (scrollY >= (inflate.includePart6.llyPart6.top) && scrollY < (inflate.includePart7.llyPart7.top)) {
                    if (tabIndex != 2) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(2))
                    }
                } else if (scrollY >= (inflate.includePart7.llyPart7.top) && scrollY < (inflate.includePart8.llyPart8.top)) {
                    if (tabIndex != 3) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(3))
                    }
                } else if (scrollY >= (inflate.includePart8.llyPart8.top)) {
                    if (tabIndex != 4) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(4))
                    }
                }
            } else if (!isImporter && isExporter && isDeep != 3) {
                if (scrollY < (inflate.includePart6.llyPart6.top)) {
                    if (tabIndex != 0) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(0))
                    }
                } else if (scrollY >= (inflate.includePart6.llyPart6.top) && scrollY < (inflate.includePart7.llyPart7.top)) {
                    if (tabIndex != 1) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(1))
                    }
                } else if (scrollY >= (inflate.includePart7.llyPart7.top) && scrollY < (inflate.includePart8.llyPart8.top)) {
                    if (tabIndex != 2) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(2))
                    }
                } else if (scrollY >= (inflate.includePart8.llyPart8.top)) {
                    if (tabIndex != 3) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(3))
                    }
                }
            } else if (!isImporter && !isExporter) {
                if (scrollY < (inflate.includePart2.llyPart2.top)) {
                    if (tabIndex != 0) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(0))
                    }
                } else if (scrollY >= (inflate.includePart2.llyPart2.top) && scrollY < (inflate.includePart3.llyPart3.top)) {
                    if (tabIndex != 1) {
                        inflate.tab.selectTab(inflate.tab.getTabAt(1))
                    }
                }
            }

            scrollviewFlag = false

            // The back-to-top button shows only once the scroll passes the collapsing toolbar's
            // height.
            if (scrollY >= inflate.collapsingToolbar.height) {
                inflate.flyToTop.visibility = View.VISIBLE
            } else {
                inflate.flyToTop.visibility = View.GONE
            }
        }
    }

    /** 公司数据 */
    private var starData: ArrayList<FindCompanyInfoBean.InfoProfilesBean>? = null

    private var webSiteList: ArrayList<FindCompanyInfoBean.InfoWebSiteBean> = ArrayList()

    /** 公司Description */
    private var corpDescription: String = ""

    private var inputContent: String? = null

    private var contactList: ArrayList<FindMailContactBean.MailContactList>? = null

    private var contactPhones: ArrayList<FindMailContactBean.MailContactList>? = null

    private fun onTabSwitcherClick(view: View) {
        FindTabSpinnerPopWindow(mContext, tabList, tabIndex).let {
            // The dropdown is sized to the toolbar's width and anchored directly under it.
            it.width = inflate.toolbar.width
            it.showAsDropDown(inflate.toolbar, 0, 0)
            it.setOnItemClickListener { index ->
                tabIndex = index
                it.dismiss()
                // The tab is selected 150 ms after the popup is dismissed. It reads tabIndex when
                // the delay runs, not when the item was clicked.
                inflate.tab.postDelayed({
                    inflate.tab.getTabAt(tabIndex)?.select()
                }, 150)
            }
        }
    }

    private fun onFlyToTopClick(view: View) {
        // Resets the tracked tab to the first one along with the scroll position.
        tabIndex = 0
        inflate.scrollView.smoothScrollTo(0,0)
    }

    /** 是否为出口商 */
    private var isExporter = false

    /** 是否为进口商 */
    private var isImporter = false

    private fun onSynopsisClick(view: View) {
        // The synopsis dialog opens only when a non-blank description is present.
        if (!StringUtil.isBlank(corpDescription)) {
            FindDetailTranslateDialog(mContext, corpDescription, getString(R.string.find_synopsis)).show()
        }
    }

    private fun onFollowClick(view: View) {
        // fromPage 0 follows by company id and country. Any other source posts the full page
        // record instead. Request codes 17 to 20 keep the four responses apart.
        if (fromPage == 0) {
            // When is_atte() is 2 the follow is removed by its atte id; any other value adds a
            // follow. Throws if data is null.
            if (data!!.is_atte() == 2) {
                val map: MutableMap<String, Any?> = mutableMapOf()
                map["id"] = data!!.getAtteId()
                (mPresenter as DefaultPresenter).postNoResponseAsBody(18, map, HttpManager.URLNoResponseAsBodyKey.getFindSeekDeleteFollow)
            } else {
                val map: MutableMap<String, Any?> = mutableMapOf()
                map["companys"] = data!!.getEid()
                map["country"] = data!!.getCountry()
                (mPresenter as DefaultPresenter).postRequestObjectAsBody(17, map, HttpManager.URLRequestObjectAsBodyKey.getFindSeekAddFollow)
            }
        } else {
            if (data!!.is_atte() == 2) {
                val map: MutableMap<String, Any?> = mutableMapOf()
                map["id"] = data!!.getAtteId()
                (mPresenter as DefaultPresenter).postNoResponseAsBody(20, map, HttpManager.URLNoResponseAsBodyKey.getFindSeekDeleteFollow)
            } else {
                val map: MutableMap<String, Any?> = mutableMapOf()
                map["country"] = data!!.getCountry()
                map["description"] = data!!.getProductdesc()
                map["domain"] = data!!.getDomain()
                map["employees"] = data!!.getEmployees()
                map["link"] = data!!.getLink()
                map["searchId"] = data!!.getSearchId()
                // pageId is filled from the same searchId as searchId.
                map["pageId"] = data!!.getSearchId()
                map["pageImg"] = data!!.getPicture()
                map["pageName"] = data!!.getName()
                map["pageType"] = "google"
                // Both values may be null here, and are sent as they are.
                map["keywords"] = inputContent
                map["profiles"] = starData
                (mPresenter as DefaultPresenter).postRequestObjectAsBody(19, map, HttpManager.URLRequestObjectAsBodyKey.getFindWholeWebAddFollow)
            }
        }
    }

    private fun onWebsiteClick(view: View) {
        // Any nonzero sensitiveWeb disables the website action entirely.
        if (sensitiveWeb != 0) return

        // Several sites are listed in a dialog (mode 2). A single site is opened directly. An
        // empty list does nothing.
        if (webSiteList.size > 1) {
            val list = ArrayList<ContansBean>()
            for (item in webSiteList) {
                list.add(ContansBean().apply {
                    this.name = item.website
                })
            }
            FindSeePhonesDialog(mContext, list, 2).show()
        } else if (webSiteList.size == 1) {
            // A blank single website is ignored rather than opened.
            if (StringUtil.isBlank(webSiteList[0].website)) return
            val url = webSiteList[0].website
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = if (url.contains("http", ignoreCase = true) || url.contains("https", ignoreCase = true)) Uri.parse(url) else Uri.parse("http://$url")
            startActivity(intent)
        }
    }
}
