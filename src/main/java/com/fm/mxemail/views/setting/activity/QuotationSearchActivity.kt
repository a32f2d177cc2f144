/*
 * Lets the user search one module's document list by keyword, page through the results and keep
 * the rows in step with star, label and approval changes made elsewhere. loadData reads the module
 * flag and picks the module's JSON keys, then starts two separate requests: one for the field list
 * and one for the labels. It also installs a text watcher. Each text change bumps index and fires
 * a first-page search tagged index+100000. Load-more requests use index+200000, and onSuccess acts
 * only on tags that match the current index. Every result row gets its module-specific values
 * copied under the fixed quota* keys the adapter reads, and EventBus events then edit those rows
 * in place.
 */
package com.fm.mxemail.views.setting.activity

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityMailSearchBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.mail.presenter.LageListPresenter
import com.fm.mxemail.views.setting.adapter.QuotationListAdapter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 ** 单据列表的搜索页
 * */
class QuotationSearchActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    LageListContract.View, XRecyclerView.LoadingListener {
    /**
     * Built lazily on first access; getLayoutId hands its root to the base class as the content
     * view.
     */
    private val inflate by lazy { ActivityMailSearchBinding.inflate(layoutInflater) }

    /**
     * Request generation counter. Typing "a" then "b" gives index 2 and tag 100002, so a late
     * reply tagged 100001 no longer matches in onSuccess and is dropped.
     */
    private var index = 0  //搜索值发生改变的索引，像tag传到请求函数中
    /**
     * Server-side totalNum for the current keyword; onLoadMore compares it with list.size to
     * decide whether another page exists.
     */
    private var listSize = 0  //搜索关键词获取的总长度
    private var quotationAdapter = QuotationListAdapter()
    /**
     * Rows currently shown; the first-page reply replaces them, load more appends, and the event
     * handlers edit entries in place before notifying the adapter.
     */
    private var list: ArrayList<JsonObject> = ArrayList()
    private var listFieldArr: ArrayList<QuotationFieldShowBean> = ArrayList()
    /**
     * Overwritten in loadData from the intent; selects the hint text, the key mapping and the
     * moduleCode sent with every request.
     */
    private var moduleFlag: String = "SC001"  //用来判断当前是哪个页面

    //标签
    private val lageListPresenter by lazy { LageListPresenter(this) }
    /**
     * Keyed by labelId as a string; rebuilt on each label response and passed to the adapter.
     */
    private val lageMap: MutableMap<String, LageBean> = mutableMapOf()

    //查询的数据映射字段
    private val fixedId = "quotaId"
    /**
     * For SC001 the key* fields equal these fixed names, so customListData just rewrites each
     * value onto itself.
     */
    private val fixedCode = "quotaCode"
    private val fixedTheme = "quotaTheme"
    private val fixedAmt = "totQuotaAmt"
    /**
     * Set per module in loadData; for a flag matching none of the four branches they keep their
     * initial values.
     */
    private var keyId = ""
    private var keyCode = ""
    private var keyTheme = ""
    private var keyAmt = ""

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // A missing extra becomes the string "null" through Kotlin's nullable toString, which
        // matches no branch below.
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()

        inflate.includeToolbar.toolbar.visibility = View.GONE
        // With the toolbar hidden, the toolbar container shrinks to status-bar height and acts as
        // a white spacer behind a light status bar.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        inflate.list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        inflate.list.adapter = quotationAdapter
        // Pull-to-refresh is off and only load-more is on, so in practice only onLoadMore does
        // work among the listener callbacks.
        inflate.list.setPullRefreshEnabled(false)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        inflate.txtNoData.text = resources.getString(R.string.no_data)
        inflate.imgNoData.setImageResource(R.mipmap.no_bill)

        //判断配置不同的数据展示
        if (moduleFlag == "SC001") {
            inflate.searchEt.hint = resources.getString(R.string.quotation_search_hint)
            keyId = fixedId
            keyCode = fixedCode
            keyTheme = fixedTheme
            keyAmt = fixedAmt
        } else if (moduleFlag == "SC002") {
            inflate.searchEt.hint = resources.getString(R.string.quotation_search_hint2)
            keyId = "orderId"
            keyCode = "orderCode"
            keyTheme = "orderTheme"
            keyAmt = "totOrderAmt"
        } else if (moduleFlag == "PC018") {
            inflate.searchEt.hint = resources.getString(R.string.quotation_search_hint3)
            keyId = "purchaseContractId"
            keyCode = "purchaseContractNo"
            keyTheme = "purchaseContractName"
            keyAmt = "totOrderAmt"
        } else if (moduleFlag == "SC017") {
            inflate.searchEt.hint = resources.getString(R.string.quotation_search_hint4)
            keyId = "businessId"
            keyCode = "businessCode"
            keyTheme = "businessName"
            keyAmt = "totOrderAmt"
        }

        inflate.back.setOnClickListener {
            finish()
        }

        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
        }
        // Each edit toggles the clear button and starts a fresh search, or resets the screen when
        // the text is empty.
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                } else {
                    inflate.clear.visibility = View.INVISIBLE
                }
            }

            // index is bumped even when the text is cleared, so a reply for the old keyword cannot
            // repopulate the list after it was emptied.
            override fun afterTextChanged(s: Editable?) {
                indexAdd()
                if (s == null || s.isEmpty()) {
                    list.clear()
                    quotationAdapter.setDataNotify(list, moduleFlag)

                    inflate.list.visibility = View.GONE
                    inflate.noData.visibility = View.VISIBLE
                    inflate.listSize.text = ""
                    //字符为空时隐藏软键盘
                    val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(inflate.searchEt.windowToken, 0)
                    }
                } else {
                    // A non-empty keyword always restarts from the first page; no debounce, so
                    // every keystroke sends a request.
                    reloadList()
                }
            }
        })

        //软键盘的弹出
        val timer = Timer()
        // Shows the soft keyboard once, 200 ms after setup; the timer cancels itself after this
        // single run.
        timer.schedule(object : TimerTask() {
            override fun run() {
                setInput()
                timer.cancel()
            }
        }, 200)

        // Field config and labels are fetched independently of any search; their replies feed the
        // adapter through code 1 and LageListSuccess.
        getListSet()
        getLableDatas()
    }

    //字段列表
    private fun getListSet() {
        val body = mutableMapOf<String, Any>()
        body["moduleCode"] = moduleFlag
        body["type"] = "appListSet"
        body["strucId"] = "1"
        // Request code 1 selects the field-config branch in onSuccess.
        mPresenter.getRequestArrayAsQuery(1, body, HttpManager.URLRequestArrayQueryMap.getQuotationFieldShow)
    }

    private fun getLableDatas() {
        lageListPresenter.LageList("list", moduleFlag, 0, App.config.comToken, App.config.userToken)
    }

    /**
     * The list is not cleared here; rows are replaced only when the matching reply arrives.
     */
    private fun reloadList() {
        inflate.list.visibility = View.VISIBLE
        inflate.noData.visibility = View.GONE

        val body = mutableMapOf<String, Any>()
        body["from"] = 0
        body["size"] = App.config.pageSize
        body["moduleCode"] = moduleFlag
        body["searchType"] = "list"
        body["keywords"] = inflate.searchEt.text.toString()
        mPresenter.postRequestObjectAsBody(
            index + 100000, body,
            HttpManager.URLRequestObjectAsBodyKey.newStructSearch
        )
    }

    /**
     * Offset is the row count already loaded; with pageSize 20 and 20 rows shown, from = 20
     * fetches rows 20–39 for the same keyword.
     */
    private fun getMoreList() {
        val body = mutableMapOf<String, Any>()
        body["from"] = list.size
        body["size"] = App.config.pageSize
        body["moduleCode"] = moduleFlag
        body["searchType"] = "list"
        body["keywords"] = inflate.searchEt.text.toString()
        mPresenter.postRequestObjectAsBody(
            index + 200000, body,
            HttpManager.URLRequestObjectAsBodyKey.newStructSearch
        )
    }

    /**
     * Wraps back to 0 once past 100000, so first-page tags stay between 100000 and 200000.
     */
    fun indexAdd() {
        index++
        if (index > 100000) index = 0
    }

    fun setInput() {
        // 软键盘的弹出
        val imm = inflate.searchEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(inflate.searchEt, 0)
    }

    override fun showLoading(content: String, code: Int) {
    }

    /**
     * Called for any request code; resets both XRecyclerView indicators so load-more can fire
     * again.
     */
    override fun stopLoading(code: Int) {
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        ToastUtil.showToast(msg)
    }

    /**
     * Serializes the untyped response to JSON and parses it back as List<LageBean>; a repeated
     * labelId keeps the last bean.
     */
    override fun LageListSuccess(s: Any?) {
        val fromJson =
            JSONArray.parseArray(Gson().toJson(s)).toString()
        val gsonToObject = GsonUtils.GsonToObject<Any>(
            fromJson, object : TypeToken<List<LageBean>>() {}.type
        )
        val arr = gsonToObject as List<LageBean>
        lageMap.clear()
        arr.forEach { beam ->
            lageMap[beam.labelId.toString()] = beam
        }
        quotationAdapter.setLageMap(lageMap)
    }

    override fun onSuccess(
        response: Any?,
        code: Int,
        bodyMap: MutableMap<String, Any>?,
        queryMap: MutableMap<String, Any>?
    ) {
        // Field-config reply: the remaining fields become the extra columns the adapter shows per
        // row.
        if (code == 1) {
            val gsonToObject = GsonUtils.GsonToObject<Any>(
                response.toString(), object : TypeToken<List<QuotationFieldShowBean>>() {}.type
            )
            val arr = gsonToObject as ArrayList<QuotationFieldShowBean>
            listFieldArr.clear()

            //排除掉字符串为空值及固定展示的字段
            arr.forEach { beam ->
                if (beam.fieldName != "" && beam.fieldName != keyCode && beam.fieldName != keyTheme
                    && beam.fieldName != "payMode" && beam.fieldName != "priceTerms" && beam.fieldName != keyAmt
                    && beam.fieldName != "cur" && beam.fieldName != "focusTargets" && beam.fieldName != "auditState"
                ) {
                    listFieldArr.add(beam)
                }
            }
            quotationAdapter.setListField(listFieldArr)
        } else if (code == 100000 + index) {
            val jsonObject = response as JsonObject
            // A missing totalNum counts as 0, which later switches the screen to the no-data view.
            if (jsonObject.has("totalNum")) {
                listSize = jsonObject.get("totalNum").asInt
            } else {
                listSize = 0
            }
            //数量搜索关键词随时更新
            if (SpUtil.getCurrentLanguage(mContext) == "en") {
                inflate.listSize.text = "$listSize data in total"
            } else {
                inflate.listSize.text = "共" + listSize + "条数据"
            }

            // Without a "list" key the previous rows stay, but customListData still runs and the
            // count label is still updated.
            if (jsonObject.has("list")) {
                list.clear()
                val jsonArray = GsonUtils.GsonToObject(
                    jsonObject.get("list").toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                ) as ArrayList<JsonObject>
                list.addAll(jsonArray)
                LG.i("list " + list.size + " " + list)
            }
            customListData()

            // The no-data view follows totalNum, not the number of rows actually parsed.
            if (listSize <= 0) {
                inflate.list.visibility = View.GONE
                inflate.noData.visibility = View.VISIBLE
            } else {
                inflate.list.visibility = View.VISIBLE
                inflate.noData.visibility = View.GONE
            }
        } else if (code == index + 200000) {
            val jsonObject = response as JsonObject
            if (jsonObject.has("totalNum")) {
                listSize = jsonObject.get("totalNum").asInt
            } else {
                listSize = 0
            }

            //数量搜索关键词随时更新
            if (SpUtil.getCurrentLanguage(mContext) == "en") {
                inflate.listSize.text = "$listSize data in total"
            } else {
                inflate.listSize.text = "共" + listSize + "条数据"
            }

            if (jsonObject.has("list")) {
                val jsonArray = GsonUtils.GsonToObject(
                    jsonObject.get("list").toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                ) as ArrayList<JsonObject>
                list.addAll(jsonArray)
                LG.i("list " + list.size + " " + list)
            }
            customListData()
        }
    }

    /**
     * Copies module-specific values onto the fixed keys the adapter reads; for SC002,
     * {"orderCode":"X"} gains "quotaCode":"X". It runs over every row, so already-mapped rows are
     * rewritten with the same values.
     */
    private fun customListData() {
        for (beam in list) {
            if (beam.has(keyId)) {
                val element = beam.get(keyId)
                beam.add(fixedId, element)
            }
            if (beam.has(keyCode)) {
                val element = beam.get(keyCode)
                beam.add(fixedCode, element)
            }
            if (beam.has(keyTheme)) {
                val element = beam.get(keyTheme)
                beam.add(fixedTheme, element)
            }

            if (beam.has(keyAmt)) {
                val element = beam.get(keyAmt)
                beam.add(fixedAmt, element)
            }
            // Values under _convertData are written after the top-level ones, so for id and amount
            // they win when both are present.
            if (beam.has("_convertData")) {
                val howConvert = beam.get("_convertData").asJsonObject
                if (howConvert.has(keyId)) {
                    val element = howConvert.get(keyId)
                    beam.add(fixedId, element)
                }
                if (howConvert.has(keyAmt)) {
                    val element = howConvert.get(keyAmt)
                    beam.add(fixedAmt, element)
                }
            }
        }
        quotationAdapter.setDataNotify(list, moduleFlag)
    }

    /**************
     * 上拉下拉数据监听*/
    override fun onRefresh() {
        inflate.list.refreshComplete()
    }

    override fun onLoadMore() {
        // With listSize 45 and 40 rows loaded another page is requested; at 45 or more the footer
        // is just completed.
        if (list.size >= listSize) {
            inflate.list.loadMoreComplete()
        } else {
            getMoreList()
        }
    }

    /**
     * Pairs with the registration in loadData so events stop reaching a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**************
     * 点击星标事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationStarMarkEvent) {
        // Finds the row whose fixed id equals the event id and replaces its focusTargets. State
        // "1" gives [ctId], and any other state gives [-1], which shows the row as unstarred.
        val id = event.id
        var tab: Int?
        if (list.size > 0) {
            tab = list.indexOfFirst { id == it.get(fixedId).asString }
        } else {
            return
        }

        if (tab != -1) {
            val jsonArray = JsonArray()
            if (event.state == "1") {
                jsonArray.add(App.config.ctId)
            } else {
                jsonArray.add(-1)
            }
            list[tab].add("focusTargets", jsonArray)
            quotationAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Replaces the row's tags with the event's list, then re-fetches labels. LageListSuccess
     * rebuilds lageMap from that reply and hands it to the adapter, so any new label ids can be
     * resolved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationLabelListEvent) {
        val id = event.id
        var tag: Int? = null
        if (list.size > 0) {
            tag = list.indexOfFirst { id == it.get(fixedId).asString }
        } else {
            return
        }
        if (tag != -1) {
            val jsonArray = JsonArray()
            for (s in event.list) {
                jsonArray.add(s)
            }
            list[tag].add("tags", jsonArray)
            lageListPresenter.LageList(
                "list",
                moduleFlag,
                0,
                App.config.comToken,
                App.config.userToken
            )
        }
    }

    /**
     * Overwrites the row's auditState with the event's state string and redraws the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationApprovalStateEvent) {
        val id = event.id
        var tag: Int? = null
        if (list.size > 0) {
            tag = list.indexOfFirst { id == it.get(fixedId).asString }
        } else {
            return
        }

        if (tag != -1) {
            list[tag].addProperty("auditState", event.state)
            quotationAdapter.notifyDataSetChanged()
        }
    }
}
