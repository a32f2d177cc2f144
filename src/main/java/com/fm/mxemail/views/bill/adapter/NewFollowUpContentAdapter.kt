/*
 * Shows QuotationListRowBean rows in a RecyclerView, one inflated row binding per item with the
 * bean's name as the label and its content as the value, or "-" when the content is blank. Callers
 * replace the whole data set through setDataNotify, which triggers a full rebind, and can register
 * a click listener that the adapter stores.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemQuotationListItemRowBinding
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.utils.StringUtil

class NewFollowUpContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    /**
     * Starts empty, so getItemCount returns 0 until setDataNotify runs; the caller's list is kept
     * by reference, not copied.
     */
    private var list: List<QuotationListRowBean> = ArrayList()
    private var mListener: OnItemClickListener? = null
    fun setDataNotify(data: ArrayList<QuotationListRowBean>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context comes from the parent at creation time, so it is only set once a holder has
        // been created.
        mContext = parent.context
        val inflate = ItemQuotationListItemRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MyHolder) return
        // Positions past the end of the list leave the holder's views unchanged.
        if (position < list.size) {
            val rowBean = list[position]
            holder.inflate.name.text = rowBean.name
            holder.inflate.content.text =
                if (StringUtil.isBlank(rowBean.content)) "-" else rowBean.content
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    inner class MyHolder(val inflate: ItemQuotationListItemRowBinding) :
        RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemClickListener(position: Int, lists: ArrayList<QuotationListRowBean>, imageUrl: String)
    }

}
