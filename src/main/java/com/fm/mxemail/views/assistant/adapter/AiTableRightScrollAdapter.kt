/*
 * Shows a list of strings, one row each, in the tv_right_scroll text of
 * item_ai_table_right_scroll. The list stays empty until setDatas supplies one, and each later
 * call replaces it whole and redraws every row.
 */
package com.fm.mxemail.views.assistant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.R

/**
 * @类名称 AiTableRightScrollAdapter
 * @类功能 表格右侧滑动 Adapter
 */
class AiTableRightScrollAdapter(private val context: Context) : RecyclerView.Adapter<AiTableRightScrollAdapter.ScrollViewHolder>() {
    /**
     * Null until setDatas is first called. getItemCount then reports 0, so onBindViewHolder and
     * its !! never run before a list exists.
     */
    private var rightDatas: List<String>? = null
    override fun getItemCount(): Int {
        return if (rightDatas == null) 0 else rightDatas!!.size
    }

    /**
     * Keeps the given list as is and rebinds all rows; there is no per-item diffing.
     */
    fun setDatas(rightDatas: List<String>) {
        this.rightDatas = rightDatas
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ScrollViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ai_table_right_scroll, viewGroup, false)
        return ScrollViewHolder(view)
    }

    override fun onBindViewHolder(scrollViewHolder: ScrollViewHolder, position: Int) {
        scrollViewHolder.mTvScrollItem.text = rightDatas!![position]
    }

    inner class ScrollViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTvScrollItem: TextView

        init {
            // Throws if the inflated layout has no tv_right_scroll view, because of the !!.
            mTvScrollItem = itemView.findViewById<TextView>(R.id.tv_right_scroll)!!
        }
    }
}
