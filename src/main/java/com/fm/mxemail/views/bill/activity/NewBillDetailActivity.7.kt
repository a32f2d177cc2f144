package com.fm.mxemail.views.bill.activity

import android.content.Intent
import android.text.Html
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
import com.fm.mxemail.dialog.NewAddScheduleDialog
import com.fm.mxemail.dialog.SaleNotesDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.ApprovalBean
import com.fm.mxemail.model.bean.MailAccountsBean
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.model.bean.NewBillStageBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationSaleNotesBean
import com.fm.mxemail.model.bean.SaleNodeNotesBean
import com.fm.mxemail.model.bean.StrucBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewBillStageAdapter
import com.fm.mxemail.views.bill.adapter.NewSaleDetailNotesAdapter
import com.fm.mxemail.views.bill.contract.BillApprovalContract
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.setting.activity.QuotationMailActivity
import com.fm.mxemail.views.setting.adapter.QuotationDetailNotesAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

class NewBillDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    LageListContract.View,
    BillLabelPutContract.View,
    BillApprovalContract.View,
    UploadFileContract.View,
    NewAddScheduleDialog.ScheduleSaveListener {

    private var approvalBean: MailApprovalDetailBean? = null
    /**
     * 0 until code 807 succeeds, then 1. This controls how a code 5 response is applied.
     */
    private var approvalState = 0
    private lateinit var data: JsonObject
    private var isLanguageEn = false
    private var selectedTemplateIndex = 0
    private var quotaId = ""
    private var strucList = ArrayList<StrucBean>()
    private val notesAdapter = QuotationDetailNotesAdapter()
    private var saleNotesAdapter = NewSaleDetailNotesAdapter()
    private var stageList = ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo>()
    private val stageAdapter = NewBillStageAdapter()
    private var templateLists = ArrayList<QuotationTemplateResponse.TemplateList>()
    private var moduleFlag = ""
    private var custId = ""
    private var custCode = ""
    var firstApprovalToast = 0
    private var accountMap: MutableMap<String, PersonnelBean> = mutableMapOf()//账户/联系人名称Map

    /**
     * Selects which action a true code 6 result triggers.
     */
    private var doClickType: Int = 0
    private var autoOperatorFlag: Boolean = false
    private var approvalList: ArrayList<ApprovalBean>? = ArrayList<ApprovalBean>()
    /**
     * Dispatches each finished request by its code. The response type depends on the code
     * (JsonObject, JsonArray, Boolean or String), and a cast to the wrong type throws
     * ClassCastException.
     */
    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            1 -> {
                response as JsonObject
                val jsonArr = response["detailPage"].asJsonArray
                val newJsonArr: MutableList<StrucBean> = java.util.ArrayList<StrucBean>()
                for (index in jsonArr) {
                    // Only pages with showFlag 1 are considered for tabs.
                    if (index.asJsonObject["showFlag"].asInt == 1) {
                        val strucBean = StrucBean()
                        strucBean.pageId = index.asJsonObject.get("pageId").asString
                        strucBean.pageType = index.asJsonObject.get("pageType").asInt
                        strucBean.strucId = index.asJsonObject["structId"].asInt
                        // The English page name is used only when the UI is English and pageEnName
                        // is not blank. Otherwise pageName is used.
                        strucBean.cnStrucName = if (isLanguageEn && !StringUtil.isBlank(index.asJsonObject["pageEnName"].asString)) index.asJsonObject["pageEnName"].asString else index.asJsonObject["pageName"].asString
                        strucBean.cId = index.asJsonObject["cId"].asString
                        strucBean.parStrucId = index.asJsonObject["pageId"].asString
                        strucBean.mainPage = index.asJsonObject["mainPage"].asString
                        // NewPP001 keeps only structId 1 and page types 7 and 27. Other modules
                        // keep the listed page types.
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
                // The tab list is replaced as a whole, so repeated responses do not duplicate
                // tabs.
                strucList.clear()
                strucList.addAll(newJsonArr)
                updateTab()
            }

            4 -> {
                response as JsonArray
                notesAdapter.setDataNotify(response)
            }

            5 -> {
                response as JsonArray
                // Only the first element is used. An empty array leaves data and the screen
                // unchanged.
                if (response.size() > 0 && response[0].isJsonObject) {
                    this.data = response[0].asJsonObject
                    // approvalState 0 means a full load: header, tabs, body and approval. After
                    // code 807 sets it to 1, a reload only refreshes the approval state.
                    if (approvalState == 0) {
                        initTitleData()
                        getListTitle()//获取Tabs
                        updateData()
                        getApproval()
                    } else {
                        setApprovalState()
                    }
                    if (moduleFlag == "NewPS003") {
                        getNewBillStageList()
                    }
                    if (!PatternUtil.isJsonBlank(this.data, "category")) {
                        // The previous sticky category is removed first so that only the current
                        // record's category stays sticky for later subscribers.
                        EventBus.getDefault().removeStickyEvent(EventUtils.NewBillGetDetailCategoryEvent::class.java)
                        EventBus.getDefault()
                            .postSticky(EventUtils.NewBillGetDetailCategoryEvent(this.data["category"].asString))
                    }
                }
            }

            // A true result runs the action recorded in doClickType. Types 1 and 2 both open the
            // approval configuration. A false result does nothing.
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
                            // -1 means no item index is passed.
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

                    2 -> getBillApprovalConfigData()
                }
            }

            7 -> {
                val mailList = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<MailAccountsBean>>() {}.type
                ) as ArrayList<MailAccountsBean>
                val emailList = arrayListOf<MailAccountsBean>()
                // Flattens every account's contacts into one list, keeping only the contact name
                // and mail address.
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
                // Any stale sticky copy is cleared before the plain post, so late subscribers do
                // not receive an old event.
                EventBus.getDefault().removeStickyEvent(EventUtils.NewGoodsOffShelfEvent::class.java)
                EventBus.getDefault().post(EventUtils.NewGoodsOffShelfEvent(quotaId))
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
                val conList = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<List<PersonnelBean>>() {}.type
                ) as List<PersonnelBean>
                accountMap.clear()
                for (index in conList) {
                    accountMap[index.ctId.toString()] = index
                }
                updateApproval()
                // accountMap is rebuilt before the approval and progress views are refreshed, so
                // names for charge ids resolve against the latest contact list.
                getBillProgress()
            }

            11 -> {//催办
                ToastUtil.show(mContext, mContext.getString(R.string.pending_urged))
            }

            12 -> {
                response as JsonArray
                if (response.size() > 0) {
                    val reqData = response[0].asJsonObject
                    if (moduleFlag == "NewCP010") {
                        val intent = Intent(mContext, NewBillAddPriceActivity::class.java)
                        intent.putExtra("ModuleFlag", moduleFlag)
                        intent.putExtra("NewQuotationData", GsonUtils.GsonString(reqData))
                        intent.putExtra("SelectItemIndex", -1)
                        // OperateState 2 here, unlike the 1 used for copying.
                        intent.putExtra("OperateState", 2)
                        this.mContext.startActivity(intent)
                    }
                }
            }

            13 -> {
                ToastUtil.show(this.mContext, getString(R.string.goods_added))
            }

            14 -> {
                // The day count is wrapped in a black span, e.g. response 5 renders "进行中，已持续 5 天"
                // with 5 in black.
                val res = "进行中，已持续 <span style=\"color: #000000\">$response</span> 天"
                inflate.tvBusinessState.text = Html.fromHtml(res)
            }

            15 -> {
                getBillProgress()
            }

            16 -> {
                if (response as Boolean) {
                    // The toast counter is reset before reloading the detail.
                    firstApprovalToast = 0
                    getDetailInfo()
                }
            }

            100 -> {
                ToastUtil.showToast(getString(R.string.quotation_detail_toast1))
                inflate.star.visibility = View.GONE
                inflate.tvStar.text = getString(R.string.follow_up_title14)
                if (quotaId != "") {
                    // "0" is posted after unstarring and "1" after starring. Nothing is posted
                    // while quotaId is empty.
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
                // Only the first row's templateInfo is shown. If it is empty, the stage list and
                // its views keep their current state.
                if (!ListUtils.isEmpty(phaseTemplate.rows[0].templateInfo)) {
                    var stageIndex = 0
                    if (!PatternUtil.isJsonBlank(this.data, "intentLevel")) {
                        // intentLevel counts from 1 and the adapter takes a 0-based position, so
                        // level 3 highlights index 2. If intentLevel is blank, the first stage
                        // stays selected.
                        stageIndex = this.data["intentLevel"].asInt - 1
                    }
                    inflate.recyclerStage.visibility = View.VISIBLE
                    inflate.rlyBusinessTask.visibility = View.VISIBLE
                    stageList.clear()
                    stageList.addAll(phaseTemplate.rows[0].templateInfo)
                    stageAdapter.setDataNotify(stageList, stageIndex)
                }
                // Stage days are requested even when the template is empty.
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
                // autoOperatorFlag keeps its previous value when the response omits it.
                if (!PatternUtil.isJsonBlank(response, "autoOperatorFlag")) {
                    autoOperatorFlag = response["autoOperatorFlag"].asBoolean
                }
                // An absent or JSON-null approvalList means no approval flow: only a toast is
                // shown. An empty list submits directly. A non-empty list opens the tips dialog
                // first.
                if (response.has("approvalList") && !response["approvalList"].isJsonNull) {
                    approvalList = GsonUtils.GsonToObject(
                        response["approvalList"].toString(),
                        object : TypeToken<ArrayList<ApprovalBean>>() {}.type
                    ) as java.util.ArrayList<ApprovalBean>
                    if ((approvalList != null)) {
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

                // A non-blank msg is shown in every branch above, in addition to any earlier
                // toast.
                if (response.has("msg")) {
                    val msg = response["msg"].asString
                    if (!StringUtil.isBlank(msg)) {
                        ToastUtil.show(mContext, msg)
                    }
                }
            }

            701 -> {
                ToastUtil.showToast(getString(R.string.quotation_detail_add_success))
                getDetailInfo()
            }

            800 -> {
                response as JsonArray
                for (index in response) {
                    var intentLevel = index.asJsonObject["intentionLevel"].asInt
                    val days = index.asJsonObject["day"].asInt
                    // Entries with a level or day count of zero or less are skipped, as is
                    // everything while stageList is empty (code 400 did not fill it).
                    if (stageList.size > 0 && intentLevel > 0 && days > 0) {
                        // intentionLevel is 1-based and stageList is 0-based, so the pre-decrement
                        // maps level 1 to index 0, and the same index is then used to refresh that
                        // row.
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

            802 -> {//报价单-合同模板查询
                response as JsonObject
                if (response.has("rows") && !response["rows"].isJsonNull) {
                    val templates = GsonUtils.GsonToObject(
                        response["rows"].asJsonArray.toString(),
                        object : TypeToken<ArrayList<QuotationTemplateResponse.TemplateList>>() {}.type
                    ) as ArrayList<QuotationTemplateResponse.TemplateList>

                    for (index in templates.indices) {
                        if (!StringUtil.isBlank(templates[index].cid))
                            // Copies the lower-case cid into cId when present, because the report
                            // name in code 803 reads cId.
                            templates[index].cId = templates[index].cid
                    }
                    // Templates are appended to the existing list, not replacing it.
                    this.templateLists.addAll(templates)
                }
                // The last template with defaultFlag "1" becomes selected. With none,
                // selectedTemplateIndex keeps its previous value, which starts at 0.
                for (index in templateLists.indices) {
                    if (templateLists[index].defaultFlag == "1") {
                        selectedTemplateIndex = index
                    }
                }
            }

            803 -> {
                // The response text is passed unchanged as the filedName query value of the
                // template URL.
                val fields = response.toString()
                val preUrl = ConfigUtil.getTemplatePrefixUrl()
                // Concatenated into the URL as the text "true" or "false".
                val isSpecial = App.config.cid == 65464
                val getServiceUrl = ConfigUtil.getTemplateHostData()
                //文件名称
                val reportTempBusiName = if (templateLists[selectedTemplateIndex].reportType == "0" && templateLists[selectedTemplateIndex].cId == "0") {
                    "0"
                } else {
                    // Otherwise the two codes are joined without a separator, e.g. reportType "2"
                    // and cId "15" give "215", so the report becomes
                    // reportName_215_<moduleFlag>.rdlx.
                    templateLists[selectedTemplateIndex].reportType + templateLists[selectedTemplateIndex].cId
                }

                //发送邮件
                val url = preUrl + "identField=" + quotaId +
                        "&Mould=" + moduleFlag +
                        "&IsSpecial=" + isSpecial +
                        "&hostStrats=" + getServiceUrl +
                        "&filedName=" + fields +
                        "&reportName=" + templateLists[selectedTemplateIndex].reportName + "_" + reportTempBusiName + "_" + moduleFlag + ".rdlx" +
                        "&accessToken=" + App.config.comToken +
                        "&isPhone=1"
                sendMail(url)
            }

            804 -> {
                response as JsonArray
                val notesList = ArrayList<SaleNodeNotesBean>()
                for (index in response) {
                    val saleNode = SaleNodeNotesBean()
                    val saleNoteInfo = index.asJsonObject
                    saleNode.modifyDate = saleNoteInfo["createDate"].asString
                    // followDesc is HTML: the change description followed by the document code in
                    // a blue span.
                    saleNode.followDesc = saleNoteInfo["changeDesc"].asString +
                            "<span style=\"color: #008CEE\">${saleNoteInfo["documentCode"].asString}</span>"
                    // Status "3" is displayed as task status "4". Other statuses pass through
                    // unchanged.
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
                if (saleNotes.size > 0) {
                    inflate.llyTask.visibility = View.VISIBLE
                    //任务
                    for (index in saleNotes) {
                        if (index.chargeCtId.contains(",")) {
                            val conIds = index.chargeCtId.split(",")
                            index.chargeCtId =
                                (accountMap[conIds[0]]?.realName ?: null.toString()) + "等" + conIds.size + "人"
                        } else {
                            // If the id is not in accountMap, toString() on the null name stores
                            // the text "null".
                            index.chargeCtId = accountMap[index.chargeCtId]?.realName.toString()
                        }
                    }
                    saleNotesAdapter.setDataNotify(saleNotes, moduleFlag)
                }
            }

            806 -> {
                response as JsonArray
                if (response.size() > 0) {
                    inflate.rlyBusinessTask.visibility = View.VISIBLE
                    val taskList: MutableList<NewBillStageBean.NewBillStageRows.NewBillStageInfo> = arrayListOf()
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
                                // The node whose currentNode is 1 becomes the highlighted
                                // position. If several are flagged, the last one wins. If none is
                                // flagged, index 0 is used.
                                taskIndex = response.indexOf(index)
                            }
                        }
                    }
                    // The same adapter shows task nodes here and stage templates in code 400,
                    // whichever response arrives last.
                    stageAdapter.setDataNotify(taskList, taskIndex)
                } else {
                    inflate.rlyBusinessTask.visibility = View.GONE
                }
            }

            807 -> {
                if (response as Boolean) {
                    // Marks that the detail was already loaded, so the next code 5 response only
                    // refreshes approval state.
                    approvalState = 1
                    getDetailInfo()
                }
            }

            808 -> {
                response as String
                if (!StringUtil.isBlank(response)) {
                    // The response is AES-encrypted JSON, decrypted with ConfigUtil.AES_KEY. A
                    // blank response is skipped.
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
}
