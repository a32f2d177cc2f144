/*
 * Shows one bill record's main-structure detail as titled blocks of fields in a list, and on the
 * main page also sends summary, pinned and customer-field data to other views over EventBus.
 * loadData reads the arguments, sets up field masking and starts two presenter requests: code 1
 * loads the block and field layout, and code 2 loads the record's values. onSuccess sorts the
 * responses by that code. The two responses can come back in either order. For this reason
 * setFieldSummaryData runs after each one and builds rows only when both the layout lists and
 * summaryJson are filled. A refresh event asks only for the values again.
 */
package com.fm.mxemail.views.bill.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListNormalBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.QuotationSubfileTitlesBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewBillMainStrucAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewBillDetailMainStrucFragment : BaseFragment<DefaultPresenter?>(), DefaultContract.View {
    /**
     * The value 1 means shown or enabled; it is compared with block and field showFlag and with
     * the owner masking state.
     */
    private val INT_ONE = 1
    private var isLanguageEn = false

    private var summaryJson: JsonObject? = null
    private var fieldSummarys = ArrayList<QuotationSubfileTitlesBean.ViewFieldList>()
    private var fieldToppings = ArrayList<QuotationSubfileTitlesBean.ViewFieldList>()
    /**
     * Keyed by the person's ctId as a string; filled only by a response with request code 10.
     */
    private var accountMap: MutableMap<String, PersonnelBean> = LinkedHashMap()

    /**
     * Masking states passed to the adapter; all four are reset to 0 when the current user owns the
     * record.
     */
    private var sensitiveName = 0
    private var sensitiveMail = 0
    private var sensitivePhone = 0
    private var sensitiveWeb = 0
    private var sensitiveOwnerName = 0          //模块的负责人是否脱敏

    private var adapter: NewBillMainStrucAdapter = NewBillMainStrucAdapter()
    private var moduleFlag: String? = ""
    private var masterKeyId: String? = ""
    private var structId: String? = ""
    private var pageId: String? = ""
    private var cId: String? = ""
    private var mainPage: String? = ""     //主页面标识
    /**
     * Block title to visible fields. LinkedHashMap keeps the blocks in server order, and topArr
     * holds the same titles in the order they were added.
     */
    private var fieldArrMap: MutableMap<String, ArrayList<QuotationSubfileTitlesBean.ViewFieldList>> = LinkedHashMap()
    private var topArr = ArrayList<String>()

    /**
     * Inflated once on first access, so getLayoutId and loadData share the same view tree.
     */
    private val inflate by lazy { FragmentListNormalBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter!!.init(this)
    }

    override fun loadData() {
        // EventBus throws when the same subscriber is registered twice, so it registers only if
        // not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.recycler.layoutManager = linearLayoutManager
        inflate.recycler.adapter = adapter
        inflate.recycler.isPullRefreshEnabled = false
        inflate.recycler.isLoadingMoreEnabled = false
        // Without ModuleFlag no request is made and only the no-data text is shown.
        if (arguments != null && requireArguments().containsKey("ModuleFlag")) {
            //新版模块标识
            moduleFlag = "${requireArguments().getString("ModuleFlag")}"

            //主业务ID
            masterKeyId = requireArguments().getString("MasterKeyId")

            //模块单据ID
            structId = requireArguments().getString("StructId")

            //页面ID
            pageId = requireArguments().getString("PageId")

            //组织ID
            cId = requireArguments().getString("CId")

            //主页面标识
            mainPage = requireArguments().getString("MainPage")

            //客户名称
            sensitiveName = requireArguments().getInt("SensitiveCustomNameState")

            //电邮
            sensitiveMail = requireArguments().getInt("SensitiveMailState")

            //电话
            sensitivePhone = requireArguments().getInt("SensitivePhoneState")

            //网站
            sensitiveWeb = requireArguments().getInt("SensitiveWebsiteState")

            //负责人
            sensitiveOwnerName = requireArguments().getInt("SensitiveOwnerName")
            val ownerCtId = requireArguments().getString("OwnerCtId")
            // Example: SensitiveOwnerName 1, OwnerCtId "42" and a configured ctId of 42 clear
            // every mask, so the owner sees unmasked name, mail, phone and website. A blank or
            // different owner keeps the states from the arguments.
            if (sensitiveOwnerName == INT_ONE && !StringUtil.isBlank(ownerCtId) && ownerCtId == App.getConfig().getCtId().toString()) {
                sensitiveName = 0
                sensitiveMail = 0
                sensitivePhone = 0
                sensitiveWeb = 0
            }

            //是否为英文
            isLanguageEn = requireArguments().getBoolean("IsLanguageEn", false)

            //设置脱敏字段
            adapter.setSensitiveState(sensitiveName, sensitiveMail, sensitivePhone, sensitiveWeb)
            // Both requests are in flight together; onSuccess must handle either response arriving
            // first.
            getMainSubfileTitles()
            getNewBillValueData()
        } else {
            inflate.txtNoData.visibility = View.VISIBLE
            inflate.imgNoData.visibility = View.GONE
        }
    }

    /**
     * 获取模块详情字段汇总概要字段
     */
    private fun getMainSubfileTitles() {
        val mapByBody: MutableMap<String, Any> = LinkedHashMap()
        // Each !! throws if that argument was missing, so a caller that passes ModuleFlag must
        // also pass CId and PageId.
        mapByBody["cId"] = cId!!
        mapByBody["moduleCode"] = moduleFlag!!
        mapByBody["pageId"] = pageId!!
        mPresenter!!.getRequestObjectAsQuery(
            1,
            mapByBody,
            HttpManager.URLRequestObjectAsQueryMap.getNewQuotationSubfileTitles
        )
    }

    /**
     * 获取模块详情值数据
     */
    private fun getNewBillValueData() {
        val mapByBody: MutableMap<String, Any> = LinkedHashMap()
        // MasterKeyId and StructId must be present for the same reason; this method also runs
        // again on every refresh event.
        mapByBody["masterKeyId"] = masterKeyId!!
        mapByBody["moduleCode"] = moduleFlag!!
        mapByBody["structId"] = structId!!
        mapByBody["desensitizeFlag"] = true
        mPresenter!!.postRequestArrayAsBody(
            2,
            mapByBody,
            HttpManager.URLRequestArrayAsBodyKey.getNewQuotationDetailFieldShow
        )
    }

    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(
        response: Any?,
        code: Int,
        reqBody: Map<String, Any>?,
        reqQuery: Map<String, Any>?
    ) {
        // The branch codes match the first argument of the presenter calls above.
        when (code) {
            1 -> {
                //字段属性
                val json = response as JsonObject
                var blockList = ArrayList<QuotationSubfileTitlesBean.BlockList>()
                var viewFieldList = ArrayList<QuotationSubfileTitlesBean.ViewFieldList>()
                // If blockList is missing, the summary and pinned lists keep their old contents
                // and the adapter still receives the current map.
                if (json.has("blockList")) {
                    blockList = GsonUtils.GsonToObject(json.get("blockList").toString(), object : TypeToken<ArrayList<QuotationSubfileTitlesBean.BlockList>>() {}.type) as ArrayList<QuotationSubfileTitlesBean.BlockList>
                    viewFieldList = GsonUtils.GsonToObject(json.get("viewFieldList").toString(), object : TypeToken<ArrayList<QuotationSubfileTitlesBean.ViewFieldList>>() {}.type) as ArrayList<QuotationSubfileTitlesBean.ViewFieldList>
                    // Cleared so a repeated layout response does not add the same summary and
                    // pinned fields twice.
                    fieldSummarys.clear()
                    fieldToppings.clear()
                    // For each shown block, each shown field is matched by fieldId against
                    // viewFieldList. A match is kept only when it has a controlDataConfig whose
                    // control type is not 11. Example: a block with shown fields A and B, where
                    // B's view entry has type 11, yields only A.
                    for (i in blockList.indices) {
                        //只处理 showFlag 为 1 且有字段的区块
                        if (blockList[i].showFlag == INT_ONE && blockList[i].fieldList.isNotEmpty()) {
                            val viewFields = ArrayList<QuotationSubfileTitlesBean.ViewFieldList>()
                            for (j in blockList[i].fieldList.indices) {
                                if (blockList[i].fieldList[j].showFlag == INT_ONE) {
                                    val classFieldId = blockList[i].fieldList[j].fieldId
                                    for (k in viewFieldList.indices) {
                                        if (classFieldId == viewFieldList[k].fieldId && viewFieldList[k].controlDataConfig != null) {
                                            if (viewFieldList[k].controlDataConfig?.controlTypeId == null || viewFieldList[k].controlDataConfig?.controlTypeId != 11) {
                                                //判断是中文版还是英文版
                                                if (isLanguageEn && !StringUtil.isBlank(viewFieldList[k].enFieldCaption)) {
                                                    // The caption is replaced on the shared bean itself,
                                                    // so the adapter and the summary rows both read the
                                                    // English text from cnFieldCaption.
                                                    viewFieldList[k].cnFieldCaption = viewFieldList[k].enFieldCaption
                                                }
                                                viewFields.add(viewFieldList[k])
                                            }
                                        }
                                    }
                                }
                            }
                            // Stops the whole loop, so this block and every block after it are
                            // dropped, including any summary or pinned blocks.
                            if (blockList[i].blockName == "邮件原文") {
                                break
                            } else if (blockList[i].blockType == "2") {
                                //邮件摘要
                                fieldSummarys.addAll(viewFields)
                            } else if (blockList[i].blockType == "0") {
                                //置顶
                                fieldToppings.addAll(viewFields)
                            } else {
                                // The English name is used as the key only in English mode and
                                // only when it is not blank. A repeated title replaces the map
                                // entry but is added to topArr again.
                                if (isLanguageEn && !StringUtil.isBlank(blockList[i].blockEnName)) {
                                    fieldArrMap[blockList[i].blockEnName!!] = viewFields
                                    topArr.add(blockList[i].blockEnName!!)
                                } else {
                                    fieldArrMap[blockList[i].blockName!!] = viewFields
                                    topArr.add(blockList[i].blockName!!)
                                }
                            }
                        }
                    }
                }
                // Called even when nothing was parsed, so the adapter always gets the current map
                // and title order.
                adapter.setListField(fieldArrMap, topArr)
                if (fieldArrMap.isNotEmpty()) {
                    inflate.imgNoData.visibility = View.GONE
                }
                // Only the main page sends summary data. On this path the rows are built only if
                // the values arrived first.
                if (mainPage == "1") {
                    //映射字段到摘要总览
                    setFieldSummaryData()
                }
            }
            2 -> {
                //详情值数据
                val data = response as JsonArray?
                if (data!!.isJsonNull || data.size() <= 0) {
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                    return
                }
                inflate.txtNoData.visibility = View.GONE
                inflate.imgNoData.visibility = View.GONE
                // Only the first element of the array is used as the record.
                adapter.setDataNotify(data[0].asJsonObject, moduleFlag ?: "")

                //映射字段到摘要总览
                if (mainPage == "1") {
                    // Kept so that a later layout response can still build the summary from these
                    // values.
                    summaryJson = data[0].asJsonObject
                    setFieldSummaryData()
                }
            }
            10 -> {
                //人员列表
                val data = GsonUtils.GsonToObject(response.toString(), object : TypeToken<List<PersonnelBean>>() {}.type) as List<PersonnelBean>
                accountMap.clear()
                for (bean in data) {
                    // A later bean with the same ctId replaces an earlier one.
                    accountMap[bean.getCtId().toString()] = bean
                }
            }
        }
    }

    /**
     * 邮件摘要与置顶参数设置
     */
    private fun setFieldSummaryData() {
        val flag = moduleFlag

        //邮件摘要：对应字段
        if (summaryJson != null) {
            val json = summaryJson!!
            var showSummary = 0
            val listRow = ArrayList<QuotationListRowBean>()
            if (fieldSummarys.size > 0) {
                showSummary = 1
                for (bean in fieldSummarys) {
                    val row = QuotationListRowBean()
                    // _convert holds display values that take precedence over the raw field. A
                    // scalar there becomes the content, while an array, object or null gives an
                    // empty string.
                    val convert = json["_convert"]?.asJsonObject
                    row.name = (if (isLanguageEn && !StringUtil.isBlank(bean.enFieldCaption)) bean.enFieldCaption else bean.cnFieldCaption).toString()
                    // If the record lacks the field, content keeps QuotationListRowBean's default
                    // and the row is still added.
                    if (json.has(bean.fieldName)) {
                        if (convert != null && convert.has(bean.fieldName)) {
                            if (!convert[bean.fieldName!!].isJsonArray && !convert[bean.fieldName!!].isJsonObject && !convert[bean.fieldName!!].isJsonNull) {
                                val content = convert[bean.fieldName!!].asString
                                row.content = content
                            } else {
                                row.content = ""
                            }
                        } else {
                            if (!json[bean.fieldName!!].isJsonArray && !json[bean.fieldName!!].isJsonObject && !json[bean.fieldName!!].isJsonNull) {
                                val content = json[bean.fieldName!!].asString
                                row.content = content
                            } else {
                                row.content = ""
                            }
                        }
                    }
                    listRow.add(row)
                }

                //发送邮件摘要事件
                EventBus.getDefault().removeStickyEvent(EventUtils.NewQuotationAbstractEvent::class.java)
                // moduleFlag is built from a string template in loadData, so it is non-null here.
                EventBus.getDefault().post(EventUtils.NewQuotationAbstractEvent(flag!!, listRow))
            }

            //置顶：对应字段
            var showTopping = 0
            val listToppingRow = ArrayList<QuotationListRowBean>()
            if (fieldToppings.size > 0) {
                showTopping = 1
                for (bean2 in fieldToppings) {
                    val row = QuotationListRowBean()
                    val convert = json["_convert"]?.asJsonObject
                    row.name = (if (isLanguageEn && !StringUtil.isBlank(bean2.enFieldCaption)) bean2.enFieldCaption else bean2.cnFieldCaption).toString()
                    row.key = "${bean2.fieldName}"
                    // Example: raw custId "123" with _convert custId "Alpha" gives id "123" and
                    // content "Alpha". The row keeps both the stored value and its display text.
                    if (!PatternUtil.isJsonBlank(json, "${bean2.fieldName}")) {
                        row.id = json["${bean2.fieldName}"].asString
                    }
                    if (json.has(bean2.fieldName)) {
                        if (convert != null && convert.has(bean2.fieldName)) {
                            if (!convert[bean2.fieldName!!].isJsonArray && !convert[bean2.fieldName!!].isJsonObject && !convert[bean2.fieldName!!].isJsonNull) {
                                val content = convert[bean2.fieldName!!].asString
                                row.content = content
                            } else {
                                row.content = ""
                            }
                        } else {
                            if (!json[bean2.fieldName!!].isJsonArray && !json[bean2.fieldName!!].isJsonObject && !json[bean2.fieldName!!].isJsonNull) {
                                val content = json[bean2.fieldName!!].asString
                                row.content = content
                            } else {
                                row.content = ""
                            }
                        }
                    }
                    listToppingRow.add(row)
                }
            }

            //发送置顶事件
            EventBus.getDefault().removeStickyEvent(EventUtils.NewQuotationToppingEvent::class.java)
            EventBus.getDefault().post(EventUtils.NewQuotationToppingEvent(listToppingRow, showSummary, showTopping))
        }

        //固定表头客户：不显示
        hideFixedCustomerName()
    }

    private fun hideFixedCustomerName() {
        val flag = moduleFlag
        // For modules not in this list, no basic-info event is sent.
        if (flag == "NewSC001" || flag == "NewSC002" || flag == "NewSC017" || flag == "NewPC001" || flag == "NewFA001"
            || flag == "NewFA003" || flag == "NewOF004" || flag == "NewOF002" || flag == "NewOF003" || flag == "NewPC026"
            || flag == "NewBF019" || flag == "NewCP010" || flag == "NewSC026" || flag == "NewSC027" || flag == "NewPP001"
        ) {
            //客户：不显示
            var customName = 0
            for ((_, value) in fieldArrMap) {
                for (i in value.indices) {
                    // && binds tighter than ||, so category is counted only for NewPP001, while
                    // custId and supplierId are counted for every listed module. Example: NewSC001
                    // with a custId field in one block counts 1.
                    if (flag == "NewPP001" && "${value[i].fieldName}" == "category" || "${value[i].fieldName}" == "custId" || "${value[i].fieldName}" == "supplierId") {
                        customName++
                    }
                }
            }

            //置顶字段中隐藏客户
            for (i in fieldToppings.indices) {
                // The same test is run on the pinned fields, so a field in both a block and the
                // pinned list is counted twice.
                if (flag == "NewPP001" && "${fieldToppings[i].fieldName}" == "category" || "${fieldToppings[i].fieldName}" == "custId" || "${fieldToppings[i].fieldName}" == "supplierId") {
                    customName++
                }
            }

            EventBus.getDefault().removeStickyEvent(EventUtils.NewQuotationBasicInfoEvent::class.java)
            // Sends the count, 0 when no customer-like field was found.
            EventBus.getDefault().post(EventUtils.NewQuotationBasicInfoEvent(customName))
        }
    }

    /**
     * EventBus 刷新接收单据详情数据事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillRefreshDetailEvent) {
        // Only the values are requested again. The layout, the summary lists and fieldArrMap are
        // kept as they are.
        getNewBillValueData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in loadData so that EventBus no longer holds this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
