/*
 * Shows a paged list of bills that belong to one source bill, and opens a detail screen for a
 * tapped row once a permission check passes. loadData reads the arguments, then asks for the list
 * field layout (request code 1) and the first page of rows (code 2). onSuccess handles each
 * response by its code. Paging state in list, listSize and from is shared by reloadList, onSuccess
 * and onLoadMore. A click stores billScanId, billScanCode, itemIndex and toBillDetailPage and
 * sends request code 3, and a true result opens either the customer detail page or the bill detail
 * page from those stored values.
 */
package com.fm.mxemail.views.custom.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentCustomDetailBillStrucBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity
import com.fm.mxemail.views.bill.adapter.NewBillListAdapter
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView

class CustomDetailBillStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View, XRecyclerView.LoadingListener {
    /**
     * Rows from every loaded page, in order; they are replaced only when a page requested from
     * offset 0 arrives.
     */
    private var list: ArrayList<JsonObject> = ArrayList()
    private var quotationAdapter: NewBillListAdapter = NewBillListAdapter()
    /**
     * Total row count reported by the server; onLoadMore compares it with list.size to decide
     * whether to fetch again.
     */
    private var listSize = 0
    /**
     * Offset of the latest list request; onSuccess reads it to decide between replacing and
     * appending rows.
     */
    private var from = 0
    private var moduleFlag: String? = ""
    private var keyId: String? = ""
    private var originModuleCode: String? = ""

    private var billScanId = "" // 单据扫码ID
    private var billScanCode = "" // 单据扫码模块CODE
    private var itemIndex = 0 // 点击条目的索引
    private var toBillDetailPage = 0 // 跳转单据详情页
    private var isLanguageEn = false

    private var listFieldArr = ArrayList<QuotationFieldShowBean>()
    /**
     * Field names kept in the same order as listFieldArr; both are only appended to and never
     * cleared.
     */
    private var allFieldArr = ArrayList<String>()
    /**
     * Maps a row's key_id to its tag list, rebuilt from the whole list by customListData after
     * every page.
     */
    private val lageMap = mutableMapOf<String, ArrayList<LageBean>>()
    private val inflate by lazy { FragmentCustomDetailBillStrucBinding.inflate(layoutInflater) }

    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // An explicit "zh" or "en" setting wins; any other value falls back to the system locale,
        // and isLanguageEn stays false unless that locale's language ends with "en".
        SpUtil.getCurrentLanguage(mContext).let {
            if (it == "zh") {
                isLanguageEn = false
            } else if (it == "en") {
                isLanguageEn = true
            } else {
                val locale = resources.configuration.locale
                val language = locale.language
                if (language.endsWith("en")) {
                    isLanguageEn = true
                }
            }
        }

        // Without a ModuleFlag argument no request is sent and only the no-data text is shown.
        if (arguments != null && requireArguments().containsKey("ModuleFlag")) {
            moduleFlag = requireArguments().getString("ModuleFlag") // 外部列表传入的 ModuleFlag
            keyId = requireArguments().getString("BillId")
            originModuleCode = requireArguments().getString("OriginModuleCode")

            // setList runs before the requests so the adapter already has the language flag; the
            // field-layout and first-page responses may arrive in either order.
            setList()
            setOnClick()
            getListSet()
            reloadList(0)
        } else {
            inflate.txtNoData.visibility = View.VISIBLE
        }
    }

    private fun setList() {
        inflate.list.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) // 将LinearLayoutManager设置到RecyclerView中
        inflate.list.adapter = quotationAdapter
        // Only load-more is enabled, so onRefresh is not reached through a pull gesture here.
        inflate.list.setPullRefreshEnabled(false) // 下拉刷新
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setRefreshProgressStyle(22)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        quotationAdapter.setLanguageType(isLanguageEn)
    }

    private fun setOnClick() {
        quotationAdapter.setOnItemClickListener(object : NewBillListAdapter.OnItemClickListener {
            override fun onItemDetailListener(position: Int) {
                itemIndex = position
                // moduleFlag must be non-null here, otherwise the !! throws a
                // NullPointerException.
                billScanCode = moduleFlag!!
                billScanId = list[position].get("key_id").asString

                // For NewSC017 the flag becomes 1, which later stops the row JSON from being
                // passed to the detail page.
                toBillDetailPage = if (moduleFlag == "NewSC017") 1 else 0

                App.loadingDefault(mActivity)
                getOperateValidation(billScanId, billScanCode) // 获取当前模块权限
            }

            override fun onItemCustomerDetailListener(customerId: String, key: String) {
                billScanId = customerId
                // Any other key leaves billScanCode as set by the previous click.
                if (key == "custId") {
                    billScanCode = "NewBF001"
                } else if (key == "supplierId") {
                    billScanCode = "NewBF007"
                }

                App.loadingDefault(mActivity)
                getOperateValidation(billScanId, billScanCode) // 获取当前模块权限
            }
        })
    }

    private fun getListSet() {
        val map = LinkedHashMap<String, Any>()
        map["moduleCode"] = moduleFlag!!
        // The response is handled by the code 1 branch of onSuccess.
        mPresenter.getRequestObjectAsQuery(1, map, HttpManager.URLRequestObjectAsQueryMap.getNewCustomFieldShow)
    }

    /**
     * With a page size of 20 and 45 rows in total, successive calls use from = 0, 20 and 40.
     */
    private fun reloadList(from: Int) {
        val params = LinkedHashMap<String, Any>()
        params["moduleCode"] = moduleFlag!!
        params["recoveryFlag"] = false

        val page: MutableMap<String, Any> = LinkedHashMap()
        page["from"] = from
        page["size"] = App.getConfig().getPageSize()
        params["page"] = page

        val organizationStructure: MutableMap<String, Any> = LinkedHashMap()
        organizationStructure["type"] = "3"
        organizationStructure["ownerCtIdList"] = ArrayList<Any>()
        params["organizationStructure"] = organizationStructure

        val subBill: MutableMap<String, Any> = LinkedHashMap()
        // keyId and originModuleCode must be non-null, or the !! throws.
        subBill["keyId"] = keyId!!
        subBill["originModuleCode"] = originModuleCode!!
        subBill["targetModuleCode"] = moduleFlag!!
        params["subBill"] = subBill

        // Stored before sending so that onSuccess knows whether this response replaces the list or
        // extends it.
        this.from = from
        mPresenter.postRequestObjectAsBody(2, params, HttpManager.URLRequestObjectAsBodyKey.getNewBillStructSearchList)
    }

    // 操作验证
    private fun getOperateValidation(quotaId: String, moduleFlag: String) {
        val params = LinkedHashMap<String, Any>()
        params["billId"] = quotaId
        params["isNewArchCompany"] = true
        params["moduleCode"] = moduleFlag
        params["optCode"] = "otView"
        // The body of a successful response is a Boolean that onSuccess reads under code 3.
        mPresenter.postNoResponseAsBody(3, params, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation) // Code 3
    }

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        // A failed list request only ends the load-more spinner with no toast; failures for other
        // codes show the message.
        if (code != 2) {
            ToastUtil.showToast(msg)
        } else {
            inflate.list.loadMoreComplete()
        }
    }

    override fun onSuccess(o: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        if (code == 1) { // 获取列表维度
            o as JsonObject
            val listvalue = object : TypeToken<List<QuotationFieldShowBean>>() {}.type
            // Entries with an empty fieldName are dropped, so the adapter receives only named
            // fields.
            val dataTo = GsonUtils.GsonToObject<Any>(o["ownerListSet"].toString(), listvalue) as ArrayList<QuotationFieldShowBean>
            for (value in dataTo) {
                if (value.fieldName != "") {
                    allFieldArr.add(value.fieldName)
                    listFieldArr.add(value)
                }
            }
            quotationAdapter.setListField(listFieldArr, allFieldArr)
        } else if (code == 2) { // 获取列表数据
            o as JsonObject
            // A missing totalNum counts as 0, which makes onLoadMore stop asking for further
            // pages.
            listSize = if (o.has("totalNum")) o["totalNum"].asInt else 0
            if (SpUtil.getCurrentLanguage(mContext) == "en") {
                inflate.listSize.text = "$listSize data in total"
            } else {
                inflate.listSize.text = "共" + listSize + "条数据"
            }
            if (o.has("list")) {
                if (o["list"].isJsonArray) {
                    val listvalue = object : TypeToken<List<JsonObject>>() {}.type
                    val listValue = GsonUtils.GsonToObject<Any>(o["list"].toString(), listvalue) as ArrayList<JsonObject>
                    // A page requested from offset 0 replaces the earlier rows, and a later page
                    // is appended to them.
                    if (from == 0) {
                        list.clear()
                    }
                    list.addAll(listValue)
                    LG.i("list " + list.size + " " + list)
                }
            }

            // The empty state is shown only when no rows were loaded at all, not when just the
            // latest page is empty.
            if (list.size == 0) {
                inflate.noData.visibility = View.VISIBLE
                inflate.txtNoData.visibility = View.VISIBLE
                inflate.imgNoData.setImageResource(R.mipmap.no_bill)
            } else {
                inflate.noData.visibility = View.GONE
            }
            // Tags are rebuilt and the adapter is refreshed with the full list after every page.
            customListData()
            inflate.list.loadMoreComplete()
        } else if (code == 3) { // NewCustomOperateValidation
            // A false result opens nothing.
            val boolean = o as Boolean
            if (boolean) {
                // Customer or supplier codes are set only by onItemCustomerDetailListener, so this
                // branch follows a tap on a customer or supplier link.
                if (billScanCode == "NewBF001" || billScanCode == "NewBF007") {
                    val intent = Intent(mContext, CustomDetailActivity::class.java)
                    intent.putExtra("quotaId", billScanId)
                    // A customer or supplier page is opened under the customer or supplier module
                    // code that was just validated.
                    intent.putExtra("ModuleFlag", billScanCode)
                    intent.putExtra("ToCustomDetailPage", 1) // 跳转客户详情页
                    startActivity(intent)
                } else {
                    val intent = Intent(mContext, NewBillDetailActivity::class.java)
                    intent.putExtra("quotaId", billScanId)
                    intent.putExtra("ModuleFlag", moduleFlag) // 当前详情的 ModuleFlag
                    intent.putExtra("ToBillDetailPage", toBillDetailPage)
                    // The row is looked up by the itemIndex stored at click time, so it depends on
                    // list not changing between the click and this response.
                    if (toBillDetailPage == 0) {
                        intent.putExtra("NewQuotationData", GsonUtils.GsonString(list[itemIndex])) // 下个详情需要带进去
                    }
                    startActivity(intent)
                }
            }
        }
    }

    private fun customListData() {
        // Cleared first so that rows dropped by a reload starting at offset 0 leave no stale tags.
        lageMap.clear()
        list.forEach {
            // Only rows that have a _convert object whose tags PatternUtil does not treat as blank
            // produce an entry.
            if (it.has("_convert") && !PatternUtil.isJsonBlank(it["_convert"].asJsonObject, "tags", 3)) {
                val jsonArray: JsonArray = it["_convert"].asJsonObject["tags"].asJsonArray
                val lageList = arrayListOf<LageBean>()
                val key = it.asJsonObject["key_id"].asString
                jsonArray.forEach { jsonElement ->
                    val lageBean = LageBean()
                    lageBean.color = jsonElement.asJsonObject["color"].asInt
                    lageBean.labelName = jsonElement.asJsonObject["label_name"].asString
                    lageList.add(lageBean)
                    // The same list object is stored on each pass, so the result equals one
                    // assignment after the loop; if two rows share a key_id, the later row's tags
                    // win.
                    lageMap[key] = lageList
                }
            }
        }
        quotationAdapter.setDataNotify(list, moduleFlag!!, lageMap)
    }

    // XRecycleView.LoadingListener
    override fun onRefresh() {
        reloadList(0)
    }

    override fun onLoadMore() {
        // For example, with listSize 45 and 40 rows loaded, the next request starts at 40; at 45
        // only the spinner is stopped.
        if (list.size < listSize) {
            reloadList(list.size)
        } else {
            inflate.list.loadMoreComplete()
        }
    }
}
