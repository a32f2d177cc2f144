/*
 * Renders a list of CardScanContentBean entries as selectable labels and reports taps by row
 * position. The caller swaps in a whole list through setDataNotify, which redraws every row. Each
 * bind paints the label red when the bean's isCheck is set and grey otherwise. A tap is forwarded
 * to the listener set through setOnItemClickListener, and the adapter never changes isCheck
 * itself.
 */
package com.fm.mxemail.views.find.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemCardScanContentBinding
import com.fm.mxemail.model.bean.CardScanContentBean

/**
 * 名片扫描内容列表
 *
 */
class CardScanContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context
    private var list: ArrayList<CardScanContentBean> = ArrayList()
    private var mListener: OnItemClickListener? = null

    /**
     * Keeps the caller's list rather than a copy, so later edits to that list appear on the next
     * notify, and notifyDataSetChanged rebinds every visible row.
     */
    fun setDataNotify(data: ArrayList<CardScanContentBean>) {
        this.list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemCardScanContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With a 3-item list, a bind for position 3 fails this check and leaves the row as it was.
        if (holder is ItemHolder && position < list.size) {
            holder.inflate.run {
                val bean = list[position]
                tvName.text = bean.name
                // Both branches set the text color and the background because holders are
                // recycled, so a row that was once checked would otherwise stay red when bound to
                // an unchecked bean.
                if (bean.isCheck) {
                    tvName.setTextColor(Color.parseColor("#FB2248"))
                    tvName.setBackgroundResource(R.drawable.shape_solid_red4)
                } else {
                    tvName.setTextColor(Color.parseColor("#111111"))
                    tvName.setBackgroundResource(R.drawable.shape_solid_grey9)
                }
                // The listener is read when the tap happens, so one set after binding still gets
                // taps, and with none set a tap does nothing.
                root.setOnClickListener {
                    mListener?.onItemClickListener(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemHolder(val inflate: ItemCardScanContentBinding) : RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    /**
     * Passing null stops taps from being reported.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mListener = onItemClickListener
    }
}
