/*
 * Lists saved log drafts, showing each draft's paper name and creation date. Each row has edit and
 * remove buttons that report the row's position to the listener registered through
 * setOnItemClickListener. Data arrives through setDataNotify, which keeps the given list object
 * and redraws every row.
 */
package com.fm.mxemail.views.workbench.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemLoglDraftBinding
import com.fm.mxemail.model.bean.LogDraftsBean

class LogDraftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<LogDraftsBean.LogDraftItem> = arrayListOf()
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<LogDraftsBean.LogDraftItem>) {
        this.list = data
        notifyDataSetChanged()
    }

    interface OnItemClickListener{
        fun onItemLookListener(position: Int)
        fun onItemDeleteListener(position: Int)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemLoglDraftBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MyHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < list.size && holder is MyHolder) {
            val item = list[position]

            // A null paperName shows as empty text rather than "null".
            holder.inflate.tvTitle.text = item.paperName ?: ""
            // The time line is a fixed label followed by createDate exactly as given, with no date
            // formatting.
            holder.inflate.tvTime.text = "更新时间："+item.createDate

            // Both buttons pass the position captured at bind time. With no listener set, taps do
            // nothing.
            holder.inflate.tvEdit.setOnClickListener { mListener?.onItemLookListener(position) }

            holder.inflate.tvRemove.setOnClickListener { mListener?.onItemDeleteListener(position) }//删除数据

        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?){
        this.mListener=onItemClickListener
    }


    inner class MyHolder(val inflate: ItemLoglDraftBinding) : RecyclerView.ViewHolder(inflate.root)
}
