/*
 * Lists mail sender accounts from a list fixed at construction, showing each account's mailAccount
 * with a status icon, and forwards row taps to a listener by position.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemMailMoreSendersBinding
import com.fm.mxemail.model.response.AccountsResponse
import com.fm.mxemail.utils.StringUtil

class MailMoreSendersAdapter(val list : List<AccountsResponse>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mContext: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(ItemMailMoreSendersBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class MyHolder(val inflate: ItemMailMoreSendersBinding) : RecyclerView.ViewHolder(inflate.root)


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < list.size) {
            if (holder is MyHolder) {

                val data = list[position]
                holder.inflate.tvName.text = data.mailAccount
                // The icon shows only when accountStatus is 0 and msg is not blank; any other
                // status, or a blank msg, hides it with GONE so it takes no space.
                holder.inflate.ivIcon.visibility = if (data.accountStatus == 0 && !StringUtil.isBlank(data.msg)) View.VISIBLE else View.GONE


                // The position is captured at bind time but the listener is read at click time, so
                // setting it later still takes effect, and with none set a tap does nothing.
                holder.inflate.root.setOnClickListener { mListener?.onItemClickListener(position) }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

}
