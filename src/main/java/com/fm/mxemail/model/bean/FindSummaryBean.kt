/*
 * Carries trade summary figures as nullable strings, and every one is null until assigned.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class FindSummaryBean : BaseBean() {
    /**
     *
     * partnercount:合作买家
     * countrycount:合作买家
     * money:合作金额
     * tradecount:交易次数
     * tradedate:交易时间
     *
     */
    var partnercount: String? = null

    var countrycount: String? = null

    var tradecount: String? = null

    var tradedate: String? = null

    /**
     * The amount is held as a string, so callers must parse it before doing arithmetic.
     */
    var money: String? = null
}
