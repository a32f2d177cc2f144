/*
 * Handles a Retrofit JSON response that supplies the display text for one form field's current
 * value. When the code is "0", it reads the data array and writes the text into the field's
 * inDefaultValue. For control type 8, every matching entry is joined with commas; for any other
 * type, only the first entry is used. The English display field is chosen when the fragment
 * reports English and the entry has that field. Any other code, and any network failure, is shown
 * to the user as a toast.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.ToastUtil
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CustomSpinnerValuesCallback(
    private val viewField: CustomAddListBean.ViewFieldList,
    private val fragment: NewBillAddNextFragment
) : Callback<JsonObject> {

    override fun onResponse(
        call: Call<JsonObject>,
        response: Response<JsonObject>
    ) {
        // A response without a body is dropped with no toast and no change to the field.
        if (response.body() == null) return

        // The code is compared as a string, so a JSON number 0 also matches through asString.
        if (response.body()!!["code"].asString == "0") {
            val array = response.body()!!["data"].asJsonArray
            // An empty data array leaves inDefaultValue as it was.
            if (array.size() == 0) return

            when (viewField.controlDataConfig.controlTypeId) {
                // Multi-value case: entries whose display fields are A and B produce "A,B".
                8 -> {
                    val sb = StringBuilder()
                    array.forEach { arr ->
                        val jsonArr = arr.asJsonObject
                        // An entry without the display field is skipped and adds no separator.
                        if (jsonArr.has(viewField.controlDataConfig.displayField)) {
                            if (fragment.isLanguageEn && jsonArr.has(viewField.controlDataConfig.displayEnField)) {
                                sb.append(jsonArr[viewField.controlDataConfig.displayEnField].asString)
                                sb.append(",")
                            } else {
                                sb.append(jsonArr[viewField.controlDataConfig.displayField].asString)
                                sb.append(",")
                            }
                        }
                    }
                    // Removes the trailing comma. If no entry matched, the old value is kept.
                    if (sb.isNotEmpty()) viewField.inDefaultValue = sb.substring(0, sb.length - 1)
                }
                else -> {
                    // Only the first entry is read, even when the server returns several.
                    val jsonArr = array[0].asJsonObject
                    if (jsonArr.has(viewField.controlDataConfig.displayField)) {
                        if (fragment.isLanguageEn && jsonArr.has(viewField.controlDataConfig.displayEnField)) {
                            viewField.inDefaultValue =
                                jsonArr[viewField.controlDataConfig.displayEnField].asString
                        } else {
                            viewField.inDefaultValue =
                                jsonArr[viewField.controlDataConfig.displayField].asString
                        }
                    }
                }
            }
        } else {
            if (response.body()!!.has("message")) {
                // The message may be an object whose data array holds texts; only the first text
                // is shown, and an empty array shows nothing.
                if (response.body()!!["message"].isJsonObject) {
                    val array = response.body()!!["message"].asJsonObject["data"].asJsonArray
                    if (array.size() > 0) {
                        ToastUtil.show(fragment.mContext, array[0].asString)
                    }
                } else {
                    ToastUtil.show(
                        fragment.mContext,
                        response.body()!!["message"].asString
                    )
                }
            }
        }

    }

    override fun onFailure(
        call: Call<JsonObject>,
        t: Throwable
    ) {
        // A null message shows the text "null", because toString is called on the nullable value.
        ToastUtil.show(fragment.mContext, t.message.toString())
    }
}
