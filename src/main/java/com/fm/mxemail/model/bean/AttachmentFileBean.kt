/*
 * Describes an attachment: name and id may be null, and size is text starting at "0".
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class AttachmentFileBean : BaseBean() {
    var name: String? = null
    var size: String = "0"
    var attachmentId: String? = null
}
