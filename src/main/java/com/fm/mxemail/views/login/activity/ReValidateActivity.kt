/*
 * Runs a code-based security check after login: it sends a verification code to the user's mobile
 * or email, then submits the code the user types. Intent extras decide which channels exist.
 * tabIndex (0 mobile, 1 email) then picks both the contact field sent and the endpoint, while
 * authV3 picks between two endpoint sets. Requests go through the presenter with code 1 for
 * sending and 2 for checking, and onSuccess branches on that code. A main-looper handler drives
 * the resend countdown. A successful check either posts ReValidateOKEvent or opens
 * SecondPasswordActivity, and then this screen closes.
 */
package com.fm.mxemail.views.login.activity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityReValidateBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.HttpManager.URLNoResponseAsBodyKey
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.google.android.material.tabs.TabLayout

import org.greenrobot.eventbus.EventBus

/**
 * 安全认证
 * */
class ReValidateActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {
    private val inflate by lazy { ActivityReValidateBinding.inflate(layoutInflater) }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    private var email: String = ""
    private var mobile: String = ""
    /**
     * Passed through unchanged to ReValidateOKEvent and to SecondPasswordActivity.
     */
    private var comPosition: Int = 0
    /**
     * 0 makes a successful check post ReValidateOKEvent; any other value opens
     * SecondPasswordActivity instead.
     */
    private var secondPassState: Int = 0
    /**
     * Seconds left in the resend countdown; set back to 60 when the countdown ends or the tab
     * changes.
     */
    private var second: Int = 60
    private var loginCid: String = ""
    private var loginCode: String = ""
    /**
     * 0 selects the first endpoint set in getValidateCode and getValidateSure. Any other value
     * selects the V3 set, including the default 1 used when the extra is missing.
     */
    private var authV3: Int = 1
    private var isAbnormalLogin = false //异常登录时的安全验证
    private var pageIndex: Int = 0
    /**
     * 0 means the mobile channel and 1 the email channel; it starts at 0 and only initList and tab
     * selection change it.
     */
    private var tabIndex: Int = 0

    override fun loadData() {
        inflate.includeToolbar.apply {
            toolbar.visibility = View.GONE
            toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
            toolLay.background = null
            toolLay.setBackgroundColor(Color.WHITE)
        }
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        // initList adds the tabs before setOnClick attaches the tab listener. So the automatic
        // selection of the first added tab fires no callback and cannot override the tabIndex that
        // initList chose.
        initList()
        setOnClick()
    }

    private fun initList() {
        // Kotlin's toString on a null value turns a missing string extra into the text "null", not
        // an empty string.
        email = intent.getStringExtra("LoginEmail").toString()
        mobile = intent.getStringExtra("LoginMobile").toString()
        comPosition = intent.getIntExtra("CompanyPosition", 0)
        secondPassState = intent.getIntExtra("LoginSecondPassState", 0)
        loginCid = intent.getStringExtra("LoginCid").toString()
        loginCode = intent.getStringExtra("LoginCode").toString()
        authV3 = intent.getIntExtra("LoginAuthV3", 1)
        isAbnormalLogin = intent.getBooleanExtra("isAbnormalLogin", false)
        pageIndex = intent.getIntExtra("FromPageIndex", 0)

        if (isAbnormalLogin) {
            inflate.apply {
                tvHeader.text = getString(R.string.login_secure_verification)
                tvTips.text = getString(R.string.login_secure_tips)
            }
        }

        // With both contacts present, the tabs are shown and mobile is the default, matching
        // tabIndex 0. Otherwise the tabs stay hidden and the channel is fixed to whichever contact
        // exists. If both are blank, the email-blank branch picks mobile.
        if (!StringUtil.isBlank(email) && !StringUtil.isBlank(mobile)) {
            inflate.tab.visibility = View.VISIBLE
            inflate.tvNumber.text = mobile
        } else {
            inflate.tab.visibility = View.GONE
            if (StringUtil.isBlank(email)) {
                inflate.tvPhone.text = getString(R.string.login_phone_number)
                inflate.tvNumber.text = mobile
                tabIndex = 0
            } else if (StringUtil.isBlank(mobile)) {
                inflate.tvPhone.text = getString(R.string.login_email_number)
                inflate.tvNumber.text = email
                tabIndex = 1
            }
        }
        // Both tabs are added even when the tab bar is hidden, so positions 0 and 1 always mean
        // mobile and email.
        val mList = arrayListOf(
            getString(R.string.login_mobile_check),
            getString(R.string.login_email_check),
        )
        mList.forEach {
            inflate.tab.addTab(inflate.tab.newTab().setText(it))
        }
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }
        // An undelayed message starts the countdown at once, and it keeps running whether or not
        // the send request succeeds.
        inflate.tvGetCode.setOnClickListener {
            inflate.tvGetCode.visibility = View.GONE
            inflate.tvSecond.visibility = View.VISIBLE
            handler.sendEmptyMessage(0)
            getValidateCode()
        }
        inflate.tvSure.setOnClickListener {
            if (StringUtil.isBlank(inflate.etCode.text.toString().trim())) {
                ToastUtil.show(mContext, getString(R.string.login_input_code))
            } else {
                getValidateSure()
            }
        }
        inflate.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Switching channel cancels any pending countdown tick and shows the get-code button
            // again, so a code can be requested for the other contact at once.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabIndex = tab.position
                when (tab.position) {
                    0 -> {
                        inflate.tvPhone.text = getString(R.string.login_phone_number)
                        inflate.tvNumber.text = mobile
                        second = 60
                        handler.removeMessages(0)
                        inflate.tvGetCode.visibility = View.VISIBLE
                        inflate.tvGetCode.text = getString(R.string.login_get_code)
                        inflate.tvSecond.visibility = View.GONE
                    }
                    1 -> {
                        inflate.tvPhone.text = getString(R.string.login_email_number)
                        inflate.tvNumber.text = email
                        second = 60
                        handler.removeMessages(0)
                        inflate.tvGetCode.visibility = View.VISIBLE
                        inflate.tvGetCode.text = getString(R.string.login_get_code)
                        inflate.tvSecond.visibility = View.GONE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Asks the server to send a code: action is send, the code is empty, and only the contact for
     * the current tab is included. module is securityVerify for an abnormal login and verifyIP
     * otherwise. Request code 1 routes the result to the send branch of onSuccess.
     */
    private fun getValidateCode() {
        val params: MutableMap<String, Any> = HashMap()
        params["action"] = "send"
        params["code"] = ""
        if (tabIndex == 0) {
            params["mobile"] = mobile
        } else {
            params["email"] = email
        }
        params["module"] = if (isAbnormalLogin) "securityVerify" else "verifyIP"
        params["isNewArchCompany"] = true
        if (authV3 == 0)
            mPresenter.postNoResponseAsBody(
                1,
                params,
                if (tabIndex == 0) URLNoResponseAsBodyKey.getVerifyMobileCode else URLNoResponseAsBodyKey.getVerifyEmaiCode
            )
        else
            mPresenter.postNoResponseAsBody(
                1,
                params,
                if (tabIndex == 0) URLNoResponseAsBodyKey.getVerifyMobileSendCodeV3 else URLNoResponseAsBodyKey.getVerifyEmailSendCodeV3
            )
    }

    /**
     * Submits the typed code, trimmed, with the same contact and module rules as getValidateCode.
     * Request code 2 routes the result to the check branch of onSuccess.
     */
    private fun getValidateSure() {
        val params: MutableMap<String, Any> = HashMap()
        params["action"] = "check"
        params["code"] = inflate.etCode.text.toString().trim()
        if (tabIndex == 0) {
            params["mobile"] = mobile
        } else {
            params["email"] = email
        }
        params["module"] = if (isAbnormalLogin) "securityVerify" else "verifyIP"
        params["isNewArchCompany"] = true
        if (authV3 == 0)
            mPresenter.postNoResponseAsBody(
                2,
                params,
                if (tabIndex == 0) URLNoResponseAsBodyKey.getVerifyMobileCode else URLNoResponseAsBodyKey.getVerifyEmaiCode
            )
        else {
            // Only the V3 check request carries an ip field, and it is sent empty.
            params["ip"] = ""
            mPresenter.postNoResponseAsBody(
                2,
                params,
                if (tabIndex == 0) URLNoResponseAsBodyKey.getVerifyMobileCheckCodeV3 else URLNoResponseAsBodyKey.getVerifyEmailCheckCodeV3
            )
        }
    }

    /**
     * Each message 0 counts down once. Starting from 60, the first tick shows 59s at once, and
     * later ticks follow every 1000 ms down to 1s. The next tick, about 59 seconds after the tap,
     * hides the countdown, relabels the button and resets second to 60.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                if (second > 1) {
                    second--
                    inflate.tvSecond.text = second.toString() + "s"
                    sendEmptyMessageDelayed(0, 1000)
                } else if (second == 1) {
                    inflate.tvSecond.visibility = View.GONE
                    inflate.tvGetCode.text = getString(R.string.login_retrieve_again)
                    inflate.tvGetCode.visibility = View.VISIBLE
                    second = 60
                }
            }
        }
    }

    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * An error hides the loader and shows the message but leaves a running countdown untouched.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>, query: MutableMap<String, Any>) {
        when (code) {
            1 -> {
                ToastUtil.show(mContext, getString(R.string.login_send_success))
            }
            2 -> {
                ToastUtil.show(mContext, getString(R.string.login_check_success))
                if (secondPassState == 0) {
                    // Any sticky copy of the event is dropped before the regular post, so later
                    // sticky subscribers do not receive an old one.
                    EventBus.getDefault().removeStickyEvent(EventUtils.ReValidateOKEvent::class.java);
                    EventBus.getDefault().post(
                        EventUtils.ReValidateOKEvent(
                            comPosition,
                            1,
                            pageIndex
                        )
                    )
                } else {
                    // This assigns the activity's own intent property through setIntent, then
                    // starts SecondPasswordActivity with the login data forwarded.
                    intent = Intent(mContext, SecondPasswordActivity::class.java)
                    intent.putExtra("LoginCid", loginCid)
                    intent.putExtra("LoginCode", loginCode)
                    intent.putExtra("CompanyPosition", comPosition)
                    intent.putExtra("LoginAuthV3", authV3)
                    intent.putExtra("FromPageIndex", pageIndex)
                    startActivity(intent)
                }
                // Both success paths close this screen.
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing all pending messages stops the countdown from updating views after the activity
        // is destroyed.
        handler.removeMessages(0)
        handler.removeCallbacksAndMessages(null)
    }

}
