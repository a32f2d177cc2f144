/*
 * Shows a bundled HTML map page in a WebView where the user confirms a position and attaches
 * photos, and links that page to native camera capture and file upload. On start it reads
 * coordinates, point name and address, and existing files from the intent, loads the page, and
 * asks the upload presenter for storage credentials. When the page finishes loading, the
 * main-thread handler pushes the initial map state into the page script. The page calls back
 * through "MxNative" to open the watermark camera, re-send the position, or submit. Captures are
 * uploaded with the decrypted credentials, each new URL is sent back to the page, and on submit
 * the chosen files and point data are posted as an EventBus event before the screen closes.
 */
package com.fm.mxemail.views.custom.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivityLocationPhotoBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.fm.mxemail.widget.watermark.CaptureLayout
import com.google.gson.Gson
import com.google.gson.JsonObject

import org.greenrobot.eventbus.EventBus

/**
 * Serves two presenters: mPresenter for the default contract, and uploadFilePresenter, whose
 * results come back through getOssTokenSuccess and uploadImageSuccess.
 */
class LocationPhotoActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View {
    /**
     * Created lazily on first access, which happens in getLayoutId when the base class builds the
     * view, so every later use shares this one binding.
     */
    private val inflate: ActivityLocationPhotoBinding by lazy { ActivityLocationPhotoBinding.inflate(layoutInflater) }
    private var previewType = 0
    private var isgone: Boolean = false
    /**
     * Kept as strings and sent to the page as [lon, lat], longitude first; a submit from the page
     * can overwrite both.
     */
    private var waLat: String = ""
    private var waLon: String = ""
    var pointName: String = ""
    var pointAddress: String = ""
    /**
     * Any nonzero value makes the page open in detail mode through the isDetailPage flag of
     * message 2.
     */
    private var pageIndex: Int = 0
    /**
     * Holds only the most recent upload's URL; message 3 sends this single entry, not the whole
     * list.
     */
    private var fileUrl: String = ""
    /**
     * Starts with the intent's files and gains one entry per upload; on submit it is filtered down
     * to the URLs the page returns.
     */
    private var fileList: ArrayList<FileResponse> = arrayListOf()
    private val uploadFilePresenter: UploadFilePresenter by lazy { UploadFilePresenter(this) }
    /**
     * Filled in place by getOssTokenSuccess and read by every upload and by the ossKey prefix cut,
     * so an upload that starts before the token arrives uses whatever fields it holds then.
     */
    private val oss: OssTokenResponse = OssTokenResponse()
    private var imagePath: String? = null

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Order matters: initData reads the intent and starts the page load, then listeners are
     * attached, then the token request runs while the page loads in the background.
     */
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // With the toolbar hidden, this bar shrinks to the status-bar height and serves only as a
        // white spacer behind light status-bar icons.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        initData()
        setOnClick()
        getUpLoadConfigure()
    }

    private fun initData() {
        // Calling toString on a missing extra gives the text "null", so waLat and waLon are never
        // Kotlin null.
        waLat = intent?.getStringExtra("LocationLat").toString()
        waLon = intent?.getStringExtra("LocationLon").toString()
        // The "LocationFiles" extra is required; if it is absent, this cast of null to a non-null
        // list throws.
        val list = intent.getSerializableExtra("LocationFiles") as ArrayList<FileResponse>
        // An empty list leaves the initial empty fileList in place; a non-empty one is used as the
        // same list object.
        if (list.size > 0) {
            fileList = list
        }
        pageIndex = intent.getIntExtra("LocationPageIndex", 0)
        pointName = intent?.getStringExtra("LocationPointName").toString()
        pointAddress = intent?.getStringExtra("LocationPointAddress").toString()
        val cuLang = SpUtil.getCurrentLanguage(mActivity)
        if (cuLang == "zh") {
            LG.i("CHINA")

        } else if (cuLang == "en") {
            LG.i("ENGLISH")
        } else {
            val language: String = resources.configuration.locale.language
            language.endsWith("en")
        }
        // Forces portrait, and sets it only when it differs, so the orientation is not requested
        // again.
        if (mActivity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Runs last so that coordinates, files and pageIndex are set before the page can finish
        // and trigger message 2.
        initWebView()
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }
        // The back key is taken only while the WebView has history. Both DOWN and UP return true
        // so the activity never sees that press, but only DOWN sends message 1, so one press goes
        // back exactly one page. With no history it returns false and the activity handles back
        // normally.
        inflate.webView.setOnKeyListener { _, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_BACK && inflate.webView.canGoBack()) {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    handler.sendEmptyMessage(1)
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * The body is the JSON {"value": comToken}, and the company id and new-architecture flag
     * travel as headers; the reply arrives in getOssTokenSuccess.
     */
    private fun getUpLoadConfigure() {
        val headers: MutableMap<String, Any> = mutableMapOf()
        headers["cId"] = App.config.cid
        headers["isNewArchCompany"] = true
        val maps: MutableMap<String, Any> = mutableMapOf()
        maps["value"] = App.config.comToken
        uploadFilePresenter.getNewOssToken2(808, GsonUtils.GsonString(maps), headers)
    }

    /**
     * The reply is an encrypted string that is decrypted and then parsed as JSON. A blank reply
     * leaves oss unchanged. If any of the seven keys is missing, Gson's get returns null and the
     * following asString throws.
     */
    override fun getOssTokenSuccess(code: Int, response: Any?) {
        val data: String = response as String
        if (!StringUtil.isBlank(data)) {
            val secretDes = AESUtils.Decrypt(data, ConfigUtil.AES_KEY)
            val jsonObject = GsonUtils.StringToGson(secretDes)
            // A "/" is appended so that baseUrl is the exact prefix cut off upload URLs. For
            // example, with domain "host", an uploaded "host/a/b.jpg" gives ossKey "a/b.jpg".
            oss.baseUrl = jsonObject.get("domain").asString + "/"
            oss.endPoint = jsonObject.get("endpoint").asString + "/"
            oss.bucket = jsonObject.get("bucket").asString
            oss.accessKeyId = jsonObject.get("accessKeyId").asString

            oss.accessKeySecret = jsonObject.get("accessKeySecret").asString
            oss.securityToken = jsonObject.get("securityToken").asString
            oss.storageType = jsonObject.get("storageType").asString
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        val response = FileResponse()
        response.name = name
        response.size = size!!.toDouble().toLong().toString()
        response.url = url
        response.ossKey = url!!.substring(oss.baseUrl.length)
        fileUrl = response.url
        fileList.add(response)
        // Sent through the handler so that evaluateJavascript runs on the main looper, as WebView
        // calls must.
        handler.sendEmptyMessage(3)
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        inflate.webView.overScrollMode = View.OVER_SCROLL_NEVER
        inflate.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        val settings = inflate.webView.settings
        settings.blockNetworkImage = false //默认加载图片
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        //开启Dom存储
        settings.domStorageEnabled = true
        //6.使用广泛视窗
        settings.useWideViewPort = true
        // 7.使页面自适应
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // 7.使页面自适应
        settings.loadWithOverviewMode = true
        //8.开启js 通知JavaScript 支持window.open
        //开启 database storage API功能
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.databaseEnabled = true

        settings.textZoom = 100
        settings.allowContentAccess = true
        // Pages loaded from file URLs may not read other file URLs or other origins through
        // script.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            inflate.webView.settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // Exposes JavaMethod to the page as window.MxNative; only its @JavascriptInterface methods
        // can be called.
        inflate.webView.addJavascriptInterface(JavaMethod(), "MxNative")
        inflate.webView.setDownloadListener(MyWebViewDownLoadListener())
        inflate.webView.webViewClient = MyWebViewClient()
        inflate.webView.webChromeClient = MyWebChromeClient()
        inflate.loadingView.visibility = View.GONE
        // When this bundled page finishes, onPageFinished sends message 2 to start the map.
        inflate.webView.loadUrl("file:///android_asset/index.html");
    }


    /**
     * Message codes: 1 goes back in history, 2 starts the map, 3 sends the latest uploaded photo,
     * 4 sends the stored position. Bridge methods run on a WebView background thread, so all page
     * calls go through this main-looper handler.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                3 -> {
                    // toString on a list of JsonObject gives JSON array text such as
                    // [{"url":"u"}], which is placed directly into the script as an array literal.
                    val newJsonList: MutableList<JsonObject> = arrayListOf()
                    val stingJson = JsonObject()
                    stingJson.addProperty("url", fileUrl)
                    newJsonList.add(stingJson)
                    val jsonList = newJsonList.toString()
                    val js = "hybrid.APP_FPM_photoInfo($jsonList)"
                    inflate.webView.evaluateJavascript(js, null)
                }
                1 -> inflate.webView.goBack()
                2 -> {
                    // Longitude comes before latitude, matching the [lng, lat] order the page
                    // receives from message 4.
                    val lnglatNum: MutableList<Any> = arrayListOf(waLon, waLat)
                    val newJson: MutableMap<String, Any> = mutableMapOf()
                    newJson["meLnglatNum"] = lnglatNum
                    newJson["initZoom"] = 12
                    newJson["mapType"] = "follow-punch-map"
                    newJson["isDetailPage"] = pageIndex != 0
                    // When no files exist, the fileList key is left out entirely rather than sent
                    // as an empty array.
                    if (fileList.size > 0) {
                        val newJsonList: MutableList<JsonObject> = arrayListOf()
                        for (i in fileList) {
                            val stingJson = JsonObject()
                            stingJson.addProperty("url", i.url)
                            newJsonList.add(stingJson)
                        }
                        newJson["fileList"] = newJsonList
                    }
                    // The map is serialized and then serialized again, so the page receives a
                    // quoted string rather than an object. For example, {"initZoom":12} becomes
                    // "{\"initZoom\":12}".
                    val json = Gson().toJson(newJson)
                    val js = "hybrid.APP_public_InitMap(${Gson().toJson(json)})"
                    inflate.webView.evaluateJavascript(js, null)
                }
                4 ->{
                    val lnglatNum: MutableList<Any> = arrayListOf(waLon, waLat)
                    // lnglatNum.toString() gives text like "[lonValue, latValue]", and toJson then
                    // quotes it, so the page gets that text as a string, not an array.
                    val js = "hybrid.APP_FPM_curPositionLnglat(${Gson().toJson(lnglatNum.toString())})"
                    inflate.webView.evaluateJavascript(js, null)
                }
            }
        }
    }

    /**
     * Hands any download URL to an outside viewer through ACTION_VIEW; if no app can open it, the
     * error is only logged.
     */
    private inner class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(
            url: String, userAgent: String, contentDisposition: String,
            mimetype: String, contentLength: Long
        ) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                LG.e("no activity to view download")
            }
        }
    }

    inner class MyWebViewClient : WebViewClient() {
        /**
         * http and https links are loaded in this same WebView and reported as handled. Any other
         * scheme returns false, and the WebView then loads it itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url)
                inflate.loadingView.visibility = View.GONE
                true
            } else {
                false
            }
        }

        /**
         * On any certificate error the load is cancelled and never continued.
         */
        override fun onReceivedSslError(
            view: WebView,
            sslHandler: SslErrorHandler,
            error: SslError
        ) {
            inflate.loadingView.visibility = View.GONE
            sslHandler.cancel()
        }

        /**
         * Runs after every page finish, including later http pages, so message 2 is sent again
         * each time and is evaluated against whatever page is loaded.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            inflate.progressbar.visibility = View.GONE
            if (isgone) {
                inflate.loadingView.visibility = View.GONE
                isgone = false
            }
            handler.sendEmptyMessage(2)
        }
    }


    /**
     * Only RESULT_OK is handled, and on that path data is assumed non-null. Only a capture-only
     * result starts an upload, using the oss credentials held at that moment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK != resultCode) {
            return
        }
        val type = data!!.getIntExtra("type", 0)
        if (type == CaptureLayout.BUTTON_STATE_ONLY_CAPTURE){
            previewType = 1
            imagePath = data.getStringExtra("image_path")
            LG.e("图片保存路径："+imagePath)
            imagePath?.let {
                uploadFilePresenter.uploadImage(
                    0,
                    oss,
                    it
                )
            }
        }

    }

    /**
     * Methods the page calls through MxNative; they run on a WebView background thread, not the
     * main thread.
     */
    inner class JavaMethod {
        @JavascriptInterface
        fun mx_popVC() {
            mActivity.finish()
        }

        @JavascriptInterface
        fun finish() {
            mActivity.finish()
        }

        /**
         * 拍照上传
         */
        @JavascriptInterface
        fun H5_FPM_openCamera(positionData: String?) {
            LG.e("拍照上传$positionData")
            // The camera opens only after both permissions are granted and positionData is
            // non-blank. Non-blank pointName and pointAddress in it replace the stored values and
            // become the watermark text. The result returns to onActivityResult under request
            // 1001.
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                object : PermissionsListener {
                    override fun onGranted() {
                        if (!StringUtil.isBlank(positionData)){
                            val jsonObject = GsonUtils.StringToGson(positionData)
                            if (jsonObject.has("pointName") && !StringUtil.isBlank(jsonObject["pointName"].asString))
                                pointName = jsonObject["pointName"].asString
                            if (jsonObject.has("pointAddress") && !StringUtil.isBlank(
                                    jsonObject["pointAddress"].asString
                                )
                            )
                                pointAddress = jsonObject["pointAddress"].asString
                            /**
                             * 拍照预览展示页面
                             */
                            val intent = Intent(this@LocationPhotoActivity, WatermarkPhotoActivity::class.java)
                            intent.putExtra("type", CaptureLayout.BUTTON_STATE_ONLY_CAPTURE)
                            intent.putExtra("PhotoPointName", pointName)
                            intent.putExtra("PhotoPointAddress", pointAddress)
                            startActivityForResult(intent, 1001)
                        }
                    }

                    override fun onDenied(deniedPermissions: List<String>, isNeverAsk: Boolean) {
                        ToastUtil.show(mContext, getString(R.string.toast_show5))
                    }
                })
        }

        /**
         * 重新定位
         */
        @JavascriptInterface
        fun H5_FPM_requestPosition() {
            LG.e("重新定位")
            // Re-sends the stored coordinates through message 4; nothing here gets a new location
            // fix.
            handler.sendEmptyMessage(4)

        }

        /**
         * 完成并提交上传的数据
         */
        @JavascriptInterface
        fun H5_FPM_submitPhotoData(data: String) {
            // Builds the result list in the page's order and keeps only files whose URL matches an
            // entry in fileList. URLs unknown to fileList are dropped, and if fileList holds two
            // entries with the same URL, both are added. pointInfo, when present, replaces the
            // name, address and coordinates before the event is posted.
            LG.e("完成")
            val newfileList: ArrayList<FileResponse> = ArrayList()
            val jsonObject = GsonUtils.StringToGson(data)
            if (jsonObject.has("fileList") && jsonObject["fileList"].isJsonArray){
                val asJsonArray = jsonObject["fileList"].asJsonArray
                for (i in asJsonArray){
                    val asJsonObject = i.asJsonObject
                    val url = asJsonObject["url"].asString
                    for (j in fileList.indices){
                        if (fileList[j].url == url){
                            newfileList.add(fileList[j])
                        }
                    }
                }
            }
            if (jsonObject.has("pointInfo") && jsonObject["pointInfo"].isJsonObject){
                val asJsonObject = jsonObject["pointInfo"].asJsonObject
                if (asJsonObject.has("poi"))
                    pointName = asJsonObject["poi"].asString
                if (asJsonObject.has("formattedAddress"))
                    pointAddress = asJsonObject["formattedAddress"].asString
                if (asJsonObject.has("lnglat")){
                    waLat = asJsonObject["lnglat"].asJsonObject["lat"].asString
                    waLon = asJsonObject["lnglat"].asJsonObject["lng"].asString
                }
            }
            // Clears any sticky event of this type so that later subscribers do not receive an old
            // location; the new event is posted as a normal, non-sticky event.
            EventBus.getDefault().removeStickyEvent(EventUtils.CustomLocationMessageEvent::class.java)
            EventBus.getDefault().post(
                EventUtils.CustomLocationMessageEvent(
                    waLat,
                    waLon,
                    pointName,
                    pointAddress,
                    newfileList
                )
            )
            finish()
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        /**
         * An ERROR-level console line that mentions hybrid.appOpenCustomer closes the screen.
         * Returning true tells the WebView the message was handled, for every level.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            if (consoleMessage.messageLevel().name == "ERROR") {
                val massage = consoleMessage.message()
                if (massage.contains("hybrid.appOpenCustomer")) {
                    mActivity.finish()
                }
            }
            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            inflate.progressbar.progress = newProgress
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        /**
         * Grants the requested resources only to pages whose origin scheme is "file", such as the
         * bundled page; every other origin is denied.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request.origin?.scheme == "file") {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }
        }

        fun openFileChooser(valueCallback: ValueCallback<Uri>?) {
        }

        fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?) {}

        override fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            LG.e("openFileChooser3" + "onShowFileChooser")
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            LG.e("onShowFileChooser")
            return true
        }
    }

    override fun showLoading(content: String?, code: Int) {
    }

    override fun stopLoading(code: Int) {
    }

    override fun showErrorMsg(msg: String?, code: Int) {
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
    }

    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
