/*
 * A bottom dialog, 90% of screen height, lists CooperateListBean rows. Tapping a customer asks the
 * server whether viewing is allowed and opens CustomDetailActivity when it is. The dialog acts as
 * DefaultContract.View, so DefaultPresenter reports loading, errors and results back to it. The
 * flow is: setParameter feeds the adapter, onCreate attaches the adapter, an item tap stores
 * customerId and posts request code 1, and onSuccess checks that code before navigating.
 * customerId is the state shared between the request and its reply.
 */
package com.fm.mxemail.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.DialogDailyTableBinding
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CooperateListBean
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.fm.mxemail.views.workbench.adapter.DailyTableAdapter

class DailyTableDialog(context: Context, title: String) : Dialog(
        context,
        R.style.CustomDialog
    ),
    DefaultContract.View {

    private var mListener: ClickListenerInterface? = null

    fun setCreateListener(listener: ClickListenerInterface?) {
        mListener = listener
    }

    private val inflate by lazy { DialogDailyTableBinding.inflate(layoutInflater) }

    private val defaultPresenter = DefaultPresenter(this)

    /**
     * Shown in tvTitle by initData.
     */
    private var title = title

    private var lists = arrayListOf<CooperateListBean>()

    /**
     * Created with the dialog, so setParameter can push data before or after onCreate; initData
     * only attaches it to the RecyclerView.
     */
    private val adapter = DailyTableAdapter()

    private var customerId = ""

    /**
     * This is the activity that showLoading hands to App.loadingDefault; setParameter replaces it.
     */
    private var mActivity = Activity()

    /**
     * This replaces the list reference and refreshes the adapter at once, whether or not the
     * dialog has been shown.
     */
    fun setParameter(lists: ArrayList<CooperateListBean>, mActivity: Activity){
        this.lists = lists
        this.mActivity = mActivity
        if (adapter!=null) {
            adapter.setDataNotify(lists)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置内容视图
        setContentView(inflate.root)
        init()
        setListener()
    }

    fun init() {
        setCancelable(true)
        window!!.apply {
            //设置显示效果
            setGravity(Gravity.BOTTOM)//显示位置
            setWindowAnimations(R.style.CustomDialog)//显示动画
            //设置宽高
            val params = attributes
            val d = context.resources.displayMetrics // 获取屏幕宽、高信息
            params.width = ViewGroup.LayoutParams.MATCH_PARENT//设置宽
            // Example: a 2000 px tall screen gives a 1800 px dialog.
            params.height = (d.heightPixels * 0.9).toInt()//设置高度
            attributes = params
        }
        initData()
    }

    private fun initData() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        inflate.rvList.layoutManager = layoutManager
        inflate.rvList.adapter = adapter

        inflate.tvTitle.text = title

    }

    private fun setListener() {

        inflate.ivCancel.setOnClickListener {
            dismiss()
        }

        adapter.setOnItemClickListener(object :DailyTableAdapter.OnItemClickListener{
            override fun onItemCustomerDetailListener(id: String) {
                // Kept on the dialog so onSuccess puts the same id in the intent; a second tap
                // before the reply overwrites it.
                customerId = id
                getOperateValidation()
            }
        })

    }

    /**
     * The body asks whether the otView operation is allowed on module NewBF001 for this bill.
     * Request code 1 is the only code onSuccess acts on.
     */
    private fun getOperateValidation() {
        val map = mutableMapOf<String, Any>()
        map["billId"] = customerId
        map["isNewArchCompany"] = true
        map["moduleCode"] = "NewBF001"
        map["optCode"] = "otView"
        defaultPresenter.postNoResponseAsBody(1, map, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)
    }


    interface ClickListenerInterface {
        fun clickOk()
    }

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * An error also ends the request, so the loading indicator from showLoading is hidden here as
     * well.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.show(context, msg)
    }

    /**
     * The reply for code 1 is read as a Boolean; false leaves the dialog open with nothing
     * started.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        if (code == 1) {
            if (response as Boolean) {
                val intent = Intent(context, CustomDetailActivity::class.java)
                intent.putExtra("quotaId", customerId)
                intent.putExtra("ModuleFlag", "NewBF001")
                intent.putExtra("ToCustomDetailPage", 1)
                // The activity is started from the dialog's context, and the dialog is not
                // dismissed here.
                context.startActivity(intent)
            }
        }
    }
}
