/*
 * Shows a searchable, paged list of records for one module type, given by the "type" extra, and
 * returns the tapped row through EventBus before finishing. loadData reads the extras and calls
 * getContent. getContent maps the type to a moduleCode and a request code, builds the search body
 * from the search box and the paging offset, and posts it through the presenter. onSuccess merges
 * the returned rows into searchList, refreshes the adapter and writes the count label. For
 * NewBF003, NewSC001, NewSC002 and NewSC017 with index 0, picking takes two steps: a customer list
 * first, then that customer's records. step and custId carry that state between getContent,
 * onContentSelect and the back button.
 */
package com.fm.mxemail.views.bill.activity

import android.annotation.SuppressLint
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
import com.fm.mxemail.databinding.ActivityContentSelectBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.NewScheduleBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.adapter.NewContentSelectAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus

class NewContentSelectActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    NewContentSelectAdapter.ContentSelectListener, XRecyclerView.LoadingListener {
    /**
     * The view binding is created on first use; getLayoutId hands its root to BaseActivity, so
     * every inflate.* access shares this one view tree.
     */
    private val inflate by lazy { ActivityContentSelectBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Request code used for the customer list and for NewBF001. It is never reassigned here, so it
     * stays 0, and onSuccess compares code against it for the first label.
     */
    private var index = 0
    /**
     * Total row count (totalNum) from the last response that had a list. onLoadMore stops once
     * searchList reaches it.
     */
    private var listSize = 0
    /**
     * The "index" extra. Only 0 turns on the two-step customer-first pick for the two-step types.
     */
    private var selectIndex = 0
    /**
     * Read from SpUtil in loadData (default 0) and passed unchanged to the adapter on every
     * refresh.
     */
    private var sensitiveName = 0
    /**
     * 0 while the customer list is shown, 1 once a customer was tapped in a two-step pick.
     * onContentSelect sets it to 1 and the back button sets it to 0.
     */
    private var step = 0
    private var selectType = ""
    private var adapterType =""
    /**
     * key_id of the customer chosen in step 0. It is sent as subBill.keyId and matched against row
     * custId in onSuccess, and it resets to "0" on going back.
     */
    private var custId = "0"
    private var key = ""
    /**
     * Offset of the last posted request. onSuccess reads it to decide between replacing searchList
     * (0) and appending to it.
     */
    private var pageFrom = 0
    private val searchList = ArrayList<NewScheduleBean>()
    /**
     * The activity is the adapter's ContentSelectListener, so a row tap arrives in onContentSelect
     * with an index into searchList.
     */
    private val adapter = NewContentSelectAdapter(this)
    override fun loadData() {
        //状态栏设置
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(
            mActivity
        )
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        // Must be read before any getContent, since each adapter refresh passes sensitiveName
        // along.
        sensitiveName = SpUtil.getInt("SensitiveCustomNameState", 0)
        inflate.back.setOnClickListener {
            // Only the two-step types can step back inside this screen. Every other type, or a
            // two-step type already at step 0, just closes.
            if (selectType == "NewBF003" || selectType == "NewSC001" ||
                selectType == "NewSC002" || selectType == "NewSC017"
            ) {
                if (step == 1) {
                    step = 0
                    custId = "0"
                    // Resetting step and custId before the request makes getContent ask for the
                    // customer list again, without the subBill filter.
                    getContent(0)
                    // Setting the text also runs the watcher below, which clears searchList and
                    // requests page 0 once more.
                    inflate.searchEt.setText("")
                    inflate.list.visibility = View.VISIBLE
                    inflate.noData.visibility = View.GONE
                } else {
                    finish()
                }
            } else
                finish()
        }
        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
        }

        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                } else {
                    inflate.clear.visibility = View.INVISIBLE
                }
            }

            // Any edit starts a new search: the list and count label are emptied at once and the
            // first page is requested with the new text as quickSelection.fieldValue.
            override fun afterTextChanged(s: Editable?) {
                searchList.clear()
                adapter.setDataNotify(searchList,adapterType,sensitiveName)
                inflate.listSize.text = ""
                getContent(0)
            }
        })

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.list.layoutManager = linearLayoutManager
        inflate.list.adapter = adapter
        // Only load-more is used. onRefresh just ends the pull indicator.
        inflate.list.setPullRefreshEnabled(false)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)

        // A missing extra becomes the text "null", which matches no type, so getContent falls to
        // its else branch with request code 0.
        selectType = "${intent.getStringExtra("type")}"
        selectIndex = intent.getIntExtra("index", 0)
        // Not used for the query. It is passed back unchanged as the last field of every
        // ContentSelectEvent.
        key = "${intent.getStringExtra("key")}"
        getContent(0)
    }

    /**
     * The message and code are ignored; one shared loading dialog is shown for every request.
     */
    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        // Both list indicators are ended along with the dialog, so the footer spinner stops
        // whether the request was a first page or a load-more.
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
        App.hideLoading()
    }

    /**
     * Same cleanup as stopLoading, then the server message is shown as a toast.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    @SuppressLint("SetTextI18n")
    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        // The response is expected to be a JsonObject. When it has no "list" key, searchList and
        // listSize keep their cleared state and the empty view decides what is shown.
        val jsonObject = response as JsonObject
        listSize = 0
        if (jsonObject.has("list")) {
            val arrayList = GsonUtils.GsonToObject(
                jsonObject["list"].toString(),
                object : TypeToken<List<NewScheduleBean>>() {}.type
            ) as ArrayList<NewScheduleBean>
            arrayList.forEach {
                // Example: a row with custName "" and custId "88" gets custName from
                // _convert.custId, so the adapter and the posted event show a readable customer.
                if (StringUtil.isBlank(it.custName)) {
                    if (!StringUtil.isBlank(it.custId)) {
                        it.custName = it._convert.custId
                    }
                }
            }
            // Offset 0 means a fresh search or a step change, so earlier rows are dropped. A later
            // page appends to what is already shown.
            if (pageFrom == 0) searchList.clear()
            // Second step of the two-step pick. The request asks for the chosen customer's records
            // only (subBill), and only rows whose custId matches that customer are kept. listSize
            // is totalNum, so onLoadMore fetches the customer's further pages.
            if (selectIndex == 0 && step == 1) {
                arrayList.forEach {
                    if (it.custId == custId) {
                        searchList.add(it)
                    }
                }
                listSize = jsonObject["totalNum"].asInt
            } else {
                listSize = jsonObject["totalNum"].asInt
                searchList.addAll(arrayList)
            }
            adapter.setDataNotify(searchList,adapterType,sensitiveName)
        }
        // Picks the noun for the count label from the request code. Codes 1 to 21 are the numbers
        // getContent gives each type, and code 0 covers the customer list and NewBF001. Example:
        // listSize 25 with code 2 gives " " + schedule_common + " 25 " + schedule_content_type5.
        if (code == index) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type1)
        }else if (code == 1) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type4)
        } else if (code == 2) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type5)
        } else if (code == 3) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type6)
        } else if (code == 4) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type7)
        } else if (code == 5) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type8)
        } else if (code == 6) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type9)
        } else if (code == 7) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type10)
        } else if (code == 8) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type11)
        } else if (code == 9) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type13)
        } else if (code == 10) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type14)
        } else if (code == 11) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type15)
        } else if (code == 12) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type16)
        } else if (code == 13) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type17)
        } else if (code == 14) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type18)
        }else if (code == 15) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type21)
        }else if (code == 16) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type24)
        }else if (code == 17) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type25)
        }else if (code == 18) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type26)
        }else if (code == 19) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type27)
        }else if (code == 20) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type29)
        }else if (code == 21) {
            inflate.listSize.text = " " + getString(R.string.schedule_common) + " " + listSize + " " + getString(R.string.schedule_content_type28)
        }
        // The empty view replaces the list whenever no rows are held, including when a step-1
        // filter removed every row.
        if (searchList.size <= 0) {
            inflate.list.visibility = View.GONE
            inflate.noData.visibility = View.VISIBLE
        } else {
            inflate.list.visibility = View.VISIBLE
            inflate.noData.visibility = View.GONE
        }
    }

    /**
     * from is the row offset to start at: 0 for a new search, or searchList.size when loading
     * more.
     */
    private fun getContent(from: Int) {
        // request code for this module; the field index is left unchanged
        val index = when (selectType) {
            "NewBF001" -> {
                adapterType = "NewBF001"
                this.index
            }
            "NewBF003" -> {
                // In step 0 of a two-step pick the request goes to the customer module (NewBF001)
                // under code 0. Only after a customer is chosen does the type's own module and
                // code apply.
                if (selectIndex == 0 && step == 0) {
                    adapterType = "NewBF001"
                    this.index
                } else {
                    adapterType = "NewBF003"
                    1
                }
            }
            "NewBF007" -> {
                adapterType = "NewBF007"
                2
            }
            "NewPS003" -> {
                adapterType = "NewPS003"
                3
            }
            "NewSC017" -> {
                if (selectIndex == 0 && step == 0) {
                    adapterType = "NewBF001"
                    this.index
                } else {
                    adapterType = "NewSC017"
                    4
                }
            }
            "NewSC001" -> {
                if (selectIndex == 0 && step == 0) {
                    adapterType = "NewBF001"
                    this.index
                } else {
                    adapterType = "NewSC001"
                    5
                }
            }
            "NewSC002" -> {
                if (selectIndex == 0 && step == 0) {
                    adapterType = "NewBF001"
                    this.index
                } else {
                    adapterType = "NewSC002"
                    6
                }
            }
            "NewPC001" -> {
                adapterType = "NewPC001"
                7
            }
            "NewPC018" -> {
                adapterType = "NewPC018"
                8
            }
            "NewFA001" -> {
                adapterType = "NewFA001"
                9
            }
            "NewFA003" -> {
                adapterType = "NewFA003"
                10
            }
            "NewOF004" -> {
                adapterType = "NewOF004"
                11
            }
            "NewOF002" -> {
                adapterType = "NewOF002"
                12
            }
            "NewOF003" -> {
                adapterType = "NewOF003"
                13
            }
            "NewPC015" -> {
                adapterType = "NewPC015"
                14
            }
            "NewBF019" -> {
                adapterType = "NewBF019"
                15
            }
            "NewCP010" -> {
                adapterType = "NewCP010"
                16
            }
            "NewSC026" -> {
                adapterType = "NewSC026"
                17
            }
            "NewSC027" -> {
                adapterType = "NewSC027"
                18
            }

            "NewDM001" -> {
                adapterType = "NewDM001"
                19
            }
            "NewDM002" -> {
                adapterType = "NewDM002"
                20
            }
            "NewDM003" -> {
                adapterType = "NewDM003"
                21
            }

            else -> 0
        }
        val mutableMapOf: MutableMap<String, Any> = mutableMapOf()
        mutableMapOf["moduleCode"] = adapterType
        mutableMapOf["recoveryFlag"] = false
        // Every request is scoped to the company id from the app config and asks for records not
        // flagged as recovered.
        mutableMapOf["_filterCompanyId"] = App.getConfig().cid

        val subMutableMap: MutableMap<String, Any> = mutableMapOf()
        subMutableMap["from"] = from
        // Recorded before the call, so onSuccess knows whether this answer replaces or extends the
        // list.
        pageFrom = from
        // Example: with a pageSize of 20, the first call asks for rows 0–19 and the next load-more
        // sends from = 20.
        subMutableMap["size"] = App.getConfig().pageSize
        mutableMapOf["page"] = subMutableMap

        val fieldMutableMap: MutableMap<String, Any> = mutableMapOf()
        fieldMutableMap["fieldValue"] = inflate.searchEt.text.toString()
        mutableMapOf["quickSelection"] = fieldMutableMap
        // Step 1 of the two-step pick: the records under the chosen customer.
        if (selectIndex == 0 && step == 1) {
            val subBillMap: MutableMap<String, Any> = mutableMapOf()
            subBillMap["keyId"] = custId
            // The server is asked for adapterType records linked to the NewBF001 record whose key
            // is custId.
            subBillMap["originModuleCode"] = "NewBF001"
            subBillMap["targetModuleCode"] = adapterType
            mutableMapOf["subBill"] = subBillMap
        }

        mPresenter.postRequestObjectAsBody(
            index, mutableMapOf,
            HttpManager.URLRequestObjectAsBodyKey.getNewBillStructSearchList
        )
    }

    /**
     * position indexes searchList, which is the list the adapter was last given.
     */
    override fun onContentSelect(position: Int) {
        LG.i("onContentSelect $position")
        val bean = searchList[position]
        when (selectType) {
            "NewBF001" -> {
                // Any sticky ContentSelectEvent still held is removed before a plain post, so a
                // receiver registering later will not get an older pick. For NewBF001 there is no
                // custId, and custName is sent as both name and display text.
                EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                EventBus.getDefault().post(
                    EventUtils.ContentSelectEvent(
                        selectType,
                        null, bean.custName, bean.key_id, bean.custName, key
                    )
                )
                finish()
            }

            "NewDM001", "NewDM002", "NewDM003" -> {
                EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                // DM types return the row's billCode as the display text.
                EventBus.getDefault().post(
                    EventUtils.ContentSelectEvent(
                        selectType,
                        bean.custId, bean.custName, bean.key_id, bean.billCode, key
                    )
                )
                finish()
            }

            "NewBF003" -> {
                if (selectIndex == 0 && step == 0) {
                    // Tapping a customer in step 0 does not return anything. It stores the
                    // customer's key_id, switches to step 1 and loads that customer's records from
                    // offset 0.
                    custId = bean.key_id
                    step = 1
                    getContent(0)
                    inflate.searchEt.setText("")
                } else {
                    EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                    EventBus.getDefault().post(
                        EventUtils.ContentSelectEvent(
                            selectType,
                            bean.custId, bean.custName, bean.key_id, bean.contName, key
                        )
                    )
                    finish()
                }
            }

            "NewSC017" -> {
                if (selectIndex == 0 && step == 0) {
                    // Like the other two-step types, the filter id comes from the row's key_id.
                    custId = bean.key_id
                    step = 1
                    getContent(0)
                    inflate.searchEt.setText("")
                } else {
                    EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                    EventBus.getDefault().post(
                        EventUtils.ContentSelectEvent(
                            selectType,
                            bean.custId, bean.custName, bean.key_id, bean.billCode, key
                        )
                    )
                    finish()
                }
            }

            "NewSC001", "NewSC002" -> {
                if (selectIndex == 0 && step == 0) {
                    custId = bean.key_id
                    step = 1
                    getContent(0)
                    inflate.searchEt.setText("")
                } else {
                    EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                    EventBus.getDefault().post(
                        EventUtils.ContentSelectEvent(
                            selectType,
                            bean.custId, bean.custName, bean.key_id, bean.billCode, key
                        )
                    )
                    finish()
                }
            }

            "NewBF007" -> {
                EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                EventBus.getDefault().post(
                    EventUtils.ContentSelectEvent(
                        selectType,
                        bean.custId, bean.custName, bean.key_id, bean._convert.supplierName, key
                    )
                )
                finish()
            }

            "NewFA001", "NewFA003",
            "NewOF004", "NewOF002", "NewOF003", "NewPC015", "NewBF019", "NewSC026", "NewSC027",
            "NewCP010", "NewPS003", "NewPC001" -> {
                EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelectEvent::class.java)
                EventBus.getDefault().post(
                    EventUtils.ContentSelectEvent(
                        selectType,
                        bean.custId, bean.custName, bean.key_id, bean.billCode, key
                    )
                )
                finish()
            }

            "NewPC018" -> {
            }
        }
    }

    /**
     * Pull-to-refresh is disabled in loadData, so this only ends any indicator that was shown.
     */
    override fun onRefresh() {
        inflate.list.refreshComplete()
    }

    override fun onLoadMore() {
        // Stops paging once the shown rows reach the count from the last response.
        if (searchList.size >= listSize) {
            inflate.list.loadMoreComplete()
        } else {
            // Example: listSize 45 with 20 rows shown asks for offset 20, then offset 40. At 45
            // rows the branch above only ends the footer.
            getContent(searchList.size)
        }
    }

}
