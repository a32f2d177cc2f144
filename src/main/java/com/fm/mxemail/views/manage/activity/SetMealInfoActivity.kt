/*
 * Lists the company's package: a main-package row built from the top-level fields, followed by the
 * add-on options whose setUp is 1. The data comes from the DataHolder entry
 * "CacheOptionalPackageMap" when it exists. Otherwise it comes from a query with request code 1,
 * whose JSON reply is parsed in onSuccess. Both paths end in getListCacheData, which rebuilds list
 * and passes it to the adapter. isLanguageEn must be settled before that call, because it decides
 * whether English names replace cnName.
 */
package com.fm.mxemail.views.manage.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivitySetMealInfoBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.SetMealInfoBean
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.manage.adapter.SetMealInfoAdapter

/**
 * 套餐信息介绍
 */
class SetMealInfoActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {
    private val inflate by lazy {
        ActivitySetMealInfoBinding.inflate(layoutInflater)
    }
    /**
     * This list instance is reused, cleared on each rebuild and handed to the adapter.
     */
    private var list: ArrayList<SetMealInfoBean.PackageOptions> = ArrayList()
    private var adapter = SetMealInfoAdapter()
    private var isLanguageEn = false

    override fun getLayoutId() = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        // A stored "zh" or "en" choice wins; otherwise a system locale language ending in "en"
        // counts as English, and anything else, such as "fr", leaves isLanguageEn false.
        val lan = SpUtil.getCurrentLanguage(mContext)
        if (lan == "zh") {
            isLanguageEn = false
        } else if (lan == "en") {
            isLanguageEn = true
        } else {
            resources.configuration.locale.language.let {
                if (it.endsWith("en")) {
                    isLanguageEn = true
                }
            }
        }

        inflate.recycleView.layoutManager = LinearLayoutManager(this)
        inflate.recycleView.adapter = adapter

        //缓存的数据
        if (DataHolder.getInstance().retrieveData("CacheOptionalPackageMap") != null) {
            //已有缓存，则直接拿出来使用
            val setMealInfo =
                DataHolder.getInstance().retrieveData("CacheOptionalPackageMap")
            // The cast assumes the cached object is a SetMealInfoBean; any other type throws
            // ClassCastException.
            getListCacheData(setMealInfo as SetMealInfoBean)
        } else {
            //还没有缓存
            getSetMealInfoList()
        }

        inflate.back.setOnClickListener { finish() }
    }

    private fun getSetMealInfoList() {
        val columnMap = mutableMapOf<String, Any>()
        columnMap["cid"] = App.config.cid
        columnMap["isNewArchCompany"] = true
        // Request code 1 is the only code onSuccess handles, so both values must stay in step.
        mPresenter.getRequestObjectAsQuery(
            1,
            columnMap,
            HttpManager.URLRequestObjectAsQueryMap.getSetMealInfoList
        )
    }

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * The loading dialog is hidden here as well, so a failed request does not leave it on screen.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(
        response: Any,
        code: Int,
        body: Map<String, Any>?,
        query: Map<String, Any>?
    ) {
        when (code) {
            1 -> {
                // The response is turned back into a string and parsed with Gson.
                val setMealInfo = GsonUtils.GsonToObject(response.toString(), SetMealInfoBean::class.java) as SetMealInfoBean
                getListCacheData(setMealInfo)
            }
        }
    }

    private fun getListCacheData(setMealInfo: SetMealInfoBean) {
        list.clear()
        //把主套餐数据加到最上面
        val opt = SetMealInfoBean().PackageOptions()
        opt.authCount = setMealInfo.authcount
        opt.expireTime = setMealInfo.expirationtime
        opt.cnName = getString(R.string.personal_main_package)
        opt.spacecount = setMealInfo.spacecount
        // setUp = 1 matches the filter used for the option rows below.
        opt.setUp = 1
        list.add(opt)

        for (data in setMealInfo.packageOptions) {
            // Options with any other setUp value are dropped; for example, three options with
            // setUp 1, 0, 1 give three rows in total, counting the main row.
            if (data.setUp == 1) {
                if (isLanguageEn && !StringUtil.isBlank(data.enName)) {
                    // The English name is written into cnName on the bean itself, so the adapter
                    // only needs to read cnName; a blank enName keeps the Chinese name.
                    data.cnName = data.enName
                }
                list.add(data)
            }
        }
        //更新列表数据
        adapter.setDataNotify(list)
    }
}
