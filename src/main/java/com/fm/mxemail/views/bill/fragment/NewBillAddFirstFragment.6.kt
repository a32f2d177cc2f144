package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.service.expression.ReplaceDate
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.LinkedHashMap
import org.greenrobot.eventbus.EventBus

class NewBillAddFirstFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View, UploadFileContract.View {
    /** 是否有所属地区 */
    private var hasArea: Boolean = false
    /** 页码索引 */
    private var pageIndex: Int = 0
    /** 操作状态，0：新增，1：编辑 */
    private var operateState: Int = 0
    /** 是否为国际化语言 */
    var isLanguageEn: Boolean = false
    /** 字段列表 */
    lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>
    /** 适配器 */
    lateinit var adapter: CustomNewAddStyleAdapter
    /** 模块唯一标识 */
    private var moduleFlag: String? = null
    /** 条件唯一标识，集合 */
    private lateinit var conditionFieldIds: ArrayList<String>

    /** 地区ID */
    private var areaId: String? = null
    /** 国家ID */
    private var countryId: String? = null

    /** 多值内容列表 */
    private val scanContentList: ArrayList<String> = arrayListOf()
    /** 已有数据 */
    private lateinit var data: JsonObject
    /** 分类ID */
    var categoryId: String? = null
    /** 联动字段集合 */
    lateinit var triggerMap: MutableMap<String, CustomAddListBean.ViewFieldList>
    /** 联动字段唯一标识，集合 */
    private lateinit var conditionIds: ArrayList<String>

    /**
     *  获取自定义字段列表缓存数据
     */
    private fun getListCacheData(obj: JsonObject) {
        if (obj.has("blockList")) {
            val blockList = GsonUtils.GsonToObject<ArrayList<CustomAddListBean.BlockList>>(obj["blockList"].toString(),
                    object : TypeToken<ArrayList<CustomAddListBean.BlockList>>() {}.type)
            val fields = GsonUtils.GsonToObject<ArrayList<CustomAddListBean.ViewFieldList>>(obj["viewFieldList"].toString(),
                    object : TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>() {}.type)
            // Both are reset so a repeated call rebuilds the list instead of appending, and
            // hasArea is recomputed from the new fields.
            hasArea = false
            fieldList.clear()
            var groupTitle = "" // 分组标题
            var head: CustomAddListBean.ViewFieldList   // 头布局
            var group: CustomAddListBean.ViewFieldList  // 组布局
            for (b in blockList.indices) {
                // Visible blocks of type "12", and of type "6" in NewSC017, become no group. Only
                // their name is kept as groupTitle, and a later such block overwrites an earlier
                // one. Hidden blocks (showFlag 0) are skipped, and any other showFlag value is
                // treated like a visible block.
                when (blockList[b].showFlag) {
                    1 -> {
                        if (blockList[b].blockType == "12" || (moduleFlag == "NewSC017" && blockList[b].blockType == "6")) {
                            groupTitle = if (isLanguageEn) blockList[b].blockEnName.toString() else blockList[b].blockName.toString()
                            continue
                        }
                    }
                    0 -> continue
                }
                // Empty blocks get no group header row.
                if (blockList[b].fieldList.size == 0) continue
                // 分组布局
                group = CustomAddListBean().ViewFieldList()
                group.cnFieldCaption = if (isLanguageEn) blockList[b].blockEnName else blockList[b].blockName
                group.controlDataConfig.controlTypeId = -1
                group.showFlag = 1
                // 添加到列表
                fieldList.add(group)
                // 添加字段到列表
                for (f in blockList[b].fieldList.indices) {
                    val fieldId = blockList[b].fieldList[f].fieldId
                    for (fl in fields.indices) {
                        if (fieldId == fields[fl].fieldId) {
                            // A matched field without controlDataConfig stops the search for that
                            // fieldId, so it is never added to fieldList.
                            if (fields[fl].controlDataConfig == null) break
                            fields[fl].showFlag = blockList[b].fieldList[f].showFlag
                            // showFlag is already copied at this point, but the field is left out
                            // of fieldList for this module.
                            if (moduleFlag == "NewPS003" && fields[fl].fieldName == "custId") break  // NewPS003 模块不添加关联客户字段
                            if (fields[fl].fieldName == "ownerDeptKey")
                                fields[fl].dictCode = App.getConfig().ctId.toString()
                            // 服务端处理默认值
                            if (!StringUtil.isBlank(fields[fl].inDefaultValue))
                                fields[fl].defaultValueId = fields[fl].inDefaultValue
                            if (isLanguageEn && !StringUtil.isBlank(fields[fl].enFieldCaption.toString()))
                                fields[fl].cnFieldCaption = fields[fl].enFieldCaption.toString()
                            // 业务特殊字段处理（官网、电话、手机、邮箱、WhatsApp）
                            if (fields[fl].fieldName == "web" || fields[fl].fieldName == "tel" || fields[fl].fieldName == "mobile"
                                    || fields[fl].fieldName == "mailAddress" || fields[fl].fieldName == "whatsapp") {
                                // With no saved value the field gets one empty entry. Otherwise it
                                // gets one entry per comma-separated value, so "a,b" gives two
                                // entries. Either way entries are appended to any existing
                                // websiteList, and the control becomes type -4.
                                if (!data.has(fields[fl].fieldName) || StringUtil.isBlank(data[fields[fl].fieldName].toString())) {
                                    fields[fl].controlDataConfig.controlTypeId = -4
                                    val socialList: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList> = if (fields[fl].websiteList == null) {
                                        // 初始化一项空表单
                                        arrayListOf()
                                    } else {
                                        fields[fl].websiteList
                                    }
                                    val mediaInfo = CustomAddListBean().ViewFieldList().SocialMediaList()
                                    mediaInfo.fieldName = fields[fl].cnFieldCaption
                                    mediaInfo.inDefaultValue = ""
                                    mediaInfo.repeatState = 0
                                    mediaInfo.focus = false
                                    mediaInfo.isNotNull = fields[fl].isNotNull
                                    mediaInfo.addEditState = fields[fl].addEditState
                                    socialList.add(mediaInfo)
                                    fields[fl].websiteList = socialList
                                } else {
                                    fields[fl].controlDataConfig.controlTypeId = -4
                                    val socialList: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList> = if (fields[fl].websiteList == null) {
                                        // 初始化一项空表单
                                        arrayListOf()
                                    } else {
                                        fields[fl].websiteList
                                    }
                                    // This local data is the split list and shadows the JsonObject
                                    // of the same name until the block ends.
                                    val data = data[fields[fl].fieldName].asString.split(",")
                                    data.map {
                                        val mediaInfo = CustomAddListBean().ViewFieldList().SocialMediaList()
                                        mediaInfo.fieldName = fields[fl].cnFieldCaption
                                        mediaInfo.inDefaultValue = it
                                        mediaInfo.repeatState = 0
                                        mediaInfo.focus = false
                                        mediaInfo.isNotNull = fields[fl].isNotNull
                                        mediaInfo.addEditState = fields[fl].addEditState
                                        socialList.add(mediaInfo)
                                        fields[fl].websiteList = socialList
                                    }
                                }
                            } else if (fields[fl].fieldName == "custName" || fields[fl].fieldName == "supplierName") {
                                if (data.has(fields[fl].fieldName) && !StringUtil.isBlank(data[fields[fl].fieldName].toString())) {
                                    // For "A,B,C" the field shows "A" with multipleCount 3. All
                                    // three values, including the first, go to scanContentList
                                    // only when there is more than one.
                                    val data = data[fields[fl].fieldName].asString.split(",")
                                    if (data.isNotEmpty()) {
                                        fields[fl].inDefaultValue = data[0]
                                        fields[fl].multipleCount = data.size
                                        // 多客户弹窗，值传递
                                        if (data.size > 1)
                                            data.map {
                                                scanContentList.add(it)
                                            }
                                    }
                                }
                                // Set for custName and supplierName whether or not data holds a
                                // value.
                                fields[fl].focus = true
                            } else if (fields[fl].controlDataConfig.controlTypeId == 11 && data.has(fields[fl].fieldName)) { // 图片或附件
                                // Saved attachments are appended to files already on the field,
                                // not swapped in.
                                val files = GsonUtils.GsonToObject<ArrayList<FileResponse>>(data[fields[fl].fieldName].toString(),
                                        object : TypeToken<ArrayList<FileResponse>>() {}.type)
                                fields[fl].files = if (fields[fl].files == null) arrayListOf() else fields[fl].files
                                fields[fl].files!!.addAll(files)
                            } else if (fields[fl].controlDataConfig.controlTypeId == 3 && !StringUtil.isBlank(fields[fl].inDefaultValue)) {
                                fields[fl].defaultValueId = if (StringUtil.isBlank(fields[fl].inDefaultValue)) "" else {
                                    val value = ReplaceDate.getFormattedDate(fields[fl].inDefaultValue.toString(), fields[fl].controlDataConfig.showFormat)
                                    // A saved value in data wins over the formatted default, so
                                    // editing keeps the stored date instead of recomputing it from
                                    // the default expression.
                                    if (!PatternUtil.isJsonBlank(data, fields[fl].fieldName, 1)) data[fields[fl].fieldName].asString else value
                                }
                                fields[fl].inDefaultValue = fields[fl].defaultValueId
                                when {
                                    // A value 16 characters long ("yyyy-MM-dd HH:mm") gets ":00",
                                    // and a 10-character date ("yyyy-MM-dd") gets " 00:00:00".
                                    // Both become the 19-character "yyyy-MM-dd HH:mm:ss". Only
                                    // defaultValueId is padded; inDefaultValue keeps the shorter
                                    // form copied just above.
                                    fields[fl].defaultValueId.toString().length == 16 -> fields[fl].defaultValueId = fields[fl].defaultValueId.toString() + ":00"
                                    fields[fl].defaultValueId.toString().length == 10 -> fields[fl].defaultValueId = fields[fl].defaultValueId.toString() + " 00:00:00"
                                }
                            } else if (fields[fl].controlDataConfig.controlTypeId == 5 && fields[fl].controlDataConfig.controlId == "74") {  // 置空操作
                                fields[fl].controlDataConfig.controlTypeId = -5
                                fields[fl].inDefaultValue = ""
                            } else {
                                if (!PatternUtil.isJsonBlank(data, fields[fl].fieldName, 1)) {
                                    // The shown value comes from data only when _convert also
                                    // carries this field. defaultValueId always takes the raw
                                    // value from data.
                                    if (data.has("_convert") && !PatternUtil.isJsonBlank(data["_convert"].asJsonObject, fields[fl].fieldName, 1)) {
                                        fields[fl].inDefaultValue = PatternUtil.filterJsonStr(data, fields[fl].fieldName, "")
                                    }
                                    fields[fl].defaultValueId = data[fields[fl].fieldName].asString
                                    if (fields[fl].fieldName == "category") {
                                        // 分类赋值
                                        if (pageIndex == 2 && fields[fl].fieldName == "category") {
                                            fields[fl].inDefaultValue = categoryId
                                            fields[fl].defaultValueId = categoryId
                                        }
                                    } else if (fields[fl].fieldName == "payTerms") {
                                        // The old sticky event is removed first so that a late
                                        // subscriber receives only this field's values.
                                        EventBus.getDefault().removeStickyEvent(EventUtils.NewBillSelectPaymentPlanEvent::class.java)
                                        EventBus.getDefault().postSticky(EventUtils.NewBillSelectPaymentPlanEvent(fields[fl].inDefaultValue.toString(),
                                                fields[fl].defaultValueId.toString()))
                                    }
                                }
                                // 分类赋值
                                if (pageIndex == 2 && fields[fl].fieldName == "category") {
                                    fields[fl].inDefaultValue = categoryId
                                    fields[fl].defaultValueId = categoryId
                                }
                            }
                            // 所属地区控件
                            if (fields[fl].controlDataConfig.controlId == "1020")
                                hasArea = true
                            // 添加字段到列表
                            fieldList.add(fields[fl])
                            // Only fields with a non-blank conditionFieldId are recorded.
                            if (fields[fl].conditionRequiredRequest != null && !StringUtil.isBlank(fields[fl].conditionRequiredRequest.conditionFieldId)) // 添加唯一标识，集合
                                conditionFieldIds.add(fields[fl].conditionRequiredRequest.conditionFieldId.toString())

                            // The field is keyed by fieldId. Only items of the first selector
                            // group feed conditionIds. Formulas with no selectorPackage or no
                            // groups add nothing.
                            if (!ListUtils.isEmpty(fields[fl].formulaList)) {
                                // 添加辅助字段到集合，集合
                                triggerMap[fields[fl].fieldId.toString()] = fields[fl]
                                // 添加联动字段ID到集合
                                fields[fl].formulaList.map {
                                    val selectorPackage = it.selectorPackage ?: return@map
                                    if (selectorPackage.selectorGroupList.isEmpty()) return@map
                                    selectorPackage.selectorGroupList[0].selectorItemList.map { item ->
                                        conditionIds.add(item.fieldId.toString())
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // 添加查看流程按钮
            if (!StringUtil.isBlank(groupTitle)) {
                head = CustomAddListBean().ViewFieldList()
                head.fieldName = "BillProcessStep"
                head.cnFieldCaption = groupTitle
                head.controlDataConfig.controlTypeId = -7
                head.inDefaultValue = "BillProcessStep"
                head.showFlag = 1
                head.addEditState = 1
                head.editEditState = 1
                head.isNotNull = 1
                // 添加到列表
                fieldList.add(head)
                // In edit mode NewSC017 also loads the saved process template after the new one.
                if (moduleFlag == "NewSC017") {
                    getNewBillProcessTemplate()
                    if (operateState == 1) getEditBillProcessTemplate()
                } else {
                    getNewBillStageList()
                }
            }
            // The adapter receives the list before the loop below, and the loop changes the same
            // field objects, not copies.
            adapter.setDataNotify(fieldList, operateState)
            // 数据重构
            fieldList.map { field ->
                if (field.controlDataConfig == null) return
                // 控件获取建议数据
                when (field.controlDataConfig.controlTypeId) {
                    5, 7, 8, 9, 10 -> {
                        // 新增时默认值有数据才能获取建议值
                        if (operateState == 0 && !StringUtil.isBlank(field.inDefaultValue)) {
                            // 获取控件列表参数
                            val params = LinkedHashMap<String, Any>()
                            params["controlId"] = field.controlDataConfig.controlId.toString()
                            params["dataCid"] = field.cid.toString()
                            // Placeholders are swapped for the current contact or department
                            // before dataId is filled, so the request carries the real id.
                            if (field.inDefaultValue.toString() == "%contactid%") {
                                field.inDefaultValue = App.getConfig().ctId.toString()
                                field.defaultValueId = App.getConfig().ctId.toString()
                            }
                            if (field.inDefaultValue.toString() == "%deptid%") {
                                field.inDefaultValue = App.getConfig().deptKey
                                field.defaultValueId = App.getConfig().deptKey
                            }
                            params["dataId"] = field.inDefaultValue.toString()
                            params["dictCode"] = field.dictCode.toString()
                            params["from"] = 0
                            params["size"] = 100
                            params["accessToken"] = App.getConfig().comToken
                            params["individualAccessToken"] = App.getConfig().userToken
                            getCustomNewSpinnerValuesData(params, field)
                            if (field.fieldName.toString() == "countryId" || field.fieldName.toString() == "countryid") {
                                countryId = field.inDefaultValue.toString()
                                // The area lookup runs only when the form has an area control,
                                // areaId is exactly "" and a country is set.
                                if (hasArea && areaId == "" && countryId != "") getCustomerAreaData()
                            }
                            if (operateState == 0 && !ListUtils.isEmpty(field.returnFields)) {
                                // The field's position in fieldList is sent as fieldPosition. This
                                // request asks for 50 rows, while the others ask for 100.
                                val index: Int = fieldList.indexOf(field)
                                val map1: MutableMap<String, Any?> = LinkedHashMap()
                                map1["controlId"] = fieldList[index].controlDataConfig.controlId.toString()
                                map1["dataCid"] = fieldList[index].cid.toString()
                                map1["dataId"] = fieldList[index].inDefaultValue.toString()
                                map1["from"] = 0
                                map1["size"] = 50
                                map1["moduleCode"] = moduleFlag
                                map1["optCode"] = "otNew"
                                map1["returnFieldVoList"] = fieldList[index].returnFields
                                map1["fieldPosition"] = index
                                mPresenter!!.postRequestObjectAsBody(3, map1,
                                        HttpManager.URLRequestObjectAsBodyKey.getNewRelationSpinnerData)
                            }
                            // cachePosition carries the fieldId, not a list index.
                            if (!StringUtil.isBlank(field.controlDataConfig.controlId)) {
                                val map: MutableMap<String, Any> = LinkedHashMap()
                                map["controlId"] = field.controlDataConfig.controlId.toString()
                                map["dataCid"] = field.cid.toString()
                                map["dictCode"] = field.dictCode.toString()
                                map["from"] = 0
                                map["size"] = 100
                                map["key"] = ""
                                map["cachePosition"] = field.fieldId.toString()
                                mPresenter!!.postRequestArrayAsBody(11, map,
                                        HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)
                            }
                        }
                    }
                }
                if (field.controlDataConfig.controlTypeId == 4) {
                    // A missing digit or carryRule counts as 0, and a blank default is rounded
                    // from "0".
                    val digit = field.digit ?: 0
                    val carryRule = field.carryRule ?: 0
                    // 获取默认值数据
                    if (StringUtil.isBlank(field.inDefaultValue)) {
                        field.inDefaultValue = MathUtil.round("0", digit, carryRule).toString()
                    } else {
                        field.inDefaultValue = MathUtil.round(field.inDefaultValue, digit, carryRule)
                    }
                }
                // Posted for every payTerms field after rounding, replacing any earlier sticky
                // event of this type.
                if (field.fieldName == "payTerms") {
                    EventBus.getDefault().removeStickyEvent(EventUtils.NewBillPaymentPlanEvent::class.java)
                    EventBus.getDefault().postSticky(EventUtils.NewBillPaymentPlanEvent(field))
                }
                // Only in edit mode, and only when data holds a non-blank custId.
                if (field.fieldName == "multipleTitle" && operateState == 1 && !PatternUtil.isJsonBlank(data, "custId"))
                    field.dictCode = data["custId"].asString
                // 编辑时设置条件必填
                if (operateState == 1) {
                    // In edit mode every field's saved defaultValueId is checked against the
                    // condition-required rules.
                    setConditionRequiredRequest(field.fieldId.toString(), field.defaultValueId.toString())
                }
            }

            // Runs whether or not blockList was present.
            setPageFieldList("")
        } else {
            setPageFieldList("")
        }
    }

}
