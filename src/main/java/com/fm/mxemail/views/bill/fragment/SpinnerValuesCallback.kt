/*
 * Handles the response to a request for a spinner field's values and writes the chosen display
 * text back into the field. For control types 8 and 10 it joins every entry's display text with
 * commas. For other types it picks one entry: the first by default, or, for the category field,
 * the entry whose source field matches the current value. For category and payTerms it also posts
 * sticky events. After setting a value it refreshes the field's adapter row and asks the fragment
 * to re-check condition-required rules. Error codes and request failures are shown as toasts.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.ToastUtil
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SpinnerValuesCallback(
    private val item: CustomAddListBean.ViewFieldList,
    private val fragment: NewBillAddFirstFragment
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // A null body falls through silently, with no toast and no update.
        if (response.body() != null) {
            // A code of "0" marks success; any other code goes to the message branch below.
            if (response.body()!!["code"].asString == "0") {
                val dataArray = response.body()!!["data"].asJsonArray
                // An empty data array leaves the field's value unchanged.
                if (dataArray.size() == 0) return

                // 控件类型 8 或 10：拼接所有显示值
                if (item.controlDataConfig.controlTypeId == 8 ||
                    item.controlDataConfig.controlTypeId == 10) {

                    val stringBuilder = StringBuilder()
                    dataArray.forEach { obj ->
                        val objData = obj.asJsonObject
                        if (objData.has(item.controlDataConfig.displayField)) {
                            // The English display field is used when the language is English and
                            // the entry has that field; otherwise the default display field is
                            // used.
                            if (fragment.isLanguageEn && objData.has(item.controlDataConfig.displayEnField)) {
                                stringBuilder.append(objData[item.controlDataConfig.displayEnField].asString)
                                stringBuilder.append(",")
                            } else {
                                stringBuilder.append(objData[item.controlDataConfig.displayField].asString)
                                stringBuilder.append(",")
                            }
                        }
                    }
                    // Entries lacking the display field are skipped; if none had it, nothing is
                    // written.
                    if (stringBuilder.isEmpty()) return
                    // Drops the trailing comma, so "A,B," becomes "A,B".
                    item.inDefaultValue = stringBuilder.substring(0, stringBuilder.length - 1)
                    // Refreshes just this field's row, found by its position in fieldList.
                    fragment.adapter.notifyItemChanged(fragment.fieldList.indexOf(item))
                    fragment.setConditionRequiredRequest(
                        item.fieldId.toString(),
                        item.defaultValueId.toString()
                    )
                } else {
                    // 其他控件类型：取第一项或匹配的一项
                    var selectedObj = dataArray[0].asJsonObject

                    // 特殊处理类目字段
                    if (item.fieldName == "category") {
                        // The field's current value serves as the category id and is compared with
                        // each entry's source field; if nothing matches, the first entry stays
                        // selected.
                        fragment.categoryId = item.inDefaultValue.toString()
                        for (obj in dataArray) {
                            val objData = obj.asJsonObject
                            if (objData.has(item.controlDataConfig.sourceField) &&
                                objData[item.controlDataConfig.sourceField].asString == fragment.categoryId
                            ) {
                                selectedObj = objData
                                break
                            }
                        }
                        // The old sticky event is removed before posting, so subscribers that
                        // register later receive only the newest selection.
                        EventBus.getDefault().removeStickyEvent(EventUtils.NewBillSelectGoodsCategoryEvent::class.java)
                        EventBus.getDefault().postSticky(
                            EventUtils.NewBillSelectGoodsCategoryEvent(
                                item.defaultValueId.toString(),
                                selectedObj[item.controlDataConfig.displayField]?.asString ?: ""
                            )
                        )
                    } else if (item.fieldName == "payTerms") {
                        // 付款计划事件处理
                        EventBus.getDefault().removeStickyEvent(EventUtils.NewBillSelectPaymentPlanEvent::class.java)
                        // If the display field is missing, the event carries an empty name.
                        EventBus.getDefault().postSticky(
                            EventUtils.NewBillSelectPaymentPlanEvent(
                                selectedObj[item.controlDataConfig.displayField]?.asString ?: "",
                                item.defaultValueId.toString()
                            )
                        )
                    }

                    // 设置默认值
                    if (selectedObj.has(item.controlDataConfig.displayField)) {
                        // Uses the same English-versus-default choice as the joined branch above.
                        if (fragment.isLanguageEn && selectedObj.has(item.controlDataConfig.displayEnField)) {
                            item.inDefaultValue =
                                selectedObj[item.controlDataConfig.displayEnField].asString
                        } else {
                            item.inDefaultValue =
                                selectedObj[item.controlDataConfig.displayField].asString
                        }
                        fragment.adapter.notifyItemChanged(fragment.fieldList.indexOf(item))
                        fragment.setConditionRequiredRequest(
                            item.fieldId.toString(),
                            item.defaultValueId.toString()
                        )
                    }
                }
            } else {
                if (response.body()!!.has("message")) {
                    if (response.body()!!["message"].isJsonObject) {
                        // A message given as a JSON object carries its texts in a data array, and
                        // only the first text is shown.
                        val jsonArray = response.body()!!["message"].asJsonObject["data"].asJsonArray
                        if (jsonArray.size() > 0) {
                            ToastUtil.show(
                                fragment.mContext, jsonArray[0].asString
                            )
                        }
                    } else {
                        ToastUtil.show(
                            fragment.mContext, response.body()!!["message"].asString
                        )
                    }
                }
            }
        }
    }

    /**
     * Network or conversion failures show the throwable's message, which appears as the text
     * "null" when the throwable has no message.
     */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        ToastUtil.show(
            fragment.mContext, t.message.toString()
        )
    }
}
