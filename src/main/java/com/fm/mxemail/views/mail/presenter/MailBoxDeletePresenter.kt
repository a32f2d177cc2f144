/*
 * Turns the caller's parameter map into JSON, posts it to the mailbox-delete endpoint with the
 * configured company and user tokens, and reports each stage of the request to the view. Start
 * shows loading, a response goes to mailBoxDeleteSuccess, an error goes to showErrorMsg, and
 * completion stops loading. The same caller-supplied code is passed with each of these calls.
 */
package com.fm.mxemail.views.mail.presenter

import com.alibaba.fastjson.JSON
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BasePresenter
import com.fm.mxemail.https.AbstractHttpSubscriber
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.views.mail.contract.MailBoxDeleteContract
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class MailBoxDeletePresenter : BasePresenter<MailBoxDeleteContract.View>, MailBoxDeleteContract.Presenter {

    constructor(v: MailBoxDeleteContract.View) : super(v)

    constructor() : super()

    override fun mailBoxDelete(code: Int, params: Map<String, Any>) {
        val parames = JSON.toJSONString(
            params
        )
        // The map is sent as a UTF-8 JSON string body, and toMediaTypeOrNull parses the fixed
        // content-type literal.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), parames)
        val observable = HttpManager
            .getApi().deleteMailBox(requestBody, App.getConfig().comToken, App.getConfig().userToken)
        // Every callback hands the caller's code back, so the view can match loading, result and
        // error to this particular request.
        toSubscribe(observable, object : AbstractHttpSubscriber<Any>() {
            override fun onHttpStart() {
                mView.showLoading("",code)
            }

            // The response is passed on untyped, so the view must cast it to whatever shape it
            // expects.
            override fun onHttpNext(t: Any?) {
                mView.mailBoxDeleteSuccess(t,code)
            }

            override fun onHttpError(message: String) {
                mView.showErrorMsg(message, code)
            }

            override fun onHttpCompleted() {
                mView.stopLoading(code)
            }
        })
    }
}
