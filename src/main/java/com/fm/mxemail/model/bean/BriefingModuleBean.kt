/*
 * Describes a briefing module for the settings screen as a mutable bean of string fields and three
 * nested lists. Every field defaults to an empty string or an empty list, never null.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

/**
 * 简报设置的时候模块信息
 *
 */
class BriefingModuleBean : BaseBean() {
    var depts: ArrayList<DeptsList> = arrayListOf()
    var dicts: ArrayList<DictsList> = arrayListOf()
    var enStatDesc: String = ""
    var statName: String = ""
    var enStatName: String = ""
    var moduleCode: String = ""
    var orderNo: String = ""
    var statInterval: ArrayList<StatIntervalList> = arrayListOf()
    var selectInterval: String = ""
    var statDesc: String = ""
    var statId: String = ""

    /**
     * Being inner, each instance is tied to an enclosing BriefingModuleBean and is created through
     * one, as in outer.DeptsList(); the same holds for DictsList and StatIntervalList.
     */
    inner class DeptsList : BaseBean() {
        var deptName: String = ""
        var dkey: String = ""
    }

    inner class DictsList : BaseBean() {
        var dictCode: String = ""
        var dictName: String = ""
        var enDictName: String = ""
    }

    inner class StatIntervalList : BaseBean() {
        var intervalCode: String = ""
        var intervalName: String = ""
        var intervalEnName: String = ""
    }
}
