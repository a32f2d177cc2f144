package com.fm.mxemail.views.whatsapp.activity

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.dialog.SessionAllocatedToDialog
import com.fm.mxemail.dialog.SessionChatTransferDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.SessionCardBean
import com.fm.mxemail.model.bean.SessionChatRecordBean
import com.fm.mxemail.model.bean.SessionContactInfoBean.SessionGroupContactsBean
import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.model.response.QuotationTemplateResponse.TemplateList
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.Utils
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.zhangke.websocket.WebSocketHandler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus

/**
 * Chat screen for one WhatsApp session, private or group. onSuccess turns each server reply into
 * screen state, keyed by the request code it was issued with.
 */
@Suppress("DEPRECATION")
class SessionChatRoomActivity : BaseActivity<DefaultPresenter?>(), DefaultContract.View, UploadSessionFileContract.View, MoveFilesContract.View, SessionCheckUserContract.View, XRecyclerView.LoadingListener {
    /**
     * Messages in display order, oldest first. Page 1 replaces the contents and every later page
     * is inserted at the front, so adapter positions shift whenever older history arrives.
     */
    private val mList: ArrayList<MsgBean> = ArrayList()
    private val oss = OssTokenResponse()
    /**
     * Index into templateLists of the template chosen by default. It stays 0 when no template is
     * flagged as default.
     */
    private var selectedTemplateIndex = 0
    private lateinit var contactsList: ArrayList<WAContactsBean>
    private var accountType = 0
    private var isGroup = false
    private var showChatClose = false
    /**
     * 1 means the newest page. Only that page resets mList, runs the 24‑hour window check, scrolls
     * to the bottom and publishes the last-message summary.
     */
    private var pageNum = 0
    private var custContactWhatsapp: String? = null
    private var accountConnId: String? = null
    private var accountWhatsapp: String? = null
    private var receiveName: String? = null
    private var contName: String? = null
    private var groupSenderChat: String? = null
    private var receiveHeader: String? = null
    private var senderHeader: String? = null
    private var contactChat: String? = null
    private var custId: String? = null
    private var contactCountry: String? = null
    private var countryCode: String? = null
    private var contactTimeZone: String? = null
    private var mxLabels: String? = null
    /**
     * Index into mList of the message whose translation is pending. The code 5 reply writes into
     * this slot.
     */
    private var currentPosition = 0
    private val groupMember = ArrayList<PersonnelBean>()
    private var allocatedDialog: SessionAllocatedToDialog? = null
    private var chatTransferDialog: SessionChatTransferDialog? = null
    private lateinit var templateLists: ArrayList<TemplateList>
    private lateinit var accountMap: Map<String, PersonnelBean>
    private lateinit var groups: ArrayList<SessionGroupContactsBean>
    var adapter: SessionChatMsgAdapter? = null

    /**
     * Dispatches on the request code: 1 chat history, 2 storage credentials, 4 and 5 translated
     * text, 6 templates, 8 assignable owners, 9 allocation done, 10 transfer done, 12 group info,
     * 13 contact lookup.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String?, Any>?, query: Map<String?, Any>?) {
        when (code) {
            1 -> {
                val bean = GsonUtils.GsonToObject(response.toString(), SessionChatRecordBean::class.java) as SessionChatRecordBean
                val data = bean.chatRecordVos.result
                // The reply window is only checked for accountType 1 and only on the first page,
                // so paging back through history never reopens or recloses the session.
                if (accountType == 1 && pageNum == 1) {
                    // A blank lastReceiveTime means the contact never wrote, and the session is
                    // shown as closed straight away.
                    if (!StringUtil.isBlank(bean.lastReceiveTime)) {
                        // lastReceiveTime is read as epoch milliseconds. A non-numeric value
                        // throws here.
                        val time = bean.lastReceiveTime.toString().toLong()
                        val spendTime = System.currentTimeMillis() - time
                        // 超过 24 小时则关闭会话
                        if ((spendTime > 86400000L) && !showChatClose) {
                            getInflate().rlClose.setVisibility(View.VISIBLE)
                            getInflate().llyOperating.setVisibility(View.GONE)
                            // Recorded so the closed-session layout is only switched on once.
                            showChatClose = true
                        } else {
                            getInflate().tvCountdown.setVisibility(View.VISIBLE)
                            getInflate().tvTemplate.setVisibility(View.VISIBLE)
                            getCountDownTime(86400000L - spendTime)
                        }
                    } else {
                        getInflate().rlClose.setVisibility(View.VISIBLE)
                        getInflate().llyOperating.setVisibility(View.GONE)
                        showChatClose = true
                    }
                }
                val rvList = ArrayList<MsgBean>()
                val l = data.size
                for (i in 0 until l) {
                    val msg = MsgBean()
                    msg.setDeleteFlag(data[i].deleteFlag)
                    // 接收者消息 0：本端消息（发送者消息在右边）1：对端消息（接收者消息在左边）
                    val isReceive = if (isGroup) {
                        groupSenderChat != PatternUtil.getGroupContactName(data[i].message.key.participant)
                    } else {
                        data[i].receiveFlag == 1
                    }
                    // Any record not tagged templateMessage is routed by msgType. Template records
                    // take the separate branch further down.
                    if (StringUtil.isBlank(data[i].messageType) || data[i].messageType != "templateMessage") {
                        when (data[i].msgType) {
                            "txt" -> {//文本
                                msg.setType(1)
                                msg.setMessageID(if (!StringUtil.isBlank(data[i].code)) data[i].code else "")
                                msg.setReceive(isReceive) //接收者消息
                                // Text source priority is conversation, then text, then caption,
                                // then the record's own content, then a placeholder string.
                                if (!StringUtil.isBlank(data[i].message.message.conversation)) {
                                    msg.setContent(data[i].message.message.conversation)
                                } else if (!StringUtil.isBlank(data[i].message.message.text)) {
                                    msg.setContent(data[i].message.message.text)
                                } else if (!StringUtil.isBlank(data[i].message.message.caption)) {
                                    msg.setContent(data[i].message.message.caption)
                                } else if (!StringUtil.isBlank(data[i].content)) {
                                    msg.setContent(data[i].content)
                                } else {
                                    msg.setContent(getString(R.string.no_types))
                                }
                                // 消息被编辑过时显示编辑后的内容
                                if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.editedMessage?.conversation)) {
                                    msg.setContent(data[i].message.message.contextInfoObj?.editedMessage?.conversation)
                                }
                                if (data[i].message.message.contextInfoObj?.editedMessage?.extendedTextMessage != null) {
                                    msg.setContent(if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.editedMessage?.extendedTextMessage?.text)) {
                                        data[i].message.message.contextInfoObj?.editedMessage?.extendedTextMessage?.text
                                    } else if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.editedMessage?.extendedTextMessage?.caption)) {
                                        data[i].message.message.contextInfoObj?.editedMessage?.extendedTextMessage?.caption
                                    } else if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.editedMessage?.extendedTextMessage?.conversation)) {
                                        data[i].message.message.contextInfoObj?.editedMessage?.extendedTextMessage?.conversation
                                    } else {
                                        ""
                                    })
                                }
                                // An external ad reply turns the text bubble into a card: type 12
                                // when mediaType is 1, otherwise type 13. Its content becomes the
                                // thumbnail URL, and the dp sizes become the card size in pixels.
                                if (data[i].message.message.contextInfoObj?.externalAdReply != null) {
                                    msg.setType(if (data[i].message.message.contextInfoObj?.externalAdReply!!.mediaType == 1) 12 else 13)
                                    msg.setWidth(Utils.dp2px(220.0f))
                                    msg.setHeight(Utils.dp2px(146.0f))
                                    msg.setContent(if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.externalAdReply!!.thumbnailUrl)) {
                                        data[i].message.message.contextInfoObj?.externalAdReply!!.thumbnailUrl
                                    } else {
                                        ""
                                    })
                                }
                                // A contact card (type 14) is applied last, so it overrides both
                                // the text and the ad-card type set above.
                                if (!StringUtil.isBlank(data[i].message.message.vcard)) {
                                    msg.setType(14) //名片
                                    msg.setLinkName(data[i].message.message.displayName)
                                    // The JSON form is an array of cards. Only the first card and
                                    // its first phone are used, and the wa_id becomes both the
                                    // avatar file name and the message ID.
                                    if (data[i].message.message.vcard.startsWith("[")) {
                                        //getVcard可能存在两种情况，一种是 json字符串, 一种是正常的可以直接用/n用来截取字符串的，暂时用[开头的来判断是新格式
                                        //vcard为json 通过json生成bean 再获取对应联系人的头像请求路径
                                        val type = object : TypeToken<ArrayList<SessionCardBean?>?>() {}.type
                                        val cardBean = GsonUtils.GsonToObject(data[i].message.message.vcard, type) as ArrayList<SessionCardBean>
                                        if (!ListUtils.isEmpty(cardBean)) {
                                            val phones = cardBean[0].getPhones()
                                            if (!ListUtils.isEmpty(phones)) {
                                                val wa_id = phones[0].getWa_id()
                                                msg.setLinkUrl(ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + wa_id + ".jpg")
                                                msg.setMessageID(wa_id)
                                            }
                                        }
                                    } else {
                                        //旧格式，只取第一行包含 waid 的内容
                                        val vcardStr = data[i].message.message.vcard
                                        // The old form is line-based text. For a line such as
                                        // "TEL;waid=12345:+1 234" the part between "waid=" and the
                                        // first ":" gives "12345".
                                        val list = vcardStr.split("\n")
                                        for (s in list) {
                                            if (s.contains("waid")) {
                                                val partnerNumberAll = s.split("waid=")
                                                if (partnerNumberAll.size > 1) {
                                                    val partnerNumber = partnerNumberAll[1]
                                                    if (partnerNumber.contains(":")) {
                                                        val split = partnerNumber.split(":")
                                                        if (split.isNotEmpty()) {
                                                            msg.setLinkUrl(ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + split[0] + ".jpg")
                                                            msg.setMessageID(split[0])
                                                        }
                                                    }
                                                }
                                                // The loop stops at the first line that contains
                                                // "waid", even when that line has no "waid=" or ":"
                                                // to parse.
                                                break
                                            }
                                        }
                                    }
                                }
                                // Received group messages get a per-participant avatar URL.
                                // Private chats reuse the contact's header, and own messages use
                                // senderHeader.
                                if (isReceive) {
                                    if (isGroup) {
                                        msg.setHeader(ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(data[i].message.key.participant) + ".jpg")
                                    } else {
                                        msg.setHeader(receiveHeader)
                                    }
                                } else {
                                    msg.setHeader(senderHeader)
                                }
                                // Name fallback is the key's displayName, then the part of the
                                // participant before "@", then "".
                                msg.setName(if (!StringUtil.isBlank(data[i].message.key.displayName)) {
                                    data[i].message.key.displayName
                                } else if (!StringUtil.isBlank(data[i].message.key.participant)) {
                                    data[i].message.key.participant.split("@")[0]
                                } else {
                                    ""
                                })
                                msg.setTime(data[i].messageTime)
                                //对端消息不需要发送状态 （发送者才有显示状态）
                                if (!isReceive) {
                                    msg.setStatus(if (StringUtil.isBlank(data[i].message.status)) "" else data[i].message.status)
                                }
                                msg.setMessage(data[i].message.message)
                                rvList.add(msg)
                            }
                            "file" -> {
                                msg.setType(3) //文件
                                msg.setMessageID(data[i].code)
                                msg.setReceive(isReceive)
                                // accountType 0 builds the URL from the media host plus ossKey,
                                // giving "" when ossKey is blank. Any other account type uses the
                                // message's url as is.
                                msg.setContent(if (accountType == 0) if (StringUtil.isBlank(data[i].message.message.ossKey)) "" else ConfigUtil.getWhatAppHeaderPic() + data[i].message.message.ossKey else data[i].message.message.url)
                                // The whole message is serialised so the adapter can read the raw
                                // file metadata later.
                                val fileMsgStr = GsonUtils.GsonString(data[i].message.message)
                                msg.setFileMsg(fileMsgStr)
                                if (isReceive) {
                                    if (isGroup) {
                                        msg.setHeader(ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(data[i].message.key.participant) + ".jpg")
                                    } else {
                                        msg.setHeader(receiveHeader)
                                    }
                                } else {
                                    msg.setHeader(senderHeader)
                                }
                                msg.setName(if (!StringUtil.isBlank(data[i].message.key.displayName)) {
                                    data[i].message.key.displayName
                                } else if (!StringUtil.isBlank(data[i].message.key.participant)) {
                                    data[i].message.key.participant.split("@")[0]
                                } else {
                                    ""
                                })
                                msg.setTime(data[i].messageTime)
                                msg.setFileName(if (StringUtil.isBlank(data[i].message.message.fileName)) {
                                    "暂不支持的消息类型"
                                } else {
                                    data[i].message.message.fileName
                                })
                                msg.setFileLength(data[i].message.message.fileLength)
                                //对端消息不需要发送状态 （发送者才有显示状态）
                                if (!isReceive) {
                                    msg.setStatus(if (StringUtil.isBlank(data[i].message.status)) "" else data[i].message.status)
                                }
                                //消息具体内容
                                msg.setMessage(data[i].message.message)
                                // An edited caption replaces the caption on the stored message
                                // object itself, not a copy made here.
                                if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.editedMessage?.documentMessage?.caption)) {
                                    msg.getMessage()!!.setCaption(data[i].message.message.contextInfoObj?.editedMessage?.documentMessage?.caption)
                                }
                                rvList.add(msg)
                            }
                            "audio" -> {
                                msg.setType(5) //语音
                                msg.setMessageID(data[i].code)
                                msg.setReceive(isReceive)
                                // Unlike files, audio does not check for a blank ossKey, so a
                                // missing key still produces the bare host URL.
                                msg.setContent(if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + data[i].message.message.ossKey else data[i].message.message.url)
                                val audioStr = GsonUtils.GsonString(data[i].message.message)
                                msg.setFileMsg(audioStr)
                                if (isReceive) {
                                    if (isGroup) {
                                        msg.setHeader(ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(data[i].message.key.participant) + ".jpg")
                                    } else {
                                        msg.setHeader(receiveHeader)
                                    }
                                } else {
                                    msg.setHeader(senderHeader)
                                }
                                msg.setName(if (!StringUtil.isBlank(data[i].message.key.displayName)) {
                                    data[i].message.key.displayName
                                } else if (!StringUtil.isBlank(data[i].message.key.participant)) {
                                    data[i].message.key.participant.split("@")[0]
                                } else {
                                    ""
                                })
                                msg.setTime(data[i].messageTime)
                                msg.setSeconds(data[i].message.message.seconds)
                                //对端消息不需要发送状态 （发送者才有显示状态）
                                if (!isReceive) {
                                    msg.setStatus(if (StringUtil.isBlank(data[i].message.status)) "" else data[i].message.status)
                                }
                                //消息具体内容
                                msg.setMessage(data[i].message.message)
                                rvList.add(msg)
                            }
                            "image" -> {
                                msg.setType(2) //图片
                                msg.setMessageID(data[i].code)
                                msg.setReceive(isReceive)
                                msg.setContent(if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + data[i].message.message.ossKey else data[i].message.message.url)
                                val imageStr = GsonUtils.GsonString(data[i].message.message)
                                msg.setFileMsg(imageStr)
                                if (isReceive) {
                                    if (isGroup) {
                                        msg.setHeader(ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(data[i].message.key.participant) + ".jpg")
                                    } else {
                                        msg.setHeader(receiveHeader)
                                    }
                                } else {
                                    msg.setHeader(senderHeader)
                                }
                                msg.setName(if (!StringUtil.isBlank(data[i].message.key.displayName)) {
                                    data[i].message.key.displayName
                                } else if (!StringUtil.isBlank(data[i].message.key.participant)) {
                                    data[i].message.key.participant.split("@")[0]
                                } else {
                                    ""
                                })
                                msg.setTime(data[i].messageTime)
                                // A width or height of 0 falls back to 360 so the bubble still
                                // gets a box before the image loads.
                                msg.setWidth(if (data[i].message.message.width == 0) 360 else data[i].message.message.width)
                                msg.setHeight(if (data[i].message.message.height == 0) 360 else data[i].message.message.height)
                                msg.setMessage(data[i].message.message)
                                if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.editedMessage?.imageMessage?.caption)) {
                                    msg.getMessage()!!.setCaption(data[i].message.message.contextInfoObj?.editedMessage?.imageMessage?.caption)
                                }
                                if (!isReceive) {
                                    msg.setStatus(if (StringUtil.isBlank(data[i].message.status)) "" else data[i].message.status)
                                }
                                rvList.add(msg)
                            }
                            "media" -> {
                                msg.setType(4) //视频
                                msg.setMessageID(data[i].code)
                                msg.setReceive(isReceive)
                                msg.setContent(if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + data[i].message.message.ossKey else data[i].message.message.url)
                                val mediaStr = GsonUtils.GsonString(data[i].message.message)
                                msg.setFileMsg(mediaStr)
                                if (isReceive) {
                                    if (isGroup) {
                                        msg.setHeader(ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(data[i].message.key.participant) + ".jpg")
                                    } else {
                                        msg.setHeader(receiveHeader)
                                    }
                                } else {
                                    msg.setHeader(senderHeader)
                                }
                                msg.setName(if (!StringUtil.isBlank(data[i].message.key.displayName)) {
                                    data[i].message.key.displayName
                                } else if (!StringUtil.isBlank(data[i].message.key.participant)) {
                                    data[i].message.key.participant.split("@")[0]
                                } else {
                                    ""
                                })
                                msg.setTime(data[i].messageTime)
                                msg.setMessage(data[i].message.message)
                                if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.editedMessage?.videoMessage?.caption)) {
                                    msg.getMessage()!!.setCaption(data[i].message.message.contextInfoObj?.editedMessage?.videoMessage?.caption)
                                }
                                // Videos always get a fixed 360 box. The real size is not read
                                // from the message.
                                msg.setWidth(360)
                                msg.setHeight(360)
                                //获取在线视频的第一帧图片
                                Glide.with(mContext).asBitmap().load(msg.getContent()).into(
                                        object : SimpleTarget<Bitmap>() {
                                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                                adapter!!.refreshData(i, Utils.bitmap2file(mContext, resource))
                                                adapter!!.notifyItemChanged(i)
                                            }
                                        })
                                if (!isReceive) {
                                    msg.setStatus(if (StringUtil.isBlank(data[i].message.status)) "" else data[i].message.status)
                                }
                                rvList.add(msg)
                            }
                            "sessionReceptionMessage" -> { //接待消息
                                msg.setType(10)
                                msg.setMessageID(if (!StringUtil.isBlank(data[i].code)) data[i].code else "")
                                msg.setReceive(isReceive)
                                val content = data[i].message.message.content
                                val ctId = data[i].message.message.contextInfoObj.ctId
                                // The placeholder "%s" is filled with the assignee's name and
                                // number only when ctId is in accountMap. Otherwise the content is
                                // left unset.
                                if (accountMap.containsKey(ctId)) {
                                    val personnelBean = accountMap[ctId]
                                    msg.setContent(content.replace("%s", "<span style=\"color: #333333\">" + "${personnelBean?.realName}(${data[i].message.message.contextInfoObj.whatsapp})" + "</span>"))
                                }
                                msg.setHeader("")
                                msg.setName("")
                                msg.setTime(data[i].messageTime)
                                rvList.add(msg)
                            }
                            "chatTransferMessage" -> { //转接消息
                                msg.setType(11)
                                msg.setMessageID(if (!StringUtil.isBlank(data[i].code)) data[i].code else "")
                                msg.setReceive(isReceive)
                                msg.setMessage(data[i].message.message)
                                val content = data[i].message.message.content
                                val ctId = data[i].message.message.contextInfoObj.ctId
                                if (accountMap.containsKey(ctId)) {
                                    val personnelBean = accountMap[ctId]
                                    val name = "<span style=\"color: #333333\">" + personnelBean?.realName.toString() + "</span>"
                                    // Transfer remarks are carried in fileMsg, with a fixed text
                                    // when there are none. The visible content ends in "并说：" so
                                    // the remarks read as what the transferring person said.
                                    msg.setFileMsg(if (!StringUtil.isBlank(data[i].message.message.contextInfoObj.transferRemarks)) {
                                        data[i].message.message.contextInfoObj.transferRemarks
                                    } else {
                                        "没有备注消息"
                                    })
                                    msg.setContent(content.replace("%s", name) + "并说：")
                                }
                                msg.setHeader("")
                                msg.setName("")
                                msg.setTime(data[i].messageTime)
                                rvList.add(msg)
                            }
                            else -> {
                                if (data[i].messageType == "stickerMessage") { //贴图和文本逻辑类似
                                    msg.setType(1)
                                    msg.setMessageID(if (!StringUtil.isBlank(data[i].code)) data[i].code else "")
                                    msg.setReceive(isReceive)
                                    if (!StringUtil.isBlank(data[i].message.message.conversation)) {
                                        msg.setContent(data[i].message.message.conversation)
                                    } else if (!StringUtil.isBlank(data[i].message.message.text)) {
                                        msg.setContent(data[i].message.message.text)
                                    } else if (!StringUtil.isBlank(data[i].message.message.caption)) {
                                        msg.setContent(data[i].message.message.caption)
                                    } else if (!StringUtil.isBlank(data[i].content)) {
                                        msg.setContent(data[i].content)
                                    } else {
                                        msg.setContent(getString(R.string.no_types))
                                    }
                                    if (isReceive) {
                                        if (isGroup) {
                                            msg.setHeader(ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(data[i].message.key.participant) + ".jpg")
                                        } else {
                                            msg.setHeader(receiveHeader)
                                        }
                                    } else {
                                        msg.setHeader(senderHeader)
                                    }
                                    msg.setName(if (!StringUtil.isBlank(data[i].message.key.displayName)) {
                                        data[i].message.key.displayName
                                    } else if (!StringUtil.isBlank(data[i].message.key.participant)) {
                                        data[i].message.key.participant.split("@")[0]
                                    } else {
                                        ""
                                    })
                                    msg.setTime(data[i].messageTime)
                                    if (!isReceive) {
                                        msg.setStatus(if (StringUtil.isBlank(data[i].message.status)) "" else data[i].message.status)
                                    }
                                    rvList.add(msg)
                                }
                            }
                        }
                    } else if (data[i].messageType == "templateMessage") {
                        // Template title priority is document (6), image (7), title text (8),
                        // video (9), then body text (8). A template with none of these keeps the
                        // default type.
                        if (data[i].message.message.hydratedTemplate != null) {
                            //mTemplate不为空则说明是模板消息
                            if (data[i].message.message.hydratedTemplate.title?.documentMessage != null) {
                                msg.setType(6) //文件
                                msg.setContent(if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + data[i].message.message.hydratedTemplate.title.documentMessage.ossKey else data[i].message.message.hydratedTemplate.title.documentMessage.url)
                                msg.setFileName(if (StringUtil.isBlank(data[i].message.message.hydratedTemplate.title.documentMessage.fileName)) {
                                    "暂不支持的消息类型"
                                } else {
                                    data[i].message.message.hydratedTemplate.title.documentMessage.fileName
                                })
                                msg.setFileLength(data[i].message.message.hydratedTemplate.title.documentMessage.fileLength)
                            } else if (data[i].message.message.hydratedTemplate.title?.imageMessage != null) {
                                msg.setType(7) //图片
                                msg.setContent(if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + data[i].message.message.hydratedTemplate.title.imageMessage.ossKey else data[i].message.message.hydratedTemplate.title.imageMessage.url)
                                msg.setWidth(360)
                                msg.setHeight(360)
                            } else if (!StringUtil.isBlank(data[i].message.message.hydratedTemplate.title?.hydratedTitleText)) {
                                msg.setType(8) //文本
                                msg.setContent(data[i].message.message.hydratedTemplate.title.hydratedTitleText)
                            } else if (data[i].message.message.hydratedTemplate.title?.videoMessage != null) {
                                msg.setType(9) //视频
                                msg.setContent(if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + data[i].message.message.hydratedTemplate.title.videoMessage.ossKey else data[i].message.message.hydratedTemplate.title.videoMessage.url)
                                msg.setWidth(360)
                                msg.setHeight(360)
                                //获取在线视频的第一帧图片
                                Glide.with(mContext).asBitmap().load(msg.getContent()).into(
                                        object : SimpleTarget<Bitmap>() {
                                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                                adapter!!.refreshData(i, Utils.bitmap2file(mContext, resource))
                                                adapter!!.notifyItemChanged(i)
                                            }
                                        })
                            } else if (!StringUtil.isBlank(data[i].message.message.hydratedTemplate.hydratedContentText)) {
                                msg.setType(8) //文本
                                msg.setContent(data[i].message.message.hydratedTemplate.hydratedContentText)
                            }
                        } else { //暂不支持的消息类型
                            msg.setType(1)
                            msg.setContent("暂不支持的消息类型")
                        }
                        msg.setMessageID(data[i].code)
                        msg.setReceive(isReceive)
                        if (isReceive) {
                            if (isGroup) {
                                msg.setHeader(ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(data[i].message.key.participant) + ".jpg")
                                // Only received group templates carry a sender name. Private and
                                // own templates leave it unset.
                                msg.setName(data[i].message.key.displayName)
                            } else {
                                msg.setHeader(receiveHeader)
                            }
                        } else {
                            msg.setHeader(senderHeader)
                        }
                        //消息时间
                        msg.setTime(data[i].messageTime)
                        //消息具体内容
                        msg.setMessage(data[i].message.message)
                        // Only one link and one call button are kept per message. When several
                        // exist, the last of each kind wins.
                        if (data[i].message.message.hydratedTemplate != null && !ListUtils.isEmpty(data[i].message.message.hydratedTemplate.hydratedButtons)) {
                            for (b in data[i].message.message.hydratedTemplate.hydratedButtons) {
                                if (b.getHydratedButton()!!.getUrlButton() != null) { //链接
                                    msg.setLinkName(b.getHydratedButton()!!.getUrlButton()!!.getDisplayText())
                                    msg.setLinkUrl(b.getHydratedButton()!!.getUrlButton()!!.getUrl())
                                }
                                if (b.getHydratedButton()!!.getCallButton() != null) { //电话
                                    msg.setCallName(b.getHydratedButton()!!.getCallButton()!!.getDisplayText())
                                    msg.setCallNumber(b.getHydratedButton()!!.getCallButton()!!.getPhoneNumber())
                                }
                            }
                        }
                        if (!isReceive) {
                            msg.setStatus(if (StringUtil.isBlank(data[i].message.status)) "" else data[i].message.status)
                        }
                        rvList.add(msg)
                    }
                }
                // Page 1 is the newest history and replaces the list. Later pages are older and go
                // in front of what is already shown.
                if (pageNum == 1) {
                    mList.clear()
                    mList.addAll(rvList)
                } else {
                    mList.addAll(0, rvList)
                }
                if (adapter!=null){
                    adapter?.notifyDataSetChanged()
                }
                if (pageNum == 1) {
                    // The scroll is posted 20 ms later so it runs after the data-set change has
                    // been laid out. The last adapter item is the newest message.
                    getInflate().rvMsg.postDelayed({
                        if (adapter!=null){
                            (getInflate().rvMsg.getLayoutManager() as LinearLayoutManager).scrollToPositionWithOffset(adapter?.itemCount!! - 1, Int.MIN_VALUE)
                        }
                    }, 20)
                    // The newest message is summarised for the session list: text shows as itself,
                    // media as a bracketed label, and system messages as a generic label.
                    if (mList.size > 0) {
                        val isReceive = mList[mList.size - 1].isReceive
                        // A missing status on the newest message is reported as "DELIVERY_ACK".
                        val status = if (!StringUtil.isBlank(mList[mList.size - 1].status)) {
                            mList[mList.size - 1].status
                        } else {
                            "DELIVERY_ACK"
                        }
                        var msg_status = ""
                        val type = mList[mList.size - 1].type
                        if (type == 1) {
                            msg_status = mList[mList.size - 1].content
                        } else if (type == 2) {
                            msg_status = "[" + getString(R.string.picture) + "]"
                        } else if (type == 3) {
                            msg_status = "[" + getString(R.string.file) + "]"
                        } else if (type == 4) {
                            msg_status = "[" + getString(R.string.video) + "]"
                        } else if (type == 5) {
                            msg_status = "[" + getString(R.string.voice) + "]"
                        } else if (type == 10 || type == 11) {
                            msg_status = getString(R.string.sys_message)
                        } else if (type == 12 || type == 13) {
                            if (!StringUtil.isBlank(mList[mList.size - 1].message!!.text)) {
                                msg_status = mList[mList.size - 1].message!!.text
                            }
                        } else if (type == 14) {
                            msg_status = "[" + getString(R.string.capture_business_card) + "]"
                        }
                        // Any earlier sticky summary is removed first, so a late subscriber cannot
                        // pick up a stale one. The new event is posted as a normal event.
                        EventBus.getDefault().removeStickyEvent(EventUtils.SessionLastMessageStateEvent::class.java)
                        // messageTime is assumed to stop at minutes, and ":00" appends the
                        // seconds, for example "2020-01-01 10:15" becomes "2020-01-01 10:15:00".
                        EventBus.getDefault().post(EventUtils.SessionLastMessageStateEvent(status, msg_status, mList[mList.size - 1].time + ":00", isReceive, contactChat))
                    }
                }
                getInflate().rvMsg.refreshComplete()
                // A page with fewer than 10 records is taken as the end of history, and pulling
                // for older messages is turned off.
                if (data.size < 10) {
                    getInflate().rvMsg.setPullRefreshEnabled(false)
                }

                //回执发送一次
                Handler(Looper.getMainLooper()).postDelayed({
                    setRY(rvList)
                }, 500)
            }
            4 -> {
                //字符串转对象
                val json = response.toString()
                // The translation arrives as a list of fragments that are joined in order into one
                // string.
                val list = GsonUtils.GsonToObject(json, object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>
                val sb = StringBuilder()
                var p = 0
                val len = list.size
                while (p < len) {
                    sb.append(list[p])
                    p++
                }
                getInflate().tvTrans.setText(sb.toString())
            }
            5 -> {
                val json = response.toString()
                val list = GsonUtils.GsonToObject(json, object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>
                val sb = StringBuilder()
                var p = 0
                val len = list.size
                while (p < len) {
                    sb.append(list[p])
                    p++
                }
                // The fragments are joined the same way and stored on the message that requested
                // the translation. State 2 marks it as translated.
                mList[currentPosition].setTransContent(sb.toString())
                mList[currentPosition].setTransState(2)
                if (adapter!=null){
                    // The adapter position is one more than the mList index because XRecyclerView
                    // puts its refresh header row before the data.
                    adapter?.notifyItemChanged(currentPosition + 1)
                }

            }
            2 -> {
                // The response is re-serialised with Gson and parsed by fastjson, so the fields
                // are read by name whatever type the response object has.
                val stu = JSONObject.parseObject(com.google.gson.Gson().toJson(response))
                oss.setBaseUrl(stu.getString("baseUrl"))
                oss.setBucket(stu.getString("bucketName"))
                oss.setAccessKeySecret(stu.getString("accessKeySecret"))
                oss.setAccessKeyId(stu.getString("accessKeyId"))
                oss.setSecurityToken(stu.getString("securityToken"))
                oss.setRegion(stu.getString("region"))
                oss.setExpiration(stu.getString("expiration"))
            }
            6 -> {
                val json = response as JsonObject
                if (json.has("rows") && !json["rows"].isJsonNull) {
                    val array = json["rows"].asJsonArray
                    for (jsonElement in array) {
                        val templateList = TemplateList()
                        // cid is read without a blank check. Every other field falls back to ""
                        // when it is missing or null.
                        templateList.setcId(jsonElement.asJsonObject["cid"].asString)
                        templateList.setReportType(if (!PatternUtil.isJsonBlank(jsonElement.asJsonObject, "reportType")) jsonElement.asJsonObject["reportType"].asString else "")
                        templateList.setReportName(if (!PatternUtil.isJsonBlank(jsonElement.asJsonObject, "reportName")) jsonElement.asJsonObject["reportName"].asString else "")
                        templateList.setEnReportName(if (!PatternUtil.isJsonBlank(jsonElement.asJsonObject, "enReportName")) jsonElement.asJsonObject["enReportName"].asString else "")
                        templateList.setReportId(if (!PatternUtil.isJsonBlank(jsonElement.asJsonObject, "reportId")) jsonElement.asJsonObject["reportId"].asString else "")
                        templateList.setDefaultFlag(if (!PatternUtil.isJsonBlank(jsonElement.asJsonObject, "defaultFlag")) jsonElement.asJsonObject["defaultFlag"].asString else "")
                        templateList.setFileIdent(if (!PatternUtil.isJsonBlank(jsonElement.asJsonObject, "fileIdent")) jsonElement.asJsonObject["fileIdent"].asString else "")
                        // Templates are appended, so a second reply adds to the rows already
                        // loaded.
                        templateLists.add(templateList)
                    }
                }
                for (i in templateLists.indices) {
                    // When several templates are flagged default ("1"), the last one wins.
                    if (templateLists[i].getDefaultFlag() == "1") {
                        selectedTemplateIndex = i
                    }
                }

            }
            8 -> {
                val json = response as JsonObject
                val data = json["wapAccountOwnerVoList"].asJsonArray
                val cacheAccountDepartmentData = ArrayList<PersonnelBean>()
                for (jsonElement in data) {
                    val bean = PersonnelBean()
                    var ctId = jsonElement.asJsonObject["ownerId"].asString
                    bean.ctId = ctId
                    var realName: String
                    val personnelBean = accountMap[ctId]
                    // When ownerId is not in accountMap, realName becomes the text "null" because
                    // a null is converted with toString().
                    realName = personnelBean?.realName.toString()
                    bean.realName = realName
                    cacheAccountDepartmentData.add(bean)
                }
                // The dialog is shown before its data is set. Both steps are skipped when it was
                // never created.
                if (allocatedDialog != null) {
                    allocatedDialog?.show()
                }
                if (allocatedDialog != null) {
                    allocatedDialog?.setParameter(cacheAccountDepartmentData)
                }
            }
            //分配会话或可分配会话成功后刷新列表
            9 -> {
                getInflate().rlAllocation.setVisibility(View.GONE)
                // After an allocation, history is reloaded from the newest page so the list shows
                // the session's new state.
                pageNum = 1
                getChatList()
            }
            //关闭转接会话窗口
            10 -> if (chatTransferDialog != null) {
                chatTransferDialog?.dismiss()
            }
            12 -> {
                val isAnnounce = response as JsonObject
                var announce = false
                // isAnnounce defaults to false when the flag is missing. In announce mode, only
                // admins may post.
                if (!PatternUtil.isJsonBlank(isAnnounce, "isAnnounce")) {
                    announce = isAnnounce["isAnnounce"].asBoolean
                }
                // The participant list is only processed when the participants field is present.
                // Otherwise groups and the member list are left unchanged.
                if (!PatternUtil.isJsonBlank(isAnnounce, "participants", 3)) {
                    val array = GsonUtils.GsonToObject(isAnnounce["participants"].asJsonArray.toString(), object : TypeToken<java.util.ArrayList<SessionGroupContactsBean?>?>() {}.type) as ArrayList<SessionGroupContactsBean>
                    groups.clear()
                    groups.addAll(array)
                    if (announce) {
                        for (i in array.indices) {
                            // When this account is in the group but not an admin, the manage bar
                            // is swapped for a forbidden-speech notice.
                            if (accountWhatsapp == array[i].mxWhatsapp && !array[i].isAdmin) {
                                getInflate().rlManage.setVisibility(View.GONE)
                                getInflate().rlForbiddenSpeech.setVisibility(View.VISIBLE)
                                getInflate().tvForbiddenSpeech.setText(getString(R.string.wa_group_forbidden_speech))
                                break
                            }
                        }
                    }
                    // Participant names come from the saved contacts whose chat equals the
                    // participant jid. The number is used when no contact matches or the contact
                    // name is blank.
                    for (j in groups.indices) if (contactsList.size > 0) {
                        for (i in contactsList.indices) {
                            if (groups[j].jid == contactsList[i].chat) {
                                groups[j].pushName = PatternUtil.getContactName(contactsList[i])
                                break
                            }
                        }
                    }
                    for (j in groups.indices) {
                        if (StringUtil.isBlank(groups[j].pushName)) {
                            groups[j].pushName = groups[j].mxWhatsapp
                        }
                    }
                    // Members for the picker exclude this account. groupMember is appended to
                    // without being cleared first.
                    for (i in groups.indices) {
                        if (groups[i].mxWhatsapp != accountWhatsapp) {
                            val bean = PersonnelBean()
                            bean.isChecked = false
                            bean.realName = groups[i].pushName
                            bean.ctId = groups[i].mxWhatsapp
                            bean.avatar = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + groups[i].mxWhatsapp + ".jpg"
                            groupMember.add(bean)
                        }
                    }
                    if (adapter!=null){
                        adapter?.getGroupsMember(groups)
                    }
                }
            }
            13 -> {

                val contactList = response as JsonObject
                // Only the first matching contact is used. An empty result leaves the screen
                // unchanged.
                val data = contactList["datas"].asJsonArray
                if (data.size() > 0) {
                    val jsonObject = data.get(0).asJsonObject
                    if (!PatternUtil.isJsonBlank(jsonObject,"num")) {
                        custContactWhatsapp = jsonObject["num"].asString
                        receiveHeader = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + custContactWhatsapp + ".jpg"
                    }
                    if (!PatternUtil.isJsonBlank(jsonObject,"name")) {
                        receiveName = jsonObject["name"].asString
                    }
                    if (!PatternUtil.isJsonBlank(jsonObject,"jid")) {
                        contactChat = jsonObject["jid"].asString
                    }
                    // A contact lookup always switches the screen to a private chat on account
                    // type 0 and clears the customer fields before they are filled in again below.
                    accountType=0
                    contName = ""
                    custId = ""
                    isGroup=false
                    val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                    if (webSocket != null) {
                        // The contact's profile details are requested over the personal WebSocket
                        // connection. Nothing is sent when that connection does not exist.
                        webSocket.send("#getuser $accountConnId $contactChat")
                    }
                    val codes = resources.getStringArray(R.array.CountryCodes)
                    val flags = EmoJiUtils.getNationalFlags()
                    val cal = Calendar.getInstance()
                    // The current time is formatted as GMT+08 and then parsed back to
                    // milliseconds. The per-country offset added below is relative to that value.
                    val sdf = SimpleDateFormat(TimeUtil.dateFormatYMDHMS)
                    //设置时区为 GMT+08
                    sdf.timeZone = TimeZone.getTimeZone("GMT+08")
                    val timeStr = sdf.format(cal.time)
                    val datelongMills = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, timeStr)
                    //获取国家区号
                    for (code in codes) {
                        val item = code.split(",").toTypedArray()
                        // Each CountryCodes entry is comma-separated: name at index 1, flag key at
                        // index 2, dialling prefix at index 3, hour offset at index 4. The first
                        // entry whose prefix starts the number wins, so the entry order decides
                        // between overlapping prefixes.
                        if (custContactWhatsapp!!.startsWith(item[3])) {
                            //国旗
                            getInflate().llyCountry.visibility = View.VISIBLE
                            getInflate().tvCountry.text = flags[item[2]].toString() + "  " + item[1]
                            //时间需要转换成本地时间
                            val s = TimeUtil.formatData(TimeUtil.dateFormat, datelongMills + (item[4].toDouble() * 60 * 60 * 1000).toLong()).split(" ")
                            val time = s[1]
                            getInflate().tvTimeZone.text = "（当地时间$time）"
                            contactCountry = flags[item[2]].toString() + "  " + item[1]
                            countryCode = item[2]
                            contactTimeZone = time
                            break
                        }
                    }
                    //初始化 回复名称
                    val data1 = DataHolder.getInstance().getData("WAContactsList")
                    // The saved contact list is read from DataHolder under "WAContactsList" and
                    // cast directly. A matching chat overrides the name, labels, contact name and
                    // customer ID.
                    val list = data1 as ArrayList<WAContactsBean>
                    for (y in list.indices) {
                        if (list[y].chat == contactChat) {
                            if (!StringUtil.isBlank(list[y].mxLabels)) {
                                mxLabels = list[y].mxLabels
                            }
                            receiveName = list[y].pushName
                            contName = if (!StringUtil.isBlank(list[y].contName)) list[y].contName else ""
                            custId = if (!StringUtil.isBlank(list[y].custId)) list[y].custId else ""
                            break
                        }
                    }
                    // The display name is HTML: the contact's name, followed by "@contName" in red
                    // when a contact name exists.
                    val tvName = "$receiveName <span style=\"color: #FB2248\">" +
                            (if (!StringUtil.isBlank(contName)) {
                                "@$contName"
                            } else {
                                ""
                            }) + "</span>"
                    getInflate().tvName.text = Html.fromHtml(tvName)
                    Glide.with(mContext).load(receiveHeader).apply(RequestOptions.circleCropTransform()).placeholder(if (!isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header).error(if (!isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header).into(getInflate().ivHeader)
                    //请求一次历史聊天
                    pageNum = 1
                    getChatList()
                }
            }
        }
    }

}
