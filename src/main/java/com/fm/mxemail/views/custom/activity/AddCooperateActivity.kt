/*
 * Lets the user add collaborators to a customer or contact record with per-module access rights,
 * or edit one existing collaborator's rights. Intent extras set the mode and data; loadData then
 * requests the permission catalogue (request code 1), and onSuccess filters it against tabList,
 * groups it by module into beans and hands that list to the adapter. People are chosen in
 * AccountDropListActivity and come back through an EventBus ContentSelEvent into checkedList. The
 * permission dialog changes beans in place, and saving builds its payload from beans (request code
 * 2), then posts a list refresh event and finishes.
 */
package com.fm.mxemail.views.custom.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityAddCooperateBinding
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CooperateListBean
import com.fm.mxemail.model.bean.CooperateTabBean
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.custom.adapter.CustomAddCooperateAdapter
import com.fm.mxemail.views.mail.activity.AccountDropListActivity
import com.fm.mxemail.views.mail.adapter.NameAdapter
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.fm.mxemail.widget.view.ContactSortModel
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 添加-新增客户和联系人协助人
 */
class AddCooperateActivity() : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    /**
     * Created lazily on first use; getLayoutId passes its root to BaseActivity as the screen's
     * view.
     */
    private val inflate: ActivityAddCooperateBinding by lazy {
        ActivityAddCooperateBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): View {
        return inflate.root
    }

    /**
     * Module/function pairs from the launching screen; only catalogue functions matching one of
     * these become rows.
     */
    private var tabList: ArrayList<CooperateTabBean> = arrayListOf()
    private var masterKeyId: String = "" // ID
    private var moduleFlag: String = "" // 模块标识

    private var adapter = CustomAddCooperateAdapter() // 分配权限适配器
    private var nameAdapter = NameAdapter()           // 已选人员适配器
    private var currentIndex = 0                      // 当前选中适配器索引
    private var moreDialog: MoreListFillDialog? = null
    private var checkedList: ArrayList<ContactSortModel> = arrayListOf() // 已选人
    /**
     * One entry per module group. The same list is shown by the adapter, changed by the permission
     * dialog and read when saving.
     */
    private var beans: ArrayList<CooperateListBean> = arrayListOf()

    private var flag = 0                 // 0->添加 1->编辑
    private var cooperateCtId: String? = null        // 进入编辑页协助人ctId->cooperateCtId
    private var cooperateItem: CooperateListBean? = null // 进入编辑页 列表单条数据

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Registers before anything else so the person picker's result can arrive. The guard matters
     * because EventBus throws if the same subscriber registers twice.
     */
    override fun loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // With the toolbar hidden, toolLay shrinks to status-bar height and becomes a white spacer
        // under light-status-bar (dark) icons.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity!!)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        // initData must run before the request: the request reads moduleFlag, and the response
        // handling reads tabList, flag and cooperateItem.
        initData()
        setOnClick()
        getAllDoCustomCooperates()
    }

    private fun initData() {
        // The caller must supply this extra; the cast fails if it is absent.
        tabList = intent.getSerializableExtra("CooperateTabList") as ArrayList<CooperateTabBean>
        // Calling toString on a missing extra gives the text "null", not an empty string.
        masterKeyId = intent?.getStringExtra("MasterKeyId").toString()
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        flag = intent.getIntExtra("CooperateEditFlag", 0)
        // Edit mode also needs CooperateItem (the saved permissions) and CooperateCtId. The header
        // shows the collaborator's name, and the person picker is hidden.
        if (flag == 1) {
            cooperateItem = intent.getSerializableExtra("CooperateItem") as CooperateListBean
            cooperateCtId = intent?.getStringExtra("CooperateCtId").toString()
            val cooperateName = intent?.getStringExtra("CooperateName").toString()
            inflate.tvHeader.text = cooperateName + " " + getString(R.string.personal_permission)
            inflate.rlyPerson.visibility = View.GONE
        }

        val manager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.recycler.layoutManager = manager
        inflate.recycler.adapter = adapter

        // Selected people appear as chips that wrap from the start edge.
        val manager1 =
            FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
        inflate.recyclerPerson.layoutManager = manager1
        inflate.recyclerPerson.adapter = nameAdapter
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        // Passes the current selection so the picker can show it; the new selection returns via
        // onEventMainThread with type 1.
        inflate.llyPerson.setOnClickListener {
            val intent = Intent(this@AddCooperateActivity, AccountDropListActivity::class.java)
            intent.putParcelableArrayListExtra("SourceDateList", checkedList)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        // flag chooses between the add request and the edit request.
        inflate.tvSave.setOnClickListener {
            if (flag == 0) {
                getSaveCustomCooperates()
            } else {
                getEditCustomCooperates()
            }
        }
        // Keeps checkedList in step when a chip is closed, so that person is left out of toCtIds
        // on save.
        nameAdapter.setClickCloseListon {
            checkedList.removeAt(it)
        }
        adapter.setOnItemClickListener(object : CustomAddCooperateAdapter.OnItemClickListener {
            override fun onItemPermissionListener(position: Int) {
                currentIndex = position
                // The dialog is built once and reused. Its option indexes 0, 1 and 2 are the
                // status values stored on the bean.
                if (moreDialog == null) {
                    val strings = arrayListOf(
                        getString(R.string.full_access),
                        getString(R.string.part_access),
                        getString(R.string.business_access)
                    )
                    moreDialog = MoreListFillDialog(mContext, strings)
                    moreDialog!!.setCancelable(true)
                }
                moreDialog?.show()

                // 弹框选择权限  -> 只刷新item对应选中和未选中状态  0->完全访问 1->部分访问 2->业务模块
                moreDialog?.setCreateListener {
                    moreDialog?.dismiss()
                    beans[position].status = it
                    // Option 2 checks only the first two functions and unchecks the rest, and only
                    // when the group has more than one. Options 0 and 1 check all of them.
                    // Example: with four functions, 2 gives [true,true,false,false] and 0 gives
                    // all true.
                    if (it == 2) {
                        if (beans[position].permission.size > 1) {
                            for (j in 0 until beans[position].permission.size) {
                                beans[position].permission[j].isCheck = j == 0 || j == 1
                            }
                        }
                    } else {
                        if (beans[position].permission.size > 0) {
                            for (j in 0 until beans[position].permission.size) {
                                beans[position].permission[j].isCheck = true
                            }
                        }
                    }
                    adapter.notifyItemChanged(position)
                }
            }
        })
    }

    /**
     * 所有业务权限模块
     */
    private fun getAllDoCustomCooperates() {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["type"] = "operatePersonRight"
        map["optModuleCode"] = moduleFlag
        map["isNewArchCompany"] = true
        // Request code 1 routes the response to the catalogue branch of onSuccess.
        mPresenter.getRequestArrayAsQuery(
            1,
            map,
            HttpManager.URLRequestArrayQueryMap.getAllDoCustomCooperates
        )
    }

    /**
     * 新增协助人
     */
    private fun getSaveCustomCooperates() {
        // Adding requires at least one selected person.
        if (checkedList.size <= 0) {
            ToastUtil.show(mContext, getString(R.string.least_one_collaborator))
            return
        }
        // Joins ctIds with commas and drops the trailing one, so "a" and "b" become "a,b". The
        // list is known to be non-empty here.
        val stringBuilder = StringBuilder()
        for (i in checkedList.indices) {
            stringBuilder.append(checkedList[i].ctId).append(",")
        }
        val ctIdsString = stringBuilder.substring(0, stringBuilder.length - 1)

        // Collects the rights of every checked function across all groups into one comma list. It
        // is empty when nothing is checked.
        val right = StringBuilder()
        for (i in beans.indices) {
            for (j in beans[i].permission.indices) {
                if (beans[i].permission[j].isCheck) {
                    right.append(beans[i].permission[j].rights).append(",")
                }
            }
        }
        val rightString = if (right.isEmpty()) "" else right.substring(0, right.length - 1)
        val map: MutableMap<String, Any> = mutableMapOf()
        map["identFieldValue"] = masterKeyId
        map["optModuleCode"] = moduleFlag
        map["isNewArchCompany"] = true
        map["toCtIds"] = ctIdsString
        map["rights"] = rightString
        // Starts at 0 and becomes 1 if any group holding an EM001 function has mailState set.
        // break leaves only the inner loop, but the value can only move from 0 to 1.
        map["viewCustomerAllMail"] = 0
        for (i in beans.indices) {
            for (j in beans[i].permission.indices) {
                if (beans[i].permission[j].moduleCode == "EM001") {
                    if (beans[i].mailState) {
                        map["viewCustomerAllMail"] = 1
                        break
                    }
                }
            }
        }
        // Request code 2 leads to the refresh-and-finish branch of onSuccess.
        mPresenter.postNoResponseAsBody(
            2,
            map,
            HttpManager.URLNoResponseAsBodyKey.getSaveCustomCooperates
        )
    }

    /**
     * 编辑协助人
     */
    private fun getEditCustomCooperates() {
        // Builds the rights the same way as when adding.
        val right = StringBuilder()
        for (i in beans.indices) {
            for (j in beans[i].permission.indices) {
                if (beans[i].permission[j].isCheck) {
                    right.append(beans[i].permission[j].rights).append(",")
                }
            }
        }
        val rightString = if (right.isEmpty()) "" else right.substring(0, right.length - 1)
        val map: MutableMap<String, Any> = mutableMapOf()
        // Unlike adding, this names the collaborator by cooperateCtId and the record by custId,
        // with no toCtIds. cooperateCtId is always set by initData in edit mode.
        map["cooperateCtId"] = cooperateCtId!!
        map["custId"] = masterKeyId
        map["optModuleCode"] = moduleFlag
        map["isNewArchCompany"] = true
        map["rights"] = rightString
        map["viewCustomerAllMail"] = 0
        for (i in beans.indices) {
            for (j in beans[i].permission.indices) {
                if (beans[i].permission[j].moduleCode == "EM001") {
                    if (beans[i].mailState) {
                        map["viewCustomerAllMail"] = 1
                        break
                    }
                }
            }
        }
        mPresenter.postNoResponseAsBody(
            2,
            map,
            HttpManager.URLNoResponseAsBodyKey.getEditCustomCooperates
        )
    }

    /**
     * Shown for every request; the code is not used.
     */
    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity!!)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * On failure the spinner is hidden and the message shown, and the screen stays open so the
     * user can retry.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(
        response: Any?,
        code: Int,
        body: Map<String, Any>?,
        query: Map<String, Any>?
    ) {
        when (code) {
            // 所有业务权限模块
            1 -> {
                // Parses the catalogue as a list of CooperateList entries.
                val temp = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<CooperateListBean.CooperateList?>>() {}.type
                ) as ArrayList<CooperateListBean.CooperateList>
                // Cleared so that a repeated response does not duplicate groups.
                beans.clear()
                val resultList: ArrayList<CooperateListBean.CooperateList> = arrayListOf()
                // For each tab entry, the first catalogue item with the same moduleCode whose
                // rights contain funCode (a substring match) yields one row; break keeps it to one
                // row per tab entry. Example: tab (NewBF001, "x") with catalogue rights "x,y"
                // gives a row titled by funName.
                for (i in tabList.indices) {
                    for (item in temp.indices) {
                        if (temp[item].moduleCode == tabList[i].moduleCode && temp[item].rights.contains(
                                tabList[i].funCode
                            )
                        ) {
                            val bean = CooperateListBean().CooperateList()
                            bean.content = tabList[i].funName
                            bean.name = tabList[i].moduleName
                            bean.moduleCode = tabList[i].moduleCode
                            bean.rights = tabList[i].funCode
                            bean.isCheck = false
                            resultList.add(bean)
                            break
                        }
                    }
                }
                // Groups rows by moduleCode. mutableMapOf keeps insertion order, so groups come
                // out in first-seen order.
                val map: MutableMap<String, ArrayList<CooperateListBean.CooperateList>> =
                    mutableMapOf()
                for (item in resultList) {
                    var list = map[item.moduleCode]
                    if (list == null) {
                        list = arrayListOf()
                        map[item.moduleCode] = list
                    }
                    list.add(item)
                }
                // The record's own module (NewBF001 on the customer screen, otherwise NewBF007)
                // goes to index 0, EM001 to index 1 (or the end if the list is empty), and others
                // to the end. Example: arrival order X, EM001, NewBF001 gives [X], then [X,
                // EM001], then [NewBF001, X, EM001].
                for (entry in map.entries) {
                    println(entry.key.toString() + "->" + entry.value)
                    val item = CooperateListBean()
                    if (moduleFlag == "NewBF001") {
                        if (entry.key == "NewBF001") {
                            // cooperateCtId carries the section title text here.
                            item.cooperateCtId = getString(R.string.customer_information)
                            beans.add(0, item)
                        } else {
                            item.cooperateCtId =
                                getString(R.string.customer_related_information)
                            if (entry.key == "EM001") {
                                beans.add(minOf(1, beans.size), item)
                            } else {
                                beans.add(item)
                            }
                        }
                    } else {
                        if (entry.key == "NewBF007") {
                            item.cooperateCtId = getString(R.string.contact_information)
                            beans.add(0, item)
                        } else {
                            item.cooperateCtId =
                                getString(R.string.contact_related_information)
                            if (entry.key == "EM001") {
                                beans.add(minOf(1, beans.size), item)
                            } else {
                                beans.add(item)
                            }
                        }
                    }
                    // The group label comes from the first row's module name. status starts at 2,
                    // matching the dialog's business option.
                    item.cooperateName = entry.value[0].name
                    item.permission = entry.value
                    item.status = 2
                    // In add mode, the first two functions start checked when the group has more
                    // than one, the same as dialog option 2. A group with one function starts
                    // unchecked.
                    if (flag == 0) {
                        if (entry.value.size > 1) {
                            for (j in 0..1) {
                                entry.value[j].isCheck = true
                            }
                        }
                    } else {
                        // In edit mode, each saved permission for this module checks and counts
                        // the functions whose rights appear in its rights string. For EM001,
                        // mailState is true only when includeparam is "1".
                        var count = 0
                        var state = false
                        for (j in cooperateItem!!.permission.indices) {
                            if (entry.key == cooperateItem!!.permission[j].moduleCode) {
                                for (k in entry.value.indices) {
                                    if (cooperateItem!!.permission[j].rights.contains(entry.value[k].rights)) {
                                        entry.value[k].isCheck = true
                                        count++
                                    }
                                }
                                if (cooperateItem!!.permission[j].moduleCode == "EM001") {
                                    item.mailState =
                                        !StringUtil.isBlank(cooperateItem!!.permission[j].includeparam) && cooperateItem!!.permission[j].includeparam == "1"
                                }
                                state = true
                            }
                        }
                        // All functions matched means full access (0); otherwise partial (1).
                        // Example: three functions with two matched gives 1.
                        if (count == entry.value.size) {
                            item.status = 0
                        } else {
                            item.status = 1
                        }
                        // A module missing from the saved item is treated as full access, with
                        // every function checked.
                        if (!state) {
                            item.status = 0
                            for (i in item.permission.indices) {
                                item.permission[i].isCheck = true
                            }
                        }
                    }
                }
                // Hands beans to the adapter, which then shows the groups.
                adapter.setDataNotify(beans)
            }
            // 保存和编辑
            2 -> {
                // Removes any sticky copy first, then posts a normal refresh event so the list
                // screen reloads before this screen closes.
                EventBus.getDefault().removeStickyEvent(EventUtils.CustomCooperateListRefreshEvent::class.java)
                EventBus.getDefault().post(EventUtils.CustomCooperateListRefreshEvent())
                finish()
            }
        }
    }

    /**
     * Runs on the main thread because it updates adapters. Type 1 is the person picker's result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ContentSelEvent) {
        when (event.type) {
            1 -> { // 人员详情请选择
                nameAdapter.clearData()
                checkedList.clear()
                // The tag must hold ContactSortModel items; it replaces the previous selection
                // entirely.
                checkedList.addAll(event.tag as Collection<ContactSortModel>)
                nameAdapter.addData(checkedList)
            }
        }
    }

    /**
     * Unregisters so that EventBus no longer holds on to the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
