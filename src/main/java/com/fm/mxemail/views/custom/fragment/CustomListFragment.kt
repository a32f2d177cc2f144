/*
 * Shows one module's paged list of records for a single tab, with search, sorting, filter schemes
 * and per-row actions; NewBF001 picks the customer endpoints and field names, and any other module
 * code picks the supplier ones. Every request goes through mPresenter with an integer code, and
 * every reply comes back to onSuccess, which dispatches on that code; label reads and writes use
 * the two extra presenters and their own callbacks. A row action first stores itemIndex and
 * doClickType, then asks the server to validate the operation (code 10); only on a true reply does
 * onSuccess run the action that doClickType names. Paging uses from as the offset: 0 replaces
 * list, any other value appends. EventBus events, filtered by module code and usually by tab
 * index, update or remove rows, change filters, refresh labels or change masking.
 */
package com.fm.mxemail.views.custom.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONArray
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentCustomListBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.ApprovalTipsDialog
import com.fm.mxemail.dialog.ChoseLageDialog
import com.fm.mxemail.dialog.CustomAssignToDialog
import com.fm.mxemail.dialog.CustomNewAddSearchDialog
import com.fm.mxemail.dialog.CustomShowTabDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.dialog.NewBillChoseLageDialog
import com.fm.mxemail.dialog.QuotationAddAnnotationDialog
import com.fm.mxemail.dialog.QuotationMailSelectDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.events.EventUtils.AddEvent
import com.fm.mxemail.events.EventUtils.ApproveSelectEvent
import com.fm.mxemail.events.EventUtils.CustomAssignToEvent
import com.fm.mxemail.events.EventUtils.CustomDoReceiveEvent
import com.fm.mxemail.events.EventUtils.CustomEditToHomePageEvent
import com.fm.mxemail.events.EventUtils.CustomFilterListEvent
import com.fm.mxemail.events.EventUtils.CustomLabelListEvent
import com.fm.mxemail.events.EventUtils.CustomNewAddItemEvent
import com.fm.mxemail.events.EventUtils.CustomPutHighSeasEvent
import com.fm.mxemail.events.EventUtils.CustomRecycleBinEvent
import com.fm.mxemail.events.EventUtils.CustomScreenInputListEvent
import com.fm.mxemail.events.EventUtils.CustomScreenListEvent
import com.fm.mxemail.events.EventUtils.CustomScreenTypeEvent
import com.fm.mxemail.events.EventUtils.CustomStarMarkEvent
import com.fm.mxemail.events.EventUtils.SetSensitiveStateEvent
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager.URLNoResponseAsBodyKey
import com.fm.mxemail.https.HttpManager.URLRequestArrayAsBodyKey
import com.fm.mxemail.https.HttpManager.URLRequestArrayQueryMap
import com.fm.mxemail.https.HttpManager.URLRequestObjectAsBodyKey
import com.fm.mxemail.https.HttpManager.URLRequestObjectAsQueryMap
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.ApprovalBean
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.MailSearchBean
import com.fm.mxemail.model.bean.NewBillScreenBean.NewBillScreenList
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.SearchListFilterBean
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.fm.mxemail.views.custom.activity.CustomTransferActivity
import com.fm.mxemail.views.custom.activity.WriteFollowUpActivity
import com.fm.mxemail.views.custom.adapter.CustomListAdapter
import com.fm.mxemail.views.mail.activity.AddLageActivity
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.mail.presenter.BillLabelPutPresenter
import com.fm.mxemail.views.mail.presenter.LageListPresenter
import com.fm.mxemail.views.manage.activity.CustomCaptureScanActivity
import com.fm.mxemail.views.setting.adapter.QuotationListSortAdapter
import com.fm.mxemail.widget.SpinnerPopWindow
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.zxing.integration.android.IntentIntegrator
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap
import java.util.Random

/**
 * Acts as the view for three presenters at once and as the pull-to-refresh and load-more listener
 * of the XRecyclerView, so onRefresh and onLoadMore are called by the list widget itself.
 */
class CustomListFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View,
    XRecyclerView.LoadingListener, LageListContract.View, BillLabelPutContract.View {
    /**
     * The view binding is created lazily from layoutInflater on first use, so getLayoutId and
     * every view access share one inflated layout for the fragment's lifetime.
     */
    private val inflate: FragmentCustomListBinding by lazy {
        FragmentCustomListBinding.inflate(layoutInflater)
    }
    /**
     * Passes this fragment as its view, so label list results arrive in LageListSuccess.
     */
    private val lageListPresenter: LageListPresenter by lazy {
        LageListPresenter(this)
    }
    /**
     * Label writes report back through BillLabelPutSuccess, which reads updateLabelIds and
     * itemIndex as they were when the write was sent.
     */
    private val billLabelPutPresenter: BillLabelPutPresenter by lazy {
        BillLabelPutPresenter(this)
    }
    /**
     * Maps a row's key_id to the labels shown on it; customListData rebuilds it after every list
     * load, and BillLabelPutSuccess and the label event replace single entries.
     */
    private val lageMap = mutableMapOf<String, ArrayList<LageBean>>()//标签map

    // 脱敏状态
    private var sensitiveName: Int = 0
    /**
     * These masking states come from SetSensitiveStateEvent; sensitiveOwnerName equal to 1 lets
     * the mail dialog show unmasked names and addresses when the current user owns the row.
     */
    private var sensitiveMail: Int = 0
    private var sensitiveOwnerName: Int = 0

    private var mSpinnerPopWindow: SpinnerPopWindow<String>? = null
    private var showTabDialog: CustomShowTabDialog? = null
    private var assignDialog: CustomAssignToDialog? = null
    private var customDialog: CustomNewAddSearchDialog? = null
    private var moreListDialog: MoreListFillDialog? = null
    private var choseLageDialog: ChoseLageDialog? = null
    /**
     * Paging offset sent as page.from; 0 means the next code 6 reply replaces list, and a positive
     * value (set to list.size by onLoadMore) means it is appended.
     */
    private var from = 0
    /**
     * Index into list of the row an action applies to; requests and replies read it later, so it
     * must still point at the same row when the reply arrives.
     */
    private var itemIndex = 0//当前操作item
    /**
     * Pending action chosen by a row button or the more-menu; getOperateValidation turns it into
     * an optCode, and the code 10 reply runs the branch with the same number.
     */
    private var doClickType = 0//当前操作类型
    /**
     * Total row count the server reported (totalNum); onLoadMore stops asking for pages once
     * list.size reaches it.
     */
    private var listSize = 0
    private var tabIndex = 0//当前页选项
    /**
     * Index into the spinner items, where 0 is the no-limit entry and index k (k > 0) refers to
     * screenInputList[k - 1].
     */
    private var spinnerIndex = 0//选择框指向
    /**
     * Taken from the approval configuration reply (code 16) and sent back unchanged when the
     * approval is submitted or withdrawn.
     */
    private var autoOperatorFlag: Boolean = false

    private var isLanguageEn = false


    /**
     * approvalDialogOpen is set only while this fragment's approval choice dialog is showing;
     * ApproveSelectEvent acts only while it is true, so a choice made for another screen is
     * ignored.
     */
    private var approvalList: ArrayList<ApprovalBean>? = null
    private var approvalDialogOpen = false

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Order matters: setList reads tabIndex and moduleFlag from the arguments, and
     * getSortingMemory, the field config request and reloadList all build keys or bodies from
     * those values.
     */
    override fun loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault()
                .register(this)
        }
        // Registration is guarded because loadData may run again on the same instance, and
        // registering twice with EventBus throws.
        setList()
        getSortingMemory()
        initTabDialog()
        setOnClick()
        listFiledMessage()
        reloadList()
        //是否重新获取联系人list
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            // A cached account map from an earlier screen is reused; only when none is stored is
            // the account list requested, and the reply (code 2) fills accountMap.
            accountMap =
                DataHolder.getInstance().retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
            quotationAdapter.setAccountMap(accountMap)
        } else {
            accountList()
        }
        // Loads the module's labels so the label dialogs have a list to mark as checked.
        lageListPresenter.NewLageList(moduleFlag, showNewLabel, App.config.comToken, App.config.userToken)
    }

    /**
     * Wires the search bar, the sort panel and the row callbacks of the adapter; the search
     * button, the keyboard search action and the clear button all reset from to 0 before
     * reloading, so each search starts a fresh first page.
     */
    private fun setOnClick() {
        inflate.sortView.setOnClickListener {
            inflate.sortView.visibility = View.GONE
        }
        inflate.screen.setOnClickListener {
            // The sticky copy of this event is removed first so a screen that subscribes later
            // does not receive an old tab and module pair; the new event is posted non-sticky.
            EventBus.getDefault().removeStickyEvent(CustomScreenTypeEvent::class.java)
            EventBus.getDefault().post(CustomScreenTypeEvent(tabIndex, moduleFlag))
        }
        inflate.sort.setOnClickListener {
            if (inflate.sortView.visibility == View.VISIBLE) {
                inflate.sortView.visibility = View.GONE
            } else {
                inflate.sortView.visibility = View.VISIBLE
            }
        }
        inflate.sortCancel.setOnClickListener {
            inflate.sortView.visibility = View.GONE
        }
        // Only marks the choice in the panel; sortTime and the list do not change until sortOk is
        // pressed.
        inflate.sortTime1.setOnClickListener {
            sortTimeSelect = 1
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
            inflate.sortTimeImage1.visibility = View.VISIBLE
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
            inflate.sortTimeImage2.visibility = View.GONE
        }
        inflate.sortTime2.setOnClickListener {
            sortTimeSelect = 2
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
            inflate.sortTimeImage1.visibility = View.GONE
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
            inflate.sortTimeImage2.visibility = View.VISIBLE
        }
        // Applies the panel: option 2 means ascending and option 1 descending, and the selected
        // sort field's key and table code come from sortList at the adapter's selected index.
        inflate.sortOk.setOnClickListener {
            if (sortTimeSelect == 1) {
                inflate.ivSort.setImageResource(R.mipmap.icon_find_sort_down)
            } else {
                inflate.ivSort.setImageResource(R.mipmap.icon_find_sort)
            }
            inflate.sortView.visibility = View.GONE
            // For example, sortTimeSelect 2 gives "asc" and any other value gives "desc", which
            // reloadList sends as orderBy.desc.
            sortTime = if (sortTimeSelect == 2) {
                "asc"
            } else {
                "desc"
            }
            // This index lookup assumes sortList is filled; it is filled when the field config
            // reply (code 1) arrives.
            sortData = sortList[sortAdapter.getSelectItem()].key
            from = 0
            App.loadingDefault(mActivity)
            reloadList()
            val maps: MutableMap<String, String> = mutableMapOf()
            maps["SortTimeSelect"] = sortTimeSelect.toString()
            maps["SortData"] = sortData
            maps["SortId"] = sortList[sortAdapter.getSelectItem()].id
            // Saved per module and tab, for example under "TimeSortNewBF001.2" for tab 2 of
            // NewBF001, and read back by getSortingMemory on the next loadData.
            SpUtil.putMap(mContext, "TimeSort$moduleFlag.$tabIndex", maps)
        }
        // Clearing also re-runs the search with empty text, so with the no-limit entry selected
        // the list falls back to an unfiltered quick search.
        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
            etContent = ""
            from = 0
            if (spinnerIndex == 0) {
                isFuzzy = true
            } else {
                // spinnerIndex 3 reads screenInputList[2], because spinner entry 0 is the no-limit
                // item added by initSpinner.
                fieldId = screenInputList[spinnerIndex - 1].fieldId
                isFuzzy = false
            }
            App.loadingDefault(mActivity)
            reloadList()
            KeyBoardUtils.hideInput(mContext, inflate.searchEt)
        }
        inflate.llySpinner.setOnClickListener {
            // The popup is only as wide as a third of the search bar; nothing is shown when no
            // CustomScreenInputListEvent has yet built the popup.
            mSpinnerPopWindow?.width = inflate.llySearch.width / 3
            mSpinnerPopWindow?.showAsDropDown(inflate.llySpinner, 0, 5)
            inflate.ivDown.setImageResource(R.mipmap.up_page)
        }
        // Same steps as the keyboard search action below: the text is trimmed, paging restarts and
        // the spinner choice decides between quick search and a field-specific advanced search.
        inflate.tvSearch.setOnClickListener {
            this.etContent = inflate.searchEt.text.toString().trim()
            from = 0
            if (spinnerIndex == 0) {
                isFuzzy = true
            } else {
                fieldId = screenInputList[spinnerIndex - 1].fieldId
                isFuzzy = false
            }
            App.loadingDefault(mActivity)
            reloadList()
            KeyBoardUtils.hideInput(mContext, inflate.searchEt)
        }
        // Returning true consumes only the search action so the keyboard does not handle it again;
        // any other action is passed on.
        inflate.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                this.etContent = inflate.searchEt.text.toString().trim()
                from = 0
                if (spinnerIndex == 0) {
                    isFuzzy = true
                } else {
                    fieldId = screenInputList[spinnerIndex - 1].fieldId
                    isFuzzy = false
                }
                App.loadingDefault(mActivity)
                reloadList()
                KeyBoardUtils.hideInput(mContext, inflate.searchEt)
                true
            } else {
                false
            }
        }
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                } else {
                    inflate.clear.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // Each button callback records the row index and the action number; most then call
        // getOperateValidation so the server decides whether the user may act before anything
        // happens.
        quotationAdapter.setOnItemClickListener(object :
            CustomListAdapter.OnItemClickListener {
            // Prepares the more-menu for the row: the row's current labels from lageMap become
            // tags, so the label dialogs open with those labels checked.
            override fun onItemMoreListener(position: Int) {
                itemIndex = position
                //重置标签选中状态
                val itemLabels = lageMap[list[itemIndex].asJsonObject.get("key_id").asString]
                // tags is cleared first so labels from the previously opened row do not stay
                // checked; a row with no entry in lageMap leaves tags empty.
                tags.clear()
                itemLabels?.let { lageList ->
                    for (item in lageList) {
                        tags.add(item.labelId)
                    }
                }
                if (showNewLabel) {
                    for (i in labelList.indices) {
                        labelList[i].checked = tags.contains(labelList[i].labelId)
                    }
                } else {
                    choseLageDialog?.let { dialog ->
                        for (i in labelList.indices) {
                            labelList[i].checked = tags.contains(labelList[i].labelId)
                        }
                        choseLageDialog?.updateLage(labelList)
                    }
                }
                // setParameter is given the row's focusFlag and auditState; auditState defaults to
                // 0 when the row lacks it or it is blank.
                showTabDialog?.show()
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

            // Receive, assign, restore and delete skip the fast double-click check that the
            // following callbacks use.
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
                // A second tap within the utility's short interval is dropped, so one tap starts
                // one validation request and one screen.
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
                // Action 13 validates with optCode otView and, on a true reply, opens the detail
                // screen.
                doClickType = 13
                // The loading indicator shown here is hidden by stopLoading or showErrorMsg once
                // the validation request ends.
                App.loadingDefault(mActivity)
                getOperateValidation()
            }
        })
    }

    /**
     * Searchable fields for the spinner; CustomScreenInputListEvent appends to it, and spinner
     * entries map onto it with an offset of one.
     */
    private var screenInputList = mutableListOf<NewBillScreenList>()
    /**
     * Builds the spinner entries: a leading no-limit entry followed by each field's caption, the
     * English caption in English mode when it is not blank and the Chinese one otherwise.
     */
    private fun initSpinner() {
        val items = ArrayList<String>()
        items.add(mContext.getString(R.string.no_limit))
        for (i in screenInputList.indices) {
            if (isLanguageEn && !StringUtil.isBlank(screenInputList[i].enFieldCaption)) {
                items.add(screenInputList[i].enFieldCaption)
            } else {
                items.add(screenInputList[i].cnFieldCaption)
            }
        }
        // A new popup replaces any earlier one each time the input list event arrives.
        mSpinnerPopWindow = SpinnerPopWindow<String>(mContext, items, 1)
        // Choosing only changes the mode and hint; the list is not reloaded until the user
        // searches, and entry 0 switches back to fuzzy quick search.
        mSpinnerPopWindow?.setOnItemClickListener { position ->
            spinnerIndex = position
            mSpinnerPopWindow?.dismiss()
            inflate.tvSpinner.text = items[position]
            inflate.clear.visibility = View.INVISIBLE
            if (position == 0) {
                isFuzzy = true
                inflate.searchEt.hint = getString(R.string.custom_hint_tip)
            } else {
                isFuzzy = false
                inflate.searchEt.hint = "${getString(R.string.quotation_mail_input)}${items[position]}"
            }
        }
        mSpinnerPopWindow?.setOnDismissListener {
            inflate.ivDown.setImageResource(R.mipmap.down_page)
        }
    }

    /**
     * Asks the input method manager to show the soft keyboard for the search box; it has no effect
     * if the box cannot take input at that moment.
     */
    fun setInput() {
        val inputMethodManager =
            inflate.searchEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(inflate.searchEt, 0)
    }

    override fun showLoading(content: String, code: Int) {
    }

    /**
     * Ends both the pull-to-refresh and load-more animations whichever request finished, and hides
     * the shared loading indicator.
     */
    override fun stopLoading(code: Int) {
        inflate.list.refreshComplete()
        inflate.list.loadMoreComplete()
        App.hideLoading()
    }

    /**
     * Failures are logged with their request code, shown as a toast, and clear the loading
     * indicator; list state is left as it was.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    /**
     * Single reply handler for every mPresenter request; code is the integer passed when the
     * request was made, and any code not listed below is ignored.
     */
    override fun onSuccess(
        response: Any?,
        code: Int,
        body: MutableMap<String, Any>?,
        query: MutableMap<String, Any>?
    ) {
        when (code) {
            1 -> {
                // Field configuration reply: fills the columns the adapter shows (listFieldArr)
                // and the sortable date fields (sortList) from ownerListSet.
                val jsonObj = response as JsonObject
                //列表字段配置
                listFieldArr.clear()
                sortList.clear()
                var isTiem = false
                val list =
                    GsonUtils.GsonToObject<ArrayList<QuotationFieldShowBean>>(
                        jsonObj.get("ownerListSet").toString(),
                        object : TypeToken<ArrayList<QuotationFieldShowBean>>() {}.type
                    )
                for (data in list) {
                    // Blank names, custName and countryId are skipped; custLevel is always shown,
                    // and otherwise NewBF001 keeps only custSource and custState while other
                    // modules keep only supplierClassify and supplierNature.
                    if (data.fieldName != "" && data.fieldName != "custName" && data.fieldName != "countryId") {
                        if (data.fieldName != "custLevel") {
                            if (moduleFlag == "NewBF001") {
                                if (data.fieldName == "custSource" || data.fieldName == "custState") {
                                    listFieldArr.add(data)
                                }
                            } else {
                                if (data.fieldName == "supplierClassify" || data.fieldName == "supplierNature") {
                                    listFieldArr.add(data)
                                }
                            }
                        } else {
                            listFieldArr.add(data)
                        }
                        //添加排序时间
                        if (data.realFieldName.contains("date")) {
                            // Any field whose real name contains "date" becomes a sort option, for
                            // example create_date or an update date field, captioned in English
                            // only when that caption exists.
                            val dataRow = QuotationListRowBean()
                            dataRow.name =
                                if (isLanguageEn && !StringUtil.isBlank(data.enFieldCaption)) {//英文
                                    data.enFieldCaption
                                } else {//中文
                                    data.cnFieldCaption
                                }
                            dataRow.key = data.realFieldName
                            dataRow.id = data.tableCode
                            sortList.add(dataRow)
                            // create_date is preselected when the server lists it; isTiem records
                            // that it was found.
                            if (dataRow.key == "create_date") {
                                sortAdapter.setSelectItem(sortList.indexOf(dataRow))
                                isTiem = true
                            }
                        }
                    }
                }
                // When create_date is not among the fields, a create-date entry with table code
                // "1" is put first and selected, so the sort panel always has a default.
                if (!isTiem) {
                    val dataRow = QuotationListRowBean()
                    dataRow.name = getString(R.string.follow_up_title18)
                    dataRow.key = "create_date"
                    dataRow.id = "1"
                    sortList.add(0, dataRow)
                    sortAdapter.setSelectItem(0)
                }
                // A sort remembered by getSortingMemory is selected again by matching its field
                // key; sortId is then cleared so a later config reply does not reselect it.
                if (!StringUtil.isBlank(sortId)) {//以前保存的数据，进行位置查找
                    for (i in sortList.indices) {
                        if (sortData == sortList[i].key) {
                            sortAdapter.setSelectItem(i)
                            sortId = ""
                            break
                        }
                    }
                }
                // Both adapters are refreshed only after the whole field list has been processed.
                sortAdapter.setDataNotify(sortList)
                quotationAdapter.setListField(listFieldArr)
            }
            2 -> {
                // Account list reply: rebuilds accountMap keyed by each person's ctId as a string,
                // so the adapter can show owner details by id.
                val dataList2 =
                    GsonUtils.GsonToObject<MutableList<PersonnelBean>>(
                        response.toString(),
                        object : com.google.common.reflect.TypeToken<MutableList<PersonnelBean>>() {}.type
                    )
                accountMap.clear()
                for (i in dataList2.indices) {
                    accountMap[dataList2[i].ctId.toString()] = dataList2[i]
                }
                quotationAdapter.setAccountMap(accountMap)
            }
            3 -> {//星标删除
                ToastUtil.showToast(mContext.getString(R.string.quotation_detail_toast1))
                // Focus removed: the row's focusFlag is set to 0 locally instead of reloading; the
                // adapter position is one past the index in list, as in every update below.
                list[itemIndex].addProperty("focusFlag", 0)
                quotationAdapter.notifyItemChanged(itemIndex + 1)
            }
            4 -> {//添加星标
                ToastUtil.showToast(mContext.getString(R.string.quotation_detail_toast2))
                list[itemIndex].addProperty("focusFlag", 1)
                quotationAdapter.notifyItemChanged(itemIndex + 1)
            }
            805 -> {//邮件
                // Contact mail reply: only the first array element's custcontacts are read, and
                // only contacts with a non-blank mailAddress are offered.
                val personList = response as JsonArray
                val asJsonArray = personList[0].asJsonObject.get("custcontacts").asJsonArray
                val list = mutableListOf<MailSearchBean>()
                for (element in asJsonArray) {
                    if (!PatternUtil.isJsonBlank(
                            element.asJsonObject,
                            "mailAddress"
                        ) && !StringUtil.isBlank(element.asJsonObject.get("mailAddress").asString)
                    ) {
                        val dataRow = MailSearchBean()
                        dataRow.name = element.asJsonObject.get("contName").asString
                        dataRow.email =
                            element.asJsonObject.get("mailAddress").asString
                        list.add(dataRow)
                    }
                }
                // With no usable address a toast is shown and no dialog opens.
                if (list.size == 0) {//没有邮件联系人不允许拉起邮箱
                    ToastUtil.show(mActivity, getString(R.string.no_contact_email))
                } else {
                    //敏感变量
                    var nameSensitive = sensitiveName
                    var mailSensitive = sensitiveMail
                    // When owner masking is on and the row's ownerCtId equals the current user's
                    // ctId, both name and mail masking are turned off for this dialog; otherwise
                    // the fragment-wide states apply.
                    if (sensitiveOwnerName == 1) {
                        if (!PatternUtil.isJsonBlank(this.list[itemIndex].asJsonObject, "ownerCtId")
                            && this.list[itemIndex].asJsonObject.get("ownerCtId").asString
                            == App.config.ctId.toString()
                        ) {
                            nameSensitive = 0
                            mailSensitive = 0
                        }
                    }
                    val mailSelectDialog =
                        QuotationMailSelectDialog(mContext, list, nameSensitive, mailSensitive)
                    mailSelectDialog.setCancelable(true)
                    mailSelectDialog.show()
                    mailSelectDialog.setCreateListener(CustomListFragmentMailSelectListener(mailSelectDialog, this))
                }
            }
            6 -> {
                val dataJsonObject = response as JsonObject
                // List page reply: listSize becomes totalNum, or 0 when the field is missing,
                // which also stops load-more.
                listSize = if (dataJsonObject.has("totalNum")) {
                    dataJsonObject.get("totalNum").asInt
                } else {
                    0
                }
                // English mode uses a fixed phrase; otherwise a module-specific label is followed
                // by the count, for example label(45).
                if (isLanguageEn) {
                    inflate.listSize.text = "$listSize data in total"
                } else {
                    inflate.listSize.text = "${
                        getString(
                            if (moduleFlag == "NewBF001") {
                                R.string.schedule_content_type1
                            } else {
                                R.string.schedule_content_type5
                            }
                        )
                    }($listSize)"
                }
                // Rows are replaced only when from is 0, so a pull-to-refresh or new search drops
                // old rows while a load-more page is appended; a reply without a list array leaves
                // list as it was.
                if (dataJsonObject.has("list") && dataJsonObject.get("list").isJsonArray) {
                    val list = GsonUtils.GsonToObject<ArrayList<JsonObject>>(
                        dataJsonObject.get("list").toString(),
                        object :
                            TypeToken<ArrayList<JsonObject>>() {}.type
                    )
                    if (from == 0) {
                        this.list.clear()
                    }
                    this.list.addAll(list)
                    LG.i("list ${this.list.size} ${this.list}")
                }
                // The empty-state view depends on the whole list, not just this page, so an empty
                // later page keeps the rows already shown.
                if (this.list.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.setImageResource(R.mipmap.no_bill)
                } else {
                    inflate.noData.visibility = View.GONE
                }
                // Rebuilds lageMap and rebinds the adapter, so labels always match the rows now in
                // list.
                customListData()
            }
            7 -> {//获取可领取部门list
                // Receivable department reply: only entries with inUse "1" are kept, and
                // receiveList is cached for later receive actions.
                val list =
                    GsonUtils.GsonToObject<ArrayList<JsonObject>>(
                        response.toString(),
                        object : TypeToken<ArrayList<JsonObject>>() {}.type
                    )
                receiveList.clear()
                // The department dialog opens only when the reply has at least one entry; choosing
                // a department calls getCustomDoReceiveData through the listener set in
                // initTabDialog.
                if (list.size > 0) {
                    for (item in list) {
                        if (item.has("inUse") && item.get("inUse").asString == "1") {
                            receiveList.add(item)
                        }
                    }
                    //加载组织架构瀑布流弹窗
                    customDialog?.show()
                    customDialog?.setParameter(
                        receiveList,
                        "dkey",
                        "deptName",
                        getString(if (moduleFlag == "NewBF001") R.string.collecting_customers else R.string.collecting_suppliers),
                        "",
                        1,
                        0
                    )
                }
            }
            8 -> {//领取客户
                // Receive reply: on true the row leaves this list; the range change rebinds the
                // rows after it so their positions match list again.
                val data = response as Boolean
                if (data) {
                    list.removeAt(itemIndex)
                    quotationAdapter.notifyItemRemoved(itemIndex + 1)
                    quotationAdapter.notifyItemRangeChanged(itemIndex + 1, list.size)
                }
            }
            9 -> {//编辑更新
                // Refresh after an edit: only keys the row already has are overwritten from the
                // first returned object, so for a row {key_id, custName} and a reply {custName,
                // extra}, custName is updated and extra is dropped.
                val array = response as JsonArray
                if (array.size() > 0 && array[0].isJsonObject) {
                    val newObject = array[0].asJsonObject

                    // 获取原来的对象
                    val originalObject = list[itemIndex].asJsonObject

                    // 用新数据覆盖原对象已有的字段
                    for (key in originalObject.keySet()) {
                        if (newObject.has(key)) {
                            originalObject.add(key, newObject.get(key))
                        }
                    }
                    quotationAdapter.notifyItemChanged(itemIndex + 1)
                }
            }
            10 -> {//操作按钮验证
                // Validation reply: false shows a no-permission toast, true runs the action
                // doClickType names; values not handled here, such as 11, 12 and 15, do nothing.
                val data = response as Boolean
                if (data) {
                    when (doClickType) {
                        0 -> {
                            // The department list cached by an earlier code 7 reply is reused; the
                            // first receive fetches it, and that reply opens the dialog itself.
                            if (receiveList.size > 0) {
                                customDialog?.show()
                                customDialog?.setParameter(
                                    receiveList,
                                    "dkey",
                                    "deptName",
                                    getString(if (moduleFlag == "NewBF001") R.string.collecting_customers else R.string.collecting_suppliers),
                                    "",
                                    1,
                                    0
                                )
                            } else {
                                getCustomReceiveList()
                            }
                        }
                        1 -> {//销售分配
                            assignDialog?.show()
                        }
                        2 -> {//恢复
                            getCustomDoRecoveryData()
                        }
                        3 -> {//彻底删除
                            getCustomCompletelyDelete()
                        }
                        4 -> {//编辑
                            // Edit opens the same form screen as a follow-up, with the edit flag
                            // set and the row index and tab, so the form can report back through
                            // CustomEditToHomePageEvent.
                            val starterIntent = Intent(mContext, WriteFollowUpActivity::class.java)
                            starterIntent.putExtra("ModuleFlag", moduleFlag)
                            starterIntent.putExtra(
                                "NewQuotationData",
                                GsonUtils.GsonString(list[itemIndex])
                            )
                            starterIntent.putExtra("SelectItemIndex", itemIndex)
                            starterIntent.putExtra("CustomTabIndex", tabIndex)
                            starterIntent.putExtra("NewContactsEditState", true)
                            startActivity(starterIntent)
                        }
                        5 -> {//写跟进
                            // Follow-up writing switches the module code, NewBF004 for NewBF001
                            // and NewBF016 otherwise, and sends the whole row as JSON.
                            val starterIntent = Intent(mContext, WriteFollowUpActivity::class.java)
                            starterIntent.putExtra(
                                "ModuleFlag",
                                if (moduleFlag == "NewBF001") {
                                    "NewBF004"
                                } else {
                                    "NewBF016"
                                }
                            )
                            starterIntent.putExtra(
                                "NewQuotationData",
                                GsonUtils.GsonString(list[itemIndex])
                            )
                            startActivity(starterIntent)
                        }
                        6 -> {//新增联系人弹窗
                            moreListDialog?.show()
                        }
                        7 -> {//发邮件
                            setSendMail()
                        }
                        8 -> {//打标签
                            setTags()
                        }
                        9 -> {//放入公海
                            getCustomPutHighSeasData()
                        }
                        10 -> {//放入回收站
                            getCustomRecycleBinData()
                        }
                        13 -> {//详情
                            // The detail screen's id comes from custId for NewBF004 and from
                            // key_id for every other module; the row index and tab go along for
                            // later updates.
                            val jsonObject = list[itemIndex]
                            val intent = Intent(mContext, CustomDetailActivity::class.java)
                            if (moduleFlag == "NewBF004") {
                                intent.putExtra("quotaId", jsonObject.get("custId").asString)
                            } else {
                                intent.putExtra("quotaId", jsonObject.get("key_id").asString)
                            }
                            intent.putExtra("ModuleFlag", moduleFlag)
                            intent.putExtra("NewQuotationData", GsonUtils.GsonString(jsonObject))
                            intent.putExtra("SelectItemIndex", itemIndex)
                            intent.putExtra("CustomTabIndex", tabIndex)
                            mContext.startActivity(intent)
                        }
                        14 -> {//跳转转移行动界面
                            // Transfer screen gets only the row's key_id and the module code.
                            val starterIntent =
                                Intent(mContext, CustomTransferActivity::class.java)
                            starterIntent.putExtra("ModuleFlag", moduleFlag)
                            starterIntent.putExtra(
                                "CustomerKeyId",
                                list[itemIndex].get("key_id").asString
                            )
                            mContext.startActivity(starterIntent)
                        }
                        16, 17 -> {
                            // Submit (16) and withdraw (17) both first read the approval flow
                            // configuration; doClickType then decides the optCode sent.
                            getBillApprovalConfigData()
                        }
                    }
                } else {
                    ToastUtil.show(mContext, getString(R.string.no_operation_permission))
                }
            }
            11 -> {//销售分配
                // Assignment reply: on true the row is removed locally, the same way as a receive.
                val data = response as Boolean
                if (data) {
                    list.removeAt(itemIndex)
                    quotationAdapter.notifyItemRemoved(itemIndex + 1)
                    quotationAdapter.notifyItemRangeChanged(itemIndex + 1, list.size)
                }
            }
            12 -> {//恢复
                val data = response as Boolean
                if (data) {
                    // Restore reply only clears delState on the row and keeps it in place.
                    list[itemIndex].addProperty("delState", "0")
                    quotationAdapter.notifyItemChanged(itemIndex + 1)
                }
            }
            13, 14, 15 -> {//彻底删除/放入回收站/放入公海
                // Permanent delete, recycle bin and open-sea moves all drop the row from this list
                // on a true reply.
                val data = response as Boolean
                if (data) {
                    list.removeAt(itemIndex)
                    quotationAdapter.notifyItemRemoved(itemIndex + 1)
                    quotationAdapter.notifyItemRangeChanged(itemIndex + 1, list.size)
                }
            }
            16 -> {// 查询审批流配置
                // Approval configuration reply: a non-empty approvalList opens a dialog to pick a
                // flow; an empty list submits at once with code 17; a missing or null list shows a
                // toast.
                val jsonObject = response as JsonObject
                if (!PatternUtil.isJsonBlank(jsonObject, "autoOperatorFlag")) {
                    this.autoOperatorFlag = jsonObject.get("autoOperatorFlag").asBoolean
                }
                if (jsonObject.has("approvalList") && !jsonObject.get("approvalList").isJsonNull) {
                    val list = GsonUtils.GsonToObject<ArrayList<ApprovalBean>>(
                        jsonObject.get("approvalList").toString(),
                        object : TypeToken<ArrayList<ApprovalBean>?>() {}.type
                    )
                    this.approvalList = list
                    // The pick is returned as ApproveSelectEvent of type 4, which sends the
                    // request with code 18.
                    if (list.size > 0) {
                        val dialog = ApprovalTipsDialog(mContext, approvalList!!)
                        approvalDialogOpen = true
                        // A cancel posts nothing, so the flag is cleared when the dialog closes.
                        dialog.setOnDismissListener { approvalDialogOpen = false }
                        dialog.show()
                        dialog.setParameter(4)
                    } else {
                        // Uses the autoOperatorFlag just read from this same reply.
                        this.getSubmitApprovalData()
                    }

                } else {
                    // Any msg in the reply is shown as well, whichever branch ran above.
                    ToastUtil.show(mContext, "未开启审批流")
                }
                // A blank message is not shown.
                if (jsonObject.has("msg")) {
                    val stringMsg = jsonObject.get("msg").asString
                    if (!StringUtil.isBlank(stringMsg)) {
                        ToastUtil.show(mContext, stringMsg)
                    }
                }
            }
            17 -> {//发起审批
                // Submit or withdraw reply: the whole list is reloaded from the first page only
                // when the server answered true.
                val data = response as Boolean
                if (data) this.onRefresh()
            }
            18 -> {//发起审批
                // Submit after a flow choice reloads the list whatever the reply holds.
                this.onRefresh()
            }
            19 -> {//添加批注
                // Annotation added: only a toast is shown, and the list is not reloaded.
                ToastUtil.showToast(getString(R.string.quotation_detail_toast4))
            }
        }
    }

    //标签list
    private val labelList: ArrayList<LageBean> = arrayListOf()
    /**
     * Label ids of the row being edited; used to mark labelList entries as checked and replaced
     * after a successful label write.
     */
    private val tags = arrayListOf<String>()
    /**
     * Label ids of the last write in progress; BillLabelPutSuccess copies them into tags and
     * lageMap once the server accepts them.
     */
    private var updateLabelIds = mutableListOf<String>()
    /**
     * Selects which label dialog setTags uses; it is also passed to the label list request.
     */
    private var showNewLabel = true

    /**
     * Builds lageMap from each row's _convert.tags array, keyed by the row's key_id; rows without
     * tags get no entry, and the adapter then gets the rows, labels and flag map in one call.
     */
    private fun customListData() {
        lageMap.clear()
        for (i in this.list) {//设置标签数据map
            // The isJsonBlank check with argument 3 must pass before the tags array is read.
            if (i.has("_convert") && !PatternUtil.isJsonBlank(
                    i.get("_convert").asJsonObject,
                    "tags",
                    3
                )
            ) {
                val labelArray = i.get("_convert").asJsonObject.get("tags").asJsonArray
                val labels = arrayListOf<LageBean>()
                val keyId = i.asJsonObject.get("key_id").asString
                for (item in labelArray) {
                    val dataRow = LageBean()
                    dataRow.labelId = item.asJsonObject.get("label_id").asString
                    dataRow.color = item.asJsonObject.get("color").asInt
                    dataRow.labelName = item.asJsonObject.get("label_name").asString
                    dataRow.labelType = item.asJsonObject.get("label_type").asInt
                    labels.add(dataRow)
                    // The same labels list is stored again on each pass, so the entry ends holding
                    // every label of the row.
                    lageMap[keyId] = labels
                }
            }
        }
        // Also passes the module, tab and language, which the adapter needs to choose how rows are
        // drawn.
        quotationAdapter.setDataNotify(list, moduleFlag, lageMap, flagMap, tabIndex, isLanguageEn)
    }

    /**
     * Opens a label picker for the row at itemIndex with its current labels checked, and sends the
     * chosen label ids with billLabelPutPresenter.
     */
    private fun setTags() {
        for (i in labelList.indices) {
            labelList[i].checked = tags.contains(labelList[i].labelId)
        }
        if (showNewLabel) {
            // The newer dialog is built on every call and gets its own copy of the listener.
            val dialog = NewBillChoseLageDialog(mContext)
            dialog.show()
            dialog.setParameter(labelList, moduleFlag)
            dialog.setCreateListener(object : NewBillChoseLageDialog.ClickListenerInterface {
                override fun clickOk(checkedList: ArrayList<LageBean>) {
                    val list = ArrayList<String>()
                    for (i in checkedList) {
                        list.add(i.labelId)
                    }
                    // The chosen ids are stored before the request so the success callback can
                    // apply them.
                    updateLabelIds = list
                    billLabelPutPresenter.NewBillLabelPut(
                        list,
                        this@CustomListFragment.list[itemIndex].asJsonObject.get("key_id").asString,
                        moduleFlag,
                        App.config.comToken,
                        App.config.userToken
                    )
                }

                // A request to reload labels from the dialog forces the newer label list format by
                // passing true.
                override fun upDateLabels() {
                    lageListPresenter.NewLageList(
                        moduleFlag,
                        true,
                        App.config.comToken,
                        App.config.userToken
                    )
                }
            })
        } else {
            // The older dialog caps the choice at five labels; a larger choice shows a toast and
            // keeps the dialog open.
            choseLageDialog = ChoseLageDialog(mContext, labelList)
            choseLageDialog!!.setOnClickListener(object : ChoseLageDialog.OnClickListener {
                override fun click_done(checkedList: List<LageBean>) {
                    val list = ArrayList<String>()
                    if (checkedList.size > 5) {
                        ToastUtil.showToast(getString(R.string.up_five_tags))
                        return
                    }
                    for (i in checkedList) {
                        list.add(i.labelId)
                    }
                    updateLabelIds = list
                    billLabelPutPresenter.NewBillLabelPut(
                        list,
                        this@CustomListFragment.list[itemIndex].asJsonObject.get("key_id").asString,
                        moduleFlag,
                        App.config.comToken,
                        App.config.userToken
                    )
                    // Closes the dialog only after the write has been sent.
                    choseLageDialog!!.cancle()
                }

                // The tag extra is 10 for NewBF001 and 20 otherwise, the same values AddEvent
                // checks before reloading labels.
                override fun go() {
                    val starterIntent = Intent(mContext, AddLageActivity::class.java)
                    starterIntent.putExtra("type", 10)
                    starterIntent.putExtra("tag", if (moduleFlag == "NewBF001") 10 else 20)
                    starterIntent.putExtra("ModuleFlag", moduleFlag)
                    startActivity(starterIntent)
                }
            })
            choseLageDialog!!.builder()
                .show()
        }
    }

    /**
     * Label list reply: the response is serialized with Gson, parsed as a JSON array and read into
     * LageBean objects, replacing labelList.
     */
    override fun LageListSuccess(response: Any?) {
        val dataList1 =
            GsonUtils.GsonToObject<MutableList<LageBean>>(
                JSONArray.parseArray(Gson().toJson(response)).toString(),
                object : com.google.common.reflect.TypeToken<MutableList<LageBean>>() {}.type
            )
        labelList.clear()
        labelList.addAll(dataList1)
        // An open older-style dialog is refreshed with the new labels, each checked when its id is
        // in tags.
        if (choseLageDialog != null) {
            for (i in labelList.indices) {
                labelList[i].checked = tags.contains(labelList[i].labelId)
            }
            choseLageDialog?.updateLage(labelList)
        }
    }

    /**
     * Label write accepted: tags and the row's lageMap entry take the chosen ids; labels are added
     * in the chosen order, and any id not found in labelList is left out.
     */
    override fun BillLabelPutSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_set_success))
        tags.clear()
        tags.addAll(updateLabelIds)
        val labels = arrayListOf<LageBean>()
        for (i in updateLabelIds.indices) {
            for (j in labelList.indices) {
                if (updateLabelIds[i] == labelList[j].labelId) {
                    labels.add(labelList[j])
                }
            }
        }
        // Only the row at itemIndex is updated, so itemIndex must still point at the row the write
        // was for.
        lageMap[list[itemIndex].asJsonObject.get("key_id").asString] = labels//重新赋值当前标签
        quotationAdapter.notifyItemChanged(itemIndex + 1)
    }

    /**
     * Pull-to-refresh: reloads the first page, which replaces list when the reply arrives.
     */
    override fun onRefresh() {
        from = 0
        reloadList()
    }

    /**
     * Example: with 20 rows loaded and listSize 45, from becomes 20 and the next page is
     * requested; once 45 rows are loaded no request is made and the loading footer stops.
     */
    override fun onLoadMore() {
        if (this.list.size < listSize) {
            from = this.list.size
            reloadList()
        } else {
            inflate.list.loadMoreComplete()
        }
    }

    /**
     * Creates the more-menu, department, assignment and add-contact dialogs once, but sets their
     * listeners on every call, so the listeners always refer to this fragment.
     */
    private fun initTabDialog() {
        if (showTabDialog == null) {
            showTabDialog = CustomShowTabDialog(mContext)
            showTabDialog?.setCancelable(true)
        }
        // Most menu choices set doClickType and go through server validation; marking focus and
        // adding an annotation act directly, and indices not listed do nothing.
        showTabDialog?.setCreateListener(object : CustomShowTabDialog.ClickListenerInterface {
            override fun clickSure(i: Int) {
                showTabDialog?.dismiss()
                when (i) {
                    0 -> {//新增联系人
                        doClickType = 6
                        getOperateValidation()
                    }
                    1 -> {//打标签
                        doClickType = 8
                        getOperateValidation()
                    }
                    2 -> {//放入公海
                        doClickType = 9
                        getOperateValidation()
                    }
                    3 -> {//放入回收站
                        doClickType = 10
                        getOperateValidation()
                    }
                    // Focus toggles without a validation request, using the row's current
                    // focusFlag.
                    5 -> {//标记关注
                        setFocus()
                    }
                    6 -> {// 批量转移
                        doClickType = 14
                        getOperateValidation()
                    }

                    7 -> {// 提交审批
                        this@CustomListFragment.doClickType = 16
                        this@CustomListFragment.getOperateValidation()
                    }

                    8 -> {// 撤回
                        this@CustomListFragment.doClickType = 17
                        this@CustomListFragment.getOperateValidation()
                    }

                    11 -> {//添加批注
                        addAnnotation()
                    }
                }
            }
        })
        // The department picker's choice starts the receive request with the chosen department
        // key.
        if (customDialog == null) {
            customDialog = CustomNewAddSearchDialog(mContext)
            customDialog?.setCancelable(true)
        }
        customDialog?.setCreateListener(object : CustomNewAddSearchDialog.ClickListenerInterface {
            override fun sureProcee(name: String, deptKey: String, extra: String) {
                getCustomDoReceiveData(deptKey)
            }
        })
        // The assignment dialog returns a person id and department key, which are sent with the
        // row's id.
        if (assignDialog == null) {
            assignDialog = CustomAssignToDialog(mContext)
            assignDialog?.setCancelable(true)
        }
        assignDialog?.setCreateListener(object :
            CustomAssignToDialog.ClickListenerInterface {
            override fun clickSure(index: Int, ctId: String, deptKey: String) {
                getCustomAssignToData(ctId, deptKey)
            }
        })
        // Entry 0 of the add-contact menu creates a new contact and entry 1 scans a card.
        val listBean2 = ArrayList<String>()
        listBean2.add(getString(R.string.new_contact))
        listBean2.add(getString(R.string.card_scanning))
        if (moreListDialog == null) {
            moreListDialog = MoreListFillDialog(mContext, listBean2)
            moreListDialog?.setCancelable(true)
        }
        // The menu is dismissed before acting, and both choices use the row at itemIndex.
        moreListDialog?.setCreateListener(object : MoreListFillDialog.ClickListenerInterface {
            override fun clickOK(int: Int) {
                moreListDialog?.dismiss()
                if (int == 0) {//新增联系人
                    // Builds the seed data for the contact form: the row's key_id and ownerCtId
                    // plus its id and name under customer or supplier keys, with a blank name when
                    // the row has none.
                    val jsonObject = JsonObject()
                    jsonObject.addProperty(
                        "key_id",
                        list[itemIndex].get("key_id").asString
                    )
                    jsonObject.addProperty(
                        "ownerCtId",
                        list[itemIndex].get("ownerCtId").asString
                    )
                    if (moduleFlag == "NewBF001") {
                        jsonObject.addProperty(
                            "custId",
                            list[itemIndex].get("key_id").asString
                        )
                        jsonObject.addProperty(
                            "custName",
                            if (!PatternUtil.isJsonBlank(list[itemIndex], "custName")) {
                                list[itemIndex].get("custName").asString
                            } else {
                                ""
                            }
                        )
                    } else {
                        jsonObject.addProperty(
                            "supplierId",
                            list[itemIndex].get("key_id").asString
                        )
                        jsonObject.addProperty(
                            "supplierName",
                            if (!PatternUtil.isJsonBlank(list[itemIndex], "supplierName")) {
                                list[itemIndex].get("supplierName").asString
                            } else {
                                ""
                            }
                        )
                    }
                    val intent = Intent(mContext, WriteFollowUpActivity::class.java)
                    intent.putExtra(
                        "ModuleFlag",
                        if (moduleFlag == "NewBF001") {
                            "NewBF003"
                        } else {
                            "NewBF018"
                        }
                    )
                    intent.putExtra("NewQuotationData", GsonUtils.GsonString(jsonObject))
                    startActivity(intent)
                } else {//名片扫描
                    startNewCardScan()
                }
            }
        })
    }

    /**
     * Keyed by ctId as a string; filled from the account list reply or from DataHolder's cache.
     */
    private var accountMap = mutableMapOf<String, PersonnelBean>()//业务员map
    /**
     * Columns the adapter shows for each row, set by the field config reply.
     */
    private var listFieldArr = arrayListOf<QuotationFieldShowBean>()

    /**
     * Sort options shown in the sort panel; empty until the field config reply arrives.
     */
    private var sortList = arrayListOf<QuotationListRowBean>()

    /**
     * 1 means descending and 2 ascending; kept in step with sortTime and saved per module and tab.
     */
    private var sortTimeSelect = 1
    private var sortData: String = "create_date"
    private var sortTime: String = "desc"
    /**
     * Table code of the remembered sort; used by reloadList before sortList is filled and cleared
     * once the field config reply reselects that sort.
     */
    private var sortId: String = ""
    /**
     * Rows of the current list in display order, as raw JSON objects; itemIndex and every adapter
     * position refer to it.
     */
    private var list: ArrayList<JsonObject> = arrayListOf()//列表数据

    /**
     * Both adapters are created with the fragment, so listeners can be attached in setOnClick
     * before any data arrives.
     */
    private var quotationAdapter: CustomListAdapter = CustomListAdapter()//列表适配器
    private var sortAdapter: QuotationListSortAdapter = QuotationListSortAdapter()//排序适配器
    /**
     * Sets up the list view and reads the fragment arguments; it must run before anything that
     * uses tabIndex or moduleFlag.
     */
    private fun setList() {
        inflate.list.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.list.adapter = quotationAdapter
        inflate.list.setPullRefreshEnabled(true)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setRefreshProgressStyle(22)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        // Requires a CustomTabIndex argument; without arguments the non-null assertion throws.
        tabIndex = arguments?.getInt("CustomTabIndex")!!
        // Defaults to NewBF001 when the argument is missing.
        moduleFlag = arguments?.getString("CustomModuleCode", "NewBF001").toString()
        // English mode only when arguments exist and IsLanguageEn is true.
        isLanguageEn = arguments != null && requireArguments().getBoolean("IsLanguageEn")

        // Flag map for the adapter, passed on each list update.
        flagMap = EmoJiUtils.getNationalFlags()
        inflate.searchEt.hint = getString(
            if (moduleFlag == "NewBF001") {
                R.string.custom_hint_tip
            } else {
                R.string.supplier_hint_tip
            }
        )
        //列表脱敏相关逻辑
        if (moduleFlag == "NewBF007") {
            // Only NewBF007 sets masking here from stored preferences: tab 2 reads the see-state
            // key and other tabs read the name-state key, with owner masking fixed at 1.
            val state =
                SpUtil.getInt("SensitiveCustomNameState2", 0)
            quotationAdapter.setSensitiveState(
                if (tabIndex == 2) {
                    SpUtil.getInt(
                        "SensitiveSeeCustomState2",
                        0
                    )
                } else {
                    state
                }, 1
            )
        }
        // The sort field options are shown three per row.
        inflate.sortList.layoutManager = GridLayoutManager(mContext, 3)
        inflate.sortList.adapter = sortAdapter
        //隐藏搜索框，显示下拉的搜索框
        inflate.imSearch.visibility = View.GONE
        // The field spinner replaces the plain search icon for every module.
        inflate.llySpinner.visibility = View.VISIBLE
    }

    //获取上次排序值
    private fun getSortingMemory() {
        // Restores the sort saved by sortOk for this module and tab; with nothing saved the
        // defaults (create_date, descending) stay.
        val maps: MutableMap<String, String>? =
            SpUtil.getMap(mContext, "TimeSort$moduleFlag.$tabIndex")
        if (maps != null) {
            sortData = maps["SortData"].toString()
            // The stored map is expected to hold SortTimeSelect as a number; sortOk always writes
            // it.
            sortTimeSelect = maps["SortTimeSelect"].toString().toInt()
            sortId = maps["SortId"].toString()
            if (sortTimeSelect == 2) {
                sortTime = "asc"
                inflate.sortTimeText1.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
                inflate.sortTimeImage1.visibility = View.GONE
                inflate.sortTimeText2.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
                inflate.sortTimeImage2.visibility = View.VISIBLE
            } else {
                sortTime = "desc"
                inflate.sortTimeText1.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
                inflate.sortTimeImage1.visibility = View.VISIBLE
                inflate.sortTimeText2.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
                inflate.sortTimeImage2.visibility = View.GONE
            }
        }
    }

    // 列表配置
    private fun listFiledMessage() {
        // Requests the list field configuration with code 1; the reply fills the adapter columns
        // and the sort options.
        val map = mutableMapOf<String, Any>()
        map["moduleCode"] = moduleFlag
        mPresenter.getRequestObjectAsQuery(
            1, map, URLRequestObjectAsQueryMap.getNewCustomFieldShow
        )
    }

    //获取关联人员
    private fun accountList() {
        // Requests all contacts as the account list, answered with code 2.
        val f1 = mutableMapOf<String, Any>()
        f1["dataType"] = "contact"
        f1["funType"] = "all"
        mPresenter.getRequestArrayAsQuery(2, f1, URLRequestArrayQueryMap.getAccountList)
    }

    /**
     * Departments the user may receive into, cached after the first fetch.
     */
    private var receiveList = arrayListOf<JsonObject>()//可领取部门list

    /**
     * true sends quickSelection with the search text; false sends seniorSelection built from
     * screenList and the spinner field.
     */
    private var isFuzzy = true//模糊搜索
    private var etContent = ""//输入框内容
    /**
     * Field id for the spinner search, copied from screenInputList when a search runs.
     */
    private var fieldId = "0"

    /**
     * Advanced filter conditions from CustomScreenListEvent; cleared when a saved filter scheme is
     * chosen.
     */
    private var screenList = ArrayList<NewBillScreenList>()

    /**
     * Saved filter schemes from CustomFilterListEvent; filterIndex selects one of them.
     */
    private var filterList = ArrayList<SearchListFilterBean>()

    /**
     * Flag map from EmoJiUtils, handed to the adapter with each list update.
     */
    private var flagMap = mutableMapOf<String, String>()//flag_map
    private var moduleFlag = "NewBF001"


    /**
     * -1 means no saved filter scheme; otherwise the index into filterList.
     */
    private var filterIndex = -1
    /**
     * Builds the whole list query from the current state (module, page, search mode, filters, sort
     * and tab) and posts it with code 6.
     */
    private fun reloadList() {
        val maps = mutableMapOf<String, Any>()
        //列表code
        maps["moduleCode"] = moduleFlag
        maps["recoveryFlag"] = false
        //页
        val f = mutableMapOf<String, Any>()
        // page.size comes from the app configuration, so from advances by that amount per page.
        f["from"] = from
        f["size"] = App.config.pageSize
        maps["page"] = f

        val ownerCt = mutableMapOf<String, Any>()
        // Organization filter of type 3 with an empty owner list is sent on every query.
        ownerCt["type"] = "3"
        ownerCt["ownerCtIdList"] = arrayListOf<String>()
        maps["organizationStructure"] = ownerCt
        // Quick search sends only the text; empty text returns the unfiltered list.
        if (isFuzzy) {//快速查询
            val fm = mutableMapOf<String, Any>()
            fm["fieldValue"] = etContent
            maps["quickSelection"] = fm
        } else {//高级筛选
            val fm = mutableMapOf<String, Any>()

            val itemList = ArrayList<MutableMap<String, Any>>()

            // Only conditions with a non-blank selectName are sent, and only control types 3, 7, 8
            // and 9 are handled; other types are skipped.
            if (screenList.size > 0) {
                for (i in screenList) {
                    if (!StringUtil.isBlank(i.selectName)) {
                        // Date conditions use the field's BETWEEN operator and send start and end
                        // dates, each only when set, so a condition with just a start date sends
                        // one value.
                        if (i.controlDataConfigDTO.controlTypeId == "3"){//日期类型
                            val maps = mutableMapOf<String, Any>()
                            val str = ArrayList<String>()
                            maps["fieldId"] = i.fieldId
                            for (j in i.operatorList) {
                                if (j.comparator == "BETWEEN") {
                                    maps["operatorId"] = j.id
                                    break
                                }
                            }
                            if (!StringUtil.isBlank(i.startDate)) {
                                str.add(i.startDate)
                            }
                            if (!StringUtil.isBlank(i.endDate)) {
                                str.add(i.endDate)
                            }
                            maps["itemValue"] = str
                            itemList.add(maps)
                        }else if (i.controlDataConfigDTO.controlTypeId == "7" || i.controlDataConfigDTO.controlTypeId == "8" || i.controlDataConfigDTO.controlTypeId == "9") {
                            val maps = mutableMapOf<String, Any>()
                            maps["fieldId"] = i.fieldId
                            for (j in i.operatorList) {
                                if (j.comparator == "IS") {
                                    maps["operatorId"] = j.id
                                    break
                                }
                            }
                            maps["itemValue"] = i.itemValue
                            itemList.add(maps)
                        }
                    }
                }
            }
            // Spinner text is added as one more condition only when a specific field is chosen and
            // the text is not blank.
            if (spinnerIndex > 0) {
                if (!StringUtil.isBlank(etContent)) {//输入内容
                    val m = mutableMapOf<String, Any>()
                    m["fieldId"] = fieldId
                    // Operator id 1 is sent as given with the typed text.
                    m["operatorId"] = 1
                    m["itemValue"] = etContent
                    itemList.add(m)
                }
            }

            fm["selectionItemList"] = itemList
            fm["link"] = 0
            maps["seniorSelection"] = fm
        }
        // A chosen scheme is sent along with the search above; a scheme without items is sent as a
        // system selection with its default flag.
        if (filterIndex != -1) {//筛选方案
            val systemSe = mutableMapOf<String, Any>()
            systemSe["selectionId"] = filterList[filterIndex].searchFilterId
            systemSe["selectionName"] = filterList[filterIndex].searchFilterName
            // A scheme with items is sent as a custom selection, and only the first item's value
            // becomes conditionValue.
            if (ListUtils.isEmpty(filterList[filterIndex].itemList)) {
                systemSe["selectionType"] = filterList[filterIndex].defaultFlag
                maps["systemSelection"] = systemSe
            } else {
                systemSe["link"] = filterList[filterIndex].linkType
                systemSe["selectionItemList"] = filterList[filterIndex].itemList
                val list = arrayListOf<Any>()
                list.add(filterList[filterIndex].itemList[0].itemValue)
                systemSe["conditionValue"] = list
                maps["customSelection"] = systemSe
            }
        }
        // Sort order and field come from the last applied sort or the remembered one.
        val sortMap = mutableMapOf<String, Any>()
        sortMap["desc"] = sortTime
        sortMap["realFieldName"] = sortData
        // Before the field config reply fills sortList, the remembered table code is used, and "1"
        // when nothing was remembered.
        if (sortList.size > 0) {
            sortMap["tableCode"] = sortList[sortAdapter.getSelectItem()].id
        } else {
            if (!StringUtil.isBlank(sortId)) {//以前保存的排序
                sortMap["tableCode"] = sortId
            } else {
                sortMap["tableCode"] = "1"
            }
        }

        maps["orderBy"] = sortMap

        // 第三个标签页只查 seasFlag 为1的数据
        if (tabIndex == 2) {
            // Tab index 2 only lists rows with seasFlag equal to 1.
            val deleteMap = mutableMapOf<String, Any>()
            deleteMap["seasFlag_eq"] = 1
            maps["searchFieldCondition"] = deleteMap
        }
        // The reply arrives as code 6 in onSuccess, which uses from to replace or append.
        mPresenter.postRequestObjectAsBody(
            6,
            maps,
            URLRequestObjectAsBodyKey.getNewBillStructSearchList
        )
    }

    // 获取联系人邮件列表
    private fun setSendMail() {
        // Asks for the contacts of the row at itemIndex; the reply is handled as code 805, which
        // opens the mail dialog.
        val maps = mutableMapOf<String, Any>()
        maps["custIds"] = arrayListOf<String>(
            list[itemIndex].asJsonObject.get("key_id").asString
        )
        maps["isNewArchCompany"] = true
        mPresenter.postRequestArrayAsBody(
            805,
            maps,
            if (moduleFlag == "NewBF001") {//客户
                URLRequestArrayAsBodyKey.getCustomContactMail
            } else {//供应商
                URLRequestArrayAsBodyKey.getSupplierContactMail
            }
        )
    }

    //获取可领取部门
    private fun getCustomReceiveList() {
        // Requests departments where the current user may receive records, with cascading
        // departments, handled as code 7.
        val maps = mutableMapOf<String, Any>()
        maps["dataType"] = "department"
        maps["funType"] = "withRight"
        maps["moduleCode"] = moduleFlag
        maps["optCode"] = "otReceive"
        maps["deptCascade"] = true
        maps["ctId"] = App.config.ctId
        maps["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(
            7,
            maps,
            URLRequestArrayQueryMap.getAccountList
        )
    }

    //领取客户
    private fun getCustomDoReceiveData(deptkey: String) {
        // Returns without a request if itemIndex no longer points into list, since the department
        // dialog may be answered after rows were removed.
        if (itemIndex >= list.size) return
        val maps = mutableMapOf<String, Any>()
        maps["isNewArchCompany"] = true
        maps["moduleCode"] = moduleFlag
        maps["optCode"] = "otReceive"
        maps["toDept"] = deptkey
        // Customers send the id as custId, suppliers as keyId, and each goes to its own endpoint.
        if (moduleFlag == "NewBF001") {//客户
            maps["custId"] = list[itemIndex].get("key_id").asString
        } else {//供应商
            maps["keyId"] = list[itemIndex].get("key_id").asString
        }
        mPresenter.postNoResponseAsBody(
            8,
            maps,
            if (moduleFlag == "NewBF001") {//客户
                URLNoResponseAsBodyKey.getCustomDoReceiveData
            } else {//供应商
                URLNoResponseAsBodyKey.getSupplierDoReceiveData
            }
        )
    }

    //操作按钮验证
    private fun getOperateValidation() {
        // Sends the row's key_id and the optCode for doClickType to the validation endpoint; the
        // boolean reply arrives as code 10.
        val maps = mutableMapOf<String, Any>()
        maps["billId"] = list[itemIndex].get("key_id").asString
        maps["isNewArchCompany"] = true
        maps["moduleCode"] = moduleFlag
        when (doClickType) {
            0 -> maps["optCode"] = "otReceive"//领取客户
            1 -> maps["optCode"] = "otDistribution"//销售分配
            2 -> maps["optCode"] = "otReply"//恢复
            3 -> maps["optCode"] = "otThoroughDelete"//彻底删除
            4 -> maps["optCode"] = "otEdit"//编辑
            5 -> maps["optCode"] = "otNew"//新增跟进
            // Detail (13) and add contact (6) both check otView; a doClickType without a case here
            // is sent without optCode.
            13, 6 -> maps["optCode"] = "otView"//详情
            7 -> maps["optCode"] = "otSendEmail"//发邮件
            8 -> maps["optCode"] = "otLabel"//标签
            9 -> maps["optCode"] = "otPutSeas"//放入公海
            10 -> maps["optCode"] = "otDelete"//放入回收站
            14 -> maps["optCode"] = "otBatchTransfer"//转移行动
            16 -> maps["optCode"] = "otSubmitApproval"//提交审批
            17 -> maps["optCode"] = "otRevertApproval"//撤回审批
        }
        // The reply is handled in code 10 of onSuccess, which reads doClickType again.
        mPresenter.postNoResponseAsBody(
            10,
            maps,
            URLNoResponseAsBodyKey.getCustomOperateValidation
        )
    }

    //编辑更新接口
    private fun getEditCustomRefreshItem(quotaId: String?) {
        // Fetches the edited record's detail; the reply (code 9) merges into the row at itemIndex,
        // so that index must be set first.
        val maps = mutableMapOf<String, Any>()
        maps["moduleCode"] = moduleFlag
        maps["masterKeyId"] = quotaId!!
        maps["structId"] = 1
        mPresenter.postRequestArrayAsBody(
            9,
            maps,
            URLRequestArrayAsBodyKey.getCustomDetailInfo
        )
    }

    //销售分配
    private fun getCustomAssignToData(ctId: String, deptkey: String) {
        // Sends the row's id with the chosen person and department; a true reply (code 11) removes
        // the row from this list.
        val maps = mutableMapOf<String, Any>()
        maps["isNewArchCompany"] = true
        maps["moduleCode"] = moduleFlag
        maps["optCode"] = "otDistribution"//销售分配
        maps["toCtId"] = ctId
        maps["toDept"] = deptkey
        if (moduleFlag == "NewBF001") {//客户
            maps["custId"] = list[itemIndex].get("key_id").asString
        } else {//供应商
            maps["keyId"] = list[itemIndex].get("key_id").asString
        }
        mPresenter.postNoResponseAsBody(
            11,
            maps,
            if (moduleFlag == "NewBF001") {//客户
                URLNoResponseAsBodyKey.getCustomAssignToData
            } else {//供应商
                URLNoResponseAsBodyKey.getSupplierAssignToData
            }
        )
    }

    //客户恢复
    private fun getCustomDoRecoveryData() {
        // Restore sends the id as keyId for both modules and chooses the endpoint by module; a
        // true reply clears delState.
        val maps = mutableMapOf<String, Any>()
        maps["keyId"] = list[itemIndex].get("key_id").asString
        maps["moduleCode"] = moduleFlag
        maps["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(
            12,
            maps,
            if (moduleFlag == "NewBF001") {//客户
                URLNoResponseAsBodyKey.getCustomDoRecoveryData
            } else {//供应商
                URLNoResponseAsBodyKey.getSupplierDoRecoveryData
            }
        )
    }

    //客户彻底删除
    private fun getCustomCompletelyDelete() {
        // Nothing is sent until the user confirms; the callback reads itemIndex when confirmed, so
        // it uses the row chosen at that time.
        AlertFragmentDialog.Builder(
            mActivity as FragmentActivity
        )
            .setContent(getString(R.string.email_delete))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                val maps = mutableMapOf<String, Any>()
                maps["keyId"] = list[itemIndex].get("key_id").asString
                maps["moduleCode"] = moduleFlag
                maps["isNewArchCompany"] = true
                mPresenter.postNoResponseAsBody(
                    13,
                    maps,
                    if (moduleFlag == "NewBF001") {//客户
                        URLNoResponseAsBodyKey.getCustomCompletelyDelete
                    } else {//供应商
                        URLNoResponseAsBodyKey.getSupplierCompletelyDelete
                    }
                )
            }
            .build()
    }

    //客户放入回收站
    private fun getCustomRecycleBinData() {
        // Recycle bin move is confirmed first and uses a follow-up delete endpoint for customers
        // and a supplier delete endpoint for others, handled as code 14.
        AlertFragmentDialog.Builder(
            mActivity as FragmentActivity
        )
            .setContent(getString(R.string.email_delete))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                val maps = mutableMapOf<String, Any>()
                maps["moduleCode"] = moduleFlag
                maps["isNewArchCompany"] = true
                maps["optCode"] = "otDelete"
                if (moduleFlag == "NewBF001") {//客户
                    maps["custId"] = list[itemIndex].get("key_id").asString
                } else {//供应商
                    maps["keyId"] = list[itemIndex].get("key_id").asString
                }
                mPresenter.postNoResponseAsBody(
                    14,
                    maps,
                    if (moduleFlag == "NewBF001") {//客户
                        URLNoResponseAsBodyKey.deleteNewFollowUpSelected
                    } else {
                        URLNoResponseAsBodyKey.deleteNewSupplierData
                    }
                )
            }
            .build()
    }

    //客户放入公海
    private fun getCustomPutHighSeasData() {
        // Open-sea move is confirmed first and handled as code 15, which removes the row on
        // success.
        AlertFragmentDialog.Builder(
            mActivity as FragmentActivity
        )
            .setContent(getString(R.string.selected_bill_in_open_sea))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                val maps = mutableMapOf<String, Any>()
                maps["moduleCode"] = moduleFlag
                maps["isNewArchCompany"] = true
                maps["optCode"] = "otPutSeas"
                if (moduleFlag == "NewBF001") {//客户
                    maps["custId"] = list[itemIndex].get("key_id").asString
                } else {//供应商
                    maps["keyId"] = list[itemIndex].get("key_id").asString
                }
                mPresenter.postNoResponseAsBody(
                    15,
                    maps,
                    if (moduleFlag == "NewBF001") {//客户
                        URLNoResponseAsBodyKey.getCustomPutHighSeasData
                    } else {
                        URLNoResponseAsBodyKey.getSupplierPutHighSeasData
                    }
                )
            }
            .build()
    }

    //添加和取消星标
    private fun setFocus() {
        // Toggles the star: a row with focusFlag 1 is unstarred with code 3, any other value is
        // starred with code 4.
        val maps = mutableMapOf<String, Any>()
        maps["billId"] = list[itemIndex].get("key_id").asString
        maps["moduleCode"] = moduleFlag
        if (list[itemIndex].get("focusFlag").asInt == 1) {
            mPresenter.postNoResponseAsBody(
                3,
                maps,
                URLNoResponseAsBodyKey.deleteQuotationFocus
            )
            return
        }
        mPresenter.postNoResponseAsBody(
            4,
            maps,
            URLNoResponseAsBodyKey.createQuotationFocus
        )
    }

    //查询审批流配置
    private fun getBillApprovalConfigData() {
        // Shows the loading indicator, then asks which approval flows apply to the row; the reply
        // is code 16.
        App.loadingDefault(mActivity)
        val map = mutableMapOf<String, Any>()
        map["moduleCode"] = moduleFlag
        map["bill"] = mutableMapOf<String, Any>()
        map["billId"] = list[itemIndex].get("key_id").asString
        map["optCode"] = if (doClickType == 16) {//提交审批
            "otSubmitApproval"
        } else {
            "otRevertApproval"
        }
        map["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(
            16,
            map,
            URLRequestObjectAsBodyKey.getBillApprovalConfigData
        )
    }

    //提交或撤回审批
    private fun getSubmitApprovalData() {
        // Submits or withdraws approval directly, when the configuration lists no flows to choose,
        // as code 17.
        val map = mutableMapOf<String, Any>()
        map["isNewArchCompany"] = true
        map["moduleCode"] = moduleFlag
        map["autoOperatorFlag"] = autoOperatorFlag
        map["optCode"] = if (doClickType == 16) {//提交审批
            "otSubmitApproval"
        } else {
            "otRevertApproval"
        }

        // The row's key_id is sent as the flow's business key.
        val map2: MutableMap<String, Any> = mutableMapOf()
        map2["businessKey"] = list[itemIndex].get("key_id").asString
        map["touchFlow"] = map2
        mPresenter.postNoResponseAsBody(
            17,
            map,
            URLNoResponseAsBodyKey.getSubmitApprovalData
        )
    }

    /*
      添加批注
   */
    private fun addAnnotation() {
        // The annotation dialog's callback sends the note for the row at itemIndex as code 19.
        val listener = object : QuotationAddAnnotationDialog.OnAnnotationListener {
            override fun onAnnotationAdd(annotation: String) {
                LG.i("addAnnotation $annotation")
                App.loadingDefault(mActivity)
                val map = hashMapOf<String, Any>()
                // Colour number is a random integer from 1 to 10 inclusive, sent as a string.
                map["color"] = (Random().nextInt(10) + 1).toString() //颜色号
                map["content"] = annotation
                map["billId"] = list[itemIndex].get("key_id").asString
                map["moduleCode"] = moduleFlag
                map["createScheduleFlag"] = false
                mPresenter.postNoResponseAsBody(
                    19,
                    map,
                    URLNoResponseAsBodyKey.newBillCommentAdd
                )
            }
        }
        val dialog = QuotationAddAnnotationDialog(mContext, listener)
        dialog.show()
    }

    //名片扫描
    private fun startNewCardScan() {
        // Scans at once when camera and storage permissions are granted; otherwise a dialog
        // explains and requests them and scans from its listener.
        if (isGrantedPermissions(arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"))) {
            scanCardForRow()
        } else {
            val dialog = RequestPermissionDialog(
                mActivity,
                "摄像头/存储访问权限说明",
                "便于您正常使用功能，用于拍照并读取照片/名片，扫一扫等场景。",
                arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"),
                "请前去设置打开摄像头/存储访问权限"
            )
            dialog.setCancelable(false)
            dialog.show()
            // The listener starts the scan for the row still held in itemIndex.
            dialog.setCreateListener { scanCardForRow() }
        }
    }

    /** Sets ModuleCode and stores the row's contact map, then starts the card scanner. */
    private fun scanCardForRow() {
        LG.i("二维码扫描")
        DataHolder.getInstance()
            .setData("ModuleCode", if (moduleFlag == "NewBF001") "NewBF003" else "NewBF018")
        val map = mutableMapOf<String, Any>()
        if (moduleFlag == "NewBF001") {//客户
            map["custId"] = list[itemIndex].get("key_id").asString
            map["custName"] = PatternUtil.filterJsonStr(list[itemIndex], "custName", "")
        } else {//供应商
            map["supplierId"] = list[itemIndex].get("key_id").asString
            map["supplierName"] = PatternUtil.filterJsonStr(list[itemIndex], "supplierName", "")
        }
        map["key_id"] = PatternUtil.filterJsonStr(list[itemIndex], "key_id", "")
        map["ownerCtId"] = list[itemIndex].get("ownerCtId").asString
        // The map is left in DataHolder for the scanning flow to read; the module code stored
        // above is NewBF003 for NewBF001 and NewBF018 otherwise.
        DataHolder.getInstance().saveData("NewCardScanContactMap", map)
        // The integrator is built from the host activity, so the scan result goes to the activity
        // rather than to this fragment.
        val integrator = IntentIntegrator(activity)
        integrator.setCaptureActivity(CustomCaptureScanActivity::class.java)
        integrator.initiateScan()
    }

    /**
     * Unregisters so EventBus no longer delivers events to a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    //星标和未星标
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CustomStarMarkEvent) {
        // Star change from another screen: updates the row with the same key_id, if loaded,
        // without a request.
        if (moduleFlag != event.moduleCode) return
        val id = event.id
        val state = event.state
        if (list.size > 0) {
            var index = -1
            for (i in 0 until list.size) {
                if (id == list[i].get("key_id").asString) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                list[index].addProperty("focusFlag", state)
                quotationAdapter.notifyItemChanged(index + 1)
            }
        }
    }

    //打标签
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CustomLabelListEvent) {
        // Label change from another screen replaces the row's labels in lageMap and redraws that
        // row; rows not in list are ignored.
        if (moduleFlag != event.moduleCode) return
        val id = event.id
        if (list.size > 0) {
            var index = -1
            for (i in 0 until list.size) {
                if (id == list[i].get("key_id").asString) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                lageMap[id] = event.list
                quotationAdapter.notifyItemChanged(index + 1)
            }
        }
    }

    //编辑刷新对应item
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CustomEditToHomePageEvent) {
        // Edit finished on another screen: the row index comes from the event, and the refresh
        // request is sent only when the event's tab is this tab.
        if (moduleFlag != event.moduleCode) return
        itemIndex = event.index
        if (event.tabIndex == tabIndex) {
            getEditCustomRefreshItem(list[itemIndex].get("key_id").asString)
        }
    }
    //选中列表筛选
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CustomScreenListEvent) {
        // Applies the advanced filter conditions for this tab and reloads the first page; any
        // saved scheme is turned off.
        if (moduleFlag != event.moduleCode) return
        if (event.index == tabIndex) {
            filterIndex = -1
            screenList.clear()
            screenList.addAll(event.list)
            isFuzzy = false
            from = 0
            App.loadingDefault(mActivity)
            reloadList()
        }
    }

    //选中列表筛选和系统列表筛选
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CustomFilterListEvent) {
        // Applies a saved scheme for this tab; screenList is cleared so only the scheme's
        // conditions and the search text apply.
        if (moduleFlag != event.moduleCode) return
        if (event.index == tabIndex) {
            filterIndex = event.filterIndex
            screenList.clear()
            filterList.clear()
            filterList.addAll(event.list)
            isFuzzy = false
            from = 0
            App.loadingDefault(mActivity)
            reloadList()
        }
    }

    //放入回收站   移出当前列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CustomRecycleBinEvent) {
        // Rows moved elsewhere on another screen are removed by index only on the matching tab, so
        // the index must match this tab's current list.
        if (moduleFlag != event.moduleCode) return
        val i = event.tabIndex
        val index = event.index
        if (tabIndex == i) {
            itemIndex = index
            list.removeAt(itemIndex)
            quotationAdapter.notifyItemRemoved(itemIndex + 1)
            quotationAdapter.notifyItemRangeChanged(itemIndex + 1, list.size)
        }
    }

    //放入公海
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CustomPutHighSeasEvent) {
        if (moduleFlag != event.moduleCode) return
        val i = event.tabIndex
        val index = event.index
        if (tabIndex == i) {
            itemIndex = index
            list.removeAt(itemIndex)
            quotationAdapter.notifyItemRemoved(itemIndex + 1)
            quotationAdapter.notifyItemRangeChanged(itemIndex + 1, list.size)
        }
    }

    //销售分配   移出当前列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CustomAssignToEvent) {
        if (moduleFlag != event.moduleCode) return
        val i = event.tabIndex
        val index = event.index
        if (tabIndex == i) {
            itemIndex = index
            list.removeAt(itemIndex)
            quotationAdapter.notifyItemRemoved(itemIndex + 1)
            quotationAdapter.notifyItemRangeChanged(itemIndex + 1, list.size)
        }
    }

    //领取   移出当前列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CustomDoReceiveEvent) {
        if (moduleFlag != event.moduleCode) return
        val i = event.tabIndex
        val index = event.index
        if (tabIndex == i) {
            itemIndex = index
            list.removeAt(itemIndex)
            quotationAdapter.notifyItemRemoved(itemIndex + 1)
            quotationAdapter.notifyItemRangeChanged(itemIndex + 1, list.size)
        }
    }

    //筛选高级搜索
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CustomScreenInputListEvent) {
        // Field list for the spinner; entries are added to those already held, and the spinner is
        // rebuilt each time.
        if (moduleFlag != event.moduleCode) return
        val listBean = event.list
        screenInputList.addAll(listBean)
        initSpinner()
    }

    //新增   刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CustomNewAddItemEvent) {
        // A new record was added: this tab reloads its first page.
        if (moduleFlag != event.moduleCode) return
        val i = event.tabIndex
        if (tabIndex == i) {
            from = 0
            reloadList()
        }
    }

    //添加标签成功 刷新标签list
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AddEvent) {
        Log.e("qsd", "新增标签")
        // Labels are reloaded only on tab 0, and only when the event's tag matches the module, 10
        // for NewBF001 or 20 for NewBF007.
        if ((moduleFlag == "NewBF001" && event.tag == 10 || moduleFlag == "NewBF007" && event.tag == 20) && tabIndex == 0) {
            lageListPresenter.NewLageList(
                moduleFlag,
                showNewLabel,
                App.config.comToken,
                App.config.userToken
            )
        }
    }

    //设置脱敏状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SetSensitiveStateEvent) {
        Log.e("qsd", "脱敏通知")
        // Takes name and mail masking from the event; tab 2 then replaces name masking with the
        // stored see-state value.
        sensitiveName = event.nameState
        sensitiveMail = event.mailState
        if (tabIndex == 2) {
            sensitiveName =
                SpUtil.getInt(
                    "SensitiveSeeCustomState",
                    0
                )
        }
        sensitiveOwnerName = SpUtil.getInt(
            "SensitiveOwnerCustomState",
            0
        )
        // Owner masking always comes from stored preferences, and both values are handed to the
        // adapter.
        quotationAdapter.setSensitiveState(sensitiveName, sensitiveOwnerName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ApproveSelectEvent) {
        // Only type 4 while this fragment's own code 16 dialog is open, so the request targets the
        // row at itemIndex of this list and no other fragment's.
        if (event.type == 4 && approvalDialogOpen) {//触发审批详情审批流选择
            approvalDialogOpen = false
            // The flag is cleared first so a second event for the same dialog does not send a
            // second request.
            val map: MutableMap<String, Any?> = HashMap()
            // 审批流模板ID
            map["flowInfoId"] = event.bean.flowInfoId
            map["isNewArchCompany"] = true
            // 审批模块编码
            map["moduleCode"] = event.bean.triggerModule
            // 操作码
            map["optCode"] = event.bean.triggerModuleAction
            val touchFlow: MutableMap<String, Any?> = HashMap()
            touchFlow["businessKey"] = list[itemIndex].get("key_id").asString
            touchFlow["dfInfoId"] = event.bean.flowInfoId
            val rfNodeUserVos: MutableList<Any> = ArrayList()
            // Only the first initiator-choice node is sent, with sort "2" and an empty approver
            // list; without such nodes rfNodeUserVos is sent empty.
            if (event.bean.initiatorChoiceNodeInfoVoList.size > 0) {
                val middleUsers: MutableMap<String, Any> = HashMap()
                middleUsers["dfNodeInfoId"] =
                    event.bean.initiatorChoiceNodeInfoVoList[0].dfNodeInfoId
                middleUsers["sort"] = "2"
                middleUsers["checkUserId"] = ArrayList<Any>()
                rfNodeUserVos.add(middleUsers)
            }
            touchFlow["rfNodeUserVos"] = rfNodeUserVos
            map["touchFlow"] = touchFlow
            // The reply (code 18) reloads the list whatever it contains.
            mPresenter.postNoResponseAsBody(
                18,
                map,
                URLNoResponseAsBodyKey.getSubmitApprovalData,
            )
        }
    }
}
