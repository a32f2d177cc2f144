/*
 * Shows a list of country rows, each with a name picked by language, a text looked up from a map
 * keyed by the bean's country, and a check icon. setDataNotify replaces the list, the map and the
 * language together, then redraws every row. Tapping a row flips isCheck on that bean and redraws
 * only that row. The selection therefore lives in the caller's beans, not in the adapter.
 */
package com.fm.mxemail.views.find.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemFindSupplierCountryBinding
import com.fm.mxemail.model.bean.FindSupplierCountryBean
import java.util.ArrayList
import java.util.LinkedHashMap

class FindSupplierCountryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mContext: Context? = null
    private var list = ArrayList<FindSupplierCountryBean>()
    private var flagMap: Map<String,String> = LinkedHashMap()
    private var language = ""
    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }
    /**
     * Keeps the caller's list reference rather than a copy, so isCheck changes made by taps show
     * up in the caller's beans.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<FindSupplierCountryBean>,map:Map<String,String>,language:String) {
        list = data
        flagMap = map
        this.language = language
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate =
            ItemFindSupplierCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The size check skips binding when position is past the end of the list, leaving the
        // holder unchanged.
        if (holder is ItemHolder && position < list.size) {
            val bean = list[position]
            // Any language other than exactly "en", such as "zh", falls back to countrycn.
            holder.inflate.tvName.text = if(language == "en") bean.countryen else bean.countrycn
            // A country with no map entry gets empty text, so a recycled holder does not keep the
            // previous row's value.
            if(flagMap.containsKey(bean.country)){
                holder.inflate.tvCountry.text = flagMap[bean.country]
            }else{
                holder.inflate.tvCountry.text = ""
            }
            if(bean.isCheck){
                holder.inflate.ivSort.visibility = View.VISIBLE
            }else{
                holder.inflate.ivSort.visibility = View.GONE
            }
            // The tap changes the bean itself, then notifyItemChanged rebinds this row so ivSort
            // shows or hides to match the new isCheck.
            holder.inflate.root.setOnClickListener {
                bean.isCheck = !bean.isCheck
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemHolder(val inflate: ItemFindSupplierCountryBinding) :
        RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemClickListener(name:String,enName:String,code:String)
    }
}
