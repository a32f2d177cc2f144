/*
 * Holds a count and a list of pending entries, each carrying one nested user-operation record.
 * Both nested classes are inner, so a PendingCenterList exists only through a PendingListBean, and
 * a UserOperationVoBean only through a PendingCenterList.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class PendingListBean : BaseBean() {
    /**
     * Stored apart from data, so it need not equal data.size.
     */
    var totalNum: Int = 0
    var data: ArrayList<PendingCenterList> =ArrayList()

    inner class PendingCenterList : BaseBean() {
        var rfNodeCheckUserId: String = ""
        var rfInfoId: String = ""
        var dfNodeInfoId: String = ""
        var businessKey: String = ""
        var triggerModule: String = ""
        var triggerModuleAction: String = ""
        var theme: String = ""
        var runFlowState: String = ""
        var waitTime: String = ""
        var look: String = ""
        var createCtId: String = ""
        var createDate: String = ""
        var finishDate: String = ""
        var flowType: String = ""
        var flowInfoName: String = ""
        var untreatedCtIds: ArrayList<String> = ArrayList()
        // Starts as an empty instance whose String fields are all empty, never null.
        var userOperationVo: UserOperationVoBean=UserOperationVoBean()


        inner class UserOperationVoBean : BaseBean(){
            var userOperationId: String = ""
            var rfNodeCheckUserId: String = ""
            var createCtId: String = ""
            var createDate: String = ""
            var actionType: String = ""
            var actionValue: String = ""
            var remark: String = ""
            var rfInfoId: String = ""
            var dfInfoId: String = ""
            var isAuto: String = ""
            var cid: String = ""
        }

    }
}
