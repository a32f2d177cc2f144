/*
 * Pairs a list of BriefingProgressBean entries with a lastId string, and both are empty by
 * default.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class BriefingCustomerObjectiveBean : BaseBean() {

    var lastId: String = ""
    var companyTargetDetailVOList = ArrayList<BriefingProgressBean>()

}
