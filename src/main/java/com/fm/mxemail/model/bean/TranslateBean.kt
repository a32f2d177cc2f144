/*
 * Holds src and dst strings with a country value.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class TranslateBean : BaseBean() {

    /**
     * dst :
     * country : 中国
     * src :
     */
    var src = ""
    var dst = ""
    var country = ""


}
