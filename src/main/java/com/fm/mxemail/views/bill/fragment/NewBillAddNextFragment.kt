/*
 * Shows and edits the goods lines of a bill as a list of rows, each holding its own copy of a
 * server-defined field template, and reports totals and submit data to other screens over
 * EventBus. loadData reads the arguments and starts one request chain: request 7 in edit mode,
 * request 1 when opened from page 2, otherwise request 2 directly. Request 7 and request 1 both
 * lead to request 2, which builds the template and the rows; request 1 also starts request 6.
 * onSuccess dispatches every response by the integer code given when the request was sent, and
 * results pass between steps through shared fields such as goods, fieldMap, keyIds and
 * categoryAttr. Formula fields are recomputed as tasks on a coroutine scope that onDestroy
 * cancels, and setMakeParameter turns the rows into the payload that it posts.
 */
package com.fm.mxemail.views.bill.fragment

import android.accounts.NetworkErrorException
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentNewBillAddNextBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.NewBillGoodsCategoryDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.https.HttpCode
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.BillGoodStructBean
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.GoodsCategoryAttrBean
import com.fm.mxemail.model.bean.NewBillGoodCategoryBean
import com.fm.mxemail.model.bean.NewBillGoodsBean
import com.fm.mxemail.model.response.CustomNewAddListAllKtx
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.service.expression.SimpleRecorder
import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.service.expression.TaskQueueManager
import com.fm.mxemail.utils.DeepCopy
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.activity.BillGoodSelectActivity
import com.fm.mxemail.views.bill.activity.BillGoodsItemEditActivity
import com.fm.mxemail.views.bill.adapter.NewBillPrintGoodsListAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Implements DefaultContract.View, so the presenter reports back through onSuccess, showErrorMsg
 * and stopLoading and passes along the integer code each request was sent with; that code is the
 * only thing telling the responses apart.
 */
class NewBillAddNextFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {
    /**
     * Returning the root here is the first read of the lazy binding, so the view hierarchy is
     * inflated at this point and every later view access reuses it.
     */
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Inflated once on first access; every view reference in the class goes through this binding
     * instead of findViewById.
     */
    private val inflate: FragmentNewBillAddNextBinding by lazy {
        FragmentNewBillAddNextBinding.inflate(layoutInflater)
    }
    /**
     * Built on the first tap of the category row with the category list as it was then, and reused
     * for later taps.
     */
    private var categoryDialog: NewBillGoodsCategoryDialog? = null
    private var moduleFlag = ""//模块标识
    var isLanguageEn = false //是否为英语语言
    private var categoryId = "" //商品类别id
    private var categoryName = "" //商品类别名称
    private var operateState = 0 //状态,0=新增,1=修改
    /**
     * Only the value 2 changes behaviour: loadData then loads the print-list goods, and
     * getGoodsPrintData fills rows only in that case.
     */
    private var pageIndex = 0 //来源
    private var masterKeyId = ""//单据id
    /**
     * The adapter shows lists; every change to lists must be followed by a matching notify call,
     * or the positions the adapter reports in its callbacks no longer match the data.
     */
    var adapter: NewBillPrintGoodsListAdapter? = null
    /**
     * One NewBillGoodsBean per visible row, in display order; the position handed to the item
     * listeners indexes straight into it.
     */
    var lists = ArrayList<NewBillGoodsBean>()
    /**
     * Field template built by the code-2 response: a header pseudo-field for each block followed
     * by that block's fields. Every row gets a deep copy of it, so editing a row never changes the
     * template.
     */
    var fieldList = arrayListOf<CustomAddListBean.ViewFieldList>()
    private var categoryList = ArrayList<NewBillGoodCategoryBean>()

    /**
     * The isRegistered guard is needed because EventBus refuses a second registration of the same
     * subscriber. initData must run before any request because the requests read moduleFlag,
     * categoryId, operateState, pageIndex and masterKeyId. The category list is requested in every
     * mode, next to whichever goods chain was chosen.
     */
    override fun loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initData()
        setOnClick()
        if (operateState == 1){
            getNewBillGoodsData()
        }else if (pageIndex == 2){
            getGoodsAddedPrintList()
        }else{
            getListData()
        }
        getGoodsCategoryData()
    }

    private fun initData() {
        // getString returns null for a missing key, and calling toString on that null gives the
        // four-letter text "null" instead of an empty string. The same applies to categoryId and
        // masterKeyId below.
        moduleFlag = arguments?.getString("ModuleFlag").toString()
        isLanguageEn = arguments?.getBoolean("IsLanguageEn", false) ?: false
        categoryId = arguments?.getString("GoodsCategoryId").toString()
        // The !! throws when the fragment has no arguments at all; a missing key alone only yields
        // the default 0.
        operateState = arguments?.getInt("OperateState", 0)!!
        pageIndex = arguments?.getInt("FromPageIndex", 0)!!
        masterKeyId = arguments?.getString("MasterKeyId").toString()
        inflate.recycle.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapter = NewBillPrintGoodsListAdapter()
        inflate.recycle.adapter = adapter
    }

    private fun setOnClick() {
        adapter?.setOnItemClickListener(object :
            NewBillPrintGoodsListAdapter.OnItemClickListener {
            // In edit mode, a row that was loaded from the server (its key_id is in keyIds) is
            // queued in deleteKeyIds, so setMakeParameter sends a delete entry for it, and its
            // cached values leave fieldMap. Rows added locally just vanish. notifyItemRangeChanged
            // rebinds the rows after the removed one so their positions stay right, and
            // getTotalSalePrice(true) posts the new aggregates.
            override fun onItemRemoveListener(position: Int) {
                if (operateState == 1) {
                    val bean = lists[position]
                    if (keyIds.contains(bean.key_id)){
                        deleteKeyIds.add(bean.key_id)
                        fieldMap.remove(bean.key_id)
                    }
                    lists.removeAt(position)
                    adapter?.notifyItemRemoved(position)
                    adapter?.notifyItemRangeChanged(position, lists.size)
                    getTotalSalePrice(true)
                } else{
                    lists.removeAt(position)
                    adapter?.notifyItemRemoved(position)
                    adapter?.notifyItemRangeChanged(position, lists.size)
                    getTotalSalePrice(true)
                }
            }

            // The row and the category list travel through the DataHolder singleton rather than
            // the Intent. GoodsItemIndex lets the edit result come back to the same row, and
            // FromPageIndex 0 is the value the NewBillGoodsEditEvent handler below accepts. When
            // categoryAttr has not loaded yet, an empty bean is sent instead of null.
            override fun onItemEditListener(position: Int) {
                val intent = Intent(mContext, BillGoodsItemEditActivity::class.java)
                val bundle = Bundle()
                DataHolder.getInstance().saveData("GoodsItemData", lists[position])
                DataHolder.getInstance().saveData("GoodsCategoryList", categoryList)
                if (firstPageFieldList.size > 0) {
                    DataHolder.getInstance().saveData("FirstPageFieldList", firstPageFieldList)
                }
                bundle.putString("ModuleFlag", moduleFlag)
                bundle.putInt("GoodsItemIndex", position)
                bundle.putBoolean("IsLanguageEn", isLanguageEn)//是否为英语语言
                bundle.putInt("FromPageIndex", 0)
                bundle.putSerializable("GoodsItemCategoryAttr", categoryAttr ?: GoodsCategoryAttrBean())
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
        //商品大类
        inflate.rlyCategory.setOnClickListener {
            if (categoryDialog == null) {
                categoryDialog = NewBillGoodsCategoryDialog(
                    mContext,
                    categoryList,
                    isLanguageEn,
                    getString(R.string.goods_categories)
                )
                categoryDialog?.setCancelable(true)
            }
            categoryDialog?.show()
            // The listener is set again on every tap and receives the display name and the
            // category id. Nothing changes until the user confirms in the second dialog.
            categoryDialog?.setCreateListener { s, s1 ->
                //弹框确定后再选择大类
                AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                    .setContent(getString(R.string.goods_List_clean))
                    .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                    .setRightBtnText(getString(R.string.sheet_ok))
                    .setRightCallBack {
                        // On confirm, every current row is dropped and every server-loaded row is
                        // marked for deletion; clearing deleteKeyIds before addAll(keyIds) keeps
                        // ids from being listed twice. getGoodsCategoryAttr then reloads the
                        // attributes for the new category. The event goes out with post, not
                        // postSticky, so removing the sticky copy first keeps a late subscriber
                        // from getting the old category.
                        inflate.tvCategory.text = s
                        categoryId = s1
                        categoryName = s
                        getGoodsCategoryAttr()
                        lists.clear()
                        adapter?.notifyDataSetChanged()
                        getTotalSalePrice(true)
                        deleteKeyIds.clear()
                        deleteKeyIds.addAll(keyIds)
                        EventBus.getDefault().removeStickyEvent(EventUtils.NewBillGoodsCategoryIdEvent::class.java)
                        EventBus.getDefault().post(
                            EventUtils.NewBillGoodsCategoryIdEvent(
                                categoryId,
                                categoryName
                            )
                        )
                    }.build()
            }
        }
        //添加商品
        inflate.tvAdd.setOnClickListener {
            // A category is needed first, because the selection screen gets its id and its
            // attributes.
            if (StringUtil.isBlank(categoryId)) {
                ToastUtil.show(mContext, "商品大类不能为空")
                return@setOnClickListener
            }
            val intent = Intent(mContext, BillGoodSelectActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("GoodsCategoryAttr", categoryAttr ?: GoodsCategoryAttrBean())
            bundle.putString("GoodsCategoryId", categoryId)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }


    /**
     * Sent as request 1. It asks for the first 1000 entries from offset 0, so any entries past
     * that are not loaded.
     */
    private fun getGoodsAddedPrintList() {
        val listRequestData: MutableMap<String, Any> = HashMap()
        listRequestData["from"] = 0
        listRequestData["size"] = 1000
        listRequestData["isNewArchCompany"] = true
        listRequestData["moduleCode"] = "NewPP001"
        mPresenter.postRequestObjectAsBody(
            1,
            listRequestData,
            HttpManager.URLRequestObjectAsBodyKey.getNewGoodsAddedPrintList
        )
    }

    /**
     * 获取表头数据,及字段数据
     */
    private fun getListData() {
        // Sent as request 2 for page "2", to the add or the edit endpoint depending on
        // operateState. Failures of this request stay silent in showErrorMsg.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["moduleCode"] = moduleFlag
        map["pageId"] = "2"
        map["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(
            2,
            map,
            if (operateState == 0) HttpManager.URLRequestObjectAsQueryMap.getCustomNewAddData else HttpManager.URLRequestObjectAsQueryMap.getCustomEditData
        )
    }

    /**
     * 获取商品类别数据
     */
    private fun getGoodsCategoryData() {
        // Sent as request 3; the categories arrive in the code-3 branch, which also picks a
        // default category when none was passed in.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(
            3,
            map,
            HttpManager.URLRequestArrayQueryMap.getBillGoodsCategoryList
        )
    }

    //属性数据
    var categoryAttr: GoodsCategoryAttrBean? = null

    /**
     * 获取分类属性数据
     */
    private fun getGoodsCategoryAttr() {
        // Sent as request 4 with the current categoryId. It is sent again every time the category
        // changes, and each response replaces categoryAttr.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["catgId"] = categoryId
        map["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(
            4,
            map,
            HttpManager.URLRequestObjectAsQueryMap.getGoodsCategoryAttr
        )
    }

    /**
     * 获取商品销售价
     */
    private fun getGoodsSalePrice(spuId: String) {
        val listRequestData: MutableMap<String, Any> = LinkedHashMap()
        listRequestData["isNewArchCompany"] = true
        val list1 = ArrayList<Any>()
        val map1: MutableMap<String, Any> = LinkedHashMap()
        map1["spuId"] = spuId
        map1["spec1"] = ""
        map1["spec2"] = ""
        map1["spec3"] = ""
        map1["spec4"] = ""
        list1.add(map1)
        listRequestData["priceItemReqs"] = list1
        listRequestData["key_id"] = spuId
        mPresenter.postRequestArrayAsBody(
            5,
            listRequestData,
            HttpManager.URLRequestArrayAsBodyKey.getGoodsSalePrice
        )
    }

    /**
     * 获取商品详情字段数据
     */
    private fun getBillGoodsDetails(ids: ArrayList<String>) {
        // Sent as request 6 with the key_id of every print-list goods entry; the code-6 branch
        // files the answer into fieldMap under the keys of the response.
        val listRequestData: MutableMap<String, Any> = LinkedHashMap()
        listRequestData["masterKeyIds"] = ids
        listRequestData["moduleCode"] = "NewPP001"
        listRequestData["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(
            6,
            listRequestData,
            HttpManager.URLRequestObjectAsBodyKey.getBillGoodsDetails
        )
    }

    /**
     * 获取单据详细的字段数据
     */
    private fun getNewBillGoodsData() {
        // Sent as request 7 in edit mode to load the existing lines of bill masterKeyId; the
        // code-7 branch turns them into goods and fieldMap entries.
        val listRequestData: MutableMap<String, Any> = LinkedHashMap()
        listRequestData["masterKeyId"] = masterKeyId
        listRequestData["moduleCode"] = moduleFlag
        listRequestData["structId"] = 2
        listRequestData["desensitizeFlag"] = true
        mPresenter.postRequestArrayAsBody(
            7,
            listRequestData,
            HttpManager.URLRequestArrayAsBodyKey.getNewQuotationDetailFieldShow
        )
    }

    /**
     * 停止加载框
     */
    override fun stopLoading(code: Int) {
        // Called for every request code, so the global loading indicator is hidden when any
        // request ends.
        App.hideLoading()
    }

    /**
     * 展示错误文本内容
     *
     * @param msg
     * @param code
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        // The indicator is hidden on every error, but a blank message never raises a toast,
        // whatever the code.
        App.hideLoading()
        if (!StringUtil.isBlank(msg)) {
            if (code != 2 && code != 3 && code != 5) {//这些请求的错误不提示
                ToastUtil.show(mContext, msg)
            }
        }
    }

    /**
     * 展示请求成功后的数据
     *
     * @param `object`
     * @param code
     */
    override fun onSuccess(
        `object`: Any,
        code: Int,
        body: Map<String, Any>?,
        query: Map<String, Any>?
    ) {
        // Each branch matches one request code from the senders above; a code with no branch is
        // ignored.
        when (code) {
            1 -> {//获取新建商品加入打印框内容
                // Replaces goods with the print-list entries, then fires requests 2 and 6
                // together. Both responses end in getGoodsPrintData, which needs the rows from
                // code 2 and the fieldMap values from code 6, so only the call made after the
                // later of the two responses can fill the values in.
                val list: ArrayList<JsonObject> =
                    GsonUtils.GsonToObject(
                        (`object` as JsonObject)["list"].toString(),
                        object : TypeToken<ArrayList<JsonObject>>() {}.type
                    ) as ArrayList<JsonObject>
                goods.clear()
                goods.addAll(list)
                if (goods.size > 0) {
                    inflate.rlyNoData.visibility = View.GONE
                }
                getListData()
                //获取详细字段数据
                val ids = ArrayList<String>()
                // Every entry must carry key_id; if one lacks it, asString is called on a null
                // element and throws.
                for (i in 0 until goods.size) ids.add(goods[i]["key_id"].asString)
                getBillGoodsDetails(ids)
            }

            2 -> {//获取表头数据,及字段数据
                // The template is rebuilt only when the response has blockList; without it
                // fieldList keeps its earlier content. Fields come out in block order, not in
                // viewFieldList order: for each block a header pseudo-field with controlTypeId -1
                // is added, followed by that block's fields looked up by fieldId.
                val blockLists1: ArrayList<CustomAddListBean.BlockList> = ArrayList()
                val viewFieldList1 = ArrayList<CustomAddListBean.ViewFieldList>()
                val data: JsonObject = `object` as JsonObject
                if (data.has("blockList")) {
                    val blockLists =
                        GsonUtils.GsonToObject(
                            data["blockList"].toString(),
                            object : TypeToken<ArrayList<CustomAddListBean.BlockList>>() {}.type
                        ) as ArrayList<CustomAddListBean.BlockList>
                    blockLists1.addAll(blockLists)
                    val fieldLists =
                        GsonUtils.GsonToObject(
                            data["viewFieldList"].toString(),
                            object : TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>() {}.type
                        ) as ArrayList<CustomAddListBean.ViewFieldList>
                    viewFieldList1.addAll(fieldLists)
                    fieldList.clear()
                    for (i in blockLists1.indices) {
                        val drawTempUtil = CustomAddListBean().ViewFieldList()
                        drawTempUtil.cnFieldCaption =
                            if (isLanguageEn) blockLists1[i].blockEnName else blockLists1[i].blockName
                        drawTempUtil.controlDataConfig.controlTypeId = -1
                        fieldList.add(drawTempUtil)
                        for (j in blockLists1[i].fieldList.indices) {
                            val fieldId = blockLists1[i].fieldList[j].fieldId
                            for (k in viewFieldList1.indices) {
                                if (fieldId == viewFieldList1[k].fieldId) {
                                    // A matching field without a control config is left out of the
                                    // template, and the search for that fieldId stops there.
                                    if (viewFieldList1[k].controlDataConfig == null) break
                                    viewFieldList1[k].showFlag =
                                        blockLists1[i].fieldList[j].showFlag
                                    if (isLanguageEn && !StringUtil.isBlank(viewFieldList1[k].enFieldCaption.toString())) viewFieldList1[k].cnFieldCaption =
                                        viewFieldList1[k].enFieldCaption.toString()
                                    // The placeholder is replaced with the current user's value
                                    // from App.getConfig() before it is copied into
                                    // defaultValueId, so both carry the real value.
                                    if (viewFieldList1[k].inDefaultValue.toString() == "%contactid%") viewFieldList1[k].inDefaultValue =
                                        App.getConfig().ctId.toString()
                                    if (viewFieldList1[k].inDefaultValue.toString() == "%deptid%") viewFieldList1[k].inDefaultValue =
                                        App.getConfig().deptKey
                                    viewFieldList1[k].defaultValueId =
                                        viewFieldList1[k].inDefaultValue
                                    // For type-3 fields with a default, the time placeholders
                                    // become the current time, formatted according to showFormat.
                                    // defaultValueId is then padded to the full 19-character form:
                                    // a 16-character yyyy-MM-dd HH:mm value gets ":00", and a
                                    // 10-character yyyy-MM-dd value gets " 00:00:00".
                                    if (viewFieldList1[k].controlDataConfig.controlTypeId == 3 && !StringUtil.isBlank(
                                            viewFieldList1[k].inDefaultValue
                                        )
                                    ) {
                                        if (viewFieldList1[k].inDefaultValue.toString() == "%currenttime%" || viewFieldList1[k].inDefaultValue.toString() == "%currentdate%" || viewFieldList1[k].inDefaultValue.toString() == "%lastdayofweek%") {
                                            val date: String =
                                                if (viewFieldList1[k].controlDataConfig.showFormat == "yyyy-MM-dd HH:mm") {
                                                    TimeUtil.formatData(
                                                        TimeUtil.dateFormat,
                                                        System.currentTimeMillis()
                                                    )
                                                } else if (viewFieldList1[k].controlDataConfig.showFormat == "yyyy-MM-dd") {
                                                    TimeUtil.formatData(
                                                        TimeUtil.dateFormatYMD,
                                                        System.currentTimeMillis()
                                                    )
                                                } else {
                                                    TimeUtil.formatData(
                                                        TimeUtil.dateFormatYMDHMS,
                                                        System.currentTimeMillis()
                                                    )
                                                }
                                            viewFieldList1[k].inDefaultValue = date
                                            viewFieldList1[k].defaultValueId = date
                                        }
                                        if (viewFieldList1[k].defaultValueId.toString().length == 16) {
                                            viewFieldList1[k].defaultValueId =
                                                viewFieldList1[k].defaultValueId + ":00"
                                        } else if (viewFieldList1[k].defaultValueId.toString().length == 10) {
                                            viewFieldList1[k].defaultValueId =
                                                viewFieldList1[k].defaultValueId + " 00:00:00"
                                        }
                                    }
                                    // 数值控件
                                    if (viewFieldList1[k].controlDataConfig.controlTypeId == 4) {
                                        // 获取精度和进位规则，提供默认值以防止空指针异常
                                        val digit: Int = viewFieldList1[k].digit ?: 0
                                        val carryRule: Int = viewFieldList1[k].carryRule ?: 0
                                        // 检查 inDefaultValue 是否为空
                                        if (StringUtil.isBlank(viewFieldList1[k].inDefaultValue)) {
                                            // 设置一个默认值，例如 "0"
                                            viewFieldList1[k].inDefaultValue =
                                                MathUtil.round("0", digit, carryRule).toString()
                                        } else {
                                            viewFieldList1[k].inDefaultValue = MathUtil.round(
                                                    viewFieldList1[k].inDefaultValue,
                                                    digit,
                                                    carryRule
                                                )
                                        }
                                    }
                                    // The same field object is added once for each block that
                                    // references its fieldId.
                                    fieldList.add(viewFieldList1[k])
                                }
                            }
                        }
                    }
                }
                //填充数据
                for (obj in goods) {
                    // Each goods entry gets its own deep copy of the template, plus the category
                    // attribute fields when categoryAttr is loaded. Values from the entry, matched
                    // by fieldName, then overwrite the defaults of that copy only.
                    val viewFieldList2 = DeepCopy.deepCopy(fieldList) as ArrayList<CustomAddListBean.ViewFieldList>
                    if (categoryAttr != null) {
                        addNewCategoryFieldList(viewFieldList2)
                    }
                    for (fl in viewFieldList2) {
                        if (!PatternUtil.isJsonBlank(obj, fl.fieldName, 1)) {
                            fl.inDefaultValue =
                                PatternUtil.filterJsonStr(obj, fl.fieldName, "")
                            fl.defaultValueId = obj[fl.fieldName].asString
                        }
                        if (!PatternUtil.isJsonBlank(obj, fl.fieldName, 3)) {
                            if (listOf(
                                    11,
                                    12,
                                    15
                                ).contains(fl.controlDataConfig.controlTypeId)
                            ) {
                                // For attachment types 11, 12 and 15, the JSON array is stored as
                                // text so that the block below can parse it into files.
                                fl.inDefaultValue =
                                    Gson().toJson(obj[fl.fieldName].asJsonArray)
                            }
                        }
                        if (listOf(
                                11,
                                12,
                                15
                            ).contains(fl.controlDataConfig.controlTypeId)
                        ) {
                            // files is reset for every row copy and refilled from inDefaultValue,
                            // so a row without attachment data ends up with an empty list and
                            // never a null one.
                            fl.files = arrayListOf()
                            if (!StringUtil.isBlank(fl.inDefaultValue)) {
                                val files = GsonUtils.GsonToObject(
                                    fl.inDefaultValue.toString(),
                                    object : TypeToken<ArrayList<FileResponse>>() {}.type
                                ) as ArrayList<FileResponse>
                                fl.files.addAll(files)
                            }
                        }
                    }
                    val bean = NewBillGoodsBean()
                    bean.key_id = obj["key_id"].asString
                    bean.fieldList = viewFieldList2
                    // A new random id is made for every row built here, so loading the same goods
                    // again gives them different linkBomId values.
                    val linkBomId = UUID.randomUUID().toString()
                    bean.linkBomId = linkBomId
                    lists.add(bean)
                    // keyIds holds every key_id loaded as a row from the server. In edit mode, it
                    // chooses which rows send key_id and master_id and which ids go into
                    // deleteKeyIds.
                    keyIds.add(obj["key_id"].asString)
                }
                adapter?.setDataNotify(lists)
                //加载下拉框和默认值数据
                for (viewFieldList1 in fieldList) {
                    if(viewFieldList1.controlDataConfig == null){
                        return
                    }
                    if (listOf(
                            5,
                            7,
                            8,
                            9,
                            10
                        ).contains(viewFieldList1.controlDataConfig.controlTypeId) && !StringUtil.isBlank(
                            viewFieldList1.inDefaultValue
                        )
                    ) {
                        // For select-like types with a default, the option values are fetched with
                        // the resolved default id as dataId, from 0 with size 100, and with both
                        // access tokens taken from App.getConfig().
                        val map: MutableMap<String, Any> = LinkedHashMap()
                        map["controlId"] = viewFieldList1.controlDataConfig.controlId.toString()
                        map["dataCid"] = viewFieldList1.cid.toString()
                        if (viewFieldList1.inDefaultValue.toString() == "%contactid%") {
                            viewFieldList1.inDefaultValue = App.getConfig().ctId.toString()
                            viewFieldList1.defaultValueId = App.getConfig().ctId.toString()
                        }
                        if (viewFieldList1.inDefaultValue.toString() == "%deptid%") {
                            viewFieldList1.inDefaultValue = App.getConfig().deptKey
                            viewFieldList1.defaultValueId = App.getConfig().deptKey
                        }
                        map["dataId"] = viewFieldList1.inDefaultValue.toString()
                        map["dictCode"] = viewFieldList1.dictCode.toString()
                        map["from"] = 0
                        map["size"] = 100
                        map["accessToken"] = App.getConfig().comToken
                        map["individualAccessToken"] = App.getConfig().userToken
                        getCustomNewSpinnerValuesData(map, viewFieldList1)
                    }
                    //添加监听
                    if (!ListUtils.isEmpty(viewFieldList1.formulaList)){
                        triggerMap[viewFieldList1.fieldId.toString()] = viewFieldList1
                        viewFieldList1.formulaList.forEach { e->
                            if (e.selectorPackage == null){
                                if (e.expression!!.contains("[")){
                                    triggerIds.addAll(PatternUtil.extractIds(e.expression!!))
                                }
                            }else{
                                e.selectorPackage?.selectorGroupList?.takeIf { it.isNotEmpty() }?.first()?.selectorItemList?.forEach { i->
                                    conditionIds.add(i.fieldId.toString())
                                }
                            }
                        }
                        triggerIds.addAll(conditionIds)
                    }
                }
                // The totals are computed with false after 500 ms, so the screen labels update
                // without posting the aggregation event.
                getGoodsPrintData()//处理打印数据
                Handler(Looper.getMainLooper()).postDelayed({
                    getTotalSalePrice(false)
                }, 500)
            }

            3 -> {//获取商品类别
                // When an id was passed in, only the display path is looked up through
                // MethodManage. Otherwise the first category is chosen and announced through the
                // event. In both cases the attributes are requested whenever an id is set.
                val goodsCategories: ArrayList<NewBillGoodCategoryBean> =
                    GsonUtils.GsonToObject(
                        `object`.toString(),
                        object : TypeToken<ArrayList<NewBillGoodCategoryBean>>() {}.type
                    ) as ArrayList<NewBillGoodCategoryBean>
                categoryList.clear()
                categoryList.addAll(goodsCategories)
                if (!ListUtils.isEmpty(categoryList)) {
                    if (!StringUtil.isBlank(categoryId)) {
                        categoryName = MethodManage.findCategoryPathByIdStack(
                            categoryList,
                            categoryId,
                            isLanguageEn
                        ).second.toString()
                        inflate.tvCategory.text = categoryName
                    } else {
                        categoryId = categoryList[0].catgId
                        categoryName =
                            if (!isLanguageEn) categoryList[0].catgName else categoryList[0].enCatgName
                        inflate.tvCategory.text = categoryName
                        EventBus.getDefault().removeStickyEvent(EventUtils.NewBillGoodsCategoryIdEvent::class.java)
                        EventBus.getDefault().post(
                            EventUtils.NewBillGoodsCategoryIdEvent(
                                categoryId,
                                categoryName
                            )
                        )
                    }
                }
                if (!StringUtil.isBlank(categoryId)) getGoodsCategoryAttr()
            }

            4 -> {//获取分类属性数据
                // A new response replaces any earlier categoryAttr object.
                categoryAttr =
                    GsonUtils.GsonToObject(
                        `object`.toString(),
                        GoodsCategoryAttrBean::class.java
                    )
            }

            5 -> {//商品销售价
                // Only the first price entry is used. It updates the salePrice field of the first
                // row whose key_id equals its spuId, refreshes that row and posts new totals; the
                // break stops the search after that row, even when no price was applied.
                val data: JsonArray = `object` as JsonArray
                if (data.size() > 0) {
                    val jsonObject = data[0].asJsonObject
                    if (!PatternUtil.isJsonBlank(jsonObject, "spuId")) {
                        for (i in lists.indices) {
                            if (lists[i].key_id == jsonObject["spuId"].asString && !PatternUtil.isJsonBlank(jsonObject, "price", 1)) {
                                for (list1 in lists[i].fieldList) {
                                    if (list1.fieldName == "salePrice") {
                                        list1.inDefaultValue = jsonObject["price"].asString
                                        adapter?.notifyItemChanged(i)
                                        getTotalSalePrice(true)
                                    }
                                }
                                break
                            }
                        }
                    }
                }
            }

            6 -> {//商品详情字段数据
                // Each response key maps to an object holding struct_1 and struct_8 lists, and
                // only the first element of each is used. The two are merged, with struct_8
                // winning on a shared key. The _convert objects are then merged separately and put
                // back, so _convert keeps keys from both: struct_1 _convert {a} and struct_8
                // _convert {b} give {a, b}, not just {b}.
                val obj = GsonUtils.GsonToMaps<Any>(`object`.toString())
                for ((key, value1) in obj) {
                    // The cast is unchecked, so a value that is not an object fails only when it
                    // is used.
                    val value = value1 as MutableMap<String, Any?>
                    var struct1: JsonObject = JsonObject()
                    var struct8: JsonObject = JsonObject()
                    if (value.containsKey("struct_1")) {
                        val list: ArrayList<JsonObject> =
                            GsonUtils.GsonToObject(
                                Gson().toJson(value["struct_1"]),
                                object : TypeToken<ArrayList<JsonObject>>() {}.type
                            ) as ArrayList<JsonObject>
                        if (!ListUtils.isEmpty(list)) struct1 = list[0].asJsonObject
                    }
                    if (value.containsKey("struct_8")) {
                        val list: ArrayList<JsonObject> =
                            GsonUtils.GsonToObject(
                                Gson().toJson(value["struct_8"]),
                                object : TypeToken<ArrayList<JsonObject>>() {}.type
                            ) as ArrayList<JsonObject>
                        if (!ListUtils.isEmpty(list)) struct8 = list[0].asJsonObject
                    }
                    val mergedObject = mergeJsonObjectsGson(struct1, struct8)
                    val convert1 = struct1.getAsJsonObject("_convert") ?: JsonObject()
                    val convert8 = struct8.getAsJsonObject("_convert") ?: JsonObject()
                    val mergedConvert = mergeJsonObjectsGson(convert1, convert8)
                    val convert: MutableMap<String, Any> = LinkedHashMap()
                    convert["_convert"] = mergedConvert
                    val map = Gson().toJsonTree(convert) as JsonObject
                    val finalMerged = mergeJsonObjectsGson(mergedObject, map)
                    fieldMap[key] = finalMerged
                }
                getGoodsPrintData()//处理打印数据
            }

            7 -> {//加载商品数据
                // In edit mode the server lines become goods. Each line is marked DoState 0 and
                // cached in fieldMap under its key_id, and then request 2 is sent to build the
                // template and the rows from goods.
                goods.clear()
                val data: JsonArray = `object` as JsonArray
                for (element in data) {
                    goods.add(element.asJsonObject)
                }
                for (obj in goods) {
                    obj.addProperty("DoState", 0)
                    val keyId = obj["key_id"].asString
                    fieldMap[keyId] = obj
                }
                if (goods.size > 0) {
                    inflate.rlyNoData.visibility = View.GONE
                }
                getListData()//获取字段数据
            }
        }
    }

    /**
     * Raw JSON of the goods from the latest code-1 or code-7 response; the code-2 branch builds
     * one row from each entry.
     */
    private val goods: ArrayList<JsonObject> = ArrayList()
    private val keyIds: ArrayList<String> = ArrayList()
    /**
     * key_ids of server rows to be sent as delete-only entries; filled on row removal and on
     * category change.
     */
    private val deleteKeyIds: ArrayList<String> = ArrayList()
    /**
     * key_id to cached JSON values: filled by code 7 in edit mode and by code 6 for print-list
     * goods, and read by getGoodsPrintData.
     */
    private val fieldMap: MutableMap<String, JsonObject> = LinkedHashMap()

    //添加表单提交参数
    fun setMakeParameter(state: Int) {
        if (state == 1) {
            if (lists.size == 0 && requiredFlag == 1) {
                for (viewFieldList1 in fieldList) {
                    val flag = viewFieldList1.isNotNull
                    if (flag != null && flag == 1) {
                        ToastUtil.show(
                            mContext,
                            "[" + viewFieldList1.cnFieldCaption + "] " + "设置了必填，请至少输入一条数据！"
                        )
                        return
                    }
                }
            }
        }
        val list1 = arrayListOf<MutableMap<String, Any>>()
        for (i in lists.indices) {
            val map: MutableMap<String, Any> = LinkedHashMap()
            for (fl in lists[i].fieldList) {
                if (StringUtil.isBlank(fl.fieldName.toString())) {
                    continue
                }
                // For types 3, 5, 7, 9 and 10 the selected id is sent, or the displayed value when
                // there is no id. Type 8 sends only a non-blank id and is left out otherwise.
                if (listOf(3, 5, 7, 8, 9, 10).contains(fl.controlDataConfig.controlTypeId)) {
                    if (fl.controlDataConfig.controlTypeId == 8) {
                        if (!StringUtil.isBlank(fl.defaultValueId)) map[fl.fieldName.toString()] =
                            fl.defaultValueId.toString()
                    } else {
                        if (!StringUtil.isBlank(fl.defaultValueId)) {
                            map[fl.fieldName.toString()] = fl.defaultValueId.toString()
                        } else {
                            map[fl.fieldName.toString()] = fl.inDefaultValue.toString()
                        }
                    }
                } else if (listOf(11, 12).contains(fl.controlDataConfig.controlTypeId) || fl.controlDataConfig.controlTypeId == -4 || fl.controlDataConfig.controlTypeId == 4) {
                    // The collected non-blank website values are sent as a list; when all of them
                    // are blank the field is not put in the map.
                    if (fl.controlDataConfig.controlTypeId == -4) {
                        val websiteList = fl.websiteList
                        val dicIds: ArrayList<String> = ArrayList()
                        val values = StringBuilder()
                        for (field1 in websiteList) {
                            if (!StringUtil.isBlank(field1.inDefaultValue.toString())) {
                                dicIds.add(field1.inDefaultValue.toString())
                                values.append(field1.inDefaultValue.toString()).append(",")
                                map[fl.fieldName.toString()] = dicIds
                            }
                        }
                    } else if (fl.controlDataConfig.controlTypeId == 4) {
                        // 获取精度和进位规则，提供默认值以防止空指针异常
                        val digit: Int = fl.digit ?: 0
                        val carryRule: Int = fl.carryRule ?: 0
                        // 检查 inDefaultValue 是否为空
                        if (StringUtil.isBlank(fl.inDefaultValue)) {
                            // 设置一个默认值，例如 "0"
                            map[fl.fieldName.toString()] =
                                MathUtil.round("0", digit, carryRule).toString()
                        } else {
                            map[fl.fieldName.toString()] =
                                MathUtil.round(fl.inDefaultValue, digit, carryRule)
                        }
                    } else {
                        // Attachment fields without files are left out. Type 11 also adds
                        // CustomNewFileParams, keyed by fieldId, holding the file objects
                        // themselves.
                        if (fl.files == null || fl.files.isEmpty()) continue
                        map[fl.fieldName.toString()] = Gson().toJson(fl.files)
                        if (fl.controlDataConfig.controlTypeId == 11) {
                            val fileParams: MutableMap<String, Any> = LinkedHashMap<String, Any>()
                            fileParams[fl.fieldId.toString()] = fl.files
                            map["CustomNewFileParams"] = fileParams
                        }
                    }
                } else if (fl.controlDataConfig.controlTypeId == 18) {
                    map[fl.fieldName.toString()] = fl.defaultValueId.toString()
                } else {
                    map[fl.fieldName.toString()] = fl.inDefaultValue.toString()
                }
            }
            // spuId is set in both modes. In edit mode only rows loaded from the server also get
            // key_id and master_id, which is how new rows are told apart from updated ones.
            if (operateState == 0) {
                map["spuId"] = lists[i].key_id //商品id
            } else if (operateState == 1) {
                map["spuId"] = lists[i].key_id //商品id
                if (keyIds.contains(lists[i].key_id)){
                    map["key_id"] = lists[i].key_id //商品id
                    map["master_id"] = masterKeyId //master_id
                }
            }
            list1.add(map)
        }
        // Each removed server row becomes a map holding only its key_id, placed after all the row
        // maps.
        for (delete_id in deleteKeyIds){
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["key_id"] = delete_id
            list1.add(map)
        }
        // The old sticky copy is removed first, so a later subscriber does not get a stale
        // payload.
        EventBus.getDefault().removeStickyEvent(EventUtils.CustomNewAddEvent::class.java)
        EventBus.getDefault().post(
            EventUtils.CustomNewAddEvent(
                LinkedHashMap(),
                list1,
                true,
                LinkedHashMap(),
                arrayListOf(),
                false
            )
        )
    }


    @SuppressLint("SetTextI18n")
    fun getTotalSalePrice(isTotal: Boolean) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        var saleQty: Double
        var salePrice = 0.0
        var totalNum = 0.0
        var totalPrice = 0.0
        var decimalPriceDigits = 0
        var carryRule = 0
        for (i in lists.indices) {
            saleQty = 0.0//只需要再次清零
            salePrice = 0.0//只需要再次清零
            for (fl in lists[i].fieldList) {
                if (isTotal) {
                    if (!ListUtils.isEmpty(fl.aggregationList)) {
                        for (j in fl.aggregationList.indices) {
                            // In every aggregation, a blank or non-numeric value counts as 0.0,
                            // and the first value seen for a result name sets the starting value.
                            if (fl.aggregationList[j].aggType == 1) {//求和
                                if (map.containsKey(fl.aggregationList[j].resultFieldName)) {
                                    map[fl.aggregationList[j].resultFieldName.toString()] =
                                        map[fl.aggregationList[j].resultFieldName].toString()
                                            .toDouble() + (if (StringUtil.isBlank(fl.inDefaultValue) || !MathUtil.isDoubleOrFloat(
                                                fl.inDefaultValue.toString()
                                            )
                                        ) 0.0
                                    else fl.inDefaultValue.toString()
                                        .toDouble())
                                } else {
                                    map[fl.aggregationList[j].resultFieldName.toString()] =
                                        if (StringUtil.isBlank(fl.inDefaultValue) || !MathUtil.isDoubleOrFloat(
                                                fl.inDefaultValue.toString()
                                            )
                                        ) 0.0
                                        else fl.inDefaultValue.toString()
                                            .toDouble()
                                }
                            } else if (fl.aggregationList[j].aggType == 2) {//个数
                                // The count is simply the number of rows, set again for each field
                                // that carries this aggregation.
                                map[fl.aggregationList[j].resultFieldName.toString()] =
                                    lists.size
                            } else if (fl.aggregationList[j].aggType == 3) {//平均值，每项按总条数分摊后累加
                                if (map.containsKey(fl.aggregationList[j].resultFieldName)) {
                                    // The average is built by adding value divided by the row
                                    // count; values 10 and 20 across 2 rows give 5 + 10 = 15.
                                    val avgValue =
                                        map[fl.aggregationList[j].resultFieldName].toString()
                                            .toDouble() + (if (StringUtil.isBlank(fl.inDefaultValue) || !MathUtil.isDoubleOrFloat(
                                                fl.inDefaultValue.toString()
                                            )
                                        ) 0.0
                                    else fl.inDefaultValue.toString()
                                        .toDouble()) / lists.size
                                    map[fl.aggregationList[j].resultFieldName.toString()] =
                                        avgValue
                                } else {
                                    map[fl.aggregationList[j].resultFieldName.toString()] =
                                        (if (StringUtil.isBlank(fl.inDefaultValue) || !MathUtil.isDoubleOrFloat(
                                                fl.inDefaultValue.toString()
                                            )
                                        ) 0.0
                                        else fl.inDefaultValue.toString()
                                            .toDouble()) / lists.size
                                }
                            } else if (fl.aggregationList[j].aggType == 4) {//大值
                                if (map.containsKey(fl.aggregationList[j].resultFieldName)) {
                                    val bigValue =
                                        map[fl.aggregationList[j].resultFieldName].toString()
                                            .toDouble()
                                    val maxValue =
                                        if (StringUtil.isBlank(fl.inDefaultValue) || !MathUtil.isDoubleOrFloat(
                                                fl.inDefaultValue.toString()
                                            )
                                        ) 0.0
                                        else fl.inDefaultValue.toString()
                                            .toDouble()
                                    // Keeps the larger of the stored result and this row's value;
                                    // blank values take part as 0.0.
                                    map[fl.aggregationList[j].resultFieldName.toString()] =
                                        if (bigValue > maxValue) bigValue else maxValue
                                } else {
                                    map[fl.aggregationList[j].resultFieldName.toString()] =
                                        if (StringUtil.isBlank(fl.inDefaultValue) || !MathUtil.isDoubleOrFloat(
                                                fl.inDefaultValue.toString()
                                            )
                                        ) 0.0
                                        else fl.inDefaultValue.toString()
                                            .toDouble()
                                }
                            } else if (fl.aggregationList[j].aggType == 5) {//小值
                                if (map.containsKey(fl.aggregationList[j].resultFieldName)) {
                                    val bigValue =
                                        map[fl.aggregationList[j].resultFieldName].toString()
                                            .toDouble()
                                    val minValue =
                                        if (StringUtil.isBlank(fl.inDefaultValue) || !MathUtil.isDoubleOrFloat(
                                                fl.inDefaultValue.toString()
                                            )
                                        ) 0.0
                                        else fl.inDefaultValue.toString()
                                            .toDouble()
                                    // Keeps the smaller value; since blank values count as 0.0,
                                    // one blank row makes the minimum at most 0.0.
                                    map[fl.aggregationList[j].resultFieldName.toString()] =
                                        if (bigValue < minValue) bigValue else minValue
                                } else {
                                    map[fl.aggregationList[j].resultFieldName.toString()] =
                                        if (StringUtil.isBlank(fl.inDefaultValue) || !MathUtil.isDoubleOrFloat(
                                                fl.inDefaultValue.toString()
                                            )
                                        ) 0.0
                                        else fl.inDefaultValue.toString()
                                            .toDouble()
                                }
                            }
                        }
                    }
                }
                if (fl.fieldName == "saleQty") {
                    saleQty =
                        if (StringUtil.isBlank(fl.inDefaultValue)) 0.0 else fl.inDefaultValue.toString()
                            .toDouble()
                }
                if (fl.fieldName == "salePrice") {
                    salePrice =
                        if (StringUtil.isBlank(fl.inDefaultValue)) 0.0 else MathUtil.isValidNumber(
                            fl.inDefaultValue.toString()
                        )
                            .toDouble()
                    decimalPriceDigits = fl.digit ?: 0
                    carryRule = fl.carryRule ?: 0
                }
            }
            totalNum += saleQty
            totalPrice += saleQty * salePrice
        }
        // Both totals are HTML with a coloured span, which Html.fromHtml turns into styled text
        // for the labels.
        val goodsTotalNum = requireContext().getString(R.string.goods_total_quantity) + "<span style=\"color: #303133\">$totalNum</span>"
        val goodsTotalAmount = getString(R.string.goods_total_amount) + "<span style=\"color: #303133\">" +
                MathUtil.round(
                    totalPrice.toString(),
                    decimalPriceDigits,
                    carryRule
                ) + "</span>"
        inflate.tvTotalCount.text = Html.fromHtml(goodsTotalNum)
        inflate.tvTotalPrice.text = Html.fromHtml(goodsTotalAmount)
        inflate.tvCount.text = getString(R.string.goods_list) + " (" + lists.size + ")"
        if (isTotal) {
            //加代运算，防止lists.size为0的时候无价格
            if (lists.size == 0) {
                // With no rows the loop above adds nothing, so every aggregation result name of
                // the template is set to 0.0 here and listeners get zeros rather than an empty
                // map.
                for (viewFieldList1 in fieldList) {
                    if (isTotal) {
                        if (!ListUtils.isEmpty(viewFieldList1.aggregationList)) {
                            for (j in viewFieldList1.aggregationList.indices) {
                                map[viewFieldList1.aggregationList[j].resultFieldName.toString()] =
                                    0.0
                            }
                        }
                    }
                }
            }
            //强制刷新sticky事件
            EventBus.getDefault().removeStickyEvent(EventUtils.NewBillGoodsTotalPriceEvent::class.java)
            EventBus.getDefault().post(EventUtils.NewBillGoodsTotalPriceEvent(map))
        }
    }

    /**
     * categoryAttr must already be set, because the !! throws otherwise; the code-2 caller checks
     * it first. Plain attributes are appended first, then SKU attributes.
     */
    fun addNewCategoryFieldList(fieldList: ArrayList<CustomAddListBean.ViewFieldList>) {
        val attrList: ArrayList<GoodsCategoryAttrBean.CategoryAttrList>? = categoryAttr!!.categoryAttr
        if (!ListUtils.isEmpty(attrList)) {
            addNewCategoryFieldItem(attrList, fieldList, "prop")
        }
        val skuList: ArrayList<GoodsCategoryAttrBean.CategoryAttrList>? = categoryAttr!!.skuAttr
        if (!ListUtils.isEmpty(skuList)) {
            addNewCategoryFieldItem(skuList, fieldList, "spec")
        }
    }

    /**
     * Each attribute with a non-blank catgId becomes a pseudo-field that reads its options from
     * the dictionary columns set below. addEditState is 1 and showFlag follows isUse.
     */
    private fun addNewCategoryFieldItem(
        categoryAttr: ArrayList<GoodsCategoryAttrBean.CategoryAttrList>?,
        fieldList: ArrayList<CustomAddListBean.ViewFieldList>,
        sku: String
    ) {
        for (i in categoryAttr!!.indices) {
            if (!StringUtil.isBlank(categoryAttr[i].catgId)) {
                val drawTempUtil = CustomAddListBean().ViewFieldList()
                drawTempUtil.cnFieldCaption = categoryAttr[i].attrName
                drawTempUtil.inDefaultValue =
                    if (!StringUtil.isBlank(categoryAttr[i].defaultValue)) categoryAttr[i].defaultValue else ""
                drawTempUtil.isNotNull = categoryAttr[i].isNotNull
                drawTempUtil.isUse = categoryAttr[i].isUse
                drawTempUtil.controlDataConfig.controlId = categoryAttr[i].controlId
                drawTempUtil.controlDataConfig.controlTypeId = categoryAttr[i].controlType
                drawTempUtil.dictCode = categoryAttr[i].dictCode
                drawTempUtil.defaultValueId = drawTempUtil.inDefaultValue
                drawTempUtil.showFlag = categoryAttr[i].isUse
                drawTempUtil.addEditState = 1
                drawTempUtil.cid = App.getConfig().cid.toString()
                drawTempUtil.controlDataConfig.sourceField = "dictionary_value_id"
                drawTempUtil.controlDataConfig.displayField = "cn_name"
                drawTempUtil.controlDataConfig.displayEnField = "en_name"
                if (sku == "prop") {
                    drawTempUtil.fieldName = sku + categoryAttr[i].attrId
                } else {
                    // SKU names are the attribute id minus 99, so attrId "100" gives "spec1" and
                    // "103" gives "spec4". A non-numeric attrId throws here.
                    drawTempUtil.fieldName = sku + (categoryAttr[i].attrId!!.toInt() - 99)
                }
                fieldList.add(drawTempUtil)
            }
        }
    }

    /**
     * fieldId text to the template field that owns formulas; filled by the code-2 branch and read
     * by both kinds of task creation.
     */
    internal var triggerMap: MutableMap<String, CustomAddListBean.ViewFieldList> = mutableMapOf()
    private var conditionIds = arrayListOf<String>()//一级条件id
    /**
     * Built from fieldList the first time it is read; later rebuilds of fieldList do not change
     * it. fieldIdStrings below behaves the same way.
     */
    private val fieldById by lazy {
        fieldList.associateBy { it.fieldId }
    }
    private val fieldIdStrings by lazy {
        fieldList.map { it.fieldId.toString() }
    }
    // 添加一个协程作用域，与 fragment 的生命周期相关联
    private val coroutineScope = CoroutineScope(context = Dispatchers.Default + SupervisorJob())
    private var triggerIds = arrayListOf<String>()//一级触发id


    private fun createSampleTask(taskId: String, resultFields: ArrayList<String>): Task {
        // The task's id is the changed field; its result fields are the formulas to recompute.
        return SampleTask(taskId, resultFields)
    }

    //首个字段编辑后，对需要联动的字段进行取数操作
    fun runConsumptionTask(fieldId: String, fieldList: ArrayList<CustomAddListBean.ViewFieldList>) {
        if (StringUtil.isBlank(fieldId)) {
            return
        }
        val taskList = mutableListOf<Task>()
        if (!triggerMap.isNullOrEmpty()){
            val results = arrayListOf<String>()
            triggerMap.forEach { (key, value) ->
                if (!ListUtils.isEmpty(value.formulaList)){
                    for (i in value.formulaList.indices){
                        if ((value.formulaList[i].expression.toString().contains(fieldId) ||
                                    !value.formulaList[i].expression.toString().contains("[")) &&
                            !value.formulaList[i].expression.toString().contains("undefined")){
                            results.add(key)
                            break
                        }
                    }
                }
            }
            if (results.size > 0){
                taskList.add(createSampleTask(fieldId,results))
            }
        }
        //选择器算法（只算二级）回溯
        if (conditionIds.contains(fieldId)) {
            taskList.addAll(conditionReversal(fieldId))
        }
        if (taskList.size > 0){
            //创建任务队列管理器
            val taskQueueManager = createTaskQueueManager()
            // Each run gets its own queue manager and a freshly cleared recorder, so runs started
            // close together do not share progress.
            val recorder = SimpleRecorder()
            recorder.clearRecords()
            // 在后台线程启动协程，并在完成时回到主线程
            coroutineScope.launch(Dispatchers.Default) {
                ConsumptionTaskRunner(taskQueueManager, ArrayList(taskList), recorder, fieldId, this@NewBillAddNextFragment, fieldList).run()
                withContext(Dispatchers.Main) {
                    if (triggerIds.contains(fieldId) && fieldList.size > 0) {
                        adapter?.setDataNotify(lists)
                        getTotalSalePrice(true)
                    }
                }
            }
        }
    }

    // 创建任务队列管理器
    private fun createTaskQueueManager(): TaskQueueManager {
        return TaskQueueManager().apply {
            setOnTaskListener(TaskQueueListener())
        }
    }

    /**
     * Gives one task for every triggerMap field whose first selector group mentions the changed
     * id; fields for which createTaskIfValid finds nothing are dropped.
     */
    private fun conditionReversal(fieldIds: String): List<Task> {
        return triggerMap.mapNotNull { (key, value) ->
            createTaskIfValid(key, value, fieldIds)
        }
    }

    private fun createTaskIfValid(fieldId: String, viewField: CustomAddListBean.ViewFieldList, fieldIds: String): Task? {
        if (!hasMatchingSelector(viewField, fieldIds)) {
            return null
        }
        // The task is keyed by the first known field id found in this field's own expressions,
        // with the field itself as the only result.
        val field = fieldById[fieldId] ?: return null
        val id = findFirstMatchingFieldId(field.formulaList) ?: return null

        return createSampleTask(id, arrayListOf(fieldId))
    }

    // 检查是否有匹配的选择器
    private fun hasMatchingSelector(viewField: CustomAddListBean.ViewFieldList, fieldIds: String): Boolean {
        return viewField.formulaList.any { formula ->
            formula.selectorPackage?.selectorGroupList
                ?.firstOrNull()     // 获取第一个选择组
                ?.selectorItemList
                ?.any { it.fieldId == fieldIds } ?: false
        }
    }

    // 查找第一个匹配的字段ID
    private fun findFirstMatchingFieldId(formulaList: List<CustomAddListBean.ViewFieldList.FormulaList>?): String? {
        // Returns the first fieldIdStrings entry contained in an expression, checking formulas in
        // order and ids in template order; the match is by substring containment.
        if (formulaList == null) {
            return null
        }
        for (formula in formulaList) {
            formula.expression?.let { expression ->
                fieldIdStrings.firstOrNull { expression.contains(it) }?.let {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Set by the verify event for page "2" and read only by the required-field check in
     * setMakeParameter.
     */
    private var requiredFlag = 0
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillTableConfigVerifyEvent) {
        if (event.pageId == "2") {//单据添加商品模板
            requiredFlag = event.requiredFlag
        }
    }

    //编辑数据后更新选中的字段fieldList
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillGoodsEditEvent) {
        // The position indexes lists directly, so it must still point at the row that was opened
        // for editing.
        if (event.pageIndex != 0) return//非当前处理，跳出
        // The row takes the edited field list as a whole; totals and the goods count event follow,
        // so listeners see the changed row.
        lists[event.position].fieldList = event.data
        adapter?.notifyItemChanged(event.position)
        getTotalSalePrice(true)
        EventBus.getDefault().removeStickyEvent(EventUtils.NewBillGoodsCountMainEvent::class.java)
        //发送商品数事件
        EventBus.getDefault().post(
            EventUtils.NewBillGoodsCountMainEvent(
                lists[event.position].fieldList,
                1
            )
        )
    }

    //手动添加商品
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillGoodsManualAddEvent) {
        // The beans are built on a background thread. On the main thread they are appended and
        // announced as inserts after the old size, and then processLists(size) reruns the formulas
        // for the new rows only.
        inflate.rlyNoData.visibility = View.GONE
        val map = event.map
        // 在后台线程中处理数据
        coroutineScope.launch(Dispatchers.Default) {
            val itemList = processDataAsync(map as Map<String, BillGoodStructBean>)
            val size = lists.size

            // 回到主线程更新UI
            withContext(Dispatchers.Main) {
                lists.addAll(itemList)
                itemList.forEachIndexed { index, _ ->
                    adapter?.notifyItemInserted(index + size)
                }
                getTotalSalePrice(true)
                processLists(size)//处理初始化数据
            }
        }
    }

    /**
     * A bean whose key_id is already shown, or was already added in this batch, is skipped, so
     * picking the same goods twice does not duplicate rows.
     */
    private suspend fun processDataAsync(map: Map<String, BillGoodStructBean>): List<NewBillGoodsBean> {
        return withContext(Dispatchers.Default) {
            val itemArrayList = ArrayList<NewBillGoodsBean>()

            for (entry in map.entries) {
                val bean = entry.value

                // 如果不包含当前bean的key_id，则处理
                if (lists.none { it.key_id == bean.key_id } && itemArrayList.none { it.key_id == bean.key_id }) {
                    // a line per picked spec, with the quantity and price picked for it
                    itemArrayList.addAll(buildGoodsBeans(this@NewBillAddNextFragment, mapOf(entry.key to bean)))
                }
            }

            itemArrayList
        }
    }

    // 在后台线程中处理数据
    fun processLists(start: Int) {
        // Iterates over a copy, so rows added or removed while the tasks run do not affect this
        // pass. Each field of type 1, 2, 4 or 14 in rows from start onward starts its own formula
        // run, using that row's field list.
        val snapshot = ArrayList(lists)
        coroutineScope.launch {
            snapshot.forEachIndexed { index, item1 ->
                if (index >= start) {
                    item1.fieldList.forEachIndexed { index2,  item2 ->
                        if (listOf(1, 2, 4, 14).contains(item2.controlDataConfig.controlTypeId)) {
                            withContext(Dispatchers.Default) {
                                runConsumptionTask(item1.fieldList[index2].fieldId.toString(), item1.fieldList)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the parameters as a JSON body through a new Retrofit client made for each call, using
     * a lenient Gson converter and the base URL from App.getConfig(). The answer goes to
     * CustomSpinnerValuesCallback together with the template field and this fragment.
     */
    private fun getCustomNewSpinnerValuesData(
        params: MutableMap<String, Any>,
        viewField: CustomAddListBean.ViewFieldList
    ) {
        val jsonString: String = JSON.toJSONString(params)
        val requestBody: RequestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonString)
        val httpApi: HttpApi = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl(App.getConfig().baseUrl)
            .build()
            .create(HttpApi::class.java)
        httpApi.getNewCustomNewSpinnerValuesData(requestBody)
            .enqueue(CustomSpinnerValuesCallback(viewField, this))
    }

    //赋值加入打印框获取的数据
    private fun getGoodsPrintData() {
        // Works only for rows opened from page 2 that have a category. For each row with a
        // fieldMap entry, direct values are copied by fieldName, then each returnFields rule
        // copies a source value into the target field of the same row, and then attachment text is
        // parsed into files.
        if (pageIndex != 2) return
        if (StringUtil.isBlank(categoryId)) return
        lists.forEach { e ->
            val obj = fieldMap[e.key_id]?.asJsonObject ?: return@forEach
            e.fieldList.forEach { field ->
                if (!PatternUtil.isJsonBlank(obj, field.fieldName)) {
                    field.inDefaultValue = PatternUtil.filterJsonStr(obj, field.fieldName, "")
                    field.defaultValueId = obj[field.fieldName].asString
                }
            }
            e.fieldList.forEach { items ->
                if (ListUtils.isEmpty(items.returnFields)) {
                    return@forEach
                }
                // 遍历 ReturnFields
                for (field in items.returnFields.indices) {
                    val sourceFieldName = items.returnFields[field].sourceFieldName
                    val targetFieldName = items.returnFields[field].targetFieldName

                    // 判断 sourceFieldName 是否在 obj 中
                    if (!PatternUtil.isJsonBlank(obj, sourceFieldName)) {
                        // 在 resultFieldList 中找到与 targetFieldName 相同的 fieldName
                        for (s in e.fieldList.indices) {
                            if (targetFieldName == e.fieldList[s].fieldName) {
                                // 设置该 ViewFieldList 的值
                                e.fieldList[s].inDefaultValue =
                                    PatternUtil.filterJsonStr(obj, sourceFieldName, "")
                                e.fieldList[s].defaultValueId =
                                    obj[sourceFieldName].asString
                            }
                        }
                    }
                }
            }
            //处理附件类字段的文件
            e.fieldList.forEach { item ->
                if (listOf(11, 12, 15).contains(item.controlDataConfig.controlTypeId)) {
                    val fileResponses = GsonUtils.GsonToObject(
                        item.inDefaultValue.toString(),
                        object : TypeToken<ArrayList<FileResponse>>() {}.type
                    ) as ArrayList<FileResponse>? ?: arrayListOf()
                    // Parsed files are appended to any files the field already holds.
                    if (item.files == null) {
                        item.files = arrayListOf()
                        item.files!!.addAll(fileResponses)
                    } else {
                        item.files!!.addAll(fileResponses)
                    }
                }
            }
        }
        // After the values are filled in, the formulas run for every row. The totals are posted
        // 1000 ms later, and only if the fragment is still attached, because the delayed callback
        // is not removed in onDestroy.
        processLists(0)
        //加载的附件不加载则不显示
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) getTotalSalePrice(true)
        }, 1000)
    }

    /**
     * Keys from obj2 overwrite keys from obj1 at the top level only: {a:1, b:2} merged with {b:3}
     * gives {a:1, b:3}. Values are deep-copied, so editing the result never changes either input.
     */
    private fun mergeJsonObjectsGson(obj1: JsonObject, obj2: JsonObject): JsonObject {
        val mergedJson = JsonObject()

        // 遍历第一个 JSON 对象并添加到合并后的对象中
        for (entry in obj1.entrySet()) {
            mergedJson.add(entry.key, entry.value.deepCopy())
        }

        // 遍历第二个 JSON 对象并添加到合并后的对象中
        for (entry in obj2.entrySet()) {
            mergedJson.add(entry.key, entry.value.deepCopy())
        }

        return mergedJson
    }


    //从本文界面状态选择商品类别
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillSelectGoodsCategoryEvent) {
        if (!StringUtil.isBlank(event.name)) {
            inflate.tvCategory.text = event.name
        }
        // When the id changes, this resets the rows the same way the dialog confirmation does;
        // categoryName is not updated here, only the label text.
        if (StringUtil.isBlank(categoryId) || categoryId != event.id) {
            categoryId =
                event.id //只有当id和以前的不一样得时候，才关联上，粘性事件会每次都传过来，避免一经进入页面，清空数据
            lists.clear()
            adapter?.setDataNotify(lists)
            getTotalSalePrice(true)
            deleteKeyIds.clear()
            deleteKeyIds.addAll(keyIds)
            getGoodsCategoryAttr()
        }
    }

    /**
     * Replaced by each NewBillSendFieldListPageEvent and handed to the item editor through
     * DataHolder when it is not empty.
     */
    internal var firstPageFieldList = arrayListOf<CustomAddListBean.ViewFieldList>()

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillSendFieldListPageEvent) {
        // The list is stored on every event. A changed fieldId that is one of triggerIds reruns
        // the formulas for all rows 500 ms later, but only when the list and the rows are both
        // non-empty; processLists is scheduled once for each matching entry in triggerIds.
        firstPageFieldList = event.list
        val fieldId = event.fieldId
        if (!StringUtil.isBlank(fieldId)) {
            if (firstPageFieldList.size > 0) {
                if (lists.size > 0) {
                    //一级字段联动
                    for (i in triggerIds.indices){
                        if (triggerIds[i] ==  fieldId){
                            Handler(Looper.getMainLooper()).postDelayed({
                                processLists(0)
                            }, 500)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope drops any running formula tasks along with their main-thread
        // refresh. Handler callbacks that were already posted are not cancelled here.
        coroutineScope.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * The presenter can call this, but no loading indicator is shown for any request code.
     */
    override fun showLoading(content: String?, code: Int) {}
}
