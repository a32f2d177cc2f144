/*
 * Shows a bottom-anchored, full-width dialog listing the details of one approval. onCreate gives
 * the adapter the approval bean and a copy of the account map, then refreshes it. setModifyTitle
 * can replace the header text before or after show, because the lazy binding is the same instance
 * that onCreate sets as content.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogApproveDetailBinding
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.views.mail.adapter.ApproveDetailAdapter

/**
 * @Description 审批详情弹窗
 */
class ApproveDetailDialog(context: Context, val approvalBean:MailApprovalDetailBean,val accountMap:Map<String,PersonnelBean>) : Dialog(context, R.style.transparentBackgroundDiaolg) {
    private var mContext:Context = context
    private var adapter = ApproveDetailAdapter()
    private val inflate : DialogApproveDetailBinding by lazy { DialogApproveDetailBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        // The transparent window background leaves only the layout's own background visible.
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        setCancelable(true)
        if (window!=null){
            // The window attributes are changed in place and then assigned back, so the window
            // applies the gravity and width.
            window!!.attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                window!!.attributes = this
            }
            window?.setWindowAnimations(R.style.anim_dialog_slide_from_bottom)
        }
        inflate.close.setOnClickListener{ dismiss()}
        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.recycler.layoutManager = linearLayoutManager
        inflate.recycler.adapter = adapter
        // toMutableMap makes a new map, so changes the adapter makes to it do not reach the
        // caller's map.
        adapter.accountMap = accountMap.toMutableMap()
        adapter.approvalBean = approvalBean
        // A full refresh is needed because the data is set through plain properties, which do not
        // notify the adapter.
        adapter.notifyDataSetChanged()
    }

    fun setModifyTitle(title:String){
        inflate.title.text = title
    }
}
