/*
 * Mutable group of app functions, holding a title, its item list and an open flag that starts
 * true.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class AppFunctionListBean : BaseBean() {

    var title: String = ""
    var detail = ArrayList<AppFunctionItem>()
    var open: Boolean = true

    inner class AppFunctionItem : BaseBean() {
        var id: Int = 0
        var name: String = ""
        var source: Int = 0
        var module: String = ""
    }
}
