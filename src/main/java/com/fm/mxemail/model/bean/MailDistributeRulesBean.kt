/*
 * Carries the result of rule-based mail distribution: one assigned-log record and a list of
 * distribute-log records, both nested beans with the same id, mark and date fields.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

/**
 * @描述 : 规则分配结果数据.
 *
 */
class MailDistributeRulesBean : BaseBean() {
    var assignedLog: AssignedLog = AssignedLog()
    var distributeLogList = ArrayList<DistributeLogList>()

    /**
     * As an inner class, each instance is tied to an enclosing MailDistributeRulesBean; here type
     * is an Int.
     */
    inner class AssignedLog : BaseBean() {
        var type = 0
        var batchId: String = ""
        var revCtId: String = ""
        var mId: String = ""
        var opCtId: String = ""
        var ruleId: String = ""
        var assignMark: String = ""
        var createDate: String = ""
    }

    inner class DistributeLogList : BaseBean() {
        var batchId: String = ""
        var revCtId: String = ""
        var mId: String = ""
        var opCtId: String = ""
        var ruleId: String = ""
        var assignMark: String = ""
        var createDate: String = ""
        /**
         * Unlike AssignedLog, type here is a String.
         */
        var type: String = ""
    }
}
