package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * A data-dictionary item (code, Chinese and English name, whether it is in use), also used as a
 * chart/list row with its count and values; id holds a drawable when the row is a tool icon.
 */
class DictItemBean : BaseBean() {
    var dictItemCode: Int = 0
    var itemName: String? = null
    var enItemName: String? = null
    var inUse: Int = 0
    var count: String? = null
    var value: String? = null
    var itemValue: String? = null
    var legend: String? = null
    var id: Int = 0
}
