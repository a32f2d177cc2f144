/*
 * Renders the rows of a chat session in a RecyclerView, choosing one of eight row layouts from
 * each MsgBean's type and filling it with avatar, bubble side, time, send-state icon, caption or
 * template text, translation and recall banners and a preview of any quoted message.
 * onCreateViewHolder maps the raw type to a binding-backed holder, and onBindViewHolder branches
 * on the holder class, resetting the views it touches because holders are reused. The host pushes
 * shared state through setters (account type, group flag, group members, saved video covers). It
 * receives clicks, long-press menu choices and load failures through OnItemClickListener, mostly
 * as adapter positions. Text rows build a text-selection helper on each bind and register with
 * SelectTextEventBus, and onViewRecycled unregisters them.
 */
package com.fm.mxemail.views.whatsapp.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ItemMsgAccessSessionBinding
import com.fm.mxemail.databinding.ItemMsgBusinessCardSessionBinding
import com.fm.mxemail.databinding.ItemMsgImgBinding
import com.fm.mxemail.databinding.ItemMsgLinkBinding
import com.fm.mxemail.databinding.ItemMsgRecorderBinding
import com.fm.mxemail.databinding.ItemMsgTextBinding
import com.fm.mxemail.databinding.ItemMsgTransferSessionBinding
import com.fm.mxemail.databinding.ItemMsgVideoBinding
import com.fm.mxemail.dialog.SelectTextDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.bean.SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage.ContextInfoObj
import com.fm.mxemail.model.bean.SessionContactInfoBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.BitmapUtil
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Utils
import com.fm.mxemail.views.manage.activity.CommonWebActivity
import com.fm.mxemail.views.workbench.activity.GalleryActivity
import com.fm.mxemail.widget.CustomPop
import com.fm.mxemail.widget.selecttext.SelectTextEvent
import com.fm.mxemail.widget.selecttext.SelectTextEventBus
import com.fm.mxemail.widget.selecttext.SelectTextHelper

import kotlin.math.roundToInt

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The list is held by reference and read on every bind, so the host changes it and then calls the
 * usual notify methods. A null list makes getItemCount return 0, so the mList!! reads in
 * getItemViewType and onBindViewHolder never run against it. isGroup controls sender names,
 * read-state icons, avatar clicks and mention links.
 */
class SessionChatMsgAdapter(
    val mContext: Context,
    private val mList: MutableList<MsgBean>?,
    private var isGroup: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every callback below is wrapped in a null check, so while no listener is set, taps on rows
     * and menu items do nothing.
     */
    var mListener: OnItemClickListener? = null
    /**
     * Only the value 0 turns on the reply and revoke entries, both in the long-press pop of media
     * rows and in the selection menu of text rows.
     */
    private var accountType: Int = 0
    /**
     * Group members whose mxWhatsapp values are matched against "@" mentions in text rows;
     * getGroupsMember replaces the whole list.
     */
    private var groups: ArrayList<SessionContactInfoBean.SessionGroupContactsBean> = arrayListOf()

    /**
     * Stores the type without notifying the adapter. showCustomPop reads it when a menu opens, but
     * text rows read it in selectText, so visible text rows keep their old menu entries until they
     * are bound again.
     */
    fun getChatAccountType(accountType: Int) {
        this.accountType = accountType
    }

    /**
     * Only stores the flag; rows already on screen keep their name, read-state and mention
     * rendering until they are rebound.
     */
    fun setChatRoomIsGroup(group: Boolean) {
        isGroup = group
    }

    /** First frames of online videos, saved as files, by row (SessionChatRoomActivity's history). */
    private val videoCovers: MutableMap<Int, String> = HashMap()

    /** Keeps the first-frame file of the video at position; the row shows it when next bound. */
    fun refreshData(position: Int, coverPath: String?) {
        // A null path is ignored, so a cover kept earlier for that position stays in use. Keys are
        // adapter positions, not message ids.
        if (coverPath != null) {
            videoCovers[position] = coverPath
        }
    }

    fun getGroupsMember(groups: ArrayList<SessionContactInfoBean.SessionGroupContactsBean>) {
        // Keeps the caller's list object itself, then rebinds every row so mention links in text
        // rows are rebuilt with the new members.
        this.groups = groups
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The raw MsgBean.type is the view type, so the VIEW_TYPE_ constants equal message type
        // codes; any other value still gets a text holder through the else branch of
        // onCreateViewHolder.
        return mList!![position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Several message types share one layout, and the bind code tells them apart again by
        // bean.type inside each holder branch.
        return when (viewType) {

            // Type 1 is plain text, and type 8 goes through the template path of the text branch;
            // selectText also skips the selection helper for type 8.
            VIEW_TYPE_1, VIEW_TYPE_8 -> {
                val binding: ItemMsgTextBinding = ItemMsgTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolderText(binding)
            }

            // Types 2, 7 and 12 share the image layout; type 12 shows an inline base64 thumbnail
            // with ad-style title and footer instead of loading bean.content.
            VIEW_TYPE_2, VIEW_TYPE_7, VIEW_TYPE_12 -> {
                val binding: ItemMsgImgBinding = ItemMsgImgBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolderImg(binding)
            }

            // Types 3 and 6 share the document layout; type 6 adds template text and gets no
            // long-press menu.
            VIEW_TYPE_3, VIEW_TYPE_6 -> {
                val binding: ItemMsgLinkBinding = ItemMsgLinkBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolderLink(binding)
            }

            // Types 4, 9 and 13 share the video layout; type 13 mirrors image type 12 with a
            // base64 thumbnail and an external link.
            VIEW_TYPE_4, VIEW_TYPE_9, VIEW_TYPE_13 -> {
                val binding: ItemMsgVideoBinding = ItemMsgVideoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolderVideo(binding)
            }

            VIEW_TYPE_5 -> {
                val binding: ItemMsgRecorderBinding = ItemMsgRecorderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolderRecorder(binding)
            }

            VIEW_TYPE_10 -> {
                val binding: ItemMsgAccessSessionBinding = ItemMsgAccessSessionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolderAccessSession(binding)
            }

            VIEW_TYPE_11 -> {
                val binding: ItemMsgTransferSessionBinding =
                    ItemMsgTransferSessionBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                ViewHolderTransferSession(binding)
            }

            VIEW_TYPE_14 -> {
                val binding: ItemMsgBusinessCardSessionBinding =
                    ItemMsgBusinessCardSessionBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                ViewHolderBusinessCardSession(binding)
            }

            else -> {
                val binding: ItemMsgTextBinding = ItemMsgTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolderText(binding)
            }
        }
    }

    /**
     * Branches on the holder's class rather than bean.type. Each branch sets both the shown and
     * the hidden state of the views it manages, because a holder may still carry another message's
     * state. The listeners it sets capture this bind's bean and position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean: MsgBean = mList!![position]
        if (holder is ViewHolderText) {
            // Received messages show the avatar on the left and sent ones on the right; exactly
            // one of the two is visible.
            holder.inflate.ivHeadLeft.visibility = if (bean.isReceive) View.VISIBLE else View.GONE
            holder.inflate.ivHeadRight.visibility =
                if (bean.isReceive) View.GONE else View.VISIBLE
            holder.inflate.llyContent.setBackgroundResource(
                if (bean.isReceive) R.drawable.shape_color_f2f3f5_radius_8
                else R.drawable.shape_color_d5f7cd_radius_8
            )
            // For received rows the body hugs the start edge and tvTime loses any compound
            // drawable, which a reused holder may still carry from a sent row's read-state icon.
            if (bean.isReceive) {
                setGravity(holder.inflate.llyBody, Gravity.START)
                holder.inflate.tvTime.setCompoundDrawables(null, null, null, null)
                if (isGroup) {
                    holder.inflate.tvName.visibility = View.VISIBLE
                    holder.inflate.tvName.text = bean.name
                } else {
                    holder.inflate.tvName.visibility = View.GONE
                }
            } else {
                setGravity(holder.inflate.llyBody, Gravity.END)
                // Send-state icons are drawn only for sent messages in one-to-one chats; in groups
                // tvTime keeps whatever drawables it already had.
                if (!isGroup)
                    setMsgReadState(
                        bean.status,
                        holder.inflate.tvTime,
                        bean.messageID
                    )
                holder.inflate.tvName.visibility = View.GONE
            }

            // Only the value 1 shows the spinner; 0 or any other value hides it.
            if (bean.isLoading == 1) {
                holder.inflate.progressCircular.visibility = View.VISIBLE
            } else {
                holder.inflate.progressCircular.visibility = View.GONE
            }
            // Loads into whichever avatar view is visible. The same default icon serves as
            // placeholder and error image, so a blank or failing header URL still shows an avatar.
            Glide.with(mContext)
                .load(bean.header)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.icon_session_header)
                .error(R.mipmap.icon_session_header)
                .into(if (bean.isReceive) holder.inflate.ivHeadLeft else holder.inflate.ivHeadRight)
            // Blank times are skipped. Otherwise the string is parsed with TimeUtil.dateFormat and
            // the result is forced with !!, so a parse that returns null throws here.
            if (!StringUtil.isBlank(bean.time)) {
                holder.inflate.tvTime.text = TimeUtil.getfriendlyTime3(
                    mContext,
                    TimeUtil.getDatelongMills(TimeUtil.dateFormat, bean.time)!!
                )
            }

            // Plain text: the template-only views are hidden first, then caption and edited footer
            // are turned on only when they have content.
            if (bean.type == VIEW_TYPE_1) {
                holder.inflate.tvContent.typeface = Typeface.DEFAULT
                holder.inflate.tvMiddle.visibility = View.GONE
                holder.inflate.tvFooter.visibility = View.GONE
                holder.inflate.rlyLink.visibility = View.GONE
                holder.inflate.rlyCall.visibility = View.GONE

                if (!StringUtil.isBlank(bean.message.caption)) {
                    holder.inflate.tvCaption.visibility = View.VISIBLE
                    holder.inflate.tvCaption.text = bean.message.caption
                } else {
                    holder.inflate.tvCaption.visibility = View.GONE
                }

                // contextInfoObj or editedMessage may be null. The safe calls then yield null and
                // the footer keeps the hidden state set above unless isBlank reports content.
                val contextInfoObj = bean.message.contextInfoObj
                val editedMessage = contextInfoObj?.editedMessage?.conversation
                if (!StringUtil.isBlank(editedMessage)) {
                    holder.inflate.tvFooter.visibility = View.VISIBLE
                    holder.inflate.tvFooter.text = mContext.getString(R.string.wa_edited)
                }

            } else {
                // Template messages (type 8 and unknown types) show content in bold, with the
                // hydrated template's content text in tvMiddle and its footer text in tvFooter.
                holder.inflate.tvContent.typeface = Typeface.DEFAULT_BOLD
                holder.inflate.tvMiddle.visibility = View.VISIBLE
                holder.inflate.tvFooter.visibility = View.VISIBLE
                holder.inflate.tvMiddle.text =
                    bean.message.hydratedTemplate.hydratedContentText
                holder.inflate.tvFooter.text =
                    bean.message.hydratedTemplate.hydratedFooterText

                // The link and call rows start hidden and appear only for a non-blank button
                // label; a template with only a call label shows just the call row.
                holder.inflate.rlyLink.visibility = View.GONE
                holder.inflate.rlyCall.visibility = View.GONE
                if (!StringUtil.isBlank(bean.linkName)) {
                    holder.inflate.rlyLink.visibility = View.VISIBLE
                    holder.inflate.tvLink.text = bean.linkName
                }
                if (!StringUtil.isBlank(bean.callName)) {
                    holder.inflate.rlyCall.visibility = View.VISIBLE
                    holder.inflate.tvCall.text = bean.callName
                }
            }

            // transState 0 hides the translation footer. 1 shows the in-progress label, and 2
            // shows the done label plus bean.transContent. Any other non-zero value shows the
            // footer but leaves its texts as they were.
            if (bean.transState == 0) {
                holder.inflate.rlyPopFooter.visibility = View.GONE
            } else {
                holder.inflate.rlyPopFooter.visibility = View.VISIBLE
                holder.inflate.viewPopFooter.setBackgroundColor(
                    if (bean.isReceive) Color.parseColor("#ECEDEE") else Color.parseColor(
                        "#ABCF95"
                    )
                )

                when (bean.transState) {
                    1 -> {
                        holder.inflate.tvTransState.text = "翻译中..."
                    }

                    2 -> {
                        holder.inflate.tvTransState.text = "翻译完成"
                        holder.inflate.tvPopContent.text = bean.transContent
                    }
                }
            }

            // A deleteFlag of 1 puts a recall banner above the bubble, worded for received or sent
            // messages; the message body is still bound below it.
            if (bean.deleteFlag == 1) {
                holder.inflate.rlyPopHeader.visibility = View.VISIBLE
                holder.inflate.tvPopHeader.text =
                    if (bean.isReceive) "这条消息已被撤回" else "您已撤回了一条消息"
                holder.inflate.viewPopHeader.setBackgroundColor(
                    if (bean.isReceive) Color.parseColor("#ECEDEE") else Color.parseColor(
                        "#ABCF95"
                    )
                )
            } else {
                holder.inflate.rlyPopHeader.visibility = View.GONE
            }

            // showChatReplyMessage only ever turns reply views on, so all of them are hidden
            // first. Without this a reused holder would keep the quote of its previous message.
            holder.inflate.rlyPopReply.visibility = View.GONE
            holder.inflate.tvReplyTxt.visibility = View.GONE
            holder.inflate.flyReplyImg.visibility = View.GONE
            holder.inflate.ivReplyVideo.visibility = View.GONE
            holder.inflate.llyReplyLink.visibility = View.GONE
            showChatReplyMessage(
                holder.inflate.rlyPopReply,
                holder.inflate.tvReplyTxt,
                holder.inflate.flyReplyImg,
                holder.inflate.ivReplyImg,
                holder.inflate.ivReplyVideo,
                holder.inflate.llyReplyLink,
                holder.inflate.ivReplyDocument,
                holder.inflate.tvReplyDocument,
                holder.inflate.ivReplyUpload,
                bean
            )

            // The plain content is set first; for group messages containing "@" it is replaced
            // below with the mention-linked version.
            holder.inflate.tvContent.text = bean.content
            // Rebuilds the selection helper and menu for this position, or detaches it for
            // recalled and type-8 messages.
            holder.selectText(bean, position)

            //处理@群成员
            if (isGroup && bean.content.contains("@")) {
                // The content is HTML-escaped before anchors are inserted, so characters such as <
                // or & in the message show literally after Html.fromHtml. Each member id is
                // escaped the same way so that the comparison matches.
                var showText = TextUtils.htmlEncode(bean.content)
                for (i in groups.indices) {
                    val encodedWhatsapp = TextUtils.htmlEncode(groups[i].mxWhatsapp)
                    // Example: content "hi @123 ok" with a member whose mxWhatsapp is "123" and
                    // pushName "Ann" becomes "hi <span style=...><a
                    // href='action123'>@Ann</a></span> ok". An id that appears without a leading
                    // "@" passes the contains test, but the replace finds nothing.
                    if (showText.contains(encodedWhatsapp)) {
                        showText = showText.replace(
                            "@" + encodedWhatsapp,
                            "<span style=\"color: #008CEE\"><a href='action" + encodedWhatsapp + "'>@" + TextUtils.htmlEncode(groups[i].pushName.toString()) + "</a></span>",
                        )
                    }
                }
                // Html.fromHtml turns each inserted anchor into a URLSpan. The loop swaps every
                // URLSpan for an AitClickableSpan over the same range and flags, built from the
                // original span and this adapter, so a tap is not handled by URLSpan's own opening
                // of the "action…" address.
                val html = Html.fromHtml(showText)
                val urlSpannable = SpannableString(html)
                val urlSpans = urlSpannable.getSpans(
                    0,
                    urlSpannable.length,
                    URLSpan::class.java
                )
                for (urlSpan in urlSpans) {
                    val start = urlSpannable.getSpanStart(urlSpan)
                    val end = urlSpannable.getSpanEnd(urlSpan)
                    val flags = urlSpannable.getSpanFlags(urlSpan)
                    // The old span is removed before the new one is set, so only one clickable
                    // span covers each mention.
                    urlSpannable.removeSpan(urlSpan)
                    val sessionClickableSpan = AitClickableSpan(urlSpan, this)
                    urlSpannable.setSpan(sessionClickableSpan, start, end, flags)
                }
                holder.inflate.tvContent.text = urlSpannable
                // ClickableSpan taps are delivered only when the TextView uses LinkMovementMethod.
                holder.inflate.tvContent.movementMethod = LinkMovementMethod.getInstance()
            }

            // Opens bean.linkUrl with ACTION_VIEW; startActivity throws ActivityNotFoundException
            // if no app handles the URI.
            holder.inflate.rlyLink.setOnClickListener { view: View? ->
                val uri = Uri.parse(bean.linkUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            }
            // ACTION_DIAL with a "tel:" URI opens the dialer filled with bean.callNumber; it does
            // not place the call.
            holder.inflate.rlyCall.setOnClickListener { view: View? ->
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + bean.callNumber)
                mContext.startActivity(intent)
            }
            // A tap on the quote preview opens the quoted image or video, or reports the quoted
            // document.
            holder.inflate.rlyPopReply.setOnClickListener { view: View? ->
                onClickReplyContent(bean)
            }
            // Reports the row position when the quote's retry icon is tapped; that icon is the one
            // handed to ReplyImageStateListener in showChatReplyMessage.
            holder.inflate.ivReplyUpload.setOnClickListener { view: View? ->
                if (mListener != null) {
                    mListener!!.onItemReplyFileLoadFailClickListener(position)
                }
            }
            // Avatar taps are reported only in group chats.
            holder.inflate.ivHeadLeft.setOnClickListener { view: View? ->
                if (isGroup && mListener != null) {
                    mListener!!.onItemGroupHeaderClickListener(position)
                }
            }

        } else if (holder is ViewHolderImg) {
            holder.inflate.ivHeadLeft.visibility =
                if (bean.isReceive) View.VISIBLE else View.GONE
            holder.inflate.ivHeadRight.visibility =
                if (bean.isReceive) View.GONE else View.VISIBLE
            holder.inflate.llyContent.setBackgroundResource(
                if (bean.isReceive) R.drawable.shape_color_f2f3f5_radius_8
                else R.drawable.shape_color_d5f7cd_radius_8
            )

            if (bean.isLoading == 1) {
                holder.inflate.progressCircular.visibility = View.VISIBLE
            } else {
                holder.inflate.progressCircular.visibility = View.GONE
            }
            Glide.with(mContext)
                .load(bean.header)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.icon_session_header)
                .error(R.mipmap.icon_session_header)
                .into(if (bean.isReceive) holder.inflate.ivHeadLeft else holder.inflate.ivHeadRight)
            // Non-ad images load bean.content; ImageUploadStateListener is given the bean and the
            // holder.
            if (bean.type != VIEW_TYPE_12) {
                Glide.with(mContext).load(bean.content)
                    .listener(ImageUploadStateListener(bean, holder)).into(holder.inflate.ivImg)
            } else {
                // Ad rows (type 12) hide the upload icon and spinner, cancel any Glide request
                // still aimed at ivImg from the holder's previous use and clear its drawable, so
                // only the thumbnail or the default background shows.
                holder.inflate.ivUpload.visibility = View.GONE
                holder.inflate.progressUpload.visibility = View.GONE
                Glide.with(mContext).clear(holder.inflate.ivImg)
                holder.inflate.ivImg.setImageDrawable(null)
                holder.inflate.ivImg.setBackgroundResource(R.mipmap.icon_default_pic)
                if (!StringUtil.isBlank(
                        bean.message.contextInfoObj.externalAdReply.thumbnail
                    )
                ) {
                    // The thumbnail is a base64 string decoded by BitmapUtil.getBase642Bitmap; a
                    // null result leaves the default background visible.
                    val bitmap = BitmapUtil.getBase642Bitmap(
                        bean.message.contextInfoObj.externalAdReply.thumbnail
                    )
                    if (bitmap != null) {
                        holder.inflate.ivImg.setImageBitmap(
                            bitmap
                        )
                    }
                }
            }

            // Ad bubbles get a fixed 220 dp width and others wrap the image. The changed params
            // object is assigned back so the view applies it.
            val linearParams = holder.inflate.llyContent.layoutParams
            if (bean.type == VIEW_TYPE_12) {
                linearParams.width = Utils.dp2px(220f)
            } else {
                linearParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            holder.inflate.llyContent.layoutParams = linearParams

            // Images wider than 120 dp are scaled down to that width, keeping their ratio. Example
            // at density 3: maxImgWidth is 360 px, so a 1080×720 image gets scale 0.333 and is
            // shown at 360×240. Narrower images and every ad row use bean.width and bean.height
            // directly as pixels.
            val maxImgWidth = Utils.dp2px(120f)
            val linearParams1 = holder.inflate.ivImg.layoutParams
            if (bean.width > maxImgWidth && bean.type != VIEW_TYPE_12) {
                val scale = maxImgWidth.toDouble() / bean.width.toDouble()
                linearParams1.width = maxImgWidth
                linearParams1.height = (scale * bean.height).toInt()
            } else {
                linearParams1.width = bean.width
                linearParams1.height = bean.height
            }
            holder.inflate.ivImg.layoutParams = linearParams1

            // Same side, name and read-state handling as the text branch.
            if (bean.isReceive) {
                setGravity(holder.inflate.llyBody, Gravity.START)
                holder.inflate.tvTime.setCompoundDrawables(null, null, null, null)
                if (isGroup) {
                    holder.inflate.tvName.visibility = View.VISIBLE
                    holder.inflate.tvName.text = bean.name
                } else {
                    holder.inflate.tvName.visibility = View.GONE
                }
            } else {
                setGravity(holder.inflate.llyBody, Gravity.END)
                if (!isGroup)
                    setMsgReadState(
                        bean.status,
                        holder.inflate.tvTime,
                        bean.messageID
                    )
                holder.inflate.tvName.visibility = View.GONE
            }

            if (!StringUtil.isBlank(bean.time)) {
                holder.inflate.tvTime.text = TimeUtil.getfriendlyTime3(
                    mContext,
                    TimeUtil.getDatelongMills(TimeUtil.dateFormat, bean.time)!!
                )
            }

            // Type 2 is a plain image: caption and edited marker, with the edited check reading
            // editedMessage.imageMessage.caption.
            if (bean.type == VIEW_TYPE_2) {
                holder.inflate.tvMiddle.visibility = View.GONE
                holder.inflate.tvFooter.visibility = View.GONE
                holder.inflate.rlyLink.visibility = View.GONE
                holder.inflate.rlyCall.visibility = View.GONE
                holder.inflate.tvFacebook.visibility = View.GONE
                holder.inflate.ivFacebook.visibility = View.GONE

                if (!StringUtil.isBlank(bean.message.caption)) {
                    holder.inflate.tvCaption.visibility = View.VISIBLE
                    holder.inflate.tvCaption.text = bean.message.caption
                } else {
                    holder.inflate.tvCaption.visibility = View.GONE
                }

                val contextInfoObj = bean.message.contextInfoObj
                val editedMessage = contextInfoObj?.editedMessage?.imageMessage?.caption
                if (!StringUtil.isBlank(editedMessage)) {
                    holder.inflate.tvFooter.visibility = View.VISIBLE
                    holder.inflate.tvFooter.text = mContext.getString(R.string.wa_edited)
                }
            } else if (bean.type == VIEW_TYPE_12) {
                // Type 12 ad reply: the title goes to tvMiddle when present, the footer always
                // ends with "facebook.com", and tvFacebook shows bean.message.text. Example: body
                // "Sale" gives the footer "Sale\nfacebook.com", while a blank body gives just
                // "facebook.com".
                holder.inflate.tvMiddle.visibility = View.GONE
                holder.inflate.tvFooter.visibility = View.VISIBLE
                holder.inflate.rlyLink.visibility = View.GONE
                holder.inflate.rlyCall.visibility = View.GONE
                holder.inflate.tvCaption.visibility = View.GONE
                holder.inflate.tvFacebook.visibility = View.VISIBLE
                holder.inflate.ivFacebook.visibility = View.VISIBLE
                if (!StringUtil.isBlank(
                        bean.message.contextInfoObj.externalAdReply.title
                    )
                ) {
                    holder.inflate.tvMiddle.visibility = View.VISIBLE
                    holder.inflate.tvMiddle.text =
                        bean.message.contextInfoObj.externalAdReply.title
                }
                if (!StringUtil.isBlank(bean.message.contextInfoObj.externalAdReply.body)) {
                    holder.inflate.tvFooter.text =
                        bean.message.contextInfoObj.externalAdReply.body + "\n" + "facebook.com"
                } else {
                    holder.inflate.tvFooter.text = "facebook.com"
                }
                holder.inflate.tvFacebook.text = bean.message.text
            } else {
                // Type 7 is a template image, filled from hydratedTemplate like the text template
                // path.
                holder.inflate.tvCaption.visibility = View.GONE
                holder.inflate.tvMiddle.visibility = View.VISIBLE
                holder.inflate.tvFooter.visibility = View.VISIBLE
                holder.inflate.tvFacebook.visibility = View.GONE
                holder.inflate.ivFacebook.visibility = View.GONE
                holder.inflate.tvMiddle.text =
                    bean.message.hydratedTemplate.hydratedContentText
                holder.inflate.tvFooter.text =
                    bean.message.hydratedTemplate.hydratedFooterText

                holder.inflate.rlyLink.visibility = View.GONE
                holder.inflate.rlyCall.visibility = View.GONE
                if (!StringUtil.isBlank(bean.linkName)) {
                    holder.inflate.rlyLink.visibility = View.VISIBLE
                    holder.inflate.tvLink.text = bean.linkName
                }
                if (!StringUtil.isBlank(bean.callName)) {
                    holder.inflate.rlyCall.visibility = View.VISIBLE
                    holder.inflate.tvCall.text = bean.callName
                }
            }

            if (bean.transState == 0) {
                holder.inflate.rlyPopFooter.visibility = View.GONE
            } else {
                holder.inflate.rlyPopFooter.visibility = View.VISIBLE
                holder.inflate.viewPopFooter.setBackgroundColor(
                    if (bean.isReceive) Color.parseColor("#ECEDEE") else Color.parseColor(
                        "#ABCF95"
                    )
                )

                when (bean.transState) {
                    1 -> {
                        holder.inflate.tvTransState.text = "翻译中..."
                    }

                    2 -> {
                        holder.inflate.tvTransState.text = "翻译完成"
                        holder.inflate.tvPopContent.text = bean.transContent
                    }
                }
            }

            if (bean.deleteFlag == 1) {
                holder.inflate.rlyPopHeader.visibility = View.VISIBLE
                holder.inflate.tvPopHeader.text =
                    if (bean.isReceive) "这条消息已被撤回" else "您已撤回了一条消息"
                holder.inflate.viewPopHeader.setBackgroundColor(
                    if (bean.isReceive) Color.parseColor("#ECEDEE") else Color.parseColor(
                        "#ABCF95"
                    )
                )
            } else {
                holder.inflate.rlyPopHeader.visibility = View.GONE
            }

            holder.inflate.rlyPopReply.visibility = View.GONE
            holder.inflate.tvReplyTxt.visibility = View.GONE
            holder.inflate.flyReplyImg.visibility = View.GONE
            holder.inflate.ivReplyVideo.visibility = View.GONE
            holder.inflate.llyReplyLink.visibility = View.GONE
            showChatReplyMessage(
                holder.inflate.rlyPopReply,
                holder.inflate.tvReplyTxt,
                holder.inflate.flyReplyImg,
                holder.inflate.ivReplyImg,
                holder.inflate.ivReplyVideo,
                holder.inflate.llyReplyLink,
                holder.inflate.ivReplyDocument,
                holder.inflate.tvReplyDocument,
                holder.inflate.ivReplyUpload,
                bean
            )
            // Returning true consumes the long press, so the click listener does not also fire;
            // recalled messages and type 7 get no menu.
            holder.inflate.llyContent.setOnLongClickListener {
                if (bean.deleteFlag != 1 && bean.type != VIEW_TYPE_7) {
                    showCustomPop(holder.inflate.rlContainer, bean, position)
                }
                true
            }
            holder.inflate.llyContent.setOnClickListener { view: View? ->
                if (bean.type == VIEW_TYPE_12) {
                    val uri =
                        Uri.parse(bean.message.contextInfoObj.externalAdReply.sourceUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    mContext.startActivity(intent)
                } else {
                    if (bean.fileState == 0) {
                        if (mListener != null) {
                            mListener!!.onItemPicClickListener(position)
                        }
                    } else {
                        holder.inflate.ivUpload.visibility = View.GONE
                        holder.inflate.progressUpload.visibility = View.VISIBLE
                        if (mListener != null) {
                            mListener!!.onItemFileLoadFailClickListener(position)
                        }
                    }
                }

            }
            holder.inflate.rlyLink.setOnClickListener { view: View? ->
                val uri = Uri.parse(bean.linkUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            }
            holder.inflate.rlyCall.setOnClickListener { view: View? ->
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + bean.callNumber)
                mContext.startActivity(intent)
            }
            holder.inflate.rlyPopReply.setOnClickListener { view: View? ->
                onClickReplyContent(bean)
            }
            holder.inflate.ivHeadLeft.setOnClickListener { view: View? ->
                if (isGroup && mListener != null) {
                    mListener!!.onItemGroupHeaderClickListener(position)
                }
            }

        } else if (holder is ViewHolderLink) {
            // Document rows use the same side, avatar and time handling as text rows, plus a
            // separately tinted file area.
            holder.inflate.ivHeadLeft.visibility = if (bean.isReceive) View.VISIBLE else View.GONE
            holder.inflate.ivHeadRight.visibility =
                if (bean.isReceive) View.GONE else View.VISIBLE
            holder.inflate.llyContent.setBackgroundResource(
                if (bean.isReceive) R.drawable.shape_color_f2f3f5_radius_8
                else R.drawable.shape_color_d5f7cd_radius_8
            )
            // The inner file area gets its own direction-dependent color on top of the bubble
            // background.
            holder.inflate.llyLink.setBackgroundColor(
                if (bean.isReceive) Color.parseColor("#0F000000") else Color.parseColor(
                    "#CAEBC3"
                )
            )

            if (bean.isReceive) {
                setGravity(holder.inflate.llyBody, Gravity.START)
                holder.inflate.tvTime.setCompoundDrawables(null, null, null, null)
                if (isGroup) {
                    holder.inflate.tvName.visibility = View.VISIBLE
                    holder.inflate.tvName.text = bean.name
                } else {
                    holder.inflate.tvName.visibility = View.GONE
                }
            } else {
                setGravity(holder.inflate.llyBody, Gravity.END)
                if (!isGroup)
                    setMsgReadState(
                        bean.status,
                        holder.inflate.tvTime,
                        bean.messageID
                    )
                holder.inflate.tvName.visibility = View.GONE
            }

            if (bean.isLoading == 1) {
                holder.inflate.progressCircular.visibility = View.VISIBLE
            } else {
                holder.inflate.progressCircular.visibility = View.GONE
            }
            Glide.with(mContext)
                .load(bean.header)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.icon_session_header)
                .error(R.mipmap.icon_session_header)
                .into(if (bean.isReceive) holder.inflate.ivHeadLeft else holder.inflate.ivHeadRight)

            if (!StringUtil.isBlank(bean.time)) {
                holder.inflate.tvTime.text = TimeUtil.getfriendlyTime3(
                    mContext,
                    TimeUtil.getDatelongMills(TimeUtil.dateFormat, bean.time)!!
                )
            }

            // Maps the file name's extension to an icon and writes bean.fileState: 0 for a known
            // extension, 1 otherwise. The click listener below reads that value, so only
            // recognised files are reported as tapped.
            val s = bean.fileName
            if (s.contains(".")) {
                bean.fileState = 0
                // substringAfterLast keeps only the last extension, and the match ignores case.
                // Example: "Report.PDF" gives "PDF", the pdf icon and fileState 0; "a.tar.gz"
                // gives "gz", the generic icon and fileState 1.
                val urlType = s.substringAfterLast(".")
                LG.i("urlType $urlType")
                when {
                    urlType.equals("docx", ignoreCase = true) ||
                            urlType.equals("doc", ignoreCase = true) -> {
                        holder.inflate.ivImg.setImageResource(R.mipmap.type_word)
                    }

                    urlType.equals("xml", ignoreCase = true) ||
                            urlType.equals("xmls", ignoreCase = true) ||
                            urlType.equals("xlsx", ignoreCase = true) ||
                            urlType.equals("xls", ignoreCase = true) -> {
                        holder.inflate.ivImg.setImageResource(R.mipmap.type_xml)
                    }

                    urlType.equals("ppt", ignoreCase = true) ||
                            urlType.equals("ppts", ignoreCase = true) ||
                            urlType.equals("pptx", ignoreCase = true) -> {
                        holder.inflate.ivImg.setImageResource(R.mipmap.type_ppt)
                    }

                    urlType.equals("pdf", ignoreCase = true) -> {
                        holder.inflate.ivImg.setImageResource(R.mipmap.type_pdf)
                    }

                    urlType.equals("jpeg", ignoreCase = true) ||
                            urlType.equals("png", ignoreCase = true) ||
                            urlType.equals("jpg", ignoreCase = true) ||
                            urlType.equals("GIF", ignoreCase = true) ||
                            urlType.equals("gif", ignoreCase = true) -> {
                        holder.inflate.ivImg.setImageResource(R.mipmap.type_image)
                    }

                    urlType.equals("mp4", ignoreCase = true) ||
                            urlType.equals("MOV", ignoreCase = true) ||
                            urlType.equals("WMV", ignoreCase = true) ||
                            urlType.equals("AVI", ignoreCase = true) ||
                            urlType.equals("webm", ignoreCase = true) -> {
                        holder.inflate.ivImg.setImageResource(R.mipmap.type_video)
                    }

                    urlType.equals("txt", ignoreCase = true) -> {
                        holder.inflate.ivImg.setImageResource(R.mipmap.type_txt)
                    }

                    else -> {
                        //other
                        bean.fileState = 1
                        holder.inflate.ivImg.setImageResource(R.mipmap.type_none)
                    }
                }
            } else {
                // A name without any dot also counts as unknown, so its row ignores taps.
                bean.fileState = 1
                holder.inflate.ivImg.setImageResource(R.mipmap.type_none)
            }
            holder.inflate.tvContent.text = s

            // Type 3 is a plain document whose edited check reads
            // editedMessage.documentMessage.caption; type 6 is the template form.
            if (bean.type == VIEW_TYPE_3) {
                holder.inflate.tvMiddle.visibility = View.GONE
                holder.inflate.tvFooter.visibility = View.GONE
                holder.inflate.rlyLink.visibility = View.GONE
                holder.inflate.rlyCall.visibility = View.GONE

                if (!StringUtil.isBlank(bean.message.caption)) {
                    holder.inflate.tvCaption.visibility = View.VISIBLE
                    holder.inflate.tvCaption.text = bean.message.caption
                } else {
                    holder.inflate.tvCaption.visibility = View.GONE
                }

                val contextInfoObj = bean.message.contextInfoObj
                val editedMessage = contextInfoObj?.editedMessage?.documentMessage?.caption
                if (!StringUtil.isBlank(editedMessage)) {
                    holder.inflate.tvFooter.visibility = View.VISIBLE
                    holder.inflate.tvFooter.text = mContext.getString(R.string.wa_edited)
                }
            } else {
                holder.inflate.tvMiddle.visibility = View.VISIBLE
                holder.inflate.tvFooter.visibility = View.VISIBLE
                holder.inflate.tvMiddle.text =
                    bean.message.hydratedTemplate.hydratedContentText
                holder.inflate.tvFooter.text =
                    bean.message.hydratedTemplate.hydratedFooterText

                holder.inflate.rlyLink.visibility = View.GONE
                holder.inflate.rlyCall.visibility = View.GONE
                if (!StringUtil.isBlank(bean.linkName)) {
                    holder.inflate.rlyLink.visibility = View.VISIBLE
                    holder.inflate.tvLink.text = bean.linkName
                }
                if (!StringUtil.isBlank(bean.callName)) {
                    holder.inflate.rlyCall.visibility = View.VISIBLE
                    holder.inflate.tvCall.text = bean.callName
                }
            }

            if (bean.transState == 0) {
                holder.inflate.rlyPopFooter.visibility = View.GONE
            } else {
                holder.inflate.rlyPopFooter.visibility = View.VISIBLE
                holder.inflate.viewPopFooter.setBackgroundColor(
                    if (bean.isReceive) Color.parseColor("#ECEDEE") else Color.parseColor(
                        "#ABCF95"
                    )
                )

                when (bean.transState) {
                    1 -> {
                        holder.inflate.tvTransState.text = "翻译中..."
                    }

                    2 -> {
                        holder.inflate.tvTransState.text = "翻译完成"
                        holder.inflate.tvPopContent.text = bean.transContent
                    }
                }
            }

            if (bean.deleteFlag == 1) {
                holder.inflate.rlyPopHeader.visibility = View.VISIBLE
                holder.inflate.tvPopHeader.text =
                    if (bean.isReceive) "这条消息已被撤回" else "您已撤回了一条消息"
                holder.inflate.viewPopHeader.setBackgroundColor(
                    if (bean.isReceive) Color.parseColor("#ECEDEE") else Color.parseColor(
                        "#ABCF95"
                    )
                )
            } else {
                holder.inflate.rlyPopHeader.visibility = View.GONE
            }

            holder.inflate.rlyPopReply.visibility = View.GONE
            holder.inflate.tvReplyTxt.visibility = View.GONE
            holder.inflate.flyReplyImg.visibility = View.GONE
            holder.inflate.ivReplyVideo.visibility = View.GONE
            holder.inflate.llyReplyLink.visibility = View.GONE
            showChatReplyMessage(
                holder.inflate.rlyPopReply,
                holder.inflate.tvReplyTxt,
                holder.inflate.flyReplyImg,
                holder.inflate.ivReplyImg,
                holder.inflate.ivReplyVideo,
                holder.inflate.llyReplyLink,
                holder.inflate.ivReplyDocument,
                holder.inflate.tvReplyDocument,
                holder.inflate.ivReplyUpload,
                bean
            )
            holder.inflate.llyContent.setOnLongClickListener {
                // Template documents (type 6) and recalled messages get no long-press menu; the
                // press is still consumed.
                if (bean.deleteFlag != 1 && bean.type != VIEW_TYPE_6) {
                    showCustomPop(holder.inflate.rlContainer, bean, position)
                }
                true
            }
            holder.inflate.llyContent.setOnClickListener { view: View? ->
                if (bean.fileState == 0) {
                    if (mListener != null) {
                        mListener!!.onItemLinkClickListener(position)
                    }
                }
            }
            holder.inflate.rlyLink.setOnClickListener { view: View? ->
                val uri = Uri.parse(bean.linkUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            }
            holder.inflate.rlyCall.setOnClickListener { view: View? ->
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + bean.callNumber)
                mContext.startActivity(intent)
            }
            holder.inflate.rlyPopReply.setOnClickListener { view: View? ->
                onClickReplyContent(bean)
            }
            holder.inflate.ivHeadLeft.setOnClickListener { view: View? ->
                if (isGroup && mListener != null) {
                    mListener!!.onItemGroupHeaderClickListener(position)
                }
            }

        } else if (holder is ViewHolderVideo) {
            // Video rows follow the image row's layout and sizing rules.
            holder.inflate.ivHeadLeft.visibility =
                if (bean.isReceive) View.VISIBLE else View.GONE
            holder.inflate.ivHeadRight.visibility =
                if (bean.isReceive) View.GONE else View.VISIBLE
            holder.inflate.llyContent.setBackgroundResource(
                if (bean.isReceive) R.drawable.shape_color_f2f3f5_radius_8
                else R.drawable.shape_color_d5f7cd_radius_8
            )

            if (bean.isLoading == 1) {
                holder.inflate.progressCircular.visibility = View.VISIBLE
            } else {
                holder.inflate.progressCircular.visibility = View.GONE
            }
            Glide.with(mContext)
                .load(bean.header)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.icon_session_header)
                .error(R.mipmap.icon_session_header)
                .into(if (bean.isReceive) holder.inflate.ivHeadLeft else holder.inflate.ivHeadRight)
            // With frame(0), Glide decodes the first frame of the video as the preview. A cover
            // file saved through refreshData for this position is preferred over bean.content, and
            // ImageFileStateListener receives the bean.
            if (bean.type != VIEW_TYPE_13) {
                Glide.with(mContext)
                    .setDefaultRequestOptions(
                        RequestOptions().frame(0).centerCrop()
                    )
                    .load(videoCovers[position] ?: bean.content)
                    .listener(ImageFileStateListener(bean))
                    .placeholder(R.mipmap.default_pic)
                    .error(R.mipmap.default_pic)
                    .into(holder.inflate.ivImg)
            } else {
                // Ad videos (type 13) show the default background, then the decoded base64
                // thumbnail when it is present and decodes.
                holder.inflate.ivImg.setBackgroundResource(R.mipmap.icon_default_pic)
                if (!StringUtil.isBlank(
                        bean.message.contextInfoObj.externalAdReply.thumbnail
                    )
                ) {
                    val bitmap = BitmapUtil.getBase642Bitmap(
                        bean.message.contextInfoObj.externalAdReply.thumbnail
                    )
                    if (bitmap != null) {
                        holder.inflate.ivImg.setImageBitmap(
                            bitmap
                        )
                    }
                }
            }

            val linearParams = holder.inflate.llyContent.layoutParams
            // Same width rule as the image branch: 220 dp for ad rows, wrap content otherwise,
            // with the 120 dp scaling applied only to non-ad videos.
            if (bean.type == VIEW_TYPE_13) {
                linearParams.width = Utils.dp2px(220f)
            } else {
                linearParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            holder.inflate.llyContent.layoutParams = linearParams

            val maxImgWidth = Utils.dp2px(120f)
            val linearParams1 = holder.inflate.ivImg.layoutParams
            if (bean.width > maxImgWidth && bean.type != VIEW_TYPE_13) {
                val scale = maxImgWidth.toDouble() / bean.width.toDouble()
                linearParams1.width = maxImgWidth
                linearParams1.height = (scale * bean.height).toInt()
            } else {
                linearParams1.width = bean.width
                linearParams1.height = bean.height
            }
            holder.inflate.ivImg.layoutParams = linearParams1

            if (bean.isReceive) {
                setGravity(holder.inflate.llyBody, Gravity.START)
                holder.inflate.tvTime.setCompoundDrawables(null, null, null, null)
                if (isGroup) {
                    holder.inflate.tvName.visibility = View.VISIBLE
                    holder.inflate.tvName.text = bean.name
                } else {
                    holder.inflate.tvName.visibility = View.GONE
                }
            } else {
                setGravity(holder.inflate.llyBody, Gravity.END)
                if (!isGroup)
                    setMsgReadState(
                        bean.status,
                        holder.inflate.tvTime,
                        bean.messageID
                    )
                holder.inflate.tvName.visibility = View.GONE
            }

            if (!StringUtil.isBlank(bean.time)) {
                holder.inflate.tvTime.text = TimeUtil.getfriendlyTime3(
                    mContext,
                    TimeUtil.getDatelongMills(TimeUtil.dateFormat, bean.time)!!
                )
            }

            // Type 4 plain video: caption and edited marker taken from
            // editedMessage.videoMessage.caption.
            if (bean.type == VIEW_TYPE_4) {
                holder.inflate.tvMiddle.visibility = View.GONE
                holder.inflate.tvFooter.visibility = View.GONE
                holder.inflate.rlyLink.visibility = View.GONE
                holder.inflate.rlyCall.visibility = View.GONE
                holder.inflate.tvFacebook.visibility = View.GONE
                holder.inflate.ivFacebook.visibility = View.GONE

                if (!StringUtil.isBlank(bean.message.caption)) {
                    holder.inflate.tvCaption.visibility = View.VISIBLE
                    holder.inflate.tvCaption.text = bean.message.caption
                } else {
                    holder.inflate.tvCaption.visibility = View.GONE
                }

                val contextInfoObj = bean.message.contextInfoObj
                val editedMessage =
                    contextInfoObj?.editedMessage?.videoMessage?.caption
                if (!StringUtil.isBlank(editedMessage)) {
                    holder.inflate.tvFooter.visibility = View.VISIBLE
                    holder.inflate.tvFooter.text = mContext.getString(R.string.wa_edited)
                }
            } else if (bean.type == VIEW_TYPE_13) {
                // Type 13 ad video, filled in the same way as image type 12.
                holder.inflate.tvMiddle.visibility = View.GONE
                holder.inflate.tvFooter.visibility = View.VISIBLE
                holder.inflate.rlyLink.visibility = View.GONE
                holder.inflate.rlyCall.visibility = View.GONE
                holder.inflate.tvCaption.visibility = View.GONE
                holder.inflate.tvFacebook.visibility = View.VISIBLE
                holder.inflate.ivFacebook.visibility = View.VISIBLE
                if (!StringUtil.isBlank(
                        bean.message.contextInfoObj.externalAdReply.title
                    )
                ) {
                    holder.inflate.tvMiddle.visibility = View.VISIBLE
                    holder.inflate.tvMiddle.text =
                        bean.message.contextInfoObj.externalAdReply.title
                }
                if (!StringUtil.isBlank(bean.message.contextInfoObj.externalAdReply.body)) {
                    holder.inflate.tvFooter.text =
                        bean.message.contextInfoObj.externalAdReply.body + "\n" + "facebook.com"
                } else {
                    holder.inflate.tvFooter.text = "facebook.com"
                }
                holder.inflate.tvFacebook.text = bean.message.text
            } else {
                // Type 9 template video, filled from hydratedTemplate.
                holder.inflate.tvMiddle.visibility = View.VISIBLE
                holder.inflate.tvFooter.visibility = View.VISIBLE
                holder.inflate.tvMiddle.text =
                    bean.message.hydratedTemplate.hydratedContentText
                holder.inflate.tvFooter.text =
                    bean.message.hydratedTemplate.hydratedFooterText
                holder.inflate.tvFacebook.visibility = View.GONE
                holder.inflate.ivFacebook.visibility = View.GONE

                holder.inflate.rlyLink.visibility = View.GONE
                holder.inflate.rlyCall.visibility = View.GONE
                if (!StringUtil.isBlank(bean.linkName)) {
                    holder.inflate.rlyLink.visibility = View.VISIBLE
                    holder.inflate.tvLink.text = bean.linkName
                }
                if (!StringUtil.isBlank(bean.callName)) {
                    holder.inflate.rlyCall.visibility = View.VISIBLE
                    holder.inflate.tvCall.text = bean.callName
                }
            }

            if (bean.transState == 0) {
                holder.inflate.rlyPopFooter.visibility = View.GONE
            } else {
                holder.inflate.rlyPopFooter.visibility = View.VISIBLE
                holder.inflate.viewPopFooter.setBackgroundColor(
                    if (bean.isReceive) Color.parseColor("#ECEDEE") else Color.parseColor(
                        "#ABCF95"
                    )
                )

                when (bean.transState) {
                    1 -> {
                        holder.inflate.tvTransState.text = "翻译中..."
                    }

                    2 -> {
                        holder.inflate.tvTransState.text = "翻译完成"
                        holder.inflate.tvPopContent.text = bean.transContent
                    }
                }
            }

            if (bean.deleteFlag == 1) {
                holder.inflate.rlyPopHeader.visibility = View.VISIBLE
                holder.inflate.tvPopHeader.text =
                    if (bean.isReceive) "这条消息已被撤回" else "您已撤回了一条消息"
                holder.inflate.viewPopHeader.setBackgroundColor(
                    if (bean.isReceive) Color.parseColor("#ECEDEE") else Color.parseColor(
                        "#ABCF95"
                    )
                )
            } else {
                holder.inflate.rlyPopHeader.visibility = View.GONE
            }

            holder.inflate.rlyPopReply.visibility = View.GONE
            holder.inflate.tvReplyTxt.visibility = View.GONE
            holder.inflate.flyReplyImg.visibility = View.GONE
            holder.inflate.ivReplyVideo.visibility = View.GONE
            holder.inflate.llyReplyLink.visibility = View.GONE
            showChatReplyMessage(
                holder.inflate.rlyPopReply,
                holder.inflate.tvReplyTxt,
                holder.inflate.flyReplyImg,
                holder.inflate.ivReplyImg,
                holder.inflate.ivReplyVideo,
                holder.inflate.llyReplyLink,
                holder.inflate.ivReplyDocument,
                holder.inflate.tvReplyDocument,
                holder.inflate.ivReplyUpload,
                bean
            )
            holder.inflate.llyContent.setOnLongClickListener {
                // Template videos (type 9) and recalled messages get no menu.
                if (bean.deleteFlag != 1 && bean.type != VIEW_TYPE_9) {
                    showCustomPop(holder.inflate.rlContainer, bean, position)
                }
                true
            }
            holder.inflate.llyContent.setOnClickListener { view: View? ->
                if (bean.type == VIEW_TYPE_13) {
                    val uri =
                        Uri.parse(bean.message.contextInfoObj.externalAdReply.sourceUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    mContext.startActivity(intent)
                } else if (bean.fileState == 0) {
                    if (mListener != null) {
                        mListener!!.onItemVideoClickListener(position)
                    }
                } else {
                    if (mListener != null) {
                        mListener!!.onItemFileLoadFailClickListener(position)
                    }
                }
            }
            holder.inflate.rlyLink.setOnClickListener { view: View? ->
                val uri = Uri.parse(bean.linkUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            }
            holder.inflate.rlyCall.setOnClickListener { view: View? ->
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + bean.callNumber)
                mContext.startActivity(intent)
            }
            holder.inflate.rlyPopReply.setOnClickListener { view: View? ->
                onClickReplyContent(bean)
            }
            holder.inflate.ivHeadLeft.setOnClickListener { view: View? ->
                if (isGroup && mListener != null) {
                    mListener!!.onItemGroupHeaderClickListener(position)
                }
            }

        } else if (holder is ViewHolderRecorder) {
            // Voice rows show no caption or template text; their content is the animation view and
            // the length label.
            holder.inflate.ivHeadLeft.visibility =
                if (bean.isReceive) View.VISIBLE else View.GONE
            holder.inflate.ivHeadRight.visibility =
                if (bean.isReceive) View.GONE else View.VISIBLE
            holder.inflate.llyContent.setBackgroundResource(
                if (bean.isReceive) R.drawable.shape_color_f2f3f5_radius_8
                else R.drawable.shape_color_d5f7cd_radius_8
            )

            if (bean.isLoading == 1) {
                holder.inflate.progressCircular.visibility = View.VISIBLE
            } else {
                holder.inflate.progressCircular.visibility = View.GONE
            }
            Glide.with(mContext)
                .load(bean.header)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.icon_session_header)
                .error(R.mipmap.icon_session_header)
                .into(if (bean.isReceive) holder.inflate.ivHeadLeft else holder.inflate.ivHeadRight)

            if (bean.isReceive) {
                setGravity(holder.inflate.llyBody, Gravity.START)
                holder.inflate.tvTime.setCompoundDrawables(null, null, null, null)
                if (isGroup) {
                    holder.inflate.tvName.visibility = View.VISIBLE
                    holder.inflate.tvName.text = bean.name
                } else {
                    holder.inflate.tvName.visibility = View.GONE
                }

                // Received voice notes use the v_anim6 background and show the length on the
                // right; sent ones use v_anim3 and show it on the left.
                holder.inflate.idRecorderAnim.setBackgroundResource(R.drawable.v_anim6)
                holder.inflate.tvSecondLeft.visibility = View.GONE
                holder.inflate.tvSecondRight.visibility = View.VISIBLE
                // The length is rounded to whole seconds and followed by a double quote. Example:
                // 2.6 becomes 3" while 0.4 rounds to 0 and hides the label. roundToInt throws on
                // NaN.
                if (bean.seconds.roundToInt() != 0) {
                    holder.inflate.tvSecondRight.text =
                        bean.seconds.roundToInt().toString() + "\""
                } else {
                    holder.inflate.tvSecondRight.visibility = View.GONE
                }
            } else {
                setGravity(holder.inflate.llyBody, Gravity.END)
                if (!isGroup)
                    setMsgReadState(
                        bean.status,
                        holder.inflate.tvTime,
                        bean.messageID
                    )

                holder.inflate.idRecorderAnim.setBackgroundResource(R.drawable.v_anim3)
                holder.inflate.tvSecondLeft.visibility = View.VISIBLE
                holder.inflate.tvSecondRight.visibility = View.GONE
                holder.inflate.tvName.visibility = View.GONE
                if (bean.seconds.roundToInt() != 0) {
                    holder.inflate.tvSecondLeft.text =
                        bean.seconds.roundToInt().toString() + "\""
                } else {
                    holder.inflate.tvSecondLeft.visibility = View.GONE
                }
            }

            if (!StringUtil.isBlank(bean.time)) {
                holder.inflate.tvTime.text = TimeUtil.getfriendlyTime3(
                    mContext,
                    TimeUtil.getDatelongMills(TimeUtil.dateFormat, bean.time)!!
                )
            }

            if (bean.transState == 0) {
                holder.inflate.rlyPopFooter.visibility = View.GONE
            } else {
                holder.inflate.rlyPopFooter.visibility = View.VISIBLE
                holder.inflate.viewPopFooter.setBackgroundColor(
                    if (bean.isReceive) Color.parseColor("#ECEDEE") else Color.parseColor(
                        "#ABCF95"
                    )
                )

                when (bean.transState) {
                    1 -> {
                        holder.inflate.tvTransState.text = "翻译中..."
                    }

                    2 -> {
                        holder.inflate.tvTransState.text = "翻译完成"
                        holder.inflate.tvPopContent.text = bean.transContent
                    }
                }
            }

            if (bean.deleteFlag == 1) {
                holder.inflate.rlyPopHeader.visibility = View.VISIBLE
                holder.inflate.tvPopHeader.text =
                    if (bean.isReceive) "这条消息已被撤回" else "您已撤回了一条消息"
                holder.inflate.viewPopHeader.setBackgroundColor(
                    if (bean.isReceive) Color.parseColor("#ECEDEE") else Color.parseColor(
                        "#ABCF95"
                    )
                )
            } else {
                holder.inflate.rlyPopHeader.visibility = View.GONE
            }

            holder.inflate.rlyPopReply.visibility = View.GONE
            holder.inflate.tvReplyTxt.visibility = View.GONE
            holder.inflate.flyReplyImg.visibility = View.GONE
            holder.inflate.ivReplyVideo.visibility = View.GONE
            holder.inflate.llyReplyLink.visibility = View.GONE
            showChatReplyMessage(
                holder.inflate.rlyPopReply,
                holder.inflate.tvReplyTxt,
                holder.inflate.flyReplyImg,
                holder.inflate.ivReplyImg,
                holder.inflate.ivReplyVideo,
                holder.inflate.llyReplyLink,
                holder.inflate.ivReplyDocument,
                holder.inflate.tvReplyDocument,
                holder.inflate.ivReplyUpload,
                bean
            )
            // Voice notes have no type exclusion; only recalled ones skip the menu.
            holder.inflate.llyContent.setOnLongClickListener {
                if (bean.deleteFlag != 1) {
                    showCustomPop(holder.inflate.rlContainer, bean, position)
                }
                true
            }
            // Passes the same animation view whose background was chosen above, together with the
            // direction.
            holder.inflate.llyContent.setOnClickListener { view: View? ->
                if (mListener != null) {
                    mListener!!.onItemRecorderClickListener(
                        position,
                        holder.inflate.idRecorderAnim,
                        bean.isReceive
                    )
                }
            }
            holder.inflate.ivHeadLeft.setOnClickListener { view: View? ->
                if (isGroup && mListener != null) {
                    mListener!!.onItemGroupHeaderClickListener(position)
                }
            }

        } else if (holder is ViewHolderAccessSession) {
            val content = bean.content
            // The access-session row renders bean.content as HTML and sets nothing else.
            holder.inflate.tvContent.text = Html.fromHtml(content)

        } else if (holder is ViewHolderTransferSession) {
            val content = bean.content
            // The transfer row shows HTML content, bean.fileMsg as the tip and bean.time as raw
            // text, without the friendly formatting used by other rows.
            holder.inflate.tvContent.text = Html.fromHtml(content)
            holder.inflate.tvTips.setText(bean.fileMsg)
            holder.inflate.tvTime.setText(bean.time)
            holder.inflate.tvMessageClick.setOnClickListener { view: View? ->
                if (mListener != null) {
                    mListener!!.onItemTransferRecordClickListener(position)
                }
            }

        } else if (holder is ViewHolderBusinessCardSession) {
            // Business card rows show a picture and a name taken from the link fields, plus a send
            // button.
            holder.inflate.ivHeadLeft.visibility =
                if (bean.isReceive) View.VISIBLE else View.GONE
            holder.inflate.ivHeadRight.visibility =
                if (bean.isReceive) View.GONE else View.VISIBLE
            holder.inflate.llyContent.setBackgroundResource(
                if (bean.isReceive) R.drawable.shape_color_f2f3f5_radius_8
                else R.drawable.shape_color_d5f7cd_radius_8
            )

            if (bean.isLoading == 1) {
                holder.inflate.progressCircular.visibility = View.VISIBLE
            } else {
                holder.inflate.progressCircular.visibility = View.GONE
            }
            Glide.with(mContext)
                .load(bean.header)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.icon_session_header)
                .error(R.mipmap.icon_session_header)
                .into(if (bean.isReceive) holder.inflate.ivHeadLeft else holder.inflate.ivHeadRight)
            // The card picture comes from bean.linkUrl and the card name from bean.linkName; a
            // blank URL skips the load and leaves ivImg as it was.
            if (!StringUtil.isBlank(bean.linkUrl)) {
                Glide.with(mContext)
                    .load(bean.linkUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.mipmap.icon_session_header)
                    .error(R.mipmap.icon_session_header)
                    .into(holder.inflate.ivImg)
            }

            if (bean.isReceive) {
                setGravity(holder.inflate.llyBody, Gravity.START)
                holder.inflate.tvTime.setCompoundDrawables(null, null, null, null)
                if (isGroup) {
                    holder.inflate.tvName.visibility = View.VISIBLE
                    holder.inflate.tvName.text = bean.name
                } else {
                    holder.inflate.tvName.visibility = View.GONE
                }
            } else {
                setGravity(holder.inflate.llyBody, Gravity.END)
                if (!isGroup)
                    setMsgReadState(
                        bean.status,
                        holder.inflate.tvTime,
                        bean.messageID
                    )
                holder.inflate.tvName.visibility = View.GONE
            }

            holder.inflate.tvCardName.text = bean.linkName
            if (!StringUtil.isBlank(bean.time)) {
                holder.inflate.tvTime.text = TimeUtil.getfriendlyTime3(
                    mContext,
                    TimeUtil.getDatelongMills(TimeUtil.dateFormat, bean.time)!!
                )
            }

            if (bean.transState == 0) {
                holder.inflate.rlyPopFooter.visibility = View.GONE
            } else {
                holder.inflate.rlyPopFooter.visibility = View.VISIBLE
                holder.inflate.viewPopFooter.setBackgroundColor(
                    if (bean.isReceive) Color.parseColor("#ECEDEE") else Color.parseColor(
                        "#ABCF95"
                    )
                )

                when (bean.transState) {
                    1 -> {
                        holder.inflate.tvTransState.text = "翻译中..."
                    }

                    2 -> {
                        holder.inflate.tvTransState.text = "翻译完成"
                        holder.inflate.tvPopContent.text = bean.transContent
                    }
                }
            }

            if (bean.deleteFlag == 1) {
                holder.inflate.rlyPopHeader.visibility = View.VISIBLE
                holder.inflate.tvPopHeader.text =
                    if (bean.isReceive) "这条消息已被撤回" else "您已撤回了一条消息"
                holder.inflate.viewPopHeader.setBackgroundColor(
                    if (bean.isReceive) Color.parseColor("#ECEDEE") else Color.parseColor(
                        "#ABCF95"
                    )
                )
            } else {
                holder.inflate.rlyPopHeader.visibility = View.GONE
            }

            holder.inflate.rlyPopReply.visibility = View.GONE
            holder.inflate.tvReplyTxt.visibility = View.GONE
            holder.inflate.flyReplyImg.visibility = View.GONE
            holder.inflate.ivReplyVideo.visibility = View.GONE
            holder.inflate.llyReplyLink.visibility = View.GONE
            showChatReplyMessage(
                holder.inflate.rlyPopReply,
                holder.inflate.tvReplyTxt,
                holder.inflate.flyReplyImg,
                holder.inflate.ivReplyImg,
                holder.inflate.ivReplyVideo,
                holder.inflate.llyReplyLink,
                holder.inflate.ivReplyDocument,
                holder.inflate.tvReplyDocument,
                holder.inflate.ivReplyUpload,
                bean
            )
            // Consumes long presses without opening any menu.
            holder.inflate.llyContent.setOnLongClickListener {
                if (bean.deleteFlag != 1 && bean.type != VIEW_TYPE_6) {
                }
                true
            }
            holder.inflate.tvSend.setOnClickListener { view: View? ->
                if (!StringUtil.isBlank(bean.messageID)) {
                    if (mListener != null) {
                        mListener!!.onItemGroupCardClickListener(bean.messageID)
                    }
                }
            }
            holder.inflate.rlyPopReply.setOnClickListener { view: View? ->
                onClickReplyContent(bean)
            }
            holder.inflate.ivHeadLeft.setOnClickListener { view: View? ->
                if (isGroup && mListener != null) {
                    mListener!!.onItemGroupHeaderClickListener(position)
                }
            }
        }
    }

    /**
     * Builds the quote preview from bean.message.contextInfoJson, parsed again on every bind. When
     * the JSON is blank, the parse yields null or there is no quotedMessage, every reply view
     * stays hidden as the caller left it. Otherwise the first present kind wins, checked in this
     * order: conversation text, image, document, video, document with caption, extended text.
     */
    private fun showChatReplyMessage(
        rlyPopReply: RelativeLayout, tvReplyTxt: TextView,
        flyReplyImg: FrameLayout, ivReplyImg: ImageView, ivReplyVideo: ImageView,
        llyReplyLink: LinearLayout, ivReplyDocument: ImageView, tvReplyDocument: TextView,
        ivUpload: ImageView,
        msgBean: MsgBean
    ) {
        if (!StringUtil.isBlank(msgBean.message.contextInfoJson)) {
            val contextInfoObj = GsonUtils.GsonToObject(
                msgBean.message.contextInfoJson,
                ContextInfoObj::class.java
            )
            if (contextInfoObj?.quotedMessage != null) {
                rlyPopReply.visibility = View.VISIBLE
                if (contextInfoObj.quotedMessage.conversation != null) {
                    val replyText = contextInfoObj.quotedMessage.conversation
                    tvReplyTxt.visibility = View.VISIBLE
                    tvReplyTxt.text = replyText
                } else {
                    if (contextInfoObj.quotedMessage.imageMessage != null) {
                        // Quoted media URLs are ConfigUtil.getWhatAppHeaderPic() followed by the
                        // ossKey; a blank key gives Glide an empty URL.
                        val replyUrl = if (!StringUtil.isBlank(contextInfoObj.quotedMessage.imageMessage.ossKey)) {
                            ConfigUtil.getWhatAppHeaderPic() + contextInfoObj.quotedMessage.imageMessage.ossKey
                        } else {
                            ""
                        }
                        flyReplyImg.visibility = View.VISIBLE

                        // thumbnail(0.5f) shows a half-size version first; ReplyImageStateListener
                        // gets the bean and the retry icon.
                        Glide.with(mContext)
                            .load(replyUrl)
                            .thumbnail(0.5f)
                            .listener(ReplyImageStateListener(msgBean, ivUpload))
                            .into(ivReplyImg)

                        // Same 120 dp cap as the row images, using the quoted image's own width
                        // and height.
                        val maxImgWidth = Utils.dp2px(120f)
                        val linearParams = ivReplyImg.layoutParams
                        if (contextInfoObj.quotedMessage.imageMessage.width > maxImgWidth) {
                            val scale =
                                maxImgWidth.toDouble() / contextInfoObj.quotedMessage.imageMessage.width.toDouble()
                            linearParams.width = maxImgWidth
                            linearParams.height =
                                (scale * contextInfoObj.quotedMessage.imageMessage.height).toInt()
                        } else {
                            linearParams.width = contextInfoObj.quotedMessage.imageMessage.width
                            linearParams.height = contextInfoObj.quotedMessage.imageMessage.height
                        }
                        ivReplyImg.layoutParams = linearParams
                    } else if (contextInfoObj.quotedMessage.documentMessage != null) {
                        if (!StringUtil.isBlank(contextInfoObj.quotedMessage.documentMessage.ossKey)) {
                            val replyUrl = ConfigUtil.getWhatAppHeaderPic() + contextInfoObj.quotedMessage.documentMessage.ossKey
                        }
                        // Quoted documents show the file row, plus the caption in tvReplyTxt when
                        // the caption is not blank.
                        llyReplyLink.visibility = View.VISIBLE

                        if (!StringUtil.isBlank(contextInfoObj.quotedMessage.documentMessage.caption)) {
                            val replyCaption = contextInfoObj.quotedMessage.documentMessage.caption
                            tvReplyTxt.visibility = View.VISIBLE
                            tvReplyTxt.text = replyCaption
                        }

                        // A blank quoted file name becomes the unnamed string plus "." and the
                        // extension that MethodManage.getFileMimeType returns for the mimetype, or
                        // plus ".jpg" when the mimetype is blank too.
                        var replyName = contextInfoObj.quotedMessage.documentMessage.fileName
                        if (StringUtil.isBlank(replyName)) {
                            if (!StringUtil.isBlank(contextInfoObj.quotedMessage.documentMessage.mimetype)) {
                                replyName =
                                    mContext.getString(R.string.unnamed) + "." + MethodManage.getFileMimeType(
                                        contextInfoObj.quotedMessage.documentMessage.mimetype
                                    )
                            } else {
                                replyName = mContext.getString(R.string.unnamed) + ".jpg"
                            }
                        }

                        val rowFileState = msgBean.fileState
                        if (replyName.contains(".")) {
                            // This writes the fileState of the message being bound, not of the
                            // quoted one. The row's own value is put back once the quoted icon is
                            // chosen, so the row's click listener reads its own file state.
                            msgBean.fileState = 0
                            // Same extension-to-icon table as the document row.
                            val urlType = replyName.substringAfterLast(".")
                            LG.i("urlType $urlType")
                            when {
                                urlType.equals("docx", ignoreCase = true) ||
                                        urlType.equals("doc", ignoreCase = true) -> {
                                    ivReplyDocument.setImageResource(R.mipmap.type_word)
                                }

                                urlType.equals("xml", ignoreCase = true) ||
                                        urlType.equals("xmls", ignoreCase = true) ||
                                        urlType.equals("xlsx", ignoreCase = true) ||
                                        urlType.equals("xls", ignoreCase = true) -> {
                                    ivReplyDocument.setImageResource(R.mipmap.type_xml)
                                }

                                urlType.equals("ppt", ignoreCase = true) ||
                                        urlType.equals("ppts", ignoreCase = true) ||
                                        urlType.equals("pptx", ignoreCase = true) -> {
                                    ivReplyDocument.setImageResource(R.mipmap.type_ppt)
                                }

                                urlType.equals("pdf", ignoreCase = true) -> {
                                    ivReplyDocument.setImageResource(R.mipmap.type_pdf)
                                }

                                urlType.equals("jpeg", ignoreCase = true) ||
                                        urlType.equals("png", ignoreCase = true) ||
                                        urlType.equals("jpg", ignoreCase = true) ||
                                        urlType.equals("GIF", ignoreCase = true) ||
                                        urlType.equals("gif", ignoreCase = true) -> {
                                    ivReplyDocument.setImageResource(R.mipmap.type_image)
                                }

                                urlType.equals("mp4", ignoreCase = true) ||
                                        urlType.equals("MOV", ignoreCase = true) ||
                                        urlType.equals("WMV", ignoreCase = true) ||
                                        urlType.equals("AVI", ignoreCase = true) ||
                                        urlType.equals("webm", ignoreCase = true) -> {
                                    ivReplyDocument.setImageResource(R.mipmap.type_video)
                                }

                                urlType.equals("txt", ignoreCase = true) -> {
                                    ivReplyDocument.setImageResource(R.mipmap.type_txt)
                                }

                                else -> {
                                    //other
                                    msgBean.fileState = 1
                                    ivReplyDocument.setImageResource(R.mipmap.type_none)
                                }
                            }
                        } else {
                            msgBean.fileState = 1
                            ivReplyDocument.setImageResource(R.mipmap.type_none)
                        }

                        // The resolved name is shown even when it was built from the unnamed
                        // string.
                        tvReplyDocument.text = replyName
                        msgBean.fileState = rowFileState
                    } else if (contextInfoObj.quotedMessage.videoMessage != null) {
                        // Quoted videos show their first frame with the play mark over the image
                        // frame; ReplyFileStateListener receives the row's bean.
                        var replyUrl: String
                        if (!StringUtil.isBlank(contextInfoObj.quotedMessage.videoMessage.ossKey)) {
                            replyUrl = ConfigUtil.getWhatAppHeaderPic() + contextInfoObj.quotedMessage.videoMessage.ossKey
                        } else {
                            replyUrl = ""
                        }
                        flyReplyImg.visibility = View.VISIBLE
                        ivReplyVideo.visibility = View.VISIBLE

                        Glide.with(mContext)
                            .setDefaultRequestOptions(
                                RequestOptions().frame(0).centerCrop()
                            )
                            .load(replyUrl)
                            .listener(ReplyFileStateListener(msgBean))
                            .placeholder(R.mipmap.default_pic)
                            .error(R.mipmap.default_pic)
                            .into(ivReplyImg)
                    } else if (contextInfoObj.quotedMessage.documentWithCaptionMessage != null) {
                        // Same handling as a plain quoted document, but every field is read one
                        // level deeper, under message.documentMessage.
                        llyReplyLink.visibility = View.VISIBLE

                        if (!StringUtil.isBlank(contextInfoObj.quotedMessage.documentWithCaptionMessage.message.documentMessage.caption)) {
                            val replyCaption =
                                contextInfoObj.quotedMessage.documentWithCaptionMessage.message.documentMessage.caption
                            tvReplyTxt.visibility = View.VISIBLE
                            tvReplyTxt.text = replyCaption
                        }

                        var replyName = contextInfoObj.quotedMessage.documentWithCaptionMessage.message.documentMessage.fileName
                        if (StringUtil.isBlank(replyName)) {
                            if (!StringUtil.isBlank(contextInfoObj.quotedMessage.documentWithCaptionMessage.message.documentMessage.mimetype)) {
                                replyName =
                                    mContext.getString(R.string.unnamed) + "." + MethodManage.getFileMimeType(
                                        contextInfoObj.quotedMessage.documentWithCaptionMessage.message.documentMessage.mimetype
                                    )
                            } else {
                                replyName = mContext.getString(R.string.unnamed) + ".jpg"
                            }
                        }

                        val rowFileState = msgBean.fileState
                        if (replyName.contains(".")) {
                            msgBean.fileState = 0
                            val urlType = replyName.substringAfterLast(".")
                            LG.i("urlType $urlType")
                            when {
                                urlType.equals("docx", ignoreCase = true) ||
                                        urlType.equals("doc", ignoreCase = true) -> {
                                    ivReplyDocument.setImageResource(R.mipmap.type_word)
                                }

                                urlType.equals("xml", ignoreCase = true) ||
                                        urlType.equals("xmls", ignoreCase = true) ||
                                        urlType.equals("xlsx", ignoreCase = true) ||
                                        urlType.equals("xls", ignoreCase = true) -> {
                                    ivReplyDocument.setImageResource(R.mipmap.type_xml)
                                }

                                urlType.equals("ppt", ignoreCase = true) ||
                                        urlType.equals("ppts", ignoreCase = true) ||
                                        urlType.equals("pptx", ignoreCase = true) -> {
                                    ivReplyDocument.setImageResource(R.mipmap.type_ppt)
                                }

                                urlType.equals("pdf", ignoreCase = true) -> {
                                    ivReplyDocument.setImageResource(R.mipmap.type_pdf)
                                }

                                urlType.equals("jpeg", ignoreCase = true) ||
                                        urlType.equals("png", ignoreCase = true) ||
                                        urlType.equals("jpg", ignoreCase = true) ||
                                        urlType.equals("GIF", ignoreCase = true) ||
                                        urlType.equals("gif", ignoreCase = true) -> {
                                    ivReplyDocument.setImageResource(R.mipmap.type_image)
                                }

                                urlType.equals("mp4", ignoreCase = true) ||
                                        urlType.equals("MOV", ignoreCase = true) ||
                                        urlType.equals("WMV", ignoreCase = true) ||
                                        urlType.equals("AVI", ignoreCase = true) ||
                                        urlType.equals("webm", ignoreCase = true) -> {
                                    ivReplyDocument.setImageResource(R.mipmap.type_video)
                                }

                                urlType.equals("txt", ignoreCase = true) -> {
                                    ivReplyDocument.setImageResource(R.mipmap.type_txt)
                                }

                                else -> {
                                    //other
                                    msgBean.fileState = 1
                                    ivReplyDocument.setImageResource(R.mipmap.type_none)
                                }
                            }
                        } else {
                            msgBean.fileState = 1
                            ivReplyDocument.setImageResource(R.mipmap.type_none)
                        }

                        tvReplyDocument.text = replyName
                        msgBean.fileState = rowFileState
                    } else if (contextInfoObj.quotedMessage.extendedTextMessage != null) {
                        // A null text shows as an empty quote line.
                        val replyText = contextInfoObj.quotedMessage.extendedTextMessage.text ?: ""
                        tvReplyTxt.visibility = View.VISIBLE
                        tvReplyTxt.text = replyText
                    }
                }

            }
        }
    }

    /**
     * Runs only from a tap on the quote preview. The parse result is cast to a non-null type, so a
     * null parse throws here. Quoted images open the gallery and quoted videos open the web page.
     * Quoted plain documents are reported to the listener; other quoted kinds, including documents
     * with captions, do nothing.
     */
    private fun onClickReplyContent(msgBean: MsgBean) {
        val contextInfoObj = GsonUtils.GsonToObject(
            msgBean.message.contextInfoJson,
            ContextInfoObj::class.java
        ) as ContextInfoObj
        if (contextInfoObj.quotedMessage.imageMessage != null) {
            val replyUrl = if (!StringUtil.isBlank(contextInfoObj.quotedMessage.imageMessage.ossKey)) {
                ConfigUtil.getWhatAppHeaderPic() + contextInfoObj.quotedMessage.imageMessage.ossKey
            } else {
                ""
            }
            val returnData = FileResponse()
            returnData.name = ""
            returnData.url = replyUrl
            // GalleryActivity gets a one-item list under "GalleryTools" and starts at index 0; the
            // item's name is empty.
            val tempList = arrayListOf(returnData)
            val intent = Intent(mContext, GalleryActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("GalleryTools", tempList)
            bundle.putInt("CurrentGalleryIndex", 0)
            intent.putExtras(bundle)
            mContext.startActivity(intent)
        } else if (contextInfoObj.quotedMessage.videoMessage != null) {
            val replyUrl = if (!StringUtil.isBlank(contextInfoObj.quotedMessage.videoMessage.ossKey)) {
                ConfigUtil.getWhatAppHeaderPic() + contextInfoObj.quotedMessage.videoMessage.ossKey
            } else {
                ""
            }

            // The video URL goes to CommonWebActivity under "WebUrl", with "FromPageIndex" set to
            // 2.
            val intent = Intent(mContext, CommonWebActivity::class.java)
            intent.putExtra("FromPageIndex", 2)
            intent.putExtra("WebUrl", replyUrl)
            mContext.startActivity(intent)
        } else if (contextInfoObj.quotedMessage.documentMessage != null) {
            var key = ""
            if (!StringUtil.isBlank(contextInfoObj.quotedMessage.documentMessage.ossKey)) {
                key = ConfigUtil.getWhatAppHeaderPic() + contextInfoObj.quotedMessage.documentMessage.ossKey
            }
            // Same name fallback as showChatReplyMessage. The type is the text after the last dot;
            // a name such as "README" has no dot, so substringAfterLast returns the whole name.
            var fileName = contextInfoObj.quotedMessage.documentMessage.fileName
            if (StringUtil.isBlank(fileName)) {
                if (!StringUtil.isBlank(contextInfoObj.quotedMessage.documentMessage.mimetype)) {
                    fileName =
                        mContext.getString(R.string.unnamed) + "." + MethodManage.getFileMimeType(
                            contextInfoObj.quotedMessage.documentMessage.mimetype
                        )
                } else {
                    fileName = mContext.getString(R.string.unnamed) + ".jpg"
                }
            }
            val urlType = fileName.substringAfterLast(".")
            if (mListener != null) {
                mListener!!.onItemPopLinkClickListener(key, fileName, urlType)
            }
        }
    }

    /**
     * Draws the send-state icon at the end of tvTime. Matching is exact and case-sensitive:
     * "READ", "Read", "read" and "read-self" share the read icon, "Failed" and "ERROR" share the
     * failure icon, and "PENDING" gets the sending icon. "retry" and every unlisted value, such as
     * "DELIVERED", get the unread icon, while "played" leaves the drawables untouched.
     */
    private fun setMsgReadState(status: String, tvTime: TextView, messageId: String) {
        if (!StringUtil.isBlank(status)) {
            when (status) {
                "retry" -> {
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without bounds the icon would have no size.
                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_wa_unread)!!
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth,
                        drawable.minimumHeight
                    )

                    tvTime.setCompoundDrawables(null, null, drawable, null)
                }

                "Failed", "ERROR" -> { //发送失败
                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.email_gt)!!
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth,
                        drawable.minimumHeight
                    )

                    tvTime.setCompoundDrawables(null, null, drawable, null)
                }

                "READ", "Read", "read" -> { //已读
                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_wa_read)!!
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth,
                        drawable.minimumHeight
                    )

                    tvTime.setCompoundDrawables(null, null, drawable, null)
                }

                "PENDING" -> {
                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_wa_send)!!
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth,
                        drawable.minimumHeight
                    )

                    tvTime.setCompoundDrawables(null, null, drawable, null)
                }

                "read-self" -> { //已读
                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_wa_read)!!
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth,
                        drawable.minimumHeight
                    )

                    tvTime.setCompoundDrawables(null, null, drawable, null)
                }

                "played" -> {

                }

                else -> { //未读
                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_wa_unread)!!
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth,
                        drawable.minimumHeight
                    )

                    tvTime.setCompoundDrawables(null, null, drawable, null)
                }
            }
        } else {
            // Without a status, a message that has an id shows the unread icon, and one without an
            // id shows no icon.
            if (!StringUtil.isBlank(messageId)) {   //未读
                val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_wa_unread)!!
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )

                tvTime.setCompoundDrawables(null, null, drawable, null)
            } else {
                tvTime.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    /**
     * FrameLayout.LayoutParams布局属性
     */
    private fun setGravity(view: View, gravity: Int) {
        // The cast requires FrameLayout params, which means a FrameLayout parent; other params
        // throw ClassCastException. The gravity is written into the existing params object.
        val layoutParams = view.layoutParams
        (layoutParams as FrameLayout.LayoutParams).gravity = gravity
    }

    //弹窗
    private fun showCustomPop(targetView: View, msgBean: MsgBean, position: Int) {
        // Builds the long-press menu for image, document, video and voice rows. Items are added in
        // a fixed order (translate, reply, copy, revoke, forward), each only when its flag ends up
        // true. The third constructor argument is true only for type 1.
        val customPop = CustomPop(mContext, targetView, msgBean.type == VIEW_TYPE_1)

        var isShowTrans = false
        var isShowReply = false
        var isShowCopy = false
        var isShowRollback = false
        var isShowForward = true

        // Revoke is offered for sent messages of account type 0 that are younger than 172800000
        // ms, which is 48 hours. Example: a message sent 47 hours ago gets the item, and one sent
        // 49 hours ago does not.
        isShowRollback =
            if (!msgBean.isReceive && accountType == 0) {
                val datelongMills = TimeUtil.getDatelongMills(TimeUtil.dateFormat, msgBean.time)
                System.currentTimeMillis() - datelongMills < 172800000L
            } else {
                false
            }
        isShowReply = accountType == 0
        // Copy copies the caption, so it appears only when there is a caption.
        isShowCopy = !StringUtil.isBlank(msgBean.message.caption)
        // Translate depends on content for plain text and on caption for image, document and
        // video. Ad rows 12 and 13 keep only translate, while voice and template rows never get
        // it.
        if (msgBean.type == VIEW_TYPE_1) {
            isShowTrans = !StringUtil.isBlank(msgBean.content)
        } else if (msgBean.type == VIEW_TYPE_2 || msgBean.type == VIEW_TYPE_3
            || msgBean.type == VIEW_TYPE_4
        ) {
            isShowTrans = !StringUtil.isBlank(msgBean.message.caption)
        } else if (msgBean.type == VIEW_TYPE_12 || msgBean.type == VIEW_TYPE_13) {
            isShowRollback = false
            isShowCopy = false
            isShowReply = false
            isShowForward = false
            isShowTrans = true
        }

        if (isShowTrans) {
            customPop.addItem(
                R.mipmap.icon_chat_trans, "翻译",
                object : CustomPop.onSeparateItemClickListener {
                    override fun onClick() {
                        if (mListener != null) {
                            mListener!!.onItemPopTransClickListener(position)
                        }
                    }
                })
        }
        if (isShowReply) {
            customPop.addItem(
                R.mipmap.icon_chat_reply, "回复",
                object : CustomPop.onSeparateItemClickListener {
                    override fun onClick() {
                        if (mListener != null) {
                            mListener!!.onItemPopReplyClickListener(position)
                        }
                    }

                })
        }
        if (isShowCopy) {
            customPop.addItem(
                R.mipmap.icon_chat_copy, R.string.copy,
                object : CustomPop.onSeparateItemClickListener {
                    override fun onClick() {
                        copy(null, msgBean.message.caption)
                    }
                })
        }
        if (isShowRollback) {
            customPop.addItem(
                R.mipmap.icon_chat_revoke, R.string.rollback,
                object : CustomPop.onSeparateItemClickListener {
                    override fun onClick() {
                        if (mListener != null) {
                            mListener!!.onItemPopRevokeClickListener(position)
                        }
                    }
                })
        }
        if (isShowForward) {
            customPop.addItem(
                R.mipmap.icon_chat_forward, R.string.forward,
                object : CustomPop.onSeparateItemClickListener {
                    override fun onClick() {
                        if (mListener != null) {
                            mListener!!.onItemPopForwardClickListener(position)
                        }
                        // Forward is the only item here that dismisses the pop itself after
                        // notifying.
                        customPop.dismiss()
                    }
                })
        }

        // Tells the pop which side the bubble is on before showing it.
        customPop.setPopPlaceState(msgBean.isReceive)
        customPop.show()
    }

    internal fun toast(strId: Int) {
        val str = mContext.getString(strId)
        toast(str)
    }

    internal fun toast(str: String) {
        // The toast uses the application context.
        Toast.makeText(mContext.applicationContext, str, Toast.LENGTH_SHORT).show()
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return mList?.size ?: 0
    }

    fun copy(mSelectableTextHelper: SelectTextHelper?, selectedText: String?) {
        // Every registered text holder resets its selection before the copy.
        SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPop")) //先关闭其它已弹出框
        val cmb = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text serves both as clip label and as clip text; a passed helper is reset
        // afterwards.
        cmb.setPrimaryClip(ClipData.newPlainText(selectedText, selectedText))
        if (mSelectableTextHelper != null) {
            mSelectableTextHelper.reset()
        }
        val warning = mContext.getString(R.string.goods_copied_clipboard)
        toast(warning)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only text holders register with SelectTextEventBus, in selectText, so only they are
        // unregistered. Together with the isRegistered check in selectText, this keeps a holder
        // registered at most once.
        when (holder) {
            is ViewHolderText -> {
                SelectTextEventBus.getInstance().unregister(holder)
            }
        }
    }

    /**
     * Posts showNewCustomPop on the view after duration milliseconds.
     */
    private fun postShowCustomPop(duration: Long, view: View, textMsgBean: MsgBean) {
        view.removeCallbacks { showNewCustomPop(view, textMsgBean) }
        //延时执行，当duration时间后显示menu
        view.postDelayed({ showNewCustomPop(view, textMsgBean) }, duration)
    }

    //弹窗
    private fun showNewCustomPop(targetView: View, msgBean: MsgBean) {
        // A pop with a single copy item whose click shows the copied message through ToastUtil.
        val customPop = CustomPop(mContext, targetView, msgBean.type == VIEW_TYPE_1)

        customPop.addItem(
            R.mipmap.icon_session_copy, R.string.copy,
            object : CustomPop.onSeparateItemClickListener {
                override fun onClick() {
                    ToastUtil.show(mContext, mContext.getString(R.string.goods_copied_clipboard))
                }

            })
        customPop.setPopPlaceState(msgBean.isReceive)
        customPop.show()
    }

    /**
     * Same as assigning mListener; null turns all callbacks off.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    /**
     * Text-row holder that owns the selection helper, the message it was last bound to and the
     * time of the last tap. It receives SelectTextEvent broadcasts while registered.
     */
    inner class ViewHolderText(val inflate: ItemMsgTextBinding) :
        RecyclerView.ViewHolder(inflate.getRoot()) {

        /**
         * Rebuilt on every selectText call; stays null until the first bind of a non-recalled,
         * non-type-8 message.
         */
        var mSelectableTextHelper: SelectTextHelper? = null
        /**
         * Set in selectText and read when the delayed pop runnable fires.
         */
        private var textMsgBean: MsgBean? = null
        /**
         * Time in milliseconds of an unpaired first tap; 0 means no tap is waiting.
         */
        private var downTime = 0L
        var selectedText: String? = null

        /**
         * One instance per holder, so postShowCustomPop can cancel the previous post with
         * removeCallbacks.
         */
        private val mShowCustomPopRunnable = Runnable {
            showCustomPop(
                inflate.rlContainer,
                textMsgBean
            )
        }
        /**
         * Also one instance, so removeShowSelectView can cancel it. It is posted only from
         * handleSelector, after that method's null check on the helper.
         */
        private val mShowSelectViewRunnable = Runnable { mSelectableTextHelper!!.reset() }

        fun selectText(msgBean: MsgBean, position: Int) {
            // A deleted or type-8 message detaches the previous selection helper from the text
            // view and returns here, leaving the bus registration untouched.
            if (msgBean.deleteFlag == 1 || msgBean.type == VIEW_TYPE_8) {
                mSelectableTextHelper?.reset()
                inflate.tvContent.setOnTouchListener(null)
                inflate.tvContent.setOnLongClickListener(null)
                inflate.tvContent.setOnClickListener(null)
                return
            }

            // Same revoke rule as showCustomPop: sent, account type 0 and younger than 172800000
            // ms.
            var isShowRollback = false
            if (!msgBean.isReceive && accountType == 0) {
                isShowRollback = System.currentTimeMillis() - TimeUtil.getDatelongMills(
                    TimeUtil.dateFormat,
                    msgBean.time
                ) < 172800000L
            }
            val isShowReply = accountType == 0

            this.textMsgBean = msgBean
            // Configures the selection handles, highlight color, magnifier, select-all and a
            // minimum selection length of 2. The menu appears SHOW_DELAY, 100 ms, after a
            // selection.
            var builder: SelectTextHelper.Builder =
                SelectTextHelper.Builder(inflate.tvContent)
                    .setCursorHandleColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                    .setCursorHandleSizeInDp(22f)
                    .setSelectedColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.colorAccentTransparent
                        )
                    )
                    .setSelectAll(true)
                    .setScrollShow(true)
                    .setSelectedAllNoPop(false)
                    .setMagnifierShow(true)
                    .setSelectTextLength(2)
                    .setPopDelay(SHOW_DELAY.toInt())
                    .setPopAnimationStyle(R.style.Base_Animation_AppCompat_Dialog)

            // Menu order is translate, reply, copy, revoke, forward. Translate, copy and forward
            // are always present, so the menu holds three to five items, within the span count of
            // 5 set below.
            builder.addItem(
                R.mipmap.icon_chat_trans,
                "翻译",
                SelectTextTransClickListener(this@SessionChatMsgAdapter, position)
            )

            if (isShowReply) {
                builder.addItem(
                    R.mipmap.icon_chat_reply,
                    "回复",
                    SelectTextReplyClickListener(this@SessionChatMsgAdapter, position)
                )
            }
            builder.addItem(
                R.mipmap.icon_chat_copy,
                R.string.copy,
                SelectTextCopyClickListener(this@SessionChatMsgAdapter, this)
            )

            if (isShowRollback) {
                builder.addItem(
                    R.mipmap.icon_chat_revoke,
                    "撤回",
                    SelectTextRevokeClickListener(this@SessionChatMsgAdapter, position)
                )
            }

            builder.addItem(
                R.mipmap.icon_chat_forward,
                R.string.forward,
                SelectTextForwardClickListener(this@SessionChatMsgAdapter, position)
            )

            builder.setPopSpanCount(5)
                .setPopStyle(
                    R.drawable.shape_color_4c4c4c_radius_8,
                    R.mipmap.icon_arrow
                )

            mSelectableTextHelper = builder.build()

            // The select listener is given the holder, the bean and the adapter.
            mSelectableTextHelper!!.setSelectListener(SelectTextSelectListener(this, msgBean, this@SessionChatMsgAdapter))

            // Registration persists across rebinds; onViewRecycled removes it.
            if (!SelectTextEventBus.getInstance().isRegistered(this)) {
                SelectTextEventBus.getInstance().register(this, SelectTextEvent::class.java)
            }
        }

        /**
         * Two taps less than 500 ms apart open SelectTextDialog with the content. Example: taps at
         * 1000 and 1300 open it and reset downTime to 0, so a third tap at 1400 counts as a new
         * first tap.
         */
        fun clickTextView(content: CharSequence) {
            //判段双击
            if (System.currentTimeMillis() - downTime < 500L) {
                downTime = 0
                //双击事件
                val dialog = SelectTextDialog(mContext, content)
                dialog.show()
            } else {
                downTime = System.currentTimeMillis()
            }
        }

        /**
         * Repeated calls keep only the latest post, so the pop appears duration ms after the last
         * call.
         */
        fun postShowCustomPop(duration: Long) {
            //如果上一次的延时没有执行，这一次被覆盖了
            inflate.tvContent.removeCallbacks(mShowCustomPopRunnable)
            //延时执行，当duration时间后显示menu
            inflate.tvContent.postDelayed(mShowCustomPopRunnable, duration)
        }

        /**
         * Schedules a selection reset, replacing any reset already pending.
         */
        private fun postReset(duration: Long) {
            inflate.tvContent.removeCallbacks(mShowSelectViewRunnable)
            inflate.tvContent.postDelayed(mShowSelectViewRunnable, duration)
        }

        fun removeShowSelectView() {
            inflate.tvContent.removeCallbacks(mShowSelectViewRunnable)
        }

        private fun selectAll() {
            // Other open pops are closed before selecting everything.
            SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPop")) //先关闭其它已弹出框
            if (mSelectableTextHelper != null) {
                mSelectableTextHelper!!.selectAll()
            }
        }

        private fun forward() {
            // Other open pops are closed first.
            SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPop")) //先关闭其它已弹出框
            toast("转发")
        }

        //弹窗
        private fun showCustomPop(targetView: View, msgBean: MsgBean?) {
            // textMsgBean is forced non-null, so this pop can open only after selectText has
            // stored a bean. All seven items are added unconditionally, each with a listener built
            // from the adapter.
            val customPop = CustomPop(mContext, targetView, msgBean!!.type == VIEW_TYPE_1)

            customPop.addItem(R.drawable.star_h_b, R.string.copy, CustomPopCopyClickListener(this@SessionChatMsgAdapter, this))
            customPop.addItem(R.drawable.star_h_b, R.string.rollback, CustomPopRollbackClickListener(this@SessionChatMsgAdapter))
            customPop.addItem(R.drawable.star_h_b, R.string.forward, CustomPopForwardClickListener(this@SessionChatMsgAdapter))
            customPop.addItem(R.drawable.star_h_b, R.string.collect, CustomPopCollectClickListener(this@SessionChatMsgAdapter))
            customPop.addItem(R.drawable.star_h_b, R.string.select, CustomPopSelectClickListener(this@SessionChatMsgAdapter))
            customPop.addItem(R.drawable.star_h_b, R.string.quote, CustomPopQuoteClickListener(this@SessionChatMsgAdapter))
            customPop.addItem(R.drawable.star_h_b, R.string.delete, CustomPopDeleteClickListener(this@SessionChatMsgAdapter))
            customPop.show()
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun handleSelector(event: SelectTextEvent) {
            if (mSelectableTextHelper == null) {
                return
            }
            val type = event.type
            if (TextUtils.isEmpty(type)) {
                return
            }
            if (type == "dismissAllPop") {
                mSelectableTextHelper!!.reset()
            } else if (type == "dismissAllPopDelayed") {
                postReset(RESET_DELAY)
            }
        }
    }

    /**
     * These holders only keep their binding; all filling happens in onBindViewHolder.
     */
    inner class ViewHolderImg(val inflate: ItemMsgImgBinding) :
        RecyclerView.ViewHolder(inflate.getRoot())

    inner class ViewHolderLink(val inflate: ItemMsgLinkBinding) :
        RecyclerView.ViewHolder(inflate.getRoot())

    inner class ViewHolderVideo(val inflate: ItemMsgVideoBinding) :
        RecyclerView.ViewHolder(inflate.getRoot())

    inner class ViewHolderRecorder(val inflate: ItemMsgRecorderBinding) :
        RecyclerView.ViewHolder(inflate.getRoot())

    inner class ViewHolderAccessSession(val inflate: ItemMsgAccessSessionBinding) :
        RecyclerView.ViewHolder(inflate.getRoot())

    inner class ViewHolderTransferSession(val inflate: ItemMsgTransferSessionBinding) : RecyclerView.ViewHolder(inflate.getRoot())

    inner class ViewHolderBusinessCardSession(val inflate: ItemMsgBusinessCardSessionBinding) : RecyclerView.ViewHolder(inflate.getRoot())

    /**
     * View type codes equal MsgBean.type values. The two delays are in milliseconds, for the
     * selection pop and for delayed resets.
     */
    companion object {
        private const val VIEW_TYPE_1 = 1
        private const val VIEW_TYPE_2 = 2
        private const val VIEW_TYPE_3 = 3
        private const val VIEW_TYPE_4 = 4
        private const val VIEW_TYPE_5 = 5
        private const val VIEW_TYPE_6 = 6
        private const val VIEW_TYPE_7 = 7
        private const val VIEW_TYPE_8 = 8
        private const val VIEW_TYPE_9 = 9
        private const val VIEW_TYPE_10 = 10
        private const val VIEW_TYPE_11 = 11
        private const val VIEW_TYPE_12 = 12
        private const val VIEW_TYPE_13 = 13
        private const val VIEW_TYPE_14 = 14

        private const val SHOW_DELAY: Long = 100
        private const val RESET_DELAY: Long = 130
    }

    /**
     * Most callbacks receive the adapter position captured when the row was bound.
     */
    interface OnItemClickListener {

        fun onItemVideoClickListener(position: Int)

        fun onItemPicClickListener(position: Int)

        fun onItemLinkClickListener(position: Int)

        /**
         * Receives the animation view whose background was set for the row's direction.
         */
        fun onItemRecorderClickListener(position: Int, view: View, isReceive: Boolean)

        fun onItemFileLoadFailClickListener(position: Int)

        fun onItemReplyFileLoadFailClickListener(position: Int)

        fun onItemGroupHeaderClickListener(position: Int)

        fun onItemPopReplyClickListener(position: Int)

        fun onItemPopTransClickListener(position: Int)

        fun onItemPopRevokeClickListener(position: Int)

        fun onItemPopForwardClickListener(position: Int)

        /**
         * key is the full quoted file URL or empty, name is the resolved file name, and type is
         * the text after its last dot.
         */
        fun onItemPopLinkClickListener(key: String, name: String, type: String)

        fun onItemTransferRecordClickListener(position: Int)

        fun onItemGroupAitClickListener(id: String)

        /**
         * Receives the card row's bean.messageID.
         */
        fun onItemGroupCardClickListener(wid: String)
    }
}
