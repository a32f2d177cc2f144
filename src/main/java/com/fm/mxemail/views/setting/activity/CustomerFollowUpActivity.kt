/*
 * Shows a paged, sortable and filterable list of follow-up records for module BF004, fetched
 * through the base presenter's struct search and displayed by FollowUpListAdapter. loadData wires
 * the sort panel and the right-hand filter drawer, then starts three requests: the Lage list
 * through LageListPresenter, the account list (code 1) and the first page (code 10). onSuccess and
 * LageListSuccess push the results into the adapter's maps and list. Sort and filter choices sit
 * in pending fields and are copied into the fields read by getFollowUpList and getMoreFollowUpList
 * only when an OK button is pressed; the owner filter is the exception and applies at once.
 * Pull-to-refresh reloads from offset 0, load-more asks for the next page (code 20) starting at
 * the current list size, and EventBus events patch, remove or reload data in place.
 */
package com.fm.mxemail.views.setting.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityCustomerFollowUpBinding
import com.fm.mxemail.databinding.ItemFollowUpScreenBinding
import com.fm.mxemail.dialog.DateSelectDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.DictItemBean
import com.fm.mxemail.model.bean.FollowUpBean
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.TimeUtil.dateFormatYMD
import com.fm.mxemail.utils.TimeUtil.dateFormatYMDHMS
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.mail.activity.AccountDropListActivity
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.mail.presenter.LageListPresenter
import com.fm.mxemail.views.setting.adapter.FollowUpListAdapter
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.util.Calendar
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as view for both the default presenter (request codes 1, 10, 20) and LageListPresenter, and
 * as the XRecyclerView loading listener. It is registered on EventBus from loadData until
 * onDestroy.
 */
class CustomerFollowUpActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    LageListContract.View, XRecyclerView.LoadingListener {

    /**
     * LageBean entries keyed by labelId as a string, in server order. The map is rebuilt on every
     * LageListSuccess and handed to the adapter.
     */
    private val lageMap = LinkedHashMap<String, LageBean>()
    /**
     * Accounts from request code 1, keyed by ctId as a string. The map is handed to the adapter so
     * rows can resolve people.
     */
    private val accountMap = LinkedHashMap<String, PersonnelBean>()

    /**
     * Created lazily, so the presenter is only built on first use in loadData, once the activity
     * exists.
     */
    private val lageListPresenter by lazy {
        LageListPresenter(this)
    }
    private val followUpAdapter = FollowUpListAdapter()
    /**
     * Rows shown by the adapter. A code 10 response replaces this list, a code 20 response appends
     * to it, and update/delete events edit it. Its size is the offset used when requesting the
     * next page.
     */
    private var followUpList: ArrayList<FollowUpBean> = arrayListOf()

    /**
     * Total row count taken from the server's totalNum. onLoadMore compares it with
     * followUpList.size to decide whether another page exists.
     */
    private var listSize = 0
    private val methodAdapter = GridAdapter()
    private val timeAdapter = GridAdapter2()
    /**
     * Applied order and sort field sent with every page request; sortTimeSelect and sortDataSelect
     * below hold the pending panel choice (1 is the default) until sortOk maps them.
     */
    private var sortTime = "desc"
    private var sortData = "createDate"
    private var sortTimeSelect = 1
    private var sortDataSelect = 1
    /**
     * Owner ctId used as a filter; 0 means no owner filter, and the ownerCtId parameter is then
     * omitted.
     */
    private var selectCtid = 0
    /**
     * Applied track-mode filter, holding the dictItemCode chosen in methodAdapter; 0 means all
     * modes and omits the parameter.
     */
    private var trackMode = 0
    /**
     * Labels for time-grid positions 1 to 5; position 0 of that grid is the "all" entry.
     */
    private lateinit var timeArr: ArrayList<String>
    /**
     * Pending date-time range chosen in the drawer, or "" when unset. It is not sent until the
     * drawer OK copies it into selectStartTime/selectEndTime.
     */
    internal var startTime = ""
    internal var endTime = ""

    /**
     * Applied range sent as trackDate_gt and trackDate_lt; an empty value drops that bound from
     * the request.
     */
    private var selectStartTime = ""
    private var selectEndTime = ""

    /**
     * Lazy binding shared by getLayoutId and loadData, so both use the same inflated view tree.
     */
    val inflate by lazy {
        ActivityCustomerFollowUpBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // Guarded so a repeated loadData does not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        timeArr = arrayListOf(
            getString(R.string.follow_up_time1),
            getString(R.string.follow_up_time2),
            getString(R.string.follow_up_time3),
            getString(R.string.follow_up_time4),
            getString(R.string.follow_up_time5)
        )
        // The toolbar is hidden and toolLay is kept only as a white spacer the height of the
        // status bar, with dark status-bar icons on top.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height =
            Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.setBackground(null)
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        inflate.screen.setOnClickListener {
            if (!(inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)))
                inflate.drawerLayout.openDrawer(inflate.drawerRight)
        }
        inflate.back.setOnClickListener { finish() }
        inflate.search.setOnClickListener { startActivity(FollowUpSearchActivity::class.java) }
        // Tapping the dimmed sort overlay itself dismisses the panel without applying anything.
        inflate.sortView.setOnClickListener { inflate.sortView.visibility = View.GONE }
        inflate.sort.setOnClickListener {
            if (inflate.sortView.visibility == View.VISIBLE)
                inflate.sortView.visibility = View.GONE
            else
                inflate.sortView.visibility = View.VISIBLE
        }
        inflate.sortCancel.setOnClickListener { inflate.sortView.visibility = View.GONE }
        // Each of the three sort-field buttons only records the pending choice and restyles all
        // three options; nothing is fetched until sortOk.
        inflate.sortData1.setOnClickListener {
            sortDataSelect = 1;
            inflate.sortText1.setTextColor(ContextCompat.getColor(this, R.color.white))
            inflate.sortText1.setBackgroundResource(R.drawable.shape_follow_up_item_selected)
            inflate.sortText2.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.edit_color2
                )
            )
            inflate.sortText2.setBackgroundResource(R.drawable.shape_follow_up_item)
            inflate.sortText3.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.edit_color2
                )
            )
            inflate.sortText3.setBackgroundResource(R.drawable.shape_follow_up_item)
        }
        inflate.sortData2.setOnClickListener {
            sortDataSelect = 2;
            inflate.sortText1.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.edit_color2
                )
            )
            inflate.sortText1.setBackgroundResource(R.drawable.shape_follow_up_item)
            inflate.sortText2.setTextColor(ContextCompat.getColor(this, R.color.white))
            inflate.sortText2.setBackgroundResource(R.drawable.shape_follow_up_item_selected)
            inflate.sortText3.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.edit_color2
                )
            )
            inflate.sortText3.setBackgroundResource(R.drawable.shape_follow_up_item)
        }
        inflate.sortData3.setOnClickListener {
            sortDataSelect = 3;
            inflate.sortText1.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.edit_color2
                )
            )
            inflate.sortText1.setBackgroundResource(R.drawable.shape_follow_up_item)
            inflate.sortText2.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.edit_color2
                )
            )
            inflate.sortText2.setBackgroundResource(R.drawable.shape_follow_up_item)
            inflate.sortText3.setTextColor(ContextCompat.getColor(this, R.color.white))
            inflate.sortText3.setBackgroundResource(R.drawable.shape_follow_up_item_selected)
        }
        // Order buttons follow the same pattern: 1 is descending, 2 is ascending, and both take
        // effect only on sortOk.
        inflate.sortTime1.setOnClickListener {
            sortTimeSelect = 1;
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(this, R.color.red2))
            inflate.sortTimeImage1.visibility = View.VISIBLE
            inflate.sortTimeText2.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.edit_color2
                )
            )
            inflate.sortTimeImage2.visibility = View.GONE
        }
        inflate.sortTime2.setOnClickListener {
            sortTimeSelect = 2;
            inflate.sortTimeText1.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.edit_color2
                )
            )
            inflate.sortTimeImage1.visibility = View.GONE
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(this, R.color.red2))
            inflate.sortTimeImage2.visibility = View.VISIBLE
        }
        // Maps the pending choices to request values. For example, sortDataSelect 2 with
        // sortTimeSelect 2 gives sort=trackDate and order=asc, and then the list reloads from the
        // first page.
        inflate.sortOk.setOnClickListener {
            inflate.sortView.visibility = View.GONE
            sortTime = if (sortTimeSelect == 2) {
                "asc"
            } else {
                "desc"
            }
            sortData = when (sortDataSelect) {
                2 -> "trackDate"
                3 -> "nextTrackDate"
                else -> "createDate"
            }
            getFollowUpList()
        }

        // Opens the account picker in single-select mode with type 300. The pick comes back as a
        // ContentSelEvent of the same type and is handled in onEventMainThread.
        inflate.includeDrawerLeft.ownerAdd.setOnClickListener {
            val intent = Intent(this, AccountDropListActivity::class.java);
            intent.putExtra("SelectOne", true)
            intent.putExtra("type", 300)
            startActivity(intent);
        }
        // Resets only the pending method and time choices and their labels. The applied filters
        // and the shown list stay as they are until OK is pressed.
        inflate.includeDrawerLeft.sortCancel.setOnClickListener {
            methodAdapter.setSelect(0)
            timeAdapter.setSelect(0)
            startTime = ""
            endTime = ""
            inflate.includeDrawerLeft.startTime.text =
                getString(R.string.follow_up_start_time)
            inflate.includeDrawerLeft.endTime.text =
                getString(R.string.follow_up_end_time)
        }

        // Tapping the shown owner name removes the owner filter and reloads at once, without
        // waiting for OK.
        inflate.includeDrawerLeft.ownerName.setOnClickListener {
            inflate.includeDrawerLeft.ownerName.visibility = View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility = View.VISIBLE
            inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            selectCtid = 0
            getFollowUpList()
        }
        inflate.includeDrawerLeft.methodRecycler.layoutManager = GridLayoutManager(this, 3)
        inflate.includeDrawerLeft.startTime.setOnClickListener {
            // The start date is pinned to 00:00:00 so the range begins at the start of that day;
            // the label shows the date only.
            val dialog = DateSelectDialog(this)
            dialog.setOnDateSelectedListener(object : DateSelectDialog.OnDateSelectedListener {
                override fun onDateSelected(calendar: Calendar) {
                    calendar[HOUR_OF_DAY] = 0
                    calendar[MINUTE] = 0
                    calendar[SECOND] = 0
                    startTime = TimeUtil.getStringByEnglishFormat(calendar.time, dateFormatYMDHMS)
                    inflate.includeDrawerLeft.startTime.text = TimeUtil.getStringByEnglishFormat(
                        calendar.time, dateFormatYMD
                    )
                }
            })
            dialog.show()
        }
        inflate.includeDrawerLeft.endTime.setOnClickListener {
            // The end date is pinned to 23:59:59 so the whole chosen day falls inside the range.
            val dialog = DateSelectDialog(this)
            dialog.setOnDateSelectedListener(object : DateSelectDialog.OnDateSelectedListener {
                override fun onDateSelected(calendar: Calendar) {
                    calendar[HOUR_OF_DAY] = 23
                    calendar[MINUTE] = 59
                    calendar[SECOND] = 59
                    endTime = TimeUtil.getStringByEnglishFormat(calendar.time, dateFormatYMDHMS)
                    inflate.includeDrawerLeft.endTime.text = TimeUtil.getStringByEnglishFormat(
                        calendar.time, dateFormatYMD
                    )
                }
            })
            dialog.show()
        }
        // Applies the pending range and track mode, then reloads the first page. The owner is not
        // copied here because it is applied as soon as it is picked.
        inflate.includeDrawerLeft.sortOk.setOnClickListener {
            selectStartTime = startTime
            selectEndTime = endTime
            trackMode = methodAdapter.selected
            getFollowUpList()
            inflate.drawerLayout.closeDrawer(inflate.drawerRight)
        }
        // The method grid is filled from dictionary items in the base config; GridAdapter keeps
        // only entries that are in use.
        val base1 = App.getConfig().getBaseData(12)
        base1?.dictItems?.let { methodAdapter.setDataNotify(it) }
        inflate.includeDrawerLeft.methodRecycler.adapter = methodAdapter
        inflate.includeDrawerLeft.timeRecycler.layoutManager = GridLayoutManager(this, 3)
        timeAdapter.setDataNotify(timeArr)
        // Time-grid taps turn into day offsets for updateScreenTime, and position 0 clears the
        // pending range. This listener runs before the adapter updates its own selection.
        timeAdapter.setListener { _, position ->
            when (position) {
                1 -> {//今天
                    updateScreenTime(0)
                }
                2 -> {//昨天
                    updateScreenTime(-1)
                }
                3 -> {//最近7天
                    updateScreenTime(-7)
                }
                4 -> {//最近14天
                    updateScreenTime(-14)
                }
                5 -> {//最近30天
                    updateScreenTime(-30)
                }
                0 -> {
                    startTime = ""
                    endTime = ""
                    inflate.includeDrawerLeft.startTime.text =
                        getString(R.string.follow_up_start_time)
                    inflate.includeDrawerLeft.endTime.text =
                        getString(R.string.follow_up_end_time)
                }
            }
        }
        inflate.includeDrawerLeft.timeRecycler.adapter = timeAdapter

        // The list supports pull-to-refresh and load-more; the callbacks arrive at onRefresh and
        // onLoadMore.
        val linearLayout = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.list.layoutManager = linearLayout
        inflate.list.adapter = followUpAdapter
        inflate.list.setPullRefreshEnabled(true)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setRefreshProgressStyle(22)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)

        // First Lage list load, using the company and user tokens from config.
        lageListPresenter.LageList(
            "list",
            "BF004",
            0,
            App.getConfig().comToken,
            App.getConfig().userToken
        )


        // Account list request with code 1; its response fills accountMap.
        val params1 = mutableMapOf<String, Any>()
        params1["dataType"] = "contact"
        params1["funType"] = "withRight"
        params1["moduleCode"] = "BF004"
        params1["optCode"] = "otView"

        mPresenter.getRequestArrayAsQuery(
            1,
            params1, HttpManager.URLRequestArrayQueryMap.getAccountList
        )

        // First page of follow-ups, using the default sort and no filters.
        getFollowUpList()

    }

    /**
     * Turns a day offset into a pending range: 0 is today, -1 is yesterday, and -N is the N days
     * ending yesterday. Trace for -7 on the 10th: the calendar moves to the 9th, end becomes 9th
     * 23:59:59, then adding -6 gives a start of 3rd 00:00:00, so the range is the seven days 3rd
     * to 9th. For -1 both ends fall on the 9th; for 0 both fall on the 10th.
     */
    private fun updateScreenTime(position: Int) {
        val calendar = Calendar.getInstance() // 这里是获取当前系统时间的calendar实例
        // Any negative offset ends the range yesterday, so the "last N days" options leave today
        // out.
        if (position < 0) calendar.add(Calendar.DATE, -1) //设置为前一天
        calendar[HOUR_OF_DAY] = 23
        calendar[MINUTE] = 59
        calendar[SECOND] = 59
        endTime = TimeUtil.getStringByEnglishFormat(calendar.time, dateFormatYMDHMS)
        inflate.includeDrawerLeft.endTime.text =
            TimeUtil.getStringByEnglishFormat(calendar.time, dateFormatYMD)
        calendar[HOUR_OF_DAY] = 0
        calendar[MINUTE] = 0
        calendar[SECOND] = 0
        // Adds position + 1 because the calendar has already moved back one day. Offset -1 skips
        // this step because its start is that same day.
        if (position < -1) calendar.add(Calendar.DATE, position + 1)
        startTime = TimeUtil.getStringByEnglishFormat(calendar.time, dateFormatYMDHMS)
        inflate.includeDrawerLeft.startTime.text =
            TimeUtil.getStringByEnglishFormat(calendar.time, dateFormatYMD)
    }

    /**
     * Clears the shown rows and count before the request so stale rows are not visible while
     * loading. It always starts at offset 0, adds each filter only when set, and the code 10
     * response replaces the list. The Lage list is reloaded alongside.
     */
    private fun getFollowUpList() {
        inflate.noData.visibility = View.GONE
        followUpList.clear()
        followUpAdapter.setDataNotify(followUpList)
        inflate.listSize.text = ""
        val params = mutableMapOf<String, Any>()
        params["searchType"] = "list"
        params["sort"] = sortData
        params["from"] = 0
        params["size"] = App.getConfig().pageSize
        params["moduleCode"] = "BF004"
        params["order"] = sortTime
        params["searchFilterId"] = 1
        params["moduleCode"] = "BF004"
        // A fixed set of track modes is excluded from every request, on both first and further
        // pages.
        params["trackMode_not"] = "2,7,8,13"

        if (selectCtid != 0) {
            params["ownerCtId"] = selectCtid
        }
        if (trackMode != 0) {
            params["trackMode"] = trackMode.toString()
        }
        if (selectStartTime != "") {
            params["trackDate_gt"] = selectStartTime
        }
        if (selectEndTime != "") {
            params["trackDate_lt"] = selectEndTime
        }

        mPresenter.postRequestObjectAsBody(
            10,
            params, HttpManager.URLRequestObjectAsBodyKey.structSearch
        )

        lageListPresenter
            .LageList("list", "BF004", 0, App.getConfig().comToken, App.getConfig().userToken)
    }

    /**
     * Requests the next page using the loaded row count as the offset; for example, with 20 rows
     * loaded and a page size of 20, from is 20. It keeps the same sort and filters as
     * getFollowUpList so pages line up, and the code 20 response appends.
     */
    private fun getMoreFollowUpList() {
        inflate.noData.visibility = View.GONE
        val params = mutableMapOf<String, Any>()
        params["searchType"] = "list"
        params["sort"] = sortData
        params["from"] = followUpList.size
        params["size"] = App.getConfig().pageSize
        params["moduleCode"] = "BF004"
        params["order"] = sortTime
        params["searchFilterId"] = 1
        params["moduleCode"] = "BF004"


        if (trackMode != 0) {
            params["trackMode"] = trackMode.toString()
        }
        if (selectStartTime != "") {
            params["trackDate_gt"] = selectStartTime
        }
        if (selectEndTime != "") {
            params["trackDate_lt"] = selectEndTime
        }
        if (selectCtid != 0) {
            params["ownerCtId"] = selectCtid
        }
        params["trackMode_not"] = "2,7,8,13"

        mPresenter.postRequestObjectAsBody(
            20,
            params, HttpManager.URLRequestObjectAsBodyKey.structSearch
        )
    }

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever request just finished, and
     * hides the loading dialog.
     */
    override fun stopLoading(code: Int) {
        inflate.list.refreshComplete()
        inflate.list.loadMoreComplete()
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.showToast(msg)
    }

    /**
     * The data is serialized back to JSON with Gson, parsed into an array with fastjson, and then
     * deserialized into LageBean objects. The map is rebuilt from scratch, so entries missing from
     * the response disappear; for a duplicate labelId the later entry wins.
     */
    override fun LageListSuccess(data: Any?) {
        val jsonObject2 =
            Gson().toJson(data)
        val jsonArray2 = JSONArray.parseArray(jsonObject2)
        val type = object : TypeToken<List<LageBean?>?>() {}.type
        val mList2: List<LageBean> =
            GsonUtils.GsonToObject(jsonArray2.toString(), type) as List<LageBean>
        lageMap.clear()
        for (bean in mList2) {
            lageMap[bean.labelId.toString()] = bean
        }
        followUpAdapter.setLageMap(lageMap)
    }

    /**
     * Dispatches on request code: 1 fills the account map, 10 replaces the list with a first page,
     * and 20 appends a further page.
     */
    override fun onSuccess(data: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                val type = object : TypeToken<List<PersonnelBean?>?>() {}.type
                val mList2: List<PersonnelBean> =
                    GsonUtils.GsonToObject(data.toString(), type) as List<PersonnelBean>
                accountMap.clear()
                for (bean in mList2) {
                    accountMap[bean.ctId.toString()] = bean
                }
                followUpAdapter.setAccountMap(accountMap)

            }
            10 -> {
                val obj = data as JsonObject
                // A missing totalNum counts as 0, which stops onLoadMore from asking for more
                // pages.
                listSize = if (obj.has("totalNum")) {
                    obj["totalNum"].asInt
                } else {
                    0
                }
                // The count text is built in English or Chinese depending on the saved language
                // setting.
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    inflate.listSize.text = "$listSize data in total"
                } else
                    inflate.listSize.text = "共" + listSize + "条数据"
                if (obj.has("list")) {
                    val type = object : TypeToken<List<FollowUpBean?>?>() {}.type
                    val mList: ArrayList<FollowUpBean> =
                        GsonUtils.GsonToObject(obj["list"].toString(), type) as ArrayList<FollowUpBean>
                    // The list is replaced rather than copied into, so the adapter receives the
                    // new list reference.
                    followUpList = mList
                    LG.i("onSuccess mailList.size =  " + followUpList.size)
                    followUpAdapter.setDataNotify(followUpList)
                    // An empty first page shows the no-data view.
                    if (followUpList.size <= 0) {
                        inflate.noData.visibility = View.VISIBLE

                    }

                } else {
                    // A response without a list field is treated as empty: the rows and count text
                    // are cleared and the no-data view is shown.
                    followUpList.clear()
                    followUpAdapter.setDataNotify(followUpList)
                    inflate.noData.visibility = View.VISIBLE
                    inflate.listSize.text = ""
                }
            }
            20 -> { //添加更多
                val obj = data as JsonObject
                listSize = if (obj.has("totalNum")) {
                    obj["totalNum"].asInt
                } else {
                    0
                }
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    inflate.listSize.text = "$listSize data in total"
                } else
                    inflate.listSize.text = "共" + listSize + "条数据"
                if (obj.has("list")) {
                    val type = object : TypeToken<List<FollowUpBean?>?>() {}.type
                    val mList: ArrayList<FollowUpBean> =
                        GsonUtils.GsonToObject(obj["list"].toString(), type) as ArrayList<FollowUpBean>
                    // New rows are appended to the loaded ones. A page response without a list
                    // leaves the rows unchanged, and no-data appears only when nothing at all is
                    // loaded.
                    followUpList.addAll(mList)
                    LG.i("onSuccess mailList.size =  " + followUpList.size)
                    followUpAdapter.setDataNotify(followUpList)
                    if (followUpList.size <= 0) {
                        inflate.noData.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ContentSelEvent) {
        LG.i("onEventMainThread event.type = " + event.type + " tag.size = " + event.tag.size)
        // Only owner-picker results (type 300) with at least one entry are handled, and only the
        // first entry is used. The owner filter applies immediately and the drawer closes.
        if (event.type == 300) if (event.tag.isNotEmpty()) {
            val model = event.tag[0]
            inflate.includeDrawerLeft.ownerAdd.visibility = View.GONE
            inflate.includeDrawerLeft.ownerName.visibility = View.VISIBLE
            inflate.includeDrawerLeft.ownerName.text = model.name
            selectCtid = model.ctId.toInt()
            getFollowUpList()
            inflate.drawerLayout.closeDrawer(inflate.drawerRight)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.AddEvent?) {
        Log.e("qsd","AddEvent更新")
        lageListPresenter
            .LageList("list", "BF004", 0, App.getConfig().comToken, App.getConfig().userToken)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FollowUpUpdateEvent?) {
        // A null event is ignored.
        event?:return
        when(event.type){
            "update"->{//修改 tag 值
                // Copies tags and focusTargets onto the first loaded row with the same trackId,
                // then redraws.
                for (bean in followUpList) {
                    if(bean.trackId==event.bean.trackId){
                        bean.tags = event.bean.tags
                        bean.focusTargets = event.bean.focusTargets
                        followUpAdapter.setDataNotify(followUpList)
                        break
                    }
                }
            }
            "delete"->{//删除
                // Removes the first row with a matching trackId. The break is required because
                // removing inside a for-each loop would throw ConcurrentModificationException on
                // the next step.
                for (bean in followUpList) {
                    if(bean.trackId==event.bean.trackId){
                        followUpList.remove(bean)
                        followUpAdapter.setDataNotify(followUpList)
                        break
                    }
                }
            }
        }

    }



    override fun onRefresh() {
        getFollowUpList()
    }

    override fun onLoadMore() {
        // Fetches another page only while fewer rows are loaded than the server total; otherwise
        // it ends the load-more indicator at once.
        if(followUpList.size<listSize){
            getMoreFollowUpList()
        }else{
            inflate.list.loadMoreComplete()
        }

    }

    /**
     * Grid for choosing a track mode. Position 0 is "all" and position i shows list[i - 1].
     * selected holds a dictItemCode rather than a position, with 0 meaning all.
     */
    inner class GridAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private lateinit var mContext: Context
        private var list = ArrayList<DictItemBean>()
        private var listener: BaseRecyclerAdapter.OnItemClick? = null
        var selected = 0
        /**
         * Copies only entries whose inUse is non-zero into this adapter's own list, so the
         * caller's list is left untouched.
         */
        fun setDataNotify(data: ArrayList<DictItemBean>) {
            list.clear()
            for (bean in data) {
                LG.i("GridAdapter " + bean.itemName + " " + bean.inUse + " " + bean.dictItemCode)
                if (bean.inUse != 0) {
                    list.add(bean)
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Takes a dictItemCode, or 0 for the "all" entry, and redraws every cell.
         */
        fun setSelect(select: Int) {
            selected = select
            notifyDataSetChanged()
        }

        fun setListener(listener: BaseRecyclerAdapter.OnItemClick) {
            this.listener = listener
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            mContext = parent.context
            val binding = ItemFollowUpScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolder) {
                // On a tap, the listener gets the position and selected becomes that item's code.
                // For example, with the list [code 3, code 5], tapping position 2 sets selected to
                // 5. Every cell is then redrawn so only one stays highlighted.
                holder.inflate.root.setOnClickListener {
                    listener?.onItemClick(null, position)
                    selected = if (position == 0) {
                        0
                    } else {
                        list[position - 1].dictItemCode
                    }
                    notifyDataSetChanged()
                }
                if (position == 0)
                    holder.inflate.text.text = getString(R.string.mail_list_all)
                else
                    holder.inflate.text.text = list[position - 1].itemName

                // Highlighting compares codes, so the "all" cell is highlighted only when selected
                // is 0 and any other cell only when its code matches.
                if (selected == 0 && position == 0) {
                    holder.inflate.text.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.red2
                        )
                    )
                    holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
                } else if (position > 0 && selected == list[position - 1].dictItemCode) {
                    holder.inflate.text.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.red2
                        )
                    )
                    holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
                } else {
                    holder.inflate.text.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.edit_color2
                        )
                    )
                    holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item)
                }
            }
        }

        /**
         * One extra cell for the "all" entry in front of the dictionary items.
         */
        override fun getItemCount(): Int {
            return list.size + 1
        }

        inner class ItemHolder(val inflate: ItemFollowUpScreenBinding) :
            RecyclerView.ViewHolder(inflate.root)
    }

    /**
     * Grid for choosing a time range. selected is a cell position, where 0 is "all" and 1 to 5
     * match timeArr.
     */
    inner class GridAdapter2 :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private lateinit var mContext: Context
        private var list = ArrayList<String>()
        private var listener: BaseRecyclerAdapter.OnItemClick? = null
        var selected = 0
        fun setDataNotify(data: ArrayList<String>) {
            // Keeps the caller's list reference instead of copying it.
            list = data
            notifyDataSetChanged()
        }

        fun setSelect(select: Int) {
            selected = select
            notifyDataSetChanged()
        }

        fun setListener(listener: BaseRecyclerAdapter.OnItemClick) {
            this.listener = listener
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            mContext = parent.context
            val binding = ItemFollowUpScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolder) {
                holder.inflate.root.setOnClickListener {
                    listener?.onItemClick(null, position)
                    // Uses the holder's current position, while the listener above receives the
                    // position the cell was bound with.
                    selected = holder.adapterPosition
                    notifyDataSetChanged()
                }

                if (position == 0)
                    holder.inflate.text.text = getString(R.string.mail_list_all)
                else
                    holder.inflate.text.text = list[position - 1]
                // The highlight is matched by position.
                if (selected == position) {
                    holder.inflate.text.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.red2
                        )
                    )
                    holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
                } else {
                    holder.inflate.text.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.edit_color2
                        )
                    )
                    holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item)
                }
            }
        }

        /**
         * One extra cell for the "all" entry in front of the time labels.
         */
        override fun getItemCount(): Int {
            return list.size + 1
        }

        inner class ItemHolder(val inflate: ItemFollowUpScreenBinding) :
            RecyclerView.ViewHolder(inflate.root)
    }


}
