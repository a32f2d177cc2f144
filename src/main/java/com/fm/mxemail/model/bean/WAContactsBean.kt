/*
 * Mutable data holder for one chat entry: on/off flags are kept as 0/1 ints or booleans, text
 * fields default to empty strings, and a nested detail object is created along with each instance.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class WAContactsBean : BaseBean() {

    var type = 0

    var isCheck = false

    var count = 0

    //是否删除 1删除 0未删除
    var isDelete = 0

    //是否置顶 1置顶 0未置顶
    var isTop = 0

    //是否未读 1未读 0已读
    var isUnread = 0
    var unreadCount = 0

    //是否是群
    var isGroup = false

    //是否存档消息
    var archived = false


    var chat = ""
    var pushName = ""
    var fullName = ""
    var firstName = ""
    var businessName = ""
    var custContactWhatsapp = ""
    var sender = ""
    var contId = ""
    var contName = ""
    var custId = ""
    var ctId = ""

    /**
     * ContactsDetailBean is an inner class, so it can only be built through an instance of this
     * bean, and each bean gets its own detail.
     */
    var detail = ContactsDetailBean()

    var mxLabels: String = ""
    var remarks: String = ""
    var lastChatCode = ""
    var time = ""
    var content = ""
    var status: String = ""

    //群名
    var groupName = ""

    var transferState = "2"

    var mxWhatsapp = "" // 对接的是哪个whatsapp

    inner class ContactsDetailBean : BaseBean() {
        var cid = ""
        var contId = ""
        var contName = ""
        var custId = ""
        var toUserId = ""
        var chatInfoType = 0
    }
}
