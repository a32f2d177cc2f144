package com.fm.mxemail.views.bill.activity

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.dialog.PriceListSpinnerDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.PriceListSpinnerBean
import com.fm.mxemail.utils.DialogUtil
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewBillAddPriceStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class NewBillAddPriceActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View {

    private lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>
    private lateinit var adapter: NewBillAddPriceStyleAdapter
    /**
     * Index into fieldList of the field whose picker or lookup is in progress. Codes 2, 5, 9, 12
     * and 13 read it.
     */
    private var currentPosition = 0
    /**
     * Index inside a field's nested list: files for code 5, websiteList for code 10.
     */
    private var insideIndex = 0
    private var bottomThicknessPosition = 0    //其它信息底厚
    /**
     * Row of the name field checked for suspects and duplicates in codes 6 and 8.
     */
    private var customNameIndex = 0
    private var webPosition = 0         //网址
    private var dtexCount = 0.0        //底色线密度计算支数
    private var dialog: CustomSpinnerSearchDialog? = null
    private var moduleFlag: String? = null      //模块枚举
    private lateinit var allSpinnerDataMaps: MutableMap<String, ArrayList<JsonObject>>         //下拉框数据缓存集合
    private var areaId = ""                      //区域Id
    private var countryId: String? = null                   //国家Id
    private var spinnerDialog: PriceListSpinnerDialog? = null
    private lateinit var weavingMethodList: ArrayList<PriceListSpinnerBean>
    private lateinit var spinnerItem: String        //字段名称缓存
    private lateinit var grassSilkList: ArrayList<PriceListSpinnerBean>        //草丝集合
    private lateinit var grassLimitList: ArrayList<PriceListSpinnerBean>
    private lateinit var grassSilkItemMap: MutableMap<String, PriceListSpinnerBean>             //商品名称根据草丝Id集合
    private lateinit var backGlueModeList: ArrayList<PriceListSpinnerBean>        //背胶模式集合
    private lateinit var widthClothList: ArrayList<PriceListSpinnerBean>        //底布宽度集合
    private lateinit var releaseDaysList: ArrayList<PriceListSpinnerBean>        //出货天数集合
    private lateinit var baseClothNameList: ArrayList<PriceListSpinnerBean>        //底布名称集合
    private lateinit var glueTypeList: ArrayList<PriceListSpinnerBean>        //胶水集合
    private lateinit var paperCoreList: ArrayList<PriceListSpinnerBean>        //纸芯集合
    private lateinit var paperThicksList: ArrayList<PriceListSpinnerBean>        //底白纸克重集合
    private var glueTypeKey: String? = null            //胶水类型枚举值
    private var isHeightKey: String? = null            //高低边枚举值
    private var isLanguageEn = false                               //是否是英文版本

    /**
     * Each code answers one kind of request, and responses differ in shape per code. The casts
     * throw when a response has a different shape.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                getListCacheData(response as JsonObject)
            }
            2 -> {
                // The loading indicator is hidden only in this branch.
                App.hideLoading()
                val items: ArrayList<JsonObject> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                )
                dialog?.show()
                // The dialog is shown before its data is set. The English display field is used
                // only in English mode and only when it is not blank. controlTypeId must be
                // non-null.
                dialog?.setParameter(
                    items,
                    fieldList[currentPosition].controlDataConfig.sourceField,
                    if (isLanguageEn && !StringUtil.isBlank(fieldList[currentPosition].controlDataConfig.displayEnField))
                        fieldList[currentPosition].controlDataConfig.displayEnField
                    else fieldList[currentPosition].controlDataConfig.displayField,
                    fieldList[currentPosition].cnFieldCaption,
                    fieldList[currentPosition].inDefaultValue,
                    fieldList[currentPosition].controlDataConfig.controlTypeId!!,
                    fieldList[currentPosition].controlDataConfig.controlId,
                    fieldList[currentPosition].dictCode
                )
                // The options are cached under the fieldId as text after the dialog is filled.
                allSpinnerDataMaps[fieldList[currentPosition].fieldId.toString()] = items
            }
            3 -> {
                var suppliersId = ""
                // The request must pass fieldPosition in its body as a number in text form. A null
                // body or a non-numeric value throws here, before any field is touched.
                val fieldPosition = body!!["fieldPosition"].toString().toInt()
                val jsonData = response as JsonObject
                //遍历需要返回字段的集合，赋值给主页列表相匹配的数据对象
                for (fields in fieldList[fieldPosition].returnFields) {
                    if (jsonData.has(fields.sourceFieldName) && !jsonData[fields.sourceFieldName].isJsonNull) {
                        when {
                            jsonData[fields.sourceFieldName].isJsonObject -> {
                                // Object values are kept as JSON text in mateValue and parsed
                                // again below; primitive values go straight to fieldValue.
                                fields.mateValue = jsonData[fields.sourceFieldName].asJsonObject.toString()
                            }
                            else -> {
                                fields.fieldValue = jsonData[fields.sourceFieldName].asString
                            }
                        }

                        // A department object also puts its deptname into fieldValue, so it can
                        // reach the target through the plain-text path as well.
                        if (jsonData[fields.sourceFieldName].isJsonObject && jsonData[fields.sourceFieldName].asJsonObject.has("deptname"))
                            fields.fieldValue = jsonData[fields.sourceFieldName].asJsonObject["deptname"].asString

                        if (jsonData[fields.sourceFieldName].isJsonObject && jsonData[fields.sourceFieldName].asJsonObject.has("dkey"))
                            suppliersId = jsonData[fields.sourceFieldName].asJsonObject["dkey"].asString
                    }
                }
                //遍历对象
                for (returnFiledPosition in fieldList[fieldPosition].returnFields.indices) {
                    for (fieldListPosition in fieldList.indices) {
                        if (fieldList[fieldPosition].returnFields[returnFiledPosition].targetFieldName == fieldList[fieldListPosition].fieldName) {
                            //若返回字段不为空并且是对象
                            if (!StringUtil.isBlank(fieldList[fieldPosition].returnFields[returnFiledPosition].mateValue)) {
                                val mateObj = GsonUtils.StringToGson(fieldList[fieldPosition].returnFields[returnFiledPosition].mateValue)
                                if (!StringUtil.isBlank(fieldList[fieldListPosition].controlDataConfig.sourceField)) {
                                    // The object must contain both the target's displayField and
                                    // sourceField keys; a missing key throws on the non-null
                                    // assertion.
                                    fieldList[fieldListPosition].inDefaultValue = mateObj?.get(fieldList[fieldListPosition].controlDataConfig.displayField)!!.asString
                                    fieldList[fieldListPosition].defaultValueId = mateObj?.get(fieldList[fieldListPosition].controlDataConfig.sourceField)!!.asString
                                    adapter.notifyItemChanged(fieldListPosition)
                                    // Either spelling of the country field name updates the cached
                                    // countryId.
                                    if (fieldList[fieldListPosition].fieldName.toString() == "countryId" || fieldList[fieldListPosition].fieldName.toString() == "countryid") {
                                        countryId = fieldList[fieldListPosition].defaultValueId.toString()
                                    }
                                    break
                                }
                            }
                            if (!StringUtil.isBlank(fieldList[fieldPosition].returnFields[returnFiledPosition].fieldValue)) {
                                fieldList[fieldListPosition].inDefaultValue = fieldList[fieldPosition].returnFields[returnFiledPosition].fieldValue
                                // suppliersId holds the dkey from the last object-valued return
                                // field seen in the loop above. Every plain-text match in this
                                // response gets that same id, or an empty string when no object
                                // carried dkey.
                                fieldList[fieldListPosition].defaultValueId = suppliersId
                                adapter.notifyItemChanged(fieldListPosition)
                                if (fieldList[fieldListPosition].fieldName.toString() == "countryId" || fieldList[fieldListPosition].fieldName.toString() == "countryid") {
                                    countryId = fieldList[fieldListPosition].defaultValueId.toString()
                                }
                                break
                            }
                        }
                    }
                }
            }
            4 -> {
                val dictArray = response as JsonArray
                // Only the first dictionary entry is examined. The loop stops at the first field
                // whose stored value equals that entry's source value, so one response labels at
                // most one field.
                if (dictArray.size() != 0) {
                    val dataList = dictArray[0].asJsonObject
                    //遍历
                    for (fieldListPosition in fieldList.indices) {
                        if (dataList.has(fieldList[fieldListPosition].controlDataConfig.sourceField) &&
                            dataList.has(fieldList[fieldListPosition].controlDataConfig.displayField) && dataList[fieldList[fieldListPosition].controlDataConfig.sourceField].asString == fieldList[fieldListPosition].inDefaultValue.toString()
                        ) {
                            // With no filter field the stored code is replaced by its display
                            // text. With a filter field, the replacement happens only when the
                            // entry's filter value equals the field's dictCode; the row is
                            // refreshed and the loop stops either way.
                            if (StringUtil.isBlank(fieldList[fieldListPosition].controlDataConfig.dictFilterField))
                                fieldList[fieldListPosition].inDefaultValue = dataList[fieldList[fieldListPosition].controlDataConfig.displayField].asString
                            else if (dataList.has(fieldList[fieldListPosition].controlDataConfig.dictFilterField) &&
                                dataList[fieldList[fieldListPosition].controlDataConfig.dictFilterField].asString == fieldList[fieldListPosition].dictCode.toString()
                            )
                                fieldList[fieldListPosition].inDefaultValue = dataList[fieldList[fieldListPosition].controlDataConfig.displayField].asString
                            adapter.notifyItemChanged(fieldListPosition)
                            break
                        }
                    }
                }
            }
            5 -> {
                //删除
                ToastUtil.show(mContext, getString(R.string.mail_detail_delete_success2))
                // This removes the file at insideIndex from the field at currentPosition, so both
                // indices must still name the deleted file.
                fieldList[currentPosition].files.removeAt(insideIndex)
                adapter?.notifyItemChanged(currentPosition)
            }
            6 -> {
                val suspectedJson = response as JsonObject
                if (suspectedJson.has("list") && suspectedJson["list"].isJsonArray && suspectedJson["list"].asJsonArray.size() > 0) {
                    val suspectedArray = suspectedJson["list"].asJsonArray
                    // The confirm dialog is posted to the main thread 400 ms later. Cancel clears
                    // the name so it has to be entered again. Confirm only sets OtherFlag and does
                    // not resubmit.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val builder = StringBuilder()
                        for (element in suspectedArray) {
                            builder.append("${element.asJsonObject["cnFieldCaption"].asString}：${element.asJsonObject["billCode"].asString}\n")
                        }
                        DialogUtil.showConfirmDialog(
                            this@NewBillAddPriceActivity,
                            fieldList[customNameIndex].cnFieldCaption + getString(R.string.pad_home_46),
                            builder.toString(),
                            getString(R.string.title_cancel),
                            object : DialogUtil.ConfirmDialogListener {
                                override fun confirmClick(view: View?, dialog: Dialog?) {
                                    dialog?.dismiss()
                                    fieldList[customNameIndex].inDefaultValue = ""
                                    adapter.notifyItemChanged(customNameIndex)
                                }
                            },
                            getString(R.string.title_confirm),
                            object : DialogUtil.ConfirmDialogListener {
                                override fun confirmClick(view: View?, dialog: Dialog?) {
                                    dialog?.dismiss()
                                    fieldList[customNameIndex].OtherFlag = "1"
                                }
                            },
                        )
                    }, 400L)
                } else {
                    // With no suspected matches and suspectedState equal to 1, the field is marked
                    // as checked and the save is retried automatically after the same delay.
                    val state = fieldList[customNameIndex].suspectedState
                    if (state == 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            fieldList[customNameIndex].OtherFlag = "1"
                            addDataToServer()
                        }, 400L)
                    }
                }
            }
            7 -> {
                val areaArray = response as JsonArray
                if (areaArray.size() > 0) {
                    for (obj in areaArray) {
                        // Every area element must carry useFlag. The first active area with both a
                        // name and an id fills the first field whose controlId is "1020". The
                        // return then ends the whole callback, so later areas are ignored.
                        if (obj.asJsonObject["useFlag"].asString == "1" && obj.asJsonObject.has("areaName") && obj.asJsonObject.has("areaId")) {
                            areaId = obj.asJsonObject["areaId"].asString
                            for (fieldListPosition in fieldList.indices) {
                                if (fieldList[fieldListPosition].controlDataConfig.controlId == "1020") {
                                    fieldList[fieldListPosition].inDefaultValue = obj.asJsonObject["areaName"].asString
                                    fieldList[fieldListPosition].defaultValueId = areaId
                                    adapter.notifyItemChanged(fieldListPosition)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            8 -> {
                val repeatJson = response as JsonObject
                if (repeatJson.has("list") && repeatJson["list"].isJsonArray && repeatJson["list"].asJsonArray.size() > 0) {
                    val repeatArray = repeatJson["list"].asJsonArray
                    ToastUtil.show(
                        mContext,
                        getString(
                            if (moduleFlag != "NewBF001" && moduleFlag != "NewPS003") R.string.schedule_content_type5
                            else R.string.schedule_content_type1
                        ) + getString(R.string.title_duplicate_input2)
                    )
                    Handler(Looper.getMainLooper()).postDelayed({
                        val builder = StringBuilder()
                        for (element in repeatArray) {
                            builder.append("${element.asJsonObject["cnFieldCaption"].asString}：${element.asJsonObject["billCode"].asString}\n")
                        }
                        DialogUtil.showConfirmDialog(
                            this@NewBillAddPriceActivity,
                            fieldList[customNameIndex].cnFieldCaption + getString(R.string.pad_home_46),
                            builder.toString(),
                            getString(R.string.title_cancel),
                            object : DialogUtil.ConfirmDialogListener {
                                override fun confirmClick(view: View?, dialog: Dialog?) {
                                    dialog?.dismiss()
                                    fieldList[customNameIndex].inDefaultValue = ""
                                    adapter.notifyItemChanged(customNameIndex)
                                }
                            },
                            getString(R.string.title_confirm),
                            object : DialogUtil.ConfirmDialogListener {
                                override fun confirmClick(view: View?, dialog: Dialog?) {
                                    dialog?.dismiss()
                                    fieldList[customNameIndex].OtherFlag = "1"
                                }
                            },
                        )
                    }, 200L)
                } else {
                    // This follows the same flow as code 6 for exact duplicates, driven by
                    // repeatState with a 200 ms delay.
                    val state = fieldList[customNameIndex].repeatState
                    if (state == 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            fieldList[customNameIndex].OtherFlag = "1"
                            addDataToServer()
                        }, 200L)
                    }
                }
            }
            9 -> {      //编号
                val numberList = response as JsonArray
                // The first element is taken directly, so an empty array throws here.
                val numberObj = numberList[0].asJsonObject
                for (returnFiledPosition in fieldList[currentPosition].returnFields.indices) {
                    for (fieldListPosition in fieldList.indices) {
                        // A field is filled only when it is a target of one of the current field's
                        // return fields and the numbering object holds a non-null value under its
                        // name.
                        if (fieldList[currentPosition].returnFields[returnFiledPosition].targetFieldName == fieldList[fieldListPosition].fieldName && numberObj.has(fieldList[fieldListPosition].fieldName) && !numberObj[fieldList[fieldListPosition].fieldName].isJsonNull) {
                            fieldList[fieldListPosition].inDefaultValue =
                                PatternUtil.filterJsonStr(numberObj, fieldList[fieldListPosition].fieldName, "")
                            // The shown value goes through filterJsonStr with an empty fallback,
                            // while the id keeps the raw string.
                            fieldList[fieldListPosition].defaultValueId = numberObj?.get(fieldList[fieldListPosition].fieldName)!!.asString
                            adapter.notifyItemChanged(fieldListPosition)
                        }
                    }
                }
            }
            10 -> {         //网址
                val socialMediaJson = response as JsonObject
                if (socialMediaJson.has("list") && socialMediaJson["list"].isJsonArray && socialMediaJson["list"].asJsonArray.size() > 0) {
                    val socialMediaArray = socialMediaJson["list"].asJsonArray
                    ToastUtil.show(mContext, fieldList[webPosition].cnFieldCaption + getString(R.string.title_duplicate_input))
                    Handler(Looper.getMainLooper()).postDelayed({
                        val builder = StringBuilder()
                        for (element in socialMediaArray) {
                            builder.append("${element.asJsonObject["cnFieldCaption"].asString}：${element.asJsonObject["billCode"].asString}\n")
                        }
                        DialogUtil.showConfirmDialog(
                            this@NewBillAddPriceActivity,
                            fieldList[webPosition].cnFieldCaption + getString(R.string.pad_home_46),
                            builder.toString(),
                            getString(R.string.title_cancel),
                            object : DialogUtil.ConfirmDialogListener {
                                override fun confirmClick(view: View?, dialog: Dialog?) {
                                    dialog?.dismiss()
                                    (fieldList[webPosition].websiteList[insideIndex] as CustomAddListBean.ViewFieldList.SocialMediaList).billCode = ""
                                    adapter.notifyItemChanged(webPosition)
                                }
                            },
                            getString(R.string.title_confirm),
                            object : DialogUtil.ConfirmDialogListener {
                                override fun confirmClick(view: View?, dialog: Dialog?) {
                                    dialog?.dismiss()
                                    fieldList[webPosition].OtherFlag = "1"
                                }
                            },
                        )
                    }, 600L)
                } else {
                    // The retry condition comes from the individual website entry, not from the
                    // field.
                    val state = (fieldList[webPosition].websiteList[insideIndex] as CustomAddListBean.ViewFieldList.SocialMediaList).repeatState
                    if (state == 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            fieldList[webPosition].OtherFlag = "1"  //该字段查重出来为0条，查询是否有其他查重字段
                            addDataToServer()
                        }, 600L)
                    }
                }
            }
            11 -> {
                val items: ArrayList<JsonObject> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                )
                // Preloaded options are cached under the cachePosition query key, whereas code 2
                // caches under the field's fieldId.
                allSpinnerDataMaps[query!!["cachePosition"].toString()] = items
            }
            12 -> {
                val priceJson = response as JsonObject
                if (!PatternUtil.isJsonBlank(priceJson, "list")) {
                    val items: ArrayList<PriceListSpinnerBean> = GsonUtils.GsonToObject(
                        priceJson["list"].asJsonArray.toString(),
                        object : TypeToken<ArrayList<PriceListSpinnerBean>>() {}.type
                    )
                    // The branch is chosen by the stored spinnerItem, not by anything in the
                    // response. Each response is routed by whichever field name is stored when it
                    // arrives.
                    when (spinnerItem) {
                        "lineSpacing" -> {
                            // distinctBy keeps the first item for each rowSpacing, in order. For
                            // example, spacings A, A, B give two options, A and B.
                            val distinctList = items.distinctBy { it.rowSpacing }
                            grassLimitList.clear()
                            grassLimitList.addAll(distinctList)
                            spinnerDialog?.show()
                            spinnerDialog?.setParameter(grassLimitList, fieldList[currentPosition].cnFieldCaption, 3)
                        }
                        "eachMiNumber" -> {
                            val distinctList = items.distinctBy { it.rowperMeter }
                            // distinctList is empty exactly when items is, so this guard also
                            // covers distinctList[0].
                            if (items.size > 0) {
                                for (fieldListPosition in fieldList.indices) {
                                    if (fieldList[fieldListPosition].fieldName == "eachMiNumber") {
                                        fieldList[fieldListPosition].inDefaultValue = distinctList[0].rowperMeter
                                        fieldList[fieldListPosition].stDefaultValue = distinctList[0].billCode
                                        adapter.notifyItemChanged(fieldListPosition)
                                        // These recalculations run once per eachMiNumber field,
                                        // each time after its new value is written.
                                        dosageItemCount()
                                        setTriggerCount("density")
                                        setProductNaming()
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "isHeight") {
                                        // The raw key goes to isHeightKey and defaultValueId; the
                                        // shown text comes from _convert.
                                        isHeightKey = distinctList[0].isHeight
                                        fieldList[fieldListPosition].inDefaultValue = distinctList[0]._convert.isHeight
                                        fieldList[fieldListPosition].defaultValueId = distinctList[0].isHeight
                                        adapter.notifyItemChanged(fieldListPosition)
                                        setGrassSilkHeight()
                                    }
                                }
                            }
                        }
                        "paperThicks" -> {
                            paperThicksList.clear()
                            paperThicksList.addAll(items)
                            spinnerDialog?.show()
                            spinnerDialog?.setParameter(paperThicksList, fieldList[currentPosition].cnFieldCaption, 10)
                        }
                        "factory" -> {
                            grassSilkList.clear()
                            // This only refreshes the grass silk list; no dialog opens.
                            grassSilkList.addAll(items)
                        }
                        "glueType", "bringOutGlueType" -> {
                            val distinctList = items.distinctBy { it.glueType }
                            glueTypeList.clear()
                            glueTypeList.addAll(distinctList)
                            // glueType opens the picker. bringOutGlueType instead fills the
                            // glueType field with the first option and sets its addEditState to 1.
                            if (spinnerItem == "glueType") {
                                spinnerDialog?.show()
                                spinnerDialog?.setParameter(glueTypeList, fieldList[currentPosition].cnFieldCaption, 8)
                            } else if (glueTypeList.size > 0) {
                                for (fieldListPosition in fieldList.indices) {
                                    if (fieldList[fieldListPosition].fieldName == "glueType") {
                                        fieldList[fieldListPosition].addEditState = 1
                                        fieldList[fieldListPosition].inDefaultValue = glueTypeList[0]._convert.glueType
                                        fieldList[fieldListPosition].defaultValueId = glueTypeList[0].glueType
                                        adapter.notifyItemChanged(fieldListPosition)
                                        break
                                    }
                                }
                            }
                            // For both items, glueTypeKey tracks the first option's key; an empty
                            // result leaves the previous key in place.
                            if (glueTypeList.size > 0) {
                                glueTypeKey = glueTypeList[0].glueType
                            }
                        }
                        "lawnMaterial" -> {
                            val distinctList = items.distinctBy { it.material }
                            weavingMethodList.clear()
                            weavingMethodList.addAll(distinctList)
                            spinnerDialog?.show()
                            spinnerDialog?.setParameter(weavingMethodList, fieldList[currentPosition].cnFieldCaption, 1)
                        }
                        "releaseDays" -> {
                            releaseDaysList.clear()
                            releaseDaysList.addAll(items)
                            spinnerDialog?.show()
                            spinnerDialog?.setParameter(releaseDaysList, fieldList[currentPosition].cnFieldCaption, 5)
                        }
                        "paperCore" -> {
                            paperCoreList.clear()
                            paperCoreList.addAll(items)
                            // The first paper core is preselected while the picker opens.
                            // bottomBackItemLink runs even when no options came back.
                            if (paperCoreList.size > 0) {
                                spinnerDialog?.show()
                                spinnerDialog?.setParameter(paperCoreList, fieldList[currentPosition].cnFieldCaption, 9)
                                fieldList[currentPosition].addEditState = 1
                                fieldList[currentPosition].inDefaultValue = paperCoreList[0]._convert.paperCore
                                fieldList[currentPosition].defaultValueId = paperCoreList[0].paperCore
                                adapter.notifyItemChanged(currentPosition)
                            }
                            bottomBackItemLink()
                        }
                    }
                }
            }
            13 -> {
                val items: ArrayList<PriceListSpinnerBean> = GsonUtils.GsonToObject(
                    (response as JsonArray).toString(),
                    object : TypeToken<ArrayList<PriceListSpinnerBean>>() {}.type
                )
                when (spinnerItem) {
                    "baseClothName" -> {
                        baseClothNameList.clear()
                        baseClothNameList.addAll(items)
                        spinnerDialog?.show()
                        spinnerDialog?.setParameter(baseClothNameList, fieldList[currentPosition].cnFieldCaption, 7)
                    }
                    "backGlueMode" -> {
                        backGlueModeList.clear()
                        backGlueModeList.addAll(items)
                        spinnerDialog?.show()
                        spinnerDialog?.setParameter(backGlueModeList, fieldList[currentPosition].cnFieldCaption, 4)
                    }
                    "widthCloth" -> {
                        widthClothList.clear()
                        widthClothList.addAll(items)
                        spinnerDialog?.show()
                        spinnerDialog?.setParameter(widthClothList, fieldList[currentPosition].cnFieldCaption, 6)
                    }
                }
            }
            14 -> {
                val costJson = response as JsonObject
                if (!PatternUtil.isJsonBlank(costJson, "list")) {
                    val items: ArrayList<PriceListSpinnerBean> = GsonUtils.GsonToObject(
                        costJson["list"].asJsonArray.toString(),
                        object : TypeToken<ArrayList<PriceListSpinnerBean>>() {}.type
                    )
                    if (!ListUtils.isEmpty(items)) {
                        // The request body must carry specialSpinnerItem. Only the first item of
                        // the result is used.
                        when (body!!["specialSpinnerItem"].toString()) {
                            "backglueCostTax" -> {
                                for (fieldListPosition in fieldList.indices) {
                                    // Fields guarded by a blank check keep their current value
                                    // when the result has none for them. The unguarded fields in
                                    // this branch are always overwritten, even with an empty
                                    // value. The backGlueCost trigger fires only when a tax value
                                    // was written.
                                    if (fieldList[fieldListPosition].fieldName == "backglueCostTax" && !StringUtil.isBlank(items[0].makeCostsTax)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0].makeCostsTax
                                        adapter.notifyItemChanged(fieldListPosition)
                                        setTriggerCount("backGlueCost")
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "bottomPriceTuft" && !StringUtil.isBlank(items[0]._convert.basePriceGum)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.basePriceGum
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "basePriceGum" && !StringUtil.isBlank(items[0]._convert.basePriceGum)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.basePriceGum
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "backAdvice") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.backAdvice
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal5") {
                                        // The result's customdecimal1, customdecimal2 and
                                        // customtext1 map to different form fields per branch.
                                        // Here they go to customdecimal5, customdecimal6 and
                                        // customtext5. For coefficient they go to customdecimal9,
                                        // customdecimal10 and customtext7. For tuftingCostTax they
                                        // go to customdecimal13, customdecimal14 and customtext9.
                                        // For grassSilkSales they go to customdecimal7,
                                        // customdecimal8 and customtext6.
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal6") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal2
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customtext5") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customtext1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                }
                            }
                            "buttomThickness" -> {
                                // The value is written to the row recorded in
                                // bottomThicknessPosition rather than looked up by name, so that
                                // position must already be set.
                                fieldList[bottomThicknessPosition].inDefaultValue = items[0].buttomThickness
                                adapter.notifyItemChanged(bottomThicknessPosition)
                                dosageItemCount()
                            }
                            "coefficient" -> {
                                for (fieldListPosition in fieldList.indices) {
                                    if (fieldList[fieldListPosition].fieldName == "coefficient") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0].coefficient
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "capitaPrice") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.capitaPrice
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal9") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal10") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal2
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customtext7") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customtext1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                }
                            }
                            "tuftingCostTax" -> {
                                for (fieldListPosition in fieldList.indices) {
                                    // The tuftingCost trigger fires only when a tax value was
                                    // actually written.
                                    if (fieldList[fieldListPosition].fieldName == "tuftingCostTax" && !StringUtil.isBlank(items[0].taxFee)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0].taxFee
                                        adapter.notifyItemChanged(fieldListPosition)
                                        setTriggerCount("tuftingCost")
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal13") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal14") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal2
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customtext9") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customtext1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                }
                            }
                            "grassSilkSales" -> {
                                var calculateWeight = ""
                                for (fieldListPosition in fieldList.indices) {
                                    if (fieldList[fieldListPosition].fieldName == "grassSilkSales") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.grassSilkSales
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "lawnSales") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.lawnSales
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "calculateWeight") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.calculateWeight
                                        fieldList[fieldListPosition].defaultValueId = items[0].calculateWeight
                                        adapter.notifyItemChanged(fieldListPosition)
                                        // The raw key, not the display text, is what selects the
                                        // formula below.
                                        calculateWeight = items[0].calculateWeight
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "strawPrice" && !StringUtil.isBlank(items[0]._convert.strawPrice)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.strawPrice
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "trufPrice" && !StringUtil.isBlank(items[0]._convert.trufPrice)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.trufPrice
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal7" && !StringUtil.isBlank(items[0]._convert.customdecimal1)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal8" && !StringUtil.isBlank(items[0]._convert.customdecimal2)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal2
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customtext6" && !StringUtil.isBlank(items[0]._convert.customtext1)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customtext1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                }
                                // Keep only the ex-factory price formula that matches the weight calculation mode
                                if (calculateWeight == "0") {
                                    for (fieldListPosition in fieldList.indices) {
                                        if (fieldList[fieldListPosition].fieldName == "exFactoryPrice") {
                                            // exFactoryPrice must hold at least two formulas.
                                            // Index 1 is kept when calculateWeight is "0" and
                                            // index 0 when it is "1"; the list then becomes that
                                            // single formula. Any other calculateWeight leaves the
                                            // list unchanged.
                                            fieldList[fieldListPosition].formulaList = arrayListOf(fieldList[fieldListPosition].formulaList[1])
                                        }
                                        if (fieldList[fieldListPosition].fieldName == "fullCostAmt") {
                                        }
                                    }
                                } else if (calculateWeight == "1") {
                                    for (fieldListPosition in fieldList.indices) {
                                        if (fieldList[fieldListPosition].fieldName == "exFactoryPrice") {
                                            fieldList[fieldListPosition].formulaList = arrayListOf(fieldList[fieldListPosition].formulaList[0])
                                        }
                                        if (fieldList[fieldListPosition].fieldName == "fullCostAmt") {
                                        }
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            15 -> {
                // This code only chains into getBillNewAddOne.
                getBillNewAddOne()
            }
            16 -> {
                ToastUtil.show(mContext, "保存成功")
                finish()
            }
            17 -> {
                // A missing grassType becomes the key "null", because toString on a null value
                // returns that text. Only the first item is cached per type.
                val grassType = query?.get("grassType").toString()
                val items: ArrayList<PriceListSpinnerBean> = GsonUtils.GsonToObject(
                    (response as JsonArray).toString(),
                    object : TypeToken<ArrayList<PriceListSpinnerBean>>() {}.type
                )
                if (items.size > 0) {
                    grassSilkItemMap[grassType] = items[0]
                }
            }
            18 -> {
                val bean: PriceListSpinnerBean? = GsonUtils.GsonToObject(
                    (response as JsonObject).toString(),
                    PriceListSpinnerBean::class.java
                )
                // The same "null" key rule applies here. A null bean leaves the map entry
                // untouched.
                val grassType = body?.get("grassType").toString()
                body?.get("grassPosition").toString().toInt()
                if (bean != null) {
                    grassSilkItemMap[grassType] = bean
                }
            }
            19 -> {
                val items: ArrayList<PriceListSpinnerBean> = GsonUtils.GsonToObject(
                    (response as JsonArray).toString(),
                    object : TypeToken<ArrayList<PriceListSpinnerBean>>() {}.type
                )
                baseClothNameList.clear()
                baseClothNameList.addAll(items)
                // The base cloth options are refreshed without opening the picker, then the linked
                // items are updated.
                bottomBackItemLink()
            }
            20 -> {
                val grassJson = response as JsonObject
                // A blank list keeps the previous grass silk options.
                if (!PatternUtil.isJsonBlank(grassJson, "list")) {
                    val items: ArrayList<PriceListSpinnerBean> = GsonUtils.GsonToObject(
                        grassJson["list"].asJsonArray.toString(),
                        object : TypeToken<ArrayList<PriceListSpinnerBean>>() {}.type
                    )
                    grassSilkList.clear()
                    grassSilkList.addAll(items)
                }
            }
            21 -> {
                // This local list shadows the grassLimitList property, which stays unchanged here.
                val grassLimitList: ArrayList<PriceListSpinnerBean> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<PriceListSpinnerBean>>() {}.type
                )
                if (grassLimitList.size > 0) {
                    for (fieldListPosition in fieldList.indices) {
                        if (fieldList[fieldListPosition].fieldName == "upperLimit") {
                            fieldList[fieldListPosition].inDefaultValue = grassLimitList[0].heightTop
                            adapter.notifyItemChanged(fieldListPosition)
                        }
                        if (fieldList[fieldListPosition].fieldName == "lowerLimit") {
                            fieldList[fieldListPosition].inDefaultValue = grassLimitList[0].heightBottom
                            adapter.notifyItemChanged(fieldListPosition)
                        }
                        if (fieldList[fieldListPosition].fieldName == "upperWeavingLimit") {
                            fieldList[fieldListPosition].inDefaultValue = grassLimitList[0].weaveTop
                            adapter.notifyItemChanged(fieldListPosition)
                        }
                        if (fieldList[fieldListPosition].fieldName == "lowerWeavingLimit") {
                            fieldList[fieldListPosition].inDefaultValue = grassLimitList[0].weaveBottom
                            adapter.notifyItemChanged(fieldListPosition)
                        }
                        if (fieldList[fieldListPosition].fieldName == "dtexAdvice") {
                            val dtexBottom = grassLimitList[0].dtexBottom.toDouble()
                            val dtexTop = grassLimitList[0].dtexTop.toDouble()
                            val dtexSuggest = grassLimitList[0].dtexSuggest
                            // Suggest a dtex value only when the computed count lies within the range
                            if (dtexCount in dtexBottom..dtexTop) {
                                // The range is inclusive. With bottom 9000, top 12000 and
                                // dtexCount 12000 the suggestion applies; at 12000.5 the old value
                                // stays, though the row is still refreshed.
                                fieldList[fieldListPosition].inDefaultValue = dtexSuggest
                            }
                            adapter.notifyItemChanged(fieldListPosition)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

}
