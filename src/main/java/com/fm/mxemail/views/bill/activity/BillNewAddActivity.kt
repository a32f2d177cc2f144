/*
 * Hosts the screen for creating or editing a bill in one of several modules, chosen by moduleFlag,
 * and shows up to three pages: header fields, goods rows and a payment plan. loadData reads the
 * intent and restored view toggles, then requests the tab configuration (request 4), which sets
 * pageSize and which of the goods and payment pages are shown. Saving or moving on asks each shown
 * fragment for its data and counts the CustomNewAddEvent deliveries in finishCount; once
 * finishCount equals pageSize, either the bill is submitted (request 3) or the approval
 * configuration is fetched first (request 2). Approval choices arrive through EventBus events and
 * dialogs, and a successful submit posts a refresh event and closes the screen.
 */
package com.fm.mxemail.views.bill.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityBillNewAddBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.ApprovalNodeReminderDialog
import com.fm.mxemail.dialog.ApprovalTipsDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.ApprovalBean
import com.fm.mxemail.model.bean.ApprovalNodeReminderBean
import com.fm.mxemail.model.bean.NewBillStageBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.RolesBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.fragment.NewBillAddFirstFragment
import com.fm.mxemail.views.bill.fragment.NewBillAddNextFragment
import com.fm.mxemail.views.bill.fragment.NewBillAddProcessFragment
import com.fm.mxemail.views.bill.fragment.NewBillPaymentPlanFragment
import com.fm.mxemail.views.custom.contract.CustomNewAddContract
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 代办任务新建界面
 */
class BillNewAddActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    CustomNewAddContract.View {

    /**
     * Built lazily, so the layout is inflated on first access; getLayoutId hands its root to the
     * base class.
     */
    private val inflate: ActivityBillNewAddBinding by lazy { ActivityBillNewAddBinding.inflate(layoutInflater) }

    /**
     * Defaults to "NewSC001" in loadData when the intent has no ModuleFlag extra. It is sent as
     * moduleCode in every request.
     */
    var moduleFlag = "" //模块标识
    private var headerTitle = "" //模块名字
    private var showGoods = false
    private var showPayment = false
    /**
     * Number of tabs with showFlag 1 among pageIds 1, 2 and 9 in the request 4 response.
     * onEventMainThread submits only when finishCount reaches this value.
     */
    private var pageSize = 0 //tab个数
    /**
     * Reset to 0 before each collection round and raised once per accepted CustomNewAddEvent.
     * Example: header and goods tabs shown gives pageSize 2, so the header event makes it 1 and
     * the goods event makes it 2, which triggers the request.
     */
    private var finishCount = 0
    var isLanguageEn = false //是否英文

    /**
     * 1 switches titles, request endpoints and optCode to the edit variants and makes key_id of
     * data the business key.
     */
    var operateState = 0 //操作状态 0:正常新建 1:编辑
    /**
     * Becomes true only 3000 ms after setOnClick runs. Until then both view toggles show a "select
     * later" toast and do nothing.
     */
    private var fastCheckView = false //缓存判断
    private var isSeeMust = false //仅必填
    private var isHideNoEdit = false //隐藏不可编辑
    /**
     * Persisted through SpUtil under BillActionStateMap so the two toggles survive between
     * openings of this screen.
     */
    private var actionStateMap: MutableMap<String, Boolean> = LinkedHashMap()

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        // mPresenter must already be set by the base class at this point; the !! throws otherwise.
        mPresenter!!.init(this@BillNewAddActivity)
    }

    /**
     * Raw JSON of the bill being edited. Whenever operateState is 1, its key_id is parsed for
     * MasterKeyId, billId, keyId and businessKey, so it must hold that field in edit mode.
     */
    var data = "" //编辑数据
    var categoryId = "" //初始化标识id
    private var templateId = "" //模板类型id
    private var nodeId = ""
    var pageIndex = 0 //编辑模块的页面位置

    /**
     * Runs the setup in this order: read the intent, pick the title, detect the language, restore
     * the toggles, load the staff list, then request tab titles and wire the views.
     */
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registered here and released in onDestroy; the isRegistered checks keep a second
            // loadData from registering twice.
            EventBus.getDefault().register(this)
        }
        moduleFlag = if (intent.hasExtra("ModuleFlag")) intent?.getStringExtra("ModuleFlag").toString() else "NewSC001"
        // String templates turn a missing extra into the text "null" rather than a null value. The
        // same holds for data below via toString on a nullable String.
        categoryId = "${intent.getStringExtra("GoodsCategoryId")}"
        operateState = intent.getIntExtra("OperateState", 0) //判断操作状态
        pageIndex = intent.getIntExtra("FromPageIndex", 0) //获取来自编辑界面的index
        data = intent?.getStringExtra("NewQuotationData").toString()

        // A moduleFlag not listed here leaves headerTitle empty. Only NewSC002 tests operateState
        // == 0 for the create title; the others test == 1 for the edit title, so an unexpected
        // state value shows the create title for them and the edit title for NewSC002.
        when (moduleFlag) {
            "NewPC026" -> {
                headerTitle = if (operateState == 1) {
                    "编辑寄样管理"
                } else {
                    "新建寄样管理"
                }
            }
            "NewSC001" -> headerTitle = getString(R.string.quotation_create_new)
            "NewSC002" -> {
                headerTitle = if (operateState == 0) {
                    getString(R.string.quotation_create_new_order)
                } else {
                    getString(R.string.quotation_edit_order)
                }
            }
            "NewSC017" -> {
                headerTitle = if (operateState == 1) {
                    getString(R.string.quotation_edit_business_opportunity)
                } else {
                    getString(R.string.quotation_new_business_opportunity)
                }
            }
            "NewSC027" -> {
                headerTitle = if (operateState == 1) {
                    getString(R.string.quotation_edit_quality_inspection)
                } else {
                    getString(R.string.quotation_new_quality_inspection)
                }
            }
        }
        inflate.tvHeader.text = headerTitle

        // A stored "zh" or "en" wins. Otherwise the device locale decides, and isLanguageEn stays
        // false unless that language code ends with "en".
        val currentLanguage = SpUtil.getCurrentLanguage(mContext)
        if (currentLanguage == "zh") {
            isLanguageEn = false
        } else if (currentLanguage == "en") {
            isLanguageEn = true
        } else {
            val language: String = resources.configuration.locale.language
            if (language.endsWith("en")) {
                isLanguageEn = true
            }
        }

        if (SpUtil.getMap<String, Boolean>(mContext, "BillActionStateMap") != null) {
            // The stored map replaces the empty default, so later toggle clicks update and save
            // the same entries.
            actionStateMap = SpUtil.getMap(mContext, "BillActionStateMap")
            if (actionStateMap.contains("IsSeeMustState")) {
                // Only the icons are set here. The fragment gets these states later through the
                // delayed posts in setOnClick, because it may not exist yet.
                isSeeMust = actionStateMap["IsSeeMustState"] as Boolean
                if (isSeeMust) {
                    inflate.ivSee.setImageResource(R.mipmap.round_click)
                }
            }
            if (actionStateMap.contains("IsHideNoEdit")) {
                isHideNoEdit = actionStateMap["IsHideNoEdit"] as Boolean
                if (isHideNoEdit) {
                    inflate.ivNoEdit.setImageResource(R.mipmap.round_click)
                }
            }
        }

        // accountMap is reused from DataHolder when cached. Otherwise request 6 fills it
        // asynchronously, and it must be ready before the approval reminder dialog in response 5
        // reads it.
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            accountMap =
                DataHolder.getInstance().retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
        } else {
            getAccountList()
        }

        // The tab layout, pageSize and the goods and payment flags are known only after response
        // 4. Submitting before that compares finishCount against a pageSize of 0.
        getListTitle()
        setOnClick()
    }

    //子页面View的加载标识
    private var currentPosition = 0 //上下页标识
    /**
     * Chooses what happens once all pages have reported. 0 sends the bill directly via
     * getBillNewAddOne. 1 goes through getBillApprovalConfigData first, and getBillNewAddOne then
     * adds a submitApprovalRequest.
     */
    private var saveState = 0 //提交状态 0:菜单保存  1:菜单下一步

    /**
     * Set by NewBillProcessStepEvent. When present, getBillNewAddOne and getBillChangeProcessStep
     * add template data to the request.
     */
    private var selectTemplate: NewBillStageBean.NewBillStageRows? = null
    /**
     * Set from ApproveSelectEvent. While non-null, getBillNewAddOne sends the detailed
     * submitApprovalRequest with touchFlow instead of the plain one.
     */
    private var approvalNode: ApprovalBean? = null //审批流程标识
    /**
     * Copied from the reminder dialog's clickSure list and sent as rfNodeUserVos. An empty or null
     * value sends an empty list.
     */
    private var approvalCheckUsers: ArrayList<Map<String, Any?>>? =
        null //审批关联多选人员标识
    /**
     * Overwritten from response 2 when that field is present, and copied into every
     * submitApprovalRequest.
     */
    private var autoOperatorFlag = false //是否自动选择审批人标识 默认false
    private fun setOnClick() {
        // The four fragments are created once. The pager's getItem and all click handlers share
        // these instances, so data requests reach the same fragments that are displayed.
        val newBillAddFirstFragment = NewBillAddFirstFragment()
        val newBillAddNextFragment = NewBillAddNextFragment()
        val newBillAddProcessFragment = NewBillAddProcessFragment()
        val newBillPaymentPlanFragment = NewBillPaymentPlanFragment()
        // Leaving asks whether to save. Save runs the same collection as the draft button with
        // saveState 0, and the left button closes without saving.
        inflate.back.setOnClickListener {
            AlertFragmentDialog.Builder(mActivity)
                .setContent(getString(R.string.before_leave_save_tips))
                .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                .setRightBtnText(getString(R.string.save_title))
                .setRightCallBack {
                    //保存
                    saveState = 0
                    // A double-click guard blocks a second submission while one is pending.
                    if (Tool.isFastDoubleClicktwo()) {
                        ToastUtil.show(mContext, getString(R.string.not_resubmit))
                        return@setRightCallBack
                    }
                    // The counter is cleared before asking the fragments for data, so events from
                    // an earlier round cannot count toward this one.
                    finishCount = 0
                    newBillAddFirstFragment.setMakeParameter()
                    // Only visible pages are asked for data; pageSize counts the same pages, so
                    // finishCount and pageSize stay comparable. Argument 0 matches saveState 0
                    // here.
                    if (showGoods) {
                        newBillAddNextFragment.setMakeParameter(0)
                    }

                    if (showPayment) {
                        newBillPaymentPlanFragment.setMakeParameter(0)
                    }
                }
                .setLeftCallBack {
                    //不保存
                    finish()
                }
                .build()
        }
        //下一步
        inflate.tvNext.setOnClickListener {
            // The loading indicator is shown first and then hidden on every early exit, and also
            // just before the delayed collection.
            App.loadingDefault(mActivity)
            saveState = 1
            if (Tool.isFastDoubleClicktwo()) {
                ToastUtil.show(mContext, getString(R.string.not_resubmit))
                App.hideLoading()
                return@setOnClickListener
            }
            // judgeParameterNullState returning true stops the step before any data is collected.
            if (newBillAddFirstFragment.judgeParameterNullState()) {
                App.hideLoading()
                return@setOnClickListener
            }
            // The collection runs 1000 ms later on the main thread. saveState is already 1, so
            // once all pages report, onEventMainThread calls getBillApprovalConfigData instead of
            // submitting directly.
            Handler(Looper.getMainLooper()).postDelayed({
                App.hideLoading()
                finishCount = 0
                newBillAddFirstFragment.setMakeParameter()
                if (showGoods) {
                    newBillAddNextFragment.setMakeParameter(1)
                }
                if (showPayment) {
                    newBillPaymentPlanFragment.setMakeParameter(1)
                }
            }, 1000)
        }

        // Tab clicks only move the pager when the target differs from currentPosition. The bottom
        // toolbar is shown only on the header page.
        inflate.tvMain.setOnClickListener {
            if (currentPosition != 0) {
                currentPosition = 0
                inflate.viewpager.currentItem = currentPosition
                inflate.rlyTool.visibility = View.VISIBLE
                setTopTabClick(0)
            }
        }

        inflate.tvGoods.setOnClickListener {
            if (currentPosition != 1) {
                currentPosition = 1
                inflate.viewpager.currentItem = currentPosition
                // Switching to the goods or payment tab clears the counter, so a partly finished
                // collection round is discarded.
                finishCount = 0
                inflate.rlyTool.visibility = View.GONE
                setTopTabClick(1)
            }
        }

        inflate.tvPayment.setOnClickListener {
            if (currentPosition != 2) {
                currentPosition = 2
                inflate.viewpager.currentItem = currentPosition
                finishCount = 0
                inflate.rlyTool.visibility = View.GONE
                setTopTabClick(2)
            }
        }

        // The draft button repeats the save branch of the back dialog without the confirmation:
        // saveState 0, then a direct submit once every shown page has reported.
        inflate.tvDraft.setOnClickListener {
            saveState = 0
            if (Tool.isFastDoubleClicktwo()) {
                ToastUtil.show(mContext, getString(R.string.not_resubmit))
                return@setOnClickListener
            }
            finishCount = 0
            newBillAddFirstFragment.setMakeParameter()
            if (showGoods) {
                newBillAddNextFragment.setMakeParameter(0)
            }

            if (showPayment) {
                newBillPaymentPlanFragment.setMakeParameter(0)
            }
        }

        // With three pages and an offscreen limit of 3, every page can stay attached, and the
        // shared fragment instances keep their entered data while the user switches tabs.
        inflate.viewpager.isEnabled = false
        inflate.viewpager.offscreenPageLimit = 3
        // Position 2 is the payment plan, 1 is goods and anything else is the header page. Each
        // call writes the current state into the fragment's arguments before returning the shared
        // instance.
        inflate.viewpager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    2 -> {
                        //付款计划
                        val bundle = Bundle()
                        bundle.putString("ModuleFlag", moduleFlag)
                        bundle.putBoolean("IsLanguageEn", isLanguageEn)
                        bundle.putInt("OperateState", operateState)
                        // In edit mode the parent bill id comes from data's key_id. Parsing fails
                        // if data is not JSON with that field.
                        if (operateState == 1) {
                            //编辑数据
                            bundle.putString(
                                "MasterKeyId",
                                GsonUtils.StringToGson(data).get("key_id").asString
                            )
                        }
                        newBillPaymentPlanFragment.arguments = bundle
                        newBillPaymentPlanFragment
                    }
                    1 -> {
                        //产品信息
                        val bundle = Bundle()
                        bundle.putString("ModuleFlag", moduleFlag)
                        bundle.putBoolean("IsLanguageEn", isLanguageEn)
                        bundle.putString(
                            "GoodsCategoryId",
                            categoryId
                        ) //初始化标识id
                        bundle.putInt("OperateState", operateState)
                        bundle.putInt(
                            "FromPageIndex",
                            pageIndex
                        ) //来自编辑界面的index
                        if (operateState == 1) {
                            //编辑数据
                            bundle.putString(
                                "MasterKeyId",
                                GsonUtils.StringToGson(data).get("key_id").asString
                            )
                        }
                        newBillAddNextFragment.arguments = bundle
                        newBillAddNextFragment
                    }
                    else -> {
                        //基本信息
                        val bundle = Bundle()
                        bundle.putString(
                            "NewQuotationData",
                            data
                        ) //编辑数据 若有
                        bundle.putString("ModuleFlag", moduleFlag)
                        bundle.putBoolean("IsLanguageEn", isLanguageEn)
                        bundle.putInt("OperateState", operateState)
                        bundle.putString(
                            "GoodsCategoryId",
                            categoryId
                        ) //初始化标识id
                        bundle.putInt(
                            "FromPageIndex",
                            pageIndex
                        ) //来自编辑界面的index
                        newBillAddFirstFragment.arguments = bundle
                        newBillAddFirstFragment
                    }
                }
            }

            override fun getCount(): Int = 3
            // POSITION_NONE makes the adapter treat every page as changed whenever it refreshes
            // its data set.
            override fun getItemPosition(`object`: Any): Int = POSITION_NONE
        }

        // The restored toggles reach the header fragment after 1800 ms and 2000 ms, giving it time
        // to build its views. fastCheckView opens at 3000 ms, after both have run.
        if (isSeeMust) {
            Handler(Looper.getMainLooper()).postDelayed({ newBillAddFirstFragment.setSeeMustState(isSeeMust) }, 1800)
        }
        if (isHideNoEdit) {
            Handler(Looper.getMainLooper()).postDelayed({ newBillAddFirstFragment.setHideNoEditState(isHideNoEdit) }, 2000)
        }

        //仅必填
        inflate.llySeeMust.setOnClickListener {
            // Clicks before the 3000 ms delay are refused so a toggle cannot race the delayed
            // restore above.
            if (!fastCheckView) {
                //延时加载状态下依然不能使用
                ToastUtil.show(mContext, getString(R.string.custom_select_later))
                return@setOnClickListener
            }
            // Each click flips the flag, updates the icon, pushes the state to the header fragment
            // and saves the whole map again.
            isSeeMust = !isSeeMust
            if (isSeeMust) {
                inflate.ivSee.setImageResource(R.mipmap.round_click)
            } else {
                inflate.ivSee.setImageResource(R.mipmap.icon_not_click2)
            }
            newBillAddFirstFragment.setSeeMustState(isSeeMust)
            actionStateMap["IsSeeMustState"] = isSeeMust
            SpUtil.putMap(mContext, "BillActionStateMap", actionStateMap)
        }

        //隐藏不可编辑
        inflate.llyNoEdit.setOnClickListener {
            if (!fastCheckView) {
                //延时加载状态下依然不能使用
                ToastUtil.show(mContext, getString(R.string.custom_select_later))
                return@setOnClickListener
            }
            isHideNoEdit = !isHideNoEdit
            if (isHideNoEdit) {
                inflate.ivNoEdit.setImageResource(R.mipmap.round_click)
            } else {
                inflate.ivNoEdit.setImageResource(R.mipmap.icon_not_click2)
            }
            newBillAddFirstFragment.setHideNoEditState(isHideNoEdit)
            actionStateMap["IsHideNoEdit"] = isHideNoEdit
            SpUtil.putMap(mContext, "BillActionStateMap", actionStateMap)
        }


        // This is the only place fastCheckView becomes true.
        Handler(Looper.getMainLooper()).postDelayed({ fastCheckView = true }, 3000)
    }

    /**
     * 代办新建-进入 接口3
     */
    private fun getBillNewAddOne() {
        // Builds and sends the final create or edit request (request 3), whose response closes the
        // screen. It reads mainData, mainDataStr, contData and contDataStr as last filled by
        // onEventMainThread, plus any template, approval node and goods attachments chosen so far.
        val mParameter: MutableMap<String, Any> = LinkedHashMap()
        mParameter["moduleCode"] = moduleFlag
        mParameter["optCode"] =
            if (operateState == 0) "otNew" else "otEdit"
        mParameter["cid"] = App.getConfig().cid

        // An empty process group is sent by default. It is replaced below only when a template was
        // chosen outside module NewSC017.
        mParameter["moduleProcessGroupVo"] =
            LinkedHashMap<String, Any>() //非隐藏状态下的流程步骤(0)
        // Header attachments are pulled from mainData into attachmentManagementVoMap and then
        // removed from the header and from every row. Because the removal changes the shared maps,
        // a later request built from the same data no longer finds that key.
        if (mainData.contains("CustomNewFileParams")) {
            val fileParams: Map<String, Any> =
                mainData["CustomNewFileParams"] as Map<String, Any>
            if (fileParams.isNotEmpty()) {
                mParameter["attachmentManagementVoMap"] = fileParams
            }
        } //表头信息附件数据(0)
        mainData.remove("CustomNewFileParams")

        for (index in (0 until contData.size)) {
            contData[index].remove("CustomNewFileParams")
        } //表体信息附件数据(0)

        // The keys "1", "2" and "9" are the same page ids that response 4 uses for the header,
        // goods and payment tabs.
        val bill: MutableMap<String, Any> = LinkedHashMap()
        val billList: MutableList<Any> = ArrayList()
        // Map plus builds a new map in which mainDataStr values win on duplicate keys. Changes
        // made to either map after this line reach this request only where the entry is rebuilt.
        billList.add(mainData + mainDataStr)
        // The header goes in as a one-element list. contDataStr is placed under the payment key
        // "9".
        bill["1"] = billList //表头数据(0)
        bill["2"] = contData //表体数据(0)
        bill["9"] = contDataStr //付款计划(0)
        mParameter["bill"] = bill

        //提交订单-基本信息-选择模版数据
        if (selectTemplate != null) {
            // Module NewSC017 handles the template differently: a new bill sends templateId at the
            // top level, and an edited bill stores templateId and nodeId in the header.
            if (moduleFlag == "NewSC017") {
                if (operateState == 0) {
                    mParameter["templateId"] = selectTemplate!!.templateId
                } else {
                    // nodeId is taken from templateInfo[0], so that list must not be empty here.
                    // Writing into mainDataStr does not change the copy already in billList, which
                    // is why element 0 is rebuilt right after.
                    mainDataStr["templateId"] = selectTemplate!!.templateId
                    mainDataStr["nodeId"] = selectTemplate!!.templateInfo[0].nodeId
                    billList[0] = mainData + mainDataStr
                }
            } else {
                // For other modules the template is turned into a map through Gson, and its steps
                // are attached under tModuleProcessVoList.
                val gson = Gson().toJson(selectTemplate)
                val stepMap: MutableMap<String, Any> = GsonUtils.GsonToMaps(gson)
                stepMap["tModuleProcessVoList"] = selectTemplate!!.templateInfo
                mParameter["moduleProcessGroupVo"] = stepMap
            }
        }
        // When the next-step path finds no approval flow to pick, a minimal approval request is
        // still sent with the module, operation and autoOperatorFlag.
        if (saveState == 1 && approvalNode == null) {
            val submitRequest: MutableMap<String, Any> = HashMap()
            submitRequest["moduleCode"] = moduleFlag
            submitRequest["optCode"] =
                if (operateState == 0) "otNew" else "otEdit"
            submitRequest["autoOperatorFlag"] = autoOperatorFlag //是否自动选择审批人(0)
            mParameter["submitApprovalRequest"] = submitRequest
        }
        // After a flow was picked, the request names that flow's own trigger module and action.
        // touchFlow uses an empty businessKey for a new bill and key_id from data when editing.
        if (approvalNode != null) {
            //状态为2的接口里选择审批流步骤请求
            val submitRequest: MutableMap<String, Any?> = HashMap()
            submitRequest["flowInfoId"] = approvalNode!!.flowInfoId
            submitRequest["moduleCode"] = approvalNode!!.triggerModule
            submitRequest["optCode"] = approvalNode!!.triggerModuleAction
            submitRequest["autoOperatorFlag"] = autoOperatorFlag //是否自动选择审批人(0)

            val touchFlow: MutableMap<String, Any?> = HashMap()
            touchFlow["businessKey"] =
                if (operateState == 0) "" else GsonUtils.StringToGson(data).get("key_id").asString
            touchFlow["dfInfoId"] = approvalNode!!.flowInfoId
            if (ListUtils.isEmpty(approvalCheckUsers)) {
                touchFlow["rfNodeUserVos"] = ArrayList<Map<String, Any?>>()
            } else {
                touchFlow["rfNodeUserVos"] = approvalCheckUsers!!
            } //业务流程关联配置数据
            submitRequest["touchFlow"] = touchFlow
            submitRequest["submitComments"] = ""
            mParameter["submitApprovalRequest"] = submitRequest
        }
        // Goods attachments kept in DataHolder are sent as a list of their map values under the
        // goods key "2". The map keys are not sent, and an empty map still sends an empty list.
        if (DataHolder.getInstance().retrieveData("GoodsAttachmentsMap") != null) {
            val subAttachment: MutableMap<String, Any> = LinkedHashMap()
            val attachments: MutableList<Any> = ArrayList()
            val attachmentMap =
                DataHolder.getInstance().retrieveData("GoodsAttachmentsMap") as MutableMap<String, Any>
            if (attachmentMap.isNotEmpty()) {
                for (chooseMap in attachmentMap.entries) {
                    chooseMap.key
                    attachments.add(chooseMap.value as MutableMap<String, Any>)
                }
            }
            subAttachment["2"] = attachments
            mParameter["subAttachment"] = subAttachment
        }
        // The create endpoint is used when operateState is 0 and the edit endpoint otherwise.
        // onSuccess handles the reply under code 3.
        mPresenter!!.postNoResponseAsBody(
            3,
            mParameter,
            if (operateState == 0) HttpManager.URLNoResponseAsBodyKey.getAddWriteFollowUpData else HttpManager.URLNoResponseAsBodyKey.getNewCustomEditContactData
        )
    }

    /**
     * 列表-获取列表标题接口
     */
    private fun getListTitle() {
        // Asks for page and tab settings (request 4). Response 4 decides which tabs appear, sets
        // pageSize and posts the required-flag events to the goods and payment pages.
        val mParameter: MutableMap<String, Any> = LinkedHashMap()
        mParameter["moduleCode"] = moduleFlag
        mParameter["cId"] = App.getConfig().cid

        mPresenter!!.getRequestObjectAsQuery(
            4,
            mParameter,
            HttpManager.URLRequestObjectAsQueryMap.getNewQuotationDetailSubfile
        )
    }

    /**
     * 代办新建-获取校验状态接口 接口0
     */
    private fun getBillVerifyBefore() {
        // Sends the collected bill for a check (request 1). A true response leads straight to
        // getBillApprovalConfigData.
        val mParameter: MutableMap<String, Any> = LinkedHashMap()
        mParameter["moduleCode"] = moduleFlag
        mParameter["optCode"] =
            if (operateState == 0) "otNew" else "otEdit"
        mParameter["cId"] = App.getConfig().cid
        // Unlike getBillNewAddOne, this request carries isNewArchCompany and no template or
        // approval data.
        mParameter["isNewArchCompany"] = true //精简项目用到的判断

        // Performs the same attachment extraction and bill assembly as getBillNewAddOne, with the
        // same mutation of mainData and contData.
        if (mainData.contains("CustomNewFileParams")) {
            val fileParams: Map<String, Any> =
                mainData["CustomNewFileParams"] as Map<String, Any>
            if (fileParams.isNotEmpty()) {
                mParameter["attachmentManagementVoMap"] = fileParams
            }
        } //表头信息附件数据(0)
        mainData.remove("CustomNewFileParams")

        for (index in (0 until contData.size)) {
            contData[index].remove("CustomNewFileParams")
        } //表体信息附件数据(0)

        val bill: MutableMap<String, Any> = LinkedHashMap()
        val billList: MutableList<Any> = ArrayList()
        billList.add(mainData + mainDataStr)
        bill["1"] = billList //表头数据(0)
        bill["2"] = contData //表体数据(0)
        bill["9"] = contDataStr //付款计划(0)
        mParameter["bill"] = bill
        mPresenter!!.postNoResponseAsBody(
            1,
            mParameter,
            HttpManager.URLNoResponseAsBodyKey.getBillVerifyBefore
        )
    }


    /**
     * 代办新建-发送请求，获取审批流接口 接口2
     */
    private fun getBillApprovalConfigData() {
        // Asks which approval flows apply to this bill (request 2). The bill body is sent so the
        // answer can depend on the entered data, and the edit case adds billId from key_id.
        val mParameter: MutableMap<String, Any> = LinkedHashMap()
        mParameter["moduleCode"] = moduleFlag
        mParameter["isNewArchCompany"] = true //精简以后新增需要
        if (operateState == 0) {
            mParameter["optCode"] = "otNew"
        } else {
            mParameter["optCode"] = "otEdit"
            val businessKey = GsonUtils.StringToGson(data).get("key_id").asString
            mParameter["billId"] = businessKey
        }

        // The attachment key is removed from the shared maps here. The getBillNewAddOne call that
        // usually follows response 2 therefore sends no attachmentManagementVoMap of its own.
        if (mainData.contains("CustomNewFileParams")) {
            val fileParams: Map<String, Any> =
                mainData["CustomNewFileParams"] as Map<String, Any>
            if (fileParams.isNotEmpty()) {
                mParameter["attachmentManagementVoMap"] = fileParams
            }
        } //表头信息附件数据(0)
        mainData.remove("CustomNewFileParams")

        for (index in (0 until contData.size)) {
            contData[index].remove("CustomNewFileParams")
        } //表体信息附件数据(0)

        val bill: MutableMap<String, Any> = LinkedHashMap()
        val billList: MutableList<Any> = ArrayList()
        billList.add(mainData + mainDataStr)
        bill["1"] = billList //表头数据(0)
        bill["2"] = contData //表体数据(0)
        bill["9"] = contDataStr //付款计划(0)
        mParameter["bill"] = bill
        mPresenter!!.postRequestObjectAsBody(
            2,
            mParameter,
            HttpManager.URLRequestObjectAsBodyKey.getBillApprovalConfigData
        )
    }

    /**
     * 审批流程选择人员提醒设置 接口5
     *
     * @param flowInfoId
     */
    private fun getApprovalNodeReminder(flowInfoId: String) {
        // Fetches the reminder settings for the chosen flow (request 5). Response 5 opens the
        // person-selection dialog, whose confirmation finally calls getBillNewAddOne.
        val mParameter: MutableMap<String, Any> = HashMap()
        mParameter["flowInfoId"] = flowInfoId
        mParameter["isNewArchCompany"] = true
        mPresenter!!.getRequestObjectAsQuery(
            5,
            mParameter,
            HttpManager.URLRequestObjectAsQueryMap.getApprovalNodeReminder
        )
    }

    /**
     * 获取员工列表 接口6
     */
    private fun getAccountList() {
        // Loads the staff list (request 6). Response 6 rebuilds accountMap keyed by each person's
        // ctId as a string.
        val mParameter: MutableMap<String, Any?> = LinkedHashMap()
        mParameter["dataType"] = "contact"
        mParameter["funType"] = "customerAdd"
        mParameter["ctId"] = App.getConfig().ctId
        mParameter["isNewArchCompany"] = true
        mPresenter!!.getRequestArrayAsQuery(
            6,
            mParameter,
            HttpManager.URLRequestArrayQueryMap.getAccountList
        )
    }

    /**
     * Header field values, replaced as a whole by the header page's CustomNewAddEvent.
     */
    private var mainData: MutableMap<String, Any?> =
        LinkedHashMap() //表头信息数据
    /**
     * Goods rows, replaced by the event that carries a non-empty list or isEmpty1.
     */
    private var contData: ArrayList<MutableMap<String, Any?>> = ArrayList() //表体信息数据
    /**
     * Header text-field values. They are merged over mainData on every request, so on a shared key
     * the text value is sent.
     */
    private var mainDataStr: MutableMap<String, Any?> =
        LinkedHashMap() //表头文本框信息数据
    /**
     * Filled from the event's listStr and sent under key "9" as the payment plan data.
     */
    private var contDataStr: ArrayList<MutableMap<String, Any?>> =
        ArrayList() //表体文本框信息数据

    /**
     * 代办新建-流程进度接口 接口7
     */
    private fun getBillChangeProcessStep() {
        // Sends the bill with process details (request 7). It builds the same bill and template
        // data as getBillNewAddOne, with fixed productLog, structId and structIdLog values.
        val mParameter: MutableMap<String, Any?> = LinkedHashMap()
        mParameter["moduleCode"] = moduleFlag
        mParameter["isNewArchCompany"] = true
        // For a new bill no optCode or keyId is sent. Only edit mode adds otEdit and the key_id
        // from data.
        if (operateState == 1) {
            mParameter["optCode"] = "otEdit"
            val businessKey = GsonUtils.StringToGson(data).get("key_id").asString
            mParameter["keyId"] = businessKey
        }
        mParameter["cId"] = App.getConfig().cid
        mParameter["productLog"] = 0
        mParameter["structId"] = 1
        mParameter["structIdLog"] = ArrayList<Any>()

        if (mainData.contains("CustomNewFileParams")) {
            val fileParams: Map<String, Any> =
                mainData["CustomNewFileParams"] as Map<String, Any>
            if (fileParams.isNotEmpty()) {
                mParameter["attachmentManagementVoMap"] = fileParams
            }
        } //表头信息附件数据(0)
        mainData.remove("CustomNewFileParams")

        for (index in (0 until contData.size)) {
            contData[index].remove("CustomNewFileParams")
        } //表体信息附件数据(0)

        val bill: MutableMap<String, Any> = LinkedHashMap()
        val billList: MutableList<Any> = ArrayList()
        billList.add(mainData + mainDataStr)
        bill["1"] = billList //表头数据(0)
        bill["2"] = contData //表体数据(0)
        bill["9"] = contDataStr //付款计划(0)
        mParameter["bill"] = bill

        //提交订单-基本信息-选择模版数据
        if (selectTemplate != null) {
            if (moduleFlag == "NewSC017") {
                if (operateState == 0) {
                    mParameter["templateId"] = selectTemplate!!.templateId
                } else {
                    mainDataStr["templateId"] = selectTemplate!!.templateId
                    mainDataStr["nodeId"] = selectTemplate!!.templateInfo[0].nodeId
                    billList[0] = mainData + mainDataStr
                }
            } else {
                val gson = Gson().toJson(selectTemplate)
                val stepMap: MutableMap<String, Any> = GsonUtils.GsonToMaps(gson)
                stepMap["tModuleProcessVoList"] = selectTemplate!!.templateInfo
                mParameter["moduleProcessGroupVo"] = stepMap
            }
        }

        mPresenter!!.postNoResponseAsBody(
            7,
            mParameter,
            HttpManager.URLNoResponseAsBodyKey.getBillChangeProcessStep
        )
    }

    /**
     * Filled from the DataHolder cache in loadData or by response 6, and passed to the approval
     * reminder dialog.
     */
    private var accountMap: MutableMap<String, PersonnelBean> = LinkedHashMap()

    /**
     * Code 808 requests run without the shared loading indicator; every other code shows it.
     */
    override fun showLoading(content: String?, code: Int) {
        if (code != 808) {
            App.loadingDefault(mActivity)
        }
    }


    override fun stopLoading(code: Int) {
    }

    /**
     * Every failed request hides the loading indicator and shows the message. The collection state
     * is not reset here.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        ToastUtil.show(mContext, msg)
    }

    /**
     * Each request code is handled by its own branch: 1 verify, 2 approval config, 3 submit, 4
     * page config, 5 node reminder, 6 staff list. Any other code is ignored.
     */
    override fun onSuccess(
        response: Any,
        code: Int,
        body: Map<String, Any>,
        query: Map<String, Any>,
    ) {
        when (code) {
            1 -> {
                //接口0
                if (response as Boolean) {
                    this.getBillApprovalConfigData()
                }
            }
            2 -> {
                //接口2
                val data = response as JsonObject
                // autoOperatorFlag is changed only when the response carries it, so a value from
                // an earlier response can remain.
                if (!PatternUtil.isJsonBlank(data, "autoOperatorFlag")) {
                    autoOperatorFlag = data["autoOperatorFlag"].asBoolean
                }
                if (!PatternUtil.isJsonBlank(data, "approvalList", 3)) {
                    val approvalStr = data["approvalList"].toString()
                    //审批流程
                    val approvalList: ArrayList<ApprovalBean> = GsonUtils.GsonToObject(
                        approvalStr, object : TypeToken<ArrayList<ApprovalBean>>() {}.type
                    )
                    // With one or more flows configured, the user must pick one in
                    // ApprovalTipsDialog and the submit resumes from the ApproveSelectEvent
                    // handler. With none, the bill is submitted at once.
                    if (!ListUtils.isEmpty(approvalList)) {
                        //看一下用户是否配置了审批流程，如果配置了，要提示用户选择节点
                        App.hideLoading()
                        val approvalTipsDialog = ApprovalTipsDialog(this, approvalList)
                        approvalTipsDialog.show()
                        approvalTipsDialog.setParameter(1)
                    } else {
                        getBillNewAddOne()
                    }
                } else {
                    getBillNewAddOne()
                }
            }
            // The success toast appears only when creating. Any sticky refresh event is cleared
            // before a new one is posted, then the screen closes.
            3 -> {
                //接口3
                App.hideLoading()
                if (operateState == 0) {
                    ToastUtil.show(mContext, getString(R.string.settingsuccess))
                }
                //通知主界面进行刷新
                EventBus.getDefault()
                    .removeStickyEvent(EventUtils.NewBillRefreshDetailEvent::class.java)
                EventBus.getDefault().post(EventUtils.NewBillRefreshDetailEvent())
                finish()
            }
            4 -> {
                //接口4
                val data = response as JsonObject
                // New bills read the addPage list and edited bills read detailPage. Each list
                // entry needs showFlag, pageName and pageId.
                val pageArray: JsonArray = if (operateState == 0) {
                    data["addPage"].asJsonArray
                } else {
                    data["detailPage"].asJsonArray
                }
                for (items in pageArray) {
                    if (items.asJsonObject["showFlag"].asInt == 1) {
                        // English mode falls back to the Chinese pageName when pageEnName is
                        // blank.
                        val pageName =
                            if (!isLanguageEn) {
                                items.asJsonObject["pageName"].asString
                            } else if (!PatternUtil.isJsonBlank(items.asJsonObject, "pageEnName")) {
                                items.asJsonObject["pageEnName"].asString
                            } else {
                                items.asJsonObject["pageName"].asString
                            }
                        val pageId = items.asJsonObject["pageId"].asString
                        // pageSize rises once per shown entry with id 1, 2 or 9. If a response
                        // repeated one of these ids, it would be counted twice.
                        if (pageId == "1") {
                            pageSize++
                            inflate.tvMain.visibility = View.VISIBLE
                            inflate.tvMain.text = pageName
                        }
                        if (pageId == "2") {
                            pageSize++
                            showGoods = true
                            inflate.tvGoods.visibility = View.VISIBLE
                            inflate.ivRb1.visibility = View.VISIBLE
                            inflate.tvGoods.text = pageName
                        }

                        if (pageId == "9") {
                            pageSize++
                            showPayment = true
                            inflate.tvPayment.visibility = View.VISIBLE
                            inflate.ivRb2.visibility = View.VISIBLE
                            inflate.tvPayment.text = pageName
                        }
                    }
                }
                // The tab bar is shown only when at least two pages are visible. With a single
                // page only a special icon case is handled.
                if (pageSize > 1) {
                    inflate.llyGroup.visibility = View.VISIBLE
                } else {
                    if (!showGoods && showPayment) {
                        inflate.ivRb2.setImageResource(R.mipmap.icon_bill_rb4)
                    }
                }

                val configArray: JsonArray = data["tabConfig"].asJsonArray
                for (items in configArray) {
                    val pageId = items.asJsonObject["pageId"].asString
                    // A missing or blank requiredFlag counts as 0.
                    val requiredFlag = if (!PatternUtil.isJsonBlank(items.asJsonObject, "requiredFlag")) {
                        items.asJsonObject["requiredFlag"].asInt
                    } else {
                        0
                    }

                    // Only tab ids 2 and 9 are sent on, each as an event naming its page. Any
                    // sticky copy is removed first, and the new event is posted non-sticky.
                    if (pageId == "2") {
                        EventBus.getDefault()
                            .removeStickyEvent(EventUtils.NewBillTableConfigVerifyEvent::class.java)
                        EventBus.getDefault()
                            .post(EventUtils.NewBillTableConfigVerifyEvent(requiredFlag, "2"))
                    }
                    if (pageId == "9") {
                        EventBus.getDefault()
                            .removeStickyEvent(EventUtils.NewBillTableConfigVerifyEvent::class.java)
                        EventBus.getDefault()
                            .post(EventUtils.NewBillTableConfigVerifyEvent(requiredFlag, "9"))
                    }
                }
            }
            5 -> {
                //接口5
                App.hideLoading()
                val approvalNodeReminderBean: ApprovalNodeReminderBean =
                    GsonUtils.GsonToBean(response.toString(), ApprovalNodeReminderBean::class.java)
                // The roles list must already be in DataHolder under SystemRolesData; the cast
                // fails if it is missing.
                val rolesLists =
                    DataHolder.getInstance().retrieveData("SystemRolesData") as ArrayList<RolesBean>
                val approvalNodeReminderDialog =
                    ApprovalNodeReminderDialog(mContext)
                approvalNodeReminderDialog.show()
                approvalNodeReminderDialog.setParameter(
                    approvalNodeReminderBean,
                    rolesLists,
                    accountMap
                )
                approvalNodeReminderDialog.setCreateListener(object :
                    ApprovalNodeReminderDialog.ClickListenerInterface {
                    // Confirming in the dialog stores a copy of the chosen node users and submits,
                    // so rfNodeUserVos carries them.
                    override fun clickSure(lists: ArrayList<Map<String, Any>>) {
                        approvalCheckUsers = ArrayList(lists)
                        getBillNewAddOne()
                    }
                })
            }
            6 -> {
                //接口6
                val personnelBeans: MutableList<PersonnelBean> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<List<PersonnelBean>>() {}.type
                )
                // The map is cleared before refilling. A person whose ctId repeats an earlier one
                // replaces that entry.
                accountMap.clear()
                for (mPersonnel in personnelBeans) {
                    accountMap[mPersonnel.getCtId().toString()] = mPersonnel
                }
            }
        }
    }

    /**
     * 子页面-顶部Tab点击事件
     */
    private fun setTopTabClick(state: Int) {
        // Sets the tab backgrounds and the two separator icons for the selected tab. Which icons
        // change depends on showGoods and showPayment, as set by response 4.
        when (state) {
            0 -> {
                inflate.tvMain.setBackgroundResource(R.drawable.shape_solid_single_angle2)
                inflate.tvGoods.setBackgroundResource(R.mipmap.icon_bill_rb_uncheck1)
                inflate.tvPayment.setBackgroundResource(R.mipmap.icon_bill_rb_uncheck2)
                // On the header tab the separators depend on which other tabs exist: rb1 and rb2
                // when both exist, rb1 alone for goods only, rb4 for payment only.
                if (showGoods && showPayment) {
                    inflate.ivRb1.setImageResource(R.mipmap.icon_bill_rb1)
                    inflate.ivRb2.setImageResource(R.mipmap.icon_bill_rb2)
                } else {
                    if (showGoods && !showPayment) {
                        inflate.ivRb1.setImageResource(R.mipmap.icon_bill_rb1)
                    } else {
                        if (!showGoods && showPayment) {
                            inflate.ivRb2.setImageResource(R.mipmap.icon_bill_rb4)
                        }
                    }
                }
            }
            // On the goods tab, ivRb1 becomes rb3, and ivRb2 becomes rb4 only if the payment tab
            // exists.
            1 -> {
                inflate.tvMain.setBackgroundResource(R.mipmap.icon_bill_rb_uncheck3)
                inflate.tvGoods.setBackgroundColor(Color.parseColor("#FFFFFF"))
                inflate.tvPayment.setBackgroundResource(R.mipmap.icon_bill_rb_uncheck2)
                inflate.ivRb1.setImageResource(R.mipmap.icon_bill_rb3)
                if (showPayment) {
                    inflate.ivRb2.setImageResource(R.mipmap.icon_bill_rb4)
                }
            }
            // On the payment tab, ivRb2 always becomes rb3, and ivRb1 becomes rb5 only if the
            // goods tab exists.
            2 -> {
                inflate.tvMain.setBackgroundResource(R.mipmap.icon_bill_rb_uncheck3)
                inflate.tvGoods.setBackgroundResource(R.mipmap.icon_bill_rb_uncheck2)
                inflate.tvPayment.setBackgroundColor(Color.parseColor("#FFFFFF"))
                if (showGoods) {
                    inflate.ivRb1.setImageResource(R.mipmap.icon_bill_rb5)
                }
                inflate.ivRb2.setImageResource(R.mipmap.icon_bill_rb3)
            }
        }
    }

    /**
     * 接收数据--基本信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(customNewAddEvent: EventUtils.CustomNewAddEvent) {
        //接收数据总数
        val mParameter: MutableMap<String, Any?> = customNewAddEvent.map as MutableMap<String, Any?>
        // Each event is sorted by content: a non-empty map is header data; otherwise a non-empty
        // list or isEmpty1 is goods data; otherwise a non-empty listStr or isEmpty2 is payment
        // data. An event matching none of these is not counted.
        val listData: ArrayList<MutableMap<String, Any?>> = customNewAddEvent.list as ArrayList<MutableMap<String, Any?>>
        val listStrData: ArrayList<MutableMap<String, Any?>> =
            customNewAddEvent.listStr as ArrayList<MutableMap<String, Any?>>
        // The header event also replaces mainDataStr with mapStr, so a header report always brings
        // both maps together.
        if (mParameter.isNotEmpty()) {
            finishCount++
            mainData = mParameter
            mainDataStr = customNewAddEvent.mapStr as MutableMap<String, Any?>
        } else {
            if (listData.size > 0 || customNewAddEvent.isEmpty1) {
                finishCount++
                contData = listData
            } else if (listStrData.size > 0 || customNewAddEvent.isEmpty2) {
                finishCount++
                contDataStr = listStrData
            }
        }
        // The request starts only on exactly equal counts. If the counter overshoots pageSize, for
        // example when the same page reports twice in one round, nothing is sent.
        if (finishCount == pageSize) {
            App.loadingDefault(mActivity)
            // saveState 0, from save or draft, submits at once. saveState 1, from next, first
            // checks the approval configuration.
            if (saveState == 0) {
                this@BillNewAddActivity.getBillNewAddOne() //提交订单
            } else {
                this@BillNewAddActivity.getBillApprovalConfigData() //提交申请
            }
        }
    }

    //获取下一步数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(customJudgeFirstPageEvent: EventUtils.CustomJudgeFirstPageEvent) {
        // Moves to the goods page and marks the title as step 2 of 2. The next button now reads
        // done.
        inflate.viewpager.currentItem = 1
        currentPosition = 1
        inflate.tvHeader.text = "$headerTitle(2/2)"
        inflate.tvNext.text = getString(R.string.done)
        //finishCount为1所以没有清空，再下一步之后手动置0
        finishCount = 0
        inflate.rlyTool.visibility = View.GONE
    }

    //接收模板id
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(newBillAddProcessEvent: EventUtils.NewBillAddProcessEvent) {
        // templateId is always replaced, while nodeId changes only for events of type 1.
        templateId = newBillAddProcessEvent.templateId
        if (newBillAddProcessEvent.type == 1) {
            nodeId = newBillAddProcessEvent.nodeId
        }
    }

    //接收选中的流程模板
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(newBillProcessStepEvent: EventUtils.NewBillProcessStepEvent) {
        // The chosen template is kept until the next request that reads selectTemplate.
        selectTemplate = newBillProcessStepEvent.bean
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(approveSelectEvent: EventUtils.ApproveSelectEvent) {
        // Only type 1 events continue the submit. A flow with initiator-chosen nodes goes through
        // the reminder dialog (request 5) first; any other flow is submitted with no chosen users.
        if (approveSelectEvent.type == 1) {
            approvalNode = approveSelectEvent.bean
            if (!ListUtils.isEmpty(approveSelectEvent.bean.initiatorChoiceNodeInfoVoList)) {
                getApprovalNodeReminder(approveSelectEvent.bean.flowInfoId!!)
            } else {
                getBillNewAddOne()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check pairs with the guarded register in loadData, so unregister is only called when
        // this activity is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
