package com.fm.mxemail.views.whatsapp.activity

import android.os.Handler
import android.os.Looper
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.bean.SessionChatRecordBean
import com.fm.mxemail.model.bean.SessionLastChatBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.Utils
import com.fm.mxemail.utils.VideoUtils
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract
import com.jcodecraeer.xrecyclerview.XRecyclerView

class SessionChatRoomActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, UploadSessionFileContract.View, MoveFilesContract.View, SessionCheckUserContract.View, XRecyclerView.LoadingListener {

    private lateinit var senderHeader: String
    private lateinit var receiveHeader: String
    private var openTranslateState = false
    private var scrollBottomState = false
    var adapter: SessionChatMsgAdapter? = null
    private val mList: MutableList<MsgBean> = mutableListOf()
    private var isGroup = false
    /**
     * Turns one incoming chat event into a MsgBean and appends it. Only the first non-null message
     * kind is used, in the order checked below. If no kind matches, nothing is added, but the
     * refresh, scroll and translate steps at the end still run.
     */
    private fun addChatRoomMessage(data: SessionLastChatBean) {
        val bean = MsgBean()
        // A blank id becomes an empty string, so messageID is never left blank-but-non-empty.
        bean.messageID = if (!StringUtil.isBlank(data.info.id)) data.info.id else ""
        if (data.message.conversation != null) {
            bean.type = 1
            bean.receive = !data.info.isFromMe
            bean.content = if (StringUtil.isBlank(data.message.conversation)) "" else data.message.conversation
            if (isGroup) {
                // In a group the avatar is built from the sender of each message. In a one-to-one
                // chat, isFromMe picks between the two headers held by this screen.
                bean.header = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${PatternUtil.getGroupContactName(data.info.sender)}.jpg"
            } else {
                bean.header = if (data.info.isFromMe) senderHeader else receiveHeader
            }
            bean.name = if (!StringUtil.isBlank(data.info.pushName)) data.info.pushName else ""
            bean.time = TimeUtil.convertDataForT(data.info.timestamp)
            mList.add(bean)
        } else if (data.message.imageMessage != null) { // 发消息的图片
            bean.type = 2
            bean.receive = !data.info.isFromMe
            bean.content = "${ConfigUtil.getWhatAppHeaderPic()}${data.message.imageMessage.ossKey}"
            bean.fileMsg = GsonUtils.GsonString(data.message.imageMessage)
            // The media payload is serialized and read back as a DetailMessage, so the adapter
            // sees the same shape as history records. The caption is then copied only when it is
            // not blank.
            bean.message = GsonUtils.GsonToObject(bean.fileMsg, SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage::class.java) as SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage
            if (isGroup) {
                bean.header = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${PatternUtil.getGroupContactName(data.info.sender)}.jpg"
            } else {
                bean.header = if (data.info.isFromMe) senderHeader else receiveHeader
            }
            bean.name = data.info.pushName
            bean.time = TimeUtil.convertDataForT(data.info.timestamp)
            bean.width = data.message.imageMessage.width
            bean.height = data.message.imageMessage.height
            if (!StringUtil.isBlank(data.message.imageMessage.caption)) {
                bean.message.caption = data.message.imageMessage.caption
            }
            mList.add(bean)
        } else if (data.message.documentMessage != null) { // 发消息的文件
            bean.type = 3
            bean.receive = !data.info.isFromMe
            bean.content = "${ConfigUtil.getWhatAppHeaderPic()}${data.message.documentMessage.ossKey}"
            bean.fileMsg = GsonUtils.GsonString(data.message.documentMessage)
            bean.message = GsonUtils.GsonToObject(bean.fileMsg, SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage::class.java) as SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage
            if (isGroup) {
                bean.header = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${PatternUtil.getGroupContactName(data.info.sender)}.jpg"
            } else {
                bean.header = if (data.info.isFromMe) senderHeader else receiveHeader
            }
            bean.name = data.info.pushName
            bean.time = TimeUtil.convertDataForT(data.info.timestamp)
            bean.fileName = data.message.documentMessage.fileName
            bean.fileLength = data.message.documentMessage.fileLength
            if (!StringUtil.isBlank(data.message.documentMessage.caption)) {
                bean.message.caption = data.message.documentMessage.caption
            }
            mList.add(bean)
        } else if (data.message.videoMessage != null) { // 发消息的视频
            bean.type = 4
            bean.receive = !data.info.isFromMe
            bean.content = "${ConfigUtil.getWhatAppHeaderPic()}${data.message.videoMessage.ossKey}"
            bean.fileMsg = GsonUtils.GsonString(data.message.videoMessage)
            bean.message = GsonUtils.GsonToObject(bean.fileMsg, SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage::class.java) as SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage
            if (isGroup) {
                bean.header = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${PatternUtil.getGroupContactName(data.info.sender)}.jpg"
            } else {
                bean.header = if (data.info.isFromMe) senderHeader else receiveHeader
            }
            bean.name = data.info.pushName
            bean.time = TimeUtil.convertDataForT(data.info.timestamp)
            if (!StringUtil.isBlank(data.message.videoMessage.caption)) {
                bean.message.caption = data.message.videoMessage.caption
            }
            // A fixed 360x360 size stands in until the video has been probed.
            bean.width = 360
            bean.height = 360
            // The probe runs off the main thread, and its width and height are written back on the
            // UI thread. The bean is already in the list by then.
            Thread { //子线程（其他线程）中处理数据后跳转到主线程（UI线程）更新UI
                VideoUtils { width, height, times ->
                    runOnUiThread { //定位到主线程（UI线程）
                        bean.width = width.toInt()
                        bean.height = height.toInt()
                    }
                }.getVideoWidthAndHeightAndVideoTimes(bean.content)
            }.start()
            mList.add(bean)
            // Redraws after 2000 ms so the probed size can show. A probe that finishes later
            // updates the bean, but it only appears at the next refresh of the list.
            Handler(Looper.getMainLooper()).postDelayed({
                adapter!!.notifyDataSetChanged()
            }, 2000)
        } else if (data.message.audioMessage != null) { // 发消息的音频
            bean.type = 5
            bean.receive = !data.info.isFromMe
            bean.content = "${ConfigUtil.getWhatAppHeaderPic()}${data.message.audioMessage.ossKey}"
            bean.fileMsg = GsonUtils.GsonString(data.message.audioMessage)
            bean.message = GsonUtils.GsonToObject(bean.fileMsg, SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage::class.java) as SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage
            if (isGroup) {
                bean.header = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${PatternUtil.getGroupContactName(data.info.sender)}.jpg"
            } else {
                bean.header = if (data.info.isFromMe) senderHeader else receiveHeader
            }
            bean.name = data.info.pushName
            bean.time = TimeUtil.convertDataForT(data.info.timestamp)
            bean.seconds = data.message.audioMessage.seconds
            if (!StringUtil.isBlank(data.message.audioMessage.caption)) {
                bean.message.caption = data.message.audioMessage.caption
            }
            mList.add(bean)
        } else if ((data.message.extendedTextMessage != null)) { //公众号推文/回复消息
            if (data.message.extendedTextMessage.contextInfo.externalAdReply != null) { //公众号推文
                // mediaType 1 gives type 12; any other value, including a missing one, gives type
                // 13.
                if (data.message.extendedTextMessage.contextInfo.externalAdReply.mediaType == 1) {
                    bean.type = 12
                } else {
                    bean.type = 13
                }
                // Cards get a fixed 220x146 dp frame, converted to pixels here.
                bean.width = Utils.dp2px(220f)
                bean.height = Utils.dp2px(146f)
                bean.content = if (!StringUtil.isBlank(data.message.extendedTextMessage.contextInfo.externalAdReply.thumbnailUrl)) data.message.extendedTextMessage.contextInfo.externalAdReply.thumbnailUrl else ""
                val detail = SessionChatRecordBean().ChatRecordVos().ChatRecordList().RecordMessage().DetailMessage()
                // The contextInfo is round-tripped through JSON into ContextInfoObj so the card
                // can read it as a typed object.
                detail.contextInfoObj = GsonUtils.GsonToBean(GsonUtils.GsonString(data.message.extendedTextMessage.contextInfo), SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage.ContextInfoObj::class.java) as SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage.ContextInfoObj
                bean.message = detail
            } else {
                bean.type = 1
            }
            bean.receive = !data.info.isFromMe
            // This runs for both branches, so the message text replaces the thumbnail URL set
            // above for cards.
            bean.content = if (!StringUtil.isBlank(data.message.extendedTextMessage.text)) data.message.extendedTextMessage.text else ""
            if (isGroup) {
                bean.header = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${PatternUtil.getGroupContactName(data.info.sender)}.jpg"
            } else {
                bean.header = if (data.info.isFromMe) senderHeader else receiveHeader
            }
            bean.name = data.info.pushName
            bean.time = TimeUtil.convertDataForT(data.info.timestamp)
            // Quoted-reply context is kept as raw JSON, and only when a quoted message exists.
            if (data.message.extendedTextMessage?.contextInfo?.quotedMessage != null) {
                bean.message.contextInfoJson = GsonUtils.GsonString(data.message.extendedTextMessage.contextInfo)
            }
            mList.add(bean)
        } else if (data.message.contactMessage != null) {
            bean.type = 14
            bean.receive = !data.info.isFromMe
            if (isGroup) {
                bean.header = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${PatternUtil.getGroupContactName(data.info.sender)}.jpg"
            } else {
                bean.header = if (data.info.isFromMe) senderHeader else receiveHeader
            }
            bean.name = data.info.pushName
            bean.time = TimeUtil.convertDataForT(data.info.timestamp)
            bean.linkName = data.message.contactMessage.displayName
            val vcardBean = data.message.contactMessage.vcard
            // The vcard is scanned line by line. On the first line containing "waid", the text
            // between "waid=" and the next ":" becomes the id. For example, "TEL;waid=123:+1 23"
            // gives "123".
            val list = vcardBean.split("\n")
            for (text in list) {
                if (text.contains("waid")) {
                    val strings = text.split("waid=")
                    if (strings.size > 1) {
                        val string = strings[1]
                        if (string.contains(":")) {
                            val toggleAndTextToVice = string.split(":")
                            if (toggleAndTextToVice.isNotEmpty()) {
                                bean.linkUrl = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${toggleAndTextToVice[0]}.jpg"
                                // For contact cards, messageID ends up holding the contact id from
                                // the vcard instead of the event id.
                                bean.messageID = toggleAndTextToVice[0]
                            }
                        }
                    }
                    // Stops after the first "waid" line even when no id could be parsed from it.
                    break
                }
            }
            mList.add(bean)
        }
        adapter!!.notifyItemInserted(mList.size + 1)
        adapter!!.notifyItemChanged(mList.size + 1)
        // Jumps to the newest item only while scrollBottomState is set.
        if (scrollBottomState) {
            inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
        }
        // Translation of the new message happens only while translation is switched on and the
        // list is not empty. The current list size is passed as both arguments.
        if (openTranslateState) { // 已开启 直接翻译添加进来的消息
            if (mList.size > 0) {
                getWaTranslateContent(mList.size, mList.size)
            }
        }
    }

}
