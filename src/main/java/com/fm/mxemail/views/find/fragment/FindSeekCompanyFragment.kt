/*
 * Shows trade-data search results for a company keyword in two tabs, purchasers and suppliers.
 * Each tab is fetched and paged on its own and cached in its own list, while one shared list feeds
 * the adapter for whichever tab is visible. The search box, sort panel, screening events and date
 * range all feed the same two request builders, and every response returns through onSuccess,
 * routed by request code. A separate path picks or shoots a photo, compresses it and uploads it
 * with OSS credentials, then sends the uploaded URL for card recognition and offers the candidate
 * names for the search box.
 */
package com.fm.mxemail.views.find.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.FragmentFindSeekCompanyBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.CardScanContentDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.BusinessAiCardScanBean
import com.fm.mxemail.model.bean.BusinessCardScanNewBean
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.BitmapUtil
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.UpLoadPictureUtils
import com.fm.mxemail.views.custom.contract.NewCardScanContract
import com.fm.mxemail.views.custom.presenter.NewCardScanPresenter
import com.fm.mxemail.views.find.activity.FindDetailActivity
import com.fm.mxemail.views.find.adapter.FindSeekListAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.fm.mxemail.views.setting.adapter.QuotationListSortAdapter
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FindSeekCompanyFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View, XRecyclerView.LoadingListener, NewCardScanContract.View, UploadFileContract.View {

    private val inflate: FragmentFindSeekCompanyBinding by lazy { FragmentFindSeekCompanyBinding.inflate(layoutInflater) }
    /**
     * Created on first use and reused, but its click listener is set again on every open.
     */
    private var cameraDialog: MoreListFillDialog? = null//选择摄像头或者相册
    private var scanDialog: CardScanContentDialog? = null//扫描出的字段列表
    private val cardScanPresenter: NewCardScanPresenter by lazy { NewCardScanPresenter(this) }
    private val uploadFilePresenter: UploadFilePresenter by lazy { UploadFilePresenter(this) }
    /**
     * Upload credentials: either taken from DataHolder in initList or filled by
     * getOssTokenSuccess. handlePicture passes this object to the upload, so it must be populated
     * before an image is uploaded.
     */
    private var oss = OssTokenResponse()
    /**
     * One-based page index for the purchaser request (code 1). It is reset to 1 on every new
     * search, sort, screen or refresh, and raised by onLoadMore.
     */
    private var from1 = 1
    private var from2 = 1
    /**
     * Total purchaser count reported by the server (allcount), compared with list1.size to decide
     * whether another page exists.
     */
    private var listSize1 = 0
    private var listSize2 = 0
    /**
     * Visible tab: 0 for purchasers (list1, code 1) and 1 for suppliers (list2, code 2). Only the
     * response for the visible tab is copied into list.
     */
    private var tabIndex = 0
    /**
     * Rows the adapter shows, always a copy of list1 or list2 for the current tab. Click
     * positions, followIndex and the EventBus handlers all index into this list, not the per-tab
     * caches.
     */
    private val list: ArrayList<FindSeekListBean.FindSeekList> = ArrayList()
    private val list1: ArrayList<FindSeekListBean.FindSeekList> = ArrayList()
    private val list2: ArrayList<FindSeekListBean.FindSeekList> = ArrayList()
    private val listAdapter: FindSeekListAdapter = FindSeekListAdapter()

    /**
     * Set only by FindIsAdminEvent. When false, rows owned by another user cannot be opened.
     */
    private var isAdmin = false
    private var flagMap: Map<String, String> = LinkedHashMap()

    //列表排序
    private val sortList: ArrayList<QuotationListRowBean> = ArrayList()
    private val sortAdapter: QuotationListSortAdapter = QuotationListSortAdapter()
    /**
     * Default direction before the sort panel is confirmed; sortOk overwrites it from
     * sortTimeSelect.
     */
    private var sortType = "desc"
    /**
     * 1 or 2, chosen in the sort panel: 1 maps to "asc" and 2 maps to "desc" when sortOk is
     * tapped.
     */
    private var sortTimeSelect = 1
    private var sortColumn = "lasttradedate"

    //时间范围
    private var startDate = ""
    private var endDate = ""
    /**
     * Sent only when non-empty. FindScreenListEvent sets this field and exporterCountryCode to the
     * same list instance.
     */
    private var importerCountryCode = arrayListOf<String>()
    private var exporterCountryCode = arrayListOf<String>()

    private var etContent = ""

    /**
     * Position in list of the row whose follow star was last tapped. Responses 3 and 4 update that
     * row, so a second tap before the reply arrives moves the target.
     */
    private var followIndex = 0
    private var sensitiveName = 0

    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() = mPresenter.init(this)

    override fun loadData() {
        // Registration is guarded so a repeated loadData does not register twice; onDestroy undoes
        // it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initList()
        setOnClick()
    }

    private fun initList() {
        // The sensitivity state is read only when the stored framework flag is true; otherwise it
        // stays 0. The value is passed to the adapter further down.
        if (SpUtil.getBoolean("MakeNewFrameWorkTag")) sensitiveName = SpUtil.getInt("SensitiveCustomNameState", 0)
        // A missing argument makes getString return null, and toString() on that null gives the
        // text "null", which is then sent as the date.
        startDate = arguments?.getString("StartData").toString()
        endDate = arguments?.getString("EndData").toString()
        // Only tab 0 searches at once with the passed-in text. With no arguments the comparison
        // null == 0 is false, so the empty placeholder is shown instead.
        if (arguments?.getInt("FindTabIndex", 0) == 0) {
            etContent = arguments?.getString("FindSearchContent").toString()
            inflate.etSearch.setText(etContent)
            getSeekList1()
            getSeekList2()
            getFindHistoryAdd()
        } else {
            inflate.txtNoData.visibility = View.VISIBLE
            inflate.imgNoData.setImageResource(R.mipmap.no_bill)
        }

        val currentLanguage = SpUtil.getCurrentLanguage(mContext)
        inflate.list.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.list.adapter = listAdapter
        listAdapter.setLanguage(currentLanguage)
        inflate.list.setPullRefreshEnabled(true)
        inflate.list.setLoadingMoreEnabled(true)
        //RefreshHeader
        inflate.list.setRefreshProgressStyle(22)
        //LoadingMoreFooter
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        listAdapter.setSensitiveState(sensitiveName)
        flagMap = EmoJiUtils.getNationalFlags()

        //初始化列表排序
        val beanTime = QuotationListRowBean()
        beanTime.name = getString(R.string.find_trade_time)
        beanTime.key = "lasttradedate"
        val beanMoney = QuotationListRowBean()
        beanMoney.name = getString(R.string.find_money)
        beanMoney.key = "money"
        val beanCount = QuotationListRowBean()
        beanCount.name = getString(R.string.find_quantity)
        beanCount.key = "tradecount"
        sortList.add(beanTime);sortList.add(beanMoney);sortList.add(beanCount)
        inflate.sortList.layoutManager = GridLayoutManager(mContext, 3)
        inflate.sortList.adapter = sortAdapter
        sortAdapter.setDataNotify(sortList)


        //预处理OSS
        if (DataHolder.getInstance().retrieveData("OssTokenData") != null) {
            oss = kotlin.runCatching { DataHolder.getInstance().retrieveData("OssTokenData") as OssTokenResponse }.getOrThrow()
        } else {
            getUpLoadConfigure()
        }
    }

    private fun setOnClick() {
        //采购商
        inflate.llyTabBuyer.setOnClickListener {
            // Re-tapping the active tab does nothing. Switching copies the cached purchaser rows
            // into list without a network call, so the tab shows what was already loaded.
            if (tabIndex == 0) return@setOnClickListener
            tabIndex = 0
            inflate.tvTabBuyer.setTextColor(Color.parseColor("#FB2248"))
            inflate.tvTabSupplier.setTextColor(Color.parseColor("#000000"))
            inflate.viewTabBuyer.visibility = View.VISIBLE
            inflate.viewTabSupplier.visibility = View.INVISIBLE
            inflate.list.smoothScrollToPosition(0)
            list.clear()
            list.addAll(list1)
            listAdapter.setDataNotify(list, flagMap)
            if (list1.size == 0) {
                inflate.noData.visibility = View.VISIBLE
                inflate.txtNoData.visibility = View.VISIBLE
                inflate.imgNoData.setImageResource(R.mipmap.no_bill)
            } else {
                inflate.noData.visibility = View.GONE
            }
        }

        //供应商
        inflate.llyTabSupplier.setOnClickListener {
            // Same as the purchaser tab but mirrors list2; page counters are left untouched, so
            // paging resumes where that tab stopped.
            if (tabIndex == 1) return@setOnClickListener
            tabIndex = 1
            inflate.tvTabBuyer.setTextColor(Color.parseColor("#000000"))
            inflate.tvTabSupplier.setTextColor(Color.parseColor("#FB2248"))
            inflate.viewTabBuyer.visibility = View.INVISIBLE
            inflate.viewTabSupplier.visibility = View.VISIBLE
            inflate.list.smoothScrollToPosition(0)
            list.clear()
            list.addAll(list2)
            listAdapter.setDataNotify(list, flagMap)
            if (list2.size == 0) {
                inflate.noData.visibility = View.VISIBLE
                inflate.txtNoData.visibility = View.VISIBLE
                inflate.imgNoData.setImageResource(R.mipmap.no_bill)
            } else {
                inflate.noData.visibility = View.GONE
            }
        }

        //列表: 排序
        inflate.ivSort.setOnClickListener {
            if (inflate.sortView.visibility == View.VISIBLE) {
                inflate.sortView.visibility = View.GONE
            } else {
                inflate.sortView.visibility = View.VISIBLE
            }
        }
        inflate.sortView.setOnClickListener {
            inflate.sortView.visibility = View.GONE
        }
        inflate.sortCancel.setOnClickListener {
            inflate.sortView.visibility = View.GONE
        }
        // Only records the choice and updates the highlight; nothing is requested until sortOk.
        inflate.sortTime1.setOnClickListener {
            sortTimeSelect = 1
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
            inflate.sortTimeImage1.visibility = View.VISIBLE
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
            inflate.sortTimeImage2.visibility = View.GONE
        }
        inflate.sortTime2.setOnClickListener {
            sortTimeSelect = 2
            inflate.sortTimeText1.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
            inflate.sortTimeImage1.visibility = View.GONE
            inflate.sortTimeText2.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
            inflate.sortTimeImage2.visibility = View.VISIBLE
        }
        // Applies the panel: for example sortTimeSelect 2 with item 0 gives sortType "desc" and
        // sortColumn "lasttradedate". Both tabs restart at page 1 because the order changed.
        inflate.sortOk.setOnClickListener {
            if (sortTimeSelect == 1) inflate.ivSort.setImageResource(R.mipmap.icon_find_sort)
            else inflate.ivSort.setImageResource(R.mipmap.icon_find_sort_down)
            inflate.sortView.visibility = View.GONE
            sortType = if (sortTimeSelect == 1) "asc" else "desc"
            sortColumn = sortList[sortAdapter.selectItem].key
            from1 = 1
            from2 = 1
            getSeekList1()
            getSeekList2()
        }
        inflate.ivScreen.setOnClickListener {
            // Any stale sticky copy of this event is removed before posting, so only the fresh
            // request reaches subscribers.
            EventBus.getDefault().removeStickyEvent(EventUtils.FindSeekTypeEvent::class.java)
            EventBus.getDefault().post(EventUtils.FindSeekTypeEvent(0))
        }

        listAdapter.setOnItemClickListener(object : FindSeekListAdapter.OnItemClickListener {
            override fun onItemClickStarListener(position: Int, state: Int) {
                followIndex = position
                // State 2 means the row is currently followed, so the tap unfollows it by atteId
                // (code 4). Any other state follows it by eid and country (code 3).
                if (state == 2) {
                    val params: MutableMap<String, Any?> = LinkedHashMap()
                    params["id"] = list[position].atteId
                    mPresenter.postNoResponseAsBody(4, params, HttpManager.URLNoResponseAsBodyKey.getFindSeekDeleteFollow)
                } else {
                    val params: MutableMap<String, Any?> = LinkedHashMap()
                    params["companys"] = list[position].eid
                    params["country"] = list[position].country
                    mPresenter.postRequestObjectAsBody(3, params, HttpManager.URLRequestObjectAsBodyKey.getFindSeekAddFollow)
                }
            }

            override fun onItemClickListener(position: Int) {
                // Blocks opening when the user is not admin and the row has an owner id that
                // differs from the current ctId. For example, owner "12" and ctId 34 is blocked,
                // while a blank owner always opens.
                if (!isAdmin && !StringUtil.isBlank(list[position].custOwnerCtId) && list[position].custOwnerCtId != App.getConfig().ctId.toString()) {
                    ToastUtil.show(mContext, getString(R.string.find_archived_no_see))
                    return
                }
                val intent = Intent(mContext, FindDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("FindItemData", list[position])
                bundle.putInt("FindTradeTab", 0)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
        //TAB: 搜索
        inflate.tvSearch.setOnClickListener {
            // An empty box only shows an alert. Otherwise the text becomes etContent, both tabs
            // restart at page 1, and the search is recorded in history.
            val content = inflate.etSearch.text.trim().toString()
            if (StringUtil.isBlank(content)) {
                AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                    .setContent(getString(R.string.mail_search_hint))
                    .setLeftBtnText("")
                    .setRightBtnText(getString(R.string.sheet_ok))
                    .setRightCallBack { }
                    .build()
            } else {
                etContent = content
                from1 = 1
                from2 = 1
                App.loadingDefault(mActivity as Activity)
                getSeekList1()
                getSeekList2()
                getFindHistoryAdd()
            }
        }



        //相册照片
        inflate.ivCamera.setOnClickListener {
            if (cameraDialog == null) {
                val list = arrayListOf(getString(R.string.photo_gallery), getString(R.string.take_picture))
                cameraDialog = MoreListFillDialog(mContext, list)
                cameraDialog?.setCancelable(true)
            }
            cameraDialog?.show()
            cameraDialog?.setCreateListener(object : MoreListFillDialog.ClickListenerInterface {
                override fun clickOK(position: Int) {
                    when (position) {
                        // Gallery: permission is checked first; when it is missing, the
                        // explanation dialog's listener launches the same picker afterwards.
                        0 -> if (isGrantedPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                            val intent1 = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                            startActivityForResult(intent1, REQUEST_CODE_FILE_CHOOSER)
                        } else {
                            val dialog = RequestPermissionDialog(mActivity, "文件读取权限说明", "便于您使用该功能读取储存中的照片/名片，用于快速扫描识别照片/名片内容。", arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), getString(R.string.toast_show12))
                            dialog.setCancelable(false)
                            dialog.show()
                            dialog.setCreateListener {
                                val intent1 = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                                startActivityForResult(intent1, REQUEST_CODE_FILE_CHOOSER)
                            }
                        }

                        1 -> {
                            // Camera: CardScanUtil.takePhoto supplies the output Uri stored in
                            // imageUri. onActivityResult reads it back from that field, so it must
                            // be set before the camera starts.
                            if (isGrantedPermissions(arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"))) {
                                imageUri = CardScanUtil.takePhoto(mContext)
                                if (imageUri != null) takePicture(imageUri, PHOTO_REQUEST)
                            } else {
                                val dialog = RequestPermissionDialog(mActivity, "相机/存储访问权限说明", "便于您使用该功能拍照并读取照片/名片，用于快速扫描识别照片/名片内容。",
                                    arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"), "请前去设置打开相机/存储访问权限")
                                dialog.setCancelable(false)
                                dialog.show()
                                dialog.setCreateListener {
                                    imageUri = CardScanUtil.takePhoto(mContext)
                                    if (imageUri != null) takePicture(imageUri, PHOTO_REQUEST)
                                }
                            }
                        }
                    }
                    // Dismissed after either choice, including when only the permission dialog was
                    // shown.
                    cameraDialog?.dismiss()
                }
            })
        }
    }


    /**------------------------------------------------BodyKeyEvent--------------------------------- */
    private fun getSeekList1() {
        // Builds the purchaser query for page from1 at ten rows per page, sorted by the chosen
        // column and direction. Its reply arrives as code 1 in onSuccess.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["companyFlag"] = 1
        params["filterForwarderExp"] = false
        params["filterForwarderImp"] = false
        params["inputCompany"] = etContent
        params["pageIndex"] = from1
        params["pageSize"] = 10
        params["sortColumn"] = sortColumn
        params["sortType"] = sortType
        params["smartSearchFlag"] = 1
        params["startDate"] = startDate
        params["endDate"] = endDate
        if (importerCountryCode.size > 0) params["importerCountryCode"] = importerCountryCode

        // The keyword goes in as a single or-term for the importer name, with empty and/not lists.
        val custNameParams: MutableMap<String, Any?> = LinkedHashMap()
        custNameParams["andList"] = ArrayList<String>()
        custNameParams["notList"] = ArrayList<String>()
        custNameParams["orList"] = arrayListOf(etContent)
        custNameParams["orRawName"] = 1

        params["importerName"] = custNameParams
        mPresenter.postRequestObjectAsBody(1, params, HttpManager.URLRequestObjectAsBodyKey.getFindSeekList)
    }

    private fun getSeekList2() {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["companyFlag"] = 1
        params["filterForwarderExp"] = false
        params["filterForwarderImp"] = false
        params["inputCompany"] = etContent
        params["pageIndex"] = from2
        params["pageSize"] = 10
        params["sortColumn"] = sortColumn
        params["sortType"] = sortType
        params["smartSearchFlag"] = 1
        params["startDate"] = startDate
        params["endDate"] = endDate
        if (exporterCountryCode.size > 0) params["exporterCountryCode"] = exporterCountryCode
        val custNameParams: MutableMap<String, Any?> = LinkedHashMap()
        custNameParams["andList"] = ArrayList<String>()
        custNameParams["notList"] = ArrayList<String>()
        custNameParams["orList"] = arrayListOf(etContent)
        custNameParams["orRawName"] = 1

        // This differs from getSeekList1 only in exporterName, exporterCountryCode, request code 2
        // and the supplier endpoint.
        params["exporterName"] = custNameParams
        mPresenter.postRequestObjectAsBody(2, params, HttpManager.URLRequestObjectAsBodyKey.getFindSeekSupplierList)
    }

    /**
     * Records the current keyword in search history, tagging the visible tab as "importer" or
     * "exporter". The name filter is sent under importerName for both tabs.
     */
    private fun getFindHistoryAdd() {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["companyFlag"] = 1
        params["findSource"] = "tradeCompany"
        params["inputCompany"] = etContent
        params["searchMore"] = 0
        params["smartSearchFlag"] = 1
        params["tab"] = if (tabIndex == 0) "importer" else "exporter"
        val custNameParams: MutableMap<String, Any?> = LinkedHashMap()
        custNameParams["notList"] = ArrayList<String>()
        custNameParams["andList"] = ArrayList<String>()
        custNameParams["orList"] = arrayListOf(etContent)
        custNameParams["orRawName"] = 1
        params["importerName"] = custNameParams
        mPresenter.postNoResponseAsBody(6, params, HttpManager.URLNoResponseAsBodyKey.getFindHistoryAdd)
        //新接口访问
        getFindNewHistoryAdd()
    }

    /**
     * Sends the same keyword to the second history endpoint as a one-element list of
     * keyword/source entries (code 7).
     */
    private fun getFindNewHistoryAdd() {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        val objectParam: MutableMap<String, Any?> = LinkedHashMap()
        objectParam["keyword"] = etContent
        objectParam["source"] = "tradeCompany"
        val list: ArrayList<MutableMap<String, Any?>?> = ArrayList()
        list.add(objectParam)
        params["list"] = list
        mPresenter.postNoResponseAsBody(7, params, HttpManager.URLNoResponseAsBodyKey.getFindNewHistoryAdd)
    }

    /** ---------------------------------------------------OssUpLoadEvent------------------------------------- */
    private fun getUpLoadConfigure() {
        // Requests upload credentials for the current company (code 808); the reply is handled by
        // getOssTokenSuccess.
        val uploadQuery: MutableMap<String, Any?> = LinkedHashMap()
        uploadQuery["cId"] = App.getConfig().cid
        uploadQuery["isNewArchCompany"] = true
        val uploadBody: MutableMap<String, Any?> = LinkedHashMap()
        uploadBody["value"] = App.getConfig().comToken
        uploadFilePresenter.getNewOssToken2(808, GsonUtils.GsonString(uploadBody), uploadQuery)
    }

    override fun getOssTokenSuccess(code: Int, response: Any?) {
        val result = response as String
        if (!StringUtil.isBlank(result)) {
            // The response text is AES-decrypted with ConfigUtil.AES_KEY and parsed as JSON. Each
            // field is copied into oss, and baseUrl and endPoint get a trailing "/" so paths can
            // be appended. A blank response leaves oss unchanged.
            val data = GsonUtils.StringToGson(AESUtils.Decrypt(result, ConfigUtil.AES_KEY))
            oss.apply {
                baseUrl = data["domain"].asString + "/"
                endPoint = data["endpoint"].asString + "/"
                bucket = data["bucket"].asString
                accessKeyId = data["accessKeyId"].asString
                accessKeySecret = data["accessKeySecret"].asString
                securityToken = data["securityToken"].asString
                storageType = data["storageType"].asString
            }
        }
    }

    /**
     * Runs after the background upload from handlePicture; a non-blank URL starts card
     * recognition, whose result returns as code 5.
     */
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        if (!StringUtil.isBlank(url)) {
            App.loadingDefault(mActivity as Activity)
            cardScanPresenter.startToNewCardScan(5, url)
        }
    }

    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) = Unit

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity as Activity)
    }

    /**
     * Ends both pull-refresh and load-more spinners for every request. The global loading
     * indicator is kept up only after the unfollow call (code 4).
     */
    override fun stopLoading(code: Int) {
        inflate.list.refreshComplete()
        inflate.list.loadMoreComplete()
        if (code != 4) App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        // Undoes the page increment made by onLoadMore when a list request fails. The next
        // load-more then asks for the same page again: from1 2 drops back to 1 and is raised to 2
        // again.
        if (code == 1 && from1 > 1) from1--
        if (code == 2 && from2 > 1) from2--
        ToastUtil.showToast(msg)
        // A failed recognition deletes the image entry at imageUri from the content resolver.
        if (code == 5 && imageUri != null) {
            val localContentResolver = mContext.contentResolver
            localContentResolver.delete(imageUri!!, null, null)
        }
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any?>?, query: MutableMap<String, Any?>?) {
        when (code) {
            1 -> {
                val seekListBean = GsonUtils.GsonToObject(response.toString(), FindSeekListBean::class.java) as FindSeekListBean
                //保存总数
                listSize1 = seekListBean.allcount
                inflate.tvTabBuyer.text = "%s(%s)".format(getString(R.string.find_purchasers), listSize1)
                // Page 1 replaces the cached rows and later pages append to them. The tab label
                // shows the server total, for example "(25)" after the tab name.
                if (from1 == 1) list1.clear()
                list1.addAll(seekListBean.data)
                // The shared list is touched only when purchasers are visible; otherwise the rows
                // wait in list1 until the tab is selected.
                if (tabIndex == 0) {
                    if (list1.size == 0) {
                        inflate.noData.visibility = View.VISIBLE
                        inflate.txtNoData.visibility = View.VISIBLE
                        inflate.imgNoData.setImageResource(R.mipmap.no_bill)
                    } else {
                        inflate.noData.visibility = View.GONE
                    }
                    if (from1 == 1) list.clear()
                    list.addAll(seekListBean.data)
                    listAdapter.setDataNotify(list, flagMap)
                }
            }

            2 -> {
                val seekListBean = GsonUtils.GsonToObject(response.toString(), FindSeekListBean::class.java) as FindSeekListBean
                //保存总数
                listSize2 = seekListBean.allcount
                inflate.tvTabSupplier.text = "%s(%s)".format(getString(R.string.find_supplier), listSize2)
                if (from2 == 1) list2.clear()
                list2.addAll(seekListBean.data)
                if (tabIndex == 1) {
                    if (list2.size == 0) {
                        inflate.noData.visibility = View.VISIBLE
                        inflate.txtNoData.visibility = View.VISIBLE
                        inflate.imgNoData.setImageResource(R.mipmap.no_bill)
                    } else {
                        inflate.noData.visibility = View.GONE
                    }
                    if (from2 == 1) list.clear()
                    list.addAll(seekListBean.data)
                    listAdapter.setDataNotify(list, flagMap)
                }
            }

            3 -> {
                val data = response as JsonObject
                ToastUtil.show(mContext, getString(R.string.find_added_follow))
                // Marks the row as followed (state 2) and keeps the returned id, which a later
                // unfollow sends.
                list[followIndex].is_atte = 2
                if (data.has("id") && !data["id"].isJsonNull) {
                    list[followIndex].atteId = data["id"].asString
                }
                // Adapter positions are offset by one for the refresh header XRecyclerView places
                // ahead of the data rows.
                listAdapter.notifyItemChanged(followIndex + 1)
            }

            4 -> {
                ToastUtil.show(mContext, getString(R.string.find_cancelled_follow))
                list[followIndex].is_atte = 1
                listAdapter.notifyItemChanged(followIndex + 1)
            }

            5 -> {
                App.hideLoading()
                val cardScanBean = GsonUtils.GsonToObject(response.toString(), BusinessAiCardScanBean::class.java) as BusinessAiCardScanBean
                // Candidate names replace scanContentList and are offered in a dialog. An empty
                // candidate list shows a recognition-error toast instead.
                if (!ListUtils.isEmpty(cardScanBean.custNameCandidates)) {
                    scanContentList.clear()
                    for (custName in cardScanBean.custNameCandidates) {
                        scanContentList.add(custName)
                    }
                    Handler(Looper.getMainLooper()).post { showScanDialog() }
                } else {
                    Handler(Looper.getMainLooper()).post {
                        ToastUtil.show(mContext, getString(R.string.find_recognition_error))
                    }
                }
            }
        }
    }



    /**----------------------------------------------CardScanNewEvent--------------------------------------- */
    private fun showScanDialog() {
        // The dialog is built once and reused. reduceUri passes it the picture that was scanned.
        if (scanDialog == null) {
            scanDialog = CardScanContentDialog(mContext)
            scanDialog?.setCancelable(false)
        }
        scanDialog?.show()
        scanDialog?.setParameter(scanContentList, reduceUri)
        // A picked name only fills the search box; the user still has to tap search to run it.
        scanDialog?.setCreateListener { tvContent ->
            setSearchText(tvContent)
        }
    }

    private fun showRecognitionMessage(bean: BusinessCardScanNewBean) {
        var message = ""
        // Uses the server's message when present, otherwise the generic recognition-error text.
        if (!StringUtil.isBlank(bean.message)) message = bean.message else message = getString(R.string.find_recognition_error)
        ToastUtil.show(mContext, message)
    }

    private fun setSearchText(custName: String) {
        inflate.etSearch.setText(custName)
    }

    override fun onRefresh() {
        // With no committed search text there is nothing to reload, so the spinner is stopped at
        // once.
        if (StringUtil.isBlank(etContent)) {
            ToastUtil.show(mContext, getString(R.string.mail_search_hint))
            inflate.list.refreshComplete()
            return
        }
        // Only the visible tab goes back to page 1; the other tab keeps its rows and page.
        if (tabIndex == 0) {
            from1 = 1
            getSeekList1()
        } else {
            from2 = 1
            getSeekList2()
        }
        // Any sticky copy is removed first, so only this fresh event is delivered.
        EventBus.getDefault().removeStickyEvent(EventUtils.FindListRefreshEvent::class.java)
        EventBus.getDefault().post(EventUtils.FindListRefreshEvent())
    }

    /**
     * The page counter is raised before the check. For example, list1 with 10 of 25 rows requests
     * page 2, while 25 of 25 only stops the spinner.
     */
    override fun onLoadMore() {
        if (tabIndex == 0) {
            from1++
            if (list1.size < listSize1) getSeekList1()
            else inflate.list.loadMoreComplete()
        } else {
            from2++
            if (list2.size < listSize2) getSeekList2()
            else inflate.list.loadMoreComplete()
        }
    }


    //相冊和相機圖片二次處理
    private val REQUEST_CODE_FILE_CHOOSER = 1
    /**
     * Request codes for the gallery picker (1) and the camera (2) in onActivityResult.
     */
    private val PHOTO_REQUEST = 2
    private var imageUri: Uri? = null
    private var reduceUri: Uri? = null
    /**
     * The gallery returns its Uri in data. The camera writes to imageUri set before launch, so
     * that field must be non-null. In both cases decoding is posted to the main looper and runs
     * after this callback returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //相册回调
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && resultCode == Activity.RESULT_OK) {
            if (data != null && data.data != null) {
                App.loadingDefault(mActivity as Activity)
                Handler(Looper.getMainLooper()).post { handlePicture(data.data!!, 0) }
            }
        }
        //相机回调
        else if (requestCode == PHOTO_REQUEST && resultCode == Activity.RESULT_OK && imageUri != null) {
            App.loadingDefault(mActivity as Activity)
            Handler(Looper.getMainLooper()).post { handlePicture(imageUri!!, 1) }
        }
    }

    /**
     * Stores the Uri for the scan dialog, then decodes and compresses the image, with 3072 passed
     * to BitmapUtil.compressByQuality. It saves the result to a new file, passing whether the
     * source was the camera (type 1), and uploads that file on a background thread with the
     * current oss credentials.
     */
    private fun handlePicture(uri: Uri, type: Int) {
        //uri转bitmap
        reduceUri = uri
        val bitmap = BitmapUtil.compressByQuality(UpLoadPictureUtils.uriToBitmap(mContext, uri), 3072)
        val cardScanFile = CardScanUtil.takePhotoFile(mContext)
        CardScanUtil.saveBitmap2SelfDirectroy(mContext, bitmap!!, cardScanFile, type != 0)
        val dirPath = cardScanFile.absolutePath
        //保存完毕
        if (cardScanFile != null) {
            object : Thread() {
                override fun run() {
                    uploadFilePresenter.uploadImage(0, oss, dirPath)
                }
            }.start()
        }
    }

    /* 跳转相机 */
    private fun takePicture(imageUri: Uri?, requestCode: Int) {
        val openCameraIntent = Intent()
        //增加读写权限
        val intentFlags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        } else {
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        openCameraIntent.addFlags(intentFlags)
        openCameraIntent.action = MediaStore.ACTION_IMAGE_CAPTURE
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(openCameraIntent, requestCode)
    }


    /**------------------------------------------------EventBus--------------------------------- */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    private val scanContentList = ArrayList<String>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindScreenListEvent) {
        // Only screening aimed at this tab (0) is handled; other tab indexes are ignored.
        if (event.tabIndex != 0) return
        val content = inflate.etSearch.text.trim().toString()
        if (StringUtil.isBlank(content)) {
            AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                .setContent(getString(R.string.mail_search_hint))
                .setLeftBtnText("")
                .setRightBtnText(getString(R.string.sheet_ok))
                .setRightCallBack { }
                .build()
        } else {
            etContent = content
            // Element 0 carries the country key and element 1 the date range; a blank key clears
            // the country filter. Both tabs restart at page 1.
            val screenList = event.list
            var impCountry = mutableListOf<String>()
            //国家
            if (!StringUtil.isBlank(screenList[0].key)) impCountry = arrayListOf(screenList[0].key)
            //日期
            startDate = screenList[1].startDate
            endDate = screenList[1].endDate
            // The same list instance becomes both importer and exporter country codes.
            importerCountryCode = impCountry as ArrayList<String>
            exporterCountryCode = impCountry
            from1 = 1
            from2 = 1
            getSeekList1()
            getSeekList2()
        }
    }

    //EventBus:关注指定的客户
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindDetailDoStarEvent) {
        // Syncs a follow change made on the detail screen: the first row with a matching eid takes
        // the new state and atteId, where 2 means followed and anything else 1. Only the shared
        // list is searched, so rows on the hidden tab are not touched.
        if (event.page != 0) return
        val state = event.state
        val atteId = event.atteId
        val eid = event.eId
        //更新列表状态
        for (i in list.indices) {
            if (eid == list[i].eid) {
                if (state == 2) {
                    list[i].is_atte = 2
                    list[i].atteId = atteId
                } else {
                    list[i].is_atte = 1
                    list[i].atteId = atteId
                }
                listAdapter.notifyItemChanged(i + 1)
                break
            }
        }
    }

    //EventBus:判断是否为企业管理员权限
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindIsAdminEvent) {
        isAdmin = event.isAdmin
    }

    //EventBus:添加客户成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindListAddCustomEvent) {
        // Marks the first row with a matching eid as a customer (is_cust 1) and refreshes it with
        // the header offset.
        if (event.page != 0) return
        val eid = event.eId
        //更新列表状态
        for (i in list.indices) {
            if (eid == list[i].eid) {
                list[i].is_cust = 1
                listAdapter.notifyItemChanged(i + 1)
                break
            }
        }
    }

    //EventBus:查看贸易数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindReferTradeListEvent) {
        // Marks the first matching row's trade data as viewed (is_deep 3) when the event targets
        // tab 0.
        if (event.tabIndex != 0) return
        val eid = event.eId
        //更新列表状态
        for (i in list.indices) {
            if (eid == list[i].eid) {
                list[i].is_deep = 3
                listAdapter.notifyItemChanged(i + 1)
                break
            }
        }
    }
}
