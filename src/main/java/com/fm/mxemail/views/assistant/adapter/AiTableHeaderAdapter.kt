/*
 * Shows one header cell per FormSortTopBean, using the bean's name as the text. setDataNotify
 * replaces the whole list and redraws every cell.
 */
package com.fm.mxemail.views.assistant.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.databinding.ItemAiTableHeaderBinding
import com.fm.mxemail.model.bean.FormSortTopBean

/**
 * Header row of an assistant table: one cell per column name, laid out horizontally.
 */
class AiTableHeaderAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var data: ArrayList<FormSortTopBean> = arrayListOf()

    fun setDataNotify(data: ArrayList<FormSortTopBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = ItemAiTableHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A bind past the end of the list leaves the cell unchanged, and a null name shows as
        // blank.
        if (holder is MyHolder && position < data.size) {
            holder.inflate.tvRightScroll.text = data[position].name ?: ""
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MyHolder(val inflate: ItemAiTableHeaderBinding) : RecyclerView.ViewHolder(inflate.root)
}
