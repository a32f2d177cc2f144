package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.bill.adapter.NewBillAddPriceStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject
import java.util.regex.Pattern

/**
 * Price-entry screen for a bill. In edit or copy mode it fills the rows of fieldList from the
 * saved record in data before the user changes them.
 */
class NewBillAddPriceActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View {

    private lateinit var adapter: NewBillAddPriceStyleAdapter
    lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>
    /**
     * Any value other than 0 and 1 is treated as copying an order, so the branches below test only
     * for 0 and 1.
     */
    private var operateState = 0 //0不编辑 1编辑 其他为复制订单
    private lateinit var data: JsonObject
    //编织方式集合对象的key、编织方式对象对应的值集合
    private lateinit var weavingMethodKey: String
    /**
     * Display text of the weaving mode. Each of the letters A to D it contains turns on the
     * matching grassSilk1 to grassSilk4 row.
     */
    private lateinit var weavingMethodContent: String

    //厂家客户
    private lateinit var factoryKey: String
    //背胶模式
    private lateinit var backGlueModeKey: String
    //幅宽
    private lateinit var breathKey: String
    //基布名称
    private lateinit var baseClothNameKey: String
    //送纱方式
    private lateinit var needleFeedModeKey: String
    //布身纱数/织机类型
    private lateinit var weavingTypeKey: String
    //铺行距
    private lateinit var rowSpacingKey: String
    //胶水种类
    private lateinit var glueTypeKey: String

    /**
     * Row indexes into fieldList. They are captured only in edit or copy mode, and stay 0 when the
     * field is missing, which is the same as pointing at the first row.
     */
    private var salesQuotationPosition: Int = 0

    private var productModelPosition: Int = 0
    //底厚系数在部件中数组position
    private var bottomThicknessPosition: Int = 0

    //草迄单价及子项位置
    private var lawnPricesPosition = 0

    //自定义spinnerItemKey
    private lateinit var spinnerItem: String
    //编辑原始单择订单，先设置编辑的数据
    private fun setEditFieldList() {
        //设置编织方式数据
        if (data.has("weavingMode") && !StringUtil.isBlank(
                data.get("weavingMode").asString
            )
        ) {
            weavingMethodKey = data.get("weavingMode").asString
            // Assumes the record has a _convert object with a weavingMode entry whenever
            // weavingMode itself is non-blank.
            weavingMethodContent =
                data.get("_convert").asJsonObject.get("weavingMode")
                    .asString
        }
        //厂家客户设置
        if (data.has("factory") && !StringUtil.isBlank(
                data.get("factory").asString
            )
        ) {
            factoryKey = data.get("factory").asString
            // The factory lookups run in every mode, including mode 0, because they sit outside
            // the operateState check.
            getGrassSilkPrice(factoryKey)
            getBottomThickness(factoryKey, "coefficient")
        }
        //布身纱数/织机
        if (data.has("singleMixed") && !StringUtil.isBlank(
                data.get("singleMixed").asString
            )
        ) {
            weavingTypeKey = data.get("singleMixed").asString
        }

        //背胶模式
        if (data.has("backGlueMode") && !StringUtil.isBlank(
                data.get("backGlueMode").asString
            )
        ) {
            backGlueModeKey = data.get("backGlueMode").asString
        }

        //幅宽
        if (data.has("widthCloth") && !StringUtil.isBlank(
                data.get("widthCloth").asString
            )
        ) {
            breathKey = data.get("widthCloth").asString
        }

        //基布名称
        if (data.has("baseClothName") && !StringUtil.isBlank(
                data.get("baseClothName").asString
            )
        ) {
            baseClothNameKey = data.get("baseClothName").asString
        }
        //送纱方式
        if (data.has("needleFeedMode") && !StringUtil.isBlank(
                data.get("needleFeedMode").asString
            )
        ) {
            needleFeedModeKey = data.get("needleFeedMode").asString
        }

        //铺行距
        if (data.has("lineSpacing") && !StringUtil.isBlank(
                data.get("lineSpacing").asString
            )
        ) {
            rowSpacingKey = data.get("lineSpacing").asString
            // Assigned before the call so that spinnerItem already holds "eachMiNumber" when
            // getCustomSpinnerItem runs.
            spinnerItem = "eachMiNumber"
            getCustomSpinnerItem(rowSpacingKey)
        }
        //胶水类型
        if (data.has("glueType") && !StringUtil.isBlank(
                data.get("glueType").asString
            )
        ) {
            glueTypeKey = data.get("glueType").asString
        }
        // In mode 0 only the keys above are read and fieldList is left untouched.
        if (operateState != 0) {//编辑状态或复制订单操作
            // Relies on weavingMethodContent having been assigned, which happens only when
            // weavingMode is present and non-blank.
            for (i1 in 0 until fieldList.size) {
                //按编织方式处理草迄A、B、C、D字段
                if (fieldList[i1].fieldName.toString() == "grassSilk1") {
                    //是否可编辑
                    fieldList[i1].addEditState =
                        if (weavingMethodContent.contains("A")) 1 else 0
                    // The contains("A") test is a substring match on the whole display text.
                    if (weavingMethodContent.contains("A") && data.has("grassSilk1") && !PatternUtil.isJsonBlank(
                            data,
                            "grassSilk1"
                        )
                    ) {
                        if (data.get("grassSilk1").asString.contains("+-*/&")) {
                            fieldList[i1].inDefaultValue =
                                data.get("grassSilk1").asString.split("+-*/&")
                                    .get(1)//草迄ID
                            // Edit mode loads the saved price detail by the part before the
                            // separator, with A as the slot. Copy mode instead recomputes from the
                            // "_" parts and passes the row index so the result lands in this row.
                            if (operateState == 1) {//编辑
                                getGrassPriceDetail(
                                    data.get("grassSilk1").asString.split("+-*/&").get(0),
                                    "A"
                                )
                            } else {//复制订单
                                getGrassCopyingCalculation(
                                    fieldList[i1].inDefaultValue.toString().split("_"),
                                    "grassSilk1",
                                    i1
                                )
                            }
                        }
                        // inDefaultValue must contain "_", otherwise get(1) throws. For "M7_S3",
                        // tableCode is "M7" and stDefaultValue is "S3".
                        if (!StringUtil.isBlank(fieldList[i1].inDefaultValue)) {
                            //草迄子项
                            fieldList[i1].stDefaultValue =
                                fieldList[i1].inDefaultValue.toString().split("_").get(1)
                            fieldList[i1].tableCode =
                                fieldList[i1].inDefaultValue.toString().split("_")
                                    .get(0)//草迄material表ID
                            // grassGrade and grassSilkMaterial hold one entry per slot in order A,
                            // B, C, D, split on "+" or "&". grassSilk1 takes index 0, and a
                            // shorter list throws IndexOutOfBoundsException.
                            if (!PatternUtil.isJsonBlank(data, "grassGrade")) {
                                //草迄等级
                                fieldList[i1].tableName =
                                    splitString(
                                        data.get("grassGrade").asString,
                                        arrayOf("+", "&")
                                    ).get(0)
                            }
                            if (!PatternUtil.isJsonBlank(data, "grassSilkMaterial")) {
                                //实际草迄材料
                                fieldList[i1].realFieldName =
                                    splitString(
                                        data.get("grassSilkMaterial").asString,
                                        arrayOf("+", "&")
                                    ).get(
                                        0
                                    )
                            }

                        }
                    }
                    // Runs even when no saved value was applied, so that a change to addEditState
                    // is redrawn.
                    adapter.notifyItemChanged(i1)
                }

                // Same steps as grassSilk1, with slot B and index 1 in the grade and material
                // lists.
                if (fieldList[i1].fieldName.toString() == "grassSilk2") {
                    //是否可编辑
                    fieldList[i1].addEditState =
                        if (weavingMethodContent.contains("B")) 1 else 0
                    if (weavingMethodContent.contains("B") && data.has("grassSilk2") && !PatternUtil.isJsonBlank(
                            data,
                            "grassSilk2"
                        )
                    ) {
                        if (data.get("grassSilk2").asString.contains("+-*/&")) {
                            fieldList[i1].inDefaultValue =
                                data.get("grassSilk2").asString.split("+-*/&")
                                    .get(1)//草迄ID
                            if (operateState == 1) {//编辑
                                getGrassPriceDetail(
                                    data.get("grassSilk2").asString.split("+-*/&").get(0),
                                    "B"
                                )
                            } else {//复制订单
                                getGrassCopyingCalculation(
                                    fieldList[i1].inDefaultValue.toString().split("_"),
                                    "grassSilk2",
                                    i1
                                )
                            }
                        }
                        if (!StringUtil.isBlank(fieldList[i1].inDefaultValue)) {
                            //草迄子项
                            fieldList[i1].stDefaultValue =
                                fieldList[i1].inDefaultValue.toString().split("_")
                                    .get(1)
                            fieldList[i1].tableCode =
                                fieldList[i1].inDefaultValue.toString().split("_")
                                    .get(0)//草迄material表ID
                            if (!PatternUtil.isJsonBlank(data, "grassGrade")) {
                                //草迄等级
                                fieldList[i1].tableName =
                                    splitString(
                                        data.get("grassGrade").asString,
                                        arrayOf("+", "&")
                                    ).get(1)
                            }
                            if (!PatternUtil.isJsonBlank(data, "grassSilkMaterial")) {
                                //实际草迄材料
                                fieldList[i1].realFieldName =
                                    splitString(
                                        data.get("grassSilkMaterial").asString,
                                        arrayOf("+", "&")
                                    ).get(
                                        1
                                    )

                            }
                        }
                    }
                    adapter.notifyItemChanged(i1)
                }

                // Same steps as grassSilk1, with slot C and index 2 in the grade and material
                // lists.
                if (fieldList[i1].fieldName.toString() == "grassSilk3") {
                    //是否可编辑
                    fieldList[i1].addEditState =
                        if (weavingMethodContent.contains("C")) 1 else 0
                    if (weavingMethodContent.contains("C") && data.has("grassSilk3") && !PatternUtil.isJsonBlank(
                            data,
                            "grassSilk3"
                        )
                    ) {
                        if (data.get("grassSilk3").asString.contains("+-*/&")) {
                            fieldList[i1].inDefaultValue =
                                data.get("grassSilk3").asString.split("+-*/&")
                                    .get(1)//草迄ID
                            if (operateState == 1) {//编辑
                                getGrassPriceDetail(
                                    data.get("grassSilk3").asString.split("+-*/&").get(0),
                                    "C"
                                )
                            } else {//复制订单
                                getGrassCopyingCalculation(
                                    fieldList[i1].inDefaultValue.toString().split("_"),
                                    "grassSilk3",
                                    i1
                                )
                            }
                        }
                        if (!StringUtil.isBlank(fieldList[i1].inDefaultValue)) {
                            //草迄子项
                            fieldList[i1].stDefaultValue =
                                fieldList[i1].inDefaultValue.toString().split("_")
                                    .get(1)
                            fieldList[i1].tableCode =
                                fieldList[i1].inDefaultValue.toString().split("_")
                                    .get(0)//草迄material表ID
                            if (!PatternUtil.isJsonBlank(data, "grassGrade")) {
                                //草迄等级
                                fieldList[i1].tableName =
                                    splitString(
                                        data.get("grassGrade").asString,
                                        arrayOf("+", "&")
                                    ).get(2)
                            }
                            if (!PatternUtil.isJsonBlank(data, "grassSilkMaterial")) {
                                //实际草迄材料
                                fieldList[i1].realFieldName =
                                    splitString(
                                        data.get("grassSilkMaterial").asString,
                                        arrayOf("+", "&")
                                    ).get(
                                        2
                                    )

                            }
                        }
                    }
                    adapter.notifyItemChanged(i1)
                }

                // Same steps as grassSilk1, with slot D and index 3 in the grade and material
                // lists.
                if (fieldList[i1].fieldName.toString() == "grassSilk4") {
                    //是否可编辑
                    fieldList[i1].addEditState =
                        if (weavingMethodContent.contains("D")) 1 else 0
                    if (weavingMethodContent.contains("D") && data.has("grassSilk4") && !PatternUtil.isJsonBlank(
                            data,
                            "grassSilk4"
                        )
                    ) {
                        if (data.get("grassSilk4").asString.contains("+-*/&")) {
                            fieldList[i1].inDefaultValue =
                                data.get("grassSilk4").asString.split("+-*/&")
                                    .get(1)//草迄ID
                            if (operateState == 1) {//编辑
                                getGrassPriceDetail(
                                    data.get("grassSilk4").asString.split("+-*/&").get(0),
                                    "D"
                                )
                            } else {//复制订单
                                getGrassCopyingCalculation(
                                    fieldList[i1].inDefaultValue.toString().split("_"),
                                    "grassSilk4",
                                    i1
                                )
                            }
                        }
                        if (!StringUtil.isBlank(fieldList[i1].inDefaultValue)) {
                            //草迄子项
                            fieldList[i1].stDefaultValue =
                                fieldList[i1].inDefaultValue.toString().split("_")
                                    .get(1)
                            fieldList[i1].tableCode =
                                fieldList[i1].inDefaultValue.toString().split("_")
                                    .get(0)//草迄material表ID
                            if (!PatternUtil.isJsonBlank(data, "grassGrade")) {
                                //草迄等级
                                fieldList[i1].tableName =
                                    splitString(
                                        data.get("grassGrade").asString,
                                        arrayOf("+", "&")
                                    ).get(3)
                            }
                            if (!PatternUtil.isJsonBlank(data, "grassSilkMaterial")) {
                                //实际草迄材料
                                fieldList[i1].realFieldName =
                                    splitString(
                                        data.get("grassSilkMaterial").asString,
                                        arrayOf("+", "&")
                                    )
                                        .get(
                                            3
                                        )

                            }
                        }
                    }
                    adapter.notifyItemChanged(i1)
                }
                // If a field name appears more than once, the last matching row wins.
                if (fieldList[i1].fieldName.toString() == "salesQuotation") salesQuotationPosition =
                    i1
                if (fieldList[i1].fieldName == "productModel") productModelPosition = i1
                if (fieldList[i1].fieldName == "lawnPrices") lawnPricesPosition = i1
                if (fieldList[i1].fieldName == "buttomThickness") bottomThicknessPosition = i1

            }
        }
    }

    //正则匹配相同字符切割字符串
    fun splitString(input: String, delimiters: Array<String>): List<String> {
        // Kotlin's "".split(regex) would return [""], so the early return gives callers an empty
        // list instead. A get(0) on that list throws, which is why callers check isJsonBlank
        // first.
        if (input.isEmpty()) return emptyList()
        // Each delimiter is quoted, so "+" is literal. The lazy ".*?" matches nothing, so the
        // pattern splits at every single "+" or "&". For example, "a+b&c+d" gives [a, b, c, d],
        // and "a+&b" gives [a, "", b].
        val regex = delimiters.joinToString("|") { Pattern.quote(it) + ".*?" }
        // Kotlin keeps trailing empty strings, so "a+b+" gives [a, b, ""], which still keeps
        // positional indexes aligned.
        return input.split(regex.toRegex())
    }

}
