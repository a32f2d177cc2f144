/*
 * Shows a server-defined form in a RecyclerView and submits it for the module code in the
 * ModuleFlag extra (NewBF001, NewBF003, NewBF004, NewBF007, NewBF016 or NewBF018), either creating
 * a record or editing one. loadData reads the intent and then requests either the record detail
 * (request code 0), which in turn loads the layout, or the layout alone (code 1). getListCacheData
 * merges the layout blocks with the record JSON in data into the flat fieldList the adapter draws,
 * and it prefetches dropdown options. Every presenter reply arrives in onSuccess, which dispatches
 * on the integer request code, so each code ties a request to its handler. Adapter callbacks store
 * the touched row in currentPosition, and later replies write back to that row. Submission goes
 * through setMakeParameter for NewBF004/NewBF016, or through setMakeContactParameter and the
 * onSuccess chain of codes 9, 11, 19 and 12 or 13 for the other modules, with params1, paramsStr
 * and paramsFile shared between the steps.
 */
package com.fm.mxemail.views.custom.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityWriteFollowUpBinding
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.ApprovalBean
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.custom.contract.LocationGeocodingContract
import com.fm.mxemail.views.custom.presenter.LocationGeocodingPresenter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.utils.ListUtils
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import com.fm.mxemail.utils.FormatUtil
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ToastUtil
import com.kathline.library.content.ZFileContent
import android.util.Log
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.TimeUtil
import java.util.Calendar
import java.util.Date
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.fm.mxemail.dialog.ApprovalNodeReminderDialog
import com.fm.mxemail.dialog.ApprovalTipsDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.model.bean.ApprovalNodeReminderBean
import com.fm.mxemail.model.bean.RolesBean
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import com.fm.mxemail.service.expression.ReplaceDate
import com.alibaba.fastjson.JSON
import com.fm.mxemail.dialog.AlertTipsDialog
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.utils.MethodManage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import android.app.Activity
import android.location.Geocoder
import android.location.Location
import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.utils.LocationUtils
import java.util.Locale
import java.io.IOException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WriteFollowUpActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View, LocationGeocodingContract.View {

    /**
     * The binding is inflated lazily on first access, and getLayoutId returns its root, so every
     * later inflate.* reference works on that one inflated tree rather than a second copy.
     */
    private val inflate by lazy { ActivityWriteFollowUpBinding.inflate(layoutInflater) }
    /**
     * Handles the OSS token request (code 808) and the file uploads. Their results come back
     * through getOssTokenSuccess and uploadImageSuccess on this activity.
     */
    val uploadFilePresenter by lazy { UploadFilePresenter(this) }
    /**
     * Runs the HERE reverse-geocoding request that handleLocation issues for positions the system
     * geocoder does not report as CN. The reply is handled under code 17 in onSuccess.
     */
    private val geocodingPresenter by lazy { LocationGeocodingPresenter(this) }
    /**
     * Flat list of rows the adapter renders. It holds block header rows (controlTypeId -1), real
     * field definitions, and synthetic rows added by getListCacheData (-2 location photo, -3
     * social media). Row positions in this list are the keys of allSpinnerDataMaps and the values
     * held in currentPosition, customNameIndex and webPosition, so inserting or removing rows
     * shifts what all of those point at.
     */
    var fieldList: ArrayList<CustomAddListBean.ViewFieldList> = ArrayList()
    var adapter = CustomNewAddStyleAdapter()
    /**
     * Maps a fieldId to a conflict id, loaded from the DataHolder entry CacheConflictConfig.
     * Fields found here get uniqueCheck 1, and their duplicate checks send fieldConflictId in
     * place of their own fieldId.
     */
    private var conflictConfigMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Dropdown option lists keyed by row index in fieldList. Code 2 (a dropdown the user opened)
     * and code 15 (a background prefetch) fill it. A hit opens the dialog without a request.
     * Entries are removed or cleared when a related field changes, so the next open fetches the
     * list again with the new context.
     */
    private var allSpinnerDataMaps: MutableMap<Int, ArrayList<JsonObject>> = mutableMapOf()
    /**
     * Masking flags read from SpUtil in initData. All four stay 0 when the record's custOwner is
     * the signed-in user. A non-zero mail, web or phone flag makes submission and validation use
     * each entry's stored defaultValueId instead of its displayed inDefaultValue.
     */
    private var sensitiveName = 0
    private var sensitiveMail = 0
    private var sensitivePhone = 0
    private var sensitiveWeb = 0
    private var sensitiveOwnerName = 0
    /**
     * Module code from the ModuleFlag extra. It picks the header text, the detail and layout
     * requests, the rules for filling the form, and the submit path in onSubmitClick.
     */
    private var moduleFlag: String = ""
    private var sourceModule: String = ""

    /**
     * Selected ids for the area row (controlId 1020) and for controls 32, 33, 34 and 35. Each id
     * is the dictCode used to load the options of the next level down. Picking a new value at one
     * level blanks the displayed values of the levels below it.
     */
    private var areaId = ""
    private var countryId = ""
    private var provinceId = ""
    private var cityId = ""
    private var townId = ""

    /**
     * Row index of the field whose name check (code 6) or suspected-repeat check (code 16) is
     * pending. The reply writes its repeat or suspected state to this row.
     */
    private var customNameIndex = 0
    /**
     * Outer row index for the per-entry duplicate check (code 14). insideIndex then selects the
     * entry inside that row's websiteList.
     */
    private var webPosition = 0
    private var customId: String = ""
    private var ownerCtId: String = ""
    private var billCode: String = ""
    /**
     * Flat field map built by setMakeContactParameter and reused by setMakeParameter2Next, 3Next,
     * 4Next and 5Next. For list-valued fields (multi-select ids, files, phone or mail lists),
     * params1 holds the list and paramsStr holds the comma-joined or JSON string. Each Next method
     * puts paramsStr over a copy of params1, so the string form wins where both exist.
     */
    private val params1: MutableMap<String, Any> = mutableMapOf()
    private val paramsStr: MutableMap<String, Any> = mutableMapOf()
    /**
     * Wraps params1 as the only element sent under contData for NewBF003/NewBF018. It holds the
     * same map instance, so later writes to params1 still show up in it.
     */
    private val paramsList = ArrayList<MutableMap<String, Any>>()
    /**
     * Entries of the -6 multipleTitles row, each a map of multipleTitles, uniformCreditCode and
     * keyId. It is rebuilt on each submit and sent with the save and edit requests only when
     * non-empty.
     */
    private val customersMultipleTitlesList = ArrayList<MutableMap<String, Any>>()
    /**
     * Maps the fieldId of each attachment (type 11) row to filePondList. It is sent as
     * attachmentManagementVoMap. Every type-11 row points at the same list object.
     */
    private val paramsFile: MutableMap<String, Any> = mutableMapOf()
    /**
     * Attachment changes for type-11 rows. uploadImageSuccess appends each new upload. Deleting a
     * file that has a fileId appends that file. Deleting a file without a fileId removes every
     * entry with the same name.
     */
    private val filePondList = ArrayList<FileResponse>()
    /**
     * Location values from the last CustomLocationMessageEvent: location, locationAddress,
     * locationLandmarks and locationImages. setMakeParameter copies them into the submit map for
     * the -2 row, and clearing the location row empties the map.
     */
    private val fieldLocateMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Value of the CustomTabIndex extra, -1 when absent. It is only passed back in
     * CustomEditToHomePageEvent after an edit save.
     */
    private var tabIndex = -1

    /**
     * Mode passed to adapter.setDataNotify. It is 1 for NewBF001/NewBF007 and for contact edits of
     * NewBF003/NewBF018, and 0 for new contacts and for every NewBF004/NewBF016 case.
     */
    private var editState = 0
    /**
     * Row index of the last item the user acted on. The dialog listener, uploads, location events
     * and codes 2, 3, 5, 7 and 17 all write to fieldList[currentPosition]. The index must still
     * point at the same field when a reply arrives, or the value lands on another row.
     */
    private var currentPosition = 0
    /**
     * Index inside a row's files list (for a delete, and code 5) or inside its websiteList (for
     * the per-entry duplicate check, code 14).
     */
    private var insideIndex = 0
    /**
     * Value of autoOperatorFlag from the approval config reply (code 11). setMakeParameter4Next
     * echoes it in submitApprovalRequest.
     */
    private var autoOperatorFlag = false
    /**
     * Set by the dialog listener for NewBF004 when the follow-up method is picked. While true,
     * setMakeParameter refuses to submit until the five captions it lists are filled.
     */
    private var isVisitingCustom = false
    /**
     * Set in getListCacheData when NewBF003/NewBF018 has a field named social. Together with a
     * non-empty socialMedia list, it adds the -3 social-media row.
     */
    private var showSocialize = false
    /**
     * Users chosen in ApprovalNodeReminderDialog. setMakeParameter4Next sends them as
     * rfNodeUserVos, or sends an empty list when this is null or empty.
     */
    private var approvalCheckUsers: ArrayList<Map<String, Any>>? = null
    /**
     * Flow chosen through ApproveSelectEvent type 3. While it is null, setMakeParameter4Next sends
     * a generic otEdit trigger. Once set, it sends this flow's flowInfoId, triggerModule and
     * triggerModuleAction.
     */
    private var approvalNode: ApprovalBean? = null
    /**
     * One search dialog is shared by every dropdown row. Its create listener always writes to
     * fieldList[currentPosition].
     */
    private var dialog: CustomSpinnerSearchDialog? = null
    /**
     * Rebuilt by initTimeData on each tap of a date row, so its callback always writes to the row
     * that was tapped last.
     */
    private var pvTime: TimePickerView? = null
    /**
     * fieldIds that some field names as its conditionFieldId. setConditionRequiredRequest ignores
     * any fieldId not recorded here.
     */
    private var conditionFieldIds: ArrayList<String> = ArrayList()
    /**
     * OSS upload settings filled by getOssTokenSuccess. Uploads are given this object, and
     * uploadImageSuccess strips its baseUrl from returned urls to get ossKey.
     */
    val oss = OssTokenResponse()

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Startup order. initData must run first because it sets moduleFlag, keyId, customId,
     * pageIndex and isContactEdit, which decide the request below. The detail request (code 0)
     * loads the layout itself afterwards, so every branch ends in getListCacheData building the
     * form.
     */
    override fun loadData() {
        // Hides the toolbar but keeps its container at the status-bar height with a white
        // background, under a light (dark-icon) status bar.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        // EventBus throws when a subscriber is registered twice, so the isRegistered guard keeps a
        // repeated loadData call from crashing. onDestroy unregisters the activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        initData()

        setOnClick()


        // Example: NewBF004 with a keyId and pageIndex 1 loads the NewBF001 detail for customId.
        // With another pageIndex it loads its own detail when editing, or the NewBF001 detail for
        // keyId when creating. Without a keyId, NewBF004 and NewBF016 fetch only the blank layout.
        // NewBF003/NewBF018 load a detail only when editing.
        if (moduleFlag == "NewBF001" || moduleFlag == "NewBF007" || ((moduleFlag == "NewBF003" || moduleFlag == "NewBF018") && isContactEdit)) {
            // 编辑界面走字段详情
            getDetailInfo(moduleFlag, keyId)
        } else if (moduleFlag == "NewBF004") {
            // 跟进界面
            if (!StringUtil.isBlank(keyId)) {
                // 跟进列表走字段详情
                if (pageIndex == 1) {
                    getDetailInfo("NewBF001", customId)
                } else {
                    if (isContactEdit) {
                        getDetailInfo(moduleFlag, keyId)
                    } else {
                        getDetailInfo("NewBF001", keyId)
                    }
                }
            } else {
                getListData()
            }
        } else if (moduleFlag == "NewBF016") {
            if (!StringUtil.isBlank(keyId)) {
                // 供应商列表走字段详情
                getDetailInfo("NewBF007", keyId)
            } else {
                getListData()
            }
        } else {
            // 新增列表获取
            getListData()
        }

        // The shared dialog is created once here. Code 2 and the row listeners use safe calls on
        // it, so a dropdown reply that came before this point would not show anything.
        initSingleDialog()
        getUpLoadConfigure()
    }

    /**
     * keyId and keyDictCode both start as the incoming key_id. When not editing, keyDictCode is
     * replaced by each single-select pick. It is the dictCode for contact and customer dropdowns
     * in NewBF004 and for supplier dropdowns in NewBF016.
     */
    private var keyId = ""
    private var keyDictCode = ""
    private var itemIndex = -1
    /**
     * Value of the FromPageIndex extra. When it is 1, NewBF004 loads the NewBF001 detail by
     * customId, keeps ownerCtId and billCode from the intent, sends sourceModule and custId on
     * save, and sets the linked-record row's addEditState to 0.
     */
    private var pageIndex = 0
    /**
     * Value of the NewContactsFromPage extra. When it is 1, a new NewBF003/NewBF018 contact copies
     * contName and mailAddress from data.
     */
    private var contactFromPage = -1

    private var pointName = ""
    private var pointAddress = ""
    /**
     * Coordinates stored by the last location event. handleLocation and code 17 pass them on to
     * NewLocationPhotoActivity.
     */
    var pointLat = ""
    var pointLon = ""
    /**
     * Record JSON. It is parsed first from the NewQuotationData extra and then replaced by the
     * first detail object of code 0. Form filling, duplicate checks and the edit submits read it.
     * It is lateinit, so initData must assign it before any of those run.
     */
    private lateinit var data: JsonObject
    /**
     * Maps a ctId to a person. It comes from the DataHolder entry CacheAccountMap or from code 20,
     * and is given to ApprovalNodeReminderDialog.
     */
    private var accountMap: MutableMap<String, PersonnelBean> = mutableMapOf()
    /**
     * Chooses English captions (enFieldCaption, blockEnName, displayEnField) when they are not
     * blank. initData sets it from the saved language.
     */
    var isLanguageEn = false
    /**
     * Value of the NewContactsEditState extra for the contact and follow-up modules. When true,
     * the screen edits an existing record: it loads the field detail, fills every row from data,
     * and submits through the edit endpoints.
     */
    private var isContactEdit = false

    /**
     * Reads all intent extras and cached data before any request. A missing string extra becomes
     * the text "null" through toString, which matches no module branch, so the when falls through
     * to its empty else.
     */
    private fun initData() {
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        sourceModule = intent?.getStringExtra("SourceModule").toString()
        tabIndex = intent?.getIntExtra("CustomTabIndex", -1) ?: -1
        pageIndex = intent?.getIntExtra("FromPageIndex", 0) ?: 0

        when (moduleFlag) {
            "NewBF001", "NewBF007" -> {
                // 客户或者供应商编辑
                isContactEdit = intent?.getBooleanExtra("NewContactsEditState", false) == true
                if (moduleFlag == "NewBF001") {
                    inflate.tvHeader.text = getString(R.string.edit_custom)
                } else {
                    inflate.tvHeader.text = getString(R.string.edit_supplier)
                }
                editState = 1
            }

            "NewBF003", "NewBF018" -> {
                // 客户或者供应商联系人编辑状态
                isContactEdit = intent?.getBooleanExtra("NewContactsEditState", false) == true
                if (isContactEdit) {
                    if (moduleFlag == "NewBF003") {
                        inflate.tvHeader.text = getString(R.string.edit_custom_contact)
                    } else {
                        inflate.tvHeader.text = getString(R.string.edit_supplier_contact)
                    }
                    editState = 1
                } else {
                    // 客户新建联系人
                    inflate.tvHeader.text = getString(R.string.new_contact)
                    editState = 0
                }
            }

            "NewBF004", "NewBF016" -> {
                // 客户或者供应商跟进编辑状态
                isContactEdit = intent?.getBooleanExtra("NewContactsEditState", false) == true
                if (isContactEdit) {
                    inflate.tvHeader.text = "编辑客户跟进"
                    // Both branches set editState 0, so an edited follow-up is drawn with the same
                    // editState as a new one. Only isContactEdit separates the two afterwards.
                    editState = 0
                } else {
                    inflate.tvHeader.text = getString(R.string.follow_up_title)
                    editState = 0
                }
            }

            else -> {

            }
        }

        // The cast is unchecked, so a cached value of another map type would only fail later, when
        // an entry is read as a String.
        if (DataHolder.getInstance().retrieveData("CacheConflictConfig") != null) {
            conflictConfigMap =
                DataHolder.getInstance()
                    .retrieveData("CacheConflictConfig") as MutableMap<String, String>
        }

        data =
            GsonUtils.StringToGson(intent?.getStringExtra("NewQuotationData").toString())
        // key_id fills both keyId and keyDictCode. A missing or JSON-null key leaves both as empty
        // strings, which loadData treats as having no record.
        if (data.has("key_id")) {
            if (!data.get("key_id").isJsonNull) {
                keyDictCode = data.get("key_id").asString
                keyId = data.get("key_id").asString
            }
        }
        if (data.has("ownerCtId")) {
            if (!data.get("ownerCtId").isJsonNull) {
                ownerCtId = data.get("ownerCtId").asString
            }
        }
        if (data.has("billCode")) {
            if (!data.get("billCode").isJsonNull) {
                billCode = data.get("billCode").asString
            }
        }
        if (data.has("custId")) {
            if (!data.get("custId").isJsonNull) {
                customId = data.get("custId").asString
            }
        }
        // Defaults to -1 when the extra is absent. Code 12 uses -1 to post the detail-page event
        // instead of the home-list event.
        itemIndex = intent.getIntExtra("SelectItemIndex", -1)
        contactFromPage = intent.getIntExtra("NewContactsFromPage", -1)


        // The owner sees unmasked values. When SensitiveOwnerCustomState is 1 and custOwner equals
        // the current ctId, the four flags stay 0. Otherwise NewBF001/003/004 read the unsuffixed
        // keys and every other module reads the keys ending in 2.
        sensitiveOwnerName = SpUtil.getInt("SensitiveOwnerCustomState", 0)
        val myselfCustom =
            if (sensitiveOwnerName == 1 && !PatternUtil.isJsonBlank(data, "custOwner")) {
                data.get("custOwner").asString == App.getConfig().ctId.toString()
            } else {
                false
            }

        if (!myselfCustom) {
            var finalValue1: String
            var finalValue2: String
            var finalValue3: String
            var finalValue4: String
            if (setOf("NewBF001", "NewBF003", "NewBF004").contains(moduleFlag)) {
                finalValue1 = "SensitiveCustomNameState"
                finalValue2 = "SensitiveMailState"
                finalValue3 = "SensitivePhoneState"
                finalValue4 = "SensitiveWebsiteState"
            } else {
                finalValue1 = "SensitiveCustomNameState2"
                finalValue2 = "SensitiveMailState2"
                finalValue3 = "SensitivePhoneState2"
                finalValue4 = "SensitiveWebsiteState2"
            }
            sensitiveName = SpUtil.getInt(finalValue1, 0)
            sensitiveMail = SpUtil.getInt(finalValue2, 0)
            sensitivePhone = SpUtil.getInt(finalValue3, 0)
            sensitiveWeb = SpUtil.getInt(finalValue4, 0)
        }
        // The adapter is attached while still empty. getListCacheData fills it later through
        // setDataNotify, and setSensitiveState passes the name-masking flag first.
        inflate.recycler.layoutManager = LinearLayoutManager(mContext)
        inflate.recycler.adapter = adapter
        adapter.setSensitiveState(sensitiveName, moduleFlag)

        // 处理人处理
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            accountMap =
                DataHolder.getInstance()
                    .retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
        } else {
            getAccountList()
        }

        // A saved "zh" gives false and a saved "en" gives true. Anything else falls back to the
        // system locale, which gives true only when its language code ends with "en".
        val currentLanguage = SpUtil.getCurrentLanguage(mContext);
        if (currentLanguage == "zh") {
            isLanguageEn = false
        } else if (currentLanguage == "en") {
            isLanguageEn = true
        } else {
            val locale = resources.configuration.locale
            val language = locale.language
            if (language.endsWith("en")) {
                isLanguageEn = true
            }
        }
    }

    /**
     * 创建单选dialog
     */
    private fun initSingleDialog() {
        dialog = CustomSpinnerSearchDialog(mActivity)
        dialog?.setCancelable(true)
        // Runs when the user picks an option for fieldList[currentPosition]: value is the display
        // text, key the id, and customId an optional owner id. The row is updated first. Related
        // requests, cascades and condition checks then follow, depending on which field was
        // picked.
        dialog?.setCreateListener { value, key, customId, json ->
            fieldList[currentPosition].inDefaultValue = value
            fieldList[currentPosition].defaultValueId = key
            adapter.notifyItemChanged(currentPosition)

            // While creating, each pick becomes keyDictCode, so the next contact or customer
            // dropdown in NewBF004/NewBF016 is filtered by the last picked id. Edits keep the
            // original key.
            if (!isContactEdit) {
                keyDictCode = key
            }
            // A non-blank customId from the dialog replaces ownerCtId, which the submit methods
            // send as custOwner or supplierOwner.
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
                // Follow-up modules fetch the picked record (code 7), then drop the cached options
                // of every target row so those dropdowns reload. Other modules call the relation
                // endpoint (code 3) with the field's returnFields.
                if (moduleFlag == "NewBF004" || moduleFlag == "NewBF016") {
                    val params: MutableMap<String, Any?> = mutableMapOf()
                    params["controlId"] = fieldList[currentPosition].controlDataConfig.controlId.toString()
                    params["dataCid"] = fieldList[currentPosition].cid.toString()
                    params["dataId"] = key
                    params["dictCode"] = fieldList[currentPosition].dictCode.toString()
                    params["from"] = 0
                    params["size"] = 100
                    mPresenter.postRequestArrayAsBody(
                        7,
                        params,
                        HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                    )

                    // For each return field, only the first row whose controlId matches its target
                    // control loses its cache. The break stops at that first match.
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

            // An owner change resets its dependants: each ownerDeptKey row takes the new owner id
            // as dictCode and loses its cached options. The relation request (code 3) then refills
            // the related rows.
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
                    // The cascade blanks the display value of every lower level when the pick
                    // differs from the stored id. Example: a new id for control 33 blanks rows 34
                    // and 35, but picking the same key again clears nothing. Only inDefaultValue
                    // is cleared. The stored ids of the lower levels stay as they were.
                    if (areaId != key) {
                        for (field in fieldList) {
                            if (field.controlDataConfig.controlId == "32" || field.controlDataConfig.controlId == "33" || field.controlDataConfig.controlId == "34" || field.controlDataConfig.controlId == "35") {
                                field.inDefaultValue = ""
                                adapter.notifyItemChanged(fieldList.indexOf(field))
                            }
                        }
                    }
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
                    // A country picked while no area is known triggers the area lookup (code 10),
                    // which fills the 1020 row and areaId from the first usable result.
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

            // Runs last so the required flags of dependent fields follow the newly picked key.
            val fieldId = fieldList[currentPosition].fieldId.toString()
            setConditionRequiredRequest(fieldId, key)
        }
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { view -> onFinishClick(this, view) }
        inflate.tvNext.setOnClickListener { view -> onSubmitClick(this, view) }
        adapter.setOnItemClickListener(object : CustomNewAddStyleAdapter.OnItemClickListener {
            // Date rows (controlTypeId 3) open a time picker whose columns follow showFormat.
            // "yyyy-MM-dd HH:mm" hides seconds, "yyyy-MM-dd" shows only the date, and a blank or
            // other format shows all six columns. Every other row opens the search dialog, from
            // the cache when possible.
            override fun onItemSpinnerListener(position: Int) { //搜索下拉列表
                currentPosition = position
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
                    KeyBoardUtils.hideInput(mContext, inflate.recycler)
                } else {
                    when (fieldList[position].controlDataConfig.controlId) {
                        //国家地区类型
                        "32", "33", "34", "35" -> {
                            // Each level is filtered by the id one level up: 32 by areaId, 33 by
                            // countryId, 34 by provinceId and 35 by cityId. The id is also stored
                            // as the row's dictCode. The reply (code 2) opens the dialog and
                            // caches the list.
                            val dictCode: String = when (fieldList[position].controlDataConfig.controlId) {
                                "32" -> areaId
                                "33" -> countryId
                                "34" -> provinceId
                                "35" -> cityId
                                else -> ""
                            }
                            fieldList[currentPosition].dictCode = dictCode
                            val mSpinner: MutableMap<String, Any?> = LinkedHashMap()
                            mSpinner["controlId"] = fieldList[position].controlDataConfig.controlId.toString()
                            mSpinner["dataCid"] = fieldList[position].cid.toString()
                            mSpinner["from"] = 0
                            mSpinner["size"] = 100
                            mSpinner["key"] = ""
                            if (areaId == "") {
                                mSpinner["dictCode"] = fieldList[position].dictCode.toString()
                            } else {
                                mSpinner["dictCode"] = dictCode
                            }
                            mPresenter!!.postRequestArrayAsBody(
                                2,
                                mSpinner,
                                HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                            )
                        }
                        else -> {//获取搜索下拉框的数据
                            // Cached options open the dialog immediately. Otherwise a loading
                            // indicator shows, and the code 2 reply opens the dialog and stores
                            // the list for this row.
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
                                // In NewBF004 (controls 1004, 1005) and NewBF016 (controls 1018,
                                // 1021), the dropdown is filtered by keyDictCode, the last picked
                                // or incoming id, instead of the row's own dictCode.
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

            // Uses the same cache-or-fetch pattern as onItemSpinnerListener. The request always
            // uses the row's dictCode and also carries fieldId and isNewArchCompany.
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
                    mSpinner["isNewArchCompany"] = true
                    mPresenter!!.postRequestArrayAsBody(
                        2,
                        mSpinner,
                        HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                    )
                }
            }

            // These adapter callbacks have no action on this screen.
            override fun onItemTriggerCountListener(position: Int) {}

            override fun onItemGetCustomNamesListener(position: Int) {}

            override fun onItemProcessStepListener(position: Int) {}

            override fun onItemSuspectedCheckListener(position: Int) {}

            // Files are refused once a row holds more than 8, so a row can reach 9 pictures. Above
            // API level Q (29) the ZFile picker is set up for a single image and started, and its
            // result goes to the else branch of onActivityResult. Older versions use
            // ACTION_GET_CONTENT with request code 0.
            override fun onItemPicListener(position: Int) {//图片点击事件
                currentPosition = position
                if (!ListUtils.isEmpty(fieldList[currentPosition].files) && fieldList[currentPosition].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_pics))
                } else {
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
                            ToastUtil.showToast(getString(R.string.toast_show4))
                        }
                    }
                }
            }

            // Same flow as pictures but for any MIME type. The system picker uses request code 1
            // here, so onActivityResult can tell the two apart.
            override fun onItemAnnexListener(position: Int) {//附件点击事件
                currentPosition = position
                if (!ListUtils.isEmpty(fieldList[currentPosition].files) && fieldList[currentPosition].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_annex))
                } else {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        ZFileContent.getZFileConfig().apply {
                            this.setNeedLongClick(false) // 监听长按事件
                            this.setOnlyFolder(true) // 判断文件长按事件是否只监听文件夹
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

            // Deletion is local. The change is recorded in filePondList and only reaches the
            // server on submit. A file with a fileId is appended so the submit carries it. A new
            // upload without one is removed from filePondList by name.
            override fun onItemDeleteListener(
                outerPosition: Int,
                insidePosition: Int,
                key: String
            ) {//删除图片附件
                currentPosition = outerPosition //外层下标
                insideIndex = insidePosition//内层下标
                if (!StringUtil.isBlank(fieldList[currentPosition].files[insideIndex].fileId)) {
                    filePondList.add(fieldList[currentPosition].files[insideIndex])
                } else {//按文件名匹配
                    // The loop runs backwards so removeAt does not shift entries not yet checked.
                    // Every entry with the same name is removed.
                    for (i in filePondList.indices.reversed()) {
                        if (fieldList[currentPosition].files[insideIndex].name == filePondList[i].name) {
                            filePondList.removeAt(i)
                        }
                    }
                }
                fieldList[currentPosition].files.removeAt(insideIndex)
                adapter?.notifyItemChanged(currentPosition)
            }

            // contName uses the suspected-repeat search (code 16, six results). Other fields use
            // the duplicate check (code 6) with ids built per module. NewBF004 and NewBF016 never
            // check. An out-of-range position is ignored.
            override fun onItemDuplicateCheckListener(position: Int) {//姓名查重
                if (position < fieldList.size && moduleFlag != "NewBF004" && moduleFlag != "NewBF016") {
                    val fieldName = fieldList[position].fieldName.toString()
                    customNameIndex = position
                    val basic1: MutableMap<String, Any?> = LinkedHashMap()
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
                        // For NewBF007, keyId is sent as both keyId and custId. An edited NewBF018
                        // contact takes custId from data's supplierId, and a new one sends keyId,
                        // the parent record, as custId. Both supplier modules send a fixed fieldId
                        // here.
                        basic1["fieldValue"] = fieldList[position].inDefaultValue.toString()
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
                                basic1["fieldId"] = "1"
                            }
                            "NewBF001", "NewBF003" -> {//客户 联系人
                                // NewBF001 also sends the current owner and department picks as
                                // ctId and deptId, read from the ownerCtId and ownerDeptKey rows.
                                // A configured fieldConflictId is sent as fieldId, while
                                // realFieldId keeps the row's own id.
                                if (moduleFlag == "NewBF001") {
                                    basic1["keyId"] = keyId
                                    basic1["custId"] = keyId
                                    if (!StringUtil.isBlank(fieldList[position].fieldConflictId)) {
                                        basic1["fieldId"] = fieldList[position].fieldConflictId.toString()
                                    }
                                    basic1["realFieldId"] = fieldList[position].fieldId.toString()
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
                                    if (!StringUtil.isBlank(fieldList[position].fieldConflictId)) {
                                        basic1["fieldId"] = fieldList[position].fieldConflictId.toString()
                                    }
                                    basic1["realFieldId"] = fieldList[position].fieldId.toString()
                                }
                            }
                        }
                        basic1["moduleCode"] = moduleFlag
                        basic1["isNewArchCompany"] = true
                        // NewBF001 uses the extended check endpoint and the other modules use the
                        // plain one. The reply is handled under code 6.
                        mPresenter!!.postRequestObjectAsBody(
                            6,
                            basic1,
                            if (moduleFlag == "NewBF001") HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheckEx else HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck
                        )
                    }
                }
            }

            // The row is remembered for the CustomLocationMessageEvent that fills it later. The
            // permission result goes to LocationPhotoPermissionListener, which is given this
            // activity.
            override fun onItemLocationPhotoListener(position: Int) { //获取地址
                currentPosition = position
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    LocationPhotoPermissionListener(this@WriteFollowUpActivity)
                )
            }

            // Clearing removes the display text, the photos and every collected location key, so
            // the next submit sends no location fields.
            override fun onItemCleanLocationPhotoListener(position: Int) { //清除地址
                currentPosition = position
                fieldList[currentPosition].inDefaultValue = ""
                fieldList[currentPosition].files.clear()
                adapter?.notifyItemChanged(currentPosition)
                fieldLocateMap.clear()
            }

            // Checks one entry of a multi-value row. A non-blank mail or web entry that fails its
            // format test, using the row's regex or an empty one, shows a toast and sends nothing.
            // Blank entries and other field names go straight to the check.
            override fun onItemWebDuplicateCheckListener(position: Int, outerPosition: Int) { //网站查重
                if (outerPosition >= fieldList.size) return
                val fieldName = fieldList[outerPosition].fieldName
                if (fieldName == "mailAddress") {//电邮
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

                // The positions are saved for the code 14 reply, which marks only that one entry.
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
                        // Supplier modules send a fixed fieldId for each of these five field
                        // names. Any other name sends no fieldId.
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
                // Unlike the name check, where only NewBF001 uses the extended endpoint, NewBF001
                // and NewBF003 both use it here. The reply is handled under code 14.
                mPresenter!!.postRequestObjectAsBody(
                    14,
                    basic1,
                    if (moduleFlag == "NewBF001" || moduleFlag == "NewBF003") HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheckEx else HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck
                )
            }
        })
    }

    /**
     * The click handlers are static and receive the activity explicitly.
     */
    companion object {

        private fun onFinishClick(activity: WriteFollowUpActivity, view: View) {
            activity.finish()
        }

        /**
         * NewBF001/007 and NewBF003/018 all start with setMakeContactParameter, and the later
         * steps branch by module inside onSuccess. NewBF004/016 use setMakeParameter. Any other
         * module code makes the submit button do nothing.
         */
        private fun onSubmitClick(activity: WriteFollowUpActivity, view: View) {
            when (activity.moduleFlag) {
                "NewBF001", "NewBF007" -> {
                    activity.setMakeContactParameter()
                }
                "NewBF003", "NewBF018" -> {
                    activity.setMakeContactParameter()
                }
                "NewBF004", "NewBF016" -> {
                    activity.setMakeParameter()
                }
            }
        }
    }

    /**
     * Builds a new picker for one row. The six flags choose the visible columns and how the result
     * is stored. The result has the yyyy-MM-dd HH:mm:ss form, 19 characters. With seconds hidden,
     * the display drops the last 3 characters, leaving 16. With only date columns, it keeps the
     * part before the space.
     */
    private fun initTimeData(position: Int,
                     timeY: Boolean, timeM: Boolean, timeD: Boolean,
                     timeH: Boolean, timeMin: Boolean, timeS: Boolean) {

        var defaultTime: String = ""
        // The initial value is the row's stored id parsed as yyyy-MM-dd HH:mm:ss, or the current
        // day from TimeUtil when the id is blank.
        defaultTime = if (!StringUtil.isBlank(fieldList[position].defaultValueId.toString())) {
            fieldList[position].defaultValueId.toString()
        } else {
            TimeUtil.getCurrentDay2()
        }

        val calendarS = Calendar.getInstance()
        calendarS.time =
            TimeUtil.getDateByFormat(defaultTime, TimeUtil.dateFormatYMDHMS)

        val startData =
            Calendar.getInstance()
        // A fixed lower bound for every date row. Month arguments to Calendar.set are zero-based.
        startData.set(2018, 0, 1)

        val endData = Calendar.getInstance()

        // A follow-up trackDate may go up to month index 11 (December) of the current year,
        // keeping today's day of the month. Every other date row ends at a fixed upper bound.
        if ((moduleFlag == "NewBF004" || moduleFlag == "NewBF016") && fieldList[currentPosition].fieldName == "trackDate") {
            val curData = Calendar.getInstance()
            endData.set(curData.get(Calendar.YEAR), 11, curData.get(Calendar.DAY_OF_MONTH))
        } else {
            endData.set(2030, 11, 30)
        }

        pvTime =
            TimePickerBuilder(mContext) { date: Date, _: View? ->  //选中事件回调
                var result =
                    TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date.time)

                // Flag sets not listed here, such as year and month only, leave the display text
                // unchanged and only update defaultValueId, which always gets the full
                // 19-character string.
                if (timeY && timeM && timeD && timeH && timeMin && timeS) {
                    fieldList[position].inDefaultValue = result
                } else if (timeY && timeM && timeD && timeH && timeMin && !timeS) {
                    fieldList[position].inDefaultValue = (result.substring(0,result.length-3))
                } else if (timeY && timeM && timeD && !timeH && !timeMin && !timeS) {
                    fieldList[position].inDefaultValue = result.split(" ")[0]
                }
                fieldList[position].defaultValueId =
                    result
                adapter.notifyItemChanged(position)
            }

                .setTimeSelectChangeListener {
                    Log.e("qsd", "pvTime onTimeSelectChanged:" + it.time)
                }
                .setType(booleanArrayOf(timeY, timeM, timeD, timeH, timeMin, timeS))
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .setCancelText(resources.getString(R.string.cancel))
                .setSubmitText(resources.getString(R.string.sure))
                .setSubCalSize(14)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(1.3f)
                .setDividerColor(Color.DKGRAY)
                .setSubmitColor(Color.RED)
                .setCancelColor(Color.parseColor("#303133"))
                .setContentTextSize(21)
                .setDate(calendarS)

                .setRangDate(
                    startData,
                    endData
                )
                .setDecorView(null)
                .build()

    }

    /**
     * Detail request (code 0) for the given module and id. desensitizeFlag and structId are
     * constants. The reply replaces data and then loads the layout from the cache or the server.
     */
    private fun getDetailInfo(moduleFlag: String, id: String) {
        val params: MutableMap<String, Any?> =
            mutableMapOf()
        params["moduleCode"] = moduleFlag
        params["masterKeyId"] = id
        params["structId"] = 1
        params["desensitizeFlag"] = true
        mPresenter.postRequestArrayAsBody(0, params, HttpManager.URLRequestArrayAsBodyKey.getCustomDetailInfo)
    }

    /**
     * Layout request (code 1). For NewBF007, data's supplierNature minus one is sent as
     * fieldNature. Example: nature 2 sends 1, and the same value selects the layout cache key in
     * code 0.
     */
    private fun getListData() {
        val params: MutableMap<String, Any?> =
            mutableMapOf()
        params["moduleCode"] = moduleFlag
        params["pageId"] = "1"
        if (moduleFlag=="NewBF007"){
            if (!PatternUtil.isJsonBlank(data, "supplierNature")) {
                params["fieldNature"] = data["supplierNature"].asInt - 1
            }
        }
        mPresenter.getRequestObjectAsQuery(1, params, HttpManager.URLRequestObjectAsQueryMap.getCustomNewAddData)
    }


    /**
     * Looks up the areas linked to countryId (code 10). The handler takes the first entry with
     * useFlag "1" and fills the 1020 row and areaId.
     */
    private fun getCustomerAreaData() {
        val params: Map<String, Any?> =
            mutableMapOf("valueType" to 0, "searchId" to countryId, "type" to "linkSearch", "isNewArchCompany" to true)
        mPresenter.getRequestArrayAsQuery(
            10,
            params,
            HttpManager.URLRequestArrayQueryMap.getCustomerAreaData
        )
    }

    /**
     *获取oss的TOKEN
     */
    private fun getUpLoadConfigure() {
        // Requests the OSS token (code 808) with cid in the query and the company token as a JSON
        // body string. The reply arrives in getOssTokenSuccess.
        val params: Map<String, Any?> = mutableMapOf("cId" to App.getConfig().cid, "isNewArchCompany" to true)
        val params2: Map<String, Any?> = mutableMapOf("value" to App.getConfig().comToken)
        uploadFilePresenter.getNewOssToken2(
            808,
            GsonUtils.GsonString(params2),
            params
        )

    }

    /**
     * Loads the multipleTitles entries of the record keyId (code 18). Only existing records call
     * this.
     */
    private fun getCustomerMultipleTitleList() {
        val params: Map<String, Any?> = mutableMapOf("custId" to keyId, "isNewArchCompany" to true)
        mPresenter.getRequestArrayAsQuery(
            18,
            params,
            HttpManager.URLRequestArrayQueryMap.getCustomerMultipleTitleList
        )
    }

    /**
     * Asks which node users must be chosen for the picked flow (code 19). The reminder dialog then
     * collects them before the edit save.
     */
    private fun getApprovalNodeReminder(flowInfoId: String) {
        val params: HashMap<String, Any?> = hashMapOf("flowInfoId" to flowInfoId, "isNewArchCompany" to true)
        mPresenter.getRequestObjectAsQuery(
            19,
            params,
            HttpManager.URLRequestObjectAsQueryMap.getApprovalNodeReminder
        )
    }

    /**
     * Loads the people list for accountMap (code 20), used by the approval reminder dialog.
     */
    private fun getAccountList() {
        val params: MutableMap<String, Any?> =
            mutableMapOf()
        params["dataType"] = "contact"
        params["funType"] = "customerAdd"
        params["ctId"] = App.getConfig().ctId
        params["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(
            20,
            params,
            HttpManager.URLRequestArrayQueryMap.getAccountList
        )
    }

    /**
     * The reply is an AES-encrypted JSON string, decrypted with the key from ConfigUtil. domain
     * and endpoint get a trailing slash, so baseUrl always ends in "/". A blank reply leaves oss
     * unchanged.
     */
    override fun getOssTokenSuccess(code: Int, response: Any?) {
        val encrypted = response as String
        if (!StringUtil.isBlank(encrypted)) {
            val ossJson = AESUtils.Decrypt(encrypted, ConfigUtil.AES_KEY)
            val gson = GsonUtils.StringToGson(ossJson)
            oss.baseUrl = gson["domain"].asString + "/"
            oss.endPoint = gson["endpoint"].asString + "/"
            oss.bucket = gson["bucket"].asString
            oss.accessKeyId = gson["accessKeyId"].asString
            oss.accessKeySecret = gson["accessKeySecret"].asString
            oss.securityToken = gson["securityToken"].asString
            oss.storageType = gson["storageType"].asString
        }

    }


    /**
     * Adds an uploaded file to the current row. size arrives as a decimal string and is cut to a
     * whole number, so "1024.0" becomes "1024". ossKey is the url without the baseUrl prefix: with
     * baseUrl "B/" and url "B/p/f.png" it is "p/f.png".
     */
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        App.hideLoading()
        val f = FileResponse().apply {
            this.name = name
            this.size = size!!.toDouble().toLong().toString()
            this.url = url!!
            this.ossKey = url.substring(oss.baseUrl.length)
        }

        if (fieldList[currentPosition].files == null) {
            fieldList[currentPosition].files = ArrayList()
        }
        fieldList[currentPosition].files.add(f)
        adapter.notifyItemChanged(currentPosition)

        // Only attachment rows (type 11) also record the upload in filePondList. Picture rows keep
        // it only in their files list.
        val typeId = fieldList[currentPosition].controlDataConfig.controlTypeId
        if (typeId == 11) {
            filePondList.add(f)
        }
    }

    /**
     * Every error hides the loading indicator. Code 15 is the background prefetch, so its failures
     * show no toast.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        if (!StringUtil.isBlank(msg) && code != 15) {
            ToastUtil.show(mContext, msg)
        }
    }

    /**
     * Single dispatcher for presenter replies, keyed by the code passed with each request. body
     * carries the request map, which code 15 reads back to find the cachePosition of its row.
     */
    override fun onSuccess(
        response: Any?,
        code: Int,
        body: Map<String?, Any?>?,
        query: Map<String?, Any?>?
    ) {
        when (code) {
            //详情数据
            0 -> {
                // Only a non-empty array whose first item is a JSON object is used. Any other
                // reply leaves the form unbuilt.
                val objArray = response as JsonArray
                if (objArray.size() > 0) {
                    if (objArray[0].isJsonObject) {
                        data = objArray[0].asJsonObject
                        // With pageIndex 1 the detail is a NewBF001 record, so ownerCtId and
                        // billCode from the intent are kept. An edited NewBF004 or NewBF003 record
                        // replaces ownerCtId with data's custOwner.
                        if (pageIndex != 1) {
                            if (data.has("ownerCtId")) {
                                if (!data["ownerCtId"].isJsonNull) {
                                    ownerCtId = data["ownerCtId"].asString
                                    if (isContactEdit) {
                                        if (
                                            moduleFlag == "NewBF004" ||
                                            moduleFlag == "NewBF003"
                                        ) {
//                                            客户联系人负责人
                                            ownerCtId = data["custOwner"].asString
                                        }
                                    }
                                }
                            }
                            if (data.has("billCode")) {
                                if (!data["billCode"].isJsonNull) {
                                    billCode = data["billCode"].asString
                                }
                            }
                        }
                        // Cache key example: NewBF007 with supplierNature 3 reads
                        // "NewBF007CacheNewAdd2", and other modules read their module code plus
                        // "CacheNewAdd0". A cache hit skips the layout request.
                        val supplierNature = if (moduleFlag == "NewBF007") {
                            if (!PatternUtil.isJsonBlank(data, "supplierNature")) {
                                data["supplierNature"].asInt - 1
                            } else 0
                        } else 0
                        if (DataHolder.getInstance().retrieveData(moduleFlag + "CacheNewAdd" + supplierNature) != null) {
                            val obj = DataHolder.getInstance()
                                .retrieveData(moduleFlag + "CacheNewAdd" + supplierNature) as JsonObject
                            getListCacheData(obj)
                        } else {
                            getListData()
                        }
                    }
                }
            }

            //取缓存数据
            1 -> {
                val obj = response as JsonObject
                getListCacheData(obj)
            }

            // The reply opens the dialog for currentPosition and is cached under that index, so
            // the next open of the row skips the request.
            2 -> {
                // -----------------------------------多个下拉框，一个接口------------------
                App.hideLoading()
                val returnList: ArrayList<JsonObject> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                )
                dialog?.show()
                dialog?.setParameter(
                    returnList,
                    fieldList[currentPosition].controlDataConfig.sourceField,
                    if (isLanguageEn && !StringUtil.isBlank(fieldList[currentPosition].controlDataConfig.displayEnField))
                        fieldList[currentPosition].controlDataConfig.displayEnField else fieldList[currentPosition].controlDataConfig.displayField,
                    fieldList[currentPosition].cnFieldCaption,
                    fieldList[currentPosition].inDefaultValue,
                    fieldList[currentPosition].controlDataConfig.controlTypeId!!,
                    fieldList[currentPosition].controlDataConfig.controlId,
                    fieldList[currentPosition].dictCode
                )
                allSpinnerDataMaps[currentPosition] = returnList
            }

            // 详情数据关联赋值
            3 -> {
                // Runs in two passes. First, each return field takes its value from the reply: an
                // object is stored as the picked row's mateValue, the first item of a non-empty
                // array as the field's mateValue text, and anything else as fieldValue. An object
                // holding deptname or dkey also gives the department name and its id. The second
                // pass fills the target rows.
                val resultObj = response as JsonObject
                var dkey = ""//特殊处理
                for (field in fieldList[currentPosition].returnFields) {
                    if (resultObj.has(field.sourceFieldName) && !resultObj[field.sourceFieldName].isJsonNull) {
                        if (resultObj[field.sourceFieldName].isJsonObject) {
                            fieldList[currentPosition].controlDataConfig.mateValue =
                                resultObj[field.sourceFieldName].asJsonObject
                        } else if (resultObj[field.sourceFieldName].isJsonArray && resultObj[field.sourceFieldName].asJsonArray.size() > 0) {
                            field.mateValue =
                                resultObj[field.sourceFieldName].asJsonArray[0].toString()
                        } else {
                            field.fieldValue = resultObj[field.sourceFieldName].asString
                        }
                        //				部门字段，特殊，获取的值与保存值不一样
                        if (resultObj[field.sourceFieldName].isJsonObject) {
                            val dept = resultObj[field.sourceFieldName].asJsonObject
                            if (dept.has("deptname")) {
                                field.fieldValue = dept["deptname"].asString
                            }
                            if (dept.has("dkey")) {
                                dkey = dept["dkey"].asString
                            }
                        }
                    }
                }
                // Each target row is filled from mateValue through its own mateField and
                // sourceField, then again from fieldValue with dkey as the id. When both apply,
                // the second assignment wins. Every filled row also re-evaluates
                // condition-required fields.
                for (i in fieldList[currentPosition].returnFields.indices) {
                    for (j in fieldList.indices) {
                        if (fieldList[currentPosition].returnFields[i].targetFieldName == fieldList[j].fieldName) {
                            //						需要的对比值（有些情况data触发key去获取数据时，data内容被清空，所以重新取值）
                            val mateValue =
                                fieldList[currentPosition].controlDataConfig.mateValue
                            //					优先取关联赋值的内容，没有在取直接关联赋值的内容
                            if (mateValue != null) {
                                if (!StringUtil.isBlank(fieldList[j].controlDataConfig.sourceField)) {
                                    fieldList[j].inDefaultValue =
                                        mateValue[fieldList[j].controlDataConfig.mateField].asString
                                    fieldList[j].defaultValueId =
                                        mateValue[fieldList[j].controlDataConfig.sourceField].asString
                                    adapter.notifyItemChanged(j)
                                    setConditionRequiredRequest(
                                        fieldList[j].fieldId.toString(),
                                        fieldList[j].defaultValueId.toString()
                                    )
                                }
                            }
                            if (!StringUtil.isBlank(fieldList[currentPosition].returnFields[i].fieldValue)) {
                                fieldList[j].inDefaultValue = fieldList[currentPosition].returnFields[i].fieldValue
                                fieldList[j].defaultValueId = dkey
                                adapter.notifyItemChanged(j)
                                setConditionRequiredRequest(
                                    fieldList[j].fieldId.toString(),
                                    fieldList[j].defaultValueId.toString()
                                )
                            }
                        }
                    }
                }
            }

            //        赋值默认登录角色及部门
            4 -> {
                // Fills the first matching row and stops. A row holding the %deptid% placeholder
                // takes the display text and id from the reply. Otherwise, a row whose value
                // equals the reply's sourceField value gets the display text, provided its
                // dictFilterField, if set, matches dictCode.
                val objArray = response as JsonArray
                val obj = objArray[0].asJsonObject
                for (i in fieldList.indices) {
                    //        关联获取的部门id，名字赋值
                    if (fieldList[i].inDefaultValue.toString() == "%deptid%") {
                        if (obj.has(fieldList[i].controlDataConfig.sourceField) && obj.has(
                                fieldList[i].controlDataConfig.displayField
                            )
                        ) {
                            fieldList[i].inDefaultValue =
                                obj[fieldList[i].controlDataConfig.displayField].asString
                            fieldList[i].defaultValueId =
                                obj[fieldList[i].controlDataConfig.sourceField].asString
                            adapter.notifyItemChanged(i)
                            break
                        }
                    } else if (obj.has(fieldList[i].controlDataConfig.sourceField) &&
                        obj.has(fieldList[i].controlDataConfig.displayField) &&
                        (obj[fieldList[i].controlDataConfig.sourceField].asString == fieldList[i].inDefaultValue.toString())
                    ) {
                        if (StringUtil.isBlank(fieldList[i].controlDataConfig.dictFilterField)) {
                            fieldList[i].inDefaultValue =
                                obj[fieldList[i].controlDataConfig.displayField].asString
                        } else {
                            if (obj.has(fieldList[i].controlDataConfig.dictFilterField) && (obj[fieldList[i].controlDataConfig.dictFilterField].asString == fieldList[i].dictCode.toString())) {
                                fieldList[i].inDefaultValue =
                                    obj[fieldList[i].controlDataConfig.displayField].asString
                            }
                        }
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }


            //        删除附件成功
            5 -> {
                // Removes the entry chosen by currentPosition and insideIndex, so both must still
                // point at the file whose deletion was requested.
                ToastUtil.show(mContext, getString(R.string.mail_detail_delete_success2))
                fieldList[currentPosition].files.removeAt(insideIndex)
                adapter.notifyItemChanged(currentPosition)
            }
            // conflictType 1 ends without any change. A non-empty list marks the row as repeated
            // and stores the list as JSON for the adapter. An empty list resets the row only if it
            // was marked, which avoids a needless redraw.
            6 -> {
                val obj = response as JsonObject
//                id重复,
                if (!PatternUtil.isJsonBlank(obj, "conflictType") && obj["conflictType"].asInt == 1) {
                    return
                }
                if (obj.has("list") && obj["list"].isJsonArray) {
                    val objArray = obj["list"].asJsonArray
                    // 0无重复，否则有重复
                    if (objArray.size() > 0) {
                        //有重复数据
                        fieldList[customNameIndex].focus = false
                        fieldList[customNameIndex].repeatState = 1
                        fieldList[customNameIndex].repeatList = GsonUtils.GsonString(objArray)
                        adapter.notifyItemChanged(customNameIndex)
                    } else {
                        //无重复数据
                        if (fieldList[customNameIndex].repeatState == 1) {
                            fieldList[customNameIndex].focus = false
                            fieldList[customNameIndex].repeatState = 0
                            fieldList[customNameIndex].repeatList = ""
                            adapter.notifyItemChanged(customNameIndex)
                        }
                    }
                }
            }

            //        改变关联赋值（联系人关联客户）
            7 -> {
                // Uses only the first record. A source name prefixed with 1_ is read without the
                // prefix, so "1_custName" reads custName. Sources missing from the record blank
                // their targets, which clears values left over from the previous pick.
                if ((response as JsonArray).size() == 0) return
                val obj = response[0].asJsonObject
                for (field in fieldList[currentPosition].returnFields) {
                    if (!StringUtil.isBlank(field.sourceFieldName)) {
                        var key = field.sourceFieldName.toString()
                        if (key.startsWith("1_")) {
                            key = key.substring(2, key.length)
                        }
                        if (!PatternUtil.isJsonBlank(obj, key)) {
                            if (key == "key_id" && field.targetFieldName == "contId") {
                                //				联系人没有contId,key_id字段为当前客户id，不为新建联系人的contId
                                val contId =
                                    if (PatternUtil.isJsonBlank(data, "contId")) "" else data["contId"].asString
                                field.fieldId = contId
                                field.fieldValue =
                                    PatternUtil.filterJsonStr(obj, "contName", "")
                            } else {
                                field.fieldId = obj[key].asString
                                field.fieldValue =
                                    PatternUtil.filterJsonStr(obj, key, "")
                            }
                        } else {
                            field.fieldId = ""
                            field.fieldValue = ""
                        }
                        //				关联赋值的值，关联字段target中有值为null是表示赋值时去掉该项的id
                        for (i in fieldList.indices) {
                            if (field.targetFieldName == fieldList[i].fieldName) {
                                fieldList[i].inDefaultValue = field.fieldValue
                                fieldList[i].defaultValueId = field.fieldId
                                adapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }

            //        新增保存成功
            8 -> {
                // Save finished. Any stale sticky copy of the event is removed before a plain
                // post, then the screen closes.
                App.hideLoading()
                ToastUtil.show(mContext, getString(R.string.add_success))
                EventBus.getDefault()
                    .removeStickyEvent(EventUtils.CustomFollowUpToPageEvent::class.java)
                EventBus.getDefault().post(EventUtils.CustomFollowUpToPageEvent())
                finish()
            }

            //        客户判重
            9 -> {
                // When the list is non-empty, the first item's description is shown and the save
                // chain stops here. Otherwise the chain continues by module.
                val obj = response as JsonObject
                //        客户重合
                if (obj.has("list") && obj["list"].isJsonArray) {
                    val objArray = obj["list"].asJsonArray
                    if (objArray.size() > 0) {
                        val originObj = objArray[0].asJsonObject
                        if (originObj.has("description")) {
                            ToastUtil.show(mContext, originObj["description"].asString)
                        }
                        App.hideLoading()
                        return
                    }
                }
                // NewBF001/NewBF007 go on to the approval check (setMakeParameter3Next). Contacts
                // save directly, through the edit endpoint when editing or the add endpoint when
                // new, both reporting back as code 13.
                if (moduleFlag != "NewBF003" && moduleFlag != "NewBF018") {
                    setMakeParameter3Next()
                } else {
                    if (isContactEdit) {
                        setMakeParameter5Next()
                    } else {
                        setMakeParameter2Next()
                    }
                }
            }

            //        国家非空时
            10 -> {
                // Takes the first entry with useFlag "1" and both areaName and areaId, and returns
                // after filling the first 1020 row. If no such row exists, areaId is still updated
                // and later entries may overwrite it.
                val objArray = response as JsonArray
                if (objArray.size() <= 0) {
                    return
                }
                for (arrayObj in objArray) {
                    val obj = arrayObj.asJsonObject
                    if (obj["useFlag"].asString == "1" && obj.has("areaName") && obj.has("areaId")) {
                        areaId = obj["areaId"].asString
                        for (i in fieldList.indices) {
                            if (fieldList[i].controlDataConfig.controlId == "1020") {
                                fieldList[i].inDefaultValue = obj["areaName"].asString
                                fieldList[i].defaultValueId = areaId
                                adapter.notifyItemChanged(i)
                                return
                            }
                        }
                    }
                }
            }

            //        审批流程
            11 -> {
                // A blank approvalList (isJsonBlank mode 3) or an empty parsed list saves
                // directly. Otherwise ApprovalTipsDialog is shown with type 3, and the type-3
                // ApproveSelectEvent handler continues the save.
                val obj = response as JsonObject
                if (!PatternUtil.isJsonBlank(obj, "autoOperatorFlag")) {
                    autoOperatorFlag = obj["autoOperatorFlag"].asBoolean
                }
                if (PatternUtil.isJsonBlank(obj, "approvalList", 3)) {
                    setMakeParameter4Next()
                } else {
                    val approvalList = GsonUtils.GsonToObject(
                        obj["approvalList"].toString(),
                        object : TypeToken<ArrayList<ApprovalBean>>() {}.type
                    ) as ArrayList<ApprovalBean>
                    if (!ListUtils.isEmpty(approvalList)) {
//                        新增审批提示
                        App.hideLoading()
                        ApprovalTipsDialog(this, approvalList).apply {
                            show()
                            setParameter(3)
                        }
                    } else {
                        setMakeParameter4Next()
                    }
                }
            }
            //    编辑保存成功
            12 -> {
                App.hideLoading()
                ToastUtil.show(mContext, getString(R.string.edit_completed))
//                客户、商机编辑保存需要更新列表数据
                if(itemIndex == -1){
                    // An itemIndex of -1 notifies the detail page. Any other index notifies the
                    // home list with the module and tab. Each path removes a stale sticky copy
                    // before posting.
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomEditToDetailPageEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomEditToDetailPageEvent(itemIndex))
                }else{
                    EventBus.getDefault().removeStickyEvent(EventUtils.CustomEditToHomePageEvent::class.java)
                    EventBus.getDefault().post(EventUtils.CustomEditToHomePageEvent(itemIndex,moduleFlag,tabIndex))
                }
                finish()
            }
            //        添加收件人(联系人)成功
            13 -> {
                // The reply string is passed as the id in the contact list refresh event.
                App.hideLoading()
                val cId = response as String
                EventBus.getDefault()
                    .removeStickyEvent(EventUtils.CustomContactListRefreshEvent::class.java)
                EventBus.getDefault().post(EventUtils.CustomContactListRefreshEvent(cId))
                finish()
            }
            14 -> {
                // Same rules as code 6, applied to the single websiteList entry at webPosition and
                // insideIndex. The whole row is redrawn.
                val resultObj = response as JsonObject
                //            id重复,
                if (!PatternUtil.isJsonBlank(resultObj, "conflictType") && resultObj["conflictType"].asInt == 1) {
                    return
                }
                if (resultObj.has("list") && resultObj["list"].isJsonArray && resultObj["list"].asJsonArray.size() > 0) {
//                有重复数据
                    val objArray = resultObj["list"].asJsonArray
                    fieldList[webPosition].websiteList[insideIndex].focus =
                        false
                    fieldList[webPosition].websiteList[insideIndex].repeatState =
                        1
                    fieldList[webPosition].websiteList[insideIndex].repeatList =
                        GsonUtils.GsonString(objArray)
                    adapter.notifyItemChanged(webPosition)
                } else {
//                无重复数据
                    if (fieldList[webPosition].websiteList[insideIndex].repeatState == 1) {
                        fieldList[webPosition].websiteList[insideIndex].focus =
                            false
                        fieldList[webPosition].websiteList[insideIndex].repeatState =
                            0
                        fieldList[webPosition].websiteList[insideIndex].repeatList =
                            ""
                        adapter.notifyItemChanged(webPosition)
                    }
                }
            }

//        取缓存数据
            15 -> {
                // Unlike code 2, nothing is shown here. The list is only stored for its row.
                val returnList: ArrayList<JsonObject> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                )
                // The list is stored under the field index passed as "cachePosition" in the body.
                // That field's dropdown can then reuse it without another request.
                allSpinnerDataMaps[body!!["cachePosition"].toString().toInt()] = returnList
            }
            16 -> {
                // The suspected state is set, or cleared if it was set, after a 400 ms delay on
                // the main looper. customNameIndex is read when the delay ends, so a newer check
                // started in between would send this result to the newer row.
                val obj = response as JsonObject
                if (obj.has("list") && obj["list"].isJsonArray && obj["list"].asJsonArray.size() > 0) {
                    val objArray = obj["list"].asJsonArray
                    Handler(Looper.getMainLooper()).postDelayed({
//                有重复数据
                        fieldList[customNameIndex].focus = false
                        fieldList[customNameIndex].suspectedState = 1
                        fieldList[customNameIndex].suspectedCount = objArray.size()
                        fieldList[customNameIndex].suspectedList = GsonUtils.GsonString(objArray)
                        adapter.notifyItemChanged(customNameIndex)
                    }, 400)
                } else {
//                无疑似数据
                    if (fieldList[customNameIndex].suspectedState == 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            fieldList[customNameIndex].focus = false
                            fieldList[customNameIndex].suspectedState = 0
                            adapter.notifyItemChanged(customNameIndex)
                        }, 400)
                    }
                }
            }
            17 -> {
                // HERE reply. The first item's title is used as both the point name and the
                // address for NewLocationPhotoActivity, along with the current row's photos. With
                // no items or no title, only the loading indicator is hidden.
                App.hideLoading()
                val resultObj = response as JsonObject

                if (!PatternUtil.isJsonBlank(resultObj, "items", 3)) {
                    val addressObj = resultObj["items"].asJsonArray[0].asJsonObject
                    if (!PatternUtil.isJsonBlank(addressObj, "title")) {
                        val address = addressObj["title"].asString
                        val intent = Intent(mContext, NewLocationPhotoActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("LocationLat", pointLat)
                        bundle.putString("LocationLon", pointLon)
                        bundle.putString("LocationPointName", address)
                        bundle.putString("LocationPointAddress", address)
                        bundle.putSerializable("LocationFiles", fieldList[currentPosition].files as Serializable)
                        intent.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                }
            }
            18 -> {
                // Turns the title records into entries of the multipleTitles row and switches it
                // to type -6. Existing websiteList entries are kept and new ones appended. With no
                // records, one blank entry is appended so the row still has an input. Only the
                // first multipleTitles row is handled.
                val objArray = response as JsonArray
                val list = ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                for (element in objArray) {
                    val obj = element.asJsonObject
                    list.add(CustomAddListBean().ViewFieldList().SocialMediaList().apply {
                        inDefaultValue = if(StringUtil.isBlank(obj["multipleTitles"].asString)) "" else obj["multipleTitles"].asString
                        this.code = if(StringUtil.isBlank(obj["uniformCreditCode"].asString)) "" else obj["uniformCreditCode"].asString
                        keyId = if(StringUtil.isBlank(obj["keyId"].asString)) "" else obj["keyId"].asString
                    })
                }
                for (i in fieldList.indices) {
                    if (!StringUtil.isBlank(fieldList[i].fieldName) && fieldList[i].fieldName == "multipleTitles") {
                        if (list.size > 0) {
//                    有对应的客户(有一个或多个)
                            fieldList[i].controlDataConfig.controlTypeId = -6
                            val mList = if (fieldList[i].websiteList == null) ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                            else  fieldList[i].websiteList!!

                            for (his in list) {
                                mList.add(
                                    CustomAddListBean().ViewFieldList().SocialMediaList().apply {
                                        this.fieldName = fieldList[i].cnFieldCaption
                                        this.inDefaultValue = his.inDefaultValue.toString()
                                        this.code = his.code.toString()
                                        this.keyId = his.keyId.toString()
                                        this.repeatState = 0
                                        this.focus = false
                                        this.addEditState = fieldList[i].addEditState
                                        this.editEditState = fieldList[i].editEditState
                                        this.isNotNull = fieldList[i].isNotNull
                                    }
                                )
                                fieldList[i].websiteList = mList
                            }
                        } else {
                            //                    没有对应的客户
                            fieldList[i].controlDataConfig.controlTypeId = -6
                            val mList = if (fieldList[i].websiteList == null) ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                            else  fieldList[i].websiteList!!

                            mList.add(
                                CustomAddListBean().ViewFieldList().SocialMediaList().apply {
                                    this.fieldName = fieldList[i].cnFieldCaption
                                    this.inDefaultValue = ""
                                    this.code = ""
                                    this.repeatState = 0
                                    this.focus = false
                                    this.addEditState = fieldList[i].addEditState
                                    this.editEditState = fieldList[i].editEditState
                                    this.isNotNull = fieldList[i].isNotNull
                                }
                            )
                            fieldList[i].websiteList = mList
                        }
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
            19->{
                App.hideLoading()
                // The reminder bean, the cached SystemRolesData list and accountMap fill the
                // dialog. Confirming stores the chosen users and runs the final edit save.
                val bean = GsonUtils.GsonToBean(response.toString(),ApprovalNodeReminderBean::class.java)
                val rolesList = DataHolder.getInstance().retrieveData("SystemRolesData") as ArrayList<RolesBean>
                val approvalNodeReminderDialog = ApprovalNodeReminderDialog(mContext)
                approvalNodeReminderDialog.show()
                approvalNodeReminderDialog.setParameter(bean,rolesList,accountMap)
                approvalNodeReminderDialog.setCreateListener(object : ApprovalNodeReminderDialog.ClickListenerInterface {
                    override fun clickSure(lists: ArrayList<Map<String, Any>>) {
                        approvalCheckUsers = lists
                        setMakeParameter4Next()
                    }

                })

            }
//            获取人員
            20-> {
                val personnelData = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<List<PersonnelBean>>() {}.type
                ) as List<PersonnelBean>
                // Rebuilds accountMap keyed by ctId text. A later person with the same ctId
                // replaces the earlier one.
                accountMap.clear()
                personnelData.forEach {
                    accountMap[it.ctId.toString()] = it
                }
            }
        }
    }

    /**
     * Turns a layout (blockList holding field ids, viewFieldList holding definitions) and data
     * into fieldList. Each shown block with fields adds a header row, then its listed fields in
     * block order, each filled by module rules and normalised. A second pass over all definitions
     * sets the region ids and linked values. The adapter is refreshed and dropdown options are
     * requested last.
     */
    private fun getListCacheData(obj: JsonObject) { //表格列表缓存数据
        if (obj.has("blockList")) {
            val blockList: ArrayList<CustomAddListBean.BlockList> = GsonUtils.GsonToObject(
                obj.get("blockList").toString(),
                object : TypeToken<ArrayList<CustomAddListBean.BlockList>>() {}.type
            )
            val viewFieldList: ArrayList<CustomAddListBean.ViewFieldList> = GsonUtils.GsonToObject(
                obj.get("viewFieldList").toString(),
                object : TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>() {}.type
            )
            // The inserted locatePhoto row copies isNotNull from the last positionPhoto
            // definition. It is 0 when no such definition exists or the module is not a follow-up
            // module.
            val notNull = if (setOf("NewBF004", "NewBF016").contains(moduleFlag)) {
                viewFieldList.lastOrNull { it.fieldName == "positionPhoto" }?.isNotNull ?: 0
            } else {
                0
            }
            val socialMedia = ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
            fieldList.clear()
            for (i in 0 until blockList.size) {
                val showFlag = blockList[i].showFlag
                // Blocks with showFlag 0 or with no fields are skipped, header included. A null
                // showFlag counts as shown.
                if (showFlag != null && showFlag == 0) {
                    continue
                }
                if (blockList[i].fieldList.size == 0) {
                    continue
                } else {
                    val block = CustomAddListBean().ViewFieldList()
                    block.cnFieldCaption = if (isLanguageEn) blockList[i].blockEnName else blockList[i].blockName
                    block.controlDataConfig.controlTypeId = -1
                    block.showFlag = 1 // 默认显示
                    fieldList.add(block)
                    for (m in 0 until blockList[i].fieldList.size) {
                        val id = blockList[i].fieldList[m].fieldId
                        // These four field ids are never added as rows.
                        if (id == "1112045" || id == "1112044" || id == "1112043" || id == "1112030") {
                            continue
                        }
                        for (h in 0 until viewFieldList.size) {
                            if (id == viewFieldList[h].fieldId) {
                                // defaultValueId starts as the layout default, so fields that data
                                // does not touch still submit an id.
                                viewFieldList[h].defaultValueId = viewFieldList[h].inDefaultValue
                                viewFieldList[h].showFlag = blockList[i].fieldList[m].showFlag
                                if (isLanguageEn && !StringUtil.isBlank("${viewFieldList[h].enFieldCaption}")) {
                                    viewFieldList[h].cnFieldCaption = "${viewFieldList[h].enFieldCaption}"
                                }
                                when (moduleFlag) {
                                    "NewBF003", "NewBF018" -> { //单据类型 => 3 跟进-客户跟进 18 跟进-供应商跟进
                                        // For NewBF003/NewBF018, a non-whatsapp control 103 of
                                        // type 1 never gets its own row: break leaves the search
                                        // for this block field before fieldList.add. The second
                                        // pass gathers such definitions into the social-media row.
                                        if (viewFieldList[h].controlDataConfig != null && viewFieldList[h].fieldName != "whatsapp" && viewFieldList[h].controlDataConfig.controlTypeId == 1 && viewFieldList[h].controlDataConfig.controlId == "103") {
                                            break
                                        }
                                        if (viewFieldList[h].fieldName == "social") { //社交平台
                                            showSocialize = true
                                            viewFieldList[h].inDefaultValue = "1"
                                        }
                                        // Editing copies data into every matching row. Files
                                        // (types 11 and 12) arrive either as a JSON array (mode 3)
                                        // or as a JSON string (mode 1) and clear the row's display
                                        // text. Other types take the display and id from data.
                                        if (isContactEdit) {
                                            if (data.has(viewFieldList[h].fieldName)) {
                                                if (!data.get(viewFieldList[h].fieldName).isJsonNull && !StringUtil.isBlank(viewFieldList[h].fieldName)) {
                                                    when (viewFieldList[h].controlDataConfig.controlTypeId) {
                                                        11, 12 -> {
                                                            if (!PatternUtil.isJsonBlank(data, viewFieldList[h].fieldName, 3)) {
                                                                val fileList: ArrayList<FileResponse> = GsonUtils.GsonToObject(
                                                                    data.get(viewFieldList[h].fieldName).asJsonArray.toString(),
                                                                    object : TypeToken<java.util.ArrayList<FileResponse>>() {}.type
                                                                )
                                                                viewFieldList[h].files = fileList
                                                                viewFieldList[h].inDefaultValue = ""
                                                            } else if (!PatternUtil.isJsonBlank(
                                                                    data,
                                                                    viewFieldList[h].fieldName,
                                                                    1
                                                                )
                                                            ) {
                                                                val fileList: ArrayList<FileResponse> = GsonUtils.GsonToObject(
                                                                    data.get(viewFieldList[h].fieldName).asString,
                                                                    object : TypeToken<java.util.ArrayList<FileResponse>>() {}.type
                                                                )
                                                                viewFieldList[h].files = fileList
                                                                viewFieldList[h].inDefaultValue = ""
                                                            }
                                                        }
                                                        else -> {
                                                            if (!PatternUtil.isJsonBlank(data, viewFieldList[h].fieldName)) {
                                                                viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                                    data,
                                                                    viewFieldList[h].fieldName,
                                                                    ""
                                                                )
                                                                viewFieldList[h].defaultValueId =
                                                                    data.get(viewFieldList[h].fieldName).asString
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // New contact: only specific names are copied. contId,
                                            // custId and supplierId show data's displayField text.
                                            // Owner and department rows default to the signed-in
                                            // user, and other rows take any non-blank value in
                                            // data.
                                            if (contactFromPage == 1) {
                                                if (viewFieldList[h].fieldName == "contName") {
                                                    viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                        data,
                                                        viewFieldList[h].fieldName,
                                                        ""
                                                    )
                                                }
                                                if (viewFieldList[h].fieldName == "mailAddress") {
                                                    viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                        data,
                                                        viewFieldList[h].fieldName,
                                                        ""
                                                    )
                                                }
                                            }
                                            if (viewFieldList[h].fieldName == "contId") {
                                                viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                    data,
                                                    viewFieldList[h].controlDataConfig.displayField,
                                                    ""
                                                )
                                                viewFieldList[h].defaultValueId =
                                                    data.get(viewFieldList[h].fieldName).asString
                                            } else if (viewFieldList[h].fieldName == "custId" || viewFieldList[h].fieldName == "supplierId") {
                                                viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                    data,
                                                    viewFieldList[h].controlDataConfig.displayField,
                                                    ""
                                                )
                                                viewFieldList[h].defaultValueId = keyId
                                            } else if (viewFieldList[h].fieldName == "ownerCtId") {
                                                viewFieldList[h].inDefaultValue = App.getConfig().ctId.toString()
                                                viewFieldList[h].defaultValueId = App.getConfig().ctId.toString()
                                            } else if (viewFieldList[h].fieldName == "ownerDeptKey") {
                                                viewFieldList[h].inDefaultValue = App.getConfig().deptKey.toString()
                                                viewFieldList[h].defaultValueId = App.getConfig().deptKey.toString()
                                            } else {
                                                if (!PatternUtil.isJsonBlank(data, viewFieldList[h].fieldName)) {
                                                    viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                        data,
                                                        viewFieldList[h].fieldName,
                                                        ""
                                                    )
                                                    viewFieldList[h].defaultValueId =
                                                        data.get(viewFieldList[h].fieldName).asString
                                                }
                                            }
                                            // Types 11, 12 and 15 read data's value as a JSON
                                            // string of files and append them to any list the row
                                            // already has.
                                            if (setOf(11, 12, 15).contains(viewFieldList[h].controlDataConfig.controlTypeId)) {
                                                if (data.has(viewFieldList[h].fieldName)) {
                                                    val files: ArrayList<FileResponse> = GsonUtils.GsonToObject(
                                                        data.get(viewFieldList[h].fieldName).asString,
                                                        object : TypeToken<java.util.ArrayList<FileResponse>>() {}.type
                                                    )
                                                    viewFieldList[h].files = viewFieldList[h].files ?: ArrayList()
                                                    viewFieldList[h].files?.addAll(files)
                                                }
                                            }
                                        }
                                        // contName always gets the uniqueness check in these
                                        // modules, with an empty conflict id so the check sends no
                                        // fieldId.
                                        if (viewFieldList[h].fieldName == "contName") {
                                            viewFieldList[h].fieldConflictId = ""
                                            viewFieldList[h].uniqueCheck = 1
                                            viewFieldList[h].focus = true
                                        }
                                    }
                                    "NewBF004", "NewBF016"-> {//单据类型 => 4 拜访-客户拜访 16 拜访-供应商拜访
                                        // For NewBF004, a synthetic locatePhoto row (type -2) is
                                        // inserted just before trackContent, because trackContent
                                        // itself is added only at the end of this iteration.
                                        if (moduleFlag == "NewBF004"){
                                            if (viewFieldList[h].fieldName == "trackContent"){
                                                val view = CustomAddListBean().ViewFieldList()
                                                view.fieldName = "locatePhoto"
                                                view.cnFieldCaption = getString(R.string.positioning_photography)
                                                view.controlDataConfig.controlTypeId = -2
                                                view.showFlag = 1
                                                view.isNotNull = notNull
                                                fieldList.add(view)
                                            }
                                        }
                                        if (isContactEdit) {
                                            if (!PatternUtil.isJsonBlank(data, viewFieldList[h].fieldName) && !StringUtil.isBlank(viewFieldList[h].fieldName)) {
                                                when (viewFieldList[h].controlDataConfig.controlTypeId) {
                                                    11, 12 -> {
                                                        if (!PatternUtil.isJsonBlank(data, viewFieldList[h].fieldName, 3)) {
                                                            val fileList: ArrayList<FileResponse> = GsonUtils.GsonToObject(
                                                                data.get(viewFieldList[h].fieldName).asJsonArray.toString(),
                                                                object : TypeToken<java.util.ArrayList<FileResponse>>() {}.type
                                                            )
                                                            viewFieldList[h].files = fileList
                                                            viewFieldList[h].inDefaultValue = ""
                                                        } else if (!PatternUtil.isJsonBlank(
                                                                data,
                                                                viewFieldList[h].fieldName,
                                                                1
                                                            )
                                                        ) {
                                                            val fileList: ArrayList<FileResponse> = GsonUtils.GsonToObject(
                                                                data.get(viewFieldList[h].fieldName).asString,
                                                                object : TypeToken<java.util.ArrayList<FileResponse>>() {}.type
                                                            )
                                                            viewFieldList[h].files = fileList
                                                            viewFieldList[h].inDefaultValue = ""
                                                        }
                                                    }
                                                    else -> {
                                                        if (!PatternUtil.isJsonBlank(data, viewFieldList[h].fieldName)) {
                                                            viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                                data,
                                                                viewFieldList[h].fieldName,
                                                                ""
                                                            )
                                                            viewFieldList[h].defaultValueId =
                                                                data.get(viewFieldList[h].fieldName).asString
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            if (viewFieldList[h].fieldName == "contId") {
                                                viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                    data,
                                                    viewFieldList[h].controlDataConfig.displayField,
                                                    ""
                                                )
                                                if (data.has(viewFieldList[h].fieldName)) {
                                                    viewFieldList[h].defaultValueId =
                                                        data.get(viewFieldList[h].fieldName).asString
                                                }
                                            } else if (viewFieldList[h].fieldName == "custId" || viewFieldList[h].fieldName == "supplierId") {
                                                viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                    data,
                                                    viewFieldList[h].controlDataConfig.displayField,
                                                    ""
                                                )
                                                viewFieldList[h].defaultValueId = keyId
                                                // With no keyId, or when opened with pageIndex 1,
                                                // the linked-record row gets addEditState 0.
                                                if (StringUtil.isBlank(keyId) || pageIndex == 1) {
                                                    viewFieldList[h].addEditState = 0
                                                }
                                            }
                                        }
                                    }
                                    "NewBF001", "NewBF007"-> { ///单据类型 => 1 客户  7 供应商
                                        // NewBF001/NewBF007 always fill from data. Most types show
                                        // the _convert text and submit data's raw value. Dates
                                        // (type 3) use the raw value for both when it is present,
                                        // and otherwise the _convert text for display.
                                        if (data.has(viewFieldList[h].fieldName)) {
                                            if (!data.get(viewFieldList[h].fieldName).isJsonNull) {
                                                if (!StringUtil.isBlank(viewFieldList[h].fieldName)) {
                                                    when (viewFieldList[h].controlDataConfig.controlTypeId) {
                                                        11, 12 -> {
                                                            if (!PatternUtil.isJsonBlank(
                                                                    data,
                                                                    viewFieldList[h].fieldName,
                                                                    3
                                                                )
                                                            ) {
                                                                val fileList: ArrayList<FileResponse> =
                                                                    GsonUtils.GsonToObject(
                                                                        data.get(viewFieldList[h].fieldName).asJsonArray.toString(),
                                                                        object :
                                                                            TypeToken<java.util.ArrayList<FileResponse>>() {}.type
                                                                    )
                                                                viewFieldList[h].files = fileList
                                                                viewFieldList[h].inDefaultValue = ""
                                                            } else if (!PatternUtil.isJsonBlank(
                                                                    data,
                                                                    viewFieldList[h].fieldName,
                                                                    1
                                                                )
                                                            ) {
                                                                val fileList: ArrayList<FileResponse> =
                                                                    GsonUtils.GsonToObject(
                                                                        data.get(viewFieldList[h].fieldName).asString,
                                                                        object :
                                                                            TypeToken<java.util.ArrayList<FileResponse>>() {}.type
                                                                    )
                                                                viewFieldList[h].files = fileList
                                                                viewFieldList[h].inDefaultValue = ""
                                                            }
                                                        }
                                                        3 -> {
                                                            if (!PatternUtil.isJsonBlank(
                                                                    data,
                                                                    viewFieldList[h].fieldName,
                                                                    1
                                                                )
                                                            ) {
                                                                viewFieldList[h].inDefaultValue =
                                                                    data.get(viewFieldList[h].fieldName).asString
                                                                viewFieldList[h].defaultValueId =
                                                                    viewFieldList[h].inDefaultValue
                                                            } else {
                                                                if (!PatternUtil.isJsonBlank(
                                                                        data.get("_convert").asJsonObject,
                                                                        viewFieldList[h].fieldName,
                                                                        1
                                                                    )
                                                                ) {
                                                                    viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                                        data.get("_convert").asJsonObject,
                                                                        viewFieldList[h].fieldName,
                                                                        ""
                                                                    )
                                                                }
                                                                viewFieldList[h].defaultValueId =
                                                                    data.get(viewFieldList[h].fieldName).asString
                                                            }
                                                        }
                                                        else -> {
                                                            if (!PatternUtil.isJsonBlank(
                                                                    data.get("_convert").asJsonObject,
                                                                    viewFieldList[h].fieldName,
                                                                    1
                                                                )
                                                            ) {
                                                                viewFieldList[h].inDefaultValue = PatternUtil.filterJsonStr(
                                                                    data.get("_convert").asJsonObject,
                                                                    viewFieldList[h].fieldName,
                                                                    ""
                                                                )
                                                            }
                                                            viewFieldList[h].defaultValueId =
                                                                data.get(viewFieldList[h].fieldName).asString
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Contact-like fields become type -4 rows with one websiteList
                                // entry per comma-separated value. Example: display "p,q" with ids
                                // "1,2" gives the entries (p, 1) and (q, 2). Without a value in
                                // data, or with a blank display, one empty entry is added, so
                                // websiteList[0] always exists for the required check at submit.
                                if (viewFieldList[h].fieldName == "web" || viewFieldList[h].fieldName == "tel" || viewFieldList[h].fieldName == "mobile" || viewFieldList[h].fieldName == "mailAddress" || viewFieldList[h].fieldName == "whatsapp") { //网址,电话,手机号码,邮箱地址,whatsapp
                                    if (!PatternUtil.isJsonBlank(data, viewFieldList[h].fieldName) && !StringUtil.isBlank(viewFieldList[h].fieldName)) {
                                        if (!StringUtil.isBlank(viewFieldList[h].inDefaultValue)) {
                                            viewFieldList[h].controlDataConfig.controlTypeId = -4
                                            val list =
                                                viewFieldList[h].websiteList ?: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                                            val inDefaultValue =
                                                "${viewFieldList[h].inDefaultValue}".split(",")
                                            val defaultValueId =
                                                "${viewFieldList[h].defaultValueId}".split(",")
                                            inDefaultValue.forEach {
                                                val socialMediaList = CustomAddListBean().ViewFieldList().SocialMediaList()
                                                socialMediaList.fieldName = viewFieldList[h].cnFieldCaption
                                                socialMediaList.inDefaultValue = inDefaultValue[inDefaultValue.indexOf(it)]
                                                socialMediaList.defaultValueId = defaultValueId[inDefaultValue.indexOf(it)]
                                                socialMediaList.repeatState = 0
                                                socialMediaList.focus = false
                                                socialMediaList.addEditState = viewFieldList[h].addEditState
                                                socialMediaList.editEditState = viewFieldList[h].editEditState
                                                socialMediaList.isNotNull = viewFieldList[h].isNotNull
                                                list.add(socialMediaList)
                                                viewFieldList[h].websiteList = list
                                            }
                                        } else {
                                            viewFieldList[h].controlDataConfig.controlTypeId = -4
                                            val list =
                                                viewFieldList[h].websiteList ?: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                                            val socialMediaList = CustomAddListBean().ViewFieldList().SocialMediaList()
                                            socialMediaList.fieldName = viewFieldList[h].cnFieldCaption
                                            socialMediaList.inDefaultValue = ""
                                            socialMediaList.repeatState = 0
                                            socialMediaList.focus = false
                                            socialMediaList.addEditState = viewFieldList[h].addEditState
                                            socialMediaList.editEditState = viewFieldList[h].editEditState
                                            socialMediaList.isNotNull = viewFieldList[h].isNotNull
                                            list.add(socialMediaList)
                                            viewFieldList[h].websiteList = list
                                        }
                                    } else {
                                        viewFieldList[h].controlDataConfig.controlTypeId = -4
                                        val list = viewFieldList[h].websiteList ?: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                                        val socialMediaList = CustomAddListBean().ViewFieldList().SocialMediaList()
                                        socialMediaList.fieldName = viewFieldList[h].cnFieldCaption
                                        socialMediaList.inDefaultValue = ""
                                        socialMediaList.repeatState = 0
                                        socialMediaList.focus = false
                                        socialMediaList.addEditState = viewFieldList[h].addEditState
                                        socialMediaList.editEditState = viewFieldList[h].editEditState
                                        socialMediaList.isNotNull = viewFieldList[h].isNotNull
                                        list.add(socialMediaList)
                                        viewFieldList[h].websiteList = list
                                    }
                                } else if (viewFieldList[h].fieldName == "creditCodeEx") { //统一社会信用代码
                                    // creditCodeEx only passes its showFlag to the adapter, which
                                    // fails with a null pointer if showFlag is null.
                                    adapter?.setShowCreditCodeState(viewFieldList[h].showFlag!!)
                                }
                                // Dates are reformatted to showFormat, and the id is padded to 19
                                // characters: a 16-character value gains ":00", and a 10-character
                                // one gains " 00:00:00".
                                if (viewFieldList[h].controlDataConfig.controlTypeId == 3 && !StringUtil.isBlank(viewFieldList[h].inDefaultValue)) {
                                    val formattedDate = ReplaceDate.getFormattedDate(
                                        "${viewFieldList[h].inDefaultValue}",
                                        viewFieldList[h].controlDataConfig.showFormat
                                    )
                                    viewFieldList[h].inDefaultValue = formattedDate
                                    viewFieldList[h].defaultValueId = formattedDate
                                    if ("${viewFieldList[h].defaultValueId}".length == 16) {
                                        viewFieldList[h].defaultValueId = viewFieldList[h].defaultValueId + ":00"
                                    }else if ("${viewFieldList[h].defaultValueId}".length == 10) {
                                        viewFieldList[h].defaultValueId = viewFieldList[h].defaultValueId + " 00:00:00"
                                    }
                                }
                                // A type 5 row with control 74 is switched to type -5 for the
                                // adapter.
                                if (viewFieldList[h].controlDataConfig.controlTypeId == 5 && viewFieldList[h].controlDataConfig.controlId == "74") {
                                    viewFieldList[h].controlDataConfig.controlTypeId = -5
                                }
                                // Fields listed in the conflict config get their conflict id, the
                                // uniqueness check and focus.
                                conflictConfigMap?.let {
                                    if (it.containsKey(viewFieldList[h].fieldId)) {
                                        viewFieldList[h].fieldConflictId =
                                            conflictConfigMap?.get(viewFieldList[h].fieldId)
                                        viewFieldList[h].uniqueCheck = 1
                                        viewFieldList[h].focus = true
                                    }
                                }
                                // Rows are added after all adjustments, so a break earlier in this
                                // iteration keeps the field out of the form.
                                fieldList.add(viewFieldList[h])
                                // Records the field this row depends on, so later picks can toggle
                                // its required flag.
                                if (viewFieldList[h].conditionRequiredRequest != null) {
                                    if (!StringUtil.isBlank(viewFieldList[h].conditionRequiredRequest.conditionFieldId))
                                        conditionFieldIds.add("${viewFieldList[h].conditionRequiredRequest.conditionFieldId}")
                                }
                            }
                        }
                    }
                }
            }
            for (i in 0 until viewFieldList.size) {
                // Uses the same control-103 test as the block pass. Each such definition becomes a
                // social entry, whether or not a block lists it.
                if (viewFieldList[i].controlDataConfig != null && viewFieldList[i].fieldName != "whatsapp" && viewFieldList[i].controlDataConfig.controlTypeId == 1 && viewFieldList[i].controlDataConfig.controlId == "103") {
                    val social2 = CustomAddListBean().ViewFieldList().SocialMediaList()
                    social2.inDefaultValue = ""
                    social2.fieldName = viewFieldList[i].fieldName
                    social2.showFlag = 1 // 默认显示
                    socialMedia.add(social2)
                }
                if (viewFieldList[i].fieldName == "custAreas") { //区域
                    if (data.has("custAreas")) {
                        if (!data.get("custAreas").isJsonNull) {
                            areaId = data.get("custAreas").asString
                        }
                    }
                }
                if (viewFieldList[i].fieldName == "countryId") { //国家
                    if (data.has("countryId")) {
                        if (!data.get("countryId").isJsonNull) {
                            countryId = data.get("countryId").asString
                            // As with a country pick, a known country with an unknown area
                            // triggers the area lookup (code 10).
                            if (
                                areaId == "" && countryId != ""
                            ) {
                                getCustomerAreaData()
                            }
                        }
                    }
                }
                if (viewFieldList[i].fieldName == "provinceId") { //省
                    if (data.has("provinceId")) {
                        if (!data.get("provinceId").isJsonNull) {
                            provinceId = data.get("provinceId").asString
                        }
                    }
                }
                if (viewFieldList[i].fieldName == "cityId") { //市
                    if (data.has("cityId")) {
                        if (!data.get("cityId").isJsonNull) {
                            cityId = data.get("cityId").asString
                        }
                    }
                }
                // Only existing records request their titles, once for each multipleTitles
                // definition.
                if (!StringUtil.isBlank(keyId)) {
                    if (viewFieldList[i].fieldName == "multipleTitles") { //标签
                        getCustomerMultipleTitleList()
                    }
                }
                if (moduleFlag == "NewBF004" || moduleFlag == "NewBF016"){ //单据类型 => 4 客户跟进->拜访 16 供应商跟进->拜访
                    // New follow-ups prefill the targets of return fields from the incoming data,
                    // with the same 1_ prefix rule and contId exception as code 7. These writes
                    // change definition objects that are also in fieldList, so the rows show them.
                    if (!ListUtils.isEmpty(viewFieldList[i].returnFields) && !isContactEdit) {
                        for (j in 0 until viewFieldList[i].returnFields.size) {
                            if (!StringUtil.isBlank(viewFieldList[i].returnFields[j].sourceFieldName)) {
                                var source = "${viewFieldList[i].returnFields[j].sourceFieldName}"
                                if (source.startsWith("1_")) {
                                    source = source.substring(2, source.length)
                                }
                                if (!PatternUtil.isJsonBlank(data, source)) {
                                    if (source == "key_id" && viewFieldList[i].returnFields[j].targetFieldName == "contId") {
                                        viewFieldList[i].returnFields[j].fieldId = if (!PatternUtil.isJsonBlank(data, "contId")) data.get("contId").asString else ""
                                        viewFieldList[i].returnFields[j].fieldValue = PatternUtil.filterJsonStr(
                                            data,
                                            "contName",
                                            ""
                                        )
                                    }else{
                                        viewFieldList[i].returnFields[j].fieldId =
                                            data.get(source).asString
                                        viewFieldList[i].returnFields[j].fieldValue = PatternUtil.filterJsonStr(
                                            data,
                                            source,
                                            ""
                                        )
                                    }
                                    for (e in 0 until viewFieldList.size) {
                                        if (viewFieldList[i].returnFields[j].targetFieldName == viewFieldList[e].fieldName) {
                                            viewFieldList[e].inDefaultValue = viewFieldList[i].returnFields[j].fieldValue
                                            viewFieldList[e].defaultValueId =
                                                viewFieldList[i].returnFields[j].fieldId
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The social row keeps every eligible definition in allSocialMedia. socialMedia holds
            // only those with a non-blank value in data, marked hidden.
            if (showSocialize && socialMedia.size > 0) {
                val socialMediaList = ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>()
                for (i in 0 until socialMedia.size) {
                    if (data.has(socialMedia[i].fieldName)) {
                        if (!data.get(socialMedia[i].fieldName).isJsonNull) {
                            if (!StringUtil.isBlank(data.get(socialMedia[i].fieldName).asString)) {
                                val social1 = CustomAddListBean().ViewFieldList().SocialMediaList()
                                social1.inDefaultValue = data.get(socialMedia[i].fieldName).asString
                                social1.fieldName = socialMedia[i].fieldName
                                social1.showFlag = 0 // 默认不显示
                                socialMediaList.add(social1)
                            }
                        }
                    }
                }
                val social = CustomAddListBean().ViewFieldList()
                social.controlDataConfig.controlTypeId = -3
                social.fieldName =getString(R.string.custom_social)
                social.socialMedia = socialMediaList
                social.allSocialMedia = socialMedia
                fieldList.add(social)
            }
            // An empty list shows txtNoData. Both branches hide imgNoData.
            adapter!!.setDataNotify(fieldList, editState)
            if (fieldList.size > 0) {
                inflate.imgNoData.visibility = View.GONE
            } else {
                inflate.txtNoData.visibility = View.VISIBLE
                inflate.imgNoData.visibility = View.GONE
            }
            for (i in 0 until fieldList.size) {
                // Default lookups for new records outside NewBF001/NewBF007. Rows of types 5, 7
                // and 9 that have a value replace the placeholders (%contactid% with ctId, and
                // %deptid% with deptKey plus ctId as dictCode), then fetch their display text
                // through getCustomNewSpinnerValuesData. %deptid% rows send no dataId.
                if (moduleFlag != "NewBF001" && moduleFlag != "NewBF007" && isContactEdit == false) { //排除客户、供应商
                    when (fieldList[i].controlDataConfig.controlTypeId) {
                        //部门/员工下拉
                        5, 7, 9 -> {
                            if (!StringUtil.isBlank(fieldList[i].inDefaultValue)) {
                                val map: MutableMap<String, Any> = mutableMapOf()
                                map["controlId"] = "${fieldList[i].controlDataConfig.controlId}"
                                map["dataCid"] = "${fieldList[i].cid}"
                                if ("${fieldList[i].inDefaultValue}" == "%contactid%") { //联系人id
                                    fieldList[i].inDefaultValue = App.getConfig().ctId.toString()
                                    fieldList[i].defaultValueId = App.getConfig().ctId.toString()
                                }
                                // New NewBF003/NewBF004 custOwner rows and NewBF018/NewBF016
                                // supplierOwner rows take data's createCtId, which must then be
                                // present in data.
                                if ((moduleFlag == "NewBF003" || moduleFlag == "NewBF004") && fieldList[i].fieldName == "custOwner" && isContactEdit == false){ //客户跟进/拜访
                                    fieldList[i].inDefaultValue = data.get("createCtId").asString
                                    fieldList[i].defaultValueId = data.get("createCtId").asString
                                }
                                if ((moduleFlag == "NewBF018" || moduleFlag == "NewBF016") && fieldList[i].fieldName == "supplierOwner"){ //供应商跟进/拜访
                                    fieldList[i].inDefaultValue = data.get("createCtId").asString
                                    fieldList[i].defaultValueId = data.get("createCtId").asString
                                }
                                if ("${fieldList[i].inDefaultValue}" == "%deptid%") { //部门id
                                    fieldList[i].dictCode = App.getConfig().ctId.toString()
                                    fieldList[i].inDefaultValue = App.getConfig().deptKey
                                    fieldList[i].defaultValueId = App.getConfig().deptKey
                                } else {
                                    map["dataId"] = "${fieldList[i].inDefaultValue}"
                                }
                                map["dictCode"] = "${fieldList[i].dictCode}"
                                map["from"] = 0
                                map["size"] = 100
                                map["accessToken"] = App.getConfig().comToken
                                map["individualAccessToken"] = App.getConfig().userToken
                                getCustomNewSpinnerValuesData(map,fieldList[i])
                            }
                        }
                        else -> {}
                    }
                }
                // Editing re-evaluates the condition-required flags of every row from its loaded
                // id.
                if (isContactEdit) {
                    setConditionRequiredRequest("${fieldList[i].fieldId}","${fieldList[i].defaultValueId}")
                }
                // Every dropdown type with a controlId prefetches its options (code 15). The row
                // index goes in as cachePosition so the reply is stored for that row. The
                // NewBF004/NewBF016 link rows use keyDictCode.
                when (fieldList[i].controlDataConfig.controlTypeId) {
                    //下拉/单选/多选
                    5, 7, 8, 9 -> {
                        if (!StringUtil.isBlank(fieldList[i].controlDataConfig.controlId)) { //下拉
                            val map: MutableMap<String, Any> = mutableMapOf()
                            map["controlId"] = "${fieldList[i].controlDataConfig.controlId}"
                            map["dataCid"] = "${fieldList[i].cid}"
                            if ((moduleFlag == "NewBF004" && (fieldList[i].fieldName == "contId" || fieldList[i].fieldName == "custId")) || (moduleFlag == "NewBF016" && (fieldList[i].fieldName == "contId" || fieldList[i].fieldName == "supplierId"))){ //客户拜访/供应商拜访 =>联系人->客户id =>客户，供应商id -> 供应商
                                map["dictCode"] = keyDictCode
                            }else{
                                map["dictCode"] = "${fieldList[i].dictCode}"
                            }
                            map["from"] = 0
                            map["size"] = 100
                            map["key"] = ""
                            map["cachePosition"] = fieldList.indexOf(fieldList[i])
                            mPresenter.postRequestArrayAsBody(
                                15,
                                map,
                                HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                            )
                        }

                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Sends the map as JSON through a new Retrofit client, built with a lenient Gson converter and
     * the configured baseUrl, instead of through the presenter. SpinnerValuesCallback receives the
     * reply together with the row and this activity.
     */
    private fun getCustomNewSpinnerValuesData(map: MutableMap<String, Any>, viewFieldList: CustomAddListBean.ViewFieldList) {
        val string = JSON.toJSONString(map)
        val requestbody: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), string)
        Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl(App.getConfig().baseUrl).build().create(HttpApi::class.java)
            .getNewCustomNewSpinnerValuesData(requestbody).enqueue(
            SpinnerValuesCallback(viewFieldList, this))
    }

    private fun handleAnnexUrl(fileName: String, fileUrl: String) {
        MethodManage.handleAnnexUrl(mContext, fileName, fileUrl)
    }

    //提交跟进记录，或编辑新架构联系人
    private fun setMakeParameter(){
        // Builds and sends the follow-up save for NewBF004/NewBF016. The first row that fails a
        // check shows a toast and ends the method. Values are chosen by control type: ids for
        // dropdown and date types, JSON for attachments, comma-joined urls for imagesId, the
        // location map for the -2 row, and display text otherwise.
        val mapData = mutableMapOf<String, Any?>()
        val fieldMap = mutableMapOf<String, Any?>()
        val filedLimit = StringBuilder()
        fieldList.forEach {
            if (!StringUtil.isBlank("${it.fieldName}")) {
                // 提交前的输入校验
                if (it.isNotNull == 1) {
                    // Multi-value rows require only their first entry. File rows require at least
                    // one file, and every other row requires display text.
                    if((it.fieldName == "web" || (it.fieldName == "tel") || (it.fieldName == "mobile")||(it.fieldName == "mailAddress")||(it.fieldName == "whatsapp"))) {
                        if(StringUtil.isBlank(it.websiteList[0].inDefaultValue)) {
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
                    // Every non-blank mail or web entry must pass its format test with the row's
                    // regex. The first failure stops the submit.
                    for(i in 0 until it.websiteList.size) {
                        if (!StringUtil.isBlank("${it.websiteList[i].inDefaultValue}")) {
                            if(it.fieldName == "mailAddress" && !FormatUtil.isEmail2(it.websiteList[i].inDefaultValue.toString(),it.controlDataConfig.regex ?: "")){
                                ToastUtil.show(mContext, getString(R.string.data_check_email))
                                return
                            }
                            if(it.fieldName == "web" && !FormatUtil.isWebSite2(it.websiteList[i].inDefaultValue.toString() ,it.controlDataConfig.regex ?: "")){
                                ToastUtil.show(mContext, getString(R.string.data_check_website))
                                return
                            }
                        }
                    }
                }

                // 拜访客户中Title名校验
                val titleName = "${it.cnFieldCaption}"
                // In visiting mode, blank rows with any of the five listed captions are collected.
                // The dialog below lists them after dropping the trailing 、 separator, and nothing
                // is sent.
                if (isVisitingCustom && StringUtil.isBlank(it.inDefaultValue ) &&
                    (titleName == "定位拍照" || titleName == "约访时间" || titleName == "竞品" || titleName == "公司规模" || titleName == "公司地址")) {
                    filedLimit.append("${it.cnFieldCaption}")
                    filedLimit.append("、")
                }

                when (it.controlDataConfig.controlTypeId) {
                    -2 -> {// 获取移动端接口定位返回的地址参数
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
                                 // Example: urls a and b build "a,b,", and dropping the last
                                 // character leaves "a,b".
                                 fieldMap["${it.fieldName}"] = srtContent.substring(0,srtContent.length - 1)
                             } else {
                                 fieldMap["${it.fieldName}"] = Gson().toJson(it.files)
                             }
                        }
                    }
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
            val updateDialog = AlertTipsDialog(mContext,
                "",
                "系统检测到当前【跟进方式】为“拜访客户”，" + filedLimit.substring(0, filedLimit.length - 1)
                        + " 为必填字段，请填写"
            )
            updateDialog.show()
            updateDialog.setDialogStyle("","","返回修改","", 16F)
            updateDialog.setCreateListener(AlertDialogClickListener(updateDialog))
            return
        }
        // Owner and department default to the signed-in user when no row supplied them.
        if (!fieldMap.containsKey("ownerCtId")) {
            fieldMap["ownerCtId"] = "${App.getConfig().ctId}"
        }
        if (!fieldMap.containsKey("ownerDeptKey")) {
            fieldMap["ownerDeptKey"] = App.getConfig().deptKey
        }

        // NewBF004 links the follow-up to its source, sending keyId and billCode as the source and
        // ownerCtId as custOwner. sourceModule is NewBF001 unless the screen was opened with
        // pageIndex 1. Editing adds key_id, and creating sets createType 2. NewBF016 links to
        // NewBF007.
        if (moduleFlag ==  "NewBF004") {
            fieldMap["custOwner"] = ownerCtId
            fieldMap["sourceCode"] = billCode
            fieldMap["sourceId"] = keyId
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
        // The body is moduleCode, isNewArchCompany, and bill as {"1": [fieldMap]}, plus
        // attachments when any type-11 row exists.
        val billItemsMap = mutableMapOf<String, Any>()
        val array =  ArrayList<Any>()
        array.add(fieldMap)
        billItemsMap["1"] = array
        mapData["bill"] = billItemsMap
        if (paramsFile.isNotEmpty()) {
            mapData["attachmentManagementVoMap"] = paramsFile
        }
        App.loadingDefault(mActivity)

        // Edit and add use different endpoints, but both report back as code 8.
        val requestTag = if (isContactEdit)HttpManager.URLNoResponseAsBodyKey.getNewCustomEditContactData else
            HttpManager.URLNoResponseAsBodyKey.getAddWriteFollowUpData

        mPresenter.postNoResponseAsBody(8, mapData
            , requestTag
		)

	}

    /**
     * First submit step for NewBF001/007/003/018. It clears and refills params1 and paramsStr,
     * validates required and formatted fields, and posts to the document save endpoint (code 9).
     * That reply stops on a listed conflict or starts the next step.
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
                    if (ListUtils.isEmpty(it.websiteList) || StringUtil.isBlank(it.websiteList[0].inDefaultValue)) {
                        ToastUtil.show(
                            mContext,
                            it.cnFieldCaption.toString() + getString(R.string.not_empty)
                        )
                        return
                    }
                } else if (it.isNotNull == 1) {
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
                            // Only mailAddress and web reach this loop. Phone, tel and whatsapp
                            // entries are never format-checked.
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
                        // A multi-select (type 8) id string "a,b" becomes the list [a, b] in
                        // params1 and stays "a,b" in paramsStr. A blank id sends nothing for that
                        // field.
                        if (it.controlDataConfig.controlTypeId != 8) {
                            if (!StringUtil.isBlank(it.defaultValueId)) {
                                params1[it.fieldName.toString()] =
                                    it.defaultValueId.toString()
                            } else {
                                params1[it.fieldName.toString()] =
                                    it.inDefaultValue.toString()
                            }
                        } else {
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
                        // Type-11 rows register filePondList under their fieldId and blank their
                        // string form. Because the Next steps put paramsStr over params1, the
                        // field itself is sent as an empty string.
                        if (it.controlDataConfig.controlTypeId == 11) {
                            paramsFile[it.fieldId.toString()] = filePondList
                            paramsStr[it.fieldName.toString()] = ""
                        }
                    }

                    -3 -> {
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
                        // For multi-value contact fields, each non-blank entry adds its value, or
                        // its id when masked, to a list in params1 and to a comma string in
                        // paramsStr. Phone-like names use sensitivePhone. Example: entries p and q
                        // give [p, q] and "p,q".
                        if (it.fieldName == "mailAddress" || it.fieldName == "mobile" || it.fieldName == "tel" || it.fieldName == "web" || it.fieldName == "whatsapp") {
                            val websiteList = it.websiteList
                            val value: MutableList<String> =
                                java.util.ArrayList()
                            val sb = StringBuilder()
                            val sensitive: Int = when (it.fieldName) {
                                "mailAddress" -> sensitiveMail
                                "web" -> sensitiveWeb
                                else -> sensitivePhone
                            }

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
                            // Title entries with a title or a code become maps for
                            // customersMultipleTitlesList. params1 gets only the titles joined by
                            // commas, or "" when none.
                            val websiteList = it.websiteList
                            val value: MutableList<Any> =
                                java.util.ArrayList()
                            val sb = StringBuilder()
                            for (bean in websiteList) {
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
        if (!params1.containsKey("ownerCtId")) {
            params1["ownerCtId"] = App.getConfig().ctId.toString()
        }
        if (!params1.containsKey("ownerDeptKey")) {
            params1["ownerDeptKey"] =
                App.getConfig().deptKey
        }
        // NewBF018 sends supplierOwner. Every other module sends custOwner and key_id.
        if (moduleFlag == "NewBF018") {
            params1["billCode"] = billCode
            params1["supplierOwner"] = ownerCtId
        } else {
            params1["billCode"] = billCode
            params1["custOwner"] = ownerCtId
            params1["key_id"] = keyId
        }
        if (isContactEdit) {
            params1["key_id"] = keyId
        }
        if (data.has("createCtId")){
            if (!data["createCtId"].isJsonNull){
                params1["createCtId"] = data["createCtId"].asString
            }
        }
        paramsList.add(params1)
        val map: MutableMap<String, Any> = mutableMapOf()
        map["moduleCode"] = moduleFlag
        map["isNewArchCompany"] = true
        // Contacts go under contData with an empty mainData. custId is taken from custId, or from
        // supplierId, which wins when both exist. paramsList holds params1 itself, so resetting
        // billCode to "" for new contacts still changes the request sent below.
        if (moduleFlag == "NewBF003" || moduleFlag == "NewBF018") {
            map["contData"] = paramsList
            map["mainData"] = mutableMapOf<String, Any>()
            if (params1.containsKey("custId")) {
                map["custId"] = params1["custId"].toString()
            }
            if (params1.containsKey("supplierId")) {
                map["custId"] = params1["supplierId"].toString()
            }
            if (!isContactEdit) {
                params1["billCode"] = ""
            }
        } else if (moduleFlag == "NewBF001" || moduleFlag == "NewBF007") {
            // Main records go under mainData with an empty contData, and custId comes from data's
            // key_id, which must be present.
            map["contData"] = ArrayList<MutableMap<String, Any>>()
            map["custId"] = data["key_id"].asString
            map["mainData"] = params1
            if (customersMultipleTitlesList.size > 0) {
                map["customersMultipleTitlesList"] = customersMultipleTitlesList
            }
        }
        App.loadingDefault(mActivity as Activity)
        mPresenter.postRequestObjectAsBody(
            9,
            map,
            HttpManager.URLRequestObjectAsBodyKey.getSaveCustomDocumentData
        )
    }

    /**
     * Saves a new contact (code 13) once the check passes. It copies params1, puts paramsStr over
     * the copy, and sends it as bill {"1": [...]} with any attachments.
     */
    private fun setMakeParameter2Next() {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["moduleCode"] = moduleFlag
        map["isNewArchCompany"] = true

        val paramsList: MutableList<MutableMap<String, Any>> =
            mutableListOf()
        val params1: MutableMap<String, Any> = mutableMapOf()
        params1.putAll(this.params1)
        if (!paramsStr.isEmpty()) {
            params1.putAll(paramsStr)
        }
        paramsList.add(params1)
        val map1: MutableMap<String, Any> = mutableMapOf()
        map1["1"] = paramsList
        map["bill"] = map1
        if (!paramsFile.isEmpty()) {
            map["attachmentManagementVoMap"] = paramsFile
        }
        mPresenter.postNoResponseAsBody(
            13,
            map,
            HttpManager.URLNoResponseAsBodyKey.getAddWriteFollowUpData
        )
    }

    /**
     * Asks for the approval configuration (code 11) for editing data's key_id, using the same
     * merged field map.
     */
    private fun setMakeParameter3Next() {
        val params = mutableMapOf<String, Any?>()
        params["moduleCode"] = moduleFlag
        params["isNewArchCompany"] = true
        params["optCode"] = "otEdit"
        params["billId"] = data["key_id"].asString
        val bill = mutableMapOf<String, Any>()
        val billList = mutableListOf<MutableMap<String, Any?>>()
        val paramsMerged = mutableMapOf<String, Any?>()
        paramsMerged.putAll(params1)
        if (paramsStr.isNotEmpty()) {
            paramsMerged.putAll(paramsStr)
        }
        billList.add(paramsMerged)
        bill["1"] = billList
        params["bill"] = bill
        mPresenter.postRequestObjectAsBody(
            11,
            params,
            HttpManager.URLRequestObjectAsBodyKey.getCustomEditApprovalConfig
        )
    }

    /**
     * Final edit save (code 12). It writes data's key_id into params1, merges paramsStr, and adds
     * submitApprovalRequest: a generic otEdit trigger when no flow was picked, or the picked
     * flow's ids and chosen node users.
     */
    private fun setMakeParameter4Next() {
        params1["key_id"] = data["key_id"].asString
        val params = mutableMapOf<String, Any?>()
        params["moduleCode"] = moduleFlag
        params["isNewArchCompany"] = true
        params["cid"] = App.getConfig().cid
        val paramsMerged = mutableMapOf<String, Any?>()
        paramsMerged.putAll(params1)
        if (paramsStr.isNotEmpty()) {
            paramsMerged.putAll(paramsStr)
        }
        params["master"] = paramsMerged
        if (paramsFile.isNotEmpty()) {
            params["attachmentManagementVoMap"] = paramsFile
        }
        if (approvalNode == null) {
            val addParams = HashMap<String, Any?>()
            addParams["optCode"] = "otEdit"
            addParams["moduleCode"] = moduleFlag
            addParams["autoOperatorFlag"] = autoOperatorFlag
            val params3 = HashMap<String, Any?>()
            params3["businessKey"] = data["key_id"].asString
            addParams["touchFlow"] = params3
            params["submitApprovalRequest"] = addParams
        }
        if (approvalNode != null) {
            val addParams = HashMap<String, Any?>()
            addParams["flowInfoId"] = approvalNode!!.flowInfoId
            addParams["moduleCode"] = approvalNode!!.triggerModule
            addParams["autoOperatorFlag"] = autoOperatorFlag
            addParams["optCode"] = approvalNode!!.triggerModuleAction
            val params3 = HashMap<String, Any?>()
            params3["businessKey"] = data["key_id"].asString
            params3["dfInfoId"] = approvalNode!!.flowInfoId
            if (!ListUtils.isEmpty(approvalCheckUsers)) {
                params3["rfNodeUserVos"] = approvalCheckUsers
            } else {
                params3["rfNodeUserVos"] = ArrayList<Any>()
            }
            addParams["touchFlow"] = params3
            addParams["submitComments"] = ""
            params["submitApprovalRequest"] = addParams
        }
        if (customersMultipleTitlesList.size > 0) {
            params["customersMultipleTitlesList"] = customersMultipleTitlesList
        }
        mPresenter.postNoResponseAsBody(
            12,
            params,
            HttpManager.URLNoResponseAsBodyKey.getCustomerEditData
        )
    }

    /**
     * Saves an edited contact (code 13). key_id is forced to keyId only when paramsStr has
     * entries; otherwise the key_id already in params1 is sent.
     */
    private fun setMakeParameter5Next() {
        val params = mutableMapOf<String, Any?>()
        params["moduleCode"] = moduleFlag
        params["isNewArchCompany"] = true
        params["cid"] = App.getConfig().cid
        val master = mutableListOf<MutableMap<String, Any?>>()
        val paramsMerged = mutableMapOf<String, Any?>()
        paramsMerged.putAll(params1)
        if (paramsStr.isNotEmpty()) {
            paramsMerged.putAll(paramsStr)
            paramsMerged["key_id"] = keyId
        }
        master.add(paramsMerged)
        val bill = mutableMapOf<String, Any>()
        bill["1"] = master
        params["bill"] = bill
        if (paramsFile.isNotEmpty()) {
            params["attachmentManagementVoMap"] = paramsFile
        }
        mPresenter.postNoResponseAsBody(
            13,
            params,
            HttpManager.URLNoResponseAsBodyKey.getNewCustomEditContactData
        )
    }

    // Addresses in China are resolved by the system geocoder; others go through the HERE geocoding API.
    internal fun handleLocation(location: Location) {
        val geocoder = Geocoder(mContext, Locale.getDefault())
        // The geocoder lookup blocks, so it runs on its own thread. If the geocoder service or
        // network is unavailable, the HERE lookup is used instead. Any other exception is printed.
        Thread(Runnable {
            // A failure of the geocoder itself yields null and takes the HERE path. Any other
            // exception is printed, and the method ends without opening anything.
            try {
                val addresses = try {
                    geocoder.getFromLocation(location.latitude, location.longitude, 1)
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
                // An empty or null address list, or a failed geocoder, falls through to the HERE lookup.
                if (addresses?.firstOrNull()?.countryCode == "CN") {
                    // CN results open NewLocationPhotoActivity with the geocoder's feature name
                    // (or "") and first address line, pointLat and pointLon, and the current row's
                    // photos.
                    val pointName = addresses!![0].featureName ?: ""
                    val pointAddress = addresses[0].getAddressLine(0).toString()
                    val intent = Intent(mContext, NewLocationPhotoActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("LocationLat", pointLat)
                    bundle.putString("LocationLon", pointLon)
                    bundle.putString("LocationPointName", pointName)
                    bundle.putString("LocationPointAddress", pointAddress)
                    bundle.putSerializable("LocationFiles", fieldList[currentPosition].files as Serializable)
                    intent.putExtras(bundle)
                    mContext.startActivity(intent)
                } else {
                    // The loading indicator is posted to the main looper because this code runs on
                    // the worker thread.
                    Handler(Looper.getMainLooper()).post {
                        App.loadingDefault(mActivity)
                    }
                    // The query sends "lat,lon" as at, limit 1 and the key from ConfigUtil. The
                    // result is handled under code 17.
                    val params = mutableMapOf<String, Any?>(
                        "at" to "${location.latitude},${location.longitude}",
                        "limit" to 1,
                        "apiKey" to ConfigUtil.HERE_LOCATION_KEY
                    )
                    geocodingPresenter.getHereMapLocationGeocoding(17, params)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }).start()
    }

    /**
     * Wraps the arguments in a SampleTask, returned as a Task.
     */
    private fun createSampleTask(
        taskId: String,
        resultFields: ArrayList<String>
    ): Task {
        return SampleTask(taskId, resultFields)
    }

    /**
     * Example: conditionValue "a,b" with key "b" sets notNull 1, and with key "c" sets 0. Only
     * rows whose condition names this fieldId change, and only when fieldId is in
     * conditionFieldIds.
     */
    internal fun setConditionRequiredRequest(fieldId: String?, key: String) {
        if (conditionFieldIds!!.contains(fieldId)) {
            for (bean in fieldList) {
                if (bean.conditionRequiredRequest != null &&
                    bean.conditionRequiredRequest!!.conditionFieldId == fieldId
                ) {
                    if (bean.conditionRequiredRequest!!.conditionValue!!
                            .split(",").contains(key)
                    ) {
                        bean.notNull = 1
                    } else {
                        bean.notNull = 0
                    }
                    adapter.notifyItemChanged(fieldList.indexOf(bean))
                }
            }
        }
    }

    /**
     * Every successful result shows loading first. Cancelled results do nothing. Codes 0 and 1
     * come from the system pickers and go to GalleryPermissionListener with the returned intent
     * once storage permissions are requested. Any other code is read as a ZFile result, and only
     * its first file is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            App.loadingDefault(mActivity)
            when (requestCode) {
                0, 1 -> {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    , GalleryPermissionListener(data, this))
                }
                else -> {
                    if (data != null) {
                        val selectListIcon = ZFileContent.getZFileHelp().getSelectData(
                            baseContext,
                            requestCode,
                            resultCode,
                            data
                        )
                        if (selectListIcon.size > 0) {
                            val filePath = selectListIcon[0].filePath
                            uploadFilePresenter.uploadImage(0, oss, filePath)
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the place chosen in NewLocationPhotoActivity and stores it in the location fields
     * and fieldLocateMap for submit. The location images are stored as JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageEvent: EventUtils.CustomLocationMessageEvent) {
        val pointLat = messageEvent.lan
        val pointLon = messageEvent.lon
        val pointName = messageEvent.location
        val pointAddress = messageEvent.address
        val pointFiles = messageEvent.files
        this.pointName = pointName
        this.pointAddress = pointAddress
        this.pointLat = pointLat
        this.pointLon = pointLon
        fieldLocateMap["location"] = "$pointLat,$pointLon"
        fieldLocateMap["locationAddress"] = pointAddress
        fieldLocateMap["locationLandmarks"] = pointName
        fieldLocateMap["locationImages"] = Gson().toJson(pointFiles)
        // The display value is HTML: the name in bold black, then the address. The photos replace
        // the row's files.
        fieldList[currentPosition].inDefaultValue = "<strong><font color='#000000'>$pointName</font></strong>  $pointAddress"
        fieldList[currentPosition].files = pointFiles
        adapter.notifyItemChanged(currentPosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageEvent: EventUtils.ApproveSelectEvent) {
        when (messageEvent.type) {
            // Type 3 matches the ApprovalTipsDialog opened in code 11. A flow with
            // initiator-choice nodes asks for the node users first (code 19); otherwise the edit
            // save runs at once.
            3 -> {
                approvalNode = messageEvent.bean
                if (!ListUtils.isEmpty(messageEvent.bean.initiatorChoiceNodeInfoVoList)) {
                    getApprovalNodeReminder(messageEvent.bean.flowInfoId!!)
                } else {
                    setMakeParameter4Next()
                }
            }
        }
    }

    /**
     * Unregisters from EventBus and removes the location updates listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        LocationUtils.getInstance(mContext).removeLocationUpdatesListener()
    }

    /**
     * The presenter's loading hooks do nothing, because this screen calls App.loadingDefault and
     * App.hideLoading itself.
     */
    override fun showLoading(content: String?, code: Int) {}

    override fun stopLoading(code: Int) {}

    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {}
}
