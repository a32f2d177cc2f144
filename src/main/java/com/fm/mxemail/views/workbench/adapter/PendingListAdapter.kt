/*
 * Binds a list of pending-approval items into RecyclerView rows, and the tab type string passed
 * with the list decides which controls each row shows. setDataNotify replaces the list and type,
 * and setAccountMap supplies the contact-id to PersonnelBean map used to turn ids into real names.
 * Both trigger a full refresh, so they can arrive in either order. onCreateViewHolder stores the
 * parent context, which onBindViewHolder then uses for string resources and the wait-time text.
 * Taps on a row's controls are passed, with the bound position, to the optional
 * OnItemClickListener.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemPendingListBinding
import com.fm.mxemail.model.bean.PendingListBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.TimeUtil

class PendingListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list is held by reference, not copied, so getItemCount and onBindViewHolder read
     * whatever list the caller last passed to setDataNotify.
     */
    private var list = arrayListOf<PendingListBean.PendingCenterList>()
    /**
     * Stays null until setDataNotify runs; null or any value other than "1", "2" or "3" makes
     * onBindViewHolder take its final branch.
     */
    private var type: String? = null
    /**
     * Assigned in onCreateViewHolder, which RecyclerView runs before any bind, so onBindViewHolder
     * can read it for getString and TimeUtil.getDatePoor.
     */
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    /**
     * Empty until setAccountMap is called; while it is empty, every name field binds blank and
     * tvApprove is hidden.
     */
    private var accountMap = mapOf<String, PersonnelBean>()

    fun setDataNotify(
        list: ArrayList<PendingListBean.PendingCenterList>,
        type: String
    ) {
        this.list = list
        this.type = type
        // A full refresh is needed because both the rows and the per-type layout rules may have
        // changed at once.
        this.notifyDataSetChanged()
    }

    fun setAccountMap(data: MutableMap<String, PersonnelBean>) {
        this.accountMap = data
        // Names appear in every row, so a new map invalidates all bound rows, not just some.
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(ItemPendingListBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The size check skips binding if the position is past the end of the current list.
        if (list.size > position && holder is MyHolder) {
            val pendingCenterList = list[position]
            holder.inflate.name.text = pendingCenterList.theme
            holder.inflate.tvStartTime.text = pendingCenterList.createDate
            // INVISIBLE rather than GONE keeps the unread marker's space, so row content does not
            // shift between read and unread items.
            if (pendingCenterList.look == "0") {
                holder.inflate.viewLook.visibility = View.VISIBLE
            } else {
                holder.inflate.viewLook.visibility = View.INVISIBLE
            }
            // Each branch sets visibility explicitly because holders are recycled, and a view
            // would otherwise keep the state from the row it showed before.
            if (type == "1") { //待我审批
                holder.inflate.llyDo.visibility = View.VISIBLE
                holder.inflate.tvOthers.visibility = View.VISIBLE
                holder.inflate.tvWaitTime.visibility = View.VISIBLE
                holder.inflate.tvAgree.visibility = View.VISIBLE
                holder.inflate.tvRefuse.visibility = View.VISIBLE
                holder.inflate.ivMore.visibility = View.VISIBLE
                holder.inflate.tvRecall.visibility = View.GONE
                holder.inflate.tvUrging.visibility = View.GONE
                holder.inflate.llyEndTime.visibility = View.GONE
            } else if (type == "2") { //我已审批
                holder.inflate.llyDo.visibility = View.GONE
                holder.inflate.tvOthers.visibility = View.GONE
                holder.inflate.llyEndTime.visibility = View.VISIBLE
                // runFlowState "1" means the flow is still running, so no finish date exists yet
                // and the wait time is shown instead.
                if (pendingCenterList.runFlowState == "1") {
                    holder.inflate.tvEndTime.text = "-"
                    holder.inflate.tvWaitTime.visibility = View.VISIBLE
                } else {
                    holder.inflate.tvEndTime.text = pendingCenterList.finishDate
                    holder.inflate.tvWaitTime.visibility = View.GONE
                }
            } else if (type == "3") { //我申请的
                holder.inflate.llyEndTime.visibility = View.VISIBLE
                if (pendingCenterList.runFlowState == "1") {
                    holder.inflate.tvEndTime.text = "-"
                    holder.inflate.llyDo.visibility = View.VISIBLE
                    holder.inflate.tvAgree.visibility = View.GONE
                    holder.inflate.tvRefuse.visibility = View.GONE
                    holder.inflate.ivMore.visibility = View.GONE
                    holder.inflate.tvRecall.visibility = View.VISIBLE
                    // The urge button stays hidden only for items whose triggerModule equals
                    // EM001; recall stays available for them.
                    holder.inflate.tvUrging.visibility =
                        if (pendingCenterList.triggerModule == "EM001") View.GONE else View.VISIBLE
                    holder.inflate.tvWaitTime.visibility = View.VISIBLE
                    holder.inflate.tvOthers.visibility = View.VISIBLE
                } else {
                    holder.inflate.tvEndTime.text = pendingCenterList.finishDate
                    holder.inflate.llyDo.visibility = View.GONE
                    holder.inflate.tvWaitTime.visibility = View.GONE
                    holder.inflate.tvOthers.visibility = View.GONE
                }
            } else { //待我处理
                holder.inflate.llyEndTime.visibility = View.VISIBLE
                holder.inflate.llyDo.visibility = View.GONE
                if (pendingCenterList.runFlowState == "1") {
                    holder.inflate.tvEndTime.text = "-"
                    holder.inflate.tvWaitTime.visibility = View.VISIBLE
                    holder.inflate.tvOthers.visibility = View.VISIBLE
                } else {
                    holder.inflate.tvEndTime.text = pendingCenterList.finishDate
                    holder.inflate.tvWaitTime.visibility = View.GONE
                    holder.inflate.tvOthers.visibility = View.GONE
                }
            }
            //等待时间处理
            if (holder.inflate.tvWaitTime.visibility == View.VISIBLE) {
                val currentTimeMillis = System.currentTimeMillis() / 1000
                val time =
                    TimeUtil.getDateByFormat(pendingCenterList.waitTime, TimeUtil.dateFormatYMDHMS).time / 1000
                holder.inflate.tvWaitTime.text = TimeUtil.getDatePoor(mContext,currentTimeMillis, time)
            }
            // tvSubmitName shows the creator from accountMap, or is blank when the creator is missing.
            if (accountMap.containsKey(pendingCenterList.createCtId))
                holder.inflate.tvSubmitName.text = accountMap[pendingCenterList.createCtId]?.realName
            else
                holder.inflate.tvSubmitName.text = ""
            //还有哪些人未处理
            if (holder.inflate.tvOthers.visibility == View.VISIBLE) {
                if (pendingCenterList.untreatedCtIds.isNullOrEmpty()) {
                    if (accountMap.containsKey(pendingCenterList.createCtId))
                        holder.inflate.tvOthers.text = accountMap[pendingCenterList.createCtId]?.realName
                    else
                        holder.inflate.tvOthers.text = ""
                } else if (pendingCenterList.untreatedCtIds.size > 1) {
                    if (accountMap.containsKey(pendingCenterList.untreatedCtIds[0]))
                        holder.inflate.tvOthers.text =
                            accountMap[pendingCenterList.untreatedCtIds[0]]?.realName + mContext.getString(R.string.pending_other_person) + pendingCenterList.untreatedCtIds.size + mContext.getString(
                                R.string.pending_person
                            )
                    else
                        holder.inflate.tvOthers.text = ""
                } else {
                    if (accountMap.containsKey(pendingCenterList.untreatedCtIds[0]))
                        holder.inflate.tvOthers.text = accountMap[pendingCenterList.untreatedCtIds[0]]?.realName
                    else
                        holder.inflate.tvOthers.text = ""
                }
            }
            //审批状态处理
            if (pendingCenterList.runFlowState == "0") {  //已同意
                holder.inflate.state.text = mContext.getString(R.string.quotation_adopt)
                holder.inflate.state.setTextColor(Color.parseColor("#47B447"))
                holder.inflate.state.setBackgroundResource(R.drawable.shape_frame_green)
            } else if (pendingCenterList.runFlowState == "1") { //等待签收/等待审批
                holder.inflate.state.text = mContext.getString(R.string.mail_list_tag4)
                holder.inflate.state.setTextColor(Color.parseColor("#1977FA"))
                holder.inflate.state.setBackgroundResource(R.drawable.shape_frame_blue)
            } else if (pendingCenterList.runFlowState == "2") { //已拒绝
                holder.inflate.state.text = mContext.getString(R.string.refuse)
                holder.inflate.state.setTextColor(Color.parseColor("#F3753F"))
                holder.inflate.state.setBackgroundResource(R.drawable.shape_frame_red2)
            } else if (pendingCenterList.runFlowState == "3") { //已撤回
                holder.inflate.state.text = mContext.getString(R.string.pending_revoke)
                holder.inflate.state.setTextColor(Color.parseColor("#606266"))
                holder.inflate.state.setBackgroundResource(R.drawable.shape_frame_grey4)
            }
            //最新审批结果 最新操作记录展示
            if (pendingCenterList.userOperationVo == null) {
                if (accountMap.containsKey(pendingCenterList.createCtId)) {
                    holder.inflate.tvApprove.visibility = View.VISIBLE
                    var action = ""
                    when (pendingCenterList.triggerModuleAction) {
                        "otNew" -> {
                            action = mContext.getString(R.string.pending_state_create)
                        }
                        "otEdit" -> {
                            action = mContext.getString(R.string.pending_state_update)
                        }
                        "otDelete" -> {
                            action = mContext.getString(R.string.delete)
                        }
                        "otReverseApproval" -> {
                            action = mContext.getString(R.string.pending_state_reverse)
                        }
                    }
                    holder.inflate.tvApprove.text =
                        accountMap[pendingCenterList.createCtId]?.realName +
                                mContext.getString(R.string.pending_submit_approval1) + action +
                                mContext.getString(R.string.pending_submit_approval2) + pendingCenterList.createDate
                } else {
                    holder.inflate.tvApprove.visibility = View.GONE
                }
            } else {
                // The name is looked up from the operation's createCtId, but the date appended at
                // the end is the item's createDate.
                if (accountMap.containsKey(pendingCenterList.userOperationVo?.createCtId)) {
                    var action = ""
                    if (pendingCenterList.userOperationVo?.actionType == "1") //同意
                        action = mContext.getString(R.string.pending_approval_agreed)
                    else if (pendingCenterList.userOperationVo?.actionType == "2") //拒绝
                        action = mContext.getString(R.string.pending_approval_rejected)
                    else if (pendingCenterList.userOperationVo?.actionType == "3") //提交
                        action = mContext.getString(R.string.pending_approval_submit)
                    else if (pendingCenterList.userOperationVo?.actionType == "4") //签收
                        action = mContext.getString(R.string.pending_approval_signed)
                    else if (pendingCenterList.userOperationVo?.actionType == "5") //撤回
                        action = mContext.getString(R.string.pending_approval_withdrew)
                    // actionType values outside "1" to "5" produce an empty action word, while the
                    // line stays visible.
                    holder.inflate.tvApprove.visibility = View.VISIBLE
                    holder.inflate.tvApprove.text =
                        mContext.getString(R.string.pending_previous_node) + accountMap[pendingCenterList.userOperationVo?.createCtId]?.realName +
                                action + mContext.getString(R.string.pending_approval_state) +
                                pendingCenterList.createDate
                } else {
                    holder.inflate.tvApprove.visibility = View.GONE
                }
            }
            // Listeners are reattached on every bind, and each lambda captures the position passed
            // to this bind call.
            holder.inflate.tvApprove.setOnClickListener {
                mListener?.onItemApproveListener(position)
            }
            holder.inflate.tvAgree.setOnClickListener {
                // The second argument tells the listener which button was tapped: 1 for agree, 2
                // for refuse.
                mListener?.onItemAgreeOrRefuseListener(position, 1)
            }
            holder.inflate.tvRefuse.setOnClickListener {
                mListener?.onItemAgreeOrRefuseListener(position, 2)
            }
            holder.inflate.ivMore.setOnClickListener {
                mListener?.onItemMoreListener(position)
            }
            holder.inflate.tvRecall.setOnClickListener {
                mListener?.onItemRecallListener(position)
            }
            holder.inflate.tvUrging.setOnClickListener {
                mListener?.onItemUrgingListener(position)
            }
            // A tap on the row root is a separate callback from the buttons inside the row, so the
            // caller can open the item's details without also acting on it.
            holder.inflate.llyRoot.setOnClickListener {
                mListener?.onItemClickListener(position)
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts the list last passed to setDataNotify, or the initial empty list.
        return list.size
    }

    /**
     * Every callback receives the adapter position at bind time, and the caller resolves the item
     * from its own copy of the list.
     */
    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
        fun onItemAgreeOrRefuseListener(position: Int, state: Int)
        fun onItemUrgingListener(position: Int)
        fun onItemRecallListener(position: Int)
        fun onItemMoreListener(position: Int)
        fun onItemApproveListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        // Only one listener is kept; a later call replaces the earlier one. Until a listener is
        // set, every tap is ignored through the safe calls.
        this.mListener = onItemClickListener
    }

    /**
     * The binding is exposed as inflate so that onBindViewHolder can reach each view by its
     * generated property.
     */
    inner class MyHolder(val inflate:ItemPendingListBinding):RecyclerView.ViewHolder(inflate.root)
}
