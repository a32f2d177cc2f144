/*
 * Searches for duplicate records by keyword, shows them in an XRecyclerView through
 * CustomListAdapter, and runs row actions only after a server permission check. loadData wires up
 * the list, dialogs and click handlers. It then requests accounts, display fields and labels, and
 * for NewBF001 also the duplicate-check settings. Every request carries a numeric code that
 * onSuccess switches on. A row action stores itemIndex and doClickType and calls
 * getOperateValidation (request 10), whose success branch dispatches on doClickType; follow-up
 * responses patch list in place, and EventBus handlers apply changes made on other screens to the
 * same rows.
 */
package com.fm.mxemail.views.custom.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONArray
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentCustomRepeatListBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.ChoseLageDialog
import com.fm.mxemail.dialog.CustomAssignToDialog
import com.fm.mxemail.dialog.CustomNewAddSearchDialog
import com.fm.mxemail.dialog.CustomShowTabDialog
import com.fm.mxemail.dialog.NewBillChoseLageDialog
import com.fm.mxemail.dialog.QuotationMailSelectDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.MailSearchBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationScreenListSetBean
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.fm.mxemail.views.custom.activity.CustomTransferActivity
import com.fm.mxemail.views.custom.activity.RepeatConfigActivity
import com.fm.mxemail.views.custom.activity.WriteFollowUpActivity
import com.fm.mxemail.views.custom.adapter.CustomListAdapter
import com.fm.mxemail.views.mail.activity.AddLageActivity
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.mail.presenter.BillLabelPutPresenter
import com.fm.mxemail.views.mail.presenter.LageListPresenter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for three presenters: DefaultPresenter for the numbered requests, plus one
 * presenter for the label list and one for saving a row's labels, whose callbacks are
 * LageListSuccess and BillLabelPutSuccess.
 */
class CustomRepeatFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View,
    XRecyclerView.LoadingListener, LageListContract.View, BillLabelPutContract.View {

    /**
     * The binding is inflated lazily on first access, which getLayoutId triggers, so every inflate
     * reference in this class touches the same view tree.
     */
    private val inflate by lazy { FragmentCustomRepeatListBinding.inflate(layoutInflater) }

    /**
     * Both presenters are created on first use with this fragment as their view; lageListPresenter
     * is first used in loadData.
     */
    private val lageListPresenter by lazy { LageListPresenter(this) }
    private val billLabelPutPresenter by lazy { BillLabelPutPresenter(this) }

    /**
     * Labels per row, keyed by the row's key_id. Rebuilt from each search result in
     * customListData, patched after a label save or a CustomLabelListEvent, and handed to the
     * adapter.
     */
    private val lageMap = mutableMapOf<String, ArrayList<LageBean>>()

    /**
     * Maps ctId text to its account. It is either taken from the DataHolder cache or rebuilt by
     * request 2.
     */
    private var accountMap = mutableMapOf<String, PersonnelBean>()

    /**
     * Columns the adapter shows, filled by request 1 or 3 after dropping fields the row layout
     * already renders itself.
     */
    private var listFieldArr = arrayListOf<QuotationFieldShowBean>()
    /**
     * Current search results as raw server rows. Actions change these objects in place (delState,
     * seasFlag, focusFlag) and notify the adapter instead of reloading.
     */
    private var list = arrayListOf<JsonObject>()

    private var quotationAdapter = CustomListAdapter()
    /**
     * Offset sent as from in search requests. Each new search resets it to 0, which tells the
     * request 6 handler to clear list before adding results.
     */
    private var from = 0
    /**
     * Index into list of the row being acted on. It is set by a row click or an event and read
     * later by the asynchronous response handlers, so it must still point at the same row when the
     * response arrives.
     */
    private var itemIndex = 0
    /**
     * Chosen action type, read when request 10 (the permission check) succeeds to decide what
     * happens next; getOperateValidation also maps it to an optCode.
     */
    private var doClickType = 0 // 0.领取 1.分配 2.恢复 3.彻底删除 4.编辑 5.写跟进 6.添加联系人 7.发邮件 8.标签 9.放入公海 10.回收站 13.详情 14.移交

    //标签弹窗
    private val labelList = arrayListOf<LageBean>()
    /**
     * Only created when showNewLabel is false. onItemMoreListener refreshes its check marks only
     * if it already exists.
     */
    private var choseLageDialog: ChoseLageDialog? = null

    /**
     * Label ids of the row at itemIndex, used to pre-check labelList entries before a label dialog
     * opens.
     */
    private var tags = arrayListOf<String>()
    /**
     * Ids picked in the label dialog, held until BillLabelPutSuccess confirms the save and copies
     * them into tags and lageMap.
     */
    private var updateLabelIds = arrayListOf<String>()
    /**
     * True makes setTags use NewBillChoseLageDialog; false uses ChoseLageDialog with its
     * five-label limit. The flag is also sent with the label list request in loadData.
     */
    private var showNewLabel = true

    /**
     * Module code, defaulting to NewBF001 and replaced from arguments in setList. NewBF001 selects
     * the custom endpoints, the V2 search and the duplicate-check config; any other value selects
     * the supplier endpoints.
     */
    private var moduleFlag = "NewBF001"
    /**
     * Map from EmoJiUtils, passed through to the adapter with each data update.
     */
    private var flagMap: MutableMap<String, String> = mutableMapOf()

    /**
     * The more, receive and assign dialogs are created once in initTabDialog and reused for every
     * row.
     */
    private var showTabDialog: CustomShowTabDialog? = null
    private var customDialog: CustomNewAddSearchDialog? = null //领取
    private var assignDialog: CustomAssignToDialog? = null //分配

    /**
     * Read from arguments; when true, request 16 uses English captions for the configuration
     * items.
     */
    private var isLanguageEn = false
    /**
     * Fixed at 1 here. It is passed to opened screens and compared with event.tabIndex, so only
     * events for this tab change rows.
     */
    private var tabIndex = 1
    /**
     * Trimmed keyword of the last accepted search. It is reused as keywords in every search
     * request, by the adapter, and by the detail name masking.
     */
    private var etContent = ""
    /**
     * Set from the NewBF00162 flag of request 4; when true, a keyword must have at least five
     * characters.
     */
    private var wordLimitState = false

    //字段脱敏
    private var sensitiveName = 0
    /**
     * Mask flags are read in setList from SpUtil only when MakeNewFrameWorkTag is set, and stay 0
     * otherwise; sensitiveMail is used only for the mail selection dialog.
     */
    private var sensitiveMail = 0

    //客户/供应商字段脱敏 仅针对负责人是自己 且字段是否脱敏  1: 脱敏 0: 不脱敏
    private var sensitiveOwnerName = 0

    /**
     * Departments whose inUse is "1", taken from request 7 and cached so a later receive action
     * opens the dialog without fetching again.
     */
    private var receiveList = arrayListOf<JsonObject>() //领取列表
    /**
     * Items for RepeatConfigActivity, built by request 16 with an ALL entry inserted at index 0.
     */
    private val configList = arrayListOf<QuotationScreenListSetBean>() // 重复配置项

    /**
     * These three options are sent only by reloadListV2 and are replaced by
     * CustomRepeatConfigEvent.
     */
    private var querySuffix = true
    private var ignore = true
    private var mutual = true
    /**
     * A value of -1 leaves fieldId out of the V2 request; the ALL configuration item also carries
     * -1.
     */
    private var fieldId = -1 //查重字段id

    /**
     * Returns the lazily inflated root view.
     */
    override fun getLayoutId() = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Order matters: setList reads moduleFlag from arguments, so it must run before any request
     * that sends moduleFlag and before the NewBF001 check at the end. EventBus is registered only
     * once, even if loadData runs again.
     */
    override fun loadData() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        setList()
        initTabDialog()
        setOnClick()
        // Reuses a cached account map when DataHolder has one, so request 2 runs only when the
        // cache is empty. The cast expects the cache to hold MutableMap<String, PersonnelBean>.
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            accountMap =
                DataHolder.getInstance().retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
            quotationAdapter.setAccountMap(accountMap)
        } else {
            getAccountList()
        }
        getFilterFieldList()
        // Loads this module's labels; the result arrives in LageListSuccess and fills labelList.
        lageListPresenter.NewLageList(
            moduleFlag,
            showNewLabel,
            App.getConfig().getComToken(),
            App.getConfig().getUserToken()
        )
        // Only NewBF001 loads the duplicate-check config (request 16) and settings (request 4) and
        // turns the top icon into the config button. Other modules keep a search icon whose click
        // handler does nothing for them.
        if (moduleFlag == "NewBF001") {
            getCustomRepeatConfig()
            inflate.imSearch.setImageResource(R.mipmap.icon_repeat_config)
            getCustomRepeatSettingConfig()
        } else {
            inflate.imSearch.setImageResource(R.mipmap.icon_sousuo)
        }
    }

    private fun setOnClick() {
        // Clearing only hides the list and shows the empty state; list and the adapter keep their
        // old rows until the next search.
        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
            inflate.noData.visibility = View.VISIBLE
            inflate.list.visibility = View.GONE
            inflate.tvRepeatTitle.visibility = View.GONE
        }
        inflate.tvSearch.setOnClickListener {
            // Example: "  abc " becomes "abc". A blank result shows a toast and the empty state
            // instead of searching.
            etContent = inflate.searchEt.text.trim().toString()
            if (StringUtil.isBlank(etContent)) {
                ToastUtil.show(mContext, getString(R.string.mail_search_hint))
                inflate.noData.visibility = View.VISIBLE
                inflate.list.visibility = View.GONE
                inflate.tvRepeatTitle.visibility = View.GONE
            } else {
                // With the limit on, "abcd" (4 characters) stops here with a toast while "abcde"
                // goes on to search; the visible views are left as they were.
                if (wordLimitState) {
                    if (etContent.length < 5) {
                        ToastUtil.show(mContext,"请至少输入5个字符")
                        return@setOnClickListener
                    }
                }
                // Resetting from makes the response replace list. The loading indicator shown here
                // is hidden by stopLoading or showErrorMsg.
                from = 0
                inflate.noData.visibility = View.GONE
                inflate.list.visibility = View.VISIBLE
                App.loadingDefault(mActivity)
                // NewBF001 uses the V2 search with duplicate-check options and other modules use
                // the plain search; both report as request 6.
                if (moduleFlag == "NewBF001") {
                    reloadListV2()
                } else {
                    reloadList()
                }
                KeyBoardUtils.hideInput(mContext, inflate.searchEt)
            }
        }
        // Runs the same validation and search as the search button, triggered by the keyboard's
        // search key. Returning true consumes the action, including in the too-short case; any
        // other action returns false for default handling.
        inflate.searchEt.setOnEditorActionListener { v, actionId, event ->
            //判断是否为搜索键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                etContent = inflate.searchEt.text.trim().toString()
                if (StringUtil.isBlank(etContent)) {
                    ToastUtil.show(mContext, getString(R.string.mail_search_hint))
                    inflate.noData.visibility = View.VISIBLE
                    inflate.list.visibility = View.GONE
                    inflate.tvRepeatTitle.visibility = View.GONE
                } else {
                    if (wordLimitState) {
                        if (etContent.length < 5) {
                            ToastUtil.show(mContext,"请至少输入5个字符")
                            return@setOnEditorActionListener true
                        }
                    }
                    from = 0
                    inflate.noData.visibility = View.GONE
                    inflate.list.visibility = View.VISIBLE
                    App.loadingDefault(mActivity)
                    if (moduleFlag == "NewBF001") {
                        reloadListV2()
                    } else {
                        reloadList()
                    }
                    KeyBoardUtils.hideInput(mContext, inflate.searchEt)
                }
                true
            } else {
                false
            }
        }
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The clear button becomes INVISIBLE rather than GONE when the text is empty, so it
            // keeps its layout space.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                } else {
                    inflate.clear.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        quotationAdapter.setOnItemClickListener(object : CustomListAdapter.OnItemClickListener {
            // Prepares the more dialog for the tapped row. It copies the row's label ids from
            // lageMap into tags (left empty when the row has no entry) and marks matching
            // labelList entries checked, so a label dialog opens with the current labels.
            override fun onItemMoreListener(position: Int) {
                itemIndex = position
                val labels =
                    lageMap.get(list[itemIndex].asJsonObject.get("key_id").asString)

                tags.clear()
                labels?.forEach {
                    tags.add(it.labelId)
                }
                if (showNewLabel) {
                    labelList.forEach {
                        it.isChecked = tags.contains(it.labelId)
                    }
                } else {
                    // In the old label mode, check marks are refreshed only when a ChoseLageDialog
                    // already exists.
                    choseLageDialog?.let { dialog ->
                        labelList.forEach {
                            it.isChecked = tags.contains(it.labelId)
                        }
                        choseLageDialog?.updateLage(labelList)
                    }
                }
                showTabDialog?.show()
                // The row must carry focusFlag as an int; a blank auditState is passed as 0.
                showTabDialog?.setParameter(
                    false,
                    list[itemIndex].get("focusFlag").asInt,
                    moduleFlag,
                    if (!PatternUtil.isJsonBlank(list[itemIndex], "auditState"))
                        list[itemIndex].get("auditState").asInt
                    else 0,
                    false
                )
            }

            // Each action handler records the row and the action type, then asks the server for
            // permission. The actual work waits for request 10's response.
            override fun onItemReceiveListener(position: Int) {
                itemIndex = position
                doClickType = 0
                getOperateValidation()
            }

            override fun onItemAssignToListener(position: Int) {
                itemIndex = position
                doClickType = 1
                getOperateValidation()
            }

            override fun onItemRestoreListener(position: Int) {
                itemIndex = position
                doClickType = 2
                getOperateValidation()
            }

            override fun onItemCompletelyDeleteListener(position: Int) {
                itemIndex = position
                doClickType = 3
                getOperateValidation()
            }

            override fun onItemEditListener(position: Int) {
                // Edit, follow-up, add contact, mail and detail ignore rapid repeated taps through
                // Tool.isFastDoubleClicktwo. Receive, assign, restore and complete delete have no
                // such guard.
                if (Tool.isFastDoubleClicktwo()) {
                    return
                }
                itemIndex = position
                doClickType = 4
                getOperateValidation()
            }

            override fun onItemWriteFollowUpListener(position: Int) {
                if (Tool.isFastDoubleClicktwo()) {
                    return
                }
                itemIndex = position
                doClickType = 5
                getOperateValidation()
            }

            override fun onItemAddContactListener(position: Int) {
                if (Tool.isFastDoubleClicktwo()) {
                    return
                }
                itemIndex = position
                doClickType = 6
                getOperateValidation()
            }

            override fun onItemMailListener(position: Int) {
                if (Tool.isFastDoubleClicktwo()) {
                    return
                }
                itemIndex = position
                doClickType = 7
                getOperateValidation()
            }

            override fun onItemDetailListener(position: Int) {
                if (Tool.isFastDoubleClicktwo()) {
                    return
                }
                itemIndex = position
                doClickType = 13
                // Only the detail action shows loading before the check; stopLoading hides it when
                // request 10 finishes.
                App.loadingDefault(mActivity)
                getOperateValidation() //详情前先验证权限
            }
        })

        //重复配置
        inflate.imSearch.setOnClickListener {
            // Passes the current configuration items and options to RepeatConfigActivity. Changes
            // come back through CustomRepeatConfigEvent, not through an activity result.
            if (moduleFlag == "NewBF001") {
                val intent = Intent(mContext, RepeatConfigActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("RepeatConfigList", configList)
                bundle.putBoolean("QuerySuffix", querySuffix)
                bundle.putBoolean("Ignore", ignore)
                bundle.putBoolean("Mutual", mutual)
                bundle.putInt("FieldId", fieldId)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    /**
     * Dialogs are created only once, but their listeners are set again on every call.
     */
    private fun initTabDialog() {
        //更多 对话框
        if (showTabDialog == null) {
            showTabDialog = CustomShowTabDialog(mContext)
            showTabDialog?.setCancelable(true)
        }
        // Menu indices map to action types: 0 add contact (6), 1 labels (8), 2 high seas (9), 3
        // recycle bin (10), 6 transfer (14). Any other index only dismisses the dialog. itemIndex
        // still holds the row chosen in onItemMoreListener.
        showTabDialog?.setCreateListener {
            showTabDialog?.dismiss()
            when (it) {
                0 -> {
                    //添加联系人
                    doClickType = 6
                    getOperateValidation()
                }
                1 -> {
                    //标签
                    doClickType = 8
                    getOperateValidation()
                }
                2 -> {
                    //放入公海
                    doClickType = 9
                    getOperateValidation()
                }
                3 -> {
                    //放入回收站
                    doClickType = 10
                    getOperateValidation()
                }
                6 -> {
                    //移交
                    doClickType = 14
                    getOperateValidation()
                }
            }
        }

        //领取
        if (customDialog == null) {
            customDialog = CustomNewAddSearchDialog(mContext)
            customDialog?.setCancelable(true)
        }
        // The receive dialog returns the chosen department key, which becomes toDept in request 8.
        customDialog?.setCreateListener { posId, dkey, deptName ->
            getCustomDoReceiveData(dkey)
        }

        //分配
        if (assignDialog == null) {
            assignDialog = CustomAssignToDialog(mContext)
            assignDialog?.setCancelable(true)
        }
        // The account id and department key chosen here become toCtId and toDept in request 11.
        assignDialog?.setCreateListener { id, cuId, dkey ->
            getCustomAssignToData(cuId, dkey)
        }
    }

    /**
     * Shows the soft keyboard for the search box with no flags.
     */
    fun setInput() {
        val imm: InputMethodManager =
            inflate.searchEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(inflate.searchEt, 0)
    }


    /**
     * Sets up the list with pull refresh and load more both disabled, so results come only from
     * explicit searches. It then reads the module and language from arguments.
     */
    private fun setList() {
        inflate.list.layoutManager = LinearLayoutManager(mContext)
        inflate.list.adapter = quotationAdapter
        inflate.list.setPullRefreshEnabled(false)
        inflate.list.setLoadingMoreEnabled(false)
        inflate.list.setRefreshProgressStyle(22)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)

        // Falls back to NewBF001 when the argument key is absent.
        moduleFlag = arguments?.getString("CustomModuleCode", "NewBF001").toString()
        isLanguageEn = arguments?.getBoolean("IsLanguageEn") == true
        flagMap = EmoJiUtils.getNationalFlags()
        inflate.searchEt.hint = getString(R.string.custom_repeat_hint_tip)

        //字段脱敏
        if (SpUtil.getBoolean("MakeNewFrameWorkTag")) {
            // NewBF001 reads the mask states under its own keys and other modules under keys
            // ending in 2. The owner-only flag applies only to NewBF001 and is 0 otherwise.
            sensitiveName =
                SpUtil.getInt(if (moduleFlag == "NewBF001") "SensitiveCustomNameState" else "SensitiveCustomNameState2", 0)
            sensitiveMail =
                SpUtil.getInt(if (moduleFlag == "NewBF001") "SensitiveMailState" else "SensitiveMailState2", 0)
            sensitiveOwnerName =
                if (moduleFlag == "NewBF001") SpUtil.getInt("SensitiveOwnerCustomState", 0) else 0
            // The adapter gets the name and owner flags; the mail flag stays here for the mail
            // selection dialog.
            quotationAdapter.setSensitiveState(sensitiveName, sensitiveOwnerName)
        }
    }

    /**
     * Requests the module's list column setup as request 1.
     */
    private fun getListSet() {
        val params = mutableMapOf<String, Any>()
        params["moduleCode"] = moduleFlag

        mPresenter.getRequestObjectAsQuery(
            1,
            params,
            HttpManager.URLRequestObjectAsQueryMap.getNewCustomFieldShow
        )
    }

    /**
     * Requests all contact accounts (request 2) to build accountMap when no cache exists.
     */
    private fun getAccountList() {
        val params = mutableMapOf<String, Any>()
        params["dataType"] = "contact"
        params["funType"] = "all"

        mPresenter.getRequestArrayAsQuery(
            2,
            params,
            HttpManager.URLRequestArrayQueryMap.getAccountList
        )
    }

    /**
     * Requests the visible field setup (request 3). The response can hold NewBF001, NewBF007 and
     * NewBF003 field groups.
     */
    private fun getFilterFieldList() {
        val params = mutableMapOf<String, Any>()
        params["type"] = "show"
        params["moduleCode"] = moduleFlag

        mPresenter.getRequestObjectAsQuery(
            3,
            params,
            HttpManager.URLRequestObjectAsQueryMap.getFilterFieldList
        )
    }

    /**
     * Asks for three setting codes as request 4; only NewBF00162 is read from the response.
     */
    private fun getCustomRepeatSettingConfig() {
        val params = mutableMapOf<String, Any>()
        params["moduleCode"] = moduleFlag
        params["funCodeList"] = arrayListOf("NewBF00161", "NewBF00162", "NewBF00167")
        params["isNewArchCompany"] = true

        mPresenter.postRequestObjectAsBody(
            4,
            params,
            HttpManager.URLRequestObjectAsBodyKey.getCustomRepeatSettingConfig
        )
    }

    /**
     * Plain search: asks for six rows starting at offset from that match etContent, from the
     * custom or supplier duplicate list depending on moduleFlag.
     */
    private fun reloadList() {
        val params = mutableMapOf<String, Any>()
        params["moduleCode"] = moduleFlag
        params["isNewArchCompany"] = true
        params["from"] = from
        params["size"] = 6
        params["keywords"] = etContent
        params["type"] = "1"

        mPresenter.postRequestObjectAsBody(
            6,
            params,
            if (moduleFlag == "NewBF001") {
                HttpManager.URLRequestObjectAsBodyKey.getCustomRepeatList
            } else {
                HttpManager.URLRequestObjectAsBodyKey.getSupplierRepeatList
            }
        )
    }

    /**
     * Sends the same parameters as reloadList plus the duplicate-check options. fieldId is added
     * only when a specific field was chosen (not -1).
     */
    private fun reloadListV2(){
        val params = mutableMapOf<String, Any>()
        params["moduleCode"] = moduleFlag
        params["isNewArchCompany"] = true
        params["from"] = from
        params["size"] = 6
        params["keywords"] = etContent
        params["type"] = "1"
        //查重配置参数
        if(fieldId != -1){
            params["fieldId"] = fieldId
        }
        params["mutual"] = mutual
        params["ignore"] = ignore
        params["querySuffix"] = querySuffix

        mPresenter.postRequestObjectAsBody(
            6,
            params,
            HttpManager.URLRequestObjectAsBodyKey.getCustomRepeatListV2
        )
    }

    /**
     * Sends the row's key_id as a one-item custIds list (request 805) to fetch its contacts' mail.
     * Inside this method the local list shadows the field of the same name.
     */
    private fun setSendMail() {
        val params = mutableMapOf<String, Any>()
        val custId = list[itemIndex].asJsonObject["key_id"].asString
        val list = ArrayList<String>()
        list.add(custId)
        params["custIds"] = list
        params["isNewArchCompany"] = true

        mPresenter.postRequestArrayAsBody(
            805,
            params,
            if (moduleFlag == "NewBF001") {
                HttpManager.URLRequestArrayAsBodyKey.getCustomContactMail
            } else {
                HttpManager.URLRequestArrayAsBodyKey.getSupplierContactMail
            }
        )
    }

    /**
     * Marks the labels already on the row, then opens one of the two dialogs. Both send the chosen
     * ids with the row's key_id and keep them in updateLabelIds until BillLabelPutSuccess.
     */
    private fun setTags() {
        labelList.forEach {
            it.isChecked = tags.contains(it.labelId)
        }
        if (showNewLabel) {
            val dialog = NewBillChoseLageDialog(mContext)
            dialog.show()
            dialog.setParameter(labelList, moduleFlag)
            dialog.setCreateListener(object : NewBillChoseLageDialog.ClickListenerInterface {
                override fun clickOk(checkedList: ArrayList<LageBean>) {
                    val labelIds = arrayListOf<String>()
                    checkedList.forEach {
                        labelIds.add(it.labelId)
                    }
                    updateLabelIds = labelIds
                    billLabelPutPresenter.NewBillLabelPut(
                        labelIds,
                        list[itemIndex].asJsonObject["key_id"].asString,
                        moduleFlag,
                        App.getConfig().getComToken(),
                        App.getConfig().getUserToken()
                    )
                }

                // Reloads labels with the new-label flag set to true, so LageListSuccess refreshes
                // labelList after labels are edited from the dialog.
                override fun upDateLabels() {
                    lageListPresenter.NewLageList(
                        moduleFlag,
                        true,
                        App.getConfig().getComToken(),
                        App.getConfig().getUserToken()
                    )
                }
            })
        } else {
            choseLageDialog = ChoseLageDialog(mContext, labelList)
            choseLageDialog?.setOnClickListener(object : ChoseLageDialog.OnClickListener {
                override fun click_done(checkedList: List<LageBean>) {
                    val labelIds = arrayListOf<String>()
                    // Example: six checked labels show the limit toast and nothing is saved; five
                    // or fewer are sent and the dialog closes.
                    if (checkedList.size > 5) {
                        ToastUtil.showToast(getString(R.string.up_five_tags))
                        return
                    }
                    checkedList.forEach {
                        labelIds.add(it.labelId)
                    }
                    updateLabelIds = labelIds
                    billLabelPutPresenter.NewBillLabelPut(
                        labelIds,
                        list[itemIndex].asJsonObject["key_id"].asString,
                        moduleFlag,
                        App.getConfig().getComToken(),
                        App.getConfig().getUserToken()
                    )
                    choseLageDialog!!.cancle()
                }

                // Opens AddLageActivity for this module with type 10 and tag 20.
                override fun go() {
                    val intent = Intent(mContext, AddLageActivity::class.java)
                    intent.putExtra("type", 10)
                    intent.putExtra("tag", 20)
                    intent.putExtra("ModuleFlag", moduleFlag)
                    startActivity(intent)
                }
            })

            choseLageDialog?.builder()?.show()
        }
    }

    /**
     * Converts the response to JSON text with Gson, reparses it with fastjson, and decodes it into
     * LageBean items that replace the contents of labelList.
     */
    override fun LageListSuccess(data: Any?) {
        val parseArray = JSONArray.parseArray(Gson().toJson(data))
        val dataList = GsonUtils.GsonToObject<Any>(parseArray.toString(), object : TypeToken<List<LageBean>>() {}.type)
        labelList.clear()
        labelList.addAll(dataList as List<LageBean>)
    }

    /**
     * Applies a confirmed label save to the row at itemIndex. tags gets the saved ids, and lageMap
     * gets the matching LageBean items in saved order. Example: saved ids [b, a] with labelList
     * [a, b, c] give [b, a]; an id missing from labelList is dropped.
     */
    override fun BillLabelPutSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_set_success))
        tags.clear()
        tags.addAll(updateLabelIds)

        val dataList = arrayListOf<LageBean>()
        for (i in 0 until updateLabelIds.size) {
            for (j in 0 until labelList.size) {
                if (updateLabelIds[i] == labelList[j].labelId) {
                    dataList.add(labelList[j])
                }
            }
        }

        lageMap[list[itemIndex].asJsonObject["key_id"].asString] = dataList
        // Adapter positions are one past the list index in every notify call in this class.
        quotationAdapter.notifyItemChanged(itemIndex + 1)
    }

    /**
     * Fetches fresh detail for one row (request 9) after it was edited on another screen.
     */
    private fun getEditCustomRefreshItem(quotaId: String) {
        val params = mutableMapOf<String, Any>()
        params["moduleCode"] = moduleFlag
        params["masterKeyId"] = quotaId
        params["structId"] = 1
        mPresenter.postRequestArrayAsBody(
            9,
            params,
            HttpManager.URLRequestArrayAsBodyKey.getCustomDetailInfo
        )
    }

    /**
     * Requests the departments the user may receive into (request 7); the result fills receiveList
     * and opens the receive dialog.
     */
    private fun getCustomReceiveList() {
        val params = mutableMapOf<String, Any>()
        params["dataType"] = "department"
        params["funType"] = "withRight"
        params["moduleCode"] = moduleFlag
        params["optCode"] = "otReceive"
        params["deptCascade"] = true
        params["ctId"] = App.getConfig().getCtId()
        params["isNewArchCompany"] = true

        mPresenter.getRequestArrayAsQuery(
            7,
            params,
            HttpManager.URLRequestArrayQueryMap.getAccountList
        )
    }

    /**
     * Receives the row into department key. NewBF001 sends the id as custId and other modules as
     * keyId. Request 8 removes the row on success.
     */
    private fun getCustomDoReceiveData(key: String) {
        val params = mutableMapOf<String, Any>()
        params["isNewArchCompany"] = true
        params["moduleCode"] = moduleFlag
        params["optCode"] = "otReceive"
        params["toDept"] = key
        if (moduleFlag == "NewBF001") {
            params["custId"] = list[itemIndex]["key_id"].asString
        } else {
            params["keyId"] = list[itemIndex]["key_id"].asString
        }
        mPresenter.postNoResponseAsBody(
            8,
            params,
            if (moduleFlag == "NewBF001") {
                HttpManager.URLNoResponseAsBodyKey.getCustomDoReceiveData
            } else {
                HttpManager.URLNoResponseAsBodyKey.getSupplierDoReceiveData
            }
        )
    }

    /**
     * A row outside list is ignored, so a stale itemIndex sends nothing. Each action type becomes
     * an optCode, with 6 (add contact) and 13 (detail) both checking otView. The response is
     * handled as request 10.
     */
    private fun getOperateValidation() {
        if (itemIndex in 0 until list.size) {
            val params = mutableMapOf<String, Any>()
            val billId = list[itemIndex]["key_id"].asString
            params["billId"] = billId
            params["isNewArchCompany"] = true
            params["moduleCode"] = moduleFlag
            when (doClickType) {
                0 -> {
                    params["optCode"] = "otReceive"
                }
                1 -> {
                    params["optCode"] = "otDistribution"
                }
                2 -> {
                    params["optCode"] = "otReply"
                }
                3 -> {
                    params["optCode"] = "otThoroughDelete"
                }
                4 -> {
                    params["optCode"] = "otEdit"
                }
                5 -> {
                    params["optCode"] = "otNew"
                }
                6,13 -> {
                    params["optCode"] = "otView"
                }
                7 -> {
                    params["optCode"] = "otSendEmail"
                }
                8 -> {
                    params["optCode"] = "otLabel"
                }
                9 -> {
                    params["optCode"] = "otPutSeas"
                }
                10 -> {
                    params["optCode"] = "otDelete"
                }
                14->{
                    params["optCode"] = "otBatchTransfer"
                }
            }

            mPresenter.postNoResponseAsBody(
                10,
                params,
                HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation
            )
        }
    }

    /**
     * Assigns the row to account ctId in department deptKey; request 11 removes the row on
     * success.
     */
    private fun getCustomAssignToData(ctId: String, deptKey: String) {
        val params = mutableMapOf<String, Any>()
        params["isNewArchCompany"] = true
        params["moduleCode"] = moduleFlag
        params["optCode"] = "otDistribution"
        params["toCtId"] = ctId
        params["toDept"] = deptKey
        if (moduleFlag == "NewBF001") {
            params["custId"] = list[itemIndex]["key_id"].asString
        } else {
            params["keyId"] = list[itemIndex]["key_id"].asString
        }
        mPresenter.postNoResponseAsBody(
            11,
            params,
            if (moduleFlag == "NewBF001") {
                HttpManager.URLNoResponseAsBodyKey.getCustomAssignToData
            } else {
                HttpManager.URLNoResponseAsBodyKey.getSupplierAssignToData
            }

        )
    }

    /**
     * Restores the row (request 12); success sets delState to "0" locally.
     */
    private fun getCustomDoRecoveryData() {
        val params = mutableMapOf<String, Any>()
        params["keyId"] = list[itemIndex]["key_id"].asString
        params["moduleCode"] = moduleFlag
        params["isNewArchCompany"] = true

        mPresenter.postNoResponseAsBody(
            12,
            params,
            if (moduleFlag == "NewBF001") {
                HttpManager.URLNoResponseAsBodyKey.getCustomDoRecoveryData
            } else {
                HttpManager.URLNoResponseAsBodyKey.getSupplierDoRecoveryData
            }
        )
    }

    //彻底删除需要二次弹窗提示
    private fun getCustomCompletelyDelete() {
        // Nothing is sent until the right button is confirmed; request 13 then removes the row.
        // key_id is read when the button is pressed, so itemIndex must still point at the row
        // then.
        AlertFragmentDialog.Builder(mActivity as FragmentActivity)
            .setContent(getString(R.string.email_delete))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                val params = mutableMapOf<String, Any>()
                params["keyId"] = list[itemIndex]["key_id"].asString
                params["moduleCode"] = moduleFlag
                params["isNewArchCompany"] = true

                mPresenter.postNoResponseAsBody(
                    13,
                    params,
                    if (moduleFlag == "NewBF001") {
                        HttpManager.URLNoResponseAsBodyKey.getCustomCompletelyDelete
                    } else {
                        HttpManager.URLNoResponseAsBodyKey.getSupplierCompletelyDelete
                    }
                )
            }
            .build()
    }

    //放入回收站
    private fun getCustomRecycleBinData() {
        // After confirmation, marks the row deleted through request 14, which sets delState to "1"
        // locally instead of removing the row.
        AlertFragmentDialog.Builder(mActivity as FragmentActivity)
            .setContent(getString(R.string.email_delete))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                val params = mutableMapOf<String, Any>()
                params["moduleCode"] = moduleFlag
                params["isNewArchCompany"] = true
                params["optCode"] = "otDelete"
                if (moduleFlag == "NewBF001") {
                    params["custId"] = list[itemIndex]["key_id"].asString
                } else {
                    params["keyId"] = list[itemIndex]["key_id"].asString
                }
                mPresenter.postNoResponseAsBody(
                    14,
                    params,
                    if (moduleFlag == "NewBF001") {
                        HttpManager.URLNoResponseAsBodyKey.deleteNewFollowUpSelected
                    } else {
                        HttpManager.URLNoResponseAsBodyKey.deleteNewSupplierData
                    }
                )
            }
            .build()
    }

    /**
     * After confirmation, sends the row to the high seas (request 15), which sets seasFlag to "1"
     * locally.
     */
    private fun getCustomPutHighSeasData() {
        AlertFragmentDialog.Builder(mActivity as FragmentActivity)
            .setContent(getString(R.string.custom_high_seas_tip))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                val params = mutableMapOf<String, Any>()
                params["moduleCode"] = moduleFlag
                params["isNewArchCompany"] = true
                params["optCode"] = "otPutSeas"
                if (moduleFlag == "NewBF001") {
                    params["custId"] = list[itemIndex]["key_id"].asString
                } else {
                    params["keyId"] = list[itemIndex]["key_id"].asString
                }
                mPresenter.postNoResponseAsBody(
                    15,
                    params,
                    if (moduleFlag == "NewBF001") {
                        HttpManager.URLNoResponseAsBodyKey.getCustomPutHighSeasData
                    } else {
                        HttpManager.URLNoResponseAsBodyKey.getSupplierPutHighSeasData
                    }
                )
            }
            .build()
    }

    //获取查重配置项列表
    private fun getCustomRepeatConfig(){
        // Loads the duplicate-check field options (request 16) that RepeatConfigActivity displays.
        val params = mutableMapOf<String, Any>()
        params["moduleCode"] = moduleFlag
        params["type"] = "show"
        params["isNewArchCompany"] = true

        mPresenter.getRequestObjectAsQuery(
            16,
            params,
            HttpManager.URLRequestObjectAsQueryMap.getCustomRepeatConfig
        )
    }

    /**
     * Runs for any request code: ends the list's refresh and load-more states and hides the global
     * loader.
     */
    override fun stopLoading(code: Int) {
        inflate.list.refreshComplete()
        inflate.list.loadMoreComplete()
        App.hideLoading()
    }

    override fun showLoading(content: String, code: Int) {
    }

    /**
     * Logs and shows the server message; list and adapter state are left unchanged.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(
        response: Any?,
        code: Int,
        body: Map<String, Any>?,
        query: Map<String, Any>?
    ) {
        // Each request code here matches the first argument of a presenter call in this class.
        when (code) {
            1 -> {
                // Request 1 keeps the list columns except empty names and fields the row renders
                // itself; NewBF001 also drops custState, and other modules drop supplierNature.
                val jsonObject = (response as JsonObject)
                val ownerListSet = GsonUtils.GsonToObject<Any>(
                    jsonObject["ownerListSet"].toString(),
                    object : TypeToken<ArrayList<QuotationFieldShowBean>>() {}.type
                )
                listFieldArr.clear()
                (ownerListSet as ArrayList<QuotationFieldShowBean>).forEach {
                    if (it.fieldName != "" && it.fieldName != "custName" && it.fieldName != "billCode" && it.fieldName != "tags" && it.fieldName != "custTracks"
                        && (if (moduleFlag == "NewBF001") it.fieldName != "custState" else it.fieldName != "supplierNature")
                    ) {
                        listFieldArr.add(it)
                    }
                }
                quotationAdapter.setListField(listFieldArr)
            }
            2 -> {
                // Request 2 rebuilds accountMap keyed by ctId text, refilling the same map
                // instance and handing it to the adapter.
                val dataList = GsonUtils.GsonToObject<Any>(
                    response.toString(),
                    object : TypeToken<List<PersonnelBean>>() {}.type
                )
                accountMap.clear()
                (dataList as List<PersonnelBean>).forEach {
                    this.accountMap[it.ctId.toString()] = it
                }
                quotationAdapter.setAccountMap(accountMap)
            }
            3 -> {
                // Request 3 rebuilds the columns from the NewBF001, NewBF007 and NewBF003 groups,
                // in that order. A missing or non-array group adds nothing.
                val jsonObject = (response as JsonObject)
                listFieldArr.clear()
                if (!PatternUtil.isJsonBlank(jsonObject, "NewBF001")) {
                    if (jsonObject["NewBF001"].isJsonArray) {
                        val fieldShow = GsonUtils.GsonToObject<Any>(
                            jsonObject["NewBF001"].asJsonArray.toString(),
                            object : TypeToken<ArrayList<QuotationFieldShowBean>>() {}.type
                        )
                        (fieldShow as ArrayList<QuotationFieldShowBean>).forEach {
                            if (it.fieldName != "" && it.fieldName != "custName") {
                                // Only fields with isCheckShow 1 become columns, excluding tags,
                                // custTracks and custStage. The custTracks isCheckShow value goes
                                // to the adapter separately.
                                if (it.isCheckShow == 1 && it.fieldName != "tags" && it.fieldName != "custTracks" && it.fieldName != "custStage") {
                                    listFieldArr.add(it)
                                }
                                if (it.fieldName == "custTracks") {
                                    quotationAdapter.filterFieldCheckShow(it.isCheckShow)
                                }
                            }
                        }
                    }
                }

                if (!PatternUtil.isJsonBlank(jsonObject, "NewBF007")) {
                    if (jsonObject["NewBF007"].isJsonArray) {
                        val fieldShow = GsonUtils.GsonToObject<Any>(
                            jsonObject["NewBF007"].asJsonArray.toString(),
                            object : TypeToken<ArrayList<QuotationFieldShowBean>>() {}.type
                        )
                        (fieldShow as ArrayList<QuotationFieldShowBean>).forEach {
                            // The NewBF007 group follows the same rule, but excludes
                            // supplierNature instead of custStage.
                            if (it.fieldName != "" && it.fieldName != "custName") {
                                if (it.isCheckShow == 1 && it.fieldName != "tags" && it.fieldName != "custTracks" && it.fieldName != "supplierNature") {
                                    listFieldArr.add(it)
                                }
                                if (it.fieldName == "custTracks") {
                                    quotationAdapter.filterFieldCheckShow(it.isCheckShow)
                                }
                            }
                        }
                    }
                }

                //联系人字段
                if (!PatternUtil.isJsonBlank(jsonObject, "NewBF003")) {
                    if (jsonObject["NewBF003"].isJsonArray) {
                        val fieldShow = GsonUtils.GsonToObject<Any>(
                            jsonObject["NewBF003"].asJsonArray.toString(),
                            object : TypeToken<ArrayList<QuotationFieldShowBean>>() {}.type
                        )
                        (fieldShow as ArrayList<QuotationFieldShowBean>).forEach {
                            // Contact fields become columns when isCheckShow is 1. cnFieldCaption
                            // gets a fixed <联系人> suffix, and enFieldCaption gets the
                            // schedule_content_type4 string in angle brackets.
                            if (it.fieldName != "" && it.isCheckShow == 1) {
                                it.cnFieldCaption = it.cnFieldCaption + "<联系人>"
                                it.enFieldCaption =
                                    it.enFieldCaption + "<" + getString(R.string.schedule_content_type4) + ">"
                                listFieldArr.add(it)
                            }
                        }
                    }
                }

                quotationAdapter.setListField(listFieldArr)
            }
            4 -> {
                // Request 4 reads only NewBF00162; if that key is absent, the previous
                // wordLimitState stays.
                val data = (response as JsonObject)
                if (!PatternUtil.isJsonBlank(data, "NewBF00162")) {
                    this.wordLimitState = data["NewBF00162"].asBoolean
                }
            }
            6 -> {
                // Request 6 replaces list when from is 0, and a response without a list array
                // clears it. Either way, lageMap and the adapter are rebuilt.
                val jsonObject = (response as JsonObject)
                if (jsonObject.has("list") && jsonObject["list"].isJsonArray) {
                    val dataList = GsonUtils.GsonToObject<Any>(
                        jsonObject["list"].asJsonArray.toString(),
                        object : TypeToken<ArrayList<JsonObject>>() {}.type
                    )
                    if (from == 0) {
                        list.clear()
                    }
                    list.addAll(dataList as ArrayList<JsonObject>)
                    LG.i("list " + this.list.size + " " + list)
                } else {
                    list.clear()
                }
                customListData()
                // The result title shows only when there is at least one row; otherwise the empty
                // view shows.
                if (list.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                    inflate.tvRepeatTitle.visibility = View.GONE
                } else {
                    inflate.noData.visibility = View.GONE
                    inflate.tvRepeatTitle.visibility = View.VISIBLE
                }
            }
            7 -> {
                // Request 7 keeps departments with inUse "1". The dialog opens whenever the server
                // returned at least one department, even if none passes the filter.
                val dataList = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                ) as ArrayList<JsonObject>
                receiveList.clear()
                if (dataList.size > 0) {
                    dataList.forEach {
                        if (it.has("inUse") && it["inUse"].asString == "1") {
                            receiveList.add(it)
                        }
                    }

                    customDialog?.show()
                    customDialog?.setParameter(
                        receiveList, "dkey", "deptName", getString(R.string.collecting_customers), "",
                        1, 0
                    )
                }
            }
            8 -> {
                // Requests 8 (receive) and 11 (assign) remove the row on success.
                // notifyItemRangeChanged rebinds the rows after it so their positions stay
                // current.
                val success = response as Boolean
                if (success) {
                    list.removeAt(itemIndex)
                    quotationAdapter.notifyItemRemoved(itemIndex + 1)
                    quotationAdapter.notifyItemRangeChanged(itemIndex + 1, list.size)
                }
            }
            9 -> {
                // Request 9 copies from the first detail item only the keys the row already has,
                // so new keys in the detail are ignored, then redraws the row.
                val dataList = response as JsonArray
                if (dataList.size() > 0 && dataList[0].isJsonObject) {
                    val dataItem = dataList[0].asJsonObject
                    val bean = list[itemIndex].asJsonObject
                    for (i in bean.keySet()) {
                        if (dataItem.has(i)) {
                            bean.add(i, dataItem[i])
                        }
                    }
                    quotationAdapter.notifyItemChanged(itemIndex + 1)
                }
            }
            10 -> {
                val success = response as Boolean
                // Request 10: a true result runs the action chosen by doClickType, and false shows
                // a no-permission toast.
                if (success) {
                    if (doClickType == 0) {
                        //领取
                        if (receiveList.size > 0) {
                            customDialog?.show()
                            customDialog?.setParameter(
                                receiveList, "dkey", "deptName",
                                getString(R.string.collecting_customers), "", 1, 0
                            )
                        } else {
                            getCustomReceiveList()
                        }
                    } else if (doClickType == 1) {
                        //分配
                        assignDialog?.show()
                    } else if (doClickType == 2) {
                        //恢复
                        getCustomDoRecoveryData()
                    } else if (doClickType == 3) {
                        //彻底删除
                        getCustomCompletelyDelete()
                    } else if (doClickType == 4) {
                        //编辑
                        val intent = Intent(mContext, WriteFollowUpActivity::class.java)
                        // Edit opens the follow-up form with the full row, its index, the tab
                        // index and the edit flag. The CustomEditToHomePageEvent handler later
                        // uses an index to refresh the row.
                        intent.putExtra("ModuleFlag", moduleFlag)
                        intent.putExtra(
                            "NewQuotationData",
                            GsonUtils.GsonString(list[itemIndex])
                        )
                        intent.putExtra("SelectItemIndex", itemIndex)
                        intent.putExtra("CustomTabIndex", tabIndex)
                        intent.putExtra("NewContactsEditState", true)
                        startActivity(intent)
                    } else if (doClickType == 5) {
                        //写跟进
                        val intent = Intent(mContext, WriteFollowUpActivity::class.java)
                        // Follow-ups are written under NewBF004 for NewBF001 and under NewBF016
                        // otherwise.
                        intent.putExtra(
                            "ModuleFlag",
                            if (moduleFlag == "NewBF001") "NewBF004" else "NewBF016"
                        )
                        intent.putExtra(
                            "NewQuotationData",
                            GsonUtils.GsonString(list[itemIndex])
                        )
                        startActivity(intent)
                    } else if (doClickType == 6) {
                        //添加联系人
                        val nowData = JsonObject()
                        // Builds a small record from the row's key_id and ownerCtId, plus its id
                        // and name as custId/custName for NewBF001 or supplierId/supplierName
                        // otherwise. A blank name is sent as an empty string, and ownerCtId must
                        // exist on the row.
                        nowData.addProperty(
                            "key_id",
                            list[itemIndex].asJsonObject["key_id"].asString
                        )
                        nowData.addProperty(
                            "ownerCtId",
                            list[itemIndex].asJsonObject["ownerCtId"].asString
                        )
                        if (moduleFlag == "NewBF001") {
                            nowData.addProperty(
                                "custId",
                                list[itemIndex].asJsonObject["key_id"].asString
                            )
                            nowData.addProperty(
                                "custName",
                                if (!PatternUtil.isJsonBlank(list[itemIndex], "custName")) {
                                    list[itemIndex].asJsonObject["custName"].asString
                                } else {
                                    ""
                                }
                            )
                        } else {
                            nowData.addProperty(
                                "supplierId",
                                list[itemIndex].asJsonObject["key_id"].asString
                            )
                            nowData.addProperty(
                                "supplierName",
                                if (!PatternUtil.isJsonBlank(list[itemIndex], "supplierName")) {
                                    list[itemIndex].asJsonObject["supplierName"].asString
                                } else {
                                    ""
                                }
                            )
                        }
                        val intent = Intent(mContext, WriteFollowUpActivity::class.java)
                        // Contacts are created under NewBF003 for NewBF001 and under NewBF018
                        // otherwise.
                        intent.putExtra(
                            "ModuleFlag",
                            if (moduleFlag == "NewBF001") {
                                "NewBF003"
                            } else {
                                "NewBF018"
                            }
                        )
                        intent.putExtra("NewQuotationData", GsonUtils.GsonString(nowData))
                        startActivity(intent)
                    } else if (doClickType == 7) {
                        //发邮件
                        setSendMail()
                    } else if (doClickType == 8) {
                        //标签
                        setTags()
                    } else if (doClickType == 9) {
                        //放入公海
                        getCustomPutHighSeasData()
                    } else if (doClickType == 10) {
                        //放入回收站
                        getCustomRecycleBinData()
                    } else if (doClickType == 13) {
                        // For detail, quotaId comes from custId when moduleFlag is NewBF004 and
                        // from key_id otherwise.
                        val item = list[itemIndex]
                        val intent = Intent(mContext, CustomDetailActivity::class.java)
                        if (moduleFlag == "NewBF004") {
                            intent.putExtra("quotaId", item.asJsonObject["custId"].asString)
                        } else {
                            intent.putExtra("quotaId", item.asJsonObject["key_id"].asString)
                        }
                        intent.putExtra("ModuleFlag", moduleFlag)
                        intent.putExtra("NewQuotationData", GsonUtils.GsonString(item))
                        intent.putExtra("SelectItemIndex", itemIndex)
                        intent.putExtra("CustomTabIndex", tabIndex)
                        // The name shown on the detail screen is custName for NewBF001 and
                        // contName otherwise, passed through hideSensitiveCustomRepeat with the
                        // keyword and sensitiveName.
                        intent.putExtra(
                            "CustomRepeatItemName",
                            PatternUtil.hideSensitiveCustomRepeat(
                                item[if (moduleFlag != "NewBF001") "contName" else "custName"].asString,
                                etContent,
                                sensitiveName
                            )
                        )
                        mContext.startActivity(intent)
                    } else if (doClickType == 14) {
                        // Transfer opens CustomTransferActivity with just the module and the row's
                        // key.
                        val intent = Intent(mContext, CustomTransferActivity::class.java)
                        intent.putExtra("ModuleFlag", moduleFlag)
                        intent.putExtra("CustomerKeyId", list[itemIndex]["key_id"].asString)
                        mContext.startActivity(intent)
                    }
                } else {
                    ToastUtil.show(mContext, getString(R.string.no_operation_permission))
                }
            }
            11 -> {
                val success = response as Boolean
                if (success) {
                    list.removeAt(itemIndex)
                    quotationAdapter.notifyItemRemoved(itemIndex + 1)
                    quotationAdapter.notifyItemRangeChanged(itemIndex + 1, list.size)
                }
            }
            12 -> {
                val success = response as Boolean
                if (success) {
                    // Request 12 (restore) sets delState to "0" and request 14 (recycle bin) sets
                    // it to "1". In both cases the row stays in the list and is only redrawn.
                    list[itemIndex].addProperty("delState", "0")
                    quotationAdapter.notifyItemChanged(itemIndex + 1)
                }
            }
            13 -> {
                val success = response as Boolean
                if (success) {
                    list.removeAt(itemIndex)
                    quotationAdapter.notifyItemRemoved(itemIndex + 1)
                    quotationAdapter.notifyItemRangeChanged(itemIndex + 1, list.size)
                }
            }
            14 -> {
                val success = response as Boolean
                if (success) {
                    list[itemIndex].addProperty("delState", "1")
                    quotationAdapter.notifyItemChanged(itemIndex + 1)
                }
            }
            15 -> {
                val success = response as Boolean
                if (success) {
                    // Request 15 sets seasFlag to "1" and redraws the row without removing it.
                    list[itemIndex].addProperty("seasFlag", "1")
                    quotationAdapter.notifyItemChanged(itemIndex + 1)
                }
            }
            805 -> {
                // Request 805 reads the contacts of the first item and keeps those with a
                // non-blank mailAddress as name and email pairs; each kept contact must have
                // contName.
                val dataList = response as JsonArray
                val custcontacts = dataList[0].asJsonObject["custcontacts"].asJsonArray
                val emailList = arrayListOf<MailSearchBean>()
                custcontacts.forEach {
                    val contactBean = it.asJsonObject
                    if (!PatternUtil.isJsonBlank(contactBean, "mailAddress") && !StringUtil.isBlank(contactBean["mailAddress"].asString)) {
                        val bean = MailSearchBean()
                        bean.name = contactBean["contName"].asString
                        bean.email = contactBean["mailAddress"].asString
                        emailList.add(bean)
                    }
                }
                if (emailList.size > 0) {
                    //联系人字段脱敏仅在非负责人是自己的列表生效
                    val ownerIsSelf =
                        sensitiveOwnerName == 1 && !PatternUtil.isJsonBlank(list[itemIndex].asJsonObject, "ownerCtId") && list[itemIndex].asJsonObject["ownerCtId"].asString == App.getConfig().getCtId().toString()
                    // Masking is lifted only when the owner flag is 1 and the row's ownerCtId
                    // equals the current user's ctId. Example: with sensitiveName 1 and
                    // sensitiveMail 1, such a row gives the dialog 0 and 0; any other row gives 1
                    // and 1.
                    val newSensitiveState = if (ownerIsSelf) 0 else sensitiveName
                    val newMailState = if (ownerIsSelf) 0 else sensitiveMail
                    val mailSelectDialog =
                        QuotationMailSelectDialog(mContext, emailList, newSensitiveState, newMailState)
                    mailSelectDialog.setCancelable(true)
                    mailSelectDialog.show()
                    // Selection is handled by CustomRepeatFragmentMailSelectListener, which gets
                    // the dialog and this fragment.
                    mailSelectDialog.setCreateListener(
                        CustomRepeatFragmentMailSelectListener(
                            mailSelectDialog,
                            this@CustomRepeatFragment
                        )
                    )
                } else {
                    ToastUtil.show(mActivity, getString(R.string.no_contact_email))
                }
            }
            16 ->{
                // Request 16 keeps NewBF001 items with isCheck 1, using the English caption when
                // isLanguageEn is set. It then adds NewBF003 items prefixed with the
                // schedule_content_type4 string and a dash; for example, caption Email becomes
                // that prefix, then "-", then Email.
                val data = (response as JsonObject)
                configList.clear()
                if (!PatternUtil.isJsonBlank(data, "NewBF001", 3)) {
                    val list = GsonUtils.GsonToObject(data["NewBF001"].asJsonArray.toString(), object : TypeToken<ArrayList<QuotationScreenListSetBean>>() {}.type) as ArrayList<QuotationScreenListSetBean>
                    for (i in list.indices) {
                        if (list[i].isCheck == 1) {
                            if (isLanguageEn) {
                                list[i].cnFieldCaption = list[i].enFieldCaption
                            }
                            configList.add(list[i])
                        }
                    }
                }
                if (!PatternUtil.isJsonBlank(data, "NewBF003", 3)) {
                    val list = GsonUtils.GsonToObject(data["NewBF003"].asJsonArray.toString(), object : TypeToken<ArrayList<QuotationScreenListSetBean>>() {}.type) as ArrayList<QuotationScreenListSetBean>
                    for (i in list.indices) {
                        if (list[i].isCheck == 1) {
                            list[i].cnFieldCaption = getString(R.string.schedule_content_type4) + "-" + if (isLanguageEn) list[i].enFieldCaption else list[i].cnFieldCaption
                            configList.add(list[i])
                        }
                    }
                }
                // An ALL item with fieldId -1 always goes first, even when both groups are empty;
                // choosing it leaves fieldId out of the V2 search.
                val bean = QuotationScreenListSetBean()
                bean.cnFieldCaption = getString(R.string.all)
                bean.fieldName = "ALL"
                bean.fieldId = -1
                configList.add(0, bean)
            }
        }
    }

    /**
     * Rebuilds lageMap from each row's _convert.tags array, converting label_id, color, label_name
     * and label_type into LageBean; rows without a tags array get no entry. Every row is reset to
     * isOpenMore false before the adapter receives the list, the keyword and the maps.
     */
    private fun customListData() {
        lageMap.clear()
        list.forEach {
            if (it.has("_convert") && it.asJsonObject["_convert"].asJsonObject.has("tags") && !it.asJsonObject["_convert"].asJsonObject["tags"].isJsonNull && it.asJsonObject["_convert"].asJsonObject["tags"].isJsonArray) {
                val tags = it.asJsonObject["_convert"].asJsonObject["tags"].asJsonArray
                val tagsList = arrayListOf<LageBean>()
                val tagsKeyId = it.asJsonObject["key_id"].asString
                tags.forEach { tagsLiit ->
                    val tagBean = LageBean()
                    tagBean.labelId = tagsLiit.asJsonObject["label_id"].asString
                    tagBean.color = tagsLiit.asJsonObject["color"].asInt
                    tagBean.labelName = tagsLiit.asJsonObject["label_name"].asString
                    tagBean.labelType = tagsLiit.asJsonObject["label_type"].asInt
                    tagsList.add(tagBean)
                    this.lageMap[tagsKeyId] = tagsList
                }
            }
            it.addProperty("isOpenMore", false)
        }
        quotationAdapter.setSensitiveSearch(etContent)
        quotationAdapter.setDataNotify(list, moduleFlag, lageMap, flagMap, tabIndex, isLanguageEn)
    }

    /**
     * setList disables pull refresh. When this does run, it restarts from offset 0 with the plain
     * search.
     */
    override fun onRefresh() {
        from = 0
        reloadList()
    }

    /**
     * setList disables load more, so this only ends the loading state.
     */
    override fun onLoadMore() {
        inflate.list.loadMoreComplete()
    }

    /**
     * Unregisters from EventBus, matching the registration in loadData.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Handles star changes from other screens by finding the row by key_id and setting focusFlag.
     * Events for other modules or unknown ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomStarMarkEvent) {
        if (moduleFlag != event.moduleCode) return
        val id = event.id
        val state = event.state
        if (list.size > 0) {
            // indexOfFirst returns -1 when no row matches, and every row must have key_id.
            val index = list.indexOfFirst { id == it.asJsonObject["key_id"].asString }
            if (index != -1) {
                list[index].addProperty("focusFlag", state)
                quotationAdapter.notifyItemChanged(index + 1)
            }
        }
    }

    /**
     * Replaces a row's labels in lageMap when its id is found in list, then redraws that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomLabelListEvent) {
        if (moduleFlag != event.moduleCode) return
        val id = event.id
        if (list.size > 0) {
            val index = list.indexOfFirst { id == it.asJsonObject["key_id"].asString }
            if (index != -1) {
                lageMap[id] = event.list
                quotationAdapter.notifyItemChanged(index + 1)
            }
        }
    }

    /**
     * Refreshes a row edited elsewhere through request 9. event.index must be a valid list index,
     * and itemIndex is overwritten even when the tab does not match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomEditToHomePageEvent) {
        if (moduleFlag != event.moduleCode) return
        itemIndex = event.index
        if (event.tabIndex == tabIndex) {
            val quotaId = list[itemIndex].asJsonObject["key_id"].asString
            getEditCustomRefreshItem(quotaId)
        }
    }

    /**
     * Index-based events apply only when the tab matches. They overwrite itemIndex and need
     * event.index to be a valid position in list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomRecoveryEvent) {
        if (moduleFlag != event.moduleCode) return
        val tabPosition = event.tabIndex
        val selectionItemIndex = event.index
        if (this.tabIndex == tabPosition) {
            itemIndex = selectionItemIndex
            list[itemIndex].addProperty("delState", "0")
            quotationAdapter.notifyItemChanged(itemIndex + 1)
        }
    }

    /**
     * Removes the row and rebinds the rows after it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomCompletelyDeleteEvent) {
        if (moduleFlag != event.moduleCode) return
        val tabPosition = event.tabIndex
        val selectionItemIndex = event.index
        if (this.tabIndex == tabPosition) {
            itemIndex = selectionItemIndex
            list.removeAt(itemIndex)
            quotationAdapter.notifyItemRemoved(itemIndex + 1)
            quotationAdapter.notifyItemRangeChanged(itemIndex + 1, list.size)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomRecycleBinEvent) {
        if (moduleFlag != event.moduleCode) return
        val tabPosition = event.tabIndex
        val selectionItemIndex = event.index
        if (this.tabIndex == tabPosition) {
            itemIndex = selectionItemIndex
            list[itemIndex].addProperty("delState", "1")
            quotationAdapter.notifyItemChanged(itemIndex + 1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomPutHighSeasEvent) {
        if (moduleFlag != event.moduleCode) return
        val tabPosition = event.tabIndex
        val selectionItemIndex = event.index
        if (this.tabIndex == tabPosition) {
            itemIndex = selectionItemIndex
            list[itemIndex].addProperty("seasFlag", "1")
            quotationAdapter.notifyItemChanged(itemIndex + 1)
        }
    }

    /**
     * Assign and receive done on other screens reset both delState and seasFlag to "0" and keep
     * the row in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomAssignToEvent) {
        if (moduleFlag != event.moduleCode) return
        val tabPosition = event.tabIndex
        val selectionItemIndex = event.index
        if (this.tabIndex == tabPosition) {
            itemIndex = selectionItemIndex
            list[itemIndex].addProperty("delState", "0")
            list[itemIndex].addProperty("seasFlag", "0")
            quotationAdapter.notifyItemChanged(itemIndex + 1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomDoReceiveEvent) {
        if (moduleFlag != event.moduleCode) return
        val tabPosition = event.tabIndex
        val selectionItemIndex = event.index
        if (this.tabIndex == tabPosition) {
            itemIndex = selectionItemIndex
            list[itemIndex].addProperty("delState", "0")
            list[itemIndex].addProperty("seasFlag", "0")
            quotationAdapter.notifyItemChanged(itemIndex + 1)
        }
    }

    /**
     * Stores the options chosen in RepeatConfigActivity for the next V2 search; no search runs
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomRepeatConfigEvent) {
        if (moduleFlag != event.moduleCode) return
        querySuffix = event.params1
        ignore = event.params2
        mutual = event.params3
        fieldId = event.fieldId
    }
}
