package com.fm.mxemail.views.bill.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.PriceListSpinnerBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.UriToPathUtils
import com.fm.mxemail.views.bill.adapter.NewBillAddPriceStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.kathline.library.content.ZFileContent
import java.util.ArrayList

// Members used here that are declared elsewhere in the class:
// private fun getUploadFilePresenter(): UploadFilePresenter
// private fun getBottomThickness(key: String, name: String)
// private fun grassSilkItemLink(item: PriceListSpinnerBean, flag: Int)
// private fun countGrassSilkDTEX(content: String): Double
// private fun setTriggerCount(key: String)
// private fun setProductNaming()
class NewBillAddPriceActivity :
    BaseActivity<DefaultPresenter>(),
    DefaultContract.View,
    UploadFileContract.View {

    private var customint1Key: Float = 0f

    private var dtexCount: Double = 0.0

    private var maxGrade: Int = 0

    /**
     * This and the other lateinit fields must be set before simulateClickGrass or
     * setGrassSilkHeight runs. Otherwise reading them throws.
     */
    private lateinit var weavingMethodContent: String

    private lateinit var grassHeight1Content: String

    private lateinit var isHeightKey: String

    private lateinit var needleFeedModeKey: String

    /**
     * Keys are read as "dosage" plus the 1–4 value of maxGrade.
     */
    private val dosageMap: MutableMap<String, String> = mutableMapOf()

    private var batchNum: String = ""

    lateinit var adapter: NewBillAddPriceStyleAdapter
    lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>

    /**
     * This must be initialized before a picked image or file comes back, because both upload paths
     * pass it.
     */
    private lateinit var oss: OssTokenResponse

    private lateinit var grassSilkList: ArrayList<PriceListSpinnerBean>
    private lateinit var grassSilkItemMap: MutableMap<String, PriceListSpinnerBean>
    private lateinit var grassSilkMap: MutableMap<String, String>

    private fun simulateClickGrass(currentPosition: Int, spinnerItem: String, bean: PriceListSpinnerBean) {
        fieldList[currentPosition].inDefaultValue =
            "${bean.grassSeries}_${bean.dtexCode}_${bean.grassColor}_${bean.grassLevel}_${bean.curvature}_${bean.shares}"
        fieldList[currentPosition].defaultValueId =
            "${bean.key_id}+-*/&${bean.grassSeries}_${bean.dtexCode}_${bean.grassColor}_${bean.curvature}_${bean.shares}"
        fieldList[currentPosition].stDefaultValue = bean.dtexCode
        fieldList[currentPosition].tableCode = bean.grassSeries
        fieldList[currentPosition].tableName = bean.grasscategory
        fieldList[currentPosition].realFieldName = bean.grassMaterial  // 对应的原材料

        when (spinnerItem) {
            // 使用建议
            "grassSilk1" -> {
                grassSilkItemMap["A"] = bean
                for (index in fieldList.indices) {
                    if (fieldList[index].fieldName == "grassSilk1Advice") {
                        fieldList[index].inDefaultValue = bean.useAdvise
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCost1") {    // 纱线运费
                        fieldList[index].inDefaultValue = bean.grassCost
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCoefficient1") {    // 牵出系数
                        fieldList[index].inDefaultValue = bean.markFactor
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "grassPrice1") {    // 纱线单价
                        // A blank converted price is stored as "0", so later counts never see an
                        // empty price.
                        fieldList[index].inDefaultValue =
                            if (StringUtil.isBlank(bean._convert.grassPrice)) "0" else bean._convert.grassPrice
                        adapter.notifyItemChanged(index)
                    }
                }
                // The counts are triggered after the slot's advice, cost, coefficient and price
                // fields are filled, so they read the new values.
                setTriggerCount("dosage1")
                setTriggerCount("grassa")
            }
            "grassSilk2" -> {
                grassSilkItemMap["B"] = bean
                for (index in fieldList.indices) {
                    if (fieldList[index].fieldName == "grassSilk2Advice") {
                        fieldList[index].inDefaultValue = bean.useAdvise
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCost2") {    // 纱线运费
                        fieldList[index].inDefaultValue = bean.grassCost
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCoefficient2") {    // 牵出系数
                        fieldList[index].inDefaultValue = bean.markFactor
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "grassPrice2") {    // 纱线单价
                        fieldList[index].inDefaultValue =
                            if (StringUtil.isBlank(bean._convert.grassPrice)) "0" else bean._convert.grassPrice
                        adapter.notifyItemChanged(index)
                    }
                }
                setTriggerCount("dosage2")
                setTriggerCount("grassb")
            }
            "grassSilk3" -> {
                grassSilkItemMap["C"] = bean
                for (index in fieldList.indices) {
                    if (fieldList[index].fieldName == "grassSilk3Advice") {
                        fieldList[index].inDefaultValue = bean.useAdvise
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCost3") {    // 纱线运费
                        fieldList[index].inDefaultValue = bean.grassCost
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCoefficient3") {    // 牵出系数
                        fieldList[index].inDefaultValue = bean.markFactor
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "grassPrice3") {    // 纱线单价
                        fieldList[index].inDefaultValue =
                            if (StringUtil.isBlank(bean._convert.grassPrice)) "0" else bean._convert.grassPrice
                        adapter.notifyItemChanged(index)
                    }
                }
                setTriggerCount("dosage3")
                setTriggerCount("grassc")
            }
            "grassSilk4" -> {
                grassSilkItemMap["D"] = bean
                for (index in fieldList.indices) {
                    if (fieldList[index].fieldName == "grassSilk4Advice") {
                        fieldList[index].inDefaultValue = bean.useAdvise
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCost4") {    // 纱线运费
                        fieldList[index].inDefaultValue = bean.grassCost
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCoefficient4") {    // 牵出系数
                        fieldList[index].inDefaultValue = bean.markFactor
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "grassPrice4") {    // 纱线单价
                        fieldList[index].inDefaultValue =
                            if (StringUtil.isBlank(bean._convert.grassPrice)) "0" else bean._convert.grassPrice
                        adapter.notifyItemChanged(index)
                    }
                }
                setTriggerCount("dosage4")
                setTriggerCount("grassd")
            }
        }
        // This refreshes the row whose own fields were rewritten at the top of this method.
        adapter.notifyItemChanged(currentPosition)

        /// 记录每个纱线位置选中的规格
        when (spinnerItem) {
            "grassSilk1" -> grassSilkMap["A"] = bean.dtexCode
            "grassSilk2" -> grassSilkMap["B"] = bean.dtexCode
            "grassSilk3" -> grassSilkMap["C"] = bean.dtexCode
            "grassSilk4" -> grassSilkMap["D"] = bean.dtexCode
        }

        /// 编织方式纱线的替换
        var calculateFormula = weavingMethodContent
        // Nothing is substituted while the weaving formula is blank or no slot has a spec
        // recorded.
        if (!StringUtil.isBlank(calculateFormula) && grassSilkMap.isNotEmpty()) {
            if (weavingMethodContent.contains("A") && grassSilkMap.containsKey("A")) {
                // The replacement ignores case, so a lowercase letter in the formula is also
                // replaced. The check looks at weavingMethodContent, not the partly replaced
                // formula. Example: "A+B" with A = 150 and B = 300 becomes "150+300".
                calculateFormula = calculateFormula.replace("A", "${grassSilkMap["A"]}", ignoreCase = true)
            }
            if (weavingMethodContent.contains("B") && grassSilkMap.containsKey("B")) {
                calculateFormula = calculateFormula.replace("B", "${grassSilkMap["B"]}", ignoreCase = true)
            }
            if (weavingMethodContent.contains("C") && grassSilkMap.containsKey("C")) {
                calculateFormula = calculateFormula.replace("C", "${grassSilkMap["C"]}", ignoreCase = true)
            }
            if (weavingMethodContent.contains("D") && grassSilkMap.containsKey("D")) {
                calculateFormula = calculateFormula.replace("D", "${grassSilkMap["D"]}", ignoreCase = true)
            }

            // The DTEX total is computed only once no uppercase slot letter is left, that is, once
            // every slot named in the weaving method has a selection. Until then dtexActual keeps
            // its old value.
            if (!(calculateFormula.contains("A") || calculateFormula.contains("B") || calculateFormula.contains("C")
                        || calculateFormula.contains("D"))) {
                dtexCount = countGrassSilkDTEX(calculateFormula)
                // 实际纱线规格
                for (index in fieldList.indices) {
                    if (fieldList[index].fieldName == "dtexActual") {
                        fieldList[index].inDefaultValue = "$dtexCount"

                        adapter.notifyItemChanged(index)
                        // Only the first dtexActual field is updated.
                        break
                    }
                }
            }
        }

        /// 按已选纱线逐个联动
        if (grassSilkList.size > 0 && needleFeedModeKey != "") {
            // Every slot selected so far is relinked, not only the one just chosen, and in the
            // map's iteration order.
            for ((key, value) in grassSilkItemMap) {
                if (key == "A") grassSilkItemLink(value, 1)
                if (key == "B") grassSilkItemLink(value, 2)
                if (key == "C") grassSilkItemLink(value, 3)
                if (key == "D") grassSilkItemLink(value, 4)
            }
        }
        /// 根据已选纱线设置布草等级、标准和批号
        if (grassSilkItemMap.isNotEmpty()) {
            val gradeTemp: MutableMap<String, Int> = mutableMapOf<String, Int>()
            var standardTypeGrade = "2"
            for ((key, value) in grassSilkItemMap) {
                // Level "A" ranks highest (4). Any level other than A, B or C, including null,
                // ranks 1.
                when (value.grassLevel) {
                    "A" -> gradeTemp[key] = 4
                    "B" -> gradeTemp[key] = 3
                    "C" -> gradeTemp[key] = 2
                    else -> gradeTemp[key] = 1
                }
                // If any selected yarn has standardType "1", the standard is "1" (basic).
                // Otherwise it stays "2".
                if (value.standardType == "1") standardTypeGrade = "1"
                // Only the first non-blank batch number is taken. The field is never reset here,
                // so later selections do not replace it.
                if (!StringUtil.isBlank(value.batchNum) && batchNum == "") {
                    batchNum = value.batchNum
                }
            }

            // This local shadows the field. The field is written only through this.maxGrade below.
            var maxGrade = 0
            var maxGradeKey = ""
            for ((key, value) in gradeTemp) {
                // The strict ">" keeps the first slot seen on a tie, so iteration order decides
                // between equal levels. Every level maps to at least 1, so a non-empty map always
                // sets maxGradeKey.
                if (value > maxGrade) {
                    maxGrade = value
                    maxGradeKey = key
                }
            }

            // This maps the winning slot key, not its level, to 1–4. Example: A at level "B" (3)
            // and C at level "A" (4) give key "C", so maxGrade is 3 and maxDosage reads
            // dosageMap["dosage3"].
            this.maxGrade = when (maxGradeKey) {
                "A" -> 1
                "B" -> 2
                "C" -> 3
                else -> 4
            }

            for (index in fieldList.indices) {
                if (fieldList[index].fieldName == "lawnGrade") {
                    // 布草等级
                    fieldList[index].inDefaultValue = grassSilkItemMap[maxGradeKey]?.grassLevel

                    adapter.notifyItemChanged(index)
                }
                if (dosageMap.isNotEmpty()) {
                    if (fieldList[index].fieldName == "maxDosage") {
                        // 最大全密度
                        fieldList[index].inDefaultValue = dosageMap["dosage${this.maxGrade}"]

                        adapter.notifyItemChanged(index)
                    }
                }
                if (grassSilkItemMap.containsKey(maxGradeKey)) {
                    // tuftingCost is recalculated only after maxCoefficient gets the winning
                    // yarn's markFactor.
                    if (fieldList[index].fieldName == "maxCoefficient") {    // 全密度牵出系数
                        fieldList[index].inDefaultValue = grassSilkItemMap[maxGradeKey]?.markFactor

                        adapter.notifyItemChanged(index)
                        /// 簇绒费用
                        setTriggerCount("tuftingCost")
                    }
                }

                if (fieldList[index].fieldName == "lawnStandard") {    // 布草标准
                    if (standardTypeGrade == "1") {
                        fieldList[index].inDefaultValue = "基本款"
                        fieldList[index].defaultValueId = "1"

                        adapter.notifyItemChanged(index)
                    } else {
                        fieldList[index].inDefaultValue = "常规款"
                        fieldList[index].defaultValueId = "2"

                        adapter.notifyItemChanged(index)
                    }
                }
                if (fieldList[index].fieldName == "batchNum") {    // 批号
                    fieldList[index].inDefaultValue = batchNum

                    adapter.notifyItemChanged(index)
                }
            }
            /// 刷新底涂的值
            getBottomThickness(standardTypeGrade, "grassSilkSales")
        }
        /// 产品命名
        setProductNaming()
    }

    private fun setGrassSilkHeight() {
        /// 延迟刷新纱线高度
        val handler = Handler(Looper.getMainLooper())
        // The block runs 200 ms later on the main thread. It reads grassHeight1Content,
        // isHeightKey and weavingMethodContent as they are then, not when the call is made.
        handler.postDelayed({
            if (!StringUtil.isBlank(grassHeight1Content)) {
                for (index in fieldList.indices) {
                    if (fieldList[index].fieldName == "grassSilkHeight2") {
                        if (isHeightKey == "1") {
                            if (weavingMethodContent == "A+B&C" || weavingMethodContent == "A+B") {
                                // toFloat() throws on text that is not numeric. Example: height 20
                                // with customint1Key 5 gives "15.0".
                                val float2 = grassHeight1Content.toFloat() - customint1Key
                                /// 重新给高度填充值
                                fieldList[index].inDefaultValue = "$float2"
                            } else if (!(weavingMethodContent == "A+B&C" || weavingMethodContent == "A+B" || weavingMethodContent == "A&B+C" || weavingMethodContent == "A&B+C&D")) {
                                fieldList[index].inDefaultValue = "0"
                            }
                            fieldList[index].addEditState = 1
                        } else {
                            fieldList[index].inDefaultValue = grassHeight1Content
                            fieldList[index].addEditState = 0
                        }
                        adapter.notifyItemChanged(index)
                    }

                    if (fieldList[index].fieldName == "grassSilkHeight3") {
                        if (isHeightKey == "1") {
                            if (weavingMethodContent == "A&B+C" || weavingMethodContent == "A&B+C&D") {
                                val float2 = grassHeight1Content.toFloat() - customint1Key
                                /// 重新给高度填充值
                                fieldList[index].inDefaultValue = "$float2"
                            }
                            fieldList[index].addEditState = 1
                        } else {
                            fieldList[index].inDefaultValue = grassHeight1Content
                            fieldList[index].addEditState = 0
                        }
                        adapter.notifyItemChanged(index)
                    }

                    if (fieldList[index].fieldName == "grassSilkHeight4") {
                        if (isHeightKey == "1") {
                            if (weavingMethodContent == "A&B+C&D") {
                                val float2 = grassHeight1Content.toFloat() - customint1Key
                                /// 重新给高度填充值
                                fieldList[index].inDefaultValue = "$float2"
                            }
                            fieldList[index].addEditState = 1
                        } else {
                            fieldList[index].inDefaultValue = grassHeight1Content
                            fieldList[index].addEditState = 0
                        }
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }, 200)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                /// 相机
                0, 1 -> {
                    val uri = data!!.data
                    val cameImage = UriToPathUtils.getPathByUri(mContext, uri)
                    Log.e("qsd", "cameImage==$cameImage")
                    cameImage?.let {
                        getUploadFilePresenter().uploadImage(0, oss, it)
                    }
                }
                /// 文件选择
                else -> {
                    if (data != null) {
                        val selectData = ZFileContent.getZFileHelp().getSelectData(mContext, requestCode, resultCode, data)
                        if (selectData.size > 0) {
                            // Only the first selected file is uploaded.
                            val filePath = selectData[0].filePath
                            getUploadFilePresenter().uploadImage(0, oss, filePath)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showLoading(content: String, code: Int) {

    }

    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {

    }

}
