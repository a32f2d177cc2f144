/*
 * Shows a list of follow-up groups, each row built from one ProcessGroupVoList. Each row shows a
 * bill title, a customer line, an owner, collaborators and a colored status badge, plus a
 * horizontal inner list of process nodes drawn by the nested ListAdapter. Rows come from
 * setDataNotify, and person ids are turned into names through the map given to setAccountMap,
 * which the inner adapter also reads because it is an inner class. Taps on a row or on an inner
 * node reach the single OnItemClickListener. Inner taps pass through the OnClickListener bridge,
 * which adds the outer row position.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemSaleFollowUpNotesBinding
import com.fm.mxemail.databinding.ItemSalesFollowUpListBinding
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.SalesFollowUpBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TextColorSizeHelper
import com.fm.mxemail.utils.TimeUtil

class SalesFollowUpListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: ArrayList<SalesFollowUpBean.ProcessGroupVoList> = ArrayList()
    /**
     * Set in onCreateViewHolder, which always runs for a holder before onBindViewHolder uses this
     * to build the inner layout manager.
     */
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    /**
     * Maps person ids to PersonnelBean; ids with no entry show as an empty name rather than
     * failing.
     */
    private var accountMap: MutableMap<String, PersonnelBean> = mutableMapOf()
    /**
     * Picks the label placed in front of the customer name; any code other than the two matched
     * ones gives an empty label.
     */
    private var moduleCode: String? = null
    /**
     * When true the customer line is hidden, when false it is shown.
     */
    private var showCustomer = false

    fun setDataNotify(data: ArrayList<SalesFollowUpBean.ProcessGroupVoList>) {
        this.list = data
        notifyDataSetChanged()
    }

    /**
     * Does not notify, so a new map or module code shows only on rows bound after this call, or
     * after the next setDataNotify.
     */
    fun setAccountMap(data: MutableMap<String, PersonnelBean>, moduleCode: String) {
        this.accountMap = data
        this.moduleCode = moduleCode
    }

    fun judgeShowCustomer(showCustomer : Boolean){
        this.showCustomer = showCustomer
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = ItemSalesFollowUpListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The size check skips positions that no longer exist if the list was swapped while a bind
        // was pending.
        if (holder is MyHolder && position < list.size) {
            val bean = list[position];
            var title = ""

            // The title joins bill code and bill title; with only a title it becomes "(title)",
            // with only a code it keeps the trailing space, and with neither it is empty.
            if (!StringUtil.isBlank(bean.nodeBillVo.billCode)) {
                title += bean.nodeBillVo.billCode + " "

            }
            if (!StringUtil.isBlank(bean.nodeBillVo.billTitle)) {
                title += "(" + bean.nodeBillVo.billTitle + ")"
            }
            holder.inflate.tvName.setText(title)
            val customer = when (moduleCode) {
                "NewSC003" -> {
                    "客户"
                }
                "NewSC022" -> {
                    "供应商"
                }
                else -> {
                    ""
                }
            }
            // The name is wrapped in an HTML span so Html.fromHtml colors only the name and leaves
            // the label in the default color.
            var customerStr = customer + "：<span style=\"color: #217BF3\">"
            customerStr += if (!StringUtil.isBlank(bean.nodeBillVo.custName)) {
                bean.nodeBillVo.custName
            } else {
                ""
            }
            customerStr += "</span>"
            holder.inflate.tvCustomer.setText(Html.fromHtml(customerStr))
            if (showCustomer) {
                holder.inflate.tvCustomer.visibility = View.GONE
            } else {
                holder.inflate.tvCustomer.visibility = View.VISIBLE
            }

            // A blank owner id clears the text so a recycled view keeps no earlier owner.
            if (!StringUtil.isBlank(bean.ownerCtId)) {
                holder.inflate.tvBelonging.setText("所属人：" + (accountMap[bean.ownerCtId]?.realName ?: ""))
            } else {
                holder.inflate.tvBelonging.setText("")
            }
            // Each participant id is mapped to a name and followed by a comma, and the final comma
            // is cut off. Example: ids [a, b] where only a maps to "A" build "A,," and show "A,".
            if(!ListUtils.isEmpty(bean.participant)){
                val builder = StringBuilder()
                for(i in bean.participant.indices){
                    builder.append(accountMap[bean.participant[i]]?.realName ?: "")
                    builder.append(",")
                }
                holder.inflate.tvCollaborator.setText("协作人：" + builder.substring(0,builder.length - 1))
            } else {
                holder.inflate.tvCollaborator.setText("")
            }
            // finStatus -1 and 1 each get their own label and colors; any other value, 2 included,
            // falls to the third style. Each background uses the text color with a 1A alpha prefix
            // for a faint fill.
            when(bean.finStatus){
                -1->{
                    holder.inflate.tvState.setText("已终止")
                    val drawable = TextColorSizeHelper.createRectangleDrawable(
                        Color.parseColor("#1AFB2248"),
                        Color.parseColor("#1AFB2248"),
                        1,
                        30f
                    )
                    holder.inflate.tvState.background = drawable
                    holder.inflate.tvState.setTextColor(Color.parseColor("#FB2248"))
                }
                1->{
                    holder.inflate.tvState.setText("进行中")
                    val drawable = TextColorSizeHelper.createRectangleDrawable(
                        Color.parseColor("#1AFF8400"),
                        Color.parseColor("#1AFF8400"),
                        1,
                        30f
                    )
                    holder.inflate.tvState.background = drawable
                    holder.inflate.tvState.setTextColor(Color.parseColor("#FF8400"))
                }
                else->{
                    holder.inflate.tvState.setText("已完成")
                    val drawable = TextColorSizeHelper.createRectangleDrawable(
                        Color.parseColor("#1A00C2B3"),
                        Color.parseColor("#1A00C2B3"),
                        1,
                        30f
                    )
                    holder.inflate.tvState.background = drawable
                    holder.inflate.tvState.setTextColor(Color.parseColor("#00C2B3"))
                }
            }
            // A state of 1 hides the finish area; the inner adapter then draws the end marker on
            // its own last node instead.
            if(bean.state == 1){
                holder.inflate.rlyFinish.visibility = View.GONE
            }else{
                holder.inflate.rlyFinish.visibility = View.VISIBLE
                // The finish icon color follows the same finStatus split as the badge: 1 orange,
                // -1 red, anything else green.
                when(bean.finStatus){
                    1->{
                        holder.inflate.icon.setBackgroundResource(R.drawable.shape_oval_solid_orange)
                    }
                    -1->{
                        holder.inflate.icon.setBackgroundResource(R.drawable.shape_oval_solid_red2)
                    }
                    else->{
                        holder.inflate.icon.setBackgroundResource(R.drawable.shape_oval_solid_green2)
                    }
                }
            }
            // A new layout manager and a new inner adapter are made on each bind, so a recycled
            // row never shows the previous group's nodes.
            val layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            holder.inflate.rv.layoutManager = layoutManager
            // Bridges inner taps to the outer listener, adding this row's position to the node
            // index coming from the inner adapter.
            val listener = object : SalesFollowUpListAdapter.OnClickListener {
                override fun onClick(insidePosition: Int) {
                    if (mListener != null) {
                        mListener!!.onItemFollowUpRecordListener(position, insidePosition)
                    }
                }

                override fun onItemClickFinishListener() {
                    if (mListener != null) {
                        mListener!!.onItemClickFinishListener(position)
                    }
                }
            }
            val adapter =
                ListAdapter(listener)
            holder.inflate.rv.adapter = adapter

            // A null node list becomes an empty one, so the inner list shows nothing instead of
            // failing.
            adapter.setDataNotify(bean.tModuleProcessVoList?: arrayListOf(),bean.state,bean.finStatus)

            holder.inflate.rlyFinish.setOnClickListener {
                if (mListener != null) {
                    mListener!!.onItemClickFinishListener(position)
                }
            }
            holder.inflate.tvCustomer.setOnClickListener {
                if (mListener != null) {
                    mListener!!.onItemClickCustomerListener(position)
                }
            }

            // Only a finished group (finStatus 2) answers taps on the badge, and it passes the
            // badge view so the caller can place something next to it.
            holder.inflate.tvState.setOnClickListener{
                if(bean.finStatus == 2){
                    if (mListener != null) {
                        mListener!!.onItemClickFinishTimeListener(holder.inflate.tvState,position)
                    }
                }
            }
            // Hide the trailing line once the inner list is scrolled to its last item
            holder.inflate.rv.clearOnScrollListeners()
            // Checks only when scrolling stops. Example: with 4 nodes, if index 3 is fully visible
            // the line is hidden, otherwise it is shown.
            holder.inflate.rv.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisibleItem =
                            if (recyclerView.getLayoutManager() is LinearLayoutManager) {
                                (recyclerView.getLayoutManager() as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                            } else {
                                RecyclerView.NO_POSITION
                            }
                        // If no layout manager is linear, the position is NO_POSITION (-1), which
                        // matches only when itemCount is 0.
                        if(lastVisibleItem == recyclerView.layoutManager!!.itemCount - 1){
                            holder.inflate.viewLine.visibility = View.GONE
                        }else{
                            holder.inflate.viewLine.visibility = View.VISIBLE
                        }
                    }
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mListener = onItemClickListener
    }

    /**
     * The contract the screen implements; every position passed is the outer row index, plus the
     * node index for follow-up records.
     */
    interface OnItemClickListener {
        fun onItemClickFinishListener(position: Int)
        fun onItemFollowUpRecordListener(outsidePosition: Int, insidePosition: Int)
        fun onItemClickCustomerListener(position: Int)
        fun onItemClickFinishTimeListener(view : TextView,position: Int)
    }

    /**
     * Holds the row's view binding, so each bind reaches the row's views through it.
     */
    inner class MyHolder(val inflate: ItemSalesFollowUpListBinding) :
        RecyclerView.ViewHolder(
            inflate.root
        )

    /**
     * Draws one group's process nodes; being inner, it reads the outer accountMap for person
     * names.
     */
    inner class ListAdapter(val listener: SalesFollowUpListAdapter.OnClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var list = ArrayList<SalesFollowUpBean.ProcessGroupVoList.TModuleProcessVoList>()
        /**
         * The group's state and finStatus, copied in by setDataNotify, decide how the last node is
         * drawn.
         */
        private var state = 0
        private var finStatus = 0

        fun setDataNotify(data: ArrayList<SalesFollowUpBean.ProcessGroupVoList.TModuleProcessVoList>,state : Int,finStatus : Int) {
            this.list = data
            this.state = state
            this.finStatus = finStatus
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = ItemSaleFollowUpNotesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemHolder(view)
        }

        /**
         * Every branch below sets visibility, text and colors, because recycled node views would
         * otherwise keep values from an earlier node.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolder && position < list.size) {
                val item = list[position]
                // This default badge background is replaced by a drawable resource when taskStatus
                // is 1 to 4; other values keep it.
                var bg2 = TextColorSizeHelper.createRectangleDrawable(
                    Color.parseColor("#00B478"),
                    Color.parseColor("#1A00B478"),
                    20,
                    30f
                )
                holder.inflate.icon.background = bg2
                // Only nodes with nodeStatus 1 show the percent text; the others hide it and fill
                // the bar to 100.
                if (item.nodeStatus == 1) {
                    holder.inflate.rlyProgress.visibility = View.VISIBLE
                    var progress = 0
                    // taskStatus 3 always shows 100; otherwise the progress text is parsed and
                    // clamped to 0..100. Example: "150" gives 100, "-5" gives 0, blank gives 0.
                    if (item.taskStatus != 3) {
                        if (!StringUtil.isBlank(item.progress)) {
                            if (item.progress.toInt() > 100) {
                                progress = 100
                            } else if (item.progress.toInt() < 0) {
                                progress = 0
                            } else {
                                progress = item.progress.toInt()
                            }
                        }
                    } else {
                        progress = 100
                    }
                    holder.inflate.progress.setText("$progress" + "%")
                    holder.inflate.progressLine.setProgress(progress)
                } else {
                    holder.inflate.rlyProgress.visibility = View.GONE
                    holder.inflate.progressLine.setProgress(100)
                }
                // taskStatus picks one color, 1 grey, 2 orange, 3 green and 4 red, for both icons
                // and the bar tint; other values keep the previous tint.
                when (item.taskStatus) {
                    1 -> {
                        holder.inflate.icon.setBackgroundResource(R.drawable.shape_oval_solid_grey4)
                        holder.inflate.progressLine.setProgressTintList(
                            ColorStateList.valueOf(
                                Color.parseColor(
                                    "#959AA0"
                                )
                            )
                        )
                        holder.inflate.icon2.setBackgroundResource(R.drawable.shape_oval_solid_grey4)
                    }
                    2 -> {
                        holder.inflate.icon.setBackgroundResource(R.drawable.shape_oval_solid_orange)
                        holder.inflate.progressLine.setProgressTintList(
                            ColorStateList.valueOf(
                                Color.parseColor(
                                    "#FF8739"
                                )
                            )
                        )
                        holder.inflate.icon2.setBackgroundResource(R.drawable.shape_oval_solid_orange)
                    }
                    3 -> {
                        holder.inflate.icon.setBackgroundResource(R.drawable.shape_oval_solid_green2)
                        holder.inflate.progressLine.setProgressTintList(
                            ColorStateList.valueOf(
                                Color.parseColor(
                                    "#00B478"
                                )
                            )
                        )
                        holder.inflate.icon2.setBackgroundResource(R.drawable.shape_oval_solid_green2)
                    }
                    4 -> {
                        holder.inflate.icon.setBackgroundResource(R.drawable.shape_oval_solid_red2)
                        holder.inflate.progressLine.setProgressTintList(
                            ColorStateList.valueOf(
                                Color.parseColor(
                                    "#FB2248"
                                )
                            )
                        )
                        holder.inflate.icon2.setBackgroundResource(R.drawable.shape_oval_solid_red2)
                    }
                }
                holder.inflate.tvTitle.setText(item.nodeName)

                // Only the first id in the comma list is named, and a count is added when there
                // are more. Example: "u1,u2,u3" shows u1's name followed by the count 3. An
                // unknown first id leaves just the count.
                if (!StringUtil.isBlank(item.chargeCtId)) {
                    val chargeIds = item.chargeCtId.split(",")
                    var userStr = ""
                    if (accountMap.containsKey(chargeIds[0])) {
                        val accountBean = accountMap[chargeIds[0]]
                        userStr = accountBean!!.realName.toString()
                    }

                    if (chargeIds.size > 1) {
                        userStr += "等${chargeIds.size}人"
                    }
                    holder.inflate.tvPerson.setText(userStr)
                } else {
                    holder.inflate.tvPerson.setText("未指定负责人")
                }

                // The overdue tag and the time color are reset first, so only the overdue check
                // below can turn them on for this node.
                holder.inflate.tvDeadline.visibility = View.GONE
                holder.inflate.tvTime.setTextColor(holder.timeColors)
                if (!StringUtil.isBlank(item.deadline)) {
                    var endTime = ""
                    // Only the part before the first space is shown, so a value with a date and a
                    // time shows just the date.
                    if (item.deadline.contains(" ")) {
                        endTime = item.deadline.split(" ")[0]
                    } else {
                        endTime = item.deadline
                    }
                    holder.inflate.tvTime.setText(endTime)

                    // The full deadline is parsed with the date-time pattern. It is overdue only
                    // when the time has passed and taskStatus is neither 3 nor 4.
                    val endTimeNum = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, item.deadline)
                    if(item.taskStatus != 3 && item.taskStatus != 4 && endTimeNum < System.currentTimeMillis()){
                        holder.inflate.tvDeadline.visibility = View.VISIBLE
                        holder.inflate.tvTime.setTextColor(Color.parseColor("#FB2248"))
                    }
                } else {
                    holder.inflate.tvTime.setText("未指定时间")
                }

                // For a group with state 1, the last node acts as an end marker: no bar, no person
                // or time, and the icon color follows the group's finStatus.
                if(state == 1 && position == list.size - 1) {
                    holder.inflate.progressLine.visibility = View.GONE
                    holder.inflate.tvPerson.setText("")
                    holder.inflate.tvTime.setText("")

                    when(finStatus){
                        1->{
                            holder.inflate.icon.setBackgroundResource(R.drawable.shape_oval_solid_orange)
                        }
                        -1->{
                            holder.inflate.icon.setBackgroundResource(R.drawable.shape_oval_solid_red2)
                        }
                        else->{
                            holder.inflate.icon.setBackgroundResource(R.drawable.shape_oval_solid_green2)
                        }
                    }
                }else{
                    holder.inflate.progressLine.visibility = View.VISIBLE
                }



                // A node whose finishState is 1 sends a finish tap; any other node sends its own
                // index as a follow-up record tap.
                holder.inflate.root.setOnClickListener {
                    if(item.finishState == 1){
                        listener?.onItemClickFinishListener()
                    }else{
                        listener?.onClick(position)
                    }

                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Binds one node view and keeps its starting time color.
         */
        inner class ItemHolder(val inflate: ItemSaleFollowUpNotesBinding) :
            RecyclerView.ViewHolder(
                inflate.root
            ) {
            /**
             * Read once when the holder is built, so a bind can bring back the layout's own color
             * after an overdue node turned the text red.
             */
            val timeColors: ColorStateList = inflate.tvTime.textColors
        }
    }

    /**
     * The link from the inner adapter to the outer row; it carries only the node index, and the
     * outer side adds the row position.
     */
    interface OnClickListener {
        fun onClick(insidePosition: Int)
        fun onItemClickFinishListener()
    }
}
