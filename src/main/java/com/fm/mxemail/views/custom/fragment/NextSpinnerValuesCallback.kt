/*
 * Handles a Retrofit reply that supplies the default value for one dropdown field of
 * CustomAddNextFragment. On code "0", the first record of the data array fills
 * item.inDefaultValue, using the English display field when the fragment is in English and the
 * record has it. The field is redrawn through the adapter, and setConditionRequiredRequest is then
 * called with the field and default value ids. Other codes and transport failures only show a
 * toast.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.ToastUtil
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NextSpinnerValuesCallback(
    private val item: CustomAddListBean.ViewFieldList,
    private val fragment: CustomAddNextFragment
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        response.body()?.run {
            if (this["code"].asString == "0") {
                val array = this["data"].asJsonArray

                // An empty data array leaves the field's default and the list unchanged.
                if (array.size() == 0) return
                val item0 = array[0].asJsonObject

                if (item0.has(item.controlDataConfig.displayField)) {
                    item.inDefaultValue =
                        if (fragment.isLanguageEn && item0.has(item.controlDataConfig.displayEnField))
                            item0[item.controlDataConfig.displayEnField].asString
                        else item0[item.controlDataConfig.displayField].asString

                    // The adapter is given 0 and the item's position in contactList rather than a
                    // flat row index.
                    fragment.adapter.setChildDataNotify(
                        0,
                        fragment.contactList.indexOf(item)
                    )
                    fragment.setConditionRequiredRequest(
                        item.fieldId.toString(),
                        item.defaultValueId.toString()
                    )
                }
            } else if (this.has("message")) {
                // The message may be an object whose data array lists texts; only the first text
                // is shown, and an empty array shows nothing.
                if (this["message"].isJsonObject) {
                    val array = this["message"].asJsonObject["data"].asJsonArray
                    if (array.size() > 0) {
                        val message = this["message"].asJsonObject["data"].asJsonArray[0].asString
                        ToastUtil.show(fragment.mContext, message)
                    }
                } else {
                    ToastUtil.show(fragment.mContext, this["message"].asString)
                }
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        ToastUtil.show(fragment.mContext, t.message.toString())
    }
}
