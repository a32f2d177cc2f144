package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 采购出入库单  筛选
 */
class NewBillScreenSelectBean : BaseBean() {

    var fieldId = "" //字段id
    var operatorId = "" //操作符id
    /**
     * A list, so one field can carry several values; empty means no value set.
     */
    var itemValue = arrayListOf<String>() //控件值
}
