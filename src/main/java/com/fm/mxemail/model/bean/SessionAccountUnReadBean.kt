/*
 * Carries a count with several identifier strings, defaulting to zero and empty text.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SessionAccountUnReadBean : BaseBean() {
    var count: Int = 0
    var cid: String = ""
    var ctid: String = ""
    var wid: String = ""
    var jid: String = ""
    var reqJid: String = ""

}
