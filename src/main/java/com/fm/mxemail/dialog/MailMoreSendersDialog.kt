/*
 * A bottom-anchored dialog that lists accounts and reports a tapped row's position through
 * clickOk. The adapter is built in onCreate over the same lists instance that setParameter
 * refills. Data passed in before the dialog is created is therefore still shown, and later calls
 * refresh the list in place. Choosing a row does not close the dialog; the Cancel button does.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogMailMoreSendersBinding
import com.fm.mxemail.model.response.AccountsResponse
import com.fm.mxemail.views.mail.adapter.MailMoreSendersAdapter

class MailMoreSendersDialog(context: Context) : Dialog(context, R.style.CustomDialog) {
    private var mListener: ClickListenerInterface? = null
    private val inflate: DialogMailMoreSendersBinding by lazy {
        DialogMailMoreSendersBinding.inflate(
            layoutInflater
        )
    }
    private var adapter: MailMoreSendersAdapter? = null
    /**
     * The adapter holds this exact instance, so updates must change its contents rather than
     * assign a new list.
     */
    private val lists = ArrayList<AccountsResponse>()

    interface ClickListenerInterface {
        fun clickOk(position: Int)

    }


    fun setCreateListener(listener: ClickListenerInterface) {
        mListener = listener
    }

    /**
     * Replaces all entries. Before onCreate the adapter is null and the notify is skipped, but the
     * adapter created later reads the filled list.
     */
    fun setParameter(data: ArrayList<AccountsResponse>) {
        lists.clear()
        lists.addAll(data)
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.getRoot())
        init()
        setListener()
    }

    fun init() {
        setCancelable(true)
        val window: Window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.CustomDialog)
        val lp: WindowManager.LayoutParams = window.attributes
        val d = context.resources.displayMetrics // 获取屏幕解析度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setAttributes(lp)
        inflate.rvList.setLayoutManager(LinearLayoutManager(context))
        adapter = MailMoreSendersAdapter(lists)
        inflate.rvList.setAdapter(adapter)
    }

    private fun setListener() {
        inflate.tvCancel.setOnClickListener { dismiss() }
        // The position reported by the adapter is forwarded unchanged. Nothing is sent when no
        // listener has been set.
        adapter?.setOnItemClickListener(object : MailMoreSendersAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                mListener?.clickOk(position)
            }
        })
    }

}
