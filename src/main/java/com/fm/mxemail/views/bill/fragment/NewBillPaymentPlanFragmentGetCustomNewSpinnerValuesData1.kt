/*
 * A Retrofit callback that fills in a field's default value from a lookup response and refreshes
 * that field's row in the fragment. On code "0" with a non-empty data array, control types 8 and
 * 10 join the display values of every item, while other types take only the first item. The
 * English field is used when the fragment reports English and the item has that field. Other codes
 * show the server message as a toast, and a transport failure shows the exception message.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.ToastUtil
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewBillPaymentPlanFragmentGetCustomNewSpinnerValuesData1(
    private val viewField: CustomAddListBean.ViewFieldList,
    private val fragment: NewBillPaymentPlanFragment,
    private val index: Int
) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // A null body is dropped without any message.
        if (response.body() != null) {
            if (response.body()!!["code"].asString == "0") {
                val jsonArray = response.body()!!["data"].asJsonArray
                // An empty array leaves the default unchanged and does not refresh the row.
                if (jsonArray.size() == 0) return
                if (viewField.controlDataConfig.controlTypeId == 8 || viewField.controlDataConfig.controlTypeId == 10) {
                    // For example, items showing "A" and "B" build "A,B,", which becomes "A,B".
                    val builder = StringBuilder()
                    for (element in jsonArray) {
                        val asJsonObject = element.asJsonObject
                        // An item without the main display field is skipped, even if it has the
                        // English one.
                        if (asJsonObject.has(viewField.controlDataConfig.displayField)) {
                            if (fragment.isLanguageEn && asJsonObject.has(viewField.controlDataConfig.displayEnField)) {
                                builder.append(asJsonObject[viewField.controlDataConfig.displayEnField].asString)
                                builder.append(",")
                            } else {
                                builder.append(asJsonObject[viewField.controlDataConfig.displayField].asString)
                                builder.append(",")
                            }
                        }
                    }
                    // Drop the trailing separator; nothing to set when no item had the display field
                    if (builder.isNotEmpty()) {
                        viewField.inDefaultValue = builder.substring(0, builder.length - 1)
                    }
                } else {
                    val json = jsonArray[0].asJsonObject
                    if (json.has(viewField.controlDataConfig.displayField)) {
                        if (fragment.isLanguageEn && json.has(viewField.controlDataConfig.displayEnField)) {
                            viewField.inDefaultValue = json[viewField.controlDataConfig.displayEnField].asString
                        } else {
                            viewField.inDefaultValue = json[viewField.controlDataConfig.displayField].asString
                        }
                    }
                }
                // index comes from the constructor; if the adapter is null, nothing is refreshed.
                fragment.adapter?.notifyItemChanged(index)
            } else {
                if (response.body()!!.has("message")) {
                    // The message is either an object whose data array's first entry is shown, or
                    // a plain string.
                    if (response.body()!!["message"].isJsonObject) {
                        val jsonArray = response.body()!!["message"].asJsonObject["data"].asJsonArray
                        if (jsonArray.size() > 0) {
                            ToastUtil.show(fragment.mContext, jsonArray[0].asString)
                        }
                    } else {
                        ToastUtil.show(fragment.mContext, response.body()!!["message"].asString)
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        ToastUtil.show(fragment.mContext, t.message.toString())
    }
}
