/*
 * Holds one jid with two lists: chat entries that link a chat jid to a label id, with a labeled
 * flag defaulting to true, and label definitions with id, name, color and ordering.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class WASystemLabelBean : BaseBean() {
    var jid = ""
    var chats = arrayListOf<SessionChatList>()
    var labels = arrayListOf<WASystemLabels>()

    inner class SessionChatList : BaseBean() {
        var jid = ""
        var labelId = ""
        var labeled = true

    }

    inner class  WASystemLabels: BaseBean() {
        var color = 0
        var orderIndex  = 0
        var predefinedId = 0
        var id  = ""
        var name  = ""

    }
}
