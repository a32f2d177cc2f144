package com.fm.mxemail.views.bill.fragment

import android.os.Handler
import android.os.Looper
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.NewBillStageBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Description： 新增单据第一个fragment
 */
class NewBillAddFirstFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View {
    /**
     * 数据
     */
    private lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>
    lateinit var adapter: CustomNewAddStyleAdapter
    /**
     * Index into fieldList of the field whose request is pending. Codes 2, 5 and 9 read it when
     * the reply arrives, so it must not change in between.
     */
    private var currentPosition = 0
    private var dialog: CustomSpinnerSearchDialog? = null
    private var moduleFlag: String? = null//模块类型
    /**
     * Spinner option lists, keyed by field id (code 2) or by cachePosition (code 11).
     */
    private lateinit var allSpinnerDataMaps: MutableMap<String, ArrayList<JsonObject>>
    private var insideIndex = 0//内部列表索引
    private var customNameIndex = 0//自定义属性索引
    private var webPosition = 0//网址字段索引
    /**
     * lateinit: reading it before a reply has set it throws.
     */
    private lateinit var countryId: String//国家id
    private lateinit var areaId: String//区域id
    /**
     * 阶段模板
     */
    private var operateState = 0 // 0 新增  1修改
    private var selectTemplate: NewBillStageBean.NewBillStageRows? = null
    private lateinit var data: JsonObject
    private lateinit var templates: ArrayList<NewBillStageBean.NewBillStageRows>
    var isLanguageEn = false
    /**
     * Dispatches each reply by request code. Each code expects a specific shape (JsonObject or
     * JsonArray), and a different shape fails the cast.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                this.getListCacheData(response as JsonObject)
            }
            2 -> {
                App.hideLoading()
                val strings: ArrayList<JsonObject> = GsonUtils.GsonToObject<ArrayList<JsonObject>>(
                    response.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                )

                if (dialog != null) {
                    dialog!!.show()
                    dialog!!.setParameter(
                        strings, fieldList[currentPosition].controlDataConfig.sourceField,
                        if (isLanguageEn
                            && !StringUtil.isBlank(
                                fieldList[currentPosition].controlDataConfig.displayEnField
                            )
                        ) fieldList[currentPosition].controlDataConfig.displayEnField //英文
                        else fieldList[currentPosition].controlDataConfig.displayField,  //中文
                        fieldList[currentPosition].cnFieldCaption,
                        fieldList[currentPosition].inDefaultValue,
                        fieldList[currentPosition].controlDataConfig.controlTypeId!!,
                        fieldList[currentPosition].controlDataConfig.controlId,
                        fieldList[currentPosition].dictCode
                    )
                }
                // Options are cached under the field id whether or not a dialog was shown. Code 11
                // fills the same map keyed by cachePosition.
                allSpinnerDataMaps[fieldList[currentPosition].fieldId.toString()] = strings
            }
            3 -> {

                // fieldPosition, sent in the body, is the index of the field that triggered this
                // request. If the list has since shrunk, the reply is ignored rather than indexed
                // out of range.
                val anInt = body!!["fieldPosition"].toString().toInt()
                if (anInt >= fieldList.size) {
                    return
                }
                val element = response as JsonObject
                var id = ""
                //获取自身是否需要赋值
                for (i in fieldList[anInt].returnFields.indices) {
                    // Copy each source value into its return field. An object, or the first item
                    // of a non-empty array, is kept as JSON text in mateValue. Any other value is
                    // kept as plain text in fieldValue.
                    if (element.has(fieldList[anInt].returnFields[i].sourceFieldName) && !element[fieldList[anInt].returnFields[i].sourceFieldName].isJsonNull) {
                        if (element[fieldList[anInt].returnFields[i].sourceFieldName].isJsonObject) {
                            fieldList[anInt].returnFields[i].mateValue = element[fieldList[anInt].returnFields[i].sourceFieldName].asJsonObject.toString()
                        } else if (element[fieldList[anInt].returnFields[i].sourceFieldName].isJsonArray && element[fieldList[anInt].returnFields[i].sourceFieldName].asJsonArray.size() > 0) {
                            fieldList[anInt].returnFields[i].mateValue = element[fieldList[anInt].returnFields[i].sourceFieldName].asJsonArray[0].toString()
                        } else {
                            fieldList[anInt].returnFields[i].fieldValue =
                                element[fieldList[anInt].returnFields[i].sourceFieldName].asString
                        }
                        // A department object also shows its "deptname" as text.
                        if (element[fieldList[anInt].returnFields[i].sourceFieldName].isJsonObject && element[fieldList[anInt].returnFields[i].sourceFieldName].asJsonObject.has(
                                "deptname"
                            )
                        ) {
                            fieldList[anInt].returnFields[i].fieldValue =
                                element[fieldList[anInt].returnFields[i].sourceFieldName].asJsonObject["deptname"].asString
                        }
                        // id is shared by all return fields, so the last "dkey" found wins. It
                        // becomes the id of every plain-text target below.
                        if (element[fieldList[anInt].returnFields[i].sourceFieldName].isJsonObject && element[fieldList[anInt].returnFields[i].sourceFieldName].asJsonObject.has(
                                "dkey"
                            )
                        ) {
                            id =
                                element[fieldList[anInt].returnFields[i].sourceFieldName].asJsonObject["dkey"].asString
                        }
                    }
                }
                // Push the copied values into the targets matched by fieldName. A JSON mateValue
                // is used only when the target has a sourceField to read an id from. Otherwise the
                // plain fieldValue is used, if not blank. break ends the search at the first field
                // with that name.
                for (i in fieldList[anInt].returnFields.indices) {
                    for (j in fieldList.indices) {
                        if (fieldList[anInt].returnFields[i].targetFieldName == fieldList[j].fieldName
                        ) {
                            if (!StringUtil.isBlank(fieldList[anInt].returnFields[i].mateValue)) {
                                val jsonObject =
                                    GsonUtils.StringToGson(fieldList[anInt].returnFields[i].mateValue)
                                if (!StringUtil.isBlank(fieldList[j].controlDataConfig.sourceField)) {
                                    // The target shows the record's displayField and stores its
                                    // sourceField as the id.
                                    fieldList[j].inDefaultValue =
                                        jsonObject?.get(fieldList[j].controlDataConfig.displayField)!!.asString
                                    fieldList[j].defaultValueId =
                                        jsonObject?.get(fieldList[j].controlDataConfig.sourceField)!!.asString
                                    adapter.notifyItemChanged(j)
                                    // A new value can change required rules and dependent fields,
                                    // so each follow-up step is rerun for the target.
                                    setConditionRequiredRequest(
                                        fieldList[j].fieldId.toString(),
                                        fieldList[j].defaultValueId.toString()
                                    )
                                    if (!StringUtil.isBlank(fieldList[j].fieldId.toString())) {
                                        runConsumptionTask(fieldList[j].fieldId.toString())
                                        setPageFieldList(fieldList[j].fieldId.toString())
                                    }
                                    // Both spellings of the country field name are accepted.
                                    if (fieldList[j].fieldName.toString() == "countryId" || fieldList[j].fieldName.toString() == "countryid") {
                                        countryId = fieldList[j].defaultValueId.toString()
                                    }
                                    break
                                }
                            }
                            if (!StringUtil.isBlank(fieldList[anInt].returnFields[i].fieldValue)
                            ) {
                                fieldList[j].inDefaultValue =
                                    fieldList[anInt].returnFields[i].fieldValue
                                fieldList[j].defaultValueId = id
                                adapter.notifyItemChanged(j)
                                setConditionRequiredRequest(
                                    fieldList[j].fieldId.toString(),
                                    fieldList[j].defaultValueId.toString()
                                )
                                if (!StringUtil.isBlank(fieldList[j].fieldId.toString())) {
                                    runConsumptionTask(fieldList[j].fieldId.toString())
                                    setPageFieldList(fieldList[j].fieldId.toString())
                                }
                                if (fieldList[j].fieldName.toString() == "countryId" || fieldList[j].fieldName.toString() == "countryid") {
                                    countryId = fieldList[j].defaultValueId.toString()
                                }
                                break
                            }
                        }
                    }
                }
            }
            4 -> {
                val json = response as JsonArray
                // An empty result leaves every field unchanged.
                if (json.size() == 0) {
                    return
                }
                // Only the first record is used.
                val element = response[0].asJsonObject
                for (i in fieldList.indices) {
                    // A field matches when the record's sourceField equals the value the field
                    // holds now. The first match gets the displayField text, and the scan stops.
                    if (element.has(fieldList[i].controlDataConfig.sourceField) && element.has(
                            fieldList[i].controlDataConfig.displayField
                        ) && element[fieldList[i].controlDataConfig.sourceField].asString == fieldList[i].inDefaultValue.toString()
                    ) {
                        if (StringUtil.isBlank(fieldList[i].controlDataConfig.dictFilterField)
                        ) {
                            fieldList[i].inDefaultValue =
                                element[fieldList[i].controlDataConfig.displayField].asString
                        } else if (element.has(fieldList[i].controlDataConfig.dictFilterField)
                            && element[fieldList[i].controlDataConfig.dictFilterField].asString == fieldList[i].dictCode.toString()
                        ) {
                            fieldList[i].inDefaultValue =
                                element[fieldList[i].controlDataConfig.displayField].asString
                        }
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
            5 -> {
                ToastUtil.show(mContext, getString(R.string.mail_detail_delete_success2))
                // currentPosition and insideIndex must still point at the deleted file when this
                // reply arrives; otherwise another file is removed from the list.
                fieldList[currentPosition].files.removeAt(insideIndex)
                adapter.notifyItemChanged(currentPosition)
            }
            6 -> {
                val jsonObject = response as JsonObject
                if (jsonObject.has("list") && jsonObject["list"].isJsonArray && jsonObject["list"].asJsonArray.size() > 0) {
                    val array = jsonObject["list"].asJsonArray
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Possible duplicates were found. When suspectedState is 1, the first
                        // match is kept in row and isModify is set to true; otherwise isModify is
                        // reset to false.
                        if (fieldList[customNameIndex].suspectedState != null && fieldList[customNameIndex].suspectedState?.toInt() == 1) {
                            row = array[0].asJsonObject
                            isModify = true
                        } else {
                            isModify = false
                        }
                        ToastUtil.show(
                            this@NewBillAddFirstFragment.requireContext(),
                            this@NewBillAddFirstFragment.requireContext().getString(R.string.transportation_info_refer)
                        )
                        showDialogs(array)
                        clear()
                    }, 400)
                } else {
                    // No duplicates: the hint is shown only when the field's suspectedState is 1.
                    if (fieldList[customNameIndex].suspectedState != null && fieldList[customNameIndex].suspectedState?.toInt() == 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            ToastUtil.show(
                                this@NewBillAddFirstFragment.requireContext(),
                                this@NewBillAddFirstFragment.requireContext().getString(R.string.outing_also_transport_app)
                            )
                        }, 400)
                    }
                }
            }
            7 -> {
                val areaIdData = response as JsonArray
                if (areaIdData.size() > 0) {
                    for (i in 0 until areaIdData.size()) {
                        val areaData = areaIdData[i].asJsonObject
                        // The first area with useFlag "1" that has both a name and an id fills the
                        // first field with controlId "1020", and the method returns. If no such
                        // field exists, later areas keep overwriting areaId.
                        if (areaData["useFlag"].asString == "1" && areaData.has("areaName") && areaData.has(
                                "areaId"
                            )
                        ) {
                            areaId = areaData["areaId"].asString
                            for (index in fieldList.indices) {
                                if (fieldList[index].controlDataConfig.controlId == "1020") {
                                    fieldList[index].inDefaultValue = areaData["areaName"].asString
                                    fieldList[index].defaultValueId = areaId
                                    adapter.notifyItemChanged(index)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            8 -> {
                val jsonObject = response as JsonObject
                if (jsonObject.has("list") && jsonObject["list"].isJsonArray && jsonObject["list"].asJsonArray.size() > 0) {
                    val array = jsonObject["list"].asJsonArray
                    ToastUtil.show(
                        mContext,
                        getString(if (moduleFlag == "NewBF001" || moduleFlag == "NewPS003") R.string.schedule_content_type1 else R.string.schedule_content_type5) +
                            getString(R.string.title_duplicate_input2)
                    )
                    Handler(Looper.getMainLooper()).postDelayed({ showDialogs(array) }, 200)
                } else {
                    // No duplicates: the hint is shown only when repeatState is 1 on the checked
                    // field.
                    if (fieldList[customNameIndex].repeatState != null && fieldList[customNameIndex].repeatState?.toInt() == 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            ToastUtil.show(
                                this@NewBillAddFirstFragment.requireContext(),
                                this@NewBillAddFirstFragment.requireContext().getString(R.string.outing_also_gate_app)
                            )
                        }, 200)
                    }
                }
            }
            9 -> {
                // Takes the first record and copies each value named by the current field's
                // returnFields into the field of that name, as both text and id.
                val element = (response as JsonArray)[0].asJsonObject
                for (i in fieldList[currentPosition].returnFields.indices) {
                    for (index in fieldList.indices) {
                        if (fieldList[currentPosition].returnFields[i].targetFieldName == fieldList[index].fieldName && element.has(
                                fieldList[index].fieldName
                            ) && !element[fieldList[index].fieldName].isJsonNull
                        ) {
                            fieldList[index].inDefaultValue =
                                PatternUtil.filterJsonStr(element, fieldList[index].fieldName, "")
                            fieldList[index].defaultValueId =
                                element?.get(fieldList[index].fieldName)!!.asString
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
            10 -> {
                val jsonObject = response as JsonObject
                // Duplicate check for one website entry: webPosition picks the field, and
                // insideIndex picks the entry in its websiteList.
                if (jsonObject.has("list") && jsonObject["list"].isJsonArray && jsonObject["list"].asJsonArray.size() > 0) {
                    val array = jsonObject["list"].asJsonArray
                    ToastUtil.show(
                        mContext,
                        fieldList[webPosition].cnFieldCaption + getString(R.string.title_duplicate_input)
                    )
                    Handler(Looper.getMainLooper()).postDelayed({ showDialogs(array) }, 600)
                } else {
                    if (fieldList[webPosition].websiteList[insideIndex].repeatState != null && fieldList[webPosition].websiteList[insideIndex].repeatState?.toInt() == 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            ToastUtil.show(
                                this@NewBillAddFirstFragment.requireContext(),
                                this@NewBillAddFirstFragment.requireContext().getString(R.string.outing_webSite_app)
                            )
                        }, 600)
                    }
                }
            }
            11 -> {
                val strings: ArrayList<JsonObject> = GsonUtils.GsonToObject<ArrayList<JsonObject>>(
                    response.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                )

                // cachePosition comes from the query. The list is only cached; no dialog is shown.
                allSpinnerDataMaps[query!!["cachePosition"].toString()] = strings
            }
            12 -> {
                val bean =
                    GsonUtils.GsonToObject(response.toString(), NewBillStageBean::class.java)
                // Rebuilt on every reply, so templates from an earlier reply never remain.
                templates.clear()
                for (t in bean.rows) {
                    // For module NewSC017 only templates with isuse 1 are offered; other modules
                    // keep every row.
                    if (moduleFlag == "NewSC017") {
                        if (t.isuse == 1) {
                            templates.add(t)
                        }
                    } else {
                        templates.add(t)
                    }
                }
                for (i in templates.indices) {
                    // In add mode (operateState 0) the template with defaultFlag 1 is picked. In
                    // edit mode it is the one whose templateId equals the "templateId" in data.
                    // The loop does not stop at a match, so if several qualify, the last one ends
                    // up in selectTemplate and in the field.
                    if ((operateState == 0 && templates[i].defaultFlag == 1) || (operateState == 1 && data.has("templateId") && (templates[i].templateId == data["templateId"].asString))) {
                        selectTemplate = templates[i]
                        // The last entry of fieldList holds the stage template. Codes 12 and 13
                        // both write to it.
                        fieldList[fieldList.size - 1].inDefaultValue = templates[i].templateName
                        if (!ListUtils.isEmpty(templates[i].templateInfo)) {
                            val sb = java.lang.StringBuilder()
                            for (j in templates[i].templateInfo.indices) {
                                sb.append("${j + 1}.")
                                sb.append(templates[i].templateInfo[j].nodeName)
                                sb.append(" > ")
                            }
                            // Each node is appended as "n.name > ", so the trailing " > " (3
                            // chars) is cut off. For nodes "A" and "B" this gives "1.A > 2.B", and
                            // fieldLength becomes 2.
                            fieldList[fieldList.size - 1].stDefaultValue =
                                sb.substring(0, sb.length - 3)
                            fieldList[fieldList.size - 1].fieldLength =
                                templates[i].templateInfo.size

                        }
                        adapter.notifyItemChanged(fieldList.size - 1)
                    }
                }
            }
            13 -> {
                val nodesData: ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo> =
                    GsonUtils.GsonToObject<ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo>>(
                        response.toString(),
                        object : TypeToken<ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo>>() {}.type
                    )

                if (!ListUtils.isEmpty(nodesData)) {
                    fieldList[fieldList.size - 1].inDefaultValue =
                        nodesData[0].templateName
                    if (!ListUtils.isEmpty(nodesData)) {
                        val sb = java.lang.StringBuilder()
                        for (j in nodesData.indices) {
                            sb.append("${j + 1}.")
                            sb.append(nodesData[j].nodeName)
                            sb.append(" > ")
                        }
                        fieldList[fieldList.size - 1].stDefaultValue =
                            sb.substring(0, sb.length - 3)
                        fieldList[fieldList.size - 1].fieldLength = nodesData.size
                    }

                    adapter.notifyItemChanged(fieldList.size - 1)
                    // Code 13 returns a template's nodes rather than a template row, so a row is
                    // built here. Its name and id are taken from the first node.
                    val newBillStageRows = NewBillStageBean().NewBillStageRows()
                    newBillStageRows.templateInfo = nodesData
                    newBillStageRows.templateName = nodesData[0].templateName
                    newBillStageRows.templateId = nodesData[0].templateId
                    selectTemplate = newBillStageRows
                }
            }
            else -> {
            }
        }

    }
}
