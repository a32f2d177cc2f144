/*
 * Shows function entries as tappable rows, each with an icon and a name taken from an
 * AppFunctionItem. The caller replaces the whole data set through setDataNotify, which redraws
 * every row. Taps are reported only as the row position, so the caller maps the position back to
 * its own list. The listener may be set before or after binding, because each tap reads mListener
 * only when it fires.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemNewBillShowTabBinding
import com.fm.mxemail.model.bean.AppFunctionListBean.AppFunctionItem

class NewBillShowTabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list = arrayListOf<AppFunctionItem>()
    private var mContext: Context? = null
    private var mListener: OnItemClickListener? = null

    /**
     * The caller's list is kept by reference, not copied, so later edits to that list appear only
     * after another notify.
     */
    fun setDataNotify(data: ArrayList<AppFunctionItem>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.mContext = parent.context
        return ItemHolder(
            ItemNewBillShowTabBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // Skips binding when the position is beyond the list, leaving the holder as it was.
            if (position < list.size) {
                val item = list[position]
                holder.inflate.ivPic.setImageResource(item.source)
                holder.inflate.tvName.setText(item.name)
                // The position passed on is the one this row was bound with; when no listener is
                // set, a tap does nothing.
                holder.inflate.root.setOnClickListener {
                    if (null != mListener) {
                        mListener!!.onItemClickListener(position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }


    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    inner class ItemHolder(val inflate: ItemNewBillShowTabBinding) :
        RecyclerView.ViewHolder(inflate.root)
}
