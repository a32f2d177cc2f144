package com.fm.mxemail.views.whatsapp.activity

import android.net.Uri
import android.view.View
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.BaseView
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivitySessionChatRoomBinding
import com.fm.mxemail.dialog.SessionAllocatedToDialog
import com.fm.mxemail.dialog.SessionChatTransferDialog
import com.fm.mxemail.dialog.SessionEntTemplateDialog
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.SessionContactInfoBean
import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.mail.presenter.MoveFilesPresenter
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.whatsapp.adapter.SessionChatToolAdapter
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract
import com.fm.mxemail.views.whatsapp.presenter.SessionCheckUserPresenter
import com.fm.mxemail.views.whatsapp.presenter.UploadSessionFilePresenter
import com.fm.mxemail.widget.SpinnerPopWindow
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus

class SessionChatRoomActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadSessionFileContract.View, MoveFilesContract.View,
    SessionCheckUserContract.View, XRecyclerView.LoadingListener {

    public override fun getLayoutId(): View {
        return inflate.root
    }

    public override fun initPresenter() {
        mPresenter.init(this as BaseView)
    }

    public override fun loadData() {
        // EventBus throws if the same subscriber is registered twice, so this check lets loadData
        // run again without crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initData()
        setOnClick()
        getChatList()
        initEmoJi()
        initSpinner()
        //获取上传需要的条件
        getUpLoadConfigure()
        //获取报价项目和模板
        getTemplateSelect()
    }

    /**
     * Lazy, so the binding is inflated on first access, which getLayoutId triggers; later reads
     * get that same instance and root.
     */
    internal val inflate by lazy {
        ActivitySessionChatRoomBinding.inflate(layoutInflater)
    }
    /**
     * Each presenter is built only on first use, with this activity passed as its view.
     */
    private val uploadFilePresenter by lazy { UploadSessionFilePresenter(this) }
    private val moveFilesPresenter by lazy { MoveFilesPresenter(this) }
    private val checkUserPresenter by lazy { SessionCheckUserPresenter(this) }
    private lateinit var adapter: SessionChatMsgAdapter
    private var mSpinnerPopWindow1: SpinnerPopWindow<String>? = null
    private var mSpinnerPopWindow2: SpinnerPopWindow<String>? = null
    private var custContactWhatsapp = ""
    private var accountWhatsapp = ""
    private var receiveHeader = ""
    private var senderHeader = ""
    private var receiveName = ""
    private var senderName = ""
    private var contName = ""
    private var accountConnId = ""
    private var contactChat = ""
    private var senderChat = ""
    private var groupSenderChat = ""
    /**
     * Paging starts at 1, not 0.
     */
    private var pageNum = 1
    private var mxLabels = ""
    private var pushName = ""
    private var emojiResList: List<String>? = null
    private var isEmoji = false
    private var replyCtId = ""
    private var isReplying = false
    private var scrollBottomState = true
    private val mList: MutableList<MsgBean> = ArrayList()
    private var mAnimView: View? = null
    private var changeRecorder = false
    private var changePanel = 0
    private var currentPosition = 0
    private var seconds = 0f
    private var toolAdapter = SessionChatToolAdapter()
    /**
     * These request codes (1 to 5 and 100) must stay distinct, since a returned result is matched
     * to its request by code alone.
     */
    private val REQUEST_CODE_FILE_CHOOSER = 1
    private val REQUEST_CODE_IMAGE_CHOOSER = 4
    private var REQUEST_CODE_IMAGE_SANDBOX = 100
    private var REQUEST_CODE_VIDEO_CHOOSER = 5
    private val CODE_TAKE_PHOTO = 2//拍摄照片
    private val SELECT_FILE = 3//选择文件
    private var imageUri: Uri? = null
    private val oss = OssTokenResponse()

    private var accountType = 0

    private var openTranslateState = false
    private val spinnerList: ArrayList<String> = ArrayList()
    /**
     * Index-aligned with countries: both hold 13 entries and languages[i] pairs with countries[i],
     * so an entry added to one must go at the same position in the other.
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
     * Defaults are languages[0] ("auto") and languages[1] ("en"), so both must keep those
     * positions in the array.
     */
    private var languageFrom = "auto"
    private var languageTo = "en"

    private var contactInfoData = ""
    private var contactCountry = ""
    private var countryCode = ""
    private var contactTimeZone = ""
    private var custId = ""

    private var fileSource = 0

    //session转接状态
    private var transferState = "2"

    //报价项目和模板
    private var templateLists = ArrayList<QuotationTemplateResponse.TemplateList>()

    private var accountMap = mutableMapOf<String, PersonnelBean>()

    private var groups = ArrayList<SessionContactInfoBean.SessionGroupContactsBean>()

    private val groupMember: ArrayList<PersonnelBean> = ArrayList()

    //业务员的转接dialog
    private var chatTransferDialog: SessionChatTransferDialog? = null

    //业务员的待分配dialog
    private var allocatedDialog: SessionAllocatedToDialog? = null

    private var isLastReceive = false
    private var selectedTemplateIndex = 0

    //报价模板dialog
    private var templateDialog: SessionEntTemplateDialog? = null

    private var showChatClose = false

    //判断是否是群组
    private var isGroup = false
    private var toBeAllocated = 0

    //获取通讯录的所有联系人
    private var contactsList = ArrayList<WAContactsBean>()
}
