/*
 * Retrofit callback used by CustomDetailActivity. A successful response marks the shared params
 * with the FileGeneration action and passes them, with the preview URL, to fillMailData.
 */
package com.fm.mxemail.views.custom.activity

import android.content.Context

import com.fm.mxemail.app.App
import com.fm.mxemail.utils.ToastUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendMailCallback(
    private val params: MutableMap<String, Any?>,private val activity: CustomDetailActivity,private val previewUrl:String) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // A non-2xx status or a network failure hides the loading indicator here, because
        // fillMailData is never reached.
        if (!response.isSuccessful) {
            App.hideLoading()
            ToastUtil.show(activity.mActivity as Context, response.message())
            return
        }
        params["action"] = "FileGeneration"
        activity.fillMailData(params, previewUrl)
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        App.hideLoading()
        ToastUtil.show(activity.mActivity as Context, t.message)
    }
}
