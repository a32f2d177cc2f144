/*
 * Lists personnel by real name and reports row taps by position to a listener. When type is 1,
 * each row shows a check icon and switches its name color based on bean.isChecked. Any other type
 * shows plain names with no icon. Selection state lives only in the beans; the adapter reads it
 * but never changes it.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemQuotationMailSelectBinding
import com.fm.mxemail.model.bean.PersonnelBean

class ChoicePersonalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context
    private var list = ArrayList<PersonnelBean>()
    /**
     * Display mode: 1 shows check icons and selected colors, and any other value shows names only.
     */
    private var type = 0
    private var mListener: OnItemClickListener? = null

    fun setDataNotify(lists: ArrayList<PersonnelBean>, type: Int) {
        list = lists
        this.type = type
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemQuotationMailSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size > position && holder is MyHolder) {
            val bean = list[position]
            holder.inflate.tvName.text = bean.realName
            // The account line from the shared item layout is always hidden in this list.
            holder.inflate.tvAccount.visibility = View.GONE
            // Each branch sets both the icon visibility and the text color so a recycled row never
            // keeps the previous mode's or item's styling.
            if (type == 1) {
                holder.inflate.ivCheck.visibility = View.VISIBLE
                if (bean.isChecked) {
                    holder.inflate.ivCheck.setImageResource(R.mipmap.round_click)
                    holder.inflate.tvName.setTextColor(Color.parseColor("#FB2248"))
                } else {
                    holder.inflate.ivCheck.setImageResource(R.mipmap.round_noclick)
                    holder.inflate.tvName.setTextColor(Color.parseColor("#303133"))
                }
            } else {
                holder.inflate.ivCheck.visibility = View.GONE
                holder.inflate.tvName.setTextColor(Color.parseColor("#303133"))
            }

            // The whole row is clickable in every mode, including when no check icon is shown.
            holder.inflate.root.setOnClickListener {
                mListener?.onItemSelectListener(position)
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

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mListener = onItemClickListener
    }
}
