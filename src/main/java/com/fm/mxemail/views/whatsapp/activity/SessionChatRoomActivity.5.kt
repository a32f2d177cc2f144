package com.fm.mxemail.views.whatsapp.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.dialog.SessionSendGoodsDialog
import com.fm.mxemail.dialog.SessionSendQuotationDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.BillGoodStructBean
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract
import com.fm.mxemail.widget.SpinnerPopWindow
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.zhangke.websocket.WebSocketHandler
import java.util.ArrayList
import java.util.UUID

/**
 * Chat room for one contact. Outgoing messages go over one of two named web sockets, chosen by
 * accountType, and each one is echoed into the local list.
 */
class SessionChatRoomActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadSessionFileContract.View, MoveFilesContract.View, SessionCheckUserContract.View,
    XRecyclerView.LoadingListener {
    var adapter: SessionChatMsgAdapter? = null

    private var contactInfoData: String? = null

    private var custContactWhatsapp: String? = null
    private var accountWhatsapp: String? = null
    private var accountConnId: String? = null

    private var contactChat: String? = null
    private var isGroup = false

    private var senderChat: String? = null
    private var senderHeader: String? = null
    private var receiveHeader: String? = null

    private var receiveName: String? = null
    private var contName: String? = null

    /**
     * 0 sends through "WebSocket_WA_Personal" with "#sendMessage"; any other value sends through
     * "WebSocket_WA_Company" with "#sendChatMessage" and a from/to/content payload.
     */
    private var accountType = 0

    private val mList: MutableList<MsgBean> = mutableListOf()
    /**
     * While true, currentPosition must be a valid index into mList, because the quoted message is
     * read from mList[currentPosition].
     */
    private var isReplying = false
    private var currentPosition = 0

    private var mSpinnerPopWindow1: SpinnerPopWindow<String>? = null
    private var mSpinnerPopWindow2: SpinnerPopWindow<String>? = null

    private var mxLabels: String? = null

    private var contactCountry: String? = null
    private var countryCode: String? = null
    private var contactTimeZone: String? = null

    private var custId: String? = null
    private var templateLists: ArrayList<QuotationTemplateResponse.TemplateList>? = null
    private var selectedTemplateIndex = 0

    /**
     * Only opens when the trimmed input is non-blank. The translate, countdown and reply panels
     * are shown one at a time, so opening one hides the others and cancels any reply in progress.
     */
    private fun showTranslate() {
        getInflate().apply {
            if (!StringUtil.isBlank(etInput.text.toString().trim())) {
                rlTrans.visibility = View.VISIBLE
                rlCountdown.visibility = View.GONE
                rlReplyTo.visibility = View.GONE
                isReplying = false
                getTranslateData()
            }
        }
    }

    private fun showCountDownLayout() {
        getInflate().apply {
            rlTrans.visibility = View.GONE
            rlCountdown.visibility = View.VISIBLE
            rlReplyTo.visibility = View.GONE
            isReplying = false
        }
    }

    private fun showChooseLanguage1() {
        getInflate().apply {
            // The popup must already be created. Its width follows the anchor row, and it drops 5
            // px below that row.
            mSpinnerPopWindow1!!.width = llyLanguageAuto.width
            mSpinnerPopWindow1!!.showAsDropDown(llyLanguageAuto, 0, 5)
            ivDownAuto.setImageResource(R.mipmap.up_page)
        }
    }

    private fun showChooseLanguage2() {
        getInflate().apply {
            mSpinnerPopWindow2!!.width = llyLanguageTarget.width
            mSpinnerPopWindow2!!.showAsDropDown(llyLanguageTarget, 0, 5)
            ivDownTarget.setImageResource(R.mipmap.up_page)
        }
    }

    private fun copyTrans() {
        getInflate().apply {
            val str = tvTrans.text.toString()
            if (!StringUtil.isBlank(str)) {
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val mClipData = ClipData.newPlainText(null, str)
                cm.setPrimaryClip(mClipData)
                ToastUtil.show(mContext, getString(R.string.goods_copied_clipboard))
            }
        }
    }

    /**
     * Overwrites the whole input with the translation and closes the panel. A blank translation
     * leaves both untouched.
     */
    private fun replaceTrans() {
        getInflate().apply {
            val str = tvTrans.text.toString()
            if (!StringUtil.isBlank(str)) {
                etInput.setText(str)
                rlTrans.visibility = View.GONE
            }
        }
    }

    private fun goToContactInfo() {
        val intent = Intent(mContext, SessionContactInfoActivity::class.java)
        // The receiving screen reads these values by exactly these key strings, so renaming a key
        // on one side breaks the hand-off.
        intent.putExtra("ContactInfoData", contactInfoData)
        intent.putExtra("ContactIsGroup", isGroup)

        intent.putExtra("CustomContactWA", custContactWhatsapp)
        intent.putExtra("AccountWA", accountWhatsapp)
        intent.putExtra("SystemLabels", mxLabels)
        intent.putExtra("ReceiveName", receiveName)
        intent.putExtra("ContName", contName)

        intent.putExtra("AccountType", accountType)

        intent.putExtra("ContactCountry", contactCountry)
        intent.putExtra("ContactCountryCode", countryCode)
        intent.putExtra("ContactTimeZone", contactTimeZone)
        intent.putExtra("ContactChat", contactChat)
        intent.putExtra("ContactCustId", custId)

        intent.putExtra("SenderHeader", senderHeader)
        intent.putExtra("ReceiveHeader", receiveHeader)
        intent.putExtra("SenderChat", senderChat)

        startActivity(intent)
    }

    /**
     * Leaves the panels in the same state as showCountDownLayout.
     */
    private fun showGoods() {
        getInflate().apply {
            rlCountdown.visibility = View.VISIBLE
            rlTrans.visibility = View.GONE
            rlReplyTo.visibility = View.GONE
            isReplying = false
        }
    }

    private fun clickSendGoods() {
        val dialog = SessionSendGoodsDialog(mContext)
        dialog.setCancelable(true)
        dialog.show()
        dialog.setCreateListener { selectList, sendType ->

            //0:text  1:single
            when (sendType) {
                // Text mode sends nothing. It puts every selected link into the input box, one per
                // line, for the user to send.
                0 -> {
                    val builder = StringBuilder()

                    for (i in selectList.indices) {
                        val cid = (selectList[i] as BillGoodStructBean).getCId()
                        val keyId = (selectList[i] as BillGoodStructBean).getKey_id()
                        // All three query values are encrypted with the same goods key.
                        val ctId = App.getConfig().getCtId().toString()
                        var link = ("https://catalog.example/goods/detail?cId="
                                + AESUtils.Encrypt(cid, ConfigUtil.AES_KEY_GOODS)
                                + "&id=" + AESUtils.Encrypt(keyId, ConfigUtil.AES_KEY_GOODS)
                                + "&opCtId=" + AESUtils.Encrypt(ctId, ConfigUtil.AES_KEY_GOODS)
                                + "&isOldOrNew=1")
                        // Strips any line breaks from the encrypted values so each link stays on
                        // one line. In text mode "\n" is the separator between links.
                        link = link.replace("\n", "")
                        builder.append(link)
                        builder.append("\n")
                    }

                    getInflate().etInput.setText(builder.toString())
                }

                // Single mode sends each selected item at once as its own text message.
                1 -> {
                    for (i in selectList.indices) {
                        val cid = (selectList[i] as BillGoodStructBean).getCId()
                        val keyId = (selectList[i] as BillGoodStructBean).getKey_id()
                        val ctId = App.getConfig().getCtId().toString()
                        var link = ("https://catalog.example/goods/detail?cId="
                                + AESUtils.Encrypt(cid, ConfigUtil.AES_KEY_GOODS)
                                + "&id=" + AESUtils.Encrypt(keyId, ConfigUtil.AES_KEY_GOODS)
                                + "&opCtId=" + AESUtils.Encrypt(ctId, ConfigUtil.AES_KEY_GOODS)
                                + "&isOldOrNew=1")
                        link = link.replace("\n", "")

                        val uuid = UUID.randomUUID().toString()

                        val sendMsgStruct: MutableMap<String, Any?> = mutableMapOf()
                        // Only the personal branch can attach a quote. The company payload has no
                        // quoted field.
                        if (accountType == 0) {

                            sendMsgStruct["accId"] = accountConnId
                            sendMsgStruct["chat"] = contactChat
                            sendMsgStruct["fileNames"] = mutableListOf<String>()
                            sendMsgStruct["files"] = mutableListOf<String>()
                            sendMsgStruct["messageType"] = "text"
                            sendMsgStruct["sendDataId"] = uuid
                            sendMsgStruct["text"] = link

                            // The loop sends every item before any posted callback runs, and
                            // isReplying is only reset inside those callbacks. So with several
                            // items selected, every message quotes the same original.
                            if (isReplying) {
                                val quoted: MutableMap<String, Any?> = mutableMapOf()
                                // Type codes: 1 text, 2 photo, 3 file, 4 video, 5 audio. The
                                // stored file JSON is parsed back into a map under the matching
                                // key. Any other type sends a quote that carries only info.
                                when (mList[currentPosition].getType()) {

                                    //audio
                                    5 -> {
                                        val str = mList[currentPosition].getFileMsg()
                                        val audioMsg = GsonUtils.GsonToMaps(str)
                                        quoted["audioMessage"] = audioMsg
                                    }

                                    //text
                                    1 -> {
                                        val str = mList[currentPosition].getContent()
                                        quoted["conversation"] = str
                                    }

                                    //photo
                                    2 -> {
                                        val str = mList[currentPosition].getFileMsg()
                                        val imageMsg = GsonUtils.GsonToMaps(str)
                                        quoted["imageMessage"] = imageMsg
                                    }

                                    //video
                                    4 -> {
                                        val str = mList[currentPosition].getFileMsg()
                                        val videoMsg = GsonUtils.GsonToMaps(str)
                                        quoted["videoMessage"] = videoMsg
                                    }

                                    //file
                                    3 -> {
                                        val str = mList[currentPosition].getFileMsg()
                                        val docMsg = GsonUtils.GsonToMaps(str)
                                        quoted["documentMessage"] = docMsg
                                    }
                                }

                                val quotedInfo: MutableMap<String, Any?> = mutableMapOf()
                                quotedInfo["messageID"] = mList[currentPosition].getMessageID()
                                // This is the current clock at send time, not the original
                                // message's time.
                                quotedInfo["sendTime"] = System.currentTimeMillis()
                                quotedInfo["sender"] = senderChat
                                quotedInfo["chat"] = contactChat
                                quoted["info"] = quotedInfo
                                sendMsgStruct["quoted"] = quoted
                            }

                            val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                            webSocket?.send("#sendMessage $accountConnId " + GsonUtils.GsonString(sendMsgStruct))

                            // Called with the same uuid sent as sendDataId.
                            getWhatsappCollector(uuid)
                        } else {
                            sendMsgStruct["from"] = accountConnId
                            sendMsgStruct["channelType"] = "whatsapp"
                            sendMsgStruct["messageType"] = "text"
                            sendMsgStruct["sendDataId"] = uuid
                            sendMsgStruct["to"] = custContactWhatsapp
                            sendMsgStruct["type"] = "message"
                            val content: MutableMap<String, Any?> = mutableMapOf()
                            content["text"] = link
                            sendMsgStruct["content"] = content

                            val webSocket = WebSocketHandler.getWebSocket(
                                "WebSocket_WA_Company"
                            )
                            webSocket?.send(
                                "#sendChatMessage " + GsonUtils.GsonString(
                                    sendMsgStruct
                                )
                            )
                        }

                        //自动下拉
                        getInflate().rvMsg
                            .scrollToPosition(adapter!!.getItemCount())

                        // Runs 16 ms later, after the send has already gone out. Each iteration
                        // posts its own callback with its own link and uuid.
                        getInflate().rvMsg.postDelayed({
                            val msg = MsgBean()
                            msg.setName(mList[currentPosition].getName())
                            msg.setType(1)
                            msg.setContent(link)
                            // The local echo carries the same uuid that was sent as sendDataId.
                            msg.setMessageID(uuid)
                            msg.setReceive(false)
                            msg.setHeader(senderHeader)

                            var currentDate = TimeUtil.getCurrentDate(TimeUtil.dateFormat)

                            msg.setTime(currentDate)

                            msg.setLoading(1)

                            mList.add(msg)

                            // Clears the input and ends reply mode once per item, so the last
                            // callback is the one that finally leaves both reset.
                            getInflate().etInput.setText("")
                            adapter!!.notifyItemChanged(
                                adapter!!.getItemCount()
                            )
                            getInflate().rvMsg.scrollToPosition(adapter!!.getItemCount())

                            getInflate().rlReplyTo.visibility = View.GONE
                            isReplying = false
                        }, 16)
                    }
                }
            }
        }
    }

    /**
     * Sends a quotation file as a document message. Unlike goods sending, this never attaches a
     * quote.
     */
    private fun clickSendQuotation() {
        val dialog = SessionSendQuotationDialog(
            mContext,
            custId,
            templateLists,
            selectedTemplateIndex
        )
        dialog.setCancelable(true)
        dialog.show()
        dialog.setCreateListener { fileResponse ->
            val uuid = UUID.randomUUID().toString()
            var name = ""
            // A blank name is sent as an empty string, never as null.
            if (!StringUtil.isBlank(fileResponse.getName())) {
                name = fileResponse.getName()
            }
            val url = fileResponse.getUrl()


            //自动下拉
            getInflate().rvMsg.scrollToPosition(adapter!!.getItemCount())
            getInflate().rvMsg.postDelayed({
                addFileMessage(
                    uuid,
                    url,
                    this@SessionChatRoomActivity,
                    name
                )
            }, 16)

            val sendMsgStruct: MutableMap<String, Any?> = mutableMapOf()
            if (accountType == 0) {
                sendMsgStruct["accId"] = accountConnId
                sendMsgStruct["chat"] = contactChat
                // Both lists hold exactly one entry, name and url at the same position, with empty
                // text.
                sendMsgStruct["fileNames"] = arrayListOf<String>(name)
                sendMsgStruct["files"] = arrayListOf<String>(url)
                sendMsgStruct["messageType"] = "document"
                sendMsgStruct["sendDataId"] = uuid
                sendMsgStruct["text"] = ""

                val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                webSocket?.send("#sendMessage $accountConnId " + GsonUtils.GsonString(sendMsgStruct))

                getWhatsappCollector(uuid)
            } else {
                sendMsgStruct["from"] = accountConnId
                sendMsgStruct["channelType"] = "whatsapp"

                val content: MutableMap<String, Any?> = mutableMapOf()
                sendMsgStruct["messageType"] = "document"
                // The company format puts the link and file name inside content instead of in
                // top-level lists.
                content["link"] = url.toString()
                content["fileName"] = name.toString()

                sendMsgStruct["sendDataId"] = uuid
                sendMsgStruct["to"] = custContactWhatsapp
                sendMsgStruct["type"] = "message"
                sendMsgStruct["content"] = content


                val webSocket = WebSocketHandler.getWebSocket(
                    "WebSocket_WA_Company"
                )
                webSocket?.send("#sendChatMessage " + GsonUtils.GsonString(sendMsgStruct))
            }
        }
    }

}
