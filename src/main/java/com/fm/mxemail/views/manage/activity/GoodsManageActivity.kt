/*
 * Shows a paged, searchable list of goods records and lets the user sort, filter, search by image
 * and act on single rows. loadData sends all the start-up requests through the presenters. Each
 * answer comes back to onSuccess under the number it was sent with: 1 sort fields, 2 screening
 * conditions, 3 saved filters, 4 a list page, 5 an operation check, 6 off-shelf, 7 add-print, 8
 * print count and 9 categories. The storage token comes back through getOssTokenSuccess instead.
 * reloadList reads shared state that every UI action sets before calling it, such as from,
 * isFuzzy, filterIndex/filterCustom, spinnerIndex/fieldId/etContent, sortTime/sortData and
 * imageSearchUrl. Row actions read list[currentPosition], and image upload needs oss to be filled
 * by the token answer first.
 */
package com.fm.mxemail.views.manage.activity

import android.Manifest.permission
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.MediaStore.Images
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.OnClickListener
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import android.widget.TextView.OnEditorActionListener
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivityGoodsManageBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.GoodsAddPrintDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.BodyBean
import com.fm.mxemail.model.bean.NewBillGoodCategoryBean
import com.fm.mxemail.model.bean.NewBillScreenBean.NewBillScreenList
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.SearchListFilterBean
import com.fm.mxemail.model.bean.SetMealInfoBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.BitmapUtil
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity
import com.fm.mxemail.views.bill.adapter.NewBillScreenAdapter
import com.fm.mxemail.views.bill.contract.BillScreenListContract
import com.fm.mxemail.views.bill.presenter.BillScreenListPresenter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.fm.mxemail.views.manage.adapter.GoodsManageListAdapter
import com.fm.mxemail.views.setting.adapter.QuotationListSortAdapter
import com.fm.mxemail.views.setting.adapter.SearchListFilterGridAdapter
import com.fm.mxemail.widget.SpinnerPopWindow
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.io.FileOutputStream
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商品管理
 */
class GoodsManageActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, BillScreenListContract.View, UploadFileContract.View, XRecyclerView.LoadingListener {
    /**
     * Inflated on first use; getLayoutId hands its root to the base activity.
     */
    private val inflate by lazy { ActivityGoodsManageBinding.inflate(layoutInflater) }
    /**
     * Sends the screening-condition request; getScreenList passes request number 2, and the
     * onSuccess branch for 2 fills the drawer and the spinner.
     */
    private val screenListPresenter by lazy { BillScreenListPresenter(this) }
    /**
     * Sends the storage-token request (number 9, answered in getOssTokenSuccess) and the image
     * upload.
     */
    private val uploadFilePresenter by lazy { UploadFilePresenter(this) }
    /**
     * Sort options built from the date fields in answer 1; the entry at
     * sortAdapter.getSelectItem() gives both realFieldName and tableCode for orderBy.
     */
    private var sortList = ArrayList<QuotationListRowBean>()
    /**
     * Rows shown in the list, gathered page by page; a page that arrives while from is 0 replaces
     * the rows instead of adding to them.
     */
    private var list = ArrayList<JsonObject>()
    /**
     * Pending direction in the sort panel, 1 for descending and 2 for ascending; it is turned into
     * sortTime only when sortOk is pressed.
     */
    private var sortTimeSelect = 1
    /**
     * Sent as orderBy.desc, either "desc" or "asc".
     */
    private var sortTime = "desc"
    /**
     * Sent as orderBy.realFieldName; it stays "create_date" until the user confirms a sort.
     */
    private var sortData = "create_date"
    private var quotationAdapter = GoodsManageListAdapter()
    private var sortAdapter = QuotationListSortAdapter()
    /**
     * Index into list of the row that a more-menu action or a detail click works on; it is set
     * before the dialog opens.
     */
    private var currentPosition = 0
    private var moreDialog: MoreListFillDialog? = null
    /**
     * Drawer conditions whose control type is 3, 7, 8 or 9, in server order; event and adapter
     * positions index into it directly.
     */
    private var screenList =  ArrayList<NewBillScreenList>()
    /**
     * System saved filters from answer 3, indexed by filterIndex when filterCustom is false.
     */
    private var filterList = ArrayList<SearchListFilterBean>()
    /**
     * Custom saved filters from answer 3, indexed by filterIndex when filterCustom is true.
     */
    private var filterCustomList = ArrayList<SearchListFilterBean>()
    /**
     * Text-like conditions (types 1, 2 and 4) offered in the search spinner; spinner position p >
     * 0 maps to element p - 1.
     */
    private var screenInputList = ArrayList<NewBillScreenList>()
    /**
     * Field names from answer 1, handed to the list adapter so it knows which columns to show.
     */
    private var allFieldArr = ArrayList<String>()
    private var moduleFlag = "NewPP001"
    /**
     * -1 means no saved filter is chosen; otherwise it is a position in filterList or
     * filterCustomList, picked by filterCustom.
     */
    private var filterIndex = -1
    /**
     * Trimmed search text; it is captured only when a search is triggered, not while typing.
     */
    private var etContent = ""
    /**
     * fieldId of the spinner-chosen condition; it is sent with etContent in seniorSelection.
     */
    private var fieldId = "0"
    /**
     * true sends quickSelection (plain text search); false sends seniorSelection, built from
     * drawer conditions and the spinner field.
     */
    private var isFuzzy = true
    /**
     * Row offset of the page to request; 0 means start over and replace the list, and onLoadMore
     * adds pageSize to it.
     */
    private var from = 0
    /**
     * Storage credentials filled in getOssTokenSuccess and passed to every image upload.
     */
    private val oss = OssTokenResponse()
    private var reduceUri: Uri? = null
    private var cameraDialog: MoreListFillDialog? = null
    /**
     * Request code for the gallery picker result.
     */
    private val REQUEST_CODE_FILE_CHOOSER = 1
    /**
     * Request code for the camera capture result.
     */
    private val PHOTO_REQUEST = 2
    /**
     * Output Uri given to the camera; onActivityResult reads it back because the camera writes to
     * it rather than returning the image.
     */
    private var imageUri: Uri? = null
    /**
     * Address of the uploaded search image; when it is not blank, reloadList adds it to the body
     * and switches to the image-search endpoint.
     */
    private var imageSearchUrl = ""
    private var filterAdapter = SearchListFilterGridAdapter()
    private var filterCustomAdapter = SearchListFilterGridAdapter()
    private var screenAdapter = NewBillScreenAdapter()
    /**
     * Total row count from answer 4; onLoadMore compares list.size with it to decide whether
     * another page exists.
     */
    private var listSize = 0
    /**
     * Goods categories from answer 9, handed to the add-print dialog.
     */
    private var categoryList = ArrayList<NewBillGoodCategoryBean>()
    override fun getLayoutId(): View {
        return inflate.getRoot()
    }

    /**
     * Hooks the default presenter up to this view so its answers arrive in onSuccess, showLoading
     * and the other callbacks.
     */
    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Start-up entry point. It sets up the view and then sends every initial request. The first
     * reloadList goes out before answer 1 has filled sortList, so it uses the default sort field
     * and tableCode "1".
     */
    override fun loadData() {
        // Registering an object that is already registered makes EventBus throw, so the check
        // keeps repeated calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        inflate.includeToolbar.toolbar.setVisibility(View.GONE)
        // Hides the toolbar but keeps its container at status-bar height, so content starts below
        // the status bar.
        inflate.includeToolbar.toolLay.getLayoutParams().height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.setBackground(null)
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        // initData must run before setOnClick, because setOnClick unwraps moreDialog with !!, and
        // moreDialog is created in initData.
        initData()
        setOnClick()
        getListSet()
        reloadList()
        getSearchListFilter()
        getScreenList()
        getGoodsAddPrintCount()
        getBillCompanyStorageInfo()
        getGoodsCategoryData()
    }

    private var isLanguageEn = false
    /**
     * Sets the language flag, builds the time presets, wires the three grids and the drawer list,
     * and creates the row more-menu. It shows the photo-search button only when the cached package
     * has the option code "CEA109".
     */
    private fun initData() {
        val currentLanguage = SpUtil.getCurrentLanguage(mContext)
        // A stored "zh" forces Chinese and "en" forces English. Any other stored value falls back
        // to the system locale, so "en" gives English while "fr" leaves the flag false.
        if (currentLanguage == "zh") {
            isLanguageEn = false
        } else if (currentLanguage == "en") {
            isLanguageEn = true
        } else {
            val language = resources.configuration.locale.getLanguage()
            if (language.endsWith("en")) {
                isLanguageEn = true
            }
        }

        //时间
        timeArr = arrayListOf(mContext.getString(R.string.mail_list_all),
                mContext.getString(R.string.follow_up_time1),
                mContext.getString(R.string.follow_up_time2),
                mContext.getString(R.string.follow_up_time3),
                mContext.getString(R.string.follow_up_time4),
                mContext.getString(R.string.follow_up_time5),
                mContext.getString(R.string.follow_up_time6),
                mContext.getString(R.string.follow_up_time7),
                mContext.getString(R.string.follow_up_time8),
                mContext.getString(R.string.follow_up_time9),
                mContext.getString(R.string.follow_up_time10),
                mContext.getString(R.string.follow_up_time11),
                mContext.getString(R.string.follow_up_time12),
                mContext.getString(R.string.follow_up_time13),
                mContext.getString(R.string.follow_up_time14))
        // Main list with pull-to-refresh and load-more; this activity receives both gestures
        // through onRefresh and onLoadMore.
        inflate.list.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        inflate.list.setAdapter(quotationAdapter)
        inflate.list.setPullRefreshEnabled(true)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setRefreshProgressStyle(22)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)

        inflate.sortList.setLayoutManager(GridLayoutManager(mContext, 3))
        inflate.sortList.setAdapter(sortAdapter)

        inflate.includeDrawerLeft.viewRecycler.setLayoutManager(GridLayoutManager(this, 3))
        inflate.includeDrawerLeft.viewRecycler.setAdapter(filterAdapter)
        inflate.includeDrawerLeft.txtView.text = getString(R.string.custom_system_conditions)

        inflate.includeDrawerLeft.viewRecyclerCustom.setLayoutManager(GridLayoutManager(mContext, 3))
        inflate.includeDrawerLeft.viewRecyclerCustom.setAdapter(filterCustomAdapter)
        inflate.includeDrawerLeft.tvCustomTitle.text = getString(R.string.custom_condition)

        // Choosing a system filter closes the drawer, clears every drawer selection name and drops
        // any custom filter choice, then reloads from the first row. isFuzzy becomes false, but
        // blank selectName entries are skipped in reloadList, so only the spinner item, if any,
        // goes along with the filter.
        filterAdapter.setListener { view, position ->
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            }
            filterIndex = position
            filterCustom = false
            for (i in screenList.indices) {
                screenList[i].selectName = ""
            }
            screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)
            filterCustomAdapter.setSelect(-1)
            isFuzzy = false
            from = 0
            reloadList()
        }
        // Same as the system-filter handler, but it marks the choice as custom so reloadList sends
        // customSelection, and it clears the system grid's selection instead.
        filterCustomAdapter.setListener { view, position ->
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            }
            filterIndex = position
            filterCustom = true
            for (i in screenList.indices) {
                screenList[i].selectName = ""
            }
            screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)
            filterAdapter.setSelect(-1)
            isFuzzy = false
            from = 0
            reloadList()
        }

        inflate.includeDrawerLeft.screenRecycler.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        inflate.includeDrawerLeft.screenRecycler.setAdapter(screenAdapter)

        // Menu order matters: positions 0 to 3 match the when branches in the moreDialog listener
        // (landing page, copy link, off-shelf, add to print batch).
        val moreList = ArrayList<String>()
        moreList.add("查看商品落地页")
        moreList.add(getString(R.string.goods_copy_link))
        moreList.add(getString(R.string.goods_off_shelf))
        moreList.add(getString(R.string.goods_join_batch))
        moreDialog = MoreListFillDialog(mContext, moreList)
        moreDialog!!.setCancelable(true)

        // The loop returns on the first match, which ends initData; this is harmless because the
        // check is its last step.
        if (DataHolder.getInstance().retrieveData("CacheOptionalPackageMap") != null) {
            val bean = DataHolder.getInstance().retrieveData("CacheOptionalPackageMap") as SetMealInfoBean
            for (i in 0 until bean.packageOptions.size) {
                if (bean.packageOptions[i].appCode == "CEA109") {
                    inflate.ivPhoto.setVisibility(View.VISIBLE)
                    return
                }
            }
        }
    }

    /**
     * Tells reloadList whether filterIndex points into filterCustomList (true) or filterList
     * (false).
     */
    private var filterCustom = false
    /**
     * Assigned in initData; the branch for answer 2 reads it to build time presets, so initData
     * has to run first.
     */
    private lateinit var timeArr: ArrayList<String>
    /**
     * Current spinner position; 0 is the "no limit" entry, which means a plain fuzzy search.
     */
    private var spinnerIndex = 0
    /**
     * Wires every click, key and text listener. It depends on moreDialog, which initData creates.
     */
    private fun setOnClick() {
        inflate.back.setOnClickListener(OnClickListener { finish() })

        inflate.sortView.setOnClickListener(OnClickListener { inflate.sortView.setVisibility(View.GONE) })

        inflate.screen.setOnClickListener(OnClickListener {
            if (!inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.openDrawer(inflate.drawerRight)
            }
        })

        inflate.sort.setOnClickListener(OnClickListener {
            if (inflate.sortView.getVisibility() == View.VISIBLE) {
                inflate.sortView.setVisibility(View.GONE)
            } else {
                inflate.sortView.setVisibility(View.VISIBLE)
            }
        })

        inflate.sortCancel.setOnClickListener(OnClickListener { inflate.sortView.setVisibility(View.GONE) })

        // Only marks the pending choice and updates the two highlights; nothing is sent until
        // sortOk.
        inflate.sortTime1.setOnClickListener(OnClickListener {
            sortTimeSelect = 1
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
            inflate.sortTimeImage1.setVisibility(View.VISIBLE)
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
            inflate.sortTimeImage2.setVisibility(View.GONE)
        })

        inflate.sortTime2.setOnClickListener(OnClickListener {
            sortTimeSelect = 2
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
            inflate.sortTimeImage1.setVisibility(View.GONE)
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
            inflate.sortTimeImage2.setVisibility(View.VISIBLE)
        })

        // Applies the panel: it sets the arrow icon, turns sortTimeSelect into "asc" or "desc",
        // takes the selected sort field and reloads from row 0 with a loading indicator, which
        // stopLoading hides.
        inflate.sortOk.setOnClickListener(OnClickListener {
            if (sortTimeSelect == 1) {
                inflate.ivSort.setImageResource(R.mipmap.icon_find_sort_down)
            } else {
                inflate.ivSort.setImageResource(R.mipmap.icon_find_sort)
            }
            inflate.sortView.setVisibility(View.GONE)
            sortTime = if (sortTimeSelect == 2) {
                "asc"
            } else {
                "desc"
            }
            // Response 1 always leaves at least one entry in sortList; before it arrives the sort
            // field is kept.
            if (sortList.size > 0) {
                sortData = sortList[sortAdapter.getSelectItem()].key
            }
            from = 0
            App.loadingDefault(mActivity)
            reloadList()
        })

        // Clears the box and the stored text without reloading; the list changes only on the next
        // search.
        inflate.clear.setOnClickListener(OnClickListener {
            inflate.searchEt.setText("")
            etContent = ""
        })

        // The popup is null until answer 2 has built it with initSpinner, so early taps only flip
        // the arrow icon. The popup is a third of the search bar's width.
        inflate.llySpinner.setOnClickListener(OnClickListener {
            if (mSpinnerPopWindow != null) {
                mSpinnerPopWindow!!.setWidth(inflate.rlySearch.getWidth() / 3)
                mSpinnerPopWindow!!.showAsDropDown(inflate.llySpinner, 0, 5)
            }
            inflate.ivDown.setImageResource(R.mipmap.up_page)
        })

        // Position 0 searches every field. Otherwise the field comes from
        // screenInputList[spinnerIndex - 1], so spinner position 2 uses screenInputList[1].
        inflate.tvSearch.setOnClickListener(OnClickListener {
            etContent = inflate.searchEt.getText().trim().toString()
            from = 0
            //普通搜索
            if (spinnerIndex == 0) {
                isFuzzy = true
            } else {
                fieldId = screenInputList[spinnerIndex - 1].fieldId
                isFuzzy = false
            }
            reloadList()
            KeyBoardUtils.hideInput(mContext, inflate.searchEt)
        })

        // Same logic as the search button, run from the keyboard's search action; returning true
        // consumes the action, and any other action falls through.
        inflate.searchEt.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                etContent = inflate.searchEt.getText().trim().toString()
                from = 0
                //普通搜索
                if (spinnerIndex == 0) {
                    isFuzzy = true
                } else {
                    fieldId = screenInputList[spinnerIndex - 1].fieldId
                    isFuzzy = false
                }
                reloadList()
                KeyBoardUtils.hideInput(mContext, inflate.searchEt)
                return@OnEditorActionListener true
            }
            false
        })

        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The clear button is shown only while the box has text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    inflate.clear.setVisibility(View.VISIBLE)
                } else {
                    inflate.clear.setVisibility(View.INVISIBLE)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Resets all drawer conditions and saved-filter choices locally; the list is not reloaded
        // until the drawer is confirmed or another search runs.
        inflate.includeDrawerLeft.sortCancel.setOnClickListener(OnClickListener {
            filterAdapter.setSelect(-1)
            filterCustomAdapter.setSelect(-1)
            filterIndex = -1
            for (i in screenList.indices) {
                screenList[i].selectName = ""
                screenList[i].itemValue = ArrayList()
                screenList[i].itemMap = LinkedHashMap()
            }
            screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)
        })

        // Confirming the drawer drops any saved filter and switches to seniorSelection, so the
        // body carries the drawer conditions with a selection name plus the spinner field, if one
        // is chosen.
        inflate.includeDrawerLeft.sortOk.setOnClickListener(OnClickListener {
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            }
            filterAdapter.setSelect(-1)
            filterCustomAdapter.setSelect(-1)
            filterIndex = -1
            isFuzzy = false
            from = 0
            reloadList()
        })

        screenAdapter.setOnItemClickListener(object : NewBillScreenAdapter.OnItemClickListener {
            // Clears one condition's name and values; notifying only that row avoids redrawing the
            // whole drawer.
            override fun onItemCleanStateListener(position: Int, key: String) {
                screenList[position].selectName = ""
                screenList[position].itemValue.clear()
                screenList[position].itemMap.clear()
                screenAdapter.notifyItemChanged(position)
            }
        })

        quotationAdapter.setOnItemClickListener(object : GoodsManageListAdapter.OnItemClickListener {
            override fun onItemMoreListener(position: Int) {
                currentPosition = position
                if (moreDialog != null) {
                    moreDialog!!.show()
                }
            }

            override fun onItemClickListener(position: Int) {
                // Ignores a second tap that comes too soon, so only one detail screen opens.
                if (Tool.isFastDoubleClicktwo()) {
                    return
                }
                currentPosition = position
                // Opens the detail screen for this row's key_id under the same module code.
                val intent = Intent(mContext, NewBillDetailActivity::class.java)
                intent.putExtra("quotaId", list[currentPosition].get("key_id").asString)
                intent.putExtra("ModuleFlag", "NewPP001")
                intent.putExtra("ToBillDetailPage", 1)
                startActivity(intent)
            }
        })

        // Runs the chosen more-menu action on list[currentPosition]. Positions 0 and 1 build the
        // same landing-page address, with cId, key_id and the config ctId each encrypted
        // separately with AESUtils. Position 0 opens that address and position 1 copies it.
        // Positions 2 and 3 first ask the server whether the operation is allowed.
        moreDialog!!.setCreateListener { position ->
            moreDialog?.dismiss()
            when (position) {
                0 -> {
                    val cid = list[currentPosition].get("cId").asString
                    val id = list[currentPosition].get("key_id").asString
                    val cTid = App.getConfig().ctId.toString()
                    val url = "https://shop.example/item/detail?cId=" + AESUtils.Encrypt(cid, ConfigUtil.AES_KEY_GOODS) + "&id=" + AESUtils.Encrypt(id, ConfigUtil.AES_KEY_GOODS) + "&opCtId=" + AESUtils.Encrypt(cTid, ConfigUtil.AES_KEY_GOODS) + "&isOldOrNew=1"
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
                1 -> {
                    val cid11 = list[currentPosition].get("cId").asString
                    val id11 = list[currentPosition].get("key_id").asString
                    val cTid11 = App.getConfig().ctId.toString()
                    val url11 = "https://shop.example/item/detail?cId=" + AESUtils.Encrypt(cid11, ConfigUtil.AES_KEY_GOODS) + "&id=" + AESUtils.Encrypt(id11, ConfigUtil.AES_KEY_GOODS) + "&opCtId=" + AESUtils.Encrypt(cTid11, ConfigUtil.AES_KEY_GOODS) + "&isOldOrNew=1"
                    val cmb = (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager)
                    cmb.setPrimaryClip(ClipData.newPlainText(null, url11))
                    ToastUtil.show(mContext, getString(R.string.goods_copied_clipboard))
                }
                2 -> {
                    // doClickType must be set before the check, because the branch for answer 5
                    // reads it to choose the off-shelf or the add-print confirmation.
                    doClickType = 0
                    getOperateValidation()
                }
                else -> {
                    doClickType = 1
                    getOperateValidation()
                }
            }
        }

        inflate.rlyPrint.setOnClickListener(OnClickListener {
            // tvCount holds the count text from answer 8; the dialog opens only when that count is
            // above 0, and closing it through its callback asks for the count again.
            val count = inflate.tvCount.getText().toString().toInt()
            if (count > 0) {
                val dialog = GoodsAddPrintDialog(mContext)
                dialog.setCancelable(true)
                dialog.show()
                dialog.setParameter(categoryList)
                dialog.setCreateListener { getGoodsAddPrintCount() }
            }
        })

        // The chooser dialog is created once, but its listener is set again on each tap; both
        // branches dismiss it at the end.
        inflate.ivPhoto.setOnClickListener(OnClickListener {
            if (cameraDialog == null) {
                val nameList = arrayListOf(getString(R.string.photo_gallery),
                        getString(R.string.take_picture))
                cameraDialog = MoreListFillDialog(mContext, nameList)
                cameraDialog!!.setCancelable(true)
            }
            cameraDialog!!.show()
            cameraDialog!!.setCreateListener { position ->
                when (position) {
                    // With storage permission the gallery opens at once. Otherwise the permission
                    // dialog is shown, and its callback opens the same picker.
                    0 -> if (isGrantedPermissions(arrayOf(permission.WRITE_EXTERNAL_STORAGE))) {
                        val intent = Intent(Intent.ACTION_PICK, Images.Media.EXTERNAL_CONTENT_URI)
                        intent.setDataAndType(
                                Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*")
                        startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
                    } else {
                        val dialog = RequestPermissionDialog(mActivity,
                                "文件读取权限说明",
                                "便于您使用该功能读取储存中的照片/名片，用于快速扫描识别照片/名片内容。",
                                arrayOf(permission.WRITE_EXTERNAL_STORAGE),
                                getString(R.string.toast_show12))
                        dialog.setCancelable(false)
                        dialog.show()
                        dialog.setCreateListener { var intent = Intent(Intent.ACTION_PICK, Images.Media.EXTERNAL_CONTENT_URI)
                            intent.setDataAndType(
                                    Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*")
                            startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER) }
                    }

                    // The camera needs both camera and storage permissions; takePhoto gives the
                    // output Uri, and nothing is launched when it returns null.
                    1 -> if (isGrantedPermissions(arrayOf(
                                    permission.CAMERA,
                                    permission.WRITE_EXTERNAL_STORAGE))) {
                        imageUri = CardScanUtil.takePhoto(mContext)
                        if (imageUri != null) {
                            takePicture(imageUri!!, PHOTO_REQUEST)
                        }
                    } else {
                        val dialog = RequestPermissionDialog(mActivity,
                                "相机/存储访问权限说明",
                                "便于您使用该功能拍照并读取照片/名片，用于快速扫描识别照片/名片内容。",
                                arrayOf(permission.CAMERA,
                                        permission.WRITE_EXTERNAL_STORAGE),
                                "请前去设置打开相机/存储访问权限")
                        dialog.setCancelable(false)
                        dialog.show()
                        dialog.setCreateListener { imageUri = CardScanUtil.takePhoto(mContext)
                            if (imageUri != null) {
                                takePicture(imageUri!!, PHOTO_REQUEST)
                            } }
                    }
                    else -> {}
                }
                cameraDialog!!.dismiss()
            }
        })

        // Removing the search image blanks imageSearchUrl, so the reload goes back to the
        // structured-search endpoint from the first row.
        inflate.ivRemovePic.setOnClickListener(OnClickListener {
            inflate.llySearchPic.setVisibility(View.GONE)
            inflate.ivSearchPic.setImageResource(0)
            imageSearchUrl = ""
            from = 0
            reloadList()
        })
    }

    private var mSpinnerPopWindow: SpinnerPopWindow<String>? = null
    /**
     * Builds the spinner from "no limit" followed by one caption per screenInputList entry, in the
     * same order, which keeps the index-minus-one mapping valid. The English caption is used when
     * the UI is English and the caption is not blank.
     */
    private fun initSpinner() {
        val houseSpinner: MutableList<String> = ArrayList()
        houseSpinner.add(getString(R.string.no_limit))
        for (i in screenInputList.indices) {
            if (isLanguageEn && !StringUtil.isBlank(screenInputList[i].enFieldCaption)) {
                houseSpinner.add(screenInputList[i].enFieldCaption)
            } else {
                houseSpinner.add(screenInputList[i].cnFieldCaption)
            }
        }
        val houseAdapter = SpinnerPopWindow(mContext, houseSpinner, 1)
        mSpinnerPopWindow = houseAdapter
        // Choosing "no limit" reloads at once as a fuzzy search. Choosing a field only changes the
        // hint, and the field's id is read when the user searches.
        houseAdapter.setOnItemClickListener { position ->
            spinnerIndex = position
            mSpinnerPopWindow!!.dismiss()
            inflate.tvSpinner.setText(houseSpinner[position])
            inflate.clear.setVisibility(View.INVISIBLE)
            if (position == 0) {
                isFuzzy = true
                inflate.searchEt.setHint(getString(R.string.goods_search_hint))
                from = 0
                reloadList()
            } else {
                isFuzzy = false
                inflate.searchEt.setHint(getString(R.string.quotation_mail_input) + houseSpinner[position])
            }
        }
        // Puts the arrow back however the popup closes.
        mSpinnerPopWindow!!.setOnDismissListener(PopupWindow.OnDismissListener { inflate.ivDown.setImageResource(R.mipmap.down_page) })
    }

    /**
     * Request 1: the module's visible field list, which feeds the sort options and the list
     * columns.
     */
    private fun getListSet() {
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["moduleCode"] = moduleFlag
        mPresenter.getRequestObjectAsQuery(1, body, HttpManager.URLRequestObjectAsQueryMap.getNewCustomFieldShow)
    }

    /**
     * Request 3: both the system and the custom saved filters for the module.
     */
    private fun getSearchListFilter() {
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["moduleCode"] = moduleFlag
        body["condition"] = "ALL"
        mPresenter.getRequestObjectAsQuery(3, body, HttpManager.URLRequestObjectAsQueryMap.getNewBillSearchListFilter)
    }

    /**
     * Request 2: the screening conditions. The drawer spinner stays visible until the answer
     * arrives.
     */
    private fun getScreenList() {
        inflate.includeDrawerLeft.progressCircular.setVisibility(View.VISIBLE)
        val body: MutableMap<String, Any?> = LinkedHashMap()
        body["moduleCode"] = moduleFlag
        screenListPresenter.getScreenList(2, body)
    }

    /**
     * Builds the full list query from the shared state and posts it as request 4. The page is from
     * plus the configured size, and the ownership scope is type "3" with an empty owner list. The
     * body carries either quickSelection or seniorSelection, an optional saved filter, orderBy,
     * fixed product conditions and an optional image address.
     */
    private fun reloadList() {
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["moduleCode"] = moduleFlag
        body["recoveryFlag"] = false

        val bodyPage: MutableMap<String, Any> = LinkedHashMap()
        bodyPage["from"] = from
        bodyPage["size"] = App.getConfig().pageSize
        body["page"] = bodyPage

        val ownerLimit: MutableMap<String, Any> = LinkedHashMap()
        ownerLimit["type"] = "3"
        ownerLimit["ownerCtIdList"] = ArrayList<Any>()
        body["organizationStructure"] = ownerLimit

        // Plain search: only the typed text goes, matched by the server across fields.
        if (isFuzzy) {
            val bodySearch: MutableMap<String, Any> = LinkedHashMap()
            bodySearch["fieldValue"] = etContent
            body["quickSelection"] = bodySearch
        } else {
            // Structured search. Drawer conditions without a selection name are skipped. Type 3
            // conditions send the BETWEEN operator with their start and end dates, and types 7, 8
            // and 9 send the IS operator with their chosen values. If no operator with the wanted
            // comparator exists, operatorId is left out.
            val bodySearch: MutableMap<String, Any> = LinkedHashMap()
            val seniorList = ArrayList<Any>()
            if (screenList.size > 0) {
                for (i in screenList.indices) {
                    if (!StringUtil.isBlank(screenList[i].selectName)) {
                        if (screenList[i].controlDataConfigDTO.controlTypeId == "3") {
                            val item: MutableMap<String, Any> = LinkedHashMap()
                            val itemValue = ArrayList<Any>()
                            item["fieldId"] = screenList[i].fieldId
                            if (screenList[i].operatorList.size > 0) {
                                for (j in screenList[i].operatorList.indices) {
                                    if (screenList[i].operatorList.get(j).comparator == "BETWEEN") {
                                        item["operatorId"] = screenList[i].operatorList.get(j).id
                                        break
                                    }
                                }
                            }
                            // Either date may be missing, so a range with only a start date sends
                            // a one-element itemValue.
                            if (!StringUtil.isBlank(screenList[i].startDate)) {
                                itemValue.add(screenList[i].startDate)
                            }
                            if (!StringUtil.isBlank(screenList[i].endDate)) {
                                itemValue.add(screenList[i].endDate)
                            }
                            item["itemValue"] = itemValue
                            seniorList.add(item)
                        } else if (screenList[i].controlDataConfigDTO.controlTypeId == "7" || screenList[i].controlDataConfigDTO.controlTypeId == "8" || screenList[i].controlDataConfigDTO.controlTypeId == "9") {
                            val item: MutableMap<String, Any> = LinkedHashMap()
                            item["fieldId"] = screenList[i].fieldId
                            if (screenList[i].operatorList.size > 0) {
                                for (j in screenList[i].operatorList.indices) {
                                    if (screenList[i].operatorList.get(j).comparator == "IS") {
                                        item["operatorId"] = screenList[i].operatorList.get(j).id
                                        break
                                    }
                                }
                            }
                            item["itemValue"] = screenList[i].itemValue
                            seniorList.add(item)
                        }
                    }
                }
            }
            // Adds the spinner-chosen field with operator id 1 and the typed text; this happens
            // only when a field is chosen and the text is not blank.
            if (spinnerIndex > 0 && !StringUtil.isBlank(etContent)) {
                val item: MutableMap<String, Any> = LinkedHashMap()
                item["fieldId"] = fieldId
                item["operatorId"] = 1
                item["itemValue"] = etContent
                seniorList.add(item)
            }
            bodySearch["selectionItemList"] = seniorList
            bodySearch["link"] = 0
            body["seniorSelection"] = bodySearch
        }

        // A custom filter sends its own item list. conditionValue carries only the value of the
        // first item; a filter without items sends an empty conditionValue.
        if (filterIndex != -1) {
            val search: MutableMap<String, Any> = LinkedHashMap()
            if (filterCustom) {
                search["selectionId"] = filterCustomList[filterIndex].searchFilterId
                search["selectionName"] = filterCustomList[filterIndex].searchFilterName
                search["link"] = filterCustomList[filterIndex].linkType
                search["selectionItemList"] = filterCustomList[filterIndex].itemList
                val conditionValue = ArrayList<Any>()
                filterCustomList[filterIndex].itemList.firstOrNull()?.let { conditionValue.add(it.itemValue) }
                search["conditionValue"] = conditionValue
                body["customSelection"] = search
            } else {
                search["selectionId"] = filterList[filterIndex].searchFilterId
                search["selectionName"] = filterList[filterIndex].searchFilterName
                search["selectionType"] = filterList[filterIndex].defaultFlag
                body["systemSelection"] = search
            }
        }

        // tableCode comes from the same sort entry as sortData; "1" is used until answer 1 has
        // filled sortList.
        val bodyOrder: MutableMap<String, Any> = LinkedHashMap()
        bodyOrder["desc"] = sortTime
        bodyOrder["realFieldName"] = sortData
        bodyOrder["tableCode"] = if (sortList.size > 0) {
            sortList[sortAdapter.getSelectItem()].id
        } else {
            "1"
        }
        body["orderBy"] = bodyOrder

        // Product conditions are fixed at offFlag 0 and source 0 for every request from this
        // screen.
        val bodyItem: MutableMap<String, Any> = LinkedHashMap()
        val selectCondition: MutableMap<String, Any> = LinkedHashMap()
        bodyItem["offFlag"] = 0
        bodyItem["source"] = 0
        selectCondition["productCondition"] = bodyItem
        body["pageModuleCondition"] = selectCondition
        // When a search image is set, its address is added and the request goes to the
        // image-search endpoint instead of the structured one.
        if (!StringUtil.isBlank(imageSearchUrl)) {
            body["imageUrl"] = imageSearchUrl
        }
        mPresenter.postRequestObjectAsBody(
                4,
                body,
                if (!StringUtil.isBlank(imageSearchUrl)) HttpManager.URLRequestObjectAsBodyKey.getNewBillImageSearchList else HttpManager.URLRequestObjectAsBodyKey.getNewBillStructSearchList)
    }
    /**
     * 0 means off-shelf and 1 means add to print batch; it decides the optCode sent and the dialog
     * shown after answer 5.
     */
    private var doClickType = 0
    /**
     * 商品执行操作验证
     */
    private fun getOperateValidation() {
        // Request 5 for the current row's key_id; its answer is a Boolean, and only true leads on
        // to the confirmation dialog.
        val body: MutableMap<String, Any> = LinkedHashMap()
        val keyId = list[currentPosition].get("key_id").asString
        body["billId"] = keyId
        body["isNewArchCompany"] = true
        body["moduleCode"] = moduleFlag
        when (doClickType) {
            0 -> body["optCode"] = "offShelves"
            1 -> body["optCode"] = "otAddPrint"
        }
        mPresenter.postNoResponseAsBody(5, body, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)
    }

    /**
     * 下架
     */
    private fun getOffShelfGoods() {
        // After confirmation, sends request 6 for the current row; a true answer reloads the list
        // from row 0.
        AlertFragmentDialog.Builder((mActivity as FragmentActivity))
                .setContent(getString(R.string.goods_sure_off_tip))
                .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                .setRightBtnText(getString(R.string.sheet_ok))
                .setRightCallBack {
                    val body: MutableMap<String, Any> = LinkedHashMap()
                    val keyId = list[currentPosition].get("key_id").asString
                    body["keyId"] = keyId
                    body["moduleCode"] = moduleFlag
                    body["isNewArchCompany"] = true
                    mPresenter.postNoResponseAsBody(6, body, HttpManager.URLNoResponseAsBodyKey.getOffShelfGoods)
                }.build()
    }

    /**
     * 加印
     */
    private fun getGoodsAddPrint() {
        // After confirmation, adds the current row to the print batch through
        // getGoodsSureAddPrint.
        AlertFragmentDialog.Builder((mActivity as FragmentActivity))
                .setContent(getString(R.string.goods_sure_join_batch))
                .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                .setRightBtnText(getString(R.string.sheet_ok))
                .setRightCallBack {
                    val spuId = list[currentPosition].get("key_id").asString
                    getGoodsSureAddPrint(spuId)
                }.build()
    }

    /**
     * 确认加印
     */
    private fun getGoodsSureAddPrint(spuId: String) {
        // Request 7 with a one-element keyIdSet; success shows a toast and asks for the count
        // again. It is also reached from NewBillDetailAddPrintEvent without a confirmation dialog.
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["keyIdSet"] = arrayListOf(spuId)
        body["isNewArchCompany"] = true
        body["moduleCode"] = "NewPP001"
        mPresenter.postNoResponseAsBody(7, body, HttpManager.URLNoResponseAsBodyKey.getNewGoodsAddPrint)
    }

    /**
     * 获取加印列表数量
     */
    private fun getGoodsAddPrintCount() {
        // Request 8; the answer is written straight into tvCount.
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["isNewArchCompany"] = true
        body["moduleCode"] = "NewPP001"
        mPresenter.getNoResponseAsQuery(8, body, HttpManager.URLNoResponseAsQueryKey.getGoodsAddPrintCount)
    }

    /**
     * 获取oss token
     */
    private fun getBillCompanyStorageInfo() {
        // The company token is wrapped as a JSON object with a single "value" key. The request
        // goes as number 9 through uploadFilePresenter, so its answer reaches getOssTokenSuccess
        // rather than onSuccess.
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["cId"] = App.getConfig().cid
        body["isNewArchCompany"] = true
        val kv: MutableMap<String, Any> = LinkedHashMap()
        val value = App.getConfig().comToken
        kv["value"] = value
        uploadFilePresenter.getNewOssToken2(9, GsonUtils.GsonString(kv), body)
    }

    /**
     * 获取分类列表
     */
    private fun getGoodsCategoryData() {
        val body: MutableMap<String, Any> = LinkedHashMap()
        body["isNewArchCompany"] = true
        // Also number 9, but sent through mPresenter, so it lands in onSuccess under 9 and does
        // not clash with the token answer.
        mPresenter.getRequestArrayAsQuery(9, body, HttpManager.URLRequestArrayQueryMap.getBillGoodsCategoryList)
    }

    /**
     * Only the operation check (5) and off-shelf (6) show a loading indicator here; list reloads
     * show one only where the caller shows it.
     */
    override fun showLoading(content: String?, code: Int) {
        when (code) {
            5,6 -> App.loadingDefault(mActivity)
        }
    }

    override fun stopLoading(code: Int) {
        // Ends both pull states and hides loading whatever request finished, so a stalled refresh
        // or load-more indicator is always cleared.
        inflate.list.refreshComplete()
        inflate.list.loadMoreComplete()
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    /**
     * Handles every presenter answer by request number; each branch owns one kind of answer.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            // Fields with an empty fieldName are skipped. Each remaining name goes to allFieldArr,
            // and fields whose realFieldName contains "date" become sort options, with
            // "create_date" preselected. If no create_date field exists, a built-in entry with
            // tableCode "1" is put first and selected. For example, fields update_date and
            // create_date give two options, with index 1 selected.
            1 -> {
                val itemListType = object : TypeToken<ArrayList<QuotationFieldShowBean?>?>() {}.type
                val result = GsonUtils.GsonToObject(
                        (response as JsonObject?)!!["ownerListSet"].toString(), itemListType) as ArrayList<QuotationFieldShowBean>
                sortList.clear()
                var flag = false
                for (i in result.indices) {
                    if ("" != result[i].fieldName) {
                        allFieldArr.add(result[i].fieldName)
                        if (result[i].realFieldName.contains("date")) {
                            val quotationListRowBean = QuotationListRowBean()
                            quotationListRowBean.name = if (isLanguageEn && !StringUtil.isBlank(result[i].enFieldCaption)) {
                                result[i].enFieldCaption
                            } else {
                                result[i].cnFieldCaption
                            }
                            quotationListRowBean.key = result[i].realFieldName
                            quotationListRowBean.id = result[i].tableCode
                            sortList.add(quotationListRowBean)
                            if (quotationListRowBean.key == "create_date") {
                                sortAdapter.setSelectItem(sortList.indexOf(quotationListRowBean))
                                flag = true
                            }
                        }
                    }
                }
                if (!flag) {
                    val quotationListRowBean = QuotationListRowBean()
                    quotationListRowBean.name = getString(R.string.follow_up_title18)
                    quotationListRowBean.key = "create_date"
                    quotationListRowBean.id = "1"
                    sortList.add(0, quotationListRowBean)
                    sortAdapter.setSelectItem(0)
                }
                sortAdapter.setDataNotify(sortList)
                quotationAdapter.setListField(allFieldArr)
            }
            // Types 3, 7, 8 and 9 (read from controlDataConfigDTO) go to the drawer, types 1, 2
            // and 4 go to the spinner list, and the rest are dropped. The spinner is rebuilt last
            // so it matches screenInputList.
            2 -> {
                inflate.includeDrawerLeft.progressCircular.setVisibility(View.GONE)
                screenList.clear()
                val result = response as ArrayList<NewBillScreenList>
                for (i in result.indices) {
                    if (result[i].controlDataConfigDTO.controlTypeId == "3" || result[i].controlDataConfigDTO.controlTypeId == "7" || result[i].controlDataConfigDTO.controlTypeId == "8" || result[i].controlDataConfigDTO.controlTypeId == "9") {
                        // The time presets depend on the item's own controlTypeId, not the DTO's.
                        // They copy timeArr with only the first entry, the "all" option, checked.
                        if (result[i].controlTypeId.toInt() == 3) {
                            result[i].screenTime = ArrayList()
                            val screenTimeList = ArrayList<BodyBean>()
                            for (k in timeArr.indices) {
                                val item = BodyBean()
                                item.name = timeArr[k]
                                item.isCheck = k == 0
                                screenTimeList.add(item)
                            }
                            result[i].screenTime = screenTimeList
                        }
                        screenList.add(result[i])
                    } else {
                        if (result[i].controlDataConfigDTO.controlTypeId == "1" || result[i].controlDataConfigDTO.controlTypeId == "2" || result[i].controlDataConfigDTO.controlTypeId == "4") {
                            screenInputList.add(result[i])
                        }
                    }
                }
                screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)
                initSpinner()
            }
            3 -> {
                // System filters take the English name when the UI is English and that name is not
                // blank; selectionType becomes defaultFlag, which is later sent as selectionType.
                if ((response as JsonObject).has("systemSelectionList")) {
                    filterList.clear()
                    val systemSelectionList = response["systemSelectionList"].asJsonArray
                    for (i in 0 until systemSelectionList.size()) {
                        val searchListFilterBean = SearchListFilterBean()
                        val searchFilterName = if (isLanguageEn && !PatternUtil.isJsonBlank(systemSelectionList[i].asJsonObject, "selectionEnName")) {
                            systemSelectionList[i].asJsonObject["selectionEnName"].asString
                        } else {
                            systemSelectionList[i].asJsonObject["selectionName"].asString
                        }
                        searchListFilterBean.searchFilterName = searchFilterName
                        val searchFilterId = systemSelectionList[i].asJsonObject["selectionId"].asString
                        searchListFilterBean.searchFilterId = searchFilterId
                        searchListFilterBean.defaultFlag = systemSelectionList[i].asJsonObject["selectionType"].asInt
                        filterList.add(searchListFilterBean)
                    }
                    filterAdapter.setSelected(-1)
                    filterAdapter.setDataNotify(filterList)
                }
                // Custom filters also keep linkType and, when the list is not blank, the parsed
                // itemList; reloadList sends both with customSelection.
                if (response.has("customSelectionList")) {
                    filterCustomList.clear()
                    val customSelectionList = response["customSelectionList"].asJsonArray
                    for (i in 0 until customSelectionList.size()) {
                        val searchListFilterBean = SearchListFilterBean()
                        if (isLanguageEn) {
                            val searchFilterName = if (!PatternUtil.isJsonBlank(customSelectionList[i].asJsonObject, "selectionEnName")) {
                                customSelectionList[i].asJsonObject["selectionEnName"].asString
                            } else {
                                customSelectionList[i].asJsonObject["selectionName"].asString
                            }
                            searchListFilterBean.searchFilterName = searchFilterName
                        } else {
                            val searchFilterName = customSelectionList[i].asJsonObject["selectionName"].asString
                            searchListFilterBean.searchFilterName = searchFilterName
                        }
                        val searchFilterId = customSelectionList[i].asJsonObject["selectionId"].asString
                        searchListFilterBean.searchFilterId = searchFilterId
                        searchListFilterBean.defaultFlag = customSelectionList[i].asJsonObject["selectionType"].asInt
                        val linkType = customSelectionList[i].asJsonObject["linkType"].asString
                        searchListFilterBean.linkType = linkType
                        if (!PatternUtil.isJsonBlank(customSelectionList[i].asJsonObject, "itemList", 3)) {
                            val itemListType = object : TypeToken<ArrayList<SearchListFilterBean.FilterItemList>?>() {}.type
                            val value = GsonUtils.GsonToObject(customSelectionList[i].asJsonObject["itemList"].toString(), itemListType) as ArrayList<SearchListFilterBean.FilterItemList>
                            searchListFilterBean.itemList = value
                        }
                        filterCustomList.add(searchListFilterBean)
                    }
                    filterCustomAdapter.setSelected(-1)
                    filterCustomAdapter.setDataNotify(filterCustomList)
                }
            }
            4 -> {
                // A missing totalNum counts as 0. The English label depends only on the stored
                // language being "en", so a system-locale English user sees the resource-based
                // label.
                listSize = if ((response as JsonObject).has("totalNum")) {
                    response["totalNum"].asInt
                } else {
                    0
                }
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    inflate.listSize.setText("$listSize data in total")
                } else {
                    inflate.listSize.setText(getString(R.string.me_goods) + "(" + listSize + ")")
                }
                if (response.has("list") && response["list"].isJsonArray) {
                    val itemListType = object : TypeToken<ArrayList<JsonObject?>?>() {}.type
                    val result = GsonUtils.GsonToObject(response["list"].toString(), itemListType) as ArrayList<JsonObject>
                    // from 0 replaces the rows and any other offset adds to them; with a page size
                    // of 20 and from 20, the second page brings 20 rows up to 40.
                    if (from == 0) {
                        list.clear()
                    }
                    list.addAll(result)
                    quotationAdapter.setDataNotify(list)
                }
                // The empty-state text follows the row count; the image view stays hidden in both
                // cases.
                if (list.size == 0) {
                    inflate.txtNoData.setVisibility(View.VISIBLE)
                    inflate.imgNoData.setVisibility(View.GONE)
                } else {
                    inflate.txtNoData.setVisibility(View.GONE)
                    inflate.imgNoData.setVisibility(View.GONE)
                }
            }
            5 ->
                if (response as Boolean) {
                    when (doClickType) {
                        0 -> getOffShelfGoods()
                        1 -> getGoodsAddPrint()
                    }
                } else {
                    ToastUtil.show(mContext, getString(R.string.no_operation_permission))
                }
            // The list is reloaded only when the server confirms the off-shelf.
            6 -> if (response as Boolean) {
                from = 0
                reloadList()
            }
            7 -> {
                ToastUtil.show(mContext, getString(R.string.goods_added))
                getGoodsAddPrintCount()
            }
            // Stores the raw answer as text; the print button parses it back to an Int.
            8 -> inflate.tvCount.setText(response.toString())
            9 -> {
                // Replaces the category list in place, so the add-print dialog always gets the
                // last answer.
                val addPrintListType = object : TypeToken<ArrayList<NewBillGoodCategoryBean?>?>() {}.type
                val categoryData = GsonUtils.GsonToObject(response.toString(), addPrintListType) as ArrayList<NewBillGoodCategoryBean>
                categoryList.clear()
                categoryList.addAll(categoryData)
            }
        }
    }

    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {}
    /**
     * Decrypts the token with AESUtils and parses it as JSON. domain and endpoint get a trailing
     * "/" so paths can be added to them. A blank token leaves oss as it was.
     */
    override fun getOssTokenSuccess(code: Int, response: Any?) {
        when (code) {
            9 -> {
                val tokenToken = response as String
                if (!StringUtil.isBlank(tokenToken)) {
                    val json = GsonUtils.StringToGson(AESUtils.Decrypt(tokenToken, ConfigUtil.AES_KEY))
                    oss.baseUrl = json["domain"].asString + "/"
                    oss.endPoint = json["endpoint"].asString + "/"
                    oss.bucket = json["bucket"].asString
                    oss.accessKeyId = json["accessKeyId"].asString
                    oss.accessKeySecret = json["accessKeySecret"].asString
                    oss.securityToken = json["securityToken"].asString
                    oss.storageType = json["storageType"].asString
                }
            }
        }
    }

    /**
     * Shows the uploaded image as a thumbnail with corner radius 10, then reloads from row 0 by
     * image search. A null url is stored as "", which sends the request back to the structured
     * endpoint.
     */
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        inflate.llySearchPic.setVisibility(View.VISIBLE)
        val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(10))
        Glide.with(mContext)
                .load(url)
                .apply(requestOptions)
                .placeholder(R.mipmap.icon_default_pic)
                .error(R.mipmap.icon_default_pic)
                .into(inflate.ivSearchPic)
        imageSearchUrl = url ?: ""
        from = 0
        reloadList()
    }

    /**
     * Pull-to-refresh asks for the first page again with the current filters.
     */
    override fun onRefresh() {
        from = 0
        reloadList()
    }

    /**
     * With listSize 45, 40 rows loaded and a page size of 20, from goes up by 20 and one more page
     * is requested; once 45 rows are loaded, only the footer is closed.
     */
    override fun onLoadMore() {
        if (list.size < listSize) {
            from += App.getConfig().pageSize
            reloadList()
        } else {
            inflate.list.loadMoreComplete()
        }
    }

    /**
     * Gallery results carry the picked Uri in data. Camera results use the saved imageUri because
     * the camera wrote to it. In both cases the work is posted to run after this callback returns,
     * once the loading indicator is showing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && resultCode == RESULT_OK) {
            if (data == null || data.data == null) {
                return
            }
            App.loadingDefault(mActivity)
            Handler(Looper.getMainLooper()).post { handlePicture(data.data!!, 0) }
        } else if (requestCode == PHOTO_REQUEST && resultCode == RESULT_OK) {
            if (imageUri != null) {
                App.loadingDefault(mActivity)
                Handler(Looper.getMainLooper()).post { handlePicture(imageUri!!, 1) }
            }
        }
    }

    /**
     * Decodes the image through BitmapUtil and writes it at quality 100 to a new file, as PNG when
     * the file name has a PNG extension and as JPEG otherwise. It then uploads the file with the
     * current oss credentials. On a write error it hides loading and stops; the finally block
     * closes the stream on every path.
     */
    private fun handlePicture(uri: Uri, type: Int) {
        reduceUri = uri
        val newBitmap = BitmapUtil.getBitmapFormUri(mContext, uri)
        val file = CardScanUtil.takePhotoFile(mContext)
        var outPut: FileOutputStream? = null
        try {
            outPut = FileOutputStream(file)
            if (file.name.contains(".png") || file.name.contains(".PNG")) {
                newBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, outPut)
            } else {
                newBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outPut)
            }
            outPut.flush()
            outPut.close()
        } catch (e: Exception) {
            e.printStackTrace()
            App.hideLoading()
            return
        } finally {
            try {
                outPut?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Camera captures (type 1) are also registered with the system gallery; gallery picks
        // already exist there.
        if (type == 1) {
            CardScanUtil.refreshSystemPic(mContext, file)
        }
        val path = file.absolutePath
        if (file != null) {
            uploadFilePresenter.uploadImage(0, oss, path)
        }
    }

    private fun takePicture(imageUri: Uri, requestCode: Int) {
        // The camera app needs read and write grants on the output Uri to save the full-size photo
        // there.
        val intent = Intent()
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * A drawer selection made elsewhere; events for other modules are ignored. The selection is
     * stored in screenList at the given position and that row is redrawn; nothing is reloaded
     * until the drawer is confirmed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationScreenSelectedEvent) {
        if (moduleFlag != event.moduleCode) return
        val position = event.position
        val selectName = event.name
        val key = event.key
        val value = event.item
        val valueMap = event.map
        screenList[position].selectName = selectName
        screenList[position].itemValue = value
        screenList[position].itemMap = valueMap
        screenAdapter.notifyItemChanged(position)
    }

    /**
     * Another screen reports an off-shelf, so the list restarts from the first row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewGoodsOffShelfEvent) {
        from = 0
        reloadList()
    }

    /**
     * An add-print request from the detail screen is sent straight away for the given id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillDetailAddPrintEvent) {
        getGoodsSureAddPrint(event.id)
    }

    override fun onDestroy() {
        // Unregisters from EventBus so no more events reach this activity after it is destroyed,
        // and drops the menu dialog.
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        moreDialog = null
    }
}
