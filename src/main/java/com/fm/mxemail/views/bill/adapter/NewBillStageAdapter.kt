/*
 * Draws an ordered chain of bill stages as a progress strip. Rows before intentLevel show a check
 * icon, the row at intentLevel shows a clock icon and highlighted text, and later rows show their
 * 1-based number. Each row also shows the stage name and, when days is present, the days it stayed
 * plus any overdue days. setDataNotify sets the list and the current index together, and a tap is
 * forwarded only for non-current stages that have a masterId.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemNewBillStageBinding
import com.fm.mxemail.model.bean.NewBillStageBean.NewBillStageRows.NewBillStageInfo
import com.fm.mxemail.utils.StringUtil

class NewBillStageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list = arrayListOf<NewBillStageInfo>()
    /**
     * Zero-based index of the current stage within list; if it is at or past list.size, every row
     * draws as an earlier stage.
     */
    private var intentLevel = 0 //当前阶段
    private var mContext: Context? = null
    private var mListener: OnItemClickListener? = null

    fun setDataNotify(data: ArrayList<NewBillStageInfo>, intentLevel: Int) {
        list = data
        this.intentLevel = intentLevel
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.mContext = parent.context
        return ItemHolder(
            ItemNewBillStageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder && position < list.size) {
            val info = list[position]
            // Both text colors are reset on each bind because a recycled holder may still carry
            // the current-stage color.
            holder.inflate.tvName.setTextColor(Color.parseColor("#111111"))
            holder.inflate.tvDay.setTextColor(Color.parseColor("#111111"))
            if (position < intentLevel) { //当前阶段之前的阶段
                holder.inflate.tvNumber.visibility = View.GONE
                holder.inflate.ivCheck.visibility = View.VISIBLE
                holder.inflate.ivCheck.setImageResource(R.mipmap.icon_bill_check)
                // With intentLevel = 2, rows 0 and 1 land here: row 0 gets the run1 background and
                // row 1 gets run2. A last row that falls here still gets run2.
                if (position == 0) {
                    holder.inflate.llyItem.setBackgroundResource(R.mipmap.icon_bill_stage_run1)
                } else {
                    holder.inflate.llyItem.setBackgroundResource(R.mipmap.icon_bill_stage_run2)
                }

            } else if (position == intentLevel) { //当前阶段
                holder.inflate.tvNumber.visibility = View.GONE
                holder.inflate.ivCheck.visibility = View.VISIBLE
                holder.inflate.tvName.setTextColor(Color.parseColor("#FFFFFF"))
                holder.inflate.tvDay.setTextColor(Color.parseColor("#FFFFFF"))
                holder.inflate.ivCheck.setImageResource(R.mipmap.icon_bill_clock)
                // The first-row check comes first, so a one-row list uses the select1 background
                // even though that row is also the last.
                if (position == 0) {
                    holder.inflate.llyItem.setBackgroundResource(R.mipmap.icon_bill_stage_select1)
                } else if (position == list.size - 1) {
                    holder.inflate.llyItem.setBackgroundResource(R.mipmap.icon_bill_stage_select3)
                } else {
                    holder.inflate.llyItem.setBackgroundResource(R.mipmap.icon_bill_stage_select2)
                }
            } else { //当前阶段之后的阶段
                holder.inflate.tvNumber.visibility = View.VISIBLE
                holder.inflate.ivCheck.visibility = View.GONE
                // Shown number is position + 1, so position 3 displays "4".
                holder.inflate.tvNumber.text = (position + 1).toString()//排序号
                // Only rows after the current stage use the last-row stage3 image; every other
                // later row uses stage2.
                if (position == list.size - 1) {
                    holder.inflate.llyItem.setBackgroundResource(R.mipmap.icon_bill_stage3)
                } else {
                    holder.inflate.llyItem.setBackgroundResource(R.mipmap.icon_bill_stage2)
                }
            }
            holder.inflate.tvName.text = info.nodeName//阶段名称
            //停留天数，逾期天数
            if (!StringUtil.isBlank(info.days)) {
                holder.inflate.tvDay.visibility = View.VISIBLE
                val builder = StringBuilder()
                // With days "3" and overdueDay 2, this gives "停留3天 逾期2天". When overdueDay is 0 or
                // negative, the overdue part is left out.
                builder.append("停留"+info.days+"天")
                if (info.overdueDay > 0) {
                    builder.append(" 逾期"+info.overdueDay+"天")
                }
                holder.inflate.tvDay.text = builder.toString()
            } else {
                holder.inflate.tvDay.visibility = View.GONE
            }
            // The click handler keeps the position and info from this bind. The current stage, and
            // any stage with a blank masterId, ignore taps.
            holder.inflate.root.setOnClickListener {
                //非当前阶段且阶段id不为空，才能点击
                if (position != intentLevel && !StringUtil.isBlank(info.masterId)) {
                    mListener?.onItemClickStageListener(info.masterId, info.sortOrder)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    inner class ItemHolder(val inflate: ItemNewBillStageBinding) :
        RecyclerView.ViewHolder(inflate.root)


    interface OnItemClickListener {
        fun onItemClickStageListener(masterId: String, sortOrder: Int)
    }
}
