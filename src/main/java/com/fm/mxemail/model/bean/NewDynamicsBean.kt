/*
 * Describes one record with text, date and type fields plus a list of receivers; string fields
 * default to empty text rather than null.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class NewDynamicsBean : BaseBean() {
    var comment = ""
    var trackContent = ""
    var trackDate = ""
    var type = ""
    var mailFlag = ""
    var replyAddressMail = ""
    var createCtId = ""
    var createName = ""
    var content = ""
    var relationName = ""
    var code = ""
    var typeDesc = ""
    var trackModeName = ""
    var createTime = ""
    var businessType = ""
    var theme = ""
    var businessProcessStatus = ""
    var receiveEntityList = arrayListOf<ReceiveEntityList>()

    /**
     * Inner class: each receiver entry keeps a reference to the bean holding it.
     */
    inner class ReceiveEntityList : BaseBean() {
        var receiveId = ""
        var receiveMail = ""
        var receiveName = ""
        var type = ""
    }
}
