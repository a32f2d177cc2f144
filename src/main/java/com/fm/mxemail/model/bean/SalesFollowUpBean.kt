/*
 * Holds sales follow-up data as plain mutable fields: a total, a list of process groups and a list
 * of process nodes. Each process group nests its bill, its bill list and its per-node process
 * entries, and each entry nests its reminder history and follow-up records. Every field starts at
 * a non-null default (empty string, zero, false, true or empty list), so a fresh object needs no
 * null checks.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean
import com.fm.mxemail.model.response.FileResponse

import java.util.ArrayList

class SalesFollowUpBean : BaseBean() {
    /**
     * total is set by whoever fills the bean and is not derived from the size of either list in
     * this class.
     */
    var total                  = 0

    var moduleProcessGroupVoList = ArrayList<ProcessGroupVoList>()
    var processNodeVos           = ArrayList<ProcessNodeVos>()

    /**
     * Declared inner, so each instance keeps a reference to its enclosing SalesFollowUpBean and
     * can only be built from one, as outerBean.ProcessNodeVos().
     */
    inner class ProcessNodeVos : BaseBean() {
        var billSize   = 0
        var showFlag   = 0
        var sortOrder  = 0
        var nodeId     = ""
        var nodeName   = ""
        var nodeSort   = ""
        var nodeStatus = ""
        var isCheck    = false
        var nodeType   = 0
    }

    inner class ProcessGroupVoList : BaseBean() {
        var finDate                  = ""
        var keyId                    = ""
        var masterId                 = ""
        var templateId               = ""
        var templateName             = ""
        var cid                      = ""
        var ownerCtId                = ""
        /**
         * Built eagerly through this group's own inner constructor, so every new group already
         * carries an empty NodeBillVoBean bound to it.
         */
        var nodeBillVo: NodeBillVoBean = NodeBillVoBean()

        var finStatus                = 0
        var processStatus            = 0

        /**
         * Here chargeCtId is a list of strings, while the same name in TModuleProcessVoList is a
         * single string, so keep the two apart when copying between them.
         */
        var chargeCtId               = ArrayList<String>()
        var participant              = ArrayList<String>()

        var state                    = 0
        var queueFlag                = 0
        var templateSort             = 0

        var nodeBillVoList           = ArrayList<NodeBillVoList>()
        var tModuleProcessVoList     = ArrayList<TModuleProcessVoList>()

        /**
         * Nested two levels deep as inner, so creating one needs a ProcessGroupVoList instance,
         * which in turn needs a SalesFollowUpBean.
         */
        inner class TModuleProcessVoList : BaseBean() {
            var finishState                        = 0
            var keyId                              = ""
            var masterId                           = ""
            var nodeId                             = ""
            var nodeName                           = ""
            var chargeCtId                         = ""
            var deadline                           = ""
            var nodeStatus: Int                    = 0
            var nodeType: Int                      = 0
            var taskStatus                         = 0
            // Progress is kept as text, not as a number.
            var progress                           = "" //进度
            var queueFlag                          = 0
            var tModuleProcessRemindHistoryVos: ArrayList<TModuleProcessRemindHistoryVos> =
                    ArrayList() //催单
            var operationRecordVoList: ArrayList<OperationRecordVoList> = ArrayList() //跟进
            // This is the only flag in the file that defaults to true.
            var showDownFlag                       = true

            inner class TModuleProcessRemindHistoryVos : BaseBean() {
                var cid            = ""
                var id             = ""
                var keyId          = ""
                var createCtId     = ""
                /**
                 * Dates and times in these beans are plain strings, and no format is checked or
                 * parsed here.
                 */
                var createdate     = ""   //催单时间
                var remindContent  = ""   //催单描述
                var targetId       = ""
                var targetName     = ""
                var nodeId         = ""
                var deliveryTime   = ""
            }

            inner class OperationRecordVoList : BaseBean() {
                var ctName: String = ""
                var ctId: String = ""
                var objectId: String = ""
                var objectName: String = ""
                var operationRecordId: String = ""
                var optName: String = ""
                var processNodeId: String = ""
                var optDate: String = ""
                var followDesc: String = ""
                var targetInfo: String = ""
                /**
                 * Attachments default to an empty list rather than null.
                 */
                var attachmentFiles: ArrayList<FileResponse> = ArrayList()
            }
        }

        inner class NodeBillVoBean : BaseBean() {
            var auditState = 0
            var billCode   = ""
            var billTitle  = ""
            var custCode   = ""
            var custId     = ""
            var custName   = ""
            var keyId      = ""
            var ownerCtId  = ""
            var ownerName  = ""
        }

        inner class NodeBillVoList : BaseBean() {
            var billCode    = ""
            var billTitle   = ""
            var createDate  = ""
        }
    }
}
