/*
 * Binds a bill's list of dynamic (activity) entries into rows. For each entry it picks the icon,
 * the heading in tvType and an HTML summary in tvTitle from the entry's type string and, for some
 * types, from its businessType. Every row then shares the same tail: an optional location strip,
 * creator and time, content, like and comment counts, attachments through a nested FileAdapter, a
 * nested NewDynamicCommentListAdapter for replies that can be expanded, and topic state. Taps
 * either start an activity directly (location photos, mail detail, bill detail) or are reported by
 * position to the single OnItemClickListener, which also receives every event forwarded from the
 * nested comment adapters. The adapter writes to entries in data itself: it sets open and
 * isLikeFlag, and for received mail it replaces a blank reply address with "-", then rebinds the
 * row.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemNewBillDynamicStrucBinding
import com.fm.mxemail.model.bean.CommentsListBean
import com.fm.mxemail.model.bean.DictItemBean
import com.fm.mxemail.model.bean.NewDynamicsListBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity
import com.fm.mxemail.views.custom.activity.NewLocationPhotoActivity
import com.fm.mxemail.views.mail.activity.MailDetailActivity
import com.fm.mxemail.views.mail.adapter.FileAdapter

/**
 * 动态列表适配器
 */
class NewBillDynamicListStrucAdapter(var data: ArrayList<NewDynamicsListBean.DynamicContent>,var follows:ArrayList<DictItemBean>, var sensitiveMail:Int):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the parent view on every onCreateViewHolder call. onBindViewHolder and all click
     * handlers read it, which works because RecyclerView creates a holder before it binds one.
     */
    private lateinit var mContext:Context
    /**
     * Read at the moment each event fires, not captured, so a listener set after holders exist
     * still receives row events and forwarded comment events. While it is null, the like, comment,
     * close-topic and attachment taps do nothing.
     */
    private var mListener: NewBillDynamicListStrucAdapter.OnItemClickListener? = null
    /**
     * Cleared and refilled by openItemCommentData. Row binding reads replies from each entry's own
     * commentList instead.
     */
    private val commentList=ArrayList<CommentsListBean>()//具体的某一个二级评论数据
    /**
     * Holds the row position last passed to openItemCommentData, which is the row that method asks
     * to rebind.
     */
    private var itemIndex = 0//对店浏览动态的哪二级条目进行替换数据

    /**
     * Builds a fresh binding for each holder and gives it two private adapters: a horizontal one
     * for attachments and a vertical one for replies. Because getItemViewType returns the
     * position, a holder and its nested adapters are only reused for the position they were
     * created for.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext=parent.context
        val inflate = ItemNewBillDynamicStrucBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val adapter=FileAdapter(1)
        inflate.list.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        inflate.list.adapter = adapter
        val adapter2=NewDynamicCommentListAdapter()
        inflate.listComment.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.listComment.adapter = adapter2
        // All four nested comment callbacks go to mListener unchanged, with the ids, positions and
        // flags exactly as the comment adapter reports them.
        adapter2.setOnItemClickListener(object :NewDynamicCommentListAdapter.OnItemClickListener{
            override fun onItemDeleteListener(commentId: String, isReply: Boolean, outerPosition: Int, insidePosition: Int) {
                mListener?.onItemDeleteListener(commentId,isReply,outerPosition,insidePosition)
            }

            override fun onItemReCommentListener(commentId: String, position: Int, reName: String, userId: String) {
                mListener?.onItemReCommentListener(commentId,position,reName,userId)
            }

            override fun onItemCommentLikeListener(commentId: String, position: Int, isReply: Boolean) {
                mListener?.onItemCommentLikeListener(commentId,position,isReply)
            }

            override fun onItemSeeAnnexListener(fileName: String, fileSize: String, fileUrl: String) {
                mListener?.onItemSeeAnnexListener(fileName,fileSize,fileUrl)
            }
        })
        // The holder keeps both nested adapters so onBindViewHolder can refill them without
        // looking them up again.
        return MyHolder(inflate,adapter,adapter2)
    }

    /**
     * Fills one row in three stages. First the type-specific block sets tvType, tvTitle and
     * ivFlag. Then the shared part sets location, names, counts, attachments, replies, avatar and
     * topic state. Last, it installs click handlers that capture this bean and this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean=data[position]
        // Logs the whole entry through LG on each bind.
        LG.i("bean ${data[position]}")
        // onCreateViewHolder only ever returns MyHolder, so this check passes for every holder
        // this adapter creates.
        if (holder is MyHolder){
            // Handled types are "1", "3", "4", "5", "6", "7", "8", "9", "11", "13" and "14". Any
            // other value, including null, falls to the else branch, which shows the
            // posted-comment label with the default icon.
            when(bean.type){
                "1"->{//客户动态
                    // The heading appears only when the entry has a non-blank typeDesc, but its
                    // wording comes from local string resources, not from typeDesc.
                    holder.inflate.tvType.text=if(StringUtil.isBlank(bean.typeDesc)){
                        ""
                    }else{
                        StringBuilder().append(mContext.getString(R.string.created_a_new)).append(mContext.getString(R.string.bill_dynamic_type1)).toString()
                    }
                    // Maps the trackMode code to a readable name using the follows dictionary; the
                    // first item whose dictItemCode, as a string, equals trackMode wins. A blank
                    // trackMode shows "-", and a code with no match leaves the value empty. For
                    // example, trackMode "2" with a dictionary item of code 2 named "Phone" shows
                    // "Phone".
                    var mFollows: String? = ""
                    if (!StringUtil.isBlank(bean.business.trackMode)) {
                        val len2 = follows.size
                        for (i in 0 until len2) {
                            if ("${follows[i].dictItemCode}" == bean.business.trackMode) {
                                mFollows = "${follows[i].itemName}"
                                break
                            }
                        }
                    } else {
                        mFollows = "-"
                    }
                    var mAddress = ""
                    // Only the first mail address is shown. It is wrapped in the HTML entities for
                    // angle brackets so Html.fromHtml renders a literal "<" and ">" instead of
                    // reading the address as a tag.
                    if (!ListUtils.isEmpty(bean.business.mailAddress)) {
                        mAddress = "&#60;" + "${bean.business.mailAddress[0]}" + "&#62;"
                    }
                    // Five labelled lines, each value in a dark span: contact name plus address,
                    // follow-up method, follow-up time, next follow-up time and a remark. Blank
                    // dates stay empty; other dates go through TimeUtil.convertDataForT.
                    val strings2 = StringBuilder()
                        .append(mContext.getString(R.string.associated_contacts))
                        .append("<span style=\"color: #111111\">")
                        .append(if (StringUtil.isBlank(bean.business.contName)) "" else bean.business.contName)
                        .append(mAddress)
                        .append("</span><br>")
                        .append(mContext.getString(R.string.follow_up_method))
                        .append("<span style=\"color: #111111\">")
                        .append(mFollows)
                        .append("</span><br>")
                        .append(mContext.getString(R.string.follow_up_time))
                        .append("<span style=\"color: #111111\">")
                        .append(if (StringUtil.isBlank(bean.business.trackDate)) "" else TimeUtil.convertDataForT(bean.business.trackDate))
                        .append("</span><br>")
                        .append(mContext.getString(R.string.next_follow_up_time))
                        .append("<span style=\"color: #111111\">")
                        .append(if (StringUtil.isBlank(bean.business.nextTrackDate)) "" else TimeUtil.convertDataForT(bean.business.nextTrackDate))
                        .append("</span><br>")
                        .append("跟进备注：<span style=\"color: #111111\">")
                        .append(if (StringUtil.isBlank(bean.business.nextTrackDesc)) "" else bean.business.nextTrackDesc)
                        .append("</span>")
                        .toString()
                    // Html.fromHtml turns the spans and <br> tags into styled text; without it the
                    // raw markup would show.
                    val businessOne = Html.fromHtml(strings2)
                    holder.inflate.tvTitle.text = businessOne

                    holder.inflate.ivFlag.setImageResource(R.mipmap.icon_trends_follow)

                }
                "3"->{//邮件动态
                    // mailFlag "1" marks a sent mail. Every other value, including null, is
                    // treated as a received mail.
                    if (bean.business.mailFlag == "1"){
                        holder.inflate.tvType.text=mContext.getString(R.string.send_an_email)
                    }else{
                        holder.inflate.tvType.text=mContext.getString(R.string.received_an_email)
                    }
                    var title = ""
                    var contact = ""
                    var mail = ""
                    // For a sent mail the counterpart is the first receiver in receiveEntityList.
                    // An empty list leaves both name and address empty, so the line shows only the
                    // label and "<>".
                    if (bean.business.mailFlag == "1") {
                        title = mContext.getString(R.string.sand_mail_addressee)
                        val lists=bean.business.receiveEntityList
                        if (lists.size>0){
                            contact = if(StringUtil.isBlank(lists[0].receiveName)) "" else lists[0].receiveName
                            mail = if(StringUtil.isBlank(lists[0].receiveMail)) "" else PatternUtil.hideSensitiveMail(lists[0].receiveMail,sensitiveMail)
                        }
                        holder.inflate.ivFlag.setImageResource(R.mipmap.icon_trends_send_mail)
                    } else {
                        title = mContext.getString(R.string.send_mail_from)
                        // A blank reply address is replaced by "-" on the bean itself. The split
                        // and the masking call below then get a non-blank string, and the change
                        // stays in data for later binds.
                        if (StringUtil.isBlank(bean.business.replyAddressMail)) {
                            bean.business.replyAddressMail = "-"
                        }
                        // When there is no relationName, falls back to the part of the reply
                        // address before "@". An address whose local part is "sales" shows
                        // "sales", and the "-" placeholder shows "-".
                        contact = if(StringUtil.isBlank(bean.business.relationName)) bean.business.replyAddressMail.split("@")[0] else bean.business.relationName
                        // sensitiveMail is passed to PatternUtil.hideSensitiveMail with every
                        // address this adapter displays.
                        mail = PatternUtil.hideSensitiveMail(bean.business.replyAddressMail,sensitiveMail)
                        holder.inflate.ivFlag.setImageResource(R.mipmap.icon_trends_receive_mail)
                    }
                    // Builds "label：name<address>" in blue on the first line and the subject from
                    // bean.theme on the second.
                    val emailList = "$title：<span style=\"color: #1977FA\">$contact&#60;$mail&#62;</span><br>" + mContext.getString(R.string.topic_title)+"<span style=\"color: #111111\">" +bean.theme+"</span>"
                    val emailListOne = Html.fromHtml(emailList)
                    holder.inflate.tvTitle.text = emailListOne
                }
                "4"->{//自动化邮件动态
                    // Same layout as type "3", but every path uses icon_trends_am. The received
                    // case reads relationName and replyAddressMail from the entry itself, not from
                    // business.
                    if (bean.business.mailFlag == "1"){
                        holder.inflate.tvType.text=mContext.getString(R.string.send_an_am_email)
                    }else{
                        holder.inflate.tvType.text=mContext.getString(R.string.received_an_am_email)
                    }
                    var title = ""
                    var contact = ""
                    var mail = ""
                    if (bean.business.mailFlag == "1") {
                        title = mContext.getString(R.string.sand_mail_addressee)
                        val lists=bean.business.receiveEntityList
                        if (lists.size>0){
                            contact = if(StringUtil.isBlank(lists[0].receiveName)) "" else lists[0].receiveName
                            mail = if(StringUtil.isBlank(lists[0].receiveMail)) "" else PatternUtil.hideSensitiveMail(lists[0].receiveMail,sensitiveMail)
                        }
                        holder.inflate.ivFlag.setImageResource(R.mipmap.icon_trends_am)
                    } else {
                        title = mContext.getString(R.string.send_mail_from)
                        // Unlike type "3", a blank reply address is not replaced here; with both
                        // name and address blank, the contact stays empty.
                        if (StringUtil.isBlank(bean.relationName)){
                            contact = if(StringUtil.isBlank(bean.replyAddressMail)) "" else bean.replyAddressMail.split("@")[0]
                        }else{
                            contact = bean.relationName
                        }
                        mail = PatternUtil.hideSensitiveMail(bean.replyAddressMail,sensitiveMail)
                        holder.inflate.ivFlag.setImageResource(R.mipmap.icon_trends_am)
                    }
                    val emailList = "$title：<span style=\"color: #1977FA\">$contact&#60;$mail&#62;</span><br>" +mContext.getString(R.string.topic_title)+"<span style=\"color: #111111\">"+ bean.theme+"</span>"
                    val emailListOne = Html.fromHtml(emailList)
                    holder.inflate.tvTitle.text = emailListOne

                }
                "5"->{//报价单动态
                    // When the entry has a theme, it is added to the quotation heading after a
                    // space.
                    holder.inflate.tvType.text=if(StringUtil.isBlank(bean.typeDesc)){
                        ""
                    }else{
                        StringBuilder().append(mContext.getString(R.string.created_a_new)).append(mContext.getString(R.string.bill_dynamic_type2)).toString()
                    }+if(StringUtil.isBlank(bean.theme)) "" else " "+bean.theme
                    val list=bean.business
                    // businessType "1" marks a posted comment, so only the comment label is shown
                    // instead of the quotation details.
                    if (bean.businessType=="1"){
                        holder.inflate.tvTitle.text=mContext.getString(R.string.dynamic_posted_comment)
                    }else{
                        // Quotation details: the bill code in blue, then currency and price joined
                        // by a space, then updateName, the modified-on label and updateTime, with
                        // "-" for a blank update time. For example, cur "USD" and price "1200"
                        // render "USD 1200".
                        val strings2 = StringBuilder()
                            .append("${mContext.getString(R.string.quotation_number)}<span style=\"color: #1977FA\">")
                            .append(list.billCode)
                            .append("</span><br>")
                            .append(mContext.getString(R.string.quotation_amount)).append("<span style=\"color: #111111\">")
                            .append(list.cur)
                            .append(" ")
                            .append(list.price)
                            .append("</span><br>")
                            .append(if (StringUtil.isBlank(bean.updateName)) "" else bean.updateName)
                            .append(" ")
                            .append(mContext.getString(R.string.finally_modified_on))
                            .append("<span style=\"color: #111111\">")
                            .append(if (StringUtil.isBlank(bean.updateTime)) "-" else bean.updateTime)
                            .append("</span>")
                            .toString()
                        val businessOne = Html.fromHtml(strings2)
                        holder.inflate.tvTitle.text = businessOne
                    }
                    holder.inflate.ivFlag.setImageResource(R.mipmap.icon_trends_quotation)
                }
                "6"->{//合同动态
                    // Contract entries follow the quotation layout but have no comment case, so
                    // the contract number and amount are shown for every contract entry.
                    holder.inflate.tvType.text=if(StringUtil.isBlank(bean.typeDesc)){
                        ""
                    }else{
                        StringBuilder().append(mContext.getString(R.string.created_a_new)).append(mContext.getString(R.string.bill_dynamic_type3)).toString()
                    }+if(StringUtil.isBlank(bean.theme)) "" else " "+bean.theme
                    val list=bean.business
                    val strings2 = StringBuilder()
                        .append(mContext.getString(R.string.contract_number)).append("<span style=\"color: #1977FA\">")
                        .append(list.billCode)
                        .append("</span><br>")
                        .append(mContext.getString(R.string.contract_amount)).append("<span style=\"color: #111111\">")
                        .append( if (list == null) "" else {
                            // The amount is the currency and the price joined by one space, as in
                            // the quotation branch.
                            list.cur + " " + list.price
                        })
                        .append("</span><br>")
                        .append(if (StringUtil.isBlank(bean.updateName)) "" else bean.updateName)
                        .append(" ")
                        .append(mContext.getString(R.string.finally_modified_on))
                        .append("<span style=\"color: #111111\">")
                        .append(if (StringUtil.isBlank(bean.updateTime)) "-" else bean.updateTime)
                        .append("</span>")
                        .toString()
                    val businessOne = Html.fromHtml(strings2)
                    holder.inflate.tvTitle.text = businessOne
                    holder.inflate.ivFlag.setImageResource(R.mipmap.icon_trends_contract)
                }
                "7"->{//商机动态
                    // Opportunity entries: a non-blank businessTypeDesc gives the "updated"
                    // heading. businessType "8" replaces it below with a "created" heading plus
                    // the theme.
                    holder.inflate.tvType.text=if(StringUtil.isBlank(bean.businessTypeDesc)){
                        ""
                    }else{
                        StringBuilder().append(mContext.getString(R.string.update_an)).append(mContext.getString(R.string.schedule_content_type7)).toString()
                    }
                    // With a blank businessType none of the branches below runs, so this entry
                    // never writes tvTitle.
                    if (!StringUtil.isBlank(bean.businessType)){
                        if (bean.businessType=="1"){
                            holder.inflate.tvTitle.text=mContext.getString(R.string.dynamic_posted_comment)
                        }else if (bean.businessType=="8"){
                            holder.inflate.tvType.text=if(StringUtil.isBlank(bean.businessTypeDesc)){
                                ""
                            }else{
                                StringBuilder().append(mContext.getString(R.string.created_a_new)).append(mContext.getString(R.string.schedule_content_type7)).toString()
                            }+if(StringUtil.isBlank(bean.theme)) "" else " "+bean.theme
                            // For businessType "8", the title shows the opportunity's bill code in
                            // blue and the last-modified line.
                            holder.inflate.tvTitle.text=Html.fromHtml(StringBuilder().append(mContext.getString(R.string.quotation_business_number)).append("<span style=\"color: #1977FA\">")
                                .append(bean.business.billCode)
                                .append("</span><br>")
                                .append(if (StringUtil.isBlank(bean.updateName)) "" else bean.updateName)
                                .append(" ")
                                .append(mContext.getString(R.string.finally_modified_on))
                                .append("<span style=\"color: #111111\">")
                                .append(if (StringUtil.isBlank(bean.updateTime)) "-" else bean.updateTime)
                                .append("</span>")
                                .toString())
                        }else{
                            // A non-blank theme is shown as the new stage and takes priority over
                            // businessProcessStatus. Otherwise status "1" and "2" map to the first
                            // two labels and any other non-blank status maps to the third. With
                            // neither, the title is empty.
                            val busniss=if (!StringUtil.isBlank(bean.theme)){
                                "更新商机环节为：<span style=\"color: #1977FA\">${bean.theme}</span>"
                            }else if (!StringUtil.isBlank(bean.business.businessProcessStatus)){
                                when(bean.business.businessProcessStatus){
                                    "1"->{
                                        "商机状态变更为：<span style=\"color: #1977FA\">赢单</span>"
                                    }
                                    "2"->{
                                        "商机状态变更为：<span style=\"color: #1977FA\">丢单</span>"
                                    }
                                    else->{
                                        "商机状态变更为：<span style=\"color: #1977FA\">无效</span>"
                                    }
                                }
                            }else{
                                ""
                            }
                            holder.inflate.tvTitle.text = Html.fromHtml(busniss)
                        }
                    }
                    holder.inflate.ivFlag.setImageResource(R.mipmap.icon_trends_default)

                }
                "8"->{//评论动态
                    // Comment entries have no heading, only the posted-comment label.
                    holder.inflate.tvType.text=""
                    holder.inflate.tvTitle.text=mContext.getString(R.string.dynamic_posted_comment)
                    holder.inflate.ivFlag.setImageResource(R.mipmap.icon_trends_default)

                }
                "9"->{//线索动态
                    // Lead entries: the businessType when picks both the icon and the title. Each
                    // branch sets ivFlag as a side effect and yields the HTML to show.
                    holder.inflate.tvType.text=if(StringUtil.isBlank(bean.typeDesc)){
                        ""
                    }else{
                        StringBuilder().append(mContext.getString(R.string.update_an)).append(mContext.getString(R.string.bill_dynamic_type4)).toString()
                    }
                    val business=when(bean.businessType){
                        "3"->{
                            holder.inflate.ivFlag.setImageResource(R.mipmap.icon_trends_clue)
                            // businessType "3" shows the updated phase, taken from theme, in blue.
                            StringBuilder().append(mContext.getString(R.string.update_phase)).append("<span style=\"color: #1977FA\">")
                                .append(bean.theme)
                                .append("</span>")
                                .toString()
                        }
                        "10"->{
                            // "10" shows the linked customer from business.relationName.
                            holder.inflate.ivFlag.setImageResource(R.mipmap.icon_lead_related_customer)
                            "将线索关联了客户 <span style=\"color: #1977FA\">"+bean.business.relationName+"</span>"
                        }
                        "11"->{
                            holder.inflate.ivFlag.setImageResource(R.mipmap.icon_lead_to_opportunity)
                            // "11" shows the converted opportunity name from theme. A second line
                            // shows the currency (empty when blank), a space and businessPrice;
                            // for cur "EUR" and price "500" it reads "EUR 500".
                            StringBuilder()
                                .append("将线索转化了商机 <span style=\"color: #1977FA\">")
                                .append(bean.theme)
                                .append("</span><br>")
                                .append(mContext.getString(R.string.find_money))
                                .append("<span style=\"color: #111111\">")
                                .append(if (!StringUtil.isBlank(bean.business.cur)) bean.business.cur else "")
                                .append(" " +bean.business.businessPrice)
                                .append("</span>")
                                .toString()
                        }
                        else->{
                            // Any other businessType, including null, falls back to the comment
                            // label and the default icon.
                            holder.inflate.ivFlag.setImageResource(R.mipmap.icon_trends_default)
                            mContext.getString(R.string.dynamic_posted_comment)
                        }
                    }
                    holder.inflate.tvTitle.text = Html.fromHtml(business)

                }
                "11"->{//跟进记录
                    // Follow-up records reuse the type "1" layout with an extra last-editor line.
                    // Here updateTime also goes through TimeUtil.convertDataForT, while the other
                    // types show updateTime as received.
                    holder.inflate.tvType.text=if(StringUtil.isBlank(bean.typeDesc)){
                        ""
                    }else{
                        StringBuilder().append(mContext.getString(R.string.created_a_new)).append(mContext.getString(R.string.follow_up_records)).toString()
                    }
                    // Same dictionary lookup as type "1": a blank trackMode shows "-", and an
                    // unmatched code shows nothing.
                    var mFollows: String? = ""
                    var mAddress = ""
                    if (!StringUtil.isBlank(bean.business.trackMode)) {
                        val len2 = follows.size
                        for (i in 0 until len2) {
                            if ("${follows[i].dictItemCode}" == bean.business.trackMode) {
                                mFollows = "${follows[i].itemName}"
                                break
                            }
                        }
                    } else {
                        mFollows = "-"
                    }
                    if (!ListUtils.isEmpty(bean.business.mailAddress)) {
                        mAddress = "&#60;" + "${bean.business.mailAddress[0]}" + "&#62;"
                    }
                    val strings2 = StringBuilder()
                        .append(mContext.getString(R.string.associated_contacts))
                        .append("<span style=\"color: #111111\">")
                        .append(if (StringUtil.isBlank(bean.business.contName)) "" else bean.business.contName)
                        .append(mAddress)
                        .append("</span><br>")
                        .append(mContext.getString(R.string.follow_up_method))
                        .append("<span style=\"color: #111111\">")
                        .append(mFollows)
                        .append("</span><br>")
                        .append(mContext.getString(R.string.follow_up_time))
                        .append("<span style=\"color: #111111\">")
                        .append(if (StringUtil.isBlank(bean.business.trackDate)) "" else TimeUtil.convertDataForT(bean.business.trackDate))
                        .append("</span><br>")
                        .append(mContext.getString(R.string.next_follow_up_time))
                        .append("<span style=\"color: #111111\">")
                        .append(if (StringUtil.isBlank(bean.business.nextTrackDate)) "" else TimeUtil.convertDataForT(bean.business.nextTrackDate))
                        .append("</span><br>")
                        .append("跟进备注：<span style=\"color: #111111\">")
                        .append(if (StringUtil.isBlank(bean.business.nextTrackDesc)) "" else bean.business.nextTrackDesc)
                        .append("</span><br>")
                        .append(if (StringUtil.isBlank(bean.updateName)) "" else bean.updateName)
                        .append(" ")
                        .append(mContext.getString(R.string.finally_modified_on))
                        .append("<span style=\"color: #111111\">")
                        .append(if (StringUtil.isBlank(bean.updateTime)) "-" else TimeUtil.convertDataForT(bean.updateTime))
                        .append("</span>")
                        .toString()
                    val businessOne = Html.fromHtml(strings2)
                    holder.inflate.tvTitle.text = businessOne
                    holder.inflate.ivFlag.setImageResource(R.mipmap.icon_phone)
                }
                "13"->{
                    // The heading adds a full-width colon and the theme, or nothing after the
                    // colon when the theme is blank.
                    holder.inflate.tvType.text=if(StringUtil.isBlank(bean.typeDesc)){
                        ""
                    }else{
                        StringBuilder().append(mContext.getString(R.string.created_a_new)).append(mContext.getString(R.string.schedule_content_type20)).append('：').append(if(StringUtil.isBlank(bean.theme)) "" else bean.theme).toString()
                    }
                    // Shows only the bill number in blue and the last-modified line.
                    val strings2 = StringBuilder()
                        .append(mContext.getString(R.string.quotation_bill_number)).append("<span style=\"color: #1977FA\">")
                        .append(bean.business.billCode)
                        .append("</span><br>")
                        .append(if (StringUtil.isBlank(bean.updateName)) "" else bean.updateName)
                        .append(" ")
                        .append(mContext.getString(R.string.finally_modified_on))
                        .append("<span style=\"color: #111111\">")
                        .append(if (StringUtil.isBlank(bean.updateTime)) "-" else bean.updateTime)
                        .append("</span>")
                        .toString()
                    val businessOne = Html.fromHtml(strings2)
                    holder.inflate.tvTitle.text = businessOne
                    holder.inflate.ivFlag.setImageResource(R.mipmap.icon_business_id16)
                }
                "14"->{
                    // Same heading pattern as type "13" with a different type label. businessType
                    // "1" switches the title to the comment label.
                    holder.inflate.tvType.text=if(StringUtil.isBlank(bean.typeDesc)){
                        ""
                    }else{
                        StringBuilder().append(mContext.getString(R.string.created_a_new)).append(mContext.getString(R.string.schedule_content_type15)).append('：').append(if(StringUtil.isBlank(bean.theme)) "" else bean.theme).toString()
                    }
                    //处理内容动态为评论时候的样式
                    if (bean.businessType=="1"){
                        holder.inflate.tvTitle.text=mContext.getString(R.string.dynamic_posted_comment)
                    }else{
                        val strings2 = StringBuilder()
                            .append(mContext.getString(R.string.quotation_bill_number)).append("<span style=\"color: #1977FA\">")
                            .append(bean.business.billCode)
                            .append("</span><br>")
                            .append(if (StringUtil.isBlank(bean.updateName)) "" else bean.updateName)
                            .append(" ")
                            .append(mContext.getString(R.string.finally_modified_on))
                            .append("<span style=\"color: #111111\">")
                            .append(if (StringUtil.isBlank(bean.updateTime)) "-" else bean.updateTime)
                            .append("</span>")
                            .toString()
                        val businessOne = Html.fromHtml(strings2)
                        holder.inflate.tvTitle.text = businessOne
                    }

                    holder.inflate.ivFlag.setImageResource(R.mipmap.icon_business_id6)
                }
                else->{
                    holder.inflate.tvType.text=""
                    holder.inflate.tvTitle.text=mContext.getString(R.string.dynamic_posted_comment)
                    holder.inflate.ivFlag.setImageResource(R.mipmap.icon_trends_default)
                }
            }
            // The location strip needs all three conditions: type "1", a non-blank location and at
            // least one location image. It then shows the landmark (or "-") and the number of
            // images.
            if (bean.type=="1"&&!StringUtil.isBlank(bean.location)&&!ListUtils.isEmpty(bean.locationImages)){
                holder.inflate.llyLocation.visibility=View.VISIBLE
                holder.inflate.tvAddress.text=if (StringUtil.isBlank(bean.locationLandmarks)) "-" else bean.locationLandmarks
                holder.inflate.tvLocationNum.text="${bean.locationImages.size}"
            }else{
                holder.inflate.llyLocation.visibility=View.GONE
            }
            // tvName takes createName as it is, while a blank createTime is shown as "-".
            holder.inflate.tvName.text=bean.createName
            holder.inflate.tvTime.text=if(StringUtil.isBlank(bean.createTime)) "-" else bean.createTime
            //动态内容
            if (StringUtil.isBlank(bean.content)){
                holder.inflate.tvContent.visibility=View.GONE
            }else{
                holder.inflate.tvContent.text=Html.fromHtml(bean.content.replace("\n", "<br/>"))
            }
            //点赞数
            holder.inflate.tvLike.text=if (StringUtil.isBlank(bean.likes)) "0" else bean.likes
            // Blank counts show "0". The expand label reads see-label, count, reply-count label,
            // so comments "3" puts "3" between the two resource strings.
            holder.inflate.tvComment.text=if (StringUtil.isBlank(bean.comments)) "0" else bean.comments
            holder.inflate.tvOpen.text=mContext.getString(R.string.dynamic_see)+(if (StringUtil.isBlank(bean.comments)) "0" else bean.comments)+mContext.getString(R.string.dynamic_reply_count)
            //处理附件
            val fileList=bean.annexList?: ArrayList()
            if (fileList.size>0){
                holder.inflate.list.visibility=View.VISIBLE
                // Copies each attachment into a FileResponse for the nested adapter. A blank name
                // becomes the localized "unnamed" label plus ".jpg"; size and url pass through
                // unchanged.
                val newFiles=ArrayList<FileResponse>()
                fileList.forEach {
                    val fileOne= FileResponse()
                    fileOne.name=if (StringUtil.isBlank(it.name)) mContext.getString(R.string.unnamed)+".jpg" else it.name
                    fileOne.size= it.size
                    fileOne.url=it.url
                    newFiles.add(fileOne)
                }
                holder.adapter.appendDatas(newFiles)
                // The click looks up the original annexList by the same index, so the adapter's
                // items and fileList must stay in the same order. An attachment with a blank url
                // reports nothing, and a blank size is sent as "0".
                holder.adapter.setOnItemClickListener { view, position2 ->
                    if (mListener!=null&&!StringUtil.isBlank(fileList[position2].url)){
                        mListener!!.onItemSeeAnnexListener(if (StringUtil.isBlank(fileList[position2].name)) mContext.getString(R.string.unnamed)+".jpg" else fileList[position2].name,if (StringUtil.isBlank(fileList[position2].size)) "0" else fileList[position2].size
                            ,fileList[position2].url)
                    }
                }
            }else{
                holder.inflate.list.visibility=View.GONE
            }
            //处理二级评论
            if (!ListUtils.isEmpty(bean.commentList)&&bean.open){
                holder.inflate.llyComment.visibility=View.VISIBLE
                holder.adapter2.setDataNotify(bean.commentList,if (bean.topicFlag==null) "" else bean.topicFlag,position)
            }else{
                holder.inflate.llyComment.visibility=View.GONE
            }
            // The avatar is loaded only when the entry has one, with hand_default shown while
            // loading and on failure. A null avatar leaves ivHeader as it was.
            if (bean.avatar!=null){
                if ("fuma" == "fuma") {
                    Glide.with(mContext).load(App.config.avatarBaseUrl+"img/1024x1024/" + bean.avatar).placeholder(R.mipmap.hand_default).error(R.mipmap.hand_default).into(holder.inflate.ivHeader)
                } else {
                    Glide.with(mContext).load("https://files.example/img/1024x1024/" + bean.avatar).placeholder(R.mipmap.hand_default).error(R.mipmap.hand_default).into(holder.inflate.ivHeader)
                }
            }
            //处理主题相关
            if (!StringUtil.isBlank(bean.topicFlag)&&bean.topicFlag=="1"){
                holder.inflate.llySummary.visibility=View.VISIBLE
                holder.inflate.tvSummary.text=if (StringUtil.isBlank(bean.topicContent)) mContext.getString(R.string.dynamic_no_data) else bean.topicContent
                holder.inflate.tvCloseTopic.text=mContext.getString(R.string.dynamic_topic_over)
                holder.inflate.tvCloseTopic.setTextColor(Color.parseColor("#909399"))
            }else{
                holder.inflate.llySummary.visibility=View.GONE
                holder.inflate.tvCloseTopic.text=mContext.getString(R.string.dynamic_close_topic)
                holder.inflate.tvCloseTopic.setTextColor(Color.parseColor("#303133"))
            }
            //处理更多评论
            if (StringUtil.isBlank(bean.comments)||bean.comments=="0"||bean.open){
                holder.inflate.llyOpen.visibility=View.GONE
            }else{
                holder.inflate.llyOpen.visibility=View.VISIBLE
            }
            //点赞状态
            if (bean.isLikeFlag){
                holder.inflate.ivLike.setImageResource(R.mipmap.give_liked)
            }else{
                holder.inflate.ivLike.setImageResource(R.mipmap.give_like)
            }
            // Marks the entry as opened and rebinds only this row, which runs the reply and
            // expand-strip checks above again.
            holder.inflate.llyOpen.setOnClickListener {
                bean.open=true
                notifyItemChanged(position)
            }
            // Adding a comment is reported only while a listener is set and the topic is not
            // closed (topicFlag other than "1").
            holder.inflate.ivComment.setOnClickListener {
                if (mListener!=null&&bean.topicFlag!="1"){
                    mListener?.onItemAddCommentListener(position)
                }
            }
            // Closing is reported under the same conditions, so a topic already closed cannot be
            // closed again from here.
            holder.inflate.llyCloseTopic.setOnClickListener {
                if (mListener!=null&&bean.topicFlag!="1"){
                    mListener?.onItemCloseTopicListener(position)
                }
            }
            // Optimistic like: the flag, icon and count change locally before the listener is
            // told, and taps on an entry already liked are ignored. The count adds one to likes,
            // e.g. "4" becomes "5", and a blank count becomes "1"; the bean's likes field itself
            // is not changed.
            holder.inflate.ivLike.setOnClickListener {
                if (mListener!=null&&!bean.isLikeFlag){
                    bean.isLikeFlag=true
                    holder.inflate.ivLike.setImageResource(R.mipmap.give_liked)
                    holder.inflate.tvLike.text=if (StringUtil.isBlank(bean.likes)) "1" else ("${bean.likes.toInt()+1}")
                    mListener?.onItemGiveLikeListener(position)
                }
            }
            // Opens the location photo screen, with location read as "latitude,longitude";
            // "31.2,121.4" gives "31.2" and "121.4". The listener is set on every row, but the
            // strip is visible only for entries that passed the location check above.
            holder.inflate.llyLocation.setOnClickListener {
                val intent=Intent(mContext, NewLocationPhotoActivity::class.java)
                val bundle = Bundle()
                bundle.putString("LocationLat",bean.location.split(",")[0])
                bundle.putString("LocationLon",bean.location.split(",")[1])
                bundle.putString("LocationPointName",bean.locationLandmarks)
                bundle.putString("LocationPointAddress",bean.locationAddress)
                // locationImages is cast to ArrayList<FileResponse> so it can go into the bundle
                // through putSerializable.
                bundle.putSerializable("LocationFiles", bean.locationImages as ArrayList<FileResponse>)
                bundle.putInt("LocationPageIndex", 1)
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            }
            // Only mail entries (type "3") react to a tap on the content. The tap opens the mail
            // detail screen with the entry's sourceId and a fixed box id.
            holder.inflate.tvContent.setOnClickListener {
                if (bean.type=="3"){
                    val intent = Intent(mContext, MailDetailActivity::class.java)
                    intent.putExtra("mId",bean.sourceId)
                    intent.putExtra("boxId","888")
                    intent.putExtra("mailAddress","")
                    mContext.startActivity(intent)
                }
            }
            // Bill-like entries (types "5", "6", "7", "13" and "14") open NewBillDetailActivity
            // with sourceId as quotaId and moduleCode as ModuleFlag. Mail entries open
            // MailDetailActivity in the same way as the content tap. All other types ignore the
            // tap.
            holder.inflate.tvTitle.setOnClickListener {
                if (bean.type=="5"||bean.type=="6"||bean.type=="7"||bean.type=="13"||bean.type=="14"){
                    val intent = Intent(mContext, NewBillDetailActivity::class.java)
                    intent.putExtra("quotaId",bean.sourceId)
                    intent.putExtra("ModuleFlag",bean.moduleCode)
                    intent.putExtra("ToBillDetailPage",1)
                    mContext.startActivity(intent)
                }else if (bean.type=="3"){
                    val intent = Intent(mContext, MailDetailActivity::class.java)
                    intent.putExtra("mId",bean.sourceId)
                    intent.putExtra("boxId","888")
                    intent.putExtra("mailAddress","")
                    mContext.startActivity(intent)
                }
            }
        }
    }

    /**
     * One row for each entry in data.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Replaces any earlier listener; passing null stops all forwarded events.
     */
    fun setOnItemClickListener(onItemClickListener: NewBillDynamicListStrucAdapter.OnItemClickListener?) {
        mListener = onItemClickListener
    }
    //对点击浏览的动态添加二级评论
    fun openItemCommentData(list:List<CommentsListBean>,index:Int){
        itemIndex=index
        commentList.clear()
        commentList.addAll(list)
        notifyItemChanged(itemIndex)
    }
    /**
     * Callbacks through which rows report taps by position. The comment-related ones carry what
     * NewDynamicCommentListAdapter reports.
     */
    interface OnItemClickListener {
        fun onItemGiveLikeListener(position: Int)//点赞
        fun onItemLoadCommentListener(position: Int)//请求数据
        fun onItemAddCommentListener(position: Int)//添加评论
        fun onItemCloseTopicListener(position: Int)//关闭主题
        fun onItemReCommentListener(commentId: String, position: Int,reName:String,userId:String)//回复或者二级评论点赞时候的回复
        fun onItemSeeAnnexListener(fileName: String, fileSize: String, fileUrl: String)//查看附件
        fun onItemDeleteListener(commentId: String, isReply: Boolean,outerPosition:Int,insidePosition:Int)//对自己的评论进行删除
        fun onItemCommentLikeListener(commentId: String, position:Int, isReply:Boolean)//对评论进行点赞
    }
    /**
     * Returning the position makes every row its own view type. RecyclerView then reuses a holder,
     * with its nested adapters, only for the position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    /**
     * Pairs a row binding with the attachment adapter and the reply adapter created for it in
     * onCreateViewHolder.
     */
    inner class MyHolder(val inflate: ItemNewBillDynamicStrucBinding, val adapter: FileAdapter, val adapter2: NewDynamicCommentListAdapter) : RecyclerView.ViewHolder(inflate.root)
}
