/*
 * Supplier country entry: area, country and two name strings, with an isCheck flag that starts
 * false.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class FindSupplierCountryBean : BaseBean() {

    var area: String = ""
    var country: String = ""
    var countrycn: String = ""
    var countryen: String = ""
    var isCheck: Boolean = false
}
