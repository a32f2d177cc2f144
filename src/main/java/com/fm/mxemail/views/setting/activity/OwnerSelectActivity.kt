/*
 * Lets the user pick one department or staff member from an organization tree and sends the pick
 * back through EventBus. Opening the screen requests the structure for the module code, and the
 * reply fills list, the root level, with built-in entries put ahead for some types, and
 * searchList, the level on screen. Tapping into a department pushes it onto layerList, the
 * breadcrumb path, and replaces searchList with its sub-departments and contacts; the back button
 * and breadcrumb taps trim that path. Typing in the search box fills sortList from a recursive
 * name search and shows it instead of searchList.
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
import com.fm.mxemail.databinding.ActivityOwnerSelectBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.DepartmentBean
import com.fm.mxemail.model.bean.ParticipantBean
import com.fm.mxemail.model.bean.StaffBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.setting.adapter.OwnerLayerAdapter
import com.fm.mxemail.views.setting.adapter.OwnerSelectAdapter
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.LinkedHashMap

class OwnerSelectActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    XRecyclerView.LoadingListener, OwnerSelectAdapter.OwnerSelectListener, OwnerLayerAdapter.LayerSelectListener {
    private val inflate by lazy { ActivityOwnerSelectBinding.inflate(layoutInflater) }
    /**
     * Passed as the request code for the structure request; nothing here changes it.
     */
    private var index = 0
    /**
     * Set on selection to the name the chosen id is sent under: ownerDeptKey for a department,
     * ownerCtId for a staff member.
     */
    private var key: String = ""
    /** The caller's "type" extra, handed back in AccountDropEvent. */
    private var type = 0
    private var title: String = ""
    /**
     * Entries of the level on screen while the search box is empty; onContentSelect and
     * onNextSelect index into it by adapter position.
     */
    private var searchList: ArrayList<Any> = ArrayList()
    /**
     * Search hits for the current text, rebuilt on each text change and shown in place of
     * searchList.
     */
    private var sortList: ArrayList<Any> = ArrayList()
    /**
     * Root level: the parsed departments plus any built-in entries; the source both for searching
     * and for returning to the top.
     */
    private var list: ArrayList<Any> = ArrayList()
    /**
     * Breadcrumb path: the back-to-first-level entry at index 0, then each department entered,
     * deepest last.
     */
    private var layerList: ArrayList<Any> = ArrayList()
    private val adapter: OwnerSelectAdapter = OwnerSelectAdapter(this)
    private val layerAdapter: OwnerLayerAdapter = OwnerLayerAdapter(this)
    /**
     * Module code sent as moduleCode; the ModuleFlag extra replaces it when present.
     */
    private var moduleFlag = "SC001"

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar collapses to a white strip of status-bar height, with dark status icons on
        // it.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        inflate.back.setOnClickListener { onBackSelect() }
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Non-empty text swaps the list to search hits and hides the breadcrumb; clearing it
            // restores searchList, which searching leaves untouched, so the user returns to the
            // same level.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                    inflate.indexes.visibility = View.GONE
                    getSortList(s.toString())
                    adapter.setDataNotify(sortList)
                } else {
                    inflate.clear.visibility = View.INVISIBLE
                    inflate.indexes.visibility = View.VISIBLE
                    adapter.setDataNotify(searchList)
                }
            }
        })
        val linearManager = LinearLayoutManager(this)
        linearManager.orientation = RecyclerView.VERTICAL
        inflate.list.layoutManager = linearManager
        inflate.list.adapter = adapter
        // Load-more is enabled, but onLoadMore only ends the spinner, so no further pages are
        // requested.
        inflate.list.setPullRefreshEnabled(false)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        val layoutManager = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
        inflate.indexes.layoutManager = layoutManager
        inflate.indexes.adapter = layerAdapter
        type = intent.getIntExtra("type", 0)
        moduleFlag = intent?.getStringExtra("ModuleFlag") ?: moduleFlag
        inflate.searchEt.hint =
            "${getString(R.string.follow_up_title17)}${getString(R.string.follow_up_title23)}" +
                    "/${getString(R.string.department)}"
        inflate.llyQuit.visibility = View.GONE
        getContent()
        // The loading indicator shown here is hidden by stopLoading.
        App.loadingDefault(mActivity)
    }

    /**
     * Sends moduleFlag as moduleCode in a query request whose request code is index.
     */
    private fun getContent() {
        val body: MutableMap<String, Any?> = LinkedHashMap()
        body["moduleCode"] = moduleFlag
        mPresenter.getRequestObjectAsQuery(
            index, body,
            HttpManager.URLRequestObjectAsQueryMap.getCustomerStructure
        )
    }

    override fun stopLoading(code: Int) {
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
        App.hideLoading()
    }

    override fun showLoading(content: String?, code: Int) {}
    override fun showErrorMsg(msg: String?, code: Int) {}
    /**
     * A reply without a dept key is ignored. Otherwise the parsed departments are appended to
     * list, built-in entries are put in front according to type, and the whole root is copied into
     * searchList for display.
     */
    override fun onSuccess(`object`: Any?, code: Int, mapBody: Map<String?, Any?>?, mapHeader: Map<String?, Any?>?) {
        val json = `object` as JsonObject
        if (json.has("dept")) {
            val listType = object : TypeToken<List<DepartmentBean?>?>() {}.type
            val bean: List<DepartmentBean?> = GsonUtils.GsonToObject(json["dept"].toString(), listType)
            list.addAll(bean as MutableList<Any>)
            // Each built-in entry is inserted at index 0, so the last one inserted ends up first:
            // for type 100 the order is myself (-3), subordinate (-2), all (-1), then the
            // departments.
            if (type == 100) {
                var bean = DepartmentBean()
                bean.deptName = getString(R.string.mail_list_all)
                bean.dkey = -1
                list.add(0, bean)
                bean = DepartmentBean()
                bean.deptName = getString(R.string.subordinate)
                bean.dkey = -2
                list.add(0, bean)
                bean = DepartmentBean()
                bean.deptName = getString(R.string.schedule_myself)
                bean.dkey = -3
                list.add(0, bean)
            } else if (type == 103) {
                var bean = DepartmentBean()
                bean.deptName = getString(R.string.mail_list_all)
                bean.dkey = 0
                list.add(0, bean)
                bean = DepartmentBean()
                bean.deptName = getString(R.string.schedule_myself)
                bean.dkey = -3
                list.add(0, bean)
            }
            searchList.addAll(list)
            adapter.setDataNotify(searchList)
        }
    }

    /**
     * The position refers to sortList while the search box has text and to searchList otherwise,
     * matching what the adapter was last given.
     */
    override fun onContentSelect(position: Int) {
        LG.i("onContentSelect $position")
        val s = inflate.searchEt.text
        var data: Any? = null
        if (s.isNotEmpty()) {
            data = sortList[position]
        } else {
            data = searchList[position]
        }
        val result = ArrayList<ParticipantBean>()
        val bean = ParticipantBean()
        // A department is returned by its dkey, so a built-in entry yields a negative id such as
        // -3; a staff member is returned by ctId. Both carry a department code.
        if (data is DepartmentBean) {
            data.run {
                bean.ctid = dkey.toString()
                bean.realname = deptName
                bean.dcode = dCode
                result.add(bean)
                key = "ownerDeptKey"
            }
        } else if (data is StaffBean) {
            data.run {
                bean.ctid = ctId.toString()
                bean.realname = realName
                bean.dcode  = data.dcode
                result.add(bean)
                key = "ownerCtId"
            }
        }
        // Any stored sticky AccountDropEvent is removed before the new event is posted, so it
        // cannot be delivered later in place of this pick. An item of any other type yields no
        // result and shows a toast instead of closing.
        if (result.size > 0) {
            EventBus.getDefault().removeStickyEvent(EventUtils.AccountDropEvent::class.java)
            EventBus.getDefault().post(EventUtils.AccountDropEvent(result, type, key))
            finish()
        } else {
            ToastUtil.showToast("数据异常！！")
        }
    }

    /**
     * Enters a department: it is pushed onto the path, and its sub-departments followed by its
     * contacts replace searchList. Non-department items and out-of-range positions do nothing.
     */
    override fun onNextSelect(position: Int) {
        if (position < searchList.size) {
            val data = searchList[position]
            if (data is DepartmentBean) {
                layerList.add(data)
                searchList.clear()
                // On the first step in, a back-to-first-level entry (dkey -4) is put at index 0,
                // so a path one department deep has size 2.
                if (layerList.size == 1) {
                    val bean = DepartmentBean()
                    bean.deptName = getString(R.string.back_first_level)
                    bean.dkey = -4
                    layerList.add(0, bean)
                }
                data.run {
                    searchList.addAll(child as MutableList<Any>)
                    // Contacts receive the department's dCode, so a pick carries it into
                    // ParticipantBean.dcode.
                    for (i in contacts) {
                        i.dcode = data.dCode
                    }
                    searchList.addAll(contacts as MutableList<Any>)
                }
                adapter.setDataNotify(searchList)
                layerAdapter.setDataNotify(layerList)
            }
        }
    }

    /**
     * Size above 2: drop the deepest department and show its parent, so [back, A, B] becomes
     * [back, A] showing A. Size 2: only one department is open, so return to the root. Otherwise
     * no department is open and the screen closes.
     */
    private fun onBackSelect() {
        if (layerList.size > 2) {
            layerList.removeAt(layerList.size - 1)
            val data = layerList[layerList.size - 1]
            if (data is DepartmentBean) {
                searchList.clear()
                data.run {
                    searchList.addAll(child as MutableList<Any>)
                    searchList.addAll(contacts as MutableList<Any>)
                }
                adapter.setDataNotify(searchList)
                layerAdapter.setDataNotify(layerList)
            }
        } else if (layerList.size > 1) {
            layerList.clear()
            searchList.clear()
            searchList.addAll(list)
            adapter.setDataNotify(searchList)
            layerAdapter.setDataNotify(layerList)
        } else {
            finish()
        }
    }

    /**
     * Tapping index 0, the back-to-first-level entry, returns to the root. Any other index keeps
     * the path up to and including it and shows that department, so tapping 2 in [back, A, B, C]
     * leaves [back, A, B] showing B.
     */
    override fun onLayerSelect(position: Int) {
        if (position == 0) {
            layerList.clear()
            searchList.clear()
            searchList.addAll(list)
            adapter.setDataNotify(searchList)
            layerAdapter.setDataNotify(layerList)
        } else {
            val temList: MutableList<Any> = ArrayList()
            for (i in layerList.indices) {
                if (i < position) {
                    temList.add(layerList[i])
                } else if (i == position) {
                    temList.add(layerList[i])
                    val data = layerList[i]
                    if (data is DepartmentBean) {
                        searchList.clear()
                        data.run {
                            searchList.addAll(child as MutableList<Any>)
                            searchList.addAll(contacts as MutableList<Any>)
                        }
                        adapter.setDataNotify(searchList)
                    }
                }
            }
            layerList.clear()
            layerList.addAll(temList)
            layerAdapter.setDataNotify(layerList)
        }
    }

    /**
     * Pull refresh is disabled; both callbacks only end their spinner.
     */
    override fun onRefresh() {
        inflate.list.refreshComplete()
    }

    override fun onLoadMore() {
        inflate.list.loadMoreComplete()
    }

    /**
     * Walks the root level: top departments go through the recursive search, and root staff are
     * matched by realName. Matching is a case-sensitive substring test.
     */
    private fun getSortList(sort: String) {
        sortList.clear()
        LG.i("sort : $sort")
        for (`object` in list) {
            if (`object` is DepartmentBean) {
                `object`.run {
                    // Negative keys mark the built-in entries, which always stay in the results
                    if (dkey < 0) {
                        sortList.add(`object` as Any)
                    } else {
                        getSortList(sort, `object`)
                    }
                }
            }
            if (`object` is StaffBean) {
                `object`.run {
                    if (realName.contains(sort)) {
                        LG.i("sort add" + realName)
                        sortList.add(`object` as Any)
                    }
                }
            }
        }
    }

    /**
     * Depth-first: a matching department comes before the hits from its sub-departments, which
     * come before its own matching contacts. Matching contacts are given this department's dCode.
     */
    private fun getSortList(sort: String, top: DepartmentBean) {
        if (top.deptName.contains(sort)) {
            // The hit is a new bean holding only dkey, deptName and dCode, without children or
            // contacts.
            val bean = DepartmentBean()
            top.run {
                bean.dkey = dkey
                bean.deptName = top.deptName
                bean.dCode = dCode
            }
            LG.i("sort add" + bean.deptName)
            sortList.add(bean)
        }
        if (top.child.size > 0) {
            for (dept in top.child) {
                getSortList(sort, dept)
            }
        }
        if (top.contacts.size > 0) {
            for (staff in top.contacts) {
                if (staff.realName.contains(sort)) {
                    LG.i("sort add" + staff.realName)
                    staff.dcode = top.dCode
                    sortList.add(staff)
                }
            }
        }
    }
}
