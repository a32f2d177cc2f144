/*
 * Shows a month calendar above a day-grouped schedule list, and marks every day that has a
 * schedule. loadData wires the views, computes the current month's date range and calls
 * getScheduleInfo. The presenter answers through onSuccess, with a request code that picks the
 * branch: 1 is the list, 10 and 20 toggle completion, 30 is delete and 100 is save. Branch 1
 * rebuilds scheduleMap and calendarMap from the first pageSize beans, and onLoadMore feeds in the
 * rest of scheduleList. EventBus events from the list, the dialogs and the account picker start
 * the other requests.
 */
package com.fm.mxemail.views.workbench.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentCalendarBinding
import com.fm.mxemail.dialog.ActionSheetDialog
import com.fm.mxemail.dialog.NewAddScheduleDialog
import com.fm.mxemail.dialog.NewScheduleDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.ScheduleBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.activity.AccountDropListActivity
import com.fm.mxemail.views.workbench.adapter.CalendarDayListAdapter
import com.fm.mxemail.widget.view.ContactSortModel
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarUtil
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.LunarCalendar
import com.jcodecraeer.xrecyclerview.XRecyclerView

import com.google.gson.reflect.TypeToken

import java.text.SimpleDateFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the calendar widget's listener for selection, month, year, week and view changes. It is
 * also the presenter's view, the list's refresh/load-more listener and the old dialog's save
 * listener.
 */
class CalendarFragment : BaseFragment<DefaultPresenter>(),
    CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener,
    CalendarView.OnYearChangeListener, CalendarView.OnWeekChangeListener,
    CalendarView.OnViewChangeListener, CalendarView.OnYearViewChangeListener, DefaultContract.View, XRecyclerView.LoadingListener, NewScheduleDialog.ScheduleSaveListener {

    /**
     * Returns the root of the lazily inflated binding, so the binding is created on first access
     * here.
     */
    override fun getLayoutId(): View {
        return inflate.root
    }


    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * View binding created once on first use; every view reference in the fragment goes through
     * it.
     */
    private val inflate: FragmentCalendarBinding by lazy {
        FragmentCalendarBinding.inflate(layoutInflater)
    }
    /**
     * Maps a schedule id to its bean for every bean placed so far; the edit, completion and delete
     * paths look beans up here.
     */
    private val scheduleMap = mutableMapOf<String, ScheduleBean>()

    /**
     * Maps a day key to the widget Calendar that carries one scheme per schedule id on that day.
     * Entries are looked up both by getCalendarKey and by Calendar.toString, so both must give the
     * same string for a day.
     */
    private val calendarMap = mutableMapOf<String, Calendar>()
    /**
     * Full list from the last list response; lists holds the prefix of it that has already been
     * placed into the maps.
     */
    private lateinit var scheduleList: ArrayList<ScheduleBean>
    /**
     * Month bounds in TimeUtil.dateFormatYMD, sent as startDate and endDate; set in loadData and
     * onMonthChange.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Filter sent with each list request: -1 means all and is sent as an empty string, 0 means
     * incomplete and 1 means completed. It starts at 0.
     */
    private var completeFlag = 0
    /**
     * Owner of the shown schedules; 0 means the signed-in user's ctId from App.getConfig,
     * otherwise a contact chosen in the account picker.
     */
    private var ctId = 0
    private var lists = ArrayList<ScheduleBean>()
    /**
     * Page size for placing beans. Example: 1200 beans give 500 on load, then 1000 and 1200 after
     * two load-more passes.
     */
    private var pageSize = 500
    /**
     * Set by a successful save with a startDate, so the next list result selects scrollKey's day
     * instead of the last selected day.
     */
    private var isScroll = false
    private var scrollKey: String? = null
    /**
     * Size of the last list response; onLoadMore stops once lists reaches it.
     */
    private var listSize = 0
    /**
     * Chooses between NewAddScheduleDialog (true) and NewScheduleDialog in showNewSchedule.
     */
    private var isNewCode = false
    /**
     * Last selected year, month and day; mYear seeds the year selector when the header is tapped.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0

    /**
     * Last day chosen in the widget; after a reload it is selected again, and today is the
     * fallback when it is null.
     */
    private var selectCalendar: Calendar? = null
    private lateinit var adapter: CalendarDayListAdapter
    /**
     * Sets up views and listeners, then loads the current month. The isRegistered guard matters
     * because EventBus throws when the same subscriber registers twice.
     */
    override fun loadData() {

        scheduleList = ArrayList()
        adapter = CalendarDayListAdapter()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag")
        inflate.recyclerView.layoutManager = linearLayoutManager
        inflate.recyclerView.adapter = adapter
        // The widget's own load-more is off; the scroll listener below calls onLoadMore when
        // scrolling stops on the last item.
        inflate.recyclerView.setLoadingMoreEnabled(false)
        inflate.recyclerView.setRefreshProgressStyle(22)
        inflate.recyclerView.setLoadingMoreProgressStyle(2)
        inflate.recyclerView.setLoadingListener(this)

        inflate.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // scrollToPosition sets move when the target lay below the visible items. Once the
                // jump has brought it into view, this pass scrolls by the target child's top so it
                // sits at the top. Example: index 40 with first visible 35 scrolls by the top of
                // child 5.
                if (move) {
                    move = false
                    var n = index - linearLayoutManager.findFirstVisibleItemPosition()

                    if (0 <= n && n < recyclerView.childCount) {
                        var top = recyclerView.getChildAt(n).top
                        recyclerView.scrollBy(0, top)
                    }
                }
            }

            // When scrolling stops with the last adapter item visible, the next page is appended.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    var layoutManager = recyclerView.layoutManager
                    var lastVisiblePosition = -1
                    when (layoutManager) {
                        is GridLayoutManager -> {
                            lastVisiblePosition =
                                    layoutManager.findLastVisibleItemPosition()
                        }
                        is LinearLayoutManager -> {
                            lastVisiblePosition =
                                    layoutManager.findLastVisibleItemPosition()
                        }
                    }
                    // the last item index is itemCount - 1
                    if (lastVisiblePosition == recyclerView.layoutManager!!.itemCount - 1) {
                      onLoadMore()
                    }
                }
            }

        })

        // Toggles the calendar between month and week height.
        inflate.touch.setOnClickListener {
            if (!inflate.calendarLayout.isExpand) {
                inflate.calendarLayout.expand()
            } else {
                inflate.calendarLayout.shrink()
            }
        }

        inflate.calendarView.setOnCalendarSelectListener(this);
        inflate.calendarView.setOnMonthChangeListener(this);
        inflate.calendarView.setOnYearChangeListener(this);
        inflate.calendarView.setOnWeekChangeListener(this);
        inflate.calendarView.setOnViewChangeListener(this);
        inflate.calendarView.setOnYearViewChangeListener(this);
        // Provisional header text, replaced right below by the locale-specific format.
        inflate.showMoon.text =
            inflate.calendarView.curYear.toString() + "/" + inflate.calendarView.curMonth
        // The library's month is 1-based while java.util.Calendar's is 0-based, hence curMonth -
        // 1.
        if (SpUtil.getCurrentLanguage(mContext) == "en") {
            val calendar = java.util.Calendar.getInstance()
            calendar.set(
                inflate.calendarView.curYear,
                inflate.calendarView.curMonth - 1,
                inflate.calendarView.curDay
            )

            inflate.showMoon.text = TimeUtil.getStringByEnglishFormat(calendar.time, "yyyy MMM")

        } else {
            val calendar = java.util.Calendar.getInstance()
            calendar.set(
                inflate.calendarView.curYear,
                inflate.calendarView.curMonth - 1,
                inflate.calendarView.curDay
            )
            inflate.showMoon.text = TimeUtil.getStringByFormat(calendar.time, "yyyy年MM月")
        }
        mYear = inflate.calendarView.curYear
        mMonth = inflate.calendarView.curMonth
        mDay = inflate.calendarView.curDay
        // Swaps the header for the year selector. onCalendarSelect, or onYearViewChange with
        // isClose, brings the header back.
        inflate.showMoon.setOnClickListener {
            inflate.yearSelect.visibility = View.VISIBLE
            inflate.showMoon.visibility = View.GONE
            inflate.showName.visibility = View.GONE
            inflate.showStyle.visibility = View.GONE
            inflate.yearSelect.text = mYear.toString()
            inflate.calendarView.showYearSelectLayout(mYear)
        }

        // Each sheet item sets completeFlag and fetches the same month again with the new filter.
        inflate.showStyle.setOnClickListener {
            val dialog = ActionSheetDialog(mActivity)
                .builder()
            dialog.setCancelable(true)
            dialog.addSheetItem(
                resources.getString(R.string.calender_all),
                ActionSheetDialog.SheetItemColor.Black
            ) {
                inflate.showStyle.setText(R.string.calender_all)
                completeFlag = -1
                getScheduleInfo()
            }
            dialog.addSheetItem(
                resources.getString(R.string.calender_incomplete),
                ActionSheetDialog.SheetItemColor.Black
            ) {
                inflate.showStyle.setText(R.string.calender_incomplete)
                completeFlag = 0
                getScheduleInfo()
            }
            dialog.addSheetItem(
                resources.getString(R.string.calender_completed),
                ActionSheetDialog.SheetItemColor.Black
            ) {
                inflate.showStyle.setText(R.string.calender_completed)
                completeFlag = 1
                getScheduleInfo()
            }
            dialog.show()
        }

        // Opens the picker in single-select mode with type 200; the choice returns as a
        // ContentSelEvent of type 200.
        inflate.showName.setOnClickListener {
            val intent = Intent(activity, AccountDropListActivity::class.java)
                .putExtra("SelectOne", true)
                .putExtra("type", 200)
            startActivity(intent)
        }


        // Starts a new, empty schedule on the selected day, using a fresh Calendar that is not
        // shared with calendarMap.
        inflate.add.setOnClickListener {

                showNewSchedule(ScheduleBean(), getSchemeCalendar(
                    inflate.calendarView.selectedCalendar.year,
                    inflate.calendarView.selectedCalendar.month,
                    inflate.calendarView.selectedCalendar.day
                ))

        }

        inflate.today.setOnClickListener {
            inflate.calendarView.scrollToCalendar(
                inflate.calendarView.curYear,
                inflate.calendarView.curMonth,
                inflate.calendarView.curDay,
                true,
                true
            )
        }

        // First load covers the month that contains the current time.
        val time = System.currentTimeMillis()
        val startMounth = TimeUtil.getMonthStartTime(time)
        val endMounth = TimeUtil.getMonthEndTime(time)
        startTime = TimeUtil.getStringByFormat(startMounth, TimeUtil.dateFormatYMD)
        endTime = TimeUtil.getStringByFormat(endMounth, TimeUtil.dateFormatYMD)

        getScheduleInfo()
    }

    /**
     * Lets the widget pick up a new current date each time the fragment starts again.
     */
    override fun onStart() {
        super.onStart()
        inflate.calendarView.updateCurrentDate()
    }

    /**
     * Builds the list query and sends it with request code 1, so the result reaches the first
     * branch of onSuccess. Example: ctId 0 and completeFlag -1 send the own ctId, an empty
     * completeFlag and the month bounds.
     */
    private fun getScheduleInfo() {
        val putMap = mutableMapOf<String, Any>()
        if (ctId == 0) {
            putMap.put("ownerctid", App.getConfig().ctId)
        } else {
            putMap.put("ownerctid", ctId)
        }
        if (completeFlag != -1) {
            putMap.put("completeFlag", completeFlag)
        } else {
            putMap.put("completeFlag", "")
        }
        putMap.put("startDate", startTime)

        putMap.put("endDate", endTime)
        mPresenter.getRequestArrayAsQuery(
            1,
            putMap,
            HttpManager.URLRequestArrayQueryMap.getScheduleInfoList
        );
    }

    /**
     * Shared between scrollToPosition and the scroll listener: the target position and whether a
     * second alignment pass is still owed.
     */
    private var index = 0
    private var move = false


    /**
     * Both dialogs report back through saveSchedule. The new dialog's callback passes a nullable
     * bean that is forced non-null here.
     */
    private fun showNewSchedule(bean: ScheduleBean, calender: Calendar) {

        if (isNewCode) {
            val dialog = NewAddScheduleDialog(requireActivity(), bean, calender, object : NewAddScheduleDialog.ScheduleSaveListener {
                override fun saveSchedule(bean: ScheduleBean?) = this@CalendarFragment.saveSchedule(bean!!)
            })
            dialog.show()
        } else {
            val dialog =
                NewScheduleDialog(requireActivity(), bean, calender, this)
            dialog.show()
        }

    }
    /**
     * Created lazily so the same manager serves the RecyclerView, scrollToPosition and the scroll
     * listener.
     */
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }
    /**
     * Brings position n to the top of the list. Example with 10 to 20 visible: n=5 scrolls
     * smoothly up, n=15 scrolls by the top of child 5, and n=30 jumps and leaves move set for the
     * listener.
     */
    private fun scrollToPosition(n: Int) {
        index = n
        var firstItem = linearLayoutManager.findFirstVisibleItemPosition()
        var lastItem = linearLayoutManager.findLastVisibleItemPosition()
        when {
            n <= firstItem -> {
                inflate.recyclerView.smoothScrollToPosition(n)
            }
            n <= lastItem -> {
                var top = inflate.recyclerView.getChildAt(n - firstItem).top
                inflate.recyclerView.scrollBy(0, top)
            }
            else -> {
                inflate.recyclerView.scrollToPosition(n)
            }
        }
        // Only a target below the last visible item needs the listener's follow-up pass.
        move = n > lastItem
    }

    /**
     * Main-thread handler for the delayed scrolls, which leave the adapter time to lay out the new
     * selection.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Restores the header, updates the Today button and the month label, selects the day in the
     * adapter and then scrolls its group into view.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        selectCalendar = calendar
        inflate.yearSelect.visibility = View.GONE
        inflate.showMoon.visibility = View.VISIBLE
        inflate.showName.visibility = View.VISIBLE
        inflate.showStyle.visibility = View.VISIBLE
        mYear = calendar.year
        mMonth = calendar.month
        mDay = calendar.day
        // The Today button is hidden only while the selected day is the current date.
        if (calendar.year == inflate.calendarView.curYear && calendar.month == inflate.calendarView.curMonth
            && calendar.day == inflate.calendarView.curDay
        ) {
            inflate.today.visibility = View.GONE
        } else {
            inflate.today.visibility = View.VISIBLE
        }
        if (SpUtil.getCurrentLanguage(mContext) == "en") {
            val calendars = java.util.Calendar.getInstance()
            calendars.set(calendar.year, calendar.month - 1, calendar.day)
            inflate.showMoon.text = TimeUtil.getStringByEnglishFormat(calendars.time, "yyyy MMM")

        } else {
            val calendars = java.util.Calendar.getInstance()
            calendars.set(calendar.year, calendar.month - 1, calendar.day)
            inflate.showMoon.text = TimeUtil.getStringByFormat(calendars.time, "yyyy年MM月")
        }
        adapter.setSelectDay(calendar)
        mHandler.postDelayed(
            Runnable {
                // The +1 skips one leading position before the day keys. A day with no key gives
                // indexOf -1, so the target becomes 0.
                scrollToPosition(adapter.keyList.indexOf(calendar.toString()) + 1)
            },
            200
        )
    }

    override fun onCalendarOutOfRange(calendar: Calendar) {
    }

    /**
     * Rebuilds the range from "year.month" parsed with dateFormatYM, for example month 3 gives
     * "Y.3", then fetches that month.
     */
    override fun onMonthChange(year: Int, month: Int) {
        val time = TimeUtil.getDatelongMills(TimeUtil.dateFormatYM, "$year.$month")
        val startMounth = TimeUtil.getMonthStartTime(time)
        val endMounth = TimeUtil.getMonthEndTime(time)
        startTime = TimeUtil.getStringByFormat(startMounth, TimeUtil.dateFormatYMD)
        endTime = TimeUtil.getStringByFormat(endMounth, TimeUtil.dateFormatYMD)

        getScheduleInfo()
    }

    /**
     * 周历切换回调
     *
     * @param weekCalendars
     */
    override fun onWeekChange(weekCalendars: MutableList<Calendar>) {

    }

    override fun onViewChange(isMonthView: Boolean) {}

    override fun onYearViewChange(isClose: Boolean) {
        // The year view closed without a day being picked: the header comes back.
        if (isClose) {
            inflate.yearSelect.visibility = View.GONE
            inflate.showMoon.visibility = View.VISIBLE
            inflate.showName.visibility = View.VISIBLE
            inflate.showStyle.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the year label in step while the year view pages.
     */
    override fun onYearChange(year: Int) {
        inflate.yearSelect.text = year.toString()
    }

    /**
     * Ends the refresh and load-more indicators and the global loading dialog after any request.
     */
    override fun stopLoading(code: Int) {
        inflate.recyclerView.refreshComplete()
        inflate.recyclerView.loadMoreComplete()
        App.hideLoading()
    }

    override fun showLoading(content: String?, code: Int) {
    }

    override fun showErrorMsg(msg: String, code: Int) {
        ToastUtil.showToast(msg)
    }

    /**
     * Handles results by request code; codes with no branch here are ignored.
     */
    override fun onSuccess(
        response: Any?,
        code: Int,
        body: MutableMap<String, Any?>?,
        query: MutableMap<String, Any?>?
    ) {
        when (code) {
            1 -> {
                // A list result replaces all state: full list, both maps and the placed prefix.
                scheduleList!!.clear()
                val beans =
                    GsonUtils.GsonToObject(
                        response.toString(),
                        object : TypeToken<List<ScheduleBean>>() {}.type
                    )
                        as ArrayList<ScheduleBean>
                scheduleList!!.addAll(beans)
                scheduleMap!!.clear()
                calendarMap!!.clear()
                listSize = scheduleList!!.size
                lists!!.clear()


                // Only the first pageSize beans get placed now; onLoadMore places the rest.
                if (listSize > pageSize) {
                    lists!!.addAll(scheduleList!!.subList(0, pageSize))
                } else {
                    lists!!.addAll(scheduleList!!)
                }

                // A bean whose start and end dates differ marks every day in its range; otherwise
                // it marks only its start day. Beans without a startDate still enter scheduleMap
                // but mark no day.
                for (bean in lists!!) {
                    if (bean.startDate != null) {
                        if (bean.endDate != null && bean.startDate != bean.endDate) {
                            var calender =
                                getCalendarsByDate(bean.startDate!!, bean.endDate!!, bean.allDayFlag)
                            for (it in calender) {
                                val scheme = Calendar.Scheme()
                                scheme.scheme = bean.scheduleId
                                // addScheme appends, so a day shared by several schedules collects
                                // one scheme per schedule id.
                                it.addScheme(scheme)
                                it.scheme = null
                            }
                        } else {
                            val scheme = Calendar.Scheme()
                            val calender =
                                getCalendarByDate(bean.startDate!!)
                            scheme.scheme = bean.scheduleId
                            calender.addScheme(scheme)
                        }
                    }
                    scheduleMap!!.put(bean.scheduleId, bean)
                }
                // The widget and the adapter receive the same calendarMap instance, so later
                // scheme changes show in both.
                inflate.calendarView.setSchemeDate(calendarMap)
                adapter.setDataNotify(calendarMap, scheduleMap)
                val currentMonthCalendar = getSchemeCalendar(
                    inflate.calendarView.curYear,
                    inflate.calendarView.curMonth,
                    inflate.calendarView.curDay
                )
                // After a save, the saved schedule's start day (yyyy-MM-dd) is selected; MONTH + 1
                // converts to the library's 1-based month.
                if (isScroll) {
                    isScroll = false
                    val calBean = TimeUtil.getDateByFormat(scrollKey, "yyyy-MM-dd")
                    var calBeans = java.util.Calendar.getInstance()
                    calBeans.time = calBean
                    val calendar =
                        getSchemeCalendar(
                            calBeans.get(java.util.Calendar.YEAR),
                            calBeans.get(java.util.Calendar.MONTH) + 1,
                            calBeans.get(java.util.Calendar.DATE)
                        )
                    adapter.setSelectDay(calendar)
                    mHandler.postDelayed(
                        Runnable {
                            scrollToPosition(adapter.keyList.indexOf(calendar.toString()) + 1)
                        },
                        200
                    )
                } else {
                    // Otherwise the last selected day is selected again, or today when nothing was
                    // selected.
                    val ss = selectCalendar ?: currentMonthCalendar
                    if (ss != null) {
                        adapter.setSelectDay(ss)
                    }

                    mHandler.postDelayed(
                        Runnable {
                            scrollToPosition(adapter.keyList.indexOf(ss.toString()) + 1)
                        },
                        200
                    )
                }
            }
            // Un-finish succeeded: only the in-memory bean is set to incomplete and the list
            // redrawn, with no refetch.
            10 -> {
                if (body != null) {
                    LG.i("onSuccess body ")
                    if (body!!.containsKey("scheduleId")) {
                        LG.i("onSuccess body scheduleId")
                        if (scheduleMap!!.containsKey(body!!.get("scheduleId"))) {
                            LG.i("onSuccess scheduleMap scheduleId")
                            val bean = scheduleMap!!.get(body!!.get("scheduleId"))
                            bean?.completeFlag = 0
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            // Finish succeeded: the in-memory bean is set to complete.
            20 -> {
                if (body != null) {
                    LG.i("onSuccess body ")
                    if (body!!.containsKey("scheduleId")) {
                        LG.i("onSuccess body scheduleId")
                        if (scheduleMap!!.containsKey(body!!.get("scheduleId"))) {
                            LG.i("onSuccess scheduleMap scheduleId")
                            val bean = scheduleMap!!.get(body!!.get("scheduleId"))
                            bean?.completeFlag = 1
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            // Delete succeeded: the bean leaves scheduleMap, while calendarMap keeps its schemes
            // until the next list load.
            30 -> {
                if (body != null) {
                    LG.i("onSuccess body ")
                    if (body!!.containsKey("scheduleId")) {
                        LG.i("onSuccess body scheduleId")
                        if (scheduleMap!!.containsKey(body!!.get("scheduleId"))) {
                            LG.i("onSuccess scheduleMap scheduleId")
                            scheduleMap!!.remove(body!!.get("scheduleId"))
                            adapter.notifyDataSetChanged()
                        }
                    }

                }


            }
            // Add or edit succeeded: a startDate in the query arms the scroll to that day, then
            // the month is fetched again.
            100 -> {
                if (query != null && query!!.containsKey("startDate")) {
                    isScroll = true
                    scrollKey = query!!.get("startDate").toString()
                }
                getScheduleInfo()
            }
        }

    }


    /**
     * Account picker result: only type 200 and a non-empty tag count. The first contact becomes
     * the owner, and ctId 0 shows the own-schedule label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ContentSelEvent) {
        LG.i(
            "onEventMainThread event.type = " + event.type + " tag.size = " + event.tag
                .size
        )
        if (event.type == 200) {
            if (event.tag.isNotEmpty()) {
                val model: ContactSortModel = event.tag.get(0)
                ctId = model.ctId.toInt()
                if (ctId == 0) {
                    inflate.showName.text = getString(R.string.schedule_myself)
                } else {
                    inflate.showName.text = model.name
                }
                getScheduleInfo()
            }
        }
    }

    /**
     * Toggles completion: a schedule now at 1 is un-finished (code 10), any other value is
     * finished (code 20).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ScheduleFinishEvent) {
        var putMap = mutableMapOf<String, Any>()
        putMap.put("scheduleId", event.scheduleId)
        if (event.completeFlag == 1) {
            mPresenter.postNoResponseAsBody(
                10,
                putMap,
                HttpManager.URLNoResponseAsBodyKey.cancelFinishSchedule
            )
        } else {
            mPresenter.postNoResponseAsBody(
                20,
                putMap,
                HttpManager.URLNoResponseAsBodyKey.finishSchedule
            )
        }
    }


    /**
     * Deletes the schedule; the result arrives as code 30.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ScheduleDeleteEvent) {
        var putMap = mutableMapOf<String, Any>()
        putMap.put("scheduleId", event.scheduleId)
        mPresenter.postNoResponseAsBody(
            30,
            putMap,
            HttpManager.URLNoResponseAsBodyKey.deleteSchedule
        )
    }

    /**
     * Ids missing from scheduleMap are ignored; the edit dialog opens on today's date, whatever
     * day the schedule is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ScheduleEditEvent) {
        var bean = scheduleMap.get(event.scheduleId)
        if (bean != null) {
            showNewSchedule(
                bean, getSchemeCalendar(
                    inflate.calendarView.curYear,
                    inflate.calendarView.curMonth,
                    inflate.calendarView.curDay
                )
            )
        }
    }

    /**
     * New schedule on the day carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ScheduleNewEvent) {
        showNewSchedule(ScheduleBean(), event.calendar)
    }


    /**
     * Another screen's schedule change forces a refetch of the current month and filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillScheduleEvent) {
        getScheduleInfo()
    }

    /**
     * Collects the days a multi-day schedule marks: the start day and each following day up to the
     * end day. Days are taken from calendarMap when already present, so every
     * schedule on one day adds schemes to the same shared instance.
     */
    private fun getCalendarsByDate(
        start: String,
        end: String,
        isAllDay: Int
    ): java.util.ArrayList<Calendar> {

        // Both bounds are parsed as yyyy-MM-dd, so any time part of the strings is dropped.
        var dfs = SimpleDateFormat("yyyy-MM-dd")
        var beginTime = dfs.parse(start)
        var endTime = dfs.parse(end)
        var year = 0
        var day = 0
        var month = 0
        var calendars = java.util.Calendar.getInstance()
        var calendarModele: Calendar? = null
        var list = java.util.ArrayList<Calendar>()
        calendars.time = beginTime
        year = calendars.get(java.util.Calendar.YEAR)
        month = calendars.get(java.util.Calendar.MONTH) + 1
        day = calendars.get(java.util.Calendar.DATE)

        calendars.time = endTime
        var year1 = calendars.get(java.util.Calendar.YEAR)
        var month1 = calendars.get(java.util.Calendar.MONTH) + 1
        var day1 = calendars.get(java.util.Calendar.DATE)

        // The start day is reused from calendarMap when present, so it carries any earlier
        // schedules' schemes.
        if (!calendarMap!!.containsKey(getCalendarKey(year, month, day))) {
            calendarModele = getSchemeCalendar(year, month, day)
            LunarCalendar.setupLunarCalendar(calendarModele)
            calendarMap!!.put(calendarModele.toString(), calendarModele)
        }
        calendarModele = calendarMap!!.get(getCalendarKey(year, month, day))
        list.add(calendarModele!!)
        // Steps day by day until the end date. Example: start day 30 of month 1 and end day 2 of
        // month 2 give days 30, 31, 1 and 2. It depends on the end not lying before the start.
        while (!(calendarModele!!.year == year1 && calendarModele.month == month1 && calendarModele.day == day1)) {
            calendarModele = CalendarUtil.getNextCalendar(calendarModele!!)
            if (!calendarMap!!.containsKey(calendarModele.toString())) {
                calendarMap!!.put(calendarModele.toString(), calendarModele!!)
            } else {
                calendarModele = calendarMap!!.get(calendarModele.toString())
            }
            list.add(calendarModele!!)
        }
        // With allDayFlag 1 the last day is dropped from the result. If that day carries no
        // schemes, it also leaves calendarMap; in the example above, 3 days remain.
        if (isAllDay == 1) {
            list.remove(calendarModele)
            if (calendarModele!!.schemes == null) {
                calendarMap!!.remove(calendarModele.toString())
            }
        }

        return list
    }

    /**
     * Returns the shared instance for the date, creating and storing it when missing, so schemes
     * added by the caller land in calendarMap.
     */
    private fun getCalendarByDate(data: String): Calendar {
        var dfs = SimpleDateFormat("yyyy-MM-dd")
        var beginTime = dfs.parse(data)
        var year = 0
        var day = 0
        var month = 0
        var calendars = java.util.Calendar.getInstance()
        var calendarModele: Calendar? = null
        calendars.time = beginTime
        year = calendars.get(java.util.Calendar.YEAR)
        month = calendars.get(java.util.Calendar.MONTH) + 1
        day = calendars.get(java.util.Calendar.DATE)
        if (!calendarMap!!.containsKey(getCalendarKey(year, month, day))) {
            calendarModele = getSchemeCalendar(year, month, day)
            calendarMap!!.put(calendarModele.toString(), calendarModele!!)
        }
        return calendarMap!!.get(getCalendarKey(year, month, day))!!
    }

    /**
     * Pads month and day to two digits. Example: year Y, month 3, day 7 gives "Y0307".
     */
    private fun getCalendarKey(year: Int, month: Int, day: Int): String {
        return "$year" + "" + if (month < 10) {
            "0" + month
        } else {
            month
        } + "" + if (day < 10) "0" + day!! else day!!
    }
    /**
     * Builds a new library Calendar with lunar fields filled; it is not stored in calendarMap.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar()
        calendar.setYear(year)
        calendar.setMonth(month)
        calendar.day = day
        LunarCalendar.setupLunarCalendar(calendar)
        return calendar
    }



    /**
     * Pairs with the registration in loadData, so events stop once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * Pull-to-refresh fetches the same month, owner and filter again.
     */
    override fun onRefresh() {
        getScheduleInfo()
    }

    /**
     * Places the next slice of scheduleList into the maps. Example: 1200 beans with 500 placed add
     * 500 to 999. Otherwise it just ends the load-more indicator.
     */
    override fun onLoadMore() {

        if (lists!!.size < listSize) {
            // Appends the next page, or whatever remains when fewer than pageSize items are
            // left.
            if (scheduleList!!.size > lists!!.size) {
                App.loadingDefault(mActivity)
                var subLists = scheduleList!!.subList(lists!!.size, minOf(lists!!.size + pageSize, scheduleList!!.size))
                lists!!.addAll(subLists)
                for (bean in subLists) {
                    if (bean.startDate != null) {
                        if (bean.endDate != null && bean.startDate != bean.endDate) {
                            var calender =
                                getCalendarsByDate(bean.startDate!!, bean.endDate!!, bean.allDayFlag)
                            for (it in calender) {
                                val scheme = Calendar.Scheme()
                                scheme.scheme = bean.scheduleId
                                it.addScheme(scheme)
                                it.scheme = null
                            }
                        } else {
                            val scheme = Calendar.Scheme()
                            val calender =
                                getCalendarByDate(bean.startDate!!)
                            scheme.scheme = bean.scheduleId
                            calender.addScheme(scheme)
                        }
                    }
                    scheduleMap!!.put(bean.scheduleId,bean)
                }

                // The adapter gets the maps, and the loading dialog closes, only after 800 ms.
                Handler(Looper.getMainLooper()).postDelayed(
                    Runnable {
                        App.hideLoading()
                        adapter.setDataNotify(calendarMap,scheduleMap)
                    },
                    800
                )
            } else {
                inflate.recyclerView.loadMoreComplete()
            }
        } else {
            inflate.recyclerView.loadMoreComplete()
        }
    }

    /**
     * Turns the dialog's bean into the save request body. billCode, billId and remark fall back to
     * an empty string, and other absent optional fields are left out.
     */
    override fun saveSchedule(bean: ScheduleBean) {
        val putMap = mutableMapOf<String, Any>()
        putMap.put("allDayFlag", bean.allDayFlag)

        if (bean.billCode != null) {
            putMap.put("billCode", bean.billCode!!)
        } else {
            putMap.put("billCode", "")
        }
        if (bean.billId != null) {
            putMap.put("billId", bean.billId!!)
        } else {
            putMap.put("billId", "")
        }
        if (bean.endDate != null) {
            putMap.put("endDate", bean.endDate!!)
        }
        if (bean.noticeTime!= null) {
            putMap.put("noticeTime", bean.noticeTime!!)
        }
        // noticeType -1 is sent as 2, and any other value as it stands.
        if (bean.noticeType==-1) {
            putMap.put("noticeType", 2)
        }else{
            putMap.put("noticeType", bean.noticeType)
        }
        putMap.put("relatedCustId", bean.relatedCustId)
        if (bean.relatedModule != null) {
            putMap.put("relatedModule", bean.relatedModule!!)
        }

        if (bean.startDate != null) {
            putMap.put("startDate", bean.startDate!!)
        }
        if (bean.startTime != null) {
            putMap.put("startTime", bean.startTime!!)
        }
        if (bean.endTime != null) {
            putMap.put("endTime", bean.endTime!!)
        }
        if (bean.toDo != null) {
            putMap.put("toDo", bean.toDo!!)
        }
        if (bean.remark != null) {
            putMap.put("remark", bean.remark!!)
        } else {
            putMap.put("remark", "")
        }

        // Each participant becomes a map; a missing realname or avatar is sent as an empty string,
        // and a missing ctid is left out.
        if (bean.participant != null) {
            val list = java.util.ArrayList<Any>()
            for (bea in bean.participant!!) {

                var map = mutableMapOf<String, Any>()
                if (bea.ctid != null) {
                    map.put("ctid", bea.ctid!!)
                }
                if (bea.realname != null) {
                    map.put("realname", bea.realname!!)
                } else {
                    map.put("realname", "")
                }
                if (bea.avatar != null) {
                    map.put("avatar", bea.avatar!!)
                } else {
                    map.put("avatar", "")
                }
                list.add(map)
            }
            putMap.put("participant", list)
        }

        if (bean.toDo != null) {
            putMap.put("toDo", bean.toDo!!)
        }
        if (bean.audio != null) {
            putMap.put("audio", bean.audio!!)
        }
        // A blank scheduleColor falls back to a fixed default colour string.
        val scheduleColor =
            if (StringUtil.isBlank(bean.scheduleColor)) "#ff2b19" else bean.scheduleColor
        putMap.put("scheduleColor", scheduleColor!!)
        // An empty scheduleId means a new schedule (addSchedule), anything else an edit
        // (saveSchedule). Both answer with code 100.
        if (bean.scheduleId == "") {
            mPresenter.postNoResponseAsBody(
                100,
                putMap,
                HttpManager.URLNoResponseAsBodyKey.addSchedule
            )
        } else {
            putMap.put("scheduleId", bean.scheduleId)
            mPresenter.postNoResponseAsBody(
                100,
                putMap,
                HttpManager.URLNoResponseAsBodyKey.saveSchedule
            )

        }

    }
    /**
     * Collects the listed permissions not yet granted and requests them together with
     * mRequestCode. It returns false when a request was made, and true only when all were already
     * granted.
     */
    private fun initPermission(): Boolean {
        val permissions = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val toApplyList =
            ArrayList<String>()
        for (perm in permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                    requireContext(),
                    perm
                )
            ) {
                toApplyList.add(perm)
            }
        }
        val tmpList = arrayOfNulls<String>(toApplyList.size)
        if (toApplyList.size > 0) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                toApplyList.toArray(tmpList),
                mRequestCode
            )
            return false
        }
        return true
    }
    /**
     * Request code passed with the permission request, used to match its result.
     */
    companion object {
        private const val mRequestCode = 123
    }
}
