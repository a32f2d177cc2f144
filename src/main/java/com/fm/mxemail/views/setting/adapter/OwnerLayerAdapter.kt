/*
 * Shows the path of department levels as a row of labels, taking DepartmentBean or
 * DepartmentChoiceBean items, and reports a tapped label's position through onLayerSelect. The
 * last label is tinted with edit_color2 to mark the current level. Every other label gets back the
 * text colors its layout was inflated with.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemOwnerLayerBinding
import com.fm.mxemail.model.bean.DepartmentBean
import com.fm.mxemail.model.bean.DepartmentChoiceBean

// 标题层级
class OwnerLayerAdapter(val listener: LayerSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    var list: List<Any> = arrayListOf()

    fun setDataNotify(data: ArrayList<Any>) {
        list = data
        // A full refresh is needed because adding or removing a level changes which row is last,
        // and so which one is tinted.
        notifyDataSetChanged()
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemOwnerLayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(inflate)
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder && position < list.size) {
            val item = list[position]
            if (item is DepartmentBean) {
                holder.inflate.flowText.text = item.deptName
                holder.inflate.root.setOnClickListener { listener.onLayerSelect(position) }
            }
            if (item is DepartmentChoiceBean) {
                holder.inflate.flowText.text = item.deptName
                holder.inflate.root.setOnClickListener { listener.onLayerSelect(position) }
            }
            // For a three-level list, positions 0 and 1 use defaultColors and position 2 uses
            // edit_color2.
            if (position == (list.size - 1)) {
                holder.inflate.flowText.setTextColor(
                    ContextCompat.getColor(mContext, R.color.edit_color2))
            } else {
                holder.inflate.flowText.setTextColor(holder.defaultColors)
            }
        }
    }

    inner class ItemHolder(val inflate: ItemOwnerLayerBinding) : RecyclerView.ViewHolder(inflate.root) {
        /**
         * Captured once per holder from the freshly inflated layout, so a recycled holder that was
         * tinted as last can be reset to the original colors.
         */
        val defaultColors = inflate.flowText.textColors
    }

    interface LayerSelectListener {
        fun onLayerSelect(position: Int)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
