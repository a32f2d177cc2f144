package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * A participant of a schedule or a chosen colleague: ctid, name, avatar and department code.
 */
class ParticipantBean : BaseBean() {
    var ctid: String? = null
    var realname: String? = null
    var avatar: String? = null
    var dcode: String? = null
}
