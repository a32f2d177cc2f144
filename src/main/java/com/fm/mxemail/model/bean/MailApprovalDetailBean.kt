/*
 * Holds one approval request's details: its type, applicant, dates, status code, title and its
 * list of flow nodes, all starting at empty or zero defaults.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class MailApprovalDetailBean: BaseBean() {
    var approvalType:Int = 0 //0 邮件审批 1客户认领审批
    var proposer:String = "" //申请人
    var createDate:String = ""
    /**
     * A new instance starts at 0, meaning not yet approved.
     */
    var runFlowState:Int = 0 //审批状态  0未审批；1执行中；2同意；3拒绝; 4驳回; 5作废
    var repealRemark:String = ""
    var flowTheme:String = "" //审批名称
    var nodeInfoDetailsVos:ArrayList<NodeInfoDetailBean> = ArrayList()
    var rfInfoId:String = ""
    var triggerModuleAction:String = ""
}
