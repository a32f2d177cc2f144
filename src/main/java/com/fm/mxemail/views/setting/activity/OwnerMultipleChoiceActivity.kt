/*
 * Shows a drill-down tree of departments and staff fetched from the server and lets the user build
 * a list of picks. In the EM001 module a single pick is posted straight back; in other modules
 * picks pile up until the Accept button is pressed. loadData seeds checkedList from the incoming
 * persons and requests the tree. onSuccess keeps the top level in list, mirrors the level on
 * screen in searchList and replays the drill path cached in DataHolder. onNextSelect, onBackSelect
 * and onLayerSelect move between levels, keeping layerList as the breadcrumb row and recordMap as
 * the path, while typing in the search box swaps the shown rows for sortList matches taken from
 * the whole tree. Picks leave through EventBus, as ContentSelEvent for EM001 or ClientsSelEvent on
 * Accept.
 */
package com.fm.mxemail.views.setting.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityOwnerMultipleChoiceBinding
import com.fm.mxemail.dialog.ContactSelectedListDialog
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
import com.fm.mxemail.views.mail.adapter.CheckBean
import com.fm.mxemail.views.setting.adapter.OwnerChoiceAdapter
import com.fm.mxemail.views.setting.adapter.OwnerLayerAdapter
import com.fm.mxemail.widget.AutoCom.Person
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.fm.mxemail.widget.view.ContactSortModel

import com.google.gson.reflect.TypeToken

import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

//选择 联系人 页面
class OwnerMultipleChoiceActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View ,
    OwnerChoiceAdapter.OwnerSelectListener, OwnerLayerAdapter.LayerSelectListener{
    private val inflate: ActivityOwnerMultipleChoiceBinding by lazy {
        ActivityOwnerMultipleChoiceBinding.inflate(layoutInflater)
    }
    /**
     * Page index passed to every request; nothing in this class changes it, so each fetch asks for
     * index 0.
     */
    private var index = 0
    /**
     * Filter flag sent with EM001 requests, toggled between 1 and -1 by the llyQuit row; loadData
     * overwrites this default with the intent value, which falls back to 0.
     */
    private var status = 1
    /**
     * Rows of the level currently shown when the search box is empty; rebuilt on every level
     * change, and each position the adapter reports indexes into it.
     */
    private val searchList = ArrayList<Any>()
    /**
     * Search hits gathered from the whole tree, shown instead of searchList while the search box
     * has text.
     */
    private val sortList = ArrayList<Any>()
    /**
     * Top level of the tree as last fetched, including the pinned rows; the starting point for
     * resets and for searches.
     */
    private val list = ArrayList<Any>()
    /**
     * Breadcrumb row; it is either empty (top level) or holds the back-to-top crumb (dkey -4)
     * followed by each drilled department.
     */
    private val layerList = ArrayList<Any>()
    private val adapter = OwnerChoiceAdapter(this)
    private val layerAdapter = OwnerLayerAdapter(this)
    private var moduleFlag = "EM001"
    /**
     * 0 hides the pinned rows (myself, subordinate, all) on every level; any other value,
     * including the -1 default, shows them.
     */
    private var styleFlag = -1
    private var key = ""
    /**
     * Path of the current drill-down as department dCode to the row position tapped at that level,
     * in drill order; saved to DataHolder so a later fetch can replay it.
     */
    private var recordMap = LinkedHashMap<String, Int>()

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // Shrinks the toolbar container to the status bar height so the white strip only sits
        // under the light status bar icons.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        inflate.list.layoutManager = linearLayoutManager
        inflate.list.adapter = adapter
        adapter.setSingleSelect(false)
        val flowlayoutManager = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
        inflate.indexes.layoutManager = flowlayoutManager
        inflate.indexes.adapter = layerAdapter
        // With no "status" extra this becomes 0, so the first llyQuit click takes the else branch
        // and sets status to 1.
        status = intent.getIntExtra("status",0)
        // A missing ModuleFlag extra becomes the text "null" through toString, which then follows
        // the non-EM001, non-"all" branches everywhere.
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        styleFlag = intent.getIntExtra("ChangeStyle",-1)
        val inputList = intent.getParcelableArrayListExtra<Person>("InputPersonList") as ArrayList<Person>
        if (moduleFlag == "EM001") {
            inflate.searchEt.hint = getString(R.string.follow_up_title17)+getString(R.string.follow_up_title23)
        } else {
            inflate.searchEt.hint = getString(R.string.follow_up_title17)+getString(R.string.follow_up_title23)+"/"+getString(R.string.department)
        }

        inflate.tvCount.text = "("+inputList.size.toString()+")"
        // Every incoming person becomes a checked entry whose content is the email, the key used
        // later to match staff rows and to remove picks.
        if (inputList.size > 0) {
            for (i in 0 until inputList.size) {
                val checkBean = CheckBean()
                checkBean.name = inputList[i].name
                checkBean.content = inputList[i].email
                checkBean.order = inputList[i].name
                checkBean.isChecked = true
                checkedList.add(checkBean)
            }
        }

        setOnClick()
        getContent()
        // The loading indicator started here is hidden in stopLoading once the request ends.
        App.loadingDefault(mActivity)
    }

    /**
     * Builds the query for the tree request; EM001 sends the status flag, "all" sends outStatus
     * "-100" with status 1, and any other module asks for type "subordinate" on a different URL.
     */
    private fun getContent() {
        val map = LinkedHashMap<String, Any>()
        map["moduleCode"] = moduleFlag
        if (moduleFlag == "EM001") {
            map["status"] = status
        } else if (moduleFlag =="all") {
            map["outStatus"] = "-100"
            map["status"] = 1
        } else {
            map["type"] = "subordinate"
        }

        // Other modules hit getOwnerChoiceList, whose departments nest through children and
        // accountList; EM001 and "all" hit getNewOwnerBranchChoiceList, read through child and
        // contacts.
        mPresenter.getRequestArrayAsQuery(index, map,
            if (moduleFlag != "EM001" && moduleFlag != "all") HttpManager.URLRequestArrayQueryMap.getOwnerChoiceList
            else HttpManager.URLRequestArrayQueryMap.getNewOwnerBranchChoiceList)
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener {
            onBackSelect()
        }
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A non-empty query hides the breadcrumbs because hits come from the whole tree,
                // not from the level on screen.
                if (s != null && s.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                    inflate.indexes.visibility = View.GONE
                    getSortList(s.toString())

                    //利用LinkedHashMap去重(key为ctid)
                    val linkedMap = LinkedHashMap<Int,Any>()
                    for ( data in sortList ) {
                        // Only StaffBean entries go into the map, so the pinned department rows
                        // kept by getSortList do not survive; a ctId seen twice keeps its first
                        // position but the later bean.
                        if ( data is StaffBean ) linkedMap[data.ctId] = data
                    }
                    //清除sortList，并将LinkedHashMap内的值重新输出到sortList
                    sortList.clear()
                    linkedMap.forEach{
                        sortList.add(it.value)
                    }

                    if (sortList.size == 0) {
                        inflate.noData.visibility = View.VISIBLE
                        inflate.list.visibility = View.GONE
                    } else {
                        inflate.noData.visibility = View.GONE
                        inflate.list.visibility = View.VISIBLE
                    }
                    // The adapter now reports positions into sortList, which onContentSelect
                    // honours by checking the search text.
                    adapter.setDataNotify(sortList)
                } else {
                    inflate.clear.visibility = View.INVISIBLE
                    inflate.list.visibility = View.VISIBLE
                    inflate.indexes.visibility = View.VISIBLE
                    // Clearing the query restores the level that was on screen before searching,
                    // since searchList is untouched by the search.
                    adapter.setDataNotify(searchList)
                }
            }
        })
        inflate.clear.setOnClickListener { inflate.searchEt.setText("") }
        // Toggles the status filter and refetches from the top level; the breadcrumbs are cleared
        // because onSuccess rebuilds list and searchList from scratch.
        inflate.llyQuit.setOnClickListener {
            if (status == 1 ) {
                inflate.ivQuit.setImageResource(R.mipmap.round_click)
                status = -1
            } else{
                inflate.ivQuit.setImageResource(R.mipmap.round_noclick)
                status = 1
            }
            layerList.clear()
            layerAdapter.notifyDataSetChanged()
            getContent()

            //搜索内容
            if (inflate.searchEt.text.isNotEmpty()) {
                sortList.clear()
                inflate.searchEt.setText("")
                KeyBoardUtils.hideInput(this , inflate.searchEt)
            }
        }
        inflate.llyShow.setOnClickListener {
            if (checkedList.size > 0) {
                // The dialog is created once and reused, made non-cancelable so it closes through
                // its own controls.
                if (dialog == null) {
                    dialog = ContactSelectedListDialog(mContext).apply{
                        setCancelable(false)
                    }
                }
                dialog?.show()
                dialog?.setParameter(checkedList)
                // The dialog hands back the edited selection; it replaces checkedList and the
                // count shown beside the button.
                dialog?.setCreateListener {
                    inflate.tvCount.text = "("+it.size.toString()+")"
                    checkedList.clear()
                    checkedList.addAll(it)
                    // Check marks are re-derived by email for staff rows of the current level
                    // only; deeper levels get synced by getContactCheckState when opened, which
                    // only acts for EM001 and "all".
                    if (it.size > 0) {
                        for (i in 0 until searchList.size) {
                            if (searchList[i] is StaffBean) {
                                val bean = searchList[i] as StaffBean
                                bean.isCheck = false
                                for (j in it.indices) {
                                    if (bean.email == it[j].content) bean.isCheck = true
                                }
                            }
                        }
                    } else {
                        for (i in 0 until searchList.size) {
                            if (searchList[i] is StaffBean) {
                                val bean = searchList[i] as StaffBean
                                bean.isCheck = false
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // finish only schedules the close, so the event below is still posted; with no picks
        // nothing is posted at all.
        inflate.tvAccept.setOnClickListener {
            finish()
            if (checkedList.size > 0) {
                    //目前没根据moduleFlag = "EM001" 做一个特意返回值
                    EventBus.getDefault().removeStickyEvent(EventUtils.ClientsSelEvent::class.java)
                    EventBus.getDefault().post(EventUtils.ClientsSelEvent(checkedList))
            }
        }
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {

    }

    /**
     * Parses the response as a list of DepartmentChoiceBean, strips contacts without email at
     * every depth, then shows the top level with pinned rows and replays the cached drill path.
     */
    override fun onSuccess(
        response: Any?,
        code: Int,
        body: Map<String, Any>?,
        query: Map<String, Any>?
    ) {
        val listDept = GsonUtils.GsonToObject<ArrayList<DepartmentChoiceBean>>(
            response.toString(),
            object :
                TypeToken<List<DepartmentChoiceBean>>() {}.type
        )  as ArrayList<DepartmentChoiceBean>

        //过滤 邮箱地址 为空的联系人
        listDept.forEach { bean->
            bean.removeContactsWithEmptyEmail()
        }

        list.clear()
        searchList.clear()
        list.addAll(listDept)
        // Each pinned row is inserted at index 0, so the final order is reversed: myself (-3),
        // subordinate (-2), all (-1), then the departments; EM001 gets only myself and all.
        if (styleFlag != 0) {
            val data = DepartmentChoiceBean()
            data.deptName = getString(R.string.mail_list_all)
            data.dkey = -1
            list.add(0,data)
            if (moduleFlag != "EM001") {
                val data = DepartmentChoiceBean()
                data.deptName = getString(R.string.subordinate)
                data.dkey = -2
                list.add(0,data)
            }
            val data1 = DepartmentChoiceBean()
            data1.deptName = getString(R.string.schedule_myself)
            data1.dkey = -3
            list.add(0,data1)
        }
        // searchList starts as a copy of the top level, so resetting to the top level later is
        // just a copy of list.
        searchList.addAll(list)
        adapter.setDataNotify(searchList)

        //记录剩余层的选中index
        val mapCache = DataHolder.getInstance().retrieveData("CacheOwnerChoiceMap") as LinkedHashMap<String, Int>
        // Replay relies on LinkedHashMap order: each stored position is applied to the level the
        // previous step opened, e.g. {"D1":4,"D2":2} opens row 4, then row 2 inside it.
        for ((key, value) in mapCache) {
            onNextSelect(value)
        }
    }

    //点击 人 或 部门进行跳转
    override fun onContentSelect(position: Int) {
        LG.i("onContentSelect $position")
        // The same position means different rows depending on which list is on screen, so the
        // source follows the search box state.
        val content: Any = if (inflate.searchEt.text.isNotEmpty()) sortList[position] else  searchList[position]
        val listState = ArrayList<ParticipantBean>()
        if ( content is StaffBean && !content.isCheck ) {
            // Maps picks with the same email to null and keeps the rest, e.g. picks [a@x, b@x] and
            // a tap on the a@x row leave [b@x].
            val map = checkedList.map {
                if ( it.content == content.email ) null
                else  it
            }
            checkedList.clear()
            map.forEach {
                if (it != null)  checkedList.add(it)
            }
            inflate.tvCount.text = "("+checkedList.size.toString()+")"
            return
        }
        val bean = ParticipantBean()
        // Department picks reuse dkey as the id and the department name as both name and avatar,
        // so pinned rows yield ids such as "-3".
        if (content is DepartmentChoiceBean) {
            bean.ctid = content.dkey.toString()
            bean.realname = content.deptName
            bean.avatar = content.deptName
            listState.add(bean)
            key = "ownerDeptKey"
        } else if (content is StaffBean){
            bean.ctid = content.ctId.toString()
            bean.realname = content.realName
            bean.avatar = content.email
            listState.add(bean)
            key = "ownerCtId"
        }
        if (listState.isNotEmpty()) {
                if (moduleFlag == "EM001") {
                    val staffBeanList = ArrayList<ContactSortModel>()
                    for (participant in listState) {
                        val model = ContactSortModel()
                        // The id text is parsed back to a number, e.g. a department with dkey -1
                        // gives ctId -1 and a staff row with ctId 57 gives 57.
                        model.ctId = participant.ctid!!.toLong()
                        model.name = participant.realname
                        staffBeanList.add(model)
                    }
                    EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelEvent::class.java)
                    // The 100 passed with the event tags it for whatever screen receives it; this
                    // screen closes right after posting.
                    EventBus.getDefault().post(EventUtils.ContentSelEvent(staffBeanList, 100))
                    finish()
                } else {
                    for (i in 0 until listState.size) {
                        val checkBean = CheckBean()
                        // content holds the email for staff picks and the department name for
                        // department picks, and picks already present are not matched against it.
                        checkBean.content = listState[i].avatar
                        checkBean.name = listState[i].realname
                        checkedList.add(checkBean)
                    }
                        inflate.tvCount.text = "("+checkedList.size.toString()+")"
                }
            // Saving the path here is what lets the next onSuccess reopen the same level.
            DataHolder.getInstance().saveData("CacheOwnerChoiceMap", recordMap)
        } else {  ToastUtil.showToast("数据异常！！")  }
    }

    //点击 右箭头进行下钻
    override fun onNextSelect(position: Int) {
        if (position < searchList.size) {
            if (searchList[position] is DepartmentChoiceBean) {
                val bean = searchList[position] as DepartmentChoiceBean
                layerList.add(bean)
                searchList.clear()
                // On the first drill the back-to-top crumb is put in front, so layerList goes from
                // [] to [top, dept] and never holds a single entry.
                if (layerList.size == 1) {
                    val first = DepartmentChoiceBean()
                    first.deptName = getString(R.string.back_first_level)
                    first.dkey = -4
                    layerList.add(0, first)
                }
                if (styleFlag != 0) {
                    val data = DepartmentChoiceBean()
                    data.deptName = getString(R.string.mail_list_all)
                    data.dkey = -1
                    searchList.add(0,data)
                    if (moduleFlag != "EM001") {
                        val data = DepartmentChoiceBean()
                        data.deptName = getString(R.string.subordinate)
                        data.dkey = -2
                        searchList.add(0,data)
                    }
                    val data1 = DepartmentChoiceBean()
                    data1.deptName = getString(R.string.schedule_myself)
                    data1.dkey = -3
                    searchList.add(0,data1)
                }
                //判断选中的联系人
                getContactCheckState(bean.contacts)
                // Sub-departments are listed before people on every level, after the pinned rows.
                searchList.addAll(if (moduleFlag != "EM001" && moduleFlag != "all" ) bean.children else bean.child)
                searchList.addAll(if (moduleFlag != "EM001" && moduleFlag != "all" ) bean.accountList else bean.contacts )
                adapter.setDataNotify(searchList)
                layerAdapter.setDataNotify(layerList)
                // Re-putting a dCode already stored keeps its old place in recordMap but updates
                // the position.
                recordMap[bean.dCode] = position   //记录选中index
            }
        }
    }

    override fun showLoading(content: String?, code: Int) {

    }

    /**
     * Steps back one level: with three or more crumbs the last is popped and the new last one is
     * rebuilt, two crumbs return to the top level, and an empty row closes the screen.
     */
    private fun onBackSelect() {
        // Example: [top, A, B] pops B and shows A's contents; [top, A] falls to the next branch
        // and shows the top level.
        if (layerList.size > 2) {
            layerList.removeAt(layerList.size-1)
            if (layerList[layerList.size-1] is DepartmentChoiceBean) {
                val bean = layerList[layerList.size-1] as DepartmentChoiceBean
                searchList.clear()
                if (styleFlag != 0) {
                    val data = DepartmentChoiceBean()
                    data.deptName = getString(R.string.mail_list_all)
                    data.dkey = -1
                    searchList.add(0, data)
                    if (moduleFlag != "EM001") {
                        val data = DepartmentChoiceBean()
                        data.deptName = getString(R.string.subordinate)
                        data.dkey = -2
                        searchList.add(0, data)
                    }
                    val data1 = DepartmentChoiceBean()
                    data1.deptName = getString(R.string.schedule_myself)
                    data1.dkey = -3
                    searchList.add(0, data1)
                }
                getContactCheckState(bean.contacts)
                searchList.addAll(if (moduleFlag != "EM001" && moduleFlag != "all" ) bean.children else  bean.child)
                searchList.addAll(if (moduleFlag != "EM001" && moduleFlag != "all" ) bean.accountList else bean.contacts )
                adapter.setDataNotify(searchList)
                layerAdapter.setDataNotify(layerList)
                // The last recorded dCode matches the crumb just popped, since both are appended
                // together in onNextSelect.
                removeRecordMapLast()
            }
        } else if (layerList.size > 1) {
            layerList.clear()
            searchList.clear()
            searchList.addAll(list)
            adapter.setDataNotify(searchList)
            layerAdapter.setDataNotify(layerList)
            removeRecordMapLast()
        } else {
            finish()
        }
    }

    /**
     * Jumps to the breadcrumb at position, keeping the crumbs up to and including it and
     * rebuilding the rows of that department.
     */
    override fun onLayerSelect(position: Int) {
        // Position 0 is always the back-to-top crumb, so the whole path and its record are
        // dropped.
        if (position == 0) {
            layerList.clear()
            searchList.clear()
            searchList.addAll(list)
            adapter.setDataNotify(searchList)
            layerAdapter.setDataNotify(layerList)
            recordMap.clear()  //清除剩余层记录index
        } else {
            val data = ArrayList<Any>()
            for (i in 0 until layerList.size) {
                // Crumbs before the chosen one are kept as they are; those after it are skipped,
                // e.g. position 1 on [top, A, B, C] keeps [top, A].
                if (i < position) data.add(layerList[i])
                else {
                    if (i == position) {
                        data.add(layerList[i])
                        if (layerList[i] is DepartmentChoiceBean) {
                            val bean = layerList[i] as DepartmentChoiceBean
                            searchList.clear()
                            if (styleFlag != 0) {
                                val data = DepartmentChoiceBean()
                                data.deptName = getString(R.string.mail_list_all)
                                data.dkey = -1
                                searchList.add(0, data)
                                if (moduleFlag != "EM001") {
                                    val data = DepartmentChoiceBean()
                                    data.deptName = getString(R.string.subordinate)
                                    data.dkey = -2
                                    searchList.add(0, data)
                                }
                                val data1 = DepartmentChoiceBean()
                                data1.deptName = getString(R.string.schedule_myself)
                                data1.dkey = -3
                                searchList.add(0, data1)
                            }
                            getContactCheckState(bean.contacts)
                            searchList.addAll(if (moduleFlag != "EM001"  && moduleFlag != "all" ) bean.children else  bean.child)
                            searchList.addAll(if (moduleFlag != "EM001" && moduleFlag != "all" ) bean.accountList else bean.contacts)
                            adapter.setDataNotify(searchList)
                            // Trims the recorded path at the chosen department so a later replay
                            // stops there too.
                            removeAfterMap(bean.dCode)
                        }
                    }
                }
            }
            layerList.clear()
            layerList.addAll(data)
            layerAdapter.setDataNotify(layerList)
        }
    }

    /**
     * Fills sortList from the full top level, keeping pinned rows, searching inside each
     * department and matching top-level staff by name.
     */
    private fun getSortList(sort: String) {
        sortList.clear()
        LG.i("sort : $sort")
        // Quoting makes the query literal and the flag ignores case, so "li" finds "Li Na" and
        // "Ali", and a "." only matches a real dot.
        val pattern = Pattern.compile(Pattern.quote(sort), Pattern.CASE_INSENSITIVE)
        for (i in 0 until list.size) {
            if (list[i] is DepartmentChoiceBean){
                val bean = list[i] as DepartmentChoiceBean
                if (bean.dkey < 0) sortList.add(list[i])  //dkey < 0 为固定项，直接保留
                else getSortList(sort,bean)
            }
            if (list[i] is StaffBean){
                val bean = list[i] as StaffBean
                val matcher = pattern.matcher(bean.realName)
                if (matcher.find()) sortList.add(list[i])
            }
        }
    }

    /**
     * Walks one department and its descendants depth-first, appending staff whose real name
     * contains the query; sub-departments are searched before the department's own people.
     */
    private fun getSortList(sort: String, top: DepartmentChoiceBean) {
        val bean: DepartmentChoiceBean
        if (top.deptName.indexOf(sort, 0, false) >= 0) {
            bean = DepartmentChoiceBean().also {
                it.dkey = top.dkey
                it.deptName = top.deptName
            }
            LG.i("sort add" + bean.deptName)
        }

        // The branch mirrors the module split used for the request, since the two URLs fill
        // different child and people fields.
        if (moduleFlag != "EM001" && moduleFlag != "all" ) {
            if (top.children.size > 0) {
                for (i in top.children.indices) getSortList(sort, top.children[i])
            }
            if (top.accountList.size > 0) {
                val pattern = Pattern.compile(Pattern.quote(sort), Pattern.CASE_INSENSITIVE)
                for (j in top.accountList.indices) {
                    val matcher = pattern.matcher(top.accountList[j].realName)
                    if (matcher.find()) sortList.add(top.accountList[j])
                }
            }
        } else {
            if (top.child.size > 0) {
                for (i in top.child.indices) getSortList(sort, top.child[i])
            }
            if (top.contacts.size > 0) {
                val pattern = Pattern.compile(Pattern.quote(sort), Pattern.CASE_INSENSITIVE)
                for (j in top.contacts.indices) {
                    val matcher = pattern.matcher(top.contacts[j].realName)
                    if (matcher.find()) sortList.add(top.contacts[j])
                }
            }
        }
    }

    /**
     * Drops the most recently inserted key, e.g. {"D1":3,"D2":5} becomes {"D1":3}; an empty map is
     * left as is.
     */
    private fun removeRecordMapLast() {
        if (recordMap.isNotEmpty()) {
            val removeKey = recordMap.keys.lastOrNull()
            if (removeKey != null) {
                recordMap.remove(removeKey)
            }
        }
    }

    //根据历史记录移除 dCode 之后的记录
    private fun removeAfterMap(dCode: String) {
        // The scan only ensures removeAfter is called when dCode is actually recorded, and at most
        // once.
        for ((key, value) in recordMap) {
            if (key == dCode) {
                MethodManage.removeAfter(recordMap, key)
                break
            }
        }
    }

    /**
     * Marks each contact as checked when some pick's content equals its email; for other modules
     * it leaves the beans untouched.
     */
    private fun getContactCheckState(contacts: ArrayList<StaffBean>) {
        if ( moduleFlag == "EM001" ||  moduleFlag == "all" ) {
            contacts.forEach { staffBean ->
                staffBean.isCheck =  checkedList.any {
                    it.content == staffBean.email
                }
            }
        }
    }

    /**
     * Created on the first llyShow click and kept for the life of the screen.
     */
    private var dialog: ContactSelectedListDialog? = null

    /**
     * Current picks, seeded from InputPersonList and edited by row taps and by the dialog; its
     * size is what tvCount shows.
     */
    private val checkedList = ArrayList<CheckBean>()

    //递归过滤掉email为空的联系人
    fun DepartmentChoiceBean.removeContactsWithEmptyEmail() {
        // 首先，移除当前对象中的空邮箱联系人
        contacts.removeAll { it.email.isNullOrEmpty() }

        // 接着，遍历child,移除空邮箱联系人
        child.forEach { childBean ->
            childBean.removeContactsWithEmptyEmail()
        }

        // Both child and children are walked because which field holds sub-departments depends on
        // the module that made the request.
        children.forEach { childBean ->
            childBean.removeContactsWithEmptyEmail()
        }
    }

}
