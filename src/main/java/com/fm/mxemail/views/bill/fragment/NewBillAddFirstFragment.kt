package com.fm.mxemail.views.bill.fragment

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentCustomNewAddBinding
import com.fm.mxemail.dialog.CardScanContentDialog
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.dialog.NewBillProcessStepDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.NewBillStageBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.service.expression.SimpleRecorder
import com.fm.mxemail.service.expression.TaskQueueManager
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class NewBillAddFirstFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View {
    private val inflate by lazy {
        FragmentCustomNewAddBinding.inflate(
            layoutInflater
        )
    }

    override fun getLayoutId(): View {
        return inflate.root
    }

    /**
     * 文件上传 presenter
     */
    private val uploadFilePresenter by lazy { UploadFilePresenter(this) }
    override fun initPresenter() {
        mPresenter.init(this)
    }

    private var currentPosition = 0
    private var customNameIndex = 0
    private var imageUri: Uri? = null
    private var insideIndex = 0
    var isLanguageEn = false
    private var isNoEdit = false
    private var isSeeMust = false
    private var pageIndex = 0
    private var pvTime: TimePickerView? = null
    private var selectTemplate: NewBillStageBean.NewBillStageRows? = null
    private var stageDialog: NewBillProcessStepDialog? = null

    private var screenList: java.util.ArrayList<CustomAddListBean.ViewFieldList?> = ArrayList()

    var fieldList: java.util.ArrayList<CustomAddListBean.ViewFieldList> = ArrayList()
    private var markFieldList: java.util.ArrayList<CustomAddListBean.ViewFieldList?> = ArrayList()
    var adapter = CustomNewAddStyleAdapter()

    private var webPosition = 0
    private var moduleFlag: String = ""

    private var allSpinnerDataMaps: MutableMap<String?, ArrayList<JsonObject?>?> = mutableMapOf()
    private var recorder: SimpleRecorder? = null
    private var conditionFieldIds: java.util.ArrayList<String?> = ArrayList()

    private var areaId: String = ""
    private var countryId: String = ""
    private var provinceId: String = ""
    private var cityId: String = ""
    private var townId: String = ""
    private var customCtId: String = ""
    private val scanContentList: java.util.ArrayList<String?> = ArrayList()
    private var dialog: CustomSpinnerSearchDialog? = null
    private var scanDialog: CardScanContentDialog? = null
    private var data: JsonObject = JsonObject()
    private var oss: OssTokenResponse = OssTokenResponse()
    var categoryId: String = ""
    private var templates: ArrayList<NewBillStageBean.NewBillStageRows> = ArrayList()
    private var cameImages: ArrayList<FileResponse> = ArrayList()
    var triggerMap: MutableMap<String, CustomAddListBean.ViewFieldList> = LinkedHashMap()
    private var conditionIds: ArrayList<String> = ArrayList()
    var firstPageFieldList: ArrayList<CustomAddListBean.ViewFieldList> = ArrayList()
    private var firstPageFieldMap: MutableMap<Int, ArrayList<CustomAddListBean.ViewFieldList>> =
        LinkedHashMap()
    private var screenState = 0
    private var operateState = 0
    private var hasArea = false
    override fun loadData() {
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first in case loadData runs again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        initData()
        setOnClick()

        // A cached layout for this module skips the network request.
        if (DataHolder.getInstance().retrieveData(moduleFlag + "CacheNewAdd" + 0) != null) {
            val data = DataHolder.getInstance().retrieveData(moduleFlag + "CacheNewAdd" + 0)
            getListCacheData(data as JsonObject)
        } else {
            getListData(moduleFlag)
        }

        // Upload configuration is fetched only when no cached copy exists.
        if (DataHolder.getInstance().retrieveData("OssConfigCacheData") != null) {
            val data = DataHolder.getInstance().retrieveData("OssConfigCacheData")
            oss = data as OssTokenResponse
        } else
            getUpLoadConfigure()
        initSingleDialog()
    }

    private fun getListData(flag: String?) {
        val childType: MutableMap<String?, Any?> = LinkedHashMap()
        childType["moduleCode"] = flag
        childType["pageId"] = "1"
        // Request code 1. operateState 0 loads the new-record layout; any other value loads the
        // edit layout.
        mPresenter.getRequestObjectAsQuery(
            1,
            childType,
            if (operateState == 0) HttpManager.URLRequestObjectAsQueryMap.getCustomNewAddData else HttpManager.URLRequestObjectAsQueryMap.getCustomEditData
        )
    }

    private fun initSingleDialog() {
        dialog = CustomSpinnerSearchDialog(mActivity)
        dialog!!.setCancelable(true)
        dialog!!.setCreateListener { listContent, id, customId, pos ->
            fieldList[currentPosition].inDefaultValue = listContent
            fieldList[currentPosition].defaultValueId = id

            adapter.notifyItemChanged(currentPosition)

            // A non-blank customId is stored, and the selected id becomes the dictCode of every
            // multipleTitle field.
            if (!StringUtil.isBlank(customId)) {
                customCtId = customId
                for (bean in fieldList) {
                    if (bean.fieldName == "multipleTitle") {
                        bean.dictCode = id
                    }
                }
            }
            // A new owner sets the owner-department field's dictCode and empties its cached
            // options, so its list is loaded again for that owner.
            if (fieldList[currentPosition].fieldName == "ownerCtId") {
                for (bean in fieldList) {
                    if (bean.fieldName == "ownerDeptKey") {
                        bean.dictCode = id
                        if (!ListUtils.isEmpty(allSpinnerDataMaps[bean.fieldId.toString()])) {
                            allSpinnerDataMaps[bean.fieldId.toString()]?.clear()
                        }
                    }
                }

            }
            // Only fields that declare returnFields send the relation request (code 3). It asks
            // for the first 100 rows and sends fieldPosition so the reply can be matched to its
            // row.
            if (!ListUtils.isEmpty(fieldList[currentPosition].returnFields)) {
                val map: MutableMap<String, Any?> = LinkedHashMap()
                map["controlId"] = fieldList[currentPosition].controlDataConfig.controlId.toString()
                map["dataCid"] = fieldList[currentPosition].cid.toString()
                map["dataId"] = id
                map["from"] = 0
                map["size"] = 100
                map["moduleCode"] = moduleFlag
                map["optCode"] = "otNew"
                map["returnFieldVoList"] = fieldList[currentPosition].returnFields
                map["dictCode"] = fieldList[currentPosition].dictCode.toString()
                map["fieldPosition"] = currentPosition
                mPresenter.postRequestObjectAsBody(
                    3,
                    map,
                    HttpManager.URLRequestObjectAsBodyKey.getNewRelationSpinnerData
                )
            }
            // Picking a different value clears the dependent controls below it: 1020 clears 32 to
            // 35, 32 clears 33 to 35, 33 clears 34 and 35, and 34 clears 35. Choosing the same id
            // again clears nothing.
            when (fieldList[currentPosition].controlDataConfig.controlId) {
                "32" -> {
                    if (countryId != id) {
                        for (bean in fieldList) {
                            if (bean.controlDataConfig.controlId == "33" || bean.controlDataConfig.controlId == "34" || bean.controlDataConfig.controlId == "35") {
                                bean.inDefaultValue = ""
                                adapter.notifyItemChanged(fieldList.indexOf(bean))
                            }
                        }
                    }
                    countryId = id
                    // Area data is fetched only when an area control exists, no area is chosen
                    // yet, and a country id is set.
                    if (hasArea && areaId == "" && countryId != "")
                        getCustomerAreaData()
                }

                "1020" -> {
                    if (areaId != id) {
                        for (bean in fieldList) {
                            if (bean.controlDataConfig.controlId == "32" || bean.controlDataConfig.controlId == "33" || bean.controlDataConfig.controlId == "34" || bean.controlDataConfig.controlId == "35") {
                                bean.inDefaultValue = ""
                                adapter.notifyItemChanged(fieldList.indexOf(bean))
                            }
                        }
                    }
                    areaId = id
                }

                "33" -> {
                    if (provinceId != id) {
                        for (bean in fieldList) {
                            if (bean.controlDataConfig.controlId == "34" || bean.controlDataConfig.controlId == "35") {
                                bean.inDefaultValue = ""
                                adapter.notifyItemChanged(fieldList.indexOf(bean))
                            }
                        }
                    }
                    provinceId = id
                }

                "34" -> {
                    if (cityId != id) {
                        for (bean in fieldList) {
                            if (bean.controlDataConfig.controlId == "35") {
                                bean.inDefaultValue = ""
                                adapter.notifyItemChanged(fieldList.indexOf(bean))
                            }
                        }
                    }
                    cityId = id
                }

                "35" -> {
                    townId = id
                }
            }

            setConditionRequiredRequest(fieldList[currentPosition].fieldId.toString(), id)

            when (fieldList[currentPosition].fieldName) {
                "category" -> {
                    categoryId = id
                    // The old sticky event is removed before the new one is posted, so late
                    // subscribers get only the latest selection.
                    EventBus.getDefault()
                        .removeStickyEvent(EventUtils.NewBillSelectGoodsCategoryEvent::class.java)
                    EventBus.getDefault().postSticky(
                        EventUtils.NewBillSelectGoodsCategoryEvent(
                            categoryId,
                            listContent
                        )
                    )
                }

                "payTerms" -> {
                    EventBus.getDefault()
                        .removeStickyEvent(EventUtils.NewBillSelectPaymentPlanEvent::class.java)
                    EventBus.getDefault()
                        .postSticky(EventUtils.NewBillSelectPaymentPlanEvent(listContent, id))
                }
            }

            if (!StringUtil.isBlank(fieldList[currentPosition].fieldId.toString())) {
                runConsumptionTask(fieldList[currentPosition].fieldId.toString())
            }

            // currentPosition is read when the delayed block runs, 500 ms later, not when the item
            // was picked.
            Handler(Looper.getMainLooper()).postDelayed({
                setPageFieldList(fieldList[currentPosition].fieldId.toString())
            }, 500)
        }

        stageDialog = NewBillProcessStepDialog(mContext)
        stageDialog!!.setCancelable(true)
        stageDialog!!.setCreateListener(object : NewBillProcessStepDialog.ClickListenerInterface {
            override fun clickSure(id: String) {
                for (bean in templates) {
                    if (bean.templateId == id) {
                        selectTemplate = bean
                        // The process-template field is expected to be the last entry of
                        // fieldList.
                        fieldList[fieldList.size - 1].inDefaultValue = bean.templateName

                        if (!ListUtils.isEmpty(bean.templateInfo)) {
                            // For nodes A and B this builds "1.A > 2.B > "; the substring drops
                            // the trailing " > " to give "1.A > 2.B". fieldLength then holds the
                            // node count, 2. With no nodes, only the template name is set.
                            val builder = StringBuilder()
                            for (i in bean.templateInfo.indices) {
                                builder.append("${i + 1}.")
                                    .append(bean.templateInfo[i].nodeName)
                                    .append(" > ")
                            }
                            fieldList[fieldList.size - 1].stDefaultValue =
                                builder.substring(0, builder.length - 3)

                            fieldList[fieldList.size - 1].fieldLength = bean.templateInfo.size
                        }
                        adapter.notifyItemChanged(fieldList.size - 1)
                    }
                }
            }
        })
    }

    private var taskQueueManager: TaskQueueManager? = null
    fun runConsumptionTask(fId: String) {
        val callback: TaskQueueManager.QueueResultCallback = object : TaskQueueManager.QueueResultCallback {

            // The id is mapped to a row through fieldIdStrings. An unknown id gives index -1, and
            // a result that is not a BigDecimal fails the cast; both throw and are dropped by the
            // empty catch, so no row is updated.
            override fun queueResult(obj: Any?, id: String?) {
                try {
                    if (id != null) {
                        val indexFieldId = fieldIdStrings.indexOf(id)
                        fieldList[indexFieldId].calculationResult = obj as BigDecimal?
                        adapter.notifyItemChanged(indexFieldId)
                    }
                } catch (e: Exception) {

                }
            }
        }

        // If taskQueueManager is null, no task is queued and no result comes back.
        taskQueueManager?.addTask(fId, callback)
    }

    /**
     * Snapshot of fieldList taken on first use. If two fields share a fieldId, the later one in
     * the list wins.
     */
    private val fieldById: Map<String?, CustomAddListBean.ViewFieldList> by lazy {
        val map: MutableMap<String?, CustomAddListBean.ViewFieldList> = LinkedHashMap()
        for (bean in fieldList) {
            map[bean.fieldId] = bean
        }
        map
    }

    /**
     * Built once, on first use, from fieldList as it is at that moment. Later removals and
     * insertions in fieldList do not change it, so a position found here is the field's position
     * in that first snapshot.
     */
    private val fieldIdStrings: List<String> by lazy {
        val map: MutableList<String> = ArrayList()
        for (bean in fieldList) {
            map.add(
                bean.fieldId.toString()
            )
        }
        map
    }

    /**
     * SupervisorJob keeps a failed launch from cancelling the other coroutines in this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private fun setPageFieldList(fieldId: String) {
        // Fields inserted earlier for this position are taken out first, so choosing again
        // replaces them instead of adding a second copy.
        if (firstPageFieldMap[currentPosition] != null && !ListUtils.isEmpty(
                firstPageFieldMap[currentPosition]
            )
        ) {
            val mainLooper = Looper.getMainLooper()
            val handler = Handler(mainLooper)
            val minus = fieldList.size - firstPageFieldMap[currentPosition]!!.size
            fieldList.removeAll(firstPageFieldMap[currentPosition]!!)
            firstPageFieldMap[currentPosition] = java.util.ArrayList()
            handler.postDelayed({
                adapter.notifyItemRangeRemoved(1, minus)
            }, 100)
        }

        if (!StringUtil.isBlank(fieldId)) {
            coroutineScope.launch {
                // The moved fields are reinserted directly after the selected field, keeping their
                // order.
                var needBackIndex = fieldList.indexOf(fieldById[fieldId]) + 1
                var needBackMinus = 0
                val iterator = fieldList.iterator()
                while (iterator.hasNext()) {
                    val fieldModel = iterator.next()
                    // Moves every field whose pageNumber is exactly one above the selected
                    // field's; a field on page 2 pulls in the fields of page 3. The selected field
                    // must be in fieldById and have a pageNumber, or the !! throws inside the
                    // coroutine.
                    if (fieldModel.controlDataConfig?.pageNumber == fieldById[fieldId]!!.controlDataConfig?.pageNumber!! + 1) {
                        firstPageFieldList.add(fieldModel)
                        iterator.remove()
                        needBackMinus++
                    }
                }
                firstPageFieldMap[currentPosition] = firstPageFieldList
                // Reinsertion and the row notification run on the main thread.
                launch(Dispatchers.Main) {
                    for (bean in firstPageFieldMap[currentPosition]!!) {
                        fieldList.add(needBackIndex++, bean)
                    }
                    if (needBackMinus > 0) {
                        val mainLooper = Looper.getMainLooper()
                        val handler = Handler(mainLooper)
                        handler.postDelayed({
                            adapter.notifyItemRangeInserted(1, needBackMinus)
                        }, 100)
                    }
                }
            }
        }
    }
}
