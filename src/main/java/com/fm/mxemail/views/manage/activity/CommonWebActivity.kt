/*
 * Shows one WebView whose content and chrome depend on the integer extra FromPageIndex. In modes 1
 * and 3 it loads a URL, mode 2 wraps the URL in a video page, mode 4 renders the extra itself as
 * HTML, and mode 5 opens a report page and talks to it through a JavaScript bridge. The fields are
 * filled by initData before initWebView reads them, so that order inside loadData must hold. In
 * mode 5 the page calls MxNative.getTemplateMessage with PAGE_LOADED, the handler sends the
 * template back through HybridBridge.call('onOpen'), and a later CALLBACK_DATA message with a
 * pdfUrl swaps the page for the bundled PDF viewer.
 */
package com.fm.mxemail.views.manage.activity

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
import android.view.KeyEvent
import android.view.MotionEvent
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
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityCommonWebBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.Util
import com.google.gson.Gson
import java.util.Locale

class CommonWebActivity : BaseActivity<DefaultPresenter?>() {
    private val inflate: ActivityCommonWebBinding by lazy {
        ActivityCommonWebBinding.inflate(
            layoutInflater
        )
    }

    private var mUrl = ""
    /**
     * Starts as an empty TemplateList and is replaced only in mode 5; the handler reads it
     * together with billId and moduleCode when building the onOpen payload.
     */
    private var template = QuotationTemplateResponse.TemplateList()
    private var billId = ""
    private var moduleCode = ""

    //页面类型，取自 FromPageIndex
    private var state = 0


    override fun getLayoutId(): View {
        return inflate.root
    }

    /**
     * Sizes the header strip to the status bar height and makes it white with dark status icons.
     * It then reads the extras and builds the WebView, and only after that attaches the listeners.
     */
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        initData()
        setOnClick()
    }

    override fun initPresenter() {}

    private fun initData() {
        // A missing extra gives 0, which matches no case below, so mUrl keeps its initial value
        // and the else branch of initWebView loads it.
        state = intent.getIntExtra("FromPageIndex", 0)
        when (state) {
            1 -> {
                // getStringExtra returns null when the extra is absent, and Kotlin's toString on
                // null gives the text "null", so mUrl is never null here.
                mUrl = intent.getStringExtra("WebUrl").toString()
            }

            2 -> {
                inflate.tvHeader.text = "Video.mp4"
                mUrl = intent.getStringExtra("WebUrl").toString()
            }

            3 -> {
                mUrl = intent.getStringExtra("WebUrl").toString()
                inflate.back.setImageResource(R.mipmap.icon_close)
            }

            4 -> {
                // In mode 4 mUrl holds HTML markup, not an address; initWebView passes it to
                // loadDataWithBaseURL.
                mUrl = intent.getStringExtra("WebUrl").toString()
                val webTitle = intent.getStringExtra("WebTitle").toString()
                inflate.tvHeader.text = webTitle
            }

            5 -> {
                // This cast throws if the extra is missing or of another type, so callers opening
                // mode 5 must put a TemplateList under TemplateItem.
                template = intent.getSerializableExtra("TemplateItem") as QuotationTemplateResponse.TemplateList
                billId = intent.getStringExtra("BillId").toString()
                moduleCode = intent.getStringExtra("moduleCode").toString()
                val enReportName = template.enReportName
                inflate.tvHeader.text = enReportName
            }
        }


        val language = SpUtil.getCurrentLanguage(mActivity)
        if (language == "zh") {
            LG.i("CHINA")
        } else if (language == "en") {
            LG.i("ENGLISH")
        } else { // 获取系统语言
            val locale: Locale = this.resources.configuration.locale
            val sysLanguage = locale.language
            if (sysLanguage.endsWith("en")) {
            }
        }
        if (mActivity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT     //禁止横屏
        }
        initWebView()
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }
        // Back is consumed only while the WebView has history. It returns true for both key-down
        // and key-up, so the activity never sees that press, but goBack runs only on key-down,
        // stepping back one page per press.
        inflate.webView.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && inflate.webView.canGoBack()
            ) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    inflate.webView.goBack()
                }
                true
            } else false
        }
        // Only in mode 1, a touch-down within 120 px of the top-left corner closes the screen. For
        // example, a tap at (100, 80) closes it and a tap at (130, 50) does not. The listener
        // returns false, so the WebView still gets every touch.
        inflate.webView.setOnTouchListener { v, event ->
            if (state == 1) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (event.x <= 120f && event.y <= 120f) finish()
                }
            }
            false
        }

        inflate.tvNext.setOnClickListener {
            when (state) {
                1 -> {
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        inflate.webView.overScrollMode = View.OVER_SCROLL_NEVER
        inflate.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        val webSettings = inflate.webView.settings
        webSettings.blockNetworkImage = false
        // JavaScript must be on for the MxNative bridge and the HybridBridge.call script used in
        // mode 5 to work.
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.databaseEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.textZoom = 100
        webSettings.allowContentAccess = true
        // File URLs may not read other file URLs or other origins, even though plain file access
        // stays on for the bundled PDF viewer page.
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            inflate.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webSettings.mediaPlaybackRequiresUserGesture = false
        // Exposes JavaMethod to page scripts as window.MxNative; its methods are what the report
        // and other pages call.
        inflate.webView.addJavascriptInterface(JavaMethod(), "MxNative")
        inflate.webView.setDownloadListener(MyWebViewDownLoadListener())
        inflate.webView.webViewClient = MyWebViewClient()
        inflate.webView.webChromeClient = MyWebChromeClient()

        when (state) {
            5 -> {
                // The WebView stays invisible with a spinner until CALLBACK_DATA brings a pdfUrl,
                // so the user never sees the report page itself, only the PDF it produces.
                inflate.webView.visibility = View.INVISIBLE
                inflate.progressCircular.visibility = View.VISIBLE

                val cBaseUrl = if ("vendor" == "vendor") {
                    "https://rpt.mail-report.example/index.html?token=${App.getConfig().comToken}&cId=${
                        App.getConfig().cid
                    }&env=prod&type=PT&ctId=${App.getConfig().ctId}"
                } else {
                    "https://rpt.mail-report-test.example/index.html?token=${App.getConfig().comToken}&cId=${
                        App.getConfig().cid
                    }&env=test&type=PT&ctId=${App.getConfig().ctId}"
                }
                inflate.webView.loadUrl(cBaseUrl)
                // Only the part before "?" is logged, so the token and ids in the query string
                // stay out of the log.
                Log.i("ReportWeb", cBaseUrl.substringBefore("?"))
            }

            2 -> {
                val videoBody =
                    "<!DOCTYPE html><html lang=\\\"en\\\"><head><meta charset=\\\"UTF-8\\\"><meta http-equiv=\\\"X-UA-Compatible\\\" content=\\\"IE=edge\\\"><meta name=\\\"viewport\\\" content=\\\"width=device-width, initial-scale=1.0,maximum-scale=1.0,minimum-scale=1.0\\\"><style>html,body{width:100vw;box-sizing:border-box;justify-content:center;align-items:center;display:flex;max-width:100%;overflow:hidden;background-color:#000000}</style><title>Document</title></head><body><div><video src='$mUrl' controls='controls' autoplay=\"autoplay\"></video></div></body></html>"
                // A null base URL gives the page no origin of its own; the video source is mUrl
                // inlined into the src attribute.
                inflate.webView.loadDataWithBaseURL(
                    null, videoBody, "text/html", "utf-8", null
                )
            }

            4 -> {
                inflate.webView.loadDataWithBaseURL(null, mUrl, "text/html", "utf-8", null)
            }

            else -> {
                inflate.webView.loadUrl(mUrl)
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Message 1 is sent only by getTemplateMessage on PAGE_LOADED; any other what value is
            // ignored.
            if (msg.what == 1) {
                val map = mutableMapOf<String,Any>()
                map["templateInfo"] = template
                map["billId"] = billId
                map["moduleCode"] = moduleCode
                map["url"] = template.ossKey
                map["isDirectPreview"] = true
                map["isGenerateFile"] = true
                map["isImportSjsFile"] = true

                // The map is serialized with Gson, passed through GsonUtils.StringToGson, and its
                // text form becomes the single argument of the page's onOpen call.
                val call = "HybridBridge.call('onOpen',"+GsonUtils.StringToGson(Gson().toJson(map))+")"
                inflate.webView.evaluateJavascript(call,null)
            }
        }
    }

    private inner class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            // Downloads are not saved by the app; the URL is handed to any app that can view it,
            // and if none exists the error is only logged.
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                this@CommonWebActivity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                LG.e("no activity to view download")
            }
        }
    }

    inner class MyWebViewClient : WebViewClient() {
        /**
         * http and https links are loaded into this same WebView and reported as handled. Any
         * other scheme returns false, so the WebView handles it itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var b = false
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url)
                b = true
            }
            return b
        }

        override fun onReceivedSslError(
            view: WebView,
            sslErrorHandler: SslErrorHandler,
            error: SslError
        ) {
            // Any certificate error cancels that load; the page is not shown.
            sslErrorHandler.cancel()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Hides the top progress bar even if onProgressChanged never reported 100.
            inflate.progressbar.visibility = View.GONE
        }
    }


    inner class JavaMethod {


        @JavascriptInterface
        fun finish() {
            mActivity.finish()
        }

        @JavascriptInterface
        fun getTemplateMessage(message: String) {
            if (StringUtil.isBlank(message)) {
                return
            }
            val statusAndDetail = GsonUtils.StringToGson(message)
            if (!statusAndDetail.has("type")) {
                return
            }
            val type = statusAndDetail["type"].asString
            if (type == "PAGE_LOADED") {//第一步：网页加载完毕后，以及H5告知可以调用原生后，再调用这个方法「可以跟随预览调用」
                // Sends message 1 to the handler, which calls back into the page on the UI thread.
                handler.sendEmptyMessage(1)
            } else if (type == "CALLBACK_DATA") {//第二步：获取到H5回调用的的预览数据了
                if (statusAndDetail.has("data")) {
                    var filePdfUrl = ""
                    var fileExcelUrl = ""
                    // asJsonObject throws if data is not a JSON object, and pdfUrl and excelUrl
                    // are read as strings when present. excelUrl is read but never used
                    // afterwards.
                    val data = statusAndDetail["data"].asJsonObject
                    if (data.has("pdfUrl")) {
                        filePdfUrl = data["pdfUrl"].asString
                    }
                    if (data.has("excelUrl")) {
                        fileExcelUrl = data["excelUrl"].asString
                    }

                    // With no pdfUrl the screen stays on the spinner. For example, data
                    // {"pdfUrl":"a.pdf"} loads the asset viewer with "?a.pdf" as its query.
                    if (!StringUtil.isBlank(filePdfUrl)){
                        // This runs on the bridge thread, so view changes and loadUrl are posted
                        // to the UI thread.
                        runOnUiThread {
                            inflate.webView.visibility = View.VISIBLE
                            inflate.progressCircular.visibility = View.GONE
                            val cBaseUrl =
                                "file:///android_asset/pdf/index.html?$filePdfUrl"
                            inflate.webView.loadUrl(cBaseUrl)
                        }
                    }

                }
            }
        }
    }


    inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            inflate.progressbar.progress = newProgress
            // At 100 the bar is hidden; it is never shown again for later page loads in the same
            // screen.
            if (newProgress == 100) {
                inflate.progressbar.visibility = View.GONE
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onPermissionRequest(request: PermissionRequest) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Every page request for camera, microphone or similar resources is refused.
                request.deny()
            }
        }

        fun openFileChooser(valueCallback: ValueCallback<Uri?>) {
        }

        fun openFileChooser(valueCallback: ValueCallback<Uri?>, acceptType: String) {
        }

        override fun openFileChooser(
            valueCallback: ValueCallback<Uri>, acceptType: String, capture: String
        ) {
            LG.e("openFileChooser3onShowFileChooser")
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            LG.e("onShowFileChooser")
            // Returning true tells the WebView that the chooser request was taken; the callback is
            // never invoked here.
            return true
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            // Only error-level console messages are checked. One containing hybrid.appOpenCustomer
            // closes the screen. Returning true stops the WebView from logging any console message
            // itself.
            if (consoleMessage.messageLevel().name == "ERROR") { //拦截 console 输出的错误信息
                val msg = consoleMessage.message()
                if (msg.contains("hybrid.appOpenCustomer")) {
                    mActivity.finish()
                }
            }
            return true
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. It stops loading and pauses the WebView before destroy,
        // which must come last because the WebView cannot be used after it.
        inflate.webView.removeAllViews()
        inflate.webView.clearCache(true)
        inflate.webView.clearHistory()
        inflate.webView.freeMemory()
        inflate.webView.stopLoading()
        inflate.webView.onPause()
        inflate.webView.destroy()
    }


}
