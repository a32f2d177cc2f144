/*
 * Shows the log templates the user can write from, plus a drafts button labelled with the current
 * draft count. loadData registers with EventBus and then sends two requests, one for the template
 * list (code 0) and one for the draft count (code 1). onSuccess routes each reply by its code into
 * the adapter's list or the drafts label. Tapping a template opens WriteLogActivity with its
 * paperId, and tapping drafts opens LogDraftActivity. EventBus events close the screen, refetch
 * the count or lower it locally, and onDestroy removes the registration.
 */
package com.fm.mxemail.views.workbench.activity

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityWriteLogStyleBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.DailyTemplateListBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.workbench.adapter.WriteLogTemplateAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择日志模板
 */
class WriteLogStyleActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    /**
     * Last known draft count shown on tvDraft; it changes only from a count reply or a
     * draft-removed event.
     */
    private var draftCount = 0
    /**
     * Read from the "MakeNewFrameWorkTag" preference and sent as isNewArchCompany with every
     * draft-count request.
     */
    private var isNewCode = false
    private val inflate: ActivityWriteLogStyleBinding by lazy {
        ActivityWriteLogStyleBinding.inflate(layoutInflater)
    }


    override fun getLayoutId() = inflate.root
    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Backs the adapter; clicked positions index into it, so it must stay the same list the
     * adapter shows.
     */
    private var lists = ArrayList<DailyTemplateListBean>()
    private var adapter = WriteLogTemplateAdapter()
    override fun loadData() {
        // The isRegistered check avoids the exception EventBus throws when one subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        // This is read before getLogDraftCount runs below, so the first count request already
        // carries the flag.
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag")

        inflate.recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        inflate.recycler.adapter = adapter
        val paramsMap1: MutableMap<String, Any> = LinkedHashMap()
        paramsMap1["type"] = "write"
        // The "write" template list is requested under code 0, which onSuccess parses as the
        // template list.
        mPresenter.getRequestArrayAsQuery(0, paramsMap1, HttpManager.URLRequestArrayQueryMap.getWriteLogTemplateList)

        getLogDraftCount()
        setOnClick()
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        inflate.tvDraft.setOnClickListener {
            val i = Intent(mContext, LogDraftActivity::class.java)
            // Opens the draft list with an empty LogDraftPaperId and FromPageIndex 1.
            i.putExtra("LogDraftPaperId", "")
            i.putExtra("FromPageIndex", 1)
            startActivity(i)
        }
        adapter.setOnItemClickListener(object : WriteLogTemplateAdapter.OnItemClickListener {
            override fun onItemListener(position: Int) {
                // A tap is ignored whenever Tool.isFastDoubleClicktwo returns true; otherwise the
                // tapped template's paperId is passed as WriteLogPaperId with FromPageIndex 0.
                if (!Tool.isFastDoubleClicktwo()) {
                    val i = Intent(mContext, WriteLogActivity::class.java)
                    i.putExtra("WriteLogPaperId", lists[position].paperId)
                    i.putExtra("FromPageIndex", 0)
                    startActivity(i)
                }

            }
        })
    }

    //获取草稿数量
    private fun getLogDraftCount() {
        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        paramsMap["type"] = "count"
        paramsMap["isNewArchCompany"] = isNewCode
        mPresenter.getRequestObjectAsQuery(1, paramsMap, HttpManager.URLRequestObjectAsQueryMap.getLogDraftCount)
    }

    override fun showErrorMsg(msg: String?, requestCode: Int) {
        // Only non-blank error messages are toasted.
        if (!StringUtil.isBlank(msg)) {
            ToastUtil.show(mContext, msg)
        }
    }

    override fun onSuccess(response: Any?, requestCode: Int, paramsMap: Map<String, Any>, queryMap: Map<String, Any>) {
        when (requestCode) {
            0 -> {
                // The code 0 reply is parsed from its string form, and it replaces the whole
                // previous template list.
                val testBeans = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<DailyTemplateListBean?>?>() {}.type
                ) as ArrayList<DailyTemplateListBean>
                lists.clear()
                lists.addAll(testBeans)
                adapter.setDataNotify(lists)
            }
            1 -> {
                val jsonObject = response as JsonObject
                // The label changes only when "count" is present and not blank, otherwise it keeps
                // its previous text; e.g. count 3 shows the draft label followed by "(3)".
                if (!PatternUtil.isJsonBlank(jsonObject, "count")) {
                    draftCount = jsonObject["count"].asInt
                    inflate.tvDraft.text = getString(R.string.write_log_draft) + "($draftCount)"
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.DailyListRefreshEvent) {
        finish()
    }

    //草稿数量重新获取
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.WriteLogDraftCountEvent) {
        Log.e("qsd", "日志草稿数量")
        getLogDraftCount()
    }

    //草稿直接从记录数量减一
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.WriteLogDraftRemoveItemEvent) {
        Log.e("qsd", "日志草稿删除，数量修改")
        // Lowers the count locally without a request and never below zero; e.g. 1 becomes 0 and
        // shows "(0)", while at 0 the label is left alone.
        if (draftCount > 0) {
            draftCount -= 1
            inflate.tvDraft.text = getString(R.string.write_log_draft) + "($draftCount)"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so EventBus keeps no reference to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }


    /**
     * Loading callbacks do nothing on this screen.
     */
    override fun showLoading(content: String?, requestCode: Int) {
    }

    override fun stopLoading(requestCode: Int) {
    }
}
