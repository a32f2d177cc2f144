package com.fm.mxemail.views.bill.activity

import android.graphics.Color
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

class NewBillDetailActivity : BaseActivity<DefaultPresenter>(),
    DefaultContract.View, LageListContract.View, BillLabelPutContract.View,
    BillApprovalContract.View, UploadFileContract.View, NewAddScheduleDialog.ScheduleSaveListener {

    private val inflate by lazy { ActivityQuotationDetailBinding.inflate(layoutInflater) }
    private val lageListPresenter by lazy { LageListPresenter(this) }
    internal val uploadFilePresenter by lazy { UploadFilePresenter(this) }
    private var quotaId: String = ""
    private val labelList: ArrayList<LageBean> = arrayListOf()
    /**
     * LinkedHashMap keeps labels in the order they were added.
     */
    private val lageMap: MutableMap<String, LageBean> = LinkedHashMap()
    private val tags: ArrayList<String> = arrayListOf()
    private var choseLageDialog: ChoseLageDialog? = null
    private var newDialog: NewAddScheduleDialog? = null
    private val billLabelPutPresenter by lazy { BillLabelPutPresenter(this) }
    private var updateLabelIds = arrayListOf<String>()
    private var showNewLabel: Boolean = true

    private var approveDialog: QuotationApproveDialog? = null
    private var showTabDialog: QuotationShowTabDialog? = null
    private var templateDialog: QuotationTemplateDialog? = null

    private var showApprovalState: Boolean = false
    private var approvalState: Int = 0
    private var approvalList: ArrayList<ApprovalBean>? = null
    private var approvalBean: MailApprovalDetailBean? = null
    internal var firstApprovalToast: Int = 0

    private var autoOperatorFlag: Boolean = false
    private var data: JsonObject? = null
    private var doClickType: Int = 0
    private var dynamicGrey: Boolean = false
    private var isLanguageEn: Boolean = false
    private var isLoading: Boolean = false
    private var pageFlag: Int = 0
    private var selectedTemplateIndex: Int = 0
    private var sensitiveMail: Int = 0
    private var sensitiveName: Int = 0
    private var sensitiveOwnerName: Int = 0
    private var sensitivePhone: Int = 0
    private var sensitiveWeb: Int = 0

    private var strucList: ArrayList<StrucBean> = arrayListOf()
    private var middleArr: ArrayList<QuotationListRowBean> = arrayListOf()
    /**
     * Replaced wholesale by the cached "CacheAccountMap" instance when one exists.
     */
    private var accountMap: MutableMap<String, PersonnelBean> = LinkedHashMap()
    private val flowAdapter = NewFlowAdapter()
    private val notesAdapter = QuotationDetailNotesAdapter()
    private var saleNotesAdapter = NewSaleDetailNotesAdapter()
    private val middleAdapter = QuotationDetailNewMiddleAdapter()
    private var toppingArr: ArrayList<QuotationListRowBean> = arrayListOf()
    private val toppingAdapter = QuotationDetailNewMiddleAdapter()
    private var stageList: ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo> = arrayListOf()
    private val stageAdapter = NewBillStageAdapter()
    private var businessNodeStatus: String = ""
    private var templateLists: ArrayList<QuotationTemplateResponse.TemplateList> = arrayListOf()
    private var moduleFlag: String = ""
    internal val oss = OssTokenResponse()
    private var customerName: String = ""
    private var ownerName: String = ""
    private var salesName: String = ""
    private var billTitle: String = ""
    private var custId: String = ""
    private var custCode: String = "NewBF001"


    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar is hidden, but its container stays as a white spacer exactly as tall as the
        // status bar, so the content starts below it.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        // Dark status-bar icons are needed on the white spacer.
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true);

        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case loadData runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        //参数
        quotaId = intent.getStringExtra("quotaId").toString()
        if (quotaId.isEmpty()) {
            ToastUtil.showToast(getString(R.string.data_error))
            finish()
        }
        val language = SpUtil.getCurrentLanguage(mContext)
        // A stored "zh" or "en" choice wins. Any other value falls back to the device locale,
        // where a language code ending in "en" selects English; anything else keeps isLanguageEn
        // false.
        if (language == "zh") {
            isLanguageEn = false
        } else if (language == "en") {
            isLanguageEn = true
        } else {
            val fl = resources.configuration.locale.language
            if (fl.endsWith("en")) {
                isLanguageEn = true
            }
        }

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

        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        // The default is 0, so only an explicit value of 1 hides the loading indicator in
        // getDetailInfo. The !! throws if the activity has no intent.
        pageFlag = intent?.getIntExtra("ToBillDetailPage", 0)!!
        getDetailInfo()
        //点击消息中心消息-跳推送
        val noticeMessageId = intent.getStringExtra("NoticeMessageId").toString()
        if (!StringUtil.isBlank(noticeMessageId)) {
            //跳转再跳转推送详情
            EventBus.getDefault().removeStickyEvent(EventUtils.NoticeMessageEvent::class.java)
            EventBus.getDefault().post(EventUtils.NoticeMessageEvent(noticeMessageId))
        }

        initTabDialog()
        setOnClick()
        setList()
        lageListPresenter.NewLageList(moduleFlag, true, App.getConfig().comToken, App.getConfig().userToken)
        //动态
        getBillCommentList()
        //模板
        getTemplateSelect()
        getBillCompanyStorageInfo()

        // With a cached account map, approval and workflow load straight away; otherwise
        // getAccountList is called instead and neither runs here.
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            accountMap = DataHolder.getInstance().retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
            updateApproval()
            getBillProgress()
        } else {
            getAccountList()
        }

    }

    /**
     * 获取审批信息
     */
    private fun updateApproval() {
        // This runs on the IO dispatcher, so getBillDetail(false) is also called off the main
        // thread.
        lifecycleScope.launch(Dispatchers.IO) {
            showApprovalState = false
            approvalList = DataHolder.getInstance().retrieveData("ApprovalList") as ArrayList<ApprovalBean>?
            DataHolder.getInstance().saveData("ApprovalList", null)
            // The approval list is taken from DataHolder and cleared at once, so each cached list
            // is used by only one detail load. The state is shown only when the approval module is
            // on, the list is non-empty and custId is not blank.
            if (App.getConfig().newBusinessApprovalModule && approvalList != null && !StringUtil.isBlank(custId)) {
                // The loop only tests that the list has at least one entry; its elements are never
                // read.
                for (approvalBean in approvalList!!) {
                    showApprovalState = true
                    break
                }
            }
            getBillDetail(false)
        }
    }

    /**
     * 主体信息
     */
    internal fun getDetailInfo() {
        // pageFlag 1 loads the header without showing the loading indicator.
        if (pageFlag != 1) {
            showLoading()
        }
        mPresenter.NewBillDetail(
            custId, null, App.getConfig().comToken, App.getConfig().userToken
        )
    }

    /**
     * 工作流
     */
    private fun getBillProgress() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The supplement details and notes are cleared before the request, so entries from an
            // earlier load don't stay visible while the new workflow loads.
            saleNotesAdapter.setSupplementDetails(null)
            saleNotesAdapter.setNewData(null)
            mPresenter.NewBillProgress(
                custId, quotaId, App.getConfig().comToken, App.getConfig().userToken
            )
        }
    }

}
