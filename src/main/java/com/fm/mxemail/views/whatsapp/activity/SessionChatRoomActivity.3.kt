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
    /*
     * Not built (listed in build-excludes.txt). The rest of this part now stands in
     * SessionChatRoomActivity.kt. These are the bodies of its setOnClick that belong to another
     * version of the screen: they use views that ActivitySessionChatRoomBinding does not have
     * (btVoice, flEmoji, ivShake, llMore, rlInputDefault, rlInputVoice, tvTransResultText),
     * presenter calls that DefaultPresenter does not have (getWATemplateList, getLanguageList,
     * sessionFileUpload, getCrmReservationDate, absUserSessionTransfer) and the older socket
     * commands (#send, #send_quota, #send_file, #sendSms). setOnClick in SessionChatRoomActivity.kt
     * calls the handlers of the other parts for these views instead.
     */
    private fun setOnClick() {
                // Tool positions are 0 for pictures, 1 for camera, 2 for video, 3 for documents
                // and 4 for saved files. The first three pickers need storage permission, and a
                // denial does nothing.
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
                            messageObj.setExtendedTextMessage(inflate.etInput.getText().toString())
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
            showChooseLanguage1()
        }

        inflate.llyLanguageTarget.setOnClickListener {
            getPresenter()!!.getLanguageList()
            val intent = Intent(mContext, SessionTranslateActivity::class.java)
            intent.putExtra("TranslateTitle", resources.getString(R.string.text_translate_target_language))
            intent.putExtra("TranslateType", 1)
            intent.putExtra("LanguageCode", languageCodeTarget)
            showChooseLanguage2()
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

        inflate.tvSendGoods.setOnClickListener { EventBus.getDefault().postSticky(EventUtils.SessionSendGoodsEvent()) }

        inflate.tvSendQuotation.setOnClickListener {
            EventBus.getDefault().postSticky(
                EventUtils.SessionSendQuotationEvent(contactCountry, countryCode)
            )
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

                accessWhatsappNumber()

                        object : PermissionsListener {
                            override fun onGranted() {
                                selectPicture()
                            }

                            override fun onDenied(deniedPermissions: List<String>?) {}
                        })

                        object : PermissionsListener {
                            override fun onGranted() {
                                selectVideo()
                            }

                            override fun onDenied(deniedPermissions: List<String>?) {}
                        })

                        object : PermissionsListener {
                            override fun onGranted() {
                                selectDocument()
                            }

                            override fun onDenied(deniedPermissions: List<String>?) {}
                        })
    }
}
