/*
 * Lets the user pick saved quick-text entries and returns their combined content to whoever
 * listens for FastTextEvent. On load it starts three requests: groups (code 1), contact accounts
 * (code 3) and the entry list (code 2). Each is handled in onSuccess and fed into the shared
 * adapter. The group button opens a selection dialog whose choice goes to onGroupSelected, which
 * stores the group id and reloads the list; the scope button only changes the adapter's show type.
 * Confirm sends one content request (code 10) per selected entry, and once every selected entry
 * has content the texts are joined, posted and the screen closes.
 */
package com.fm.mxemail.views.mail.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityAddFastTextBinding
import com.fm.mxemail.dialog.ActionSheetDialog
import com.fm.mxemail.dialog.FastTextGroupSelectDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.FastTextBean
import com.fm.mxemail.model.bean.FastTextGroupBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.mail.adapter.FastTextListAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus

class AddFastTextActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    FastTextGroupSelectDialog.OnFastTextGroupSelectedListener {
    /**
     * 0 means no group filter, and getFastText then asks for all entries instead of one group.
     */
    private var fastTextGroupId = 0
    /**
     * Rebuilt on every group response and handed to the selection dialog, with an added All entry
     * at index 0.
     */
    private var group = ArrayList<FastTextGroupBean>()
    private var fastList = ArrayList<FastTextBean>()
    /**
     * Accounts keyed by ctId as text, kept in the server's order; the adapter receives this map
     * once the code 3 response arrives.
     */
    private val accountMap: MutableMap<String, PersonnelBean> = LinkedHashMap()
    private val adapter = FastTextListAdapter()

    override fun getLayoutId(): View {
        return inflate.root
    }

    private val inflate: ActivityAddFastTextBinding by lazy {
        ActivityAddFastTextBinding.inflate(layoutInflater)
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity!!) //设置状态栏高度
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity!!, true)

        inflate.back.setOnClickListener { finish() }
        val layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        inflate.list.layoutManager = layoutManager
        inflate.list.adapter = adapter
        // The three requests run independently, so their responses can arrive in any order; each
        // result code updates only its own list or the adapter.
        mPresenter.getRequestArrayAsQuery(1, HttpManager.URLRequestArrayQueryMap.fastTextGroup)
        val mapContact: MutableMap<String, @kotlin.jvm.JvmSuppressWildcards Any> = java.util.LinkedHashMap()
        mapContact["dataType"] = "contact"
        mapContact["funType"] = "all"
        mPresenter.getRequestArrayAsQuery(3, mapContact, HttpManager.URLRequestArrayQueryMap.getAccountList)
        getFastText()
        inflate.group.setOnClickListener {
            // The dialog gets the current group list, which stays empty until the code 1 response
            // has been handled.
            val dialog = FastTextGroupSelectDialog(this, group)
            dialog.listener = this
            dialog.show()
        }
        inflate.scope.setOnClickListener {
            val dialog = ActionSheetDialog(mContext).builder()
            dialog.setCancelable(true)
            // Each sheet item only sets the adapter's show type (0, 1 or 2) and the button label;
            // no request is sent.
            dialog.addSheetItem(
                getString(R.string.mail_list_all), ActionSheetDialog.SheetItemColor.Black
            ) { i ->
                adapter.setShowType(0)
                inflate.scope.text = getString(R.string.fast_text_2)
            }
            dialog.addSheetItem(
                getString(R.string.fast_text_3), ActionSheetDialog.SheetItemColor.Black
            ) { i ->
                adapter.setShowType(1)
                inflate.scope.text = getString(R.string.fast_text_3)
            }
            dialog.addSheetItem(
                getString(R.string.fast_text_4), ActionSheetDialog.SheetItemColor.Black
            ) { i ->
                adapter.setShowType(2)
                inflate.scope.text = getString(R.string.fast_text_4)
            }
            dialog.show()
        }
        inflate.sure.setOnClickListener {
            // Nothing is requested when no entry is selected; the user only sees a toast.
            if (adapter.selected.size <= 0) {
                ToastUtil.showToast(getString(R.string.fast_text_5))
            } else {
                // Sends one content request per selected entry; with three selected, three code 10
                // responses must come back before the screen can close.
                for (bean in adapter.selected) {
                    val map: MutableMap<String, Any> = LinkedHashMap()
                    map["fastTextId"] = bean.getId()
                    mPresenter.getRequestObjectAsQuery(
                        10, map, HttpManager.URLRequestObjectAsQueryMap.fastText
                    )
                }
            }
        }
    }

    private fun getFastText() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // A group id of 0 sends type=all; any other id is sent as fastTextGroupId to fetch just
        // that group.
        if (fastTextGroupId == 0) {
            map["type"] = "all"
        } else {
            map["fastTextGroupId"] = fastTextGroupId
        }
        mPresenter.getRequestArrayAsQuery(
            2, map, HttpManager.URLRequestArrayQueryMap.fastTextList
        )
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity!!)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()

        ToastUtil.showToast(msg)
    }

    override fun onSuccess(
        response: Any?, code: Int, body: Map<String, Any?>?, query: Map<String, Any?>?
    ) {
        when (code) {
            1 -> {
                //群組
                val list =
                    GsonUtils.GsonToObject<Any>(
                        response.toString(),
                        object : TypeToken<List<FastTextGroupBean>>() {}.type
                    ) as ArrayList<FastTextGroupBean>
                group.clear()
                group.addAll(list)
                // The prepended All entry only has its name set; picking an entry whose group id
                // is 0 clears the filter in onGroupSelected.
                val bean = FastTextGroupBean()
                bean.setGroupName(getString(R.string.mail_list_all))
                group.add(0, bean)
            }
            2 -> {
                val list = GsonUtils.GsonToObject<Any>(
                    response.toString(),
                    object : TypeToken<List<FastTextBean>>() {}.type
                ) as ArrayList<FastTextBean>
                // The list is replaced rather than appended, so switching groups shows only the
                // new group's entries.
                fastList.clear()
                fastList.addAll(list)
                adapter.setDataNotify(fastList)
            }
            3 -> {
                val list =
                    GsonUtils.GsonToObject<Any>(
                        response.toString(),
                        object : TypeToken<List<PersonnelBean>>() {}.type
                    ) as List<PersonnelBean>
                accountMap.clear()
                // A later account with the same ctId overwrites the earlier one in the map.
                for (bean in list) {
                    accountMap[bean.getCtId().toString()] = bean
                }
                adapter.setAccountMap(accountMap)
            }
            10 -> {
                val jsonObject = response as JsonObject
                // Only the selected entry whose id matches the response's id gets the content and
                // the has-content flag; a response lacking id or content marks nothing.
                if (jsonObject.has("id") && jsonObject.has("content")) {
                    for (fastTextBean in adapter.selected) {
                        if (fastTextBean.getId() == jsonObject["id"].asInt) {
                            fastTextBean.setContent(jsonObject["content"].asString)
                            fastTextBean.setHasContent(true)
                        }
                    }
                }
                // The result is sent only when every selected entry has content. Example: with
                // entries 4, 7 and 9 selected, replies for 4 and 9 leave isEnd false, and the
                // reply for 7 completes it.
                var isEnd = true
                for (bean in adapter.selected) {
                    if (!bean.getHasContent()) {
                        isEnd = false
                    }
                }
                if (isEnd) {
                    // Contents are joined without a separator, in the order of adapter.selected
                    // rather than the order the replies arrived.
                    var returnStr = ""
                    for (bean in adapter.selected) {
                        returnStr += bean.getContent()
                    }
                    LG.i("returnStr = $returnStr")
                    // Removing any sticky FastTextEvent first keeps a receiver that registers
                    // later from picking up an older one. The new event is posted non-sticky, with
                    // "0" as its first value.
                    EventBus.getDefault().removeStickyEvent(EventUtils.FastTextEvent::class.java)
                    EventBus.getDefault().post(EventUtils.FastTextEvent("0", returnStr))
                    finish()
                }
            }
        }

    }

    override fun onGroupSelected(bean: FastTextGroupBean) {
        // Both branches store the id and reload the list; id 0 also resets the label to the
        // default text instead of showing a group name.
        if (bean.getGroupId() == 0) {
            inflate.group.text = getString(R.string.fast_text_1)
            fastTextGroupId = 0
            getFastText()
        } else {
            fastTextGroupId = bean.getGroupId()
            getFastText()
            inflate.group.text = bean.getGroupName()
        }
    }


}
