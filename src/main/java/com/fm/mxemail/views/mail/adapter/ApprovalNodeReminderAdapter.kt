/*
 * Lists approval nodes, one row each, with a label chosen from the node's range type and a nested
 * three-column grid of that node's roles. The grid uses ApprovalNodeChoiceItemAdapter with the
 * node's cutInitiatorType as its mode, so "0" makes the grid single choice. Chip selections are
 * written into the node's roles list. Because of this, they survive scrolling even though each
 * bind builds a new inner adapter. setDataNotify supplies both the node list and a separate role
 * list and triggers a full refresh.
 */
package com.fm.mxemail.views.mail.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fm.mxemail.databinding.ItemApprovalNodeReminderBinding
import com.fm.mxemail.model.bean.ApprovalNodeReminderBean
import com.fm.mxemail.model.bean.RolesBean

class ApprovalNodeReminderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    private var list: ArrayList<ApprovalNodeReminderBean.DfNodeInfoVoList> = arrayListOf()
    private var roles: ArrayList<RolesBean> = arrayListOf()
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    fun setDataNotify(data: ArrayList<ApprovalNodeReminderBean.DfNodeInfoVoList>, roles: ArrayList<RolesBean>) {
        this.list = data
        this.roles = roles
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Cached here for the GridLayoutManager built during binding.
        mContext = parent.context
        val inflate =
            ItemApprovalNodeReminderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val list = list
        if (list.size > position) {
            if (holder is MyHolder) {
                val bean: ApprovalNodeReminderBean.DfNodeInfoVoList =
                    list[position]
                // Only "1", "2" and "3" have labels. Any other value clears the text, so a
                // recycled row never keeps an earlier node's label.
                when (bean.cutInitiatorRangeType) {
                    "1" -> holder.inflate.tvName.setText("发起人自选 自选一个人 全公司")
                    "2" -> holder.inflate.tvName.setText("发起人自选 自选一个人 指定成员")
                    "3" -> holder.inflate.tvName.setText("发起人自选 自选一个人 角色")
                    else -> holder.inflate.tvName.setText("")
                }
                val rvList = holder.inflate.rvList
                // Three columns, so five roles fill one row of three and a second row of two. A
                // new manager and adapter are created on every bind.
                rvList.layoutManager = GridLayoutManager(mContext,3)
                var adapter = ApprovalNodeChoiceItemAdapter()
                holder.inflate.rvList.adapter = adapter
                // The chips keep their state in bean.roles, so a fresh adapter still shows earlier
                // selections.
                adapter.setDataNotify(bean.roles,bean.cutInitiatorType)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class MyHolder(val inflate: ItemApprovalNodeReminderBinding) :
        RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
