package com.fm.mxemail.views.custom.activity

import android.app.Activity
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.FormatUtil
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.contract.LocationGeocodingContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.Gson
import com.google.gson.JsonObject

class WriteFollowUpActivity : BaseActivity<DefaultPresenter>(),
    DefaultContract.View, UploadFileContract.View, LocationGeocodingContract.View {

    private lateinit var data: JsonObject
    private var isContactEdit: Boolean = false
    private var sensitiveMail = 0
    private var sensitivePhone = 0
    private var sensitiveWeb = 0
    lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>
    private var moduleFlag: String = ""
    private var keyId: String = ""
    private val paramsList: ArrayList<MutableMap<String, Any>> =
        arrayListOf()

    private val params1: MutableMap<String, Any> = mutableMapOf()
    private val paramsStr: MutableMap<String, Any> = mutableMapOf()
    private val customersMultipleTitlesList: ArrayList<MutableMap<String, Any>> =
        arrayListOf()
    private val paramsFile: MutableMap<String, Any> = mutableMapOf()
    private val filePondList: ArrayList<FileResponse> = arrayListOf()
    private var ownerCtId: String = ""
    private var billCode: String = ""


    /**
     * Validates fieldList and builds the request body. The first failing required or badly
     * formatted field shows a toast and returns before any request. The maps are cleared first so
     * a repeated call does not carry over old values.
     */
    private fun setMakeContactParameter() {
        paramsList.clear()
        params1.clear()
        paramsStr.clear()
        for (it in fieldList) {
            if (!StringUtil.isBlank(it.fieldName.toString())) {
                if (it.isNotNull == 1
                    && (it.fieldName == "web" || it.fieldName == "tel" || it.fieldName == "mobile" || it.fieldName == "mailAddress" || it.fieldName == "whatsapp")
                ) {
                    // Only the first entry of a required contact field is checked; later entries
                    // may be blank.
                    if (StringUtil.isBlank(it.websiteList[0].inDefaultValue)) {
                        ToastUtil.show(
                            mContext,
                            it.cnFieldCaption.toString() + getString(R.string.not_empty)
                        )
                        return
                    }
                } else if (it.isNotNull == 1) {
                    // File controls (11 and 12) are judged by their files list, not by
                    // inDefaultValue.
                    if (it.controlDataConfig.controlTypeId == 11
                        || it.controlDataConfig.controlTypeId == 12
                    ) {
                        if (ListUtils.isEmpty(it.files)) {
                            ToastUtil.show(
                                mContext,
                                it.cnFieldCaption.toString() + getString(R.string.not_empty)
                            )
                            return
                        }
                    } else if (StringUtil.isBlank(it.inDefaultValue)) {
                        ToastUtil.show(
                            mContext,
                            it.cnFieldCaption.toString() + getString(R.string.not_empty)
                        )
                        return
                    }
                }
                if (it.fieldName == "mailAddress" || it.fieldName == "web") {
                    val size = it.websiteList.size
                    for (i in 0 until size) {
                        if (!StringUtil.isBlank(it.websiteList[i].inDefaultValue.toString())) {
                            // Phone-type fields are not format-checked here, so they take no
                            // sensitivity value in this loop.
                            val sensitive: Int = when (it.fieldName) {
                                "mailAddress" -> sensitiveMail
                                "web" -> sensitiveWeb
                                else -> 0
                            }

                            // Sensitive fields send the stored id instead of the shown value
                            val value = if (sensitive == 0) {
                                it.websiteList[i].inDefaultValue.toString()
                            } else {
                                it.websiteList[i].defaultValueId
                            }

                            if (it.fieldName == "mailAddress") {
                                // A null regex is passed as "".
                                if (!FormatUtil.isEmail2(value.toString(), it.controlDataConfig.regex ?: "")) {
                                    ToastUtil.show(
                                        mContext,
                                        getString(R.string.data_check_email)
                                    )
                                    return
                                }
                            }

                            if (it.fieldName == "web") {
                                if (!FormatUtil.isWebSite2(value.toString(), it.controlDataConfig.regex ?: "")) {
                                    ToastUtil.show(
                                        mContext,
                                        getString(R.string.data_check_website)
                                    )
                                    return
                                }
                            }
                        }
                    }
                }

                when (it.controlDataConfig.controlTypeId) {
                    3, 5, 7, 8, 9 -> {
                        if (it.controlDataConfig.controlTypeId != 8) {
                            if (!StringUtil.isBlank(it.defaultValueId)) {
                                params1[it.fieldName.toString()] =
                                    it.defaultValueId.toString()
                            } else {
                                params1[it.fieldName.toString()] =
                                    it.inDefaultValue.toString()
                            }
                        } else {
                            // A comma list such as "a,b" is sent as ["a","b"] in params1, with the
                            // raw string kept in paramsStr. A blank value sets neither.
                            if (!StringUtil.isBlank(it.defaultValueId)) {
                                val list: MutableList<String> =
                                    java.util.ArrayList()
                                val split =
                                    it.defaultValueId!!.split(",").toTypedArray()
                                for (s in split) {
                                    list.add(s)
                                }
                                params1[it.fieldName.toString()] = list
                                paramsStr[it.fieldName.toString()] =
                                    it.defaultValueId.toString()
                            }
                        }
                    }

                    11, 12 -> {
                        if (it.files != null && it.files.size > 0) {
                            val files = it.files
                            params1[it.fieldName.toString()] = files
                            paramsStr[it.fieldName.toString()] =
                                Gson().toJson(files) //用户上传的图片
                        }
                        // For type 11 the JSON string set just above is replaced by "", and the
                        // files go through paramsFile under the field id instead.
                        if (it.controlDataConfig.controlTypeId == 11) {
                            paramsFile[it.fieldId.toString()] = filePondList
                            paramsStr[it.fieldName.toString()] = ""
                        }
                    }

                    -3 -> {
                        // Each social media sub-field is sent under its own field name, not under
                        // the parent field.
                        for (bean in it.socialMedia) {
                            if (!StringUtil.isBlank(bean.fieldName)) {
                                params1[bean.fieldName.toString()] =
                                    bean.inDefaultValue.toString()
                                paramsStr[bean.fieldName.toString()] =
                                    bean.inDefaultValue.toString()
                            }
                        }
                    }

                    else -> {
                        if (it.fieldName == "mailAddress" || it.fieldName == "mobile" || it.fieldName == "tel" || it.fieldName == "web" || it.fieldName == "whatsapp") {
                            val websiteList = it.websiteList
                            val value: MutableList<String> =
                                java.util.ArrayList()
                            val sb = StringBuilder()
                            // tel, mobile and whatsapp all follow sensitivePhone.
                            val sensitive: Int = when (it.fieldName) {
                                "mailAddress" -> sensitiveMail
                                "web" -> sensitiveWeb
                                else -> sensitivePhone
                            }

                            // params1 and paramsStr are rewritten on every non-blank entry, so the
                            // last write holds the full list. The substring drops the trailing
                            // comma, so "a","b" gives "a,b". If every entry is blank, the field is
                            // left out.
                            for (bean in websiteList) {
                                if (!StringUtil.isBlank(bean.inDefaultValue.toString())) {
                                    val inDefaultValue = if (sensitive == 0) {
                                        bean.inDefaultValue.toString()
                                    } else {
                                        bean.defaultValueId
                                    }

                                    value.add(inDefaultValue.toString())
                                    sb.append(inDefaultValue).append(",")
                                    params1[it.fieldName.toString()] = value
                                    paramsStr[it.fieldName.toString()] =
                                        sb.substring(0, sb.length - 1)
                                }
                            }
                        } else if (it.controlDataConfig.controlTypeId == -6) {
                            val websiteList = it.websiteList
                            val value: MutableList<Any> =
                                java.util.ArrayList()
                            val sb = StringBuilder()
                            for (bean in websiteList) {
                                // An entry is kept when it has a name or a code. Missing parts are
                                // sent as "", and only names go into the joined string.
                                if (!StringUtil.isBlank(bean.inDefaultValue.toString()) || !StringUtil.isBlank(
                                        bean.code.toString()
                                    )
                                ) {
                                    val param1: MutableMap<String, Any> =
                                        mutableMapOf()
                                    val multipleTitles = if (!StringUtil.isBlank(
                                            bean.inDefaultValue.toString()
                                        )
                                    ) {
                                        bean.inDefaultValue.toString()
                                    } else {
                                        ""
                                    }
                                    param1["multipleTitles"] = multipleTitles
                                    val code = if (!StringUtil.isBlank(
                                            bean.code.toString()
                                        )
                                    ) {
                                        bean.code.toString()
                                    } else {
                                        ""
                                    }
                                    param1["uniformCreditCode"] = code
                                    val keyId = if (!StringUtil.isBlank(
                                            bean.keyId.toString()
                                        )
                                    ) {
                                        bean.keyId.toString()
                                    } else {
                                        ""
                                    }
                                    param1["keyId"] = keyId
                                    value.add(param1)
                                }
                                if (!StringUtil.isBlank(bean.inDefaultValue.toString())) {
                                    sb.append(bean.inDefaultValue.toString()).append(",")
                                }
                            }
                            // The list is cleared for each -6 field, so only the last such field
                            // in fieldList is kept.
                            customersMultipleTitlesList.clear()
                            customersMultipleTitlesList.addAll(value as ArrayList<MutableMap<String, Any>>)
                            params1[it.fieldName.toString()] =
                                if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else ""
                        } else {
                            params1[it.fieldName.toString()] =
                                it.inDefaultValue.toString()
                        }
                    }
                }
            }
        }
        // The current user's ctId and deptKey are the defaults, used only when the form gave no
        // owner.
        if (!params1.containsKey("ownerCtId")) {
            params1["ownerCtId"] = App.getConfig().ctId.toString()
        }
        if (!params1.containsKey("ownerDeptKey")) {
            params1["ownerDeptKey"] =
                App.getConfig().deptKey
        }
        // NewBF018 names the owner supplierOwner; every other module uses custOwner and also sends
        // key_id.
        if (moduleFlag == "NewBF018") {
            params1["billCode"] = billCode
            params1["supplierOwner"] = ownerCtId
        } else {
            params1["billCode"] = billCode
            params1["custOwner"] = ownerCtId
            params1["key_id"] = keyId
        }
        // This makes sure key_id is present for NewBF018 when editing a contact.
        if (isContactEdit) {
            params1["key_id"] = keyId
        }
        // data must already be set, because reading this lateinit property before it is set
        // throws.
        if (data.has("createCtId")){
            if (!data["createCtId"].isJsonNull){
                params1["createCtId"] = data["createCtId"].asString
            }
        }
        paramsList.add(params1)
        val map: MutableMap<String, Any> = mutableMapOf()
        map["moduleCode"] = moduleFlag
        map["isNewArchCompany"] = true
        // In these modules the fields go as the single entry of contData, and mainData is empty.
        if (moduleFlag == "NewBF003" || moduleFlag == "NewBF018") {
            map["contData"] = paramsList
            map["mainData"] = mutableMapOf<String, Any>()
            // When both ids are present, supplierId wins because it is written last.
            if (params1.containsKey("custId")) {
                map["custId"] = params1["custId"].toString()
            }
            if (params1.containsKey("supplierId")) {
                map["custId"] = params1["supplierId"].toString()
            }
            // params1 is the same map already placed in paramsList, so blanking billCode here also
            // changes the contData that is sent, after the earlier assignment put the real
            // billCode in.
            if (!isContactEdit) {
                params1["billCode"] = ""
            }
        } else if (moduleFlag == "NewBF001" || moduleFlag == "NewBF007") {
            // In these modules the fields go as mainData, and custId comes from data's key_id.
            map["contData"] = ArrayList<MutableMap<String, Any>>()
            map["custId"] = data["key_id"].asString
            map["mainData"] = params1
            if (customersMultipleTitlesList.size > 0) {
                map["customersMultipleTitlesList"] = customersMultipleTitlesList
            }
        }
        // The loading indicator is shown only after every check has passed. Request code 9
        // identifies this save in the response callback.
        App.loadingDefault(mActivity as Activity)
        mPresenter.postRequestObjectAsBody(
            9,
            map,
            HttpManager.URLRequestObjectAsBodyKey.getSaveCustomDocumentData
        )
    }

    /**
     * This reads params1, paramsStr and paramsFile as left by setMakeContactParameter, so that
     * method must have run and passed validation first.
     */
    private fun setMakeParameter2Next() {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["moduleCode"] = moduleFlag
        map["isNewArchCompany"] = true

        val paramsList: MutableList<MutableMap<String, Any>> =
            mutableListOf()
        val params1: MutableMap<String, Any> = mutableMapOf()
        // This copies into a local map that shadows the field, so the paramsStr overlay never
        // changes the shared params1. String forms replace list values with the same key, for
        // example a list ["a","b"] becomes "a,b".
        params1.putAll(this.params1)
        if (!paramsStr.isEmpty()) {
            params1.putAll(paramsStr)
        }
        paramsList.add(params1)
        val map1: MutableMap<String, Any> = mutableMapOf()
        map1["1"] = paramsList
        map["bill"] = map1
        // paramsFile is only filled by a type 11 field, so the attachment map is sent only when
        // such a field exists.
        if (!paramsFile.isEmpty()) {
            map["attachmentManagementVoMap"] = paramsFile
        }
        mPresenter.postNoResponseAsBody(
            13,
            map,
            HttpManager.URLNoResponseAsBodyKey.getAddWriteFollowUpData
        )
    }
}
