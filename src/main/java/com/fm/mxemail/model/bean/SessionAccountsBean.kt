/*
 * Groups account entries under a ctId and realName; accountVoList starts as an empty ArrayList,
 * never null, on a fresh instance.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SessionAccountsBean : BaseBean() {


    var ctId: String = ""
    var realName: String = ""
    var accountVoList = ArrayList<SessionAccountsList>()

    /**
     * Declared inner, so every entry holds a reference to its enclosing SessionAccountsBean and
     * can only be constructed through one.
     */
    inner class SessionAccountsList : BaseBean() {
        var accType: Int = 0
        var isCheck: Boolean = false
        var state: Int = 0
        var type: Int = 0
        var unread: Int = 0

        var assigneCtid: String = ""
        var cid: String = ""
        var ctid: String = ""
        var displayName: String = ""
        var displayNum: String = ""
        var id: String = ""
        var jid: String = ""
        var msgs: String = ""
        var realName: String = ""
        var wapName: String = ""
        var wapNum: String = ""
    }
}
