/*
 * Describes one large attachment file; every field is text, including size and expiry.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class LargeAttachmentBean : BaseBean() {
    var expireDate = ""
    var fileId = ""
    var fileName = ""
    var fileSize = ""
    var folderPath = ""
}
