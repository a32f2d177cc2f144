/*
 * Lets the user pick which session account to reply as, from a server-provided list that can be
 * narrowed by a search term. On start, the activity reads the current replacement ctid from the
 * intent, attaches the adapter and requests the list. The response is flattened from groups into
 * one list, with each entry tagged by its position in its group and the current account marked as
 * checked. Choosing an entry, or the exit option, posts a SessionSwitchAccountEvent and closes the
 * screen.
 */
package com.fm.mxemail.views.whatsapp.activity

import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivitySessionReplaceReplyBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.SessionAccountsBean
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.whatsapp.adapter.SessionReplaceReplyAdapter
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus

class SessionReplaceReplyActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {
    private val inflate: ActivitySessionReplaceReplyBinding by lazy {
        ActivitySessionReplaceReplyBinding.inflate(
            layoutInflater
        )
    }
    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() = mPresenter.init(this)

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar is hidden and its container shrinks to the status bar height, leaving a
        // white strip behind the light status bar icons.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        initList()
        setOnClick()
    }

    private fun initList() {
        // Must be set before the first request, because onSuccess compares each account's ctid
        // against it; a missing extra becomes an empty string.
        replyCtId = intent.getStringExtra("ReplaceReplyId") ?: ""

        // The exit option appears only when a replacement ctid was passed in.
        if (!StringUtil.isBlank(replyCtId)) {
            inflate.tvExitReply.visibility = View.VISIBLE
        }
        inflate.rv.layoutManager = LinearLayoutManager(mContext)
        inflate.rv.adapter = adapter
        getSessionAccountList()
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }
        adapter.setOnItemClickListener(object : SessionReplaceReplyAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                // Any sticky SessionSwitchAccountEvent still stored is dropped, so a later sticky
                // subscriber cannot receive a stale account. list[position] relies on the adapter
                // showing this same list in the same order.
                EventBus.getDefault().removeStickyEvent(EventUtils.SessionSwitchAccountEvent::class.java)
                EventBus.getDefault().post(EventUtils.SessionSwitchAccountEvent(list[position], true))
                finish()
            }
        })

        inflate.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The trimmed text is kept for later requests; if it is blank, the request omits
                // searchValue and asks for the unfiltered list.
                etContent = inflate.etSearch.text.trim().toString()
                getSessionAccountList()
                KeyBoardUtils.hideInput(
                    mContext,
                    inflate.etSearch
                )
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        inflate.tvExitReply.setOnClickListener {
            // Exiting posts the logged-in user's own ctid and realName from the config, with false
            // in place of the true used for a picked account.
            val bean = SessionAccountsBean().SessionAccountsList()
            bean.ctid = App.getConfig().ctId.toString()
            bean.realName = App.getConfig().realName
            EventBus.getDefault().removeStickyEvent(EventUtils.SessionSwitchAccountEvent::class.java)
            EventBus.getDefault().post(EventUtils.SessionSwitchAccountEvent(bean, false))
            finish()
        }
    }

    val list = ArrayList<SessionAccountsBean.SessionAccountsList>()
    private val adapter = SessionReplaceReplyAdapter()
    private var etContent = ""
    private var replyCtId = ""
    private fun getSessionAccountList() {
        // Request code 1 ties this call to the only branch handled in onSuccess.
        val map = LinkedHashMap<String, Any>()
        map["isNewArchCompany"] = true
        if (!StringUtil.isBlank(etContent)) map["searchValue"] = etContent
        mPresenter.getRequestArrayAsQuery(1, map, HttpManager.URLRequestArrayQueryMap.getSessionAccountList)
    }

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        // Loading is hidden here as well, so a failed request does not leave the spinner showing.
        ToastUtil.show(mContext, msg)
    }

    override fun onSuccess(result: Any?, code: Int, aMap: Map<String, Any>?, qMap: Map<String, Any>?) {
        if (code == 1) {
            val value: ArrayList<SessionAccountsBean> = GsonUtils.GsonToObject(result.toString(),
                object : TypeToken<java.util.ArrayList<SessionAccountsBean?>?>() {}.type) as ArrayList<SessionAccountsBean>
            // The list is cleared before refilling, so each search replaces the previous results
            // rather than appending to them.
            list.clear()
            for (i in value.indices) {
                for (j in 0 until value[i].accountVoList.size) {
                    // The j == 0 check wins, so a group of one gives type 0 only, a group of two
                    // gives 0 and 2, and a group of three gives 0, 1 and 2.
                    if (j == 0) {
                        value[i].accountVoList[j].type = 0 //显示头部
                    } else if (j == value[i].accountVoList.size - 1) {
                        value[i].accountVoList[j].type = 2 //显示尾部
                    } else {
                        value[i].accountVoList[j].type = 1
                    }
                    // isCheck is only ever set to true here; objects parsed fresh from each
                    // response start with whatever value the bean defaults to.
                    if (!StringUtil.isBlank(replyCtId) && replyCtId == value[i].accountVoList[j].ctid
                    ) {
                        value[i].accountVoList[j].isCheck = true
                    }
                    list.add(value[i].accountVoList[j])
                }
            }
            adapter.setDataNotify(list)
            // Toggles the empty-state text to match the new results, including after a search that
            // matches nothing.
            if (list.size > 0) {
                inflate.txtNoData.visibility = View.GONE
            } else {
                inflate.txtNoData.visibility = View.VISIBLE
            }

        }
    }


}
