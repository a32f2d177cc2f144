/*
 * Shows a vertical list of groups, each with a title, an open/close label and a four-column grid
 * of items that is shown only while the group's open flag is set. Tapping the label flips that
 * flag on the bean and rebinds the row. Each bind builds a fresh nested ListAdapter for the
 * group's detail items. Tapping an item reports the group position and the item position to the
 * registered listener. The Context captured in onCreateViewHolder is later used in
 * onBindViewHolder for strings and the grid's layout manager.
 */
package com.fm.mxemail.views.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemAppFunctionItemBinding
import com.fm.mxemail.databinding.ItemAppFunctionListBinding
import com.fm.mxemail.model.bean.AppFunctionListBean

class AppFunctionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced by reference in setDataNotify, so later changes the caller makes to its list show
     * up here.
     */
    private var list = arrayListOf<AppFunctionListBean>()

    /**
     * Set in onCreateViewHolder, which RecyclerView calls before binding a new holder, so it is
     * ready when onBindViewHolder reads it.
     */
    private lateinit var mContext: Context

    private var mListener: OnItemClickListener?=null

    fun setDataNotify(data: ArrayList<AppFunctionListBean>) {
        this.list = data
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        /**
         * index is the group's position in the outer list and position is the item's position
         * within that group's detail list.
         */
        fun onClick(index: Int, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(
            ItemAppFunctionListBinding.inflate(
            LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The size check skips binding when the list no longer has this position, for example
        // after a change that was not yet notified.
        if (holder is MyHolder && position < list.size) {
            val item = list[position]
            holder.inflate.name.text = item.title
            if (item.open) {
                holder.inflate.list.visibility = View.VISIBLE
                holder.inflate.tvOpen.text = mContext.getString(R.string.click_close)
            } else {
                holder.inflate.list.visibility = View.GONE
                holder.inflate.tvOpen.text = mContext.getString(R.string.click_open)
            }

            // A new layout manager and adapter are made on every bind, so a recycled holder never
            // keeps the previous group's grid items.
            val layoutManager = GridLayoutManager(mContext,4)
            holder.inflate.list.layoutManager = layoutManager
            val listAdapter = ListAdapter(position)
            holder.inflate.list.adapter = listAdapter
            listAdapter.setDataNotify(item.detail)

            holder.inflate.tvOpen.setOnClickListener {
                // The flag is stored on the bean itself, so it survives recycling, and
                // notifyItemChanged reruns this bind to update visibility and the label.
                item.open = !item.open
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemAppFunctionListBinding)  : RecyclerView.ViewHolder(inflate.root) {

    }

    /**
     * Inner, so clicks read the outer mListener at tap time, and a listener set after binding
     * still receives them.
     */
    inner class ListAdapter(val index: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var list = listOf<AppFunctionListBean.AppFunctionItem>()

        fun setDataNotify(data: ArrayList<AppFunctionListBean.AppFunctionItem>) {
            this.list = data
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemHolder(
                ItemAppFunctionItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolder && position < list.size) {

                holder.inflate.root.setOnClickListener {
                    // index is fixed for the whole grid, while position is the item position
                    // captured when the row was bound.
                    mListener?.onClick(index,position)
                }

                val item = list[position]
                holder.inflate.tvName.text = item.name
                // The item's id is used directly as a drawable resource id.
                holder.inflate.ivPic.setImageResource(item.id)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ItemHolder(val inflate: ItemAppFunctionItemBinding) : RecyclerView.ViewHolder(inflate.root) {

        }
    }
}
