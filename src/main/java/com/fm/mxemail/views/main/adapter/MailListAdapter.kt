/*
 * Binds mail records to rows of a RecyclerView, showing for each row the other party's possibly
 * masked name, a relationship tag, status icons, an approval label, tracking data and a nested
 * flow list of tags. Mail data comes in through setDataNotify. setLabel, setSensitiveState and
 * setPublicMailAccounts supply lookup data and redraw every row. Multi-select state is spread over
 * isSelectType, selectList and each item's isSelected flag, and the selection methods and click
 * handlers keep the three in step. onCreateViewHolder stores the parent's context in mContext,
 * which the inner FlowAdapter also reads, so tag rows depend on a mail row having been created
 * first.
 */
package com.fm.mxemail.views.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.FlowItemBinding
import com.fm.mxemail.databinding.ItemMailListItemBinding
import com.fm.mxemail.model.bean.CommentsBean
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.RecipientsBean
import com.fm.mxemail.model.response.MailDetailsResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TextColorSizeHelper
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter

class MailListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setDataNotify is called, and getItemCount then reports 0. setDataNotify
     * stores the caller's list reference itself, not a copy.
     */
    private var list: ArrayList<MailDetailsResponse>? = null
    /**
     * While this is null, onBindViewHolder skips building the tag flow. FlowAdapter also matches
     * each tag's labelId against this list to find the name and colour.
     */
    private var labelList: ArrayList<LageBean>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<MailDetailsResponse>) {
        // Replaces the whole data set and redraws everything. isSelectType and selectList are left
        // as they are.
        this.list = data
        notifyDataSetChanged()
    }

    private var listener: BaseRecyclerAdapter.OnItemClick? = null

    fun setListener(listener: BaseRecyclerAdapter.OnItemClick) {
        this.listener = listener
    }

    private var longListener: BaseRecyclerAdapter.OnLongItemClick? = null

    fun setLongListener(listener: BaseRecyclerAdapter.OnLongItemClick) {
        this.longListener = listener
    }

    /**
     * When true, each row names the first fromEx entry whatever the mail's direction, falling back
     * to the normal counterpart only when fromEx is empty.
     */
    var isCustomer = false

    @SuppressLint("NotifyDataSetChanged")
    fun setLabel(list: ArrayList<LageBean>) {
        this.labelList = list
        notifyDataSetChanged()
    }

    /**
     * Holds the generated binding so onBindViewHolder can reach every view of a mail row directly.
     */
    inner class MyHolder(val inflate: ItemMailListItemBinding) : RecyclerView.ViewHolder(inflate.root)

    /**
     * Assigned in onCreateViewHolder. Reading it before any row has been created throws
     * UninitializedPropertyAccessException, and this includes the reads in FlowAdapter.
     */
    private lateinit var mContext: Context

    //是否是多选状态
    var isSelectType = false

    //选中的邮件
    var selectList = ArrayList<MailDetailsResponse>()

    //点击的邮件
    var selectBean: MailDetailsResponse? = null

    // 退出多选
    fun quitSelectType() {
        // Every item's isSelected must also be reset, because onBindViewHolder rebuilds each
        // checkbox from that flag and not from selectList.
        isSelectType = false
        selectList.clear()
        list?.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    //开始多选
    fun startSelectType() {
        // Same reset as quitSelectType, but it turns the mode on, so selection always starts empty
        // and the full redraw shows a checkbox on every row.
        isSelectType = true
        selectList.clear()
        list?.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    //全选
    @SuppressLint("NotifyDataSetChanged")
    fun selectAll(): Boolean {
        // Works as a toggle and returns the new all-selected state. If 5 items are loaded and 5
        // are selected, it clears everything and returns false. If 3 of 5 are selected, it selects
        // all 5 and returns true. Calling it before setDataNotify throws, because of list!!.
        return if (selectList.size >= list!!.size) {
            selectList.clear()
            list?.forEach {
                it.isSelected = false
            }
            notifyDataSetChanged()
            false
        } else {
            // The clear before addAll prevents duplicates of items that were already selected.
            selectList.clear()
            list?.let { selectList.addAll(it) }
            list?.forEach {
                it.isSelected = true
            }
            notifyDataSetChanged()
            true
        }
    }

    //是否全选
    fun isSelectAll(): Boolean {
        // Compares counts only. It returns false before any data is set, and true for an empty
        // list with an empty selection (0 == 0).
        return list != null && selectList.size == list!!.size
    }

    //    包含：普通联系人	0	3，客户	1	-1，供应商	2
    private var sensitiveName = 0

    //包含：普通联系人	0	3，客户	1	-1，供应商	2
    private var sensitiveStrange = 0

    //包含：客户	1	1，供应商	2
    private var sensitiveSee = 0

    // 是否是负责人
    private var sensitiveOwnerName = 0

    /**
     * These four values decide, row by row, whether PatternUtil.hideSensitiveCustomName gets level
     * 0 or sensitiveName.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSensitiveState(sensitiveName: Int, sensitiveStrange: Int, sensitiveSee: Int, sensitiveOwnerName: Int) {
        this.sensitiveName = sensitiveName
        this.sensitiveStrange = sensitiveStrange
        this.sensitiveSee = sensitiveSee
        this.sensitiveOwnerName = sensitiveOwnerName
        notifyDataSetChanged()
    }

    //系统公共邮箱
    private var publicMails = ArrayList<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun setPublicMailAccounts(publicMails: ArrayList<String>) {
        // Used only together with category 3: a category 3 address that appears in this list gets
        // a different order of name fields in onBindViewHolder.
        this.publicMails = publicMails
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Updated on every view-holder creation, so it tracks the context of the most recent
        // parent.
        mContext = parent.context
        val view = ItemMailListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(view)
    }

    @SuppressLint("NewApi", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Guards against binding before data arrives or after the list shrinks under a pending
            // layout.
            if (list == null) return
            if (list!!.size <= 0) return
            if (position >= list!!.size) return

        val t = list!![position]

        if (holder is MyHolder) {
            // A listener is set again on every bind and captures this bind's t and position. In
            // select mode it flips the item's flag, its checkbox and its selectList membership
            // without a redraw; otherwise it records the item as selectBean. The outer listener is
            // notified in both cases.
            holder.inflate.selectButton.setOnClickListener {
                LG.i("onItemClick")
                if (isSelectType) {
                    t.isSelected = !t.isSelected
                    holder.inflate.checkBox.isChecked = t.isSelected
                    if (t.isSelected) {
                        selectList.add(t)
                    } else {
                        selectList.remove(t)
                    }
                } else {
                    selectBean = t
                }
                listener?.onItemClick(holder.itemView, position)
            }

            holder.inflate.selectButton.setOnLongClickListener {
                LG.i("onLongItemClick")
                // Selection mode starts only when the long listener returns true and the adapter
                // is not already selecting. The pressed item becomes the first selected one, and
                // the full redraw shows checkboxes on all rows. Returning true consumes the event.
                if (longListener?.onLongItemClick(holder.itemView, position) == true) {
                    if (!isSelectType) {
                        isSelectType = true
                        t.isSelected = true
                        selectList.add(t)
                        notifyDataSetChanged()
                    }
                }
                true
            }

            // The icon is made visible first because a recycled row may still have it GONE.
            // deliveryStatus 1 shows success; -2 or lower shows error; 0, -1 and any other value
            // hide it.
            holder.inflate.imgDelivery.visibility = View.VISIBLE
            if (t.deliveryStatus == 1) {
                holder.inflate.imgDelivery.setImageResource(R.mipmap.mail_delivery_success)
            } else if (t.deliveryStatus < -1) {
                holder.inflate.imgDelivery.setImageResource(R.mipmap.mail_delivery_error)
            } else {
                holder.inflate.imgDelivery.visibility = View.GONE
            }

            if (isSelectType) {
                holder.inflate.checkBox.visibility = View.VISIBLE
                holder.inflate.checkBox.isChecked = t.isSelected
            } else {
                holder.inflate.checkBox.visibility = View.GONE
            }

            if (!t.abstractText.isNullOrEmpty()){
                // Line breaks are turned into spaces so the abstract shows as one continuous line.
                holder.inflate.abstractText.text =t.abstractText.replace("\n", " ").replace("\r", " ")
            } else {
                holder.inflate.abstractText.text =""
            }

            // The abstract is hidden by default and shown only when the global mail setting
            // ShowAbstract equals "1"; a null setting keeps it hidden.
            holder.inflate.abstractText.visibility =View.GONE
            if (App.config.mailSetting!=null && App.config.mailSetting.ShowAbstract == "1" ){
                holder.inflate.abstractText.visibility =View.VISIBLE
            }

        // 发送
            if (MethodManage.isSendMail(t)) {
                // This writes to the data object itself, so the change stays on later binds and
                // sends the counterpart choice below to the recipients branch.
                t.mailType = 2
            }


        // For mailType 1 the counterpart is the first fromEx entry, replaced by the first replyTo
        // entry when their addresses differ. Every other type uses the first recipient. Empty
        // lists give null, which leads to the placeholder name.
        val members = if (t.mailType == 1){
            var  u =  if (t.fromEx != null && t.fromEx.size > 0) t.fromEx[0] as RecipientsBean else  null;

            // replyTo 用第一个
            if (!ListUtils.isEmpty(t.replyTo) && (t.replyTo[0] as RecipientsBean).address != u?.address) {
                u = t.replyTo[0] as RecipientsBean
            }

            holder.inflate.txtStatus.setText(R.string.mail_list_tag2)

            u
        }else{
            val u = if (t.recipients != null && t.recipients.size > 0) t.recipients[0] as RecipientsBean  else null
            holder.inflate.txtStatus.setText(R.string.mail_list_tag1)

            u
        }

        //客户权限
        val showMembers = if (isCustomer) {
            // The isCustomer override applies to sent mail too, so a sent mail then shows its own
            // sender rather than a recipient.
            if (t.fromEx != null && t.fromEx.size > 0) {
                t.fromEx[0] as RecipientsBean
            } else {
                members
            }
        } else {
            members
        }

        if (showMembers != null) {
            holder.inflate.txtTag.visibility = View.VISIBLE

            // 权限控制：category==3或满足下列条件时传0，其它传sensitiveName
            var contactName = if (showMembers.category == 3 || //系统公共邮箱
                    //普通联系人
                    (showMembers.category == 0 && sensitiveStrange == 0) ||
                    //客户
                    (showMembers.category == 1 && showMembers.seasFlag == 1 && sensitiveSee == 0) ||
                    // 查看自己负责人的
                    (sensitiveOwnerName == 1 && showMembers.custOwnerId == App.config.ctId)
            ) {
                // Any exemption yields level 0, and otherwise sensitiveName is passed. For
                // example, category 0 with sensitiveStrange 0 gives 0, while category 0 with
                // sensitiveStrange 1 and sensitiveName 2 gives 2.
                0
            } else sensitiveName

            // Listed public mailboxes try personal before ownerName; all other counterparts try
            // ownerName before personal. If no field qualifies, this bind does not set txtMailName
            // at all.
            if (showMembers.category == 3 && publicMails.contains(showMembers.address)){
                if (!showMembers.contName.isNullOrEmpty()){
                    holder.inflate.txtMailName.setText(
                        PatternUtil.hideSensitiveCustomName(showMembers.contName,contactName))
                }else if (!showMembers.personal.isNullOrEmpty()){
                    holder.inflate.txtMailName.setText(
                        PatternUtil.hideSensitiveCustomName(showMembers.personal,contactName))
                }else if (!showMembers.ownerName.isNullOrEmpty()){
                    holder.inflate.txtMailName.setText(
                        PatternUtil.hideSensitiveCustomName(showMembers.ownerName,contactName))
                }else if (!showMembers.address.isNullOrEmpty() && showMembers.address.indexOf("@")>0 ){
                    // The address fallback needs "@" at index 1 or later. With "@" at index 5, the
                    // first five characters become the name.
                    holder.inflate.txtMailName.setText(
                        PatternUtil.hideSensitiveCustomName(showMembers.address.subSequence(0,showMembers.address.indexOf("@")).toString(),contactName))
                }
            }else{
                if (!showMembers.contName.isNullOrEmpty()) {
                    holder.inflate.txtMailName.setText(PatternUtil.hideSensitiveCustomName(showMembers.contName,contactName))
                } else if (!showMembers.ownerName.isNullOrEmpty()) {
                    holder.inflate.txtMailName.setText(
                        PatternUtil.hideSensitiveCustomName(showMembers.ownerName,contactName))
                } else if (!showMembers.personal.isNullOrEmpty()) {  // 名字
                    holder.inflate.txtMailName.setText(
                        PatternUtil.hideSensitiveCustomName(showMembers.personal,contactName))
                } else if (!showMembers.address.isNullOrEmpty() && showMembers.address.indexOf("@")>0 ){ // 无客户无联系人,邮箱第一个名字
                    holder.inflate.txtMailName.setText(
                        PatternUtil.hideSensitiveCustomName(showMembers.address.subSequence(0,showMembers.address.indexOf("@")).toString(),contactName))
                }
            }

            // replyTo 与显示的地址不同时,名字以replyTo 上面的为准。
            if (t.mailType == 1 && !ListUtils.isEmpty(t.replyTo) && (t.replyTo[0] as RecipientsBean).address != showMembers.address){
                // Given how members is chosen, this can only be true when isCustomer made
                // showMembers the first fromEx entry. The name then comes from replyTo, in the
                // order custName, contName, ownerName, non-blank personal, then the text before
                // "@" (the whole address if it has no "@"). The tag and masking level still come
                // from showMembers.
                val replyTo = t.replyTo[0] as RecipientsBean

                 if (!StringUtil.isBlank(replyTo.custName)) {
                     holder.inflate.txtMailName.setText(PatternUtil.hideSensitiveCustomName(replyTo.custName,contactName))
                } else if (!StringUtil.isBlank(replyTo.contName)) {
                    holder.inflate.txtMailName.setText(PatternUtil.hideSensitiveCustomName(replyTo.contName,contactName))
                } else if (!StringUtil.isBlank(replyTo.ownerName)) {
                     holder.inflate.txtMailName.setText(PatternUtil.hideSensitiveCustomName(replyTo.ownerName,contactName))
                } else if (!StringUtil.isBlank(replyTo.personal)&&!StringUtil.isEmptySpace(replyTo.personal)) {  // 名字
                     holder.inflate.txtMailName.setText(PatternUtil.hideSensitiveCustomName(replyTo.personal,contactName))
                }else{ // 无名字时显示邮箱@前的部分
                     holder.inflate.txtMailName.setText(PatternUtil.hideSensitiveCustomName(replyTo.address.split("@")[0],contactName))
                }
            }


            //未归属
            if (showMembers!!.contDelState == 1) {
                // contDelState 1 takes priority over category, so a row in this state never shows
                // its category tag.
                holder.inflate.txtTag.setText(R.string.mail_list_flag1)
                holder.inflate.txtTag.setBackgroundResource(R.drawable.mail_tag_bg_stranger)
            } else {
                // 供应商客户
            when (showMembers!!.category) {
                -1 -> {
                    // txtTag was made visible earlier in this bind, so only this branch hides it
                    // for a recycled row.
                    holder.inflate.txtTag.visibility = View.GONE
                }
                1 -> {
                    // 公海
                    if (showMembers.seasFlag == 1) {
                        // Open-sea customers are tagged first. Other customers share one text, and
                        // the background depends on whether custOwnerId equals the current user's
                        // ctId.
                        holder.inflate.txtTag.setText(R.string.mail_list_flag2)
                        holder.inflate.txtTag.setBackgroundResource(R.drawable.mail_tag_bg_seas_customer)
                    }else if (showMembers.custOwnerId == App.config.ctId) {
                        holder.inflate.txtTag.setText(R.string.mail_list_flag3)
                        holder.inflate.txtTag.setBackgroundResource(R.drawable.mail_tag_bg_personal_customer)
                    }else {
                        holder.inflate.txtTag.setText(R.string.mail_list_flag3)
                        holder.inflate.txtTag.setBackgroundResource(R.drawable.mail_tag_bg_colleague_customer)
                    }
                }
                2 -> {
                    holder.inflate.txtTag.setText(R.string.mail_list_flag4)
                    holder.inflate.txtTag.setBackgroundResource(R.drawable.mail_tag_bg_supplier)
                }
                3 -> {
                    holder.inflate.txtTag.setText(R.string.mail_list_flag5)
                    holder.inflate.txtTag.setBackgroundResource(R.drawable.mail_tag_bg_colleague)
                }
                else -> {
                    // Category 0 and any value not listed above land here, with the same
                    // background used for contDelState 1.
                    holder.inflate.txtTag.setText(R.string.mail_list_flag6)
                    holder.inflate.txtTag.setBackgroundResource(R.drawable.mail_tag_bg_stranger)
                }
            }
            }
        }else{
            // No counterpart could be found in fromEx, replyTo or recipients, so a placeholder
            // string is shown and the tag is hidden.
            holder.inflate.txtMailName.setText(R.string.mail_detail_no_cc)
            holder.inflate.txtTag.visibility = View.GONE
        }

        //未读已读
            if (t.status == "1") {
                // Only status "1" hides the unread marker. INVISIBLE keeps its space, so row
                // alignment stays the same either way.
                holder.inflate.NoReadView.visibility = View.INVISIBLE
            } else {
                holder.inflate.NoReadView.visibility = View.VISIBLE
            }

            //包含附件状态
            if (t.isContainAttachment) {
                holder.inflate.imgFile.visibility = View.VISIBLE
            } else {
                holder.inflate.imgFile.visibility = View.GONE
            }

            //回复状态
            if (t.isReplyFlag) {
                holder.inflate.imgReply.visibility = View.VISIBLE
            } else {
                holder.inflate.imgReply.visibility = View.GONE
            }

            //擦亮(置顶)
            if (t.stickyFlag == 1) {
                holder.inflate.imgStart.visibility = View.VISIBLE
            } else {
                holder.inflate.imgStart.visibility = View.INVISIBLE
            }

            //紧急状态
            if (t.priority == "紧急" || t.priority == "1") {
                // Urgency is accepted either as the literal text 紧急 or as the code "1".
                holder.inflate.imgHigh.visibility = View.VISIBLE
            } else {
                holder.inflate.imgHigh.visibility = View.GONE
            }

            //是否转发
            if (t.isRepostSign) {
                holder.inflate.imgForward.visibility = View.VISIBLE
            } else {
                holder.inflate.imgForward.visibility = View.GONE
            }

            //是否提醒
            if (t.isNoticeFlag) {
                holder.inflate.imgNotice.visibility = View.VISIBLE
            } else {
                holder.inflate.imgNotice.visibility = View.INVISIBLE
            }

            if (t.subject != null) {
                // The subject is parsed as HTML, so entities and simple markup in it are rendered
                // rather than shown as raw text.
                val spanned = Html.fromHtml(t.subject!!);
                holder.inflate.txtEmailTitle.text = spanned
            } else {
                holder.inflate.txtEmailTitle.text = ""
            }

            if (t.sentTime != null) {
                // When sentTime is null, the time text is left as it was in this bind.
                holder.inflate.txtTime.text = TimeUtil.getfriendlyTime2(holder.inflate.root.context, t.sentTime!!.toLong())
            }

            //标签
           if (labelList != null) {
                // A new layout manager and FlowAdapter are attached on every bind, and only when
                // labelList has been set. A null autoTags gives an empty tag row.
                val layoutManager = FlowLayoutManager()
                holder.inflate.flow.layoutManager = layoutManager
                val flowAdapter = FlowAdapter()
                holder.inflate.flow.adapter = flowAdapter
                val ll = if (t.autoTags == null) ArrayList<MailDetailsResponse.AutoTags>() else t.autoTags
                flowAdapter.setDataNotify(ll)
            }

            // 审核状态标签
            holder.inflate.approval.visibility = View.VISIBLE
            // The label is made visible first so recycled rows reset. Results 0 to 3 each map to
            // their own string and colour, and any other value hides it.
            when (t.lastApprovalResult) {
                0 -> {
                    holder.inflate.approval.text = mContext.getString(R.string.mail_list_tag3)
                    holder.inflate.approval.setTextColor(ContextCompat.getColor(mContext,R.color.tips_color3))
                }
                1 -> {
                    holder.inflate.approval.text = mContext.getString(R.string.mail_list_tag4)
                    holder.inflate.approval.setTextColor(ContextCompat.getColor(mContext,R.color.tips_color2))
                }
                2 -> {
                    holder.inflate.approval.text = mContext.getString(R.string.mail_list_tag5)
                    holder.inflate.approval.setTextColor(ContextCompat.getColor(mContext,R.color.tagCustomer))
                }
                3 -> {
                    holder.inflate.approval.text = mContext.getString(R.string.mail_list_tag6)
                    holder.inflate.approval.setTextColor(ContextCompat.getColor(mContext,R.color.tips_color))
                }
                else -> {
                    holder.inflate.approval.visibility = View.GONE
                }
            }

//            +isAssignFlag  是否指派
//            + isDistributeFlag 是否分发
//            + isEnableTrack 是否开启跟踪
//            + count 我开启跟踪的点击次数   邮件追踪

            holder.inflate.imgDistribute.visibility = View.GONE
            // If both flags are set, the distribute icon wins because it is applied second.
            if (t.isAssignFlag){
                holder.inflate.imgDistribute.visibility = View.VISIBLE
                holder.inflate.imgDistribute.setImageResource(R.mipmap.icon_mail_distribute)
            }
            if (t.isDistributeFlag){
                holder.inflate.imgDistribute.visibility = View.VISIBLE
                holder.inflate.imgDistribute.setImageResource(R.mipmap.icon_mail_distribute2)
            }

            // isReadFlag picks which tracking icon is shown, and the count text appears only when
            // count is above 0.
            if (t.isEnableTrack){
                holder.inflate.imgTrack.visibility = View.VISIBLE
                if (t.isReadFlag){
                    holder.inflate.imgTrack.setImageResource(R.mipmap.send_mail_fast_clairvoyant_selected)
                }else{
                    holder.inflate.imgTrack.setImageResource(R.mipmap.send_mail_fast_clairvoyant)
                }

                if (t.count >0){
                    holder.inflate.tvTrack.visibility = View.VISIBLE
                    holder.inflate.tvTrack.setText(""+t.count )
                }else{
                    holder.inflate.tvTrack.visibility = View.GONE
                }
            }else{
                holder.inflate.imgTrack.visibility = View.GONE
                holder.inflate.tvTrack.visibility = View.GONE
            }

        }
    }

    override fun getItemCount(): Int {
        // Returns 0 while no data has been set.
        return list?.size ?: 0
    }

    /**
     * Declared inner so that it can read the outer labelList and mContext while binding tags.
     */
    inner class FlowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class ItemHolder(val inflate: FlowItemBinding) : RecyclerView.ViewHolder(inflate.root)

        /**
         * Replaced as a whole by setDataNotify; it starts empty, so getItemCount returns 0.
         */
        var tagList: List<MailDetailsResponse.AutoTags> = ArrayList()

        @SuppressLint("NotifyDataSetChanged")
        fun setDataNotify(data: List<MailDetailsResponse.AutoTags>) {
            tagList = data
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = FlowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemHolder(view)
        }

        @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "NewApi")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolder) {
                if (position >= tagList.size) return
                // For annotation tags, status is parsed as an index into
                // CommentsBean.commentColor, and indexes past the end fall back to tag_3. The text
                // shown is labelId itself, not a looked-up name.
                if (tagList[position].isAnnotation) {
                    val color: Int = if (tagList[position].status.toInt() < CommentsBean.commentColor.size) {
                        mContext.getColor(CommentsBean.commentColor[tagList[position].status.toInt()])
                    } else {
                        mContext.getColor(R.color.tag_3)
                    }
                    val baseDrawable = TextColorSizeHelper.createRectangleDrawable(0, color, 1, 2f)
                    holder.inflate.flowText.background = baseDrawable
                    holder.inflate.flowText.setTextColor(color)
                    holder.inflate.flowText.text = tagList[position].labelId
                } else {
                    // return@forEach only skips to the next label in labelList, so the scan goes
                    // on after a match. When no label matches, the view keeps whatever the
                    // recycled row last showed.
                    labelList?.forEach {
                        if (it.labelId == tagList[position].labelId) {
                            //自动标签
                            if (tagList[position].status=="1"){
                                val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_mail_auto)
                                drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                holder.inflate.flowText.setCompoundDrawables(drawable, null, null, null)
                                val baseDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#ECF4FE"),  Color.parseColor("#CAE3FC"), 1, 0f)
                                holder.inflate.flowText.background = baseDrawable
                                holder.inflate.flowText.setTextColor(Color.parseColor("#1977FA"))
                                holder.inflate.flowText.text = it.labelName
                                return@forEach
                            }
                            if (it.labelType == 3) {
                                // The label's colour field is an index into LageBean.LabelColor,
                                // which gives a colour resource.
                                val color = ContextCompat.getColor(mContext, LageBean.LabelColor[it.color])
                                // Alpha 25 out of 255 gives a fill at about ten percent opacity,
                                // drawn under a full-colour border and full-colour text.
                                val premultiplyColor = ColorUtils.setAlphaComponent(color, 25)
                                val baseDrawable = TextColorSizeHelper.createRectangleDrawable(premultiplyColor, color, 1, 3f)
                                holder.inflate.flowText.background = baseDrawable
                                holder.inflate.flowText.setTextColor(color)

                                holder.inflate.flowText.text = "# " + it.labelName
                            } else {
                                // The compound drawable is cleared here because a recycled view
                                // may still carry the auto icon.
                                holder.inflate.flowText.setCompoundDrawables(null, null, null, null)
                                holder.inflate.flowText.setBackgroundColor(ContextCompat.getColor(mContext, LageBean.LabelColor[it.color]))
                                holder.inflate.flowText.text = it.labelName
                            }
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // Counts every tag in tagList, including annotation tags and tags whose labelId
            // matches no label.
            return tagList.size
        }
    }

}
