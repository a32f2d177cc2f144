/*
 * Shows a bottom-anchored, full-width dialog for picking one of three translation modes and
 * reports the pick through ClickListenerInterface.clickOk as 0, 1 or 2. Each option's click
 * handler closes the dialog, stores the choice in model, notifies the listener and then moves the
 * blue highlight frame to the picked row. The class also serves as a DefaultContract.View for its
 * own DefaultPresenter, so loading and error callbacks arrive here. The loading overlay is tied to
 * the activity handed in through setParameter.
 */
package com.fm.mxemail.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.DialogTranslateModelBinding
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CooperateListBean
import com.fm.mxemail.utils.ToastUtil

class TranslateModelDialog(context: Context) :
    Dialog(context, R.style.CustomDialog), DefaultContract.View {

    /**
     * Inflated lazily on first access, which normally happens in onCreate through setContentView.
     */
    private val inflate: DialogTranslateModelBinding by lazy {
        DialogTranslateModelBinding.inflate(layoutInflater)
    }
    /**
     * Receives this dialog as its view, so presenter results come back through the override
     * methods at the end of the class.
     */
    private val defaultPresenter = DefaultPresenter(this)
    private var mListener: ClickListenerInterface? = null
    private var mActivity: Activity = Activity()
    private var model = 0

    fun setCreateListener(listener: ClickListenerInterface?) {
        this.mListener = listener
    }

    fun setParameter(
        lists: ArrayList<CooperateListBean>,
        mActivity: Activity
    ) {
        // Only the activity is kept. showLoading passes it to App.loadingDefault, so call this
        // before any request can start.
        this.mActivity = mActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        init()
        setListener()
    }

    fun init() {
        setCancelable(true)
        val window = this.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.CustomDialog)
        val lp = window.attributes
        val d = context.resources.displayMetrics
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        // Runs after the window is sized, once per onCreate.
        initData()
    }

    private fun setListener() {

        inflate.ivCancel.setOnClickListener {
            dismiss()
        }
        // Each handler follows the same order: dismiss, record the mode, notify, then repaint. The
        // repaint happens after dismiss, so the new highlight is what the user sees if this same
        // instance is shown again.
        inflate.llyModelEarphones.setOnClickListener {
            dismiss()
            model = 0
            // Passes the literal value rather than model, so the listener gets 0 even if model
            // changed elsewhere.
            mListener?.clickOk(0)
            inflate.llyModelEarphones.setBackgroundResource(R.drawable.shape_frame_blue2)
            inflate.llyModelPhones.setBackgroundResource(R.drawable.shape_frame_grey)
            inflate.llyModelSplitScreen.setBackgroundResource(R.drawable.shape_frame_grey)
        }
        inflate.llyModelPhones.setOnClickListener {
            dismiss()
            model = 1
            mListener?.clickOk(1)
            inflate.llyModelEarphones.setBackgroundResource(R.drawable.shape_frame_grey)
            inflate.llyModelPhones.setBackgroundResource(R.drawable.shape_frame_blue2)
            inflate.llyModelSplitScreen.setBackgroundResource(R.drawable.shape_frame_grey)
        }
        inflate.llyModelSplitScreen.setOnClickListener {
            dismiss()
            model = 2
            mListener?.clickOk(2)
            inflate.llyModelEarphones.setBackgroundResource(R.drawable.shape_frame_grey)
            inflate.llyModelPhones.setBackgroundResource(R.drawable.shape_frame_grey)
            inflate.llyModelSplitScreen.setBackgroundResource(R.drawable.shape_frame_blue2)
        }
    }

    interface ClickListenerInterface {
        fun clickOk(model: Int)
    }

    private fun initData() {
    }

    private fun getOperateValidation() {
        // Keeps the keys in insertion order in the request body.
        val hashMap = LinkedHashMap<String, Any>()
        hashMap["billId"] = ""
        hashMap["isNewArchCompany"] = true
        hashMap["moduleCode"] = "NewBF001"
        hashMap["optCode"] = "otView"
        // Request code 1 tags this call, and the same code comes back in the View callbacks below.
        defaultPresenter.postNoResponseAsBody(
            1,
            hashMap,
            HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation
        )
    }

    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        // Hides the loading overlay before the toast, so a failed request does not leave the
        // spinner showing.
        App.hideLoading()
        ToastUtil.show(context, msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
    }
}
