/*
 * Shows a fixed list of strings as one text row each and reports taps by position to an optional
 * listener. The list is given at construction and no method replaces it. Clicks read mListener
 * when they happen, so a listener set after binding still receives them.
 */
package com.fm.mxemail.views.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.databinding.ItemMoreListBinding

class MoreListAdapter(val list: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mContext: Context? = null
    private var mListener: OnItemClickListener? = null


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemMoreListBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return MyHolder(inflate)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Out-of-range positions are skipped, leaving the holder's earlier text and click handler
        // in place.
        if (position < list.size) {
            if (holder is MyHolder){
                holder.inflate.tvName.text = list[position]
                holder.inflate.root.setOnClickListener {
                    // Passes the position given at bind time; with no listener set, taps are
                    // ignored.
                    mListener?.onItemClickListener(position)
                }
            }
        }
    }

    /**
     * Row count follows the constructor list directly, so an empty list shows nothing.
     */
    override fun getItemCount(): Int = list.size

    inner class MyHolder(val inflate: ItemMoreListBinding): RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemClickListener(pos: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mListener = onItemClickListener
    }
}
