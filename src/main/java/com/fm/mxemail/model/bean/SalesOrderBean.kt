/*
 * Holds one sales order as mutable properties with no logic of its own, extending BaseBean. Almost
 * every field is a nullable String, including amounts, quantities, flags and ids, so a fresh
 * instance has all of them null and readers must handle null before use.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SalesOrderBean : BaseBean() {

    var businessId: String? = null
    var cId: String? = null
    var orderId: String? = null
    var createDate: String? = null
    var modifyDate: String? = null
    var custId: String? = null
    var custName: String? = null
    var contId: String? = null
    var mailAddress: String? = null
    /**
     * Amounts are kept as text, so any sum needs parsing first.
     */
    var totOrderAmt: String? = null
    var customStr5: String? = null
    var remarks: String? = null
    var qtyAmt: String? = null
    var showPicFlag: String? = null
    var createCtId: String? = null
    var modifyCtId: String? = null
    var customInt2: String? = null
    var totProdAmt: String? = null
    var totDeductFee: String? = null
    var totAddFee: String? = null
    var auditState: String? = null
    var orderCode: String? = null
    var adjustAmt: String? = null
    var cnyExRate: Double = 0.toDouble()
    var cur: String? = null
    var ownerCtId: String? = null
    var usdExRate: String? = null
    var actualAmt: String? = null
    var unpayAmt: String? = null
    var packageRequirements: String? = null
    var productRequirements: String? = null
    var orderDate: String? = null
    var tradeMode: String? = null
    var saleCtId: String? = null
    var transMode: String? = null
    var ownerDeptKey: String? = null
    var delState: String? = null
    var orderFlag: String? = null
    var contName: String? = null
    var orderTheme: String? = null
    var category: String? = null
    var customArea1: String? = null
    var aliXbFlag: String? = null
    var unpushedQtyAmt: String? = null
}
