/*
 * Shows a list of mail distribution log entries, one row per DistributeLogList item, and turns
 * each entry's ruleId into a line of text saying how the mail was distributed. setDataNotify
 * replaces the backing list and the manual-distribution name together and then redraws every row,
 * so both must be passed on each refresh. onBindViewHolder reads that list by position and
 * getItemCount reports its size, so the two agree on the row count.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemMailDistributeLogBinding
import com.fm.mxemail.model.bean.MailDistributeRulesBean

class MailDistributeLogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the list reference passed to setDataNotify, not a copy, so changes the caller later
     * makes to that list are read on the next bind.
     */
    private var list : ArrayList<MailDistributeRulesBean.DistributeLogList> = arrayListOf()

    /**
     * One name shared by every row whose ruleId matches no known rule; it is placed inside the
     * manual-distribution text.
     */
    private var manualDistribute = ""

    /**
     * Replaces data and name at once and calls notifyDataSetChanged, so every visible row is
     * rebound, with no per-item animation.
     */
    fun setDataNotify(data : ArrayList<MailDistributeRulesBean.DistributeLogList>, manualDistribute : String){
        list = data
        this.manualDistribute = manualDistribute
        notifyDataSetChanged()
    }

    private var mContext: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(ItemMailDistributeLogBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class MyHolder(val inflate: ItemMailDistributeLogBinding) : RecyclerView.ViewHolder(inflate.root)


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * A position past the end of the list binds nothing, so the row keeps whatever text it
         * showed before.
         */
        if (list.size > position && holder is MyHolder) {

            val bean = list[position]
            // Null fields become empty strings, so a recycled row does not keep text from an
            // earlier entry.
            holder.inflate.tvName.text = bean.revCtId ?: ""
            holder.inflate.tvTime.text = bean.createDate ?: ""
            // A null ruleId is treated as empty, which selects the first branch below and clears
            // the rule text.
            val ruleId = bean.ruleId ?: ""
            // Every numbered branch appends its quoted rule label between this prefix and a fixed
            // suffix; for ruleId "3" the text is this prefix, then '03.…', then the suffix.
            val stringBuilder = StringBuilder()
            stringBuilder.append("公共邮箱根据")
            // Matching is by exact string, so "03" or " 3" does not match "3" and falls through to
            // the manual-distribution branch.
            when (ruleId) {
                "" -> {
                    holder.inflate.tvDistributeRule.text = ""
                }
                "1" -> {
                    stringBuilder.append("'01.按客户拥有人的分配权限分发'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "2" -> {
                    stringBuilder.append("'02.将此邮箱所有邮件分发接收人'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "3" -> {
                    stringBuilder.append("'03.按邮件内容关键词分发'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "4" -> {
                    stringBuilder.append("'04.按邮件的主题关键字分发'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "5" -> {
                    stringBuilder.append("'05.按发件人邮箱地址分发'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "6" -> {
                    stringBuilder.append("'06.按收件人邮箱地址或名字分发'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "7" -> {
                    stringBuilder.append("'07.来自陌生客户平均分配'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "8" -> {
                    stringBuilder.append("'08.来自指定发件人的邮件按平均分配'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "9" -> {
                    stringBuilder.append("'09.来自阿里陌生询盘按平均分配'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "10" -> {
                    stringBuilder.append("'10.来自制造网陌生询盘按平均分配'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "11" -> {
                    stringBuilder.append("'11.来自环球资源陌生询盘按平均分配'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "12" -> {
                    stringBuilder.append("'12.按指定客户分发'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "13" -> {
                    stringBuilder.append("'13.按指定客户分发'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "14" -> {
                    stringBuilder.append("'14.按指定客户分发'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "15" -> {
                    stringBuilder.append("'15.按客户共享协作人的邮件查看分配权限分发'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                "16" -> {
                    stringBuilder.append("'16.私海客户按客户拥有人的分配权限分发'")
                        .append("规则自动分发")
                    holder.inflate.tvDistributeRule.text = stringBuilder.toString()
                }
                else -> {
                    // Any other ruleId, such as "0" or "17", is shown as manual distribution, with
                    // the manualDistribute name set inside fixed text.
                    holder.inflate.tvDistributeRule.text = "由$manualDistribute"+"手动分发"
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

}
