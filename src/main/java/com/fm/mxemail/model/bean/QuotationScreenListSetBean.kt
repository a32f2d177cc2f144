package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * Flags such as isCheck and isTop are Int, not Boolean, and all start at 0 like the other numeric
 * fields.
 */
class QuotationScreenListSetBean : BaseBean() {
    var fieldId: Int = 0//	int
    var inDefaultValue: String = ""//	字符串
    var fieldName: String = ""//	字符串
    var cnFieldCaption: String = ""//	字符串
    var cnFieldHint: String = ""//	字符串
    var isCheckShow: Int = 0//	int
    var displayConvert: Int = 0//	int
    var controlTypeId: Int = 0//	int
    var isCheck: Int = 0//	int
    var fieldCategory: Int = 0//	int
    var strucId: Int = 0//	int
    var enFieldCaption: String = ""//	字符串
    var stDefaultValue: String = ""//	字符串
    var dictCode: Int = 0//	int
    var fieldGroup: Int = 0//	int
    var isTop: Int = 0//	int
    var isSearch: Int = 0//	int


}
