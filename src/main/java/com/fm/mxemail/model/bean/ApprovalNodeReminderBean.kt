/*
 * Holds an approval flow as mutable data with empty defaults: a header, plus node, condition-group
 * and edge lists. The nested types are inner classes, so each one needs an enclosing
 * ApprovalNodeReminderBean to be created, as in outer.FlowInfoVo().
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class ApprovalNodeReminderBean : BaseBean() {
    var flowInfoVo: FlowInfoVo = FlowInfoVo() // 基础流程信息
    var dfNodeInfoVoList: ArrayList<DfNodeInfoVoList> = arrayListOf() // 节点列表
    var dfConditionVoList: ArrayList<DfConditionVoList> = arrayListOf() // 条件表达式组
    var dfEdgeInfoVoList: ArrayList<DfEdgeInfoVoList> = arrayListOf() // 节点关联关系列表

    inner class FlowInfoVo : BaseBean() {
        var createDate: String = ""
        var flowInfoName: String = ""
    }

    inner class DfNodeInfoVoList : BaseBean() {
        var dfNodeInfoId: String = ""
        var nodeName: String = ""//节点名称
        var nodeType: String = ""//节点类型
        var cutInitiatorType: String = ""//抄送发起人的范围类型
        var cutInitiatorRangeValue: String = ""//抄送发起人的范围类型.值列表
        var cutInitiatorRangeType: String = ""//抄送发起人的范围类型值
        /**
         * Starts as an empty list rather than null, so callers can iterate over it without a null
         * check.
         */
        var roles: ArrayList<RolesBean> = arrayListOf()
    }

    inner class DfConditionVoList : BaseBean()

    inner class DfEdgeInfoVoList : BaseBean() {
        var edgeName: String = ""
        var fromNode: String = ""
        var toNode: String = ""
        /**
         * Stored as text, so comparing weights as strings orders them by character: "10" sorts
         * before "9".
         */
        var weight: String = ""
    }
}
