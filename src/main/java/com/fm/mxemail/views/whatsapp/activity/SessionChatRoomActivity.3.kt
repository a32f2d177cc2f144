package com.fm.mxemail.views.whatsapp.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.dialog.SessionAllocatedToDialog
import com.fm.mxemail.dialog.SessionChatTransferDialog
import com.fm.mxemail.dialog.WTSDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.SendReplyMsgBean
import com.fm.mxemail.model.bean.SessionChatRecordBean
import com.fm.mxemail.model.bean.SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage.ContextInfoObj
import com.fm.mxemail.model.bean.SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage.ContextInfoObj.QuotedMessage
import com.fm.mxemail.model.bean.SessionContactInfoBean
import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.CommonUtils
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.MapUtils
import com.fm.mxemail.utils.SoftKeyBoardListener
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.views.mail.activity.MyFilesActivity
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.manage.activity.CommonWebActivity
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.whatsapp.adapter.SessionChatToolAdapter
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract
import com.fm.mxemail.views.whatsapp.fragment.ViewPagerAperture
import com.fm.mxemail.views.workbench.activity.GalleryActivity
import com.fm.mxemail.views.workbench.activity.SchedulePersonnelActivity
import com.fm.mxemail.widget.recorder.MediaManager
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.zhangke.websocket.WebSocketHandler
import com.zhangke.websocket.WebSocketManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus

/**
 * Chat room for one WhatsApp, SMS or email conversation. Text and voice go out as command strings
 * over named WebSocket connections, while uploads and lookups go through the presenter. mList
 * backs the message adapter, and currentPosition is the index of the message last picked from a
 * popup.
 */
class SessionChatRoomActivity : BaseActivity<DefaultPresenter?>(), DefaultContract.View, UploadSessionFileContract.View,
    MoveFilesContract.View, SessionCheckUserContract.View, XRecyclerView.LoadingListener {
    private var changePanel = 0
    private var scrollBottomState = false

    private var isReplying = false

    private var mAnimView: View? = null
    private var isLastReceive = false

    private var openTranslateState = false

    private var isGroup = false
    private var isEmoji = false
    private var adapter: SessionChatMsgAdapter? = null
    private val mList: MutableList<MsgBean> = ArrayList()
    private var allocatedDialog: SessionAllocatedToDialog? = null
    private var chatTransferDialog: SessionChatTransferDialog? = null
    private var accountWhatsapp = ""
    private var custContactWhatsapp = ""
    private var senderChat = ""
    private var contactChat = ""
    private var contName = ""
    private var custId = ""
    private var senderHeader = ""
    private var receiveHeader = ""
    private var accountType = 0

    private var receiveName = ""
    private var accountConnId = ""
    private var currentPosition = 0
    /**
     * pageNum is reset to 1 whenever the room switches to another chat.
     */
    private var pageNum = 1
    private var mxLabels = ""

    private var toolAdapter: SessionChatToolAdapter? = null
    private val SELECT_FILE = 100

    private var contactInfoData = ""
    private var contactCountry = ""
    private var countryCode = ""
    private var contactTimeZone = ""
    private var groups = ArrayList<SessionContactInfoBean.SessionGroupContactsBean>()
    private val groupMember = ArrayList<PersonnelBean>()

    /**
     * toolAdapter must be set before this runs. If adapter is null, message clicks are left
     * unwired.
     */
    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
            // The finish event is sticky, so a screen subscribing after this one closes still
            // receives it.
            EventBus.getDefault().postSticky(EventUtils.SessionChatRoomFinishEvent())
        }
        SoftKeyBoardListener.setListener(
            mActivity as Activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    // Scrolls to the adapter's item count after a 200 ms delay, so the list
                    // reaches its end once the keyboard has appeared. The adapter must already be
                    // set when the keyboard first shows.
                    inflate.rvMsg.postDelayed({ inflate.rvMsg.scrollToPosition(adapter!!.itemCount) }, 200)
                    inflate.ivFace.setImageResource(R.mipmap.icon_wa_face)
                    changePanel = 0
                }

                override fun keyBoardHide(height: Int) {}
            })
        inflate.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (isGroup) {
                    val editable = inflate.etInput.text!!
                    // The replaced range is start to start + count, and after - count is the net
                    // change in length, so deleting one character gives -1. Changes made while
                    // isEmoji is set are skipped. afterTextChanged clears that flag, so it covers
                    // a single edit only.
                    if (start < editable.length && !isEmoji) {
                        whenDelText(start, start + count, after - count)
                    }
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (isGroup) {
                    // Only a single character added at a time is checked, so pasted text that
                    // contains "@" does not open the picker.
                    if (count == 1 && !TextUtils.isEmpty(s)) {
                        val currentPosition = inflate.etInput.selectionStart
                        val input = s.toString()[start]
                        // Typing "@" in a group opens the member picker and removes the typed "@"
                        if (input == '@') {
                            val intent = Intent(mContext, SchedulePersonnelActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("WAGroupMember", groupMember)
                            bundle.putInt("PageFromIndex", 1)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            KeyBoardUtils.hideInput(mContext, inflate.etInput)
                            val editable = inflate.etInput.text
                            // This deletes the character just before the cursor, which is the "@"
                            // only while the cursor sits right after it. The local currentPosition
                            // hides the field of the same name.
                            editable!!.delete(currentPosition - 1, currentPosition)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Typed text swaps the more button for send and translate. An empty field swaps
                // them back.
                if (s != null && s.length > 0) {
                    inflate.tvSend.visibility = View.VISIBLE
                    inflate.ivMore.visibility = View.GONE
                    inflate.ivTran.visibility = View.VISIBLE
                } else {
                    inflate.tvSend.visibility = View.GONE
                    inflate.ivMore.visibility = View.VISIBLE
                    inflate.ivTran.visibility = View.GONE
                }
                isEmoji = false
            }
        })
        inflate.tvSend.setOnClickListener {
            if (!StringUtil.isBlank(accountConnId) && !StringUtil.isBlank(contactChat)) {
                // Spaces, real newlines and the two-character sequence backslash-n are all
                // stripped first. Input made only of these is cleared and the field shakes instead
                // of sending.
                if (!StringUtil.isBlank(
                        inflate.etInput.getText().toString().replace("\\n", "").replace(" ", "").replace(
                            "\n", ""
                        )
                    )
                ) {
                    // Account type 0 sends over the "WebSocket_WA_Personal" connection. Any other
                    // type goes as a "#sendSms" JSON map over "WebSocket_SMS_Email", with
                    // sendInterface "1" for type 1 and "2" otherwise.
                    if (accountType == 0) {
                        if (isReplying) {
                            val chatRecord = SendReplyMsgBean()
                            chatRecord.setAccountConnId(accountConnId)
                            chatRecord.setChatToId(contactChat)
                            val chatRecordVos = SessionChatRecordBean().ChatRecordVos()
                            val list: MutableList<SessionChatRecordBean.ChatRecordVos.ChatRecordList> = ArrayList()
                            val listItem = chatRecordVos.ChatRecordList()
                            val message = listItem.RecordMessage()
                            message.initSimpleDate(mContext)
                            message.setDate(currentDay)
                            val messageObj = message.DetailMessage()
                            // The reply is built from the message at currentPosition. That index
                            // was set when the reply popup was chosen, so mList must not have
                            // shifted since then.
                            messageObj.setExtendedTextMessage(mList[currentPosition].message.caption)
                            val contextInfoJson = ContextInfoObj()
                            contextInfoJson.setContextStanzaId(mList[currentPosition].messageID)
                            contextInfoJson.setContextParticipant(
                                if (mList[currentPosition].isReceive) contactChat else senderChat
                            )
                            val quotedMessage = QuotedMessage()
                            val contextInfoJsonInfo = message.DetailMessage()
                            val contextInfoJsonObj = ContextInfoObj()
                            // Types 4, 3 and 2 quote the media fields of a video, a document or an
                            // image. Type 1 quotes content, and types 12 and 13 quote message.text
                            // while being tagged as type 1. Any other type leaves the quote
                            // without a body.
                            if (mList[currentPosition].type == 4) {
                                val videoMessage = QuotedMessage.TemplateMediaMsg()
                                videoMessage.setCaption(mList[currentPosition].message.caption)
                                videoMessage.setUrl(mList[currentPosition].message.url)
                                videoMessage.setDirectPath(mList[currentPosition].message.directPath)
                                videoMessage.setFileSha256(mList[currentPosition].message.fileSha256)
                                videoMessage.setFileEncSha256(mList[currentPosition].message.fileEncSha256)
                                videoMessage.setMediaKey(mList[currentPosition].message.mediaKey)
                                videoMessage.setFileLength(mList[currentPosition].message.fileLength)
                                videoMessage.setSeconds(0)
                                videoMessage.setMediaKeyTimestamp(
                                    mList[currentPosition].message.mediaKeyTimestamp.toDouble()
                                )
                                videoMessage.setThumbnailDirectPath(mList[currentPosition].message.thumbnailDirectPath)
                                videoMessage.setThumbnailFileSha256(mList[currentPosition].message.thumbnailFileSha256)
                                videoMessage.setThumbnailEncSha256(mList[currentPosition].message.thumbnailEncSha256)
                                videoMessage.setJpegThumbnail(mList[currentPosition].message.jpegThumbnail)
                                videoMessage.setOssKey(mList[currentPosition].message.ossKey)
                                quotedMessage.setVideoMessage(videoMessage)
                                contextInfoJsonObj.setMessageType(4)
                            } else if (mList[currentPosition].type == 3) {
                                val docMessage = QuotedMessage.TemplateMediaMsg()
                                docMessage.setUrl(mList[currentPosition].message.url)
                                docMessage.setDirectPath(mList[currentPosition].message.directPath)
                                docMessage.setMediaKey(mList[currentPosition].message.mediaKey)
                                docMessage.setMediaKeyTimestamp(
                                    mList[currentPosition].message.mediaKeyTimestamp.toDouble()
                                )
                                docMessage.setFileLength(mList[currentPosition].message.fileLength)
                                docMessage.setFileName(mList[currentPosition].message.fileName)
                                docMessage.setFileSha256(mList[currentPosition].message.fileSha256)
                                docMessage.setFileEncSha256(mList[currentPosition].message.fileEncSha256)
                                docMessage.setMimetype(mList[currentPosition].message.mimetype)
                                docMessage.setThumbnailDirectPath(mList[currentPosition].message.thumbnailDirectPath)
                                docMessage.setThumbnailSha256(mList[currentPosition].message.thumbnailSha256)
                                docMessage.setThumbnailEncSha256(mList[currentPosition].message.thumbnailEncSha256)
                                docMessage.setJpegThumbnail(mList[currentPosition].message.jpegThumbnail)
                                docMessage.setOssKey(mList[currentPosition].message.ossKey)
                                quotedMessage.setDocumentMessage(docMessage)
                                contextInfoJsonObj.setMessageType(3)
                            } else if (mList[currentPosition].type == 2) {
                                val imageMessage = QuotedMessage.TemplateMediaMsg()
                                imageMessage.setCaption(mList[currentPosition].message.caption)
                                imageMessage.setUrl(mList[currentPosition].message.url)
                                imageMessage.setDirectPath(mList[currentPosition].message.directPath)
                                imageMessage.setFileSha256(mList[currentPosition].message.fileSha256)
                                imageMessage.setFileEncSha256(mList[currentPosition].message.fileEncSha256)
                                imageMessage.setMediaKey(mList[currentPosition].message.mediaKey)
                                imageMessage.setFileLength(mList[currentPosition].message.fileLength)
                                imageMessage.setMediaKeyTimestamp(
                                    mList[currentPosition].message.mediaKeyTimestamp.toDouble()
                                )
                                imageMessage.setThumbnailDirectPath(mList[currentPosition].message.thumbnailDirectPath)
                                imageMessage.setThumbnailFileSha256(mList[currentPosition].message.thumbnailFileSha256)
                                imageMessage.setThumbnailEncSha256(mList[currentPosition].message.thumbnailEncSha256)
                                imageMessage.setJpegThumbnail(mList[currentPosition].message.jpegThumbnail)
                                imageMessage.setOssKey(mList[currentPosition].message.ossKey)
                                quotedMessage.setImageMessage(imageMessage)
                                contextInfoJsonObj.setMessageType(2)
                            } else if (mList[currentPosition].type == 1) {
                                quotedMessage.setConversation(mList[currentPosition].content)
                                contextInfoJsonObj.setMessageType(1)
                            } else if (mList[currentPosition].type == 12) {
                                quotedMessage.setConversation(mList[currentPosition].message.text)
                                contextInfoJsonObj.setMessageType(1)
                            } else if (mList[currentPosition].type == 13) {
                                quotedMessage.setConversation(mList[currentPosition].message.text)
                                contextInfoJsonObj.setMessageType(1)
                            }

                            quotedMessage.setReplayReceive(mList[currentPosition].isReceive)
                            quotedMessage.setReplayId(mList[currentPosition].messageID)
                            quotedMessage.setReceiveTime(mList[currentPosition].date)
                            contextInfoJsonInfo.setExtendedTextMessage(inflate.etInput.getText().toString())
                            contextInfoJsonInfo.setContextInfoObj(contextInfoJson)
                            contextInfoJsonObj.setDirection(mList[currentPosition].isReceive)
                            contextInfoJsonObj.setReplyId(mList[currentPosition].messageID)
                            messageObj.setContextInfoObj(contextInfoJson)
                            messageObj.setQuotedMessage(quotedMessage)
                            message.setReceive(false)
                            // currentTime is used both as the message id of the local record and
                            // as the temp id of the outgoing request.
                            message.setMessageId(currentTime)
                            message.setDetailMessage(messageObj)
                            listItem.setRecordMessage(message)
                            list.add(listItem)
                            chatRecordVos.setChatRecordList(list)
                            chatRecord.setChatRecordVos(chatRecordVos)
                            chatRecord.setContent(inflate.etInput.getText().toString())
                            chatRecord.setTempId(currentTime)
                            // The previous sticky add-item event is removed before the new one is
                            // posted. A late subscriber then receives only this reply, and it
                            // receives it before the socket send.
                            EventBus.getDefault().removeStickyEvent(EventUtils.SessionChatRecordAddItemEvent::class.java)
                            EventBus.getDefault().postSticky(EventUtils.SessionChatRecordAddItemEvent(listItem))
                            val webSocket: WebSocketManager? = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                            webSocket?.send("#send_quota " + JSONObject.toJSONString(chatRecord))
                            inflate.etInput.setText("")
                            // The reply bar is hidden and the reply state dropped only after the
                            // quoted send.
                            isReplying = false
                            inflate.rlReplyTo.visibility = View.GONE
                        } else {
                            val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                            // The format is "#send <connId> <chatId> <text>". The text goes last,
                            // so spaces in it do not shift the two ids before it.
                            webSocket?.send("#send " + accountConnId + " " + contactChat + " " + inflate.etInput.getText().toString())
                            inflate.etInput.setText("")
                        }

                        // After any WhatsApp send, the session list row for this chat is refreshed
                        // with an empty preview. Groups show the sender's name and single chats
                        // show the contact's name.
                        val bean = WAContactsBean()
                        bean.setGroup(isGroup)
                        bean.setChat(contactChat)
                        bean.setSender(senderChat)
                        val currentDay2: String = TimeUtil.getCurrentDay2()
                        bean.setTime(currentDay2)
                        bean.setType(0)
                        bean.setCount(0)
                        bean.setPushName(if (isGroup) senderName else receiveName)
                        bean.setContent("")
                        bean.setContName(contName)
                        bean.setCustId(custId)
                        bean.setMxLabels("")
                        // The WhatsApp number is the part of the chat id before "@", so "123@x"
                        // gives "123".
                        bean.setMxWhatsapp(contactChat.split("@").toTypedArray()[0])
                        EventBus.getDefault().post(EventUtils.SessionRoomUpdateItemEvent(bean))
                    } else {
                        val maps = HashMap<String?, String?>()
                        maps["number"] = receiveName
                        maps["sendInterface"] = if (accountType == 1) "1" else "2"
                        maps["sendType"] = "1"
                        maps["sendText"] = inflate.etInput.getText().toString()
                        MapUtils.addMapToObj(maps)
                        val webSocket = WebSocketHandler.getWebSocket("WebSocket_SMS_Email")
                        webSocket?.send("#sendSms " + JSONObject.toJSONString(maps))
                        inflate.etInput.setText("")
                    }
                } else {
                    inflate.etInput.setText("")
                    runEnterAnimation(inflate.ivShake)
                }
            }
        }
        inflate.ivMore.setOnClickListener {
            KeyBoardUtils.hideInput(mContext, inflate.etInput)
            inflate.llMore.visibility = View.VISIBLE
            inflate.flEmoji.visibility = View.GONE
        }
        inflate.etInput.setOnFocusChangeListener { _, hasFocus ->
            val imm =
                mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // changePanel is 0 for the keyboard, 1 for the emoji panel and 2 for voice input. It
            // becomes 5 when the field gains focus while the input method is inactive.
            if (hasFocus) changePanel = if (!imm.isActive) 5 else 0
        }
        inflate.ivFace.setOnClickListener {
            if (inflate.flEmoji.visibility == View.VISIBLE) {
                KeyBoardUtils.hideInput(mContext, inflate.btVoice)
                KeyBoardUtils.openKeyBoard(mContext, inflate.etInput)
                changePanel = 0
                inflate.ivFace.setImageResource(R.mipmap.icon_wa_face)
            } else {
                changePanel = 1
                KeyBoardUtils.hideInput(mContext, inflate.btVoice)
                KeyBoardUtils.hideInput(mContext, inflate.etInput)
                // The emoji fragment is created on first use only and kept in viewpagerAperture
                // for later toggles.
                if (viewpagerAperture == null) {
                    fragmentManager!!.beginTransaction().replace(
                        R.id.fl_emoji, ViewPagerAperture()
                            .newInstance(1).also { viewpagerAperture = it }).commit()
                }

                inflate.flEmoji.visibility = View.VISIBLE
                inflate.llMore.visibility = View.GONE
                inflate.ivFace.setImageResource(R.mipmap.icon_wa_keyboard)
            }
        }
        toolAdapter!!.setOnItemClickListener(object : SessionChatToolAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                // Tool positions are 0 for pictures, 1 for camera, 2 for video, 3 for documents
                // and 4 for saved files. The first three pickers need storage permission, and a
                // denial does nothing.
                when (position) {
                    0 -> requestPermissions(
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        object : PermissionsListener {
                            override fun onGranted() {
                                selectPicture()
                            }

                            override fun onDenied(deniedPermissions: List<String>?) {}
                        })
                    1 -> camera()
                    2 -> requestPermissions(
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        object : PermissionsListener {
                            override fun onGranted() {
                                selectVideo()
                            }

                            override fun onDenied(deniedPermissions: List<String>?) {}
                        })
                    3 -> requestPermissions(
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        object : PermissionsListener {
                            override fun onGranted() {
                                selectDocument()
                            }

                            override fun onDenied(deniedPermissions: List<String>?) {}
                        })
                    4 -> {
                        val intent = Intent(mContext, MyFilesActivity::class.java)
                        // The picked file comes back through onActivityResult under SELECT_FILE.
                        startActivityForResult(intent, SELECT_FILE)
                    }
                }
            }
        })
        adapter?.setOnItemClickListener(object : SessionChatMsgAdapter.OnItemClickListener {
            override fun onItemPicClickListener(position: Int) {
                val response = FileResponse()
                response.name = mList[position].fileName
                response.url = mList[position].content
                val list = arrayListOf(response)
                val intent = Intent(mContext, GalleryActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("GalleryTools", list)
                bundle.putInt("CurrentGalleryIndex", 0)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onItemLinkClickListener(position: Int) {
                handleAnnexUrl(
                    mList[position].content,
                    mList[position].fileName,
                    mList[position].fileName.substringAfterLast(".")
                )
            }

            override fun onItemVideoClickListener(position: Int) {
                val intent = Intent(mContext, CommonWebActivity::class.java)
                intent.putExtra("FromPageIndex", 2)
                intent.putExtra("WebUrl", mList[position].content)
                startActivity(intent)
            }

            override fun onItemRecorderClickListener(position: Int, view: View, isReceive: Boolean) {
                // Reset the animation of the voice message that was playing before
                if (mAnimView != null) {
                    // Only one voice message animates at a time. The earlier view goes back to its
                    // idle frame, v_anim6 for received and v_anim3 for sent.
                    mAnimView!!.setBackgroundResource(if (isLastReceive) R.drawable.v_anim6 else R.drawable.v_anim3)
                    mAnimView = null
                }
                mAnimView = view
                isLastReceive = isReceive
                mAnimView!!.setBackgroundResource(if (isReceive) R.drawable.play_anim_right else R.drawable.play_anim)
                val animation = mAnimView!!.background as AnimationDrawable
                animation.start()
                MediaManager.playSound(mList[position].content, object : MediaPlayer.OnCompletionListener {
                    override fun onCompletion(mp: MediaPlayer?) {
                        // When playback ends, whichever view is current is reset, using the
                        // direction this click was made with.
                        mAnimView?.setBackgroundResource(if (isReceive) R.drawable.v_anim6 else R.drawable.v_anim3)
                    }
                })
            }

            override fun onItemFileLoadFailClickListener(position: Int) {
                val bean = mList[position].message
                bean.messageId = mList[position].messageID
                // Type 2 is reloaded as an image and every other type as a video.
                bean.mediaName = if (mList[position].type == 2) "imageMessage" else "videoMessage"
                EventBus.getDefault().removeStickyEvent(EventUtils.SessionChatLoadPictureEvent::class.java)
                EventBus.getDefault().post(EventUtils.SessionChatLoadPictureEvent(GsonUtils.GsonString(bean)))
            }

            override fun onItemReplyFileLoadFailClickListener(position: Int) {
                val recordBean = SessionChatRecordBean()
                val recordVos = recordBean.ChatRecordVos()
                val recordList = recordVos.ChatRecordList()
                val recordMessage = recordList.RecordMessage()
                val bean = recordMessage.DetailMessage()
                bean.messageId = mList[position].messageID
                bean.mediaName = "imageMessage"
                // With no stored context info, only the message id and media name are sent for the
                // reload.
                if (!StringUtil.isBlank(mList[position].message.contextInfoJson)) {
                    val obj = GsonUtils.GsonToObject(
                        mList[position].message.contextInfoJson,
                        ContextInfoObj::class.java
                    ) as ContextInfoObj
                    bean.ossKey = obj.quotedMessage.imageMessage.ossKey
                    bean.url = obj.quotedMessage.imageMessage.url
                    bean.fileLength = obj.quotedMessage.imageMessage.fileLength
                    bean.width = obj.quotedMessage.imageMessage.width
                    bean.height = obj.quotedMessage.imageMessage.height
                    // directPath falls back to an empty string. The other fields are copied as
                    // they are.
                    bean.directPath = obj?.quotedMessage?.imageMessage?.directPath ?: ""
                    bean.fileEncSha256 = obj.quotedMessage.imageMessage.fileEncSha256
                    bean.fileSha256 = obj.quotedMessage.imageMessage.fileSha256
                    bean.mediaKey = obj.quotedMessage.imageMessage.mediaKey
                }
                EventBus.getDefault().removeStickyEvent(EventUtils.SessionChatLoadPictureEvent::class.java)
                EventBus.getDefault().post(EventUtils.SessionChatLoadPictureEvent(GsonUtils.GsonString(bean)))
            }

            override fun onItemPopTransClickListener(position: Int) {
                currentPosition = position
                mList[position].transState = 1
                // The adapter position is one ahead of the list index, so the changed row is
                // notified at position + 1.
                adapter?.notifyItemChanged(position + 1)
                // Types 1, 2 to 4, and 12 and 13 keep their translatable text in different fields.
                // Other types give an empty string and no translation request is made.
                val content = when (mList[position].type) {
                    1 -> {
                        if (StringUtil.isBlank(mList[position].content)) return
                        mList[position].content
                    }
                    2, 3, 4 -> {
                        if (StringUtil.isBlank(mList[position].message.caption)) return
                        mList[position].message.caption
                    }
                    12, 13 -> {
                        if (StringUtil.isBlank(mList[position].message.text)) return
                        mList[position].message.text
                    }
                    else -> ""
                }
                if (!StringUtil.isBlank(content)) getTranslateItemContent(content)
            }

            override fun onItemPopRevokeClickListener(position: Int) {
                currentPosition = position
                val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                webSocket?.send("#revoke " + accountConnId + " " + contactChat + " " + mList[position].messageID)
            }

            override fun onItemPopReplyClickListener(position: Int) {
                currentPosition = position
                inflate.rlTrans.visibility = View.GONE
                inflate.rlCountdown.visibility = View.GONE
                inflate.rlReplyTo.visibility = View.VISIBLE
                isReplying = true
                inflate.tvReplyName.text = mList[position].name
                // In the reply preview, types 2 to 5 show a bracketed label and other types show
                // nothing. Media labels are blue, while text and voice are grey.
                val content = when (mList[position].type) {
                    1 -> mList[position].content
                    2 -> "[" + getString(R.string.picture) + "]"
                    3 -> "[" + getString(R.string.file) + "]"
                    4 -> "[" + getString(R.string.video) + "]"
                    5 -> "[" + getString(R.string.voice) + "]"
                    else -> ""
                }
                if (mList[position].type != 1 && mList[position].type != 5) {
                    inflate.tvReplyContent.setTextColor(Color.parseColor("#217BF3"))
                } else {
                    inflate.tvReplyContent.setTextColor(Color.parseColor("#666666"))
                }
                inflate.tvReplyContent.text = content
                // Opening the reply bar hides the translation and countdown bars first, so only
                // one bar shows above the input.
                inflate.smoothLayout.showKeyboard()
            }

            override fun onItemPopForwardClickListener(position: Int) {
                currentPosition = position
                val intent = Intent(mContext, SessionSearchActivity::class.java)
                intent.putExtra("AccountType", accountType)
                intent.putExtra("AccountConnId", accountConnId)
                intent.putExtra("SessionIsForward", true)
                startActivity(intent)
            }

            override fun onItemPopLinkClickListener(key: String, name: String, type: String) {
                handleAnnexUrl(key, name, type)
            }

            override fun onItemTransferRecordClickListener(position: Int) {
                currentPosition = position
                val intent = Intent(mContext, SessionChatRecordActivity::class.java)
                intent.putExtra("CustomContactWA", custContactWhatsapp)
                intent.putExtra("AccountWA", accountWhatsapp)
                intent.putExtra("AccountType", accountType)
                intent.putExtra("SenderHeader", senderHeader)
                intent.putExtra("ReceiveHeader", receiveHeader)
                intent.putExtra("SenderChat", senderChat)
                intent.putExtra("ContactChat", contactChat)
                intent.putExtra("ChatIsGroup", isGroup)
                intent.putExtra("ReceiveName", receiveName)
                intent.putExtra("ChatRecordCount", 0)
                intent.putExtra("TransferRecord", true)
                intent.putExtra("TransferId", mList[position].message.contextInfoObj.transferId)
                mContext.startActivity(intent)
            }

            override fun onItemGroupHeaderClickListener(position: Int) {
                val header = mList[position].header
                // The WhatsApp id sits between "profile_" and ".jpg" in the avatar url
                val wid = header.substring(header.lastIndexOf("profile_") + 8, header.lastIndexOf(".jpg"))
                var contactCustId = ""
                var contactName = ""
                var labels = ""
                var jid = ""
                for (i in groups.indices) {
                    if (groups[i].mxWhatsapp == wid) {
                        contactCustId = if (!StringUtil.isBlank(groups[i].custId)) groups[i].custId else ""
                        contactName = if (!StringUtil.isBlank(groups[i].contName)) groups[i].contName else ""
                        val list = DataHolder.getInstance().getData("WAContactsList") as ArrayList<WAContactsBean>
                        for (j in list.indices) {
                            if (list[j].chat == groups[i].jid) {
                                if (!StringUtil.isBlank(list[j].mxLabels)) labels = list[j].mxLabels
                                break
                            }
                        }
                        jid = groups[i].jid
                        break
                    }
                }
                val countryCodes = resources.getStringArray(R.array.CountryCodes)
                val maps = EmoJiUtils.getNationalFlags()
                val calendar = Calendar.getInstance()
                val dateFormat = SimpleDateFormat(TimeUtil.dateFormatYMDHMS)
                // The current time is formatted in GMT+08 and parsed back into milliseconds. The
                // country offset is then added to that value, so the offsets in the table are
                // applied to this base.
                dateFormat.timeZone = TimeZone.getTimeZone("GMT+08")
                val currentDate = dateFormat.format(calendar.time)
                val utcTime = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, currentDate)
                var country = ""
                var code = ""
                var timeZone = ""
                for (i in countryCodes.indices) {
                    // Entry fields 1-4: country name, country code, dialling prefix, UTC offset in hours
                    val codes = countryCodes[i].split(",").toTypedArray()
                    // Only a prefix of the WhatsApp id is compared, and the first matching entry
                    // wins. The order of the CountryCodes array therefore decides between prefixes
                    // that overlap, such as "1" and "12".
                    if (wid.startsWith(codes[3])) {
                        val localTime: String = TimeUtil.formatData(
                            TimeUtil.dateFormat,
                            utcTime + (codes[4].toDouble() * 60 * 60 * 1000).toLong()
                        )
                        // Only the part after the first space of the formatted value is kept, so
                        // it depends on TimeUtil.dateFormat having a date and a time separated by
                        // a space.
                        timeZone = localTime.split(" ")[1]
                        // The label is the flag found under the country code, then two spaces,
                        // then the country name. The same format is built again when a group
                        // mention is clicked.
                        country = maps[codes[2]] + "  " + codes[1]
                        code = codes[2]
                        break
                    }
                }
                val intent = Intent(mContext, SessionContactInfoActivity::class.java)
                intent.putExtra("ContactInfoData", contactInfoData)
                // The tapped group member is shown as a single WhatsApp contact, so the group flag
                // is false and the account type is fixed at 0.
                intent.putExtra("ContactIsGroup", false)
                intent.putExtra("CustomContactWA", wid)
                intent.putExtra("AccountWA", accountWhatsapp)
                intent.putExtra("SystemLabels", labels)
                intent.putExtra("ReceiveName", mList[position].name)
                intent.putExtra("ContName", contactName)
                intent.putExtra("AccountType", 0)
                intent.putExtra("ContactCountry", country)
                intent.putExtra("ContactCountryCode", code)
                intent.putExtra("ContactTimeZone", timeZone)
                intent.putExtra("ContactChat", jid)
                intent.putExtra("ContactCustId", contactCustId)
                intent.putExtra("SenderHeader", senderHeader)
                intent.putExtra("ReceiveHeader", mList[position].header)
                intent.putExtra("SenderChat", senderChat)
                startActivity(intent)
                val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                // The user lookup for the member's jid is sent after the contact screen has been
                // started. If no member matched, jid is still empty.
                webSocket?.send("#getuser " + accountConnId + " " + jid)
            }

            override fun onItemGroupAitClickListener(id: String) {
                for (i in groups.indices) {
                    if (groups[i].mxWhatsapp == id) {
                        // Switch the room to a private chat with the mentioned member
                        custContactWhatsapp = id
                        receiveHeader = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + id + ".jpg"
                        receiveName =
                            if (!StringUtil.isBlank(groups[i].pushName)) groups[i].pushName else groups[i].mxWhatsapp
                        contName = if (!StringUtil.isBlank(groups[i].contName)) groups[i].contName else ""
                        contactChat = groups[i].jid
                        accountType = 0
                        custId = if (!StringUtil.isBlank(groups[i].custId)) groups[i].custId else ""
                        isGroup = false
                        adapter?.setChatRoomIsGroup(false)
                        val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                        webSocket?.send("#getuser " + accountConnId + " " + contactChat)
                        val countryCodes = resources.getStringArray(R.array.CountryCodes)
                        val maps = EmoJiUtils.getNationalFlags()
                        val calendar = Calendar.getInstance()
                        val dateFormat = SimpleDateFormat(TimeUtil.dateFormatYMDHMS)
                        dateFormat.timeZone = TimeZone.getTimeZone("GMT+08")
                        val currentDate = dateFormat.format(calendar.time)
                        val utcTime = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, currentDate)
                        val mxWhatsapp = groups[i].mxWhatsapp
                        for (j in countryCodes.indices) {
                            val codes = countryCodes[j].split(",").toTypedArray()
                            if (mxWhatsapp.startsWith(codes[3])) {
                                inflate.llyCountry.visibility = View.VISIBLE
                                inflate.tvCountry.text = maps[codes[2]] + "  " + codes[1]
                                val localTime: String = TimeUtil.formatData(
                                    TimeUtil.dateFormat,
                                    utcTime + (codes[4].toDouble() * 60 * 60 * 1000).toLong()
                                )
                                val time = localTime.split(" ")[1]
                                inflate.tvTimeZone.text =
                                    "\uff08" + getString(R.string.wa_local_time) + time + "\uff09"
                                contactCountry = maps[codes[2]] + "  " + codes[1]
                                countryCode = codes[2]
                                contactTimeZone = time
                                break
                            }
                        }
                        val list = DataHolder.getInstance().getData("WAContactsList") as ArrayList<WAContactsBean>
                        for (j in list.indices) {
                            if (list[j].chat == groups[i].jid) {
                                if (!StringUtil.isBlank(list[j].mxLabels)) mxLabels = list[j].mxLabels
                                break
                            }
                        }
                        // The title shows the push name, followed by "@contName" in red only when
                        // a contact name exists. It is rendered through Html.fromHtml.
                        val name = StringBuilder().append(receiveName)
                            .append(" <span style=\"color: #FB2248\">")
                            .append(if (!StringUtil.isBlank(contName)) "@" + contName else "")
                            .append("</span>").toString()
                        inflate.tvName.text = Html.fromHtml(name)
                        Glide.with(mContext)
                            .load(receiveHeader)
                            .apply(RequestOptions.circleCropTransform())
                            .placeholder(if (!isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header)
                            .error(if (isGroup) R.mipmap.icon_group_header else R.mipmap.icon_session_header)
                            .into(inflate.ivHeader)
                        pageNum = 1
                        getChatList()
                        val bean = WAContactsBean()
                        bean.setGroup(false)
                        bean.setChat(contactChat)
                        bean.setSender(senderChat)
                        val currentDay2: String = TimeUtil.getCurrentDay2()
                        bean.setTime(currentDay2)
                        bean.setType(0)
                        bean.setCount(0)
                        bean.setPushName(receiveName)
                        bean.setContent("")
                        bean.setContName(contName)
                        bean.setCustId(custId)
                        bean.setMxLabels(mxLabels)
                        bean.setMxWhatsapp(contactChat.split("@")[0])
                        EventBus.getDefault().removeStickyEvent(EventUtils.SessionRoomStrangeTopEvent::class.java)
                        EventBus.getDefault().post(EventUtils.SessionRoomStrangeTopEvent(bean))
                        // Only the first member with a matching id is used.
                        return
                    }
                }
            }

            override fun onItemGroupCardClickListener(wid: String) {
                getSessionCardMsgUser(wid)
            }
        })
        inflate.ivVoice.setOnClickListener {
            // The tag holds the Int 0 or 1 and is compared through toString. A null tag counts as
            // 1, so the first tap switches to voice input.
            if (inflate.ivVoice.tag == null || inflate.ivVoice.tag.toString() == "1") {
                inflate.ivVoice.tag = 0
                changePanel = 2
                inflate.rlInputVoice.visibility = View.VISIBLE
                inflate.rlInputDefault.visibility = View.GONE
                KeyBoardUtils.hideInput(mContext, inflate.btVoice)
                KeyBoardUtils.hideInput(mContext, inflate.etInput)
                inflate.ivFace.setImageResource(R.mipmap.icon_wa_face)
                inflate.ivVoice.setImageResource(R.mipmap.icon_wa_keyboard)
            } else {
                KeyBoardUtils.openKeyBoard(mContext, inflate.etInput)
                changePanel = 0
                inflate.rlInputVoice.visibility = View.GONE
                inflate.rlInputDefault.visibility = View.VISIBLE
                inflate.ivVoice.tag = 1
                inflate.ivVoice.setImageResource(R.mipmap.icon_wa_voice)
            }
        }
        inflate.btRecorder.setAudioFinishRecorderListener { seconds, filePath ->
            if (StringUtil.isBlank(accountConnId) || StringUtil.isBlank(contactChat)) return@setAudioFinishRecorderListener
            if (!File(filePath).exists()) {
                error(resources.getString(R.string.time_challenged))
                return@setAudioFinishRecorderListener
            }
            // Recordings of one second or less are dropped with a centred toast and never sent.
            if (seconds <= 1) {
                val toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT)
                toast.view = layoutInflater.inflate(R.layout.toast_chat_voice_recorder, null)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            } else {
                if (accountType == 0) {
                    val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                    if (webSocket != null) {
                        webSocket.send(
                            "#send_file " + accountConnId + " voice " + contactChat + " " + filePath + " " + getFileName(
                                filePath
                            ) + " " + seconds
                        )
                    }
                    val bean = WAContactsBean()
                    bean.setGroup(isGroup)
                    bean.setChat(contactChat)
                    bean.setSender(senderChat)
                    bean.setTime(TimeUtil.getCurrentDay2())
                    bean.setType(0)
                    bean.setCount(0)
                    bean.setPushName(if (isGroup) senderName else receiveName)
                    bean.setContent("")
                    bean.setContName(contName)
                    bean.setCustId(custId)
                    bean.setMxLabels("")
                    bean.setMxWhatsapp(contactChat.split("@").toTypedArray()[0])
                    EventBus.getDefault().post(EventUtils.SessionRoomUpdateItemEvent(bean))
                } else {
                    getPresenter()!!
                        .sessionFileUpload("audio", "audio", filePath, "voice", "voice", 3, seconds)
                }
            }
        }
        inflate.rvMsg.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager
                    var lastVisibleItemPosition = -1
                    var firstVisibleItemPosition = -1
                    if (layoutManager is GridLayoutManager) {
                        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    } else if (layoutManager is LinearLayoutManager) {
                        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    }
                    scrollBottomState = lastVisibleItemPosition == recyclerView.layoutManager!!.itemCount
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && openTranslateState) {
                        getWaTranslateContent(firstVisibleItemPosition, lastVisibleItemPosition)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        })
        inflate.tvSendTemplate.setOnClickListener { EventBus.getDefault().postSticky(EventUtils.SessionUpdateWATemplateDataEvent()) }
        inflate.tvTemplate.setOnClickListener {
            val jsonObject = JSONObject()
            jsonObject["onlyToken"] = true
            jsonObject["custId"] = custId
            jsonObject["wapAccount"] = accountWhatsapp
            jsonObject["wapContacts"] = custContactWhatsapp
            getPresenter()!!.getWATemplateList(jsonObject)
        }
        inflate.ivTran.setOnClickListener { transAnim(false) }
        inflate.ivTransCancel.setOnClickListener { transAnim(true) }
        inflate.llyLanguageAuto.setOnClickListener {
            getPresenter()!!.getLanguageList()
            val intent = Intent(mContext, SessionTranslateActivity::class.java)
            intent.putExtra("TranslateTitle", resources.getString(R.string.auto_detect))
            intent.putExtra("TranslateType", 0)
            intent.putExtra("LanguageCode", languageCodeAuto)
            drawer = mActivity!!.window.decorView as DrawerLayout
            drawer!!.openDrawer(Gravity.END)
        }
        inflate.llyLanguageTarget.setOnClickListener {
            getPresenter()!!.getLanguageList()
            val intent = Intent(mContext, SessionTranslateActivity::class.java)
            intent.putExtra("TranslateTitle", resources.getString(R.string.text_translate_target_language))
            intent.putExtra("TranslateType", 1)
            intent.putExtra("LanguageCode", languageCodeTarget)
            drawer = mActivity!!.window.decorView as DrawerLayout
            drawer!!.openDrawer(Gravity.END)
        }
        inflate.ivTransCopy.setOnClickListener {
            val cm = mContext!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Label", inflate.tvTransResultText.getText().toString())
            cm.setPrimaryClip(mClipData)
            Toast.makeText(mContext, R.string.copy_succeed, Toast.LENGTH_SHORT).show()
        }
        inflate.tvTransReplace.setOnClickListener {
            if (accountType == 0) {
                val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                // This sends the translated text in place of the input, which stays untouched, and
                // then closes the translation panel.
                if (webSocket != null) webSocket.send(
                    "#send " + accountConnId + " " + contactChat + " " + inflate.tvTransResultText.getText()
                        .toString()
                )
            } else {
                val maps = HashMap<String?, String?>()
                maps["number"] = receiveName
                maps["sendInterface"] = if (accountType == 1) "1" else "2"
                maps["sendType"] = "1"
                maps["sendText"] = inflate.tvTransResultText.getText().toString()
                MapUtils.addMapToObj(maps)
                val webSocket = WebSocketHandler.getWebSocket("WebSocket_SMS_Email")
                if (webSocket != null) webSocket.send("#sendSms " + JSONObject.toJSONString(maps))
            }
            transAnim(true)
        }
        inflate.ivHeader.setOnClickListener { if (!isGroup) getSessionContactInfo() }
        inflate.ivReplyClose.setOnClickListener { //引用取消按钮
            inflate.rlReplyTo.visibility = View.GONE
            isReplying = false
        }
        inflate.tvSendGoods.setOnClickListener { EventBus.getDefault().postSticky(EventUtils.SessionSendGoodsEvent()) }
        inflate.tvSendQuotation.setOnClickListener {
            EventBus.getDefault().postSticky(
                EventUtils.SessionSendQuotationEvent(contactCountry, countryCode)
            )
        }
        inflate.tvReplyContent.setOnClickListener { //引用点击
        }
        inflate.tvAccessSession.setOnClickListener {
            val builder = AlertDialog.Builder(mContext)
            val views = layoutInflater.inflate(R.layout.dialog_session_access, null)
            builder.setView(views)
            builder.setCancelable(true)
            val dialog = builder.show()
            val window = dialog.window
            val params = window!!.attributes
            // The dialog spans the screen minus 24 dp on each side. At 1080 px and density 3 that
            // is 1080 - 144 = 936 px.
            params.width = (resources.displayMetrics.widthPixels - 24 * 2 * resources.displayMetrics.density).toInt()
            window.attributes = params
            val ivCancel = views.findViewById<ImageView>(R.id.iv_cancel)
            val tvNo = views.findViewById<TextView>(R.id.tv_no)
            val tvYes = views.findViewById<TextView>(R.id.tv_yes)
            ivCancel.setOnClickListener { dialog.dismiss() }
            tvNo.setOnClickListener { dialog.dismiss() }
            tvYes.setOnClickListener {
                accessWhatsappNumber()
                dialog.dismiss()
            }
        }
        inflate.tvSendAllocation.setOnClickListener {
            KeyBoardUtils.hideInput(mContext, inflate.btVoice)
            KeyBoardUtils.hideInput(mContext, inflate.etInput)
            allocatedDialog!!.show()
            // The dialog spans the screen minus 30 dp on each side. At 1080 px and density 3 that
            // is 1080 - 180 = 900 px.
            allocatedDialog!!.window!!.attributes!!.width =
                (resources.displayMetrics.widthPixels - 30 * 2 * resources.displayMetrics.density).toInt()
        }
        // This listener is attached only if the dialog already exists when setOnClick runs. A
        // reservation query is made only when both dates are given.
        if (allocatedDialog != null) allocatedDialog!!.setCreateListener(SessionAllocatedToDialog.CreateListener { dateStart: String?, dateEnd: String? ->
            if (dateStart != null && dateEnd != null) getPresenter()!!.getCrmReservationDate(
                dateStart,
                dateEnd
            )
        })
        inflate.ivTransfer.setOnClickListener {
            KeyBoardUtils.hideInput(mContext, inflate.btVoice)
            KeyBoardUtils.hideInput(mContext, inflate.etInput)
            chatTransferDialog!!.show()
            chatTransferDialog!!.window!!.attributes!!.width =
                (resources.displayMetrics.widthPixels - 30 * 2 * resources.displayMetrics.density).toInt()
        }
        // As with the allocation dialog, a transfer dialog created after setOnClick gets no
        // listener.
        if (chatTransferDialog != null) chatTransferDialog!!.setCreateListener(
            SessionChatTransferDialog.CreateListener { user: List<PersonnelBean>?, remark: String? ->
                if (mList != null && mList.size > 0) {
                    val selectUser = StringBuilder()
                    // Users are joined as "code,remark" pairs separated by ";" with no trailing
                    // separator. Two users give "A1,r1;B2,r2".
                    if (user != null && user.size > 0) for (i in user.indices) {
                        selectUser.append(user[i].getLaboratoriesCode())
                            .append(",").append(user[i].getRemark()).append(if (user.size - 1 == i) "" else ";")
                    }
                    getPresenter()!!
                        .absUserSessionTransfer(selectUser.toString(), remark, custId, contactChat, accountWhatsapp)
                }
            })
        inflate.tvOpenTranslate.setOnClickListener {
            // The in-chat translation switch works only when the common tools setting equals 1.
            // Any other value shows WTSDialog instead.
            if (StringUtil.safeInteger(CommonUtils.getAppCommonTools()) == 1) {
                // A null tag counts as "open", so translation starts enabled and the first tap
                // turns it off. Turning it back on needs the confirmation dialog.
                if (inflate.tvOpenTranslate.tag == null || inflate.tvOpenTranslate.tag
                        .toString() == "open"
                ) {
                    openTranslateState = false
                    inflate.tvOpenTranslate.tag = "close"
                    inflate.tvOpenTranslate.text = getString(R.string.session_translate_text)
                    if (adapter != null) {
                        adapter!!.setOpenTranslateState(false)
                        adapter!!.notifyDataSetChanged()
                    }
                } else if (inflate.tvOpenTranslate.tag.toString() == "close") {
                    AlertDialog.Builder(mContext)
                        .setTitle(getString(R.string.notice))
                        .setMessage(getString(R.string.translate_function_prompt))
                        .setPositiveButton(
                            getString(R.string.i_will_make_sure)
                        ) { _, _ -> doubleTranslateSure() }
                        .setNegativeButton("", null)
                        .create().show()
                }
            } else {
                val dialog = WTSDialog(mContext, R.style.ActionSheetDialogNoTitle)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        }
    }
}
