/*
 * Holds a receipt covering a list of message ids, along with chat, sender, me, Type and two flags.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SessionReceiptBean : BaseBean() {
    var isFromMe: Boolean = false
    var isGroup: Boolean = false
    var MessageIDs = ArrayList<String>()
    var Type: String = ""
    var chat: String = ""
    var me: String = ""
    var sender: String = ""
}
