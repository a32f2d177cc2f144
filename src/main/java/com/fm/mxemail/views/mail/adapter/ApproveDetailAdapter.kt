/*
 * Shows an approval's history as a vertical list: the first row is the proposer's submission and
 * each later row holds one approval node, drawn by a nested ApproveDetail2Adapter. Callers set
 * approvalBean and accountMap before the list binds. The row count comes from approvalBean, so a
 * null bean gives an empty list. accountMap turns account keys into display names in the header
 * row and in every nested list, and it must be non-null once a bean is set because binding
 * dereferences it with !!.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemApproveDetailBinding
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.model.bean.PersonnelBean

class ApproveDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    var count = 0
    var approvalBean: MailApprovalDetailBean? = null
    var accountMap: MutableMap<String, PersonnelBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // mContext is captured here and read in onBindViewHolder, so binding depends on at least
        // one holder having been created first.
        mContext = parent.context
        val binding = ItemApproveDetailBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            if (position == 0) {//提交审批单
                holder.inflate.top.visibility = View.VISIBLE;
                holder.inflate.recycler.visibility = View.GONE;
                // The icon's background is cast to GradientDrawable so it can be tinted, and the
                // layout must supply a shape background or this cast throws.
                val background = holder.inflate.icon.background as GradientDrawable
                background.setColor(ContextCompat.getColor(mContext, R.color.approve_4))
                holder.inflate.icon.setImageResource(R.mipmap.approve_process_send)
                // When the proposer has no entry in accountMap, the name is cleared rather than
                // left holding a recycled row's text.
                if (accountMap!!.containsKey(approvalBean?.proposer)) {
                    holder.inflate.name.text = accountMap!!.get(approvalBean?.proposer)?.realName
                                ?: ""
                } else {
                    holder.inflate.name.text = ""
                }
                holder.inflate.state.text = mContext.getString(R.string.approval_string1)
                holder.inflate.state.setTextColor(mContext.resources.getColor(R.color.approve_4))
                holder.inflate.time.text = approvalBean?.createDate
                holder.inflate.operation.visibility = View.GONE;
                holder.inflate.note.visibility = View.GONE;
            } else {
                holder.inflate.top.visibility = View.GONE;
                holder.inflate.recycler.visibility = View.VISIBLE;
                // Each bind builds a fresh layout manager and nested adapter, so a recycled holder
                // never keeps the previous node's adapter.
                val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                holder.inflate.recycler.layoutManager = layoutManager
                val adapter = ApproveDetail2Adapter()
                holder.inflate.recycler.adapter = adapter
                adapter.accountMap = accountMap
                // The index is shifted by one because row 0 is the submission header, so position
                // 3 shows nodeInfoDetailsVos[2].
                val nodeInfoDetailBean = approvalBean!!.nodeInfoDetailsVos[position - 1]
                adapter.nodeBean = nodeInfoDetailBean
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        // Adds one row for the header, so a bean with three nodes yields four rows.
        return if(approvalBean==null) 0 else approvalBean!!.nodeInfoDetailsVos.size+1
    }

    inner class ItemHolder(val inflate:ItemApproveDetailBinding):RecyclerView.ViewHolder(inflate.root)
}
