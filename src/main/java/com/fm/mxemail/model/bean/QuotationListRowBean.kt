/*
 * Holds one display row. Its text properties start empty, its Int flags start at 0, and it carries
 * its own mutable list of strings.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class QuotationListRowBean : BaseBean() {
    var type :Int = 0
    var isSearch :Int = 0
    var isTop :Int = 0
    var name :String = ""
    var key :String = ""
    var content :String = ""
    var id :String = ""
    var images :String = ""
    var startDate :String = ""
    var endDate :String = ""

    var list = ArrayList<String>()
}
