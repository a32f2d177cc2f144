/*
 * Holds a paged template result: a total, a hasNextPage flag and the entries, whose list starts
 * empty rather than null.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SessionEntTemplateBean : BaseBean() {
    var total: Int = 0
    var hasNextPage: Boolean = false


    var list = ArrayList<SessionEntTemplateList>()

    inner class SessionEntTemplateList : BaseBean() {
        // Only isCheck is Boolean, defaulting to false; every other field, including the times, is
        // text defaulting to empty.
        var isCheck: Boolean = false
        var cid: String = ""
        var companyId: String = ""
        var templateName: String = ""
        var templateCode: String = ""
        var auditStatus: String = ""
        var language: String = ""
        var reason: String = ""
        var category: String = ""
        var createCtid: String = ""
        var createCtidRealName: String = ""
        var createTime: String = ""
        var updateTime: String = ""
    }
}
