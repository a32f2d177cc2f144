/*
 * Holds a total count and a list of module entries, each with a display name, placeholder and
 * module code.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class ApprovalModuleBean : BaseBean() {

    var totalNum: Int = 0
    var list: ArrayList<ModuleListBean> = ArrayList()

    inner class ModuleListBean : BaseBean() {

        var showName: String = ""
        var allowPlaceHolder: String = ""
        var moduleCode: String = ""
    }
}
