/*
 * Shows a mixed list of record beans (customers, contacts, suppliers, clues, opportunities,
 * quotations, orders, categories, products) as rows with a name line and a second line. The text
 * for each row is chosen by checking the item's runtime type. setDataNotify swaps in the caller's
 * list and redraws every row. Tapping a row sends its position to the listener given at
 * construction. The context saved in onCreateViewHolder supplies the fallback strings used during
 * binding.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemContentBinding
import com.fm.mxemail.model.bean.CategoryBean
import com.fm.mxemail.model.bean.ClueBean
import com.fm.mxemail.model.bean.ContactsBean
import com.fm.mxemail.model.bean.CustomerBean
import com.fm.mxemail.model.bean.OpportunityBean
import com.fm.mxemail.model.bean.PurchaseOrderBean
import com.fm.mxemail.model.bean.QuotationBean
import com.fm.mxemail.model.bean.SalesOrderBean
import com.fm.mxemail.model.bean.SpuIdsBean
import com.fm.mxemail.model.bean.SupplierBean

/**
 * 内容选择框适配器 （客户、联系人、线索等）
 */
class ContentSelectAdapter(val listener: ContentSelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Set in onCreateViewHolder; binding reads it, and RecyclerView creates a holder before it
     * binds one.
     */
    private lateinit var mContext : Context
    private var list = ArrayList<Any>()

    /**
     * Keeps the caller's list object itself rather than a copy, so the caller's indices match the
     * positions reported to the listener.
     */
    fun setDataNotify(data : ArrayList<Any>){
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position is past the end of the current list.
        if (list.size > position){
            if (holder is MyHolder){
                // The position is captured when the row is bound; the listener resolves the item
                // from its own list.
                holder.inflate.root.setOnClickListener {
                    listener.onContentSelect(position)
                }

                // Types not matched below leave the row's views as they were. Customer and
                // supplier rows set only the name and leave the address view unchanged.
                list[position].let {
                    if (it is CustomerBean){
                        if (!it.custName.isNullOrBlank()){
                            holder.inflate.name.setText(it.custName)
                        }else{
                            holder.inflate.name.setText(mContext.getString(R.string.schedule_null))
                        }
                    }else if (it is ContactsBean){
                        if (!it.contName.isNullOrBlank()){
                            holder.inflate.name.setText(it.contName)
                        }else{
                            holder.inflate.name.setText(mContext.getString(R.string.schedule_null))
                        }
                        // Only the first mail address is shown; a null or empty list shows the
                        // content_customer_null text instead.
                        if (it.mailAddress != null && it.mailAddress!!.size > 0){
                            holder.inflate.address.setText(it.mailAddress!![0])
                        }else{
                            holder.inflate.address.setText(mContext.getString(R.string.content_customer_null))
                        }
                    }else if (it is SupplierBean){
                        if (!it.custName.isNullOrBlank()){
                            holder.inflate.name.setText(it.custName)
                        }else{
                            holder.inflate.name.setText(mContext.getString(R.string.schedule_null))
                        }
                    }else if (it is ClueBean){
                        holder.inflate.name.text = it.intentCode
                        // A non-null theme is wrapped in brackets, e.g. theme "Expo" gives
                        // "(Expo)"; a null theme clears the line.
                        holder.inflate.address.text = if (it.theme != null) "(${it.theme})" else ""
                    }else if (it is OpportunityBean){
                        holder.inflate.name.text = it.businessCode
                        holder.inflate.address.text = it.businessName ?: ""
                    }else if (it is QuotationBean){
                        holder.inflate.name.text = it.quotaCode
                        holder.inflate.address.text = it.quotaTheme ?: ""
                    }else if (it is SalesOrderBean){
                        holder.inflate.name.text = it.orderCode
                        holder.inflate.address.text = it.orderTheme ?: ""
                    }else if (it is PurchaseOrderBean){
                        holder.inflate.name.text = it.purchaseContractNo
                        holder.inflate.address.text = it.purchaseContractName ?: ""
                    }else if (it is CategoryBean){
                        holder.inflate.name.text = it.catgName
                        holder.inflate.address.text = it.enCatgName
                    }else if (it is SpuIdsBean){
                        // Joins the name (or schedule_null when empty), then "_code" and "_spec",
                        // skipping each empty part; e.g. name "Bolt", code "", spec "M4" gives
                        // "Bolt_M4". isNotEmpty lets whitespace-only parts through.
                        holder.inflate.name.text = (if (it.spuName.isNotEmpty()) it.spuName else mContext.getString(
                            R.string.schedule_null
                        )) + (if (it.spuCode.isNotEmpty()) "_" + it.spuCode else "") +
                                (if (it.spuSpec.isNotEmpty()) "_" + it.spuSpec else "")
                        holder.inflate.address.text = ""
                    }
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Exposes the row binding so onBindViewHolder can reach its views.
     */
    inner class MyHolder(val inflate : ItemContentBinding) : RecyclerView.ViewHolder(inflate.root)


    /**
     * Receives the adapter position of a tapped row.
     */
    interface ContentSelectListener{
        fun onContentSelect(position : Int)
    }



}
