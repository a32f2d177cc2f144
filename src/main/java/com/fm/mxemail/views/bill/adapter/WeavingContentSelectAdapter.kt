/*
 * Shows a list of PriceListSpinnerBean options as single-line labels and reports the tapped option
 * to a listener. The type given to setDataNotify decides which bean field or fields build each
 * label. The list and type are always set together before all rows redraw. Every row hides the
 * account text and check mark and resets the name colour, so recycled rows look uniform.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemQuotationMailSelectBinding
import com.fm.mxemail.model.bean.PriceListSpinnerBean

/**
 * 字段选择
 */
class WeavingContentSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context

    private var list: ArrayList<PriceListSpinnerBean> = ArrayList()
    private var mListener: OnItemClickListener? = null
    /**
     * Values 1 to 10 each pick a label source in onBindViewHolder; for any other value no label
     * text is set.
     */
    private var type = 0

    fun setDataNotify(lists: ArrayList<PriceListSpinnerBean>, type: Int) {
        this.list = lists
        this.type = type
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemQuotationMailSelectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size > position) {
            val bean = list[position]
            if (holder is MyHolder) {
                // Reset on every bind because holders are reused and this row layout has elements
                // this list does not use.
                holder.inflate.tvAccount.visibility = View.GONE
                holder.inflate.ivCheck.visibility = View.GONE
                holder.inflate.tvName.setTextColor(Color.parseColor("#303133"))

                when (type) {
                    1 -> {
                        holder.inflate.tvName.text = bean._convert.material
                    }
                    2 -> {
                        // Six fields are joined with underscores, e.g. "S", "10", "G", "1", "C",
                        // "3" give "S_10_G_1_C_3".
                        holder.inflate.tvName.text =
                            bean.grassSeries + "_" + bean.dtexCode + "_" + bean.grassColor + "_" + bean.grassLevel + "_" + bean.curvature + "_" + bean.shares
                    }
                    3 -> {
                        holder.inflate.tvName.text = bean._convert.rowSpacing
                    }
                    4 -> {
                        holder.inflate.tvName.text = bean.gumType
                    }
                    5 -> {
                        holder.inflate.tvName.text = bean._convert.releaseDays
                    }
                    6 -> {
                        holder.inflate.tvName.text = bean.breath
                    }
                    7 -> {
                        // Code and name are joined with a slash, e.g. "B01" and "Cloth" give
                        // "B01/Cloth".
                        holder.inflate.tvName.text =
                            bean.bottomclothCode + "/" + bean.bottomName
                    }
                    8 -> {
                        holder.inflate.tvName.text = bean._convert.glueType
                    }
                    9 -> {
                        holder.inflate.tvName.text = bean._convert.paperCore
                    }
                    10 -> {
                        holder.inflate.tvName.text = bean._convert.thickness
                    }
                }

                // The bean is read from the current list when the row is tapped, using the
                // position captured when it was bound.
                holder.inflate.root.setOnClickListener {
                    if (mListener != null) {
                        mListener!!.onItemSelectListener(list[position])
                    }
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemQuotationMailSelectBinding) :
        RecyclerView.ViewHolder(inflate.root)

    /**
     * Callbacks for choosing an option, either by bean or by row position.
     */
    interface OnItemClickListener {
        fun onItemSelectListener(bean: PriceListSpinnerBean)
        fun onItemMultiSelectListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

}
