package com.fm.mxemail.views.bill.activity

import com.alibaba.fastjson.JSON
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewBillAddPriceStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NewBillAddPriceActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View , UploadFileContract.View {
    private var operateState = 0 // 0新增，1编辑
    private var moduleFlag = ""
    lateinit var fieldList:ArrayList<CustomAddListBean.ViewFieldList>
    private lateinit var data : JsonObject
    private var insideIndex = 0
    private var customNameIndex = 0
    private var webPosition = 0
    lateinit var adapter: NewBillAddPriceStyleAdapter
    private val paramsBill = mutableMapOf<String, Any>()

    /**
     * These callbacks write into the row at customNameIndex, so that index must point at the row
     * that started the check. repeatState 1 set here is what judgeParameterRepeat later refuses.
     */
    private fun onSuccessSuspectedList(activity: NewBillAddPriceActivity, array: JsonArray) {
        activity.fieldList[activity.customNameIndex].setFocus(false)
        activity.fieldList[activity.customNameIndex].suspectedState = 1
        activity.fieldList[activity.customNameIndex].suspectedCount = array.size()
        activity.fieldList[activity.customNameIndex].suspectedList = GsonUtils.GsonString(array)
        activity.adapter.notifyItemChanged(activity.customNameIndex)
    }

    private fun onSuccessSuspectedEmpty(activity: NewBillAddPriceActivity) {
        activity.fieldList[activity.customNameIndex].setFocus(false)
        activity.fieldList[activity.customNameIndex].suspectedState = 0
        activity.adapter.notifyItemChanged(activity.customNameIndex)
    }

    private fun onSuccessRepeatList(activity: NewBillAddPriceActivity, array: JsonArray) {
        activity.fieldList[activity.customNameIndex].setFocus(false)
        activity.fieldList[activity.customNameIndex].repeatState = 1
        activity.fieldList[activity.customNameIndex].repeatList = GsonUtils.GsonString(array)
        activity.adapter.notifyItemChanged(activity.customNameIndex)
    }

    private fun onSuccessRepeatEmpty(activity: NewBillAddPriceActivity) {
        activity.fieldList[activity.customNameIndex].setFocus(false)
        activity.fieldList[activity.customNameIndex].repeatState = 0
        activity.adapter.notifyItemChanged(activity.customNameIndex)
    }

    /**
     * Website checks address a nested entry: webPosition picks the row, insideIndex the entry in
     * its websiteList.
     */
    private fun onSuccessWebsiteRepeatList(activity: NewBillAddPriceActivity, array: JsonArray) {
        activity.fieldList[activity.webPosition].websiteList[activity.insideIndex].setFocus(false)
        activity.fieldList[activity.webPosition].websiteList[activity.insideIndex].repeatState = 1
        activity.fieldList[activity.webPosition].websiteList[activity.insideIndex].repeatList = GsonUtils.GsonString(array)
        activity.adapter.notifyItemChanged(activity.webPosition)
    }

    private fun onSuccessWebsiteRepeatEmpty(activity: NewBillAddPriceActivity) {
        activity.fieldList[activity.webPosition].websiteList[activity.insideIndex].setFocus(false)
        activity.fieldList[activity.webPosition].websiteList[activity.insideIndex].repeatState = 0
        // The stale list is cleared along with the state so an old match is not shown again.
        activity.fieldList[activity.webPosition].websiteList[activity.insideIndex].repeatList = ""
        activity.adapter.notifyItemChanged(activity.webPosition)
    }

    private fun getCustomNewSpinnerValuesData(params: MutableMap<String, Any>, bean: CustomAddListBean.ViewFieldList) {
        val jsonString = JSON.toJSONString(params)
        val requestBody = (jsonString).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // A separate Retrofit with a lenient Gson is built for each call instead of going through
        // mPresenter.
        val retrofit = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl(App.getConfig().baseUrl)
            .build()
        retrofit.create(HttpApi::class.java).getNewCustomNewSpinnerValuesData(requestBody).enqueue(NewSpinnerValuesCallback(bean, this))
    }

    private fun handleAnnexUrl(fileName: String, fileUrl: String) {
        MethodManage.handleAnnexUrl(mContext, fileName, fileUrl)
    }

    fun judgeParameterNullState(): Boolean {
        var millNum = 0.0
        val warpList = ArrayList<Double>()
        val widthList = ArrayList<Double>()
        var warpDensity = 0.0
        fieldList.forEach { bean ->
            if (!StringUtil.isBlank(bean.fieldName.toString())) {
                if (bean.isNotNull == 1) {
                    if (bean.fieldName == "web" || bean.fieldName == "tel" ||
                        bean.fieldName == "mobile" || bean.fieldName == "mailAddress" ||
                        bean.fieldName == "whatsapp") {
                        // For these contact-style fields only the first websiteList entry has to
                        // be filled.
                        if (StringUtil.isBlank(bean.websiteList[0].inDefaultValue)) {
                            ToastUtil.show(mContext, bean.cnFieldCaption + getString(R.string.not_empty))
                            return true
                        }
                    } else if (bean.controlDataConfig.controlTypeId == null || (bean.controlDataConfig.controlTypeId != 11
                                && bean.controlDataConfig.controlTypeId != 12)) {
                        if (StringUtil.isBlank(bean.inDefaultValue)) {
                            ToastUtil.show(mContext, bean.cnFieldCaption + getString(R.string.not_empty))
                            return true
                        }
                    } else {
                        if (ListUtils.isEmpty(bean.files)) {
                            ToastUtil.show(mContext, bean.cnFieldCaption + getString(R.string.not_empty))
                            return true
                        }
                    }
                }

                if (bean.fieldName == "grassSilkHeight") {
                    millNum = java.lang.Double.valueOf(bean.inDefaultValue.toString())
                }

                if (bean.fieldName == "lowerLimit" || bean.fieldName == "upperLimit") {
                    // A blank limit counts as 0.0, so with one limit blank and the other 5 the
                    // allowed range becomes 0..5.
                    warpList.add(if (StringUtil.isBlank(bean.inDefaultValue.toString())) {
                        0.0
                    } else {
                        bean.inDefaultValue.toString().toDouble()
                    })
                }

                if (bean.fieldName == "weavingPitch") {
                    warpDensity = java.lang.Double.valueOf(bean.inDefaultValue.toString())
                }

                if (bean.fieldName == "lowerWeavingLimit" || bean.fieldName == "upperWeavingLimit") {
                    // Same rule as the height limits: a blank weaving limit is taken as 0.0.
                    widthList.add(if (StringUtil.isBlank(bean.inDefaultValue.toString())) {
                        0.0
                    } else {
                        java.lang.Double.valueOf(bean.inDefaultValue.toString())
                    })
                }
            }
        }

        if (warpList.isNotEmpty()) {
            // Bounds are inclusive and min/max are used, so lower/upper order in the list does not
            // matter. With limits 10 and 20, a height of 10 or 20 passes and 21 fails. This branch
            // always returns, so the weaving-pitch range below is checked only when no
            // lowerLimit/upperLimit field exists.
            val condition = warpList.minOrNull()!! <= millNum && warpList.maxOrNull()!! >= millNum
            if (!condition) {
                ToastUtil.show(mContext, "草丝高度，未在高度上/下限区间")
                return true
            }
            return false
        }
        if (widthList.isNotEmpty()) {
            val condition = widthList.minOrNull()!! <= warpDensity && widthList.maxOrNull()!! >= warpDensity
            if (!condition) {
                ToastUtil.show(mContext, "织距(针/10cm)，未在织距上/下限区间")
                return true
            }
        }
        return false
    }

    /**
     *  重复校验
     */
    fun judgeParameterRepeat(): Boolean {
        var isRepeat = false
        fieldList.forEach { it1 ->
            if (!StringUtil.isBlank(it1.fieldName.toString())) {
                if (it1.repeatState == 1) {
                    isRepeat = true
                    // This only skips to the next element; the loop goes on, but the result stays
                    // true.
                    return@forEach
                }
            }
        }
        return isRepeat
    }

    private fun setMakeParameter() {
        val bill = mutableMapOf<String, Any>()
        val billDetails = mutableMapOf<String, Any>()
        fieldList.forEach {
            if (!StringUtil.isBlank(it.fieldName.toString())) {
                if (it.controlDataConfig.controlTypeId == 3 || it.controlDataConfig.controlTypeId == 5 ||
                    it.controlDataConfig.controlTypeId == 7 || it.controlDataConfig.controlTypeId == 8 ||
                    it.controlDataConfig.controlTypeId == 9 || it.controlDataConfig.controlTypeId == 10501) {
                    if (it.controlDataConfig.controlTypeId == 8) {
                        if (!StringUtil.isBlank(it.defaultValueId)) {
                            val list = ArrayList<Any?>()
                            // Type 8 is sent as a list in bill but as the raw comma string in
                            // billDetails; "x,y" becomes [x, y].
                            for (item in it.defaultValueId!!.split(",")){
                                list.add(item)
                            }
                            bill[it.fieldName.toString()] = list
                            billDetails[it.fieldName.toString()] = it.defaultValueId.toString()
                        }
                    } else {
                        // A non-blank defaultValueId takes precedence over the typed
                        // inDefaultValue.
                        if (!StringUtil.isBlank(it.defaultValueId)) {
                            bill[it.fieldName.toString()] = it.defaultValueId.toString()
                            billDetails[it.fieldName.toString()] = it.defaultValueId.toString()
                        } else {
                            bill[it.fieldName.toString()] = it.inDefaultValue.toString()
                            billDetails[it.fieldName.toString()] = it.inDefaultValue.toString()
                        }
                    }
                } else if (it.controlDataConfig.controlTypeId == 11 || it.controlDataConfig.controlTypeId == 12) {
                    if (it.files != null && it.files.size > 0) {
                        val data = it.files
                        bill[it.fieldName.toString()] = data
                        billDetails[it.fieldName.toString()] = Gson().toJson(data)
                        if (it.controlDataConfig.controlTypeId == 11) {
                            val file = mutableMapOf<String, Any>()
                            file[it.fieldId.toString()] = data
                            // Each type-11 field overwrites this entry, so only the last such
                            // field's files remain, keyed by its fieldId.
                            bill["CustomNewFileParams"] = file
                        }
                    }
                } else if (it.controlDataConfig.controlTypeId == -4) {
                    val websiteList = it.websiteList
                    val list = ArrayList<Any?>()
                    val data = java.lang.StringBuilder()
                    websiteList.forEach { item ->
                        if (!StringUtil.isBlank(item.inDefaultValue.toString())) {
                            list.add(item.inDefaultValue.toString())
                            data.append(item.inDefaultValue.toString()).append(",")
                            bill[it.fieldName.toString()] = list
                            // Blank entries are skipped and the trailing comma is cut, so entries
                            // "a", "", "b" give the list [a, b] and the string "a,b". If all are
                            // blank the field is left out of both maps.
                            billDetails[it.fieldName.toString()] = data.substring(0, data.length - 1)
                        }
                    }
                } else {
                    bill[it.fieldName.toString()] = it.inDefaultValue.toString()
                    billDetails[it.fieldName.toString()] = it.inDefaultValue.toString()
                }
            }
        }
        if (operateState == 1) {
            // Edit mode needs data to be set first; its key_id serves as both main_id and key_id.
            val id = data["key_id"].asString
            bill["main_id"] = id
            bill["key_id"] = id
        }

        val params = mutableMapOf<String, Any>()
        params["moduleCode"] = moduleFlag
        // paramsBill is kept after this call because getBillNewAddOne sends the same map, so this
        // must run before getBillNewAddOne to fill it.
        paramsBill.clear()
        // The single bill is sent as a one-element list under the key "1".
        paramsBill["1"] = ArrayList<Any>().apply {
            add(bill)
        }
        params["bill"] = paramsBill
        if (operateState == 1){
            params["optCode"] = "otEdit"
            params["billId"] = data["key_id"].asString
        }else{
            params["optCode"] = "otNew"
        }
        params["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(15,params, HttpManager.URLRequestObjectAsBodyKey.getBillApprovalConfigData)
    }

    private fun getBillNewAddOne() {
        val params = mutableMapOf<String, Any>()
        params["moduleCode"] = moduleFlag
        params["cid"] = App.getConfig().cid
        params["moduleProcessGroupVo"] = mutableMapOf<String, Any>()
        params["bill"] = paramsBill
        val systemParamsMap = mutableMapOf<String, Any>()
        systemParamsMap["autoOperatorFlag"] = false
        systemParamsMap["moduleCode"] = moduleFlag
        if (operateState == 1){
            systemParamsMap["optCode"] = "otEdit"
            val touchFlow = mutableMapOf<String, Any>()
            // In edit mode the flow is tied to the existing record through its key_id.
            touchFlow["businessKey"] = data["key_id"].asString
            systemParamsMap["touchFlow"] = touchFlow
        }else{
            systemParamsMap["optCode"] = "otNew"
        }
        params["submitApprovalRequest"] = systemParamsMap
        mPresenter.postNoResponseAsBody(16,params, if (operateState == 1) HttpManager.URLNoResponseAsBodyKey.getNewCustomEditContactData
        else HttpManager.URLNoResponseAsBodyKey.getAddWriteFollowUpData)
    }
}
