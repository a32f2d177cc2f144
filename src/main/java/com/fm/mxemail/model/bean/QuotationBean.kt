/*
 * Holds one quotation record as mutable properties. Almost all of them are nullable Strings that
 * start as null, so amounts, rates and dates stay as text until a caller parses them.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class QuotationBean  : BaseBean() {
    var saleCtId: String?=null
    var contId: String?=null
    var contName: String?=null
    var ownerCtId: String?=null
    var ownerDeptKey: String?=null
    var cId: String?=null
    var custId: String?=null
    var custName: String?=null //客户名
    var mailAddress: String?=null
    var exportBankId: String?=null
    var category: String?=null
    var createCtId: String?=null
    var quotaTheme: String?=null
    var quotaCode: String?=null
    var delState: String?=null
    var cnyExRate: String?=null
    var quotaDate: String?=null
    var tradeMode: String?=null
    var cur: String?=null
    var qtyAmt: String?=null
    /**
     * Unlike cnyExRate, which is a nullable String, the USD rate is a Double that starts at 0.0,
     * so a missing value reads as zero rather than null.
     */
    var usdExRate: Double = 0.toDouble()
    var quotaFlag: String?=null
    var remarks: String?=null
    var auditState: String?=null
    var showPicFlag: String?=null
    var totProdAmt: String?=null
    var adjustAmt :String?=null
    var totDeductFee :String?=null
    var totAddFee :String?=null
    /**
     * This is the only Boolean flag here, and it starts as false.
     */
    var isCheck = false
    var totQuotaAmt :String?=null
    var expiredDate :String?=null
    var businessId :String?=null

    var transMode :String?=null
    var modifyCtId :String?=null
    var modifyDate :String?=null
    var createDate :String?=null
    var quotaId :String?=null
}
