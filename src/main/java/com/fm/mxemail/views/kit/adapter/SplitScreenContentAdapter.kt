/*
 * Shows a list of TranslateBean entries in a RecyclerView, one row per entry, and each row shows
 * the entry's src text in tvContent. The whole list is handed over at once through setDataNotify.
 * getItemCount and onBindViewHolder both read that same list, so the row count and row content
 * come from the latest list passed in.
 */
package com.fm.mxemail.views.kit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.fm.mxemail.databinding.ItemSplitScreenContentBinding
import com.fm.mxemail.model.bean.TranslateBean

class SplitScreenContentAdapter : RecyclerView.Adapter<ViewHolder>() {

    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null

    private var data: ArrayList<TranslateBean> = arrayListOf()

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row because no
     * per-item change information is passed in.
     */
    fun setDataNotify(data: ArrayList<TranslateBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    inner class MyHolder(val inflate: ItemSplitScreenContentBinding) : ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemPermissionListener(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        return MyHolder(
            ItemSplitScreenContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var item: TranslateBean
        if (holder is MyHolder) {
            // A bind for a position past the end of the list leaves the row showing whatever text
            // it held before.
            if (position < data.size) {
                item = data[position]
                holder.inflate.tvContent.text = item.src
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

}
