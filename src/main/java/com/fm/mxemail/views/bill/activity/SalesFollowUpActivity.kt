/*
 * Shows a paged, filterable list of follow-up groups for the module named by the "ModuleFlag"
 * extra, and lets the user edit the process nodes of one group. Every request goes through
 * mPresenter with an integer code, and onSuccess dispatches on that code. Node edits from the
 * record dialog post a change and then re-fetch only the edited group (code 3), which replaces
 * lists[currentIndex]. Completing a group runs validation (code 4), then the finish call (code 5),
 * then the same refresh. Attachments use the OSS settings fetched at startup; files picked from
 * storage, the camera or cloud files are uploaded or moved and handed to the note dialog.
 */
package com.fm.mxemail.views.bill.activity

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONArray
import com.fm.mxemail.BuildConfig
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivitySalesFollowUpBinding
import com.fm.mxemail.dialog.ChoseSystemFileDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.dialog.SalesFollowUpNoteFinishDialog
import com.fm.mxemail.dialog.SalesFollowUpNoteRecordDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.BodyBean
import com.fm.mxemail.model.bean.MoveFliesBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.SalesFollowUpBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.UriToPathUtils
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.adapter.SalesFollowUpListAdapter
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.fm.mxemail.views.mail.activity.MyFilesActivity
import com.fm.mxemail.views.mail.adapter.FliesCheckBean
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.mail.presenter.MoveFilesPresenter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.fm.mxemail.widget.SalesFollowUpScreenPopWindow
import com.fm.mxemail.widget.SalesFollowUpStatePopWindow
import com.fm.mxemail.widget.SpinnerPopWindow
import com.fm.mxemail.widget.bubble.Auto
import com.fm.mxemail.widget.bubble.BubbleDialog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView

/**
 * 销售跟进单
 */
class SalesFollowUpActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    XRecyclerView.LoadingListener, UploadFileContract.View, MoveFilesContract.View {

    /**
     * Inflated lazily on first access. getLayoutId hands its root to the base class, and every
     * view reference below goes through this same binding instance.
     */
    private val inflate: ActivitySalesFollowUpBinding by lazy {
        ActivitySalesFollowUpBinding.inflate(layoutInflater)
    }
    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Filled by the finish dialog's clickOk, which also adds moduleCode. It is read only by
     * getSalesFollowUpNoteFinish, which runs after the validation response (code 4) returns true.
     * It stays null until the first finish click.
     */
    var noteFinishMap: MutableMap<String, Any>? = null//病历——点击完成参数

    /**
     * Stays false until the first list response (code 1) arrives. showLoading checks it, so the
     * first page loads without the global loading dialog, and every later request shows it.
     */
    private var isLoading: Boolean = false// 首次列表加载成功后才显示loading
    /**
     * Created in initData after accountMap is read. It receives uploaded and cloud files, payment
     * types and refreshed groups from the callbacks below.
     */
    private var noteDialog: SalesFollowUpNoteRecordDialog? = null//病历——点击右侧按钮弹框

    /**
     * Index into lists of the group being edited. getPointItemRefresh and getOperateValidation
     * read lists[currentIndex], and the code-3 response writes the refreshed group back to the
     * same index.
     */
    var currentIndex: Int = 0//当前点击第几个病历
    /**
     * Index of the clicked node inside its group. It is passed back to the note dialog after a
     * refresh so the dialog shows the same node again.
     */
    private var intSide: Int = 0//当前点击状态右侧的第几个状态

    /**
     * Order matters here. initData creates popWindow, popWindow2 and popWindow4 before setOnClick
     * attaches dismiss listeners to them through safe calls. If the order were reversed, those
     * calls would silently register nothing.
     */
    override fun loadData() {
        //去掉伸缩栏自带的标题栏
        inflate.includeToolbar.toolbar.visibility = View.GONE
        //设置自定义标题栏的高度是系统状态栏的高度，增强沉浸式体验
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        //添加以下代码使状态栏文字变黑
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        initData()

        setOnClick()
    }

    /**
     * Offset of the first record requested. Every filter change sets it to 0, and onLoadMore
     * advances it by size. The code-1 handler clears lists only when this is still 0 as the
     * response arrives.
     */
    private var from = 0
    /**
     * Page size. For example, with a server total of 45, pages start at 0, 20 and 40. After the
     * third page lists.size is 45, and onLoadMore stops asking.
     */
    private val size = 20
    /**
     * Server-side total from the last list response. It drives the count label, the empty state
     * and whether more pages exist.
     */
    private var listSize: Int = 0
    /**
     * Groups accumulated across pages, and the source for every position the adapter reports.
     */
    private val lists = ArrayList<SalesFollowUpBean.ProcessGroupVoList>()
    /**
     * Node types from the first list response that carries them. They are used once to build
     * popWindow3.
     */
    private val notes = ArrayList<SalesFollowUpBean.ProcessNodeVos>()

    private val adapter = SalesFollowUpListAdapter()

    /**
     * Both toggles are flipped by their text views and sent as booleans in every list request.
     */
    private var isAboutMeCheckbox = false//我负责的
    private var isChooseDeferredCheckbox = false//超期

    /**
     * Pop-up for the follow-up state filter, built in initSpinner1.
     */
    private var popWindow: SalesFollowUpStatePopWindow<String>? = null

    /**
     * Pop-up for the participant filter, built in initSpinner2 from accountMap.
     */
    private var popWindow2: SalesFollowUpStatePopWindow<String>? = null

    /**
     * Pop-up for node filtering. It stays null until a list response brings processNodeVos, so
     * tapping its header before then does nothing.
     */
    private var popWindow3: SalesFollowUpScreenPopWindow<String>? = null

    /**
     * Ownership-scope spinner, built in initSpinner4. It sets spinner4State.
     */
    private var popWindow4: SpinnerPopWindow<String>? = null//Spinner——全部/下属

    /**
     * Keys are account ids, which become participant filter values; values supply display names.
     * The map stays empty when no cached map exists.
     */
    private var accountMap: MutableMap<String, PersonnelBean> = LinkedHashMap()//销售人员

    private fun initData() {
        val intent = intent
        // If the extra is missing, toString on null yields the text "null". In that case none of
        // the module branches below match, so nodeSort and the mapped moduleCode are left out.
        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()

        inflate.rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)//设置布局管理器
        inflate.rv.adapter = adapter
        inflate.rv.setPullRefreshEnabled(true)// true-默认的下拉刷新 false-自定义的下拉刷新
        inflate.rv.setLoadingMoreEnabled(true)// true-默认的上拉加载 false-自定义的上加加载
        inflate.rv.setRefreshProgressStyle(22)// 下拉刷新动画
        inflate.rv.setLoadingMoreProgressStyle(2) // 上拉加载动画
        inflate.rv.setLoadingListener(this)// 设置监听

        // The cached object is looked up twice and cast without a check. Any non-map value would
        // fail at the cast.
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            @Suppress("UNCHECKED_CAST")
            accountMap = DataHolder.getInstance().retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
        }
        // The adapter gets the account map and module before any data arrives.
        adapter.setAccountMap(accountMap, moduleFlag)

        // First page request. isLoading is still false, so no loading dialog appears.
        getSalesFollowUpList()

        // These three requests run independently of the list: code 8 fills payment types, code 10
        // sets customer-link visibility, and request 808 fills the shared oss settings.
        getCustomNewSpinnerValuesData()//回款类型
        getQueryFunctionPermission()//获取产品的一些配置
        getUpLoadConfigure()

        // Built after the cache read, so it shares the same accountMap instance as the adapter and
        // the participant spinner.
        noteDialog = SalesFollowUpNoteRecordDialog(mContext, accountMap)

        // initSpinner3 is absent here because it needs node types from the first list response.
        initSpinner1()//下拉框1状态
        initSpinner2()//下拉框2人员
        initSpinner4()
    }

    // 筛选节点类型
    private val nodeFilter = ArrayList<Map<String, Any>>()
    /**
     * ModuleFlag=“NewSC003”，商机跟进单
     * ModuleFlag=“NewSC022”，项目跟进单
     */
    var moduleFlag = ""
    /**
     * Wires the list, dialog and filter controls. Every filter change resets from to 0 and reloads
     * the first page.
     */
    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }

        adapter.setOnItemClickListener(object : SalesFollowUpListAdapter.OnItemClickListener {

            // currentIndex and intSide are stored first, because the refresh after any dialog
            // action reads them.
            override fun onItemFollowUpRecordListener(outsidePosition: Int, insidePosition: Int) {
                currentIndex = outsidePosition
                this@SalesFollowUpActivity.intSide = insidePosition
                noteDialog?.show()
                // The first node is always treated as reachable. Any later node is reachable only
                // if the node before it has nodeStatus 1 or taskStatus 3 or 4. For example,
                // insidePosition 2 checks node 1.
                var isBefore = true
                if (insidePosition > 0) {
                    isBefore =
                        lists[outsidePosition].tModuleProcessVoList[insidePosition - 1].nodeStatus == 1
                                || lists[outsidePosition].tModuleProcessVoList[insidePosition - 1].taskStatus == 3
                                || lists[outsidePosition].tModuleProcessVoList[insidePosition - 1].taskStatus == 4
                }
                noteDialog?.setParameter(
                    lists[outsidePosition].tModuleProcessVoList[insidePosition],//数据源
                    isBefore,
                    lists[outsidePosition].finStatus
                )
            }

            // Shows the finish dialog for one group. Its confirmation starts the
            // validation-then-finish chain.
            override fun onItemClickFinishListener(position: Int) {
                val noteFinishDialog = SalesFollowUpNoteFinishDialog(mContext)
                noteFinishDialog.show()
                noteFinishDialog.setParameter(lists[position])
                noteFinishDialog.setCreateListener(object :
                    SalesFollowUpNoteFinishDialog.ClickListenerInterface {
                    override fun clickOk(params: MutableMap<String, Any>) {
                        // Unlike the other dialog actions, this one passes moduleFlag through
                        // unmapped.
                        params["moduleCode"] = moduleFlag
                        noteFinishMap = params//病历——点击完成参数
                        // Points validation and the later single-group refresh at this group.
                        currentIndex = position//备注：比如si为0，即重新加载第0条数据
                        getOperateValidation()
                    }
                })
            }

            // Opens customer detail for the group's custId. Only the two known modules add a
            // ModuleFlag extra; for any other flag the extra is omitted.
            override fun onItemClickCustomerListener(position: Int) {
                val intent2 = Intent(mContext, CustomDetailActivity::class.java)
                intent2.putExtra(
                    "quotaId",
                    lists[position].nodeBillVo.custId
                )//用户id
                if (moduleFlag == "NewSC003") {//详情页详情tab对应的id
                    intent2.putExtra(
                        "ModuleFlag",
                        "NewBF001"
                    )//对应5个模块ID~NewBF001客户   NewBF002采购   NewBF003销售    NewBF004人事  NewBF005进销存
                }
                if (moduleFlag == "NewSC022") {
                    intent2.putExtra(
                        "ModuleFlag",
                        "NewBF007" // 项目
                    )
                }
                intent2.putExtra("ToCustomDetailPage", 1)
                startActivity(intent2)
            }

            // Shows the group's finDate in a bubble anchored to the tapped text view.
            override fun onItemClickFinishTimeListener(view: TextView, position: Int) {
                showBubbleDialog(view, lists[position].finDate)
            }

        })

        noteDialog?.setCreateListener(object : SalesFollowUpNoteRecordDialog.ClickListenerInterface {
            //点击确定按钮
            override fun clickOk(params: MutableMap<String, Any>) {
                /*
                moduleCode    String        否        模块编码 NewSC003=商机；NewSC004=合同；NewSC005=订单
                NewPC001=项目；NewSC002=销售运营；
                 */
                when (moduleFlag) {
                    "NewSC003" -> {
                        params["moduleCode"] = "NewSC002"
                    }

                    "NewSC022" -> {
                        params["moduleCode"] = "NewPC001"
                    }
                }

                mPresenter.postNoResponseAsBody(
                    2,
                    params,
                    HttpManager.URLNoResponseAsBodyKey.getSalesFollowUpNoteUpdate
                )
            }

            // Opens the attachment source chooser. The chosen file comes back through
            // onActivityResult and then uploadImageSuccess or MoveFiles.
            override fun clickFile() {//打开文件和相机的弹框，选中附件
                getSystemFile()
            }

            // Same module mapping as clickOk. Success (code 6) shows a toast and refreshes the
            // group.
            override fun clickRemind(params: MutableMap<String, Any>) {
                when (moduleFlag) {
                    "NewSC003" -> {
                        params["moduleCode"] = "NewSC002"
                    }

                    "NewSC022" -> {
                        params["moduleCode"] = "NewPC001"
                    }
                }

                mPresenter.postNoResponseAsBody(
                    6,
                    params,
                    HttpManager.URLNoResponseAsBodyKey.getSalesFollowUpNoteAddRemind
                )
            }

            // No module code is added here. Success (code 7) shows a toast and refreshes the
            // group.
            override fun clickDeleteRemind(params: MutableMap<String, Any>) {
                mPresenter.postNoResponseAsBody(
                    7,
                    params,
                    HttpManager.URLNoResponseAsBodyKey.getSalesFollowUpNoteDeleteRemind
                )
            }

            // Same module mapping. Success (code 9) refreshes the group.
            override fun clickReceivePayment(params: MutableMap<String, Any>) {
                when (moduleFlag) {
                    "NewSC003" -> {
                        params["moduleCode"] = "NewSC002"
                    }

                    "NewSC022" -> {
                        params["moduleCode"] = "NewPC001"
                    }
                }

                mPresenter.postNoResponseAsBody(
                    9,
                    params,
                    HttpManager.URLNoResponseAsBodyKey.getSalesFollowUpAddReceivePayment
                )
            }

        })

        // The pop-up matches the toolbar width. The arrow turns up, and it is red while a state
        // filter other than "-1" is active.
        inflate.rlyState.setOnClickListener {
            popWindow?.width = inflate.tools.width
            popWindow?.showAsDropDown(inflate.tools, 0, 0)
            inflate.ivStateDown.setImageResource(if (finStatus == "-1") R.mipmap.icon_up_black_arrow else R.mipmap.icon_up_red_arrow)
        }

        inflate.rlyPerson.setOnClickListener {
            popWindow2?.width = inflate.tools.width
            popWindow2?.showAsDropDown(inflate.tools, 0, 0)
            inflate.ivPersonDown.setImageResource(if (participant == "-1") R.mipmap.icon_up_black_arrow else R.mipmap.icon_up_red_arrow)
        }

        inflate.rlyNoteScreen.setOnClickListener {
            popWindow3?.width = inflate.tools.width
            popWindow3?.showAsDropDown(inflate.tools, 0, 0)
        }

        // This spinner is a third of the search bar's width and drops 5 px below its anchor.
        inflate.llySpinner.setOnClickListener {
            popWindow4?.width = inflate.rlySearch.width / 3
            popWindow4?.showAsDropDown(inflate.llySpinner, 0, 5)//设置在下方的偏移量
            inflate.ivDown.setImageResource(R.mipmap.icon_up_black_arrow)
        }

        // On dismiss, the arrows point down again, keeping the same black or red rule as when the
        // pop-up opened.
        popWindow?.setOnDismissListener {
            inflate.ivStateDown.setImageResource(if (finStatus == "-1") R.mipmap.icon_down_black_arrow else R.mipmap.icon_down_red_arrow)
        }

        popWindow2?.setOnDismissListener {
            inflate.ivPersonDown.setImageResource(if (participant == "-1") R.mipmap.icon_down_black_arrow else R.mipmap.icon_down_red_arrow)
        }

        popWindow4?.setOnDismissListener {
            inflate.ivDown.setImageResource(R.mipmap.icon_down_black_arrow)
        }

        // Each tap flips the flag, restyles the chip as on (red) or off (grey) and reloads from
        // the first page.
        inflate.tvScreenRelatedMe.setOnClickListener {
            isAboutMeCheckbox = !isAboutMeCheckbox//我负责的
            if (isAboutMeCheckbox) {
                inflate.tvScreenRelatedMe.setBackgroundResource(R.drawable.shape_solid_red_frame_red2)
                inflate.tvScreenRelatedMe.setTextColor(Color.parseColor("#FB2248"))
            } else {
                inflate.tvScreenRelatedMe.setBackgroundResource(R.drawable.shape_solid_grey4)
                inflate.tvScreenRelatedMe.setTextColor(Color.parseColor("#333333"))
            }
            from = 0
            getSalesFollowUpList()
        }

        inflate.tvScreenTimeout.setOnClickListener {
            isChooseDeferredCheckbox = !isChooseDeferredCheckbox//超期
            if (isChooseDeferredCheckbox) {
                inflate.tvScreenTimeout.setBackgroundResource(R.drawable.shape_solid_red_frame_red2)
                inflate.tvScreenTimeout.setTextColor(Color.parseColor("#FB2248"))
            } else {
                inflate.tvScreenTimeout.setBackgroundResource(R.drawable.shape_solid_grey4)
                inflate.tvScreenTimeout.setTextColor(Color.parseColor("#333333"))
            }
            from = 0
            getSalesFollowUpList()
        }

        // Searches with the current text. Blank text is simply left out of the request.
        inflate.tvSearch.setOnClickListener {
            from = 0
            getSalesFollowUpList()
        }

        //设置搜索框的监听事件
        inflate.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the keyboard's search action is handled and consumed. Any other action
                // returns false so default handling still runs.
                from = 0
                getSalesFollowUpList()
                KeyBoardUtils.hideInput(mContext, inflate.etSearch)//查询到结果后收键盘
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

    }

    /**
     * "-1" means no state filter, and the finStatus key is then left out of the request. Otherwise
     * it holds the index of the chosen option as text.
     */
    private var finStatus = "-1"
    /**
     * Option 0 ("不限") maps to "-1" and starts checked. Options 1 to 3 use their own index as
     * eventId. For example, picking "已完成" sends finStatus "2".
     */
    private fun initSpinner1() {
        //筛选
        val tagIntro = arrayListOf(
            "不限",
            "进行中",
            "已完成",
            "已终止"
        )//数据源

        val personnelList = ArrayList<BodyBean>()
        for (i in tagIntro.indices) {
            val bean = BodyBean()
            bean.name = tagIntro[i]
            if (i == 1 || i == 2 || i == 3) {
                bean.eventId = i.toString()
                bean.check = false
            } else {
                bean.eventId = "-1"
                bean.check = true
            }
            personnelList.add(bean)
        }

        popWindow = SalesFollowUpStatePopWindow(
            mContext, personnelList, 0
        )

        // Stores the chosen id, shows either the default label in dark text or the chosen name in
        // red, and reloads page 0.
        popWindow?.setOnItemClickListener { name, id ->
            popWindow?.dismiss()

            finStatus = id
            if (id.equals("-1")) {
                inflate.tvState.text = "跟单状态"
                inflate.tvState.setTextColor(Color.parseColor("#303133"))
                inflate.ivStateDown.setImageResource(R.mipmap.icon_down_black_arrow)
            } else {
                inflate.tvState.text = name

                inflate.tvState.setTextColor(Color.parseColor("#FB2248"))
                inflate.ivStateDown.setImageResource(R.mipmap.icon_down_red_arrow)
            }
            from = 0
            getSalesFollowUpList()
        }

    }

    /**
     * "-1" means no participant filter, which is sent as an empty string.
     */
    private var participant = "-1"
    /**
     * Entries follow accountMap's iteration order, with the account key as eventId. "不限" is
     * inserted at index 0 and starts checked.
     */
    private fun initSpinner2() {
        val personnelList = ArrayList<BodyBean>()
        for ((key, value) in accountMap) {
            val bean = BodyBean()
            bean.name = value.realName
            bean.check = false
            bean.eventId = key
            personnelList.add(bean)
        }
        val bean = BodyBean()
        bean.name = "不限"
        bean.eventId = "-1"
        bean.check = true
        personnelList.add(0, bean)

        popWindow2 = SalesFollowUpStatePopWindow(
            mContext, personnelList, 1
        )

        popWindow2?.setOnItemClickListener { name, id ->
            popWindow2?.dismiss()

            participant = id
            if (id.equals("-1")) {
                inflate.tvPerson.text = "协作人"
                inflate.tvPerson.setTextColor(Color.parseColor("#303133"))
                inflate.ivPersonDown.setImageResource(R.mipmap.icon_down_black_arrow)
            } else {
                inflate.tvPerson.text = name

                inflate.tvPerson.setTextColor(Color.parseColor("#FB2248"))
                inflate.ivPersonDown.setImageResource(R.mipmap.icon_down_red_arrow)
            }
            from = 0
            getSalesFollowUpList()
        }

    }

    /**
     * Called only from the code-1 handler while popWindow3 is null and the response has node
     * types, so it is built at most once. Later filters and pages never rebuild it.
     */
    private fun initSpinner3() {
        val personnelList = ArrayList<SalesFollowUpBean.ProcessNodeVos>()

        // Personnel entries are built as node beans, with the account key as nodeId, so the screen
        // pop-up can list them beside the node types.
        for ((key, value) in accountMap) {
            val bean = SalesFollowUpBean().ProcessNodeVos()
            bean.nodeName = value.realName.toString()
            bean.nodeId = key
            personnelList.add(bean)
        }
        val bean = SalesFollowUpBean().ProcessNodeVos()
        bean.nodeName = "不限"
        bean.nodeId = "-1"
        bean.isCheck = true
        personnelList.add(0, bean)

        popWindow3 = SalesFollowUpScreenPopWindow(
            mContext, notes, personnelList
        )

        popWindow3?.setOnItemClickListener(object :
            SalesFollowUpScreenPopWindow.OnItemClickListener{
            // Replaces any earlier filter with params, or leaves the filter empty if params is
            // null. Either way the header turns red, and page 0 is reloaded.
            override fun clickOk(params: MutableMap<String, Any>?) {
                popWindow3?.dismiss()

                inflate.ivNoteScreenDown.setImageResource(R.mipmap.icon_screen_red)
                inflate.tvNoteScreen.setTextColor(Color.parseColor("#FB2248"))
                nodeFilter.clear()
                if (params != null) {
                    nodeFilter.add(params)
                }

                from = 0
                getSalesFollowUpList()
            }

            // Clears the node filter, restores the dark header and reloads page 0.
            override fun clickClear() {
                popWindow3?.dismiss()

                inflate.ivNoteScreenDown.setImageResource(R.mipmap.icon_screen_black)
                inflate.tvNoteScreen.setTextColor(Color.parseColor("#303133"))
                nodeFilter.clear()

                from = 0
                getSalesFollowUpList()
            }

        })

    }

    /**
     * Scope type sent as organizationStructure.type. The default 3 corresponds to the preselected
     * "全部" label.
     */
    private var spinner4State = 3//全部查询传type 3
    private fun initSpinner4() {
        val tagIntro = arrayListOf("我的", "下属", "全部", "本部门")//数据源
        popWindow4 = SpinnerPopWindow(
            mContext, tagIntro, 1
        )

        // Maps list position to type: 0 ("我的") sends 0, 1 ("下属") sends 2, 2 ("全部") sends 3, and 3
        // ("本部门") sends 1.
        popWindow4?.setOnItemClickListener {
            popWindow4?.dismiss()

            inflate.tvSpinner.text = tagIntro[it]
            spinner4State = if (it == 0) {
                0
            } else if (it == 1) {
                2
            } else if (it == 2) {
                3
            } else {
                1
            }
            from = 0
            getSalesFollowUpList()
        }
    }

    /**
     * 获取跟单列表
     */
    private fun getSalesFollowUpList() {
        // Builds the list query from the current paging and filter state. Optional keys are added
        // only when their filter is set.
        val body = LinkedHashMap<String, Any>()
        body["from"] = from
        body["size"] = size//每页条数
        body["moduleCode"] = moduleFlag//模块编码
        // nodeSort is added only for the two known modules.
        when (moduleFlag) {
            "NewSC003" -> {
                body["nodeSort"] = 6 // 查询销售运营节点信息
            }

            "NewSC022" -> {
                body["nodeSort"] = 7 // 查询项目节点信息
            }
        }

        // Only the scope type varies; the owner list is always sent empty.
        val organizationStructure = LinkedHashMap<String, Any>()
        organizationStructure["type"] = spinner4State
        organizationStructure["ownerCtIdList"] = ArrayList<Any>()
        body["organizationStructure"] = organizationStructure

        // An empty advanced selection joined with link 0 (and).
        val seniorSelection = LinkedHashMap<String, Any>()
        seniorSelection["link"] = 0 // and
        seniorSelection["selectionItemList"] = ArrayList<Any>()
        body["seniorSelection"] = seniorSelection

        if (nodeFilter.size > 0) {
            body["nodeFilter"] = nodeFilter
        }

        if (finStatus != "-1") {
            body["finStatus"] = finStatus//跟单状态
        }
        // The participant key is always present, as either an empty string or the chosen account
        // key.
        body["participant"] = if (participant == "-1") {
            ""//跟进人
        } else {
            participant//跟进人
        }
        body["isAboutMeCheckbox"] = isAboutMeCheckbox//我负责的
        body["isChooseDeferredCheckbox"] = isChooseDeferredCheckbox//超期

        // Trimmed search text is sent as quickSelection.fieldValue only when it is non-blank.
        if (!StringUtil.isBlank(inflate.etSearch.text.toString().trim())) {//快速筛选条件的字段
            val quickSelection = LinkedHashMap<String, Any>()
            quickSelection["fieldValue"] = inflate.etSearch.text.toString().trim()
            body["quickSelection"] = quickSelection
        }

        body["isNewArchCompany"] = true

        // Code 1. Its handler appends or replaces results depending on from when the response
        // arrives.
        mPresenter.postRequestObjectAsBody(
            1,
            body,
            HttpManager.URLRequestObjectAsBodyKey.getSalesFollowUpList
        )
    }

    /*
     * 上传
     */
    private fun getUpLoadConfigure() {
        //声明需要调用上传的值
        //第一步，获取token
        val paramsToken: MutableMap<String, Any> = java.util.LinkedHashMap()
        // Token request parameters. The company token goes separately, serialized to a JSON string
        // under "value". The result arrives in getOssTokenSuccess (request 808).
        paramsToken["cId"] = App.getConfig().getCid()
        paramsToken["isNewArchCompany"] = true

        val paramsOss: MutableMap<String, Any> = java.util.LinkedHashMap()
        val comToken: String = App.getConfig().getComToken()
        paramsOss["value"] = comToken
        uploadFilePresenter.getNewOssToken2(
            808,
            GsonUtils.GsonString(paramsOss),
            paramsToken
        )
    }

    /**
     * 获取ossToken成功后的回调
     */
    //全局的oss配置，用于文件上传
    private val oss = OssTokenResponse()
    /**
     * Every upload reads this shared oss object, so its fields are filled only after this callback
     * has run. A blank response leaves them unchanged. The text is decrypted with the configured
     * AES key and parsed as JSON. Domain and endpoint get a trailing "/" so that paths can be
     * appended, and uploadImageSuccess strips baseUrl to get the object key.
     */
    override fun getOssTokenSuccess(code: Int, response: Any?) {
        val ossRsp = response as String
        if (!StringUtil.isBlank(ossRsp)) {
            val decryptOssRsp: String = AESUtils.Decrypt(ossRsp, ConfigUtil.AES_KEY)
            val jsonObject = GsonUtils.StringToGson(decryptOssRsp)
            oss.baseUrl = jsonObject["domain"].asString + "/"//文件前缀url
            oss.endPoint = jsonObject["endpoint"].asString + "/"
            oss.bucket = jsonObject["bucket"].asString
            oss.accessKeyId = jsonObject["accessKeyId"].asString
            oss.accessKeySecret =
                jsonObject["accessKeySecret"].asString
            oss.securityToken =
                jsonObject["securityToken"].asString
            oss.storageType =
                jsonObject["storageType"].asString
        }
    }

    /**
     * 上传进度回调
     */
    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {

    }

    /**
     * 上传文件后返回有文件数据
     * url 完整地址
     * name 文件名称
     * size 文件大小
     */
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        // Hides the loading shown in onActivityResult.
        App.hideLoading()
        val fileUploadLy = ArrayList<FileResponse>()
        val fileResponse = FileResponse()
        fileResponse.name = name
        // Parses the size as a double before truncating it to a whole number. For example,
        // "2048.0" becomes "2048".
        fileResponse.size = size!!.toDouble().toLong().toString()
        fileResponse.url = url
        // The key is the url with the baseUrl prefix removed. For example, if baseUrl is 20
        // characters long, the key starts at character 20. This assumes the url begins with
        // baseUrl.
        val ossKey = url!!.substring(oss.baseUrl.length)
        fileResponse.ossKey = ossKey
        // The current time in milliseconds serves as a local unique id for the new attachment.
        fileResponse.uid = System.currentTimeMillis().toString()
        fileUploadLy.add(fileResponse)

        noteDialog?.setNewAddFile(fileUploadLy)
    }

    /*
     * 从云盘选择文件
     */
    override fun MoveFiles(s: Any?) {
        // Re-serializes the presenter's object with Gson and parses it with fastjson to read
        // fileName, fileSize and attachmentId from each element. Unlike uploads, these entries get
        // no ossKey or uid.
        val fileUploadLy = ArrayList<FileResponse>()
        //将受到的json格式类型转为 fastjson 的JSONArray
        val array = JSONArray.parseArray(Gson().toJson(s))
        for (i in 0 until array.size) {
            val fileResponse = FileResponse()
            fileResponse.name = array.getJSONObject(i).getString("fileName")
            fileResponse.size = array.getJSONObject(i).getLong("fileSize").toString() + ""
            // The preview host depends on the build flavor. One flavor uses a fixed host; all
            // others append "v2/preView/" plus the attachment id to the configured annex base URL.
            if (BuildConfig.FLAVOR == "fuma") {
                fileResponse.url =
                    "https://files.example/v2/preView/" + array.getJSONObject(i)
                        .getString("attachmentId")
            } else {
                fileResponse.url =
                    App.getConfig()
                        .getAnnexBaseUrl() + "v2/preView/" + array.getJSONObject(i)
                        .getString("attachmentId")
            }
            fileUploadLy.add(fileResponse)

        }
        noteDialog?.setNewAddFile(fileUploadLy)
    }

    /**
     * Re-fetches only the edited group. It uses the list endpoint with from 0, size 1 and billId
     * set to lists[currentIndex].masterId. The scope is fixed to 3 and the user's filters are
     * dropped, so the group comes back even if it no longer matches them. The response is code 3.
     */
    private fun getPointItemRefresh() {
        /*
        刷新病历
        moduleCode    String        是        模块编码 NewSC003=商机；NewSC004=合同；NewSC005=订单
        NewPC001=项目；NewSC002=销售运营；
         */
        val body = LinkedHashMap<String, Any>()
        body["from"] = 0
        body["size"] = 1
        body["moduleCode"] = moduleFlag//模块编码
        when (moduleFlag) {
            "NewSC003" -> {
                body["nodeSort"] = 6 // 查询销售运营节点信息
            }

            "NewSC022" -> {
                body["nodeSort"] = 7 // 查询项目节点信息
            }
        }

        val organizationStructure = LinkedHashMap<String, Any>()
        organizationStructure["type"] = 3
        organizationStructure["ownerCtIdList"] = ArrayList<Any>()
        body["organizationStructure"] = organizationStructure

        val seniorSelection = LinkedHashMap<String, Any>()
        seniorSelection["link"] = 0
        seniorSelection["selectionItemList"] = ArrayList<Any>()
        body["seniorSelection"] = seniorSelection

        body["billId"] = lists[currentIndex].masterId//跟进单的id
        body["isNewArchCompany"] = true

        mPresenter.postRequestObjectAsBody(
            3,
            body,
            HttpManager.URLRequestObjectAsBodyKey.getSalesFollowUpList
        )

    }

    /**
     * 跟进单——操作校验
     */
    fun getOperateValidation() {
        /*
        跟进单——操作校验
        billId        String        是        用跟进单的单据id
        curNodeId        String                当前节点id
        moduleCode        String        是        member	模块code码 销售运营工作台:NewSC002 项目运营:NewPC001
        optCode        String        是        操作事件类型code，新增跟进记录=addFollowUp      完成=otCompletion
         */
        val body = LinkedHashMap<String, Any>()
        // Asks whether the group at currentIndex may run the completion operation. The response
        // (code 4) is a Boolean, and only true continues to getSalesFollowUpNoteFinish.
        body["billId"] = lists[currentIndex].masterId
        body["isNewArchCompany"] = true
        when (moduleFlag) {
            "NewSC003" -> {
                body["moduleCode"] = "NewSC002"
            }

            "NewSC022" -> {
                body["moduleCode"] = "NewPC001"
            }
        }
        body["optCode"] = "otCompletion"// 完成 otCompletion

        mPresenter.postNoResponseAsBody(
            4,
            body,
            HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation
        )

    }

    /**
     * 跟进单——病历完成
     */
    private fun getSalesFollowUpNoteFinish() {
        // Sends the map saved by the finish dialog. Success (code 5) refreshes that group.
        mPresenter.postNoResponseAsBody(
            5,
            noteFinishMap,
            HttpManager.URLNoResponseAsBodyKey.getSalesFollowUpNoteFinish
        )

    }

    /**
     * 获取下拉选项数据
     */
    private fun getCustomNewSpinnerValuesData() {
        // Requests the first 100 options of a fixed dictionary with an empty search key. The
        // code-8 handler passes them to the note dialog as payment types.
        val body = LinkedHashMap<String, Any>()
        body["controlId"] = 102
        body["dataCid"] = App.getConfig().getCid()
        body["dictCode"] = 779
        body["from"] = 0
        body["size"] = 100
        body["key"] = ""//搜搜框输入的内容

        mPresenter.postRequestArrayAsBody(
            8,
            body,
            HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
        )
    }

    /**
     * 查询产品的一些配置
     */
    private fun getQueryFunctionPermission() {
        /*
        NewSC00301	控制是否要进入客户详情
         */
        val body = LinkedHashMap<String, Any>()

        // Builds the function code from the module. For example, "NewSC003" becomes "NewSC00301".
        // The code-10 handler reads only the "NewSC00301" key from the response.
        body["funCodeList"] = arrayListOf("${moduleFlag}01")
        body["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(
            10,
            body,
            HttpManager.URLRequestObjectAsBodyKey.getQueryFunctionPermission
        )
    }

    /**
     * Shows the global loading dialog only once the first page has loaded.
     */
    override fun showLoading(content: String?, code: Int) {
        if (isLoading) {
            App.loadingDefault(mActivity)
        }
    }

    /**
     * Runs for any request code and ends both pull-to-refresh and load-more indicators.
     */
    override fun stopLoading(code: Int) {
        App.hideLoading()
        inflate.rv.refreshComplete()
        inflate.rv.loadMoreComplete()
    }

    /**
     * Shows the server message and ends the indicators. lists and from are left as they were.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.show(mContext, msg)
        inflate.rv.refreshComplete()
        inflate.rv.loadMoreComplete()
    }

    override fun onSuccess(
        response: Any?,
        code: Int,
        body: MutableMap<String, Any>?,
        query: MutableMap<String, Any>?
    ) {
        when (code) {
            1 -> {
                // From now on, showLoading displays the loading dialog.
                isLoading = true
                val bean =
                    GsonUtils.GsonToObject(response.toString(), SalesFollowUpBean::class.java)
                // The count label and the empty state use the server total, not the number of
                // loaded rows.
                listSize = bean.total
                inflate.tvCount.text = "共$listSize" + "条数据"
                // Any group with a non-empty node list of at most 2 nodes gets an extra "完成" node
                // with finishState 1, and its state is set to 1. For example, 2 nodes become 3.
                // Empty lists and lists of 3 or more nodes are left as they are.
                for (i in bean.moduleProcessGroupVoList.indices) {
                    if (!ListUtils.isEmpty(bean.moduleProcessGroupVoList[i].tModuleProcessVoList)) {//判断非空
                        if (bean.moduleProcessGroupVoList[i].tModuleProcessVoList.size <= 2) {//len长度小于等于2
                            val newVoList = SalesFollowUpBean().ProcessGroupVoList().TModuleProcessVoList()
                            newVoList.nodeName = "完成"
                            newVoList.finishState = 1
                            bean.moduleProcessGroupVoList[i].tModuleProcessVoList.add(newVoList)
                            bean.moduleProcessGroupVoList[i].state = 1
                        }
                    }

                }
                // A response for page 0 replaces the list; a response for any other page appends
                // to it.
                if (from == 0) {
                    lists.clear()
                }

                lists.addAll(bean.moduleProcessGroupVoList)//大列表

                // Node types are captured only while popWindow3 is null, so the screen pop-up
                // reflects the first response that had them.
                if (!ListUtils.isEmpty(bean.processNodeVos)) {
                    if (popWindow3 == null) {
                        notes.clear()
                        notes.addAll(bean.processNodeVos)
                        initSpinner3()//下拉框2病历筛选病历的内容和项目的内容不一样
                    }
                }
                adapter.setDataNotify(lists)

                // With a total of 0, the empty placeholder is shown; otherwise it is hidden.
                if (listSize == 0) {//数量为0
                    inflate.noData.visibility = View.VISIBLE
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.setImageResource(R.mipmap.no_bill)
                } else {
                    inflate.noData.visibility = View.GONE
                }
            }
            // After a node save, only the edited group is re-fetched.
            2 -> {
                getPointItemRefresh()
            }
            3 -> {
                //刷新病历后重置到具体的每一个item
                val bean =
                    GsonUtils.GsonToObject(response.toString(), SalesFollowUpBean::class.java)
                // Replaces the group in place and redraws. A response with an empty group list
                // leaves the row unchanged. The synthetic "完成" node is not appended on this path.
                val size = bean?.moduleProcessGroupVoList?.size
                if (size!! > 0) {
                    lists[currentIndex] = bean.moduleProcessGroupVoList[0]
                    adapter.notifyDataSetChanged()

                    // If the note dialog is still open, it gets the refreshed group and the same
                    // node index, so it keeps showing the node the user was on.
                    if (noteDialog != null && noteDialog?.isShowing == true) {
                        noteDialog?.setRefreshItem(lists[currentIndex], intSide)
                    }
                }

            }
            4 -> {//校验完成后执行完成操作
                // The validation result arrives as a Boolean; false ends the chain with no
                // message.
                val bean = response as Boolean
                if (bean) {
                    getSalesFollowUpNoteFinish()
                }
            }
            5 -> {
                getPointItemRefresh()
            }
            6 -> {
                ToastUtil.show(mContext, "提醒添加成功")
                getPointItemRefresh()
            }
            7 -> {
                ToastUtil.show(mContext, "操作成功")
                getPointItemRefresh()
            }
            8 -> {
                // Each element of the JSON array is converted to an object for the dialog's
                // payment-type choices.
                val array = response as JsonArray
                val arrayList = ArrayList<JsonObject>()
                array.forEach { element ->
                    arrayList.add(element.asJsonObject)
                }
                noteDialog?.setReceivePaymentType(arrayList)
            }
            9 -> {
                getPointItemRefresh()
            }
            10 -> {
                // Customer links are toggled only when the response has a non-blank "NewSC00301"
                // value; otherwise the adapter keeps its previous setting.
                val jsonObject = response as JsonObject
                if (!PatternUtil.isJsonBlank(jsonObject,"NewSC00301")) {
                    val isShowCustomer = jsonObject["NewSC00301"].asBoolean
                    adapter.judgeShowCustomer(isShowCustomer)
                }
            }

        }

    }

    /**
     * Pull-to-refresh reloads page 0 with the current filters.
     */
    override fun onRefresh() {//下拉刷新
        from = 0
        getSalesFollowUpList()
    }

    /**
     * For example, with a total of 30 and 20 loaded, from becomes 20 and the last 10 are
     * requested. With 30 loaded, the indicator simply stops.
     */
    override fun onLoadMore() {//上拉加载更多
        if (listSize > lists.size) {
            from += size
            getSalesFollowUpList()
        } else {
            inflate.rv.loadMoreComplete()
        }
    }

    /**
     * Created on first use, which is getUpLoadConfigure during initData. It also uploads picked
     * files.
     */
    private val uploadFilePresenter by lazy {
        UploadFilePresenter(this)
    }

    /**
     * Set by CardScanUtil.takePhoto before the camera starts. The camera writes to this URI, so
     * result 2 reads the file from here rather than from the result intent.
     */
    private var imageUri: Uri? = null

    /**
     * Only RESULT_OK is handled. The loading dialog is shown for every OK result, and each branch
     * hides it when no upload or move is started; a completed upload hides it in
     * uploadImageSuccess.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var pathFile: String? = ""
        if (resultCode == Activity.RESULT_OK) {
            App.loadingDefault(mActivity)
            when (requestCode) {
                // Request 1 is the system file picker. The picked URI is resolved to a path and
                // uploaded with the current oss settings.
                1 -> {
                    val uri: Uri? = data!!.data
                    pathFile = UriToPathUtils.getPathByUri(mContext, uri)
                    Log.e("qsd", "cameImage==" + pathFile)

                    pathFile?.let {
                        uploadFilePresenter.uploadImage(
                            0,
                            oss,
                            pathFile
                        )
                    }
                    if (pathFile == null) App.hideLoading()

                }
                // Request 2 is the camera. The photo saved at imageUri is uploaded the same way.
                2 -> {
                    if (imageUri != null) {
                        pathFile = UriToPathUtils.getPathByUri(mContext, imageUri)

                        pathFile?.let {
                            uploadFilePresenter.uploadImage(
                                0,
                                oss,
                                pathFile
                            )
                        }
                    }
                    if (imageUri == null || pathFile == null) App.hideLoading()
                }
                else -> {
                    // The remaining request, 3 from the cloud file list, returns selected items
                    // under the "resule" extra. They are converted to MoveFliesBean and moved with
                    // the company and user tokens, and the result comes back through MoveFiles.
                    val moveFliesBeanList: ArrayList<MoveFliesBean> = ArrayList()
                    val items = data!!.getSerializableExtra("resule") as List<FliesCheckBean?>?
                    if (items != null) {
                        for (i in items.indices) {
                            val moveFliesBean = MoveFliesBean()
                            // toString on a null id gives the text "null".
                            moveFliesBean.fileId = items[i]?.fileId.toString()
                            moveFliesBean.fileVersion = items[i]?.fileVersion.toString() + ""
                            moveFliesBeanList.add(moveFliesBean)
                        }
                        moveFilesPresenter.MoveFiles(
                            moveFliesBeanList,
                            App.getConfig().getComToken(), App.getConfig().getUserToken()
                        )
                    } else {
                        App.hideLoading()
                    }
                }

            }

        }
    }

    private val moveFilesPresenter by lazy {
        MoveFilesPresenter(this)
    }
    
    /**
     * Offers three attachment sources: device storage (request 1), the camera (request 2) and
     * cloud files (request 3).
     */
    private fun getSystemFile() {
        //用户自选：从设备存储或者图片中选择
        val dialog = ChoseSystemFileDialog(mContext)
        dialog.show()
        dialog.setCreateListener(object : ChoseSystemFileDialog.ClickListenerInterface {
            // Storage access needs write-external-storage. When it is missing, an explanation
            // dialog asks for it, and its listener opens the picker.
            override fun clickFile() {
                // 文件读写权限
                val permissionN = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (isGrantedPermissions(permissionN)) {
                    getRequestFile()
                } else {
                    val requestPermissionDialog = RequestPermissionDialog(
                        mActivity,
                        "文件读取权限说明",
                        "便于您使用该功能读取储存中的照片、文件，用于创建客户时上传所需要的照片、文件。",
                        permissionN,
                        getString(R.string.toast_show12)
                    )
                    requestPermissionDialog.setCancelable(false)
                    requestPermissionDialog.show()
                    requestPermissionDialog.setCreateListener {
                        getRequestFile()
                    }
                }
            }

            // The camera needs both camera and storage permission. takePhoto may return null, and
            // no camera is launched in that case.
            override fun clickCamera() {
                // 相机和文件读写权限
                val permissionMNC = arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                if (isGrantedPermissions(permissionMNC)) {
                    imageUri = CardScanUtil.takePhoto(mContext)

                    if (imageUri != null) takePicture(imageUri!!, 2)
                } else {
                    val requestPermissionDialog = RequestPermissionDialog(
                        mActivity,
                        "相机/存储访问权限说明",
                        "便于您使用该功能拍照并读取照片/名片，用于快速扫描识别照片/名片内容。",
                        permissionMNC,
                        "请前去设置打开相机/存储访问权限"
                    )
                    requestPermissionDialog.setCancelable(false)
                    requestPermissionDialog.show()
                    requestPermissionDialog.setCreateListener {
                        imageUri = CardScanUtil.takePhoto(mContext)

                        if (imageUri != null)
                            takePicture(imageUri!!, 2)
                    }
                }
            }

            // The cloud file list returns through the else branch of onActivityResult.
            override fun clickCloud() {
                val intentFiles = Intent(mContext, MyFilesActivity::class.java)
                startActivityForResult(intentFiles, 3)

            }

        })
    }

    /**
     * 选择文件
     */
    private fun getRequestFile() {
        // Accepts any MIME type, limited to openable content. If no app handles the intent, a
        // toast is shown instead of a crash.
        val intentFile = Intent("android.intent.action.GET_CONTENT")
        intentFile.type = "*/*" //设置类型，这里是任意类型
        intentFile.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            startActivityForResult(intentFile, 1)
        } catch (ex: ActivityNotFoundException) {
            ToastUtil.showToast(getString(R.string.toast_show4))
        }
    }

    /**
     * 调用系统相机拍照
     */
    private fun takePicture(
        imageUri: Uri,
        requestCode: Int,
    ) {
        // Lets the camera app read and write the output URI. The photo is written to EXTRA_OUTPUT,
        // and the result arrives under requestCode.
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= 21) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Fills the bubble layout with the text and shows it below the tapped view, repositioning
     * automatically. Posting with a 30 ms delay on the main looper lets the tap finish before the
     * bubble appears.
     */
    private fun showBubbleDialog(view: View, content: String?) {
        //气泡里边内容
        val perView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bubble, null)
        perView.findViewById<TextView>(R.id.tv_content)?.text = content

        //解决刚点击时间，弹窗不能正常显示来，强制延时弹窗
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            BubbleDialog(mContext)
                .addContentView(perView)
                .setClickedView(view)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .autoPosition(Auto.AROUND)
                .setThroughEvent(false, true)
                .show()

        }, 30)
    }

}
