/*
 * Shows quotation record rows, each with a name, an optional date and a main line built from an
 * operation name and an HTML object name. setDataNotify stores the caller's list and redraws all
 * rows, and binding then reads rows by position.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemQuotationDetailRecordItemBinding
import com.fm.mxemail.model.bean.QuotationRecordBean
import com.fm.mxemail.utils.StringUtil

class NewRecordListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    private var list = ArrayList<QuotationRecordBean>()

    fun setDataNotify(data: ArrayList<QuotationRecordBean>) {
        this.list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemQuotationDetailRecordItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            var bean = list.get(position)
            holder.inflate.apply {
                name.text = bean.ctName
                time.text =
                    if (StringUtil.isBlank(bean.optDate)) "" else bean.optDate
                // The inner if belongs to the else branch, so a blank optName hides objectName as
                // well. Adding the parsed HTML to a String keeps only its text: optName "Edit"
                // with objectName "<b>Q1</b>" gives "EditQ1".
                main.text =
                    if (StringUtil.isBlank(bean.optName)) "" else bean.optName +
                            if (StringUtil.isBlank(bean.objectName)) "" else Html.fromHtml(bean.objectName)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    inner class MyHolder(val inflate: ItemQuotationDetailRecordItemBinding) :
        RecyclerView.ViewHolder(inflate.root)
}
