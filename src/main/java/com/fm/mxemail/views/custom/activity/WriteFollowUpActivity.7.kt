package com.fm.mxemail.views.custom.activity

import com.alibaba.fastjson.JSON
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.AlertTipsDialog
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.FormatUtil
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.contract.LocationGeocodingContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class WriteFollowUpActivity
    : BaseActivity<DefaultPresenter>(), DefaultContract.View, UploadFileContract.View
    , LocationGeocodingContract.View{
    private var isContactEdit = false
    private var isVisitingCustom = false
    private var pageIndex = 0
    /**
     *  宣告列表數據
     */
    private val fieldList: ArrayList<CustomAddListBean.ViewFieldList> = ArrayList()
    private var moduleFlag:String? = null
    private var sourceModule:String? = null
    private var keyId:String?= null
    /** 文件夾圖片請求參數  */
    private val paramsFile: MutableMap<String, Any> = LinkedHashMap()
    private val filePondList: ArrayList<FileResponse> = ArrayList()
    /** 使用Map儲存轉換後的地址資訊參數 */
    private val fieldLocateMap = LinkedHashMap<String,String>()

    private var customId:String ?= null
    private var ownerCtId:String ?= null
    private var billCode:String ?= null

    private fun getCustomNewSpinnerValuesData(map: MutableMap<String, Any>, viewFieldList: CustomAddListBean.ViewFieldList) {
        val string = JSON.toJSONString(map)
        val requestbody: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), string)
        // A separate Retrofit instance with lenient Gson is built for each call. The callback gets
        // viewFieldList so the results can be matched to that field.
        Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl(App.getConfig().baseUrl).build().create(HttpApi::class.java)
            .getNewCustomNewSpinnerValuesData(requestbody).enqueue(
            getCustomNewSpinnerValuesCallback(viewFieldList = viewFieldList,this))
    }

    private fun handleAnnexUrl(fileName: String, fileUrl: String) {
        MethodManage.handleAnnexUrl(mContext, fileName, fileUrl)
    }

    //提交跟进记录，或编辑新架构联系人
    private fun setMakeParameter(){
        val mapData = mutableMapOf<String, Any?>()
        val fieldMap = mutableMapOf<String, Any?>()
        val filedLimit = StringBuilder()
        fieldList.forEach {
            if (!StringUtil.isBlank("${it.fieldName}")) {
                // 提交前的输入校验
                if (it.isNotNull == 1) {
                    // The first failed check shows a toast and returns, so no request is sent and
                    // the partly built maps are dropped.
                    if((it.fieldName == "web" || (it.fieldName == "tel") || (it.fieldName == "mobile")||(it.fieldName == "mailAddress")||(it.fieldName == "whatsapp"))) {
                        // Only the first entry decides whether the required field is filled, and
                        // websiteList must hold at least one entry or this index throws.
                        if(StringUtil.isBlank((it.websiteList[0] as CustomAddListBean.ViewFieldList.SocialMediaList).inDefaultValue)) {
                            ToastUtil.show(mContext, "${it.cnFieldCaption}${getString(R.string.not_empty)}")
                            return
                        }
                    } else if((it.controlDataConfig.controlTypeId == 11) || (it.controlDataConfig.controlTypeId == 12)) {
                        if (ListUtils.isEmpty(it.files)) {
                            ToastUtil.show(mContext, "${it.cnFieldCaption}${getString(R.string.not_empty)}")
                            return
                        }
                    } else {
                        if (StringUtil.isBlank(it.inDefaultValue))  {
                            ToastUtil.show(mContext, "${it.cnFieldCaption}${getString(R.string.not_empty)}")
                            return
                        }
                    }
                }
                // 判断邮箱、网址按格式输入
                if(it.fieldName == "mailAddress" || it.fieldName == "web") {
                    for(i in 0 until it.websiteList.size) {
                        if (!StringUtil.isBlank("${(it.websiteList[i] as CustomAddListBean.ViewFieldList.SocialMediaList).inDefaultValue}")) {
                            // The regex comes from the field config. When the config has none, an
                            // empty string is passed instead.
                            if(it.fieldName == "mailAddress" && !FormatUtil.isEmail2((it.websiteList[i] as CustomAddListBean.ViewFieldList.SocialMediaList).inDefaultValue.toString(),it.controlDataConfig.regex ?: "")){
                                ToastUtil.show(mContext, getString(R.string.data_check_email))
                                return
                            }
                            if(it.fieldName == "web" && !FormatUtil.isWebSite2((it.websiteList[i] as CustomAddListBean.ViewFieldList.SocialMediaList).inDefaultValue.toString() ,it.controlDataConfig.regex ?: "")){
                                ToastUtil.show(mContext, getString(R.string.data_check_website))
                                return
                            }
                        }
                    }
                }

                // 拜访客户中Title名校验
                val titleName = "${it.cnFieldCaption}"
                // Missing visit fields are collected instead of returning at once, so one dialog
                // can list all of them. Only the five captions checked here count, and only when
                // isVisitingCustom is set.
                if (isVisitingCustom && StringUtil.isBlank(it.inDefaultValue ) &&
                    (titleName == "定位拍照" || titleName == "约访时间" || titleName == "竞品" || titleName == "公司规模" || titleName == "公司地址")) {
                    filedLimit.append("${it.cnFieldCaption}")
                    filedLimit.append("、")
                }

                when (it.controlDataConfig.controlTypeId) {
                    -2 -> {// 获取移动端接口定位返回的地址参数
                        // The located address keys are copied into fieldMap under their own names,
                        // not under this field's name.
                        if (!fieldLocateMap.isNullOrEmpty()) {
                            fieldLocateMap.forEach { (key, value) ->
                                fieldMap[key] = value
                            }
                        }
                    }
                    11 -> {
                        if (!it.files.isNullOrEmpty()) {
                            fieldMap["${it.fieldName}"] = Gson().toJson(it.files)
                        }
                        // The entry is keyed by fieldId and always points to the shared
                        // filePondList, even when this field has no files.
                        paramsFile["${it.fieldId}"] = filePondList
                    }
                    12 -> {
                         if ((!it.files.isNullOrEmpty()) && (it?.files?.size) !!>0) {
                             val srtContent = StringBuilder()

                             if ("${it.fieldName}" == "imagesId") {
                                 it.files?.forEach { fileResponse ->
                                     srtContent.append(fileResponse.url)
                                     srtContent.append(",")
                                 }
                                 // The files list is non-empty here, so the buffer ends with one
                                 // trailing comma, and cutting the last character removes it. For
                                 // example, URLs "a" and "b" build "a,b," and the field gets
                                 // "a,b".
                                 fieldMap["${it.fieldName}"] = srtContent.substring(0,srtContent.length - 1)
                             } else {
                                 fieldMap["${it.fieldName}"] = Gson().toJson(it.files)
                             }
                        }
                    }
                    // For these control types the selected id is sent when there is one. Otherwise
                    // the typed text is sent.
                    7, 8, 9, 3, 5-> {
                        if (!StringUtil.isBlank(it.defaultValueId)) {
                            fieldMap["${it.fieldName}"] = "${it.defaultValueId}"
                        } else {
                            fieldMap["${it.fieldName}"] = "${it.inDefaultValue}"
                        }
                    }
                    else -> {
                        fieldMap["${it.fieldName}"] = "${it.inDefaultValue}"
                    }
                }
                // The display name is sent next to the id under a separate key.
                if (it.fieldName == "custId") {
                    fieldMap["custName"] = "${it.inDefaultValue}"
                }
                if (it.fieldName == "contId") {
                    fieldMap["contName"] = "${it.inDefaultValue}"
                }
            }
        }
        //客戶拜訪
        if (filedLimit.isNotEmpty()) { // 校验信息展示
            // Nothing is submitted while any visit field is missing. The dialog only sends the
            // user back to edit.
            val updateDialog = AlertTipsDialog(mContext,
                "",
                "系统检测到当前【跟进方式】为“拜访客户”，" + filedLimit.substring(0, filedLimit.length - 1)
                        + " 为必填字段，请填写"
            )
            updateDialog.show()
            updateDialog.setDialogStyle("","","返回修改","", 16F)
            updateDialog.setCreateListener(setMakeParameterClickListener(updateDialog))
            return
        }
        // The current user and department are used only when no form field already supplied an
        // owner.
        if (!fieldMap.containsKey("ownerCtId")) {
            fieldMap["ownerCtId"] = "${App.getConfig().ctId}"
        }
        if (!fieldMap.containsKey("ownerDeptKey")) {
            fieldMap["ownerDeptKey"] = App.getConfig().deptKey
        }

        // These keys are written after the field loop, so they overwrite any form value with the
        // same name.
        if (moduleFlag ==  "NewBF004") {
            fieldMap["custOwner"] = ownerCtId
            fieldMap["sourceCode"] = billCode
            fieldMap["sourceId"] = keyId
            // The source module passed in is kept only when pageIndex is 1. Otherwise it is fixed
            // to "NewBF001".
            fieldMap["sourceModule"] = if (pageIndex == 1) sourceModule else "NewBF001"
            if (pageIndex == 1) {
                fieldMap["custId"] = customId
            }
            if (isContactEdit) {
                fieldMap["key_id"] = keyId
            } else {
                fieldMap["createType"] = "2"
            }
        } else {
            fieldMap["supplierOwner"] = ownerCtId
            fieldMap["sourceCode"] = billCode
            fieldMap["sourceId"] = keyId
            fieldMap["sourceModule"] = "NewBF007"
        }

        mapData["moduleCode"] = moduleFlag
        mapData["isNewArchCompany"] = true
        val billItemsMap = mutableMapOf<String, Any>()
        val array =  ArrayList<Any>()
        array.add(fieldMap)
        // The server expects the bill as {"1": [fieldMap]}, a single row under key "1".
        billItemsMap["1"] = array
        mapData["bill"] = billItemsMap
        // The attachment map is sent only when a type-11 field added an entry.
        if (paramsFile.isNotEmpty()) {
            mapData["attachmentManagementVoMap"] = paramsFile
        }
        App.loadingDefault(mActivity)

        // The same payload is posted either way. Only the endpoint depends on isContactEdit.
        val requestTag = if (isContactEdit)HttpManager.URLNoResponseAsBodyKey.getNewCustomEditContactData else
            HttpManager.URLNoResponseAsBodyKey.getAddWriteFollowUpData

        mPresenter.postNoResponseAsBody(8, mapData
            , requestTag
		)

	}

	private var dialog: CustomSpinnerSearchDialog ?= null
}
