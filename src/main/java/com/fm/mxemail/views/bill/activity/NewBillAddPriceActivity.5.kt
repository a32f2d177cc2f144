package com.fm.mxemail.views.bill.activity

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.PriceListSpinnerBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.views.bill.adapter.NewBillAddPriceStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject
import java.util.Calendar
import java.util.Date

class NewBillAddPriceActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, UploadFileContract.View {
    // 时间选择器
    private var pvTime: TimePickerView? = null
    private var operateState = 0//页面的状态：0新建、1编辑
    var isLanguageEn = false// 是否为英文版
    private var moduleFlag: String = ""// 表格标识
    lateinit var adapter: NewBillAddPriceStyleAdapter
    var fieldList = ArrayList<CustomAddListBean.ViewFieldList>()

    private var data = JsonObject() //传递过来的数据
    private var oss = OssTokenResponse()
    private var currentPosition = 0//标记当前操作的是哪一项－

    private var countryId = "" //国家地区(用于查客户地区)

    private var factoryKey = ""
    private var backGlueModeKey = ""
    private var breathKey = ""

    private var spinnerItem: String? = null
    private var grassSilkItemMap: MutableMap<String, PriceListSpinnerBean> = LinkedHashMap()

    private fun onBackClicked(activity: NewBillAddPriceActivity, view: View) {
        activity.finish()
    }

    private fun onSubmitClicked(activity: NewBillAddPriceActivity, view: View) {
        // Parameters are built and submitted only when the null-state check returns false.
        if (!activity.judgeParameterNullState()) {
            activity.setMakeParameter()
        }
    }

    /******************************************************************************************************************选择时间**********************************************************************************/
    private fun initTimeData(
        position: Int,
        timeY: Boolean,
        timeM: Boolean,
        timeD: Boolean,
        timeH: Boolean,
        timeMin: Boolean,
        timeS: Boolean,
    ) {
        /**
         * 系统Calendar的月份是从0-11的,所以调用Calendar的set方法设置时间时,月份的范围也要是从0-11
         */

        //系统当前时间
        val startDate = Calendar.getInstance()
        startDate.time = TimeUtil.getDateByFormat(TimeUtil.getCurrentDay2(), TimeUtil.dateFormatYMDHMS)
        //可选时间范围
        val endDate = Calendar.getInstance()
        // Calendar months run 0 to 11, so 0 here means the first month of the year.
        endDate.set(2018, 0, 1)
        val endDate2 = Calendar.getInstance()
        // Month 11 is the last month of the year; together with the start this bounds what the
        // picker can select.
        endDate2.set(2030, 11, 30)

        // The six flags pick which wheels are shown, and they are passed on to onTimeSelected,
        // which uses them to choose how much of the date string to keep.
        pvTime = TimePickerBuilder(mContext) { date, v -> onTimeSelected(timeY, timeM, timeD, timeH, timeMin, timeS, this, position, date, v) }
            .setTimeSelectChangeListener { date -> Log.e("qsd", "pvTime onTimeSelectChanged:" + date.time) }.setType(booleanArrayOf(timeY, timeM, timeD, timeH, timeMin, timeS)).setLabel("", "", "", "", "", "").isCenterLabel(true).setCancelText(resources.getString(R.string.cancel)).setSubmitText(resources.getString(R.string.sure)).setSubCalSize(14).setItemVisibleCount(7).setLineSpacingMultiplier(1.3f).setDividerColor(Color.DKGRAY).setSubmitColor(Color.RED).setCancelColor(Color.parseColor("#303133")).setContentTextSize(21).setDate(startDate).setRangDate(endDate, endDate2).setDecorView(null).build()
    }


    /**
     * 选择时间
     */
    private fun onTimeSelected(
        timeY: Boolean,
        timeM: Boolean,
        timeD: Boolean,
        timeH: Boolean,
        timeMin: Boolean,
        timeS: Boolean,
        activity: NewBillAddPriceActivity,
        position: Int,
        date: Date,
        v: View?,
    ) {
        val dateStr: String = TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date.time)
        if (timeY && timeM && timeD && timeH && timeMin && timeS) {
            activity.fieldList[position].inDefaultValue = dateStr
        } else if (timeY && timeM && timeD && timeH && timeMin && !timeS) {
            // Drops the last three characters of the formatted string, so a full date-time loses
            // its seconds field (":ss").
            activity.fieldList[position].inDefaultValue = dateStr.substring(0, dateStr.length - 3)
        } else if (timeY && timeM && timeD && !timeH && !timeMin && !timeS) {
            // Keeps only the text before the first space, i.e. the date part of the date-time
            // string.
            activity.fieldList[position].inDefaultValue = dateStr.split(" ")[0]
        }
        // The id always gets the full unshortened string, whatever precision is shown. Type
        // combinations not matched above leave inDefaultValue unchanged and still update this id.
        activity.fieldList[position].defaultValueId = dateStr
        activity.adapter.notifyItemChanged(position)
    }


    private fun initData() {
        // A missing extra becomes the text "null", not an empty string.
        moduleFlag = intent.getStringExtra("ModuleFlag").toString()
        isLanguageEn = false
        operateState = intent.getIntExtra("OperateState", 0)
        val data = intent.getStringExtra("NewQuotationData").toString()
        if (!StringUtil.isBlank(data)) {
            this.data = GsonUtils.StringToGson(data)
            if (operateState == 1) {//编辑
                // The header changes only when passed data is non-blank and the page is in edit
                // state.
                inflate.tvHeader.text = "编辑单据"
            }
        }
        inflate.recycler.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // adapter is lateinit and must be assigned before this runs, or access throws
        // UninitializedPropertyAccessException.
        inflate.recycler.adapter = adapter
        adapter.setSensitiveState(0, moduleFlag)//设置敏感信息的显示
    }


    /**
     * 获取客户地区
     */
    private fun getCustomerAreaData() {
        val reqMap = mutableMapOf<String, Any>()
        reqMap["valueType"] = 0
        reqMap["searchId"] = countryId
        reqMap["type"] = "linkSearch"
        reqMap["isNewArchCompany"] = true
        // Request code 7 tags this response in the presenter callback.
        mPresenter!!.getRequestArrayAsQuery(7, reqMap, HttpManager.URLRequestArrayQueryMap.getCustomerAreaData)
    }

    /**
     * 获取OSS文件上传配置数据
     */
    private fun getUpLoadConfigure() {
        val reqMapHeader = mutableMapOf<String, Any>()
        reqMapHeader["cId"] = App.getConfig().cid
        reqMapHeader["isNewArchCompany"] = true
        val data = mutableMapOf<String, Any>()
        val comToken = App.getConfig().comToken
        data["value"] = comToken
        // Request code 808 tags the token reply; the encrypted result arrives in
        // getOssTokenSuccess.
        uploadFilePresenter.getNewOssToken2(808, GsonUtils.GsonString(data), reqMapHeader)
    }

    override fun getOssTokenSuccess(code: Int, response: Any?) {
        // Throws ClassCastException when the response is null or not a String.
        val value = response as String
        if (!StringUtil.isBlank(value)) {
            //解密后缓存OSS配置
            val json = GsonUtils.StringToGson(AESUtils.Decrypt(value, ConfigUtil.AES_KEY))
            // The trailing "/" lets the upload success handler cut the object key off the returned
            // url by length.
            oss.baseUrl = json["domain"].asString + "/"
            oss.endPoint = json["endpoint"].asString + "/"
            oss.bucket = json["bucket"].asString
            oss.accessKeyId = json["accessKeyId"].asString
            oss.accessKeySecret = json["accessKeySecret"].asString
            oss.securityToken = json["securityToken"].asString
            oss.storageType = json["storageType"].asString
            // Caches the decrypted config so later code can read it from DataHolder under this
            // key.
            DataHolder.getInstance().saveData("OssConfigCacheData", oss)
        }
    }

    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        val fileResponse = FileResponse()
        fileResponse.name = name
        fileResponse.size = size!!.toDouble().toLong().toString()
        fileResponse.url = url
        // Assumes url starts with oss.baseUrl, including the "/" appended when the config is
        // cached; the key is whatever follows that prefix. If url is shorter than baseUrl,
        // substring throws.
        fileResponse.ossKey = url!!.substring(oss.baseUrl.length)
        if (fieldList[currentPosition].files == null) {
            fieldList[currentPosition].files = ArrayList()
        }
        // Attaches the file to the row at currentPosition, which must still point at the row that
        // started the upload.
        fieldList[currentPosition].files.add(fileResponse)
        adapter.notifyItemChanged(currentPosition)
    }

    //region 客户化选项
    /**
     * 获取客户化选项
     */
    private fun getCustomSpinnerItem(key: String) {
        val reqMap = mutableMapOf<String, Any>()
        // Never changes, so only the first page of pageSize items is requested.
        var pageNo = 0//页码
        reqMap["recoveryFlag"] = false
        val pageReq = mutableMapOf<String, Any>()
        pageReq["from"] = pageNo
        pageReq["size"] = App.getConfig().pageSize
        reqMap["page"] = pageReq
        val organizationStructure = mutableMapOf<String, Any>()
        organizationStructure["type"] = "3"
        organizationStructure["ownerCtIdList"] = mutableListOf<String>()
        reqMap["organizationStructure"] = organizationStructure
        val seniorSelection = mutableMapOf<String, Any>()//高级筛选
        val selectionItemList = mutableListOf<Map<String, Any>>()
        val selectionItem = mutableMapOf<String, Any>()
        // A null or unmatched spinnerItem sets no moduleCode and sends an empty selection list.
        when (spinnerItem) {
            "lineSpacing" -> {//MI间线距
                reqMap["moduleCode"] = "NewCP005"
                selectionItem["fieldId"] = "1822015"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(key)
                selectionItemList.add(selectionItem)
            }
            "eachMiNumber" -> {//Mi数
                reqMap["moduleCode"] = "NewCP101"
                selectionItem["fieldId"] = "1818015"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(key)
                selectionItemList.add(selectionItem)
            }
            "paperThicks" -> {//纸张厚度
                reqMap["moduleCode"] = "NewCP014"
                selectionItem["fieldId"] = "1826017"
                selectionItem["operatorId"] = "7"
                // Filters by the chosen factory, not by the key argument.
                selectionItem["itemValue"] = arrayListOf(factoryKey)
                selectionItemList.add(selectionItem)
            }
            "factory" -> {//工厂
                reqMap["moduleCode"] = "NewCP003"
                selectionItem["fieldId"] = "1820017"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(key)
                selectionItemList.add(selectionItem)
            }
            "lawnMaterial" -> {//草丝材料
                reqMap["moduleCode"] = "NewCP006"
                selectionItem["fieldId"] = "1823011"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(key)
                selectionItemList.add(selectionItem)
            }
            "releaseDays" -> {//打样天数
                reqMap["moduleCode"] = "NewCP011"
                // Adds an empty condition map, so only moduleCode narrows this query.
                selectionItemList.add(selectionItem)
            }
            "paperCore" -> {//纸芯
                reqMap["moduleCode"] = "NewCP004"
                selectionItem["fieldId"] = "1821024"
                selectionItem["operatorId"] = "7"
                // Three conditions: back glue mode, breath and key. The breath condition uses
                // operator "28" and passes a plain string instead of a list.
                selectionItem["itemValue"] = arrayListOf(backGlueModeKey)
                val selectionItem2 = mutableMapOf<String, Any>()
                selectionItem2["fieldId"] = "1821018"
                selectionItem2["operatorId"] = "28"
                selectionItem2["itemValue"] = breathKey
                val selectionItem3 = mutableMapOf<String, Any>()
                selectionItem3["fieldId"] = "1821023"
                selectionItem3["operatorId"] = "7"
                selectionItem3["itemValue"] = arrayListOf(key)
                selectionItemList.add(selectionItem)
                selectionItemList.add(selectionItem2)
                selectionItemList.add(selectionItem3)
            }
            "glueType", "bringOutGlueType" -> {//胶类
                reqMap["moduleCode"] = "NewCP009"
                selectionItem["fieldId"] = "1827016"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(key)
                selectionItemList.add(selectionItem)
            }
        }

        seniorSelection["selectionItemList"] = selectionItemList
        seniorSelection["link"] = 0
        reqMap["seniorSelection"] = seniorSelection
        val orderBy = mutableMapOf<String, Any>()
        orderBy["desc"] = "desc"
        orderBy["realFieldName"] = "create_date"
        orderBy["tableCode"] = "1"
        reqMap["orderBy"] = orderBy

        mPresenter!!.postRequestObjectAsBody(12, reqMap, HttpManager.URLRequestObjectAsBodyKey.getNewBillPriceStructList)
    }

    /**
     * 获取草丝价格
     */
    private fun getGrassSilkPrice(key: String) {
        val reqMap = mutableMapOf<String, Any>()
        reqMap["factory"] = key
        reqMap["keywords"] = ""//输入框内容
        val reqPage = mutableMapOf<String, Any>()
        // Paging values are sent as strings and cover only the first 50 rows.
        reqPage["from"] = "0"
        reqPage["size"] = "50"
        reqPage["pageNo"] = "0"
        reqPage["pageSize"] = "50"
        reqMap["page"] = reqPage
        mPresenter!!.postRequestObjectAsBody(20, reqMap, HttpManager.URLRequestObjectAsBodyKey.getGrassSilkPrice)
    }

    /**
     * 草丝限制
     */
    private fun getGrassSilkLimit(weaveType: String, dtexBottom: String, dtexTop: String, rowSpacing: String) {
        val reqMap = mutableMapOf<String, Any>()
        reqMap["dtexBottom"] = dtexBottom
        reqMap["dtexTop"] = dtexTop
        reqMap["rowSpacing"] = rowSpacing
        reqMap["weaveType"] = weaveType
        mPresenter!!.postRequestArrayAsBody(21, reqMap, HttpManager.URLRequestArrayAsBodyKey.getGrassSilkLimit)
    }

    /**
     * 获取反胶方式
     */
    private fun getBackGlueMode() {
        val reqMap = mutableMapOf<String, Any>()
        reqMap["factory"] = factoryKey//工厂
        reqMap["keywords"] = ""//输入框内容
        if (grassSilkItemMap.isNotEmpty()) {
            val keys = mutableListOf<String>()
            for ((_, value) in grassSilkItemMap) {
                if (!StringUtil.isBlank(value.specialAdhesive)) {
                    keys.add(value.specialAdhesive)
                }
            }
            // Joins the distinct non-blank values with commas, e.g. ["A", "B", "A"] becomes "A,B".
            // gumType is left out when no item has a value.
            val distinctKeys = keys.distinct()
            if (distinctKeys.size > 0) {
                val builder = StringBuilder()
                for (i in distinctKeys.indices) {
                    builder.append(distinctKeys[i]).append(",")
                }
                reqMap["gumType"] = builder.substring(0, builder.length - 1)
            }
        }
        mPresenter!!.postRequestArrayAsBody(13, reqMap, HttpManager.URLRequestArrayAsBodyKey.getBackGlueMode)
    }

    /**
     * 获取幅宽数据
     */
    private fun getBillWidthClothData() {
        val reqMap = mutableMapOf<String, Any>()
        reqMap["factory"] = factoryKey//工厂
        reqMap["keywords"] = ""//输入框内容
        reqMap["gumType"] = backGlueModeKey//"反胶方式"
        val reqPage = mutableMapOf<String, Any>()
        reqPage["from"] = "0"
        reqPage["size"] = "50"
        reqPage["pageNo"] = "0"
        reqPage["pageSize"] = "50"
        reqMap["page"] = reqPage
        mPresenter!!.postRequestArrayAsBody(13, reqMap, HttpManager.URLRequestArrayAsBodyKey.getBillWidthClothData)
    }

    /**
     * 获取底布名称选项
     */
    private fun getBillBaseClothNameData(baseClothNameKey: String) {
        val reqMap = mutableMapOf<String, Any>()
        reqMap["factory"] = factoryKey//"工厂"
        reqMap["keywords"] = baseClothNameKey
        reqMap["breath"] = breathKey
        reqMap["gumType"] = backGlueModeKey//"反胶方式"
        if (grassSilkItemMap.isNotEmpty()) {
            val keys = mutableListOf<String>()
            for ((_, value) in grassSilkItemMap) {
                if (!StringUtil.isBlank(value.specialBack)) {
                    keys.add(value.specialBack)
                }
            }
            // Same joining as for gumType: distinct non-blank specialBack values, comma-separated,
            // and omitted when none exist.
            val distinctKeys = keys.distinct()
            if (distinctKeys.size > 0) {
                val builder = StringBuilder()
                for (i in distinctKeys.indices) {
                    builder.append(distinctKeys[i]).append(",")
                }
                reqMap["specialBack"] = builder.substring(0, builder.length - 1)
            }
        }
        val reqPage = mutableMapOf<String, Any>()
        reqPage["from"] = "0"
        reqPage["size"] = "50"
        reqPage["pageNo"] = "0"
        reqPage["pageSize"] = "50"
        reqMap["page"] = reqPage
        mPresenter!!.postRequestArrayAsBody(
            if ("" == baseClothNameKey) 13 else 19, reqMap, HttpManager.URLRequestArrayAsBodyKey.getBillBaseClothNameData
        )
    }

}
