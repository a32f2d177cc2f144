/*
 * Builds and drives the first page of a dynamic add form. A server-supplied layout of blocks and
 * fields is read from DataHolder or fetched with request code 1, flattened into fieldList and
 * shown through CustomNewAddStyleAdapter. Adapter callbacks first record an index such as
 * currentPosition, webPosition, insideIndex or customNameIndex, then send presenter requests
 * tagged with codes 2 to 11. onSuccess dispatches on the same code and writes each result into the
 * row those indexes point at when it arrives. The host calls the judge methods to validate and
 * setMakeParameter to collect values; results leave through EventBus events, and picked files come
 * back in through CustomAddFileEvent.
 */
package com.fm.mxemail.views.custom.fragment

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentCustomNewAddBinding
import com.fm.mxemail.dialog.CardScanContentDialog
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.FormatUtil
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Calendar

/**
 * Implements DefaultContract.View, so the presenter reports each response to onSuccess,
 * showLoading, stopLoading or showErrorMsg together with the code the request was sent under. The
 * fragment keeps all form state in its own fields and is registered on EventBus from loadData
 * until onDestroy.
 */
class CustomAddFirstFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {
    //界面判断内容
    private val inflate: FragmentCustomNewAddBinding by lazy {
        // The binding is inflated on first access. getLayoutId hands its root to the base class,
        // and every later use of inflate.recycler refers to that same view tree.
        FragmentCustomNewAddBinding.inflate(layoutInflater)
    }

    //条件判断数据
    private val screenList = ArrayList<CustomAddListBean.ViewFieldList>()

    //原始数据
    var fieldList = ArrayList<CustomAddListBean.ViewFieldList>()
    /**
     * Filled by setSeeMustState and setHideNoEditState from the screenList snapshot. Every
     * fieldList row whose fieldName matches an entry here gets shouldShow = false and every other
     * row gets true, so rows that share a fieldName are always treated alike.
     */
    private val markFieldList = ArrayList<CustomAddListBean.ViewFieldList>()

    //适配基础数据
    var adapter = CustomNewAddStyleAdapter()

    //查重配置数据
    private var conflictConfigMap = mutableMapOf<String, String>()

    //其他判断值
    private var moduleFlag = ""

    //选择Dialog
    private var dialog: CustomSpinnerSearchDialog? = null

    //下拉框缓存数据
    private var allSpinnerDataMaps = mutableMapOf<String, ArrayList<JsonObject>>()

    //国家和地区
    private var areaId = ""

    /**
     * Together with areaId, provinceId, cityId and townId, this holds the ids last picked in the
     * region cascade: control ids 1020, 32, 33, 34 and 35 store into areaId, countryId,
     * provinceId, cityId and townId. The dialog listener compares a new pick with the stored id to
     * decide whether lower levels are cleared, and opening a lower level sends the parent level's
     * id as dictCode.
     */
    private var countryId = ""

    private var provinceId = ""

    private var cityId = ""

    /**
     * Written only when control 35 is picked; that level has nothing below it to clear.
     */
    private var townId = ""

    //负责人
    private var customCtId = ""

    //图片截图数据
    private val scanContentList = ArrayList<String>()

    //外面填写的参数进行回填
    private var customerAddParams = mutableMapOf<String, Any>()

    //时间判断控件
    private var pvTime: TimePickerView? = null

    //其他参数
    private var currentPosition = 0

    /**
     * Outer row of the website-style entry last sent for a duplicate check (request 10). The
     * delayed update in onSuccess reads this value and insideIndex when it runs, not when the
     * request was sent.
     */
    private var webPosition = 0

    /**
     * Index inside a row's list, shared by two flows: the file index of a delete (onSuccess code 5
     * removes files[insideIndex]) and the websiteList index of a request 10 duplicate check.
     */
    private var insideIndex = 0

    /**
     * Row whose duplicate check (code 8) or suspected-name check (code 6) is pending; onSuccess
     * writes the repeat or suspected state to this row.
     */
    private var customNameIndex = 0

    /**
     * 0 until the first filter call. After that, screenList holds the snapshot of fieldList taken
     * at that moment and later filter calls keep using it.
     */
    private var screenState = 0

    /**
     * Current state of the required-only filter. setHideNoEditState reads it so the two filters
     * combine; with both on, markFieldList keeps only rows with notNull == 1 and addEditState ==
     * 1.
     */
    private var isSeeMust = false

    /**
     * Counterpart flag, set by setHideNoEditState and read by setSeeMustState.
     */
    private var isNoEdit = false

    /**
     * Read from arguments. It is part of the layout cache key in loadData, is sent as fieldNature
     * for NewBF007, and drives the read-only supplierNature row, whose id becomes supplierNature +
     * 1.
     */
    private var supplierNature = 0

    /**
     * When true, block English names, enFieldCaption and displayEnField are used where they are
     * not blank, in place of the default captions and displayField.
     */
    var isLanguageEn = false

    /**
     * Used for NewPS003 only. A value of 0 hides custId and submits custRelyType 1 with custOwner.
     * A value of 1 hides custName, locks custId, ownerCtId and ownerDeptKey, and submits
     * custRelyType 2.
     */
    private var clueCategory = 0

    private var clueMailId = ""

    //图片资源截图
    private var scanDialog: CardScanContentDialog? = null

    //条件查询判断列表
    private var conditionFieldIds = ArrayList<String>()

    /**
     * Returns the binding root, so the base class uses the view already inflated here rather than
     * a layout resource id.
     */
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        // Binds the presenter to this view, so its results arrive in onSuccess and the loading
        // hooks below.
        mPresenter.init(this)
    }

    /**
     * The order of steps matters. initData fills moduleFlag, supplierNature and customerAddParams,
     * which build the cache key and are read while the form is built. conflictConfigMap is loaded
     * before getListCacheData because that method copies conflict ids onto fields while it builds
     * the list.
     */
    override fun loadData() {
        // Guarded because EventBus throws if the same subscriber registers twice, and loadData can
        // run again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initData()
        setOnClick()
        //查重配置
        if (DataHolder.getInstance().retrieveData("CacheConflictConfig") != null) {
            conflictConfigMap = DataHolder.getInstance()
                .retrieveData("CacheConflictConfig") as MutableMap<String, String>
        }
        //编辑前的界面配置
        if (DataHolder.getInstance().retrieveData("${moduleFlag}CacheNewAdd$supplierNature") != null) {
            val cacheJson = DataHolder.getInstance()
                .retrieveData("${moduleFlag}CacheNewAdd$supplierNature") as JsonObject
            getListCacheData(cacheJson)
        } else {
            getListData(moduleFlag)
        }
        //单选下拉
        initSingleDialog()
    }

    /**
     * 获取新增数据
     */
    private fun getListData(moduleFlag: String) {
        // Request code 1 fetches page 1 of the layout for the module; onSuccess passes the
        // returned JsonObject straight to getListCacheData.
        val paramsData = mutableMapOf<String, Any>()
        paramsData["moduleCode"] = moduleFlag
        paramsData["pageId"] = "1"
        // Only NewBF007 sends fieldNature, so only that module's layout varies with
        // supplierNature.
        if (moduleFlag == "NewBF007") {
            paramsData["fieldNature"] = supplierNature
        }
        mPresenter.getRequestObjectAsQuery(
            1,
            paramsData,
            HttpManager.URLRequestObjectAsQueryMap.getCustomNewAddData
        )
    }

    private fun initSingleDialog() {
        // One dialog instance is reused for every picker row. Its listener writes into
        // fieldList[currentPosition], so the click handler must set currentPosition before showing
        // the dialog, and the index must not change before the user picks.
        dialog = CustomSpinnerSearchDialog(mActivity)
        dialog?.setCancelable(true)
        dialog?.setCreateListener { inDefaultValue, id, ctId, _ ->
            fieldList[currentPosition].inDefaultValue = inDefaultValue
            fieldList[currentPosition].defaultValueId = id
            adapter.notifyItemChanged(currentPosition)
            //负责人修改部门强制刷新
            if (!StringUtil.isBlank(ctId)) {
                customCtId = ctId
                // For NewPS003, such a pick empties the ownerCtId and ownerDeptKey rows. It also
                // sets ownerCtId's dictCode to the picked id and clears that row's cached options,
                // so the next open sends a fresh request with the new dictCode.
                if (moduleFlag == "NewPS003") {
                    fieldList.map {
                        if (it.fieldName == "ownerCtId" || it.fieldName == "ownerDeptKey") {
                            it.inDefaultValue = ""
                            adapter.notifyItemChanged(fieldList.indexOf(it))
                            if (it.fieldName == "ownerCtId") {
                                it.dictCode = id
                                if (!ListUtils.isEmpty(allSpinnerDataMaps[it.fieldId])) {
                                    allSpinnerDataMaps[it.fieldId]?.clear()
                                }
                            }
                        }
                    }
                    //关联字段自动填写
                    if (!ListUtils.isEmpty(fieldList[currentPosition].returnFields)) {
                        val relationSpinnerParams = mutableMapOf<String, Any>()
                        relationSpinnerParams["controlId"] =
                            "${fieldList[currentPosition].controlDataConfig.controlId}"
                        relationSpinnerParams["dataCid"] = "${fieldList[currentPosition].cid}"
                        relationSpinnerParams["dataId"] = id
                        relationSpinnerParams["dictCode"] =
                            "${fieldList[currentPosition].dictCode}"
                        relationSpinnerParams["from"] = 0
                        relationSpinnerParams["size"] = 100
                        mPresenter.postRequestArrayAsBody(
                            9,
                            relationSpinnerParams,
                            HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                        )
                        //移除关联字段展示缓存
                        if (allSpinnerDataMaps.isNotEmpty()) {
                            for (i in 0 until fieldList[currentPosition].returnFields.size) {
                                for (j in 0 until fieldList.size) {
                                    if (fieldList[currentPosition].returnFields[i].targetFieldControlId == fieldList[j].controlDataConfig.controlId) {
                                        allSpinnerDataMaps.remove(fieldList[j].fieldId)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //根据字段关联缓存
            if (fieldList[currentPosition].fieldName == "ownerCtId") {
                fieldList.map {
                    if (it.fieldName == "ownerDeptKey") {
                        it.dictCode = id
                        if (!ListUtils.isEmpty(allSpinnerDataMaps["${it.fieldId}"])) {
                            allSpinnerDataMaps["${it.fieldId}"]?.clear()
                        }
                    }
                }
            }
            // Request code 3 carries fieldPosition in the body so the response handler knows whose
            // returnFields to fill, even if currentPosition has moved by then. For NewPS003 picks
            // with a ctId, both this request and request 9 go out.
            if (!ListUtils.isEmpty(fieldList[currentPosition].returnFields)) {
                val relationSpinnerParams = mutableMapOf<String, Any>()
                relationSpinnerParams["controlId"] =
                    "${fieldList[currentPosition].controlDataConfig.controlId}"
                relationSpinnerParams["dataCid"] = "${fieldList[currentPosition].cid}"
                relationSpinnerParams["dataId"] = id
                relationSpinnerParams["from"] = 0
                relationSpinnerParams["size"] = 100
                relationSpinnerParams["moduleCode"] = moduleFlag
                relationSpinnerParams["optCode"] = "otNew"
                relationSpinnerParams["returnFieldVoList"] =
                    fieldList[currentPosition].returnFields
                relationSpinnerParams["dictCode"] =
                    "${fieldList[currentPosition].dictCode}"
                relationSpinnerParams["fieldPosition"] = currentPosition
                mPresenter.postRequestObjectAsBody(
                    3,
                    relationSpinnerParams,
                    HttpManager.URLRequestObjectAsBodyKey.getNewRelationSpinnerData
                )
            }
            //区域判断和联动处理
            when (fieldList[currentPosition].controlDataConfig.controlId) {
                "1020" -> {
                    if (areaId != id) {
                        fieldList.map {
                            if (it.controlDataConfig.controlId == "32" ||
                                it.controlDataConfig.controlId == "33" ||
                                it.controlDataConfig.controlId == "34" ||
                                it.controlDataConfig.controlId == "35"
                            ) {
                                it.inDefaultValue = ""
                                adapter.notifyItemChanged(fieldList.indexOf(it))
                            }
                        }
                    }
                    areaId = id
                }

                "32" -> {
                    if (countryId != id) {
                        fieldList.map {
                            if (it.controlDataConfig.controlId == "33" || it.controlDataConfig.controlId == "34" ||
                                it.controlDataConfig.controlId == "35"
                            ) {
                                it.inDefaultValue = ""
                                adapter.notifyItemChanged(fieldList.indexOf(it))
                            }
                        }
                    }
                    countryId = id
                    // While no area is known, the new country id is used to look up the area
                    // (request 7); its response fills the 1020 row and sets areaId.
                    if (areaId == "" && countryId != "") {
                        getCustomerAreaData()
                    }
                }

                "33" -> {
                    if (provinceId != id) {
                        fieldList.map {
                            if (it.controlDataConfig.controlId == "34" ||
                                it.controlDataConfig.controlId == "35"
                            ) {
                                it.inDefaultValue = ""
                                adapter.notifyItemChanged(fieldList.indexOf(it))
                            }
                        }
                    }
                    provinceId = id
                }

                "34" -> {
                    if (cityId != id) {
                        fieldList.map {
                            if (it.controlDataConfig.controlId == "35") {
                                it.inDefaultValue = ""
                                adapter.notifyItemChanged(fieldList.indexOf(it))
                            }
                        }
                    }
                    cityId = id
                }

                "35" -> {
                    townId = id
                }
            }
            //视图调整后刷新是否必填字段
            setConditionRequiredRequest(
                "${fieldList[currentPosition].fieldId}",
                id
            )

        }
    }

    /**
     * Wires the adapter callbacks. Each callback first records the row index it was called for,
     * because later dialog results and responses are written back through that stored index.
     */
    private fun setOnClick() {
        adapter.setOnItemClickListener(object : CustomNewAddStyleAdapter.OnItemClickListener {
            override fun onItemSpinnerListener(position: Int) {
                currentPosition = position
                // Rows with controlTypeId 3 open a time picker whose wheels follow showFormat. Any
                // other format, or a blank one, shows all six wheels down to seconds.
                if (fieldList[position].controlDataConfig.controlTypeId == 3) {
                    val showFormat =
                        fieldList[position].controlDataConfig.showFormat
                    if (!StringUtil.isBlank(showFormat)) {
                        when (showFormat) {
                            "yyyy-MM-dd HH:mm" -> {
                                initTimeData(
                                    position,
                                    timeY = true,
                                    timeM = true,
                                    timeD = true,
                                    timeH = true,
                                    timeMin = true,
                                    timeS = false
                                )
                                pvTime?.show()
                            }

                            "yyyy-MM-dd" -> {
                                initTimeData(
                                    position,
                                    timeY = true,
                                    timeM = true,
                                    timeD = true,
                                    timeH = false,
                                    timeMin = false,
                                    timeS = false
                                )
                                pvTime?.show()
                            }

                            else -> {
                                //"yyyy-MM-dd HH:mm:ss"
                                initTimeData(
                                    position,
                                    timeY = true,
                                    timeM = true,
                                    timeD = true,
                                    timeH = true,
                                    timeMin = true,
                                    timeS = true
                                )
                                pvTime?.show()
                            }
                        }
                    } else {
                        initTimeData(
                            position,
                            timeY = true,
                            timeM = true,
                            timeD = true,
                            timeH = true,
                            timeMin = true,
                            timeS = true
                        )
                        pvTime?.show()
                    }
                    // Hides the soft keyboard so it does not cover the picker that was just shown.
                    KeyBoardUtils.hideInput(mContext, inflate.recycler)
                } else {
                    //区域直接拉接口数据
                    when (fieldList[position].controlDataConfig.controlId) {
                        "32", "33", "34", "35" -> {
                            // Region rows always fetch fresh options (request 2), scoped by the
                            // level above: control 33 sends countryId, 34 sends provinceId, 35
                            // sends cityId and 32 sends areaId.
                            val param = when (fieldList[position].controlDataConfig.controlId) {
                                "32" -> {
                                    areaId
                                }

                                "33" -> {
                                    countryId
                                }

                                "34" -> {
                                    provinceId
                                }

                                "35" -> {
                                    cityId
                                }

                                else -> {
                                    ""
                                }
                            }
                            // The parent id is written into this row's dictCode first. Because
                            // currentPosition equals position here, both branches of the dictCode
                            // choice below send that same parent id.
                            fieldList[currentPosition].dictCode = param
                            val sonParamsData = mutableMapOf<String, Any>()
                            sonParamsData["controlId"] =
                                "${fieldList[position].controlDataConfig.controlId}"
                            sonParamsData["dataCid"] = "${fieldList[position].cid}"
                            sonParamsData["from"] = 0
                            sonParamsData["size"] = 100
                            sonParamsData["key"] = ""
                            sonParamsData["dictCode"] = if (areaId == "") {
                                "${fieldList[position].dictCode}"
                            } else {
                                param
                            }
                            mPresenter.postRequestArrayAsBody(
                                2,
                                sonParamsData,
                                HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                            )
                        }

                        else -> {
                            //判断是否有已存在数据
                            if (!ListUtils.isEmpty(allSpinnerDataMaps[fieldList[currentPosition].fieldId])) {
                                dialog?.show()
                                allSpinnerDataMaps[fieldList[currentPosition].fieldId]?.let {
                                    // The dialog receives the cached options and the keys used to
                                    // read them. displayEnField is used only in English mode when
                                    // it is not blank, otherwise displayField. The current text
                                    // and dictCode are passed too, so the dialog can show the
                                    // existing choice.
                                    dialog?.setParameter(
                                        it,
                                        fieldList[currentPosition].controlDataConfig.sourceField,
                                        if (isLanguageEn && !StringUtil.isBlank(
                                                fieldList[currentPosition].controlDataConfig.displayEnField
                                            )
                                        ) {
                                            fieldList[currentPosition].controlDataConfig.displayEnField
                                        } else {
                                            fieldList[currentPosition].controlDataConfig.displayField
                                        },
                                        fieldList[currentPosition].cnFieldCaption,
                                        fieldList[currentPosition].inDefaultValue,
                                        fieldList[currentPosition].controlDataConfig.controlTypeId!!,
                                        fieldList[currentPosition].controlDataConfig.controlId,
                                        fieldList[currentPosition].dictCode
                                    )
                                }
                            } else {
                                val sonParamsData = mutableMapOf<String, Any>()
                                sonParamsData["controlId"] =
                                    "${fieldList[position].controlDataConfig.controlId}"
                                sonParamsData["dataCid"] = "${fieldList[position].cid}"
                                sonParamsData["dictCode"] = "${fieldList[position].dictCode}"
                                sonParamsData["from"] = 0
                                sonParamsData["size"] = 100
                                sonParamsData["key"] = ""
                                mPresenter.postRequestArrayAsBody(
                                    2,
                                    sonParamsData,
                                    HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                                )
                            }
                        }
                    }
                }
            }

            override fun onItemPicListener(position: Int) {
                currentPosition = position
                // The check rejects only when more than 8 files are already present, so a row can
                // reach 9 files: with 8 attached, one more is still allowed.
                if (fieldList[currentPosition].files != null && fieldList[currentPosition].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_pics))
                    return
                }
                // The sticky copy is removed before posting so a later subscriber does not receive
                // an old request. onEventMainThread appends the returned file to
                // fieldList[currentPosition], so the index set above decides which row receives
                // it.
                EventBus.getDefault().removeStickyEvent(EventUtils.CustomAddFragmentEvent::class.java)
                EventBus.getDefault().post(EventUtils.CustomAddFragmentEvent(0, 0))
            }

            override fun onItemAnnexListener(position: Int) {
                currentPosition = position
                if (fieldList[currentPosition].files != null && fieldList[currentPosition].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_annex))
                    return
                }
                EventBus.getDefault().removeStickyEvent(EventUtils.CustomAddFragmentEvent::class.java)
                // Same flow as the picture path, except the event's second argument is 1 and the
                // limit message is the annex one.
                EventBus.getDefault().post(EventUtils.CustomAddFragmentEvent(0, 1))
            }

            override fun onItemLookListener(name: String, url: String) {
                handleAnnexUrl(name, url)
            }

            override fun onItemDeleteListener(
                outerPosition: Int,
                insidePosition: Int,
                key: String
            ) {
                // Only the server-side delete of the key is requested here. onSuccess code 5
                // removes the local entry using currentPosition and insideIndex, so the row keeps
                // the file until the server confirms.
                currentPosition = outerPosition
                insideIndex = insidePosition
                val ossKeyList = ArrayList<String>()
                ossKeyList.add(key)
                val defaultRequestMap = HashMap<String, Any>()
                defaultRequestMap["ossKey"] = ossKeyList
                mPresenter.postNoResponseAsBody(
                    5,
                    defaultRequestMap,
                    HttpManager.URLNoResponseAsBodyKey.deleteWriteLogFileData
                )
            }

            override fun onItemCleanLocationPhotoListener(position: Int) {

            }

            override fun onItemLocationPhotoListener(position: Int) {

            }

            override fun onItemDuplicateCheckListener(position: Int) {
                // Ignores a position that is no longer inside fieldList, for example after the
                // list was rebuilt.
                if (position >= fieldList.size) return
                customNameIndex = position
                val nameParams = mutableMapOf<String, Any>()
                nameParams["fieldValue"] = "${fieldList[position].inDefaultValue}"
                // fieldId starts as "1". For NewBF001, a non-blank fieldConflictId from the
                // conflict config replaces it, and realFieldId carries the row's own fieldId.
                nameParams["fieldId"] = "1" //数据库对应参数
                nameParams["moduleCode"] = moduleFlag
                nameParams["isNewArchCompany"] = true
                if (moduleFlag == "NewBF001") {
                    nameParams["realFieldId"] =
                        "${fieldList[position].fieldId}" //当前控件id
                    if (!StringUtil.isBlank(fieldList[position].fieldConflictId)) {
                        nameParams["fieldId"] =
                            "${fieldList[position].fieldConflictId}" //查重配置id
                    }
                    // Scans every row for the owner and department rows; ctId and deptId are added
                    // only when such rows exist in the layout.
                    for (i in 0 until fieldList.size) {
                        if (fieldList[i].fieldName == "ownerCtId") {
                            nameParams["ctId"] = "${fieldList[i].defaultValueId}"
                        }
                        if (fieldList[i].fieldName == "ownerDeptKey") {
                            nameParams["deptId"] = "${fieldList[i].defaultValueId}"
                        }
                    }
                }
                // Request code 8; NewBF001 uses the extended endpoint. showLoading shows the
                // loading view for this code.
                mPresenter.postRequestObjectAsBody(
                    8,
                    nameParams,
                    if (moduleFlag == "NewBF001") HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheckEx else HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck
                )
            }

            override fun onItemSuspectedCheckListener(position: Int) {
                if (position >= fieldList.size) return
                customNameIndex = position
                val nameParams = mutableMapOf<String, Any>()
                nameParams["keywords"] = "${fieldList[position].inDefaultValue}"
                nameParams["isNewArchCompany"] = true
                // NewBF001 and NewPS003 both search with moduleCode NewBF001, at most 6 results,
                // type 1 and the row's fieldId through getCustomNameSuspectedCheck. Every other
                // module calls getSupplierNameSuspectedCheck with only keywords and
                // isNewArchCompany.
                if (moduleFlag == "NewBF001" || moduleFlag == "NewPS003") {
                    nameParams["moduleCode"] = "NewBF001"
                    nameParams["from"] = 0
                    nameParams["size"] = 6
                    nameParams["type"] = "1"
                    nameParams["fieldId"] =
                        "${fieldList[position].fieldId}" //数据库对应参数
                }
                mPresenter.postRequestObjectAsBody(
                    6,
                    nameParams,
                    if (moduleFlag == "NewBF001" || moduleFlag == "NewPS003") {
                        HttpManager.URLRequestObjectAsBodyKey.getCustomNameSuspectedCheck
                    } else {
                        HttpManager.URLRequestObjectAsBodyKey.getSupplierNameSuspectedCheck
                    }
                )
            }

            override fun onItemWebDuplicateCheckListener(position: Int, outerPosition: Int) {
                // outerPosition is the row and position is the entry inside that row's
                // websiteList.
                if (outerPosition >= fieldList.size)
                    return
                //数据检验
                when (fieldList[outerPosition].fieldName) {
                    "mailAddress" -> {
                        if (!StringUtil.isBlank("${fieldList[outerPosition].websiteList[position].inDefaultValue}")) {
                            if (!FormatUtil.isEmail2(
                                    "${fieldList[outerPosition].websiteList[position].inDefaultValue}",
                                    fieldList[outerPosition].controlDataConfig.regex ?: ""
                                )
                            ) {
                                ToastUtil.show(
                                    mContext,
                                    getString(R.string.data_check_email)
                                )
                                return
                            }
                        }
                    }

                    "web" -> {
                        if (!StringUtil.isBlank("${fieldList[outerPosition].websiteList[position].inDefaultValue}")) {
                            if (!FormatUtil.isWebSite2(
                                    "${fieldList[outerPosition].websiteList[position].inDefaultValue}",
                                    fieldList[outerPosition].controlDataConfig.regex ?: ""
                                )
                            ) {
                                ToastUtil.show(
                                    mContext,
                                    getString(R.string.data_check_website)
                                )
                                return
                            }
                        }
                    }
                }
                // Stored only after validation passes, so a rejected entry leaves the indexes of
                // any pending check as they were.
                webPosition = outerPosition
                insideIndex = position
                //指定查重判断
                if (!ListUtils.isEmpty(fieldList[outerPosition].websiteList) && !StringUtil.isBlank(
                        "${fieldList[outerPosition].websiteList[position].inDefaultValue}"
                    )
                ) {
                    val nameParams = mutableMapOf<String, Any>()
                    nameParams["fieldValue"] =
                        "${fieldList[outerPosition].websiteList[position].inDefaultValue}"
                    // Each multi-entry field name maps to its own fieldId for the check. Names
                    // outside this list send no fieldId unless NewBF001 supplies a fieldConflictId
                    // below.
                    when (fieldList[outerPosition].fieldName) {
                        "mailAddress" -> {
                            nameParams["fieldId"] = "5" //数据库对应参数
                        }

                        "mobile" -> {
                            nameParams["fieldId"] = "7"
                        }

                        "tel" -> {
                            nameParams["fieldId"] = "3"
                        }

                        "web" -> {
                            nameParams["fieldId"] = "2"
                        }

                        "multipleTitles" -> {
                            nameParams["fieldId"] = "0"
                        }

                        "whatsapp" -> {
                            nameParams["fieldId"] = "8"
                        }
                    }
                    nameParams["moduleCode"] = moduleFlag
                    nameParams["isNewArchCompany"] = true
                    if (moduleFlag == "NewBF001") {
                        nameParams["realFieldId"] =
                            "${fieldList[outerPosition].fieldId}" //当前控件id
                        if (!StringUtil.isBlank(fieldList[outerPosition].fieldConflictId)) {
                            nameParams["fieldId"] =
                                "${fieldList[outerPosition].fieldConflictId}" //查重配置id
                        }
                        for (i in 0 until fieldList.size) {
                            if (fieldList[i].fieldName == "ownerCtId") {
                                nameParams["ctId"] = "${fieldList[i].defaultValueId}"
                            }
                            if (fieldList[i].fieldName == "ownerDeptKey") {
                                nameParams["deptId"] = "${fieldList[i].defaultValueId}"
                            }
                        }
                    }
                    // Request code 10. Its response updates websiteList[insideIndex] of row
                    // webPosition rather than a whole row.
                    mPresenter.postRequestObjectAsBody(
                        10,
                        nameParams,
                        if (moduleFlag == "NewBF001") HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheckEx else HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck
                    )
                }
            }

            override fun onItemTextPullDownListener(position: Int) {
                currentPosition = position
                //判断是否有已存在数据
                if (!ListUtils.isEmpty(allSpinnerDataMaps[fieldList[currentPosition].fieldId])) {
                    dialog?.show()
                    allSpinnerDataMaps[fieldList[currentPosition].fieldId]?.let {
                        dialog?.setParameter(
                            it,
                            fieldList[currentPosition].controlDataConfig.sourceField,
                            if (isLanguageEn && !StringUtil.isBlank(
                                    fieldList[currentPosition].controlDataConfig.displayEnField
                                )
                            ) {
                                fieldList[currentPosition].controlDataConfig.displayEnField
                            } else {
                                fieldList[currentPosition].controlDataConfig.displayField
                            },
                            fieldList[currentPosition].cnFieldCaption,
                            fieldList[currentPosition].inDefaultValue,
                            fieldList[currentPosition].controlDataConfig.controlTypeId!!,
                            fieldList[currentPosition].controlDataConfig.controlId,
                            fieldList[currentPosition].dictCode
                        )
                    }
                } else {
                    App.loadingDefault(mActivity)
                    val sonParamsData = mutableMapOf<String, Any>()
                    sonParamsData["controlId"] =
                        "${fieldList[position].controlDataConfig.controlId}"
                    sonParamsData["dataCid"] = "${fieldList[position].cid}"
                    sonParamsData["from"] = 0
                    sonParamsData["size"] = 100
                    sonParamsData["key"] = ""
                    sonParamsData["dictCode"] = "${fieldList[position].dictCode}"
                    sonParamsData["fieldId"] = "${fieldList[position].fieldId}"
                    sonParamsData["isNewArchCompany"] = true
                    mPresenter.postRequestArrayAsBody(
                        2,
                        sonParamsData,
                        HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                    )
                }
            }

            override fun onItemGetCustomNamesListener(position: Int) {
                //资料截屏内容
                if (scanDialog == null) {
                    scanDialog = CardScanContentDialog(mContext)
                    scanDialog?.setCancelable(true)
                }
                scanDialog?.show()
                scanDialog?.setParameter(
                    scanContentList,
                    null
                )
                // The listener is set again on each open and captures this call's position, so the
                // chosen text goes to the row that opened the dialog and the row gets focus.
                scanDialog?.setCreateListener { content ->
                    fieldList[position].focus = true
                    fieldList[position].inDefaultValue = content
                    adapter.notifyItemChanged(position)
                }
            }

            override fun onItemTriggerCountListener(position: Int) {

            }

            override fun onItemProcessStepListener(position: Int) {

            }

        })
        // Any touch on the list clears focus from the focused child. Returning false leaves the
        // touch to the RecyclerView, so scrolling still works.
        inflate.recycler.setOnTouchListener { _, _ ->
            inflate.recycler.findFocus()?.clearFocus()
            false
        }
    }

    /**
     * 时间控件
     */
    private fun initTimeData(
        position: Int,
        timeY: Boolean,
        timeM: Boolean,
        timeD: Boolean,
        timeH: Boolean,
        timeMin: Boolean,
        timeS: Boolean
    ) {
        // The picker starts at the current time, formatted to yyyy-MM-dd HH:mm:ss by TimeUtil and
        // parsed back into a Date.
        val selectedDate = Calendar.getInstance()
        selectedDate.time = TimeUtil.getDateByFormat(
            TimeUtil.getCurrentDay2(),
            TimeUtil.dateFormatYMDHMS
        )//系统当前时间
        val startDate = Calendar.getInstance()
        startDate.set(2018, 0, 1)
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so month 11 here is December and month 0 above is
        // January.
        endDate.set(2030, 11, 30)
        //时间选择器
        pvTime = TimePickerBuilder(
            mContext
        ) { date, _ ->
            val selectDate = TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date.time)
            // The picked time is formatted as yyyy-MM-dd HH:mm:ss (19 characters) and cut to match
            // the wheels. Without seconds, the last 3 characters go, giving the 16-character HH:mm
            // form; date-only keeps the part before the space. Any other wheel mix leaves
            // inDefaultValue unchanged.
            if (timeY && timeM && timeD && timeH && timeMin && timeS) {
                fieldList[position].inDefaultValue = selectDate
            } else if (timeY && timeM && timeD && timeH && timeMin && !timeS) {
                fieldList[position].inDefaultValue =
                    selectDate.substring(0, selectDate.length - 3)
            } else if (timeY && timeM && timeD && !timeH && !timeMin && !timeS) {
                fieldList[position].inDefaultValue =
                    selectDate.split(" ")[0]
            }
            // defaultValueId always keeps the full seconds form, and that is what setMakeParameter
            // submits for type 3 rows.
            fieldList[position].defaultValueId = selectDate
            adapter.notifyItemChanged(position)
        }
            .setTimeSelectChangeListener { date -> Log.e("qsd", "pvTime onTimeSelectChanged:" + date.time) }
            .setType(booleanArrayOf(timeY, timeM, timeD, timeH, timeMin, timeS))
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label
            .setCancelText(resources.getString(R.string.cancel))
            .setSubmitText(resources.getString(R.string.sure))
            .setSubCalSize(14)
            .setItemVisibleCount(7)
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
     * 数据初始化
     */
    private fun initData() {
        val customerAddParamsCustomerId = "${arguments?.getString("CustomerAddParams")}"
        arguments?.let {
            // moduleFlag selects module-specific branches throughout this class, for NewBF001,
            // NewBF007 and NewPS003.
            moduleFlag = "${it.getString("ModuleFlag")}"
            supplierNature = it.getInt("SupplierNature", 0)
            isLanguageEn = it.getBoolean("IsLanguageEn", false)
            clueCategory = it.getInt("ClueCategory", 0)
            clueMailId = "${it.getString("ClueMailId")}"
        }
        //自定义数据并且有值传入 进行字段赋值
        if (!StringUtil.isBlank(customerAddParamsCustomerId)) {
            // The argument holds a JSON object as text. Its entries are later copied into fields
            // whose fieldName equals a key, while getListCacheData builds the list.
            customerAddParams = GsonUtils.GsonToMaps(customerAddParamsCustomerId)
        }
        // A vertical, non-reversed layout keeps rows in fieldList order, so adapter positions
        // equal fieldList indexes, which every notifyItemChanged here relies on.
        inflate.recycler.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.recycler.adapter = adapter
        adapter.setSensitiveState(0, moduleFlag)
    }

    /**
     * 查询地区
     */
    private fun getCustomerAreaData() {
        // Request code 7 looks up linked area data for countryId. onSuccess takes the first entry
        // with useFlag 1, areaName and areaId, stores areaId and fills the 1020 row.
        val params = mutableMapOf<String, Any>()
        params["valueType"] = 0
        params["searchId"] = countryId
        params["type"] = "linkSearch"
        params["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(
            7,
            params,
            HttpManager.URLRequestArrayQueryMap.getCustomerAreaData
        )
    }

    override fun showLoading(content: String, code: Int) {
        // The loading view is shown only for duplicate checks 8 and 10; onItemTextPullDownListener
        // shows it itself before its request 2.
        if (code == 8 || code == 10) {
            App.loadingDefault(mActivity)
        }
    }

    override fun stopLoading(code: Int) {
        // Hides the loading view for every code, including requests that never showed it.
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        // Errors from code 11, the background option prefetch, are not toasted, so a failed
        // prefetch stays silent while other errors still show their message.
        if (!StringUtil.isBlank(msg) && code != 11) {
            ToastUtil.show(mContext, msg)
        }
    }

    override fun onSuccess(
        response: Any?,
        code: Int,
        body: MutableMap<String, Any>?,
        query: MutableMap<String, Any>?
    ) {
        // Each branch handles the response of the request sent with the same code; the row it
        // writes to comes from the stored index fields or from the echoed request body.
        when (code) {
            1 -> {
                //数据
                getListCacheData(response as JsonObject)
            }

            2 -> {
                // Shows the fetched options for the row at currentPosition and stores them under
                // its fieldId, so the next open of that row skips the request.
                App.hideLoading()
                val listData =
                    GsonUtils.GsonToObject("${response}", object : TypeToken<ArrayList<JsonObject>>() {}.type) as ArrayList<JsonObject>
                dialog?.show()
                dialog?.setParameter(
                    listData,
                    fieldList[currentPosition].controlDataConfig.sourceField,
                    if (isLanguageEn && !StringUtil.isBlank(
                            fieldList[currentPosition].controlDataConfig.displayEnField
                        )
                    ) {
                        fieldList[currentPosition].controlDataConfig.displayEnField
                    } else {
                        fieldList[currentPosition].controlDataConfig.displayField
                    },
                    fieldList[currentPosition].cnFieldCaption,
                    fieldList[currentPosition].inDefaultValue,
                    fieldList[currentPosition].controlDataConfig.controlTypeId!!,
                    fieldList[currentPosition].controlDataConfig.controlId,
                    fieldList[currentPosition].dictCode
                )
                allSpinnerDataMaps["${fieldList[currentPosition].fieldId}"] = listData
            }

            3 -> {
                // fieldPosition comes back in the echoed request body, so the rows filled belong
                // to the field that sent the request, even if currentPosition has moved.
                val fieldPosition = "${body!!["fieldPosition"]}".toInt()
                val json = response as JsonObject
                // Sorts each returnField's source value by JSON kind. An object goes to mateValue;
                // otherwise a value that PatternUtil.isJsonBlank does not report blank goes to
                // fieldValue; an array goes to multipleValue. A missing or null key leaves the
                // returnField as it was.
                fieldList[fieldPosition].returnFields.map {
                    if (json.has(it.sourceFieldName) && !json.get(it.sourceFieldName).isJsonNull) {
                        if (json.get(it.sourceFieldName).isJsonObject) {
                            it.mateValue = "${json.get(it.sourceFieldName).asJsonObject}"
                        } else if (!PatternUtil.isJsonBlank(json, it.sourceFieldName, 1)) {
                            it.fieldValue = "${json.get(it.sourceFieldName).asString}"
                        } else if (json.get(it.sourceFieldName).isJsonArray) {
                            it.multipleValue = "${json.get(it.sourceFieldName).asJsonArray}"
                        }
                    }
                }
                //关联值判断
                for (i in 0 until fieldList[fieldPosition].returnFields.size) {
                    for (j in 0 until fieldList.size) {
                        if (fieldList[fieldPosition].returnFields[i].targetFieldName == fieldList[j].fieldName) {
                            if (!StringUtil.isBlank(fieldList[fieldPosition].returnFields[i].mateValue)) {
                                // A mateValue object gives both the text (its displayField key)
                                // and the id (its sourceField key), but only for a target row that
                                // has a sourceField. The new id then re-checks conditional
                                // required flags.
                                val jsonObject =
                                    GsonUtils.StringToGson(fieldList[fieldPosition].returnFields[i].mateValue!!)
                                if (!StringUtil.isBlank(fieldList[j].controlDataConfig.sourceField)) {
                                    fieldList[j].inDefaultValue =
                                        jsonObject?.get(fieldList[j].controlDataConfig.displayField)!!.asString
                                    fieldList[j].defaultValueId =
                                        jsonObject?.get(fieldList[j].controlDataConfig.sourceField)!!.asString
                                    adapter.notifyItemChanged(j)
                                    setConditionRequiredRequest(
                                        "${fieldList[j].fieldId}",
                                        "${fieldList[j].defaultValueId}"
                                    )
                                    break
                                }
                            }
                            // For the five multi-entry field names, a comma list becomes one
                            // websiteList entry per part and the row switches to type -4; for
                            // example, fieldValue "v1,v2" yields two entries. Other rows get the
                            // text with an empty defaultValueId, so submission falls back to the
                            // text.
                            if (!StringUtil.isBlank(fieldList[fieldPosition].returnFields[i].fieldValue)) {
                                //含有会返回字段直接转ADD fieldValue -4 更改数据类型
                                if (fieldList[j].fieldName == "web" || fieldList[j].fieldName == "tel" || fieldList[j].fieldName == "mobile" ||
                                    fieldList[j].fieldName == "mailAddress" || fieldList[j].fieldName == "whatsapp"
                                ) {
                                    fieldList[j].controlDataConfig.controlTypeId = -4
                                    val list = ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                                    val arrayList =
                                        "${fieldList[fieldPosition].returnFields[i].fieldValue}".split(
                                            ","
                                        )
                                    arrayList.forEach {
                                        val dataModel =
                                            CustomAddListBean().ViewFieldList().SocialMediaList()
                                        dataModel.fieldName = fieldList[j].cnFieldCaption
                                        dataModel.inDefaultValue = it
                                        dataModel.repeatState = 0
                                        dataModel.focus = false
                                        dataModel.notNull = fieldList[j].notNull
                                        dataModel.addEditState = fieldList[j].addEditState
                                        list.add(dataModel)
                                        fieldList[j].websiteList = list
                                    }
                                } else {
                                    fieldList[j].inDefaultValue =
                                        fieldList[fieldPosition].returnFields[i].fieldValue!!
                                    fieldList[j].defaultValueId = ""
                                }
                                adapter.notifyItemChanged(j)
                                setConditionRequiredRequest(
                                    "${fieldList[j].fieldId}",
                                    "${fieldList[j].defaultValueId}"
                                )
                                break
                            }
                            if (!StringUtil.isBlank(fieldList[fieldPosition].returnFields[i].multipleValue)) {
                                val objectList =
                                    GsonUtils.StringToJsonArray(fieldList[fieldPosition].returnFields[i].multipleValue!!)
                                if (!StringUtil.isBlank(fieldList[j].controlDataConfig.sourceField)) {
                                    // Array values are joined by the target's displayField with
                                    // commas, and the trailing comma is cut. Two objects whose
                                    // displayField values are A and B give "A,B"; an empty array
                                    // gives an empty string.
                                    val tempStringBuilder = StringBuilder()
                                    objectList.forEach {
                                        tempStringBuilder.append(it.asJsonObject[fieldList[j].controlDataConfig.displayField]!!.asString)
                                        tempStringBuilder.append(",")
                                    }
                                    fieldList[j].inDefaultValue =
                                        if (tempStringBuilder.isNotEmpty()) tempStringBuilder.substring(
                                            0,
                                            tempStringBuilder.length - 1
                                        ) else ""
                                    adapter.notifyItemChanged(j)
                                    break
                                }
                            }
                        }
                    }
                }
            }

            4 -> {
                val responseArray = response as JsonArray
                if (responseArray.size() == 0) return
                val jsonObject = responseArray[0].asJsonObject
                for (index in 0 until fieldList.size) {
                    val dataModel = fieldList[index]
                    if (jsonObject.has(dataModel.controlDataConfig.sourceField) &&
                        jsonObject.has(dataModel.controlDataConfig.displayField) &&
                        jsonObject[dataModel.controlDataConfig.sourceField].asString == "${dataModel.inDefaultValue}"
                    ) {
                        //如果返回值没有联动字段 则 直接赋值存在
                        if (StringUtil.isBlank(dataModel.controlDataConfig.dictFilterField)) {
                            dataModel.inDefaultValue =
                                jsonObject[dataModel.controlDataConfig.displayField].asString
                        } else {
                            //如果联动字段不为空 查找联动字段
                            if (jsonObject.has(dataModel.controlDataConfig.dictFilterField) &&
                                jsonObject[dataModel.controlDataConfig.dictFilterField].asString == "${dataModel.dictCode}"
                            ) {
                                dataModel.inDefaultValue =
                                    jsonObject[dataModel.controlDataConfig.displayField].asString
                            }
                        }
                        adapter.notifyItemChanged(index)
                        break
                    }
                }
            }

            5 -> {
                ToastUtil.show(mContext, getString(R.string.mail_detail_delete_success2))
                // Runs only after the server confirms the delete. It removes the entry at
                // insideIndex from the row at currentPosition, both set by onItemDeleteListener.
                fieldList[currentPosition].files.removeAt(insideIndex)
                adapter?.notifyItemChanged(currentPosition)
            }

            6 -> {
                val successJson = response as JsonObject
                //顶部 仿重
                if (successJson.has("list") && successJson["list"].isJsonArray &&
                    successJson["list"].asJsonArray.size() > 0
                ) {
                    val jsonArray = successJson["list"].asJsonArray
                    Handler(Looper.getMainLooper()).postDelayed({
                        fieldList[customNameIndex].focus = false
                        fieldList[customNameIndex].suspectedState = 1
                        fieldList[customNameIndex].suspectedCount = jsonArray.size()
                        fieldList[customNameIndex].suspectedList =
                            GsonUtils.GsonString(jsonArray)
                        adapter.notifyItemChanged(customNameIndex)
                    }, 400)
                } else if (fieldList[customNameIndex].suspectedState == 1) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        fieldList[customNameIndex].focus = false
                        fieldList[customNameIndex].suspectedState = 0
                        adapter.notifyItemChanged(customNameIndex)
                    }, 400)
                }
            }

            7 -> {
                val responseArray = response as JsonArray
                if (responseArray.size() > 0) {
                    responseArray.forEach {
                        val dataModel = it.asJsonObject
                        //启用状态且存在地区名称和地区ID
                        if (dataModel["useFlag"].asString == "1" && dataModel.has("areaName") &&
                            dataModel.has("areaId")
                        ) {
                            areaId = dataModel["areaId"].asString
                            fieldList.forEach {
                                if (it.controlDataConfig.controlId == "1020") {
                                    it.inDefaultValue = dataModel["areaName"].asString
                                    it.defaultValueId = areaId
                                    adapter.notifyItemChanged(fieldList.indexOf(it))
                                    return
                                }
                            }
                        }
                    }
                }
            }

            8 -> {
                val dataModel = response as JsonObject
                // conflictType 1 ends the handler without touching the row. Otherwise a non-empty
                // list sets repeatState 1 with the list as JSON, and an empty list resets an
                // earlier 1 to 0. judgeParameterRepeat later reads repeatState.
                if (!PatternUtil.isJsonBlank(dataModel, "conflictType") &&
                    dataModel["conflictType"].asInt == 1
                ) {
                    return
                }
                if (dataModel.has("list") && dataModel["list"].isJsonArray &&
                    dataModel["list"].asJsonArray.size() > 0
                ) {
                    val jsonArray = dataModel["list"].asJsonArray
                    Handler(Looper.getMainLooper()).postDelayed({
                        fieldList[customNameIndex].focus = false
                        fieldList[customNameIndex].repeatState = 1
                        fieldList[customNameIndex].repeatList =
                            GsonUtils.GsonString(jsonArray)
                        adapter.notifyItemChanged(customNameIndex)
                    }, 200)
                } else if (fieldList[customNameIndex].repeatState == 1) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        fieldList[customNameIndex].focus = false
                        fieldList[customNameIndex].repeatState = 0
                        adapter.notifyItemChanged(customNameIndex)
                    }, 200)
                }
            }

            9 -> {
                // Uses only the first object of the related-value response. Each returnField
                // target present in it gets its text through PatternUtil.filterJsonStr and its raw
                // string as id; rows are found through currentPosition as it stands when the
                // response arrives.
                if ((response as JsonArray).size() == 0) return
                val relationInfo = response[0].asJsonObject
                //表单数据
                for (i in 0 until fieldList[currentPosition].returnFields.size) {
                    for (j in 0 until fieldList.size) {
                        //关联字段和展示字段统一
                        if (fieldList[currentPosition].returnFields[i].targetFieldName == fieldList[j].fieldName &&
                            relationInfo.has(fieldList[j].fieldName) &&
                            !relationInfo[fieldList[j].fieldName].isJsonNull
                        ) {
                            //返回值默认设置key
                            fieldList[j].inDefaultValue =
                                PatternUtil.filterJsonStr(relationInfo, fieldList[j].fieldName, "")
                            //存储id值
                            fieldList[j].defaultValueId =
                                relationInfo[fieldList[j].fieldName].asString
                            adapter.notifyItemChanged(j)
                        }
                    }
                }
            }

            10 -> {
                val dataModel = response as JsonObject
                // Same decision as code 8, but applied to one websiteList entry after 600 ms, and
                // a cleared match also empties repeatList.
                if (!PatternUtil.isJsonBlank(dataModel, "conflictType") &&
                    dataModel["conflictType"].asInt == 1
                ) {
                    return
                }
                if (dataModel.has("list") && dataModel["list"].isJsonArray &&
                    dataModel["list"].asJsonArray.size() > 0
                ) {
                    val jsonArray = dataModel["list"].asJsonArray
                    Handler(Looper.getMainLooper()).postDelayed({
                        fieldList[webPosition].websiteList[insideIndex].focus = false
                        fieldList[webPosition].websiteList[insideIndex].repeatState = 1
                        fieldList[webPosition].websiteList[insideIndex].repeatList =
                            GsonUtils.GsonString(jsonArray)
                        adapter.notifyItemChanged(webPosition)
                    }, 600)
                } else if (fieldList[webPosition].websiteList[insideIndex].repeatState == 1) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        fieldList[webPosition].websiteList[insideIndex].focus = false
                        fieldList[webPosition].websiteList[insideIndex].repeatState = 0
                        fieldList[webPosition].websiteList[insideIndex].repeatList = ""
                        adapter.notifyItemChanged(webPosition)
                    }, 600)
                }
            }

            11 -> {
                // Stores the background prefetch under the fieldId sent as cachePosition, so
                // opening that row later shows the dialog without a request.
                val listData =
                    GsonUtils.GsonToObject("${response}", object : TypeToken<ArrayList<JsonObject>>() {}.type) as ArrayList<JsonObject>
                allSpinnerDataMaps["${body!!["cachePosition"]}"] = listData
            }
        }
    }

    /**
     * 请求默认值对应的下拉数据
     */
    private fun getCustomNewSpinnerValuesData(
        params: MutableMap<String, Any>,
        it: CustomAddListBean.ViewFieldList
    ) {
        // Resolves the display text of a preset value outside the presenter. Params are serialised
        // with fastjson into a JSON body and posted through a Retrofit client built for this call,
        // with a lenient Gson converter and the configured base URL. On Android, Retrofit delivers
        // enqueue callbacks on the main thread, so the adapter can be notified directly.
        val json = JSON.toJSONString(params)
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            json
        )
        val retrofitApi =
            Retrofit.Builder()
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .setLenient()
                            .create()
                    )
                )
                .baseUrl(App.getConfig().getBaseUrl())
                .build()
                .create(HttpApi::class.java)
        retrofitApi.getNewCustomNewSpinnerValuesData(requestBody)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    //回填默认值对应的显示名称
                    val result = response.body() ?: return
                    if (!result.has("data") || !result["data"].isJsonArray) return
                    val responseArray = result["data"].asJsonArray
                    if (responseArray.size() == 0) return
                    val jsonObject = responseArray[0].asJsonObject
                    if (jsonObject.has(it.controlDataConfig.displayField)) {
                        it.inDefaultValue = jsonObject[it.controlDataConfig.displayField].asString
                        // The captured row object is updated in place; indexOf finds its current
                        // position in fieldList for the adapter refresh.
                        adapter.notifyItemChanged(fieldList.indexOf(it))
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomAddFileEvent) {
        // Only events with index 0 are handled. The file is appended to the row at
        // currentPosition, and the list is created first when it is null; currentPosition is
        // whatever the last click set.
        if (event.index == 0) {
            //图片返回
            val file = event.file
            if (fieldList[currentPosition].files == null) {
                fieldList[currentPosition].files = ArrayList()
            }
            fieldList[currentPosition].files.add(file)
            adapter.notifyItemChanged(currentPosition)
        }
    }

    private fun handleAnnexUrl(fileName: String, fileUrl: String) {
        MethodManage.handleAnnexUrl(mContext, fileName, fileUrl)
    }

    //参数整合判断
    fun judgeParameterNull() {
        //判断必填
        fieldList.forEach {
            // Rows with a blank fieldName are skipped by this and the other judge and collect
            // methods.
            if (StringUtil.isBlank("${it.fieldName}")) return@forEach
            // The first required row that is empty shows a toast and returns, so the event below
            // is posted only when every required row has a value. Multi-entry rows count as filled
            // only when their first websiteList entry is non-blank.
            if (it.notNull == 1) {
                when (it.fieldName) {
                    "web", "tel", "mobile", "mailAddress", "whatsapp" -> {
                        if (ListUtils.isEmpty(it.websiteList) || StringUtil.isBlank(it.websiteList[0].inDefaultValue)) {
                            ToastUtil.show(
                                mContext,
                                it.cnFieldCaption + getString(R.string.not_empty)
                            )
                            return
                        }
                    }
                    else -> {
                        if (StringUtil.isBlank(it.inDefaultValue)) {
                            ToastUtil.show(
                                mContext,
                                it.cnFieldCaption + getString(R.string.not_empty)
                            )
                            return
                        }
                    }
                }
            }
        }
        // The old sticky copy is removed before the new event is posted.
        EventBus.getDefault().removeStickyEvent(EventUtils.CustomJudgeFirstPageEvent::class.java)
        EventBus.getDefault().post(EventUtils.CustomJudgeFirstPageEvent())
    }

    //判断非空合法数据
    fun judgeParameterNullState(): Boolean {
        // Returns true on the first problem and false when all rows pass. Beyond the checks in
        // judgeParameterNull, types 11 and 12 need at least one file, and each non-blank email or
        // web entry must match the row's regex.
        fieldList.forEach {
            if (StringUtil.isBlank("${it.fieldName}")) return@forEach
            if (it.notNull == 1) {
                when (it.fieldName) {
                    "web", "tel", "mobile", "mailAddress", "whatsapp" -> {
                        if (ListUtils.isEmpty(it.websiteList) || StringUtil.isBlank(it.websiteList[0].inDefaultValue)) {
                            ToastUtil.show(
                                mContext,
                                it.cnFieldCaption + getString(R.string.not_empty)
                            )
                            return true
                        }
                    }

                    else -> {
                        when (it.controlDataConfig.controlTypeId) {
                            11, 12 -> {
                                if (ListUtils.isEmpty(it.files)) {
                                    ToastUtil.show(
                                        mContext,
                                        it.cnFieldCaption + getString(R.string.not_empty)
                                    )
                                    return true
                                }
                            }

                            else -> {
                                if (StringUtil.isBlank(it.inDefaultValue)) {
                                    ToastUtil.show(
                                        mContext,
                                        it.cnFieldCaption + getString(R.string.not_empty)
                                    )
                                    return true
                                }
                            }
                        }
                    }
                }
            }
            //数据检验
            when (it.fieldName) {
                "mailAddress", "web" -> {
                    it.websiteList.forEachIndexed { index, _ ->
                        if (!StringUtil.isBlank("${it.websiteList[index].inDefaultValue}")) {
                            when (it.fieldName) {
                                "mailAddress" -> {
                                    if (!FormatUtil.isEmail2(
                                            "${it.websiteList[index].inDefaultValue}",
                                            it.controlDataConfig.regex ?: ""
                                        )
                                    ) {
                                        ToastUtil.show(
                                            mContext,
                                            getString(R.string.data_check_email)
                                        )
                                        return true
                                    }
                                }

                                "web" -> {
                                    if (!FormatUtil.isWebSite2(
                                            "${it.websiteList[index].inDefaultValue}",
                                            it.controlDataConfig.regex ?: ""
                                        )
                                    ) {
                                        ToastUtil.show(
                                            mContext,
                                            getString(R.string.data_check_website)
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

    //判断是否有带提交重复数据
    fun judgeParameterRepeat(): Boolean {
        // Reads only the row-level repeatState; a row set to 1 by an unresolved request 8
        // duplicate makes the result true.
        fieldList.forEach {
            if (StringUtil.isBlank("${it.fieldName}")) return@forEach
            when (it.repeatState) {
                1 -> {
                    return true
                }
            }
        }
        return false
    }

    fun setMakeParameter() {
        // Collects every named row into jsonParams (submitted values) and displayParams (text
        // forms), then posts both in one CustomNewAddEvent.
        val jsonParams = mutableMapOf<String, Any>()
        val displayParams = mutableMapOf<String, Any>()
        //数据整合
        fieldList.forEach {
            if (StringUtil.isBlank("${it.fieldName}")) return@forEach
            when (it.controlDataConfig.controlTypeId) {
                // These control types need their own serialisation; every other type sends
                // inDefaultValue as text.
                3, 5, 7, 8, 9, 11, 12, -4, -6 -> {
                    // Each websiteList entry with a title or a code becomes an object with
                    // multipleTitles and uniformCreditCode, using empty strings for blanks. The
                    // key is always set, to an empty list when no entry qualifies, and
                    // displayParams gets nothing for this type.
                    if (it.controlDataConfig.controlTypeId == -6) {
                        //多个名称转化
                        jsonParams["${it.fieldName}"] = ""
                        val childrenJsonArray = ArrayList<Any>()
                        it.websiteList.forEach { children ->
                            if (!StringUtil.isBlank("${children.inDefaultValue}") || !StringUtil.isBlank(
                                    "${children.code}"
                                )
                            ) {
                                val childrenJsonData: MutableMap<String, Any> = mutableMapOf()
                                childrenJsonData["multipleTitles"] =
                                    if (!StringUtil.isBlank("${children.inDefaultValue}")) "${children.inDefaultValue}" else ""
                                childrenJsonData["uniformCreditCode"] =
                                    if (!StringUtil.isBlank("${children.code}")) "${children.code}" else ""
                                childrenJsonArray.add(childrenJsonData)
                            }
                        }
                        jsonParams["${it.fieldName}"] = childrenJsonArray
                    } else if (it.controlDataConfig.controlTypeId == -4) {
                        // Non-blank entries become a string list and a comma-joined display text;
                        // entries v1, blank, v2 give [v1, v2] and "v1,v2". When all entries are
                        // blank, the key is absent from both maps.
                        val childrenJsonArray = ArrayList<String>()
                        val stringBuilder = StringBuilder()
                        it.websiteList.forEach { children ->
                            if (!StringUtil.isBlank("${children.inDefaultValue}")) {
                                childrenJsonArray.add("${children.inDefaultValue}")
                                stringBuilder.append("${children.inDefaultValue}")
                                stringBuilder.append(",")
                                jsonParams["${it.fieldName}"] = childrenJsonArray
                                displayParams["${it.fieldName}"] =
                                    stringBuilder.substring(0, stringBuilder.length - 1)
                            }
                        }
                    } else if (it.controlDataConfig.controlTypeId == 11 || it.controlDataConfig.controlTypeId == 12) {
                        // Files are sent as the list and also as JSON text. Type 11 rows are
                        // additionally grouped under CustomNewFileParams by fieldId. A row with no
                        // files adds no key.
                        if (it.files != null && it.files.size > 0) {
                            jsonParams["${it.fieldName}"] = it.files
                            displayParams["${it.fieldName}"] = Gson().toJson(it.files)
                            if (it.controlDataConfig.controlTypeId == 11) {
                                val customInfo = (jsonParams["CustomNewFileParams"] as? MutableMap<String, Any>) ?: mutableMapOf<String, Any>()
                                customInfo["${it.fieldId}"] = it.files
                                jsonParams["CustomNewFileParams"] = customInfo
                            }
                        }
                    } else if (it.controlDataConfig.controlTypeId == 8) {
                        // Type 8 splits the comma-joined ids into a list, so "a,b" gives [a, b],
                        // while displayParams keeps the joined string.
                        if (!StringUtil.isBlank(it.defaultValueId)) {
                            val childrenJsonArray = ArrayList<String>()
                            val childrenArray = it.defaultValueId!!.split(",")
                            childrenArray.forEach { children ->
                                childrenJsonArray.add(children)
                            }
                            jsonParams["${it.fieldName}"] = childrenJsonArray
                            displayParams["${it.fieldName}"] = "${it.defaultValueId}"
                        }
                    } else {
                        // For types 3, 5, 7 and 9, the id is sent when present; otherwise the
                        // shown text is sent, so a typed value with no id still goes out.
                        if (!StringUtil.isBlank(it.defaultValueId)) {
                            jsonParams["${it.fieldName}"] = "${it.defaultValueId}"
                            displayParams["${it.fieldName}"] = "${it.defaultValueId}"
                        } else {
                            jsonParams["${it.fieldName}"] = "${it.inDefaultValue}"
                            displayParams["${it.fieldName}"] = "${it.inDefaultValue}"
                        }
                    }
                }

                else -> {
                    jsonParams["${it.fieldName}"] = "${it.inDefaultValue}"
                    displayParams["${it.fieldName}"] = "${it.inDefaultValue}"
                }
            }
        }
        // When the layout has no owner rows, the logged-in user's ctId and deptKey from App config
        // are sent instead.
        if (!jsonParams.containsKey("ownerCtId")) {
            jsonParams["ownerCtId"] = App.getConfig().getCtId()
            displayParams["ownerCtId"] = App.getConfig().getCtId()
        }
        if (!jsonParams.containsKey("ownerDeptKey")) {
            jsonParams["ownerDeptKey"] = App.getConfig().getDeptKey()
            displayParams["ownerDeptKey"] = App.getConfig().getDeptKey()
        }
        // NewPS003 adds fixed linking values chosen by clueCategory. intentStatus defaults to "2"
        // only in displayParams, and only when no row supplied it.
        if (moduleFlag == "NewPS003") {
            if (clueCategory == 0) {
                jsonParams["custOwner"] = customCtId
                displayParams["custOwner"] = customCtId
                jsonParams["custRelyType"] = "1"
                displayParams["custRelyType"] = "1"
                jsonParams["custId"] = ""
                displayParams["custId"] = ""
                jsonParams["createCtId"] = App.getConfig().getCtId()
                displayParams["createCtId"] = App.getConfig().getCtId()
                if (!jsonParams.containsKey("intentStatus")) {
                    displayParams["intentStatus"] = "2"
                }
            } else {
                jsonParams["custRelyType"] = "2"
                displayParams["custRelyType"] = "2"
                jsonParams["createCtId"] = App.getConfig().getCtId()
                displayParams["createCtId"] = App.getConfig().getCtId()
                if (!jsonParams.containsKey("intentStatus")) {
                    displayParams["intentStatus"] = "2"
                }
            }
            jsonParams["mailContent"] = ""
            displayParams["mailContent"] = ""
        }
        // The old sticky copy is removed first; the two empty lists and false flags go into the
        // event as they are.
        EventBus.getDefault().removeStickyEvent(EventUtils.CustomNewAddEvent::class.java)
        EventBus.getDefault()
            .post(
                EventUtils.CustomNewAddEvent(
                    jsonParams,
                    ArrayList(),
                    false,
                    displayParams,
                    ArrayList(),
                    false
                )
            )
    }

    /**
     * 只看必填
     */
    fun setSeeMustState(seeMust: Boolean) {
        // Rebuilds markFieldList from the screenList snapshot using both filter flags, then sets
        // shouldShow on every fieldList row and passes the list to the adapter.
        isSeeMust = seeMust
        // The snapshot is taken only on the first filter call, so rows added by a later layout
        // rebuild are not in screenList.
        if (screenState == 0) {
            screenList.clear()
            screenList.addAll(fieldList)
            screenState = 1
        }
        markFieldList.clear()
        // The possible outcomes: seeMust with isNoEdit keeps rows with notNull 1 and addEditState
        // 1; seeMust alone keeps notNull 1; isNoEdit alone keeps addEditState 1; neither flag
        // keeps all rows.
        if (seeMust) {
            for (i in 0 until screenList.size) {
                if (isNoEdit) {
                    if (screenList[i].notNull == 1 && screenList[i].addEditState == 1) {
                        markFieldList.add(screenList[i])
                    }
                } else {
                    if (screenList[i].notNull == 1) {
                        markFieldList.add(screenList[i])
                    }
                }
            }
        } else {
            //适配必填
            if (isNoEdit) {
                for (i in 0 until screenList.size) {
                    if (screenList[i].addEditState == 1) {
                        markFieldList.add(screenList[i])
                    }
                }
            } else {
                markFieldList.addAll(screenList)
            }
        }

        //适配列表显示
        for (i in 0 until fieldList.size) {
            // Every row is reset to true before matching, so marks from an earlier filter call do
            // not carry over; the scan costs rows times marks comparisons.
            fieldList[i].shouldShow = true
            for (j in 0 until markFieldList.size) {
                if (fieldList[i].fieldName == markFieldList[j].fieldName) {
                    fieldList[i].shouldShow = false
                }
            }
        }
        adapter?.setDataNotify(fieldList, 0)
    }

    /**
     * 隐藏不可编辑
     */
    fun setHideNoEditState(noEdit: Boolean) {
        // Mirror of setSeeMustState with the roles of the two flags swapped; for a given pair of
        // flags, the result is the same whichever method is called.
        isNoEdit = noEdit
        if (screenState == 0) {
            screenList.clear()
            screenList.addAll(fieldList)
            screenState = 1
        }
        markFieldList.clear()
        if (noEdit) {
            for (i in 0 until screenList.size) {
                if (isSeeMust) {
                    if (screenList[i].notNull == 1 && screenList[i].addEditState == 1) {
                        markFieldList.add(screenList[i])
                    }
                } else {
                    if (screenList[i].addEditState == 1) {
                        markFieldList.add(screenList[i])
                    }
                }
            }
        } else {
            //适配必填
            if (isSeeMust) {
                for (i in 0 until screenList.size) {
                    if (screenList[i].notNull == 1) {
                        markFieldList.add(screenList[i])
                    }
                }
            } else {
                markFieldList.addAll(screenList)
            }
        }
        //适配列表显示
        for (i in 0 until fieldList.size) {
            fieldList[i].shouldShow = true
            for (j in 0 until markFieldList.size) {
                if (fieldList[i].fieldName == markFieldList[j].fieldName) {
                    fieldList[i].shouldShow = false
                }
            }
        }
        adapter?.setDataNotify(fieldList, 0)
    }

    /**
     * 样式创建
     */
    private fun getListCacheData(obj: JsonObject) {
        // Flattens blocks and fields into fieldList. A layout without blockList leaves fieldList
        // and the adapter unchanged.
        if (obj.has("blockList")) {
            val blockArrayList = GsonUtils.GsonToObject(
                obj["blockList"].toString(),
                object : TypeToken<ArrayList<CustomAddListBean.BlockList>>() {}.type
            ) as ArrayList<CustomAddListBean.BlockList>
            //获取控件
            val viewFieldArrayList = GsonUtils.GsonToObject(
                obj["viewFieldList"].toString(),
                object : TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>() {}.type
            ) as ArrayList<CustomAddListBean.ViewFieldList>
            // fieldList is cleared before the rebuild, so earlier row positions held in the index
            // fields no longer refer to the same rows.
            fieldList.clear()
            blockArrayList.forEachIndexed { index, blockList ->
                if (blockList.showFlag != 0) {
                    //次级有数据展示单行模块
                    if (blockList.fieldList.size != 0) {
                        // Each shown block that has fields gets a header row of type -1 carrying
                        // only the block caption, so adapter positions include one extra row per
                        // such block.
                        val customAddListBeanModel = CustomAddListBean().ViewFieldList()
                        customAddListBeanModel.cnFieldCaption =
                            if (isLanguageEn) blockList.blockEnName else blockList.blockName
                        customAddListBeanModel.controlDataConfig.controlTypeId = -1
                        customAddListBeanModel.showFlag = 1
                        fieldList.add(customAddListBeanModel)
                        //循环控件列表数据
                        blockList.fieldList.forEach { blockFieldData ->
                            val fieldId = blockFieldData.fieldId
                            // Fields follow the block's own order and are looked up in
                            // viewFieldList by fieldId. A block field without a matching view
                            // field adds nothing.
                            viewFieldArrayList.forEachIndexed { _, viewFieldList ->
                                if (fieldId == viewFieldList.fieldId) {
                                    // return@forEach ends work on the current block field, so a
                                    // field without controlDataConfig, or one hidden by the clue
                                    // rules below, never reaches fieldList.
                                    if (viewFieldList.controlDataConfig == null) return@forEach
                                    viewFieldList.showFlag = blockFieldData.showFlag
                                    //线索状态下调整字段显示和可编辑状态
                                    if (moduleFlag == "NewPS003") {
                                        //客户名称隐藏或者线索名称隐藏处理
                                        if (clueCategory == 0 && viewFieldList.fieldName == "custId") {
                                            return@forEach
                                        } else if (clueCategory == 1 && viewFieldList.fieldName == "custName") {
                                            return@forEach
                                        } else if (clueCategory == 1 && viewFieldList.fieldName == "custId") {
                                            viewFieldList.addEditState = 0
                                        } else if (clueCategory == 1 && (viewFieldList.fieldName == "ownerCtId"
                                                || viewFieldList.fieldName == "ownerDeptKey")
                                        ) {
                                            viewFieldList.addEditState = 0
                                        }
                                    }
                                    //数据合集
                                    if (viewFieldList.fieldName == "ownerDeptKey") {
                                        // ownerDeptKey options are scoped to the logged-in user's
                                        // ctId until an owner pick replaces this dictCode.
                                        viewFieldList.dictCode = "${App.getConfig().getCtId()}"
                                    }
                                    if (isLanguageEn && !StringUtil.isBlank("${viewFieldList.enFieldCaption}")) {
                                        viewFieldList.cnFieldCaption =
                                            "${viewFieldList.enFieldCaption}"
                                    }
                                    when (viewFieldList.fieldName) {
                                        "web", "tel", "mobile", "mailAddress", "whatsapp" -> {
                                            //行参数转化 接口可能返回逗号分割的内容
                                            if (customerAddParams.containsKey("${viewFieldList.fieldName}") &&
                                                !StringUtil.isBlank("${customerAddParams["${viewFieldList.fieldName}"]}")
                                            ) {
                                                // Multi-entry fields always become type -4 with at
                                                // least one entry: a passed comma list gives one
                                                // entry per part, and otherwise one blank entry is
                                                // added for typing.
                                                viewFieldList.controlDataConfig.controlTypeId =
                                                    -4
                                                val websiteList =
                                                    if (viewFieldList.websiteList == null) {
                                                        ArrayList()
                                                    } else {
                                                        viewFieldList.websiteList
                                                    }
                                                val websiteArrayList =
                                                    "${customerAddParams["${viewFieldList.fieldName}"]}"
                                                        .split(",")
                                                websiteArrayList.forEach {
                                                    val dataModel =
                                                        CustomAddListBean().ViewFieldList().SocialMediaList()
                                                    dataModel.fieldName =
                                                        viewFieldList.cnFieldCaption
                                                    dataModel.inDefaultValue = it
                                                    dataModel.repeatState = 0
                                                    dataModel.focus = false
                                                    dataModel.notNull =
                                                        viewFieldList.notNull
                                                    dataModel.addEditState =
                                                        viewFieldList.addEditState
                                                    websiteList.add(dataModel)
                                                    viewFieldList.websiteList = websiteList
                                                }
                                                //线索时默认传入为空数据 清除外部传入自媒体数据
                                                if (moduleFlag == "NewPS003" && viewFieldList.fieldName == "mailAddress"
                                                ) {
                                                    // For NewPS003, the mailAddress row is emptied even
                                                    // when a value was passed in.
                                                    viewFieldList.inDefaultValue = ""
                                                    viewFieldList.websiteList =
                                                        ArrayList()
                                                }
                                            } else {
                                                viewFieldList.controlDataConfig.controlTypeId =
                                                    -4
                                                //初次默认空
                                                val websiteList =
                                                    if (viewFieldList.websiteList == null) {
                                                        ArrayList()
                                                    } else {
                                                        viewFieldList.websiteList
                                                    }
                                                val dataModel =
                                                    CustomAddListBean().ViewFieldList().SocialMediaList()
                                                dataModel.fieldName =
                                                    viewFieldList.cnFieldCaption
                                                dataModel.inDefaultValue = ""
                                                dataModel.repeatState = 0
                                                dataModel.focus = false
                                                dataModel.notNull =
                                                    viewFieldList.notNull
                                                dataModel.addEditState =
                                                    viewFieldList.addEditState
                                                websiteList.add(dataModel)
                                                viewFieldList.websiteList = websiteList
                                            }
                                        }

                                        "attachmentFile" -> {
                                            //附件转数据
                                            if (customerAddParams.containsKey("${viewFieldList.fieldName}") &&
                                                !StringUtil.isBlank("${customerAddParams["${viewFieldList.fieldName}"]}")
                                            ) {
                                                // Passed attachments arrive as a JSON array of
                                                // FileResponse and are appended to any files already
                                                // on the field.
                                                val editFiles = GsonUtils.GsonToObject(
                                                    "${customerAddParams["${viewFieldList.fieldName}"]}", object :
                                                        TypeToken<ArrayList<FileResponse>>() {}.type
                                                ) as ArrayList<FileResponse>
                                                viewFieldList.files =
                                                    viewFieldList.files ?: ArrayList()
                                                viewFieldList.files.addAll(editFiles)
                                            }
                                        }

                                        "custName", "supplierName" -> {
                                            //数据转化
                                            if (customerAddParams.containsKey("${viewFieldList.fieldName}") &&
                                                !StringUtil.isBlank("${customerAddParams["${viewFieldList.fieldName}"]}")
                                            ) {
                                                val customArray =
                                                    "${customerAddParams["${viewFieldList.fieldName}"]}".split(
                                                        ","
                                                    )
                                                //截图辅助
                                                if (customArray.isNotEmpty()) {
                                                    //空不抛出问题
                                                    viewFieldList.inDefaultValue = customArray[0]
                                                    // Example: "A,B,C" shows A, sets multipleCount 3 and
                                                    // copies all three into scanContentList for the scan
                                                    // dialog. A single name leaves scanContentList as it
                                                    // is.
                                                    viewFieldList.multipleCount = customArray.size
                                                    //多个和单个格开
                                                    if (customArray.size > 1) {
                                                        for (i in customArray) {
                                                            scanContentList.add(i)
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        "multipleTitles" -> {
                                            //行参数转化
                                            if (customerAddParams.containsKey("${viewFieldList.fieldName}") &&
                                                !StringUtil.isBlank("${customerAddParams["${viewFieldList.fieldName}"]}")
                                            ) {
                                                // multipleTitles rows become type -6, with one entry
                                                // per comma part, or one blank entry, each starting
                                                // with an empty code.
                                                viewFieldList.controlDataConfig.controlTypeId =
                                                    -6
                                                val websiteList =
                                                    if (viewFieldList.websiteList == null) {
                                                        ArrayList()
                                                    } else {
                                                        viewFieldList.websiteList
                                                    }
                                                val websiteArrayList =
                                                    "${customerAddParams["${viewFieldList.fieldName}"]}".split(
                                                        ","
                                                    )
                                                websiteArrayList.forEach {
                                                    val dataModel =
                                                        CustomAddListBean().ViewFieldList().SocialMediaList()
                                                    dataModel.fieldName =
                                                        viewFieldList.cnFieldCaption
                                                    dataModel.inDefaultValue = it
                                                    dataModel.code = ""
                                                    dataModel.repeatState = 0
                                                    dataModel.focus = false
                                                    dataModel.notNull =
                                                        viewFieldList.notNull
                                                    dataModel.addEditState =
                                                        viewFieldList.addEditState
                                                    websiteList.add(dataModel)
                                                    viewFieldList.websiteList = websiteList
                                                }
                                            } else {
                                                viewFieldList.controlDataConfig.controlTypeId =
                                                    -6
                                                //初次默认空
                                                val websiteList =
                                                    if (viewFieldList.websiteList == null) {
                                                        ArrayList()
                                                    } else {
                                                        viewFieldList.websiteList
                                                    }
                                                val dataModel =
                                                    CustomAddListBean().ViewFieldList().SocialMediaList()
                                                dataModel.fieldName =
                                                    viewFieldList.cnFieldCaption
                                                dataModel.inDefaultValue = ""
                                                dataModel.code = ""
                                                dataModel.repeatState = 0
                                                dataModel.focus = false
                                                dataModel.notNull =
                                                    viewFieldList.notNull
                                                dataModel.addEditState =
                                                    viewFieldList.addEditState
                                                websiteList.add(dataModel)
                                                viewFieldList.websiteList = websiteList
                                            }
                                        }

                                        "creditCodeEx" -> {
                                            // Passes the creditCodeEx showFlag to the adapter; a
                                            // passed-in value fills both the text and the id.
                                            adapter?.setShowCreditCodeState(viewFieldList.showFlag!!)
                                            if (customerAddParams.containsKey("${viewFieldList.fieldName}") &&
                                                !StringUtil.isBlank("${customerAddParams["${viewFieldList.fieldName}"]}")
                                            ) {
                                                viewFieldList.inDefaultValue =
                                                    "${customerAddParams["${viewFieldList.fieldName}"]}"
                                                viewFieldList.defaultValueId =
                                                    "${customerAddParams["${viewFieldList.fieldName}"]}"
                                            }
                                        }

                                        else -> {
                                            //数据转化
                                            if (customerAddParams.containsKey("${viewFieldList.fieldName}") &&
                                                !StringUtil.isBlank("${customerAddParams["${viewFieldList.fieldName}"]}")
                                            ) {
                                                viewFieldList.inDefaultValue =
                                                    "${customerAddParams["${viewFieldList.fieldName}"]}"
                                            }
                                        }
                                    }
                                    //默认ID转换
                                    viewFieldList.defaultValueId = viewFieldList.inDefaultValue
                                    //供应商类型由外部传入，设为不可编辑
                                    if (moduleFlag == "NewBF007" && viewFieldList.fieldName == "supplierNature") {
                                        // Example: supplierNature 2 shows the procurement text
                                        // with id 3, 1 shows the logistics text with id 2, and any
                                        // other value shows the service text with id
                                        // supplierNature + 1.
                                        viewFieldList.addEditState = 0
                                        when (supplierNature) {
                                            2 -> {
                                                viewFieldList.inDefaultValue =
                                                    getString(R.string.procurement_supplier)
                                            }

                                            1 -> {
                                                viewFieldList.inDefaultValue =
                                                    getString(R.string.logistics_providers)
                                            }

                                            else -> {
                                                viewFieldList.inDefaultValue =
                                                    getString(R.string.service_provider)
                                            }
                                        }
                                        viewFieldList.defaultValueId = "${supplierNature + 1}"
                                    }
                                    //初次创建调整数据
                                    when (viewFieldList.controlDataConfig.controlTypeId) {
                                        3 -> {
                                            //时间预设置
                                            if (!StringUtil.isBlank(viewFieldList.inDefaultValue)) {
                                                // Each of the three placeholders is replaced by the
                                                // current time in the row's showFormat.
                                                // defaultValueId always gets the full seconds form.
                                                if ("${viewFieldList.inDefaultValue}" == "%currenttime%" ||
                                                    "${viewFieldList.inDefaultValue}" == "%currentdate%" ||
                                                    "${viewFieldList.inDefaultValue}" == "%lastdayofweek%"
                                                ) {
                                                    val selectDate = when (viewFieldList.controlDataConfig.showFormat) {
                                                        "yyyy-MM-dd HH:mm" -> {
                                                            TimeUtil.formatData(
                                                                TimeUtil.dateFormat,
                                                                System.currentTimeMillis()
                                                            )
                                                        }

                                                        "yyyy-MM-dd" -> {
                                                            TimeUtil.formatData(
                                                                TimeUtil.dateFormatYMD,
                                                                System.currentTimeMillis()
                                                            )
                                                        }

                                                        else -> {
                                                            TimeUtil.formatData(
                                                                TimeUtil.dateFormatYMDHMS,
                                                                System.currentTimeMillis()
                                                            )
                                                        }
                                                    }
                                                    viewFieldList.inDefaultValue = selectDate
                                                    viewFieldList.defaultValueId =
                                                        TimeUtil.formatData(
                                                            TimeUtil.dateFormatYMDHMS,
                                                            System.currentTimeMillis()
                                                        )
                                                }
                                                // Pads the id to the 19-character seconds form: a
                                                // 16-character HH:mm value gains :00, and a
                                                // 10-character date gains 00:00:00.
                                                if ("${viewFieldList.defaultValueId}".length == 16) {
                                                    viewFieldList.defaultValueId =
                                                        viewFieldList.defaultValueId + ":00"
                                                } else if ("${viewFieldList.defaultValueId}".length == 10) {
                                                    viewFieldList.defaultValueId =
                                                        viewFieldList.defaultValueId + " 00:00:00"
                                                }
                                            }
                                        }

                                        //单项选择
                                        5 -> {
                                            //行业特殊处理 -5
                                            if (viewFieldList.controlDataConfig.controlId == "74") {
                                                // Single-choice rows with control id 74 are switched
                                                // to type -5 and start empty, dropping any default.
                                                viewFieldList.controlDataConfig.controlTypeId = -5
                                                viewFieldList.inDefaultValue = ""
                                            }
                                        }
                                    }
                                    //查重配置 fieldId
                                    if (conflictConfigMap.containsKey(viewFieldList.fieldId)) {
                                        // Fields listed in the conflict config get the conflict id
                                        // used by the NewBF001 duplicate checks, along with
                                        // uniqueCheck 1 and focus true.
                                        viewFieldList.fieldConflictId =
                                            conflictConfigMap[viewFieldList.fieldId]
                                        viewFieldList.uniqueCheck = 1
                                        viewFieldList.focus = true
                                    }
                                    fieldList.add(viewFieldList)
                                    //记录必填条件判断字段
                                    if (viewFieldList.conditionRequiredRequest != null && !StringUtil.isBlank(
                                            viewFieldList.conditionRequiredRequest.conditionFieldId
                                        )
                                    ) {
                                        // Recording the driving field ids lets
                                        // setConditionRequiredRequest return at once for fields
                                        // that no rule depends on.
                                        conditionFieldIds.add("${viewFieldList.conditionRequiredRequest.conditionFieldId}")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The adapter gets the list before the follow-up requests below; those update rows in
            // place as their responses arrive.
            adapter?.setDataNotify(fieldList, 0)
            fieldList.forEachIndexed { _, it ->
                if (it.controlDataConfig == null) return
                //判断单一类型数据进行初始数据调整 请求默认信息
                when (it.controlDataConfig.controlTypeId) {
                    // Resolves preset values of types 5, 7 and 9. %contactid% and %deptid% become
                    // the logged-in user's ctId and deptKey before the request, and the company
                    // and user tokens are placed in the request body itself.
                    5, 7, 9 -> {
                        if (!StringUtil.isBlank(it.inDefaultValue)) {
                            val sonParamsData = mutableMapOf<String, Any>()
                            sonParamsData["controlId"] = "${it.controlDataConfig.controlId}"
                            sonParamsData["dataCid"] = "${it.cid}"
                            //约定当前用户信息code传递
                            if ("${it.inDefaultValue}" == "%contactid%") {
                                it.inDefaultValue = "${App.getConfig().getCtId()}"
                                it.defaultValueId = "${App.getConfig().getCtId()}"
                            }
                            //部门id直接获取
                            if ("${it.inDefaultValue}" == "%deptid%") {
                                it.inDefaultValue = App.getConfig().getDeptKey()
                                it.defaultValueId = App.getConfig().getDeptKey()
                            }
                            sonParamsData["dataId"] = "${it.inDefaultValue}"
                            sonParamsData["dictCode"] = "${it.dictCode}"
                            sonParamsData["from"] = 0
                            sonParamsData["size"] = 100
                            sonParamsData["accessToken"] = App.getConfig().getComToken()
                            sonParamsData["individualAccessToken"] = App.getConfig().getUserToken()
                            getCustomNewSpinnerValuesData(sonParamsData, it)
                            //添加补充区域ID
                            if ("${it.fieldName}" == "countryId") {
                                countryId = "${it.inDefaultValue}"
                                if (areaId == "" && countryId != "") {
                                    getCustomerAreaData()
                                }
                            }
                            //关联返回值写入数据
                            if (!ListUtils.isEmpty(it.returnFields)) {
                                // This local currentPosition shadows the field of the same name.
                                // Request 3 carries the row index as fieldPosition and asks for 50
                                // results instead of the 100 used by picks.
                                val currentPosition = fieldList.indexOf(it)
                                val relationSpinnerParams = mutableMapOf<String, Any>()
                                relationSpinnerParams["controlId"] =
                                    "${fieldList[currentPosition].controlDataConfig.controlId}"
                                relationSpinnerParams["dataCid"] =
                                    "${fieldList[currentPosition].cid}"
                                relationSpinnerParams["dataId"] =
                                    "${fieldList[currentPosition].inDefaultValue}"
                                relationSpinnerParams["from"] = 0
                                relationSpinnerParams["size"] = 50
                                relationSpinnerParams["moduleCode"] = moduleFlag
                                relationSpinnerParams["optCode"] = "otNew"
                                relationSpinnerParams["returnFieldVoList"] =
                                    fieldList[currentPosition].returnFields
                                relationSpinnerParams["fieldPosition"] = currentPosition
                                mPresenter.postRequestObjectAsBody(
                                    3,
                                    relationSpinnerParams,
                                    HttpManager.URLRequestObjectAsBodyKey.getNewRelationSpinnerData
                                )
                            }
                        }
                    }
                }
                //判断单一列表类型数据进行请求
                when (it.controlDataConfig.controlTypeId) {
                    // Type 8 joins the option prefetch although it is not part of the preset
                    // resolution above. Each row's options are requested under code 11, cached by
                    // fieldId, and errors are kept silent.
                    5, 7, 8, 9 -> {
                        if (!StringUtil.isBlank(it.controlDataConfig.controlId)) {
                            val sonParamsData = mutableMapOf<String, Any>()
                            sonParamsData["controlId"] = "${it.controlDataConfig.controlId}"
                            sonParamsData["dataCid"] = "${it.cid}"
                            sonParamsData["dictCode"] = "${it.dictCode}"
                            sonParamsData["from"] = 0
                            sonParamsData["size"] = 100
                            sonParamsData["key"] = ""
                            sonParamsData["cachePosition"] = "${it.fieldId}"
                            mPresenter.postRequestArrayAsBody(
                                11,
                                sonParamsData,
                                HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                            )
                        }
                    }
                }
            }
            // Calls adapter.cleanAllEtFocus on the main looper one second after the list is built.
            Handler(Looper.getMainLooper()).postDelayed({
                adapter.cleanAllEtFocus()
            }, 1000)
        }
    }

    /**
     * 与fieldId相等就取条件关联字段，在与key取值相同则判断默认的必填与否
     */
    fun setConditionRequiredRequest(fieldId: String, key: String) {
        // Returns at once for fields no rule depends on. Otherwise each row whose rule watches
        // fieldId becomes required when key is one of the comma-separated conditionValue entries:
        // with conditionValue "1,3", key "3" sets notNull 1 and key "2" sets 0.
        if (conditionFieldIds.contains(fieldId)) {
            for (i in 0 until fieldList.size) {
                if (fieldList[i].conditionRequiredRequest != null &&
                    fieldList[i].conditionRequiredRequest.conditionFieldId == fieldId
                ) {
                    if (fieldList[i].conditionRequiredRequest.conditionValue!!.split(",")
                            .contains(key)
                    ) {
                        fieldList[i].notNull = 1
                    } else {
                        fieldList[i].notNull = 0
                    }
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus, so CustomAddFileEvent is no longer delivered to this fragment
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
