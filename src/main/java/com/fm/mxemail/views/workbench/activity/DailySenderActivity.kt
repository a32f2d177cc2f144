/*
 * Shows a server-fetched list of senders, filters it by name as the user types, and hands the
 * chosen sender back through EventBus before closing. loadData reads the intent extras, wires the
 * search box and list, then calls getContent, whose response arrives in onSuccess under request
 * code 0. Two lists share the state: lists keeps the full response and searchList mirrors what the
 * adapter shows. Every filter pass rebuilds searchList from lists. Item clicks index into
 * searchList, so it must be changed in place in step with each adapter update.
 */
package com.fm.mxemail.views.workbench.activity

import android.annotation.SuppressLint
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
import com.fm.mxemail.databinding.ActivityContentSelectBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.DailySenderListBean
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.workbench.adapter.DailySenderListAdapter
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

class DailySenderActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, XRecyclerView.LoadingListener {

    /**
     * Inflated on first access; getLayoutId returns its root, so the base class's first call
     * creates the binding.
     */
    private val inflate by lazy { ActivityContentSelectBinding.inflate(layoutInflater) }
    override fun getLayoutId() = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * lists is never filtered; searchList is cleared and refilled rather than reassigned, so the
     * click handler always reads the same rows the adapter was given.
     */
    private val lists = ArrayList<DailySenderListBean>()
    private val searchList = ArrayList<DailySenderListBean>()
    private val adapter = DailySenderListAdapter()

    /**
     * Size of the last response only, shown in the header count.
     */
    private var listSize = 0
    private var paperId = ""
    /**
     * 1 requests every sender; any other value requests the "temp" set for paperId. The value is
     * also echoed back in the posted event.
     */
    private var pageIndex = 0
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        // A missing extra gives 0, which takes the "temp" branch in getContent.
        pageIndex = intent.getIntExtra("FromPageIndex", 0)
        paperId = "${intent.getStringExtra("LogPaperId")}"
        setOnClick()
        initAdapter()
        getContent()
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }
        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
        }
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                } else {
                    inflate.clear.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Filtering always starts from the full lists, so deleting characters widens the
                // result again; an empty query matches every entry because a quoted empty pattern
                // is found in any string.
                val fuzzyQuery = fuzzyQuery(s.toString(), lists)
                inflate.listSize.text =
                    " ${mContext.getString(R.string.schedule_common)} ${fuzzyQuery.size} ${
                    mContext.getString(
                        R.string.common_data
                    )}"
                // Refilled in place before setDataNotify so click positions line up with the rows
                // just shown.
                searchList.clear()
                searchList.addAll(fuzzyQuery)
                adapter.setDataNotify(searchList)
                if (fuzzyQuery.isEmpty()) {
                    inflate.noData.visibility = View.VISIBLE
                    inflate.list.visibility = View.GONE
                } else {
                    inflate.list.visibility = View.VISIBLE
                    inflate.noData.visibility = View.GONE
                }
            }
        })
    }

    private fun initAdapter() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        inflate.list.layoutManager = layoutManager
        inflate.list.adapter = adapter

        // With pull-to-refresh and load-more off, the whole list comes from the single request in
        // getContent, and onLoadMore and onRefresh stay empty.
        inflate.list.setPullRefreshEnabled(false)
        inflate.list.setLoadingMoreEnabled(false)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        adapter.setOnItemClickListener(object : DailySenderListAdapter.OnItemClickListener {
            override fun onItemListener(position: Int) {
                // Any sticky DailySenderEvent is dropped before a plain post, so a subscriber
                // registering later does not pick up an older selection.
                EventBus.getDefault().removeStickyEvent(EventUtils.DailySenderEvent::class.java)
                // Reads from searchList, not lists, because position refers to the filtered rows;
                // e.g. tapping row 0 after filtering gives the first match, not the first sender.
                EventBus.getDefault().post(EventUtils.DailySenderEvent(
                    searchList[position].ctId,
                    searchList[position].realName,
                    pageIndex
                ))
                finish()
            }
        })
    }


    //模糊查询方法
    private fun fuzzyQuery(
        name: String, list: List<DailySenderListBean>
    ): List<DailySenderListBean> {
        // Substring match, case-insensitive: query "an" matches "Joanna" and "ANDY" but not "Ben".
        val matcherList: MutableList<DailySenderListBean> = ArrayList()
        // Pattern.quote turns characters such as "." or "(" in the typed text into literals, so
        // user input never acts as a regex.
        val r = Pattern.compile(
            Pattern.quote(name),
            Pattern.CASE_INSENSITIVE
        ) //CASE_INSENSITIVE 表达式不区分大小写
        for (i in list.indices) {
            val m = r.matcher(list[i].realName)
            if (m.find()) {
                matcherList.add(list[i])
            }
        }
        return matcherList
    }

    private fun getContent() {
        // Linked map keeps the query parameters in insertion order.
        val map = LinkedHashMap<String, Any>()
        if (pageIndex == 1) {
            map["type"] = "all"
        } else {
            map["type"] = "temp"
            map["paperId"] = paperId
        }

        // Request code 0 is the only code onSuccess handles.
        mPresenter.getRequestArrayAsQuery(
            0, map,
            HttpManager.URLRequestArrayQueryMap.getDailySenderList
        )
    }

    override fun onLoadMore() {

    }

    override fun onRefresh() {
    }


    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mActivity)
    }

    /**
     * Ends the list's refresh and load-more indicators as well as the global loading dialog.
     */
    override fun stopLoading(code: Int) {
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
        App.hideLoading()
    }

    /**
     * On error the list keeps whatever it already held; only the dialog is hidden and the message
     * toasted.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        ToastUtil.showToast("$msg")
    }

    @SuppressLint("SetTextI18n")
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        if (code == 0) {
            val groupLists: ArrayList<DailySenderListBean> = GsonUtils.GsonToObject(
                response.toString(),
                object : TypeToken<ArrayList<DailySenderListBean>?>() {}.type
            )
            listSize = groupLists.size

            // Adds to both lists without clearing them, so the result sits after any entries
            // already present.
            lists.addAll(groupLists)
            searchList.addAll(groupLists)
            adapter.setDataNotify(searchList)

            // Header shows this response's count, e.g. 12 senders gives " <schedule_common> 12
            // <common_data>".
            inflate.listSize.text =
                " ${mContext.getString(R.string.schedule_common)} $listSize ${
                mContext.getString(
                    R.string.common_data
                )}"

            // Empty state is decided from the full list, not from any search text.
            if (lists.size <= 0) {
                inflate.list.visibility = View.GONE
                inflate.noData.visibility = View.VISIBLE
            } else {
                inflate.list.visibility = View.VISIBLE
                inflate.noData.visibility = View.GONE
            }

        }
    }
}
