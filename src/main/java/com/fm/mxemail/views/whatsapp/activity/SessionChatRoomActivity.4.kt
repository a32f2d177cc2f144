package com.fm.mxemail.views.whatsapp.activity

import android.Manifest
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.SessionEntTemplateDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.zhangke.websocket.WebSocketHandler
import java.util.ArrayList
import java.util.UUID

class SessionChatRoomActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadSessionFileContract.View, MoveFilesContract.View,SessionCheckUserContract.View,
    XRecyclerView.LoadingListener {

    /*聊天对象的联系（如whatsapp客户消息）*/
    private var contactChat: String? = null
    /*发送方的聊天（如whatsapp WA消息）*/
    private var senderChat: String? = null
    private var senderName: String? = null

    private val mList: MutableList<MsgBean> = ArrayList()


    private var accountConnId: String? = null
    private var accountType: Int = 0
    private var isGroup: Boolean = false
    private var custContactWhatsapp: String? = null
    private var senderHeader: String? = null

    var adapter: SessionChatMsgAdapter? = null
    private var changePanel: Int = 0
    private var currentPosition: Int = 0
    private var fileSource: Int = 0
    private var isReplying: Boolean = false
    private var seconds: Float = 0f

    private val oss: OssTokenResponse = OssTokenResponse()

    private fun onBackClick(v: View) {
        finish()
    }

    private fun sendText(v: View) {
        var text = inflate.etInput.text.toString().trim()
        if (StringUtil.isBlank(text))
            return

        //whatsapp发送消息id，用来收集问题
        val sendDataId = UUID.randomUUID().toString()

        val map: MutableMap<String, Any?> = mutableMapOf()
        // Type 0 goes over the personal socket as "#sendMessage <accId> <json>" and supports
        // quoting and mentions. Other types go over the company socket without either.
        if (accountType == 0) {
            map["accId"] = accountConnId
            map["chat"] = contactChat
            map["fileNames"] = arrayListOf<String>()
            map["files"] = arrayListOf<String>()
            map["messageType"] = "text"
            map["sendDataId"] = sendDataId
            // Only for groups with mentions: the text is re-read untrimmed, and each mention's
            // display name is replaced by "@<id>" plus two spaces. With name "@Tom" and id 8613,
            // "hi @Tom" becomes "hi @8613  ".
            if (isGroup && text.contains("@") && !ListUtils.isEmpty(inflate.etInput.mRangeManager)) {
                text = inflate.etInput.text.toString()
                for (i in 0 until inflate.etInput.mRangeManager.size) {
                    if (text.contains(inflate.etInput.mRangeManager[i].name!!)) {
                        text = text.replace(
                            Regex.escape(inflate.etInput.mRangeManager[i].name!!).toRegex(),
                            "@${inflate.etInput.mRangeManager[i].id}  "
                        )
                    }
                }
            }
            // The local bubble added below shows this same rewritten text, not the typed names.
            map["text"] = text

            //回复
            if (isReplying) {
                val quoted = mutableMapOf<String, Any?>()
                // Type codes map to quote keys: 1 text, 2 image, 3 document, 4 video, 5 audio. If
                // fileMsg is blank, or the type is any other value, only "info" is quoted.
                when (mList[currentPosition].type) {
                    1 -> {
                        quoted["conversation"] = mList[currentPosition].content
                    }
                    2 -> {
                        if (!StringUtil.isBlank(mList[currentPosition].fileMsg))
                            quoted["imageMessage"] =
                                GsonUtils.GsonToMaps(mList[currentPosition].fileMsg)
                    }
                    3 -> {
                        if (!StringUtil.isBlank(mList[currentPosition].fileMsg))
                            quoted["documentMessage"] =
                                GsonUtils.GsonToMaps(mList[currentPosition].fileMsg)
                    }
                    4 -> {
                        if (!StringUtil.isBlank(mList[currentPosition].fileMsg))
                            quoted["videoMessage"] =
                                GsonUtils.GsonToMaps(mList[currentPosition].fileMsg)
                    }
                    5 -> {
                        if (!StringUtil.isBlank(mList[currentPosition].fileMsg))
                            quoted["audioMessage"] =
                                GsonUtils.GsonToMaps(mList[currentPosition].fileMsg)
                    }
                }

                val info = mutableMapOf<String, Any?>()
                info["messageID"] = mList[currentPosition].messageID
                // sendTime is the time of this reply, not of the quoted message.
                info["sendTime"] = System.currentTimeMillis()
                info["sender"] = senderChat
                info["chat"] = contactChat
                quoted["info"] = info
                map["quoted"] = quoted
            }

            // If getWebSocket returns null the send is skipped silently, but the optimistic bubble
            // below is still added.
            WebSocketHandler.getWebSocket("WebSocket_WA_Personal")?.send("#sendMessage $accountConnId ${GsonUtils.GsonString(map)}")
            // Only personal sends are passed to the collector with their sendDataId.
            getWhatsappCollector(sendDataId)
        } else {
            map["from"] = accountConnId
            map["channelType"] = "whatsapp"
            map["messageType"] = "text"
            map["sendDataId"] = sendDataId
            map["to"] = custContactWhatsapp
            map["type"] = "message"
            val contentMap = mutableMapOf<String, String?>()
            contentMap["text"] = text
            map["content"] = contentMap
            WebSocketHandler.getWebSocket("WebSocket_WA_Company")?.send("#sendChatMessage ${GsonUtils.GsonString(map)}")
        }
        inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
        // The bubble is appended after 16 ms with loading = 1. Its messageID is the sendDataId
        // sent in the payload.
        inflate.rvMsg.postDelayed({
            val msgBean = MsgBean()
            msgBean.name = senderName
            msgBean.type = 1
            msgBean.content = text
            msgBean.messageID = sendDataId
            msgBean.isReceive = false
            msgBean.header = senderHeader
            msgBean.time = TimeUtil.getCurrentDate(TimeUtil.dateFormat)

            msgBean.loading = 1
            mList.add(msgBean)
            inflate.etInput.setText("")
            adapter!!.notifyItemChanged(adapter!!.itemCount)
            inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
            inflate.rlReplyTo.visibility = View.GONE
            // Reply state is cleared only inside the delayed block, after the bubble is added.
            isReplying = false
        }, 16)
    }

    private fun toggleFacePanel(v: View) {
        inflate.ivFace.setImageResource(R.mipmap.icon_wa_face);
        // changePanel: 0 keyboard, 1 emoji panel, 2 tools pager. From 0 or 2 this opens the emoji
        // panel; from 1 it returns to the keyboard.
        when (changePanel) {
            0, 2 -> {
                inflate.rvMsg.scrollToPosition(adapter!!.itemCount);
                inflate.smoothLayout.showInputPane(true);
                inflate.rvTools.setVisibility(View.VISIBLE);
                inflate.viewPager.setVisibility(View.GONE);
                inflate.circleIndicator.setVisibility(View.GONE);
                inflate.llEmoji.setVisibility(View.VISIBLE);
                changePanel = 1;
            }
            else -> {
                inflate.smoothLayout.showKeyboard();
                changePanel = 0;
            }
        }

        // Opening either panel switches the voice recorder back to the text input row.
        if (inflate.btRecorder.getVisibility() == View.VISIBLE) {
            inflate.btRecorder.setVisibility(View.GONE);
            inflate.llyInputNest.setVisibility(View.VISIBLE);
            inflate.ivVoice.setImageResource(R.mipmap.icon_wa_voice);
        }
    }

    private fun onInputFocusChange(v: View, hasFocus: Boolean) {
        // Gaining focus hides rvTools; losing it hides the soft keyboard.
        if (hasFocus) {
            inflate.rvTools.setVisibility(View.GONE);
        } else {
            KeyBoardUtils.hideInput(mContext, inflate.etInput);
        }
    }

    private fun toggleToolsPanel(v: View) {
        // From 0 or 1 this opens the tools pager and shows the keyboard icon; from 2 it returns to
        // the keyboard.
        when (changePanel) {
            0, 1 -> {
                inflate.rvMsg.scrollToPosition(adapter!!.itemCount);
                inflate.smoothLayout.showInputPane(true);
                inflate.ivFace.setImageResource(R.mipmap.icon_wa_keyboard);
                inflate.rvTools.setVisibility(View.GONE);
                inflate.viewPager.setVisibility(View.VISIBLE);
                inflate.circleIndicator.setVisibility(View.VISIBLE);
                inflate.llEmoji.setVisibility(View.VISIBLE);
                changePanel = 2;
            }
            else -> {
                inflate.smoothLayout.showKeyboard();
                inflate.ivFace.setImageResource(R.mipmap.icon_wa_face);
                changePanel = 0;
            }
        }

        if (inflate.btRecorder.getVisibility() == View.VISIBLE) {
            inflate.btRecorder.setVisibility(View.GONE);
            inflate.llyInputNest.setVisibility(View.VISIBLE);
            inflate.ivVoice.setImageResource(R.mipmap.icon_wa_voice);
        }
    }

    private fun requestRecordPermission(v: View) {
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE), RecordPermissionsListener(this))
    }

    /*发送语音*/
    fun sendFile(seconds: Float, filePath: String) {
        // Duration and source are stored in fields, so they are still available after this call
        // returns.
        this.seconds = seconds
        fileSource = 3
        val messageID = UUID.randomUUID().toString()
        // The same messageID is given to the upload and to the local bubble, which ties the two
        // together.
        getUploadFilePresenter().uploadImage(0, oss, filePath, fileSource, messageID)
        inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
        inflate.rvMsg.postDelayed({
            val msgBean = MsgBean()
            msgBean.type = 5
            msgBean.messageID = messageID
            msgBean.isReceive = false
            msgBean.content = filePath
            msgBean.header = senderHeader
            msgBean.time = TimeUtil.getCurrentDate(TimeUtil.dateFormat)
            msgBean.loading = 1
            msgBean.seconds = seconds
            mList.add(msgBean)
            adapter!!.notifyItemChanged(adapter!!.itemCount)
            inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
        }, 16)


    }

    private var templateDialog: SessionEntTemplateDialog? = null

    private fun showTemplateDialog(v: View) {
        // One dialog instance is reused. Each show replaces its create listener, so the method
        // that opened it last decides which send runs.
        if (templateDialog == null) {
            templateDialog = SessionEntTemplateDialog(mContext)
            templateDialog!!.setCancelable(true)
        }
        templateDialog?.show()
        templateDialog?.setCreateListener { code, language ->
            sendTemplateMessage(code!!, language)
        }
    }

    /**
     * Template messages go only over the company socket and carry no local bubble.
     */
    private fun sendTemplateMessage(code: String, language: String) {
        val sendDataId = UUID.randomUUID().toString()

        val map = mutableMapOf<String, Any?>()
        map["from"] = accountConnId
        map["channelType"] = "whatsapp"
        map["language"] = language
        map["messageType"] = "template"
        map["sendDataId"] = sendDataId
        map["templateCode"] = code
        map["to"] = custContactWhatsapp
        map["type"] = "template"
        WebSocketHandler.getWebSocket("WebSocket_WA_Company")?.send("#sendChatMessage ${GsonUtils.GsonString(map)}")
    }

    private fun showTemplateDialog2(v: View) {
        if (templateDialog == null) {
            templateDialog = SessionEntTemplateDialog(mContext)
            templateDialog!!.setCancelable(true)
        }
        templateDialog?.show()
        templateDialog?.setCreateListener { code, language ->
            sendTemplateMessage2(code!!, language)
        }
    }

    /**
     * Builds and sends the same payload as sendTemplateMessage.
     */
    private fun sendTemplateMessage2(code: String, language: String) {
        val sendDataId = UUID.randomUUID().toString()

        val map = mutableMapOf<String, Any?>()
        map["from"] = accountConnId
        map["channelType"] = "whatsapp"
        map["language"] = language
        map["messageType"] = "template"
        map["sendDataId"] = sendDataId
        map["templateCode"] = code
        map["to"] = custContactWhatsapp
        map["type"] = "template"
        WebSocketHandler.getWebSocket("WebSocket_WA_Company")?.send("#sendChatMessage ${GsonUtils.GsonString(map)}")
    }

}
