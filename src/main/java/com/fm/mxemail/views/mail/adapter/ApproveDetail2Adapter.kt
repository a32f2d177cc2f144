/*
 * Renders one approval node's history as a vertical timeline. There is one row per recorded
 * operation, shown in reverse list order, followed by a single trailing row. That row lists the
 * pending approvers, or marks the process as ended. getItemCount sizes the list as the operation
 * count plus one, and onBindViewHolder uses the position to choose between an operation row and
 * the trailing row. nodeBean and accountMap must both be assigned before binding, because bind
 * dereferences them with !!.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemApproveDetailBinding
import com.fm.mxemail.model.bean.NodeInfoDetailBean
import com.fm.mxemail.model.bean.PersonnelBean

class ApproveDetail2Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Captured in onCreateViewHolder and used in bind for colors, strings and drawables, so it
     * depends on a holder having been created first.
     */
    private lateinit var mContext: Context
    /**
     * getItemCount returns 0 while this is null, so bind only runs once it is set. Binding still
     * fails if it is set back to null without a data refresh.
     */
    var nodeBean: NodeInfoDetailBean? = null
    /**
     * Maps account ids to people for display names. Any id missing from the map is shown as
     * "undefined" instead of failing, but the map itself must be non-null.
     */
    var accountMap: Map<String, PersonnelBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemApproveDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // Holders are reused, so every text and visibility value a branch below might change
            // is reset first. Otherwise a row would keep leftovers from whatever it showed before.
            holder.inflate.recycler.visibility = View.GONE
            holder.inflate.state.text = ""
            holder.inflate.operation.text = ""
            holder.inflate.time.text = ""
            holder.inflate.note.text = ""
            holder.inflate.note.visibility = View.VISIBLE
            holder.inflate.state.visibility = View.VISIBLE
            holder.inflate.operation.visibility = View.VISIBLE
            holder.inflate.time.visibility = View.VISIBLE
            holder.inflate.iconBottom.visibility = View.VISIBLE
            if (nodeBean!!.userOperationVos != null) {
                if (position < nodeBean!!.userOperationVos!!.size) {
                    // Reads the list back to front. With 3 operations, position 0 shows index 2,
                    // position 1 shows index 1 and position 2 shows index 0.
                    val operationBean = nodeBean!!.userOperationVos!![nodeBean!!.userOperationVos!!.size - position - 1]
                    if (operationBean.remark.isNullOrEmpty()) {
                        holder.inflate.note.visibility = View.GONE
                    } else {
                        holder.inflate.note.text = operationBean.remark
                    }
                    holder.inflate.time.text = operationBean.createDate
                    holder.inflate.name.text = accountMap!![operationBean.createCtId]?.realName ?: "undefined"
                    var title = ""
                    // Known action types each set the icon, state text and color. Any other value
                    // leaves the state text empty and the operation line visible but blank.
                    when (operationBean.actionType) {
                        1 -> {// 通过
                            (holder.inflate.icon.background as GradientDrawable).setColor(mContext.resources.getColor(R.color.approve_1))
                            holder.inflate.icon.setImageResource(R.mipmap.approve_process_sign)
                            holder.inflate.state.text = mContext.getString(R.string.approval_title5)
                            holder.inflate.state.setTextColor(mContext.resources.getColor(R.color.approve_1))
                            holder.inflate.operation.visibility = View.GONE
                        }
                        2 -> {//驳回
                            (holder.inflate.icon.background as GradientDrawable).setColor(mContext.resources.getColor(R.color.approve_3))
                            holder.inflate.icon.setImageResource(R.mipmap.approve_process_reject)
                            holder.inflate.state.text = mContext.getString(R.string.approval_title6)
                            holder.inflate.state.setTextColor(mContext.resources.getColor(R.color.approve_3))
                            holder.inflate.operation.visibility = View.GONE
                        }
                        3 -> {//转交
                            (holder.inflate.icon.background as GradientDrawable).setColor(mContext.resources.getColor(R.color.approve_1))
                            holder.inflate.icon.setImageResource(R.mipmap.approve_process_sign)
                            holder.inflate.state.text = mContext.getString(R.string.deliver)
                            holder.inflate.state.setTextColor(mContext.resources.getColor(R.color.approve_1))
                            // actionValue is a comma-separated list of account ids. Each id is
                            // turned into a name followed by a comma, then the last comma is cut
                            // off. For example, "a,b" builds "Ann,Bob," and ends as "Ann,Bob". An
                            // empty value still splits into one element, so the substring never
                            // sees an empty title.
                            operationBean.actionValue?.let {
                                for (u in it.split(",")) {
                                    title += "${accountMap!![u]?.realName ?: "undefined"},"
                                }
                                title = title.substring(0, title.length - 1)
                                holder.inflate.operation.text = "${mContext.getString(R.string.approval_title7)} ：$title"
                            }
                        }
                        4 -> {//加签
                            (holder.inflate.icon.background as GradientDrawable).setColor(mContext.resources.getColor(R.color.approve_1))
                            holder.inflate.icon.setImageResource(R.mipmap.approve_process_sign)
                            holder.inflate.state.text = mContext.getString(R.string.counter_sign)
                            holder.inflate.state.setTextColor(mContext.resources.getColor(R.color.approve_1))
                            // Builds the same comma-joined name list as the forwarding case, but
                            // with the counter-sign label.
                            operationBean.actionValue?.let {
                                for (u in it.split(",")) {
                                    title += "${accountMap!![u]?.realName ?: "undefined"},"
                                }
                                title = title.substring(0, title.length - 1)
                                holder.inflate.operation.text = "${mContext.getString(R.string.approval_title8)} ：$title"
                            }
                        }
                        5 -> {//撤回
                            (holder.inflate.icon.background as GradientDrawable).setColor(mContext.resources.getColor(R.color.approve_4))
                            holder.inflate.icon.setImageResource(R.mipmap.approve_process_revoke)
                            holder.inflate.state.text = mContext.getString(R.string.revoke)
                            holder.inflate.operation.visibility = View.GONE
                            holder.inflate.state.setTextColor(mContext.resources.getColor(R.color.approve_4))
                        }
                    }
                    // Operation rows end here so the trailing-row logic below never overwrites
                    // them.
                    return
                }
            }
            // Reached only for the position just past the last operation, or for position 0 when
            // there are no operations. A non-empty pending list makes this an in-progress row that
            // names every approver still to act.
            if (nodeBean!!.untreatedCtIds != null && nodeBean!!.untreatedCtIds?.size!! > 0) {//流程未结束
                (holder.inflate.icon.background as GradientDrawable).setColor(mContext.resources.getColor(R.color.approve_2))
                holder.inflate.icon.setImageResource(R.mipmap.approve_process_doing)
                var title = ""
                for (u in nodeBean!!.untreatedCtIds!!) {
                    title += "${accountMap!![u]?.realName ?: "undefined"},"
                }
                // The list is known to be non-empty here, so there is always a trailing comma to
                // drop.
                title = title.substring(0, title.length - 1)
                holder.inflate.name.text = title
                holder.inflate.state.text = mContext.getString(R.string.mail_list_tag7)
                holder.inflate.state.setTextColor(mContext.resources.getColor(R.color.approve_2))
                holder.inflate.operation.visibility = View.GONE
                holder.inflate.time.visibility = View.GONE
                holder.inflate.iconBottom.visibility = View.GONE
                holder.inflate.note.visibility = View.GONE
            } else {//流程已结束
                (holder.inflate.icon.background as GradientDrawable).setColor(mContext.resources.getColor(R.color.approve_4))
                holder.inflate.icon.setImageResource(R.mipmap.approve_process_end)
                holder.inflate.name.text = mContext.getString(R.string.end)
                holder.inflate.state.visibility = View.GONE
                holder.inflate.operation.visibility = View.GONE
                holder.inflate.time.visibility = View.GONE
                holder.inflate.iconBottom.visibility = View.GONE
                holder.inflate.note.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        // For example, 2 operations plus pending ids give 3 rows. Operations null with pending ids
        // present gives 1 row. Both null gives 0 rows, so nothing is bound. When operations exist
        // but pending ids are null, the extra row shows the end marker.
        return if (nodeBean == null || (nodeBean!!.untreatedCtIds == null && nodeBean!!.userOperationVos == null)) 0 else 1 + (nodeBean!!.userOperationVos?.size ?: 0)
    }

    /**
     * Holds the inflated item binding so bind can reach every view without looking it up again.
     */
    inner class ItemHolder(val inflate: ItemApproveDetailBinding) : RecyclerView.ViewHolder(inflate.root)
}
