/*
 * Lets the user pick an owner, either a department or a staff member, from an organisation tree
 * fetched by one server request. The request is built in getContent, and onSuccess stores the top
 * level in list, shows a copy in searchList, and replays a cached drill-down path. onNextSelect,
 * onBackSelect and onLayerSelect move through the tree by rebuilding searchList from a
 * department's children and contacts, while layerList holds the breadcrumb and recordMap holds the
 * path of list positions. Typing switches the list to sortList, a flattened name search, and
 * onContentSelect posts the chosen entry on EventBus, caches the path and closes the screen.
 */
package com.fm.mxemail.views.setting.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityOwnerSelectBinding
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
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.setting.adapter.OwnerChoiceAdapter
import com.fm.mxemail.views.setting.adapter.OwnerLayerAdapter
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.fm.mxemail.widget.view.ContactSortModel
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.regex.Pattern

import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus

/**
 * Also serves as the view for DefaultPresenter and as the callback target for both adapters, which
 * report taps as positions in the list currently shown.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class OwnerChoiceActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    XRecyclerView.LoadingListener,OwnerChoiceAdapter.OwnerSelectListener,OwnerLayerAdapter.LayerSelectListener {
    /**
     * The binding is created lazily so that getLayoutId can hand its root to the base class before
     * loadData uses its views.
     */
    private val inflate by lazy { ActivityOwnerSelectBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View {
        return inflate.root
    }
    /**
     * Passed as the request index in getContent and never changed in the shown code, so every
     * request uses 0.
     */
    private var index = 0
    override fun initPresenter() {
        mPresenter.init(this)
    }
    /**
     * Never reassigned here, so AccountDropEvent always carries 0.
     */
    private var type = 0
    private var key = ""
    /**
     * The staff status filter sent for EM001; the quit toggle switches it between 1 and -1.
     */
    private var status = 1
    /**
     * The entries shown when the search box is empty: either the top level or the contents of the
     * department opened last.
     */
    private val searchList = ArrayList<Any>()
    /**
     * Search results, which replace searchList as the adapter's data while the search box has
     * text.
     */
    private val sortList = ArrayList<Any>()
    /**
     * The top level as received, plus any synthetic entries; onBackSelect and onLayerSelect
     * restore searchList from it.
     */
    private val list = ArrayList<Any>()
    /**
     * Breadcrumb of opened departments; once it is non-empty, index 0 is always the synthetic
     * back-to-first-level entry with dkey -4.
     */
    private val layerList = ArrayList<Any>()
    private val adapter = OwnerChoiceAdapter(this)
    private val layerAdapter = OwnerLayerAdapter(this)
    private var moduleFlag = "EM001"
    /**
     * Read from the ChangeStyle extra; any value other than 0, including the default -1, prefixes
     * the list with synthetic shortcut entries.
     */
    private var styleFlag = -1
    /**
     * Maps each opened department's dCode to the position it was tapped at, in opening order, so
     * the path can be cached and replayed.
     */
    private var recordMap = LinkedHashMap<String,Int>()
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        inflate.back.setOnClickListener {
            onBackSelect()
        }
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            // A non-empty query hides the breadcrumb and shows matches; clearing the text restores
            // the current level from searchList.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                    inflate.indexes.visibility = View.GONE
                    getSortList(s.toString())
                    // Keyed by ctId, so a person reachable through several departments appears
                    // once, in the place of their first match, holding the bean from their last
                    // match; entries that are not StaffBean are dropped here.
                    val map = LinkedHashMap<Any,Any>()
                    for (item in sortList){
                        if(item is StaffBean){
                            map[item.ctId] = item
                        }
                    }
                    sortList.clear()
                    for (item in map){
                        val po = item.key as Int
                        val staffBean = item.value
                        sortList.add(staffBean)
                    }
                    // An empty result swaps the list for the no-data view.
                    if (sortList.size == 0) {
                        inflate.noData.visibility = View.VISIBLE
                        inflate.list.visibility = View.GONE
                    } else {
                        inflate.noData.visibility = View.GONE
                        inflate.list.visibility = View.VISIBLE
                    }
                    adapter.setDataNotify(sortList)
                } else {
                    inflate.clear.visibility = View.INVISIBLE
                    inflate.noData.visibility = View.GONE
                    inflate.list.visibility = View.VISIBLE
                    inflate.indexes.visibility = View.VISIBLE
                    adapter.setDataNotify(searchList)
                }
            }
        })
        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
        }
        // Toggling the filter throws away the breadcrumb and path, because the tree is fetched
        // again with the new status.
        inflate.llyQuit.setOnClickListener {
            if (status == 1) {
                inflate.ivQuit.setImageResource(R.mipmap.round_click)
                status = -1
            } else {
                inflate.ivQuit.setImageResource(R.mipmap.round_noclick)
                status = 1
            }
            layerList.clear()
            recordMap.clear()
            layerAdapter.notifyDataSetChanged()
            getContent()
            // Clearing the text runs afterTextChanged with an empty query, so the list goes back
            // to searchList.
            if(inflate.searchEt.text.isNotEmpty()){
                sortList.clear()
                inflate.searchEt.setText("")
                KeyBoardUtils.hideInput(this,inflate.searchEt)
            }
        }
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.list.layoutManager = manager
        inflate.list.adapter = adapter
        inflate.list.setPullRefreshEnabled(false)
        // Pull-to-refresh is off and load-more is on, but onLoadMore only ends the spinner, so no
        // further pages are fetched.
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        val manager2 = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
        inflate.indexes.layoutManager = manager2
        inflate.indexes.adapter = layerAdapter
        // Overrides the initial status with the caller's extra, defaulting to 0; from 0 the first
        // quit tap sets status to 1.
        status = intent.getIntExtra("status", 0)
        // A missing extra gives the string "null", which takes the non-EM001 branches below.
        moduleFlag = intent.getStringExtra("ModuleFlag").toString()
        styleFlag = intent.getIntExtra("ChangeStyle",-1)
        // Only modules other than EM001 mention departments in the search hint.
        if(moduleFlag == "EM001"){
            inflate.searchEt.hint = getString(R.string.follow_up_title17) + getString(R.string.follow_up_title23)
        }else{
            inflate.searchEt.hint = getString(R.string.follow_up_title17) + getString(R.string.follow_up_title23) +
                    "/" + getString(R.string.department)
        }
        getContent()
        App.loadingDefault(mActivity)
    }
    /**
     * Builds the query from moduleFlag: EM001 sends status; "all" sends outStatus -100 and status
     * 1; any other module asks for subordinates.
     */
    private fun getContent() {
        val params = mutableMapOf<String, Any>()
        params["moduleCode"] = moduleFlag
        if(moduleFlag == "EM001" ){
            params["status"] = status
        }else{
            if(moduleFlag == "all"){
                params["outStatus"] = "-100"
                params["status"] = 1
            }else{
                params["type"] = "subordinate" // 下属
            }
        }
        // EM001 and "all" use the branch list endpoint; every other module uses the owner list
        // endpoint.
        mPresenter.getRequestArrayAsQuery(index, params,
            if (moduleFlag == "EM001" || moduleFlag == "all") HttpManager.URLRequestArrayQueryMap.getOwnerBranchChoiceList else HttpManager.URLRequestArrayQueryMap.getOwnerChoiceList
        )
    }
    /**
     * Parses the response as a list of DepartmentChoiceBean, then rebuilds list and searchList
     * from it.
     */
    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>, query: MutableMap<String, Any>) {
        val result = GsonUtils.GsonToObject(
            response.toString(), object : TypeToken<List<DepartmentChoiceBean>>() {}.type
        ) as ArrayList<Any>
        list.clear()
        searchList.clear()
        list.addAll(result)
        // Each insert goes to index 0, so for a module other than EM001 the top becomes myself
        // (-3), subordinate (-2), all (-1), then the server entries; for EM001 it is myself, all,
        // then the server entries.
        if(styleFlag != 0){
            val allBean = DepartmentChoiceBean()
            allBean.deptName = getString(R.string.mail_list_all)
            allBean.dkey = -1
            list.add(0, allBean)
            if(moduleFlag != "EM001" ){
                val subordinate = DepartmentChoiceBean()
                subordinate.deptName = getString(R.string.subordinate)
                subordinate.dkey = -2
                list.add(0,subordinate)
            }
            val myself = DepartmentChoiceBean()
            myself.deptName = getString(R.string.schedule_myself)
            myself.dkey = -3
            list.add(0,myself)
        }
        // searchList is filled from list after the shortcuts are added, so returning to the root
        // level also shows them.
        searchList.addAll(list)
        adapter.setDataNotify(searchList)
        // Replays the cached path in order; for a cached map {A=3, B=5} it opens position 3 of the
        // root, then position 5 inside that department, and each call records its step in
        // recordMap again.
        with(DataHolder.getInstance().retrieveData("CacheOwnerChoiceMap") as LinkedHashMap<String,Int>){
            for (item in this){
                onNextSelect(item.value)
            }
        }
    }
    /**
     * Ends both XRecyclerView spinners and the global loading dialog started in loadData.
     */
    override fun stopLoading(code: Int) {
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
        App.hideLoading()
    }
    /**
     * The position refers to sortList while a query is typed, otherwise to searchList, matching
     * what the adapter was given.
     */
    override fun onContentSelect(position: Int) {
        LG.i("onContentSelect "+position)
        val grade3Bean = if (inflate.searchEt.text.isNotEmpty()) {
            sortList[position]
        } else {
            searchList[position]
        }
        val account = ArrayList<ParticipantBean>()
        val user = ParticipantBean()
        // A department or shortcut uses its dkey as the id under ownerDeptKey; a staff member uses
        // ctId under ownerCtId.
        if (grade3Bean is DepartmentChoiceBean) {
            user.ctid = grade3Bean.dkey.toString()
            user.realname = grade3Bean.deptName
            user.avatar = grade3Bean.deptName
            account.add(user)
            key = "ownerDeptKey"
        } else if(grade3Bean is StaffBean){
            user.ctid = grade3Bean.ctId.toString()
            user.realname = grade3Bean.realName
            user.avatar = grade3Bean.email
            account.add(user)
            key = "ownerCtId"
        }
        if (account.size > 0) {
            // EM001 callers receive a ContactSortModel list with code 100; the id is parsed with
            // toLong, which also accepts negative shortcut keys such as -3.
            if(moduleFlag == "EM001"){
                val contactList = arrayListOf<ContactSortModel>()
                for(item in account){
                    val model = ContactSortModel()
                    model.ctId = item.ctid!!.toLong()
                    model.name = item.realname
                    contactList.add(model)
                }
                // Any sticky copy of the event is removed first, and the new event is posted as a
                // normal event.
                EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelEvent::class.java)
                EventBus.getDefault().post(EventUtils.ContentSelEvent(contactList,100))
            }else{
                EventBus.getDefault().removeStickyEvent(EventUtils.AccountDropEvent::class.java)
                EventBus.getDefault()
                    .post(EventUtils.AccountDropEvent(account,type,key))
            }
            // The path is cached under CacheOwnerChoiceMap so that the next time this screen
            // loads, onSuccess can reopen the same department.
            finish()
            DataHolder.getInstance().saveData("CacheOwnerChoiceMap",recordMap)
        } else {
            ToastUtil.showToast("数据异常！！")
        }
    }

    /**
     * Opens the department at this position of searchList; positions out of range, such as a
     * cached path that no longer fits the fetched tree, are ignored, and staff entries do nothing
     * here.
     */
    override fun onNextSelect(position: Int) {
        if(position < searchList.size){
            val findBean = searchList[position]
            if (findBean is DepartmentChoiceBean) {
                layerList.add(findBean)
                searchList.clear()
                // The back entry is added only when the first real department joins the
                // breadcrumb, so layerList goes from 0 entries straight to 2.
                if(layerList.size == 1){
                    val backBean = DepartmentChoiceBean()
                    backBean.deptName = getString(R.string.back_first_level)
                    backBean.dkey = -4
                    layerList.add(0, backBean)
                }
                if(styleFlag != 0 ){
                    val allBean = DepartmentChoiceBean()
                    allBean.deptName = getString(R.string.mail_list_all)
                    allBean.dkey = -1
                    searchList.add(0, allBean)
                    if(moduleFlag != "EM001" ){
                        val subordinate = DepartmentChoiceBean()
                        subordinate.deptName = getString(R.string.subordinate)
                        subordinate.dkey = -2
                        searchList.add(0,subordinate)
                    }
                    val myself = DepartmentChoiceBean()
                    myself.deptName = getString(R.string.schedule_myself)
                    myself.dkey = -3
                    searchList.add(0,myself)
                }
                // EM001 and "all" responses keep sub-departments in child and people in contacts;
                // other modules use children and accountList.
                searchList.addAll(if(moduleFlag == "EM001" || moduleFlag == "all") findBean.child else findBean.children)
                searchList.addAll(if(moduleFlag == "EM001" || moduleFlag == "all") findBean.contacts else findBean.accountList)
                adapter.setDataNotify(searchList)
                layerAdapter.setDataNotify(layerList)
                //添加记录
                recordMap[findBean.dCode] = position
            }
        }
    }

    /**
     * Goes up one level: with three or more breadcrumb entries it reopens the previous department;
     * with two it returns to the root; with none it closes the screen.
     */
    private fun onBackSelect(){
        // Removes the current department, then rebuilds searchList from the new last entry in the
        // same way onNextSelect does, and drops the last path step.
        if(layerList.size > 2){
            layerList.removeAt(layerList.size - 1)
            val findBean = layerList[layerList.size - 1]
            if (findBean is DepartmentChoiceBean) {
                searchList.clear()
                if(styleFlag != 0 ){
                    val allBean = DepartmentChoiceBean()
                    allBean.deptName = getString(R.string.mail_list_all)
                    allBean.dkey = -1
                    searchList.add(0, allBean)
                    if(moduleFlag != "EM001" ){
                        val subordinate = DepartmentChoiceBean()
                        subordinate.deptName = getString(R.string.subordinate)
                        subordinate.dkey = -2
                        searchList.add(0,subordinate)
                    }
                    val myself = DepartmentChoiceBean()
                    myself.deptName = getString(R.string.schedule_myself)
                    myself.dkey = -3
                    searchList.add(0,myself)
                }
                searchList.addAll(if(moduleFlag == "EM001" || moduleFlag == "all") findBean.child else findBean.children)
                searchList.addAll(if(moduleFlag == "EM001" || moduleFlag == "all") findBean.contacts else findBean.accountList)
                adapter.setDataNotify(searchList)
                layerAdapter.setDataNotify(layerList)
                removeRecordMapLast()
            }
        }else if(layerList.size > 1){
            layerList.clear()
            searchList.clear()
            searchList.addAll(list)
            adapter.setDataNotify(searchList)
            layerAdapter.setDataNotify(layerList)
            removeRecordMapLast()
        }else{
            finish()
        }
    }
    /**
     * Position 0 is always the back-to-first-level entry, so tapping it resets the list to the
     * root and clears the whole path.
     */
    override fun onLayerSelect(position: Int) {
        if(position == 0){
            layerList.clear()
            searchList.clear()
            searchList.addAll(list)
            adapter.setDataNotify(searchList)
            layerAdapter.setDataNotify(layerList)
            recordMap.clear()
        }else{
            // Keeps the breadcrumb up to and including the tapped entry and rebuilds searchList
            // from that department; for a breadcrumb of [back, A, B, C], tapping position 2 keeps
            // [back, A, B] and shows B's contents.
            val list2 = arrayListOf<Any>()
            layerList.forEachIndexed { index, any ->
                if(index < position){
                    list2.add(layerList[index])
                }else if(index == position){
                    list2.add(layerList[index])
                    if (any is DepartmentChoiceBean) {
                        searchList.clear()
                        if(styleFlag != 0 ){
                            val allBean = DepartmentChoiceBean()
                            allBean.deptName = getString(R.string.mail_list_all)
                            allBean.dkey = -1
                            searchList.add(0, allBean)
                            if(moduleFlag != "EM001" ){
                                val subordinate = DepartmentChoiceBean()
                                subordinate.deptName = getString(R.string.subordinate)
                                subordinate.dkey = -2
                                searchList.add(0,subordinate)
                            }
                            val myself = DepartmentChoiceBean()
                            myself.deptName = getString(R.string.schedule_myself)
                            myself.dkey = -3
                            searchList.add(0,myself)
                        }
                        searchList.addAll(if(moduleFlag == "EM001" || moduleFlag == "all") any.child else any.children)
                        searchList.addAll(if(moduleFlag == "EM001" || moduleFlag == "all") any.contacts else any.accountList)
                        adapter.setDataNotify(searchList)
                        //移除layBean 之后的map
                        removeAfterMap(any.dCode)
                    }
                }
            }
            // layerList is replaced only after forEachIndexed has finished, so the list is never
            // changed while it is being iterated.
            layerList.clear()
            layerList.addAll(list2)
            layerAdapter.setDataNotify(layerList)
        }
    }
    /**
     * No refresh or paging is done; the callbacks only end the spinners.
     */
    override fun onRefresh() {
        inflate.list.refreshComplete()
    }
    override fun onLoadMore() {
        inflate.list.loadMoreComplete()
    }
    override fun showErrorMsg(msg: String, code: Int) {

    }
    override fun showLoading(content: String, code: Int) {

    }
    /**
     * 搜索  找合适的子项
     */
    private fun getSortList(sort: String) {
        // Searches from list, the top level, and not from the department currently open, so
        // matches come from the whole fetched tree.
        sortList.clear()
        LG.i("sort : $sort")
        // The query is quoted, so characters such as . or * match literally, and the match ignores
        // case anywhere in realName.
        val pattern = Pattern.compile(Pattern.quote(sort), Pattern.CASE_INSENSITIVE)
        list.forEach {
            if(it is DepartmentChoiceBean){
                // Synthetic shortcut entries with negative dkey are always kept, but
                // afterTextChanged later drops them because it keeps only StaffBean entries.
                if(it.dkey < 0 ){
                    sortList.add(it)
                }else{
                    getSortList(sort, it)
                }
            }
            if(it is StaffBean){
                val matcher = pattern.matcher(it.realName)
                if (matcher.find()) {
                    sortList.add(it)
                }
            }
        }
    }
    /**
     * Walks a department depth-first, adding every contact whose realName contains the query to
     * sortList.
     */
    private fun getSortList(sort: String,grade1Bean: DepartmentChoiceBean) {
        //第一层
        if (grade1Bean.deptName.indexOf(sort) >= 0) {
            val same = DepartmentChoiceBean()
            same.dkey = grade1Bean.dkey
            same.deptName = grade1Bean.deptName
            LG.i("sort add" +  same.deptName )
        }
        // The same module split as in onNextSelect decides which pair of collections is walked.
        if (moduleFlag == "EM001" || moduleFlag == "all") {
            //第二层
            if (grade1Bean.child.size > 0) {
                grade1Bean.child.forEach {
                    getSortList(sort, it)
                }
            }
            if (grade1Bean.contacts.size > 0) {
                val pattern = Pattern.compile(Pattern.quote(sort), Pattern.CASE_INSENSITIVE)
                grade1Bean.contacts.forEach {
                    val matcher = pattern.matcher(it.realName)
                    if (matcher.find()) {
                        sortList.add(it)
                    }
                }
            }
        } else {
            //第二层
            if (grade1Bean.children.size > 0) {
                grade1Bean.children.forEach {
                    getSortList(sort, it)
                }
            }
            if (grade1Bean.accountList.size > 0) {
                val pattern = Pattern.compile(Pattern.quote(sort), Pattern.CASE_INSENSITIVE)
                grade1Bean.accountList.forEach {
                    val matcher = pattern.matcher(it.realName)
                    if (matcher.find()) {
                        sortList.add(it)
                    }
                }
            }
        }
    }
    /***移除最后一个*/
    private fun removeRecordMapLast(){
        // Relies on LinkedHashMap keeping insertion order, so the last key is the deepest opened
        // department.
        if(recordMap.isNotEmpty()){
            val key = recordMap.keys.lastOrNull()
            if (key != null) {
                val toRemove = recordMap.remove(key)
            }
        }
    }
    /***移除map*/
    private fun removeAfterMap(dCode: String){
        // Stops at the first matching key and hands it to MethodManage.removeAfter; the break
        // keeps the loop from going on over recordMap after it has been handed off to be changed.
        for (entry in recordMap) {
            val key = entry.key
            val value = entry.value
            if (key == dCode) {
                MethodManage.removeAfter(recordMap, key)
                break
            }
        }
    }
}
