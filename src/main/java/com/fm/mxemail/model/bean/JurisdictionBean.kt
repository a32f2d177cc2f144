/*
 * Holds limit settings; the strings start null, but the size value is an Int starting at zero.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 限制
 */
class JurisdictionBean : BaseBean() {
    var otBeforeLable : String? = null
    var otLimitMailSize : String? = null
    var otLimitMailSizeValue : Int = 0
    var otProhibitInputAddr : String? = null

}
