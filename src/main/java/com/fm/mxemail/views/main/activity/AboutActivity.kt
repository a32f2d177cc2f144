/*
 * Shows the about screen. It styles the status bar strip, displays the installed version and asks
 * the version presenter for the latest release. If that release has a higher version code, tapping
 * the next-version row opens an upgrade dialog that downloads an APK once storage permission is
 * granted. VersionSuccess stores the response and sets hasNew, which the click handler reads.
 * Until a newer version is reported, that tap does nothing. The upgrade dialog is built once and
 * reused, so it keeps the version info and listener from its first use.
 */
package com.fm.mxemail.views.main.activity

import android.Manifest
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivityAboutBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.UpgradeDialog
import com.fm.mxemail.model.response.VesionResponse
import com.fm.mxemail.utils.DownloadUtils
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.TextViewUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.main.contract.VersionContract
import com.fm.mxemail.views.main.presenter.VersionPresenter

/**
 * Desc:   关于页面
 */
class AboutActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,VersionContract.View {
    /**
     * Set only in VersionSuccess when the server's version code exceeds the installed one, and
     * never cleared afterwards.
     */
    private var hasNew=false
    private var versionPresenter:VersionPresenter?=null
    /**
     * Created lazily on the first qualifying tap and never reset to null here.
     */
    var dialog: UpgradeDialog? = null
    private var isNewCode=false
    private var version:VesionResponse?=null
    private val inflate: ActivityAboutBinding by lazy { ActivityAboutBinding.inflate(layoutInflater) }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
        versionPresenter= VersionPresenter(this)
    }

    override fun loadData() {
        // Hides the shared toolbar and sizes its container to the status bar height with a white
        // background behind the light status bar icons.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        val params = inflate.includeToolbar.toolLay.getLayoutParams()
        params.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.setBackground(null)
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        // The stored flag only chooses which title text is shown at the end of loadData.
        isNewCode=SpUtil.getBoolean("MakeNewFrameWorkTag")
        inflate.back.setOnClickListener { finish() }
        // Sends the installed version code with both tokens; the answer arrives later in
        // VersionSuccess.
        versionPresenter?.Version(Util.getAppVersionCode(App.getContext()),"", App.getConfig().comToken, App.getConfig().userToken)
        inflate.nowVersion.text=Util.getAppVersion(this)
        TextViewUtil.setPartialColors(mContext,inflate.longNotice,
                inflate.longNotice.text.toString(),
            com.fm.mxemail.R.color.transparent)
        // Ignored until VersionSuccess has both stored a response and found it newer.
        inflate.next.setOnClickListener {
            if (hasNew){
                version?.let {
                    // up() starts the permission check and download, then dismisses the dialog if
                    // it is showing; close() takes no action here.
                    setDialog(true, it, object : UpgradeDialog.OnClickListener {
                        override fun up() {
                            openUpData()
                            if (dialog != null && dialog!!.isShowing) {
                                dialog!!.dismiss()
                            }
                        }
                        override fun close() {}
                    })
                }
            }
        }
        inflate.llyCancelAccount.setOnClickListener {
            // Builds a notice with an empty left button text and an acknowledge button; no request
            // is sent from this screen.
            AlertFragmentDialog.Builder(mActivity)
                .setContent(getString(R.string.about_cancel_account_tip))
                .setLeftBtnText("")
                .setRightBtnText(getString(R.string.about_known))
                .build()
        }
        if (isNewCode){
            inflate.name.text="示例应用（5.0）"
        }else{
            inflate.name.text="示例应用（4.0）"
        }
    }
    /**
     * 开启更新
     */
    internal fun openUpData() {
        // The download starts only after write-storage permission is granted. On denial a toast
        // appears only when the user chose never to be asked again; otherwise nothing happens.
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionsListener {
            override fun onGranted() {
                DownloadUtils(this@AboutActivity).downloadAPK(ConfigUtil.upDataUrl, "exampleapp.apk")
            }

            override fun onDenied(deniedPermissions: List<String>, isNeverAsk: Boolean) {
                if (isNeverAsk) {
                    ToastUtil.show(this@AboutActivity, getString(com.fm.mxemail.R.string.toast_show12))
                }
            }
        })
    }
    /**
     * 弹出版本更新框
     */
    private fun setDialog(isHaveUpgrade: Boolean, vesionResponse: VesionResponse,onClickListener: UpgradeDialog.OnClickListener) {
        // Only the first call configures the dialog, so later calls reuse the version info and
        // listener it was built with.
        if (dialog == null) {
            dialog = UpgradeDialog(mContext)
            dialog?.setNoUpgrade(isHaveUpgrade)
            dialog?.setVersionInfo(vesionResponse.versionInfo)
            dialog?.setOnClickListener(onClickListener)
        }
        // Repeated taps do not show an already visible dialog again.
        if (!dialog!!.isShowing) {
            dialog!!.show()
        }
    }
    override fun VersionSuccess(response: VesionResponse) {
        version =response
        // Example: installed code 40 with server code 41 shows the new version name with a right
        // arrow and sets hasNew. A server code of 40 or less shows the up-to-date text and leaves
        // hasNew false.
        if (response.versionCode > Util.getAppVersionCode(App.getContext())){
            inflate.nextVersion.text=response.versionName
            hasNew=true
            val drawable =  ContextCompat.getDrawable(this,com.fm.mxemail.R.mipmap.right)
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // used.
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            inflate.nextVersion.setCompoundDrawables(null, null, drawable, null)
        }else{
            inflate.nextVersion.text=getString(R.string.about_title2)
        }
    }
    /**
     * The default presenter's result and loading callbacks need no handling on this screen.
     */
    override fun onSuccess(response: Any?, code: Int, requestBody: MutableMap<String, Any>,paramMap:MutableMap<String, Any>) {

    }
    override fun showLoading(msg: String, code: Int) {

    }
    override fun stopLoading(code: Int) {

    }
    override fun showErrorMsg(msg: String, code: Int) {

    }
}
