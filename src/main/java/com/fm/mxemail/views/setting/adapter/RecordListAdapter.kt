/*
 * Binds the operation-log entries of a quotation, each showing the operator name, the time and a
 * message built from its logFormat template. The %objectname% and %fieldlist% placeholders are
 * filled from the entry's first multiList element. Each inserted value is also recorded as a
 * SpanInfo with the edit_color2 colour, and TextColorSizeHelper.getTextSpan turns the finished
 * text and spans into what main displays. setDataNotify swaps the list reference and redraws
 * everything.
 */
package com.fm.mxemail.views.setting.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemQuotationDetailRecordItemBinding
import com.fm.mxemail.model.bean.QuotationRecordBean
import com.fm.mxemail.utils.TextColorSizeHelper

/**
 * 报价单开详情 -操作记录列表 适配
 */
class RecordListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced by reference in setDataNotify, so changes the caller makes to that list later show
     * up on the next bind.
     */
    private var list = ArrayList<QuotationRecordBean>()
    /**
     * Set in onCreateViewHolder and used to resolve span colours during binds.
     */
    private lateinit var mContext: Context

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<QuotationRecordBean>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemQuotationDetailRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            val bean = list[position]
            holder.inflate.name.text = bean.realName
            holder.inflate.time.text = bean.optDate
            // Working copy of the template; each placeholder step rewrites it, and field-change
            // lines are appended to it.
            var logFormatTmp = bean.logFormat
            val spanInfo = ArrayList<TextColorSizeHelper.SpanInfo>()

            // Only the first multiList entry is read, so it must exist whenever the template has a
            // placeholder.
            if (logFormatTmp.contains("%objectname%")) {
                logFormatTmp = logFormatTmp.replace("%objectname%", bean.multiList[0].detail.objectName)
                spanInfo.add(TextColorSizeHelper.SpanInfo(bean.multiList[0].detail.objectName, 0, ContextCompat.getColor(mContext, R.color.edit_color2), false))
            }
            if (logFormatTmp.contains("%fieldlist%")) {
                // A null fieldList becomes "-". After that, every "@@" in the whole message, not
                // only in the inserted field list, becomes 、.
                logFormatTmp = logFormatTmp.replace("%fieldlist%", if (bean.multiList[0].detail.fieldList == null) "-" else bean.multiList[0].detail.fieldList)
                logFormatTmp = logFormatTmp.replace("@@", "、")
                // The span text gets the same "@@" replacement so it matches the text that now
                // sits in the message.
                spanInfo.add(TextColorSizeHelper.SpanInfo(if (bean.multiList[0].detail.fieldList == null) "-" else bean.multiList[0].detail.fieldList.replace("@@", "、"), 0, ContextCompat.getColor(mContext, R.color.edit_color2), false))
                // fieldList, old and new are parallel "@@"-separated lists. old and new need at
                // least as many entries as fieldList. For example, fields "a@@b", old "1@@2" and
                // new "3@@4" append "将 a 由 1 改为 3" and "将 b 由 2 改为 4". A null fieldList
                // appends no line.
                val fieldList = if (bean.multiList[0].detail.fieldList == null) emptyList() else bean.multiList[0].detail.fieldList.split("@@")
                val oldList = bean.multiList[0].detail.subDetails.old.split("@@")
                val newList = bean.multiList[0].detail.subDetails.new.split("@@")
                val size = fieldList.size
                for (i in 0 until size) {
                    // Each appended line adds three spans in order: the field name (last flag
                    // true), then the old value and the new value (flag false).
                    logFormatTmp += "\n将 " + fieldList[i] + " 由 " + oldList[i] + " 改为 " + newList[i]
                    spanInfo.add(TextColorSizeHelper.SpanInfo(fieldList[i], 0, ContextCompat.getColor(mContext, R.color.edit_color2), true))
                    spanInfo.add(TextColorSizeHelper.SpanInfo(oldList[i], 0, ContextCompat.getColor(mContext, R.color.edit_color2), false))
                    spanInfo.add(TextColorSizeHelper.SpanInfo(newList[i], 0, ContextCompat.getColor(mContext, R.color.edit_color2), false))
                }
            }

            // Spans are collected only for inserted values, so a template without either
            // placeholder is shown as plain text.
            holder.inflate.main.text = TextColorSizeHelper.getTextSpan(mContext, logFormatTmp, spanInfo)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemQuotationDetailRecordItemBinding) : RecyclerView.ViewHolder(inflate.root)
}
