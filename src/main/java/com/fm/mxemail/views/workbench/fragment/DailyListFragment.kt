/*
 * Shows a paged, filterable feed of daily work logs and lets the user like, comment on, open and
 * mark these logs as read. Every server call goes through mPresenter or dynamicPresenter with a
 * numeric request id, and onSuccess branches on that id to update logList and the adapter. The
 * filter fields (type, paperId, ctId, start, end) are shared by the tabs, the side drawer, the
 * unread toggle and the filter chip, and are read by getListSet, which reloads from offset `from`.
 * A Handler countdown marks the row in the middle of the screen as read after scrolling stops.
 * EventBus events from other screens patch single rows or force a reload.
 */
package com.fm.mxemail.views.workbench.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentDailyListBinding
import com.fm.mxemail.dialog.DailyMoreDialog
import com.fm.mxemail.dialog.DailyReadersDialog
import com.fm.mxemail.dialog.DailyTableDialog
import com.fm.mxemail.dialog.DateSelectDialog
import com.fm.mxemail.dialog.DynamicCommentDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.https.UrlConstant
import com.fm.mxemail.model.bean.CooperateListBean
import com.fm.mxemail.model.bean.DailyLikesDetailBean
import com.fm.mxemail.model.bean.DailyListBean
import com.fm.mxemail.model.bean.DailyTemplateListBean
import com.fm.mxemail.model.bean.DynamicsBean
import com.fm.mxemail.model.bean.PendingScreenBean
import com.fm.mxemail.model.body.AddDynamicBody
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.views.main.activity.WebActivity
import com.fm.mxemail.views.main.activity.WebEmlActivity
import com.fm.mxemail.views.setting.activity.NewAccountDropListActivity
import com.fm.mxemail.views.setting.contract.AddDynamicContract
import com.fm.mxemail.views.setting.presenter.AddDynamicPresenter
import com.fm.mxemail.views.workbench.activity.DailyDetailActivity
import com.fm.mxemail.views.workbench.activity.WriteLogStyleActivity
import com.fm.mxemail.views.workbench.adapter.DailyListAdapter
import com.fm.mxemail.views.workbench.adapter.PendingListScreenAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is both the view for the generic DefaultPresenter and for AddDynamicPresenter, and
 * it is the XRecyclerView loading listener, so refresh and load-more callbacks come straight back
 * here.
 */
class DailyListFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View, XRecyclerView.LoadingListener, AddDynamicContract.View {

    /**
     * The binding is created lazily from layoutInflater the first time it is read, and getLayoutId
     * hands its root to the base fragment as the content view.
     */
    val inflate by lazy { FragmentDailyListBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View {
        return inflate.root
    }


    private var commentDialog: DynamicCommentDialog? = null
    /**
     * Used only to submit new comments, whose result comes back to onSuccess as request id 4.
     */
    private val dynamicPresenter: AddDynamicPresenter by lazy { AddDynamicPresenter(this) }

    /**
     * Offset of the first log asked for in the next list request: 0 means a fresh first page, and
     * onLoadMore raises it by size.
     */
    var from = 0
    /**
     * Page size sent with each list request; onLoadMore also uses it as the step for `from`.
     */
    private var size = 5
    /**
     * Number of logs in the last page received; onLoadMore only asks for more while this is at
     * least 5.
     */
    private var listSize = 5
    /**
     * Index into logList of the row that comments are being added to or refreshed for; set before
     * showCommentDialog and by DailyDetailIndexEvent, and read by request ids 4 and 5.
     */
    var dynamicIndex = 0
    var deleteItemIndex = 0
    /**
     * List type sent to the server. The code sets it to "all" or "sendOut" by tab, "unread" from
     * the unread toggle and "temp" when a template is picked on the first tab.
     */
    var type = "all"
    private var unReadState = false
    private var moreDialog: DailyMoreDialog? = null
    var logList = ArrayList<DailyListBean.DailyList>()
    private var adapter = DailyListAdapter()
    /**
     * The table field the user last tapped; request id 10 reads its fieldType and name to build
     * the table dialog.
     */
    private var tableData = DailyListBean().DailyList().DailyDeatailList()
    private var readersDialog: DailyReadersDialog? = null

    /**
     * Template filter entries, label to paperId, with an "ALL" entry first; it is rebuilt when the
     * tab changes.
     */
    private val moduleMap = mutableMapOf<String, String>()
    /**
     * Time filter entries. Only their insertion order matters, because the drawer reports a time
     * choice by child index 0 to 3 and the values stay empty.
     */
    private val timeMap = mutableMapOf<String, String>()
    /**
     * Drawer sections: index 0 is the template filter and index 1 is the send-time filter, as
     * built by initDrawerData.
     */
    private var screenMapList: java.util.ArrayList<PendingScreenBean> = arrayListOf()
    var filterAdapter = PendingListScreenAdapter()
    private var moduleList: java.util.ArrayList<DailyTemplateListBean> = arrayListOf()

    private var dynamicContent: String = ""
    private var fileName: String = ""
    private var pdfUrl: String = ""

    var ctId = ""
    var start = ""
    var end = ""
    private var paperId = ""
    private var paperName = ""

    /**
     * Mentioned user ids for the comment being sent, refilled from the dialog for each submission.
     */
    private var noticeIdList: ArrayList<String> = arrayListOf()


    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Runs the first load: register for EventBus once, set up the list, wire the listeners, then
     * ask for the first page and the template list (request ids 0 and 1).
     */
    override fun loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // linearLayoutManager is the lazy property declared at the end of the class.
        inflate.recyclerView.layoutManager = linearLayoutManager
        inflate.recyclerView.adapter = adapter
        inflate.recyclerView.setLoadingMoreEnabled(true)
        inflate.recyclerView.setRefreshProgressStyle(22)
        inflate.recyclerView.setLoadingMoreProgressStyle(2)
        inflate.recyclerView.setLoadingListener(this)

        setOnClick()
        initAdapter()
        getListSet()
        getDailyTemplate()
    }

    /**
     * Wires the tab bar, the mark-read scroll tracking, the drawer filters, the unread toggle and
     * the filter chip; every path that changes filters ends by calling getListSet or waits for the
     * drawer confirm button.
     */
    private fun setOnClick() {

        //顶部tab切换
        inflate.rgTitle.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // First tab: all logs, unread toggle visible and switched off, and the drawer
                // template section lists every template.
                R.id.rb_1 -> {
                    from = 0
                    type = "all"
                    inflate.llyUnread.visibility = View.VISIBLE
                    unReadState = false
                    inflate.ivUnread.setImageResource(R.mipmap.round_noclick)
                    adapter.setMoreViewState(0)
                    inflate.includeDrawerLeft.subView.visibility = View.VISIBLE
                    moduleMap.clear()
                    moduleMap[getString(R.string.mail_list_all)] = "ALL"
                    for (item in moduleList) {
                        moduleMap[item.name] = item.paperId
                    }
                    val model = PendingScreenBean()
                    model.name = getString(R.string.daily_log_template)
                    model.map = moduleMap
                    // The template section is replaced only when initDrawerData has already built
                    // the sections; before the template response arrives the list is empty and
                    // nothing is swapped.
                    if (screenMapList.size > 0) {
                        screenMapList[0] = model
                    }
                    filterAdapter.setDataNotify(screenMapList)
                }

                R.id.rb_2 -> {
                    from = 0
                    // Second tab: the unread toggle and the drawer's sender row are hidden.
                    type = "sendOut"
                    inflate.llyUnread.visibility = View.GONE
                    adapter.setMoreViewState(1)
                    inflate.includeDrawerLeft.subView.visibility = View.GONE
                    moduleMap.clear()
                    moduleMap[getString(R.string.mail_list_all)] = "ALL"
                    moduleList.forEach {
                        // On this tab the template filter offers only templates whose paperType is
                        // 0 or 1 or lower.
                        if (it.paperType <= 1) {
                            moduleMap[it.name] = it.paperId
                        }
                    }
                    val model = PendingScreenBean()
                    model.name = getString(R.string.daily_log_template)
                    model.map = moduleMap
                    if (screenMapList.size > 0) {
                        screenMapList[0] = model
                    }
                    filterAdapter.setDataNotify(screenMapList)
                }
            }

            // Switching tabs in either direction drops the sender, date range and template filters
            // and hides the filter chip before reloading from the first page.
            ctId = ""
            start = ""
            end = ""
            paperId = ""

            inflate.includeDrawerLeft.ownerName.visibility = View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility = View.VISIBLE
            inflate.flyAppoint.visibility = View.GONE
            inflate.includeDrawerLeft.startTime.text = getString(R.string.follow_up_start_time)
            inflate.includeDrawerLeft.endTime.text = getString(R.string.follow_up_end_time)
            filterAdapter.setSelect(0)
            inflate.recyclerView.smoothScrollToPosition(0)

            getListSet()
        }


        inflate.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // findLastVisibleItemPosition and findFirstVisibleItemPosition give adapter
                    // positions, which include the refresh header XRecyclerView puts at position
                    // 0.
                    val linearManager = layoutManager as LinearLayoutManager?
                    val lastVisibleItem = linearManager!!.findLastVisibleItemPosition()
                    val firstVisibleItem = linearManager.findFirstVisibleItemPosition()
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The midpoint minus one turns the adapter position into a logList index;
                        // for example visible positions 2 to 6 give 4, then index 3.
                        middlePosition = (lastVisibleItem + firstVisibleItem) / 2
                        if (middlePosition > 0) {
                            middlePosition--
                        }
                        //开始3秒倒计时，满足条件更新read接口
                        time = 3
                        handler.sendEmptyMessage(0)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any movement sets time to -1, which makes pending countdown messages do nothing,
                // so only a row that stays in view for the whole wait is marked read.
                if (dx != 0 || dy != 0) time = -1
            }
        })

        //编写日志
        inflate.flyWriteLog.setOnClickListener {
            // Tool.isFastDoubleClicktwo is used to ignore a quick second tap so the writing screen
            // is not opened twice.
            if (!Tool.isFastDoubleClicktwo())
                startActivity(Intent(mContext, WriteLogStyleActivity::class.java))
        }

        //开始时间
        inflate.includeDrawerLeft.startTime.setOnClickListener {
            DateSelectDialog(mContext).run {
                setOnDateSelectedListener(startTimeListener())
                show()
            }
        }
        //结束时间
        inflate.includeDrawerLeft.endTime.setOnClickListener {
            DateSelectDialog(mContext).run {
                setOnDateSelectedListener(endTimeListener())
                show()
            }
        }

        //筛选-重置
        inflate.includeDrawerLeft.sortCancel.setOnClickListener {
            // Reset only clears the drawer fields and labels; the list is not reloaded until the
            // confirm button or another trigger calls getListSet.
            ctId = ""
            start = ""
            end = ""
            paperId = ""
            type = if (inflate.rb1.isChecked) "all" else "sendOut"

            inflate.includeDrawerLeft.ownerName.visibility = View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility = View.VISIBLE
            inflate.includeDrawerLeft.startTime.text = getString(R.string.follow_up_start_time)
            inflate.includeDrawerLeft.endTime.text = getString(R.string.follow_up_end_time)
            filterAdapter.setSelect(0)
        }

        //筛选-确定
        inflate.includeDrawerLeft.sortOk.setOnClickListener {
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)

            // Applying drawer filters switches the unread toggle off, and if the list was in
            // unread mode the type falls back to the current tab's type.
            if (unReadState) {
                unReadState = false
                inflate.ivUnread.setImageResource(R.mipmap.round_noclick)
                if (type == "unread") type = if (inflate.rb1.isChecked) "all" else "sendOut"
            }

            // Builds the chip text from the active filters: sender name, then a date range, then
            // the template name. A range with only a start becomes the start text followed by the
            // "to" and "now" strings, and a range with only an end begins with the daily_up
            // string.
            val selectStr = StringBuilder()
            if (!StringUtil.isBlank(ctId))
                selectStr.append("${inflate.includeDrawerLeft.ownerName.text} ")
            if (!StringUtil.isBlank(start) || !StringUtil.isBlank(end)) {
                if (!StringUtil.isBlank(start))
                    selectStr.append(inflate.includeDrawerLeft.startTime.text)
                else if (StringUtil.isBlank(start))
                    selectStr.append(getString(R.string.daily_up))
                if (!StringUtil.isBlank(end)) {
                    selectStr.append(getString(R.string.daily_to))
                    selectStr.append(inflate.includeDrawerLeft.endTime.text)
                } else if (StringUtil.isBlank(end)) {
                    selectStr.append(getString(R.string.daily_to))
                    selectStr.append(getString(R.string.daily_now))
                }
            }
            if (!StringUtil.isBlank(paperId))
                selectStr.append(" ${paperName}")

            // With no active filter the chip stays hidden; otherwise it shows the summary and
            // ivCleanAppoint can clear everything at once.
            if (StringUtil.isBlank(selectStr.toString())) {
                inflate.flyAppoint.visibility = View.GONE
            } else {
                inflate.flyAppoint.visibility = View.VISIBLE
                inflate.tvAppoint.text = selectStr.toString()
            }
            from = 0
            getListSet()
            inflate.recyclerView.smoothScrollToPosition(0)
        }


        //添加指派人
        inflate.includeDrawerLeft.ownerAdd.setOnClickListener {
            // The picker's answer comes back as an AccountDropEvent; onEventMainThread accepts it
            // only when type is 101 and key is "senderCtId", the same values sent here.
            Intent(mContext, NewAccountDropListActivity::class.java).run {
                putExtra("SelectOne", true)
                putExtra("type", 101)
                putExtra("key", "senderCtId")
                putExtra("title", getString(R.string.daily_sender))
                putExtra("ModuleFlag", "BF005")
                mContext.startActivity(this)
            }
        }
        //指派人取消按钮
        inflate.includeDrawerLeft.ownerName.setOnClickListener {
            // Tapping the shown sender name removes it from the filter, but the list keeps its old
            // results until the next reload.
            ctId = ""
            inflate.includeDrawerLeft.ownerName.visibility = View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility = View.VISIBLE
        }

        //未读
        inflate.llyUnread.setOnClickListener {
            // The unread toggle swaps type between "unread" and the tab's type and always reloads
            // from offset 0.
            unReadState = !unReadState
            type = if (unReadState) {
                from = 0
                inflate.ivUnread.setImageResource(R.mipmap.round_click)
                "unread"
            } else {
                from = 0
                inflate.ivUnread.setImageResource(R.mipmap.round_noclick)
                if (inflate.rb1.isChecked) "all" else "sendOut"
            }
            getListSet()
            inflate.recyclerView.smoothScrollToPosition(0)
        }

        //筛选
        inflate.llyScreen?.setOnClickListener {
            if (!inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
                inflate.drawerLayout.openDrawer(inflate.drawerRight)
        }

        //指派失效
        inflate.ivCleanAppoint.setOnClickListener {
            // Clearing the chip resets every filter field and the drawer labels, returns type to
            // the tab's type and reloads from the first page.
            from = 0
            ctId = ""
            start = ""
            end = ""
            paperId = ""
            type = if (inflate.rb1.isChecked) "all" else "sendOut"
            getListSet()
            inflate.flyAppoint.visibility = View.GONE
            inflate.recyclerView.smoothScrollToPosition(0)
            inflate.includeDrawerLeft.ownerName.visibility = View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility = View.VISIBLE
            inflate.includeDrawerLeft.startTime.text = getString(R.string.follow_up_start_time)
            inflate.includeDrawerLeft.endTime.text = getString(R.string.follow_up_end_time)
            filterAdapter.setSelect(0)
        }

    }

    //开始时间选择回调
    private fun startTimeListener() = StartDateSelectListener(this)

    //结束时间选择回调
    private fun endTimeListener() = EndDateSelectListener(this)

    //初始化筛选条件
    private fun initDrawerData() {
        // Called once the template request finishes, on success or on error, so the drawer always
        // gets its two sections; on error the template section holds only "ALL".
        inflate.includeDrawerLeft.recycler.layoutManager = LinearLayoutManager(mContext)
        inflate.includeDrawerLeft.recycler.adapter = filterAdapter

        moduleMap[getString(R.string.mail_list_all)] = "ALL"
        for (item in moduleList) {
            moduleMap[item.name] = item.paperId
        }

        // The four keys, all, the follow_up_time1 string, week and month, keep this order because
        // mutableMapOf keeps insertion order and childPosition 0 to 3 maps to them in
        // onItemScreenListener.
        timeMap[getString(R.string.mail_list_all)] = ""
        timeMap[mContext.getString(R.string.follow_up_time1)] = ""
        timeMap[getString(R.string.daily_week)] = ""
        timeMap[getString(R.string.daily_month)] = ""

        for (i in 0 until 2) {
            val model = PendingScreenBean()
            when (i) {
                0 -> {
                    model.name = getString(R.string.daily_log_template)
                    model.map = moduleMap
                }

                1 -> {
                    model.name = getString(R.string.daily_send_time)
                    model.map = timeMap
                }
            }
            screenMapList.add(model)
        }
        filterAdapter.setDataNotify(screenMapList)
    }

    private fun initAdapter() {
        //item回调
        adapter.setOnItemClickListener(object : DailyListAdapter.OnItemClickListener {

            override fun onItemDetailListener(position: Int) {
                Intent(mContext, DailyDetailActivity::class.java).run {
                    Bundle().apply {
                        // The detail screen gets the log and its list index; events it posts later
                        // carry that index back to find the same row.
                        putSerializable("DailyDetailItem", logList[position])
                        putInt("DailyDetailIndex", position)
                        putExtras(this)
                    }
                    mContext.startActivity(this)
                }
            }


            override fun onItemGiveLikeListener(position: Int, id: String, parentId: String) {
                // A like is sent without a response body under request id 6, and onSuccess only
                // shows a toast for it.
                val map = mutableMapOf<String, Any>()
                map["moduleCode"] = "BF005"
                // The bill code is the author's realName, the log name, a space and createDate;
                // addDynimicData builds the same text for comments.
                map["billCode"] = logList[position].realName + logList[position].name + " " + logList[position].createDate
                map["foreignId"] = id
                map["billId"] = parentId
                map["type"] = "2"
                mPresenter.postNoResponseAsBody(6, map, HttpManager.URLNoResponseAsBodyKey.quoDynamicGiveLike)
            }


            override fun onItemSeeAnnexListener(name: String, fileSize: String, fileUrl: String) {
                fileName = name
                handleAnnexUrl(fileUrl)
            }

            override fun onItemSeeReadPersonListener(position: Int) {
                // The viewer dialog opens only when the log has viewers, and mode 0 shows them as
                // viewers; request id 8 reuses the dialog with mode 1 for likes.
                if (!ListUtils.isEmpty(logList[position].viewer)) {
                    if (readersDialog == null) {
                        readersDialog = DailyReadersDialog(mContext)
                        readersDialog?.setCancelable(true)
                    }
                    readersDialog?.show()
                    readersDialog?.setParameter(logList[position].viewer, 0)
                }
            }

            override fun onItemMoreListener(position: Int) {
                // The dialog is created once and reused, and each open sets the author name and a
                // fresh DailyMoreItemClickListener for this position.
                if (moreDialog == null) {
                    moreDialog = DailyMoreDialog(mContext)
                    moreDialog?.setCancelable(true)
                }
                moreDialog?.show()
                moreDialog?.setParameter(logList[position].realName, 0)
                moreDialog?.setCreateListener(DailyMoreItemClickListener(this@DailyListFragment, position))
            }

            override fun onItemAddDynamicListener(position: Int) {
                dynamicIndex = position
                showCommentDialog(logList[position].realName)
            }

            override fun onItemLikeDetailListener(id: String) {
                val map = mutableMapOf<String, Any>()
                map["foreignId"] = id
                mPresenter.getRequestObjectAsQuery(8, map, HttpManager.URLRequestObjectAsQueryMap.getDailyItemLikesDetail)
            }

            override fun onItemClickTableListener(position: Int, outerPosition: Int) {
                // tableData is stored before the request so request id 10 can read the field type
                // and name when the response arrives.
                tableData = logList[outerPosition].details[position]

                // The loading overlay stays until stopLoading hides it for the request.
                App.loadingDefault(mActivity as Activity)
                val map = mutableMapOf<String, Any>()
                map["detailId"] = logList[outerPosition].detailId
                map["paperId"] = logList[outerPosition].paperId
                map["fieldId"] = logList[outerPosition].details[position].fieldId
                // Request id 10 fetches the table contents of one field of one log, keyed by
                // detailId, paperId and fieldId.
                mPresenter.getRequestObjectAsQuery(10, map, HttpManager.URLRequestObjectAsQueryMap.getDailyItemTableContent)
            }
        })

        filterAdapter.setOnItemClickListener(object : PendingListScreenAdapter.OnItemClickListener {
            override fun onItemScreenListener(position: Int, childPosition: Int, name: String) {
                // Section 0 is the template filter and name carries the entry's map value, so it
                // is either "ALL" or a paperId.
                if (position == 0) {
                    if (name == "ALL") {
                        paperId = ""
                        paperName = ""
                        type = if (inflate.rb1.isChecked) "all" else "sendOut"
                    } else {
                        // Type becomes "temp" only on the first tab; on the second tab the type
                        // stays "sendOut" and only paperId narrows it.
                        if (inflate.rb1.isChecked)
                            type = "temp"
                        paperId = name
                        // The name is looked up by paperId, since the second tab lists only
                        // some of the templates.
                        paperName = moduleList.firstOrNull { it.paperId == name }?.name ?: ""
                    }
                } else {
                    when (childPosition) {
                        // Time section: child 0 clears the range, and children 1, 2 and 3 set
                        // today, this week or this month.
                        0 -> {
                            start = ""
                            end = ""
                        }
                        1 -> {
                            updateScreenTime("D")
                        }
                        2 -> {
                            updateScreenTime("W")
                        }
                        3 -> {
                            updateScreenTime("M")
                        }
                    }
                    // Labels show the first ten characters of each date string, or the placeholder
                    // text when that end of the range is unset.
                    inflate.includeDrawerLeft.startTime.text = if (start != "")
                        start.substring(0, 10)
                    else mContext.getString(R.string.follow_up_start_time)
                    inflate.includeDrawerLeft.endTime.text = if (end != "")
                        end.substring(0, 10)
                    else mContext.getString(R.string.follow_up_end_time)
                }
            }
        })

    }

    /**
     * Sets start and end as formatted dates for the key: "D" uses today for both, "W" the Monday
     * to Sunday week that contains today, and any other key the first and last day of the current
     * month.
     */
    private fun updateScreenTime(key: String) {
        val calendar = Calendar.getInstance()
        when (key) {
            "D" -> {
                start = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
                end = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
            }
            "W" -> {
                calendar.firstDayOfWeek = Calendar.MONDAY
                // With Monday as week start, a Sunday is first moved back one day so it counts in
                // the week that began the Monday before.
                if (Calendar.SUNDAY == calendar[Calendar.DAY_OF_WEEK]) {
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                }
                val day = calendar[Calendar.DAY_OF_WEEK]
                // DAY_OF_WEEK numbers Sunday 1 up to Saturday 7, so adding MONDAY minus the day
                // lands on Monday; for a Wednesday (4) that is -2 days, then +6 gives the Sunday.
                calendar.add(Calendar.DATE, calendar.firstDayOfWeek - day)
                start = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
                calendar.add(Calendar.DATE, 6)
                end = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
            }
            else -> {
                // Adding zero months leaves the calendar in the current month before day 1 and the
                // month's actual last day are set.
                calendar.add(Calendar.MONTH, 0)
                calendar[Calendar.DAY_OF_MONTH] = 1
                start = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
                calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                end = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
            }
        }
    }


    /**
     * Issues the list request (id 0) from the shared filter fields; the LinkedHashMap keeps the
     * query parameters in the order written.
     */
    internal fun getListSet() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["from"] = from
        map["size"] = size
        map["type"] = type
        map["paperId"] = paperId
        map["ctId"] = ctId
        map["start"] = start
        map["end"] = end
        mPresenter.getRequestObjectAsQuery(0, map, HttpManager.URLRequestObjectAsQueryMap.getDailyDataList)
    }

    /**
     * Requests the template list (id 1) with type "look"; the result feeds the drawer's template
     * section.
     */
    private fun getDailyTemplate() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["type"] = "look"
        mPresenter.getRequestArrayAsQuery(1, map, HttpManager.URLRequestArrayQueryMap.getDailyTemplateList)
    }

    /**
     * Message 0 is the mark-read countdown. While time is 1 or more it counts down and posts
     * itself again after a second. At 0 it marks the row at middlePosition as read, but only when
     * that index exists and the row's status is 0. At -1 it stops.
     */
    private var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                if (time >= 1) {
                    time--
                    sendEmptyMessageDelayed(0, 1000)
                } else if (time == 0) {
                    // The size check stops a stale middlePosition from going past a list that has
                    // shrunk since the countdown started.
                    if (logList.size > middlePosition && logList[middlePosition].status == 0) {
                        loadMarkReadData()
                    }
                }
            }
        }
    }
    private var middlePosition = 0
    private var time = 3

    //标记已读
    private fun loadMarkReadData() {
        // Sends one entry in viewDetail with the row's paperId and detailId (request id 9);
        // onSuccess reads the detailId back from the same map to find the row.
        val map: MutableMap<String, Any> = LinkedHashMap()
        val markList: ArrayList<DailyTemplateListBean> = ArrayList()
        val markData = DailyTemplateListBean()
        markData.paperId = logList[middlePosition].paperId
        markData.detailId = logList[middlePosition].detailId
        markList.add(markData)
        map["viewDetail"] = markList
        mPresenter.postRequestArrayAsBody(9, map, HttpManager.URLRequestArrayAsBodyKey.getDailyMarkReadData)
    }


    override fun showLoading(content: String?, code: Int) {}


    /**
     * Ends both the pull-to-refresh and the load-more indicators and hides the overlay whichever
     * request finished.
     */
    override fun stopLoading(code: Int) {
        inflate.recyclerView.refreshComplete()
        inflate.recyclerView.loadMoreComplete()
        App.hideLoading()
    }


    override fun showErrorMsg(msg: String, code: Int) {
        ToastUtil.show(mContext, msg)
        // Request id 1 is the template list, so a failed template load still builds the drawer
        // with just the "ALL" template entry.
        if (code == 1) {
            initDrawerData()
        }
    }


    /**
     * Dispatches each successful response by request id: 0 list page, 1 templates, 2 row removal,
     * 3 comment preview, 4 new comment, 5 refreshed comment, 6 like, 7 PDF viewer, 8 likes detail,
     * 9 mark read, 10 table contents.
     */
    override fun onSuccess(result: Any?, id: Int, map: Map<String, Any>?, queryMap: Map<String, Any>?) {
        when (id) {
            0 -> {
                val logData = GsonUtils.GsonToObject(result.toString(), object : TypeToken<DailyListBean>() {}.type) as DailyListBean
                val detailData: ArrayList<DailyListBean.DailyList> = logData.detail
                listSize = detailData.size
                // A first page replaces the list and sets the empty view; later pages are
                // appended. For example from 0 with 5 logs shows them, then from 5 with 3 logs
                // gives 8 rows.
                if (from == 0) {
                    logList.clear()
                    if (listSize == 0) {
                        inflate.noData.visibility = View.VISIBLE
                        inflate.imgNoData.setImageResource(R.mipmap.no_pending)
                        inflate.txtNoData.visibility = View.VISIBLE
                    } else {
                        inflate.noData.visibility = View.GONE
                    }
                }
                logList.addAll(detailData)
                adapter.setDataNotify(logList)

                // After a first page with rows, the read countdown restarts for the top row, so it
                // is marked read after three seconds if it stays unread.
                if (from == 0 && logList.size > 0) {
                    time = 3
                    middlePosition = 0
                    handler.sendEmptyMessage(0)
                }

                // Each new row gets its own comment-preview request; responses are matched back by
                // detailId, so they may arrive in any order.
                loadCommentData(detailData)
            }

            1 -> {
                moduleList = GsonUtils.GsonToObject(result.toString(), object : TypeToken<ArrayList<DailyTemplateListBean>>() {}.type) as ArrayList<DailyTemplateListBean>
                initDrawerData()
            }

            2 -> {
                // The adapter positions are one more than logList indexes because of the
                // XRecyclerView refresh header, and the range change rebinds the rows that moved
                // up.
                logList.removeAt(deleteItemIndex)
                adapter.notifyItemRemoved(deleteItemIndex + 1)
                adapter.notifyItemRangeChanged(deleteItemIndex + 1, logList.size)
            }

            3 -> {
                val dynamicsBean = GsonUtils.GsonToBean(result.toString(), DynamicsBean::class.java)
                val list: List<DynamicsBean.DynamicContent> = dynamicsBean.content
                if (!ListUtils.isEmpty(list)) {
                    for (i in 0 until logList.size) {
                        // Every row whose detailId equals the comments' parentId gets the latest
                        // comment and the total count, since the preview asks for a page of one.
                        if (logList[i].detailId == list[0].parentId) {
                            logList[i].dynamics = ArrayList(list)
                            logList[i].dynamicSize = dynamicsBean.totalElements
                            adapter.notifyItemChanged(i + 1)
                        }
                    }
                }
            }

            4 -> {  //添加动态成功
                ToastUtil.show(mContext, getString(R.string.daily_comment_success))
                val list: List<DynamicsBean.DynamicContent> = GsonUtils.GsonToObject(result.toString(), object : TypeToken<List<DynamicsBean.DynamicContent>>() {}.type)
                if (!ListUtils.isEmpty(list)) {
                    // The returned comment replaces the preview and gets the current user's
                    // avatar, or "" when blank, and the count string goes up by one, for example
                    // "4" to "5", or becomes "1" when blank.
                    logList[dynamicIndex].dynamics = ArrayList(list)
                    logList[dynamicIndex].dynamics[0].avatar = if (!StringUtil.isBlank(App.getConfig().avatar))
                        App.getConfig().avatar else ""
                    logList[dynamicIndex].dynamicSize = if (StringUtil.isBlank(logList[dynamicIndex].dynamicSize))
                        "1" else (logList[dynamicIndex].dynamicSize.toInt() + 1).toString()
                    adapter.notifyItemChanged(dynamicIndex + 1)
                }
            }

            5 -> {  //添加动态刷新数据
                val dynamicsBean = GsonUtils.GsonToBean(result.toString(), DynamicsBean::class.java)
                val list: List<DynamicsBean.DynamicContent> = dynamicsBean.content
                if (!ListUtils.isEmpty(list)) {
                    logList[dynamicIndex].dynamics = ArrayList(list)
                    logList[dynamicIndex].dynamicSize = dynamicsBean.totalElements
                    adapter.notifyItemChanged(dynamicIndex + 1)
                }
            }
            6 -> {
                ToastUtil.show(mContext, getString(R.string.dynamic_like_success))
            }
            7 -> {
                // The server returns a converted PDF address in "url"; it is escaped and wrapped
                // in the PDF viewer page under the configured pdfBaseUrl.
                val url = GsonUtils.StringToGson(result.toString())["url"].asString
                val intent = Intent(mContext, WebActivity::class.java)
                val bundle = Bundle()
                bundle.putString("title", fileName)
                bundle.putBoolean("isShare", true)

                bundle.putString("url", if ("alph" == "fuma") {
                    "https://pdf.example/pdf/web/viewer.html?file=" + Uri.encode(
                        url.replace(" ", "%20"))
                } else {
                    App.getConfig().pdfBaseUrl + ("pdf/web/viewer.html?file=" + Uri.encode(
                        url.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))
                        )
                })

                // Download uses the original attachment address saved in handleAnnexUrl, not the
                // converted one.
                bundle.putString("downloadUrl", pdfUrl)
                bundle.putString("fileName", fileName)
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            }
            8 -> {
                // Likers are copied into reader rows (nickname, avatar, time) so the same readers
                // dialog can show them with mode 1; with no likers nothing opens.
                val detailBean: ArrayList<DailyLikesDetailBean.DailyLikesDetails> = GsonUtils.GsonToBean(result.toString(), DailyLikesDetailBean::class.java).list
                if (!ListUtils.isEmpty(detailBean)) {
                    val readerList: ArrayList<DailyListBean.DailyList.DailyReadList> = ArrayList()
                    for (i in detailBean.indices) {
                        val readData = DailyListBean().DailyList().DailyReadList()
                        readData.realName = detailBean[i].userInfoVo.nickname
                        readData.avatar = detailBean[i].userInfoVo.avatar
                        readData.createTime = detailBean[i].createTime
                        readerList.add(readData)
                    }
                    if (readersDialog == null) {
                        readersDialog = DailyReadersDialog(mContext)
                        readersDialog?.setCancelable(true)
                    }
                    readersDialog?.show()
                    readersDialog?.setParameter(readerList, 1)
                }


            }

            9 -> {
                // The row is marked read locally and the current user is added to its viewers, so
                // the read state changes without a reload. The row is found by the detailId the
                // request sent, wherever it is now.
                val detailId = ((map?.get("viewDetail") as? List<*>)?.firstOrNull() as? DailyTemplateListBean)?.detailId
                val markIndex = logList.indexOfFirst { it.detailId == detailId }
                if (markIndex >= 0) {
                    logList[markIndex].status = 1
                    val markData = DailyListBean().DailyList().DailyReadList()
                    markData.avatar = if (StringUtil.isBlank(App.getConfig().avatar)) "" else App.getConfig().avatar
                    markData.realName = if (StringUtil.isBlank(App.getConfig().realName)) "" else App.getConfig().realName
                    logList[markIndex].viewer.add(markData)
                    adapter.notifyItemChanged(markIndex + 1)
                }
            }

            10 -> {
                val customName = mutableMapOf<String, Any>()
                // Field type 5 gets the visit-record column labels; any other type gets the plain
                // work-item columns. Both end with the attachments column.
                if (tableData.fieldType == 5) {
                    customName["belongDepart"] = mContext.getString(R.string.daily_table_header6)
                    customName["visitDate"] = mContext.getString(R.string.daily_table_header7)
                    customName["followedUpMethods"] = mContext.getString(R.string.daily_table_header8)
                    customName["custId"] = mContext.getString(R.string.daily_table_header9)
                    customName["country_id"] = mContext.getString(R.string.daily_table_header10)
                    customName["customtext2"] = mContext.getString(R.string.daily_table_header11)
                    customName["customtext1"] = mContext.getString(R.string.daily_table_header12)
                    customName["releClue"] = mContext.getString(R.string.daily_table_header13)
                    customName["businessId"] = mContext.getString(R.string.daily_table_header14)
                    customName["lastNodeStatus"] = mContext.getString(R.string.daily_table_header15)
                    customName["progressiveStage"] = mContext.getString(R.string.daily_table_header16)
                    customName["contid"] = mContext.getString(R.string.daily_table_header17)
                    customName["phone"] = mContext.getString(R.string.daily_table_header18)
                    customName["position"] = mContext.getString(R.string.daily_table_header19)
                    customName["visitContent"] = mContext.getString(R.string.daily_table_header20)
                    customName["keyAction"] = mContext.getString(R.string.daily_table_header21)
                    customName["confident"] = mContext.getString(R.string.daily_table_header22)
                    customName["custSort"] = mContext.getString(R.string.daily_table_header23)
                    customName["attachments"] = mContext.getString(R.string.daily_table_header5)
                } else {
                    customName["customint9"] = mContext.getString(R.string.daily_table_header1)
                    customName["content"] = mContext.getString(R.string.daily_table_header2)
                    customName["startTime"] = mContext.getString(R.string.daily_table_header3)
                    customName["endTime"] = mContext.getString(R.string.daily_table_header4)
                    customName["attachments"] = mContext.getString(R.string.daily_table_header5)
                }

                val tableDetailList = ArrayList<CooperateListBean>()
                // The response's "content" member is a JSON string holding an array of row
                // objects, parsed here as maps keyed by field name.
                val json = result as JsonObject
                if (!PatternUtil.isJsonBlank(json, "content")) {
                    val cooperateListData = GsonUtils.GsonToObject(json["content"].asString, object : TypeToken<List<Map<String, Any>>>() {}.type) as List<Map<String, Any?>>
                    for (item in cooperateListData) {
                        val cooperateListBean = CooperateListBean()
                        val cooperateList = ArrayList<CooperateListBean.CooperateList>()
                        // Only keys with a label become table cells. A custId object fills the
                        // row's cooperateName and cooperateCtId instead of a cell. Other objects
                        // show their "label". Lists are kept as JSON text and tagged
                        // "attachments". Anything else uses toString.
                        for ((key, value) in item) {
                            if (customName.containsKey(key)) {
                                if (key == "custId" && value is Map<*, *>) {
                                    cooperateListBean.cooperateName = value["label"].toString()
                                    cooperateListBean.cooperateCtId = value["value"].toString()
                                } else {
                                    val cooperateData = CooperateListBean().CooperateList()
                                    cooperateData.name = customName[key].toString()
                                    if (value is Map<*, *>) {
                                        cooperateData.content = value["label"].toString()
                                    } else if (value is List<*>) {
                                        cooperateData.rights = "attachments"
                                        val jsonPic = Gson().toJson(value)
                                        cooperateData.content = jsonPic
                                    } else {
                                        cooperateData.content = value.toString()
                                    }
                                    cooperateList.add(cooperateData)
                                }
                            }
                        }
                        cooperateListBean.permission = cooperateList
                        tableDetailList.add(cooperateListBean)
                    }
                    if (!ListUtils.isEmpty(tableDetailList)) {
                        // The dialog opens only when at least one row was built, titled with the
                        // tapped field's name or "".
                        DailyTableDialog(mContext, tableData?.name?:"").run {
                            show()
                            setParameter(tableDetailList, mActivity as Activity)
                        }
                    }
                }
            }
        }
    }

    //评论列表
    private fun loadCommentData(commentList: ArrayList<DailyListBean.DailyList>) {
        // Sends one comment request (id 3) per new log, each asking for page 0 with one item, and
        // each carries the current time in milliseconds.
        for (i in commentList.indices) {
            val map: MutableMap<String, Any> = HashMap()
            map["pageNum"] = 0
            map["pageSize"] = 1
            map["serviceType"] = "2"
            map["businessType"] = "3"
            map["serviceId"] = commentList[i].detailId
            map["displayType"] = "2"
            map["time"] = System.currentTimeMillis()
            mPresenter.getRequestObjectAsQuery(3, map, HttpManager.URLRequestObjectAsQueryMap.getSaleDetailDynamicList)
        }
    }


    //添加动态刷新数据
    private fun refreshDynamicData() {
        // Same single-item comment query as loadCommentData but for the row at dynamicIndex,
        // answered as request id 5.
        val map: MutableMap<String, Any> = HashMap()
        map["pageNum"] = 0
        map["pageSize"] = 1
        map["serviceType"] = "2"
        map["businessType"] = "3"
        map["serviceId"] = logList[dynamicIndex].detailId
        map["displayType"] = "2"
        map["time"] = System.currentTimeMillis()
        mPresenter.getRequestObjectAsQuery(5, map, HttpManager.URLRequestObjectAsQueryMap.getSaleDetailDynamicList)
    }

    //动态弹框
    internal fun showCommentDialog(name: String?) {
        // The dialog is created once and reused. Each opening resets the reply prompt with the
        // author's name and opens the keyboard 300 ms later.
        if (commentDialog == null) {
            commentDialog = DynamicCommentDialog(mContext, activity as Activity)
            commentDialog?.setCancelable(true)
        }
        commentDialog?.show()
        commentDialog?.setParameter(getString(R.string.mail_detail_reply) + " " + name + ":")
        Handler(Looper.getMainLooper()).postDelayed({ commentDialog?.openKeyboard() }, 300)
        // The listener is set again on every opening, so a submission always goes to the row
        // chosen by dynamicIndex at that moment.
        commentDialog?.setCreateListener { content, selectList ->
            dynamicContent = content
            noticeIdList.clear()
            if (selectList != null && selectList.size > 0) {
                // Mentioned ids are deduplicated. noticeIdList holds only this comment's mentions.
                val set: Set<String> = HashSet(selectList)
                noticeIdList.addAll(set)
            }
            addDynimicData(content)
        }
    }

    //添加提交动态
    private fun addDynimicData(content: String) {
        val attachmentInfos = AddDynamicBody.AnnexList("", "", "")
        val annexList = ArrayList<AddDynamicBody.AnnexList>()

        // The comment is linked to the log by detailId and module code "BF005", with the same bill
        // text used for likes.
        val bizInfos = AddDynamicBody.BillInfos(logList[dynamicIndex].detailId,
            "BF005",
            logList[dynamicIndex].realName + logList[dynamicIndex].name + " " + logList[dynamicIndex].createDate)
        val bizList = ArrayList<AddDynamicBody.BillInfos>()
        bizList.add(bizInfos)

        val notifyInfos = ArrayList<AddDynamicBody.NoticeInfos>()
        //评论他人日志时提醒日志发布人
        if (App.getConfig().ctId.toString() != logList[dynamicIndex].ctId) {
            notifyInfos.add(AddDynamicBody.NoticeInfos(logList[dynamicIndex].detailId,
                "BF005",
                if (StringUtil.isBlank(App.getConfig().realName)) "同事" else "${App.getConfig().realName}评论了你的日志，快去看看吧！",
                logList[dynamicIndex].ctId))
        }

        //补充@关联的人提醒
        val noticesList = ArrayList<String>()
        // Each mentioned id gets its own notice and is also listed in noticesList; the ids were
        // deduplicated in showCommentDialog.
        if (noticeIdList.size > 0) {
            for (i in noticeIdList.indices) {
                notifyInfos.add(AddDynamicBody.NoticeInfos(logList[dynamicIndex].detailId,
                    "BF005",
                    if (StringUtil.isBlank(App.getConfig().realName)) "同事" else "${App.getConfig().realName}在日志中@了你，快去看看吧！",
                    noticeIdList[i]))
                noticesList.add(noticeIdList[i])
            }
        }

        val sourceBillInfo = AddDynamicBody.SourceBillInfo(logList[dynamicIndex].detailId,
            "BF005",
            logList[dynamicIndex].realName + logList[dynamicIndex].name + " " + logList[dynamicIndex].createDate)


        // The comment carries no attachments, and the company and user tokens from the app config
        // go with the body.
        val body = AddDynamicBody(annexList,
            bizList,
            notifyInfos,
            noticesList,
            sourceBillInfo,
            content,
            annexList,
            "",
            "",
            "",
            "",
            App.getConfig().comToken,
            App.getConfig().userToken)

        dynamicPresenter.quoAddDynamicData(4, body)
    }

    /**
     * Opens an attachment in a viewer chosen by file suffix, or shows a toast and returns when the
     * name or address is blank.
     */
    private fun handleAnnexUrl(fileUrl: String) {
        var url = fileUrl
        if (StringUtil.isBlank(fileName) || StringUtil.isBlank(url)) {
            ToastUtil.showToast(getString(R.string.filenolook))
            return
        }
        val bundle = Bundle()
        bundle.putString("title", fileName)
        bundle.putBoolean("isShare", true)
        // The suffix is the text after the last dot, and only when that dot is not the first
        // character, so "a.b.docx" gives "docx" and ".env" gives "".
        val fileSuffix = if (fileName.lastIndexOf(".") > 0) fileName.substring(fileName.lastIndexOf(".") + 1) else ""
        var intent = Intent(mContext, WebActivity::class.java)
        // Branches are tested top to bottom with contains or case-insensitive equals, and the
        // first match wins. Office formats are wrapped in the online Office viewer. PDFs go to the
        // server first. Images and videos open the plain web viewer.
        when {
            fileSuffix.contains("docx") || fileSuffix.contains("doc") -> {
                url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(url.replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
            }
            fileSuffix.contains("xml") || fileSuffix.contains("xmls") || fileSuffix.contains("xlsx") || fileSuffix.equals("xls", true) -> {
                url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(url.replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
            }
            fileSuffix.contains("ppt") || fileSuffix.contains("ppts") || fileSuffix.contains("PPT") || fileSuffix.contains("PPTS") -> {
                url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(url.replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
            }
            fileSuffix.contains("pdf") -> {
                // PDFs leave here: the address is kept for download and request id 7 opens the
                // viewer once the converted address comes back.
                pdfUrl = url
                val map: MutableMap<String, Any> = HashMap()
                map["type"] = "pdf"
                map["fileUrl"] = url
                mPresenter.postRequestObjectAsBody(7, map, HttpManager.URLRequestObjectAsBodyKey.getAnnexPDFUrl)
                return
            }
            fileSuffix.equals("jpeg", true) || fileSuffix.equals("png", true) || fileSuffix.equals("jpg", true) || fileSuffix.contains("GIF") || fileSuffix.contains("gif") || fileSuffix.equals("webp", true) -> {
                bundle.putBoolean("isImage", true)
            }
            fileSuffix.equals("mp4", true) || fileSuffix.equals("MOV", true) || fileSuffix.equals("WMV", true) || fileSuffix.equals("AVI", true) || fileSuffix.equals("webm", true) -> {
            }
            fileSuffix.contains("eml") || fileSuffix.equals("txt", true) -> {
                // Mail and text files open in WebEmlActivity, which gets the escaped address and
                // the suffix instead of a web page.
                intent = Intent(mContext, WebEmlActivity::class.java)
                bundle.putString("emlPreviewUrl", url.replace(" ", "%20").replace("#", "%23").replace("+",
                    "%2B"))
                bundle.putString("mId", "")
                bundle.putString("urlType", "$fileSuffix")
            }
            else -> {
                // Other types are flagged isNoShow so the web screen knows it cannot preview them.
                bundle.putBoolean("isNoShow", true)
            }
        }
        // url is the viewer address for Office files and the raw address otherwise, while
        // downloadUrl always keeps the raw address.
        bundle.putString("url", url)
        bundle.putString("downloadUrl", fileUrl)
        bundle.putString("fileName", fileName)
        intent.putExtras(bundle)
        startActivity(intent)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.AccountDropEvent) {
        // Only the first chosen account is used; its name is shown in the drawer and its ctid
        // becomes the sender filter for the next confirm.
        if (event.type == 101 && event.key == "senderCtId") {
            inflate.includeDrawerLeft.ownerAdd.visibility = View.GONE
            inflate.includeDrawerLeft.ownerName.visibility = View.VISIBLE
            inflate.includeDrawerLeft.ownerName.text = event.list[0].realname
            ctId = event.list[0].ctid.toString()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.DailyDetailIndexEvent) {
        // The detail screen reports which row got a new comment, and its latest comment is fetched
        // again (request id 5).
        dynamicIndex = event.position
        refreshDynamicData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.DailyListReadEvent) {
        dynamicIndex = event.position
        // Only an unread row (status 0) is changed; it becomes read and takes the viewer list from
        // the event.
        if (logList[dynamicIndex].status == 0) {
            logList[dynamicIndex].status = 1
            logList[dynamicIndex].viewer = event.list
            adapter.notifyItemChanged(dynamicIndex + 1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.DailyDeleteItemIndexEvent) {
        // The row is removed at the reported index, and the adapter positions are shifted by one
        // for the refresh header.
        deleteItemIndex = event.position
        logList.removeAt(deleteItemIndex)
        adapter.notifyItemRemoved(deleteItemIndex + 1)
        adapter.notifyItemRangeChanged(deleteItemIndex + 1, logList.size)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.DailyListRefreshEvent) {
        // Keeps the current tab but resets unread mode, clears every filter and the chip, and
        // reloads the first page.
        if (inflate.rb1.isChecked) {
            type = "all"
            inflate.llyUnread.visibility = View.VISIBLE
            unReadState = false
            inflate.ivUnread.setImageResource(R.mipmap.round_noclick)
            adapter.setMoreViewState(0)
        } else {
            type = "sendOut"
            inflate.llyUnread.visibility = View.GONE
            adapter.setMoreViewState(1)
        }
        from = 0
        ctId = ""
        start = ""
        end = ""
        paperId = ""
        inflate.flyAppoint.visibility = View.GONE
        inflate.recyclerView.smoothScrollToPosition(0)
        getListSet()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // Pending countdown messages are removed so no mark-read request runs after the view is
        // gone.
        handler.removeMessages(0)
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * Pull-to-refresh keeps all filters and reloads from offset 0.
     */
    override fun onRefresh() {
        from = 0
        getListSet()
    }

    override fun onLoadMore() {
        // A page with fewer than 5 logs is taken as the last one, so load-more just ends; a full
        // page moves `from` on by size.
        if (listSize >= 5) {
            from += size
            getListSet()
        } else {
            inflate.recyclerView.loadMoreComplete()
        }
    }

    /**
     * A vertical, non-reversed layout built from the host activity the first time loadData reads
     * it.
     */
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

}
