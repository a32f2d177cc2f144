/*
 * Shows the log reports filed against one daily template over a chosen time scope, with counts of
 * rows that should be, have been and have not been submitted. Loading registers for EventBus,
 * styles the header, builds the list, filter drawer and two date dialogs, wires the clicks, then
 * requests the template list with code 1. That response picks the first template, derives the time
 * scope from its paperType and requests the report list with code 2, whose response fills the
 * adapter and the counters. The drawer stages its filters in the source* fields and copies them
 * into the applied fields only on OK, while a person picked on another screen arrives through an
 * EventBus event.
 */
package com.fm.mxemail.views.workbench.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityLogReportBinding
import com.fm.mxemail.dialog.LogScheduleSelectDateDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.DailyTemplateListBean
import com.fm.mxemail.model.bean.LogReportListBean
import com.fm.mxemail.model.bean.PendingScreenBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.workbench.adapter.LogReportListAdapter
import com.fm.mxemail.views.workbench.adapter.PendingListScreenAdapter
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 日志汇报
 */
class LogReportActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    /**
     * Inflated on first access; getLayoutId hands its root to the base class, so every later
     * lookup goes through this same binding.
     */
    private val inflate by lazy {
        ActivityLogReportBinding.inflate(layoutInflater)
    }

    private var selectDialog: LogScheduleSelectDateDialog? = null
    private var selectMonthDialog: LogScheduleSelectDateDialog? = null
    private var templateDialog: MoreListFillDialog? = null
    /**
     * LinkedHashMap keeps the options in insertion order when iterated, so the unlimited entry
     * stays first in each group.
     */
    private val moduleMap: MutableMap<String, String> = LinkedHashMap()
    private val timeMap: MutableMap<String, String> = LinkedHashMap()

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // EventBus throws if an already registered subscriber registers again, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Hides the shared toolbar and keeps its container only as a white strip the height of the
        // status bar.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        // initData must run before setOnClick, because setOnClick attaches listeners to the date
        // dialogs that initData creates; in the other order both listener calls would be skipped
        // by the safe calls.
        initData()
        setOnClick()

        getDailyTemplate()
    }

    private var moduleList: ArrayList<DailyTemplateListBean> = ArrayList()
    private var screenMapList: ArrayList<PendingScreenBean> = ArrayList()

    private val filterAdapter: PendingListScreenAdapter = PendingListScreenAdapter()

    /**
     * ctId, order and status are the filters actually sent with the report request; the source*
     * fields below hold the drawer's pending choices until OK copies them across.
     */
    private var ctId = ""
    private var order = ""
    private var status = ""
    private var scopeTime = ""
    private var paperId = ""
    /**
     * Decides both the time label format and which date dialog opens; it stays 0 until a template
     * is chosen, so the time row opens the month dialog before templates load.
     */
    private var paperType = 0
    private var sourceCtId = ""
    private var sourceOrder = ""
    private var sourceStatus = ""
    private var lists: ArrayList<LogReportListBean.LogReportList> = ArrayList()
    private val adapter: LogReportListAdapter = LogReportListAdapter()

    private fun initData() {
        inflate.list.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.list.adapter = adapter

        val shapeDrawable = GradientDrawable()
        shapeDrawable.setColor(Color.parseColor("#F4F6FA"))
        shapeDrawable.cornerRadius = 6f
        shapeDrawable.setStroke(1, Color.parseColor("#D1FAE5"))
        inflate.llyHasSubmit.background = shapeDrawable
        val shapeDrawable2 = GradientDrawable()
        shapeDrawable2.setColor(Color.parseColor("#FFF7F7"))
        shapeDrawable2.cornerRadius = 6f
        shapeDrawable2.setStroke(1, Color.parseColor("#FECED5"))
        inflate.llyNotSubmit.background = shapeDrawable2

        initDrawerData()

        val cal = Calendar.getInstance()
        cal.time = Date()
        // Calendar.MONTH is zero-based, so March gives 2 and the dialog receives 3.
        val schemeCalendar = getSchemeCalendar(
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)
        )
        // Two instances are built from the same start date: one is opened for paper types 1 and 2,
        // the other for every other type.
        selectDialog = LogScheduleSelectDateDialog(mContext, schemeCalendar)
        selectMonthDialog = LogScheduleSelectDateDialog(mContext, schemeCalendar)
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }
        inflate.tvScreen?.setOnClickListener {
            if (!inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.openDrawer(inflate.drawerRight)
            }
        }

        /**取消 */
        inflate.includeDrawerLeft.sortCancel.setOnClickListener {
            inflate.includeDrawerLeft.ownerName.visibility = View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility = View.VISIBLE

            // Cancel clears both the applied and staged filters and reloads at once, so the list
            // is requested with only ctId, scope and paperId.
            ctId = ""
            order = ""
            status = ""
            sourceCtId = ""
            sourceOrder = ""
            sourceStatus = ""

            getLogReportList()

            // Moves the filter adapter back to its first choice so the drawer matches the cleared
            // fields.
            filterAdapter.setSelect(0)
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            }
        }
        /**确定 */
        inflate.includeDrawerLeft.sortOk.setOnClickListener {
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            }

            // OK is the only place staged choices become the applied ones; a sort or status tapped
            // and then abandoned by closing the drawer never reaches a request.
            ctId = sourceCtId
            order = sourceOrder
            status = sourceStatus
            getLogReportList()
        }
        /**添加 */
        inflate.includeDrawerLeft.ownerAdd.setOnClickListener {
            // Opens the person picker; the chosen person comes back through onEventMainThread
            // rather than an activity result.
            val mIntent = Intent(mContext, DailySenderActivity::class.java)
            mIntent.putExtra("FromPageIndex", 2)
            mIntent.putExtra("LogPaperId", paperId)
            mContext.startActivity(mIntent)
        }
        inflate.includeDrawerLeft.ownerName.setOnClickListener {
            // Clears the person without reloading, so the list keeps its old filter until OK or
            // another reload.
            ctId = ""
            sourceCtId = ""
            inflate.includeDrawerLeft.ownerName.visibility = View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility = View.VISIBLE
        }

        filterAdapter.setOnItemClickListener(object : PendingListScreenAdapter.OnItemClickListener {
            override fun onItemScreenListener(position: Int, childPosition: Int, name: String) {
                // Position 0 is the first group built in initDrawerData, which holds moduleMap, so
                // its string goes to order; any other position is the timeMap group and goes to
                // status.
                if (position == 0) {
                    sourceOrder = name
                } else {
                    sourceStatus = name
                }
            }
        })

        inflate.rlyTemplate.setOnClickListener {
            // Built once per loaded template list, so the names shown come from moduleList as it
            // was when the dialog was built.
            if (templateDialog == null) {
                val list: ArrayList<String> = ArrayList()
                for (i in 0 until moduleList.size) {
                    list.add(moduleList[i].name)
                }
                templateDialog = MoreListFillDialog(mContext, list)
                templateDialog?.setCancelable(true)
            }
            templateDialog?.show()
            // The listener is attached on every click; it indexes moduleList by the dialog
            // position, which lines up because onSuccess drops the dialog whenever moduleList is
            // replaced.
            templateDialog?.setCreateListener(object : MoreListFillDialog.ClickListenerInterface {
                override fun clickOK(position: Int) {
                    templateDialog?.dismiss()

                    paperType = moduleList[position].paperType
                    paperId = moduleList[position].paperId
                    inflate.tvTemplate.text = moduleList[position].name
                    inflate.includeDrawerLeft.ownerName.visibility = View.GONE
                    inflate.includeDrawerLeft.ownerAdd.visibility = View.VISIBLE

                    // Type 1 shows yesterday as a one-day range, type 2 shows the year and week
                    // number but sends the week's start and end joined by a comma, type 3 shows
                    // and sends the current year-month; any other type leaves scopeTime as it was.
                    when (moduleList[position].paperType) {
                        1 -> {
                            val yesterday = TimeUtil.getYesterdayByCalendar()
                            inflate.tvTime.text = "${yesterday}~${yesterday}"
                            scopeTime = "${yesterday}~${yesterday}"
                        }

                        2 -> {
                            val fullTime = TimeUtil.getCurrentDate(TimeUtil.dateFormatY)
                            val ymdTime = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD)
                            val week = TimeUtil.getWeekOfYear(ymdTime)
                            // The label takes the first four characters of the dateFormatY string
                            // followed by the week number.
                            inflate.tvTime.text = "${fullTime.substring(0, 4)}第${week}周"

                            val time = TimeUtil.getWeekStartAndEnd(ymdTime)
                            scopeTime = "${time[0]},${time[1]}"
                        }

                        3 -> {
                            val ymTime = TimeUtil.getCurrentDate(TimeUtil.dateFormatY_M)
                            inflate.tvTime.text = ymTime
                            scopeTime = ymTime
                        }
                    }

                    // A new template resets every filter, applied and staged, before the reload so
                    // old choices are not carried across templates.
                    ctId = ""
                    order = ""
                    status = ""
                    sourceCtId = ""
                    sourceOrder = ""
                    sourceStatus = ""

                    filterAdapter.setSelect(0)

                    getLogReportList()
                }
            })
        }
        inflate.rlyTime.setOnClickListener {
            // Types 1 and 2 share the day dialog, which is told the type; everything else,
            // including 0 before templates load, uses the month dialog.
            when (paperType) {
                1, 2 -> {
                    selectDialog?.show()
                    selectDialog?.setParameter(paperType)
                }
                else -> {
                    selectMonthDialog?.show()
                    selectMonthDialog?.setParameter(paperType)
                }
            }
        }
        selectDialog?.setOnScheduleDateSelectedListener(object :
            LogScheduleSelectDateDialog.OnScheduleDateSelectedListener {
            // time is the scope string sent to the server and content the text shown, so they can
            // differ, as in the weekly case.
            override fun onDateSelected(time: String, content: String) {
                inflate.tvTime.text = content
                scopeTime = time
                getLogReportList()
            }
        })
        selectMonthDialog?.setOnScheduleDateSelectedListener(object :
            LogScheduleSelectDateDialog.OnScheduleDateSelectedListener {
            override fun onDateSelected(time: String, content: String) {
                inflate.tvTime.text = content
                scopeTime = time
                getLogReportList()
            }
        })
    }

    /**
     * 构造日期选择对话框的初始日期
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        return calendar
    }

    /**
     * Fills the drawer with two groups: sort order with its unlimited, desc and asc values, and
     * fill state with its all, not-submitted, system-submitted and submitted values.
     */
    private fun initDrawerData() {
        inflate.includeDrawerLeft.recycler.layoutManager = LinearLayoutManager(mContext)
        inflate.includeDrawerLeft.recycler.adapter = filterAdapter

        //排序
        moduleMap[getString(R.string.no_limit)] = ""
        moduleMap[getString(R.string.daily_from_far_to_near)] = "desc"
        moduleMap[getString(R.string.daily_from_near_to_far)] = "asc"
        timeMap[getString(R.string.mail_list_all)] = ""
        // The status values match the counting in onSuccess: 4 counts as not submitted, 1 and 3 as
        // submitted.
        timeMap[getString(R.string.daily_not_submit)] = "4"
        timeMap[getString(R.string.daily_system_submit)] = "3"
        timeMap[getString(R.string.daily_has_submit)] = "1"

        // The group index here is the position reported back to the item click listener in
        // setOnClick.
        for (i in 0 until 2) {
            val bean = PendingScreenBean()
            when (i) {
                0 -> {
                    bean.name = getString(R.string.daily_filling_time)
                    bean.setMap(moduleMap)
                }
                1 -> {
                    bean.name = getString(R.string.daily_filling_state)
                    bean.setMap(timeMap)
                }
            }
            screenMapList.add(bean)
        }

        filterAdapter.setDataNotify(screenMapList)
    }

    /**
     * Request code 1 routes the response to the template branch of onSuccess.
     */
    private fun getDailyTemplate() {
        val maps: MutableMap<String, Any> = LinkedHashMap()
        maps["type"] = "look"
        mPresenter.getRequestArrayAsQuery(
            1,
            maps,
            HttpManager.URLRequestArrayQueryMap.getDailyTemplateList
        )
    }

    /**
     * ctId, scope and paperId are always sent, even when empty, while status and order are added
     * only when not blank; for example with only a type 3 template chosen the query holds ctId "",
     * the current year-month and that paperId. Code 2 routes the response.
     */
    private fun getLogReportList() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["ctId"] = ctId
        map["scope"] = scopeTime
        map["paperId"] = paperId
        if (!StringUtil.isBlank(status)) {
            map["status"] = status
        }
        if (!StringUtil.isBlank(order)) {
            map["order"] = order
        }
        mPresenter.getRequestObjectAsQuery(
            2,
            map,
            HttpManager.URLRequestObjectAsQueryMap.getLogReportList
        )
    }

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * Hides the loader itself before showing the message.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.show(mContext, msg)
    }

    /**
     * Responses are told apart only by the request code passed when the request was made.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                val data = GsonUtils.GsonToObject(response.toString(),
                    object : TypeToken<ArrayList<DailyTemplateListBean>>() {}.type) as ArrayList<DailyTemplateListBean>
                moduleList = data
                // Dropping the dialog makes the next template click rebuild it from the new names.
                templateDialog = null
                // With no templates no report request is made, and paperType, paperId and
                // scopeTime keep their earlier values.
                if (!ListUtils.isEmpty(moduleList)) {
                    paperType = moduleList[0].paperType
                    paperId = moduleList[0].paperId
                    inflate.tvTemplate.text = moduleList[0].name

                    when (moduleList[0].paperType) {
                        1 -> {
                            val yesterday = TimeUtil.getYesterdayByCalendar()
                            inflate.tvTime.text = "${yesterday}~${yesterday}"
                            scopeTime = "${yesterday}~${yesterday}"
                        }

                        2 -> {
                            val fullTime = TimeUtil.getCurrentDate(TimeUtil.dateFormatY)
                            val ymdTime = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD)
                            val week = TimeUtil.getWeekOfYear(ymdTime)
                            inflate.tvTime.text = "${fullTime.substring(0, 4)}第${week}周"

                            val time = TimeUtil.getWeekStartAndEnd(ymdTime)
                            scopeTime = "${time[0]},${time[1]}"
                        }

                        3 -> {
                            val ymTime = TimeUtil.getCurrentDate(TimeUtil.dateFormatY_M)
                            inflate.tvTime.text = ymTime
                            scopeTime = ymTime
                        }
                    }

                    getLogReportList()
                }

            }
            2 -> {
                val isEmpty: Boolean
                val data = GsonUtils.GsonToObject(response.toString(), object : TypeToken<LogReportListBean>() {}.type) as LogReportListBean
                // The shared list is cleared and refilled in place, so the adapter always receives
                // the same list instance.
                lists.clear()
                lists.addAll(data.report)
                adapter.setDataNotify(lists)

                // isEmpty is true when rows exist, and true hides the empty view; with no rows the
                // empty text shows without its image.
                isEmpty = lists.size > 0

                if (isEmpty) {
                    inflate.noData.visibility = View.GONE
                } else {
                    inflate.noData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                    inflate.txtNoData.visibility = View.VISIBLE
                }

                // Should-submit is every row, while rows whose status is neither 1, 3 nor 4 count
                // in neither other total; statuses 1, 3, 4, 2 give 4, 2 and 1.
                val shouldSubmit = lists.size
                var hasSubmit = 0
                var notSubmit = 0
                for (i in 0 until lists.size) {
                    if (lists[i].status == 4) {
                        notSubmit += 1//未提交
                    }
                    if (lists[i].status == 1 || lists[i].status == 3) {
                        hasSubmit += 1//已提交
                    }
                }
                inflate.tvShouldSubmit.text = shouldSubmit.toString()
                inflate.tvHasSubmit.text = hasSubmit.toString()
                inflate.tvNotSubmit.text = notSubmit.toString()
            }
            else -> {}
        }
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.DailySenderEvent) {
        // Type 2 shows the picked person's name in place of the add button and stages the id only
        // in sourceCtId, so it is applied on the next OK.
        when (event.type) {
            2 -> {
                inflate.includeDrawerLeft.ownerAdd.visibility = View.GONE
                inflate.includeDrawerLeft.ownerName.visibility = View.VISIBLE
                inflate.includeDrawerLeft.ownerName.text = event.name
                sourceCtId = event.id
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so EventBus holds no reference to this activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
