package com.fm.mxemail.views.whatsapp.activity

import android.text.Html
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.SessionAllocatedToDialog
import com.fm.mxemail.dialog.SessionChatTransferDialog
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.DictItemBean
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.TranslateBean
import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.utils.EmoJiHelper
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.setting.adapter.EmoJiContainerAdapter
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.whatsapp.adapter.SessionChatToolAdapter
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract
import com.fm.mxemail.widget.CircleIndicator
import com.fm.mxemail.widget.SpinnerPopWindow
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.zhangke.websocket.WebSocketHandler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

// This excerpt holds the part of SessionChatRoomActivity that sets up the chat
// list and its tools, the country and time-zone display, and the language spinners.
// Members used here but declared in other parts of the class:
//   fun getInflate(): ActivitySessionChatRoomBinding
//   private fun getSessionEntCleanUnRead(contId: String, custId: String, replyCtId: String)
//   private fun getTranslateData()
//   private fun getSessionReadTransfer()
//   private fun getWapGroupContactInfo()
@Suppress("ALL")
class SessionChatRoomActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, UploadSessionFileContract.View,
    MoveFilesContract.View, SessionCheckUserContract.View, XRecyclerView.LoadingListener {

    var adapter: SessionChatMsgAdapter? = null
    private val mList: MutableList<MsgBean> = mutableListOf()
    private lateinit var toolAdapter: SessionChatToolAdapter
    private var chatTransferDialog: SessionChatTransferDialog? = null
    private var allocatedDialog: SessionAllocatedToDialog? = null
    private lateinit var contactChat: String
    private lateinit var receiveHeader: String
    private lateinit var senderHeader: String
    private lateinit var receiveName: String
    private lateinit var senderName: String
    private lateinit var contName: String
    private lateinit var senderChat: String
    private lateinit var groupSenderChat: String
    private lateinit var mxLabels: String
    private lateinit var pushName: String
    private lateinit var replyCtId: String
    private lateinit var accountConnId: String
    private lateinit var custContactWhatsapp: String
    private lateinit var accountWhatsapp: String
    private lateinit var custId: String
    private lateinit var transferState:String

    private var isGroup: Boolean = false
    private var emojiResList: List<String>? = null
    private var mSpinnerPopWindow1: SpinnerPopWindow<String>? = null
    private var mSpinnerPopWindow2: SpinnerPopWindow<String>? = null
    private val spinnerList: ArrayList<String> = ArrayList()
    private lateinit var languages: Array<String>
    private lateinit var countries: Array<String>
    private var languageFrom: String? = null
    private var languageTo: String? = null
    private var contactCountry: String? = null
    private var countryCode: String? = null
    private var contactTimeZone: String? = null
    private var accountType: Int = 0
    private var toBeAllocated: Int = 0


    private var accountMap: MutableMap<String, PersonnelBean>? = null
    private var contactsList = ArrayList<WAContactsBean>()

    private fun initData() {
        isGroup = intent.getBooleanExtra("ChatIsGroup", false)
        getInflate().rvMsg.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        adapter = SessionChatMsgAdapter(this, mList, isGroup)
        getInflate().rvMsg.setAdapter(adapter)
        getInflate().rvMsg.setPullRefreshEnabled(true)
        getInflate().rvMsg.setLoadingMoreEnabled(false)
        getInflate().rvMsg.setRefreshProgressStyle(22)
        getInflate().rvMsg.setLoadingMoreProgressStyle(2)
        getInflate().rvMsg.setLoadingListener(this)

        // A missing extra turns into the four-letter text "null" through toString(), not Kotlin
        // null, so every lateinit field below is always set once this block has run.
        custContactWhatsapp = intent.getStringExtra("CustomContactWA").toString()
        accountWhatsapp = intent.getStringExtra("AccountWA").toString()
        receiveHeader = intent.getStringExtra("ReceiveHeader").toString()
        senderHeader = intent.getStringExtra("SenderHeader").toString()
        receiveName = intent.getStringExtra("ReceiveName").toString()
        senderName = intent.getStringExtra("SenderName").toString()
        contName = intent.getStringExtra("ContName").toString()
        accountConnId = intent.getStringExtra("AccountConnId").toString()
        contactChat = intent.getStringExtra("ContactChat").toString()
        senderChat = intent.getStringExtra("SenderChat").toString()
        groupSenderChat = PatternUtil.getGroupContactName(intent.getStringExtra("SenderChat").toString())
        accountType = intent.getIntExtra("AccountType", 0)
        toBeAllocated = intent.getIntExtra("AccountToBeAllocated", 0)
        pushName = intent.getStringExtra("PushName").toString()
        replyCtId = intent.getStringExtra("ReplaceReplyId").toString()
        mxLabels = intent.getStringExtra("SystemLabels").toString()
        custId = intent.getStringExtra("ContactCustId").toString()
        transferState = intent.getStringExtra("TransferState").toString()

        // Type 1 accounts only clear the unread count. They get no allocation bar, transfer icon,
        // dialogs or read-transfer call.
        if (accountType == 1) {
            getSessionEntCleanUnRead(intent.getStringExtra("ContactContId").toString(), custId, replyCtId)
        } else {
            if (toBeAllocated == 1) {//待分配按钮
                getInflate().rlAllocation.setVisibility(View.VISIBLE)
                getInflate().llyOperating.setVisibility(View.GONE)
            }
            if (!isGroup) {
                getInflate().ivTransfer.setVisibility(View.VISIBLE)
                // When toBeAllocated is 1, chatTransferDialog stays null, while allocatedDialog is
                // still created.
                if (chatTransferDialog == null && toBeAllocated == 0) {//非待分配的才可以转让
                    chatTransferDialog = SessionChatTransferDialog(mContext)
                    chatTransferDialog!!.setCancelable(true)
                }
                if (allocatedDialog == null) {
                    allocatedDialog = SessionAllocatedToDialog(mContext)
                    allocatedDialog!!.setCancelable(true)
                }
                //每次进入聊天页面如果不为转换联系人，则进行一次transfer：readed
                if(transferState=="0"){
                    getSessionReadTransfer()
                }
            }
        }

        if (!StringUtil.isBlank(custId)) {
            getInflate().tvSendQuotation.setVisibility(View.VISIBLE)
        }

        adapter?.getChatAccountType(accountType)
        if (!isGroup) {
            // The query is sent only when the personal socket exists and both ids are non-blank.
            // Its format is "#getuser <accountConnId> <contactChat>".
            if (WebSocketHandler.getWebSocket("WebSocket_WA_Personal") != null && !StringUtil.isBlank(accountConnId) && !StringUtil.isBlank(contactChat)) {
                //发送查询指令
                WebSocketHandler.getWebSocket("WebSocket_WA_Personal").send("#getuser $accountConnId $contactChat")
            }
            //判断来自哪个国家
            val mFlags: Array<String> = resources.getStringArray(R.array.CountryCodes)
            val iconMap: Map<String, String> = EmoJiUtils.getNationalFlags()
            val calendar = Calendar.getInstance()
            val formatter = SimpleDateFormat(TimeUtil.dateFormatYMDHMS)
            // The current moment is written as GMT+08 wall-clock text and turned back into millis
            // by TimeUtil. The contact's hour offset is added to that value afterwards.
            formatter.timeZone = TimeZone.getTimeZone("GMT+08")
            val currentDate = formatter.format(calendar.time)
            val longNowTime = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, currentDate)
            for (bflag in mFlags) {
                val flag = bflag.split(",").toTypedArray()
                // Entries are comma-separated: [1] country name, [2] code used as the flag-map
                // key, [3] prefix matched against the start of the contact number, [4] hour
                // offset. The first match wins because of the break, so the array order decides
                // between overlapping prefixes.
                if (custContactWhatsapp.startsWith(flag[3])) {
                    getInflate().llyCountry.setVisibility(View.VISIBLE)
                    getInflate().tvCountry.setText(iconMap[flag[2]] + "  " + flag[1])
                    // A fractional offset is allowed. For example, "5.5" gives 5.5 * 3,600,000 =
                    // 19,800,000 ms.
                    val longTimeZone = (flag[4].toDouble() * 60 * 60 * 1000).toLong()
                    val startTime = TimeUtil.formatData(TimeUtil.dateFormat, longNowTime + longTimeZone)
                    // Only the part after the first space is shown, so TimeUtil.dateFormat must
                    // contain a space or strTime[1] throws.
                    val strTime = startTime.split(" ")
                    getInflate().tvTimeZone.setText("（" + getString(R.string.wa_local_time) + strTime[1] + "）")

                    contactCountry = iconMap[flag[2]] + "  " + flag[1]
                    countryCode = flag[2]
                    contactTimeZone = strTime[1]
                    break
                }
            }
        } else {
            getWapGroupContactInfo()
        }

        // The "@" name is appended inside the red span only when contName is non-blank. Otherwise
        // the span is left empty.
        val receiveTitle = receiveName + " <span style=\"color: #FB2248\">" + (if (!StringUtil.isBlank(contName)) "@" + contName else "") + "</span>"
        getInflate().tvName.setText(Html.fromHtml(receiveTitle))
        Glide.with(mContext)
            .load(receiveHeader)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(if (!isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header)  //加载成功前显示的图片
            .error(if (!isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header)
            .into(getInflate().ivHeader)

        // This local list shadows the message list field and holds only the tool items.
        val mList: MutableList<DictItemBean> = ArrayList()
        val titleList = arrayListOf(getString(R.string.album), getString(R.string.chose_Camera),
            getString(R.string.file), getString(R.string.video),"知识库")
        for (i in titleList.indices) {
            val bean = DictItemBean()
            bean.itemName = titleList[i]
            // The branch indices follow the order of titleList. Reordering titles without these
            // branches mismatches the icons.
            when (i) {
                0 -> { bean.id = R.mipmap.email_picture }
                1 -> { bean.id = R.mipmap.email_photo }
                2 -> { bean.id = R.mipmap.email_wendang }
                3 -> { bean.id = R.mipmap.email_video }
                4 -> { bean.id = R.mipmap.icon_wa_knowledge }
            }
            mList.add(bean)
        }
        // With four columns, the fifth tool wraps onto a second row.
        getInflate().rvTools.setLayoutManager(GridLayoutManager(mContext, 4))
        // toolAdapter is lateinit and must be assigned before initData runs, or this line throws
        // UninitializedPropertyAccessException.
        getInflate().rvTools.setAdapter(toolAdapter)
        toolAdapter.setDataNotify(mList)

        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            accountMap = DataHolder.getInstance().retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
        }

        if (DataHolder.getInstance().getData("WAContactsList") != null) {
            // The cached contacts are appended, so calling initData twice duplicates them.
            contactsList.addAll(DataHolder.getInstance().getData("WAContactsList") as ArrayList<WAContactsBean>)
        }
        //查询对应已经翻译但未发出的草稿，并赋值到输入框
        if (DataHolder.getInstance().retrieveData("WaChatDraftMap") != null) {
            val map = DataHolder.getInstance().retrieveData("WaChatDraftMap") as MutableMap<String, TranslateBean>
            val bean = map[contactChat] as TranslateBean?
            var inputMsg = bean?.dst
            // A draft is applied only when its translated text is non-blank. It is then removed
            // from the shared map so it fills the input only once.
            if (!StringUtil.isBlank(inputMsg)) {
                getInflate().etInput.setText(inputMsg)
                map.remove(contactChat)
            }
        }
    }

    private fun initEmoJi() {
        emojiResList = EmoJiUtils.getResList(0)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val indicator = findViewById<CircleIndicator>(R.id.circleIndicator)
        val helper = EmoJiHelper(1, mContext, getInflate().etInput as EditText)
        viewPager.adapter = EmoJiContainerAdapter(helper.pagers)
        indicator.setViewPager(viewPager)
    }

    private fun initSpinner() {
        // The list is appended, not replaced, so a second call to initSpinner doubles the entries.
        for (item: String in countries) {
            spinnerList.add(item)
        }
        mSpinnerPopWindow1 = SpinnerPopWindow(mContext, spinnerList, 1)
        // Both pop-windows share the same spinnerList instance.
        mSpinnerPopWindow2 = SpinnerPopWindow(mContext, spinnerList, 1)
        mSpinnerPopWindow1!!.setOnItemClickListener { pos ->
            mSpinnerPopWindow1!!.dismiss()
            // pos indexes both countries and languages, so the two arrays must have the same
            // length and order.
            getInflate().tvLanguageAuto.setText(countries[pos])
            languageFrom = languages[pos]
            // Every pick re-runs the translation with the updated language pair. The other side
            // keeps its previous value, which may still be null.
            getTranslateData()
        }
        mSpinnerPopWindow2!!.setOnItemClickListener { pos ->
            mSpinnerPopWindow2!!.dismiss()
            getInflate().tvLanguageTarget.setText(countries[pos])
            languageTo = languages[pos]
            getTranslateData()
        }
        mSpinnerPopWindow1!!.setOnDismissListener {
            getInflate().ivDownAuto.setImageResource(R.mipmap.down_page)
        }
        mSpinnerPopWindow2!!.setOnDismissListener {
            getInflate().ivDownTarget.setImageResource(R.mipmap.down_page)
        }
    }
}
