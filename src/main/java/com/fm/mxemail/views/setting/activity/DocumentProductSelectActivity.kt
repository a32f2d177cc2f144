/*
 * Lets the user search a server list of either products or business opportunities, chosen by the
 * "key" intent extra, and pick one entry, which is posted over EventBus before the screen closes.
 * loadData sets up the search box and list, then requests the first page. Each request goes
 * through the presenter tagged with a rolling request number. onSuccess appends a page only when
 * the returned code matches the latest number, so replies to older searches are ignored. Typing
 * clears the list and restarts from offset 0, scrolling fetches further pages until totalNum is
 * reached, and tapping a row becomes a ParticipantBean event.
 */
package com.fm.mxemail.views.setting.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher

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
import com.fm.mxemail.model.bean.OpportunityBean
import com.fm.mxemail.model.bean.ParticipantBean
import com.fm.mxemail.model.bean.SpuIdsBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.workbench.adapter.ContentSelectAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView

import org.greenrobot.eventbus.EventBus

class DocumentProductSelectActivity : BaseActivity<DefaultPresenter?>(), DefaultContract.View, ContentSelectAdapter.ContentSelectListener, XRecyclerView.LoadingListener {
    /**
     * Request counter: every getContent call bumps it, and onSuccess accepts only a reply whose
     * code matches the current value.
     */
    private var index = 0
    /**
     * totalNum from the last accepted reply; onLoadMore stops paging once searchList holds this
     * many items.
     */
    private var listSize = 0
    private val inflate by lazy { ActivityContentSelectBinding.inflate(layoutInflater) }
    private var key = ""
    /**
     * Not used here except to be passed unchanged into the posted AccountDropEvent.
     */
    private var type = 0
    private var title = ""
    /**
     * Holds SpuIdsBean or OpportunityBean items; the adapter shows this list and onContentSelect
     * indexes into it by row position.
     */
    private val searchList = ArrayList<Any>()
    override fun getLayoutId(): android.view.View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter!!.init(this)
    }

    override fun showLoading(content: String?, code: Int) {}
    /**
     * Ends the load-more indicator, the refresh indicator and the global loading dialog together,
     * whichever request finished.
     */
    override fun stopLoading(code: Int) {
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.showToast(msg)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = android.view.View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        //设置状态文字颜色为黑色
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        inflate.back.setOnClickListener { finish() }
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (charSequence.length > 0) {
                    inflate.clear.visibility = android.view.View.VISIBLE
                } else {
                    inflate.clear.visibility = android.view.View.INVISIBLE
                }
            }

            // Every edit, including clearing the box, drops the shown results and asks for page 0
            // with the new text; replies to earlier requests then fail the code check because
            // index has moved on.
            override fun afterTextChanged(editable: Editable?) {
                searchList.clear()
                adapter.setDataNotify(searchList)
                inflate.listSize.text = ""
                getContent(0)
            }
        })
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.list.layoutManager = linearLayoutManager
        inflate.list.adapter = adapter
        // Pull-to-refresh is off, so onRefresh only has to close its indicator.
        inflate.list.setPullRefreshEnabled(false)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        type = intent.getIntExtra("type", 0)
        // A missing extra becomes the text "null" through the template, which then falls into the
        // unsupported branch of getContent.
        key = "${intent.getStringExtra("key")}"
        title = "${intent.getStringExtra("title")}"
        inflate.searchEt.hint = getString(R.string.follow_up_title17) + title
        getContent(0)
        App.loadingDefault(mActivity)
    }

    /**
     * Created when the activity is constructed, so it already exists when loadData binds it and
     * when the text watcher first fires.
     */
    private val adapter =
        ContentSelectAdapter(this)

    private fun getContent(from: Int) {
        // Bumped before sending, so that this request's code is the one onSuccess will accept.
        indexAdd()
        if (key == "spuIds") {
            //产品
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["from"] = from
            map["size"] = App.getConfig().getPageSize()
            map["searchType"] = "list"
            map["strucId"] = 1 //结构分类
            map["moduleCode"] = "PP001" //模块编号
            //不查询供应商
            map["supplierNature_not"] = 2
            map["offFlag"] = 0
            // Keywords are sent only for non-empty text, so an empty box lists everything.
            if (inflate.searchEt.text.length > 0) {
                map["keywords"] = inflate.searchEt.text.toString()
            }
            mPresenter!!.getRequestObjectAsQuery(
                index,
                map,
                HttpManager.URLRequestObjectAsQueryMap.getDocumentProduct
            )
        } else if (key == "businessId") {
            //商机
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["from"] = from
            map["size"] = App.getConfig().getPageSize()
            //最新排序
            map["order"] = "desc"
            map["searchType"] = "allList"
            map["strucId"] = 1 //结构分类
            map["moduleCode"] = "SC017" //模块编号
            //不查询供应商
            map["supplierNature_not"] = 2
            if (inflate.searchEt.text.length > 0) {
                map["keywords"] = inflate.searchEt.text.toString()
            }
            // Opportunity requests use index plus 100000, for example index 3 gives code 100003,
            // so their codes differ from product codes in onSuccess.
            mPresenter!!.getRequestObjectAsQuery(
                index + 100000,
                map,
                HttpManager.URLRequestObjectAsQueryMap.getGeneralOperate
            )
        } else {
            // An unknown key closes the screen instead of loading anything.
            ToastUtil.showToast("不支持的类型！")
            App.hideLoading()
            finish()
        }
    }

    private fun indexAdd() {
        index++
        if (index > 100000) {
            index = 0
        }
    }

    override fun onSuccess(
        data: Any?,
        code: Int,
        body: Map<String, Any>?,
        query: Map<String, Any>?
    ) {
        if (code == index) {
            val asJsonObject = data as JsonObject
            // totalNum is read even when "list" is absent, and the count label is refreshed in
            // either case.
            listSize = asJsonObject["totalNum"].asInt
            if (asJsonObject.has("list")) {
                // Products are parsed as SpuIdsBean items, which onContentSelect tells apart by
                // type.
                val datas: ArrayList<Any> = GsonUtils.GsonToObject(asJsonObject["list"].toString(),
                        object : TypeToken<List<SpuIdsBean?>?>() {}.type)
                searchList.addAll(datas)
                adapter.setDataNotify(searchList)
            }
            inflate.listSize.text = mContext.getString(R.string.schedule_common) + " " + listSize + " " + title
        } else if (code == index + 100000) {
            val asJsonObject = data as JsonObject
            listSize = asJsonObject["totalNum"].asInt
            if (asJsonObject.has("list")) {
                val datas: ArrayList<Any> = GsonUtils.GsonToObject(asJsonObject["list"].toString(),
                        object : TypeToken<List<OpportunityBean?>?>() {}.type)
                searchList.addAll(datas)
                adapter.setDataNotify(searchList)
            }
            inflate.listSize.text = mContext.getString(R.string.schedule_common) + " " + listSize + " " + title
        }
    }

    //商机、产品选中
    override fun onContentSelect(position: Int) {
        LG.i("onContentSelect $position")
        // The position indexes searchList directly, relying on the adapter showing this same list.
        val bean = searchList[position]
        val objects = ArrayList<ParticipantBean>()
        val data = ParticipantBean()
        if (bean is SpuIdsBean) {
            val dataBean = bean
            data.ctid = dataBean.spuId.toString()
            // The name is followed by "_code" and "_spec" only when each is non-empty, for example
            // name "Pump", code "P1" and empty spec give "Pump_P1".
            data.realname = (dataBean.spuName
                    + (if (dataBean.spuCode.length > 0) "_" + dataBean.spuCode else "")
                    + (if (dataBean.spuSpec.length > 0) "_" + dataBean.spuSpec else ""))
            objects.add(data)
        } else if (bean is OpportunityBean) {
            val dataBean = bean
            data.ctid = dataBean.businessId
            // Falls back to businessCode when businessName is null or empty.
            data.realname =
                if (dataBean.businessName != null && dataBean.businessName!!.length > 0)
                    dataBean.businessName else dataBean.businessCode
            objects.add(data)
        }
        if (objects.size > 0) {
            // Any sticky AccountDropEvent is removed before the new event is posted as a normal,
            // non-sticky one.
            EventBus.getDefault().removeStickyEvent(EventUtils.AccountDropEvent::class.java)
            EventBus.getDefault().post(EventUtils.AccountDropEvent(objects, type, key))
            finish()
        } else {
            ToastUtil.showToast("数据异常！！")
        }
    }

    override fun onRefresh() {
        inflate.list.refreshComplete()
    }

    override fun onLoadMore() {
        // For example, with listSize 45 and 40 items loaded, the next page starts at offset 40; at
        // 45 only the indicator is closed.
        if (searchList.size >= listSize) {
            inflate.list.loadMoreComplete()
        } else {
            getContent(searchList.size)
        }
    }

}
