/*
 * Shows a list of chat tool entries, each with a name and an icon, and reports taps by their
 * position. Callers set the entries with setDataNotify and the tap listener with
 * setOnItemClickListener. Each bound row reads its entry from the current list and sends its
 * position to the listener, if one is set.
 */
package com.fm.mxemail.views.whatsapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.databinding.ItemSessionChatToolBinding
import com.fm.mxemail.model.bean.DictItemBean

class SessionChatToolAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This starts as an empty list, so the adapter shows no rows until setDataNotify is called.
     */
    private var data: ArrayList<DictItemBean> = arrayListOf()
    /**
     * This is taken from the parent on each view creation and is not used anywhere else in this
     * adapter.
     */
    private var mContext : Context?= null
    private var mListener: OnItemClickListener? = null
    fun setDataNotify(data: ArrayList<DictItemBean>) {
        // The adapter keeps the caller's list itself rather than a copy, so later changes to that
        // list show up after the next notify.
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val itemView = ItemSessionChatToolBinding.inflate(LayoutInflater.from(parent.context), parent,
            false)
        return MyHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // The size check skips a row whose position is past the end of the current list, which
            // leaves that row's old views as they were.
            if (position < data.size) {
                val bean = data[position]
                holder.inflate.tvName.text = bean.itemName
                // The bean's id is used directly as a drawable resource id.
                holder.inflate.ivPic.setImageResource(bean.id)
                holder.inflate.root.setOnClickListener {
                    // The lambda captures the position at bind time. A tap before the tool list is
                    // set again reports the index the row had when it was bound.
                    mListener?.onItemClickListener(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * This holds the row's view binding, so bind code reaches its views without lookups.
     */
    inner class MyHolder(val inflate: ItemSessionChatToolBinding) : RecyclerView.ViewHolder(inflate.root)

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
