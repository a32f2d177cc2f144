/*
 * Loads one bill record and its detail page, where the record type is picked by a module code from
 * the intent, and runs the actions on it: approval, labels, star mark, printing and mailing by
 * template, schedules, annotations, attachments, copying, assigning and opportunity stage changes.
 * loadData reads the bill key and module code and fires the first requests, and the default
 * presenter answers in onSuccess under the integer request code each call was given. Those replies
 * render the header, build the tab pager and start follow-up requests, so the order of replies
 * shapes what the screen shows. Most guarded actions first set doClickType and ask the server to
 * validate an operation code; the real action runs only when the code-6 reply is true. The loaded
 * JSON in data, the label ids, the account map, the approval bean and the template list are shared
 * fields that later replies and EventBus handlers read.
 */
package com.fm.mxemail.views.bill.activity

import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityQuotationDetailBinding
import com.fm.mxemail.dialog.ChoseLageDialog
import com.fm.mxemail.dialog.NewAddScheduleDialog
import com.fm.mxemail.dialog.QuotationApproveDialog
import com.fm.mxemail.dialog.QuotationShowTabDialog
import com.fm.mxemail.dialog.QuotationTemplateDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.ApprovalBean
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.model.bean.NewBillStageBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.StrucBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.adapter.NewBillStageAdapter
import com.fm.mxemail.views.bill.adapter.NewFlowAdapter
import com.fm.mxemail.views.bill.adapter.NewSaleDetailNotesAdapter
import com.fm.mxemail.views.bill.contract.BillApprovalContract
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.mail.presenter.BillLabelPutPresenter
import com.fm.mxemail.views.mail.presenter.LageListPresenter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.fm.mxemail.views.setting.adapter.QuotationDetailNewMiddleAdapter
import com.fm.mxemail.views.setting.adapter.QuotationDetailNotesAdapter
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.fm.mxemail.utils.PatternUtil.filterJsonStr
import com.fm.mxemail.utils.PatternUtil.isJsonBlank
import androidx.fragment.app.FragmentActivity
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.ApproveDetailDialog
import com.fm.mxemail.dialog.SaleNotesDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.SaleNodeNotesBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.fm.mxemail.views.custom.activity.WriteFollowUpActivity
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.dialog.QuotationAddAnnotationDialog
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.views.manage.activity.CommonWebActivity
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import java.util.Random
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.os.Build
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.utils.AESUtils
import com.google.gson.Gson
import com.kathline.library.content.ZFileContent
import android.text.Html
import com.fm.mxemail.dialog.ApprovalTipsDialog
import com.fm.mxemail.model.bean.MailAccountsBean
import com.fm.mxemail.model.bean.QuotationSaleNotesBean
import com.fm.mxemail.views.setting.activity.QuotationMailActivity
import java.io.Serializable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.fm.mxemail.views.bill.fragment.NewBillDetailAnnexStrucFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailContractPaymentFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailGoodsStrucFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailMailExchangeFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailMainStrucFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailNormalStrucFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailRecordStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailDynamicStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailNewDynamicStrucFragment
import java.util.ArrayList
import com.fm.mxemail.utils.TextColorSizeHelper
import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fm.mxemail.dialog.NewBillChoseLageDialog
import com.fm.mxemail.model.bean.NodeInfoDetailBean
import com.fm.mxemail.model.bean.ScheduleBean
import com.fm.mxemail.views.mail.activity.AddLageActivity
import java.util.Calendar
import java.util.Date
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.views.main.activity.NewWebActivity
import com.google.gson.GsonBuilder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import android.content.Context
import com.fm.mxemail.dialog.ActionSheetDialog
import com.fm.mxemail.dialog.CloseBusinessReasonDialog
import com.fm.mxemail.dialog.NewCloseBusinessDialog

/**
 * Implements the view contracts of four presenters and the schedule dialog listener, so one
 * activity takes every reply: mPresenter (DefaultPresenter) answers in onSuccess, showErrorMsg and
 * the loading hooks, the label presenters answer in LageListSuccess and BillLabelPutSuccess, and
 * the upload presenter answers in getOssTokenSuccess and uploadImageSuccess.
 */
class NewBillDetailActivity : BaseActivity<DefaultPresenter>(),
    DefaultContract.View, LageListContract.View, BillLabelPutContract.View,
    BillApprovalContract.View, UploadFileContract.View, NewAddScheduleDialog.ScheduleSaveListener {

    /**
     * The view binding is created lazily, and getLayoutId hands its root to the base class, so the
     * first access happens when the base class asks for the layout.
     */
    private val inflate by lazy { ActivityQuotationDetailBinding.inflate(layoutInflater) }
    private val lageListPresenter by lazy { LageListPresenter(this) }
    /**
     * Lazily created upload presenter; its storage-token replies arrive in getOssTokenSuccess and
     * its finished uploads in uploadImageSuccess, which then registers the file on the bill.
     */
    internal val uploadFilePresenter by lazy { UploadFilePresenter(this) }
    /**
     * Key id of the shown bill, read from the intent in loadData; it is sent as billId,
     * masterKeyId, keyId or businessKey in most requests below and travels in the events this
     * screen posts.
     */
    private var quotaId: String = ""
    /**
     * Every label the server returns for the module, replaced as a whole in LageListSuccess; the
     * label dialogs show this list with checks taken from tags.
     */
    private val labelList: ArrayList<LageBean> = arrayListOf()
    /**
     * The same labels keyed by label id as a string, rebuilt next to labelList on each label-list
     * reply.
     */
    private val lageMap: MutableMap<String, LageBean> = LinkedHashMap()
    /**
     * Ids of the labels currently on this bill; updateData refills it from the bill JSON and
     * BillLabelPutSuccess replaces it with the ids the server just accepted.
     */
    private val tags: ArrayList<String> = arrayListOf()
    private var choseLageDialog: ChoseLageDialog? = null
    private var newDialog: NewAddScheduleDialog? = null
    private val billLabelPutPresenter by lazy { BillLabelPutPresenter(this) }
    /**
     * Label ids sent in the most recent label update; they are copied into tags only when
     * BillLabelPutSuccess confirms the change, so a failed update leaves tags as it was.
     */
    private var updateLabelIds = arrayListOf<String>()
    /**
     * Chooses the label dialog in setTags: true opens NewBillChoseLageDialog, false opens
     * ChoseLageDialog, which caps a selection at five labels.
     */
    private var showNewLabel: Boolean = true

    private var approveDialog: QuotationApproveDialog? = null
    private var showTabDialog: QuotationShowTabDialog? = null
    private var templateDialog: QuotationTemplateDialog? = null

    /**
     * Set in updateApproval when the current user's ctId is among the untreated ids of an approval
     * node; it swaps the bottom bar for the approve bar and makes the more button open the menu in
     * mode 2.
     */
    private var showApprovalState: Boolean = false
    /**
     * Zero means the next detail reply renders the whole page; 1 is set after an approval is
     * submitted or ends, so the next detail reply only refreshes the audit badge and approval data
     * through setApprovalState, which resets it to 0.
     */
    private var approvalState: Int = 0
    private var approvalList: ArrayList<ApprovalBean>? = null
    private var approvalBean: MailApprovalDetailBean? = null
    /**
     * Zero until the first error of the approval lookup (request code 200) has been swallowed in
     * showErrorMsg; the refresh and restart paths set it back to 0 so the next first failure is
     * silent again.
     */
    internal var firstApprovalToast: Int = 0

    /**
     * Taken from the code-700 approval configuration reply and sent back unchanged in the code-807
     * submit request.
     */
    private var autoOperatorFlag: Boolean = false
    /**
     * The bill JSON, set from the first element of the code-5 reply; handlers that can run before
     * it arrives check isInitialized first.
     */
    private lateinit var data: JsonObject
    /**
     * Pending guarded action; getOperateValidation turns it into an optCode, and the code-6 reply
     * and the approval requests read it again, so it must not change between the validation
     * request and its reply.
     */
    private var doClickType: Int = 0
    private var dynamicGrey: Boolean = false
    private var isLanguageEn: Boolean = false
    private var isLoading: Boolean = false
    /**
     * Taken from the ToBillDetailPage intent extra; getGoodsAddPrint sends the add-print request
     * directly when it is 2 and otherwise posts an event carrying the bill key.
     */
    private var pageFlag: Int = 0
    /**
     * Index into templateLists used by the print, file-name and mail steps; set from the template
     * marked as default on load and from the user's pick in the template dialog.
     */
    private var selectedTemplateIndex: Int = 0
    /**
     * The five sensitive states stay 0 unless the MakeNewFrameWorkTag preference is on; they are
     * handed to the main and dynamic fragments, and sensitiveName together with sensitiveOwnerName
     * drives name masking in updateData.
     */
    private var sensitiveMail: Int = 0
    private var sensitiveName: Int = 0
    private var sensitiveOwnerName: Int = 0
    private var sensitivePhone: Int = 0
    private var sensitiveWeb: Int = 0

    /**
     * Tab pages that survive the filter in the code-1 reply; the pager adapter reads size, page
     * type, ids and titles from it by position.
     */
    private var strucList: ArrayList<StrucBean> = arrayListOf()
    /**
     * Summary rows from NewQuotationAbstractEvent; the handler shows the last row in the fixed
     * summary line and removes it from this list.
     */
    private var middleArr: ArrayList<QuotationListRowBean> = arrayListOf()
    /**
     * Personnel keyed by ctId as a string, filled from the DataHolder cache or from the code-10
     * reply; used to turn proposer and charge ids into real names.
     */
    private var accountMap: MutableMap<String, PersonnelBean> = LinkedHashMap()
    private val flowAdapter = NewFlowAdapter()
    private val notesAdapter = QuotationDetailNotesAdapter()
    private var saleNotesAdapter = NewSaleDetailNotesAdapter()
    private val middleAdapter = QuotationDetailNewMiddleAdapter()
    /**
     * Rows for the pinned list, replaced on each NewQuotationToppingEvent; a row click takes its
     * id as the customer to open.
     */
    private var toppingArr: ArrayList<QuotationListRowBean> = arrayListOf()
    private val toppingAdapter = QuotationDetailNewMiddleAdapter()
    /**
     * Stage entries for NewPS003 bills from the code-400 reply; the code-800 reply writes day
     * counts into them by 1-based intention level.
     */
    private var stageList: ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo> = arrayListOf()
    private val stageAdapter = NewBillStageAdapter()
    /**
     * The bill's lastNodeStatus for NewSC017, set in updateData; "0" allows stage changes and
     * opens the close dialog, while "1" to "3" show the recorded close reasons.
     */
    private var businessNodeStatus: String = ""
    /**
     * Print templates from the code-802 reply; setPrint refuses to open the template dialog while
     * the list is empty.
     */
    private var templateLists: ArrayList<QuotationTemplateResponse.TemplateList> = arrayListOf()
    /**
     * Module code of the bill, sent as moduleCode in most requests and used to choose titles,
     * visible buttons and tab pages.
     */
    private var moduleFlag: String = ""
    /**
     * Storage credentials filled in getOssTokenSuccess and passed to every upload; its baseUrl
     * length is also cut from an uploaded URL to get the storage key.
     */
    internal val oss = OssTokenResponse()
    /**
     * The three header texts are read from data in initTitleData and written to their views in
     * updateData.
     */
    private var customerName: String = ""
    private var ownerName: String = ""
    private var salesName: String = ""
    /**
     * Holds the name of a data field, not a value, for example "billTitle", "custName" or
     * "spuName"; updateData looks that field up in data to build the name line.
     */
    private var billTitle: String = ""
    /**
     * Raw id of the customer or supplier linked from the header; when it is blank the customer
     * name is not clickable.
     */
    private var custId: String = ""
    /**
     * Module code used when opening the linked record; initTitleData switches it to NewBF007 for
     * the modules whose header shows a supplier.
     */
    private var custCode: String = "NewBF001"

    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Runs the screen's setup in order: toolbar, event registration, intent values, language and
     * masking settings, then the first requests; moduleFlag must be read before getDetailInfo and
     * initTabDialog, which both use it.
     */
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar itself is hidden and its container is sized to the status bar height, so it
        // only pads the content below a light status bar.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true);

        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        //参数
        quotaId = "${intent.getStringExtra("quotaId")}"
        // A missing bill key shows an error and closes the screen.
        if (quotaId.isEmpty()) {
            ToastUtil.showToast(getString(R.string.data_error))
            finish()
        }
        // A stored app language of "zh" or "en" decides directly; any other stored value falls
        // back to the system locale.
        val language = SpUtil.getCurrentLanguage(mContext)
        if (language == "zh") {
            isLanguageEn = false
        } else if (language == "en") {
            isLanguageEn = true
        } else {
            // A locale language such as "en" ends with "en" and turns English on; any other
            // language leaves isLanguageEn false.
            val fl = resources.configuration.locale.language
            if (fl.endsWith("en")) {
                isLanguageEn = true
            }
        }

        // Chooses which dynamic fragment type updateTab uses for page type 7.
        dynamicGrey = SpUtil.getBoolean("ShowNewDynamicsGrey", false)
        //客户/商机
        if (SpUtil.getBoolean("MakeNewFrameWorkTag")) {
            //客户名称属性
            sensitiveName = SpUtil.getInt("SensitiveCustomNameState", 0)
            //客户邮箱属性
            sensitiveMail = SpUtil.getInt("SensitiveMailState", 0)
            //客户电话属性
            sensitivePhone = SpUtil.getInt("SensitivePhoneState", 0)
            //客户网站属性
            sensitiveWeb = SpUtil.getInt("SensitiveWebsiteState", 0)
            //负责人属性
            sensitiveOwnerName = SpUtil.getInt("SensitiveOwnerCustomState", 0)
        }

        // The module code from the intent; a missing extra becomes the text "null" through
        // toString.
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        pageFlag = intent?.getIntExtra("ToBillDetailPage", 0)!!
        // Fetches the bill under code 5; that reply sets data and then triggers the title, tab,
        // header and approval work.
        getDetailInfo()
        //点击消息中心消息-跳推送
        val noticeMessageId = "${intent.getStringExtra("NoticeMessageId")}"
        // A bill opened from the message centre removes any sticky copy of the notice event and
        // posts a fresh, non-sticky one carrying the message id for current subscribers.
        if (!StringUtil.isBlank(noticeMessageId)) {
            //跳转再跳转推送详情
            EventBus.getDefault().removeStickyEvent(EventUtils.NoticeMessageEvent::class.java)
            EventBus.getDefault().post(EventUtils.NoticeMessageEvent(noticeMessageId))
        }

        // The menu, listeners and lists are set up before any reply can arrive, since the replies
        // fill these adapters.
        initTabDialog()
        setOnClick()
        setList()
        // Loads the module's labels; the reply arrives in LageListSuccess.
        lageListPresenter.NewLageList(moduleFlag, true, App.getConfig().comToken, App.getConfig().userToken)
        //动态
        getBillCommentList()
        //模板
        getTemplateSelect()
        getBillCompanyStorageInfo()

        // A cached account map skips the code-10 request; either way updateApproval and
        // getBillProgress run once names are known, because both need the map.
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            accountMap = DataHolder.getInstance().retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
            updateApproval()
            getBillProgress()
        } else {
            getAccountList()
        }

    }

    // Fills in the header text, the labels and the view visibility for each module flag,
    // and reads the customer, owner and sales details out of the data.
    private fun initTitleData() {
        // Most branches read the customer from custId, the owner from ownerCtId and the department
        // from ownerDeptKey through filterJsonStr with "-" as fallback text, and set custId from
        // the raw field so the name becomes a link; unknown codes change nothing here but still
        // reach hideFixedCustomerName.
        when (moduleFlag) {
            "NewBF004" -> { // 跟进
                inflate.tvHeader.setText(getString(R.string.follow_up_title))
                // The code is rewritten to NewBF001, so later requests use it, while the detail
                // request, label load, template query and menu created in loadData used NewBF004.
                moduleFlag = "NewBF001"
            }
            "PC018" -> { // 合同
                inflate.tvHeader.setText(getString(R.string.contract_detail_title))
                inflate.customerTitle.setText(getString(R.string.contract_supplier))
                inflate.salesTitle.setText(getString(R.string.contract_buyer))
            }
            "NewCP010" -> { // 算价单
                inflate.tvHeader.setText("算价单${getString(R.string.detail_of)}")
                // This module uses plain text for the sales and owner titles instead of string
                // resources.
                inflate.salesTitle.setText("部门")
                inflate.ownerTitle.setText("拥有人")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                // custId keeps the raw field value for the customer link, while customerName above
                // is the display text; a blank field leaves custId empty and the name not
                // clickable.
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
                // For NewCP010 the bottom bar shows edit and copy and hides print and send-mail.
                inflate.print.visibility = View.GONE
                inflate.llyEdit.visibility = View.VISIBLE
                inflate.sand.visibility = View.GONE
                inflate.llyCopying.visibility = View.VISIBLE
            }
            "NewOF002" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type16)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewOF003" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type17)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewOF004" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type15)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewBF019" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type21)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewDM001" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type27)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewDM002" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type29)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewDM003" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type28)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewFA001" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type13)}${getString(R.string.detail_of)}")
                inflate.customerTitle.setText(getString(R.string.quotation_payee))
                // These finance modules show the supplierId field in the customer slot but leave
                // custId unset, so that name cannot be tapped.
                customerName = filterJsonStr(data, "supplierId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                inflate.sand.visibility = View.GONE
            }
            "NewFA003" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type14)}${getString(R.string.detail_of)}")
                inflate.customerTitle.setText(getString(R.string.quotation_payee))
                customerName = filterJsonStr(data, "supplierId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                inflate.sand.visibility = View.GONE
            }
            "NewPS003" -> run {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type6)}${getString(R.string.detail_of)}")
                inflate.customerTitle.setText(getString(R.string.quotation_clue_recipient))
                inflate.ownerTitle.setText(getString(R.string.quotation_receive_department))
                inflate.rlySales.visibility = View.GONE
                customerName = filterJsonStr(data, "ownerCtId", "-")
                ownerName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "custName"
                inflate.print.visibility = View.GONE
                inflate.llyAssign.visibility = View.VISIBLE
                inflate.sand.visibility = View.GONE
            }
            "NewPC026" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type20)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewSC017" -> run {
                inflate.tvHeader.setText(getString(R.string.business_detail))
                inflate.rlySales.visibility = View.GONE
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewSC001" -> run {
                inflate.tvHeader.setText(getString(R.string.quotation_detail_title))
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewSC002" -> {
                inflate.tvHeader.setText(getString(R.string.quotation_sale_detail_title))
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewPC001" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type10)}${getString(R.string.detail_of)}")
                inflate.customerTitle.setText(getString(R.string.schedule_content_type5))
                customerName = filterJsonStr(data, "supplierId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                // Supplier modules link by supplierId and open it under NewBF007 through custCode.
                custId = if (!isJsonBlank(data, "supplierId")) {
                    data["supplierId"].asString
                } else {
                    ""
                }
                custCode = "NewBF007"
            }
            "NewSC026" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type25)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewSC027" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type26)}${getString(R.string.detail_of)}")
                inflate.customerTitle.setText(getString(R.string.contract_supplier))
                customerName = filterJsonStr(data, "supplierId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "supplierId")) {
                    data["supplierId"].asString
                } else {
                    ""
                }
                custCode = "NewBF007"
                inflate.llyEdit.visibility = View.VISIBLE
                inflate.sand.visibility = View.GONE
            }
            "NewPC015" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type18)}${getString(R.string.detail_of)}")
                inflate.customerTitle.setText(getString(R.string.quotation_applicant))
                customerName = filterJsonStr(data, "applicant", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                inflate.sand.visibility = View.GONE
            }
            "NewPP001" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type19)}${getString(R.string.detail_of)}")
                inflate.customerTitle.setText(getString(R.string.quotation_categories))
                inflate.ownerTitle.setText(getString(R.string.quotation_belonging_person))
                customerName = filterJsonStr(data, "category", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                // Products use spuName for the name line and the category field in the customer
                // slot.
                billTitle = "spuName"
                inflate.sand.visibility = View.GONE
            }
        }
        // Runs after every branch, so the listed modules start with the customer row hidden until
        // NewQuotationBasicInfoEvent reports a count above zero.
        hideFixedCustomerName()
    }
    override fun getPresenter(): DefaultPresenter {
        return DefaultPresenter()
    }

    /**
     * The menu dialog is created once with the module code known at that time; the selection
     * listener is attached on each call and maps a menu index to an action.
     */
    private fun initTabDialog() {
        if (showTabDialog == null) {
            showTabDialog = QuotationShowTabDialog(mActivity, true, moduleFlag)
            showTabDialog?.setCancelable(true)
        }
        showTabDialog?.setCreateListener { index ->
            showTabDialog!!.dismiss()
            when (index) {
                0-> {
                    addAnnotation()
                }
                1-> {
                    showNewSchedule()
                }
                2-> {//编辑
                    // Index 2 sets doClickType 3 for NewPP001, which validates offShelves and then
                    // asks to take the product off shelves; other modules get type 6, which
                    // validates otDelete and then opens the delete confirmation.
                    if (moduleFlag == "NewPP001"){
                        doClickType = 3
                        getOperateValidation()
                    }else{
                        doClickType = 6
                        getOperateValidation()
                    }
                }
                3-> {//复制
                    doClickType = 1
                    getOperateValidation()
                }
                4-> {//改派
                    doClickType = 2
                    getOperateValidation()
                }
                5-> {//打印
                    setPrint()
                }
                6-> {//邮件
                    // Mailing reads the audit state from data, so the entry does nothing until the
                    // detail has loaded.
                    if (!::data.isInitialized) {return@setCreateListener}
                    setSendMail()
                }
                7-> {setFocus()}
                8-> {setTags()}
                9-> {getSystemFile()}
                10-> {//删除
                    doClickType = 7
                    getOperateValidation()
                }
                11-> {//转为作废单
                    doClickType = 11
                    getOperateValidation()
                }
                // Opens the follow-up writer with module NewBF004, the current module as source
                // and the whole bill JSON.
                12-> {
                    val intent = Intent(mContext, WriteFollowUpActivity::class.java)
                    intent.putExtra("ModuleFlag", "NewBF004")
                    intent.putExtra("SourceModule", moduleFlag)
                    intent.putExtra("NewQuotationData", GsonUtils.GsonString(data))
                    intent.putExtra("FromPageIndex", 1)
                    startActivity(intent)
                }
                //单据详情-审批弹框：成员
                13->{
                    // Opens the approval dialog in mode 5 on the loaded approval bean; nothing
                    // happens while the approval lookup has not answered.
                    if (approvalBean != null) {
                        approveDialog =  QuotationApproveDialog(this, 1, 5, approvalBean!!)
                        approveDialog!!.setCanceledOnTouchOutside(true)
                        approveDialog!!.show()
                    }
                }
                14->{
                    // 催办
                    if (approvalBean != null && !StringUtil.isBlank(approvalBean!!.rfInfoId)) {
                        val map: MutableMap<String, Any?> = HashMap()
                        map.put("rfInfoId", approvalBean!!.rfInfoId)
                        map.put("businessKey", quotaId)
                        map.put("moduleCode", moduleFlag)
                        map.put("isNewArchCompany", true)
                        mPresenter.postNoResponseAsBody(11, map,HttpManager.URLNoResponseAsBodyKey.getPendingApprovalUrging)
                    }
                }
            }
        }
    }
    /**
     * Wires the header, bottom bars, adapters and stage controls; most handlers delegate to the
     * on...Click methods below.
     */
    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }
        inflate.name.setOnClickListener {
            // The name line is a link only for NewPS003 bills that carry a custId, and opens that
            // customer under NewBF001.
            if (moduleFlag == "NewPS003"){
                if (!PatternUtil.isJsonBlank(data, "custId", 1)) {
                    val intent = Intent(mContext, CustomDetailActivity::class.java)
                    intent.putExtra("quotaId", data["custId"].asString)
                    intent.putExtra("ModuleFlag", "NewBF001")
                    intent.putExtra("ToCustomDetailPage", 1)
                    startActivity(intent)
                }
            }
        }
        inflate.customerName.setOnClickListener {
            // A blank custId means the name is plain text; otherwise the customer's view
            // permission is checked first, and code 9 opens the record.
            if (StringUtil.isBlank(custId)){return@setOnClickListener}
            getCustomerOperateValidation()
        }
        inflate.approveTop.setOnClickListener {
            // Shows the approval detail for the loaded bean with the account map for names.
            if (approvalBean != null){
                val applyDialog = ApproveDetailDialog(this, approvalBean!!, accountMap)
                applyDialog.show()
                applyDialog.setModifyTitle(getString(R.string.approval_title9))
            }

        }
        inflate.addStar.setOnClickListener {
            setFocus()
        }
        inflate.tags.setOnClickListener {
            setTags()
        }
        inflate.revokeMore.setOnClickListener {
            showTabDialog?.show()
            // The first menu parameter selects the menu layout and the second is the audit state,
            // or 0 when data is not loaded or has no auditState; the revoke bar uses layout 0.
            showTabDialog?.setParameter(0, if (!::data.isInitialized || PatternUtil.isJsonBlank(data,"auditState")) 0 else data["auditState"].asInt)
        }
        inflate.more.setOnClickListener {
            showTabDialog?.show()
            // The more button uses layout 2 while the user has a pending approval and layout 0
            // otherwise.
            if (showApprovalState){
                showTabDialog?.setParameter(2,if (!::data.isInitialized || PatternUtil.isJsonBlank(data,"auditState")) 0 else data["auditState"].asInt)
            } else{
                showTabDialog?.setParameter(0, if (!::data.isInitialized || PatternUtil.isJsonBlank(data,"auditState")) 0 else data["auditState"].asInt)
            }
        }

        inflate.normalMore.setOnClickListener {
            onNormalMoreClick(it)
        }
        inflate.agree.setOnClickListener {
            onAgreeClick(it)
        }
        inflate.refuse.setOnClickListener {
            onRefuseClick(it)
        }
        inflate.deliver.setOnClickListener {
            onDeliverClick(it)
        }
        inflate.sign.setOnClickListener {
            onSignClick(it)
        }
        inflate.revoke.setOnClickListener {
            onRevokeClick(it)
        }
        inflate.urging.setOnClickListener {
            onUrgingClick(it)
        }
        inflate.sand.setOnClickListener {
            onSandClick(it)
        }
        inflate.print.setOnClickListener {
            onPrintClick(it)
        }
        inflate.llyAssign.setOnClickListener {
            onAssignClick(it)
        }
        inflate.llyEdit.setOnClickListener {
            onEditClick(it)
        }
        inflate.llyCopying.setOnClickListener {
            onCopyingClick(it)
        }
        saleNotesAdapter.setOnItemClickListener(object : NewSaleDetailNotesAdapter.OnItemClickListener {
            override fun onItemClickListener(data: JsonArray) {//点击具体某条跟踪记录
                // A tapped progress entry carries its records as a JSON array, parsed into note
                // beans and shown in a dialog.
                val noteList = GsonUtils.GsonToObject<List<SaleNodeNotesBean>>(data.toString(), object : TypeToken<List<SaleNodeNotesBean>>() {}.type)
                val saleNotesDialog = SaleNotesDialog(mContext, noteList as List<SaleNodeNotesBean>)
                saleNotesDialog.setCancelable(true)
                saleNotesDialog.show()
            }
            override fun onBusinessItemClickListener(data: JsonObject) {//具体跟踪（商机具体阶段）
                // A stage entry sends its businessId and businessNodeId; the code-804 reply builds
                // the record list and shows it.
                if (!data.isJsonNull) {
                    val map: MutableMap<String, Any> = LinkedHashMap()
                    map["businessId"] = data["businessId"].asString
                    map["businessNodeId"] = data["businessNodeId"].asString
                    mPresenter.getRequestArrayAsQuery(804, map, HttpManager.URLRequestArrayQueryMap.getQuotationNotesItemData)
                }
            }
        })

        inflate.tvRb1.setOnClickListener {
            onRb1Click(it)
        }
        inflate.tvRb2.setOnClickListener {
            onRb2Click(it)
        }
        toppingAdapter.setOnItemClickListener(object : QuotationDetailNewMiddleAdapter.OnItemClickListener {
            override fun onItemDetailListener(position: Int) {//客户跳转详情
                // The tapped pinned row replaces custId, so later taps on the customer name also
                // open this row's id.
                custId = toppingArr[position].id
                getCustomerOperateValidation()
            }
        })
        stageAdapter.setOnItemClickListener(object : NewBillStageAdapter.OnItemClickListener {
            override fun onItemClickStageListener(masterId: String, sortOrder: Int) {//商机阶段切换
                // Stage switching applies only to NewSC017 and needs the stage's masterId.
                if (moduleFlag != "NewSC017" ||  StringUtil.isBlank(masterId)) return
                // Only status "0", the state where the close button and running duration are
                // shown, lets the user move to another stage after confirming; the code-15 reply
                // reloads the progress.
                if ("0" == businessNodeStatus) {//商机未完成
                    AlertFragmentDialog.Builder((mActivity as FragmentActivity))
                        .setContent("您要变更至此环节吗？")
                        .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                        .setRightBtnText(getString(R.string.sheet_ok))
                        .also {
                            it.setRightCallBack {
                                val map: MutableMap<String, Any?> = LinkedHashMap()
                                map["masterId"] = masterId
                                map["sortOrder"] = sortOrder
                                map["moduleCode"] = moduleFlag
                                map["isNewArchCompany"] = true
                                mPresenter.postNoResponseAsBody(15, map, HttpManager.URLNoResponseAsBodyKey.getUpdateBusinessNode)
                            }
                        }
                        .build()
                } else {
                    ToastUtil.show(mContext, "已完成的商机不可修改")
                }
            }
        })
        inflate.tvCloseBusiness.setOnClickListener {
            onCloseBusinessClick(it)
        }
        inflate.tvRestartBusiness.setOnClickListener {
            onRestartBusinessClick(it)
        }
    }

    /**
     * The normal bar opens the menu in layout 1 with the audit state, or 0 when data is not loaded
     * or has no auditState.
     */
    private fun onNormalMoreClick(view: View) {
        showTabDialog?.show()
        showTabDialog?.setParameter(1, if(this::data.isInitialized && !PatternUtil.isJsonBlank(data,"auditState")) data["auditState"].asInt else 0)
    }

    /**
     * The approval buttons open QuotationApproveDialog on the loaded bean with modes 1 (agree), 2
     * (refuse), 6 (deliver), 7 (sign) and 5 (revoke), keep it in approveDialog, and do nothing
     * before the approval lookup answers.
     */
    private fun onAgreeClick(view: View) {
        approvalBean?.let {
            QuotationApproveDialog(this, 1, 1, it).apply {
                approveDialog = this
                setCanceledOnTouchOutside(true)
            }.show()
        }
    }

    //拒绝
    private fun onRefuseClick(view: View) {
        approvalBean?.let {
            QuotationApproveDialog(this, 1, 2, it).apply {
                approveDialog = this
                setCanceledOnTouchOutside(true)
            }.show()
        }
    }

    //转交他人
    private fun onDeliverClick(view: View) {
        approvalBean?.let {
            QuotationApproveDialog(this, 1, 6, it).apply {
                approveDialog = this
                setCanceledOnTouchOutside(true)
            }.show()
        }
    }

    //委托
    private fun onSignClick(view: View) {
        approvalBean?.let {
            QuotationApproveDialog(this, 1, 7, it).apply {
                approveDialog = this
                setCanceledOnTouchOutside(true)
            }.show()
        }
    }

    //撤回
    private fun onRevokeClick(view: View) {
        approvalBean?.let {
            QuotationApproveDialog(this, 1, 5, it).apply {
                approveDialog = this
                setCanceledOnTouchOutside(true)
            }.show()
        }
    }

    //催办
    private fun onUrgingClick(view: View) {
        approvalBean?.let {
            // Needs the running flow's rfInfoId; the request names the bill key and module so the
            // server can find the pending approvers.
            if (!StringUtil.isBlank(it.rfInfoId)) {
                val map: HashMap<String, Any?> = HashMap()
                map["rfInfoId"] = it.rfInfoId
                map["businessKey"] = quotaId
                map["moduleCode"] = moduleFlag
                map["isNewArchCompany"] = true
                mPresenter.postNoResponseAsBody(11, map, HttpManager.URLNoResponseAsBodyKey.getPendingApprovalUrging)
            }
        }
    }

    //发邮件
    private fun onSandClick(view: View) {
        // Sending mail reads the audit state, so the button is ignored before the detail loads.
        if(!this::data.isInitialized)return
        setSendMail()
    }

    //打印
    private fun onPrintClick(view: View) {
        setPrint()
    }

    //分配
    private fun onAssignClick(view: View) {
        val data1 = data
        val intentStatus = data1["intentStatus"].getAsString()
        // Leads whose intentStatus is "3" or "5" are refused with a toast; other leads validate
        // otClueAllocation, and a true reply opens the assign screen.
        if ("3" != intentStatus && "5" != intentStatus) {
            doClickType = 4
            getOperateValidation()
        } else {
            ToastUtil.show(mContext, "已转化商机和无效的线索无法分配")
        }
    }

    //名片
    private fun onRb1Click(view: View) {
        // The two tabs swap backgrounds, icon and text colour, and switch between the pinned list
        // and the summary block; the team tab below does the reverse.
        inflate.tvRb1.setBackgroundResource(R.drawable.shape_solid_single_angle8)
        inflate.tvRb2.setBackgroundResource(R.drawable.shape_solid_single_angle7)
        inflate.ivRb.setImageResource(R.mipmap.icon_bill_topping1)
        inflate.tvRb1.setTextColor(Color.parseColor("#FB2248"))
        inflate.tvRb2.setTextColor(Color.parseColor("#000000"))
        inflate.recyclerTopping.visibility = View.VISIBLE
        inflate.middle.visibility = View.GONE
    }

    //团队
    private fun onRb2Click(view: View) {
        inflate.tvRb1.setBackgroundResource(R.drawable.shape_solid_single_angle9)
        inflate.tvRb2.setBackgroundResource(R.drawable.shape_solid_single_angle10)
        inflate.ivRb.setImageResource(R.mipmap.icon_bill_topping2)
        inflate.tvRb1.setTextColor(Color.parseColor("#000000"))
        inflate.tvRb2.setTextColor(Color.parseColor("#FB2248"))
        inflate.recyclerTopping.visibility = View.GONE
        inflate.middle.visibility = View.VISIBLE
    }

    // 关闭商机
    private fun onCloseBusinessClick(view: View) {
        // Status "0" opens the close dialog for the bill's key_id with a listener; "1" (won), "2"
        // (lost) and "3" (invalid) open the reason dialog in modes 0, 1 and 2 with the recorded
        // reasons, using empty text for blank fields.
        when(businessNodeStatus){
            "0"->{
                NewCloseBusinessDialog(mContext,0,data["key_id"].getAsString()).run{
                    show()
                    setCreateListener( NewBillDetailCloseBusinessListener(this@NewBillDetailActivity))
                }
            }
            "1"->{//赢单关闭
                val winReason = if(!PatternUtil.isJsonBlank(data,"winReason")) PatternUtil.filterJsonStr(data,"winReason","") else ""
                var lastNodeDesc = ""
                if(!PatternUtil.isJsonBlank(data,"lastNodeDesc")){
                    lastNodeDesc = PatternUtil.filterJsonStr(data,"lastNodeDesc","")
                }
                CloseBusinessReasonDialog(mContext,0,winReason,lastNodeDesc,"").show()
            }
            "2"->{//输单关闭
                val loseReason = if(!PatternUtil.isJsonBlank(data,"loseReason")) PatternUtil.filterJsonStr(data,"loseReason","") else ""
                val lastNodeDesc = if(!PatternUtil.isJsonBlank(data,"lastNodeDesc")) PatternUtil.filterJsonStr(data,"lastNodeDesc","") else ""
                var rivalName = ""
                if(!PatternUtil.isJsonBlank(data,"rivalId")){
                    // Only the lost case passes the competitor taken from the rivalId field.
                    rivalName = PatternUtil.filterJsonStr(data,"rivalId","")
                }
                CloseBusinessReasonDialog(mContext,1,loseReason,lastNodeDesc,rivalName).show()
            }
            "3"->{//无效关闭
                var lastNodeDesc = ""
                if(!PatternUtil.isJsonBlank(data,"lastNodeDesc")){
                    lastNodeDesc = PatternUtil.filterJsonStr(data,"lastNodeDesc","")
                }
                CloseBusinessReasonDialog(mContext,2,"",lastNodeDesc,"").show()
            }
        }
    }

    //重启商机
    private fun onRestartBusinessClick(view: View) {
        // After confirmation the restart is validated as type 9, and a true reply sends the
        // restart request under code 16, which reloads the bill.
        AlertFragmentDialog.Builder(mActivity as FragmentActivity?)
                .setContent("是否要重启商机，将商机变更为进行中？")
                .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                .setRightBtnText(getString(R.string.sheet_ok))
                .setRightCallBack {
                    doClickType = 9
                    getOperateValidation()
                }
                .build()
    }

    // 编辑 (the same action as the menu's edit entry, id 11: otEdit opens the bill's form)
    private fun onEditClick(view: View) {
        doClickType = 11
        getOperateValidation()
    }

    // 复制 (otNewCopy: the copied values open a new form)
    private fun onCopyingClick(view: View) {
        doClickType = 8
        getOperateValidation()
    }


    private fun showTabDialogLambda28(position: Int) {
        setFocus()
    }

    private fun showTabDialogLambda29(position: Int) {
        setTags()
    }

    private fun showTabDialogLambda30(position: Int) {
        addAnnotation()
    }

    private fun showTabDialogLambda31(position: Int) {
        showNewSchedule()
    }

    private fun showTabDialogLambda32(position: Int) {
        toDelete()
    }

    private fun showTabDialogLambda33(position: Int) {
        getByApprovalList(0)
    }

    private fun showTabDialogLambda34(position: Int) {
        getByApprovalList(1)
    }

    /**
     * Printing needs at least one template; with one or more the template dialog opens.
     */
    private fun setPrint() {
        if (!ListUtils.isEmpty(templateLists)) {
            showTemplateDialog()
        } else {
            ToastUtil.show(this, getString(R.string.quotation_detail_no_template))
        }
    }

    /**
     * Only bills with auditState "3" can be mailed; "1" and "2" show a refusal, and a missing
     * field or any other value does nothing.
     */
    private fun setSendMail() {
        if (!data.has("auditState")) {
            return
        }
        val auditState = data.get("auditState").asString
        when (auditState) {
            "1", "2" -> {
                ToastUtil.show(mContext, "未通过的单据不允许给客户发邮件！")
                return
            }
            "3" -> {
                // Type 0 validates otSendEmail; a true reply loads the customer's contact mail
                // addresses under code 7.
                doClickType = 0
                getOperateValidation()
                return
            }
        }
    }

    /**
     * Labels use a left-aligned flow layout, comments, the summary and pinned rows scroll
     * vertically, and the progress tasks and stages scroll horizontally.
     */
    private fun setList() {
        val flowLayoutManager = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
        inflate.lage.layoutManager = flowLayoutManager
        inflate.lage.adapter = flowAdapter

        val layoutManager2 = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.notes.layoutManager = layoutManager2
        inflate.notes.adapter = notesAdapter

        val layoutManager4 = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        inflate.rvTask.layoutManager = layoutManager4
        inflate.rvTask.adapter = saleNotesAdapter

        val layoutManager3 = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.middleRecycler.layoutManager = layoutManager3
        inflate.middleRecycler.adapter = middleAdapter
        inflate.recyclerTopping.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.recyclerTopping.adapter = toppingAdapter

        inflate.recyclerStage.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        inflate.recyclerStage.adapter = stageAdapter

    }

    /**
     * Requests the detail page structure for the module and company; the code-1 reply filters the
     * pages and builds the tabs.
     */
    private fun getListTitle() {
        val map = mutableMapOf<String, Any>()
        map["moduleCode"] = moduleFlag
        map["cId"] = App.getConfig().cid
        mPresenter.getRequestObjectAsQuery(1, map, HttpManager.URLRequestObjectAsQueryMap.getNewQuotationDetailSubfile)
    }

    /**
     * Loads the bill's comments; the code-4 reply hands the raw JSON array to the notes adapter.
     */
    private fun getBillCommentList() {
        val map = mutableMapOf<String, Any>()
        map["billId"] = quotaId
        mPresenter.getRequestArrayAsQuery(4, map, HttpManager.URLRequestArrayQueryMap.getNewBillCommentList)
    }

    /**
     * Requests the bill record for structure 1 with the desensitize flag set; other code calls it
     * to reload after approval, restart or refresh events, and the code-5 reply decides between a
     * full render and an approval-only refresh.
     */
    fun getDetailInfo() {
        val map = mutableMapOf<String, Any>()
        map["moduleCode"] = moduleFlag
        map["masterKeyId"] = quotaId
        map["structId"] = 1
        map["isNewArchCompany"] = true
        map["desensitizeFlag"] = true

        mPresenter.postRequestArrayAsBody(5, map, HttpManager.URLRequestArrayAsBodyKey.getCustomDetailInfo)
    }

    /**
     * Loads the company contact list used to resolve ctIds to real names; the reply arrives under
     * code 10.
     */
    private fun getAccountList() {
        val map = mutableMapOf<String, Any>()
        map["dataType"] = "contact"
        map["funType"] = "customerAdd"
        map["ctId"] = App.getConfig().ctId
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(10, map, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }

    /**
     * The star icon's visibility is taken as the current state: visible sends a removal (code
     * 100), hidden sends a creation (code 101), and each reply flips the icon and label.
     */
    private fun setFocus() {
        App.loadingDefault(mActivity as Activity)
        val map = mutableMapOf<String, Any>()
        map["billId"] = quotaId
        map["moduleCode"] = moduleFlag
        if (inflate.star.visibility == View.VISIBLE) {
            mPresenter.postNoResponseAsBody(100, map, HttpManager.URLNoResponseAsBodyKey.deleteQuotationFocus)
        } else {
            mPresenter.postNoResponseAsBody(101, map, HttpManager.URLNoResponseAsBodyKey.createQuotationFocus)
        }
    }

    /**
     * Loads the approval details for this bill; the code-200 reply stores the bean and re-renders
     * the approval bar, and its first failure is silenced in showErrorMsg.
     */
    private fun getApproval() {
        val map = HashMap<String, Any>()
        map["moduleCode"] = moduleFlag
        map["businessKey"] = quotaId
        mPresenter.getRequestObjectAsQuery(200, map, HttpManager.URLRequestObjectAsQueryMap.getApprovalListDetails)
    }

    /**
     * After confirmation the delete request goes out under code 300, whose reply posts a deletion
     * event with the bill key and closes the screen.
     */
    private fun toDelete() {
        AlertFragmentDialog.Builder(mActivity as FragmentActivity).setContent(getString(R.string.email_delete))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                App.loadingDefault(mActivity as Activity)
                val map = mutableMapOf<String, Any>()
                map["keyId"] = quotaId
                map["moduleCode"] = moduleFlag
                mPresenter.postNoResponseAsBody(300, map, HttpManager.URLNoResponseAsBodyKey.deleteQuotationSelected)
            }
            .build()
    }

    private fun addAnnotation() {
        QuotationAddAnnotationDialog(this, object : QuotationAddAnnotationDialog.OnAnnotationListener {
            override fun onAnnotationAdd(annotation: String) {
                LG.i("addAnnotation $annotation")
                App.loadingDefault(mActivity as Activity)
                val map = HashMap<String, Any?>()
                // nextInt(10) yields 0 to 9, so the colour index sent is 1 to 10 as text.
                map["color"] = (Random().nextInt(10) + 1).toString()
                map["content"] = annotation
                map["billId"] = quotaId
                map["moduleCode"] = moduleFlag
                map["createScheduleFlag"] = false
                // The code-600 reply shows a toast and reloads the comments so the new annotation
                // appears.
                mPresenter.postNoResponseAsBody(600, map, HttpManager.URLNoResponseAsBodyKey.newBillCommentAdd)
            }

        }).show()
    }

    /**
     * t equal to 1 asks about reverse approval and any other value about submission; the reply
     * shares code 700 with the approval configuration request.
     */
    private fun getByApprovalList(t: Int) {
        val map = mutableMapOf<String, Any>()
        map["billId"] = quotaId
        map["moduleCode"] = moduleFlag
        if (t == 1) {
            //反审批判断
            map["serviceType"] = "reverseApproval"
        } else {
            map["serviceType"] = "submitApproval"
        }
        map["strucId"] = 1
        mPresenter.postRequestObjectAsBody(700, map, HttpManager.URLRequestObjectAsBodyKey.getApprovalList)
    }

    /**
     * Type 1 asks for the submit configuration and any other type for the revert configuration;
     * the code-700 reply either shows the flow choices or submits directly.
     */
    private fun getBillApprovalConfigData() {
        App.loadingDefault(mActivity as Activity)
        val map = mutableMapOf<String, Any>()
        map["moduleCode"] = moduleFlag
        map["bill"] = mutableMapOf<String, Any>()
        map["billId"] = quotaId
        map["optCode"] = if (doClickType == 1) "otSubmitApproval" else "otRevertApproval"
        map["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(700, map, HttpManager.URLRequestObjectAsBodyKey.getBillApprovalConfigData)
    }

    /**
     * Requests up to 1000 usable report templates of type 1 for the module in a single page; the
     * code-802 reply fills templateLists.
     */
    private fun getTemplateSelect() {
        val map = mutableMapOf<String, Any>()
        map["delState"] = 0
        map["moduleCode"] = moduleFlag
        map["disableFlag"] = "0"
        map["reportType"] = "1"
        map["from"] = 0
        map["size"] = 1000
        map["type"] = "useList"
        mPresenter.postRequestObjectAsBody(802, map, HttpManager.URLRequestObjectAsBodyKey.getNewBillTemplateSelect)
    }

    /**
     * Opportunities (NewSC017) load their stage progress under code 806; other modules load task
     * progress under code 805.
     */
    private fun getBillProgress() {
        val map = mutableMapOf<String, Any>()
        if (moduleFlag == "NewSC017") {
            map["keyId"] = quotaId
            mPresenter.getRequestArrayAsQuery(806, map, HttpManager.URLRequestArrayQueryMap.getNewBillBusinessProgress)
        } else {
            map["moduleCode"] = moduleFlag
            map["masterId"] = quotaId
            mPresenter.postRequestObjectAsBody(805, map, HttpManager.URLRequestObjectAsBodyKey.getNewBillProgress)
        }
    }

    /**
     * Starts or reverts the approval flow for this bill, with the same submit-or-revert choice as
     * the configuration request; a true code-807 reply marks approvalState and reloads the bill.
     */
    private fun getSubmitApprovalData() {
        val map = mutableMapOf<String, Any>()
        map["isNewArchCompany"] = true
        map["moduleCode"] = moduleFlag
        map["autoOperatorFlag"] = autoOperatorFlag
        map["optCode"] = if (doClickType == 1) "otSubmitApproval" else "otRevertApproval"
        val touchFlow = mutableMapOf<String, Any>()
        touchFlow["businessKey"] = quotaId
        map["touchFlow"] = touchFlow
        mPresenter.postNoResponseAsBody(807, map, HttpManager.URLNoResponseAsBodyKey.getSubmitApprovalData)
    }

    /**
     * The dialog is built once with the template list as it is then, and its listener is set on
     * each show.
     */
    private fun showTemplateDialog() {
        if (templateDialog == null) {
            templateDialog = QuotationTemplateDialog(mContext, templateLists)
            templateDialog?.setCancelable(true)
        }
        templateDialog?.show()
        templateDialog?.setCreateListener(object : QuotationTemplateDialog.ClickListenerInterface {
            override fun cancelDialog() {
                templateDialog?.dismiss()
            }

            override fun sureProcee(position: Int) {
                selectedTemplateIndex = position
                templateDialog?.dismiss()
                // Version "2" templates open in the web screen with the template, bill key and
                // module; other versions first ask the server for the file name under code 803,
                // which builds the preview URL and starts mailing.
                if (templateLists[position].templateVersion == "2") {
                    val intent =
                        Intent(mContext, CommonWebActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("FromPageIndex", 5)
                    bundle.putSerializable(
                        "TemplateItem",
                        templateLists[position]
                    )
                    bundle.putString("BillId", quotaId)
                    bundle.putString("moduleCode", moduleFlag)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    App.loadingDefault(mActivity as Activity)
                    val mapTemplate = HashMap<String, Any?>()
                    // selectedTemplateIndex was just set to position, so this is the tapped
                    // template.
                    val itemId: String =
                        templateLists[selectedTemplateIndex].reportId
                    mapTemplate["reportId"] = itemId
                    mapTemplate["masterKeyId"] = quotaId
                    mapTemplate["moduleCode"] = moduleFlag
                    mPresenter.postNoResponseAsBody(
                        803,
                        mapTemplate,
                        HttpManager.URLNoResponseAsBodyKey.getNewBillTemplateFileName
                    )
                }
            }
        })

    }

    /**
     * Runs when the server accepts a label update: tags becomes the sent ids and the flow list
     * shows the matching labels.
     */
    override fun BillLabelPutSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_set_success))
        tags.clear()
        tags.addAll(updateLabelIds)
        val list = ArrayList<LageBean>()
        // The result follows the order of the sent ids, and ids not found in labelList are left
        // out; with ids [b, a] and labels [a, b, c] the list shows b then a.
        for (u in updateLabelIds.indices) {
            for (l in labelList.indices) {
                if (updateLabelIds[u] == labelList[l].getLabelId()) {
                    list.add(labelList[l])
                }
            }
        }
        flowAdapter.setDataNotify(list)

        // Other screens get the new labels through the label event, with any sticky copy removed
        // first.
        if (quotaId != "") {
            EventBus.getDefault().removeStickyEvent(
                EventUtils.NewQuotationLabelListEvent::class.java
            )
            EventBus.getDefault().post(
                EventUtils.NewQuotationLabelListEvent(
                    list, quotaId
                )
            )
        }
    }

    /**
     * The reply is serialised with Gson, reparsed as a fastjson array and then mapped to label
     * beans; a parse failure returns and leaves the lists as they were.
     */
    override fun LageListSuccess(s: Any?) {
        var arr = JSONArray()
        try {
            arr = JSONArray.parseArray(Gson().toJson(s))
        }catch (e: Exception) {
            return
        }
        val list = GsonUtils.GsonToObject(arr.toString(), object :
            TypeToken<List<LageBean>>() {}.type
        ) as List<LageBean>
        labelList.clear()
        lageMap.clear()
        labelList.addAll(list)
        for (b in list) {
            lageMap[b.labelId.toString()] = b
        }
        // An open ChoseLageDialog gets the fresh list with checks set from the bill's current tag
        // ids.
        if (choseLageDialog != null) {
            for (b in labelList) {
                b.checked = tags.contains(b.labelId)
            }
            choseLageDialog?.updateLage(labelList)
        }
    }

    /**
     * 校验操作
     */
    private fun getOperateValidation() {
        // Every guarded action passes through here, and the shared code-6 reply runs the action
        // stored in doClickType when the server answers true; a doClickType outside 0 to 11 sends
        // no optCode.
        App.loadingDefault(mActivity)
        val map = mutableMapOf<String, Any>()
        map["billId"] = quotaId
        map["isNewArchCompany"] = true
        map["moduleCode"] = moduleFlag
        when(doClickType) {
            0 -> map["optCode"] = "otSendEmail"
            1 -> map["optCode"] = "otSubmitApproval"
            2 -> map["optCode"] = "otRevertApproval"
            3 -> map["optCode"] = "offShelves"
            4 -> map["optCode"] = "otClueAllocation"
            5 -> map["optCode"] = "otView"
            6 -> map["optCode"] = "otDelete"
            7 -> map["optCode"] = "otAddPrint"
            8 -> map["optCode"] = "otNewCopy"
            9 -> map["optCode"] = "otRestartBusiness"
            10 -> map["optCode"] = "otNew"
            11 -> map["optCode"] = "otEdit"
        }
        mPresenter.postNoResponseAsBody(6, map, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)
    }

    /**
     * 客户校验
     */
    private fun getCustomerOperateValidation() {
        // Checks view permission on the linked customer or supplier, using custCode as its module;
        // a true code-9 reply opens the record.
        App.loadingDefault(mActivity)
        val map = mutableMapOf<String, Any>()
        map["billId"] = custId
        map["moduleCode"] = custCode
        map["isNewArchCompany"] = true
        map["optCode"] = "otView"
        mPresenter.postNoResponseAsBody(9, map, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)
    }

    /**
     * Loads the contacts of the bill's custId; the code-7 reply collects their mail addresses.
     */
    private fun getMailSelectList() {
        App.loadingDefault(mActivity)
        val map = mutableMapOf<String, Any>()
        val l = ArrayList<String>()
        l.add(data.get("custId").asString)
        map["custIds"] = l
        mPresenter.postRequestArrayAsBody(7, map, HttpManager.URLRequestArrayAsBodyKey.getCustomContactMail)
    }

    /**
     * 公海图片存储信息
     */
    private fun getBillCompanyStorageInfo() {
        // Asks for the company's storage settings with the company token in the body;
        // getOssTokenSuccess handles the reply under code 808.
        val hashMap = mutableMapOf<String, Any>()
        hashMap["cId"] = App.getConfig().cid
        hashMap["isNewArchCompany"] = true
        val m2 = mutableMapOf<String, Any>()
        val s = App.getConfig().comToken
        m2["value"] = s
        uploadFilePresenter.getNewOssToken2(808, GsonUtils.GsonString(m2), hashMap)
    }

    /**
     * 获取上传配置
     */
    private fun getUpLoadConfigure() {
        // Requests a storage token under code 809, which getOssTokenSuccess handles in its non-808
        // branch.
        val map = mutableMapOf<String, Any>()
        map["roleSessionName"] = "sjDetailDyn"
        uploadFilePresenter.getNewOssToken(809, map)
    }

    /*****************************图片上传*********************************/

    override fun getOssTokenSuccess(code: Int, response: Any?) {
        // Code 808 carries an encrypted string that is decrypted into JSON before the fields are
        // copied; a blank string leaves the earlier oss values in place.
        if (code == 808) {
            val token = response as String
            if (!StringUtil.isBlank(token)) {
                //数据不为空，则去解密
                val json = GsonUtils.StringToGson(AESUtils.Decrypt(token, ConfigUtil.AES_KEY))
                // The domain gets a trailing slash so that cutting baseUrl's length from an
                // uploaded URL also removes the slash before the key.
                oss.baseUrl = json["domain"].asString + "/"
                oss.endPoint = json["endpoint"].asString + "/"
                oss.bucket = json["bucket"].asString
                oss.accessKeyId = json["accessKeyId"].asString
                oss.accessKeySecret = json["accessKeySecret"].asString
                oss.securityToken = json["securityToken"].asString
                oss.storageType = json["storageType"].asString//0公海阿里云，1公海腾讯云OSS，2私有化
            }
        } else {
            // Other codes carry a plain object, converted through Gson and fastjson, that also
            // supplies region and expiry.
            val obj = JSONObject.parseObject(Gson().toJson(response))
            oss.baseUrl = obj.getString("baseUrl")
            oss.bucket = obj.getString("bucketName")
            oss.accessKeySecret = obj.getString("accessKeySecret")
            oss.accessKeyId = obj.getString("accessKeyId")
            oss.securityToken = obj.getString("securityToken")
            oss.region = obj.getString("region")//上传地址
            oss.expiration = obj.getString("expiration")//过期时间
        }
    }

    /**
     * Opens a file picker for one attachment once write storage permission is granted; without it,
     * a dialog explains the need, asks for the permission, and its listener runs the same picker
     * flow.
     */
    @SuppressLint("WrongConstant")
    /**
     * 添加系统文件
     */
    private fun getSystemFile() {
        //是否有文件权限
        val permission = arrayOf<String>(
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        if (isGrantedPermissions(permission)) {
            // Android versions above Q use the library picker set to choose one file, with the
            // given filter, sort settings and a message for multi-select; older versions use the
            // system content picker.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                val configuration = ZFileContent.getZFileConfig()
                configuration.setNeedLongClick(false)
                configuration.setOnlyFolder(true)
                configuration.setFileFilterArray(arrayOf("*/*"))
                configuration
                    .setSortordBy(4097)
                configuration.setSortord(8193)
                configuration.setMaxLength(1)
                configuration.setMaxLengthStr(
                    getString(
                        R.string.not_multiple_select
                    )
                )
                ZFileContent.getZFileHelp()
                    .setConfiguration(configuration)
                    .start(mActivity)
            } else {
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.type = "*/*"
                i.addCategory(Intent.CATEGORY_OPENABLE)
                try {
                    // Request code 1 comes back in the 0-or-1 branch of onActivityResult, which
                    // uploads the returned file.
                    startActivityForResult(i, 1)
                } catch (ex: ActivityNotFoundException) {
                    ToastUtil.showToast(getString(R.string.toast_show4))
                }
            }
        } else {
            //去请求文件读取权限
            val aertFragmentDialog =
                RequestPermissionDialog(
                    mActivity, "文件读取权限说明",
                    "便于您使用该功能读取并上传储存中的照片/文件。",
                    permission, getString(R.string.toast_show12)
                )
            aertFragmentDialog.setCancelable(false)
            aertFragmentDialog.show()
            aertFragmentDialog.setCreateListener {
                //做自己的操作
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    val configuration =
                        ZFileContent.getZFileConfig()
                    configuration.setNeedLongClick(false)
                    configuration.setOnlyFolder(true)
                    configuration
                        .setFileFilterArray(
                            arrayOf("*/*")
                        )
                    configuration
                        .setSortordBy(4097)
                    configuration
                        .setSortord(8193)
                    configuration.setMaxLength(1)
                    configuration.setMaxLengthStr(
                        getString(
                            R.string.not_multiple_select
                        )
                    )
                    ZFileContent.getZFileHelp()
                        .setConfiguration(configuration)
                        .start(mActivity)
                } else {
                    val i = Intent(Intent.ACTION_GET_CONTENT)
                    i.type = "*/*"
                    i.addCategory(Intent.CATEGORY_OPENABLE)
                    try {
                        startActivityForResult(i, 1)
                    } catch (ex: ActivityNotFoundException) {
                        ToastUtil.showToast(getString(R.string.toast_show4))
                    }
                }
            }
        }
    }

    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        // Runs after a file reaches storage; a blank name or URL registers nothing.
        if (!StringUtil.isBlank(name) && !StringUtil.isBlank(url)) {
            val map = mutableMapOf<String, Any>()
            map["masterId"] = quotaId
            map["moduleCode"] = moduleFlag
            map["isNewArchCompany"] = true
            val array = ArrayList<Map<String, Any>>()
            val map2 = mutableMapOf<String, Any>()
            map2["moduleCode"] = moduleFlag
            map2["name"] = name!!
            map2["size"] = size!!
            map2["url"] = url!!
            map2["bucket"] = oss.bucket
            map2["fileName"] = name
            map2["folderId"] = ""
            map2["groupId"] = ""
            // The storage key is the URL without the baseUrl prefix: with baseUrl "B/" and URL
            // "B/dir/f.pdf" both key fields hold "dir/f.pdf".
            map2["ossKey"] = url.substring(oss.baseUrl.length)
            map2["tempFileKey"] = url.substring(oss.baseUrl.length)
            array.add(map2)
            map["attachmentSaveRequestList"] = array
            // The code-810 reply shows a toast and posts the annex refresh event so the attachment
            // tab reloads.
            mPresenter.postNoResponseAsBody(810, map, HttpManager.URLNoResponseAsBodyKey.getCustomAddAnnexData)
        }
    }

    /**
     * 下架商品
     */
    private fun getOffShelfGoods() {
        // After confirmation the product is taken off shelves under code 8, whose reply posts an
        // event with the bill key and closes the screen.
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.goods_sure_off_tip))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                App.loadingDefault(mActivity)
                val map = mutableMapOf<String, Any>()
                map["keyId"] = quotaId
                map["moduleCode"] = moduleFlag
                map["isNewArchCompany"] = true
                mPresenter.postNoResponseAsBody(8, map, HttpManager.URLNoResponseAsBodyKey.getOffShelfGoods)
            }.build()
    }

    /**
     * 获取报价阶段列表
     */
    private fun getNewBillStageList() {
        // Loads the active stage templates for the bill's company (NewPS003 only); the code-400
        // reply fills stageList and then asks for the day counts.
        val map = mutableMapOf<String, Any>()
        map["cid"] = data.get("cId").asString
        map["ctId"] = App.getConfig().ctId.toString()
        map["isUse"] = 1
        map["templateSort"] = 8
        map["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(400, map, HttpManager.URLRequestObjectAsBodyKey.getNewBillStageList)
    }

    /**
     * 获取报价阶段可选时效
     */
    private fun getNewBillStageDays() {
        // The code-800 reply writes each stage's day count into stageList.
        val map = mutableMapOf<String, Any>()
        map["keyId"] = quotaId
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(800, map, HttpManager.URLRequestArrayQueryMap.getNewBillStageDays)
    }

    /**
     * 销售信息复制
     */
    private fun getBillPriceCopying() {
        // Fetches the copy data for the bill; the code-12 reply opens the price editor with it for
        // NewCP010.
        val map = mutableMapOf<String, Any>()
        map["desensitizeFlag"] = true
        map["masterKeyId"] = quotaId
        map["moduleCode"] = moduleFlag// 后端给的模块 key
        map["structId"] = 1
        map["isNewArchCompany"] = true
        mPresenter.postRequestArrayAsBody(12, map, HttpManager.URLRequestArrayAsBodyKey.getBillPriceCopying)
    }

    private fun getGoodsAddPrint() {
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.goods_sure_join_batch))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                // With pageFlag 2 the request goes out here under code 13; otherwise the bill key
                // is posted in an event for the screen that handles batch printing.
                if (pageFlag == 2) {
                    getGoodsSureAddPrint(quotaId)
                } else {
                    EventBus.getDefault().removeStickyEvent(EventUtils.NewBillDetailAddPrintEvent::class.java)
                    EventBus.getDefault().post(EventUtils.NewBillDetailAddPrintEvent(quotaId))
                }
            }.build()
    }

    private fun getGoodsSureAddPrint(ids: String?) {
        val map = mutableMapOf<String, Any>()
        map["keyIdSet"] = arrayListOf(ids)
        map["isNewArchCompany"] = true
        map["moduleCode"] = moduleFlag
        mPresenter.postNoResponseAsBody(13, map, HttpManager.URLNoResponseAsBodyKey.getNewGoodsAddPrint)
    }

    /**
     * The code-14 reply is the running day count, shown as HTML in the business state line.
     */
    private fun getBusinessNotesDurationTime() {
        val map = mutableMapOf<String, Any>()
        map["keyId"] = data.get("key_id").asString
        mPresenter.getNoResponseAsQuery(14, map, HttpManager.URLNoResponseAsQueryKey.getBusinessNotesDurationTime)
    }

    /**
     * Restarts a closed opportunity by setting lastNodeStatus back to 0; a true code-16 reply
     * reloads the bill.
     */
    private fun getBillRestartBusiness() {
        val map = mutableMapOf<String, Any>()
        map["keyId"] = data.get("key_id").asString
        map["lastNodeStatus"] = 0
        map["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(16, map, HttpManager.URLNoResponseAsBodyKey.getBillRestartBusiness)
    }

    /**
     * Only code 1, the tab structure request, shows the loading overlay from here; the other
     * callers show it themselves.
     */
    override fun showLoading(content: String, code: Int) {
        if (code == 1) {
            App.loadingDefault(mActivity)
        }
    }

    /**
     * Any finished request hides the overlay, whatever its code.
     */
    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        // The first failure of the approval lookup (code 200) is silent and only sets the flag;
        // later failures of it and failures of any other request are shown as a toast.
        if (code == 200 && firstApprovalToast == 0) {
            firstApprovalToast = 1
        } else {
            ToastUtil.showToast(msg)
        }
    }
    /**
     * Routes each reply by the request code its caller passed; response holds a JsonObject, a
     * JsonArray, a Boolean or a String depending on the request, and each branch casts it to the
     * type its request returns.
     */
    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            1 -> {
                response as JsonObject
                // Builds the tab pages from the detail page structure; pages with showFlag other
                // than 1 are dropped.
                val jsonArr = response["detailPage"].asJsonArray
                val newJsonArr: MutableList<StrucBean> = java.util.ArrayList<StrucBean>()
                for (index in jsonArr) {
                    if (index.asJsonObject["showFlag"].asInt == 1) {
                        val strucBean = StrucBean()
                        strucBean.pageId = index.asJsonObject.get("pageId").asString
                        strucBean.pageType = index.asJsonObject.get("pageType").asInt
                        strucBean.strucId = index.asJsonObject["structId"].asInt
                        // English titles are used when the app runs in English and pageEnName is
                        // not blank.
                        strucBean.cnStrucName = if (isLanguageEn && !StringUtil.isBlank(index.asJsonObject["pageEnName"].asString)) index.asJsonObject["pageEnName"].asString else index.asJsonObject["pageName"].asString
                        strucBean.cId = index.asJsonObject["cId"].asString
                        strucBean.parStrucId = index.asJsonObject["pageId"].asString
                        strucBean.mainPage = index.asJsonObject["mainPage"].asString
                        // Products keep structure 1 and page types 7 and 27, while other modules
                        // keep page types 0, 1, 6, 7, 8, 10, 11, 13, 17 and 26; for example a
                        // shown page of type 5 is dropped.
                        if (moduleFlag == "NewPP001") {
                            if (index.asJsonObject["structId"].asInt == 1 ||
                                strucBean.pageType == 7 || strucBean.pageType == 27
                            ) {
                                newJsonArr.add(strucBean)
                            }
                        } else {
                            if (strucBean.pageType == 0 || strucBean.pageType == 1 || strucBean.pageType == 11 ||
                                strucBean.pageType == 6 || strucBean.pageType == 10 || strucBean.pageType == 7 ||
                                strucBean.pageType == 8 || strucBean.pageType == 13 || strucBean.pageType == 26 || strucBean.pageType == 17
                            ) {
                                newJsonArr.add(strucBean)
                            }
                        }
                    }
                }
                strucList.clear()
                strucList.addAll(newJsonArr)
                // A new pager adapter is set each time, so a repeated reply rebuilds the tabs.
                updateTab()
            }

            4 -> {
                response as JsonArray
                notesAdapter.setDataNotify(response)
            }

            5 -> {
                response as JsonArray
                // An empty reply or a first element that is not an object leaves the screen and
                // data untouched.
                if (response.size() > 0 && response[0].isJsonObject) {
                    this.data = response[0].asJsonObject
                    // On a normal load the header, tabs, name line and approval are refreshed;
                    // after an approval change only the audit badge and approval data are.
                    if (approvalState == 0) {
                        initTitleData()
                        getListTitle()//获取Tabs
                        updateData()
                        getApproval()
                    } else {
                        setApprovalState()
                    }
                    // NewPS003 bills load their stage templates on every detail reply.
                    if (moduleFlag == "NewPS003") {
                        getNewBillStageList()
                    }
                    // The category is posted as a sticky event, so fragments registering later
                    // still receive it.
                    if (!PatternUtil.isJsonBlank(this.data, "category")) {
                        EventBus.getDefault().removeStickyEvent(EventUtils.NewBillGetDetailCategoryEvent::class.java)
                        EventBus.getDefault()
                            .postSticky(EventUtils.NewBillGetDetailCategoryEvent(this.data["category"].asString))
                    }
                }
            }

            // False means the operation is not permitted and nothing follows; true runs the
            // follow-up for doClickType, and types 5 and 10 have no follow-up here.
            6 -> if (response as Boolean) {
                when (doClickType) {
                    0 -> {
                        getMailSelectList()
                    }

                    1 -> {
                        getBillApprovalConfigData()
                    }

                    3 -> {
                        getOffShelfGoods()
                    }

                    4 -> {
                        val intent = Intent(mContext, AssignCluesActivity::class.java)
                        intent.putExtra("MasterKeyId", quotaId)
                        intent.putExtra("MasterCtId", this.data["ownerCtId"].asString)
                        intent.putExtra("ModuleFlag", moduleFlag)
                        if (!PatternUtil.isJsonBlank(this.data, "custId"))
                            intent.putExtra("ClueCustomerId", this.data["custId"].asString)
                        startActivity(intent)
                    }

                    6 -> {
                        toDelete()
                    }

                    7 -> {
                        getGoodsAddPrint()
                    }

                    8 -> {
                        getBillPriceCopying()
                    }

                    9 -> {
                        getBillRestartBusiness()
                    }

                    11 -> {
                        //报价项清单复制
                        if (moduleFlag == "NewCP010") {
                            val intent = Intent(mContext, NewBillAddPriceActivity::class.java)
                            intent.putExtra("ModuleFlag", moduleFlag)
                            intent.putExtra("NewQuotationData", GsonUtils.GsonString(this.data))
                            intent.putExtra("SelectItemIndex", -1)
                            intent.putExtra("OperateState", 1)//1-代表复制
                            this.mContext.startActivity(intent)
                        } else {
                            val intent = Intent(mContext, BillNewAddActivity::class.java)
                            intent.putExtra("ModuleFlag", moduleFlag)
                            intent.putExtra("OperateState", 1)//代表复制
                            intent.putExtra(
                                "GoodsCategoryId",
                                if (PatternUtil.isJsonBlank(this.data, "category")) "" else this.data["category"].asString
                            )
                            intent.putExtra("NewQuotationData", GsonUtils.GsonString(this.data))
                            intent.putExtra("FromPageIndex", 1)
                            startActivity(intent)
                        }

                    }

                    // Type 2 (revert) also loads the approval configuration, whose request picks
                    // the revert code since the type is not 1.
                    2 -> getBillApprovalConfigData()
                }
            }

            7 -> {
                // Flattens the contacts of all returned customers into one list of name and
                // address pairs; two customers with two and one contacts give three entries.
                val mailList = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<MailAccountsBean>>() {}.type
                ) as ArrayList<MailAccountsBean>
                val emailList = arrayListOf<MailAccountsBean>()
                mailList.forEachIndexed { index, _ ->
                    if (!ListUtils.isEmpty(mailList[index].custcontacts)) {
                        mailList[index].custcontacts.forEachIndexed { index1, _ ->
                            val account = MailAccountsBean()
                            account.contName =
                                mailList[index].custcontacts[index1].contName
                            account.mailAddress =
                                mailList[index].custcontacts[index1].mailAddress
                            emailList.add(account)
                        }
                    }
                }

                // With addresses the mail screen opens with them, the template list and the
                // selected template; with none the user is offered to open the bill's contact
                // screen.
                if (emailList.size > 0) {
                    val intent = Intent(mContext, QuotationMailActivity::class.java)
                    intent.putExtra("NewBillMailSelectData", emailList as Serializable)
                    intent.putExtra("QuotationTemplateSelectData", templateLists as Serializable)
                    intent.putExtra("TemplateSelectedIndex", selectedTemplateIndex)
                    intent.putExtra("identFieldValue", quotaId)
                    intent.putExtra("ModuleFlag", moduleFlag)
                    this.startActivity(intent)
                } else {
                    AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                        .setContent(getString(R.string.quotation_detail_tip_content))
                        .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                        .setRightBtnText(getString(R.string.sheet_ok))
                        .setRightCallBack {
                            val intent = Intent(mContext, BillMyContactActivity::class.java)
                            intent.putExtra("quotaId", quotaId)//报价编码
                            intent.putExtra("ModuleFlag", moduleFlag)
                            startActivity(intent)
                        }
                        .build()
                }
            }

            8 -> {
                ToastUtil.showToast(getString(R.string.mail_detail_delete_success2))
                EventBus.getDefault().removeStickyEvent(EventUtils.NewGoodsOffShelfEvent::class.java)
                EventBus.getDefault().post(EventUtils.NewGoodsOffShelfEvent(quotaId))
                // Taking the product off shelves closes this screen after posting the event.
                finish()
            }

            9 -> {
                if (response as Boolean) {
                    //前往客户详情页面
                    val params = Intent(mContext, CustomDetailActivity::class.java)
                    params.putExtra("quotaId", custId)//客户编码
                    params.putExtra("ModuleFlag", custCode)
                    params.putExtra("ToCustomDetailPage", 1)
                    startActivity(params)
                }
            }

            10 -> {
                // Rebuilds accountMap from the contact list keyed by ctId, then renders the
                // approval bar and loads progress, which both read names from it.
                val conList = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<List<PersonnelBean>>() {}.type
                ) as List<PersonnelBean>
                accountMap.clear()
                for (index in conList) {
                    accountMap[index.ctId.toString()] = index
                }
                updateApproval()
                getBillProgress()
            }

            11 -> {//催办
                ToastUtil.show(mContext, mContext.getString(R.string.pending_urged))
            }

            12 -> {
                response as JsonArray
                if (response.size() > 0) {
                    val reqData = response[0].asJsonObject
                    // Only NewCP010 uses the copied data, opening the price editor with
                    // OperateState 2; other modules do nothing with this reply.
                    if (moduleFlag == "NewCP010") {
                        val intent = Intent(mContext, NewBillAddPriceActivity::class.java)
                        intent.putExtra("ModuleFlag", moduleFlag)
                        intent.putExtra("NewQuotationData", GsonUtils.GsonString(reqData))
                        intent.putExtra("SelectItemIndex", -1)
                        intent.putExtra("OperateState", 2)
                        this.mContext.startActivity(intent)
                    }
                }
            }

            13 -> {
                ToastUtil.show(this.mContext, getString(R.string.goods_added))
            }

            14 -> {
                // The reply is inserted as the day count inside an HTML snippet that sets its
                // colour.
                val res = "进行中，已持续 <span style=\"color: #000000\">$response</span> 天"
                inflate.tvBusinessState.text = Html.fromHtml(res)
            }

            15 -> {
                getBillProgress()
            }

            16 -> {
                if (response as Boolean) {
                    firstApprovalToast = 0
                    getDetailInfo()
                }
            }

            100 -> {
                ToastUtil.showToast(getString(R.string.quotation_detail_toast1))
                // A removed star hides the icon, resets the label and posts "0" with the bill key;
                // the add branch below posts "1".
                inflate.star.visibility = View.GONE
                inflate.tvStar.text = getString(R.string.follow_up_title14)
                if (quotaId != "") {
                    EventBus.getDefault().removeStickyEvent(EventUtils.QuotationStarMarkEvent::class.java)
                    EventBus.getDefault().post(EventUtils.QuotationStarMarkEvent("0", quotaId))
                }
            }

            101 -> {
                ToastUtil.showToast(getString(R.string.quotation_detail_toast2))
                inflate.star.visibility = View.VISIBLE
                inflate.tvStar.text = getString(R.string.follow_up_title_no_star)
                if (quotaId != "") {
                    EventBus.getDefault().removeStickyEvent(EventUtils.QuotationStarMarkEvent::class.java)
                    EventBus.getDefault().post(EventUtils.QuotationStarMarkEvent("1", quotaId))
                }
            }

            200 -> {
                // Stores the approval details and renders the approval bar, which also needs
                // accountMap to have arrived.
                approvalBean = GsonUtils.GsonToObject(
                    response.toString(),
                    MailApprovalDetailBean::class.java
                ) as MailApprovalDetailBean
                updateApproval()
            }

            300 -> {
                ToastUtil.showToast(getString(R.string.mail_detail_delete_success2))
                EventBus.getDefault().removeStickyEvent(EventUtils.NewQuotationDeleteSelectedEvent::class.java)
                EventBus.getDefault().post(EventUtils.NewQuotationDeleteSelectedEvent(quotaId))
                finish()
            }

            400 -> {
                val phaseTemplate = GsonUtils.GsonToObject(
                    response.toString(),
                    NewBillStageBean::class.java
                ) as NewBillStageBean
                // The first row's template stages are shown when present, with the bill's
                // intentLevel counted from 1, so level 3 selects index 2 and a blank level selects
                // index 0.
                if (!ListUtils.isEmpty(phaseTemplate.rows[0].templateInfo)) {
                    var stageIndex = 0
                    if (!PatternUtil.isJsonBlank(this.data, "intentLevel")) {
                        stageIndex = this.data["intentLevel"].asInt - 1
                    }
                    inflate.recyclerStage.visibility = View.VISIBLE
                    inflate.rlyBusinessTask.visibility = View.VISIBLE
                    stageList.clear()
                    stageList.addAll(phaseTemplate.rows[0].templateInfo)
                    stageAdapter.setDataNotify(stageList, stageIndex)
                }
                // The day counts are requested even when no stages were shown.
                getNewBillStageDays()
            }

            500 -> {
                ToastUtil.showToast(getString(R.string.quotation_detail_toast3))
                EventBus.getDefault().removeStickyEvent(EventUtils.NewBillScheduleEvent::class.java)
                EventBus.getDefault().post(EventUtils.NewBillScheduleEvent())
            }

            600 -> {
                ToastUtil.showToast(getString(R.string.quotation_detail_toast4))
                getBillCommentList()
            }

            700 -> {//提交审批
                response as JsonObject
                if (!PatternUtil.isJsonBlank(response, "autoOperatorFlag")) {
                    // A missing or blank flag keeps the value from the previous reply.
                    autoOperatorFlag = response["autoOperatorFlag"].asBoolean
                }
                // A missing or null approvalList means no approval flow is set up for this module,
                // which is shown to the user.
                if (response.has("approvalList") && !response["approvalList"].isJsonNull) {
                    approvalList = GsonUtils.GsonToObject(
                        response["approvalList"].toString(),
                        object : TypeToken<ArrayList<ApprovalBean>>() {}.type
                    ) as java.util.ArrayList<ApprovalBean>
                    if ((approvalList != null)) {
                        // Several flow choices open the tips dialog for the user to pick; the
                        // ApproveSelectEvent handler with type 2 then submits the picked flow
                        // under code 701, while an empty list submits right away under code 807.
                        if (approvalList!!.size > 0) {
                            ApprovalTipsDialog(this, approvalList!!).apply {
                                show()
                                setParameter(2)
                            }
                        } else {
                            this.getSubmitApprovalData()
                        }
                    } else {
                        this.getSubmitApprovalData()
                    }
                } else {
                    ToastUtil.show(mContext, "未开启审批流")
                }

                // A non-blank server message is shown in addition to the outcome above.
                if (response.has("msg")) {
                    val msg = response["msg"].asString
                    if (!StringUtil.isBlank(msg)) {
                        ToastUtil.show(mContext, msg)
                    }
                }
            }

            701 -> {
                ToastUtil.showToast(getString(R.string.quotation_detail_add_success))
                // After a flow is submitted, the bill reloads, and since approvalState was set to
                // 1 the reply only refreshes approval data.
                getDetailInfo()
            }

            800 -> {
                response as JsonArray
                for (index in response) {
                    var intentLevel = index.asJsonObject["intentionLevel"].asInt
                    val days = index.asJsonObject["day"].asInt
                    // Intention levels count from 1, so the pre-decrement gives the list index:
                    // level 2 with 5 days sets stageList[1].days to "5" and redraws item 1; zero
                    // levels, zero days or an empty stageList are skipped.
                    if (stageList.size > 0 && intentLevel > 0 && days > 0) {
                        stageList[--intentLevel].days = days.toString()
                        stageAdapter.notifyItemChanged(intentLevel)
                    }
                }
            }

            810 -> {
                ToastUtil.show(mContext, "上传成功")
                EventBus.getDefault().removeStickyEvent(EventUtils.NewBillAnnexListRefreshEvent::class.java)
                EventBus.getDefault().post(EventUtils.NewBillAnnexListRefreshEvent())
            }

            // Templates are appended to templateLists, and a non-blank lower-case cid is copied
            // into cId, which the file-name and mail steps read.
            802 -> {//报价单-合同模板查询
                response as JsonObject
                if (response.has("rows") && !response["rows"].isJsonNull) {
                    val templates = GsonUtils.GsonToObject(
                        response["rows"].asJsonArray.toString(),
                        object : TypeToken<ArrayList<QuotationTemplateResponse.TemplateList>>() {}.type
                    ) as ArrayList<QuotationTemplateResponse.TemplateList>

                    for (index in templates.indices) {
                        if (!StringUtil.isBlank(templates[index].cid))
                            templates[index].cId = templates[index].cid
                    }
                    this.templateLists.addAll(templates)
                }
                // The last template whose defaultFlag is "1" becomes the selection; with defaults
                // at indices 1 and 3, index 3 is selected.
                for (index in templateLists.indices) {
                    if (templateLists[index].defaultFlag == "1") {
                        selectedTemplateIndex = index
                    }
                }
            }

            803 -> {
                // The response text, URL-encoded, is the filedName query value of the template
                // URL.
                val fields = response.toString()
                val preUrl = ConfigUtil.getTemplatePrefixUrl()
                // IsSpecial is true for one particular company id and false for any other.
                val isSpecial = App.config.cid == 65464
                val getServiceUrl = ConfigUtil.getTemplateHostData()
                //文件名称
                val reportTempBusiName = if (templateLists[selectedTemplateIndex].reportType == "0" && templateLists[selectedTemplateIndex].cId == "0") {
                    "0"
                } else {
                    templateLists[selectedTemplateIndex].reportType + templateLists[selectedTemplateIndex].cId
                }

                //发送邮件
                val url = preUrl + "identField=" + quotaId +
                        "&Mould=" + moduleFlag +
                        "&IsSpecial=" + isSpecial +
                        "&hostStrats=" + getServiceUrl +
                        "&filedName=" + Uri.encode(fields) +
                        "&reportName=" + Uri.encode(templateLists[selectedTemplateIndex].reportName + "_" + reportTempBusiName + "_" + moduleFlag + ".rdlx") +
                        "&accessToken=" + App.config.comToken +
                        "&isPhone=1"
                // sendMail builds the fill request and passes this preview URL along to the
                // preview screen opened at the end.
                sendMail(url)
            }

            804 -> {
                response as JsonArray
                val notesList = ArrayList<SaleNodeNotesBean>()
                for (index in response) {
                    val saleNode = SaleNodeNotesBean()
                    val saleNoteInfo = index.asJsonObject
                    // Each record line is the change text followed by the document code in an HTML
                    // span for colouring.
                    saleNode.modifyDate = saleNoteInfo["createDate"].asString
                    saleNode.followDesc = saleNoteInfo["changeDesc"].asString +
                            "<span style=\"color: #008CEE\">${saleNoteInfo["documentCode"].asString}</span>"
                    // A currentStatus of "3" is shown with task status "4"; other values are
                    // passed through.
                    if (saleNoteInfo["currentStatus"].asString == "3") {
                        saleNode.taskStatus = "4"
                    } else {
                        saleNode.taskStatus = saleNoteInfo["currentStatus"].asString
                    }
                    notesList.add(saleNode)
                }
                SaleNotesDialog(mContext, notesList).apply {
                    setCancelable(true)
                    show()
                }
            }

            805 -> {
                val saleNotes = (GsonUtils.GsonToObject(
                    response.toString(),
                    QuotationSaleNotesBean::class.java
                ) as QuotationSaleNotesBean).tModuleProcessVoList
                // Task progress is shown only when the list has entries; each charge id is
                // replaced by a person's name before the adapter gets the list.
                if (saleNotes.size > 0) {
                    inflate.llyTask.visibility = View.VISIBLE
                    //任务
                    for (index in saleNotes) {
                        // Several comma-separated ids show the first person's name followed by the
                        // count, so "a,b,c" gives a's name with 3.
                        if (index.chargeCtId.contains(",")) {
                            val conIds = index.chargeCtId.split(",")
                            index.chargeCtId =
                                (accountMap[conIds[0]]?.realName ?: null.toString()) + "等" + conIds.size + "人"
                        } else {
                            index.chargeCtId = accountMap[index.chargeCtId]?.realName.toString()
                        }
                    }
                    saleNotesAdapter.setDataNotify(saleNotes, moduleFlag)
                }
            }

            806 -> {
                response as JsonArray
                // Builds one stage entry per node and marks the node whose currentNode is 1; the
                // last such node wins, and with none the first stage is marked.
                if (response.size() > 0) {
                    inflate.rlyBusinessTask.visibility = View.VISIBLE
                    val taskList: ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo> = arrayListOf()
                    var taskIndex = 0
                    for (index in response) {
                        val task = NewBillStageBean()
                        val tasks = task.NewBillStageRows()
                        val taskInfo = tasks.NewBillStageInfo()
                        taskInfo.nodeName = index.asJsonObject["nodeName"].asString
                        taskInfo.days = index.asJsonObject["day"].asString
                        taskInfo.masterId = index.asJsonObject["masterId"].asString
                        taskInfo.sortOrder = index.asJsonObject["sortOrder"].asInt//节点
                        taskInfo.overdueDay = index.asJsonObject["overdueDay"].asInt//超时

                        taskList.add(taskInfo)

                        if (!PatternUtil.isJsonBlank(index.asJsonObject, "currentNode")) {
                            if (index.asJsonObject["currentNode"].asInt == 1) {//1-当前任务节点
                                taskIndex = response.indexOf(index)
                            }
                        }
                    }
                    stageAdapter.setDataNotify(taskList, taskIndex)
                } else {
                    inflate.rlyBusinessTask.visibility = View.GONE
                }
            }

            807 -> {
                // A successful submission marks approvalState so the reload only refreshes
                // approval data.
                if (response as Boolean) {
                    approvalState = 1
                    getDetailInfo()
                }
            }

            808 -> {
                response as String
                if (!StringUtil.isBlank(response)) {
                    val fileNameData = GsonUtils.StringToGson(AESUtils.Decrypt(response, ConfigUtil.AES_KEY))
                    val ossToken = OssTokenResponse().also {
                        it.endPoint = fileNameData["endpoint"].asString
                        it.bucket = fileNameData["bucket"].asString
                        it.accessKeyId = fileNameData["accessKeyId"].asString
                        it.accessKeySecret = fileNameData["accessKeySecret"].asString
                        it.storageType = fileNameData["storageType"].asString
                        it.securityToken = fileNameData["securityToken"].asString
                    }
                }
            }
        }
    }

    // Builds one fragment per navigation structure page and links the pager to the tab strip.
    private fun updateTab() {
        // One page on each side of the current tab is kept in memory.
        inflate.viewpager.offscreenPageLimit = 1

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment reaches the
        // resumed state.
        inflate.viewpager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                // Page type picks the fragment: 0 main, 1, 11 and 17 normal, 13 contract payment,
                // 6 attachments, 7 dynamics, 8 mail exchange, 10 records, 26 goods, and any other
                // type such as the product page type 27 also a normal page.
                return when (strucList[position].pageType) {
                    0 -> NewBillDetailMainStrucFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                            putString("StructId", strucList[position].strucId.toString())
                            putString("PageId", strucList[position].parStrucId)
                            putString("CId", strucList[position].cId)
                            putString("MainPage", strucList[position].mainPage)
                            putInt("SensitiveCustomNameState", sensitiveName)
                            putInt("SensitiveMailState", sensitiveMail)
                            putInt("SensitivePhoneState", sensitivePhone)
                            putInt("SensitiveWebsiteState", sensitiveWeb)
                            putInt("SensitiveOwnerName", sensitiveOwnerName)
                            // The bill's custOwner is passed to the main page only when the field
                            // is not blank.
                            if (!PatternUtil.isJsonBlank(data, "custOwner"))
                                putString("OwnerCtId", data["custOwner"].asString)
                            putBoolean("IsLanguageEn", isLanguageEn)
                        }
                    }

                    1, 11 -> NewBillDetailNormalStrucFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                            putString("StructId", strucList[position].strucId.toString())
                            putString("PageId", strucList[position].parStrucId)
                            putString("CId", strucList[position].cId)
                            putBoolean("IsLanguageEn", isLanguageEn)
                        }
                    }
                    13 -> NewBillDetailContractPaymentFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                            putBoolean("IsLanguageEn", isLanguageEn)
                            // Totals are passed only when the fields are not blank, so the payment
                            // page gets no key for a missing amount.
                            if (!PatternUtil.isJsonBlank(data, "totProdAmt", 1))
                                putString("TotalOrderPrice", data["totProdAmt"].asString)
                            if (!PatternUtil.isJsonBlank(data, "unpayAmt", 1))
                                putString("UnpaidPrice", data["unpayAmt"].asString)
                        }

                    }
                    6 -> NewBillDetailAnnexStrucFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                        }
                    }
                    7 -> {
                        // The preference read in loadData chooses between the two dynamic fragment
                        // types.
                        if (dynamicGrey) {
                            CustomDetailNewDynamicStrucFragment()
                        } else {
                            CustomDetailDynamicStrucFragment()
                        }
                            .apply {
                                arguments = Bundle().apply {
                                    putString("quotaId", quotaId)
                                    if (moduleFlag == "SC017") {
                                        putString("quotaCode", data["businessCode"].asString)
                                        putString("saleCtId", data["businessId"].asString)
                                    } else {
                                        putString("quotaCode", data["billCode"].asString)
                                        putString("saleCtId", data["key_id"].asString)
                                    }
                                    putInt("SensitiveMailState", sensitiveMail)
                                    putString("ModuleFlag", moduleFlag)
                                }
                            }
                    }
                    8 -> NewBillDetailMailExchangeFragment().apply {
                        arguments = Bundle().apply {
                            // Opportunities show mail exchange by their linked customer id; other
                            // bills use the bill key.
                            if (moduleFlag != "NewSC017") {
                                putString("CustomerId", quotaId)
                            } else {
                                putString("CustomerId", custId)
                            }
                            putString(
                                "OwnerCtId",
                                data["ownerCtId"].asString ?: ""
                            )
                            putString("ModuleFlag", moduleFlag)
                        }
                    }
                    10 -> NewBillDetailRecordStrucFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                        }
                    }
                    17 -> NewBillDetailNormalStrucFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                            putString("StructId", strucList[position].strucId.toString())
                            putString("PageId", strucList[position].parStrucId)
                            putString("CId", strucList[position].cId)
                            putBoolean("IsLanguageEn", isLanguageEn)
                        }
                    }
                    26 -> NewBillDetailGoodsStrucFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                            putString("StructId", strucList[position].strucId.toString())
                            putString("PageId", strucList[position].parStrucId)
                            putString("CId", strucList[position].cId)
                            putBoolean("IsLanguageEn", isLanguageEn)
                        }
                    }
                    else -> NewBillDetailNormalStrucFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                            putString("StructId", strucList[position].strucId.toString())
                            putString("PageId", strucList[position].parStrucId)
                            putString("CId", strucList[position].cId)
                            putBoolean("IsLanguageEn", isLanguageEn)
                        }
                    }
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return strucList[position].cnStrucName
            }

            // POSITION_NONE makes the pager drop and recreate pages whenever the adapter is told
            // its data changed.
            override fun getItemPosition(`object`: Any): Int {
                return PagerAdapter.POSITION_NONE
            }

            override fun getCount(): Int {
                return strucList.size
            }
        }
        // The tab strip takes its titles from getPageTitle, which returns each page's resolved
        // name.
        inflate.tab.setupWithViewPager(inflate.viewpager)
    }

    /**
     * Renders the header from data: name line, audit badge, star, creation time, attachment icon,
     * parties, labels and, for opportunities, the business state.
     */
    private fun updateData() {
        var convert = JsonObject()
        if (data.has("_convert")) {
            if (!data["_convert"].isJsonNull) convert = data["_convert"].asJsonObject
        }
        // Names are masked by the configured level, except when owner masking is 1 and the bill's
        // owner is the current user, which turns masking off.
        var sensitive = sensitiveName
        if (sensitiveOwnerName == 1) {//负责人为当前用户时不脱敏
            if (!PatternUtil.isJsonBlank(data, "ownerCtId")) {
                if (data["ownerCtId"].asString == App.getConfig().ctId.toString()) {
                    sensitive = 0
                }
            }
        }
        // Leads show the custName field or a default title; other bills show billCode followed by
        // "  -" and the title field, so code "Q1" with title "T" gives "Q1  -T".
        var nameTitle = if (moduleFlag == "NewPS003") {
            inflate.tvCustomType.visibility = View.VISIBLE
            if (!PatternUtil.isJsonBlank(data, billTitle)) data[billTitle].asString + "  " else getString(R.string.schedule_content_type6)
        } else {
            var name = if (data.has("billCode")) data["billCode"].asString + "  " else ""
            name += if (data.has(billTitle) && !PatternUtil.isJsonBlank(
                    data,
                    billTitle,
                    1
                )
            ) "-" + data[billTitle].asString else ""
            name
        }
        if (moduleFlag == "NewPS003") {
            // A lead linked to a customer gets one coloured badge, a blue name and a masked name;
            // an unlinked lead gets the grey badge and keeps the plain title.
            if (!PatternUtil.isJsonBlank(data, "custId")) {
                val drawable = TextColorSizeHelper.createRectangleDrawable(
                    Color.parseColor("#FB2248"),
                    Color.parseColor("#FB2248"), 1, 90f
                )
                inflate.tvCustomType.text = "客"
                inflate.tvCustomType.background = drawable
                inflate.name.setTextColor(Color.parseColor("#217BF3"))
                if (!PatternUtil.isJsonBlank(data, billTitle)) {
                    nameTitle = PatternUtil.hideSensitiveCustomName(data[billTitle].asString, sensitive)
                }
            } else {
                val drawable = TextColorSizeHelper.createRectangleDrawable(
                    Color.parseColor("#858791"),
                    Color.parseColor("#858791"), 1, 90f
                )
                inflate.tvCustomType.text = "陌"
                inflate.tvCustomType.background = drawable
            }
        }
        // An offFlag of "1" shows the off-shelf badge; other values leave it as it was.
        if (!PatternUtil.isJsonBlank(data, "offFlag")) {
            if (data["offFlag"].asString == "1") {
                inflate.tvGoodsState.visibility = View.VISIBLE
            }
        }
        inflate.name.text = nameTitle
        inflate.state.visibility = View.GONE
        // Audit states "1", "2" and "3" each get their text, colour and frame; other values hide
        // the badge but keep its space, and a missing field hides it fully.
        if (data.has("auditState")) {
            inflate.state.visibility = View.VISIBLE
            when (data["auditState"].asString) {
                "1" -> {
                    inflate.state.text = getString(R.string.quotation_draft)
                    inflate.state.setTextColor(Color.parseColor("#F3753F"))
                    inflate.state.setBackgroundResource(R.drawable.shape_frame_orange)
                }

                "2" -> {
                    inflate.state.text = getString(R.string.quotation_auditing)
                    inflate.state.setTextColor(Color.parseColor("#F92545"))
                    inflate.state.setBackgroundResource(R.drawable.shape_frame_red2)
                }

                "3" -> {
                    inflate.state.text = getString(R.string.quotation_adopt)
                    inflate.state.setTextColor(Color.parseColor("#47B447"))
                    inflate.state.setBackgroundResource(R.drawable.shape_frame_green)
                }

                else -> {
                    inflate.state.visibility = View.INVISIBLE
                }
            }
        }
        //星标客户
        inflate.star.visibility = View.GONE
        inflate.tvStar.text = getString(R.string.follow_up_title14)
        // A focusFlag of 1 shows the star and the unstar label, which setFocus later reads as the
        // current state.
        if (data.has("focusFlag")) {
            if (data["focusFlag"].asInt == 1) {
                inflate.star.visibility = View.VISIBLE
                inflate.tvStar.text = getString(R.string.follow_up_title_no_star)
            } else {
                inflate.star.visibility = View.GONE
            }
        }
        if (data.has("createDate")) inflate.createTime.text = data["createDate"].asString

        //判断是否show 附件
        inflate.annex.visibility = View.GONE
        // The attachment icon shows only for a non-empty attachmentFile array.
        if (data.has("attachmentFile")) {
            if (!data["attachmentFile"].isJsonNull && data["attachmentFile"].isJsonArray) {
                if (data["attachmentFile"].asJsonArray.size() > 0) {
                    inflate.annex.visibility = View.VISIBLE
                }
            }
        }
        inflate.customerTitle.visibility = View.VISIBLE
        inflate.ownerTitle.visibility = View.VISIBLE
        inflate.salesTitle.visibility = View.VISIBLE

        inflate.customerName.text = customerName
        inflate.ownerName.text = ownerName
        inflate.salesName.text = salesName
        // A linked party is shown in link colour; a blank custId leaves the default colour.
        if (!StringUtil.isBlank(custId)) {
            inflate.customerName.setTextColor(Color.parseColor("#217BF3"))
        }
        // tags is cleared before reading, so it holds only the label ids of this bill's current
        // data.
        tags.clear()
        //判断是否查看标签
        if (convert.has("tags") && !convert["tags"].isJsonNull && convert["tags"].isJsonArray) {
            val arr = data["_convert"].asJsonObject["tags"].asJsonArray
            val tagBeans = ArrayList<LageBean>()
            arr.forEach {
                val bean = LageBean()
                bean.color = it.asJsonObject["color"].asInt
                bean.labelName = it.asJsonObject["label_name"].asString
                bean.labelId = it.asJsonObject["label_id"].asString
                bean.labelType = it.asJsonObject["label_type"].asInt
                tagBeans.add(bean)
                // Label ids are appended to tags, which is cleared above, so it holds only the
                // ids from this call.
                tags.add(it.asJsonObject["label_id"].asString)
            }
            flowAdapter.setDataNotify(tagBeans)
        } else {
            val tagBeans = ArrayList<LageBean>()
            flowAdapter.setDataNotify(tagBeans)
        }
        //显示商机状态
        if (moduleFlag == "NewSC017") {
            if (!PatternUtil.isJsonBlank(data, "lastNodeStatus")) {
                // The stage strip shows only if the stage adapter already holds items at this
                // moment.
                inflate.rlyBusinessTask.visibility =
                    if (stageAdapter.itemCount > 0) View.VISIBLE else View.GONE
                inflate.llyBusinessState.visibility = View.VISIBLE
                businessNodeStatus = data["lastNodeStatus"].asString
                // Status "0" shows the close button, hides restart and loads the running days; "1"
                // and "3" show the result, a view button and restart; "2" shows the result and
                // view button and leaves restart visibility as it was.
                when (businessNodeStatus) {
                    "0" -> {
                        inflate.tvCloseBusiness.text = "关闭商机"
                        inflate.tvRestartBusiness.visibility = View.GONE
                        getBusinessNotesDurationTime()
                    }

                    "1" -> {
                        inflate.tvBusinessState.text = "赢单"
                        inflate.tvCloseBusiness.text = "查看"
                        inflate.tvRestartBusiness.visibility = View.VISIBLE
                    }

                    "2" -> {
                        inflate.tvBusinessState.text = "丢单"
                        inflate.tvCloseBusiness.text = "查看"
                    }

                    "3" -> {
                        inflate.tvBusinessState.text = "无效"
                        inflate.tvCloseBusiness.text = "查看"
                        inflate.tvRestartBusiness.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /****
     * 更新审批状态
     */
    private fun updateApproval(){
        // Needs both the approval bean and the account map, and is called from both replies, so
        // whichever arrives last renders the bar; without either the bar stays hidden.
        if(approvalBean!=null && accountMap.isNotEmpty()){
          if(accountMap.containsKey(approvalBean?.proposer)){
              inflate.approveTop.visibility = View.VISIBLE
              inflate.approveTop.text = "${accountMap[approvalBean?.proposer]!!.realName.toString()} ${getString(R.string.approval_string1)} ${approvalBean?.createDate.toString()}"
              //提交者自己
              if(approvalBean?.proposer == App.getConfig().ctId.toString()){
                  // When the current user proposed the bill, an auditState of "2" shows the revoke
                  // bar and any other state the normal bar.
                  if(data.get("auditState").asString == "2"){
                      inflate.normalBottom.visibility = View.GONE
                      inflate.revokeBottom.visibility = View.VISIBLE
                  }else{
                      inflate.normalBottom.visibility = View.VISIBLE
                      inflate.revokeBottom.visibility = View.GONE
                  }
              }else{
                  inflate.normalBottom.visibility = View.VISIBLE
                  inflate.revokeBottom.visibility = View.GONE
              }
              //判断一下，自己是否要审核
              showApprovalState = false
              // The inner break stops scanning one node once the user is found; the flag then
              // stays true for the remaining nodes.
              for (i in 0 until approvalBean!!.nodeInfoDetailsVos.size){
                  val nodeInfoDetailBean:NodeInfoDetailBean = approvalBean!!.nodeInfoDetailsVos[i]
                  if(nodeInfoDetailBean.untreatedCtIds!=null){
                      for (k in 0 until nodeInfoDetailBean.untreatedCtIds!!.size){
                          if("${App.getConfig().ctId}" == nodeInfoDetailBean.untreatedCtIds!![k]){
                              showApprovalState = true
                              break
                          }
                      }
                  }
              }
              // A pending approval by the current user replaces both other bars with the approve
              // bar.
              if(showApprovalState){
                  inflate.normalBottom.visibility = View.GONE
                  inflate.approveBottom.visibility = View.VISIBLE
                  inflate.revokeBottom.visibility = View.GONE
              }else{
                  inflate.normalBottom.visibility = View.VISIBLE
                  inflate.approveBottom.visibility = View.GONE
              }

          }else{
              inflate.approveTop.visibility = View.GONE
          }
        }else{
            inflate.approveTop.visibility = View.GONE
        }

    }

    /**
     * 是否展示标签dialog
     */
    private fun setTags(){
        // Checks are reset from tags before either dialog opens, so both show the bill's current
        // labels.
        for (i in 0 until labelList.size){
            labelList[i].isChecked = tags.contains(labelList[i].labelId)
        }
        if (showNewLabel) {
            NewBillChoseLageDialog(mContext).apply {
                show()
                setParameter(labelList,moduleFlag)
                setCreateListener(object : NewBillChoseLageDialog.ClickListenerInterface {
                    // The picked ids are remembered in updateLabelIds and sent; tags changes only
                    // when BillLabelPutSuccess runs.
                    override fun clickOk(checkedList: ArrayList<LageBean>) {
                        val selectTags = ArrayList<String>()
                        for (bean in checkedList){
                            selectTags.add(bean.labelId)
                        }
                        updateLabelIds = selectTags
                        billLabelPutPresenter.NewBillLabelPut(selectTags,quotaId
                            ,moduleFlag,  App.getConfig().comToken, App.getConfig().userToken)
                    }

                    // The new-style dialog asks for the label list again; the reply arrives in
                    // LageListSuccess.
                    override fun upDateLabels() {
                        lageListPresenter.NewLageList(moduleFlag,true,App.getConfig().comToken,
                            App.getConfig().userToken)
                    }
                })
            }
        } else {
            choseLageDialog = ChoseLageDialog(mContext, labelList)
            choseLageDialog!!.setOnClickListener(object :
                ChoseLageDialog.OnClickListener {
                override fun click_done(checkedList: List<LageBean>) {
                    val selectTags = ArrayList<String>()
                    //最多5个标签
                    Log.e("qsd","checkedList"+checkedList.size+"checkedList"+Gson().toJson(checkedList))
                    // More than five labels shows a toast and returns with the dialog still open
                    // and nothing sent.
                    if (checkedList.size > 5) {
                        ToastUtil.showToast("最多可选择${5}个标签！")
                        return
                    }
                    for (bean in checkedList){
                        selectTags.add(bean.labelId)
                    }
                    updateLabelIds = selectTags
                    billLabelPutPresenter.NewBillLabelPut(selectTags,quotaId
                        ,moduleFlag,  App.getConfig().comToken, App.getConfig().userToken)
                    choseLageDialog!!.cancle()
                }

                // Opens the label editor with tag 600; the AddEvent handler reloads labels when an
                // event with that tag arrives.
                override fun go() {
                    var intent = Intent(mContext, AddLageActivity::class.java)
                    intent.putExtra("type", 10)
                    intent.putExtra("tag", 600)
                    intent.putExtra("ModuleFlag", moduleFlag)
                    startActivity(intent)
                }
            })
            choseLageDialog!!.builder().show()

        }
    }

    private fun showNewSchedule() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Calendar months count from 0, so January (0) becomes month 1 in the calendar library's
        // date.
        val schemeCalendar = getSchemeCalendar(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DATE])
        val bean = ScheduleBean()
        bean.relatedModule = moduleFlag
        // The related customer name comes from custName, or from the filtered custId text when
        // custName is blank.
        if(!PatternUtil.isJsonBlank(data, "custName", 1)) {
            bean.relatedCustName = data.get("custName").asString
        }else {
            if(! PatternUtil.isJsonBlank(data, "custId", 1)){
                bean.relatedCustName = PatternUtil.filterJsonStr(data,"custId","")
            }
        }

        if (data.has("custId")) {
            bean.relatedCustId = data["custId"].asString
        }
        // billCode is preferred, with orderCode used when billCode is absent.
        if (data.has("billCode")) {
            bean.billCode = data["billCode"].asString
        }else if(data.has("orderCode")){
            bean.billCode = data["orderCode"].asString
        }
        bean.billId = quotaId

        // The schedule dialog calls saveSchedule on this activity when the user saves.
        newDialog = NewAddScheduleDialog(this, bean,schemeCalendar,this)
        newDialog!!.show()
    }

    /**
     * 申请权限
     */
    private fun initPermission(): Boolean {
        // Returns true only when all four permissions are granted; otherwise it asks for the
        // missing ones under request code 123 and returns false at once, as the answer arrives
        // later.
        val permissions = arrayOf(//权限请求的String数组
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        //检查权限是否已经被授予
        val mPermissionList = ArrayList<String>();
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                mPermissionList.add(permission);
            }
        }
        //权限未授予的执行请求
        if (!mPermissionList.isEmpty()) {
            //未授予的权限为mPerrrmissionList.存入数组
            var requestPermissions = mPermissionList.toTypedArray()//将ArrayList转换为数组。
            //requestPermissions是需要申请的权限，123是请求码
            ActivityCompat.requestPermissions(this, requestPermissions, 123);
        } else {
            return true
        }
        return false
    }

     /**
      * Turns the dialog's bean into the request body; a missing billCode, billId or remark is sent
      * as empty text, and other missing optional fields are left out.
      */
     override fun saveSchedule(bean: ScheduleBean?){
         val map = mutableMapOf<String, Any>()
         map["allDayFlag"] = bean!!.allDayFlag
         bean.billCode?.let{
             map["billCode"] = it
         }?:run{
             map["billCode"] = ""
         }
         bean.billId?.let{
             map["billId"] = it
         }?:run{
             map["billId"] = ""
         }
         bean.endDate?.let{
             map["endDate"] = it
         }
         bean.noticeTime?.let{
             map["noticeTime"] = it
         }
         // A noticeType of -1 is sent as 2; other values pass through.
         if(bean.noticeType==-1){
             map["noticeType"] = 2
         }else{
             map["noticeType"] = bean.noticeType
         }
         map["relatedCustId"] = bean.relatedCustId.toString()

         bean.relatedModule?.let{
             map["relatedModule"] = it
         }

         bean.startDate?.let{
             map["startDate"] = it
         }
         bean.startTime?.let{
             map["startTime"] = it
         }
         bean.endTime?.let{
             map["endTime"] = it
         }
         bean.toDo?.let{
             map["toDo"] = it
         }
         bean.remark?.let{
             map["remark"] = it
         }?:run{
             map["remark"] = ""
         }

         // Each participant is sent with ctid when present and with realname and avatar defaulting
         // to empty text.
         bean.participant?.let {

             var list = mutableListOf<Map<String, Any?>>()
             for (bean1 in it){
                 val map1 =  mutableMapOf<String, Any?>()
                 bean1.ctid?.let {
                     map1["ctid"] = it
                 }
                 bean1.realname?.let {
                     map1["realname"] = it
                 }?:run{
                     map1["realname"] = ""
                 }

                 bean1.avatar?.let {
                     map1["avatar"] = it
                 }?:run{
                     map1["avatar"] = ""
                 }
                 list.add(map1)
             }
             map["participant"] = list
         }

         bean.toDo?.let{
             map["toDo"] = it
         }
         bean.audio?.let{
             map["audio"] = it
         }
         // Node id and name are added only when nodeId is not blank, with null replaced by empty
         // text.
         if(!StringUtil.isBlank(bean!!.nodeId)){
             map["nodeId"] = bean.nodeId ?: ""
             map["nodeName"] = bean.nodeName ?: ""
         }
        // An empty scheduleId creates a new schedule, otherwise the existing one is saved with its
        // id; both use code 500, whose reply shows a toast and posts the schedule event.
        if(bean.scheduleId == ""){
            mPresenter.postNoResponseAsBody(500,map,HttpManager.URLNoResponseAsBodyKey.addSchedule)
        }else{
            map["scheduleId"] =bean.scheduleId
            mPresenter.postNoResponseAsBody(500,map,HttpManager.URLNoResponseAsBodyKey.saveSchedule)
        }
    }

    /**
     * Copies year, month and day into the calendar library's date type; the month must already
     * count from 1.
     */
    private fun getSchemeCalendar(year:Int,month: Int, day: Int): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()

        calendar.year = year
        calendar.month = month
        calendar.day = day

        return calendar
    }
    private fun sendMail(previewUrl: String) {
        // Uses the same report name rule as the code-803 branch: "0" when both reportType and cId
        // are "0", otherwise their concatenation.
        val ModuleFlagTemp = if (templateLists[selectedTemplateIndex].reportType != "0" || templateLists[selectedTemplateIndex].getcId() != "0") templateLists[selectedTemplateIndex].reportType + templateLists[selectedTemplateIndex].getcId() else "0"
        val IsSpecial = App.getConfig().cid == 65464

        val TemplateHostData =
            ConfigUtil.getTemplateHostData()
        val map: MutableMap<String, Any> =
            HashMap()
        // The fill request asks for the report as a PDF attachment for this bill and module, with
        // the company token.
        map["action"] = "InitPage"
        map["reportName"] = templateLists[selectedTemplateIndex].reportName + "_" + ModuleFlagTemp + "_" + moduleFlag + ".rdlx"
        map["name"] = templateLists[selectedTemplateIndex].reportName
        map["type"] = "pdf"
        map["identField"] = quotaId
        map["Mould"] = moduleFlag
        map["IsSpecial"] = IsSpecial
        map["hostStrats"] = TemplateHostData
        map["ActionType"] = "attach"
        val accessToken = App.getConfig().comToken
        map["accessToken"] = accessToken
        val templateHandler1Url = ConfigUtil.getTemplateHandler1Url()
        val baseUrl = App.getConfig().baseUrl
        // A separate Retrofit client with a lenient Gson is built for each call, with the
        // configured base URL and the template handler URL passed to the API method.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl(baseUrl) //自行指定baseURL
            .build()
        val api = retrofit.create(HttpApi::class.java)
        val call = api.getFillTemplateData(templateHandler1Url, map)
        // Retrofit calls onResponse for any HTTP status; an error status stops here with its
        // message, else the second request runs and loading stays visible until it ends.
        call.enqueue(NewBillDetailSendMailCallback(map, this, previewUrl))
    }

    /**
     * Second step of mailing: asks the template handler for the generated file and, with a
     * non-blank urlId, opens the preview screen with the preview and download URLs.
     */
    fun fillMailData(map: Map<String, Any>, previewUrl: String) {
        val templateHandler1Url = ConfigUtil.getTemplateHandler1Url()
        val baseUrl = App.getConfig().baseUrl
        val retrofit = Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            )
            .baseUrl(baseUrl) //自行指定baseURL
            .build()
        val api = retrofit.create(HttpApi::class.java)
        val call = api.getTemplateFileUrl(templateHandler1Url, map)
        call.enqueue(object : retrofit2.Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                // The loading overlay shown for the file-name request is hidden here on success
                // and on failure.
                App.hideLoading()
                // A missing, null or blank urlId shows the server's Message field, or a generic
                // error text when that is empty too.
                val urlId = response.body()?.get("urlId")?.takeIf { !it.isJsonNull }?.asString ?: ""
                if (StringUtil.isBlank(urlId)) {
                    val mail_error = response.body()?.get("Message")?.takeIf { !it.isJsonNull }?.asString ?: ""
                    if (StringUtil.isBlank(mail_error)) {
                        ToastUtil.show(mActivity, getString(R.string.quotation_mail_error))
                    } else ToastUtil.show(mActivity, mail_error)
                } else {
                    // urlId is cut at its last underscore and the part before becomes the download
                    // URL, so "a_b_9" gives "a_b".
                    val downloadUrl = urlId.substring(0, urlId.lastIndexOf("_"))
                    val s = urlId.substring(urlId.lastIndexOf("_") + 1, urlId.length)

                    val intent = Intent(mContext, NewWebActivity::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("isShare", true)
                    bundle.putString("url", previewUrl)
                    bundle.putString("downloadUrl", downloadUrl)
                    bundle.putString(
                        "fileName",
                        templateLists[selectedTemplateIndex].reportName + ".pdf"
                    )
                    bundle.putString("title", getString(R.string.quotation_detail_preview))
                    bundle.putInt("FileType", 1)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }

            // A network failure shows the exception message.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                App.hideLoading()
                ToastUtil.show(mActivity, t.message)
            }
        })
    }

    /**
     * After an approval change only the badge is redrawn, the approval data is reloaded and other
     * screens hear the new audit state; resetting approvalState makes the next detail reply a full
     * render again.
     */
    private fun setApprovalState() {
        approvalState = 0
        inflate.state.visibility = View.GONE
        if (data.has("auditState")) {
            inflate.state.visibility = View.VISIBLE
            when (data["auditState"].asString) {
                "1" -> {
                    inflate.state.text = getString(R.string.quotation_draft)
                    inflate.state.setTextColor(Color.parseColor("#F3753F"))
                    inflate.state.setBackgroundResource(R.drawable.shape_frame_orange)
                }
                "2" -> {
                    inflate.state.text = getString(R.string.quotation_auditing)
                    inflate.state.setTextColor(Color.parseColor("#F92545"))
                    inflate.state.setBackgroundResource(R.drawable.shape_frame_red2)
                }
                "3" -> {
                    inflate.state.text = getString(R.string.quotation_adopt)
                    inflate.state.setTextColor(Color.parseColor("#47B447"))
                    inflate.state.setBackgroundResource(R.drawable.shape_frame_green)
                }
                else -> inflate.state.visibility = View.INVISIBLE
            }
        }

        //查询审批
        getApproval()

        //发送全局审批状态更新消息
        if (quotaId != "") {
            // The state event carries auditState with the bill key, and a sticky copy is removed
            // before posting.
            EventBus.getDefault()
                .removeStickyEvent(EventUtils.QuotationApprovalStateEvent::class.java)
            EventBus.getDefault().post(
                EventUtils.QuotationApprovalStateEvent(
                    data["auditState"].asString,
                    quotaId
                )
            )
        }
    }

    /**
     * Results are handled only when RESULT_OK; codes 0 and 1 come from the system picker, and
     * other codes are read as results of the library picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Storage permissions are requested before the picked file's path is uploaded with
                // the current oss credentials; a denial does nothing.
                0, 1 -> requestPermissions(
                    arrayOf<String>(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), object : PermissionsListener {
                        override fun onGranted() {
                            val path = intent?.data?.path
                            if (path != null) {
                                uploadFilePresenter.uploadImage(0, oss, path)
                            }
                        }

                        override fun onDenied(deniedPermissions: List<String>, isNeverAsk: Boolean) {
                        }
                    }
                )
                else -> {
                    if (intent != null) {
                        val paths = ZFileContent.getZFileHelp()
                            .getSelectData(baseContext, requestCode, resultCode, intent)
                        // Only the first picked file is uploaded.
                        if (paths.size > 0) {
                            val path = paths[0].filePath
                            uploadFilePresenter.uploadImage(0, oss, path)
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ApproveSelectEvent) {
        // Type 2 is the flow chosen in the approval tips dialog; other types are ignored.
        if (event.type == 2) {
            approvalState = 1
            val parameters: MutableMap<String, Any?> =
                HashMap()
            parameters["flowInfoId"] = event.bean.flowInfoId
            parameters["isNewArchCompany"] = true
            parameters["moduleCode"] = event.bean.triggerModule
            parameters["optCode"] = event.bean.triggerModuleAction
            val touchFlow: MutableMap<String, Any?> =
                HashMap()
            touchFlow["businessKey"] = quotaId
            touchFlow["dfInfoId"] = event.bean.flowInfoId
            val rfNodeUserVos = ArrayList<Any>()
            // When the flow lets the initiator choose, the first such node is sent with sort "2"
            // and an empty checkUserId list; otherwise rfNodeUserVos is sent empty.
            if (event.bean.initiatorChoiceNodeInfoVoList.size > 0) {
                val fNodeUserVo: MutableMap<String, Any?> =
                    HashMap()
                fNodeUserVo["dfNodeInfoId"] =
                    event.bean.initiatorChoiceNodeInfoVoList.get(0).dfNodeInfoId
                fNodeUserVo["sort"] = "2"
                fNodeUserVo["checkUserId"] = ArrayList<Any>()
                rfNodeUserVos.add(fNodeUserVo)
            }
            touchFlow["rfNodeUserVos"] = rfNodeUserVos
            parameters["touchFlow"] = touchFlow
            mPresenter.postNoResponseAsBody(
                701,
                parameters,
                HttpManager.URLNoResponseAsBodyKey.getSubmitApprovalData
            )
        }
    }

    //刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.AddEvent) {
        Log.e("qsd","AddEvent更新");
        // Only tag 600, sent back from the label editor opened in setTags, reloads the label list.
        if (event.tag == 600) {
            lageListPresenter.NewLageList(
                moduleFlag,
                true,
                App.getConfig().comToken,
                App.getConfig().userToken
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationApproveEndEvent) {
        Log.e("qsd","QuotationApproveEndEvent");
        // The finished approval marks approvalState, so the reload only refreshes approval data.
        approvalState = 1
        getDetailInfo();
    }

    //订单摘要
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationAbstractEvent) {
        Log.e("qsd","订单摘要");
        // Events for other modules are ignored.
        if (event.moduleCode != moduleFlag) {
            return
        }
        val newArr = event.list
        middleArr.clear()
        middleArr.addAll(newArr)

        if (!middleArr.isEmpty()) {
            middleAdapter.setDataNotify(middleArr)
            inflate.middle.visibility = View.VISIBLE
            // The last row shows in the fixed summary line, with "-" for blank content, and is
            // then removed from middleArr, so [a, b, c] shows c there and leaves [a, b].
            inflate.tvMiddleName.text = middleArr[middleArr.size - 1].name
            inflate.tvMiddlePrice.text =
                if (StringUtil.isBlank(middleArr[middleArr.size - 1].content)) "-" else middleArr[middleArr.size - 1].content
            middleArr.removeAt(middleArr.size - 1)
        } else {
            inflate.middle.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationToppingEvent) {
        Log.e("qsd","置顶信息");
        val showSummary: Int = event.showSummary
        val showTopping: Int = event.showTopping
        // Both flags show the switch tabs with the pinned list first; summary only shows the
        // summary block; pinned only shows the pinned list; both 0 changes neither here.
        if (showSummary == 1 && showTopping == 1) {
            inflate.llyRb.visibility = View.VISIBLE
            inflate.middle.visibility = View.GONE
            inflate.recyclerTopping.visibility = View.VISIBLE
        } else if (showSummary == 1 && showTopping == 0) {
            inflate.recyclerTopping.visibility = View.GONE
            inflate.middle.visibility = View.VISIBLE
        } else if (showSummary == 0 && showTopping == 1) {
            inflate.middle.visibility = View.GONE
            inflate.recyclerTopping.visibility = View.VISIBLE
        }
        val newArr1 = event.list
        toppingArr.clear()
        toppingArr.addAll(newArr1)
        // An empty pinned list hides the list whatever the flags chose above.
        if (!toppingArr.isEmpty()) {
            toppingAdapter.setDataNotify(toppingArr)
            inflate.recyclerTopping.visibility = View.VISIBLE
        } else {
            inflate.recyclerTopping.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillRefreshDetailEvent) {
        Log.e("qsd", "刷新详情");
        // An outside refresh resets the silent first approval error and reloads the bill.
        firstApprovalToast = 0;
        getDetailInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationBasicInfoEvent) {
        Log.e("qsd", "判断置顶客户，供应商控件是否展示");
        //客户、供应商
        if (event.count > 0) {
            inflate.customer.visibility = View.VISIBLE
            inflate.customerName.text = customerName
        }
    }

    private fun hideFixedCustomerName() {
        // These modules start with the customer row hidden, since their parties are shown in the
        // header rows.
        if (moduleFlag == "NewSC001" || moduleFlag == "NewSC002"
            || moduleFlag == "NewSC017" || moduleFlag == "NewPC001" || moduleFlag == "NewFA001"
            || moduleFlag == "NewFA003" || moduleFlag == "NewOF004" || moduleFlag == "NewOF002"
            || moduleFlag == "NewOF003" || moduleFlag == "NewPC026" || moduleFlag == "NewBF019"
            || moduleFlag == "NewCP010" || moduleFlag == "NewSC026" || moduleFlag == "NewSC027" || moduleFlag == "NewPP001") {
            inflate.customer.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus so posts after destruction no longer reach this activity.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {
    }
}
