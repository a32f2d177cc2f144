/*
 * Hosts the customer or supplier screen, picked by moduleFlag, as three pager tabs plus a
 * right-hand drawer that holds two parallel filter panels. loadData fires numbered requests, and
 * onSuccess handles each answer by the same code. Those answers fill the quick-filter grids and
 * condition lists, and panel two always receives deep copies of panel one's data. Drawer picks,
 * and selections coming back from child pages, travel as EventBus events tagged with moduleFlag;
 * the drawer-related incoming events for another module code are ignored. The add button leads to
 * the new-record screen or to business card scanning, and the recognised card fields are forwarded
 * as JSON to the new-record screen.
 */
package com.fm.mxemail.views.main.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentCustomBinding
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.BodyBean
import com.fm.mxemail.model.bean.BusinessCardScanNewBean
import com.fm.mxemail.model.bean.DepartmentCodeBean
import com.fm.mxemail.model.bean.NewBillScreenBean
import com.fm.mxemail.model.bean.SearchListFilterBean
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.DeepCopy
import com.fm.mxemail.utils.DigestUtil
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.utils.UpLoadPictureUtils
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.adapter.NewBillScreenAdapter
import com.fm.mxemail.views.bill.contract.BillScreenListContract
import com.fm.mxemail.views.bill.presenter.BillScreenListPresenter
import com.fm.mxemail.views.custom.activity.CustomNewAddActivity
import com.fm.mxemail.views.custom.contract.NewCardScanContract
import com.fm.mxemail.views.custom.fragment.CustomListFragment
import com.fm.mxemail.views.custom.fragment.CustomRepeatFragment
import com.fm.mxemail.views.custom.presenter.NewCardScanPresenter
import com.fm.mxemail.views.manage.activity.CustomCaptureScanActivity
import com.fm.mxemail.views.setting.adapter.SearchListFilterGridAdapter
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.zxing.integration.android.IntentIntegrator
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for three presenters: mPresenter sends the generic query requests,
 * screenListPresenter the condition list (code 3) and cardScanPresenter the card recognition (code
 * 1). All of these codes are handled together in onSuccess.
 */
class CustomFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View, BillScreenListContract.View, NewCardScanContract.View {

    /**
     * The binding is created on first access, so the root returned by getLayoutId and every later
     * inflate.* call refer to the same inflated layout.
     */
    private val inflate by lazy {
        FragmentCustomBinding.inflate(layoutInflater)
    }
    //名片扫描弹框
    private var cameraDialog: MoreListFillDialog? = null
    /**
     * Content Uri the camera app writes its photo into; it is set from CardScanUtil.takePhoto just
     * before the capture intent starts.
     */
    private var imageUri: Uri? = null
    private var reduceUri: Uri? = null

    /**语言**/
    private var isLanguageEn = false
    /**
     * Selects the active drawer panel: 0 means panel one (includeDrawerLeft, screenList), and any
     * other value means panel two. It is set by CustomScreenTypeEvent and sent along with every
     * filter and screen event posted from the drawer.
     */
    private var screenTabIndex = 0
    private val screenListPresenter: BillScreenListPresenter by lazy { BillScreenListPresenter(this) }
    private val cardScanPresenter: NewCardScanPresenter by lazy { NewCardScanPresenter(this) }

    /**
     * Assigned in loadData before getScreenList is called; reading it earlier throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    private lateinit var timeArr: ArrayList<String>

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)

    }

    /**
     * Runs setup in a fixed order. Adapters and listeners come first, because the answers to the
     * requests fired next call setDataNotify on them. Language and tab titles follow, and the
     * pager comes last, so its pages read the final moduleFlag and isLanguageEn.
     */
    override fun loadData() {
        // The guard stops a second loadData call from registering twice, which EventBus rejects
        // with an exception; onDestroyView does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        //隐藏父布局自带标题栏
        inflate.includeToolbar.toolbar.visibility = View.GONE
        //设置toolbar的高度为状态栏的高度
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        //设置状态栏字体颜色
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)


        setList()
        setOnClick()
        getDepartmentsCode()
        getSearchListFilter()
        // For NewBF007 the new-record template and duplicate-check config requests are skipped;
        // every other module code fetches both.
        if (moduleFlag != "NewBF007") {
            getListData(moduleFlag)
            getDuplicateCheckConfig()
        }

        //语言
        val language = SpUtil.getCurrentLanguage(mContext)
        // The stored setting wins when it is zh or en. Any other value falls back to the system
        // locale, and a locale not ending in en leaves isLanguageEn at false.
        if (language == "zh") {//中文
            isLanguageEn = false
        } else if (language == "en") {//英文
            isLanguageEn = true
        } else {
            val lan = resources.configuration.locale.language//系统默认语言
            if (lan.endsWith("en")) {
                isLanguageEn = true
            }
        }

        // NewBF001 gets customer titles and no back button. Any other module code is treated as
        // supplier and shows the back button, which finishes the host activity.
        if (moduleFlag == "NewBF001") {
            inflate.back.visibility = View.GONE
            tabTitle.add(getString(R.string.custom_manager))
            tabTitle.add(getString(R.string.custom_plagiarism_check))
            tabTitle.add(getString(R.string.custom_high_seas))
        } else {
            inflate.back.visibility = View.VISIBLE
            tabTitle.add(getString(R.string.supplier_manager))
            tabTitle.add(getString(R.string.supplier_plagiarism_check))
            tabTitle.add(getString(R.string.supplier_high_seas))
        }
        timeArr = arrayListOf(
            mContext.getString(R.string.mail_list_all),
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
            mContext.getString(R.string.follow_up_time14)
        )
        // the screen list's answer (code 3) builds its time options from timeArr
        getScreenList()

        for (i in tabTitle.indices) {
            inflate.tab.addTab(inflate.tab.newTab().setText(tabTitle[i]))
        }
        inflate.viewpager.isEnabled = false
        // With a limit of 3, all three pages stay alive once created, so switching tabs does not
        // rebuild them.
        inflate.viewpager.offscreenPageLimit = 3
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the other
        // pages are capped at STARTED.
        inflate.viewpager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return tabTitle.size
            }

            // Position 0 and any position from 2 up both use CustomListFragment, told apart by
            // CustomTabIndex (0 or 2). Position 1 is CustomRepeatFragment, which gets no index.
            // Each page receives the module code and language flag as they stand when the page is
            // first built.
            override fun getItem(position: Int): Fragment {
                val fragment: Fragment
                when (position) {
                    0 -> {
                        fragment = CustomListFragment()
                        val data = Bundle()
                        data.putInt("CustomTabIndex", 0)
                        data.putString("CustomModuleCode", moduleFlag)
                        data.putBoolean("IsLanguageEn", isLanguageEn)
                        fragment.arguments = data
                    }
                    1 -> {
                        fragment = CustomRepeatFragment()
                        val data = Bundle()
                        data.putString("CustomModuleCode", moduleFlag)
                        data.putBoolean("IsLanguageEn", isLanguageEn)
                        fragment.arguments = data
                    }

                    else -> {
                        fragment = CustomListFragment()
                        val data = Bundle()
                        data.putInt("CustomTabIndex", 2)
                        data.putString("CustomModuleCode", moduleFlag)
                        data.putBoolean("IsLanguageEn", isLanguageEn)
                        fragment.arguments = data
                    }

                }


                return fragment
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tabTitle[position]
            }

            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, instead of keeping the existing instances.
            override fun getItemPosition(`object`: Any): Int {
                return PagerAdapter.POSITION_NONE
            }
        }

        // Links tab taps to the pager and takes tab labels from getPageTitle, so the labels always
        // come from tabTitle.
        inflate.tab.setupWithViewPager(inflate.viewpager)
        inflate.viewpager.currentItem = 0
        inflate.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    if (tab.text == tabTitle[0]) {

                    } else if (tab.text == tabTitle[1]) {

                    }
                }
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

        })
    }

    /**
     * Filled with three titles in loadData; getCount and getPageTitle read it, so its size sets
     * the number of pages.
     */
    private val tabTitle = ArrayList<String>()
    /**
     * Request codes for the gallery pick and the camera capture started from startCardScan.
     */
    private val REQUEST_CODE_FILE_CHOOSER = 1
    private val PHOTO_REQUEST = 2

    /**
     * Index of the chosen quick filter in panel one, -1 for none. The system grid and the custom
     * grid share it, because picking in one clears the other's highlight.
     */
    private var filterIndex = -1
    private var filterAdapter = SearchListFilterGridAdapter()
    private var filterCustomAdapter = SearchListFilterGridAdapter()
    private var screenAdapter = NewBillScreenAdapter()
    /**
     * Panel one conditions (control types 3, 7, 8, 9); their selectName, itemValue and itemMap
     * hold the user's choices and are posted as is on confirm.
     */
    private var screenList: ArrayList<NewBillScreenBean.NewBillScreenList> = ArrayList()
    private var filterList: ArrayList<SearchListFilterBean> = ArrayList()
    private var filterCustomList: ArrayList<SearchListFilterBean> = ArrayList()
    /**
     * Text-input conditions (control types 1, 2, 4) collected from the code 3 answer; they are
     * posted to subscribers rather than shown in the drawer.
     */
    private var screenInputList: ArrayList<NewBillScreenBean.NewBillScreenList> = ArrayList()

    /**
     * Panel two mirrors every panel one field. Its lists are filled from deep copies, so choices
     * in one panel do not change the other.
     */
    private var filterIndex2 = -1
    private var filterAdapter2 = SearchListFilterGridAdapter()
    private var filterCustomAdapter2 = SearchListFilterGridAdapter()
    private var screenAdapter2 = NewBillScreenAdapter()
    private var screenList2: ArrayList<NewBillScreenBean.NewBillScreenList> = ArrayList()
    private var filterList2: ArrayList<SearchListFilterBean> = ArrayList()
    private var filterCustomList2: ArrayList<SearchListFilterBean> = ArrayList()

    /**
     * Defaults to the customer module. Requests, titles and pages all read it in loadData, so
     * setCustomModuleCode only takes full effect if it is called before then.
     */
    private var moduleFlag = "NewBF001"

    //设置模块编码
    fun setCustomModuleCode(module: String) {
        moduleFlag = module
    }

    /**
     * Wires both panels the same way: two three-column grids of quick filters and a vertical
     * condition list for each.
     */
    private fun setList() {
        inflate.includeDrawerLeft.viewRecycler.layoutManager = GridLayoutManager(mContext, 3)
        inflate.includeDrawerLeft.viewRecycler.adapter = filterAdapter
        inflate.includeDrawerLeft.viewRecyclerCustom.layoutManager = GridLayoutManager(mContext, 3)
        inflate.includeDrawerLeft.viewRecyclerCustom.adapter = filterCustomAdapter
        // Choosing a quick filter closes the drawer and blanks the shown name of every condition,
        // keeping itemValue and itemMap. It then clears the other grid's highlight and posts the
        // index together with the list it indexes, so subscribers can tell system filters from
        // custom ones.
        filterAdapter.setListener { view, position ->
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            filterIndex = position
            screenList.forEach { it.selectName = "" }
            screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)

            filterCustomAdapter.setSelect(-1)
            // Removes any stored sticky CustomFilterListEvent so subscribers registering later
            // don't receive an old one; the new event is posted non-sticky.
            EventBus.getDefault().removeStickyEvent(EventUtils.CustomFilterListEvent::class.java)
            EventBus.getDefault()
                .post(EventUtils.CustomFilterListEvent(screenTabIndex, filterIndex, filterList, moduleFlag))
        }
        // Works like the system grid, but posts filterCustomList, so the shared index refers to
        // the custom list.
        filterCustomAdapter.setListener { view, position ->
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            filterIndex = position
            screenList.forEach { it.selectName = "" }
            screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)

            filterAdapter.setSelect(-1)
            EventBus.getDefault().removeStickyEvent(EventUtils.CustomFilterListEvent::class.java)
            EventBus.getDefault()
                .post(EventUtils.CustomFilterListEvent(screenTabIndex, filterIndex, filterCustomList, moduleFlag))
        }

        inflate.includeDrawerLeft.screenRecycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.includeDrawerLeft.screenRecycler.adapter = screenAdapter

        inflate.includeDrawerLeft2.viewRecycler.layoutManager = GridLayoutManager(mContext, 3)
        inflate.includeDrawerLeft2.viewRecycler.adapter = filterAdapter2
        inflate.includeDrawerLeft2.viewRecyclerCustom.layoutManager = GridLayoutManager(mContext, 3)
        inflate.includeDrawerLeft2.viewRecyclerCustom.adapter = filterCustomAdapter2
        // Same handling as panel one, but on the panel two lists and filterIndex2; the drawer it
        // closes is the same drawerRight.
        filterAdapter2.setListener { view, position ->
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            filterIndex2 = position
            screenList2.forEach { it.selectName = "" }
            screenAdapter2.setDataNotify(screenList2, moduleFlag, isLanguageEn)

            filterCustomAdapter2.setSelect(-1)
            EventBus.getDefault().removeStickyEvent(EventUtils.CustomFilterListEvent::class.java)
            EventBus.getDefault()
                .post(EventUtils.CustomFilterListEvent(screenTabIndex, filterIndex2, filterList2, moduleFlag))
        }
        // Custom grid of panel two; it posts filterCustomList2 with filterIndex2.
        filterCustomAdapter2.setListener { view, position ->
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            filterIndex2 = position
            screenList2.forEach { it.selectName = "" }
            screenAdapter2.setDataNotify(screenList2, moduleFlag, isLanguageEn)
            filterAdapter2.setSelect(-1)
            EventBus.getDefault().removeStickyEvent(EventUtils.CustomFilterListEvent::class.java)
            EventBus.getDefault()
                .post(EventUtils.CustomFilterListEvent(screenTabIndex, filterIndex2, filterCustomList2, moduleFlag))
        }
        inflate.includeDrawerLeft2.screenRecycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.includeDrawerLeft2.screenRecycler.adapter = screenAdapter2
    }

    /**
     * Code 2 asks for companies and their departments with no parameters; the answer sets deptKey
     * in App config.
     */
    private fun getDepartmentsCode() {
        val userParams = HashMap<String, Any>()
        mPresenter.getRequestObjectAsQuery(
            2,
            userParams,
            HttpManager.URLRequestObjectAsQueryMap.getDepartmentsCode
        )
    }

    /**
     * Code 5 fetches both the system and the custom quick filters for this module in one answer.
     */
    private fun getSearchListFilter() {
        val userParams = LinkedHashMap<String, Any>()
        userParams["moduleCode"] = moduleFlag
        userParams["condition"] = "ALL"
        mPresenter.getRequestObjectAsQuery(
            5,
            userParams,
            HttpManager.URLRequestObjectAsQueryMap.getNewBillSearchListFilter
        )
    }

    /**
     * The spinner shown here is hidden only when the code 3 answer arrives; showErrorMsg does not
     * touch it.
     */
    private fun getScreenList() {
        inflate.includeDrawerLeft.progressCircular.visibility = View.VISIBLE
        val userParams = LinkedHashMap<String, Any>()
        userParams["moduleCode"] = moduleFlag
        screenListPresenter.getScreenList(
            3, userParams
        )
    }

    /**
     * Code 6 fetches page 1 of the new-record template; the answer is cached in DataHolder.
     */
    private fun getListData(moduleCode: String) {
        val userParams = LinkedHashMap<String, Any>()
        userParams["moduleCode"] = moduleCode
        userParams["pageId"] = "1"
        mPresenter.getRequestObjectAsQuery(
            6,
            userParams,
            HttpManager.URLRequestObjectAsQueryMap.getCustomNewAddData
        )
    }

    /**
     * Code 7 fetches the duplicate-check field mappings, with cId taken from App config.
     */
    private fun getDuplicateCheckConfig() {
        val userParams = LinkedHashMap<String, Any>()
        userParams["moduleCode"] = moduleFlag
        userParams["cId"] = App.getConfig().cid
        userParams["moduleCode"] = "BF001"
        userParams["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(
            7,
            userParams,
            HttpManager.URLRequestObjectAsQueryMap.getDuplicateCheckConfig
        )
    }

    private fun setOnClick() {

        inflate.add.setOnClickListener {
            // Taps that come too soon after the previous one are ignored, so the dialog is not
            // opened twice.
            if (Tool.isFastDoubleClicktwo()) {
                return@setOnClickListener
            }
            //添加
            val listStr = ArrayList<String>()
            if (moduleFlag == "NewBF001") {//客户
                listStr.add(getString(R.string.custom_new))
                listStr.add(getString(R.string.card_scanning))
            } else {//供应商
                listStr.add(getString(R.string.new_supplier))
                listStr.add(getString(R.string.card_scanning))
            }
            val dialog = MoreListFillDialog(mContext, listStr)
            dialog.setCancelable(true)
            dialog.show()
            // The chosen index follows the labels above: 0 is the new-record option and any other
            // value is card scanning. For suppliers, option 0 first asks for the supplier kind.
            dialog.setCreateListener { num ->
                dialog.dismiss()
                if (moduleFlag == "NewBF001") {//客户
                    if (num == 0) {
                        val intent = Intent(mContext, CustomNewAddActivity::class.java)
                        intent.putExtra("ModuleFlag", moduleFlag)
                        startActivity(intent)
                    } else {
                        startNewCardScan()
                    }
                } else {//供应商
                    if (num == 0) {
                        setSupplierModeDialog()
                    } else {
                        startNewCardScan()
                    }
                }

            }


        }

        inflate.back.setOnClickListener {
            mActivity.finish()
        }


        // Cancel resets panel one completely, stored values included. It posts nothing and leaves
        // the drawer open, so list pages keep their current filter until the next confirm.
        inflate.includeDrawerLeft.sortCancel.setOnClickListener {
            filterAdapter.setSelect(-1)
            filterCustomAdapter.setSelect(-1)
            filterIndex = -1
            screenList.forEach {
                it.selectName = ""
                it.itemValue = ArrayList()
                it.itemMap = LinkedHashMap()
            }
            screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)
        }
        // Confirm drops any quick-filter choice and posts the whole condition list with
        // screenTabIndex.
        inflate.includeDrawerLeft.sortOk.setOnClickListener {
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            filterAdapter.setSelect(-1)
            filterCustomAdapter.setSelect(-1)
            filterIndex = -1
            EventBus.getDefault().removeStickyEvent(EventUtils.CustomScreenListEvent::class.java)
            EventBus.getDefault().post(EventUtils.CustomScreenListEvent(screenTabIndex, screenList, moduleFlag))
        }
        // Clearing a single condition from its row empties that entry and redraws only that row;
        // nothing is posted until confirm.
        screenAdapter.setOnItemClickListener(object : NewBillScreenAdapter.OnItemClickListener {
            override fun onItemCleanStateListener(position: Int, key: String) {
                screenList[position].selectName = ""
                screenList[position].itemValue.clear()
                screenList[position].itemMap.clear()
                screenAdapter.notifyItemChanged(position)
            }

        })


        // Cancel for panel two, with the same reset rules as panel one.
        inflate.includeDrawerLeft2.sortCancel.setOnClickListener {
            filterAdapter2.setSelect(-1)
            filterCustomAdapter2.setSelect(-1)
            filterIndex2 = -1
            screenList2.forEach {
                it.selectName = ""
                it.itemValue = ArrayList()
                it.itemMap = LinkedHashMap()
            }
            screenAdapter2.setDataNotify(screenList2, moduleFlag, isLanguageEn)
        }
        // Posts screenList2 together with screenTabIndex, which is non-zero whenever panel two was
        // opened through CustomScreenTypeEvent.
        inflate.includeDrawerLeft2.sortOk.setOnClickListener {
            if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
                inflate.drawerLayout.closeDrawer(inflate.drawerRight)
            filterAdapter2.setSelect(-1)
            filterCustomAdapter2.setSelect(-1)
            filterIndex2 = -1
            EventBus.getDefault().removeStickyEvent(EventUtils.CustomScreenListEvent::class.java)
            EventBus.getDefault().post(EventUtils.CustomScreenListEvent(screenTabIndex, screenList2, moduleFlag))
        }
        screenAdapter2.setOnItemClickListener(object : NewBillScreenAdapter.OnItemClickListener {
            override fun onItemCleanStateListener(position: Int, key: String) {
                screenList2[position].selectName = ""
                screenList2[position].itemValue.clear()
                screenList2[position].itemMap.clear()
                screenAdapter2.notifyItemChanged(position)
            }

        })
    }

    /**
     * Second dialog, used for suppliers only. The picked index plus one is sent as SupplierNature,
     * e.g. the third option gives 3.
     */
    private fun setSupplierModeDialog() {
        val listStr = ArrayList<String>()
        listStr.add(getString(R.string.logistics_providers))
        listStr.add(getString(R.string.procurement_supplier))
        listStr.add(getString(R.string.service_provider))
        val dialog = MoreListFillDialog(mContext, listStr)
        dialog.setCancelable(true)
        dialog.show()
        dialog.setCreateListener { num ->
            dialog.dismiss()
            val intent = Intent(mContext, CustomNewAddActivity::class.java)
            intent.putExtra("ModuleFlag", moduleFlag)
            intent.putExtra("SupplierNature", num + 1)//1物流服务商 2采购供应商 3服务商
            startActivity(intent)
        }
    }

    /**
     * Path of the image sent for recognition. handlePicture writes it, and both the worker thread
     * it starts and the code 1 answer read it.
     */
    private var cardScanPath = ""

    /**
     * If camera and storage are already granted, the scan starts at once; otherwise an explanation
     * dialog is shown and its create listener starts the same scan. The module code is put in
     * DataHolder under ModuleCode before each launch. IntentIntegrator is built on the activity,
     * so the scan result goes to the activity's onActivityResult, not this fragment's.
     */
    private fun startNewCardScan() {
        val isGrantedCamera = isGrantedPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        if (isGrantedCamera) {
            LG.i("二维码扫描")
            DataHolder.getInstance().setData("ModuleCode", moduleFlag)
            val intentIntegrator = IntentIntegrator(getActivity())
            intentIntegrator.setCaptureActivity(CustomCaptureScanActivity::class.java)
            intentIntegrator.initiateScan()
        } else {
            val dialog = RequestPermissionDialog(
                mActivity,
                "摄像头/存储访问权限说明",
                "便于您正常使用功能，用于拍照并读取照片/名片，扫一扫等场景。",
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                "请前去设置打开摄像头/存储访问权限"
            )
            dialog.setCancelable(false)
            dialog.show()
            dialog.setCreateListener {
                LG.i("二维码扫描")
                DataHolder.getInstance().setData("ModuleCode", moduleFlag)
                val intentIntegrator = IntentIntegrator(getActivity())
                intentIntegrator.setCaptureActivity(CustomCaptureScanActivity::class.java)
                intentIntegrator.initiateScan()
            }
        }
    }

    /**
     * The option dialog is built once and reused, and its listener is replaced on each call.
     * Option 0 picks from the gallery and option 1 takes a photo into imageUri; each is preceded
     * by a permission explanation when access is missing.
     */
    private fun startCardScan() {
        if (cameraDialog == null) {
            val listStr =
                arrayListOf(getString(R.string.photo_gallery), getString(R.string.take_picture))
            cameraDialog = MoreListFillDialog(mContext, listStr)
            cameraDialog!!.setCancelable(true)
        }
        cameraDialog?.show()
        cameraDialog?.setCreateListener(object : MoreListFillDialog.ClickListenerInterface {
            override fun clickOK(num: Int) {
                when (num) {
                    0 -> {
                        val b = isGrantedPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        if (b) {
                            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                            startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
                        } else {
                            val dialog = RequestPermissionDialog(
                                mActivity,
                                "文件读取权限说明",
                                "便于您使用该功能读取储存中的照片/名片，用于快速扫描识别照片/名片内容。",
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                getString(R.string.toast_show12)
                            )
                            dialog.setCancelable(false)
                            dialog.show()
                            dialog.setCreateListener {
                                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                                startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
                            }
                        }
                    }
                    1 -> {
                        val b = isGrantedPermissions(
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        )
                        if (b) {
                            imageUri = CardScanUtil.takePhoto(mContext)
                            // takePhoto can return null, and then no camera is started.
                            if (imageUri != null)
                                takePicture(imageUri, PHOTO_REQUEST)
                        } else {
                            val dialog = RequestPermissionDialog(
                                mActivity,
                                "相机/存储访问权限说明",
                                "便于您使用该功能拍照并读取照片/名片，用于快速扫描识别照片/名片内容。",
                                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                "请前去设置打开相机/存储访问权限"
                            )
                            dialog.setCancelable(false)
                            dialog.show()
                            dialog.setCreateListener {
                                imageUri = CardScanUtil.takePhoto(mContext)
                                if (imageUri != null)
                                    takePicture(imageUri, PHOTO_REQUEST)
                            }
                        }
                    }
                }
                cameraDialog?.dismiss()
            }
        })
    }

    /**
     * 调用照相机拍摄照片
     *
     * @param outFileUri 照片保存的Uri
     * @param requestCode 请求码
     */
    private fun takePicture(outFileUri: Uri?, requestCode: Int) {
        // The grant flags let the camera app write into the content Uri passed as EXTRA_OUTPUT,
        // which is where the photo is stored.
        val cameraIntent = Intent()
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        cameraIntent.action = MediaStore.ACTION_IMAGE_CAPTURE
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outFileUri)
        startActivityForResult(cameraIntent, requestCode)
    }

    /**
     * Type 0 resolves a gallery Uri to a file path. Any other type decodes the photo and saves it
     * to a new file, and the !! requires the decode to succeed. Recognition then runs on a new
     * thread with request code 1, reading cardScanPath.
     */
    private fun handlePicture(uri: Uri, type: Int) {
        var file: File? = null
        if (type == 0) {//从相册
            cardScanPath = FileUtils.getRealPathFromUri(
                mContext, uri
            )
            file = File(cardScanPath)
        } else {//拍照
            val bitmap = UpLoadPictureUtils.uriToBitmap(mContext, uri)
            //将此图片保存到自定义目录
            file = CardScanUtil.takePhotoFile(mContext)
            CardScanUtil.saveBitmap2SelfDirectroy(mContext, bitmap!!, file, true)
            cardScanPath = file.absolutePath
        }
        if (file != null) {
            val handlePictureThread = object : Thread() {
                override fun run() {
                    cardScanPresenter.startToCardScan(1, cardScanPath)
                }
            }
            handlePictureThread.start()
        }
    }

    /**
     * Called for every request code; it hides the app-wide loading indicator.
     */
    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showLoading(content: String?, code: Int) {
    }

    /**
     * Any failing request, whatever its code, hides the loading indicator and shows the message as
     * a toast.
     */
    override fun showErrorMsg(errorMsg: String, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(errorMsg)
    }

    /**
     * Each answer is handled by the code its request was sent with: 1 card recognition, 2
     * departments, 3 condition list, 4 large screen data, 5 quick filters, 6 new-record template,
     * 7 duplicate-check config.
     */
    override fun onSuccess(o: Any?, code: Int, bodyMaps: MutableMap<String, Any>?, queryMaps: MutableMap<String, Any>?) {
        when (code) {
            1 -> {
                App.hideLoading()
                val businessCardScanNewBean = GsonUtils.GsonToObject(o.toString(), BusinessCardScanNewBean::class.java)
                // On code 200, repeatable fields (company, work phone, mobile, website, email) are
                // joined with commas, while address, title, name and QQ keep only the last value
                // seen. For example, two company items A and B build A,B, and cutting the trailing
                // comma gives A,B.
                if (businessCardScanNewBean.code == 200) {
                    val item_list = businessCardScanNewBean.result.item_list
                    val params: MutableMap<String, Any> = LinkedHashMap()
                    val intent = Intent(mContext, CustomNewAddActivity::class.java)
                    intent.putExtra("ModuleFlag", moduleFlag)
                    val custName: StringBuilder = StringBuilder() //公司名称
                    val tel: StringBuilder = StringBuilder() //工作电话
                    val mobile: StringBuilder = StringBuilder() //手机
                    val web: StringBuilder = StringBuilder() //网站
                    val mailAddress: StringBuilder = StringBuilder() //邮箱
                    for (i in item_list.indices) {
                        if (item_list[i].key == "company") {
                            custName.append(item_list[i].value)
                            custName.append(",")
                        }
                        if (item_list[i].key == "work_tel") {
                            tel.append(item_list[i].value)
                            tel.append(",")
                        }
                        if (item_list[i].key == "telephone") {
                            mobile.append(item_list[i].value)
                            mobile.append(",")
                        }
                        if (item_list[i].key == "url") {
                            web.append(item_list[i].value)
                            web.append(",")
                        }
                        if (item_list[i].key == "email") {
                            mailAddress.append(item_list[i].value)
                            mailAddress.append(",")
                        }
                        if (item_list[i].key == "address") {
                            params["custAddr"] = item_list[i].value
                        }
                        if (item_list[i].key == "title") {
                            params["jobs"] = item_list[i].value
                        }
                        if (item_list[i].key == "name") {
                            params["contName"] = item_list[i].value
                        }
                        if (item_list[i].key == "QQ") {
                            params["qq"] = item_list[i].value
                        }
                    }
                    // An empty builder means the key never appeared, so that param is left out
                    // entirely.
                    if (custName.isNotEmpty()) {
                        params["custName"] = custName.substring(0, custName.length - 1)
                    }
                    if (tel.isNotEmpty()) {
                        params["tel"] = tel.substring(0, tel.length - 1)
                    }
                    if (mobile.isNotEmpty()) {
                        params["mobile"] = mobile.substring(0, mobile.length - 1)
                    }
                    if (web.isNotEmpty()) {
                        params["web"] = web.substring(0, web.length - 1)
                    }
                    if (mailAddress.isNotEmpty()) {
                        params["mailAddress"] = mailAddress.substring(0, mailAddress.length - 1)
                    }
                    // The fields travel as one JSON string, together with the image path, to the
                    // new-record screen.
                    intent.putExtra("CustomerAddParams", GsonUtils.GsonString(params))
                    intent.putExtra("CustomerCardScanPath", cardScanPath)
                    startActivity(intent)
                } else {
                    // The toast is posted to the main looper, so it runs on the UI thread whatever
                    // thread delivered this answer. A blank server message falls back to a fixed
                    // text.
                    Handler(Looper.getMainLooper()).post {
                        if (!StringUtil.isBlank(businessCardScanNewBean.message)) {
                            ToastUtil.show(mContext, businessCardScanNewBean.message)
                        } else {
                            ToastUtil.show(mContext, "识别异常，请重试！")
                        }
                    }
                }
            }
            2 -> {
                val bean = GsonUtils.GsonToObject<DepartmentCodeBean>(
                    o.toString(),
                    DepartmentCodeTypeToken().type
                )
                // cid is compared as text. The first department whose ctid matches the user's ctId
                // sets deptKey and returns at once; with no match, deptKey keeps its old value.
                val cid = App.getConfig().cid.toString() + ""
                for (i in bean.companies.indices) {
                    if (bean.companies[i].cId == cid) {
                        for (j in bean.companies[i].departments.indices) {
                            if (bean.companies[i].departments[j].ctid == App.getConfig().ctId.toString()) {
                                App.getConfig().deptKey = bean.companies[i].departments[j].dkey
                                return
                            }
                        }
                    }
                }
            }
            3 -> {
                inflate.includeDrawerLeft.progressCircular.visibility = View.GONE
                screenList.clear()
                // The answer is cast straight to the condition list, so a different type throws
                // ClassCastException.
                val list = o as ArrayList<NewBillScreenBean.NewBillScreenList>
                for (i in list.indices) {
                    //3、7、8、9进入筛选列表，1、2、4为输入条件
                    if (list[i].controlDataConfigDTO.controlTypeId == "3"
                        || list[i].controlDataConfigDTO.controlTypeId == "7"
                        || list[i].controlDataConfigDTO.controlTypeId == "8"
                        || list[i].controlDataConfigDTO.controlTypeId == "9"
                    ) {
                        // The row's own controlTypeId, not the config one, decides whether it gets
                        // time options, and it must be numeric or toInt throws. The options follow
                        // timeArr in order with only index 0 checked; with 15 labels, that gives
                        // 15 entries.
                        if ((list[i].controlTypeId).toInt() == 3) {
                            list[i].screenTime = ArrayList()
                            val stateList = ArrayList<BodyBean>()
                            for (item in timeArr.indices) {
                                val bodyBean = BodyBean()
                                bodyBean.name = timeArr[item]
                                bodyBean.isCheck = item == 0
                                stateList.add(bodyBean)
                            }
                            list[i].screenTime = stateList
                        }
                        screenList.add(list[i])
                    } else if (list[i].controlDataConfigDTO.controlTypeId == "1" || list[i].controlDataConfigDTO.controlTypeId == "2"
                        || list[i].controlDataConfigDTO.controlTypeId == "4"
                    ) {
                        screenInputList.add(list[i])
                    }
                }
                // Panel two receives a deep copy; the input conditions are then posted for the
                // list pages.
                screenAdapter.setDataNotify(screenList, moduleFlag, isLanguageEn)
                val list2 = DeepCopy.deepCopy(screenList)
                screenList2.clear()
                screenList2.addAll(list2)
                screenAdapter2.setDataNotify(screenList2, moduleFlag, isLanguageEn)
                EventBus.getDefault().removeStickyEvent(EventUtils.CustomScreenInputListEvent::class.java)
                EventBus.getDefault()
                    .post(EventUtils.CustomScreenInputListEvent(screenInputList, moduleFlag)) //筛选Input条件列表
            }
            4 -> {
                val jsonObject: JsonObject = o as JsonObject
                // A data array, when present, is handed to DigestUtil; any other shape is ignored.
                if (jsonObject.has("data") && jsonObject["data"].isJsonArray) {
                    DigestUtil.setNewBillScreenBigData(jsonObject["data"].asJsonArray)
                }
            }
            5 -> {
                val jsonObject: JsonObject = o as JsonObject
                // System filters take selectionEnName when the language is English and that field
                // is non-blank, and selectionName otherwise; selectionType becomes defaultFlag.
                if (jsonObject.has("systemSelectionList")) {
                    filterList.clear()
                    jsonObject["systemSelectionList"].asJsonArray.forEach {
                        val bean = SearchListFilterBean()
                        if (isLanguageEn) {
                            val name =
                                if (!PatternUtil.isJsonBlank(it.asJsonObject, "selectionEnName")) it.asJsonObject["selectionEnName"].asString
                                else it.asJsonObject["selectionName"].asString
                            bean.searchFilterName = name
                        } else {
                            val name = it.asJsonObject["selectionName"].asString
                            bean.searchFilterName = name
                        }
                        val id = it.asJsonObject["selectionId"].asString
                        bean.searchFilterId = id
                        bean.defaultFlag = it.asJsonObject["selectionType"].asInt
                        filterList.add(bean)
                    }
                    filterAdapter.setSelected(-1)
                    filterAdapter.setDataNotify(filterList)
                }
                // Custom filters also carry linkType and, when itemList is non-blank, its items
                // parsed through FilterItemListTypeToken.
                if (jsonObject.has("customSelectionList")) {
                    filterCustomList.clear()
                    jsonObject["customSelectionList"].asJsonArray.forEach {
                        val bean = SearchListFilterBean()
                        if (isLanguageEn) {
                            val name =
                                if (!PatternUtil.isJsonBlank(it.asJsonObject, "selectionEnName")) it.asJsonObject["selectionEnName"].asString
                                else it.asJsonObject["selectionName"].asString
                            bean.searchFilterName = name
                        } else {
                            val name = it.asJsonObject["selectionName"].asString
                            bean.searchFilterName = name
                        }
                        val id = it.asJsonObject["selectionId"].asString
                        bean.searchFilterId = id
                        bean.defaultFlag = it.asJsonObject["selectionType"].asInt
                        val linkType = it.asJsonObject["linkType"].asString
                        bean.linkType = linkType
                        if (!PatternUtil.isJsonBlank(it.asJsonObject, "itemList", 3)) {
                            val itemList = GsonUtils.GsonToObject<ArrayList<SearchListFilterBean.FilterItemList>>(
                                it.asJsonObject["itemList"].toString(), FilterItemListTypeToken().type
                            )
                            bean.itemList = itemList
                        }
                        filterCustomList.add(bean)
                    }
                    filterCustomAdapter.setSelected(-1)
                    filterCustomAdapter.setDataNotify(filterCustomList)
                }
                // Panel two is refreshed from deep copies even when either key was absent; it then
                // copies whatever panel one holds at that moment.
                val list2 = DeepCopy.deepCopy(filterList)
                filterAdapter2.setSelected(-1)
                filterList2.clear()
                filterList2.addAll(list2)
                filterAdapter2.setDataNotify(filterList2)
                val list3 = DeepCopy.deepCopy(filterCustomList)
                filterCustomAdapter2.setSelected(-1)
                filterCustomList2.clear()
                filterCustomList2.addAll(list3)
                filterCustomAdapter2.setDataNotify(filterCustomList2)
            }
            6 -> {

                val jsonObject: JsonObject = o as JsonObject
                // The key is the module code followed by CacheNewAdd0, e.g. NewBF001CacheNewAdd0.
                DataHolder.getInstance().saveData(moduleFlag + "CacheNewAdd" + 0, jsonObject)
            }
            7 -> {//去重配置
                val jsonObject: JsonObject = o as JsonObject
                // Builds a map from realFieldId to fieldid, where a repeated realFieldId keeps the
                // last fieldid. Nothing is stored when config is blank, so any earlier cached map
                // stays.
                if (!PatternUtil.isJsonBlank(jsonObject, "config", 3)) {
                    val configs = jsonObject["config"].asJsonArray
                    val map = LinkedHashMap<String, String>()
                    configs.forEach {
                        val itemObject = it.asJsonObject
                        val k = itemObject["realFieldId"].asString
                        val v = itemObject["fieldid"].asString
                        map[k] = v
                    }
                    DataHolder.getInstance().saveData("CacheConflictConfig", map)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }


    /**筛选类型**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomScreenTypeEvent) {
        // Events carry the module code of the page that sent them, and only this module's events
        // are handled.
        if (moduleFlag != event.moduleCode)
            return
        // Index 0 shows panel one and anything else shows panel two. The drawer is opened if
        // closed, and the index is kept for the events posted on confirm.
        screenTabIndex = event.index
        val screenType = screenTabIndex
        if (!inflate.drawerLayout.isDrawerOpen(inflate.drawerRight))
            inflate.drawerLayout.openDrawer(inflate.drawerRight)
        if (screenType == 0) {
            inflate.includeDrawerLeft.rlyScreenBill.visibility = View.VISIBLE
            inflate.includeDrawerLeft2.rlyScreenBill.visibility = View.GONE
        } else {
            inflate.includeDrawerLeft.rlyScreenBill.visibility = View.GONE
            inflate.includeDrawerLeft2.rlyScreenBill.visibility = View.VISIBLE
        }
    }

    /**筛选完成事件**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationScreenSelectedEvent) {
        // Writes the picked values into the condition at position in the active panel; position
        // must be valid for that panel's list.
        if (moduleFlag != event.moduleCode)
            return
        val position = event.position//筛选条件position
        val name = event.name//选中的value名称
        val key = event.key//选中的key值
        val item = event.item//选中的key值
        val map = event.map//选中的menu名称
        if (screenTabIndex == 0) {
            screenList[position].selectName = name
            screenList[position].itemValue = item
            screenList[position].itemMap = map
            screenAdapter.notifyItemChanged(position)
        } else {
            screenList2[position].selectName = name
            screenList2[position].itemValue = item
            screenList2[position].itemMap = map
            screenAdapter2.notifyItemChanged(position)
        }
    }

    /**切换客户页面tab事件**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.TabToCustomerPageEvent) {
        // Not filtered by module code, so every registered instance switches to the given page.
        inflate.viewpager.currentItem = event.position
    }

    /**简报跳转到客户页面事件**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.BriefingToCustomerPageEvent) {
        // StartDate and EndDate must hold numbers: a missing key becomes the text null and
        // parseLong throws. The dates are set on createDate only when both are non-zero, with
        // selectName 1 marking the condition as set; createCtId gets the creator's name and id.
        val map = event.map
        val startDate = java.lang.Long.parseLong(java.lang.String.valueOf(map["StartDate"]))
        val endDate = java.lang.Long.parseLong(java.lang.String.valueOf(map["EndDate"]))
        for (i in screenList.indices) {
            if (screenList[i].fieldName == "createDate") {
                if (startDate != 0L && endDate != 0L) {
                    screenList[i].startDate = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, startDate)
                    screenList[i].endDate = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, endDate)
                    screenList[i].selectName = "1"
                    screenAdapter.notifyItemChanged(i)
                }
            } else if (screenList[i].fieldName == "createCtId") {
                screenList[i].selectName = java.lang.String.valueOf(map["CreateCtName"])
                screenList[i].itemValue = arrayListOf(java.lang.String.valueOf(map["CreateCtId"]))
                if (screenList[i].itemMap == null)
                    screenList[i].itemMap = LinkedHashMap()
                screenList[i].itemMap!![java.lang.String.valueOf(map["CreateCtId"])] = java.lang.String.valueOf(map["CreateCtName"])
                screenAdapter.notifyItemChanged(i)
            }
        }
        // Always works on panel one and posts with tab index 0, whatever screenTabIndex holds,
        // after clearing any quick-filter choice.
        filterAdapter.setSelect(-1)
        filterCustomAdapter.setSelect(-1)
        filterIndex = -1
        EventBus.getDefault().removeStickyEvent(EventUtils.CustomScreenListEvent::class.java)
        EventBus.getDefault().post(EventUtils.CustomScreenListEvent(0, screenList, moduleFlag))
    }

    /**
     * This unregister matches the registration in loadData, so a recreated view can register
     * again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

}
