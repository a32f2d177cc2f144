package com.fm.mxemail.views.custom.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.ApprovalNodeReminderDialog
import com.fm.mxemail.dialog.ApprovalTipsDialog
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.ApprovalBean
import com.fm.mxemail.model.bean.ApprovalNodeReminderBean
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.RolesBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.custom.contract.LocationGeocodingContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

/**
 * Form screen for adding or editing a follow-up. onSuccess dispatches on the request code, and
 * each code expects its own response shape.
 */
class WriteFollowUpActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, UploadFileContract.View, LocationGeocodingContract.View {
	//多个审批
	private var approvalCheckUsers = ArrayList<Map<String,Any>>()
	private var autoOperatorFlag = false
	/**
	 * Index in fieldList of the field that started the current request; codes 2, 3, 5, 7 and 17
	 * read it.
	 */
	private var currentPosition = 0
	/**
	 * Index of the field checked for duplicates and suspected duplicates (codes 6 and 16).
	 */
	private var customNameIndex = 0
	/**
	 * Position inside a field's files list (code 5) or websiteList (code 14).
	 */
	private var insideIndex = 0

	private var webPosition = 0

	@JvmField
	var isLanguageEn = false
	@JvmField
	var fieldList = ArrayList<CustomAddListBean.ViewFieldList>() //集合
	private var dialog: CustomSpinnerSearchDialog? = null
	lateinit var adapter: CustomNewAddStyleAdapter
	/**
	 * Dropdown data keyed by the index in fieldList.
	 */
	private var allSpinnerDataMaps = mutableMapOf<Int, ArrayList<JsonObject>>()
	private lateinit var areaId:String
	private var pageIndex = 0
	private var isContactEdit = false
	/**
	 * Detail record set by code 0; code 7 reads contId from it, so it must be set first.
	 */
	private lateinit var data: JsonObject
	private var moduleFlag:String = ""
	/**
	 * -1 means the screen was opened from a detail page.
	 */
	private var itemIndex:Int = 0
	private var tabIndex:Int = 0
	@JvmField
	var pointLat: String = ""

	@JvmField
	var pointLon: String = ""

	// 联系人负责人
	private var ownerCtId:String = ""
	private var billCode:String = ""

	/**
	 * Personnel keyed by ctId string, filled by code 20 and passed to the approval reminder
	 * dialog.
	 */
	private lateinit var accountMap :MutableMap<String,PersonnelBean>
    override fun onSuccess(
        response: Any?,
        code: Int,
        body: Map<String?, Any?>?,
        query: Map<String?, Any?>?
    ) {
        when (code) {
            //详情数据
            0 -> {
                val objArray = response as JsonArray
                if (objArray.size() > 0) {
                    if (objArray[0].isJsonObject) {
                        data = objArray[0].asJsonObject
                        // ownerCtId and billCode are only taken from the detail data when
                        // pageIndex is not 1.
                        if (pageIndex != 1) {
                            if (data.has("ownerCtId")) {
                                if (!data["ownerCtId"].isJsonNull) {
                                    ownerCtId = data["ownerCtId"].asString
                                    // In contact edit for NewBF004 or NewBF003, custOwner replaces
                                    // ownerCtId. This only happens when ownerCtId itself is
                                    // present and non-null.
                                    if (isContactEdit) {
                                        if (
                                            moduleFlag == "NewBF004" ||
                                            moduleFlag == "NewBF003"
                                        ) {
//                                            客户联系人负责人
                                            ownerCtId = data["custOwner"].asString
                                        }
                                    }
                                }
                            }
                            if (data.has("billCode")) {
                                if (!data["billCode"].isJsonNull) {
                                    billCode = data["billCode"].asString
                                }
                            }
                        }
                        // Cache key suffix. For NewBF007 it is supplierNature minus one, so
                        // supplierNature 2 gives "NewBF007CacheNewAdd1". Every other module uses
                        // suffix 0, e.g. "NewBF003CacheNewAdd0".
                        val supplierNature = if (moduleFlag == "NewBF007") {
                            if (!PatternUtil.isJsonBlank(data, "supplierNature")) {
                                data["supplierNature"].asInt - 1
                            } else 0
                        } else 0
                        if (DataHolder.getInstance().retrieveData(moduleFlag + "CacheNewAdd" + supplierNature) != null) {
                            val obj = DataHolder.getInstance()
                                .retrieveData(moduleFlag + "CacheNewAdd" + supplierNature) as JsonObject
                            getListCacheData(obj)
                        } else {
                            getListData()
                        }
                    }
                }
            }

            //取缓存数据
            1 -> {
                val obj = response as JsonObject
                getListCacheData(obj)
            }

            2 -> {
                // -----------------------------------多个下拉框，一个接口------------------
                App.hideLoading()
                val returnList: ArrayList<JsonObject> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                )
                // The dialog is shown before its data is set.
                dialog?.show()
                dialog?.setParameter(
                    returnList,
                    fieldList[currentPosition].controlDataConfig.sourceField,
                    if (isLanguageEn && !StringUtil.isBlank(fieldList[currentPosition].controlDataConfig.displayEnField))
                        fieldList[currentPosition].controlDataConfig.displayEnField else fieldList[currentPosition].controlDataConfig.displayField,
                    fieldList[currentPosition].cnFieldCaption,
                    fieldList[currentPosition].inDefaultValue,
                    fieldList[currentPosition].controlDataConfig.controlTypeId!!,
                    fieldList[currentPosition].controlDataConfig.controlId,
                    fieldList[currentPosition].dictCode
                )
                // Stored per field index so the same dropdown's data can be reused later.
                allSpinnerDataMaps[currentPosition] = returnList
            }

            // 详情数据关联赋值
            3 -> {
                val resultObj = response as JsonObject
                // Holds the dkey of the last department object among the return fields. It is then
                // applied as the id of every target field that has a non-blank fieldValue, not
                // just department targets.
                var dkey = ""//特殊处理
                for (field in fieldList[currentPosition].returnFields) {
                    if (resultObj.has(field.sourceFieldName) && !resultObj[field.sourceFieldName].isJsonNull) {
                        if (resultObj[field.sourceFieldName].isJsonObject) {
                            // An object result is stored on the current field's controlDataConfig,
                            // not on the return field. The loop below reads it from there for
                            // every target.
                            fieldList[currentPosition].controlDataConfig.mateValue =
                                resultObj[field.sourceFieldName].asJsonObject
                        } else if (resultObj[field.sourceFieldName].isJsonArray && resultObj[field.sourceFieldName].asJsonArray.size() > 0) {
                            field.mateValue =
                                resultObj[field.sourceFieldName].asJsonArray[0].toString()
                        } else {
                            field.fieldValue = resultObj[field.sourceFieldName].asString
                        }
                        //				部门字段，特殊，获取的值与保存值不一样
                        if (resultObj[field.sourceFieldName].isJsonObject) {
                            val dept = resultObj[field.sourceFieldName].asJsonObject
                            if (dept.has("deptname")) {
                                field.fieldValue = dept["deptname"].asString
                            }
                            if (dept.has("dkey")) {
                                dkey = dept["dkey"].asString
                            }
                        }
                    }
                }
                for (i in fieldList[currentPosition].returnFields.indices) {
                    for (j in fieldList.indices) {
                        if (fieldList[currentPosition].returnFields[i].targetFieldName == fieldList[j].fieldName) {
                            //						需要的对比值（有些情况data触发key去获取数据时，data内容被清空，所以重新取值）
                            val mateValue =
                                fieldList[currentPosition].controlDataConfig.mateValue
                            //					优先取关联赋值的内容，没有在取直接关联赋值的内容
                            if (mateValue != null) {
                                // Values from the linked object are applied first. A non-blank
                                // fieldValue further down overwrites both the display value and
                                // the id, so a direct value wins when both exist.
                                if (!StringUtil.isBlank(fieldList[j].controlDataConfig.sourceField)) {
                                    fieldList[j].inDefaultValue =
                                        mateValue[fieldList[j].controlDataConfig.mateField].asString
                                    fieldList[j].defaultValueId =
                                        mateValue[fieldList[j].controlDataConfig.sourceField].asString
                                    adapter.notifyItemChanged(j)
                                    setConditionRequiredRequest(
                                        fieldList[j].fieldId.toString(),
                                        fieldList[j].defaultValueId.toString()
                                    )
                                }
                            }
                            if (!StringUtil.isBlank(fieldList[currentPosition].returnFields[i].fieldValue)) {
                                fieldList[j].inDefaultValue = fieldList[currentPosition].returnFields[i].fieldValue
                                fieldList[j].defaultValueId = dkey
                                adapter.notifyItemChanged(j)
                                setConditionRequiredRequest(
                                    fieldList[j].fieldId.toString(),
                                    fieldList[j].defaultValueId.toString()
                                )
                            }
                        }
                    }
                }
            }

            //        赋值默认登录角色及部门
            4 -> {
                val objArray = response as JsonArray
                val obj = objArray[0].asJsonObject
                // The loop stops at the first field filled, so each role/department response sets
                // at most one field.
                for (i in fieldList.indices) {
                    //        关联获取的部门id，名字赋值
                    if (fieldList[i].inDefaultValue.toString() == "%deptid%") {
                        if (obj.has(fieldList[i].controlDataConfig.sourceField) && obj.has(
                                fieldList[i].controlDataConfig.displayField
                            )
                        ) {
                            fieldList[i].inDefaultValue =
                                obj[fieldList[i].controlDataConfig.displayField].asString
                            fieldList[i].defaultValueId =
                                obj[fieldList[i].controlDataConfig.sourceField].asString
                            adapter.notifyItemChanged(i)
                            break
                        }
                    } else if (obj.has(fieldList[i].controlDataConfig.sourceField) &&
                        obj.has(fieldList[i].controlDataConfig.displayField) &&
                        (obj[fieldList[i].controlDataConfig.sourceField].asString == fieldList[i].inDefaultValue.toString())
                    ) {
                        // With a dict filter, the display name is replaced only when the filter
                        // value equals the field's dictCode. The refresh and break happen either
                        // way.
                        if (StringUtil.isBlank(fieldList[i].controlDataConfig.dictFilterField)) {
                            fieldList[i].inDefaultValue =
                                obj[fieldList[i].controlDataConfig.displayField].asString
                        } else {
                            if (obj.has(fieldList[i].controlDataConfig.dictFilterField) && (obj[fieldList[i].controlDataConfig.dictFilterField].asString == fieldList[i].dictCode.toString())) {
                                fieldList[i].inDefaultValue =
                                    obj[fieldList[i].controlDataConfig.displayField].asString
                            }
                        }
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }


            //        删除附件成功
            5 -> {
                ToastUtil.show(mContext, getString(R.string.mail_detail_delete_success2))
                // insideIndex must still point at the deleted file in the current field's list, or
                // the wrong file is removed.
                fieldList[currentPosition].files.removeAt(insideIndex)
                adapter.notifyItemChanged(currentPosition)
            }
            6 -> {
                val obj = response as JsonObject
//                id重复,
                if (!PatternUtil.isJsonBlank(obj, "conflictType") && obj["conflictType"].asInt == 1) {
                    return
                }
                if (obj.has("list") && obj["list"].isJsonArray) {
                    val objArray = obj["list"].asJsonArray
                    // 0无重复，否则有重复
                    if (objArray.size() > 0) {
                        //有重复数据
                        fieldList[customNameIndex].focus = false
                        fieldList[customNameIndex].repeatState = 1
                        fieldList[customNameIndex].repeatList = GsonUtils.GsonString(objArray)
                        adapter.notifyItemChanged(customNameIndex)
                    } else {
                        //无重复数据
                        if (fieldList[customNameIndex].repeatState == 1) {
                            fieldList[customNameIndex].focus = false
                            fieldList[customNameIndex].repeatState = 0
                            fieldList[customNameIndex].repeatList = ""
                            adapter.notifyItemChanged(customNameIndex)
                        }
                    }
                }
            }

            //        改变关联赋值（联系人关联客户）
            7 -> {
                val obj = (response as JsonArray)[0].asJsonObject
                for (field in fieldList[currentPosition].returnFields) {
                    if (!StringUtil.isBlank(field.sourceFieldName)) {
                        var key = field.sourceFieldName.toString()
                        // A "1_" prefix is dropped before lookup, e.g. "1_custName" is read as
                        // "custName".
                        if (key.startsWith("1_")) {
                            key = key.substring(2, key.length)
                        }
                        if (!PatternUtil.isJsonBlank(obj, key)) {
                            // key_id here is the customer id, so contId takes the id from the
                            // loaded detail data (empty if absent) and the contName text.
                            if (key == "key_id" && field.targetFieldName == "contId") {
                                //				联系人没有contId,key_id字段为当前客户id，不为新建联系人的contId
                                val contId =
                                    if (PatternUtil.isJsonBlank(data, "contId")) "" else data["contId"].asString
                                field.fieldId = contId
                                field.fieldValue =
                                    PatternUtil.filterJsonStr(obj, "contName", "")
                            } else {
                                field.fieldId = obj[key].asString
                                field.fieldValue =
                                    PatternUtil.filterJsonStr(obj, key, "")
                            }
                        } else {
                            // A blank source clears both the id and the text of every target
                            // field.
                            field.fieldId = ""
                            field.fieldValue = ""
                        }
                        //				关联赋值的值，关联字段target中有值为null是表示赋值时去掉该项的id
                        for (i in fieldList.indices) {
                            if (field.targetFieldName == fieldList[i].fieldName) {
                                fieldList[i].inDefaultValue = field.fieldValue
                                fieldList[i].defaultValueId = field.fieldId
                                adapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }

            //        新增保存成功
            8 -> {
                App.hideLoading()
                ToastUtil.show(mContext, getString(R.string.add_success))
                // The sticky copy is removed before a plain post, so a stale sticky event is not
                // delivered later to a new subscriber.
                EventBus.getDefault()
                    .removeStickyEvent(EventUtils.CustomFollowUpToPageEvent::class.java)
                EventBus.getDefault().post(EventUtils.CustomFollowUpToPageEvent())
                finish()
            }

            //        客户判重
            9 -> {
                val obj = response as JsonObject
                //        客户重合
                if (obj.has("list") && obj["list"].isJsonArray) {
                    val objArray = obj["list"].asJsonArray
                    if (objArray.size() > 0) {
                        val originObj = objArray[0].asJsonObject
                        if (originObj.has("description")) {
                            ToastUtil.show(mContext, originObj["description"].asString)
                        }
                        // Any duplicate stops the save here. Only the first entry's description is
                        // shown.
                        App.hideLoading()
                        return
                    }
                }
                // After a clean duplicate check, NewBF003 and NewBF018 follow the contact path
                // (step 5 when editing, step 2 otherwise). All other modules go to step 3.
                if (moduleFlag != "NewBF003" && moduleFlag != "NewBF018") {
                    setMakeParameter3Next()
                } else {
                    if (isContactEdit) {
                        setMakeParameter5Next()
                    } else {
                        setMakeParameter2Next()
                    }
                }
            }

            //        国家非空时
            10 -> {
                val objArray = response as JsonArray
                if (objArray.size() <= 0) {
                    return
                }
                for (arrayObj in objArray) {
                    val obj = arrayObj.asJsonObject
                    // The first area with useFlag "1" fills the first field whose controlId is
                    // "1020". The return ends the handler, so later areas are ignored.
                    if (obj["useFlag"].asString == "1" && obj.has("areaName") && obj.has("areaId")) {
                        areaId = obj["areaId"].asString
                        for (i in fieldList.indices) {
                            if (fieldList[i].controlDataConfig.controlId == "1020") {
                                fieldList[i].inDefaultValue = obj["areaName"].asString
                                fieldList[i].defaultValueId = areaId
                                adapter.notifyItemChanged(i)
                                return
                            }
                        }
                    }
                }
            }

            //        审批流程
            11 -> {
                val obj = response as JsonObject
                if (!PatternUtil.isJsonBlank(obj, "autoOperatorFlag")) {
                    autoOperatorFlag = obj["autoOperatorFlag"].asBoolean
                }
                // With no approvals, saving goes straight to step 4. Otherwise the tips dialog is
                // shown and saving does not continue from here.
                if (PatternUtil.isJsonBlank(obj, "approvalList", 3)) {
                    setMakeParameter4Next()
                } else {
                    val approvalList = GsonUtils.GsonToObject(
                        obj["approvalList"].toString(),
                        object : TypeToken<ArrayList<ApprovalBean>>() {}.type
                    ) as ArrayList<ApprovalBean>
                    if (!ListUtils.isEmpty(approvalList)) {
//                        新增审批提示
                        App.hideLoading()
                        ApprovalTipsDialog(this, approvalList).apply {
                            show()
                            setParameter(3)
                        }
                    } else {
                        setMakeParameter4Next()
                    }
                }
            }
            //    编辑保存成功
            12 -> {
                App.hideLoading()
                ToastUtil.show(mContext, getString(R.string.edit_completed))
//                客户、商机编辑保存需要更新列表数据
                if(itemIndex == -1){
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomEditToDetailPageEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomEditToDetailPageEvent(itemIndex))
                }else{
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomEditToHomePageEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomEditToHomePageEvent(itemIndex,moduleFlag,tabIndex))
                }
                finish()
            }
            //        添加收件人(联系人)成功
            13 -> {
                App.hideLoading()
                // For this code the response is the new contact id.
                val cId = response as String
                EventBus.getDefault()
                    .removeStickyEvent(EventUtils.CustomContactListRefreshEvent::class.java)
                EventBus.getDefault().post(EventUtils.CustomContactListRefreshEvent(cId))
                finish()
            }
            14 -> {
                val resultObj = response as JsonObject
                //            id重复,
                if (!PatternUtil.isJsonBlank(resultObj, "conflictType") && resultObj["conflictType"].asInt == 1) {
                    return
                }
                if (resultObj.has("list") && resultObj["list"].isJsonArray && resultObj["list"].asJsonArray.size() > 0) {
//                有重复数据
                    val objArray = resultObj["list"].asJsonArray
                    (fieldList[webPosition].websiteList[insideIndex] as CustomAddListBean.ViewFieldList.SocialMediaList).focus =
                        false
                    (fieldList[webPosition].websiteList[insideIndex] as CustomAddListBean.ViewFieldList.SocialMediaList).repeatState =
                        1
                    (fieldList[webPosition].websiteList[insideIndex] as CustomAddListBean.ViewFieldList.SocialMediaList).repeatList =
                        GsonUtils.GsonString(objArray)
                    adapter.notifyItemChanged(webPosition)
                } else {
//                无重复数据
                    if ((fieldList[webPosition].websiteList[insideIndex] as CustomAddListBean.ViewFieldList.SocialMediaList).repeatState == 1) {
                        (fieldList[webPosition].websiteList[insideIndex] as CustomAddListBean.ViewFieldList.SocialMediaList).focus =
                            false
                        (fieldList[webPosition].websiteList[insideIndex] as CustomAddListBean.ViewFieldList.SocialMediaList).repeatState =
                            0
                        (fieldList[webPosition].websiteList[insideIndex] as CustomAddListBean.ViewFieldList.SocialMediaList).repeatList =
                            ""
                        adapter.notifyItemChanged(webPosition)
                    }
                }
            }

//        取缓存数据
            15 -> {
                val returnList: ArrayList<JsonObject> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                )
                // The list is stored under the field index passed as "cachePosition" in the query.
                // That field's dropdown can then reuse it without another request.
                allSpinnerDataMaps[query!!["cachePosition"].toString().toInt()] = returnList
            }
            16 -> {
                val obj = response as JsonObject
                if (obj.has("list") && obj["list"].isJsonArray && obj["list"].asJsonArray.size() > 0) {
                    val objArray = obj["list"].asJsonArray
                    // The update runs 400 ms later and reads customNameIndex only when it runs, so
                    // if the index changes in the meantime the suspected-duplicate state lands on
                    // the newer field.
                    Handler(Looper.getMainLooper()).postDelayed({
//                有重复数据
                        fieldList[customNameIndex].focus = false
                        fieldList[customNameIndex].suspectedState = 1
                        fieldList[customNameIndex].suspectedCount = objArray.size()
                        fieldList[customNameIndex].suspectedList = GsonUtils.GsonString(objArray)
                        adapter.notifyItemChanged(customNameIndex)
                    }, 400)
                } else {
//                无疑似数据
                    if (fieldList[customNameIndex].suspectedState == 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            fieldList[customNameIndex].focus = false
                            fieldList[customNameIndex].suspectedState = 0
                            adapter.notifyItemChanged(customNameIndex)
                        }, 400)
                    }
                }
            }
            17 -> {
                App.hideLoading()
                val resultObj = response as JsonObject

                // The first result's title is used as both the point name and the address.
                if (!PatternUtil.isJsonBlank(resultObj, "items", 3)) {
                    val addressObj = resultObj["items"].asJsonArray[0].asJsonObject
                    if (!PatternUtil.isJsonBlank(addressObj, "title")) {
                        val address = addressObj["title"].asString
                        val intent = Intent(mContext, NewLocationPhotoActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("LocationLat", pointLat)
                        bundle.putString("LocationLon", pointLon)
                        bundle.putString("LocationPointName", address)
                        bundle.putString("LocationPointAddress", address)
                        // The current field's files go along so the photo screen can show existing
                        // attachments.
                        bundle.putSerializable("LocationFiles", fieldList[currentPosition].files as Serializable)
                        intent.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                }
            }
            18 -> {
                val objArray = response as JsonArray
                val list = ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                for (element in objArray) {
                    val obj = element.asJsonObject
                    list.add(CustomAddListBean().ViewFieldList().SocialMediaList().apply {
                        // Blank values are stored as empty strings.
                        inDefaultValue = if(StringUtil.isBlank(obj["multipleTitles"].asString)) "" else obj["multipleTitles"].asString
                        code = if(StringUtil.isBlank(obj["uniformCreditCode"].asString)) "" else obj["uniformCreditCode"].asString
                        keyId = if(StringUtil.isBlank(obj["keyId"].asString)) "" else obj["keyId"].asString
                    })
                }
                for (i in fieldList.indices) {
                    if (!StringUtil.isBlank(fieldList[i].fieldName) && fieldList[i].fieldName == "multipleTitles") {
                        if (list.size > 0) {
//                    有对应的客户(有一个或多个)
                            fieldList[i].controlDataConfig.controlTypeId = -6
                            // Entries are appended to any existing websiteList, so a second
                            // response adds to the list instead of replacing it.
                            val mList = if (fieldList[i].websiteList == null) ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                            else  fieldList[i].websiteList!!

                            for (his in list) {
                                mList.add(
                                    CustomAddListBean().ViewFieldList().SocialMediaList().apply {
                                        this.fieldName = fieldList[i].cnFieldCaption
                                        this.inDefaultValue = his.inDefaultValue.toString()
                                        this.code = his.code.toString()
                                        this.keyId = his.keyId.toString()
                                        this.repeatState = 0
                                        this.focus = false
                                        this.addEditState = fieldList[i].addEditState
                                        this.editEditState = fieldList[i].editEditState
                                        this.isNotNull = fieldList[i].isNotNull
                                    }
                                )
                                fieldList[i].websiteList = mList
                            }
                        } else {
                            //                    没有对应的客户
                            fieldList[i].controlDataConfig.controlTypeId = -6
                            val mList = if (fieldList[i].websiteList == null) ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                            else  fieldList[i].websiteList!!

                            // With no matching customer, a single empty entry is appended so the
                            // field still has one input row.
                            mList.add(
                                CustomAddListBean().ViewFieldList().SocialMediaList().apply {
                                    this.fieldName = fieldList[i].cnFieldCaption
                                    this.inDefaultValue = ""
                                    this.code = ""
                                    this.repeatState = 0
                                    this.focus = false
                                    this.addEditState = fieldList[i].addEditState
                                    this.editEditState = fieldList[i].editEditState
                                    this.isNotNull = fieldList[i].isNotNull
                                }
                            )
                            fieldList[i].websiteList = mList
                        }
                        adapter.notifyItemChanged(i)
                        // Only the first multipleTitles field is filled.
                        break
                    }
                }
            }
            19->{
                App.hideLoading()
                val bean = GsonUtils.GsonToBean(response.toString(),ApprovalNodeReminderBean::class.java)
                // accountMap is lateinit and must be initialised before this runs; code 20 fills
                // it. Roles come from the "SystemRolesData" holder entry.
                val rolesList = DataHolder.getInstance().retrieveData("SystemRolesData") as ArrayList<RolesBean>
                val approvalNodeReminderDialog = ApprovalNodeReminderDialog(mContext)
                approvalNodeReminderDialog.show()
                approvalNodeReminderDialog.setParameter(bean,rolesList,accountMap)
                approvalNodeReminderDialog.setCreateListener(object : ApprovalNodeReminderDialog.ClickListenerInterface {
                    override fun clickSure(lists: ArrayList<Map<String, Any>>) {
                        // The users picked in the reminder dialog replace any earlier selection
                        // before saving continues at step 4.
                        approvalCheckUsers = lists
                        setMakeParameter4Next()
                    }

                })

            }
//            获取人員
            20-> {
                val personnelData = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<List<PersonnelBean>>() {}.type
                ) as List<PersonnelBean>
                // The map is rebuilt from scratch on each response, keyed by ctId as a string.
                accountMap.clear()
                personnelData.forEach {
                    accountMap[it.ctId.toString()] = it
                }
            }
        }
    }
}
