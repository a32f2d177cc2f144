/*
 * Feeds a RecyclerView in one of two modes chosen by type: suggestion mode shows matching
 * contacts, then a spacer, then six "search in" rows, while mail mode shows one row per mail
 * result. Callers switch mode through setData1Notify, setData2Notify or clear, each of which
 * stores the list, sets type and redraws everything; setSearch and setPublicMailAccounts change
 * only what rows display. getItemCount and getItemViewType derive the row layout from type and the
 * size of firstList, onCreateViewHolder picks a binding per view type, and onBindViewHolder fills
 * it using the same position arithmetic. Taps go back through MailSearchListener: a contact row
 * reports its index, a search row its offset among the six, and a mail row the MailDetailsResponse
 * itself.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemMailListItemBinding
import com.fm.mxemail.databinding.ItemMailSearch1Binding
import com.fm.mxemail.databinding.ItemMailSearch2Binding
import com.fm.mxemail.databinding.ItemMailSearchSpaceBinding
import com.fm.mxemail.model.bean.CommentsBean
import com.fm.mxemail.model.bean.MailSearchBean
import com.fm.mxemail.model.bean.RecipientsBean
import com.fm.mxemail.model.response.MailDetailsResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TextColorSizeHelper
import com.fm.mxemail.utils.TimeUtil

/**
 * Uses the base ViewHolder type because four holder classes share one list; onBindViewHolder tells
 * them apart with is-checks made inside the branch for the current type.
 */
class MailSearchAdapter(val listener: MailSearchListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder from the parent and read while binding for colors and
     * strings; RecyclerView creates a holder before binding it, so it is set by the time
     * onBindViewHolder reads it.
     */
    private lateinit var mContext: Context

    /** 分类 -1空 0搜索列表 1邮件列表 */
    var type = -1
    /**
     * Contact matches for suggestion mode; null or empty means the layout has no contact rows and
     * starts with the spacer.
     */
    private var firstList: ArrayList<MailSearchBean>? = null
    /**
     * Text highlighted in contact rows and echoed in each search row; an empty string turns
     * highlighting off.
     */
    var searchString = ""
    /**
     * Mail results for mode 1, one row per element; null gives zero rows.
     */
    private var mailList: ArrayList<MailDetailsResponse>? = null

    /**
     * Addresses checked against a category 3 contact's address to choose the order in which name
     * fields are tried for the row label.
     */
    private var publicMails = ArrayList<String>()

    /**
     * Switches to suggestion mode; a full notifyDataSetChanged is used because both the row count
     * and the view types change.
     */
    fun setData1Notify(data: ArrayList<MailSearchBean>) {
        this.firstList = data
        type = 0
        notifyDataSetChanged()
    }

    /**
     * Switches to mail mode, where every position becomes a mail row.
     */
    fun setData2Notify(data: ArrayList<MailDetailsResponse>) {
        this.mailList = data
        type = 1
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row so highlights and search row notes show the new text; neither the lists
     * nor the mode change.
     */
    fun setSearch(search: String) {
        searchString = search
        notifyDataSetChanged()
    }

    /**
     * Drops both lists and returns to mode -1, in which getItemCount reports zero rows.
     */
    fun clear() {
        this.firstList = null
        this.mailList = null
        type = -1
        notifyDataSetChanged()
    }

    /**
     * Replaces the list rather than adding to it, then rebinds so mail rows re-evaluate their name
     * order.
     */
    fun setPublicMailAccounts(publicMails: ArrayList<String>) {
        this.publicMails = publicMails
        notifyDataSetChanged()
    }


    /**
     * View types: 1 contact, 0 spacer, 2 search row, 3 mail. With type -1 it returns 0, but no row
     * is requested then because getItemCount is zero.
     */
    override fun getItemViewType(position: Int): Int {
        when (type) {
            // 1 我的邮件
            1 -> {
                return 3
            }
            // 0 搜索
            0 -> {
                if (firstList != null) {
                    if (firstList!!.size > 0) {

                        // Example with three contacts: positions 0 to 2 are contacts, 3 is the
                        // spacer and 4 to 9 are search rows, matching getItemCount's 3 + 7 = 10.
                        return if (position < firstList!!.size) {
                            1
                        } else if (position == firstList!!.size) {
                            0
                        } else {
                            2
                        }

                    }
                }
                // Without contacts the spacer sits at position 0 and positions 1 to 6 are search
                // rows.
                return if (position == 0) {
                    0
                } else {
                    2
                }
            }
        }
        return 0
    }

    override fun getItemCount(): Int {
        if (type == 0) {
            // Seven fixed rows in suggestion mode: one spacer plus six search rows, one per hint
            // string used in onBindViewHolder; contacts are added on top.
            var size = 7
            if (firstList != null) {
                if (firstList!!.size > 0) {
                    size += firstList!!.size
                }
            }
            return size
        } else if (type == 1) {
            return mailList?.size ?: 0
        }
        return 0
    }

    /**
     * Any view type other than 1, 2 or 3 (in practice 0) yields the spacer holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return when (viewType) {
            1 -> {
                FirstHolder(ItemMailSearch1Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            2 -> {
                SecondHolder(ItemMailSearch2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            3 -> {
                MailHolder(ItemMailListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                SpaceHolder(ItemMailSearchSpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    /**
     * Branches on the mode first and then on the holder class, so each part fills only holders of
     * its row kind; the spacer holder gets no binding at all.
     */
    override fun onBindViewHolder(holderR: RecyclerView.ViewHolder, position: Int) {

        when (type) {
            0 -> {
                if (firstList != null) {
                    if (firstList!!.size > 0) {
                        if (holderR is FirstHolder) {
                            // Contact rows occupy the first positions, so the adapter position is
                            // also the index into firstList.
                            val bean = firstList!![position]
                            val spaninfos1 = ArrayList<TextColorSizeHelper.SpanInfo>()
                            // 邮箱地址
                            if (searchString != "") {
                                // indexOf is case-sensitive, so searching "Ab" does not highlight
                                // "ab"; the span is built from searchString itself with the red1
                                // color.
                                if ((bean.email!!.indexOf(searchString)) >= 0) {
                                    val spanText1 = searchString
                                    val spanColor1 = ContextCompat.getColor(mContext, R.color.red1)
                                    val spanInfo = TextColorSizeHelper.SpanInfo(spanText1, 0, spanColor1, false)
                                    spaninfos1.add(spanInfo)
                                    holderR.inflate.email.text = TextColorSizeHelper.getTextSpan(mContext, bean.email, spaninfos1)
                                } else {
                                    holderR.inflate.email.text = bean.email
                                }
                            } else {
                                holderR.inflate.email.text = bean.email
                            }
                            val spaninfos2 = ArrayList<TextColorSizeHelper.SpanInfo>()
                            LG.i("$bean ${bean.name} $searchString")
                            // Names may be null, so this is checked before indexOf; a null name is
                            // still assigned to the text view below.
                            if (bean.name != null && searchString != "") {
                                if ((bean.name!!.indexOf(searchString) >= 0)) {
                                    val spanText2 = searchString
                                    val spanColor2 = ContextCompat.getColor(mContext, R.color.red1)
                                    val spanInfo = TextColorSizeHelper.SpanInfo(spanText2, 0, spanColor2, false)
                                    spaninfos2.add(spanInfo)
                                    holderR.inflate.name.text = TextColorSizeHelper.getTextSpan(mContext, bean.name, spaninfos2)
                                } else {
                                    holderR.inflate.name.text = bean.name
                                }
                            } else {
                                holderR.inflate.name.text = bean.name
                            }
                            // Captures the bind-time position, which is reported as the firstList
                            // index.
                            holderR.inflate.root.setOnClickListener {
                                listener.onMailSelect(position)
                            }
                        }
                    }
                }

                if (holderR is SecondHolder) {

                    // Number of rows before the first search row: the spacer alone, or all
                    // contacts plus the spacer.
                    var surplus = 1
                    if (firstList != null) {
                        if (firstList!!.size > 0) {
                            surplus = firstList!!.size + 1
                        }
                    }
                    // Example: with two contacts, position 3 gives realPosition 0 and the first
                    // hint string.
                    val realPosition = position - surplus

                    // realPosition 5 or larger falls to hint6; getItemCount stops after six search
                    // rows, so each hint appears once.
                    holderR.inflate.whereTo.text = when (realPosition) {
                        0 -> {
                            mContext.resources.getString(R.string.mail_search_hint1)
                        }
                        1 -> {
                            mContext.resources.getString(R.string.mail_search_hint2)
                        }
                        2 -> {
                            mContext.resources.getString(R.string.mail_search_hint3)
                        }
                        3 -> {
                            mContext.resources.getString(R.string.mail_search_hint4)
                        }
                        4 -> {
                            mContext.resources.getString(R.string.mail_search_hint5)
                        }
                        else -> {
                            mContext.resources.getString(R.string.mail_search_hint6)
                        }
                    }
                    holderR.inflate.note.text = searchString

                    holderR.inflate.root.setOnClickListener {
                        // Recomputes the same offset as surplus at tap time; onMoreSearch receives
                        // 0 to 5, e.g. position 1 with no contacts gives 0.
                        var origin = 1
                        if (firstList != null) {
                            if (firstList!!.size > 0) {
                                origin += firstList!!.size
                            } else {
                                origin = 1
                            }
                        }
                        listener.onMoreSearch(position - origin)
                    }
                }
            }
            1 -> {
                // Ignores holders that are not mail rows in this mode.
                if (holderR !is MailHolder) {
                    return
                }
                // In mail mode positions map one to one onto mailList.
                val bean = mailList!![position]
                // Clicks go through selectButton rather than the row root, and pass the bean
                // itself rather than a position.
                holderR.inflate.selectButton.setOnClickListener {
                    listener.onMailOpen(bean)
                }

                // Mail rows here never show the selection checkbox.
                holderR.inflate.checkBox.visibility = View.GONE

                // Mutates the bean: once marked 2, the mailType == 1 checks below treat it as
                // sent, so the row is labelled with its first recipient.
                if (MethodManage.isSendMail(bean)) {
                    bean.mailType = 2
                }

                holderR.inflate.imgDelivery.visibility = View.VISIBLE
                // Status 1 shows the success icon; values below -1, such as -2, show the error
                // icon; 0, -1 and anything above 1 hide it.
                if (bean.deliveryStatus == 1) {
                    holderR.inflate.imgDelivery.setImageResource(R.mipmap.mail_delivery_success)
                } else if (bean.deliveryStatus < -1) {
                    holderR.inflate.imgDelivery.setImageResource(R.mipmap.mail_delivery_error)
                } else {
                    holderR.inflate.imgDelivery.visibility = View.GONE
                }


                // The contact whose name and tag label the row: the sender side for received mail,
                // the first recipient otherwise.
                var data: RecipientsBean? = null
                //收件列表 发件列表
                if (bean.mailType == 1) {
                    // 收件
                    if (bean.fromEx != null && bean.fromEx.size > 0) {
                        data = bean.fromEx[0]
                    }
                    // The first reply-to entry replaces the first fromEx entry whenever their
                    // addresses differ.
                    if (!ListUtils.isEmpty(bean.replyTo) && bean.replyTo[0].address != data?.address) {
                        data = bean.replyTo[0]
                    }
                    holderR.inflate.txtStatus.setText(R.string.mail_list_tag2)

                } else {
                    // Any mailType other than 1, including the 2 set above, labels the row with
                    // the first recipient.
                    if (bean.getRecipients() != null && bean.getRecipients().size > 0) {
                        data = bean.recipients[0]
                    }
                    holderR.inflate.txtStatus.setText(R.string.mail_list_tag1)
                }

                if (data != null) {
                    // 左侧标签
                    holderR.inflate.txtTag.visibility = View.VISIBLE

                    // 名字
                    if (!data.contName.isNullOrEmpty()) {
                        holderR.inflate.txtMailName.text = data.contName
                    } else if (!data.ownerName.isNullOrEmpty()) {
                        holderR.inflate.txtMailName.text = data.ownerName
                    } else if (!data.personal.isNullOrEmpty()) {
                        holderR.inflate.txtMailName.text = data.personal
                    } else if (!data.address.isNullOrEmpty()){
                        val index = data.address.indexOf("@")
                        if (index > 0) {
                            holderR.inflate.txtMailName.text = data.address.subSequence(0, index)
                        }
                    }

                    // The masked chains below test the same fields and conditions as the plain
                    // chain above, so whatever that chain set is replaced by a
                    // hideSensitiveCustomName result. For a category 3 contact whose address is in
                    // publicMails, personal is tried before ownerName; otherwise ownerName comes
                    // first.
                    if (data.category == 3 && publicMails.contains(data.address)) {
                        if (!data.contName.isNullOrEmpty()) {
                            holderR.inflate.txtMailName.text = PatternUtil.hideSensitiveCustomName(data.contName, 0)
                        } else if (!data.personal.isNullOrEmpty()) {
                            holderR.inflate.txtMailName.text = PatternUtil.hideSensitiveCustomName(data.personal, 0)
                        } else if (!data.ownerName.isNullOrEmpty()) {
                            holderR.inflate.txtMailName.text = PatternUtil.hideSensitiveCustomName(data.ownerName, 0)
                        } else if (!data.address.isNullOrEmpty()){
                            val index = data.address.indexOf("@")
                            if (index > 0) {
                                holderR.inflate.txtMailName.text = PatternUtil.hideSensitiveCustomName(data.address.subSequence(0, index).toString(), 0)
                            }
                        }
                    } else {
                        // 其他邮箱
                        if (!data.contName.isNullOrEmpty()) {
                            holderR.inflate.txtMailName.text = PatternUtil.hideSensitiveCustomName(data.contName, 0)
                        } else if (!data.ownerName.isNullOrEmpty()) {
                            holderR.inflate.txtMailName.text = PatternUtil.hideSensitiveCustomName(data.ownerName, 0)
                        } else if (!data.personal.isNullOrEmpty()) {
                            holderR.inflate.txtMailName.text = PatternUtil.hideSensitiveCustomName(data.personal, 0)
                        } else if (!data.address.isNullOrEmpty()){
                            val index = data.address.indexOf("@")
                            if (index > 0) {
                                holderR.inflate.txtMailName.text = PatternUtil.hideSensitiveCustomName(data.address.subSequence(0, index).toString(), 0)
                            }
                        }
                    }

                    // 邮件中 显示客户的邮箱别名
                    if (bean.mailType == 1) {
                        // 收件箱
                        if (!ListUtils.isEmpty(bean.replyTo) && bean.replyTo[0].address != data.address) {
                            val replyTo = bean.replyTo[0]
                            if (!StringUtil.isBlank(replyTo.custName)) {
                                holderR.inflate.txtMailName.text = PatternUtil.hideSensitiveCustomName(replyTo.custName, 0)
                            } else if (!StringUtil.isBlank(replyTo.contName)) {
                                holderR.inflate.txtMailName.text = PatternUtil.hideSensitiveCustomName(replyTo.contName, 0)
                            } else if (!StringUtil.isBlank(replyTo.ownerName)) {
                                holderR.inflate.txtMailName.text = PatternUtil.hideSensitiveCustomName(replyTo.ownerName, 0)
                            } else {
                                if (!StringUtil.isBlank(replyTo.personal) && !StringUtil.isEmptySpace(replyTo.personal)) {
                                    holderR.inflate.txtMailName.text = PatternUtil.hideSensitiveCustomName(replyTo.personal, 0)
                                } else {
                                    val split = replyTo.address.split("@")
                                    holderR.inflate.txtMailName.text = PatternUtil.hideSensitiveCustomName(split[0], 0)
                                }
                            }
                        }
                    }

                    // 标签 根据category判断
                    // 陌生人
                    if (data.contDelState == 1) {
                        holderR.inflate.txtTag.setText(R.string.mail_list_flag1)
                        holderR.inflate.txtTag.setBackgroundResource(R.drawable.mail_tag_bg_stranger)
                    } else {
                        // 其他标签
                        val category = data.category
                        // Category 1 splits three ways: seasFlag 1 first, then ownership by the
                        // current user, then everyone else; categories other than 1, 2 and 3 get
                        // flag6 on the same stranger background used for contDelState 1.
                        when (category) {
                            1 -> {
                                if (data.seasFlag == 1) {
                                    holderR.inflate.txtTag.setText(R.string.mail_list_flag2)
                                    holderR.inflate.txtTag.setBackgroundResource(R.drawable.mail_tag_bg_seas_customer)
                                } else if (data.custOwnerId == App.config.ctId) {
                                    // 客户
                                    // Same text either way. The background tells a customer owned
                                    // by the current user (App.config.ctId) from a colleague's.
                                    holderR.inflate.txtTag.setText(R.string.mail_list_flag3)
                                    holderR.inflate.txtTag.setBackgroundResource(R.drawable.mail_tag_bg_personal_customer)
                                } else {
                                    holderR.inflate.txtTag.setText(R.string.mail_list_flag3)
                                    holderR.inflate.txtTag.setBackgroundResource(R.drawable.mail_tag_bg_colleague_customer)
                                }
                            }
                            2 -> {
                                holderR.inflate.txtTag.setText(R.string.mail_list_flag4)
                                holderR.inflate.txtTag.setBackgroundResource(R.drawable.mail_tag_bg_supplier)
                            }
                            3 -> {
                                holderR.inflate.txtTag.setText(R.string.mail_list_flag5)
                                holderR.inflate.txtTag.setBackgroundResource(R.drawable.mail_tag_bg_colleague)
                            }
                            else -> {
                                holderR.inflate.txtTag.setText(R.string.mail_list_flag6)
                                holderR.inflate.txtTag.setBackgroundResource(R.drawable.mail_tag_bg_stranger)
                            }
                        }
                    }
                } else {
                    // No contact could be picked, so the row shows the mail_detail_no_cc text and
                    // hides the tag.
                    holderR.inflate.txtMailName.setText(R.string.mail_detail_no_cc)
                    holderR.inflate.txtTag.visibility = View.GONE
                }


                // 是否已读
                if (bean.status == "1") {
                    // Status is compared as the string "1"; INVISIBLE keeps the dot's space so
                    // read and unread rows stay aligned.
                    holderR.inflate.NoReadView.visibility = View.INVISIBLE
                } else {
                    holderR.inflate.NoReadView.visibility = View.VISIBLE
                }

                //是否有附件
                if (bean.isContainAttachment) {
                    holderR.inflate.imgFile.visibility = View.VISIBLE
                } else {
                    holderR.inflate.imgFile.visibility = View.GONE
                }

                //是否有回执
                if (bean.isReplyFlag) {
                    holderR.inflate.imgReply.visibility = View.VISIBLE
                } else {
                    holderR.inflate.imgReply.visibility = View.GONE
                }

                //是否有flag
                when (bean.stickyFlag) {
                    // Only 1 shows the star; 0 and any other value hide it while keeping its
                    // space.
                    1 -> {
                        holderR.inflate.imgStart.visibility = View.VISIBLE
                    }
                    0 -> {
                        holderR.inflate.imgStart.visibility = View.INVISIBLE
                    }
                    else -> {
                        holderR.inflate.imgStart.visibility = View.INVISIBLE
                    }
                }

                //是否有加急
                if (bean.priority == "紧急" || bean.priority == "1") {
                    // Priority matches either that literal text or the string "1".
                    holderR.inflate.imgHigh.visibility = View.VISIBLE
                } else {
                    holderR.inflate.imgHigh.visibility = View.GONE
                }

                //是否有转发
                if (bean.isRepostSign) {
                    holderR.inflate.imgForward.visibility = View.VISIBLE
                } else {
                    holderR.inflate.imgForward.visibility = View.GONE
                }

                //是否是邮件推送的通知
                if (bean.isNoticeFlag) {
                    holderR.inflate.imgNotice.visibility = View.VISIBLE
                } else {
                    holderR.inflate.imgNotice.visibility = View.INVISIBLE
                }

                //是否有评论

                if (bean.comments != null && bean.comments.size > 0) {
                    holderR.inflate.isCommentsView.visibility = View.VISIBLE
                    // 获取最后一个评论的颜色，有这种颜色则设置
                    val lastCommentsBean = bean.comments[bean.comments.size - 1]
                    // commentFlag indexes CommentsBean.commentColor to pick a drawable; a flag at
                    // or past the array size leaves the color view's background unchanged.
                    if (lastCommentsBean.commentFlag < CommentsBean.commentColor.size) {
                        holderR.inflate.isComments.colorView.setBackgroundResource(CommentsBean.commentColor[bean.comments[bean.comments.size - 1].commentFlag])
                    }
                } else {
                    holderR.inflate.isCommentsView.visibility = View.GONE
                }

                //处理html标签
                val spanned = Html.fromHtml(bean.subject)

                // The subject is parsed as HTML first, so markup in it is rendered instead of
                // shown as raw tags.
                holderR.inflate.txtEmailTitle.text = spanned


                // Only sentTime feeds the displayed time; longSentDate is just checked for null. A
                // sentTime that is null or not a whole number, such as "12:00", leaves the time
                // blank.
                val sentTimeValue = bean.sentTime?.toLongOrNull()
                if (bean.longSentDate != null && sentTimeValue != null) {
                    holderR.inflate.txtTime.text = TimeUtil.getfriendlyTime2(holderR.inflate.root.context, sentTimeValue)
                } else {
                    holderR.inflate.txtTime.text = ""
                }

                //是否有分配

                holderR.inflate.imgDistribute.visibility = View.GONE
                // The icon was reset to GONE just above because holders are reused; when both
                // flags are set the distribute check runs second, so icon_mail_distribute2 is
                // shown.
                if (bean.isAssignFlag) {

                    holderR.inflate.imgDistribute.visibility = View.VISIBLE
                    holderR.inflate.imgDistribute.setImageResource(R.mipmap.icon_mail_distribute)
                }
                //是否有分发
                if (bean.isDistributeFlag) {
                    holderR.inflate.imgDistribute.visibility = View.VISIBLE
                    holderR.inflate.imgDistribute.setImageResource(R.mipmap.icon_mail_distribute2)
                }
            }
        }
    }

    /**
     * Callbacks for the three tappable row kinds: onMoreSearch gets the search row offset 0 to 5
     * (under the name type), onMailSelect the contact index into firstList, onMailOpen the tapped
     * mail.
     */
    interface MailSearchListener {
        fun onMoreSearch(type: Int)
        fun onMailSelect(position: Int)
        fun onMailOpen(bean: MailDetailsResponse)
    }

    /**
     * Each holder only exposes its view binding as inflate; all filling happens in
     * onBindViewHolder.
     */
    inner class FirstHolder(val inflate: ItemMailSearch1Binding) : RecyclerView.ViewHolder(inflate.root)

    inner class SecondHolder(val inflate: ItemMailSearch2Binding) : RecyclerView.ViewHolder(inflate.root)

    inner class MailHolder(val inflate: ItemMailListItemBinding) : RecyclerView.ViewHolder(inflate.root)

    inner class SpaceHolder(val inflate: ItemMailSearchSpaceBinding) : RecyclerView.ViewHolder(inflate.root)

}
