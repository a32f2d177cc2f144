/*
 * Shows a list of mail notification switches and, only when the stored "ShowWhatsAppModule" flag
 * is true, a single WhatsApp message notification switch. loadData styles the toolbar area and
 * then calls initData, which queries the list with request code 1 and, if enabled, the WhatsApp
 * setting with code 2; onSuccess branches on those same codes. Tapping a list row flips that row's
 * flag locally and posts the whole list back under code 3, whose response onSuccess ignores. The
 * WhatsApp icon posts an edited copy of the last code-2 response, also under code 2, so its reply
 * runs through the same branch that redraws the icon.
 */
package com.fm.mxemail.views.setting.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivitySetNotificationsBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.SetNotificationsBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.setting.adapter.SetNotificationsAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * 描述 : 设置通知
 */
class SetNotificationsActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    private val inflate by lazy { ActivitySetNotificationsBinding.inflate(layoutInflater) }
    private val lists = ArrayList<SetNotificationsBean>()
    private val adapter = SetNotificationsAdapter()
    private var currentPosition = 0
    /**
     * WhatsApp status from the latest code-2 reply. It stays 0, the unchecked icon, until a reply
     * carries "appMessageStatus".
     */
    private var appWaStatus = 0
    /**
     * Starts empty and is replaced by the whole code-2 reply, so the icon click does nothing until
     * a reply has arrived.
     */
    private var appWaMap = mutableMapOf<String, Any>()

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        initData()
        setOnClick()
    }

    private fun initData() {
        inflate.list.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.list.adapter = adapter
        val showWhatsAppModule = SpUtil.getBoolean("ShowWhatsAppModule", false)
        inflate.rlyWhatsapp.visibility = if (showWhatsAppModule) View.VISIBLE else View.GONE // 是否显示 WhatsApp 设置状态
        getNotificationSettingList()
        if (showWhatsAppModule) getWaNotificationSetting()
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        adapter.setOnItemClickListener(object : SetNotificationsAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                currentPosition = position
                // Any value other than 0 becomes 0, and 0 becomes 1: a flag of 1 or 2 both end up
                // as 0.
                lists[position].appNotificationFlag = if (lists[position].appNotificationFlag == 0) 1 else 0
                adapter.notifyItemChanged(position)
                // Sends every row in lists, not only the tapped one, so the server gets every
                // row's current flag.
                changeNotificationSettingState()
            }
        })
        // 改变
        inflate.ivState.setOnClickListener {
            if (appWaMap.isEmpty()) return@setOnClickListener
            // Toggles based on appWaStatus, not on the map's own value: a status of 1 sends 0.
            appWaMap["appMessageStatus"] = if (appWaStatus == 0) 1 else 0
            appWaMap["isNewArchCompany"] = true
            mPresenter.postRequestObjectAsBody(2, appWaMap, HttpManager.URLRequestObjectAsBodyKey.changeWaNotificationSettingState)
        }
    }

    /**
     * 邮件
     * 查询消息通知列表
     */
    private fun getNotificationSettingList() {
        val map = mutableMapOf<String, Any>()
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(1, map, HttpManager.URLRequestArrayQueryMap.getNotificationSettingList)
    }

    /**
     * WhatsApp
     * 查询消息通知设置
     */
    private fun getWaNotificationSetting() {
        val map = mutableMapOf<String, Any>()
        map["tokenPutInHeaderTemporary"] = true
        map["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(2, map, HttpManager.URLRequestObjectAsQueryMap.getWaNotificationSetting)
    }

    /**
     * 邮件
     * 改变消息通知设置状态
     */
    private fun changeNotificationSettingState() {
        val map = mutableMapOf<String, Any>()
        // This is the same ArrayList the adapter shows, with the row already flipped above.
        map["msgPersonalSettings"] = lists
        map["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(3, map, HttpManager.URLNoResponseAsBodyKey.changeNotificationSettingState)
    }

    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        ToastUtil.show(mContext, msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            1 -> {
                val type = object : TypeToken<ArrayList<SetNotificationsBean>>() {}.type
                val list = GsonUtils.GsonToObject(response.toString(), type) as ArrayList<SetNotificationsBean>
                // Refills the existing list in place, so the adapter and later posts keep the same
                // instance.
                lists.clear()
                lists.addAll(list)
                adapter.setDataNotify(lists)
            }
            2 -> {
                val jsonObject = response as JsonObject
                // Only a non-blank field updates appWaStatus. Otherwise the previous value stays
                // and decides the icon below.
                if (!PatternUtil.isJsonBlank(jsonObject, "appMessageStatus")) {
                    appWaStatus = jsonObject["appMessageStatus"].asInt
                }
                // The reply becomes the body for the next toggle post, which echoes back all of
                // its fields.
                appWaMap = GsonUtils.GsonToMaps(jsonObject.toString())
                inflate.ivState.setImageResource(if (appWaStatus == 1) R.mipmap.email_check else R.mipmap.email_check_n)
            }
        }
    }
}
