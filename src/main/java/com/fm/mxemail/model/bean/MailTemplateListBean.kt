/*
 * Describes one mail template entry: an Int id defaulting to 0, its name and type, and two string
 * ids.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class MailTemplateListBean : BaseBean() {
    var templateId:Int = 0
    var cid:String = ""
    var createCtid:String = ""
    var templateName:String = ""
    var templateType:String = ""
}
