/*
 * Activity screen that uses the layout binding as its content and turns the toolbar area into a
 * plain white spacer the height of the status bar. It also calls StatusBarUtil to switch on the
 * native light status bar. The presenter is bound to this view, but its loading, error and success
 * callbacks do nothing.
 */
package com.fm.mxemail.views.custom.activity

import android.graphics.Color
import android.view.View

import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityCustomOptionalBinding
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.Util

class CustomOptionalActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    /**
     * Inflated on first access, so getLayoutId and loadData work on this one binding instance.
     */
    private val inflate by lazy {
        ActivityCustomOptionalBinding.inflate(layoutInflater)
    }
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // With the toolbar hidden, the container shrinks to the status bar height and only pads
        // the content below the status bar.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        // The layout's drawable is cleared first so that the plain white colour set next takes its
        // place.
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
    }

    /**
     * Presenter callbacks are accepted but ignored, so no request result changes this screen.
     */
    override fun showLoading(content: String?, code: Int) {

    }

    override fun stopLoading(code: Int) {

    }

    override fun showErrorMsg(msg: String?, code: Int) {

    }

    override fun onSuccess(
        response: Any?,
        code: Int,
        body: MutableMap<String, Any>?,
        query: MutableMap<String, Any>?
    ) {

    }
}
