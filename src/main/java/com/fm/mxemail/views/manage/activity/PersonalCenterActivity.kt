/*
 * Shows the signed-in user's profile summary (avatar, display name, email, company and a support
 * phone number) and sends taps on its rows to other screens. loadData first shrinks the toolbar
 * strip to status-bar height with a white background, then fills the views from App.config and
 * wires the click listeners. Logout empties the stored "INFO" entry, replaces any sticky
 * session-cleanup and logout events with fresh posts through EventBus, and deletes the push alias
 * before closing the screen. No request is made here, so the presenter callbacks are empty.
 */
package com.fm.mxemail.views.manage.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityPersonalCenterBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TextViewUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.main.activity.AboutActivity
import com.fm.mxemail.views.setting.activity.SetNotificationsActivity
import org.greenrobot.eventbus.EventBus

/**
 * 设置 页面
 */
class PersonalCenterActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {
    private val inflate by lazy {
        ActivityPersonalCenterBinding.inflate(layoutInflater)
    }
    /**
     * The same constant is both displayed in tvCall and built into the tel: URI, so changing it
     * updates both.
     */
    private val callPhone = "400-555-0100"

    override fun getLayoutId() = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar itself is hidden, but its container keeps the status-bar height so the page
        // content starts below the status bar.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        initData()
        setOnClick()
    }

    private fun initData() {
        if ("examplebrand" == "examplebrand") {
            // The URL joins avatarBaseUrl, a fixed 65x65 image path and the avatar name; the
            // default icon shows while loading and when the load fails.
            Glide.with(mContext).load(App.config.avatarBaseUrl + "img/65x65/" + App.config.avatar)
                .placeholder(R.mipmap.icon_hand_default).error(R.mipmap.icon_hand_default)
                .into(inflate.ivHeader)
        } else {
            Glide.with(mContext)
                .load("https://static.example" + "/img/65x65/" + App.config.avatar)
                .placeholder(R.mipmap.icon_hand_default).error(R.mipmap.icon_hand_default)
                .into(inflate.ivHeader)
        }
        //姓名
        inflate.tvName.text = if (StringUtil.isBlank(App.config.realName)) {
            // Used only when realName is blank, so the header always shows some name.
            App.config.user_name
        } else {
            App.config.realName
        }
        //邮箱
        inflate.tvEmail.text = if (StringUtil.isBlank(App.config.email)) {
            ""
        } else {
            // Blank values are shown as an empty string rather than the raw config value.
            App.config.email
        }
        //公司名称
        inflate.tvCompanyName.text = if (StringUtil.isBlank(App.config.companyName)) {
            ""
        } else {
            App.config.companyName
        }
        inflate.tvCall.text = callPhone//400电话
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        //退出登录
        inflate.tvLoginOut.setOnClickListener {
            // Overwrites the stored "INFO" entry with an empty string instead of removing the key.
            SpUtil.putString("INFO", "")
            LG.e("已清除token LoginoutH5通知退出")
            // Removing the sticky copy first means no earlier stored event of this type is handed
            // to subscribers that register later; post itself reaches only current subscribers.
            EventBus.getDefault()
                .removeStickyEvent(EventUtils.CleanSessionSocketConnectEvent::class.java)
            EventBus.getDefault().post(EventUtils.CleanSessionSocketConnectEvent())
            EventBus.getDefault().removeStickyEvent(EventUtils.LogoutEvent::class.java)
            EventBus.getDefault().post(EventUtils.LogoutEvent(0))
            //退出推送绑定
            JPushInterface.deleteAlias(mContext, 0)

            // finish runs 50 ms later on the main thread, after this click handler has returned
            // and the events above have been posted.
            Handler(Looper.getMainLooper()).postDelayed({
                finish()
            }, 50)
        }
        //套餐信息
        inflate.llySetMeal.setOnClickListener { startActivity(SetMealInfoActivity::class.java) }
        inflate.llyCall.setOnClickListener {
            //拨打400
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only opens the dialer with the number filled in and places no call.
            val data = Uri.parse("tel:$callPhone")
            intent.data = data
            startActivity(intent)
        }
        inflate.llyAbout.setOnClickListener {
            //关于我们
            startActivity(AboutActivity::class.java)
        }
        //个人信息
        inflate.llyPersonMsg.setOnClickListener {
            startActivity(MyProfileActivity::class.java)
        }

        TextViewUtil.setPartialColors(
            mContext, inflate.longNotice,
            inflate.longNotice.text.toString(), R.color.transparent
        )
        //消息通知
        inflate.llyNotification.setOnClickListener {
            startActivity(SetNotificationsActivity::class.java)
        }
    }

    /**
     * These callbacks stay empty because this screen sends no presenter request.
     */
    override fun showLoading(content: String?, code: Int) {
    }

    override fun stopLoading(code: Int) {
    }

    override fun showErrorMsg(msg: String?, code: Int) {
    }

    override fun onSuccess(response: Any, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
    }
}
