/*
 * Binds follow-up operation records to timeline rows, each showing a time, a state label, a
 * description, a coloured dot and a nested list of attached files. setDataNotify replaces the
 * record list and redraws every row. onBindViewHolder reads each record by position from that
 * list. For the file list, it uses the context captured in onCreateViewHolder, which RecyclerView
 * always calls before binding a new holder.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemSalesFollowUpNotesRecordBinding
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.SalesFollowUpBean
import com.fm.mxemail.utils.StringUtil

/**
 * 跟进记录
 */
class SalesFollowUpNotesRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder; being lateinit, it must not be read before the
     * first holder is created.
     */
    private lateinit var mContext: Context
    private var list: ArrayList<SalesFollowUpBean.ProcessGroupVoList.TModuleProcessVoList.OperationRecordVoList> =
        ArrayList()
    private var mListener: OnItemClickListener? = null
    private var accountMap: MutableMap<String, PersonnelBean> = mutableMapOf()

    fun setDataNotify(data: ArrayList<SalesFollowUpBean.ProcessGroupVoList.TModuleProcessVoList.OperationRecordVoList>) {
        // Keeps the caller's list object itself, so later changes the caller makes to it are seen
        // on the next bind.
        this.list = data
        notifyDataSetChanged()
    }

    fun setAccountMap(data: MutableMap<String, PersonnelBean>) {
        this.accountMap = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate =
            ItemSalesFollowUpNotesRecordBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // Positions at or past the end of the current list are left unbound.
            if (position < list.size) {
                val bean = list[position]
                holder.inflate.tvTime.text =
                    if (!StringUtil.isBlank(bean.optDate)) bean.optDate else ""
                var states = ""
                // The two names are joined with no separator, e.g. ctName "Call" and objectName
                // "Client" give "CallClient". If either is blank, only the other is shown.
                states = if (!StringUtil.isBlank(bean.ctName)) bean.ctName else ""
                if (!StringUtil.isBlank(bean.objectName)) {
                    states += bean.objectName
                }
                holder.inflate.tvState.text = states

                holder.inflate.tvDesc.text =
                    if (!StringUtil.isBlank(bean.followDesc)) bean.followDesc else ""
                // targetInfo picks the dot colour. Any value other than "1" to "4" clears the
                // background.
                when (bean.targetInfo) {
                    "1" -> {
                        holder.inflate.icon.setBackgroundResource(R.drawable.shape_oval_solid_grey4)
                    }
                    "2" -> {
                        holder.inflate.icon.setBackgroundResource(R.drawable.shape_oval_solid_orange)
                    }
                    // 绿色
                    "3" -> {
                        holder.inflate.icon.setBackgroundResource(R.drawable.shape_oval_solid_green2)
                    }
                    // 红色
                    "4" -> {
                        holder.inflate.icon.setBackgroundResource(R.drawable.shape_oval_solid_red2)
                    }
                    else -> {
                        // Resource 0 removes any dot a recycled holder still carried from an
                        // earlier record.
                        holder.inflate.icon.setBackgroundResource(0)
                    }
                }
                // The last row hides the bottom connector so the timeline stops at the final
                // record. Both branches are set because holders are reused across positions, e.g.
                // with 3 records only position 2 hides it.
                if (position == list.size - 1) {
                    holder.inflate.iconBottom.visibility = View.GONE
                } else {
                    holder.inflate.iconBottom.visibility = View.VISIBLE
                }
                // A fresh nested adapter and layout manager are attached on every bind, so the
                // file list always matches this record rather than one shown earlier in the same
                // holder.
                val adapter = SalesFollowUpFileAdapter()
                val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                holder.inflate.rvFile.layoutManager = layoutManager
                holder.inflate.rvFile.adapter = adapter
                adapter.setDataNotify(bean.attachmentFiles, 0)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemSalesFollowUpNotesRecordBinding) :
        RecyclerView.ViewHolder(inflate.root)

    /**
     * Callback for a row's detail action, reporting the row position.
     */
    interface OnItemClickListener {
        fun onItemDetailListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

}
