package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.PriceListSpinnerBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.bill.adapter.NewBillAddPriceStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract

/**
 * Price entry screen built from fieldList rows shown by adapter. A pick in a dialog fills related
 * rows matched by fieldName and triggers the recounts that depend on them.
 */
class NewBillAddPriceActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View {

    /**
     * While empty, the grass silk limit link is skipped after a grass pick.
     */
    private var needleFeedModeKey = ""

    private var weavingTypeKey = ""

    private var rowSpacingKey = ""

    /**
     * While empty, a row spacing pick stops before the tufting cost lookup.
     */
    private var totalSilkMeterKey = ""

    private var glueTypeKey = ""

    private var baseClothNameKey = ""

    private var breathKey = ""

    private var backGlueModeKey = ""

    /**
     * Maps slot letter A..D to that slot's dtex code. The codes are substituted into
     * weavingMethodContent.
     */
    private var grassSilkMap = mutableMapOf<String, String>()

    private var weavingMethodContent = ""

    private var grassSilkList = arrayListOf<PriceListSpinnerBean>()

    /**
     * Maps slot letter A..D to the picked bean. It drives the grade, standard and batch number
     * rows.
     */
    private var grassSilkItemMap = mutableMapOf<String, PriceListSpinnerBean>()

    internal lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>

    internal lateinit var adapter: NewBillAddPriceStyleAdapter

    /**
     * Index of the row that opened the dialog. Every branch writes there, so it must be a valid
     * index in fieldList.
     */
    private var currentPosition = 0

    private var spinnerItem = ""

    /**
     * Stays 0.0 until a complete weaving formula has been evaluated.
     */
    private var dtexCount = 0.0

    private val dosageMap = mutableMapOf<String,String>()

    /**
     * Stays -1 until a base cloth is picked while a buttomThickness row exists.
     */
    private var bottomThicknessPosition = -1

    /**
     * Stays -1 until a grass pick. After that it is 1..4, the slot number of the best-graded slot.
     */
    private var maxGrade = -1

    /**
     * Empty until some picked grass silk carries a batch number, then kept.
     */
    private var batchNum = ""

    // Applies the item picked in the single-choice dialog to the related fields;
    // type tells which field the dialog was opened for.
    private fun handleSingleDialogSelection(bean: PriceListSpinnerBean, type: Int) {
        // Branches by dialog type: 1 material and weave, 2 grass silk slot, 3 row spacing, 4 glue
        // mode, 5 release days, 6 breath, 7 base cloth, 8 glue type, 9 paper core, 10 thickness
        // and packaging. Any other type does nothing. Every branch writes the picked row at
        // currentPosition.
        when (type) {
            1 -> {
                fieldList[currentPosition].apply {
                    this.inDefaultValue = bean.get_convert().material
                    this.defaultValueId = bean.material
                }

                fieldList.forEachIndexed { index, it ->
                    if (it.fieldName == "singleMixed") {
                        val inDefaultValue = bean.get_convert().singleMixed
                        val defaultValueId = bean.singleMixed
                        fieldList[index].apply {
                            this.inDefaultValue = inDefaultValue
                            this.defaultValueId = defaultValueId
                        }
                        adapter.notifyItemChanged(index)
                        // weavingTypeKey is stored before bottomBackItemLink runs, so anything
                        // reading it there sees the new weave type.
                        weavingTypeKey = defaultValueId

                        //底布逻辑
                        bottomBackItemLink()
                    }

                    if (it.fieldName == "lineSpacing") {
                        fieldList[index].apply {
                            this.addEditState = 1
                            this.inDefaultValue = ""
                            this.defaultValueId = ""
                        }
                        adapter.notifyItemChanged(index)
                    }
                    if (it.fieldName == "weavCoefficient") {
                        fieldList[index].apply {
                            this.inDefaultValue = bean.get_convert().weavCoefficient
                            this.defaultValueId = bean.weavCoefficient
                        }
                        adapter.notifyItemChanged(index)
                        //度量因子
                        setTriggerCount("totalSilkMeter")
                    }
                }
                adapter.notifyItemChanged(currentPosition)
            }

            2 -> {
                fieldList[currentPosition].apply {
                    this.inDefaultValue =
                        "${bean.grassSeries}_${bean.dtexCode}_${bean.grassColor}_${bean.grassLevel}_${bean.curvature}_${bean.shares}"
                    this.defaultValueId =
                        "${bean.key_id}+-*/&${bean.grassSeries}_${bean.dtexCode}_${bean.grassColor}_${bean.curvature}_${bean.shares}"
                    // These four generic fields carry the dtex code, series, category and material
                    // of the chosen grass silk.
                    this.stDefaultValue = bean.dtexCode
                    this.tableCode = bean.grassSeries
                    this.tableName = bean.grasscategory//草丝大分类
                    this.realFieldName = bean.grassMaterial//草丝分组
                }

                //基于不同的位置设定不同的草丝单位
                when (spinnerItem) {
                    "grassSilk1" -> {
                        grassSilkItemMap["A"] = bean
                        fieldList.forEachIndexed { index, it ->
                            if (it.fieldName == "grassSilk1Advice") {
                                val useAdvise = bean.useAdvise
                                fieldList[index].inDefaultValue = useAdvise
                                adapter.notifyItemChanged(index)
                            }

                            if (it.fieldName == "silkCost1") {
                                val markFactor = bean.grassCost
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }

                            if (it.fieldName == "silkCoefficient1") {
                                val markFactor = bean.markFactor
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "grassPrice1") {
                                // A blank grass price is shown as "0" rather than left empty.
                                val grassPrice = if (StringUtil.isBlank(bean.get_convert().grassPrice)) "0" else bean.get_convert().grassPrice
                                fieldList[index].inDefaultValue = grassPrice
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "customdecimal1") {
                                // Blank custom values leave the existing field text in place
                                // instead of clearing it.
                                if (!StringUtil.isBlank(bean.get_convert().customdecimal1)) {
                                    fieldList[index].inDefaultValue = bean.get_convert().customdecimal1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customdecimal2") {
                                if (!StringUtil.isBlank(bean.get_convert().customdecimal2)) {
                                    fieldList[index].inDefaultValue = bean.get_convert().customdecimal2
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customtext3") {
                                if (!StringUtil.isBlank(bean.get_convert().customtext1)) {
                                    fieldList[index].inDefaultValue = bean.get_convert().customtext1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                        //加草
                        setTriggerCount("dosage1")
                        setTriggerCount("grassa")
                    }

                    "grassSilk2" -> {
                        grassSilkItemMap["B"] = bean
                        fieldList.forEachIndexed { index, it ->
                            if (it.fieldName == "grassSilk2Advice") {
                                val useAdvise = bean.useAdvise
                                fieldList[index].inDefaultValue = useAdvise
                                adapter.notifyItemChanged(index)
                            }

                            if (it.fieldName == "silkCost2") {
                                val markFactor = bean.grassCost
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }

                            if (it.fieldName == "silkCoefficient2") {
                                val markFactor = bean.markFactor
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "grassPrice2") {
                                val grassPrice = if (StringUtil.isBlank(bean.get_convert().grassPrice)) "0" else bean.get_convert().grassPrice
                                fieldList[index].inDefaultValue = grassPrice
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "customdecimal15") {
                                if (!StringUtil.isBlank(bean.get_convert().customdecimal1)) {
                                    fieldList[index].inDefaultValue = bean.get_convert().customdecimal1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customdecimal16") {
                                if (!StringUtil.isBlank(bean.get_convert().customdecimal2)) {
                                    fieldList[index].inDefaultValue = bean.get_convert().customdecimal2
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customtext10") {
                                if (!StringUtil.isBlank(bean.get_convert().customtext1)) {
                                    fieldList[index].inDefaultValue = bean.get_convert().customtext1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                        //加草
                        setTriggerCount("dosage2")
                        setTriggerCount("grassb")
                    }

                    "grassSilk3" -> {
                        grassSilkItemMap["C"] = bean
                        fieldList.forEachIndexed { index, it ->
                            if (it.fieldName == "grassSilk3Advice") {
                                val useAdvise = bean.useAdvise
                                fieldList[index].inDefaultValue = useAdvise
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "silkCost3") {
                                val markFactor = bean.grassCost
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }

                            if (it.fieldName == "silkCoefficient3") {
                                val markFactor = bean.markFactor
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "grassPrice3") {
                                val grassPrice = if (StringUtil.isBlank(bean.get_convert().grassPrice)) "0" else bean.get_convert().grassPrice
                                fieldList[index].inDefaultValue = grassPrice
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "customdecimal17") {
                                if (!StringUtil.isBlank(bean.get_convert().customdecimal1)) {
                                    fieldList[index].inDefaultValue = bean.get_convert().customdecimal1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customdecimal18") {
                                if (!StringUtil.isBlank(bean.get_convert().customdecimal2)) {
                                    fieldList[index].inDefaultValue = bean.get_convert().customdecimal2
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customstr3") {
                                if (!StringUtil.isBlank(bean.get_convert().customtext1)) {
                                    fieldList[index].inDefaultValue = bean.get_convert().customtext1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                        //加草
                        setTriggerCount("dosage3")
                        setTriggerCount("grassc")
                    }

                    "grassSilk4" -> {
                        grassSilkItemMap["D"] = bean
                        fieldList.forEachIndexed { index, it ->
                            if (it.fieldName == "grassSilk4Advice") {
                                val useAdvise = bean.useAdvise
                                fieldList[index].inDefaultValue = useAdvise
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "silkCost4") {
                                val markFactor = bean.grassCost
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }

                            if (it.fieldName == "silkCoefficient4") {
                                val markFactor = bean.markFactor
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "grassPrice4") {
                                val grassPrice = if (StringUtil.isBlank(bean.get_convert().grassPrice)) "0" else bean.get_convert().grassPrice
                                fieldList[index].inDefaultValue = grassPrice
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "customdecimal19") {
                                if (!StringUtil.isBlank(bean.get_convert().customdecimal1)) {
                                    fieldList[index].inDefaultValue = bean.get_convert().customdecimal1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customdecimal20") {
                                if (!StringUtil.isBlank(bean.get_convert().customdecimal2)) {
                                    fieldList[index].inDefaultValue = bean.get_convert().customdecimal2
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customstr4") {
                                if (!StringUtil.isBlank(bean.get_convert().customtext1)) {
                                    fieldList[index].inDefaultValue = bean.get_convert().customtext1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                        //加草
                        setTriggerCount("dosage4")
                        setTriggerCount("grassd")
                    }
                }
                adapter.notifyItemChanged(currentPosition)

                //赋值生产方式dtex
                when (spinnerItem) {
                    "grassSilk1" -> {
                        grassSilkMap["A"] = "${bean.dtexCode}"
                    }
                    "grassSilk2" -> {
                        grassSilkMap["B"] = "${bean.dtexCode}"
                    }
                    "grassSilk3" -> {
                        grassSilkMap["C"] = "${bean.dtexCode}"
                    }
                    "grassSilk4" -> {
                        grassSilkMap["D"] = "${bean.dtexCode}"
                    }
                }
                //替换
                var weavingContent = weavingMethodContent
                // A blank formula, or no slot picked yet, leaves dtexCount as it was.
                if (!StringUtil.isBlank(weavingContent)) {
                    if (grassSilkMap.isNotEmpty()) {
                        if (weavingMethodContent.contains("A") && grassSilkMap.containsKey("A")) {
                            // replace ignores case, so a lowercase a..d in the formula is
                            // substituted too. The presence test reads the untouched
                            // weavingMethodContent and checks only for uppercase letters.
                            weavingContent = weavingContent.replace("A", "${grassSilkMap["A"]}", true)
                        }
                        if (weavingMethodContent.contains("B") && grassSilkMap.containsKey("B")) {
                            weavingContent = weavingContent.replace("B", "${grassSilkMap["B"]}", true)
                        }
                        if (weavingMethodContent.contains("C") && grassSilkMap.containsKey("C")) {
                            weavingContent = weavingContent.replace("C", "${grassSilkMap["C"]}", true)
                        }
                        if (weavingMethodContent.contains("D") && grassSilkMap.containsKey("D")) {
                            weavingContent = weavingContent.replace("D", "${grassSilkMap["D"]}", true)
                        }

                        // The dtex total is computed only when every slot letter named in the
                        // weaving formula has been filled. With "A+B" and only A picked, the text
                        // becomes "1200+B", still holds B, and dtexActual keeps its old value.
                        // Once B=800 is picked, "A+B" becomes "1200+800" and is evaluated.
                        if (!(weavingContent.contains("A") || weavingContent.contains("B") || weavingContent.contains("C") || weavingContent.contains("D"))) {
                            dtexCount = countGrassSilkDTEX(weavingContent)
                            for (index in fieldList.indices) {
                                if (fieldList[index].fieldName == "dtexActual") {
                                    fieldList[index].inDefaultValue = dtexCount.toString()
                                    adapter.notifyItemChanged(index)
                                    break
                                }
                            }
                        }
                    }
                }

                //选择结束后查询出对应的草丝的最大的限制
                if (grassSilkList.isNotEmpty() && needleFeedModeKey != "") {
                    grassSilkItemMap.forEach { (grassStr, value) ->
                        if (grassStr == "A") {
                            grassSilkItemLink(value, 1)
                        }

                        if (grassStr == "B") {
                            grassSilkItemLink(value, 2)
                        }

                        if (grassStr == "C") {
                            grassSilkItemLink(value, 3)
                        }

                        if (grassStr == "D") {
                            grassSilkItemLink(value, 4)
                        }
                    }
                }
                //依次加草
                if (grassSilkItemMap.isNotEmpty()) {
                    val gradeMap = mutableMapOf<String,Int>()
                    var lawnStandard = 2
                    var gradeStr = ""
                    grassSilkItemMap.forEach { (str, value) ->
                        //保存等级
                        when (value.grassLevel) {
                            "A" -> {
                                gradeMap[str] = 4
                            }
                            "B" -> {
                                gradeMap[str] = 3
                            }
                            "C" -> {
                                gradeMap[str] = 2
                            }
                            else ->{
                                gradeMap[str] = 1
                            }
                        }

                        // One slot with standardType "1" is enough to make the whole lawn standard
                        // 1. Otherwise it stays 2.
                        if (value.standardType == "1") {
                            lawnStandard = 1
                        }
                        //获取到批次系列
                        if (!StringUtil.isBlank(value.batchNum) && batchNum == ""){
                            batchNum = value.batchNum
                        }
                    }
                    //查找字典中的最大值,然后key就是字母
                    var gradeCount = 0
                    // Strict greater-than keeps the first slot in insertion order on a tie. Every
                    // score is at least 1, so a non-empty map always sets gradeStr.
                    for ((matchKey,aCount) in gradeMap){
                        if (aCount > gradeCount){
                            gradeCount = aCount
                            gradeStr = matchKey
                        }
                    }
                    // gradeStr holds the slot letter of the best grade, not the grade, so maxGrade
                    // is that slot's number: A gives 1, D gives 4. Example: slot A graded "C"
                    // (score 2) and slot B graded "A" (score 4) give gradeStr "B" and maxGrade 2,
                    // so maxDosage is read from "dosage2" and lawnGrade shows "A".
                    maxGrade = when(gradeStr){
                        "A" -> {
                            1
                        }
                        "B" -> {
                            2
                        }
                        "C" -> {
                            3
                        }
                        else -> {
                            4
                        }
                    }
                    fieldList.forEachIndexed { index, fields ->
                        if (fields.fieldName == "lawnGrade") {
                            fieldList[index].inDefaultValue = grassSilkItemMap[gradeStr]?.grassLevel
                            adapter.notifyItemChanged(index)
                        }

                        //加草量
                        if (dosageMap.isNotEmpty() && fields.fieldName == "maxDosage") {
                            fieldList[index].inDefaultValue = dosageMap["dosage$maxGrade"]
                            adapter.notifyItemChanged(index)
                        }

                        //度量因子
                        if (grassSilkItemMap.containsKey(gradeStr) && fields.fieldName == "maxCoefficient") {
                            fieldList[index].inDefaultValue = grassSilkItemMap[gradeStr]?.markFactor
                            adapter.notifyItemChanged(index)
                            //加工费
                            setTriggerCount("tuftingCost")
                        }

                        if (fields.fieldName == "lawnStandard") {
                            if (1 == lawnStandard) {
                                fieldList[index].inDefaultValue = "基本款"
                                fieldList[index].defaultValueId = "1"
                                adapter.notifyItemChanged(index)
                            } else {
                                fieldList[index].inDefaultValue = "常规款"
                                fieldList[index].defaultValueId = "2"
                                adapter.notifyItemChanged(index)
                            }
                        }

                        if (fields.fieldName == "batchNum"){
                            fieldList[index].inDefaultValue = batchNum
                            adapter.notifyItemChanged(index)
                        }

                    }
                    // lawnStandard goes out as "1" or "2".
                    getBottomThickness(lawnStandard.toString(), "grassSilkSales")
                }
                //状态修改产品命名
                setProductNaming()
            }

            3 -> {
                fieldList[currentPosition].apply {
                    this.inDefaultValue = bean.get_convert().rowSpacing
                    this.defaultValueId = bean.rowSpacing
                }
                adapter.notifyItemChanged(currentPosition)
                // rowSpacingKey keeps the converted text, and that is what the "3/16" test below
                // compares.
                rowSpacingKey = bean.get_convert().rowSpacing

                //修改毫米数
                spinnerItem = "eachMiNumber"
                getCustomSpinnerItem(bean.rowSpacing)


                //根据行距获取草丝的限制
                getGrassSilkLimit(
                    weavingTypeKey,
                    dtexCount.toString(),
                    dtexCount.toString(),
                    bean.rowSpacing
                )

                //判断总毫米数
                if (totalSilkMeterKey=="")return

                //如果是3/16时候
                if (rowSpacingKey == "3/16") {
                    getBottomThickness("1", "tuftingCostTax")
                }else if (weavingTypeKey == "1") {
                    getBottomThickness("3", "tuftingCostTax")
                }else if (weavingTypeKey == "2") {
                    getBottomThickness("2", "tuftingCostTax")
                }
            }

            4 -> {
                fieldList[currentPosition].apply {
                    this.inDefaultValue = bean.gumType
                    this.defaultValueId = bean.gumTypeId
                }
                adapter.notifyItemChanged(currentPosition)
                backGlueModeKey = bean.gumTypeId

                fieldList.forEachIndexed { index, fields ->
                    if (fields.fieldName == "widthCloth") {
                        fieldList[index].addEditState = 1
                        fieldList[index].inDefaultValue = ""
                        fieldList[index].defaultValueId = ""
                        adapter.notifyItemChanged(index)
                    }

                    if (fields.fieldName == "glueType") {
                        fieldList[index].addEditState = 1
                        fieldList[index].inDefaultValue = ""
                        fieldList[index].defaultValueId = ""
                        //胶种
                        spinnerItem = "bringOutGlueType"
                        // spinnerItem is set even when backGlueModeKey is empty and no lookup
                        // follows.
                        if (backGlueModeKey != ""){
                             //获取到胶种
                            getCustomSpinnerItem(backGlueModeKey)
                        }
                    }

                    // Only baseClothName or paperCore rows whose addEditState is 1 are reset to 0
                    // and emptied. Rows already at 0 keep their values.
                    if (fields.addEditState == 1) {
                        if (fields.fieldName == "baseClothName" || fields.fieldName == "paperCore") {
                            fieldList[index].addEditState = 0
                            fieldList[index].inDefaultValue = ""
                            fieldList[index].defaultValueId = ""
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
                //状态修改产品命名
                setProductNaming()
            }

            6 -> {
                fieldList[currentPosition].apply {
                    this.inDefaultValue = bean.breath
                    this.defaultValueId = bean.breathId
                }
                adapter.notifyItemChanged(currentPosition)
                breathKey = bean.breath

                fieldList.forEachIndexed { index, fields ->
                    //禁用以及置空底布信息
                    if (fields.fieldName == "baseClothName") {
                        fieldList[index].addEditState = 1
                        fieldList[index].inDefaultValue = ""
                        fieldList[index].defaultValueId = ""
                        adapter.notifyItemChanged(index)
                    }

                    //纸芯
                    if (fields.addEditState == 1) {
                        if (fields.fieldName == "paperCore") {
                            fieldList[index].addEditState = 0
                            fieldList[index].inDefaultValue = ""
                            fieldList[index].defaultValueId = ""
                            adapter.notifyItemChanged(index)
                        }
                    }
                }

                //判断底涂加工费
                if (breathKey == "" || glueTypeKey == ""){
                    return
                }
                getBottomThickness(breathKey,"backglueCostTax")
            }

            7 -> {
                // Base cloth shows as "code/name", and unlike the other branches no defaultValueId
                // is written.
                fieldList[currentPosition]
                    .inDefaultValue = "${bean.bottomclothCode}/${bean.get_convert().bottomName}"
                adapter.notifyItemChanged(currentPosition)
                baseClothNameKey = bean.bottomName

                fieldList.forEachIndexed { index, fields ->
                    //底布厚度字面量
                    if (fields.fieldName == "buttomThickness") {
                        // The row index is stored in bottomThicknessPosition before the thickness
                        // lookup is sent.
                        bottomThicknessPosition = index
                        getBottomThickness(bean.get_convert().bottomName, "buttomThickness")
                    }

                    //纸芯
                    if (fields.fieldName == "paperCore") {
                        fieldList[index].inDefaultValue = bean.get_convert().paperCore
                        fieldList[index].defaultValueId = bean.paperCore
                        adapter.notifyItemChanged(index)
                    }

                    //背胶价格
                    if (fields.fieldName == "bottomBackPrice") {
                        fieldList[index].inDefaultValue = bean.get_convert().bottomBackPrice
                        adapter.notifyItemChanged(index)
                    }

                    //背胶克重
                    if (fields.fieldName == "bottomBackWeight") {
                        fieldList[index].inDefaultValue = bean.get_convert().bottomBackWeight
                        adapter.notifyItemChanged(index)
                    }

                    //背胶使用建议
                    if (fields.fieldName == "bottomUseAdvice") {
                        fieldList[index].inDefaultValue = bean.get_convert().bottomUseAdvice
                        adapter.notifyItemChanged(index)
                    }

                    // Unlike the grass slots, these rows take the bean values even when blank,
                    // which clears earlier text.
                    if (fields.fieldName == "customdecimal3") {
                        fieldList[index].inDefaultValue = bean.get_convert().customdecimal1
                        adapter.notifyItemChanged(index)
                    }

                    if (fields.fieldName == "customdecimal4") {
                        fieldList[index].inDefaultValue = bean.get_convert().customdecimal2
                        adapter.notifyItemChanged(index)
                    }

                    if (fields.fieldName == "customtext4") {
                        fieldList[index].inDefaultValue = bean.get_convert().customtext2
                        adapter.notifyItemChanged(index)
                    }
                }
                // This lookup uses the raw bottomName, while the thickness lookup above uses the
                // converted name.
                getBillBaseClothNameData(baseClothNameKey)
                //状态修改产品命名
                setProductNaming()
            }

            8 -> {
                fieldList[currentPosition].inDefaultValue = bean.get_convert().glueType
                fieldList[currentPosition].defaultValueId = bean.glueType
                adapter.notifyItemChanged(currentPosition)

                glueTypeKey = bean.glueType

                //判断底涂加工费
                if (breathKey == "" || glueTypeKey == ""){
                    return
                }
                getBottomThickness(breathKey,"backglueCostTax")


            }

            9 -> {
                fieldList[currentPosition].inDefaultValue = bean.get_convert().paperCore
                fieldList[currentPosition].defaultValueId = bean.paperCore
                adapter.notifyItemChanged(currentPosition)
            }

            10 -> {

                fieldList[currentPosition].inDefaultValue = bean.get_convert().thickness
                fieldList[currentPosition].defaultValueId = bean.thickness
                adapter.notifyItemChanged(currentPosition)

                fieldList.forEachIndexed { index, fields ->
                    //纸价
                    if (fields.fieldName == "paperPrice") {
                        fieldList[index].inDefaultValue = bean.get_convert().unitprice
                        adapter.notifyItemChanged(index)
                    }

                    //件运数量
                    if (fields.fieldName == "packAmt") {
                        fieldList[index].inDefaultValue = bean.get_convert().amount
                        adapter.notifyItemChanged(index)
                    }

                    //包装费
                    if (fields.fieldName == "fullCost") {
                        fieldList[index].inDefaultValue = bean.get_convert().packagingCost
                        adapter.notifyItemChanged(index)
                    }

                    if (fields.fieldName == "customdecimal11") {
                        fieldList[index].inDefaultValue = bean.get_convert().customdecimal1
                        adapter.notifyItemChanged(index)
                    }

                    if (fields.fieldName == "customdecimal12") {
                        fieldList[index].inDefaultValue = bean.get_convert().customdecimal2
                        adapter.notifyItemChanged(index)
                    }

                    if (fields.fieldName == "customtext8") {
                        fieldList[index].inDefaultValue = bean.get_convert().customtext1
                        adapter.notifyItemChanged(index)
                    }

                }
                // fullAmt is recounted after paper price, pack amount and packaging cost have been
                // filled.
                setTriggerCount("fullAmt")
            }

            5 -> {
                fieldList[currentPosition].inDefaultValue = bean.get_convert().releaseDays
                fieldList[currentPosition].defaultValueId = bean.releaseDays
                adapter.notifyItemChanged(currentPosition)

                fieldList.forEachIndexed { index, fields ->
                    //公司比例
                    if (fields.fieldName == "corporationRatio") {
                        // Both ratios come straight from the bean, not from get_convert().
                        fieldList[index].inDefaultValue = bean.corporationRatio
                        adapter.notifyItemChanged(index)
                    }

                    //客户比例
                    if (fields.fieldName == "accountRatio") {
                        fieldList[index].inDefaultValue = bean.accountRatio
                        adapter.notifyItemChanged(index)
                    }

                    //客户报价
                    if (fields.fieldName.toString() == "salesQuotation") {
                        setTriggerCount("salesQuotation")
                    }

                }


            }

        }
    }

}
