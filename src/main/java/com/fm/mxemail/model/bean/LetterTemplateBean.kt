/*
 * Carries one page of letter templates: page and row totals plus a list of inner template entries,
 * each holding a subject, an HTML body and attached files.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean
import com.fm.mxemail.model.response.FileResponse

class LetterTemplateBean : BaseBean() {
    var pageTotal = 0
    var rowTotal = 0
    var tmplList = ArrayList<LetterTemplateList>()

    /**
     * As an inner class, each entry needs an outer LetterTemplateBean instance to be created.
     */
    inner class LetterTemplateList : BaseBean() {
        var createCtId = ""
        var createDate = ""
        var description = ""
        var editType = ""
        var id = ""
        var invokeName = ""
        var isPublic = ""
        var modifyCtId = ""
        var modifyDate = ""
        var moduleCode = ""
        var name = ""
        var source = ""
        var star = ""
        var subject = ""
        var subjects = ArrayList<String>()
        var thumbnail = ""
        var type = ""
        var html = ""
        var attachmentList = ArrayList<FileResponse>()
    }
}
