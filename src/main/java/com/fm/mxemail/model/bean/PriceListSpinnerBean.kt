/*
 * Holds one price-list entry as mutable String fields, each starting as an empty string so an
 * unset value reads as "" rather than null. A nested ConvertData object is created for every
 * instance. It repeats many of the outer field names and adds four custom fields of its own.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class PriceListSpinnerBean : BaseBean() {

    /**
     * key_id declares its String type explicitly, while the other fields infer String from their
     * "" initializer; both forms give a non-null String.
     */
    var key_id: String = ""
    var singleMixed = ""
    var bottomclothCode = ""
    var billCode = ""
    var grassSeries = ""
    var grassColor = ""
    var grassLevel = ""
    var curvature = ""
    var shares = ""
    var useAdvise = ""
    var encoding = ""
    var rowSpacing = ""
    var weavingMode = ""
    var standardType = ""
    var releaseDays = ""
    var weaveTop = ""
    var weaveBottom = ""
    var grasscategory = ""
    var material = ""
    var gumTypeId = ""
    var gumType = ""
    var bottomName = ""
    var glueType = ""
    var batchNum = ""
    var modifyDate = ""

    /**
     * Ratios and factors such as these are stored as text, so callers must convert them before
     * doing any arithmetic.
     */
    var markFactor = ""
    var aloneWeave = ""
    var blendWeave = ""
    var aloneAdd = ""
    var blendAdd = ""
    var montage = ""
    var accountRatio = ""
    var corporationRatio = ""


    var breath = "" // 呼吸
    var breathId = "" // 呼吸id
    var grassMaterial = "" // 草丝材质
    var specialBack = "" // 背胶
    var specialAdhesive = "" // 特殊粘合剂

    var heightTop = ""
    var heightBottom = ""
    var dtexCode = ""
    var dtexBottom = ""
    var dtexTop = ""
    var dtexSuggest = ""
    /**
     * unitprice and amount are independent strings; nothing in this class keeps amount consistent
     * with unitprice.
     */
    var unitprice = ""  // 单价
    var amount = ""  // 总价
    var packagingCost = "" // 包装费
    var rowperMeter = ""  // 每米
    var buttomThickness = "" // 底厚
    var bottomBackWeight = "" // 底布背胶重量
    var bottomUseAdvice = "" // 底布用法建议
    var zwordDrain = "" // 字排水
    var worddrain = "" // 列排水
    var gramWeight = "" //克重
    var grassCost = ""
    var coefficient = ""
    var grassPrice = ""
    var bottomBackPrice = ""
    var taxFee = ""
    var weavCoefficient = ""
    var makeCostsTax = ""
    var basePriceGum = ""
    var grassSilkSales = ""
    var lawnSales = ""
    var calculateWeight = ""
    var thickness = ""
    var strawPrice = ""
    var trufPrice = ""
    var capitaPrice = ""
    var paperCore = ""
    var isHeight: String = ""
    var backAdvice = ""
    /**
     * Because the property type is non-null, _convert always holds an object; it starts as a new
     * ConvertData tied to this instance.
     */
    var _convert: ConvertData = ConvertData()

    /**
     * As an inner class, each ConvertData keeps a reference to the PriceListSpinnerBean that
     * created it, and it can only be constructed through an outer instance.
     */
    inner class ConvertData : BaseBean() {

        var key_id: String = ""
        var singleMixed = ""
        var billCode = ""
        var grassSeries = ""
        var grassColor = ""
        var curvature = ""
        var shares = ""
        var useAdvise = ""
        var encoding = ""
        var rowSpacing = ""
        var weavingMode = ""
        var standardType = ""
        var releaseDays = ""
        var grasscategory = ""
        var material = ""
        var grassLevel = ""
        var bottomName = ""
        var glueType = ""
        var batchNum = ""

        var aloneWeave = ""
        var blendWeave = ""
        var aloneAdd = ""
        var blendAdd = ""
        var bottomBackWeight = "" // 底布背胶重量
        var bottomUseAdvice = "" // 底布用法建议
        var paperCore = ""
        var thickness = ""
        var unitprice = ""  // 单价
        var amount = ""  // 总价
        var coefficient = ""
        var grassPrice = ""
        var bottomBackPrice = ""
        var taxFee = ""
        var weavCoefficient = ""
        var makeCostsTax = ""
        var basePriceGum = ""
        var grassSilkSales = ""
        var lawnSales = ""
        var calculateWeight = ""
        var strawPrice = ""
        var trufPrice = ""
        var capitaPrice = ""
        var isHeight: String = ""
        var backAdvice = ""
        var packagingCost = "" // 包装费
        // customdecimal1, customdecimal2, customtext1 and customtext2 exist only in ConvertData
        // and have no counterpart in the outer class.
        var customdecimal1 = ""
        var customdecimal2 = ""
        var customtext1 = ""
        var customtext2 = ""
    }
}
