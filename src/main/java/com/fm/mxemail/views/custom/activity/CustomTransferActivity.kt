/*
 * Runs the screen that hands a customer or supplier record over to another owner, and builds the
 * request that submits the handover. On start it asks for the form layout (code 3) and the
 * transfer detail (code 2). The detail request goes out directly when a contact map is cached in
 * DataHolder, otherwise only after the contact list (code 1) has been loaded. Every response
 * arrives in onSuccess and is dispatched by its request code. Choosing an owner or a department
 * goes through one shared CustomSpinnerSearchDialog, and index tells the dialog's listener which
 * of the two is being set. Save posts request 6 and, on success, closes the screen and fires
 * refresh events.
 */
package com.fm.mxemail.views.custom.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityCustomTransferBinding
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.CustomTransferBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.custom.adapter.CustomTransferAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus

class CustomTransferActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {
    /**
     * The binding is created on first access, which happens when getLayoutId hands its root to the
     * base class.
     */
    private val inflate by lazy {
        ActivityCustomTransferBinding.inflate(layoutInflater)
    }
    /**
     * "NewBF001" selects the customer title and customer endpoints, and "NewBF007" selects the
     * supplier title. Any other value leaves the header text unchanged and uses the supplier
     * endpoints.
     */
    private var moduleFlag = ""
    /**
     * Filled from response 2, with the adapter showing this same list. Its isCheck flags, and
     * those of each owner in it, decide what goes into moduleList when saving.
     */
    private var moduleList = ArrayList<CustomTransferBean.TransferModuleList>()
    private val adapter = CustomTransferAdapter()
    private var tvName: TextView? = null
    private var llyPerson: LinearLayout? = null
    private var tvPerson: TextView? = null
    private var llyDept: LinearLayout? = null
    private var tvDept: TextView? = null
    private var rbSelectYes: TextView? = null
    private var rbSelectNo: TextView? = null
    private var dialog: CustomSpinnerSearchDialog? = null
    /**
     * Also used as the key into allSpinnerDataMaps, so the owner list is cached under 0 and the
     * department list under 1.
     */
    private var index = 0 //head总负责人=0 所属部门=1
    /**
     * Both fields keep empty defaults until response 3 finds the ownerCtId and ownerDeptKey
     * fields, so the dialog and the department requests read their configuration from here.
     */
    private var fieldPerson = CustomAddListBean().ViewFieldList()
    private var fieldDept = CustomAddListBean().ViewFieldList()
    /**
     * Control id of the department field taken from response 3. The department lookups sent after
     * an owner is chosen use it.
     */
    private var deptControlId = ""
    /**
     * Cached choice lists per index. When an entry is non-empty, getSpinnerListData opens the
     * dialog from it without asking the server again.
     */
    private var allSpinnerDataMaps = mutableMapOf<Int, ArrayList<JsonObject>>()
    /**
     * toCtId must be non-blank before save is accepted, while toDept may still be empty when the
     * request is sent.
     */
    private var toCtId = ""
    private var toDept = ""
    private var keyId = ""
    private var customerCtId = ""
    private var customerName = ""
    /**
     * Starts as 1 (cooperate) and is sent unchanged as the "cooperate" body value.
     */
    private var cooperate = 1//0 不合作, 1
    /**
     * Maps ctId to contact and is used to replace owner ids with real names in response 2.
     */
    private var contactMap = mutableMapOf<String, PersonnelBean>()

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun loadData() {
        // Hides the included toolbar and shrinks its container to the status bar height, giving a
        // white bar with dark status icons.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        // initData must run first because it finds the header views, and setOnClick attaches
        // listeners to those views, which would still be null otherwise.
        initData()
        setOnClick()
        initSingleDialog()
    }

    private fun initData() {
        // Appending "" turns each nullable extra into a String, so a missing extra becomes the
        // text "null" rather than null.
        keyId = intent.getStringExtra("CustomerKeyId") + ""
        moduleFlag = intent.getStringExtra("ModuleFlag") + ""
        customerCtId = intent.getStringExtra("CustomerCtId") + ""
        customerName = intent.getStringExtra("CustomerCtName") + ""

        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        inflate.recycler.layoutManager = linearLayoutManager
        inflate.recycler.adapter = adapter
        // Pull-to-refresh and load-more are off because the list comes from a single detail
        // request. The owner, department and cooperate controls live in the header view added
        // below.
        inflate.recycler.setPullRefreshEnabled(false)
        inflate.recycler.setLoadingMoreEnabled(false)
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_header_transfer, inflate.recycler, false)
        inflate.recycler.addHeaderView(view)

        tvName = view.findViewById(R.id.tv_name)
        llyPerson = view.findViewById(R.id.lly_person)
        tvPerson = view.findViewById(R.id.tv_person)
        llyDept = view.findViewById(R.id.lly_dept)
        tvDept = view.findViewById(R.id.tv_dept)
        rbSelectYes = view.findViewById(R.id.rb_select_yes)
        rbSelectNo = view.findViewById(R.id.rb_select_no)

        if (moduleFlag == "NewBF001") {
            inflate.tvHeader.text = getString(R.string.handover_custom)
        } else if (moduleFlag == "NewBF007") {
            inflate.tvHeader.text = getString(R.string.handover_supplier)
        }
        getListData()

        // A cached contact map lets the screen skip request 1 and go straight to the transfer
        // detail.
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {//缓存
            contactMap =
                DataHolder.getInstance().retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
            getAllTransferData()
        } else {
            getCustomCooperateContacts()
        }
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }
        // index is set before the request so that response 4 and the dialog listener apply the
        // result to the owner field.
        llyPerson?.setOnClickListener {//总负责人
            index = 0
            getSpinnerListData(fieldPerson)
        }
        llyDept?.setOnClickListener {//所属部门
            index = 1
            getSpinnerListData(fieldDept)
        }
        // Each toggle acts only when the state actually changes, swapping the selected background
        // and red text colour between the two options.
        rbSelectYes?.setOnClickListener {//合作
            if (cooperate == 0) {
                cooperate = 1
                rbSelectYes?.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
                rbSelectYes?.setTextColor(Color.parseColor("#F92545"))
                rbSelectNo?.setBackgroundResource(R.drawable.shape_follow_up_item)
                rbSelectNo?.setTextColor(Color.parseColor("#111111"))
            }
        }
        rbSelectNo?.setOnClickListener {
            if (cooperate == 1) {
                cooperate = 0
                rbSelectYes?.setBackgroundResource(R.drawable.shape_follow_up_item)
                rbSelectYes?.setTextColor(Color.parseColor("#111111"))
                rbSelectNo?.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
                rbSelectNo?.setTextColor(Color.parseColor("#F92545"))
            }
        }
        inflate.tvSave.setOnClickListener {
            // A target owner is mandatory. It is filled either by the dialog or by the
            // customerCtId preset in response 3.
            if (StringUtil.isBlank(toCtId)) {
                ToastUtil.show(mContext, getString(R.string.transfer_person))
                return@setOnClickListener
            }
            val bodyMap = LinkedHashMap<String, Any>()
            bodyMap["cooperate"] = cooperate//是否合作 0,1
            bodyMap["cooperateCtId"] = "" //合作人ctId
            bodyMap["cooperateDept"] = "" //合作人部门
            bodyMap["dataSource"] = 1
            bodyMap["keyId"] = keyId
            bodyMap["moduleCode"] = moduleFlag
            bodyMap["toCtId"] = toCtId //转移人ctId
            bodyMap["toDept"] = toDept //转移人所属部门key
            bodyMap["transferType"] = 1
            // Only checked modules are sent, each with the ctIds of its checked owners. For
            // example, module A with owners X checked and Y unchecked becomes {moduleCode: A,
            // opCtIds: [X]}, and an unchecked module B is left out.
            val moduleListMap = ArrayList<Any>()
            for (i in moduleList.indices) {
                if (moduleList[i].isCheck) {
                    val map = mutableMapOf<String, Any>()
                    map["moduleCode"] = moduleList[i].moduleCode
                    val userMap = ArrayList<Any>()
                    for (k in moduleList[i].ownerInfoList) {
                        if (k.isCheck) {
                            userMap.add(k.ownerCtId)
                        }
                    }
                    map["opCtIds"] = userMap
                    moduleListMap.add(map)
                }
            }
            bodyMap["moduleList"] = moduleListMap

            // Request code 6 is handled in onSuccess by closing the screen. A "NewBF001" module
            // uses the customer transfer endpoint and everything else uses the supplier one.
            mPresenter?.postRequestObjectAsBody(
                6,
                bodyMap,
                if (moduleFlag == "NewBF001") HttpManager.URLRequestObjectAsBodyKey.getDoCustomTransfer else HttpManager.URLRequestObjectAsBodyKey.getSupplierDoCustomTransfer
            )
        }
    }

    /**
     * 总负责人
     */
    private fun initSingleDialog() {
        dialog = CustomSpinnerSearchDialog(mActivity)
        dialog?.setCancelable(true)
        // first is the text shown and second is the selected key. index decides whether that key
        // becomes toCtId or toDept.
        dialog?.setCreateListener { first, second, third, item ->
            if (index == 0) {//总负责人
                toCtId = second
                tvPerson?.text = first
                tvPerson?.setTextColor(Color.parseColor("#333333"))
            } else {//所属部门
                toDept = second
                tvDept?.text = first
                tvDept?.setTextColor(Color.parseColor("#333333"))
            }

            // The department depends on the owner, so choosing an owner drops the cached
            // department list and asks for the new owner's departments. Response 5 then fills the
            // first one in as the default.
            if (index == 0) {//总负责人，更新部门
                if (allSpinnerDataMaps.containsKey(1)) {
                    allSpinnerDataMaps.remove(1)
                    toDept = ""
                }
                val bodyMap: MutableMap<String, Any> = LinkedHashMap()
                // The chosen owner's ctId is sent as dictCode, asking for up to 100 entries from
                // offset 0 with no search key.
                bodyMap["controlId"] = deptControlId
                bodyMap["dataCid"] = fieldPerson.cid.toString()
                bodyMap["dictCode"] = second
                bodyMap["from"] = 0
                bodyMap["size"] = 100
                bodyMap["key"] = ""
                mPresenter?.postRequestArrayAsBody(
                    5,
                    bodyMap,
                    HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                )
            }
        }
    }

    /**
     * 获取合作人员列表
     */
    private fun getCustomCooperateContacts() {
        // Response 1 fills contactMap and then triggers the transfer detail request.
        val map = mutableMapOf<String, Any>()
        map["dataType"] = "contact"
        map["funType"] = "all"
        map["isNewArchCompany"] = true
        mPresenter?.getRequestArrayAsQuery(
            1,
            map,
            HttpManager.URLRequestArrayQueryMap.getAccountList
        )
    }

    /**
     * 转移详情
     */
    private fun getAllTransferData() {
        // Asks for the transfer detail of this single keyId. Response 2 fills the header name and
        // the module list.
        val map = mutableMapOf<String, Any>()//我的客户id列表
        map["transferType"] = 1
        map["dataSource"] = 1
        map["keyIds"] = arrayListOf(keyId)
        map["isNewArchCompany"] = true
        mPresenter?.postRequestObjectAsBody(
            2,
            map,
            if (moduleFlag == "NewBF001") HttpManager.URLRequestObjectAsBodyKey.getAllTransferData else HttpManager.URLRequestObjectAsBodyKey.getSupplierAllTransferData
        )
    }

    /**
     * 负责人、部门hint
     */
    private fun getListData() {
        // Response 3 returns the form layout with the owner and department field definitions,
        // which also provide the hint captions used by the dialog.
        val map = mutableMapOf<String, Any>()
        map["moduleCode"] = moduleFlag
        map["pageId"] = "1"
        mPresenter?.getRequestObjectAsQuery(
            3,
            map,
            HttpManager.URLRequestObjectAsQueryMap.getCustomNewAddData
        )
    }

    /**请求数据
     * @param field viewTag
     */
    private fun getSpinnerListData(field: CustomAddListBean.ViewFieldList) {
        // The cached list for the current index is reused when present. Otherwise a loading
        // indicator is shown and request 4 fetches the first 100 values, and its response both
        // opens the dialog and stores the list in the cache.
        if (!ListUtils.isEmpty(allSpinnerDataMaps[index])) {//缓存
            dialog?.show()
            allSpinnerDataMaps[index]?.let {
                dialog?.setParameter(
                    it,
                    field.controlDataConfig.sourceField,
                    field.controlDataConfig.displayField,
                    field.cnFieldCaption,
                    field.inDefaultValue,
                    field.controlDataConfig.controlTypeId ?: 0,
                    field.controlDataConfig.controlId,
                    field.dictCode
                )
            }
        } else {
            App.loadingDefault(mActivity)
            val bodyMap: MutableMap<String, Any> = LinkedHashMap()
            bodyMap["controlId"] = field.controlDataConfig.controlId.toString()
            bodyMap["dataCid"] = field.cid.toString()
            bodyMap["dictCode"] = field.dictCode.toString()
            bodyMap["from"] = 0
            bodyMap["size"] = 100
            bodyMap["key"] = ""
            mPresenter?.postRequestArrayAsBody(//多请求
                4,
                bodyMap,
                HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
            )
        }
    }

    /**
     * Hides the shared loading indicator for every request code.
     */
    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showLoading(content: String, code: Int) {

    }

    /**
     * Hides the loading indicator, which request 4 may have shown, before showing the server
     * message.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        ToastUtil.show(mContext, msg)
    }

    /**
     * Codes: 1 is contacts, 2 is transfer detail, 3 is form layout, 4 is dialog choices, 5 is
     * departments for an owner and 6 is the save result.
     */
    override fun onSuccess(data: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                val list = GsonUtils.GsonToObject(
                    data.toString(),
                    object : TypeToken<ArrayList<PersonnelBean>>() {}.type
                ) as ArrayList<PersonnelBean>?
                for (i in 0 until list!!.size) {
                    // Adds each contact to contactMap under its ctId, with a later duplicate ctId
                    // replacing an earlier one.
                    contactMap[list[i].ctId] = list[i]
                }
                getAllTransferData()
            }
            2 -> {
                val bean = GsonUtils.GsonToBean(data.toString(), CustomTransferBean::class.java)

                val canTransferList = bean.canTransferList
                if (canTransferList.size > 0) {
                    // Only the first transferable record's name is shown, because the request
                    // asked for a single keyId.
                    tvName?.text = canTransferList[0].custName
                }
                val moduleLists = bean.moduleList
                // Every module and every owner starts out checked, with isAll set. Owners found in
                // contactMap have realName replaced by the contact's realName, and the rest keep
                // the value from the response.
                for (i in moduleLists.indices) {
                    moduleLists[i].isCheck = true
                    moduleLists[i].isAll = true//默认是全部变更
                    //模块里的责任人
                    for (k in 0 until moduleLists[i].ownerInfoList.size) {
                        if (contactMap.containsKey(moduleLists[i].ownerInfoList[k].ownerCtId)) {
                            moduleLists[i].ownerInfoList[k].realName =
                                contactMap[moduleLists[i].ownerInfoList[k].ownerCtId]?.realName
                                    .toString()
                        }
                        moduleLists[i].ownerInfoList[k].isCheck = true
                    }
                }
                moduleList.clear()
                moduleList.addAll(moduleLists)
                adapter.setDataNotify(moduleList)
            }
            3 -> {
                val jsonObject = data as JsonObject
                if (jsonObject.has("blockList")) {
                    val blockList = GsonUtils.GsonToObject(
                        jsonObject.get("blockList").toString(),
                        object : TypeToken<ArrayList<CustomAddListBean.BlockList>>() {}.type
                    ) as ArrayList<CustomAddListBean.BlockList>?

                    val viewFieldList = GsonUtils.GsonToObject(
                        jsonObject["viewFieldList"].toString(),
                        object : TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>() {}.type
                    ) as ArrayList<CustomAddListBean.ViewFieldList>

                    // Walks each block's fields and matches them by fieldId against viewFieldList
                    // to find the owner and department field definitions. A match without
                    // controlDataConfig stops the search for that field.
                    for (i in blockList!!.indices) {
                        val viewFieldDefault = CustomAddListBean().ViewFieldList()
                        viewFieldDefault.cnFieldCaption = blockList[i].blockName
                        viewFieldDefault.controlDataConfig.controlTypeId = -1
                        //第三个list
                        for (k in blockList[i].fieldList.indices) {
                            val filedId = blockList[i].fieldList[k].fieldId
                            for (j in viewFieldList.indices) {
                                if (filedId == viewFieldList[j].fieldId) {
                                    if (viewFieldList[j].controlDataConfig == null) {
                                        break
                                    }
                                    //总负责人
                                    if (viewFieldList[j].fieldName == "ownerCtId") {
                                        // The owner field's dictCode is replaced with the
                                        // signed-in user's ctId before being stored, so the choice
                                        // request 4 sends that value.
                                        viewFieldList[j].dictCode =
                                            App.getConfig().ctId.toString()
                                        fieldPerson = viewFieldList[j]
                                    }
                                    //所属部门
                                    if (viewFieldList[j].fieldName == "ownerDeptKey") {
                                        // Records the department control id that later requests 5
                                        // need, which means those lookups can only be built after
                                        // this response.
                                        deptControlId =
                                            viewFieldList[j].controlDataConfig.controlId.toString()
                                        fieldDept = viewFieldList[j]
                                    }
                                }
                            }
                        }
                    }
                }

                // When the caller passed an owner, it is preset as the target, and its departments
                // are fetched here because deptControlId and fieldPerson are only known at this
                // point.
                if (!StringUtil.isBlank(customerCtId)) {//负责人默认转移客户责任人
                    if (!StringUtil.isBlank(customerName)) {
                        tvPerson?.text = customerName
                        tvPerson?.setTextColor(Color.parseColor("#333333"))
                    }
                    toCtId = customerCtId
                    val bodyMap: MutableMap<String, Any> = LinkedHashMap()
                    bodyMap["controlId"] = deptControlId
                    bodyMap["dataCid"] = fieldPerson.cid.toString()
                    bodyMap["dictCode"] = toCtId
                    bodyMap["from"] = 0
                    bodyMap["size"] = 100
                    bodyMap["key"] = ""
                    mPresenter?.postRequestArrayAsBody(
                        5,
                        bodyMap,
                        HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                    )
                }
            }
            4 -> {
                App.hideLoading()
                // The owner/department choice follows index, which was set by the row click that
                // sent request 4.
                val list = GsonUtils.GsonToObject(
                    data.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                ) as ArrayList<JsonObject>

                dialog?.show()
                dialog?.setParameter(
                    list,
                    if (index == 0) fieldPerson.controlDataConfig.sourceField else fieldDept.controlDataConfig.sourceField,
                    if (index == 0) fieldPerson.controlDataConfig.displayField else fieldDept.controlDataConfig.displayField,
                    if (index == 0) fieldPerson.cnFieldCaption else fieldDept.cnFieldCaption,
                    if (index == 0) fieldPerson.inDefaultValue else fieldDept.inDefaultValue,
                    (if (index == 0) fieldPerson.controlDataConfig.controlTypeId else fieldDept.controlDataConfig.controlTypeId) ?: 0,
                    if (index == 0) fieldPerson.controlDataConfig.controlId else fieldDept.controlDataConfig.controlId,
                    if (index == 0) fieldPerson.dictCode else fieldDept.dictCode
                )

                // The list is cached under the current index, so the next click on the same row
                // opens the dialog without a request.
                allSpinnerDataMaps[index] = list
            }
            5 -> {
                val spinnerDataList = GsonUtils.GsonToObject(
                    data.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                ) as ArrayList<JsonObject>
                // An empty result leaves the department text, toDept and the cache as they were.
                // Otherwise the first department becomes the default and is cached under key 1.
                if (spinnerDataList.size > 0) {
                    tvDept?.text = spinnerDataList[0]["deptname"].asString
                    tvDept?.setTextColor(Color.parseColor("#333333"))
                    toDept = spinnerDataList[0]["dkey"].asString
                    allSpinnerDataMaps[1] = spinnerDataList
                }
            }
            6 -> {
                // Any older sticky event of each type is removed before the new one is posted, so
                // listeners receive the refresh for this module.
                finish()
                EventBus.getDefault()
                    .removeStickyEvent(EventUtils.CustomNewAddItemEvent::class.java)
                EventBus.getDefault().post(
                    EventUtils.CustomNewAddItemEvent(
                        0,
                        moduleFlag
                    )
                )
                // The record-detail refresh is sent only when the screen was opened with a
                // customerCtId.
                if (!StringUtil.isBlank(customerCtId)) {
                    EventBus.getDefault()
                        .removeStickyEvent(EventUtils.NewBillRefreshDetailEvent::class.java)
                    EventBus.getDefault().post(EventUtils.NewBillRefreshDetailEvent())
                }

            }
        }
    }
}
