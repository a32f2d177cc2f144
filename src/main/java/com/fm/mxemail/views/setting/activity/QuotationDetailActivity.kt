/*
 * Shows the detail screen of one document for module SC001, SC002, PC018 or SC017, picked by the
 * ModuleFlag extra, with star, label, comment, reminder, delete, print preview, email and approval
 * actions. All presenter replies arrive in onSuccess, keyed by integer request codes. Loading
 * chains code 1 (tab structures) to 2 (field layout) to 3 (detail), which builds tabs and header
 * and then requests the approval record (200); accounts (10), labels and templates load alongside.
 * Most methods share data, fieldData and accountMap, so anything reading data waits for code 3.
 * EventBus carries approval choices and new labels in, and star, label and approval-state changes
 * out.
 */
package com.fm.mxemail.views.setting.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONArray
import com.fm.mxemail.BuildConfig
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivityQuotationDetailBinding
import com.fm.mxemail.dialog.ActionSheetDialog
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.ApprovalTipsDialog
import com.fm.mxemail.dialog.ApproveDetailDialog
import com.fm.mxemail.dialog.ChoseLageDialog
import com.fm.mxemail.dialog.NewScheduleDialog
import com.fm.mxemail.dialog.QuotationAddAnnotationDialog
import com.fm.mxemail.dialog.QuotationApproveDialog
import com.fm.mxemail.dialog.QuotationShowTabDialog
import com.fm.mxemail.dialog.QuotationTemplateDialog
import com.fm.mxemail.dialog.SaleNotesDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.ApprovalBean
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.SaleNodeNotesBean
import com.fm.mxemail.model.bean.ScheduleBean
import com.fm.mxemail.model.bean.StrucBean
import com.fm.mxemail.model.response.QuotationMailSelectResponse
import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.mail.activity.AddLageActivity
import com.fm.mxemail.views.mail.activity.SendMailActivity
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.mail.presenter.BillLabelPutPresenter
import com.fm.mxemail.views.mail.presenter.LageListPresenter
import com.fm.mxemail.views.main.activity.WebActivity
import com.fm.mxemail.views.setting.adapter.FlowAdapter
import com.fm.mxemail.views.setting.adapter.QuotationDetailNewMiddleAdapter
import com.fm.mxemail.views.setting.adapter.QuotationDetailNotesAdapter
import com.fm.mxemail.views.setting.adapter.SaleDetailNotesAdapter
import com.fm.mxemail.views.setting.fragment.QuotationDetailAnnexStrucFragment
import com.fm.mxemail.views.setting.fragment.QuotationDetailDynamicStrucFragment
import com.fm.mxemail.views.setting.fragment.QuotationDetailMainStrucFragment
import com.fm.mxemail.views.setting.fragment.QuotationDetailNormalStrucFragment
import com.fm.mxemail.views.setting.fragment.QuotationDetailRecordStrucFragment
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.haibin.calendarview.LunarCalendar
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Implements the generic presenter view plus the label-list, label-put and schedule-save
 * callbacks, so replies from four sources all come back to this one activity.
 */
class QuotationDetailActivity : BaseActivity<DefaultPresenter>(),
    DefaultContract.View,
    LageListContract.View,
    BillLabelPutContract.View,
    NewScheduleDialog.ScheduleSaveListener {
    /**
     * Module code sent with nearly every request and used to pick titles, JSON keys, tab content
     * and the field layout type.
     */
    private var moduleFlag = "SC001"
    /**
     * Id of the shown document, from the quotaId extra; sent as identFieldValue, billId or
     * businessKey depending on the endpoint.
     */
    private var quotaId = ""
    /**
     * Candidate approval flows from a code 700 reply; when non-empty they are offered in
     * ApprovalTipsDialog.
     */
    private var approvalList: ArrayList<ApprovalBean>? = null
    /**
     * Approval record from code 200; drives the approval banner and the bottom bars, and every
     * approve button does nothing while it is null.
     */
    private var approvalBean: MailApprovalDetailBean? = null
    /**
     * Names of the JSON fields in data that hold the document theme and code for the current
     * module; updateData joins them as code-theme and addAnnotation sends the code.
     */
    private var keyTheme = ""
    private var keyCode = ""
    /**
     * Structure-list endpoint for the module; stays null when moduleFlag matches none of the
     * branches in loadData.
     */
    private var getListTitleUrl: HttpManager.URLRequestArrayQueryMap? = null
    /**
     * Detail of the document from code 3, replaced on every reload. Menu and button paths check
     * ::data.isInitialized before reading it, because a tap can come before the chain finishes.
     */
    private lateinit var data: JsonObject
    /**
     * Field layout from code 2, keyed strucId_N; updateTab keeps a tab only when its strucId_N key
     * exists here, and the tab fragments receive their section of it.
     */
    private lateinit var fieldData: JsonObject
    /**
     * Index into templateLists used by print preview and the mail screen; set to the last default
     * template on load and to the user's pick in the template dialog.
     */
    private var selectedTemplateIndex = 0

    /**
     * Binding created on first use; getLayoutId hands its root to BaseActivity as the content
     * view.
     */
    private val inflate: ActivityQuotationDetailBinding by lazy {
        ActivityQuotationDetailBinding.inflate(
            layoutInflater
        )
    }
    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    private val lageListPresenter: LageListPresenter by lazy {
        LageListPresenter(
            this
        )
    }
    private var choseLageDialog: ChoseLageDialog? = null
    private val labelList = ArrayList<LageBean>() //所有标签
    /**
     * Label lookup by labelId string, rebuilt on every label-list reply and given to flowAdapter
     * to resolve the ids held in tags.
     */
    private val lageMap = LinkedHashMap<String, LageBean>()
    private val tags = ArrayList<String>() // 标签

    /**
     * Held until BillLabelPutSuccess copies them into tags; a failed put leaves tags unchanged.
     */
    private var updateLabelIds = ArrayList<String>() // 临时更新的标签
    /**
     * Tab structures from code 1; updateTab filters this list in place, so it only shrinks until
     * code 1 fills it again.
     */
    private var strucList = ArrayList<StrucBean>()
    /**
     * Field definitions of strucId_1 keyed by fieldId string; updateData scans it for
     * controlTypeId 156 fields to build the middle summary.
     */
    private var mailFieldMap: LinkedHashMap<String, QuotationFieldShowBean> = LinkedHashMap()

    /**
     * Rows of the middle summary; its last row is moved to the headline views and removed from the
     * list.
     */
    private var middleArr = ArrayList<QuotationListRowBean>()
    /**
     * Person lookup by ctId string from code 10, used to turn owner, sales, task charge and
     * proposer ids into real names.
     */
    private var accountMap: LinkedHashMap<String, PersonnelBean> = LinkedHashMap()

    /**
     * 0 means a code 3 reply rebuilds tabs, header and approval; 1 means only the badge and
     * approval refresh. Set to 1 before reloads caused by approval actions and reset to 0 by
     * setApprovalState.
     */
    private var approvalState = 0

    private var newDialog: NewScheduleDialog? = null
    private val flowAdapter: FlowAdapter = FlowAdapter()
    private val notesAdapter: QuotationDetailNotesAdapter = QuotationDetailNotesAdapter()
    /**
     * Task progress strip; setList attaches it to rvTask only for SC002 and SC017.
     */
    private var saleNotesAdapter: SaleDetailNotesAdapter =
        SaleDetailNotesAdapter()
    private val middleAdapter: QuotationDetailNewMiddleAdapter = QuotationDetailNewMiddleAdapter()
    private var showTabDialog: QuotationShowTabDialog? = null
    private var templateDialog: QuotationTemplateDialog? = null
    /**
     * Print templates from code 802, shared with the template dialog and passed to the mail screen
     * as an extra.
     */
    private var templateLists = ArrayList<QuotationTemplateResponse.TemplateList>()

    private val billLabelPutPresenter: BillLabelPutPresenter by lazy { BillLabelPutPresenter(this) }
    /**
     * Entry point from BaseActivity. Shows the spinner that stays up until the detail (code 3)
     * arrives, registers for EventBus, configures the module, then fires independent requests:
     * getListTitle starts the 1 to 2 to 3 chain while accounts, labels and templates load in
     * parallel.
     */
    override fun loadData() {
        App.loadingDefault(mActivity)
        // EventBus throws when the same subscriber registers twice, so a repeated loadData must
        // check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A missing extra becomes the text "null" here; it matches no branch, so header text, keys
        // and getListTitleUrl keep their defaults.
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        // Each branch sets the header title, the structure endpoint and the JSON keys for code and
        // theme; PC018 and SC017 also relabel the customer caption, and PC018 the sales caption.
        if (moduleFlag == "SC001") {
            inflate.tvHeader.text = getString(R.string.quotation_detail_title)
            getListTitleUrl = HttpManager.URLRequestArrayQueryMap.getModuleStructSC001
            keyCode = "quotaCode"
            keyTheme = "quotaTheme"
        } else if (moduleFlag == "SC002") {
            inflate.tvHeader.text = getString(R.string.quotation_sale_detail_title)
            getListTitleUrl = HttpManager.URLRequestArrayQueryMap.getModuleStructSC002
            keyCode = "orderCode"
            keyTheme = "orderTheme"
        } else if (moduleFlag == "PC018") {
            inflate.tvHeader.text = getString(R.string.contract_detail_title)
            getListTitleUrl = HttpManager.URLRequestArrayQueryMap.getModuleStructPC018
            keyCode = "purchaseContractNo"
            keyTheme = "purchaseContractName"
            inflate.customerTitle.text = getString(R.string.contract_supplier)
            inflate.salesTitle.text = getString(R.string.contract_buyer)
        } else if (moduleFlag == "SC017") {
            inflate.tvHeader.text = getString(R.string.business_detail)
            getListTitleUrl = HttpManager.URLRequestArrayQueryMap.getModuleStructSC017
            keyCode = "businessCode"
            keyTheme = "businessName"
            inflate.customerTitle.text = getString(R.string.kehu)
        }
        // When opened from a notice, any sticky NoticeMessageEvent is removed and a new,
        // non-sticky one carrying this id is posted.
        val str: String = intent.getStringExtra("NoticeMessageId") ?: ""
        if (!StringUtil.isBlank(str)) {
            EventBus.getDefault().removeStickyEvent(EventUtils.NoticeMessageEvent::class.java)
            EventBus.getDefault().post(EventUtils.NoticeMessageEvent(str))
        }
        // Hides the shared toolbar but keeps its container as a white spacer exactly as tall as
        // the status bar, with dark status bar icons.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        // With an empty id no detail can load, so the screen toasts and closes.
        quotaId = intent.getStringExtra("quotaId") ?: ""
        if (quotaId.isEmpty()) {
            ToastUtil.showToast(getString(R.string.data_error))
            finish()
        }
        // Fetches every label of the module; the reply lands in LageListSuccess.
        lageListPresenter.LageList("list", moduleFlag, 0, App.config.comToken, App.config.userToken)
        // setList attaches the adapters before any reply can call setDataNotify, and initTabDialog
        // relies on moduleFlag set above.
        initTabDialog()
        setOnClick()
        setList()
        getAccountList()
        getListTitle()
        getTemplateSelect()
    }

    /**
     * Creates the more-actions dialog once and maps item positions: 0 comment, 1 reminder, 2
     * delete, 3 submit approval, 4 reverse approval, 5 print, 6 email, 7 star, 8 labels. The
     * listener is replaced on each call, which keeps only one active.
     */
    private fun initTabDialog() {
        if (showTabDialog == null) {
            showTabDialog = QuotationShowTabDialog(mActivity, false, moduleFlag)
            showTabDialog!!.setCancelable(true)
        }
        showTabDialog?.setCreateListener { pos ->
            showTabDialog!!.dismiss()
            when (pos) {
                0 -> addAnnotation()
                1 -> showNewSchedule()
                2 -> toDelete()
                3 -> getByApprovalList(0)
                4 -> getByApprovalList(1)
                5 -> setPrint()
                6 -> {
                    // Email reads data, so this position does nothing until the detail has loaded.
                    if (!::data.isInitialized) return@setCreateListener
                    setSendMail()
                }
                7 -> setFocus()
                8 -> setTags()
            }
        }
    }

    /**
     * Wires header, bottom bar and task strip clicks. The three more buttons open the same dialog
     * and call setParameter after show, with first value 1 from the normal bar and 0 from the
     * revoke bar and the other bar.
     */
    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        inflate.approveTop.setOnClickListener {
            if (approvalBean != null) {
                ApproveDetailDialog(this, approvalBean!!, accountMap).show()
            }
        }
        inflate.addStar.setOnClickListener { setFocus() }
        inflate.tags.setOnClickListener { setTags() }
        inflate.revokeMore.setOnClickListener {
            showTabDialog?.show()
            showTabDialog!!.setParameter(0, 0)
        }
        inflate.more.setOnClickListener {
            showTabDialog?.show()
            showTabDialog!!.setParameter(0, 0)
        }
        inflate.normalMore.setOnClickListener {
            showTabDialog?.show()
            showTabDialog!!.setParameter(1, 0)
        }
        // Agree, refuse, deliver, sign and revoke each open QuotationApproveDialog with a
        // different second value from 1 to 5, and only once approvalBean has loaded.
        inflate.agree.setOnClickListener {
            if (approvalBean != null) {
                approveDialog = QuotationApproveDialog(this, 1, 1, approvalBean!!)
                approveDialog!!.show()
            }
        }
        inflate.refuse.setOnClickListener {
            if (approvalBean != null) {
                approveDialog = QuotationApproveDialog(this, 1, 2, approvalBean!!)
                approveDialog!!.show()
            }
        }
        inflate.deliver.setOnClickListener {
            if (approvalBean != null) {
                approveDialog = QuotationApproveDialog(this, 1, 3, approvalBean!!)
                approveDialog!!.show()
            }
        }
        inflate.sign.setOnClickListener {
            if (approvalBean != null) {
                approveDialog = QuotationApproveDialog(this, 1, 4, approvalBean!!)
                approveDialog!!.show()
            }
        }
        inflate.revoke.setOnClickListener {
            if (approvalBean != null) {
                approveDialog = QuotationApproveDialog(this, 1, 5, approvalBean!!)
                approveDialog!!.show()
            }
        }
        // Email needs data, so the tap is ignored before code 3 has arrived.
        inflate.sand.setOnClickListener {
            if (!::data.isInitialized) return@setOnClickListener
            setSendMail()
        }
        inflate.print.setOnClickListener {
            setPrint()
        }
        // The task strip reports two kinds of taps: a node carrying its own notes array, shown at
        // once, or a business node whose notes are fetched as code 804 and shown from onSuccess.
        saleNotesAdapter.setOnItemClickListener(object : SaleDetailNotesAdapter.OnItemClickListener {
            override fun onItemClickListener(data: JsonArray) {
                val notesDataToken = object : TypeToken<List<SaleNodeNotesBean>>() {}
                val list = GsonUtils.GsonToObject(
                    data.toString(),
                    notesDataToken.type
                ) as List<SaleNodeNotesBean>
                val dialog = SaleNotesDialog(mContext, list)
                dialog.setCancelable(true)
                dialog.show()
            }

            override fun onBusinessItemClickListener(data: JsonObject) {
                if (!data.isJsonNull) {
                    val hashMap = LinkedHashMap<String, Any?>()
                    // Both ids are read with asString, so each business node must contain them as
                    // non-null values.
                    hashMap["businessId"] = data.get("businessId").asString
                    hashMap["businessNodeId"] = data.get("businessNodeId").asString
                    mPresenter.getRequestArrayAsQuery(
                        804,
                        hashMap,
                        HttpManager.URLRequestArrayQueryMap.getQuotationNotesItemData
                    )
                }
            }
        })
    }

    private fun showTabDialog(type: Int) {
        val dialog = ActionSheetDialog(mActivity).builder()
        dialog.setCancelable(true)
        if (type == 0) {//更多
            dialog.addSheetItem(
                "打印预览",
                ActionSheetDialog.SheetItemColor.Black
            ) { _ -> }
                .addSheetItem("发邮件", ActionSheetDialog.SheetItemColor.Black) { _ ->

                }
                .addSheetItem(
                    "星标",
                    ActionSheetDialog.SheetItemColor.Black
                ) { _ -> setFocus() }
                .addSheetItem(
                    "标签",
                    ActionSheetDialog.SheetItemColor.Black
                ) { _ -> setTags() }
        }
        dialog.addSheetItem(
            getString(R.string.quotation_detail_comments),
            ActionSheetDialog.SheetItemColor.Black
        ) { _ -> addAnnotation() }
            .addSheetItem(
                getString(R.string.quotation_detail_remind),
                ActionSheetDialog.SheetItemColor.Black
            ) { _ -> showNewSchedule() }
            .addSheetItem(
                getString(R.string.mail_list_flag1),
                ActionSheetDialog.SheetItemColor.Black
            ) { _ -> toDelete() }
            .addSheetItem(
                getString(R.string.quotation_detail_approval),
                ActionSheetDialog.SheetItemColor.Black
            ) { _ -> getByApprovalList(0) }
            .addSheetItem(
                getString(R.string.quotation_detail_counter),
                ActionSheetDialog.SheetItemColor.Black
            ) { _ -> getByApprovalList(1) }.show()
    }

    /**
     * Print preview needs at least one template from code 802; with none a toast says so.
     */
    private fun setPrint() {
        if (!ListUtils.isEmpty(templateLists)) {
            showTemplateDialog()
        } else {
            ToastUtil.show(this, getString(R.string.quotation_detail_no_template))
        }
    }

    /**
     * Only auditState "3" continues: it asks the server whether otSendEmail is allowed (code 800),
     * and that success runs loadMailSelect. "1" and "2" are refused with a toast; other values, or
     * no auditState field, do nothing.
     */
    private fun setSendMail() {
        if (data.has("auditState")) {
            when (data.get("auditState").asString) {
                "1", "2" -> {
                    ToastUtil.show(mContext, "未通过的单据不允许给客户发邮件！")
                }
                "3" -> {
                    val map = HashMap<String, Any?>()
                    map["moduleCode"] = moduleFlag
                    map["optCode"] = "otSendEmail"
                    map["identFieldValue"] = quotaId
                    // The current millis make every query string differ.
                    map["time"] = System.currentTimeMillis()
                    mPresenter.getNoResponseAsQuery(
                        800,
                        map,
                        HttpManager.URLNoResponseAsQueryKey.getQuotationDoAuthority
                    )
                }
            }
        }
    }

    /**
     * Labels flow left-aligned, notes and middle rows list vertically, and the horizontal task
     * strip is attached only for the modules whose detail carries task nodes in updateData.
     */
    private fun setList() {
        val manager = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
        inflate.lage.layoutManager = manager
        inflate.lage.adapter = flowAdapter
        val manager2 = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.notes.layoutManager = manager2
        inflate.notes.adapter = notesAdapter
        if (moduleFlag == "SC002" || moduleFlag == "SC017") {
            inflate.rvTask.layoutManager =
                LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            inflate.rvTask.adapter = saleNotesAdapter
        }
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.middleRecycler.layoutManager = layoutManager
        inflate.middleRecycler.adapter = middleAdapter
    }

    /**
     * First link of the load chain: code 1 returns the tab structures and its handler calls
     * getListSet.
     */
    private fun getListTitle() {
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["searchType"] = "moduleStrucList"
        mPresenter.getRequestArrayAsQuery(
            1,
            hashMap,
            getListTitleUrl
        )
    }

    private fun getPayMode() {
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["searchType"] = "moduleStrucList"
        mPresenter.getRequestArrayAsQuery(
            1,
            hashMap,
            HttpManager.URLRequestArrayQueryMap.getSpecialDictionarys
        )
    }

    /**
     * Second link (code 2) asks for the module's field layout. In one named build flavor PC018 and
     * SC017 request fieldSet and the rest detailViewSet; in every other flavor SC001 requests
     * appFieldSet and the rest detailViewSet.
     */
    private fun getListSet() {
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["moduleCode"] = moduleFlag
        hashMap["strucId"] = "1"
        if (BuildConfig.FLAVOR == "fuma") {
            if (moduleFlag == "PC018" || moduleFlag == "SC017") {
                hashMap["type"] = "fieldSet"
            } else {
                hashMap["type"] = "detailViewSet"
            }
        } else {
            if (moduleFlag == "SC001") {
                hashMap["type"] = "appFieldSet"
            } else {
                hashMap["type"] = "detailViewSet"
            }
        }

        mPresenter.getRequestObjectAsQuery(
            2,
            hashMap,
            HttpManager.URLRequestObjectAsQueryMap.getQuotationFieldShowByObject
        )
    }

    /**
     * Loads people (code 10) into accountMap; the approval area stays hidden until both this list
     * and the approval record are present.
     */
    private fun getAccountList() {
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["dataType"] = "contact"
        hashMap["funType"] = "withRight"
        hashMap["moduleCode"] = moduleFlag
        hashMap["optCode"] = "otView"

        mPresenter.getRequestArrayAsQuery(
            10,
            hashMap,
            HttpManager.URLRequestArrayQueryMap.getAccountList
        )
    }

    /**
     * Fetches the approval record (code 200); showErrorMsg logs but does not toast failures of
     * this code.
     */
    private fun getApproval() {
        val hashMap = HashMap<String, Any?>()
        hashMap["moduleCode"] = moduleFlag
        hashMap["businessKey"] = quotaId

        mPresenter.getRequestObjectAsQuery(
            200,
            hashMap,
            HttpManager.URLRequestObjectAsQueryMap.getApprovalListDetails
        )
    }

    /**
     * Third link (code 3), also run after a comment, an approval submit, a manual trigger or an
     * approval end. What the reply redraws depends on approvalState.
     */
    private fun reloadData() {
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["searchType"] = "detailConvert"
        hashMap["moduleCode"] = moduleFlag
        hashMap["strucId"] = "1"
        hashMap["identFieldValue"] = quotaId
        mPresenter.getRequestObjectAsQuery(
            3,
            hashMap,
            HttpManager.URLRequestObjectAsQueryMap.getDocumentQuotation
        )
    }

    /**
     * Loads enabled, undeleted usable templates of the current user (code 802); the handler
     * appends them and picks the default.
     */
    private fun getTemplateSelect() {
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["time"] = System.currentTimeMillis()
        hashMap["moduleCode"] = moduleFlag
        hashMap["disableFlag"] = "0"
        hashMap["delState"] = "0"
        hashMap["type"] = "useList"
        hashMap["ownerId"] = App.config.ctId
        mPresenter.getRequestObjectAsQuery(
            802,
            hashMap,
            HttpManager.URLRequestObjectAsQueryMap.getQuotationTemplateSelect
        )
    }

    /**
     * The dialog is built once around templateLists and its listener is reset on every call.
     * Confirming stores the index and asks for the template file name (code 803), whose handler
     * builds the preview URL and starts the template fill in sendMail.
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
                val map = HashMap<String, Any?>()
                map["reportId"] = templateLists[selectedTemplateIndex].reportId
                map["type"] = "filename"
                map["identFieldValue"] = quotaId
                map["time"] = System.currentTimeMillis()
                mPresenter.getNoResponseAsQuery(
                    803,
                    map,
                    HttpManager.URLNoResponseAsQueryKey.getTemplateFileName
                )
                templateDialog?.dismiss()
            }
        })
    }

    /**
     * Unregistering stops EventBus from calling into a finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * false until the first code 3 reply ends. Until then loadData's spinner stays up across codes
     * 1 and 2; afterwards each request shows and hides its own spinner.
     */
    private var isLoading = false
    /**
     * Skipped while isLoading is false, since the spinner from loadData is already showing.
     */
    override fun showLoading(content: String?, code: Int) {
        if (isLoading) App.loadingDefault(mActivity)
    }

    /**
     * Example: codes 1 and 2 end with isLoading false and nothing hides; code 3 hides and sets
     * isLoading true; a later code 100 then hides normally.
     */
    override fun stopLoading(code: Int) {
        if (code == 3 || isLoading) {
            // Code 803 is excluded: its spinner stays up through the template fill and is hidden
            // by showErrorMsg or by the template reply callbacks.
            if (code != 803) {
                App.hideLoading()
                isLoading = true
            }
        }
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        // Hidden here because stopLoading never hides for code 803.
        if (code == 803) App.hideLoading()
        // Failures of code 200 stay silent; every other failure is toasted.
        if (code != 200) ToastUtil.showToast(msg)
    }

    /**
     * Commits the pending ids to tags and redraws; the posted QuotationLabelListEvent carries the
     * tags list and the document id.
     */
    override fun BillLabelPutSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_set_success))
        tags.clear()
        tags.addAll(updateLabelIds)
        flowAdapter.setDataNotify(tags)
        if (quotaId != "") {
            EventBus.getDefault().removeStickyEvent(EventUtils.QuotationLabelListEvent::class.java)
            EventBus.getDefault().post(EventUtils.QuotationLabelListEvent(tags, quotaId))
        }
    }

    /**
     * The reply is normalized by serializing with Gson, reparsing with fastjson and parsing again
     * with Gson into LageBean. Both collections are cleared first, so each reply replaces all
     * labels. If the picker was opened before, its checks are reset from tags and it is refreshed,
     * which is how labels made in AddLageActivity appear.
     */
    override fun LageListSuccess(data: Any?) {
        val json = JSONArray.parseArray(Gson().toJson(data)).toString()
        val listData =
            GsonUtils.GsonToObject(json, object : TypeToken<List<LageBean>>() {}.type) as List<LageBean>
        labelList.clear()
        lageMap.clear()
        labelList.addAll(listData)
        for (data in listData) {
            lageMap[data.labelId.toString()] = data
        }
        flowAdapter.setLageMap(lageMap)
        if (choseLageDialog != null) {
            for (pm in labelList) {
                pm.checked = tags.contains(pm.labelId)
            }
            choseLageDialog?.updateLage(labelList)
        }
    }

    override fun onSuccess(
        data: Any?,
        code: Int,
        body: Map<String, Any?>?,
        query: Map<String, Any?>?
    ) {
        when (code) {
            // Stores the structures, then requests the field layout; code 2 therefore always
            // follows code 1.
            1 -> {
                val notesDataToken = object : TypeToken<ArrayList<StrucBean>>() {}
                val list =
                    GsonUtils.GsonToObject(data.toString(), notesDataToken.type) as ArrayList<StrucBean>
                strucList.clear()
                strucList.addAll(list)
                getListSet()
            }
            // fieldData is kept whole for tab filtering; only strucId_1 becomes mailFieldMap. A
            // reply without strucId_1 leaves mailFieldMap as it was, and reloadData runs either
            // way.
            2 -> {
                fieldData = data as JsonObject
                if (fieldData.has("strucId_1")) {
                    val notesDataToken = object : TypeToken<ArrayList<QuotationFieldShowBean>>() {}
                    val arr = GsonUtils.GsonToObject(
                        fieldData.get("strucId_1").toString(),
                        notesDataToken.type
                    ) as ArrayList<QuotationFieldShowBean>
                    mailFieldMap.clear()
                    for (data in arr) {
                        mailFieldMap[data.fieldId.toString()] = data
                    }
                }
                reloadData()
            }
            // On a first load or plain reload the tabs, header and approval are rebuilt; after an
            // approval action only the badge and approval refresh, through setApprovalState.
            3 -> {
                data as JsonObject
                this.data = data
                if (approvalState == 0) {
                    updateTab()
                    updateData()
                    getApproval()
                } else {
                    setApprovalState()
                }
            }
            // Rebuilds accountMap and retries updateApproval, which needs both this map and
            // approvalBean; whichever of codes 10 and 200 arrives last shows the banner.
            10 -> {
                val notesDataToken = object : TypeToken<List<PersonnelBean>>() {}
                val arr =
                    GsonUtils.GsonToObject(data.toString(), notesDataToken.type) as List<PersonnelBean>
                accountMap.clear()
                for (accoun in arr) {
                    accountMap[accoun.ctId.toString()] = accoun
                }
                updateApproval()
            }
            // Hides the star and posts state "0" with the id, removing any sticky copy first.
            100 -> { //取消收藏
                ToastUtil.showToast(getString(R.string.quotation_detail_toast1))
                inflate.star.visibility = View.GONE
                inflate.tvStar.text = getString(R.string.follow_up_title14)
                if (quotaId != "") {
                    EventBus.getDefault()
                        .removeStickyEvent(
                            EventUtils.QuotationStarMarkEvent::class.java
                        )
                    EventBus.getDefault()
                        .post(EventUtils.QuotationStarMarkEvent("0", quotaId))
                }
            }
            // Shows the star and posts state "1" with the id, removing any sticky copy first.
            101 -> { //收藏
                ToastUtil.showToast(getString(R.string.quotation_detail_toast2))
                inflate.star.visibility = View.VISIBLE
                inflate.tvStar.text = getString(R.string.follow_up_title_no_star)
                if (quotaId != "") {
                    EventBus.getDefault()
                        .removeStickyEvent(
                            EventUtils.QuotationStarMarkEvent::class.java
                        )
                    EventBus.getDefault()
                        .post(EventUtils.QuotationStarMarkEvent("1", quotaId))
                }
            }
            // Stores the approval record and redraws the banner and bottom bars.
            200 -> {
                approvalBean = GsonUtils.GsonToObject(
                    data.toString(),
                    MailApprovalDetailBean::class.java
                )
                updateApproval()
            }
            // After a delete the screen closes.
            300 -> {
                ToastUtil.showToast(getString(R.string.mail_detail_delete_success2))
                finish()
            }
            500 -> {
                ToastUtil.showToast(getString(R.string.quotation_detail_toast3))
            }
            // A comment changes the detail, so it is reloaded.
            600 -> {
                ToastUtil.showToast(getString(R.string.quotation_detail_toast4))
                reloadData()
            }
            // Three outcomes: a non-empty approvalList opens the tips dialog; no approvalList key
            // means the submit is done, so it reloads in approval mode; an empty list does nothing
            // more. Any non-blank msg is toasted in every case.
            700 -> { //提交审核
                data as JsonObject
                if (data.has("approvalList")) {
                    val notesDataToken = object : TypeToken<ArrayList<ApprovalBean>>() {}
                    approvalList =
                        GsonUtils.GsonToObject(
                            data.get("approvalList").toString(),
                            notesDataToken.type
                        ) as ArrayList<ApprovalBean>
                    if (approvalList != null && approvalList!!.size > 0) {
                        val dialog = ApprovalTipsDialog(this, approvalList!!)
                        dialog.show()
                        dialog.setParameter(2)
                    }
                } else {
                    approvalState = 1
                    reloadData()
                }
                if (data.has("msg")) {
                    val msg = data.get("msg").asString
                    if (!StringUtil.isBlank(msg)) ToastUtil.show(mContext, msg)
                }
            }
            701 -> { //添加新审批流程触发
                ToastUtil.showToast(getString(R.string.quotation_detail_add_success))
                reloadData()
            }
            // The email permission check passed; next come the customer's mail addresses.
            800 -> {
                loadMailSelect()
            }
            // Counts addresses across all returned entries. Example: entries with 2 and 0
            // addresses give 2, so the mail screen opens with them, the templates, the selected
            // index, the id and the module. With 0 the user is offered the plain mail composer.
            801 -> {
                val bean = GsonUtils.GsonToObject(
                    data.toString(),
                    object : TypeToken<QuotationMailSelectResponse>() {}.type
                ) as QuotationMailSelectResponse
                var orgCount = 0
                if (bean.list.size > 0) {
                    for (org in bean.list) {
                        if (org.mailAddress != null) orgCount += org.mailAddress!!.size
                    }
                }
                if (orgCount > 0) {
                    val intent = Intent(mContext, QuotationMailActivity::class.java)
                    intent.putExtra("QuotationMailSelectData", bean as Serializable)
                    intent.putExtra("QuotationTemplateSelectData", templateLists as Serializable)
                    intent.putExtra("TemplateSelectedIndex", selectedTemplateIndex)
                    intent.putExtra("identFieldValue", quotaId)
                    intent.putExtra("ModuleFlag", moduleFlag)
                    startActivity(intent)
                } else {
                    AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                        .setContent(getString(R.string.quotation_detail_tip_content))
                        .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                        .setRightBtnText(getString(R.string.sheet_ok))
                        .setRightCallBack {
                            startActivity(
                                Intent(
                                    mContext,
                                    SendMailActivity::class.java
                                )
                            )
                        }.build()
                }
            }
            // Appends without clearing; loadData requests it once. The last template with
            // defaultFlag "1" wins: flags "0","1","1" select index 2, and with no default the
            // index stays 0.
            802 -> {
                val bean = GsonUtils.GsonToObject(
                    data.toString(),
                    object : TypeToken<QuotationTemplateResponse>() {}.type
                ) as QuotationTemplateResponse
                if (bean.reportManageList.size > 0) {
                    templateLists.addAll(bean.reportManageList)
                    for ((index, template) in templateLists.withIndex()) {
                        if (template.defaultFlag == "1") {
                            selectedTemplateIndex = index
                        }
                    }

                }
            }
            // Builds the preview URL from the returned file name and the selected template, then
            // starts the template fill with it.
            803 -> {
                val fileName: String = data.toString()
                var filedName = fileName
                val preFix = ConfigUtil.getTemplatePrefixUrl()
                // IsSpecial is true only for one hard-coded cid.
                val isDemo = if (App.config.cid == 65464) true else false
                val host = ConfigUtil.getTemplateHostData()
                // detailFlag is reportType followed by cId unless both are "0": "2" and "15" give
                // "215", "0" and "7" give "07", "0" and "0" give "0". The report name becomes
                // name_detailFlag_module.rdlx and is URL-encoded along with the file name.
                val detailFlag =
                    if (templateLists[selectedTemplateIndex].reportType != "0" || templateLists[selectedTemplateIndex].cId != "0") templateLists[selectedTemplateIndex].reportType + templateLists[selectedTemplateIndex].cId else "0"
                val previewUrl =
                    preFix + "identField=" + quotaId + "&Mould=" + moduleFlag + "&IsSpecial=" + isDemo + "&hostStrats=" + host + "&filedName=" + Uri.encode(filedName) + "&reportName=" + Uri.encode(templateLists[selectedTemplateIndex].reportName + "_" + detailFlag + "_" + moduleFlag + ".rdlx") + "&accessToken=${App.config.comToken}&isPhone=1"
                sendMail(previewUrl)
            }
            // Builds notes from raw items: createDate becomes modifyDate, changeDesc is followed
            // by documentCode wrapped in an HTML span, and currentStatus "3" is shown as "4" while
            // other statuses pass through.
            804 -> { //订单备注，通知
                data as JsonArray
                val modelList: MutableList<SaleNodeNotesBean> = ArrayList<SaleNodeNotesBean>()
                for (item in data) {
                    val json = item.asJsonObject
                    val model = SaleNodeNotesBean()
                    model.modifyDate = json.get("createDate").asString
                    model.followDesc = (json.get("changeDesc").asString + "<span style=\"color: #008CEE\">" +
                            json.get("documentCode").asString + "</span>")
                    model.taskStatus =
                        if (json.get("currentStatus").asString == "3") "4" else json.get("currentStatus").asString
                    modelList.add(model)
                }
                val dialog = SaleNotesDialog(mContext, modelList)
                dialog.setCancelable(true)
                dialog.show()
            }
            else -> {
            }
        }
    }

    /**
     * Asks for up to 200 BF003 records of the document's customer, oldest first. data is set here,
     * since setSendMail only reaches code 800 after the detail has loaded.
     */
    private fun loadMailSelect() {
        val map = HashMap<String, Any?>()
        map["time"] = System.currentTimeMillis()
        map["custId"] = data.get("custId").asString
        map["searchType"] = "allList"
        map["moduleCode"] = "BF003"
        map["order"] = "asc"
        map["sort"] = "createDate"
        map["from"] = "0"
        map["size"] = "200"
        mPresenter.getRequestObjectAsQuery(
            801,
            map,
            HttpManager.URLRequestObjectAsQueryMap.getQuotationMailSelect
        )
    }

    /**
     * Keeps 1001 and 1002 always and other structures only when fieldData has their layout.
     * Example: structures 1, 2, 5, 1001 with keys strucId_1 and strucId_2 leave tabs 1, 2, 1001. A
     * new adapter is set on each call.
     */
    private fun updateTab() {
        val tempStrucList: ArrayList<StrucBean> = ArrayList()
        tempStrucList.addAll(strucList)
        strucList.clear()
        for (struc in tempStrucList) {
            if (struc.strucId == 1001 || struc.strucId == 1002) { //附件和操作记录单独处理
                strucList.add(struc)
            } else {
                if (fieldData.has("strucId_" + struc.strucId)) {
                    strucList.add(struc)
                }
            }
        }

        // Keeps one page on each side alive; the behavior flag resumes only the visible fragment.
        inflate.viewpager.offscreenPageLimit = 1
        inflate.viewpager.adapter =
            object : FragmentStatePagerAdapter(
                supportFragmentManager,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getPageTitle(position: Int): CharSequence? {
                    val bean = strucList[position]
                    // strucId 1 always takes the localized title; other tabs use cnStrucName.
                    return if (bean.strucId == 1) {
                        getString(R.string.quotation_detail_msg)
                    } else bean.cnStrucName
                }

                // POSITION_NONE makes the pager recreate every page on a data change rather than
                // keep stale fragments.
                override fun getItemPosition(`object`: Any): Int {
                    return POSITION_NONE
                }

                override fun getCount(): Int {
                    return strucList.size
                }

                override fun getItem(position: Int): Fragment {
                    val bean = strucList[position]
                    return when (bean.strucId) {
                        // SC017 passes businessCode and businessId, other modules orderCode and
                        // saleCtId; all are read with asString, so the detail must contain them.
                        1008 -> {
                            val fragment = QuotationDetailDynamicStrucFragment()
                            val bundle = Bundle()
                            bundle.putString("quotaId", quotaId)
                            if (moduleFlag == "SC017") {
                                bundle.putString("quotaCode", data.get("businessCode").asString)
                                bundle.putString("saleCtId", data.get("businessId").asString)
                            } else {
                                bundle.putString("quotaCode", data.get("orderCode").asString)
                                bundle.putString("saleCtId", data.get("saleCtId").asString)
                            }
                            fragment.arguments = bundle
                            fragment
                        }
                        1001 -> {
                            val fragment = QuotationDetailAnnexStrucFragment()
                            val bundle = Bundle()
                            bundle.putString("quotaId", quotaId)
                            bundle.putString("ModuleFlag", moduleFlag)
                            fragment.arguments = bundle
                            fragment
                        }
                        1002 -> {
                            val fragment = QuotationDetailRecordStrucFragment()
                            val bundle = Bundle()
                            bundle.putString("quotaId", quotaId)
                            bundle.putString("ModuleFlag", moduleFlag)
                            fragment.arguments = bundle
                            fragment
                        }
                        // Main tab gets the strucId_1 layout when present, the whole detail as
                        // JSON text and the module.
                        1 -> {
                            val fragment = QuotationDetailMainStrucFragment()
                            val bundle = Bundle()
                            if (fieldData.has("strucId_" + bean.strucId)) {
                                bundle.putString(
                                    "field",
                                    fieldData.get("strucId_" + bean.strucId).toString()
                                )
                            }
                            bundle.putString("data", data.toString())
                            bundle.putString("ModuleFlag", moduleFlag)
                            fragment.arguments = bundle
                            fragment
                        }
                        else -> {
                            val fragment = QuotationDetailNormalStrucFragment()
                            val bundle = Bundle()
                            // Under SC017, linked-record tabs reuse the normal fragment with
                            // another module code and this document as BusinessId; 1027 passes the
                            // customer id instead. Any other strucId under SC017 gets an empty
                            // bundle.
                            if (moduleFlag == "SC017") {
                                when (bean.strucId) {
                                    8 -> {
                                        bundle.putString("ModuleFlag", "SC001") //报价
                                        bundle.putString("BusinessId", quotaId)
                                    }
                                    9 -> {
                                        bundle.putString("ModuleFlag", "SC002") //订单
                                        bundle.putString("BusinessId", quotaId)
                                    }
                                    1015 -> {
                                        bundle.putString("ModuleFlag", "BF003") //邮件
                                        bundle.putString("BusinessId", quotaId)
                                    }
                                    1017 -> {
                                        bundle.putString("ModuleFlag", "BF008") //活动
                                        bundle.putString("BusinessId", quotaId)
                                    }
                                    1027 -> {
                                        bundle.putString("ModuleFlag", "EM001") //邮箱
                                        bundle.putString("BusinessId", data.get("custId").asString)
                                    }
                                }
                            } else {
                                // Other modules pass the tab's layout, its data section, its
                                // converted section and the strucId, each only when present.
                                if (fieldData.has("strucId_" + bean.strucId)) {
                                    bundle.putString(
                                        "field",
                                        fieldData.get("strucId_" + bean.strucId).toString()
                                    )
                                }
                                if (data.has("strucId_" + bean.strucId)) {
                                    bundle.putString(
                                        "data",
                                        data.get("strucId_" + bean.strucId).toString()
                                    )
                                }
                                if (data.has("_convertData")) {
                                    val convertData = data.get("_convertData") as JsonObject
                                    if (convertData.has("strucId_" + bean.strucId)) {
                                        bundle.putString(
                                            "_convertData",
                                            convertData.get("strucId_" + bean.strucId).toString()
                                        )
                                    }
                                    // strucId 2 also gets the product amount and quantity totals
                                    // from the converted data when they exist.
                                    if (bean.strucId == 2) {
                                        if (convertData.has("totProdAmt")) {
                                            bundle.putString(
                                                "TotalProAmtPrice",
                                                convertData.get("totProdAmt").asString
                                            )
                                        }
                                        if (convertData.has("qtyAmt")) {
                                            bundle.putString(
                                                "TotalQtyAmtCount",
                                                convertData.get("qtyAmt").asString
                                            )
                                        }
                                    }
                                }
                                bundle.putInt("SendStrucId", bean.strucId)
                            }
                            fragment.arguments = bundle
                            fragment
                        }
                    }
                }
            }
        // Binds tab titles to the pager pages through getPageTitle.
        inflate.tab.setupWithViewPager(inflate.viewpager)
    }

    /**
     * Fills the header from data: title, audit badge, star, attachment icon, names, labels,
     * comments, task strip and middle summary. Owner and sales names come from accountMap, so they
     * are set only if code 10 arrived first; otherwise those views keep their text.
     */
    private fun updateData() {
        var name = ""
        // Title is code, a dash and theme: "A100" and "Spring" give "A100-Spring"; without a code
        // only "-Spring" remains.
        if (data.has(keyCode)) {
            name += data.get(keyCode).asString
        }
        if (data.has(keyTheme)) {
            name += "-" + data.get(keyTheme).asString
        }
        inflate.name.text = name
        inflate.state.visibility = View.GONE

        // "1", "2" and "3" get their own text and colors; another value keeps the space but hides
        // the badge, and no auditState removes it entirely.
        if (data.has("auditState")) {
            inflate.state.visibility = View.VISIBLE
            when (data.get("auditState").asString) {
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

        inflate.star.visibility = View.GONE
        inflate.tvStar.text = getString(R.string.follow_up_title14)
        // The star shows when any focusTargets entry, read as an int, equals the current ctId.
        if (data.has("focusTargets")) {
            val arr = data.get("focusTargets").asJsonArray
            for (item in arr) {
                if (item.asInt == App.config.ctId) {
                    inflate.star.visibility = View.VISIBLE
                    inflate.tvStar.text = getString(R.string.follow_up_title_no_star)
                }
            }
        }

        inflate.annex.visibility = View.GONE
        // The attachment icon shows only for a non-empty attachmentFile array.
        if (data.has("attachmentFile")) {
            if (data.get("attachmentFile").asJsonArray.size() > 0) {
                inflate.annex.visibility = View.VISIBLE
            }
        }
        inflate.customerTitle.visibility = View.VISIBLE
        inflate.ownerTitle.visibility = View.VISIBLE
        inflate.salesTitle.visibility = View.VISIBLE
        if (data.has("custName")) {
            inflate.customerName.text = data.get("custName").asString
        }
        if (data.has("createDate")) {
            inflate.createTime.text = data.get("createDate").asString
        }
        if (data.has("ownerCtId")) {
            // "-" appears when the person is known but has no realName.
            if (accountMap.containsKey(data.get("ownerCtId").asString)) {
                inflate.ownerName.text = accountMap[data.get("ownerCtId").asString]?.realName ?: "-"
            }
        }
        if (data.has("saleCtId")) {
            if (accountMap.containsKey(data.get("saleCtId").asString)) {
                inflate.salesName.text = accountMap[data.get("saleCtId").asString]?.realName ?: "-"
            }
        }
        // Tags are replaced only when the field exists; otherwise the previous list is redrawn.
        if (data.has("tags")) {
            val arr = data.get("tags").asJsonArray
            tags.clear()
            for (item in arr) {
                tags.add(item.asString)
            }
        }
        flowAdapter.setDataNotify(tags)
        // Comments are passed to the adapter as the raw JSON array.
        if (data.has("comments")) {
            val arr = data.get("comments").asJsonArray
            notesAdapter.setDataNotify(arr)
        }
        // SC002 reads task nodes from the nested SC003 object, SC017 from its own strucId_3; other
        // modules get none, and an empty list leaves the strip hidden.
        var arr2 = JsonArray()
        if (moduleFlag == "SC002") {
            if (data.has("SC003")) {
                arr2 = data.get("SC003").asJsonObject.get("strucId_3").asJsonArray
            }
        } else if (moduleFlag == "SC017") {
            arr2 = data.asJsonObject.get("strucId_3").asJsonArray
        }
        if (arr2.size() > 0) {
            inflate.llyTask.visibility = View.VISIBLE
            for (item in arr2) {
                val jsonObject = item.asJsonObject
                val chargeName = jsonObject.get("chargeCtId").asString
                // Each node's chargeCtId is replaced in place by the person's name when the id is
                // known; unknown ids stay as ids.
                if (accountMap[chargeName] != null) {
                    val bean = accountMap[chargeName]
                    jsonObject.addProperty(
                        "chargeCtId",
                        bean?.realName.toString()
                    )
                }
                // SC017 nodes carry currentStatus, copied into taskStatus for the adapter.
                if (moduleFlag == "SC017") {
                    jsonObject.addProperty("taskStatus", jsonObject.get("currentStatus").asInt)
                }
            }
            // A closing node with taskStatus 4 is appended after the real nodes before the strip
            // is filled.
            val jsonObject = JsonObject()
            jsonObject.addProperty("taskStatus", 4)
            arr2.add(jsonObject)
            saleNotesAdapter.setDataNotify(arr2, moduleFlag)
        }

        //中间部分
        middleArr.clear()
        // Every controlTypeId 156 field lists other field ids in returnFieldList; each id known to
        // mailFieldMap becomes a row of caption and value, arrays kept as JSON text. Example:
        // "11,12,13" with all three known gives three rows.
        for ((_, value) in mailFieldMap) {
            if (value.controlTypeId == 156) {
                for (fieldId in value.returnFieldList.split(",")) {
                    if (mailFieldMap.containsKey(fieldId)) {
                        val middleBean = QuotationListRowBean()
                        val fieldBean = mailFieldMap[fieldId]!!
                        middleBean.name = fieldBean.cnFieldCaption
                        if (data.has(fieldBean.fieldName)) {
                            if (data.get(fieldBean.fieldName).isJsonArray) {
                                middleBean.content = data.get(fieldBean.fieldName).toString()
                            } else {
                                middleBean.content = data.get(fieldBean.fieldName).asString
                            }
                        }
                        middleArr.add(middleBean)
                    }
                }
            }
        }
        // The last row moves to the headline views and is removed from middleArr after the adapter
        // has received the list; blank content shows "-".
        if (middleArr.isNotEmpty()) {
            middleAdapter.setDataNotify(middleArr)
            inflate.middle.visibility = View.VISIBLE
            inflate.tvMiddleName.text = middleArr[middleArr.size - 1].name
            inflate.tvMiddlePrice.text =
                if (StringUtil.isBlank(middleArr[middleArr.size - 1].content)) "-" else middleArr[middleArr.size - 1].content
            middleArr.removeAt(middleArr.size - 1)
        } else {
            inflate.middle.visibility = View.GONE
        }

    }

    /**
     * Runs after codes 10 and 200 and hides the banner until both are present. approvalBean comes
     * only from code 200, which is requested after code 3 stores data, so auditState is readable
     * here.
     */
    private fun updateApproval() {
        if (approvalBean == null || accountMap.isEmpty()) {
            inflate.approveTop.visibility = View.GONE
            return
        }
        val approvalBean = approvalBean!!
        if (accountMap.containsKey(approvalBean.proposer)) {
            inflate.approveTop.visibility = View.VISIBLE
            inflate.approveTop.text =
                "${accountMap[approvalBean.proposer]!!.realName} ${getString(R.string.approval_string1)} ${approvalBean.createDate}"
            // The proposer sees the revoke bar while auditState is "2" and the normal bar
            // otherwise; everyone else sees the normal bar.
            if (approvalBean.proposer == App.config.ctId.toString()) {
                if (data.get("auditState").asString == "2") {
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

            // If the current user is in any node's untreatedCtIds, the approve bar replaces the
            // normal bar. The break leaves only the inner loop, which does not change the result.
            var isState = false
            for (item in approvalBean.nodeInfoDetailsVos) {
                if (item.untreatedCtIds != null) {
                    for (i in item.untreatedCtIds!!.indices) {
                        if ("${App.config.ctId}" == item.untreatedCtIds!![i]) {
                            isState = true
                            break
                        }
                    }
                }
            }
            if (isState) {
                inflate.normalBottom.visibility = View.GONE
                inflate.approveBottom.visibility = View.VISIBLE
            } else {
                // Otherwise the normal bar shows unless the revoke bar is up.
                inflate.normalBottom.visibility =
                    if (inflate.revokeBottom.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                inflate.approveBottom.visibility = View.GONE
            }
        } else {
            inflate.approveTop.visibility = View.GONE
        }
    }

    /**
     * Uses the visible star as the current state: visible sends unFocus as code 100, hidden sends
     * focus as code 101, and the handlers flip the view.
     */
    private fun setFocus() {
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["identFieldValue"] = quotaId
        hashMap["optModuleCode"] = moduleFlag
        hashMap["optCode"] = "focus"

        if (inflate.star.visibility == View.VISIBLE) {
            hashMap["optCode"] = "unFocus"
            mPresenter.postNoResponseAsBody(
                100,
                hashMap,
                HttpManager.URLNoResponseAsBodyKey.setDocumentOperate
            )
        } else {
            mPresenter.postNoResponseAsBody(
                101,
                hashMap,
                HttpManager.URLNoResponseAsBodyKey.setDocumentOperate
            )
        }
    }

    private fun setTags() {
        for (pm in labelList) {
            pm.checked = tags.contains(pm.labelId)
        }
        // A new picker is built on each call, with labels already on the document checked.
        choseLageDialog = ChoseLageDialog(mContext, labelList)
        choseLageDialog?.setOnClickListener(object : ChoseLageDialog.OnClickListener {
            override fun click_done(checkedList: List<LageBean>) {
                val ids = ArrayList<String>()
                Log.e("qsd", "checkedList" + checkedList.size + "checkedList" + Gson().toJson(checkedList))
                // Done with nothing selected is refused, so a document cannot be cleared of all
                // labels here.
                if (checkedList.isEmpty()) {
                    ToastUtil.showToast(getString(R.string.choice_tab))
                    return
                }
                for (data in checkedList) {
                    ids.add(data.labelId)
                }
                // The ids wait in updateLabelIds until BillLabelPutSuccess commits them.
                updateLabelIds = ids
                billLabelPutPresenter.BillLabelPut(
                    ids, quotaId,
                    moduleFlag, App.config.comToken, App.config.userToken
                )
                choseLageDialog!!.cancle()
            }

            override fun go() {
                val intent = Intent(mContext, AddLageActivity::class.java)
                // Tag 300 matches the AddEvent filter below, which reloads labels after one is
                // created.
                intent.putExtra("type", 200)
                intent.putExtra("tag", 300)
                intent.putExtra("ModuleFlag", moduleFlag)
                startActivity(intent)
            }

        })
        choseLageDialog!!.builder().show()
    }

    /**
     * Posts a comment as code 600 with all schedule fields empty and isAddSchedule false; billCode
     * reads data, so the detail must be loaded.
     */
    private fun addAnnotation() {
        val dialog = QuotationAddAnnotationDialog(this, object : QuotationAddAnnotationDialog.OnAnnotationListener {
            override fun onAnnotationAdd(annotation: String) {
                LG.i("addAnnotation $annotation")
                val hashMap = HashMap<String, Any?>()
                // commentFlag is a random whole number from 1 to 10, sent as text.
                hashMap["commentFlag"] = "${Random().nextInt(10) + 1}"
                hashMap["content"] = annotation
                // Sent as an Int, so quotaId must be numeric; toInt throws otherwise.
                hashMap["identFieldValue"] = quotaId.toInt()
                hashMap["moduleCode"] = moduleFlag
                hashMap["sourceId"] = "pc"
                hashMap["noticeOwner"] = true
                hashMap["billCode"] = data.get(keyCode).asString
                hashMap["allDayFlag"] = ""
                hashMap["deliveryTime"] = ""
                hashMap["endDate"] = ""
                hashMap["endTime"] = ""
                hashMap["noticeType"] = ""
                hashMap["scheduleContent"] = ""
                hashMap["startDate"] = ""
                hashMap["startTime"] = ""
                hashMap["targets"] = ""
                hashMap["isAddSchedule"] = false // 是否创建了日程，true：创建成功
                mPresenter.postNoResponseAsBody(
                    600,
                    hashMap,
                    HttpManager.URLNoResponseAsBodyKey.billCommentAdd
                )
            }
        })
        dialog.show()
    }

    /**
     * Asks for confirmation before posting otDelete as code 300; success toasts and closes the
     * screen.
     */
    private fun toDelete() {
        AlertFragmentDialog.Builder(mActivity as FragmentActivity)
            .setContent(getString(R.string.email_delete))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                val hashMap = LinkedHashMap<String, Any?>()
                hashMap["identFieldValue"] = quotaId
                hashMap["optModuleCode"] = moduleFlag
                hashMap["optCode"] = "otDelete"
                mPresenter.postNoResponseAsBody(
                    300,
                    hashMap,
                    HttpManager.URLNoResponseAsBodyKey.setDocumentOperate
                )
            }.build()
    }

    /**
     * type 1 asks for reverse approval and anything else for submit; the reply is code 700.
     */
    private fun getByApprovalList(type: Int) {
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["billId"] = quotaId
        hashMap["moduleCode"] = moduleFlag
        if (type == 1) { //反转审核
            hashMap["serviceType"] = "reverseApproval" //SubmitApproval：提交审核 ReverseApproval：反转审核
        } else {
            hashMap["serviceType"] = "submitApproval" //SubmitApproval：提交审核 ReverseApproval：反转审核
        }
        hashMap["strucId"] = 1
        mPresenter.postRequestObjectAsBody(
            700,
            hashMap,
            HttpManager.URLRequestObjectAsBodyKey.getApprovalList
        )
    }

    /**
     * Prefills a schedule with today, the module, the customer and the document's id and code,
     * falling back from quota to order keys; the dialog answers through saveSchedule.
     */
    private fun showNewSchedule() {
        if (!::data.isInitialized) return
        if (initPermission()) {
            val c = Calendar.getInstance()
            c.time = Date()
            // Calendar.MONTH counts from 0, so 5 March becomes month 3 here.
            val schemeCalendar = getSchemeCalendar(c[Calendar.YEAR], c[Calendar.MONTH] + 1, c[Calendar.DAY_OF_MONTH])
            val bean = ScheduleBean()
            bean.relatedModule = moduleFlag
            if (data.has("custName")) {
                bean.relatedCustName = data.get("custName").asString
            }
            if (data.has("custId")) {
                bean.relatedCustId = data.get("custId").asString
            }
            if (data.has("quotaId")) {
                bean.billId = data.get("quotaId").asString
            } else if (data.has("orderId")) {
                bean.billId = data.get("orderId").asString
            }
            if (data.has("quotaCode")) {
                bean.billCode = data.get("quotaCode").asString
            } else if (data.has("orderCode")) {
                bean.billCode = data.get("orderCode").asString
            }

            newDialog = NewScheduleDialog(this, bean, schemeCalendar, this)
            newDialog!!.show()
        } else {
            // The permission request is already in flight, so the user must tap again after
            // granting.
            ToastUtil.showToast(getString(R.string.toast_show13))
        }
    }

    private var approveDialog: QuotationApproveDialog? = null
    /**
     * Returns true only when all four permissions are granted; otherwise it requests the missing
     * ones with request code 123 and returns false at once, without waiting for the answer.
     */
    private fun initPermission(): Boolean {
        val permissions = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        val permissionList: MutableList<String> = ArrayList()

        for (perm in permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                permissionList.add(perm)
                // 进入到这里代表没有权限.
            }
        }

        if (permissionList.isNotEmpty()) { // 申请权限
            ActivityCompat.requestPermissions(this, permissionList.toTypedArray(), 123)
            return false
        }
        return true
    }

    /**
     * Turns the dialog's bean into the request body: null billCode, billId and remark become empty
     * strings, and other null fields are left out.
     */
    override fun saveSchedule(bean: ScheduleBean) {
        val map = LinkedHashMap<String, Any?>()
        map["allDayFlag"] = bean.allDayFlag
        map["billCode"] = if (bean.billCode == null) "" else bean.billCode
        map["billId"] = if (bean.billId == null) "" else bean.billId
        bean.endDate?.let { map["endDate"] = it }
        bean.noticeTime?.let { map["noticeTime"] = it }
        // A noticeType of -1 is sent as 2.
        if (bean.noticeType == -1) {
            map["noticeType"] = 2
        } else {
            map["noticeType"] = bean.noticeType
        }
        map["relatedCustId"] = bean.relatedCustId.toString()
        bean.relatedModule?.let { map["relatedModule"] = it }
        bean.startDate?.let { map["startDate"] = it }
        bean.startTime?.let { map["startTime"] = it }
        bean.endTime?.let { map["endTime"] = it }
        bean.toDo?.let { map["toDo"] = it }
        map["remark"] = if (bean.remark == null) "" else bean.remark
        // Each participant becomes ctid when set, plus realname and avatar with nulls sent as
        // empty strings.
        bean.participant?.let {
            val listMap = ArrayList<Any>()
            for (data in it) {
                val map1 = LinkedHashMap<String, Any?>()
                data.ctid?.let { map1["ctid"] = it }
                map1["realname"] = if (data.realname == null) "" else data.realname
                map1["avatar"] = if (data.avatar == null) "" else data.avatar
                listMap.add(map1)
            }
            map["participant"] = listMap
        }
        bean.toDo?.let { map["toDo"] = it }
        bean.audio?.let { map["audio"] = it }

        // An empty scheduleId creates a schedule; any other id updates it; both reply as code 500.
        if (bean.scheduleId == "") {
            mPresenter.postNoResponseAsBody(
                500,
                map,
                HttpManager.URLNoResponseAsBodyKey.addSchedule
            )
        } else {
            map["scheduleId"] = bean.scheduleId
            mPresenter.postNoResponseAsBody(
                500,
                map,
                HttpManager.URLNoResponseAsBodyKey.saveSchedule
            )
        }
    }

    /**
     * Builds a calendar-library date and fills in its lunar fields for the schedule dialog.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        LunarCalendar.setupLunarCalendar(calendar)
        return calendar
    }

    /**
     * The fill call runs first. Its onResponse starts fillMailData whatever the body holds, but
     * only for a successful HTTP status; an error status or a transport failure stops the flow
     * here. The lenient Gson lets loosely formed JSON replies still parse.
     */
    private fun sendMail(previewUrl: String) {
        // Same detailFlag and report-name rule as code 803, so the preview URL and this request
        // name the same report file.
        val detailFlag =
            if (templateLists[selectedTemplateIndex].reportType != "0" || templateLists[selectedTemplateIndex].cId != "0") templateLists[selectedTemplateIndex].reportType + templateLists[selectedTemplateIndex].cId else "0"
        val isDemo = if (App.config.cid == 65464) true else false
        val host = ConfigUtil.getTemplateHostData()
        val map = HashMap<String, Any?>()
        map["action"] = "InitPage"
        map["reportName"] = "${templateLists[selectedTemplateIndex].reportName}_${detailFlag}_${moduleFlag}.rdlx"
        map["name"] = templateLists[selectedTemplateIndex].reportName
        map["type"] = "pdf"
        map["identField"] = quotaId
        map["Mould"] = moduleFlag
        map["IsSpecial"] = isDemo
        map["hostStrats"] = host
        map["ActionType"] = "attach"
        map["accessToken"] = App.config.comToken
        // A separate Retrofit on App.config.baseUrl is built per call, outside the presenter, so
        // request codes and stopLoading do not apply here.
        val mCall = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl(App.config.baseUrl)
            .build()
            .create(HttpApi::class.java)
        val url = ConfigUtil.getTemplateHandler1Url()
        val result: Call<Any> = mCall.getFillTemplateData(url, map)
        // The callback receives the params and previewUrl so the follow-up fillMailData call can
        // resend them.
        result.enqueue(SendMailCallback(map, this, previewUrl))
    }

    /**
     * Second template call, with the same params as the fill call. A null body shows a generic
     * error. A blank urlId shows the server's Message, or a generic error when that is blank too. Both callbacks hide the spinner
     * that code 803 left up.
     */
    fun fillMailData(params: Map<String, Any?>, previewUrl: String) {
        val mCall = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl(App.config.baseUrl)
            .build()
            .create(HttpApi::class.java)
        val url = ConfigUtil.getTemplateHandler1Url()
        val result: Call<JsonObject> = mCall.getTemplateFileUrl(url, params)
        result.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                App.hideLoading()
                if (response.body() == null) {
                    ToastUtil.show(mActivity, getString(R.string.quotation_mail_error))
                    return
                }
                val body = response.body()
                // urlId and Message are read only when present and not JSON null; otherwise each
                // becomes an empty string.
                val prefUrl = body?.get("urlId")?.takeIf { !it.isJsonNull }?.asString ?: ""
                if (StringUtil.isBlank(prefUrl)) {
                    val msg = body?.get("Message")?.takeIf { !it.isJsonNull }?.asString ?: ""
                    if (StringUtil.isBlank(msg)) {
                        ToastUtil.show(mActivity, getString(R.string.quotation_mail_error))
                    } else {
                        ToastUtil.show(mActivity, msg)
                    }
                } else {
                    // urlId is split at its last underscore: "abc_def_pdf" gives the download URL
                    // "abc_def". It must contain an underscore, since lastIndexOf returns -1
                    // otherwise and substring throws.
                    val downloadUrl = prefUrl.substring(0, prefUrl.lastIndexOf("_"))
                    val type = prefUrl.substring(prefUrl.lastIndexOf("_") + 1, prefUrl.length)
                    // Opens the web view with sharing on, showing the preview URL, with the
                    // download URL and a file name of reportName.pdf.
                    val intent = Intent(mContext, WebActivity::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("isShare", true)
                    bundle.putString("url", previewUrl)
                    bundle.putString("downloadUrl", downloadUrl)
                    bundle.putString(
                        "fileName",
                        templateLists[selectedTemplateIndex].reportName + "." + "pdf"
                    )
                    bundle.putString("title", getString(R.string.quotation_detail_preview))
                    intent.putExtras(bundle)
                    startActivity(intent)
                }

            }

            // Transport failures toast the exception message.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                App.hideLoading()
                ToastUtil.show(mActivity, t.message)
            }

        })
    }

    /**
     * Approval-mode refresh for a code 3 reply: resets approvalState, redraws only the audit
     * badge, refetches the approval record and broadcasts the new auditState with the id.
     */
    private fun setApprovalState() {
        approvalState = 0
        inflate.state.visibility = View.GONE

        if (data.has("auditState")) {
            inflate.state.visibility = View.VISIBLE
            when (data.get("auditState").asString) {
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
        getApproval()

        // Reads auditState with asString, so the detail must contain it whenever quotaId is set.
        if (quotaId != "") {
            EventBus.getDefault()
                .removeStickyEvent(EventUtils.QuotationApprovalStateEvent::class.java)
            EventBus.getDefault()
                .post(
                    EventUtils.QuotationApprovalStateEvent(
                        data.get("auditState").asString,
                        quotaId
                    )
                )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ApproveSelectEvent) {
        // Only type 2 is handled: it triggers the chosen flow for this document with no preset
        // node users (code 701), after setting approval mode for the reload that follows.
        if (event.type == 2) {
            approvalState = 1
            val hashMap = HashMap<String, Any?>()
            hashMap["billId"] = quotaId
            hashMap["moduleCode"] = event.bean.triggerModule
            hashMap["optCode"] = event.bean.triggerModuleAction
            hashMap["strucId"] = "1"
            val approval = HashMap<String, Any?>()
            approval["flowInfoId"] = event.bean.flowInfoId
            hashMap["approvalFlowInfoVo"] = approval
            val flow = HashMap<String, Any?>()
            flow["businessKey"] = quotaId
            flow["dfInfoId"] = event.bean.flowInfoId
            flow["rfNodeUserVos"] = ArrayList<Any>()
            hashMap["touchFlow"] = flow
            mPresenter.postNoResponseAsBody(
                701,
                hashMap,
                HttpManager.URLNoResponseAsBodyKey.quoManualTrigger
            )
        }
    }

    /**
     * 添加标签后更新标签数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.AddEvent) {
        Log.e("qsd", "AddEvent更新")
        // Tag 300 is the value setTags passes to AddLageActivity; other tags are ignored.
        if (event.tag == 300) {
            lageListPresenter.LageList(
                "list",
                moduleFlag,
                0,
                App.config.comToken,
                App.config.userToken
            )
        }
    }

    /**
     * 提交审核成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationApproveEndEvent) {
        Log.e("qsd", "QuotationApproveEndEvent")
        // Approval mode first, so the code 3 reply refreshes only the badge and approval.
        approvalState = 1
        reloadData()
    }
}
