package com.fm.mxemail.views.setting.activity

import com.fm.mxemail.app.App
import com.fm.mxemail.utils.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendMailCallback(
    private val params: MutableMap<String, Any?>,
    private val activity: QuotationDetailActivity, private val previewUrl: String
) : Callback<Any> {
    /**
     * A successful response continues to mail filling; an HTTP error status hides the loading
     * indicator and shows the status message. The body is not read.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (!response.isSuccessful) {
            App.hideLoading()
            ToastUtil.show(activity.mActivity, response.message())
            return
        }
        params["action"] = "FileGeneration"
        activity.fillMailData(params, previewUrl)
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // Only transport failures reach here; this hides the loading indicator and shows the
        // message.
        App.hideLoading()
        ToastUtil.show(activity.mActivity, t.message)
    }
}
