/*
 * Holds one session account record as mutable fields that start at zero, false or empty text, so
 * an unset value reads as those defaults rather than null.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SessionAccountBean : BaseBean() {
    var accType: Int = 0
    var count: Int = 0
    var createDate: Long = 0
    var isCheck: Boolean = false
    var lastMsgDate: Long = 0
    var mxUnread: Int = 0
    var state: Int = 0
    var type: Int = 0
    var unread: Int = 0
    var cId: String = ""
    var connId: String = ""
    var contactCount: String = ""
    var ctId: String = ""
    var displayName: String = ""
    var displayNum: String = ""
    var id: String = ""
    var jid: String = ""
    var wapNum: String = ""
}
