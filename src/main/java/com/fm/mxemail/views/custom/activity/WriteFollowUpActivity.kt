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

class WriteFollowUpActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View, LocationGeocodingContract.View {

    private val inflate by lazy { ActivityWriteFollowUpBinding.inflate(layoutInflater) }
    val uploadFilePresenter by lazy { UploadFilePresenter(this) }
    private val geocodingPresenter by lazy { LocationGeocodingPresenter(this) }
    var fieldList: ArrayList<CustomAddListBean.ViewFieldList> = ArrayList()
    var adapter = CustomNewAddStyleAdapter()
    private var conflictConfigMap: MutableMap<String, String> = mutableMapOf()
    private var allSpinnerDataMaps: MutableMap<Int, ArrayList<JsonObject>> = mutableMapOf()
    private var sensitiveName = 0
    private var sensitiveMail = 0
    private var sensitivePhone = 0
    private var sensitiveWeb = 0
    private var sensitiveOwnerName = 0
    private var moduleFlag: String = ""
    private var sourceModule: String = ""

    private var areaId = ""
    private var countryId = ""
    private var provinceId = ""
    private var cityId = ""
    private var townId = ""

    private var customNameIndex = 0
    private var webPosition = 0
    private var customId: String = ""
    private var ownerCtId: String = ""
    private var billCode: String = ""
    private val params1: MutableMap<String, Any> = mutableMapOf()
    private val paramsStr: MutableMap<String, Any> = mutableMapOf()
    private val paramsList = ArrayList<MutableMap<String, Any>>()
    private val customersMultipleTitlesList = ArrayList<MutableMap<String, Any>>()
    private val paramsFile: MutableMap<String, Any> = mutableMapOf()
    private val filePondList = ArrayList<FileResponse>()
    private val fieldLocateMap: MutableMap<String, String> = mutableMapOf()
    private var tabIndex = -1

    private var editState = 0
    private var currentPosition = 0
    private var insideIndex = 0
    private var autoOperatorFlag = false
    private var isVisitingCustom = false
    private var showSocialize = false
    private var approvalCheckUsers: ArrayList<MutableMap<String, Any>>? = null
    private var approvalNode: ApprovalBean? = null
    private var dialog: CustomSpinnerSearchDialog? = null
    private var pvTime: TimePickerView? = null
    private var conditionFieldIds: ArrayList<String> = ArrayList()
    val oss = OssTokenResponse()

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar is hidden, and its container is sized to the status bar height and painted
        // white so content starts below the bar. Light-status-bar mode keeps the icons visible on
        // white.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        // EventBus throws if the same subscriber is registered twice, so registration is guarded
        // in case loadData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // initData must run before the branch below, which reads moduleFlag, keyId, customId,
        // pageIndex and isContactEdit as set from the intent there.
        initData()

        setOnClick()


        // Customer and supplier edits, and contact edits, load the existing record's field
        // details. Every other path that has no key_id loads the empty field list for a new
        // record.
        if (moduleFlag == "NewBF001" || moduleFlag == "NewBF007" || ((moduleFlag == "NewBF003" || moduleFlag == "NewBF018") && isContactEdit)) {
            // 编辑界面走字段详情
            getDetailInfo(moduleFlag, keyId)
        } else if (moduleFlag == "NewBF004") {
            // 跟进界面
            if (!StringUtil.isBlank(keyId)) {
                // 跟进列表走字段详情
                if (pageIndex == 1) {
                    // Opened from page index 1, the follow-up form loads the customer's details by
                    // custId, not by key_id.
                    getDetailInfo("NewBF001", customId)
                } else {
                    if (isContactEdit) {
                        getDetailInfo(moduleFlag, keyId)
                    } else {
                        // A new follow-up on a customer loads that customer's details, using
                        // key_id as the customer id.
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

        initSingleDialog()
        getUpLoadConfigure()
    }

    private var keyId = ""
    private var keyDictCode = ""
    private var itemIndex = -1
    private var pageIndex = 0
    private var contactFromPage = -1

    private var pointName = ""
    private var pointAddress = ""
    var pointLat = ""
    var pointLon = ""
    private lateinit var data: JsonObject
    private var accountMap: MutableMap<String, PersonnelBean> = mutableMapOf()
    var isLanguageEn = false
    private var isContactEdit = false

    private fun initData() {
        // If the extra is missing, toString() on the null yields the text "null", so moduleFlag
        // falls through to the else branches here and in loadData.
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        sourceModule = intent?.getStringExtra("SourceModule").toString()
        // Defaults to -1 when the intent or the extra is missing.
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
                    // Follow-up forms keep editState 0 in both branches. Only the header text
                    // depends on isContactEdit.
                    editState = 0
                } else {
                    inflate.tvHeader.text = getString(R.string.follow_up_title)
                    editState = 0
                }
            }

            else -> {

            }
        }

        // The cached conflict config replaces the empty map only when the cache holds one. The
        // cast is unchecked.
        if (DataHolder.getInstance().retrieveData("CacheConflictConfig") != null) {
            conflictConfigMap =
                DataHolder.getInstance()
                    .retrieveData("CacheConflictConfig") as MutableMap<String, String>
        }

        data =
            GsonUtils.StringToGson(intent?.getStringExtra("NewQuotationData").toString())
        if (data.has("key_id")) {
            if (!data.get("key_id").isJsonNull) {
                // key_id fills both keyDictCode and keyId. A missing or JSON-null key leaves them
                // as empty strings.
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
        itemIndex = intent.getIntExtra("SelectItemIndex", -1)
        contactFromPage = intent.getIntExtra("NewContactsFromPage", -1)


        sensitiveOwnerName = SpUtil.getInt("SensitiveOwnerCustomState", 0)
        // This is true only when owner masking is on (state 1) and custOwner matches the current
        // user's ctId. The record then belongs to the user, so the four sensitive flags stay at 0.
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
            // Customer, customer-contact and customer follow-up modules read the customer keys.
            // All others read the keys with suffix "2".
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
        inflate.recycler.layoutManager = LinearLayoutManager(mContext)
        inflate.recycler.adapter = adapter
        // This must come after sensitiveName is set above, or the adapter gets the default 0.
        adapter.setSensitiveState(sensitiveName, moduleFlag)

        // 处理人处理
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            accountMap =
                DataHolder.getInstance()
                    .retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
        } else {
            getAccountList()
        }

        // An explicit "zh" or "en" setting wins. Anything else falls back to the system locale,
        // and isLanguageEn stays false unless that locale's language ends in "en".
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

}
