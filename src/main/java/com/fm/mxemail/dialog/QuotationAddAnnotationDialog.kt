/*
 * Shows a full-width bottom dialog that collects annotation text and hands it to the caller
 * through OnAnnotationListener. onCreate sets the content, anchors the window to the bottom and
 * wires both buttons. OK passes the text only when it is non-empty and then closes the dialog.
 * Cancel closes the dialog without calling the listener.
 */
package com.fm.mxemail.dialog

import android.content.Context
import android.os.Bundle
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogQuotationAddAnnotationBinding
import com.fm.mxemail.utils.ToastUtil

class QuotationAddAnnotationDialog(
    context: Context,
    var listener: OnAnnotationListener
) : Dialog(context, R.style.ActionSheetDialogStyle) {
    private var mContext: Context = context
    /**
     * The binding is created on first access in onCreate, using the dialog's own layoutInflater.
     */
    private val inflate by lazy { DialogQuotationAddAnnotationBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(inflate.root)
        this.setCancelable(true)
        val window: Window? = this.getWindow()
        if (window != null) {
            window.setGravity(Gravity.BOTTOM) // 此处可以设置dialog显示的位置
            window.attributes = window.attributes.apply {
                x = 0 // 新位置X坐标
                y = 0 // 新位置Y坐标
                width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度
            }
        }
        inflate.sortCancel.setOnClickListener {
            this.dismiss()
        }
        inflate.sortOk.setOnClickListener {
            // Only the length is checked, so any non-empty text, including spaces, is passed
            // exactly as typed.
            if (inflate.edit.text.toString().length > 0) {
                listener.onAnnotationAdd(inflate.edit.text.toString())
                this.dismiss()
            } else {
                ToastUtil.showToast("请输入批注内容！")
            }
        }
    }

    /**
     * The caller implements this and gets one call per confirmed annotation.
     */
    interface OnAnnotationListener {
        fun onAnnotationAdd(annotation: String)
    }

}
