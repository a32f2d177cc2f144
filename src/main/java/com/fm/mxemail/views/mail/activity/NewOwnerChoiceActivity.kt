/*
 * Shows a picker where the user chooses one person or department as an owner, from either a flat
 * personnel list or a department tree, and reports the choice through EventBus before closing. Two
 * requests start on load: code 2 fills the personnel tab and code 1 fills the tree, and onSuccess
 * routes each response by that code. The tree is browsed by replacing searchList with a
 * department's child departments and members, while layerList holds the breadcrumb trail and
 * recordMap holds the list position chosen at each level. When a choice is made, recordMap is
 * stored in DataHolder, and the next code 1 response replays those positions through onNextSelect
 * so the tree reopens at the same depth.
 */
package com.fm.mxemail.views.mail.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityNewOwnerChoiceBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.DepartmentChoiceBean
import com.fm.mxemail.model.bean.ParticipantBean
import com.fm.mxemail.model.bean.StaffBean
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.setting.adapter.OwnerChoiceAdapter
import com.fm.mxemail.views.setting.adapter.OwnerLayerAdapter
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.fm.mxemail.widget.view.ContactSortModel
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

/**
 * Serves as presenter view, XRecyclerView loading listener and callback target for both adapters,
 * so taps in the lists come back into onContentSelect, onNextSelect and onLayerSelect below.
 */
class NewOwnerChoiceActivity :
    BaseActivity<DefaultPresenter>(),
    DefaultContract.View,
    XRecyclerView.LoadingListener,
    OwnerChoiceAdapter.OwnerSelectListener,
    OwnerLayerAdapter.LayerSelectListener {

    private val inflate by lazy { ActivityNewOwnerChoiceBinding.inflate(layoutInflater) }
    /**
     * Filled with "ownerCtId" or "ownerDeptKey" just before a choice is sent, and carried in
     * AccountDropEvent.
     */
    private var key = ""
    /**
     * Read from the intent and passed back unchanged in AccountDropEvent.
     */
    private var type = 0
    /**
     * Sent as the status query parameter for the EM001 module; the quit toggle flips it between 1
     * and -1.
     */
    private var status = 1//值为1 在职 为-1离职
    /**
     * Rows of the tree level now on screen; onContentSelect and onNextSelect index into it when
     * the search box is empty.
     */
    private val searchList = ArrayList<Any>()
    /**
     * Search hits for the structure tab, rebuilt on every keystroke; onContentSelect indexes into
     * it while the search box has text.
     */
    private val sortList = ArrayList<Any>()
    /**
     * Root level of the tree as last loaded, kept so that going back to the top can restore it
     * without a new request.
     */
    private val list = ArrayList<Any>()
    /**
     * Breadcrumb trail of entered departments; once filled, index 0 is always the
     * back-to-first-level entry with dkey -4.
     */
    private val layerList = ArrayList<Any>()
    private val adapter = OwnerChoiceAdapter(this)
    private val layerAdapter = OwnerLayerAdapter(this)
    private var moduleFlag: String = "EM001"//请求代码模块
    private var styleFlag: Int = -1//0绑定个人为0 其余不为0
    /**
     * Keyed by department dCode with the list position tapped to enter it; insertion order is the
     * path from the root, which the replay in onSuccess depends on.
     */
    private var recordMap = LinkedHashMap<String, Int>()//缓存记录选择层级
    private val personals = ArrayList<Any>()//个人
    /**
     * Search hits for the personnel tab, indexed by onContentSelect while personalEt has text.
     */
    private val sortPersonalList = ArrayList<Any>()
    private val personalAdapter = OwnerChoiceAdapter(this)//个人
    private var isNewCode = false//新架构开关
    /**
     * 0 selects the getPersonnels endpoint for the personnel tab, any other value selects
     * getNewMailPersonal.
     */
    private var mailStorageType = 0

    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Runs initData before the two requests because the requests read moduleFlag, status and
     * isNewCode, which come from the intent and preferences.
     */
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // With the toolbar hidden, the bar keeps only the status bar's height, so the content
        // starts just below the status bar.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        initData()
        setOnClick()
        getMailPersonal()
        getContent()
    }

    /**
     *初始数据
     */
    private fun initData() {
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag")
        mailStorageType= SpUtil.getInt("MakeMailStorageType", 0)
        // Missing extra gives 0, not 1; the first tap on the quit toggle then sets it to 1,
        // because the toggle only checks for 1.
        status = intent.getIntExtra("status", 0)
        // If the extra is absent, the nullable chain ends in toString() on null, which gives the
        // string "null", so moduleFlag falls into the non-EM001, non-"all" branches everywhere.
        moduleFlag = intent?.getStringExtra("ModuleFlag")?.toString().toString()
        styleFlag = intent.getIntExtra("ChangeStyle",-1)
        type = intent.getIntExtra("type", 0)
        if(moduleFlag == "EM001")
            inflate.searchEt.hint = getString(R.string.follow_up_title17) + getString(R.string.mail_personnel)
        else
            inflate.searchEt.hint = getString(R.string.follow_up_title17) + getString(R.string.follow_up_title23) + "/" + getString(R.string.department)
        inflate.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.list.adapter = adapter
        // Pull to refresh is off; load more is on, but onLoadMore only ends the spinner, so the
        // whole list arrives in one response.
        inflate.list.setPullRefreshEnabled(false)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setLoadingMoreProgressStyle(ProgressStyle.BallClipRotate)
        inflate.list.setLoadingListener(this)

        // Breadcrumb row; FlowLayoutManager wraps crumbs onto new lines from the start edge.
        inflate.indexes.layoutManager =
            FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
        inflate.indexes.adapter = layerAdapter
        //个人
        inflate.rvPersonal.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.rvPersonal.adapter = personalAdapter
    }

    private fun setOnClick() {
        // On the personnel tab back always closes; on the structure tab it climbs one tree level
        // first.
        inflate.back.setOnClickListener {
            if(tabIndex == 0)
                finish()
            else
                onBackSelect()

        }
        inflate.tvMineSelect.setOnClickListener {
            onFixedContentSelect(0)
        }
        inflate.tvAllSelect.setOnClickListener {
            onFixedContentSelect(1)
        }
        // Tab 0 is personnel and tab 1 is structure; tabIndex starts at 0 to match the first tab
        // added.
        val list = arrayListOf(getString(R.string.mail_personnel),getString(R.string.mail_structure))
        for (i in 0 until  list.size) {
            val  mTab = inflate.tab.newTab()
            mTab.text = list[i]
            inflate.tab.addTab(mTab)
        }
        // The listener is attached after the tabs are added, so the first tab's automatic
        // selection does not call it and the starting visibility comes from the layout.
        inflate.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tabIndex = tab.position
                if(tabIndex == 0){
                    inflate.rvPersonal.visibility = View.VISIBLE
                    inflate.rlyStructure.visibility = View.GONE
                    inflate.llyQuit.visibility = View.GONE
                    inflate.rlySearchPersonal.visibility = View.VISIBLE
                    inflate.rlySearch.visibility = View.GONE
                    // The empty view is shared by both tabs, so it is reset from the newly shown
                    // adapter's item count on each switch.
                    inflate.noData.visibility =
                        if(personalAdapter.itemCount==0) View.VISIBLE
                        else View.GONE
                }else{
                    inflate.rvPersonal.visibility = View.GONE
                    inflate.rlyStructure.visibility = View.VISIBLE
                    inflate.llyQuit.visibility = View.VISIBLE
                    inflate.rlySearchPersonal.visibility = View.GONE
                    inflate.rlySearch.visibility = View.VISIBLE
                    inflate.noData.visibility =
                        if(adapter.itemCount==0) View.VISIBLE
                        else View.GONE
                }
            }
        })
        //搜索框输入事件
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // While text is present the breadcrumb row is hidden, because results come from
                // the whole tree rather than the current level.
                if (s != null && s.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                    inflate.indexes.visibility = View.GONE
                    getSortList(s.toString())
                    //去除重复数据
                    val itemMap = LinkedHashMap<Any, Any>()
                    for (item in sortList) {
                        if(item is StaffBean) itemMap[item.ctId] = item//这可能是两个不同的数据
                    }
                    sortList.clear()
                    for (d in itemMap) {
                        sortList.add(d.value)
                    }
                    if (sortList.size == 0) {
                        inflate.noData.visibility = View.VISIBLE
                        inflate.list.visibility = View.GONE
                    } else {
                        inflate.noData.visibility = View.GONE
                        inflate.list.visibility = View.VISIBLE
                    }
                    adapter.setDataNotify(sortList)
                } else {
                    // Emptying the box restores the current tree level, not the root, because
                    // searchList still holds the level last entered.
                    inflate.clear.visibility = View.INVISIBLE
                    inflate.list.visibility = View.VISIBLE
                    inflate.indexes.visibility = View.VISIBLE
                    adapter.setDataNotify(searchList)
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        //清空搜索框
        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
        }
        inflate.llyQuit.setOnClickListener {
            // Example: status 1 becomes -1 with the checked icon; -1 or 0 becomes 1 with the
            // unchecked icon.
            status = if(status == 1) {
                inflate.ivQuit.setImageResource(R.mipmap.round_click)
                -1
            } else {
                inflate.ivQuit.setImageResource(R.mipmap.round_noclick)
                1
            }
            // The trail and record are reset because the new request returns a different tree, so
            // the old crumbs no longer belong to the shown rows.
            layerList.clear()
            recordMap.clear()
            layerAdapter.notifyDataSetChanged()
            // The reload replays the saved path in onSuccess, so the previous path is re-entered by
            // position in the new data.
            getContent()
            // Clearing the text also runs the search watcher's empty branch, which shows
            // searchList again.
            if(inflate.searchEt.text.isNotEmpty()){
                sortList.clear()
                inflate.searchEt.setText("")
                KeyBoardUtils.hideInput(this, inflate.searchEt)
            }
        }
        inflate.personalEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Same filter as the structure tab, but it runs over the flat personals list and
                // updates personalAdapter.
                if(s != null && s.isNotEmpty()) {
                    inflate.clearPersonal.visibility = View.VISIBLE
                    getSortPersonalList(s.toString())
                    //去除重复数据
                    val itemMap = LinkedHashMap<Any, Any>()
                    for (item in sortPersonalList) {
                        // Keyed by ctId as in the structure search, so repeated people collapse to
                        // the first occurrence.
                        if(item is StaffBean) itemMap[item.ctId] = item
                    }
                    sortPersonalList.clear()
                    for (d in itemMap) {
                        sortPersonalList.add(d.value)
                    }
                    if (sortPersonalList.size == 0) {
                        inflate.noData.visibility = View.VISIBLE
                        inflate.rvPersonal.visibility = View.GONE
                    } else {
                        inflate.noData.visibility = View.GONE
                        inflate.rvPersonal.visibility = View.VISIBLE
                    }
                    personalAdapter.setDataNotify(sortPersonalList)
                } else {
                    inflate.clearPersonal.visibility = View.INVISIBLE
                    inflate.rvPersonal.visibility = View.VISIBLE
                    // With no text, the full personnel list from response code 2 is shown again.
                    personalAdapter.setDataNotify(personals)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        inflate.clearPersonal.setOnClickListener{
            inflate.personalEt.setText("")
        }
    }
    private var tabIndex = 0
    /**
     * Sends a fixed pseudo-entry instead of a real row: p 0 sends ctid "-3" for the user themself,
     * any other value sends ctid "-1" for everyone.
     */
    private fun onFixedContentSelect(p: Int) {
        val accounts = ArrayList<ParticipantBean>()
        val account = ParticipantBean()
        if (p == 0) {
            account.ctid = "-3"
            account.realname = getString(R.string.schedule_myself)
            account.avatar = ""
            accounts.add(account)
            key = "ownerCtId"
        } else {
            account.ctid = "-1"
            account.realname = getString(R.string.all_email)
            account.avatar = ""
            accounts.add(account)
            key = "ownerDeptKey"
        }
        // For EM001 the entry is converted to ContactSortModel, with ctid parsed as a Long (for
        // example "-3" becomes -3); for other modules nothing is posted and the screen just
        // closes.
        if (accounts.isNotEmpty()) {
            if (moduleFlag == "EM001") {
                val emailSelected = ArrayList<ContactSortModel>()
                for (participantBean in accounts) {
                    val contactSortModel = ContactSortModel()
                    contactSortModel.ctId = participantBean.ctid!!.toLong()
                    contactSortModel.name = participantBean.realname
                    emailSelected.add(contactSortModel)
                }
                Log.i("OwnerChoice", Gson().toJson(emailSelected))
                // Clears any sticky ContentSelEvent still held by the bus so that later sticky
                // subscribers do not receive an older selection; the new event is posted as a
                // normal event.
                EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelEvent::class.java)
                EventBus.getDefault().post(EventUtils.ContentSelEvent(emailSelected, 100))
            }
            // finish() only schedules the close, so the save below still runs and keeps the
            // current path for the next opening.
            finish()
            DataHolder.getInstance().saveData("CacheOwnerChoiceMap", recordMap)
        } else ToastUtil.showToast("数据异常！！")
    }

    /**
     * Builds the query by module: EM001 sends status; "all" sends outStatus "-100" and status 1;
     * any other value asks for subordinate data through the other endpoint.
     */
    private fun getContent() {
        val map = LinkedHashMap<String, Any>()
        map["moduleCode"] = moduleFlag//模块编码
        if (moduleFlag == "EM001")
            map["status"] = status
        else if(moduleFlag == "all") {
            map["outStatus"] = "-100"
            map["status"] = 1
        }
        else {
            map["type"] = "subordinate"
        }
        // Request code 1 marks the response as tree data for onSuccess.
        mPresenter.getRequestArrayAsQuery(1, map,
            if (moduleFlag == "EM001" || moduleFlag == "all") HttpManager.URLRequestArrayQueryMap.getOwnerBranchChoiceList
            else HttpManager.URLRequestArrayQueryMap.getOwnerChoiceList
        )
    }
    /**
     * Request code 2 marks the response as the personnel list; the endpoint depends on
     * mailStorageType, and the flag from the preference is sent as a parameter.
     */
    private fun getMailPersonal() {
        val params = LinkedHashMap<String, Any>()
        params["isNewArchCompany"] = isNewCode
        mPresenter.getRequestArrayAsQuery(2, params,
            if(mailStorageType == 0) HttpManager.URLRequestArrayQueryMap.getPersonnels
            else HttpManager.URLRequestArrayQueryMap.getNewMailPersonal
        )
    }

    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mActivity)
    }

    /**
     * Ends any load-more or refresh spinner in the list as well as the dialog, so no spinner stays
     * visible after a request finishes.
     */
    override fun stopLoading(code: Int) {
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
        App.hideLoading()
    }

    /**
     * Same cleanup as stopLoading, followed by a toast with the error text.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
        App.hideLoading()
        ToastUtil.show(mContext, msg)
    }

    /**
     * code 1 rebuilds the tree and replays the saved path; code 2 fills the personnel tab.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>, query: Map<String, Any>) {
        when (code) {
            1 -> {
                val type = object : TypeToken<List<DepartmentChoiceBean?>?>() {}.type
                val result = GsonUtils.GsonToObject(response.toString(), type) as ArrayList<DepartmentChoiceBean>
                list.clear()
                searchList.clear()
                list.addAll(result)
                //0绑定个人为0 其余不为0
                if (styleFlag != 0 && moduleFlag != "EM001") {
                    val subordinate = DepartmentChoiceBean()
                    subordinate.deptName = getString(R.string.subordinate)
                    subordinate.dkey = -2
                    list.add(0, subordinate)
                }
                searchList.addAll(list)
                adapter.setDataNotify(searchList)
                // Replays each saved position in path order; each onNextSelect call replaces
                // searchList, so the next position is read against the level just entered.
                // Example: a record of {A:3, B:1} enters row 3 of the root and then row 1 inside
                // A.
                val map: LinkedHashMap<String, Int> =
                    DataHolder.getInstance().retrieveData("CacheOwnerChoiceMap") as LinkedHashMap<String, Int>
                for (d in map) {
                    onNextSelect(d.value)
                }
            }
            2 ->  {
                // The personnel response is parsed straight into StaffBean rows; this tab shows no
                // departments or breadcrumb.
                personals.clear()
                personals.addAll(GsonUtils.GsonToObject(response.toString(),
                    object : TypeToken<List<StaffBean?>?>() {}.type))
                personalAdapter.setDataNotify(personals)
            }
        }
    }

    /**
     * 选择人或者部门
     * */
    override fun onContentSelect(position: Int) {
        LG.i("onContentSelect $position")
        // Must read the same list the visible adapter is showing, so a position from the adapter
        // points at the tapped row.
        val item =
            if(tabIndex == 0) {
                if(inflate.personalEt.text.isNotEmpty()) sortPersonalList[position]
                else personals[position]
            } else {
                if(inflate.searchEt.text.isNotEmpty()) sortList[position]
                else searchList[position]
            }
        val accounts = ArrayList<ParticipantBean>()
        val account = ParticipantBean()
        // A department is sent by its dkey with its name also placed in avatar; a person is sent
        // by ctId with the email in avatar.
        if (item is DepartmentChoiceBean) {
            val bean = item
            account.ctid=bean.dkey.toString()
            account.realname = bean.deptName
            account.avatar = bean.deptName
            accounts.add(account)
            key = "ownerDeptKey"
        } else if(item is StaffBean) {
            val bean = item
            account.ctid=bean.ctId.toString()
            account.realname = bean.realName
            account.avatar = bean.email
            accounts.add(account)
            key = "ownerCtId"
        }
        // Rows of any other type leave accounts empty and only show the error toast.
        if(accounts.isNotEmpty()) {
            if(moduleFlag == "EM001"){
                val emailSelected = ArrayList<ContactSortModel>()
                for (participantBean in accounts) {
                    val contactSortModel = ContactSortModel()
                    contactSortModel.ctId = participantBean.ctid!!.toLong()
                    contactSortModel.name = participantBean.realname
                    emailSelected.add(contactSortModel)
                }
                // EM001 callers get ContactSortModel entries in ContentSelEvent; other modules get
                // the raw ParticipantBean list with type and key in AccountDropEvent.
                EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelEvent::class.java)
                EventBus.getDefault().post(EventUtils.ContentSelEvent(emailSelected, 100))
            }else {
                EventBus.getDefault().removeStickyEvent(EventUtils.AccountDropEvent::class.java)
                EventBus.getDefault().post(EventUtils.AccountDropEvent(accounts, type, key))
            }
            // The path is saved after every successful choice, so reopening the picker in the same
            // process starts inside the last department used.
            finish()
            DataHolder.getInstance().saveData("CacheOwnerChoiceMap", recordMap)
        } else ToastUtil.showToast("数据异常！！")
    }

    /**
     * 选择下一级
     * */
    override fun onNextSelect(position: Int) {
        // Guards replayed positions that no longer fit after the tree changed, for example a saved
        // row 7 when the reloaded level has only 5 rows; negative positions are not checked.
        if (position >= searchList.size) return
        val item = searchList[position]
        // Only departments can be entered; a person's row leaves the screen and the record
        // unchanged.
        if (item is DepartmentChoiceBean) {
            layerList.add(item)
            searchList.clear()
            // On the first descent a back-to-first-level crumb (dkey -4) is put in front, so the
            // trail becomes [first level, A]; deeper descents only append.
            if (layerList.size == 1) {
                val subordinate = DepartmentChoiceBean()
                subordinate.deptName = getString(R.string.back_first_level)
                subordinate.dkey = -4
                layerList.add(0, subordinate)
            }
            if (styleFlag != 0 && moduleFlag != "EM001") {
                val subordinate = DepartmentChoiceBean()
                subordinate.deptName = getString(R.string.subordinate)
                subordinate.dkey = -2
                searchList.add(0, subordinate)
            }
            // EM001 and "all" trees store sub-departments in child and members in contacts; other
            // modules use children and accountList. Departments are listed before people.
            searchList.addAll(if(moduleFlag != "EM001" && moduleFlag != "all") item.children else item.child)
            searchList.addAll(if(moduleFlag != "EM001" && moduleFlag != "all") item.accountList else item.contacts)
            adapter.setDataNotify(searchList)
            layerAdapter.setDataNotify(layerList)
            // Stores the row tapped in the parent level, which is what the replay in onSuccess
            // feeds back into onNextSelect.
            recordMap[item.dCode] = position
        }

    }

    /**
     * Example: [first level, A, B] drops B and shows A's rows; [first level, A] returns to the
     * root and empties the trail; an empty trail closes the screen.
     */
    private fun onBackSelect() {
        // After removing the last crumb the new last one is the department to show again; each
        // step back also drops the newest record entry.
        if (layerList.size > 2) {
            layerList.removeAt(layerList.size - 1)
            val item = layerList[layerList.size - 1]
            if (item is DepartmentChoiceBean) {
                searchList.clear()
                if (styleFlag != 0 && moduleFlag != "EM001") {
                    val subordinate = DepartmentChoiceBean()
                    subordinate.deptName = getString(R.string.subordinate)
                    subordinate.dkey = -2
                    searchList.add(0, subordinate)
                }
                searchList.addAll(if(moduleFlag != "EM001" && moduleFlag != "all") item.children else item.child)
                searchList.addAll(if(moduleFlag != "EM001" && moduleFlag != "all") item.accountList else item.contacts)
                adapter.setDataNotify(searchList)
                layerAdapter.setDataNotify(layerList)
                removeRecordMapLast()
            }
        } else if (layerList.size > 1) {
            layerList.clear()
            searchList.clear()
            searchList.addAll(list)
            adapter.setDataNotify(searchList)
            layerAdapter.setDataNotify(layerList)
            removeRecordMapLast()
        } else finish()

    }

    /**
     * 选择更高级
     * */
    override fun onLayerSelect(position: Int) {
        // Crumb 0 is always the back-to-first-level entry, so tapping it restores the root and
        // clears the whole record.
        if (position == 0) {
            layerList.clear()
            searchList.clear()
            searchList.addAll(list)
            adapter.setDataNotify(searchList)
            layerAdapter.setDataNotify(layerList)
            recordMap.clear()
        } else {
            // Keeps crumbs up to the tapped index and shows that department's rows. Example:
            // tapping index 2 in [first level, A, B, C] leaves [first level, A, B] and lists B's
            // contents.
            val ll: ArrayList<Any> = ArrayList()
            for (j in 0 until layerList.size) {
                if (j < position) {
                    ll.add(layerList[j])
                } else if (j == position) {
                    ll.add(layerList[j])
                    val item = layerList[j]
                    if (item is DepartmentChoiceBean) {
                        searchList.clear()
                        if (styleFlag != 0 && moduleFlag != "EM001") {
                            val subordinate = DepartmentChoiceBean()
                            subordinate.deptName = getString(R.string.subordinate)
                            subordinate.dkey = -2
                            searchList.add(0, subordinate)
                        }
                        searchList.addAll(if(moduleFlag != "EM001" && moduleFlag != "all") item.children else item.child)
                        searchList.addAll(if(moduleFlag != "EM001" && moduleFlag != "all") item.accountList else item.contacts)
                        adapter.setDataNotify(searchList)
                        // Passes the tapped department's dCode to MethodManage.removeAfter to trim
                        // the record to match the shortened trail.
                        removeAfterMap(item.dCode)
                    }
                }
            }
            layerList.clear()
            layerList.addAll(ll)
            layerAdapter.setDataNotify(layerList)
        }
    }

    /**
     * Pull to refresh is disabled, so this only resets the list's refresh state.
     */
    override fun onRefresh() {
        inflate.list.refreshComplete()
    }

    override fun onLoadMore() {
        inflate.list.loadMoreComplete()
    }

    /**
     * Pattern.quote makes the typed text literal and CASE_INSENSITIVE with find() gives a
     * substring match, so "li" matches both "Li Wei" and "Ali".
     */
    private fun getSortList(sort: String) {
        sortList.clear()
        LG.i("sort : $sort")
        val p = Pattern.compile(Pattern.quote(sort), Pattern.CASE_INSENSITIVE) //不区分大小写
        for (item in list) {
            if(item is DepartmentChoiceBean){
                // Negative dkey entries such as the subordinate row (-2) are added without
                // matching; real departments are searched recursively for matching members.
                if (item.dkey < 0) sortList.add(item)
                else getSortList(sort, item)
            }
            if(item is StaffBean){
                val m = p.matcher(item.realName)
                if (m.find()) sortList.add(item)
            }

        }
    }

    /**
     * Walks the whole subtree below top, adding each member whose realName matches; people in
     * every nested department are found, not only those at the current level.
     */
    private fun getSortList(sort: String, top: DepartmentChoiceBean) {
        if (top.deptName.indexOf(sort) >= 0) {
            val baseSelect = DepartmentChoiceBean()
            baseSelect.dkey = top.dkey
            baseSelect.deptName = top.deptName
            LG.i("sort add" + baseSelect.deptName)
        }
        // Chooses the same child and member fields by module as onNextSelect does, so search
        // covers the same tree that browsing shows.
        if(moduleFlag != "EM001" && moduleFlag != "all") {
            if (top.children.size > 0)
                for (c in top.children) getSortList(sort, c)
            if (top.accountList.isNotEmpty()) {
                val p = Pattern.compile(Pattern.quote(sort), Pattern.CASE_INSENSITIVE) //不区分大小写
                for (item in top.accountList) {
                    val m = p.matcher(item.realName)
                    if (m.find()) {
                        sortList.add(item)
                    }
                }
            }
        }else {
            if (top.child.size > 0)
                for (c in top.child) getSortList(sort, c)
            if (top.contacts.isNotEmpty()) {
                val p = Pattern.compile(Pattern.quote(sort), Pattern.CASE_INSENSITIVE) //不区分大小写
                for (item in top.contacts) {
                    val m = p.matcher(item.realName)
                    if (m.find()) {
                        sortList.add(item)
                    }
                }
            }
        }
    }
    /**
     * Searches the personnel list for realName matches with the same literal, case-insensitive
     * rule as the structure search.
     */
    private fun getSortPersonalList(sort: String) {
        sortPersonalList.clear()
        LG.i("sort : $sort")
        val p = Pattern.compile(Pattern.quote(sort), Pattern.CASE_INSENSITIVE) //不区分大小写
        for (item in personals) {
            if(item is DepartmentChoiceBean) {
                if (item.dkey < 0) {
                    sortPersonalList.add(item)
                } else {
                    getSortList(sort, item)
                }
            }
            if(item is StaffBean){
                val m = p.matcher(item.realName)
                if (m.find()) sortPersonalList.add(item)
            }
        }
    }
    /**
     * Drops the newest entry; LinkedHashMap keeps insertion order, so the last key is the deepest
     * level entered.
     */
    private fun removeRecordMapLast() {
        if (recordMap.isNotEmpty()) {
            val k = recordMap.keys.lastOrNull()
            if (k != null) {
                recordMap.remove(k)
            }
        }
    }

    /**
     * Looks up the first entry whose key equals dCode and, if one is found, passes the map and
     * that key to MethodManage.removeAfter; the loop stops right after that call.
     */
    private fun removeAfterMap(dCode: String?) {
        for (d in recordMap) {
            val k = d.key
            val v = d.value
            if (k == dCode) {
                MethodManage.removeAfter(recordMap, k)
                break
            }
        }
    }
}
