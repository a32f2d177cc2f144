package com.fm.mxemail.views.whatsapp.activity

import android.view.MotionEvent
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.bean.SessionChatRecordBean
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract
import com.fm.mxemail.widget.selecttext.SelectTextEvent
import com.fm.mxemail.widget.selecttext.SelectTextEventBus
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.text.ParseException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Chat room screen for one contact. Event handlers keep mList in step with the adapter, whose rows
 * sit one position after the matching list index.
 */
class SessionChatRoomActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadSessionFileContract.View, MoveFilesContract.View, SessionCheckUserContract.View,
    XRecyclerView.LoadingListener {
    private var adapter: SessionChatMsgAdapter? = null
    private var contactChat: String = ""

    private val mList: MutableList<MsgBean> = ArrayList()

    private var currentPosition: Int = 0
    private var openTranslateState: Boolean = false

    /**
     * Runs before child views see the touch. Acting only on ACTION_DOWN means each gesture
     * triggers this at most once, and super is always called, so the touch is still delivered.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPopDelayed"))
            // 判断手指点击的位置是否在输入框、表情框、发送框以外时隐藏键盘
            val ev_x = ev.rawX.toInt()
            val ev_y = ev.rawY.toInt()
            // A touch anywhere outside the input row hides the keyboard, closes the input pane,
            // restores the face icon and hides the tools row.
            if (!isTouchPointInView(inflate.rlInput, ev_x, ev_y)) {
                val v = currentFocus
                if (KeyBoardUtils.isShouldHideKeyBord(v, ev)) {
                    KeyBoardUtils.hideInput(mContext, v)
                }
                if (inflate.smoothLayout.isInputPaneOpen) {
                    inflate.smoothLayout.closeInputPane()
                    inflate.ivFace.setImageResource(R.mipmap.icon_wa_face)
                }
                inflate.rvTools.visibility = View.GONE
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares screen coordinates with rawX/rawY, edges included. A view at (0, 1200) sized
     * 1080x150 accepts y from 1200 to 1350.
     */
    private fun isTouchPointInView(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return y in top..bottom && x >= left && x <= right
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SendSessionMessageIdEvent) {
        val data = event.message
        // Both spellings of the key are accepted; id stays empty when neither is present.
        var id = ""
        id = if (data.has("messageID")) {
            data["messageID"].asString
        } else if (data.has("messageId")) {
            data["messageId"].asString
        } else {
            ""
        }
        // These keys are read without a has() check, so the payload must carry them.
        val currentId = data["sendDataId"].asString
        val atChat = data["chat"].asString
        // Only the part before the first '@' is compared: "123@a" and "123@b" match. A string
        // without '@' is compared whole.
        val atChatFinal = atChat.split("@")
        val sessionContactFinal = contactChat.split("@")
        if(atChatFinal[0] != sessionContactFinal[0]){
            return
        }
        for (i in 0 until mList.size) {
            // adapter positions are one ahead of list indices
            val currentPosition = i + 1
            // The row is found by the temporary send id, and its id is swapped for the server id
            // so later events can match on it. Only the first match is updated.
            if (mList[i].messageID == currentId) {
                mList[i].messageID = id
                mList[i].loading = 0
                mList[i].status = "DELIVERY_ACK"
                // The list entry is already updated even when no adapter exists yet.
                if (adapter == null) {
                    return
                }
                adapter!!.notifyItemChanged(currentPosition)
                return
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(ParseException::class)
    fun onEventMainThread(event: EventUtils.SendSessionChatMessageEvent) {
        val data = event.obj
        var atChat = data.info.chat
        var atChatFinal = atChat.split("@")
        var sessionContactFinal = contactChat.split("@")
        if (atChatFinal[0] != sessionContactFinal[0]) {
            return
        }
        // A protocol message changes an existing message rather than adding one. When no row
        // matches, the event is dropped.
        var protocolMessage = data.message.protocolMessage
        if (protocolMessage != null) {
            for (i in 0 until mList.size) {
                val newPosition = i + 1
                if (mList[i].messageID == data.message.protocolMessage.key.id) {
                    if (data.message.protocolMessage.type == 0) {
                        //移除消息
                        mList[i].deleteFlag = 1
                    } else if (data.message.protocolMessage.type == 14) {
                        //编辑消息
                        if (!StringUtil.isBlank(data.message.protocolMessage.editedMessage.conversation)) {
                            mList[i].type = 1
                            mList[i].content = data.message.protocolMessage.editedMessage.conversation
                            mList[i].message.contextInfoObj.editedMessage.conversation = getString(R.string.wa_edited)
                        } else if (data.message.protocolMessage.editedMessage.imageMessage != null) {
                            mList[i].type = 2
                            // The edited marker object is built only when none exists. An existing
                            // contextInfoObj is left as it is.
                            if (mList[i].message.contextInfoObj == null) {
                                // Each nested type is an inner class, so every level needs a fresh
                                // outer instance.
                                val contextInfoObj = SessionChatRecordBean().ChatRecordVos()
                                    .ChatRecordList().RecordMessage().DetailMessage()
                                    .ContextInfoObj()
                                contextInfoObj.editedMessage =
                                    SessionChatRecordBean().ChatRecordVos().ChatRecordList()
                                        .RecordMessage().DetailMessage().ContextInfoObj()
                                        .QuotedMessage()
                                contextInfoObj.editedMessage.imageMessage =
                                    SessionChatRecordBean().ChatRecordVos().ChatRecordList()
                                        .RecordMessage().DetailMessage().ContextInfoObj()
                                        .QuotedMessage().TemplateMediaMsg()
                                contextInfoObj.editedMessage.imageMessage.caption =
                                    getString(R.string.wa_edited)
                                mList[i].message.contextInfoObj = contextInfoObj
                            }
                            mList[i].message.caption =
                                data.message.protocolMessage.editedMessage.imageMessage.caption
                        } else if (data.message.protocolMessage.editedMessage.videoMessage != null) {
                            mList[i].type = 4
                            if (mList[i].message.contextInfoObj == null) {
                                val contextInfoObj = SessionChatRecordBean().ChatRecordVos()
                                    .ChatRecordList().RecordMessage().DetailMessage()
                                    .ContextInfoObj()
                                contextInfoObj.editedMessage =
                                    SessionChatRecordBean().ChatRecordVos().ChatRecordList()
                                        .RecordMessage().DetailMessage().ContextInfoObj()
                                        .QuotedMessage()
                                contextInfoObj.editedMessage.videoMessage =
                                    SessionChatRecordBean().ChatRecordVos().ChatRecordList()
                                        .RecordMessage().DetailMessage().ContextInfoObj()
                                        .QuotedMessage().TemplateMediaMsg()
                                contextInfoObj.editedMessage.videoMessage.caption =
                                    getString(R.string.wa_edited)
                                mList[i].message.contextInfoObj = contextInfoObj
                            }
                            mList[i].message.caption =
                                data.message.protocolMessage.editedMessage.videoMessage.caption
                        } else if (data.message.protocolMessage.editedMessage.extendedTextMessage != null) {
                            mList[i].type = 1
                            // Content is taken from text first, then caption, then conversation,
                            // and is empty when all are blank.
                            var content: String? = ""
                            content =
                                if (!StringUtil.isBlank(data.message.protocolMessage.editedMessage.extendedTextMessage?.text)) {
                                    data.message.protocolMessage.editedMessage.extendedTextMessage?.text
                                } else if (!StringUtil.isBlank(data.message.protocolMessage.editedMessage.extendedTextMessage?.caption)) {
                                    data.message.protocolMessage.editedMessage.extendedTextMessage?.caption
                                } else if (!StringUtil.isBlank(data.message.protocolMessage.editedMessage.extendedTextMessage?.conversation)) {
                                    data.message.protocolMessage.editedMessage.extendedTextMessage?.conversation
                                } else {
                                    ""
                                }
                            mList[i].content = content
                        }

                    }
                    // The receive flag is recomputed from isFromMe on every protocol update, not
                    // only on edits.
                    mList[i].receive = !data.info.isFromMe
                    if (adapter != null) {
                        adapter!!.notifyItemChanged(newPosition)
                    }
                    return
                }
            }
        } else {
            // Own messages may already sit in the list as pending entries. A matching entry is
            // updated, otherwise the message is added.
            if (data.info.isFromMe) {
                if (mList.size > 0) {
                    var isSameMsg = 0
                    // The loop does not stop at the first match, so every entry with this id is
                    // updated and counted.
                    for (i in 0 until mList.size) {
                        val newPosition = i + 1
                        if (mList[i].messageID == data.info.id) {
                            isSameMsg += 1
                            mList[i].loading = 0
                            mList[i].messageID = data.info.id
                            if (data.message.imageMessage != null) {
                                if (!StringUtil.isBlank(data.message.imageMessage.caption)) {
                                    mList[i].message.caption = data.message.imageMessage.caption
                                }
                            } else if (data.message.documentMessage != null) {
                                // A document's content is the header-pic prefix plus the ossKey.
                                // Stripping the prefix length elsewhere recovers the key.
                                mList[i].content =
                                    ConfigUtil.getWhatAppHeaderPic() + data.message.documentMessage.ossKey
                                if (!StringUtil.isBlank(data.message.documentMessage.caption)) {
                                    mList[i].message.caption = data.message.documentMessage.caption
                                }
                            } else if (data.message.videoMessage != null) {
                                if (!StringUtil.isBlank(data.message.videoMessage.caption)) {
                                    mList[i].message.caption = data.message.videoMessage.caption
                                }
                            } else if (data.message.conversation != null) {
                                mList[i].content = data.message.conversation
                            }else if (data.message.extendedTextMessage != null) {
                                if (data.message.extendedTextMessage.contextInfo?.quotedMessage?.conversation == null) {
                                    if (data.message.extendedTextMessage.contextInfo?.quotedMessage?.imageMessage != null) {
                                        mList[i].fileMsg =
                                            GsonUtils.GsonString(data.message.extendedTextMessage.contextInfo?.quotedMessage?.imageMessage)
                                        data.message.extendedTextMessage.contextInfo?.quotedMessage?.imageMessage!!.ossKey =
                                            mList[currentPosition].content.substring(
                                                ConfigUtil.getWhatAppHeaderPic().length
                                            )
                                    } else if (data.message.extendedTextMessage.contextInfo?.quotedMessage?.documentMessage != null) {
                                        mList[i].fileMsg =
                                            GsonUtils.GsonString(data.message.extendedTextMessage.contextInfo?.quotedMessage?.documentMessage)
                                    } else if (data.message.extendedTextMessage.contextInfo?.quotedMessage?.videoMessage != null) {
                                        mList[i].fileMsg =
                                            GsonUtils.GsonString(data.message.extendedTextMessage.contextInfo?.quotedMessage?.videoMessage)
                                    } else if (data.message.extendedTextMessage.contextInfo?.quotedMessage?.audioMessage != null) {
                                        mList[i].fileMsg =
                                            GsonUtils.GsonString(data.message.extendedTextMessage.contextInfo?.quotedMessage?.audioMessage)
                                    }
                                }
                                mList[i].message.contextInfoJson =
                                    GsonUtils.GsonString(data.message.extendedTextMessage.contextInfo)
                                mList[i].content = data.message.extendedTextMessage.text
                            }
                            // Unlike the other handlers, this call assumes the adapter exists.
                            adapter!!.notifyItemChanged(newPosition)
                            // With translation on, translated content is fetched again for each
                            // matched entry, using the list size for both arguments.
                            if (openTranslateState) {
                                if (mList.size > 0) {
                                    getWaTranslateContent(mList.size, mList.size)
                                }
                            }
                        }
                    }
                    // The message is added only when no existing entry carried its id.
                    if (isSameMsg == 0) {
                        addChatRoomMessage(data)
                    }
                }
            } else {
                // Incoming messages are always appended, with no duplicate check.
                addChatRoomMessage(data)
            }
        }
    }
}
