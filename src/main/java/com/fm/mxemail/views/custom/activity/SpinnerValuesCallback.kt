/*
 * A Retrofit callback that sets a spinner field's display value from the first record the server
 * returns. On success, it picks the English or the default display column, refreshes that row in
 * the activity's adapter, and calls setConditionRequiredRequest for the field. On any other
 * outcome, it shows the server's message or the failure's message as a toast.
 */
package com.fm.mxemail.views.custom.activity

import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.ToastUtil
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
     * 获取 spinner 的回调
     */
class SpinnerValuesCallback(
    private val viewField: CustomAddListBean.ViewFieldList,
    private val activity: WriteFollowUpActivity
) :
    Callback<JsonObject> {
    override fun onResponse(
        call: Call<JsonObject>,
        response: Response<JsonObject>
    ) {

        // Retrofit gives a null body for non-2xx responses, so the HTTP status message is shown
        // and processing stops.
        val jsonObject = response.body() ?: run {
            ToastUtil.show(activity.mContext, response.message())
            return
        }
        // Success means the code field equals the string "0", and any other value goes to the
        // message branch.
        if (jsonObject["code"].asString == "0") {

            // spinner 的数据获取成功
            val response = response.body()!!
            val jsonArray = response["data"].asJsonArray
            // An empty data array leaves the field untouched and shows no message.
            if (jsonArray.size() == 0) {
                // 没有拿到数据
                return
            }

            // Only the first record is used, even when more are returned.
            val jsonObject = jsonArray.get(0).asJsonObject
            // If the record lacks the displayField key, nothing changes, even when the English key
            // is present.
            if (jsonObject.has(viewField.controlDataConfig.displayField)) {

                // The English text is used only when the activity is in English and the record has
                // displayEnField. For example, with isLanguageEn true and no displayEnField key,
                // the displayField value is used.
                if (activity.isLanguageEn && jsonObject.has(viewField.controlDataConfig.displayEnField)) {
                    viewField.inDefaultValue =
                        jsonObject[viewField.controlDataConfig.displayEnField].asString
                } else {
                    viewField.inDefaultValue =
                        jsonObject[viewField.controlDataConfig.displayField].asString

                }

                // The row position comes from activity.fieldList, so viewField must be an element
                // of that list.
                activity.adapter.notifyItemChanged(activity.fieldList.indexOf(viewField))
                // Only inDefaultValue was changed above, and defaultValueId is sent as it already
                // was.
                activity.setConditionRequiredRequest(
                    viewField.fieldId.toString(),
                    viewField.defaultValueId.toString()
                )
            }
        } else {
            // 请求失败
            if (response.body()!!.has("message")) {
                // An object-shaped message holds a data array, and the first entry of that array
                // is shown.
                if (response.body()!!["message"].isJsonObject) {
                    val jsonArray = response.body()!!["message"].asJsonObject["data"].asJsonArray
                    if (jsonArray.size() > 0) {
                        val asString = jsonArray.get(0).asString
                        ToastUtil.show(activity.mContext, asString)
                    }
                } else {
                    // A message that is not an object is shown as a plain string.
                    ToastUtil.show(activity.mContext, response.body()!!["message"].asString)
                }
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        // For a transport or conversion failure, the throwable's message is shown, and the toast
        // reads "null" when the throwable has no message.
        ToastUtil.show(activity.mContext, t.message.toString())
    }
}
