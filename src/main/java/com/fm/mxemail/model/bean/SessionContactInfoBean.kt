/*
 * Holds contact details: a status, a picture id, business profile fields and group membership
 * fields, with both nested objects created eagerly so neither is null on a fresh instance.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SessionContactInfoBean : BaseBean() {
    var Status: String = ""
    var PictureID: String = ""
    var business = ContactInfoBusiness()
    var group = SessionGroupContactsBean()

    inner class ContactInfoBusiness : BaseBean() {
        var jid: String = ""
        var member_since: String = ""
        var description: String = ""
        var timezone: String = ""
        var website: String = ""
        var email: String = ""
    }

    /**
     * Inner class, so an instance exists only through an enclosing SessionContactInfoBean; isAdmin
     * starts false.
     */
    inner class SessionGroupContactsBean : BaseBean() {
        var isAdmin: Boolean = false
        var LID: String = ""
        var contId: String = ""
        var contName: String = ""
        var custId: String = ""
        var custName: String = ""
        var jid: String = ""
        var mxWhatsapp: String = ""
        var title: String = ""
        var pushName: String = ""
    }
}
