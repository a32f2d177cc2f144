/*
 * Lists dictionary items with a count and, when type is non-zero, a line showing the change from
 * last month. setDataNotify swaps in the list, language flag and type, then redraws. Binding uses
 * the English item name only when English is on and enItemName is non-blank. Row taps report the
 * bound position to the listener.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.databinding.ItemBriefingPartListBinding
import com.fm.mxemail.model.bean.DictItemBean
import com.fm.mxemail.utils.StringUtil

import kotlin.math.abs

class BriefingPartListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: ArrayList<DictItemBean> = arrayListOf()
    private var isLanguageEn = false
    private var type: Int = 0
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null

    fun setDataNotify(data: ArrayList<DictItemBean>, isLanguageEn: Boolean, type:Int) {
        this.list = data
        this.isLanguageEn = isLanguageEn
        this.type = type
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemBriefingPartListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder && position < list.size) {
            val bean = list[position]
            holder.inflate.tvCount.text = bean.count
            holder.inflate.tvName.text = if (isLanguageEn && !StringUtil.isBlank(bean.enItemName)) bean.enItemName else bean.itemName
            // The change text is still built when type is 0; it is only hidden.
            holder.inflate.tvValue.visibility = if (type == 0) View.GONE else View.VISIBLE
            // value must be integer text. toInt() throws NumberFormatException otherwise. Blank
            // and zero values leave the line empty.
            holder.inflate.tvValue.text = ""
            if (!StringUtil.isBlank(bean.value)) {
                // Example: "5" shows "5 more than last month", "-3" goes through abs and shows "3
                // less than last month", and "0" leaves the line empty. The Chinese variant
                // carries the same number in the same highlight colour.
                val parseInt = bean.value.toString().toInt()
                if (parseInt != 0) {
                    if (parseInt > 0) {
                        val htmlContent = if (!isLanguageEn) "比上月增加<span style=\"color: #FE3058\">$parseInt</span>个" else "<span style=\"color: #FE3058\">$parseInt</span> more than last month"
                        holder.inflate.tvValue.text = Html.fromHtml(htmlContent)
                    } else {
                        val htmlContent = if (!isLanguageEn) "比上月减少<span style=\"color: #FE3058\">${abs(parseInt)}</span>个" else "<span style=\"color: #FE3058\">${abs(parseInt)}</span> less than last month"
                        holder.inflate.tvValue.text = Html.fromHtml(htmlContent)
                    }
                }
            }
            holder.inflate.root.setOnClickListener {
                // position is captured at bind time, so it is the index into the list as it stood
                // when the row was bound.
                mListener?.onItemDetailListener(position)
            }
        }
    }

    override fun getItemCount() = list.size

    inner class MyHolder(val inflate: ItemBriefingPartListBinding) : RecyclerView.ViewHolder(inflate.root)

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    /**
     * Receives the list index of a tapped row.
     */
    interface OnItemClickListener {
        fun onItemDetailListener(position: Int)
    }


}
