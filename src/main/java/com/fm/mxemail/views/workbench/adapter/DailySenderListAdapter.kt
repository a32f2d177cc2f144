/*
 * Shows the senders of daily reports as a list of names and reports taps by row position.
 * setDataNotify swaps in the caller's list by reference and redraws every row. Each row's click
 * handler captures its position at bind time and passes it to the listener from
 * setOnItemClickListener, and does nothing while no listener is set.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemDailySenderListBinding
import com.fm.mxemail.model.bean.DailySenderListBean

class DailySenderListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    private var list = ArrayList<DailySenderListBean>()

    /**
     * Later changes to the passed list show up only after the next notify.
     */
    fun setDataNotify(list: ArrayList<DailySenderListBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemDailySenderListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding does nothing for a position at or past the list size.
        if (list.size > position) {
            val bean = list[position]
            if (holder is MyHolder) {
                holder.inflate.tvName.text = bean.realName
                // The handler is set again on each bind, so it always carries the position from
                // the most recent bind.
                holder.inflate.root.setOnClickListener {
                    mListener?.onItemListener(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemDailySenderListBinding) : RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }
}
