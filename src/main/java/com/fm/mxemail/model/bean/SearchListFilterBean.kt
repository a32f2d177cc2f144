/*
 * Describes one saved search filter: module, name, order and flag metadata, plus itemList, whose
 * entries pair a field and operator with a value.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SearchListFilterBean : BaseBean() {
    var strucId = 0
    var itemList = arrayListOf<FilterItemList>()
    var cId: Long = 0
    var createCtId: Long = 0
    var createDate: String = ""
    var enabled: Int = 0 //	是否启用, 1：启用， 0：禁用
    var modifyCtId: Long = 0
    var moduleCode: String = ""
    var identField: String = "" //	标识字段
    var orderNum: Int = 0
    var searchFilterId: String = ""
    var sysDefault: Int = 0 //	是否系统默认
    var sysOrderNum: Int = 0 //	系统排序
    var top: Int = 0 //	是否系统推荐
    var more: Int = 0
    var linkType: String = ""
    var defaultFlag: Int = 0 // 标识是否是默认名
    var modifyDate: String = ""
    var searchFilterName: String = ""

    /**
     * Declared inner, so creating one requires an enclosing SearchListFilterBean instance.
     */
    inner class FilterItemList : BaseBean() {
        /**
         * Typed Any with a bare Any() default, so the stored type is set by whoever assigns it and
         * readers must cast.
         */
        var itemValue: Any = Any()
        var criteriaModuleCode: String = ""
        var fieldId: String = ""
        var moduleCode: String = ""
        var operatorId: String = ""
        var selectionId: String = ""
        var itemBackupValue: Any = Any()
    }
}
