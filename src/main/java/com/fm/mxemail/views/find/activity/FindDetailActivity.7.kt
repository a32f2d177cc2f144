package com.fm.mxemail.views.find.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.FindMailContactBean
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FindDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {
    private var data: FindSeekListBean.FindSeekList? = null
    private val tabList = ArrayList<String>()
    private var isDeep = 0
    private var tradeTab = 0
    private var fromPage = 0
    private var customerId: String? = null
    private var startDate: String = ""
    private var endDate: String = ""
    private var isExporter = false
    private var isImporter = false
    private var contactList = ArrayList<FindMailContactBean.MailContactList>()
    private var contactPhones = ArrayList<FindMailContactBean.MailContactList>()

    /**
     * 根据公司类型设置 tabar 显示样式
     */
    private fun setTabMakeUp() {
        tabList.clear()
        when {
            // Contacts tab appears only after a deep dig (isDeep == 3), at index 1. Both roles: 8
            // tabs when deep, 7 otherwise.
            isImporter && isExporter -> {
                // 进出口 同时存在
                inflate.tvRole.text =
                    getString(R.string.find_purchasers) + "、" + getString(R.string.find_supplier)
                inflate.tab.removeAllTabs()
                // When neither flag is set, no branch runs and the existing tabs stay as they are;
                // only tabList is emptied.
                tabList.clear()
                tabList.run {
                    if (isDeep == 3) {
                        addAll(
                            arrayListOf(
                                getString(R.string.find_company_profile),
                                getString(R.string.find_contacts),
                                getString(R.string.find_sourcing_goods),
                                getString(R.string.find_supplier),
                                getString(R.string.find_purchase_records),
                                getString(R.string.find_sell_goods),
                                getString(R.string.find_purchasers),
                                getString(R.string.find_sales_records)
                            )
                        )
                    } else {
                        addAll(
                            arrayListOf(
                                getString(R.string.find_company_profile),
                                getString(R.string.find_sourcing_goods),
                                getString(R.string.find_supplier),
                                getString(R.string.find_purchase_records),
                                getString(R.string.find_sell_goods),
                                getString(R.string.find_purchasers),
                                getString(R.string.find_sales_records)
                            )
                        )
                    }
                }
                // Tabs are added in tabList order, so a tab's position depends on both role and
                // isDeep.
                tabList.forEach {
                    inflate.tab.addTab(inflate.tab.newTab().setText(it))
                }
            }
            isImporter && !isExporter -> {
                // 只进口
                inflate.tvRole.text = getString(R.string.find_purchasers)
                inflate.tab.removeAllTabs()
                tabList.clear()
                tabList.run {
                    if (isDeep == 3) {
                        addAll(
                            arrayListOf(
                                getString(R.string.find_company_profile),
                                getString(R.string.find_contacts),
                                getString(R.string.find_sourcing_goods),
                                getString(R.string.find_supplier),
                                getString(R.string.find_purchase_records)
                            )
                        )
                    } else {
                        addAll(
                            arrayListOf(
                                getString(R.string.find_company_profile),
                                getString(R.string.find_sourcing_goods),
                                getString(R.string.find_supplier),
                                getString(R.string.find_purchase_records)
                            )
                        )
                    }
                }
                tabList.forEach {
                    inflate.tab.addTab(inflate.tab.newTab().setText(it))
                }
                // 隐藏销售信息模块
                inflate.includePart1.tvSaleTitle.visibility = View.GONE
                inflate.includePart1.llySaleMsg.visibility = View.GONE
                inflate.includePart1.llySaleCountry.visibility = View.GONE
                inflate.includePart1.llySaleCount.visibility = View.GONE
                inflate.includePart1.llySaleMoney.visibility = View.GONE
                inflate.includePart6.llyPart6.visibility = View.GONE
                inflate.includePart7.llyPart7.visibility = View.GONE
                inflate.includePart8.llyPart8.visibility = View.GONE
            }
            !isImporter && isExporter -> {
                // 只出口
                inflate.tvRole.text = getString(R.string.find_supplier)
                inflate.tab.removeAllTabs()
                tabList.clear()
                tabList.run {
                    if (isDeep == 3) {
                        addAll(
                            arrayListOf(
                                getString(R.string.find_company_profile),
                                getString(R.string.find_contacts),
                                getString(R.string.find_sell_goods),
                                getString(R.string.find_purchasers),
                                getString(R.string.find_sales_records)
                            )
                        )
                    } else {
                        addAll(
                            arrayListOf(
                                getString(R.string.find_company_profile),
                                getString(R.string.find_sell_goods),
                                getString(R.string.find_purchasers),
                                getString(R.string.find_sales_records)
                            )
                        )
                    }
                }
                tabList.forEach {
                    inflate.tab.addTab(inflate.tab.newTab().setText(it))
                }
                // 隐藏采购信息模块
                inflate.includePart1.tvBuyTitle.visibility = View.GONE
                inflate.includePart1.llyBuyMsg.visibility = View.GONE
                inflate.includePart1.llyBuyCountry.visibility = View.GONE
                inflate.includePart1.llyBuyCount.visibility = View.GONE
                inflate.includePart1.llyBuyMoney.visibility = View.GONE
                inflate.includePart3.llyPart3.visibility = View.GONE
                inflate.includePart4.llyPart4.visibility = View.GONE
                inflate.includePart5.llyPart5.visibility = View.GONE
            }
        }
    }

    /**
     * 更新海关时间
     */
    private fun updateScreenTime(year: Int) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, 0)
        calendar.add(Calendar.MONTH, 0)
        // endDate is today in year-month-day form.
        endDate = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
        calendar.add(Calendar.YEAR, year)
        calendar.add(Calendar.MONTH, 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // startDate is always this fixed value, whatever year is passed.
        startDate = "2018-01-01"
    }

    /**
     * 更新联系人 tabar 信息
     */
    private fun getRefreshTabContacts() {
        // With no contacts the tab labels keep their earlier text.
        if (contactList.size > 0) {
            var buyer = 0
            var suggest = 0
            var linkedin = 0
            var email = 0
            // "All" counts mail contacts only; the phone tab counts contactPhones separately.
            val m = contactList.size
            val p = contactPhones.size
            var cSuite = 0
            // One contact can count toward several tabs, for example a suggested executive buyer
            // with an email.
            for (i in contactList.indices) {
                // A score of exactly 70 counts as suggested.
                if (contactList[i].score >= 70)
                    suggest++
                if (contactList[i].isExecutive == 1)
                    cSuite++
                if (contactList[i].isPurchase == 1)
                    buyer++
                if (!StringUtil.isBlank(contactList[i].linkedin))
                    linkedin++
                if (!StringUtil.isBlank((contactList[i].email)))
                    email++
            }
            // Assumes tabContacts already has at least seven tabs; a missing index throws through
            // !!.
            inflate.includePart2.tabContacts.getTabAt(0)!!
                .text =
                "" + getString(R.string.all) + " " + m
            inflate.includePart2.tabContacts.getTabAt(1)!!
                .text =
                "" + getString(R.string.find_suggest) + " " + suggest
            inflate.includePart2.tabContacts.getTabAt(2)!!
                .text =
                "" + getString(R.string.find_c_suite) + " " + cSuite
            inflate.includePart2.tabContacts.getTabAt(3)!!
                .text =
                "" + getString(R.string.find_purchase) + " " + buyer
            inflate.includePart2.tabContacts.getTabAt(4)!!
                .text =
                "" + getString(R.string.find_linkedIn) + " " + linkedin
            inflate.includePart2.tabContacts.getTabAt(5)!!
                .text =
                "" + getString(R.string.quotation_mail_box) + " " + email
            inflate.includePart2.tabContacts.getTabAt(6)!!
                .text =
                "" + getString(R.string.find_phone2) + " " + p
            inflate.includePart2.tabContacts.refreshDrawableState()
        }
    }

    /**
     * 更新深挖数据并重新加载各模块内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindDeepEvent) {
        inflate.includePart1.llyMaskedLayer.visibility = View.GONE
        inflate.includePart2.llyPart2.visibility = View.VISIBLE
        inflate.tvDeep.text = getString(R.string.find_deep_again)
        data?.is_deep = event.is_deep
        data?.eid = event.eid
        data?.domain = event.domain
        data?.searchId = event.searchId
        data?.name = event.name
        // Set before setTabMakeUp so the rebuilt tabs include the contacts tab.
        isDeep = 3
        setTabMakeUp()
        getFindCompanyInfo()
        getFindMailContacts()
        getFindLinkedInContacts()
        getFindPhoneContacts()
        getFindExecutiveList()
        // Clears any sticky copy of this event, so only the new eid and tradeTab are seen.
        EventBus.getDefault().removeStickyEvent(EventUtils.FindReferTradeListEvent::class.java)
        EventBus.getDefault().post(EventUtils.FindReferTradeListEvent(event.eid, tradeTab))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindMatchCustomsEvent) {
        // Only eid is updated; the other fields of data keep their values.
        data?.eid = event.eId
        inflate.tvDeep.text = getString(R.string.find_rematch)
        // Shows every trade part again, including those hidden by setTabMakeUp for a single role.
        inflate.includePart3.llyPart3.visibility = View.VISIBLE
        inflate.includePart4.llyPart4.visibility = View.VISIBLE
        inflate.includePart5.llyPart5.visibility = View.VISIBLE
        inflate.includePart6.llyPart6.visibility = View.VISIBLE
        inflate.includePart7.llyPart7.visibility = View.VISIBLE
        inflate.includePart8.llyPart8.visibility = View.VISIBLE
        inflate.includePart1.llyPart1BuySale.visibility = View.VISIBLE
        // Identity and both importer and exporter ids are requested after a rematch.
        getFindCompanyIdentity()
        getFindCompanyIds("importer")
        getFindCompanyIds("exporter")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindDetailPutOnRecordEvent) {
        customerId = event.id
        inflate.llyGoCustomer.visibility = View.VISIBLE
        // Throws if data was never set.
        data!!.is_cust = 1
        inflate.ivPutOnRecord.setImageResource(R.mipmap.icon_put_on_record2)
        val handler = Handler(Looper.getMainLooper())
        // The go-to-customer bar is shown for 2000 ms, then hidden again.
        handler.postDelayed({ inflate.llyGoCustomer.visibility = View.GONE }, 2000)
        // LinkedHashMap keeps the keys in insertion order in the request body.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["custId"] = customerId
        map["country"] = data!!.country
        map["companys"] = data!!.eid
        mPresenter.postNoResponseAsBody(
            22,
            map,
            HttpManager.URLNoResponseAsBodyKey.getFindCustomsCust
        )
    }

    /**
     * 如果是回调添加成功 -> 显示前往我的客户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomAddReturnPageEvent) {
        // Only index 1 counts as a successful add; other values leave the page unchanged.
        if (event.index == 1) {
            customerId = event.id
            inflate.llyGoCustomer.visibility = View.VISIBLE
            data!!.is_cust = 1
            inflate.ivPutOnRecord.setImageResource(R.mipmap.icon_put_on_record2)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ inflate.llyGoCustomer.visibility = View.GONE }, 2000)
            // With fromPage 0 the list is keyed by eid; from any other page it is keyed by
            // searchId.
            val eid = if (fromPage == 0) {
                data!!.eid
            } else {
                data!!.searchId
            }
            // Clears any earlier sticky copy so the list gets only this update.
            EventBus.getDefault().removeStickyEvent(EventUtils.FindListAddCustomEvent::class.java)
            EventBus.getDefault().post(EventUtils.FindListAddCustomEvent(fromPage, eid))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when registered, so subscriber methods stop receiving events once the
        // activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun getFindLinkedInContacts() {}

    private fun getFindMailContacts() {}

    private fun getFindPhoneContacts() {}
}
