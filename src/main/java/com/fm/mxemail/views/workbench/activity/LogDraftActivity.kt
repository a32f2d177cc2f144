/*
 * Shows a paged, pull-to-refresh list of saved log drafts, optionally filtered to one template,
 * and lets the user open or delete a draft. On start it requests the write-template list (request
 * code 1) and the first draft page (code 2). The presenter answers through onSuccess, which
 * dispatches on the same numeric codes; code 3 is a delete. The template response builds the
 * filter pop-up, and choosing a filter resets paging and reloads the drafts. lists, from,
 * totalCount, paperId and currentPosition are shared across requests and their callbacks, so each
 * response is read against the values these fields hold when it arrives.
 */
package com.fm.mxemail.views.workbench.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityLogDraftBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.BodyBean
import com.fm.mxemail.model.bean.DailyTemplateListBean
import com.fm.mxemail.model.bean.LogDraftsBean
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.workbench.adapter.LogDraftAdapter
import com.fm.mxemail.widget.SalesFollowUpStatePopWindow
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus

class LogDraftActivity : BaseActivity<DefaultPresenter?>(), DefaultContract.View,
    XRecyclerView.LoadingListener {
    /**
     * Drafts from every loaded page; adapter positions index into this list.
     */
    private var lists: ArrayList<LogDraftsBean.LogDraftItem> = ArrayList()
    private var adapter: LogDraftAdapter? = LogDraftAdapter()
    /**
     * Sent as the "from" query value; set to 0 for a fresh load and increased by one for each
     * load-more.
     */
    private var from = 0
    /**
     * Position of the draft chosen for deletion, read again when the delete request is built and
     * when its success removes the row.
     */
    private var currentPosition = 0
    /**
     * Total draft count reported by the server, compared with lists.size to decide whether
     * load-more requests anything.
     */
    private var totalCount = 0
    /**
     * Selected template filter; blank means all templates and leaves paperId out of the list
     * query.
     */
    private var paperId: String = ""
    private var templates: ArrayList<DailyTemplateListBean> = ArrayList()
    private var popWindow: SalesFollowUpStatePopWindow<String?>? = null
    /**
     * Value of "FromPageIndex": 0 hands an opened draft back through a sticky event, and any other
     * value launches WriteLogActivity.
     */
    private var pageIndex = 0
    /**
     * Read from shared preferences and sent as isNewArchCompany on both list and delete requests.
     */
    private var isNewCode = false
    private val inflate by lazy { ActivityLogDraftBinding.inflate(layoutInflater) }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Templates and drafts are requested separately, and onSuccess handles each response on its
     * own whichever arrives first.
     */
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        initData()
        setOnClick()
        getWriteLogTemplateList()
        getLogDraftCount()
    }

    private fun initData() {
        inflate.list.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        inflate.list.adapter = adapter
        inflate.list.setPullRefreshEnabled(true)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setRefreshProgressStyle(22)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag")
        paperId = "" + intent.getStringExtra("LogDraftPaperId")
        pageIndex = intent.getIntExtra("FromPageIndex", 0)
        // A blank filter shows the "all" label; otherwise the header is set once templates load
        // and a matching name is found.
        if (StringUtil.isBlank(paperId)) {
            inflate.tvHeader.text = getString(R.string.all)
        }
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        inflate.llyHeader.setOnClickListener {
            // popWindow stays null until the template response arrives, so tapping the header
            // before then does nothing.
            popWindow?.width = inflate.title.width
            popWindow?.showAsDropDown(inflate.title, 0, 0)
            inflate.ivArrow.setImageResource(R.mipmap.icon_up_black_arrow)
        }
        adapter?.setOnItemClickListener(object : LogDraftAdapter.OnItemClickListener {
            override fun onItemLookListener(position: Int) {
                // With pageIndex 0 the previous sticky draft event is removed before the new one
                // is posted, so a subscriber registering later gets only the latest choice.
                if (pageIndex == 0) {
                    EventBus.getDefault()
                        .removeStickyEvent(EventUtils.WriteLogDraftEvent::class.java)
                    EventBus.getDefault().postSticky(
                        EventUtils.WriteLogDraftEvent(
                            lists[position].paperId,
                            lists[position].detailId
                        )
                    )
                } else {
                    val intent = Intent(mContext, WriteLogActivity::class.java)
                    intent.putExtra("WriteLogPaperId", lists[position].paperId)
                    intent.putExtra("FromPageIndex", 1)
                    startActivity(intent)
                }
                // Both branches close this screen after handing the draft on.
                finish()
            }

            // The position is kept because deletion runs only after the dialog is confirmed and
            // the request succeeds.
            override fun onItemDeleteListener(position: Int) {
                currentPosition = position
                showItemDeleteDialog()
            }
        })
    }

    private fun initSpinner() {
        val list: MutableList<Any> = ArrayList<Any>()
        for (bean in templates) {
            val bodyBean = BodyBean()
            bodyBean.name = bean.name
            // Marks the current filter as checked so the pop-up opens with it selected.
            bodyBean.isCheck = bean.paperId == paperId
            bodyBean.eventId = bean.paperId
            list.add(bodyBean)
        }
        // "-1" stands for the "all" entry at the top of the list
        val bodyBean = BodyBean()
        bodyBean.name = getString(R.string.all)
        bodyBean.eventId = "-1"
        bodyBean.isCheck = StringUtil.isBlank(paperId)
        // Inserted at index 0 so it comes first, checked when no template filter is active.
        list.add(0, bodyBean)
        popWindow = SalesFollowUpStatePopWindow<String?>(mContext, list, 2)
        popWindow?.setOnItemClickListener { name, id ->
            popWindow?.dismiss()
            paperId = id
            inflate.tvHeader.text = name
            // The "all" sentinel maps back to a blank filter so getLogDraftCount leaves out
            // paperId.
            if (id == "-1") {
                paperId = ""
            }
            inflate.ivArrow.setImageResource(R.mipmap.icon_down_black_arrow)
            // With from at 0 the next list response replaces the rows instead of appending to
            // them.
            from = 0
            getLogDraftCount()
        }
    }

    private fun showItemDeleteDialog() {
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.delete_this_draft))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack { getDeleteLogDraftData() }
            .setLeftCallBack {
                // Cancelling only shows a toast and sends no request.
                ToastUtil.show(mContext, getString(R.string.meeting_cancel))
            }
            .build()
    }

    private fun getWriteLogTemplateList() {
        val urlQueryParams: MutableMap<String, Any> = LinkedHashMap()
        urlQueryParams["type"] = "write"
        mPresenter?.getRequestArrayAsQuery(
            1,
            urlQueryParams,
            HttpManager.URLRequestArrayQueryMap.getWriteLogTemplateList
        )
    }

    /**
     * Fetches one page of drafts (size 20, orderBy desc) together with the total count, handled as
     * code 2 in onSuccess.
     */
    private fun getLogDraftCount() {
        val urlQueryParams: MutableMap<String, Any> = LinkedHashMap()
        urlQueryParams["type"] = "list"
        urlQueryParams["from"] = from
        urlQueryParams["size"] = 20
        urlQueryParams["orderBy"] = "desc"
        if (!StringUtil.isBlank(paperId)) {
            urlQueryParams["paperId"] = paperId
        }
        urlQueryParams["isNewArchCompany"] = isNewCode
        mPresenter?.getRequestObjectAsQuery(
            2,
            urlQueryParams,
            HttpManager.URLRequestObjectAsQueryMap.getLogDraftCount
        )
    }

    private fun getDeleteLogDraftData() {
        val urlQueryParams: MutableMap<String, Any> = LinkedHashMap()
        // currentPosition must still point at the chosen draft in lists, since its paperId and
        // detailId are read here.
        urlQueryParams["paperId"] = lists[currentPosition].paperId
        urlQueryParams["detailId"] = lists[currentPosition].detailId
        urlQueryParams["isNewArchCompany"] = isNewCode
        mPresenter?.postNoResponseAsBody(
            3,
            urlQueryParams,
            HttpManager.URLNoResponseAsBodyKey.getDeleteLogDraftData
        )
    }

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    /**
     * Ends both the pull-refresh and load-more indicators, whichever one started this request.
     */
    override fun stopLoading(code: Int) {
        App.hideLoading()
        inflate.list.refreshComplete()
        inflate.list.loadMoreComplete()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.show(mContext, msg)
    }

    override fun onSuccess(
        response: Any?,
        code: Int,
        body: Map<String, Any>?,
        query: Map<String, Any>?
    ) {
        when (code) {
            1 -> {
                // The response is JSON text, parsed into template beans through a TypeToken
                // because the target is a generic list.
                val temp = GsonUtils.GsonToObject<ArrayList<DailyTemplateListBean>>(
                    "" + response, object : TypeToken<ArrayList<DailyTemplateListBean>>() {}.type
                )
                templates.clear()
                templates.addAll(temp)
                for (i in templates.indices) {
                    // The header takes the first matching template name, and only if that name is
                    // not blank.
                    if (paperId == templates[i].paperId && !StringUtil.isBlank(templates[i].name)) {
                        inflate.tvHeader.text = templates[i].name
                        break
                    }
                }
                // The pop-up is rebuilt from the current templates each time this response
                // arrives.
                initSpinner()
            }

            2 -> {
                val temp =
                    GsonUtils.GsonToObject<LogDraftsBean>("" + response, LogDraftsBean::class.java)
                totalCount = temp.count
                // A from of 0 means a refresh or a new filter, so earlier rows are dropped;
                // otherwise the page is appended.
                if (from == 0) {
                    lists.clear()
                }
                lists.addAll(temp.list)
                adapter?.setDataNotify(lists)
                // Example: a filter with no drafts returns an empty list, so lists.size is 0 and
                // the no-data image is shown.
                if (lists.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.setImageResource(R.mipmap.no_bill)
                } else {
                    inflate.noData.visibility = View.GONE
                }
            }

            3 -> {
                // The row is removed locally instead of reloading, so totalCount keeps its old
                // value.
                lists.removeAt(currentPosition)
                adapter?.notifyDataSetChanged()
                if (lists.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.setImageResource(R.mipmap.no_bill)
                }
                // The sticky event tells other screens a draft was removed; the previous one is
                // cleared first so only one is pending.
                EventBus.getDefault()
                    .removeStickyEvent(EventUtils.WriteLogDraftRemoveItemEvent::class.java)
                EventBus.getDefault().postSticky(EventUtils.WriteLogDraftRemoveItemEvent())
            }
        }
    }

    override fun onRefresh() {
        from = 0
        getLogDraftCount()
    }

    /**
     * Example: with totalCount 45 and 40 rows loaded, from goes up by one and another page is
     * requested; at 45 rows the footer is only closed.
     */
    override fun onLoadMore() {
        if (lists.size < totalCount) {
            from++
            getLogDraftCount()
        } else {
            inflate.list.loadMoreComplete()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
