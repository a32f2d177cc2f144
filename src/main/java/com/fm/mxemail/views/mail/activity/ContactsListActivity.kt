/*
 * Shows a paged, searchable list of contact email addresses for a customer or supplier module,
 * lets the user tick addresses, and posts the ticked set on EventBus when confirmed. loadData
 * reads the intent extras, seeds checkedList from the passed-in persons, sets up the XRecyclerView
 * and makes the first request. loadContactsListData builds either a query map (request code 0) or
 * a JSON body (request code 1), depending on isNewCode, and onSuccess uses that code to pick the
 * parser that turns the response into CheckBean rows in dataArray. checkedList is the selection
 * shared by the adapter callback itemChecked, the selected-list dialog and the confirm button, and
 * rows are matched to it only by their content (email) string, so ticks survive reloads and
 * paging. from and size drive paging: refresh, search and clear reset from to 0, which makes
 * onSuccess replace dataArray instead of appending to it.
 */
package com.fm.mxemail.views.mail.activity

import android.app.Activity
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityContactsListBinding
import com.fm.mxemail.dialog.ContactSelectedListDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.ContansBean
import com.fm.mxemail.model.bean.CustContactsBean
import com.fm.mxemail.model.response.ClientssResponse
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.SpaceItemDecoration
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.views.mail.adapter.CheckBean
import com.fm.mxemail.views.mail.adapter.ContactsListAdapter
import com.fm.mxemail.widget.AutoCom.Person
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus

/**
 *    desc   :联系人/客户列表
 */
class ContactsListActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, XRecyclerView.LoadingListener, ContactsListAdapter.CheckItemListener {
    /**
     * Offset of the next page sent to the server; 0 means the first page, and onSuccess clears
     * dataArray only when it is 0.
     */
    private var from = 0
    /**
     * Page size, also used by onLoadMore as the threshold: a response with fewer than 50 records
     * ends paging.
     */
    private var size = 50
    private val inflate: ActivityContactsListBinding by lazy { ActivityContactsListBinding.inflate(layoutInflater) }
    /**
     * Rows shown by the adapter, which receives this list instance in loadData, so later updates
     * must clear and add in place rather than reassign the field.
     */
    private var dataArray = ArrayList<CheckBean>()
    /**
     * Current selection, compared with rows by content (email address); itemChecked keeps one
     * entry per address.
     */
    private val checkedList = ArrayList<CheckBean>()
    private var dialog: ContactSelectedListDialog? = null
    private var mCheckAdapter: ContactsListAdapter? = null
    private var moduleFlag: String? = null
    /**
     * Number of top-level records in the last response (not the number of addresses), read by
     * onLoadMore and the empty-state check.
     */
    private var getSize: Int = 0
    /**
     * Scratch list for the code 0 path, cleared and refilled from each response before its entries
     * become rows.
     */
    private var contansBeans = ArrayList<ContansBean>()
    private var contansBean: ContansBean? = null
    /**
     * Search text, sent as keywords (code 0) or quickSelection (code 1); it stays empty until a
     * search is submitted.
     */
    private var keywords: String = ""
    private var personLists = ArrayList<Person>()
    /**
     * -1 means the extra was not given; seasFlag is then left out of both places it can appear in
     * the code 1 request.
     */
    private var seasFlag = -1
    private var isNewCode: Boolean = false//是否新架构
    /**
     * Both sensitivity states are read from SpUtil only when isNewCode is true, otherwise they
     * stay 0, and both are handed to the adapter.
     */
    private var sensitiveMail: Int = 0//是否敏感邮箱
    private var sensitiveName: Int = 0//联系人是否敏感

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * checkedList must be filled and the adapter attached before loadContactsListData runs, so
     * that onSuccess can tick previously chosen rows and notify an adapter that exists.
     */
    override fun loadData() {
        StatusBarUtil.immersive(this)
        moduleFlag = intent.getStringExtra("ModuleFlag")
        // The !! makes a missing InputPersonList extra throw, so callers must always pass a list,
        // even an empty one.
        personLists = intent.getParcelableArrayListExtra("InputPersonList")!!
        isNewCode = intent.getBooleanExtra("MakeNewFrameWorkTag", false)
        seasFlag = intent.getIntExtra("SeasFlag", -1)
        if (isNewCode) {
            sensitiveMail = SpUtil.getInt("SensitiveMailState", 0)
            sensitiveName = SpUtil.getInt("SensitiveCustomNameState", 0)
        }
        when {
            moduleFlag == "BF001" || moduleFlag == "NewBF001" -> {
                mTitle.setTitle(R.string.mail_contact_customer)
                inflate.searchEt.hint = resources.getString(R.string.mail_search_contact_customer)
            }
            moduleFlag == "BF007" || moduleFlag == "NewBF007" -> {
                mTitle.setTitle(R.string.mail_supplier_customer)
                inflate.searchEt.hint = resources.getString(R.string.mail_search_supplier_customer)
            }
        }
        // The counter starts at the number of preselected persons and is updated later by
        // itemChecked and the dialog callback.
        inflate.tvCount.text = "(${personLists.size})"
        if (personLists.size > 0) {
            for (i in personLists.indices) {
                val checkedBean = CheckBean()
                checkedBean.setName(personLists[i].getName())
                checkedBean.setContent(personLists[i].getEmail())
                // Preselected entries get the name as their order value, since only name and email
                // are read from Person.
                checkedBean.setOrder(personLists[i].getName())
                checkedBean.setChecked(true)
                checkedList.add(checkedBean)
            }
        }
        inflate.recyFans.setPullRefreshEnabled(true)
        inflate.recyFans.setLoadingMoreEnabled(true)
        inflate.recyFans.setRefreshProgressStyle(22)
        inflate.recyFans.setLoadingMoreProgressStyle(2)
        inflate.recyFans.setLayoutManager(LinearLayoutManager(mContext))
        inflate.recyFans.addItemDecoration(SpaceItemDecoration().setBottom(Tool.dip2px(mContext, 1f)))
        dataArray = ArrayList()
        mCheckAdapter = ContactsListAdapter(this, dataArray, this)
        inflate.recyFans.adapter = mCheckAdapter
        inflate.recyFans.setHasFixedSize(true)
        inflate.recyFans.isFocusable = false
        inflate.recyFans.setLoadingListener(this)
        // Sensitivity states go to the adapter before the first load fills any rows.
        mCheckAdapter?.setSensitiveState(sensitiveMail, sensitiveName)
        setOnClick()
        loadContactsListData()
    }

    /**
     * The same from, size, keywords and moduleFlag fields feed both branches; moduleFlag!! throws
     * if the ModuleFlag extra was absent.
     */
    private fun loadContactsListData() {
        val params: MutableMap<String, Any> = LinkedHashMap()
        if (isNewCode) {
            params["moduleCode"] = moduleFlag!!
            if (seasFlag != -1) {
                params["seasFlag"] = seasFlag
            }
            // Paging is nested under page here, e.g. {"from":50,"size":50} for the second page,
            // while the code 0 branch sends from and size at the top level.
            val page: MutableMap<String, Any> = LinkedHashMap()
            page["from"] = from
            page["size"] = size
            params["page"] = page
            //seniorSelection:高级选择
            val seniorSelection: MutableMap<String, Any> = LinkedHashMap()
            // Advanced selection is sent with link 0 and an empty item list, so it adds no
            // conditions of its own.
            seniorSelection["link"] = 0
            seniorSelection!!["selectionItemList"] = ArrayList<Any>()
            params!!["seniorSelection"] = seniorSelection
            //singleSelectionLabel:单选的业务标记
            val singleSelectionLabel: MutableMap<String, Any> = LinkedHashMap()
            params!!["singleSelectionLabel"] = singleSelectionLabel
            //systemSelection:系统选择
            val systemSelection: MutableMap<String, Any> = LinkedHashMap()
            params!!["systemSelection"] = systemSelection
            //pageModuleCondition:界面模块查询条件
            val pageModuleCondition: MutableMap<String, Any> = LinkedHashMap()
            val info: MutableMap<String, Any> = LinkedHashMap()
            // The module condition asks for contacts with mail filtering enabled, keyed under
            // customerCondition together with the module code.
            info["filterContactMail"] = true
            info["moduleCode"] = moduleFlag!!
            pageModuleCondition["customerCondition"] = info
            params!!["pageModuleCondition"] = pageModuleCondition
            //searchFieldCondition:搜索字段额外查询条件
            val searchFieldCondition: MutableMap<String, Any> = LinkedHashMap()
            if (seasFlag != -1) {
                // seasFlag is sent twice when given: at the top level and as the seasFlag_eq
                // search condition.
                searchFieldCondition["seasFlag_eq"] = seasFlag
            }
            params!!["searchFieldCondition"] = searchFieldCondition
            //快捷搜索
            params!!["quickSelection"] = keywords
            mPresenter.postRequestObjectAsBody(1, params, HttpManager.URLRequestObjectAsBodyKey.getNewMailContactsListData)
        } else {
            // Code 0 path: a flat query map with searchType fixed to filterList.
            params["moduleCode"] = moduleFlag!!
            params["searchType"] = "filterList"
            params["from"] = from
            params["size"] = size
            params["keywords"] = keywords
            mPresenter.getRequestObjectAsQuery(0, params, HttpManager.URLRequestObjectAsQueryMap.getContactsListData)
        }
    }

    private fun setOnClick() {
        // The dialog is only reachable with at least one selection; it is created once, made
        // non-cancelable and reused on later taps.
        inflate.llyShow.setOnClickListener { //跳转到弹框
            if (checkedList.size > 0) {
                if (dialog == null) {
                    dialog = ContactSelectedListDialog(mContext)
                    dialog!!.setCancelable(false)
                }
                dialog!!.show()
                dialog!!.setParameter(checkedList)
                // The callback replaces checkedList with the list returned by the dialog, then
                // recomputes every loaded row's tick by email match; e.g. if the dialog returns
                // one address, only rows with that content stay ticked, and an empty list unticks
                // every row.
                dialog!!.setCreateListener { list ->
                    inflate.tvCount.text = "(${list.size})"
                    checkedList.clear()
                    checkedList.addAll(list)
                    if (list.size > 0) {
                        for (i in dataArray.indices) {
                            dataArray[i].setChecked(false)
                            for (j in list.indices) {
                                if (dataArray[i].content == list[j].content) {
                                    dataArray[i].setChecked(true)
                                }
                            }
                        }
                    } else {
                        for (i in dataArray.indices) {
                            dataArray[i].setChecked(false)
                        }
                    }
                    mCheckAdapter?.notifyDataSetChanged()
                }
            }
        }
        //清空
        inflate.cancle.setOnClickListener {
            // Fast repeated taps are ignored so one clear does not start several first-page
            // requests.
            if (Tool.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Clearing resets the search text and paging and reloads the first page without a
            // filter.
            keywords = ""
            inflate.searchEt.setText("")
            from = 0
            loadContactsListData()
            closeKeyboard()
        }
        //确定
        inflate.tvAccept.setOnClickListener {
            // The screen closes in every case, but the selection is posted only when non-empty;
            // any sticky ClientsSelEvent is removed first, then the new one is posted as a normal
            // event.
            finish()
            if (checkedList.size > 0) {
                EventBus.getDefault().removeStickyEvent(EventUtils.ClientsSelEvent::class.java)
                EventBus.getDefault().post(EventUtils.ClientsSelEvent(checkedList))
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Enter on key-down starts a search from page 0, or shows a toast when the field is blank;
        // returning true consumes Enter in both cases, while other keys go to super.
        if (KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action) {
            if (!StringUtil.isBlankEdit(inflate.searchEt)) {
                from = 0
                keywords = inflate.searchEt.text.toString()
                loadContactsListData()
                closeKeyboard()
            } else {
                ToastUtil.showToast(R.string.select_customer_no_empty)
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mActivity as Activity)
    }

    /**
     * Both indicators are ended because the finished request may have come from pull-to-refresh,
     * load-more or a plain reload.
     */
    override fun stopLoading(code: Int) {
        inflate.recyFans.refreshComplete()
        inflate.recyFans.loadMoreComplete()
        App.hideLoading()
    }

    /**
     * The error path resets the same indicators as stopLoading so the list does not stay stuck in
     * a refreshing or loading state.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
        inflate.recyFans.refreshComplete()
        inflate.recyFans.loadMoreComplete()
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>, query: Map<String, Any>) {
        // The request code chosen in loadContactsListData selects the parser: 0 for the query-map
        // request, 1 for the body request.
        when (code) {
            0 //老架构
            -> {
                val baseResponse = GsonUtils.GsonToObject(response.toString(), ClientssResponse::class.java)
                val data = baseResponse.list
                // getSize counts records, not addresses; a record whose contacts have no mail
                // still counts toward paging.
                getSize = baseResponse.list.size
                contansBeans.clear()
                // Flattens each non-null record to its contacts and each contact to one
                // ContansBean per entry in mailAddress; e.g. a record with two contacts holding 2
                // and 1 addresses yields 3 beans.
                for (i in data!!.indices) {
                    if (data[i] != null)
                        if (data[i]!!.custContacts.size > 0)
                            for (k in 0 until data[i]!!.custContacts.size)
                                if ((data[i]!!.custContacts[k] as CustContactsBean).mailAddress != null)
                                    if ((data[i]!!.custContacts[k] as CustContactsBean).mailAddress!!.isNotEmpty()) {
                                        for (j in (data[i]!!.custContacts[k] as CustContactsBean).mailAddress.indices) {
                                            contansBean = ContansBean()
                                            contansBean!!.email = (data[i]!!.custContacts[k] as CustContactsBean).mailAddress!![j]
                                            contansBean!!.name = (data[i]!!.custContacts[k] as CustContactsBean).contName
                                            contansBean!!.company = (data[i]!!.custContacts[k] as CustContactsBean).custName
                                            contansBeans.add(contansBean!!)
                                        }
                                    }
                }

                // The first page replaces existing rows; later pages are appended after the rows
                // already shown.
                if (from == 0) {
                    dataArray.clear()
                }
                for (i in contansBeans.indices) {
                    val checkedBean = CheckBean()
                    checkedBean.name = contansBeans[i].name
                    checkedBean.content = contansBeans[i].email
                    checkedBean.order = contansBeans[i].company
                    checkedBean.setChecked(false)//默认false
                    // A new row starts unticked and is ticked if its email already appears in
                    // checkedList.
                    if (checkedList.size > 0) {
                        for (j in checkedList.indices) {
                            if (checkedBean.content == checkedList[j].content) {
                                checkedBean.setChecked(true)//返回之前选中的
                            }
                        }
                    }
                    dataArray.add(checkedBean)
                }
                // The empty view shows only when the first page has no records; an empty later
                // page keeps the rows already loaded, and num shows the count of rows (addresses),
                // not records.
                if (getSize == 0 && from == 0) {
                    inflate.liNum.visibility = View.GONE
                    inflate.line.visibility = View.GONE
                    inflate.nodata.visibility = View.VISIBLE
                } else {
                    inflate.nodata.visibility = View.GONE
                    inflate.liNum.visibility = View.VISIBLE
                    inflate.line.visibility = View.VISIBLE
                    inflate.num.text = dataArray.size.toString()
                }
                mCheckAdapter!!.notifyDataSetChanged()
            }
            1 //新架构
            -> {
                val resList = response as JsonObject
                // When list is absent or null, dataArray and getSize keep their previous values,
                // and the visibility block below reads that old getSize.
                if (resList.has("list") && !resList["list"].isJsonNull) {
                    val jsonArray = resList["list"].asJsonArray
                    getSize = jsonArray.size()
                    var name = ""
                    var custName = ""
                    // Picks the JSON keys for the contact name and the company name; the two
                    // module flags differ only in the company key.
                    when {
                        moduleFlag == "NewBF001" -> {
                            name = "contName"
                            custName = "custName"
                        }
                        moduleFlag == "NewBF007" -> {
                            name = "contName"
                            custName = "supplierName"
                        }
                    }
                    if (from == 0) dataArray.clear()
                    for (element in jsonArray) {
                        // Records without a non-null contacts array add no rows.
                        if (element.asJsonObject.has("contacts") && !element.asJsonObject.get("contacts").isJsonNull)
                            for (contacts in element.asJsonObject.get("contacts").asJsonArray) {
                                if (PatternUtil.isJsonBlank(contacts.asJsonObject, "mailAddress")) continue
                                val mailAddress = contacts.asJsonObject.get("mailAddress").asString
                                if (mailAddress.contains(",")) {
                                    val split = mailAddress.split(",")
                                    for (j in split.indices) {
                                        // Rows are built only for contacts that carry both keys; a
                                        // null name becomes "--", and the company comes from the
                                        // contact, then from the parent record, else "".
                                        if (contacts.asJsonObject.has(name) && contacts.asJsonObject.has(custName)) {
                                            val checkedBean = CheckBean()
                                            checkedBean.name = if (contacts.asJsonObject.get(name).isJsonNull) "--" else contacts.asJsonObject.get(name).asString
                                            checkedBean.order =
                                                if (contacts.asJsonObject.get(custName).isJsonNull) if (element.asJsonObject.get(custName).isJsonNull) "" else element.asJsonObject.get(custName).asString else contacts.asJsonObject.get(
                                                    custName).asString
                                            checkedBean.content = split[j]
                                            checkedBean.setChecked(false)//默认false
                                            dataArray.add(checkedBean)
                                        }
                                    }
                                } else {
                                    if (contacts.asJsonObject.has(name) && contacts.asJsonObject.has(custName)) {
                                        val checkedBean = CheckBean()
                                        checkedBean.name = if (contacts.asJsonObject.get(name).isJsonNull) "--" else contacts.asJsonObject.get(name).asString
                                        checkedBean.order =
                                            if (contacts.asJsonObject.get(custName).isJsonNull) if (element.asJsonObject.get(custName).isJsonNull) "" else element.asJsonObject.get(custName).asString else contacts.asJsonObject.get(
                                                custName).asString
                                        checkedBean.content = contacts.asJsonObject.get("mailAddress").asString
                                        checkedBean.setChecked(false)//默认false
                                        dataArray.add(checkedBean)
                                    }
                                }
                            }
                    }
                    // Ticks are applied after all rows are built and scan the whole dataArray,
                    // including rows from earlier pages.
                    if (checkedList.size > 0) {
                        for (i in checkedList.indices) {
                            for (j in dataArray.indices) {
                                if (dataArray[j].content == checkedList[i].content) {
                                    dataArray[j].setChecked(true)//返回之前选中的
                                }
                            }
                        }
                    }
                    mCheckAdapter!!.notifyDataSetChanged()
                }
                if (getSize == 0 && from == 0) {
                    inflate.liNum.visibility = View.GONE
                    inflate.line.visibility = View.GONE
                    inflate.nodata.visibility = View.VISIBLE
                } else {
                    inflate.nodata.visibility = View.GONE
                    inflate.liNum.visibility = View.VISIBLE
                    inflate.line.visibility = View.VISIBLE
                    inflate.num.text = dataArray.size.toString()
                }
            }
        }
    }

    /**
     * Pull-to-refresh reloads from the first page, keeping the current keywords.
     */
    override fun onRefresh() {
        from = 0
        loadContactsListData()
    }

    override fun onLoadMore() {
        // More pages are requested only when the last response was a full page; e.g. 50 records
        // move from from 0 to 50, while 30 records just close the footer. A last page of exactly
        // 50 leads to one more request that returns nothing.
        if (getSize >= size) {
            from += size
            loadContactsListData()
        } else {
            inflate.recyFans.loadMoreComplete()
        }
    }

    /**
     * Adapter callback for each tick change. Unticking removes the first entry with the same
     * email; ticking adds the bean only when no entry shares its email, so checkedList holds each
     * address once.
     */
    override fun itemChecked(checkBean: CheckBean, isChecked: Boolean) {
        if (!isChecked) {
            for (i in checkedList.indices) {
                if (checkedList[i].content == checkBean?.content) {
                    checkedList.removeAt(i)
                    break
                }
            }
        } else {
            var isTrue = false
            for (i in checkedList.indices) {
                if (checkedList[i].content == checkBean?.content) {
                    isTrue = true
                }
            }
            if (!isTrue) {
                checkedList.add(checkBean!!)
            }
        }
        // The header count follows checkedList after every change.
        inflate.tvCount.text = "(${checkedList.size})"
        Log.e("qsd", "checkedList" + checkedList.size + "checkedList" + Gson().toJson(checkedList))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering is guarded by isRegistered, so it runs only when this activity is
        // currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
