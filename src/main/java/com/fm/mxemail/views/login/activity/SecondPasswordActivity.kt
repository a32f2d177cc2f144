/*
 * Asks the user for a second password after login and has the server check it. loadData hides the
 * toolbar and pads the header to the status bar height. It then reads the login cid, code, company
 * position, auth flag and source page index from the intent, and wires the buttons. Confirm
 * rejects a blank entry; otherwise it sends the entry with the cid and code as request code 1. On
 * success a ReValidateOKEvent carrying the saved position and page index is posted and the screen
 * closes; an error is toasted and shown in the error text view.
 */
package com.fm.mxemail.views.login.activity

import android.graphics.Color
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivitySecondPasswordBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import org.greenrobot.eventbus.EventBus

class SecondPasswordActivity : BaseActivity<DefaultPresenter>(),DefaultContract.View {
    private val inflate: ActivitySecondPasswordBinding by lazy {
        ActivitySecondPasswordBinding.inflate(layoutInflater)
    }
    private var loginCid=""
    private var loginCode=""
    /**
     * Chooses the check endpoint: only 0 selects the non-V3 URL, and any other value, including
     * the default 1, selects the V3 one.
     */
    private var authV3:Int=1

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility= View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity!!)//设置状态栏高度
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity!!, true)
        initList()
        setOnClick()

    }
    private var companyPosition=0
    private var pageIndex=0
    private fun initList(){
        // Appending "" turns the nullable extras into non-null Strings, so a missing extra is kept
        // as the text null.
        loginCid=intent.getStringExtra("LoginCid")+""
        loginCode=intent.getStringExtra("LoginCode")+""
        companyPosition=intent.getIntExtra("CompanyPosition",0)
        authV3=intent.getIntExtra("LoginAuthV3",1)
        pageIndex=intent.getIntExtra("FromPageIndex",0)
    }

    private fun setOnClick(){
        inflate.back.setOnClickListener { finish() }
        inflate.tvSure.setOnClickListener {
            val password=inflate.etCode.text
            // Trimming first means input made only of spaces counts as blank and no request is
            // sent.
            if (StringUtil.isBlank(password.trim().toString())){
                ToastUtil.show(mContext,getString(R.string.login_input_password))
            }else{
                getCheckSecondPassword()
            }
        }
    }

    /**
     * 校驗第二次密碼
     */
    private fun getCheckSecondPassword(){
        val mapRx: MutableMap<String, @kotlin.jvm.JvmSuppressWildcards Any> = HashMap()
        mapRx["cId"] = loginCid
        mapRx["code"] = loginCode
        // The password is read from the field again and trimmed, so surrounding spaces are not
        // sent.
        mapRx["command"] =inflate.etCode.text.trim().toString()
        mapRx["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(1,mapRx, if(authV3==0) HttpManager.URLNoResponseAsBodyKey.getCheckSecondPassword else HttpManager.URLNoResponseAsBodyKey.getCheckSecondPasswordV3)

    }


    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity!!)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        if (!StringUtil.isBlank(msg)) {
            ToastUtil.showToast(msg)
            inflate.tvError.text=msg
        }
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any?>?, query: Map<String, Any?>?) {
        when (code) {
            1 -> {
                //第二次密碼
                ToastUtil.show(mContext,getString(R.string.login_check_success))
                // Clearing any sticky copy first stops listeners registered later from receiving
                // an older ReValidateOKEvent. The new event is posted as a normal event, with 0 as
                // its second value.
                EventBus.getDefault().removeStickyEvent(EventUtils.ReValidateOKEvent::class.java)
                EventBus.getDefault().post(EventUtils.ReValidateOKEvent(companyPosition,0,pageIndex))
                finish()
            }
        }
    }
}
