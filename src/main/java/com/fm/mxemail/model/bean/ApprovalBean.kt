/*
 * Mutable description of an approval flow, holding identifiers, version, state and trigger fields
 * plus a list of initiator-choice node entries.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class ApprovalBean : BaseBean() {

    var checkType: Int = 0
    /**
     * These id and date fields are nullable and start as null, so readers must handle null, unlike
     * the nested node class whose strings default to empty.
     */
    var cid: String? = null
    var createCtId: String? = null
    var createDate: String? = null
    var flowInfoCode: String? = null
    var flowInfoId: String? = null
    var flowInfoName: String? = null
    var flowState: Int = 0
    var flowVersion: Int = 0
    var id: String? = null
    var isInitiative: Int = 0
    var isLatest: Int = 0
    var modifyCtId: String? = null
    var modifyDate: String? = null
    var sponsorUserRange: String? = null
    var triggerModule: String? = null
    var triggerModuleAction: String? = null
    var triggerType: Int = 0

    var initiatorChoiceNodeInfoVoList: ArrayList<InitiatorInfoList> = ArrayList()


    /**
     * Declared inner, so each node entry needs an enclosing ApprovalBean instance to be created.
     */
    inner class InitiatorInfoList : BaseBean() {

        var checkType: Int = 0
        var cutInitiatorRangeType: Int = 0
        var cutInitiatorType: Int = 0
        var cutInitiatorRangeValue: String = ""

        var dfNodeInfoId: String = ""
        var nodeCode: String = ""
        var nodeName: String = ""
    }
}
