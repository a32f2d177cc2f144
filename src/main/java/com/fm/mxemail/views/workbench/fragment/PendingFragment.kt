/*
 * Shows the signed-in user's approval work as a paged, filterable list, and lets the user act on
 * each row or open the record behind it. Startup in loadData fires requests that the presenter
 * answers through onSuccess, where an integer request code picks the branch. Code 1 is the list
 * itself, and codes 2 to 7 handle accounts, approval details, a single-row recheck, the two
 * module-list endpoints and urging. The filter fields, pageNo, type and theme are shared state
 * that getListSet turns into each list query. The right-hand filter drawer is built only after a
 * module-list answer, or after the error for the old endpoint. EventBus events from the approval
 * dialogs and the account picker send results back into this state.
 */
package com.fm.mxemail.views.workbench.fragment

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentPendingBinding
import com.fm.mxemail.dialog.ApproveDetailDialog
import com.fm.mxemail.dialog.DateSelectDialog
import com.fm.mxemail.dialog.PendingListApproveDialog
import com.fm.mxemail.dialog.PendingMoreDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.ApprovalModuleBean
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.model.bean.PendingListBean
import com.fm.mxemail.model.bean.PendingScreenBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.fm.mxemail.views.mail.activity.AccountDropListActivity
import com.fm.mxemail.views.mail.activity.MailDetailActivity
import com.fm.mxemail.views.setting.activity.QuotationDetailActivity
import com.fm.mxemail.views.workbench.adapter.PendingListAdapter
import com.fm.mxemail.views.workbench.adapter.PendingListScreenAdapter
import com.fm.mxemail.widget.view.ContactSortModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment on the default presenter that also serves as the view callback and the XRecyclerView
 * pull-to-refresh and load-more listener, so every network answer and scroll trigger lands in this
 * class.
 */
class PendingFragment :
    BaseFragment<DefaultPresenter?>(),
    DefaultContract.View,
    XRecyclerView.LoadingListener {

    /**
     * The binding is created lazily on first access, so getLayoutId, loadData and the click
     * handlers all share one view tree.
     */
    private val inflate: FragmentPendingBinding by lazy {
        FragmentPendingBinding.inflate(
            layoutInflater
        )
    }

    /**
     * The list page is 1-based; every filter or tab change puts it back to 1, and only onLoadMore
     * moves it forward.
     */
    private var pageNo = 1
    private var pageSize = 20
    /**
     * The tab sent as the "type" query value, "1" to "4", set from the four radio buttons in
     * setOnClick.
     */
    private var type = "1"

    /**
     * The rows loaded so far across all pages, in server order; adapter positions and event
     * positions index into this list.
     */
    private var pendingList: ArrayList<PendingListBean.PendingCenterList> = java.util.ArrayList()
    /**
     * Accounts keyed by the string form of ctId, filled from the code-2 answer and handed to the
     * list adapter and to ApproveDetailDialog.
     */
    private val accountMap = LinkedHashMap<String, PersonnelBean>()
    private var adapter = PendingListAdapter()
    /**
     * The row an approval event refers to; it stays -1 until the first PendingListDoApprovalEvent
     * arrives, and the code-4 branch reads it.
     */
    private var itemIndex = -1
    private var searchEtView: EditText? = null
    private var clearView: ImageView? = null
    private var screenView: FrameLayout? = null
    private var listSizeView: TextView? = null

    override fun getLayoutId() = inflate.root

    override fun initPresenter() = mPresenter!!.init(this)

    /**
     * Setup order matters: isNewCode is read before getApprovalModule and the urging handler use
     * it, and the header views are found before setOnClick attaches listeners to them.
     */
    override fun loadData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroyView undoes it.
        EventBus.getDefault().also {
            if (!it.isRegistered(this)) {
                it.register(this)
            }
        }
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag")
        inflate.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = this@PendingFragment.adapter
            setPullRefreshEnabled(true)
            setLoadingMoreEnabled(true)
            setRefreshProgressStyle(22)
            setLoadingMoreProgressStyle(2)
            setLoadingListener(this@PendingFragment)
        }
        // The search row is added as a RecyclerView header rather than a fixed view, so it scrolls
        // with the list; its child views are kept in fields for setOnClick.
        val headView =
            LayoutInflater.from(mContext).inflate(
                R.layout.view_header_pengding,
                inflate.recyclerView,
                false
            )
        inflate.recyclerView.addHeaderView(headView)
        searchEtView = headView.findViewById(R.id.searchEt)
        clearView = headView.findViewById(R.id.clear)
        screenView = headView.findViewById(R.id.screen)
        listSizeView = headView.findViewById(R.id.listSize)
        // The account list, the first page and the module list are requested together, and their
        // answers may arrive in any order.
        setOnClick()
        initAdapter()
        getAccountList()
        getListSet()
        getApprovalModule()
    }


    /**
     * Wires the tabs, the filter drawer, the owner picker and the search box. None of these
     * changes the list directly; each one that needs new data resets pageNo and calls getListSet.
     */
    private fun setOnClick() {
        // Any tab change resets to page 1, scrolls to the top and shows the loading overlay before
        // reloading with the new type; the old rows stay until the code-1 answer clears them.
        inflate.rgTitle.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_1 -> {
                    pageNo = 1
                    type = "1"
                }

                R.id.rb_2 -> {
                    pageNo = 1
                    type = "2"
                }

                R.id.rb_3 -> {
                    pageNo = 1
                    type = "3"
                }

                R.id.rb_4 -> {
                    pageNo = 1
                    type = "4"
                }
            }
            inflate.recyclerView.smoothScrollToPosition(0)
            App.loadingDefault(mActivity)
            getListSet()
        }

        screenView?.setOnClickListener {
            if (!inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)
            ) {
                inflate.drawerLayout.openDrawer(inflate.drawerRight)
            }
        }
        // A picked start day is pinned to 00:00:00 for the query string, while the label shows
        // only the date.
        inflate.includeDrawerLeft.startTime.setOnClickListener {
            val dateSelectDialog = DateSelectDialog(mContext)
            dateSelectDialog.setOnDateSelectedListener(object :
                DateSelectDialog.OnDateSelectedListener {
                override fun onDateSelected(calendar: Calendar) {
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    beginTime =
                        TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
                    inflate.includeDrawerLeft.startTime.text =
                        TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
                    filterAdapter.setTimeCleanSelect(3)
                }
            })
            dateSelectDialog.show()
        }

        inflate.includeDrawerLeft.endTime.setOnClickListener {
            val dateSelectDialog = DateSelectDialog(mContext)
            dateSelectDialog.setOnDateSelectedListener(object :
                DateSelectDialog.OnDateSelectedListener {
                override fun onDateSelected(calendar: Calendar) {
                    // The end day is stored at 23:59:59, like the preset ranges, which end
                    // at 23:59:59.
                    calendar[Calendar.HOUR_OF_DAY] = 23
                    calendar[Calendar.MINUTE] = 59
                    calendar[Calendar.SECOND] = 59
                    endTime =
                        TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
                    inflate.includeDrawerLeft.endTime.text =
                        TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
                    filterAdapter.setTimeCleanSelect(3)
                }
            })
            dateSelectDialog.show()
        }

        // Reset clears every drawer filter and restores the placeholder labels but does not
        // reload; the cleared filters take effect at the next getListSet.
        inflate.includeDrawerLeft.sortCancel.setOnClickListener {
            createCtId = ""
            triggerModule = ""
            triggerModuleAction = ""
            runFlowState = ""
            beginTime = ""
            endTime = ""

            inflate.includeDrawerLeft.ownerName.visibility = View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility = View.VISIBLE
            inflate.includeDrawerLeft.startTime.text = getString(R.string.follow_up_start_time)
            inflate.includeDrawerLeft.endTime.text = getString(R.string.follow_up_end_time)
            filterAdapter.setSelect(0)

        }

        // Confirm closes the drawer if it is open and reloads from page 1 with whatever filters
        // are now set.
        inflate.includeDrawerLeft.sortOk.setOnClickListener {
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)
            ) {
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            }
            pageNo = 1
            App.loadingDefault(mActivity)
            getListSet()
        }

        // Opens the account picker in single-select mode with type 200; the choice comes back as a
        // ContentSelEvent, which the handler below accepts only for type 200.
        inflate.includeDrawerLeft.ownerAdd.setOnClickListener {
            mContext.startActivity(Intent(mContext, AccountDropListActivity::class.java)
                .apply {
                    putExtra("SelectOne", true)
                    putExtra("type", 200)
                })
        }

        // Tapping the chosen owner's name removes that owner filter and shows the add button
        // again, without reloading.
        inflate.includeDrawerLeft.ownerName.setOnClickListener {
            createCtId = ""
            inflate.includeDrawerLeft.ownerName.visibility = View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility = View.VISIBLE

        }

        // Emptying the box goes through afterTextChanged, which clears theme and reloads page 1.
        clearView?.setOnClickListener {
            searchEtView?.setText("")
        }
        searchEtView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) clearView?.visibility = View.VISIBLE
                else clearView?.visibility = View.INVISIBLE
            }

            // Typing only stores the term; a non-empty term is sent when the keyboard search
            // action fires. An empty box reloads at once, so clearing the search restores the
            // unfiltered list.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) theme = s.toString()
                else {
                    theme = ""
                    pageNo = 1
                    getListSet()
                }
            }
        })
        // Handles only IME_ACTION_SEARCH and returns false for other actions, so the keyboard's
        // default handling still runs for them.
        searchEtView?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                theme = searchEtView?.text.toString()
                pageNo = 1
                getListSet()
                KeyBoardUtils.hideInput(mContext, searchEtView)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }

    /**
     * Whether the account uses the newer back end; it picks the module-list endpoint and is sent
     * as isNewArchCompany when urging.
     */
    private var isNewCode: Boolean = false


    /**
     * Builds the four filter groups in the order module, type, status, time; the screen click
     * handler relies on that order, since group index 0 to 3 picks which field to set. The module
     * group reads moduleList, so this runs only after a module-list answer has filled it.
     */
    private fun initDrawerData() {
        inflate.includeDrawerLeft.recycler.layoutManager = LinearLayoutManager(mContext)
        inflate.includeDrawerLeft.recycler.adapter = filterAdapter
        // Each group's map goes from display label to request code, and insertion order fixes row
        // order, so "ALL" is always the first row.
        moduleMap[resources.getString(R.string.mail_list_all)] = "ALL"
        for (b in moduleList) {
            moduleMap[b.showName] = b.moduleCode
        }
        // The type and status codes are sent as triggerModuleAction and runFlowState.
        typeMap[resources.getString(R.string.mail_list_all)] = "ALL"
        typeMap[resources.getString(R.string.pending_state_create)] = "otNew"
        typeMap[resources.getString(R.string.pending_state_update)] = "otEdit"
        typeMap[resources.getString(R.string.delete)] = "otDelete"
        typeMap[resources.getString(R.string.pending_state_reverse)] = "otReverseApproval"
        typeMap[resources.getString(R.string.send_mail_send)] = "otSendEmail"
        statusMap[resources.getString(R.string.mail_list_all)] = "ALL"
        statusMap[resources.getString(R.string.quotation_adopt)] = "0"
        statusMap[resources.getString(R.string.mail_list_tag4)] = "1"
        statusMap[resources.getString(R.string.refuse)] = "2"
        statusMap[resources.getString(R.string.pending_revoke)] = "3"
        // The time entries carry empty codes because the handler for that group reads the row
        // position and works out the range in updateScreenTime.
        timeMap[resources.getString(R.string.mail_list_all)] = ""
        timeMap[mContext.getString(R.string.follow_up_time1)] = ""
        timeMap[mContext.getString(R.string.follow_up_time2)] = ""
        timeMap[mContext.getString(R.string.follow_up_time3)] = ""
        timeMap[mContext.getString(R.string.follow_up_time4)] = ""
        timeMap[mContext.getString(R.string.follow_up_time5)] = ""
        for (i in 0..3) {
            val filterBean = PendingScreenBean()

            when (i) {
                0 -> {
                    filterBean.name = getString(R.string.pending_approval_module)
                    filterBean.setMap(moduleMap)
                }
                1 -> {
                    filterBean.name = getString(R.string.pending_approval_type)
                    filterBean.setMap(typeMap)
                }
                2 -> {
                    filterBean.name = getString(R.string.pending_approval_status)
                    filterBean.setMap(statusMap)
                }
                3 -> {
                    filterBean.name = getString(R.string.pending_approval_time)
                    filterBean.setMap(timeMap)
                }
            }
            screenMapList.add(filterBean)
        }
        filterAdapter.setDataNotify(screenMapList)
    }

    /**
     * Row actions read the tapped row from pendingList by adapter position: detail (code 3),
     * urging (code 7), or an approve, refuse or recall dialog that reports back through EventBus.
     */
    private fun initAdapter() {
        adapter.setOnItemClickListener(object : PendingListAdapter.OnItemClickListener {
            // Fetches the approval detail for the row; the code-3 answer opens ApproveDetailDialog
            // with the account map.
            override fun onItemApproveListener(position: Int) {
                val map: MutableMap<String, Any?> = HashMap()
                map["rfInfoId"] = pendingList[position].rfInfoId
                map["businessKey"] = pendingList[position].businessKey
                mPresenter!!.getRequestObjectAsQuery(
                    3,
                    map,
                    HttpManager.URLRequestObjectAsQueryMap.getApprovalDetail
                )
            }

            // The state chosen on the row is passed straight to the dialog together with the three
            // ids that identify the approval node.
            override fun onItemAgreeOrRefuseListener(position: Int, state: Int) {
                val dfNodeInfoId = pendingList[position].dfNodeInfoId
                val rfInfoId = pendingList[position].rfInfoId
                val rfNodeCheckUserId = pendingList[position].rfNodeCheckUserId
                val pendingListApproveDialog =
                    PendingListApproveDialog(
                        mActivity,
                        position,
                        state,
                        dfNodeInfoId,
                        rfInfoId,
                        rfNodeCheckUserId
                    )
                pendingListApproveDialog.setCanceledOnTouchOutside(true)
                pendingListApproveDialog.show()
            }

            // One PendingMoreDialog is created and then reused. Its listener is set again on every
            // open so it captures the position of the row just tapped, and the option picked there
            // becomes the dialog state.
            override fun onItemMoreListener(position: Int) {
                if (moreDialog == null) {
                    moreDialog = PendingMoreDialog(mContext)
                    moreDialog!!.setCancelable(true)
                }
                moreDialog?.show()
                moreDialog?.setCreateListener { s ->
                    val dfNodeInfoId = pendingList[position].dfNodeInfoId
                    val rfInfoId = pendingList[position].rfInfoId
                    val rfNodeCheckUserId = pendingList[position].rfNodeCheckUserId
                    val pendingListApproveDialog =
                        PendingListApproveDialog(
                            mActivity,
                            position,
                            s,
                            dfNodeInfoId,
                            rfInfoId,
                            rfNodeCheckUserId
                        )
                    pendingListApproveDialog.setCanceledOnTouchOutside(true)
                    pendingListApproveDialog.show()
                }
            }

            // Recall always uses state 5, and any null id is sent as an empty string.
            override fun onItemRecallListener(position: Int) {
                val dfNodeInfoId = pendingList[position].dfNodeInfoId
                val rfInfoId = pendingList[position].rfInfoId
                val rfNodeCheckUserId = pendingList[position].rfNodeCheckUserId
                val pendingListApproveDialog =
                    PendingListApproveDialog(
                        mActivity,
                        position,
                        5,
                        dfNodeInfoId ?: "",
                        rfInfoId ?: "",
                        rfNodeCheckUserId ?: ""
                    )
                pendingListApproveDialog.setCanceledOnTouchOutside(true)
                pendingListApproveDialog.show()
            }

            // The urge answer has no body to parse; the code-7 branch only shows a toast.
            override fun onItemUrgingListener(position: Int) {
                val map: MutableMap<String, Any?> = HashMap()
                map["rfInfoId"] = pendingList[position].rfInfoId
                map["businessKey"] = pendingList[position].businessKey
                map["moduleCode"] = pendingList[position].triggerModule
                map["isNewArchCompany"] = isNewCode
                mPresenter!!.postNoResponseAsBody(
                    7,
                    map,
                    HttpManager.URLNoResponseAsBodyKey.getPendingApprovalUrging
                )
            }

            // Opens the record behind a row, picking the screen by the row's triggerModule code. A
            // blank or unknown code only shows a "not supported" toast, and a fast repeat tap is
            // ignored.
            override fun onItemClickListener(position: Int) {
                if (Tool.isFastDoubleClicktwo()) {
                    return
                }
                val triggerModule = pendingList[position].triggerModule
                val businessKey = pendingList[position].businessKey
                if (!StringUtil.isBlank(triggerModule)) {
                    when (triggerModule) {
                        "SC001", "SC002", "PC018" -> {
                            val mIntentpro = Intent(getContext(), QuotationDetailActivity::class.java)
                            mIntentpro.putExtra("quotaId", businessKey)
                            mIntentpro.putExtra("ModuleFlag", triggerModule)
                            mIntentpro.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            getContext()!!.startActivity(mIntentpro)
                        }
                        "EM001" -> {
                            //邮件
                            val mIntentpro = Intent(getContext(), MailDetailActivity::class.java)
                            mIntentpro.putExtra("approval", 4)
                            mIntentpro.putExtra("mId", businessKey)
                            mIntentpro.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            mContext.startActivity(mIntentpro)
                        }
                        //新版单据
                        "NewSC001", "NewSC002", "NewPC018", "NewPC001", "NewFA001", "NewFA003"
                        , "NewOF004",
                        "NewOF002", "NewOF003", "NewPC015"
                        , "NewPP001", "NewPC026", "NewBF019", "NewSC017", "NewSC026", "NewSC027"
                        , "NewDM001", "NewDM002", "NewDM003" -> {
                            val mIntent = Intent(getContext(), NewBillDetailActivity::class.java)
                            mIntent.putExtra("quotaId", businessKey)
                            mIntent.putExtra("ModuleFlag", triggerModule)
                            mIntent.putExtra("ToBillDetailPage", 1)
                            mIntent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            getContext()!!.startActivity(mIntent)
                        }
                        "NewBF001" -> {
                            val mIntent = Intent(getContext(), CustomDetailActivity::class.java)
                            mIntent.putExtra("quotaId", businessKey)
                            mIntent.putExtra("ModuleFlag", triggerModule)
                            mIntent.putExtra("ToCustomDetailPage", 1)
                            startActivity(mIntent)
                        }
                        "NewBF007" -> {
                            val mIntent = Intent(getContext(), CustomDetailActivity::class.java)
                            mIntent.putExtra("quotaId", businessKey)
                            mIntent.putExtra("ModuleFlag", triggerModule)
                            mIntent.putExtra("ToCustomDetailPage", 1)
                            startActivity(mIntent)
                        }
                        else -> {
                            ToastUtil.show(
                                mContext,
                                getString(R.string.pending_no_support)
                            )
                        }
                    }
                } else {
                    ToastUtil.show(mContext, getString(R.string.pending_no_support))
                }
            }
        })

        // Drawer rows set the filter fields but never reload; the reload happens on confirm. For
        // groups 0 to 2 the "ALL" code becomes an empty string, which getListSet sends as no
        // filter.
        filterAdapter.setOnItemClickListener(object : PendingListScreenAdapter.OnItemClickListener {
            override fun onItemScreenListener(index: Int, position: Int, code: String) {
                when (index) {
                    0 -> {
                        if (code == "ALL") {
                            triggerModule = ""
                        } else {
                            triggerModule = code
                        }
                    }
                    1 -> {
                        if (code == "ALL") {
                            triggerModuleAction = ""
                        } else {
                            triggerModuleAction = code
                        }
                    }
                    2 -> {
                        if (code == "ALL") {
                            runFlowState = ""
                        } else {
                            runFlowState = code
                        }
                    }
                    else -> {
                        // Time presets by row: 0 clears the range, 1 is today, 2 is yesterday, and
                        // 3 to 5 are the last 7, 14 and 30 whole days before today.
                        when (position) {
                            0 -> {
                                beginTime = ""
                                endTime = ""
                            }
                            1 -> {
                                //今天
                                updateScreenTime(0)
                            }
                            2 -> {
                                //昨天
                                updateScreenTime(-1)
                            }
                            3 -> {
                                //近7天
                                updateScreenTime(-7)
                            }
                            4 -> {
                                //近14天
                                updateScreenTime(-14)
                            }
                            5 -> {
                                //近30天
                                updateScreenTime(-30)
                            }
                        }
                        // The labels show only the first ten characters of each stored timestamp,
                        // so a non-empty value must be at least that long; an empty one shows the
                        // placeholder.
                        inflate.includeDrawerLeft.startTime.text = if (beginTime != "")
                            beginTime.substring(
                                0,
                                10
                            ) else
                            mContext.getString(R.string.follow_up_start_time)
                        inflate.includeDrawerLeft.endTime.text = if (endTime != "")
                            endTime.substring(
                                0,
                                10
                            ) else
                            mContext.getString(R.string.follow_up_end_time)
                    }
                }
            }
        })
    }

    /**
     * Sets beginTime and endTime for a preset. 0 gives today from 00:00:00 to 23:59:59. Any
     * negative value first steps back one day, so the range ends yesterday at 23:59:59. For -7,
     * the start then moves day+1 = -6 more days, so if today is day D the range runs from D-7
     * 00:00:00 to D-1 23:59:59, seven full days.
     */
    private fun updateScreenTime(day: Int) {
        val calendar = Calendar.getInstance()
        if (day < 0) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        endTime = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        // For -1 no further shift is needed, because the start is already yesterday at midnight.
        if (day < -1) {
            calendar.add(Calendar.DAY_OF_MONTH, day + 1)
        }
        beginTime = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
    }

    /**
     * Sends the current page, tab, search term and all drawer filters as the list query with
     * request code 1. An empty string means the filter is not applied.
     */
    private fun getListSet() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        map["type"] = type
        map["theme"] = theme
        map["createCtId"] = createCtId
        map["triggerModule"] = triggerModule
        map["triggerModuleAction"] = triggerModuleAction
        map["runFlowState"] = runFlowState
        map["beginTime"] = beginTime
        map["endTime"] = endTime

        mPresenter!!.getRequestObjectAsQuery(
            1,
            map,
            HttpManager.URLRequestObjectAsQueryMap.getPendingList
        )
    }

    /**
     * Requests the viewable contacts with fixed parameters; the answer comes back as request code
     * 2 and fills accountMap.
     */
    private fun getAccountList() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["dataType"] = "contact"
        map["funType"] = "withRight"
        map["moduleCode"] = "BF004"
        map["optCode"] = "otView"
        mPresenter!!.getRequestArrayAsQuery(
            2,
            map,
            HttpManager.URLRequestArrayQueryMap.getAccountList
        )
    }

    /**
     * The old back end takes a query with fixed flags and answers as an object with request code
     * 5; the new one takes an empty query and answers as a JSON array with request code 6. Both
     * branches end in initDrawerData.
     */
    private fun getApprovalModule() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        if (!isNewCode) {
            map["dataType"] = "modules"
            map["placeHolderFlag"] = "0"
            map["actionId"] = "0"
            map["useType"] = "1"
            mPresenter!!.getRequestObjectAsQuery(
                5,
                map,
                HttpManager.URLRequestObjectAsQueryMap.getApprovalModuleList
            )
        } else {
            mPresenter!!.getRequestArrayAsQuery(
                6,
                map,
                HttpManager.URLRequestArrayQueryMap.getNewApprovalModuleList
            )
        }
    }

    /**
     * Runs for any request code and ends both the pull-refresh and load-more spinners along with
     * the loading overlay.
     */
    override fun stopLoading(code: Int) {
        inflate.recyclerView.refreshComplete()
        inflate.recyclerView.loadMoreComplete()
        App.hideLoading()
    }

    /**
     * Shows the server message and hides the overlay. A failed old-style module request still
     * builds the drawer, from whatever moduleList holds, so the filter still has its fixed groups.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        ToastUtil.show(
            mContext,
            msg
        )
        App.hideLoading()
        if (code == 5) {
            initDrawerData()
        }
    }

    /**
     * Routes each answer by the request code given when it was sent; the data path for each code
     * is described in its branch.
     */
    override fun onSuccess(
        response: Any?,
        code: Int,
        body: Map<String, Any>?,
        query: Map<String, Any>?
    ) {
        when (code) {
            1 -> {
                // The list answer is parsed into PendingListBean, and totalNum becomes listSize,
                // which drives both the count label and whether onLoadMore asks for another page.
                val pendingBean1 =
                    GsonUtils.GsonToObject(response.toString(), object :
                        TypeToken<PendingListBean>() {}.type) as PendingListBean?
                val pendingBeanBeans: List<PendingListBean.PendingCenterList>? =
                    pendingBean1!!.data
                listSize = pendingBean1.totalNum
                // An empty first page counts as zero even if totalNum says otherwise, so the
                // empty-state view shows.
                if (pageNo == 1 && ListUtils.isEmpty(pendingBean1.data)) listSize = 0
                //列表数量
                when {
                    SpUtil.getCurrentLanguage(mContext) == "en" -> {
                        listSizeView?.text = "$listSize data in total"
                    }
                    else -> {
                        listSizeView?.text = "共${listSize}条数据"
                    }
                }
                // A first page replaces the rows and updates the empty-state view; later pages
                // only append.
                if (pageNo == 1) {
                    pendingList.clear()
                    adapter.notifyDataSetChanged()
                    if (listSize == 0) {
                        inflate.noData.visibility = View.VISIBLE
                        inflate.imgNoData.setImageResource(R.mipmap.no_pending)
                        inflate.txtNoData.visibility = View.VISIBLE
                    } else {
                        inflate.noData.visibility = View.GONE
                    }
                }
                if (!ListUtils.isEmpty(pendingBeanBeans)) {
                    pendingList.addAll(pendingBeanBeans!!)
                    adapter.setDataNotify(pendingList, type)
                }
                // The search term follows the search box after every list answer, so a later
                // request carries it while the box still shows it.
                theme = searchEtView?.text?.toString() ?: ""
            }

            // The account answer is re-keyed by ctId, and the whole map is rebuilt on each answer.
            2 -> {
                //会员列表展示过滤
                val personnelBeanBeans =
                    GsonUtils.GsonToObject(response.toString(), object :
                        TypeToken<List<PersonnelBean>>() {}.type) as List<PersonnelBean>
                accountMap.clear()
                for (a in personnelBeanBeans) {
                    accountMap[a.ctId.toString()] = a
                }
                adapter.setAccountMap(accountMap)
            }

            // Keeps the parsed detail in approvalBean and shows it at once in the detail dialog.
            3 -> {
                approvalBean =
                    GsonUtils.GsonToObject(response.toString(), MailApprovalDetailBean::class.java)
                ApproveDetailDialog(mContext, approvalBean!!, accountMap).show()
            }

            // Answers the recheck sent after an approval. Rows from the server matching the
            // acted-on row by theme and businessKey replace it in place. If no row matches, or the
            // server returns none, the row is removed and the count drops.
            4 -> {
                val pendingBean3 =
                    GsonUtils.GsonToObject(response.toString(), object :
                        TypeToken<PendingListBean>() {}.type) as PendingListBean?
                val pendingBeanBeans: List<PendingListBean.PendingCenterList>? =
                    pendingBean3!!.data
                Log.i("PendingLog", "走这里" + Gson().toJson(pendingBeanBeans))
                if (pendingBeanBeans != null && pendingBeanBeans.size != 0) {
                    var isFind = false
                    for (list in pendingBeanBeans) {
                        if (list.theme == pendingList[itemIndex].theme
                            && list.businessKey == pendingList[itemIndex].businessKey
                        ) {
                            pendingList[itemIndex] = list
                            // The adapter position is the list index plus two, for the two rows
                            // XRecyclerView places ahead of the data: its refresh header and the
                            // search header added in loadData.
                            adapter.notifyItemChanged(itemIndex + 2)
                            isFind = true
                        }
                    }
                    // The total shown drops by one, and listSize drops with it.
                    if (!isFind) {
                        pendingList.removeAt(itemIndex)
                        adapter.notifyDataSetChanged()
                        //列表数量

                        when {
                            SpUtil.getCurrentLanguage(mContext) == "en" -> {
                                listSizeView?.text = "${listSize - 1} data in total"
                            }
                            else -> {
                                listSizeView?.text = "共${listSize - 1}条数据"
                            }
                        }
                        listSize -= 1
                        if (pendingList.size == 0) {
                            inflate.noData.visibility = View.VISIBLE
                            inflate.imgNoData.setImageResource(R.mipmap.no_pending)
                            inflate.txtNoData.visibility = View.VISIBLE
                        } else {
                            inflate.noData.visibility = View.GONE
                        }
                    }
                } else {
                    // An empty answer means the item no longer shows under this tab for that
                    // theme, so it is removed just as in the no-match case above.
                    pendingList.removeAt(itemIndex)
                    adapter.notifyDataSetChanged()
                    //列表数量
                    when {
                        SpUtil.getCurrentLanguage(mContext) == "en" -> {
                            listSizeView?.text = "${listSize - 1} data in total"
                        }
                        else -> {
                            listSizeView?.text = "共${listSize - 1}条数据"
                        }
                    }
                    listSize -= 1
                    if (pendingList.size == 0) {
                        inflate.noData.visibility = View.VISIBLE
                        inflate.imgNoData.setImageResource(R.mipmap.no_pending)
                        inflate.txtNoData.visibility = View.VISIBLE
                    } else {
                        inflate.noData.visibility = View.GONE
                    }
                }
            }
            // Old-style module answer: moduleList is replaced only when the answer has a list, and
            // the drawer is built either way.
            5 -> {
                val pendingListBeanData =
                    GsonUtils.GsonToObject(response.toString(), object :
                        TypeToken<ApprovalModuleBean>() {}.type) as ApprovalModuleBean?
                val list: List<ApprovalModuleBean.ModuleListBean>? = pendingListBeanData?.list
                if (list != null) {
                    moduleList.clear()
                    moduleList.addAll(list)
                }
                initDrawerData()
            }

            // New-style module answer: each array element must have string fields moduleCode and
            // cnName, which become the code and the label in the module filter.
            6 -> {
                val data = response as JsonArray
                moduleList.clear()
                for (i in data) {
                    val jsonObject = i.asJsonObject

                    val moduleListBean = ApprovalModuleBean()
                    // ModuleListBean is an inner class, so each entry is made through a fresh
                    // outer ApprovalModuleBean.
                    val listBean: ApprovalModuleBean.ModuleListBean = moduleListBean.ModuleListBean()
                    listBean.moduleCode = jsonObject["moduleCode"].asString
                    listBean.showName = jsonObject["cnName"].asString
                    moduleList.add(listBean)
                }
                initDrawerData()
            }

            // Urging succeeded; nothing in the list changes.
            7 -> ToastUtil.show(mContext, mContext.getString(R.string.pending_urged))
        }
    }


    /**
     * Range bounds sent as beginTime and endTime; they are set by the pickers and by
     * updateScreenTime, and an empty string means no bound.
     */
    private var beginTime: String = ""
    private var endTime: String = ""
    private var approvalBean: MailApprovalDetailBean? = null
    private var triggerModuleAction: String = ""

    /**
     * Modules from the latest module-list answer, read by initDrawerData to fill the module filter
     * group.
     */
    private var moduleList: ArrayList<ApprovalModuleBean.ModuleListBean> = ArrayList()
    private val moduleMap = LinkedHashMap<String, String>()
    private val typeMap = LinkedHashMap<String, String>()
    private val statusMap = LinkedHashMap<String, String>()
    private val timeMap = LinkedHashMap<String, String>()
    /**
     * The filter groups passed to filterAdapter, in the index order that the screen click handler
     * depends on.
     */
    private var screenMapList: ArrayList<PendingScreenBean> = java.util.ArrayList()
    /**
     * Drawer filter adapter; its clicks set the filter fields, and the date pickers and reset
     * button update its selection.
     */
    var filterAdapter = PendingListScreenAdapter()
    private var moreDialog: PendingMoreDialog? = null
    /**
     * Selected owner's ctId as a string, set from ContentSelEvent and cleared by reset or by
     * tapping the owner name.
     */
    private var createCtId: String = ""
    private var triggerModule: String = ""
    private var runFlowState: String = ""
    /**
     * Server total for the current query, used by onLoadMore and lowered by one each time the
     * code-4 branch removes a row.
     */
    private var listSize: Int = 0
    /**
     * Search term sent with each list query, set from the search box.
     */
    private var theme = ""

    /**
     * Sent after an approval dialog acts on a row. It remembers the row in itemIndex and asks for
     * page 1 of the same tab, filtered only by that row's theme; the code-4 branch then updates or
     * removes the row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.PendingListDoApprovalEvent) {
        itemIndex = event.position
        val itemTheme = pendingList[itemIndex].theme
        App.loadingDefault(mActivity)
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["pageNo"] = 1
        map["pageSize"] = pageSize
        map["type"] = type
        map["theme"] = itemTheme
        mPresenter!!.getRequestObjectAsQuery(
            4,
            map,
            HttpManager.URLRequestObjectAsQueryMap.getPendingList
        )
    }

    /**
     * Result of the account picker opened by ownerAdd; only type 200 is handled, and only its
     * first selected entry is used as the owner filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ContentSelEvent) {
        if (event.type == 200) {
            inflate.includeDrawerLeft.ownerAdd.visibility = View.GONE
            inflate.includeDrawerLeft.ownerName.visibility = View.VISIBLE
            inflate.includeDrawerLeft.ownerName.text = event.tag[0].name
            createCtId = event.tag[0].ctId.toString()
        }
    }

    /**
     * Reloads page 1 when a quotation approval ends with code 1 or 2, and only while the list has
     * rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationApproveEndEvent) {
        if (pendingList.size > 0) {
            if (event.code == 1 || event.code == 2) {
                pageNo = 1
                App.loadingDefault(mActivity)
                getListSet()
            }
        }
    }

    /**
     * Same reload rule as the quotation event, for general approvals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ApproveEndEvent) {
        if (pendingList.size > 0) {
            if (event.code == 1 || event.code == 2) {
                pageNo = 1
                App.loadingDefault(mActivity)
                getListSet()
            }
        }
    }

    /**
     * Ends the EventBus registration made in loadData, so events stop once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Left empty: the overlay is shown by explicit App.loadingDefault calls before the requests
     * that need it.
     */
    override fun showLoading(content: String?, code: Int) {}

    /**
     * Pull-to-refresh reloads the first page with the current filters; the code-1 branch then
     * replaces the rows.
     */
    override fun onRefresh() {
        pageNo = 1
        getListSet()
    }

    /**
     * Asks for another page only while fewer rows are loaded than listSize. With listSize 45 and
     * pageSize 20, pages 2 and 3 are fetched, and at 45 rows the spinner is simply ended.
     */
    override fun onLoadMore() {
        if (pendingList.size < listSize) {
            pageNo += 1
            getListSet()
        } else inflate.recyclerView.loadMoreComplete()
    }


}
