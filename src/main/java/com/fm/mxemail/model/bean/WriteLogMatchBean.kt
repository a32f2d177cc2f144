/*
 * Flat mutable record tying a paper and field to a detail id, its stored content, and the creator
 * and date saved with it.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 日志填写匹配的bean对象
 */
class WriteLogMatchBean: BaseBean() {
    var paperId = ""

    var createCtId = ""
    var createDate = ""
    var fieldId = ""
    var fieldType = 0
    var detailId = ""
    var content = ""
    var status = 0   // 1 和之前保存的日志status一样，2表示刚取值到本地或者值有改变
}
