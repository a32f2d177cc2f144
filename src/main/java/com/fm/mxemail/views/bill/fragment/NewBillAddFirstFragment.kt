/*
 * Drives the first page of a bill form, used both for new records and for edits. It loads a field
 * layout, either from the DataHolder cache or from a request, and flattens its blocks into
 * fieldList for CustomNewAddStyleAdapter. User picks from CustomSpinnerSearchDialog, the time
 * picker and the file chooser write into the row at currentPosition. Each pick then triggers
 * location cascades, relation lookups, conditional required flags, formula tasks on
 * coroutineScope, and the follow-on page rows that setPageFieldList splices in. Every network
 * reply returns through onSuccess under the integer code passed with its request, so each request
 * and its branch must agree. EventBus links the page to its sibling pages, and outside callers run
 * the judge methods and setMakeParameter to validate and emit the form.
 */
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
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import android.Manifest
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.utils.FormatUtil
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ToastUtil
import android.graphics.Color
import android.util.Log
import android.util.Patterns
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.TimeUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import com.fm.mxemail.utils.PatternUtil
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.alibaba.fastjson.JSON
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.model.bean.CustomAddListBean.ViewFieldList
import com.fm.mxemail.model.bean.NewBillStageBean.NewBillStageRows
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.MethodManage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.fm.mxemail.service.expression.ReplaceDate
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.UriToPathUtils
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for two presenters. mPresenter handles generic object and array requests, whose
 * replies go to onSuccess. uploadFilePresenter handles the upload token and file uploads, whose
 * replies go to getOssTokenSuccess and uploadImageSuccess.
 */
class NewBillAddFirstFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View {
    /**
     * The binding is inflated on first access. getLayoutId returns its root, so the recycler
     * exists once the base class asks for the view.
     */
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
    /**
     * Binds mPresenter to this view, so its replies reach onSuccess, showErrorMsg and stopLoading.
     */
    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Index into fieldList of the row whose picker, upload or file list the user last opened. The
     * dialog listener, uploadImageSuccess and replies 2 and 5 all read it when they run, not when
     * the request was sent. A tap on another row before a reply lands therefore redirects that
     * reply.
     */
    private var currentPosition = 0
    /**
     * Index of the name row under a duplicate or suspected check. It is set before requests 6 and
     * 8 and read when their replies and delayed callbacks run.
     */
    private var customNameIndex = 0
    /**
     * Output Uri for the camera intent. onActivityResult uploads it for any request code other
     * than 0 and 1.
     */
    private var imageUri: Uri? = null
    /**
     * Inner index. It selects the file to drop after a delete succeeds (code 5), or the
     * websiteList entry under a duplicate check (code 10).
     */
    private var insideIndex = 0
    /**
     * Read from the IsLanguageEn argument. When true, English captions, block names and display
     * fields are used wherever they are non-blank.
     */
    var isLanguageEn = false
    /**
     * Last value passed to setHideNoEditState. setSeeMustState also reads it, so the two filters
     * combine.
     */
    private var isNoEdit = false
    /**
     * Last value passed to setSeeMustState. setHideNoEditState also reads it.
     */
    private var isSeeMust = false
    /**
     * Taken from FromPageIndex. The value 2 makes the category row take categoryId from the
     * arguments instead of the value in data.
     */
    private var pageIndex = 0
    /**
     * Rebuilt by initTimeData on every date tap. Its select listener therefore captures that tap's
     * position and column flags.
     */
    private var pvTime: TimePickerView? = null
    /**
     * The chosen process template. It is set by the stage dialog, reply 12 or reply 13.
     * setMakeParameter posts it when it reaches the -7 row.
     */
    private var selectTemplate: NewBillStageBean.NewBillStageRows? = null
    /**
     * Lists templates for the process row. Its sure callback writes the chosen one into the last
     * row of fieldList.
     */
    private var stageDialog: NewBillProcessStepDialog? = null

    /**
     * Snapshot of fieldList taken by the first call to either filter method, which moves
     * screenState from 0 to 1. Later filter calls work from this snapshot, not from the current
     * fieldList.
     */
    private var screenList: java.util.ArrayList<CustomAddListBean.ViewFieldList> = ArrayList()

    /**
     * The flattened form. It holds group header rows (type -1) and field rows, and then, when a
     * process block exists, the process row (type -7) appended last. Replies 12 and 13 and the
     * stage dialog write into fieldList.size - 1 because that row is expected to be last.
     */
    var fieldList: java.util.ArrayList<CustomAddListBean.ViewFieldList> = ArrayList()
    /**
     * Rows picked by the current filter. Any fieldList row sharing a fieldName with one of them
     * gets shouldShow set to false.
     */
    private var markFieldList: java.util.ArrayList<CustomAddListBean.ViewFieldList> = ArrayList()
    /**
     * Adapter shared with the outside. Row callbacks set in setOnClick report positions into
     * fieldList.
     */
    var adapter = CustomNewAddStyleAdapter()

    /**
     * Index of the contact-list row under a website duplicate check. The delayed callbacks of
     * reply 10 read it.
     */
    private var webPosition = 0
    /**
     * Module code from the arguments. It builds the cache key, chooses the check endpoints, and
     * drives the NewSC017, NewPS003 and NewBF001 branches.
     */
    private var moduleFlag: String = ""

    /**
     * Option lists keyed by fieldId text, filled by replies 2 and 11. A non-empty entry lets a tap
     * open the dialog without a request. Picking an owner clears the ownerDeptKey entry, so that
     * row's options are fetched again with the new dictCode.
     */
    private var allSpinnerDataMaps: MutableMap<String?, ArrayList<JsonObject>?> = mutableMapOf()
    /**
     * Created in initData. runConsumptionTask makes its own SimpleRecorder per run instead of
     * using this one.
     */
    private var recorder: SimpleRecorder? = null
    /**
     * fieldIds watched by some row's conditionRequiredRequest. setConditionRequiredRequest does
     * nothing for ids not in this list. It is filled while the layout loads.
     */
    private var conditionFieldIds: java.util.ArrayList<String?> = ArrayList()

    /**
     * Ids chosen along the location chain. Each one becomes the dictCode used to fetch the options
     * of the next level down, and changing one level blanks the display text of the levels below
     * it.
     */
    private var areaId: String = ""
    private var countryId: String = ""
    private var provinceId: String = ""
    private var cityId: String = ""
    private var townId: String = ""
    /**
     * Customer id returned with the last dialog pick that carried one. It is sent as custOwner and
     * copied into the dictCode of multipleTitle rows.
     */
    private var customCtId: String = ""
    /**
     * Holds the names after the first from a comma-separated custName or supplierName in data.
     */
    private val scanContentList: java.util.ArrayList<String?> = ArrayList()
    /**
     * Single option dialog shared by every select row. Its listener always works on
     * fieldList[currentPosition].
     */
    private var dialog: CustomSpinnerSearchDialog? = null
    private var scanDialog: CardScanContentDialog? = null
    /**
     * Record parsed from the NewQuotationData argument, and an empty object when that argument is
     * blank. In edit mode it must hold key_id and main_id, which are read with asString.
     */
    private var data: JsonObject = JsonObject()
    /**
     * Upload storage settings, taken from the cache or from getOssTokenSuccess. uploadImageSuccess
     * uses the length of baseUrl to cut the ossKey out of returned URLs.
     */
    private var oss: OssTokenResponse = OssTokenResponse()
    /**
     * Goods category id. It comes from the arguments or a later pick, and it is posted to other
     * pages in sticky events.
     */
    var categoryId: String = ""
    /**
     * Process templates from reply 12. The stage dialog lists them, and its clickSure searches
     * them by templateId.
     */
    private var templates: ArrayList<NewBillStageBean.NewBillStageRows> = ArrayList()
    /**
     * Files of the current pick, indexed by the position passed to startUpLoadFiles. The list is
     * cleared at each new pick.
     */
    private var cameImages: ArrayList<FileResponse> = ArrayList()
    /**
     * Rows that carry a formulaList, keyed by fieldId in layout order. runConsumptionTask and
     * conditionReversal scan it.
     */
    var triggerMap: MutableMap<String, CustomAddListBean.ViewFieldList> = LinkedHashMap()
    /**
     * fieldIds named in the first selector group of any formula. A change to one of them also
     * yields selector tasks.
     */
    private var conditionIds: ArrayList<String> = ArrayList()
    /**
     * Rows moved out of fieldList by setPageFieldList. The goods count event rebuilds it from
     * firstPageFieldMap.
     */
    var firstPageFieldList: ArrayList<CustomAddListBean.ViewFieldList> = ArrayList()
    /**
     * Moved rows keyed by the currentPosition at the time of the move, or by event.index from the
     * count event. setPageFieldList takes out the set stored under currentPosition before it moves
     * rows again.
     */
    private var firstPageFieldMap: MutableMap<Int, ArrayList<CustomAddListBean.ViewFieldList>> =
        LinkedHashMap()
    /**
     * 0 until the first filter call takes the screenList snapshot, then 1.
     */
    private var screenState = 0
    /**
     * 0 for a new record and 1 for an edit. It picks the layout URL, default versus saved
     * template, the follow-up requests, and whether key_id and main_id are sent.
     */
    private var operateState = 0
    /**
     * True when the layout has a 1020 row. A country pick or default then looks up the area
     * through request 7.
     */
    private var hasArea = false
    /**
     * Registers with EventBus, which onDestroy undoes, then reads the arguments and wires the
     * listeners. This order matters because getListCacheData depends on moduleFlag, data and
     * operateState from initData.
     */
    override fun loadData() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        initData()
        setOnClick()

        // A cached layout under moduleFlag + "CacheNewAdd0" is parsed at once. Otherwise reply 1
        // passes the fetched layout to the same parser.
        if (DataHolder.getInstance().retrieveData(moduleFlag + "CacheNewAdd" + 0) != null) {
            val data = DataHolder.getInstance().retrieveData(moduleFlag + "CacheNewAdd" + 0)
            getListCacheData(data as JsonObject)
        } else {
            getListData(moduleFlag)
        }

        // Cached upload settings are reused. Otherwise request 808 fetches them, and
        // getOssTokenSuccess caches them.
        if (DataHolder.getInstance().retrieveData("OssConfigCacheData") != null) {
            val data = DataHolder.getInstance().retrieveData("OssConfigCacheData")
            oss = data as OssTokenResponse
        } else
            getUpLoadConfigure()
        // The dialogs' listeners read fieldList and currentPosition when they fire, so one dialog
        // serves every row.
        initSingleDialog()
    }

    /**
     * Requests the layout with pageId fixed to 1. The URL depends on operateState, and the reply
     * returns as code 1.
     */
    private fun getListData(flag: String?) {
        val childType: MutableMap<String?, Any?> = LinkedHashMap()
        childType["moduleCode"] = flag
        childType["pageId"] = "1"
        mPresenter.getRequestObjectAsQuery(
            1,
            childType,
            if (operateState == 0) HttpManager.URLRequestObjectAsQueryMap.getCustomNewAddData else HttpManager.URLRequestObjectAsQueryMap.getCustomEditData
        )
    }

    /**
     * Creates the shared option dialog and the process dialog. An option pick writes listContent
     * and id into the row at currentPosition. It then runs, in order: customer id capture,
     * owner-department reset, relation lookup, location cascade, required flags, category or
     * payment events, formula tasks, and a delayed page refresh.
     */
    private fun initSingleDialog() {
        dialog = CustomSpinnerSearchDialog(mActivity)
        dialog!!.setCancelable(true)
        // listContent becomes the display text and id becomes defaultValueId. customId is
        // non-blank only for picks that identify a customer.
        dialog!!.setCreateListener { listContent, id, customId, pos ->
            fieldList[currentPosition].inDefaultValue = listContent
            fieldList[currentPosition].defaultValueId = id

            adapter.notifyItemChanged(currentPosition)

            // The customer id is kept for custOwner, and every multipleTitle row is told to filter
            // by the picked id.
            if (!StringUtil.isBlank(customId)) {
                customCtId = customId
                for (bean in fieldList) {
                    if (bean.fieldName == "multipleTitle") {
                        bean.dictCode = id
                    }
                }
            }
            // Picking an owner makes each ownerDeptKey row filter by that owner and drops its
            // cached options. The next tap on that row then fetches options for the new owner.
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
            // Rows with returnFields ask the server for related values. fieldPosition travels in
            // the body, so reply 3 knows which row asked even if currentPosition changes first.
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
            // Location cascade. A new value at one level blanks the display text of the levels
            // below it. Example: if countryId is "A" and the user picks "B", the 33, 34 and 35
            // rows are blanked, and countryId becomes "B" as the dictCode for the next 33 request.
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
                    // The area is looked up from the country only when an area row exists and no
                    // areaId has been set yet.
                    if (hasArea && areaId == "" && countryId != "")
                        getCustomerAreaData()
                }

                "1020" -> {
                    // The 1020 row sits above the whole chain, so a new area blanks the 32 to 35
                    // rows.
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
                    // A new 33 value blanks the 34 and 35 rows and becomes the dictCode those rows
                    // use.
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
                    // A new 34 value blanks only the 35 row.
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

            // Recomputes notNull on every row whose condition watches this field.
            setConditionRequiredRequest(fieldList[currentPosition].fieldId.toString(), id)

            // Category and payment-terms picks are shared with other pages through sticky events.
            when (fieldList[currentPosition].fieldName) {
                "category" -> {
                    categoryId = id
                    // Removing before posting keeps only the latest pick, so a page that registers
                    // later receives just that one.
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

            // Starts formula tasks for the changed field. The tasks themselves call
            // setPageFieldList when they finish.
            if (!StringUtil.isBlank(fieldList[currentPosition].fieldId.toString())) {
                runConsumptionTask(fieldList[currentPosition].fieldId.toString())
            }

            // Page rows are re-spliced 500 ms later. currentPosition is read at that moment, not
            // at pick time.
            Handler(Looper.getMainLooper()).postDelayed({
                setPageFieldList(fieldList[currentPosition].fieldId.toString())
            }, 500)
        }

        // The process dialog is filled from templates each time the process row is tapped.
        stageDialog = NewBillProcessStepDialog(mContext)
        stageDialog!!.setCancelable(true)
        stageDialog!!.setCreateListener(object : NewBillProcessStepDialog.ClickListenerInterface {
            // Finds the template with the chosen id and writes its name and step summary into the
            // last row. Example: nodes X and Y build "1.X > 2.Y > ", and cutting the last three
            // characters leaves "1.X > 2.Y". fieldLength becomes 2.
            override fun clickSure(id: String) {
                for (bean in templates) {
                    if (bean.templateId == id) {
                        selectTemplate = bean
                        fieldList[fieldList.size - 1].inDefaultValue = bean.templateName

                        if (!ListUtils.isEmpty(bean.templateInfo)) {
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

    /**
     * Created in initData, and setOnClick attaches its listener. runConsumptionTask falls back to
     * a new manager with NoTaskListener only while this is still null.
     */
    private var taskQueueManager: TaskQueueManager? = null

    /**
     * Built once, on first use, from fieldList as it is at that moment. Rows inserted or removed
     * later are not reflected. When two rows share a fieldId, the last one wins.
     */
    private val fieldById: Map<String?, CustomAddListBean.ViewFieldList> by lazy {
        val map: MutableMap<String?, CustomAddListBean.ViewFieldList> = LinkedHashMap()
        for (bean in fieldList) {
            map[bean.fieldId] = bean
        }
        map
    }

    /**
     * Each row's fieldId as text, in fieldList order at first use. findFirstMatchingFieldId
     * returns the first entry an expression contains, so list order decides the winner when one id
     * is a substring of another.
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
     * Uses the Default dispatcher with a SupervisorJob, so a failing child does not cancel its
     * siblings. It is cancelled in onDestroy, and blocks that touch the adapter switch to Main.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Keeps follow-on page rows next to the field that reveals them. It first takes out the rows
     * stored for currentPosition. Given a fieldId, it then moves every row whose pageNumber is one
     * higher than that field's to just after the field. Example: a trigger at index 4 on page 0
     * with two page-1 rows elsewhere; both are removed and reinserted at 5 and 6. A blank fieldId
     * only removes.
     */
    private fun setPageFieldList(fieldId: String) {
        // Nothing is taken out when no rows are stored for currentPosition, for example on the
        // first call.
        if (firstPageFieldMap[currentPosition] != null && !ListUtils.isEmpty(
                firstPageFieldMap[currentPosition]
            )
        ) {
            val mainLooper = Looper.getMainLooper()
            val handler = Handler(mainLooper)
            val minus = firstPageFieldMap[currentPosition]!!.size
            // removeAll matches the stored beans. The removal notice is posted 100 ms later, with
            // its range fixed to start at index 1.
            fieldList.removeAll(firstPageFieldMap[currentPosition]!!)
            firstPageFieldMap[currentPosition] = java.util.ArrayList()
            // The delay lets the list change settle before the adapter hears of it.
            handler.postDelayed({
                adapter.notifyItemRangeRemoved(1, minus)
            }, 100)
        }

        // The blank case is used after loading and after totals arrive, to clear the rows without
        // moving new ones in.
        if (!StringUtil.isBlank(fieldId)) {
            coroutineScope.launch(Dispatchers.Main) {
                // The insertion point is taken before the page rows are pulled out. fieldId must
                // be a key in fieldById, because the !! below needs that row.
                var needBackIndex = fieldList.indexOf(fieldById[fieldId]) + 1
                var needBackMinus = 0
                val iterator = fieldList.iterator()
                while (iterator.hasNext()) {
                    val fieldModel = iterator.next()
                    // Rows whose pageNumber is null never match. The trigger's own pageNumber must
                    // be non-null.
                    if (fieldModel.controlDataConfig?.pageNumber == fieldById[fieldId]!!.controlDataConfig?.pageNumber!! + 1) {
                        firstPageFieldList.add(fieldModel)
                        iterator.remove()
                        needBackMinus++
                    }
                }
                // The shared firstPageFieldList object itself is stored, so this entry and the
                // count event's rebuild refer to the same list.
                firstPageFieldMap[currentPosition] = firstPageFieldList
                // Reinserts the moved rows in the same order, one index after another.
                launch(Dispatchers.Main) {
                    for (bean in firstPageFieldMap[currentPosition]!!) {
                        fieldList.add(needBackIndex++, bean)
                    }
                    // The insert notice also starts at index 1 and is posted after 100 ms, and
                    // only when rows moved.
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

    /**
     * Wires the adapter's row callbacks to pickers, uploads, checks and formulas, and attaches the
     * queue listener. It must run after initData, because it uses taskQueueManager.
     */
    private fun setOnClick() {
        // 自定义新增页表单列表
        adapter.setOnItemClickListener(object : CustomNewAddStyleAdapter.OnItemClickListener {
            override fun onItemSpinnerListener(position: Int) { // 单选、归属，时间
                currentPosition = position
                // controlTypeId 3 is the date branch. Every other type opens the option dialog.
                if (fieldList[position].controlDataConfig.controlTypeId != 3) { // 单选或者归属控件
                    var dictCode: String? = ""
                    // Location rows always fetch fresh options filtered by the parent level's id,
                    // and never use allSpinnerDataMaps. For example, a 33 row filters by
                    // countryId.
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
                        // The parent id is stored on the row, so the dialog receives it as
                        // dictCode.
                        fieldList[currentPosition].dictCode = dictCode
                        App.loadingDefault(mActivity)
                        val map: MutableMap<String?, Any?> = mutableMapOf()
                        map["controlId"] = "${fieldList[position].controlDataConfig.controlId}"
                        map["dataCid"] = "${fieldList[position].cid}"
                        map["from"] = 0
                        map["size"] = 100
                        map["key"] = ""
                        // With no area chosen, the row's own dictCode is sent; it was just set
                        // from the parent id above.
                        if (areaId == "") {
                            map["dictCode"] = "${fieldList[position].dictCode}"
                        } else {
                            map["dictCode"] = dictCode
                        }
                        // Reply 2 shows the dialog and caches the list for this row.
                        mPresenter.postRequestArrayAsBody(2, map, HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)
                    } else {
                        // Other select rows reuse cached options when there are any. Otherwise
                        // request 2 fetches them.
                        if (!ListUtils.isEmpty(allSpinnerDataMaps[fieldList[currentPosition].fieldId])) {
                            dialog?.show()
                            allSpinnerDataMaps[fieldList[currentPosition].fieldId]?.let {
                                // English display field only when English is on and that field is
                                // set.
                                dialog?.setParameter(it, fieldList[currentPosition].controlDataConfig.sourceField, if (isLanguageEn && !StringUtil.isBlank(fieldList[currentPosition].controlDataConfig.displayEnField)) {
                                    fieldList[currentPosition].controlDataConfig.displayEnField
                                } else {
                                    fieldList[currentPosition].controlDataConfig.displayField
                                }, fieldList[currentPosition].cnFieldCaption, fieldList[currentPosition].inDefaultValue, fieldList[currentPosition].controlDataConfig.controlTypeId!!, fieldList[currentPosition].controlDataConfig.controlId, fieldList[currentPosition].dictCode)
                            }
                        } else {
                            // Shows loading until reply 2 or an error hides it.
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
                    // showFormat chooses the wheel columns: minutes without seconds, date only, or
                    // full date and time for any other or blank format.
                    val formatStr = fieldList[position].controlDataConfig.showFormat
                    if (!StringUtil.isBlank(formatStr)) {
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
                    // Hides the keyboard so it does not cover the picker.
                    KeyBoardUtils.hideInput(mContext, inflate.recycler)
                }
            }

            // Refuses once the row holds more than eight files. Each chosen file then uploads
            // separately and is appended by uploadImageSuccess.
            override fun onItemPicListener(position: Int) { // 图片
                currentPosition = position
                if (fieldList[position].files != null && fieldList[position].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_pics))
                    return
                }
                // Opens the chooser directly when storage permission is held. Otherwise the
                // explanation dialog opens it from its listener.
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

            // Same flow as pictures, but with chooser type 1, which allows any file type.
            override fun onItemAnnexListener(position: Int) { // 附件
                currentPosition = position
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

            // Sends the file's key for deletion. Reply 5 then removes files[insideIndex] from the
            // row at currentPosition, so both indices must still point at that file when the reply
            // arrives.
            override fun onItemDeleteListener(outerPosition: Int, insidePosition: Int, key: String) { // 删除
                currentPosition = outerPosition
                insideIndex = insidePosition
                val list: MutableList<String> = ArrayList()
                list.add(key)
                val map: MutableMap<String?, Any?> = HashMap()
                map["ossKey"] = list
                mPresenter.postNoResponseAsBody(5, map, HttpManager.URLNoResponseAsBodyKey.deleteWriteLogFileData)
            }

            // Checks the name for exact duplicates. Reply 8 sets repeatState on the row at
            // customNameIndex.
            override fun onItemDuplicateCheckListener(position: Int) { // 名称查重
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

            // Suspected-duplicate check. NewBF001 and NewPS003 use one endpoint with paging (the
            // first 6 results), a type and a fieldId. Other modules use the supplier endpoint with
            // only keywords and the flag. The reply is code 6.
            override fun onItemSuspectedCheckListener(position: Int) { // 名称查疑
                if (position >= fieldList.size) { // 防止越界闪退
                    return
                }
                customNameIndex = position
                val map: MutableMap<String?, Any?> = mutableMapOf()
                map["keywords"] = "${fieldList[position].inDefaultValue}"
                map["isNewArchCompany"] = true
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

            // Checks one entry of a multi-value contact row. Email and web entries must pass a
            // format check first, but a blank entry skips the check and is still sent. The reply
            // is code 10.
            override fun onItemWebDuplicateCheckListener(position: Int, outerPosition: Int) { // 社媒多选查重，邮箱多选校验查重
                if (outerPosition >= fieldList.size) { // 防止越界闪退
                    return
                }
                val fieldName = fieldList[outerPosition].fieldName
                if (fieldName == "mailAddress") { // 邮箱地址校验
                    if (!StringUtil.isBlank("${fieldList[outerPosition].websiteList[position].inDefaultValue}")) {
                        if (!FormatUtil.isEmail("${fieldList[outerPosition].websiteList[position].inDefaultValue}")) {
                            ToastUtil.show(mContext, getString(R.string.data_check_email))
                            return
                        }
                    }
                } else if (fieldName == "web") { // 网址校验
                    if (!StringUtil.isBlank("${fieldList[outerPosition].websiteList[position].inDefaultValue}")) {
                        if (!Patterns.WEB_URL.matcher("${fieldList[outerPosition].websiteList[position].inDefaultValue}").matches()) {
                            ToastUtil.show(mContext, getString(R.string.data_check_website))
                            return
                        }
                    }
                }
                // Both indices are read again when reply 10 and its delayed callback run.
                webPosition = outerPosition
                insideIndex = position
                val map: MutableMap<String?, Any?> = mutableMapOf()
                map["fieldValue"] = "${fieldList[outerPosition].websiteList[position].inDefaultValue}"
                when (fieldName) { // 企业定义的 2web 3tel 5mail-address 7mobile 8WhatsApp
                    "web" -> map["fieldId"] = "2"
                    "tel" -> map["fieldId"] = "3"
                    "mailAddress" -> map["fieldId"] = "5"
                    "mobile" -> map["fieldId"] = "7"
                    "whatsapp" -> map["fieldId"] = "8"
                }
                // Field names outside the list above send no fieldId.
                map["moduleCode"] = moduleFlag
                map["isNewArchCompany"] = true
                mPresenter.postRequestObjectAsBody(10, map, HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck)
            }

            // Keeps the totals in step when one of three amount rows changes; the changed row is
            // count1. Example: totProdAmt 100, totAddFee 20 and totDeductFee 5 give 115 in both
            // totOrderAmt and totQuotaAmt. Type 2, used when the deduction changes, computes the
            // same 100 + 20 - 5 from the other order.
            override fun onItemGetCustomNamesListener(position: Int) { // 金额总计自动计算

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

            // Runs the formulas for this field, then re-splices its follow-on page rows 500 ms
            // later.
            override fun onItemTriggerCountListener(position: Int) { // 触发公式运算
                if (!StringUtil.isBlank("${fieldList[position].fieldId}")) {
                    runConsumptionTask("${fieldList[position].fieldId}")
                }
                Handler(Looper.getMainLooper()).postDelayed({ setPageFieldList("${fieldList[position].fieldId}") }, 500)
            }

            // Shows the dialog with the templates from reply 12. The list is empty if that reply
            // has not arrived.
            override fun onItemProcessStepListener(position: Int) { // 新增货物流程步骤
                stageDialog?.show()
                stageDialog?.setParameter(templates)
            }

            // Like the select branch of onItemSpinnerListener, but a fetch also sends fieldId and
            // isNewArchCompany.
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
                    val map2: MutableMap<String?, Any?> = mutableMapOf()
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

            // Location photos have empty handlers on this page.
            override fun onItemLocationPhotoListener(position: Int) { // 添加定位照片

            }

            override fun onItemCleanLocationPhotoListener(position: Int) { // 清除定位照片

            }
        })

        // 任务队列
        taskQueueManager?.setOnTaskListener(object : TaskQueueManager.OnTaskListener {
            // When the queue runs empty, focus and the whole list are refreshed on the main
            // thread.
            override fun noTask(fieldList: java.util.ArrayList<CustomAddListBean.ViewFieldList>) {
                Handler(Looper.getMainLooper()).post {
                    adapter.triggerEtFocus()
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Reads the arguments and builds the list and task objects. String arguments are placed in
     * string templates, so an absent ModuleFlag or GoodsCategoryId becomes the text "null".
     */
    private fun initData() {
        arguments?.let {
            moduleFlag = "${it.getString("ModuleFlag")}"
            isLanguageEn = it.getBoolean("IsLanguageEn", false)
            operateState = it.getInt("OperateState", 0)
            pageIndex = it.getInt("FromPageIndex", 0)
            categoryId = "${it.getString("GoodsCategoryId")}"
            // 业务模板
            val jsonObject: String = "${it.getString("NewQuotationData")}"
            // Only a non-blank string is parsed. Otherwise data stays an empty object, and the
            // prefill steps find no values.
            if(!StringUtil.isBlank(jsonObject)) {
                val json: JsonObject = GsonUtils.StringToGson(jsonObject)
                data = json
            }
        }

        inflate.recycler.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.recycler.adapter = adapter
        adapter.setSensitiveState(0, moduleFlag)

        // A new queue and recorder are made per load. setOnClick attaches the queue's listener
        // afterwards.
        taskQueueManager = TaskQueueManager()
        recorder = SimpleRecorder()
    }

    /**
     * Looks up the area for countryId. Reply 7 applies the first usable entry.
     */
    private fun getCustomerAreaData() {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["valueType"] = 0
        map["searchId"] = countryId
        map["type"] = "linkSearch"
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(
            7, map, HttpManager.URLRequestArrayQueryMap.getCustomerAreaData
        )
    }

    /**
     * Template list for modules other than NewSC017. It shares code 12 with
     * getNewBillProcessTemplate, so reply 12 parses both replies as NewBillStageBean.
     */
    private fun getNewBillStageList() {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["cid"] = App.getConfig().cid
        map["from"] = 0
        map["size"] = 1000
        map["isUse"] = 1
        map["templateSort"] = 6
        map["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(
            12, map, HttpManager.URLRequestObjectAsBodyKey.getNewBillStageList
        )
    }

    /**
     * Template list for NewSC017, at most 100 rows. The reply goes to branch 12.
     */
    private fun getNewBillProcessTemplate() {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["from"] = 0
        map["size"] = 100
        map["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(
            12, map, HttpManager.URLRequestObjectAsBodyKey.getNewBillProcessTemplate
        )
    }

    /**
     * In edit mode for NewSC017, fetches the record's saved steps by key_id, so data must hold
     * key_id. The reply is code 13.
     */
    private fun getEditBillProcessTemplate() {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        val asString = data["key_id"].asString
        map["keyId"] = asString
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(
            13, map, HttpManager.URLRequestArrayQueryMap.getNewBillBusinessProgress
        )
    }

    /**
     * Requests upload credentials, with the company token wrapped as a JSON string and cId in the
     * map. The reply reaches getOssTokenSuccess under code 808.
     */
    private fun getUpLoadConfigure(){
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["cId"] = App.getConfig().cid
        map["isNewArchCompany"] = true

        val loginParam: MutableMap<String, Any> = LinkedHashMap()
        val comToken = App.getConfig().comToken
        loginParam["value"] = comToken

        uploadFilePresenter.getNewOssToken2(808, GsonUtils.GsonString(loginParam), map)
    }

    /**表单字段时间选择和默认值处理
     */
    private fun initTimeData(
        position: Int, timeY: Boolean, timeM: Boolean,
        timeD: Boolean, timeH: Boolean, timeMin: Boolean, timeS: Boolean
    ) {
        // Builds a new picker for one row. The start value is the row's defaultValueId, or today
        // when that is blank, parsed with TimeUtil.dateFormatYMDHMS. Stored ids are therefore kept
        // in that full form, which the loader pads to.
        val time: String = if (!StringUtil.isBlank(fieldList[position].defaultValueId.toString())) {
            fieldList[position].defaultValueId.toString()
        } else {
            TimeUtil.getCurrentDay2()
        }

        val selectedDate = Calendar.getInstance()
        // The picker opens on the row's current value.
        selectedDate.time = TimeUtil.getDateByFormat(time, TimeUtil.dateFormatYMDHMS)

        val startDate = Calendar.getInstance()
        // 时间跨度开始
        startDate.set(2018, 0, 1)
        val endDate = Calendar.getInstance()
        // 时间跨度结束
        endDate.set(2030, 11, 30)

        // The selected time is formatted with TimeUtil.dateFormatYMDHMS before any cutting.
        pvTime = TimePickerBuilder(mContext, OnTimeSelectListener { date, _ ->
            val formatDataByShanghai =
                TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date.time)
            // 选择完时间后就给默认值赋值，便于用户提交
            if (timeY && timeM && timeD && timeH && timeMin && timeS) {
                // The display text is cut to match the columns shown, while defaultValueId below
                // keeps the full value.
                fieldList.get(position).inDefaultValue = formatDataByShanghai
            } else if (timeY && timeM && timeD && timeH && timeMin && !timeS) {
                // Drops the last three characters of the formatted value for the minute-only
                // format.
                fieldList.get(position).inDefaultValue = formatDataByShanghai.substring(0, formatDataByShanghai.length - 3)
            } else if (timeY && timeM && timeD && !timeH && !timeMin && !timeS) {
                // Keeps the text before the first space, which is the date part.
                val arr = formatDataByShanghai.split(" ").toTypedArray()
                fieldList.get(position).inDefaultValue = arr[0]
            }
            // The full value is stored as the id, so submit and the next picker open use the full
            // form.
            fieldList.get(position).defaultValueId = formatDataByShanghai

            // Refreshes the row, then lets formulas depending on this date rerun.
            adapter.notifyItemChanged(position)

            // 更新数量或者是金额的计算
            if (StringUtil.isBlank(fieldList.get(position).fieldId.toString()).not()) {
                runConsumptionTask(fieldList.get(position).fieldId.toString())
            }

            // 交货日期和订货日期
            if (fieldList[position].fieldName == "orderDate") {
                // Order and delivery dates go to the payment plan as one sticky event, with the
                // other slot left empty.
                EventBus.getDefault().removeStickyEvent(EventUtils.NewBillPaymentPlanDateEvent::class.java)
                EventBus.getDefault().postSticky(EventUtils.NewBillPaymentPlanDateEvent(fieldList.get(position).inDefaultValue.toString(), ""));
            } else if (fieldList[position].fieldName == "deliveryDate") {
                EventBus.getDefault().removeStickyEvent(EventUtils.NewBillPaymentPlanDateEvent::class.java)
                EventBus.getDefault().postSticky(EventUtils.NewBillPaymentPlanDateEvent("", fieldList.get(position).inDefaultValue.toString()));
            }

        })
            .setTimeSelectChangeListener {
                Log.e("qsd", "pvTime onTimeSelectChanged:${it.time}")
            }
            .setType(
                booleanArrayOf(
                    timeY,
                    timeM,
                    timeD,
                    timeH,
                    timeMin,
                    timeS
                )
            )
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(true)
            .setCancelText(resources.getString(R.string.cancel))
            .setSubmitText(resources.getString(R.string.sure))
            .setSubCalSize(14)
            // 文字大小
            .setItemVisibleCount(7)
            // 设置条目个数
            .setLineSpacingMultiplier(1.3f)
            .setDividerColor(Color.DKGRAY)
            .setSubmitColor(Color.RED)
            .setCancelColor(Color.parseColor("#303133"))
            .setContentTextSize(21)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setDecorView(null)
            .build()
    }

    /**
     * Decrypts the reply with ConfigUtil.AES_KEY and copies its fields into oss. baseUrl and
     * endPoint get a trailing slash, and uploadImageSuccess relies on baseUrl being the exact
     * prefix of returned URLs. A blank reply leaves oss unchanged and caches nothing.
     */
    override fun getOssTokenSuccess(code: Int, response: Any?) {
        val result = response as String
        if (!StringUtil.isBlank(result)) {
            val json = AESUtils.Decrypt(result, ConfigUtil.AES_KEY)
            val jsonObj = GsonUtils.StringToGson(json)
            oss.baseUrl = jsonObj["domain"].asString + "/"
            oss.endPoint = jsonObj["endpoint"].asString + "/"
            oss.bucket = jsonObj["bucket"].asString
            oss.accessKeyId = jsonObj["accessKeyId"].asString
            oss.accessKeySecret = jsonObj["accessKeySecret"].asString
            oss.securityToken = jsonObj["securityToken"].asString
            oss.storageType = jsonObj["storageType"].asString
            // 保存数据
            DataHolder.getInstance().saveData("OssConfigCacheData", oss)
        }
    }

    /**  上传图片成功后的操作
     */
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        // Appends one uploaded file to the row at currentPosition. size is parsed as a decimal and
        // truncated, so "2048.0" becomes "2048". ossKey is the URL minus its first baseUrl.length
        // characters: with a 24-character baseUrl, the key starts at the 25th character.
        App.hideLoading()
        val fileResponse = FileResponse()
        fileResponse.name = name
        fileResponse.size = size!!.toDouble().toLong().toString()
        fileResponse.url = url
        // 去掉前面的截取获取ossKey的值
        fileResponse.ossKey = url!!.substring(oss.baseUrl.length)
        // Rows start without a files list, so one is created before the first append.
        if(fieldList[currentPosition].files == null){
            fieldList[currentPosition].files = ArrayList()
        }
        fieldList[currentPosition].files.add(fileResponse)
        adapter.notifyItemChanged(currentPosition)
    }

    /**
     * Hides the loading that pickers and uploads show.
     */
    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * Every failed request hides loading, and a toast appears only for a non-blank message.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        if (!StringUtil.isBlank(msg)) ToastUtil.show(mContext, msg)
    }
    /**
     * Single entry point for replies, switched on the code passed with each request. Each branch
     * assumes its own reply shape: a JsonObject, a JsonArray, or list text.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            // Layout reply, parsed the same way as the cached copy.
            1 -> {
                this.getListCacheData(response as JsonObject)
            }
            // Shows the options for the row at currentPosition and caches them under its fieldId
            // for later taps.
            2 -> {
                App.hideLoading()
                val strings: ArrayList<JsonObject> = GsonUtils.GsonToObject<ArrayList<JsonObject>>(
                    response.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                )

                // dialog is null only before initSingleDialog runs. The list is cached either way.
                if (dialog != null) {
                    dialog!!.show()
                    dialog!!.setParameter(
                        strings, fieldList[currentPosition].controlDataConfig.sourceField,
                        if (isLanguageEn
                            && !StringUtil.isBlank(
                                fieldList[currentPosition].controlDataConfig.displayEnField
                            )
                        ) fieldList[currentPosition].controlDataConfig.displayEnField //英文
                        else fieldList[currentPosition].controlDataConfig.displayField,  //中文
                        fieldList[currentPosition].cnFieldCaption,
                        fieldList[currentPosition].inDefaultValue,
                        fieldList[currentPosition].controlDataConfig.controlTypeId!!,
                        fieldList[currentPosition].controlDataConfig.controlId,
                        fieldList[currentPosition].dictCode
                    )
                }
                allSpinnerDataMaps[fieldList[currentPosition].fieldId.toString()] = strings
            }
            // Relation lookup reply. It fills target rows from the returnFields of the row at
            // fieldPosition.
            3 -> {

                // The row index comes from the request body, not from currentPosition. An index
                // past the end, possible after rows move, ends the branch.
                val anInt = body!!["fieldPosition"].toString().toInt()
                if (anInt >= fieldList.size) {
                    return
                }
                val element = response as JsonObject
                var id = ""
                //获取自身是否需要赋值
                for (i in fieldList[anInt].returnFields.indices) {
                    // First pass reads each source field from the reply. An object, or the first
                    // element of a non-empty array, is kept as mateValue JSON; anything else is
                    // kept as fieldValue text.
                    if (element.has(fieldList[anInt].returnFields[i].sourceFieldName) && !element[fieldList[anInt].returnFields[i].sourceFieldName].isJsonNull) {
                        if (element[fieldList[anInt].returnFields[i].sourceFieldName].isJsonObject) {
                            fieldList[anInt].returnFields[i].mateValue = element[fieldList[anInt].returnFields[i].sourceFieldName].asJsonObject.toString()
                        } else if (element[fieldList[anInt].returnFields[i].sourceFieldName].isJsonArray && element[fieldList[anInt].returnFields[i].sourceFieldName].asJsonArray.size() > 0) {
                            fieldList[anInt].returnFields[i].mateValue = element[fieldList[anInt].returnFields[i].sourceFieldName].asJsonArray[0].toString()
                        } else {
                            fieldList[anInt].returnFields[i].fieldValue =
                                element[fieldList[anInt].returnFields[i].sourceFieldName].asString
                        }
                        // An object holding deptname supplies the display text, and one holding
                        // dkey supplies the id used in the second pass.
                        if (element[fieldList[anInt].returnFields[i].sourceFieldName].isJsonObject && element[fieldList[anInt].returnFields[i].sourceFieldName].asJsonObject.has(
                                "deptname"
                            )
                        ) {
                            fieldList[anInt].returnFields[i].fieldValue =
                                element[fieldList[anInt].returnFields[i].sourceFieldName].asJsonObject["deptname"].asString
                        }
                        if (element[fieldList[anInt].returnFields[i].sourceFieldName].isJsonObject && element[fieldList[anInt].returnFields[i].sourceFieldName].asJsonObject.has(
                                "dkey"
                            )
                        ) {
                            id =
                                element[fieldList[anInt].returnFields[i].sourceFieldName].asJsonObject["dkey"].asString
                        }
                    }
                }
                // Second pass writes into the first row whose fieldName equals each
                // targetFieldName. Each write also updates required flags, formulas and page rows,
                // and a country target updates countryId.
                for (i in fieldList[anInt].returnFields.indices) {
                    for (j in fieldList.indices) {
                        if (fieldList[anInt].returnFields[i].targetFieldName == fieldList[j].fieldName
                        ) {
                            if (!StringUtil.isBlank(fieldList[anInt].returnFields[i].mateValue)) {
                                val jsonObject =
                                    GsonUtils.StringToGson(fieldList[anInt].returnFields[i].mateValue)
                                // mateValue rows take their display text and id from the JSON,
                                // using the target's displayField and sourceField. This only
                                // happens when the target has a sourceField.
                                if (!StringUtil.isBlank(fieldList[j].controlDataConfig.sourceField)) {
                                    fieldList[j].inDefaultValue =
                                        jsonObject?.get(fieldList[j].controlDataConfig.displayField)!!.asString
                                    fieldList[j].defaultValueId =
                                        jsonObject?.get(fieldList[j].controlDataConfig.sourceField)!!.asString
                                    adapter.notifyItemChanged(j)
                                    setConditionRequiredRequest(
                                        fieldList[j].fieldId.toString(),
                                        fieldList[j].defaultValueId.toString()
                                    )
                                    if (!StringUtil.isBlank(fieldList[j].fieldId.toString())) {
                                        runConsumptionTask(fieldList[j].fieldId.toString())
                                        setPageFieldList(fieldList[j].fieldId.toString())
                                    }
                                    if (fieldList[j].fieldName.toString() == "countryId" || fieldList[j].fieldName.toString() == "countryid") {
                                        countryId = fieldList[j].defaultValueId.toString()
                                    }
                                    // break ends only the search over rows, so the next return
                                    // field is still processed.
                                    break
                                }
                            }
                            // Text values are written with the dkey id from the first pass; every
                            // text target shares that one id.
                            if (!StringUtil.isBlank(fieldList[anInt].returnFields[i].fieldValue)
                            ) {
                                fieldList[j].inDefaultValue =
                                    fieldList[anInt].returnFields[i].fieldValue
                                fieldList[j].defaultValueId = id
                                adapter.notifyItemChanged(j)
                                setConditionRequiredRequest(
                                    fieldList[j].fieldId.toString(),
                                    fieldList[j].defaultValueId.toString()
                                )
                                if (!StringUtil.isBlank(fieldList[j].fieldId.toString())) {
                                    runConsumptionTask(fieldList[j].fieldId.toString())
                                    setPageFieldList(fieldList[j].fieldId.toString())
                                }
                                if (fieldList[j].fieldName.toString() == "countryId" || fieldList[j].fieldName.toString() == "countryid") {
                                    countryId = fieldList[j].defaultValueId.toString()
                                }
                                break
                            }
                        }
                    }
                }
            }
            // Turns a stored id into its display text. The first row whose sourceField value
            // equals its inDefaultValue gets the displayField text, but only if dictFilterField,
            // when set, matches dictCode. The search then stops either way.
            4 -> {
                val json = response as JsonArray
                if (json.size() == 0) {
                    return
                }
                val element = response[0].asJsonObject
                for (i in fieldList.indices) {
                    if (element.has(fieldList[i].controlDataConfig.sourceField) && element.has(
                            fieldList[i].controlDataConfig.displayField
                        ) && element[fieldList[i].controlDataConfig.sourceField].asString == fieldList[i].inDefaultValue.toString()
                    ) {
                        if (StringUtil.isBlank(fieldList[i].controlDataConfig.dictFilterField)
                        ) {
                            fieldList[i].inDefaultValue =
                                element[fieldList[i].controlDataConfig.displayField].asString
                        } else if (element.has(fieldList[i].controlDataConfig.dictFilterField)
                            && element[fieldList[i].controlDataConfig.dictFilterField].asString == fieldList[i].dictCode.toString()
                        ) {
                            fieldList[i].inDefaultValue =
                                element[fieldList[i].controlDataConfig.displayField].asString
                        }
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
            // Removes the deleted file using the indices captured at the tap.
            5 -> {
                ToastUtil.show(mContext, getString(R.string.mail_detail_delete_success2))
                fieldList[currentPosition].files.removeAt(insideIndex)
                adapter.notifyItemChanged(currentPosition)
            }
            // Suspected-name reply. A non-empty list marks the row after 400 ms, and an empty list
            // clears the mark only if it was set.
            6 -> {
                val jsonObject = response as JsonObject
                if (jsonObject.has("list") && jsonObject["list"].isJsonArray && jsonObject["list"].asJsonArray.size() > 0) {
                    val array = jsonObject["list"].asJsonArray
                    // The delayed work runs against customNameIndex as it is after 400 ms.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Possible duplicates were found: the field shows them.
                        ToastUtil.show(
                            this@NewBillAddFirstFragment.requireContext(),
                            this@NewBillAddFirstFragment.requireContext().getString(R.string.transportation_info_refer)
                        )
                        onSuspectedListSuccess(array)
                    }, 400)
                } else {
                    if (fieldList[customNameIndex].suspectedState != null && fieldList[customNameIndex].suspectedState?.toInt() == 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            ToastUtil.show(
                                this@NewBillAddFirstFragment.requireContext(),
                                this@NewBillAddFirstFragment.requireContext().getString(R.string.outing_also_transport_app)
                            )
                            onSuspectedEmptySuccess()
                        }, 400)
                    }
                }
            }
            // Area reply. The first entry with useFlag "1", areaName and areaId sets areaId and
            // fills the first 1020 row. The return then ends onSuccess entirely.
            7 -> {
                val areaIdData = response as JsonArray
                if (areaIdData.size() > 0) {
                    for (i in 0 until areaIdData.size()) {
                        val areaData = areaIdData[i].asJsonObject
                        if (areaData["useFlag"].asString == "1" && areaData.has("areaName") && areaData.has(
                                "areaId"
                            )
                        ) {
                            areaId = areaData["areaId"].asString
                            for (index in fieldList.indices) {
                                if (fieldList[index].controlDataConfig.controlId == "1020") {
                                    fieldList[index].inDefaultValue = areaData["areaName"].asString
                                    fieldList[index].defaultValueId = areaId
                                    adapter.notifyItemChanged(index)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            // Exact-duplicate reply. The toast names customer or supplier by module, and the row
            // is marked 200 ms later.
            8 -> {
                val jsonObject = response as JsonObject
                if (jsonObject.has("list") && jsonObject["list"].isJsonArray && jsonObject["list"].asJsonArray.size() > 0) {
                    val array = jsonObject["list"].asJsonArray
                    ToastUtil.show(
                        mContext,
                        getString(if (moduleFlag == "NewBF001" || moduleFlag == "NewPS003") R.string.schedule_content_type1 else R.string.schedule_content_type5) +
                            getString(R.string.title_duplicate_input2)
                    )
                    Handler(Looper.getMainLooper()).postDelayed({ onRepeatListSuccess(array) }, 200)
                } else {
                    // With no duplicates, only a row already marked as repeated is reset and told
                    // so.
                    if (fieldList[customNameIndex].repeatState != null && fieldList[customNameIndex].repeatState?.toInt() == 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            ToastUtil.show(
                                this@NewBillAddFirstFragment.requireContext(),
                                this@NewBillAddFirstFragment.requireContext().getString(R.string.outing_also_gate_app)
                            )
                            onRepeatEmptySuccess()
                        }, 200)
                    }
                }
            }
            // Fills the target rows of currentPosition's returnFields from the first array
            // element, matched by fieldName. Null values are skipped.
            9 -> {
                if ((response as JsonArray).size() == 0) return
                val element = response[0].asJsonObject
                for (i in fieldList[currentPosition].returnFields.indices) {
                    for (index in fieldList.indices) {
                        if (fieldList[currentPosition].returnFields[i].targetFieldName == fieldList[index].fieldName && element.has(
                                fieldList[index].fieldName
                            ) && !element[fieldList[index].fieldName].isJsonNull
                        ) {
                            fieldList[index].inDefaultValue =
                                PatternUtil.filterJsonStr(element, fieldList[index].fieldName, "")
                            fieldList[index].defaultValueId =
                                element?.get(fieldList[index].fieldName)!!.asString
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
            // Website duplicate reply. The delayed update reads webPosition and insideIndex after
            // 600 ms.
            10 -> {
                val jsonObject = response as JsonObject
                if (jsonObject.has("list") && jsonObject["list"].isJsonArray && jsonObject["list"].asJsonArray.size() > 0) {
                    val array = jsonObject["list"].asJsonArray
                    ToastUtil.show(
                        mContext,
                        fieldList[webPosition].cnFieldCaption + getString(R.string.title_duplicate_input)
                    )
                    Handler(Looper.getMainLooper()).postDelayed({ onWebsiteRepeatListSuccess(array) }, 600)
                } else {
                    if (fieldList[webPosition].websiteList[insideIndex].repeatState != null && fieldList[webPosition].websiteList[insideIndex].repeatState?.toInt() == 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            ToastUtil.show(
                                this@NewBillAddFirstFragment.requireContext(),
                                this@NewBillAddFirstFragment.requireContext().getString(R.string.outing_webSite_app)
                            )
                            onWebsiteRepeatEmptySuccess()
                        }, 600)
                    }
                }
            }
            // Options prefetched while the layout loads, stored under the fieldId sent as
            // cachePosition.
            11 -> {
                val strings: ArrayList<JsonObject> = GsonUtils.GsonToObject<ArrayList<JsonObject>>(
                    response.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                )

                // cachePosition comes from the body. The list is only cached; no dialog is shown.
                allSpinnerDataMaps[body!!["cachePosition"].toString()] = strings
            }
            // Template list reply. NewSC017 keeps only rows with isuse 1. Then the default
            // template (new mode), or the one matching data's templateId (edit mode), fills the
            // last row. The loop does not stop, so the last match wins.
            12 -> {
                val bean =
                    GsonUtils.GsonToObject(response.toString(), NewBillStageBean::class.java)
                templates.clear()
                for (t in bean.rows) {
                    if (moduleFlag == "NewSC017") {
                        if (t.isuse == 1) {
                            templates.add(t)
                        }
                    } else {
                        templates.add(t)
                    }
                }
                for (i in templates.indices) {
                    if ((operateState == 0 && templates[i].defaultFlag == 1) || (operateState == 1 && data.has("templateId") && (templates[i].templateId == data["templateId"].asString))) {
                        selectTemplate = templates[i]
                        fieldList[fieldList.size - 1].inDefaultValue = templates[i].templateName
                        if (!ListUtils.isEmpty(templates[i].templateInfo)) {
                            val sb = java.lang.StringBuilder()
                            for (j in templates[i].templateInfo.indices) {
                                sb.append("${j + 1}.")
                                sb.append(templates[i].templateInfo[j].nodeName)
                                sb.append(" > ")
                            }
                            // Same step summary as clickSure: "1.X > 2.Y > " is cut to "1.X >
                            // 2.Y".
                            fieldList[fieldList.size - 1].stDefaultValue =
                                sb.substring(0, sb.length - 3)
                            fieldList[fieldList.size - 1].fieldLength =
                                templates[i].templateInfo.size

                        }
                        adapter.notifyItemChanged(fieldList.size - 1)
                    }
                }
            }
            // Saved progress reply for edit mode. The first node gives the name and id, and all
            // nodes form the step summary.
            13 -> {
                val nodesData: ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo> =
                    GsonUtils.GsonToObject<ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo>>(
                        response.toString(),
                        object : TypeToken<ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo>>() {}.type
                    )

                if (!ListUtils.isEmpty(nodesData)) {
                    fieldList[fieldList.size - 1].inDefaultValue =
                        nodesData[0].templateName
                    if (!ListUtils.isEmpty(nodesData)) {
                        val sb = java.lang.StringBuilder()
                        for (j in nodesData.indices) {
                            sb.append("${j + 1}.")
                            sb.append(nodesData[j].nodeName)
                            sb.append(" > ")
                        }
                        fieldList[fieldList.size - 1].stDefaultValue =
                            sb.substring(0, sb.length - 3)
                        fieldList[fieldList.size - 1].fieldLength = nodesData.size
                    }

                    adapter.notifyItemChanged(fieldList.size - 1)
                    // A NewBillStageRows built from the nodes becomes selectTemplate, so
                    // setMakeParameter sends the saved steps.
                    val newBillStageRows = NewBillStageBean().NewBillStageRows()
                    newBillStageRows.templateInfo = nodesData
                    newBillStageRows.templateName = nodesData[0].templateName
                    newBillStageRows.templateId = nodesData[0].templateId
                    selectTemplate = newBillStageRows
                }
            }
            else -> {
            }
        }

    }

    /**
     * 疑似重复回调成功
     */
    private fun onSuspectedListSuccess(result: JsonArray) {
        // Marks the name row with the count and JSON of candidates and drops its focus, so the
        // adapter can show them.
        val viewFieldBean = fieldList[customNameIndex]
        viewFieldBean.focus = false
        viewFieldBean.suspectedState = 1
        viewFieldBean.suspectedCount = result.size()
        viewFieldBean.suspectedList = GsonUtils.GsonString(result)
        adapter.notifyItemChanged(customNameIndex)
    }

    /**
     * 疑似重复回调成功 (无数据时执行)
     */
    private fun onSuspectedEmptySuccess() {
        // Clears the suspected mark after a clean check. The candidate list itself is left
        // unchanged.
        val viewFieldBean = fieldList[customNameIndex]
        viewFieldBean.focus = false
        viewFieldBean.suspectedState = 0
        adapter.notifyItemChanged(customNameIndex)
    }

    /**
     * 重复回调成功
     */
    private fun onRepeatListSuccess(result: JsonArray) {
        //更新数据
        val viewFieldBean = fieldList[customNameIndex]
        // Marks the name row as repeated. judgeParameterRepeat reports true while this is 1.
        viewFieldBean.focus = false
        (viewFieldBean).repeatState = 1
        viewFieldBean.repeatList = GsonUtils.GsonString(result)
        adapter.notifyItemChanged(customNameIndex)
    }

    /**
     * 查重回调成功 (无数据时执行)
     */
    private fun onRepeatEmptySuccess() {
        //更新数据
        val viewFieldBean = fieldList[customNameIndex]
        // Clears the repeated mark after a clean check.
        viewFieldBean.focus = false
        (viewFieldBean).repeatState = 0
        adapter.notifyItemChanged(customNameIndex)
    }

    /**
     * 网站多地址重复回调成功
     */
    private fun onWebsiteRepeatListSuccess(result: JsonArray) {
        //更新数据
        val viewFieldBean = fieldList[webPosition]
        // Both webPosition and insideIndex are read at response time.
        val viewFieldBean2 =
            viewFieldBean.websiteList[insideIndex]
        // Marks one website entry, not the outer row, and refreshes the outer row.
        viewFieldBean2.focus = false
        (viewFieldBean2).repeatState = 1
        viewFieldBean2.repeatList = GsonUtils.GsonString(result)
        adapter.notifyItemChanged(webPosition)
    }

    /**
     * 网站地址重复回调成功 (无数据时执行)
     */
    private fun onWebsiteRepeatEmptySuccess() {
        //更新数据
        val viewFieldBean = fieldList[webPosition]
        val viewFieldBean2 =
            viewFieldBean.websiteList[insideIndex]
        // Clears the entry's mark and its stored list.
        viewFieldBean2.focus = false
        (viewFieldBean2).repeatState = 0
        viewFieldBean2.repeatList = ""
        adapter.notifyItemChanged(webPosition)
    }

    /**
     * 自定义下拉框数据获取
     */
    private fun getCustomNewSpinnerValuesData(
        spinnerParams: Map<String, Any>,
        it: ViewFieldList
    ) {
        //发起请求
        val strParams = JSON.toJSONString(spinnerParams)
        // Posts params as JSON, serialized with fastjson, through a Retrofit client built for this
        // call with a lenient Gson and the configured baseUrl. The reply goes to
        // SpinnerValuesCallback with the field and this fragment, not through onSuccess. The
        // caller puts the tokens in params.
        val parameters: RequestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), strParams)
        Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient()
                        .create()
                )
            )
            .baseUrl(App.getConfig().baseUrl)
            .build()
            .create(HttpApi::class.java)
            .getNewCustomNewSpinnerValuesData(parameters)
            .enqueue(
                SpinnerValuesCallback(
                    it,
                    this
                )
            )
    }

    /**
     * 处理附件
     */
    private fun handleAnnexUrl(fileName: String, fileUrl: String) {
        // Opening or viewing is left to MethodManage with the file's name and URL.
        MethodManage.handleAnnexUrl(mContext, fileName, fileUrl)
    }

    /**
     * 判断参数是否为空
     */
    fun judgeParameterNull() {
        // Stops at the first required row (isNotNull 1, non-blank fieldName) that is empty and
        // toasts its caption. Contact rows check only their first websiteList entry. If no row is
        // empty, it posts CustomJudgeFirstPageEvent after removing any sticky copy.
        fieldList.forEach {
            if (!StringUtil.isBlank(it.fieldName.toString())) {
                if (it.isNotNull == 1) {
                    //数据非空判断
                    when (it.fieldName) {
                        "web", "tel", "mobile", "mailAddress", "whatsapp" -> {
                            //Website、Tel、Mobile、Email、WhatsApp
                            if (StringUtil.isBlank(it.websiteList[0].inDefaultValue)) {
                                ToastUtil.show(
                                    mContext,
                                    it.cnFieldCaption.toString() + "${getString(R.string.not_empty)}"
                                )
                                return
                            }
                        }
                        else -> {
                            //其他全部判断inDefaultValue值
                            if (StringUtil.isBlank(it.inDefaultValue)) {
                                ToastUtil.show(
                                    mContext,
                                    it.cnFieldCaption.toString() + "${getString(R.string.not_empty)}"
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(EventUtils.CustomJudgeFirstPageEvent::class.java)
        EventBus.getDefault().post(EventUtils.CustomJudgeFirstPageEvent())
    }

    /**
     * 判断并标注必填参数是否为空
     */
    fun judgeParameterNullState(): Boolean {
        // Same walk as judgeParameterNull, but it returns true at the first gap and also treats
        // types 11 and 12 as empty when they hold no files.
        fieldList.forEach {
            if (!StringUtil.isBlank(it.fieldName.toString())) {
                if (it.isNotNull == 1) {
                    //数据非空判断
                    when (it.fieldName) {
                        "web", "tel", "mobile", "mailAddress", "whatsapp" -> {
                            //Website、Tel、Mobile、Email、WhatsApp
                            if (StringUtil.isBlank(it.websiteList[0].inDefaultValue)) {
                                ToastUtil.show(
                                    mContext,
                                    it.cnFieldCaption.toString() + "${getString(R.string.not_empty)}"
                                )
                                return true
                            }
                        }
                        else -> {
                            when (it.controlDataConfig.controlTypeId) {
                                11, 12 -> {//上传文件
                                    if (ListUtils.isEmpty(it.files)) {
                                        ToastUtil.show(
                                            mContext,
                                            it.cnFieldCaption.toString() + "${getString(R.string.not_empty)}"
                                        )
                                        return true
                                    }
                                }
                                else -> {
                                    //其他全部判断inDefaultValue值
                                    if (StringUtil.isBlank(it.inDefaultValue)) {
                                        ToastUtil.show(
                                            mContext,
                                            it.cnFieldCaption.toString() + "${getString(R.string.not_empty)}"
                                        )
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 判断是否有重复数据
     */
    fun judgeParameterRepeat(): Boolean {
        // True when any named row still has repeatState 1 from the name check. The repeatState of
        // website entries is not read.
        fieldList.forEach {
            if (!StringUtil.isBlank(it.fieldName.toString())) {
                if (it.repeatState == 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     *拼参数
     */
    fun setMakeParameter() {
        // Collects values by fieldName into parameters, the submit form, and dataId, which holds
        // raw ids or JSON for some types. Both are posted in CustomNewAddEvent. A later row with
        // the same fieldName overwrites an earlier one.
        val parameters = LinkedHashMap<String, Any>()
        val dataId = LinkedHashMap<String, Any>()
        fieldList.forEach {

            if (!StringUtil.isBlank(it.fieldName.toString())) {
                when (it.controlDataConfig.controlTypeId) {
                    // Select and date types send the id, and fall back to the display text when
                    // the id is blank.
                    3, 5, 7, 8, 9, 10 -> {
                        when (it.controlDataConfig.controlTypeId) {
                            // Multi-value ids are split: "a,b" becomes the list [a, b], while
                            // dataId keeps "a,b". A blank id adds nothing.
                            8, 10 -> {
                                //多个值按逗号拆分
                                if (!StringUtil.isBlank(it.defaultValueId)) {
                                    val itList: MutableList<String> = ArrayList()
                                    for (data in it.defaultValueId!!.split(",")) {
                                        itList.add(data)
                                    }
                                    parameters[it.fieldName.toString()] = itList
                                    dataId[it.fieldName.toString()] = it.defaultValueId.toString()
                                }
                            }
                            else -> {
                                if (!StringUtil.isBlank(it.defaultValueId)) {
                                    parameters[it.fieldName.toString()] =
                                        it.defaultValueId.toString()
                                } else {
                                    parameters[it.fieldName.toString()] =
                                        it.inDefaultValue.toString()
                                }
                            }
                        }
                    }
                    // File rows put their list under fieldName and as JSON in dataId. Type 11 also
                    // sets CustomNewFileParams keyed by fieldId, and each type 11 row replaces
                    // that whole map.
                    12, 11 -> {
                        //上传文件
                        if (it.files != null && it.files.size > 0) {
                            parameters[it.fieldName.toString()] = it.files
                            dataId[it.fieldName.toString()] = Gson().toJson(it.files)
                            if (it.controlDataConfig.controlTypeId == 11) {
                                val mutableMap = LinkedHashMap<String, Any>()
                                mutableMap[it.fieldId.toString()] = it.files
                                parameters["CustomNewFileParams"] = mutableMap
                            }
                        }
                    }
                    // Type 19 sends its id, or an empty string when the id is blank.
                    19 -> {
                        parameters[it.fieldName.toString()] = if (
                            !StringUtil.isBlank(it.defaultValueId.toString())
                        ) {
                            it.defaultValueId.toString()
                        } else {
                            ""
                        }
                    }
                    -7 -> {//溯源记录
                            // The process row adds no parameter. Instead it sends the chosen
                            // template and operateState to the next page.
                            if (selectTemplate != null) {
                                EventBus.getDefault().removeStickyEvent(EventUtils.NewBillProcessStepEvent::class.java)
                                EventBus.getDefault().post(EventUtils.NewBillProcessStepEvent(selectTemplate!!,operateState))
                            }
                    }
                    // Numbers are rounded with digit and carryRule, each 0 when null, and a blank
                    // value is sent as the rounded zero.
                    4 -> {//Field with number
                        val digit = it.digit ?: 0
                        val carryRule = it.carryRule ?: 0
                        if (StringUtil.isBlank(it.inDefaultValue)) {
                            parameters[it.fieldName.toString()] =
                                MathUtil.round("0", digit, carryRule).toString()
                        } else {
                            parameters[it.fieldName.toString()] =
                                MathUtil.round(it.inDefaultValue, digit, carryRule)
                        }
                    }
                    -4 -> {//WebSite
                        // Non-blank entries are joined: "x", "" and "y" give the list [x, y] and
                        // the dataId "x,y". A row with only blank entries adds no key.
                        val websiteList = it.websiteList
                        val itList = ArrayList<String>()
                        val valueIdBuilder = StringBuilder()
                        websiteList.forEach { item ->
                            if (!StringUtil.isBlank(item.inDefaultValue.toString())) {
                                itList.add(item.inDefaultValue.toString())
                                valueIdBuilder.append(item.inDefaultValue.toString())
                                    .append(",")
                                parameters[it.fieldName.toString()] = itList
                                dataId[it.fieldName.toString()] =
                                    valueIdBuilder.substring(
                                        0,
                                        valueIdBuilder.length - 1
                                    )
                            }
                        }
                    }
                    else -> {
                        parameters[it.fieldName.toString()] = it.inDefaultValue.toString()
                    }
                }
            }
        }
        // Owner and department default to the logged-in contact's when the form has no such row.
        if (!parameters.containsKey("ownerCtId")) {
            parameters["ownerCtId"] = App.getConfig().ctId
        }
        if (!parameters.containsKey("ownerDeptKey")) {
            parameters["ownerDeptKey"] = App.getConfig().deptKey
        }
        // customCtId is sent even when no customer was picked.
        parameters["custOwner"] = customCtId
        parameters["createCtId"] = App.getConfig().ctId
        parameters["auditState"] = 1
        // Edit mode needs key_id and main_id in data.
        if (operateState == 1) {
            val asString = data["key_id"].asString
            parameters["key_id"] = asString
            val asString2 = data["main_id"].asString
            parameters["main_id"] = asString2
        }
        EventBus.getDefault().removeStickyEvent(EventUtils.CustomNewAddEvent::class.java)
        EventBus.getDefault().post(
            EventUtils.CustomNewAddEvent(
                parameters,
                ArrayList<MutableMap<String, Any>>(),
                false,
                dataId,
                ArrayList<MutableMap<String, Any>>(),
                false
            )
        )
    }

    /**
     * 设置显示隐藏非必填项
     */
    fun setSeeMustState(seeMust: Boolean) {
        // Filters rows by required state. The marked set is: required with addEditState 1 when
        // both filters are on, required alone when only this one is on, addEditState 1 when only
        // the no-edit filter is on, and every row when neither is on. Rows sharing a fieldName
        // with a marked row get shouldShow false, and all others get true.
        isSeeMust = seeMust
        if (screenState == 0) {
            screenList.clear()
            screenList.addAll(fieldList)
            screenState = 1
        }
        // The marked set is rebuilt from screenList on each call.
        markFieldList.clear()
        if (seeMust) {
            for (y in screenList.indices) {
                if(isNoEdit){
                    if (screenList[y].isNotNull == 1&&screenList[y].addEditState==1) {
                        markFieldList.add(screenList[y])
                    }
                }else{
                    if (screenList[y].isNotNull == 1) {
                        markFieldList.add(screenList[y])
                    }
                }

            }
        }else{
            if(isNoEdit){
                for (y in screenList.indices) {
                    if (screenList[y].addEditState==1) {
                        markFieldList.add(screenList[y])
                    }
                }
            }else{
                markFieldList.addAll(screenList)
            }
        }

        // Matching is by fieldName, so group rows without a name match each other.
        for (x in fieldList.indices) {
            fieldList[x].shouldShow = true
            for (y in markFieldList.indices) {
                if (fieldList[x].fieldName == markFieldList[y].fieldName) {
                    fieldList[x].shouldShow = false
                }
            }
        }

        // The adapter gets the full list and applies shouldShow itself.
        adapter.setDataNotify(fieldList, operateState)
    }

    /**
     * 设置隐藏不能编辑的字段
     */
    fun setHideNoEditState(noEdit: Boolean) {
        // Mirror of setSeeMustState, driven by noEdit. Both build the same marked set from the two
        // flags, so calling either with the current flags gives the same result.
        isNoEdit = noEdit

        if (screenState == 0) {
            screenList.clear()
            screenList.addAll(fieldList)
            screenState = 1
        }
        markFieldList.clear()

        if (noEdit) {
            for (y in screenList.indices) {
                if(isSeeMust){
                    if (screenList[y].isNotNull == 1&&screenList[y].addEditState==1) {
                        markFieldList.add(screenList[y])
                    }
                }else{
                    if (screenList[y].addEditState==1) {
                        markFieldList.add(screenList[y])
                    }
                }
            }
        }else{
            if(isSeeMust){
                for (y in screenList.indices) {
                    if (screenList[y].isNotNull == 1) {
                        markFieldList.add(screenList[y])
                    }
                }
            }else{
                markFieldList.addAll(screenList)
            }
        }

        for (x in fieldList.indices) {
            fieldList[x].shouldShow = true
            for (y in markFieldList.indices) {
                if (fieldList[x].fieldName == markFieldList[y].fieldName) {
                    fieldList[x].shouldShow = false
                }
            }
        }
        adapter.setDataNotify(fieldList, operateState)
    }

    /**
     *  获取自定义字段列表缓存数据
     */
    private fun getListCacheData(obj: JsonObject) {
        // Builds fieldList from a layout holding blockList and viewFieldList. It prefills values
        // from data, records trigger and condition ids, appends the process row, then sends the
        // follow-up requests and applies defaults. Without blockList, it only calls
        // setPageFieldList with an empty id.
        if (obj.has("blockList")) {
            val blockList = GsonUtils.GsonToObject<ArrayList<CustomAddListBean.BlockList>>(obj["blockList"].toString(),
                    object : TypeToken<ArrayList<CustomAddListBean.BlockList>>() {}.type)
            val fields = GsonUtils.GsonToObject<ArrayList<CustomAddListBean.ViewFieldList>>(obj["viewFieldList"].toString(),
                    object : TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>() {}.type)
            // Reset per load, because a 1020 row in this layout sets it again.
            hasArea = false
            // fieldList is cleared, but conditionFieldIds, triggerMap and conditionIds are only
            // added to.
            fieldList.clear()
            // Set from a process block. A non-blank value later adds the process row.
            var groupTitle = "" // 分组标题
            var head: CustomAddListBean.ViewFieldList   // 头布局
            var group: CustomAddListBean.ViewFieldList  // 组布局
            for (b in blockList.indices) {
                // Process blocks with showFlag 1 (type 12, or 6 in NewSC017) supply only the title
                // of the final process row. Blocks with showFlag 0 are dropped, and any other flag
                // is laid out.
                when (blockList[b].showFlag) {
                    1 -> {
                        if (blockList[b].blockType == "12" || (moduleFlag == "NewSC017" && blockList[b].blockType == "6")) {
                            groupTitle = if (isLanguageEn) blockList[b].blockEnName.toString() else blockList[b].blockName.toString()
                            continue
                        }
                    }
                    0 -> continue
                }
                // Blocks without fields get no header row.
                if (blockList[b].fieldList.size == 0) continue
                // 分组布局
                group = CustomAddListBean().ViewFieldList()
                // Each laid-out block gets a group header row of type -1 with the block name.
                group.cnFieldCaption = if (isLanguageEn) blockList[b].blockEnName else blockList[b].blockName
                group.controlDataConfig.controlTypeId = -1
                group.showFlag = 1
                // 添加到列表
                fieldList.add(group)
                // 添加字段到列表
                for (f in blockList[b].fieldList.indices) {
                    // Block order decides row order. A field id missing from viewFieldList adds
                    // nothing.
                    val fieldId = blockList[b].fieldList[f].fieldId
                    for (fl in fields.indices) {
                        if (fieldId == fields[fl].fieldId) {
                            // A field without controlDataConfig is not added.
                            if (fields[fl].controlDataConfig == null) break
                            fields[fl].showFlag = blockList[b].fieldList[f].showFlag
                            if (moduleFlag == "NewPS003" && fields[fl].fieldName == "custId") break  // NewPS003 模块不添加关联客户字段
                            // Department options filter by the logged-in contact id.
                            if (fields[fl].fieldName == "ownerDeptKey")
                                fields[fl].dictCode = App.getConfig().ctId.toString()
                            // 服务端处理默认值
                            if (!StringUtil.isBlank(fields[fl].inDefaultValue))
                                // A server default is also taken as the id.
                                fields[fl].defaultValueId = fields[fl].inDefaultValue
                            if (isLanguageEn && !StringUtil.isBlank(fields[fl].enFieldCaption.toString()))
                                fields[fl].cnFieldCaption = fields[fl].enFieldCaption.toString()
                            // 业务特殊字段处理（官网、电话、手机、邮箱、WhatsApp）
                            if (fields[fl].fieldName == "web" || fields[fl].fieldName == "tel" || fields[fl].fieldName == "mobile"
                                    || fields[fl].fieldName == "mailAddress" || fields[fl].fieldName == "whatsapp") {
                                // Contact fields become type -4 lists. With no value in data, one
                                // blank entry is added. Otherwise one entry is added per
                                // comma-separated value, after any entries the layout already had.
                                if (!data.has(fields[fl].fieldName) || StringUtil.isBlank(data[fields[fl].fieldName].toString())) {
                                    fields[fl].controlDataConfig.controlTypeId = -4
                                    val socialList: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList> = if (fields[fl].websiteList == null) {
                                        // 初始化一项空表单
                                        arrayListOf()
                                    } else {
                                        fields[fl].websiteList
                                    }
                                    val mediaInfo = CustomAddListBean().ViewFieldList().SocialMediaList()
                                    mediaInfo.fieldName = fields[fl].cnFieldCaption
                                    mediaInfo.inDefaultValue = ""
                                    mediaInfo.repeatState = 0
                                    mediaInfo.focus = false
                                    mediaInfo.isNotNull = fields[fl].isNotNull
                                    mediaInfo.addEditState = fields[fl].addEditState
                                    socialList.add(mediaInfo)
                                    fields[fl].websiteList = socialList
                                } else {
                                    fields[fl].controlDataConfig.controlTypeId = -4
                                    val socialList: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList> = if (fields[fl].websiteList == null) {
                                        // 初始化一项空表单
                                        arrayListOf()
                                    } else {
                                        fields[fl].websiteList
                                    }
                                    val data = data[fields[fl].fieldName].asString.split(",")
                                    data.map {
                                        val mediaInfo = CustomAddListBean().ViewFieldList().SocialMediaList()
                                        mediaInfo.fieldName = fields[fl].cnFieldCaption
                                        mediaInfo.inDefaultValue = it
                                        mediaInfo.repeatState = 0
                                        mediaInfo.focus = false
                                        mediaInfo.isNotNull = fields[fl].isNotNull
                                        mediaInfo.addEditState = fields[fl].addEditState
                                        socialList.add(mediaInfo)
                                        fields[fl].websiteList = socialList
                                    }
                                }
                            } else if (fields[fl].fieldName == "custName" || fields[fl].fieldName == "supplierName") {
                                // Only the first name is shown. multipleCount records how many
                                // there are, and the others go to scanContentList when there are
                                // more than one.
                                if (data.has(fields[fl].fieldName) && !StringUtil.isBlank(data[fields[fl].fieldName].toString())) {
                                    val data = data[fields[fl].fieldName].asString.split(",")
                                    if (data.isNotEmpty()) {
                                        fields[fl].inDefaultValue = data[0]
                                        fields[fl].multipleCount = data.size
                                        // 多客户弹窗，值传递
                                        if (data.size > 1)
                                            data.map {
                                                scanContentList.add(it)
                                            }
                                    }
                                }
                                // Name rows start focused.
                                fields[fl].focus = true
                            } else if (fields[fl].controlDataConfig.controlTypeId == 11 && data.has(fields[fl].fieldName)) { // 图片或附件
                                // File rows take the files saved in data, added after any files
                                // from the layout.
                                val files = GsonUtils.GsonToObject<ArrayList<FileResponse>>(data[fields[fl].fieldName].toString(),
                                        object : TypeToken<ArrayList<FileResponse>>() {}.type)
                                fields[fl].files = if (fields[fl].files == null) arrayListOf() else fields[fl].files
                                fields[fl].files!!.addAll(files)
                            } else if (fields[fl].controlDataConfig.controlTypeId == 3 && !StringUtil.isBlank(fields[fl].inDefaultValue)) {
                                // Date rows with a default prefer the value in data, otherwise the
                                // default formatted by showFormat. The id is then padded to the
                                // full form: 16 characters get ":00" and 10 characters get "
                                // 00:00:00", matching the format initTimeData parses.
                                fields[fl].defaultValueId = if (StringUtil.isBlank(fields[fl].inDefaultValue)) "" else {
                                    val value = ReplaceDate.getFormattedDate(fields[fl].inDefaultValue.toString(), fields[fl].controlDataConfig.showFormat)
                                    if (!PatternUtil.isJsonBlank(data, fields[fl].fieldName, 1)) data[fields[fl].fieldName].asString else value
                                }
                                fields[fl].inDefaultValue = fields[fl].defaultValueId
                                when {
                                    fields[fl].defaultValueId.toString().length == 16 -> fields[fl].defaultValueId = fields[fl].defaultValueId.toString() + ":00"
                                    fields[fl].defaultValueId.toString().length == 10 -> fields[fl].defaultValueId = fields[fl].defaultValueId.toString() + " 00:00:00"
                                }
                            } else if (fields[fl].controlDataConfig.controlTypeId == 5 && fields[fl].controlDataConfig.controlId == "74") {  // 置空操作
                                // controlId 74 on type 5 is switched to type -5 with an empty
                                // value.
                                fields[fl].controlDataConfig.controlTypeId = -5
                                fields[fl].inDefaultValue = ""
                            } else {
                                // Other rows take their id from data. The display text is set only
                                // when data's _convert object holds that field too.
                                if (!PatternUtil.isJsonBlank(data, fields[fl].fieldName, 1)) {
                                    if (data.has("_convert") && !PatternUtil.isJsonBlank(data["_convert"].asJsonObject, fields[fl].fieldName, 1)) {
                                        fields[fl].inDefaultValue = PatternUtil.filterJsonStr(data, fields[fl].fieldName, "")
                                    }
                                    fields[fl].defaultValueId = data[fields[fl].fieldName].asString
                                    if (fields[fl].fieldName == "category") {
                                        // 分类赋值
                                        if (pageIndex == 2 && fields[fl].fieldName == "category") {
                                            // Page 2 forces the category from the arguments, in
                                            // both branches.
                                            fields[fl].inDefaultValue = categoryId
                                            fields[fl].defaultValueId = categoryId
                                        }
                                    } else if (fields[fl].fieldName == "payTerms") {
                                        EventBus.getDefault().removeStickyEvent(EventUtils.NewBillSelectPaymentPlanEvent::class.java)
                                        EventBus.getDefault().postSticky(EventUtils.NewBillSelectPaymentPlanEvent(fields[fl].inDefaultValue.toString(),
                                                fields[fl].defaultValueId.toString()))
                                    }
                                }
                                // 分类赋值
                                if (pageIndex == 2 && fields[fl].fieldName == "category") {
                                    fields[fl].inDefaultValue = categoryId
                                    fields[fl].defaultValueId = categoryId
                                }
                            }
                            // 所属地区控件
                            if (fields[fl].controlDataConfig.controlId == "1020")
                                // An area row enables the country-to-area lookup.
                                hasArea = true
                            // 添加字段到列表
                            fieldList.add(fields[fl])
                            // The watched field's id is recorded so that
                            // setConditionRequiredRequest reacts to it.
                            if (fields[fl].conditionRequiredRequest != null && !StringUtil.isBlank(fields[fl].conditionRequiredRequest.conditionFieldId)) // 添加唯一标识，集合
                                conditionFieldIds.add(fields[fl].conditionRequiredRequest.conditionFieldId.toString())

                            // Formula rows are registered as triggers, and the fields in their
                            // first selector group are registered as condition ids.
                            if (!ListUtils.isEmpty(fields[fl].formulaList)) {
                                // 添加辅助字段到集合，集合
                                triggerMap[fields[fl].fieldId.toString()] = fields[fl]
                                // 添加联动字段ID到集合
                                fields[fl].formulaList.map {
                                    // Formulas without selectors, or with no groups, add no
                                    // condition ids.
                                    val selectorPackage = it.selectorPackage ?: return@map
                                    if (selectorPackage.selectorGroupList.isEmpty()) return@map
                                    selectorPackage.selectorGroupList[0].selectorItemList.map { item ->
                                        conditionIds.add(item.fieldId.toString())
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // 添加查看流程按钮
            if (!StringUtil.isBlank(groupTitle)) {
                // The process row of type -7 is appended last. Replies 12 and 13 and the stage
                // dialog write into fieldList.size - 1 on that basis.
                head = CustomAddListBean().ViewFieldList()
                head.fieldName = "BillProcessStep"
                head.cnFieldCaption = groupTitle
                head.controlDataConfig.controlTypeId = -7
                head.inDefaultValue = "BillProcessStep"
                head.showFlag = 1
                head.addEditState = 1
                head.editEditState = 1
                head.isNotNull = 1
                // 添加到列表
                fieldList.add(head)
                // NewSC017 fetches process templates, plus the saved progress in edit mode. Other
                // modules fetch the stage list.
                if (moduleFlag == "NewSC017") {
                    getNewBillProcessTemplate()
                    if (operateState == 1) getEditBillProcessTemplate()
                } else {
                    getNewBillStageList()
                }
            }
            // The adapter receives fieldList before the follow-up pass below. If any row has a
            // null controlDataConfig, the return inside the inline map leaves this whole method,
            // which also skips the setPageFieldList call at the end.
            adapter.setDataNotify(fieldList, operateState)
            // 数据重构
            fieldList.map { field ->
                if (field.controlDataConfig == null) return
                // 控件获取建议数据
                when (field.controlDataConfig.controlTypeId) {
                    // In new mode, select rows with a default do several things. They turn
                    // %contactid% and %deptid% into the user's ids and fetch the matching option
                    // through Retrofit. A country row also starts the area lookup. They request
                    // related values (code 3, size 50) and prefetch the option list (code 11).
                    5, 7, 8, 9, 10 -> {
                        // 新增时默认值有数据才能获取建议值
                        if (operateState == 0 && !StringUtil.isBlank(field.inDefaultValue)) {
                            // 获取控件列表参数
                            val params = LinkedHashMap<String, Any>()
                            // The body carries both tokens because this call bypasses mPresenter.
                            params["controlId"] = field.controlDataConfig.controlId.toString()
                            params["dataCid"] = field.cid.toString()
                            if (field.inDefaultValue.toString() == "%contactid%") {
                                field.inDefaultValue = App.getConfig().ctId.toString()
                                field.defaultValueId = App.getConfig().ctId.toString()
                            }
                            if (field.inDefaultValue.toString() == "%deptid%") {
                                field.inDefaultValue = App.getConfig().deptKey
                                field.defaultValueId = App.getConfig().deptKey
                            }
                            params["dataId"] = field.inDefaultValue.toString()
                            params["dictCode"] = field.dictCode.toString()
                            params["from"] = 0
                            params["size"] = 100
                            params["accessToken"] = App.getConfig().comToken
                            params["individualAccessToken"] = App.getConfig().userToken
                            getCustomNewSpinnerValuesData(params, field)
                            if (field.fieldName.toString() == "countryId" || field.fieldName.toString() == "countryid") {
                                countryId = field.inDefaultValue.toString()
                                if (hasArea && areaId == "" && countryId != "") getCustomerAreaData()
                            }
                            if (operateState == 0 && !ListUtils.isEmpty(field.returnFields)) {
                                val index: Int = fieldList.indexOf(field)
                                val map1: MutableMap<String, Any?> = LinkedHashMap()
                                map1["controlId"] = fieldList[index].controlDataConfig.controlId.toString()
                                map1["dataCid"] = fieldList[index].cid.toString()
                                map1["dataId"] = fieldList[index].inDefaultValue.toString()
                                map1["from"] = 0
                                map1["size"] = 50
                                map1["moduleCode"] = moduleFlag
                                map1["optCode"] = "otNew"
                                map1["returnFieldVoList"] = fieldList[index].returnFields
                                map1["fieldPosition"] = index
                                mPresenter!!.postRequestObjectAsBody(3, map1,
                                        HttpManager.URLRequestObjectAsBodyKey.getNewRelationSpinnerData)
                            }
                            if (!StringUtil.isBlank(field.controlDataConfig.controlId)) {
                                val map: MutableMap<String, Any> = LinkedHashMap()
                                map["controlId"] = field.controlDataConfig.controlId.toString()
                                map["dataCid"] = field.cid.toString()
                                map["dictCode"] = field.dictCode.toString()
                                map["from"] = 0
                                map["size"] = 100
                                map["key"] = ""
                                map["cachePosition"] = field.fieldId.toString()
                                mPresenter!!.postRequestArrayAsBody(11, map,
                                        HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)
                            }
                        }
                    }
                }
                // Number rows are rounded for display with digit and carryRule, each 0 when null.
                // A blank becomes the rounded zero.
                if (field.controlDataConfig.controlTypeId == 4) {
                    val digit = field.digit ?: 0
                    val carryRule = field.carryRule ?: 0
                    // 获取默认值数据
                    if (StringUtil.isBlank(field.inDefaultValue)) {
                        field.inDefaultValue = MathUtil.round("0", digit, carryRule).toString()
                    } else {
                        field.inDefaultValue = MathUtil.round(field.inDefaultValue, digit, carryRule)
                    }
                }
                // The whole payment-terms row is shared with the payment page as a sticky event.
                if (field.fieldName == "payTerms") {
                    EventBus.getDefault().removeStickyEvent(EventUtils.NewBillPaymentPlanEvent::class.java)
                    EventBus.getDefault().postSticky(EventUtils.NewBillPaymentPlanEvent(field))
                }
                // In edit mode, multipleTitle filters by the record's custId when data holds one.
                if (field.fieldName == "multipleTitle" && operateState == 1 && !PatternUtil.isJsonBlank(data, "custId"))
                    field.dictCode = data["custId"].asString
                // 编辑时设置条件必填
                if (operateState == 1) {
                    // Edit mode applies the conditional required flags from the saved ids.
                    setConditionRequiredRequest(field.fieldId.toString(), field.defaultValueId.toString())
                }
            }

            // Clears any moved page rows without moving new ones in.
            setPageFieldList("")
        } else {
            setPageFieldList("")
        }
    }

    private fun getRequestFile(type: Int){
        getChoiceFileDialog(type)
    }

    /**
     * Option 0 takes a photo. Option 1 opens the gallery (type 0) or any file (type 1) with
     * multi-select, and the request code equals type.
     */
    private fun getChoiceFileDialog(type: Int) {
        val stringList: MutableList<String> = ArrayList()
        stringList.add(getString(R.string.take_picture))
        stringList.add(getString(if (type == 0) R.string.photo_gallery else R.string.file))
        val moreListFillDialog = MoreListFillDialog(
            mContext,
            stringList
        )
        moreListFillDialog.setCancelable(true)
        moreListFillDialog.show()
        moreListFillDialog.setCreateListener { text: Int ->
            moreListFillDialog.dismiss()
            if (text == 0) {
                camera()
            } else {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                if (type == 0) {
                    intent.type = "image/*"
                } else {
                    intent.type = "*/*"
                }
                // Multi-select results arrive as clipData in onActivityResult.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                try {
                    // Devices without a matching picker get a toast instead of an exception.
                    startActivityForResult(intent, type)
                } catch (exception: ActivityNotFoundException) {
                    ToastUtil.showToast(getString(R.string.toast_show4))
                }
            }
        }
    }

    /**
     * Runs on the next main-loop turn. Blank rows count as 0, and results are written as Double
     * text, for example 115.0.
     */
    private fun getCountFormula(
        position: Int,
        count2: String,
        count3: String,
        totalAmt1: String,
        totalAmt2: String,
        calculateType:Int
    ){
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            if (!StringUtil.isBlank(fieldList[position].inDefaultValue)) {
                val count1 = fieldList[position].inDefaultValue.toString().toDouble()
                var count2Value = 0.0
                var count3Value = 0.0
                // Reads the two other inputs by fieldName. A later row with the same name
                // overwrites the earlier value.
                for (i in 0 until fieldList.size) {
                    if (fieldList[i].fieldName == count2) {
                        count2Value = if (!StringUtil.isBlank(fieldList[i].inDefaultValue.toString())) {
                            fieldList[i].inDefaultValue.toString().toDouble()
                        } else {
                            0.0
                        }
                    }

                    if (fieldList[i].fieldName == count3) {
                        count3Value = if (!StringUtil.isBlank(fieldList[i].inDefaultValue.toString())) {
                            fieldList[i].inDefaultValue.toString().toDouble()
                        } else {
                            0.0
                        }
                    }
                }

                // Both totals receive the same result.
                for (i in 0 until fieldList.size) {
                    if (fieldList[i].fieldName == totalAmt1) {
                        when(calculateType){
                            1->{
                                fieldList[i].inDefaultValue = (count1 + count2Value - count3Value).toString()
                            }
                            2->{
                                fieldList[i].inDefaultValue = (count2Value + count3Value - count1).toString()
                            }
                        }
                        adapter.notifyItemChanged(i)
                    }

                    if (fieldList[i].fieldName == totalAmt2) {
                        when(calculateType){
                            1->{
                                fieldList[i].inDefaultValue = (count1 + count2Value - count3Value).toString()
                            }
                            2->{
                                fieldList[i].inDefaultValue = (count2Value + count3Value - count1).toString()
                            }
                        }
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * 创建采样任务
     */
    private fun createSampleTask(taskId: String, resultFields: ArrayList<String>): Task {
        // The task's id is the changed field; its result fields are the formulas to recompute.
        return SampleTask(taskId, resultFields)
    }

    /**
     * 任务消费
     */
    internal fun runConsumptionTask(fieldId: String) {
        // Builds tasks for a changed field. A formula owner is included when any of its
        // expressions mentions fieldId, or has no "[" at all, and does not contain "undefined".
        // Example: for a change to 101, "[101]*[102]" includes its owner while "[102]+5" does not.
        // Selector tasks follow when fieldId is a condition id.
        val taskList = mutableListOf<Task>()
        if (!triggerMap.isEmpty()) {
            val fieldIdList = ArrayList<String>()
            triggerMap.entries.forEach { entry ->
                val key = entry.key
                val value = entry.value
                if (!ListUtils.isEmpty(value.formulaList)) {
                    for (index in 0 until value.formulaList.size) {
                        val expression = value.formulaList[index].expression.toString()
                        if ((expression.contains(fieldId) || !expression.contains("[")) && !expression.contains("undefined")) {
                            fieldIdList.add(key)
                            break
                        }
                    }
                }
            }
            if (fieldIdList.size > 0) {
                // One task carries the changed field's id and every owner that needs recomputing.
                val createSampleTask = createSampleTask(fieldId, fieldIdList)
                taskList.add(createSampleTask)
            }
        }

        // Selector tasks are added only for fields registered in conditionIds.
        if (conditionIds.contains(fieldId)) {
            val conditionReversalList = conditionReversal(fieldId)
            taskList.addAll(conditionReversalList)
        }
        if (taskList.size > 0) {
            // the form's queue, whose listener redraws the form when the queue is done
            val taskQueueManager = this.taskQueueManager ?: createTaskQueueManager()
            // Each run gets its own cleared recorder.
            val simpleRecorder = SimpleRecorder()
            simpleRecorder.clearRecords()
            // Tasks run off the main thread, then page rows are re-spliced on Main once they
            // finish.
            coroutineScope.launch (Dispatchers.Default){
                consumeTasks(taskQueueManager, ArrayList(taskList), simpleRecorder, fieldId, this@NewBillAddFirstFragment)
                withContext(Dispatchers.Main) {
                    setPageFieldList(fieldId)
                }
            }
        }
    }

    /**
     * 创建数据任务队列
     */
    private fun createTaskQueueManager(): TaskQueueManager {
        // A fallback queue whose listener comes from NoTaskListener.
        val taskQueueManager = TaskQueueManager()
        taskQueueManager.setOnTaskListener(NoTaskListener())
        return taskQueueManager
    }

    /**
     * 判断后续函数内容
     */
    private fun conditionReversal(
        fieldId: String
    ): List<Task>{

        // One task per formula owner whose first selector group names fieldId and whose
        // expressions mention a known field id.
        return triggerMap.mapNotNull { (key, value) ->
            createTaskIfValid(key, value, fieldId)
        }
    }

    /**
     * 判断是否开启任务
     */
    private fun createTaskIfValid(
        triggerFieldId: String,
        triggerData: CustomAddListBean.ViewFieldList,
        targetFieldId: String
    ): Task? {
        // The task id is the first known field id found in the owner's expressions, and the owner
        // itself is the result field.
        return when {
            hasMatchingSelector(triggerData, targetFieldId) != true -> null
            fieldById[triggerFieldId] == null -> null
            else -> {
                // Reads the owner's formulas through fieldById, so the owner must have been in
                // fieldList when fieldById was built.
                val firstMatchingFieldId = findFirstMatchingFieldId(fieldById[triggerFieldId]?.formulaList)
                if (firstMatchingFieldId == null) {
                    null
                } else {
                    createSampleTask(firstMatchingFieldId, arrayListOf(triggerFieldId))
                }
            }
        }
    }

    /**
     * 判断触发链接item是否存在fieldID
     */
    private fun hasMatchingSelector(
        triggerData: CustomAddListBean.ViewFieldList,
        targetFieldId: String
    ): Boolean?{
        // Null when the owner has no formulaList. createTaskIfValid treats null the same as false.
        return triggerData.formulaList?.any { formula ->
            formula.selectorPackage
                ?.selectorGroupList
                ?.firstOrNull()
                ?.selectorItemList
                ?.any { item -> item.fieldId == targetFieldId } == true
        }
    }

    /**
     * 检查触发Item
     */
    private fun findFirstMatchingFieldId(
        formulaList: List<CustomAddListBean.ViewFieldList.FormulaList>?
    ): String?{

        // Formulas with a null expression are skipped. The result is the first id from
        // fieldIdStrings found in the first formula that has any.
        return formulaList?.firstNotNullOfOrNull { formula ->
            val expression = formula.expression ?: return@firstNotNullOfOrNull null
            fieldIdStrings.firstOrNull { fieldId ->
                expression.contains(fieldId)
            }
        }
    }

    /**
     * RESULT_OK shows loading before the uploads start. Requests 0 and 1 take a single data Uri
     * or, for multi-select, the clip items. Other codes use imageUri from the camera.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            App.loadingDefault(mActivity)
            when (requestCode) {
                0, 1 -> {
                    val uri = data!!.data
                    if (uri != null) {
                        handleFile(uri)
                    } else {
                        val clipData = data.clipData
                        if (clipData != null) {
                            handleMultipleFiles(clipData)
                        }
                    }
                }
                else -> imageUri?.let {
                    // The camera writes into imageUri, so its upload reads that Uri instead of the
                    // result intent.
                    handleFile(it)
                }
            }
        }
    }

    /**
     * Needs camera and storage permissions. A denial shows a toast, and nothing else happens.
     */
    private fun camera() {
        val permissions = arrayOf(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        this.requestPermissions(permissions,object : PermissionsListener{
            override fun onGranted() {
                // A null Uri means the photo file could not be prepared, and no camera is started.
                imageUri = CardScanUtil.takePhoto(mContext)
                if (imageUri != null) {
                    val intent = Intent()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    intent.action = MediaStore.ACTION_IMAGE_CAPTURE
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                    // Request code 2 takes the else branch in onActivityResult.
                    startActivityForResult(intent, 2)
                }
            }

            override fun onDenied(deniedPermissions: MutableList<String>, isNeverAsk: Boolean) {
                ToastUtil.show(mContext, getString(R.string.toast_show5))
            }

        })

    }

    /**
     * Each clip item is resolved and uploaded right away. All uploads go to the row at
     * currentPosition.
     */
    private fun handleMultipleFiles(clipData: ClipData) {
        cameImages.clear()
        for (i in 0 until clipData.itemCount) {
            val uri = clipData.getItemAt(i).uri
            val fileResponse = getPathFromUri(uri)
            cameImages.add(fileResponse)
            // Uses the same index i as the add above, so index and file match.
            startUpLoadFiles(i)
        }
    }

    /**
     * A single pick replaces the pending list with one file.
     */
    private fun handleFile(uri: Uri) {
        cameImages.clear()
        val fileResponse = getPathFromUri(uri)
        cameImages.add(fileResponse)
        startUpLoadFiles(0)
    }

    /**
     * Resolves a Uri to a file path. Without a path, the FileResponse gets no url or size.
     */
    private fun getPathFromUri(uri: Uri): FileResponse {
        val fileResponse = FileResponse()
        val path = UriToPathUtils.getPathByUri(mContext, uri)
        if (path != null) {
            val fileSize = FileUtils.getFileOrFilesSize(path, 1)
            fileResponse.url = path
            fileResponse.setSize(fileSize.toInt().toString())
        }
        return fileResponse
    }

    private fun startUpLoadFiles(index: Int) {
        val fileResponse = cameImages[index]
        // Uploads use oss as currently loaded. The reply goes to uploadImageSuccess under code 0.
        uploadFilePresenter.uploadImage(0, oss, fileResponse.url)
    }

    /**
     * Sets notNull on every row whose condition watches conditionFieldId: 1 when the value is one
     * of the comma-separated condition values, else 0. Example: condition "1,3" with value "3"
     * makes the row required, and "2" does not.
     */
    internal fun setConditionRequiredRequest(conditionFieldId: String, conditionValue: String) {
        if (conditionFieldIds.contains(conditionFieldId)) {
            for (i in fieldList) {
                if (i.conditionRequiredRequest != null) {
                    val the = i.conditionRequiredRequest
                    if (the.conditionFieldId == conditionFieldId) {
                        if (the.conditionValue!!.split(",").contains(conditionValue)) {
                            i.notNull = 1
                        } else {
                            i.notNull = 0
                        }
                        // Rows are refreshed one by one so the adapter shows the required mark.
                        adapter.notifyItemChanged(fieldList.indexOf(i))
                    }
                }
            }
        }
    }

    /**
     * The goods page sends its rows for one index. They replace that entry, firstPageFieldList is
     * rebuilt from all entries in insertion order, and the counts rerun.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillGoodsCountMainEvent){
        firstPageFieldMap[event.index] = event.fieldList
        firstPageFieldList.clear()
        firstPageFieldMap.entries.forEach {
            val value = it.value
            firstPageFieldList.addAll(value)
        }
        processLists()
    }
    /**
     * 并发处理：使用 Dispatchers.Default 在后台线程处理密集计算任务，避免阻塞 UI 线程
     */
    private fun processLists() {
        // Walks fieldList and runs runFieldConsumption, one row after another on Default, for rows
        // of types 1, 2, 4 and 14.
        coroutineScope.launch {
            fieldList.indices.forEach { index ->
                val viewField = fieldList[index]
                if (viewField.controlDataConfig.controlTypeId in listOf(1, 2, 4, 14)) {
                    // 使用 Dispatchers.Default 在后台线程处理数据
                    withContext(Dispatchers.Default) {
                        runFieldConsumption(this@NewBillAddFirstFragment, index)
                    }
                }
            }
        }
    }

    /**
     * Applies a category chosen elsewhere to the first category row and updates categoryId. A
     * blank name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillGoodsCategoryIdEvent) {
        val categoryName = event.name
        if (!StringUtil.isBlank(categoryName)) {
            categoryId = event.id
            for (i in fieldList.indices) {
                if (fieldList[i].fieldName == "category") {
                    fieldList[i].inDefaultValue = categoryName
                    fieldList[i].defaultValueId = categoryId
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * Applies payment terms chosen elsewhere to the first payTerms row. A blank name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillPaymentPlanIdEvent) {
        val termsName = event.name
        if (!StringUtil.isBlank(termsName)) {
            val termsId = event.id
            for (i in fieldList.indices) {
                if (fieldList[i].fieldName == "payTerms") {
                    fieldList[i].inDefaultValue = termsName
                    fieldList[i].defaultValueId = termsId
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * Applies totals from the goods page. Each row named in the map gets the rounded value as both
     * text and id. The counts then rerun, and after 500 ms page rows are cleared and re-spliced,
     * including those behind totOrderAmt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillGoodsTotalPriceEvent) {
        val map = event.map
        fieldList.forEach {
            if (map.containsKey(it.fieldName)) {
                val value = map[it.fieldName].toString()
                it.inDefaultValue = MathUtil.round(value, it.digit ?: 0, it.carryRule ?: 0)
                it.defaultValueId = it.inDefaultValue
                adapter.notifyItemChanged(fieldList.indexOf(it))
            }
        }
        processLists()
        Handler(Looper.getMainLooper()).postDelayed({
            setPageFieldList("")
            fieldList.forEach {
                if (it.fieldName == "totOrderAmt") {
                    setPageFieldList(it.fieldId.toString())
                }
            }
        }, 500);
    }

    /**
     * Cancels running tasks and unregisters from EventBus, matching the registration in loadData.
     */
    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Loading is shown through App.loadingDefault at each call site, so this callback does
     * nothing.
     */
    override fun showLoading(content: String?, code: Int) {
    }

    /**
     * Upload progress is not displayed.
     */
    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {
    }
}
