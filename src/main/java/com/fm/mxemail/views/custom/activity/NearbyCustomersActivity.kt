/*
 * Shows customers near a given location as a paged list in a bottom sheet, over a map drawn by a
 * local HTML page in a WebView. Setup reads ids and a two-part comma-separated location from the
 * intent, then requests the first page. Request code 1 fills the shared list and schedules a
 * main-thread Handler message that sends every marker to the page. When the page finishes loading,
 * another message initialises the map at the location. Tapping an item pans the map to it, and the
 * detail button first runs a validation request (code 2) before opening CustomDetailActivity; both
 * actions depend on currentPosition being set first.
 */
package com.fm.mxemail.views.custom.activity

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
import android.util.Log
import android.view.View
import android.view.ViewGroup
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

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityNearbyCustomersBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.custom.adapter.NearbyCustomersAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Acts as the presenter's view and as the XRecyclerView loading listener; the request code passed
 * to the presenter (1 for the customer page, 2 for validation) picks the branch in onSuccess.
 */
class NearbyCustomersActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, XRecyclerView.LoadingListener {

    private val inflate by lazy { ActivityNearbyCustomersBinding.inflate(layoutInflater) }
    /**
     * cId, keyId and location come only from intent extras in initData; location must contain a
     * comma because the Handler splits it and reads index 1.
     */
    private var cId = ""
    private var keyId = ""
    private var location = ""
    /**
     * Search radius sent with every page request; it stays 20 until the radio group sets one of 1,
     * 3, 10, 20, 50, 100 or 200.
     */
    private var distance = 20
    private var adapter = NearbyCustomersAdapter()
    private var list = ArrayList<JsonObject>()
    /**
     * Paging state: size is the page length, from is the offset sent to the server, and listSize
     * is the server's totalNum that onLoadMore compares with list.size.
     */
    private var size = 20
    private var from = 0
    private var listSize = 0
    /**
     * Index into list of the last tapped row; Handler message 4 and the code 2 result both read it
     * later, so it must be set before either is triggered.
     */
    private var currentPosition = 0

    override fun getLayoutId() = inflate.root

    override fun initPresenter() = mPresenter.init(this)

    /**
     * initData must run before getMainNearbyCustomers because the request body reads cId and
     * keyId, which come from the extras; initData also starts loading the map page.
     */
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar is hidden and its container is shrunk to the status bar height, leaving a
        // white strip behind light status bar icons.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        initData()
        initBottomDrawer()
        setOnClick()
        getMainNearbyCustomers()
    }

    private fun initData() {
        // A missing extra becomes the literal text "null" here, because toString on a null String?
        // yields "null" rather than an empty string.
        cId = intent?.getStringExtra("NearbyCustomersCid").toString()
        keyId = intent?.getStringExtra("NearbyCustomersKeyId").toString()
        inflate.tvAddress.text = intent?.getStringExtra("NearbyCustomersAddress").toString()
        location = intent?.getStringExtra("NearbyCustomersLocation").toString()

        inflate.recyclerView.layoutManager = LinearLayoutManager(mContext)
        inflate.recyclerView.adapter = adapter
        inflate.recyclerView.setPullRefreshEnabled(true)//设置是否允许下拉刷新
        inflate.recyclerView.setLoadingMoreEnabled(true)//设置是否允许上拉加载
        inflate.recyclerView.setRefreshProgressStyle(22)//设置下拉刷新样式
        inflate.recyclerView.setLoadingMoreProgressStyle(2)//设置上拉加载样式
        inflate.recyclerView.setLoadingListener(this)

        val currentLanguage = SpUtil.getCurrentLanguage(mActivity)
        if (currentLanguage == "zh") {
            LG.i("CHINA")
        } else if (currentLanguage == "en") {
            LG.i("ENGLISH")
        } else {
            val language = resources.configuration.locale.language
            language.endsWith("en")
        }

        //设置竖屏
        if (mActivity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        // Preference value, default 0, that is passed to the adapter with every data refresh.
        sensitiveName = SpUtil.getInt("SensitiveCustomNameState", 0)

        initWebView()
    }

    private fun initBottomDrawer() {
        // 设置 底部视图高度为 全屏高度
        val lp: ViewGroup.LayoutParams = inflate.llyBottomDrawer.layoutParams
        // The drawer is made as tall as the screen, so the expanded sheet covers it fully, while
        // the peek height is 30%; for example, a 2400 px screen gives a 720 px peek.
        lp.height = (resources.displayMetrics.heightPixels * 1f).toInt()
        inflate.llyBottomDrawer.layoutParams = lp

        val behavior = BottomSheetBehavior.from(inflate.bottomSheet)
        behavior.peekHeight = (resources.displayMetrics.heightPixels * 0.3f).toInt()

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 拖动 STATE_DRAGGING
                // 展开 STATE_EXPANDED
                when (newState) {
                    // Plain white is used when fully expanded and the shape drawable while
                    // dragging; other states keep whatever background was set last.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        inflate.llyBottomDrawer.setBackgroundResource(R.color.white)
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        inflate.llyBottomDrawer.setBackgroundResource(R.drawable.shape_solid_white)
                    }
                    else -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Log.d("BottomSheetDemo", "slideOffset:$slideOffset")
            }
        })
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }

        // Any change of the checked radio button resets from to 0, so onSuccess replaces the list
        // instead of appending; an id not in the list keeps the old distance but still reloads.
        inflate.rgDistance.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_1 -> {
                    distance = 1
                }
                R.id.rb_3 -> {
                    distance = 3
                }
                R.id.rb_10 -> {
                    distance = 10
                }
                R.id.rb_20 -> {
                    distance = 20
                }
                R.id.rb_50 -> {
                    distance = 50
                }
                R.id.rb_100 -> {
                    distance = 100
                }
                R.id.rb_200 -> {
                    distance = 200
                }
            }
            from = 0
            getMainNearbyCustomers()
        }

        adapter.setOnItemClickListener(object : NearbyCustomersAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                // Panning waits 1000 ms on the Handler (message 4) and uses the position stored
                // here.
                currentPosition = position
                handler.sendEmptyMessageDelayed(4, 1000L)
            }

            override fun onItemGoDetailClickListener(position: Int) {
                currentPosition = position
                // The detail page is opened only after the validation call returns true in
                // onSuccess code 2.
                getOperateValidation()
            }
        })
    }

    /**
     * Sends one page as request code 1; for example, from 20 and size 20 asks for the second page
     * of up to 20 customers.
     */
    private fun getMainNearbyCustomers() {
        val map = LinkedHashMap<String, Any>()
        map["cId"] = cId
        map["distance"] = distance
        map["from"] = from
        map["size"] = size
        map["keyId"] = keyId
        map["moduleCode"] = "NewBF001"
        map["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(1, map, HttpManager.URLRequestObjectAsBodyKey.getMainNearbyCustomers)
    }

    private fun getOperateValidation() {
        val map = LinkedHashMap<String, Any>()
        // The row at currentPosition must exist and its key_id must be a JSON primitive, or
        // asString throws.
        map["billId"] = list[currentPosition]["key_id"].asString
        map["isNewArchCompany"] = true
        map["moduleCode"] = "NewBF001"
        map["optCode"] = "otView"
        mPresenter.postNoResponseAsBody(2, map, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)
    }

    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mActivity)
    }

    /**
     * Both stopLoading and showErrorMsg end the pull-refresh and load-more states, so the
     * XRecyclerView indicators stop after success or failure.
     */
    override fun stopLoading(code: Int) {
        App.hideLoading()
        inflate.recyclerView.refreshComplete()
        inflate.recyclerView.loadMoreComplete()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        inflate.recyclerView.refreshComplete()
        inflate.recyclerView.loadMoreComplete()
        ToastUtil.show(mContext, msg)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                // A blank or missing data object changes nothing: the list, the empty view and the
                // markers stay as they were.
                response as JsonObject
                if (!PatternUtil.isJsonBlank(response, "data")) {
                    val data = response["data"].asJsonObject
                    if (!PatternUtil.isJsonBlank(data, "totalNum")) {
                        // If totalNum is absent, listSize keeps its previous value, which then
                        // still drives onLoadMore and the empty view.
                        listSize = data["totalNum"].asInt
                    }
                    if (data.has("list") && !data["list"].isJsonNull) {
                        val beans: ArrayList<JsonObject> = GsonUtils.GsonToObject(data["list"].toString(), object : TypeToken<ArrayList<JsonObject>>() {}.type)
                        // from is 0 for the first load, a refresh or a distance change, which
                        // replaces the list; any other offset appends the new page.
                        if (from == 0) list.clear()
                        list.addAll(beans)
                        adapter.setDataNotify(list, sensitiveName)

                        // The empty view follows the server total, not the number of rows actually
                        // received.
                        if (listSize > 0) {
                            inflate.tvNoData.visibility = View.GONE
                        } else {
                            inflate.tvNoData.visibility = View.VISIBLE
                        }

                        // Message 3 rebuilds markers from the whole list, so after page two all
                        // rows are sent again, not only the new ones.
                        handler.sendEmptyMessageDelayed(3, 1000L)
                    }
                }
            }
            2 -> {
                // Only a true result opens the detail page; false leaves the screen as it is.
                response as Boolean
                if (response) {
                    val intent = Intent(mContext, CustomDetailActivity::class.java)
                    intent.putExtra("quotaId", list[currentPosition]["key_id"].asString)
                    intent.putExtra("ModuleFlag", "NewBF001")
                    intent.putExtra("ToCustomDetailPage", 1)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Pull-to-refresh restarts from offset 0, so onSuccess clears the list first.
     */
    override fun onRefresh() {
        from = 0
        getMainNearbyCustomers()
    }

    override fun onLoadMore() {
        // For example, totalNum 45 with 40 rows loaded requests from 40; with 40 of 40 loaded it
        // only closes the load-more indicator.
        if (listSize > list.size) {
            from = list.size
            getMainNearbyCustomers()
        } else {
            inflate.recyclerView.loadMoreComplete()
        }
    }

    //  region WebView
    private fun initWebView() {
        inflate.webView.overScrollMode = WebView.OVER_SCROLL_NEVER
        inflate.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        val settings = inflate.webView.settings
        settings.blockNetworkImage = false //设置webview是否加载图片资源，设置false，才会加载图片。
        settings.javaScriptEnabled = true //是否允许javaScript执行
        settings.allowFileAccess = true //设置是否允许webview使用加载页面myjs本地文件内容数据
        settings.cacheMode = WebSettings.LOAD_DEFAULT //设置加载的模式
        settings.domStorageEnabled = true //启用本地localStorage
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.databaseEnabled = true
        settings.textZoom = 100
        settings.allowContentAccess = true

        // These keep scripts in file URLs from reading other file URLs or other origins, while
        // JavaScript and DOM storage stay enabled for the local page.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false

        if (Build.VERSION.SDK_INT >= 21) {
            inflate.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // The page can call MxNative.finish() to close this screen.
        inflate.webView.addJavascriptInterface(JavaMethod(), "MxNative")
        inflate.webView.setDownloadListener(MyWebViewDownLoadListener())
        inflate.webView.webViewClient = MyWebViewClient()
        inflate.webView.webChromeClient = MyWebChromeClient()

        inflate.loadingView.visibility = View.GONE
        // The map page is a bundled asset; its onPageFinished posts message 2, which sets the
        // initial centre.
        inflate.webView.loadUrl("file:///android_asset/index.html")
    }

    //自定义 js 方法
    inner class JavaMethod {

        @JavascriptInterface
        fun finish() {
            mActivity.finish()
        }
    }

    //页面加载错误或刷新
    inner class MyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            inflate.progressbar.visibility = View.GONE
            if (isgone) {
                inflate.loadingView.visibility = View.GONE
                isgone = false
            }
            // Posted after every finished page load, so the map init script runs again if the page
            // reloads.
            handler.sendEmptyMessage(2)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // http and https links are loaded inside this same WebView; for any other scheme,
            // returning false lets the WebView handle the URL itself.
            return if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url)
                inflate.loadingView.visibility = View.GONE
                true
            } else {
                false
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            inflate.loadingView.visibility = View.GONE
            handler.cancel() // 证书无效时停止加载
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)

        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            inflate.progressbar.progress = newProgress
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            // A console error whose text contains hybrid.appOpenCustomer closes the screen;
            // returning true marks every console message as handled.
            if (consoleMessage.messageLevel().name == ConsoleMessage.MessageLevel.ERROR.name) {
                val message = consoleMessage.message()
                if (message.contains("hybrid.appOpenCustomer")) {
                    mActivity.finish()
                }
            }
            return true
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onPermissionRequest(request: PermissionRequest) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Only the local file-scheme page gets the resources it asks for; requests from
                // any other origin, or with no origin, are denied.
                if (request.origin?.scheme == "file") {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            LG.e("onShowFileChooser")
            return true
        }

        override fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String, capture: String) {
            LG.e("openFileChooser3onShowFileChooser")
        }

        fun openFileChooser(valueCallback: ValueCallback<Uri>) {}

        fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String) {}
    }

    private inner class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            // The download URL is passed to whatever app handles ACTION_VIEW; if none exists, only
            // a log line is written.
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                LG.e("no activity to view download")
            }
        }
    }

    /**
     * Runs on the main looper because evaluateJavascript and view changes need the UI thread; what
     * values: 1 goes back, 2 initialises the map, 3 sends markers, 4 pans to a marker.
     */
    private val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        @SuppressLint("NewApi")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> inflate.webView.goBack()
                2 -> {
                    // The two parts are swapped: "30.5,114.3" becomes ["114.3","30.5"]; a location
                    // with no comma, such as the "null" from a missing extra, makes index 1 throw.
                    val location = arrayListOf(location.split(",")[1], location.split(",")[0])
                    val newMap = LinkedHashMap<String, Any>()
                    newMap["meLnglatNum"] = location
                    newMap["initZoom"] = 10
                    newMap["mapType"] = "nearby-customer-map"
                    // The JSON is placed inside single quotes, so the page function receives it as
                    // a string argument.
                    val script = "hybrid.APP_public_InitMap('" + Gson().toJson(newMap) + "')"
                    inflate.webView.evaluateJavascript(script, null)
                }
                3 -> {
                    val newMap = LinkedHashMap<String, Any>()
                    val dataList = ArrayList<Any>()
                    for (element in list) {
                        val newMarker = LinkedHashMap<String, Any>()
                        // Each row's location is swapped the same way as in message 2; a missing
                        // custName falls back to the default text and a missing key_id to an empty
                        // string.
                        val location = element["location"].asString.split(",")
                        newMarker["lnglatNum"] = arrayListOf(location[1], location[0])
                        val markerInfo = PatternUtil.filterJsonStr(element, "custName", "无")
                        newMarker["markerInfo"] = markerInfo
                        val markerKey = PatternUtil.filterJsonStr(element, "key_id", "")
                        newMarker["markerKey"] = markerKey
                        dataList.add(newMarker)
                    }
                    newMap["markerDataList"] = dataList
                    val script = "hybrid.APP_NCM_createMarker('" + Gson().toJson(newMap) + "')"
                    inflate.webView.evaluateJavascript(script, null)
                }
                4 -> {
                    val location = list[currentPosition]["location"].asString.split(",")
                    val lnglatNum = arrayListOf(location[1], location[0])

                    val newMap = LinkedHashMap<String, Any>()
                    newMap["lnglatNum"] = lnglatNum
                    newMap["markerKey"] = list[currentPosition]["key_id"].asString
                    newMap["openPanTo"] = true
                    val script = "hybrid.APP_NCM_panToMaker('" + Gson().toJson(newMap) + "')"
                    inflate.webView.evaluateJavascript(script, null)
                }
            }
        }
    }

    private var isgone = false

    private var sensitiveName = 0
    //  endregion

    override fun onDestroy() {
        // Pending delayed messages 3 and 4 are removed before teardown so they cannot run scripts
        // on the WebView destroyed below.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        inflate.webView.destroy()
    }
}
