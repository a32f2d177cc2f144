/*
 * Runs the chat screen for one WhatsApp conversation, private or group, on a personal account
 * (accountType 0) or a company account (1). loadData reads the intent, wires the listeners and
 * asks for the newest history page; every presenter reply then comes back to onSuccess or
 * showErrorMsg under the request code it was sent with (1 history, 2 upload credentials, 4 and 5
 * translation, 6 quotation templates, 8 to 10 transfers, 12 group info, 13 card lookup). Outgoing
 * messages get a random sendDataId and are shown at once as loading rows. Later EventBus events
 * swap that id for the server id, update the delivery status, or append messages that arrive.
 * Media first goes through UploadSessionFilePresenter, and uploadImageSuccess sends the uploaded
 * url over the chosen socket.
 */
package com.fm.mxemail.views.whatsapp.activity

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.BaseView
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivitySessionChatRoomBinding
import com.fm.mxemail.dialog.DynamicCommentDialog
import com.fm.mxemail.dialog.SessionAllocatedToDialog
import com.fm.mxemail.dialog.SessionChatTransferDialog
import com.fm.mxemail.dialog.SessionEntTemplateDialog
import com.fm.mxemail.dialog.SessionSendGoodsDialog
import com.fm.mxemail.dialog.SessionSendQuotationDialog
import com.fm.mxemail.dialog.WTSDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.AitBean
import com.fm.mxemail.model.bean.BillGoodStructBean
import com.fm.mxemail.model.bean.DictItemBean
import com.fm.mxemail.model.bean.FormatRangBean
import com.fm.mxemail.model.bean.MoveFliesBean
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.RangBean
import com.fm.mxemail.model.bean.SendReplyMsgBean
import com.fm.mxemail.model.bean.SessionAccountsBean
import com.fm.mxemail.model.bean.SessionCardBean
import com.fm.mxemail.model.bean.SessionChatRecordBean
import com.fm.mxemail.model.bean.SessionChatRecordBean.ChatRecordVos
import com.fm.mxemail.model.bean.SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage.ContextInfoObj
import com.fm.mxemail.model.bean.SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage.ContextInfoObj.QuotedMessage
import com.fm.mxemail.model.bean.SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage.MessageTemplate
import com.fm.mxemail.model.bean.SessionContactInfoBean
import com.fm.mxemail.model.bean.SessionContactInfoBean.SessionGroupContactsBean
import com.fm.mxemail.model.bean.SessionLastChatBean
import com.fm.mxemail.model.bean.TranslateBean
import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.fm.mxemail.model.response.QuotationTemplateResponse.TemplateList
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.CommonUtils
import com.fm.mxemail.utils.EmoJiHelper
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MapUtils
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SoftKeyBoardListener
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.StringUtil.isBlank
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.UpLoadPictureUtils
import com.fm.mxemail.utils.Utils
import com.fm.mxemail.utils.VideoUtils
import com.fm.mxemail.views.mail.activity.MyFilesActivity
import com.fm.mxemail.views.mail.adapter.FliesCheckBean
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.mail.presenter.MoveFilesPresenter
import com.fm.mxemail.views.manage.activity.CommonWebActivity
import com.fm.mxemail.views.setting.adapter.EmoJiContainerAdapter
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.whatsapp.adapter.SessionChatToolAdapter
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract
import com.fm.mxemail.views.whatsapp.presenter.SessionCheckUserPresenter
import com.fm.mxemail.views.whatsapp.presenter.UploadSessionFilePresenter
import com.fm.mxemail.views.workbench.activity.GalleryActivity
import com.fm.mxemail.views.workbench.activity.SchedulePersonnelActivity
import com.fm.mxemail.widget.CircleIndicator
import com.fm.mxemail.widget.SpinnerPopWindow
import com.fm.mxemail.widget.recorder.MediaManager
import com.fm.mxemail.widget.selecttext.SelectTextEvent
import com.fm.mxemail.widget.selecttext.SelectTextEventBus
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.kathline.library.content.ZFileContent
import com.kathline.library.util.ZFileOtherUtil
import com.zhangke.websocket.WebSocketHandler
import com.zhangke.websocket.WebSocketManager
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import kotlin.math.roundToInt
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Chat room for one WhatsApp, SMS or email conversation. Text and voice go out as command strings
 * over named WebSocket connections, while uploads and lookups go through the presenter. mList
 * backs the message adapter, and currentPosition is the index of the message last picked from a
 * popup.
 *
 * Chat room for one contact. Outgoing messages go over one of two named web sockets, chosen by
 * accountType, and each one is echoed into the local list.
 *
 * Chat screen for one WhatsApp session, private or group. onSuccess turns each server reply into
 * screen state, keyed by the request code it was issued with.
 *
 * Chat room screen for one contact. Event handlers keep mList in step with the adapter, whose rows
 * sit one position after the matching list index.
 *
 * Chat room for one WhatsApp contact. EventBus handlers keep mList, the adapter's backing list, in
 * step with sent, received and receipt events, all on the main thread.
 */
@Suppress("ALL", "DEPRECATION")
class SessionChatRoomActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadSessionFileContract.View, MoveFilesContract.View,
    SessionCheckUserContract.View, XRecyclerView.LoadingListener {

    /**
     * The binding is created lazily on first access, so the root returned here and every later
     * inflate.* call in this screen refer to the same view tree.
     */
    public override fun getLayoutId(): View {
        return inflate.root
    }

    /**
     * Hands this screen to the default presenter. Each request below passes a numeric code, and
     * the presenter answers through onSuccess or showErrorMsg with that same code, which is how
     * the replies are told apart.
     */
    public override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * The order matters. EventBus is registered before any request goes out, so socket events that
     * arrive during loading are not missed. initData runs before setOnClick because setOnClick
     * uses the adapter and only attaches listeners to the transfer dialogs that initData has
     * already created. getChatList needs the account and contact fields that initData reads from
     * the intent.
     */
    public override fun loadData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // loadData from failing. onDestroy makes the matching unregister call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Must run first: it builds the adapter and fills the ids that the requests below read.
        initData()
        setOnClick()
        getChatList()
        initEmoJi()
        // Builds the two language popups. setOnClick only opens them, so they must exist before
        // the user taps a language row.
        initSpinner()
        //获取上传需要的条件
        getUpLoadConfigure()
        //获取报价项目和模板
        getTemplateSelect()
    }

    /**
     * View binding for the chat layout. Because of the lazy delegate, the layout is inflated only
     * once per activity.
     */
    internal val inflate by lazy {
        ActivitySessionChatRoomBinding.inflate(layoutInflater)
    }
    /**
     * Uploads media to object storage with the credentials held in oss, then calls back
     * uploadImageSuccess with the remote url and the uuid of the row.
     */
    private val uploadFilePresenter by lazy { UploadSessionFilePresenter(this) }
    /**
     * Copies files picked in MyFilesActivity, and its reply comes back through MoveFiles.
     */
    private val moveFilesPresenter by lazy { MoveFilesPresenter(this) }
    /**
     * Looks up the contact behind a shared business card (request code 13), and its reply comes
     * back through onSuccess.
     */
    private val checkUserPresenter by lazy { SessionCheckUserPresenter(this) }
    /**
     * Created in initData over mList. It stays null before that, which is why many calls use the
     * safe-call form.
     */
    var adapter: SessionChatMsgAdapter? = null
    private var mSpinnerPopWindow1: SpinnerPopWindow<String>? = null
    private var mSpinnerPopWindow2: SpinnerPopWindow<String>? = null
    /**
     * The customer's number. Its leading digits are matched against the country table, it is the
     * "to" of company-account sends, and company events are compared against it to see whether
     * they belong to this room.
     */
    private var custContactWhatsapp = ""  //客户Whatsapp号码
    /**
     * Own WhatsApp number. It is sent as "whatsapp" or "contactWhatsapp" in the REST calls and
     * compared with group participants to find one's own entry.
     */
    private var accountWhatsapp = ""  //我的Whatsapp号码
    /**
     * Avatar url of the other side. It is replaced by a built profile url whenever the room
     * switches to a group member or a card contact.
     */
    private var receiveHeader = ""
    /**
     * Own avatar url, used for every outgoing row that this screen echoes.
     */
    private var senderHeader = ""  //我的头像url
    private var receiveName = ""
    private var senderName = ""
    private var contName = ""
    /**
     * Connection id of the logged-in account. It is the second word of the "#getuser",
     * "#sendMessage" and "#revoke" commands and the "from" of company sends.
     */
    private var accountConnId = ""
    /*聊天对象的联系（如whatsapp客户消息）*/
    private var contactChat = ""  //客户userName
    /*发送方的聊天（如whatsapp WA消息）*/
    private var senderChat = ""
    /**
     * Own participant name, derived from SenderChat by PatternUtil. In group history, a message
     * counts as received when its participant's name differs from this.
     */
    private var groupSenderChat = ""
    /**
     * Paging starts at 1, not 0.
     * pageNum is reset to 1 whenever the room switches to another chat.
     * 1 means the newest page. Only that page resets mList, runs the 24‑hour window check, scrolls
     * to the bottom and publishes the last-message summary.
     */
    private var pageNum = 1
    /**
     * Labels passed to the contact-info screen. SessionContactLabelEvent and the contact-list
     * lookups after a room switch update them.
     */
    private var mxLabels = ""
    private var pushName = ""  //客户pushName
    private var emojiResList: List<String>? = null
    /**
     * Read in beforeTextChanged and reset to false by afterTextChanged after every edit, so it
     * only affects the edit that follows its being set.
     */
    private var isEmoji = false
    private var replyCtId = ""  //分配的shareAccess人id
    /**
     * While true, sendText and the goods sender add a "quoted" block built from
     * mList[currentPosition]. The flag is cleared in the delayed echo after sending and whenever
     * the reply bar is closed or hidden.
     */
    private var isReplying = false
    /**
     * True when the list was scrolled to its end the last time it settled. New incoming messages
     * scroll the list to the bottom only in that state, so reading older history is not
     * interrupted.
     */
    private var scrollBottomState = true
    /**
     * Messages in display order, oldest first. Page 1 replaces the contents and every later page
     * is inserted at the front, so adapter positions shift whenever older history arrives.
     * Backing list for the adapter. Every handler mutates it on the main thread, except the
     * delayed runnables, which also run there.
     */
    private val mList: MutableList<MsgBean> = ArrayList()
    /**
     * Voice bubble whose playback animation is running. Before a new bubble starts, this one gets
     * its still frame back.
     */
    internal var mAnimView: View? = null
    internal var changeRecorder = false
    /**
     * Which bottom pane is open: 0 keyboard, 1 tool grid (set by toggleFacePanel), 2 emoji pager
     * (set by toggleToolsPanel). The keyboard-show callback resets it to 0.
     */
    private var changePanel = 0
    /**
     * Index into mList of the message whose translation is pending. The code 5 reply writes into
     * this slot. Also the message the forward event acts on.
     */
    private var currentPosition = 0 //数据信息列表位置
    /**
     * Length of the last recorded voice clip. sendFile stores it, and uploadImageSuccess rounds it
     * into the "Attached" seconds once the upload finishes.
     */
    private var seconds = 0f
    private var toolAdapter = SessionChatToolAdapter()
    /**
     * Request codes for startActivityForResult. onActivityResult tells the pickers apart by these
     * values.
     */
    private val REQUEST_CODE_FILE_CHOOSER = 1    //文件选择
    private val REQUEST_CODE_IMAGE_CHOOSER = 4   //图片选择
    /** 图片开启沙河模式  */
    internal var REQUEST_CODE_IMAGE_SANDBOX = 100
    internal var REQUEST_CODE_VIDEO_CHOOSER = 5
    private val CODE_TAKE_PHOTO = 2//拍摄照片
    private val SELECT_FILE = 3//选择文件
    /**
     * Output Uri given to the camera intent. onActivityResult reads the captured photo back from
     * it.
     */
    private var imageUri: Uri? = null
    /**
     * Upload credentials, filled in place by the code 2 reply and passed to every uploadImage
     * call.
     */
    private val oss = OssTokenResponse()

    /**
     * 0 sends through "WebSocket_WA_Personal" with an accId/chat payload. 1 sends through
     * "WebSocket_WA_Company" with a from/to/content payload, and it also switches on the 24-hour
     * session check for history.
     */
    private var accountType = 0 //0个人 1企业

    /**
     * Turned on and off by tvOpenTranslate. While on, rows are translated after the list stops
     * scrolling, when a message arrives and when an older page loads.
     */
    private var openTranslateState = false //判断是否开启翻译功能
    private val spinnerList: ArrayList<String> = ArrayList()
    /**
     * Parallel to countries, index by index. Popup position i shows countries[i] and sends
     * languages[i], so position 2 sends "zh". Both arrays have 13 entries and must stay the same
     * length.
     */
    private val languages = arrayOf(
        "auto", "en", "zh", "pt", "ru",
        "fra", "vie", "spa", "ara", "de", "jp", "kor", "it"
    )
    private val countries = arrayOf(
        "自动检测", "英语", "中文",
        "葡萄牙语", "俄语", "法语", "越南", "西班牙语", "阿拉伯", "德语",
        "日语", "韩语", "意大利语"
    )
    /**
     * Source and target codes for the input-box translation (code 4). Message translation always
     * uses auto to "zh".
     */
    private var languageFrom = "auto"
    private var languageTo = "en"

    /**
     * Business details of the contact as JSON, stored by SessionContactInfoEvent and handed to the
     * contact-info screen.
     */
    private var contactInfoData = "" //联系人详情
    private var contactCountry = ""
    private var countryCode = ""
    private var contactTimeZone = ""
    /**
     * Customer id. When it is non-blank at start, the send-quotation button is shown, and the id
     * is passed to the quotation dialog.
     */
    private var custId = ""

    /**
     * Kind of the pending upload: 0 image, 1 document, 2 video, 3 voice. It is read when
     * uploadImage is called and picks the messageType in uploadImageSuccess.
     */
    private var fileSource = 0

    //session转接状态
    private var transferState = "2"

    //报价项目和模板
    private var templateLists = ArrayList<QuotationTemplateResponse.TemplateList>()

    /**
     * Maps a staff ctId to a PersonnelBean. It is used to put staff names into reception and
     * transfer system messages, and into the transfer-candidate list.
     */
    private var accountMap = mutableMapOf<String, PersonnelBean>()

    /**
     * Participants from the group-info reply (code 12). Avatar taps, mention taps and the member
     * picker are resolved against it.
     */
    private var groups = ArrayList<SessionContactInfoBean.SessionGroupContactsBean>()

    /**
     * Group participants other than oneself, in picker form. The "@" watcher passes it to
     * SchedulePersonnelActivity.
     */
    private val groupMember: ArrayList<PersonnelBean> = ArrayList()

    //业务员的转接dialog
    private var chatTransferDialog: SessionChatTransferDialog? = null  //转移会话Dialog

    //业务员的待分配dialog
    private var allocatedDialog: SessionAllocatedToDialog? = null

    /**
     * Side of the bubble animated before, so that its still frame is restored with the matching
     * drawable.
     */
    private var isLastReceive = false
    /**
     * Index in templateLists of the last template whose defaultFlag is "1". The quotation dialog
     * opens on it.
     */
    private var selectedTemplateIndex = 0

    //报价模板dialog
    private var templateDialog: SessionEntTemplateDialog? = null

    /**
     * Set when the closed-session bar is shown. It stops the bar being shown again, and an
     * incoming company message clears it.
     */
    private var showChatClose = false

    //判断是否是群组
    private var isGroup = false
    /**
     * 0 for a normal chat, 1 for a chat waiting for allocation, which shows the allocation bar.
     * transferChat sends a different oldCtId for 0, 1 and 2.
     */
    private var toBeAllocated = 0

    //获取通讯录的所有联系人
    private var contactsList = ArrayList<WAContactsBean>()

    // This excerpt holds the part of SessionChatRoomActivity that sets up the chat
    // list and its tools, the country and time-zone display, and the language spinners.
    // Members used here but declared in other parts of the class:
    //   fun inflate: ActivitySessionChatRoomBinding
    //   private fun getSessionEntCleanUnRead(contId: String, custId: String, replyCtId: String)
    //   private fun getTranslateData()
    //   private fun getSessionReadTransfer()
    //   private fun getWapGroupContactInfo()
    private fun initData() {
        // Read before the adapter is built, because the adapter constructor takes the group flag
        // to pick its row layouts.
        isGroup = intent.getBooleanExtra("ChatIsGroup", false)
        inflate.rvMsg.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        adapter = SessionChatMsgAdapter(this, mList, isGroup)
        inflate.rvMsg.setAdapter(adapter)
        // Pull-down loads older pages through onRefresh. Load-more at the bottom stays off,
        // because newer messages arrive by events and not by paging.
        inflate.rvMsg.setPullRefreshEnabled(true)
        inflate.rvMsg.setLoadingMoreEnabled(false)
        inflate.rvMsg.setRefreshProgressStyle(22)
        inflate.rvMsg.setLoadingMoreProgressStyle(2)
        inflate.rvMsg.setLoadingListener(this)

        // getStringExtra returns null for an absent key, and Kotlin's toString on null gives the
        // text "null". So none of these fields is ever null, but a missing extra becomes that
        // four-letter text and not an empty string.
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
        // Own participant name taken from SenderChat. History parsing compares each message's
        // participant with it to decide its side in group chats.
        groupSenderChat = PatternUtil.getGroupContactName(intent.getStringExtra("SenderChat").toString())
        accountType = intent.getIntExtra("AccountType", 0)
        toBeAllocated = intent.getIntExtra("AccountToBeAllocated", 0)
        pushName = intent.getStringExtra("PushName").toString()
        replyCtId = intent.getStringExtra("ReplaceReplyId").toString()
        mxLabels = intent.getStringExtra("SystemLabels").toString()
        custId = intent.getStringExtra("ContactCustId").toString()
        transferState = intent.getStringExtra("TransferState").toString()

        // Company accounts only clear the unread badge. The allocation, transfer and read-transfer
        // setup below applies only to personal accounts.
        if (accountType == 1) {
            getSessionEntCleanUnRead(intent.getStringExtra("ContactContId").toString(), custId, replyCtId)
        } else {
            // A chat waiting for allocation shows the allocation bar in place of the input row,
            // until an allocation succeeds (code 9) or SessionCommonAccessSessionEvent arrives.
            if (toBeAllocated == 1) {//待分配按钮
                inflate.rlAllocation.setVisibility(View.VISIBLE)
                inflate.llyOperating.setVisibility(View.GONE)
            }
            if (!isGroup) {
                inflate.ivTransfer.setVisibility(View.VISIBLE)
                // The transfer dialog is only created for chats that are not waiting for
                // allocation. For the others, onTransferClick goes down the allocation path.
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

        // Shows the quotation button only when a customer id is known.
        if (!StringUtil.isBlank(custId)) {
            inflate.tvSendQuotation.setVisibility(View.VISIBLE)
        }

        adapter?.getChatAccountType(accountType)
        if (!isGroup) {
            // Asks the personal socket for the contact's profile. The command is sent only when
            // the socket exists and both ids are non-blank, as "#getuser <connId> <chat>".
            if (WebSocketHandler.getWebSocket("WebSocket_WA_Personal") != null && !StringUtil.isBlank(accountConnId) && !StringUtil.isBlank(contactChat)) {
                //发送查询指令
                WebSocketHandler.getWebSocket("WebSocket_WA_Personal").send("#getuser $accountConnId $contactChat")
            }
            //判断来自哪个国家
            val mFlags: Array<String> = resources.getStringArray(R.array.CountryCodes)
            // Maps a country code to its flag text, shown before the country name.
            val iconMap: Map<String, String> = EmoJiUtils.getNationalFlags()
            val calendar = Calendar.getInstance()
            val formatter = SimpleDateFormat(TimeUtil.dateFormatYMDHMS)
            // The current time is formatted in GMT+08 and parsed back to millis, and the entry's
            // hour offset is then added to it. The result is the clock time shown as the contact's
            // local time.
            formatter.timeZone = TimeZone.getTimeZone("GMT+08")
            val currentDate = formatter.format(calendar.time)
            val longNowTime = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, currentDate)
            // The first entry whose prefix starts the customer number wins, because of the break.
            // When one prefix begins another, the order of the entries in CountryCodes decides
            // which one matches.
            for (bflag in mFlags) {
                val flag = bflag.split(",").toTypedArray()
                if (custContactWhatsapp.startsWith(flag[3])) {
                    inflate.llyCountry.setVisibility(View.VISIBLE)
                    inflate.tvCountry.setText(iconMap[flag[2]] + "  " + flag[1])
                    val longTimeZone = (flag[4].toDouble() * 60 * 60 * 1000).toLong()
                    val startTime = TimeUtil.formatData(TimeUtil.dateFormat, longNowTime + longTimeZone)
                    // Splits the formatted date at spaces and keeps the second part, the clock
                    // time. This needs dateFormat to contain a space between date and time.
                    val strTime = startTime.split(" ")
                    inflate.tvTimeZone.setText("（" + getString(R.string.wa_local_time) + strTime[1] + "）")

                    contactCountry = iconMap[flag[2]] + "  " + flag[1]
                    countryCode = flag[2]
                    contactTimeZone = strTime[1]
                    break
                }
            }
        } else {
            getWapGroupContactInfo()
        }

        // HTML title: the name, then a red span holding "@contName". When there is no contName the
        // span is left empty, so only the name shows.
        val receiveTitle = receiveName + " <span style=\"color: #FB2248\">" + (if (!StringUtil.isBlank(contName)) "@" + contName else "") + "</span>"
        inflate.tvName.setText(Html.fromHtml(receiveTitle))
        // Loads the avatar round-cropped. The same fallback image, chosen by group or private, is
        // shown while it loads and if it fails.
        Glide.with(mContext)
            .load(receiveHeader)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(if (!isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header)  //加载成功前显示的图片
            .error(if (!isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header)
            .into(inflate.ivHeader)

        // This local list shadows the field mList and only feeds the tool grid. Chat messages are
        // not touched here.
        val mList: ArrayList<DictItemBean> = ArrayList()
        // Five tools. Their order fixes the positions handled in the tool click listener in
        // setOnClick: album, camera, file, video, saved files.
        val titleList = arrayListOf(getString(R.string.album), getString(R.string.chose_Camera),
            getString(R.string.file), getString(R.string.video),"知识库")
        for (i in titleList.indices) {
            val bean = DictItemBean()
            bean.itemName = titleList[i]
            when (i) {
                0 -> { bean.id = R.mipmap.email_picture }
                1 -> { bean.id = R.mipmap.email_photo }
                2 -> { bean.id = R.mipmap.email_wendang }
                3 -> { bean.id = R.mipmap.email_video }
                4 -> { bean.id = R.mipmap.icon_wa_knowledge }
            }
            mList.add(bean)
        }
        // Four columns, so the fifth tool wraps onto a second row.
        inflate.rvTools.setLayoutManager(GridLayoutManager(mContext, 4))
        inflate.rvTools.setAdapter(toolAdapter)
        toolAdapter.setDataNotify(mList)

        // Reuses the staff map cached in DataHolder. If nothing is cached the map stays empty, and
        // staff names are then not put into system messages.
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            accountMap = DataHolder.getInstance().retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
        }

        // Contacts cached by another screen. The code 12 reply uses them to name group
        // participants.
        if (DataHolder.getInstance().getData("WAContactsList") != null) {
            contactsList.addAll(DataHolder.getInstance().getData("WAContactsList") as ArrayList<WAContactsBean>)
        }
        //查询对应已经翻译但未发出的草稿，并赋值到输入框
        if (DataHolder.getInstance().retrieveData("WaChatDraftMap") != null) {
            // Drafts that were translated but not sent are kept by chat id. The one for this chat
            // is put back into the input and removed from the map, so it is restored only once.
            val map = DataHolder.getInstance().retrieveData("WaChatDraftMap") as MutableMap<String, TranslateBean>
            val bean = map[contactChat]
            var inputMsg = bean?.dst
            if (!StringUtil.isBlank(inputMsg)) {
                inflate.etInput.setText(inputMsg)
                map.remove(contactChat)
            }
        }
    }

    /**
     * Builds the emoji pages through EmoJiHelper, which writes picked emoji into etInput, and
     * binds the page indicator to the pager.
     */
    private fun initEmoJi() {
        emojiResList = EmoJiUtils.getResList(0)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)!!
        val indicator = findViewById<CircleIndicator>(R.id.circleIndicator)!!
        val helper = EmoJiHelper(1, mContext, inflate.etInput as EditText)
        viewPager.adapter = EmoJiContainerAdapter(helper.pagers)
        indicator.setViewPager(viewPager)
    }

    /**
     * Both popups show the same spinnerList. A pick sets the label from countries and the code
     * from languages at the same index, then translates the input again with the new pair.
     */
    private fun initSpinner() {
        // Appends to the field list on each call. loadData calls it once.
        for (item: String in countries) {
            spinnerList.add(item)
        }
        mSpinnerPopWindow1 = SpinnerPopWindow(mContext, spinnerList, 1)
        mSpinnerPopWindow2 = SpinnerPopWindow(mContext, spinnerList, 1)
        mSpinnerPopWindow1!!.setOnItemClickListener { pos ->
            mSpinnerPopWindow1!!.dismiss()
            inflate.tvLanguageAuto.setText(countries[pos])
            languageFrom = languages[pos]
            getTranslateData()
        }
        mSpinnerPopWindow2!!.setOnItemClickListener { pos ->
            mSpinnerPopWindow2!!.dismiss()
            inflate.tvLanguageTarget.setText(countries[pos])
            languageTo = languages[pos]
            getTranslateData()
        }
        // showChooseLanguage1 and showChooseLanguage2 flip the arrows up when a popup opens.
        // Dismissal turns them back down.
        mSpinnerPopWindow1!!.setOnDismissListener {
            inflate.ivDownAuto.setImageResource(R.mipmap.down_page)
        }
        mSpinnerPopWindow2!!.setOnDismissListener {
            inflate.ivDownTarget.setImageResource(R.mipmap.down_page)
        }
    }

    /**
     * Wires every control. Some dialog listeners are attached only if initData created those
     * dialogs.
     */
    private fun setOnClick() {
        // Back finishes the screen and posts a sticky finish event, so subscribers that register
        // after this moment still receive it.
        inflate.back.setOnClickListener {
            finish()
            EventBus.getDefault().postSticky(EventUtils.SessionChatRoomFinishEvent())
        }
        SoftKeyBoardListener.setListener(
            mActivity as Activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                // The scroll is delayed 200 ms so the list has shrunk to the space left by the
                // keyboard before it jumps to the last row. Showing the keyboard also closes any
                // pane, so changePanel goes back to 0.
                override fun keyBoardShow(height: Int) {
                    inflate.rvMsg.postDelayed({ inflate.rvMsg.scrollToPosition(adapter!!.itemCount) }, 200)
                    inflate.ivFace.setImageResource(R.mipmap.icon_wa_face)
                    changePanel = 0
                }

                override fun keyBoardHide(height: Int) {}
            })
        inflate.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Only groups track mention ranges. An edit that removes or replaces text must
                // move or drop the ranges kept in mRangeManager.
                if (isGroup) {
                    val editable = inflate.etInput.text!!
                    // An edit at the very end of the text cannot touch an existing range, so it is
                    // skipped.
                    if (start < editable.length && !isEmoji) {
                        // Passes the replaced span and the change in length. Deleting 3 characters
                        // at position 5 calls whenDelText(5, 8, -3).
                        whenDelText(start, start + count, after - count)
                    }
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (isGroup) {
                    // A count of 1 means exactly one character was just typed or pasted.
                    if (count == 1 && !TextUtils.isEmpty(s)) {
                        // Local copy of the caret position. It shadows the field currentPosition
                        // and has nothing to do with the picked message.
                        val currentPosition = inflate.etInput.selectionStart
                        val input = s.toString()[start]
                        // Typing "@" in a group opens the member picker and removes the typed "@"
                        if (input == '@') {
                            val intent = Intent(mContext, SchedulePersonnelActivity::class.java)
                            val bundle = Bundle()
                            // groupMember is filled by the group-info reply. If that reply has not
                            // arrived yet, the picker gets an empty list.
                            bundle.putSerializable("WAGroupMember", groupMember)
                            bundle.putInt("PageFromIndex", 1)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            KeyBoardUtils.hideInput(mContext, inflate.etInput)
                            val editable = inflate.etInput.text
                            // Removes the "@" just typed, which is the character before the caret.
                            // The picker's result is then inserted as a coloured mention by
                            // SchedulePersonnelEvent.
                            editable!!.delete(currentPosition - 1, currentPosition)
                        }
                    }
                }
            }

            // Non-empty input swaps the more button for the send and translate buttons, and empty
            // input swaps them back.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length > 0) {
                    inflate.tvSend.visibility = View.VISIBLE
                    inflate.ivMore.visibility = View.GONE
                    inflate.ivTran.visibility = View.VISIBLE
                } else {
                    inflate.tvSend.visibility = View.GONE
                    inflate.ivMore.visibility = View.VISIBLE
                    inflate.ivTran.visibility = View.GONE
                }
                isEmoji = false
            }
        })
        // ivMore opens the tool grid through toggleFacePanel, and ivFace opens the emoji pager
        // through toggleToolsPanel.
        inflate.tvSend.setOnClickListener { sendText(it) }
        inflate.ivMore.setOnClickListener { toggleFacePanel(it) }
        inflate.etInput.setOnFocusChangeListener { v, hasFocus -> onInputFocusChange(v, hasFocus) }
        inflate.ivFace.setOnClickListener { toggleToolsPanel(it) }
        toolAdapter!!.setOnItemClickListener(object : SessionChatToolAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                // Tool positions follow the grid built in initData: 0 pictures, 1 camera, 2
                // documents, 3 video and 4 saved files. The three pickers need storage permission,
                // and a denial only shows a toast.
                when (position) {
                    0 -> requestPermissions(
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        SystemImagePermissionListener(this@SessionChatRoomActivity))
                    1 -> camera()
                    2 -> requestPermissions(
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        SystemFilePermissionListener(this@SessionChatRoomActivity))
                    3 -> requestPermissions(
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        VideoChooserPermissionListener(this@SessionChatRoomActivity))
                    // Saved files are chosen in MyFilesActivity. Its result comes back under
                    // SELECT_FILE and is copied through moveFilesPresenter.
                    4 -> {
                        val intent = Intent(mContext, MyFilesActivity::class.java)
                        startActivityForResult(intent, SELECT_FILE)
                    }
                }
            }
        })
        // Every callback uses the position it gets directly as an index into mList.
        adapter?.setOnItemClickListener(object : SessionChatMsgAdapter.OnItemClickListener {
            // Opens the gallery on a one-image list, so the start index is always 0.
            override fun onItemPicClickListener(position: Int) {
                val response = FileResponse()
                response.name = mList[position].fileName
                response.url = mList[position].content
                val list = arrayListOf(response)
                val intent = Intent(mContext, GalleryActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("GalleryTools", list)
                bundle.putInt("CurrentGalleryIndex", 0)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // The extension is the text after the last dot. A name without a dot passes the whole
            // name as its type.
            override fun onItemLinkClickListener(position: Int) {
                handleAnnexUrl(
                    mList[position].content,
                    mList[position].fileName,
                    mList[position].fileName.substringAfterLast(".")
                )
            }

            // Videos are played in the in-app web page, with page index 2.
            override fun onItemVideoClickListener(position: Int) {
                val intent = Intent(mContext, CommonWebActivity::class.java)
                intent.putExtra("FromPageIndex", 2)
                intent.putExtra("WebUrl", mList[position].content)
                startActivity(intent)
            }

            override fun onItemRecorderClickListener(position: Int, view: View, isReceive: Boolean) {
                // Reset the animation of the voice message that was playing before
                if (mAnimView != null) {
                    // Each side has its own still frame (v_anim6 received, v_anim3 sent), so the
                    // stored side of the old bubble is used here and not the new one.
                    mAnimView!!.setBackgroundResource(if (isLastReceive) R.drawable.v_anim6 else R.drawable.v_anim3)
                    mAnimView = null
                }
                mAnimView = view
                // The side is remembered now, for the next time another bubble replaces this one.
                isLastReceive = isReceive
                mAnimView!!.setBackgroundResource(if (isReceive) R.drawable.play_anim_right else R.drawable.play_anim)
                val animation = mAnimView!!.background as AnimationDrawable
                animation.start()
                // Plays the message's content url or path. On completion the still frame goes back
                // on mAnimView, which may by then be a different bubble.
                MediaManager.playSound(mList[position].content, object : MediaPlayer.OnCompletionListener {
                    override fun onCompletion(mp: MediaPlayer?) {
                        mAnimView?.setBackgroundResource(if (isReceive) R.drawable.v_anim6 else R.drawable.v_anim3)
                    }
                })
            }

            override fun onItemFileLoadFailClickListener(position: Int) {
                val bean = mList[position].message
                // Turns the stored message detail into a download request carrying the row's id.
                // Rows of type 2 are asked for as images and all others as videos.
                bean.MessageId = mList[position].messageID
                bean.mediaName = if (mList[position].type == 2) "imageMessage" else "videoMessage"
                // Any sticky copy from an earlier failure is removed first, so only the new
                // request is delivered.
                EventBus.getDefault().removeStickyEvent(EventUtils.SessionChatLoadPictureEvent::class.java)
                EventBus.getDefault().post(EventUtils.SessionChatLoadPictureEvent(GsonUtils.GsonString(bean)))
            }

            // The quoted image inside a reply failed to load. A detail is built from the quoted
            // image fields in contextInfoJson and requested as an image.
            override fun onItemReplyFileLoadFailClickListener(position: Int) {
                val recordBean = SessionChatRecordBean()
                val recordVos = recordBean.ChatRecordVos()
                val recordList = recordVos.ChatRecordList()
                val recordMessage = recordList.RecordMessage()
                val bean = recordMessage.DetailMessage()
                bean.MessageId = mList[position].messageID
                bean.mediaName = "imageMessage"
                // With no context JSON, only the id and media name are sent.
                if (!StringUtil.isBlank(mList[position].message.contextInfoJson)) {
                    val obj = GsonUtils.GsonToObject(
                        mList[position].message.contextInfoJson,
                        ContextInfoObj::class.java
                    ) as ContextInfoObj
                    bean.ossKey = obj.quotedMessage.imageMessage.ossKey
                    bean.url = obj.quotedMessage.imageMessage.url
                    bean.fileLength = obj.quotedMessage.imageMessage.fileLength
                    bean.width = obj.quotedMessage.imageMessage.width
                    bean.height = obj.quotedMessage.imageMessage.height
                    // The only field read null-safely; a missing directPath becomes an empty
                    // string.
                    bean.directPath = obj?.quotedMessage?.imageMessage?.directPath ?: ""
                    bean.fileEncSha256 = obj.quotedMessage.imageMessage.fileEncSha256
                    bean.fileSha256 = obj.quotedMessage.imageMessage.fileSha256
                    bean.mediaKey = obj.quotedMessage.imageMessage.mediaKey
                }
                EventBus.getDefault().removeStickyEvent(EventUtils.SessionChatLoadPictureEvent::class.java)
                EventBus.getDefault().post(EventUtils.SessionChatLoadPictureEvent(GsonUtils.GsonString(bean)))
            }

            override fun onItemPopTransClickListener(position: Int) {
                // The code 5 reply writes the translation into mList[currentPosition], so the row
                // is remembered before the request goes out.
                currentPosition = position
                // transState 1 marks the row as translating. getWaTranslateContent only picks rows
                // whose state is 0, so the row is not requested twice.
                mList[position].transState = 1
                adapter?.notifyItemChanged(position + 1)
                // The text to translate depends on the type: 1 uses content, 2 to 4 the caption,
                // 12 and 13 the link-preview text. A blank value returns before any request is
                // made.
                val content = when (mList[position].type) {
                    1 -> {
                        if (StringUtil.isBlank(mList[position].content)) return
                        mList[position].content
                    }
                    2, 3, 4 -> {
                        if (StringUtil.isBlank(mList[position].message.caption)) return
                        mList[position].message.caption
                    }
                    12, 13 -> {
                        if (StringUtil.isBlank(mList[position].message.text)) return
                        mList[position].message.text
                    }
                    else -> ""
                }
                // Other types give an empty string here, so nothing is sent.
                if (!StringUtil.isBlank(content)) getTranslateItemContent(content)
            }

            override fun onItemPopRevokeClickListener(position: Int) {
                currentPosition = position
                val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                // The revoke command always uses the personal socket, whatever the accountType.
                // The result comes back as SessionChatMsgRevokeEvent.
                webSocket?.send("#revoke " + accountConnId + " " + contactChat + " " + mList[position].messageID)
            }

            // Remembers the quoted row and opens the reply bar. The translate and countdown bars
            // are hidden because they share the space above the input.
            override fun onItemPopReplyClickListener(position: Int) {
                currentPosition = position
                inflate.rlTrans.visibility = View.GONE
                inflate.rlCountdown.visibility = View.GONE
                inflate.rlReplyTo.visibility = View.VISIBLE
                isReplying = true
                inflate.tvReplyName.text = mList[position].name
                // Preview text for the reply bar. Text shows its content, media shows a bracketed
                // label, and other types show nothing.
                val content = when (mList[position].type) {
                    1 -> mList[position].content
                    2 -> "[" + getString(R.string.picture) + "]"
                    3 -> "[" + getString(R.string.file) + "]"
                    4 -> "[" + getString(R.string.video) + "]"
                    5 -> "[" + getString(R.string.voice) + "]"
                    else -> ""
                }
                // Media previews are drawn blue, text and voice grey.
                if (mList[position].type != 1 && mList[position].type != 5) {
                    inflate.tvReplyContent.setTextColor(Color.parseColor("#217BF3"))
                } else {
                    inflate.tvReplyContent.setTextColor(Color.parseColor("#666666"))
                }
                inflate.tvReplyContent.text = content
                inflate.smoothLayout.showKeyboard()
            }

            // The picked row is kept in currentPosition. SessionSearchActivity reports the chosen
            // chats through SessionChatMsgForwardEvent, which reads that row again.
            override fun onItemPopForwardClickListener(position: Int) {
                currentPosition = position
                val intent = Intent(mContext, SessionSearchActivity::class.java)
                intent.putExtra("AccountType", accountType)
                intent.putExtra("AccountConnId", accountConnId)
                intent.putExtra("SessionIsForward", true)
                startActivity(intent)
            }

            override fun onItemPopLinkClickListener(key: String, name: String, type: String) {
                handleAnnexUrl(key, name, type)
            }

            // Opens the transferred chat record named by the row's transferId, in record mode with
            // no count.
            override fun onItemTransferRecordClickListener(position: Int) {
                currentPosition = position
                val intent = Intent(mContext, SessionChatRecordActivity::class.java)
                intent.putExtra("CustomContactWA", custContactWhatsapp)
                intent.putExtra("AccountWA", accountWhatsapp)
                intent.putExtra("AccountType", accountType)
                intent.putExtra("SenderHeader", senderHeader)
                intent.putExtra("ReceiveHeader", receiveHeader)
                intent.putExtra("SenderChat", senderChat)
                intent.putExtra("ContactChat", contactChat)
                intent.putExtra("ChatIsGroup", isGroup)
                intent.putExtra("ReceiveName", receiveName)
                intent.putExtra("ChatRecordCount", 0)
                intent.putExtra("TransferRecord", true)
                intent.putExtra("TransferId", mList[position].message.contextInfoObj.transferId)
                mContext.startActivity(intent)
            }

            override fun onItemGroupHeaderClickListener(position: Int) {
                val header = mList[position].header
                // The WhatsApp id sits between "profile_" and ".jpg" in the avatar url
                val wid = header.substring(header.lastIndexOf("profile_") + 8, header.lastIndexOf(".jpg"))
                var contactCustId = ""
                var contactName = ""
                var labels = ""
                var jid = ""
                // Finds the participant for this number. Its customer id, contact name, jid and
                // cached labels are passed to the contact screen.
                for (i in groups.indices) {
                    if (groups[i].mxWhatsapp == wid) {
                        contactCustId = if (!StringUtil.isBlank(groups[i].custId)) groups[i].custId else ""
                        contactName = if (!StringUtil.isBlank(groups[i].contName)) groups[i].contName else ""
                        // Assumes the contact list is cached in DataHolder. The cast throws if it
                        // is absent.
                        val list = DataHolder.getInstance().getData("WAContactsList") as ArrayList<WAContactsBean>
                        for (j in list.indices) {
                            if (list[j].chat == groups[i].jid) {
                                if (!StringUtil.isBlank(list[j].mxLabels)) labels = list[j].mxLabels
                                break
                            }
                        }
                        jid = groups[i].jid
                        break
                    }
                }
                // Same country and local-time lookup as in initData, but for the tapped member's
                // number. Nothing on this screen changes.
                val countryCodes = resources.getStringArray(R.array.CountryCodes)
                val maps = EmoJiUtils.getNationalFlags()
                val calendar = Calendar.getInstance()
                val dateFormat = SimpleDateFormat(TimeUtil.dateFormatYMDHMS)
                dateFormat.timeZone = TimeZone.getTimeZone("GMT+08")
                val currentDate = dateFormat.format(calendar.time)
                val utcTime = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, currentDate)
                var country = ""
                var code = ""
                var timeZone = ""
                for (i in countryCodes.indices) {
                    // Entry fields 1-4: country name, country code, dialling prefix, UTC offset in hours
                    val codes = countryCodes[i].split(",").toTypedArray()
                    if (wid.startsWith(codes[3])) {
                        val localTime: String = TimeUtil.formatData(
                            TimeUtil.dateFormat,
                            utcTime + (codes[4].toDouble() * 60 * 60 * 1000).toLong()
                        )
                        timeZone = localTime.split(" ")[1]
                        country = maps[codes[2]] + "  " + codes[1]
                        code = codes[2]
                        break
                    }
                }
                // The member is always opened as a private chat on a personal account, with the
                // tapped row's avatar and name.
                val intent = Intent(mContext, SessionContactInfoActivity::class.java)
                intent.putExtra("ContactInfoData", contactInfoData)
                intent.putExtra("ContactIsGroup", false)
                intent.putExtra("CustomContactWA", wid)
                intent.putExtra("AccountWA", accountWhatsapp)
                intent.putExtra("SystemLabels", labels)
                intent.putExtra("ReceiveName", mList[position].name)
                intent.putExtra("ContName", contactName)
                intent.putExtra("AccountType", 0)
                intent.putExtra("ContactCountry", country)
                intent.putExtra("ContactCountryCode", code)
                intent.putExtra("ContactTimeZone", timeZone)
                intent.putExtra("ContactChat", jid)
                intent.putExtra("ContactCustId", contactCustId)
                intent.putExtra("SenderHeader", senderHeader)
                intent.putExtra("ReceiveHeader", mList[position].header)
                intent.putExtra("SenderChat", senderChat)
                startActivity(intent)
                // Asks for the member's profile after the screen opens, so the contact screen can
                // receive it by event.
                val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                webSocket?.send("#getuser " + accountConnId + " " + jid)
            }

            override fun onItemGroupAitClickListener(id: String) {
                for (i in groups.indices) {
                    if (groups[i].mxWhatsapp == id) {
                        // Switch the room to a private chat with the mentioned member
                        custContactWhatsapp = id
                        // Avatars are served under the configured base url as
                        // wapdata/avatars/profile_<number>.jpg.
                        receiveHeader = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + id + ".jpg"
                        receiveName =
                            if (!StringUtil.isBlank(groups[i].pushName)) groups[i].pushName else groups[i].mxWhatsapp
                        contName = if (!StringUtil.isBlank(groups[i].contName)) groups[i].contName else ""
                        contactChat = groups[i].jid
                        // The room now becomes a private personal-account chat with the mentioned
                        // member. Later sends use the personal socket and the member's jid.
                        accountType = 0
                        custId = if (!StringUtil.isBlank(groups[i].custId)) groups[i].custId else ""
                        isGroup = false
                        // The adapter must switch layouts too, or the member chat would keep group
                        // rows.
                        adapter?.setChatRoomIsGroup(false)
                        val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                        webSocket?.send("#getuser " + accountConnId + " " + contactChat)
                        val countryCodes = resources.getStringArray(R.array.CountryCodes)
                        val maps = EmoJiUtils.getNationalFlags()
                        val calendar = Calendar.getInstance()
                        val dateFormat = SimpleDateFormat(TimeUtil.dateFormatYMDHMS)
                        dateFormat.timeZone = TimeZone.getTimeZone("GMT+08")
                        val currentDate = dateFormat.format(calendar.time)
                        val utcTime = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, currentDate)
                        val mxWhatsapp = groups[i].mxWhatsapp
                        for (j in countryCodes.indices) {
                            val codes = countryCodes[j].split(",").toTypedArray()
                            if (mxWhatsapp.startsWith(codes[3])) {
                                inflate.llyCountry.visibility = View.VISIBLE
                                inflate.tvCountry.text = maps[codes[2]] + "  " + codes[1]
                                val localTime: String = TimeUtil.formatData(
                                    TimeUtil.dateFormat,
                                    utcTime + (codes[4].toDouble() * 60 * 60 * 1000).toLong()
                                )
                                val time = localTime.split(" ")[1]
                                inflate.tvTimeZone.text =
                                    "\uff08" + getString(R.string.wa_local_time) + time + "\uff09"
                                contactCountry = maps[codes[2]] + "  " + codes[1]
                                countryCode = codes[2]
                                contactTimeZone = time
                                break
                            }
                        }
                        // Labels for the member come from the cached contact list, matched by jid.
                        // A missing cache makes the cast throw.
                        val list = DataHolder.getInstance().getData("WAContactsList") as ArrayList<WAContactsBean>
                        for (j in list.indices) {
                            if (list[j].chat == groups[i].jid) {
                                if (!StringUtil.isBlank(list[j].mxLabels)) mxLabels = list[j].mxLabels
                                break
                            }
                        }
                        val name = StringBuilder().append(receiveName)
                            .append(" <span style=\"color: #FB2248\">")
                            .append(if (!StringUtil.isBlank(contName)) "@" + contName else "")
                            .append("</span>").toString()
                        inflate.tvName.text = Html.fromHtml(name)
                        Glide.with(mContext)
                            .load(receiveHeader)
                            .apply(RequestOptions.circleCropTransform())
                            .placeholder(if (!isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header)
                            .error(if (isGroup) R.mipmap.icon_group_header else R.mipmap.icon_session_header)
                            .into(inflate.ivHeader)
                        // Page 1 clears mList in onSuccess, so the group history is replaced and
                        // not mixed with the new chat.
                        pageNum = 1
                        getChatList()
                        // Builds a contact-list entry for the private chat just opened. mxWhatsapp
                        // is the part of the jid before "@".
                        val bean = WAContactsBean()
                        bean.isGroup = false
                        bean.chat = contactChat
                        bean.sender = senderChat
                        val currentDay2: String = TimeUtil.getCurrentDay2()
                        bean.time = currentDay2
                        bean.type = 0
                        bean.count = 0
                        bean.pushName = receiveName
                        bean.content = ""
                        bean.contName = contName
                        bean.custId = custId
                        bean.mxLabels = mxLabels
                        bean.mxWhatsapp = contactChat.split("@")[0]
                        // Removes any sticky copy, then posts the entry so the conversation list
                        // can show this chat.
                        EventBus.getDefault().removeStickyEvent(EventUtils.SessionRoomStrangeTopEvent::class.java)
                        EventBus.getDefault().post(EventUtils.SessionRoomStrangeTopEvent(bean))
                        // Stops at the first participant that matches.
                        return
                    }
                }
            }

            // Looks up the card's number (code 13). The reply switches the room to that contact.
            override fun onItemGroupCardClickListener(wid: String) {
                getSessionCardMsgUser(wid)
            }
        })
        inflate.ivVoice.setOnClickListener { requestRecordPermission(it) }
        // The recorder reports the clip length and its file path. sendFile uploads it and echoes a
        // voice row.
        inflate.btRecorder.setAudioFinishRecorderListener { seconds, filePath -> sendFile(seconds, filePath) }
        inflate.rvMsg.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only acts once scrolling stops, so translation requests are not sent for every
                // frame of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager
                    var lastVisibleItemPosition = -1
                    var firstVisibleItemPosition = -1
                    if (layoutManager is GridLayoutManager) {
                        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    } else if (layoutManager is LinearLayoutManager) {
                        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    }
                    // True only when the last visible position equals the layout's item count.
                    // Incoming messages use this to decide whether to follow the bottom.
                    scrollBottomState = lastVisibleItemPosition == recyclerView.layoutManager!!.itemCount
                    // Translates only the rows on screen. getWaTranslateContent lowers the first
                    // position by one to turn adapter positions into list indices.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && openTranslateState) {
                        getWaTranslateContent(firstVisibleItemPosition, lastVisibleItemPosition)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        })
        // Both template buttons open the same dialog. Each open replaces its listener, so the
        // button pressed last decides which sender runs.
        inflate.tvSendTemplate.setOnClickListener { showTemplateDialog2(it) }
        inflate.tvTemplate.setOnClickListener { showTemplateDialog(it) }
        inflate.ivTran.setOnClickListener { showTranslate() }
        inflate.ivTransCancel.setOnClickListener { showCountDownLayout() }
        inflate.llyLanguageAuto.setOnClickListener { showChooseLanguage1() }
        inflate.llyLanguageTarget.setOnClickListener { showChooseLanguage2() }
        inflate.ivTransCopy.setOnClickListener { copyTrans() }
        inflate.tvTransReplace.setOnClickListener { replaceTrans() }
        inflate.ivHeader.setOnClickListener { if (!isGroup) goToContactInfo() }
        inflate.ivReplyClose.setOnClickListener { //引用取消按钮
            inflate.rlReplyTo.visibility = View.GONE
            isReplying = false
        }
        inflate.tvSendGoods.setOnClickListener { clickSendGoods() }
        inflate.tvSendQuotation.setOnClickListener { clickSendQuotation() }
        // The reply preview is clickable but does nothing.
        inflate.tvReplyContent.setOnClickListener { //引用点击
        }
        // Confirms taking over the session. Yes sends request 7, and a failure of that request
        // finishes the screen.
        inflate.tvAccessSession.setOnClickListener {
            val builder = AlertDialog.Builder(mContext)
            val views = layoutInflater.inflate(R.layout.dialog_session_access, null)
            builder.setView(views)
            builder.setCancelable(true)
            val dialog = builder.show()
            val window = dialog.window
            val params = window!!.attributes
            // Dialog width is the screen width minus 24 dp on each side. A 1080 px screen at
            // density 3 gives 1080 − 144 = 936 px.
            params.width = (resources.displayMetrics.widthPixels - 24 * 2 * resources.displayMetrics.density).toInt()
            window.attributes = params
            val ivCancel = views.findViewById<ImageView>(R.id.iv_cancel)!!
            val tvNo = views.findViewById<TextView>(R.id.tv_no)!!
            val tvYes = views.findViewById<TextView>(R.id.tv_yes)!!
            ivCancel.setOnClickListener { dialog.dismiss() }
            tvNo.setOnClickListener { dialog.dismiss() }
            tvYes.setOnClickListener {
                accessWaChatSession(this, it)
                dialog.dismiss()
            }
        }
        // Loads transfer candidates (code 8). The reply fills and shows allocatedDialog.
        inflate.tvSendAllocation.setOnClickListener { loadTransferPersons(this, it) }
        // Only attached if initData created the dialog, that is for private personal chats. A
        // dialog created later in onTransferClick gets no listener here.
        if (allocatedDialog != null) allocatedDialog!!.setCreateListener { realName: String?, id: String? ->
            transferChat(this, realName ?: "", id ?: "")
        }
        inflate.ivTransfer.setOnClickListener { onTransferClick(this, it) }
        // chatTransferDialog exists only for private chats not waiting for allocation. The
        // listener sends the personal transfer request, code 10.
        if (chatTransferDialog != null) chatTransferDialog!!.setCreateListener { transferData, content ->
            transferPersonalChat(this, transferData, content ?: "")
        }
        // Turning translation on also translates the first page at once, when it is still the only
        // page loaded.
        inflate.tvOpenTranslate.setOnClickListener { toggleTranslate(this, it) }
    }

    /**
     * Finishes without the sticky finish event that the back button posts.
     */
    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * Sends the trimmed input as a text message over the socket for the account type, then echoes
     * it as a loading row.
     */
    private fun sendText(v: View) {
        // Blank input sends nothing and leaves the input untouched.
        var text = inflate.etInput.text.toString().trim()
        if (StringUtil.isBlank(text))
            return

        //whatsapp发送消息id，用来收集问题
        val sendDataId = UUID.randomUUID().toString()

        // The payload is turned into JSON with GsonUtils and sent after the command word.
        val map: MutableMap<String, Any?> = mutableMapOf()
        // Personal accounts send an accId/chat payload with empty file lists and "text" as the
        // messageType.
        if (accountType == 0) {
            map["accId"] = accountConnId
            map["chat"] = contactChat
            map["fileNames"] = arrayListOf<String>()
            map["files"] = arrayListOf<String>()
            map["messageType"] = "text"
            map["sendDataId"] = sendDataId
            // In groups, each tracked mention is replaced by "@" + its id followed by two spaces.
            // For a range named "Ann " with id 123, "hi Ann " becomes "hi @123  ".
            if (isGroup && text.contains("@") && !ListUtils.isEmpty(inflate.etInput.mRangeManager)) {
                // Uses the untrimmed text here, so the stored range names, which end in a space,
                // still match.
                text = inflate.etInput.text.toString()
                for (i in 0 until inflate.etInput.mRangeManager.size) {
                    if (text.contains(inflate.etInput.mRangeManager[i].name!!)) {
                        // Regex.escape keeps characters in a name such as "." or "+" literal in
                        // the pattern.
                        text = text.replace(
                            Regex.escape(inflate.etInput.mRangeManager[i].name!!).toRegex(),
                            "@${inflate.etInput.mRangeManager[i].id}  "
                        )
                    }
                }
            }
            map["text"] = text

            //回复
            if (isReplying) {
                // The quoted block holds the type-specific content of mList[currentPosition]:
                // conversation for text, or the stored fileMsg JSON turned into a map for media. A
                // media row with blank fileMsg sends only the info part.
                val quoted = mutableMapOf<String, Any?>()
                when (mList[currentPosition].type) {
                    1 -> {
                        quoted["conversation"] = mList[currentPosition].content
                    }
                    2 -> {
                        if (!StringUtil.isBlank(mList[currentPosition].fileMsg))
                            quoted["imageMessage"] =
                                GsonUtils.GsonToMaps<Any>(mList[currentPosition].fileMsg)
                    }
                    3 -> {
                        if (!StringUtil.isBlank(mList[currentPosition].fileMsg))
                            quoted["documentMessage"] =
                                GsonUtils.GsonToMaps<Any>(mList[currentPosition].fileMsg)
                    }
                    4 -> {
                        if (!StringUtil.isBlank(mList[currentPosition].fileMsg))
                            quoted["videoMessage"] =
                                GsonUtils.GsonToMaps<Any>(mList[currentPosition].fileMsg)
                    }
                    5 -> {
                        if (!StringUtil.isBlank(mList[currentPosition].fileMsg))
                            quoted["audioMessage"] =
                                GsonUtils.GsonToMaps<Any>(mList[currentPosition].fileMsg)
                    }
                }

                val info = mutableMapOf<String, Any?>()
                info["messageID"] = mList[currentPosition].messageID
                // sendTime is the current time, not the time of the quoted message.
                info["sendTime"] = System.currentTimeMillis()
                info["sender"] = senderChat
                info["chat"] = contactChat
                quoted["info"] = info
                map["quoted"] = quoted
            }

            // Command format is "#sendMessage <connId> <json>". A missing socket drops the message
            // silently, but the echo row is still added below.
            WebSocketHandler.getWebSocket("WebSocket_WA_Personal")?.send("#sendMessage $accountConnId ${GsonUtils.GsonString(map)}")
            // Reports the sendDataId (code 14) so this send can be traced later.
            getWhatsappCollector(sendDataId)
        } else {
            // Company accounts send from/to/type with the text nested under content. There is no
            // collector call and the quote is ignored.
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
        // The scroll to the bottom happens first, and the row is added 16 ms later. The echo keeps
        // the sendDataId until SendSessionMessageIdEvent or SendSessionEntMessageIdEvent swaps in
        // the server id.
        inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
        inflate.rvMsg.postDelayed({
            val msgBean = MsgBean()
            msgBean.name = senderName
            msgBean.type = 1
            msgBean.content = text
            msgBean.messageID = sendDataId
            msgBean.isReceive = false
            msgBean.header = senderHeader
            msgBean.time = TimeUtil.getCurrentDate(TimeUtil.dateFormat)

            // isLoading 1 shows the row as pending until an acknowledgement event sets it to 0.
            msgBean.isLoading = 1
            mList.add(msgBean)
            // The input is cleared inside the delayed block, so the text is already captured in
            // the payload and the row.
            inflate.etInput.setText("")
            adapter!!.notifyItemChanged(adapter!!.itemCount)
            inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
            inflate.rlReplyTo.visibility = View.GONE
            isReplying = false
        }, 16)
    }

    /**
     * From keyboard (0) or emoji (2) this opens the tool grid (1). From the tool grid it goes back
     * to the keyboard.
     */
    private fun toggleFacePanel(v: View) {
        inflate.ivFace.setImageResource(R.mipmap.icon_wa_face);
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

        // If the voice recorder was showing, the text input comes back and the voice icon is
        // restored.
        if (inflate.btRecorder.getVisibility() == View.VISIBLE) {
            inflate.btRecorder.setVisibility(View.GONE);
            inflate.llyInputNest.setVisibility(View.VISIBLE);
            inflate.ivVoice.setImageResource(R.mipmap.icon_wa_voice);
        }
    }

    /**
     * Focus on the input hides the tool grid. Losing focus hides the soft keyboard.
     */
    private fun onInputFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            inflate.rvTools.setVisibility(View.GONE);
        } else {
            KeyBoardUtils.hideInput(mContext, inflate.etInput);
        }
    }

    /**
     * From keyboard (0) or tool grid (1) this opens the emoji pager (2) and shows the keyboard
     * icon. From the pager it goes back to the keyboard.
     */
    private fun toggleToolsPanel(v: View) {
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
        // Voice recording needs both the microphone and storage; RecorderPermissionListener
        // handles the result.
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE), RecorderPermissionListener(this))
    }

    /*发送语音*/
    fun sendFile(seconds: Float, filePath: String) {
        // The clip length is stored for uploadImageSuccess, and fileSource 3 makes that callback
        // send the upload as voice.
        this.seconds = seconds
        fileSource = 3
        val messageID = UUID.randomUUID().toString()
        // The upload starts at once, and the row is added 16 ms later. The row shows the local
        // path until uploadImageSuccess replaces content with the remote url, matched by
        // messageID.
        uploadFilePresenter.uploadImage(0, oss, filePath, fileSource, messageID)
        inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
        inflate.rvMsg.postDelayed({
            val msgBean = MsgBean()
            msgBean.type = 5
            msgBean.messageID = messageID
            msgBean.isReceive = false
            msgBean.content = filePath
            msgBean.header = senderHeader
            msgBean.time = TimeUtil.getCurrentDate(TimeUtil.dateFormat)
            msgBean.isLoading = 1
            msgBean.seconds = seconds
            mList.add(msgBean)
            adapter!!.notifyItemChanged(adapter!!.itemCount)
            inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
        }, 16)

    }

    /**
     * The dialog is created on first use and kept. Each opening attaches the listener again.
     */
    private fun showTemplateDialog(v: View) {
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
     * Template messages are sent only over the company socket and are not echoed here. The row is
     * added when SendSessionEntMessageIdEvent reports a templateMessage.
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

    /**
     * Same dialog as showTemplateDialog, but this button uses sendTemplateMessage2.
     */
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
     * Builds the same company template payload as sendTemplateMessage.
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

    /**
     * Opens the translate bar only for non-blank input, closes the reply bar and asks for the
     * translation (code 4).
     */
    private fun showTranslate() {
        inflate.apply {
            if (!StringUtil.isBlank(etInput.text.toString().trim())) {
                rlTrans.visibility = View.VISIBLE
                rlCountdown.visibility = View.GONE
                rlReplyTo.visibility = View.GONE
                isReplying = false
                getTranslateData()
            }
        }
    }

    /**
     * Swaps the translate bar for the countdown bar and drops any pending reply.
     */
    private fun showCountDownLayout() {
        inflate.apply {
            rlTrans.visibility = View.GONE
            rlCountdown.visibility = View.VISIBLE
            rlReplyTo.visibility = View.GONE
            isReplying = false
        }
    }

    /**
     * The popup takes the width of its anchor row and opens 5 px below it.
     */
    private fun showChooseLanguage1() {
        inflate.apply {
            mSpinnerPopWindow1!!.width = llyLanguageAuto.width
            mSpinnerPopWindow1!!.showAsDropDown(llyLanguageAuto, 0, 5)
            ivDownAuto.setImageResource(R.mipmap.up_page)
        }
    }

    private fun showChooseLanguage2() {
        inflate.apply {
            mSpinnerPopWindow2!!.width = llyLanguageTarget.width
            mSpinnerPopWindow2!!.showAsDropDown(llyLanguageTarget, 0, 5)
            ivDownTarget.setImageResource(R.mipmap.up_page)
        }
    }

    /**
     * Copies the translation to the clipboard with no label. An empty translation does nothing.
     */
    private fun copyTrans() {
        inflate.apply {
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
     * Replaces the input with the translation and closes the bar. The watcher then updates the
     * send buttons.
     */
    private fun replaceTrans() {
        inflate.apply {
            val str = tvTrans.text.toString()
            if (!StringUtil.isBlank(str)) {
                etInput.setText(str)
                rlTrans.visibility = View.GONE
            }
        }
    }

    /**
     * Hands all the contact fields this screen has gathered to the contact-info screen.
     */
    private fun goToContactInfo() {
        val intent = Intent(mContext, SessionContactInfoActivity::class.java)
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
     * Shows the countdown bar and drops any pending reply.
     */
    private fun showGoods() {
        inflate.apply {
            rlCountdown.visibility = View.VISIBLE
            rlTrans.visibility = View.GONE
            rlReplyTo.visibility = View.GONE
            isReplying = false
        }
    }

    /**
     * sendType 0 writes all product links into the input, one per line, for the user to edit.
     * sendType 1 sends each link at once as its own message.
     */
    private fun clickSendGoods() {
        val dialog = SessionSendGoodsDialog(mContext)
        dialog.setCancelable(true)
        dialog.show()
        dialog.setCreateListener { selectList, sendType ->

            //0:text  1:single
            when (sendType) {
                0 -> {
                    val builder = StringBuilder()

                    for (i in selectList.indices) {
                        val cid = (selectList[i] as BillGoodStructBean).cId
                        val keyId = (selectList[i] as BillGoodStructBean).key_id
                        val ctId = App.getConfig().getCtId().toString()
                        // Each id is AES-encrypted with the goods key before it goes into the
                        // query string.
                        var link = ("https://catalog.example/goods/detail?cId="
                                + AESUtils.Encrypt(cid, ConfigUtil.AES_KEY_GOODS)
                                + "&id=" + AESUtils.Encrypt(keyId, ConfigUtil.AES_KEY_GOODS)
                                + "&opCtId=" + AESUtils.Encrypt(ctId, ConfigUtil.AES_KEY_GOODS)
                                + "&isOldOrNew=1")
                        // Removes line breaks the encrypted parts may contain, so each link stays
                        // on one line.
                        link = link.replace("\n", "")
                        builder.append(link)
                        builder.append("\n")
                    }

                    inflate.etInput.setText(builder.toString())
                }

                1 -> {
                    for (i in selectList.indices) {
                        val cid = (selectList[i] as BillGoodStructBean).cId
                        val keyId = (selectList[i] as BillGoodStructBean).key_id
                        val ctId = App.getConfig().getCtId().toString()
                        var link = ("https://catalog.example/goods/detail?cId="
                                + AESUtils.Encrypt(cid, ConfigUtil.AES_KEY_GOODS)
                                + "&id=" + AESUtils.Encrypt(keyId, ConfigUtil.AES_KEY_GOODS)
                                + "&opCtId=" + AESUtils.Encrypt(ctId, ConfigUtil.AES_KEY_GOODS)
                                + "&isOldOrNew=1")
                        link = link.replace("\n", "")

                        // Each link gets its own id, so every echo row can be acknowledged on its
                        // own.
                        val uuid = UUID.randomUUID().toString()

                        val sendMsgStruct: MutableMap<String, Any?> = mutableMapOf()
                        if (accountType == 0) {

                            sendMsgStruct["accId"] = accountConnId
                            sendMsgStruct["chat"] = contactChat
                            sendMsgStruct["fileNames"] = mutableListOf<String>()
                            sendMsgStruct["files"] = mutableListOf<String>()
                            sendMsgStruct["messageType"] = "text"
                            sendMsgStruct["sendDataId"] = uuid
                            sendMsgStruct["text"] = link

                            // The echo blocks that clear isReplying run after this loop, so every
                            // link sent in one batch carries the same quote.
                            if (isReplying) {
                                val quoted: MutableMap<String, Any?> = mutableMapOf()
                                when (mList[currentPosition].type) {

                                    //audio
                                    5 -> {
                                        val str = mList[currentPosition].fileMsg
                                        val audioMsg = GsonUtils.GsonToMaps<Any>(str)
                                        quoted["audioMessage"] = audioMsg
                                    }

                                    //text
                                    1 -> {
                                        val str = mList[currentPosition].content
                                        quoted["conversation"] = str
                                    }

                                    //photo
                                    2 -> {
                                        val str = mList[currentPosition].fileMsg
                                        val imageMsg = GsonUtils.GsonToMaps<Any>(str)
                                        quoted["imageMessage"] = imageMsg
                                    }

                                    //video
                                    4 -> {
                                        val str = mList[currentPosition].fileMsg
                                        val videoMsg = GsonUtils.GsonToMaps<Any>(str)
                                        quoted["videoMessage"] = videoMsg
                                    }

                                    //file
                                    3 -> {
                                        val str = mList[currentPosition].fileMsg
                                        val docMsg = GsonUtils.GsonToMaps<Any>(str)
                                        quoted["documentMessage"] = docMsg
                                    }
                                }

                                val quotedInfo: MutableMap<String, Any?> = mutableMapOf()
                                quotedInfo["messageID"] = mList[currentPosition].messageID
                                quotedInfo["sendTime"] = System.currentTimeMillis()
                                quotedInfo["sender"] = senderChat
                                quotedInfo["chat"] = contactChat
                                quoted["info"] = quotedInfo
                                sendMsgStruct["quoted"] = quoted
                            }

                            // Sent like sendText: "#sendMessage <connId> <json>", then traced by
                            // request code 14.
                            val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                            webSocket?.send("#sendMessage $accountConnId " + GsonUtils.GsonString(sendMsgStruct))

                            getWhatsappCollector(uuid)
                        } else {
                            // Company accounts send the link as content.text, with no quote and no
                            // collector call.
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
                        inflate.rvMsg
                            .scrollToPosition(adapter!!.getItemCount())

                        // Each link gets its own delayed echo row, added in the order of the loop.
                        inflate.rvMsg.postDelayed({
                            val msg = MsgBean()
                            msg.name = senderName
                            msg.type = 1
                            msg.content = link
                            msg.messageID = uuid
                            msg.isReceive = false
                            msg.header = senderHeader

                            var currentDate = TimeUtil.getCurrentDate(TimeUtil.dateFormat)

                            msg.time = currentDate

                            msg.isLoading = 1

                            mList.add(msg)

                            inflate.etInput.setText("")
                            adapter!!.notifyItemChanged(
                                adapter!!.getItemCount()
                            )
                            inflate.rvMsg.scrollToPosition(adapter!!.getItemCount())

                            inflate.rlReplyTo.visibility = View.GONE
                            isReplying = false
                        }, 16)
                    }
                }
            }
        }
    }

    /**
     * The dialog creates the quotation file for custId, starting from the default template, and
     * returns its name and url.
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
        // A blank name is replaced by an empty string, which is sent as the file name.
        dialog.setCreateListener { fileResponse ->
            val uuid = UUID.randomUUID().toString()
            var name = ""
            if (!StringUtil.isBlank(fileResponse.getName())) {
                name = fileResponse.getName()
            }
            val url = fileResponse.getUrl()

            //自动下拉
            inflate.rvMsg.scrollToPosition(adapter!!.getItemCount())
            // The document row is echoed 16 ms later, while the send below goes out at once.
            inflate.rvMsg.postDelayed({
                addSentFileMessage(
                    uuid,
                    url,
                    this@SessionChatRoomActivity,
                    name
                )
            }, 16)

            // Personal accounts send a "document" with the url in files and the name in fileNames.
            // Company accounts nest link and fileName under content.
            val sendMsgStruct: MutableMap<String, Any?> = mutableMapOf()
            if (accountType == 0) {
                sendMsgStruct["accId"] = accountConnId
                sendMsgStruct["chat"] = contactChat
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

    /**
     * Appends a pending document row carrying the given id, url and name, and scrolls to it.
     */
    private fun addSentFileMessage(uuid: String, url: String, activity: SessionChatRoomActivity, name: String) {
        val bean = MsgBean()
        bean.type = 3
        bean.messageID = uuid
        bean.isReceive = false
        bean.content = url
        bean.header = activity.senderHeader
        bean.time = TimeUtil.getCurrentDate(TimeUtil.dateFormat)
        bean.isLoading = 1
        bean.fileName = name
        activity.mList.add(bean)
        activity.adapter!!.notifyItemChanged(activity.adapter!!.itemCount)
        activity.inflate.rvMsg.scrollToPosition(activity.adapter!!.itemCount)
    }

    /**
     * Opens the row at currentPosition by type: the gallery for images, the attachment handler for
     * files, the web page for videos. Other types do nothing.
     */
    private fun openMessageContent(activity: SessionChatRoomActivity, view: View) {
        when(activity.mList[activity.currentPosition].type) {
            2-> {
                val content = activity.mList[activity.currentPosition].content
                val webBean = FileResponse()
                webBean.name = activity.mList[activity.currentPosition].fileName
                webBean.url = content

                val beans = arrayListOf(webBean)
                val intent = Intent(activity.mContext, GalleryActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("GalleryTools", beans)
                bundle.putInt("CurrentGalleryIndex", 0)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            3-> {
                val fileUrl = activity.mList[activity.currentPosition].content
                val fileName = activity.mList[activity.currentPosition].fileName
                val fileType = fileName.substringAfterLast(".")
                activity.handleAnnexUrl(fileUrl, fileName, fileType)
            }
            4-> {
                val content = activity.mList[activity.currentPosition].content
                val intent1 = Intent(activity.mContext, CommonWebActivity::class.java)
                intent1.putExtra("FromPageIndex", 2)
                intent1.putExtra("WebUrl", content)
                activity.startActivity(intent1)
            }
        }
    }

    /**
     * Request code 7. Success needs no handling, but a failure finishes the screen in
     * showErrorMsg.
     */
    private fun accessWaChatSession(activity: SessionChatRoomActivity, view: View) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["whatsapp"] = activity.accountWhatsapp
        map["custContactWhatsapp"] = activity.custContactWhatsapp
        // Sent with every REST call in this screen.
        map["isNewArchCompany"] = true  //新架构下自动添加此参数
        activity.mPresenter.postNoResponseAsBody(7, map, HttpManager.URLNoResponseAsBodyKey.getWAChatAccessSession)
    }

    /**
     * Request code 8. Its reply builds the candidate list and shows allocatedDialog.
     */
    private fun loadTransferPersons(activity: SessionChatRoomActivity, view: View) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["whatsapp"] = activity.accountWhatsapp
        map["isNewArchCompany"] = true  //新架构下自动添加此参数
        activity.mPresenter.getRequestObjectAsQuery(8, map, HttpManager.URLRequestObjectAsQueryMap.getSessionChatTransferPersons)
    }

    /**
     * Allocates the chat to the chosen staff member (code 9). On success the allocation bar is
     * hidden and history reloads from page 1.
     */
    private fun transferChat(activity: SessionChatRoomActivity, waereceReview: String, id: String) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["whatsapp"] = activity.accountWhatsapp
        map["custContactWhatsapp"] = activity.custContactWhatsapp
        // oldCtId depends on the allocation state: the current reply owner for 0, the literal 0
        // for 1, and one's own ctId for 2. Other values send no oldCtId.
        when(activity.toBeAllocated) {
            0-> map["oldCtId"] = activity.replyCtId
            1-> map["oldCtId"] = 0 //未分配特定值：0
            2-> map["oldCtId"] = App.getConfig().ctId.toString() //我的CtId
        }
        map["transferCtId"] = id
        map["isNewArchCompany"] = true  //新架构下自动添加此参数
        activity.mPresenter.postNoResponseAsBody(9, map, HttpManager.URLNoResponseAsBodyKey.getSessionChatTransfer)
    }

    /**
     * Normal chats open the transfer dialog. Chats waiting for allocation create the allocation
     * dialog if needed and request candidates, code 8.
     */
    private fun onTransferClick(activity: SessionChatRoomActivity, view: View) {
        if (activity.toBeAllocated == 0) {
            if (activity.chatTransferDialog != null) {
                activity.chatTransferDialog!!.show()
            }
        } else {
            //非分配会话转移聊天
            if (activity.allocatedDialog == null) {
                activity.allocatedDialog = SessionAllocatedToDialog(activity.mContext)
                activity.allocatedDialog!!.setCancelable(true)
            }
            val map: MutableMap<String, Any?> = LinkedHashMap()
            map["whatsapp"] = activity.accountWhatsapp
            map["isNewArchCompany"] = true  //新架构下自动添加此参数
            activity.mPresenter.getRequestObjectAsQuery(8, map, HttpManager.URLRequestObjectAsQueryMap.getSessionChatTransferPersons)
        }
    }

    /**
     * Moves the chat and its history to another account (code 10). On success the transfer dialog
     * is dismissed.
     */
    private fun transferPersonalChat(activity: SessionChatRoomActivity, list: SessionAccountsBean.SessionAccountsList, remark: String) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["recipientWhatsapp"] = list.displayNum
        map["chatContactsWhatsapp"] = activity.custContactWhatsapp  //客户whatsapp号码
        map["recipientCtId"] = list.assigneCtid
        map["recipientWhatsappType"] = 1  //接收WA号码类型
        map["transferChatRecordFlag"] = true  //转移聊天记录
        map["transferWhatsapp"] = activity.accountWhatsapp  //转移人whatsapp号码
        map["transferWhatsappType"] = 1  //转移人whatsapp号码类型
        map["transferRemarks"] = remark  //转移会话备注
        map["isNewArchCompany"] = true  //新架构下自动添加此参数
        //转移的聊天信息
        val infoMap: MutableMap<String, Any?> = LinkedHashMap()
        infoMap["chat"] = activity.contactChat
        infoMap["pushName"] = activity.pushName
        // The chat id and push name are sent as a JSON string nested in the body, not as an
        // object.
        val chatInfo = Gson().toJson(infoMap)
        map["chatContactsInfo"] = chatInfo
        activity.mPresenter.postNoResponseAsBody(10, map, HttpManager.URLNoResponseAsBodyKey.getSessionPersonalChatTransfer)
    }

    /**
     * Flips the translate mode and its button colour.
     */
    private fun toggleTranslate(activity: SessionChatRoomActivity, view: View) {
        activity.openTranslateState = !activity.openTranslateState
        activity.inflate.tvOpenTranslate.setBackgroundResource(if(activity.openTranslateState) R.drawable.shape_solid_red5_radius_4 else R.drawable.shape_solid_grey4)
        // Only the first page, when it holds 10 rows or fewer, is translated at once. Later pages
        // are translated as they load, in refreshFileItems.
        if (activity.openTranslateState && activity.pageNum == 1 && activity.mList.size <= 10) {
            // Passing 0 makes the loop start at −1, which is skipped, so list indices 0 to size−1
            // are sent.
            activity.getWaTranslateContent(0, activity.mList.size)
        }
    }

    /**
     * 获取手机存储文件
     */
     fun getSystemFile() {
        // On Android newer than Q the ZFile picker is used and the marker is set to 102, so
        // onActivityResult handles the result as a file. Older versions use the system picker
        // under REQUEST_CODE_FILE_CHOOSER.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            REQUEST_CODE_IMAGE_SANDBOX = 102
            val configuration = ZFileContent.getZFileConfig()
            configuration.setNeedLongClick(false) //单选时长按
            configuration.setOnlyFolder(true)
            configuration.setFileFilterArray(arrayOf("*/*")) //过滤文件
            configuration.setSortordBy(4097)
            configuration.setSortord(8193)
            configuration.setMaxSize(100)
            // Allows only one file. A second pick shows the not_multiple_select message.
            configuration.setMaxLength(1)
            configuration.setMaxLengthStr(getString(R.string.not_multiple_select)) //多选提醒
            ZFileContent.getZFileHelp().setConfiguration(configuration).start(this) //打开
        } else {
            REQUEST_CODE_IMAGE_SANDBOX = 100
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // With no app able to handle the request, a toast is shown and no result comes back.
            try {
                startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
            } catch (e: ActivityNotFoundException) {
                ToastUtil.showToast(getString(R.string.toast_show4))
            }
        }
    }

    /**
     * 获取手机存储图片
     */
     fun getSystemImage() {
        // Same as getSystemFile, but the marker is 101 and the filter only lets the listed image
        // types through.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            REQUEST_CODE_IMAGE_SANDBOX = 101
            val configuration = ZFileContent.getZFileConfig()
            configuration.setNeedLongClick(false) //单选时长按
            configuration.setOnlyFolder(true)
            configuration.setSortordBy(4097)
            configuration.setSortord(8193)
            configuration.setFileFilterArray(arrayOf("image/jpeg", "image/jpg", "image/png", "image/gif", "image/webp"))
            configuration.setMaxSize(100)
            configuration.setMaxLength(1)
            configuration.setMaxLengthStr(getString(R.string.not_multiple_select)) //多选提醒
            ZFileContent.getZFileHelp().setConfiguration(configuration).start(this) //打开
        } else {
            REQUEST_CODE_IMAGE_SANDBOX = 100
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                startActivityForResult(intent, REQUEST_CODE_IMAGE_CHOOSER)
            } catch (e: ActivityNotFoundException) {
                ToastUtil.showToast(getString(R.string.toast_show4))
            }
        }
    }

    /**
     * 拍照
     */
    private fun camera() {
        // The camera needs camera and storage permission, and a denial shows toast_show5.
        requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),  object : PermissionsListener {
            override fun onGranted() {
                // Creates the target Uri for the photo. A null Uri ends the action without
                // launching the camera.
                imageUri = CardScanUtil.takePhoto(mContext)
                if (imageUri != null) {
                    val intent = Intent()
                    // 指定开启系统相机的Action
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.action = MediaStore.ACTION_IMAGE_CAPTURE
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                    startActivityForResult(intent, CODE_TAKE_PHOTO)
                }
            }
            override fun onDenied(deniedPermissions: List<String>, isNeverAsk: Boolean) {
                ToastUtil.show(mContext, getString(R.string.toast_show5))
            }
        })
    }

    /**
     * Uploads the image and echoes it as a pending image row keyed by the same uuid.
     */
    private fun handlePicture(cameImage: String) {
        val uuid = UUID.randomUUID().toString()
        // fileSource is read here. Callers assign it just after posting this method, and the
        // posted block runs after that assignment.
        uploadFilePresenter.uploadImage(0, oss, cameImage, fileSource, uuid)

        inflate.rvMsg.scrollToPosition(adapter!!.itemCount)

        val activity = this
        inflate.rvMsg.postDelayed({
            val bean = MsgBean()
            bean.type = 2
            bean.messageID = uuid
            bean.isReceive = false
            bean.content = cameImage
            bean.header = activity.senderHeader
            bean.time = TimeUtil.getCurrentDate(TimeUtil.dateFormat)
            bean.isLoading = 1

            // Only local images (fileSource 0) get their real size from the file. Other rows keep
            // the adapter's default size.
            if (activity.fileSource == 0) {
                val imageWH = ZFileOtherUtil.getImageWH(cameImage)
                bean.width = imageWH[0]
                bean.height = imageWH[1]
            }

            activity.mList.add(bean)
            activity.adapter!!.notifyItemChanged(activity.adapter!!.itemCount)
            activity.inflate.rvMsg.scrollToPosition(activity.adapter!!.itemCount)
        }, 16)
    }

    /**
     * Uploads the file, then adds the pending document row 16 ms later through addFileMessage.
     */
    private fun handleFile(cameImage: String) {
        val uuid = UUID.randomUUID().toString()
        uploadFilePresenter.uploadImage(0, oss, cameImage, fileSource, uuid)
        inflate.rvMsg.scrollToPosition(adapter!!.itemCount)

        val activity = this
        inflate.rvMsg.postDelayed({
            activity.addFileMessage(uuid, cameImage)
        }, 16)
    }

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
            isLoading = 1
            // The file name shown is the last path segment of the local file.
            fileName = File(cameImage).name
        }
        mList.add(msg)
        adapter!!.notifyItemChanged(adapter!!.itemCount)
        inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
    }

    /**
     * Uploads the video and echoes a pending video row, sized from the file's own metadata.
     */
    private fun handleVideo(cameImage: String) {
        val uuid = UUID.randomUUID().toString()
        uploadFilePresenter.uploadImage(0, oss, cameImage, fileSource, uuid)
        inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
        inflate.rvMsg.postDelayed({
            val msg = MsgBean()
            msg.run {
                type = 4
                messageID = uuid
                isReceive = false
                content = cameImage
                header = senderHeader
                time = TimeUtil.getCurrentDate(TimeUtil.dateFormat)
                isLoading = 1
                fileName = File(cameImage).name
                // Reads the width and height stored in the local video file.
                val retriever = MediaMetadataRetriever()//创建MediaMetadataRetriever对象
                retriever.setDataSource(cameImage)//设置数据源
                val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                this.width = width!!.toInt()
                this.height = height!!.toInt()
            }
            mList.add(msg)
            adapter!!.notifyItemChanged(adapter!!.itemCount)
            inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
        }, 16)
    }

    /**
     * Opens an attachment. PDFType is set to 5 only for pdf, compared without case, before the
     * shared handler opens the file.
     */
    private fun handleAnnexUrl(fileUrl: String, fileName: String, urlType: String) {
        if (urlType.equals("pdf", ignoreCase = true)) {
            MethodManage.PDFType = 5
        }
        MethodManage.handleAnnexUrl(mContext, fileName, fileUrl)
    }

    /**
     * Requests one history page (code 1). pageSize is 10, and pageNum 1 is the newest page.
     */
    private fun getChatList() {
        val ma = mutableMapOf<String, Any>()
        ma["cid"] = App.getConfig().cid
        ma["ctid"] = App.getConfig().ctId
        ma["contactWhatsapp"] = accountWhatsapp
        ma["custContactWhatsapp"] = custContactWhatsapp
        ma["desc"] = false
        ma["isNewArchCompany"] = true
        ma["pageNum"] = pageNum
        // onSuccess turns off pull-to-refresh once a page returns fewer than 10 rows, so this size
        // and that check must change together.
        ma["pageSize"] = 10
        // Personal accounts send source "huokebao"; company accounts send an empty source.
        ma["source"] = if (accountType == 0) "huokebao" else ""
        // Groups are also filtered by room id.
        if (isGroup) ma["roomId"] = contactChat
        // Company accounts ask for lastReceiveTime, which drives the 24-hour window check in the
        // reply.
        if (accountType == 1) ma["lastReceive"] = true
        mPresenter.postRequestObjectAsBody(1, ma, HttpManager.URLRequestObjectAsBodyKey.getWAChatRecordData)
    }

    /**
     * Asks for upload credentials (code 2). The reply fills oss in place.
     */
    private fun getUpLoadConfigure() {
        val map1 = mutableMapOf<String, Any>()
        map1["roleSessionName"] = "whatsapp"
        mPresenter.getRequestObjectAsQuery(2, map1, HttpManager.URLRequestObjectAsQueryMap.getWANewOssToken)
    }

    /**
     * 清空红点
     */
    private fun getSessionEntCleanUnRead(contId: String?, custId: String?, replyCtId: String?) {
        // Only non-blank ids are added, so absent ones are left out of the body and not sent as
        // empty strings.
        val map = mutableMapOf<String, Any?>()
        map["contactWhatsapp"] = accountWhatsapp
        map["custContactWhatsapp"] = custContactWhatsapp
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
        // Translates the input box with the chosen languages (code 4). The reply fills tvTrans.
        val map = HashMap<String, Any>()
        map["from"] = languageFrom
        map["q"] = inflate.etInput.text.toString().trim()
        map["to"] = languageTo
        mPresenter.postRequestArrayAsBody(4, map, HttpManager.URLRequestArrayAsBodyKey.getFindNewSeekTranslateData)
    }

    /**
     * 单独翻译消息列表
     */
    private fun getTranslateItemContent(content: String?) {
        // Translates one message from auto to "zh" (code 5). The reply fills the row at
        // currentPosition.
        val map = HashMap<String, Any?>()
        map["from"] = "auto"
        map["q"] = content
        map["to"] = "zh"
        mPresenter.postRequestArrayAsBody(5, map, HttpManager.URLRequestArrayAsBodyKey.getFindNewSeekTranslateData)
    }

    /**
     * Called once the upload finishes. The message is sent with the remote url over the account's
     * socket, and the echo row is pointed at that url.
     */
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?, fileSource: Int, uuid: String) {
        val map = mutableMapOf<String, Any?>()
        // Personal payloads list the url in files and the name in fileNames.
        if (accountType == 0) {
            map["accId"] = accountConnId
            map["chat"] = contactChat
            map["fileNames"] = arrayListOf(name)
            map["files"] = arrayListOf(url)
            // fileSource picks the messageType. Voice sends an empty type with the fixed name
            // "Audio.mp3" and the rounded seconds under "Attached".
            when (fileSource) {
                0 -> map["messageType"] = "image"
                1 -> {
                    map["messageType"] = "document"
                    map["options"] = arrayListOf("document")
                }
                2 -> {
                    map["messageType"] = "video"
                }
                3 -> {
                    map["messageType"] = ""
                    map["fileNames"] = arrayListOf("Audio.mp3")
                    val map1 = mutableMapOf<String, Any?>()
                    // roundToInt rounds to the nearest whole number, so a 3.6 s clip sends "4" and
                    // 3.4 s sends "3".
                    map1["seconds"] = seconds.roundToInt().toString()
                    map["Attached"] = map1
                }
            }
            map["sendDataId"] = uuid
            map["text"] = ""
            val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
            webSocket?.send("#sendMessage $accountConnId ${GsonUtils.GsonString(map)}")
            getWhatsappCollector(uuid)
        } else {
            // Company payloads nest the url as content.link, plus fileName for documents.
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
        // Replaces the local path in the echo row with the remote url, so forwarding or quoting it
        // later uses the url. A blank url leaves the path in place.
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
        // Asks for up to 1000 usable quotation templates (code 6).
        val ma = mutableMapOf<String, Any?>()
        ma["delState"] = 0
        ma["moduleCode"] = "NewSC001"
        ma["disableFlag"] = "0"
        ma["reportType"] = "1"
        ma["from"] = 0
        ma["size"] = 1000
        ma["type"] = "useList"
        mPresenter.postRequestObjectAsBody(6, ma, HttpManager.URLRequestObjectAsBodyKey.getNewBillTemplateSelect)
    }

    /**
     * 转移聊天记录显示未读消息
     */
    private fun getSessionReadTransfer() {
        // Request code 11. No branch in onSuccess handles it, so only a failure shows, as a toast.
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
        // Asks for group details (code 12). A failure means one was removed from the group and
        // shows the kicked-out bar.
        val ma = mutableMapOf<String, Any?>()
        ma["whatsapp"] = accountWhatsapp
        ma["jid"] = contactChat
        ma["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(12, ma, HttpManager.URLRequestObjectAsQueryMap.getWapGroupContactInfo)
    }

    /**
     * The body is {"datas":[{"query":wid}],"isNewArchCompany":true}. The code 13 reply switches
     * the room to the contact it finds.
     */
    private fun getSessionCardMsgUser(wid: String?) {
        val map = mutableMapOf<String, Any?>()
        val list = mutableListOf<Any>()
        val ma = mutableMapOf<String, Any?>()
        ma["query"] = wid
        list.add(ma)
        map["datas"] = list
        map["isNewArchCompany"] = true
        checkUserPresenter.getSessionCardMsgUser(13, map)
    }

    /**
     * 接口返回的数据翻译
     */
    private fun getWaTranslateContent(firstPosition: Int, lastPosition: Int) {
        // The background thread reads a copy taken here on the main thread, which keeps changing mList.
        val list = ArrayList(mList)
        // Runs on a worker thread because each row is sent with a 100 ms pause between them. Each
        // row is updated when its own callback answers.
        Thread {
            // Positions are adapter positions, one ahead of list indices. For visible positions 3
            // to 7 the loop covers list indices 2 to 6, since until excludes lastPosition.
            for (i3 in firstPosition - 1 until lastPosition) {
                // Only rows in state 0, never translated, are sent. Pending (1) and done (2) rows
                // are skipped.
                if (i3 >= 0 && list[i3].transState == 0) {
                    val map = mutableMapOf<String, Any?>()
                    map["code"] = list[i3].code
                    map["from"] = "auto"
                    map["to"] = "zh"
                    // "2" marks a received message and "1" one that was sent.
                    map["receiveFlag"] = if (list[i3].isReceive) "2" else "1"
                    map["accessToken"] = App.getConfig().comToken
                    map["individualAccessToken"] = App.getConfig().userToken
                    when (list[i3].type) {
                        1 -> {
                            if (StringUtil.isBlank(list[i3].content)) continue
                            map["q"] = list[i3].content
                        }
                        2, 3, 4 -> {
                            if (StringUtil.isBlank(list[i3].message.caption)) continue
                            map["q"] = list[i3].message.caption
                        }
                        12, 13 -> {
                            if (StringUtil.isBlank(list[i3].message.text)) continue
                            map["q"] = list[i3].message.text
                        }
                    }
                    // The bean is shared with mList, because the copy holds the same objects, so
                    // the callback updates the row that is shown.
                    getWapTranslateContent(map, list[i3])
                    // Spaces the requests 100 ms apart.
                    SystemClock.sleep(100)
                }
            }
        }.start()
    }

    /**
     * Records the send under sendDataId (code 14), for personal-account sends only.
     */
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
     * A failed access request (7) finishes the screen and still shows the toast. A failed group
     * lookup (12) shows the kicked-out bar and no toast.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        when (code) {
            7 -> {
                finish()
            }
            12 -> {
                inflate.rlManage.visibility = View.GONE
                inflate.rlForbiddenSpeech.visibility = View.VISIBLE
                inflate.tvForbiddenSpeech.text = getString(R.string.wa_group_kick_out)
                return
            }
        }
        ToastUtil.show(mContext, msg)
    }

    /**
     * Turns each presenter reply into screen state, chosen by the request code the call was made
     * with.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String?, Any>?, query: Map<String?, Any>?) {
        when (code) {
            1 -> {
                // History page: the reply is parsed into MsgBean rows, which replace the list or
                // are put at its front.
                val bean = GsonUtils.GsonToObject(response.toString(), SessionChatRecordBean::class.java) as SessionChatRecordBean
                val data = bean.chatRecordVos.result
                // The 24-hour window is only checked for company accounts, and only on the newest
                // page.
                if (accountType == 1 && pageNum == 1) {
                    if (!StringUtil.isBlank(bean.lastReceiveTime)) {
                        val time = bean.lastReceiveTime.toString().toLong()
                        // Time since the customer's last message. At 90,000,000 ms it is over
                        // 86,400,000, so the session shows as closed. At 3,600,000 ms the
                        // countdown starts at 82,800,000 ms.
                        val spendTime = System.currentTimeMillis() - time
                        // 超过 24 小时则关闭会话
                        if ((spendTime > 86400000L) && !showChatClose) {
                            inflate.rlClose.setVisibility(View.VISIBLE)
                            inflate.llyOperating.setVisibility(View.GONE)
                            showChatClose = true
                        } else {
                            inflate.tvCountdown.setVisibility(View.VISIBLE)
                            inflate.tvTemplate.setVisibility(View.VISIBLE)
                            // Starts a timer for the time left in the window. Its tick and finish
                            // callbacks are empty.
                            getCountDownTime(86400000L - spendTime)
                        }
                    } else {
                        // With no last-receive time the session is treated as closed.
                        inflate.rlClose.setVisibility(View.VISIBLE)
                        inflate.llyOperating.setVisibility(View.GONE)
                        showChatClose = true
                    }
                }
                // Rows are built in the order the server returns them. Message types not handled
                // below are left out.
                val rvList = ArrayList<MsgBean>()
                val l = data.size
                for (i in 0 until l) {
                    val msg = MsgBean()
                    msg.deleteFlag = data[i].deleteFlag
                    // 接收者消息 0：本端消息（发送者消息在右边）1：对端消息（接收者消息在左边）
                    val isReceive = if (isGroup) {
                        // In groups the side comes from comparing the participant with one's own
                        // name. In private chats receiveFlag 1 means the message came from the
                        // other side.
                        groupSenderChat != PatternUtil.getGroupContactName(data[i].message.key.participant)
                    } else {
                        data[i].receiveFlag == 1
                    }
                    // Template messages go to the separate branch below. Everything else is sorted
                    // by msgType.
                    if (StringUtil.isBlank(data[i].messageType) || data[i].messageType != "templateMessage") {
                        when (data[i].msgType) {
                            "txt" -> {//文本
                                msg.type = 1
                                // A missing code gives an empty id. Acknowledgement and receipt
                                // events then cannot find this row.
                                msg.messageID = if (!StringUtil.isBlank(data[i].code)) data[i].code else ""
                                msg.isReceive = isReceive //接收者消息
                                // Text falls back in this order: conversation, text, caption, the
                                // record's own content, and finally the no_types placeholder.
                                if (!StringUtil.isBlank(data[i].message.message.conversation)) {
                                    msg.content = data[i].message.message.conversation
                                } else if (!StringUtil.isBlank(data[i].message.message.text)) {
                                    msg.content = data[i].message.message.text
                                } else if (!StringUtil.isBlank(data[i].message.message.caption)) {
                                    msg.content = data[i].message.message.caption
                                } else if (!StringUtil.isBlank(data[i].content)) {
                                    msg.content = data[i].content
                                } else {
                                    msg.content = getString(R.string.no_types)
                                }
                                // 消息被编辑过时显示编辑后的内容
                                if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.editedMessage?.conversation)) {
                                    msg.content = data[i].message.message.contextInfoObj?.editedMessage?.conversation ?: ""
                                }
                                // An edited extended text replaces the content with its text,
                                // caption or conversation, whichever is non-blank first.
                                if (data[i].message.message.contextInfoObj?.editedMessage?.extendedTextMessage != null) {
                                    msg.content = (if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.editedMessage?.extendedTextMessage?.text)) {
                                        data[i].message.message.contextInfoObj?.editedMessage?.extendedTextMessage?.text
                                    } else if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.editedMessage?.extendedTextMessage?.caption)) {
                                        data[i].message.message.contextInfoObj?.editedMessage?.extendedTextMessage?.caption
                                    } else if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.editedMessage?.extendedTextMessage?.conversation)) {
                                        data[i].message.message.contextInfoObj?.editedMessage?.extendedTextMessage?.conversation
                                    } else {
                                        ""
                                    }) ?: ""
                                }
                                // A link preview becomes type 12 when mediaType is 1 and 13
                                // otherwise. It is given a fixed 220×146 dp frame and shows the
                                // thumbnail url.
                                if (data[i].message.message.contextInfoObj?.externalAdReply != null) {
                                    msg.type = if (data[i].message.message.contextInfoObj?.externalAdReply!!.mediaType == 1) 12 else 13
                                    msg.width = Utils.dp2px(220.0f)
                                    msg.height = Utils.dp2px(146.0f)
                                    msg.content = (if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.externalAdReply!!.thumbnailUrl)) {
                                        data[i].message.message.contextInfoObj?.externalAdReply!!.thumbnailUrl
                                    } else {
                                        ""
                                    })
                                }
                                // A shared contact card becomes type 14. Its avatar url and number
                                // come from the vcard.
                                if (!StringUtil.isBlank(data[i].message.message.vcard)) {
                                    msg.type = 14 //名片
                                    msg.linkName = data[i].message.message.displayName
                                    if (data[i].message.message.vcard.startsWith("[")) {
                                        //getVcard可能存在两种情况，一种是 json字符串, 一种是正常的可以直接用/n用来截取字符串的，暂时用[开头的来判断是新格式
                                        //vcard为json 通过json生成bean 再获取对应联系人的头像请求路径
                                        val type = object : TypeToken<ArrayList<SessionCardBean?>?>() {}.type
                                        // New format: a JSON array of cards. The first card's
                                        // first phone gives the number used for the avatar and the
                                        // row id.
                                        val cardBean = GsonUtils.GsonToObject(data[i].message.message.vcard, type) as ArrayList<SessionCardBean>
                                        if (!ListUtils.isEmpty(cardBean)) {
                                            val phones = cardBean[0].phones
                                            if (!ListUtils.isEmpty(phones)) {
                                                val wa_id = phones[0].wa_id
                                                msg.linkUrl = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + wa_id + ".jpg"
                                                msg.messageID = wa_id
                                            }
                                        }
                                    } else {
                                        //旧格式，只取第一行包含 waid 的内容
                                        val vcardStr = data[i].message.message.vcard
                                        // Old format: the first line containing "waid" is used.
                                        // From "TEL;waid=123:+1 23" the number "123" is taken
                                        // between "waid=" and ":".
                                        val list = vcardStr.split("\n")
                                        for (s in list) {
                                            if (s.contains("waid")) {
                                                val partnerNumberAll = s.split("waid=")
                                                if (partnerNumberAll.size > 1) {
                                                    val partnerNumber = partnerNumberAll[1]
                                                    if (partnerNumber.contains(":")) {
                                                        val split = partnerNumber.split(":")
                                                        if (split.isNotEmpty()) {
                                                            msg.linkUrl = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + split[0] + ".jpg"
                                                            msg.messageID = split[0]
                                                        }
                                                    }
                                                }
                                                break
                                            }
                                        }
                                    }
                                }
                                // Received rows get the participant's avatar in groups and the
                                // contact's avatar in private chats. Sent rows get one's own
                                // avatar.
                                if (isReceive) {
                                    if (isGroup) {
                                        msg.header = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(data[i].message.key.participant) + ".jpg"
                                    } else {
                                        msg.header = receiveHeader
                                    }
                                } else {
                                    msg.header = senderHeader
                                }
                                // Name falls back from displayName to the part of the participant
                                // id before "@", then to empty.
                                msg.name = (if (!StringUtil.isBlank(data[i].message.key.displayName)) {
                                    data[i].message.key.displayName
                                } else if (!StringUtil.isBlank(data[i].message.key.participant)) {
                                    data[i].message.key.participant.split("@")[0]
                                } else {
                                    ""
                                })
                                // Rows keep the server's formatted time string as it is.
                                msg.time = data[i].messageTime
                                //对端消息不需要发送状态 （发送者才有显示状态）
                                if (!isReceive) {
                                    // Only sent rows carry a delivery status. Receipt events later
                                    // update non-blank statuses only.
                                    msg.status = if (StringUtil.isBlank(data[i].message.status)) "" else data[i].message.status
                                }
                                // The full message detail is kept for the adapter's captions,
                                // edits and quotes.
                                msg.message = data[i].message.message
                                rvList.add(msg)
                            }
                            "file" -> {
                                msg.type = 3 //文件
                                msg.messageID = data[i].code
                                msg.isReceive = isReceive
                                // Personal accounts build the url from the storage base and
                                // ossKey, which is empty when there is no key. Company accounts
                                // use the url as given.
                                msg.content = if (accountType == 0) if (StringUtil.isBlank(data[i].message.message.ossKey)) "" else ConfigUtil.getWhatAppHeaderPic() + data[i].message.message.ossKey else data[i].message.message.url
                                // The raw message JSON is kept so the row can be quoted or its
                                // download retried later.
                                val fileMsgStr = GsonUtils.GsonString(data[i].message.message)
                                msg.fileMsg = fileMsgStr
                                if (isReceive) {
                                    if (isGroup) {
                                        msg.header = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(data[i].message.key.participant) + ".jpg"
                                    } else {
                                        msg.header = receiveHeader
                                    }
                                } else {
                                    msg.header = senderHeader
                                }
                                msg.name = (if (!StringUtil.isBlank(data[i].message.key.displayName)) {
                                    data[i].message.key.displayName
                                } else if (!StringUtil.isBlank(data[i].message.key.participant)) {
                                    data[i].message.key.participant.split("@")[0]
                                } else {
                                    ""
                                })
                                msg.time = data[i].messageTime
                                msg.fileName = (if (StringUtil.isBlank(data[i].message.message.fileName)) {
                                    "暂不支持的消息类型"
                                } else {
                                    data[i].message.message.fileName
                                })
                                msg.fileLength = data[i].message.message.fileLength
                                //对端消息不需要发送状态 （发送者才有显示状态）
                                if (!isReceive) {
                                    msg.status = if (StringUtil.isBlank(data[i].message.status)) "" else data[i].message.status
                                }
                                //消息具体内容
                                msg.message = data[i].message.message
                                // An edited document shows the new caption.
                                if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.editedMessage?.documentMessage?.caption)) {
                                    msg.message!!.caption = data[i].message.message.contextInfoObj?.editedMessage?.documentMessage?.caption ?: ""
                                }
                                rvList.add(msg)
                            }
                            "audio" -> {
                                msg.type = 5 //语音
                                msg.messageID = data[i].code
                                msg.isReceive = isReceive
                                // Voice content is built like images, with no check for a blank
                                // ossKey.
                                msg.content = if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + data[i].message.message.ossKey else data[i].message.message.url
                                val audioStr = GsonUtils.GsonString(data[i].message.message)
                                msg.fileMsg = audioStr
                                if (isReceive) {
                                    if (isGroup) {
                                        msg.header = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(data[i].message.key.participant) + ".jpg"
                                    } else {
                                        msg.header = receiveHeader
                                    }
                                } else {
                                    msg.header = senderHeader
                                }
                                msg.name = (if (!StringUtil.isBlank(data[i].message.key.displayName)) {
                                    data[i].message.key.displayName
                                } else if (!StringUtil.isBlank(data[i].message.key.participant)) {
                                    data[i].message.key.participant.split("@")[0]
                                } else {
                                    ""
                                })
                                msg.time = data[i].messageTime
                                msg.seconds = data[i].message.message.seconds
                                //对端消息不需要发送状态 （发送者才有显示状态）
                                if (!isReceive) {
                                    msg.status = if (StringUtil.isBlank(data[i].message.status)) "" else data[i].message.status
                                }
                                //消息具体内容
                                msg.message = data[i].message.message
                                rvList.add(msg)
                            }
                            "image" -> {
                                msg.type = 2 //图片
                                msg.messageID = data[i].code
                                msg.isReceive = isReceive
                                msg.content = if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + data[i].message.message.ossKey else data[i].message.message.url
                                val imageStr = GsonUtils.GsonString(data[i].message.message)
                                msg.fileMsg = imageStr
                                if (isReceive) {
                                    if (isGroup) {
                                        msg.header = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(data[i].message.key.participant) + ".jpg"
                                    } else {
                                        msg.header = receiveHeader
                                    }
                                } else {
                                    msg.header = senderHeader
                                }
                                msg.name = (if (!StringUtil.isBlank(data[i].message.key.displayName)) {
                                    data[i].message.key.displayName
                                } else if (!StringUtil.isBlank(data[i].message.key.participant)) {
                                    data[i].message.key.participant.split("@")[0]
                                } else {
                                    ""
                                })
                                msg.time = data[i].messageTime
                                // A size of 0 is replaced by 360, so the image bubble still has a
                                // frame before the image loads.
                                msg.width = if (data[i].message.message.width == 0) 360 else data[i].message.message.width
                                msg.height = if (data[i].message.message.height == 0) 360 else data[i].message.message.height
                                msg.message = data[i].message.message
                                // An edited image shows the new caption.
                                if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.editedMessage?.imageMessage?.caption)) {
                                    msg.message!!.caption = data[i].message.message.contextInfoObj?.editedMessage?.imageMessage?.caption ?: ""
                                }
                                if (!isReceive) {
                                    msg.status = if (StringUtil.isBlank(data[i].message.status)) "" else data[i].message.status
                                }
                                rvList.add(msg)
                            }
                            "media" -> {
                                msg.type = 4 //视频
                                msg.messageID = data[i].code
                                msg.isReceive = isReceive
                                // Videos get a fixed 360×360 frame. The preview frame is fetched
                                // from the url below.
                                msg.content = if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + data[i].message.message.ossKey else data[i].message.message.url
                                val mediaStr = GsonUtils.GsonString(data[i].message.message)
                                msg.fileMsg = mediaStr
                                if (isReceive) {
                                    if (isGroup) {
                                        msg.header = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(data[i].message.key.participant) + ".jpg"
                                    } else {
                                        msg.header = receiveHeader
                                    }
                                } else {
                                    msg.header = senderHeader
                                }
                                msg.name = (if (!StringUtil.isBlank(data[i].message.key.displayName)) {
                                    data[i].message.key.displayName
                                } else if (!StringUtil.isBlank(data[i].message.key.participant)) {
                                    data[i].message.key.participant.split("@")[0]
                                } else {
                                    ""
                                })
                                msg.time = data[i].messageTime
                                msg.message = data[i].message.message
                                if (!StringUtil.isBlank(data[i].message.message.contextInfoObj?.editedMessage?.videoMessage?.caption)) {
                                    msg.message!!.caption = data[i].message.message.contextInfoObj?.editedMessage?.videoMessage?.caption ?: ""
                                }
                                msg.width = 360
                                msg.height = 360
                                //获取在线视频的第一帧图片
                                Glide.with(mContext).asBitmap().load(msg.content).into(
                                        object : SimpleTarget<Bitmap>() {
                                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                                // Saves the bitmap to a file and hands it to the
                                                // adapter with index i, the row's index within this
                                                // page's data.
                                                adapter!!.refreshData(i, Utils.bitmap2file(mContext, resource))
                                                adapter!!.notifyItemChanged(i)
                                            }
                                        })
                                if (!isReceive) {
                                    msg.status = if (StringUtil.isBlank(data[i].message.status)) "" else data[i].message.status
                                }
                                rvList.add(msg)
                            }
                            "sessionReceptionMessage" -> { //接待消息
                                // Reception notices (type 10) get the staff name and account in
                                // place of "%s". If the ctId is not in accountMap, no content is
                                // set.
                                msg.type = 10
                                msg.messageID = if (!StringUtil.isBlank(data[i].code)) data[i].code else ""
                                msg.isReceive = isReceive
                                val content = data[i].message.message.content
                                val ctId = data[i].message.message.contextInfoObj.ctId
                                if (accountMap.containsKey(ctId)) {
                                    val personnelBean = accountMap[ctId]
                                    msg.content = content.replace("%s", "<span style=\"color: #333333\">" + "${personnelBean?.realName}(${data[i].message.message.contextInfoObj.whatsapp})" + "</span>")
                                }
                                msg.header = ""
                                msg.name = ""
                                msg.time = data[i].messageTime
                                rvList.add(msg)
                            }
                            "chatTransferMessage" -> { //转接消息
                                // Transfer notices (type 11) put the staff name into the text and
                                // keep the remarks, or a fixed no-remarks text, in fileMsg.
                                msg.type = 11
                                msg.messageID = if (!StringUtil.isBlank(data[i].code)) data[i].code else ""
                                msg.isReceive = isReceive
                                msg.message = data[i].message.message
                                val content = data[i].message.message.content
                                val ctId = data[i].message.message.contextInfoObj.ctId
                                if (accountMap.containsKey(ctId)) {
                                    val personnelBean = accountMap[ctId]
                                    val name = "<span style=\"color: #333333\">" + personnelBean?.realName.toString() + "</span>"
                                    msg.fileMsg = (if (!StringUtil.isBlank(data[i].message.message.contextInfoObj.transferRemarks)) {
                                        data[i].message.message.contextInfoObj.transferRemarks
                                    } else {
                                        "没有备注消息"
                                    })
                                    msg.content = content.replace("%s", name) + "并说："
                                }
                                msg.header = ""
                                msg.name = ""
                                msg.time = data[i].messageTime
                                rvList.add(msg)
                            }
                            else -> {
                                // Stickers are shown as text rows. Any other unknown msgType is
                                // dropped.
                                if (data[i].messageType == "stickerMessage") { //贴图和文本逻辑类似
                                    msg.type = 1
                                    msg.messageID = if (!StringUtil.isBlank(data[i].code)) data[i].code else ""
                                    msg.isReceive = isReceive
                                    if (!StringUtil.isBlank(data[i].message.message.conversation)) {
                                        msg.content = data[i].message.message.conversation
                                    } else if (!StringUtil.isBlank(data[i].message.message.text)) {
                                        msg.content = data[i].message.message.text
                                    } else if (!StringUtil.isBlank(data[i].message.message.caption)) {
                                        msg.content = data[i].message.message.caption
                                    } else if (!StringUtil.isBlank(data[i].content)) {
                                        msg.content = data[i].content
                                    } else {
                                        msg.content = getString(R.string.no_types)
                                    }
                                    if (isReceive) {
                                        if (isGroup) {
                                            msg.header = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(data[i].message.key.participant) + ".jpg"
                                        } else {
                                            msg.header = receiveHeader
                                        }
                                    } else {
                                        msg.header = senderHeader
                                    }
                                    msg.name = (if (!StringUtil.isBlank(data[i].message.key.displayName)) {
                                        data[i].message.key.displayName
                                    } else if (!StringUtil.isBlank(data[i].message.key.participant)) {
                                        data[i].message.key.participant.split("@")[0]
                                    } else {
                                        ""
                                    })
                                    msg.time = data[i].messageTime
                                    if (!isReceive) {
                                        msg.status = if (StringUtil.isBlank(data[i].message.status)) "" else data[i].message.status
                                    }
                                    rvList.add(msg)
                                }
                            }
                        }
                    } else if (data[i].messageType == "templateMessage") {
                        if (data[i].message.message.hydratedTemplate != null) {
                            //mTemplate不为空则说明是模板消息
                            if (data[i].message.message.hydratedTemplate.title?.documentMessage != null) {
                                // The template title decides the type: document 6, image 7, title
                                // text 8, video 9. With no title, the body text is used as type 8.
                                msg.type = 6 //文件
                                msg.content = if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + data[i].message.message.hydratedTemplate.title.documentMessage.ossKey else data[i].message.message.hydratedTemplate.title.documentMessage.url
                                msg.fileName = (if (StringUtil.isBlank(data[i].message.message.hydratedTemplate.title.documentMessage.fileName)) {
                                    "暂不支持的消息类型"
                                } else {
                                    data[i].message.message.hydratedTemplate.title.documentMessage.fileName
                                })
                                msg.fileLength = data[i].message.message.hydratedTemplate.title.documentMessage.fileLength
                            } else if (data[i].message.message.hydratedTemplate.title?.imageMessage != null) {
                                msg.type = 7 //图片
                                msg.content = if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + data[i].message.message.hydratedTemplate.title.imageMessage.ossKey else data[i].message.message.hydratedTemplate.title.imageMessage.url
                                msg.width = 360
                                msg.height = 360
                            } else if (!StringUtil.isBlank(data[i].message.message.hydratedTemplate.title?.hydratedTitleText)) {
                                msg.type = 8 //文本
                                msg.content = data[i].message.message.hydratedTemplate.title.hydratedTitleText
                            } else if (data[i].message.message.hydratedTemplate.title?.videoMessage != null) {
                                msg.type = 9 //视频
                                msg.content = if (accountType == 0) ConfigUtil.getWhatAppHeaderPic() + data[i].message.message.hydratedTemplate.title.videoMessage.ossKey else data[i].message.message.hydratedTemplate.title.videoMessage.url
                                msg.width = 360
                                msg.height = 360
                                //获取在线视频的第一帧图片
                                Glide.with(mContext).asBitmap().load(msg.content).into(
                                        object : SimpleTarget<Bitmap>() {
                                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                                adapter!!.refreshData(i, Utils.bitmap2file(mContext, resource))
                                                adapter!!.notifyItemChanged(i)
                                            }
                                        })
                            } else if (!StringUtil.isBlank(data[i].message.message.hydratedTemplate.hydratedContentText)) {
                                msg.type = 8 //文本
                                msg.content = data[i].message.message.hydratedTemplate.hydratedContentText
                            }
                        } else { //暂不支持的消息类型
                            // A template with no hydrated content is shown as a type 1
                            // placeholder.
                            msg.type = 1
                            msg.content = "暂不支持的消息类型"
                        }
                        msg.messageID = data[i].code
                        msg.isReceive = isReceive
                        if (isReceive) {
                            if (isGroup) {
                                msg.header = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(data[i].message.key.participant) + ".jpg"
                                msg.name = data[i].message.key.displayName
                            } else {
                                msg.header = receiveHeader
                            }
                        } else {
                            msg.header = senderHeader
                        }
                        //消息时间
                        msg.time = data[i].messageTime
                        //消息具体内容
                        msg.message = data[i].message.message
                        // When there are several buttons, the last URL button and the last call
                        // button are the ones kept.
                        if (data[i].message.message.hydratedTemplate != null && !ListUtils.isEmpty(data[i].message.message.hydratedTemplate.hydratedButtons)) {
                            for (b in data[i].message.message.hydratedTemplate.hydratedButtons) {
                                if (b.hydratedButton!!.urlButton != null) { //链接
                                    msg.linkName = b.hydratedButton!!.urlButton!!.displayText
                                    msg.linkUrl = b.hydratedButton!!.urlButton!!.url
                                }
                                if (b.hydratedButton!!.callButton != null) { //电话
                                    msg.callName = b.hydratedButton!!.callButton!!.displayText
                                    msg.callNumber = b.hydratedButton!!.callButton!!.phoneNumber
                                }
                            }
                        }
                        if (!isReceive) {
                            msg.status = if (StringUtil.isBlank(data[i].message.status)) "" else data[i].message.status
                        }
                        rvList.add(msg)
                    }
                }
                // Page 1 replaces the list. Older pages are put at the front, which moves every
                // existing row down by rvList.size.
                if (pageNum == 1) {
                    mList.clear()
                    mList.addAll(rvList)
                } else {
                    mList.addAll(0, rvList)
                }
                // A full refresh is needed because inserting at the front moves every position.
                if (adapter!=null){
                    adapter?.notifyDataSetChanged()
                }
                if (pageNum == 1) {
                    // Waits 20 ms so the list has laid out the new rows before it jumps to the
                    // last one.
                    inflate.rvMsg.postDelayed({
                        if (adapter!=null){
                            (inflate.rvMsg.getLayoutManager() as LinearLayoutManager).scrollToPositionWithOffset(adapter?.itemCount!! - 1, Int.MIN_VALUE)
                        }
                    }, 20)
                    // Publishes the newest message's status and summary so the conversation list
                    // can update. A blank status is sent as "DELIVERY_ACK".
                    if (mList.size > 0) {
                        val isReceive = mList[mList.size - 1].isReceive
                        val status = if (!StringUtil.isBlank(mList[mList.size - 1].status)) {
                            mList[mList.size - 1].status
                        } else {
                            "DELIVERY_ACK"
                        }
                        var msg_status = ""
                        val type = mList[mList.size - 1].type
                        // Summary by type: text as is, media as bracketed labels, notices as
                        // sys_message, previews as their text, cards as a card label.
                        if (type == 1) {
                            msg_status = mList[mList.size - 1].content
                        } else if (type == 2) {
                            msg_status = "[" + getString(R.string.picture) + "]"
                        } else if (type == 3) {
                            msg_status = "[" + getString(R.string.file) + "]"
                        } else if (type == 4) {
                            msg_status = "[" + getString(R.string.video) + "]"
                        } else if (type == 5) {
                            msg_status = "[" + getString(R.string.voice) + "]"
                        } else if (type == 10 || type == 11) {
                            msg_status = getString(R.string.sys_message)
                        } else if (type == 12 || type == 13) {
                            if (!StringUtil.isBlank(mList[mList.size - 1].message!!.text)) {
                                msg_status = mList[mList.size - 1].message!!.text
                            }
                        } else if (type == 14) {
                            msg_status = "[" + getString(R.string.capture_business_card) + "]"
                        }
                        EventBus.getDefault().removeStickyEvent(EventUtils.SessionLastMessageStateEvent::class.java)
                        // ":00" adds seconds to the row's time string.
                        EventBus.getDefault().post(EventUtils.SessionLastMessageStateEvent(status, msg_status, mList[mList.size - 1].time + ":00", isReceive, contactChat))
                    }
                }
                // Ends the pull-down animation whether or not rows came back.
                inflate.rvMsg.refreshComplete()
                // A page shorter than pageSize 10 means there is no older history, so pulling is
                // turned off. Seven rows turns it off, ten leaves it on.
                if (data.size < 10) {
                    inflate.rvMsg.setPullRefreshEnabled(false)
                }

                //回执发送一次
                Handler(Looper.getMainLooper()).postDelayed({
                    // Runs 500 ms later to redraw the video rows of this page and to scroll or
                    // translate.
                    refreshFileItems(rvList, this)
                }, 500)
            }
            // The translation comes back as a list of pieces joined in order. ["Hel", "lo"] shows
            // "Hello".
            4 -> {
                //字符串转对象
                val json = response.toString()
                val list = GsonUtils.GsonToObject(json, object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>
                val sb = StringBuilder()
                var p = 0
                val len = list.size
                while (p < len) {
                    sb.append(list[p])
                    p++
                }
                inflate.tvTrans.setText(sb.toString())
            }
            // Writes the translation into the row remembered when translate was tapped, marks it
            // done (2) and redraws that row.
            5 -> {
                val json = response.toString()
                val list = GsonUtils.GsonToObject(json, object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>
                val sb = StringBuilder()
                var p = 0
                val len = list.size
                while (p < len) {
                    sb.append(list[p])
                    p++
                }
                mList[currentPosition].transContent = sb.toString()
                mList[currentPosition].transState = 2
                if (adapter!=null){
                    // The +1 turns the list index into the adapter position.
                    adapter?.notifyItemChanged(currentPosition + 1)
                }

            }
            2 -> {
                // The reply is turned into JSON with Gson and read with fastjson. Every credential
                // field is copied into the shared oss object.
                val stu = JSONObject.parseObject(com.google.gson.Gson().toJson(response))
                oss.setBaseUrl(stu.getString("baseUrl"))
                oss.setBucket(stu.getString("bucketName"))
                oss.setAccessKeySecret(stu.getString("accessKeySecret"))
                oss.setAccessKeyId(stu.getString("accessKeyId"))
                oss.setSecurityToken(stu.getString("securityToken"))
                oss.setRegion(stu.getString("region"))
                oss.setExpiration(stu.getString("expiration"))
                oss.setEndPoint(stu.getString("endPoint"))
            }
            // Quotation templates are appended. Blank fields become empty strings.
            6 -> {
                val json = response as JsonObject
                if (json.has("rows") && !json["rows"].isJsonNull) {
                    val array = json["rows"].asJsonArray
                    for (jsonElement in array) {
                        val templateList = TemplateList()
                        templateList.setcId(jsonElement.asJsonObject["cid"].asString)
                        templateList.setReportType(if (!PatternUtil.isJsonBlank(jsonElement.asJsonObject, "reportType")) jsonElement.asJsonObject["reportType"].asString else "")
                        templateList.setReportName(if (!PatternUtil.isJsonBlank(jsonElement.asJsonObject, "reportName")) jsonElement.asJsonObject["reportName"].asString else "")
                        templateList.setEnReportName(if (!PatternUtil.isJsonBlank(jsonElement.asJsonObject, "enReportName")) jsonElement.asJsonObject["enReportName"].asString else "")
                        templateList.setReportId(if (!PatternUtil.isJsonBlank(jsonElement.asJsonObject, "reportId")) jsonElement.asJsonObject["reportId"].asString else "")
                        templateList.setDefaultFlag(if (!PatternUtil.isJsonBlank(jsonElement.asJsonObject, "defaultFlag")) jsonElement.asJsonObject["defaultFlag"].asString else "")
                        templateList.setFileIdent(if (!PatternUtil.isJsonBlank(jsonElement.asJsonObject, "fileIdent")) jsonElement.asJsonObject["fileIdent"].asString else "")
                        templateLists.add(templateList)
                    }
                }
                // The last template with defaultFlag "1" is the one selected.
                for (i in templateLists.indices) {
                    if (templateLists[i].getDefaultFlag() == "1") {
                        selectedTemplateIndex = i
                    }
                }

            }
            // Turns the account owners into staff entries for the allocation dialog. Names come
            // from accountMap.
            8 -> {
                val json = response as JsonObject
                // Throws if the reply has no wapAccountOwnerVoList.
                val data = json["wapAccountOwnerVoList"].asJsonArray
                val cacheAccountDepartmentData = ArrayList<PersonnelBean>()
                for (jsonElement in data) {
                    val bean = PersonnelBean()
                    var ctId = jsonElement.asJsonObject["ownerId"].asString
                    bean.ctId = ctId
                    var realName: String
                    val personnelBean = accountMap[ctId]
                    // When ownerId is not in accountMap, realName falls back to an empty string.
                    realName = personnelBean?.realName ?: ""
                    bean.realName = realName
                    cacheAccountDepartmentData.add(bean)
                }
                if (allocatedDialog != null) {
                    allocatedDialog?.show()
                }
                if (allocatedDialog != null) {
                    // The list is set after show, so the dialog is already visible when its rows
                    // arrive.
                    allocatedDialog?.setParameter(cacheAccountDepartmentData)
                }
            }
            //分配会话或可分配会话成功后刷新列表
            9 -> {
                // Allocation succeeded: the bar is hidden and history reloads from the newest
                // page.
                inflate.rlAllocation.setVisibility(View.GONE)
                pageNum = 1
                getChatList()
            }
            //关闭转接会话窗口
            10 -> if (chatTransferDialog != null) {
                // Transfer succeeded: the transfer dialog is closed.
                chatTransferDialog?.dismiss()
            }
            // Group info: participants are stored, and announcement-only groups block input for
            // members who are not admins.
            12 -> {
                val isAnnounce = response as JsonObject
                var announce = false
                if (!PatternUtil.isJsonBlank(isAnnounce, "isAnnounce")) {
                    announce = isAnnounce["isAnnounce"].asBoolean
                }
                if (!PatternUtil.isJsonBlank(isAnnounce, "participants", 3)) {
                    val array = GsonUtils.GsonToObject(isAnnounce["participants"].asJsonArray.toString(), object : TypeToken<java.util.ArrayList<SessionGroupContactsBean?>?>() {}.type) as ArrayList<SessionGroupContactsBean>
                    // Replaces the previous participants, so a second reply does not duplicate
                    // them.
                    groups.clear()
                    groups.addAll(array)
                    if (announce) {
                        for (i in array.indices) {
                            // In an announcement-only group, one's own entry without admin rights
                            // hides the input and shows the forbidden-speech text.
                            if (accountWhatsapp == array[i].mxWhatsapp && !array[i].isAdmin) {
                                inflate.rlManage.setVisibility(View.GONE)
                                inflate.rlForbiddenSpeech.setVisibility(View.VISIBLE)
                                inflate.tvForbiddenSpeech.setText(getString(R.string.wa_group_forbidden_speech))
                                break
                            }
                        }
                    }
                    // Names come from the cached contacts, matched by jid. Participants still
                    // unnamed fall back to their number in the next loop.
                    for (j in groups.indices) if (contactsList.size > 0) {
                        for (i in contactsList.indices) {
                            if (groups[j].jid == contactsList[i].chat) {
                                groups[j].pushName = PatternUtil.getContactName(contactsList[i])
                                break
                            }
                        }
                    }
                    for (j in groups.indices) {
                        if (StringUtil.isBlank(groups[j].pushName)) {
                            groups[j].pushName = groups[j].mxWhatsapp
                        }
                    }
                    // The member picker gets every participant except oneself, with avatar urls
                    // built from the participant's number.
                    for (i in groups.indices) {
                        if (groups[i].mxWhatsapp != accountWhatsapp) {
                            val bean = PersonnelBean()
                            bean.isChecked = false
                            bean.realName = groups[i].pushName
                            bean.ctId = groups[i].mxWhatsapp
                            bean.avatar = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + groups[i].mxWhatsapp + ".jpg"
                            groupMember.add(bean)
                        }
                    }
                    if (adapter!=null){
                        // The adapter needs the participants to show names and mentions in group
                        // rows.
                        adapter?.getGroupsMember(groups)
                    }
                }
            }
            // Card contact found: the room becomes a private personal-account chat with the
            // returned number, name and jid.
            13 -> {

                val contactList = response as JsonObject
                val data = contactList["datas"].asJsonArray
                // An empty result leaves the current room unchanged.
                if (data.size() > 0) {
                    val jsonObject = data.get(0).asJsonObject
                    if (!PatternUtil.isJsonBlank(jsonObject,"num")) {
                        custContactWhatsapp = jsonObject["num"].asString
                        receiveHeader = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + custContactWhatsapp + ".jpg"
                    }
                    if (!PatternUtil.isJsonBlank(jsonObject,"name")) {
                        receiveName = jsonObject["name"].asString
                    }
                    if (!PatternUtil.isJsonBlank(jsonObject,"jid")) {
                        contactChat = jsonObject["jid"].asString
                    }
                    // The customer id and contact name are cleared, then refilled below from the
                    // cached contacts when the jid is found there.
                    accountType=0
                    contName = ""
                    custId = ""
                    isGroup=false
                    // Asks for the new contact's profile over the personal socket.
                    val webSocket = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                    if (webSocket != null) {
                        webSocket.send("#getuser $accountConnId $contactChat")
                    }
                    val codes = resources.getStringArray(R.array.CountryCodes)
                    val flags = EmoJiUtils.getNationalFlags()
                    val cal = Calendar.getInstance()
                    val sdf = SimpleDateFormat(TimeUtil.dateFormatYMDHMS)
                    //设置时区为 GMT+08
                    sdf.timeZone = TimeZone.getTimeZone("GMT+08")
                    val timeStr = sdf.format(cal.time)
                    val datelongMills = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, timeStr)
                    //获取国家区号
                    for (code in codes) {
                        val item = code.split(",").toTypedArray()
                        // Same prefix lookup as initData. The local-time label here uses fixed
                        // text and not the string resource.
                        if (custContactWhatsapp!!.startsWith(item[3])) {
                            //国旗
                            inflate.llyCountry.visibility = View.VISIBLE
                            inflate.tvCountry.text = flags[item[2]].toString() + "  " + item[1]
                            //时间需要转换成本地时间
                            val s = TimeUtil.formatData(TimeUtil.dateFormat, datelongMills + (item[4].toDouble() * 60 * 60 * 1000).toLong()).split(" ")
                            val time = s[1]
                            inflate.tvTimeZone.text = "（当地时间$time）"
                            contactCountry = flags[item[2]].toString() + "  " + item[1]
                            countryCode = item[2]
                            contactTimeZone = time
                            break
                        }
                    }
                    //初始化 回复名称
                    val data1 = DataHolder.getInstance().getData("WAContactsList")
                    // Assumes the contacts are cached. Name, contact name, customer id and labels
                    // come from the matching entry.
                    val list = data1 as ArrayList<WAContactsBean>
                    for (y in list.indices) {
                        if (list[y].chat == contactChat) {
                            if (!StringUtil.isBlank(list[y].mxLabels)) {
                                mxLabels = list[y].mxLabels
                            }
                            receiveName = list[y].pushName
                            contName = if (!StringUtil.isBlank(list[y].contName)) list[y].contName else ""
                            custId = if (!StringUtil.isBlank(list[y].custId)) list[y].custId else ""
                            break
                        }
                    }
                    val tvName = "$receiveName <span style=\"color: #FB2248\">" +
                            (if (!StringUtil.isBlank(contName)) {
                                "@$contName"
                            } else {
                                ""
                            }) + "</span>"
                    inflate.tvName.text = Html.fromHtml(tvName)
                    Glide.with(mContext).load(receiveHeader).apply(RequestOptions.circleCropTransform()).placeholder(if (!isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header).error(if (!isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header).into(inflate.ivHeader)
                    //请求一次历史聊天
                    pageNum = 1
                    // Loads the new contact's history from the newest page.
                    getChatList()
                }
            }
        }
    }

    /**
     * Counts down the rest of the 24-hour window. Both callbacks are empty, so nothing on screen
     * changes when it finishes.
     */
    private fun getCountDownTime(countTime: Long) {
        val timer = object :CountDownTimer(countTime,1000){
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {

            }
        }
        timer.start()
    }

    /**
     * Translates one history row with its own Retrofit client, bypassing the presenter. The reply
     * updates the given bean and redraws its row.
     */
    private fun getWapTranslateContent(params: Map<String, Any?>, msgBean: MsgBean) {
        // The body is built with fastjson and sent as UTF-8 JSON.
        val jsonString = JSON.toJSONString(params)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonString)
        // Gson is set to lenient so it also accepts replies that are not strictly valid JSON. A
        // new client is built for every call.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setLenient() // json宽松
                        .create()
                )
            )
            .baseUrl(App.getConfig().baseUrl)
            .build()
        val api = retrofit.create(
            HttpApi::class.java
        )
        val call = api.getWapTranslateContent(body)
        // enqueue runs the callbacks on the main thread on Android, so the adapter can be touched
        // directly.
        call.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.body() != null) {
                    // A "code" of "0" means success. The "data" pieces are joined into the
                    // translation.
                    if (response.body()!!["code"].getAsString() == "0") {
                        //正常
                        val asJsonArray = response.body()!!["data"].asJsonArray

                        if (asJsonArray.size() != 0) {
                            val builder = StringBuilder()
                            for (element in asJsonArray) {
                                val asString = element.asString
                                builder.append(asString)
                            }
                            val content = builder.toString()
                            // The adapter position is one ahead of the mList index: the
                            // XRecyclerView wrapper puts its refresh header at position 0. With
                            // the message at index 3, item 4 is redrawn.
                            msgBean.transState = 2
                            msgBean.transContent = content
                            // If the bean left mList in a first-page reload, indexOf gives −1, and
                            // position 0 is the one redrawn.
                            adapter?.notifyItemChanged(mList.indexOf(msgBean)+1)
                        }
                    } else {
                        // An error message is shown as the first entry of message.data when
                        // message is an object, otherwise as the message string.
                        if (response.body()!!.has("message")) {
                            if (response.body()!!["message"].isJsonObject) {
                                val asJsonArray = response.body()!!["message"].asJsonObject["data"].asJsonArray
                                if (asJsonArray.size() > 0) {
                                    val asString = asJsonArray[0].asString
                                    ToastUtil.show(mContext, asString)
                                }
                            } else {
                                ToastUtil.show(mContext, response.body()!!["message"].asString)
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                ToastUtil.show(mContext, t.message.toString())
            }
        })
    }

    /**
     * Each pull-down asks for the next older page. onSuccess puts it at the front of the list.
     */
    override fun onRefresh() {
        pageNum++
        getChatList()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
    private fun scrollToLastMsg(activity: SessionChatRoomActivity) {
        activity.inflate.rvMsg.scrollToPosition(activity.adapter!!.itemCount)
    }

    /**
     * Redraws this page's video rows, at index + 1, after their preview frames load. This page is
     * always at the front of mList, so its indices match.
     */
    private fun refreshFileItems(list: List<MsgBean>, activity: SessionChatRoomActivity) {

        var count = 0
        for (item in list) {
            if (item.type == 4){
                activity.adapter?.notifyItemChanged(count+1)
            }
            count++
        }
        // The newest page scrolls to the bottom. Older pages are translated when translation is
        // on.
        if (activity.pageNum==1){
            activity.inflate.rvMsg.scrollToPosition(activity.adapter!!.itemCount)
        }else{
            if (activity.openTranslateState&&list.size>0){
                //自动翻译

                activity.getWaTranslateContent(0, list .size)
            }
        }
    }

    /**
     * Reply to copying saved files: each attachment is sent as a document and echoed as a pending
     * row.
     */
    override fun MoveFiles(s: Any?) {
        val resultJson = Gson().toJson(s)
        // The result is turned into JSON with Gson and read as a fastjson array of fileName,
        // fileSize and attachmentId.
        val array = JSONArray.parseArray(resultJson)
        inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
        val handler = Handler(Looper.getMainLooper())
        Thread{
            for (i in 0 until array.size){
                val fileName = array.getJSONObject(i).getString("fileName")
                val fileSize = array.getJSONObject(i).getLong("fileSize")
                val attachmentId = array.getJSONObject(i).getString("attachmentId")
                // The url is the attachment preview path under annexBaseUrl for the attachment id.
                val imgUrl = App.getConfig().annexBaseUrl+"v2/preView/"+attachmentId
                if (fileName.lastIndexOf(".")>=0){
                    val fileType = fileName.substring(fileName.lastIndexOf(".")+1,fileName.length)
                }
                val uuid = UUID.randomUUID().toString()
                val msgBean = MsgBean()
                msgBean.type = 3
                msgBean.messageID = uuid
                msgBean.isReceive = false
                msgBean.content = imgUrl
                msgBean.header = senderHeader
                val dateNowStr2: String = TimeUtil.getCurrentDate(TimeUtil.dateFormat)
                msgBean.time = dateNowStr2
                msgBean.isLoading = 1
                msgBean.fileName = fileName
                // The list change, the send and the adapter and scroll changes are posted to the
                // main looper because this loop runs on a worker thread.
                handler.post {
                    mList.add(msgBean)
                    // Sent as fileSource 1, a document, with the preview url standing in for an
                    // uploaded file.
                    uploadImageSuccess(0,imgUrl,fileName,fileSize.toString(),1,uuid)
                    adapter!!.notifyItemChanged(adapter!!.itemCount)
                    inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
                }
                // Waits 16 ms per file, so the rows and sends are posted one by one in order.
                SystemClock.sleep(16)
            }
            handler.post {
            }
        }.start()
    }
    /**
     * Picks up the result of whichever picker or camera was started and starts the matching
     * upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The captured photo is decoded from imageUri and saved again into the app's photo file
        // before upload.
        if (requestCode==CODE_TAKE_PHOTO&&resultCode== Activity.RESULT_OK) {
            if (imageUri != null) {
                val bitmap = UpLoadPictureUtils.uriToBitmap(mContext, imageUri!!)
                val file: File = CardScanUtil.takePhotoFile(mContext)
                CardScanUtil.saveBitmap2SelfDirectroy(mContext, bitmap!!, file, false)
                val absolutePath = file.absolutePath

                // Posted so that fileSource = 0 below is assigned before handlePicture reads it.
                Handler(Looper.getMainLooper()).post(Runnable {
                    handlePicture(
                        absolutePath
                    )
                })
                fileSource = 0
                //这里进行上传图片
            }
        } else if (requestCode == REQUEST_CODE_IMAGE_CHOOSER && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) && data != null) {
            // A cancelled result that still carries data is accepted too. A null Uri is ignored.
            val selectuUri = data.data
            if (selectuUri != null) {
                val cameImage = FileUtils.getRealPathFromUri(mContext, selectuUri)
                Handler(Looper.getMainLooper()).post(Runnable { handlePicture(cameImage) })
                fileSource = 0
            }
        } else if (requestCode == REQUEST_CODE_FILE_CHOOSER && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) && data != null) {
            val selectedFile = data.data
            // An unresolved path is ignored.
            val cameImage = FileUtils.getRealPathFromUri(mContext, selectedFile)
            if (cameImage != null) {
                Handler(Looper.getMainLooper()).post(Runnable {
                    handleFile(
                        cameImage
                    )
                })
                fileSource = 1
            }
        } else if (requestCode == REQUEST_CODE_VIDEO_CHOOSER && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) && data != null) {
            val selectedVideo = data.data
            val cameImage = FileUtils.getRealPathFromUri(mContext, selectedVideo)
            if (cameImage != null) {
                Handler(Looper.getMainLooper()).post(Runnable { handleVideo(cameImage) })
                fileSource = 2
            }
        } else if (requestCode == SELECT_FILE && data != null) {
            // The picked saved files come back under the key "resule". Each id and version is sent
            // so the files can be copied.
            val moveFileList: MutableList<MoveFliesBean> = ArrayList()
            val list: List<FliesCheckBean> = data.getSerializableExtra("resule") as ArrayList<FliesCheckBean>
            for (i in list.indices) {
                val fileBean = MoveFliesBean()
                fileBean.fileId = (list[i].fileId)
                fileBean.fileVersion = (list[i].fileVersion.toString() + "")
                moveFileList.add(fileBean)
            }

            moveFilesPresenter.MoveFiles(
                moveFileList,
                App.getConfig().comToken,
                App.getConfig().userToken
            )
        }else{
            // All other results come from the ZFile picker. Only the first selection is used.
            if (data!=null){
                val selects = ZFileContent.getZFileHelp().getSelectData(
                    baseContext, requestCode, resultCode, data
                )
                if (selects.size>0){
                    val filePath = selects[0].filePath
                    if (filePath!=null){
                        // The marker set by getSystemFile or getSystemImage decides the kind: 102
                        // sends a document, anything else an image.
                        if ( REQUEST_CODE_IMAGE_SANDBOX == 102) { //文件
                            Handler(Looper.getMainLooper()).post { handleFile(filePath) }
                            fileSource = 1
                        } else {
                            Handler(Looper.getMainLooper()).post { handlePicture(filePath) }
                            fileSource = 0
                        }
                    }
                }
            }
        }
    }
    /**
     * Inserts a mention at the caret, colours it, and records its range so sendText can replace
     * the name with the id.
     */
    private fun insertText(d: DynamicCommentDialog.InsertData?) {
        if (d == null) {
            return
        }
        val showText = d.showText()
        val uploadFormatText = d.uploadFormatText()
        val color = d.color()
        val span: Editable = inflate.etInput.text!!
        val start = inflate.etInput.selectionStart
        // With the caret at 4 and showText "Ann " (length 4), the range covers 4 to 8.
        val end = start + showText.length
        //在光标所在位置插入文字
        span.insert(start, showText)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from taking the colour.
        val what = ForegroundColorSpan(color)
        //设置插入内容的颜色
        span.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val rang = FormatRangBean(start, end)
        rang.setUploadFormatText(uploadFormatText)
        rang.name = showText
        // The id is the person's ctId from the picker. sendText writes it after "@".
        rang.id = d.id
        //对新插入的富文本内容保存起来
        inflate.etInput.mRangeManager.add(rang)
    }
    /**
     * Updates the mention ranges before an edit that replaces start to end and changes the length
     * by offset.
     */
    private fun whenDelText(start: Int, end: Int, offset: Int) {
        val iterator = inflate.etInput.mRangeManager.iterator()
        while (iterator.hasNext()) {
            // Assumes every stored range is a RangBean; insertText adds FormatRangBean entries.
            val bean = iterator.next() as RangBean
            if (bean.isWrapped(start, end)) {
                // 删除首尾
                iterator.remove()
            } else if (bean.from >= end) {
                // 删除位置在Range的前面，增加Range的偏移量
                bean.offset = offset
            }
        }
    }

    /**
     * Every touch-down dismisses the text-selection popups. A touch outside the input area also
     * hides the keyboard and panes.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPopDelayed"))
            // 判断手指点击的位置是否在输入框、表情框、发送框以外时隐藏键盘
            val ev_x = ev.rawX.toInt()
            val ev_y = ev.rawY.toInt()
            // Touches inside the input row leave the keyboard and panes alone.
            if (!isTouchPointInView(inflate.rlInput, ev_x, ev_y)) {
                val v = currentFocus
                if (KeyBoardUtils.isShouldHideKeyBord(v, ev)) {
                    KeyBoardUtils.hideInput(mContext, v)
                }
                if (inflate.smoothLayout.isInputPaneOpen) {
                    inflate.smoothLayout.closeInputPane()
                    inflate.ivFace.setImageResource(R.mipmap.icon_wa_face)
                }
                inflate.rvTools.visibility = View.GONE
            }
        }
        // The event is always passed on, so the view that was touched still gets it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Checks raw screen coordinates against the view's on-screen bounds, edges included. A
     * 1080×200 view at (0, 1800) accepts y from 1800 to 2000.
     */
    private fun isTouchPointInView(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return y in top..bottom && x >= left && x <= right
    }

    /**
     * Personal-account send acknowledged: the pending row with this sendDataId gets the server id
     * and leaves the loading state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SendSessionMessageIdEvent) {
        val data = event.message
        var id = ""
        // The server id may come as "messageID" or "messageId". A reply with neither leaves an
        // empty id.
        id = if (data.has("messageID")) {
            data["messageID"].asString
        } else if (data.has("messageId")) {
            data["messageId"].asString
        } else {
            ""
        }
        val currentId = data["sendDataId"].asString
        val atChat = data["chat"].asString
        // Only the part before "@" is compared, so "123@a" and "123@b" count as the same chat.
        val atChatFinal = atChat.split("@")
        val sessionContactFinal = contactChat.split("@")
        if(atChatFinal[0] != sessionContactFinal[0]){
            return
        }
        for (i in 0 until mList.size) {
            // adapter positions are one ahead of list indices
            val currentPosition = i + 1
            // Stops at the first row with this sendDataId and redraws it at index + 1.
            if (mList[i].messageID == currentId) {
                mList[i].messageID = id
                mList[i].isLoading = 0
                mList[i].status = "DELIVERY_ACK"
                if (adapter == null) {
                    return
                }
                adapter!!.notifyItemChanged(currentPosition)
                return
            }
        }
    }

    /**
     * A live personal-account message for this chat. Protocol messages change an existing row, and
     * others confirm an echo or add a new row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(ParseException::class)
    fun onEventMainThread(event: EventUtils.SendSessionChatMessageEvent) {
        val data = event.obj
        var atChat = data.info.chat
        var atChatFinal = atChat.split("@")
        var sessionContactFinal = contactChat.split("@")
        // Events for other chats are ignored.
        if (atChatFinal[0] != sessionContactFinal[0]) {
            return
        }
        var protocolMessage = data.message.protocolMessage
        if (protocolMessage != null) {
            for (i in 0 until mList.size) {
                val newPosition = i + 1
                if (mList[i].messageID == data.message.protocolMessage.key.id) {
                    // Type 0 marks the row deleted and type 14 applies an edit. The row also takes
                    // its side from isFromMe.
                    if (data.message.protocolMessage.type == 0) {
                        //移除消息
                        mList[i].deleteFlag = 1
                    } else if (data.message.protocolMessage.type == 14) {
                        //编辑消息
                        if (!StringUtil.isBlank(data.message.protocolMessage.editedMessage.conversation)) {
                            // An edited text becomes type 1 with the new text. The edited marker
                            // string goes into editedMessage.conversation.
                            mList[i].type = 1
                            mList[i].content = data.message.protocolMessage.editedMessage.conversation
                            mList[i].message.contextInfoObj.editedMessage.conversation = getString(R.string.wa_edited)
                        } else if (data.message.protocolMessage.editedMessage.imageMessage != null) {
                            mList[i].type = 2
                            // If the row has no context info yet, the chain down to the image
                            // message is built so the edited marker has a place to go.
                            if (mList[i].message.contextInfoObj == null) {
                                val contextInfoObj = SessionChatRecordBean().ChatRecordVos()
                                    .ChatRecordList().RecordMessage().DetailMessage()
                                    .ContextInfoObj()
                                contextInfoObj.editedMessage =
                                    SessionChatRecordBean().ChatRecordVos().ChatRecordList()
                                        .RecordMessage().DetailMessage().ContextInfoObj()
                                        .QuotedMessage()
                                contextInfoObj.editedMessage.imageMessage =
                                    SessionChatRecordBean().ChatRecordVos().ChatRecordList()
                                        .RecordMessage().DetailMessage().ContextInfoObj()
                                        .QuotedMessage().TemplateMediaMsg()
                                contextInfoObj.editedMessage.imageMessage.caption =
                                    getString(R.string.wa_edited)
                                mList[i].message.contextInfoObj = contextInfoObj
                            }
                            // The new caption replaces the old one on the row itself.
                            mList[i].message.caption =
                                data.message.protocolMessage.editedMessage.imageMessage.caption
                        } else if (data.message.protocolMessage.editedMessage.videoMessage != null) {
                            mList[i].type = 4
                            if (mList[i].message.contextInfoObj == null) {
                                val contextInfoObj = SessionChatRecordBean().ChatRecordVos()
                                    .ChatRecordList().RecordMessage().DetailMessage()
                                    .ContextInfoObj()
                                contextInfoObj.editedMessage =
                                    SessionChatRecordBean().ChatRecordVos().ChatRecordList()
                                        .RecordMessage().DetailMessage().ContextInfoObj()
                                        .QuotedMessage()
                                contextInfoObj.editedMessage.videoMessage =
                                    SessionChatRecordBean().ChatRecordVos().ChatRecordList()
                                        .RecordMessage().DetailMessage().ContextInfoObj()
                                        .QuotedMessage().TemplateMediaMsg()
                                contextInfoObj.editedMessage.videoMessage.caption =
                                    getString(R.string.wa_edited)
                                mList[i].message.contextInfoObj = contextInfoObj
                            }
                            mList[i].message.caption =
                                data.message.protocolMessage.editedMessage.videoMessage.caption
                        } else if (data.message.protocolMessage.editedMessage.extendedTextMessage != null) {
                            mList[i].type = 1
                            var content: String? = ""
                            content =
                                if (!StringUtil.isBlank(data.message.protocolMessage.editedMessage.extendedTextMessage?.text)) {
                                    data.message.protocolMessage.editedMessage.extendedTextMessage?.text
                                } else if (!StringUtil.isBlank(data.message.protocolMessage.editedMessage.extendedTextMessage?.caption)) {
                                    data.message.protocolMessage.editedMessage.extendedTextMessage?.caption
                                } else if (!StringUtil.isBlank(data.message.protocolMessage.editedMessage.extendedTextMessage?.conversation)) {
                                    data.message.protocolMessage.editedMessage.extendedTextMessage?.conversation
                                } else {
                                    ""
                                }
                            // An extended text edit falls back from text to caption to
                            // conversation, then empty.
                            mList[i].content = content ?: ""
                        }

                    }
                    mList[i].isReceive = !data.info.isFromMe
                    if (adapter != null) {
                        adapter!!.notifyItemChanged(newPosition)
                    }
                    // Stops at the first matching row.
                    return
                }
            }
        } else {
            // Messages from oneself first look for a row with the same id. Without one they are
            // added as new.
            if (data.info.isFromMe) {
                if (mList.size > 0) {
                    var isSameMsg = 0
                    for (i in 0 until mList.size) {
                        val newPosition = i + 1
                        if (mList[i].messageID == data.info.id) {
                            isSameMsg += 1
                            // Takes the row out of the loading state and copies the server's
                            // content into it by kind.
                            mList[i].isLoading = 0
                            mList[i].messageID = data.info.id
                            if (data.message.imageMessage != null) {
                                if (!StringUtil.isBlank(data.message.imageMessage.caption)) {
                                    mList[i].message.caption = data.message.imageMessage.caption
                                }
                            } else if (data.message.documentMessage != null) {
                                // Documents take the url built from the storage base and the
                                // server's ossKey.
                                mList[i].content =
                                    ConfigUtil.getWhatAppHeaderPic() + data.message.documentMessage.ossKey
                                if (!StringUtil.isBlank(data.message.documentMessage.caption)) {
                                    mList[i].message.caption = data.message.documentMessage.caption
                                }
                            } else if (data.message.videoMessage != null) {
                                if (!StringUtil.isBlank(data.message.videoMessage.caption)) {
                                    mList[i].message.caption = data.message.videoMessage.caption
                                }
                            } else if (data.message.conversation != null) {
                                mList[i].content = data.message.conversation
                            }else if (data.message.extendedTextMessage != null) {
                                // For a reply that quotes media, the quoted message JSON is kept
                                // in fileMsg so it can be quoted again.
                                if (data.message.extendedTextMessage.contextInfo?.quotedMessage?.conversation == null) {
                                    if (data.message.extendedTextMessage.contextInfo?.quotedMessage?.imageMessage != null) {
                                        mList[i].fileMsg =
                                            GsonUtils.GsonString(data.message.extendedTextMessage.contextInfo?.quotedMessage?.imageMessage)
                                        // The quoted image's ossKey is cut from the content of the
                                        // row at currentPosition. With base "B/" and content
                                        // "B/x.jpg" it becomes "x.jpg".
                                        data.message.extendedTextMessage.contextInfo?.quotedMessage?.imageMessage!!.ossKey =
                                            mList[currentPosition].content.substring(
                                                ConfigUtil.getWhatAppHeaderPic().length
                                            )
                                    } else if (data.message.extendedTextMessage.contextInfo?.quotedMessage?.documentMessage != null) {
                                        mList[i].fileMsg =
                                            GsonUtils.GsonString(data.message.extendedTextMessage.contextInfo?.quotedMessage?.documentMessage)
                                    } else if (data.message.extendedTextMessage.contextInfo?.quotedMessage?.videoMessage != null) {
                                        mList[i].fileMsg =
                                            GsonUtils.GsonString(data.message.extendedTextMessage.contextInfo?.quotedMessage?.videoMessage)
                                    } else if (data.message.extendedTextMessage.contextInfo?.quotedMessage?.audioMessage != null) {
                                        mList[i].fileMsg =
                                            GsonUtils.GsonString(data.message.extendedTextMessage.contextInfo?.quotedMessage?.audioMessage)
                                    }
                                }
                                // The context JSON is kept so the adapter can draw the quote.
                                mList[i].message.contextInfoJson =
                                    GsonUtils.GsonString(data.message.extendedTextMessage.contextInfo)
                                mList[i].content = data.message.extendedTextMessage.text
                            }
                            adapter!!.notifyItemChanged(newPosition)
                            if (openTranslateState) {
                                if (mList.size > 0) {
                                    // Passing size for both bounds translates only the last row.
                                    // With 12 rows the loop covers index 11 only.
                                    getWaTranslateContent(mList.size, mList.size)
                                }
                            }
                        }
                    }
                    if (isSameMsg == 0) {
                        addChatRoomMessage(data)
                    }
                }
            } else {
                // Messages from others are always added as new rows.
                addChatRoomMessage(data)
            }
        }
    }

    /**
     * Builds one row from a live message, by its kind, appends it to mList and refreshes. A
     * message of another kind adds nothing but still refreshes.
     */
    private fun addChatRoomMessage(data: SessionLastChatBean) {
        val bean = MsgBean()
        // A blank server id is kept as an empty string.
        bean.messageID = if (!StringUtil.isBlank(data.info.id)) data.info.id else ""
        if (data.message.conversation != null) {
            bean.type = 1
            bean.isReceive = !data.info.isFromMe
            bean.content = if (StringUtil.isBlank(data.message.conversation)) "" else data.message.conversation
            if (isGroup) {
                // In groups the avatar comes from the sender's participant name; private chats
                // pick one's own or the contact's avatar by side.
                bean.header = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${PatternUtil.getGroupContactName(data.info.sender)}.jpg"
            } else {
                bean.header = if (data.info.isFromMe) senderHeader else receiveHeader
            }
            bean.name = if (!StringUtil.isBlank(data.info.pushName)) data.info.pushName else ""
            // The server timestamp is converted into the same display format that the history rows
            // use.
            bean.time = TimeUtil.convertDataForT(data.info.timestamp)
            mList.add(bean)
        } else if (data.message.imageMessage != null) { // 发消息的图片
            bean.type = 2
            bean.isReceive = !data.info.isFromMe
            bean.content = "${ConfigUtil.getWhatAppHeaderPic()}${data.message.imageMessage.ossKey}"
            bean.fileMsg = GsonUtils.GsonString(data.message.imageMessage)
            // The media JSON is read back as a DetailMessage so the adapter finds caption and size
            // in the same place as for history rows.
            bean.message = GsonUtils.GsonToObject(bean.fileMsg, SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage::class.java) as SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage
            if (isGroup) {
                bean.header = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${PatternUtil.getGroupContactName(data.info.sender)}.jpg"
            } else {
                bean.header = if (data.info.isFromMe) senderHeader else receiveHeader
            }
            bean.name = data.info.pushName
            bean.time = TimeUtil.convertDataForT(data.info.timestamp)
            bean.width = data.message.imageMessage.width
            bean.height = data.message.imageMessage.height
            if (!StringUtil.isBlank(data.message.imageMessage.caption)) {
                bean.message.caption = data.message.imageMessage.caption
            }
            mList.add(bean)
        } else if (data.message.documentMessage != null) { // 发消息的文件
            bean.type = 3
            bean.isReceive = !data.info.isFromMe
            bean.content = "${ConfigUtil.getWhatAppHeaderPic()}${data.message.documentMessage.ossKey}"
            bean.fileMsg = GsonUtils.GsonString(data.message.documentMessage)
            bean.message = GsonUtils.GsonToObject(bean.fileMsg, SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage::class.java) as SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage
            if (isGroup) {
                bean.header = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${PatternUtil.getGroupContactName(data.info.sender)}.jpg"
            } else {
                bean.header = if (data.info.isFromMe) senderHeader else receiveHeader
            }
            bean.name = data.info.pushName
            bean.time = TimeUtil.convertDataForT(data.info.timestamp)
            bean.fileName = data.message.documentMessage.fileName
            bean.fileLength = data.message.documentMessage.fileLength
            if (!StringUtil.isBlank(data.message.documentMessage.caption)) {
                bean.message.caption = data.message.documentMessage.caption
            }
            mList.add(bean)
        } else if (data.message.videoMessage != null) { // 发消息的视频
            bean.type = 4
            bean.isReceive = !data.info.isFromMe
            bean.content = "${ConfigUtil.getWhatAppHeaderPic()}${data.message.videoMessage.ossKey}"
            bean.fileMsg = GsonUtils.GsonString(data.message.videoMessage)
            bean.message = GsonUtils.GsonToObject(bean.fileMsg, SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage::class.java) as SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage
            if (isGroup) {
                bean.header = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${PatternUtil.getGroupContactName(data.info.sender)}.jpg"
            } else {
                bean.header = if (data.info.isFromMe) senderHeader else receiveHeader
            }
            bean.name = data.info.pushName
            bean.time = TimeUtil.convertDataForT(data.info.timestamp)
            if (!StringUtil.isBlank(data.message.videoMessage.caption)) {
                bean.message.caption = data.message.videoMessage.caption
            }
            // 360×360 until the real size is measured below.
            bean.width = 360
            bean.height = 360
            // The size is measured on a worker thread and written on the UI thread. A full refresh
            // 2 s later picks it up.
            Thread { //子线程（其他线程）中处理数据后跳转到主线程（UI线程）更新UI
                VideoUtils { width, height, times ->
                    runOnUiThread { //定位到主线程（UI线程）
                        bean.width = width.toInt()
                        bean.height = height.toInt()
                    }
                }.getVideoWidthAndHeightAndVideoTimes(bean.content)
            }.start()
            mList.add(bean)
            Handler(Looper.getMainLooper()).postDelayed({
                adapter!!.notifyDataSetChanged()
            }, 2000)
        } else if (data.message.audioMessage != null) { // 发消息的音频
            bean.type = 5
            bean.isReceive = !data.info.isFromMe
            bean.content = "${ConfigUtil.getWhatAppHeaderPic()}${data.message.audioMessage.ossKey}"
            bean.fileMsg = GsonUtils.GsonString(data.message.audioMessage)
            bean.message = GsonUtils.GsonToObject(bean.fileMsg, SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage::class.java) as SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage
            if (isGroup) {
                bean.header = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${PatternUtil.getGroupContactName(data.info.sender)}.jpg"
            } else {
                bean.header = if (data.info.isFromMe) senderHeader else receiveHeader
            }
            bean.name = data.info.pushName
            bean.time = TimeUtil.convertDataForT(data.info.timestamp)
            bean.seconds = data.message.audioMessage.seconds
            if (!StringUtil.isBlank(data.message.audioMessage.caption)) {
                bean.message.caption = data.message.audioMessage.caption
            }
            mList.add(bean)
        } else if ((data.message.extendedTextMessage != null)) { //公众号推文/回复消息
            // Link previews become type 12 or 13 in a 220×146 dp frame. Other extended texts
            // become type 1 with their text.
            if (data.message.extendedTextMessage.contextInfo.externalAdReply != null) { //公众号推文
                if (data.message.extendedTextMessage.contextInfo.externalAdReply.mediaType == 1) {
                    bean.type = 12
                } else {
                    bean.type = 13
                }
                bean.width = Utils.dp2px(220f)
                bean.height = Utils.dp2px(146f)
                bean.content = if (!StringUtil.isBlank(data.message.extendedTextMessage.contextInfo.externalAdReply.thumbnailUrl)) data.message.extendedTextMessage.contextInfo.externalAdReply.thumbnailUrl else ""
                val detail = SessionChatRecordBean().ChatRecordVos().ChatRecordList().RecordMessage().DetailMessage()
                // The preview's context is copied into a fresh detail through JSON, so the adapter
                // reads it like history data.
                detail.contextInfoObj = GsonUtils.GsonToBean(GsonUtils.GsonString(data.message.extendedTextMessage.contextInfo), SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage.ContextInfoObj::class.java) as SessionChatRecordBean.ChatRecordVos.ChatRecordList.RecordMessage.DetailMessage.ContextInfoObj
                detail.text = if (!StringUtil.isBlank(data.message.extendedTextMessage.text)) data.message.extendedTextMessage.text else ""
                bean.message = detail
            } else {
                bean.type = 1
                bean.content = if (!StringUtil.isBlank(data.message.extendedTextMessage.text)) data.message.extendedTextMessage.text else ""
            }
            bean.isReceive = !data.info.isFromMe
            if (isGroup) {
                bean.header = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${PatternUtil.getGroupContactName(data.info.sender)}.jpg"
            } else {
                bean.header = if (data.info.isFromMe) senderHeader else receiveHeader
            }
            bean.name = data.info.pushName
            bean.time = TimeUtil.convertDataForT(data.info.timestamp)
            // A quote's context is kept as JSON for the adapter.
            if (data.message.extendedTextMessage?.contextInfo?.quotedMessage != null) {
                bean.message.contextInfoJson = GsonUtils.GsonString(data.message.extendedTextMessage.contextInfo)
            }
            mList.add(bean)
        } else if (data.message.contactMessage != null) {
            bean.type = 14
            bean.isReceive = !data.info.isFromMe
            if (isGroup) {
                bean.header = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${PatternUtil.getGroupContactName(data.info.sender)}.jpg"
            } else {
                bean.header = if (data.info.isFromMe) senderHeader else receiveHeader
            }
            bean.name = data.info.pushName
            bean.time = TimeUtil.convertDataForT(data.info.timestamp)
            bean.linkName = data.message.contactMessage.displayName
            val vcardBean = data.message.contactMessage.vcard
            // The card's number is taken from the first line containing "waid", as in the old
            // history format.
            val list = vcardBean.split("\n")
            for (text in list) {
                if (text.contains("waid")) {
                    val strings = text.split("waid=")
                    if (strings.size > 1) {
                        val string = strings[1]
                        if (string.contains(":")) {
                            val toggleAndTextToVice = string.split(":")
                            if (toggleAndTextToVice.isNotEmpty()) {
                                bean.linkUrl = "${ConfigUtil.getWhatAppHeaderPic()}wapdata/avatars/profile_${toggleAndTextToVice[0]}.jpg"
                                bean.messageID = toggleAndTextToVice[0]
                            }
                        }
                    }
                    break
                }
            }
            mList.add(bean)
        }
        adapter!!.notifyItemInserted(mList.size + 1)
        adapter!!.notifyItemChanged(mList.size + 1)
        // Follows the new message only if the user was already at the bottom.
        if (scrollBottomState) {
            inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
        }
        // New rows are translated at once while translation is on.
        if (openTranslateState) { // 已开启 直接翻译添加进来的消息
            if (mList.size > 0) {
                getWaTranslateContent(mList.size, mList.size)
            }
        }
    }

    /**
     * A media download finished: the matching row leaves its failed state (fileState 0) and is
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionChatLoadPicSuccessEvent) {
        var i = 0
        val l = mList.size
        while (i < l) {
            if (mList[i].messageID != event.messageId) {
                i++
            } else {
                // i is raised before the notify, so the adapter position is index + 1. A match at
                // index 3 redraws position 4.
                mList[i++].fileState = 0
                adapter?.notifyItemChanged(i)
                break
            }
        }
    }

    //ws接收消息标记为已发送、已送达、已读
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionReceiptEvent) {
        // Personal-account receipts: every row whose id is listed takes the new status. Rows with
        // a blank status or already marked read in any of its three spellings are left alone, so
        // read is never downgraded.
        val bean = event.bean
        val mIds = bean.MessageIDs
        var i = 0
        val iL = mIds.size
        while (i < iL) {
            var j = 0
            val jL = mList.size
            while (j < jL) {
                if (mIds[i] == mList[j].messageID && !isBlank(mList[j].status) && mList[j].status != "READ"
                    && mList[j].status!= "read" && mList[j].status!= "read-self") {
                    mList[j].status = bean.Type
                    // Several rows can share an id, so the scan goes on after a match.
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
        // Company-account send acknowledged: a template adds a new row, and any other message
        // updates the echo row keyed by sendDataId.
        val data = event.message
        val record = GsonUtils.GsonToObject(data.toString(), ChatRecordVos.ChatRecordList::class.java)
                as ChatRecordVos.ChatRecordList
        val preEtName = data["sendDataId"].asString

        // Templates are not echoed when sent, so the row is built from this acknowledgement and
        // appended 16 ms after scrolling.
        if (record.msgType == "templateMessage") {

            inflate.rvMsg.scrollToPosition(adapter!!.itemCount)

            inflate.rvMsg.postDelayed({
                val bean_record = MsgBean()

                if (record.msgType == "templateMessage") {
                    // The template title decides the type the same way as in history. The url is
                    // always used here, never an ossKey.
                    if (record.message.message.hydratedTemplate.title.documentMessage != null) {
                        bean_record.type = 6
                        bean_record.content = record.message.message.hydratedTemplate.title.documentMessage.url
                        bean_record.fileName = if (!isBlank(record.message.message.hydratedTemplate.title.documentMessage.fileName)) {
                            record.message.message.hydratedTemplate.title.documentMessage.fileName
                        } else {
                            "暂不支持的消息类型"
                        }
                    } else if (record.message.message.hydratedTemplate.title.imageMessage != null) {
                        bean_record.type = 7
                        bean_record.content = record.message.message.hydratedTemplate.title.imageMessage.url
                        bean_record.width = 360
                        bean_record.height = 360
                    } else if (record.message.message.hydratedTemplate.title.hydratedTitleText != null) {
                        bean_record.type = 8
                        bean_record.content = record.message.message.hydratedTemplate.title.hydratedTitleText
                    } else if (record.message.message.hydratedTemplate.title.videoMessage != null) {
                        bean_record.type = 9
                        bean_record.content = record.message.message.hydratedTemplate.title.videoMessage.url
                        bean_record.width = 360
                        bean_record.height = 360
                        // The video frame's size is written onto the row when it loads, but the
                        // row is not redrawn then.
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
                // The last URL and call buttons are kept, as in history.
                if (!ListUtils.isEmpty(bean_record.message.hydratedTemplate.hydratedButtons as List<MessageTemplate.TemplateButtonList?>?)) {
                    for (templateButton in bean_record.message.hydratedTemplate.hydratedButtons) {
                        if (templateButton.hydratedButton.urlButton != null) {
                            bean_record.linkName = templateButton.hydratedButton.urlButton.displayText
                            bean_record.linkUrl = templateButton.hydratedButton.urlButton.url
                        }
                        if (templateButton.hydratedButton.callButton != null) {
                            bean_record.callName = templateButton.hydratedButton.callButton.displayText
                            bean_record.callNumber = templateButton.hydratedButton.callButton.phoneNumber
                        }
                    }
                }
                // The new row is marked delivered and already loaded.
                bean_record.status = "Delivered"
                bean_record.isLoading = 0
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
                    mList[i].isLoading = 0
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
                    // i is raised before the notify, so the adapter position is index + 1. The
                    // scan goes on to other rows with the same id.
                    i++
                    adapter!!.notifyItemChanged(i)
                }
            }
        }
    }

    //回执更新消息状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionEntReceiptEvent) {
        // Company-account receipt: matching rows take the new state unless their status is blank
        // or already "Read".
        val id = event.messageId
        val state = event.state
        var i = 0
        val l = mList.size
        while (i < l) {
            if (id == mList[i].messageID && !isBlank(mList[i].status) && mList[i].status != "Read") {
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
        // New company message for this customer. It is appended as a received row and any
        // closed-session bar is removed.
        val obj = event.obj
        if (obj.custContactWhatsapp == custContactWhatsapp) {
            val bean = MsgBean()
            when (obj.msgType) {
                "conversation" -> {
                    bean.type = 1
                    bean.isReceive = true
                    bean.content = if (StringUtil.isBlank(obj.message.message.conversation)) "" else obj.message.message.conversation
                    bean.header = receiveHeader
                    // messageTime is epoch millis as text. toLong throws if it is not numeric.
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
                    // As for personal video, the real size is filled in later and the whole list
                    // is refreshed after 2 s.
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
            if (scrollBottomState) {
                inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
            }
            // A message from the customer starts a new window, so the closed bar is hidden.
            if (showChatClose) {
                showChatClose = false
                inflate.rlClose.visibility = View.GONE
            }
        }
    }

    //联系人详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionContactInfoEvent) {
        // The contact details arrive keyed by chat id. Only this chat's business section is kept.
        val data = event.data
        val keys: Set<String> = data.keySet()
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
        // Keeps labels only for this chat.
        val chat = event.chat
        val labels = event.labels
        if (chat == contactChat) {
            mxLabels = labels
        }
    }

    //联系人别名
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionContactRemakesEvent) {
        // A new remark name for this chat replaces the shown name and keeps the red "@contName"
        // span.
        val chat = event.chat
        val remakes = event.remakes
        if (chat == contactChat) {
            receiveName = remakes
            inflate.tvName.text = Html.fromHtml("$receiveName <span style=\"color: #FB2248\">${if (!isBlank(contName)) "@$contName" else ""}</span>")
        }
    }

    /**
     * Revoke confirmed: the row with the original id takes the new id, is marked deleted and
     * redrawn at index + 1. A blank original id matches nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sessionChatMsgRevokeEvent: EventUtils.SessionChatMsgRevokeEvent) {
        val newId = sessionChatMsgRevokeEvent.newId
        val orgId = sessionChatMsgRevokeEvent.orgId
        var count = 0
        for (msgBean in mList) {
            if (!StringUtil.isBlank(orgId) && orgId == msgBean.messageID) {
                msgBean.messageID = newId
                msgBean.deleteFlag = 1
                adapter?.notifyItemChanged(count + 1)
                break
            }
            count++
        }
    }

    /**
     * Sends the row at currentPosition to each chat picked in the search screen. Each target gets
     * its own id and payload for the account type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sessionChatMsgForwardEvent: EventUtils.SessionChatMsgForwardEvent) {
        val targetChats = sessionChatMsgForwardEvent.lists
        for (i in targetChats.indices) {
            val sendDataId = UUID.randomUUID().toString()
            val params: MutableMap<String?, Any?> = LinkedHashMap()
            val message: MutableMap<String?, Any?> = LinkedHashMap()
            // Types 1 to 5 fill the text, image, document, video or voice fields. Other types send
            // only the account fields.
            when (mList[currentPosition].type) {
                1 -> {
                    params["messageType"] = "text"
                    if (accountType == 0) {
                        params["text"] = mList[currentPosition].content
                    } else {
                        message["text"] = mList[currentPosition].content
                        params["content"] = message
                    }
                }

                2 -> {
                    params["messageType"] = "image"
                    if (accountType == 0) {
                        val uriList = ArrayList<String>()
                        uriList.add(mList[currentPosition].content)
                        params["fileNames"] = ArrayList<Any?>()
                        params["files"] = uriList
                    } else {
                        message["link"] = mList[currentPosition].content
                        params["content"] = message
                    }
                }

                3 -> {
                    params["messageType"] = "document"
                    if (accountType == 0) {
                        val fileList = ArrayList<String?>()
                        fileList.add(mList[currentPosition].fileName)
                        val uriList = ArrayList<String>()
                        uriList.add(mList[currentPosition].content)
                        params["fileNames"] = fileList
                        params["files"] = uriList
                    } else {
                        message["link"] = mList[currentPosition].content
                        message["fileName"] = mList[currentPosition].fileName
                        params["content"] = message
                    }
                }

                4 -> {
                    params["messageType"] = "video"
                    if (accountType == 0) {
                        // 发送文件消息
                        val uriList = ArrayList<String>()
                        uriList.add(mList[currentPosition].content)
                        params["fileNames"] = ArrayList<Any?>()
                        params["files"] = uriList
                    } else {
                        message["link"] = mList[currentPosition].content
                        params["content"] = message
                    }
                }

                // Voice is forwarded like a fresh recording: empty messageType, the file name
                // "Audio.mp3", and the row's seconds rounded into "Attached".
                5 -> {
                    // 发送音频消息
                    if (accountType == 0) {
                        // 发送文件消息
                        val uriList = ArrayList<String>()
                        uriList.add(mList[currentPosition].content)
                        params["files"] = uriList
                        params["messageType"] = ""
                        // 发送指定文件名消息
                        val fileList = ArrayList<String>()
                        fileList.add("Audio.mp3")
                        params["fileNames"] = fileList
                        // 音频秒数
                        val attached = LinkedHashMap<String, String>()
                        attached["seconds"] = mList[currentPosition].seconds
                            .roundToInt().toString()
                        params["Attached"] = attached
                    } else {
                        params["messageType"] = "audio"
                        message["link"] = mList[currentPosition].content
                        params["content"] = message
                    }
                }
            }
            if (accountType == 0) {
                params["accId"] = accountConnId
                params["chat"] = targetChats[i].chat
                params["sendDataId"] = sendDataId
                // A non-blank caption on the row is sent as the message text.
                if (!StringUtil.isBlank(
                        mList[currentPosition].message.caption
                    )
                ) params["text"] =
                    mList[currentPosition].message.caption
                val webSocket: WebSocketManager? = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
                webSocket?.send(
                    "#sendMessage " + accountConnId + " " + GsonUtils.GsonString(
                        params
                    )
                )
                // 调用接口
                getWhatsappCollector(sendDataId)
            } else {
                params["from"] = accountConnId
                params["channelType"] = "whatsapp"
                params["sendDataId"] = sendDataId
                params["to"] = targetChats[i].chat
                params["type"] = "message"
                val webSocket: WebSocketManager? = WebSocketHandler.getWebSocket("WebSocket_WA_Company")
                webSocket?.send("#sendChatMessage " + GsonUtils.GsonString(params))
            }
            // Only a forward to the chat that is open gets an echo row.
            if (targetChats[i].chat == contactChat) {
                // 添加到本地消息列表
                inflate.rvMsg.postDelayed({
                    val msgBean = MsgBean()
                    when (mList[currentPosition].type) {
                        1 -> {
                            msgBean.type = 1
                            msgBean.content = mList[currentPosition].content
                        }

                        2 -> {
                            msgBean.type = 2
                            msgBean.content = mList[currentPosition].content
                            msgBean.width = mList[currentPosition].width
                            msgBean.height = mList[currentPosition].height
                        }

                        3 -> {
                            msgBean.type = 3
                            msgBean.content = mList[currentPosition].content
                            msgBean.fileName = mList[currentPosition].fileName
                        }

                        4 -> {
                            msgBean.type = 4
                            msgBean.content = mList[currentPosition].content
                            msgBean.fileName = ""
                            msgBean.width = mList[currentPosition].width
                            msgBean.height = mList[currentPosition].height
                        }

                        5 -> {
                            msgBean.type = 5
                            msgBean.content = mList[currentPosition].content
                            msgBean.seconds = mList[currentPosition].seconds
                        }
                    }
                    msgBean.messageID = sendDataId
                    msgBean.isReceive = false
                    msgBean.header = senderHeader
                    val timeLong = TimeUtil.getCurrentDate(TimeUtil.dateFormat)
                    msgBean.time = timeLong
                    msgBean.isLoading = 1
                    mList.add(msgBean)
                    adapter!!.notifyItemChanged(adapter!!.itemCount)
                    inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
                }, 16)
            }
        }
    }

    /**
     * The group member picked elsewhere becomes the room's private chat, and its history is loaded
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(groupMemberEvent: EventUtils.SessionGroupMemberEvent) {
        val bean = groupMemberEvent.bean
        custContactWhatsapp = bean.mxWhatsapp
        receiveHeader = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + bean.mxWhatsapp + ".jpg"
        receiveName = bean.mxWhatsapp
        contName = if (!StringUtil.isBlank(bean.contName)) bean.contName else ""
        contactChat = bean.jid
        accountType = 0
        custId = if (!StringUtil.isBlank(bean.custId)) bean.custId else ""
        isGroup = false
        val webSocket: WebSocketManager? = WebSocketHandler.getWebSocket("WebSocket_WA_Personal")
        webSocket?.send("#getuser " + accountConnId + " " + contactChat)
        // Same country and local-time lookup as initData, for the member's number.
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
            val strarray = s.split(",").toTypedArray()
            if (custContactWhatsapp!!.startsWith(strarray[3])) {
                inflate.llyCountry.visibility = View.VISIBLE
                inflate.tvCountry.text = nationalFlags[strarray[2]] +
                        "  " + strarray[1]
                val addLong = (strarray[4].toDouble()
                        * 60 * 60 * 1000).toLong()
                val timeZone = TimeUtil.formatData(
                    TimeUtil.dateFormat,
                    timeLong + addLong
                )
                val tz = timeZone.split(" ")[1]
                inflate.tvTimeZone.text = "（当地时间$tz）"
                contactCountry = nationalFlags[strarray[2]] +
                        "  " + strarray[1]
                countryCode = strarray[2]
                contactTimeZone = tz
                break
            }
        }
        // Assumes the contacts are cached. The entry with the member's jid gives labels and the
        // display name.
        val companyStringList =
            DataHolder.getInstance().getData("WAContactsList") as ArrayList<WAContactsBean>
        for (bean in companyStringList) {
            if (bean.chat == groupMemberEvent.bean.jid) {
                if (!StringUtil.isBlank(bean.mxLabels)) {
                    mxLabels = bean.mxLabels
                }
                // Group entries show their group name when set. All others use PatternUtil's
                // contact name.
                receiveName = if (bean.isGroup) {
                    if (StringUtil.isBlank(bean.groupName)) {
                        PatternUtil.getContactName(bean)
                    } else {
                        bean.groupName
                    }
                } else {
                    PatternUtil.getContactName(bean)
                }
                break
            }
        }
        val text =
            receiveName + " <span style=\"color: #FB2248\">" + (if (!StringUtil.isBlank(contName)) "@$contName" else "") + "</span>"
        inflate.tvName.text = Html.fromHtml(text)
        Glide.with(
            mContext
        )
            .load(receiveHeader)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(if (!isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header)
            .error(if (isGroup) R.mipmap.icon_group_header else R.mipmap.icon_session_header)
            .into(inflate.ivHeader)
        pageNum = 1
        getChatList()
    }

    /**
     * Access to the session was granted elsewhere. The allocation bar goes away, input comes back
     * and history is requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(commonAccessSessionEvent: EventUtils.SessionCommonAccessSessionEvent) {
        inflate.rlAllocation.visibility = View.GONE
        inflate.llyOperating.visibility = View.VISIBLE
        getChatList()
    }

    /**
     * Members picked after typing "@". The keyboard comes back after 300 ms, and each member is
     * inserted as a mention named realname + space, carrying the ctid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(schedulePersonnelEvent: EventUtils.SchedulePersonnelEvent) {
        LG.i("onEventMainThread \${event.list.size}")
        Handler(Looper.getMainLooper()).postDelayed({
            KeyBoardUtils.showInput(
                mContext,
                inflate.etInput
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

    /**
     * A customer record was created for this contact. Its id and name are stored, and the title
     * shows the new name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(addCustomerEvent: EventUtils.SessionAddCustomerEvent) {
        if (!StringUtil.isBlank(addCustomerEvent.id)) {
            custId = addCustomerEvent.id
        }
        if (!StringUtil.isBlank(addCustomerEvent.name)) {
            contName = addCustomerEvent.name
            val text =
                receiveName + "<span style=\"color: #FB2248\">" + (if (!StringUtil.isBlank(contName)) "@$contName" else "") + "</span>"
            inflate.tvName.text = Html.fromHtml(text)
        }
    }

    /**
     * Pauses voice playback while the screen is hidden. onResume continues it.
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
     * Releases the media player and unregisters from both event buses, the other half of the
     * registration in loadData.
     */
    override fun onDestroy() {
        super.onDestroy()
        SelectTextEventBus.getInstance().unregister()
        MediaManager.release()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The presenter's loading callbacks do nothing on this screen.
     */
    override fun showLoading(content: String?, code: Int) {
    }

    override fun stopLoading(code: Int) {
    }

    /**
     * Load-more is off in initData, so this is never asked for work.
     */
    override fun onLoadMore() {}
}
