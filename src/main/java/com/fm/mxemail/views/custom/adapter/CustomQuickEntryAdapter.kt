/*
 * Shows a list of company or domain records in which one row can be selected. setDataNotify
 * supplies the records, a country-code-to-flag map and a type that picks the layout. Type 0 shows
 * the company name and legal person; any other type shows name, domain and a country line. Tapping
 * a row marks it as the only checked record and rebinds all rows, so the selection is stored on
 * the shared Records objects.
 */
package com.fm.mxemail.views.custom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemCustomQuickEntryBinding
import com.fm.mxemail.model.bean.CustomQuickEntryBean.Records
import com.fm.mxemail.utils.StringUtil

class CustomQuickEntryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    private var data = arrayListOf<Records>()
    /**
     * Maps a country code to flag text; it is read only when type is not 0.
     */
    private var flagMap = mapOf<String, String>()
    /**
     * 0 selects the company layout; any other value selects the domain layout with the country
     * line.
     */
    private var type = 0

    interface OnItemClickListener {
        fun onItemPermissionListener(position: Int)
    }

    private var mListener: OnItemClickListener? = null


    inner class MyHolder(val inflate: ItemCustomQuickEntryBinding) : RecyclerView.ViewHolder(inflate.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<Records>, flagMap: Map<String, String>, type: Int) {
        this.data = data
        this.flagMap = flagMap
        this.type = type
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val itemView = ItemCustomQuickEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MyHolder) return
        if (position >= data.size) return
        val bean = data[position]
        if(type==0)
        {
            holder.inflate.tvName.text = bean.companyName
            // The legal person name is shown after a fixed Chinese label.
            holder.inflate.tvPerson.text = "法人：" + bean.juridicalPerson
            holder.inflate.tvCountry.visibility = View.GONE
        }
        else
        {
            holder.inflate.tvName.text = bean.name
            holder.inflate.tvPerson.text = bean.domain
            holder.inflate.tvCountry.visibility = View.VISIBLE
            // For example, a country code found in flagMap plus a non-blank countryCnname gives
            // "flag name"; a code missing from the map gives " name" with a leading space.
            var countryFlag = ""
            if (flagMap.containsKey(bean.country)) countryFlag = flagMap[bean.country].toString()
            if (!StringUtil.isBlank(bean.countryCnname)) {
                countryFlag = "$countryFlag ${bean.countryCnname}"
            }
            holder.inflate.tvCountry.text = countryFlag
        }

        // A grey background marks the checked row, and white marks every other row.
        if (bean.isCheck) {
            holder.inflate.rlyRoot.setBackgroundColor(Color.parseColor("#f2f3f4"))
        } else {
            holder.inflate.rlyRoot.setBackgroundColor(Color.parseColor("#ffffff"))
        }
        holder.inflate.rlyRoot.setOnClickListener {
            // Only the tapped index stays checked. The position is captured at bind, but
            // notifyDataSetChanged rebinds every row, so each listener gets a fresh position.
            for (index in 0 until data.size){
                data[index].isCheck = index == position
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
