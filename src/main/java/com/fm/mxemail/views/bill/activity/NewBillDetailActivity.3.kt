package com.fm.mxemail.views.bill.activity

import androidx.fragment.app.FragmentActivity
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.ApproveDetailDialog
import com.fm.mxemail.dialog.NewAddScheduleDialog
import com.fm.mxemail.dialog.QuotationApproveDialog
import com.fm.mxemail.dialog.QuotationShowTabDialog
import com.fm.mxemail.dialog.SaleNotesDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.SaleNodeNotesBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewBillStageAdapter
import com.fm.mxemail.views.bill.adapter.NewSaleDetailNotesAdapter
import com.fm.mxemail.views.bill.contract.BillApprovalContract
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.fm.mxemail.views.custom.activity.WriteFollowUpActivity
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.setting.adapter.QuotationDetailNewMiddleAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Detail screen for one bill; one activity serves several bill modules, and moduleFlag decides
 * which actions and navigation apply.
 */
class NewBillDetailActivity : BaseActivity<DefaultPresenter>(),
    DefaultContract.View, LageListContract.View, BillLabelPutContract.View, BillApprovalContract.View,
    UploadFileContract.View, NewAddScheduleDialog.ScheduleSaveListener {

    private var quotaId: String? = null
    private val tags = ArrayList<String>()
    private lateinit var data: JsonObject
    private var accountMap: Map<String, PersonnelBean>? = null //所有员工信息
    private lateinit var customerName: String
    private var custId: String? = null
    private lateinit var saleNotesAdapter: NewSaleDetailNotesAdapter
    private lateinit var toppingArr: ArrayList<QuotationListRowBean>
    private lateinit var toppingAdapter: QuotationDetailNewMiddleAdapter

    private var businessNodeStatus: String? = null //商机阶段状态
    private lateinit var stageAdapter: NewBillStageAdapter

    private var moduleFlag: String? = null
    /**
     * Pending action code, set by the more-menu before getOperateValidation runs; 0 until a menu
     * action is chosen.
     */
    private var doClickType = 0
    private var showApprovalState = false
    private var showTabDialog: QuotationShowTabDialog? = null
    override fun getPresenter(): DefaultPresenter {
        return DefaultPresenter()
    }

    /**
     * The dialog is built only once, but the listener is re-registered on every call and replaces
     * the previous one.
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
                    // Edit uses code 3 for NewPP001 and code 6 for every other module.
                    if (moduleFlag == "NewPP001"){
                        // doClickType must be assigned before getOperateValidation so the chosen
                        // action is recorded first.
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
                    // Reading an uninitialized lateinit throws, so mail is ignored until data has
                    // loaded.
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
                    // With no approval detail loaded yet, this entry does nothing.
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
    private var approvalBean: MailApprovalDetailBean? = null
    private var approveDialog: QuotationApproveDialog? = null
    /**
     * Uses saleNotesAdapter, toppingAdapter, stageAdapter and toppingArr, which are lateinit, so
     * it must run after they are assigned or it throws.
     */
    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }
        inflate.name.setOnClickListener {
            if (moduleFlag == "NewPS003"){
                // Only NewPS003 links the name to a customer, and only when custId is present in
                // the loaded data.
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
            // A blank custId means there is no customer to open.
            if (StringUtil.isBlank(custId)){return@setOnClickListener}
            getCustomerOperateValidation()
        }
        inflate.approveTop.setOnClickListener {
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
            // Does nothing if initTabDialog has not created the dialog yet.
            showTabDialog?.show()
            // auditState falls back to 0 while data is unloaded or the field is blank, so the menu
            // can still open early.
            showTabDialog?.setParameter(0, if (!::data.isInitialized || PatternUtil.isJsonBlank(data,"auditState")) 0 else data["auditState"].asInt)
        }
        inflate.more.setOnClickListener {
            showTabDialog?.show()
            // Approval state switches the menu to mode 2 and otherwise mode 0; the audit state
            // fallback is the same in both.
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
                // The tapped record array is parsed into note beans through a TypeToken, because a
                // generic List type cannot be passed as a plain class.
                val noteList = GsonUtils.GsonToObject(data.toString(), object : TypeToken<List<SaleNodeNotesBean>>() {}.type)
                val saleNotesDialog = SaleNotesDialog(mContext, noteList as List<SaleNodeNotesBean>)
                saleNotesDialog.setCancelable(true)
                saleNotesDialog.show()
            }
            override fun onBusinessItemClickListener(data: JsonObject) {//具体跟踪（商机具体阶段）
                // A JSON null node is skipped; request code 804 loads the notes for that business
                // stage.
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
                // Overwrites the screen's custId with the tapped row, so later taps on
                // customerName open this customer too.
                custId = toppingArr[position].id
                getCustomerOperateValidation()
            }
        })
        stageAdapter.setOnItemClickListener(object : NewBillStageAdapter.OnItemClickListener {
            override fun onItemClickStageListener(masterId: String, sortOrder: Int) {//商机阶段切换
                // Stage switching applies only to NewSC017 and needs a non-blank masterId.
                if (moduleFlag != "NewSC017" ||  StringUtil.isBlank(masterId)) return
                // Only status "0" allows a change; any other value, including null, shows the
                // completed-opportunity toast.
                if ("0" == businessNodeStatus) {//商机未完成
                    AlertFragmentDialog.Builder((mActivity as FragmentActivity))
                        .setContent("您要变更至此环节吗？")
                        .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                        .setRightBtnText(getString(R.string.sheet_ok))
                        .also {
                            // The update is sent only after the user confirms; request code 15
                            // identifies it.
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


}
