/*
 * Shows pie-chart legend rows, each with a colored swatch, an item name and a count, from a list
 * of DictItemBean. Callers replace the whole list through setDataNotify, which redraws every row.
 * onBindViewHolder then picks each swatch color by row position from a fixed palette, wrapping
 * around when the rows outnumber the palette.
 */
package com.fm.mxemail.views.assistant.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemPieChartLegendBinding
import com.fm.mxemail.model.bean.DictItemBean

class CustomPieChartLegendAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: ArrayList<DictItemBean> = arrayListOf()
    private var mListener: OnItemClickListener? = null
    private var mContext: Context? = null

    /**
     * Eleven palette entries, so row i gets colors[i % 11]: row 11 reuses the first color and row
     * 12 the second.
     */
    private val colors = intArrayOf(
        Color.rgb(87, 155, 251),
        Color.rgb(82, 199, 82),
        Color.rgb(247, 171, 94),
        Color.rgb(245, 86, 86),
        Color.rgb(251, 222, 78),
        Color.rgb(237, 88, 159),
        Color.rgb(67, 195, 206),
        Color.rgb(146, 114, 237),
        Color.rgb(255, 122, 78),
        Color.rgb(107, 108, 201),
        Color.rgb(189, 194, 201),
    )


    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(list: ArrayList<DictItemBean>) {
        // Keeps the caller's list object itself, so later changes to that list show only after
        // another notify call.
        this.list = list
        // Redraws all rows, because the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        ItemPieChartLegendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                return MyHolder(this)
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position is past the end of the current list or the holder is not
        // a MyHolder.
        if (!(list.size > position && holder is MyHolder)) return
        val bean = list[position]
        // The cast expects the swatch view's background to be a GradientDrawable; any other
        // drawable type throws ClassCastException here.
        holder.inflate.viewType.background.apply {
            (this as GradientDrawable).setColor(this@CustomPieChartLegendAdapter.colors[position % this@CustomPieChartLegendAdapter.colors.size])
        }
        holder.inflate.tvName.text = bean.itemName
        holder.inflate.tvCount.text = bean.count
    }

    override fun getItemCount() = list.size

    inner class MyHolder(val inflate: ItemPieChartLegendBinding) :
        RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mListener = onItemClickListener
    }
}
