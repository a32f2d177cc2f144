/*
 * A keyword search screen for buyers that shows up to five recent history records and can fill its
 * search box from a recognised business card or photo. loadData sets up the list, loads the
 * storage credentials from DataHolder or requests new ones, wires the clicks and asks for history.
 * A picked or captured picture goes through onActivityResult to handlePicture, which saves and
 * uploads it with those credentials. uploadImageSuccess then starts card recognition, and
 * onSuccess flag 2 shows the candidate names in scanDialog. Every search, whether typed, from
 * history or from the next button, opens FindWholeWebActivity with the text in the
 * "FindSearchContent" extra.
 */
package com.fm.mxemail.views.find.fragment

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.FragmentFindBuyerBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.CardScanContentDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.BusinessAiCardScanBean
import com.fm.mxemail.model.bean.FindHistoryRecordBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.BitmapUtil
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.UpLoadPictureUtils
import com.fm.mxemail.views.custom.contract.NewCardScanContract
import com.fm.mxemail.views.custom.presenter.NewCardScanPresenter
import com.fm.mxemail.views.find.activity.FindWholeWebActivity
import com.fm.mxemail.views.find.adapter.FindHistoryRecordAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import java.io.File

/**
 * Three presenters report back to this one view, each through its own contract, and callbacks are
 * told apart by number: history uses 1, card scan uses 2, image upload uses 0 and the token
 * request uses 808.
 */
class FindBuyerFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View,
    NewCardScanContract.View, UploadFileContract.View {

    /**
     * getLayoutId returns this binding's root, so every view reference in the fragment points into
     * that same inflated layout.
     */
    private val inflate by lazy { FragmentFindBuyerBinding.inflate(layoutInflater) }
    private val cardScanPresenter by lazy { NewCardScanPresenter(this) }
    private val uploadFilePresenter by lazy { UploadFilePresenter(this) }
    /**
     * Holds the picture last passed to handlePicture, so that scanDialog can show it next to the
     * recognised names.
     */
    private var reduceUri: Uri? = null
    /**
     * handlePicture uploads with these credentials; they are filled from DataHolder in initList or
     * by getOssTokenSuccess.
     */
    private var oss = OssTokenResponse()
    /**
     * Only ever appended to, at most five entries per history response, and always passed whole to
     * listAdapter.
     */
    private var list = ArrayList<FindHistoryRecordBean.FindHistoryList>()
    private var listAdapter = FindHistoryRecordAdapter()
    private var scanDialog: CardScanContentDialog? = null

    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * initList comes first, so the adapter is attached and the credentials are loaded before the
     * history request can answer in onSuccess flag 1.
     */
    override fun loadData() {
        initList()
        setOnClick()
        getFindHistoryRecord()
    }

    private fun initList() {
        inflate.rv.layoutManager = LinearLayoutManager(mContext)
        inflate.rv.adapter = listAdapter

        // When DataHolder has no stored token, a new one is requested; the reply fills only this
        // fragment's oss and is not stored back in the code shown here.
        if (DataHolder.getInstance().retrieveData("OssTokenData") != null) {
            oss = DataHolder.getInstance().retrieveData("OssTokenData") as OssTokenResponse
        } else {
            getUpLoadConfigure()
        }

        scanDialog = CardScanContentDialog(mActivity)
        scanDialog?.setCancelable(false)

        // The candidate name the user picks in the dialog replaces whatever is in the search box.
        scanDialog?.setCreateListener {
            inflate.etSearch.setText(it)
        }
    }

    private fun setOnClick() {
        inflate.tvSearch.setOnClickListener {
            // The text is trimmed first, so input of only spaces counts as blank and shows an
            // alert with just an OK button, since the left button text is empty.
            val content = inflate.etSearch.text.trim().toString()
            if (StringUtil.isBlank(content)) {
                AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                    .setContent(getString(R.string.mail_search_hint))
                    .setLeftBtnText("").setRightBtnText(getString(R.string.sheet_ok))
                    .setRightCallBack {
                    }
                    .build()
            } else {
                val intent = Intent(mContext, FindWholeWebActivity::class.java)
                intent.putExtra("FindSearchContent", content)
                startActivity(intent)
            }
        }

        inflate.tvNext.setOnClickListener {
            // Searches for the first keyword of the first history record; tvNext is made visible
            // only when a history response holds entries.
            val key =
                list[0].multiKeywordList[0].keyword
            val intent = Intent(mContext, FindWholeWebActivity::class.java)
            intent.putExtra("FindSearchContent", key)
            startActivity(intent)
        }

        listAdapter.setOnItemClickListener(object : FindHistoryRecordAdapter.OnItemClickListener {
            override fun onItemClickListener(name: String) {
                val intent = Intent(mContext, FindWholeWebActivity::class.java)
                intent.putExtra("FindSearchContent", name)
                startActivity(intent)
            }
        })

        inflate.ivCamera.setOnClickListener {
            // The dialog is built once and reused, but its listener is set again on every click,
            // replacing the one set before.
            if (cameraDialog == null) {
                val list = arrayListOf(
                    getString(R.string.photo_gallery),
                    getString(R.string.take_picture)
                )
                cameraDialog = MoreListFillDialog(mContext, list)
                cameraDialog!!.setCancelable(true)
            }
            cameraDialog?.show()
            cameraDialog?.setCreateListener(object : MoreListFillDialog.ClickListenerInterface {
                override fun clickOK(position: Int) {
                    // Position 0 is the gallery and position 1 is the camera, in the same order as
                    // the options list built above.
                    if (position == 0) {
                        // With permission granted the picker opens at once; otherwise
                        // RequestPermissionDialog explains the need, and its create listener
                        // starts the same picker.
                        if (isGrantedPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                            val photoPickerIntent =
                                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            photoPickerIntent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*"
                            )
                            // The picked image comes back in onActivityResult under
                            // REQUEST_CODE_FILE_CHOOSER.
                            startActivityForResult(photoPickerIntent, REQUEST_CODE_FILE_CHOOSER)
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
                            dialog.setCreateListener() {
                                val photoPickerIntent =
                                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                photoPickerIntent.setDataAndType(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*"
                                )
                                startActivityForResult(photoPickerIntent, REQUEST_CODE_FILE_CHOOSER)
                            }
                        }
                    } else if (position == 1) {
                        if (isGrantedPermissions(
                                arrayOf(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            )
                        ) {
                            // The target URI is kept in the field because onActivityResult reads
                            // the photo from it; a null URI means the camera is never opened.
                            imageUri = CardScanUtil.takePhoto(mContext)
                            if (imageUri != null) {
                                takePicture(imageUri, PHOTO_REQUEST)
                            }
                        } else {
                            val dialog = RequestPermissionDialog(
                                mActivity,
                                "相机/存储访问权限说明",
                                "便于您使用该功能拍照并读取照片/名片，用于快速扫描识别照片/名片内容。",
                                arrayOf<String>(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ),
                                "请前去设置打开相机/存储访问权限"
                            )
                            dialog.setCancelable(false)
                            dialog.show()
                            dialog.setCreateListener() {
                                imageUri = CardScanUtil.takePhoto(mContext)
                                if (imageUri != null) {
                                    takePicture(imageUri, PHOTO_REQUEST)
                                }
                            }
                        }
                    }
                    // Closes the chooser after either option has been started.
                    cameraDialog?.dismiss()
                }
            })
        }
    }

    private fun getFindHistoryRecord() {
        // Asks for the first page of ten records for the current ctId from source "google", with
        // empty time range and keyword; the reply arrives in onSuccess flag 1.
        val objectMap = HashMap<String, Any>()
        objectMap["searchCtId"] = App.config.ctId
        objectMap["source"] = "google"
        objectMap["startTime"] = ""
        objectMap["endTime"] = ""
        objectMap["keyword"] = ""
        objectMap["page"] = 1
        objectMap["pageSize"] = 10

        mPresenter.getRequestObjectAsQuery(
            1,
            objectMap,
            HttpManager.URLRequestObjectAsQueryMap.getFindHistoryRecord
        )
    }

    //重新获取token的接口*
    private fun getUpLoadConfigure() {
        // cId goes in as a query map, while comToken is wrapped as {"value": token} and sent as a
        // JSON string; the reply comes to getOssTokenSuccess.
        val cIdObjectMap: MutableMap<String, Any> = LinkedHashMap()
        cIdObjectMap["cId"] = App.config.cid
        cIdObjectMap["isNewArchCompany"] = true

        val encryKeyObjectMap: MutableMap<String, Any> = LinkedHashMap()
        encryKeyObjectMap["value"] = App.config.comToken

        uploadFilePresenter.getNewOssToken2(808, GsonUtils.GsonString(encryKeyObjectMap), cIdObjectMap)
    }

    override fun getOssTokenSuccess(flag: Int, response: Any?) {
        // The reply is an AES-encrypted string that is decrypted with ConfigUtil.AES_KEY and
        // parsed as JSON. domain and endpoint each get a trailing slash, so a domain of "a.b"
        // becomes "a.b/". A blank reply leaves oss as it was.
        val ossToken = response as String
        if (!StringUtil.isBlank(ossToken)) {
            val json = GsonUtils.StringToGson(AESUtils.Decrypt(ossToken, ConfigUtil.AES_KEY))
            oss.baseUrl = json["domain"].asString + "/"
            oss.endPoint = json["endpoint"].asString + "/"
            oss.bucket = json["bucket"].asString
            oss.accessKeyId = json["accessKeyId"].asString
            oss.accessKeySecret = json["accessKeySecret"].asString
            oss.securityToken = json["securityToken"].asString
            oss.storageType = json["storageType"].asString
        }
    }

    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {}

    /**
     * A blank URL means nothing is sent for recognition and the loading is hidden. Otherwise
     * loading is shown here and hidden in onSuccess flag 2 or showErrorMsg code 2.
     */
    override fun uploadImageSuccess(code: Int, url: String?, urlThump: String?, fileName: String?) {
        if (!StringUtil.isBlank(url)) {
            App.loadingDefault(mActivity as Activity)
            cardScanPresenter.startToNewCardScan(2, url)
        } else {
            App.hideLoading()
        }
    }

    override fun showLoading(content: String?, code: Int) {}

    /**
     * Every error shows a toast; only the upload and recognition codes end the loading.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        // The upload reports its failures under UPLOAD_IMAGE or GET_OSS_TOKEN, not under the
        // code 0 it was started with; they end the loading shown after the pick.
        if (code == UploadFilePresenter.UPLOAD_IMAGE || code == UploadFilePresenter.GET_OSS_TOKEN) {
            App.hideLoading()
        }
        // Code 2 is a failed card recognition. The captured photo is deleted through the content
        // resolver, but only when imageUri is set, and gallery picks clear it so the user's own
        // picture is kept.
        if (code == 2) {
            App.hideLoading()
            if (imageUri != null) {
                val resolver: ContentResolver = mContext.contentResolver
                resolver.delete(imageUri!!, null, null)
            }
        }
        ToastUtil.showToast(msg)
    }

    override fun stopLoading(code: Int) {}

    override fun onSuccess(response: Any?, flag: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (flag) {
            1 -> {
                val bean = GsonUtils.GsonToObject(response.toString(), FindHistoryRecordBean::class.java)
                // An empty list leaves all three views as they were. With eight records, for
                // example, subList(0, 5) appends only the first five.
                if (bean.list.size > 0) {
                    inflate.tvNext.visibility = View.VISIBLE
                    inflate.llyHistory.visibility = View.VISIBLE
                    inflate.tvTip.visibility = View.GONE
                    if (bean.list.size > 5)
                        list.addAll(bean.list.subList(0, 5))
                    else
                        list.addAll(bean.list)
                    listAdapter.setDataNotify(list, 0)
                }
            }
            2 -> {
                App.hideLoading()
                App.hideLoading()
                // scanContentList is cleared before copying, so the dialog shows only the latest
                // scan's candidates together with reduceUri.
                val bean = GsonUtils.GsonToObject(response.toString(), BusinessAiCardScanBean::class.java)
                if (!ListUtils.isEmpty(bean.custNameCandidates)) {
                    scanContentList.clear()
                    for (content in bean.custNameCandidates) {
                        scanContentList.add(content)
                    }
                    Handler(Looper.getMainLooper()).post {
                        scanDialog?.show()
                        scanDialog?.setParameter(scanContentList, reduceUri)
                    }
                } else {
                    // A scan with no candidate names shows only a recognition-error toast.
                    Handler(Looper.getMainLooper()).post {
                        ToastUtil.show(
                            mContext,
                            getString(R.string.find_recognition_error)
                        )
                    }
                }
            }
        }
    }

    private var cameraDialog: MoreListFillDialog? = null
    /**
     * Camera output target, or null after a gallery pick; showErrorMsg code 2 deletes whatever it
     * points at.
     */
    private var imageUri: Uri? = null
    /**
     * Request code for the gallery picker result.
     */
    private val REQUEST_CODE_FILE_CHOOSER = 1
    /**
     * Request code for the camera capture result.
     */
    private val PHOTO_REQUEST = 2
    private val scanContentList = ArrayList<String>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A gallery pick clears imageUri and shows loading, then posts handlePicture with index 0
        // so it runs after this callback has returned.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && resultCode == Activity.RESULT_OK) {
            if (data != null && data.data != null) {
                imageUri = null
                App.loadingDefault(mActivity as Activity)
                Handler(Looper.getMainLooper()).post {
                    handlePicture(data.data!!, 0)
                }
            }
        } else if (requestCode == PHOTO_REQUEST && resultCode == Activity.RESULT_OK) {
            // The camera writes to the URI given as EXTRA_OUTPUT, so the stored imageUri, not
            // data, is passed with index 1.
            if (imageUri != null) {
                App.loadingDefault(mActivity as Activity)
                Handler(Looper.getMainLooper()).post {
                    handlePicture(imageUri!!, 1)
                }
            }
        }
    }

    /**
     * Decodes the URI to a bitmap, compresses it with compressByQuality(bm, 3072), and saves it to
     * the file from CardScanUtil.takePhotoFile. The last argument is true for camera shots (index
     * 1) and false for gallery picks (index 0). The saved file's path is then uploaded with code
     * 0, and the result arrives in uploadImageSuccess or showErrorMsg.
     */
    private fun handlePicture(data: Uri, index: Int) {
        reduceUri = data
        var cardScanPath: String
        var bm: Bitmap? = UpLoadPictureUtils.uriToBitmap(mContext, data)
        bm = BitmapUtil.compressByQuality(bm, 3072)
        val dir: File = CardScanUtil.takePhotoFile(mContext)
        CardScanUtil.saveBitmap2SelfDirectroy(
            mContext, bm!!, dir,
            !(index == 0)
        )
        cardScanPath = dir.absolutePath
        if (dir != null) {
            // The upload runs on its own thread so the network work stays off the main thread.
            object : Thread() {
                override fun run() {
                    uploadFilePresenter.uploadImage(0, oss, cardScanPath)
                }
            }.start()
        }
    }

    private fun takePicture(imageUri: Uri?, activityRequest: Int) { //跳转相机
        val intent = Intent()
        //拍照完之后直接保存到uri这个路径中, 然后就可以拿着这个路径的数据了
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //给URI添加读权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION) //给URI添加写权限
        }
        // Sets ACTION_IMAGE_CAPTURE and puts imageUri in EXTRA_OUTPUT, so the camera app writes
        // the full image there instead of returning it in the result intent.
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // The result comes back to onActivityResult under activityRequest, which is PHOTO_REQUEST
        // in both callers.
        startActivityForResult(intent, activityRequest)
    }

}
