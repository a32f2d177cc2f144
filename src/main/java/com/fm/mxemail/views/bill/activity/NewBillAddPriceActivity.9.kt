package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.views.bill.adapter.NewBillAddPriceStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * @description:新增账单报价
 */
class NewBillAddPriceActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, UploadFileContract.View {

    internal var isLanguageEn: Boolean = false

    /**
     * 当前操作状态  0 新增 1 修改
     */
    private var operateState: Int = 0

    internal lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>
    internal lateinit var adapter: NewBillAddPriceStyleAdapter
    private lateinit var moduleFlag: String
    /**
     * 传递的报表数据
     */
    private lateinit var data: JsonObject

    /**
     * 通过国家id得到的地区id
     */
    private lateinit var areaId: String

    private lateinit var countryId: String
    /**
     * Only used when adding: it becomes the default of the usdExRate and usdExRateFixed fields.
     */
    private lateinit var cnyExRate: String
    /**
     * Gets every id from a custName or supplierName value that holds more than one comma-separated
     * id.
     */
    private val scanContentList = ArrayList<String>()

    /**
     * Rebuilds fieldList from obj's blockList and viewFieldList, with a caption row before each
     * block. Rows follow block order, then each block's own field order. Without a "blockList" key
     * it returns at once and leaves fieldList and the adapter untouched.
     */
    private fun getListCacheData(obj: JsonObject) {
        if (!obj.has("blockList")) return
        val blockList = GsonUtils.GsonToObject(obj["blockList"].toString(), object : TypeToken<ArrayList<CustomAddListBean.BlockList>>() {}.type) as ArrayList<CustomAddListBean.BlockList>
        val viewFields = GsonUtils.GsonToObject(obj["viewFieldList"].toString(), object : TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>() {}.type) as ArrayList<CustomAddListBean.ViewFieldList>
        fieldList.clear()
        for (block in blockList.indices) {
            // Hidden blocks and blocks with no fields are skipped, so no caption row appears
            // without fields under it.
            if (blockList[block].showFlag == 0) continue
            if (blockList[block].fieldList.size == 0) continue
            val field = CustomAddListBean().ViewFieldList()
            //新增分割标题
            field.cnFieldCaption = if (isLanguageEn) blockList[block].blockEnName else blockList[block].blockName
            // -1 marks this row as a block caption rather than an input field.
            field.controlDataConfig.controlTypeId = -1
            field.showFlag = 1
            fieldList.add(field)
            for (block_field in blockList[block].fieldList.indices) {
                val fid = blockList[block].fieldList[block_field].fieldId
                //从所有viewFields 中筛选出与fid相符的字段填入对应block中并且得到下拉选的内容
                for (custom_field in viewFields.indices) {
                    if (fid == viewFields[custom_field].fieldId) {
                        // A field with no controlDataConfig is never added. The break also ends
                        // the search for this fid, so a later entry with the same fieldId is not
                        // looked at.
                        if (viewFields[custom_field].controlDataConfig == null) break
                        viewFields[custom_field].showFlag = blockList[block].fieldList[block_field].showFlag
                        if(viewFields[custom_field].fieldName == "ownerDeptKey")
                            viewFields[custom_field].dictCode = App.config.ctId.toString()

                        if (isLanguageEn) {
                            if (!StringUtil.isBlank(viewFields[custom_field].enFieldCaption.toString())) {
                                //得到字段名称
                                viewFields[custom_field].cnFieldCaption = viewFields[custom_field].enFieldCaption.toString()
                            }
                        }
                        // Sets the id from the raw default first; the branches below may overwrite
                        // both values.
                        viewFields[custom_field].defaultValueId = viewFields[custom_field].inDefaultValue
                        /**
                         *@describe 填入常量值 默认值
                         */
                        if (viewFields[custom_field].fieldName == "web" ||
                                viewFields[custom_field].fieldName == "tel" ||
                                viewFields[custom_field].fieldName == "mobile" ||
                                viewFields[custom_field].fieldName == "mailAddress" ||
                                viewFields[custom_field].fieldName == "whatsapp") {
                            // Each comma-separated value becomes its own input row, so "a,b" gives
                            // two rows. Rows are appended to any websiteList the field already
                            // has, not put in its place.
                            if (data.has(viewFields[custom_field].fieldName) && !StringUtil.isBlank(data[viewFields[custom_field].fieldName].toString())) {
                                //修改控件
                                viewFields[custom_field].controlDataConfig.controlTypeId = -4
                                //判断是否为空
                                val aim = if (viewFields[custom_field].websiteList == null) {
                                    ArrayList()
                                } else {
                                    //判断原数据中是否有数据
                                    viewFields[custom_field].websiteList
                                }
                                val mobile = data[viewFields[custom_field].fieldName].asString
                                for (item in mobile.split(",")) {
                                    val bean = CustomAddListBean().ViewFieldList().SocialMediaList()
                                    bean.fieldName = viewFields[custom_field].cnFieldCaption
                                    bean.inDefaultValue = item
                                    bean.repeatState = 0
                                    bean.focus = false
                                    bean.isNotNull = viewFields[custom_field].isNotNull
                                    bean.addEditState = viewFields[custom_field].addEditState
                                    aim.add(bean)
                                    viewFields[custom_field].websiteList = aim
                                }
                            } else {
                                //修改控件
                                viewFields[custom_field].controlDataConfig.controlTypeId = -4
                                //判断是否为空
                                val aim = if (viewFields[custom_field].websiteList == null) {
                                    // With no value in data, one empty row is still added, so the
                                    // field always shows at least one input.
                                    ArrayList()
                                } else {
                                    //判断原数据中是否有数据
                                    viewFields[custom_field].websiteList
                                }
                                val bean = CustomAddListBean().ViewFieldList().SocialMediaList()
                                bean.fieldName = viewFields[custom_field].cnFieldCaption
                                bean.inDefaultValue = ""
                                bean.repeatState = 0
                                bean.focus = false
                                bean.isNotNull = viewFields[custom_field].isNotNull
                                bean.addEditState = viewFields[custom_field].addEditState
                                aim.add(bean)
                                viewFields[custom_field].websiteList = aim
                            }
                        }
                        else if (viewFields[custom_field].fieldName != "custName" &&
                                viewFields[custom_field].fieldName != "supplierName") {
                            if (data.has(viewFields[custom_field].fieldName) && !StringUtil.isBlank(data[viewFields[custom_field].fieldName].toString())) {
                                // data["_convert"] must hold the same key: the display text comes
                                // from it, and the id comes from the raw value.
                                viewFields[custom_field].inDefaultValue = data["_convert"].asJsonObject.get(viewFields[custom_field].fieldName).asString
                                viewFields[custom_field].defaultValueId = data[viewFields[custom_field].fieldName].asString
                            }
                        } else {
                            // With "7,8,9" the field shows "7" with multipleCount 3, and all three
                            // ids, the first included, go into scanContentList. A single id adds
                            // nothing to that list.
                            if (data.has(viewFields[custom_field].fieldName) && !StringUtil.isBlank(data[viewFields[custom_field].fieldName].toString())) {
                                //取客户id等字符串
                                val ids = data[viewFields[custom_field].fieldName].asString
                                //根据 "," 切割存放
                                val split = ids.split(",")
                                if (split.isNotEmpty()) {
                                    viewFields[custom_field].inDefaultValue = split[0]
                                    viewFields[custom_field].multipleCount = split.size
                                    if (split.size > 1) {
                                        for (i in split) scanContentList.add(i)
                                    }
                                }
                            }
                            // These two fields are focused even when data has no value for them.
                            viewFields[custom_field].focus = true
                        }
                        //如果controlTypeId == 3 且默认值不为空
                        if (viewFields[custom_field].controlDataConfig.controlTypeId != null
                                && viewFields[custom_field].controlDataConfig.controlTypeId == 3
                                && !StringUtil.isBlank(viewFields[custom_field].inDefaultValue)) {
                            //如果是默认当前时间填充，替换对应值
                            if (viewFields[custom_field].inDefaultValue.toString() == "%currenttime%" ||
                                    viewFields[custom_field].inDefaultValue.toString() == "%currentdate%" ||
                                    viewFields[custom_field].inDefaultValue.toString() == "%lastdayofweek%") {
                                // %lastdayofweek% is filled with the current time here too, the
                                // same as the other two placeholders. The display text follows
                                // showFormat, but the id always uses the full format.
                                viewFields[custom_field].inDefaultValue = when (viewFields[custom_field].controlDataConfig.showFormat) {
                                    "yyyy-MM-dd HH:mm" -> TimeUtil.formatData(TimeUtil.dateFormat, System.currentTimeMillis())
                                    "yyyy-MM-dd" -> TimeUtil.formatData(TimeUtil.dateFormatYMD, System.currentTimeMillis())
                                    else -> TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, System.currentTimeMillis())
                                }
                                viewFields[custom_field].defaultValueId = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, System.currentTimeMillis())
                            }
                            //时间格式处理
                            when {
                                // The id is padded to 19 characters. A 16-character value gets
                                // ":00" added, and a 10-character value gets " 00:00:00" added.
                                viewFields[custom_field].defaultValueId.toString().length == 16 -> { //yyyy-MM-dd HH:mm
                                    viewFields[custom_field].defaultValueId = viewFields[custom_field].defaultValueId.toString() + ":00"
                                }
                                viewFields[custom_field].defaultValueId.toString().length == 10 -> { //yyyy-MM-dd
                                    viewFields[custom_field].defaultValueId = viewFields[custom_field].defaultValueId.toString() + " 00:00:00"
                                }
                            }
                        }

                        // Type 5 with controlId "74" is changed to type -5 and starts empty.
                        if (viewFields[custom_field].controlDataConfig.controlTypeId != null && viewFields[custom_field].controlDataConfig.controlTypeId == 5 && viewFields[custom_field].controlDataConfig.controlId == "74") {
                            viewFields[custom_field].controlDataConfig.controlTypeId = -5
                            viewFields[custom_field].inDefaultValue = ""
                        }
                        // Only applies when adding. When editing, these fields keep the values
                        // from the server.
                        if(operateState == 0) {
                            if (viewFields[custom_field].fieldName.toString() == "usdExRateFixed" || viewFields[custom_field].fieldName.toString() == "usdExRate") {
                                viewFields[custom_field].inDefaultValue = cnyExRate //汇率单独处理
                            }
                            if(viewFields[custom_field].fieldName.toString() == "grassSilk1" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilk1Advice" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilk2" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilk2Advice" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilk3" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilk3Advice" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilk4" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilk4Advice")
                                viewFields[custom_field].addEditState = 0
                            if(viewFields[custom_field].fieldName.toString() == "grassSilkHeight2" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilkHeight3" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilkHeight4")
                                viewFields[custom_field].addEditState = 0
                        } else {
                            if (viewFields[custom_field].fieldName == "custId" && !PatternUtil.isJsonBlank(data, "custName")) {
                                viewFields[custom_field].inDefaultValue = data["custName"].asString
                                // When editing, custId shows the customer name. Its id is empty
                                // when custId is blank in data.
                                viewFields[custom_field].defaultValueId = if (!PatternUtil.isJsonBlank(data, "custId")) {
                                    data["custId"].asString
                                } else {
                                    ""
                                }
                            }
                        }
                        //添加控件
                        fieldList.add(viewFields[custom_field])
                    }
                }
            }
        }
        // The list is shown before the option requests below are sent, so their replies update
        // rows that are already on screen.
        adapter.setDataNotify(fieldList, 0)
        //getting singleSpinnerList
        for (view_field in fieldList) {
            // This is a return, not a continue. One field without a config stops processing of
            // every later field and also skips setEditFieldList.
            if (view_field.controlDataConfig == null) return
            if (view_field.controlDataConfig.controlTypeId != null && view_field.controlDataConfig.controlTypeId == 5 || view_field.controlDataConfig.controlTypeId != null && view_field.controlDataConfig.controlTypeId == 7 || view_field.controlDataConfig.controlTypeId != null && view_field.controlDataConfig.controlTypeId == 8
                    || view_field.controlDataConfig.controlTypeId != null && view_field.controlDataConfig.controlTypeId == 9) {
                if (!StringUtil.isBlank(view_field.inDefaultValue)) {
                    val ev = LinkedHashMap<String, Any>()
                    ev["controlId"] = view_field.controlDataConfig.controlId.toString()
                    ev["dataCid"] = view_field.cid.toString()
                    // The user placeholders are replaced before dataId is read, so the request
                    // carries the real id and not the placeholder text.
                    if (view_field.inDefaultValue.toString() == "%contactid%") {
                        view_field.inDefaultValue = App.config.ctId.toString()
                        view_field.defaultValueId = App.config.ctId.toString()
                    }
                    if (view_field.inDefaultValue.toString() == "%deptid%") {
                        view_field.inDefaultValue = App.config.deptKey
                        view_field.defaultValueId = App.config.deptKey
                    }
                    ev["dataId"] = view_field.inDefaultValue.toString()
                    ev["dictCode"] = view_field.dictCode.toString()
                    ev["from"] = 0
                    ev["size"] = 100
                    ev["accessToken"] = App.config.comToken
                    ev["individualAccessToken"] = App.config.userToken
                    getCustomNewSpinnerValuesData(ev, view_field)
                    if(view_field.fieldName.toString() == "countryId" || view_field.fieldName.toString() == "countryid") {
                        countryId = view_field.inDefaultValue.toString()
                        // The area is looked up only when no areaId is known yet and the country
                        // default is not empty.
                        if(areaId == "" && countryId!="")
                            getCustomerAreaData()
                    }
                    // Related-field requests are only sent when adding. indexOf returns the first
                    // equal element, and fieldPosition lets the reply find the row it should fill.
                    if (operateState == 0 && !ListUtils.isEmpty(view_field.returnFields)) {
                        //设置子控件相应改变
                        val position = fieldList.indexOf(view_field)
                        val relation = LinkedHashMap<String, Any>()
                        relation["controlId"] = fieldList[position].controlDataConfig.controlId.toString()
                        relation["dataCid"] = fieldList[position].cid.toString()
                        relation["dataId"] = fieldList[position].inDefaultValue.toString()
                        relation["from"] = 0
                        relation["size"] = 50
                        relation["moduleCode"] = moduleFlag
                        relation["optCode"] = "otNew"
                        relation["returnFieldVoList"] = fieldList[position].returnFields
                        relation["fieldPosition"] = position
                        (mPresenter as DefaultPresenter).postRequestObjectAsBody(3, relation, HttpManager.URLRequestObjectAsBodyKey.getNewRelationSpinnerData)
                    }
                    // The options are cached under fieldId through cachePosition, which ties each
                    // reply to its field.
                    if (!StringUtil.isBlank(view_field.controlDataConfig.controlId)) {
                        //获取下拉选项并按fieldId缓存
                        val spinner = LinkedHashMap<String, Any>()
                        spinner["controlId"] = view_field.controlDataConfig.controlId.toString()
                        spinner["dataCid"] = view_field.cid.toString()
                        spinner["dictCode"] = view_field.dictCode.toString()
                        spinner["from"] = 0
                        spinner["size"] = 100
                        spinner["key"] = ""
                        spinner["cachePosition"] = view_field.fieldId.toString()
                        (mPresenter as DefaultPresenter).postRequestArrayAsBody(11, spinner, HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)
                    }
                }
            }
            if (view_field.controlDataConfig.controlTypeId != null && view_field.controlDataConfig.controlTypeId == 4) {
                //按小数位数和进位规则设置初始值
                val displayDigit: Int = view_field.digit ?: 0
                val roundingRules: Int = view_field.carryRule ?: 0
                // A blank numeric default becomes a rounded "0", so the field never starts empty.
                if (StringUtil.isBlank(view_field.inDefaultValue)) {
                    view_field.inDefaultValue = MathUtil.round("0", displayDigit, roundingRules).toString()
                } else {
                    view_field.inDefaultValue = MathUtil.round(view_field.inDefaultValue, displayDigit, roundingRules)
                }
            }
        }
        // Edit values are applied only when data is not a JSON null.
        if (data.isJsonNull) return
        setEditFieldList()
    }
}
