/*
 * Holds sensitive-data settings: a switch, integer flags, per-field configurations and a whitelist
 * of module and mail address pairs.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SensitiveBean: BaseBean() {
    var switchStatus = 0  //1：开启，0：关闭
    var fieldConfigList = arrayListOf<FieldConfigList>()
    var strangeCustomer = 0 //	陌生客户
    var seasCustomer = 0 //	公海客户
    var customerOwner = 0
    var whiteList = arrayListOf<WhiteList>()

    /**
     * Both nested classes are inner, so each instance needs an enclosing SensitiveBean to be
     * created.
     */
    inner class FieldConfigList: BaseBean() {
        var fieldMessage: String = ""
        var fieldEnMessage: String = ""
        var conflictType: Int = 0 //	0：无冲突，1：冲突
        var emailConfig: Int = 0 //	邮件匹配，0 否，1是
        var moduleCode: String = ""
        var fieldId = 0
        var id: String = ""
        var cid: String = ""
    }

    inner class WhiteList: BaseBean() {
        var moduleCode: String = ""
        var mailAddress: String = ""
    }
}
