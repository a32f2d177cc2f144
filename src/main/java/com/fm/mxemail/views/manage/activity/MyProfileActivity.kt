/*
 * Shows a profile made of name, user name, email, phone and delivery mail taken from a group
 * structure request, plus an avatar image. loadData styles the toolbar area as a white strip one
 * status bar tall. It then starts the request through the presenter under code 1 and loads the
 * avatar with Glide. The presenter answers in onSuccess, which finds the entry whose ctId equals
 * the config's ctId and fills the text views from it.
 */
package com.fm.mxemail.views.manage.activity

import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.fm.mxemail.BuildConfig
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityMyProfileBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.Util
import com.google.gson.JsonObject

class MyProfileActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {
    /**
     * Lazy, so the binding inflates on first use; getLayoutId, loadData and onSuccess all reach
     * the same instance, so the views filled in onSuccess are the ones returned as the layout.
     */
    private val inflate: ActivityMyProfileBinding by lazy {
        ActivityMyProfileBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar itself is hidden, but its container is kept exactly as tall as the status
        // bar, so the content starts below it on a white background.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        getGroupStructure()

        // One build flavor loads the avatar from the config's base URL and the others from a fixed
        // host. Both request the 65x65 path and show the default icon while loading or on failure.
        if (BuildConfig.FLAVOR == "fuma") {
            Glide.with(mContext).load(App.getConfig().avatarBaseUrl + "img/65x65/" + App.getConfig().avatar)
                .placeholder(R.mipmap.icon_hand_default).error(R.mipmap.icon_hand_default)
                .into(inflate.ivHeader)
        } else {
            Glide.with(mContext).load("https://files.example/img/65x65/" + App.getConfig().avatar)
                .placeholder(R.mipmap.icon_hand_default).error(R.mipmap.icon_hand_default)
                .into(inflate.ivHeader)
        }

        inflate.back.setOnClickListener { finish() }
    }

    /**
     * The query parameters are fixed; the code 1 passed with them is what onSuccess checks to
     * recognise this response.
     */
    private fun getGroupStructure() {
        val map: MutableMap<String, Any> = mutableMapOf()
        map.put("dCode", 0)
        map.put("status", 1)
        map.put("isNewArchCompany", true)

        mPresenter.getRequestObjectAsQuery(1,
            map, HttpManager.URLRequestObjectAsQueryMap.getGroupStructure)
    }

    override fun onSuccess(
        response: Any?,
        code: Int,
        body: MutableMap<String, Any>?,
        query: MutableMap<String, Any>?
    ) {
        // Responses with any other code, or without tableList, are ignored, and the fields keep
        // their layout text.
        if (code == 1) {
            val jsonObject = response as JsonObject
            if (jsonObject.has("tableList")) {
                val arrayList = GsonUtils.GsonToObject(jsonObject.get("tableList").toString(),
                    MyProfilePersonnelTypeToken().type
                )as ArrayList<PersonnelBean>

                // ctId is compared as a string, so the config value is converted first. The loop
                // does not stop at a match, so when several entries share the ctId, the last one's
                // values stay shown.
                val ctId = App.getConfig().ctId.toString()
                for (i in 0 until arrayList.size) {
                    if (ctId == arrayList[i].ctId) {
                        // Blank name fields become empty text, while blank mail, phone and
                        // delivery mail fields show the not-bound label.
                        inflate.tvName.text = if (StringUtil.isBlank(arrayList[i].realName)) "" else arrayList[i].realName
                        inflate.tvUserName.text = if (StringUtil.isBlank(arrayList[i].userName)) "" else arrayList[i].userName
                        inflate.tvMail.text = if (StringUtil.isBlank(arrayList[i].email)) getString(R.string.personal_no_bound) else arrayList[i].email
                        inflate.tvPhone.text = if (StringUtil.isBlank(arrayList[i].mobile)) getString(R.string.personal_no_bound) else arrayList[i].mobile
                        inflate.tvSecondMail.text = if (StringUtil.isBlank(arrayList[i].deliveryMail)) getString(R.string.personal_no_bound) else arrayList[i].deliveryMail
                    }
                }
            }
        }
    }

    override fun showErrorMsg(msg: String?, code: Int) {
    }

    override fun showLoading(content: String?, code: Int) {
    }

    override fun stopLoading(code: Int) {
    }
}
