/*
 * Pairs a display name with a checked flag, starting unchecked.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class CardScanContentBean : BaseBean() {

    var name = ""
    var isCheck = false
}
