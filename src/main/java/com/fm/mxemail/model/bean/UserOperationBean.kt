/*
 * Holds one user operation record whose fields default to empty strings or zero. isAuto is private
 * and is read or written only through isAuto() and setAuto().
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class UserOperationBean : BaseBean() {
    /**
     * actionType : 2
     * actionValue :
     * cid : 99
     * createCtId : 1
     * createDate : 2018-04-21
     * dfInfoId :
     * rfInfoId :
     * rfNodeCheckUserId : fde7477af2f246619eade8f388bf873a
     * userOperationId : 30cf69c5bf204a2e85885b6d0be0301a
     */

    var actionType = 0
    /**
     * Stored as an Int, not a Boolean; setAuto keeps whatever number it receives.
     */
    private var isAuto = 0
    var userOperationId = ""
    var rfNodeCheckUserId = ""
    var createCtId = ""
    var createDate = ""
    var actionValue = ""
    var remark = ""
    var rfInfoId = ""
    var dfInfoId = ""
    var cid = ""

    fun isAuto(): Int {
        return isAuto
    }

    fun setAuto(isAuto: Int) {
        this.isAuto = isAuto
    }
}
