/*
 * Hosts the custom-module form fragment for module code NewBF007 and handles QR scan results that
 * come back to this activity. A scanned JSON payload with a uuid starts a scan-state request
 * tagged 2, which then opens the scan-login screen. A payload with moduleCode and keyId starts an
 * operation-validation request tagged 1, which then opens the bill detail screen. The scanned
 * values are kept in fields between the request and the onSuccess callback that reads them,
 * because onSuccess receives only the tag and the response, not the scanned values.
 */
package com.fm.mxemail.views.custom.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityNewSupplierBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity
import com.fm.mxemail.views.login.activity.ScanCodeLoginActivity
import com.fm.mxemail.views.main.fragment.CustomFragment
import com.google.zxing.integration.android.IntentIntegrator

class NewSupplierActivity : BaseActivity<DefaultPresenter>(),
    DefaultContract.View {

    /**
     * Created on first access, so getLayoutId and loadData work on the same binding instance and
     * the same views.
     */
    private val inflate: ActivityNewSupplierBinding by lazy {
        ActivityNewSupplierBinding.inflate(layoutInflater)
    }

    /**
     * Set together only when a scan carries both moduleCode and keyId. The tag-1 branch of
     * onSuccess reads them to build the bill-detail intent.
     */
    private var billScanCode = ""
    private var billScanId = ""

    /**
     * Holds the uuid from the latest login-type scan. It is forwarded to ScanCodeLoginActivity
     * when the tag-2 request reports true.
     */
    private var scanUUID = ""

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {

        // Hides the toolbar and shrinks its container to status-bar height, leaving a white strip
        // behind the dark status-bar text.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE) //白色
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true) //亮色调，状态栏字体黑色

        // commit() only schedules the replace, so the module code set below reaches the new
        // fragment instance before that fragment is attached.
        val transaction = supportFragmentManager.beginTransaction()
        // 创建CustomFragment的实例
        val customNFragment = CustomFragment()
        // 将CustomFragment替换到布局中
        transaction.replace(R.id.view_fragment, customNFragment)
        transaction.commit()
        customNFragment.setCustomModuleCode("NewBF007")

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // parseActivityResult returns null when requestCode is not the scanner's, and that
            // case is handed to super. A result other than RESULT_OK is not reported to the user
            // at all.
            val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (result != null) {
                if (StringUtil.isBlank(result.contents)) {
                    ToastUtil.show(mContext, "取消扫描，请重试")
                } else {
                    // Payloads are tried in order, and a non-blank uuid wins over
                    // moduleCode/keyId. For example, {uuid: a, keyId: k} only updates the scan
                    // state and never reaches the bill validation.
                    if (StringUtil.isJsonString(result.contents)) {
                        val jsonObject = GsonUtils.StringToGson(result.contents)

                        if (!PatternUtil.isJsonBlank(jsonObject, "uuid")) {
                            scanUUID = jsonObject["uuid"].asString
                            getChangeScannedState(scanUUID)

                        } else {
                            var moduleCodeS = ""
                            if (!PatternUtil.isJsonBlank(jsonObject, "moduleCode")) {
                                moduleCodeS = jsonObject["moduleCode"].asString
                            }

                            var keyIdS = ""
                            if (!PatternUtil.isJsonBlank(jsonObject, "keyId")) {
                                keyIdS = jsonObject["keyId"].asString
                            }

                            // Both values are required. A payload with only one of them is shown
                            // raw in a toast, and no request is sent.
                            if (StringUtil.isBlank(moduleCodeS) || StringUtil.isBlank(keyIdS)) {
                                ToastUtil.show(mContext, "扫描内容:" + result.contents)
                            } else {
                                billScanCode = moduleCodeS
                                billScanId = keyIdS
                                getOperateValidation(keyIdS, moduleCodeS)
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, "扫描内容:" + result.contents)
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }


    /**
     * 操作验证
     */
    private fun getOperateValidation(quotaId: String, moduleFlag: String) {
        // Asks the server whether the otView operation is allowed on this bill. Tag 1 selects the
        // matching branch in onSuccess.
        val maps = LinkedHashMap<String, Any?>()
        maps["billId"] = quotaId
        maps["isNewArchCompany"] = true
        maps["moduleCode"] = moduleFlag
        maps["optCode"] = "otView"

        mPresenter.postNoResponseAsBody(1, maps, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)

    }

    /**
     * 更改二维码扫描状态
     */
    private fun getChangeScannedState(uuid: String) {
        // Tag 2 routes the response to the scan-login branch of onSuccess, which reads scanUUID
        // again rather than this argument.
        val maps = LinkedHashMap<String, Any?>()
        maps["uuid"] = uuid
        mPresenter.postNoResponseAsBody(2, maps, HttpManager.URLNoResponseAsBodyKey.getChangeScannedState)
    }


    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        ToastUtil.show(mContext, msg)
    }

    /**
     * The cast in each branch requires a non-null Boolean response. A false response leaves the
     * user on this screen with no message.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any?>?, query: Map<String, Any?>?) {
        when (code) {

            1 -> {
                //操作验证

                if (response as Boolean) {
                    val billDetailIntent = Intent(mContext, NewBillDetailActivity::class.java)
                    // The extras use the values saved when the scan was parsed, not the request
                    // body sent with tag 1.
                    billDetailIntent.putExtra("quotaId", billScanId)
                    billDetailIntent.putExtra("ModuleFlag", billScanCode)
                    billDetailIntent.putExtra("ToBillDetailPage", 1)
                    startActivity(billDetailIntent)
                }

            }

            2 -> {
                //更改二维码扫描状态

                if (response as Boolean) {
                    val scanLoginIntent = Intent(mContext, ScanCodeLoginActivity::class.java)
                    scanLoginIntent.putExtra("ScanUUID", scanUUID)
                    startActivity(scanLoginIntent)
                }

            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()

    }
}
