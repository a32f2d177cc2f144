package com.fm.mxemail.views.whatsapp.activity

import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.zhangke.websocket.WebSocketHandler
import java.io.File
import java.util.UUID
import kotlin.math.roundToInt

class SessionChatRoomActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, UploadSessionFileContract.View, MoveFilesContract.View, SessionCheckUserContract.View, XRecyclerView.LoadingListener {
    private lateinit var custContactWhatsapp: String
    private lateinit var accountWhatsapp: String
    private var isGroup = false
    private lateinit var senderHeader: String
    private lateinit var accountConnId: String
    private var contactChat = ""
    private var pageNum: Int = 1
    private var accountType: Int = 0
    var adapter: SessionChatMsgAdapter? = null
    private val mList = mutableListOf<MsgBean>()
    private val oss = OssTokenResponse()
    private var languageFrom = ""
    private var languageTo = ""
    private var fileSource: Int = 0
    private var seconds: Float = 0F

    // Adds an outgoing file message that is still uploading to the list
    private fun addFileMessage(uuid: String, cameImage: String) {
        val msg = MsgBean()
        msg.run {
            type = 3
            messageID = uuid
            isReceive = false
            content = cameImage
            header = senderHeader
            time = TimeUtil.getCurrentDate(TimeUtil.dateFormat)
            loading = 1
            fileName = File(cameImage).name
        }
        mList.add(msg)
        // The new item was appended at the end, so the list scrolls to the last position.
        adapter!!.notifyItemChanged(adapter!!.itemCount)
        getInflate().rvMsg.scrollToPosition(adapter!!.itemCount)
    }

    private fun handleVideo(cameImage: String) {
        // The uuid links the upload callback, the list entry's messageID and the sendDataId sent
        // to the server.
        val uuid = UUID.randomUUID().toString()
        getUploadFilePresenter().uploadImage(0, oss, cameImage, fileSource, uuid)
        getInflate().rvMsg.scrollToPosition(adapter!!.itemCount)
        // The video item is added 16 ms after the upload starts, on the list view's message queue.
        // Its width and height come from the file's metadata.
        getInflate().rvMsg.postDelayed({
            val msg = MsgBean()
            msg.run {
                type = 4
                messageID = uuid
                isReceive = false
                content = cameImage
                header = senderHeader
                time = TimeUtil.getCurrentDate(TimeUtil.dateFormat)
                loading = 1
                fileName = File(cameImage).name
                val retriever = MediaMetadataRetriever()//创建MediaMetadataRetriever对象
                retriever.setDataSource(cameImage)//设置数据源
                val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                this.width = width!!.toInt()
                this.height = height!!.toInt()
            }
            mList.add(msg)
            adapter!!.notifyItemChanged(adapter!!.itemCount)
            getInflate().rvMsg.scrollToPosition(adapter!!.itemCount)
        }, 16)
    }

    private fun handleAnnexUrl(fileUrl: String, fileName: String, urlType: String) {
        // PDFType is set only for pdf links. Other types leave whatever value it already holds.
        if (urlType.equals("pdf", ignoreCase = true)) {
            MethodManage.PDFType = 5
        }
        MethodManage.handleAnnexUrl(mContext, fileName, fileUrl)
    }

    private fun getChatList() {
        val ma = mutableMapOf<String, Any>()
        ma["cid"] = App.getConfig().cid
        ma["ctid"] = App.getConfig().ctId
        ma["contactWhatsapp"] = accountWhatsapp
        ma["custContactWhatsapp"] = custContactWhatsapp
        ma["desc"] = false
        ma["isNewArchCompany"] = true
        ma["pageNum"] = pageNum
        ma["pageSize"] = 10
        // Only personal accounts send "huokebao" as source, and only accountType 1 asks for
        // lastReceive. roomId is sent only for group chats.
        ma["source"] = if (accountType == 0) "huokebao" else ""
        if (isGroup) ma["roomId"] = contactChat
        if (accountType == 1) ma["lastReceive"] = true
        mPresenter.postRequestObjectAsBody(1, ma, HttpManager.URLRequestObjectAsBodyKey.getWAChatRecordData)
    }

    private fun getUpLoadConfigure() {
        val map1 = mutableMapOf<String, Any>()
        map1["roleSessionName"] = "whatsapp"
        mPresenter.getRequestObjectAsQuery(2, map1, HttpManager.URLRequestObjectAsQueryMap.getWANewOssToken)
    }

    /**
     * 清空红点
     */
    private fun getSessionEntCleanUnRead(contId: String?, custId: String?, replyCtId: String?) {
        val map = mutableMapOf<String, Any?>()
        map["contactWhatsapp"] = accountWhatsapp
        map["custContactWhatsapp"] = custContactWhatsapp
        // Blank ids are left out of the request instead of being sent empty.
        if (!StringUtil.isBlank(replyCtId))
            map["ctid"] = replyCtId
        if (!StringUtil.isBlank(custId))
            map["custId"] = custId
        if (!StringUtil.isBlank(contId))
            map["contId"] = contId
        mPresenter.postNoResponseAsBody(3, map, HttpManager.URLNoResponseAsBodyKey.getSessionEntCleanUnRead)
    }

    /**
     * 翻译内容输入框获取翻译
     */
    private fun getTranslateData() {
        val map = HashMap<String, Any>()
        map["from"] = languageFrom
        // The input box text is trimmed before it is sent for translation.
        map["q"] = getInflate().etInput.text.toString().trim()
        map["to"] = languageTo
        mPresenter.postRequestArrayAsBody(4, map, HttpManager.URLRequestArrayAsBodyKey.getFindNewSeekTranslateData)
    }

    /**
     * 单独翻译消息列表
     */
    private fun getTranslateItemContent(content: String?) {
        // Single-message translation always auto-detects the source language and translates into
        // Chinese.
        val map = HashMap<String, Any?>()
        map["from"] = "auto"
        map["q"] = content
        map["to"] = "zh"
        mPresenter.postRequestArrayAsBody(5, map, HttpManager.URLRequestArrayAsBodyKey.getFindNewSeekTranslateData)
    }

    /**
     * fileSource picks the message type: 0 image, 1 document, 2 video, 3 audio. Personal accounts
     * (accountType 0) send over the personal socket with the connection id in the command. Every
     * other type uses the company socket. If getWebSocket returns null, nothing is sent.
     */
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?, fileSource: Int, uuid: String) {
        val map = mutableMapOf<String, Any?>()
        if (accountType == 0) {
            map["accId"] = accountConnId
            map["chat"] = contactChat
            map["fileNames"] = arrayListOf(name)
            map["files"] = arrayListOf(url)
            when (fileSource) {
                0 -> map["messageType"] = "image"
                1 -> {
                    map["messageType"] = "document"
                    map["options"] = arrayListOf("document")
                }
                2 -> {
                    map["messageType"] = "video"
                }
                // Personal audio goes out with an empty messageType, a fixed file name and the
                // duration as a whole-second string. For example, 3.6F seconds becomes "4".
                3 -> {
                    map["messageType"] = ""
                    map["fileNames"] = arrayListOf("Audio.mp3")
                    val map1 = mutableMapOf<String, Any?>()
                    map1["seconds"] = seconds.roundToInt().toString()
                    map["Attached"] = map1
                }
            }
            map["sendDataId"] = uuid
            map["text"] = ""
            val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
            webSocket?.send("#sendMessage $accountConnId ${GsonUtils.GsonString(map)}")
            // Only the personal-account path reports the sent message to the collector, keyed by
            // the same uuid.
            getWhatsappCollector(uuid)
        } else {
            map["from"] = accountConnId
            map["channelType"] = "whatsapp"
            val map1 = mutableMapOf<String, Any?>()
            when (fileSource) {
                0 -> {
                    map["messageType"] = "image"
                    map1["link"] = url.toString()
                }
                1 -> {
                    map["messageType"] = "document"
                    map1["link"] = url.toString()
                    map1["fileName"] = name.toString()
                }
                2 -> {
                    map["messageType"] = "video"
                    map1["link"] = url.toString()
                }
                3 -> {
                    map["messageType"] = "audio"
                    map1["link"] = url.toString()
                }
            }
            map["sendDataId"] = uuid
            map["to"] = custContactWhatsapp
            map["type"] = "message"
            map["content"] = map1
            val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Company")
            webSocket?.send("#sendChatMessage ${GsonUtils.GsonString(map)}")
        }
        // Swaps the local path for the uploaded url in the first entry whose messageID is the
        // upload uuid. A blank url keeps the local path.
        for (msgBean in mList) {
            if (msgBean.messageID == uuid && !StringUtil.isBlank(url)) {
                msgBean.content = url.toString()
                break
            }
        }
    }

    /**
     * 模板选择
     */
    private fun getTemplateSelect() {
        val ma = mutableMapOf<String, Any?>()
        ma["delState"] = 0
        ma["moduleCode"] = "NewSC001"
        ma["disableFlag"] = "0"
        ma["reportType"] = "1"
        ma["from"] = 0
        // Asks for up to 1000 templates starting at 0, so the list comes back in one page.
        ma["size"] = 1000
        ma["type"] = "useList"
        mPresenter.postRequestObjectAsBody(6, ma, HttpManager.URLRequestObjectAsBodyKey.getNewBillTemplateSelect)
    }

    /**
     * 转移聊天记录显示未读消息
     */
    private fun getSessionReadTransfer() {
        val map = mutableMapOf<String, Any?>()
        map["chatContactsWhatsapp"] = custContactWhatsapp
        map["recipientWhatsapp"] = accountWhatsapp
        map["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(11, map, HttpManager.URLNoResponseAsBodyKey.getSessionReadTransfer)
    }

    /**
     * 获取群聊信息
     */
    private fun getWapGroupContactInfo() {
        val ma = mutableMapOf<String, Any?>()
        ma["whatsapp"] = accountWhatsapp
        ma["jid"] = contactChat
        ma["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(12, ma, HttpManager.URLRequestObjectAsQueryMap.getWapGroupContactInfo)
    }

    private fun getSessionCardMsgUser(wid: String?) {
        val map = mutableMapOf<String, Any?>()
        val list = mutableListOf<Any>()
        val ma = mutableMapOf<String, Any?>()
        ma["query"] = wid
        list.add(ma)
        map["datas"] = list
        map["isNewArchCompany"] = true
        getCheckUserPresenter().getSessionCardMsgUser(13, map)
    }

    /**
     * 接口返回的数据翻译
     */
    private fun getWaTranslateContent(firstPosition: Int, lastPosition: Int) {
        Thread {
            // Runs on a background thread and walks positions firstPosition - 1 up to lastPosition
            // - 1. For example, first 0 and last 5 give -1..4, and the i3 >= 0 check skips -1.
            // Only items with transState 0 are sent, and items with blank text are skipped.
            for (i3 in firstPosition - 1 until lastPosition) {
                if (i3 >= 0 && mList[i3].transState == 0) {
                    val map = mutableMapOf<String, Any?>()
                    map["code"] = mList[i3].code
                    map["from"] = "auto"
                    map["to"] = "zh"
                    // "2" marks a received message and "1" marks one this account sent.
                    map["receiveFlag"] = if (mList[i3].isReceive) "2" else "1"
                    map["accessToken"] = App.getConfig().comToken
                    map["individualAccessToken"] = App.getConfig().userToken
                    when (mList[i3].type) {
                        1 -> {
                            if (StringUtil.isBlank(mList[i3].content)) continue
                            map["q"] = mList[i3].content
                        }
                        2, 3, 4 -> {
                            if (StringUtil.isBlank(mList[i3].message.caption)) continue
                            map["q"] = mList[i3].message.caption
                        }
                        12, 13 -> {
                            if (StringUtil.isBlank(mList[i3].message.text)) continue
                            map["q"] = mList[i3].message.text
                        }
                    }
                    getWapTranslateContent(map, i3)
                    // Waits 100 ms between translation requests, so a screen of messages becomes a
                    // paced series of calls.
                    SystemClock.sleep(100)
                }
            }
        }.start()
    }

    private fun getWhatsappCollector(uuid: String) {
        val ma = mutableMapOf<String, Any?>()
        val map1 = mutableMapOf<String, Any?>()
        map1["action"] = "wap_Android_Message"
        map1["cId"] = App.getConfig().cid
        map1["ctId"] = App.getConfig().ctId
        map1["eventType"] = "message_event"
        map1["chat"] = contactChat
        map1["replaceReplyFlag"] = false
        map1["sendDataId"] = uuid
        map1["wId"] = accountConnId
        ma["waMessageInfo"] = map1
        ma["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(14, ma, HttpManager.URLNoResponseAsBodyKey.getWhatsappCollector)
    }

    /**
     * The code is the request id used by the presenter call. Code 7 closes the screen and still
     * shows the message. Code 12, from the group info request, replaces the input area with the
     * removed-from-group notice and shows no toast. All other codes only show the message.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        when (code) {
            7 -> {
                finish()
            }
            12 -> {
                getInflate().rlManage.visibility = View.GONE
                getInflate().rlForbiddenSpeech.visibility = View.VISIBLE
                getInflate().tvForbiddenSpeech.text = getString(R.string.wa_group_kick_out)
                return
            }
        }
        ToastUtil.show(mContext, msg)
    }
}
