/*
 * Holds one notification setting as mutable fields; appNotificationFlag and showCategoryFlag are
 * Int and default to 0, while popUpFlag is a String.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SetNotificationsBean : BaseBean() {
    var appNotificationFlag: Int = 0
    var cid: String = ""
    var ctId: String = ""
    var id: String = ""
    var modifyDate: String = ""
    var msgSubType: String = ""
    var orderNo: String = ""
    var popUpFlag: String = ""
    var refModuleCode: String = ""
    var showCategoryFlag: Int = 0
}
