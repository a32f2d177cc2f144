/*
 * Shows a searchable list of product categories and returns the one the user taps. loadData sets
 * up the search box and list, reads the intent extras, then getData requests the categories.
 * onSuccess stores them in searchList. filterData narrows what is shown as the user types.
 * onContentSelect reads the tapped item from shownList, wraps it in a ParticipantBean, posts an
 * AccountDropEvent and closes the screen.
 */
package com.fm.mxemail.views.setting.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.BaseView
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityContentSelectBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CategoryBean
import com.fm.mxemail.model.bean.ParticipantBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.workbench.adapter.ContentSelectAdapter
import com.fm.mxemail.widget.view.PinyinUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus

class CategorySelectActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, ContentSelectAdapter.ContentSelectListener, XRecyclerView.LoadingListener {

    private var index = 0
    private var key: String = ""
    private var type = 0
    private var title: String = ""
    private var listSize = 0
    // All categories loaded from the server
    private val searchList = arrayListOf<Any>()
    /**
     * Holds the list the adapter is currently showing. onContentSelect indexes it by adapter
     * position, so every setDataNotify call is paired with an update of this field.
     */
    private var shownList: List<Any> = searchList
    private val adapter = ContentSelectAdapter(this)
    private val inflate by lazy { ActivityContentSelectBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    @SuppressLint("SetTextI18n")
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        inflate.back.setOnClickListener { finish() }
        // The clear button appears only while the box has text. Filtering runs after every edit,
        // including one that empties the box, which restores the full list.
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                kotlin.run {
                    if (s.length > 0) inflate.clear.visibility = View.VISIBLE
                    else inflate.clear.visibility = View.INVISIBLE
                }
            }
            override fun afterTextChanged(s: Editable?) { filterData(s.toString()) }
        })

        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.list.layoutManager = manager
        inflate.list.adapter = adapter
        inflate.list.setPullRefreshEnabled(false)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)

        type = intent.getIntExtra("type", 0)
        // The string template turns a missing extra into the text "null". A missing key then fails
        // the "category" check in getData and the screen closes; a missing title shows as "null"
        // in the hint and count label.
        key = "${intent.getStringExtra("key")}"
        title = "${intent.getStringExtra("title")}"
        inflate.searchEt.hint = getString(R.string.follow_up_title17) + title
        // The loading indicator is hidden by stopLoading after the request, or directly in
        // getData's unsupported branch.
        App.loadingDefault(mActivity)
        getData()
    }


    private fun getData() {
        // Only the "category" key is handled. Request code 1 is the one onSuccess reacts to.
        if (key == "category") {
            val map = mutableMapOf<String, Any>()
            map["type"] = "inUse"
            mPresenter.getRequestObjectAsQuery(1, map, HttpManager.URLRequestObjectAsQueryMap.getProductCategory)
        } else {
            ToastUtil.showToast("不支持的类型！")
            App.hideLoading()
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun filterData(filterStr: String) {
        val filterList: ArrayList<Any>
        // An empty filter reuses searchList itself rather than a copy.
        if (TextUtils.isEmpty(filterStr)) filterList = searchList else {
            filterList = arrayListOf()
            filterList.clear()
            searchList.forEach {
                if (it is CategoryBean) {
                    val source = it.catgName
                    val enSource = it.enCatgName
                    // A bean matches if its Chinese name contains the typed text, ignoring case,
                    // or if the pinyin of that name starts with it. The English name is tested
                    // only when the Chinese one fails, so each bean is added at most once. For
                    // example, "ab" matches an English name "Labels" by substring.
                    if (source.uppercase().contains(filterStr.uppercase()) ||
                            PinyinUtils.getPingYin(source).uppercase().startsWith(filterStr.uppercase())) {
                        filterList.add(it)
                    } else if (enSource.uppercase().contains(filterStr.uppercase()) ||
                            PinyinUtils.getPingYin(enSource).uppercase().startsWith(filterStr.uppercase())) {
                        filterList.add(it)
                    }
                }
            }
        }
        // The count label shows how many items passed the filter, not the total.
        inflate.listSize.text = mContext.getString(R.string.schedule_common) + " " + filterList.size + " " + title
        shownList = filterList
        adapter.setDataNotify(filterList)
    }

    override fun stopLoading(code: Int) {
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
        App.hideLoading()
    }

    override fun showLoading(content: String?, code: Int) {}

    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.showToast(msg)
    }

    @SuppressLint("SetTextI18n")
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        // Code 1 identifies the category request sent from getData.
        if (code == 1) {
            val json = response as JsonObject
            if (json.has("list")) {
                val list =
                    GsonUtils.GsonToObject(json["list"].toString(), object : TypeToken<List<CategoryBean>>() {}.type) as ArrayList<Any>
                // Appends to whatever is already held. Any text in the search box is not
                // reapplied; the full list is shown instead.
                searchList.addAll(list)
                shownList = searchList
                adapter.setDataNotify(searchList)
            }
            inflate.listSize.text = mContext.getString(R.string.schedule_common) + " " + searchList.size + " " + title
        }
    }

    override fun onContentSelect(position: Int) {
        LG.i("onContentSelect $position")
        // The position refers to shownList, so after filtering it picks from the filtered items.
        val bean = shownList[position]
        val list = arrayListOf<ParticipantBean>()
        val bean2 = ParticipantBean()
        if (bean is CategoryBean) {
            bean2.ctid = bean.catgId.toString()
            // The displayed name follows the app language: the English name when the language is
            // "en", otherwise the Chinese one.
            if (SpUtil.getCurrentLanguage(mContext) == "en") bean2.realname = bean.enCatgName else bean2.realname = bean.catgName
            list.add(bean2)
        }
        if (list.size > 0) {
            // Any sticky AccountDropEvent left over is cleared first. The new event carries the
            // intent's type and key so the receiver can tell which selection this is.
            EventBus.getDefault().removeStickyEvent(EventUtils.AccountDropEvent::class.java)
            EventBus.getDefault().post(EventUtils.AccountDropEvent(list, type, key))
            finish()
        } else {
            ToastUtil.showToast("数据异常！！")
        }
    }

    /**
     * Pull refresh is disabled and the whole list comes in one request, so both callbacks only end
     * their indicators at once.
     */
    override fun onRefresh() {
        inflate.list.refreshComplete()
    }

    override fun onLoadMore() {
        inflate.list.loadMoreComplete()
    }
}
