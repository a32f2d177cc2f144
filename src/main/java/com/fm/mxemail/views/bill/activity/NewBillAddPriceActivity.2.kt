package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CurrencyRateBean
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.PriceListSpinnerBean
import com.fm.mxemail.utils.BillPriceProductNamingUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.bill.adapter.NewBillAddPriceStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject

/**
 * Price bill form built from server-defined custom fields. Single-choice picks are written back
 * into fieldList and drive linked fields.
 */
class NewBillAddPriceActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View {

    /**  存放所有自定义字段的集合  */
    lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>

    /**  自定义字段列表的适配器  */
    lateinit var adapter: NewBillAddPriceStyleAdapter

    //模块编码
    private var moduleFlag: String? = null

    /**  记录的下标值(调用一级下拉列表、年月日图下标记录)  */
    private var currentPosition: Int = 0
    private var lawnPricesPosition: Int = 0 //纱布单价的下标

    /**  自定义spinner数据的Map集合  */
    private lateinit var allSpinnerDataMaps: MutableMap<String, ArrayList<JsonObject>>
    private var currencyRate: CurrencyRateBean? = null
    private var areaId: String = "" //客户信息模块地区分类的ID
    private var countryId: String = "" //客户信息模块国家的ID
    private var provinceId: String = "" //客户信息模块省份的ID
    private var cityId: String = "" //客户信息模块城市的ID
    private var townId: String = "" //客户信息模块区(县)的ID
    private var cnyExRate: String? = null // 汇率
    private var customCtId: String = "" //客户类型
    private var spinnerItem: String? = null //每一项spinner的值

    //缓存草绢价格和对应A/B/C/D项
    private lateinit var grassSilkList: ArrayList<PriceListSpinnerBean>
    private lateinit var grassSilkItemMap: MutableMap<String, PriceListSpinnerBean>

    private var quotationCurKey: String = "" //报价货币Code
    private var declareTypeKey: String = "" //客户类型key
    private var salesQuotationPosition: Int = 0
    private var factoryKey: String = ""
    private var weavingMethodKey: String = ""
    private var weavingMethodContent: String = ""
    private var needleFeedModeKey: String = ""
    private var weavingTypeKey: String? = null
    private var customint1Key = 0.0f
    private var isHeightKey: String = ""
    private var productModelPosition: Int = 0

    companion object {

        /**
         * Applies a single-choice result to the row at currentPosition. message is the shown text
         * and dictCode is stored as the value id. The matching field-specific links and cascades
         * follow.
         */
        private fun handleSingleDialogResult(activity: NewBillAddPriceActivity, message: String, dictCode: String, t0: String, jsonObject: JsonObject?) {
            activity.fieldList[activity.currentPosition].inDefaultValue = message
            activity.fieldList[activity.currentPosition].defaultValueId = dictCode
            activity.adapter.notifyItemChanged(activity.currentPosition)
            // A blank t0 keeps the previous customCtId.
            if (!StringUtil.isBlank(t0)) {
                activity.customCtId = t0
            }
            //客户信息模块--》选择ownerCtId后更新所属部门字段的dictCode并清空其下拉缓存数据
            if (activity.fieldList[activity.currentPosition].fieldName == "ownerCtId") {
                for (list in activity.fieldList) {
                    if (list.fieldName == "ownerDeptKey") {
                        list.dictCode = dictCode
                        // Cached options for the department field are dropped so that lists loaded
                        // under the previous owner are not reused.
                        if (!ListUtils.isEmpty(activity.allSpinnerDataMaps[list.fieldId.toString()])) {
                            activity.allSpinnerDataMaps[list.fieldId.toString()]?.clear()
                        }
                    }
                }
            }
            
            // Holds the field name of the latest single-choice selection.
            activity.spinnerItem = activity.fieldList[activity.currentPosition].fieldName.toString()
            when (activity.fieldList[activity.currentPosition].fieldName) {
                "needleFeedMode" -> {
                    activity.needleFeedModeKey = dictCode
                    // Links the cached A–D price items to grass silk slots 1–4. This runs only
                    // once prices are cached and a feed mode is chosen.
                    if (activity.grassSilkList.size > 0 && activity.needleFeedModeKey != "") {
                        for ((key, value) in activity.grassSilkItemMap) {
                            if (key == "A") activity.grassSilkItemLink(value, 1)
                            if (key == "B") activity.grassSilkItemLink(value, 2)
                            if (key == "C") activity.grassSilkItemLink(value, 3)
                            if (key == "D") activity.grassSilkItemLink(value, 4)
                        }
                    }
                }
                //当前选用的币种
                "quotationCur" -> {
                    activity.quotationCurKey = dictCode

                    var cnyExRate = ""
                    var usdExRate = ""

                    //汇率
                    val list = activity.currencyRate?.list
                    if (list != null && list.size > 0) {
                        for (i in list.indices) {
                            if (dictCode == list[i].currencyCode) {
                                //人民币兑人民币汇率(cnyExRate),美元兑人民币汇率(usdExRate)
                                cnyExRate = list[i].cnyExRate
                                // usdExRate starts as the CNY rate and is replaced only when the
                                // factory already chosen is not "1". If no currency matches, both
                                // rate rows are set to "".
                                usdExRate = list[i].cnyExRate
                                //如果工厂key不是1的话要拿美元兑人民币汇率
                                if (activity.factoryKey != "1") usdExRate = list[i].usdExRate
                                break
                            }
                        }
                        for (j in activity.fieldList.indices) {
                            if (activity.fieldList[j].fieldName == "cnyExRate") {
                                activity.fieldList[j].inDefaultValue = cnyExRate
                                activity.adapter.notifyItemChanged(j)
                            }
                            if (activity.fieldList[j].fieldName == "newCnyExRate") {
                                activity.fieldList[j].inDefaultValue = usdExRate
                                activity.adapter.notifyItemChanged(j)
                                //汇率赋值后刷新一下方法
                                activity.setTriggerCount("fullAmt")
                            }
                        }
                    }
                }
                "factory" -> {
                    var cnyExRate = ""
                    var usdExRate = ""

                    val list = activity.currencyRate?.list
                    if (!ListUtils.isEmpty(list)) {
                        for (i in list!!.indices) {
                            if (activity.quotationCurKey == list[i].currencyCode) {
                                //人民币兑人民币汇率(cnyExRate),美元兑人民币汇率(usdExRate)
                                cnyExRate = list[i].cnyExRate
                                // Here the new factory is read from dictCode because factoryKey is
                                // only assigned further down. Factory "1" keeps the CNY rate in
                                // both fields, and any other factory takes usdExRate.
                                usdExRate = list[i].cnyExRate
                                //如果工厂key不是1的话要拿美元兑人民币汇率
                                if (dictCode != "1") usdExRate = list[i].usdExRate
                                break
                            }
                        }
                    }
                    //草绢价格匹配
                    activity.grassSilkItemMap.clear()
                    activity.getGrassSilkPrice(dictCode)
                    // Assigned before the field loop because the rebate defaults below read
                    // factoryKey and must see the new factory.
                    activity.factoryKey = dictCode
                    //更新底纸厚度
                    activity.getBottomThickness(dictCode, "coefficient")
                    //工厂改变时清空背胶方式和底纸厚度字段
                    for (i in activity.fieldList.indices) {
                        if (activity.fieldList[i].fieldName.toString() == "backGlueMode" || activity.fieldList[i].fieldName.toString() == "paperThicks") {
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }

                        //工厂改变时可编辑的面料相关字段置灰并清空
                        if (activity.fieldList[i].addEditState != null) {
                            if (activity.fieldList[i].addEditState == 1) {
                                // Only rows that are editable right now are greyed out and
                                // emptied. Rows whose state is null or 0 are left untouched.
                                if (activity.fieldList[i].fieldName.toString() == "widthCloth" || activity.fieldList[i].fieldName.toString() == "baseClothName" || activity.fieldList[i].fieldName.toString() == "glueType" || activity.fieldList[i].fieldName.toString() == "paperCore") {
                                    activity.fieldList[i].addEditState = 0
                                    activity.fieldList[i].inDefaultValue = ""
                                    activity.fieldList[i].defaultValueId = ""
                                    activity.adapter.notifyItemChanged(i)
                                }
                            }
                        }

                        // These positions are recorded only while a factory is being applied, so
                        // they stay 0 until one is chosen.
                        if (activity.fieldList[i].fieldName.toString() == "salesQuotation") {
                            activity.salesQuotationPosition = i
                        }
                        //工厂改变时草绢字段清空
                        if (activity.fieldList[i].fieldName.toString() == "grassSilk1" || activity.fieldList[i].fieldName.toString() == "grassSilk2" || activity.fieldList[i].fieldName.toString() == "grassSilk3" || activity.fieldList[i].fieldName.toString() == "grassSilk4") {
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }

                        //汇率赋值
                        if (activity.fieldList[i].fieldName == "cnyExRate") {
                            // Unlike the quotationCur branch, these rows are always rewritten
                            // here, with "" when the rate list is empty or has no matching
                            // currency.
                            activity.fieldList[i].inDefaultValue = cnyExRate
                            activity.adapter.notifyItemChanged(i)
                        }
                        if (activity.fieldList[i].fieldName == "newCnyExRate") {
                            activity.fieldList[i].inDefaultValue = usdExRate
                            activity.adapter.notifyItemChanged(i)
                            //汇率赋值后刷新一下方法
                            activity.setTriggerCount("fullAmt")
                        }

                        //记录产品牌号的下标
                        if (activity.fieldList[i].fieldName == "productModel") activity.productModelPosition = i

                        //记录纱布单价的下标
                        if (activity.fieldList[i].fieldName == "lawnPrices") activity.lawnPricesPosition = i

                        //客户类型不是国际客户时，工厂key为1时退税率和加价率默认13%，其他工厂均为0
                        if (activity.declareTypeKey != "2") {
                            if (activity.fieldList[i].fieldName == "taxRebateRate" || activity.fieldList[i].fieldName == "addRate") {
                                // Factory "1" gives "13.00" and any other factory gives "0.00".
                                // Customers of type "2" keep the "0.00" set by the declareType
                                // branch.
                                activity.fieldList[i].inDefaultValue = if ( activity.factoryKey == "1") "13.00" else "0.00"
                                activity.adapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
                "weavingMode" -> { //草绢编织方式的选择
                    // A new weaving method invalidates the cached A–D price links, since the set
                    // of enabled grass silk slots changes.
                    activity.grassSilkItemMap.clear()
                    activity.weavingMethodContent = message
                    activity.weavingMethodKey = dictCode
                    //草绢编织方式 根据选择的编织方式改变 "草绢" 状态
                    for (i in activity.fieldList.indices) {
                        if (activity.fieldList[i].fieldName.toString() == "grassSilk1") {
                            // Each grass silk row is enabled by a substring test on the chosen
                            // label, so "AB" enables grassSilk1 and grassSilk2 and disables 3 and
                            // 4. Every row is cleared whether it was enabled or not.
                            if (message.contains("A")) {
                                activity.fieldList[i].addEditState = 1
                            } else {
                                activity.fieldList[i].addEditState = 0
                            }
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }
                        if (activity.fieldList[i].fieldName.toString() == "grassSilk2") {
                            if (message.contains("B")) {
                                activity.fieldList[i].addEditState = 1
                            } else {
                                activity.fieldList[i].addEditState = 0
                            }
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }
                        if (activity.fieldList[i].fieldName.toString() == "grassSilk3") {
                            if (message.contains("C")) {
                                activity.fieldList[i].addEditState = 1
                            } else {
                                activity.fieldList[i].addEditState = 0
                            }
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }
                        if (activity.fieldList[i].fieldName.toString() == "grassSilk4") {
                            if (message.contains("D")) {
                                activity.fieldList[i].addEditState = 1
                            } else {
                                activity.fieldList[i].addEditState = 0
                            }
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }
                        if (activity.fieldList[i].fieldName.toString() == "lawnMaterial") {
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }

                        //单色混倍影响底纸编号,重置纸编织的选择状态
                        if (activity.fieldList[i].fieldName.toString() == "singleMixed") {
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                            // Picking the weaving method again also drops the paper weaving choice
                            // that singleMixed depends on.
                            activity.weavingTypeKey = ""
                        }

                        //编织方式变化时行距置灰并清空
                        if (activity.fieldList[i].fieldName.toString() == "lineSpacing") {
                            activity.fieldList[i].addEditState = 0
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }

                        //编织方式改变时清空产品牌号
                        if (activity.fieldList[i].fieldName.toString() == "productModel") {
                            activity.fieldList[i].inDefaultValue = ""
                            activity.adapter.notifyItemChanged(i)
                        }
                    }
                    //设置产品牌号
                    BillPriceProductNamingUtils.setFieldList(activity.fieldList, activity.weavingMethodContent)
                }
                "customint1" -> //草绢需要联动变化的字段
                    if (message.length == 3) {
                        // Only three-character labels are handled. The last two characters are
                        // dropped and the first is parsed, so "5mm" gives 5.0f. A first character
                        // that is not a digit throws NumberFormatException, and labels of any
                        // other length are ignored.
                        val weavingMethodContent = message.substring(0, message.length - 2)
                        activity.customint1Key = weavingMethodContent.toFloat()
                        activity.setGrassSilkHeight()
                    }
                "isHeight" -> { //是否研磨字段，产品牌号需用到
                    activity.isHeightKey = dictCode
                    //键值为1时草绢高2~4可编辑(addEditState为1)，否则不可编辑(addEditState为0)
                    if (dictCode == "1") {
                        for (i in activity.fieldList.indices) {
                            if (activity.fieldList[i].fieldName.toString() == "grassSilkHeight2" || activity.fieldList[i].fieldName.toString() == "grassSilkHeight3" || activity.fieldList[i].fieldName.toString() == "grassSilkHeight4") {
                                activity.fieldList[i].addEditState = 1
                                activity.adapter.notifyItemChanged(i)
                            }
                        }
                    } else {
                        for (i in activity.fieldList.indices) {
                            if (activity.fieldList[i].fieldName.toString() == "grassSilkHeight2" || activity.fieldList[i].fieldName.toString() == "grassSilkHeight3" || activity.fieldList[i].fieldName.toString() == "grassSilkHeight4") {
                                activity.fieldList[i].addEditState = 0
                                activity.adapter.notifyItemChanged(i)
                            }
                        }
                    }
                    // Runs after isHeightKey is stored so the naming sees the new choice.
                    activity.setProductNaming() //设置产品牌号
                }
                //客户类型
                "declareType" -> {
                    activity.declareTypeKey = dictCode
                    //当选择的客户类型是国际时,退税率，加价率置0
                    if (dictCode == "2") {
                        for (i in activity.fieldList.indices) {
                            if (activity.fieldList[i].fieldName.toString() == "taxRebateRate" || activity.fieldList[i].fieldName.toString() == "addRate") {
                                activity.fieldList[i].inDefaultValue = "0.00"
                                activity.adapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
                else -> {
                }
            }

            // Related spinner data is requested for any field with returnFields except the
            // currency. The request asks for 100 records from offset 0 and carries currentPosition
            // as fieldPosition.
            if (!ListUtils.isEmpty(activity.fieldList[activity.currentPosition].returnFields) && activity.fieldList[activity.currentPosition].fieldName != "quotationCur") {
                val map = LinkedHashMap<String, Any?>()
                map["controlId"] = activity.fieldList[activity.currentPosition].controlDataConfig.controlId.toString()
                map["dataCid"] = activity.fieldList[activity.currentPosition].cid.toString()
                map["dataId"] = dictCode //下拉框类型字段提交的值为对应数据字段的ID
                map["from"] = 0
                map["size"] = 100
                map["moduleCode"] = activity.moduleFlag
                map["optCode"] = "otNew"
                map["returnFieldVoList"] = activity.fieldList[activity.currentPosition].returnFields
                map["fieldPosition"] = activity.currentPosition
                activity.mPresenter.postRequestObjectAsBody(
                        3, map, HttpManager.URLRequestObjectAsBodyKey.getNewRelationSpinnerData)
            }

            //客户信息模块--》地区分类联动
            when (activity.fieldList[activity.currentPosition].controlDataConfig.controlId) {
                "1020" -> { //分类
                    // A new area clears the country, province, city and town rows (controls
                    // 32–35). The stored countryId, provinceId, cityId and townId keep their old
                    // values.
                    if (activity.areaId != dictCode) { //地区分类相比上次是否改变
                        //当表单中已存在国家、省份、市级或区(县)值时，重选地区分类后需清空
                        for (list in activity.fieldList) {
                            if (list.controlDataConfig.controlId == "32" || list.controlDataConfig.controlId == "33" || list.controlDataConfig.controlId == "34" || list.controlDataConfig.controlId == "35") {
                                list.inDefaultValue = ""
                                activity.adapter.notifyItemChanged(activity.fieldList.indexOf(list))
                            }
                        }
                    }
                    // Assigned after the comparison so the next pick is compared with this one.
                    activity.areaId = dictCode
                }
                "32" -> { //国家
                    if (activity.countryId != dictCode) { //国家相比上次是否改变
                        //当表单中已存在省份、市级或区(县)值时，重选国家后需清空
                        for (list in activity.fieldList) {
                            if (list.controlDataConfig.controlId == "33" || list.controlDataConfig.controlId == "34" || list.controlDataConfig.controlId == "35") {
                                list.inDefaultValue = ""
                                activity.adapter.notifyItemChanged(activity.fieldList.indexOf(list))
                            }
                        }
                    }
                    activity.countryId = dictCode
                    // When a country is picked with no area yet, the area classification is
                    // fetched for it.
                    if (activity.areaId == "" && activity.countryId != "") //地区分类为空且已选国家时
                        activity.getCustomerAreaData()                      //获取地区分类信息
                }
                "33" -> { //省份
                    if (activity.provinceId != dictCode) { //省份相比上次是否改变
                        //当表单中已存在市级或区(县)值时，重选省份后需清空
                        for (list in activity.fieldList) {
                            if (list.controlDataConfig.controlId == "34" || list.controlDataConfig.controlId == "35") {
                                list.inDefaultValue = ""
                                activity.adapter.notifyItemChanged(activity.fieldList.indexOf(list))
                            }
                        }
                    }
                    activity.provinceId = dictCode
                }
                "34" -> { //市级
                    if (activity.cityId != dictCode) { //市级相比上次是否改变
                        //当表单中已存在区(县)值时，重选市级后需清空
                        for (list in activity.fieldList) {
                            if (list.controlDataConfig.controlId == "35") {
                                list.inDefaultValue = ""
                                activity.adapter.notifyItemChanged(activity.fieldList.indexOf(list))
                            }
                        }
                    }
                    activity.cityId = dictCode
                }
                "35" ->  //区(县)
                    activity.townId = dictCode
                else -> {
                }
            }
        }
    }
}
