/*
 * Shows one customer or supplier record and runs the actions offered on it. ModuleFlag "NewBF001"
 * selects the customer variant, and any other value selects the supplier keys and endpoints.
 * loadData either fetches the record by id or parses JSON passed in the intent. It then fills the
 * header and requests the tab layout, approval state, labels, comments and upload credentials;
 * each presenter reply comes back through onSuccess under an integer request code. Most actions
 * store their kind in doClickType and call getOperateValidation, and the code-10 reply dispatches
 * on that same field, so doClickType must be set before every validation call. Results that change
 * the record's place in a list are posted as EventBus events carrying tabIndex and itemIndex, and
 * the screen then finishes.
 */
package com.fm.mxemail.views.custom.activity

import android.net.Uri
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
import com.kathline.library.content.ZFileContent
import org.greenrobot.eventbus.EventBus
import android.content.Intent
import com.fm.mxemail.dialog.ApproveDetailDialog
import com.fm.mxemail.dialog.QuotationOpenAllDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.utils.PatternUtil
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.TextColorSizeHelper
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import java.util.HashMap
import com.fm.mxemail.model.bean.NewDynamicsBean
import com.fm.mxemail.utils.ListUtils
import com.google.gson.reflect.TypeToken
import android.Manifest
import android.content.ActivityNotFoundException
import android.os.Build
import com.alibaba.fastjson.JSONArray
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.LG
import com.google.gson.Gson
import androidx.fragment.app.FragmentActivity
import com.fm.mxemail.dialog.ApprovalTipsDialog
import com.fm.mxemail.dialog.QuotationMailSelectDialog
import com.fm.mxemail.dialog.SaleNotesDialog
import com.fm.mxemail.model.bean.MailSearchBean
import com.fm.mxemail.model.bean.SaleNodeNotesBean
import com.fm.mxemail.model.response.QuotationMailSelectResponse
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity
import com.fm.mxemail.views.login.activity.ScanCodeLoginActivity
import com.fm.mxemail.views.setting.activity.QuotationMailActivity
import com.google.gson.JsonArray
import java.io.Serializable
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailMailExchangeFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailNormalStrucFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailRecordStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailAnnexStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailBillStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailContactsStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailCooperateStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailDynamicStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailMainStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailNewDynamicStrucFragment
import com.fm.mxemail.views.mail.activity.SendMailActivity
import java.util.LinkedHashMap
import android.util.Log
import com.fm.mxemail.dialog.NewBillChoseLageDialog
import com.fm.mxemail.dialog.QuotationAddAnnotationDialog
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.views.mail.activity.AddLageActivity
import com.fm.mxemail.views.main.activity.NewWebActivity
import com.fm.mxemail.views.manage.activity.CustomCaptureScanActivity
import com.google.gson.GsonBuilder
import com.google.zxing.integration.android.IntentIntegrator
import java.util.ArrayList
import java.util.Random
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.views.custom.adapter.CustomTopItemAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements four view contracts. mPresenter serves the generic requests and reports them to
 * onSuccess and showErrorMsg. The three lazy presenters handle the label list, label assignment
 * and OSS token and upload, and they report to LageListSuccess, BillLabelPutSuccess,
 * getOssTokenSuccess and uploadImageSuccess.
 */
class CustomDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    LageListContract.View, BillLabelPutContract.View, UploadFileContract.View {
    /**
     * The binding is created on first access, which is getLayoutId, so every later use of inflate
     * reads views from the same inflated layout.
     */
    private val inflate by lazy { ActivityCustomDetailBinding.inflate(layoutInflater) }
    /**
     * Each presenter is built lazily with this activity as its view, so its callbacks come back to
     * the overrides further down.
     */
    private val lageListPresenter by lazy { LageListPresenter(this) }
    private val billLabelPutPresenter by lazy { BillLabelPutPresenter(this) }
    private val uploadFilePresenter by lazy { UploadFilePresenter(this) }
    /**
     * Id of the shown record. It is sent as billId, masterKeyId, businessKey, custId or keyId
     * depending on the endpoint, and events are only posted when it is not empty.
     */
    private var quotaId = ""
    /**
     * Current record JSON, from the intent or from the code-2 or code-806 reply. Several click
     * handlers test isInitialized before reading it, because loadData can leave it unset until the
     * detail request answers.
     */
    private lateinit var data: JsonObject
    /**
     * Every label defined for the module, filled by LageListSuccess. Its entries get their checked
     * flags from tags before a label dialog opens.
     */
    private val labelList = ArrayList<LageBean>()
    /**
     * The same labels as labelList, keyed by labelId as a string, and rebuilt on every
     * LageListSuccess.
     */
    private val lageMap = mutableMapOf<String, LageBean>()
    /**
     * Label ids currently attached to the record. They come from the code-5 reply and are replaced
     * after a successful label put.
     */
    private val tags = ArrayList<String>()
    /**
     * Ids sent in the last label put. BillLabelPutSuccess copies them into tags and uses their
     * order for the displayed chips.
     */
    private var updateLabelIds = ArrayList<String>()
    /**
     * Nothing in this class reassigns it, so setTags uses the NewBillChoseLageDialog branch and
     * label list requests pass true.
     */
    private var showNewLabel = true
    /**
     * OSS upload settings, filled by getOssTokenSuccess. Uploads read baseUrl and bucket from it,
     * so an upload started before the token reply sees the default values.
     */
    private val oss = OssTokenResponse()
    /**
     * Set by CustomEditToDetailPageEvent. When true, leaving by the back arrow or the back key
     * posts CustomEditToHomePageEvent so the list can refresh the edited row.
     */
    private var isEditState = false
    private var strucList = ArrayList<StrucBean>()
    /**
     * Complete summary rows from the last NewQuotationAbstractEvent, including the ones hidden
     * from the three-row header. The ivMore dialog shows all of them.
     */
    private var middleArr = ArrayList<QuotationListRowBean>()
    /**
     * Staff keyed by ctId string, taken from the DataHolder cache or from the code-3 reply. It
     * resolves the approval proposer and track author names.
     */
    private var accountMap = mutableMapOf<String, PersonnelBean>()
    private val flowAdapter = NewFlowAdapter()
    private val notesAdapter = QuotationDetailNotesAdapter()
    /**
     * 0 means a code-2 detail reply rebuilds the header, tabs and approval. 1 means the reload
     * follows an approval action, so setApprovalState runs instead and resets it to 0.
     */
    private var approvalState = 0
    /**
     * Counts code-18 failures. Only the first one is silent; after it is set to 1, later failures
     * show a toast.
     */
    private var firstApprovalToast = 0
    /**
     * True when the current user's ctId is listed as untreated in any approval node. It switches
     * to the approve bar and is passed to the more dialog.
     */
    private var showApprovalState = false
    private var approveDialog: QuotationApproveDialog? = null
    private var approvalBean: MailApprovalDetailBean? = null
    private var approvalList: ArrayList<ApprovalBean>? = null
    /**
     * Pending action. 0 receive, 1 assign, 2 restore, 3 delete completely, 4 edit, 5 follow up, 6
     * more list, 7 send mail, 8 labels, 9 high seas, 10 recycle bin, 11 attachment, 14 transfer,
     * 15 scanned bill, 16 submit approval and 17 revert approval. getOperateValidation maps it to
     * an optCode, and the code-10 reply acts on it.
     */
    private var doClickType = 0
    /**
     * Masking states for mail, name, phone, website and visible-customer data. loadData fills them
     * per module, setList may zero some for the owner, and they are handed to dialogs and tab
     * fragments.
     */
    private var sensitiveMail = 0
    private var sensitiveName = 0
    private var sensitivePhone = 0
    private var sensitiveWeb = 0
    private var sensitiveSee = 0
    private var sensitiveOwnerName = 0
    /**
     * Set when the code-1 layout contains a visible page of type 6. It is passed to the more
     * dialog and is never reset to false.
     */
    private var isShowAddAnnex = false
    private var assignDialog: CustomAssignToDialog? = null
    /**
     * Taken from the code-19 reply and echoed in the code-20 submit request.
     */
    private var autoOperatorFlag = false
    /**
     * Only created in the old label branch of setTags. LageListSuccess refreshes its items only
     * when it exists.
     */
    private var choseLageDialog: ChoseLageDialog? = null
    private var customDialog: CustomNewAddSearchDialog? = null
    private var dynamicGrey = false
    private var isLanguageEn = false
    private var moreListDialog: MoreListFillDialog? = null
    /**
     * Index into templateLists. The code-802 reply points it at the default template, and the
     * template dialog overwrites it with the user's choice.
     */
    private var selectedTemplateIndex = 0
    private var showTabDialog: CustomShowTabDialog? = null
    private var templateDialog: QuotationTemplateDialog? = null
    /**
     * billScanCode and billScanId hold the moduleCode and keyId read from a scanned QR code for
     * doClickType 15. scanUUID holds the login uuid passed to ScanCodeLoginActivity after code 17.
     */
    private var billScanCode = ""
    private var billScanId = ""
    private var scanUUID = ""
    /**
     * Print templates for the module. Each code-802 reply appends to it without clearing it, and
     * the template dialog keeps a reference to this same list.
     */
    private var templateLists = ArrayList<QuotationTemplateResponse.TemplateList>()
    private var moduleFlag = ""
    /**
     * itemIndex and tabIndex are list positions from the caller, -1 when absent. They are only
     * forwarded in the events posted before the screen finishes.
     */
    private var itemIndex = -1
    private var tabIndex = -1
    /**
     * National flag map from EmoJiUtils. It is looked up with the record's nationalFlag value to
     * prefix the title.
     */
    private var flagMap = mutableMapOf<String, String>()
    /**
     * Raw custTracks string of the record. When it is a JSON array, its first element drives the
     * latest-activity row.
     */
    private var customTracks = ""
    /**
     * Departments the user may receive into, kept from the code-7 reply so that a later receive
     * click can reuse them without a request.
     */
    private var receiveList = ArrayList<JsonObject>()

    /**
     * BaseActivity receives the binding's root view as the content, which is what makes the lazy
     * binding inflate here.
     */
    override fun getLayoutId() = inflate.root

    override fun initPresenter()= mPresenter.init(this)

    /**
     * Reads the intent and saved preferences, loads the record by one of two paths, then starts
     * the independent requests whose replies can arrive in any order.
     */
    override fun loadData() {
        // Lets the layout draw under the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // EventBus throws when the same subscriber registers twice, so it registers only when not
        // already registered. onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        quotaId = intent?.getStringExtra("quotaId").toString()
        // Without an id none of the requests can address the record, so the screen shows a data
        // error and closes.
        if (quotaId.isEmpty()) {
            ToastUtil.showToast(getString(R.string.data_error))
            finish()
        }
        // Saved language "zh" forces Chinese titles and "en" forces English. Otherwise English is
        // used when the system locale language ends with "en". isLanguageEn picks pageEnName for
        // tab titles and is passed to fragments.
        val currentLanguage = SpUtil.getCurrentLanguage(mContext);
        if (currentLanguage == "zh") isLanguageEn = false
        else if (currentLanguage == "en") isLanguageEn = true
        else if (resources.configuration.locale.language.endsWith("en")) isLanguageEn = true
        // Chooses which follow-up fragment type 7 tabs use in updateTab.
        dynamicGrey = SpUtil.getBoolean("ShowNewDynamicsGrey", false)
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        // Customer screens read the plain keys and supplier screens read the same keys with a "2"
        // suffix, defaulting to 0. The owner override is read only for customers and is 0
        // otherwise, so setList never unmasks supplier data.
        sensitiveMail = SpUtil.getInt(if (moduleFlag == "NewBF001") "SensitiveMailState" else "SensitiveMailState2", 0)
        sensitiveName = SpUtil.getInt(if (moduleFlag == "NewBF001") "SensitiveCustomNameState" else "SensitiveCustomNameState2", 0)
        sensitivePhone = SpUtil.getInt(if (moduleFlag == "NewBF001") "SensitivePhoneState" else "SensitivePhoneState2", 0)
        sensitiveWeb = SpUtil.getInt(if (moduleFlag == "NewBF001") "SensitiveWebsiteState" else "SensitiveWebsiteState2", 0)
        sensitiveSee = SpUtil.getInt(if (moduleFlag == "NewBF001") "SensitiveSeeCustomState" else "SensitiveSeeCustomState2", 0)
        // Only a value of 1 has an effect: setList then unmasks the data when the current user
        // owns the record.
        sensitiveOwnerName = if (moduleFlag == "NewBF001") SpUtil.getInt("SensitiveOwnerCustomState", 0) else 0
        // Both extras default to -1 and are only passed back in events.
        itemIndex = intent.getIntExtra("SelectItemIndex", -1)
        tabIndex = intent.getIntExtra("CustomTabIndex", -1)
        inflate.tvToolbarTitle.text = getString(if (moduleFlag == "NewBF001") R.string.custom_detail_title else R.string.supplier_detail_title)
        // A non-zero ToCustomDetailPage extra fetches the record (code 2), whose reply runs
        // setList, getListTitle and getApproval. Otherwise the record JSON comes in
        // NewQuotationData and the same three steps run at once. setList must run first because it
        // reads data and may change the masking states given to the tab fragments.
        if (intent?.getIntExtra("ToCustomDetailPage",0) != 0) {
            getDetailInfo()
        } else {
            val getBackJson = intent?.getStringExtra("NewQuotationData")
            data = GsonUtils.StringToGson(getBackJson.toString())
            setList()
            getListTitle()
            getApproval()
        }
        // The dialogs must exist before setOnClick, since button handlers and the code-10 reply
        // show them.
        initTabDialog()
        setOnClick()
        // Fetches every label for the module (LageListSuccess), the labels on this record (code
        // 5), the OSS token (code 808) and the comments (code 4).
        lageListPresenter.NewLageList(moduleFlag, showNewLabel, App.getConfig().comToken, App.getConfig().userToken)
        getNewBillLageList()
        getUpLoadConfigure()
        getBillCommentList()
    }

    /**
     * Creates each dialog once and keeps it in a field; the listeners are attached on every call.
     * Actions picked in the more dialog go through the same validation path as the bottom buttons.
     */
    private fun initTabDialog() {
        if (showTabDialog == null) {
            showTabDialog = CustomShowTabDialog(mContext)
            showTabDialog?.setCancelable(true)
        }
        // Position maps to doClickType as follows: 0 to 6, 1 to 8, 2 to 9, 3 to 10, 4 to 11, 6 to
        // 14, 7 to 16 and 8 to 17, each followed by validation. Positions 9 to 11 act directly,
        // and position 5 has no branch, so picking it only closes the dialog.
        showTabDialog?.setCreateListener { position ->
            showTabDialog!!.dismiss()
            when (position) {
                0 -> { doClickType = 6;getOperateValidation() }
                1 -> { doClickType = 8;getOperateValidation() }
                2 -> { doClickType = 9;getOperateValidation() }
                3 -> { doClickType = 10;getOperateValidation() }
                4 -> { doClickType = 11;getOperateValidation() }
                6 -> { doClickType = 14;getOperateValidation() }
                7 -> { doClickType = 16;getOperateValidation() }
                8 -> { doClickType = 17;getOperateValidation() }
                // Does nothing until getApproval has set approvalBean; it uses the same arguments
                // as the revoke button's approveClick.
                9 -> { approvalBean?.let { approveDialog = QuotationApproveDialog(this, 1, 5, it).also { dialog ->
                    dialog.setCanceledOnTouchOutside(true);dialog.show() } } }  // 审批
                // Builds the same payload as urgeClick and sends it under code 22. A blank
                // rfInfoId sends nothing.
                10 -> { approvalBean?.let { bean -> if (!StringUtil.isBlank(bean.rfInfoId)) { val hashMap = HashMap<String, Any>().also { it["rfInfoId"] = bean.rfInfoId!!;it["businessKey"] = quotaId;it["moduleCode"] = moduleFlag;it["isNewArchCompany"] = true }
                        mPresenter.postNoResponseAsBody(22, hashMap, HttpManager.URLNoResponseAsBodyKey.getPendingApprovalUrging)
                    } } }   // 催办
                11 -> addAnnotation()   // 注释
            }
        }
        // Department chooser for receiving a record. Its picked key becomes toDept in
        // getCustomDoReceiveData.
        if (customDialog == null) {
            customDialog = CustomNewAddSearchDialog(mContext)
            customDialog?.setCancelable(true)
        }
        // Only the second value is used, the key of the chosen department.
        customDialog?.setCreateListener { i, s, customerOrSale ->
            getCustomDoReceiveData(s)
        }
        if (assignDialog == null) {
            assignDialog = CustomAssignToDialog(mContext)
            assignDialog?.setCancelable(true)
        }
        // The chosen contact id becomes toCtId and the department key becomes toDept; the first
        // value is ignored.
        assignDialog?.setCreateListener { ID, ctId, deptKey ->
            getCustomAssignToData(ctId, deptKey)
        }
        // The two entries' order must match indices 0 (new contact) and 1 (card scan) handled in
        // onInitTabSelected.
        val moreDialogList = mutableListOf<String>()
        moreDialogList.add(getString(R.string.new_contact))
        moreDialogList.add(getString(R.string.card_scanning))
        if (moreListDialog == null) {
            moreListDialog = MoreListFillDialog(mContext, moreDialogList)
            moreListDialog?.setCancelable(true)
        }
        // Reached after doClickType 6 passes validation.
        moreListDialog?.setCreateListener { index ->
            when (index) {
                0 -> onInitTabSelected(index)    // 新增联系人
                1 -> onInitTabSelected(index)     // 名片扫描
            }
        }
    }

    /**
     * Index 0 opens WriteFollowUpActivity in the contact module paired with this one (NewBF003 for
     * customers, NewBF018 for suppliers). Every other index starts the card scanner.
     */
    private fun onInitTabSelected(position: Int) {
        moreListDialog?.dismiss()
        when (position) {
            0 -> {
                // The seed JSON carries the parent record's id, owner and name so the new contact
                // is linked to it. data must hold key_id and ownerCtId as strings, or Gson's
                // asString throws.
                val map = JsonObject()
                map.addProperty("key_id", data["key_id"].asString)
                map.addProperty("ownerCtId", data["ownerCtId"].asString)
                if (moduleFlag == "NewBF001") {
                    // 客户新增
                    map.addProperty("custId", data["key_id"].asString)
                    map.addProperty("custName", if (PatternUtil.isJsonBlank(data, "custName")) "" else data["custName"].asString)
                } else {
                    // 供应商新增
                    map.addProperty("supplierId", data["key_id"].asString)
                    map.addProperty("supplierName", if (PatternUtil.isJsonBlank(data, "supplierName")) "" else data["supplierName"].asString)
                }
                // The name falls back to "" when the key is blank, so the editor always receives
                // both name fields.
                val intent = Intent(mContext, WriteFollowUpActivity::class.java).apply {
                    putExtra("ModuleFlag", if (moduleFlag == "NewBF001") "NewBF003" else "NewBF018")
                    putExtra("NewQuotationData", GsonUtils.GsonString(map))
                }
                startActivity(intent)
            }

            else -> {
                // Permissions are checked first; the scan itself starts in scanCardForThisRecord.
                startNewCardScan()
            }
        }

    }

    /**
     * Wires the toolbar, header and bottom bars. Actions that need server permission only record
     * doClickType here and wait for the code-10 reply.
     */
    private fun setOnClick() {
        inflate.ivBack.setOnClickListener {
            // removeStickyEvent clears any sticky event of that class left from earlier, then the
            // edit notice is posted for the list to refresh itemIndex in tabIndex.
            if (isEditState) {
                EventBus.getDefault().removeStickyEvent(EventUtils.CustomEditToHomePageEvent::class.java)
                EventBus.getDefault().post(EventUtils.CustomEditToHomePageEvent(itemIndex, moduleFlag, tabIndex))
            }
            finish()
        }


        // Opens all summary rows, including those hidden from the three-row header.
        inflate.ivMore.setOnClickListener {

            val customOpenAllDialog = QuotationOpenAllDialog(mContext, middleArr, "", moduleFlag ?: "")
            customOpenAllDialog.setCancelable(true)
            customOpenAllDialog.show()
            // Masking is applied after show, once the dialog has been shown.
            customOpenAllDialog.setSensitiveState(sensitiveName, sensitiveWeb)
        }

        inflate.addStar.setOnClickListener {
            setFocus()
        }

        // normalMore and revokeMore pass identical arguments: auditState from data, or 0 when the
        // record has not loaded or the field is blank, and false for the approval flag.
        inflate.normalMore.setOnClickListener {
            showTabDialog?.show()
            showTabDialog?.setParameter(
                isShowAddAnnex, -1, moduleFlag,
                if (::data.isInitialized && !PatternUtil.isJsonBlank(data, "auditState")) data["auditState"].asInt else 0, false
            )
        }

        inflate.revokeMore.setOnClickListener {
            showTabDialog?.show()
            showTabDialog?.setParameter(
                isShowAddAnnex, -1, moduleFlag,
                if (::data.isInitialized && !PatternUtil.isJsonBlank(data, "auditState")) data["auditState"].asInt else 0, false
            )
        }

        /** 更多功能按钮  */
        inflate.more.setOnClickListener {
            // The last argument is showApprovalState, true only when the current user has an
            // untreated approval node, so the dialog can offer approve and urge.
            showTabDialog?.show()
            if (showApprovalState) showTabDialog!!.setParameter(
                isShowAddAnnex, -1, moduleFlag,
                if (::data.isInitialized && !PatternUtil.isJsonBlank(data, "auditState")) data["auditState"].asInt else 0, true
            ) else {
                showTabDialog?.setParameter(
                    isShowAddAnnex, -1, moduleFlag,
                    if (::data.isInitialized && !PatternUtil.isJsonBlank(data, "auditState")) data["auditState"].asInt else 0, false
                )
            }
        }

        //----------------线索---------------------
        inflate.llyReceive.setOnClickListener {//签收
            // Receive, assign, restore, completely delete, edit, follow up and send mail each do
            // nothing but ask for permission. The actual step runs from onSuccess code 10 only
            // when the server answers true.
            doClickType = 0
            getOperateValidation() //公海点击领取前 验证接口
        }


        inflate.llyAssignTo.setOnClickListener {//指派
            doClickType = 1
            getOperateValidation() //公海点击指派前 验证接口
        }


        inflate.llyRestore.setOnClickListener {//恢复
            doClickType = 2
            getOperateValidation() //公海点击恢复前 验证接口
        }

        inflate.llyCompletelyDelete.setOnClickListener {//删除
            doClickType = 3
            getOperateValidation() //公海点击删除前 验证接口
        }


        //----------------------------客户-----------------------------------

        inflate.llyEdit.setOnClickListener { //编辑
            doClickType = 4
            getOperateValidation() //公海点击编辑前 验证接口
        }

        inflate.followUp.setOnClickListener { //添加跟进
            doClickType = 5
            getOperateValidation() //公海点击添加跟进记录前 验证接口
        }

        inflate.sand.setOnClickListener {
            // Ignored until the record has loaded.
            if (!::data.isInitialized) {
                return@setOnClickListener
            }
            doClickType = 7
            getOperateValidation() //操作前 验证接口
        }

        inflate.llyOptional.setOnClickListener {
            startActivity(CustomOptionalActivity::class.java)
        }

        //---------------------审批流--------------------
        inflate.approveTop.setOnClickListener {
            // Only responds once getApproval has produced approvalBean. The staff map is passed
            // along with it.
            approvalBean?.run {
                val dialog = ApproveDetailDialog(this@CustomDetailActivity, this, accountMap)
                dialog.show()
                dialog.setModifyTitle(getString(R.string.approval_title9))
            }
        }

        inflate.agree.setOnClickListener {
            approvalBean?.run {
                // Agree, refuse, deliver and sign each build a new approval dialog with a
                // different second number and store it in approveDialog, replacing any earlier
                // one.
                approveDialog = QuotationApproveDialog(this@CustomDetailActivity, 1, 1, this)
                approveDialog?.setCanceledOnTouchOutside(true)
                approveDialog?.show()
            }
        }

        inflate.refuse.setOnClickListener {//拒绝
            approvalBean?.run {
                approveDialog = QuotationApproveDialog(this@CustomDetailActivity, 1, 2, this)
                approveDialog?.setCanceledOnTouchOutside(true)
                approveDialog?.show()
            }
        }

        inflate.deliver.setOnClickListener {
            approvalBean?.run {
                approveDialog = QuotationApproveDialog(this@CustomDetailActivity, 1, 6, this)
                approveDialog?.setCanceledOnTouchOutside(true)
                approveDialog?.show()
            }
        }

        inflate.sign.setOnClickListener {
            approvalBean?.run {
                approveDialog = QuotationApproveDialog(this@CustomDetailActivity, 1, 7, this)
                approveDialog?.setCanceledOnTouchOutside(true)
                approveDialog?.show()
            }
        }

        // revoke and urging go through the companion helpers below, which take the activity
        // explicitly.
        inflate.revoke.setOnClickListener {
            approveClick(this, it)//撤回
        }

        inflate.urging.setOnClickListener {
            urgeClick(this, it)//催办
        }
    }

    /**
     * A companion object is inside the class scope, so these static helpers may read and write the
     * activity's private fields through the passed instance.
     */
    companion object {
        /**
         * Does nothing while approvalBean is null. Otherwise it shows the approval dialog with the
         * same arguments as position 9 of the more dialog.
         */
        private fun approveClick(activity: CustomDetailActivity, view: View) {
            if (activity.approvalBean != null) {
                activity.approveDialog = QuotationApproveDialog(activity, 1, 5, activity.approvalBean!!)
                activity.approveDialog?.setCanceledOnTouchOutside(true)
                activity.approveDialog?.show()

            }
        }
        /**
         * Sends an urge for the pending approval under code 22, whose reply shows a pending_urged
         * toast. A missing bean or a blank rfInfoId sends nothing.
         */
        private fun urgeClick(activity: CustomDetailActivity, view: View) {
            if (activity.approvalBean != null) {
                if (!StringUtil.isBlank(activity.approvalBean!!.rfInfoId)) {
                    //催办
                    val map: MutableMap<String, Any?> = HashMap()
                    map["rfInfoId"] = activity.approvalBean!!.rfInfoId
                    map["businessKey"] = activity.quotaId
                    map["moduleCode"] = activity.moduleFlag
                    map["isNewArchCompany"] = true
                    activity.mPresenter.postNoResponseAsBody(22, map, HttpManager.URLNoResponseAsBodyKey.getPendingApprovalUrging)
                }
            }
        }
    }
    /**
     * Renders the header, masking, stage chip, status badges, bottom buttons and focus star from
     * data, then attaches the label and note lists. It runs again whenever a fresh record arrives.
     */
    private fun setList() {
        // Cached staff avoid a request. Without a cache entry, getAccountList (code 3) fills
        // accountMap later and its reply redraws the approval banner and track author.
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            accountMap = DataHolder.getInstance().retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
        } else {
            getAccountList()
        }
        // The flag map is refreshed on each call, before the title needs it.
        val nationalFlags = EmoJiUtils.getNationalFlags()
        this.flagMap=nationalFlags
        // Title, owner and latest activity are filled only when the record has a "_convert" key. A
        // known nationalFlag adds that flag plus two spaces before the name; an unknown one adds
        // nothing.
        if (data.has("_convert")) {
            var nationalFlag = ""
            val flagKey = PatternUtil.filterJsonStr(data,"nationalFlag","")
            if (this.flagMap.containsKey(flagKey)) {
                nationalFlag = flagMap[flagKey].toString() + "  "
            }
            // A CustomRepeatItemName extra replaces the record's own name in the title. Otherwise
            // custName or supplierName is used, with "无" when missing.
            var cloudCustomName = intent?.getStringExtra("CustomRepeatItemName") ?: ""
            if (!StringUtil.isBlank(cloudCustomName)){
                inflate.tvName.text = nationalFlag + cloudCustomName
            }else{
                inflate.tvName.text = nationalFlag + PatternUtil.filterJsonStr(data, if (moduleFlag  == "NewBF001") "custName" else "supplierName","无")
            }
            inflate.tvPerson.text = PatternUtil.filterJsonStr(data,"ownerCtId","-")
            customTracks = PatternUtil.filterJsonStr(data,"custTracks","")
            if (StringUtil.isBlank(customTracks)){
                inflate.llyInfo.visibility= View.GONE
            }else{
                inflate.llyInfo.visibility= View.VISIBLE
                setCustomTracksData()
            }
            }
        // When the owner-name state is 1 and the current user's ctId equals the record's
        // ownerCtId, name, mail, phone and website are unmasked. sensitiveSee is left unchanged.
        // setList runs before getListTitle on both load paths, so the tab fragments built later
        // get these values.
        if (sensitiveOwnerName==1&&!PatternUtil.isJsonBlank(data,"ownerCtId")&&data.get("ownerCtId").asString== App.getConfig().ctId.toString()){
            sensitiveName=0
            sensitiveMail  =0
            sensitivePhone  =0
            sensitiveWeb  =0
        }
        // custStage is shown as text and, when not blank, read as an integer to pick the chip
        // colors. A non-numeric stage would make asInt throw.
        inflate.tvState.text = PatternUtil.filterJsonStr(data,"custStage","")
        // Stages 1 to 8 each have their own color, and any other number gets the grey style. Each
        // fill string is the text color's RGB with a leading 1A alpha byte, so the chip is a faint
        // tint of its text color; for example, stage 2 pairs 1A1977FA with 1977FA.
        if (data.has("custStage")&&!data.get("custStage").isJsonNull&&!StringUtil.isBlank(data.get("custStage").asString)){
            // Stage tag background and text color by stage code
            when(data.get("custStage").asInt){
                1->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1AFF8400"), Color.parseColor("#1AFF8400"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#FF8400"))
                }
                2->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A1977FA"), Color.parseColor("#1A1977FA"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#1977FA"))
                }
                3->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1AD10000"), Color.parseColor("#1AD10000"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#D10000"))
                }
                4->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1ABE8900"), Color.parseColor("#1ABE8900"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#BE8900"))
                }
                5->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A11A629"), Color.parseColor("#1A11A629"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#11A629"))
                }
                6->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1AD42A8D"), Color.parseColor("#1AD42A8D"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#D42A8D"))
                }
                7->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A00C2B3"), Color.parseColor("#1A00C2B3"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#00C2B3"))
                }
                8->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A8A3FD4"), Color.parseColor("#1A8A3FD4"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#8A3FD4"))
                }
                else->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A666666"), Color.parseColor("#1A666666"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#666666"))
                }
            }
        }
        // delState "1" shows the deleted badge. Otherwise seasFlag "1" shows the high-seas badge,
        // and the next block sets the same badges again together with the buttons.
        if (data.has("delState") && data.get("delState").asString == "1") {
            inflate.ivDeleted.visibility = View.VISIBLE
        } else {
            inflate.ivDeleted.visibility = View.GONE
            if (data.has("seasFlag") && data.get("seasFlag").asString == "1") {
                inflate.ivHighSeas.visibility = View.VISIBLE

            } else {
                inflate.ivHighSeas.visibility = View.GONE

            }
        }

        // There are three button sets. A deleted record (delState "1", checked first) offers only
        // restore and complete delete. A high-seas record (seasFlag "1") offers receive, assign
        // and edit. Any other record offers edit, follow up, send, focus and more.
        if (data.has("delState") && data.get("delState").asString == "1") {
            inflate.ivDeleted.visibility = View.VISIBLE
            inflate.llyRestore.visibility=View.VISIBLE
            inflate.llyCompletelyDelete.visibility=View.VISIBLE
            inflate.llyEdit.visibility=View.GONE
            inflate.followUp.visibility=View.GONE
            inflate.sand.visibility=View.GONE
            inflate.addStar.visibility=View.GONE
            inflate.normalMore.visibility=View.GONE
            inflate.llyReceive.visibility=View.GONE
            inflate.llyAssignTo.visibility=View.GONE
        } else {
            inflate.ivDeleted.visibility = View.GONE
            if (data.has("seasFlag") && data.get("seasFlag").asString == "1") {
                inflate.ivHighSeas.visibility = View.VISIBLE
                inflate.llyReceive.visibility=View.VISIBLE
                inflate.llyAssignTo.visibility=View.VISIBLE
                inflate.llyEdit.visibility=View.VISIBLE
                inflate.followUp.visibility=View.GONE
                inflate.sand.visibility=View.GONE
                inflate.addStar.visibility=View.GONE
                inflate.normalMore.visibility=View.GONE
                inflate.llyRestore.visibility=View.GONE
                inflate.llyCompletelyDelete.visibility=View.GONE
            } else {
                inflate.ivHighSeas.visibility = View.GONE
                inflate.llyEdit.visibility=View.VISIBLE
                inflate.followUp.visibility=View.VISIBLE
                inflate.sand.visibility=View.VISIBLE
                inflate.addStar.visibility=View.VISIBLE
                inflate.normalMore.visibility=View.VISIBLE
                inflate.llyReceive.visibility=View.GONE
                inflate.llyAssignTo.visibility=View.GONE
                inflate.llyRestore.visibility=View.GONE
                inflate.llyCompletelyDelete.visibility=View.GONE
            }
        }
        // Reset first so that a record without focusFlag 1 shows the follow label. setFocus later
        // treats star visibility as the current focus state.
        inflate.star.visibility = View.GONE
        inflate.tvStar.text= getString(R.string.follow_up_title14)
        if (data.has("focusFlag") && data.get("focusFlag").asInt == 1) {
            inflate.star.visibility = View.VISIBLE
            inflate.tvStar.text= getString(R.string.follow_up_title_no_star)
        } else {
            inflate.star.visibility = View.GONE

        }
        // The label chips use a left-aligned flow layout and the notes a vertical list. The
        // adapters are the fields, so data set before or after this keeps showing.
        val manager = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
        inflate.lage.layoutManager=manager
        inflate.lage.adapter = flowAdapter
        inflate.notes.layoutManager=(LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
        inflate.notes.adapter = notesAdapter

    }

    /**
     * Only the first element of a JSON array in custTracks is shown; a string not starting with
     * "[" leaves the text as it was. lastTrackDate, or "--", is written in every case.
     */
    private fun setCustomTracksData() {
        if (StringUtil.isBlank(customTracks)) {
        } else {
            // Parsed into NewDynamicsBean so that the system-event fields and the manual-track
            // fields can be read from one type.
            if (customTracks.startsWith("[")) {
                val listType = object : TypeToken<ArrayList<NewDynamicsBean>>() {}.type
                val ctList = GsonUtils.GsonToObject(customTracks,listType) as ArrayList<NewDynamicsBean>
                if (ctList.size > 0) {
                    val  tracksObject = ctList[0]
                    // When both trackContent and trackDate are blank, the entry is a system event
                    // described by its type code. Otherwise it is a manual track shown with its
                    // own text.
                    if (StringUtil.isBlank(tracksObject.trackContent) && StringUtil.isBlank(tracksObject.trackDate)) {
                        if (!StringUtil.isBlank(tracksObject.createName)) {
                            inflate.tvRealName.text = "[${tracksObject.createName}]"
                        }
                        if (!StringUtil.isBlank(tracksObject.type)) {
                            // Types 3 and 4 describe mails, 8 a comment, 1 a follow-up, and 5, 6
                            // and 9 created or updated documents. Any other type leaves tvInfo
                            // unchanged.
                            when (tracksObject.type) {
                                "3" -> {
                                    // mailFlag "1" shows the first recipient's name and masked
                                    // address, or empty ones when there is no recipient. Otherwise
                                    // the sender comes from replyAddressMail.
                                    if (tracksObject.mailFlag == "1") {
                                        val receiveList = tracksObject.receiveEntityList
                                        var receiveName = ""
                                        var receiveMail = ""
                                        if (receiveList.size > 0) {
                                            receiveName = if (StringUtil.isBlank(receiveList[0].receiveName)) "" else receiveList[0].receiveName
                                            if (!StringUtil.isBlank(receiveList[0].receiveMail)) receiveMail = PatternUtil.hideSensitiveMail(receiveList[0].receiveMail, 0)
                                        }
                                        inflate.tvInfo.text = getString(R.string.send_an_email_to) +
                                                "${receiveName}<${receiveMail}>"
                                    } else {
                                        val senderName =
                                            if (StringUtil.isBlank(tracksObject.relationName)) tracksObject.replyAddressMail.split("@")[0] else
                                                tracksObject.relationName
                                        val senderMail = PatternUtil.hideSensitiveMail(tracksObject.replyAddressMail, 0)
                                        inflate.tvInfo.text =
                                            getString(R.string.received_an_email_to) + senderName + "<${senderMail}>" + getString(
                                                R.string.received_an_email_to2
                                            )
                                    }
                                }
                                "4" -> {
                                    if (tracksObject.mailFlag == "1") {
                                        val receiveList = tracksObject.receiveEntityList
                                        var receiveName = ""
                                        var receiveMail = ""
                                        if (receiveList.size > 0) {
                                            receiveName = if (StringUtil.isBlank(receiveList[0].receiveName)) "" else receiveList[0].receiveName
                                            if (!StringUtil.isBlank(receiveList[0].receiveMail)) receiveMail = PatternUtil.hideSensitiveMail(receiveList[0].receiveMail, 0)
                                        }
                                        inflate.tvInfo.text =
                                            getString(R.string.send_an_email_to2) + receiveName + "<${receiveMail}>"
                                    } else {
                                        val senderName =
                                            if (StringUtil.isBlank(tracksObject.relationName)) tracksObject.replyAddressMail.split("@")[0] else tracksObject.relationName
                                        val senderMail = PatternUtil.hideSensitiveMail(tracksObject.replyAddressMail, 0)
                                        inflate.tvInfo.text = getString(R.string.received_an_email_to3) + senderName +
                                                "<${senderMail}>" + getString(R.string.received_an_email_to4)
                                    }
                                }
                                "8" -> {
                                    inflate.tvInfo.text = mContext.getString(R.string.dynamic_posted_comment) +
                                            if (!StringUtil.isBlank(tracksObject.comment)) tracksObject.comment else ""
                                }
                                "1" -> {
                                    if (!StringUtil.isBlank(tracksObject.content)){
                                        inflate.tvInfo.text =
                                            getString(R.string.custom_follow_up) + tracksObject.content
                                    }else{
                                        inflate.tvInfo.text =
                                            getString(R.string.custom_follow_up)
                                    }

                                }
                                "5" -> {
                                    // Types 5, 6 and 9 show nothing when typeDesc is blank. Type 6
                                    // also appends the contract number when code is present.
                                    inflate.tvInfo.text =
                                        if (StringUtil.isBlank(tracksObject.typeDesc)) "" else
                                            getString(R.string.created_a_new) + getString(R.string.bill_dynamic_type2)
                                }
                                "6" -> {
                                    inflate.tvInfo.text =
                                        if (StringUtil.isBlank(tracksObject.typeDesc)) "" else {
                                            getString(R.string.created_a_new) + getString(
                                                R.string.bill_dynamic_type3
                                            ) +
                                                    if (!StringUtil.isBlank(tracksObject.code)) " " + getString(R.string.contract_number) + tracksObject.code else ""
                                        }
                                }
                                "9" -> {
                                    inflate.tvInfo.text =
                                        if (StringUtil.isBlank(tracksObject.typeDesc)) "" else
                                            getString(R.string.update_an) + getString(R.string.bill_dynamic_type4)
                                }
                            }
                        }
                    } else {
                        var result = ""
                        // trackContent is either a JSON object whose "content" holds the text or
                        // plain text. Newlines are removed so the row stays on one line, for
                        // example {"content":"a\nb"} becomes "ab".
                        if (tracksObject.trackContent.startsWith("{")) {
                            val jsonObject =
                                GsonUtils.StringToGson(tracksObject.trackContent)
                            result = if (PatternUtil.isJsonBlank(
                                    jsonObject,
                                    "content"
                                ) || StringUtil.isBlank(jsonObject["content"].asString)
                            ) ""
                            else
                                jsonObject["content"].asString.replace("\n", "")
                        } else {
                            result = tracksObject.trackContent.replace("\n", "")
                        }
                        // The track mode name, when present, prefixes the text with a full-width
                        // colon.
                        if (!StringUtil.isBlank(tracksObject.trackModeName)) {
                            inflate.tvInfo.text = "${tracksObject.trackModeName}：$result"
                        } else inflate.tvInfo.text = result
                        // Author names come from accountMap. When the map is still empty, the
                        // code-3 reply sets the name later from the same track.
                        if (!StringUtil.isBlank(tracksObject.createCtId)) {
                            val tracksCtId = tracksObject.createCtId
                            if (accountMap.containsKey(tracksCtId)) {
                                inflate.tvRealName.text =
                                    "[${accountMap[tracksCtId]?.realName}]"
                            } else {
                                inflate.tvRealName.text = ""
                            }
                        }
                    }
                }
            }
        }
        // Written even when custTracks is blank, so the time row never keeps stale text.
        inflate.tvTime.text = PatternUtil.filterJsonStr(data, "lastTrackDate", "--")
    }

    /**
    * 获取列表标题
    * */
    private fun getListTitle() {
        // Code 1 returns the detailPage layout, from which onSuccess keeps the visible, supported
        // pages and builds the tabs.
        val  params: MutableMap<String, Any> = mutableMapOf()
        params["moduleCode"] = moduleFlag
        params["cId"] = App.config.cid
        (mPresenter as DefaultPresenter).getRequestObjectAsQuery(1, params, HttpManager.URLRequestObjectAsQueryMap.getNewQuotationDetailSubfile)
    }

    /**
     * 获取详情基本信息
     * */
    private fun getDetailInfo() {
        // Code 2 returns an array whose first object becomes data. desensitizeFlag asks the server
        // for the desensitized values.
        val  params: MutableMap<String, Any> = mutableMapOf()
        params["moduleCode"] = moduleFlag
        params["masterKeyId"] = quotaId
        params["structId"] = 1
        params["desensitizeFlag"] = true
        (mPresenter as DefaultPresenter).postRequestArrayAsBody(2, params, HttpManager.URLRequestArrayAsBodyKey.getCustomDetailInfo)
    }

    /**
     * 获取评论
     * */
    private fun getBillCommentList() {
        // Code 4 returns the notes array, which goes straight into notesAdapter. It is requested
        // again after an annotation is added (code 600).
        val params: MutableMap<String, Any> = mutableMapOf()
        params["billId"]= quotaId
        params["isNewArchCompany"]= true
        (mPresenter as DefaultPresenter).getRequestArrayAsQuery(4, params, HttpManager.URLRequestArrayQueryMap.getNewBillCommentList)
    }

    /**
     * 获取员工列表
     * */
    private fun getAccountList() {
        // Code 3 returns all contacts, which rebuild accountMap.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["dataType"]= "contact"
        params["funType"]= "all"
        (mPresenter as DefaultPresenter).getRequestArrayAsQuery(3, params, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }

    /**
     * Asks for up to 1000 enabled, undeleted templates of the module under code 802. The reply
     * appends them to templateLists and selects the default.
     */
    private fun getTemplateSelect(){
        val params: MutableMap<String, Any> = mutableMapOf()
        params["delState"]= 0
        params["moduleCode"]= moduleFlag
        params["disableFlag"]= "0"
        params["from"]= 0
        params["size"]= 1000
        params["type"]= "useList"
        (mPresenter as DefaultPresenter).postRequestObjectAsBody(802, params, HttpManager.URLRequestObjectAsBodyKey.getNewBillTemplateSelect)
    }
    /**
     * The dialog is created once around templateLists; the listener is replaced on each show.
     */
    private fun showTemplateDialog() {
        if (templateDialog == null) {
            templateDialog = QuotationTemplateDialog(mContext, templateLists)
            if (templateDialog != null) {
                templateDialog!!.setCancelable(true)
            }
        }
        templateDialog?.show()
        // Picking a template stores its index, then asks under code 803 for the file name
        // generated for this record. The index must be stored first because the code-803 reply
        // reads templateLists at selectedTemplateIndex.
        templateDialog?.setCreateListener(object : QuotationTemplateDialog.ClickListenerInterface {
            override fun cancelDialog() {
                if (templateDialog != null) templateDialog!!.dismiss()
            }

            // The position must be a valid index into templateLists, or the lookup below throws.
            override fun sureProcee(position: Int) {
                selectedTemplateIndex = position
                val  params: MutableMap<String, Any> = HashMap()
                val reportId: String = templateLists[selectedTemplateIndex].reportId
                params["reportId"] =  reportId
                params["masterKeyId"] = quotaId
                params["moduleCode"] = moduleFlag
                (mPresenter as DefaultPresenter).postNoResponseAsBody(803, params,
                    HttpManager.URLNoResponseAsBodyKey.getNewBillTemplateFileName)
                if (templateDialog != null) templateDialog!!.dismiss()
            }
        })
    }

    /**
     * Code 5 returns the labels on this record, which become the chips and the tags list.
     */
    private fun getNewBillLageList(){
        val params: MutableMap<String, Any> = mutableMapOf()
        params["billId"]= quotaId
        (mPresenter as DefaultPresenter).getRequestArrayAsQuery(5, params, HttpManager.URLRequestArrayQueryMap.getNewBillLageList)
    }

    /**
     * With no template loaded, it only toasts; otherwise the chooser opens.
     */
    private fun setPrint(){
        if (ListUtils.isEmpty(templateLists)){
            ToastUtil.show(mContext, getString(R.string.quotation_detail_no_template))
        }else{
            showTemplateDialog()
        }
    }

    /**
     * Asks for the contacts' mail addresses of this one record under code 805, using the customer
     * or supplier endpoint. The reply opens the address picker.
     */
    private fun setSendMail(){
        val params: MutableMap<String, Any> = mutableMapOf()
        val ids = ArrayList<String>()
        ids.add(quotaId)
        params["custIds"] = ids
        (mPresenter as DefaultPresenter).postRequestArrayAsBody(805, params,
            if (moduleFlag=="NewBF001")
                HttpManager.URLRequestArrayAsBodyKey.getCustomContactMail
            else
                HttpManager.URLRequestArrayAsBodyKey.getSupplierContactMail)
    }

    /**
     * 执行操作之前的验证方法
     * */
    private fun getOperateValidation(){
        // The loading indicator stays until stopLoading or showErrorMsg hides it.
        App.loadingDefault(mActivity)
        val  params: MutableMap<String, Any> = mutableMapOf()
        params["billId"] = quotaId
        params["isNewArchCompany"] = true
        params["moduleCode"] = moduleFlag
        // Maps doClickType to the server's optCode; 6 and 11 both ask for otView. Case 15 also
        // replaces billId and moduleCode with the values read from a scanned QR code, so the
        // permission is checked for that bill, not this record. The reply arrives as code 10.
        when(doClickType){
            0 -> {
                params["optCode"] = "otReceive"
            }

            1 -> {//分发
                params["optCode"] = "otDistribution"
            }

            2 -> {//回收
                params["optCode"] = "otReply"
            }

            3 -> {//彻底删除
                params["optCode"] = "otThoroughDelete"
            }

            4 -> {
                params["optCode"] = "otEdit"
            }

            5 -> {
                params["optCode"] = "otNew"
            }

            6 -> {
                params["optCode"] = "otView"
            }

            7 -> {
                params["optCode"] = "otSendEmail"
            }

            8 -> {
                params["optCode"] = "otLabel"
            }

            9 -> {
                params["optCode"] = "otPutSeas"
            }

            10 -> {
                params["optCode"] = "otDelete"
            }

            11 -> {
                params["optCode"] = "otView"
            }
            14 -> {
                params["optCode"] = "otBatchTransfer"
            }

            15 -> {
                params["optCode"] = "otView"
                params["billId"] = billScanId
                params["moduleCode"] = billScanCode
            }

            //提交审批
            16 -> {
                params["optCode"] = "otSubmitApproval"
            }

            //撤销审批
            17 -> {
                params["optCode"] = "otRevertApproval"
            }
        }

        (mPresenter as DefaultPresenter).postNoResponseAsBody(10, params, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)
    }

    /**
    * 获取客户中可以进行接单的部门列表
     * */
    private fun getCustomReceiveList() {
        // Code 7 returns departments where the current user holds the otReceive right, including
        // sub-departments.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["dataType"] =  "department"
        params["funType"] =  "withRight"
        params["moduleCode"] =  moduleFlag
        params["optCode"] =  "otReceive"
        params["deptCascade"] = true
        params["ctId"] =  App.config.ctId
        params["isNewArchCompany"] = true
        (mPresenter as DefaultPresenter).getRequestArrayAsQuery(7, params, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }

    /**
     * 客户执行接单操作
     * */
    private fun getCustomDoReceiveData(key: String?) {
        // key must not be null, or the !! below throws. Customers send custId and suppliers keyId,
        // to their own endpoints. Code 8 closes the screen on success.
        App.loadingDefault(mActivity)
        val params: MutableMap<String, Any> = mutableMapOf()
        params["isNewArchCompany"] = true
        params["moduleCode"] = moduleFlag
        params["optCode"] = "otReceive"
        params["toDept"] = key!!
        if (moduleFlag == "NewBF001") {
            params["custId"] = quotaId
        } else {
            params["keyId"] = quotaId
        }
        (mPresenter as DefaultPresenter).postNoResponseAsBody(8, params, if (moduleFlag == "NewBF001")
            HttpManager.URLNoResponseAsBodyKey.getCustomDoReceiveData else
            HttpManager.URLNoResponseAsBodyKey.getSupplierDoReceiveData)
    }

    /**
     * 分配
     */
    private fun getCustomAssignToData(id: String, s: String) {
        // Code 11 closes the screen on success. The id key follows the same customer or supplier
        // rule as receiving.
        App.loadingDefault(mActivity)
        val params = LinkedHashMap<String, Any>()
        params["isNewArchCompany"] = true
        params["moduleCode"] = moduleFlag
        params["optCode"] = "otDistribution"
        params["toCtId"] = id
        params["toDept"] = s
        if (moduleFlag == "NewBF001") //客户
            params["custId"] = quotaId
        else
            params["keyId"] = quotaId
        mPresenter.postNoResponseAsBody(
            11, params, if (moduleFlag == "NewBF001")
                HttpManager.URLNoResponseAsBodyKey.getCustomAssignToData else HttpManager.URLNoResponseAsBodyKey.getSupplierAssignToData
        )
    }

    /**
     * 恢复
     */
    private fun getCustomDoRecoveryData() {
        // Restoring always sends keyId, whatever the module. Code 12 closes the screen on success.
        App.loadingDefault(mActivity)
        val params = LinkedHashMap<String, Any>()
        params["keyId"] = quotaId
        params["moduleCode"] = moduleFlag
        params["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(
            12, params, if (moduleFlag == "NewBF001")
                HttpManager.URLNoResponseAsBodyKey.getCustomDoRecoveryData else HttpManager.URLNoResponseAsBodyKey.getSupplierDoRecoveryData
        )
    }

    /**
     * 完全删除
     */
    private fun getCustomCompletelyDelete() {
        // The delete request is sent only from the confirm button's callback, so cancelling sends
        // nothing. Code 13 closes the screen on success.
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.email_delete))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                App.loadingDefault(mActivity)
                val params = LinkedHashMap<String, Any>()
                params["keyId"] = quotaId
                params["moduleCode"] = moduleFlag
                params["isNewArchCompany"] = true
                mPresenter.postNoResponseAsBody(
                    13, params, if (moduleFlag == "NewBF001")
                        HttpManager.URLNoResponseAsBodyKey.getCustomCompletelyDelete else HttpManager.URLNoResponseAsBodyKey.getSupplierCompletelyDelete
                )
            }.build()
    }

    /**
     * 移入回收站
     */
    private fun getCustomRecycleBinData() {
        // Moves the record to the recycle bin after confirmation, using the otDelete optCode. Code
        // 14 closes the screen on success.
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.email_delete))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                App.loadingDefault(mActivity)
                val params = LinkedHashMap<String, Any>()
                params["moduleCode"] = moduleFlag
                params["isNewArchCompany"] = true
                params["optCode"] = "otDelete"
                if (moduleFlag == "NewBF001") //客户
                    params["custId"] = quotaId
                else
                    params["keyId"] = quotaId

                mPresenter.postNoResponseAsBody(
                    14, params, if (moduleFlag == "NewBF001")
                        HttpManager.URLNoResponseAsBodyKey.deleteNewFollowUpSelected
                    else HttpManager.URLNoResponseAsBodyKey.deleteNewSupplierData
                )
            }.build()
    }

    /**
     * 放入公海
     */
    private fun getCustomPutHighSeasData() {
        // Puts the record into the high seas after confirmation. Code 15 closes the screen on
        // success.
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.selected_bill_in_open_sea))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                App.loadingDefault(mActivity)

                val params = LinkedHashMap<String, Any>()
                params["moduleCode"] = moduleFlag
                params["isNewArchCompany"] = true
                params["optCode"] = "otPutSeas"
                if (moduleFlag == "NewBF001") //客户
                    params["custId"] = quotaId
                else
                    params["keyId"] = quotaId
                mPresenter.postNoResponseAsBody(
                    15, params, if (moduleFlag == "NewBF001")
                        HttpManager.URLNoResponseAsBodyKey.getCustomPutHighSeasData else HttpManager.URLNoResponseAsBodyKey.getSupplierPutHighSeasData
                )
            }.build()
    }

    /**
     * Requests the encrypted OSS settings under code 808. The company token is sent as a {"value":
     * token} JSON string together with cId, and the reply goes to getOssTokenSuccess.
     */
    private fun getUpLoadConfigure() {
        val params1 = LinkedHashMap<String, Any>()
        params1["cId"] = App.getConfig().cid
        params1["isNewArchCompany"] = true
        uploadFilePresenter.getNewOssToken2(
            808, GsonUtils.GsonString(
                linkedMapOf(
                    Pair("value", App.getConfig().comToken)
                )
            ), params1
        )
    }


    //-------------------------------------------------审批  start--------------------------------------------------------------

    private fun getApproval() {
        // Code 18 returns the approval detail of this record, stored in approvalBean. A first
        // failure is not shown.
        val params = HashMap<String, Any>()
        params["moduleCode"] = moduleFlag
        params["businessKey"] = quotaId
        mPresenter.getRequestObjectAsQuery(
            18, params, HttpManager.URLRequestObjectAsQueryMap.getApprovalListDetails
        )
    }

    private fun getBillApprovalConfigData() {
        // Code 19 returns whether an approval flow applies and its approver choices. The optCode
        // is otSubmitApproval for doClickType 16 and otRevertApproval otherwise.
        App.loadingDefault(mActivity)
        val params = linkedMapOf<String, Any>()
        params["moduleCode"] = moduleFlag
        params["bill"] = linkedMapOf<String, String>()
        params["billId"] = quotaId
        params["optCode"] = if (doClickType == 16) "otSubmitApproval" else "otRevertApproval"
        params["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(
            19, params, HttpManager.URLRequestObjectAsBodyKey.getBillApprovalConfigData
        )
    }

    private fun getSubmitApprovalData() {
        // Code 20 submits or reverts directly, with no approver picked, and passes on the
        // autoOperatorFlag from code 19.
        val params = LinkedHashMap<String, Any>()
        params["isNewArchCompany"] = true
        params["moduleCode"] = moduleFlag
        params["autoOperatorFlag"] = autoOperatorFlag
        params["optCode"] = if (doClickType == 16) "otSubmitApproval" else "otRevertApproval"
        val topMap: LinkedHashMap<String, Any> = LinkedHashMap()
        topMap["businessKey"] = quotaId
        params["touchFlow"] = topMap
        mPresenter.postNoResponseAsBody(
            20, params, HttpManager.URLNoResponseAsBodyKey.getSubmitApprovalData
        )
    }


    //选择系统文件
    private fun getSystemFile() {
        // Without storage permission, an explanation dialog is shown first and the picker opens
        // only from its listener; the return stops the picker from opening twice. Both paths pick
        // one file. Above API 29 the picker is ZFile, whose result comes back with
        // ZFILE_REQUEST_CODE; older versions use ACTION_GET_CONTENT with request code 1.
        if (!isGrantedPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        ) {
            //权限申请
            val dialog = RequestPermissionDialog(
                mActivity,
                "文件读取权限说明",
                "便于您使用该功能读取并上传储存中的照片/文件。",
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                getString(R.string.toast_show12)
            ).also { it.setCancelable(false) }
            dialog.show()
            dialog.setCreateListener {
                // Same picker setup as the granted path below.
                if (Build.VERSION.SDK_INT > 29) {//高版本使用ZFile选择文件
                    ZFileContent.getZFileConfig().apply {
                        setNeedLongClick(false)
                        setOnlyFolder(true)
                        setFileFilterArray(arrayOf<String>("*/*"))
                        setSortordBy(4097)
                        setSortord(8193)
                        setMaxLength(1)
                        setMaxLengthStr(getString(R.string.not_multiple_select))
                        ZFileContent.getZFileHelp().setConfiguration(this).start(mActivity)
                    }
                } else {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    try {
                        startActivityForResult(intent, 1)
                    } catch (ex: ActivityNotFoundException) {
                        ToastUtil.showToast(getString(R.string.toast_show4))
                    }
                }
            }
            // Leaves before the granted-path picker, so nothing opens until the dialog's listener
            // runs.
            return
        }


        // One file at most; picking more shows the not_multiple_select text.
        if (Build.VERSION.SDK_INT > 29) {//高版本使用ZFile选择文件
            ZFileContent.getZFileConfig().apply {
                setNeedLongClick(false)
                setOnlyFolder(true)
                setFileFilterArray(arrayOf<String>("*/*"))
                setSortordBy(4097)
                setSortord(8193)
                setMaxLength(1)
                setMaxLengthStr(getString(R.string.not_multiple_select))
                ZFileContent.getZFileHelp().setConfiguration(this).start(mActivity)
            }
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                startActivityForResult(intent, 1)
            } catch (ex: ActivityNotFoundException) {
                ToastUtil.showToast(getString(R.string.toast_show4))
            }
        }

    }


    /**
     * oss 授权码
     */
    override fun getOssTokenSuccess(code: Int, response: Any?) {
        // A blank response leaves oss unchanged. Otherwise the string is decrypted with the AES
        // key and read as JSON; each listed key must be present, or asString throws.
        val config = response as String
        if (!StringUtil.isBlank(config)) {
            // This local data shadows the record field; it holds only the OSS settings.
            val data = GsonUtils.StringToGson(AESUtils.Decrypt(config, ConfigUtil.AES_KEY))
            // domain and endpoint get a trailing "/". uploadImageSuccess relies on this when it
            // cuts baseUrl off the file url.
            oss.baseUrl = data["domain"].asString + "/"
            oss.endPoint = data["endpoint"].asString + "/"
            oss.bucket = data["bucket"].asString
            oss.accessKeyId = data["accessKeyId"].asString
            oss.accessKeySecret = data["accessKeySecret"].asString
            oss.securityToken = data["securityToken"].asString
            oss.storageType = data["storageType"].asString
        }
    }


    /**
     * Registers an uploaded file as an attachment of this record under code 16. A blank name or
     * url registers nothing.
     */
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        if (!StringUtil.isBlank(name) && !StringUtil.isBlank(url)) {
            val params = LinkedHashMap<String, Any>()
            params["masterId"] = quotaId
            params["moduleCode"] = moduleFlag
            params["isNewArchCompany"] = true
            val attachmentSaveRequestList: MutableList<Any> = mutableListOf()

            val attachment: LinkedHashMap<String, Any> = LinkedHashMap()
            attachment["moduleCode"] = moduleFlag
            attachment["name"] = name!!
            attachment["size"] = size!!
            attachment["url"] = url!!
            attachment["bucket"] = oss.bucket
            attachment["fileName"] = name
            attachment["folderId"] = ""
            attachment["groupId"] = ""
            // The storage key is the url after the base; for example, base "B/" and url
            // "B/a/b.pdf" give "a/b.pdf". A url shorter than baseUrl would make substring throw.
            attachment["ossKey"] = url.substring(oss.baseUrl.length)
            attachment["tempFileKey"] = url.substring(oss.baseUrl.length)

            attachmentSaveRequestList.add(attachment)
            params["attachmentSaveRequestList"] = attachmentSaveRequestList

            // The code-16 reply toasts and posts CustomAnnexListRefreshEvent so the annex tab
            // reloads.
            mPresenter.postNoResponseAsBody(
                16, params, HttpManager.URLNoResponseAsBodyKey.getCustomAddAnnexData
            )

        }

    }


    /**
     * Hides the indicator started by actions such as getOperateValidation.
     */
    override fun stopLoading(code: Int) {
        App.hideLoading()


    }

    /**
     * Every failure hides the loading indicator. Code 18 is silent only the first time, because
     * firstApprovalToast then becomes 1; every other code always shows its message.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        if (code == 18 && firstApprovalToast == 0) {//首次查询审批列表失败不提示
            firstApprovalToast = 1
        } else
            ToastUtil.showToast(msg)
    }

    /**
     * tags takes the ids just saved. The chips are rebuilt in updateLabelIds order, and ids
     * missing from labelList are dropped; for example, ids [b, a] with labels [a, b, c] give [b,
     * a].
     */
    override fun BillLabelPutSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_set_success))
        tags.clear()
        tags.addAll(updateLabelIds)

        // This is a nested loop over both lists, so the chip order follows the saved ids, not
        // labelList.
        val list = arrayListOf<LageBean>()
        for (t in updateLabelIds.indices) {
            for (i in labelList.indices) {
                if (updateLabelIds[t] == labelList[i].labelId)
                    list.add(labelList[i])
            }
        }
        flowAdapter.setDataNotify(list)

        // The list screen is told the record's new labels through CustomLabelListEvent.
        if (quotaId != "") {//存在id表示修改之后更新标签
            EventBus.getDefault().removeStickyEvent(EventUtils.CustomLabelListEvent::class.java)
            EventBus.getDefault().post(
                EventUtils.CustomLabelListEvent(
                    list, quotaId,
                    moduleFlag
                )
            )
        }

    }


    override fun LageListSuccess(s: Any?) {
        val gson = Gson()
        // The untyped reply is serialized with Gson, normalized through fastjson, then parsed
        // again as a LageBean list.
        val listJson = JSONArray.parseArray(gson.toJson(s)).toString()
        val list = GsonUtils.GsonToObject(
            listJson,
            object : TypeToken<List<LageBean>>() {}.type
        ) as List<LageBean>

        labelList.clear()
        lageMap.clear()
        labelList.addAll(list)
        for (item in list) {
            lageMap[item.labelId.toString()] = item
        }

        // An open old-style label dialog is refreshed with the new list and each label checked
        // when tags contains it.
        choseLageDialog?.let {
            for (i in labelList.indices) {
                labelList[i].checked = tags.contains(labelList[i].labelId)
            }
            choseLageDialog?.updateLage(labelList)
        }

    }


    /**
     * Code 17 marks a scanned login code as scanned. A true reply opens ScanCodeLoginActivity with
     * scanUUID.
     */
    private fun getChangeScannedState(uuid: String) {
        val params = HashMap<String, Any>()
        params["uuid"] = uuid
        mPresenter.postNoResponseAsBody(
            17, params, HttpManager.URLNoResponseAsBodyKey.getChangeScannedState
        )
    }

    /*成功回传*/
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any?>?, query: Map<String, Any?>?) {
        // Single reply handler. The code chosen by each request method decides the branch and the
        // type that response is cast to, so a reply of another shape would throw at its cast.
        when (code) {
            /*拼接模板预览地址并发送邮件*/
            803 -> {
                // The reply is the generated file name. It is URL-encoded into the preview url
                // together with the record id, module, company token and report name.
                val list = response.toString()
                val isSpecial = App.getConfig().cid == 65464
                val hostStrats = ConfigUtil.getTemplateHostData()
                // Template type "0" with cId "0" gives "0". Any other pair is concatenated; for
                // example, type "2" with cId "15" gives "215". sendMail repeats the same rule.
                val reportName = if (templateLists[selectedTemplateIndex].reportType == "0" && templateLists[selectedTemplateIndex].cId == "0") "0" else templateLists[selectedTemplateIndex].reportType + templateLists[selectedTemplateIndex].cId
                val url = ConfigUtil.getTemplatePrefixUrl() + "identField=$quotaId&Mould=$moduleFlag&IsSpecial=$isSpecial&hostStrats=$hostStrats&filedName=${Uri.encode(list)}&reportName=${Uri.encode("${templateLists[selectedTemplateIndex].reportName}_${reportName}_${moduleFlag}.rdlx")}&accessToken=${App.getConfig().comToken}&isPhone=1"
                sendMail(url)
            }
            /*获取邮件发送地址*/
            801 -> {
                // Counts the addresses across all returned entries. Any address opens
                // QuotationMailActivity with the templates and chosen index; none asks to open the
                // mail settings instead.
                val response = GsonUtils.GsonToObject(response.toString(), object : TypeToken<QuotationMailSelectResponse>() {}.type) as QuotationMailSelectResponse
                var mailTotal = 0
                if (response.list.size > 0) {
                    response.list.forEach { x ->
                        if (x.mailAddress != null) mailTotal += x.mailAddress.size
                    }
                }
                // With no address, the confirm button opens QuotationMailActivity with only the
                // JumpSet extra.
                if (mailTotal > 0) {
                    val intent = Intent(mContext, QuotationMailActivity::class.java)
                    intent.putExtra("QuotationMailSelectData", response as Serializable)
                    intent.putExtra("QuotationTemplateSelectData", this.templateLists as Serializable)
                    intent.putExtra("TemplateSelectedIndex", this.selectedTemplateIndex)
                    intent.putExtra("identFieldValue", quotaId)
                    intent.putExtra("ModuleFlag", this.moduleFlag)
                    startActivity(intent)
                } else {
                    AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                            .setContent(getString(R.string.quotation_detail_tip_content))
                            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                            .setRightBtnText(getString(R.string.sheet_ok))
                            .setRightCallBack {
                                val intent = Intent(mContext, QuotationMailActivity::class.java)
                                intent.putExtra("JumpSet", "JumpSet")
                                mContext.startActivity(intent)
                            }.build()
                }
            }
            /*根据模块获取模板*/
            802 -> {
                // Each row becomes a TemplateList. Every field read must be present, or asString
                // throws.
                val response = response as JsonObject
                if (response.has("rows") && !response.get("rows").isJsonNull) {
                    val rowArray = response.get("rows").asJsonArray
                    for (item in rowArray) {
                        val obj = QuotationTemplateResponse.TemplateList()
                        obj.cId = item.asJsonObject.get("cid").asString
                        obj.reportType = item.asJsonObject.get("reportType").asString
                        obj.reportName = item.asJsonObject.get("reportName").asString
                        obj.enReportName = item.asJsonObject.get("enReportName").asString
                        obj.reportId = item.asJsonObject.get("reportId").asString
                        obj.defaultFlag = item.asJsonObject.get("defaultFlag").asString
                        obj.fileIdent = item.asJsonObject.get("fileIdent").asString
                        this.templateLists.add(obj)
                    }
                }
                // The last template with defaultFlag "1" becomes the selection. With none, the
                // index keeps its earlier value.
                templateLists.forEachIndexed { index, templateList ->
                    if (templateList.defaultFlag == "1") selectedTemplateIndex = index
                }
            }
            // Code 800 starts the outgoing-mail lookup, which answers as code 801.
            800 -> loadMailSelect()
            /*操作记录*/
            804 -> {
                // Operation records for SaleNotesDialog. The document code is wrapped in a colored
                // span, and status "3" is shown as "4" while other statuses pass through.
                val response = response as JsonArray
                val list = ArrayList<SaleNodeNotesBean>()
                for (item in response) {
                    val obj = item.asJsonObject
                    val bean = SaleNodeNotesBean()
                    bean.modifyDate = obj.get("createDate").asString
                    bean.followDesc = obj.get("changeDesc").asString + "<span style=\"color: #008CEE\">" + obj.get("documentCode").asString + "</span>"
                    if (obj.get("currentStatus").asString == "3") {
                        bean.taskStatus = "4"
                    } else {
                        bean.taskStatus = obj.get("currentStatus").asString
                    }
                    list.add(bean)
                }
                val dialog = SaleNotesDialog(mContext, list)
                dialog.setCancelable(true)
                dialog.show()
            }
            806 -> {
                // Replaces the record with the first element and redraws the header. An empty
                // array keeps the old record.
                val response = response as JsonArray
                if (response.size() > 0 && response[0].isJsonObject) {
                    data = response[0].asJsonObject
                    setList()
                }
            }
            // A true reply opens the login-confirmation screen for the uuid kept in scanUUID.
            17 -> if (response as Boolean) {
                val intent = Intent(mContext, ScanCodeLoginActivity::class.java)
                intent.putExtra("ScanUUID", scanUUID)
                startActivity(intent)
            }
            // Confirms the attachment saved by uploadImageSuccess.
            16 -> {
                ToastUtil.show(mContext, getString(R.string.uploaded_successfully))
                EventBus.getDefault().removeStickyEvent(EventUtils.CustomAnnexListRefreshEvent::class.java)
                EventBus.getDefault().post(EventUtils.CustomAnnexListRefreshEvent())
            }
            15 -> {
                // Codes 15, 14, 13, 12, 11 and 8 behave alike: on true, the list is told through
                // an event carrying tabIndex, itemIndex and moduleFlag, and the screen finishes.
                // On false, the screen stays.
                if (response as Boolean) {
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomPutHighSeasEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomPutHighSeasEvent(tabIndex, itemIndex, moduleFlag))
                    finish()
                }
            }
            14 -> {
                if (response as Boolean) {
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomRecycleBinEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomRecycleBinEvent(tabIndex, itemIndex, moduleFlag))
                    finish()
                }
            }
            13 -> {
                if (response as Boolean) {
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomCompletelyDeleteEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomCompletelyDeleteEvent(tabIndex, itemIndex, moduleFlag))
                    finish()
                }
            }
            12 -> {
                if (response as Boolean) {
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomRecoveryEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomRecoveryEvent(tabIndex, itemIndex, moduleFlag))
                    finish()
                }
            }
            11 -> {
                if (response as Boolean) {
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomAssignToEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomAssignToEvent(tabIndex, itemIndex, moduleFlag))
                    finish()
                }
            }
            // The permission answer for the action stored in doClickType. Only true runs the
            // action; false shows the no-permission toast.
            10 -> {
                if (response as Boolean) {
                    when (doClickType) {
                        0 -> {
                            // Departments already loaded are shown directly. Otherwise
                            // getCustomReceiveList runs, and its code-7 reply opens the dialog.
                            if (receiveList.size > 0) {
                                customDialog?.show()
                                customDialog?.setParameter(receiveList, "dkey", "deptName", getString(R.string.collecting_customers), "", 1, 0)
                            } else {
                                getCustomReceiveList()
                            }
                        }      //领取
                        1 -> assignDialog?.show()    //分配
                        2 -> getCustomDoRecoveryData()  //回收 领取回收站客户
                        3 -> getCustomCompletelyDelete() //彻底删除
                        4 -> {
                            val intent = Intent(mContext, WriteFollowUpActivity::class.java)
                            intent.putExtra("ModuleFlag", moduleFlag)
                            intent.putExtra("NewQuotationData", GsonUtils.GsonString(data))
                            intent.putExtra("SelectItemIndex", -1)
                            intent.putExtra("NewContactsEditState", true)
                            mContext.startActivity(intent)
                        }    //加随记
                        5 -> {
                            val intent = Intent(mContext, WriteFollowUpActivity::class.java)
                            intent.putExtra("ModuleFlag", if (this.moduleFlag == "NewBF001") "NewBF004" else "NewBF016")
                            intent.putExtra("NewQuotationData", GsonUtils.GsonString(data))
                            intent.putExtra("SelectItemIndex", this.itemIndex)
                            mContext.startActivity(intent)
                        }    //加计划
                        6 -> {
                            // A quick repeat tap is ignored so that the list dialog is not shown
                            // twice.
                            if (Tool.isFastDoubleClicktwo()) return
                            moreListDialog?.show()
                        }      //更多
                        7 -> setSendMail()        //发邮件
                        8 -> setTags()  //标签
                        9 -> getCustomPutHighSeasData() //放入公海
                        10 -> getCustomRecycleBinData() //回收站
                        11 -> getSystemFile()   //添加附件
                        14 -> {
                            val intent = Intent(mContext, CustomTransferActivity::class.java)
                            intent.putExtra("ModuleFlag", moduleFlag)
                            intent.putExtra("CustomerKeyId", data.get("key_id").asString)
                            mContext.startActivity(intent)
                        }     //客户转移
                        15 -> {//查看二维码关联的流程表单
                            // Opens the bill read from a scanned QR code, using billScanId and
                            // billScanCode, which were validated instead of this record.
                            var intent = Intent(mContext, NewBillDetailActivity::class.java)
                            intent.putExtra("quotaId", billScanId)
                            intent.putExtra("ModuleFlag", billScanCode)
                            intent.putExtra("ToBillDetailPage", 2)
                            startActivity(intent)
                        }
                        // Both approval actions first fetch the approval configuration (code 19),
                        // which decides between picking an approver and submitting directly.
                        16, 17 -> {
                            getBillApprovalConfigData()
                        }
                    }
                } else {
                    // Covers every action whose validation came back false.
                    ToastUtil.show(mContext, getString(R.string.no_operation_permission))
                }
            }
            18 -> {
                // Stores the approval detail and redraws the approval views. updateApproval also
                // needs accountMap, so whichever of codes 18 and 3 arrives last shows the banner.
                approvalBean = GsonUtils.GsonToObject(response.toString(), MailApprovalDetailBean::class.java)
                updateApproval()
            }
            20 -> {
                // Setting approvalState before reloading makes the code-2 reply run
                // setApprovalState instead of a full rebuild.
                if (response as Boolean) {
                    approvalState = 1
                    getDetailInfo()
                }
            }
            21 -> {
                // Reply to the approver-choice submit sent by the ApproveSelectEvent handler,
                // which had already set approvalState to 1.
                ToastUtil.showToast(this.getString(R.string.quotation_detail_add_success))
                getDetailInfo()
            }
            22 -> ToastUtil.show(mContext, mContext.getString(R.string.pending_urged))
            19 -> {  //选择审核人提交
                // An autoOperatorFlag in the reply is kept for the direct submit.
                val response = response as JsonObject
                if (!PatternUtil.isJsonBlank(response, "autoOperatorFlag")) {
                    autoOperatorFlag = response.get("autoOperatorFlag").asBoolean
                }
                // A non-empty approvalList opens ApprovalTipsDialog, whose choice comes back as
                // ApproveSelectEvent type 2. An empty or unparsed list submits at once (code 20).
                // A missing list only toasts that no approval flow is enabled.
                if (response.has("approvalList") && !response.get("approvalList").isJsonNull) {
                    approvalList = GsonUtils.GsonToObject(response.get("approvalList").toString(), object : TypeToken<ArrayList<ApprovalBean>>() {}.type) as ArrayList<ApprovalBean>
                    if (approvalList != null) {
                        if (approvalList!!.size > 0) {
                            val dialog = ApprovalTipsDialog(this, approvalList!!)
                            dialog.show()
                            dialog.setParameter(2)
                        } else {
                            getSubmitApprovalData()
                        }
                    } else {
                        getSubmitApprovalData()
                    }
                } else {
                    ToastUtil.show(mContext, "未开启审批流")
                }
                // Any non-blank msg in the reply is shown in addition to the branch above.
                if (response.has("msg")) {
                    val msg = response.get("msg").asString
                    if (!StringUtil.isBlank(msg)) ToastUtil.show(mContext, msg)
                }
            }
            1 -> {
                // detailPage must be present, or the cast chain throws. Its order becomes the tab
                // order.
                val response = response as JsonObject
                val rowArray = response.get("detailPage").asJsonArray
                val items = ArrayList<StrucBean>()
                for (item in rowArray) {
                    // Only pages with showFlag 1 and a type handled by updateTab are kept. For
                    // example, visible pages of types 18, 6 and 3 give two tabs, 18 and 6, and set
                    // isShowAddAnnex.
                    if (item.asJsonObject.get("showFlag").asInt == 1) {
                        when (val pageType = item.asJsonObject.get("pageType").asInt) {
                            6, 7, 8, 10, 18, 28, 15, 16 -> {
                                val obj = StrucBean()
                                val pageId = item.asJsonObject.get("pageId").asString
                                obj.pageId = pageId//页面专属id
                                obj.pageType = pageType//栏目类型ID
                                obj.strucId = item.asJsonObject.get("structId").asInt//栏目结构ID
                                val pageName = if (isLanguageEn) item.asJsonObject.get("pageEnName").asString else item.asJsonObject.get("pageName").asString
                                obj.cnStrucName = pageName
                                val cId = item.asJsonObject.get("cId").asString
                                obj.cId = cId
                                val parId = item.asJsonObject.get("pageId").asString
                                obj.parStrucId = parId
                                obj.pageModuleCode = if (!PatternUtil.isJsonBlank(item.asJsonObject, "pageModuleCode")) item.asJsonObject.get("pageModuleCode").asString else ""
                                items.add(obj)
                                // isShowAddAnnex is only ever set to true here, so it stays true
                                // for the life of the screen.
                                if (pageType == 6) {
                                    isShowAddAnnex = true
                                }
                            }
                        }
                    }
                }
                // strucList is replaced in place because updateTab's adapter reads this same list
                // for titles, count and items.
                strucList.clear()
                strucList.addAll(items)
                updateTab()
            }
            100 -> {
                ToastUtil.showToast(this.getString(R.string.quotation_detail_toast1))
                // Code 100 removed the focus and code 101 added it. The star is toggled to match,
                // and the list is told through CustomStarMarkEvent with "0" or "1".
                inflate.star.visibility = View.GONE
                inflate.tvStar.text = getString(R.string.follow_up_title14)
                if (this.quotaId != "") {
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomStarMarkEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomStarMarkEvent("0", this.quotaId, moduleFlag))
                }
            }
            101 -> {
                ToastUtil.showToast(this.getString(R.string.quotation_detail_toast2))
                inflate.star.visibility = View.VISIBLE
                inflate.tvStar.text = getString(R.string.follow_up_title_no_star)
                if (this.quotaId != "") {
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomStarMarkEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomStarMarkEvent("1", this.quotaId, moduleFlag))
                }
            }
            600 -> {
                // Reply to addAnnotation; it reloads the comments so the new note appears.
                ToastUtil.showToast(this.getString(R.string.quotation_detail_toast4))
                getBillCommentList()
            }

            //数据
            2 -> {
                // An empty array leaves data unchanged, but the branch below still runs with the
                // old record.
                val response = response as JsonArray
                if (response.size() > 0 && response[0].isJsonObject) {
                    data = response[0].asJsonObject
                }
                // With approvalState 0, this is a normal load and the header, tabs and approval
                // are rebuilt. Otherwise only setApprovalState runs, which resets the state,
                // re-fetches the approval and announces the new auditState.
                if (approvalState == 0) {
                    setList()
                    getListTitle()
                    getApproval()
                } else {
                    setApprovalState()
                }
            }
            /*领取客户成功*/
            8 -> {
                // A received record leaves its current list, so the list gets CustomDoReceiveEvent
                // and the screen closes.
                if (response as Boolean) {
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomDoReceiveEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomDoReceiveEvent(tabIndex, itemIndex, moduleFlag))
                    finish()
                }
            }
            /*获取标签列表*/
            5 -> {
                // The record's own labels become both the chips and the tags list that later marks
                // checked labels.
                val items = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<LageBean>>() {}.type) as ArrayList<LageBean>
                flowAdapter.setDataNotify(items)
                tags.clear()
                for (item in items) {
                    tags.add(item.labelId)
                }
            }
            /*获取随记或计划*/
            4 -> {
                // The raw comment array goes to the notes adapter.
                val response = response as JsonArray
                notesAdapter.setDataNotify(response)
            }
            /*获取领取客户列表*/
            7 -> {
                // Only departments with inUse "1" are kept. The dialog opens whenever the server
                // returned any department, even if none passed the filter.
                val items = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<JsonObject>>() {}.type) as ArrayList<JsonObject>
                receiveList.clear()
                if (items.size > 0) {
                    for (item in items) {
                        if (item.has("inUse") && item.get("inUse").asString == "1") receiveList.add(item)
                    }
                    customDialog?.show()
                    customDialog?.setParameter(receiveList, "dkey", "deptName", getString(R.string.collecting_customers), "", 1, 0)
                }
            }
            /*获取客户成员*/
            3 -> {
                // accountMap is rebuilt from the full contact list, then the approval banner is
                // redrawn.
                val items = GsonUtils.GsonToObject(response.toString(), object : TypeToken<List<PersonnelBean>>() {}.type) as List<PersonnelBean>
                accountMap.clear()
                for (item in items) accountMap[item.ctId.toString()] = item
                updateApproval()
                // The author of the first track is resolved again now that names are known.
                // customTracks must be a JSON array whose first element has createCtId.
                if (!StringUtil.isBlank(customTracks)) {
                    val array = GsonUtils.StringToJsonArray(customTracks)
                    if (array.size() > 0) {
                        val ctId = array.get(0).asJsonObject.get("createCtId").asString
                        if (accountMap.containsKey(ctId)) {
                            inflate.tvRealName.text = "[${accountMap[ctId]?.realName}]"
                        } else {
                            inflate.tvRealName.text = ""
                        }
                    }
                }
            }
            /*获取发送邮件地址*/
            805 -> {
                // Reads the custcontacts of the first returned record. Only contacts with a
                // non-blank mailAddress become choices.
                val response = (response as JsonArray)[0].asJsonObject.get("custcontacts").asJsonArray
                val list = ArrayList<MailSearchBean>()
                for (item in response) {
                    val obj = item.asJsonObject
                    if (!PatternUtil.isJsonBlank(obj, "mailAddress") && !StringUtil.isBlank(obj.get("mailAddress").asString)) {
                        val temp = MailSearchBean()
                        temp.name = obj.get("contName").asString
                        temp.email = obj.get("mailAddress").asString
                        list.add(temp)
                    }
                }
                // With no address, it toasts and returns without a dialog.
                if (list.size == 0) {
                    ToastUtil.show(mActivity, getString(R.string.no_contact_email))
                    return
                }
                val dialog = QuotationMailSelectDialog(mContext, list, sensitiveName, sensitiveMail)
                dialog.setCancelable(false)    //是否可以点击外部区域取消
                dialog.show()
                // MailSelectListener is given the dialog and this activity to act on the chosen
                // addresses.
                dialog.setCreateListener(MailSelectListener(dialog, this))
            }
        }
    }

    /**打开写邮件页面*/
    private fun startSendMail() {
        // Opens an empty mail composer with no extras.
        startActivity(Intent(mContext, SendMailActivity::class.java))
    }

    /**获取外发邮箱*/
    private fun loadMailSelect() {
        // Lists up to 200 contacts of the linked customer under module BF003, oldest first,
        // answered as code 801. The time parameter makes each query different.
        val map = HashMap<String, Any>()
        map["time"] = System.currentTimeMillis()
        // data must hold a "_convert" object with custId, or this line throws.
        val custId = data.get("_convert").asJsonObject.get("custId").asString
        map["custId"] = custId
        map["searchType"] = "allList"
        map["moduleCode"] = "BF003"
        map["order"] = "asc"
        map["sort"] = "createDate"
        map["from"] = "0"
        map["size"] = "200"
        mPresenter.getRequestObjectAsQuery(801, map, HttpManager.URLRequestObjectAsQueryMap.getQuotationMailSelect)
    }

    private fun updateTab() {
        // The page limit equals the tab count so that every tab stays alive. ViewPager clamps
        // values below 1 up to 1, so an empty layout still works.
        inflate.viewpager.offscreenPageLimit = strucList.size//缓存所有tab
        inflate.viewpager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getPageTitle(position: Int): CharSequence? {//获取标题
                return strucList[position].cnStrucName
            }

            override fun getItemPosition(paramObject: Any): Int {
                // Reporting every page as gone makes the pager drop and recreate fragments
                // whenever it is notified of a change.
                return PagerAdapter.POSITION_NONE//实现刷新
            }

            override fun getItem(position: Int): Fragment {//获取对应位置的Fragment
                val bean = strucList[position]
                val fragment: Fragment
                val bundle = Bundle()
                // Only the page types kept in code 1 arrive here. Each type gets its own fragment
                // and the arguments it reads, all built from the StrucBean and the current masking
                // states.
                when (bean.pageType) {
                    18 -> {//主体结构
                        fragment = CustomDetailMainStrucFragment()
                        bundle.putString("ModuleFlag", moduleFlag)
                        bundle.putString("MasterKeyId", quotaId)
                        bundle.putString("StructId", bean.strucId.toString())
                        bundle.putString("PageId", bean.parStrucId)
                        bundle.putString("CId", bean.cId)
                        bundle.putBoolean("IsLanguageEn", isLanguageEn)//是否中译英
                        // The nearby-customer option is passed only when location exists and is
                        // not blank.
                        if (data.has("location") && !data.get("location").isJsonNull && !StringUtil.isBlank(data.get("location").asString)) {//有客户地点
                            bundle.putBoolean("HasNearbyCustom", true)
                        }
                        bundle.putInt("SensitivePhoneState", sensitivePhone)//敏感信息的状态：0-正常，1-真实值和*，2-只有*
                        bundle.putInt("SensitiveWebsiteState", sensitiveWeb)//敏感信息的状态：0-正常，1-真实值和*，2-只有*
                    }
                    15 -> {//联系人结构
                        fragment = CustomDetailContactsStrucFragment()
                        // The contacts tab runs in the paired contact module, NewBF003 for
                        // customers and NewBF018 otherwise.
                        val moduleF = if (moduleFlag == "NewBF001") "NewBF003" else "NewBF018"
                        bundle.putString("ModuleFlag", moduleF)//当前模块是客户还是联系人，因为客户结构和联系人结构相同
                        bundle.putString("MasterKeyId", quotaId)
                        bundle.putString("StructId", bean.strucId.toString())//模块下的某个结构
                        bundle.putString("PageId", bean.parStrucId)//模块下的某个结构中的某个页面
                        bundle.putString("CId", bean.cId)
                        // The name is read from custName for customers and from contName
                        // otherwise, with "-" when missing.
                        val custName = PatternUtil.filterJsonStr(data, if (moduleFlag == "NewBF001") "custName" else "contName", "-")
                        bundle.putString("CustomName", custName)
                        val map = "${if (data.has("seasFlag") && data.get("seasFlag").asString == "1") 1 else 0}"//客户是否在公海 0:不在，1:在
                        bundle.putString("SeeFlag", map)//客户是否在公海 0:不在，1:在
                        bundle.putInt("SensitiveSeeCustomState", sensitiveSee)//敏感信息的状态：0-正常，1-真实值和*，2-只有*
                    }
                    16 -> {//其他模块结构（我们已经成为客户-》赢单记录里面，点击单号显示详情）
                        fragment = CustomDetailBillStrucFragment()
                        bundle.putString("BillId", quotaId)//单据ID（模块ID）
                        bundle.putString("ModuleFlag", bean.pageModuleCode)//单据模块代码，例如销售单:SC005，该参数比传递OriginModuleCode，优先级要高
                        bundle.putString("OriginModuleCode", moduleFlag)//单据模块代码，例如销售单:SC005
                    }
                    8 -> {//邮件往来
                        fragment = NewBillDetailMailExchangeFragment()
                        bundle.putString("CustomerId", quotaId)//客户id
                        // data must hold ownerCtId, or asString throws before the fragment is
                        // built.
                        bundle.putString("OwnerCtId", data.get("ownerCtId").asString ?: "")//客户的ctId
                        bundle.putString("ModuleFlag", moduleFlag)//模块代码
                    }
                    10 -> {//操作记录
                        fragment = NewBillDetailRecordStrucFragment()
                        bundle.putString("ModuleFlag", moduleFlag)//模块代码
                        bundle.putString("MasterKeyId", quotaId)//单据ID
                    }
                    7 -> {//跟进结构
                        val p: BaseFragment<DefaultPresenter>
                        // The saved ShowNewDynamicsGrey flag selects the newer follow-up fragment.
                        if (dynamicGrey) {
                            p = CustomDetailNewDynamicStrucFragment()
                        } else {
                            p = CustomDetailDynamicStrucFragment()
                        }
                        fragment = p

                        bundle.putString("quotaId", quotaId)
                        // Module NewSC017 reads businessCode and businessId, while other modules
                        // read billCode and key_id. Each key must exist in data.
                        if (moduleFlag == "NewSC017") {
                            //OA
                            bundle.putString("quotaCode", data.get("businessCode").asString)//业务编号
                            bundle.putString("saleCtId", data.get("businessId").asString)//审批id
                        } else {
                            //其他
                            bundle.putString("quotaCode", data.get("billCode").asString)
                            bundle.putString("saleCtId", data.get("key_id").asString)
                        }
                        bundle.putInt("SensitiveMailState", sensitiveMail)
                        //公共
                        bundle.putString("ModuleFlag", moduleFlag)//当前模块
                        bundle.putBoolean("IsLanguageEn", isLanguageEn)
                    }

                    6 -> {
                        fragment = CustomDetailAnnexStrucFragment()
                        bundle.putString("MasterKeyId", quotaId)
                        bundle.putString("ModuleFlag", moduleFlag)
                    }
                    28 -> {
                        fragment = CustomDetailCooperateStrucFragment()
                        bundle.putString("ModuleFlag", moduleFlag)
                        bundle.putString("MasterKeyId", quotaId)
                    }
                    else -> {
                        fragment = NewBillDetailNormalStrucFragment()
                        bundle.putString("ModuleFlag", moduleFlag)
                        bundle.putString("MasterKeyId", quotaId)
                        bundle.putString("StructId", bean.strucId.toString())
                        bundle.putString("PageId", bean.parStrucId)
                        bundle.putString("CId", bean.cId)
                        bundle.putBoolean("IsLanguageEn", isLanguageEn)//是否中译英
                    }
                }

                // Arguments are set before the pager attaches the fragment, so the fragment can
                // read them when it is created.
                fragment.arguments = bundle
                return fragment
            }

            override fun getCount(): Int {
                return strucList.size
            }
        }
        // The tab strip takes its titles from getPageTitle.
        inflate.tab.setupWithViewPager(inflate.viewpager)
    }

    private fun updateData() {
        inflate.star.visibility = View.GONE
        inflate.tvStar.text = getString(R.string.follow_up_title14)//关注
        if (data.has("focusFlag") && data.get("focusFlag").asInt == 1) {
            inflate.star.visibility = View.VISIBLE
            inflate.tvStar.text = getString(R.string.follow_up_title_no_star)//移除关注
        } else {
            inflate.star.visibility = View.GONE
        }


    }

    private fun setFocus() {
        // The star's visibility is the focus state. Visible sends a delete (code 100) and hidden
        // sends a create (code 101), and each reply flips the star.
        App.loadingDefault(mActivity as Activity)
        val map = LinkedHashMap<String, Any?>()
        map["billId"] = quotaId
        map["moduleCode"] = moduleFlag//模块代码
        //判断是否是关注状态
        if (inflate.star.visibility == View.VISIBLE) {
            mPresenter.postNoResponseAsBody(100, map, HttpManager.URLNoResponseAsBodyKey.deleteQuotationFocus)
        } else {
            mPresenter.postNoResponseAsBody(101, map, HttpManager.URLNoResponseAsBodyKey.createQuotationFocus)
        }
    }

    /**
     * Marks each label checked when tags holds its id, so the dialog opens with the record's
     * current labels.
     */
    private fun setTags() {
        for (bean in labelList) {
            bean.isChecked = tags.contains(bean.labelId)
        }
        // showNewLabel is true here, so this dialog is the one used. Its confirm saves the checked
        // ids, and its refresh reloads all labels.
        if (showNewLabel) {
            val dialog= NewBillChoseLageDialog(mContext)
            dialog.show()
            dialog.setParameter(labelList,moduleFlag);
            dialog.setCreateListener(object :NewBillChoseLageDialog.ClickListenerInterface{
                // The picked ids are kept in updateLabelIds so that BillLabelPutSuccess can show
                // them once the server accepts them.
                override fun clickOk(checkedList:ArrayList<LageBean>){
                    val ids = ArrayList<String>()
                    for (bean in checkedList) {
                        ids.add(bean.labelId)
                    }
                    updateLabelIds = ids
                    billLabelPutPresenter
                        .NewBillLabelPut(ids, quotaId, moduleFlag, App.getConfig().getComToken(),
                            App.getConfig().getUserToken())
                }

                // Reloads the label list; LageListSuccess then refreshes labelList and lageMap.
                override fun upDateLabels() {
                    lageListPresenter.NewLageList(moduleFlag,true,App.getConfig().getComToken(),App.getConfig().getUserToken())
                }
            })
        } else {
            // Old dialog path. It is kept in choseLageDialog so that LageListSuccess can refresh
            // it.
            choseLageDialog = ChoseLageDialog(mContext, labelList)
            choseLageDialog!!.setOnClickListener(object : ChoseLageDialog.OnClickListener {
                override fun click_done(checkedList: List<LageBean>) {
                    val ids = ArrayList<String>()
                    Log.e("qsd", "checkedList" + checkedList.size + "checkedList" + Gson().toJson(checkedList))

                    // More than five labels are refused, and the dialog stays open.
                    if (checkedList.size > 5) {
                        ToastUtil.showToast(getString(com.fm.mxemail.R.string.up_five_tags))
                        return
                    }


                    for (bean in checkedList) {

                        ids.add(bean.labelId)
                    }
                    updateLabelIds = ids
                    billLabelPutPresenter
                        .NewBillLabelPut(ids, quotaId, moduleFlag, App.getConfig().getComToken(),
                            App.getConfig().getUserToken())
                    choseLageDialog!!.cancle()
                }

                // Opens the label editor with tag 20 for suppliers and 10 for customers. The
                // AddEvent handler reloads labels only for those two tags.
                override fun go() {
                    val intent = Intent(mContext, AddLageActivity::class.java)
                    intent.putExtra("type", 10)
                    intent.putExtra("tag",if (moduleFlag != "NewBF001") 20 else 10)
                    intent.putExtra("ModuleFlag", moduleFlag)
                    startActivity(intent)
                }
            })
            choseLageDialog!!.builder().show()
        }
    }


    /**
     * 添加批注弹框
     */

    private fun addAnnotation() {
        // The entered text is saved as a comment under code 600, whose reply reloads the comments.
        QuotationAddAnnotationDialog(this@CustomDetailActivity, object : QuotationAddAnnotationDialog.OnAnnotationListener {
            override fun onAnnotationAdd(annotation: String) {
                LG.i("addAnnotation $annotation")
                val map = HashMap<String, Any?>()
                // nextInt(10) yields 0 to 9, so the color is a string from "1" to "10".
                map["color"] = (Random().nextInt(10) + 1).toString()
                map["content"] = annotation
                map["billId"] = quotaId
                map["moduleCode"] = moduleFlag
                map["createScheduleFlag"] = false
                mPresenter.postNoResponseAsBody(600, map, HttpManager.URLNoResponseAsBodyKey.newBillCommentAdd)
            }

        }).show()
    }
    /**
     * Asks the template handler to render the chosen template as a PDF attachment for this record.
     * The reply goes to SendMailCallback together with the request parameters and the preview url
     * built in code 803.
     */
    private fun sendMail(previewUrl: String) {
        val reportName =
            if (templateLists[selectedTemplateIndex].reportType == "0" && templateLists[selectedTemplateIndex].cId == "0") {
                "0"
            } else {
                templateLists[selectedTemplateIndex].reportType + templateLists[selectedTemplateIndex].cId
            }
        val isSpecial = App.getConfig().cid == 65464
        val hostStrats = ConfigUtil.getTemplateHostData()

        // The report name follows the same rule as the code-803 branch, so the rendered file
        // matches the preview.
        val params: MutableMap<String, Any?> = HashMap()
        params["action"] = "InitPage"
        params["reportName"] = templateLists[selectedTemplateIndex].reportName + "_" + reportName + "_" + moduleFlag + ".rdlx"
        params["name"] = templateLists[selectedTemplateIndex].reportName
        params["type"] = "pdf"
        params["identField"] = quotaId
        params["Mould"] = moduleFlag
        params["IsSpecial"] = isSpecial
        params["hostStrats"] = hostStrats
        params["ActionType"] = "attach"
        params["accessToken"] = App.getConfig().getComToken()
        val url = ConfigUtil.getTemplateHandler1Url()
        // A separate Retrofit with lenient Gson is built on each call because the handler url is
        // passed in full to the HttpApi method. The configured base url is only the builder's
        // required base.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            )
            .baseUrl(App.getConfig().baseUrl).build()
        val api = retrofit.create(HttpApi::class.java)
        api.getFillTemplateData(url, params)
            .enqueue(SendMailCallback(params, this, previewUrl))
    }

    /**
     * Asks the template handler for the rendered file. When it answers, the preview opens in
     * NewWebActivity with sharing and download enabled.
     */
    internal fun fillMailData(params: Map<String, Any?>, previewUrl: String) {
        val url = ConfigUtil.getTemplateHandler1Url()

        val retrofit = Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            )
            .baseUrl(App.getConfig().baseUrl).build()
        val api = retrofit.create(HttpApi::class.java)
        api.getTemplateFileUrl(url, params).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                // The loading indicator is hidden before any outcome is shown.
                App.hideLoading()

                val response1 = response.body()
                // A null body shows the error toast. A non-null body must hold a "urlId" string,
                // otherwise asString throws inside the callback.
                if (response1 == null) {
                    ToastUtil.show(mActivity, getString(com.fm.mxemail.R.string.quotation_mail_error))
                    return
                }
                // A non-null body must hold a "urlId" string.
                val pdfUrl = response1["urlId"].asString
                if (StringUtil.isBlank(pdfUrl)) {
                    //没有文件返回
                    val message = response.body()!!["Message"].asString
                    if (StringUtil.isBlank(message)) {
                        ToastUtil.show(mActivity, getString(com.fm.mxemail.R.string.quotation_mail_error))
                    } else {
                        ToastUtil.show(mActivity, message)
                    }
                } else {
                    // urlId is split at its last "_"; for example, "p/q_r" gives the download url
                    // "p/q". The shared file is named after the template plus ".pdf".
                    val downloadUrl = pdfUrl.substring(0, pdfUrl.lastIndexOf("_"))
                    val fileName = pdfUrl.substring(pdfUrl.lastIndexOf("_") + 1, pdfUrl.length)
                    val intent = Intent(mContext, NewWebActivity::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("isShare", true)
                    bundle.putString("url", previewUrl)
                    bundle.putString("downloadUrl", downloadUrl)
                    bundle.putString("fileName", templateLists[selectedTemplateIndex].reportName + ".pdf")
                    bundle.putString("title", getString(com.fm.mxemail.R.string.quotation_detail_preview))
                    bundle.putInt("FileType", 1)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }

            // Network failures show the throwable's message.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                App.hideLoading()

                ToastUtil.show(mActivity, t.message)
            }
        })
    }

    private fun startNewCardScan() {
        // Scanning needs both camera and storage. Without them, the explanation dialog starts the
        // scan from its listener.
        if (isGrantedPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            scanCardForThisRecord()
        } else {
            val dialog = RequestPermissionDialog(
                mActivity, "摄像头/存储访问权限说明",
                "便于您正常使用功能，用于拍照并读取照片/名片，扫一扫等场景。",
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                "请前去设置打开摄像头/存储访问权限"
            )
            dialog.setCancelable(false)
            dialog.show()
            dialog.setCreateListener(RequestPermissionDialog.ClickListenerInterface { scanCardForThisRecord() })
        }
    }

    /** Sets ModuleCode and stores this record's contact map, then starts the card scanner. */
    private fun scanCardForThisRecord() {
        LG.i("二维码扫描")
        // The scanner reads ModuleCode and NewCardScanContactMap from DataHolder, so both must be
        // stored before initiateScan.
        DataHolder.getInstance().setData("ModuleCode", if (moduleFlag == "NewBF001") "NewBF003" else "NewBF018")
        val map: MutableMap<String, Any?> = LinkedHashMap()
        if (moduleFlag == "NewBF001") { //客户
            map["custId"] = data["key_id"].asString
            map["custName"] = PatternUtil.filterJsonStr(data, "custName", "")
        } else {  //供应商
            map["supplierId"] = data["key_id"].asString
            map["supplierName"] = PatternUtil.filterJsonStr(data, "supplierName", "")
        }
        map["key_id"] = PatternUtil.filterJsonStr(data, "key_id", "")
        map["ownerCtId"] = data["ownerCtId"].asString
        // The contact map is stored before the scanner launches.
        DataHolder.getInstance().saveData("NewCardScanContactMap", map)
        // The zxing integrator starts CustomCaptureScanActivity. Its result returns to
        // onActivityResult and is handled in the branch for other request codes.
        val integrator = IntentIntegrator(this@CustomDetailActivity)
        integrator.setCaptureActivity(CustomCaptureScanActivity::class.java)
        integrator.initiateScan() //我自己的activity，而不是zxing提供的
    }

    /*审核*/
    private fun updateApproval() {
        // The banner needs both the approval detail and the staff map, so it stays hidden until
        // both have arrived. It is called from the code-18 and code-3 replies.
        if (approvalBean == null || accountMap.isEmpty()) {
            inflate.approveTop.visibility = View.GONE
            return
        }
        // A proposer missing from the staff map hides the banner.
        if (!accountMap.containsKey(approvalBean!!.proposer)) {
            inflate.approveTop.visibility = View.GONE
            return
        }
        inflate.approveTop.visibility = View.VISIBLE
        inflate.approveTop.text = accountMap[approvalBean!!.proposer]!!.realName + " " + getString(R.string.approval_string1) + " " + approvalBean!!.createDate

        // For the user's own approval, auditState "2" shows the revoke bar; any other value shows
        // the normal bar. data must hold auditState.
        if (approvalBean!!.proposer == App.getConfig().ctId.toString()) {
            //自己发起的审批,根据审批状态切换底部按钮
            if (data["auditState"].asString == "2") {
                inflate.normalBottom.visibility = View.GONE
                inflate.revokeBottom.visibility = View.VISIBLE
            } else {
                inflate.normalBottom.visibility = View.VISIBLE
                inflate.revokeBottom.visibility = View.GONE
            }
        } else {
            inflate.normalBottom.visibility = View.VISIBLE
            inflate.revokeBottom.visibility = View.GONE
        }
        // Scans every node's untreatedCtIds for the current ctId as a string. A match sets the
        // flag, and the outer check stops the scan at the next node.
        showApprovalState = false
        for (i in 0 until approvalBean!!.nodeInfoDetailsVos.size) {
            if (showApprovalState) break
            if (approvalBean!!.nodeInfoDetailsVos[i].untreatedCtIds == null) {
                showApprovalState = false
            } else {
                for (j in 0 until approvalBean!!.nodeInfoDetailsVos[i].untreatedCtIds!!.size) {
                    if ("" + App.getConfig().ctId == approvalBean!!.nodeInfoDetailsVos[i].untreatedCtIds!![j]) {
                        showApprovalState = true
                        break
                    }
                }
            }
        }
        // A pending approval for this user replaces both other bars with the approve bar.
        if (showApprovalState) {
            inflate.normalBottom.visibility = View.GONE
            inflate.approveBottom.visibility = View.VISIBLE
            inflate.revokeBottom.visibility = View.GONE
        } else {
            // The revoke bar chosen above is kept. Otherwise the normal bar returns.
            if (inflate.revokeBottom.visibility != View.VISIBLE) inflate.normalBottom.visibility = View.VISIBLE
            inflate.approveBottom.visibility = View.GONE
        }
    }

    /*有新增的审批状态就刷新明细*/
    private fun setApprovalState(){
        // Resets approvalState so that the next detail reply rebuilds normally, then re-fetches
        // the approval (code 18).
        approvalState = 0
        getApproval()
        if (quotaId!=""){
            EventBus.getDefault().removeStickyEvent(EventUtils.QuotationApprovalStateEvent::class.java)
            // The list is told the record's new auditState through QuotationApprovalStateEvent.
            EventBus.getDefault().post(EventUtils.QuotationApprovalStateEvent(data["auditState"].asString,quotaId))
        }
    }


    /*监听更新标签*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.AddEvent) {
        Log.e("qsd", "新增标签")
        // Tags 10 and 20 are the values the label editor receives from setTags, so labels added
        // there reload here.
        if(event.tag==10||event.tag==20){
            lageListPresenter.NewLageList(moduleFlag, showNewLabel, App.getConfig().comToken, App.getConfig().userToken)
        }

    }

    /*监听刷新置顶信息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationAbstractEvent) {
        Log.e("qsd", "置顶信息")
        // Rows for other modules are ignored. All rows are kept in middleArr for the ivMore
        // dialog.
        if (event.moduleCode != moduleFlag) {
            return
        }
        val arr = event.list
        middleArr.clear()
        middleArr.addAll(arr)

        //1.所有列表
        val tempList = mutableListOf<QuotationListRowBean>()
        //2.要显示的数据,截取前三个和文本信息
        val alList = arrayListOf<QuotationListRowBean>()

        // custName and countryId rows are skipped in the header list.
        for (bean in arr) {
            if (bean.key == "custName" || bean.key == "countryId") {
                continue
            }
            tempList.add(bean)
        }

        // At most three rows are shown. For example, five rows with one custName leave four, and
        // the first three are shown with ivMore visible.
        if (tempList.size > 3) {
            inflate.ivMore.visibility = View.VISIBLE
            alList.addAll(tempList.subList(0, 3))
        } else {
            inflate.ivMore.visibility = View.GONE
            alList.addAll(tempList)
        }
        // A new adapter and layout manager are installed on each event.
        val adapter = CustomTopItemAdapter()
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.rvTitle.layoutManager = layoutManager
        inflate.rvTitle.adapter = adapter
        adapter.setDataNotify(alList)
    }

    /*编辑客户列表页回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomEditToDetailPageEvent) {
        Log.e("qsd", "客户编辑")
        // Marks the screen as edited so that leaving notifies the list, then reloads the record.
        // The code-2 reply follows whatever approvalState holds.
        isEditState = true
        getDetailInfo()
    }

    /**
     * 选择下一流程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ApproveSelectEvent) {
        // Only type 2, the choice made in ApprovalTipsDialog, is handled. Setting approvalState
        // makes the reload after code 21 run setApprovalState.
        if (event.type == 2) {
            approvalState = 1
            val outMap = hashMapOf<String, Any?>()
            outMap["flowInfoId"] = event.bean.flowInfoId
            outMap["isNewArchCompany"] = true
            outMap["moduleCode"] = event.bean.triggerModule
            outMap["optCode"] = event.bean.triggerModuleAction

            val touchFlow = hashMapOf<String, Any?>()
            touchFlow["businessKey"] = quotaId
            touchFlow["dfInfoId"] = event.bean.flowInfoId
            val rfNodeUserVos = mutableListOf<Any>()
            // Only the first node that lets the initiator choose is sent, with sort "2" and an
            // empty checkUserId list.
            if (event.bean.initiatorChoiceNodeInfoVoList.size > 0) {
                val childMap = hashMapOf<String, Any?>()
                childMap["dfNodeInfoId"] = event.bean.initiatorChoiceNodeInfoVoList[0].dfNodeInfoId
                childMap["sort"] = "2"
                childMap["checkUserId"] = mutableListOf<Any>()
                rfNodeUserVos.add(childMap)
            }
            touchFlow["rfNodeUserVos"] = rfNodeUserVos
            outMap["touchFlow"] = touchFlow
            // Code 21 toasts success and reloads the record.
            mPresenter.postNoResponseAsBody(21, outMap, HttpManager.URLNoResponseAsBodyKey.getSubmitApprovalData)
        }
    }

    /*审核流程完毕刷新流程*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationApproveEndEvent) {
        Log.e("qsd", "QuotationApproveEndEvent")
        // Approval dialogs post this when they finish. The reload then refreshes the approval
        // through setApprovalState.
        approvalState = 1
        getDetailInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without an Intent are dropped before any branch runs.
        if (resultCode != RESULT_OK) {
            return
        }

        if (data == null) {
            return
        }

        // resultCode is already RESULT_OK here, so only the first branch can run.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                // Request codes 0 and 1 carry a content uri. It is resolved to a file path, and a
                // non-null path is uploaded with the current oss settings.
                0, 1 -> { //相册
                    val uri = data.data
                    val path = FileUtils.getRealPathFromUri(mContext, uri)
                    Log.e("qsd", "cameImage==$path")
                    if (path !=null) {
                        uploadFilePresenter.uploadImage(0, oss, path)
                    }
                }
                ZFileContent.ZFILE_REQUEST_CODE -> { //文件选择器: the first picked file is uploaded
                    val selects = ZFileContent.getZFileHelp().getSelectData(baseContext, requestCode, resultCode, data)
                    if (selects.size > 0) {
                        uploadFilePresenter.uploadImage(0, oss, selects[0].filePath)
                    }
                }
                // Reads the chosen coordinates and only logs them.
                101 -> {//选定某个城市(或设备当前位置),回传转化经纬度地址
                    data.getStringExtra("address")
                    val lat = data.getStringExtra("latitude")
                    val lng = data.getStringExtra("longitude")
                    LG.e("===CHOOSE_HANDYMAN+" + lat + "==" + lng)
                    LG.e("===转double+" + lat?.toDouble() + "==" + lng?.toDouble())
                }
                else -> {
                    //扫码
                    val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                    // Results that zxing cannot parse are passed to the superclass.
                    if (scanResult != null) {
                        if (StringUtil.isBlank(scanResult.contents)) {
                            ToastUtil.show(mContext, "取消扫描，请重试")
                            return
                        }
                        // A JSON scan without uuid must hold moduleCode and keyId to open that
                        // bill after validation. A JSON scan with uuid is a login code. Anything
                        // else is shown as plain text.
                        if (StringUtil.isJsonString(scanResult.contents)) {
                            val obj = GsonUtils.StringToGson(scanResult.contents)
                            // Here the uuid is blank, so the code is treated as a bill reference.
                            if (PatternUtil.isJsonBlank(obj, "uuid")) {
                                val ss = PatternUtil.isJsonBlank(obj, "moduleCode")
                                val moduleCode = if (ss) {
                                    ""
                                } else {
                                    obj["moduleCode"].asString
                                }
                                val billCode = if (PatternUtil.isJsonBlank(obj, "keyId")) {
                                    ""
                                } else {
                                    obj["keyId"].asString
                                }
                                if (StringUtil.isBlank(moduleCode) || StringUtil.isBlank(billCode)) {
                                    ToastUtil.show(mContext, "扫描内容:" + scanResult.contents)
                                    return
                                }
                                // Stored for getOperateValidation and the code-10 branch 15, which
                                // open the scanned bill instead of this record.
                                billScanCode = moduleCode
                                billScanId = billCode
                                doClickType = 15 //扫码的其他类型
                                getOperateValidation()
                                return
                            }
                            // Kept in scanUUID so that the code-17 reply can pass it to
                            // ScanCodeLoginActivity.
                            val uuid = obj["uuid"].asString
                            scanUUID = uuid
                            getChangeScannedState(uuid)
                            return
                        }
                        // Non-JSON content is only displayed.
                        ToastUtil.show(mContext, "扫描内容:" + scanResult.contents)
                    } else {
                        // Lets the superclass see results that zxing did not recognize.
                        super.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }

            else -> {
            }
        }
    }

    /*上传开始*/
    override fun showLoading(content: String?, code: Int) {
    }

    /*上传进度*/
    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the guarded register in loadData, so events stop reaching a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onBackPressed() {
        // Posts the same edit notice as the back arrow when the record was edited, so both ways
        // out refresh the list.
        super.onBackPressed()
        if (isEditState) {
            EventBus.getDefault().removeStickyEvent(EventUtils.CustomEditToHomePageEvent::class.java)
            EventBus.getDefault().post(EventUtils.CustomEditToHomePageEvent(itemIndex, moduleFlag, tabIndex))
        }
        finish()
    }
}
