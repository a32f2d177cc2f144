/*
 * Holds one role's ids, names and order as empty-default strings, plus an isCheck flag starting
 * false.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class RolesBean : BaseBean() {
    var isCheck = false
    var cid = ""
    var createDate = ""
    var desc = ""
    var id = ""
    var orderNo = ""
    var roleEnName = ""
    var roleId = ""
    var roleName = ""

}
