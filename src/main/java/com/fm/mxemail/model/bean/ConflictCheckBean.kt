/*
 * Holds one conflict-check result: a field key and bill code, with entries that each repeat a
 * fieldName.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 冲突检测
 */
class ConflictCheckBean :BaseBean(){
    var fieldName=""//键
    var billCode=""//名称（与服务端对接约定）
    var list=ArrayList<ConflictCheckList>()

    /**
     * As an inner class, each entry must be created from an existing ConflictCheckBean.
     */
    inner class ConflictCheckList :BaseBean(){
        var description=""//描述
        var ownerName=""//冲突提交人或负责人
        var fieldName=""//键（后端要求传输）
    }
}
