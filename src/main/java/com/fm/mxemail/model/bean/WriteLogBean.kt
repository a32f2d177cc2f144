/*
 * Describes one field of a work-log form: its paper and field ids, type, notNull flag, entered
 * value or content, and attached files.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean
import com.fm.mxemail.model.response.FileResponse

/**
 * 填写工作日志bean
 */
class WriteLogBean : BaseBean(){
    var paperId = ""
    var cnName = ""
    var fieldId = ""
    var fieldType = 0
    var fieldClassify = 0
    var notNull = 0
    var value = ""
    var content = ""

    var files = arrayListOf<FileResponse>()
}
