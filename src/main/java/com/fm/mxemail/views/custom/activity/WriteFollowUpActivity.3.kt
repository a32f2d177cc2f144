package com.fm.mxemail.views.custom.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.FormatUtil
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.custom.contract.LocationGeocodingContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject
import com.kathline.library.content.ZFileContent

class WriteFollowUpActivity : BaseActivity<DefaultPresenter>(),
    DefaultContract.View, UploadFileContract.View, LocationGeocodingContract.View {

    /**
     * Index of the field last acted on. Each item callback sets it before it starts a request or a
     * picker.
     */
    private var currentPosition = 0 //当前第几个
    var isLanguageEn: Boolean = false
    private var moduleFlag: String? = null //模块标志
    private var keyId: String? = null

    private var keyDictCode: String? = null

    private var dialog: CustomSpinnerSearchDialog? = null
    private var pvTime: TimePickerView? = null

    /**
     * Outer field index saved by the website duplicate check.
     */
    private var webPosition = 0 //网址字段下标
    /**
     * Inner index inside the files or websiteList of the current field.
     */
    private var insideIndex = 0 //内层下标
    /**
     * Field index saved by the name duplicate check.
     */
    private var customNameIndex = 0 //查重字段下标
    private var isContactEdit = false
    private lateinit var data: JsonObject

    private var areaId = ""
    private var countryId = ""
    private var provinceId = ""
    private var cityId = ""
    /**
     * Spinner options cached per field index. Entries are read here and never written in this
     * file.
     */
    private var allSpinnerDataMaps: MutableMap<Int, ArrayList<JsonObject>> = HashMap() //按字段下标缓存的下拉数据

    lateinit var adapter: CustomNewAddStyleAdapter
    lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>
    /**
     * Files removed from fields that had a fileId; adding files back by name removes them again.
     */
    private val filePondList: ArrayList<FileResponse> = ArrayList()
    /**
     * Location data keyed by field. Clearing any location field empties all of it.
     */
    private val fieldLocateMap: MutableMap<String, String> = HashMap<String, String>()//记录定位数据

    /**
     * Must run after adapter and fieldList are initialised, because it touches both lateinit
     * properties.
     */
    private fun setOnClick() {
        getInflate().back.setOnClickListener { view -> setOnClickLambda6(this, view) }
        getInflate().tvNext.setOnClickListener { view -> setOnClickLambda7(this, view) }
        adapter.setOnItemClickListener(object : CustomNewAddStyleAdapter.OnItemClickListener {
            override fun onItemSpinnerListener(position: Int) { //搜索下拉列表
                currentPosition = position
                // Control type 3 is a date. The exact showFormat string decides which picker
                // columns show. "yyyy-MM-dd HH:mm" drops seconds, and "yyyy-MM-dd" shows only the
                // date. Any other format, or a blank one, shows all six columns.
                if (fieldList[position].controlDataConfig.controlTypeId != null && fieldList[position].controlDataConfig.controlTypeId == 3) {//控件类型 3：日期
                    if (!StringUtil.isBlank(fieldList[position].controlDataConfig.showFormat)) {
                        if (fieldList[position].controlDataConfig.showFormat == "yyyy-MM-dd HH:mm") {//年月日时分
                            initTimeData(position, true, true, true, true, true, false)
                            pvTime?.show()
                        } else if (fieldList[position].controlDataConfig.showFormat == "yyyy-MM-dd") {//年月日
                            initTimeData(position, true, true, true, false, false, false)
                            pvTime?.show()
                        } else {//年月日时分秒
                            initTimeData(position, true, true, true, true, true, true)
                            pvTime?.show()
                        }
                    } else {
                        initTimeData(position, true, true, true, true, true, true)
                        pvTime?.show()
                    }
                    // Hides the soft keyboard so it does not cover the picker.
                    KeyBoardUtils.hideInput(mContext, getInflate().recycler)
                } else {
                    when (fieldList[position].controlDataConfig.controlId) {
                        //国家地区类型
                        "32", "33", "34", "35" -> {
                            // The region fields take their dictCode from the stored area, country,
                            // province or city id for their level.
                            val dictCode: String = when (fieldList[position].controlDataConfig.controlId) {
                                "32" -> areaId
                                "33" -> countryId
                                "34" -> provinceId
                                "35" -> cityId
                                else -> ""
                            }
                            // currentPosition equals position here, because it was set at the
                            // start of this callback.
                            fieldList[currentPosition].dictCode = dictCode
                            val mSpinner: MutableMap<String, Any?> = LinkedHashMap()
                            mSpinner["controlId"] = fieldList[position].controlDataConfig.controlId.toString()
                            mSpinner["dataCid"] = fieldList[position].cid.toString()
                            mSpinner["from"] = 0
                            // Only the first page is requested: offset 0, up to 100 entries, with
                            // an empty search key.
                            mSpinner["size"] = 100
                            mSpinner["key"] = ""
                            // When areaId is empty, the field's own dictCode is sent instead of
                            // the level id.
                            if (areaId == "") {
                                mSpinner["dictCode"] = fieldList[position].dictCode.toString()
                            } else {
                                mSpinner["dictCode"] = dictCode
                            }
                            // The region fields always request fresh data and never read
                            // allSpinnerDataMaps. No loading indicator is shown for this request.
                            mPresenter!!.postRequestArrayAsBody(
                                2,
                                mSpinner,
                                HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                            )
                        }
                        else -> {//获取搜索下拉框的数据
                            // The cache is keyed by field index. A non-empty entry opens the
                            // dialog without a request.
                            if (!ListUtils.isEmpty(allSpinnerDataMaps[currentPosition])) {
                                dialog?.show()
                                allSpinnerDataMaps[currentPosition]?.let {
                                    dialog?.setParameter(
                                        it,
                                        fieldList[currentPosition].controlDataConfig.sourceField,
                                        if (isLanguageEn && !StringUtil.isBlank(fieldList[currentPosition].controlDataConfig.displayEnField)) fieldList[currentPosition].controlDataConfig.displayEnField else fieldList[currentPosition].controlDataConfig.displayField,
                                        fieldList[currentPosition].cnFieldCaption,
                                        fieldList[currentPosition].inDefaultValue,
                                        fieldList[currentPosition].controlDataConfig.controlTypeId!!,
                                        fieldList[currentPosition].controlDataConfig.controlId,
                                        fieldList[currentPosition].dictCode
                                    )
                                }
                            } else {
                                // The loading indicator is shown only when a request is actually
                                // made.
                                App.loadingDefault(mActivity)
                                val mSpinner: MutableMap<String, Any?> = LinkedHashMap()
                                mSpinner["controlId"] = fieldList[position].controlDataConfig.controlId.toString()
                                mSpinner["dataCid"] = fieldList[position].cid.toString()
                                // For these module and control pairs the activity-level
                                // keyDictCode replaces the field's own dictCode.
                                if ((moduleFlag == "NewBF004" && (fieldList[position].controlDataConfig.controlId == "1004" || fieldList[position].controlDataConfig.controlId == "1005")) || (moduleFlag == "NewBF016" && (fieldList[position].controlDataConfig.controlId == "1018" || fieldList[position].controlDataConfig.controlId == "1021"))) {
                                    mSpinner["dictCode"] = keyDictCode
                                } else {
                                    mSpinner["dictCode"] = fieldList[position].dictCode.toString()
                                }
                                mSpinner["from"] = 0
                                mSpinner["size"] = 100
                                mSpinner["key"] = ""
                                mPresenter!!.postRequestArrayAsBody(
                                    2,
                                    mSpinner,
                                    HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                                )
                            }
                        }
                    }
                }
            }

            override fun onItemTextPullDownListener(position: Int) {
                currentPosition = position
                if (!ListUtils.isEmpty(allSpinnerDataMaps[currentPosition])) {
                    dialog?.show()
                    allSpinnerDataMaps[currentPosition]?.let {
                        dialog?.setParameter(
                            it,
                            fieldList[currentPosition].controlDataConfig.sourceField,
                            if (isLanguageEn && !StringUtil.isBlank(fieldList[currentPosition].controlDataConfig.displayEnField)) fieldList[currentPosition].controlDataConfig.displayEnField else fieldList[currentPosition].controlDataConfig.displayField,
                            fieldList[currentPosition].cnFieldCaption,
                            fieldList[currentPosition].inDefaultValue,
                            fieldList[currentPosition].controlDataConfig.controlTypeId!!,
                            fieldList[currentPosition].controlDataConfig.controlId,
                            fieldList[currentPosition].dictCode
                        )
                    }
                } else {
                    App.loadingDefault(mActivity)
                    val mSpinner: MutableMap<String, Any?> = LinkedHashMap()
                    mSpinner["controlId"] = fieldList[position].controlDataConfig.controlId.toString()
                    mSpinner["dataCid"] = fieldList[position].cid.toString()
                    mSpinner["from"] = 0
                    mSpinner["size"] = 100
                    mSpinner["key"] = ""
                    mSpinner["dictCode"] = fieldList[position].dictCode.toString()
                    mSpinner["fieldId"] = fieldList[position].fieldId.toString()
                    // Unlike onItemSpinnerListener, this request adds fieldId and
                    // isNewArchCompany. It also never swaps in keyDictCode.
                    mSpinner["isNewArchCompany"] = true
                    mPresenter!!.postRequestArrayAsBody(
                        2,
                        mSpinner,
                        HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                    )
                }
            }

            // These events are ignored on this screen.
            override fun onItemTriggerCountListener(position: Int) {}

            override fun onItemGetCustomNamesListener(position: Int) {}

            override fun onItemProcessStepListener(position: Int) {}

            override fun onItemSuspectedCheckListener(position: Int) {}

            override fun onItemPicListener(position: Int) {//图片点击事件
                currentPosition = position
                // The limit only triggers above 8. With 8 files the picker still opens, so a ninth
                // can be added. At 9 files the toast shows.
                if (!ListUtils.isEmpty(fieldList[currentPosition].files) && fieldList[currentPosition].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_pics))
                } else {
                    // API 30 and above uses the ZFile picker. Q and below use ACTION_GET_CONTENT.
                    // Request code 0 marks an image pick here, and 1 marks an attachment pick in
                    // onItemAnnexListener.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        ZFileContent.getZFileConfig().apply {
                            this.setNeedLongClick(false) // 监听长按事件
                            this.setOnlyFolder(true) // 判断文件长按事件是否只监听文件夹
                            this.setFileFilterArray(
                                arrayOf(
                                    "image/jpeg",
                                    "image/jpg",
                                    "image/png",
                                    "image/gif",
                                    "image/webp"
                                )
                            ) // 设置需要过滤的文件类型
                            // These two values are passed to the library's sort settings as they
                            // stand.
                            this.setSortordBy(4097)
                            this.setSortord(8193)
                            this.setMaxLength(1) // 设置文件选择时长按最大的长度
                            this.setMaxLengthStr(
                                getString(R.string.not_multiple_select)
                            ) // 达到长按最大数后显示内容
                            ZFileContent.getZFileHelp().setConfiguration(this).start(mActivity)
                        }
                    } else {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "image/*"
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        try {
                            startActivityForResult(intent, 0)
                        } catch (ex: ActivityNotFoundException) {
                            // Shown when no activity on the device can handle the content pick.
                            ToastUtil.showToast(getString(R.string.toast_show4))
                        }
                    }
                }
            }

            override fun onItemAnnexListener(position: Int) {//附件点击事件
                currentPosition = position
                if (!ListUtils.isEmpty(fieldList[currentPosition].files) && fieldList[currentPosition].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_annex))
                } else {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        ZFileContent.getZFileConfig().apply {
                            this.setNeedLongClick(false) // 监听长按事件
                            this.setOnlyFolder(true) // 判断文件长按事件是否只监听文件夹
                            // Any file type is allowed here; the image picker limits itself to
                            // five image MIME types.
                            this.setFileFilterArray(arrayOf("*/*")) // 设置需要过滤的文件类型
                            this.setSortordBy(4097)
                            this.setSortord(8193)
                            this.setMaxLength(1) // 设置文件选择时长按最大的长度
                            this.setMaxLengthStr(
                                getString(R.string.not_multiple_select)
                            ) // 达到长按最大数后显示内容
                            ZFileContent.getZFileHelp().setConfiguration(this).start(mActivity)
                        }
                    } else {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "*/*"
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        try {
                            startActivityForResult(intent, 1)
                        } catch (ex: ActivityNotFoundException) {
                            ToastUtil.showToast(getString(R.string.toast_show4))
                        }
                    }
                }
            }

            override fun onItemLookListener(name: String, url: String) {
                handleAnnexUrl(name, url)
            }

            override fun onItemDeleteListener(
                outerPosition: Int,
                insidePosition: Int,
                key: String
            ) {//删除图片附件
                currentPosition = outerPosition //外层下标
                insideIndex = insidePosition//内层下标
                // A file that carries a fileId is appended to filePondList. A file without one is
                // matched by name instead and taken out of filePondList.
                if (!StringUtil.isBlank(fieldList[currentPosition].files[insideIndex].fileId)) {
                    filePondList.add(fieldList[currentPosition].files[insideIndex])
                } else {//按文件名匹配
                    // Walks backwards so that removeAt(i) only shifts entries already checked;
                    // every filePondList entry with the same name is dropped, not just the first.
                    for (i in filePondList.indices.reversed()) {
                        if (fieldList[currentPosition].files[insideIndex].name == filePondList[i].name) {
                            filePondList.removeAt(i)
                        }
                    }
                }
                // Must come after the filePondList step, which still reads files[insideIndex].
                fieldList[currentPosition].files.removeAt(insideIndex)
                adapter?.notifyItemChanged(currentPosition)
            }

            override fun onItemDuplicateCheckListener(position: Int) {//姓名查重
                // Skipped for NewBF004 and NewBF016 and for an out-of-range position.
                if (position < fieldList.size && moduleFlag != "NewBF004" && moduleFlag != "NewBF016") {
                    val fieldName = fieldList[position].fieldName.toString()
                    customNameIndex = position
                    val basic1: MutableMap<String, Any?> = LinkedHashMap()
                    // A non-blank contName goes to the repeat-list query, tagged 16, with
                    // moduleCode fixed to NewBF001 and 6 results. Every other case is a field
                    // duplicate check tagged 6.
                    if (fieldName == "contName" && !StringUtil.isBlank(fieldList[position].inDefaultValue.toString())) {
                        basic1["keywords"] = fieldList[position].inDefaultValue.toString()
                        basic1["fieldId"] = fieldList[position].fieldId.toString()
                        basic1["moduleCode"] = "NewBF001"
                        basic1["type"] = "1"
                        basic1["from"] = 0
                        basic1["size"] = 6
                        basic1["isNewArchCompany"] = true
                        mPresenter!!.postRequestObjectAsBody(
                            16,
                            basic1,
                            HttpManager.URLRequestObjectAsBodyKey.getCustomRepeatListV2
                        )
                    } else {
                        // Modules other than the four below send only fieldValue, moduleCode and
                        // isNewArchCompany.
                        basic1["fieldValue"] = fieldList[position].inDefaultValue.toString()
                        when (moduleFlag) {
                            "NewBF007", "NewBF018" -> {//供应商 供应商_联系人
                                if (moduleFlag == "NewBF007") {
                                    basic1["keyId"] = keyId
                                    basic1["custId"] = keyId
                                } else {
                                    if (isContactEdit) {//编辑
                                        basic1["keyId"] = keyId
                                        // Needs data to be initialised and to hold a supplierId
                                        // member, or this throws.
                                        basic1["custId"] = data["supplierId"].asString
                                    } else {
                                        basic1["custId"] = keyId
                                    }
                                }
                                basic1["fieldId"] = "1"
                            }
                            "NewBF001", "NewBF003" -> {//客户 联系人
                                if (moduleFlag == "NewBF001") {
                                    basic1["keyId"] = keyId
                                    basic1["custId"] = keyId
                                    // fieldId is set only when fieldConflictId is non-blank.
                                    // Otherwise no fieldId is sent, and the real id goes in
                                    // realFieldId.
                                    if (!StringUtil.isBlank(fieldList[position].fieldConflictId)) {
                                        basic1["fieldId"] = fieldList[position].fieldConflictId.toString()
                                    }
                                    basic1["realFieldId"] = fieldList[position].fieldId.toString()
                                    // Scans the whole list. If several fields share the name, the
                                    // last one's defaultValueId wins.
                                    for (i in fieldList.indices) {
                                        if (fieldList[i].fieldName == "ownerCtId") {
                                            basic1["ctId"] = fieldList[i].defaultValueId.toString()
                                        }
                                        if (fieldList[i].fieldName == "ownerDeptKey") {
                                            basic1["deptId"] = fieldList[i].defaultValueId.toString()
                                        }
                                    }
                                } else {
                                    if (isContactEdit) {//编辑
                                        basic1["keyId"] = keyId
                                        // Needs data to be initialised and to hold a custId
                                        // member, or this throws.
                                        basic1["custId"] = data["custId"].asString
                                    } else {
                                        basic1["custId"] = keyId
                                    }
                                    if (!StringUtil.isBlank(fieldList[position].fieldConflictId)) {
                                        basic1["fieldId"] = fieldList[position].fieldConflictId.toString()
                                    }
                                    basic1["realFieldId"] = fieldList[position].fieldId.toString()
                                }
                            }
                        }
                        basic1["moduleCode"] = moduleFlag
                        basic1["isNewArchCompany"] = true
                        mPresenter!!.postRequestObjectAsBody(
                            6,
                            basic1,
                            if (moduleFlag == "NewBF001") HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheckEx else HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck
                        )
                    }
                }
            }

            override fun onItemLocationPhotoListener(position: Int) { //获取地址
                currentPosition = position
                // currentPosition is set first so the permission result can tell which field asked
                // for the location.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    LocationPhotoPermissionsListener(this@WriteFollowUpActivity)
                )
            }

            override fun onItemCleanLocationPhotoListener(position: Int) { //清除地址
                currentPosition = position
                // Empties both the value and the files of the field, then redraws only that row.
                fieldList[currentPosition].inDefaultValue = ""
                fieldList[currentPosition].files.clear()
                adapter?.notifyItemChanged(currentPosition)
                // Clears every located entry in fieldLocateMap, not just this field's.
                fieldLocateMap.clear()
            }

            override fun onItemWebDuplicateCheckListener(position: Int, outerPosition: Int) { //网站查重
                // Only the outer index is bounds-checked; position must be valid in websiteList.
                if (outerPosition >= fieldList.size) return
                val fieldName = fieldList[outerPosition].fieldName
                if (fieldName == "mailAddress") {//电邮
                    // The format check runs only on non-blank values. A blank value skips it and
                    // is still sent for duplicate checking. A null regex is passed as "".
                    if (!StringUtil.isBlank(fieldList[outerPosition].websiteList[position].inDefaultValue.toString())) {
                        if (!FormatUtil.isEmail2(
                                fieldList[outerPosition].websiteList[position].inDefaultValue.toString(),
                                fieldList[outerPosition].controlDataConfig.regex ?: ""
                            )
                        ) {
                            ToastUtil.show(mContext, getString(R.string.data_check_email))
                            return
                        }
                    }
                }
                if (fieldName == "web") {
                    if (!StringUtil.isBlank(fieldList[outerPosition].websiteList[position].inDefaultValue.toString())) {
                        if (!FormatUtil.isWebSite2(
                                fieldList[outerPosition].websiteList[position].inDefaultValue.toString(),
                                fieldList[outerPosition].controlDataConfig.regex ?: ""
                            )
                        ) {
                            ToastUtil.show(mContext, getString(R.string.data_check_website))
                            return
                        }
                    }
                }

                // These indices are saved only after the email or website format check passes. A
                // rejected value returns early and leaves the previous webPosition and insideIndex
                // in place.
                webPosition = outerPosition
                insideIndex = position
                val basic1: MutableMap<String, Any?> = LinkedHashMap()
                basic1["fieldValue"] =
                    fieldList[outerPosition].websiteList[position].inDefaultValue.toString()
                when (moduleFlag) {
                    "NewBF007", "NewBF018" -> {//供应商 供应商_联系人
                        if (moduleFlag == "NewBF007") {
                            basic1["keyId"] = keyId
                            basic1["custId"] = keyId
                        } else {
                            if (isContactEdit) {//编辑
                                basic1["keyId"] = keyId
                                basic1["custId"] = data["supplierId"].asString
                            } else {
                                basic1["custId"] = keyId
                            }
                        }
                        // Supplier modules map field names to fixed fieldId codes. Any other field
                        // name is sent without a fieldId.
                        when (fieldName) {
                            "whatsapp" -> {
                                basic1["fieldId"] = "8"
                            }
                            "mobile" -> {
                                basic1["fieldId"] = "7"
                            }
                            "mailAddress" -> {
                                basic1["fieldId"] = "5"
                            }
                            "web" -> {
                                basic1["fieldId"] = "2"
                            }
                            "tel" -> {
                                basic1["fieldId"] = "3"
                            }
                        }
                    }
                    "NewBF001", "NewBF003" -> {//客户 联系人
                        if (moduleFlag == "NewBF001") {
                            basic1["keyId"] = keyId
                            basic1["custId"] = keyId
                            if (!StringUtil.isBlank(fieldList[webPosition].fieldConflictId)) {
                                basic1["fieldId"] = fieldList[webPosition].fieldConflictId.toString()
                            }
                            basic1["realFieldId"] = fieldList[webPosition].fieldId.toString()
                            for (i in fieldList.indices) {
                                if (fieldList[i].fieldName == "ownerCtId") {
                                    basic1["ctId"] = fieldList[i].defaultValueId.toString()
                                }
                                if (fieldList[i].fieldName == "ownerDeptKey") {
                                    basic1["deptId"] = fieldList[i].defaultValueId.toString()
                                }
                            }
                        } else {
                            if (isContactEdit) {//编辑
                                basic1["keyId"] = keyId
                                basic1["custId"] = data["custId"].asString
                            } else {
                                basic1["custId"] = keyId
                            }
                            if (!StringUtil.isBlank(fieldList[webPosition].fieldConflictId)) {
                                basic1["fieldId"] = fieldList[webPosition].fieldConflictId.toString()
                            }
                            basic1["realFieldId"] = fieldList[webPosition].fieldId.toString()
                        }
                    }
                }
                basic1["moduleCode"] = moduleFlag
                basic1["isNewArchCompany"] = true
                mPresenter!!.postRequestObjectAsBody(
                    14,
                    basic1,
                    if (moduleFlag == "NewBF001" || moduleFlag == "NewBF003") HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheckEx else HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck
                )
            }
        })
    }
}
