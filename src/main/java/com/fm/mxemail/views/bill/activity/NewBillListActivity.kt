/*
 * Shows a paged, sortable and filterable list of bill records for the module code passed in the
 * ModuleFlag extra, and opens a record only after the server confirms that it may be viewed.
 * loadData sets the header and the hidden fields for each module, wires the views and restores the
 * remembered sort. It then sends the field-config, first-page, saved-filter and filter-panel
 * requests. Each reply comes back through onSuccess, keyed by the request code chosen when it was
 * sent (1 field config, 3 filter panel, 5 saved filters, 7 view check, 8 scan login, 10 list page,
 * among others). reloadList builds the whole search body from shared state: the owner choice, the
 * panel rows, the picked saved filter and the sort. Any handler that changes that state therefore
 * calls reloadList(0) to restart from the first page, while EventBus events from other screens
 * patch the panel, the owner choice or single rows in place.
 */
package com.fm.mxemail.views.bill.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityNewQuotationListBinding
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.BodyBean
import com.fm.mxemail.model.bean.BusinessCardScanNewBean
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.NewBillScreenBean
import com.fm.mxemail.model.bean.NewBillScreenSelectBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.SearchListFilterBean
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.DigestUtil
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.utils.UpLoadPictureUtils
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.adapter.NewBillListAdapter
import com.fm.mxemail.views.bill.adapter.NewBillScreenAdapter
import com.fm.mxemail.views.bill.contract.BillScreenListContract
import com.fm.mxemail.views.bill.presenter.BillScreenListPresenter
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.fm.mxemail.views.custom.activity.CustomNewAddActivity
import com.fm.mxemail.views.custom.contract.NewCardScanContract
import com.fm.mxemail.views.custom.presenter.NewCardScanPresenter
import com.fm.mxemail.views.login.activity.ScanCodeLoginActivity
import com.fm.mxemail.views.manage.activity.CustomCaptureScanActivity
import com.fm.mxemail.views.setting.activity.OwnerSelectActivity
import com.fm.mxemail.views.setting.adapter.QuotationListSortAdapter
import com.fm.mxemail.views.setting.adapter.SearchListFilterGridAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.zxing.integration.android.IntentIntegrator
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements three presenter view contracts, so one set of onSuccess, showErrorMsg and stopLoading
 * callbacks serves the default presenter, the filter-panel presenter and the card-scan presenter.
 * It is also the XRecyclerView loading listener that drives pull-to-refresh and load-more on the
 * bill list.
 */
class NewBillListActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, BillScreenListContract.View, NewCardScanContract.View,
    XRecyclerView.LoadingListener {
    /**
     * Row offset of the page most recently requested. reloadList stores it just before posting,
     * and the code-10 reply treats 0 as "replace the rows" and any other value as "append".
     */
    private var from = 0
    /**
     * Tells reloadList whether filterIndex points into filterCustomList (true) or filterList
     * (false); set by whichever saved-filter grid was tapped last.
     */
    private var filterCustom = false
    /**
     * Chosen once in loadData from the stored language, falling back to the system locale. It
     * decides English or Chinese captions for sort options and saved filters, and it is passed to
     * the adapters and the search screen.
     */
    private var isLanguageEn = false
    /**
     * Labels for the date-range choices that every date row of the filter panel offers. loadData
     * fills it before the panel request is sent, and the code-3 reply builds each date row's
     * options from it with the first entry checked.
     */
    private lateinit var timeArr : ArrayList<String>
    /**
     * Created on first access; getLayoutId returns its root, so every view in this screen is
     * reached through this one binding.
     */
    private val inflate by lazy { ActivityNewQuotationListBinding.inflate(layoutInflater) }
    private val screenListPresenter by lazy { BillScreenListPresenter(this) }
    private val cardScanPresenter by lazy { NewCardScanPresenter(this) }
    /**
     * Tag lists keyed by a row's key_id. customListData rebuilds it from each row's _convert.tags
     * and the label event patches single entries; rows without tags get no entry.
     */
    private val lageMap : MutableMap<String, ArrayList<LageBean>> = mutableMapOf()
    /**
     * People from the code-2 reply keyed by ctId as text, handed whole to the list adapter.
     */
    private val accountMap : MutableMap<String, PersonnelBean> = mutableMapOf()
    /**
     * Fields the list adapter shows: the configured fields whose name does not appear in
     * filterFieldName.
     */
    private var listFieldArr = ArrayList<QuotationFieldShowBean>()
    /**
     * Every non-empty field name from the code-1 reply, passed together with listFieldArr to the
     * list adapter.
     */
    private var allFieldArr = ArrayList<String>()
    /**
     * Sort options built from the shown date fields in the code-1 reply, with a create_date option
     * always present after that reply. While it is empty, the sort panel's confirm only closes the
     * panel and reloadList falls back to the remembered sortId.
     */
    private var sortList = ArrayList<QuotationListRowBean>()
    /**
     * Rows loaded so far across all pages, kept as raw JSON; the event handlers find a row by
     * matching its key_id.
     */
    private var list = ArrayList<JsonObject>()
    /**
     * Server total (totalNum) from the latest page reply, 0 when absent; onLoadMore asks for
     * another page only while fewer rows than this are loaded.
     */
    private var listSize = 0
    /**
     * Saved under SortTimeSelect; it only becomes sortTime when the sort panel is confirmed or the
     * saved sort is read back.
     */
    private var sortTimeSelect = 1               //1 降序 2升序    Descending ascending
    /**
     * Direction text sent as orderBy.desc: "asc" when sortTimeSelect is 2, otherwise "desc".
     */
    private var sortTime = "desc"
    /**
     * realFieldName of the sort field; starts as create_date and may be replaced by the saved
     * sort, by the code-1 reply or by the sort panel.
     */
    private var sortData = "create_date"
    /**
     * Table code of a saved sort read back from preferences. It is used for orderBy only while
     * sortList is still empty, and the code-1 reply clears it once the saved field is found among
     * the new options.
     */
    private var sortId = ""
    private var quotationAdapter = NewBillListAdapter()
    private var sortAdapter = QuotationListSortAdapter()
    private var filterAdapter = SearchListFilterGridAdapter()     //常用筛选
    private var filterCustomAdapter = SearchListFilterGridAdapter()     //自定义筛选
    private var screenAdapter = NewBillScreenAdapter()
    /**
     * Path of the card image last prepared by handlePicture; the scan thread reads it, and the
     * code-6 reply passes it on to the add-customer screen.
     */
    private var cardScanPath = ""
    /**
     * Panel rows kept from the code-3 reply. Each row's selectName, dates, itemValue and itemMap
     * hold the user's choice, and reloadList turns only rows with a non-blank selectName into
     * search conditions.
     */
    private var screenList = ArrayList<NewBillScreenBean.NewBillScreenList>()
    /**
     * Saved system filters from the code-5 reply; filterIndex indexes this list when filterCustom
     * is false.
     */
    private var filterList = ArrayList<SearchListFilterBean>()
    /**
     * Saved custom filters from the code-5 reply, with their link type and item list; filterIndex
     * indexes this list when filterCustom is true.
     */
    private var filterCustomList = ArrayList<SearchListFilterBean>()
    /**
     * Holds a group choice from the owner picker. reloadList maps "-3" and "-2" to owner types and
     * sends no person id while it is set, and the picker event keeps it and ownerCtId from both
     * being set at once.
     */
    private var ownerDeptKey = ""           //负责人代码      Head code
    private var ownerDeptKeyName = ""
    /**
     * A single person's ctId from the owner picker, sent in ownerCtIdList only when ownerDeptKey
     * is empty.
     */
    private var ownerCtId = ""              //负责人      Person in charge
    private var ownerCtIdName = ""
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; the ZXing scan uses
     * its own request code and so reaches the last branch there.
     */
    private val REQUEST_CODE_FILE_CHOOSER = 1
    private val PHOTO_REQUEST = 2
    /**
     * Built on the first call to startCardScan and reused on later calls.
     */
    private var cameraDialog : MoreListFillDialog? = null
    /**
     * Uri created for a camera capture and handed to the camera app as the output target.
     */
    private var imageUri : Uri? = null
    /**
     * Module code from the ModuleFlag extra. It picks the header, the hidden fields and the add
     * action, it is sent with every request, and it is part of the sort-memory preference key. A
     * missing extra becomes the text "null" through toString.
     */
    private var moduleFlag = ""
    private var filterIndex = -1                            //常用列表     Common lists
    /**
     * Comma-joined field names hidden from the list. The check in the code-1 reply is a plain
     * substring test, so any field name found anywhere inside this text is hidden. Example: with
     * "billTitle,cur,..." a field named cur is hidden, and so would be a field named Title.
     */
    private var filterFieldName = ""                        //常用列表关键字例如 设置状态列表是不会出现审批状态的
    /**
     * Position of the last tapped row; the code-7 reply sends that row's JSON to the detail page.
     */
    private var itemIndex = 0

    /**
     * Module code and record id waiting for the view check. They are set before each
     * getOperateValidation call (row tap, customer or supplier tap, or a scanned code), and the
     * code-7 reply reads them to pick the target screen.
     */
    private var billScanCode = ""
    private var billScanId = ""
    /**
     * Kept between the scanned-state request and its code-8 reply, which passes the same value to
     * the login screen.
     */
    private var scanUUID = ""                               //扫码登录的Uuid
    /**
     * Set to 1 for NewSC017 rows and for scanned records, in which case the detail page gets no
     * row JSON.
     */
    private var toBillDetailPage = 0                        //0、同时传递列表行数据 NewQuotationData 进入详情

    override fun getLayoutId(): View = inflate.root

    /**
     * Only the default presenter is set up here; the other two presenters are created on first use
     * with this activity as their view.
     */
    override fun initPresenter() {mPresenter.init(this)}

    @SuppressLint("SetTextI18n")
    override fun loadData() {
        // Registered here and released in onDestroy; the check keeps a second loadData call from
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        // Each branch sets the header and the fields to hide, and some also show or hide the add
        // button. Where a branch leaves ivAdd alone, it keeps its layout visibility; an unknown
        // code leaves the header and filterFieldName as they were.
        when(moduleFlag) {
            "NewBF004" -> {                //业务跟进
                inflate.tvHeader.text = getString(R.string.follow_up_title)
            }
            "PC018" -> {                //委外工单
                inflate.tvHeader.text = getString(R.string.schedule_content_type11)
            }
            "NewPS003" -> {                //维修单
                inflate.tvHeader.text = getString(R.string.schedule_content_type6)
                filterFieldName = "billTitle,billCode,custName,focusFlag,auditState"
                inflate.ivAdd.visibility = View.VISIBLE
            }
            "NewPC001" -> {                //采购订单
                inflate.tvHeader.text = getString(R.string.schedule_content_type10)
                filterFieldName = "billTitle,cur,focusFlag,auditState,totOrderAmt"
            }
            "NewPC015" -> {                //采购退货单
                inflate.tvHeader.text = getString(R.string.schedule_content_type18)
                filterFieldName = "billTitle,cur,focusFlag,auditState,tags,comments,totProdAmt"
                inflate.ivAdd.visibility = View.GONE
            }
            "NewPC026" -> {                //采购申请单
                inflate.tvHeader.text = getString(R.string.schedule_content_type20)
                filterFieldName = "billTitle,cur,focusFlag,auditState,tags"
                inflate.ivAdd.visibility = View.VISIBLE
            }
            "NewFA003" -> {                //采购账单
                inflate.tvHeader.text = getString(R.string.schedule_content_type14)
                filterFieldName = "billTitle,cur,focusFlag,auditState,unpaidAmt"
            }
            "NewFA001" -> {                //销售账单
                inflate.tvHeader.text = getString(R.string.schedule_content_type13)
                filterFieldName = "billTitle,cur,focusFlag,auditState,totpayAmt"
            }
            "NewSC026" -> {                //销售退货单
                inflate.tvHeader.text = getString(R.string.schedule_content_type25)
                filterFieldName = "billTitle,cur,auditState,tags,billCode,tradeMode,totOrderAmt"
            }
            "NewSC017" -> {                //销售合同
                inflate.tvHeader.text = getString(R.string.schedule_content_type12)
                filterFieldName = "billTitle,focusFlag,auditState,tags,billCode,cur,dynamics,totOrderAmt"
                inflate.ivAdd.visibility = View.VISIBLE
            }
            "NewSC002" -> {                //销售订单
                inflate.tvHeader.text = getString(R.string.sale_list_title)
                filterFieldName = "billTitle,priceTerms,payMode,cur,focusFlag,auditState,totOrderAmt,tags,comments"
                inflate.ivAdd.visibility = View.VISIBLE
            }
            "NewSC001" -> {                //报价单
                inflate.tvHeader.text = getString(R.string.quotation_list_title)
                filterFieldName = "billTitle,priceTerms,payMode,cur,focusFlag,auditState,totQuotaAmt,tags,comments"
                inflate.ivAdd.visibility = View.VISIBLE
            }
            "NewSC027" -> {                //销售出库单
                inflate.tvHeader.text = getString(R.string.schedule_content_type26)
                filterFieldName = "billTitle,auditState,tags,billCode"
                inflate.ivAdd.visibility = View.VISIBLE
            }
            "NewDM003" -> {                //拜访计划
                inflate.tvHeader.text = getString(R.string.schedule_content_type28)
                filterFieldName = "billTitle,auditState,tags,billCode,totQuotaAmt"
                inflate.ivAdd.visibility = View.GONE
            }
            "NewDM002" -> {                //拜访问题
                inflate.tvHeader.text = getString(R.string.schedule_content_type29)
                filterFieldName = "billTitle,auditState,tags,billCode"
                inflate.ivAdd.visibility = View.GONE
            }
            "NewDM001" -> {                //拜访总结
                inflate.tvHeader.text = getString(R.string.schedule_content_type27)
                filterFieldName = "billTitle,auditState,tags,billCode"
                inflate.ivAdd.visibility = View.GONE
            }
            "NewOF004" -> {                 //海关申报单
                inflate.tvHeader.text = getString(R.string.schedule_content_type15)
                filterFieldName = "billTitle,billCode,focusFlag,auditState,totQuotaAmt,tradeMode,transMode,tags,comments"
                inflate.ivAdd.visibility = View.GONE
            }
            "NewOF003" -> {                 //发运明细
                inflate.tvHeader.text = getString(R.string.schedule_content_type17)
                filterFieldName = "billTitle,billCode,focusFlag,auditState,totQuotaAmt,cur,tags,comments"
                inflate.ivAdd.visibility = View.GONE
            }
            "NewOF002" -> {                 //我方委托单
                inflate.tvHeader.text = getString(R.string.schedule_content_type16)
                filterFieldName = "billTitle,billCode,focusFlag,auditState,totQuotaAmt,transMode,cur,tags,comments"
                inflate.ivAdd.visibility = View.GONE
            }
            "NewBF019" -> {                 //代偿账单
                inflate.tvHeader.text = getString(R.string.schedule_content_type21)
                filterFieldName = "billTitle,cur,focusFlag,auditState,tags,amountPaid"
                inflate.ivAdd.visibility = View.GONE
            }
            "NewCP010" -> {                 //算价单
                inflate.tvHeader.text = "算价单"
                filterFieldName = "billTitle,quotationCur,auditState,tags,billCode,factory"
                inflate.ivAdd.visibility = View.VISIBLE
            }
        }

        // Hides the shared toolbar but keeps its container as a white spacer exactly as tall as
        // the status bar, with dark status-bar icons on top.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        //语言类型
        val language = SpUtil.getCurrentLanguage(mContext)
        // A stored "zh" or "en" wins; any other stored value falls back to the system locale,
        // where only a language code ending in "en" switches to English.
        if (language == "zh") {
            isLanguageEn = false
        } else if (language == "en") {
            isLanguageEn = true
        } else {
            val applicationLanguage = resources.configuration.locale.language
            if (applicationLanguage.endsWith("en")) {
                isLanguageEn = true
            }
        }

        timeArr = arrayListOf(mContext.getString(R.string.mail_list_all),mContext.getString(R.string.follow_up_time1),
            mContext.getString(R.string.follow_up_time2),mContext.getString(R.string.follow_up_time3),
            mContext.getString(R.string.follow_up_time4),mContext.getString(R.string.follow_up_time5),
            mContext.getString(R.string.follow_up_time6),mContext.getString(R.string.follow_up_time7),
            mContext.getString(R.string.follow_up_time8),mContext.getString(R.string.follow_up_time9),
            mContext.getString(R.string.follow_up_time10),mContext.getString(R.string.follow_up_time11),
            mContext.getString(R.string.follow_up_time12),mContext.getString(R.string.follow_up_time13),mContext.getString(R.string.follow_up_time14))

        // setList must run first because the replies feed the adapters it attaches.
        // getSortingMemory runs before getListSet so the code-1 reply can match the saved sort,
        // and reloadList uses from's starting value of 0.
        setOnClick()
        setList()
        getSortingMemory()
        getListSet()
        reloadList(from)
        getSearchListFilter()
        getScreenList()
    }

    /**
     * Attaches every click listener here; each listener reads the shared fields when it fires, not
     * when it is attached.
     */
    private fun setOnClick(){
        inflate.back.setOnClickListener { finish() }            //关闭
        inflate.search.setOnClickListener {                     //搜索
            val intent = Intent(mActivity, NewBillSearchActivity::class.java)
            intent.putExtra("ModuleFlag", moduleFlag)
            intent.putExtra("IsLanguageEn", isLanguageEn)
            startActivity(intent)
        }
        // Tapping the dimmed area closes the sort panel without applying anything.
        inflate.sortView.setOnClickListener { inflate.sortView.visibility = View.GONE }      //排序背景

        inflate.screen.setOnClickListener {                    //筛选
            if (!inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
                inflate.drawerLayout.openDrawer(inflate.drawerRight)
        }
        inflate.sort.setOnClickListener {                      //排序
            if (inflate.sortView.visibility == View.VISIBLE)
                inflate.sortView.visibility = View.GONE
            else
                inflate.sortView.visibility = View.VISIBLE
        }
        inflate.sortCancel.setOnClickListener {                 //排序-返回
            inflate.sortView.visibility = View.GONE
        }
        inflate.sortCancel.setOnClickListener {                 //排序-返回
            inflate.sortView.visibility = View.GONE
        }
        // Only marks the direction in the panel; nothing is applied until sortOk is tapped.
        inflate.sortTime1.setOnClickListener {                  //降序
            sortTimeSelect = 1
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(this,R.color.red2))
            inflate.sortTimeImage1.visibility = View.VISIBLE
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(this,R.color.edit_color2))
            inflate.sortTimeImage2.visibility = View.GONE
        }
        inflate.sortTime2.setOnClickListener {                  //升序
            sortTimeSelect = 2
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(this,R.color.edit_color2))
            inflate.sortTimeImage1.visibility = View.GONE
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(this,R.color.red2))
            inflate.sortTimeImage2.visibility = View.VISIBLE
        }
        // Applies the panel: sets direction and field from the adapter's selection, reloads from
        // page 0 and saves the choice under "TimeSort" plus the module code, so each module keeps
        // its own sort. Example: ascending create_date in NewSC001 saves SortTimeSelect "2" and
        // SortData "create_date" under TimeSortNewSC001.
        inflate.sortOk.setOnClickListener {                       //保存
            inflate.sortView.visibility = View.GONE
            // With no options there is nothing to index in sortList, so the panel just closes.
            if (sortList.isEmpty()) return@setOnClickListener
            sortTime = if (sortTimeSelect == 2) "asc" else "desc"
            sortData = sortList[sortAdapter.getSelectItem()].key
            App.loadingDefault(mActivity)
            reloadList(0)
            val map = mutableMapOf<String,String>()
            map["SortTimeSelect"] = sortTimeSelect.toString()
            map["SortData"] = sortData
            map["SortId"] = sortList[sortAdapter.getSelectItem()].id
            SpUtil.putMap(mContext, "TimeSort${moduleFlag}", map as MutableMap<Any?, Any?>)
        }
        // The picker's choice comes back as an AccountDropEvent of type 100, handled in
        // onEventMainThread near the end of this class.
        inflate.includeDrawerLeft.ownerAdd.setOnClickListener {              //添加负责人
            val intent = Intent(mContext, OwnerSelectActivity::class.java)
            intent.putExtra("SelectOne", true)
            intent.putExtra("type",100)
            intent.putExtra("ModuleFlag", moduleFlag)
            mContext.startActivity(intent)
        }
        // Tapping the shown owner name clears the owner choice; the list is not reloaded until the
        // drawer is confirmed.
        inflate.includeDrawerLeft.ownerName.setOnClickListener {             //删除负责人
            ownerCtId = ""
            ownerCtIdName = ""
            ownerDeptKey = ""
            ownerDeptKeyName = ""
            inflate.includeDrawerLeft.ownerName.visibility = View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility = View.VISIBLE
        }

        // Resets the owner choice, the saved-filter selection and every panel row's label. A blank
        // selectName is enough for reloadList to skip a row, and nothing is reloaded until
        // confirm.
        inflate.includeDrawerLeft.sortCancel.setOnClickListener {           //清除
            ownerCtId = ""
            ownerDeptKey = ""
            inflate.includeDrawerLeft.ownerName.visibility = View.GONE
            inflate.includeDrawerLeft.ownerAdd.visibility = View.VISIBLE
            filterAdapter.setSelect(-1)
            filterCustomAdapter.setSelect(-1)
            filterIndex = -1
            for (item in screenList) item.selectName = ""
            screenAdapter.setDataNotify(screenList,moduleFlag,isLanguageEn)
        }

        // Confirming the drawer makes the panel and owner choice the only filters, so any saved
        // filter is dropped before reloading from page 0.
        inflate.includeDrawerLeft.sortOk.setOnClickListener {           //确认
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            filterAdapter.setSelect(-1)
            filterCustomAdapter.setSelect(-1)
            filterIndex = -1
            App.loadingDefault(mActivity)
            reloadList(0)
        }

        // Clearing one row empties both its label and its values, so that row no longer adds a
        // condition.
        screenAdapter.setOnItemClickListener(object : NewBillScreenAdapter.OnItemClickListener {
            override fun onItemCleanStateListener(position: Int, key: String) {
                screenList[position].selectName = ""
                screenList[position].itemValue.clear()
                screenList[position].itemMap.clear()
                screenAdapter.notifyItemChanged(position)
            }
        })

        // Modules with their own add form open it directly, and NewCP010 opens a separate pricing
        // form. Every other module gets a two-entry menu: a new record, or a scan.
        inflate.ivAdd.setOnClickListener {        // 添加 工单 系列
            // Ignores a second tap that comes too soon after the first, so only one screen or menu
            // is opened.
            if (Tool.isFastDoubleClicktwo()) return@setOnClickListener
            when (moduleFlag) {
                "NewSC001" , "NewSC002" , "NewSC017" ,
                "NewSC027" , "NewPC026" -> {
                    val intent = Intent(mContext, BillNewAddActivity::class.java)
                    intent.putExtra("ModuleFlag", moduleFlag)
                    startActivity(intent)
                }
                "NewCP010" -> {
                    val intent = Intent(mContext, NewBillAddPriceActivity::class.java)
                    intent.putExtra("ModuleFlag", moduleFlag)
                    startActivity(intent)
                }
                else -> {   //新增客户  名片扫描
                    val list = ArrayList<String>()
                    list.add(getString(R.string.new_clue))
                    list.add(getString(R.string.card_scanning))
                    val mWomChatSettingDialog = MoreListFillDialog(mContext,list)
                    mWomChatSettingDialog.setCancelable(true)
                    mWomChatSettingDialog.show()
                    // Position 0 is the first menu entry and opens the add form; any other
                    // position starts the scan.
                    mWomChatSettingDialog.setCreateListener { position ->
                        mWomChatSettingDialog.dismiss()
                        if (position == 0) {
                            val intent = Intent(mContext, CustomNewAddActivity::class.java)
                            intent.putExtra("ModuleFlag", moduleFlag)
                            startActivity(intent)
                        } else {
                            startNewCardScan()
                        }
                    }
                }
            }
        }

        // Both kinds of tap first ask the server whether the record may be viewed; the detail
        // screen opens only in the code-7 reply.
        quotationAdapter.setOnItemClickListener(object : NewBillListAdapter.OnItemClickListener {
            override fun onItemDetailListener(position: Int) {
                itemIndex = position
                billScanCode = moduleFlag
                // The row's key_id is the record id sent for the view check.
                billScanId = list[position].get("key_id").asString
                // NewSC017 detail pages load the record on their own (mode 1); other modules also
                // receive the row JSON (mode 0).
                toBillDetailPage = if (moduleFlag == "NewSC017") 1 else 0
                App.loadingDefault(mActivity)
                getOperateValidation(billScanId, billScanCode)
            }

            // key names the id field that was tapped: custId checks and opens the record as
            // NewBF001, supplierId as NewBF007. For any other key, billScanCode keeps its previous
            // value.
            override fun onItemCustomerDetailListener(customerId: String, key: String) {   //进入详情  Enter Details
                billScanId = customerId
                if (key == "custId") {          //客户
                    billScanCode = "NewBF001"
                }else if (key == "supplierId") {                                                            //供应商
                    billScanCode = "NewBF007"
                }
                App.loadingDefault(mActivity)
                getOperateValidation(billScanId,billScanCode)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setList(){
        inflate.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.list.adapter = quotationAdapter
        inflate.list.setPullRefreshEnabled(true)                                                          // 是否开启下拉刷新功能
        inflate.list.setLoadingMoreEnabled(true)                                                          // 是否开启上拉加载功能
        val mLoadingListener: XRecyclerView.LoadingListener = this                                         //回调方法
        inflate.list.setRefreshProgressStyle(22)                 //设置下拉刷新Logo图样
        inflate.list.setLoadingMoreProgressStyle(2)              //设置上拉加载Logo图样
        inflate.list.setLoadingListener(mLoadingListener)
        // Relies on loadData having set isLanguageEn before calling setList.
        quotationAdapter.setLanguageType(isLanguageEn)

        inflate.sortList.layoutManager = GridLayoutManager(this, 3)                    //排序列表
        inflate.sortList.adapter = sortAdapter

        inflate.includeDrawerLeft.viewRecycler.layoutManager = GridLayoutManager(this, 3)      //筛选列表
        inflate.includeDrawerLeft.viewRecycler.adapter = filterAdapter
        inflate.includeDrawerLeft.txtView.text = getString(R.string.custom_system_conditions)

        inflate.includeDrawerLeft.viewRecyclerCustom.layoutManager = GridLayoutManager(mContext, 3)      //自定义筛选列表
        inflate.includeDrawerLeft.viewRecyclerCustom.adapter = filterCustomAdapter
        inflate.includeDrawerLeft.tvCustomTitle.text = getString(R.string.custom_condition)

        // Picking a saved system filter replaces the panel: it blanks every row label, deselects
        // the custom grid and reloads from page 0 using filterList[position].
        filterAdapter.setListener { _, position ->                        //常用筛选
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            filterIndex = position
            filterCustom = false
            for (item in screenList) item.selectName = ""
            screenAdapter.setDataNotify(screenList,moduleFlag,isLanguageEn)
            filterCustomAdapter.setSelect(-1)
            App.loadingDefault(mActivity)
            reloadList(0)
        }

        // Works like the system grid, but marks filterIndex as an index into filterCustomList and
        // deselects the system grid.
        filterCustomAdapter.setListener { _, position ->                  //自定义筛选
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            filterIndex = position
            filterCustom = true
            for (item in screenList) item.selectName = ""
            screenAdapter.setDataNotify(screenList,moduleFlag,isLanguageEn)
            filterAdapter.setSelect(-1)
            App.loadingDefault(mActivity)
            reloadList(0)
        }

        inflate.includeDrawerLeft.screenRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.includeDrawerLeft.screenRecycler.adapter = screenAdapter
    }

    //获取排序记忆
    private fun getSortingMemory() {
        if (SpUtil.getMap<String, Any>(mContext, "TimeSort${moduleFlag}") != null) {
            val map = SpUtil.getMap<String, Any>(mContext, "TimeSort${moduleFlag}")
            sortData = map["SortData"].toString()                           //排序字段
            // Stored as text, so it is parsed back to Int; 2 means ascending and any other value
            // descending.
            sortTimeSelect = map["SortTimeSelect"].toString().toInt()       //升序降序
            sortId = map["SortId"].toString()                               //字段Id
            if (sortTimeSelect == 2) {
                sortTime = "asc"
                inflate.sortTimeText1.setTextColor(ContextCompat.getColor(this, R.color.edit_color2))
                inflate.sortTimeImage1.visibility = View.GONE
                inflate.sortTimeText2.setTextColor(ContextCompat.getColor(this, R.color.red2))
                inflate.sortTimeImage2.visibility = View.VISIBLE
            } else {
                sortTime = "desc"
                inflate.sortTimeText1.setTextColor(ContextCompat.getColor(this, R.color.red2))
                inflate.sortTimeImage1.visibility = View.VISIBLE
                inflate.sortTimeText2.setTextColor(ContextCompat.getColor(this, R.color.edit_color2))
                inflate.sortTimeImage2.visibility = View.GONE
            }
        }
    }

    /**
     * Asks for both saved-filter lists of this module at once; the reply is handled as code 5.
     */
    private fun getSearchListFilter() {
        val query : MutableMap<String, Any> = mutableMapOf()
        query["moduleCode"] = moduleFlag
        query["condition"] = "ALL"
        mPresenter.getRequestObjectAsQuery(5, query, HttpManager.URLRequestObjectAsQueryMap.getNewBillSearchListFilter)
    }

    /**
     * Shows the drawer spinner until the code-3 reply hides it; this request goes through the
     * filter-panel presenter rather than the default one.
     */
    private fun getScreenList() {
        inflate.includeDrawerLeft.progressCircular.visibility = View.VISIBLE
        val query : MutableMap<String, Any> = mutableMapOf()
        query["moduleCode"] = moduleFlag
        screenListPresenter.getScreenList(3, query)
    }

    /**
     * Asks for the contacts visible in this module; the code-2 reply fills accountMap.
     */
    private fun getAccountList() {
        val query : MutableMap<String, Any> = mutableMapOf()
        query["dataType"] = "contact"
        query["funType"] = "withRight"
        query["moduleCode"] = moduleFlag
        query["optCode"] = "otView"
        mPresenter.getRequestArrayAsQuery(2, query, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }

    /**
     * Answered as code 1, which builds the shown fields and the sort options.
     */
    private fun getListSet(){
        val query : MutableMap<String, Any> = mutableMapOf()
        query["moduleCode"] = moduleFlag
        mPresenter.getRequestObjectAsQuery(1, query, HttpManager.URLRequestObjectAsQueryMap.getNewCustomFieldShow)
    }

    /**
     * Builds one search request from all current filter and sort state and posts it as code 10.
     * from is a row offset: 0 restarts the list and onLoadMore passes the number of loaded rows.
     * Example: with a page size of 20 and 40 rows loaded, the body carries page.from 40 and size
     * 20.
     */
    private fun reloadList(from: Int) {
        val mBody = mutableMapOf<String,Any>()
        mBody["moduleCode"] = moduleFlag
        mBody["recoveryFlag"] = false

        val pageMap = mutableMapOf<String,Any>()
        pageMap["from"] = from
        pageMap["size"] = App.config.pageSize
        mBody["page"] = pageMap

        val ownerMap = mutableMapOf<String,Any>()
        // the owner picked in the drawer: myself (-3), my subordinates (-2), all (-1) or a person
        ownerMap["type"] = when (ownerDeptKey) { "-3" -> "0"; "-2" -> "2"; else -> "3" }
        ownerMap["ownerCtIdList"] = if (ownerDeptKey.isEmpty() && ownerCtId.isNotEmpty()) arrayListOf(ownerCtId) else arrayListOf<String>()
        mBody["organizationStructure"] = ownerMap

        val advanceMap = mutableMapOf<String,Any>()
        val selectList = arrayListOf<NewBillScreenSelectBean>()
        // Only rows with a non-blank label add a condition. Date rows send their start and end
        // dates under the field id, and rows of the other supported types send the chosen values
        // with the operator whose comparator is IS.
        if (screenList.size > 0) {
            for (item in screenList) {
                if (!StringUtil.isBlank(item.selectName)) {
                    // When only one of the two dates is set, a one-item value list is sent.
                    if (item.controlDataConfigDTO.controlTypeId == "3") {                       //有筛选内容的筛选条考虑日期
                        val listTime = NewBillScreenSelectBean()
                        val listTime2 = arrayListOf<String>()
                        listTime.fieldId = item.fieldId
                        listTime.operatorId = "34"
                        if (!StringUtil.isBlank(item.startDate)) listTime2.add(item.startDate)
                        if (!StringUtil.isBlank(item.endDate)) listTime2.add(item.endDate)
                        listTime.itemValue = listTime2
                        selectList.add(listTime)
                    }else if (item.controlDataConfigDTO.controlTypeId == "7" || item.controlDataConfigDTO.controlTypeId == "8"  || item.controlDataConfigDTO.controlTypeId == "9") {                  //来源类 分类类  范围类
                        val list2 = NewBillScreenSelectBean()
                        list2.fieldId = item.fieldId
                        if (item.operatorList.size > 0) for (items in item.operatorList) {
                            if (items.comparator == "IS") {
                                list2.operatorId = items.id
                                break
                            }
                        }
                        list2.itemValue = item.itemValue
                        selectList.add(list2)
                    }
                }
            }
        }
        // seniorSelection is sent on every request, even when the condition list is empty.
        advanceMap["selectionItemList"] = selectList
        advanceMap["link"] = 0
        mBody["seniorSelection"] = advanceMap

        // A saved filter adds either customSelection or systemSelection, never both, depending on
        // filterCustom; filterIndex must be valid for the list it points into.
        if (filterIndex != -1) {
            val ownerMap1 = mutableMapOf<String,Any>()
            if (filterCustom) {
                ownerMap1["selectionId"] = filterCustomList[filterIndex].searchFilterId
                ownerMap1["selectionName"] = filterCustomList[filterIndex].searchFilterName
                ownerMap1["link"] = filterCustomList[filterIndex].linkType
                ownerMap1["selectionItemList"] = filterCustomList[filterIndex].itemList
                val item = arrayListOf<String>()
                // This reads the first item of the custom filter's itemList, if there is one.
                filterCustomList[filterIndex].itemList.firstOrNull()?.let { item.add(it.itemValue.toString()) }
                ownerMap1["conditionValue"] = item
                mBody["customSelection"] = ownerMap1
            } else {
                ownerMap1["selectionId"] = filterList[filterIndex].searchFilterId
                ownerMap1["selectionName"] = filterList[filterIndex].searchFilterName
                ownerMap1["selectionType"] = filterList[filterIndex].defaultFlag
                mBody["systemSelection"] = ownerMap1
            }
        }

        // Once the code-1 reply has built options, orderBy takes the selected option's table code.
        // Before that, a saved sortId is used, so the first page request sent from loadData
        // already follows the saved sort.
        if (sortList.size > 0) {
            val ownerMap2 = mutableMapOf<String,Any>()
            ownerMap2["desc"] = sortTime
            ownerMap2["realFieldName"] = sortData
            ownerMap2["tableCode"] = sortList[sortAdapter.getSelectItem()].id
            mBody["orderBy"] = ownerMap2
        } else {   //此处处理排序记忆
            if (!StringUtil.isBlank(sortId)) {
                val ownerMap2 = mutableMapOf<String,Any>()
                ownerMap2["desc"] = sortTime
                ownerMap2["realFieldName"] = sortData
                ownerMap2["tableCode"] = sortId
                mBody["orderBy"] = ownerMap2
            }
        }

        // Stored only now, so the code-10 reply can tell whether to replace or append.
        this.from = from
        mPresenter.postRequestObjectAsBody(10, mBody, HttpManager.URLRequestObjectAsBodyKey.getNewBillStructSearchList)
    }

    /**
     * Answered as code 7 with a Boolean. The moduleFlag parameter shadows the field, so the code
     * passed in is the one checked, for example NewBF001 for a customer tap.
     */
    private fun getOperateValidation(quotaId: String,moduleFlag: String) {
        val body : MutableMap<String, Any> = mutableMapOf()                     //第一层用于验证详情是否可以打开
        body["billId"] = quotaId
        body["isNewArchCompany"] = true
        body["moduleCode"] = moduleFlag
        body["optCode"] = "otView"
        mPresenter.postNoResponseAsBody(7, body, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)
    }

    /**
     * Ends both list indicators and the loading dialog whichever request code finished.
     */
    override fun stopLoading(code: Int) {
        inflate.list.refreshComplete()          //结束下拉刷新
        inflate.list.loadMoreComplete()         //结束上拉加载
        App.hideLoading()
    }

    /**
     * Every failed request shows its message as a toast, and the loaded rows stay as they were.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when(code) {
            1 -> {          //字段显示配置
                // Parses the module's field config from the ownerListSet member.
                val responseData = response as JsonObject
                val data2 = responseData["ownerListSet"].toString()
                val listData = GsonUtils.GsonToObject(data2, object : TypeToken<ArrayList<QuotationFieldShowBean>>() {}.type) as ArrayList<QuotationFieldShowBean>
                listFieldArr.clear()
                sortList.clear()
                var createDate = false
                for (item in listData) {
                    if (item.fieldName != "") {
                        allFieldArr.add(item.fieldName)                 //全部字段
                        // Substring test against the hidden-field text; see filterFieldName for an
                        // example.
                        if (!filterFieldName.contains(item.fieldName)) {
                            listFieldArr.add(item)                      //显示字段
                            // Only shown fields whose real name contains "date" become sort
                            // options, and the option keyed create_date is preselected.
                            if (item.realFieldName.contains("date")) {
                                val bean = QuotationListRowBean()
                                bean.name = if (isLanguageEn && !StringUtil.isBlank(item.enFieldCaption)) item.enFieldCaption else item.cnFieldCaption
                                bean.key = item.realFieldName
                                bean.id = item.tableCode
                                sortList.add(bean)
                                if (bean.key == "create_date") {
                                    createDate = true
                                    sortAdapter.setSelectItem(sortList.indexOf(bean))
                                }
                            }
                        }
                    }
                }

                // When the config offers no create_date field, an option with that key and table
                // code "1" is put at index 0 and selected, so sortList is never empty after this
                // reply.
                if (!createDate) {
                    val bean = QuotationListRowBean()
                    bean.name = getString(R.string.follow_up_title18)
                    bean.key = "create_date"
                    bean.id = "1"
                    sortList.add(0, bean)
                    sortAdapter.setSelectItem(0)
                }

                // This restores the remembered selection by matching the stored key against the
                // options just built. If no option matches, sortId stays set, the create_date
                // selection made above is kept and sortData follows that selection.
                if (!StringUtil.isBlank(sortId)) {
                    for (i in 0 until sortList.size) {
                        if (sortData == sortList[i].key) {
                            sortAdapter.setSelectItem(i)
                            sortId = ""
                            break
                        }
                    }
                    if (!StringUtil.isBlank(sortId)) sortData = sortList[sortAdapter.getSelectItem()].key
                }
                // The sort grid is refreshed only after the saved selection has been resolved
                // above.
                sortAdapter.setDataNotify(sortList)
                quotationAdapter.setListField(listFieldArr,allFieldArr)
            }
            2 -> {          //责任人
                val data2 = response.toString()
                // Rebuilds accountMap from scratch on each reply, keyed by ctId as text.
                val list = GsonUtils.GsonToObject(data2, object : TypeToken<List<PersonnelBean>>() {}.type) as List<PersonnelBean>
                accountMap.clear()
                for (item in list) accountMap[item.ctId.toString()] = item
                quotationAdapter.setAccountMap(accountMap)
            }
            // Keeps only rows of the control types that reloadList can send (3, 7, 8 and 9). Date
            // rows also get a fresh copy of the date-range options with the first entry checked.
            3 -> {          //筛选条件
                inflate.includeDrawerLeft.progressCircular.visibility = View.GONE
                screenList.clear()
                val list = response as ArrayList<NewBillScreenBean.NewBillScreenList>
                for (i in 0 until list.size) {
                    if (list[i].controlDataConfigDTO.controlTypeId == "3" || list[i].controlDataConfigDTO.controlTypeId == "7" ||
                            list[i].controlDataConfigDTO.controlTypeId == "8"  || list[i].controlDataConfigDTO.controlTypeId == "9" ) {           //筛选支持的控件类型
                        // Uses the row's own controlTypeId parsed with toInt, so that value must
                        // be numeric text.
                        if (list[i].controlTypeId.toInt() == 3) {
                            list[i].screenTime = arrayListOf()
                            val sortItem = arrayListOf<BodyBean>()
                            // The inner i shadows the outer one and only walks timeArr.
                            for (i in 0 until timeArr.size) {
                                val timeItem = BodyBean()
                                timeItem.name = timeArr[i]
                                timeItem.check = i == 0
                                sortItem.add(timeItem)
                            }
                            list[i].screenTime = sortItem
                        }
                        screenList.add(list[i])
                    }
                }
                screenAdapter.setDataNotify(screenList,moduleFlag,isLanguageEn)
            }
            // Stores the data array through DigestUtil when it is present and not JSON null;
            // nothing else in this screen changes.
            4 -> {          //缓存数据
                val responseData = response as JsonObject
                if (responseData.has("data") && !responseData["data"].isJsonNull) {
                    val dataJson = responseData["data"].asJsonArray
                    DigestUtil.setNewBillScreenBigData(dataJson)
                }
            }
            // Each grid is replaced only when its key is present, so a reply carrying one key
            // leaves the other grid as it was. English names are used when isLanguageEn is set and
            // selectionEnName is not blank.
            5 -> {          //常用及自定义查询
                val responseData = response as JsonObject
                if (responseData.has("systemSelectionList")) {
                    filterList.clear()
                    val responseArray = responseData["systemSelectionList"].asJsonArray   //常用数据
                    for (item in responseArray) {
                        val listBean = SearchListFilterBean()
                        listBean.searchFilterName = if (isLanguageEn && !PatternUtil.isJsonBlank(item.asJsonObject,"selectionEnName"))
                            item.asJsonObject["selectionEnName"].asString else item.asJsonObject["selectionName"].asString
                        listBean.searchFilterId = item.asJsonObject["selectionId"].asString
                        listBean.defaultFlag = item.asJsonObject["selectionType"].asInt
                        filterList.add(listBean)
                    }
                    filterAdapter.setSelected(-1)
                    filterAdapter.setDataNotify(filterList)
                }
                if (responseData.has("customSelectionList")) {          //自定义数据
                    filterCustomList.clear()
                    val responseArray = responseData["customSelectionList"].asJsonArray    //自定义数据
                    for (item in responseArray) {
                        val listBean = SearchListFilterBean()
                        if (isLanguageEn) {
                            listBean.searchFilterName = if (!PatternUtil.isJsonBlank(item.asJsonObject,"selectionEnName")) item.asJsonObject["selectionEnName"].asString else
                                item.asJsonObject["selectionName"].asString              //英文
                        }else {
                            listBean.searchFilterName = item.asJsonObject["selectionName"].asString
                        }
                        listBean.searchFilterId = item.asJsonObject["selectionId"].asString
                        listBean.defaultFlag = item.asJsonObject["selectionType"].asInt
                        listBean.linkType = item.asJsonObject["linkType"].asString

                        // itemList is parsed only when it is not blank; otherwise the bean keeps
                        // its default list, which reloadList reads with firstOrNull.
                        if (!PatternUtil.isJsonBlank(item.asJsonObject,"itemList",3)) {
                            val list1 = GsonUtils.GsonToObject(item.asJsonObject["itemList"].toString(), object : TypeToken<ArrayList<SearchListFilterBean.FilterItemList>>() {}.type) as ArrayList<SearchListFilterBean.FilterItemList>
                            listBean.itemList = list1
                        }
                        filterCustomList.add(listBean)
                    }
                    filterCustomAdapter.setSelected(-1)
                    filterCustomAdapter.setDataNotify(filterCustomList)
                }
            }
            // Maps recognised card fields to add-form parameters. Company, work phone, mobile, url
            // and email are comma-joined when repeated, while address, title and name keep the
            // last value seen. Example: telephone items 111 and 222 give mobile "111,222".
            6 -> {          //名片扫描
                App.hideLoading()
                val bean = GsonUtils.GsonToObject(response.toString(), BusinessCardScanNewBean::class.java) as BusinessCardScanNewBean
                if (bean.code == 200) {
                    val itemList = bean.result.item_list
                    val paramsMap = mutableMapOf<String, Any>()

                    val intent = Intent(mContext, CustomNewAddActivity::class.java)
                    intent.putExtra("ModuleFlag", moduleFlag)

                    val stringBuilder1 = StringBuilder()
                    val stringBuilder2 = StringBuilder()
                    val stringBuilder3 = StringBuilder()
                    val stringBuilder4 = StringBuilder()
                    val stringBuilder5 = StringBuilder()
                    for (i in 0 until itemList.size) {
                        if (itemList[i].key == "company") {
                            stringBuilder1.append(itemList[i].value).append(",")
                        }
                        if (itemList[i].key == "work_tel") {
                            stringBuilder2.append(itemList[i].value).append(",")
                        }
                        if (itemList[i].key == "telephone") {
                            stringBuilder3.append(itemList[i].value).append(",")
                        }
                        if (itemList[i].key == "url") {
                            stringBuilder4.append(itemList[i].value).append(",")
                        }
                        if (itemList[i].key == "email") {
                            stringBuilder5.append(itemList[i].value).append(",")
                        }
                        if (itemList[i].key == "address") {
                            paramsMap["custAddr"] = itemList[i].value
                        }
                        if (itemList[i].key == "title") {
                            paramsMap["jobs"] = itemList[i].value
                        }
                        if (itemList[i].key == "name") {
                            paramsMap["contName"] = itemList[i].value
                        }
                    }
                    // Each builder ends with a comma, which is cut off here.
                    if (stringBuilder1.isNotEmpty()) { //公司名称
                        paramsMap["custName"] = stringBuilder1.substring(0, stringBuilder1.length - 1)
                    }
                    if (stringBuilder2.isNotEmpty()) { //电话
                        paramsMap["tel"] = stringBuilder2.substring(0, stringBuilder2.length - 1)
                    }
                    if (stringBuilder3.isNotEmpty()) { //手机
                        paramsMap["mobile"] = stringBuilder3.substring(0, stringBuilder3.length - 1)
                    }
                    if (stringBuilder4.isNotEmpty()) { //网址
                        paramsMap["web"] = stringBuilder4.substring(0, stringBuilder4.length - 1)
                    }
                    if (stringBuilder5.isNotEmpty()) { //邮箱
                        paramsMap["mailAddress"] = stringBuilder5.substring(0, stringBuilder5.length - 1)
                    }
                    intent.putExtra("CustomerAddParams", GsonUtils.GsonString(paramsMap))   //拼接参数
                    intent.putExtra("CustomerCardScanPath", cardScanPath)                   //图片路径
                    startActivity(intent)
                } else {                                 //名片识别异常
                    // Posted to the main looper so the toast shows even when this reply is
                    // delivered off the main thread.
                    Handler(Looper.getMainLooper()).post {
                        ToastUtil.show(mContext, if (!StringUtil.isBlank(bean.message)) bean.message else getString(R.string.find_recognition_error))
                    }
                }
            }
            // A false reply opens nothing; the loading dialog is still closed by stopLoading. true
            // opens the customer or supplier detail for NewBF001 and NewBF007, and the bill detail
            // for any other code.
            7 -> {          //验证是否可以进入详情
                val boolean = response as Boolean
                if (boolean) {
                    if (billScanCode == "NewBF001" || billScanCode == "NewBF007") {
                        val intent = Intent(mContext, CustomDetailActivity::class.java)
                        intent.putExtra("quotaId", billScanId)
                        intent.putExtra("ModuleFlag", billScanCode)
                        intent.putExtra("ToCustomDetailPage", 1)
                        startActivity(intent)
                    } else {
                        val intent = Intent(mContext, NewBillDetailActivity::class.java)
                        intent.putExtra("quotaId", billScanId)
                        intent.putExtra("ModuleFlag", billScanCode)
                        intent.putExtra("ToBillDetailPage", toBillDetailPage)
                        if (toBillDetailPage == 0)
                            // itemIndex is the tapped row, so the detail page can start from the
                            // row already loaded here.
                            intent.putExtra("NewQuotationData", GsonUtils.GsonString(list[itemIndex]))
                        startActivity(intent)
                    }
                }
            }
            // true means the scanned login code was accepted; the confirmation screen receives the
            // same UUID.
            8 -> {          //扫描登录
                val boolean = response as Boolean
                if (boolean) {
                    //登录移动端
                    val intent2 = Intent(mContext, ScanCodeLoginActivity::class.java)
                    intent2.putExtra("ScanUUID", scanUUID)
                    startActivity(intent2)
                }
            }
            10 -> {          //列表数据
                val responseData = response as JsonObject
                // Example: a totalNum of 57 shows "57 data in total" in English and sets the limit
                // for onLoadMore.
                listSize = if (responseData.has("totalNum")) responseData["totalNum"].asInt else 0

                // The label follows only the stored language setting, not the locale fallback used
                // for isLanguageEn.
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    inflate.listSize.text = "$listSize data in total"
                } else {
                    inflate.listSize.text = "共${listSize}条数据"
                }

                //解析数据
                if (responseData.has("list") && responseData["list"].isJsonArray) {   //判断数据是否为空
                    val data = GsonUtils.GsonToObject(responseData["list"].toString(), object : TypeToken<ArrayList<JsonObject>>() {}.type) as ArrayList<JsonObject>
                    if (from == 0) {
                        this.list.clear()
                    }
                    this.list.addAll(data)
                    LG.i("list ${this.list.size} ${this.list}")
                }

                // 列表显示 空白页面
                if (list.size == 0){
                    inflate.noData.visibility = View.VISIBLE
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.setImageResource(R.mipmap.no_bill)
                } else {
                    inflate.noData.visibility = View.GONE
                }

                // Rebuilds the tag map and hands every loaded row to the adapter after each page.
                customListData()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun customListData() {
        lageMap.clear()
        for (item in list) {
            if (item.has("_convert") && !PatternUtil.isJsonBlank(item.get("_convert").asJsonObject,"tags",3)) {   //先拿到 标签属性数据
                val labelList = item.get("_convert").asJsonObject.get("tags").asJsonArray   //标签数据
                val bean = arrayListOf<LageBean>()      //存放数据
                val id = item.asJsonObject.get("key_id").asString
                for (items in labelList) {
                    val com = LageBean()
                    com.color = items.asJsonObject.get("color").asInt
                    com.labelName = items.asJsonObject.get("label_name").asString
                    com.labelType = items.asJsonObject.get("label_type").asInt
                    bean.add(com)
                    // Written inside the loop, but each pass stores the same list, so the result
                    // is the same as one put after the loop.
                    lageMap[id] = bean
                }
            }
        }
        quotationAdapter.setDataNotify(list,moduleFlag,lageMap)
    }

    /**
     * Starts a ZXing scan with CustomCaptureScanActivity as the capture screen, after putting the
     * module code into DataHolder. The result comes back through the last branch of
     * onActivityResult.
     */
    private fun startNewCardScan() {
        if (isGrantedPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))) { //有权限
            LG.i("二维码扫描")
            DataHolder.getInstance().setData("ModuleCode", moduleFlag)
            val intentIntegrator = IntentIntegrator(mActivity)
            intentIntegrator.setCaptureActivity(CustomCaptureScanActivity::class.java)
            intentIntegrator.initiateScan()
        } else {    //申请权限
            // Without the permissions, a dialog that cannot be cancelled explains them and asks
            // for them; its listener starts the same scan.
            val requestPermissionDialog = RequestPermissionDialog(
                mActivity,
                "摄像头/存储访问权限说明",
                "便于您正常使用功能，用于拍照并读取照片/名片，扫一扫等场景。",
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                "请前去设置打开摄像头/存储访问权限"
            )
            requestPermissionDialog.setCancelable(false)
            requestPermissionDialog.show()
            requestPermissionDialog.setCreateListener {
                LG.i("二维码扫描")
                DataHolder.getInstance().setData("ModuleCode", moduleFlag)
                val intentIntegrator = IntentIntegrator(mActivity)
                intentIntegrator.setCaptureActivity(CustomCaptureScanActivity::class.java)
                intentIntegrator.initiateScan()
            }
        }
    }

    /**
     * Offers the gallery or the camera for a card image. Each path checks permissions first and,
     * if they are missing, asks through a dialog whose listener repeats the same action. The
     * listener is set again on each call on the reused dialog.
     */
    private fun startCardScan() {
        if (cameraDialog == null) {
            val list = arrayListOf(getString(R.string.photo_gallery),getString(R.string.take_picture))
            cameraDialog = MoreListFillDialog(mContext,list)
            cameraDialog!!.setCancelable(true)
        }
        cameraDialog?.show()
        cameraDialog?.setCreateListener { position ->
            when (position) {
                0 -> {  //图库
                    //申请权限
                    if (isGrantedPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) { //有权限
                        val intentToPickPic = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                        startActivityForResult(intentToPickPic, REQUEST_CODE_FILE_CHOOSER)
                    } else {    //申请权限
                        val requestPermissionDialog = RequestPermissionDialog(
                            mActivity,
                            "文件读取权限说明",
                            "便于您使用该功能读取储存中的照片/名片，用于快速扫描识别照片/名片内容。",
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            getString(R.string.toast_show12)
                        )
                        requestPermissionDialog.setCancelable(false)
                        requestPermissionDialog.show()
                        requestPermissionDialog.setCreateListener {
                            val intentToPickPic = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                            startActivityForResult(intentToPickPic, REQUEST_CODE_FILE_CHOOSER)
                        }
                    }
                }
                1 -> {  //相机
                    //申请权限
                    if (isGrantedPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))) { //有权限
                        //调用相机拍照
                        imageUri = CardScanUtil.takePhoto(mContext)
                        if (imageUri != null) {
                            takePicture(imageUri!!, PHOTO_REQUEST)
                        }
                    } else {    //申请权限
                        val requestPermissionDialog = RequestPermissionDialog(
                            mActivity,
                            "相机/存储访问权限说明",
                            "便于您使用该功能拍照并读取照片/名片，用于快速扫描识别照片/名片内容。",
                            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            "请前去设置打开相机/存储访问权限"
                        )
                        requestPermissionDialog.setCancelable(false)
                        requestPermissionDialog.show()
                        requestPermissionDialog.setCreateListener {
                            //调用相机拍照
                            imageUri = CardScanUtil.takePhoto(mContext)
                            if (imageUri != null) {
                                takePicture(imageUri!!, PHOTO_REQUEST)
                            }
                        }
                    }
                }
            }
            // Closes the menu after either choice, while the permission dialog or the next screen
            // takes over.
            cameraDialog?.dismiss()
        }
    }

    /**
     * Lets the camera app read and write the Uri so it can store the photo there; the result
     * returns under requestCode.
     */
    private fun takePicture(imageUri: Uri, requestCode: Int) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * type 0 treats uri as a picked gallery image and resolves its file path. Any other type
     * decodes the Uri to a bitmap and saves it to a new file. Either way, cardScanPath is set and
     * recognition runs on a new thread, answered as code 6.
     */
    private fun handlePicture(uri: Uri,type : Int) {
        val cardScanPath : File? = if (type == 0) {
            val path = FileUtils.getRealPathFromUri(mContext,uri)
            this.cardScanPath = path
            File(path)
        }else {
            val bitmap = UpLoadPictureUtils.uriToBitmap(mContext,uri)
            val file = CardScanUtil.takePhotoFile(mContext)
            CardScanUtil.saveBitmap2SelfDirectroy(mContext,bitmap!!,file,true)
            this.cardScanPath = file.absolutePath
            file
        }
        // Recognition runs off the main thread, which is why the code-6 error toast is posted to
        // the main looper.
        if (cardScanPath != null) {
            object : Thread() {
                override fun run() {
                    cardScanPresenter.startToCardScan(6, this@NewBillListActivity.cardScanPath)
                }
            }.start()
        }
    }

    /**
     * Gallery and camera results are matched first. Every other result is offered to ZXing's
     * parser, and results it does not recognise go on to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && resultCode == Activity.RESULT_OK) {        //图片选择
            data?.data
        } else if (requestCode == PHOTO_REQUEST && resultCode == Activity.RESULT_OK) {      //图片拍照
        }else {
            // A JSON payload with uuid is a login code, one with moduleCode and keyId opens that
            // record after the view check, and any other content is shown as text.
            val scanResult = IntentIntegrator.parseActivityResult(requestCode,resultCode,data)
            if (scanResult != null) {
                if (StringUtil.isBlank(scanResult.contents)) return
                if (StringUtil.isJsonString(scanResult.contents)) {
                    val jsonObject = GsonUtils.StringToGson(scanResult.contents)
                    if (!PatternUtil.isJsonBlank(jsonObject,"uuid")) {      //UUid类型扫码
                        scanUUID = jsonObject["uuid"].asString
                        getChangeScannedState(scanUUID)
                    }else {     //其它模块扫码
                        val moduleCode = if (!PatternUtil.isJsonBlank(jsonObject,"moduleCode"))
                            jsonObject["moduleCode"].asString else ""
                        val quotaId = if (!PatternUtil.isJsonBlank(jsonObject,"keyId"))
                            jsonObject["keyId"].asString else ""
                        if (StringUtil.isBlank(moduleCode) || StringUtil.isBlank(quotaId)) {
                            ToastUtil.show(mContext,"扫描内容:${scanResult.contents}")
                            return
                        }
                        billScanCode = moduleCode
                        billScanId = quotaId
                        // Scanned records open in mode 1, so the code-7 reply passes no row JSON.
                        toBillDetailPage = 1
                        getOperateValidation(quotaId, moduleCode)
                    }
                } else {
                    ToastUtil.show(mContext,"扫描内容:${scanResult.contents}")
                }
            }else {
                super.onActivityResult(requestCode,resultCode,data)
            }
        }
    }

    /**
     * Tells the server that the login code was scanned; the code-8 reply decides whether to open
     * the confirmation screen.
     */
    private fun getChangeScannedState(uuid: String) {
        val body : MutableMap<String, Any> = mutableMapOf()
        body["uuid"] = uuid
        mPresenter.postNoResponseAsBody(8, body, HttpManager.URLNoResponseAsBodyKey.getChangeScannedState)
    }

    /**
     * Pull-to-refresh restarts from page 0 without the loading dialog; stopLoading ends the
     * indicator.
     */
    override fun onRefresh() {
        reloadList(0)
    }

    /**
     * Asks for the next page at offset list.size only while fewer rows than totalNum are loaded.
     * Example: 40 of 57 loaded requests from 40, and 57 of 57 only ends the indicator.
     */
    override fun onLoadMore() {
        if (list.size < listSize) {   //列表数小于总数
            reloadList(list.size)
        } else {                     //上拉加载完成
            /**正常情况调用该方法即可*/
            inflate.list.loadMoreComplete()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.AccountDropEvent) {
        LG.i("AccountDropEvent type ${event.type} ctid ${event.list[0].ctid} realname  ${event.list[0].realname} ")
        if (event.type == 100) {           // 筛选类事件
            when(event.key) {
                "ownerDeptKey" -> {         // 负责人代码
                    ownerDeptKey = event.list[0].ctid.toString()
                    ownerCtId = ""
                    ownerCtIdName = event.list[0].realname.toString()
                    inflate.includeDrawerLeft.ownerName.text = ownerCtIdName
                    inflate.includeDrawerLeft.ownerName.visibility = View.VISIBLE
                    inflate.includeDrawerLeft.ownerAdd.visibility = View.GONE
                }
                "ownerCtId" -> {             // 负责人
                    ownerCtId = event.list[0].ctid.toString()
                    ownerDeptKey = ""
                    ownerCtIdName = event.list[0].realname.toString()
                    inflate.includeDrawerLeft.ownerName.text = ownerCtIdName
                    inflate.includeDrawerLeft.ownerName.visibility = View.VISIBLE
                    inflate.includeDrawerLeft.ownerAdd.visibility = View.GONE
                }
                else -> {                   //其它筛选项目返回
                    screenAdapter.setEvent(event)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ContentSelectEvent) {
        screenAdapter.setEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)                                                     //标星状态
    fun onEventMainThread(event: EventUtils.QuotationStarMarkEvent) {
        val id = event.id
        val state = event.state
        if (list.size > 0) {
            var index = -1
            for (i in list.indices) {
                if (id == list[i].get("key_id").asString) { index = i;break }
            }
            if (index != -1) {
                list[index].addProperty("focusFlag",state)
                quotationAdapter.notifyItemChanged(index + 1)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)                                                     //删除数据
    fun onEventMainThread(event: EventUtils.NewQuotationDeleteSelectedEvent) {
        val id = event.id
        if (list.size > 0) {
            var index = -1
            for (i in list.indices) {
                if (id == list[i].get("key_id").asString) { index = i;break }
            }
            if (index != -1) {
                list.removeAt(index)
                quotationAdapter.notifyItemRemoved(index + 1)
                quotationAdapter.notifyItemRangeChanged(index + 1,this.list.size)   //删除之后 数据的位置变化了
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)                                                     //标签数据
    fun onEventMainThread(event: EventUtils.NewQuotationLabelListEvent) {
        val id = event.id
        if (list.size > 0) {
            var index = -1
            for (i in list.indices) {
                if (id == list[i].get("key_id").asString) { index = i;break }
            }
            if (index != -1) {
                lageMap[id] = event.list
                quotationAdapter.notifyItemChanged(index + 1)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)                                                     //审批状态变化
    fun onEventMainThread(event: EventUtils.QuotationApprovalStateEvent) {
        val id = event.id
        if (list.size > 0) {
            var index = -1
            for (i in list.indices) {
                if (id == list[i].get("key_id").asString) { index = i;break }
            }
            if (index != -1) {
                list[index].addProperty("auditState",event.state)
                quotationAdapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationScreenSelectedEvent) {       //移动端筛选
        val position = event.position
        val name = event.name
        event.key
        val items = event.item
        val map = event.map
        screenList[position].selectName = name
        screenList[position].itemValue = items
        screenList[position].itemMap = map
        screenAdapter.notifyItemChanged(position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillRefreshDetailEvent) {       //更新事件
        reloadList(0)
    }

    /**
     * Left empty; the loading dialog is shown directly through App.loadingDefault before requests.
     */
    override fun showLoading(content: String, code: Int) {}
}
