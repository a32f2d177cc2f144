/*
 * Lets the user view or build a location check-in: an address plus photos, read from the intent
 * and handed back through an EventBus event on submit. In edit mode (page index 0) the photo list
 * ends with an entry whose URL is blank, which serves as the add slot. Adding, deleting and
 * uploading keep that slot only while the list holds fewer than three real photos. Photos come
 * from WatermarkPhotoActivity and are uploaded with storage credentials fetched in loadData. Each
 * photo is inserted before the slot when the upload presenter reports success. The reload button
 * reads the device location and names it with the platform Geocoder for results in China, or else
 * through the geocoding presenter, whose reply arrives in onSuccess with code 1.
 */
package com.fm.mxemail.views.custom.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.BaseView
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivityNewLocationPhotoBinding
import com.fm.mxemail.dialog.LocationTipDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.LocationUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.custom.contract.LocationGeocodingContract
import com.fm.mxemail.views.custom.presenter.LocationGeocodingPresenter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.fm.mxemail.views.workbench.activity.GalleryActivity
import com.fm.mxemail.views.workbench.adapter.WriteLogLocationPicAdapter
import com.fm.mxemail.widget.watermark.CaptureLayout
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Callbacks from the default, upload and geocoding presenters all land on this instance. They are
 * told apart by their code argument.
 */
class NewLocationPhotoActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View, LocationGeocodingContract.View {
    private val inflate by lazy { ActivityNewLocationPhotoBinding.inflate(layoutInflater) }
    private val uploadFilePresenter by lazy { UploadFilePresenter(this) }
    private val geocodingPresenter by lazy { LocationGeocodingPresenter(this) }

    private var fileUrl = "" // 图片链接
    private var pointName = "" // 地点名称       上传的时候需要
    var pointAddress = "" // 地点地址
    /**
     * This list is shared by the adapter, the gallery launch, the upload callback and submit. In
     * edit mode its last entry is normally the blank add slot.
     */
    private var fileList = ArrayList<FileResponse>()
    private val adapter = WriteLogLocationPicAdapter()
    var waLon = "" // 经度
    var waLat = "" // 纬度
    private var imagePath: String? = null
    /**
     * Filled in by getOssTokenSuccess. An upload started before that reply uses the object as
     * constructed. uploadImageSuccess relies on baseUrl's length to cut the storage key out of the
     * returned URL.
     */
    private val oss = OssTokenResponse()
    private var previewType = 0 // 1为图片
    /**
     * Set from the intent. With 1 the add slot is not created, editing is off in the adapter, and
     * the submit and reload buttons are hidden.
     */
    private var pageIndex = 0 // 0 定位， 1 查看

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // 设置全屏不留状态栏的空余
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        initData()
        setOnClick()
        // 获取oss配置
        getUpLoadConfigure()
    }

    private fun initData() {
        pageIndex = intent.getIntExtra("LocationPageIndex", 0)
        // The string templates turn a missing extra into the text "null", so these fields never
        // hold a Kotlin null.
        waLat = "${intent.getStringExtra("LocationLat")}"
        waLon = "${intent.getStringExtra("LocationLon")}"
        pointName = "${intent.getStringExtra("LocationPointName")}"
        pointAddress = "${intent.getStringExtra("LocationPointAddress")}"

        inflate.tvAddress.text = pointAddress

        // The extra must be present and be a list of FileResponse. Exactly three photos are used
        // as-is with no add slot. Shorter lists are copied, and in edit mode they get a blank
        // entry; for example, one photo becomes [photo, blank].
        val files = intent.getSerializableExtra("LocationFiles") as ArrayList<FileResponse>
        if (files.size == 3) {
            fileList = files
        } else {
            fileList.addAll(files)
            if (pageIndex == 0) {
                // 最后一位未空
                val fa = FileResponse()
                fa.url = ""
                fileList.add(fa)
            }
        }
        inflate.rvPic.layoutManager = GridLayoutManager(mContext, 3)
        inflate.rvPic.adapter = adapter

        // The second argument tells the adapter whether delete and add actions are enabled.
        adapter.setDataNotify(fileList, pageIndex == 0)

        if (pageIndex == 1) {
            inflate.tvHeader.text = getString(R.string.location_detail)
            inflate.tvSubmit.visibility = View.GONE
            inflate.tvReload.visibility = View.GONE
        }
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }

        // 点击事件
        adapter.setOnItemClickListener(object : WriteLogLocationPicAdapter.OnItemClickListener {
            override fun onItemLookListener(name: String, url: String, position: Int) {
                val intent = Intent(mContext, GalleryActivity::class.java)
                val bundle = Bundle()
                // The gallery gets the photos without the trailing blank slot, so [a, b, blank] is
                // sent as [a, b]. Outside edit mode, or when the last entry has a URL, the whole
                // list is sent.
                if (fileList.size <= 4 && pageIndex == 0 && fileList.isNotEmpty() && StringUtil.isBlank(fileList.last().url)) {
                    val list = ArrayList<FileResponse>()
                    list.addAll(fileList.subList(0, fileList.size - 1))
                    bundle.putSerializable("GalleryTools", list)
                } else {
                    bundle.putSerializable("GalleryTools", fileList)
                }
                // Positions of 3 or more open the gallery at its first image.
                if (position < 3) {
                    bundle.putInt("CurrentGalleryIndex", position)
                } else {
                    bundle.putInt("CurrentGalleryIndex", 0)
                }
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            }

            override fun onItemDeleteListener(position: Int, key: String) {
                // Deleting from a full list restores the add slot: [a, b, c] minus b gives [a, c],
                // whose last URL is set, so it becomes [a, c, blank]. [a, b, blank] minus a stays
                // [b, blank].
                fileList.removeAt(position)
                if (fileList.size == 2 && !StringUtil.isBlank(fileList.last().url)) {
                    // 添加默认图片
                    val fa = FileResponse()
                    fa.url = ""
                    fileList.add(fa)
                }

                adapter.setDataNotify(fileList, true)
            }

            override fun onItemAddListener(position: Int) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), object : PermissionsListener {
                    override fun onGranted() {
                        val pointRealAddress = StringBuilder()
                        // Addresses longer than 20 characters are split onto two lines at
                        // character 20 for the watermark. The address extra is a single space, so
                        // only this text appears.
                        if (pointAddress.length > 20) {
                            pointRealAddress.append(pointAddress.substring(0, 20))
                            pointRealAddress.append("\n")
                            pointRealAddress.append(pointAddress.substring(20))
                        } else {
                            pointRealAddress.append(pointAddress)
                        }
                        val intent = Intent(mContext, WatermarkPhotoActivity::class.java)
                        intent.putExtra("type", CaptureLayout.BUTTON_STATE_ONLY_CAPTURE)
                        intent.putExtra("PhotoPointName", pointRealAddress.toString())
                        intent.putExtra("PhotoPointAddress", " ")
                        // onActivityResult does not check this request code. It relies on the
                        // result code and the returned type extra.
                        startActivityForResult(intent, 1001)
                    }

                    override fun onDenied(deniedPermissions: List<String?>, isNeverAsk: Boolean) {
                        ToastUtil.show(mContext, getString(R.string.toast_show5))
                    }
                })
            }
        })

        // 重新获取位置信息
        inflate.tvReload.setOnClickListener {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), object : PermissionsListener {
                override fun onGranted() {
                    // With location services off, only the tip dialog appears. If showLocation
                    // returns null, nothing changes and no loading indicator is shown.
                    if (LocationUtils.isOPen(mContext)) {
                        val location = LocationUtils.getInstance(mContext).showLocation()
                        if (location != null) {
                            waLat = location.latitude.toString()
                            waLon = location.longitude.toString()
                            inflate.tvAddress.text = ""

                            // This loading indicator is hidden by the Geocoder branch or the catch
                            // in handleLocation, or, for the fallback request, by onSuccess or
                            // showErrorMsg with code 1.
                            App.loadingDefault(mActivity)
                            handleLocation(location)
                        }
                    } else {
                        val dialog = LocationTipDialog(mContext)
                        dialog.setCancelable(true)
                        dialog.show()
                    }
                }

                override fun onDenied(deniedPermissions: List<String?>, isNeverAsk: Boolean) {
                    ToastUtil.show(mContext, getString(R.string.open_location_permission))
                }
            })
        }

        // 提交
        inflate.tvSubmit.setOnClickListener {
            // In edit mode with no photos, the list holds only the blank slot, which the size
            // check of 1 catches.
            if (StringUtil.isBlank(pointAddress)) {
                ToastUtil.show(mContext, getString(R.string.location_address_not_empty))
            } else if (fileList.size == 1) {
                ToastUtil.show(mContext, getString(R.string.upload_least_one_image))
            } else {
                if (fileList.isNotEmpty()) {
                    // Blank slots are stripped so only uploaded photos are posted. Any earlier
                    // sticky copy of this event type is cleared before the normal post.
                    fileList.removeAll { StringUtil.isBlank(it.url) }
                }
                EventBus.getDefault().removeStickyEvent(EventUtils.CustomLocationMessageEvent::class.java)
                EventBus.getDefault().post(EventUtils.CustomLocationMessageEvent(waLat, waLon, pointName, pointAddress, fileList))
                finish()
            }
        }
    }

    // 获取oss配置
    private fun getUpLoadConfigure() {
        // The company id and flag go in one map and the company token, serialized as JSON, in the
        // other. The reply comes to getOssTokenSuccess.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["cId"] = App.config.cid
        map["isNewArchCompany"] = true
        val map3: MutableMap<String, Any> = LinkedHashMap()
        map3["value"] = App.config.comToken
        uploadFilePresenter.getNewOssToken2(808, GsonUtils.GsonString(map3), map)
    }

    override fun getOssTokenSuccess(code: Int, response: Any?) {
        // The reply is an encrypted string. It is decrypted with ConfigUtil.AES_KEY, parsed, and
        // copied into oss, with a slash appended to domain and endpoint. A blank reply leaves oss
        // untouched.
        val responseData = response as String
        if (!StringUtil.isBlank(responseData)) {
            val json = GsonUtils.StringToGson(AESUtils.Decrypt(responseData, ConfigUtil.AES_KEY))
            oss.baseUrl = json["domain"].asString + "/"
            oss.endPoint = json["endpoint"].asString + "/"
            oss.bucket = json["bucket"].asString
            oss.accessKeyId = json["accessKeyId"].asString
            oss.accessKeySecret = json["accessKeySecret"].asString
            oss.securityToken = json["securityToken"].asString
            oss.storageType = json["storageType"].asString
        }
    }

    // 上传图片
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        val response = FileResponse()
        response.name = name
        // Size may arrive as a decimal string: "2048.0" becomes 2048.0, then 2048, then "2048".
        response.size = size!!.toDouble().toLong().toString()
        response.url = url
        // The storage key is the URL minus its first baseUrl.length characters. With a
        // 10-character baseUrl, the first 10 characters are dropped.
        val key = url!!.substring(oss.baseUrl.length)
        response.ossKey = key
        fileUrl = response.url

        // The new photo goes before the last entry, the add slot. [a, b, blank] becomes [a, b, c,
        // blank], size 4 with a blank last entry, so the slot is dropped to leave [a, b, c].
        fileList.add(fileList.size - 1, response)
        if (fileList.size > 3 && StringUtil.isBlank(fileList.last().url)) {
            fileList.removeLast()
        }
        adapter.setDataNotify(fileList, true)
    }

    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any?>?, query: MutableMap<String, Any?>?) {
        // Code 1 is the geocoding request issued by handleLocation when the platform Geocoder
        // gives no Chinese result.
        if (code == 1) {
            App.hideLoading()
            response as JsonObject
            // 获取地点
            if (!PatternUtil.isJsonBlank(response, "items", 3)) {
                // Only the first item's title is used. It replaces pointName, pointAddress and the
                // displayed text.
                val asJsonObject = response["items"].asJsonArray[0].asJsonObject
                if (!PatternUtil.isJsonBlank(asJsonObject, "title")) { // 地址名称
                    pointName = asJsonObject["title"].asString
                    pointAddress = pointName
                    inflate.tvAddress.text = pointName
                }
            }
        }
    }

    override fun showLoading(content: String, code: Int) {
    }

    override fun stopLoading(code: Int) {
    }

    override fun showErrorMsg(msg: String, code: Int) {
        // A failed geocoding request (code 1) ends the loading that onSuccess would have hidden.
        if (code == 1) App.hideLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                // Only RESULT_OK is handled, and data is then required. Only a returned capture
                // type starts an upload, using oss as it stands at that moment.
                val intExtra = data!!.getIntExtra("type", 0)
                if (intExtra == CaptureLayout.BUTTON_STATE_ONLY_CAPTURE) {
                    previewType = 1
                    imagePath = data.getStringExtra("image_path")
                    LG.e("图片保存路径：$imagePath")
                    // 上传图片
                    if (imagePath != null) {
                        uploadFilePresenter.uploadImage(0, oss, imagePath!!)
                    }
                }
            }
        }
    }

    // 通过经纬度获取地址
    fun handleLocation(location: Location) {
        // getFromLocation blocks, so it runs on a new thread. The loading indicator and the
        // address view are updated through posts to the main looper.
        val coder = Geocoder(mContext, Locale.getDefault())
        Thread {
            try {
                val result = try { coder.getFromLocation(location.latitude, location.longitude, 1) } catch (e: Exception) { e.printStackTrace(); null }
                // A Geocoder exception, an empty result or a non-CN country code all go to the
                // else branch. That branch sends "lat,lon" with limit 1 and the key to the
                // geocoding presenter.
                if (result?.firstOrNull()?.countryCode == "CN") {
                    // 关闭加载
                    Handler(Looper.getMainLooper()).post {
                        App.hideLoading()
                    }
                    
                    pointAddress = result[0].getAddressLine(0).toString()
                    // A missing feature name leaves pointName empty, while pointAddress still
                    // takes the first address line.
                    pointName = if (result[0].featureName != null) {
                        result[0].featureName
                    } else {
                        ""
                    }
                    // 视图只能在主线程更新
                    Handler(Looper.getMainLooper()).post {
                        inflate.tvAddress.text = pointAddress
                    }
                } else {
                    val map: MutableMap<String, Any?> = LinkedHashMap()
                    map["at"] = "${location.latitude},${location.longitude}"
                    map["limit"] = 1
                    map["apiKey"] = ConfigUtil.HERE_LOCATION_KEY
                    geocodingPresenter.getHereMapLocationGeocoding(1, map)
                }
            } catch (e: Exception) {
                // Any exception thrown in the try block, including one from the fallback request,
                // ends here and hides the loading indicator.
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post {
                    App.hideLoading()
                }
            }
        }.start()
    }

    /**
     * Adds nothing beyond the base class's teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
