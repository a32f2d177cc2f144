/*
 * Runs a two-page form for creating a new record, with the module chosen by an intent flag, and
 * submits it through a chain of requests. The two fragments sit in a ViewPager. The second press
 * of the bottom button validates both pages and asks each fragment to build its parameters. Each
 * non-empty map or list that arrives in a CustomNewAddEvent raises finishCount, and at 2 the
 * activity starts the chain. The requests run in this order: duplicate check (code 1), approval
 * config (code 2), an optional approval-flow choice and node reminder (code 4), then save (code
 * 3). Fragment file picks are uploaded using OSS credentials fetched at startup.
 */
package com.fm.mxemail.views.custom.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivityCustomNewAddBinding
import com.fm.mxemail.dialog.AlertTipsDialog
import com.fm.mxemail.dialog.ApprovalNodeReminderDialog
import com.fm.mxemail.dialog.ApprovalTipsDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.ApprovalBean
import com.fm.mxemail.model.bean.ApprovalNodeReminderBean
import com.fm.mxemail.model.bean.ConflictCheckBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.RolesBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.utils.UriToPathUtils
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.custom.fragment.CustomAddFirstFragment
import com.fm.mxemail.views.custom.fragment.CustomAddNextFragment
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.kathline.library.content.ZFileContent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Both presenters report back into this activity. mPresenter replies are told apart by request
 * code in onSuccess and showLoading: 1 duplicate check, 2 approval config, 3 save, 4 node
 * reminder, 5 account list. uploadFilePresenter runs the OSS token request (808) and the file
 * uploads.
 */
class CustomNewAddActivity : BaseActivity<DefaultPresenter>(),
    DefaultContract.View, UploadFileContract.View {

    /**
     * Built lazily on first access, which is getLayoutId. Every view lookup after that goes
     * through this same binding instance.
     */
    private val inflate: ActivityCustomNewAddBinding by lazy {
        ActivityCustomNewAddBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * The page the form shows, 0 or 1. A CustomAddFragmentEvent also overwrites it, and
     * uploadImageSuccess uses it as the target index of the upload result.
     */
    private var currentPosition = 0

    /**
     * Read from the ToCustomAddPage extra. When it is 1, page 2 gets reshaped parameters. When it
     * is 1 or 2, a successful save also posts a CustomAddReturnPageEvent.
     */
    private var pageIndex = 0

    /**
     * Persisted under IsSeeMustState in actionStateMap and restored in loadData before setOnClick
     * reads it.
     */
    private var isSeeMust = false

    /**
     * Persisted under IsHideNoEdit in actionStateMap, in the same way as isSeeMust.
     */
    private var isHideNoEdit = false

    //创建新客户传过来的参数
    private var customerAddParams = ""

    //创建新档案界面标识
    private var moduleFlag = "NewBF001"

    //创建新档案标题
    private var headerTitle = ""

    /**
     * Forwarded to both pages. The quick-entry activity gets it only when moduleFlag is NewBF007.
     */
    private var supplierNature = 0

    /**
     * Passed to both fragments as IsLanguageEn, so it must be settled before the adapter builds
     * the pages.
     */
    private var isLanguageEn = false

    /**
     * Read from SpUtil in loadData. Either toggle tap writes the whole map back, so both keys
     * survive each write.
     */
    private var actionStateMap = mutableMapOf<String, Boolean>()

    private val uploadFilePresenter: UploadFilePresenter by lazy {
        UploadFilePresenter(this)
    }

    /**
     * While this path is non-blank, the upload result is posted with index 2 instead of
     * currentPosition, and the path is then cleared.
     */
    private var cardScanPath = ""

    /**
     * Filled from the decrypted token reply. Its baseUrl length is later used to cut the OSS key
     * out of each uploaded URL.
     */
    private val oss: OssTokenResponse = OssTokenResponse()

    /**
     * Upload progress is ignored, so only the final success callback produces an event.
     */
    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {}

    //线索ID
    private var clueMailId = ""
    //线索录入标志
    private var clueCategory = 0

    //底部按钮性状多次点击无效
    private var fastCheckView = false

    /**
     * The order matters: intent extras, title, language and saved toggle states are all read
     * before setOnClick. That method reads isSeeMust and isHideNoEdit directly, and its adapter
     * passes the other values into the fragments.
     */
    override fun loadData() {
        //修改状态栏文字颜色
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The hidden toolbar's container is shrunk to the status bar height and painted white. The
        // light-status-bar call then switches the status bar icons to a dark colour so they show
        // on white.
        inflate.includeToolbar.toolLay.layoutParams.height= Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        // The check keeps a second register call from reaching EventBus for an activity that is
        // already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //页面index
        pageIndex = intent.getIntExtra("ToCustomAddPage", 0)
        // A missing extra makes the nullable string's toString() yield the text null, and that is
        // what the field then holds. The same applies to the other string extras read this way.
        customerAddParams = intent?.getStringExtra("CustomerAddParams").toString()
        // Without a ModuleFlag extra the flag stays NewBF001.
        moduleFlag = if (intent.hasExtra("ModuleFlag")) intent?.getStringExtra("ModuleFlag").toString() else "NewBF001"
        supplierNature = intent.getIntExtra("SupplierNature", 0)
        cardScanPath = intent?.getStringExtra("CustomerCardScanPath").toString()
        clueCategory = intent.getIntExtra("ClueCategory", 0)
        clueMailId = intent?.getStringExtra("ClueMailId").toString()
        // Any flag other than the three listed leaves headerTitle empty, so the header then reads
        // just (1/2).
        when(moduleFlag){
            "NewBF001"->{
                headerTitle = getString(R.string.custom_new)
            }
            "NewBF007"->{
                headerTitle = getString(R.string.new_supplier)
            }
            "NewPS003"->{
                headerTitle = getString(R.string.new_clue)
                // Quick entry is hidden for NewPS003. The back handler applies the same rule when
                // returning to page 1.
                inflate.ivQuickEntry.visibility = View.GONE
            }
        }
        // The step counter is appended to the title, e.g. title plus (1/2) here and (2/2) on the
        // second page.
        inflate.tvHeader.text = "$headerTitle(1/2)"
        //获取上传文件配置信息
        getUpLoadConfigure()
        //获取当前语言
        when (SpUtil.getCurrentLanguage(mContext)) {
            "zh" -> { //中文
                isLanguageEn = false
            }
            "en" -> {//英文
                isLanguageEn = true
            }
            else -> {//跟随系统语言
                val language = resources.configuration.locale.language
                // The system language code is checked only when the stored choice is neither zh
                // nor en. A code such as en sets English, and any other code leaves the default
                // false.
                if (language.endsWith("en")){
                    isLanguageEn = true
                }
            }
        }
        //获取本地配置参数
        if (SpUtil.getMap<String, Boolean>(mContext, "CustomerActionStateMap") != null) {
            // The stored map replaces the empty default. Each toggle is applied, and its icon set
            // to round_click, only when its key exists and is true.
            actionStateMap = SpUtil.getMap<String, Boolean>(mContext, "CustomerActionStateMap")!!
            if (actionStateMap.containsKey("IsSeeMustState")){
                isSeeMust = actionStateMap["IsSeeMustState"]!!
                if (isSeeMust){
                    inflate.ivSee.setImageResource(R.mipmap.round_click)
                }
            }
            if (actionStateMap.containsKey("IsHideNoEdit")){
                isHideNoEdit = actionStateMap["IsHideNoEdit"]!!
                if (isHideNoEdit){
                    inflate.ivNoEdit.setImageResource(R.mipmap.round_click)
                }
            }
        }
        // Accounts come from the DataHolder cache when present. Otherwise request code 5 fills
        // accountMap, which the approval node dialog needs later.
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null){
            accountMap = DataHolder.getInstance().retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
        }else{
            getAccountList()
        }
        setOnClick()
    }

    /**
     * Both fragments are created once here. The click handlers, the delayed callbacks and the
     * adapter's getItem all capture these same two instances, so calls such as
     * judgeParameterNullState reach the pages the pager shows.
     */
    private fun setOnClick(){
        val firstPage = CustomAddFirstFragment()
        val nextPage = CustomAddNextFragment()
        //点击返回
        inflate.back.setOnClickListener {
            // On page 1, back closes the activity. On page 2 it returns to page 1 and restores the
            // header, button text and button visibility that page 1 uses.
            if (currentPosition == 0) {
                finish()
            } else {
                inflate.viewpager.currentItem = 0
                currentPosition = 0
                inflate.tvHeader.text = "$headerTitle(1/2)"
                inflate.tvNext.text = getString(R.string.next_step)
                inflate.tvAddContacts.visibility = View.GONE
                inflate.ivQuickEntry.visibility = if (moduleFlag == "NewPS003") View.GONE else View.VISIBLE
            }
        }
        //点击下一步---完成
        inflate.tvNext.setOnClickListener {
            // The first press only switches to page 2. finishCount is reset so payloads from an
            // earlier attempt cannot count toward submission, and page 2 is told to fill its
            // contact data.
            if (currentPosition == 0) {
                inflate.viewpager.currentItem = 1
                currentPosition = 1
                inflate.tvHeader.text = "$headerTitle(2/2)"
                inflate.tvNext.text = getString(R.string.done)
                finishCount = 0
                inflate.tvAddContacts.visibility = View.VISIBLE
                inflate.ivQuickEntry.visibility = View.GONE
                nextPage.fillNewContractData()
            } else {
                // The second press submits, so repeated quick taps are rejected with a toast
                // before any check runs.
                if (Tool.isFastDoubleClicktwo()) {
                    ToastUtil.show(mContext, getString(R.string.not_resubmit))
                    return@setOnClickListener
                }
                //判断空值
                val isNullFirst = firstPage.judgeParameterNullState()
                // The empty-field checks run page 1 first, then page 2, and stop at the first
                // failure. The fragments show their own feedback for these checks.
                if (isNullFirst) return@setOnClickListener
                val isNullNext = nextPage.judgeParameterNull()
                if (isNullNext) return@setOnClickListener
                //判断重复值
                val isRepeatFirst = firstPage.judgeParameterRepeat()
                // Page 2 answers 0 for no repeat, 1 for a repeat and 2 to stop. Page 1 answers
                // true or false.
                val isRepeatNext = nextPage.judgeParameterRepeat()
                //1表示有重复项，2直接中止
                if (isRepeatNext == 2) return@setOnClickListener
                // A repeat on either page opens a conflict dialog whose only button dismisses it,
                // so the user must edit before submitting again.
                if (isRepeatFirst || isRepeatNext == 1) {
                    val dialog = AlertTipsDialog(mContext, getString(R.string.conflict_detection), getString(R.string.repeat_detection_tip))
                    dialog.show()
                    dialog.setDialogStyle("", "", getString(R.string.return_to_modify), "", 16f)
                    dialog.setCreateListener(object : AlertTipsDialog.ClickListenerInterface {
                        override fun clickOK() {
                            dialog.dismiss()
                        }

                        override fun clickCancel() {}
                    })
                    return@setOnClickListener
                }
                // Here finishCount restarts at 0 and both fragments are asked to build their
                // parameters. Submission then starts once the CustomNewAddEvent handler has
                // counted 2 non-empty payloads.
                if (!isNullNext && !isRepeatFirst && isRepeatNext == 0) {
                    finishCount = 0
                    firstPage.setMakeParameter()
                    nextPage.setMakeParameter()
                }
            }
        }
        //点击添加联系人
        inflate.tvAddContacts.setOnClickListener {
            // Only page 2 shows this button, so new contact rows always go to the second fragment.
            nextPage.setAddItemData()
        }
        //快速录入
        inflate.ivQuickEntry.setOnClickListener {
            // Quick entry gets the module flag, plus SupplierNature only for NewBF007.
            val intent = Intent(mContext, CustomQuickEntryActivity::class.java)
            intent.putExtra("ModuleFlag", moduleFlag)
            if (moduleFlag == "NewBF007"){
                intent.putExtra("SupplierNature", supplierNature)
            }
            startActivity(intent)
        }
        //viewpager
        inflate.viewpager.isEnabled = false
        // With only two pages, a limit of 2 keeps both fragments created. Calls made to nextPage
        // while page 1 is shown therefore find a live fragment.
        inflate.viewpager.offscreenPageLimit = 2
        // With this behavior only the visible page is moved to the resumed state. The other page
        // stays created but not resumed.
        inflate.viewpager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int { return 2 }

            // POSITION_NONE makes the adapter re-fetch every page on a data-set change. getItem
            // then hands back the same two instances with fresh arguments.
            override fun getItemPosition(`object`: Any): Int { return POSITION_NONE }

            // Arguments are rebuilt on every call from the activity's current field values.
            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    val bundle1 = Bundle()
                    bundle1.putString("CustomerAddParams", customerAddParams)
                    bundle1.putString("ModuleFlag", moduleFlag)
                    bundle1.putInt("SupplierNature", supplierNature)
                    bundle1.putBoolean("IsLanguageEn", isLanguageEn)
                    bundle1.putInt("ClueCategory", clueCategory)
                    bundle1.putString("ClueMailId", clueMailId)
                    firstPage.arguments = bundle1
                    firstPage
                } else {
                    val bundle2 = Bundle()
                    // When pageIndex is 1, page 2 gets an edited copy of the incoming parameters.
                    // tel_contact is copied to tel and remarks is dropped. For example, keys
                    // tel_contact and remarks become tel_contact and tel.
                    if (pageIndex == 1){
                        val customerMap = GsonUtils.GsonToMaps<Any>(customerAddParams)
                        if (customerMap.containsKey("tel_contact")){
                            customerMap["tel"] = customerMap["tel_contact"]
                        }
                        if (customerMap.containsKey("remarks")){
                            customerMap.remove("remarks")
                        }
                        bundle2.putString("CustomerAddParams", GsonUtils.GsonString(customerMap))
                    }else{
                        bundle2.putString("CustomerAddParams", customerAddParams)
                    }
                    bundle2.putString("ModuleFlag", moduleFlag)
                    bundle2.putInt("SupplierNature", supplierNature)
                    bundle2.putBoolean("IsLanguageEn", isLanguageEn)
                    // Page 2 gets the same values as page 1 except ClueMailId.
                    bundle2.putInt("ClueCategory", clueCategory)
                    nextPage.arguments = bundle2
                    nextPage
                }
            }

        }

        // Saved toggle states are pushed to the pages after fixed delays rather than at once. Page
        // 1 gets them at 1500 ms and page 2 at 3000 ms, and for hide-no-edit at 2000 ms and 3500
        // ms.
        if (isSeeMust){
            Handler(Looper.getMainLooper()).postDelayed({
                firstPage.setSeeMustState(isSeeMust)
            }, 1500)
            Handler(Looper.getMainLooper()).postDelayed({
                nextPage.setSeeMustState(isSeeMust)
            }, 3000)
        }
        if (isHideNoEdit){
            Handler(Looper.getMainLooper()).postDelayed({
                firstPage.setHideNoEditState(isHideNoEdit)
            }, 2000)
            Handler(Looper.getMainLooper()).postDelayed({
                nextPage.setHideNoEditState(isHideNoEdit)
            }, 3500)
        }

        //点击只看必填项
        inflate.llySeeMust.setOnClickListener {
            // Taps in the first 2000 ms after setup are refused, because fastCheckView is still
            // false.
            if (!fastCheckView){
                ToastUtil.show(mContext, getString(R.string.custom_select_later))
                return@setOnClickListener
            }
            // Each tap flips the flag, updates the icon, pushes the new state to both pages and
            // persists it in actionStateMap.
            isSeeMust = !isSeeMust
            if (isSeeMust) inflate.ivSee.setImageResource(R.mipmap.round_click) else inflate.ivSee.setImageResource(R.mipmap.icon_not_click2)
            firstPage.setSeeMustState(isSeeMust)
            nextPage.setSeeMustState(isSeeMust)
            actionStateMap["IsSeeMustState"] = isSeeMust
            SpUtil.putMap(mContext, "CustomerActionStateMap", actionStateMap)
        }
        //点击隐藏未填写
        inflate.llyNoEdit.setOnClickListener {
            if (!fastCheckView){
                ToastUtil.show(mContext, getString(R.string.custom_select_later))
                return@setOnClickListener
            }
            // Works the same way as the must-fill toggle, but for the hide-unfilled state and its
            // IsHideNoEdit key.
            isHideNoEdit = !isHideNoEdit
            if (isHideNoEdit) inflate.ivNoEdit.setImageResource(R.mipmap.round_click) else inflate.ivNoEdit.setImageResource(R.mipmap.icon_not_click2)
            firstPage.setHideNoEditState(isHideNoEdit)
            nextPage.setHideNoEditState(isHideNoEdit)
            actionStateMap["IsHideNoEdit"] = isHideNoEdit
            SpUtil.putMap(mContext, "CustomerActionStateMap", actionStateMap)
        }

        // Enables both toggles 2000 ms after setup.
        Handler(Looper.getMainLooper()).postDelayed({fastCheckView = true},2000)
    }

    /**
     * Sends the company token as a JSON value with the cId. Request code 808 is the one
     * showLoading skips, so no spinner appears for it.
     */
    private fun getUpLoadConfigure() {
        val params = mutableMapOf<String, Any>()
        params["cId"] = App.getConfig().cid
        params["isNewArchCompany"] = true
        val stringData = mutableMapOf<String, Any>()
        stringData["value"] = App.getConfig().comToken
        uploadFilePresenter.getNewOssToken2(808, GsonUtils.GsonString(stringData), params)
    }

    //获取token成功
    override fun getOssTokenSuccess(code: Int, response: Any?) {
        // The reply is AES-decrypted with the configured key and parsed as JSON. A blank reply
        // leaves oss unchanged.
        val data = response as String
        if (!StringUtil.isBlank(data)) {
            val json = GsonUtils.StringToGson(AESUtils.Decrypt(data, ConfigUtil.AES_KEY))
            // A slash is appended to the domain so that cutting baseUrl off an uploaded URL leaves
            // a key without a leading slash. For example, a 10-character domain gives an
            // 11-character baseUrl, and the key is the URL minus its first 11 characters.
            oss.baseUrl = "${json["domain"].asString}/"
            oss.endPoint = "${json["endpoint"].asString}/"
            oss.bucket = json["bucket"].asString
            oss.accessKeyId = json["accessKeyId"].asString
            oss.accessKeySecret = json["accessKeySecret"].asString
            oss.securityToken = json["securityToken"].asString
            oss.storageType = json["storageType"].asString
        }
    }

    //上传成功
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        val uploadData = FileResponse()
        uploadData.name = name
        // The size is parsed as a decimal and truncated to a whole number, e.g. 2048.0 becomes
        // 2048. A null size throws here.
        uploadData.size = size!!.toDouble().toLong().toString()
        uploadData.url = url
        uploadData.ossKey = url!!.substring(oss.baseUrl.length)
        // Any older sticky event of this type is removed first, then the result is posted
        // normally.
        EventBus.getDefault().removeStickyEvent(EventUtils.CustomAddFileEvent::class.java)
        // Index 2 marks a card-scan upload. Otherwise the page that asked for the file, recorded
        // in currentPosition, receives it.
        EventBus.getDefault().post(EventUtils.CustomAddFileEvent(if (!StringUtil.isBlank(cardScanPath)) 2 else currentPosition, uploadData))
        // Clearing the path makes the next upload go back to page-index routing.
        cardScanPath = ""
    }

    //提交新建档案
    private fun getBillNewAddOne() {
        if (moduleFlag == "NewPS003"){
            val params = mutableMapOf<String, Any?>()
            params["moduleCode"] = moduleFlag
            params["optCode"] = "otNew"
            params["cid"] = App.getConfig().cid
            params["moduleProcessGroupVo"] = mutableMapOf<String,Any>()
            val bill = mutableMapOf<String, Any?>()
            val data = arrayListOf<Any>()
            data.add(mainDataStr)
            bill["1"] = data
            bill["2"] = contDataStr
            params["bill"] = bill
            //判断有无附件
            if (mainData.containsKey("CustomNewFileParams")) {
                val fileMap = mainData["CustomNewFileParams"] as Map<String,Any>
                if (fileMap.isNotEmpty()){
                    params["attachmentManagementVoMap"] = fileMap
                }
            }
            //判断有无有审批
            if (approvalNode == null) {
                val submitApproval = hashMapOf<String, Any?>()
                submitApproval["moduleCode"] = moduleFlag
                submitApproval["optCode"] = "otNew"
                submitApproval["autoOperatorFlag"] = autoOperatorFlag
                params["submitApprovalRequest"] = submitApproval
            }
            //有选用审批
            if (approvalNode != null) {
                val submitApproval = hashMapOf<String, Any?>()
                submitApproval["flowInfoId"] = approvalNode!!.flowInfoId
                submitApproval["moduleCode"] = approvalNode!!.triggerModule
                submitApproval["optCode"] = approvalNode!!.triggerModuleAction
                submitApproval["autoOperatorFlag"] = autoOperatorFlag
                val touchFlow = hashMapOf<String, Any?>()
                touchFlow["businessKey"] = ""
                touchFlow["dfInfoId"] = approvalNode!!.flowInfoId
                // approvalCheckUsers is set only by the node reminder dialog. When nothing was
                // picked, an empty list is sent instead.
                if (!ListUtils.isEmpty(approvalCheckUsers)) {
                    touchFlow["rfNodeUserVos"] = approvalCheckUsers
                }else{
                    touchFlow["rfNodeUserVos"] = arrayListOf<Any>()
                }
                submitApproval["touchFlow"] = touchFlow
                submitApproval["submitComments"]="" //审批理由

                params["submitApprovalRequest"] = submitApproval
            }
            mPresenter.postNoResponseAsBody(3, params, HttpManager.URLNoResponseAsBodyKey.getAddWriteFollowUpData)
        }else{
            val params = mutableMapOf<String, Any?>()
            params["cid"] = App.getConfig().cid
            params["moduleCode"] = moduleFlag
            // Contacts are nested into mainDataStr itself, so the map keeps that entry after this
            // call.
            mainDataStr["contacts"] = contDataStr
            params["master"] = mainDataStr
            //判断有无附件
            if (mainData.containsKey("CustomNewFileParams")) {
                val fileMap = mainData["CustomNewFileParams"] as Map<String,Any>
                if (fileMap.isNotEmpty()){
                    params["attachmentManagementVoMap"] = fileMap
                }
            }
            //判断有无有审批
            if (approvalNode == null) {
                val submitApproval = hashMapOf<String, Any?>()
                submitApproval["moduleCode"] = moduleFlag
                submitApproval["optCode"] = "otNew"
                submitApproval["autoOperatorFlag"] = autoOperatorFlag
                params["submitApprovalRequest"] = submitApproval
            }
            //有选用审批
            if (approvalNode != null) {
                val submitApproval = hashMapOf<String, Any?>()
                submitApproval["flowInfoId"] = approvalNode!!.flowInfoId
                submitApproval["moduleCode"] = approvalNode!!.triggerModule
                submitApproval["optCode"] = approvalNode!!.triggerModuleAction
                submitApproval["autoOperatorFlag"] = autoOperatorFlag
                val touchFlow = hashMapOf<String, Any?>()
                touchFlow["businessKey"] = ""
                touchFlow["dfInfoId"] = approvalNode!!.flowInfoId
                if (!ListUtils.isEmpty(approvalCheckUsers)) {
                    touchFlow["rfNodeUserVos"] = approvalCheckUsers
                }else{
                    touchFlow["rfNodeUserVos"] = arrayListOf<Any>()
                }
                submitApproval["touchFlow"] = touchFlow
                submitApproval["submitComments"]="" //审批理由

                params["submitApprovalRequest"] = submitApproval
            }

            // multipleTitles is filled by the CustomNewAddEvent handler only when the main data
            // carried a multipleTitles entry.
            if (multipleTitles.size > 0){
                params["customersMultipleTitlesList"] = multipleTitles
            }
            mPresenter.postRequestObjectAsBody(3, params, HttpManager.URLRequestObjectAsBodyKey.getNewCustomAddSingle)
        }

    }

    //获取自选节点推荐
    private fun getApprovalNodeReminder(flowInfoId: String) {
        // The reply arrives as code 4, which opens the node reminder dialog.
        val params = mutableMapOf<String, Any>()
        params["flowInfoId"] = flowInfoId
        params["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(4, params, HttpManager.URLRequestObjectAsQueryMap.getApprovalNodeReminder)
    }

    /**
     * Set by an ApproveSelectEvent of type 3. It stays null when the user picked no flow, and
     * getBillNewAddOne reads that as no chosen approval.
     */
    private var approvalNode: ApprovalBean? = null
    private var approvalCheckUsers: ArrayList<Map<String, Any>>? = null
    //是否有审批标识
    private var autoOperatorFlag = false
    /**
     * mainData and contData are the raw payloads sent to the duplicate check. mainDataStr and
     * contDataStr are the forms sent in the approval-config and save bills.
     */
    private var mainData = mutableMapOf<String, Any>()
    private var contData = arrayListOf<MutableMap<String, Any>>()
    private var mainDataStr = mutableMapOf<String, Any>()
    private var contDataStr = arrayListOf<MutableMap<String, Any>>()
    private var multipleTitles = arrayListOf<Map<String, Any>>()

    /**
     * Counts non-empty payloads from CustomNewAddEvent. It is reset to 0 on each switch to page 2
     * and before each submit, and the chain starts when it equals 2.
     */
    private var finishCount = 0

    /**
     * Keyed by each account's ctId as a string and passed to the node reminder dialog.
     */
    private var accountMap = mutableMapOf<String, PersonnelBean>()

    //获取子账号名称
    private fun getAccountList() {
        // The reply arrives as code 5, which rebuilds accountMap.
        val params = mutableMapOf<String, Any>()
        params["dataType"] = "contact"
        params["funType"] = "customerAdd"
        params["ctId"] = App.getConfig().ctId
        params["isNewArchCompany"] = true

        mPresenter.getRequestArrayAsQuery(5, params, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }

    /**********************
     * mvp
     */
    override fun showLoading(content: String?, code: Int) {
        // Every request except the OSS token fetch shows the default loading view.
        if (code != 808) {
            App.loadingDefault(mActivity)
        }
    }

    override fun stopLoading(code: Int) {
        // Hides the loading view whatever the request code.
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        // The loading view is hidden first. A blank message then gives no toast.
        App.hideLoading()
        if (!StringUtil.isBlank(msg)) {
            ToastUtil.show(mContext, msg)
        }
    }

    /**
     * Each reply moves the submit chain one step by request code. Code 1 leads to code 2. Code 2
     * either submits at once or opens the flow dialog, whose choice comes back as an
     * ApproveSelectEvent and may lead to code 4. Code 3 ends the chain.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            2 -> { //判断自选审批
                val jsonResponse = response as JsonObject
                //判断是否有自选审批
                if (!PatternUtil.isJsonBlank(jsonResponse, "autoOperatorFlag")) {
                    autoOperatorFlag = jsonResponse["autoOperatorFlag"].asBoolean
                }
                // A non-empty approval list opens the flow choice dialog with parameter 3, the
                // same type value the ApproveSelectEvent handler checks. Without a list, or with
                // an empty one, the record is submitted directly.
                if (!PatternUtil.isJsonBlank(jsonResponse, "approvalList", 3)) {
                    val approvalList = GsonUtils.GsonToObject<ArrayList<ApprovalBean>>(jsonResponse["approvalList"].toString(), object : TypeToken<ArrayList<ApprovalBean?>?>() {}.type)
                    if (!ListUtils.isEmpty(approvalList)) {
                        App.hideLoading()
                        val tipsDialog = ApprovalTipsDialog(this, approvalList)
                        tipsDialog.show()
                        tipsDialog.setParameter(3)
                    }else{
                        getBillNewAddOne()
                    }
                }else{
                    getBillNewAddOne()
                }
            }
            //保存客户信息
            3 -> {
                // Each module flag gets its own success toast. The NewBF001 and NewBF007 branches
                // also post a CustomNewAddItemEvent(0, moduleFlag), and NewPS003 posts nothing.
                when(moduleFlag){
                    "NewBF001"->{
                        // Inside this branch the condition always picks new_custom_success. In the
                        // NewBF007 branch below it always picks new_supplier_success.
                        ToastUtil.show(mContext, getString(if (moduleFlag == "NewBF001") R.string.new_custom_success else R.string.new_supplier_success))
                        EventBus.getDefault().removeStickyEvent(EventUtils.CustomNewAddItemEvent::class.java)
                        EventBus.getDefault().post(EventUtils.CustomNewAddItemEvent(0, moduleFlag))
                    }
                    "NewBF007"->{
                        ToastUtil.show(mContext, getString(if (moduleFlag == "NewBF001") R.string.new_custom_success else R.string.new_supplier_success))
                        EventBus.getDefault().removeStickyEvent(EventUtils.CustomNewAddItemEvent::class.java)
                        EventBus.getDefault().post(EventUtils.CustomNewAddItemEvent(0, moduleFlag))
                    }
                    "NewPS003"->{
                        ToastUtil.show(mContext, getString(R.string.new_clue_success))
                    }
                }
                // When opened with pageIndex 1 or 2, the caller is told the new keyId. A reply
                // without keyId posts nothing. Blank contName or contId are sent as empty text.
                if (pageIndex == 1 || pageIndex == 2){
                    val responseJson = response as JsonObject
                    if (responseJson.has("keyId") && !responseJson["keyId"].isJsonNull){
                        val keyId = responseJson["keyId"].asString
                        val contName = if (!PatternUtil.isJsonBlank(responseJson, "contName")) responseJson["contName"].asString else ""
                        val contId = if (!PatternUtil.isJsonBlank(responseJson, "contId")) responseJson["contId"].asString else ""
                        EventBus.getDefault().removeStickyEvent(EventUtils.CustomAddReturnPageEvent::class.java)
                        EventBus.getDefault().post(EventUtils.CustomAddReturnPageEvent(pageIndex, keyId, contName, contId))
                    }
                }
                // The activity closes after any save success, whether or not a return event was
                // posted.
                finish()
            }
            //检测重名
            1 -> {
                // Only the first conflict entry's description is checked. When it is non-blank, a
                // dialog shows it and the chain stops here.
                val bean = GsonUtils.GsonToObject(response.toString(), ConflictCheckBean::class.java) as ConflictCheckBean
                if (!ListUtils.isEmpty(bean.list)) {
                    val description = bean.list[0].description
                    if (!StringUtil.isBlank(description)) {
                        App.hideLoading()
                        val dialog = AlertTipsDialog(mContext, getString(R.string.conflict_detection), getString(R.string.custom_system_detected) + description + getString(R.string.custom_please_verify))
                        dialog.show()
                        dialog.setDialogStyle("", "", getString(R.string.return_to_modify), "", 16f)
                        dialog.setCreateListener(object : AlertTipsDialog.ClickListenerInterface {
                            override fun clickOK() {
                                dialog.dismiss()
                            }

                            override fun clickCancel() {}
                        })
                        return
                    }
                }
                // With no conflict, the approval-config request is built. Its bill holds the main
                // data under 1, and the contacts under 2 only for NewPS003.
                val params = mutableMapOf<String, Any?>()
                params["moduleCode"] = moduleFlag
                params["optCode"] = "otNew"
                val bill = mutableMapOf<String, Any?>()
                val data = arrayListOf<Any>()
                data.add(mainDataStr)
                bill["1"] = data
                if (moduleFlag == "NewPS003"){
                    bill["2"] = contDataStr
                }
                params["bill"] = bill
                mPresenter.postRequestObjectAsBody(2, params, HttpManager.URLRequestObjectAsBodyKey.getCustomEditApprovalConfig)
            }
            //获取审批节点推荐
            4 -> {
                // Roles are read from the DataHolder cache and accounts from accountMap.
                // Confirming the dialog stores the picked users and submits the record.
                App.hideLoading()
                val bean = GsonUtils.GsonToBean(response.toString(), ApprovalNodeReminderBean::class.java)
                val roles = DataHolder.getInstance().retrieveData("SystemRolesData") as ArrayList<RolesBean>
                val dialog = ApprovalNodeReminderDialog(mContext)
                dialog.show()
                dialog.setParameter(bean, roles, accountMap)
                dialog.setCreateListener(object : ApprovalNodeReminderDialog.ClickListenerInterface {
                    //传递请求参数
                    override fun clickSure(lists: ArrayList<Map<String, Any>>) {
                        approvalCheckUsers = lists
                        //获取下一步参数
                        getBillNewAddOne()
                    }
                })
            }
            //获取子账号名称
            5 -> {
                // The map is rebuilt from the reply. If two accounts share a ctId, the later one
                // wins.
                val accountList = GsonUtils.GsonToObject<List<PersonnelBean>>(response.toString(), object : TypeToken<List<PersonnelBean?>?>() {}.type) as List<PersonnelBean>
                accountMap.clear()
                for (item in accountList) accountMap[item.ctId.toString()] = item
            }
        }
    }

    /**
     * Request codes 0 and 1 come from getRequestFile's pickers and return a content URI that is
     * converted to a path. Any other code is handed to ZFileContent, and only the first selected
     * file is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 0 || requestCode == 1) {
                // A RESULT_OK from those two pickers is expected to carry an intent, which is
                // unwrapped with !!.
                val uri = data!!.data
                val cameImage = UriToPathUtils.getPathByUri(mContext, uri)
                Log.e("qsd","cameImage=="+cameImage)
                // A URI that cannot be turned into a path is skipped without feedback.
                if (cameImage != null) {
                    uploadFilePresenter.uploadImage(0, oss, cameImage)
                }
            } else {
                if (data != null) {
                    val select = ZFileContent.getZFileHelp().getSelectData(baseContext, requestCode, resultCode, data)
                    if (select.size > 0) {
                        val path = select[0].filePath
                        uploadFilePresenter.uploadImage(0, oss, path)
                    }
                }
            }
        }
    }

    //选择文件回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomAddFragmentEvent) {
        // Records which page asked, so the later upload result is routed there. Type 0 opens an
        // image picker and any other type a picker for any file.
        currentPosition = event.index
        val type = event.type
        if (isGrantedPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            getRequestFile(type)
        } else {
            // Without storage permission, a non-cancellable explanation dialog is shown. Its
            // listener opens the picker afterwards.
            val dialogRequest = RequestPermissionDialog(mActivity, "文件读取权限说明", "便于您使用该功能读取储存中的照片、文件，用于创建客户时上传所需要的照片、文件。", arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), getString(R.string.toast_show12))
            dialogRequest.setCancelable(false)
            dialogRequest.show()
            dialogRequest.setCreateListener { getRequestFile(type) }
        }
    }

    /**
     * Image picks use request code 0 and other files use 1, which onActivityResult treats alike.
     * When no app handles the intent, a toast is shown instead.
     */
    private fun getRequestFile(type: Int) {
        if (type == 0) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                startActivityForResult(intent, 0)
            } catch (e: ActivityNotFoundException) {
                ToastUtil.showToast(getString(R.string.toast_show4))
            }
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                startActivityForResult(intent, 1)
            } catch (e: ActivityNotFoundException) {
                ToastUtil.showToast(getString(R.string.toast_show4))
            }
        }
    }

    //获取两个fragment的字段
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomNewAddEvent) {
        // The loading view is shown on every event. Each non-empty map and each non-empty list
        // raises finishCount by 1, so page 1 sending a map and page 2 sending a list reach 2. An
        // event with both empty changes nothing.
        App.loadingDefault(mActivity)
        val newParams = mutableMapOf<String, Any>()
        val map = event.map
        val list = event.list
        if (map.isNotEmpty()){
            finishCount ++
            mainData = map
            mainDataStr = event.mapStr
        }
        if (list.size > 0){
            finishCount ++
            contData = list
            contDataStr = event.listStr
        }
        if (finishCount == 2){
            newParams["moduleCode"] = moduleFlag
            newParams["mainData"] = mainData
            newParams["contData"] = contData
            //新档案多抬头
            if (mainData.containsKey("multipleTitles")){
                // Multiple titles are moved out of the main data and sent separately as
                // customersMultipleTitlesList. newParams holds this same mainData map, so the
                // empty string put back below is what the check request carries.
                multipleTitles = mainData["multipleTitles"] as ArrayList<Map<String, Any>>
                if (!ListUtils.isEmpty(multipleTitles)){
                    newParams["customersMultipleTitlesList"] = multipleTitles
                }
                mainData["multipleTitles"] = ""
            }
            // Starts the submit chain with the duplicate check, whose reply is code 1.
            mPresenter.postRequestObjectAsBody(1, newParams, HttpManager.URLRequestObjectAsBodyKey.getSaveCustomDocumentData)
        }
    }

    //第一个页面通知第二个页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomJudgeFirstPageEvent) {
        // Switches to page 2 the way the first button press does, but leaves quick entry as it is
        // and does not call fillNewContractData.
        inflate.viewpager.currentItem = 1
        currentPosition = 1
        inflate.tvHeader.text = "$headerTitle(2/2)"
        inflate.tvNext.text = getString(R.string.done)
        finishCount = 0
        inflate.tvAddContacts.visibility = View.VISIBLE
    }

    //名片扫描
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomNextPageSaveCardEvent) {
        // Uploads the scanned card image only when a path was passed in. uploadImageSuccess then
        // posts its result with index 2.
        if (!StringUtil.isBlank(cardScanPath)){
            uploadFilePresenter.uploadImage(0, oss, cardScanPath)
        }
    }

    //审批节点选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ApproveSelectEvent) {
        // Only type 3 events are handled. A flow with no initiator-choice nodes is submitted at
        // once, and otherwise the node reminder is fetched for that flow.
        if (event.type == 3) {
            approvalNode = event.bean
            if (ListUtils.isEmpty(event.bean.initiatorChoiceNodeInfoVoList)) {
                getBillNewAddOne()
            } else {
                val flowInfoId = event.bean.flowInfoId!!
                getApprovalNodeReminder(flowInfoId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if registered, matching the guarded registration in loadData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
