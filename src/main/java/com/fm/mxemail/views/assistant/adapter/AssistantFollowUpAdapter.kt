/*
 * Shows follow-up question suggestions that belong to one enclosing item. Each row displays a
 * content string. A tap passes that content, together with the outerPosition given to
 * setDataNotify, to the listener, so the receiver knows which outer item the suggestion came from.
 * setDataNotify replaces the list and the position together and redraws every row.
 */
package com.fm.mxemail.views.assistant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.databinding.ItemAssistantFollowUpBinding
import com.fm.mxemail.model.bean.AiAssistantBean

/**
 * 追问问题
 */
class AssistantFollowUpAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context

    private var data: ArrayList<AiAssistantBean.AssistantFollowUp> = arrayListOf()

    private var mListener: OnItemClickListener? = null

    /**
     * Stays 0 until setDataNotify is called; all rows share this one value.
     */
    private var outerPosition = 0
    fun setDataNotify(data: ArrayList<AiAssistantBean.AssistantFollowUp>, outerPosition: Int) {
        this.data = data
        this.outerPosition = outerPosition
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemAssistantFollowUpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips out-of-range positions rather than throwing.
        if (holder is MyHolder && position < data.size) {
            val item = data[position]
            holder.inflate.tvContent.text = item.content ?: ""
            holder.inflate.root.setOnClickListener {
                mListener?.onCleanFollowUpViewListener(item.content, outerPosition)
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
        /**
         * content is the tapped row's text; outerPosition is the value from the latest
         * setDataNotify.
         */
        fun onCleanFollowUpViewListener(content: String, outerPosition: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    inner class MyHolder(val inflate: ItemAssistantFollowUpBinding) : RecyclerView.ViewHolder(inflate.root)
}
