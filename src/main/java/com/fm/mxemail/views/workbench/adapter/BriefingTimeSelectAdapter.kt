/*
 * Shows a single-choice list of strings and highlights whichever row is selected. The selection is
 * one index, held in the adapter, and two things change it: setSelectedState from outside, or a
 * tap on a row. A tap stores the row's position, reports it to the registered listener and rebinds
 * every row, so the old highlight clears and the new one appears. setDataNotify stores the
 * caller's list itself rather than a copy.
 */
package com.fm.mxemail.views.workbench.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemFollowUpScreenBinding

class BriefingTimeSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    private var list: java.util.ArrayList<String> = java.util.ArrayList()
    /**
     * -1 matches no position, so no row is highlighted until a selection is made.
     */
    private var selected: Int = -1
    private var mListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<String>) {
        list = data
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedState(selected: Int) {
        this.selected = selected
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val mDataBinding = ItemFollowUpScreenBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyHolder(mDataBinding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows past the end of the list are left unbound.
        if (holder is MyHolder && position < list.size) {
            val item = list[position]
            // The position is captured when the row is bound. A full rebind after every tap keeps
            // that captured value current.
            holder.inflate.root.setOnClickListener {
                selected = position
                mListener?.onItemClickListener(position)
                notifyDataSetChanged()
            }
            holder.inflate.text.text = item
            // Each row is reset to either the selected or the unselected style. Because holders
            // are recycled, leaving out the else branch would let a recycled row keep the red
            // highlight.
            if (selected == position) {
                holder.inflate.text.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
                holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
            } else {
                holder.inflate.text.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
                holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemFollowUpScreenBinding) : RecyclerView.ViewHolder(inflate.root)

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }
}
