/*
 * Shows the WhatsApp chats of one account that are waiting to be allocated, and lets the user open
 * a chat, take it over, or transfer it to another owner. loadData sets up the toolbar and
 * registers with EventBus. initList then loads the list, the last-message map and the cached
 * owners from DataHolder and the account from the intent, and setOnClick wires row clicks and the
 * long-press menu. A long press stores currentPosition, which the menu actions and the transfer
 * dialog read later to pick the chat. Transfer first fetches candidate owners (request type 2),
 * onSuccess fills the dialog, and the dialog's choice posts request type 3; EventBus handlers edit
 * the list in place until onDestroy unregisters.
 */
package com.fm.mxemail.views.whatsapp.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivitySessionToBeAllocatedBinding
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.dialog.SessionAllocatedToDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.SessionAccountBean
import com.fm.mxemail.model.bean.SessionLastChatBean
import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.whatsapp.adapter.WAContactsAdapter
import com.google.gson.JsonObject
import com.zhangke.websocket.WebSocketHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 会话待分配
 */
class SessionToBeAllocatedActivity :BaseActivity<DefaultPresenter>(),DefaultContract.View{

    /**
     * Inflated on first access; getLayoutId and every view lookup below share this one binding
     * instance.
     */
    private val inflate: ActivitySessionToBeAllocatedBinding by lazy { ActivitySessionToBeAllocatedBinding.inflate(layoutInflater) }
    /**
     * The rows on screen; initList replaces it with the list stored in DataHolder, and the event
     * handlers edit it in place and then call notifyDataSetChanged.
     */
    private var lists = ArrayList<WAContactsBean>()
    private val adapter=WAContactsAdapter()
    /**
     * Filled from DataHolder in initList; nothing else in this class reads it.
     */
    private var lastMap:MutableMap<String, SessionLastChatBean> = LinkedHashMap()
    /**
     * Replaced by the intent extra in initList; its connId, displayNum and wapNum key the socket
     * command, every request and the chat room extras.
     */
    private var account=SessionAccountBean()

    private var moreListDialog: MoreListFillDialog?=null

    /**
     * Index of the row last long-pressed; the menu actions and the transfer dialog look up the
     * chat through it, so it must be set before the menu is shown.
     */
    private var currentPosition=0

    private var allocatedDialog: SessionAllocatedToDialog?=null

    /**
     * Maps an owner id to its PersonnelBean so onSuccess can put names on the transfer candidates.
     */
    private var accountMap:MutableMap<String,PersonnelBean> = LinkedHashMap()

    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * initList must run before setOnClick, because setOnClick attaches its listener to
     * moreListDialog, which initList creates; in the other order the `?.` call would be skipped
     * and the menu would do nothing.
     */
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility=View.GONE
        // With the toolbar hidden, this sizes the bar to the status-bar height, leaving only a
        // white strip behind the light status bar.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initList()
        setOnClick()
    }

    private fun initList(){
        // These unchecked casts need the caller to have stored both DataHolder keys and the intent
        // extra before starting this screen; a missing entry makes the cast fail.
        lists = DataHolder.getInstance().retrieveData("SessionToBeAllocatedList") as ArrayList<WAContactsBean>
        account = intent.getSerializableExtra("SessionSelectAccountData") as SessionAccountBean
        lastMap = DataHolder.getInstance().retrieveData("SessionLastMapData") as MutableMap<String, SessionLastChatBean>
        val manager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.recycleView.layoutManager = manager
        inflate.recycleView.adapter = adapter
        adapter.setLongClickState(true)
        // The empty-state text is set here and updated again when events add or remove rows.
        if (lists.size>0){
            inflate.txtNoData.visibility = View.GONE
        }else{
            inflate.txtNoData.visibility = View.VISIBLE
        }
        adapter.setDataNotify(lists)

        // The listener below treats key 0 as the first entry and any other key as the second, so
        // this order has to match it.
        val information=ArrayList<String>()
        information.add("接入会话")
        information.add("去分配")
        moreListDialog= MoreListFillDialog(mContext,information)
        moreListDialog?.setCancelable(true)

        // Optional cache; without it accountMap stays empty and transfer names come out blank.
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            accountMap = DataHolder.getInstance().retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
        }
    }


    private fun setOnClick(){
        inflate.back.setOnClickListener {
            finish()
        }
        adapter.setOnItemClickListener(object :
            WAContactsAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                // Sends a space-separated text command on the socket registered under that name;
                // e.g. connId 5 and chat "123@g" give "#makeUnread 5 123@g".
                WebSocketHandler.getWebSocket("WebSocket_WA_Personal").send("#makeUnread " + account.connId + " " + lists[position].chat)
                // The count is cleared locally and the position is posted for other subscribers;
                // any older sticky copy of that event is removed first, and the new one is posted
                // as a normal, non-sticky event.
                if (lists[position].count > 0) {
                    lists[position].count = 0
                    adapter.notifyItemChanged(position)
                    EventBus.getDefault().removeStickyEvent(EventUtils.SessionToBeAllocatedCleanCountEvent::class.java)
                    EventBus.getDefault().post(EventUtils.SessionToBeAllocatedCleanCountEvent(position))
                }
                val intent = Intent(mContext, SessionChatRoomActivity::class.java)
                // Avatar URLs are this base plus the part of a chat id before "@"; e.g. chat
                // "123@g" gives the prefix followed by "123.jpg".
                val prefix = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_"
                intent.putExtra("CustomContactWA", lists[position].chat.split("@")[0])
                intent.putExtra("AccountWA", account.displayNum)
                intent.putExtra("AccountType", 0)
                intent.putExtra("ReceiveHeader", prefix + lists[position].chat.split("@")[0] + ".jpg")
                intent.putExtra("SystemLabels", lists[position].mxLabels)
                intent.putExtra("ContactCustId", lists[position].custId)
                intent.putExtra("SenderHeader", prefix + account.wapNum.split("@")[0] + ".jpg")
                intent.putExtra(
                    "ReceiveName",
                    if (lists[position].isGroup) {
                        // A group with a blank groupName falls back to the contact name, the same
                        // as a single chat.
                        if (StringUtil.isBlank(lists[position].groupName)) PatternUtil.getContactName(lists[position]) else lists[position].groupName
                    } else {
                        PatternUtil.getContactName(lists[position])
                    }
                )
                intent.putExtra("SenderName", account.displayName)
                intent.putExtra("SenderChat", account.wapNum)
                intent.putExtra("ContName", if (StringUtil.isBlank(lists[position].contName)) "" else lists[position].contName)
                intent.putExtra("AccountConnId", account.connId)
                intent.putExtra("ContactChat", lists[position].chat)
                intent.putExtra("ChatIsGroup", lists[position].isGroup)
                intent.putExtra("AccountToBeAllocated", 1)
                mContext.startActivity(intent)
            }

            override fun onItemLongClickListener(position: Int) {
                currentPosition = position
                moreListDialog?.show()
            }

        })

        // The menu closes before either action, so a slow request never leaves it open.
        moreListDialog?.setCreateListener { key ->
            moreListDialog?.dismiss()
            when(key){
                0->{
                    // Request type 1 takes over the long-pressed chat; only the number before "@"
                    // is sent as the contact.
                    val params = java.util.LinkedHashMap<String, Any>()
                    params["whatsapp"] = account.displayNum
                    params["custContactWhatsapp"] = lists[currentPosition].chat.split("@")[0]
                    params["isNewArchCompany"] = true
                    mPresenter.postNoResponseAsBody(
                        1,
                        params,
                        HttpManager.URLNoResponseAsBodyKey.getWAChatAccessSession
                    )
                }
                else->{
                    // The dialog is built once and reused; its listener reads currentPosition when
                    // it fires, so a transfer always targets the row long-pressed most recently.
                    if (allocatedDialog==null){
                        allocatedDialog=SessionAllocatedToDialog(mContext)
                        allocatedDialog!!.setCancelable(true)
                        // The dialog is created lazily, so its listener is attached here
                        allocatedDialog!!.setCreateListener { query, id ->
                            val params = java.util.LinkedHashMap<String, Any>()
                            params["whatsapp"] = account.displayNum
                            params["custContactWhatsapp"] = lists[currentPosition].chat.split("@")[0]
                            // The previous owner is sent as 0, and transferCtId is the owner id
                            // picked in the dialog.
                            params["oldCtId"] = 0
                            params["transferCtId"]=id
                            params["isNewArchCompany"] = true
                            mPresenter.postNoResponseAsBody(
                                3,
                                params,
                                HttpManager.URLNoResponseAsBodyKey.getSessionChatTransfer
                            )
                        }
                    }

                    // Each time the second entry is chosen, the candidate owners are fetched
                    // again; the dialog only appears once the type 2 response reaches onSuccess.
                    val params = java.util.LinkedHashMap<String, Any>()
                    params["whatsapp"] = account.displayNum
                    params["isNewArchCompany"] = true
                    mPresenter.getRequestObjectAsQuery( 2,params, HttpManager.URLRequestObjectAsQueryMap.getSessionChatTransferPersons)


                }
            }
        }

    }

    /**
     * Only type 2 responses are acted on; the responses to requests 1 and 3 leave the list and
     * dialogs unchanged.
     */
    override fun onSuccess(data: Any?, type: Int, params: MutableMap<String, Any>?, queryParam: MutableMap<String, Any>?) {
        if (type==2){
            val jsonObject = data as JsonObject
            // The response must hold a "wapAccountOwnerVoList" array whose elements carry
            // "ownerId"; if a key is absent, the Gson access on the null value throws.
            val jsonArray = jsonObject["wapAccountOwnerVoList"].asJsonArray
            val listSearch= ArrayList<PersonnelBean>()
            jsonArray.forEach { jsonElement ->
                val bean=PersonnelBean()
                val id=jsonElement.asJsonObject["ownerId"].asString
                bean.setCtId(id)
                // When the owner id is missing from accountMap, `?.` yields null and the name
                // falls back to an empty string.
                bean.realName = accountMap[id]?.realName ?: ""
                listSearch.add(bean)
            }
            // A new candidate list is handed to the dialog on every fetch, so owners stay current
            // with the server.
            allocatedDialog?.show()
            allocatedDialog?.setParameter(listSearch)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionCommonRemoveItemEvent) {
        val id = event.id
        for (i in 0 until lists.size) {
            if (id == lists[i].chat) {
                lists.removeAt(i)
                adapter.notifyDataSetChanged()
                inflate.txtNoData.visibility = if (lists.isEmpty()) View.VISIBLE else View.GONE
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SendSessionChatMessageEvent) {
        // Applies a sent or received message: a matching row is updated and moved to the top, and
        // otherwise a new row is inserted at the top.
        val obj = event.obj
        var t = true
        for (i in 0 until lists.size) {
            if (lists[i].chat == obj.info.chat) {
                t = false
                lists[i].time = (obj.info.timestamp)
                val message = obj.message
                // The preview takes the first message kind present, in this order: conversation
                // text, audio, image, template, document, video, protocol (type 0 gets a fixed
                // label, any other type the generic one), then extended text (its text, else its
                // caption, else empty), and otherwise the generic label. The same chain builds new
                // rows below, so the two copies must be kept in step.
                if (!StringUtil.isBlank(message.conversation)) {
                    lists[i].content = (message.conversation)
                } else if (message.audioMessage != null) {
                    lists[i].content = "[" + getString(R.string.voice) + "]"
                } else if (message.imageMessage != null) {
                    lists[i].content = "[" + getString(R.string.picture) + "]"
                } else if (message.templateMessage != null) {
                    lists[i].content =
                        "[" + getString(R.string.quotation_mail_template) + "]"
                } else if (message.documentMessage != null) {
                    lists[i].content = "[" + getString(R.string.file) + "]"
                } else if (message.videoMessage != null) {
                    lists[i].content = "[" + getString(R.string.video) + "]"
                } else if (message.protocolMessage != null) {
                    if (message.protocolMessage.type == 0) {
                        lists[i].content = "[撤回消息]"
                    } else lists[i].content = "[" + getString(R.string.no_types) + "]"
                } else if (message.extendedTextMessage != null) {
                    if (!StringUtil.isBlank(message.extendedTextMessage.text)) {
                        lists[i].content = message.extendedTextMessage.text
                    } else if (!StringUtil.isBlank(message.extendedTextMessage.caption)) {
                        lists[i].content = message.extendedTextMessage.caption
                    } else lists[i].content = ""
                } else {
                    lists[i].content = ("[" + getString(R.string.no_types) + "]")
                }
                // Outgoing messages keep the given status or default to "DELIVERY_ACK"; incoming
                // messages clear the status.
                if (obj.info.isFromMe) {
                    if (!StringUtil.isBlank(obj.status)) {
                        lists[i].status = obj.status
                    } else {
                        lists[i].status = ("DELIVERY_ACK")
                    }
                } else {
                    lists[i].status = ("")
                }

                // Only incoming messages raise the unread count; sending does not.
                if (!obj.info.isFromMe) {
                    lists[i].count=(lists[i].count+1)
                }
                // removeAt returns the row, which is reinserted at index 0; e.g. the row at index
                // 3 becomes row 0, and rows 0 to 2 shift down by one.
                lists.add(0, lists.removeAt(i))
                adapter.notifyDataSetChanged()
            }
        }

        // t is still true only when no existing row had this chat id.
        if (t) {
            val bean = WAContactsBean()
            bean.isGroup=(obj.info.isGroup)
            bean.chat=(obj.info.chat)
            bean.sender=(obj.info.sender)
            bean.time=(obj.info.timestamp)
            bean.type=(0)
            // A new outgoing chat starts with count 0 and takes its number as the name; a new
            // incoming one starts with count 1 and uses the sender's pushName.
            if (obj.info.isFromMe) {
                bean.count=(0)
                bean.pushName = (obj.info.chat.split("@")[0])
            } else {
                bean.count=(1)
                bean.pushName = (obj.info.pushName)
            }
            val message = obj.message
            if (!StringUtil.isBlank(message.conversation)) {
                bean.content=(message.conversation)
            } else if (message.audioMessage != null) {
                bean.content = "[" + getString(R.string.voice) + "]"
            } else if (message.imageMessage != null) {
                bean.content = "[" + getString(R.string.picture) + "]"
            } else if (message.templateMessage != null) {
                bean.content =
                    "[" + getString(R.string.quotation_mail_template) + "]"
            } else if (message.documentMessage != null) {
                bean.content = "[" + getString(R.string.file) + "]"
            } else if (message.videoMessage != null) {
                bean.content = "[" + getString(R.string.video) + "]"
            } else if (message.protocolMessage != null) {
                if (message.protocolMessage.type == 0) {
                    bean.content = "[撤回消息]"
                } else bean.content = "[" + getString(R.string.no_types) + "]"
            } else if (message.extendedTextMessage != null) {
                if (!StringUtil.isBlank(message.extendedTextMessage.text)) {
                    bean.content = message.extendedTextMessage.text
                } else if (!StringUtil.isBlank(message.extendedTextMessage.caption)) {
                    bean.content = message.extendedTextMessage.caption
                } else bean.content = ""
            } else {
                bean.content = "[" + getString(R.string.no_types) + "]"
            }
            lists.add(0, bean)
            adapter.notifyDataSetChanged()
            inflate.txtNoData.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionAddToBeAllocatedEvent) {
        // The event's bean is inserted at the top without any check for a row with the same chat
        // already in the list.
        lists.add(0,event.bean)
        adapter.notifyDataSetChanged()
        inflate.txtNoData.visibility = View.GONE
    }

    /**
     * The loading and error callbacks do nothing, so a failed request gives no feedback and leaves
     * the list and dialogs as they are.
     */
    override fun showLoading(msg: String?, type: Int) {

    }

    override fun stopLoading(type: Int) {

    }

    override fun showErrorMsg(msg: String?, type: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops events from reaching the destroyed activity and its views; the guard
        // mirrors the one used at registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
