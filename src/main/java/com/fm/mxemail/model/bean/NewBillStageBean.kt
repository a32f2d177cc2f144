/*
 * Holds a count and a list of template rows, each carrying its own list of node entries; every
 * field defaults to an empty string, zero or an empty list, never null.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class NewBillStageBean : BaseBean() {
    var total = 0
    var rows = arrayListOf<NewBillStageRows>()

    /**
     * Inner, so each row holds a reference to its enclosing bean and needs one to be created.
     */
    inner class NewBillStageRows : BaseBean() {
        var cid = ""
        var templateId = ""
        var templateName = ""
        var defaultFlag = 0
        var isUse = 0
        var queueFlag = 0
        var isuse = 0
        var templateSort = 0
        var templateInfo = arrayListOf<NewBillStageInfo>()

        inner class NewBillStageInfo : BaseBean() {
            var overdueDay = 0
            var sortOrder = 0
            var templateId = ""
            var templateNodeId = ""
            var nodeName = ""
            var nodeType = ""
            var chargeCtId = ""
            var nodeStatus = ""
            var nodeId = ""
            var overdueType = ""
            var overdueId = ""
            var fieldId = ""
            var days = ""
            var masterId = ""
            var confident = ""
            var remarks = ""
            var templateName = ""
        }
    }
}
