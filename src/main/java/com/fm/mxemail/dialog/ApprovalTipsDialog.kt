/*
 * Shows a non-cancelable dialog that lists approval choices from the given list. Confirming
 * without a selection shows a toast and leaves the dialog open. Confirming with a selection clears
 * any sticky ApproveSelectEvent, then posts a new event carrying the type and the selected bean,
 * and closes the dialog. The type comes from setParameter and defaults to 0.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogApprovalTipsBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.model.bean.ApprovalBean
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.main.adapter.ApprovalTipsAdapter

import org.greenrobot.eventbus.EventBus

class ApprovalTipsDialog(context: Context, val list: ArrayList<ApprovalBean>) :
    Dialog(context, R.style.transparentBackgroundDiaolg) {
    private var mContext:Context = context
    private var type = 0
    private val inflate : DialogApprovalTipsBinding by lazy { DialogApprovalTipsBinding.inflate(layoutInflater) }
    private var adapter = ApprovalTipsAdapter()

    /**
     * This can run before show: the binding is lazy and onCreate reuses the same instance, so the
     * title set here stays. The title changes only when type is above 0.
     */
    fun setParameter(type:Int){
        this.type = type
        if (type>0){
            inflate.tvTitle.text = mContext.getString(R.string.approval_tips)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        setCancelable(false)
        inflate.cancel.setOnClickListener{ dismiss()}
        inflate.sure.setOnClickListener {
            if (adapter.selectBean == null){
                ToastUtil.showToast(context.getString(R.string.approval_toast1))
            }else{
                // The earlier sticky event of this class is removed first, and the replacement is
                // posted as a normal event, not a sticky one.
                EventBus.getDefault().removeStickyEvent(EventUtils.ApproveSelectEvent::class.java)
                EventBus.getDefault().post(EventUtils.ApproveSelectEvent(type,adapter.selectBean!!))
                dismiss()
            }
        }
        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.recycler.layoutManager = linearLayoutManager
        inflate.recycler.adapter = adapter
        adapter.setDataNotify(list)
    }
}
