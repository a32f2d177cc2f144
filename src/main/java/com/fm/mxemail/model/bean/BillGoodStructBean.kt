/*
 * Holds one product record: its price, currency, owner and audit text fields, a selection flag,
 * and its child structure rows. The fields are mutable and default to empty strings or empty
 * collections. GoodChildStructList rows appear both in struct_2 and in selectStruct. The bean and
 * each child row also carry a _convert object that repeats their own field names.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean
import com.google.gson.JsonObject

class BillGoodStructBean : BaseBean() {

    /** 是否被选中 */
    var isCheck = false

    var category = ""
    var auditState = ""
    var billCode = ""
    var createCtId = ""
    var custName = ""
    var delState = ""
    var enSpuName = ""
    var key_id = ""
    var linkBomId = ""
    var cId = ""
    var main_id = ""
    var saleCur = ""
    var salePrice = ""
    var inSalePrice = ""
    var spuName = ""
    var ownerCtId = ""
    var imagesId = ""
    var spuSpec = ""
    var unit = ""

    /**
     * The element type matches selectStruct, so rows can move between the two lists without
     * conversion.
     */
    var struct_2 = ArrayList<GoodChildStructList>()
    var struct_8 = ArrayList<JsonObject>()

    /**
     * GoodStructConvert is an inner class, so this initializer binds it to this bean, and it
     * cannot be created without an outer instance.
     */
    var _convert = GoodStructConvert()

    var structJson = JsonObject()

    /** 已选择的产品组合 */
    var selectStruct = ArrayList<GoodChildStructList>()

    inner class GoodStructConvert : BaseBean() {
        var category = ""
        var auditState = ""
        var billCode = ""
        var createCtId = ""
        var custName = ""
        var delState = ""
        var enSpuName = ""
        var key_id = ""
        var main_id = ""
        var saleCur = ""
        var salePrice = ""
        var spuName = ""
        var ownerCtId = ""
        var imagesId = ""
        var spuSpec = ""
        var unit = ""
    }

    class GoodChildStructList : BaseBean() {
        var key_id = ""
        var main_id = ""
        var salePrice = ""
        var skuCode = ""
        var sortOrder = ""
        var spec1 = ""
        var spec2 = ""
        var spec3 = ""
        var spec4 = ""
        /**
         * The quantity is kept as text like the prices, so any arithmetic must parse it first.
         */
        var saleQty = ""
        var _convert = GoodChildStructConvert()

        inner class GoodChildStructConvert : BaseBean() {
            var key_id = ""
            var main_id = ""
            var salePrice = ""
            var skuCode = ""
            var sortOrder = ""
            var spec1 = ""
            var spec2 = ""
            var spec3 = ""
            var spec4 = ""
        }
    }
}
