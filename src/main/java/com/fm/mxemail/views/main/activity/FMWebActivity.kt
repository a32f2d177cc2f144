/*
 * Opens a portrait screen that passes the content string it was started with to other components
 * through EventBus. loadData styles the status bar strip like the other screens and then runs
 * initData. initData reads the intent extra, clears any sticky event of the same type, and posts a
 * fresh event carrying type 1 and the content. The presenter callbacks are left empty.
 */
package com.fm.mxemail.views.main.activity

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityFmwebBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.Util
import org.greenrobot.eventbus.EventBus

class FMWebActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    private val inflate: ActivityFmwebBinding by lazy { ActivityFmwebBinding.inflate(layoutInflater) }
    /**
     * Holds the extra read in initData; it stays empty only until loadData runs.
     */
    private var content=""

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        val params = inflate.includeToolbar.toolLay.getLayoutParams()
        params.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.setBackground(null)
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        initData()
    }
    private fun initData(){
        // The string template turns a missing extra into the text "null" instead of a null value.
        content="${intent.getStringExtra("FMWebContent")}"
        // Dropping any sticky copy first stops late subscribers from getting stale content. The
        // new event is posted normally, so only subscribers registered at this moment receive it.
        EventBus.getDefault().removeStickyEvent(EventUtils.SendMessageFMWebEvent::class.java)
        EventBus.getDefault().post(EventUtils.SendMessageFMWebEvent(1, content))
        // Forces portrait, and skips the assignment when portrait is already requested.
        if (mActivity.requestedOrientation!= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
    override fun onSuccess(response: Any?, code: Int, requestBody: MutableMap<String, Any>, paramMap:MutableMap<String, Any>) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showLoading(msg: String, code: Int) {

    }

    override fun stopLoading(code: Int) {

    }

    override fun showErrorMsg(msg: String, code: Int) {

    }
}
