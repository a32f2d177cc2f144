/*
 * Displays each CooperateList entry as a name and content pair. CustomCooperateStrucAdapter uses
 * it as the nested list in each of its rows, after filling in those fields.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemCustomCooperateItemBinding
import com.fm.mxemail.model.bean.CooperateListBean

class CustomCooperateItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext : Context

    private var data : ArrayList<CooperateListBean.CooperateList> = arrayListOf()

    fun setDataNotify(data : ArrayList<CooperateListBean.CooperateList>){
        // Stores the given list itself, so later changes by the caller show up on the next bind.
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(ItemCustomCooperateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class MyHolder(val inflate: ItemCustomCooperateItemBinding) : RecyclerView.ViewHolder(inflate.root)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is MyHolder && position < data.size){
            val list = data[position]
            // Null name or content is shown as empty text instead of the string "null".
            holder.inflate.tvName.text = list.name ?: ""
            holder.inflate.tvContent.text = list.content ?: ""
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
