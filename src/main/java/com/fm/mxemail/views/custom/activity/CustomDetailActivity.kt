package com.fm.mxemail.views.custom.activity

import android.view.WindowManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityCustomDetailBinding
import com.fm.mxemail.dialog.ChoseLageDialog
import com.fm.mxemail.dialog.CustomAssignToDialog
import com.fm.mxemail.dialog.CustomNewAddSearchDialog
import com.fm.mxemail.dialog.CustomShowTabDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.dialog.QuotationApproveDialog
import com.fm.mxemail.dialog.QuotationTemplateDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.ApprovalBean
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.StrucBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewFlowAdapter
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.mail.presenter.BillLabelPutPresenter
import com.fm.mxemail.views.mail.presenter.LageListPresenter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.fm.mxemail.views.setting.adapter.QuotationDetailNotesAdapter
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus

class CustomDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    LageListContract.View, BillLabelPutContract.View, UploadFileContract.View {
    private val inflate by lazy { ActivityCustomDetailBinding.inflate(layoutInflater) }
    private val lageListPresenter by lazy { LageListPresenter(this) }
    private val billLabelPutPresenter by lazy { BillLabelPutPresenter(this) }
    private val uploadFilePresenter by lazy { UploadFilePresenter(this) }
    private var quotaId = ""
    private var data: JsonObject? = null
    private val labelList = ArrayList<LageBean>()
    private val lageMap = mutableMapOf<String, LageBean>()
    private val tags = ArrayList<String>()
    private var updateLabelIds = ArrayList<String>()
    private var showNewLabel = true
    private val oss = OssTokenResponse()
    private var isEditState = false
    private var strucList = ArrayList<StrucBean>()
    private var middleArr = ArrayList<QuotationListRowBean>()
    private var accountMap = mutableMapOf<String, PersonnelBean>()
    private val flowAdapter = NewFlowAdapter()
    private val notesAdapter = QuotationDetailNotesAdapter()
    private var approvalState = 0
    private var firstApprovalToast = 0
    private var showApprovalState = false
    private var approveDialog: QuotationApproveDialog? = null
    private var approvalBean: MailApprovalDetailBean? = null
    private var approvalList: ArrayList<ApprovalBean>? = null
    private var doClickType = 0
    private var sensitiveMail = 0
    private var sensitiveName = 0
    private var sensitivePhone = 0
    private var sensitiveWeb = 0
    private var sensitiveSee = 0
    private var sensitiveOwnerName = 0
    private var isShowAddAnnex = false
    private var assignDialog: CustomAssignToDialog? = null
    private var autoOperatorFlag = false
    private var choseLageDialog: ChoseLageDialog? = null
    private var customDialog: CustomNewAddSearchDialog? = null
    private var dynamicGrey = false
    private var isLanguageEn = false
    private var moreListDialog: MoreListFillDialog? = null
    private var selectedTemplateIndex = 0
    private var showTabDialog: CustomShowTabDialog? = null
    private var templateDialog: QuotationTemplateDialog? = null
    private var billScanCode = ""
    private var billScanId = ""
    private var scanUUID = ""
    private var templateLists = ArrayList<QuotationTemplateResponse.TemplateList>()
    private var moduleFlag = ""
    /**
     * -1 means the caller passed no "SelectItemIndex". The same holds for tabIndex and
     * "CustomTabIndex".
     */
    private var itemIndex = -1
    private var tabIndex = -1
    private var flagMap = mutableMapOf<String, String>()
    private var customTracks = ""
    private var receiveList = ArrayList<JsonObject>()

    override fun getLayoutId() = inflate.root

    override fun initPresenter()= mPresenter.init(this)

    override fun loadData() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // EventBus throws if the same subscriber is registered twice, so registration only happens
        // when this activity is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        quotaId = intent.getStringExtra("quotaId").toString()
        if (quotaId.isEmpty()) {
            ToastUtil.showToast(getString(R.string.data_error))
            finish()
        }
        val currentLanguage = SpUtil.getCurrentLanguage(mContext);
        // A saved language choice of "zh" or "en" wins over the system locale. With no saved
        // choice and a non-English locale, isLanguageEn stays false.
        if (currentLanguage == "zh") isLanguageEn = false
        else if (currentLanguage == "en") isLanguageEn = true
        else if (resources.configuration.locale.language.endsWith("en")) isLanguageEn = true
        dynamicGrey = SpUtil.getBoolean("ShowNewDynamicsGrey", false)
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        // Customer pages ("NewBF001") read the plain preference keys, and every other module reads
        // the keys ending in "2". Missing keys default to 0.
        sensitiveMail = SpUtil.getInt(if (moduleFlag == "NewBF001") "SensitiveMailState" else "SensitiveMailState2", 0)
        sensitiveName = SpUtil.getInt(if (moduleFlag == "NewBF001") "SensitiveCustomNameState" else "SensitiveCustomNameState2", 0)
        sensitivePhone = SpUtil.getInt(if (moduleFlag == "NewBF001") "SensitivePhoneState" else "SensitivePhoneState2", 0)
        sensitiveWeb = SpUtil.getInt(if (moduleFlag == "NewBF001") "SensitiveWebsiteState" else "SensitiveWebsiteState2", 0)
        sensitiveSee = SpUtil.getInt(if (moduleFlag == "NewBF001") "SensitiveSeeCustomState" else "SensitiveSeeCustomState2", 0)
        // The owner-name setting has no second key, so it applies only to "NewBF001" and is forced
        // to 0 elsewhere.
        sensitiveOwnerName = if (moduleFlag == "NewBF001") SpUtil.getInt("SensitiveOwnerCustomState", 0) else 0
        itemIndex = intent.getIntExtra("SelectItemIndex", -1)
        tabIndex = intent.getIntExtra("CustomTabIndex", -1)
        inflate.tvToolbarTitle.text = getString(if (moduleFlag == "NewBF001") R.string.custom_detail_title else R.string.supplier_detail_title)
        // A non-zero "ToCustomDetailPage" means the record is fetched through getDetailInfo().
        // Otherwise the record comes from the JSON passed in "NewQuotationData", and the list,
        // titles and approval load from it.
        if (intent?.getIntExtra("ToCustomDetailPage",0) != 0) {
            getDetailInfo()
        } else {
            val getBackJson = intent?.getStringExtra("NewQuotationData")
            // With no extra, getStringExtra gives null, and toString() turns that into the text
            // "null" before parsing.
            data = GsonUtils.StringToGson(getBackJson.toString())
            setList()
            getListTitle()
            getApproval()
        }
        initTabDialog()
        setOnClick()
        lageListPresenter.NewLageList(moduleFlag, showNewLabel, App.getConfig().comToken, App.getConfig().userToken)
        getNewBillLageList()
        getUpLoadConfigure()
        getBillCommentList()
    }

    private fun initTabDialog() {
        // Dialogs are built once and reused. Their listeners are assigned again on every call, so
        // a later call replaces the earlier handlers.
        if (showTabDialog == null) {
            showTabDialog = CustomShowTabDialog(mContext)
            showTabDialog?.setCancelable(true)
        }
        showTabDialog?.setCreateListener { position ->
            showTabDialog!!.dismiss()
            // Each position sets doClickType before getOperateValidation(), which reads it.
            // Position 5 has no branch, so choosing it only dismisses the dialog.
            when (position) {
                0 -> { doClickType = 6;getOperateValidation() }
                1 -> { doClickType = 8;getOperateValidation() }
                2 -> { doClickType = 9;getOperateValidation() }
                3 -> { doClickType = 10;getOperateValidation() }
                4 -> { doClickType = 11;getOperateValidation() }
                6 -> { doClickType = 14;getOperateValidation() }
                7 -> { doClickType = 16;getOperateValidation() }
                8 -> { doClickType = 17;getOperateValidation() }
                // Approving is possible only after approvalBean has loaded. Before that, choosing
                // this item does nothing.
                9 -> { approvalBean?.let { approveDialog = QuotationApproveDialog(this, 1, 5, it).also { dialog ->
                    dialog.setCanceledOnTouchOutside(true);dialog.show() } } }  // 审批
                // The urge request is sent only when rfInfoId is non-blank. Request code 22 is the
                // key for matching its reply.
                10 -> { approvalBean?.let { bean -> if (!StringUtil.isBlank(bean.rfInfoId)) { val hashMap = HashMap<String, Any>().also { it["rfInfoId"] = bean.rfInfoId!!;it["businessKey"] = quotaId;it["moduleCode"] = moduleFlag;it["isNewArchCompany"] = true }
                        mPresenter.postNoResponseAsBody(22, hashMap, HttpManager.URLNoResponseAsBodyKey.getPendingApprovalUrging)
                    } } }   // 催办
                11 -> addAnnotation()   // 注释
            }
        }
        if (customDialog == null) {
            customDialog = CustomNewAddSearchDialog(mContext)
            customDialog?.setCancelable(true)
        }
        customDialog?.setCreateListener { i, s, customerOrSale ->
            getCustomDoReceiveData(s)
        }
        if (assignDialog == null) {
            assignDialog = CustomAssignToDialog(mContext)
            assignDialog?.setCancelable(true)
        }
        // Only ctId and deptKey are forwarded. The first listener value is not used here.
        assignDialog?.setCreateListener { ID, ctId, deptKey ->
            getCustomAssignToData(ctId, deptKey)
        }
        // The order of these entries must match the indexes handled at 186: 0 is a new contact, 1
        // is card scanning.
        val moreDialogList = mutableListOf<String>()
        moreDialogList.add(getString(R.string.new_contact))
        moreDialogList.add(getString(R.string.card_scanning))
        // The item list is passed in only when the dialog is first created. Entries built on later
        // calls never reach an existing dialog.
        if (moreListDialog == null) {
            moreListDialog = MoreListFillDialog(mContext, moreDialogList)
            moreListDialog?.setCancelable(true)
        }
        moreListDialog?.setCreateListener { index ->
            when (index) {
                0 -> go2AddContact()    // 新增联系人
                1 -> go2CardScanning()     // 名片扫描
            }
        }
    }



}
