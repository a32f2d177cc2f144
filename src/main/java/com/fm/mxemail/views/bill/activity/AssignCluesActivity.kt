/*
 * Lets the user hand a clue record to a receiving person and department, then either assign it
 * directly or pass it to the customer transfer screen. On load it asks for the NewBF001 form
 * layout (request 1) to find the owner person and department field configs and, when a customer id
 * is present, the customer's cooperation list (request 4). Tapping person or department opens a
 * search dialog, fed from a per-spinner cache or by request 2. Picking a person loads that
 * person's departments (request 3) and decides whether the two-way choice row shows. The shared
 * index field tells the dialog callback and response 2 which spinner is active, and onSuccess
 * routes every response by its request code.
 */
package com.fm.mxemail.views.bill.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityAssignCluesBinding
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CooperateListBean
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.custom.activity.CustomTransferActivity
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus

class AssignCluesActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    /**
     * Active spinner: 0 for person, 1 for department. It is set before the dialog opens and is
     * read later by the dialog callback and by response 2.
     */
    private var index = 0
    /**
     * Radio choice on the save path. It starts at 0, so the first option applies until the second
     * is tapped.
     */
    private var selectIndex = 0

    private val inflate by lazy { ActivityAssignCluesBinding.inflate(layoutInflater) }
    private var dialog: CustomSpinnerSearchDialog? = null

    private var keyId: String? = ""//主单ID
    private var moduleFlag: String? = ""//moduleFlag
    /**
     * Placeholder config until response 1 finds the field named ownerCtId. A person tap before
     * then sends request 2 with this default object's values.
     */
    private var fieldPerson = CustomAddListBean().ViewFieldList()//人员信息
    private var fieldDept = CustomAddListBean().ViewFieldList()//部门信息

    /**
     * Filled from the ownerDeptKey field in response 1. It is sent as controlId when a chosen
     * person's departments are requested.
     */
    private var deptControlId: String? = ""//部门信息ID
    //key:0=人员；1=部门
    private var allSpinnerDataMaps: MutableMap<Int, ArrayList<JsonObject>> = mutableMapOf()

    private var toCtId: String? = ""//接收人
    private var toDept: String? = ""//接收企业部门
    private var ownerCtId: String? = ""//MasterCtId
    private var custId: String? = ""
    private var custName: String? = ""
    private var cooperateList = arrayListOf<CooperateListBean>()//公司合作关系列表

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Only the listeners call the dialog, so it can be created after initData has started its
     * requests.
     */
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        initData()
        setOnClick()
        initSingleDialog()
    }

    private fun initData() {
        // The string template turns a missing extra into the text "null" rather than a Kotlin
        // null, so these fields are never null here.
        keyId = "${intent.getStringExtra("MasterKeyId")}"
        ownerCtId = "${intent.getStringExtra("MasterCtId")}"
        custId = "${intent.getStringExtra("ClueCustomerId")}"
        moduleFlag = "${intent.getStringExtra("ModuleFlag")}"
        getListData()

        // The cooperation list is used only to decide whether the choice row is shown, and that
        // row matters only when a customer exists.
        if (!StringUtil.isBlank(custId)) getCustomCooperateList()
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }
        // Set index first so the response or dialog callback applies the result to the right
        // spinner.
        inflate.llyPerson.setOnClickListener {
            index = 0
            getSpinnerListData(fieldPerson)
        }
        inflate.llyDept.setOnClickListener {
            index = 1
            getSpinnerListData(fieldDept)
        }
        inflate.llySelect1.setOnClickListener {
            selectIndex = 0
            inflate.ivClassify1.setImageResource(R.mipmap.round_click)
            inflate.ivClassify2.setImageResource(R.mipmap.round_noclick_grey)
        }
        inflate.llySelect2.setOnClickListener {
            selectIndex = 1
            inflate.ivClassify1.setImageResource(R.mipmap.round_noclick_grey)
            inflate.ivClassify2.setImageResource(R.mipmap.round_click)
        }
        inflate.tvSave.setOnClickListener {
            // Only the receiver is required. toDept starts as "", so the toDept!! below passes
            // even when no department is set.
            if (StringUtil.isBlank(toCtId)) {
                ToastUtil.show(mContext, "请选择线索接收人员")
                return@setOnClickListener
            }
            // selectIndex 0, or a hidden choice, assigns the clue and adds the receiver as a
            // cooperator; 1 hands off to the transfer screen and closes this one.
            if (selectIndex == 0 || inflate.rlySelect.visibility != View.VISIBLE) {
                val map = mutableMapOf<String, Any>()
                map["keyId"] = keyId!!
                map["toCtId"] = toCtId!!
                map["toDept"] = toDept!!
                map["addCooperate"] = true
                // Request code 5. On success onSuccess closes the screen and posts a refresh
                // event.
                mPresenter.postNoResponseAsBody(
                    5,
                    map,
                    HttpManager.URLNoResponseAsBodyKey.getNewBillAssignCluesData
                )
            } else {
                // The transfer screen gets the customer id plus the chosen receiver's id and
                // display name, taken from custName as set by the person dialog.
                val intent = Intent(mContext, CustomTransferActivity::class.java)
                intent.putExtra("ModuleFlag", "NewBF001")
                intent.putExtra("CustomerKeyId", custId)
                intent.putExtra("CustomerCtId", toCtId)
                intent.putExtra("CustomerCtName", custName)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * 初始化 SPINNER 数据弹窗
     */
    private fun initSingleDialog() {
        dialog = CustomSpinnerSearchDialog(mActivity)
        dialog?.setCancelable(true)
        // s is the display text of the chosen row and key is its value, used as the receiver id or
        // department key.
        dialog?.setCreateListener { s, key, _, _ ->
            if (index == 0) custName = s
            when (index) {
                0 -> {
                    toCtId = key
                    inflate.tvPerson.text = s
                    inflate.tvPerson.setTextColor(Color.parseColor("#333333"))

                    // Checks whether the chosen receiver already cooperates on this customer.
                    var isCooperate = false
                    if (cooperateList.size > 0) {
                        for (i in cooperateList.indices) {
                            if (cooperateList[i].cooperateCtId == toCtId) {
                                isCooperate = true
                            }
                        }
                    }

                    // The choice row is hidden when there is no customer, the receiver is already
                    // the owner, or the receiver already cooperates. For example, with owner A and
                    // B picked, not in cooperateList and custId set, the row shows.
                    if (StringUtil.isBlank(custId) || ownerCtId == toCtId || isCooperate) {
                        inflate.rlySelect.visibility = View.GONE
                    } else
                        inflate.rlySelect.visibility = View.VISIBLE
                }
                else -> {
                    toDept = key
                    inflate.tvDept.text = s
                    inflate.tvDept.setTextColor(Color.parseColor("#333333"))
                }
            }
            // A new person invalidates any cached department list and the chosen department. The
            // person key is then sent as dictCode (request 3), so only that person's departments
            // come back.
            if (index == 0) {
                if (allSpinnerDataMaps.containsKey(1)) {
                    allSpinnerDataMaps.remove(1)
                    toDept = ""
                }

                val map = mutableMapOf<String, Any>()
                map["controlId"] = deptControlId!!
                map["dataCid"] = fieldPerson.cid.toString()
                map["dictCode"] = key
                map["from"] = 0
                map["size"] = 100
                map["key"] = ""
                mPresenter.postRequestArrayAsBody(
                    3,
                    map,
                    HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                )
            }
        }
    }

    /**
     * Request 1 loads the form layout for module NewBF001, page 1. Its response fills the
     * fieldPerson, fieldDept and deptControlId fields.
     */
    private fun getListData() {
        val map = mutableMapOf<String, Any>()
        map["moduleCode"] = "NewBF001"
        map["pageId"] = "1"
        mPresenter.getRequestObjectAsQuery(1, map, HttpManager.URLRequestObjectAsQueryMap.getCustomNewAddData)
    }

    /**
     * Each spinner's list is cached in allSpinnerDataMaps by index. An empty cache triggers
     * request 2, whose response opens the dialog; otherwise the dialog opens with the cached list
     * and this field's config.
     */
    private fun getSpinnerListData(field: CustomAddListBean.ViewFieldList) {
        if (ListUtils.isEmpty(allSpinnerDataMaps[index])) {
            // This loading indicator is hidden in response 2 or in showErrorMsg.
            App.loadingDefault(mActivity)
            val map = mutableMapOf<String, Any>()
            map["controlId"] = field.controlDataConfig.controlId.toString()
            map["dataCid"] = field.cid.toString()
            map["dictCode"] = field.dictCode.toString()
            map["from"] = 0
            map["size"] = 100
            map["key"] = ""
            mPresenter.postRequestArrayAsBody(
                2,
                map,
                HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
            )
        } else {
            dialog?.show()
            val list = allSpinnerDataMaps[index]
            if (list != null) {
                dialog?.setParameter(
                    list,
                    field.controlDataConfig.sourceField,
                    field.controlDataConfig.displayField,
                    field.cnFieldCaption,
                    field.inDefaultValue,
                    field.controlDataConfig.controlTypeId!!,
                    field.controlDataConfig.controlId,
                    field.dictCode
                )
            }
        }
    }

    /**
     *  CRM 公司合作关系信息
     */
    private fun getCustomCooperateList() {
        // Request 4 asks for cooperation records of this customer, scoped by the incoming
        // ModuleFlag.
        val map = mutableMapOf<String, Any>()
        map["custId"] = custId!!
        map["optModuleCode"] = moduleFlag!!
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(
            4,
            map,
            HttpManager.URLRequestArrayQueryMap.getCustomCooperateList
        )
    }

    override fun showLoading(title: String?, requestCode: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(requestCode: Int) {
        App.hideLoading()
    }

    /**
     * The loading indicator may have been shown directly in getSpinnerListData, so it is hidden
     * here as well as in stopLoading.
     */
    override fun showErrorMsg(msg: String?, requestCode: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(
        result: Any?,
        requestCode: Int,
        body: Map<String?, Any?>?,
        query: Map<String?, Any?>?
    ) {
        when (requestCode) {
            1 -> {
                // Response 1 walks each block's fields, keeps only those with showFlag 1, and
                // matches them by fieldId against viewFieldList to pick out the owner person and
                // department configs.
                val jsonObject = result as JsonObject

                if (jsonObject.has("blockList")) {
                    val blockLists = GsonUtils.GsonToObject<ArrayList<CustomAddListBean.BlockList>>(
                        jsonObject["blockList"].toString(),
                        object : TypeToken<ArrayList<CustomAddListBean.BlockList>>() {}.type
                    )
                    val viewFieldLists = GsonUtils.GsonToObject<ArrayList<CustomAddListBean.ViewFieldList>>(
                        jsonObject["viewFieldList"].toString(),
                        object : TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>() {}.type
                    )
                    val listSize = blockLists.size
                    for (i in 0 until listSize) {
                        val mda = CustomAddListBean().ViewFieldList()
                        mda.cnFieldCaption = blockLists[i].blockName
                        mda.controlDataConfig.controlTypeId = -1

                        for (j in 0 until blockLists[i].fieldList.size) {
                            val showFlag = blockLists[i].fieldList[j].showFlag
                            if (showFlag != null && showFlag == 1) {
                                val fieldId = blockLists[i].fieldList[j].fieldId
                                for (k in viewFieldLists.indices) {
                                    if (fieldId == viewFieldLists[k].fieldId) {
                                        // A match without a control config ends the scan for this
                                        // fieldId without taking that field.
                                        if (viewFieldLists[k].controlDataConfig == null) break

                                        if ("ownerCtId" == viewFieldLists[k].fieldName) {
                                            // The person field's dictCode becomes the current
                                            // user's ctId, and request 2 sends it as dictCode when
                                            // the person list is loaded.
                                            viewFieldLists[k].dictCode = App.getConfig().ctId.toString()
                                            fieldPerson = viewFieldLists[k]
                                        }
                                        if ("ownerDeptKey" == viewFieldLists[k].fieldName) {
                                            deptControlId = viewFieldLists[k].controlDataConfig.controlId.toString()
                                            fieldDept = viewFieldLists[k]
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            2 -> {
                App.hideLoading()
                // Response 2: the list opens in the dialog with the display settings of whichever
                // field index points to.
                val jsonObject = GsonUtils.GsonToObject<ArrayList<JsonObject>>(
                    result.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                )
                dialog?.show()
                dialog?.setParameter(
                    jsonObject,
                    if (index == 0) fieldPerson.controlDataConfig.sourceField else fieldDept.controlDataConfig.sourceField,
                    if (index == 0) fieldPerson.controlDataConfig.displayField else fieldDept.controlDataConfig.displayField,
                    if (index == 0) fieldPerson.cnFieldCaption else fieldDept.cnFieldCaption,
                    if (index == 0) fieldPerson.inDefaultValue else fieldDept.inDefaultValue,
                    if (index == 0) fieldPerson.controlDataConfig.controlTypeId!! else fieldDept.controlDataConfig.controlTypeId!!,
                    if (index == 0) fieldPerson.controlDataConfig.controlId else fieldDept.controlDataConfig.controlId,
                    if (index == 0) fieldPerson.dictCode else fieldDept.dictCode
                )

                // Caching the list lets the next tap on the same spinner skip the request.
                allSpinnerDataMaps[index] = jsonObject!!
            }

            3 -> {
                val list = GsonUtils.GsonToObject<ArrayList<JsonObject>>(
                    result.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                )
                // Response 3: the first department returned becomes the default selection. The
                // whole list replaces the department cache, so a department tap shows only this
                // person's departments. An empty list changes nothing here.
                if (list!!.size > 0) {
                    inflate.tvDept.text = list[0].get("deptname").asString//ownerDeptName
                    inflate.tvDept.setTextColor(Color.parseColor("#333333"))
                    toDept = list[0].get("dkey").asString//ownerDeptKey
                    allSpinnerDataMaps[1] = list
                }
            }

            4 -> {
                val list = GsonUtils.GsonToObject<ArrayList<CooperateListBean>>(
                    result.toString(),
                    object : TypeToken<ArrayList<CooperateListBean>>() {}.type
                )
                // The list is replaced, not appended, so a repeated request leaves no duplicates.
                cooperateList.clear()
                cooperateList.addAll(list!!)
            }

            // Response 5 is the successful assignment. The screen closes and detail screens are
            // told to refresh.
            5 -> {
                finish()//接口成功
                // Clearing any sticky copy first keeps subscribers that register later from
                // receiving a stale sticky event of this type.
                EventBus.getDefault().removeStickyEvent(EventUtils.NewBillRefreshDetailEvent::class.java)
                EventBus.getDefault().post(EventUtils.NewBillRefreshDetailEvent())
            }
        }
    }

}
