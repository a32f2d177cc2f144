/*
 * Shows a dialog anchored at the top that lets the user pick one of three numbered modes, reported
 * through ClickListenerInterface.clickOk. onCreate sets the content view, then init sets up the
 * window and setListener wires the cancel icon and the three option rows. Each row dismisses the
 * dialog, stores its mode, calls the listener, and highlights itself while greying the other two.
 * The dialog is also the DefaultContract.View of its own DefaultPresenter, so request progress and
 * errors come back through showLoading, stopLoading and showErrorMsg, which rely on the activity
 * passed to setParameter.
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
import com.fm.mxemail.databinding.DialogTranslateLanguageBinding
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CooperateListBean
import com.fm.mxemail.utils.ToastUtil

/**
 * 翻译模式选择弹框
 */
class TranslateLanguageDialog : Dialog, DefaultContract.View {
    /**
     * Nullable; with no listener set, a tap only dismisses the dialog and moves the highlight.
     */
    private var mListener: ClickListenerInterface? = null
    private var model :Int = 0
    private val inflate by lazy { DialogTranslateLanguageBinding.inflate(layoutInflater) }
    private val defaultPresenter = DefaultPresenter(
                this
        )
    /**
     * showLoading passes this to App.loadingDefault, so setParameter should run before any request
     * starts.
     */
    private var mActivity: Activity = Activity()

    fun setCreateListener(listener: ClickListenerInterface?) {
        mListener = listener
    }

    //传值
    fun setParameter(
            lists: ArrayList<CooperateListBean>, mActivity: Activity
    ) {
        // Only the activity is kept; the list argument is not stored.
        this.mActivity = mActivity
    }

    constructor(context: Context) : super(context, R.style.CustomDialog)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)

        // init runs after setContentView, so the window it adjusts already exists, and before
        // setListener, which only wires clicks.
        init()
        setListener()

    }

    fun init() {
        setCancelable(true)
        // The !! throws if the dialog has no window.
        val window = window!!
        window.setGravity(Gravity.TOP)
        window.setWindowAnimations(R.style.CustomDialog) // 添加动画
        val lp = window.attributes
        val display = context.resources.displayMetrics // 获取窗口宽高度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度填满
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度自适应
        window.attributes = lp
        initData()
    }

    private fun initData() {
        // Sets an absolute angle, so calling init again does not add to the rotation.
        inflate.rlyLanguage.rotation = 180f
    }


    private fun setListener() {
        inflate.ivCancel.setOnClickListener {
            dismiss()
        }

        // The binding is kept, so the highlight set here after dismiss() is still shown if the
        // same dialog is shown again.
        inflate.llyModelEarphones.setOnClickListener {

            dismiss()
            model = 0
            mListener?.clickOk(model)
            inflate.llyModelEarphones.setBackgroundResource(R.drawable.shape_frame_blue2)
            inflate.llyModelPhones.setBackgroundResource(R.drawable.shape_frame_grey)
            inflate.llyModelSplitScreen.setBackgroundResource(R.drawable.shape_frame_grey)

        }

        inflate.llyModelPhones.setOnClickListener {

            dismiss()
            model = 1
            mListener?.clickOk(model)
            inflate.llyModelEarphones.setBackgroundResource(R.drawable.shape_frame_grey)
            inflate.llyModelPhones.setBackgroundResource(R.drawable.shape_frame_blue2)
            inflate.llyModelSplitScreen.setBackgroundResource(R.drawable.shape_frame_grey)

        }

        inflate.llyModelSplitScreen.setOnClickListener {

            dismiss()
            model = 2
            mListener?.clickOk(model)
            inflate.llyModelEarphones.setBackgroundResource(R.drawable.shape_frame_grey)
            inflate.llyModelPhones.setBackgroundResource(R.drawable.shape_frame_grey)
            inflate.llyModelSplitScreen.setBackgroundResource(R.drawable.shape_frame_blue2)

        }
    }

    interface ClickListenerInterface {
        /**
         * 回调监听
         *
         * @param model  模式 0 耳机模式 1 听筒 2 分屏
         */
        fun clickOk(model: Int)

    }

    /**
     * Posts a fixed validation body with request code 1; the outcome arrives through onSuccess or
     * showErrorMsg.
     */
    private fun getOperateValidation(){
        val param = mutableMapOf<String,Any>()
        param.put("billId","")
        param.put("isNewArchCompany",true)
        param.put("moduleCode","NewBF001")
        param.put("optCode","otView")
        defaultPresenter.postNoResponseAsBody(1, param, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)
    }

    override fun showLoading(title: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    /**
     * The request code is ignored; any finished request hides the shared loading indicator.
     */
    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * Hides the loading indicator before showing the toast, so the spinner does not stay over the
     * error message.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.show(context,msg)
    }

    override fun onSuccess(
        data: Any?,
        code: Int,
        map: MutableMap<String, Any>?,
        map1: MutableMap<String, Any>?
    ) {
    }


}
