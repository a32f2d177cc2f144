/*
 * A bottom sheet offers camera, file and cloud choices and passes the tapped choice to a
 * ClickListenerInterface. On onCreate, the lazily inflated binding becomes the content view. init
 * then docks and sizes the window and hides two views, and setListener wires the buttons. Every
 * button dismisses the dialog first, so the listener runs after the dialog starts closing. With no
 * listener set, the buttons only close it.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogChoseBinding

class ChoseSystemFileDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    private var mListener: ClickListenerInterface? = null
    private var mContext: Context = context

    /**
     * The listener is read only at click time, so it may be set before or after show; null makes
     * every button just dismiss.
     */
    fun setCreateListener(listener: ClickListenerInterface?) {
        mListener = listener
    }

    /**
     * This is inflated on first access in onCreate, so init and setListener work on the same view
     * instances.
     */
    private val inflate by lazy { DialogChoseBinding.inflate(layoutInflater) }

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
            setWindowAnimations(R.style.animationStyleBottom)//显示动画
            //设置宽高
            val params = attributes
            val d = context.resources.displayMetrics // 获取屏幕宽、高信息
            // Full screen width and content height, shown from the bottom edge.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT//设置宽
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }

        // This hides the view that triggers clickCloud, so as shown only the camera and file
        // choices can be tapped.
        inflate.myfile.isVisible = false

        inflate.viewOldAttachment.isVisible = false

    }



    private fun setListener() {

        // Dismiss runs before the callback, so a callback that opens another screen does so with
        // this sheet already closing.
        inflate.photo.setOnClickListener {
            dismiss()
            mListener?.clickCamera()
        }
        inflate.file.setOnClickListener {
            dismiss()
            mListener?.clickFile()
        }
        inflate.myfile.setOnClickListener {
            dismiss()
            mListener?.clickCloud()
        }
        inflate.cancel.setOnClickListener {
            dismiss()
        }

    }

    interface ClickListenerInterface {
        fun clickCamera()
        fun clickFile()
        fun clickCloud()
    }
}
