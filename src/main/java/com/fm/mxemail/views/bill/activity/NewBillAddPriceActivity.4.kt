package com.fm.mxemail.views.bill.activity

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.dialog.PriceListSpinnerDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CustomAddListBean.ViewFieldList
import com.fm.mxemail.model.bean.CustomAddListBean.ViewFieldList.SocialMediaList
import com.fm.mxemail.model.bean.PriceListSpinnerBean
import com.fm.mxemail.utils.FormatUtil
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewBillAddPriceStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject

/**
 * Form screen for a priced bill. Rows come from fieldList and are shown through the adapter; row
 * callbacks open pickers and upload dialogs or send requests whose replies are told apart by
 * request code.
 */
class NewBillAddPriceActivity : BaseActivity<DefaultPresenter?>(),
    DefaultContract.View, UploadFileContract.View {
    lateinit var fieldList: ArrayList<ViewFieldList>
    lateinit var adapter: NewBillAddPriceStyleAdapter
    /**
     * Index into fieldList of the row that made the last callback. Replies to async requests read
     * it, so it is set before each request is sent.
     */
    private var currentPosition = 0
    private var customNameIndex = 0
    private var insideIndex = 0
    private var webPosition = 0

    //现在是用于区分 客户 供应商  文本输入调重接口类型 (客户  供应商)
    private var moduleFlag: String? = null

    private var pvTime: TimePickerView? = null
    /**
     * Maps a field's fieldId to its loaded option list. Lookups use
     * fieldList[currentPosition].fieldId.
     */
    private lateinit var allSpinnerDataMaps: MutableMap<String?, ArrayList<JsonObject>?>
    private var dialog: CustomSpinnerSearchDialog? = null
    private var spinnerDialog: PriceListSpinnerDialog? = null
    private var areaId: String? = null
    private var countryId: String? = null
    private var provinceId: String? = null
    private var cityId: String? = null

    private var spinnerItem: String? = null

    //草纱list（预缓存）
    private var grassSilkList: ArrayList<PriceListSpinnerBean>? = null
    private var weavingMethodKey: String? = null
    private var factoryKey: String? = null
    private var backGlueModeKey: String? = null
    private var breathKey: String? = null
    private var baseClothNameKey: String? = null
    private var weavingTypeKey: String? = null
    private var grassHeight1Content: String? = null
    var isLanguageEn: Boolean = false

    @SuppressLint("ResourceType")
    private fun setOnClick() {
        getInflate().back.setOnClickListener { view: View -> setOnClickLambda8(this, view) }
        adapter.setOnItemClickListener(object : NewBillAddPriceStyleAdapter.OnItemClickListener {
            override fun onItemSpinnerListener(position: Int) {
                currentPosition = position
                spinnerItem = fieldList[position].fieldName.toString()
                val controlTypeId = fieldList[position].controlDataConfig!!.controlTypeId
                if (controlTypeId != null && controlTypeId.toInt() == 3) { //3是时间选择
                    when (fieldList[position].controlDataConfig!!.showFormat) {
                        "yyyy-MM-dd HH:mm" -> {
                            // The six flags follow the units in showFormat: all six for the
                            // default, minutes but no seconds for "yyyy-MM-dd HH:mm", and date
                            // parts only for "yyyy-MM-dd".
                            initTimeData(position, true, true, true, true, true, false)
                            pvTime?.show()
                        }

                        "yyyy-MM-dd" -> {
                            initTimeData(position, true, true, true, false, false, false)
                            pvTime?.show()
                        }

                        else -> {
                            initTimeData(position, true, true, true, true, true, true)
                            pvTime?.show()
                        }
                    }
                    // Closes the soft keyboard so it does not stay open over the time picker.
                    KeyBoardUtils.hideInput(mContext, getInflate().recycler)
                } else if (fieldList[position].controlDataConfig!!.controlId == "32" || fieldList[position].controlDataConfig!!
                        .controlId == "33"
                    || fieldList[position].controlDataConfig!!.controlId == "34" || fieldList[position].controlDataConfig!!
                        .controlId == "35"
                ) {    //省市聯動  32 = 区域  33 = 国家  34 = 省份  35 = 地市
                    // Only controlIds 32 to 35 reach this branch, so the empty-string fallback is
                    // never chosen; each level sends its stored id (area, country, province or
                    // city) as the dictCode for the options request.
                    val dictCode = when (fieldList[position].controlDataConfig!!.controlId) {
                        "32" -> areaId
                        "33" -> countryId
                        "34" -> provinceId
                        "35" -> cityId
                        else -> ""
                    }
                    // currentPosition was set to position above, so this stores dictCode on the
                    // same row that the request is built from.
                    fieldList[currentPosition].dictCode = dictCode
                    App.loadingDefault(mActivity)
                    val map: MutableMap<String, Any?> = LinkedHashMap()
                    map["controlId"] = fieldList[position].controlDataConfig!!.controlId.toString()
                    map["dataCid"] = fieldList[position].cid.toString()
                    // Requests the first 100 options with no search keyword.
                    map["from"] = 0
                    map["size"] = 100
                    map["key"] = ""
                    if (areaId == "") {
                        map["dictCode"] = fieldList[position].dictCode.toString()
                    } else {
                        map["dictCode"] = dictCode
                    }
                    // Both option-loading paths use request code 2, so their replies are handled
                    // the same way.
                    mPresenter!!.postRequestArrayAsBody(
                        2,
                        map,
                        HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                    )
                } else {
                    if (fieldList[position].fieldName == "lawnMaterial") {
                        // These rows cascade: each list is fetched only after its parent choice
                        // has a key. The test blocks only an empty string, so a key still null
                        // passes and the request is sent.
                        if (weavingMethodKey != "") getCustomSpinnerItem(
                            weavingMethodKey
                        )
                    } else if (fieldList[position].fieldName == "grassSilk1" || fieldList[position].fieldName == "grassSilk2" || fieldList[position].fieldName == "grassSilk3" || fieldList[position].fieldName == "grassSilk4") {
                        // The dialog is shown first and then filled with the pre-cached grass silk
                        // list, this row's caption, type 2 and the current factoryKey.
                        if (spinnerDialog != null) {
                            spinnerDialog!!.show()
                        }
                        if (spinnerDialog != null) {
                            spinnerDialog!!.setParameter(
                                grassSilkList,
                                fieldList[position].cnFieldCaption,
                                2
                            )
                        }
                        if (spinnerDialog != null) {
                            spinnerDialog!!.setFactoryKey(factoryKey)
                        }
                    } else if (fieldList[position].fieldName == "lineSpacing") {
                        if (weavingTypeKey != "") getCustomSpinnerItem(
                            weavingTypeKey
                        )
                    } else if (fieldList[position].fieldName == "backGlueMode") {
                        if (factoryKey != "") getBackGlueMode()
                    } else if (fieldList[position].fieldName == "releaseDays") {
                        getCustomSpinnerItem("")
                    } else if (fieldList[position].fieldName == "widthCloth") {
                        if (factoryKey != "" && backGlueModeKey != "") getBillWidthClothData()
                    } else if (fieldList[position].fieldName == "baseClothName") {
                        if (backGlueModeKey != "" && breathKey != "") getBillBaseClothNameData(
                            ""
                        )
                    } else if (fieldList[position].fieldName == "glueType") {
                        if (backGlueModeKey != "") getCustomSpinnerItem(
                            backGlueModeKey
                        )
                    } else if (fieldList[position].fieldName == "paperCore") {
                        if (baseClothNameKey != "") getCustomSpinnerItem(
                            baseClothNameKey
                        )
                    } else if (fieldList[position].fieldName == "paperThicks") {
                        if (factoryKey != "") getCustomSpinnerItem("")
                    } else {
                        // Options are cached per fieldId in allSpinnerDataMaps, so a row whose
                        // list is already loaded opens the dialog without a new request.
                        if (!ListUtils.isEmpty(allSpinnerDataMaps[fieldList[currentPosition].fieldId])) {
                            if (dialog != null) {
                                dialog!!.show()
                                val list = allSpinnerDataMaps[fieldList[currentPosition].fieldId]
                                if (list != null) {
                                    // The English display field is used only when the app language
                                    // is English and displayEnField is not blank; otherwise
                                    // displayField is shown.
                                    dialog?.setParameter(list,
                                        fieldList[currentPosition].controlDataConfig!!.sourceField,
                                        if (isLanguageEn && !StringUtil.isBlank(fieldList[currentPosition].controlDataConfig!!.displayEnField)) fieldList[currentPosition].controlDataConfig!!.displayEnField else fieldList[currentPosition].controlDataConfig!!.displayField,
                                        fieldList[currentPosition].cnFieldCaption,
                                        fieldList[currentPosition].inDefaultValue,
                                        fieldList[currentPosition].controlDataConfig!!.controlTypeId!!,
                                        fieldList[currentPosition].controlDataConfig!!.controlId,
                                        fieldList[currentPosition].dictCode)
                                }
                            }
                        } else {
                            App.loadingDefault(mActivity)
                            val map: MutableMap<String, Any?> = LinkedHashMap()
                            map["controlId"] = fieldList[position].controlDataConfig!!.controlId.toString()
                            map["dataCid"] = fieldList[position].cid.toString()
                            map["dictCode"] = fieldList[position].dictCode.toString()
                            map["from"] = 0
                            map["size"] = 100
                            map["key"] = ""
                            mPresenter!!.postRequestArrayAsBody(2,
                                map,
                                HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)
                        }
                    }
                }
            }

            override fun onItemPicListener(position: Int) {
                currentPosition = position
                // Picking is refused once the row already holds 9 or more files; with exactly 8
                // the picker still opens.
                if (fieldList[currentPosition].files != null && fieldList[currentPosition].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_pics))
                    return
                }
                // Without the storage permission, the dialog asks for it and, on grant, opens the
                // same picker: 0 for pictures, 1 for attachments.
                if (isGrantedPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    getRequestFile(0)
                } else {
                    val dialog = RequestPermissionDialog(mActivity,
                        "文件读取权限说明",
                        "便于您使用该功能读取储存中的照片、文件，用于创建客户时上传所需要的照片、文件。",
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        getString(R.string.toast_show12))
                    // The dialog is not cancelable, so it can be closed only through its own
                    // buttons.
                    dialog.setCancelable(false)
                    dialog.show()
                    dialog.setCreateListener { getRequestFile(0) }
                }
            }

            override fun onItemAnnexListener(position: Int) {
                currentPosition = position
                if (fieldList[currentPosition].files != null && fieldList[currentPosition].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_annex))
                    return
                }
                if (isGrantedPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    getRequestFile(1)
                } else {
                    val dialog = RequestPermissionDialog(mActivity,
                        "文件读取权限说明",
                        "便于您使用该功能读取储存中的照片、文件，用于创建客户时上传所需要的照片、文件。",
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        getString(R.string.toast_show12))
                    dialog.setCancelable(false)
                    dialog.show()
                    dialog.setCreateListener { getRequestFile(1) }
                }
            }

            override fun onItemLocationPhotoListener(position: Int) {}

            override fun onItemCleanLocationPhotoListener(position: Int) {}
            override fun onItemLookListener(name: String, url: String) {
                handleAnnexUrl(name, url)
            }

            override fun onItemDeleteListener(
                outerPosition: Int,
                insidePosition: Int,
                key: String,
            ) {
                // Both positions are stored before the delete request so they are still available
                // when the reply for code 5 arrives.
                currentPosition = outerPosition
                insideIndex = insidePosition
                val array = ArrayList<String?>()
                array.add(key)
                val map = HashMap<String?, Any?>()
                // The key is sent as a one-element list under ossKey.
                map["ossKey"] = array
                mPresenter!!.postNoResponseAsBody(5,
                    map,
                    HttpManager.URLNoResponseAsBodyKey.deleteWriteLogFileData)
            }

            override fun onItemDuplicateCheckListener(position: Int) {
                // Ignores positions beyond the list, so a callback from a stale row cannot index
                // past fieldList.
                if (position >= fieldList.size) return
                customNameIndex = position
                val map: MutableMap<String?, Any?> =
                    LinkedHashMap()
                map["fieldValue"] = fieldList[position].inDefaultValue.toString() + ""
                // fieldId "1" marks a name check, unlike the contact checks below, which send 2 to
                // 8.
                map["fieldId"] = "1"
                map["moduleCode"] = moduleFlag
                map["isNewArchCompany"] = true
                mPresenter!!.postRequestObjectAsBody(8,
                    map,
                    HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck)
            }

            override fun onItemSuspectedCheckListener(position: Int) {
                if (position >= fieldList.size) return
                customNameIndex = position
                val map: MutableMap<String?, Any?> =
                    LinkedHashMap()
                map["keywords"] = fieldList[position].inDefaultValue.toString() + ""
                map["isNewArchCompany"] = true
                // Customer modules NewBF001 and NewPS003 use the customer endpoint with moduleCode
                // forced to NewBF001 and a first page of 6 results. Any other module calls the
                // supplier endpoint with only keywords and isNewArchCompany.
                if (moduleFlag == "NewBF001" || moduleFlag == "NewPS003") {
                    map["moduleCode"] = "NewBF001"
                    map["from"] = 0
                    map["size"] = 6
                    map["type"] = "1"
                    map["fieldId"] = fieldList[position].fieldId.toString() + ""
                }
                mPresenter!!.postRequestObjectAsBody(6,
                    map,
                    if (moduleFlag == "NewBF001" || moduleFlag == "NewPS003") HttpManager.URLRequestObjectAsBodyKey.getCustomNameSuspectedCheck else HttpManager.URLRequestObjectAsBodyKey.getSupplierNameSuspectedCheck)
            }

            override fun onItemWebDuplicateCheckListener(position: Int, outerPosition: Int) {
                if (outerPosition >= fieldList.size) return
                val fieldName = fieldList[outerPosition].fieldName
                if (fieldName == "mailAddress") {
                    // An empty address is allowed through; only a non-blank value that fails the
                    // email format stops the check.
                    if (!StringUtil.isBlank((fieldList[outerPosition].websiteList[position] as SocialMediaList).inDefaultValue
                            .toString() + "") && !FormatUtil.isEmail((fieldList[outerPosition].websiteList[position] as SocialMediaList).inDefaultValue
                            .toString() + "")
                    ) {
                        ToastUtil.show(mContext, getString(R.string.data_check_email))
                        return
                    }
                }
                if (fieldName == "web") {
                    if (!StringUtil.isBlank((fieldList[outerPosition].websiteList[position] as SocialMediaList).inDefaultValue
                            .toString() + "")
                    ) {
                        ToastUtil.show(mContext, getString(R.string.data_check_website))
                        return
                    }
                }
                // The reply for code 10 uses webPosition for the outer row and insideIndex for the
                // entry inside websiteList.
                webPosition = outerPosition
                insideIndex = position
                val map: MutableMap<String?, Any?> =
                    LinkedHashMap()
                map["fieldValue"] = (fieldList[outerPosition].websiteList[position] as SocialMediaList).inDefaultValue
                    .toString() + ""
                // The fieldId is chosen by row type: web 2, tel 3, mail 5, mobile 7, whatsapp 8.
                // Any other field name sends no fieldId.
                when (fieldName) {
                    "web" -> map["fieldId"] = "2"
                    "tel" -> map["fieldId"] = "3"
                    "mailAddress" -> map["fieldId"] = "5"
                    "whatsapp" -> map["fieldId"] = "8"
                    "mobile" -> map["fieldId"] = "7"
                }
                map["moduleCode"] = moduleFlag
                map["isNewArchCompany"] = true
                mPresenter!!.postRequestObjectAsBody(10,
                    map,
                    HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck)
            }

            // A change to a source field triggers recalculation of its dependent field, e.g.
            // rollLength to fullAmt and weavingPitch to eachMiPin plus the dosage rows.
            override fun onItemGetCustomNamesListener(position: Int) {
                if (fieldList[position].fieldName == "rollLength") setTriggerCount(
                    "fullAmt"
                ) //卷长联动
                if (fieldList[position].fieldName == "weavingPitch") {
                    setTriggerCount("eachMiPin")
                    dosageItemCount()
                }
                // Height 1 updates dosage1 and then renames the specification column. Both depend
                // on the value just typed.
                if (fieldList[position].fieldName == "grassSilkHeight") {
                    setTriggerCount("dosage1")
                    setProductNaming() //重命名单据文本输入规格列
                }
                if (fieldList[position].fieldName == "grassSilkHeight2") setTriggerCount(
                    "dosage2"
                )
                if (fieldList[position].fieldName == "grassSilkHeight3") setTriggerCount(
                    "dosage3"
                )
                if (fieldList[position].fieldName == "grassSilkHeight4") setTriggerCount(
                    "dosage4"
                )
                if (fieldList[position].fieldName == "newCnyExRate") setTriggerCount(
                    "exFactoryCurPrice"
                )
                // Any of these six cost inputs triggers recalculation of salesQuotation.
                if (fieldList[position].fieldName == "discountRate" || fieldList[position].fieldName == "inlandFreight" ||
                    fieldList[position].fieldName == "seaFreight" || fieldList[position].fieldName == "outsourcing" ||
                    fieldList[position].fieldName == "labor" || fieldList[position].fieldName == "otherAmt"
                ) setTriggerCount(
                    "salesQuotation"
                )
                // The cached height is replaced only by a non-blank value, so clearing the field
                // keeps the last height used by setGrassSilkHeight.
                if (fieldList[position].fieldName == "grassSilkHeight") {
                    if (!StringUtil.isBlank(fieldList[position].inDefaultValue)) {
                        grassHeight1Content = fieldList[position].inDefaultValue.toString() + ""
                        setGrassSilkHeight()
                    }
                }
                if (fieldList[position].fieldName == "lawnPrices") setTriggerCount(
                    "exFactoryPrice"
                )
            }
        })
        getInflate().recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int,
            ) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // A negative dy means the list is scrolling back toward the top.
                if (dy < 0) { //向上滑动
                    adapter.setRecycleScrollUp()
                }
            }
        })
        getInflate().tvNext.setOnClickListener { view: View -> setOnClickLambda9(this, view) }
    }

}
