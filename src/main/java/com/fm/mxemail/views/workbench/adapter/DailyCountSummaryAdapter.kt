/*
 * Displays one text row per count entry, joining each entry's name and count with two spaces.
 * setDataNotify swaps in the caller's list by reference and redraws all rows, and getItemCount
 * follows that list's size. A listener can be registered, but none of the binding code here calls
 * it.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.databinding.ItemDailyCountSummaryBinding
import com.fm.mxemail.model.bean.DailyListBean

/**
 * @description: 日总结数量展示
 */
class DailyCountSummaryAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows to show; an empty list draws nothing.
     */
    private var list = ArrayList<DailyListBean.DailyList.DailyCountList>()
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null

    /**
     * Keeps the given list itself, so changes the caller makes to it appear after the next notify.
     */
    fun setDataNotify(list: ArrayList<DailyListBean.DailyList.DailyCountList>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate =
            ItemDailyCountSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against a bind position past the end of the list.
        if (list.size > position) {
            if (holder is MyHolder) {
                val bean = list[position]
                // Two spaces separate the fields, so a name "Mail" with count 3 reads "Mail  3".
                holder.inflate.tvContent.text = "${bean.name}  ${bean.count}"
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    inner class MyHolder(val inflate: ItemDailyCountSummaryBinding) :
        RecyclerView.ViewHolder(inflate.root)


    interface OnItemClickListener {
        fun onItemDeleteListener(position: Int, key: String)
        fun onItemLookListener(name: String, url: String)
    }

}
