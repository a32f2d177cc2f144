package com.fm.mxemail.views.whatsapp.fragment

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.FragmentSessionBinding
import com.fm.mxemail.databinding.ItemSessionAccountBinding
import com.fm.mxemail.dialog.SessionAddFriendDialog
import com.fm.mxemail.dialog.WaContactsLongPressDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.SessionAccountBean
import com.fm.mxemail.model.bean.SessionLastChatBean
import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity
import com.fm.mxemail.views.whatsapp.activity.SessionReplaceReplyActivity
import com.fm.mxemail.views.whatsapp.activity.SessionSearchActivity
import com.fm.mxemail.views.whatsapp.activity.SessionToBeAllocatedActivity
import com.fm.mxemail.views.whatsapp.adapter.SessionCommonListAdapter
import com.fm.mxemail.views.whatsapp.adapter.WAContactsAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zhangke.websocket.WebSocketHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 会话: the session page of the messages tab (AllMessagesFragment page 1). It lists the WhatsApp
 * accounts the user may use (or, when replying on behalf of a colleague, that colleague's), and
 * the sessions of the chosen account, newest first, with their unread counts. Sessions of a
 * shared (common) account that nobody has taken yet are gathered in the common row and handled in
 * SessionToBeAllocatedActivity. The page also opens the named session sockets and keeps them
 * connected while the main screen is in front.
 */
class SessionFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {
    private val inflate by lazy {
        FragmentSessionBinding.inflate(layoutInflater)
    }

    private val accounts = ArrayList<SessionAccountBean>()
    private val accountAdapter = AccountAdapter()
    private var account: SessionAccountBean? = null

    /** The sessions of the chosen account that are shown in the list. */
    private val lists = ArrayList<WAContactsBean>()
    private val adapter = WAContactsAdapter()

    /** Sessions of a shared account that wait for someone to take them. */
    private val toBeAllocatedLists = ArrayList<WAContactsBean>()
    private val commonAdapter = SessionCommonListAdapter()
    private val lastMap: MutableMap<String, SessionLastChatBean> = LinkedHashMap()

    /** The colleague whose accounts are answered on behalf (代回复); blank for one's own. */
    private var replyCtId = ""
    private var replyName = ""

    /** The account picked in SessionReplaceReplyActivity, chosen once the accounts are in. */
    private var pickedNum = ""

    /** The socket hosts the server names (getWapLinks). */
    private var personalUrl = ""
    private var companyUrl = ""

    private var longPressDialog: WaContactsLongPressDialog? = null
    private var currentPosition = 0

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        inflate.rvAccount.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        inflate.rvAccount.adapter = accountAdapter
        inflate.recycleView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.recycleView.adapter = adapter
        adapter.setLongClickState(true)
        adapter.setDataNotify(lists)
        inflate.rvCommon.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        inflate.rvCommon.adapter = commonAdapter
        commonAdapter.setDataNotify(toBeAllocatedLists)
        setOnClick()
        showHeader()
        val map = LinkedHashMap<String, Any>()
        map["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(HAVE_MODULE, map, HttpManager.URLRequestObjectAsBodyKey.getHaveWhatAppModule)
        // the colleagues' names of the transfer and allocation dialogs, cached as the mail detail caches them
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") == null) {
            val query = LinkedHashMap<String, Any>()
            query["dataType"] = "contact"
            query["funType"] = "all"
            mPresenter.getRequestArrayAsQuery(STAFF, query, HttpManager.URLRequestArrayQueryMap.getAccountList)
        }
    }

    private fun setOnClick() {
        inflate.llySwitchAccount.setOnClickListener {
            inflate.rvAccount.visibility = if (inflate.rvAccount.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        inflate.llyHeader.setOnClickListener {
            val intent = Intent(mContext, SessionReplaceReplyActivity::class.java)
            intent.putExtra("ReplaceReplyId", replyCtId)
            startActivity(intent)
        }
        inflate.llySearch.setOnClickListener { openSearch() }
        inflate.searchEt.setOnClickListener { openSearch() }
        inflate.llyCommon.setOnClickListener { openToBeAllocated() }
        commonAdapter.setOnItemClickListener(object : SessionCommonListAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                openToBeAllocated()
            }
        })
        adapter.setOnItemClickListener(object : WAContactsAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                if (position < 0 || position >= lists.size) return
                openChat(lists[position])
                if (lists[position].count > 0) {
                    lists[position].count = 0
                    adapter.notifyItemChanged(position)
                    updateUnread()
                }
            }

            override fun onItemLongClickListener(position: Int) {
                if (position < 0 || position >= lists.size) return
                currentPosition = position
                if (longPressDialog == null) {
                    longPressDialog = WaContactsLongPressDialog(mContext)
                    longPressDialog!!.setCreateListener(object : WaContactsLongPressDialog.ClickListenerInterface {
                        override fun clickTop(position: Int) {
                            longPressDialog?.dismiss()
                            setTop(position)
                        }

                        override fun clickUnread(position: Int) {
                            longPressDialog?.dismiss()
                            val bean = lists[position]
                            if (bean.count > 0) {
                                makeRead(bean)
                                bean.count = 0
                            } else {
                                bean.count = 1
                            }
                            adapter.notifyItemChanged(position)
                            updateUnread()
                        }

                        override fun clickRemoveContact(position: Int) {
                            longPressDialog?.dismiss()
                        }

                        override fun clickBlockMessage(position: Int) {
                            longPressDialog?.dismiss()
                        }
                    })
                }
                longPressDialog!!.setParameter(lists[position], position, false, false)
                longPressDialog!!.show()
            }
        })
    }

    private fun openSearch() {
        val current = account ?: return
        val intent = Intent(mContext, SessionSearchActivity::class.java)
        intent.putExtra("AccountType", current.type)
        intent.putExtra("AccountConnId", current.connId)
        intent.putExtra("ReplaceReplyId", replyCtId)
        startActivity(intent)
    }

    private fun openToBeAllocated() {
        val current = account ?: return
        DataHolder.getInstance().saveData("SessionToBeAllocatedList", toBeAllocatedLists)
        DataHolder.getInstance().saveData("SessionLastMapData", lastMap)
        val intent = Intent(mContext, SessionToBeAllocatedActivity::class.java)
        intent.putExtra("SessionSelectAccountData", current)
        startActivity(intent)
    }

    /** Opens the chat of one session, with what SessionChatRoomActivity reads from its intent. */
    private fun openChat(bean: WAContactsBean) {
        val current = account ?: return
        makeRead(bean)
        val intent = Intent(mContext, SessionChatRoomActivity::class.java)
        val headerPic = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_"
        if (current.type == 1) {
            intent.putExtra("CustomContactWA", bean.fullName)
            intent.putExtra("AccountWA", current.connId)
            intent.putExtra("ReceiveHeader", headerPic + bean.fullName + ".jpg")
            intent.putExtra("ContactContId", bean.contId)
        } else {
            intent.putExtra("CustomContactWA", bean.chat.split("@")[0])
            intent.putExtra("AccountWA", current.displayNum)
            intent.putExtra("ReceiveHeader", headerPic + bean.chat.split("@")[0] + ".jpg")
        }
        intent.putExtra("AccountType", current.type)
        intent.putExtra("SystemLabels", bean.mxLabels)
        intent.putExtra("ContactCustId", bean.custId)
        intent.putExtra("ReplaceReplyId", replyCtId)
        intent.putExtra("SenderHeader", headerPic + current.displayNum + ".jpg")
        intent.putExtra("ReceiveName", receiveName(bean))
        intent.putExtra("SenderName", current.displayName)
        intent.putExtra("SenderChat", current.wapNum)
        intent.putExtra("ContName", if (StringUtil.isBlank(bean.contName)) "" else bean.contName)
        intent.putExtra("AccountConnId", current.connId)
        intent.putExtra("ContactChat", bean.chat)
        intent.putExtra("ChatIsGroup", bean.isGroup)
        intent.putExtra("PushName", bean.pushName)
        intent.putExtra("TransferState", bean.transferState)
        // a session of a shared account that this user took (2) sends its own ctId on transfer
        intent.putExtra("AccountToBeAllocated", if (current.accType == 1) 2 else 0)
        startActivity(intent)
    }

    private fun receiveName(bean: WAContactsBean): String {
        return if (bean.isGroup) {
            if (StringUtil.isBlank(bean.groupName)) PatternUtil.getContactName(bean) else bean.groupName
        } else {
            PatternUtil.getContactName(bean)
        }
    }

    /** "#makeUnread <connId> <chat>" clears the unread count of a session on the server. */
    private fun makeRead(bean: WAContactsBean) {
        val current = account ?: return
        if (current.type == 0) {
            WebSocketHandler.getWebSocket(PERSONAL)?.send("#makeUnread " + current.connId + " " + bean.chat)
        } else {
            val map = LinkedHashMap<String, Any>()
            map["contactWhatsapp"] = current.connId
            map["custContactWhatsapp"] = bean.fullName
            if (!StringUtil.isBlank(replyCtId)) map["ctid"] = replyCtId
            mPresenter.postNoResponseAsBody(CLEAN_UNREAD, map, HttpManager.URLNoResponseAsBodyKey.getSessionEntCleanUnRead)
        }
    }

    private fun setTop(position: Int) {
        val current = account ?: return
        val bean = lists[position]
        val map = LinkedHashMap<String, Any>()
        map["whatsapp"] = current.displayNum
        map["chat"] = bean.chat
        map["isTop"] = if (bean.isTop == 1) 0 else 1
        map["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(TOP, map, HttpManager.URLNoResponseAsBodyKey.getWaContactsTop)
    }

    private fun getAccountList() {
        val map = LinkedHashMap<String, Any>()
        map["isNewArchCompany"] = true
        if (!StringUtil.isBlank(replyCtId)) map["ctId"] = replyCtId
        mPresenter.getRequestArrayAsQuery(ACCOUNTS, map, HttpManager.URLRequestArrayQueryMap.getWaAccountList)
    }

    private fun selectAccount(position: Int) {
        for (i in accounts.indices) {
            accounts[i].isCheck = i == position
        }
        accountAdapter.notifyDataSetChanged()
        val current = accounts[position]
        account = current
        DataHolder.getInstance().saveData("WAAccountsItem", current)
        inflate.tvName.text = if (StringUtil.isBlank(current.displayName)) current.displayNum else current.displayName
        // only a personal account can add friends (AllMessagesFragment's add button)
        EventBus.getDefault().post(EventUtils.SessionShowAddFriendEvent(current.type))
        val map = LinkedHashMap<String, Any>()
        map["whatsapp"] = if (current.type == 1) current.connId else current.displayNum
        map["isNewArchCompany"] = true
        if (!StringUtil.isBlank(replyCtId)) map["ctId"] = replyCtId
        mPresenter.getRequestArrayAsQuery(CONTACTS, map, HttpManager.URLRequestArrayQueryMap.getWapContactList)
    }

    private fun showHeader() {
        inflate.tvHeader.text = if (StringUtil.isBlank(replyCtId)) {
            getString(R.string.wa_replace_reply)
        } else {
            getString(R.string.wa_replacing_reply, replyName)
        }
    }

    /** The list, the empty state, the common row and the accounts' unread counts. */
    private fun refreshList() {
        adapter.notifyDataSetChanged()
        inflate.rlyNoData.visibility = if (lists.isEmpty()) View.VISIBLE else View.GONE
        inflate.recycleView.visibility = if (lists.isEmpty()) View.GONE else View.VISIBLE
        commonAdapter.notifyDataSetChanged()
        inflate.llyCommon.visibility = if (toBeAllocatedLists.isEmpty()) View.GONE else View.VISIBLE
        inflate.tvCommonCount.text = toBeAllocatedLists.size.toString()
        updateUnread()
    }

    private fun updateUnread() {
        val current = account ?: return
        var count = 0
        for (bean in lists) count += bean.count
        for (bean in toBeAllocatedLists) count += bean.count
        current.unread = count
        accountAdapter.notifyDataSetChanged()
    }

    /** Pinned sessions first, each part newest first. */
    private fun sortList() {
        lists.sortWith(ContactsNewestFirstComparator<WAContactsBean>())
        val top = lists.filter { it.isTop == 1 }
        lists.removeAll(top)
        lists.addAll(0, top)
    }

    private fun connectSockets() {
        var personal = false
        var company = false
        for (bean in accounts) {
            if (bean.type == 0) personal = true else company = true
        }
        val token = "?accessToken=" + App.getConfig().comToken
        if (personal && !StringUtil.isBlank(personalUrl)) {
            WebSocketHandler.registerWebSocket(PERSONAL, personalUrl + token).setListener(SessionSocketListener(PERSONAL))
        }
        if (company && !StringUtil.isBlank(companyUrl)) {
            WebSocketHandler.registerWebSocket(COMPANY, companyUrl + token).setListener(SessionSocketListener(COMPANY))
        }
    }

    private fun closeSockets() {
        WebSocketHandler.removeWebSocket(PERSONAL)
        WebSocketHandler.removeWebSocket(COMPANY)
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            HAVE_MODULE -> {
                val json = response as JsonObject?
                // the notification settings show the WhatsApp switch only to a company with the module
                SpUtil.putBoolean("ShowWhatsAppModule", json != null && json.has("haveRight") && json["haveRight"].asBoolean)
                if (json != null && json.has("haveRight") && json["haveRight"].asBoolean) {
                    // shows the session button of the messages tab
                    EventBus.getDefault().post(EventUtils.AllMessagePageCountEvent())
                    val map = LinkedHashMap<String, Any>()
                    map["isNewArchCompany"] = true
                    mPresenter.getRequestObjectAsQuery(LINKS, map, HttpManager.URLRequestObjectAsQueryMap.getWapLinks)
                }
            }
            LINKS -> {
                val json = response as JsonObject
                personalUrl = if (json.has("personalUrl")) json["personalUrl"].asString else ""
                companyUrl = if (json.has("companyUrl")) json["companyUrl"].asString else ""
                getAccountList()
            }
            ACCOUNTS -> {
                val list = GsonUtils.GsonToObject<ArrayList<SessionAccountBean>>(response.toString(), OnSuccessSessionAccountType().type)
                accounts.clear()
                accounts.addAll(list)
                accountAdapter.notifyDataSetChanged()
                lists.clear()
                toBeAllocatedLists.clear()
                if (accounts.isEmpty()) {
                    account = null
                    refreshList()
                    return
                }
                connectSockets()
                var selected = 0
                for (i in accounts.indices) {
                    if (accounts[i].connId == account?.connId || accounts[i].displayNum == pickedNum) selected = i
                }
                pickedNum = ""
                selectAccount(selected)
            }
            CONTACTS -> {
                val current = account ?: return
                // the answer for an account chosen before the current one comes too late
                if (query?.get("whatsapp") != (if (current.type == 1) current.connId else current.displayNum)) return
                val list = GsonUtils.GsonToObject<ArrayList<WAContactsBean>>(response.toString(), OnSuccessWAContactsType().type)
                lists.clear()
                toBeAllocatedLists.clear()
                for (bean in list) {
                    // a session of a shared account that nobody has taken waits in the common row
                    if (current.accType == 1 && (StringUtil.isBlank(bean.ctId) || bean.ctId == "0")) {
                        toBeAllocatedLists.add(bean)
                    } else {
                        lists.add(bean)
                    }
                }
                sortList()
                val all = ArrayList<WAContactsBean>(lists)
                all.addAll(toBeAllocatedLists)
                DataHolder.getInstance().saveData("WAContactsList", all)
                refreshList()
            }
            STAFF -> {
                val staff = GsonUtils.GsonToObject<ArrayList<PersonnelBean>>(response.toString(), object : TypeToken<ArrayList<PersonnelBean>>() {}.type)
                val accountMap = HashMap<String, PersonnelBean>()
                for (bean in staff) accountMap[bean.ctId + ""] = bean
                DataHolder.getInstance().saveData("CacheAccountMap", accountMap)
            }
            TOP -> {
                val chat = body?.get("chat")
                for (bean in lists) {
                    if (bean.chat == chat) bean.isTop = if (bean.isTop == 1) 0 else 1
                }
                sortList()
                refreshList()
            }
        }
    }

    /** A message came in or went out on a socket: the session moves to the top. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SendSessionChatMessageEvent) {
        val obj = event.obj
        if (obj.info == null || obj.message == null) return
        lastMap[obj.info.chat] = obj
        if (toBeAllocatedLists.any { it.chat == obj.info.chat }) {
            for (bean in toBeAllocatedLists) {
                if (bean.chat == obj.info.chat && !obj.info.isFromMe) bean.count += 1
            }
            refreshList()
            return
        }
        var bean = lists.firstOrNull { it.chat == obj.info.chat }
        if (bean == null) {
            bean = WAContactsBean()
            bean.isGroup = obj.info.isGroup
            bean.chat = obj.info.chat
            bean.sender = obj.info.sender
            bean.pushName = if (obj.info.isFromMe) obj.info.chat.split("@")[0] else obj.info.pushName
            lists.add(bean)
        } else {
            lists.remove(bean)
            lists.add(0, bean)
        }
        bean.time = TimeUtil.convertDataForT(obj.info.timestamp)
        bean.content = lastContent(obj.message)
        bean.status = if (obj.info.isFromMe) (if (StringUtil.isBlank(obj.status)) "DELIVERY_ACK" else obj.status) else ""
        if (!obj.info.isFromMe) bean.count += 1
        sortList()
        refreshList()
    }

    private fun lastContent(message: SessionLastChatBean.ChatMessage): String {
        return when {
            !StringUtil.isBlank(message.conversation) -> message.conversation
            message.imageMessage != null -> "[" + getString(R.string.picture) + "]"
            message.audioMessage != null -> "[" + getString(R.string.voice) + "]"
            message.documentMessage != null -> "[" + getString(R.string.file) + "]"
            message.videoMessage != null -> "[" + getString(R.string.video) + "]"
            message.extendedTextMessage != null -> message.extendedTextMessage.text ?: ""
            else -> "[" + getString(R.string.no_types) + "]"
        }
    }

    /** The chat screen loaded its newest page: the row shows that last message. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionLastMessageStateEvent) {
        for (bean in lists) {
            if (bean.chat == event.chat) {
                bean.content = event.content
                bean.time = event.time
                bean.status = if (event.isReceive) "" else event.state
                bean.count = 0
            }
        }
        refreshList()
    }

    /** A chat with someone not in the list yet (a group member, a new friend) starts at the top. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionRoomStrangeTopEvent) {
        if (lists.none { it.chat == event.bean.chat }) {
            lists.add(0, event.bean)
            refreshList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionRoomUpdateItemEvent) {
        lists.removeAll { it.chat == event.bean.chat }
        lists.add(0, event.bean)
        refreshList()
    }

    /** The common list cleared the unread count of one of its sessions. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionToBeAllocatedCleanCountEvent) {
        updateUnread()
    }

    /** A shared session was taken (claimed) or handed on: the list is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionChatRoomFinishEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (account != null) selectAccount(accounts.indexOf(account!!).coerceAtLeast(0))
    }

    /** The add button of the messages tab: start a chat with a WhatsApp number. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionAddFriendEvent) {
        if (account == null) return
        val dialog = SessionAddFriendDialog(mContext)
        dialog.setCreateListener { number ->
            val digits = number.replace("+", "").replace(" ", "")
            if (!digits.matches(Regex("\\d{5,20}"))) {
                ToastUtil.show(mContext, getString(R.string.wa_number_invalid))
                return@setCreateListener
            }
            val bean = lists.firstOrNull { it.chat.split("@")[0] == digits } ?: WAContactsBean().apply {
                chat = "$digits@s.whatsapp.net"
                pushName = digits
            }
            openChat(bean)
        }
        dialog.show()
    }

    /** SessionReplaceReplyActivity: answer for a colleague's accounts, or back to one's own. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionSwitchAccountEvent) {
        replyCtId = if (event.isReply) event.bean.ctid else ""
        replyName = if (event.isReply) event.bean.realName else ""
        pickedNum = if (event.isReply) event.bean.displayNum else ""
        account = null
        showHeader()
        getAccountList()
    }

    /** The main screen came to the front again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionSocketReConnectEvent) {
        connectSockets()
    }

    /** The main screen went to the background. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionSocketDisConnectEvent) {
        closeSockets()
    }

    /** Logout. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CleanSessionSocketConnectEvent) {
        closeSockets()
        accounts.clear()
        lists.clear()
        toBeAllocatedLists.clear()
        account = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun showLoading(content: String?, code: Int) {
    }

    override fun stopLoading(code: Int) {
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.show(mContext, msg)
    }

    /** One avatar per account with its name, online state and unread count. */
    private inner class AccountAdapter : RecyclerView.Adapter<AccountAdapter.Holder>() {
        private lateinit var context: Context

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            context = parent.context
            return Holder(ItemSessionAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val bean = accounts[position]
            holder.inflate.tvName.text = if (StringUtil.isBlank(bean.displayName)) bean.displayNum else bean.displayName
            holder.inflate.tvName.setTextColor(context.getColor(if (bean.isCheck) R.color.black else R.color.hint_color))
            holder.inflate.tvOnline.text = context.getString(if (bean.state == 3) R.string.wa_online else R.string.wa_offline)
            holder.inflate.tvCount.visibility = if (bean.unread > 0) View.VISIBLE else View.GONE
            holder.inflate.tvCount.text = if (bean.unread > 99) "99+" else bean.unread.toString()
            holder.inflate.ivVip.visibility = if (bean.accType == 1) View.VISIBLE else View.GONE
            Glide.with(context)
                .load(ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + bean.displayNum + ".jpg")
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.icon_session_header)
                .error(R.mipmap.icon_session_header)
                .into(holder.inflate.ivHeader)
            holder.inflate.root.setOnClickListener {
                selectAccount(position)
            }
        }

        override fun getItemCount(): Int = accounts.size

        inner class Holder(val inflate: ItemSessionAccountBinding) : RecyclerView.ViewHolder(inflate.root)
    }

    companion object {
        const val PERSONAL = "WebSocket_WA_Personal"
        const val COMPANY = "WebSocket_WA_Company"
        private const val HAVE_MODULE = 1
        private const val LINKS = 2
        private const val ACCOUNTS = 3
        private const val CONTACTS = 4
        private const val TOP = 5
        private const val CLEAN_UNREAD = 6
        private const val STAFF = 7
    }
}
