package com.fm.mxemail.views.custom.activity

import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.custom.contract.LocationGeocodingContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject

class WriteFollowUpActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View, LocationGeocodingContract.View {

    internal lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>

    internal lateinit var adapter: CustomNewAddStyleAdapter

    private var dialog: CustomSpinnerSearchDialog? = null

    private var currentPosition = 0

    /**
     * Cached spinner options keyed by row index in fieldList; a missing or empty entry lets that
     * row load its options again.
     */
    private var allSpinnerDataMaps: MutableMap<Int, ArrayList<JsonObject>> = mutableMapOf()

    /**
     * An empty string means no level chosen yet; each id is compared with the newly picked key to
     * detect a change.
     */
    private var areaId: String? = ""
    private var countryId: String? = ""
    private var provinceId: String? = ""
    private var cityId: String? = ""
    private var townId: String? = ""

    private var isContactEdit = false

    private var moduleFlag: String? = null  //判断跳转什么模块
    private var keyDictCode: String? = null
    private var ownerCtId: String? = null
    private var isVisitingCustom = false  //拜访客户

    /**
     * 创建单选dialog
     */
    private fun initSingleDialog() {
        dialog = CustomSpinnerSearchDialog(mActivity)
        dialog?.setCancelable(true)
        // The callback reads currentPosition when it fires, so currentPosition must already point
        // at the row that opened the dialog.
        dialog?.setCreateListener { value, key, customId, json ->
            fieldList[currentPosition].inDefaultValue = value
            fieldList[currentPosition].defaultValueId = key
            adapter.notifyItemChanged(currentPosition)

            // While editing a contact, keyDictCode keeps its earlier value.
            if (!isContactEdit) {
                keyDictCode = key
            }
            if (!StringUtil.isBlank(customId)) {
                ownerCtId = customId
            }

            //判断跟进方式是否为拜访客户
            if (moduleFlag == "NewBF004" && App.config.cid == 10264) {
                if (fieldList[currentPosition].cnFieldCaption == "跟进方式") {
                    isVisitingCustom = value == "拜访客户"
                }
            }

            //需要显示关联信息
            if (!ListUtils.isEmpty(fieldList[currentPosition].returnFields)) {
                if (moduleFlag == "NewBF004" || moduleFlag == "NewBF016") {
                    val params: MutableMap<String, Any?> = mutableMapOf()
                    params["controlId"] = fieldList[currentPosition].controlDataConfig.controlId.toString()
                    params["dataCid"] = fieldList[currentPosition].cid.toString()
                    params["dataId"] = key
                    params["dictCode"] = fieldList[currentPosition].dictCode.toString()
                    params["from"] = 0
                    // Asks for the first 100 entries only, starting at offset 0.
                    params["size"] = 100
                    mPresenter.postRequestArrayAsBody(
                        7,
                        params,
                        HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                    )

                    // Drops the cached options of every row named as a target in returnFields, so
                    // those rows reload after the new selection. For each target, only the first
                    // row with that controlId is cleared.
                    if (!allSpinnerDataMaps.isNullOrEmpty()) {
                        //这个需要移除allSpinnerDataMaps中所有点击后的对应listData
                        for (i in fieldList[currentPosition].returnFields.indices) {
                            for (j in fieldList.indices) {
                                if (fieldList[currentPosition].returnFields[i].targetFieldControlId == fieldList[j].controlDataConfig.controlId) {
                                    allSpinnerDataMaps.remove(j)
                                    break
                                }
                            }
                        }
                    }
                } else {
                    val params: MutableMap<String, Any?> = mutableMapOf()
                    params["controlId"] = fieldList[currentPosition].controlDataConfig.controlId.toString()
                    params["dataCid"] = fieldList[currentPosition].cid.toString()
                    params["dataId"] = key
                    params["from"] = 0
                    params["size"] = 100
                    params["moduleCode"] = moduleFlag
                    params["optCode"] = "otNew"
                    params["returnFieldVoList"] = fieldList[currentPosition].returnFields
                    mPresenter.postRequestObjectAsBody(
                        3,
                        params,
                        HttpManager.URLRequestObjectAsBodyKey.getNewRelationSpinnerData
                    )
                }
            }

            // Choosing an owner makes its key the dictCode of the department row and empties that
            // row's cached options, so the department list is loaded for the new owner.
            if (fieldList[currentPosition].fieldName == "ownerCtId") {
                //清空所属部门
                for (field in fieldList) {
                    if (field.fieldName == "ownerDeptKey") {
                        field.dictCode = key
                        if (!ListUtils.isEmpty(allSpinnerDataMaps[fieldList.indexOf(field)])) {
                            allSpinnerDataMaps[fieldList.indexOf(field)]?.clear()
                        }
                    }
                }

                val params: MutableMap<String, Any?> = mutableMapOf()
                params["controlId"] = fieldList[currentPosition].controlDataConfig.controlId.toString()
                params["dataCid"] = fieldList[currentPosition].cid.toString()
                params["dataId"] = key
                params["from"] = 0
                params["size"] = 100
                params["moduleCode"] = moduleFlag
                params["optCode"] = "otNew"
                params["returnFieldVoList"] = fieldList[currentPosition].returnFields
                mPresenter.postRequestObjectAsBody(
                    3,
                    params,
                    HttpManager.URLRequestObjectAsBodyKey.getNewRelationSpinnerData
                )
            }
            //根据不同的参数判断是哪一个字段
            when (fieldList[currentPosition].controlDataConfig.controlId) {
                "1020" -> { //区域
                    // Levels cascade as area, country, province, city, town. A changed area blanks
                    // the shown value of all four lower levels. Picking the same key again leaves
                    // them untouched.
                    if (areaId != key) {
                        for (field in fieldList) {
                            if (field.controlDataConfig.controlId == "32" || field.controlDataConfig.controlId == "33" || field.controlDataConfig.controlId == "34" || field.controlDataConfig.controlId == "35") {
                                field.inDefaultValue = ""
                                adapter.notifyItemChanged(fieldList.indexOf(field))
                            }
                        }
                    }
                    // Stored even when unchanged, so the next pick compares against the latest
                    // key.
                    areaId = key
                }

                "32" -> { //国家
                    if (countryId != key) {
                        for (field in fieldList) {
                            if (field.controlDataConfig.controlId == "33" || field.controlDataConfig.controlId == "34" || field.controlDataConfig.controlId == "35") {
                                field.inDefaultValue = ""
                                adapter.notifyItemChanged(fieldList.indexOf(field))
                            }
                        }
                    }
                    countryId = key
                    // A country picked before any area triggers a lookup of area data.
                    if (areaId == "" && countryId != "") {
                        getCustomerAreaData()
                    }
                }

                "33" -> { //省
                    if (provinceId != key) {
                        for (field in fieldList) {
                            if (field.controlDataConfig.controlId == "34" || field.controlDataConfig.controlId == "35") {
                                field.inDefaultValue = ""
                                adapter.notifyItemChanged(fieldList.indexOf(field))
                            }
                        }
                    }
                    provinceId = key
                }

                "34" -> { //市
                    if (cityId != key) {
                        for (field in fieldList) {
                            if (field.controlDataConfig.controlId == "35") {
                                field.inDefaultValue = ""
                                adapter.notifyItemChanged(fieldList.indexOf(field))
                            }
                        }
                    }
                    cityId = key
                }

                "35" -> { //镇
                    townId = key
                }
            }

            // Runs after every selection, so conditionally required fields follow the value just
            // picked.
            val fieldId = fieldList[currentPosition].fieldId.toString()
            setConditionRequiredRequest(fieldId, key)
        }
    }
}
