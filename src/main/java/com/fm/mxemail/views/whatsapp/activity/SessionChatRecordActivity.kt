/*
 * Shows the stored history of one WhatsApp conversation as a read-only, paged message list with
 * keyword search. Launch extras set up the chat identity and an adapter over a shared mutable
 * list. loadData takes one of two paths: it fetches transfer details first (request code 2), whose
 * success fills in the account fields and then calls getChatList, or it calls getChatList directly
 * (request code 1). onSuccess maps each server record into a MsgBean, replaces the list for page 1
 * or prepends older pages on pull-down, and for page 1 posts the newest message's summary on the
 * EventBus. Item clicks open attachments, images or videos, or play voice notes through
 * MediaManager, whose playback follows the activity lifecycle.
 */
package com.fm.mxemail.views.whatsapp.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivitySessionChatRecordBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.bean.SessionChatRecordBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.manage.activity.CommonWebActivity
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.workbench.activity.GalleryActivity
import com.fm.mxemail.widget.recorder.MediaManager
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the presenter's view, receiving every success and error tagged with the integer request
 * code it sent. It is also the XRecyclerView loading listener, whose pull-down loads the next
 * older page.
 */
class SessionChatRecordActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    XRecyclerView.LoadingListener {

    /**
     * Inflated once on first access; getLayoutId hands its root to the base class, and every view
     * access below goes through this same binding instance.
     */
    private val inflate: ActivitySessionChatRecordBinding by lazy { ActivitySessionChatRecordBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View = inflate.root

    /**
     * Binds the presenter to this view so that request results come back through onSuccess,
     * stopLoading and showErrorMsg.
     */
    override fun initPresenter() { mPresenter.init(this) }

    /**
     * WhatsApp number of the customer contact, sent as custContactWhatsapp; it is replaced from
     * the transfer record when one is loaded.
     */
    private var custContactWhatsapp = ""
    /**
     * WhatsApp number of the account side of the chat, sent as contactWhatsapp; it is also
     * replaced by transfer details.
     */
    private var accountWhatsapp = ""
    /**
     * Avatar used for received messages in one-to-one chats.
     */
    private var receiveHeader = ""
    /**
     * Avatar used for every message judged as sent.
     */
    private var senderHeader = ""
    /**
     * Chat identifier, sent as roomId for groups and carried in the last-message event.
     */
    private var contactChat = ""
    /**
     * Group contact name of the account's own sender; it is compared with each record's
     * participant to decide message direction in group chats.
     */
    private var groupSenderChat = ""
    private var isGroup = false
    /**
     * With 0, media links are built from the header picture base plus ossKey and requests carry
     * the huokebao source; any other value uses the record's own url. A transfer record sets this
     * to 1 when its type is 2.
     */
    private var accountType = 0
    /**
     * 1-based page of history. Page 1 is the newest page and replaces the list; higher pages are
     * older ones, prepended on pull-down.
     */
    private var pageNum = 1
    /**
     * Customer id sent as ctid; a blank value falls back to the configured one.
     */
    private var ctId = ""
    /**
     * When true, loadData resolves the account and contact numbers from the transfer record before
     * loading any messages.
     */
    private var transferRecord = false
    private var scrollBottomState = false
    /**
     * Id sent by getTransferInfo when transferRecord is set.
     */
    private var transferId = ""

    /**
     * Owned by this activity and shared by reference with the adapter, so every change here must
     * be followed by a notify call on the adapter.
     */
    private val mList: MutableList<MsgBean> = ArrayList()
    internal var adapter: SessionChatMsgAdapter? = null

    /**
     * Voice bubble whose background is currently animating, or null. The next voice tap uses it to
     * restore that bubble's static icon.
     */
    internal var mAnimView: View? = null
    /**
     * Direction of the bubble held in mAnimView; it picks which static icon, v_anim6 or v_anim3,
     * that bubble gets back.
     */
    private var isLastReceive = false

    /**
     * Called by the base activity. It hides the normal toolbar and keeps only a white strip as
     * tall as the status bar, then reads extras, wires the list and listeners, and starts the
     * first request. initData must run before setOnClick because the item listener is attached
     * through the adapter that initData creates.
     */
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)

        // 沉浸式状态栏字色设为黑色
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        // 初始化页面信息
        initData()

        setOnClick()

        // Transfer views need the account and contact numbers from the transfer record first;
        // getChatList then runs from the code 2 branch of onSuccess once they arrive.
        if (transferRecord) {
            getTransferInfo()
        } else {
            getChatList()
        }
    }

    /**
     * Copies launch extras into fields and builds the list. String extras are read through string
     * templates, so a missing extra becomes the literal text "null" rather than an empty string.
     */
    private fun initData() {
        isGroup = intent.getBooleanExtra("ChatIsGroup", false)
        custContactWhatsapp = "${intent.getStringExtra("CustomContactWA")}"
        accountWhatsapp = "${intent.getStringExtra("AccountWA")}"
        receiveHeader = "${intent.getStringExtra("ReceiveHeader")}"
        senderHeader = "${intent.getStringExtra("SenderHeader")}"
        contactChat = "${intent.getStringExtra("ContactChat")}"
        // Only the group contact name derived by PatternUtil is kept, so it can be compared
        // directly with the same derivation of each record's participant in onSuccess.
        groupSenderChat = PatternUtil.getGroupContactName("${intent.getStringExtra("SenderChat")}")
        accountType = intent.getIntExtra("AccountType", 0)
        transferRecord = intent.getBooleanExtra("TransferRecord", false)
        transferId = "${intent.getStringExtra("TransferId")}"
        val receiveName = "${intent.getStringExtra("ReceiveName")}"
        val chatRecordCount = intent.getIntExtra("ChatRecordCount", 0)

        ctId = "${intent.getStringExtra("CtId")}"
        // Inside run, a bare adapter refers to the RecyclerView's own property. The qualified
        // this@ form is needed to set the activity field first and then hand that same instance to
        // the view.
        inflate.rvMsg.run {
            layoutManager = LinearLayoutManager(this@SessionChatRecordActivity, RecyclerView.VERTICAL, false)
            this@SessionChatRecordActivity.adapter = SessionChatMsgAdapter(this@SessionChatRecordActivity, mList, isGroup)
            adapter = this@SessionChatRecordActivity.adapter
        }

        // Pull-down is the only paging gesture: it triggers onRefresh to fetch older history,
        // while load-more at the bottom stays off.
        inflate.rvMsg.setPullRefreshEnabled(true)
        inflate.rvMsg.setLoadingMoreEnabled(false)
        inflate.rvMsg.setRefreshProgressStyle(22)
        inflate.rvMsg.setLoadingMoreProgressStyle(2)
        inflate.rvMsg.setLoadingListener(this)
        // Gives the adapter the account type before any data arrives.
        adapter?.getChatAccountType(accountType)

        // The count is appended only when positive: 25 records puts "（25）" at the end of the
        // title, while 0 or a missing extra shows the title alone.
        if (chatRecordCount > 0) {
            inflate.tvName.text = "与" + receiveName + "的聊天记录（$chatRecordCount）"
        } else {
            inflate.tvName.text = "与" + receiveName + "的聊天记录"
        }
    }

    /**
     * Attaches all user-facing listeners. It relies on initData having created the adapter; with a
     * null adapter, the safe call skips attaching the item listener.
     */
    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }

        // Handlers receive positions into mList. The reply, forward, revoke, transfer, retry and
        // group callbacks are empty, so those gestures do nothing on this screen.
        adapter?.setOnItemClickListener(object : SessionChatMsgAdapter.OnItemClickListener {
            override fun onItemLinkClickListener(position: Int) {
                // For link and file items, content holds the file URL and fileName holds the
                // display name with its extension, which handleAnnexUrl uses to choose the viewer.
                val sessionFileLinkUrl = mList[position].content
                val sessionFileLinkName = mList[position].fileName
                handleAnnexUrl(sessionFileLinkUrl, sessionFileLinkName)
            }

            // Opens the gallery on a one-element list starting at index 0, so only the tapped
            // picture can be browsed.
            override fun onItemPicClickListener(position: Int) {
                val fileRes = FileResponse()
                fileRes.name = mList[position].fileName
                fileRes.url = mList[position].content
                val galleryList: ArrayList<FileResponse> = ArrayList<FileResponse>().apply {
                    add(fileRes)
                }

                val intent = Intent(mContext, GalleryActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("GalleryTools", galleryList)
                bundle.putInt("CurrentGalleryIndex", 0)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // Videos open in the web page activity with the media URL as the page address.
            override fun onItemVideoClickListener(position: Int) {
                val fileUrl = mList[position].content
                val videoIntent = Intent(mContext, CommonWebActivity::class.java).apply {
                    putExtra("FromPageIndex", 2)
                    putExtra("WebUrl", fileUrl)
                }
                startActivity(videoIntent)
            }

            override fun onItemPopTransClickListener(position: Int) {}

            override fun onItemPopReplyClickListener(position: Int) {}

            override fun onItemPopForwardClickListener(position: Int) {}

            override fun onItemPopRevokeClickListener(position: Int) {}

            override fun onItemReplyFileLoadFailClickListener(position: Int) {}

            override fun onItemTransferRecordClickListener(position: Int) {}

            override fun onItemFileLoadFailClickListener(position: Int) {}

            // Only one voice bubble animates at a time: the previous bubble is reset to its static
            // icon, then the tapped one gets the play animation for its direction. That drawable
            // must be an AnimationDrawable for the cast below to succeed.
            override fun onItemRecorderClickListener(
                position: Int,
                view: View,
                isReceive: Boolean
            ) {
                // Restoring uses isLastReceive because the stored view's direction can differ from
                // that of the bubble just tapped.
                if (mAnimView != null) {
                    mAnimView!!.setBackgroundResource(if (isLastReceive) R.drawable.v_anim6 else R.drawable.v_anim3)
                    mAnimView = null
                }
                mAnimView = view
                isLastReceive = isReceive
                mAnimView!!.setBackgroundResource(if (isReceive) R.drawable.play_anim_right else R.drawable.play_anim)
                val animationDrawable = mAnimView!!.background as AnimationDrawable
                animationDrawable.start()

                // When playback completes, the listener resets whatever view mAnimView holds at
                // that moment, choosing the icon by this tap's isReceive.
                MediaManager.playSound(
                    mList[position].content,
                    MediaPlayer.OnCompletionListener {
                        mAnimView!!.setBackgroundResource(if (isReceive) R.drawable.v_anim6 else R.drawable.v_anim3)
                    })
            }

            override fun onItemGroupAitClickListener(id: String) {}

            override fun onItemGroupCardClickListener(wid: String) {}

            override fun onItemGroupHeaderClickListener(position: Int) {}

            // Rebuilds a file name as name.type, so "report" with "pdf" gives "report.pdf" and the
            // extension check in handleAnnexUrl still applies.
            override fun onItemPopLinkClickListener(key: String, name: String, type: String) {
                handleAnnexUrl(key, "$name.$type")
            }
        })

        // Each time scrolling settles, records whether the last visible position equals the layout
        // manager's item count.
        inflate.rvMsg.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    var lastItemPosition = -1
                    // GridLayoutManager is tested first because it extends LinearLayoutManager;
                    // with the branches swapped, the grid branch could never be reached.
                    when (val layoutManager = recyclerView.layoutManager) {
                        is GridLayoutManager -> {
                            lastItemPosition = layoutManager
                                .findLastVisibleItemPosition()
                        }
                        is LinearLayoutManager -> {
                            val linearManager = layoutManager as LinearLayoutManager?
                            lastItemPosition = linearManager!!.findLastVisibleItemPosition()
                        }
                    }
                    scrollBottomState = (lastItemPosition == recyclerView.layoutManager!!.itemCount)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            }
        })

        // Swaps the title and search icon for the input row; nothing in this class switches them
        // back.
        inflate.ivSearch.setOnClickListener {
            inflate.ivSearch.visibility = View.GONE
            inflate.tvName.visibility = View.GONE
            inflate.llyInput.visibility = View.VISIBLE
        }

        // A new search restarts at page 1 and re-enables pull-down, which an earlier short page
        // may have turned off. The trimmed text is stored in content, which every later page
        // request sends.
        inflate.tvSearch.setOnClickListener {
            App.loadingDefault(mActivity)
            inflate.rvMsg.setPullRefreshEnabled(true)
            content = inflate.searchEt.text.toString().trim()
            pageNum = 1
            getChatList()
            KeyBoardUtils.hideInput(mContext, inflate.searchEt)
        }

        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
        }

        // The keyboard search action repeats the search button's steps and returns true to consume
        // the event; any other action returns false so default handling continues.
        inflate.searchEt.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                App.loadingDefault(mActivity)
                inflate.rvMsg.setPullRefreshEnabled(true)
                content = inflate.searchEt.text.toString().trim()
                pageNum = 1
                getChatList()
                KeyBoardUtils.hideInput(mContext, inflate.searchEt)
                true
            } else {
                false
            }
        }

        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The clear button becomes INVISIBLE rather than GONE when the text is empty, so it
            // keeps its space in the layout.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                } else {
                    inflate.clear.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Search keyword for getChatList. It is empty until a search runs and stays set across
     * pull-down pages, so older pages keep the same filter.
     */
    private var content = ""

    // 处理附件链接打开
    private fun handleAnnexUrl(fileUrl: String, fileName: String) {
        // The extension is the text after the last dot, compared ignoring case, so "Report.PDF"
        // matches. A name with no dot yields the whole name, which matches only if it is exactly
        // pdf.
        if (fileName.substringAfterLast(".").equals(other = "pdf", ignoreCase = true)) {
            MethodManage.setPDFType( 5)
        }
        MethodManage.handleAnnexUrl(mContext, fileName, fileUrl)
    }

    // 获取会话聊天记录
    private fun getChatList() {
        // Builds the body for one page of history; LinkedHashMap keeps the keys in insertion
        // order.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["cid"] = App.getConfig().cid
        // A blank ctId from the extras falls back to the configured value.
        map["ctid"] = if (StringUtil.isBlank(ctId)) App.getConfig().ctId else ctId
        map["contactWhatsapp"] = accountWhatsapp
        map["custContactWhatsapp"] = custContactWhatsapp
        map["desc"] = false
        map["isNewArchCompany"] = true
        map["pageNum"] = pageNum
        // This page size matches the check in onSuccess that turns pull-down off when fewer than
        // 10 records come back.
        map["pageSize"] = 10
        map["content"] = content
        // Type 0 accounts send the huokebao source and all others send an empty string; type 1
        // also sends lastReceive.
        map["source"] = if (accountType == 0) "huokebao" else ""
        // roomId is sent only for group chats, where contactChat identifies the room.
        if (isGroup) map["roomId"] = contactChat
        if (accountType == 1) {
            map["lastReceive"] = true
        }
        val typeList = ArrayList<Int>().apply {
            add(18)
        }
        // Sent as a list so the filter can carry several message types; here it holds a single
        // value.
        map["filterMessageType"] = typeList
        // Request code 1 routes the reply to the chat-list branch of onSuccess and lets
        // showErrorMsg roll back pageNum.
        mPresenter.postRequestObjectAsBody(1, map, HttpManager.URLRequestObjectAsBodyKey.getWAChatRecordData)
    }

    // 获取会话转接信息
    private fun getTransferInfo() {
        // Only the transfer id is needed. Request code 2 routes the reply to the branch that fills
        // the account fields and then loads messages.
        val map = LinkedHashMap<String, Any>()
        map["transferId"] = transferId
        map["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(2, map, HttpManager.URLRequestObjectAsQueryMap.getSessionTransferInfo)
    }

    /**
     * Searches show the loading indicator themselves through App.loadingDefault, so this presenter
     * hook does nothing.
     */
    override fun showLoading(content: String?, code: Int) { }

    /**
     * Hides the global loading indicator, whatever the request code.
     */
    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * For chat-list failures, closes the refresh header and steps back a page that onRefresh
     * advanced: a failure on page 3 leaves pageNum at 2, so the next pull asks for page 3 again.
     * Page 1 is never decremented. Every error is shown as a toast.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        if (code == 1) {
            inflate.rvMsg.refreshComplete()
            if (pageNum > 1) pageNum--
        }
        ToastUtil.show(mContext, msg)
    }

    /**
     * Dispatches on the request code. Code 1 turns a page of records into messages and merges them
     * into the list; code 2 stores transfer details and then requests the first page.
     */
    override fun onSuccess(
        response: Any?,
        code: Int,
        body:  Map<String, Any>?,
        query:  Map<String, Any>?
    ) {
        if (code == 1) {
            // The response is turned back into a string and parsed into SessionChatRecordBean
            // through GsonUtils before mapping.
            val bean = GsonUtils.GsonToObject(
                response.toString(),
                SessionChatRecordBean::class.java
            ) as SessionChatRecordBean

            // Holds this page's messages in server order; afterwards it either becomes mList or is
            // prepended to it.
            val refreshList: ArrayList<MsgBean> = ArrayList()
            for (i in bean.chatRecordVos.result.indices) {
                val msg = MsgBean()

                // The delete flag is copied before the type checks, so it is set on every record,
                // including ones dropped later.
                msg.deleteFlag = bean.chatRecordVos.result[i].deleteFlag

                // In groups, a record counts as received when its participant's group contact name
                // differs from the account's own sender name. In one-to-one chats, receiveFlag 1
                // means received.
                val isReceive = if (isGroup) groupSenderChat != PatternUtil.getGroupContactName(bean.chatRecordVos.result[i].message.key.participant) else bean.chatRecordVos.result[i].receiveFlag == 1

                // This is true exactly when messageType is non-blank and equals templateMessage.
                // Template records take this branch; everything else is dispatched on msgType
                // below.
                if (!(StringUtil.isBlank(bean.chatRecordVos.result[i].messageType) || bean.chatRecordVos.result[i].messageType != "templateMessage")) {
                    if (bean.chatRecordVos.result[i].messageType == "templateMessage") {
                        // Template titles are checked in the order document, image, text, video,
                        // and the first one present sets type 6, 7, 8 or 9. If none is present,
                        // the type keeps the MsgBean default and the record is still added.
                        if (bean.chatRecordVos.result[i].message.message.hydratedTemplate.title.documentMessage != null) {
                            msg.type = 6
                            // Type 0 accounts join the header picture base with the stored ossKey;
                            // other accounts use the url as given.
                            msg.content = if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + bean.chatRecordVos.result[i].message.message.hydratedTemplate.title.documentMessage.ossKey
                            else bean.chatRecordVos.result[i].message.message.hydratedTemplate.title.documentMessage.url
                            // A blank file name is replaced by a fixed placeholder label, so the
                            // file bubble always shows some text.
                            msg.fileName = if (StringUtil.isBlank(bean.chatRecordVos.result[i].message.message.hydratedTemplate.title.documentMessage.fileName)) "暂不支持的消息类型"
                                            else bean.chatRecordVos.result[i].message.message.hydratedTemplate.title.documentMessage.fileName
                            msg.fileLength = bean.chatRecordVos.result[i].message.message.hydratedTemplate.title.documentMessage.fileLength
                        } else if (bean.chatRecordVos.result[i].message.message.hydratedTemplate.title.imageMessage != null) {
                            msg.type = 7
                            msg.content = if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + bean.chatRecordVos.result[i].message.message.hydratedTemplate.title.imageMessage.ossKey
                                            else bean.chatRecordVos.result[i].message.message.hydratedTemplate.title.imageMessage.url
                            // Images and videos start at a 360 by 360 size. For template videos,
                            // the Glide load below later replaces it with the bitmap's real size.
                            msg.width = 360
                            msg.height = 360
                        } else if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.message.hydratedTemplate.title.hydratedTitleText)) {
                            msg.type = 8
                            msg.content = bean.chatRecordVos.result[i].message.message.hydratedTemplate.title.hydratedTitleText
                        } else if (bean.chatRecordVos.result[i].message.message.hydratedTemplate.title.videoMessage != null) {
                            msg.type = 9
                            msg.content = if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + bean.chatRecordVos.result[i].message.message.hydratedTemplate.title.videoMessage.ossKey
                                            else bean.chatRecordVos.result[i].message.message.hydratedTemplate.title.videoMessage.url
                            msg.width = 360
                            msg.height = 360

                            // Loads the video link as a bitmap only to read its dimensions. The
                            // callback can arrive after this page has been merged and notified,
                            // which is why it triggers its own row update.
                            Glide.with(mContext).asBitmap().load(msg.content).into(object :
                                CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    msg.width = resource.width
                                    msg.height = resource.height
                                    // The + 1 skips the pull-refresh header row that XRecyclerView
                                    // puts at adapter position 0. The row is looked up by the
                                    // message itself, since records dropped while mapping or a
                                    // rebuilt list move it away from the server index.
                                    val pos = mList.indexOfFirst { it === msg }
                                    if (pos >= 0) adapter!!.notifyItemChanged(pos + 1)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {

                                }
                            })
                        }

                        // These fields are common to every template message and are set whichever
                        // title branch was taken.
                        msg.messageID = bean.chatRecordVos.result[i].code
                        msg.isReceive = isReceive

                        if (isReceive) {
                            if (isGroup) {
                                // A group member's avatar is built from the header picture base
                                // plus a profile path named after the participant's group contact
                                // name. One-to-one chats reuse the avatar passed at launch.
                                msg.header = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(bean.chatRecordVos.result[i].message.key.participant) + ".jpg"
                                msg.name = bean.chatRecordVos.result[i].message.key.displayName
                            } else {
                                msg.header = receiveHeader
                            }
                        } else {
                            msg.header = senderHeader
                        }
                        msg.time = bean.chatRecordVos.result[i].messageTime
                        msg.message = bean.chatRecordVos.result[i].message.message

                        // With several buttons, later url or call buttons overwrite earlier ones,
                        // so only the last of each kind is kept.
                        if (!ListUtils.isEmpty(bean.chatRecordVos.result[i].message.message.hydratedTemplate.hydratedButtons)) {
                            for (list in bean.chatRecordVos.result[i].message.message.hydratedTemplate.hydratedButtons) {
                                if (list.hydratedButton.urlButton != null) {
                                    msg.linkName = list.hydratedButton.urlButton.displayText
                                    msg.linkUrl = list.hydratedButton.urlButton.url
                                }
                                if (list.hydratedButton.callButton != null) {
                                    msg.callName = list.hydratedButton.callButton.displayText
                                    msg.callNumber = list.hydratedButton.callButton.phoneNumber
                                }
                            }
                        }

                        // Delivery status is recorded only for sent messages; a blank value is
                        // stored as an empty string.
                        if (!isReceive) msg.status = if (StringUtil.isBlank(bean.chatRecordVos.result[i].message.status)) "" else bean.chatRecordVos.result[i].message.status
                        refreshList.add(msg)
                    }
                } else {
                    // Non-template records are dispatched on msgType, and each known kind adds one
                    // message. Records of any other kind are added only when messageType is
                    // stickerMessage; all others are dropped from this page.
                    when (bean.chatRecordVos.result[i].msgType) {
                        "txt" -> {
                            msg.type = 1
                            msg.messageID = if (StringUtil.isBlank(bean.chatRecordVos.result[i].code)) "" else bean.chatRecordVos.result[i].code
                            msg.isReceive = isReceive
                            // Text falls back in order through conversation, text, caption, the
                            // record's own content and finally the generic no_types string, so the
                            // bubble is never blank.
                            msg.content = if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.message.conversation)) bean.chatRecordVos.result[i].message.message.conversation
                            else if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.message.text)) bean.chatRecordVos.result[i].message.message.text
                            else if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.message.caption)) bean.chatRecordVos.result[i].message.message.caption else if (!StringUtil.isBlank(bean.chatRecordVos.result[i].content)) bean.chatRecordVos.result[i].content else getString(
                                R.string.no_types)
                            if (isReceive) {
                                if (isGroup) {
                                    msg.header = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(bean.chatRecordVos.result[i].message.key.participant) + ".jpg"
                                } else {
                                    msg.header = receiveHeader
                                }
                            } else {
                                msg.header = senderHeader
                            }
                            // The sender name falls back to the part of the participant before the
                            // first @, so "abc@xyz" gives "abc"; when both are blank, the name is
                            // empty.
                            msg.name = if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.key.displayName)) bean.chatRecordVos.result[i].message.key.displayName else if (!StringUtil.isBlank(
                                    bean.chatRecordVos.result[i].message.key.participant
                                )
                            ) bean.chatRecordVos.result[i].message.key.participant.split("@")[0] else ""
                            msg.time = bean.chatRecordVos.result[i].messageTime
                            if (!isReceive) msg.status = if (StringUtil.isBlank(bean.chatRecordVos.result[i].message.status)) "" else bean.chatRecordVos.result[i].message.status
                            msg.message = bean.chatRecordVos.result[i].message.message
                            refreshList.add(msg)
                        }
                        "file" -> {
                            msg.type = 3
                            msg.messageID = bean.chatRecordVos.result[i].code
                            msg.isReceive = isReceive
                            // For type 0 accounts, an empty ossKey yields an empty link instead of
                            // the bare base address; other accounts use the url.
                            msg.content = if (accountType == 0) if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.message.ossKey)) ConfigUtil.getWhatAppHeaderPic() + bean.chatRecordVos.result[i].message.message.ossKey else ""
                            else bean.chatRecordVos.result[i].message.message.url
                            // Besides the copied fields, the whole message payload is kept as JSON
                            // text in fileMsg.
                            val file = "${GsonUtils.GsonString(bean.chatRecordVos.result[i].message.message)}"
                            msg.fileMsg = file
                            if (isReceive) {
                                if (isGroup) {
                                    msg.header = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(bean.chatRecordVos.result[i].message.key.participant) + ".jpg"
                                } else {
                                    msg.header = receiveHeader
                                }
                            } else {
                                msg.header = senderHeader
                            }
                            msg.name = if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.key.displayName)) bean.chatRecordVos.result[i].message.key.displayName
                            else if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.key.participant)) bean.chatRecordVos.result[i].message.key.participant.split(
                                    "@"
                                )[0] else ""
                            msg.time = bean.chatRecordVos.result[i].messageTime
                            msg.fileName = if (StringUtil.isBlank(bean.chatRecordVos.result[i].message.message.fileName)) "暂不支持的消息类型" else bean.chatRecordVos.result[i].message.message.fileName
                            msg.fileLength = bean.chatRecordVos.result[i].message.message.fileLength
                            if (!isReceive) msg.status = if (StringUtil.isBlank(bean.chatRecordVos.result[i].message.status)) "" else bean.chatRecordVos.result[i].message.status
                            msg.message = bean.chatRecordVos.result[i].message.message
                            refreshList.add(msg)
                        }
                        "audio" -> {
                            msg.type = 5
                            msg.messageID = bean.chatRecordVos.result[i].code
                            msg.isReceive = isReceive
                            msg.content = if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + bean.chatRecordVos.result[i].message.message.ossKey else bean.chatRecordVos.result[i].message.message.url
                            val voice = "${GsonUtils.GsonString(bean.chatRecordVos.result[i].message.message)}"
                            msg.fileMsg = voice
                            if (isReceive) {
                                if (isGroup) {
                                    msg.header = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(bean.chatRecordVos.result[i].message.key.participant) + ".jpg"
                                } else {
                                    msg.header = receiveHeader
                                }
                            } else {
                                msg.header = senderHeader
                            }
                            msg.name = if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.key.displayName)) bean.chatRecordVos.result[i].message.key.displayName else if (!StringUtil.isBlank(
                                    bean.chatRecordVos.result[i].message.key.participant
                                )
                            ) bean.chatRecordVos.result[i].message.key.participant.split("@")[0] else ""
                            msg.time = bean.chatRecordVos.result[i].messageTime
                            // Voice length in seconds is copied straight from the payload.
                            msg.seconds = bean.chatRecordVos.result[i].message.message.seconds
                            if (!isReceive) msg.status = if (StringUtil.isBlank(bean.chatRecordVos.result[i].message.status)) "" else bean.chatRecordVos.result[i].message.status
                            msg.message = bean.chatRecordVos.result[i].message.message
                            refreshList.add(msg)
                        }
                        "image" -> {
                            msg.type = 2
                            msg.messageID = bean.chatRecordVos.result[i].code
                            msg.isReceive = isReceive
                            msg.content = if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + bean.chatRecordVos.result[i].message.message.ossKey
                                                else bean.chatRecordVos.result[i].message.message.url
                            val pic = "${GsonUtils.GsonString(bean.chatRecordVos.result[i].message.message)}"
                            msg.fileMsg = pic
                            if (isReceive) {
                                if (isGroup) {
                                    msg.header = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(bean.chatRecordVos.result[i].message.key.participant) + ".jpg"
                                } else {
                                    msg.header = receiveHeader
                                }
                            } else {
                                msg.header = senderHeader
                            }
                            msg.name = if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.key.displayName)) bean.chatRecordVos.result[i].message.key.displayName else if (!StringUtil.isBlank(
                                    bean.chatRecordVos.result[i].message.key.participant
                                )
                            ) bean.chatRecordVos.result[i].message.key.participant.split("@")[0] else ""
                            msg.time = bean.chatRecordVos.result[i].messageTime
                            // A width or height of 0 from the server falls back to 360, so 0 by
                            // 480 becomes 360 by 480.
                            msg.width = if (bean.chatRecordVos.result[i].message.message.width == 0) 360 else bean.chatRecordVos.result[i].message.message.width
                            msg.height = if (bean.chatRecordVos.result[i].message.message.height == 0) 360 else bean.chatRecordVos.result[i].message.message.height
                            msg.message = bean.chatRecordVos.result[i].message.message
                            if (!isReceive) msg.status = if (StringUtil.isBlank(bean.chatRecordVos.result[i].message.status)) "" else bean.chatRecordVos.result[i].message.status
                            refreshList.add(msg)
                        }
                        "media" -> {
                            // Videos get type 4 and the same asynchronous size lookup as template
                            // videos. The delayed pass after merging also re-notifies type 4 rows.
                            msg.type = 4
                            msg.messageID = bean.chatRecordVos.result[i].code
                            msg.isReceive = isReceive
                            msg.content = if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + bean.chatRecordVos.result[i].message.message.ossKey
                                                else bean.chatRecordVos.result[i].message.message.url
                            val video = "${GsonUtils.GsonString(bean.chatRecordVos.result[i].message.message)}"
                            msg.fileMsg = video

                            if (isReceive) {
                                if (isGroup) {
                                    msg.header = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(bean.chatRecordVos.result[i].message.key.participant) + ".jpg"
                                } else {
                                    msg.header = receiveHeader
                                }
                            } else {
                                msg.header = senderHeader
                            }
                            msg.name = if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.key.displayName)) bean.chatRecordVos.result[i].message.key.displayName else if (!StringUtil.isBlank(
                                    bean.chatRecordVos.result[i].message.key.participant
                                )
                            ) bean.chatRecordVos.result[i].message.key.participant.split("@")[0] else ""
                            msg.time = bean.chatRecordVos.result[i].messageTime
                            msg.message = bean.chatRecordVos.result[i].message.message
                            msg.width = 360
                            msg.height = 360

                            Glide.with(mContext).asBitmap().load(msg.content).into(object :
                                CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    msg.width = resource.width
                                    msg.height = resource.height
                                    val pos = mList.indexOfFirst { it === msg }
                                    if (pos >= 0) adapter!!.notifyItemChanged(pos + 1)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {

                                }
                            })

                            if (!isReceive) msg.status = if (StringUtil.isBlank(bean.chatRecordVos.result[i].message.status)) "" else bean.chatRecordVos.result[i].message.status
                            refreshList.add(msg)
                        }
                        else -> {
                            // Stickers are shown as type 1 text messages, using the same content
                            // fallback chain as txt records.
                            if (bean.chatRecordVos.result[i].messageType == "stickerMessage") {
                                msg.type = 1
                                msg.messageID = if (StringUtil.isBlank(bean.chatRecordVos.result[i].code)) "" else bean.chatRecordVos.result[i].code
                                msg.isReceive = isReceive
                                msg.content = if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.message.conversation)) bean.chatRecordVos.result[i].message.message.conversation
                                else if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.message.text)) bean.chatRecordVos.result[i].message.message.text
                                else if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.message.caption)) bean.chatRecordVos.result[i].message.message.caption else if (!StringUtil.isBlank(bean.chatRecordVos.result[i].content)) bean.chatRecordVos.result[i].content else getString(
                                    R.string.no_types)
                                if (isReceive) {
                                    if (isGroup) {
                                        msg.header = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(bean.chatRecordVos.result[i].message.key.participant) + ".jpg"
                                    } else {
                                        msg.header = receiveHeader
                                    }
                                } else {
                                    msg.header = senderHeader
                                }
                                msg.name = if (!StringUtil.isBlank(bean.chatRecordVos.result[i].message.key.displayName)) bean.chatRecordVos.result[i].message.key.displayName else if (!StringUtil.isBlank(
                                        bean.chatRecordVos.result[i].message.key.participant
                                    )
                                ) bean.chatRecordVos.result[i].message.key.participant.split("@")[0] else ""
                                msg.time = bean.chatRecordVos.result[i].messageTime
                                if (!isReceive) msg.status = if (StringUtil.isBlank(bean.chatRecordVos.result[i].message.status)) "" else bean.chatRecordVos.result[i].message.status
                                refreshList.add(msg)
                            }
                        }
                    }
                }
            }

            // Page 1 replaces the list, either on first load or on a new search. Later pages hold
            // older history and go in front, so refreshList index i is also mList index i.
            if (pageNum == 1) {
                mList.clear()
                mList.addAll(refreshList)
            } else {
                mList.addAll(0, refreshList)
            }

            // A full refresh is used because a prepend shifts the position of every existing row.
            adapter?.notifyDataSetChanged()

            if (pageNum == 1) {
                // The scroll waits 20 ms so the new rows are laid out first, then targets the end
                // of the list.
                inflate.rvMsg.postDelayed({
                    inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
                }, 20)

                // Only page 1 reports the newest message, the last entry of mList, to other
                // screens.
                if (mList.size > 0) {
                    val isRefreshStatusReceive = mList[mList.size - 1].isReceive
                    // A missing status is reported as DELIVERY_ACK.
                    val refreshStatus = if (!StringUtil.isBlank(mList[mList.size - 1].status)) mList[mList.size - 1].status else "DELIVERY_ACK"
                    // Builds the summary text: type 1 uses its content, types 2 to 5 use a
                    // bracketed localized label such as "[" + picture + "]", and any other type
                    // gives an empty string.
                    val refreshChatMsg = when (mList[mList.size - 1].type) {
                        1 -> {
                            mList[mList.size - 1].content
                        }
                        2 -> {
                            "[" + getString(R.string.picture) + "]"
                        }
                        3 -> {
                            "[" + getString(R.string.file) + "]"
                        }
                        4 -> {
                            "[" + getString(R.string.video) + "]"
                        }
                        5 -> {
                            "[" + getString(R.string.voice) + "]"
                        }
                        else -> {
                           ""
                        }
                    }

                    val refreshSendMsgTime = mList[mList.size - 1].time + ":00"
                    // Any sticky copy of this event is removed before the normal post, so
                    // subscribers that register later do not receive an outdated state.
                    EventBus.getDefault().removeStickyEvent(EventUtils.SessionLastMessageStateEvent::class.java)
                    EventBus.getDefault().post(
                        EventUtils.SessionLastMessageStateEvent(
                            refreshStatus,
                            refreshChatMsg,
                            refreshSendMsgTime,
                            isRefreshStatusReceive,
                            contactChat
                        )
                    )
                }
            }

            // Closes the pull-down header whether the page replaced the list or was prepended.
            inflate.rvMsg.refreshComplete()

            // A page shorter than the page size means there is no older history, so pull-down is
            // turned off. For example, 7 records on page 3 stop further paging until a new search
            // turns it back on.
            if (bean.chatRecordVos.result.size < 10)  inflate.rvMsg.setPullRefreshEnabled(false)

            // After 500 ms, type 4 rows are re-bound at index plus one for the header row; this
            // also holds for prepended pages because their indices match mList. Page 1 then
            // scrolls to the end a second time.
            Handler(Looper.getMainLooper()).postDelayed({
                for (i in refreshList.indices) {
                    if (refreshList[i].type == 4) {
                        if (adapter != null) {
                            adapter!!.notifyItemChanged(i + 1)
                        }
                    }
                }
                if (pageNum == 1) inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
            }, 500)

        } else if (code == 2) {
            // Transfer details arrive as a JsonObject, and all three fields below are read
            // directly from it.
            val data = response as JsonObject

            accountWhatsapp = data["transferWhatsapp"].asString
            custContactWhatsapp = data["chatContactsWhatsapp"].asString
            // A transfer whose type is 2 becomes account type 1; any other type becomes 0.
            accountType = if (data["transferWhatsappType"].asInt == 2) 1 else 0

            // 获取聊天记录
            getChatList()
        }
    }

    /**
     * Pull-down requests the next older page; if that request fails, showErrorMsg steps pageNum
     * back.
     */
    override fun onRefresh() {
        pageNum++
        getChatList()
    }

    /**
     * Load-more is turned off in initData, so this callback has no work to do.
     */
    override fun onLoadMore() { }

    /**
     * Pausing and resuming the activity pauses and resumes any voice note playing through
     * MediaManager.
     */
    override fun onPause() {
        super.onPause()
        MediaManager.pause()
    }

    override fun onResume() {
        super.onResume()
        MediaManager.resume()
    }

    /**
     * Releases the MediaManager player once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        MediaManager.release()
    }
}
