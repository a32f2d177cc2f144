/*
 * A read-only bottom sheet shows why a business was closed. The constructor's type decides which
 * rows are filled. Type 0 shows the win-reason title, reason and description. Type 1 adds the
 * competitor row and uses the lost-reason title. Type 2 hides the reason block and shows only the
 * description. Any other type sets no text and leaves the layout defaults.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogCloseBusinessReasonBinding

class CloseBusinessReasonDialog(context: Context, type: Int, reason: String, describe: String, competitor: String) : Dialog(
        context,
        R.style.CustomDialog
) {

    private var mContext: Context = context
    /**
     * For type 2 the reason and competitor arguments are never shown, and for type 0 the
     * competitor is ignored.
     */
    val type = type
    val reason = reason
    val describe = describe
    val competitor = competitor

    private val inflate by lazy { DialogCloseBusinessReasonBinding.inflate(layoutInflater) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置内容视图
        setContentView(inflate.root)
        init()
        setListener()
    }

    private fun init() {
        setCancelable(true)
        // The window is non-null once onCreate runs, so the assertion holds here.
        window!!.apply {
            //设置显示效果
            setGravity(Gravity.BOTTOM)//显示位置
            setWindowAnimations(R.style.animationStyleBottom)//显示动画
            //设置宽高
            val params = attributes
            val d = context.resources.displayMetrics // 获取屏幕宽、高信息
            params.width = ViewGroup.LayoutParams.MATCH_PARENT//设置宽
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }

        // Example: type 1 with reason "price" fills tvReason with "price", reveals rlyCompetitor
        // and shows the competitor name under the lost-reason title.
        when (type) {
            0 -> {
                inflate.tvReason.text = reason
                inflate.tvDescribe.text = describe
                inflate.tvReasonTitle.setText("赢单原因")
            }
            1 -> {
                inflate.rlyCompetitor.visibility = View.VISIBLE
                inflate.tvReason.text = reason
                inflate.tvDescribe.text = describe
                inflate.tvCompetitor.text = competitor
                inflate.tvReasonTitle.setText("丢单原因")
            }
            2 -> {
                // The whole reason block is hidden, so tvReasonTitle keeps its layout text unseen.
                inflate.llyReason.visibility = View.GONE
                inflate.tvDescribe.text = describe
            }
        }
    }


    private fun setListener() {

        // Besides this icon, back or an outside tap closes the dialog because it is cancelable.
        inflate.ivCancel.setOnClickListener {
            dismiss()
        }

    }
}
