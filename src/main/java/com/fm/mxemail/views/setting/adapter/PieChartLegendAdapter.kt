/*
 * Fills a pie chart legend in list order: each FormCompleteBean row shows a color swatch, its
 * deptName and its amount. The swatch color is picked from a fixed eleven-color palette by row
 * index, so a row's color depends only on its position, not on the bean.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.databinding.ItemPieChartLegendBinding
import com.fm.mxemail.model.bean.FormCompleteBean

class PieChartLegendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    /**
     * Replaced by setDataNotify with the caller's list by reference; positions index straight into
     * it.
     */
    private var list: ArrayList<FormCompleteBean> = arrayListOf()
    private var mListener: OnItemClickListener? = null
    /**
     * This is the legend palette. Row i takes colors[i % colors.size], so the order of the beans decides which
     * color each department gets.
     */
    private val colors = intArrayOf(Color.rgb(87, 155, 251), Color.rgb(82, 199, 82), Color.rgb(247, 171, 94),
                                    Color.rgb(245, 86, 86), Color.rgb(251, 222, 78), Color.rgb(237, 88, 159),
                                    Color.rgb(67, 195, 206), Color.rgb(146, 114, 237), Color.rgb(255, 122, 78),
                                    Color.rgb(107, 108, 201), Color.rgb(189, 194, 201))
    fun setDataNotify(list: ArrayList<FormCompleteBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemPieChartLegendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against a position past the end of the list, in which case the row is left as it
        // was.
        if (list.size > position) {
            if (holder is MyHolder) {
                val bean = list[position]
                (holder.inflate.viewType.background as GradientDrawable).setColor(colors[position % colors.size])
                holder.inflate.tvName.text = bean.deptName
                // amount goes into the text view as stored, with no formatting.
                holder.inflate.tvCount.text = bean.amount
            }
        }
    }

    override fun getItemCount(): Int { return list.size }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mListener = onItemClickListener
    }
    interface OnItemClickListener { fun onItemClickListener(position: Int) }

    inner class MyHolder(val inflate: ItemPieChartLegendBinding) : RecyclerView.ViewHolder(inflate.root)
}
