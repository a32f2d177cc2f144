/*
 * Shows the platform catalogue as a pick list for a selection dialog. Each row shows only the
 * platform name, greyed when showFlag is 0, and only rows with showFlag exactly 1 report their
 * position to the listener set through setOnItemClickListener.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemQuotationMailSelectBinding
import com.fm.mxemail.model.bean.CustomAddListBean

class SocialMediaSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList> = arrayListOf()
    private var mContext: Context? = null
    private var mListener: OnItemClickListener? = null

    fun setDataNotify(lists: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>) {
        // The given list is held by reference and every row is rebound.
        this.list = lists
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemQuotationMailSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size > position) {
            val bean = list[position]
            if (holder is MyHolder) {
                // The check icon and account line are hidden, so a row shows only the name.
                holder.inflate.ivCheck.visibility = View.GONE
                holder.inflate.tvAccount.visibility = View.GONE
                holder.inflate.tvName.text = if (bean.fieldName == null) "" else bean.fieldName
                // A null showFlag or any value other than 0 renders dark text; 0 renders grey.
                if (bean.showFlag == null || bean.showFlag != 0) {
                    holder.inflate.tvName.setTextColor(Color.parseColor("#303133"))
                } else {
                    holder.inflate.tvName.setTextColor(Color.parseColor("#999999"))
                }
                holder.inflate.root.setOnClickListener {
                    // Only exactly 1 accepts a tap, so a null flag looks selectable but is
                    // ignored; the position passed on is the one captured at bind time.
                    if (bean.showFlag != null && bean.showFlag == 1) {
                        mListener?.onItemSelectListener(position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemQuotationMailSelectBinding) : RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemSelectListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }
}
