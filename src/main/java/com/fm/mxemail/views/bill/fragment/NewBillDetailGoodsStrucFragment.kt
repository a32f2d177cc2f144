/*
 * Shows a bill's goods rows as a vertical list by chaining requests, where the code given to the
 * presenter comes back to onSuccess and picks the next step. Code 1 loads the visible field layout
 * for the given page into fieldArr2, and code 2 then loads rows shown with those fields. If the
 * first row carries quotationMethod 1 or 2, a second layout (code 3, into fieldArr) and its rows
 * (code 4) are fetched for structure "4" or "2". Method 2 also fetches the goods category's spec
 * attributes (code 5) as extra columns in fieldArr. All rows build up in topArrList, which the
 * adapter displays.
 */
package com.fm.mxemail.views.bill.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListNewBillGoodsBinding
import com.fm.mxemail.dialog.NewBillOpenAllDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.QuotationSubfileTitlesBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewBillGoodsShowAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class NewBillDetailGoodsStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {
    /**
     * Lazily inflated, so getLayoutId and loadData work on the same binding instance.
     */
    private val inflate by lazy { FragmentListNewBillGoodsBinding.inflate(layoutInflater) }

    private var isLanguageEn = false        //是否需要显示英文字段名
    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        inflate.recycler.layoutManager = layoutManager

        // Without a ModuleFlag argument no request is made and only the no-data text is shown.
        // With it, PageId, CId, MasterKeyId and StructId must also be present, because later !!
        // calls throw on null.
        if (arguments != null && requireArguments().containsKey("ModuleFlag")) {
            moduleFlag = requireArguments().getString("ModuleFlag")   //报价模块
            masterKeyId = requireArguments().getString("MasterKeyId") //单据Id
            structId = requireArguments().getString("StructId")
            pageId = requireArguments().getString("PageId")
            cId = requireArguments().getString("CId")                 //C_ID
            businessId = requireArguments().getString("BusinessId")   //Id
            isLanguageEn = requireArguments().getBoolean("IsLanguageEn", false)   //是否要显示英文字段名

            inflate.recycler.adapter = adapter
            callBackAdapter()
            // The caller's page id picks the first request. "4" or "2" go straight to the code-3
            // path, and any other value goes to code 1.
            getListData(pageId!!)
        } else {
            inflate.txtNoData.visibility = View.VISIBLE
            inflate.imgNoData.visibility = View.GONE
        }
    }

    /**
     * Request parameters copied from the arguments in loadData; the request builders below assume
     * they are non-null.
     */
    private var moduleFlag: String? = ""
    private var businessId: String? = ""
    private var masterKeyId: String? = ""
    private var structId: String? = ""
    private var pageId: String? = ""
    private var cId: String? = ""
    /**
     * Every row from code-2 and code-4 responses is appended here and never cleared, so the
     * adapter shows both sets together.
     */
    private var topArrList = arrayListOf<QuotationSubfileTitlesBean>()
    /**
     * Columns for code-4 rows, filled by the code-3 layout and the code-5 spec attributes. Those
     * rows keep a reference to this list, so later additions show up in them.
     */
    private var fieldArr = arrayListOf<QuotationSubfileTitlesBean.ViewFieldList>()
    /**
     * Columns for code-2 rows; cleared on each code-1 response before it is refilled.
     */
    private var fieldArr2 = arrayListOf<QuotationSubfileTitlesBean.ViewFieldList>()
    private var adapter: NewBillGoodsShowAdapter = NewBillGoodsShowAdapter()
    /**
     * Tapping a row opens NewBillOpenAllDialog with that row's value list and the module flag,
     * using an empty flag when it is null.
     */
    private fun callBackAdapter() {
        //item 的监听 打开全量
        adapter.setOnItemClickListener(object : NewBillGoodsShowAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int, lists: ArrayList<QuotationListRowBean>) {
                val dialog = NewBillOpenAllDialog(mActivity, lists, 1, moduleFlag ?: "")
                dialog.setCancelable(true)
                dialog.show()
            }
        })
    }

    //获取字段块及字段列表
    private fun getListData(pageId: String) {
        // The result code depends on pageId: "4" or "2" come back as code 3 (quotation-method
        // layout), and anything else as code 1. For example, getListData("7") answers through code
        // 1.
        val body = mutableMapOf<String, Any>()
        body["cId"] = cId!!
        body["moduleCode"] = moduleFlag!!
        body["pageId"] = pageId
        mPresenter.getRequestObjectAsQuery(if (pageId == "4" || pageId == "2") 3 else 1,
            body, HttpManager.URLRequestObjectAsQueryMap.getNewQuotationSubfileTitles)
    }

    //获取明细数据
    private fun setDetailInfo(structId: String) {
        // Same split as getListData: structId "4" or "2" comes back as code 4 and uses fieldArr
        // columns, and any other value comes back as code 2 and uses fieldArr2.
        val body = mutableMapOf<String, Any>()
        body["masterKeyId"] = masterKeyId!!
        body["moduleCode"] = moduleFlag!!
        body["structId"] = structId
        mPresenter.postRequestArrayAsBody(if (structId == "4" || structId == "2") 4 else 2, body,
            HttpManager.URLRequestArrayAsBodyKey.getNewQuotationDetailFieldShow)
    }

    //CODE=5 通过商品分类获取商品的详情信息
    private fun getGoodsCategoryData(category: String) {
        // Answers as code 5; catgId carries the category string read from the first code-2 row.
        val body = mutableMapOf<String, Any>()
        body["catgId"] = category
        body["isNewArchCompany"] = true //是否为新建档公司 否,传 false  是,传 true
        mPresenter.getRequestObjectAsQuery(5, body,
            HttpManager.URLRequestObjectAsQueryMap.getGoodsCategoryData)

    }

    /**
     * Stays 0 until a code-2 response with quotationMethod sets it. 1 and 2 select structure "4"
     * and "2", and any other value ends the chain after code 2.
     */
    private var quotationMethod = 0  //当前报价单公式
    override fun stopLoading(code: Int) {//关闭Loading框
        // Hides the app-wide loading indicator whatever the request code.
        App.hideLoading()
    }

    override fun showLoading(content: String?, code: Int) {
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.showToast(msg)
    }

    /**
     * Routes each response by the code given when its request was made. Responses are cast
     * straight to JsonObject or JsonArray, so each code must match the shape its URL returns.
     */
    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            1 -> {
                // Keeps only fields that are visible inside a visible block and also present in
                // viewFieldList, matched by fieldId. When blockList is absent nothing is added.
                val `object` = response as JsonObject
                if (`object`.has("blockList")) {
                    val blockList = GsonUtils.GsonToObject(`object`["blockList"].toString(), object : TypeToken<ArrayList<QuotationSubfileTitlesBean.BlockList?>?>() {}.getType()) as ArrayList<QuotationSubfileTitlesBean.BlockList>
                    val viewFieldList = GsonUtils.GsonToObject(`object`["viewFieldList"].toString(), object : TypeToken<ArrayList<QuotationSubfileTitlesBean.ViewFieldList?>?>() {}.getType()) as ArrayList<QuotationSubfileTitlesBean.ViewFieldList>
                    // Cleared so a repeated code-1 response replaces the columns rather than
                    // extending them.
                    fieldArr2.clear()
                    for (i in blockList.indices) {//子文件
                        if (blockList[i].showFlag != null && blockList[i].showFlag == 1) {
                            if (blockList[i].fieldList.isEmpty() == false) {
                                for (j in blockList[i].fieldList.indices) {//block 字段
                                    if (blockList[i].fieldList.get(j).showFlag != null && blockList[i].fieldList.get(j).showFlag == 1) { //1可显示
                                        var blockFieldId = blockList[i].fieldList.get(j).fieldId
                                        for (k in viewFieldList.indices) {
                                            if (blockFieldId == viewFieldList[k].fieldId) {//获取 viewFieldList  filedId 数组
                                                // The displayDetails field is dropped from the
                                                // code-1 columns only; the code-3 loop keeps it.
                                                if (viewFieldList[k].fieldName == "displayDetails") {
                                                    continue
                                                }
                                                // parFilterField becomes the column's group title:
                                                // the English block name when English is on and that
                                                // name is not blank, otherwise blockName. For
                                                // example, with English on and a blank blockEnName,
                                                // the Chinese blockName is used.
                                                viewFieldList[k].parFilterField = if (isLanguageEn && StringUtil.isBlank(blockList[i].blockEnName) == false) blockList[i].blockEnName else blockList[i].blockName //字段的组合名称
                                                //英文是否有名字
                                                if (isLanguageEn && StringUtil.isBlank(viewFieldList[k].enFieldCaption) == false) viewFieldList[k].cnFieldCaption = viewFieldList[k].enFieldCaption
                                                fieldArr2.add(viewFieldList[k])
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Rows are requested only when at least one column survived. The structId from the
                // arguments then picks whether rows return as code 2 or code 4.
                if (fieldArr2.size > 0) {
                    setDetailInfo(structId!!)
                } else {
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.setVisibility(View.GONE)
                }
            }

            2 -> {
                // Each row object is wrapped with the shared fieldArr2 list as its columns, not a
                // copy of it.
                val arr2 = response as JsonArray
                for (element in arr2) {
                    val srbMainWarehousing: QuotationSubfileTitlesBean = QuotationSubfileTitlesBean()
                    val jo: JsonObject = element.asJsonObject
                    srbMainWarehousing.itemObj = jo
                    srbMainWarehousing.viewFieldList = fieldArr2
                    topArrList.add(srbMainWarehousing)
                }
                adapter?.setDataNotify(topArrList, moduleFlag ?: "")
                inflate.imgNoData.setVisibility(View.GONE)
                // quotationMethod is read only from the first row, so an empty array or a missing
                // key leaves the previous value.
                if (arr2.size() > 0 && arr2[0].asJsonObject.has("quotationMethod")) quotationMethod = arr2[0].asJsonObject.get("quotationMethod").asInt

                // Method 1 loads layout page "4", and method 2 loads page "2" plus the category
                // specs; both layouts return through code 3.
                if (quotationMethod == 1) {
                    getListData("4")
                } else if (quotationMethod == 2) {
                    getListData("2")
                    //获取 货品品类
                    if (arr2[0].asJsonObject.has("category")) {
                        val str: String = arr2[0].asJsonObject.get("category").asString
                        getGoodsCategoryData(str)
                    }
                }

            }

            3 -> {
                //根据报价单公式 去匹配一下字段的显示
                val `object` = response as JsonObject
                // Same filtering as code 1, but results go to fieldArr, which is never cleared.
                // Under method 2, every field is grouped under the spec title instead of its block
                // name.
                if (`object`.has("blockList")) {
                    val blockList = GsonUtils.GsonToObject(`object`["blockList"].toString(), object : TypeToken<ArrayList<QuotationSubfileTitlesBean.BlockList?>?>() {}.getType()) as ArrayList<QuotationSubfileTitlesBean.BlockList>
                    val viewFieldList = GsonUtils.GsonToObject(`object`["viewFieldList"].toString(), object : TypeToken<ArrayList<QuotationSubfileTitlesBean.ViewFieldList?>?>() {}.getType()) as ArrayList<QuotationSubfileTitlesBean.ViewFieldList>
                    for (i in blockList.indices) {//子文件
                        if (blockList[i].showFlag != null && blockList[i].showFlag == 1) {
                            if (blockList[i].fieldList.isEmpty() == false) {
                                for (j in blockList[i].fieldList.indices) {//block 字段
                                    if (blockList[i].fieldList.get(j).showFlag != null && blockList[i].fieldList.get(j).showFlag == 1) { //1可显示
                                        var blockFieldId = blockList[i].fieldList.get(j).fieldId
                                        for (k in viewFieldList.indices) {
                                            if (blockFieldId == viewFieldList[k].fieldId) {//获取 viewFieldList  filedId 数组
                                                if (quotationMethod == 2) {
                                                    viewFieldList[k].parFilterField = getString(R.string.quotation_specification) //字段的组合名称
                                                } else {
                                                    if (isLanguageEn && StringUtil.isBlank(blockList[i].blockEnName) == false) { //英文显示英文字段名
                                                        viewFieldList[k].parFilterField = blockList[i].blockEnName //字段的组合名称
                                                    } else {
                                                        viewFieldList[k].parFilterField = blockList[i].blockName //字段的组合名称
                                                    }
                                                }
                                                //英文是否有名字
                                                if (isLanguageEn && StringUtil.isBlank(viewFieldList[k].enFieldCaption) == false) viewFieldList[k].cnFieldCaption = viewFieldList[k].enFieldCaption
                                                fieldArr.add(viewFieldList[k])
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                }

                // If quotationMethod is still 0, fields are collected but no detail request is
                // made. This happens when the initial pageId was "4" or "2", because code 2 never
                // ran.
                if (fieldArr.size > 0) {
                    if (quotationMethod == 1) {
                        setDetailInfo("4")
                    } else if (quotationMethod == 2) {
                        setDetailInfo("2")
                    }
                } else {

                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                }
            }

            4 -> { //货品详细信息
                // Rows here use fieldArr as their columns and are appended after any code-2 rows.
                // The no-data text depends on the total count in topArrList.
                val array = response as JsonArray
                for (element in array) {
                    val srbMainWarehousing: QuotationSubfileTitlesBean = QuotationSubfileTitlesBean()
                    val jo: JsonObject = element.asJsonObject
                    srbMainWarehousing.itemObj = jo
                    srbMainWarehousing.viewFieldList = fieldArr

                    topArrList.add(srbMainWarehousing)
                }
                if (topArrList.size > 0) {
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                } else {
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                }
                adapter?.setDataNotify(topArrList, moduleFlag ?: "")

            }

            5 -> {
                val det = response as JsonObject
                // Each spec attribute becomes a column named spec1, spec2, and so on in array
                // order, with attrName as both captions. For example, attributes Color and Size
                // give spec1 captioned Color and spec2 captioned Size.
                if (!PatternUtil.isJsonBlank(det, "skuAttr")) { //规格
                    val attrArr: JsonArray = det["skuAttr"].asJsonArray
                    var count = 0
                    for (i in 0 until attrArr.size()) {
                        count++
                        val attrObj: JsonObject = attrArr[i].asJsonObject
                        val viewFieldList = QuotationSubfileTitlesBean().ViewFieldList()
                        viewFieldList.parFilterField = getString(R.string.quotation_specification)
                        viewFieldList.cnFieldCaption = attrObj["attrName"].asString
                        viewFieldList.enFieldCaption = attrObj["attrName"].asString
                        viewFieldList.fieldName = "spec" + count //固定规格
                        fieldArr.add(viewFieldList)
                    }
                    // A refresh is needed because existing code-4 rows hold fieldArr by reference
                    // and now include these new columns.
                    adapter?.setDataNotify(topArrList, moduleFlag ?: "")
                }
            }
        }
    }
}
