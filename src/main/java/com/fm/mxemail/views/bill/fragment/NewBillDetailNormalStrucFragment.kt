/*
 * Shows a bill's line entries as a list whose columns come from the server's subfile titles, with
 * extra goods attribute columns added when the page id is "2". loadData asks for the titles
 * (request 1). That reply builds fieldArr, and insertSkuFieldList then asks for the rows (request
 * 2). A sticky category event fetches category attributes (request 3), turns them into pending
 * columns in skuFieldArr and merges them through insertSkuFieldList, which asks for the rows
 * again. Taps on items look up a linked record (request 4) and open its detail page; the integer
 * request codes route every reply through onSuccess.
 */
package com.fm.mxemail.views.bill.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListNormalBinding
import com.fm.mxemail.dialog.QuotationOpenAllDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.GoodsCategoryAttrBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.QuotationSubfileTitlesBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity
import com.fm.mxemail.views.bill.adapter.NewBillNormalStrucAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewBillDetailNormalStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {
    private var data: JsonArray? = null
    private var isLanguageEn: Boolean = false
    /**
     * Column headers in display order, passed to the adapter with each row load; rebuilt on every
     * titles reply.
     */
    private val fieldArr = ArrayList<QuotationSubfileTitlesBean.ViewFieldList>()
    private var convertData = JsonArray()
    private val adapter = NewBillNormalStrucAdapter()
    private var strucId = 2
    private var moduleFlag: String? = ""
    private var businessId: String? = ""
    private var masterKeyId: String? = ""
    private var structId: String? = ""
    private var pageId: String? = ""
    private var cId: String? = ""
    private var category: String? = ""
    /**
     * Attribute columns built from the category reply that are waiting to be merged into fieldArr;
     * emptied only once a merge happens.
     */
    private val skuFieldArr = ArrayList<QuotationSubfileTitlesBean.ViewFieldList>()
    private var categoryAttr: GoodsCategoryAttrBean? = null

    private val inflate: FragmentListNormalBinding by lazy { FragmentListNormalBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun showLoading(content: String?, code: Int) {

    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.showToast(msg)
    }

    override fun loadData() {
        // The check keeps a repeated loadData from registering twice. Because of the sticky
        // subscriber, registering can at once deliver an earlier category event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        inflate.recycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.recycler.setPullRefreshEnabled(false)
        inflate.recycler.setLoadingMoreEnabled(false)
        val bundle = arguments
        if (bundle != null) {
            moduleFlag = bundle.getString("ModuleFlag")
            masterKeyId = bundle.getString("MasterKeyId")
            structId = bundle.getString("StructId")
            pageId = bundle.getString("PageId")
            cId = bundle.getString("CId")
            isLanguageEn = bundle.getBoolean("IsLanguageEn", false)
            businessId = bundle.getString("BusinessId")

            inflate.recycler.adapter = adapter
            callBackAdapter()
            val params = LinkedHashMap<String, Any>()
            // The titles request needs cId, moduleFlag and pageId all present in the arguments.
            params["cId"] = cId!!
            params["moduleCode"] = moduleFlag!!
            params["pageId"] = pageId!!
            mPresenter.getRequestObjectAsQuery(
                1,
                params,
                HttpManager.URLRequestObjectAsQueryMap.getNewQuotationSubfileTitles
            )
        }

        // Without arguments no request is sent, so the no-data text is shown straight away.
        if (bundle == null || moduleFlag == "") {
            inflate.txtNoData.visibility = View.VISIBLE
            inflate.imgNoData.visibility = View.GONE
        }
    }

    private fun callBackAdapter() {
        adapter.setOnItemClickListener(object : NewBillNormalStrucAdapter.OnItemClickListener {
            override fun onItemClickListener(
                position: Int,
                lists: ArrayList<QuotationListRowBean>,
                imageUrl: String,
            ) {
                val subfileDialog = QuotationOpenAllDialog(
                    mActivity,
                    lists,
                    imageUrl,
                    moduleFlag ?: ""
                )
                subfileDialog.setCancelable(true)
                subfileDialog.show()
                // The dialog's create callback takes the same lookup path as
                // onItemGoodBoomListener, showing the loading indicator first.
                subfileDialog.setCreateListener { id, content ->
                    App.loadingDefault(mActivity)
                    getGoodBoomJumpDetail(id, content)
                }
            }

            override fun onItemGoodBoomListener(id: String, content: String) {
                App.loadingDefault(mActivity)
                getGoodBoomJumpDetail(id, content)
            }
        })
    }

    /**
     * 获取商品属性信息
     */
    private fun getGoodsCategoryAttr(categoryId: String?) {
        val hashMap = LinkedHashMap<String, Any?>()
        // The reply comes back in onSuccess under code 3.
        hashMap["catgId"] = categoryId
        hashMap["isNewArchCompany"] = true
        mPresenter!!.getRequestObjectAsQuery(
            3,
            hashMap,
            HttpManager.URLRequestObjectAsQueryMap.getGoodsCategoryAttr
        )
    }

    /**
     * 根据id获取详情
     */
    private fun getGoodBoomJumpDetail(id: String, content: String) {
        // The reply comes back under code 4, which opens the linked record's detail page.
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["fieldId"] = id
        hashMap["moduleCode"] = moduleFlag ?: ""
        hashMap["value"] = content
        hashMap["isNewArchCompany"] = true
        mPresenter!!.postRequestObjectAsBody(
            4,
            hashMap,
            HttpManager.URLRequestObjectAsBodyKey.getGoodBoomJumpDetail
        )
    }

    override fun onSuccess(
        data: Any?,
        code: Int,
        body: MutableMap<String, Any?>?,
        query: MutableMap<String, Any?>?,
    ) {
        when (code) {
            1 -> {//分录标题
                val jsonObject = data as JsonObject
                // On a missing block list the method returns before insertSkuFieldList, so no row
                // request is sent from this reply.
                if (!jsonObject.has("blockList") || jsonObject["blockList"].isJsonNull || jsonObject["viewFieldList"].isJsonNull) {
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                    return
                }
                val blockList = GsonUtils.GsonToObject(
                    jsonObject["blockList"].toString(),
                    object : TypeToken<ArrayList<QuotationSubfileTitlesBean.BlockList>>() {}.type
                ) as ArrayList<QuotationSubfileTitlesBean.BlockList>
                val viewFieldList = GsonUtils.GsonToObject(
                    jsonObject["viewFieldList"].toString(),
                    object : TypeToken<ArrayList<QuotationSubfileTitlesBean.ViewFieldList>>() {}.type
                ) as ArrayList<QuotationSubfileTitlesBean.ViewFieldList>
                fieldArr.clear()

                // Only the first block's field list is used, and its order decides the column
                // order. Fields missing from viewFieldList, or non-spec/prop fields without a
                // controlDataConfig, get no column.
                if (blockList.size > 0) {
                    for (i in 0 until blockList[0].fieldList.size) {
                        val id = blockList[0].fieldList[i].fieldId
                        for (j in viewFieldList.indices) {
                            if (id == viewFieldList[j].fieldId) {
                                // break leaves the inner scan, so this header field gets no column
                                // even though it matched.
                                if (viewFieldList[j].controlDataConfig == null && !(viewFieldList[j].fieldName.toString()
                                        .startsWith("spec") || viewFieldList[j].fieldName.toString()
                                        .startsWith("prop"))) break
                                if (isLanguageEn && !StringUtil.isBlank(viewFieldList[j].enFieldCaption)) {
                                    viewFieldList[j].cnFieldCaption = viewFieldList[j].enFieldCaption
                                }

                                //动态SKU的布局
                                if ((viewFieldList[j].fieldName.toString()
                                        .startsWith("spec") || viewFieldList[j].fieldName.toString()
                                        .startsWith("prop")) && viewFieldList[j].controlDataConfig == null
                                ) {
                                    // Spec and prop fields that have no config get a default one
                                    // with controlTypeId 1, so the lines below and the adapter can
                                    // read controlDataConfig.
                                    val controlDataConfig =
                                        QuotationSubfileTitlesBean().ViewFieldList().ControlDataConfig()
                                    controlDataConfig.controlTypeId = 1
                                    viewFieldList[j].controlDataConfig = controlDataConfig
                                }
                                // A showFlag of 0 keeps the column in fieldArr but marks it with
                                // controlTypeId -1.
                                if (blockList[0].fieldList[i].showFlag != null && blockList[0].fieldList[i].showFlag == 0) {
                                    viewFieldList[j].controlDataConfig.controlTypeId = -1
                                }
                                fieldArr.add(viewFieldList[j])
                            }
                        }
                    }
                }
                // Runs after every titles reply, merging any attribute columns already waiting and
                // then asking for the rows.
                insertSkuFieldList()
            }

            2 -> {
                val dataArr = data as JsonArray
                // On an empty result the adapter is emptied, so rows from an earlier load do not
                // stay in it.
                if (dataArr.isJsonNull || dataArr.size() <= 0) {
                    // The adapter also gets the current fieldArr here, so its columns stay in step
                    // with the header.
                    adapter.setDataNotify(dataArr, fieldArr, moduleFlag ?: "")
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                    return
                }
                inflate.txtNoData.visibility = View.GONE
                inflate.imgNoData.visibility = View.GONE
                adapter.setDataNotify(dataArr, fieldArr, moduleFlag ?: "")
            }

            // The rows are asked for again even when parsing gives null and no columns are added.
            3 -> {//商品属性信息
                categoryAttr = GsonUtils.GsonToObject(
                    data.toString(),
                    GoodsCategoryAttrBean::class.java
                )
                if (categoryAttr != null) addNewCategoryFieldList()
                insertSkuFieldList()
            }

            4 -> {//根据id获取详情
                val jsonObject = data as JsonObject
                // With no keyId in the reply nothing opens and the loading indicator stays as it
                // is.
                if (PatternUtil.isJsonBlank(jsonObject, "keyId")) return
                val keyId = jsonObject["keyId"].asString
                val moduleCode = jsonObject["moduleCode"].asString
                // The new page gets the keyId and moduleCode from the reply, not this fragment's
                // own module flag.
                val intent = Intent(mContext, NewBillDetailActivity::class.java)
                intent.putExtra("quotaId", keyId)
                intent.putExtra("ModuleFlag", moduleCode)
                intent.putExtra("ToBillDetailPage", 1)
                mContext.startActivity(intent)
            }

        }
    }

    //添加商品属性自定义字段到分录表头
    private fun addNewCategoryFieldList() {
        // Category attributes become prop columns and SKU attributes become spec columns; prop
        // ones are appended to skuFieldArr first.
        if (!ListUtils.isEmpty(categoryAttr!!.categoryAttr))
            addNewCategoryFieldItem(categoryAttr!!.categoryAttr, "prop")
        if (!ListUtils.isEmpty(categoryAttr!!.skuAttr))
            addNewCategoryFieldItem(categoryAttr!!.skuAttr, "spec")
    }

    private fun addNewCategoryFieldItem(
        skuAttr: java.util.ArrayList<GoodsCategoryAttrBean.CategoryAttrList>,
        sku: String,
    ) {
        for (i in skuAttr.indices) {
            // Attributes with a blank catgId are skipped and give no column.
            if (StringUtil.isBlank(skuAttr[i].catgId)) continue
            val attrList = QuotationSubfileTitlesBean().ViewFieldList()
            attrList.cnFieldCaption = skuAttr[i].attrName
            attrList.inDefaultValue =
                if (!StringUtil.isBlank(skuAttr[i].defaultValue)) skuAttr[i].defaultValue else ""
            attrList.isNotNull = skuAttr[i].isNotNull
            attrList.isUse = skuAttr[i].isUse
            // The new column's control settings come from the attribute; values are read through
            // the dictionary fields set below.
            attrList.controlDataConfig.controlId = skuAttr[i].controlId
            attrList.controlDataConfig.controlTypeId = skuAttr[i].controlType
            attrList.dictCode = skuAttr[i].dictCode
            // showFlag copies isUse, so an unused attribute carries the same flag value.
            attrList.showFlag = skuAttr[i].isUse
            attrList.cid = App.getConfig().cid.toString()
            attrList.controlDataConfig.sourceField = "dictionary_value_id"
            attrList.controlDataConfig.displayField = "cn_name"
            // The fieldName is what insertSkuFieldList matches against the header. Prop keeps the
            // attribute id, so attrId "5" gives "prop5". Spec subtracts 99, so attrId "101" gives
            // "spec2".
            attrList.fieldName = if (sku == "prop") {
                sku + skuAttr[i].attrId
            } else
                sku + (skuAttr[i].attrId!!.toInt() - 99)
            skuFieldArr.add(attrList)
        }
    }

    private fun insertSkuFieldList() {
        // The merge only happens on page "2" and only when the header already exists. If the
        // category reply arrives before the titles, fieldArr is empty, so the attribute columns
        // wait in skuFieldArr until the titles reply calls this method again.
        if (pageId == "2" && skuFieldArr.size > 0) {//商品属性信息
            if (fieldArr.size > 0) {
                val size = fieldArr.size
                // The header is walked from its end, so inserted columns are not rescanned and
                // the fields still to be scanned keep their positions.
                for (i in size - 1 downTo 0) {
                    val pa = fieldArr[i]
                    if (pa.fieldName.toString().startsWith("spec") || pa.fieldName.toString()
                            .startsWith("prop")
                    ) {
                        // Every pending column whose fieldName equals this header field's name is
                        // collected, not just the first.
                        val skuList = skuFieldArr.filter {
                            it.fieldName.toString() == pa.fieldName.toString()
                        }
                        //如果原本表头存在spec或prop字段，则插入到该字段下
                        if (skuList.isNotEmpty()) {
                            // Matching columns go right after their header field and leave the
                            // pending list, so they are not appended a second time.
                            fieldArr.addAll(i + 1, skuList)
                            skuFieldArr.removeAll(skuList)
                        }
                    }
                }
                // Pending columns that matched no header field are appended at the end. For
                // example, a header [a, spec2, b] with pending [spec2', prop5] becomes [a, spec2,
                // spec2', b, prop5].
                fieldArr.addAll(skuFieldArr)
                skuFieldArr.clear()
            }
        }

        val map = LinkedHashMap<String, Any>()
        // Reached from replies 1 and 3 and from the refresh event. The arguments read in loadData
        // must be set by then, or the non-null assertions throw.
        map["masterKeyId"] = masterKeyId!!
        map["moduleCode"] = moduleFlag!!
        map["structId"] = structId!!
        mPresenter.postRequestArrayAsBody(
            2,
            map,
            HttpManager.URLRequestArrayAsBodyKey.getNewQuotationDetailFieldShow
        )
    }

    /**
     * A refresh re-runs the merge, which does nothing once the pending list is empty, and then
     * reloads the rows with the current header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillRefreshDetailEvent) {
        insertSkuFieldList()
    }

    /**
     * Being sticky, this also receives a category event posted before this fragment registered. A
     * blank id leaves the columns unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: EventUtils.NewBillGetDetailCategoryEvent) {
        category = event.id
        if (!StringUtil.isBlank(category)) {
            getGoodsCategoryAttr(category)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops events from reaching a destroyed fragment. The sticky event
        // itself is not removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


}
