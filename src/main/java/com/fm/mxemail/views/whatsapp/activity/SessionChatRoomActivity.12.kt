package com.fm.mxemail.views.whatsapp.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.bean.SessionChatRecordBean.ChatRecordVos
import com.fm.mxemail.model.bean.SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage.MessageTemplate
import com.fm.mxemail.model.bean.SessionContactInfoBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.StringUtil.isBlank
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.VideoUtils
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Chat room for one WhatsApp contact. EventBus handlers keep mList, the adapter's backing list, in
 * step with sent, received and receipt events, all on the main thread.
 */
class SessionChatRoomActivity : BaseActivity<DefaultPresenter?>(), DefaultContract.View,
    UploadSessionFileContract.View, MoveFilesContract.View, SessionCheckUserContract.View,
    XRecyclerView.LoadingListener{

    var adapter: SessionChatMsgAdapter? = null
    private var showChatClose = false
    private var custContactWhatsapp: String? = null
    private var receiveHeader: String? = null
    private var senderHeader: String? = null
    private var receiveName: String? = ""
    private var contName = ""
    private var contactChat: String? = null
    private var mxLabels: String? = null

    private var scrollBottomState = false
    /**
     * Backing list for the adapter. Every handler mutates it on the main thread, except the
     * delayed runnables, which also run there.
     */
    private val mList: MutableList<MsgBean> = ArrayList()

    private var contactInfoData: String? = null //联系人详情

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionChatLoadPicSuccessEvent) {
        var i = 0
        val l = mList.size
        while (i < l) {
            if (mList[i].messageID != event.messageId) {
                i++
            } else {
                // The post-increment makes the notified position the list index plus one, because
                // adapter positions here run one ahead of mList indexes. The loop stops at the
                // first match.
                mList[i++].fileState = 0
                adapter?.notifyItemChanged(i)
                break
            }
        }
    }

    //ws接收消息标记为已发送、已送达、已读
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionReceiptEvent) {
        val bean = event.bean
        val mIds = bean.messageIDs
        var i = 0
        val iL = mIds.size
        while (i < iL) {
            var j = 0
            val jL = mList.size
            while (j < jL) {
                // Receipts never overwrite a message already in any read state ("READ", "read",
                // "read-self"), so a late "delivered" cannot downgrade it. Messages with a blank
                // status are also left alone.
                if (mIds[i] == mList[j].messageID && !isBlank(mList[j].status) && mList[j].status != "READ"
                    && mList[j].status!= "read" && mList[j].status!= "read-self") {
                    mList[j].status = bean.type
                    // Position is the mList index plus one, matching the offset used by the other
                    // handlers.
                    adapter?.notifyItemChanged(j+1)
                }
                j++
            }
            i++
        }
    }

    //发送消息标记变色
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SendSessionEntMessageIdEvent) {
        val data = event.message
        val record = GsonUtils.GsonToObject(data.toString(), ChatRecordVos.ChatRecordList::class.java)
                as ChatRecordVos.ChatRecordList
        // sendDataId is the temporary messageID given to the local placeholder row. The loop below
        // finds that row by it and swaps in the server code.
        val preEtName = data["sendDataId"].asString

        // A template send adds a new row instead of updating a placeholder.
        if (record.msgType == "templateMessage") {

            inflate.rvMsg.scrollToPosition(adapter!!.itemCount)

            // The row is built about one 60 Hz frame (16 ms) after the first scroll request.
            inflate.rvMsg.postDelayed({
                val bean_record = MsgBean()

                if (record.msgType == "templateMessage") {
                    if (record.message.message.hydratedTemplate.title_2.documentMessage != null) {
                        bean_record.type = 6
                        bean_record.content = record.message.message.hydratedTemplate.title_2.documentMessage.url
                        bean_record.fileName = if (!isBlank(record.message.message.hydratedTemplate.title_2.documentMessage.fileName)) {
                            record.message.message.hydratedTemplate.title_2.documentMessage.fileName
                        } else {
                            "暂不支持的消息类型"
                        }
                    } else if (record.message.message.hydratedTemplate.title_2.imageMessage != null) {
                        bean_record.type = 7
                        bean_record.content = record.message.message.hydratedTemplate.title_2.imageMessage.url
                        // Fixed 360x360 box for template images. The real size is never measured
                        // on this path.
                        bean_record.width = 360
                        bean_record.height = 360
                    } else if (record.message.message.hydratedTemplate.title_2.hydratedTitleText != null) {
                        bean_record.type = 8
                        bean_record.content = record.message.message.hydratedTemplate.title_2.hydratedTitleText
                    } else if (record.message.message.hydratedTemplate.title_2.videoMessage != null) {
                        bean_record.type = 9
                        bean_record.content = record.message.message.hydratedTemplate.title_2.videoMessage.url
                        bean_record.width = 360
                        bean_record.height = 360
                        // Glide reports the real frame size later. Because the bean is already in
                        // mList by then, the new width and height only show when the row is next
                        // bound.
                        Glide.with(mContext).asBitmap().load(bean_record.content)
                            .into(object : CustomTarget<Bitmap?>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                    bean_record.width = resource.width
                                    bean_record.height = resource.height
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    }
                }

                bean_record.messageID = record.code
                bean_record.isReceive = false
                bean_record.header = senderHeader
                val currentDate = TimeUtil.getCurrentDate(TimeUtil.dateFormat)
                bean_record.time = currentDate
                bean_record.message = record.message.message
                if (!ListUtils.isEmpty(bean_record.message.hydratedTemplate.hydratedButtons as List<MessageTemplate.TemplateButtonList?>?)) {
                    // If several buttons of the same kind exist, the last url button and the last
                    // call button win.
                    for (templateButton in bean_record.message.hydratedTemplate.hydratedButtons) {
                        if (templateButton.hydratedButton_2.urlButton != null) {
                            bean_record.linkName = templateButton.hydratedButton_2.urlButton.displayText
                            bean_record.linkUrl = templateButton.hydratedButton_2.urlButton.url
                        }
                        if (templateButton.hydratedButton_2.callButton != null) {
                            bean_record.callName = templateButton.hydratedButton_2.callButton.displayText
                            bean_record.callNumber = templateButton.hydratedButton_2.callButton.phoneNumber
                        }
                    }
                }
                // Locally sent templates start as "Delivered" and are not matched against any
                // placeholder.
                bean_record.status = "Delivered"
                bean_record.loading = 0
                mList.add(bean_record)
                adapter!!.notifyItemChanged(adapter!!.itemCount)
                inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
            }, 16)


        } else if (data["custContactWhatsapp"].asString == custContactWhatsapp) {
            val l = mList.size
            var i = 0
            while (i < l) {
                if (mList[i].messageID != preEtName) {
                    i++
                } else {
                    mList[i].messageID = record.code
                    mList[i].status = "Delivered"
                    mList[i].loading = 0
                    when (record.msgType) {
                        "conversation" -> {
                            mList[i].content = record.message.message.conversation
                        }

                        "imageMessage" -> {
                            mList[i].content = record.message.message.url
                        }

                        "documentMessage" -> {
                            mList[i].content = record.message.message.url
                            mList[i].fileName = record.message.message.fileName
                        }
                    }
                    // The increment both advances the loop and makes the notified position index
                    // plus one. The loop does not break, so every placeholder carrying the same
                    // sendDataId is rewritten.
                    i++
                    adapter!!.notifyItemChanged(i)
                }
            }
        }
    }

    //回执更新消息状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionEntReceiptEvent) {
        val id = event.messageId
        val state = event.state
        var i = 0
        val l = mList.size
        while (i < l) {
            // Only the exact "Read" spelling is treated as final here. Other read spellings can
            // still be overwritten by a later receipt.
            if (id == mList[i].getMessageID() && !isBlank(mList[i].status) && mList[i].status != "Read") {
                mList[i].status = state
                if (adapter != null) {
                    adapter?.notifyItemChanged(i + 1)
                }
            }
            i++
        }
    }


    //接收新消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SendSessionEntChatMessageEvent) {
        val obj = event.obj
        if (obj.custContactWhatsapp == custContactWhatsapp) {
            val bean = MsgBean()
            when (obj.msgType) {
                "conversation" -> {
                    bean.type = 1
                    bean.isReceive = true
                    // A blank or null text body is stored as an empty string.
                    bean.content = if (StringUtil.isBlank(obj.message.message.conversation)) "" else obj.message.message.conversation
                    bean.header = receiveHeader
                    bean.time = TimeUtil.formatData(TimeUtil.dateFormat, obj.messageTime.toLong())
                    mList.add(bean)
                }

                "imageMessage" -> {
                    bean.type = 2
                    bean.isReceive = true
                    bean.content = obj.message.message.url
                    bean.header = receiveHeader
                    bean.time = TimeUtil.formatData(TimeUtil.dateFormat, obj.messageTime.toLong())
                    bean.width = 360
                    bean.height = 360
                    mList.add(bean)
                }

                "audioMessage" -> {
                    bean.type = 5
                    bean.isReceive = true
                    bean.content = obj.message.message.url
                    bean.header = receiveHeader
                    bean.time = TimeUtil.formatData(TimeUtil.dateFormat, obj.messageTime.toLong())
                    mList.add(bean)
                }

                "videoMessage" -> {
                    bean.type = 4
                    bean.isReceive = true
                    bean.content = obj.message.message.url
                    bean.header = receiveHeader
                    bean.time = TimeUtil.formatData(TimeUtil.dateFormat, obj.messageTime.toLong())
                    bean.width = 360
                    bean.height = 360
                    // Video size is probed off the main thread, and the result is written back on
                    // the UI thread. Until then the 360x360 placeholder stands. The full refresh
                    // 2000 ms later is what redraws the row with the measured size.
                    Thread {
                        val videoUtils = VideoUtils { videoWidth, videoHeight, duration ->
                            runOnUiThread {
                                bean.width = videoWidth.toInt()
                                bean.height = videoHeight.toInt()
                            }
                        }
                        videoUtils.getVideoWidthAndHeightAndVideoTimes(bean.content)
                    }.start()
                    mList.add(bean)
                    Handler(Looper.getMainLooper()).postDelayed({ adapter!!.notifyDataSetChanged() }, 2000)
                }

                "documentMessage" -> {
                    bean.type = 3
                    bean.isReceive = true
                    bean.content = obj.message.message.url
                    bean.header = receiveHeader
                    bean.time = TimeUtil.formatData(TimeUtil.dateFormat, obj.messageTime.toLong())
                    bean.fileName = obj.message.message.fileName
                    mList.add(bean)
                }

                else -> {

                }
            }
            adapter!!.notifyItemInserted(mList.size + 1)
            adapter!!.notifyItemChanged(mList.size + 1)
            // Auto-scroll happens only while the view is flagged as sitting at the bottom.
            // Otherwise the reader's position is kept.
            if (scrollBottomState) {
                inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
            }
            // The first incoming message hides the close banner. The flag makes this happen once.
            if (showChatClose) {
                showChatClose = false
                inflate.rlClose.visibility = View.GONE
            }
        }
    }

    //联系人详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionContactInfoEvent) {
        val data = event.data
        val keys: Set<String> = data.keySet()
        // Only the entry keyed by this room's contactChat is read. If it has no business object,
        // the previous contactInfoData is kept.
        for (key in keys) {
            if (contactChat == key) {
                val infoBean = GsonUtils.GsonToObject(data.getAsJsonObject(key).toString(), SessionContactInfoBean::class.java)
                        as SessionContactInfoBean
                if (infoBean.business != null) {
                    contactInfoData = GsonUtils.GsonString(infoBean.business)
                }
            }
        }
    }

    //联系人标签
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionContactLabelEvent) {
        val chat = event.chat
        val labels = event.labels
        // Labels and alias events for other chats are ignored.
        if (chat == contactChat) {
            mxLabels = labels
        }
    }

    //联系人别名
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionContactRemakesEvent) {
        val chat = event.chat
        val remakes = event.remakes
        if (chat == contactChat) {
            receiveName = remakes
            // The "@contName" suffix is rendered in red only when contName is non-blank. Otherwise
            // the span is empty.
            inflate.tvName.text = Html.fromHtml("$receiveName <span style=\"color: #FB2248\">${if (!isBlank(contName)) "@$contName" else ""}</span>")
        }
    }

}
