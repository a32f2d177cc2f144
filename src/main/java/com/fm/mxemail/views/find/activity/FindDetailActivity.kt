package com.fm.mxemail.views.find.activity

import android.text.Html
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityFindDetailBinding
import com.fm.mxemail.model.bean.CountryInfoBean
import com.fm.mxemail.model.bean.FindCompanyInfoBean
import com.fm.mxemail.model.bean.FindMailContactBean
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.views.find.adapter.FindDetailContactAdapter
import com.fm.mxemail.views.find.adapter.FindDetailGoodsAdapter
import com.fm.mxemail.views.find.adapter.FindDetailPicAdapter
import com.fm.mxemail.views.find.adapter.FindDetailRecordAdapter
import com.fm.mxemail.views.find.adapter.FindProfilesAdapter
import org.greenrobot.eventbus.EventBus

/**
 * Company detail screen with two modes chosen by fromPage: 0 is the search-result entry with full
 * sections, any other value shows only profile and contacts.
 */
class FindDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    private val inflate by lazy { ActivityFindDetailBinding.inflate(layoutInflater) }
    private var fromPage = 0 //从哪个页面跳转进来的

    private var isNewCode = false//是否是新框架代码
    private var data:FindSeekListBean.FindSeekList?=null
    private var isExporter = false// 出口数据
    private var isImporter = false// 进口数据
    private var recordToPage = 0
    private var scrollviewFlag = false
    private var tabIndex = 0
    private var tradeTab = 0
    private var flagMap: Map<String, String> = mutableMapOf()
    private var isLanguageEn = false
    private var starData: ArrayList<FindCompanyInfoBean.InfoProfilesBean> = ArrayList()
    private var companyPhones: ArrayList<FindCompanyInfoBean.InfoPhonesBean> = ArrayList()
    private var webSiteList: ArrayList<FindCompanyInfoBean.InfoWebSiteBean> = ArrayList()
    private val profiles: ArrayList<FindCompanyInfoBean.InfoProfilesBean> = ArrayList()
    private var corpDescription = ""

    //联系邮箱列表、联系电话列表、联系人数据
    private var contactList: ArrayList<FindMailContactBean.MailContactList> = ArrayList()
    private var contactPhones: ArrayList<FindMailContactBean.MailContactList> = ArrayList()
    private var contactEmails: ArrayList<String> = ArrayList() //邮箱列表
    private var sensitiveName = 0 //名称敏感词标识
    private var sensitiveMail = 0 //邮箱敏感词标识
    private var sensitivePhone = 0 //电话敏感词
    private var sensitiveWeb = 0 //网站敏感词

    //公司概况adapter
    private val picAdapter = FindDetailPicAdapter()
    private val iconAdapter = FindProfilesAdapter()

    //联系人adapter
    private val mailAdapter = FindDetailContactAdapter()
    private val linkedInAdapter = FindDetailContactAdapter()
    private val phoneAdapter = FindDetailContactAdapter()
    private val executiveAdapter = FindDetailContactAdapter()

    //产品adapter
    private val buyGoodsAdapter = FindDetailGoodsAdapter()
    private val saleGoodsAdapter = FindDetailGoodsAdapter()
    private val supplierAdapter = FindDetailGoodsAdapter()
    private val buyerAdapter = FindDetailGoodsAdapter()

    //交易记录adapter
    private val buyRecordAdapter = FindDetailRecordAdapter()
    private val saleRecordAdapter = FindDetailRecordAdapter()

    private var tabviewFlag:Boolean=true
    private var tabList = arrayListOf<String>()
    private var isDeep = 1 //是否深搜联系人的传参
    private var inputContent = ""
    private var customerId = "" //客户id
    private var mailBoxList: ArrayList<FindMailContactBean.MailContactList> = ArrayList()
    private var customerName = "" //客户名称
    private var locationMsg = "" //公司地址
    private var executiveName = "" //高管名称
    private var startDate = "" //数据开始时间
    private var endDate = "" //数据结束时间
    /**
     * "--" is shown until the real name or keyword is set.
     */
    private var companyName = "--"// 公司名称
    private var toolbarTitle = "--"//当前关键字

    private var countryList = arrayListOf<CountryInfoBean>() //国家列表

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initList()
        setOnClick()
        initAdapter()
        // Must come after initList, which is where data is read from the intent; before it, data
        // is still null and the !! would throw.
        isDeep = data!!.is_deep()

        if (fromPage == 0) {
            getFindCompanyIdentity()
            getFindCompanyIds("importer") //查询公司id
            getFindCompanyIds("exporter")
            if (data!!.is_deep() == 3) {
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
            // initList already added the company-profile tab, so the tabs are cleared first;
            // otherwise that tab would appear twice beside the rebuilt profile and contacts tabs.
            inflate.tab.removeAllTabs()
            val tabArray = arrayListOf(getString(R.string.find_company_profile), getString(R.string.find_contacts))
            tabArray.forEach {
                inflate.tab.addTab(inflate.tab.newTab().setText(it))
            }
            tabList.addAll(tabArray)
            // Pages other than the search list show only the profile and contacts sections, so
            // every product and trade-record section is hidden.
            inflate.includePart3.llyPart3.visibility = View.GONE
            inflate.includePart4.llyPart4.visibility = View.GONE
            inflate.includePart5.llyPart5.visibility = View.GONE
            inflate.includePart6.llyPart6.visibility = View.GONE
            inflate.includePart7.llyPart7.visibility = View.GONE
            inflate.includePart8.llyPart8.visibility = View.GONE
            inflate.includePart1.llyPart1BuySale.visibility = View.GONE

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
        // 0 is also the default when the extra is absent, meaning no record check is requested.
        if (recordToPage != 0) {
            getFindCustomCheck(recordToPage)
        }

        getCountryInfoData() //获取国家
    }

    private fun initList() {
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag")
        // The item extra is required: a non-null cast of a missing extra throws, so the screen
        // cannot open without it.
        data = intent.getSerializableExtra("FindItemData") as FindSeekListBean.FindSeekList //当前的item
        fromPage = intent.getIntExtra("FindIntoDetail", 0)
        inputContent = intent.getStringExtra("FindDetailInput").toString()
        recordToPage = intent.getIntExtra("FindRecordToDetail", 0)
        tradeTab = intent.getIntExtra("FindTradeTab",0)

        if (fromPage == 1) {
            // Star profiles are only passed when fromPage is 1; for other values starData stays
            // empty.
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
                if (resources.configuration.locale.language.endsWith("en")) {
                    isLanguageEn = true
                }
            }
        }

        //tab栏
        inflate.tab.addTab(inflate.tab.newTab().setText(getString(R.string.find_company_profile)))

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

        updateScreenTime(-2)

        //国旗 + 国家
        flagMap = EmoJiUtils.getNationalFlags()
        // When the country code has no flag entry, the country text is left as laid out.
        if (flagMap.containsKey(data?.getCountry())) {
            inflate.tvCountry.text = "${flagMap[data?.getCountry()]}  ${if (isLanguageEn) data?.getCountryEn() else data?.getCountrycn()}"
        }

        //收藏
        if (data!!.is_atte() == 2) {
            inflate.ivStar.setImageResource(R.mipmap.icon_find_star)
        } else {
            inflate.ivStar.setImageResource(R.mipmap.icon_find_detail_unstar)
        }

        //入库
        if (data!!.is_cust() == 0) {//未入库状态
            inflate.ivPutOnRecord.setImageResource(R.mipmap.icon_put_on_record)
        } else {//入过库的状态
            inflate.ivPutOnRecord.setImageResource(R.mipmap.icon_put_on_record2)
            if (isNewCode) {
                sensitiveMail = SpUtil.getInt("SensitiveMailState", 0)//邮箱敏感词标识
                sensitiveName = SpUtil.getInt("SensitiveCustomNameState", 0)//名称敏感词标识
                sensitivePhone = SpUtil.getInt("SensitivePhoneState", 0)//电话敏感词
                sensitiveWeb = SpUtil.getInt("SensitiveWebsiteState", 0)//网站敏感词
            }
        }

        if (fromPage == 0) {
            // toolbarTitle keeps the unmasked name even when the displayed title is masked for a
            // stored customer.
            toolbarTitle = data?.getName().toString()
            inflate.tvToolbarTitle.text = if (data?.is_cust() == 0) data?.getName() else PatternUtil.hideSensitiveCustomName(
                data?.getName(),
                sensitiveName
            )
        } else {
            //title可能是html格式，需要处理一下
            toolbarTitle = Html.fromHtml(data?.getName()).toString()
            inflate.tvToolbarTitle.text = Html.fromHtml(data?.getName())
        }

        inflate.rvIcon.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        inflate.rvIcon.adapter = iconAdapter

        //公司概况
        inflate.includePart1.rvPic.layoutManager = GridLayoutManager(mContext, 5)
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


        // These calls must stay after the sensitive flags are read above. The flags are only
        // loaded for stored customers under the new framework; in every other case all adapters
        // get 0.
        mailAdapter.setSensitiveState(sensitiveMail, sensitiveName)
        phoneAdapter.setSensitiveState(sensitivePhone, sensitiveName)
        // The LinkedIn list is masked with the phone flag, not a LinkedIn-specific one. Executives
        // use the name flag for both arguments.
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
     * Only the fromPage 0 branch of loadData requests these ids.
     */
    private var importerIds = ArrayList<String>() // 进口商ids
    private var exporterIds = ArrayList<String>() // 出口商ids
}
