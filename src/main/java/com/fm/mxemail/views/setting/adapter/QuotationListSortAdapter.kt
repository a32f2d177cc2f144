/*
 * Shows a list of QuotationListRowBean names as single-choice items, with the chosen index held in
 * selectItem. setDataNotify replaces the list and redraws it. Each bound row styles itself as
 * selected or not by comparing its position with selectItem, and a tap stores that position and
 * redraws every row so the old choice loses its highlight.
 */
package com.fm.mxemail.views.setting.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemQuotationSortBinding
import com.fm.mxemail.model.bean.QuotationListRowBean

class QuotationListSortAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: MutableList<QuotationListRowBean> = arrayListOf()

    /**
     * The JvmName renames the property's accessors so they don't clash on the JVM with the
     * explicit getSelectItem and setSelectItem functions, which have the same signatures. The
     * value starts at 0, so the first row shows as selected until something else is chosen.
     */
    @get:JvmName("selectItemValue")
    @set:JvmName("selectItemValue")
    var selectItem: Int = 0

    // callers use both the property and the getter/setter form
    fun getSelectItem(): Int = selectItem

    fun setSelectItem(item: Int) {
        selectItem = item
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<QuotationListRowBean>) {
        list = data
        notifyDataSetChanged()
    }

    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView runs before any bind, so the
     * colour lookups in onBindViewHolder can use it.
     */
    private lateinit var mContext: Context

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemQuotationSortBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            if (position >= list.size) return

            // The listener keeps the position from this bind. The full redraw rebinds every row
            // and gives each one a fresh listener.
            holder.inflate.root.setOnClickListener {
                selectItem = position
                notifyDataSetChanged()
            }

            holder.inflate.sortText.text = list[position].name
            if (selectItem == position) {
                holder.inflate.sortText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                holder.inflate.sortText.setBackgroundResource(R.drawable.shape_follow_up_item_selected)
            } else {
                holder.inflate.sortText.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
                holder.inflate.sortText.setBackgroundResource(R.drawable.shape_follow_up_item)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    inner class ItemHolder(val inflate: ItemQuotationSortBinding) : RecyclerView.ViewHolder(inflate.root)

}
