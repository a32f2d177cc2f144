/*
 * Shows approval flows as a single-choice list in which a row's check box is ticked only when its
 * flowInfoId matches the current selection. Tapping a row makes its bean the selection. Callers
 * read the choice, or set a preselection, through the public selectBean.
 */
package com.fm.mxemail.views.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemApprovalTipsBinding
import com.fm.mxemail.model.bean.ApprovalBean

class ApprovalTipsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list = arrayListOf<ApprovalBean>()

    private lateinit var mContext: Context

    /**
     * Null means nothing is selected. Rows are matched by flowInfoId rather than by identity, so a
     * preset bean from another list still ticks the matching row.
     */
    var selectBean: ApprovalBean? = null

    fun setDataNotify(data: ArrayList<ApprovalBean>) {
        this.list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(
            ItemApprovalTipsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < list.size && holder is MyHolder) {
            val item = list[position]
            holder.inflate.name.text = item.flowInfoName

            // Cleared first because holders are recycled and could otherwise keep a tick from a
            // previous row.
            holder.inflate.checkBox.isChecked = false
            if (null != selectBean) {
                if (selectBean!!.flowInfoId == item.flowInfoId) {
                    holder.inflate.checkBox.isChecked = true
                }
            }

            holder.inflate.root.setOnClickListener {
                // On the first pick no other row is ticked, so only this box is checked, without a
                // rebind.
                if (null == selectBean) {
                    selectBean = item
                    holder.inflate.checkBox.isChecked = true
                } else {
                    // On a change, a full rebind unticks the old row. Tapping the row that is
                    // already selected does nothing, so tapping never clears the choice.
                    if (selectBean!!.flowInfoId != item.flowInfoId) {
                        selectBean = item
                        notifyDataSetChanged()
                    }
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemApprovalTipsBinding) :
        RecyclerView.ViewHolder(inflate.root) {

    }

}
