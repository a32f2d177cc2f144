package com.fm.mxemail.views.custom.activity

import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.service.expression.ReplaceDate
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.custom.contract.LocationGeocodingContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

// This file shows one part of WriteFollowUpActivity: the code that fills the follow-up form
// fields from the cached list data, including default values and social media entries.
// Members used here but declared in other parts of the class:
//   private fun getInflate(): ActivityWriteFollowUpBinding
//   private fun getCustomerAreaData()
//   private fun getCustomerMultipleTitleList()
//   private fun getCustomNewSpinnerValuesData(params: Map<String, Any>, field: CustomAddListBean.ViewFieldList)
//   internal fun setConditionRequiredRequest(fieldId: String, key: String)
class WriteFollowUpActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View, LocationGeocodingContract.View {

    private lateinit var data: JsonObject

    private var editState = 0 //编辑状态

    private var isContactEdit = false // 是否为联系人编辑

    private var isLanguageEn = false
    private var pageIndex = 0
    private var showSocialize = false // 是否显示社交平台
    private var fieldList: ArrayList<CustomAddListBean.ViewFieldList> = ArrayList() //数据
    private var adapter: CustomNewAddStyleAdapter? = null
    private var conflictConfigMap: MutableMap<String, String>? = null // 字段id -> 冲突字段id
    private var areaId: String? = null //区域id
    private var countryId: String? = null //国家id
    private var provinceId: String? = null //省份id
    private var cityId: String? = null //城市id
    private var moduleFlag: String? = null //模块标识
    private var keyId: String? = null //关联客户/供应商id
    /**
     * Used as the dictCode for linked-record fields in the visit modules; an empty string when
     * unset.
     */
    private var keyDictCode: String = "" //关联字典编码
    /**
     * Only the value 1 is checked in this method.
     */
    private var contactFromPage = -1

    /**
     * Filled while building rows; it is not cleared at the start of getListCacheData.
     */
    private var conditionFieldIds: ArrayList<String> = arrayListOf() //条件配置 => 条件字段集合

    /**
     * Rebuilds fieldList from the cached list JSON. Each shown block yields a header row followed
     * by its matched fields, and the social media row comes last. The adapter is then refreshed
     * and spinner lookups are requested. Does nothing when obj has no blockList.
     */
    private fun getListCacheData(obj: JsonObject) { //表格列表缓存数据
        if (obj.has("blockList")) {
            // Only blockList is checked, so obj is expected to carry viewFieldList as well.
            val blockList: ArrayList<CustomAddListBean.BlockList> = GsonUtils.GsonToObject(
                obj.get("blockList").toString(),
                object : TypeToken<ArrayList<CustomAddListBean.BlockList>>() {}.type
            )
            val viewFieldList: ArrayList<CustomAddListBean.ViewFieldList> = GsonUtils.GsonToObject(
                obj.get("viewFieldList").toString(),
                object : TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>() {}.type
            )
            // The required flag for the synthetic locatePhoto row. It comes from the last
            // positionPhoto field, only for the visit modules, and defaults to 0 when that field
            // is absent.
            val notNull = if (setOf("NewBF004", "NewBF016").contains(moduleFlag)) {
                viewFieldList.lastOrNull { it.fieldName == "positionPhoto" }?.isNotNull ?: 0
            } else {
                0
            }
            val socialMedia = ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
            // Cleared first so repeated calls do not stack duplicate rows.
            fieldList.clear()
            for (i in 0 until blockList.size) {
                val showFlag = blockList[i].showFlag
                // A null showFlag counts as shown; only an explicit 0 hides the block.
                if (showFlag != null && showFlag == 0) {
                    continue
                }
                // Blocks without fields get no header row.
                if (blockList[i].fieldList.size == 0) {
                    continue
                } else {
                    // Header row built from the block name and marked with controlTypeId -1.
                    // showFlag is forced to 1 so the header is always visible.
                    val block = CustomAddListBean().ViewFieldList()
                    block.cnFieldCaption = if (isLanguageEn) blockList[i].blockEnName else blockList[i].blockName
                    block.controlDataConfig.controlTypeId = -1
                    block.showFlag = 1 // 默认显示
                    fieldList.add(block)
                    for (m in 0 until blockList[i].fieldList.size) {
                        val id = blockList[i].fieldList[m].fieldId
                        // These four field ids are excluded from every block.
                        if (id == "1112045" || id == "1112044" || id == "1112043" || id == "1112030") {
                            continue
                        }
                        // Matched by fieldId. Every viewFieldList entry with the same id is
                        // processed and added, so duplicate ids give duplicate rows.
                        for (h in 0 until viewFieldList.size) {
                            if (id == viewFieldList[h].fieldId) {
                                // defaultValueId starts as the configured default. Fields with no
                                // data therefore keep that default as both text and id.
                                viewFieldList[h].defaultValueId = viewFieldList[h].inDefaultValue
                                // The block-level showFlag for this field overrides the one in
                                // viewFieldList.
                                viewFieldList[h].showFlag = blockList[i].fieldList[m].showFlag
                                // cnFieldCaption is used as the caption everywhere below, so in
                                // English mode it takes the English caption when that is not
                                // blank.
                                if (isLanguageEn && !StringUtil.isBlank("${viewFieldList[h].enFieldCaption}")) {
                                    viewFieldList[h].cnFieldCaption = "${viewFieldList[h].enFieldCaption}"
                                }
                                when (moduleFlag) {
                                    "NewBF003", "NewBF018" -> { //单据类型 => 3 跟进-客户跟进 18 跟进-供应商跟进
                                        // This break leaves the inner loop before the row is added
                                        // to fieldList, so every field matching this predicate is
                                        // dropped from its block. The second pass over
                                        // viewFieldList turns these same fields into social media
                                        // entries. Any later viewFieldList entries with the same
                                        // fieldId are skipped too.
                                        if (viewFieldList[h].controlDataConfig != null && viewFieldList[h].fieldName != "whatsapp" && viewFieldList[h].controlDataConfig.controlTypeId == 1 && viewFieldList[h].controlDataConfig.controlId == "103") {
                                            break
                                        }
                                        // showSocialize is only set true here, in the
                                        // NewBF003/NewBF018 branch, so the social row is appended
                                        // only for these modules.
                                        if (viewFieldList[h].fieldName == "social") { //社交平台
                                            showSocialize = true
                                            viewFieldList[h].inDefaultValue = "1"
                                        }
                                        if (isContactEdit) {
                                            if (data.has(viewFieldList[h].fieldName)) {
                                                if (!data.get(viewFieldList[h].fieldName).isJsonNull && !StringUtil.isBlank(viewFieldList[h].fieldName)) {
                                                    when (viewFieldList[h].controlDataConfig.controlTypeId) {
                                                        // File controls. A value read as a JSON array is
                                                        // tried first (isJsonBlank with 3); otherwise a
                                                        // string holding JSON text is parsed (isJsonBlank
                                                        // with 1). inDefaultValue is cleared so the files
                                                        // list is the only value.
                                                        11, 12 -> {
                                                            if (!PatternUtil.isJsonBlank(data, viewFieldList[h].fieldName, 3)) {
                                                                val fileList: ArrayList<FileResponse> = GsonUtils.GsonToObject(
                                                                    data.get(viewFieldList[h].fieldName).asJsonArray.toString(),
                                                                    object : TypeToken<java.util.ArrayList<FileResponse>>() {}.type
                                                                )
                                                                viewFieldList[h].files = fileList
                                                                viewFieldList[h].inDefaultValue = ""
                                                            } else if (!PatternUtil.isJsonBlank(
                                                                    data,
                                                                    viewFieldList[h].fieldName,
                                                                    1
                                                                )
                                                            ) {
                                                                val fileList: ArrayList<FileResponse> = GsonUtils.GsonToObject(
                                                                    data.get(viewFieldList[h].fieldName).asString,
                                                                    object : TypeToken<java.util.ArrayList<FileResponse>>() {}.type
                                                                )
                                                                viewFieldList[h].files = fileList
                                                                viewFieldList[h].inDefaultValue = ""
                                                            }
                                                        }
                                                        else -> {
                                                            if (!PatternUtil.isJsonBlank(data, viewFieldList[h].fieldName)) {
                                                                viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                                    data,
                                                                    viewFieldList[h].fieldName,
                                                                    ""
                                                                )
                                                                // asString throws for a JSON object, or an array
                                                                // that does not hold exactly one element. Such
                                                                // values must not reach here.
                                                                viewFieldList[h].defaultValueId =
                                                                    data.get(viewFieldList[h].fieldName).asString
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // Only contactFromPage 1 prefills contName and
                                            // mailAddress; the field's default -1 does not.
                                            if (contactFromPage == 1) {
                                                if (viewFieldList[h].fieldName == "contName") {
                                                    viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                        data,
                                                        viewFieldList[h].fieldName,
                                                        ""
                                                    )
                                                }
                                                if (viewFieldList[h].fieldName == "mailAddress") {
                                                    viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                        data,
                                                        viewFieldList[h].fieldName,
                                                        ""
                                                    )
                                                }
                                            }
                                            // The display text comes from the key named by
                                            // displayField, while the id comes from the contId key
                                            // itself.
                                            if (viewFieldList[h].fieldName == "contId") {
                                                viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                    data,
                                                    viewFieldList[h].controlDataConfig.displayField,
                                                    ""
                                                )
                                                viewFieldList[h].defaultValueId =
                                                    data.get(viewFieldList[h].fieldName).asString
                                            } else if (viewFieldList[h].fieldName == "custId" || viewFieldList[h].fieldName == "supplierId") {
                                                viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                    data,
                                                    viewFieldList[h].controlDataConfig.displayField,
                                                    ""
                                                )
                                                // The linked customer or supplier id comes from
                                                // keyId, not from data.
                                                viewFieldList[h].defaultValueId = keyId
                                            } else if (viewFieldList[h].fieldName == "ownerCtId") {
                                                // Owner fields always default to the current user's
                                                // ctId and deptKey from the app config, ignoring
                                                // data.
                                                viewFieldList[h].inDefaultValue = App.getConfig().ctId.toString()
                                                viewFieldList[h].defaultValueId = App.getConfig().ctId.toString()
                                            } else if (viewFieldList[h].fieldName == "ownerDeptKey") {
                                                viewFieldList[h].inDefaultValue = App.getConfig().deptKey.toString()
                                                viewFieldList[h].defaultValueId = App.getConfig().deptKey.toString()
                                            } else {
                                                if (!PatternUtil.isJsonBlank(data, viewFieldList[h].fieldName)) {
                                                    viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                        data,
                                                        viewFieldList[h].fieldName,
                                                        ""
                                                    )
                                                    viewFieldList[h].defaultValueId =
                                                        data.get(viewFieldList[h].fieldName).asString
                                                }
                                            }
                                            // For file types 11, 12 and 15, the value must be a
                                            // string holding a JSON array. Parsed files are
                                            // appended to any existing list rather than replacing
                                            // it.
                                            if (setOf(11, 12, 15).contains(viewFieldList[h].controlDataConfig.controlTypeId)) {
                                                if (data.has(viewFieldList[h].fieldName)) {
                                                    val files: ArrayList<FileResponse> = GsonUtils.GsonToObject(
                                                        data.get(viewFieldList[h].fieldName).asString,
                                                        object : TypeToken<java.util.ArrayList<FileResponse>>() {}.type
                                                    )
                                                    viewFieldList[h].files = viewFieldList[h].files ?: ArrayList()
                                                    viewFieldList[h].files?.addAll(files)
                                                }
                                            }
                                        }
                                        // contName always gets a unique check and focus here. A
                                        // matching conflictConfigMap entry below can still replace
                                        // the empty fieldConflictId.
                                        if (viewFieldList[h].fieldName == "contName") {
                                            viewFieldList[h].fieldConflictId = ""
                                            viewFieldList[h].uniqueCheck = 1
                                            viewFieldList[h].focus = true
                                        }
                                    }
                                    "NewBF004", "NewBF016"-> {//单据类型 => 4 拜访-客户拜访 16 拜访-供应商拜访
                                        // For NewBF004 only, a synthetic locatePhoto row
                                        // (controlTypeId -2) is inserted just before trackContent,
                                        // because that row itself is added later at the end of
                                        // this iteration. Its required flag is the notNull taken
                                        // from positionPhoto.
                                        if (moduleFlag == "NewBF004"){
                                            if (viewFieldList[h].fieldName == "trackContent"){
                                                val view = CustomAddListBean().ViewFieldList()
                                                view.fieldName = "locatePhoto"
                                                view.cnFieldCaption = getString(R.string.positioning_photography)
                                                view.controlDataConfig.controlTypeId = -2
                                                view.showFlag = 1
                                                view.isNotNull = notNull
                                                fieldList.add(view)
                                            }
                                        }
                                        if (isContactEdit) {
                                            // Unlike the follow-up branch, a blank data value
                                            // skips the whole block here, including file parsing.
                                            if (!PatternUtil.isJsonBlank(data, viewFieldList[h].fieldName) && !StringUtil.isBlank(viewFieldList[h].fieldName)) {
                                                when (viewFieldList[h].controlDataConfig.controlTypeId) {
                                                    11, 12 -> {
                                                        if (!PatternUtil.isJsonBlank(data, viewFieldList[h].fieldName, 3)) {
                                                            val fileList: ArrayList<FileResponse> = GsonUtils.GsonToObject(
                                                                data.get(viewFieldList[h].fieldName).asJsonArray.toString(),
                                                                object : TypeToken<java.util.ArrayList<FileResponse>>() {}.type
                                                            )
                                                            viewFieldList[h].files = fileList
                                                            viewFieldList[h].inDefaultValue = ""
                                                        } else if (!PatternUtil.isJsonBlank(
                                                                data,
                                                                viewFieldList[h].fieldName,
                                                                1
                                                            )
                                                        ) {
                                                            val fileList: ArrayList<FileResponse> = GsonUtils.GsonToObject(
                                                                data.get(viewFieldList[h].fieldName).asString,
                                                                object : TypeToken<java.util.ArrayList<FileResponse>>() {}.type
                                                            )
                                                            viewFieldList[h].files = fileList
                                                            viewFieldList[h].inDefaultValue = ""
                                                        }
                                                    }
                                                    else -> {
                                                        if (!PatternUtil.isJsonBlank(data, viewFieldList[h].fieldName)) {
                                                            viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                                data,
                                                                viewFieldList[h].fieldName,
                                                                ""
                                                            )
                                                            viewFieldList[h].defaultValueId =
                                                                data.get(viewFieldList[h].fieldName).asString
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            if (viewFieldList[h].fieldName == "contId") {
                                                viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                    data,
                                                    viewFieldList[h].controlDataConfig.displayField,
                                                    ""
                                                )
                                                // Guarded by has(), so a missing contId leaves the
                                                // configured default as the id.
                                                if (data.has(viewFieldList[h].fieldName)) {
                                                    viewFieldList[h].defaultValueId =
                                                        data.get(viewFieldList[h].fieldName).asString
                                                }
                                            } else if (viewFieldList[h].fieldName == "custId" || viewFieldList[h].fieldName == "supplierId") {
                                                viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                    data,
                                                    viewFieldList[h].controlDataConfig.displayField,
                                                    ""
                                                )
                                                viewFieldList[h].defaultValueId = keyId
                                                // addEditState drops to 0 when there is no linked id
                                                // or pageIndex is 1.
                                                if (StringUtil.isBlank(keyId) || pageIndex == 1) {
                                                    viewFieldList[h].addEditState = 0
                                                }
                                            }
                                        }
                                    }
                                    "NewBF001", "NewBF007"-> { ///单据类型 => 1 客户  7 供应商
                                        // Customer and supplier modules fill from data whether or
                                        // not isContactEdit is set. Display text is read from the
                                        // "_convert" object and ids from data. Any path reaching
                                        // "_convert" requires data to hold it as an object.
                                        if (data.has(viewFieldList[h].fieldName)) {
                                            if (!data.get(viewFieldList[h].fieldName).isJsonNull) {
                                                if (!StringUtil.isBlank(viewFieldList[h].fieldName)) {
                                                    when (viewFieldList[h].controlDataConfig.controlTypeId) {
                                                        11, 12 -> {
                                                            if (!PatternUtil.isJsonBlank(
                                                                    data,
                                                                    viewFieldList[h].fieldName,
                                                                    3
                                                                )
                                                            ) {
                                                                val fileList: ArrayList<FileResponse> =
                                                                    GsonUtils.GsonToObject(
                                                                        data.get(viewFieldList[h].fieldName).asJsonArray.toString(),
                                                                        object :
                                                                            TypeToken<java.util.ArrayList<FileResponse>>() {}.type
                                                                    )
                                                                viewFieldList[h].files = fileList
                                                                viewFieldList[h].inDefaultValue = ""
                                                            } else if (!PatternUtil.isJsonBlank(
                                                                    data,
                                                                    viewFieldList[h].fieldName,
                                                                    1
                                                                )
                                                            ) {
                                                                val fileList: ArrayList<FileResponse> =
                                                                    GsonUtils.GsonToObject(
                                                                        data.get(viewFieldList[h].fieldName).asString,
                                                                        object :
                                                                            TypeToken<java.util.ArrayList<FileResponse>>() {}.type
                                                                    )
                                                                viewFieldList[h].files = fileList
                                                                viewFieldList[h].inDefaultValue = ""
                                                            }
                                                        }
                                                        // For type 3, a non-blank raw value is used as both
                                                        // text and id. Otherwise the text falls back to
                                                        // "_convert".
                                                        3 -> {
                                                            if (!PatternUtil.isJsonBlank(
                                                                    data,
                                                                    viewFieldList[h].fieldName,
                                                                    1
                                                                )
                                                            ) {
                                                                viewFieldList[h].inDefaultValue =
                                                                    data.get(viewFieldList[h].fieldName).asString
                                                                viewFieldList[h].defaultValueId =
                                                                    viewFieldList[h].inDefaultValue
                                                            } else {
                                                                if (!PatternUtil.isJsonBlank(
                                                                        data.get("_convert").asJsonObject,
                                                                        viewFieldList[h].fieldName,
                                                                        1
                                                                    )
                                                                ) {
                                                                    viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                                        data.get("_convert").asJsonObject,
                                                                        viewFieldList[h].fieldName,
                                                                        ""
                                                                    )
                                                                }
                                                                viewFieldList[h].defaultValueId =
                                                                    data.get(viewFieldList[h].fieldName).asString
                                                            }
                                                        }
                                                        else -> {
                                                            if (!PatternUtil.isJsonBlank(
                                                                    data.get("_convert").asJsonObject,
                                                                    viewFieldList[h].fieldName,
                                                                    1
                                                                )
                                                            ) {
                                                                viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                                    data.get("_convert").asJsonObject,
                                                                    viewFieldList[h].fieldName,
                                                                    ""
                                                                )
                                                            }
                                                            viewFieldList[h].defaultValueId =
                                                                data.get(viewFieldList[h].fieldName).asString
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Website, phone, mobile, mail and whatsapp fields become list
                                // rows (controlTypeId -4), one entry per comma-separated value.
                                // For example, inDefaultValue "a,b" with defaultValueId "1,2"
                                // gives entries (a,1) and (b,2). New entries are appended to any
                                // existing websiteList rather than replacing it.
                                if (viewFieldList[h].fieldName == "web" || viewFieldList[h].fieldName == "tel" || viewFieldList[h].fieldName == "mobile" || viewFieldList[h].fieldName == "mailAddress" || viewFieldList[h].fieldName == "whatsapp") { //网址,电话,手机号码,邮箱地址,whatsapp
                                    if (!PatternUtil.isJsonBlank(data, viewFieldList[h].fieldName) && !StringUtil.isBlank(viewFieldList[h].fieldName)) {
                                        if (!StringUtil.isBlank(viewFieldList[h].inDefaultValue)) {
                                            viewFieldList[h].controlDataConfig.controlTypeId = -4
                                            val list =
                                                viewFieldList[h].websiteList ?: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                                            val inDefaultValue =
                                                "${viewFieldList[h].inDefaultValue}".split(",")
                                            val defaultValueId =
                                                "${viewFieldList[h].defaultValueId}".split(",")
                                            inDefaultValue.forEach {
                                                val socialMediaList = CustomAddListBean().ViewFieldList().SocialMediaList()
                                                socialMediaList.fieldName = viewFieldList[h].cnFieldCaption
                                                // indexOf returns the first match, so repeated
                                                // values such as "a,a" both take the id at index 0.
                                                // defaultValueId must split into at least as many
                                                // parts as inDefaultValue, or the lookup below
                                                // throws.
                                                socialMediaList.inDefaultValue = inDefaultValue[inDefaultValue.indexOf(it)]
                                                socialMediaList.defaultValueId = defaultValueId[inDefaultValue.indexOf(it)]
                                                socialMediaList.repeatState = 0
                                                socialMediaList.focus = false
                                                socialMediaList.addEditState = viewFieldList[h].addEditState
                                                socialMediaList.editEditState = viewFieldList[h].editEditState
                                                socialMediaList.isNotNull = viewFieldList[h].isNotNull
                                                list.add(socialMediaList)
                                                viewFieldList[h].websiteList = list
                                            }
                                        } else {
                                            // The key has data but the display text came out
                                            // blank. One empty entry is still added so the row
                                            // keeps an input.
                                            viewFieldList[h].controlDataConfig.controlTypeId = -4
                                            val list =
                                                viewFieldList[h].websiteList ?: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                                            val socialMediaList = CustomAddListBean().ViewFieldList().SocialMediaList()
                                            socialMediaList.fieldName = viewFieldList[h].cnFieldCaption
                                            socialMediaList.inDefaultValue = ""
                                            socialMediaList.repeatState = 0
                                            socialMediaList.focus = false
                                            socialMediaList.addEditState = viewFieldList[h].addEditState
                                            socialMediaList.editEditState = viewFieldList[h].editEditState
                                            socialMediaList.isNotNull = viewFieldList[h].isNotNull
                                            list.add(socialMediaList)
                                            viewFieldList[h].websiteList = list
                                        }
                                    } else {
                                        // The key is absent from data. A single empty entry is
                                        // added so the list row still renders one editable slot.
                                        viewFieldList[h].controlDataConfig.controlTypeId = -4
                                        val list = viewFieldList[h].websiteList ?: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                                        val socialMediaList = CustomAddListBean().ViewFieldList().SocialMediaList()
                                        socialMediaList.fieldName = viewFieldList[h].cnFieldCaption
                                        socialMediaList.inDefaultValue = ""
                                        socialMediaList.repeatState = 0
                                        socialMediaList.focus = false
                                        socialMediaList.addEditState = viewFieldList[h].addEditState
                                        socialMediaList.editEditState = viewFieldList[h].editEditState
                                        socialMediaList.isNotNull = viewFieldList[h].isNotNull
                                        list.add(socialMediaList)
                                        viewFieldList[h].websiteList = list
                                    }
                                } else if (viewFieldList[h].fieldName == "creditCodeEx") { //统一社会信用代码
                                    // showFlag!! throws if the block gave this field a null
                                    // showFlag.
                                    adapter?.setShowCreditCodeState(viewFieldList[h].showFlag!!)
                                }
                                // Date fields are reformatted with showFormat. defaultValueId is
                                // then padded to a full timestamp, while inDefaultValue keeps the
                                // display form. For example, "yyyy-MM-dd HH:mm" (16 chars) gets
                                // ":00", and "yyyy-MM-dd" (10 chars) gets " 00:00:00". Rows
                                // already switched to -4 above never reach this.
                                if (viewFieldList[h].controlDataConfig.controlTypeId == 3 && !StringUtil.isBlank(viewFieldList[h].inDefaultValue)) {
                                    val formattedDate = ReplaceDate.getFormattedDate(
                                        "${viewFieldList[h].inDefaultValue}",
                                        viewFieldList[h].controlDataConfig.showFormat
                                    )
                                    viewFieldList[h].inDefaultValue = formattedDate
                                    viewFieldList[h].defaultValueId = formattedDate
                                    if ("${viewFieldList[h].defaultValueId}".length == 16) {
                                        viewFieldList[h].defaultValueId = viewFieldList[h].defaultValueId + ":00"
                                    }else if ("${viewFieldList[h].defaultValueId}".length == 10) {
                                        viewFieldList[h].defaultValueId = viewFieldList[h].defaultValueId + " 00:00:00"
                                    }
                                }
                                // Type 5 with controlId "74" is remapped to -5. This runs before
                                // the spinner loops at the end, so these rows never trigger the
                                // 5/7/9 lookups.
                                if (viewFieldList[h].controlDataConfig.controlTypeId == 5 && viewFieldList[h].controlDataConfig.controlId == "74") {
                                    viewFieldList[h].controlDataConfig.controlTypeId = -5
                                }
                                // A configured conflict field overrides fieldConflictId and turns
                                // on the unique check and focus for this field.
                                conflictConfigMap?.let {
                                    if (it.containsKey(viewFieldList[h].fieldId)) {
                                        viewFieldList[h].fieldConflictId =
                                            conflictConfigMap?.get(viewFieldList[h].fieldId)
                                        viewFieldList[h].uniqueCheck = 1
                                        viewFieldList[h].focus = true
                                    }
                                }
                                // fieldList holds the same objects as viewFieldList, so later
                                // writes through viewFieldList also change these rows.
                                fieldList.add(viewFieldList[h])
                                // Only non-blank condition field ids are collected.
                                if (viewFieldList[h].conditionRequiredRequest != null) {
                                    if (!StringUtil.isBlank(viewFieldList[h].conditionRequiredRequest.conditionFieldId))
                                        conditionFieldIds.add("${viewFieldList[h].conditionRequiredRequest.conditionFieldId}")
                                }
                            }
                        }
                    }
                }
            }
            // Second pass over every viewFieldList entry, whether or not it was placed in a shown
            // block.
            for (i in 0 until viewFieldList.size) {
                // Same predicate as the break in the follow-up branch. Each such field becomes an
                // empty, shown social entry.
                if (viewFieldList[i].controlDataConfig != null && viewFieldList[i].fieldName != "whatsapp" && viewFieldList[i].controlDataConfig.controlTypeId == 1 && viewFieldList[i].controlDataConfig.controlId == "103") {
                    val social2 = CustomAddListBean().ViewFieldList().SocialMediaList()
                    social2.inDefaultValue = ""
                    social2.fieldName = viewFieldList[i].fieldName
                    social2.showFlag = 1 // 默认显示
                    socialMedia.add(social2)
                }
                if (viewFieldList[i].fieldName == "custAreas") { //区域
                    if (data.has("custAreas")) {
                        if (!data.get("custAreas").isJsonNull) {
                            areaId = data.get("custAreas").asString
                        }
                    }
                }
                if (viewFieldList[i].fieldName == "countryId") { //国家
                    if (data.has("countryId")) {
                        if (!data.get("countryId").isJsonNull) {
                            countryId = data.get("countryId").asString
                            // This only runs when areaId is exactly "". A null areaId, left when
                            // custAreas was never read, does not trigger it. areaId is only set if
                            // custAreas comes before countryId in viewFieldList.
                            if (
                                areaId == "" && countryId != ""
                            ) {
                                getCustomerAreaData()
                            }
                        }
                    }
                }
                if (viewFieldList[i].fieldName == "provinceId") { //省
                    if (data.has("provinceId")) {
                        if (!data.get("provinceId").isJsonNull) {
                            provinceId = data.get("provinceId").asString
                        }
                    }
                }
                if (viewFieldList[i].fieldName == "cityId") { //市
                    if (data.has("cityId")) {
                        if (!data.get("cityId").isJsonNull) {
                            cityId = data.get("cityId").asString
                        }
                    }
                }
                // Tags are fetched only when a linked id exists.
                if (!StringUtil.isBlank(keyId)) {
                    if (viewFieldList[i].fieldName == "multipleTitles") { //标签
                        getCustomerMultipleTitleList()
                    }
                }
                // Return fields copy values from data into target fields, outside edit mode, for
                // the visit modules.
                if (moduleFlag == "NewBF004" || moduleFlag == "NewBF016"){ //单据类型 => 4 客户跟进->拜访 16 供应商跟进->拜访
                    if (!ListUtils.isEmpty(viewFieldList[i].returnFields) && !isContactEdit) {
                        for (j in 0 until viewFieldList[i].returnFields.size) {
                            if (!StringUtil.isBlank(viewFieldList[i].returnFields[j].sourceFieldName)) {
                                var source = "${viewFieldList[i].returnFields[j].sourceFieldName}"
                                // A "1_" prefix is stripped, so "1_custName" is read from data as
                                // "custName".
                                if (source.startsWith("1_")) {
                                    source = source.substring(2, source.length)
                                }
                                if (!PatternUtil.isJsonBlank(data, source)) {
                                    // key_id mapped to contId takes its id from contId and its
                                    // text from contName, not from key_id.
                                    if (source == "key_id" && viewFieldList[i].returnFields[j].targetFieldName == "contId") {
                                        viewFieldList[i].returnFields[j].fieldId = if (!PatternUtil.isJsonBlank(data, "contId")) data.get("contId").asString else ""
                                        viewFieldList[i].returnFields[j].fieldValue = PatternUtil.filterJsonStr(
                                            data,
                                            "contName",
                                            ""
                                        )
                                    }else{
                                        viewFieldList[i].returnFields[j].fieldId =
                                            data.get(source).asString
                                        viewFieldList[i].returnFields[j].fieldValue = PatternUtil.filterJsonStr(
                                            data,
                                            source,
                                            ""
                                        )
                                    }
                                    // Targets are matched by fieldName across viewFieldList.
                                    // Because rows are shared, fields already in fieldList are
                                    // updated too.
                                    for (e in 0 until viewFieldList.size) {
                                        if (viewFieldList[i].returnFields[j].targetFieldName == viewFieldList[e].fieldName) {
                                            viewFieldList[e].inDefaultValue = viewFieldList[i].returnFields[j].fieldValue
                                            viewFieldList[e].defaultValueId =
                                                viewFieldList[i].returnFields[j].fieldId
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The social row is appended only when enabled and at least one social field exists.
            // socialMedia holds all of them; socialMediaList holds only those with non-blank data,
            // marked hidden.
            if (showSocialize && socialMedia.size > 0) {
                val socialMediaList = ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                for (i in 0 until socialMedia.size) {
                    if (data.has(socialMedia[i].fieldName)) {
                        if (!data.get(socialMedia[i].fieldName).isJsonNull) {
                            if (!StringUtil.isBlank(data.get(socialMedia[i].fieldName).asString)) {
                                val social1 = CustomAddListBean().ViewFieldList().SocialMediaList()
                                social1.inDefaultValue = data.get(socialMedia[i].fieldName).asString
                                social1.fieldName = socialMedia[i].fieldName
                                social1.showFlag = 0 // 默认不显示
                                socialMediaList.add(social1)
                            }
                        }
                    }
                }
                val social = CustomAddListBean().ViewFieldList()
                social.controlDataConfig.controlTypeId = -3
                social.fieldName =getString(R.string.custom_social)
                social.socialMedia = socialMediaList
                social.allSocialMedia = socialMedia
                fieldList.add(social)
            }
            // adapter must already be set, or !! throws.
            adapter!!.setDataNotify(fieldList, editState)
            // When the list is empty, txtNoData is shown; imgNoData is hidden in both cases.
            if (fieldList.size > 0) {
                getInflate().imgNoData.visibility = View.GONE
            } else {
                getInflate().txtNoData.visibility = View.VISIBLE
                getInflate().imgNoData.visibility = View.GONE
            }
            for (i in 0 until fieldList.size) {
                // Initial value lookups for types 5, 7 and 9 with a non-blank default. They are
                // skipped for customer and supplier modules and in edit mode. These rows can also
                // trigger the request in the next when block.
                if (moduleFlag != "NewBF001" && moduleFlag != "NewBF007" && isContactEdit == false) { //排除客户、供应商
                    when (fieldList[i].controlDataConfig.controlTypeId) {
                        //部门/员工下拉
                        5, 7, 9 -> {
                            if (!StringUtil.isBlank(fieldList[i].inDefaultValue)) {
                                val map: MutableMap<String, Any> = mutableMapOf()
                                map["controlId"] = "${fieldList[i].controlDataConfig.controlId}"
                                map["dataCid"] = "${fieldList[i].cid}"
                                // %contactid% is replaced before dataId is set below, so the
                                // request carries the user's ctId.
                                if ("${fieldList[i].inDefaultValue}" == "%contactid%") { //联系人id
                                    fieldList[i].inDefaultValue = App.getConfig().ctId.toString()
                                    fieldList[i].defaultValueId = App.getConfig().ctId.toString()
                                }
                                // These owner fields take createCtId from data, which must then
                                // hold that key. This overrides any earlier default.
                                if ((moduleFlag == "NewBF003" || moduleFlag == "NewBF004") && fieldList[i].fieldName == "custOwner" && isContactEdit == false){ //客户跟进/拜访
                                    fieldList[i].inDefaultValue = data.get("createCtId").asString
                                    fieldList[i].defaultValueId = data.get("createCtId").asString
                                }
                                if ((moduleFlag == "NewBF018" || moduleFlag == "NewBF016") && fieldList[i].fieldName == "supplierOwner"){ //供应商跟进/拜访
                                    fieldList[i].inDefaultValue = data.get("createCtId").asString
                                    fieldList[i].defaultValueId = data.get("createCtId").asString
                                }
                                // For %deptid%, dictCode becomes the user's ctId and the value
                                // becomes deptKey. dataId is left out of the request in this case.
                                if ("${fieldList[i].inDefaultValue}" == "%deptid%") { //部门id
                                    fieldList[i].dictCode = App.getConfig().ctId.toString()
                                    fieldList[i].inDefaultValue = App.getConfig().deptKey
                                    fieldList[i].defaultValueId = App.getConfig().deptKey
                                } else {
                                    map["dataId"] = "${fieldList[i].inDefaultValue}"
                                }
                                map["dictCode"] = "${fieldList[i].dictCode}"
                                map["from"] = 0
                                map["size"] = 100
                                map["accessToken"] = App.getConfig().comToken
                                map["individualAccessToken"] = App.getConfig().userToken
                                getCustomNewSpinnerValuesData(map,fieldList[i])
                            }
                        }
                        else -> {}
                    }
                }
                // In edit mode every row, headers included, is passed on. String templates turn a
                // null id into the text "null".
                if (isContactEdit) {
                    setConditionRequiredRequest("${fieldList[i].fieldId}","${fieldList[i].defaultValueId}")
                }
                when (fieldList[i].controlDataConfig.controlTypeId) {
                    //下拉/单选/多选
                    5, 7, 8, 9 -> {
                        if (!StringUtil.isBlank(fieldList[i].controlDataConfig.controlId)) { //下拉
                            val map: MutableMap<String, Any> = mutableMapOf()
                            map["controlId"] = "${fieldList[i].controlDataConfig.controlId}"
                            map["dataCid"] = "${fieldList[i].cid}"
                            // In the visit modules, the contact and customer/supplier fields use
                            // keyDictCode instead of the row's own dictCode.
                            if ((moduleFlag == "NewBF004" && (fieldList[i].fieldName == "contId" || fieldList[i].fieldName == "custId")) || (moduleFlag == "NewBF016" && (fieldList[i].fieldName == "contId" || fieldList[i].fieldName == "supplierId"))){ //客户拜访/供应商拜访 =>联系人->客户id =>客户，供应商id -> 供应商
                                map["dictCode"] = keyDictCode
                            }else{
                                map["dictCode"] = "${fieldList[i].dictCode}"
                            }
                            map["from"] = 0
                            map["size"] = 100
                            map["key"] = ""
                            // indexOf gives the first equal row, which is i unless an earlier row
                            // compares equal.
                            map["cachePosition"] = fieldList.indexOf(fieldList[i])
                            mPresenter.postRequestArrayAsBody(
                                15,
                                map,
                                HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                            )
                        }

                    }
                    else -> {}
                }
            }
        }
    }
}
