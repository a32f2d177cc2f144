/*
 * Implements a search screen that looks up follow-up records for the module passed in the
 * ModuleFlag extra and shows them in a paged XRecyclerView. Setup in loadData first requests the
 * module's field list (request code 1), which the adapter uses to lay out each row. Each change of
 * the search text then posts a search body (request code 2), and the results arrive in onSuccess.
 * Loaded rows pile up in list, the server total in listSize, and a key_id-to-labels map in
 * lageMap, and all three are handed to NewFollowUpListAdapter together. EventBus events from other
 * screens patch, relabel or remove single rows in place by matching key_id.
 */
package com.fm.mxemail.views.bill.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityNewFollowUpSearchBinding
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
import com.fm.mxemail.views.bill.adapter.NewFollowUpListAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask

class NewFollowUpSearchActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    XRecyclerView.LoadingListener {
    /**
     * Counts pages fetched since the last text change; 0 means the next search response replaces
     * list instead of appending to it.
     */
    private var index = 0
    /**
     * Server-reported total for the current query (totalNum), used for the count label and to stop
     * paging in onLoadMore.
     */
    private var listSize = 0
    private val inflate: ActivityNewFollowUpSearchBinding by lazy {
        ActivityNewFollowUpSearchBinding.inflate(
            layoutInflater
        )
    }
    private var quotationAdapter = NewFollowUpListAdapter()
    private var list = ArrayList<JsonObject>()
    private var listFieldArr = ArrayList<QuotationFieldShowBean>()
    private var moduleFlag = ""
    /**
     * Maps each row's key_id to its labels; rebuilt by customListData after every result page and
     * patched by the label event.
     */
    private val lageMap: MutableMap<String, ArrayList<LageBean>> =
        LinkedHashMap<String, ArrayList<LageBean>>()
    /**
     * Stays empty here, so it filters no field by name in onSuccess.
     */
    private var filterFieldName = ""
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // Registers only once, so a repeated loadData does not throw for a duplicate EventBus
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val intent = intent
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar is hidden and its container shrunk to the status bar height, leaving a white
        // strip behind the light status bar icons.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(
            mActivity,
            true
        )
        inflate.list.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        inflate.list.adapter = quotationAdapter
        // Only appending is wired up; onRefresh just ends the header animation.
        inflate.list.setPullRefreshEnabled(false)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        inflate.txtNoData.text = getString(R.string.no_data)
        inflate.imgNoData.setImageResource(R.mipmap.no_bill)
        inflate.back.setOnClickListener { view: View? -> finish() }
        inflate.clear.setOnClickListener { view: View? ->
            inflate.searchEt.setText(
                ""
            )
        }
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the field does not
                // shift as text appears.
                if (charSequence.length > 0) {
                    inflate.clear.visibility = View.VISIBLE
                } else {
                    inflate.clear.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // Every edit starts over from page zero, so a response for the new text clears the
                // old rows before adding its own.
                index = 0
                if (editable != null && editable.length > 0) {
                    reloadList(0)
                } else {
                    // An emptied field sends no request; it drops all rows, shows the no-data
                    // view, blanks the count and hides the keyboard.
                    list.clear()
                    quotationAdapter.setDataNotify(list, moduleFlag, lageMap)
                    inflate.list.visibility = View.GONE
                    inflate.noData.visibility = View.VISIBLE
                    inflate.listSize.text = ""
                    val m: InputMethodManager =
                        mContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    if (m.isActive) {
                        m.hideSoftInputFromWindow(inflate.searchEt.windowToken, 0)
                    }
                }
            }
        })
        // Asks for the soft keyboard 200 ms after setup; the call runs on the Timer's own thread.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                setInput()
            }
        }, 200)
        getListSet()
    }

    private fun getListSet() {
        val map: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>()
        map["moduleCode"] = moduleFlag
        // Request code 1 routes the returned field list to the first branch of onSuccess.
        mPresenter.getRequestArrayAsQuery(
            1,
            map,
            HttpManager.URLRequestArrayQueryMap.getNewQuotationFieldShow
        )
    }

    /**
     * Builds the search body from scratch each call, always taking the query from the field's
     * current text; from is the row offset of the page wanted.
     */
    private fun reloadList(from: Int) {
        inflate.list.visibility = View.VISIBLE
        inflate.noData.visibility = View.GONE
        val m: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>()
        m["moduleCode"] = moduleFlag
        m["recoveryFlag"] = false
        val page: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>()
        page["from"] = from
        page["size"] = App.getConfig().pageSize
        m["page"] = page
        val organizationStructure: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>()
        // Both organization settings are sent exactly as set here on every search.
        organizationStructure["type"] = "3"
        organizationStructure["ownerCtIdList"] = ArrayList<Any?>()
        m["organizationStructure"] = organizationStructure
        val quickSelection: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>()
        quickSelection["fieldValue"] = inflate.searchEt.text.toString()
        m["quickSelection"] = quickSelection
        mPresenter.postRequestObjectAsBody(
            2,
            m,
            HttpManager.URLRequestObjectAsBodyKey.getNewBillStructSearchList
        )
    }

    private fun getMoreList() {
        index += 1
        // The offset is the number of rows already held, e.g. with a page size of 20 and 20 rows
        // loaded the next request asks from 20.
        reloadList(list.size)
    }

    fun setInput() {
        val imm = inflate.searchEt.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(inflate.searchEt, 0)
    }

    override fun showLoading(content: String?, code: Int) {}
    override fun stopLoading(code: Int) {
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(
        response: Any?,
        code: Int,
        body: MutableMap<String?, Any?>?,
        query: MutableMap<String?, Any?>?
    ) {
        when (code) {
            1 -> {
                //字段列表
                val type = object : TypeToken<List<QuotationFieldShowBean?>?>() {}.type
                val field = GsonUtils.GsonToObject(response.toString(), type) as ArrayList<QuotationFieldShowBean>
                listFieldArr.clear()
                for (bean in field) {
                    // The name test is substring containment, not equality, and fields with an
                    // empty name are always dropped.
                    if (bean.fieldName != "" && !filterFieldName.contains(bean.fieldName)) {
                        listFieldArr.add(bean)
                    }
                }
                quotationAdapter.setListField(listFieldArr)
            }

            2 -> {
                // Reads back the query this response was sent with; if the user has typed on
                // since, the late result is discarded so it cannot overwrite newer rows. A body
                // without that value is accepted.
                val sentQuery = (body?.get("quickSelection") as? Map<*, *>)?.get("fieldValue")
                if (sentQuery != null && sentQuery != inflate.searchEt.text.toString()) return
                val obj = response as JsonObject
                // A missing totalNum counts as 0, which makes onLoadMore stop paging at once.
                listSize = if (obj.has("totalNum")) {
                    obj["totalNum"].asInt
                } else {
                    0
                }
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    inflate.listSize.text = "$listSize data in total"
                } else {
                    inflate.listSize.text = "共" + listSize + "条数据"
                }
                if (obj.has("list")) {
                    val type = object : TypeToken<List<JsonObject?>?>() {}.type
                    val list1 = GsonUtils.GsonToObject(
                        obj["list"].toString(),
                        type
                    ) as ArrayList<JsonObject>
                    // index is 0 for the first page of a query and greater after getMoreList, e.g.
                    // a second page of 20 grows list from 20 to 40 rows.
                    if (index == 0) {
                        list.clear()
                    }
                    list.addAll(list1)
                    LG.i("list " + list.size + " " + list)
                }
                if (list.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                } else {
                    inflate.noData.visibility = View.GONE
                }
                // Rebuilds labels for all rows, not just the new page, then pushes everything to
                // the adapter.
                customListData()
            }
        }
    }

    /**
     * 标签数据处理
     */
    private fun customListData() {
        // Every row is scanned again, so the map is cleared first to drop entries for rows no
        // longer held.
        lageMap.clear()
        for (`object` in list) {
            // Only rows whose _convert.tags is a non-null JSON array get an entry; others have
            // none in the map.
            if (`object`.has("_convert") && `object`.get("_convert").asJsonObject.has("tags") && !`object`["_convert"].asJsonObject["tags"]
                    .isJsonNull && `object`["_convert"].asJsonObject["tags"].isJsonArray
            ) {
                val jsonArray = `object`["_convert"].asJsonObject["tags"].asJsonArray
                val labelBeanArr = ArrayList<LageBean>()
                val keyId = `object`.asJsonObject["key_id"].asString
                for (i in 0 until jsonArray.size()) {
                    val layBean = LageBean()
                    val label1 = jsonArray[i]
                    layBean.color = label1.asJsonObject["color"].asInt
                    layBean.labelName = label1.asJsonObject["label_name"].asString
                    labelBeanArr.add(layBean)
                    // The same list object is stored on every pass, so after the loop the entry
                    // holds all of the row's tags.
                    lageMap[keyId] = labelBeanArr
                }
            }
        }
        quotationAdapter.setDataNotify(list, moduleFlag, lageMap)
    }

    override fun onRefresh() {
        //下拉刷新
        inflate.list.refreshComplete()
    }

    override fun onLoadMore() {
        // Paging ends once the rows held reach the server total, e.g. 40 of 40; otherwise the next
        // page is fetched.
        if (list.size >= listSize) {
            inflate.list.loadMoreComplete()
        } else {
            getMoreList()
        }
    }

    /**
     * 销毁eventBus
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in loadData so the finished screen receives no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationStarMarkEvent) {
        val id = event.id
        val state = event.state
        if (list.size > 0) {
            var position = -1
            for (i in list.indices) {
                // Each handler below finds the row by key_id; an id not in list is ignored.
                if (id == list[i]["key_id"].asString) {
                    position = i
                    break
                }
            }
            if (position != -1) {
                // Only the star flag on the cached JSON is changed; adapter notifications here use
                // the list index plus one.
                list[position].addProperty("focusFlag", state)
                quotationAdapter.notifyItemChanged(position + 1)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationLabelListEvent) {
        val id = event.id
        if (list.size > 0) {
            var position = -1
            for (i in list.indices) {
                if (id == list[i]["key_id"].asString) {
                    position = i
                    break
                }
            }
            if (position != -1) {
                // Replaces that row's labels wholesale with the event's list.
                lageMap[id] = event.list
                quotationAdapter.notifyItemChanged(position + 1)
            }
        }
    }

    /**
     * 删除
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationDeleteSelectedEvent) {
        val id = event.id
        if (list.size > 0) {
            var position = -1
            for (i in list.indices) {
                if (id == list[i]["key_id"].asString) {
                    position = i
                    break
                }
            }
            if (position != -1) {
                list.removeAt(position)
                quotationAdapter.notifyItemRemoved(position + 1)
                // Rebinds the rows after the removed one so their positions stay in step with
                // list.
                quotationAdapter.notifyItemRangeChanged(position + 1, list.size)
                // After a removal, the count shown is the server total less one.
                if (listSize > 0) listSize -= 1
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    inflate.listSize.text = "$listSize data in total"
                } else {
                    inflate.listSize.text = "共" + listSize + "条数据"
                }
                if (list.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                } else {
                    inflate.noData.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 编辑
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomFollowUpRefreshPageEvent) {
        val keyId = event.keyId
        if (list.size > 0) {
            var position = -1
            for (i in list.indices) {
                if (keyId == list[i]["key_id"].asString) {
                    position = i
                    break
                }
            }
            if (position != -1) {
                // The edited record replaces the whole cached JSON object for that row.
                list[position] = event.data
                quotationAdapter.notifyItemChanged(position + 1)
            }
        }
    }
}
