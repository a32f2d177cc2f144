/*
 * Holds one payment-method record on BaseBean. All fields are non-null, so an unset value reads as
 * 0 or an empty string, never null.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class PayModeBean : BaseBean() {

    var payModeId: Int = 0
    var sinosureRateId: Int = 0
    var methodName: String = ""
    var methodEnName: String = ""
    var valueType: Int = 0
    var payValue: String = ""
    var sortOrder: Int = 0
    var inUse: Int = 0
    var quotaControl: Int = 0
    var remarks: String = ""
    var cId: Int = 0
    var createCtId: Int = 0
    var createDate: String = ""
    var modifyCtId: Int = 0
    var modifyDate: String = ""

}
