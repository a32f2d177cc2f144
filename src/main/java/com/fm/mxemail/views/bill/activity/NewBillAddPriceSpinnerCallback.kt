/*
 * Handles the Retrofit reply to a lookup request for one form field in NewBillAddPriceActivity. On
 * code "0" it builds display text from the data rows, stores it in the field's inDefaultValue, and
 * redraws that field through activity.adapter at the field's index in activity.fieldList. The
 * English field displayEnField wins only when activity.isLanguageEn is set and the row contains
 * it. Other codes are reported from the message element, and network failures from the exception
 * message, both as toasts.
 */
package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.ToastUtil
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewBillAddPriceSpinnerCallback(
    private val viewField: CustomAddListBean.ViewFieldList,
    private val activity: NewBillAddPriceActivity
) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // A null body, as Retrofit returns on an HTTP error status, ends handling with no toast.
        if (response.body() != null) {
            // Success is the exact string "0"; every other code is treated as an error reply.
            if (response.body()!!["code"].asString == "0") {
                val asJsonArray = response.body()!!["data"].asJsonArray
                // With no rows, the field keeps its current value and no row is redrawn.
                if (asJsonArray.size() == 0) {
                    return
                }
                // Control type 8 is a multi-select: join all display values with commas
                if (viewField.controlDataConfig.controlTypeId != null && viewField.controlDataConfig.controlTypeId == 8) {
                    val builder = StringBuilder()
                    for (jsonElement in asJsonArray) {
                        val asJsonObject = jsonElement.asJsonObject
                        // Rows missing displayField are not added, whatever English field they
                        // carry.
                        if (asJsonObject.has(viewField.controlDataConfig.displayField)) {
                            if (activity.isLanguageEn && asJsonObject.has(viewField.controlDataConfig.displayEnField)) {
                                builder.append(asJsonObject[viewField.controlDataConfig.displayEnField].asString).append(",")
                            } else {
                                builder.append(asJsonObject[viewField.controlDataConfig.displayField].asString).append(",")
                            }
                        }
                    }
                    // An empty builder means no row had displayField, so the field is not changed.
                    if (builder.isEmpty()) {
                        return
                    }
                    // Trims the final comma, so "X,Y," becomes "X,Y".
                    viewField.inDefaultValue = builder.substring(0, builder.length - 1)
                    activity.adapter.notifyItemChanged(activity.fieldList.indexOf(viewField))
                } else {
                    // For a non-multi-select control, only the first data row supplies the value.
                    val asJsonObject = asJsonArray[0].asJsonObject
                    if (asJsonObject.has(viewField.controlDataConfig.displayField)) {
                        if (activity.isLanguageEn && asJsonObject.has(viewField.controlDataConfig.displayEnField)) {
                            viewField.inDefaultValue = asJsonObject[viewField.controlDataConfig.displayEnField].asString
                        } else {
                            viewField.inDefaultValue = asJsonObject[viewField.controlDataConfig.displayField].asString
                        }
                        activity.adapter.notifyItemChanged(activity.fieldList.indexOf(viewField))
                    }
                }
            } else {
                // The message is either an object whose data array's first string is toasted,
                // skipped when that array is empty, or a plain string toasted directly.
                if (response.body()!!.has("message")) {
                    if (response.body()!!["message"].isJsonObject) {
                        val asJsonArray1 = response.body()!!["message"].asJsonObject["data"].asJsonArray
                        if (asJsonArray1.size() > 0) {
                            ToastUtil.show(activity.mContext, asJsonArray1[0].asString)
                        }
                    } else {
                        ToastUtil.show(activity.mContext, response.body()!!["message"].asString)
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        // A null throwable message is toasted as the literal text "null".
        ToastUtil.show(activity.mContext, t.message.toString())
    }
}
