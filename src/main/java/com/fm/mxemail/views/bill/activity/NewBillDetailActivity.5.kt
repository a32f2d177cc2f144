package com.fm.mxemail.views.bill.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.NewAddScheduleDialog
import com.fm.mxemail.dialog.QuotationAddAnnotationDialog
import com.fm.mxemail.dialog.QuotationTemplateDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewBillStageAdapter
import com.fm.mxemail.views.bill.adapter.NewFlowAdapter
import com.fm.mxemail.views.bill.adapter.NewSaleDetailNotesAdapter
import com.fm.mxemail.views.bill.contract.BillApprovalContract
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.manage.activity.CommonWebActivity
import com.fm.mxemail.views.setting.adapter.QuotationDetailNewMiddleAdapter
import com.fm.mxemail.views.setting.adapter.QuotationDetailNotesAdapter
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import java.util.Random

class NewBillDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    LageListContract.View, BillLabelPutContract.View,
    BillApprovalContract.View, UploadFileContract.View,
    NewAddScheduleDialog.ScheduleSaveListener {
    private val labelList = ArrayList<LageBean>()
    private val tags = ArrayList<String>()

    private var moduleFlag: String = ""
    private var selectedTemplateIndex = 0
    private var doClickType: Int = 0
    private var quotaId: String = ""
    private var autoOperatorFlag = false //是否自动提交审批
    private var templateDialog: QuotationTemplateDialog? = null

    private var templateLists = ArrayList<QuotationTemplateResponse.TemplateList>()

    /**
     * The tab-dialog handlers ignore their position argument; each one maps to a fixed action.
     */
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
        // Any value other than 1 is sent as "submitApproval"; only 1 means reverse approval.
        getByApprovalList(1)
    }

    private fun setPrint() {
        // With no templates loaded there is nothing to print, so a toast is shown instead of the
        // dialog.
        if (!ListUtils.isEmpty(templateLists)) {
            showTemplateDialog()
        } else {
            ToastUtil.show(this, getString(R.string.quotation_detail_no_template))
        }
    }

    private fun setSendMail() {
        // Without an "auditState" field the tap does nothing, and so do states other than "1", "2"
        // and "3".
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
                // doClickType is reset to 0 before validation. The approval builders below treat
                // any value other than 1 as "otRevertApproval".
                doClickType = 0
                getOperateValidation()
                return
            }
        }
    }

    //==============================================================================================================todo 客户打标签
    private var updateLabelIds = ArrayList<String>()

    private lateinit var data: JsonObject

    private lateinit var flowAdapter: NewFlowAdapter
    private lateinit var notesAdapter: QuotationDetailNotesAdapter
    private lateinit var saleNotesAdapter: NewSaleDetailNotesAdapter
    private lateinit var middleAdapter: QuotationDetailNewMiddleAdapter
    private lateinit var toppingAdapter: QuotationDetailNewMiddleAdapter
    private lateinit var stageAdapter: NewBillStageAdapter


    private fun setList() {
        // Labels wrap onto several lines from the start edge instead of scrolling in one row.
        val flowLayoutManager = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
        getInflate().lage.layoutManager = flowLayoutManager
        getInflate().lage.adapter = flowAdapter

        val layoutManager2 = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        getInflate().notes.layoutManager = layoutManager2
        getInflate().notes.adapter = notesAdapter

        val layoutManager4 = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        getInflate().rvTask.layoutManager = layoutManager4
        getInflate().rvTask.adapter = saleNotesAdapter

        val layoutManager3 = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        getInflate().middleRecycler.layoutManager = layoutManager3
        getInflate().middleRecycler.adapter = middleAdapter
        getInflate().recyclerTopping.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        getInflate().recyclerTopping.adapter = toppingAdapter

        getInflate().recyclerStage.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        getInflate().recyclerStage.adapter = stageAdapter

    }

    private fun getListTitle() {
        val map = mutableMapOf<String, Any>()
        map["moduleCode"] = moduleFlag
        map["cId"] = App.getConfig().cid
        mPresenter.getRequestObjectAsQuery(1, map, HttpManager.URLRequestObjectAsQueryMap.getNewQuotationDetailSubfile)
    }

    private fun getBillCommentList() {
        val map = mutableMapOf<String, Any>()
        map["billId"] = quotaId
        mPresenter.getRequestArrayAsQuery(4, map, HttpManager.URLRequestArrayQueryMap.getNewBillCommentList)
    }

    fun getDetailInfo() {
        val map = mutableMapOf<String, Any>()
        map["moduleCode"] = moduleFlag
        map["masterKeyId"] = quotaId
        map["structId"] = 1
        map["isNewArchCompany"] = true
        map["desensitizeFlag"] = true

        mPresenter.postRequestArrayAsBody(5, map, HttpManager.URLRequestArrayAsBodyKey.getCustomDetailInfo)
    }

    private fun getAccountList() {
        val map = mutableMapOf<String, Any>()
        map["dataType"] = "contact"
        map["funType"] = "customerAdd"
        map["ctId"] = App.getConfig().ctId
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(10, map, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }

    private fun setFocus() {
        App.loadingDefault(mActivity as Activity)
        val map = mutableMapOf<String, Any>()
        map["billId"] = quotaId
        map["moduleCode"] = moduleFlag
        // A visible star means the bill is already followed, so the tap removes the follow.
        // Otherwise it creates one.
        if (getInflate().star.visibility == View.VISIBLE) {
            mPresenter.postNoResponseAsBody(100, map, HttpManager.URLNoResponseAsBodyKey.deleteQuotationFocus)
        } else {
            mPresenter.postNoResponseAsBody(101, map, HttpManager.URLNoResponseAsBodyKey.createQuotationFocus)
        }
    }

    private fun getApproval() {
        val map = HashMap<String, Any>()
        map["moduleCode"] = moduleFlag
        map["businessKey"] = quotaId
        mPresenter.getRequestObjectAsQuery(200, map, HttpManager.URLRequestObjectAsQueryMap.getApprovalListDetails)
    }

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
                // The colour is a random string from "1" to "10"; nextInt(10) gives 0..9, and 1 is
                // added.
                map["color"] = (Random().nextInt(10) + 1).toString()
                map["content"] = annotation
                map["billId"] = quotaId
                map["moduleCode"] = moduleFlag
                // The comment is sent without creating a schedule entry.
                map["createScheduleFlag"] = false
                mPresenter.postNoResponseAsBody(600, map, HttpManager.URLNoResponseAsBodyKey.newBillCommentAdd)
            }

        }).show()
    }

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

    private fun getBillApprovalConfigData() {
        App.loadingDefault(mActivity as Activity)
        val map = mutableMapOf<String, Any>()
        map["moduleCode"] = moduleFlag
        map["bill"] = mutableMapOf<String, Any>()
        map["billId"] = quotaId
        // Only doClickType == 1 submits; every other value, including the 0 set by setSendMail,
        // reverts.
        map["optCode"] = if (doClickType == 1) "otSubmitApproval" else "otRevertApproval"
        map["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(700, map, HttpManager.URLRequestObjectAsBodyKey.getBillApprovalConfigData)
    }

    private fun getTemplateSelect() {
        val map = mutableMapOf<String, Any>()
        map["delState"] = 0
        map["moduleCode"] = moduleFlag
        map["disableFlag"] = "0"
        map["reportType"] = "1"
        map["from"] = 0
        // A single page of up to 1000 templates is requested, starting at offset 0.
        map["size"] = 1000
        map["type"] = "useList"
        mPresenter.postRequestObjectAsBody(802, map, HttpManager.URLRequestObjectAsBodyKey.getNewBillTemplateSelect)
    }

    private fun getBillProgress() {
        val map = mutableMapOf<String, Any>()
        // Module "NewSC017" reads its progress through a GET query keyed by "keyId". Every other
        // module POSTs "moduleCode" plus "masterId".
        if (moduleFlag == "NewSC017") {
            map["keyId"] = quotaId
            mPresenter.getRequestArrayAsQuery(806, map, HttpManager.URLRequestArrayQueryMap.getNewBillBusinessProgress)
        } else {
            map["moduleCode"] = moduleFlag
            map["masterId"] = quotaId
            mPresenter.postRequestObjectAsBody(805, map, HttpManager.URLRequestObjectAsBodyKey.getNewBillProgress)
        }
    }

    private fun getSubmitApprovalData() {
        val map = mutableMapOf<String, Any>()
        map["isNewArchCompany"] = true
        map["moduleCode"] = moduleFlag
        // autoOperatorFlag is sent along so the server knows whether approval is submitted
        // automatically.
        map["autoOperatorFlag"] = autoOperatorFlag
        map["optCode"] = if (doClickType == 1) "otSubmitApproval" else "otRevertApproval"
        val touchFlow = mutableMapOf<String, Any>()
        touchFlow["businessKey"] = quotaId
        map["touchFlow"] = touchFlow
        mPresenter.postNoResponseAsBody(807, map, HttpManager.URLNoResponseAsBodyKey.getSubmitApprovalData)
    }

    private fun showTemplateDialog() {
        // The dialog is built once with templateLists and reused on later taps.
        if (templateDialog == null) {
            templateDialog = QuotationTemplateDialog(mContext, templateLists)
            templateDialog?.setCancelable(true)
        }
        templateDialog?.show()
        // The listener is set again on every show. It replaces the previous one, so only one
        // callback fires.
        templateDialog?.setCreateListener(object : QuotationTemplateDialog.ClickListenerInterface {
            override fun cancelDialog() {
                templateDialog?.dismiss()
            }

            override fun sureProcee(position: Int) {
                // selectedTemplateIndex equals position here, so the report id below comes from
                // the tapped template.
                selectedTemplateIndex = position
                templateDialog?.dismiss()
                // Version "2" templates are opened in CommonWebActivity, with FromPageIndex 5 and
                // the bill and module passed in the bundle. Other versions request a file name
                // from the server.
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

    override fun BillLabelPutSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_set_success))
        // tags is replaced with the ids just saved, so it matches the server state after the
        // update.
        tags.clear()
        tags.addAll(updateLabelIds)
        // The shown list follows the order of updateLabelIds. Ids missing from labelList are
        // dropped, and an id matching several entries in labelList adds each of them.
        val list = ArrayList<LageBean>()
        for (u in updateLabelIds.indices) {
            for (l in labelList.indices) {
                if (updateLabelIds[u] == labelList[l].getLabelId()) {
                    list.add(labelList[l])
                }
            }
        }
        flowAdapter.setDataNotify(list)

        // The event is only sent when there is a bill id to attach it to.
        if (quotaId != "") {
            // Any earlier sticky copy of this event is cleared first, so no subscriber that
            // registers later is handed stale labels. The new event is posted as a plain,
            // non-sticky event.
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

}
