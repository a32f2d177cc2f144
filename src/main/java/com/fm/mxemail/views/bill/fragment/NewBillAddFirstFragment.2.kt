package com.fm.mxemail.views.bill.fragment

import android.Manifest
import android.os.Handler
import android.os.Looper
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.dialog.NewBillProcessStepDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.NewBillStageBean
import com.fm.mxemail.service.expression.TaskQueueManager
import com.fm.mxemail.utils.FormatUtil
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject

/**
 * Form page for a new bill. Clicks are asynchronous, so each one records its row in
 * currentPosition, customNameIndex, webPosition or insideIndex before sending a request; those
 * fields are how a reply finds its row.
 */
class NewBillAddFirstFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View, UploadFileContract.View {
    internal lateinit var adapter: CustomNewAddStyleAdapter
    private var moduleFlag: String? = null
    private lateinit var allSpinnerDataMaps: MutableMap<String, ArrayList<JsonObject>>
    private var currentPosition = 0
    private var customNameIndex = 0 // 查重、疑单下标
    private var webPosition = 0 // 查重下标外层
    private var insideIndex = 0 // 查重下标内层和删除附件、照片
    private var dialog: CustomSpinnerSearchDialog? = null
    private var areaId: String? = null
    private var countryId: String? = null
    private var provinceId: String? = null
    private var cityId: String? = null
    private var pvTime: TimePickerView? = null
    private var stageDialog: NewBillProcessStepDialog? = null
    private lateinit var templates: ArrayList<NewBillStageBean.NewBillStageRows>
    private lateinit var taskQueueManager: TaskQueueManager
    internal lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>
    internal var isLanguageEn = false

    private fun setOnClick() {
        // 自定义新增页表单列表
        adapter.setOnItemClickListener(object : CustomNewAddStyleAdapter.OnItemClickListener {
            override fun onItemSpinnerListener(position: Int) { // 单选、归属，时间
                currentPosition = position
                // Id 3 is the time control. Any other id, including null, takes the option path,
                // where controlTypeId!! throws if it is null.
                if (fieldList[position].controlDataConfig.controlTypeId != 3) { // 单选或者归属控件
                    var dictCode: String? = ""
                    // Area, country, province and city controls always refetch and pass the stored
                    // parent id as dictCode. The cache below is never used for them, so a changed
                    // parent always gets a fresh option list.
                    if (fieldList[position].controlDataConfig.controlId in listOf("32", "33", "34", "35")) {
                        when (fieldList[position].controlDataConfig.controlId) { // 区域、国家、省、市
                            "32" -> {
                                dictCode = areaId
                            }
                            "33" -> {
                                dictCode = countryId
                            }
                            "34" -> {
                                dictCode = provinceId
                            }
                            "35" -> {
                                dictCode = cityId
                            }
                        }
                        // The row keeps the dictCode that was sent, so later fetches for this row
                        // reuse the same parent id.
                        fieldList[currentPosition].dictCode = dictCode
                        App.loadingDefault(mActivity)
                        val map: MutableMap<String?, Any?> = mutableMapOf()
                        map["controlId"] = "${fieldList[position].controlDataConfig.controlId}"
                        map["dataCid"] = "${fieldList[position].cid}"
                        map["from"] = 0
                        map["size"] = 100
                        map["key"] = ""
                        if (areaId == "") {
                            map["dictCode"] = "${fieldList[position].dictCode}"
                        } else {
                            map["dictCode"] = dictCode
                        }
                        // Request code 2 is shared by every option fetch in this listener. The row
                        // it belongs to is only known through currentPosition.
                        mPresenter.postRequestArrayAsBody(2, map, HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)
                    } else {
                        // Options already fetched for this fieldId are reused. A network fetch
                        // happens only when the cached list is absent or empty.
                        if (!ListUtils.isEmpty(allSpinnerDataMaps[fieldList[currentPosition].fieldId])) {
                            dialog?.show()
                            allSpinnerDataMaps[fieldList[currentPosition].fieldId]?.let {
                                // The English display field is used only when the language is
                                // English and that field is not blank. Otherwise it falls back to
                                // displayField.
                                dialog?.setParameter(it, fieldList[currentPosition].controlDataConfig.sourceField, if (isLanguageEn && !StringUtil.isBlank(fieldList[currentPosition].controlDataConfig.displayEnField)) {
                                    fieldList[currentPosition].controlDataConfig.displayEnField
                                } else {
                                    fieldList[currentPosition].controlDataConfig.displayField
                                }, fieldList[currentPosition].cnFieldCaption, fieldList[currentPosition].inDefaultValue, fieldList[currentPosition].controlDataConfig.controlTypeId!!, fieldList[currentPosition].controlDataConfig.controlId, fieldList[currentPosition].dictCode)
                            }
                        } else {
                            App.loadingDefault(mActivity)
                            val map: MutableMap<String?, Any?> = mutableMapOf()
                            map["controlId"] = "${fieldList[position].controlDataConfig.controlId}"
                            map["dataCid"] = "${fieldList[position].cid}"
                            map["dictCode"] = "${fieldList[position].dictCode}"
                            map["from"] = 0
                            map["size"] = 100
                            map["key"] = ""
                            mPresenter.postRequestArrayAsBody(2, map, HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)
                        }
                    }
                } else { // 时间控件
                    val formatStr = fieldList[position].controlDataConfig.showFormat
                    if (!StringUtil.isBlank(formatStr)) {
                        // "yyyy-MM-dd HH:mm" drops seconds and "yyyy-MM-dd" shows the date only.
                        // Any other format, or a blank one, shows every unit down to seconds.
                        if (formatStr == "yyyy-MM-dd HH:mm") {
                            initTimeData(position, timeY = true, timeM = true, timeD = true, timeH = true, timeMin = true, timeS = false)
                            pvTime?.show()
                        } else if (formatStr == "yyyy-MM-dd") {
                            initTimeData(position, timeY = true, timeM = true, timeD = true, timeH = false, timeMin = false, timeS = false)
                            pvTime?.show()
                        } else {
                            initTimeData(position, timeY = true, timeM = true, timeD = true, timeH = true, timeMin = true, timeS = true)
                            pvTime?.show()
                        }
                    } else {
                        initTimeData(position, timeY = true, timeM = true, timeD = true, timeH = true, timeMin = true, timeS = true)
                        pvTime?.show()
                    }
                    // Closes the soft keyboard so it does not stay open over the picker.
                    KeyBoardUtils.hideInput(mContext, getInflate().recycler)
                }
            }

            override fun onItemPicListener(position: Int) { // 图片
                currentPosition = position
                // A null files list counts as empty. Adding is refused once the row already holds
                // 9 or more files.
                if (fieldList[position].files != null && fieldList[position].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_pics))
                    return
                }
                // Without the storage permission, a rationale dialog that cannot be cancelled is
                // shown. Picking starts only from its create listener.
                if (isGrantedPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    getRequestFile(0)
                } else {
                    val dialog = RequestPermissionDialog(mActivity,
                        "文件读取权限说明", "便于您使用该功能读取储存中的照片、文件，用于创建客户时上传所需要的照片、文件。",
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), getString(R.string.toast_show12))
                    dialog.setCancelable(false)
                    dialog.show()
                    dialog.setCreateListener {
                        getRequestFile(0)
                    }
                }
            }

            override fun onItemAnnexListener(position: Int) { // 附件
                currentPosition = position
                // Attachments have the same limit as pictures: refused at 9 or more, null counts
                // as empty.
                if (fieldList[position].files != null && fieldList[position].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_annex))
                    return
                }
                if (isGrantedPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    getRequestFile(1)
                } else {
                    val dialog = RequestPermissionDialog(mActivity,
                        "文件读取权限说明", "便于您使用该功能读取储存中的照片、文件，用于创建客户时上传所需要的照片、文件。",
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), getString(R.string.toast_show12))
                    dialog.setCancelable(false)
                    dialog.show()
                    dialog.setCreateListener {
                        getRequestFile(1)
                    }
                }
            }

            override fun onItemLookListener(name: String, url: String) { // 查看
                handleAnnexUrl(name, url)
            }

            override fun onItemDeleteListener(outerPosition: Int, insidePosition: Int, key: String) { // 删除
                // Both indexes are kept so the delete reply (request 5) can find the file inside
                // this row.
                currentPosition = outerPosition
                insideIndex = insidePosition
                val list: MutableList<String> = ArrayList()
                list.add(key)
                val map: MutableMap<String?, Any?> = HashMap()
                // The delete body carries the key inside a list of one.
                map["ossKey"] = list
                mPresenter.postNoResponseAsBody(5, map, HttpManager.URLNoResponseAsBodyKey.deleteWriteLogFileData)
            }

            override fun onItemDuplicateCheckListener(position: Int) { // 名称查重
                // Rejects position == size too, so fieldList[position] is never out of range.
                if (position >= fieldList.size) { // 防止越界闪退
                    return
                }
                customNameIndex = position
                val map: MutableMap<String?, Any?> = mutableMapOf()
                map["fieldValue"] = "${fieldList[position].inDefaultValue}"
                map["fieldId"] = "1" // 企业定义的 1 为企业名称
                map["moduleCode"] = moduleFlag
                map["isNewArchCompany"] = true // 是否是新档案下企业
                mPresenter.postRequestObjectAsBody(8, map, HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck)
            }

            override fun onItemSuspectedCheckListener(position: Int) { // 名称查疑
                if (position >= fieldList.size) { // 防止越界闪退
                    return
                }
                customNameIndex = position
                val map: MutableMap<String?, Any?> = mutableMapOf()
                map["keywords"] = "${fieldList[position].inDefaultValue}"
                map["isNewArchCompany"] = true
                // Both NewBF001 and NewPS003 use the customer check, with moduleCode forced to
                // NewBF001 and at most 6 results. Other modules go to the supplier check with only
                // keywords and isNewArchCompany.
                if (moduleFlag == "NewBF001" || moduleFlag == "NewPS003") {
                    map["moduleCode"] = "NewBF001"
                    map["from"] = 0
                    map["size"] = 6
                    map["type"] = "1"
                    map["fieldId"] = "${fieldList[position].fieldId}"
                }
                mPresenter.postRequestObjectAsBody(6, map, if (moduleFlag == "NewBF001" || moduleFlag == "NewPS003") {
                    HttpManager.URLRequestObjectAsBodyKey.getCustomNameSuspectedCheck
                } else {
                    HttpManager.URLRequestObjectAsBodyKey.getSupplierNameSuspectedCheck
                })
            }

            override fun onItemWebDuplicateCheckListener(position: Int, outerPosition: Int) { // 社媒多选查重，邮箱多选校验查重
                if (outerPosition >= fieldList.size) { // 防止越界闪退
                    return
                }
                val fieldName = fieldList[outerPosition].fieldName
                // An invalid email stops before any request. A blank email passes through to the
                // duplicate check.
                if (fieldName == "mailAddress") { // 邮箱地址校验
                    if (!StringUtil.isBlank("${fieldList[outerPosition].websiteList[position].inDefaultValue}")) {
                        if (!FormatUtil.isEmail("${fieldList[outerPosition].websiteList[position].inDefaultValue}")) {
                            ToastUtil.show(mContext, getString(R.string.data_check_email))
                            return
                        }
                    }
                } else if (fieldName == "web") { // 网址校验
                    if (!StringUtil.isBlank("${fieldList[outerPosition].websiteList[position].inDefaultValue}")) {
                        ToastUtil.show(mContext, getString(R.string.data_check_website))
                        return
                    }
                }
                // Indexes are recorded only after validation passes, so a rejected input leaves
                // the previous indexes unchanged.
                webPosition = outerPosition
                insideIndex = position
                val map: MutableMap<String?, Any?> = mutableMapOf()
                map["fieldValue"] = "${fieldList[outerPosition].websiteList[position].inDefaultValue}"
                // A fieldName outside these five leaves fieldId unset, but the request is still
                // sent.
                when (fieldName) { // 企业定义的 2web 3tel 5mail-address 7mobile 8WhatsApp
                    "web" -> map["fieldId"] = "2"
                    "tel" -> map["fieldId"] = "3"
                    "mailAddress" -> map["fieldId"] = "5"
                    "mobile" -> map["fieldId"] = "7"
                    "whatsapp" -> map["fieldId"] = "8"
                }
                map["moduleCode"] = moduleFlag
                map["isNewArchCompany"] = true
                mPresenter.postRequestObjectAsBody(10, map, HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck)
            }

            override fun onItemGetCustomNamesListener(position: Int) { // 金额总计自动计算

                // The field that changed is left out of the names passed. totProdAmt and totAddFee
                // pass 1, while totDeductFee passes 2. A field matching none of the three does
                // nothing.
                if (fieldList[position].fieldName == "totProdAmt"){
                    getCountFormula(position, "totAddFee", "totDeductFee", "totOrderAmt", "totQuotaAmt", 1)
                }

                if (fieldList[position].fieldName == "totAddFee"){
                    getCountFormula(position,"totProdAmt", "totDeductFee", "totOrderAmt", "totQuotaAmt", 1)
                }

                if (fieldList[position].fieldName == "totDeductFee"){
                    getCountFormula(position,  "totProdAmt", "totAddFee","totOrderAmt", "totQuotaAmt", 2)
                }
            }

            override fun onItemTriggerCountListener(position: Int) { // 触发公式运算
                // A formula task is queued only when fieldId is not blank.
                if (!StringUtil.isBlank("${fieldList[position].fieldId}")) {
                    runConsumptionTask("${fieldList[position].fieldId}")
                }
                // This runs 500 ms later on the main thread, whether or not a task was queued
                // above.
                Handler(Looper.getMainLooper()).postDelayed({ setPageFieldList("${fieldList[position].fieldId}") }, 500)
            }

            override fun onItemProcessStepListener(position: Int) { // 新增货物流程步骤
                // templates is lateinit. Opening the dialog before it is assigned throws
                // UninitializedPropertyAccessException.
                stageDialog?.show()
                stageDialog?.setParameter(templates)
            }

            override fun onItemTextPullDownListener(position: Int) { // 文本控件下拉
                currentPosition = position // 单选归属控件旁边的下拉选择框赋值
                if (!ListUtils.isEmpty(allSpinnerDataMaps[fieldList[currentPosition].fieldId])) {
                    dialog?.show()
                    allSpinnerDataMaps[fieldList[currentPosition].fieldId]?.let {
                        dialog?.setParameter(it, fieldList[currentPosition].controlDataConfig.sourceField,
                                if (isLanguageEn && !StringUtil.isBlank(fieldList[currentPosition].controlDataConfig.displayEnField)) {
                                    fieldList[currentPosition].controlDataConfig.displayEnField
                                } else {
                                    fieldList[currentPosition].controlDataConfig.displayField
                                }, fieldList[currentPosition].cnFieldCaption, fieldList[currentPosition].inDefaultValue, fieldList[currentPosition].controlDataConfig.controlTypeId!!, fieldList[currentPosition].controlDataConfig.controlId, fieldList[currentPosition].dictCode)
                    }
                } else {
                    App.loadingDefault(mActivity)
                    // Unlike the option fetch in onItemSpinnerListener, this request also sends
                    // fieldId and isNewArchCompany.
                    val map2: MutableMap<String?, Any?> = mutableMapOf()
                    // Uses the same request code 2, so the reply is applied through
                    // currentPosition like the other option fetches.
                    map2["controlId"] = "${fieldList[position].controlDataConfig.controlId}"
                    map2["dataCid"] = "${fieldList[position].cid}"
                    map2["from"] = 0
                    map2["size"] = 100
                    map2["key"] = ""
                    map2["dictCode"] = "${fieldList[position].dictCode}"
                    map2["fieldId"] = "${fieldList[position].fieldId}"
                    map2["isNewArchCompany"] = true
                    mPresenter.postRequestArrayAsBody(2, map2, HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)
                }
            }

            override fun onItemLocationPhotoListener(position: Int) { // 添加定位照片

            }

            override fun onItemCleanLocationPhotoListener(position: Int) { // 清除定位照片

            }
        })

        // 任务队列
        taskQueueManager.setOnTaskListener(object : TaskQueueManager.OnTaskListener {
            override fun noTask(fieldList: java.util.ArrayList<CustomAddListBean.ViewFieldList>) {
                // Posted to the main looper because adapter updates have to run on the main
                // thread.
                Handler(Looper.getMainLooper()).post {
                    adapter.triggerEtFocus()
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

}
