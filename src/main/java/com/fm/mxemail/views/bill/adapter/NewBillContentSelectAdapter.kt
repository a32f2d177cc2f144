/*
 * Shows a list of quotation customers that the user can pick from. Each row bound to a
 * QuotationBean shows its customer name and a round icon that is filled when isCheck is true.
 * Tapping a row sends its position to the listener passed to the constructor. The adapter keeps
 * the caller's list itself rather than a copy, so the caller changes isCheck on its own items and
 * calls setDataNotify again to redraw every row.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemNewBillContentBinding
import com.fm.mxemail.model.bean.QuotationBean

class NewBillContentSelectAdapter(
    val listener: ContentSelectListener
) :
    RecyclerView.Adapter<ViewHolder>() {
    private lateinit var mContext: Context
    /**
     * Holds the caller's list; entries that are not QuotationBean still count as rows in
     * getItemCount.
     */
    private var list: ArrayList<Any> = arrayListOf()
    fun setDataNotify(data: ArrayList<Any>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        return MyHolder(
            ItemNewBillContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (list.size > position) {
            if (holder is MyHolder) {
                holder.inflate.root.setOnClickListener {
                    // The position is captured when the row is bound; every update here goes
                    // through notifyDataSetChanged, which rebinds each row and refreshes it.
                    listener.onContentSelect(position)
                }
                list[position].let {
                    // Items of any other type leave the name and icon as the recycled holder last
                    // showed them.
                    if (it is QuotationBean) {
                        holder.inflate.name.text = it.custName
                        if (it.isCheck)
                            holder.inflate.ivCheck.setImageResource(R.mipmap.round_click)
                        else
                            holder.inflate.ivCheck.setImageResource(R.mipmap.round_noclick)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemNewBillContentBinding) : ViewHolder(inflate.root)

    interface ContentSelectListener {
        fun onContentSelect(position: Int)
    }

}
