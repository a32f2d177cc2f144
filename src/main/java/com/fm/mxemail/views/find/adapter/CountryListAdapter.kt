/*
 * Shows country and region rows, each with a name chosen by language and a flag text looked up by
 * country code. setDataNotify supplies the list, the flag map and the language together, then
 * redraws every row. A tap passes the row's name, English name, code and flag to the listener
 * registered through setOnItemClickListener.
 */
package com.fm.mxemail.views.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemCountryListBinding
import com.fm.mxemail.model.bean.FindAllCountryBean

/**
 * 国家地区列表
 *
 */
class CountryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context
    private var list: ArrayList<FindAllCountryBean.AllCountryList> = ArrayList()
    private var flagMap: Map<String, String> = mapOf()
    private var language: String = ""
    private var mListener: OnItemClickListener? = null

    /**
     * All three values are replaced in one call so that rows never mix a new list with an old map
     * or language, and the list is kept by reference.
     */
    fun setDataNotify(data: ArrayList<FindAllCountryBean.AllCountryList>, map: Map<String, String>, language: String) {
        this.list = data
        this.flagMap = map
        this.language = language
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemCountryListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder && position < list.size) {
            holder.inflate.run {
                val bean = list[position]
                // Only the exact value "en" picks enname, so "en-US" or an empty language shows
                // name.
                tvName.text = if (language == "en") bean.enname else bean.name
                // tvCountry shows the mapped flag when the map holds bean.code. Otherwise it is
                // cleared.
                if (flagMap.containsKey(bean.code)){
                    tvCountry.text = flagMap[bean.code]
                } else {
                    // Clearing stops a recycled row from keeping the flag of the country it showed
                    // before.
                    tvCountry.text = ""
                }
                root.setOnClickListener {
                    // The callback sends the bean's own flag field, not the flagMap text on
                    // screen, and it sends both names whatever the language is.
                    mListener?.onItemClickListener(bean.name, bean.enname, bean.code, bean.flag)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemHolder(val inflate: ItemCountryListBinding) : RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemClickListener(name: String, enName: String, code: String, flag: String)
    }

    /**
     * Passing null stops taps from being reported.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mListener = onItemClickListener
    }
}
