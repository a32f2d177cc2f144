/*
 * Runs a keyword and country search for companies on the web, with paging, follow and unfollow, a
 * detail screen, and a deep mining request for one selected result. Every server call goes through
 * a presenter with an integer request code that onSuccess, stopLoading and showErrorMsg switch on:
 * 1 list, 2 follow, 3 unfollow, 4 deep company, 5 deep email, and 6 for card recognition. A
 * gallery or camera image is compressed, uploaded with the credentials in oss, and sent for
 * recognition, whose candidate names can fill the search box. EventBus events from the country
 * picker and the detail screen update the country filter and row states, so the registration in
 * loadData is paired with unregistering in onDestroy.
 */
package com.fm.mxemail.views.find.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivityFindWholeWebBinding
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
import com.fm.mxemail.model.bean.FindHistoryRecordBean
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.model.bean.FindWholeWebBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.BitmapUtil
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.UpLoadPictureUtils
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.custom.contract.NewCardScanContract
import com.fm.mxemail.views.custom.presenter.NewCardScanPresenter
import com.fm.mxemail.views.find.adapter.FindWholeWebAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One instance receives callbacks from three presenters (the base mPresenter, cardScanPresenter
 * and uploadFilePresenter) and tells them apart only by the request code each call was given.
 */
class FindWholeWebActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, XRecyclerView.LoadingListener, NewCardScanContract.View, UploadFileContract.View {
    private val inflate: ActivityFindWholeWebBinding by lazy { ActivityFindWholeWebBinding.inflate(layoutInflater) }
    private var cameraDialog: MoreListFillDialog? = null
    private val cardScanPresenter: NewCardScanPresenter by lazy { NewCardScanPresenter(this) }
    private val uploadFilePresenter: UploadFilePresenter by lazy { UploadFilePresenter(this) }
    private var imageUri: Uri? = null
    /**
     * Upload credentials, taken from the DataHolder cache or filled in later by
     * getOssTokenSuccess; until then uploads are given an empty object.
     */
    private var oss: OssTokenResponse = OssTokenResponse()
    /**
     * Read from preferences only when the MakeNewFrameWorkTag flag is set, otherwise it stays 0;
     * it is handed to the adapter once in initList.
     */
    private var sensitiveWeb = 0
    /**
     * Replaced by every list response; an admin may open archived rows owned by another user.
     */
    private var isAdmin = false
    /**
     * Total result count reported by the server; onLoadMore compares the loaded row count to it.
     */
    private var listSize = 0
    /**
     * 1-based page counter; a response that arrives while it is 1 replaces the list instead of
     * appending.
     */
    private var from = 1
    /**
     * Row of the last follow or unfollow tap; the code 2 and 3 responses update whichever row this
     * holds when they arrive.
     */
    private var followIndex = 0
    private val list: ArrayList<FindWholeWebBean.WholeWebList> = ArrayList()
    private val listAdapter: FindWholeWebAdapter = FindWholeWebAdapter()
    /**
     * Sent as the strict flag of the keyword on the next search; toggling it does not search by
     * itself.
     */
    private var strict = false
    /**
     * Maps a country code to its flag text, used for the country button and passed to the adapter.
     */
    private var flagMap: MutableMap<String, String> = mutableMapOf()
    /**
     * An empty country means the global default; country, countryCn and flagIcon are replaced
     * together by the country select event.
     */
    private var country: String = ""
    private var countryCn: String = "全球"
    private var flagIcon: String = "global"

    private var etContent = ""
    /**
     * 0 is the normal mode, where a row tap opens details; 1 is selection mode, which shows the
     * deep mining button and makes a row tap select the row.
     */
    private var fromPage = 0
    /**
     * Company id from the intent, sent with the deep mining request and in the final
     * FindDeepEvent.
     */
    private var eId = ""
    private var detailCountry = ""
    /**
     * Domain returned by the code 4 response; used for the code 5 request and as a fallback in the
     * posted event.
     */
    private var domain = ""
    private var language = "en"
    /**
     * Last image handled by handlePicture, shown beside the candidates in the scan dialog.
     */
    private var reduceUri: Uri? = null
    private var scanDialog: CardScanContentDialog? = null
    /**
     * Request codes that let onActivityResult tell a gallery pick from a camera capture.
     */
    private val REQUEST_CODE_FILE_CHOOSER = 1
    private val PHOTO_REQUEST = 2
    /**
     * Candidate names from the latest recognition result, refilled on each success.
     */
    private val scanContentList: ArrayList<String> = ArrayList()

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Order matters: initList reads the intent and attaches the adapter before setOnClick wires
     * listeners to it, and the first search runs last with the intent's text.
     */
    override fun loadData() {
        //订阅注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        inflate.let {
            it.includeToolbar.toolbar.visibility = View.GONE
            // The toolbar is hidden and replaced by a white strip the height of the status bar,
            // with dark status bar icons.
            it.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
            it.includeToolbar.toolLay.background = null
            it.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
            StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        }
        initList()
        setOnClick()
        getFindWholeWebList()
    }

    private fun initList() {
        if (SpUtil.getBoolean("MakeNewFrameWorkTag")) {
            sensitiveWeb = SpUtil.getInt("SensitiveWebsiteState", 0)
        }
        etContent = intent.getStringExtra("FindSearchContent").toString()
        fromPage = intent.getIntExtra("FindFromPage", 0)
        eId = intent.getStringExtra("FindDetailEid").orEmpty()
        detailCountry = intent.getStringExtra("FindDetailCountry").orEmpty()
        inflate.etSearch.setText(etContent)
        // The deep mining button only appears in selection mode.
        if (fromPage == 1) {
            inflate.tvDeep.visibility = View.VISIBLE
        }
        inflate.list.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.list.adapter = listAdapter
        //设置刷新样式
        inflate.list.setPullRefreshEnabled(true)
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setRefreshProgressStyle(22)
        inflate.list.setLoadingMoreProgressStyle(2)
        //监听
        inflate.list.setLoadingListener(this)
        listAdapter.setSensitiveState(sensitiveWeb)
        flagMap = EmoJiUtils.getNationalFlags()
        language = SpUtil.getCurrentLanguage(mContext)

        // Cached credentials are reused; otherwise they are requested, and the answer arrives
        // asynchronously in getOssTokenSuccess.
        if (DataHolder.getInstance().retrieveData("OssTokenData") != null) {
            oss = DataHolder.getInstance().retrieveData("OssTokenData") as (OssTokenResponse)
        } else {
            getUpLoadConfigure()
        }

        // Created once and not cancelable from outside; choosing a candidate name only writes it
        // into the search box and does not start a search.
        scanDialog = CardScanContentDialog(mActivity)
        //不可点击外部
        scanDialog?.setCancelable(false)
        scanDialog?.setCreateListener { name ->
            inflate.etSearch.setText(name)
        }
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        //切换国家
        inflate.tvWorld.setOnClickListener {
            // The picker is opened with -1 indices, and the FindCountrySelectEvent handler only
            // acts on tabIndex -1, which matches its reply to this screen.
            val intent = Intent(mContext, CountrySelectActivity::class.java)
            intent.putExtra("OuterPosition", -1)
            intent.putExtra("OuterTabIndex", -1)
            mContext.startActivity(intent)
        }
        //是否匹配已经输入文字
        inflate.llyMatch.setOnClickListener {
            // The icon shows the state that strict is about to switch to.
            if (strict) {
                inflate.ivMatch.setImageResource(R.mipmap.round_noclick)
            } else {
                inflate.ivMatch.setImageResource(R.mipmap.round_click)
            }
            strict = !strict
        }
        //跟进事件
        listAdapter.setOnItemClickListener(object : FindWholeWebAdapter.OnItemClickListener {
            // State 2 means the row is already followed, so the tap unfollows it by its atteId
            // (code 3); any other state follows it with the row's fields (code 2). keywords is
            // etContent, the last searched text, not what is in the box now.
            override fun onItemClickStarListener(position: Int, state: Int) {
                followIndex = position
                if (state == 2) {
                    //取消跟进
                    val map2: MutableMap<String, Any> = mutableMapOf()
                    map2["id"] = list[position].atteId
                    mPresenter.postNoResponseAsBody(3, map2, HttpManager.URLNoResponseAsBodyKey.getFindSeekDeleteFollow)
                } else {
                    //跟进
                    val map2: MutableMap<String, Any> = mutableMapOf()
                    map2["country"] = list[position].country
                    map2["description"] = list[position].description
                    map2["domain"] = list[position].domain
                    map2["employees"] = list[position].employees
                    map2["link"] = list[position].link
                    map2["searchId"] = list[position].id
                    map2["pageId"] = list[position].id
                    map2["pageImg"] = list[position].logo
                    map2["pageName"] = list[position].title
                    map2["pageType"] = "google"
                    map2["keywords"] = etContent
                    map2["profiles"] = list[position].profiles
                    mPresenter.postRequestObjectAsBody(2, map2, HttpManager.URLRequestObjectAsBodyKey.getFindWholeWebAddFollow)
                }
            }

            override fun onItemClickListener(position: Int) {
                // In normal mode a tap opens the detail screen; in selection mode it selects the
                // row.
                if (fromPage == 0) {
                    //归档
                    if (!isAdmin && !StringUtil.isBlank(list[position].custOwnerCtId) && list[position].custOwnerCtId != App.getConfig().ctId.toString()) {
                        ToastUtil.show(mContext, getString(R.string.find_archived_no_see))
                    } else {
                        val intent = Intent(mContext, FindDetailActivity::class.java)
                        val bundle = Bundle()
                        // Missing fields in the detail bean become "--" for the country names and
                        // empty strings for the rest.
                        val itemData = FindSeekListBean().FindSeekList()
                        itemData.is_atte = list[position].is_atte //是否跟进
                        itemData.atteId = if (StringUtil.isBlank(list[position].atteId)) "" else list[position].atteId //跟进id
                        itemData.is_deep = list[position].is_deep // 是否深入挖掘
                        itemData.is_cust = list[position].is_cust //是否归档
                        itemData.name = list[position].title //公司名字
                        itemData.domain = list[position].domain //主域
                        itemData.searchId = list[position].id //searchId
                        itemData.country = list[position].country ?: "--" //国家缩写
                        itemData.countrycn = list[position].countryCnName ?: "--" //国家中文名称
                        itemData.countryEn = list[position].countryEn ?: "--" //国家英文名称
                        itemData.eid = list[position].company?.companyId ?: "" //eid
                        itemData.link = list[position].link ?: "" //网址
                        itemData.picture = list[position].logo ?: "" //头像，logo
                        itemData.productdesc = list[position].description ?: "" //描述
                        itemData.employees = list[position].employees ?: ""
                        bundle.putSerializable("FindItemData", itemData)
                        bundle.putSerializable("FindItemStarProfiles", list[position].profiles)
                        intent.putExtras(bundle)
                        intent.putExtra("FindIntoDetail", 1)
                        intent.putExtra("FindDetailInput", etContent)
                        startActivity(intent)
                    }
                } else {
                    //切换选择状态
                    for (i in list.indices) {
                        list[i].isCheck = false
                        if (position == i) {
                            list[position].isCheck = !list[position].isCheck
                        }
                    }
                    listAdapter.notifyDataSetChanged()
                }
            }
        })
        //搜索
        inflate.tvSearch.setOnClickListener {
            // Blank text shows an alert and sends nothing; otherwise the text becomes etContent
            // and the search restarts at page 1 with a loading overlay.
            val content = inflate.etSearch.getText().trim().toString()
            if (StringUtil.isBlank(content)) {
                AlertFragmentDialog.Builder(mActivity)
                    .setContent(getString(R.string.mail_search_hint))
                    .setLeftBtnText("")
                    .setRightBtnText(getString(R.string.sheet_ok))
                    .setRightCallBack { }.build()
            } else {
                etContent = content
                from = 1
                App.loadingDefault(mActivity)
                getFindWholeWebList()
            }
        }

        //深入挖掘
        inflate.tvDeep.setOnClickListener { getFindCustomDeepCompany() }

        inflate.ivCamera.setOnClickListener {
            // The dialog is built once, but its listener is set again on every tap; choice 0 is
            // the gallery and choice 1 is the camera.
            if (cameraDialog == null) {
                val stringList = arrayListOf(getString(R.string.photo_gallery), getString(R.string.take_picture))
                cameraDialog = MoreListFillDialog(mContext, stringList)
                cameraDialog!!.setCancelable(true)
            }
            cameraDialog?.show()
            cameraDialog?.setCreateListener(object : MoreListFillDialog.ClickListenerInterface {
                override fun clickOK(position: Int) {
                    if (position == 0) {
                        // Without the permission, the same gallery picker is launched from the
                        // listener of the permission explanation dialog.
                        if (isGrantedPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                            startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
                        } else {
                            val dialog = RequestPermissionDialog(mActivity,
                                "文件读取权限说明",
                                "便于您使用该功能读取储存中的照片/名片，用于快速扫描识别照片/名片内容。",
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                getString(R.string.toast_show12))
                            dialog.setCancelable(false)
                            dialog.show()
                            dialog.setCreateListener {
                                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                                startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
                            }
                        }
                    } else if (position == 1) {
                        if (isGrantedPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                            // takePhoto gives the Uri the camera will write to; it is kept in
                            // imageUri for onActivityResult and for deleting the file when
                            // recognition fails.
                            imageUri = CardScanUtil.takePhoto(mContext)
                            if (imageUri != null) {
                                takePicture(imageUri, PHOTO_REQUEST)
                            }
                        } else {
                            val dialog = RequestPermissionDialog(mActivity,
                                "相机/存储访问权限说明",
                                "便于您使用该功能拍照并读取照片/名片，用于快速扫描识别照片/名片内容。",
                                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                "请前去设置打开相机/存储访问权限")
                            dialog.setCancelable(false)
                            dialog.show()
                            dialog.setCreateListener {
                                imageUri = CardScanUtil.takePhoto(mContext);
                                if (imageUri != null) {
                                    takePicture(imageUri, PHOTO_REQUEST)
                                }
                            }
                        }
                    }
                    // The choice dialog closes after either option, whether or not a permission
                    // dialog was shown.
                    cameraDialog?.dismiss()
                }
            })
        }
    }

    private fun getFindWholeWebList() {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["country"] = country
        map["countryCn"] = countryCn
        map["flagIcon"] = flagIcon
        map["hideCust"] = 0
        // With a country set, the page sent is one higher than from; for example, from = 1 with
        // country "US" sends page 2, while a global search sends page 1.
        map["page"] = if (StringUtil.isBlank(country)) from else from + 1
        map["pageSize"] = 10
        map["type"] = "google"
        // In selection mode the search is not recorded in the search history.
        if (fromPage == 1) {
            map["noSearchHistory"] = "1"
        }
        // A single keyword entry with relation "and" and the current strict flag is sent, along
        // with an empty exclude list.
        val multiKeywordList = ArrayList<Any>()
        val multiKeyWordList = FindHistoryRecordBean().FindHistoryList().MultiKeyWordList()
        multiKeyWordList.keyword = etContent
        multiKeyWordList.strict = strict
        multiKeyWordList.relation = "and"
        multiKeywordList.add(multiKeyWordList)
        map["multiKeywordList"] = multiKeywordList

        map["excludeKeywordList"] = ArrayList<String>()
        mPresenter.postRequestObjectAsBody(1, map, HttpManager.URLRequestObjectAsBodyKey.getFindWholeWebList)
    }

    /**
     * Uses the first selected row and does nothing if none is selected; the code 4 response then
     * starts the code 5 request.
     */
    private fun getFindCustomDeepCompany() {
        var item: FindWholeWebBean.WholeWebList? = null
        for (i in list.indices) {
            if (list[i].isCheck) {
                item = list[i]
                break
            }
        }
        if (item == null) return
        val domain = item.domain
        val link = item.link
        val searchId = item.id
        val map: MutableMap<String, Any> = mutableMapOf()
        // The country and companyId come from the intent extras, not from the selected row.
        map["country"] = detailCountry
        map["keywords"] = domain
        map["link"] = link
        map["type"] = "domain"
        map["searchId"] = searchId
        map["companyId"] = eId
        mPresenter.postRequestObjectAsBody(4, map, HttpManager.URLRequestObjectAsBodyKey.getFindCustomDeepCompany)
    }

    //获取OSS上传配置参数
    private fun getUpLoadConfigure() {
        // The header carries the company id and a flag, and the body wraps the company token; the
        // reply is tagged 808.
        val header: MutableMap<String, Any> = mutableMapOf()
        header["cId"] = App.getConfig().cid
        header["isNewArchCompany"] = true

        val map: MutableMap<String, Any> = mutableMapOf()
        val data = App.getConfig().comToken
        map["value"] = data
        uploadFilePresenter.getNewOssToken2(808, GsonUtils.GsonString(map), header)
    }

    /**
     * The response is an AES-encrypted JSON string, decrypted with ConfigUtil.AES_KEY; domain and
     * endpoint get a trailing slash, and a blank response leaves oss unchanged.
     */
    override fun getOssTokenSuccess(code: Int, response: Any?) {
        val encryption = response as String
        if (!StringUtil.isBlank(encryption)) {
            val json = GsonUtils.StringToGson(AESUtils.Decrypt(encryption, ConfigUtil.AES_KEY))
            oss.baseUrl = json["domain"].asString + "/"
            oss.endPoint = json["endpoint"].asString + "/"
            oss.bucket = json["bucket"].asString
            oss.accessKeyId = json["accessKeyId"].asString
            oss.accessKeySecret = json["accessKeySecret"].asString
            oss.securityToken = json["securityToken"].asString
            oss.storageType = json["storageType"].asString
        }
    }

    /**
     * Upload progress is not shown.
     */
    override fun uploadProgressSuccess(code: Int, size: Long, currentSize: Long) {}

    /**
     * A non-blank uploaded url goes to recognition as request 6, under a new loading overlay.
     */
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        if (!StringUtil.isBlank(url)) {
            App.loadingDefault(mActivity)
            cardScanPresenter.startToNewCardScan(6, url)
        }
    }

    override fun showLoading(content: String?, code: Int) {
        // List requests (code 1) show no overlay here; the search button shows one itself before
        // asking.
        if (code != 1) App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        // Both pull indicators are ended after every request; code 4 keeps the overlay because the
        // code 5 request follows straight away.
        inflate.list.refreshComplete()
        inflate.list.loadMoreComplete()
        if (code != 4) App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
        // When recognition fails, the image at imageUri, where the camera was told to write, is
        // deleted through the content resolver.
        if (code == 6 && imageUri != null) {
            val cr = mContext.contentResolver
            cr.delete(imageUri!!, null, null)
        }
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            1 -> {
                val data = GsonUtils.GsonToObject(response.toString(), FindWholeWebBean::class.java) as FindWholeWebBean
                listSize = data.count
                isAdmin = data.is_admin
                // A page 1 response replaces the rows; later pages are appended.
                if (from == 1) {
                    list.clear()
                }
                // In selection mode, new results start unselected.
                if (fromPage == 1) {
                    for (item in data.results) {
                        item.isCheck = false
                    }
                }
                list.addAll(data.results)
                listAdapter.setDataNotify(list, flagMap, fromPage, language)
                // The empty view appears only when no rows are loaded at all, across all pages.
                if (list.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.setImageResource(R.mipmap.no_bill)
                } else {
                    inflate.noData.visibility = View.GONE
                }
            }
            2 -> {
                val data = response as JsonObject
                ToastUtil.show(mContext, getString(R.string.find_added_follow))
                // is_atte 2 marks the row followed and 1 marks it not followed; the returned id is
                // stored so a later unfollow can send it.
                list[followIndex].is_atte = 2
                if (data.has("id") && !data["id"].isJsonNull) {
                    list[followIndex].atteId = data["id"].asString
                }
                listAdapter.notifyItemChanged(followIndex + 1)
            }
            3 -> {
                ToastUtil.show(mContext, getString(R.string.find_cancelled_follow))
                list[followIndex].is_atte = 1
                listAdapter.notifyItemChanged(followIndex + 1)
            }
            4 -> {
                val jsonObject = response as JsonObject
                // Step one of deep mining returns the domain, which is used right away for the
                // email-only request.
                domain = jsonObject["domain"].asString
                //进行深度挖掘
                val map: MutableMap<String, Any> = mutableMapOf()
                map["domain"] = domain
                mPresenter.postRequestObjectAsBody(5, map, HttpManager.URLRequestObjectAsBodyKey.getFindDeepEmailOnly)
            }
            5 -> {
                val data = response as JsonObject
                // Any earlier sticky FindDeepEvent is removed, and a normal event is then posted
                // with type 3, eId, the server's domain or else the step one domain, the id or "",
                // and the search text, before the screen closes.
                EventBus.getDefault().removeStickyEvent(EventUtils.FindDeepEvent::class.java)
                EventBus.getDefault().post(
                    EventUtils.FindDeepEvent(3,
                        eId,
                        if (!PatternUtil.isJsonBlank(data, "domain")) data.get("domain").asString else domain,
                        if (!PatternUtil.isJsonBlank(data, "id")) data.get("id").asString else "",
                        etContent))
                finish()
            }
            6 -> {
                App.hideLoading()
                // An empty candidate list shows the recognition error; otherwise the names are
                // copied and the dialog is shown from a posted main-thread task.
                val result = GsonUtils.GsonToObject(response.toString(), BusinessAiCardScanBean::class.java) as BusinessAiCardScanBean
                if (!ListUtils.isEmpty(result.custNameCandidates)) {
                    scanContentList.clear()
                    for (person in result.custNameCandidates) {
                        scanContentList.add(person)
                    }
                    Handler(Looper.getMainLooper()).post {
                        scanDialog?.show()
                        scanDialog?.setParameter(scanContentList, reduceUri)
                    }
                } else {
                    Handler(Looper.getMainLooper()).post {
                        ToastUtil.show(mContext, getString(R.string.find_recognition_error))
                    }
                }
            }
        }
    }

    private fun showScanDialog() {
        scanDialog?.show()
        scanDialog?.setParameter(scanContentList, reduceUri)
    }

    /**
     * Shows the server's message when there is one, otherwise the generic recognition error.
     */
    private fun showScanError(scanBean: BusinessCardScanNewBean) {
        val tip: String = if (!StringUtil.isBlank(scanBean.message)) {
            scanBean.message
        } else {
            getString(R.string.find_recognition_error)
        }
        ToastUtil.show(mContext, tip)
    }

    // 设置文本
    private fun setSearchText(string: String) {
        inflate.etSearch.setText(string)
    }

    //刷新
    override fun onRefresh() {
        from = 1
        getFindWholeWebList()
    }

    //加载更多
    override fun onLoadMore() {
        // from is increased before the check; for example, with 20 rows loaded of 25, from goes
        // from 2 to 3 and that page is requested, while at 25 of 25 only the indicator is stopped.
        from += 1
        if (list.size < listSize) {
            getFindWholeWebList()
        } else {
            inflate.list.loadMoreComplete()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A gallery result carries the picked image in data.data; the handling is posted so the
        // loading overlay appears first.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && resultCode == Activity.RESULT_OK
        ) {
            if (data != null && data.data != null) {
                App.loadingDefault(mActivity)
                Handler(Looper.getMainLooper()).post {
                    handlePicture(data.data!!, 0)
                }
            }
        } else if (requestCode == PHOTO_REQUEST && resultCode == Activity.RESULT_OK &&
            imageUri != null) {
            App.loadingDefault(mActivity)
            Handler(Looper.getMainLooper()).post {
                handlePicture(imageUri!!, 1)
            }
        }
    }

    /**
     * type is 0 for the gallery and 1 for the camera, passed on as a boolean to
     * saveBitmap2SelfDirectroy.
     */
    private fun handlePicture(uri: Uri, type: Int) {
        reduceUri = uri
        val fullBitmap = UpLoadPictureUtils.uriToBitmap(mContext, uri)
        // The image is compressed before saving, and the smaller copy is the one uploaded.
        val reduceBitmap = BitmapUtil.compressByQuality(fullBitmap, 3 * 1024)
        val file = CardScanUtil.takePhotoFile(mContext)
        CardScanUtil.saveBitmap2SelfDirectroy(mContext, reduceBitmap!!, file, type != 0)
        val cardScanPath = file.absolutePath
        if (file != null) {
            // The upload runs on a separate thread using the current oss credentials; its result
            // returns through uploadImageSuccess, which starts recognition.
            object : Thread() {
                override fun run() {
                    uploadFilePresenter.uploadImage(0, oss, cardScanPath)
                }
            }.start()
        }
    }

    /**
     * 拍照
     */
    private fun takePicture(imageUri: Uri?, requestCode: Int) {
        val intent = Intent()
        // 对目标应用临时授权该Uri所代表的文件
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE//照相的Action
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    //切换国家事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindCountrySelectEvent) {
        //过滤外层的事件
        val tabIndex = event.tabIndex
        val name = event.name
        val code = event.code
        val flagIcon = event.flagIcon
        // Only whole-list selections (tabIndex -1, as sent from this screen) are applied; the
        // button shows the flag if known, else a globe, and the new filter takes effect on the
        // next search.
        if (tabIndex == -1) {
            //整个国家筛选
            if (flagMap.containsKey(code)) {
                inflate.tvWorld.text = "${flagMap[code].toString()}  $name"
            } else {
                inflate.tvWorld.text = "🌏  $name"
            }
            country = code
            countryCn = name
            this.flagIcon = flagIcon
        }
    }

    //跟进状态事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindDetailDoStarEvent) {
        // Only events for page 1 are applied; the row whose id equals the event's eId is updated,
        // and the search stops at the first match.
        if (event.page == 1) {
            val state = event.state
            val atteId = event.atteId
            val eId = event.eId
            for (i in list.indices) {
                if (eId == list[i].id) {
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
    }

    //归档事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.FindListAddCustomEvent) {
        // Marks the matching row archived and redraws only that row.
        if (event.page == 1) {
            val eId = event.eId
            for (i in list.indices) {
                if (eId == list[i].id) {
                    list[i].is_cust = 1
                    listAdapter.notifyItemChanged(i + 1)
                    break
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //解除订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
