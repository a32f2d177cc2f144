package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.app.App
import com.fm.mxemail.utils.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewBillDetailSendMailCallback(
    private val params: MutableMap<String, Any>,
    private val activity: NewBillDetailActivity,
    private val previewUrl: String
) : Callback<Any> {

    /**
     * A successful response goes on to filling the mail data; an HTTP error status hides the
     * loading indicator and shows the status message.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (!response.isSuccessful) {
            App.hideLoading()
            ToastUtil.show(activity.mActivity, response.message())
            return
        }
        // This is the caller's own map, so setting action here changes it for the caller too.
        val param = params
        param["action"] = "FileGeneration"
        activity.fillMailData(param, previewUrl)
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        App.hideLoading()
        ToastUtil.show(activity.mActivity, t.message)
    }
}
