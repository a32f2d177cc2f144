/*
 * Shows a searchable list of WA contacts and either opens a chat room for the picked one or, in
 * forward mode, chooses forward targets. The full contact snapshot comes from DataHolder into
 * allLists. Each edit of the search box filters it into lists, which the adapter shows and which
 * every click position indexes. Selecting several forward targets posts a
 * SessionChatMsgForwardEvent directly. Forwarding one item first asks the server through request
 * code 1, and onSuccess posts the event only if the chat is still open. loadData runs initList
 * before setOnClick, so account and isForward are set before any listener reads them.
 */
package com.fm.mxemail.views.whatsapp.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivitySessionSearchBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.SessionAccountBean
import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.whatsapp.adapter.SessionSearchAdapter
import com.google.gson.JsonObject
import com.zhangke.websocket.WebSocketHandler
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

class SessionSearchActivity: BaseActivity<DefaultPresenter>(), DefaultContract.View {
    /**
     * Built on first access. getLayoutId hands its root to the base class as the content view.
     */
    private val inflate by lazy {
        ActivitySessionSearchBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * allLists is the unfiltered source for every search, while lists holds the current filtered
     * view whose indices match adapter positions.
     */
    private var allLists = arrayListOf<WAContactsBean>()
    private val lists = arrayListOf<WAContactsBean>()
    private val adapter: SessionSearchAdapter = SessionSearchAdapter()
    /**
     * In forward mode the confirm button is shown only when this is 0.
     */
    private var accountType = 0
    private var accountConnId = ""

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        initList()
        setOnClick()
    }

    private fun initList(){
        // If the DataHolder entry is absent, allLists stays empty and every search ends on the
        // no-data view.
        if (DataHolder.getInstance().getData("WAContactsList") != null) {
            allLists = DataHolder.getInstance().getData("WAContactsList") as ArrayList<WAContactsBean>
        }
        accountType = intent.getIntExtra("AccountType", 0)
        // A missing extra comes back as null, and toString() turns it into the text "null" rather
        // than an empty string.
        accountConnId = intent.getStringExtra("AccountConnId").toString()
        replyCtId = intent.getStringExtra("ReplaceReplyId").toString()
        isForward = intent.getBooleanExtra("SessionIsForward", false)
        // The account is loaded only outside forward mode. A plain item click returns early while
        // account is null.
        if (!isForward && DataHolder.getInstance().getData("WAAccountsItem") != null)
            account = DataHolder.getInstance().getData("WAAccountsItem") as SessionAccountBean

        val manager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.recycleView.layoutManager = manager
        inflate.recycleView.adapter = adapter
        // Forward mode shows every contact at once with all checks cleared. Otherwise the list
        // stays empty until the user types.
        if (isForward) {
            inflate.tvSure.visibility = if ( accountType != 0) View.GONE else View.VISIBLE
            allLists.forEach {
                it.isCheck = false
            }
            lists.clear()
            lists.addAll(allLists)
            adapter.setDataNotify(lists, accountType, isForward)
            inflate.noData.visibility = View.GONE
        }
    }

    private fun setOnClick(){
        inflate.back.setOnClickListener {
            finish()
        }
        adapter.setOnItemClickListener(object : SessionSearchAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                if (account == null) return
                // A makeUnread command for this account and chat goes over the named socket before
                // the chat room opens.
                WebSocketHandler.getWebSocket("WebSocket_WA_Personal").send("#makeUnread " + account!!.connId + " " + lists[position].chat)
                val intent = Intent(mContext, SessionChatRoomActivity::class.java)
                val headerPic = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_"
                // Type 1 entries address the chat by fullName and the account connId. Others use
                // the chat id before "@" and the display number, so "abc@x" becomes "abc".
                if (lists[position].type == 1) {
                    intent.putExtra("CustomContactWA", lists[position].fullName)
                    intent.putExtra("AccountWA", account!!.connId)
                    intent.putExtra("AccountType", 1)
                    intent.putExtra("ReceiveHeader", headerPic + lists[position].fullName + ".jpg")
                    intent.putExtra("ContactContId", lists[position].contId)
                    intent.putExtra("ContactCustId", lists[position].custId)
                    intent.putExtra("SystemLabels", lists[position].mxLabels)
                    intent.putExtra("ReplaceReplyId", replyCtId)
                } else {
                    intent.putExtra("CustomContactWA", lists[position].chat.split("@")[0])
                    intent.putExtra("AccountWA", account!!.displayNum)
                    intent.putExtra("AccountType", 0)
                    intent.putExtra("ReceiveHeader", headerPic + lists[position].chat.split("@")[0] + ".jpg")
                    intent.putExtra("SystemLabels", lists[position].mxLabels)
                    intent.putExtra("ContactCustId", lists[position].custId)

                }
                intent.putExtra("SenderHeader", headerPic + account!!.displayNum + ".jpg")
                // A group with a blank groupName falls back to the contact-name helper.
                intent.putExtra("ReceiveName", if (lists[position].isGroup) {
                    if (StringUtil.isBlank(lists[position].groupName)) PatternUtil.getContactName(lists[position]) else lists[position].groupName
                } else {
                    PatternUtil.getContactName(lists[position])
                })
                intent.putExtra("SenderName", account!!.displayName)
                intent.putExtra("SenderChat", account!!.wapNum) //当前登录账号的chat
                intent.putExtra("ContName", if (StringUtil.isBlank(lists[position].contName)) "" else lists[position].contName)//名称
                intent.putExtra("AccountConnId", account!!.connId)//当前登录的账号connId
                intent.putExtra("ContactChat", lists[position].chat)
                intent.putExtra("ChatIsGroup", lists[position].isGroup) //是否是群聊
                mContext.startActivity(intent)
            }

            // The position is kept because the server answer arrives later in onSuccess, which
            // reads it to pick the item.
            override fun onItemForwardClickListener(position: Int) {
                currentPosition = position
                getSessionForwardJudge()
            }
        })
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The non-null assertion relies on the platform always passing the text here.
                if (s!!.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                } else {
                    //搜索栏没文本，清空图标不可见
                    inflate.clear.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty query quotes to an empty pattern that matches every entry, so clearing
                // the box shows the whole list again.
                val list = fuzzyQuery(s.toString(), allLists)
                lists.clear()
                lists.addAll(list)
                adapter.setDataNotify(lists, accountType, isForward)
                if (list.isEmpty()) {
                    inflate.noData.visibility = View.VISIBLE
                    inflate.recycleView.visibility = View.GONE
                } else {
                    inflate.recycleView.visibility = View.VISIBLE
                    inflate.noData.visibility = View.GONE
                }
            }
        })
        //清除搜索栏的文本
        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
        }
        // Only checked items in the currently filtered lists count. A selection outside 1 to 5
        // items does nothing and keeps the screen open.
        inflate.tvSure.setOnClickListener {
            val list = arrayListOf<WAContactsBean>()
            lists.forEach {
                if (it.isCheck)
                    list.add(it)
            }
            if (list.size in 1..5) {
                // Any sticky forward event is removed first, so an older selection cannot reach a
                // subscriber alongside this one.
                EventBus.getDefault().removeStickyEvent(EventUtils.SessionChatMsgForwardEvent::class.java)
                EventBus.getDefault().post(EventUtils.SessionChatMsgForwardEvent(list))
                finish()
            }
        }
    }

    // 模糊查询
    private fun fuzzyQuery(name: String, list: ArrayList<WAContactsBean>): ArrayList<WAContactsBean> {
        // Case-insensitive substring match on the shown name or on the chat id. Typing "ab" keeps
        // a contact named "Abc" or a chat id containing "AB".
        val performerArrayList = ArrayList<WAContactsBean>()
        //输入的关键字按原样匹配，避免“+”、“(”等正则特殊字符导致搜索不到或异常
        val pattern: Pattern = Pattern.compile(Pattern.quote(name), Pattern.CASE_INSENSITIVE)
        // 遍历集合中的所有元素
        for (i in list.indices) {
            val matcher: Matcher = pattern.matcher(if (list[i].isGroup){
                // Groups with a blank groupName are matched against the generic group label shown
                // for them.
                if (StringUtil.isBlank(list[i].groupName)) getString(R.string.wa_group_message) else list[i].groupName
            }else{
                PatternUtil.getContactName(list[i]) //从每一个对象中获取名称，然后去模糊匹配
            })
            val matcher1: Matcher = pattern.matcher(list[i].chat)
            if (matcher.find() || matcher1.find()) { //如果从名称或chat中匹配到用户输入的关键字
                //将查到的名字对应的实体类放进performerArrayList里面
                performerArrayList.add(list[i])
            }
        }
        return performerArrayList
    }

    //请求判断该会话是否可以转发
    private fun getSessionForwardJudge(){
        // Asks whether the logged-in connection may forward to the chat at currentPosition. The
        // answer comes back in onSuccess under code 1.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["from"] = accountConnId
        map["to"] = lists[currentPosition].chat
        map["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(1, map, HttpManager.URLRequestObjectAsQueryMap.getSessionForwardJudge)
    }

    override fun showLoading(content: String?, code: Int) {

    }
    /**
     * Code 1 is the only request this screen sends, the forward check.
     */
    override fun onSuccess(data: Any?, code: Int, bodyMap: Map<String, Any>?, queryMap: Map<String, Any>?) {
        if (code == 1) {
            val jsonObjectData = data as JsonObject
            // Missing timestamps count as 0. The limit 86400000 ms is 24 hours. With nowTime
            // 100000000 and lastReceiveTime 10000000 the gap is 90000000, so the
            // closed-conversation toast shows. If both are missing the gap is 0 and forwarding
            // goes ahead.
            val lastReceiveTime = if (!PatternUtil.isJsonBlank(jsonObjectData, "lastReceiveTime")) jsonObjectData["lastReceiveTime"].asString.toLong() else 0L
            val nowTime = if (!PatternUtil.isJsonBlank(jsonObjectData, "nowTime")) jsonObjectData["nowTime"].asString.toLong() else 0L
            if (nowTime - lastReceiveTime > 86400000) {
                ToastUtil.show(mContext, "当前号码对话已关闭")
            } else {
                // A single-item forward posts a one-element list through the same event the
                // multi-select button uses.
                val list = arrayListOf<WAContactsBean>()
                list.add(lists[currentPosition])
                EventBus.getDefault().removeStickyEvent(EventUtils.SessionChatMsgForwardEvent::class.java)
                EventBus.getDefault().post(EventUtils.SessionChatMsgForwardEvent(list))
                finish()
            }
        }
    }

    /**
     * Server or network errors from the forward check are only shown as a toast, and the screen
     * stays open.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.show(mContext, msg)
    }

    override fun stopLoading(code: Int) {

    }

    /**
     * Current logged-in account, read from DataHolder when not forwarding. It supplies connId,
     * displayNum and names for the chat intent.
     */
    private var account: SessionAccountBean? = null

    private var isForward = false   //是不是转发消息
    /**
     * Index into lists of the item awaiting the forward check.
     */
    private var currentPosition = 0

    /**
     * Passed on to the chat room only for type 1 contacts.
     */
    private var replyCtId = ""
}
