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
    private var doClickType = 0//调用哪个接口
    private var moduleFlag: String? = null
    override fun setOnClick() {
        inflate.ivTabClick.setOnClickListener {
            showTabDialog?.show()
            // Before the detail has loaded, or when auditState is blank, the tab dialog gets 0 as
            // the audit state.
            showTabDialog?.setParameter(1, if(this::data.isInitialized && !PatternUtil.isJsonBlank(data,"auditState")) data["auditState"].asInt else 0)
        }
        inflate.ivAllow.setOnClickListener {
            approvalBean?.let {
                // The third argument picks the approval action. The handlers here use 1 allow, 2
                // deny, 6 transfer, 7 consign and 5 withdraw. approveDialog always holds the most
                // recently opened dialog. Nothing opens until approvalBean is set.
                QuotationApproveDialog(this, 1, 1, it).apply {
                    approveDialog = this
                    setCanceledOnTouchOutside(true)
                }.show()
            }
        }
        //拒绝
        inflate.ivDeny.setOnClickListener {
            approvalBean?.let {
                QuotationApproveDialog(this, 1, 2, it).apply {
                    approveDialog = this
                    setCanceledOnTouchOutside(true)
                }.show()
            }
        }

        //转交他人
        inflate.ivTransfer.setOnClickListener {
            approvalBean?.let {
                QuotationApproveDialog(this, 1, 6, it).apply {
                    approveDialog = this
                    setCanceledOnTouchOutside(true)
                }.show()
            }
        }
        //委托
        inflate.ivConsign.setOnClickListener {
            approvalBean?.let {
                QuotationApproveDialog(this, 1, 7, it).apply {
                    approveDialog = this
                    setCanceledOnTouchOutside(true)
                }.show()
            }
        }
        //撤回
        inflate.ivWithdraw.setOnClickListener {
            approvalBean?.let {
                QuotationApproveDialog(this, 1, 5, it).apply {
                    approveDialog = this
                    setCanceledOnTouchOutside(true)
                }.show()
            }
        }

        //催办
        inflate.ivReminder.setOnClickListener {
            approvalBean?.let {
                // Urging is sent only when the approval has an rfInfoId. A blank id makes the
                // click a no-op.
                if (!StringUtil.isBlank(it.rfInfoId)) {
                    val map: HashMap<String, Any?> = HashMap()
                    map["rfInfoId"] = it.rfInfoId
                    map["businessKey"] = quotaId
                    map["moduleCode"] = moduleFlag
                    map["isNewArchCompany"] = true
                    // Request code 11 identifies this call in the presenter callback, and no
                    // response body is expected.
                    mPresenter.postNoResponseAsBody(11, map, HttpManager.URLNoResponseAsBodyKey.getPendingApprovalUrging)
                }
            }
        }

        //发邮件
        inflate.ivSet.setOnClickListener {
            // data is lateinit, so reading it before the detail arrives would throw; the click is
            // ignored until then.
            if(!this::data.isInitialized)return@setOnClickListener
            setSendMail()
        }
        //打印
        inflate.ivPrint.setOnClickListener {
            setPrint()
        }
        //分配
        inflate.ivFp.setOnClickListener {
            val data1 = data
            val intentStatus = data1["intentStatus"].getAsString()
            // Statuses "3" and "5" are refused with the toast below; any other status goes on to
            // validation.
            if ("3" != intentStatus && "5" != intentStatus) {
                // doClickType records which action the following getOperateValidation call belongs
                // to. The codes set here are 4 assign, 11 callback, 8 reopen and 9 confirmed
                // reopen.
                doClickType = 4
                getOperateValidation()
            } else {
                ToastUtil.show(mContext, "已转化商机和无效的线索无法分配")
            }
        }
        //回访
        inflate.ivCallBack.setOnClickListener {
            doClickType = 11
            getOperateValidation()
        }
        //重启商机
        inflate.ivReopen.setOnClickListener {
            // Only module NewCP010 supports this action; in other modules the click does nothing.
            if(moduleFlag == "NewCP010") {
                doClickType = 8
                getOperateValidation()
            }
        }
        //名片
        inflate.tvRb1.setOnClickListener {
            // The two tabs each set both backgrounds, the icon, both text colours and which of
            // recyclerTopping and middle is visible. Any change to one handler must be mirrored in
            // the other.
            inflate.tvRb1.setBackgroundResource(R.drawable.shape_solid_single_angle8)
            inflate.tvRb2.setBackgroundResource(R.drawable.shape_solid_single_angle7)
            inflate.ivRb.setImageResource(R.mipmap.icon_bill_topping1)
            inflate.tvRb1.setTextColor(Color.parseColor("#FB2248"))
            inflate.tvRb2.setTextColor(Color.parseColor("#000000"))
            inflate.recyclerTopping.visibility = View.VISIBLE
            inflate.middle.visibility = View.GONE
        }
        //团队
        inflate.tvRb2.setOnClickListener {
            inflate.tvRb1.setBackgroundResource(R.drawable.shape_solid_single_angle9)
            inflate.tvRb2.setBackgroundResource(R.drawable.shape_solid_single_angle10)
            inflate.ivRb.setImageResource(R.mipmap.icon_bill_topping2)
            inflate.tvRb1.setTextColor(Color.parseColor("#000000"))
            inflate.tvRb2.setTextColor(Color.parseColor("#FB2248"))
            inflate.recyclerTopping.visibility = View.GONE
            inflate.middle.visibility = View.VISIBLE
        }
        // 关闭商机
        inflate.ivHistory.setOnClickListener {
            // Status "0" offers the close dialog for an open opportunity. "1", "2" and "3" show
            // the stored win, lose or invalid reason. A null or other status does nothing.
            when(businessNodeStatus){
                "0"->{
                    NewCloseBusinessDialog(mContext,0,data["key_id"].getAsString()).run{
                        show()
                        setCreateListener( NewBillDetailActivityClickListener26(this@NewBillDetailActivity))
                    }
                }
                "1"->{//赢单关闭
                    // Blank or missing fields become empty strings, so the reason dialog always
                    // receives non-null text.
                    val winReason = if(!PatternUtil.isJsonBlank(data,"winReason")) PatternUtil.filterJsonStr(data,"winReason","") else ""
                    var lastNodeDesc = ""
                    if(!PatternUtil.isJsonBlank(data,"lastNodeDesc")){
                        lastNodeDesc = PatternUtil.filterJsonStr(data,"lastNodeDesc","")
                    }
                    // The mode argument matches the status branches: 0 win, 1 lose, 2 invalid.
                    // Fields a mode does not use are passed as empty strings.
                    CloseBusinessReasonDialog(mContext,0,winReason,lastNodeDesc,"").show()
                }
                "2"->{//输单关闭
                    val loseReason = if(!PatternUtil.isJsonBlank(data,"loseReason")) PatternUtil.filterJsonStr(data,"loseReason","") else ""
                    val lastNodeDesc = if(!PatternUtil.isJsonBlank(data,"lastNodeDesc")) PatternUtil.filterJsonStr(data,"lastNodeDesc","") else ""
                    var rivalName = ""
                    if(!PatternUtil.isJsonBlank(data,"rivalId")){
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
        inflate.ivXiuGai.setOnClickListener{
            // Reopening runs only from the confirm button. Cancelling leaves doClickType
            // unchanged.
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
    }

    /**
     * Type 0 puts its four extra items ahead of the shared ones. Sheet items appear in the order
     * they are added.
     */
    private fun showTabDialog(type: Int) {
        //底部弹窗工具栏
        ActionSheetDialog(mActivity as Context)
                .builder().run {
                    setCancelable(true)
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
                    // Each shared item forwards its label to showTabDialog; while showTabDialog is
                    // null, choosing an item has no effect.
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
}
