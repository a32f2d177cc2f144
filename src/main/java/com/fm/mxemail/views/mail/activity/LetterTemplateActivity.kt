/*
 * Shows a screen for choosing a letter template: a header grid of recently used templates sits
 * above a paged, filterable two-column grid of templates. loadData sets up the views and
 * listeners, then sends the first requests. Every reply comes back through onSuccess, keyed by
 * request code: 1 latest, 2 list page, 3 single template, 4 creators, 5 and 6 group labels, 7
 * records the choice. The filter fields are shared between the dialog and search callbacks and
 * getCommonUsageLetterTemplate. Each filter change resets the page to 1, and the recent-templates
 * header is shown again only when no filter is active.
 */
package com.fm.mxemail.views.mail.activity

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityLetterTemplateBinding
import com.fm.mxemail.dialog.LetterTemplateScreenDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.LetterTemplateBean
import com.fm.mxemail.model.bean.LetterTemplateBean.LetterTemplateList
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.mail.adapter.LetterTemplateAdapter
import com.fm.mxemail.views.manage.activity.CommonWebActivity
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for DefaultPresenter and as the load-more listener of rvCommon, so paging
 * requests start from onLoadMore.
 */
class LetterTemplateActivity :
    BaseActivity<DefaultPresenter>(), DefaultContract.View, XRecyclerView.LoadingListener {

    /**
     * Grid inside the header view, bound to adapterLatest in initData; it scrolls along with
     * rvCommon because it lives in its header.
     */
    private var rvLatest: RecyclerView? = null
    private var dialog: LetterTemplateScreenDialog? = null
    /**
     * Inflated once in initData; filter callbacks remove it from rvCommon and add it back when the
     * list is unfiltered.
     */
    private lateinit var header: View
    private val inflate: ActivityLetterTemplateBinding by lazy {
        ActivityLetterTemplateBinding.inflate(layoutInflater)
    }

    /**
     * Pages of the filtered list, accumulated in order; adapter positions index straight into it.
     */
    private val list by lazy { arrayListOf<LetterTemplateList>() }
    private val latestList by lazy { arrayListOf<LetterTemplateList>() }
    /**
     * Row total from the last page reply; onLoadMore stops asking for pages once list holds this
     * many items.
     */
    private var totalNum = 0
    private val adapter by lazy { LetterTemplateAdapter() }
    private val adapterLatest by lazy { LetterTemplateAdapter() }

    //创建人列表
    private val accounts by lazy { arrayListOf<PersonnelBean>() }

    //筛选条件-页码
    private var from = 1

    //筛选条件-创建人
    private var createCtId: String = ""

    //筛选条件-类型
    private var isPublic = ""

    //筛选条件-排序方式
    private var sortTime = "createdate"

    //分组
    private var description = ""

    /**
     * Assigned only when a code 3 reply arrives; it is the template posted to the event bus when
     * the user picks one.
     */
    private lateinit var selectItemData: LetterTemplateList
    /**
     * Read when the code 3 reply arrives, so it must be set before getPreviewLetterTemplate is
     * called.
     */
    private var clickItemState = 0 //0：点击item预览 1：点击使用该模版

    //类型
    private val typeList by lazy { arrayListOf<PersonnelBean>() }

    //创建时间
    private val createTimeList by lazy { arrayListOf<PersonnelBean>() }

    //搜索
    private var etContent: String = ""

    //个人模板分组
    private val personTemplateLabels by lazy { arrayListOf<PersonnelBean>() }

    //常用模板分组
    private val commonTemplateLabels by lazy { arrayListOf<PersonnelBean>() }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // Hides the toolbar but keeps its container the height of the status bar, painted white,
        // with dark status icons to match.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        // The check stops a second register call if loadData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initData()
        setOnClick()
        getLatestUsageLetterTemplate()
        getCommonUsageLetterTemplate()
        getAccountDropList()
    }


    private fun initData() {
        // rvCommon is an XRecyclerView: pull-to-refresh is off and load-more is on, so onLoadMore
        // is the only paging trigger.
        inflate.rvCommon.layoutManager = GridLayoutManager(this@LetterTemplateActivity, 2)
        inflate.rvCommon.adapter = adapter
        inflate.rvCommon.setPullRefreshEnabled(false)
        inflate.rvCommon.setLoadingMoreEnabled(true)
        inflate.rvCommon.setRefreshProgressStyle(22)
        inflate.rvCommon.setLoadingMoreProgressStyle(2)
        inflate.rvCommon.setLoadingListener(this)
        //头部
        header = LayoutInflater.from(mContext).inflate(R.layout.view_header_letter_template, inflate.rvCommon, false)
        // The header is added before any data, so the recent templates show from the start.
        inflate.rvCommon.addHeaderView(header)
        rvLatest = header.findViewById(R.id.rv_latest)
        rvLatest!!.layoutManager = GridLayoutManager(this@LetterTemplateActivity, 2)
        rvLatest!!.adapter = adapterLatest
        dialog = LetterTemplateScreenDialog(mContext)
        //初始化类型
        for (i in 0 until 2) {
            val lecturerBean = PersonnelBean()
            // Index 0 gets id "0" (personal) and index 1 gets id "1" (common); the chosen id is
            // sent as isPublic, so picking the second entry sends isPublic=1.
            lecturerBean.setRealName(getString(if (i == 0) R.string.briefing_that_person else R.string.letter_template_common))
            lecturerBean.setCtId(i.toString())
            typeList.add(lecturerBean)
        }
        //初始化创建时间
        for (i in 0 until 2) {
            // These ids go straight into sortField; only "createdate" and "modifydate" are ever
            // produced here.
            val lecturerBean = PersonnelBean()
            if (i == 0) {
                lecturerBean.setRealName(getString(R.string.letter_template_create_time))
                lecturerBean.setCtId("createdate")
            } else {
                lecturerBean.setRealName(getString(R.string.letter_template_update_time))
                lecturerBean.setCtId("modifydate")
            }
            createTimeList.add(lecturerBean)
        }
        // Sends getLetterTemplateLabel(0) and (1); their replies arrive as codes 5 and 6 and fill
        // the two group lists.
        for (i in 0 until 2) {
            getLetterTemplateLabel(i)
        }
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        //item点击
        adapter.setOnItemClickListener(object : LetterTemplateAdapter.OnItemClickListener {
            // Preview path: only the template is fetched; when it arrives, clickItemState 0 opens
            // it in a web page.
            override fun onItemPreviewListener(position: Int) {
                clickItemState = 0
                App.loadingDefault(mActivity)
                val invokeName = list[position].invokeName
                getPreviewLetterTemplate(invokeName)
            }

            // Use path: records the choice (code 7) and fetches the template (code 3); the code 3
            // reply then posts it and closes the screen.
            override fun onItemClickListener(position: Int) {
                clickItemState = 1
                App.loadingDefault(mActivity)
                val invokeName = list[position].invokeName
                getPreviewLetterTemplate(invokeName)
                getSelectUserLetterTemplate(invokeName)
            }
        })
        // Same two paths for the recent grid, but positions index latestList instead of list.
        adapterLatest.setOnItemClickListener(object : LetterTemplateAdapter.OnItemClickListener {
            override fun onItemPreviewListener(position: Int) {
                clickItemState = 0
                App.loadingDefault(mActivity)
                val invokeName = latestList[position].invokeName
                getPreviewLetterTemplate(invokeName)
            }

            override fun onItemClickListener(position: Int) {
                clickItemState = 1
                App.loadingDefault(mActivity)
                val invokeName = latestList[position].invokeName
                getPreviewLetterTemplate(invokeName)
                getSelectUserLetterTemplate(invokeName)
            }
        })
        //创建人
        inflate.flyCreator.setOnClickListener {
            // The number passed with the list (1 to 5) comes back as the type argument of clickOk
            // or clickReset, telling them which filter changed.
            dialog?.show()
            dialog?.setParameter(accounts, 1)
        }
        //类型
        inflate.flyType.setOnClickListener {
            dialog?.show()
            dialog?.setParameter(typeList, 2)
        }
        //创建时间
        inflate.flyCreateTime.setOnClickListener {
            dialog?.show()
            dialog?.setParameter(createTimeList, 3)
        }
        inflate.flyGroup.setOnClickListener {
            dialog?.show()
            // Opens the group picker as type 5 when the type filter is common ("1"), otherwise as
            // type 4, so the reply also says which kind of group was chosen.
            dialog?.setParameterLabel(
                personTemplateLabels,
                commonTemplateLabels,
                if (isPublic == "1") 5 else 4
            )
        }
        dialog?.setCreateListener(object : LetterTemplateScreenDialog.ClickListenerInterface {
            // Every branch uses the id and assumes it is non-null except 4 and 5, which use the
            // content text as the group name.
            override fun clickOk(content: String?, id: String?, type: Int) {
                when (type) {
                    1 -> {//选择创建人
                        inflate.tvCreator.text = content
                        createCtId = id!!
                    }

                    2 -> {//选择类型
                        inflate.tvType.text = content
                        isPublic = id!!
                        // Groups belong to one type, so changing the type clears the chosen group.
                        inflate.tvGroup.text = getString(R.string.grouping)
                        description = ""
                    }

                    3 -> {//选择创建时间
                        inflate.tvCreateTime.text = content
                        sortTime = id!!
                    }
                    //选择分组
                    4, 5 -> {
                        inflate.tvGroup.text = content
                        description = content!!
                        // Choosing a group forces the matching type: type 4 sets isPublic "0",
                        // type 5 sets "1".
                        if (type == 4) {
                            inflate.tvType.text = getString(R.string.briefing_that_person)
                            isPublic = "0"
                        } else {
                            inflate.tvType.text = getString(R.string.letter_template_common)
                            isPublic = "1"
                        }
                    }
                }
                // Any change restarts at page 1; the code 2 reply then replaces list instead of
                // appending to it.
                from = 1
                getCommonUsageLetterTemplate()
                // The header is removed first, then added back only when creator, type and group
                // are empty and the sort is not by modify date; e.g. choosing "modifydate" leaves
                // it hidden. The search keyword is not checked here.
                inflate.rvCommon.removeHeaderView(header)
                if (createCtId == "" && isPublic == "" && description == "" && sortTime != "modifydate") {
                    inflate.rvCommon.addHeaderView(header)
                }
            }

            // There is no case 3, so the sort order is not reset; resetting the type (2) does not
            // clear the group.
            override fun clickReset(type: Int) {
                when (type) {
                    1 -> {//选择创建人
                        inflate.tvCreator.text =
                            getString(R.string.letter_template_creator)
                        createCtId = ""
                    }

                    2 -> {//选择类型
                        inflate.tvType.text = getString(R.string.type)
                        isPublic = ""
                    }

                    4, 5 -> {
                        inflate.tvGroup.text = getString(R.string.grouping)
                        description = ""
                    }
                }
                from = 1
                getCommonUsageLetterTemplate()
                // Remove-then-add keeps a single header when all filters are clear and the sort is
                // "createdate"; in any other case the header is left as it is.
                if (createCtId == "" && isPublic == "" && description == "" && sortTime == "createdate") {
                    inflate.rvCommon.removeHeaderView(header)
                    inflate.rvCommon.addHeaderView(header)
                }
            }
        })
        //搜索
        inflate.searchEt.setOnEditorActionListener setOnEditorActionListener@{ _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed text; a blank keyword is left out of the request and shows the header
                // again.
                etContent = inflate.searchEt.text.trim().toString()
                from = 1
                getCommonUsageLetterTemplate()
                inflate.rvCommon.removeHeaderView(header)
                if (StringUtil.isBlank(etContent)) inflate.rvCommon.addHeaderView(header)
                KeyBoardUtils.hideInput(mContext, inflate.searchEt)
                // Returning true consumes the search action; other editor actions fall through
                // with false.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * 最新使用说明信模板调用接口
     */
    private fun getLatestUsageLetterTemplate() {
        // Request code 1; the reply replaces the recent-templates grid.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(
            1, map,
            HttpManager.URLRequestObjectAsQueryMap.getLatestUsageLetterTemplate
        )
    }

    /**
     * 常用使用的说明信模板调用接口
     */
    private fun getCommonUsageLetterTemplate() {
        // Request code 2, 20 rows per page, page number from `from`; each optional filter is added
        // only when it is not blank, so cleared filters send no key at all.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["pageN"] = from
        map["pageSize"] = 20
        map["emailType"] = 1
        map["sortOrder"] = "desc"
        map["sortField"] = sortTime//modifydate 最后修改时间，createdate 创建时间
        if (!StringUtil.isBlank(isPublic)) map["isPublic"] = isPublic//1常用，0 自己
        if (!StringUtil.isBlank(createCtId)) map["createCtId"] = createCtId
        if (!StringUtil.isBlank(description)) map["description"] = description
        if (!StringUtil.isBlank(etContent)) map["keyword"] = etContent//关键字
        map["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(
            2, map,
            HttpManager.URLRequestObjectAsQueryMap.getCommonUsageLetterTemplate
        )
    }

    /**
     * 说明信模板预览调用接口
     */
    private fun getPreviewLetterTemplate(invokeName: String) {
        // Request code 3 with the template's invokeName; the reply holds the template's html and
        // name.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["invokeName"] = invokeName//说明信模板调用接口名字
        map["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(
            3, map,
            HttpManager.URLRequestObjectAsQueryMap.getCommonUsageLetterTemplate
        )
    }

    /**
     * 创建人调用接口
     */
    private fun getAccountDropList() {
        // Request code 4 for creators, with the current user's ctId as ownerId.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["dataType"] = "contact"
        map["funType"] = "withRight"
        map["moduleCode"] = "AM002"
        map["optCode"] = "otView"
        map["ownerId"] = App.getConfig().getCtId()
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(
            4, map,
            HttpManager.URLRequestArrayQueryMap.getAccountDropList
        )
    }

    /**
     * 说明信模板类别调用接口
     */
    private fun getLetterTemplateLabel(publicFlag: Int) {
        // Flag 0 sends code 5 (personal groups), flag 1 sends code 6 (common groups); the flag
        // also goes in as ispublic.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["ispublic"] = publicFlag//是否常用，0否1是
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(
            if (publicFlag == 0) 5 else 6, map,
            HttpManager.URLRequestArrayQueryMap.getLetterTemplateLabel
        )
    }

    /**
     * 说明信模版页面选择用户模版
     */
    private fun getSelectUserLetterTemplate(invokeName: String) {
        // Request code 7 posts the chosen invokeName; onSuccess has no case for it.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["invokeName"] = invokeName//说明信模板调用接口名字
        map["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(
            7, map,
            HttpManager.URLNoResponseAsBodyKey.getSelectUserLetterTemplate
        )
    }

    override fun showLoading(content: String, code: Int) {
    }

    /**
     * Ends both the refresh and load-more indicators and the loading dialog for every request
     * code, so a finished page lets load-more fire again.
     */
    override fun stopLoading(code: Int) {
        inflate.rvCommon.refreshComplete()
        inflate.rvCommon.loadMoreComplete()
        App.hideLoading()
    }

    /**
     * The loading dialog shown on item clicks is closed on failure as well.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            // The recent grid is replaced whole on each reply.
            1 -> {
                val bean: LetterTemplateBean =
                    GsonUtils.GsonToObject(response.toString(), LetterTemplateBean::class.java)
                latestList.clear()
                latestList.addAll(bean.tmplList)
                adapterLatest.setDataNotify(latestList)
            }

            2 -> {
                val bean: LetterTemplateBean =
                    GsonUtils.GsonToObject(response.toString(), LetterTemplateBean::class.java)
                totalNum = bean.rowTotal
                // Only page 1 clears the list; later pages append. With rowTotal 45: page 1 gives
                // 20 items, page 2 gives 40, page 3 gives 45.
                if (from == 1) {
                    list.clear()
                }
                list.addAll(bean.tmplList)
                adapter.setDataNotify(list)
            }

            3 -> {
                val bean: LetterTemplateList = GsonUtils.GsonToObject(
                    response.toString(),
                    LetterTemplateList::class.java
                )
                selectItemData = bean
                val html = bean.html
                // If html is blank, neither preview nor selection happens.
                if (!StringUtil.isBlank(html)) {
                    if (clickItemState == 0) {
                        startActivity(Intent(mContext, CommonWebActivity::class.java).apply {
                            // The html is passed under the WebUrl key, with FromPageIndex 4 and
                            // the template name as the title.
                            putExtra("FromPageIndex", 4)
                            putExtra("WebUrl", html)
                            putExtra("WebTitle", selectItemData.name)
                        })
                    } else {
                        // Any old sticky event of this type is removed, then the new one is posted
                        // as a normal event before the screen closes.
                        EventBus.getDefault()
                            .removeStickyEvent(EventUtils.SendLetterTemplateBeanEvent::class.java)
                        EventBus.getDefault()
                            .post((EventUtils.SendLetterTemplateBeanEvent(selectItemData)))
                        finish()
                    }
                }
            }

            4 -> {
                val data: ArrayList<PersonnelBean> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<PersonnelBean>>() {}.type
                )
                val iterator = data.iterator()
                while (iterator.hasNext()) {
                    val type = iterator.next()
                    if (type.ctId == App.getConfig().getCtId().toString()) {
                        iterator.remove()
                    }
                }
                accounts.clear()
                accounts.addAll(data)
                val lecturerBean = PersonnelBean()
                lecturerBean.setRealName(getString(R.string.schedule_myself))
                lecturerBean.setCtId(App.getConfig().getCtId().toString())
                accounts.add(0, lecturerBean)
            }

            // Labels are appended without clearing; they are requested only once, from initData.
            5 -> {
                val bean: ArrayList<String> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<String>>() {}.type
                )
                for (i in bean.indices) {
                    val lecturerBean = PersonnelBean()
                    lecturerBean.setRealName(bean[i])
                    personTemplateLabels.add(lecturerBean)
                }
            }

            6 -> {
                val bean: ArrayList<String> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<String>>() {}.type
                )
                for (i in bean.indices) {
                    val lecturerBean = PersonnelBean()
                    lecturerBean.setRealName(bean[i])
                    commonTemplateLabels.add(lecturerBean)
                }
            }
        }
    }

    override fun onRefresh() {
    }

    override fun onLoadMore() {
        // With totalNum 45 and 40 loaded, from goes to 3 and the next page is requested; at 45 the
        // indicator is just closed.
        if (list.size < totalNum) {
            from++
            getCommonUsageLetterTemplate()
        } else {
            inflate.rvCommon.loadMoreComplete()
        }
    }

    /**
     * Another screen can ask for the selection: it posts selectItemData in the same way as the
     * code 3 use path and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SelectLetterTemplateBeanEvent) {
        EventBus.getDefault().removeStickyEvent(EventUtils.SendLetterTemplateBeanEvent::class.java)
        EventBus.getDefault().post((EventUtils.SendLetterTemplateBeanEvent(selectItemData)))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the guarded register in loadData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
