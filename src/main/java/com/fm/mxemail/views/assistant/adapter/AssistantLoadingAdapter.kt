/*
 * Draws a chain of steps, each row showing its content and thinking text. A row shows a spinner
 * while its step is loading and a finish icon once it is not, with a connector icon leading to the
 * next row. There is no click handling; progress is shown by passing a new list to setDataNotify,
 * which rebinds every row.
 */
package com.fm.mxemail.views.assistant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.databinding.ItemAssistantChainBinding
import com.fm.mxemail.model.bean.AiAssistantBean

class AssistantLoadingAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context

    private var data: ArrayList<AiAssistantBean.AssistantFollowUp> = arrayListOf()

    fun setDataNotify(data: ArrayList<AiAssistantBean.AssistantFollowUp>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemAssistantChainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder && position < data.size) {
            val item = data[position]
            holder.inflate.tvContent.text = item.content ?: ""
            holder.inflate.tvThink.text = item.thinkTxt ?: ""

            // Exactly one of the spinner and the finish icon is visible per row.
            if (item.isLoading) {
                holder.inflate.progressCircular.visibility = View.VISIBLE
                holder.inflate.ivFinish.visibility = View.GONE
            } else {
                holder.inflate.progressCircular.visibility = View.GONE
                holder.inflate.ivFinish.visibility = View.VISIBLE
            }
            // Hides the connector only on the last row; with 3 items, positions 0 and 1 show it
            // and 2 hides it. The result depends on data.size, so a full rebind after appending a
            // step gives the former last row its connector back.
            holder.inflate.iconBottom.visibility = if (position == data.size - 1) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MyHolder(val inflate: ItemAssistantChainBinding) : RecyclerView.ViewHolder(inflate.root)

}
