package com.fm.mxemail.views.bill.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.PriceListSpinnerBean
import com.fm.mxemail.utils.BillPriceProductNamingUtils
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewBillAddPriceStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import net.objecthunter.exp4j.ExpressionBuilder

class NewBillAddPriceActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View {
    private lateinit var isHeightKey: String
    private lateinit var rowSpacingKey: String
    private lateinit var totalSilkMeterKey: String
    private lateinit var weavingMethodContent: String
    private lateinit var weavingTypeKey: String
    private lateinit var needleFeedModeKey: String
    internal lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList> //字段数组
    internal lateinit var adapter: NewBillAddPriceStyleAdapter
    private lateinit var grassSilkItemMap: Map<String, PriceListSpinnerBean> //草丝匹配的数据
    private lateinit var baseClothNameList: ArrayList<PriceListSpinnerBean> //底布版型匹配的数据
    private val dosageMap: MutableMap<String, String> = HashMap() //用量统计（装饰条、分区条等）
    var productModelPosition = -1 //产品型号
    var lawnPricesPosition = 0 //绒面出厂价

    /**
     * 获取设备上的文件
     */
    private fun getRequestFile(type: Int) {
        // Type 0 picks images with request code 0, and any other type picks any file with request
        // code 1. If no picker app exists, a toast is shown instead of crashing.
        if (type == 0) {
            val intentImage = Intent(Intent.ACTION_GET_CONTENT)
            intentImage.type = "image/*"
            intentImage.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                startActivityForResult(
                    intentImage,
                    0
                )
            } catch (ex: ActivityNotFoundException) {
                ToastUtil.showToast(getString(R.string.toast_show4))
            }
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT) //任意类型传"*/*"
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                startActivityForResult(
                    intent,
                    1
                )
            } catch (ex: ActivityNotFoundException) {
                ToastUtil.showToast(getString(R.string.toast_show4))
            }
        }
    }

    /**
     * 领样数&让样数的公式
     */
    private fun getCountFormula(
        length1: Int,
        key1: String,
        key2: String,
        key3: String,
        key4: String,
        type: Int
    ) {
        // Posted to the main loop so it reads field values after pending updates. Nothing happens
        // if the field at length1 is blank.
        Handler(Looper.getMainLooper()).post {
            if (!StringUtil.isBlank(fieldList[length1].inDefaultValue)) {
                val deliverySamples = fieldList[length1].inDefaultValue.toString().toDouble()
                // Fields named key1 or key2 that are absent or blank count as 0.
                var bringSamples1 = 0.0
                var bringSamples2 = 0.0
                for (i in fieldList.indices) {
                    if (fieldList[i].fieldName == key1) {
                        bringSamples1 =
                            if (!StringUtil.isBlank(fieldList[i].inDefaultValue.toString())) {
                                fieldList[i].inDefaultValue.toString().toDouble()
                            } else {
                                0.0
                            }
                    }
                    if (fieldList[i].fieldName == key2) {
                        bringSamples2 =
                            if (!StringUtil.isBlank(fieldList[i].inDefaultValue.toString())) {
                                fieldList[i].inDefaultValue.toString().toDouble()
                            } else {
                                0.0
                            }
                    }
                }
                //推算
                for (i in fieldList.indices) {
                    if (fieldList[i].fieldName == key3) {
                        // key3 and key4 get the same result. Type 1 is delivery + bring1 - bring2,
                        // e.g. 10 + 3 - 2 = 11. Type 2 is bring1 + bring2 - delivery, e.g. 3 + 2 -
                        // 10 = -5. Any other type leaves the value but still refreshes the row.
                        when (type) {
                            1 -> {
                                fieldList[i].inDefaultValue =
                                    (deliverySamples + bringSamples1 - bringSamples2).toString()
                            }

                            2 -> {
                                fieldList[i].inDefaultValue =
                                    (bringSamples1 + bringSamples2 - deliverySamples).toString()
                            }
                        }
                        adapter.notifyItemChanged(i)
                    }
                    if (fieldList[i].fieldName == key4) {
                        when (type) {
                            1 -> {
                                fieldList[i].inDefaultValue =
                                    (deliverySamples + bringSamples1 - bringSamples2).toString()
                            }

                            2 -> {
                                fieldList[i].inDefaultValue =
                                    (bringSamples1 + bringSamples2 - deliverySamples).toString()
                            }
                        }
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * 草丝选择后判断单价大小关联
     */
    private fun grassSilkItemLink(item: PriceListSpinnerBean?, length1: Int) {
        for (i in fieldList.indices) {
            //草丝损耗
            if (fieldList[i].fieldName == "depletion$length1") {
                // needleFeedModeKey "1" takes worddrain and any other value takes zwordDrain. A
                // null item clears both the loss and the gram weight.
                if (needleFeedModeKey == "1") {
                    //单针
                    fieldList[i].inDefaultValue = item?.worddrain
                } else {
                    //双针
                    fieldList[i].inDefaultValue = item?.zwordDrain
                }
            }
            //绒纱克重
            if (fieldList[i].fieldName == "gramWeight$length1") {
                fieldList[i].inDefaultValue = item?.gramWeight
            }
        }
        // Starts from lawnPrices when its position is set, since lawnPrices already goes on to
        // exFactoryPrice.
        if (lawnPricesPosition > 0) {
            setTriggerCount("lawnPrices")
        } else {
            setTriggerCount("exFactoryPrice")
        }
    }

    /**
     * 底布选择后判断数据并关联
     */
    private fun bottomBackItemLink() {
        // Only the first matched base cloth is used. Weaving type "1" takes the alone values and
        // any other non-blank type takes the blend values.
        if (baseClothNameList.size > 0 && weavingTypeKey != "") {
            //关联底布成本 和 背胶增量控制
            for (i in fieldList.indices) {
                if (fieldList[i].fieldName == "bottomCost") {
                    fieldList[i].inDefaultValue = if (weavingTypeKey == "1") {
                        baseClothNameList[0]._convert.aloneWeave
                    } else {
                        baseClothNameList[0]._convert.blendWeave
                    }
                    adapter.notifyItemChanged(i)
                }
                if (fieldList[i].fieldName == "bottomCoefficient") {
                    fieldList[i].inDefaultValue = if (weavingTypeKey == "1") {
                        baseClothNameList[0]._convert.aloneAdd
                    } else {
                        baseClothNameList[0]._convert.blendAdd
                    }
                    adapter.notifyItemChanged(i)
                    // backGlueCost is queued right after the coefficient is written, and
                    // bottomPrice after the loop, so both see the new base cloth values.
                    setTriggerCount("backGlueCost")
                }
            }
            setTriggerCount("bottomPrice")
        }
    }


    /**
     * 草丝匹配成功后判断用量增量并关联
     */
    private fun dosageItemCount() {
        if (grassSilkItemMap.isNotEmpty()) {
            // Grass silk keys A to D map to dosage1 to dosage4; any other key triggers nothing.
            for ((key, _) in grassSilkItemMap) {
                if (key == "A") {
                    //装饰条用量
                    setTriggerCount("dosage1")
                }
                if (key == "B") {
                    //贴条用量
                    setTriggerCount("dosage2")
                }
                if (key == "C") {
                    //分区条用量
                    setTriggerCount("dosage3")
                }
                if (key == "D") {
                    //边条用量
                    setTriggerCount("dosage4")
                }
            }
        }
    }

    /**
     * 计算当前草丝选项中的DTEX最大值(dtexCode:选择后dtex)
     */
    private fun countGrassSilkDTEX(key: String): Double {
        // Pieces joined by "&" are summed, and the largest "+" group wins. For example,
        // "100&200+150" gives max(300, 150) = 300. A blank or non-numeric piece throws
        // NumberFormatException.
        val numbers: ArrayList<Double> = ArrayList()
        //以"+"为边界进行拆分
        if (key.split("+").isNotEmpty()) {
            key.split("+").forEach {
                if (it.contains("&")) {
                    //多个时在"&"边界继续拆分后再重新相加
                    val a = it.split("&").map { c -> c.toDouble() }.reduce { b, c -> b + c }
                    numbers.add(a.toDouble())
                } else {
                    numbers.add(it.toDouble())
                }
            }
        } else {
            if (key.contains("&")) {
                val a = key.split("&").map { c -> c.toDouble() }.reduce { b, c -> b + c }
                numbers.add(a.toDouble())
            }
        }
        return numbers.maxOrNull() ?: 0.0
    }



    /**
     * 公式逻辑
     */
    private fun setTriggerCount(keyName: String) {
        val handler = Handler(Looper.getMainLooper())
        // Runs on a later main-loop pass, so each chained recalculation below sees the values
        // written by the step that triggered it, not stale ones.
        handler.post {
            var entry = ""
            var indexNum = 0
            for (i in fieldList.indices) {
                // Only the first field with a matching name is recalculated, and its first formula
                // must exist. If no field matches, entry stays blank and nothing happens.
                if (keyName == fieldList[i].fieldName) {
                    indexNum = i
                    entry =
                        (fieldList[i].formulaList[0] as CustomAddListBean.ViewFieldList.FormulaList).expression.toString()
                    break
                }
            }
            //根据变量更改公式里面的内容值
            if (!StringUtil.isBlank(entry)) {
                for (i in fieldList.indices) {
                    if (entry.contains(fieldList[i].fieldId.toString())) {
                        if (!StringUtil.isBlank(fieldList[i].inDefaultValue.toString())) {
                            // Each "[fieldId]" token is replaced by that field's value, rounded to
                            // 10 decimals with carry rule 0. For example, "[12]*[13]" with values
                            // 2.5 and 4 evaluates to 10.0.
                            entry = entry.replace(
                                "[${fieldList[i].fieldId}]",
                                MathUtil.round(
                                    fieldList[i].inDefaultValue.toString(),
                                    10,
                                    0
                                )
                            )
                        } else {
                            // A referenced field left blank stops the whole recalculation. The
                            // target and everything downstream keep their old values.
                            return@post
                        }
                    }
                }
                if (keyName == "exFactoryPrice") {
                    Log.i("公式=", entry)
                }
                try {
                    // 计算表达式
                    val expression = ExpressionBuilder(entry)
                        .build()
                    val result = expression.evaluate()
                    // The stored value uses the target field's own digit count and carry rule,
                    // each defaulting to 0 when null. dosageMap and totalSilkMeterKey keep the
                    // unrounded result.
                    fieldList[indexNum].inDefaultValue = MathUtil.round(
                        result.toString(),
                        fieldList[indexNum].digit ?: 0,
                        fieldList[indexNum].carryRule ?: 0
                    )
                    adapter.notifyItemChanged(indexNum)
                    Log.e("Result", "计算结果: $result")
                    // A dosage change feeds total silk meters, then its own grass line, then the
                    // price, in that order. lawnPrices is chosen over exFactoryPrice when its
                    // position is set, because lawnPrices itself goes on to exFactoryPrice.
                    if (keyName == "dosage1" || keyName == "dosage2" || keyName == "dosage3" || keyName == "dosage4") {
                        dosageMap[keyName] = result.toString()
                        //总草丝米数
                        setTriggerCount("totalSilkMeter")
                        when (keyName) {
                            "dosage1" -> {
                                setTriggerCount("grassa")
                            }
                            "dosage2" -> {
                                setTriggerCount("grassb")
                            }
                            "dosage3" -> {
                                setTriggerCount("grassc")
                            }
                            "dosage4" -> {
                                setTriggerCount("grassd")
                            }
                        }
                        if (lawnPricesPosition > 0) {
                            setTriggerCount("lawnPrices")
                        } else {
                            setTriggerCount("exFactoryPrice")
                        }

                    }
                    if (keyName == "totalSilkMeter") {
                        totalSilkMeterKey = result.toString()
                        //草丝成本
                        setTriggerCount("totalSilk")
                        //底布厚度
                        if (totalSilkMeterKey != "" && rowSpacingKey != "") {
                            // Row spacing is checked first: "3/16" always uses "1". Otherwise
                            // weaving type "1" uses "3" and "2" uses "2", and any other weaving
                            // type skips the bottom thickness step.
                            if (rowSpacingKey == "3/16") {
                                getBottomThickness("1", "tuftingCostTax")
                            } else if (weavingTypeKey == "1") {
                                getBottomThickness("3", "tuftingCostTax")
                            } else if (weavingTypeKey == "2") {
                                getBottomThickness("2", "tuftingCostTax")
                            }
                        }
                    }
                    // Price chain: bottomPrice, lawnPrices, exFactoryPrice, fullCostAmt,
                    // compFullCostAmt, exFactoryCurPrice, salesQuotation, salesQuotationUsd.
                    if (keyName == "bottomPrice") {
                        setTriggerCount("lawnPrices")
                    }
                    if (keyName == "lawnPrices") {
                        setTriggerCount("exFactoryPrice")
                    }
                    if (keyName == "exFactoryPrice") {
                        setTriggerCount("fullCostAmt")
                    }
                    if (keyName == "fullCostAmt") {//生产完全成本价
                        setTriggerCount("compFullCostAmt")
                    }
                    if (keyName == "compFullCostAmt") {//出厂包装含税单价tax+unit
                        setTriggerCount("exFactoryCurPrice")
                    }
                    if (keyName == "exFactoryCurPrice") {//销售报价
                        setTriggerCount("salesQuotation")
                    }
                    if (keyName == "salesQuotation") {
                        setTriggerCount("salesQuotationUsd")
                    }
                    if (keyName == "eachMiPin") {
                        setTriggerCount("density")
                    }
                    //绒纱成本
                    if (keyName == "tuftingCost") {
                        setTriggerCount("lawnPrices")
                    }

                    //地平出厂价
                    if (keyName == "lawnPrices") {
                        setTriggerCount("floorPrice")
                    }
                } catch (e: Exception) {
                    Log.e("Error", "计算失败: ${e.message}")
                }
            }

        }
    }

    /**
     * 产品型号拼接拼接
     */
    private fun setProductNaming() {
        BillPriceProductNamingUtils.setFieldList(fieldList, weavingMethodContent)
        // Runs 100 ms later on the main loop. productModelPosition must already point at a valid
        // row.
        Handler(Looper.getMainLooper()).postDelayed({
            //提出特殊型号命名
            if (isHeightKey == "1") {
                // Special naming applies only when isHeightKey is "1", there are at least two
                // grass silk options, and all of them match on series, dtex, colour, level,
                // curvature and shares. The name joins the series with "&", e.g. "S&S".
                if (grassSilkItemMap.size >= 2) {
                    var isSpecial = true
                    var last = ""
                    val grassSilkNum = StringBuilder()
                    for ((_, item) in grassSilkItemMap) { // 遍历每个草丝选项，与前面的进行比较
                        val current = item.grassSeries + "_" + item.dtexCode + "_" +
                                item.grassColor + "_" + item.grassLevel + "_" + item.curvature + "_" +
                                item.shares

                        if (last == "") { //第一遍直接添加数据，不需要比较
                            grassSilkNum.append(item.grassSeries)
                        } else {
                            // One differing option drops through to the regular naming below.
                            if (last != current) { //如果与前面的不相等，则舍弃
                                isSpecial = false
                                break
                            }
                            grassSilkNum.append("&")
                            grassSilkNum.append(item.grassSeries)

                        }
                        last = current
                    }
                    if (isSpecial) {
                        //如果草丝存在多个选项&判断是否都相同，相同才拼接
                        val str = BillPriceProductNamingUtils.setSpecialProductNaming(
                            grassSilkNum.toString(), isHeightKey
                        )
                        fieldList[productModelPosition].inDefaultValue = str
                        adapter.notifyItemChanged(productModelPosition)
                        // Skips the regular naming so the special name is kept.
                        return@postDelayed
                    }
                }
            }
            if (weavingTypeKey != "" && weavingMethodContent != "") {
                if (weavingTypeKey == "1") {
                    //单纱(单色、双色、条纹)
                    val productModel = BillPriceProductNamingUtils.setProductNaming1()
                    fieldList[productModelPosition].inDefaultValue = productModel
                    adapter.notifyItemChanged(productModelPosition)
                } else {
                    //判断织机方式
                    when (weavingMethodContent.length) {
                        3 -> {
                            //绣花
                            val productModel =
                                BillPriceProductNamingUtils.setProductNaming2(isHeightKey)
                            fieldList[productModelPosition].inDefaultValue = productModel
                            adapter.notifyItemChanged(productModelPosition)
                        }

                        5 -> {
                            //普通电脑织机方式(电脑绣花)
                            val productModel =
                                BillPriceProductNamingUtils.setProductNaming3(isHeightKey)
                            fieldList[productModelPosition].inDefaultValue = productModel
                            adapter.notifyItemChanged(productModelPosition)

                        }

                        7 -> {
                            //高速电脑织机方式(高速电脑)
                            val productModel =
                                BillPriceProductNamingUtils.setProductNaming4(isHeightKey)
                            fieldList[productModelPosition].inDefaultValue = productModel
                            adapter.notifyItemChanged(productModelPosition)
                        }
                    }

                }
            }
        }, 100)
    }
}
