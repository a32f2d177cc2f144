/*
 * Holds one product record as mutable fields, mostly strings defaulting to empty, with a few Int
 * counters and ids.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SpuIdsBean : BaseBean() {
    var UV: Int = 0
    /**
     * modifyCtId is an Int while createCtId, ownerCtId and cId are strings.
     */
    var modifyCtId: Int = 0
    var offFlag: Int = 0
    var spuId: Int = 0
    var displayDetails: String = ""
    /**
     * PV defaults to 2 rather than 0 like UV, so a bean whose PV is never set reads 2.
     */
    var PV: Int = 2
    var displayTitle: String = ""
    var unitGW: String = ""
    var delState: String = ""
    var createCtId: String = ""
    var recommendFlag: String = ""
    var modifyDate: String = ""
    var unitNW: String = ""
    var ownerDeptKey: String = ""
    var spuSpec: String = ""
    var unit: String = ""
    var purCur: String = ""
    var enSpuSpec: String = ""
    var ownerCtId: String = ""
    var BTR: String = ""
    var spuName: String = ""
    var unitVol: String = ""
    var quotationMethod: String = ""
    var auditState: String = ""
    var VATRT: String = ""
    var cont40R: String = ""
    var cont20R: String = ""
    var displayDesc: String = ""
    var transMode: String = ""
    var spuCode: String = ""
    /**
     * Prices and their currencies are kept as strings, so any arithmetic needs parsing first.
     */
    var purPrice: String = ""
    var cId: String = ""
    var createDate: String = ""
    var enSpuName: String = ""
    var salePrice: String = ""
    var saleCur: String = ""
    var prop4: String = ""
    var prop3: String = ""
    var prop2: String = ""
    var prop1: String = ""
    var unitQty: String = ""
    var tradeMode: String = ""
    var category: String = ""

}
