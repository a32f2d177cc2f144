/*
 * Shows a centered, full-width dialog that offers the annual report. Two of its views close the
 * dialog and open a fixed web page, passing an encrypted company token. A third view closes the
 * dialog and tells the registered listener. setParameter only stores the node data. onCreate sets
 * the content view first and then runs init and setListener, because init needs the dialog's
 * window and setListener needs the inflated views.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.DialogAnnualReportBinding
import com.fm.mxemail.model.bean.SalesFollowUpBean
import com.fm.mxemail.utils.AESUtils

class AnnualReportDialog(context: Context) : Dialog(context, R.style.CustomDialog) {
    private var mContext: Context = context
    private var data: SalesFollowUpBean.ProcessGroupVoList.TModuleProcessVoList? = null
    private var mListener: ClickListenerInterface? = null
    /**
     * The binding is created on first access, so the root passed to setContentView and the views
     * wired in setListener come from one instance.
     */
    private val inflate : DialogAnnualReportBinding by lazy { DialogAnnualReportBinding.inflate(layoutInflater) }

    interface ClickListenerInterface {
        fun clickOk()
    }

    fun setCreateListener(listener: ClickListenerInterface?) {
        this.mListener = listener
    }

    fun setParameter(data: SalesFollowUpBean.ProcessGroupVoList.TModuleProcessVoList,previous:Boolean,finState:Int) {
        this.data = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        init()
        setListener()
    }

    fun init(){
        setCancelable(false)

        // Width fills the screen and height wraps the content; the changed attributes are written
        // back with setAttributes so the window applies them.
        window!!.apply {
            setGravity(Gravity.CENTER)
            setCancelable(true)
            setWindowAnimations(R.style.animationStyleTop)
            val attributes = attributes
            val metrics = context.resources.displayMetrics
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            setAttributes(attributes)
        }

    }

    private fun setListener(){

        inflate.ivCancel.setOnClickListener { dismiss() }

        inflate.ivAnnualReport.setOnClickListener {

            dismiss()
            // The company token is AES-encrypted with ConfigUtil.AES_KEY_GOODS and sent as the t
            // query parameter. The dialog is dismissed before the viewer activity is started.
            val uri = Uri.parse("https://mail-vendor.example/annual-report/index.html?deviceType=Android&t=${AESUtils.Encrypt(App.getConfig().comToken, ConfigUtil.AES_KEY_GOODS)}")
            val intent = Intent(Intent.ACTION_VIEW,uri)
            mContext.startActivity(intent)
        }

        inflate.tvSee.setOnClickListener {

            dismiss()
            // Does the same as the report image above, so both views lead to the same page.
            val uri = Uri.parse("https://mail-vendor.example/annual-report/index.html?deviceType=Android&t=${AESUtils.Encrypt(App.getConfig().comToken, ConfigUtil.AES_KEY_GOODS)}")
            val intent = Intent(Intent.ACTION_VIEW,uri)
            mContext.startActivity(intent)
        }

        inflate.tvNoShow.setOnClickListener {

            // Only this view reports back to the caller; with no listener set, the dialog just
            // closes.
            dismiss()
            mListener?.apply {
                 clickOk()
            }
        }
    }
}
