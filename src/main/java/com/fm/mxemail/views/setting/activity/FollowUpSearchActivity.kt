/*
 * Runs a keyword search over follow-up records and shows the results in a paged list. Each edit of
 * the search box sends a first-page query, and scrolling to the end asks for the next page. All
 * replies arrive through onSuccess, where the request code shows which query a reply belongs to.
 * The counter index is built into each search code, so a reply counts only if it matches the
 * newest query and older replies are dropped. Label and account lookups are fetched once at start
 * and passed to the adapter for display.
 */
package com.fm.mxemail.views.setting.activity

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
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.FollowUpBean
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.mail.presenter.LageListPresenter
import com.fm.mxemail.views.setting.adapter.FollowUpListAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.util.Timer
import java.util.TimerTask

class FollowUpSearchActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    LageListContract.View, XRecyclerView.LoadingListener {

    /**
     * Request counter. Search codes are index+100000 and load-more codes are index+200000, so
     * bumping it makes replies to older queries stop matching.
     */
    private var index = 0
    /**
     * Total hit count reported by the server (totalNum). onLoadMore compares it with the number of
     * rows loaded to decide whether another page exists.
     */
    private var listSize = 0
    private val lageMap = linkedMapOf<String, LageBean>()
    private val accountMap = linkedMapOf<String, PersonnelBean>()
    private val lageListPresenter: LageListPresenter by lazy { LageListPresenter(this) }
    private val adapter = FollowUpListAdapter()
    /**
     * Rows loaded so far. A first-page reply replaces this reference and a load-more reply appends
     * to it, so its size is the next page's offset.
     */
    private var followUpList = ArrayList<FollowUpBean>()
    private val inflate: ActivityMailSearchBinding by lazy {
        ActivityMailSearchBinding.inflate(layoutInflater)
    }

    override fun getLayoutId() = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {

        // Hides the toolbar but keeps its container at status-bar height with a white background,
        // and asks for dark status-bar icons so they stay readable on white.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        inflate.back.setOnClickListener { finish() }
        inflate.clear.setOnClickListener { inflate.searchEt.setText("") }
        inflate.searchEt.hint = getString(R.string.follow_up_search)
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) inflate.clear.visibility = View.VISIBLE else inflate.clear.visibility =
                    View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                // Bumped on every edit, empty ones included, so clearing the box also makes any
                // pending search reply stale.
                indexAdd()
                if (s != null) {
                    if (s.isNotEmpty()) {
                        if (s.length > 0) {
                            // getFollowUpList bumps index again. For example, index 4 becomes 5
                            // here and 6 inside the call, and the request goes out with code
                            // 100006.
                            getFollowUpList()
                            adapter.setSearch(s.toString())
                        }
                    } else {
                        inflate.listSize.text = ""
                        followUpList.clear()
                        adapter.setDataNotify(followUpList)
                    }
                } else {
                    inflate.listSize.text = ""
                    followUpList.clear()
                    adapter.setDataNotify(followUpList)
                }
                inflate.list.visibility = View.VISIBLE
                inflate.noData.visibility = View.GONE
            }

        })
        // Shows the keyboard after a 200 ms delay, once the search field has had time to be laid
        // out and focused.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                setInput()
            }
        }, 200)

        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        inflate.list.layoutManager = manager
        adapter.isSearch = true
        inflate.list.adapter = adapter
        inflate.list.setPullRefreshEnabled(false)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setLoadingMoreProgressStyle(ProgressStyle.BallClipRotate)
        inflate.list.setLoadingListener(this)

        inflate.listSize.visibility = View.VISIBLE

        // Label list for module BF004. Its reply arrives in LageListSuccess, which builds the
        // label lookup for the adapter.
        lageListPresenter.LageList(
            "list",
            "BF004",
            0,
            App.getConfig().getComToken(),
            App.getConfig().getUserToken()
        )

        val map = linkedMapOf<String, Any>()
        map["dataType"] = "contact"
        map["funType"] = "withRight"
        map["moduleCode"] = "BF004"
        map["optCode"] = "otView"
        // Account list with request code 1. Search codes start at 100000, so onSuccess can always
        // tell this reply apart from search replies.
        mPresenter.getRequestArrayAsQuery(1, map, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }

    private fun getFollowUpList() {
        // Each new search takes a fresh index, so a slower reply to an earlier keyword fails the
        // code check in onSuccess and is ignored.
        indexAdd()
        inflate.noData.visibility = View.GONE
        // Old results are cleared before the request goes out, so the list never shows rows for a
        // keyword that is no longer typed.
        followUpList.clear()
        adapter.setDataNotify(followUpList)
        inflate.listSize.text = ""
        val map = linkedMapOf<String, Any>()
        map["searchType"] = "list"
        map["sort"] = "createDate"
        map["from"] = 0
        map["size"] = App.getConfig().getPageSize()
        map["moduleCode"] = "BF004"
        map["order"] = "desc"
        map["moduleCode"] = "BF004"
        // Records whose trackMode is 2, 7 or 8 are excluded. The same filter is repeated for
        // load-more so that later pages match the first.
        map["trackMode_not"] = "2,7,8"
        map["keywords"] = inflate.searchEt.text.toString()
        mPresenter.postRequestObjectAsBody(
            index + 100000,
            map,
            HttpManager.URLRequestObjectAsBodyKey.structSearch
        )
    }

    private fun getMoreFollowUpList() {
        inflate.noData.visibility = View.GONE
        val map = linkedMapOf<String, Any>()
        map["searchType"] = "list"
        map["sort"] = "createDate"
        // The offset is the number of rows already held. With 20 rows loaded, the next page starts
        // at 20.
        map["from"] = followUpList.size
        map["size"] = App.getConfig().getPageSize()
        map["moduleCode"] = "BF004"
        map["order"] = "desc"
        map["moduleCode"] = "BF004"
        map["keywords"] = inflate.searchEt.text.toString()
        map["trackMode_not"] = "2,7,8"
        // Index is not bumped here. If the keyword changes before this reply arrives, index moves
        // on and the reply no longer matches.
        mPresenter.postRequestObjectAsBody(
            index + 200000,
            map,
            HttpManager.URLRequestObjectAsBodyKey.structSearch
        )
    }

    /**
     * Called after a request finishes and ends both the load-more and refresh indicators, so the
     * list can trigger loading again.
     */
    override fun stopLoading(code: Int) {
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
    }

    override fun showErrorMsg(msg: String, code: Int) = ToastUtil.showToast(msg)

    override fun showLoading(content: String, code: Int) {}

    override fun LageListSuccess(s: Any?) {
        // The reply is serialized with Gson, parsed with fastjson, and parsed again into LageBean
        // objects with Gson.
        val lageList: List<LageBean> = GsonUtils.GsonToObject<List<LageBean>>(
            JSONArray.parseArray(Gson().toJson(s)).toString(),
            object : TypeToken<List<LageBean>>() {}.type
        )
        lageMap.clear()
        lageList.forEach {
            // Keyed by labelId as a string. A repeated id keeps the last bean.
            lageMap[it.labelId.toString()] = it
        }
        adapter.setLageMap(lageMap)
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        if (code == 1) {
            val personnelList: List<PersonnelBean> = GsonUtils.GsonToObject(
                response.toString(), object : TypeToken<List<PersonnelBean>>() {}.type
            )
            accountMap.clear()
            personnelList.forEach {
                // Keyed by ctId as a string so the adapter can look up an account by id. A
                // repeated id keeps the last entry.
                accountMap[it.ctId.toString()] = it
            }
            adapter.setAccountMap(accountMap)
        } else {
            // Only the newest first-page query matches. Replies to earlier queries fall through
            // every branch and are dropped.
            if (code == index + 100000) {
                response as JsonObject
                if (response.has("totalNum")) {
                    listSize = response["totalNum"].asInt
                } else {
                    listSize = 0
                }
                // The count label is in English when the saved language is "en" and in Chinese
                // otherwise.
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    inflate.listSize.text = "$listSize data in total"
                } else {
                    inflate.listSize.text = "共${listSize}条数据"
                }
                if (response.has("list")) {
                    // This replaces the list reference rather than clearing it, so the adapter
                    // gets the new object.
                    followUpList = GsonUtils.GsonToObject(
                        response["list"].toString(),
                        object : TypeToken<List<FollowUpBean>>() {}.type
                    )
                    LG.i("onSuccess mailList.size =  ${followUpList.size}")
                    adapter.setDataNotify(followUpList)
                    if (followUpList.size <= 0)
                        inflate.noData.visibility = View.VISIBLE
                } else {
                    followUpList.clear()
                    adapter.setDataNotify(followUpList)
                    inflate.noData.visibility = View.VISIBLE
                    inflate.listSize.text = ""
                }
            } else if (code == index + 200000) {
                response as JsonObject
                if (response.has("totalNum")) {
                    listSize = response["totalNum"].asInt
                } else {
                    listSize = 0
                }
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    inflate.listSize.text = "$listSize data in total"
                } else {
                    inflate.listSize.text = "共${listSize}条数据"
                }
                if (response.has("list")) {
                    val moreList: ArrayList<FollowUpBean> =
                        GsonUtils.GsonToObject(
                            response["list"].toString(),
                            object : TypeToken<List<FollowUpBean>>() {}.type
                        )
                    // Appending to the current list moves the next offset forward. After 20 rows
                    // plus 20 more, the following request uses from = 40.
                    followUpList.addAll(moreList)
                    LG.i("onSuccess mailList.size =  ${followUpList.size}")
                    adapter.setDataNotify(followUpList)
                    if (followUpList.size <= 0)
                        inflate.noData.visibility = View.VISIBLE
                }
            }
        }
    }

    // 下拉刷新
    override fun onRefresh() {
        // Starts over from the first page with a new request code.
        getFollowUpList()
    }

    // 上拉加载更多
    override fun onLoadMore() {
        // For example, with 40 of 45 rows loaded another page is requested. With 45 of 45, the
        // load-more indicator is closed and nothing is sent.
        if (followUpList.size < listSize) {
            getMoreFollowUpList()
        } else {
            inflate.list.loadMoreComplete()
        }
    }

    fun setInput() {
        val inputManager = inflate.searchEt.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(inflate.searchEt, 0)
    }

    private fun indexAdd() {
        index += 1
        // Caps index at 100000, so search codes stay within 100000 to 200000 and load-more codes
        // within 200000 to 300000.
        if (index > 100000) index = 0
    }

}
