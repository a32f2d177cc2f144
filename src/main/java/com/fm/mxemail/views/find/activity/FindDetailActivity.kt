/*
 * Shows the detail page for one company picked from a search result. The page stacks a profile,
 * contacts and customs trade sections (goods, suppliers, buyers, records) in a NestedScrollView,
 * with a top TabLayout that both follows and drives the scroll position. loadData reads the intent
 * item and sends presenter requests tagged with integer codes; onSuccess routes each reply by
 * code, fills the adapters and often sends the next request, as in the chain 4 → 25 → 26. EventBus
 * events from other screens update the shared item, the deep-search state and the customer-record
 * state. Clicks open dialogs, the browser, the dialer or follow-up screens with the collected
 * fields.
 */
package com.fm.mxemail.views.find.activity

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityFindDetailBinding
import com.fm.mxemail.dialog.FindDetailTranslateDialog
import com.fm.mxemail.dialog.FindExecutiveDialog
import com.fm.mxemail.dialog.FindSeePhonesDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.ContansBean
import com.fm.mxemail.model.bean.CountryInfoBean
import com.fm.mxemail.model.bean.FindBuyGoodsBean
import com.fm.mxemail.model.bean.FindCompanyInfoBean
import com.fm.mxemail.model.bean.FindDetailRecordBean
import com.fm.mxemail.model.bean.FindHistoryRecordBean
import com.fm.mxemail.model.bean.FindMailContactBean
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.model.bean.FindSpiderDomainBean
import com.fm.mxemail.model.bean.FindSummaryBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.RoundBackgroundColorSpan
import com.fm.mxemail.utils.ScreenUtils
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.fm.mxemail.views.custom.activity.CustomNewAddActivity
import com.fm.mxemail.views.find.adapter.FindDetailContactAdapter
import com.fm.mxemail.views.find.adapter.FindDetailGoodsAdapter
import com.fm.mxemail.views.find.adapter.FindDetailPicAdapter
import com.fm.mxemail.views.find.adapter.FindDetailRecordAdapter
import com.fm.mxemail.views.find.adapter.FindProfilesAdapter
import com.fm.mxemail.views.mail.activity.CustomerLabelActivity
import com.fm.mxemail.widget.FindTabSpinnerPopWindow
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view: each request goes out through mPresenter with a numeric code, and
 * that code comes back in onSuccess, showLoading, stopLoading and showErrorMsg. The codes used by
 * the get... request builders and the branches of onSuccess must therefore stay in step when
 * either side changes.
 */
class FindDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    /**
     * The binding is created on first access; getLayoutId hands its root to the base class, so
     * every view reference in this class goes through this one inflated tree.
     */
    private val inflate by lazy { ActivityFindDetailBinding.inflate(layoutInflater) }
    /**
     * 0 means the page was opened from the customs search list and is keyed by eid. Any other
     * value takes the web-search path keyed by searchId, link and domain, and 1 also makes
     * initList read the starred profiles extra.
     */
    private var fromPage = 0 //从哪个页面跳转进来的

    /**
     * Read from SpUtil in initList. It chooses CustomNewAddActivity and CustomDetailActivity over
     * CustomerLabelActivity, and it decides whether the sensitive-word masks are loaded at all.
     */
    private var isNewCode = false//是否是新框架代码
    /**
     * The list item passed in the intent. It is changed in place as replies and events arrive
     * (eid, is_cust, is_atte, atteId, name, country) and is dereferenced with !!, so initList must
     * set it before any other method reads it.
     */
    private var data:FindSeekListBean.FindSeekList?=null
    /**
     * Set from reply 0. Together with isImporter and isDeep it selects which of the seven tab
     * layouts the tab bar, the scroll sync and the more-tab offset use.
     */
    private var isExporter = false// 出口数据
    private var isImporter = false// 进口数据
    /**
     * Intent value. A non-zero value makes loadData send request 21: 1 sends the eid as an
     * importer id, and any other non-zero value sends it as an exporter id.
     */
    private var recordToPage = 0
    /**
     * True while the scroll listener is selecting a tab by itself, so onTabSelected skips its own
     * smoothScrollTo and the two listeners do not drive each other.
     */
    private var scrollviewFlag = false
    /**
     * Position of the last selected main tab. The more-tab overlay reselects it, and the tab
     * spinner marks it as current.
     */
    private var tabIndex = 0
    /**
     * Intent value that is passed on unchanged in FindReferTradeListEvent after a deep search.
     */
    private var tradeTab = 0
    /**
     * Filled from EmoJiUtils.getNationalFlags and keyed by the item's country value. It is looked
     * up for the country label and handed to the mail and trade adapters.
     */
    private var flagMap: Map<String, String> = mutableMapOf()
    private var isLanguageEn = false
    /**
     * Profiles supplied by the caller when fromPage is 1. They are sent unchanged as the profiles
     * field when following a web result.
     */
    private var starData: ArrayList<FindCompanyInfoBean.InfoProfilesBean> = ArrayList()
    /**
     * Company phones merged from reply 4 and reply 26. It is a var because deduplication replaces
     * it with a filtered list. The first entry feeds the phone label, the dialer and the filed tel
     * field.
     */
    private var companyPhones: ArrayList<FindCompanyInfoBean.InfoPhonesBean> = ArrayList()
    /**
     * Websites from reply 4. When the reply has none, a single entry holding bean.website is added
     * so that the website click still has something to open.
     */
    private var webSiteList: ArrayList<FindCompanyInfoBean.InfoWebSiteBean> = ArrayList()
    /**
     * Social profiles from reply 4 plus those from reply 26, deduplicated by url. It is also the
     * source of the web and social fields when the company is filed as a customer.
     */
    private val profiles: ArrayList<FindCompanyInfoBean.InfoProfilesBean> = ArrayList()
    /**
     * Full company description from reply 4. The intro label shows at most 70 characters of it,
     * while the synopsis dialog and the filed remarks use the whole text.
     */
    private var corpDescription = ""

    //联系邮箱列表、联系电话列表、联系人数据
    private var contactList: ArrayList<FindMailContactBean.MailContactList> = ArrayList()
    /**
     * Phone contacts from reply 25 plus every company phone, deduplicated by phone number. Its
     * size is the count on the phone filter tab, and it is reassigned whenever duplicates are
     * removed.
     */
    private var contactPhones: ArrayList<FindMailContactBean.MailContactList> = ArrayList()
    /**
     * Emails not yet present in contactList. Reply 4 and reply 26 add to it; entries matching a
     * contact's email are removed, and the rest are appended to contactList as email-only
     * contacts.
     */
    private var contactEmails: ArrayList<String> = ArrayList() //邮箱列表
    /**
     * The four masks are loaded from SpUtil only for items already filed as customers in the new
     * framework. Zero leaves values unmasked and is the value for everything else.
     */
    private var sensitiveName = 0 //名称敏感词标识
    private var sensitiveMail = 0 //邮箱敏感词标识
    private var sensitivePhone = 0 //电话敏感词
    private var sensitiveWeb = 0 //网站敏感词

    //公司概况adapter
    private val picAdapter = FindDetailPicAdapter()
    /**
     * Shows up to five social profile icons in the horizontal list under the header; the more
     * button opens the full list.
     */
    private val iconAdapter = FindProfilesAdapter()

    //联系人adapter
    private val mailAdapter = FindDetailContactAdapter()
    /**
     * One adapter class serves four lists. Each caller passes its own number as the second
     * argument of setDataNotify: 0 mail, 1 LinkedIn, 2 phone, 3 executive.
     */
    private val linkedInAdapter = FindDetailContactAdapter()
    private val phoneAdapter = FindDetailContactAdapter()
    private val executiveAdapter = FindDetailContactAdapter()

    //产品adapter
    private val buyGoodsAdapter = FindDetailGoodsAdapter()
    /**
     * Goods and partner adapters. setDataNotify gets 0 for the two goods lists and 1 for the
     * supplier and buyer lists, together with the flag map and the language choice.
     */
    private val saleGoodsAdapter = FindDetailGoodsAdapter()
    private val supplierAdapter = FindDetailGoodsAdapter()
    private val buyerAdapter = FindDetailGoodsAdapter()

    //交易记录adapter
    private val buyRecordAdapter = FindDetailRecordAdapter()
    /**
     * Purchase and sales record adapters. setDataNotify gets 0 for purchases and 1 for sales.
     */
    private val saleRecordAdapter = FindDetailRecordAdapter()

    /**
     * False for 20 ms after a tab is tapped. During that window the scroll listener ignores scroll
     * changes, so the smooth scroll the tap starts does not reselect tabs as it passes them.
     */
    private var tabviewFlag:Boolean=true
    /**
     * Titles of the main tabs currently shown. setTabMakeUp or loadData rebuild it, and the tab
     * spinner lists it.
     */
    private var tabList = arrayListOf<String>()
    /**
     * Deep-search state copied from the item. 3 means contacts are available, which adds the
     * contacts tab and section; the FindDeepEvent handler sets it to 3.
     */
    private var isDeep = 1 //是否深搜联系人的传参
    /**
     * Search text from the caller, sent as keywords when following a web result.
     */
    private var inputContent = ""
    /**
     * Customer id from reply 4 or from a filing event. It is sent with request 25 and used to open
     * the customer page.
     */
    private var customerId = "" //客户id
    /**
     * Holds only the first previewed contact; its name and email become the contact fields when
     * the company is filed.
     */
    private var mailBoxList: ArrayList<FindMailContactBean.MailContactList> = ArrayList()
    private var customerName = "" //客户名称
    private var locationMsg = "" //公司地址
    /**
     * Taken from the first executive in reply 8 and later replaced by the first contact's position
     * in reply 25. It is filed as jobs, with -- when blank.
     */
    private var executiveName = "" //高管名称
    /**
     * Set by updateScreenTime inside initList, before any trade request reads it.
     */
    private var startDate = "" //数据开始时间
    private var endDate = "" //数据结束时间
    /**
     * Company name from reply 4, or -- when blank. It is sent as the match content when customs
     * matching is opened.
     */
    private var companyName = "--"// 公司名称
    /**
     * Plain-text item name. It is the fallback customer name when reply 4 gave none.
     */
    private var toolbarTitle = "--"//当前关键字

    /**
     * Countries from reply 23. They are searched by shortName to find the countryId when filing in
     * the new framework.
     */
    private var countryList = arrayListOf<CountryInfoBean>() //国家列表

    /**
     * Gives BaseActivity the binding root as the content view, so the lazy binding is created
     * before any view is touched.
     */
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Registers for events, reads the intent, wires the listeners and adapters, then picks the
     * first requests. For fromPage 0 it always loads identity and trade ids, and loads details
     * only if the item is deep-searched. Otherwise it shows two tabs, hides the trade sections,
     * and either loads details or starts the deep-email request whose reply 16 loads them.
     */
    override fun loadData() {
        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Must run first: it sets data, which the !! below and every request builder dereference.
        initList()
        setOnClick()
        initAdapter()
        isDeep = data!!.is_deep

        // Customs item: identity (reply 0) and both role id lists (reply 1) are requested at once,
        // and their replies arrive in any order.
        if (fromPage == 0) {
            getFindCompanyIdentity()
            getFindCompanyIds("importer") //查询公司id
            getFindCompanyIds("exporter")
            // 3 means the deep search is already done, so company details and all contact sources
            // load straight away and the masked layer stays hidden.
            if (data!!.is_deep == 3) {
                //已深搜跳转过来
                inflate.tvDeep.text = getString(R.string.find_deep_again)
                getFindCompanyInfo()
                getFindMailContacts()
                getFindLinkedInContacts()
                getFindPhoneContacts()
                getFindExecutiveList()
            } else {
                //未深搜跳转的
                inflate.includePart1.llyMaskedLayer.visibility = View.VISIBLE
                inflate.includePart2.llyPart2.visibility = View.GONE
                inflate.tvDeep.text = getString(R.string.find_deep)
                getFindWholeWebList()
            }
        } else {
            //从其它页面跳转进来的
            inflate.tvDeep.text = getString(R.string.find_mate)
            inflate.tab.removeAllTabs()
            val tabArray = arrayListOf(getString(R.string.find_company_profile), getString(R.string.find_contacts))
            tabArray.forEach {
                inflate.tab.addTab(inflate.tab.newTab().setText(it))
            }
            tabList.addAll(tabArray)
            inflate.includePart3.llyPart3.visibility = View.GONE
            inflate.includePart4.llyPart4.visibility = View.GONE
            inflate.includePart5.llyPart5.visibility = View.GONE
            inflate.includePart6.llyPart6.visibility = View.GONE
            inflate.includePart7.llyPart7.visibility = View.GONE
            inflate.includePart8.llyPart8.visibility = View.GONE
            inflate.includePart1.llyPart1BuySale.visibility = View.GONE

            // Without a deep search, the company-by-domain request (15) and the email-only deep
            // search (16) go out. Reply 16 then requests the same details that the else branch
            // requests directly.
            if (isDeep!=3) {
                //没有深搜过--公司基本信息 接口
                getFindBuyerDeepCompany()
                getFindDeepEmailOnly()
            }else{
                getFindCompanyInfo()
                getFindMailContacts()
                getFindLinkedInContacts()
                getFindPhoneContacts()
                getFindExecutiveList()
            }
        }
        // Pages opened from a trade record also request the customs record (21) to refresh the
        // follow state, name and country.
        if (recordToPage != 0) {
            getFindCustomCheck(recordToPage)
        }

        // The country list is read only when the company is filed in the new framework, so it may
        // arrive after the other replies.
        getCountryInfoData() //获取国家
    }

    /**
     * Reads the intent extras and preferences, resolves the language, builds the static tabs and
     * header, sets up every RecyclerView and hands the masking flags to the adapters. The flags
     * are read before the adapters receive them, because they are passed only once, at the end.
     */
    private fun initList() {
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag")
        // Precondition: the intent carries FindItemData as a FindSeekList; the cast has no null
        // check.
        data = intent.getSerializableExtra("FindItemData") as FindSeekListBean.FindSeekList //当前的item
        fromPage = intent.getIntExtra("FindIntoDetail", 0)
        inputContent = intent.getStringExtra("FindDetailInput").orEmpty()
        recordToPage = intent.getIntExtra("FindRecordToDetail", 0)
        tradeTab = intent.getIntExtra("FindTradeTab",0)

        if (fromPage == 1) {
            // The cast is unchecked, so the caller must put an ArrayList of InfoProfilesBean under
            // this key.
            starData = intent.getSerializableExtra("FindItemStarProfiles") as ArrayList<FindCompanyInfoBean.InfoProfilesBean>
        }

        // 当前语言
        when (SpUtil.getCurrentLanguage(mContext)) {
            "zh" -> {
                isLanguageEn = false
            }

            "en" -> {
                isLanguageEn = true
            }

            else -> {
                // With no explicit zh or en setting, English is chosen when the system locale
                // language ends with en; otherwise isLanguageEn keeps its default false.
                if (resources.configuration.locale.language.endsWith("en")) {
                    isLanguageEn = true
                }
            }
        }

        //tab栏
        inflate.tab.addTab(inflate.tab.newTab().setText(getString(R.string.find_company_profile)))

        // Only the profile tab was added to the main bar just above; setTabMakeUp or loadData
        // replace it once the role is known. The seven contact filter tabs below must keep the
        // order 0–6 that the tabContacts listener and getRefreshTabContacts rely on.
        var tabArray = arrayListOf(
            this@FindDetailActivity.getString(R.string.all),
            this@FindDetailActivity.getString(R.string.find_suggest),
            this@FindDetailActivity.getString(R.string.find_c_suite),
            this@FindDetailActivity.getString(R.string.find_purchase),

            this@FindDetailActivity.getString(R.string.find_linkedIn),
            this@FindDetailActivity.getString(R.string.quotation_mail_box),
            this@FindDetailActivity.getString(R.string.find_phone2)
        )
        for (i in tabArray) {
            inflate.includePart2.tabContacts.addTab(inflate.includePart2.tabContacts.newTab().setText(i))
        }

        // -2 fills startDate and endDate before any trade request reads them.
        updateScreenTime(-2)

        //国旗 + 国家
        flagMap = EmoJiUtils.getNationalFlags()
        // The country label is shown only when the flag map knows the code: flag, two spaces, then
        // the English or Chinese country name.
        if (flagMap.containsKey(data?.country)) {
            inflate.tvCountry.text = "${flagMap[data?.country]}  ${if (isLanguageEn) data?.countryEn else data?.countrycn}"
        }

        //收藏
        if (data!!.is_atte == 2) {
            // is_atte 2 means followed; replies 17 and 19 write that same value after a successful
            // follow.
            inflate.ivStar.setImageResource(R.mipmap.icon_find_star)
        } else {
            inflate.ivStar.setImageResource(R.mipmap.icon_find_detail_unstar)
        }

        //入库
        if (data!!.is_cust == 0) {//未入库状态
            inflate.ivPutOnRecord.setImageResource(R.mipmap.icon_put_on_record)
        } else {//入过库的状态
            inflate.ivPutOnRecord.setImageResource(R.mipmap.icon_put_on_record2)
            // Masks are loaded only for filed items in the new framework; otherwise all four stay
            // 0 and nothing is hidden.
            if (isNewCode) {
                sensitiveMail = SpUtil.getInt("SensitiveMailState", 0)//邮箱敏感词标识
                sensitiveName = SpUtil.getInt("SensitiveCustomNameState", 0)//名称敏感词标识
                sensitivePhone = SpUtil.getInt("SensitivePhoneState", 0)//电话敏感词
                sensitiveWeb = SpUtil.getInt("SensitiveWebsiteState", 0)//网站敏感词
            }
        }

        // Customs items show the raw name, masked only when filed. Web items may carry HTML, so
        // the markup is rendered for the title and stripped into toolbarTitle for filing.
        if (fromPage == 0) {
            toolbarTitle = data?.name.toString()
            inflate.tvToolbarTitle.text = if (data?.is_cust == 0) data?.name else PatternUtil.hideSensitiveCustomName(
                data?.name,
                sensitiveName
            )
        } else {
            //title可能是html格式，需要处理一下
            toolbarTitle = Html.fromHtml(data?.name).toString()
            inflate.tvToolbarTitle.text = Html.fromHtml(data?.name)
        }

        // Horizontal list of the profile icons that reply 4 fills.
        inflate.rvIcon.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        inflate.rvIcon.adapter = iconAdapter

        //公司概况
        inflate.includePart1.rvPic.layoutManager = GridLayoutManager(mContext, 5)
        // Five columns match the five pictures that reply 4 previews at most.
        inflate.includePart1.rvPic.adapter = picAdapter

        //联系人
        inflate.includePart2.rvMail.layoutManager = LinearLayoutManager(mContext)
        inflate.includePart2.rvMail.adapter = mailAdapter
        inflate.includePart1.rvExecutive.layoutManager = LinearLayoutManager(mContext)
        inflate.includePart1.rvExecutive.adapter = executiveAdapter
        //产品
        inflate.includePart3.rvBuyGoods.layoutManager = LinearLayoutManager(mContext)
        inflate.includePart3.rvBuyGoods.adapter = buyGoodsAdapter
        inflate.includePart4.rvSupplier.layoutManager = LinearLayoutManager(mContext)
        inflate.includePart4.rvSupplier.adapter = supplierAdapter
        inflate.includePart5.rvBuyRecord.layoutManager = LinearLayoutManager(mContext)
        inflate.includePart5.rvBuyRecord.adapter = buyRecordAdapter
        inflate.includePart6.rvSaleGoods.layoutManager = LinearLayoutManager(mContext)
        inflate.includePart6.rvSaleGoods.adapter = saleGoodsAdapter
        inflate.includePart7.rvBuyer.layoutManager = LinearLayoutManager(mContext)
        inflate.includePart7.rvBuyer.adapter = buyerAdapter
        inflate.includePart8.rvSaleRecord.layoutManager = LinearLayoutManager(mContext)
        inflate.includePart8.rvSaleRecord.adapter = saleRecordAdapter


        // The adapters receive the masking values here, after the values were read above.
        mailAdapter.setSensitiveState(sensitiveMail, sensitiveName)
        phoneAdapter.setSensitiveState(sensitivePhone, sensitiveName)
        linkedInAdapter.setSensitiveState(sensitivePhone, sensitiveName)
        executiveAdapter.setSensitiveState(sensitiveName, sensitiveName)

        mailAdapter.setFlagMap(flagMap, isLanguageEn)
        buyGoodsAdapter.setSensitiveState(sensitiveName)
        saleGoodsAdapter.setSensitiveState(sensitiveName)

        buyRecordAdapter.setSensitiveState(sensitiveName)
        saleRecordAdapter.setSensitiveState(sensitiveName)

        buyerAdapter.setSensitiveState(sensitiveName)
        supplierAdapter.setSensitiveState(sensitiveName)
    }

    /**
     * Customs company ids per role from reply 1. Every trade request sends them as importerIds or
     * exporterIds, and the module handlers pass them to FindGoodsItemActivity.
     */
    private var importerIds = ArrayList<String>() // 进口商ids
    private var exporterIds = ArrayList<String>() // 出口商ids

    /**
     * Wires the main tab bar, the contact filter tabs, the scroll sync and every click handler.
     * The tab and scroll listeners share tabviewFlag and scrollviewFlag, so a tap scrolls the page
     * and a scroll selects a tab without either one triggering the other.
     */
    private fun setOnClick() {
        inflate.ibBackLayout.setOnClickListener { finish() }
        inflate.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Scrolls to the top of the section behind the tapped tab; the map from position to
            // section depends on role and deep state. Example: an importer-only, deep-searched
            // item has profile, contacts, sourcing goods, supplier and purchase records, so
            // position 3 scrolls to part 4.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabviewFlag = false
                // Skipped when the scroll listener selected this tab, so a scroll-driven selection
                // does not make the page jump.
                if (!scrollviewFlag) {
                    if (isImporter && isExporter && isDeep == 3) {//双重
                        when (tab.position) {
                            0 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart1.llyPart1.top, 0)
                            1 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart2.llyPart2.top, 0)
                            2 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart3.llyPart3.top, 0)
                            3 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart4.llyPart4.top, 0)
                            4 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart5.llyPart5.top, 0)
                            5 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart6.llyPart6.top, 0)
                            6 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart7.llyPart7.top, 0)
                            7 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart8.llyPart8.top, 0)
                        }
                    } else if (isImporter && isExporter && isDeep != 3) {//双重
                        // Without a deep search the contacts section is absent, so position 1 goes
                        // straight to the sourcing goods section (part 3).
                        when (tab.position) {
                            0 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart1.llyPart1.top, 0)
                            1 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart3.llyPart3.top, 0)
                            2 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart4.llyPart4.top, 0)
                            3 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart5.llyPart5.top, 0)
                            4 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart6.llyPart6.top, 0)
                            5 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart7.llyPart7.top, 0)
                            6 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart8.llyPart8.top, 0)
                        }
                    } else if (isImporter && !isExporter && isDeep == 3) {//进口商
                        when (tab.position) {
                            0 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart1.llyPart1.top, 0)
                            1 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart2.llyPart2.top, 0)
                            2 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart3.llyPart3.top, 0)
                            3 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart4.llyPart4.top, 0)
                            4 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart5.llyPart5.top, 0)
                        }
                    } else if (isImporter && !isExporter && isDeep != 3) {//进口商
                        when (tab.position) {
                            0 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart1.llyPart1.top, 0)
                            1 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart3.llyPart3.top, 0)
                            2 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart4.llyPart4.top, 0)
                            3 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart5.llyPart5.top, 0)
                        }
                    } else if (!isImporter && isExporter && isDeep == 3) {//出口商
                        when (tab.position) {
                            0 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart1.llyPart1.top, 0)
                            1 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart2.llyPart2.top, 0)
                            2 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart6.llyPart6.top, 0)
                            3 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart7.llyPart7.top, 0)
                            4 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart8.llyPart8.top, 0)
                        }
                    } else if (!isImporter && isExporter && isDeep != 3) {//出口商
                        when (tab.position) {
                            0 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart1.llyPart1.top, 0)
                            1 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart6.llyPart6.top, 0)
                            2 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart7.llyPart7.top, 0)
                            3 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart8.llyPart8.top, 0)
                        }
                    } else if (!isImporter && !isExporter) {//没有进出口商
                        when (tab.position) {
                            0 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart1.llyPart1.top, 0)
                            1 -> inflate.scrollView.smoothScrollTo(0, inflate.includePart2.llyPart2.top, 0)
                        }
                    }
                }
                // Clears the scroll guard, then turns scroll syncing back on after 20 ms, so the
                // smooth scroll that just started does not select the tabs it passes.
                scrollviewFlag = false
                Handler().postDelayed({ tabviewFlag = true }, 20)
                tabIndex = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })

        inflate.includePart2.tabContacts.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // Filters contactList for the chosen tab and shows at most three matches: 0 all, 1
            // score 70 or more, 2 executives, 3 purchasers, 4 with LinkedIn, 5 with email, 6 the
            // phone contacts. Example: scores 80, 65, 90, 72, 71 under tab 1 match four contacts,
            // and 80, 90, 72 are shown.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when(tab.position){
                    // When contactList is empty, tabs 0–5 change nothing and the no-data text
                    // stays as the last contacts reply left it.
                    0 -> if (contactList.size > 0){//所有邮箱
                        inflate.includePart2.txtNoData.visibility = View.GONE
                        val dataList  = ArrayList<FindMailContactBean.MailContactList>()
                        if (contactList.size > 3){
                            dataList.addAll(contactList.subList(0,3))
                        }else{
                            dataList.addAll(contactList)
                        }
                        mailAdapter.setDataNotify(dataList,0)
                    }
                    1 -> if (contactList.size > 0){//高置信度
                        val list  = ArrayList<FindMailContactBean.MailContactList>()
                        for (index in 0 until contactList.size){
                            if (contactList[index].score >= 70) list.add(contactList[index])
                        }
                        if (list.size > 0) {
                            inflate.includePart2.txtNoData.visibility = View.GONE
                        }else{
                            inflate.includePart2.txtNoData.visibility = View.VISIBLE
                        }
                        val dataList  = ArrayList<FindMailContactBean.MailContactList>()
                        if (list.size > 3){
                            dataList.addAll(list.subList(0,3))
                        }else{
                            dataList.addAll(list)
                        }
                        mailAdapter.setDataNotify(dataList,0)
                    }
                    2 -> if (contactList.size > 0){//决策人
                        val list  = ArrayList<FindMailContactBean.MailContactList>()
                        for (index in 0 until contactList.size){
                            if (contactList[index].isExecutive == 1) list.add(contactList[index])
                        }
                        if (list.size > 0) {
                            inflate.includePart2.txtNoData.visibility = View.GONE
                        }else{
                            inflate.includePart2.txtNoData.visibility = View.VISIBLE
                        }
                        val dataList  = ArrayList<FindMailContactBean.MailContactList>()
                        if (list.size > 3){
                            dataList.addAll(list.subList(0,3))
                        }else{
                            dataList.addAll(list)
                        }
                        mailAdapter.setDataNotify(dataList,0)
                    }
                    3 -> if (contactList.size > 0){//采购
                        val list  = ArrayList<FindMailContactBean.MailContactList>()
                        for (index in 0 until contactList.size){
                            if (contactList[index].isPurchase == 1) list.add(contactList[index])
                        }
                        if (list.size > 0) {
                            inflate.includePart2.txtNoData.visibility = View.GONE
                        }else{
                            inflate.includePart2.txtNoData.visibility = View.VISIBLE
                        }
                        val dataList  = ArrayList<FindMailContactBean.MailContactList>()
                        if (list.size > 3){
                            dataList.addAll(list.subList(0,3))
                        }else{
                            dataList.addAll(list)
                        }
                        mailAdapter.setDataNotify(dataList,0)
                    }
                    4 -> if (contactList.size > 0){//linkedin
                        val list  = ArrayList<FindMailContactBean.MailContactList>()
                        for (index in 0 until contactList.size){
                            if (!StringUtil.isBlank(contactList[index].linkedin)) list.add(contactList[index])
                        }
                        if (list.size > 0) {
                            inflate.includePart2.txtNoData.visibility = View.GONE
                        }else{
                            inflate.includePart2.txtNoData.visibility = View.VISIBLE
                        }
                        val dataList  = ArrayList<FindMailContactBean.MailContactList>()
                        if (list.size > 3){
                            dataList.addAll(list.subList(0,3))
                        }else{
                            dataList.addAll(list)
                        }
                        mailAdapter.setDataNotify(dataList,0)
                    }
                    5 -> if (contactList.size > 0){//verfied
                        val list  = ArrayList<FindMailContactBean.MailContactList>()
                        for (index in 0 until contactList.size){
                            if (!StringUtil.isBlank(contactList[index].email)) list.add(contactList[index])
                        }
                        if (list.size > 0) {
                            inflate.includePart2.txtNoData.visibility = View.GONE
                        }else{
                            inflate.includePart2.txtNoData.visibility = View.VISIBLE
                        }
                        val dataList  = ArrayList<FindMailContactBean.MailContactList>()
                        if (list.size > 3){
                            dataList.addAll(list.subList(0,3))
                        }else{
                            dataList.addAll(list)
                        }
                        mailAdapter.setDataNotify(dataList,0)
                    }
                    // The phone tab reads contactPhones rather than contactList, and it is the
                    // only tab that shows the no-data text on an empty list without contacts.
                    6 -> if (contactPhones.size > 0){//电话联系人
                        inflate.includePart2.txtNoData.visibility = View.GONE
                        val dataList  = ArrayList<FindMailContactBean.MailContactList>()
                        if (contactPhones.size > 3){
                            dataList.addAll(contactPhones.subList(0,3))
                        }else{
                            dataList.addAll(contactPhones)
                        }
                        mailAdapter.setDataNotify(dataList,0)
                    }else{
                        inflate.includePart2.txtNoData.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}

        })

        // Opens the full contacts screen; the three-row preview here is only a part of both lists.
        inflate.includePart2.tvSeeContacts.setOnClickListener { onContactListClick(it) }

        // While tabviewFlag is false, just after a tap, the change is ignored. Otherwise scrollY
        // is divided by the pixel size of 2.5 dp and compared with the section tops; the first
        // range containing it picks the tab, and past the last top the last tab is chosen.
        // Example: where 2.5 dp is 5 px, scrollY 1000 is compared as 200.
        inflate.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { scrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (tabviewFlag) scrollviewFlag = true else return@OnScrollChangeListener
            if (isImporter && isExporter && isDeep == 3) {//双重
                when (scrollY / ScreenUtils.dip2px(this, 2.5f).toFloat()) {
                    in 0f..inflate.includePart2.llyPart2.top.toFloat() -> inflate.tab.getTabAt(0)?.select()
                    in inflate.includePart2.llyPart2.top.toFloat()..inflate.includePart3.llyPart3.top.toFloat() -> inflate.tab.getTabAt(1)?.select()
                    in inflate.includePart3.llyPart3.top.toFloat()..inflate.includePart4.llyPart4.top.toFloat() -> inflate.tab.getTabAt(2)?.select()
                    in inflate.includePart4.llyPart4.top.toFloat()..inflate.includePart5.llyPart5.top.toFloat() -> inflate.tab.getTabAt(3)?.select()
                    in inflate.includePart5.llyPart5.top.toFloat()..inflate.includePart6.llyPart6.top.toFloat() -> inflate.tab.getTabAt(4)?.select()
                    in inflate.includePart6.llyPart6.top.toFloat()..inflate.includePart7.llyPart7.top.toFloat() -> inflate.tab.getTabAt(5)?.select()
                    in inflate.includePart7.llyPart7.top.toFloat()..inflate.includePart8.llyPart8.top.toFloat() -> inflate.tab.getTabAt(6)?.select()
                    else -> inflate.tab.getTabAt(7)?.select()
                }
            } else if (isImporter && isExporter && isDeep != 3) {//双重
                when (scrollY / ScreenUtils.dip2px(this, 2.5f).toFloat()) {
                    in 0f..inflate.includePart3.llyPart3.top.toFloat() -> inflate.tab.getTabAt(0)?.select()
                    in inflate.includePart3.llyPart3.top.toFloat()..inflate.includePart4.llyPart4.top.toFloat() -> inflate.tab.getTabAt(1)?.select()
                    in inflate.includePart4.llyPart4.top.toFloat()..inflate.includePart5.llyPart5.top.toFloat() -> inflate.tab.getTabAt(2)?.select()
                    in inflate.includePart5.llyPart5.top.toFloat()..inflate.includePart6.llyPart6.top.toFloat() -> inflate.tab.getTabAt(3)?.select()
                    in inflate.includePart6.llyPart6.top.toFloat()..inflate.includePart7.llyPart7.top.toFloat() -> inflate.tab.getTabAt(4)?.select()
                    in inflate.includePart7.llyPart7.top.toFloat()..inflate.includePart8.llyPart8.top.toFloat() -> inflate.tab.getTabAt(5)?.select()
                    else -> inflate.tab.getTabAt(6)?.select()
                }
            } else if (isImporter && !isExporter && isDeep == 3) {//进口商
                when (scrollY / ScreenUtils.dip2px(this, 2.5f).toFloat()) {
                    in 0f..inflate.includePart2.llyPart2.top.toFloat() -> inflate.tab.getTabAt(0)?.select()
                    in inflate.includePart2.llyPart2.top.toFloat()..inflate.includePart3.llyPart3.top.toFloat() -> inflate.tab.getTabAt(1)?.select()
                    in inflate.includePart3.llyPart3.top.toFloat()..inflate.includePart4.llyPart4.top.toFloat() -> inflate.tab.getTabAt(2)?.select()
                    in inflate.includePart4.llyPart4.top.toFloat()..inflate.includePart5.llyPart5.top.toFloat() -> inflate.tab.getTabAt(3)?.select()
                    else -> inflate.tab.getTabAt(4)?.select()
                }
            } else if (isImporter && !isExporter && isDeep != 3) {//进口商
                when (scrollY / ScreenUtils.dip2px(this, 2.5f).toFloat()) {
                    in 0f..inflate.includePart3.llyPart3.top.toFloat() -> inflate.tab.getTabAt(0)?.select()
                    in inflate.includePart3.llyPart3.top.toFloat()..inflate.includePart4.llyPart4.top.toFloat() -> inflate.tab.getTabAt(1)?.select()
                    in inflate.includePart4.llyPart4.top.toFloat()..inflate.includePart5.llyPart5.top.toFloat() -> inflate.tab.getTabAt(2)?.select()
                    else -> inflate.tab.getTabAt(3)?.select()
                }
            } else if (!isImporter && isExporter && isDeep == 3) {//出口商
                when (scrollY / ScreenUtils.dip2px(this, 2.5f).toFloat()) {
                    in 0f..inflate.includePart2.llyPart2.top.toFloat() -> inflate.tab.getTabAt(0)?.select()
                    in inflate.includePart2.llyPart2.top.toFloat()..inflate.includePart6.llyPart6.top.toFloat() -> inflate.tab.getTabAt(1)?.select()
                    in inflate.includePart6.llyPart6.top.toFloat()..inflate.includePart7.llyPart7.top.toFloat() -> inflate.tab.getTabAt(2)?.select()
                    in inflate.includePart7.llyPart7.top.toFloat()..inflate.includePart8.llyPart8.top.toFloat() -> inflate.tab.getTabAt(3)?.select()
                    else -> inflate.tab.getTabAt(4)?.select()
                }
            } else if (!isImporter && isExporter && isDeep != 3) {//出口商
                when (scrollY / ScreenUtils.dip2px(this, 2.5f).toFloat()) {
                    in 0f..inflate.includePart6.llyPart6.top.toFloat() -> inflate.tab.getTabAt(0)?.select()
                    in inflate.includePart6.llyPart6.top.toFloat()..inflate.includePart7.llyPart7.top.toFloat() -> inflate.tab.getTabAt(1)?.select()
                    in inflate.includePart7.llyPart7.top.toFloat()..inflate.includePart8.llyPart8.top.toFloat() -> inflate.tab.getTabAt(2)?.select()
                    else -> inflate.tab.getTabAt(3)?.select()
                }
            } else if (!isImporter && !isExporter) {//没有进出口商
                when (scrollY / ScreenUtils.dip2px(this, 2.5f).toFloat()) {
                    in 0f..inflate.includePart2.llyPart2.top.toFloat() -> inflate.tab.getTabAt(0)?.select()
                    else -> inflate.tab.getTabAt(1)?.select()
                }
            }
            // Cleared after the selection so that later taps scroll the page again.
            scrollviewFlag = false
        })

        // Reselects the remembered tab, moves the overlay down by a number of tab heights that
        // depends on the layout case (7 for the eight-tab layout), then hides it.
        inflate.rlyMoreTab.setOnClickListener {
            inflate.tab.getTabAt(tabIndex)!!.select()
            if (isImporter && isExporter && isDeep == 3) inflate.rlyMoreTab.translationY = (inflate.tab.measuredHeight * 7).toFloat() else if (isImporter && isExporter && isDeep != 3) inflate.rlyMoreTab.translationY = (inflate.tab.measuredHeight * 6).toFloat() else if (isImporter && !isExporter && isDeep == 3) inflate.rlyMoreTab.translationY = (inflate.tab.measuredHeight * 4).toFloat() else if (isImporter && !isExporter && isDeep != 3) inflate.rlyMoreTab.translationY = (inflate.tab.measuredHeight * 3).toFloat() else if (!isImporter && isExporter && isDeep == 3) inflate.rlyMoreTab.translationY = (inflate.tab.measuredHeight * 4).toFloat() else if (!isImporter && isExporter && isDeep != 3) inflate.rlyMoreTab.translationY = (inflate.tab.measuredHeight * 3).toFloat() else if (!isImporter && !isExporter) inflate.rlyMoreTab.translationY = (inflate.tab.measuredHeight * 2).toFloat()
            inflate.rlyMoreTab.visibility = View.GONE
        }
        // Scrolls to the very top with zero duration; the scroll listener then selects the first
        // tab.
        inflate.flyToTop.setOnClickListener { inflate.scrollView.smoothScrollTo(0, 0, 0) }
        // The listeners below call the handlers of this screen's sections (their inline bodies in
        // FindDetailActivity.2.kt belong to another version and stay out of the build).
        inflate.includePart1.tvCompanyIntro.setOnClickListener { onSynopsisClick(it) }
        inflate.ivStar.setOnClickListener { onFollowClick(it) }
        inflate.includePart1.tvCompanyWeb.setOnClickListener { onWebsiteClick(it) }
        inflate.includePart1.tvSourceWeb.setOnClickListener { onSourceWebClick() }
        inflate.includePart1.tvCompanyPhone.setOnClickListener { onSourcePhoneClick() }
        inflate.ivMore.setOnClickListener { onSocialExpandClick() }
        inflate.includePart1.tvSeeAll.setOnClickListener { onExecutiveInfoClick() }
        inflate.includePart3.tvSeeAll.setOnClickListener { onGoodsModule0Click() }
        inflate.includePart6.tvSeeAll.setOnClickListener { onGoodsModule1Click() }
        inflate.includePart5.tvSeeAll.setOnClickListener { onGoodsModule2Click() }
        inflate.includePart8.tvSeeAll.setOnClickListener { onGoodsModule3Click() }
        inflate.includePart4.tvSeeAll.setOnClickListener { onGoodsModule4Click() }
        inflate.includePart7.tvSeeAll.setOnClickListener { onGoodsModule5Click() }
        // The header button opens another search: a whole-web search for customs items, customs
        // matching for web items.
        inflate.tvDeep.setOnClickListener { onSourceMatchMoreClick() }
        inflate.includePart1.tvDeep.setOnClickListener { onViewAllClick() }
        inflate.ivPutOnRecord.setOnClickListener { onLabelClick() }
        // Opens the customer record whose id was stored by reply 4 or by a filing event.
        inflate.llyGoCustomer.setOnClickListener { handleOnClick(this, it) }
    }

    /**
     * Hands both full lists to the next screen through the DataHolder singleton under fixed keys,
     * since they are not put in the intent.
     */
    private fun onContactListClick(view: View) {
        DataHolder.getInstance().saveData("CacheFindContactListMap", contactList)
        DataHolder.getInstance().saveData("CacheFindContactPhonesMap", contactPhones)
        startActivity(Intent(mContext, FindContactsActivity::class.java))
    }

    /**
     * Closes the screen, as the back button listener does.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /** 滑动时根据当前位置同步选中对应的Tab */
    private fun onScrollChanged(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Same feedback guard as the live scroll listener, but raw scrollY is compared with the
        // section tops, a tab is selected only when it differs from the current one, and the
        // back-to-top button shows once the scroll passes the collapsing toolbar height.
        if (tabviewFlag) {
            scrollviewFlag = true
            tabIndex = inflate.tab.selectedTabPosition
            if (isImporter && isExporter && isDeep == 3) {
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

            // Example: with a 600 px toolbar, scrollY 600 shows the button and 599 hides it.
            if (scrollY >= inflate.collapsingToolbar.height) {
                inflate.flyToTop.visibility = View.VISIBLE
            } else {
                inflate.flyToTop.visibility = View.GONE
            }
        }
    }

    /**
     * Shows a dropdown of tabList under the toolbar, as wide as the toolbar, with the current tab
     * marked. Picking an entry dismisses the popup and selects that tab 150 ms later, which also
     * scrolls to its section.
     */
    private fun onTabSwitcherClick(view: View) {
        FindTabSpinnerPopWindow(mContext, tabList, tabIndex).let {
            it.width = inflate.toolbar.width
            it.showAsDropDown(inflate.toolbar, 0, 0)
            it.setOnItemClickListener { index ->
                tabIndex = index
                it.dismiss()
                inflate.tab.postDelayed({
                    inflate.tab.getTabAt(tabIndex)?.select()
                }, 150)
            }
        }
    }

    /**
     * Resets the remembered tab to 0 and scrolls to the top.
     */
    private fun onFlyToTopClick(view: View) {
        tabIndex = 0
        inflate.scrollView.smoothScrollTo(0,0)
    }

    private fun onSynopsisClick(view: View) {
        // Nothing happens until reply 4 has filled the description; then the translation dialog
        // shows the full text.
        if (!StringUtil.isBlank(corpDescription)) {
            FindDetailTranslateDialog(mContext, corpDescription, getString(R.string.find_synopsis)).show()
        }
    }

    /**
     * Follows or unfollows depending on is_atte. Customs items send eid and country (17) or the
     * follow id (18); web items send the page fields and starred profiles (19) or the follow id
     * (20). The replies update the star and post FindDetailDoStarEvent.
     */
    private fun onFollowClick(view: View) {
        if (fromPage == 0) {
            if (data!!.is_atte == 2) {
                val map: MutableMap<String, Any?> = mutableMapOf()
                map["id"] = data!!.atteId
                (mPresenter as DefaultPresenter).postNoResponseAsBody(18, map, HttpManager.URLNoResponseAsBodyKey.getFindSeekDeleteFollow)
            } else {
                val map: MutableMap<String, Any?> = mutableMapOf()
                map["companys"] = data!!.eid
                map["country"] = data!!.country
                (mPresenter as DefaultPresenter).postRequestObjectAsBody(17, map, HttpManager.URLRequestObjectAsBodyKey.getFindSeekAddFollow)
            }
        } else {
            if (data!!.is_atte == 2) {
                val map: MutableMap<String, Any?> = mutableMapOf()
                map["id"] = data!!.atteId
                (mPresenter as DefaultPresenter).postNoResponseAsBody(20, map, HttpManager.URLNoResponseAsBodyKey.getFindSeekDeleteFollow)
            } else {
                val map: MutableMap<String, Any?> = mutableMapOf()
                map["country"] = data!!.country
                map["description"] = data!!.productdesc
                map["domain"] = data!!.domain
                map["employees"] = data!!.employees
                map["link"] = data!!.link
                map["searchId"] = data!!.searchId
                // pageId is filled with searchId, the same value sent as searchId.
                map["pageId"] = data!!.searchId
                map["pageImg"] = data!!.picture
                map["pageName"] = data!!.name
                map["pageType"] = "google"
                map["keywords"] = inputContent
                map["profiles"] = starData
                (mPresenter as DefaultPresenter).postRequestObjectAsBody(19, map, HttpManager.URLRequestObjectAsBodyKey.getFindWholeWebAddFollow)
            }
        }
    }

    private fun onWebsiteClick(view: View) {
        // Masked websites block the click completely.
        if (sensitiveWeb != 0) return

        if (webSiteList.size > 1) {
            val list = ArrayList<ContansBean>()
            for (item in webSiteList) {
                list.add(ContansBean().apply {
                    this.name = item.website
                })
            }
            FindSeePhonesDialog(mContext, list, 2).show()
        } else if (webSiteList.size == 1) {
            if (StringUtil.isBlank(webSiteList[0].website)) return
            val url = webSiteList[0].website
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = if (url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)) Uri.parse(url) else Uri.parse("http://$url")
            startActivity(intent)
        }
    }

    private fun onSourceWebClick() {
        val corporateTv = inflate.includePart1.tvSourceWeb.text.toString()
        if (!StringUtil.isBlank(corporateTv) && corporateTv != "--") {
            val intent1 = Intent()
            intent1.action = "android.intent.action.VIEW"
            val filterUrl: String = corporateTv
            if (filterUrl.startsWith("http://",true) || filterUrl.startsWith("https://",true)) {
                intent1.data =
                    Uri.parse(filterUrl)
            } else {
                intent1.data =
                    Uri.parse("http://$filterUrl")
            }
            startActivity(intent1)
        }
    }

    private fun onSourcePhoneClick() {
        // Acts only while phones are unmasked. Several phones open the picker (type 0); one phone
        // opens the dialer with a tel: URI, which does not place the call by itself.
        if (sensitivePhone == 0) {
            if (companyPhones.size > 1) {
                val beans: ArrayList<ContansBean> = ArrayList()
                for (phonesBean in companyPhones) {
                    val bean = ContansBean()
                    bean.name = phonesBean.phone
                    beans.add(bean)
                }
                val contactsDialog = FindSeePhonesDialog(mContext, beans, 0)
                contactsDialog.show()
            } else if (companyPhones.size == 1) {
                val phone = companyPhones[0].phone
                if (!StringUtil.isBlank(phone)) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data =
                        Uri.parse("tel:$phone")
                    startActivity(intent)
                }
            }
        }
    }

    private fun onSocialExpandClick() {
        // Lists every profile, not only the five icons, in the picker (type 1); a blank name falls
        // back to the service name.
        val beans: ArrayList<ContansBean> = ArrayList()
        for (profilesBean in profiles) {
            val bean = ContansBean()
            bean.name = if (StringUtil.isBlank(profilesBean.name)) profilesBean.service else profilesBean.name
            bean.email = profilesBean.service
            bean.company = profilesBean.url
            beans.add(bean)
        }
        val contactsDialog = FindSeePhonesDialog(mContext, beans, 1)
        contactsDialog.show()
    }

    private fun onExecutiveInfoClick() {
        // Executive list dialog queried by the item's domain, with the name mask passed along.
        val executiveDialog = FindExecutiveDialog(mContext, data!!.domain, sensitiveName)
        executiveDialog.show()
    }

    /**
     * The six module handlers open FindGoodsItemActivity with module types 0–5. Even types send
     * importerIds and odd types send exporterIds, matching the section each is wired to: 0
     * sourcing goods, 1 sold goods, 2 purchase records, 3 sales records, 4 suppliers, 5 buyers.
     */
    private fun onGoodsModule0Click() {
        val intent = Intent(mContext, FindGoodsItemActivity::class.java)
        intent.putStringArrayListExtra("DetailCompanyIds", importerIds)
        intent.putExtra("DetailModuleType", 0)
        intent.putExtra("IsLanguageEn", isLanguageEn)
        startActivity(intent)
    }

    private fun onGoodsModule1Click() {
        val intent = Intent(mContext, FindGoodsItemActivity::class.java)
        intent.putStringArrayListExtra("DetailCompanyIds", exporterIds)
        intent.putExtra("DetailModuleType", 1)
        intent.putExtra("IsLanguageEn", isLanguageEn)
        startActivity(intent)
    }

    private fun onGoodsModule2Click() {
        val intent = Intent(mContext, FindGoodsItemActivity::class.java)
        intent.putStringArrayListExtra("DetailCompanyIds", importerIds)
        intent.putExtra("DetailModuleType", 2)
        intent.putExtra("IsLanguageEn", isLanguageEn)
        startActivity(intent)
    }

    private fun onGoodsModule3Click() {
        val intent = Intent(mContext, FindGoodsItemActivity::class.java)
        intent.putStringArrayListExtra("DetailCompanyIds", exporterIds)
        intent.putExtra("DetailModuleType", 3)
        intent.putExtra("IsLanguageEn", isLanguageEn)
        startActivity(intent)
    }

    private fun onGoodsModule4Click() {
        val intent = Intent(mContext, FindGoodsItemActivity::class.java)
        intent.putStringArrayListExtra("DetailCompanyIds", importerIds)
        intent.putExtra("DetailModuleType", 4)
        intent.putExtra("IsLanguageEn", isLanguageEn)
        startActivity(intent)
    }

    private fun onGoodsModule5Click() {
        val intent = Intent(mContext, FindGoodsItemActivity::class.java)
        intent.putStringArrayListExtra("DetailCompanyIds", exporterIds)
        intent.putExtra("DetailModuleType", 5)
        intent.putExtra("IsLanguageEn", isLanguageEn)
        startActivity(intent)
    }

    private fun onSourceMatchMoreClick() {
        // Customs items open a whole-web search for their name, eid and country. Web items open
        // customs matching with the reply-4 company name, the page fields and the name mask.
        if (fromPage == 0) {
            val intent = Intent(mContext, FindWholeWebActivity::class.java)
            intent.putExtra("FindSearchContent", data!!.name)
            intent.putExtra("FindFromPage", 1)
            intent.putExtra("FindDetailEid", data?.eid)
            intent.putExtra("FindDetailCountry", data?.country)
            startActivity(intent)
        } else {
            val intent = Intent(mContext, FindMatchCustomsActivity::class.java)
            intent.putExtra("FindMatchContent", companyName)
            intent.putExtra("FindMatchSearchId", data?.searchId)
            intent.putExtra("FindMatchLink", data?.link)
            intent.putExtra("FindMatchPicture", data?.picture)
            intent.putExtra("SensitiveCustomNameState", sensitiveName)
            intent.putExtra("FindMatchDomain", data?.domain)
            startActivity(intent)
        }
    }

    /**
     * Always opens the whole-web search for this company, whatever page it came from.
     */
    private fun onViewAllClick() {
        val intent = Intent(mContext, FindWholeWebActivity::class.java)
        intent.putExtra("FindSearchContent", data!!.name)
        intent.putExtra("FindFromPage", 1)
        intent.putExtra("FindDetailEid", data?.eid)
        intent.putExtra("FindDetailCountry", data?.country)
        startActivity(intent)
    }

    /**
     * Files the company as a customer; an already filed item only gets a toast. Otherwise it
     * builds the fillDataList entries (key, value, moduleCode) for CustomerLabelActivity or, in
     * the new framework, a flat customers map for CustomNewAddActivity; both are sent as JSON
     * strings.
     */
    private fun onLabelClick() {
        if (data!!.is_cust == 1) { // 1:已放入
            ToastUtil.show(mContext, getString(R.string.find_filed))
            return
        }

        val order = LinkedHashMap<String, Any>()

        val fillDataList: ArrayList<LinkedHashMap<String, Any?>> = ArrayList()

        val custName = LinkedHashMap<String, Any?>()
        custName["key"] = "custName"
        // Reply 4's name wins, and the toolbar title is used when it is blank.
        custName["value"] = if (StringUtil.isBlank(customerName)) toolbarTitle else customerName
        custName["moduleCode"] = "BF001"
        fillDataList.add(custName)

        val custAddr = LinkedHashMap<String, Any?>()
        custAddr["key"] = "custAddr"
        custAddr["value"] = locationMsg
        custAddr["moduleCode"] = "BF001"
        fillDataList.add(custAddr)

        // Domain first, then every profile url; a domain plus two profiles gives three entries.
        val getWeb: ArrayList<String?> = ArrayList()
        val webAllMap = LinkedHashMap<String, Any?>()
        webAllMap["key"] = "web"
        if (!StringUtil.isBlank(data!!.domain)) {
            getWeb.add(data!!.domain)
        }
        if (profiles.size > 0) {
            for (i in profiles.indices) {
                getWeb.add(profiles[i].url)
            }
        }
        webAllMap["value"] = getWeb // 公司官网、SNS官网
        webAllMap["moduleCode"] = "BF001"
        fillDataList.add(webAllMap)

        val phoneMap = LinkedHashMap<String, Any?>()
        phoneMap["key"] = "tel"
        val getPhones: ArrayList<String?> = ArrayList()
        if (companyPhones.size > 0) {
            // Only the first merged company phone is filed.
            getPhones.add(companyPhones[0].phone) // 公司联系方式
        }
        phoneMap["value"] = getPhones // 公司联系方式
        phoneMap["moduleCode"] = "BF001"
        fillDataList.add(phoneMap)

        val remarks = LinkedHashMap<String, Any?>()
        remarks["key"] = "remarks"
        remarks["value"] = corpDescription
        remarks["moduleCode"] = "BF001"
        fillDataList.add(remarks)

        val contName = LinkedHashMap<String, Any?>()
        contName["key"] = "contName"
        // Contact name and email come from the first previewed contact, or are empty when none was
        // shown.
        contName["value"] = if (mailBoxList.size > 0) {
            mailBoxList[0].name
        } else {
            ""
        }
        contName["moduleCode"] = "BF003"
        fillDataList.add(contName)

        val mailBox = LinkedHashMap<String, Any?>()
        mailBox["key"] = "mailAddress"
        mailBox["value"] = if (mailBoxList.size > 0) {
            val mailAllList: ArrayList<String?> = ArrayList()
            mailAllList.add(mailBoxList[0].email)
            mailAllList
        } else {
            val mailAllList: ArrayList<String?> = ArrayList()
            mailAllList
        }
        mailBox["moduleCode"] = "BF003"
        fillDataList.add(mailBox)

        val jobs = LinkedHashMap<String, Any?>()
        jobs["key"] = "jobs"
        jobs["value"] = if (StringUtil.isBlank(executiveName)) "--" else executiveName
        jobs["moduleCode"] = "BF003"
        fillDataList.add(jobs)

        val socialAllMap = LinkedHashMap<String, Any?>()
        socialAllMap["key"] = "social"
        socialAllMap["moduleCode"] = "BF003"
        // At most five profiles are mapped. Each known service gets a fixed socialType code with
        // its url, and an unknown service still adds an empty map to the list.
        val getSocials: ArrayList<LinkedHashMap<String, String?>> = ArrayList()
        if (profiles.size > 0) {
            val socialsList: ArrayList<FindCompanyInfoBean.InfoProfilesBean> = ArrayList()
            if (profiles.size > 5) {
                socialsList.addAll(profiles.subList(0, 5))
            } else {
                socialsList.addAll(profiles)
            }
            for (i in socialsList.indices) {
                val socialMap: LinkedHashMap<String, String?> = LinkedHashMap()
                if (socialsList[i].service == "whatsapp") {
                    socialMap["socialType"] = "3"
                    socialMap["value"] = socialsList[i].url
                } else if (socialsList[i].service == "facebook") {
                    socialMap["socialType"] = "5"
                    socialMap["value"] = socialsList[i].url
                } else if (socialsList[i].service == "linkedin") {
                    socialMap["socialType"] = "6"
                    socialMap["value"] = socialsList[i].url
                } else if (socialsList[i].service == "youtube") {
                    socialMap["socialType"] = "13"
                    socialMap["value"] = socialsList[i].url
                } else if (socialsList[i].service == "twitter") {
                    socialMap["socialType"] = "7"
                    socialMap["value"] = socialsList[i].url
                } else if (socialsList[i].service == "instagram") {
                    socialMap["socialType"] = "10"
                    socialMap["value"] = socialsList[i].url
                } else if (socialsList[i].service == "vimeo") {
                    socialMap["socialType"] = "12"
                    socialMap["value"] = socialsList[i].url
                }
                getSocials.add(socialMap)
            }
        }
        socialAllMap["value"] = getSocials
        fillDataList.add(socialAllMap)

        val countryName = LinkedHashMap<String, Any?>()
        countryName["key"] = "countryName"
        countryName["value"] = data!!.countrycn
        countryName["moduleCode"] = "BF001"
        fillDataList.add(countryName)

        order["fillDataList"] = fillDataList

        // New framework: values are flattened into one map, and later fields override earlier ones
        // when present; a non-blank item address, for example, replaces locationMsg as custAddr.
        if (isNewCode) {
            val customers = LinkedHashMap<String, Any?>()
            customers["custName"] = if (StringUtil.isBlank(customerName)) toolbarTitle else customerName
            customers["custAddr"] = locationMsg
            customers["mailAddress"] = if (mailBoxList.size > 0) mailBoxList[0].email else ""
            customers["jobs"] = if (StringUtil.isBlank(executiveName)) "--" else executiveName
            customers["contName"] = if (mailBoxList.size > 0) mailBoxList[0].name else ""
            customers["remarks"] = corpDescription
            customers["custShortName"] = customerName

            // Joins the websites with commas and cuts the trailing one: [d, u] becomes "d,u".
            if (getWeb.size > 0) {
                val builder = StringBuilder()
                for (i in getWeb.indices) {
                    builder.append(getWeb[i]).append(",")
                }
                if (builder.isNotEmpty()) {
                    val web = builder.substring(0, builder.length - 1)
                    customers["web"] = web
                }
            }
            if (!StringUtil.isBlank(data!!.phone)) {
                customers["tel"] = data!!.phone
            }
            if (!StringUtil.isBlank(data!!.address)) {
                customers["custAddr"] = data!!.address
            }
            // The first contact supplies the contact phone, WhatsApp, country and LinkedIn or
            // Facebook urls; a later profile of the same service overwrites an earlier one.
            if (contactList.size > 0) {
                if (!StringUtil.isBlank(contactList[0].phone)) {
                    customers["tel_contact"] = contactList[0].phone
                }
                if (!StringUtil.isBlank(contactList[0].realWhatsApp)) {
                    customers["whatsapp"] = contactList[0].realWhatsApp
                }
                if (!StringUtil.isBlank(contactList[0].countryCn)) {
                    customers["address"] = contactList[0].countryCn
                }
                if (!ListUtils.isEmpty(contactList) && !ListUtils.isEmpty(contactList[0].profiles)) {
                    for (i in contactList[0].profiles.indices)
                    {
                        if (contactList[0].profiles[i].service == "linkedin")
                        {
                            customers["linkedin"] = contactList[0].profiles[i].url
                        }

                        if (contactList[0].profiles[i].service == "facebook")
                        {
                            customers["facebook"] = contactList[0].profiles[i].url
                        }
                    }

                }
            }
            // The first country whose shortName equals the item's country gives countryId; a blank
            // country never matches.
            for (i in countryList.indices) {
                if (!StringUtil.isBlank(data!!.country) && countryList[i].shortName == data!!.country) {
                    customers["countryId"] = countryList[i].countryId
                    break
                }
            }
            val intent = Intent(mContext, CustomNewAddActivity::class.java)
            intent.putExtra("CustomerAddParams", GsonUtils.GsonString(customers))
            intent.putExtra("ToCustomAddPage", 1)
            startActivity(intent)
        } else {
            val intent = Intent(mContext, CustomerLabelActivity::class.java)
            intent.putExtra("FindPutOnRecordData", GsonUtils.GsonString(order))
            intent.putExtra("FromPageIndex", 1)
            startActivity(intent)
        }
    }

    /**
     * Opens the filed customer: the new detail screen by quotaId, or CustomerLabelActivity with a
     * JSON custId bundle.
     */
    private fun handleOnClick(context: FindDetailActivity, view: View) {
        if (context.isNewCode) {
            val intent = Intent(context.mContext, CustomDetailActivity::class.java)
            intent.putExtra("quotaId", context.customerId)
            intent.putExtra("ModuleFlag", "NewBF001")
            intent.putExtra("ToCustomDetailPage", 1)
            context.startActivity(intent)
        } else {
            val bundle: MutableMap<String, Any?> = mutableMapOf()
            bundle["custId"] = context.customerId
            val intent = Intent(context.mContext, CustomerLabelActivity::class.java)
            intent.putExtra("FindToCustomerData", GsonUtils.GsonString(bundle))
            intent.putExtra("FromPageIndex", 2)
            context.startActivity(intent)
        }
    }

    /**
     * Each goods and record row opens the translation dialog with the tapped text. The two goods
     * lists use the HS-code title; suppliers, buyers and records use the product-description
     * title.
     */
    private fun initAdapter() {
        buyGoodsAdapter.setOnItemClickListener(object : FindDetailGoodsAdapter.OnItemClickListener {
            override fun onItemLookListener(name: String) {
                FindDetailTranslateDialog(mContext, name, getString(R.string.find_hs_code)).show()
            }
        })
        saleGoodsAdapter.setOnItemClickListener(object : FindDetailGoodsAdapter.OnItemClickListener {
            override fun onItemLookListener(name: String) {
                FindDetailTranslateDialog(mContext, name, getString(R.string.find_hs_code)).show()
            }
        })
        supplierAdapter.setOnItemClickListener(object : FindDetailGoodsAdapter.OnItemClickListener {
            override fun onItemLookListener(name: String) {
                FindDetailTranslateDialog(mContext, name, getString(R.string.find_product_description)).show()
            }
        })
        buyerAdapter.setOnItemClickListener(object : FindDetailGoodsAdapter.OnItemClickListener {
            override fun onItemLookListener(name: String) {
                FindDetailTranslateDialog(mContext, name, getString(R.string.find_product_description)).show()
            }
        })
        buyRecordAdapter.setOnItemClickListener(object : FindDetailRecordAdapter.OnItemClickListener {
            override fun onItemLookListener(name: String) {
                FindDetailTranslateDialog(mContext, name, getString(R.string.find_product_description)).show()
            }
        })
        saleRecordAdapter.setOnItemClickListener(object : FindDetailRecordAdapter.OnItemClickListener {
            override fun onItemLookListener(name: String) {
                FindDetailTranslateDialog(mContext, name, getString(R.string.find_product_description)).show()
            }
        })
    }

    /**
     * Runs after reply 4 for deep-searched web items. Only with an eid does it reveal the trade
     * sections and request identity and ids, whose replies 0 and 1 fill them; without an eid the
     * sections stay hidden.
     */
    private fun getFindBuyerRematch() {
        if (!StringUtil.isBlank(data?.eid)) {
            inflate.tvDeep.text = getString(R.string.find_rematch)
            inflate.includePart3.llyPart3.visibility = View.VISIBLE
            inflate.includePart4.llyPart4.visibility = View.VISIBLE
            inflate.includePart5.llyPart5.visibility = View.VISIBLE
            inflate.includePart6.llyPart6.visibility = View.VISIBLE
            inflate.includePart7.llyPart7.visibility = View.VISIBLE
            inflate.includePart8.llyPart8.visibility = View.VISIBLE
            // 买卖双方
            inflate.includePart1.llyPart1BuySale.visibility = View.VISIBLE

            getFindCompanyIdentity()
            getFindCompanyIds("importer")
            getFindCompanyIds("exporter")
        }
    }

    // 消息灵通数据
    private fun getFindCompanyIdentity() {
        // Reply 0 sets isImporter and isExporter and rebuilds the tabs.
        val requestHashMap: MutableMap<String, Any?> = HashMap()
        requestHashMap["eid"] = data!!.eid
        mPresenter.getRequestObjectAsQuery(
            0, requestHashMap,
            HttpManager.URLRequestObjectAsQueryMap.getFindCompanyIdentity
        )
    }

    // 海外Id跟踪
    private fun getFindCompanyIds(type: String) {
        // Sent once per role. Reply 1 echoes which role it answers, so the two replies may arrive
        // in either order.
        val requestHashMap: MutableMap<String, Any> = HashMap()
        requestHashMap["companyType"] = type
        // The eid is wrapped in literal double quotes inside the list.
        requestHashMap["companyIds"] = arrayListOf("\"" + data?.eid + "\"")
        mPresenter.getRequestObjectAsQuery(
            1, requestHashMap,
            HttpManager.URLRequestObjectAsQueryMap.getFindCompanyIds
        )
    }

    // 数据概览
    private fun getFindOverviewData(type: Int) {
        // Type 0 asks for purchase totals (reply 2) with importerIds; any other value asks for
        // sales totals (reply 3) with exporterIds.
        val objectHashMap: MutableMap<String, Any?> = mutableMapOf()
        objectHashMap["startDate"] = startDate
        objectHashMap["endDate"] = endDate
        if (type == 0) {
            objectHashMap["importerIds"] = importerIds
            mPresenter.postRequestObjectAsBody(
                2, objectHashMap,
                HttpManager.URLRequestObjectAsBodyKey.getFindProcurementOverviewData
            )
        } else {
            objectHashMap["exporterIds"] = exporterIds
            mPresenter.postRequestObjectAsBody(
                3, objectHashMap,
                HttpManager.URLRequestObjectAsBodyKey.getFindSaleOverviewData
            )
        }
    }

    // 基本公司信息
    private fun getFindCompanyInfo() {
        // Reply 4. id and link are added only when non-blank, and source is always google.
        val map: MutableMap<String, Any?> = HashMap()
        map["domain"] = data!!.domain
        if (!StringUtil.isBlank(data!!.searchId)) {
            map["id"] = data!!.searchId
        }
        if (!StringUtil.isBlank(data!!.link)) map["link"] = data!!.link
        map["source"] = "google"
        mPresenter.getRequestObjectAsQuery(
            4, map,
            HttpManager.URLRequestObjectAsQueryMap.getFindCompanyInfo
        )
    }

    // 公司高管
    private fun getFindExecutiveList() {
        // First page of five executives; reply 8 previews three of them.
        val requestHashMap: MutableMap<String, Any?> = HashMap()
        requestHashMap["domain"] = data!!.domain
        requestHashMap["page"] = 1
        requestHashMap["pageSize"] = 5
        mPresenter.getRequestObjectAsQuery(
            8, requestHashMap,
            HttpManager.URLRequestObjectAsQueryMap.getFindExecutiveList
        )
    }

    // 购买商品
    private fun getFindBuyGoodsList(type: Int) {
        // Top ten goods sorted by trade count, in descending order. The type picks the id list and
        // the reply code (9 purchases, 10 sales), and product is sent as an empty object.
        val objectHashMap: MutableMap<String, Any?> = mutableMapOf()
        objectHashMap["startDate"] = startDate
        objectHashMap["endDate"] = endDate
        objectHashMap["pageIndex"] = 1
        objectHashMap["pageSize"] = 10
        objectHashMap["sortColumn"] = "tradecount"
        objectHashMap["sortType"] = "desc"
        if (type == 0) {
            objectHashMap["importerIds"] = importerIds
        } else {
            objectHashMap["exporterIds"] = exporterIds
        }
        objectHashMap["product"] = mutableMapOf<String, Any>()
        mPresenter.postRequestObjectAsBody(
            if (type == 0) 9 else 10, objectHashMap,
            HttpManager.URLRequestObjectAsBodyKey.getFindBuyGoodsList
        )
    }

    // 进口供应商
    private fun getFindSupplierList(type: Int) {
        // Type 0 lists suppliers (reply 11) and any other type lists buyers (reply 12). Both share
        // the paging and sort fields, and the same empty map object is sent for exporterName and
        // importerName.
        val objectHashMap: MutableMap<String, Any?> = mutableMapOf()
        objectHashMap["startDate"] = startDate
        objectHashMap["endDate"] = endDate
        objectHashMap["pageIndex"] = 1
        objectHashMap["pageSize"] = 10
        objectHashMap["sortColumn"] = "tradecount"
        objectHashMap["sortType"] = "desc"
        val mutableMap: MutableMap<String, Any> = mutableMapOf()
        objectHashMap["exporterName"] = mutableMap
        objectHashMap["importerName"] = mutableMap
        if (type == 0) {
            objectHashMap["importerIds"] = importerIds
            objectHashMap["exporterCountryCode"] = arrayListOf<String>()
        } else {
            objectHashMap["exporterIds"] = exporterIds
            objectHashMap["importerCountryCode"] = arrayListOf<String>()
        }
        mPresenter.postRequestObjectAsBody(
            if (type == 0) 11 else 12, objectHashMap,
            if (type == 0) HttpManager.URLRequestObjectAsBodyKey.getFindSupplierList else HttpManager.URLRequestObjectAsBodyKey.getFindBuyerList
        )
    }

    // 交易记录
    private fun getFindRecordList(type: Int) {
        // Ten most recent trades, sorted by last trade date; reply 13 is for purchases, 14 for
        // sales.
        val objectHashMap: MutableMap<String, Any?> = mutableMapOf()
        objectHashMap["startDate"] = startDate
        objectHashMap["endDate"] = endDate
        objectHashMap["pageIndex"] = 1
        objectHashMap["pageSize"] = 10
        objectHashMap["sortColumn"] = "lasttradedate"
        objectHashMap["sortType"] = "desc"
        if (type == 0) {
            objectHashMap["importerIds"] = importerIds
        } else {
            objectHashMap["exporterIds"] = exporterIds
        }
        mPresenter.postRequestObjectAsBody(
            if (type == 0) 13 else 14, objectHashMap,
            HttpManager.URLRequestObjectAsBodyKey.getFindRecordList
        )
    }

    // 换一批进口商
    private fun getFindBuyerDeepCompany() {
        // Domain-based request sent as code 15 for web items without a deep search.
        val requestHashMap: MutableMap<String, Any?> = mutableMapOf()
        requestHashMap["domain"] = data!!.domain
        requestHashMap["type"] = "domain"
        mPresenter.postRequestObjectAsBody(
            15, requestHashMap,
            HttpManager.URLRequestObjectAsBodyKey.getFindBuyerDeepCompany
        )
    }

    // 深搜只含邮箱的
    private fun getFindDeepEmailOnly() {
        // Reply 16 is used only as a trigger: its success sends every detail request.
        val requestHashMap: MutableMap<String, Any?> = mutableMapOf()
        requestHashMap["domain"] = data!!.domain
        mPresenter.postRequestObjectAsBody(
            16, requestHashMap,
            HttpManager.URLRequestObjectAsBodyKey.getFindDeepEmailOnly
        )
    }

    private fun getFindCustomCheck(type: Int) {
        // Type 1 sends the eid as importerIds, other types as exporterIds. Reply 21 refreshes the
        // item's follow state, name and country.
        val requestHashMap: MutableMap<String, Any?> = mutableMapOf()
        requestHashMap["startDate"] = startDate
        requestHashMap["endDate"] = endDate
        if (type == 1) {
            requestHashMap["importerIds"] = arrayListOf(data!!.eid)
        } else {
            requestHashMap["exporterIds"] = arrayListOf(data!!.eid)
        }
        requestHashMap["importerCountryCode"] = arrayListOf<Any>()
        mPresenter.postRequestObjectAsBody(
            21, requestHashMap,
            HttpManager.URLRequestObjectAsBodyKey.getFindCustomCheck
        )
    }

    private fun getCountryInfoData() {
        // Reply 23 replaces countryList.
        val requestHashMap: MutableMap<String, Any?> = HashMap()
        requestHashMap["id"] = "1"
        requestHashMap["type"] = "country"
        mPresenter.getRequestArrayAsQuery(
            23, requestHashMap,
            HttpManager.URLRequestArrayQueryMap.getCountryInfoData
        )
    }

    // 全网搜索
    private fun getFindWholeWebList() {
        // Whole-web search for the item name: first page of five, with the global country label.
        // noSearchHistory is added only when fromPage is 1, and the request goes out as code 24.
        val railwayData: MutableMap<String, Any?> = mutableMapOf()
        railwayData["country"] = data!!.country
        railwayData["countryCn"] = getString(R.string.find_global_no_flag)
        railwayData["flagIcon"] = "global"
        railwayData["hideCust"] = 0
        railwayData["page"] = 1
        railwayData["pageSize"] = 5
        railwayData["type"] = "google"
        if (fromPage == 1) railwayData["noSearchHistory"] = "1"
        val includes: MutableList<Any> = mutableListOf()
        val topicData: FindHistoryRecordBean.FindHistoryList.MultiKeyWordList =
            FindHistoryRecordBean().FindHistoryList().MultiKeyWordList()
        topicData.keyword = data!!.name
        topicData.strict = false
        topicData.relation = "and"
        includes.add(topicData)
        railwayData["multiKeywordList"] = includes
        railwayData["excludeKeywordList"] = arrayListOf<Any>()
        // 查询全网搜索
        mPresenter.postRequestObjectAsBody(
            24, railwayData,
            HttpManager.URLRequestObjectAsBodyKey.getFindWholeWebList
        )
    }

    // 联系人数据
    private fun getNewFindMailContacts() {
        // Reply 25. It carries customerId, which reply 4 sets, and that is why reply 4 sends this
        // request.
        val requestHashMap: MutableMap<String, Any?> = HashMap()
        requestHashMap["domain"] = data!!.domain
        requestHashMap["custId"] = customerId
        mPresenter.getRequestObjectAsQuery(
            25, requestHashMap,
            HttpManager.URLRequestObjectAsQueryMap.getFindAllContacts
        )
    }

    // 获取公司的图标
    private fun getSpiderDomainImage() {
        // Reply 26 merges scraped phones, emails and profiles into the lists that replies 4 and 25
        // built.
        val requestHashMap: MutableMap<String, Any?> = HashMap()
        requestHashMap["domain"] = data!!.domain
        mPresenter.getRequestObjectAsQuery(
            26, requestHashMap,
            HttpManager.URLRequestObjectAsQueryMap.getSpiderDomainImage
        )
    }

    /**
     * Every request shows the same global loading dialog, whatever its code.
     */
    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * Code 26 fails without a toast because it only adds extra data; all other failures are
     * toasted.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        if (code != 26) ToastUtil.show(mContext, msg) // 获取公司图标的不需要提示错误信息
    }

    /**
     * Routes each reply by request code. Several branches send further requests: 1 sends the four
     * trade requests for its role, 4 sends 25, 25 sends 26, and 16 sends every detail request.
     * Codes 15, 22 and 24 have no branch here.
     */
    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any?>?, query: MutableMap<String, Any?>?) {
        when (code) {
            1 -> {
                response as JsonObject
                // An absent or null companyIds leaves both lists and the trade sections unchanged.
                if (response.has("companyIds") && !response["companyIds"].isJsonNull) {
                    val jsonArray = response["companyIds"].asJsonArray
                    // The echoed companyType picks the list; anything other than importer is
                    // treated as exporter.
                    if (response["companyType"].asString == "importer") {
                        importerIds.clear()
                        jsonArray.forEach{
                            importerIds.add(it.asString)
                        }
                        // Importer ids drive four requests: totals (2), goods (9), suppliers (11)
                        // and records (13).
                        getFindOverviewData(0)
                        getFindBuyGoodsList(0)
                        getFindSupplierList(0)
                        getFindRecordList(0)
                    } else {
                        exporterIds.clear()
                        jsonArray.forEach{
                            exporterIds.add(it.asString)
                        }
                        // Exporter ids drive the matching requests 3, 10, 12 and 14.
                        getFindOverviewData(1)
                        getFindBuyGoodsList(1)
                        getFindSupplierList(1)
                        getFindRecordList(1)
                    }
                }
            }
            0 -> {
                response as JsonObject
                // A missing or null flag keeps its previous value, which is false at start.
                if (response.has("isimporter") && !response["isimporter"].isJsonNull) {
                    isImporter = response["isimporter"].asBoolean
                }
                if (response.has("isexporter") && !response["isexporter"].isJsonNull) {
                    isExporter = response["isexporter"].asBoolean
                }
                // The tabs are rebuilt only after both flags from this one reply have been read.
                setTabMakeUp()
            }
            2 -> {
                // Reply 2 fills the purchase totals; reply 3 below fills the matching sales
                // fields.
                val summaryBean: FindSummaryBean = GsonUtils.GsonToObject(response.toString(),FindSummaryBean::class.java)
                inflate.includePart1.tvBuyCount.text = summaryBean.partnercount
                inflate.includePart1.tvBuyCountry.text = summaryBean.countrycount
                inflate.includePart1.tvBuyNumber.text = summaryBean.tradecount
                inflate.includePart1.tvBuyMoney.text = summaryBean.money
            }
            3 -> {
                val summaryBean: FindSummaryBean = GsonUtils.GsonToObject(response.toString(),FindSummaryBean::class.java)
                inflate.includePart1.tvSaleCount.text = summaryBean.partnercount
                inflate.includePart1.tvSaleCountry.text = summaryBean.countrycount
                inflate.includePart1.tvSaleNumber.text = summaryBean.tradecount
                inflate.includePart1.tvSaleMoney.text = summaryBean.money
            }
            4 -> {
                val bean: FindCompanyInfoBean = GsonUtils.GsonToObject(response.toString(), FindCompanyInfoBean::class.java)
                // A non-blank eid replaces the item's eid, so later customs requests use the one
                // found here.
                if (!StringUtil.isBlank(bean.eid)) {
                    data?.eid = bean.eid
                }
                // Deep-searched web items now try the customs match with this eid.
                if (fromPage != 0 && isDeep == 3) {
                    getFindBuyerRematch()
                }
                data!!.address = bean.address
                data!!.phone = bean.phone
                // is_cust is refreshed, so the filing icon and onLabelClick follow the server
                // state.
                data!!.is_cust = bean.is_cust
                if (data!!.is_cust == 0) {
                    inflate.ivPutOnRecord.setImageResource(R.mipmap.icon_put_on_record)
                } else {
                    inflate.ivPutOnRecord.setImageResource(R.mipmap.icon_put_on_record2)
                }
                // The name is kept unmasked for matching, while the label below shows it masked.
                companyName = if (StringUtil.isBlank(bean.name)) "--" else bean.name
                //公司名称
                inflate.tvCompanyName.text = if (StringUtil.isBlank(bean.name)) "--" else PatternUtil.hideSensitiveCustomName(bean.name, sensitiveName)
                Glide.with(mContext).load(bean.logo).placeholder(R.mipmap.icon_company).error(R.mipmap.icon_company).into(inflate.ivLogo)
                //公司网址
                inflate.includePart1.tvCompanyWeb.text = PatternUtil.hideSensitiveWebsite(bean.domain, sensitiveWeb)
                //公司邮箱
                inflate.includePart1.tvMailBox.text = if (StringUtil.isBlank(bean.email)) "--" else PatternUtil.hideSensitiveMail(bean.email, sensitiveMail)
                //员工数
                inflate.includePart1.tvWorkerCount.text = if (StringUtil.isBlank(bean.employees)) "--" else bean.employees + getString(R.string.pending_person)
                //产品与服务
                inflate.includePart1.tvProductServices.text = if (StringUtil.isBlank(bean.product_service)) "--" else bean.product_service
                //地址
                inflate.includePart1.tvAddress.text = if (StringUtil.isBlank(bean.address)) "--" else bean.address
                //网址来源
                inflate.includePart1.tvSourceWeb.text = if (!StringUtil.isBlank(bean.link)) bean.link else "--"

                //客户名称
                customerName = bean.name
                // A blank custId keeps any id set earlier, for example by a filing event.
                if (!StringUtil.isBlank(bean.custId)) {
                    customerId = bean.custId
                }
                locationMsg = bean.location

                //公司图片
                val arrayList: ArrayList<FindCompanyInfoBean.InfoImagesBean> = bean.images
                // Every picture goes to the adapter together with a preview of the first five; 8
                // images show 5.
                if (arrayList.size > 0) {
                    inflate.includePart1.rvPic.visibility = View.VISIBLE
                    val companyList = arrayListOf<FileResponse>()
                    for (item in arrayList) {
                        val companyBean = FileResponse()
                        companyBean.name = item.label
                        companyBean.url = item.value
                        companyList.add(companyBean)
                    }
                    val data: ArrayList<FileResponse> = arrayListOf()
                    if (companyList.size > 5) {
                        //图片如果大于5张，显示前五张
                        data.addAll(companyList.subList(0, 5))
                    } else {
                        data.addAll(companyList)
                    }
                    picAdapter.setDataNotify(data, companyList)
                } else {
                    inflate.includePart1.rvPic.visibility = View.GONE
                }
                //公司电话
                companyPhones.clear()
                // The main phone is put first and duplicates are removed, keeping the first copy:
                // phone_list [b, a] plus main phone a gives [a, b, a], then [a, b].
                companyPhones.addAll(bean.phone_list)
                if (!StringUtil.isBlank(bean.phone)) {
                    val phoneBean = FindCompanyInfoBean().InfoPhonesBean()
                    phoneBean.phone = bean.phone
                    companyPhones.add(0, phoneBean)
                    //去重
                    val oldN: MutableList<FindCompanyInfoBean.InfoPhonesBean> = companyPhones
                    val hashSet = HashSet<String?>()
                    val newN = oldN.filter { p -> hashSet.add(p.phone) }
                    companyPhones = newN as ArrayList<FindCompanyInfoBean.InfoPhonesBean>
                }
                // More than one phone shows the masked first number followed by the total in blue
                // parentheses; three phones show the first number and （3）.
                if (companyPhones.size > 0) {
                    if (companyPhones.size > 1) {
                        val builder = PatternUtil.hideSensitivePhone(companyPhones[0].phone, sensitivePhone) + "<span style=\"color: #217BF3\">（${companyPhones.size}）</span>"
                        inflate.includePart1.tvCompanyPhone.text = Html.fromHtml(builder)
                    } else {
                        inflate.includePart1.tvCompanyPhone.text =  PatternUtil.hideSensitivePhone(companyPhones[0].phone, sensitivePhone)
                    }
                }
                //公司邮箱
                if (!StringUtil.isBlank(bean.email)) {
                    // The company email waits in contactEmails until reply 25 checks whether a
                    // contact already has it.
                    contactEmails.add(bean.email)
                }
                // Sent only now, because it carries the customerId set by this reply.
                getNewFindMailContacts()
                //公司社交账号
                profiles.clear()
                // Profiles are replaced; the first five become icons, and the more button appears
                // only when there are more than five.
                profiles.addAll(bean.profiles)
                val iconData: ArrayList<FindCompanyInfoBean.InfoProfilesBean> = arrayListOf()
                if (bean.profiles.size > 5) {
                    iconData.addAll(bean.profiles.subList(0, 5))
                    inflate.ivMore.visibility = View.VISIBLE
                } else {
                    iconData.addAll(bean.profiles)
                }
                iconAdapter.setDataNotify(iconData)
                //SIC代码描述
                val sicList: ArrayList<FindCompanyInfoBean.InfoSICBean> = bean.sic_list
                // Each entry is code+description in the current language, separated by commas, and
                // the last comma is cut: two entries give "c1+d1,c2+d2".
                if (sicList.size > 0) {
                    val builder = StringBuilder()
                    for (item in sicList) {
                        builder.append(item.code).append("+").append(if (isLanguageEn) item.desc else item.desc_cn).append(",")
                    }
                    inflate.includePart1.tvSicDes.text = builder.substring(0, builder.length - 1)
                }
                //网址
                webSiteList.clear()
                webSiteList.addAll(bean.website_list)
                // Several sites show the first one masked with the count appended, the same way
                // the phones do.
                if (webSiteList.size > 0) {
                    if (webSiteList.size > 1) {
                        val builder = PatternUtil.hideSensitiveWebsite(webSiteList[0].website, sensitiveWeb) + "<span style=\"color: #217BF3\">（${webSiteList.size}）</span>"
                        inflate.includePart1.tvCompanyWeb.text = Html.fromHtml(builder)
                    } else {
                        inflate.includePart1.tvCompanyWeb.text = PatternUtil.hideSensitiveWebsite(webSiteList[0].website, sensitiveWeb)
                    }
                } else {
                    // With no website list, bean.website becomes the single entry for the click
                    // handler, while the label keeps the domain set above.
                    val webSiteBean = FindCompanyInfoBean().InfoWebSiteBean()
                    webSiteBean.website = bean.website
                    webSiteList.add(webSiteBean)
                }
                //公司介绍
                corpDescription = bean.description
                // Under 70 characters the whole text plus a space is shown; otherwise the first 70
                // characters followed by "... ". The look-over label is appended after it.
                val desString = if (corpDescription.length < 70) "$corpDescription " else "${corpDescription.substring(0, 70)}... "
                val toString = getString(R.string.find_look_over)
                val allString = desString + getString(R.string.find_look_over)
                val builder = SpannableStringBuilder(allString)
                // The rounded background covers exactly the characters of the appended label,
                // counted back from the end of the combined string.
                if (!StringUtil.isBlank(toString)) {
                    val contentBg = Color.parseColor("#217BF3")
                    builder.setSpan(RoundBackgroundColorSpan(mContext, 0, contentBg, 0, 14), allString.length - toString.length, allString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                inflate.includePart1.tvCompanyIntro.text = builder
            }
            5 -> {
                // Mail contacts: the count of the whole list, a preview of two, and the first
                // previewed contact kept for filing.
                val contactBean: FindMailContactBean = GsonUtils.GsonToObject(response.toString(), FindMailContactBean::class.java)
                inflate.includePart1.tvMailCount.text = contactBean.list.size.toString()
                inflate.includePart2.tvMail.text = getString(R.string.find_mail_contact) + "（${contactBean.list.size}）"
                if (contactBean.list.size > 0) {
                    inflate.includePart2.rvMail.visibility = View.VISIBLE
                    val data: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                    if (contactBean.list.size > 2) {
                        //邮箱联系人超过两个，显示前两条
                        data.addAll(contactBean.list.subList(0, 2))
                    } else {
                        data.addAll(contactBean.list)
                    }
                    mailAdapter.setDataNotify(data, 0)
                    mailBoxList.clear()
                    // Runs only in the non-empty branch, so data[0] exists.
                    mailBoxList.add(data[0])
                } else {
                    inflate.includePart2.rvMail.visibility = View.GONE
                }
            }
            6 -> {
                response as JsonObject
                // LinkedIn contacts: the count comes from the reply's total field, and two are
                // previewed with adapter type 1.
                if (response.has("recordList") && !response["recordList"].isJsonNull) {
                    val linkedInList: ArrayList<FindMailContactBean.MailContactList> = GsonUtils.GsonToObject(response["recordList"].toString(), object : TypeToken<ArrayList<FindMailContactBean.MailContactList>>() {}.type)
                    inflate.includePart1.tvLinkedInCount.text = response["total"].asString
                    if (linkedInList.size > 0) {
                        val data: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                        if (linkedInList.size > 2) {
                            //超过两个，显示前两条
                            data.addAll(linkedInList.subList(0, 2))
                        } else {
                            data.addAll(linkedInList)
                        }
                        linkedInAdapter.setDataNotify(data, 1)
                    }
                }
            }
            7 -> {
                response as JsonObject
                // Phone contacts: the count comes from phonesCount, and two are previewed with
                // type 2.
                if (response.has("phones") && !response["phones"].isJsonNull) {
                    val phonesBeans: ArrayList<FindMailContactBean.MailContactList> = GsonUtils.GsonToObject(response["phones"].toString(), object : TypeToken<ArrayList<FindMailContactBean.MailContactList>>() {}.type)
                    inflate.includePart1.tvPhoneCount.text = response["phonesCount"].asString
                    if (phonesBeans.size > 0) {
                        val data: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                        if (phonesBeans.size > 2) {
                            //超过两个，显示前两条
                            data.addAll(phonesBeans.subList(0, 2))
                        } else {
                            data.addAll(phonesBeans)
                        }
                        phoneAdapter.setDataNotify(data, 2)
                    }
                }
            }
            8 -> {
                response as JsonObject
                // Executives: the header shows the reply total, three are previewed, See all shows
                // only when more came back, and the first name is kept for filing.
                if (response.has("list") && !response["list"].isJsonNull) {
                    val executiveList: ArrayList<FindMailContactBean.MailContactList> = GsonUtils.GsonToObject(response["list"].toString(), object : TypeToken<ArrayList<FindMailContactBean.MailContactList>>() {}.type)
                    inflate.includePart1.tvExecutive.text = getString(R.string.find_executives) + "（${response["total"].asString}）"
                    if (executiveList.size > 0) {
                        val data: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                        inflate.includePart1.llyExecutive.visibility = View.VISIBLE
                        if (executiveList.size > 3) {
                            //超过三个，显示前三条
                            data.addAll(executiveList.subList(0, 3))
                            inflate.includePart1.tvSeeAll.visibility = View.VISIBLE
                        } else {
                            data.addAll(executiveList)
                            inflate.includePart1.tvSeeAll.visibility = View.GONE
                        }
                        executiveAdapter.setDataNotify(data, 3)
                        executiveName = data[0].name
                    } else {
                        inflate.includePart1.llyExecutive.visibility = View.GONE
                    }
                }
            }
            9 -> {
                val buyGoodsList: FindBuyGoodsBean = GsonUtils.GsonToObject(response.toString(), FindBuyGoodsBean::class.java)
                // The header shows allcount, with at most three rows. See all is hidden when three
                // or fewer rows came back and is left as it was otherwise; replies 10–14 follow
                // the same pattern for their sections.
                inflate.includePart3.tvBuyGoods.text = getString(R.string.find_sourcing_goods) + "（${buyGoodsList.allcount}）"
                val data: ArrayList<FindBuyGoodsBean.FindBuyGoodsList> = arrayListOf()
                if (buyGoodsList.data.size > 3) {
                    //超过三个，显示前三条
                    data.addAll(buyGoodsList.data.subList(0, 3))
                } else {
                    data.addAll(buyGoodsList.data)
                    inflate.includePart3.tvSeeAll.visibility = View.GONE
                }
                buyGoodsAdapter.setDataNotify(data, flagMap, 0, isLanguageEn)
            }
            10 -> {
                val buyGoodsList: FindBuyGoodsBean = GsonUtils.GsonToObject(response.toString(), FindBuyGoodsBean::class.java)
                inflate.includePart6.tvSaleGoods.text = getString(R.string.find_sell_goods) + "（${buyGoodsList.allcount}）"
                val data: ArrayList<FindBuyGoodsBean.FindBuyGoodsList> = arrayListOf()
                if (buyGoodsList.data.size > 3) {
                    //超过三个，显示前三条
                    data.addAll(buyGoodsList.data.subList(0, 3))
                } else {
                    data.addAll(buyGoodsList.data)
                    inflate.includePart6.tvSeeAll.visibility = View.GONE
                }
                saleGoodsAdapter.setDataNotify(data, flagMap, 0, isLanguageEn)
            }
            11 -> {
                val buyGoodsList: FindBuyGoodsBean = GsonUtils.GsonToObject(response.toString(), FindBuyGoodsBean::class.java)
                inflate.includePart4.tvSupplier.text = getString(R.string.find_supplier) + "（${buyGoodsList.allcount}）"
                val data: ArrayList<FindBuyGoodsBean.FindBuyGoodsList> = arrayListOf()
                if (buyGoodsList.data.size > 3) {
                    //超过三个，显示前三条
                    data.addAll(buyGoodsList.data.subList(0, 3))
                } else {
                    data.addAll(buyGoodsList.data)
                    inflate.includePart4.tvSeeAll.visibility = View.GONE
                }
                supplierAdapter.setDataNotify(data, flagMap, 1, isLanguageEn)
            }
            12 -> {
                val buyGoodsList: FindBuyGoodsBean = GsonUtils.GsonToObject(response.toString(), FindBuyGoodsBean::class.java)
                inflate.includePart7.tvBuyer.text = getString(R.string.find_purchasers) + "（${buyGoodsList.allcount}）"
                val data: ArrayList<FindBuyGoodsBean.FindBuyGoodsList> = arrayListOf()
                if (buyGoodsList.data.size > 3) {
                    data.addAll(buyGoodsList.data.subList(0, 3))
                } else {
                    data.addAll(buyGoodsList.data)
                    inflate.includePart7.tvSeeAll.visibility = View.GONE
                }
                buyerAdapter.setDataNotify(data, flagMap, 1, isLanguageEn)
            }
            13 -> {
                val recordList: FindDetailRecordBean = GsonUtils.GsonToObject(response.toString(), FindDetailRecordBean::class.java)
                inflate.includePart5.tvRecord.text = getString(R.string.find_purchase_records) + "（${recordList.allcount}）"
                val data: ArrayList<FindDetailRecordBean.FindDetailRecordList> = arrayListOf()
                if (recordList.data.size > 3) {
                    data.addAll(recordList.data.subList(0, 3))
                } else {
                    data.addAll(recordList.data)
                    inflate.includePart5.tvSeeAll.visibility = View.GONE
                }
                // Records pass no language flag, only the flag map and the purchase or sale type.
                buyRecordAdapter.setDataNotify(data, flagMap, 0)
            }
            14 -> {
                val recordList: FindDetailRecordBean = GsonUtils.GsonToObject(response.toString(), FindDetailRecordBean::class.java)
                inflate.includePart8.tvRecord.text = getString(R.string.find_sales_records) + "（${recordList.allcount}）"
                val data: ArrayList<FindDetailRecordBean.FindDetailRecordList> = arrayListOf()
                if (recordList.data.size > 3) {
                    data.addAll(recordList.data.subList(0, 3))
                } else {
                    data.addAll(recordList.data)
                    inflate.includePart8.tvSeeAll.visibility = View.GONE
                }
                saleRecordAdapter.setDataNotify(data, flagMap, 1)
            }
            16 -> {
                //获取公司基础信息、获取联系人邮箱、获取领英联系人、获取电话联系人
                getFindCompanyInfo()
                getFindMailContacts()
                getFindLinkedInContacts()
                getFindPhoneContacts()
                //获取公司高管
                getFindExecutiveList()
            }
            17 -> {
                response as JsonObject
                // Follow of a customs item succeeded: mark it followed, store the returned follow
                // id, and post FindDetailDoStarEvent(0, eid, id, 2) after clearing any sticky copy
                // of that event type.
                ToastUtil.show(mContext, getString(R.string.find_added_follow))
                inflate.ivStar.setImageResource(R.mipmap.icon_find_star)
                data!!.is_atte = 2
                if (response.has("id") && !response["id"].isJsonNull) {
                    data!!.atteId = response["id"].asString
                    EventBus.getDefault().removeStickyEvent(EventUtils.FindDetailDoStarEvent::class.java)
                    EventBus.getDefault().post(EventUtils.FindDetailDoStarEvent(0, data!!.eid, response["id"].asString, 2))
                }
            }
            18 -> {
                // Unfollow of a customs item: is_atte becomes 1 and the event carries an empty id.
                ToastUtil.show(mContext, getString(R.string.find_cancelled_follow))
                inflate.ivStar.setImageResource(R.mipmap.icon_find_detail_unstar)
                data!!.is_atte = 1
                EventBus.getDefault().removeStickyEvent(EventUtils.FindDetailDoStarEvent::class.java)
                EventBus.getDefault().post(EventUtils.FindDetailDoStarEvent(0, data!!.eid, "", 1))
            }
            19 -> {
                // Web-item follow: same as 17, but the event uses type 1 and the searchId.
                response as JsonObject
                ToastUtil.show(mContext, getString(R.string.find_added_follow))
                inflate.ivStar.setImageResource(R.mipmap.icon_find_star)
                data!!.is_atte = 2
                if (response.has("id") && !response["id"].isJsonNull) {
                    data!!.atteId = response["id"].asString
                    EventBus.getDefault().removeStickyEvent(EventUtils.FindDetailDoStarEvent::class.java)
                    EventBus.getDefault().post(EventUtils.FindDetailDoStarEvent(1, data!!.searchId, response["id"].asString, 2))
                }
            }
            20 -> {
                // Web-item unfollow, keyed by searchId with type 1.
                ToastUtil.show(mContext, getString(R.string.find_cancelled_follow))
                inflate.ivStar.setImageResource(R.mipmap.icon_find_detail_unstar)
                data!!.is_atte = 1
                EventBus.getDefault().removeStickyEvent(EventUtils.FindDetailDoStarEvent::class.java)
                EventBus.getDefault().post(EventUtils.FindDetailDoStarEvent(1, data!!.searchId, "", 1))
            }
            21 -> {
                // The customs record refreshes the follow state, name and country; null strings
                // become empty.
                val findSeekList: FindSeekListBean.FindSeekList = GsonUtils.GsonToObject(response.toString(), FindSeekListBean.FindSeekList::class.java)
                data!!.atteId = findSeekList.atteId ?: ""
                data!!.is_atte = findSeekList.is_atte
                data!!.name = findSeekList.name ?: ""
                data!!.country = findSeekList.country ?: ""
                data!!.countrycn = findSeekList.countrycn ?: ""
                if (flagMap.containsKey(data?.country))
                    inflate.tvCountry.text = "${flagMap[data?.country]}  ${if (isLanguageEn) data?.countryEn else data?.countrycn}"
                if (data!!.is_atte == 2) {
                    //已关注
                    inflate.ivStar.setImageResource(R.mipmap.icon_find_star)
                } else {
                    //未关注
                    inflate.ivStar.setImageResource(R.mipmap.icon_find_detail_unstar)
                }
            }
            23 -> {
                // The whole reply is a country array, parsed through a TypeToken.
                val list: ArrayList<CountryInfoBean> = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<CountryInfoBean>>() {}.type)
                countryList.clear()
                countryList.addAll(list)
            }
            25 -> {
                // Rebuilds the merged contact list. Contacts and phone contacts replace the old
                // lists; then company phones and pending emails that no contact already has are
                // appended as single-field contacts. After that, domain data (26) is requested and
                // the tab counts and the preview refresh.
                val contactBean: FindMailContactBean = GsonUtils.GsonToObject(response.toString(), FindMailContactBean::class.java)
                inflate.includePart1.tvMailCount.text = contactBean.list.size.toString()
                contactList.clear()
                contactList.addAll(contactBean.list)

                contactPhones.clear()
                contactPhones.addAll(contactBean.phoneList)
                if (contactList.size > 0) {
                    // The filed job switches to the first contact's position once contacts arrive.
                    executiveName = contactList[0].position
                }
                if (companyPhones.size > 0) {
                    if (companyPhones.size > 1) {
                        val builder = PatternUtil.hideSensitivePhone(companyPhones[0].phone, sensitivePhone) + "<span style=\"color: #217BF3\">（${companyPhones.size}）</span>"
                        inflate.includePart1.tvCompanyPhone.text = Html.fromHtml(builder)
                    } else {
                        inflate.includePart1.tvCompanyPhone.text =  PatternUtil.hideSensitivePhone(companyPhones[0].phone, sensitivePhone)
                    }
                    //进行去重
                    val companyPhoneList: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                    // Every company phone is added to contactPhones, then duplicates by phone are
                    // removed keeping the first copy: contact phone x plus company phones x, y
                    // gives [x, y].
                    for (index in 0 until companyPhones.size) {
                        val mailBean = FindMailContactBean().MailContactList()
                        mailBean.phone = companyPhones[index].phone
                        companyPhoneList.add(mailBean)
                        contactPhones.add(mailBean)
                    }
                    //去重
                    val oldC: MutableList<FindMailContactBean.MailContactList> = contactPhones
                    val hashSetC = HashSet<String?>()
                    val newC = oldC.filter { p -> hashSetC.add(p.phone) }
                    contactPhones = newC as ArrayList<FindMailContactBean.MailContactList>
                    //和分页数据进行比较去重
                    if (!ListUtils.isEmpty(companyPhoneList)) {
                        // Walks the company phones from last to first, so a removal never shifts
                        // an index not yet visited; the size check skips indices left past the end
                        // by a removal. Example: company [a, b] and contact phones [b] remove b,
                        // and a is appended as a phone-only contact.
                        companyPhoneList.indices.reversed().forEach { pIndex ->
                            contactList.indices.forEach { index ->
                                if (pIndex < companyPhoneList.size && !StringUtil.isBlank(contactList[index].phone) && (companyPhoneList[pIndex].phone == contactList[index].phone)) {
                                    companyPhoneList.removeAt(pIndex)
                                }
                            }
                        }
                        for (index in 0 until companyPhoneList.size) {
                            val mailBean = FindMailContactBean().MailContactList()
                            mailBean.phone = companyPhoneList[index].phone
                            contactList.add(mailBean)
                        }
                    }
                }
                // Same backwards match for emails: emails a contact already has are dropped from
                // contactEmails, and the rest are appended as email-only contacts.
                if (!ListUtils.isEmpty(contactEmails)) {
                    //contactList和分页数据进行比较去重
                    contactEmails.indices.reversed().forEach { pIndex ->
                        contactList.indices.forEach { index ->
                            if (pIndex < contactEmails.size && !StringUtil.isBlank(contactList[index].email) && (contactEmails[pIndex] == contactList[index].email)) {
                                contactEmails.removeAt(pIndex)
                            }
                        }
                    }
                    for (index in 0 until contactEmails.size) {
                        val mailBean = FindMailContactBean().MailContactList()
                        mailBean.email = contactEmails[index]
                        contactList.add(mailBean)
                    }
                }

                // Requested only after contactList is built, since reply 26 merges into it.
                getSpiderDomainImage()

                //刷新电话、邮箱、领英总数
                getRefreshTabContacts()

                // Non-empty: header count, a three-row preview and the first row kept for filing.
                // Empty: the no-data text shows and the see-contacts link is hidden.
                if (contactList.size > 0) {
                    inflate.includePart2.tvMail.text = getString(R.string.find_contacts) + "（${contactList.size}）"
                    inflate.includePart2.rvMail.visibility = View.VISIBLE
                    inflate.includePart2.txtNoData.visibility = View.GONE
                    inflate.includePart2.tvSeeContacts.visibility = View.VISIBLE
                    val data: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                    if (contactList.size > 3) {
                        //超过三条，显示前三条
                        data.addAll(contactList.subList(0, 3))
                    } else {
                        data.addAll(contactList)
                    }
                    mailAdapter.setDataNotify(data, 0)
                    mailBoxList.clear()
                    mailBoxList.add(data[0])
                } else {
                    inflate.includePart2.rvMail.visibility = View.GONE
                    inflate.includePart2.txtNoData.visibility = View.VISIBLE
                    inflate.includePart2.tvSeeContacts.visibility = View.GONE
                }
            }
            26 -> {
                val data: FindSpiderDomainBean = GsonUtils.GsonToObject(response.toString(), FindSpiderDomainBean::class.java)
                // Scraped phones are appended after the existing ones, then deduplicated keeping
                // the first copy, so the numbers from reply 4 keep their order and position.
                data.phones.forEachIndexed { _ , s ->
                    val phoneValue = FindCompanyInfoBean().InfoPhonesBean()
                    phoneValue.phone = s
                    companyPhones.add(phoneValue)
                }

                // Scraped emails join contactEmails and go through the same contact match below.
                if (!ListUtils.isEmpty(data.emails)) {
                    contactEmails.addAll(data.emails)
                }

                //公司电话去重
                val oldN: MutableList<FindCompanyInfoBean.InfoPhonesBean> = companyPhones
                // Refills the same list object rather than reassigning it.
                val hashSet = HashSet<String?>()
                val phoneList = oldN.filter { p -> hashSet.add(p.phone) }
                companyPhones.clear()
                companyPhones.addAll(phoneList)

                // Scraped profiles are added after the existing ones, so the first copy of each
                // url stays in front.
                if (!ListUtils.isEmpty(data.profiles)) {
                    profiles.addAll(data.profiles)
                    // The beans have no equals, so duplicates are found by url.
                    val distinctProfiles = profiles.distinctBy { it.url }
                    profiles.clear()
                    profiles.addAll(distinctProfiles)
                }

                // Repeats reply 25's merge. The phones and emails that reply 25 appended as
                // contacts now match entries in contactList, so they are dropped instead of being
                // added twice, and only new scraped values become new contacts.
                if (companyPhones.size > 0) {
                    if (companyPhones.size > 1) {
                        val builder = PatternUtil.hideSensitivePhone(companyPhones[0].phone, sensitivePhone) + "<span style=\"color: #217BF3\">（${companyPhones.size}）</span>"
                        inflate.includePart1.tvCompanyPhone.text = Html.fromHtml(builder)
                    } else {
                        inflate.includePart1.tvCompanyPhone.text =  PatternUtil.hideSensitivePhone(companyPhones[0].phone, sensitivePhone)
                    }
                    //进行去重
                    val companyPhoneList: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                    for (index in 0 until companyPhones.size) {
                        val mailBean = FindMailContactBean().MailContactList()
                        mailBean.phone = companyPhones[index].phone
                        companyPhoneList.add(mailBean)
                        contactPhones.add(mailBean)
                    }
                    //去重
                    val oldC: MutableList<FindMailContactBean.MailContactList> = contactPhones
                    val hashSetC = HashSet<String?>()
                    val newC = oldC.filter { p -> hashSetC.add(p.phone) }
                    contactPhones = newC as ArrayList<FindMailContactBean.MailContactList>
                    //和分页数据进行比较去重
                    if (!ListUtils.isEmpty(companyPhoneList)) {
                        companyPhoneList.indices.reversed().forEach { pIndex ->
                            contactList.indices.forEach { index ->
                                if (pIndex < companyPhoneList.size && !StringUtil.isBlank(contactList[index].phone) && (companyPhoneList[pIndex].phone == contactList[index].phone)) {
                                    companyPhoneList.removeAt(pIndex)
                                }
                            }
                        }
                        for (index in 0 until companyPhoneList.size) {
                            val mailBean = FindMailContactBean().MailContactList()
                            mailBean.phone = companyPhoneList[index].phone
                            contactList.add(mailBean)
                        }
                    }
                }
                if (!ListUtils.isEmpty(contactEmails)) {
                    //contactList和分页数据进行比较去重
                    contactEmails.indices.reversed().forEach { pIndex ->
                        contactList.indices.forEach { index ->
                            if (pIndex < contactEmails.size && !StringUtil.isBlank(contactList[index].email) && (contactEmails[pIndex] == contactList[index].email)) {
                                contactEmails.removeAt(pIndex)
                            }
                        }
                    }
                    for (index in 0 until contactEmails.size) {
                        val mailBean = FindMailContactBean().MailContactList()
                        mailBean.email = contactEmails[index]
                        contactList.add(mailBean)
                    }
                }

                //刷新电话、邮箱、领英总数
                getRefreshTabContacts()

                // Same display update as reply 25, now including the scraped values.
                if (contactList.size > 0) {
                    inflate.includePart2.tvMail.text = getString(R.string.find_contacts) + "（${contactList.size}）"
                    inflate.includePart2.rvMail.visibility = View.VISIBLE
                    inflate.includePart2.txtNoData.visibility = View.GONE
                    inflate.includePart2.tvSeeContacts.visibility = View.VISIBLE
                    val contactData: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                    if (contactList.size > 3) {
                        //超过三条，显示前三条
                        contactData.addAll(contactList.subList(0, 3))
                    } else {
                        contactData.addAll(contactList)
                    }
                    mailAdapter.setDataNotify(contactData, 0)
                    mailBoxList.clear()
                    mailBoxList.add(contactData[0])
                } else {
                    inflate.includePart2.rvMail.visibility = View.GONE
                    inflate.includePart2.txtNoData.visibility = View.VISIBLE
                    inflate.includePart2.tvSeeContacts.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 根据公司类型设置 tabar 显示样式
     */
    private fun setTabMakeUp() {
        // Rebuilds the main tabs from the role flags and deep state and hides the sections of the
        // missing role. The tab order must match the position maps in the tab and scroll
        // listeners; both roles give eight tabs with a deep search and seven without. When the
        // company has neither role, only tabList is cleared.
        tabList.clear()
        when {
            isImporter && isExporter -> {
                // 进出口 同时存在
                inflate.tvRole.text =
                    getString(R.string.find_purchasers) + "、" + getString(R.string.find_supplier)
                inflate.tab.removeAllTabs()
                tabList.clear()
                tabList.run {
                    // The contacts tab appears only for deep-searched items, right after the
                    // profile.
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
                // Importer only: the sales totals in the profile and the three sales sections
                // (parts 6–8) are hidden.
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
                // Exporter only: the purchase totals and the three purchase sections (parts 3–5)
                // are hidden.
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
        // endDate becomes today's date in the year-month-day format; startDate is set to
        // 2018-01-01.
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, 0)
        calendar.add(Calendar.MONTH, 0)
        endDate = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
        calendar.add(Calendar.YEAR, year)
        calendar.add(Calendar.MONTH, 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        startDate = "2018-01-01"
    }

    /**
     * 更新联系人 tabar 信息
     */
    private fun getRefreshTabContacts() {
        // Recounts the filter tabs from contactList with the same tests the filter listener uses
        // and labels each one as its title plus the count; the phone tab counts contactPhones.
        // With no contacts the labels stay unchanged. Each getTabAt uses !!, relying on the seven
        // tabs added in initList.
        if (contactList.size > 0) {
            var buyer = 0
            var suggest = 0
            var linkedin = 0
            var email = 0
            val m = contactList.size
            val p = contactPhones.size
            var cSuite = 0
            for (i in contactList.indices) {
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
            // Example: ten contacts, four of them scoring 70 or more, give "All 10" and a suggest
            // tab ending in 4.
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
        // After a deep search finishes elsewhere: unmask the profile, show contacts, take over the
        // event's ids and name, load all details, and tell the trade lists about the new eid
        // together with the original tab.
        inflate.includePart1.llyMaskedLayer.visibility = View.GONE
        inflate.includePart2.llyPart2.visibility = View.VISIBLE
        inflate.tvDeep.text = getString(R.string.find_deep_again)
        data?.is_deep = event.is_deep
        data?.eid = event.eid
        data?.domain = event.domain
        data?.searchId = event.searchId
        data?.name = event.name
        // Set before setTabMakeUp, so the rebuilt tabs include contacts.
        isDeep = 3
        setTabMakeUp()
        getFindCompanyInfo()
        getFindMailContacts()
        getFindLinkedInContacts()
        getFindPhoneContacts()
        getFindExecutiveList()
        // Any sticky copy is cleared before the new post.
        EventBus.getDefault().removeStickyEvent(EventUtils.FindReferTradeListEvent::class.java)
        EventBus.getDefault().post(EventUtils.FindReferTradeListEvent(event.eid, tradeTab))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindMatchCustomsEvent) {
        // A customs match chosen elsewhere: take over its eid, show the trade sections and load
        // identity and ids to fill them.
        data?.eid = event.eId
        inflate.tvDeep.text = getString(R.string.find_rematch)
        inflate.includePart3.llyPart3.visibility = View.VISIBLE
        inflate.includePart4.llyPart4.visibility = View.VISIBLE
        inflate.includePart5.llyPart5.visibility = View.VISIBLE
        inflate.includePart6.llyPart6.visibility = View.VISIBLE
        inflate.includePart7.llyPart7.visibility = View.VISIBLE
        inflate.includePart8.llyPart8.visibility = View.VISIBLE
        inflate.includePart1.llyPart1BuySale.visibility = View.VISIBLE
        getFindCompanyIdentity()
        getFindCompanyIds("importer")
        getFindCompanyIds("exporter")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindDetailPutOnRecordEvent) {
        // Filed through the label screen: remember the id, show the go-to-customer bar, mark the
        // item filed, and link the customs company to the customer (code 22).
        customerId = event.id
        inflate.llyGoCustomer.visibility = View.VISIBLE
        data!!.is_cust = 1
        inflate.ivPutOnRecord.setImageResource(R.mipmap.icon_put_on_record2)
        // The go-to-customer bar hides again after two seconds.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ inflate.llyGoCustomer.visibility = View.GONE }, 2000)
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
        // Only index 1 is handled here. It repeats the filing display and posts
        // FindListAddCustomEvent with the eid for customs items or the searchId for web items.
        if (event.index == 1) {
            customerId = event.id
            inflate.llyGoCustomer.visibility = View.VISIBLE
            data!!.is_cust = 1
            inflate.ivPutOnRecord.setImageResource(R.mipmap.icon_put_on_record2)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ inflate.llyGoCustomer.visibility = View.GONE }, 2000)
            val eid = if (fromPage == 0) {
                data!!.eid
            } else {
                data!!.searchId
            }
            EventBus.getDefault().removeStickyEvent(EventUtils.FindListAddCustomEvent::class.java)
            EventBus.getDefault().post(EventUtils.FindListAddCustomEvent(fromPage, eid))
        }
    }

    /**
     * Unregisters so EventBus stops delivering events to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // 领英联系人 (reply 6: recordList + total)
    private fun getFindLinkedInContacts() {
        // First page of ten LinkedIn contacts looked up by domain; two are previewed.
        val requestHashMap: MutableMap<String, Any?> = mutableMapOf()
        requestHashMap["domain"] = data!!.domain
        requestHashMap["page"] = 1
        requestHashMap["pageSize"] = 10
        mPresenter.postRequestObjectAsBody(
            6, requestHashMap,
            HttpManager.URLRequestObjectAsBodyKey.getFindLinkedInContacts
        )
    }

    // 邮箱联系人 (reply 5: list)
    private fun getFindMailContacts() {
        // Mail contacts looked up by domain, page 1 of 10; two are previewed.
        val requestHashMap: MutableMap<String, Any?> = HashMap()
        requestHashMap["domain"] = data!!.domain
        requestHashMap["page"] = 1
        requestHashMap["pageSize"] = 10
        mPresenter.getRequestObjectAsQuery(
            5, requestHashMap,
            HttpManager.URLRequestObjectAsQueryMap.getFindMailContacts
        )
    }

    // 电话联系人 (reply 7: phones + phonesCount)
    private fun getFindPhoneContacts() {
        // Phone contacts looked up by domain, with no paging parameters.
        val requestHashMap: MutableMap<String, Any?> = HashMap()
        requestHashMap["domain"] = data!!.domain
        mPresenter.getRequestObjectAsQuery(
            7, requestHashMap,
            HttpManager.URLRequestObjectAsQueryMap.getFindPhoneContacts
        )
    }
}
