/*
 * Drives a form of one or more contacts whose fields come from a server layout, and turns the
 * filled form into request parameters. loadData reads the module flag and the prefill map from the
 * arguments and requests the layout. The onSuccess branch for code 1 builds the main contact,
 * whose fields back the adapter, and deep-copies a template that seeds contacts added later.
 * Adapter taps store the target row and field in currentPosition and childPosition, then open a
 * dialog or picker or send a request; each request carries an integer code that routes its reply
 * through onSuccess. Validation and parameter building walk structList, and picked files and
 * results travel over EventBus.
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
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.DeepCopy
import com.fm.mxemail.utils.FormatUtil
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.adapter.CustomAddNextAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Serves as the presenter's view: every request goes through mPresenter with a code, and replies
 * come back through onSuccess, showErrorMsg and the loading hooks below.
 */
class CustomAddNextFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {
    /**
     * Row in structList, and field index inside that row, targeted by the last spinner, picture,
     * attachment or delete tap. The dialog listener, the upload event and most onSuccess branches
     * write back through these two values, so a new tap made before a reply arrives changes where
     * that reply lands.
     */
    private var currentPosition: Int = 0
    private var childPosition: Int = 0
    /**
     * Index, inside the selected field's files list, of the file whose deletion (code 5) is
     * waiting for the server.
     */
    private var insideIndex: Int = 0
    /**
     * Row and field targeted by the latest duplicate check (codes 7, 8 and 10). They are kept
     * apart from currentPosition so that spinner taps do not move where a check result is written;
     * mailInsideIndex is the websiteList entry used by code 8.
     */
    private var mailCurrentIndex: Int = 0
    private var mailChildIndex: Int = 0
    private var mailInsideIndex: Int = 0
    /**
     * Created on first access, so getLayoutId and every later use share one binding.
     */
    private val inflate: FragmentCustomNewAddBinding by lazy { FragmentCustomNewAddBinding.inflate(layoutInflater) }
    /**
     * Filter flags set by setSeeMustState and setHideNoEditState; setAddItemData also reads them
     * to choose which template fields a new contact gets.
     */
    private var isSeeMust: Boolean = false
    private var isNoEdit: Boolean = false
    /**
     * Snapshot of structList taken on the first filter call. setAddItemData extends it and
     * onItemDeleteAddListener shortens it, and the filters read from it instead of from
     * structList.
     */
    private var screenList = arrayListOf<CustomAddListBean>()
    /**
     * One CustomAddListBean per contact in the list. Index 0 is the main contact built from the
     * layout reply, and its viewFieldList is the same list object as contactList.
     */
    private var structList = arrayListOf<CustomAddListBean>()
    /**
     * Scratch result of the last filter call: for each contact, the fields that passed the filter.
     */
    private var markStructList = arrayListOf<CustomAddListBean>()
    /**
     * Fields of the main contact, built in onSuccess code 1; also the source of the template and
     * of fillNewContractData.
     */
    internal var contactList = arrayListOf<CustomAddListBean.ViewFieldList>()
    /**
     * Template deep-copied from contactList after each layout reply. setAddItemData deep-copies it
     * again for every added contact, so added contacts share no field objects with it or with each
     * other.
     */
    private var contactList2 = arrayListOf<CustomAddListBean.ViewFieldList>()
    internal var adapter = CustomAddNextAdapter()
    /**
     * moduleFlag comes from the arguments. moduleContact is the module whose contact layout is
     * loaded and against which duplicate checks run, and pageId is sent with the layout request;
     * both stay empty for flags initData does not handle.
     */
    private var moduleFlag: String = ""
    private var pageId: String = ""
    private var moduleContact: String = ""
    /**
     * 0 until the first filter call copies structList into screenList, then 1, so that snapshot is
     * taken only once.
     */
    private var screenState: Int = 0
    /**
     * Option lists keyed by fieldId as a string, filled by code 9 prefetches and by code 2
     * replies. A non-empty entry lets a spinner tap open the dialog without a request.
     */
    private var allSpinnerDataMaps = mutableMapOf<String, ArrayList<JsonObject>>()
    /**
     * Prefill values keyed by field name, parsed from the CustomerAddParams argument; multi-value
     * fields hold comma-separated values.
     */
    private var customerAddParams = mutableMapOf<String, Any>()
    /**
     * For NewPS003, clueCategory decides on load whether contName or contId is kept, and how
     * contId and contName are sent by setMakeParameter.
     */
    private var clueCategory: Int = 0
    /**
     * Sent as fieldNature with the layout request when the contact module is NewBF018.
     */
    private var supplierNature: Int = 0
    internal var isLanguageEn:Boolean=false
    /**
     * Set when the layout has a field named social, and set unconditionally for NewPS003; the
     * combined social-media row is appended only when this is true.
     */
    private var showSocialize = false
    /**
     * Maps a fieldId to a conflict id that replaces the fixed fieldId in NewBF001 duplicate
     * checks; it stays empty when DataHolder has nothing cached.
     */
    private var conflictConfigMap = mutableMapOf<String,String>()
    /**
     * Single search dialog reused for every spinner field; its create listener writes back into
     * the field at currentPosition/childPosition.
     */
    private var dialog: CustomSpinnerSearchDialog? = null
    /**
     * Rebuilt on each date/time tap, so its callback captures that tap's row, field and precision
     * flags.
     */
    private var pvTime: TimePickerView? = null
    /**
     * fieldIds that some field's conditionRequiredRequest depends on; setConditionRequiredRequest
     * acts only for ids in this list. An id appears once for each field that depends on it.
     */
    private var conditionFieldIds = arrayListOf<String>()

    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * initData has to run before getListData, because the layout request reads the moduleContact
     * and pageId it sets. Registration comes first so upload events posted later reach this
     * fragment. The dialog is built last, but before any adapter tap can use it.
     */
    override fun loadData() {
        // The guard keeps a repeated loadData from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initData()
        setOnClick()
        getListData(moduleContact)
        initSingleDialog()
    }

    /**
     * Requests the field layout; the reply arrives as code 1. The caller passes moduleContact, and
     * inside this method the parameter hides the moduleFlag field.
     */
    private fun getListData(moduleFlag: String) {
        val map = mutableMapOf<String, Any>()
        map["moduleCode"] = moduleFlag
        map["pageId"] = pageId
        if (moduleFlag == "NewBF018") map["fieldNature"] = supplierNature //获取供应商联系人字段需传入fieldNature
        // The layout is sent as query parameters: the contact module code, the page id and, for
        // NewBF018 only, fieldNature.
        mPresenter.getRequestObjectAsQuery(1, map, HttpManager.URLRequestObjectAsQueryMap.getCustomNewAddData)
    }

    /**
     * Builds the shared spinner dialog. In the listener, str is the text shown and string is the
     * selected id. The steps run in this order: store the value, reset the owner-dependent field,
     * fetch linked fields, cascade the region chain, then update conditional requirements.
     */
    private fun initSingleDialog() {
        dialog = CustomSpinnerSearchDialog(mActivity)
        dialog?.setCancelable(true)
        dialog?.setCreateListener { str, string, att, att2 ->
            structList[currentPosition].viewFieldList[childPosition].inDefaultValue = str
            // The text is what the user sees; the id goes to defaultValueId, which
            // setMakeParameter prefers over the text for selection controls.
            structList[currentPosition].viewFieldList[childPosition].defaultValueId = string
            adapter.setChildDataNotify(currentPosition, childPosition)
            // Choosing a new ownerCtId makes the chosen id the dictCode of the ownerDeptKey field
            // and drops that field's cached options, so its options follow the new owner.
            if (structList[currentPosition].viewFieldList[childPosition].fieldName == "ownerCtId") {
                for (vfl in structList[currentPosition].viewFieldList) {
                    if (vfl.fieldName == "ownerDeptKey") {
                        vfl.dictCode = string
                        if (! StringUtil.isBlank("${vfl.fieldId}")) {
                            allSpinnerDataMaps["${vfl.fieldId}"]?.clear()
                        }
                    }
                }
            }
            // When the chosen field fills other fields, the linked record is fetched as code 3.
            // fieldPosition travels in the body because the code 3 handler reads it from there,
            // not from childPosition.
            if (!ListUtils.isEmpty(structList[currentPosition].viewFieldList[childPosition].returnFields)) {
                val map = mutableMapOf<String,Any>()
                map["controlId"] = "${structList[currentPosition].viewFieldList[childPosition].controlDataConfig.controlId}"
                map["dataCid"] = "${structList[currentPosition].viewFieldList[childPosition].cid}"
                map["dataId"] = string
                map["from"] = 0
                map["size"] = 100
                map["moduleCode"] = moduleFlag
                map["optCode"] = "otNew"
                // The return-field definitions are sent along, so the reply carries values keyed
                // by each one's sourceFieldName.
                map["returnFieldVoList"] = structList[currentPosition].viewFieldList[childPosition].returnFields
                map["dictCode"] = "${structList[currentPosition].viewFieldList[childPosition].dictCode}"
                map["fieldPosition"]=childPosition
                mPresenter.postRequestObjectAsBody(3, map, HttpManager.URLRequestObjectAsBodyKey.getNewRelationSpinnerData)
            }
            // Region controls form a chain: 1020 writes areaId, 32 writes countryId, 33
            // provinceId, 34 cityId and 35 townId. Picking a value that differs from the stored
            // one blanks the shown value of every control below it in the chain.
            when (structList[currentPosition].viewFieldList[childPosition].controlDataConfig.controlId) {
                "32" -> { //国家
                    // Only a real change clears anything: when no countryId was stored yet, or the
                    // same id is picked again, the lower levels keep their values.
                    if (!StringUtil.isBlank(structList[currentPosition].countryId)) {
                        if (structList[currentPosition].countryId != string) {
                            for (vfl in structList[currentPosition].viewFieldList) {
                                if (vfl.controlDataConfig.controlId == "33" || vfl.controlDataConfig.controlId == "34" || vfl.controlDataConfig.controlId == "35") {
                                    vfl.inDefaultValue = ""
                                    adapter.setChildDataNotify(currentPosition, structList[currentPosition].viewFieldList.indexOf(vfl))
                                }
                            }
                        }
                    }
                    structList[currentPosition].countryId = string
                    // With a country but no area, the area of that country is requested (code 6)
                    // so that the 1020 field gets filled.
                    if (StringUtil.isBlank(structList[currentPosition].areaId) && !StringUtil.isBlank(structList[currentPosition].countryId)) {
                        getCustomerAreaData()
                    }
                }
                "33" -> { //省份
                    if (!StringUtil.isBlank(structList[currentPosition].provinceId)) {
                        if (structList[currentPosition].provinceId != string) {
                            for (vfl in structList[currentPosition].viewFieldList) {
                                if (vfl.controlDataConfig.controlId == "34" || vfl.controlDataConfig.controlId == "35") {
                                    vfl.inDefaultValue = ""
                                    adapter.setChildDataNotify(currentPosition, structList[currentPosition].viewFieldList.indexOf(vfl))
                                }
                            }
                        }
                    }
                    structList[currentPosition].provinceId = string
                }
                "34" -> { //城市
                    if (!StringUtil.isBlank(structList[currentPosition].cityId)) {
                        if (structList[currentPosition].cityId != string) {
                            for (vfl in structList[currentPosition].viewFieldList) {
                                if (vfl.controlDataConfig.controlId == "35") {
                                    vfl.inDefaultValue = ""
                                    adapter.setChildDataNotify(currentPosition, structList[currentPosition].viewFieldList.indexOf(vfl))
                                }
                            }
                        }
                    }
                    structList[currentPosition].cityId = string
                }
                "35" -> { //县区
                    // Lowest level of the chain, so nothing below it needs clearing.
                    structList[currentPosition].townId = string
                }
                "1020" -> { //国际地区
                    if (!StringUtil.isBlank(structList[currentPosition].areaId)) {
                        if (structList[currentPosition].areaId != string) {
                            for (vfl in structList[currentPosition].viewFieldList) {
                                if (vfl.controlDataConfig.controlId == "32" || vfl.controlDataConfig.controlId == "33" || vfl.controlDataConfig.controlId == "34" || vfl.controlDataConfig.controlId == "35") {
                                    vfl.inDefaultValue = ""
                                    adapter.setChildDataNotify(currentPosition, structList[currentPosition].viewFieldList.indexOf(vfl))
                                }
                            }
                        }
                    }
                    structList[currentPosition].areaId = string
                }
            }
            // Any selection may switch other fields between required and optional; the chosen id
            // is the value the conditions are checked against.
            val conditionRequiredRequestFieldId = "${structList[currentPosition].viewFieldList[childPosition].fieldId}"
            setConditionRequiredRequest(conditionRequiredRequestFieldId,string)
        }
    }

    /**
     * Wires the adapter callbacks. Each callback stores its target indexes first, because the
     * dialog, the picker, the upload event and the request replies read those fields later instead
     * of receiving positions.
     */
    private fun setOnClick() {
        adapter.setOnItemClickListener(object : CustomAddNextAdapter.OnItemClickListener {
            override fun onItemSpinnerListener(rowPosition: Int, position: Int) {
                currentPosition = rowPosition
                childPosition = position
                // controlTypeId 3 is handled by the time picker. showFormat chooses its columns:
                // yyyy-MM-dd HH:mm shows year to minute, yyyy-MM-dd shows year, month and day, and
                // any other format shows all six columns including seconds.
                if (structList[currentPosition].viewFieldList[childPosition].controlDataConfig.controlTypeId == 3) {
                    when (structList[currentPosition].viewFieldList[childPosition].controlDataConfig.showFormat) {
                        "yyyy-MM-dd HH:mm" -> {
                            initTimeData(rowPosition, position, true, true, true, true, true, false)
                            pvTime?.show()

                        }
                        "yyyy-MM-dd" -> {
                            initTimeData(rowPosition, position, true, true, true, false, false, false)
                            pvTime?.show()
                        }
                        else -> {
                            initTimeData(rowPosition, position, true, true, true, true, true, true)
                            pvTime?.show()
                        }
                    }
                    // Hides the soft keyboard so the picker opens without an edit field in the
                    // list still holding input.
                    KeyBoardUtils.hideInput(mContext, inflate.recycler)
                } else {
                    // Region controls bypass the cache and always request options filtered by the
                    // parent level's id, because the parent may have changed since the last fetch.
                    when (structList[currentPosition].viewFieldList[childPosition].controlDataConfig.controlId) { //国家，省份，城市，县区
                        "32", "33", "34", "35" -> {
                            val areaId = when (structList[currentPosition].viewFieldList[childPosition].controlDataConfig.controlId) {
                                "32" -> { //国家发送国际地区
                                    structList[currentPosition].areaId
                                }
                                "33" -> { //省份发送国家
                                    structList[currentPosition].countryId
                                }
                                "34" -> { //城市发送province
                                    structList[currentPosition].provinceId
                                }
                                "35" -> { //县区发送city
                                    structList[currentPosition].cityId
                                }
                                else -> {
                                    ""
                                }
                            }
                            // The parent level's id becomes the field's dictCode and is sent as
                            // the filter: areaId for 32, countryId for 33, provinceId for 34,
                            // cityId for 35.
                            structList[currentPosition].viewFieldList[childPosition].dictCode = areaId
                            val map = mutableMapOf<String, Any>()
                            map["controlId"] = "${structList[currentPosition].viewFieldList[childPosition].controlDataConfig.controlId}"
                            map["dataCid"] = "${structList[currentPosition].viewFieldList[childPosition].cid}"
                            map["from"] = 0
                            map["size"] = 100
                            map["key"] = "" //搜索值
                            map["dictCode"] = if (StringUtil.isBlank(structList[currentPosition].areaId)) "${structList[currentPosition].viewFieldList[childPosition].dictCode}" else areaId
                            // The reply arrives as code 2, which opens the dialog and caches the
                            // list under this field's id.
                            mPresenter.postRequestArrayAsBody(2, map, HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)
                        }
                        else -> {
                            // Cached options are reused unless the field is ownerDeptKey, which is
                            // always refetched so it follows the current owner; any other empty
                            // cache leads to a code 2 request.
                            if (!ListUtils.isEmpty(allSpinnerDataMaps["${structList[currentPosition].viewFieldList[childPosition].fieldId}"]) && structList[currentPosition].viewFieldList[childPosition].fieldName != "ownerDeptKey") {
                                dialog?.show()
                                allSpinnerDataMaps["${structList[currentPosition].viewFieldList[childPosition].fieldId}"]?.apply {
                                    // Passes the options, the id key, the text key (the English
                                    // one when the UI is English and the field has one), the
                                    // caption, the current value, the control type, the control id
                                    // and the dictCode.
                                    dialog?.setParameter(
                                        this,
                                        structList[currentPosition].viewFieldList[childPosition].controlDataConfig.sourceField,
                                        if (isLanguageEn&&!StringUtil.isBlank(structList[currentPosition].viewFieldList[childPosition].controlDataConfig.displayEnField)) structList[currentPosition].viewFieldList[childPosition].controlDataConfig.displayEnField else structList[currentPosition].viewFieldList[childPosition].controlDataConfig.displayField,
                                        structList[currentPosition].viewFieldList[childPosition].cnFieldCaption,
                                        structList[currentPosition].viewFieldList[childPosition].inDefaultValue,
                                        structList[currentPosition].viewFieldList[childPosition].controlDataConfig.controlTypeId!!,
                                        structList[currentPosition].viewFieldList[childPosition].controlDataConfig.controlId,
                                        structList[currentPosition].viewFieldList[childPosition].dictCode
                                    )
                                }
                            } else {
                                val map = mutableMapOf<String, Any>()
                                map["controlId"] = "${structList[currentPosition].viewFieldList[childPosition].controlDataConfig.controlId}"
                                map["dataCid"] = "${structList[currentPosition].viewFieldList[childPosition].cid}"
                                map["dictCode"] = "${structList[currentPosition].viewFieldList[childPosition].dictCode}"
                                map["from"] = 0
                                map["size"] = 100
                                map["key"] = ""  //搜索值
                                mPresenter.postRequestArrayAsBody(2, map, HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)
                            }
                        }
                    }
                }
            }

            // Refused once the field already holds more than 8 files, that is at 9 or more; at 8,
            // one more pick is still allowed. The request goes out as the pair (1, 0), and the
            // picked file returns through CustomAddFileEvent index 1 into the field recorded here.
            override fun onItemPicListener(rowPosition: Int, position: Int) {
                currentPosition = rowPosition
                childPosition = position
                if (structList[currentPosition].viewFieldList[childPosition]?.files != null && structList[currentPosition].viewFieldList[childPosition].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_pics))
                    return
                }
                // Removes any stored sticky event of this type before posting, so that sticky
                // subscribers registering later do not receive an older request.
                EventBus.getDefault().removeStickyEvent(EventUtils.CustomAddFragmentEvent::class.java)
                EventBus.getDefault().post(EventUtils.CustomAddFragmentEvent(1, 0))
            }

            // Same limit and flow as the picture tap, but posts the pair (1, 1) and uses the
            // attachment message.
            override fun onItemAnnexListener(rowPosition: Int, position: Int) {
                currentPosition = rowPosition
                childPosition = position
                if (structList[currentPosition].viewFieldList[childPosition]?.files != null && structList[currentPosition].viewFieldList[childPosition].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_annex))
                    return
                }
                EventBus.getDefault().removeStickyEvent(EventUtils.CustomAddFragmentEvent::class.java)
                EventBus.getDefault().post(EventUtils.CustomAddFragmentEvent(1, 1))
            }

            override fun onItemLookListener(name: String, url: String) {
                handleAnnexUrl(name, url)
            }

            // Duplicate check for a single-value field. NewPS003 and NewBF007 are skipped. Email
            // and website values are format-checked first, and a bad format stops with a toast; a
            // blank value skips the format check and is still sent.
            override fun onItemDuplicateCheckListener(rowPosition: Int, position: Int) {
                if (moduleFlag == "NewPS003" || moduleFlag == "NewBF007") return //线索供应商不许查重
                if (structList[rowPosition].viewFieldList[position].fieldName == "mailAddress") { //选邮箱
                    if (!StringUtil.isBlank("${structList[rowPosition].viewFieldList[position].inDefaultValue}")) {
                        if (!FormatUtil.isEmail2("${structList[rowPosition].viewFieldList[position].inDefaultValue}", structList[rowPosition].viewFieldList[position].controlDataConfig.regex ?: "")) {
                            ToastUtil.show(mContext, getString(R.string.data_check_email))
                            return
                        }
                    }
                }
                if (structList[rowPosition].viewFieldList[position].fieldName == "web") { //选网站
                    if (!StringUtil.isBlank("${structList[rowPosition].viewFieldList[position].inDefaultValue}")) {
                        if (!FormatUtil.isWebSite2("${structList[rowPosition].viewFieldList[position].inDefaultValue}", structList[rowPosition].viewFieldList[position].controlDataConfig.regex ?: "")) {
                            ToastUtil.show(mContext, getString(R.string.data_check_website))
                            return
                        }
                    }
                }
                // Recorded before sending, because the replies for codes 7 and 10 write to
                // mailCurrentIndex/mailChildIndex.
                mailCurrentIndex = rowPosition
                mailChildIndex = position
                val map = mutableMapOf<String, Any>()
                // A non-blank contName goes to the suspected-duplicate search instead: code 10,
                // asking for at most 6 results.
                if (structList[rowPosition].viewFieldList[position].fieldName == "contName" && !StringUtil.isBlank("${structList[rowPosition].viewFieldList[position].inDefaultValue}")) { //转化姓名
                    map["keywords"] = "${structList[rowPosition].viewFieldList[position].inDefaultValue}"  //请求疑似重复客户
                    map["fieldId"] = "${structList[rowPosition].viewFieldList[position].fieldId}"
                    map["moduleCode"] = moduleFlag
                    map["type"] = "1"
                    map["from"] = 0
                    map["size"] =6
                    map["isNewArchCompany"] = true
                    mPresenter.postRequestObjectAsBody(10, map, HttpManager.URLRequestObjectAsBodyKey.getCustomRepeatListV2)
                    return
                }
                // Every other field is sent with the fixed fieldId "5" and the contact module. For
                // NewBF001 the real fieldId, any configured conflict id, and the ctId/deptId taken
                // from the same contact's ownerCtId and ownerDeptKey fields are added, and a
                // different endpoint is used.
                map["fieldValue"] = "${structList[rowPosition].viewFieldList[position].inDefaultValue}"
                map["fieldId"] = "5"
                map["moduleCode"] = moduleContact
                map["isNewArchCompany"] = true
                // The loop keeps the last ownerCtId and ownerDeptKey ids found in the row; a
                // missing field leaves its key out.
                if(moduleFlag=="NewBF001"){
                    map["realFieldId"] = "${structList[rowPosition].viewFieldList[position].fieldId}"
                    if(!StringUtil.isBlank(structList[rowPosition].viewFieldList[position].fieldConflictId)) map["fieldId"]="${structList[rowPosition].viewFieldList[position].fieldConflictId}"  //系统查重冲突id，优先使用这个
                    for (i in 0 until structList[rowPosition].viewFieldList.size) {
                        if (structList[rowPosition].viewFieldList[i].fieldName == "ownerCtId") {
                            map["ctId"] = "${structList[rowPosition].viewFieldList[i].defaultValueId}"
                        }
                        if (structList[rowPosition].viewFieldList[i].fieldName == "ownerDeptKey") {
                            map["deptId"] = "${structList[rowPosition].viewFieldList[i].defaultValueId}"
                        }
                    }
                }
                mPresenter.postRequestObjectAsBody(7, map, if(moduleFlag=="NewBF001")HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheckEx else HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck)
            }

            // Asks the server to delete the uploaded file by its key (code 5). The local files
            // list is trimmed at insideIndex only once that reply succeeds.
            override fun onItemDeleteListener(rowPosition: Int, outerPosition: Int, insidePosition: Int, key: String) {
                currentPosition = rowPosition
                childPosition = outerPosition
                insideIndex = insidePosition
                val ossKeys = ArrayList<Any>()
                ossKeys.add(key)
                val body = HashMap<String, Any>()
                body["ossKey"] = ossKeys
                mPresenter.postNoResponseAsBody(5, body, HttpManager.URLNoResponseAsBodyKey.deleteWriteLogFileData)
            }

            // Removes the entry from screenList only; a position past the end is ignored.
            override fun onItemDeleteAddListener(position: Int) {
                if (screenList.size > 0 && screenList.size > position) {
                    screenList.removeAt(position)
                }
            }

            // Same check as onItemDuplicateCheckListener, but for entry position of the
            // multi-value field at outerPosition. Only NewPS003 is excluded here, and an
            // out-of-range row or field index ends the call without a message.
            override fun onItemWebDuplicateCheckListener(rowPosition: Int, position: Int, outerPosition: Int) {
                if (moduleFlag == "NewPS003") return //线索不许查重
                if (rowPosition < structList.size && outerPosition < structList[rowPosition].viewFieldList.size) {
                    if (structList[rowPosition].viewFieldList[outerPosition].fieldName == "mailAddress") { //选邮箱
                        if (!StringUtil.isBlank("${structList[rowPosition].viewFieldList[outerPosition].websiteList[position].inDefaultValue}")) {
                            if (!FormatUtil.isEmail2("${structList[rowPosition].viewFieldList[outerPosition].websiteList[position].inDefaultValue}", structList[rowPosition].viewFieldList[outerPosition].controlDataConfig.regex ?: "")) {
                                ToastUtil.show(mContext, getString(R.string.data_check_email))
                                return
                            }
                        }
                    }
                    if (structList[rowPosition].viewFieldList[outerPosition].fieldName == "web") { //选网站
                        if (!StringUtil.isBlank("${structList[rowPosition].viewFieldList[outerPosition].websiteList[position].inDefaultValue}")) {
                            if (!FormatUtil.isWebSite2("${structList[rowPosition].viewFieldList[outerPosition].websiteList[position].inDefaultValue}", structList[rowPosition].viewFieldList[outerPosition].controlDataConfig.regex ?: "")) {
                                ToastUtil.show(mContext, getString(R.string.data_check_website))
                                return
                            }
                        }
                    }
                    mailCurrentIndex = rowPosition
                    mailChildIndex = outerPosition
                    mailInsideIndex = position
                    val map = mutableMapOf<String, Any>()
                    // An empty websiteList or a blank entry sends an empty fieldValue.
                    if (structList[rowPosition].viewFieldList[outerPosition].websiteList.size > 0 && !StringUtil.isBlank(structList[rowPosition].viewFieldList[outerPosition].websiteList[position].inDefaultValue)) {
                        map["fieldValue"] = "${structList[rowPosition].viewFieldList[outerPosition].websiteList[position].inDefaultValue}"
                    } else {
                        map["fieldValue"] = ""
                    }
                    // The field name picks the fixed fieldId to send; any other name sends no
                    // fieldId unless the NewBF001 conflict id below sets one.
                    when (structList[rowPosition].viewFieldList[outerPosition].fieldName) {
                        "mailAddress" -> {
                            map["fieldId"] = "5"
                        }
                        "web" -> {
                            map["fieldId"] = "2"
                        }
                        "tel" -> {
                            map["fieldId"] = "3"
                        }
                        "mobile" -> {
                            map["fieldId"] = "7"
                        }
                        "whatsapp" -> {
                            map["fieldId"] = "8"
                        }
                    }
                    map["moduleCode"] = moduleContact
                    map["isNewArchCompany"] = true
                    if(moduleFlag=="NewBF001"){
                        map["realFieldId"] = "${structList[rowPosition].viewFieldList[outerPosition].fieldId}"
                        if(!StringUtil.isBlank(structList[rowPosition].viewFieldList[outerPosition].fieldConflictId)) map["fieldId"]="${structList[rowPosition].viewFieldList[outerPosition].fieldConflictId}"  //系统查重冲突id，优先使用这个
                        for (i in 0 until structList[rowPosition].viewFieldList.size) {
                            if (structList[rowPosition].viewFieldList[i].fieldName == "ownerCtId") {
                                map["ctId"] = "${structList[rowPosition].viewFieldList[i].defaultValueId}"
                            }
                            if (structList[rowPosition].viewFieldList[i].fieldName == "ownerDeptKey") {
                                map["deptId"] = "${structList[rowPosition].viewFieldList[i].defaultValueId}"
                            }
                        }
                    }
                    // The reply is code 8, which writes to websiteList[mailInsideIndex] of the
                    // recorded field.
                    mPresenter.postRequestObjectAsBody(8, map, if(moduleFlag=="NewBF001")HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheckEx else HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck)
                }
            }
        })
    }

    /**
     * Builds a new picker for one field. The six flags choose the visible columns and how the
     * picked value is shortened: all six keep the full string, five drop its last three
     * characters, and date-only keeps the part before the first space. Other flag combinations
     * leave the shown value unchanged. defaultValueId always gets the full string.
     */
    private fun initTimeData(
        rowPosition: Int,
        position: Int,
        timeY: Boolean,
        timeM: Boolean,
        timeD: Boolean,
        timeH: Boolean,
        timeMin: Boolean,
        timeS: Boolean
    ) {
        val selectedDate = Calendar.getInstance()
        // The picker opens on the current time, parsed through the same format that is used for
        // results.
        selectedDate.time =
            TimeUtil.getDateByFormat(TimeUtil.getCurrentDay2(), TimeUtil.dateFormatYMDHMS)

        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so 0 here means January and 11 in endDate means
        // December; the picker allows only dates inside this range.
        startDate.set(2018, 0, 1)

        val endDate = Calendar.getInstance()
        endDate.set(2030, 11, 30)

        pvTime = TimePickerBuilder(mContext) { date, v ->
            val time = TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date.time)
            if (timeY && timeM && timeD && timeH && timeMin && timeS) {
                structList[rowPosition].viewFieldList[position].inDefaultValue = time
            } else if (timeY && timeM && timeD && timeH && timeMin && !timeS) {
                structList[rowPosition].viewFieldList[position].inDefaultValue = time.substring(0,time.length-3)
            } else if (timeY && timeM && timeD && !timeH && !timeMin && !timeS) {
                structList[rowPosition].viewFieldList[position].inDefaultValue = time.split(" ")[0]
            }
            // The full timestamp goes to the id, which is what setMakeParameter sends for
            // controlTypeId 3.
            structList[rowPosition].viewFieldList[position].defaultValueId=time
            adapter.setChildDataNotify(rowPosition, position)
        }
            .setTimeSelectChangeListener { Log.e("qsd", "pvTime onTimeSelectChanged:" + it.time) }//选中时间选中触发
            .setType(booleanArrayOf(timeY, timeM, timeD, timeH, timeMin, timeS))
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(true) //是否显示为对齐样式
            .setCancelText(resources.getString(R.string.cancel))
            .setSubmitText(resources.getString(R.string.sure))
            .setSubCalSize(14) //确定和取消文字大小
            .setItemVisibleCount(7) //显示条目数
            .setLineSpacingMultiplier(1.3f)
            .setDividerColor(Color.DKGRAY)
            .setSubmitColor(Color.RED)
            .setCancelColor(Color.parseColor("#303133"))
            .setContentTextSize(21)
            .setDate(selectedDate) // 如果不设置的话，默认是系统时间
            .setRangDate(startDate, endDate) // 起始终止年月日设定
            .setDecorView(null)
            .build()
    }

    /**
     * Reads the arguments and maps the module flag to the contact module and page id: NewPS003
     * keeps its own code with pageId 2, NewBF007 uses NewBF018 and NewBF001 uses NewBF003, both
     * with pageId 1.
     */
    private fun initData() {
        // The cached conflict config is used as it is; when it is absent the map stays empty and
        // no field gets a conflict id.
        if (DataHolder.getInstance().retrieveData("CacheConflictConfig") != null) {
            conflictConfigMap = DataHolder.getInstance().retrieveData("CacheConflictConfig") as MutableMap<String, String>
        }
        // A string template turns a missing argument into the text "null" rather than a Kotlin
        // null.
        val customerAddParamsStr = "${arguments?.getString("CustomerAddParams")}"
        moduleFlag = "${arguments?.getString("ModuleFlag")}"
        supplierNature = requireArguments().getInt("SupplierNature", 0)
        isLanguageEn = requireArguments().getBoolean("IsLanguageEn", false)
        clueCategory = requireArguments().getInt("ClueCategory", 0)
        if (!StringUtil.isBlank(customerAddParamsStr)) {
            // Prefill values later fill fields with the same name in onSuccess code 1 and in the
            // social row.
            customerAddParams = GsonUtils.GsonToMaps(customerAddParamsStr)
        }
        when (moduleFlag) {
            "NewPS003" -> { //线索
                moduleContact = moduleFlag
                pageId="2"
            }
            "NewBF007" -> { //供应商
                moduleContact = "NewBF018"
                pageId="1"
            }
            "NewBF001" -> { //客户
                moduleContact = "NewBF003"
                pageId="1"
            }
        }
        // A vertical list with one row per contact; each row renders that contact's viewFieldList.
        inflate.recycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.recycler.adapter = adapter
    }

    /**
     * Looks up the area of the stored countryId; the reply is code 6.
     */
    private fun getCustomerAreaData() {
        val map = mutableMapOf<String, Any>()
        map["valueType"] = 0
        map["searchId"] = structList[currentPosition].countryId
        map["type"] = "linkSearch"
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(6, map, HttpManager.URLRequestArrayQueryMap.getCustomerAreaData)
    }

    /**
     * Only the exact duplicate checks (codes 7 and 8) show a loading indicator; stopLoading hides
     * it for any code.
     */
    override fun showLoading(content: String?, code: Int) {
        if (code == 7 || code == 8) App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * Hides any indicator and shows the server message if there is one; no field state is rolled
     * back.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        if (!StringUtil.isBlank(msg)) ToastUtil.show(mContext, msg)
    }

    /**
     * Dispatches each reply by the code its request was sent with: 1 layout, 2 dialog options, 3
     * linked-field fill, 4 display text for a stored id, 5 file delete, 6 area, 7 and 8 exact
     * duplicate checks, 9 option prefetch, 10 suspected duplicates.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                response as JsonObject
                // A reply without blockList leaves the form unchanged.
                if (response!!.has("blockList")) {
                    // blockList says which fields are shown (showFlag 1) and in what order;
                    // viewFieldList holds the field definitions, matched to block entries by
                    // fieldId. The outer loops follow block order, so contactList ends up in
                    // layout order.
                    val arrayList = GsonUtils.GsonToObject(response.get("blockList").toString(), object : TypeToken<ArrayList<CustomAddListBean.BlockList>>() {}.type) as ArrayList<CustomAddListBean.BlockList>
                    val arrayList2 = GsonUtils.GsonToObject(response.get("viewFieldList").toString(), object : TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>() {}.type) as ArrayList<CustomAddListBean.ViewFieldList>
                    val socialMediaList = arrayListOf<CustomAddListBean.ViewFieldList.SocialMediaList>()
                    contactList.clear()
                    // contactList is cleared and structList is rebuilt below, so a second layout
                    // reply replaces the form instead of extending it.
                    for (i in 0 until arrayList.size) {
                        for (j in 0 until arrayList[i].fieldList.size) {
                            if (arrayList[i].fieldList[j].showFlag != null && arrayList[i].fieldList[j].showFlag == 1) {
                                val fieldId = arrayList[i].fieldList[j].fieldId
                                for (k in 0 until arrayList2.size) {
                                    // A social-media entry (controlTypeId 1, controlId 103, not
                                    // whatsapp) is skipped here. Social entries are collected
                                    // separately below.
                                    if (arrayList2[k].controlDataConfig != null && arrayList2[k].fieldName != "whatsapp" && (arrayList2[k].controlDataConfig.controlTypeId != null && arrayList2[k].controlDataConfig.controlTypeId == 1 && arrayList2[k].controlDataConfig.controlId == "103")) { //过滤掉社交软件联系人
                                        // The definitions skipped here are collected again in the
                                        // separate social pass after these loops.
                                        continue
                                    }
                                    // custId is never added. Each break drops the current
                                    // definition and also stops the scan of definitions for this
                                    // block entry.
                                    if (fieldId == arrayList2[k].fieldId && arrayList2[k].fieldName != "custId") { //新建过滤客户id
                                        // For NewPS003, clueCategory 0 drops contId, and 1 drops
                                        // contName and makes contId read-only (addEditState 0);
                                        // setMakeParameter later copies contId's value into
                                        // contName for category 1.
                                        if(moduleFlag=="NewPS003"){
                                            if(clueCategory==0&&arrayList2[k].fieldName=="contId") break
                                            if(clueCategory==1&&arrayList2[k].fieldName=="contName") break
                                            if(clueCategory==1&&arrayList2[k].fieldName=="contId") arrayList2[k].addEditState=0
                                        }
                                        // NewBF007 drops supplierId.
                                        if(moduleFlag=="NewBF007"&&arrayList2[k].fieldName=="supplierId") break
                                        // Until an owner is picked in the dialog, ownerDeptKey
                                        // options are filtered by the current user's ctId.
                                        if (arrayList2[k].fieldName == "ownerDeptKey") {
                                            arrayList2[k].dictCode = "${App.getConfig().ctId}"
                                        }
                                        // In English mode the English caption replaces the
                                        // caption, so the toasts and dialog titles that read
                                        // cnFieldCaption show it too.
                                        if(isLanguageEn&&!StringUtil.isBlank("${arrayList2[k].enFieldCaption}")){
                                            arrayList2[k].cnFieldCaption="${arrayList2[k].enFieldCaption}"
                                        }
                                        // The five multi-value fields become controlTypeId -4 rows
                                        // backed by websiteList. A prefill "a,b" gives two
                                        // entries; without a prefill one blank entry is added.
                                        // Each entry copies the field's caption, required flag and
                                        // edit state.
                                        if (arrayList2[k].fieldName == "web" || arrayList2[k].fieldName == "tel" || arrayList2[k].fieldName == "mobile" || arrayList2[k].fieldName == "mailAddress" || arrayList2[k].fieldName == "whatsapp") {
                                            if (customerAddParams.containsKey(arrayList2[k].fieldName) && !StringUtil.isBlank("${customerAddParams[arrayList2[k].fieldName]}")) {
                                                arrayList2[k].controlDataConfig.controlTypeId =-4
                                                val socialList = arrayList2[k].websiteList ?: arrayListOf()
                                                "${customerAddParams[arrayList2[k].fieldName]}".split(",").forEach {
                                                    val data = CustomAddListBean().ViewFieldList().SocialMediaList()
                                                    data.fieldName = arrayList2[k].cnFieldCaption
                                                    data.inDefaultValue = it
                                                    data.repeatState = 0
                                                    data.focus=false
                                                    data.notNull=arrayList2[k].isNotNull
                                                    data.addEditState=arrayList2[k].addEditState
                                                    socialList.add(data)
                                                    arrayList2[k].websiteList = socialList
                                                }
                                            }else{
                                                arrayList2[k].controlDataConfig.controlTypeId =-4
                                                val socialList = arrayList2[k].websiteList ?: arrayListOf()
                                                val data = CustomAddListBean().ViewFieldList().SocialMediaList()
                                                data.fieldName = arrayList2[k].cnFieldCaption
                                                data.inDefaultValue = ""
                                                data.repeatState = 0
                                                data.focus=false
                                                data.notNull=arrayList2[k].isNotNull
                                                data.addEditState=arrayList2[k].addEditState
                                                socialList.add(data)
                                                arrayList2[k].websiteList = socialList
                                            }
                                        } else {
                                            // Single-value fields take the prefill text as their
                                            // value.
                                            if (customerAddParams.containsKey(arrayList2[k].fieldName) && !StringUtil.isBlank("${customerAddParams[arrayList2[k].fieldName]}")) {
                                                arrayList2[k].inDefaultValue = "${customerAddParams[arrayList2[k].fieldName]}"
                                            }
                                        }
                                        // The id starts equal to the value; dialogs, pickers and
                                        // the rules below may overwrite it.
                                        arrayList2[k].defaultValueId = arrayList2[k].inDefaultValue
                                        // A field named social turns on the combined social row
                                        // below and is set to 1.
                                        if(arrayList2[k].fieldName=="social"){
                                            showSocialize=true
                                            arrayList2[k].inDefaultValue="1"  //设置值
                                        }
                                        // A time placeholder becomes the current time in the
                                        // field's showFormat, while the id gets the full seconds
                                        // format. The id is then padded to seconds: 16 characters
                                        // (yyyy-MM-dd HH:mm) gain ":00", 10 characters
                                        // (yyyy-MM-dd) gain " 00:00:00".
                                        if (arrayList2[k].controlDataConfig.controlTypeId == 3 && !StringUtil.isBlank(arrayList2[k].inDefaultValue)) { //形态3时间控件数据处理
                                            if ("${arrayList2[k].inDefaultValue}" == "%currenttime%" || "${arrayList2[k].inDefaultValue}" == "%currentdate%" || "${arrayList2[k].inDefaultValue}" == "%lastdayofweek%") {
                                                val time = when (arrayList2[k].controlDataConfig.showFormat) {
                                                    "yyyy-MM-dd HH:mm" -> {
                                                        TimeUtil.formatData(TimeUtil.dateFormat, System.currentTimeMillis())
                                                    }
                                                    "yyyy-MM-dd" -> {
                                                        TimeUtil.formatData(TimeUtil.dateFormatYMD, System.currentTimeMillis())
                                                    }
                                                    else -> {
                                                        TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, System.currentTimeMillis())
                                                    }
                                                }
                                                arrayList2[k].inDefaultValue = time
                                                arrayList2[k].defaultValueId=TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, System.currentTimeMillis())
                                            }
                                            if ("${arrayList2[k].defaultValueId}".length == 16) {
                                                arrayList2[k].defaultValueId = arrayList2[k].defaultValueId + ":00"
                                            } else if ("${arrayList2[k].defaultValueId}".length == 10) {
                                                arrayList2[k].defaultValueId = arrayList2[k].defaultValueId + " 00:00:00"
                                            }
                                        }
                                        // Control 74 of type 5 starts empty as type -5, which
                                        // keeps it out of the selection lookups and prefetches
                                        // below; those handle only types 5, 7, 8 and 9.
                                        if(arrayList2[k].controlDataConfig.controlTypeId == 5&&arrayList2[k].controlDataConfig.controlId=="74"){  //地址
                                            arrayList2[k].controlDataConfig.controlTypeId =-5
                                            arrayList2[k].inDefaultValue=""  //设置默认值
                                        }
                                        // A field with a configured conflict id gets uniqueCheck 1
                                        // and focus true, and the NewBF001 duplicate checks send
                                        // that id instead of the fixed one.
                                        if(conflictConfigMap!=null&&conflictConfigMap!!.containsKey(arrayList2[k].fieldId)){  //系统查重优先
                                            arrayList2[k].fieldConflictId=conflictConfigMap!![arrayList2[k].fieldId]
                                            arrayList2[k].uniqueCheck=1
                                            arrayList2[k].focus=true
                                        }
                                        // contName gets uniqueCheck with an empty conflict id, and
                                        // its check goes to the suspected-duplicate search.
                                        if(arrayList2[k].fieldName =="contName"){
                                            arrayList2[k].fieldConflictId=""  //设置为空
                                            arrayList2[k].uniqueCheck=1
                                            arrayList2[k].focus=true
                                        }
                                        contactList.add(arrayList2[k])
                                        // Fields whose requirement depends on another field
                                        // register that field's id so selections on it re-evaluate
                                        // them.
                                        if(arrayList2[k].conditionRequiredRequest!=null&&!StringUtil.isBlank(arrayList2[k].conditionRequiredRequest.conditionFieldId)){
                                            conditionFieldIds.add("${arrayList2[k].conditionRequiredRequest.conditionFieldId}") //设置条件触发,联动关键id
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //处理社交媒体字段,moduleFlag == "NewPS003"也勾选
                    for (i in 0 until arrayList2.size) {
                        // A second pass over all definitions, independent of blocks, collects
                        // every social-media definition as an option with a blank value.
                        if (arrayList2[i].controlDataConfig != null && arrayList2[i].fieldName != "whatsapp" && (arrayList2[i].controlDataConfig.controlTypeId != null && arrayList2[i].controlDataConfig.controlTypeId == 1 && arrayList2[i].controlDataConfig.controlId == "103")) {
                            val socialList = CustomAddListBean().ViewFieldList().SocialMediaList()
                            socialList.inDefaultValue = ""
                            socialList.fieldName = arrayList2[i].fieldName
                            socialList.showFlag = 1
                            socialMediaList.add(socialList)
                        }
                    }
                    if(moduleFlag=="NewPS003") showSocialize=true  //线索设置社交媒体默认选中
                    // The combined social row (controlTypeId -3) is added only when social is on
                    // and at least one option exists. socialMedia holds prefilled entries and
                    // allSocialMedia all options; without any prefill a single blank entry is
                    // used.
                    if (showSocialize&&socialMediaList.size > 0) { //处理社交媒体
                        val list = arrayListOf<CustomAddListBean.ViewFieldList.SocialMediaList>()
                        for (entity in socialMediaList) {
                            if (customerAddParams.containsKey(entity.fieldName) && !StringUtil.isBlank("${customerAddParams[entity.fieldName]}")) {
                                val socialList = CustomAddListBean().ViewFieldList().SocialMediaList()
                                socialList.inDefaultValue = "${customerAddParams[entity.fieldName]}"
                                socialList.fieldName = entity.fieldName
                                socialList.showFlag = 0
                                list.add(socialList)
                            }
                        }
                        val socialData = CustomAddListBean().ViewFieldList()
                        socialData.controlDataConfig.controlTypeId = -3
                        socialData.fieldName = getString(R.string.custom_social) //社交软件
                        socialData.socialMedia = list
                        socialData.allSocialMedia = socialMediaList
                        socialData.addEditState=1
                        socialData.isNotNull=0
                        if(list.size==0){ //如果没有值,创建一个默认值
                            val listSocial = socialData.socialMedia ?: arrayListOf()
                            val data = CustomAddListBean().ViewFieldList().SocialMediaList()
                            data.fieldName = ""
                            data.inDefaultValue = ""
                            listSocial.add(data)
                            socialData.socialMedia=listSocial
                        }
                        contactList.add(socialData)
                    }
                    // The main contact is rebuilt as the only row, named with the contact caption
                    // plus 1; setAddItemData numbers later rows from structList.size + 1.
                    structList.clear()
                    val bean = CustomAddListBean()
                    bean.name = getString(R.string.schedule_content_type4) + "1"
                    bean.isClose = false
                    bean.isMain = true
                    bean.viewFieldList = contactList
                    structList.add(bean)
                    adapter.setDataNotify(structList, moduleFlag)
                    // The snapshot is taken here, after filtering and prefill but before the
                    // placeholder swap below, so template copies keep %contactid% and %deptid% as
                    // they came from the layout.
                    cloneFieldList(response)
                    for (list in contactList) {
                        // For selection types 5, 7 and 9 with a default value, placeholders become
                        // the current user's ids and the stored id is turned into display text by
                        // a direct call outside the presenter.
                        if (list.controlDataConfig.controlTypeId == 5 || list.controlDataConfig.controlTypeId == 7 || list.controlDataConfig.controlTypeId == 9) {
                            if (!StringUtil.isBlank(list.inDefaultValue)) {
                                val spinnerMap = mutableMapOf<String, Any>()
                                spinnerMap["controlId"] = "${list.controlDataConfig.controlId}"
                                spinnerMap["dataCid"] = "${list.cid}"
                                //上级默认id需判断和替换
                                if("${list.inDefaultValue}"=="%contactid%"){
                                    list.inDefaultValue="${App.getConfig().ctId}"
                                    list.defaultValueId="${App.getConfig().ctId}"
                                }
                                if("${list.inDefaultValue}"=="%deptid%"){
                                    list.inDefaultValue=App.getConfig().deptKey
                                    list.defaultValueId=App.getConfig().deptKey
                                }
                                spinnerMap["dataId"] = "${list.inDefaultValue}"
                                spinnerMap["dictCode"] = "${list.dictCode}"
                                spinnerMap["from"] = 0
                                spinnerMap["size"] = 100
                                spinnerMap["accessToken"] = App.getConfig().comToken
                                spinnerMap["individualAccessToken"] = App.getConfig().userToken
                                getCustomNewSpinnerValuesData(spinnerMap, list)
                                // Linked fields are fetched as code 3 with 50 rows. fieldPosition
                                // is the index in contactList, and it matches what the code 3
                                // handler reads as long as currentPosition points at the main
                                // contact (0), whose list is contactList.
                                if (!ListUtils.isEmpty(list.returnFields)) {
                                    val index=contactList.indexOf(list)
                                    val map = mutableMapOf<String,Any>()
                                    map["controlId"] = "${contactList[index].controlDataConfig.controlId}"
                                    map["dataCid"] = "${contactList[index].cid}"
                                    map["dataId"] = "${contactList[index].inDefaultValue}"
                                    map["from"] = 0
                                    map["size"] = 50
                                    map["moduleCode"] = moduleFlag
                                    map["optCode"] = "otNew"
                                    map["returnFieldVoList"] = contactList[index].returnFields
                                    map["fieldPosition"]=index
                                    mPresenter.postRequestObjectAsBody(3, map, HttpManager.URLRequestObjectAsBodyKey.getNewRelationSpinnerData)
                                }
                            }
                        }
                        // Options for types 5, 7, 8 and 9 are prefetched as code 9, with or
                        // without a default, and cached under the fieldId sent as cachePosition.
                        if (list.controlDataConfig.controlTypeId == 5 || list.controlDataConfig.controlTypeId == 7 || list.controlDataConfig.controlTypeId == 8 || list.controlDataConfig.controlTypeId == 9) {
                            val map = mutableMapOf<String, Any>()
                            map["controlId"] = "${list.controlDataConfig.controlId}"
                            map["dataCid"] = "${list.cid}"
                            map["dictCode"] = "${list.dictCode}"
                            map["from"] = 0
                            map["size"] = 100
                            map["key"] = "" //搜索值
                            map["cachePosition"]="${list.fieldId}" //本地缓存区分id
                            mPresenter.postRequestArrayAsBody(9, map, HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)
                        }
                        // A card-image field posts CustomNextPageSaveCardEvent; CustomAddFileEvent
                        // index 2 is the path that adds a file to cardImagesId fields.
                        if (list.fieldName == "cardImagesId") { //名片识别字段填充图片
                            EventBus.getDefault().removeStickyEvent(EventUtils.CustomNextPageSaveCardEvent::class.java)
                            EventBus.getDefault().post(EventUtils.CustomNextPageSaveCardEvent())
                        }
                    }
                    // Clears edit-text focus in the list one second after the rows above have been
                    // handed to the adapter.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        adapter.cleanAllEtFocus()
                    }, 1000)
                }
            }
            // Opens the dialog for the field at currentPosition/childPosition with the fetched
            // options, then caches them.
            2 -> {
                App.hideLoading()
                val mSpinnerData = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<JsonObject>>() {}.type) as ArrayList<JsonObject>
                dialog?.apply {
                    this.show()
                    this@CustomAddNextFragment.dialog?.setParameter(
                        mSpinnerData,
                        structList[currentPosition].viewFieldList[childPosition].controlDataConfig.sourceField,
                        if (isLanguageEn&&!StringUtil.isBlank(structList[currentPosition].viewFieldList[childPosition].controlDataConfig.displayEnField)) structList[currentPosition].viewFieldList[childPosition].controlDataConfig.displayEnField else structList[currentPosition].viewFieldList[childPosition].controlDataConfig.displayField,
                        structList[currentPosition].viewFieldList[childPosition].cnFieldCaption,
                        structList[currentPosition].viewFieldList[childPosition].inDefaultValue,
                        structList[currentPosition].viewFieldList[childPosition].controlDataConfig.controlTypeId!!,
                        structList[currentPosition].viewFieldList[childPosition].controlDataConfig.controlId,
                        structList[currentPosition].viewFieldList[childPosition].dictCode
                    )
                }
                // Cached under the field's id, so the next tap on a non-region field opens from
                // the cache.
                allSpinnerDataMaps["${structList[currentPosition].viewFieldList[childPosition].fieldId}"] = mSpinnerData
            }
            3 -> {
                response as JsonObject
                // fieldPosition comes from the request body, while the rows are read from
                // structList[currentPosition].
                val fieldPosition="${body!!["fieldPosition"]}".toInt()
                // First pass copies each returned value into its return field: an object is kept
                // as JSON text in mateValue. Otherwise a value PatternUtil finds non-blank is read
                // as a string into fieldValue, and an array goes to multipleValue. Missing and
                // JSON-null keys are skipped.
                for (value in structList[currentPosition].viewFieldList[fieldPosition].returnFields) { //回调数据插入
                    if (response!!.has(value.sourceFieldName) && !response!!.get(value.sourceFieldName).isJsonNull) {
                        if (response!!.get(value.sourceFieldName).isJsonObject) {
                            value.mateValue = response!!.get(value.sourceFieldName).asJsonObject.toString()
                        } else {
                            if (!PatternUtil.isJsonBlank(response, value.sourceFieldName, 1)) {
                                value.fieldValue = response!!.get(value.sourceFieldName).asString
                            } else if (response!!.get(value.sourceFieldName).isJsonArray) {
                                value.multipleValue = response!!.get(value.sourceFieldName).asJsonArray.toString()
                            }
                        }
                    }
                }
                // Second pass writes each return field into the first form field whose name equals
                // its targetFieldName. mateValue wins over fieldValue, which wins over
                // multipleValue, because each handled case breaks. The object and array cases
                // apply only when the source field has a sourceField.
                for (j in 0 until structList[currentPosition].viewFieldList[fieldPosition].returnFields.size) {
                    for (k in 0 until structList[currentPosition].viewFieldList.size) {
                        if (structList[currentPosition].viewFieldList[fieldPosition].returnFields[j].targetFieldName == structList[currentPosition].viewFieldList[k].fieldName) {
                            if (!StringUtil.isBlank(structList[currentPosition].viewFieldList[fieldPosition].returnFields[j].mateValue)) {
                                val mateVauleJson = GsonUtils.StringToGson(structList[currentPosition].viewFieldList[fieldPosition].returnFields[j].mateValue)
                                if (!StringUtil.isBlank(structList[currentPosition].viewFieldList[fieldPosition].controlDataConfig.sourceField)) {
                                    // Text and id come from the linked object through the target
                                    // field's own displayField and sourceField keys.
                                    structList[currentPosition].viewFieldList[k].inDefaultValue = mateVauleJson?.get(structList[currentPosition].viewFieldList[k].controlDataConfig.displayField)!!.asString
                                    structList[currentPosition].viewFieldList[k].defaultValueId = mateVauleJson?.get(structList[currentPosition].viewFieldList[k].controlDataConfig.sourceField)!!.asString
                                    adapter.setChildDataNotify(currentPosition, k)
                                    val conditionRequiredRequestFieldId = "${structList[currentPosition].viewFieldList[k].fieldId}"
                                    val key= "${structList[currentPosition].viewFieldList[k].defaultValueId}"
                                    setConditionRequiredRequest(conditionRequiredRequestFieldId,key)
                                    break
                                }
                            }
                            if (!StringUtil.isBlank(structList[currentPosition].viewFieldList[fieldPosition].returnFields[j].fieldValue)) {
                                // A multi-value target gets a new websiteList built from the
                                // comma-separated value; any other target takes the text with an
                                // empty id.
                                if (structList[currentPosition].viewFieldList[k].fieldName == "web" || structList[currentPosition].viewFieldList[k].fieldName == "tel" || structList[currentPosition].viewFieldList[k].fieldName == "mobile" || structList[currentPosition].viewFieldList[k].fieldName == "mailAddress" || structList[currentPosition].viewFieldList[k].fieldName == "whatsapp") {
                                    structList[currentPosition].viewFieldList[k].controlDataConfig.controlTypeId =-4
                                    val socialList = arrayListOf<CustomAddListBean.ViewFieldList.SocialMediaList>()
                                    "${structList[currentPosition].viewFieldList[fieldPosition].returnFields[j].fieldValue}".split(",").forEach {
                                        val data = CustomAddListBean().ViewFieldList().SocialMediaList()
                                        data.fieldName = structList[currentPosition].viewFieldList[k].cnFieldCaption
                                        data.inDefaultValue = it
                                        data.repeatState = 0
                                        data.focus =false
                                        data.notNull=structList[currentPosition].viewFieldList[k].isNotNull
                                        data.addEditState=structList[currentPosition].viewFieldList[k].addEditState
                                        socialList.add(data)
                                        structList[currentPosition].viewFieldList[k].websiteList = socialList
                                    }
                                } else {
                                    structList[currentPosition].viewFieldList[k].inDefaultValue = structList[currentPosition].viewFieldList[fieldPosition].returnFields[j].fieldValue
                                    structList[currentPosition].viewFieldList[k].defaultValueId = ""
                                }
                                adapter.setChildDataNotify(currentPosition, k)
                                val conditionRequiredRequestFieldId = "${structList[currentPosition].viewFieldList[k].fieldId}"
                                val key= "${structList[currentPosition].viewFieldList[k].defaultValueId}"
                                // Every filled target re-evaluates conditional requirements, just
                                // as a dialog selection would.
                                setConditionRequiredRequest(conditionRequiredRequestFieldId,key)
                                break
                            }
                            if (!StringUtil.isBlank(structList[currentPosition].viewFieldList[fieldPosition].returnFields[j].multipleValue)) {
                                val multipleObject = GsonUtils.StringToJsonArray(structList[currentPosition].viewFieldList[fieldPosition].returnFields[j].multipleValue)
                                if (!StringUtil.isBlank(structList[currentPosition].viewFieldList[fieldPosition].controlDataConfig.sourceField)) {
                                    // Joins the displayField of each object with commas, e.g. two
                                    // objects with A and B give "A,B"; the target's id is left as
                                    // it was.
                                    val s = StringBuilder()
                                    for (objectJson in multipleObject) {
                                        val mateVauleJson = objectJson?.asJsonObject
                                        val mSourceFieldValue = mateVauleJson?.get(structList[currentPosition].viewFieldList[k].controlDataConfig.displayField)!!.asString
                                        s.append(mSourceFieldValue)
                                        s.append(",")
                                    }
                                    structList[currentPosition].viewFieldList[k].inDefaultValue = if (s.isNotEmpty()) s.substring(0, s.length - 1) else ""
                                    adapter.setChildDataNotify(currentPosition, k)
                                    break
                                }
                            }
                        }
                    }
                }
            }
            // Takes the first record of the array. The first main-contact field whose raw value
            // equals the record's sourceField value gets the record's displayField text. When the
            // field has a dictFilterField, the record must also carry that field's dictCode, or
            // the value stays raw.
            4 -> {
                val jsonArray =response as JsonArray
                val city = jsonArray[0].asJsonObject
                for (i in 0 until contactList.size) {
                    if (city.has(contactList[i].controlDataConfig.sourceField) && city.has(contactList[i].controlDataConfig.displayField) && city.get(contactList[i].controlDataConfig.sourceField).asString == "${contactList[i].inDefaultValue}") {
                        if (StringUtil.isBlank(contactList[i].controlDataConfig.dictFilterField)) {
                            contactList[i].inDefaultValue = city.get(contactList[i].controlDataConfig.displayField).asString
                        } else {
                            if (city.has(contactList[i].controlDataConfig.dictFilterField) && city.get(contactList[i].controlDataConfig.dictFilterField).asString == "${contactList[i].dictCode}") {
                                contactList[i].inDefaultValue = city.get(contactList[i].controlDataConfig.displayField).asString
                            }
                        }
                        adapter.setChildDataNotify(0, i)
                        break
                    }
                }
            }
            // Runs only after the server confirmed the delete: removes the file at insideIndex and
            // redraws the whole row.
            5 -> {
                ToastUtil.show(mContext, getString(R.string.mail_detail_delete_success2))
                structList[currentPosition].viewFieldList[childPosition].files.removeAt(insideIndex)
                adapter.notifyItemChanged(currentPosition)
            }
            // Uses the first active record (useFlag 1) with both areaName and areaId: stores its
            // id as the row's areaId and fills the 1020 field, then returns. Without a 1020 field,
            // areaId is still set and later records may overwrite it.
            6 -> {
                val response = response as JsonArray
                if (response.size() > 0) for (i in 0 until response.size()) {
                    val rbData = response[i].asJsonObject
                    if (rbData.get("useFlag").asString == "1" && rbData.has("areaName") && rbData.has("areaId")) {
                        structList[currentPosition].areaId = rbData.get("areaId").asString
                        for (j in 0 until structList[currentPosition].viewFieldList.size) {
                            if (structList[currentPosition].viewFieldList[j].controlDataConfig.controlId == "1020") { //国际地区
                                structList[currentPosition].viewFieldList[j].inDefaultValue = rbData.get("areaName").asString
                                structList[currentPosition].viewFieldList[j].defaultValueId = rbData.get("areaId").asString
                                adapter.setChildDataNotify(currentPosition, j)
                                return
                            }
                        }
                    }
                }
            }
            // A conflictType of 1 leaves the field untouched. Otherwise a non-empty list marks the
            // field as repeated and stores the list as JSON; an empty list clears the mark only
            // when it was set, so nothing is redrawn otherwise.
            7 -> {
                response as JsonObject
                if (PatternUtil.isJsonBlank(response, "conflictType") || response!!.get("conflictType").asInt != 1) {
                    if (response!!.has("list") && response!!.get("list").isJsonArray && response!!.get("list").asJsonArray.size() > 0) {
                        val response = response!!.get("list").asJsonArray
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].focus=false
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].repeatState=1
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].repeatList=GsonUtils.GsonString(response)
                        adapter.setChildDataNotify(mailCurrentIndex, mailChildIndex)
                    } else {
                        val hasRepeat=structList[mailCurrentIndex].viewFieldList[mailChildIndex].repeatState
                        if(hasRepeat!=1) return
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].focus=false
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].repeatState=0
                        adapter.setChildDataNotify(mailCurrentIndex, mailChildIndex)
                    }
                }
            }
            // Same as code 7, but for one entry of a multi-value field; clearing the mark also
            // empties the entry's repeatList.
            8 -> {
                response as JsonObject
                if (PatternUtil.isJsonBlank(response, "conflictType") || response!!.get("conflictType").asInt != 1) {
                    if (response!!.has("list") && response!!.get("list").isJsonArray && response!!.get("list").asJsonArray.size() > 0) {
                        val response = response!!.get("list").asJsonArray
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].websiteList[mailInsideIndex].focus=false
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].websiteList[mailInsideIndex].repeatState=1
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].websiteList[mailInsideIndex].repeatList=GsonUtils.GsonString(response)
                        adapter.setChildDataNotify(mailCurrentIndex, mailChildIndex)
                    } else {
                        val hasRepeat=structList[mailCurrentIndex].viewFieldList[mailChildIndex].websiteList[mailInsideIndex].repeatState
                        if(hasRepeat!=1) return
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].websiteList[mailInsideIndex].focus=false
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].websiteList[mailInsideIndex].repeatState=0
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].websiteList[mailInsideIndex].repeatList=""
                        adapter.setChildDataNotify(mailCurrentIndex, mailChildIndex)
                    }
                }
            }
            // Prefetch reply: cached under the cachePosition sent in the request body; no dialog
            // opens.
            9 -> {
                App.hideLoading()
                val allData = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<JsonObject>>() {}.type) as ArrayList<JsonObject>
                allSpinnerDataMaps["${body!!["cachePosition"]}"] = allData
            }
            // Marks the field as having suspected duplicates, with their count and JSON list, or
            // clears the mark when it was set. Both updates run 400 ms later on the main thread.
            10->{
                response as JsonObject
                if (response!!.has("list") && response!!.get("list").isJsonArray && response!!.get("list").asJsonArray.size() > 0) { //新建疑似重复客户
                    val repeatedList=response!!.get("list").asJsonArray
                    Handler(Looper.getMainLooper()).postDelayed({
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].focus = false
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].suspectedState = 1
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].suspectedCount = repeatedList.size()
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].suspectedList=GsonUtils.GsonString(repeatedList)
                        adapter.setChildDataNotify(mailCurrentIndex, mailChildIndex)
                    }, 400)
                } else {
                    val hasRepeat=structList[mailCurrentIndex].viewFieldList[mailChildIndex].suspectedState
                    if(hasRepeat!=1) return
                    Handler(Looper.getMainLooper()).postDelayed({
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].focus = false
                        structList[mailCurrentIndex].viewFieldList[mailChildIndex].suspectedState = 0
                        adapter.setChildDataNotify(mailCurrentIndex, mailChildIndex)
                    }, 400)
                }
            }
        }
    }

    /**
     * Looks up one field's default outside the presenter. params become a JSON body sent through a
     * fresh Retrofit instance on the configured base URL with a lenient Gson converter, and
     * NextSpinnerValuesCallback receives the field and this fragment.
     */
    private fun getCustomNewSpinnerValuesData(params: Map<String, Any>, it: CustomAddListBean.ViewFieldList) {
        val json = JSON.toJSONString(params)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        val retrofit = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl(App.getConfig().baseUrl).build()
        retrofit.create(HttpApi::class.java).getNewCustomNewSpinnerValuesData(body).enqueue(NextSpinnerValuesCallback(it, this))
    }

    private fun handleAnnexUrl(fileName: String, fileUrl: String) {
        MethodManage.handleAnnexUrl(mContext, fileName, fileUrl)
    }

    //初始化时只调用一次
    private fun cloneFieldList(response: JsonObject?) {
        // Replaces the template with a deep copy of contactList, so later edits to the main
        // contact do not reach new contacts.
        contactList2.clear()
        contactList2.addAll(DeepCopy.deepCopy(contactList))
    }

    /**
     * Copies each non-blank value, with its id, from the main contact into every template field of
     * the same name, so contacts added afterwards start with those values; contacts already added
     * are not changed.
     */
    fun fillNewContractData() {
        for (field1 in contactList) {
            for (field2 in contactList2) {
                if (!StringUtil.isBlank("${field1.inDefaultValue}") && "${field1.fieldName}" == "${field2.fieldName}") {
                    field2.inDefaultValue = "${field1.inDefaultValue}"
                    field2.defaultValueId = "${field1.defaultValueId}"
                }
            }
        }
    }

    /**
     * Appends a contact built from a deep copy of the template and named with the caption plus
     * (count + 1); with two rows present the new one gets 3. The active filters decide its fields:
     * required and editable, required only, editable only, or all.
     */
    fun setAddItemData() {
        val number = structList.size + 1
        val itemList = DeepCopy.deepCopy(contactList2)
        val bean = CustomAddListBean()
        bean.name = getString(R.string.schedule_content_type4) + number
        bean.isClose = false
        bean.isMain = false
        if (isSeeMust && isNoEdit) {
            for (i in 0 until itemList.size) {
                if (itemList[i].isNotNull != null && itemList[i].isNotNull == 1 && itemList[i].addEditState != null && itemList[i].addEditState == 1) {
                    bean.viewFieldList.add(itemList[i])
                }
            }
        } else if (isSeeMust) {
            for (i in 0 until itemList.size) {
                if (itemList[i].isNotNull != null && itemList[i].isNotNull == 1) {
                    bean.viewFieldList.add(itemList[i])
                }
            }
        } else if (isNoEdit) {
            for (i in 0 until itemList.size) {
                if (itemList[i].addEditState != null && itemList[i].addEditState == 1) {
                    bean.viewFieldList.add(itemList[i])
                }
            }
        } else {
            // In the unfiltered case the bean and the screenList entry below share one list.
            bean.viewFieldList = itemList as ArrayList<CustomAddListBean.ViewFieldList>
        }
        structList.add(bean)
        adapter.addItemNotify(number - 1)
        // Scrolls after 20 ms so the inserted row is in the list first.
        inflate.recycler.postDelayed({ inflate.recycler.scrollToPosition(number - 1) }, 20)
        //更新筛选列表
        val screen = CustomAddListBean()
        screen.name = getString(R.string.schedule_content_type4) + number
        screen.isClose = false
        screen.isMain = false
        // screenList gets the full copy, so a later filter change can bring back fields that the
        // current filters left out of the row.
        screen.viewFieldList = itemList as ArrayList<CustomAddListBean.ViewFieldList>
        screenList.add(screen)
    }

    /**
     * Scans contacts and fields in order and returns true, with a toast, at the first problem;
     * false means every required field is filled and every email or website entry is well-formed.
     */
    fun judgeParameterNull(): Boolean {
        for (i in 0 until structList.size) {
            for (j in 0 until structList[i].viewFieldList.size) {
                if (!StringUtil.isBlank("${structList[i].viewFieldList[j].fieldName}") && structList[i].viewFieldList[j].fieldName != "custId") {
                    if (structList[i].viewFieldList[j].isNotNull != null && structList[i].viewFieldList[j].isNotNull == 1) {
                        // Files fields (types 11 and 12) need at least one file, multi-value
                        // fields need a non-blank first entry, and any other field needs a
                        // non-blank value.
                        if (structList[i].viewFieldList[j].fieldName != "web" && structList[i].viewFieldList[j].fieldName != "tel" && structList[i].viewFieldList[j].fieldName != "mobile" && structList[i].viewFieldList[j].fieldName != "mailAddress" && structList[i].viewFieldList[j].fieldName != "whatsapp") {
                            if (structList[i].viewFieldList[j].controlDataConfig.controlTypeId == 11 || structList[i].viewFieldList[j].controlDataConfig.controlTypeId == 12) {
                                if (ListUtils.isEmpty(structList[i].viewFieldList[j].files)) {
                                    ToastUtil.show(mContext, "${structList[i].viewFieldList[j].cnFieldCaption}" + getString(R.string.not_empty))
                                    return true
                                }
                            } else {
                                if (StringUtil.isBlank(structList[i].viewFieldList[j].inDefaultValue)) {
                                    ToastUtil.show(mContext, "${structList[i].viewFieldList[j].cnFieldCaption}" + getString(R.string.not_empty))
                                    return true
                                }
                            }
                        } else {
                            if (ListUtils.isEmpty(structList[i].viewFieldList[j].websiteList) || StringUtil.isBlank(structList[i].viewFieldList[j].websiteList[0].inDefaultValue)) {
                                ToastUtil.show(mContext, "${structList[i].viewFieldList[j].cnFieldCaption}" + getString(R.string.not_empty))
                                return true
                            }
                        }
                    }
                    // Format checks run on every non-blank entry, required or not.
                    if (structList[i].viewFieldList[j].fieldName == "mailAddress" || structList[i].viewFieldList[j].fieldName == "web") {
                        for (k in 0 until structList[i].viewFieldList[j].websiteList.size) {
                            if (!StringUtil.isBlank("${structList[i].viewFieldList[j].websiteList[k].inDefaultValue}")) {
                                if ((structList[i].viewFieldList[j].fieldName == "mailAddress")) {  //网址,邮箱验证格式
                                    if (!FormatUtil.isEmail2("${structList[i].viewFieldList[j].websiteList[k].inDefaultValue}", structList[i].viewFieldList[j].controlDataConfig.regex ?: "")) {
                                        ToastUtil.show(mContext, getString(R.string.data_check_email))
                                        return true
                                    }
                                }
                                if ((structList[i].viewFieldList[j].fieldName == "web")) {  //网址,邮箱验证格式
                                    if (!FormatUtil.isWebSite2("${structList[i].viewFieldList[j].websiteList[k].inDefaultValue}", structList[i].viewFieldList[j].controlDataConfig.regex ?: "")) {
                                        ToastUtil.show(mContext, getString(R.string.data_check_website))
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
     * Returns 1 when a field is still marked repeated by an exact check, 2 (after a toast) when a
     * single-value mailAddress fails the format check, and 0 otherwise; the first hit in order
     * wins. Marks on multi-value entries are not read here.
     */
    fun judgeParameterRepeat(): Int {
        for (i in 0 until structList.size) {
            for (j in 0 until structList[i].viewFieldList.size) {
                if (!StringUtil.isBlank("${structList[i].viewFieldList[j].fieldName}") && structList[i].viewFieldList[j].fieldName != "custId") {
                    //有疑似值验证
                    if (structList[i].viewFieldList[j].repeatState != null && structList[i].viewFieldList[j].repeatState == 1) {
                        return 1
                    }
                    if (structList[i].viewFieldList[j].fieldName == "mailAddress" && !StringUtil.isBlank(structList[i].viewFieldList[j].inDefaultValue)) {
                        if (!FormatUtil.isEmail2("${structList[i].viewFieldList[j].inDefaultValue}", structList[i].viewFieldList[j].controlDataConfig.regex ?: "")) {
                            ToastUtil.show(mContext, getString(R.string.data_check_email))
                            return 2
                        }
                    }
                }
            }
        }
        return 0
    }

    /**
     * Builds one params map and one count map per contact and posts them in a CustomNewAddEvent.
     * params holds typed values (lists for tags, files and multi-values), while count holds string
     * forms. primaryContact is 1 for the main contact and 0 otherwise, and a missing ownerCtId or
     * ownerDeptKey falls back to the current user's.
     */
    fun setMakeParameter() {
        val paramsList = arrayListOf<MutableMap<String, Any>>()
        val countList = arrayListOf<MutableMap<String, Any>>()
        for (i in 0 until structList.size) {
            val params = mutableMapOf<String, Any>()
            val count = mutableMapOf<String, Any>()
            for (j in 0 until structList[i].viewFieldList.size) {
                if (!StringUtil.isBlank("${structList[i].viewFieldList[j].fieldName}") && structList[i].viewFieldList[j].fieldName != "custId") {
                    // Selection and date types send the id when it is present, otherwise the text.
                    // Type 8 sends its comma-separated id as a list, so "1,2" becomes ["1","2"],
                    // and sends nothing when the id is blank.
                    if ((structList[i].viewFieldList[j].controlDataConfig.controlTypeId == 3) || (structList[i].viewFieldList[j].controlDataConfig.controlTypeId == 5) || (structList[i].viewFieldList[j].controlDataConfig.controlTypeId == 7) || (structList[i].viewFieldList[j].controlDataConfig.controlTypeId == 8) || (structList[i].viewFieldList[j].controlDataConfig.controlTypeId == 9)) {
                        if (structList[i].viewFieldList[j].controlDataConfig.controlTypeId == 8) {
                            if (!StringUtil.isBlank(structList[i].viewFieldList[j].defaultValueId)) {
                                val tags = arrayListOf<Any>()
                                "${structList[i].viewFieldList[j].defaultValueId}".split(",").forEach {
                                    tags.add(it)
                                }
                                params["${structList[i].viewFieldList[j].fieldName}"] = tags
                                count["${structList[i].viewFieldList[j].fieldName}"] = "${structList[i].viewFieldList[j].defaultValueId}"
                            }
                        } else if (!StringUtil.isBlank(structList[i].viewFieldList[j].defaultValueId)) {
                            params["${structList[i].viewFieldList[j].fieldName}"] = "${structList[i].viewFieldList[j].defaultValueId}"
                            count["${structList[i].viewFieldList[j].fieldName}"] = "${structList[i].viewFieldList[j].defaultValueId}"
                        } else {
                            params["${structList[i].viewFieldList[j].fieldName}"] = "${structList[i].viewFieldList[j].inDefaultValue}"
                            count["${structList[i].viewFieldList[j].fieldName}"] = "${structList[i].viewFieldList[j].inDefaultValue}"
                        }
                    } else if (structList[i].viewFieldList[j].controlDataConfig.controlTypeId == 11 || structList[i].viewFieldList[j].controlDataConfig.controlTypeId == 12) {
                        // Files go to params as the list itself and to count as its JSON text; an
                        // empty or missing list adds no key.
                        if (structList[i].viewFieldList[j].files != null && structList[i].viewFieldList[j].files.size > 0) {
                            params["${structList[i].viewFieldList[j].fieldName}"] = structList[i].viewFieldList[j].files
                            count["${structList[i].viewFieldList[j].fieldName}"] = Gson().toJson(structList[i].viewFieldList[j].files)
                        }
                    } else if (structList[i].viewFieldList[j].controlDataConfig.controlTypeId == -3) { //社交软件
                        for (socialEntity in structList[i].viewFieldList[j].socialMedia) {
                            if (!StringUtil.isBlank(socialEntity.fieldName)) {
                                params["${socialEntity.fieldName}"] = "${socialEntity.inDefaultValue}"
                                count["${socialEntity.fieldName}"] = "${socialEntity.inDefaultValue}"
                            }
                        }
                    } else if (structList[i].viewFieldList[j].controlDataConfig.controlTypeId == -4) { //邮箱等多选
                        val mailList = structList[i].viewFieldList[j].websiteList
                        val newList = arrayListOf<Any>()
                        val builder = StringBuilder()
                        for (list in mailList) {
                            if (!StringUtil.isBlank("${list.inDefaultValue}")) {
                                newList.add("${list.inDefaultValue}")
                                builder.append("${list.inDefaultValue}")
                                builder.append(",")
                                params["${structList[i].viewFieldList[j].fieldName}"] = newList
                                count["${structList[i].viewFieldList[j].fieldName}"] = builder.substring(0,builder.length-1)
                            }
                        }
                    } else {
                        params["${structList[i].viewFieldList[j].fieldName}"] = "${structList[i].viewFieldList[j].inDefaultValue}"
                        count["${structList[i].viewFieldList[j].fieldName}"] = "${structList[i].viewFieldList[j].inDefaultValue}"
                    }
                    // Written once per named field, so the flag is present only when the contact
                    // has at least one named field.
                    if (structList[i].isMain) {
                        params["primaryContact"] = 1
                        count["primaryContact"] = 1
                    } else {
                        params["primaryContact"] = 0
                        count["primaryContact"] = 0
                    }
                    // For NewPS003 category 1, contId's text is also sent as contName, because
                    // contName was dropped from the layout on load.
                    if(moduleFlag=="NewPS003"&&clueCategory==1&&structList[i].viewFieldList[j].fieldName=="contId"){
                        params["contName"]="${structList[i].viewFieldList[j].inDefaultValue}"
                        count["contName"]="${structList[i].viewFieldList[j].inDefaultValue}"
                    }
                }
            }
            if (!params.containsKey("ownerCtId")) {
                params["ownerCtId"] = App.getConfig().ctId
                count["ownerCtId"] = App.getConfig().ctId
            }
            if (!params.containsKey("ownerDeptKey")) {
                params["ownerDeptKey"] = App.getConfig().deptKey
                count["ownerDeptKey"] = App.getConfig().deptKey
            }
            // Category 0 sends an empty contId, overriding anything written above.
            if(moduleFlag=="NewPS003"&&clueCategory==0){ //联系人id 上传空
                params["contId"]=""
                count["contId"]=""
            }
            paramsList.add(params)
            countList.add(count)
        }
        // The other maps and flags in the event are sent empty or false from here.
        EventBus.getDefault().removeStickyEvent(EventUtils.CustomNewAddEvent::class.java)
        EventBus.getDefault().post(EventUtils.CustomNewAddEvent(mutableMapOf(), paramsList, false, mutableMapOf(), countList, false))
    }

    /**
     * Applies the required-only filter together with the current isNoEdit flag. Matching fields of
     * each contact in screenList are collected into markStructList. Then each field in structList
     * whose fieldName appears in any collected list gets shouldShow false and all others true,
     * matched by name across contacts. With both filters off, every field in screenList counts as
     * matched.
     */
    fun setSeeMustState(seeMust: Boolean) {
        isSeeMust = seeMust
        if (screenState == 0) {
            screenList.clear()
            screenList.addAll(structList)
            screenState = 1
        }
        // Rebuilt from scratch on every call, so turning a filter off drops its earlier result.
        markStructList.clear()
        if (seeMust) {
            for (i in 0 until screenList.size) {
                val bean = CustomAddListBean()
                val fieldList = arrayListOf<CustomAddListBean.ViewFieldList>()
                for (j in 0 until screenList[i].viewFieldList.size) {
                    if (isNoEdit) {
                        if (screenList[i].viewFieldList[j].addEditState != null && screenList[i].viewFieldList[j].addEditState == 1 && screenList[i].viewFieldList[j].isNotNull != null && screenList[i].viewFieldList[j].isNotNull == 1) {
                            fieldList.add(screenList[i].viewFieldList[j])
                        }
                    } else {
                        if (screenList[i].viewFieldList[j].isNotNull != null && screenList[i].viewFieldList[j].isNotNull == 1) {
                            fieldList.add(screenList[i].viewFieldList[j])
                        }
                    }
                }
                bean.name = screenList[i].name
                bean.isClose = screenList[i].isClose
                bean.isMain = screenList[i].isMain
                bean.viewFieldList = fieldList
                markStructList.add(bean)
            }
        } else if (isNoEdit) {
            for (i in 0 until screenList.size) {
                val bean = CustomAddListBean()
                val fieldList = arrayListOf<CustomAddListBean.ViewFieldList>()
                for (j in 0 until screenList[i].viewFieldList.size) {
                    if (screenList[i].viewFieldList[j].addEditState != null && screenList[i].viewFieldList[j].addEditState == 1) {
                        fieldList.add(screenList[i].viewFieldList[j])
                    }
                }
                bean.name = screenList[i].name
                bean.isClose = screenList[i].isClose
                bean.isMain = screenList[i].isMain
                bean.viewFieldList = fieldList
                markStructList.add(bean)
            }
        } else {
            markStructList.addAll(screenList)
        }
        for (i in 0 until structList.size) {
            for (j in 0 until structList[i].viewFieldList.size) {
                structList[i].viewFieldList[j].shouldShow = true
                for (k in 0 until markStructList.size) {
                    for (n in 0 until markStructList[k].viewFieldList.size) {
                        if (structList[i].viewFieldList[j].fieldName == markStructList[k].viewFieldList[n].fieldName) {
                            structList[i].viewFieldList[j].shouldShow = false
                        }
                    }
                }
            }
        }
        adapter.setDataNotify(structList, moduleFlag)
    }

    //不可编辑为true，隐藏不可编辑,addEditState的值为1可编辑
    fun setHideNoEditState(noEdit: Boolean) {
        // Mirrors setSeeMustState for the editable-only filter (addEditState 1) combined with
        // isSeeMust; for the same pair of flags both methods produce the same shouldShow values.
        isNoEdit = noEdit
        if (screenState == 0) {
            screenList.clear()
            screenList.addAll(structList)
            screenState = 1
        }
        markStructList.clear()
        if (noEdit) {
            for (i in 0 until screenList.size) {
                val bean = CustomAddListBean()
                val fieldList = arrayListOf<CustomAddListBean.ViewFieldList>()
                for (j in 0 until screenList[i].viewFieldList.size) {
                    if (isSeeMust) {//可编辑(addEditState=1),只显示必填项
                        if (screenList[i].viewFieldList[j].addEditState != null && screenList[i].viewFieldList[j].addEditState == 1 && screenList[i].viewFieldList[j].isNotNull != null && screenList[i].viewFieldList[j].isNotNull == 1) {
                            fieldList.add(screenList[i].viewFieldList[j])
                        }
                    } else {
                        if (screenList[i].viewFieldList[j].addEditState != null && screenList[i].viewFieldList[j].addEditState == 1) {
                            fieldList.add(screenList[i].viewFieldList[j])
                        }
                    }
                }
                bean.name = screenList[i].name
                bean.isClose = screenList[i].isClose
                bean.isMain = screenList[i].isMain
                bean.viewFieldList = fieldList
                markStructList.add(bean)
            }
        } else if (isSeeMust) {
            for (i in 0 until screenList.size) {
                val bean = CustomAddListBean()
                val fieldList = arrayListOf<CustomAddListBean.ViewFieldList>()
                for (j in 0 until screenList[i].viewFieldList.size) {
                    if (screenList[i].viewFieldList[j].isNotNull != null && screenList[i].viewFieldList[j].isNotNull == 1) {
                        fieldList.add(screenList[i].viewFieldList[j])
                    }
                }
                bean.name = screenList[i].name
                bean.isClose = screenList[i].isClose
                bean.isMain = screenList[i].isMain
                bean.viewFieldList = fieldList
                markStructList.add(bean)
            }
        } else {
            markStructList.addAll(screenList)
        }
        for (i in 0 until structList.size) {
            for (j in 0 until structList[i].viewFieldList.size) {
                structList[i].viewFieldList[j].shouldShow = true
                for (k in 0 until markStructList.size) {
                    for (n in 0 until markStructList[k].viewFieldList.size) {
                        if (structList[i].viewFieldList[j].fieldName == markStructList[k].viewFieldList[n].fieldName) {
                            structList[i].viewFieldList[j].shouldShow = false
                        }
                    }
                }
            }
        }
        adapter.setDataNotify(structList, moduleFlag)
    }

    /**
     * When fieldId is one that other fields depend on, each field of the current contact whose
     * condition points at it becomes required if key is one of its comma-separated condition
     * values, and optional otherwise. With values "A,B", key "B" gives isNotNull 1 and key "C"
     * gives 0. Only structList[currentPosition] is checked.
     */
    internal fun setConditionRequiredRequest(fieldId:String, key: String){
        if(conditionFieldIds.contains(fieldId)){
            for (i in 0 until structList[currentPosition].viewFieldList.size) {
                if(structList[currentPosition].viewFieldList[i].conditionRequiredRequest!=null){
                    val crr=structList[currentPosition].viewFieldList[i].conditionRequiredRequest
                    if(crr.conditionFieldId==fieldId){
                        val conditionValues=crr.conditionValue!!.split(",")
                        if(conditionValues.contains(key))  structList[currentPosition].viewFieldList[i].isNotNull=1  //满足条件则为必填,不满足则为非必填
                        else structList[currentPosition].viewFieldList[i].isNotNull=0
                        adapter.setChildDataNotify(currentPosition,structList[currentPosition].viewFieldList.indexOf(structList[currentPosition].viewFieldList[i]))
                    }
                }
            }
        }
    }

    /**
     * Handles picked files on the main thread. Index 1 adds the file to the field recorded by the
     * last picture or attachment tap. Index 2 adds it to the first cardImagesId field of every
     * contact. A null files list is created before the add.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomAddFileEvent) {
        when (event.index) {
            1 -> {
                val file=event.file
                if(structList[currentPosition].viewFieldList[childPosition].files==null){
                    structList[currentPosition].viewFieldList[childPosition].files= arrayListOf()
                }
                structList[currentPosition].viewFieldList[childPosition].files.add(file)
                adapter.setChildDataNotify(currentPosition,childPosition)
            }
            2 -> {
                for (i in 0 until structList.size){
                    var j=0
                    while (j < structList[i].viewFieldList.size){
                        if(structList[i].viewFieldList[j].fieldName=="cardImagesId"){
                            val file=event.file
                            if(structList[i].viewFieldList[j].files==null){
                                structList[i].viewFieldList[j].files= arrayListOf()
                            }
                            structList[i].viewFieldList[j].files.add(file)
                            adapter.setChildDataNotify(i,j)
                            break
                        }
                        j += 1
                    }
                }
            }
        }
    }

    /**
     * Unregisters so that upload events are no longer delivered to this fragment after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
