package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

/**
 * Int fields start at 0, so an unset status, flag or sort value reads the same as an explicit 0.
 */
class QuotationSaleNotesBean : BaseBean() {
    var cid: String = ""//	字符串
    var finStatus: Int = 0//	int
    var keyId: String = ""//	字符串
    var masterId: String = ""//	字符串
    var nodeBillVo: String = ""//	字符串
    var ownerCtId: String = ""//	字符串
    var processStatus: Int = 0//	int
    var queueFlag: Int = 0//	int
    var templateId: String = ""//	字符串
    var templateName: String = ""//	字符串
    var templateSort: Int = 0//	int

    /**
     * Starts as an empty list, so iterating it before any data is set does nothing instead of
     * failing.
     */
    var tModuleProcessVoList: ArrayList<NotesProcessBean> = arrayListOf()


    var multiObjectId: String = ""//	字符串
    var objectId: String = ""//	字符串
    var optCode: String = ""//	字符串
    var optDate: String = ""//	字符串
    var realName: String = ""//	字符串
    var ctName: String = ""//	字符串
    var objectName: String = ""//	字符串
    var optName: String = ""//	字符串

    /**
     * Inner class: every node keeps a reference to its QuotationSaleNotesBean and needs one to be
     * constructed.
     */
    inner class NotesProcessBean : BaseBean() {
        var chargeCtId: String = ""//	字符串
        var cid: String = ""//	字符串
        var defaultFlag: Int = 0//	int
        var endTime: String = ""//	字符串
        var isUse: Int = 0//	int
        var keyId: String = ""//	字符串
        var masterId: String = ""//	字符串
        var modifyCtId: String = ""//	字符串
        var moduleCode: String = ""//	字符串
        var nodeId: String = ""//	字符串
        var nodeName: String = ""//	字符串
        var nodeStatus: Int = 0//	int
        var nodeType: Int = 0//	int
        var progress: String = ""//	字符串
        var queueFlag: Int = 0//	int
        var relatedDocument: String = ""//	字符串
        var sortOrder: Int = 0//	int
        var stageRequire: String = ""//	字符串
        var startTime: String = ""//	字符串
        var taskStatus: Int = 0//	int
        var templateId: String = ""//	字符串
        var templateName: String = ""//	字符串
        var templateNodeId: String = ""//	字符串
        var templateSort: Int = 0//	int


    }

}
