/*
 * Lists earlier questions taken from chat records, showing each record's input text. A tap hands
 * that same text to the listener, so the receiver gets the question itself rather than a position.
 * A null input becomes an empty string both on screen and in the callback. setDataNotify replaces
 * the list whole and redraws every row.
 */
package com.fm.mxemail.views.assistant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.databinding.ItemAssistantLastAskBinding
import com.fm.mxemail.model.bean.AssistantChatRecord

class AssistantLastAskAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context

    private var data: ArrayList<AssistantChatRecord.ChatRecord> = arrayListOf()

    private var mListener: OnItemClickListener? = null

    fun setDataNotify(data: ArrayList<AssistantChatRecord.ChatRecord>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemAssistantLastAskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds only positions inside the current list.
        if (holder is MyHolder && position < data.size) {
            val item = data[position]
            holder.inflate.tvContent.text = item.input ?: ""
            holder.inflate.root.setOnClickListener {
                // Passes the text rather than the position, so the listener needs no access to
                // this adapter's list.
                mListener?.onClickItemLastAskListener(item.input ?: "")
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * 监听器
     */
    interface OnItemClickListener {
        fun onClickItemLastAskListener(input: String)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    inner class MyHolder(val inflate: ItemAssistantLastAskBinding) : RecyclerView.ViewHolder(inflate.root)
}
