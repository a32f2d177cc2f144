/*
 * Holds one group's labels; isCheck starts false and labelList starts empty.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class NewMailLabelBean : BaseBean() {
    var groupEnName = ""
    var groupId = ""
    var groupName = ""
    var isCheck = false
    var labelList = arrayListOf<LageBean>()
}
