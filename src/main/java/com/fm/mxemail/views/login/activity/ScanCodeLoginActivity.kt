/*
 * Confirms or cancels a login started by scanning a code, identified by the uuid passed in as the
 * ScanUUID extra. The confirm and cancel buttons each post that uuid to their own endpoint, with
 * request codes 1 and 2. onSuccess closes the screen only when the server answers true.
 */
package com.fm.mxemail.views.login.activity

import android.graphics.Color
import android.view.View
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityScanCodeLoginBinding
import com.fm.mxemail.https.HttpManager.URLNoResponseAsBodyKey
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util

class ScanCodeLoginActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {
    private val inflate by lazy { ActivityScanCodeLoginBinding.inflate(layoutInflater) }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    private var uuid: String = ""

    override fun loadData() {
        inflate.includeToolbar.apply {
            toolbar.visibility = View.GONE
            toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
            toolLay.background = null
            toolLay.setBackgroundColor(Color.WHITE)
        }
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        initData()
        setOnClick()
    }

    private fun initData() {
        // A missing extra becomes the text "null" rather than an empty string.
        uuid = intent.getStringExtra("ScanUUID").toString()
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }
        // Confirming uses request code 1, so onSuccess can tell this result apart from a cancel.
        inflate.tvSure.setOnClickListener {
            val params: MutableMap<String, Any> = HashMap()
            params["uuid"] = uuid
            mPresenter.postNoResponseAsBody(
                1,
                params,
                URLNoResponseAsBodyKey.getConfirmScanLogin
            )
        }
        // Cancelling uses request code 2 and, like confirming, closes the screen only on a true
        // response.
        inflate.tvCancel.setOnClickListener {
            val params: MutableMap<String, Any> = HashMap()
            params["uuid"] = uuid
            mPresenter.postNoResponseAsBody(
                2,
                params,
                URLNoResponseAsBodyKey.getCancelScanLogin
            )
        }
    }

    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * On error the screen stays open, so either button can be pressed again.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        ToastUtil.show(mContext,msg)
    }

    /**
     * Both branches cast the response to Boolean. A null or non-Boolean response makes the cast
     * throw, and false leaves the screen open.
     */
    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            1 -> {
                if (response as Boolean) {
                    finish()
                }
            }
            2 -> {
                if (response as Boolean) {
                    finish()
                }
            }
        }
    }
}
