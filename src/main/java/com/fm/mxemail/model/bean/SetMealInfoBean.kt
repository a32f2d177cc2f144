/*
 * Holds plan data: counts and expiry as strings, plus a list of per-package options.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean
import java.util.ArrayList

class SetMealInfoBean : BaseBean() {
    var authcount: String = ""
    var expirationtime: String = ""
    var spacecount: String = ""
    var packageOptions: ArrayList<PackageOptions> = ArrayList()

    inner class PackageOptions : BaseBean() {
        // Option fields are nullable unlike the outer ones, except spacecount.
        var setUp: Int? = 0
        var appCode: String? = ""
        var cnName: String? = ""
        var enName: String? = ""
        var expireTime: String? = ""
        var authCount: String? = ""
        var spacecount: String = ""

    }

}
