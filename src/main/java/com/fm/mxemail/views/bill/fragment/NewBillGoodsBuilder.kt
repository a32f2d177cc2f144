/*
 * Expands a map of selected goods into one NewBillGoodsBean for each selected spec entry, and each
 * bean gets its own copy of the fragment's field template. For each entry it builds a JSON object
 * from the good's structJson plus its basic attributes. It then fills each field's display value
 * and id: first from that JSON, then spec1 to spec4 from the selected struct, then prop1 to prop25
 * from the first struct_8 record. File-type fields get their file lists parsed from the display
 * value, and returnFields then copy values from the row JSON into named target fields. Rows come
 * out in map iteration order, then in selection order.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.BillGoodStructBean
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.NewBillGoodsBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.DeepCopy
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.google.gson.Gson
import com.google.gson.JsonObject

internal fun buildGoodsBeans(
    fragment: NewBillAddNextFragment,
    map: Map<String, BillGoodStructBean>
): List<NewBillGoodsBean> {
    val list = ArrayList<NewBillGoodsBean>()
    // A good whose selectStruct is empty adds no rows.
    for ((keyId, billGood) in map) {
        val selectStruct = billGood.selectStruct
        var count = 0

        while (count < selectStruct.size) {
            // The toJson/fromJson round trip gives each row a new JsonObject, so the properties
            // added below do not touch structJson.
            val json = Gson().fromJson(Gson().toJson(billGood.structJson), JsonObject::class.java)
            json.addProperty("spuName", billGood.spuName)
            json.addProperty("imagesId", billGood.imagesId)
            json.addProperty("key_id", billGood.key_id)
            json.addProperty("billCode", billGood.billCode)
            json.addProperty("category", billGood.category)
            json.addProperty("spuSpec", billGood.spuSpec)
            json.addProperty("spuCode", billGood.billCode)
            // A blank sale price becomes "0.00", so every row carries a price string.
            json.addProperty(
                "salePrice",
                if (!StringUtil.isBlank(selectStruct[count].salePrice)) selectStruct[count].salePrice else "0.00"
            )
            json.addProperty("saleQty", selectStruct[count].saleQty)
            // Each row fills the result of DeepCopy, not fragment.fieldList itself.
            val fieldList =
                DeepCopy.deepCopy(fragment.fieldList) as ArrayList<CustomAddListBean.ViewFieldList>

            // 添加商品属性字段
            if (fragment.categoryAttr != null) {
                // Runs only when categoryAttr is set. It runs before the fill loop, so any field
                // it puts in fieldList is filled below as well.
                fragment.addNewCategoryFieldList(fieldList)
            }

            // Within one field, later steps overwrite earlier ones: the JSON value comes first,
            // then the spec value, then the prop value, then file parsing of the final display
            // value.
            for (b in fieldList.indices) {
                if (!PatternUtil.isJsonBlank(
                        json,
                        fieldList[b].fieldName, 1
                    )
                ) {
                    // The display text comes through filterJsonStr, while the raw JSON string is
                    // kept as the id.
                    fieldList[b].inDefaultValue = PatternUtil.filterJsonStr(
                        json,
                        fieldList[b].fieldName, ""
                    )
                    fieldList[b].defaultValueId = json[fieldList[b].fieldName].asString
                }

                //<editor-fold desc="规格参数赋值封装">
                if (fieldList[b].fieldName == "spec1" && !StringUtil.isBlank(selectStruct[count].spec1)) {
                    // A non-blank selected spec overrides the JSON value. The converted text is
                    // shown, the raw spec is kept as the id, and the control type is set to 5.
                    fieldList[b].inDefaultValue = selectStruct[count]._convert
                        .spec1
                    fieldList[b].defaultValueId = selectStruct[count].spec1
                    fieldList[b].controlDataConfig.controlTypeId = 5
                }
                if (fieldList[b].fieldName == "spec2" && !StringUtil.isBlank(selectStruct[count].spec2)) {
                    fieldList[b].inDefaultValue = selectStruct[count]._convert
                        .spec2
                    fieldList[b].defaultValueId = selectStruct[count].spec2
                    fieldList[b].controlDataConfig.controlTypeId = 5
                }
                if (fieldList[b].fieldName == "spec3" && !StringUtil.isBlank(selectStruct[count].spec3)) {
                    fieldList[b].inDefaultValue = selectStruct[count]._convert
                        .spec3
                    fieldList[b].defaultValueId = selectStruct[count].spec3
                    fieldList[b].controlDataConfig.controlTypeId = 5
                }
                if (fieldList[b].fieldName == "spec4" && !StringUtil.isBlank(selectStruct[count].spec4)) {
                    fieldList[b].inDefaultValue = selectStruct[count]._convert
                        .spec4
                    fieldList[b].defaultValueId = selectStruct[count].spec4
                    fieldList[b].controlDataConfig.controlTypeId = 5
                }
                //</editor-fold>


                //<editor-fold desc="属性字段赋值">
                if (billGood.struct_8 != null && billGood.struct_8.size > 0) {//属性赋值
                    // Only prop1 to prop25 are matched by name, so a prop26 field is never filled
                    // here.
                    for (i in 1..25) {
                        if (fieldList[b].fieldName == "prop$i") {
                            if (!PatternUtil.isJsonBlank(
                                    billGood.struct_8[0] as JsonObject,
                                    "prop$i", 1
                                )

                            ) {
                                // Only struct_8[0] is read. The display text comes from its
                                // _convert object, and the id from its raw prop value.
                                fieldList[b].inDefaultValue =
                                    (billGood.struct_8[0]["_convert"].asJsonObject["prop$i"].asString)
                                fieldList[b].defaultValueId =
                                    billGood.struct_8[0]["prop$i"].asString
                            }

                        }
                    }
                }
                //</editor-fold>

                if (fieldList[b].controlDataConfig.controlTypeId == 11 || fieldList[b].controlDataConfig.controlTypeId == 12 || fieldList[b].controlDataConfig.controlTypeId == 15) {
                    // Control types 11, 12 and 15 always get a new, empty files list first, so a
                    // blank value leaves no files.
                    fieldList[b].files = ArrayList()
                    if (!StringUtil.isBlank(fieldList[b].inDefaultValue)) {
                        // The display value is parsed as a JSON array of FileResponse, and those
                        // files are appended.
                        val list2 = GsonUtils.GsonToObject(
                            fieldList[b].inDefaultValue.toString(),
                            ProcessDataItemsType().type
                        ) as ArrayList<FileResponse>
                        fieldList[b].files.addAll(list2)
                    }
                }
            }

            //特殊字段赋值
            for (bean in fieldList) {
                // 指定、需要特殊赋值的字段
                if (!ListUtils.isEmpty(bean.returnFields)) {
                    // When the source is blank in the row JSON, the target is set to empty strings
                    // rather than left unchanged.
                    for (returnField in bean.returnFields) {
                        val sourceFieldName = returnField.sourceFieldName
                        val targetFieldName = returnField.targetFieldName
                        var inDefaultValue: String? = ""
                        var inDefaultValueId = ""
                        if (!PatternUtil.isJsonBlank(
                                json,
                                sourceFieldName, 1
                            )
                        ) {
                            inDefaultValue = PatternUtil.filterJsonStr(json, sourceFieldName, "")
                            inDefaultValueId = json[sourceFieldName].asString
                        }
                        // Only the first field whose name equals the target is set. If no field
                        // matches, the value is discarded.
                        for (i in fieldList.indices) {
                            if (fieldList[i].fieldName
                                == targetFieldName
                            ) { // 同一个集合,找对应目标字段fieldName赋值
                                fieldList[i].inDefaultValue = inDefaultValue
                                fieldList[i].defaultValueId = inDefaultValueId
                                break
                            }
                        }
                    }
                }
            }
            // 装配需要赋值的数据
            val bean = NewBillGoodsBean()
            // Every row built from one good shares its key_id and linkBomId.
            bean.key_id = billGood.key_id
            bean.fieldList = fieldList
            bean.linkBomId = billGood.linkBomId

            list.add(bean)
            count++
        }
    }
    return list
}
