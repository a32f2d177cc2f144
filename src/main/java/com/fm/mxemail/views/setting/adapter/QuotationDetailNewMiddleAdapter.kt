/*
 * Shows quotation detail rows as name and content pairs and highlights the row whose key is
 * "custId". Tapping that row does not navigate by itself. It hands the row's position to a
 * registered OnItemClickListener, but only when the bean has a non-blank id. setDataNotify
 * replaces the backing list by reference and redraws every row.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemQuotationDetailNewMiddleBinding
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.utils.StringUtil

class QuotationDetailNewMiddleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null

    private var list = mutableListOf<QuotationListRowBean>()

    fun setDataNotify(data: MutableList<QuotationListRowBean>) {
        list = data
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return ItemHolder(
            ItemQuotationDetailNewMiddleBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder && position < list.size) {
            val bean = list[position]
            holder.inflate.name.text = bean.name
            // Blank content is shown as "-".
            holder.inflate.content.text = if (StringUtil.isBlank(bean.content)) {
                "-"
            } else {
                bean.content
            }
            // The key comparison is exact and case-sensitive, so only "custId" is styled as
            // tappable.
            if (bean.key == "custId"){
                holder.inflate.content.setTextColor(Color.parseColor("#217BF3"))
            }else{
                holder.inflate.content.setTextColor(Color.parseColor("#303133"))
            }

            // The click listener is reset on each bind, so a recycled holder never keeps the
            // previous row's behavior.
            holder.inflate.content.setOnClickListener {
                if (bean.key == "custId"){
                    // A custId row with a blank id ignores taps, and so does any row when no
                    // listener is set.
                    if (!StringUtil.isBlank(bean.id)) {
                        if (mListener != null) {
                            // The position is the one captured at bind time, and the listener must
                            // look it up in its own copy of the list.
                            mListener!!.onItemDetailListener(position)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Passing null removes the listener, which turns every tap into a no-op.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemDetailListener(position: Int)
    }

    inner class ItemHolder(val inflate: ItemQuotationDetailNewMiddleBinding) :
        RecyclerView.ViewHolder(inflate.root)
}
