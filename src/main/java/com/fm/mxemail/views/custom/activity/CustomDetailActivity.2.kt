package com.fm.mxemail.views.custom.activity

import android.content.Intent
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.ApproveDetailDialog
import com.fm.mxemail.dialog.CustomShowTabDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.dialog.QuotationApproveDialog
import com.fm.mxemail.dialog.QuotationOpenAllDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus

class CustomDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    LageListContract.View, BillLabelPutContract.View, UploadFileContract.View {
    private lateinit var data: JsonObject// 详情数据
    private var isShowAddAnnex = false  // 是否显示添加附件
    private var showTabDialog: CustomShowTabDialog? = null
    private var sensitiveName = 0  /** 敏感客户  name：0 正常  1 敏感*/
    private var sensitiveWeb = 0  /** 敏感客户  web：0 正常  1 敏感*/
    private var middleArr: ArrayList<QuotationListRowBean>? = null
    private var showApprovalState = false
    private var isEditState = false // 是否是编辑时过来
    private var itemIndex = 0
    private var moduleFlag: String? = null // 模块名称
    /**
     * Holds the action awaiting validation: 0 receive, 1 assign, 2 restore, 3 delete, 4 edit, 5
     * follow-up, 7 sand. -1 means none has been requested.
     */
    private var doClickType = -1 //签收、指派、恢复
    private var tabIndex = 0 // 从哪个列表页进来的

    private var moreListDialog: MoreListFillDialog? = null


    private var approvalBean: MailApprovalDetailBean? = null // 审批信息
    private var approveDialog: QuotationApproveDialog? = null // 审批弹窗
    private var accountMap // 所有员工  key-员工号
            : Map<String, PersonnelBean>? = null


    /**
     * Position 0 opens the follow-up writer, and every other position starts a card scan.
     */
    private fun onInitTabSelected(position: Int) {
        // Closes the list dialog before switching screens so it does not stay open behind the new
        // one.
        moreListDialog?.dismiss()
        when (position) {
            0 -> {
                val map = JsonObject()
                // Unlike the menu handlers, this has no isInitialized guard. It needs data loaded
                // with key_id and ownerCtId, and a missing key throws here.
                map.addProperty("key_id", data["key_id"].asString)
                map.addProperty("ownerCtId", data["ownerCtId"].asString)
                // Any moduleFlag other than NewBF001, including null, takes the supplier branch.
                // Both branches reuse key_id as the id.
                if (moduleFlag == "NewBF001") {
                    // 客户新增
                    map.addProperty("custId", data["key_id"].asString)
                    // A blank or missing name is sent as an empty string instead of throwing on
                    // asString.
                    map.addProperty("custName", if (PatternUtil.isJsonBlank(data, "custName")) "" else data["custName"].asString)
                } else {
                    // 供应商新增
                    map.addProperty("supplierId", data["key_id"].asString)
                    map.addProperty("supplierName", if (PatternUtil.isJsonBlank(data, "supplierName")) "" else data["supplierName"].asString)
                }
                val intent = Intent(mContext, WriteFollowUpActivity::class.java).apply {
                    // The follow-up screen's module follows the same split: NewBF003 for NewBF001,
                    // otherwise NewBF018.
                    putExtra("ModuleFlag", if (moduleFlag == "NewBF001") "NewBF003" else "NewBF018")
                    putExtra("NewQuotationData", GsonUtils.GsonString(map))
                }
                startActivity(intent)
            }

            else -> {
                startNewCardScan()
            }
        }

    }

    private fun setOnClick() {
        inflate.ivBack.setOnClickListener {
            if (isEditState) {
                // Clears any sticky copy left by an earlier postSticky, so listeners get only this
                // back press's index, module and tab.
                EventBus.getDefault().removeStickyEvent(EventUtils.CustomEditToHomePageEvent::class.java)
                // Sent only when this screen was opened from an edit; a plain view leaves no
                // event.
                EventBus.getDefault().post(EventUtils.CustomEditToHomePageEvent(itemIndex, moduleFlag, tabIndex))
            }
            finish()
        }


        inflate.ivMore.setOnClickListener {

            // A null moduleFlag is passed as an empty string.
            val customOpenAllDialog = QuotationOpenAllDialog(mContext, middleArr, "", moduleFlag ?: "")
            customOpenAllDialog.setCancelable(true)
            customOpenAllDialog.show()
            customOpenAllDialog.setSensitiveState(sensitiveName, sensitiveWeb)
        }

        inflate.addStar.setOnClickListener {
            setFocus()
        }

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
            showTabDialog?.show()
            // The parameters are the same as the plain branch, except the last flag is true while
            // showApprovalState is set.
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
            // The check needs the loaded detail, so taps before it arrives are ignored.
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
            // Does nothing until approvalBean has been set.
            approvalBean?.run {
                val dialog = ApproveDetailDialog(this@CustomDetailActivity, this, accountMap)
                dialog.show()
                dialog.setModifyTitle(getString(R.string.approval_title9))
            }
        }

        inflate.agree.setOnClickListener {
            approvalBean?.run {
                // The agree, refuse, deliver and sign dialogs differ only in the third argument.
                // Each tap replaces approveDialog with a new instance.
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

        inflate.revoke.setOnClickListener {
            onRevokeClick(it)//撤回
        }

        inflate.urging.setOnClickListener {
            onUrgingClick(it)//催办
        }
    }
}
