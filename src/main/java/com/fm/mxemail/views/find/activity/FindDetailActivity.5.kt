package com.fm.mxemail.views.find.activity

import android.content.Intent
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.FindDetailTranslateDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.FindHistoryRecordBean
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.fm.mxemail.views.find.adapter.FindDetailGoodsAdapter
import com.fm.mxemail.views.find.adapter.FindDetailRecordAdapter
import com.fm.mxemail.views.mail.activity.CustomerLabelActivity

class FindDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    private var data: FindSeekListBean.FindSeekList? = null
    private var fromPage = 0
    private var isNewCode = false
    private var importerIds: ArrayList<String>? = null
    private var exporterIds: ArrayList<String>? = null
    private val buyGoodsAdapter = FindDetailGoodsAdapter()
    private val saleGoodsAdapter = FindDetailGoodsAdapter()
    private val supplierAdapter = FindDetailGoodsAdapter()
    private val buyerAdapter = FindDetailGoodsAdapter()
    private val buyRecordAdapter = FindDetailRecordAdapter()
    private val saleRecordAdapter = FindDetailRecordAdapter()
    private var customerId: String? = null
    private var startDate: String? = null
    private var endDate: String? = null

    private fun handleOnClick(context: FindDetailActivity, view: View) {
        // isNewCode picks the destination. customerId goes along as quotaId here and as custId in
        // the JSON bundle otherwise, and it may be null in both.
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

    private fun initAdapter() {
        // The buy and sale goods dialogs are titled with the HS code label. The supplier, buyer
        // and record dialogs use the product description label.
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

    private fun getFindBuyerRematch() {
        // Every follow-up request here needs an eid, so nothing is shown or fetched when it is
        // blank or data is null.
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
            // Both this call and the next use request code 1, so importer and exporter responses
            // arrive under the same code and can only be told apart by their content.
            getFindCompanyIds("importer")
            getFindCompanyIds("exporter")
        }
    }

    // 消息灵通数据
    private fun getFindCompanyIdentity() {
        val requestHashMap: MutableMap<String, Any?> = HashMap()
        // Callers must set data first, or the !! throws.
        requestHashMap["eid"] = data!!.eid
        mPresenter.getRequestObjectAsQuery(
            0, requestHashMap,
            HttpManager.URLRequestObjectAsQueryMap.getFindCompanyIdentity
        )
    }

    // 海外Id跟踪
    private fun getFindCompanyIds(type: String) {
        val requestHashMap: MutableMap<String, Any> = HashMap()
        requestHashMap["companyType"] = type
        // The id is wrapped in literal double quotes, so an eid of abc is sent as "abc" with the
        // quotes. getFindCustomCheck sends the eid without them.
        requestHashMap["companyIds"] = arrayListOf("\"" + data?.eid + "\"")
        mPresenter.getRequestObjectAsQuery(
            1, requestHashMap,
            HttpManager.URLRequestObjectAsQueryMap.getFindCompanyIds
        )
    }

    // 数据概览
    private fun getFindOverviewData(type: Int) {
        val objectHashMap: MutableMap<String, Any?> = mutableMapOf()
        objectHashMap["startDate"] = startDate
        objectHashMap["endDate"] = endDate
        // Type 0 posts importer ids as a procurement overview under code 2. Any other type posts
        // exporter ids as a sale overview under code 3.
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
        val map: MutableMap<String, Any?> = HashMap()
        map["domain"] = data!!.domain
        // id and link are added only when non-blank, while domain is always sent, even if null.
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
        val requestHashMap: MutableMap<String, Any?> = HashMap()
        requestHashMap["domain"] = data!!.domain
        // Only the first 5 executives are fetched.
        requestHashMap["page"] = 1
        requestHashMap["pageSize"] = 5
        mPresenter.getRequestObjectAsQuery(
            8, requestHashMap,
            HttpManager.URLRequestObjectAsQueryMap.getFindExecutiveList
        )
    }

    // 购买商品
    private fun getFindBuyGoodsList(type: Int) {
        val objectHashMap: MutableMap<String, Any?> = mutableMapOf()
        objectHashMap["startDate"] = startDate
        objectHashMap["endDate"] = endDate
        // Only the first page of 10 is fetched, with the highest trade counts first.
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
        val objectHashMap: MutableMap<String, Any?> = mutableMapOf()
        objectHashMap["startDate"] = startDate
        objectHashMap["endDate"] = endDate
        objectHashMap["pageIndex"] = 1
        objectHashMap["pageSize"] = 10
        objectHashMap["sortColumn"] = "tradecount"
        objectHashMap["sortType"] = "desc"
        val mutableMap: MutableMap<String, Any> = mutableMapOf()
        // Both keys share one empty map that is never filled, so each goes out as an empty object.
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
        val objectHashMap: MutableMap<String, Any?> = mutableMapOf()
        objectHashMap["startDate"] = startDate
        objectHashMap["endDate"] = endDate
        objectHashMap["pageIndex"] = 1
        objectHashMap["pageSize"] = 10
        // Only the first 10 records are fetched, with the most recent trade date first.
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
        val requestHashMap: MutableMap<String, Any?> = mutableMapOf()
        requestHashMap["domain"] = data!!.domain
        mPresenter.postRequestObjectAsBody(
            16, requestHashMap,
            HttpManager.URLRequestObjectAsBodyKey.getFindDeepEmailOnly
        )
    }

    private fun getFindCustomCheck(type: Int) {
        val requestHashMap: MutableMap<String, Any?> = mutableMapOf()
        requestHashMap["startDate"] = startDate
        requestHashMap["endDate"] = endDate
        // Here type 1 selects the importer side, the reverse of the other request builders, where
        // type 0 means importer.
        if (type == 1) {
            requestHashMap["importerIds"] = arrayListOf(data!!.eid)
        } else {
            requestHashMap["exporterIds"] = arrayListOf(data!!.eid)
        }
        requestHashMap["importerCountryCode"] = arrayListOf<Any>()
        // Code 21 is used for both sides, and importerCountryCode is sent empty whichever side is
        // chosen.
        mPresenter.postRequestObjectAsBody(
            21, requestHashMap,
            HttpManager.URLRequestObjectAsBodyKey.getFindCustomCheck
        )
    }

    private fun getCountryInfoData() {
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
        val railwayData: MutableMap<String, Any?> = mutableMapOf()
        railwayData["country"] = data!!.country
        railwayData["countryCn"] = getString(R.string.find_global_no_flag)
        railwayData["flagIcon"] = "global"
        railwayData["hideCust"] = 0
        railwayData["page"] = 1
        railwayData["pageSize"] = 5
        railwayData["type"] = "google"
        // When fromPage is 1, this search asks not to be stored in search history.
        if (fromPage == 1) railwayData["noSearchHistory"] = "1"
        val includes: MutableList<Any> = mutableListOf()
        // MultiKeyWordList is built through instances of FindHistoryRecordBean and
        // FindHistoryList, which exist only to construct it.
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
        val requestHashMap: MutableMap<String, Any?> = HashMap()
        requestHashMap["domain"] = data!!.domain
        mPresenter.getRequestObjectAsQuery(
            26, requestHashMap,
            HttpManager.URLRequestObjectAsQueryMap.getSpiderDomainImage
        )
    }

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        // Loading is hidden for every failed request, including code 26, before the toast check.
        App.hideLoading()
        if (code != 26) ToastUtil.show(mContext, msg) // 获取公司图标的不需要提示错误信息
    }
}
