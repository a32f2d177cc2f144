/*
 * Holds bill, customer and address fields plus a _convert object repeating four of the party
 * fields.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class NewScheduleBean : BaseBean() {
    var billCode = ""
    var key_id = ""
    var custId = ""
    var custName = ""
    var supplierName = ""
    var contName = ""
    var billTitle = ""
    var custAddr = ""
    var address = ""
    /**
     * Built with the bean, so _convert starts non-null.
     */
    var _convert = ConvertData()

    inner class ConvertData : BaseBean() {
        var custId = ""
        var custName = ""
        var supplierName = ""
        var contName = ""
    }
}
