/*
 * Shows a read-only list of process stages. Each row gets a 1-based sequence number, the stage
 * name and three label/value lines built as HTML. setDataNotify replaces the list and redraws it.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemNewBillAddProcessBinding
import com.fm.mxemail.model.bean.NewBillStageBean
import com.fm.mxemail.utils.StringUtil.isBlank

class NewBillAddProcessAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context
    private var list = ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo>()
    private var mListener: OnItemClickListener? = null

    fun setDataNotify(data: ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo>) {
        list = data;
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemNewBillAddProcessBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            if (position < list.size) {
                val bean = list[position]
                // The number comes from list order, not from a field of the bean; position 0 shows
                // "1", so reordering the list renumbers the rows.
                holder.inflate.tvSort.text = (position + 1).toString()
                holder.inflate.tvName.text = bean.nodeName
                // Each line wraps the value in a span with an inline color, which Html.fromHtml
                // renders after the plain label. A nodeStatus of exactly "1" selects the first
                // label text, and any other value, including null, selects the second.
                holder.inflate.tvType.text = Html.fromHtml("环节类型：<span style=\"color: #333333\">" + (if (bean.nodeStatus == "1") "普通" else "核销单据") + "</span>")
                // Blank values are replaced with an empty string so the label appears alone
                // instead of the text "null".
                holder.inflate.tvIndex.text = Html.fromHtml("信心指数：<span style=\"color: #333333\">" + (if (isBlank(bean.confident)) "" else bean.confident) + "</span>")
                holder.inflate.tvRemarks.text = Html.fromHtml("环节要求：<span style=\"color: #333333\">" + (if (!isBlank(bean.remarks)) bean.remarks else "") + "</span>")
            }
        }
    }

    override fun getItemCount() = list.size

    inner class ItemHolder(val inflate: ItemNewBillAddProcessBinding) : RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mListener = onItemClickListener
    }
}
