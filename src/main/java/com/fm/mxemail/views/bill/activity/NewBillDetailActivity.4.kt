/*
 * Drives a bill detail screen: click handlers store an operation code in doClickType and then call
 * getOperateValidation, and a bottom action sheet forwards each chosen label to showTabDialog.
 * updateApproval takes the approval list stashed in DataHolder, decides whether approval state is
 * shown, then reloads through getBillDetail(false). getDetailInfo and getBillProgress send
 * requests through mPresenter with custId and the comToken/userToken pair from App config; the
 * progress request also needs quotaId.
 */
package com.fm.mxemail.views.bill.activity

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.ActionSheetDialog
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.CloseBusinessReasonDialog
import com.fm.mxemail.dialog.NewAddScheduleDialog
import com.fm.mxemail.dialog.NewCloseBusinessDialog
import com.fm.mxemail.dialog.QuotationApproveDialog
import com.fm.mxemail.dialog.QuotationShowTabDialog
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.contract.BillApprovalContract
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject

class NewBillDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, LageListContract.View, BillLabelPutContract.View, BillApprovalContract.View, UploadFileContract.View, NewAddScheduleDialog.ScheduleSaveListener {
    private lateinit var data: JsonObject
    private var approveDialog: QuotationApproveDialog? = null
    private var approvalBean: MailApprovalDetailBean? = null
    private var quotaId: String? = null
    private var businessNodeStatus: String? = null
    private var showTabDialog: QuotationShowTabDialog? = null
    /**
     * Must be set before getOperateValidation runs so the later step knows which operation was
     * asked for; the callback view sets 11 and the reopen view sets 8.
     */
    private var doClickType = 0//调用哪个接口
    private var moduleFlag: String? = null
    // Other-version code left out of the build: this setOnClick and showTabDialog(type) use views
    // the layout does not have (ivCallBack, ivReopen) and QuotationShowTabDialog.addSheetItem, which
    // does not exist; the class's setOnClick (and its onXxxClick handlers, moved from here) is used.
    override fun setOnClick() {
        //回访
        inflate.ivCallBack.setOnClickListener {
            doClickType = 11
            getOperateValidation()
        }
        //重启商机
        inflate.ivReopen.setOnClickListener {
            // Reopening only reacts when moduleFlag equals "NewCP010"; with any other value,
            // including null, the click does nothing.
            if(moduleFlag == "NewCP010") {
                doClickType = 8
                getOperateValidation()
            }
        }
    }

    private fun showTabDialog(type: Int) {
        //底部弹窗工具栏
        ActionSheetDialog(mActivity as Context)
                .builder().run {
                    setCancelable(true)
                    // Type 0 puts four extra items ahead of the five shared ones, giving nine
                    // items; any other type shows only the five shared items.
                    if (type == 0) {
                        addSheetItem("打印预览", ActionSheetDialog.SheetItemColor.Black
                        ) { }
                                .addSheetItem("发邮件", ActionSheetDialog.SheetItemColor.Black
                                ) { }
                                .addSheetItem("星标", ActionSheetDialog.SheetItemColor.Black
                                ) { showTabDialog?.addSheetItem("星标",this@NewBillDetailActivity) }
                                .addSheetItem("标签", ActionSheetDialog.SheetItemColor.Black
                                ) { showTabDialog?.addSheetItem("标签",this@NewBillDetailActivity) }
                    }
                    // Each shared item passes a fixed label and this activity to showTabDialog;
                    // while showTabDialog is null, tapping the item has no effect.
                    addSheetItem(getString(R.string.quotation_detail_comments), ActionSheetDialog.SheetItemColor.Black
                    ) { showTabDialog?.addSheetItem("评论",this@NewBillDetailActivity)  }
                            .addSheetItem(getString(R.string.quotation_detail_remind), ActionSheetDialog.SheetItemColor.Black
                            ) { showTabDialog?.addSheetItem("提醒",this@NewBillDetailActivity) }
                            .addSheetItem(getString(R.string.mail_list_flag1), ActionSheetDialog.SheetItemColor.Black
                            ) { showTabDialog?.addSheetItem("订阅",this@NewBillDetailActivity) }
                            .addSheetItem(getString(R.string.quotation_detail_approval), ActionSheetDialog.SheetItemColor.Black
                            ) { showTabDialog?.addSheetItem("审批流程",this@NewBillDetailActivity) }
                            .addSheetItem(getString(R.string.quotation_detail_counter), ActionSheetDialog.SheetItemColor.Black
                            ) { showTabDialog?.addSheetItem("操作记录",this@NewBillDetailActivity) }
                    show()
                }
    }

    // Other-version code: (A)'s bodies of updateApproval/getDetailInfo/getBillProgress, which call
    // getBillDetail and presenter methods that exist nowhere; the class uses the .5/.10 bodies.

    /**
     * 获取审批信息
     */
    private fun updateApproval() {
        lifecycleScope.launch(Dispatchers.IO) {
            showApprovalState = false
            // The list is read and then set to null in DataHolder, so it is used up once and a
            // later call finds null unless it is saved again.
            approvalList = DataHolder.getInstance().retrieveData("ApprovalList") as ArrayList<ApprovalBean>?
            DataHolder.getInstance().saveData("ApprovalList", null)
            // showApprovalState turns true only when the module switch is on, the list is
            // non-null, custId is not blank and the list has at least one entry; the loop stops at
            // its first element, so an empty list leaves it false.
            if (App.getConfig().newBusinessApprovalModule && approvalList != null && !StringUtil.isBlank(custId)) {
                for (approvalBean in approvalList!!) {
                    showApprovalState = true
                    break
                }
            }
            // The detail reload starts only after the approval flag is settled, and still runs
            // inside the IO coroutine.
            getBillDetail(false)
        }
    }

    /**
     * 主体信息
     */
    internal fun getDetailInfo() {
        // With pageFlag equal to 1 no loading indicator is shown; every other value shows it
        // before the request.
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
        lifecycleScope.launch(Dispatchers.Main) {
            // Both adapter contents are cleared before the request, so rows from an earlier load
            // do not stay visible while the new progress is fetched.
            saleNotesAdapter.setSupplementDetails(null)
            saleNotesAdapter.setNewData(null)
            mPresenter.NewBillProgress(
                custId, quotaId, App.getConfig().comToken, App.getConfig().userToken
            )
        }
    }
}
