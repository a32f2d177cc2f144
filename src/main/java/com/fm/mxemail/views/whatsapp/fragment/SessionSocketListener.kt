package com.fm.mxemail.views.whatsapp.fragment

import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.SessionChatRecordBean
import com.fm.mxemail.model.bean.SessionLastChatBean
import com.fm.mxemail.model.bean.SessionReceiptBean
import com.fm.mxemail.utils.LG
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zhangke.websocket.WebSocketManager
import org.greenrobot.eventbus.EventBus

/**
 * Listens on one of the named session sockets ("WebSocket_WA_Personal", "WebSocket_WA_Company")
 * and hands what the server pushes to the session screens as events. The app writes commands as
 * "#command args" lines (#sendMessage, #sendChatMessage, #revoke, #getuser, #makeUnread); the
 * server answers in the same form, "#kind <json>":
 * - message: a chat message (SessionLastChatBean), new or an echo of one sent from here
 * - sendId: {messageID, sendDataId, chat}, the server id of a message sent with that sendDataId
 * - receipt: a SessionReceiptBean (MessageIDs, Type: DELIVERY_ACK, READ ...)
 * - revoke: {newId, orgId}, a message withdrawn
 * - user: {"<chat>": contact info}, the answer to #getuser
 * - picture: {messageId, state}, a picture that could not be shown is ready again
 * - entSendId / entReceipt / entMessage: the same for the business (company) account
 */
class SessionSocketListener(private val name: String) : WebSocketManager.SocketListener {

    override fun onConnected() {
        LG.i("$name connected")
    }

    override fun onMessage(message: String) {
        val space = message.indexOf(' ')
        if (!message.startsWith("#") || space < 0) {
            return
        }
        val kind = message.substring(1, space)
        val json = message.substring(space + 1)
        val bus = EventBus.getDefault()
        try {
            when (kind) {
                "message" -> bus.post(EventUtils.SendSessionChatMessageEvent(
                    GsonUtils.GsonToObject(json, SessionLastChatBean::class.java)))
                "sendId" -> bus.post(EventUtils.SendSessionMessageIdEvent(toObject(json)))
                "receipt" -> bus.post(EventUtils.SessionReceiptEvent(
                    GsonUtils.GsonToObject(json, SessionReceiptBean::class.java)))
                "revoke" -> {
                    val data = toObject(json)
                    bus.post(EventUtils.SessionChatMsgRevokeEvent(data["newId"].asString, data["orgId"].asString))
                }
                "user" -> bus.post(EventUtils.SessionContactInfoEvent(toObject(json)))
                "picture" -> {
                    val data = toObject(json)
                    bus.post(EventUtils.SessionChatLoadPicSuccessEvent(data["messageId"].asString, data["state"].asBoolean))
                }
                "entSendId" -> bus.post(EventUtils.SendSessionEntMessageIdEvent(toObject(json)))
                "entReceipt" -> {
                    val data = toObject(json)
                    bus.post(EventUtils.SessionEntReceiptEvent(data["messageId"].asString, data["state"].asString))
                }
                "entMessage" -> bus.post(EventUtils.SendSessionEntChatMessageEvent(
                    GsonUtils.GsonToObject(json, SessionChatRecordBean.ChatRecordVos.ChatRecordList::class.java)))
                else -> LG.i("$name: unknown frame $kind")
            }
        } catch (e: RuntimeException) {
            // one bad frame must not end the connection
            LG.e("$name: cannot read $kind: $e")
        }
    }

    override fun onDisconnect() {
        LG.i("$name disconnected")
    }

    private fun toObject(json: String): JsonObject = JsonParser.parseString(json).asJsonObject
}
