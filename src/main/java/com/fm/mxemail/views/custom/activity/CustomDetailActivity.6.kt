package com.fm.mxemail.views.custom.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.ApprovalTipsDialog
import com.fm.mxemail.dialog.CustomAssignToDialog
import com.fm.mxemail.dialog.CustomNewAddSearchDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.dialog.QuotationMailSelectDialog
import com.fm.mxemail.dialog.SaleNotesDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.ApprovalBean
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.model.bean.MailSearchBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.SaleNodeNotesBean
import com.fm.mxemail.model.bean.StrucBean
import com.fm.mxemail.model.response.QuotationMailSelectResponse
import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity
import com.fm.mxemail.views.bill.adapter.NewFlowAdapter
import com.fm.mxemail.views.login.activity.ScanCodeLoginActivity
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.setting.activity.QuotationMailActivity
import com.fm.mxemail.views.setting.adapter.QuotationDetailNotesAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

/**
 * Customer detail screen; every server result arrives in onSuccess and is routed by request code.
 */
class CustomDetailActivity : BaseActivity<DefaultPresenter>(),
    DefaultContract.View, LageListContract.View, BillLabelPutContract.View, UploadFileContract.View {
    /*数据源*/
    private lateinit var data: JsonObject
    private var autoOperatorFlag: Boolean = false
    private var approvalList: ArrayList<ApprovalBean>? = null
    private var approvalBean: MailApprovalDetailBean? = null
    private val tags = ArrayList<String>()
    /*栏目*/
    private var strucList = ArrayList<StrucBean>()
    private var accountMap = mutableMapOf<String, PersonnelBean>()
    /*流程adapter*/
    private lateinit var flowAdapter: NewFlowAdapter
    private var quotaId: String = ""
    private lateinit var notesAdapter: QuotationDetailNotesAdapter
    private var approvalState: Int = 0
    private var billScanCode: String = ""              //二维码 模块
    private var billScanId: String = ""                //二维码 主键id
    private var scanUUID: String = ""                  //uuid
    private var sensitiveName = 0
    private var sensitiveMail = 0
    private var templateLists = ArrayList<QuotationTemplateResponse.TemplateList>()
    private var selectedTemplateIndex = 0
    private var moduleFlag = ""
    private var itemIndex = 0
    private var isShowAddAnnex = false //是否展示加入附件
    private var tabIndex = 0
    private var customTracks: String = ""
    private var receiveList = ArrayList<JsonObject>()
    private var moreListDialog: MoreListFillDialog? = null  //更多弹框
    private var assignDialog: CustomAssignToDialog? = null//分配客户
    /**
     * The value stays until the next tap, and the code 10 branch acts on whichever was stored
     * last.
     */
    private var doClickType = 0  //0：领取，1：分配，2：领取回收站的客户，3：彻底删除，4：加随记，5：加计划，6：更多，7:发邮件，8：标签，9：放入公海客户，10:移入回收站，11:添加附件，14客户转移
    /**
     * Read once when the activity is created; a language change while it is open is not picked up.
     */
    private var isLanguageEn = App.getLanguage() == "en"
    private var customDialog: CustomNewAddSearchDialog? = null//客户弹窗

    /*成功回传*/
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any?>?, query: Map<String, Any?>?) {
        // Each code casts response to the shape its request returns; a mismatched payload throws
        // ClassCastException.
        when (code) {
            /*拼接模板预览地址并发送邮件*/
            803 -> {
                val list = response.toString()
                val isSpecial = App.getConfig().cid == 65464
                val hostStrats = ConfigUtil.getTemplateHostData()
                // reportName is "0" only when both reportType and cId are "0"; otherwise the two
                // are concatenated, so reportType "2" with cId "15" gives "215", and the file
                // becomes "<reportName>_215_<moduleFlag>.rdlx".
                val reportName = if (templateLists[selectedTemplateIndex].reportType == "0" && templateLists[selectedTemplateIndex].cId == "0") "0" else templateLists[selectedTemplateIndex].reportType + templateLists[selectedTemplateIndex].cId
                // templateLists must be non-empty and selectedTemplateIndex in range before code
                // 803 arrives, or the list access throws IndexOutOfBoundsException.
                val url = ConfigUtil.getTemplatePrefixUrl() + "identField=$quotaId&Mould=$moduleFlag&IsSpecial=$isSpecial&hostStrats=$hostStrats&filedName=$list&reportName=${templateLists[selectedTemplateIndex].reportName}_${reportName}_${moduleFlag}.rdlx&accessToken=${App.getConfig().comToken}&isPhone=1"
                sendMail(url)
            }
            /*获取邮件发送地址*/
            801 -> {
                val response = GsonUtils.GsonToObject(response.toString(), object : TypeToken<QuotationMailSelectResponse>() {}.type) as QuotationMailSelectResponse
                var mailTotal = 0
                // Entries whose mailAddress is null add nothing; a total of 0 sends the user to
                // the mail setup page instead.
                if (response.list.size > 0) {
                    response.list.forEach { x ->
                        if (x.mailAddress != null) mailTotal += x.mailAddress.size
                    }
                }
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
                                // Only the "JumpSet" extra is sent here, with no template or mail
                                // selection data.
                                intent.putExtra("JumpSet", "JumpSet")
                                mContext.startActivity(intent)
                            }.build()
                }
            }
            /*根据模块获取模板*/
            802 -> {
                val response = response as JsonObject
                // Parsed templates are appended without clearing, so each 802 response adds to
                // what templateLists already holds; a missing or null "rows" leaves it unchanged.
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
                // When several templates have defaultFlag "1", the last one wins; when none has
                // it, selectedTemplateIndex keeps its previous value (0 at start).
                templateLists.forEachIndexed { index, templateList ->
                    if (templateList.defaultFlag == "1") selectedTemplateIndex = index
                }
            }
            800 -> loadMailSelect()
            /*操作记录*/
            804 -> {
                val response = response as JsonArray
                val list = ArrayList<SaleNodeNotesBean>()
                for (item in response) {
                    val obj = item.asJsonObject
                    val bean = SaleNodeNotesBean()
                    bean.modifyDate = obj.get("createDate").asString
                    // documentCode is wrapped in an HTML span so the notes dialog can render it in
                    // color.
                    bean.followDesc = obj.get("changeDesc").asString + "<span style=\"color: #008CEE\">" + obj.get("documentCode").asString + "</span>"
                    // A currentStatus of "3" is shown as "4"; every other status passes through
                    // unchanged.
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
                val response = response as JsonArray
                // Only the first element is used; anything else leaves data and the list
                // unchanged.
                if (response.size() > 0 && response[0].isJsonObject) {
                    data = response[0].asJsonObject
                    setList()
                }
            }
            // A false response does nothing; true opens the scan login screen with the stored
            // scanUUID.
            17 -> if (response as Boolean) {
                val intent = Intent(mContext, ScanCodeLoginActivity::class.java)
                intent.putExtra("ScanUUID", scanUUID)
                startActivity(intent)
            }
            16 -> {
                ToastUtil.show(mContext, getString(R.string.uploaded_successfully))
                // Clearing any sticky event of this class before posting keeps a subscriber that
                // registers later from receiving an older sticky copy; post() itself delivers only
                // to current subscribers.
                EventBus.getDefault().removeStickyEvent(EventUtils.CustomAnnexListRefreshEvent::class.java)
                EventBus.getDefault().post(EventUtils.CustomAnnexListRefreshEvent())
            }
            15 -> {
                if (response as Boolean) {
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomPutHighSeasEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomPutHighSeasEvent(tabIndex, itemIndex, moduleFlag))
                    // The screen closes only after the event carrying tabIndex and itemIndex is
                    // posted, so the list can update that row.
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
            // Code 10 is the permission answer for the action stored in doClickType; the action
            // runs only when the response is true, otherwise a no-permission toast is shown.
            10 -> {
                if (response as Boolean) {
                    when (doClickType) {
                        // The receive list is cached; the server is asked again only while it is
                        // empty.
                        0 -> {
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
                            // -1 marks a note not tied to a list row, while a plan passes the real
                            // itemIndex.
                            intent.putExtra("SelectItemIndex", -1)
                            intent.putExtra("NewContactsEditState", true)
                            mContext.startActivity(intent)
                        }    //加随记
                        5 -> {
                            val intent = Intent(mContext, WriteFollowUpActivity::class.java)
                            // NewBF001 maps to NewBF004; every other module flag maps to NewBF016.
                            intent.putExtra("ModuleFlag", if (this.moduleFlag == "NewBF001") "NewBF004" else "NewBF016")
                            intent.putExtra("NewQuotationData", GsonUtils.GsonString(data))
                            intent.putExtra("SelectItemIndex", this.itemIndex)
                            mContext.startActivity(intent)
                        }    //加计划
                        6 -> {
                            // This return leaves onSuccess entirely, so a fast second tap neither
                            // shows the dialog nor reaches any later branch.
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
                            // data is lateinit, so this throws
                            // UninitializedPropertyAccessException if no detail response has set
                            // it yet.
                            intent.putExtra("CustomerKeyId", data.get("key_id").asString)
                            mContext.startActivity(intent)
                        }     //客户转移
                        15 -> {//查看二维码关联的流程表单
                            var intent = Intent(mContext, NewBillDetailActivity::class.java)
                            intent.putExtra("quotaId", billScanId)
                            intent.putExtra("ModuleFlag", billScanCode)
                            intent.putExtra("ToBillDetailPage", 2)
                            startActivity(intent)
                        }
                        16, 17 -> {
                            getBillApprovalConfigData()
                        }
                    }
                } else {
                    ToastUtil.show(mContext, getString(R.string.no_operation_permission))
                }
            }
            18 -> {
                approvalBean = GsonUtils.GsonToObject(response.toString(), MailApprovalDetailBean::class.java) as MailApprovalDetailBean?
                updateApproval()
            }
            20 -> {
                if (response as Boolean) {
                    // Set before reloading so the next code 2 response takes the approval-refresh
                    // path instead of the full rebuild.
                    approvalState = 1
                    getDetailInfo()
                }
            }
            21 -> {
                ToastUtil.showToast(this.getString(R.string.quotation_detail_add_success))
                getDetailInfo()
            }
            22 -> ToastUtil.show(mContext, mContext.getString(R.string.pending_urged))
            19 -> {  //选择审核人提交
                val response = response as JsonObject
                // A blank or missing autoOperatorFlag keeps the value from the previous response.
                if (!PatternUtil.isJsonBlank(response, "autoOperatorFlag")) {
                    autoOperatorFlag = response.get("autoOperatorFlag").asBoolean
                }
                // A non-empty approvalList opens the approver dialog, while an empty or unparsable
                // list submits directly; a missing or null key only shows the toast.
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
                // Any non-blank server msg is shown after the branch above, so it can follow the
                // dialog or another toast.
                if (response.has("msg")) {
                    val msg = response.get("msg").asString
                    if (!StringUtil.isBlank(msg)) ToastUtil.show(mContext, msg)
                }
            }
            1 -> {
                val response = response as JsonObject
                val rowArray = response.get("detailPage").asJsonArray
                val items = ArrayList<StrucBean>()
                for (item in rowArray) {
                    // Only visible items (showFlag 1) with one of the listed page types become
                    // tabs; all others are dropped.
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
                                // parStrucId gets the same pageId value as obj.pageId.
                                val parId = item.asJsonObject.get("pageId").asString
                                obj.parStrucId = parId
                                obj.pageModuleCode = if (!PatternUtil.isJsonBlank(item.asJsonObject, "pageModuleCode")) item.asJsonObject.get("pageModuleCode").asString else ""
                                items.add(obj)
                                // isShowAddAnnex is only ever set to true here, so a later
                                // response without type 6 does not hide the attachment entry.
                                if (pageType == 6) {
                                    isShowAddAnnex = true
                                }
                            }
                        }
                    }
                }
                // The list is swapped only after every item has parsed, so an exception while
                // parsing leaves the old tabs in place.
                strucList.clear()
                strucList.addAll(items)
                updateTab()
            }
            100 -> {
                ToastUtil.showToast(this.getString(R.string.quotation_detail_toast1))
                getInflate().star.visibility = View.GONE
                getInflate().tvStar.text = getString(R.string.follow_up_title14)
                // The star event is posted only when quotaId is set; "0" follows removing the star
                // and "1" follows adding it.
                if (this.quotaId != "") {
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomStarMarkEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomStarMarkEvent("0", this.quotaId, moduleFlag))
                }
            }
            101 -> {
                ToastUtil.showToast(this.getString(R.string.quotation_detail_toast2))
                getInflate().star.visibility = View.VISIBLE
                getInflate().tvStar.text = getString(R.string.follow_up_title_no_star)
                if (this.quotaId != "") {
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomStarMarkEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomStarMarkEvent("1", this.quotaId, moduleFlag))
                }
            }
            600 -> {
                ToastUtil.showToast(this.getString(R.string.quotation_detail_toast4))
                getBillCommentList()
            }

            //数据
            2 -> {
                val response = response as JsonArray
                // An empty array, or a first element that is not an object, leaves data as it was.
                if (response.size() > 0 && response[0].isJsonObject) {
                    data = response[0].asJsonObject
                }
                // approvalState 0 means a first load, which builds the list, titles and approval
                // info; once code 20 sets it to 1, a later detail response only refreshes the
                // approval state.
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
                if (response as Boolean) {
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomDoReceiveEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomDoReceiveEvent(tabIndex, itemIndex, moduleFlag))
                    finish()
                }
            }
            /*获取标签列表*/
            5 -> {
                // tags is rebuilt from the same list given to the adapter, so it holds exactly the
                // labelIds currently shown.
                val items = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<LageBean>>() {}.type) as ArrayList<LageBean>
                flowAdapter.setDataNotify(items)
                tags.clear()
                for (item in items) {
                    tags.add(item.labelId)
                }
            }
            /*获取随记或计划*/
            4 -> {
                val response = response as JsonArray
                notesAdapter.setDataNotify(response)
            }
            /*获取领取客户列表*/
            7 -> {
                val items = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<JsonObject>>() {}.type) as ArrayList<JsonObject>
                receiveList.clear()
                if (items.size > 0) {
                    for (item in items) {
                        // Only entries with inUse "1" are kept, so the dialog can open with an
                        // empty list when none qualify; no dialog opens when the response itself
                        // is empty.
                        if (item.has("inUse") && item.get("inUse").asString == "1") receiveList.add(item)
                    }
                    customDialog?.show()
                    customDialog?.setParameter(receiveList, "dkey", "deptName", getString(R.string.collecting_customers), "", 1, 0)
                }
            }
            /*获取客户成员*/
            3 -> {
                val items = GsonUtils.GsonToObject(response.toString(), object : TypeToken<List<PersonnelBean>>() {}.type) as List<PersonnelBean>
                accountMap.clear()
                // Keys are ctId converted to String so they match the string createCtId read from
                // customTracks.
                for (item in items) accountMap[item.ctId.toString()] = item
                if (!StringUtil.isBlank(customTracks)) {
                    val array = GsonUtils.StringToJsonArray(customTracks)
                    if (array.size() > 0) {
                        // Only the first track's creator is shown, e.g. realName "X" appears as
                        // "[X]"; an unknown creator clears the label.
                        val ctId = array.get(0).asJsonObject.get("createCtId").asString
                        if (accountMap.containsKey(ctId)) {
                            getInflate().tvRealName.text = "[${accountMap[ctId]?.realName}]"
                        } else {
                            getInflate().tvRealName.text = ""
                        }
                    }
                }
            }
            /*获取发送邮件地址*/
            805 -> {
                // Assumes a non-empty array whose first object holds "custcontacts"; contacts come
                // only from that first object.
                val response = (response as JsonArray)[0].asJsonObject.get("custcontacts").asJsonArray
                val list = ArrayList<MailSearchBean>()
                for (item in response) {
                    val obj = item.asJsonObject
                    // Contacts with a missing, null or blank mailAddress are skipped.
                    if (!PatternUtil.isJsonBlank(obj, "mailAddress") && !StringUtil.isBlank(obj.get("mailAddress").asString)) {
                        val temp = MailSearchBean()
                        temp.name = obj.get("contName").asString
                        temp.email = obj.get("mailAddress").asString
                        list.add(temp)
                    }
                }
                if (list.size == 0) {
                    ToastUtil.show(mActivity, getString(R.string.no_contact_email))
                    // Returning here keeps the selection dialog from opening with no addresses.
                    return
                }
                val dialog = QuotationMailSelectDialog(mContext, list, sensitiveName, sensitiveMail)
                dialog.setCancelable(false)    //是否可以点击外部区域取消
                dialog.show()
                // The dialog is dismissed before the mail settings are loaded.
                dialog.setCreateListener { dialog, _, _ ->
                    dialog.dismiss()
                    loadMailSelect()
                }
            }
        }
    }
}
