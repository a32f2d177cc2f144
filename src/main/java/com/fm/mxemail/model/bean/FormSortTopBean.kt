/*
 * Groups a state number, a name, a field key and a sort flag.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class FormSortTopBean : BaseBean() {
    var state = 0
    var name = ""
    var field = ""
    var isSort = false
}
