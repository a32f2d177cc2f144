package com.fm.mxemail.views.whatsapp.activity

import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.AitBean
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract
import com.fm.mxemail.widget.recorder.MediaManager
import com.fm.mxemail.widget.selecttext.SelectTextEventBus
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.zhangke.websocket.WebSocketHandler
import com.zhangke.websocket.WebSocketManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SessionChatRoomActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, UploadSessionFileContract.View, MoveFilesContract.View,
    SessionCheckUserContract.View, XRecyclerView.LoadingListener {
    private var custId: String? = null
    private var contName: String? = null
    private var accountType = 0 //0个人 1企业
    private var receiveName: String? = null
    private var receiveHeader: String? = null
    private var custContactWhatsapp: String? = null
    private val mList: MutableList<MsgBean> = ArrayList()
    private var pageNum = 0
    internal var adapter: SessionChatMsgAdapter? = null
    private var mxLabels: String? = null
    private var contactChat: String? = null
    private var accountConnId: String? = null
    private var senderHeader: String? = null
    /**
     * Index in mList of the message the forward event acts on.
     */
    private var currentPosition = 0
    private var contactTimeZone: String? = null
    private var contactCountry: String? = null
    private var countryCode: String? = null
    private var isGroup = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sessionChatMsgRevokeEvent: EventUtils.SessionChatMsgRevokeEvent) {
        val newId = sessionChatMsgRevokeEvent.newId
        val orgId = sessionChatMsgRevokeEvent.orgId
        var count = 0
        for (msgBean in mList) {
            if (!StringUtil.isBlank(orgId) && orgId == msgBean.getMessageID()) {
                msgBean.setMessageID(newId)
                msgBean.setDeleteFlag(1)
                // Adapter positions run one ahead of mList, so the match at mList index count is
                // redrawn at count + 1. Only the first message whose ID equals orgId is renamed
                // and flagged deleted; a blank orgId matches nothing.
                adapter?.notifyItemChanged(count + 1)
                break
            }
            count++
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sessionChatMsgForwardEvent: EventUtils.SessionChatMsgForwardEvent) {
        val targetChats = sessionChatMsgForwardEvent.getLists()
        for (i in targetChats.indices) {
            // Each target gets its own sendDataId.
            val sendDataId = UUID.randomUUID().toString()
            val params: MutableMap<String?, Any?> = LinkedHashMap()
            val message: MutableMap<String?, Any?> = LinkedHashMap()
            // Every target gets the same source message, mList[currentPosition], which must be a
            // valid index. Types other than 1 to 5 add no content fields.
            when (mList[currentPosition].getType()) {
                1 -> {
                    params["messageType"] = "text"
                    if (accountType == 0) {
                        params["text"] = mList[currentPosition].getContent()
                    } else {
                        message["text"] = mList[currentPosition].getContent()
                        params["content"] = message
                    }
                }

                2 -> {
                    params["messageType"] = "image"
                    if (accountType == 0) {
                        val uriList = ArrayList<String>()
                        uriList.add(mList[currentPosition].getContent())
                        // Image and video send one URL with an empty fileNames list; documents
                        // pair the URL with its file name.
                        params["fileNames"] = ArrayList<Any?>()
                        params["files"] = uriList
                    } else {
                        message["link"] = mList[currentPosition].getContent()
                        params["content"] = message
                    }
                }

                3 -> {
                    params["messageType"] = "document"
                    if (accountType == 0) {
                        val fileList = ArrayList<String?>()
                        fileList.add(mList[currentPosition].getFileName())
                        val uriList = ArrayList<String>()
                        uriList.add(mList[currentPosition].getContent())
                        params["fileNames"] = fileList
                        params["files"] = uriList
                    } else {
                        message["link"] = mList[currentPosition].getContent()
                        message["fileName"] = mList[currentPosition].getFileName()
                        params["content"] = message
                    }
                }

                4 -> {
                    params["messageType"] = "video"
                    if (accountType == 0) {
                        // 发送文件消息
                        val uriList = ArrayList<String>()
                        uriList.add(mList[currentPosition].getContent())
                        params["fileNames"] = ArrayList<Any?>()
                        params["files"] = uriList
                    } else {
                        message["link"] = mList[currentPosition].getContent()
                        params["content"] = message
                    }
                }

                5 -> {
                    // 发送音频消息
                    if (accountType == 0) {
                        // 发送文件消息
                        val uriList = ArrayList<String>()
                        uriList.add(mList[currentPosition].getContent())
                        params["files"] = uriList
                        // Personal audio goes out with an empty messageType and the fixed file
                        // name "Audio.mp3". Its length goes in Attached as whole seconds, so 3.6
                        // becomes "4".
                        params["messageType"] = ""
                        // 发送指定文件名消息
                        val fileList = ArrayList<String>()
                        fileList.add("Audio.mp3")
                        params["fileNames"] = fileList
                        // 音频秒数
                        val attached = LinkedHashMap<String, String>()
                        attached["seconds"] = mList[currentPosition].getSeconds()
                            .roundToInt().toString()
                        params["Attached"] = attached
                    } else {
                        params["messageType"] = "audio"
                        message["link"] = mList[currentPosition].getContent()
                        params["content"] = message
                    }
                }
            }
            if (accountType == 0) {
                params["accId"] = accountConnId
                params["chat"] = targetChats[i].getChat()
                params["sendDataId"] = sendDataId
                // A non-blank caption replaces params["text"], including text already set for a
                // personal text message.
                if (!StringUtil.isBlank(
                        mList[currentPosition].getMessage().getCaption()
                    )
                ) params["text"] =
                    mList[currentPosition].getMessage().getCaption()
                // Personal sends are "#sendMessage <accId> <json>", and getWhatsappCollector is
                // then called with the same sendDataId. If the socket is absent, the send is
                // skipped without notice.
                val webSocket: WebSocketManager? = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                webSocket?.send(
                    "#sendMessage " + accountConnId + " " + GsonUtils.GsonString(
                        params
                    )
                )
                // 调用接口
                getWhatsappCollector(sendDataId)
            } else {
                // Company sends carry sender and recipient inside the JSON as from and to, not in
                // the command prefix.
                params["from"] = accountConnId
                params["channelType"] = "whatsapp"
                params["sendDataId"] = sendDataId
                params["to"] = targetChats[i].getChat()
                params["type"] = "message"
                val webSocket: WebSocketManager? = WebSocketHandler.getWebSocket("WebSocket_WA_Company")
                webSocket?.send("#sendChatMessage " + GsonUtils.GsonString(params))
            }
            // Only a target equal to the open chat gets a local copy. The copy is built 16 ms
            // later from mList[currentPosition] as it stands then. Its messageID is the sendDataId
            // just sent, so later events keyed on that ID can find it.
            if (targetChats[i].getChat() == contactChat) {
                // 添加到本地消息列表
                getInflate().rvMsg.postDelayed({
                    val msgBean = MsgBean()
                    when (mList[currentPosition].getType()) {
                        1 -> {
                            msgBean.setType(1)
                            msgBean.setContent(mList[currentPosition].getContent())
                        }

                        2 -> {
                            msgBean.setType(2)
                            msgBean.setContent(mList[currentPosition].getContent())
                            msgBean.setWidth(mList[currentPosition].getWidth())
                            msgBean.setHeight(mList[currentPosition].getHeight())
                        }

                        3 -> {
                            msgBean.setType(3)
                            msgBean.setContent(mList[currentPosition].getContent())
                            msgBean.setFileName(mList[currentPosition].getFileName())
                        }

                        4 -> {
                            msgBean.setType(4)
                            msgBean.setContent(mList[currentPosition].getContent())
                            msgBean.setFileName("")
                            msgBean.setWidth(mList[currentPosition].getWidth())
                            msgBean.setHeight(mList[currentPosition].getHeight())
                        }

                        5 -> {
                            msgBean.setType(5)
                            msgBean.setContent(mList[currentPosition].getContent())
                            msgBean.setSeconds(mList[currentPosition].getSeconds())
                        }
                    }
                    msgBean.setMessageID(sendDataId)
                    msgBean.setReceive(false)
                    msgBean.setHeader(senderHeader)
                    val timeLong = TimeUtil.getCurrentDate(TimeUtil.dateFormat)
                    msgBean.setTime(timeLong)
                    msgBean.setLoading(1)
                    mList.add(msgBean)
                    adapter!!.notifyItemChanged(adapter!!.itemCount)
                    getInflate().rvMsg.scrollToPosition(adapter!!.itemCount)
                }, 16)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(groupMemberEvent: EventUtils.SessionGroupMemberEvent) {
        val bean = groupMemberEvent.bean
        custContactWhatsapp = bean.mxWhatsapp
        receiveHeader = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + bean.mxWhatsapp + ".jpg"
        receiveName = bean.mxWhatsapp
        contName = if (!StringUtil.isBlank(bean.contName)) bean.contName else ""
        contactChat = bean.jid
        // A group member always opens as a personal, non-group chat, whatever the previous chat
        // was.
        accountType = 0
        custId = if (!StringUtil.isBlank(bean.custId)) bean.custId else ""
        isGroup = false
        val webSocket: WebSocketManager? = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
        webSocket?.send("#getuser " + accountConnId + " " + contactChat)
        val alternateNumbers = resources.getStringArray(R.array.CountryCodes)
        // 通过电话号码获取国家名称
        // 通过电话号码获取时区
        val nationalFlags: Map<String, String> = EmoJiUtils.getNationalFlags()
        val calendar = Calendar.getInstance()
        // 调用Calendar.getTime()返回的时间会和系统设置的时区有关系，所以需要设置时区
        val df = SimpleDateFormat(TimeUtil.dateFormatYMDHMS)
        df.timeZone = TimeZone.getTimeZone("GMT+08")
        val date = calendar.time
        val timeStr = df.format(date)
        val timeLong = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, timeStr)
        for (s in alternateNumbers) {
            // Each entry is comma-separated: field 1 is the name, 2 the key into nationalFlags, 3
            // the dialing prefix and 4 the offset. The first prefix match wins, so an entry whose
            // prefix starts another entry's prefix must come later. custContactWhatsapp must be
            // non-null here.
            val strarray = s.split(",").toTypedArray()
            if (custContactWhatsapp!!.startsWith(strarray[3])) {
                getInflate().llyCountry.visibility = View.VISIBLE
                getInflate().tvCountry.text = nationalFlags[strarray[2]] +
                        "  " + strarray[1]
                // The fifth field is an hour offset and may be fractional, for example "5.5" gives
                // 5.5 × 3,600,000 = 19,800,000 ms. It is added to the GMT+8 based time above.
                val addLong = (strarray[4].toDouble()
                        * 60 * 60 * 1000).toLong()
                val timeZone = TimeUtil.formatData(
                    TimeUtil.dateFormat,
                    timeLong + addLong
                )
                // Keeps the second space-separated part of the formatted value, so
                // TimeUtil.dateFormat must contain a space or this index throws.
                val tz = timeZone.split(" ")[1]
                getInflate().tvTimeZone.text = "（当地时间$tz）"
                contactCountry = nationalFlags[strarray[2]] +
                        "  " + strarray[1]
                countryCode = strarray[2]
                contactTimeZone = tz
                break
            }
        }
        // DataHolder must hold a list under "WAContactsList"; a null value fails this cast.
        val companyStringList =
            DataHolder.getInstance().getData("WAContactsList") as ArrayList<WAContactsBean>
        // This bean shadows the event's bean, which is why the match reads
        // groupMemberEvent.bean.jid instead of bean.jid.
        for (bean in companyStringList) {
            if (bean.getChat() == groupMemberEvent.bean.jid) {
                if (!StringUtil.isBlank(bean.mxLabels)) {
                    mxLabels = bean.mxLabels
                }
                // A group falls back to the contact name when its group name is blank.
                receiveName = if (bean.isGroup) {
                    if (StringUtil.isBlank(bean.getGroupName())) {
                        PatternUtil.getContactName(bean)
                    } else {
                        bean.getGroupName()
                    }
                } else {
                    PatternUtil.getContactName(bean)
                }
                break
            }
        }
        // Any contact name is shown after the receive name as a red "@name" span; without one the
        // span is empty.
        val text =
            receiveName + " <span style=\"color: #FB2248\">" + (if (!StringUtil.isBlank(contName)) "@$contName" else "") + "</span>"
        getInflate().tvName.text = Html.fromHtml(text)
        // isGroup is false at this point, so both placeholder and error use the session header.
        Glide.with(
            mContext
        )
            .load(receiveHeader)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(if (!isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header)
            .error(if (isGroup) R.mipmap.icon_group_header else R.mipmap.icon_session_header)
            .into(getInflate().ivHeader)
        // Restarts paging from the first page for the new chat.
        pageNum = 1
        getChatList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(commonAccessSessionEvent: EventUtils.SessionCommonAccessSessionEvent) {
        // Swaps the allocation panel for the operating bar and reloads without resetting pageNum.
        getInflate().rlAllocation.visibility = View.GONE
        getInflate().llyOperating.visibility = View.VISIBLE
        getChatList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(schedulePersonnelEvent: EventUtils.SchedulePersonnelEvent) {
        LG.i("onEventMainThread \${event.list.size}")
        // The keyboard opens 300 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            KeyBoardUtils.showInput(
                mContext,
                getInflate().etInput
            )
        }, 300)
        val insertList = schedulePersonnelEvent.list
        if (!ListUtils.isEmpty(insertList)) {
            for (i in insertList.indices) {
                insertText(
                    AitBean(
                        insertList[i].ctid,
                        insertList[i].realname + " ",
                        ""
                    )
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(addCustomerEvent: EventUtils.SessionAddCustomerEvent) {
        // A blank id or name keeps the current value; the title is rebuilt only when the name
        // changes.
        if (!StringUtil.isBlank(addCustomerEvent.id)) {
            custId = addCustomerEvent.id
        }
        if (!StringUtil.isBlank(addCustomerEvent.name)) {
            contName = addCustomerEvent.name
            val text =
                receiveName + "<span style=\"color: #FB2248\">" + (if (!StringUtil.isBlank(contName)) "@$contName" else "") + "</span>"
            getInflate().tvName.text = Html.fromHtml(text)
        }
    }

    /**
     * Audio playback follows the activity: paused here, resumed in onResume and released in
     * onDestroy.
     */
    override fun onPause() {
        super.onPause()
        MediaManager.pause()
    }

    override fun onResume() {
        super.onResume()
        MediaManager.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        SelectTextEventBus.getInstance().unregister()
        MediaManager.release()
        // Checking first avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun showLoading(content: String?, code: Int) {
    }

    override fun stopLoading(code: Int) {
    }

    override fun onLoadMore() {}

}
