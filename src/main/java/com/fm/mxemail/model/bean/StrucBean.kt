package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class StrucBean : BaseBean() {
    /**
     * bindModuleCode :
     * cId : 0
     * cnStrucName :
     * createCtId : null
     * createDate : null
     * dtlIndexField :
     * funcMark :
     * identField :
     * moduleCode : code_questionnaire
     * modifyCtId : null
     * modifyDate : null
     * mstIndexField :
     * pageId :
     * pageType : null
     * parStrucId :
     * showFlag : null
     * strucId : 2
     * strucLevel : null
     * strucType : null
     * tableName : qc_questionnairequest
     * titleField :
     */
    var bindModuleCode = ""
    var cId = ""
    var cnStrucName = ""
    var dtlIndexField = ""
    var funcMark = ""
    var identField = ""
    var moduleCode = ""
    var mstIndexField = ""
    var pageId = ""
    /**
     * A String, although strucId is an Int, so matching a parent to its child needs a conversion.
     */
    var parStrucId = ""
    var tableName = ""
    var titleField = ""

    var pageModuleCode = "" //表单页面类型 cust ... 客户(idENName):
    var mainPage = ""

    var strucId = 0

    /**
     * The sample shows null for these four fields, but here they are non-null Ints defaulting to
     * 0, so 0 also means unset.
     */
    var strucLevel = 0
    var showFlag = 0
    var pageType = 0 // 是否模板页面 1：是； 0：否

    var strucType = 0
}
