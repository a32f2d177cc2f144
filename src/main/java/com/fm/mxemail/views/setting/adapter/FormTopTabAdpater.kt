/*
 * Shows a row of column headers built from FormSortTopBean items, each with its name and, for
 * sortable columns, an arrow icon that reflects the current sort state. setDatas replaces the list
 * and rebinds all rows. onBindViewHolder picks the icon and attaches a click handler that reports
 * the row position to the listener registered through setOnItemClickListener, so only sortable
 * headers respond to taps.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.model.bean.FormSortTopBean

class FormTopTabAdpater(private val context: Context) :
    RecyclerView.Adapter<FormTopTabAdpater.TabViewHolder>() {

    private var datas: List<FormSortTopBean>? = null

    private var mListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return datas?.size ?: 0
    }

    fun setDatas(datas: List<FormSortTopBean>) {
        this.datas = datas
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TabViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_form_top_tab, viewGroup, false)

        return TabViewHolder(view)
    }

    override fun onBindViewHolder(tabViewHolder: TabViewHolder, position: Int) {
        tabViewHolder.mTabTv.text = datas!![position].name
        if (datas!![position].isSort) {
            tabViewHolder.mIvSort.visibility = View.VISIBLE
            // State 1 shows the down arrow, state 2 the up arrow, and any other value shows the
            // neutral sort icon.
            if (datas!![position].state == 1) {
                tabViewHolder.mIvSort.setImageResource(R.mipmap.icon_sort_down)
            } else if (datas!![position].state == 2) {
                tabViewHolder.mIvSort.setImageResource(R.mipmap.icon_sort_up)
            } else {
                tabViewHolder.mIvSort.setImageResource(R.mipmap.icon_sort)
            }
            // The position is the one captured at bind time. The listener is read on each click,
            // so a listener set after binding still takes effect.
            tabViewHolder.itemView.setOnClickListener {
                mListener?.onItemClickListener(position)
            }
        } else {
            tabViewHolder.mIvSort.visibility = View.GONE
            // A recycled holder may still carry the click listener of a sortable column
            tabViewHolder.itemView.setOnClickListener(null)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder, and the !! throws if the inflated layout lacks
         * tv_right_scroll or iv_sort.
         */
        var mTabTv: TextView = itemView.findViewById<TextView>(R.id.tv_right_scroll)!!
        var mIvSort: ImageView = itemView.findViewById<ImageView>(R.id.iv_sort)!!
    }
}
