/*
 * Shows search filter options as a grid of selectable chips and collapses long lists behind a
 * "show more" chip. setDataNotify installs the data, and onBindViewHolder paints each chip,
 * highlighting the one whose position equals selected. A tap either expands the list or records
 * the selection and reports it through the registered OnItemClick. The selection is a plain
 * position index shared by the setters and the binder, so it refers to whichever list is currently
 * shown.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemFollowUpScreenBinding
import com.fm.mxemail.model.bean.SearchListFilterBean
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter

class SearchListFilterGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows currently displayed; when collapsed, this is a five-item view onto allList plus the
     * marker.
     */
    private var list = mutableListOf<SearchListFilterBean>()
    /**
     * Full list, kept only when it was collapsed, so that the marker tap can expand to it.
     */
    private var allList = mutableListOf<SearchListFilterBean>()
    private lateinit var mContext: Context

    /**
     * The JVM accessor names are changed so they do not clash with the explicit getSelected and
     * setSelected below.
     */
    @get:JvmName("selectedValue")
    @set:JvmName("selectedValue")
    var selected = 0

    // callers use both the property and the getter/setter form
    fun getSelected(): Int = selected

    fun setSelected(select: Int) {
        selected = select
    }

    fun setDataNotify(data: ArrayList<SearchListFilterBean>) {
        // Only lists of seven or more collapse: 8 items become 5 plus the marker (6 rows), while
        // exactly 6 items are shown as they are.
        if (data.size > 6) {
            allList = data
            // Show the first five entries followed by a "show more" marker item
            list = data.subList(0, 5)
            val bean = SearchListFilterBean()
            bean.more = 1
            list.add(bean)
        } else {
            list = data
        }
        notifyDataSetChanged()
    }

    /**
     * Unlike setSelected and setResetSelect, this redraws, so the highlight moves at once.
     */
    fun setSelect(select: Int) {
        selected = select
        notifyDataSetChanged()
    }

    fun setResetSelect(select: Int) {
        selected = select
    }

    private var listener: BaseRecyclerAdapter.OnItemClick? = null

    fun setListener(listener: BaseRecyclerAdapter.OnItemClick) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Context is captured at creation, which always precedes binding, so mContext is set
        // before onBindViewHolder reads it.
        mContext = parent.context
        val inflate = ItemFollowUpScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(inflate)
    }

    inner class ItemHolder(val inflate: ItemFollowUpScreenBinding) :
        RecyclerView.ViewHolder(inflate.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            holder.inflate.root.setOnClickListener {
                if (list[position].more == 1) {
                    // Drop the marker item and expand to the full list
                    list.removeAt(5)
                    list = allList
                } else {
                    selected = position
                    // The view argument is always null here; only the position is reported.
                    listener?.onItemClick(null, position)
                }
                notifyDataSetChanged()
            }
            if (list[position].more == 1) {
                holder.inflate.text.text = mContext.getString(R.string.show_more)
            } else {
                holder.inflate.text.text = list[position].searchFilterName
            }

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
}
