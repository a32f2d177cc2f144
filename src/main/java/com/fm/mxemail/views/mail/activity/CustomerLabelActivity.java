/*
 * Shows the web customer pages inside a WebView and links them to native screens, dialogs, the
 * camera and the gallery. loadData reads which entry path opened the screen and builds the login
 * URL with an optional English flag. It then registers for EventBus and builds the WebView, whose
 * own MainTabEvent post sets tag. Once the page calls webMounted through the MxNative bridge, the
 * main-thread handler hands the entry data to a hybrid JavaScript function. File-input requests
 * from the page go through an action sheet, permission checks and startActivityForResult.
 * onActivityResult then answers the stored WebView callback and clears it.
 */
package com.fm.mxemail.views.mail.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONArray;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.PermissionsListener;
import com.fm.mxemail.databinding.ActivityCustomerLabelBinding;
import com.fm.mxemail.dialog.ActionSheetDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.model.bean.RecipientsBean;
import com.fm.mxemail.utils.FileUtils;
import com.fm.mxemail.utils.Gps;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.MapUtils;
import com.fm.mxemail.utils.PositionUtil;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TitleUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.views.main.activity.AboutActivity;
import com.fm.mxemail.views.main.activity.WebActivity;
import com.fm.mxemail.views.setting.activity.QuotationListActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its views through the view binding made in getLayoutId, so every other member relies on
 * that call having run first.
 */
public class CustomerLabelActivity extends BaseActivity {

    protected TitleUtil mTitle;
    /**
     * View binding for the layout; holds the toolbar include, the WebView container, the progress
     * bar and the loading overlay that the methods below toggle.
     */
    private ActivityCustomerLabelBinding inflate;
    /**
     * Created in code by initWebView rather than inflated; onEventMainThread(MainTabEvent)
     * rebuilds it when still null.
     */
    WebView mWebView;
    /**
     * Start URL for the WebView, built once in loadData from the configured H5 base URL plus a
     * login route.
     */
    private String mUrl;
    private String title;
    /**
     * Absolute path of the file takePhoto asks the camera to write; takePhotoResult rebuilds a
     * file Uri from it for the lower-API callback.
     */
    private String photoPath;
    /**
     * Request code used for the gallery or document picker, matched in onActivityResult to route
     * the result to afterFileChooseGoing.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 1;
    /**
     * Request code used for camera captures; it differs from REQUEST_CODE_FILE_CHOOSER so
     * onActivityResult can tell the two results apart.
     */
    private static final int PHOTO_REQUEST = 2;
    private ValueCallback<Uri> mUploadCallbackForLowApi;
    /**
     * Pending WebView file-chooser callback set in onShowFileChooser; each result path must answer
     * it with a Uri array or null and then clear it.
     */
    private ValueCallback<Uri[]> mUploadCallbackForHighApi;
    /**
     * Uri the camera writes to, a content Uri on API 24 and above, kept so the camera result can
     * be passed to the page even when the returned Intent carries no data.
     */
    private Uri imageUri;
    private File newFile;
    /**
     * Single slot for the listener of the permission request in flight; a second
     * requestPermissions call before the result arrives replaces it.
     */
    private PermissionsListener mListener;


    /**
     * Customer data for entry type 0, read from the "CustomerLabelMsg" extra and turned into JSON
     * for hybrid.appOpenCustomer.
     */
    private RecipientsBean data;
    /**
     * Entry path taken from the "FromPageIndex" extra: 0 uses data, 1 uses data2, 2 uses data3;
     * webMounted picks the handler message from it.
     */
    private int type;
    /**
     * Set by webMounted so that the next onPageFinished hides the loading overlay once and then
     * resets it.
     */
    private boolean isgone;
    private String data2;
    /**
     * Copied from the MainTabEvent this activity posts to itself; the handler only calls into the
     * page when it equals 100.
     */
    private int tag;
    /**
     * True while the last finished page URL contains "client/businessCard"; afterFileChooseGoing
     * then re-encodes the picked image instead of passing the raw result.
     */
    private boolean iszip = false;
    private String data3;
    private boolean isopen;
    private boolean file;

    @Override
    public View getLayoutId() {
        // Inflated here and kept in a field, because every later method reaches its views through
        // this binding rather than through findViewById.
        inflate = ActivityCustomerLabelBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void loadData() {
        // A missing extra defaults to 0, which takes the customer-object path and therefore needs
        // the "CustomerLabelMsg" serializable extra.
        type = getIntent().getIntExtra("FromPageIndex", 0);
        if (type == 0) {//私有标签入口
            data = (RecipientsBean) getIntent().getExtras().getSerializable("CustomerLabelMsg");
            LG.i(data.toString());
        } else if (type == 1) {
            data2 = getIntent().getStringExtra("FindPutOnRecordData");
        } else if (type == 2) {
            data3 = getIntent().getStringExtra("FindToCustomerData");
        }
        int is = 0;
        // Works out whether English is wanted: a stored "en" choice wins, a stored "zh" choice
        // keeps the default, and anything else falls back to the device locale.
        switch (SpUtil.getCurrentLanguage(mActivity)) {
            case "en":
                LG.i("ENGLISH");
                is=1;
                break;
            case "zh":
                LG.i("CHINA");
                break;
            default:
                Locale locale = getResources().getConfiguration().locale;
                String language = locale.getLanguage();
                // Example: a device language of "en" sets is to 1, so the URL gets the lang=en
                // parameter; any other language leaves it 0.
                if (language.endsWith("en")) {//英文
                    is=1;
                }
                break;
        }
        // Both URLs open the H5 login route with isApp=1; only the English case adds lang=en.
        if (is!=0){
            mUrl = App.getConfig().getH5BaseUrl() + "#/login?isApp=1&lang=en";
        }else {
            mUrl = App.getConfig().getH5BaseUrl() + "#/login?isApp=1";
        }


        // Registration has to come before loadDataa, because initWebView posts a MainTabEvent that
        // this activity must receive to set tag to 100.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //锁定竖屏
        if (mActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Builds the page only after mUrl, type and the entry data are set, since initWebView
        // loads mUrl at once.
        loadDataa();
    }


    private MyListener myListener;

    /**
     * Turns the toolbar include into a white strip as tall as the status bar, so the web page
     * draws its own header, then builds the WebView.
     */
    public void loadDataa() {
        inflate.includeToolbar.toolbar.setVisibility(View.GONE);
        // Sizing the strip to the status bar height keeps web content from sitting under the
        // system icons.
        inflate.includeToolbar.toolLay.getLayoutParams().height = Util.getStatusBarH(mActivity);
        inflate.includeToolbar.toolLay.setBackground(null);//去除背景
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE);//设置背景白色
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true);
        initWebView();
    }

    /**
     * Runs on the main looper, because bridge methods are called off the UI thread while WebView
     * and view calls must run on it. What 1 goes back in history, 2 hides the loading overlay, and
     * 3 to 5 send the entry data to the page.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mWebView.goBack();
            } else if (msg.what == 2) {
                inflate.loding.setVisibility(View.GONE);
            } else if (msg.what == 3) {
                // The tag check means nothing is sent unless initWebView's MainTabEvent has
                // already reached this activity.
                if (tag == 100) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("ownerName", data.getOwnerName());
                        jsonObject.put("category", data.getCategory());
                        jsonObject.put("contDelState", data.getContDelState());
                        jsonObject.put("type", data.getType());
                        jsonObject.put("contId", data.getContId());
                        jsonObject.put("seasFlag", data.getSeasFlag());
                        jsonObject.put("address", data.getAddress());
                        jsonObject.put("group", data.isGroup());
                        // accountId is always sent as the string "0", whatever the customer data
                        // holds.
                        jsonObject.put("accountId", "0");
                        jsonObject.put("custName", data.getCustName());
                        jsonObject.put("contName", data.getContName());
                        jsonObject.put("personal", data.getPersonal());
                        jsonObject.put("custId", data.getCustId());
                        jsonObject.put("custOwnerId", data.getCustOwnerId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //转义为JS字符串字面量
                    String json = JSONObject.quote(jsonObject.toString());
                    String format = "hybrid.appOpenCustomer(" + json + ")";
                    mWebView.evaluateJavascript(format, null);

                }
            } else if (msg.what == 4) {//新增客户
                if (tag == 100) {
                    // Unlike the other two cases, this text is placed into the call without
                    // quoting, so the page evaluates it as a JavaScript expression.
                    String json = GsonUtils.StringToGson(data2).toString();//客户基本信息
                    String format = "hybrid.appOpenOtNewCustomer(" + json + ")";
                    mWebView.evaluateJavascript(format, null);

                }
            } else if (msg.what == 5) {//通过客户id进入客户
                if (tag == 100) {
                    String json = GsonUtils.StringToGson(data3).toString();//客户id
                    // The id text is quoted, so appOpenClientDetail receives it as a string
                    // literal.
                    String format = "hybrid.appOpenClientDetail(" + JSONObject.quote(json) + ")";
                    mWebView.evaluateJavascript(format, null);
                }
            }
        }
    };


    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {

        // The WebView is built from the application context and added to linerWebView in code; it
        // fills the container by matching its parent in both directions.
        mWebView = new WebView(App.getContext());
        //解决页面滑动，边缘出现阴影
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(llParams);
        inflate.linerWebView.addView(mWebView);

        //滚动条样式
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings settings = mWebView.getSettings();


        // false 表示加载网络图片
        settings.setBlockNetworkImage(false);
        // 是否允许执行JS,webview默认为false
        settings.setJavaScriptEnabled(true);
        // 是否可以访问文件
        settings.setAllowFileAccess(true);
        // 使用默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启DOM storage API 功能，
        settings.setDomStorageEnabled(true);
        // 是否使用一个广泛的视窗
        settings.setUseWideViewPort(true);
        // 设置布局模式,优先将H5调整为一列
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // true: 缩放至屏幕宽度显示
        settings.setLoadWithOverviewMode(true);
        // 允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用数据库存储
        settings.setDatabaseEnabled(true);
        // 字体缩放固定为100%
        settings.setTextZoom(100);
        // 允许访问ContentProvider
        settings.setAllowContentAccess(true);
        // 禁止file URL中的JS访问其他文件
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // On API 21 and above, HTTP sub-resources are refused on HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 添加js交互接口类，别名 MxNative
        mWebView.addJavascriptInterface(new JavaMethod(), "MxNative");
        //下载
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        //监听
        mWebView.setWebViewClient(new MyWebViewClient());
        //js交互 设置

        mWebView.setWebChromeClient(new MyWebChromeClient());
        //加载需要显示的网页
        LG.e("重新加载111加载url" + mUrl);
        // The loading overlay stays up until webMounted, changeTabalBar or an SSL error hides it.
        inflate.loding.setVisibility(View.VISIBLE);
        mWebView.loadUrl(mUrl);
        //监听
        mWebView.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //返回键退回
                    handler.sendEmptyMessage(1);
                }
                return true;//已处理
            }
            return false;
        });

        // Delivered right away to this already-registered activity on the main thread, which sets
        // tag to 100; mWebView is already set, so the subscriber does not build a second WebView.
        EventBus.getDefault().post(new EventUtils.MainTabEvent(100));
    }

    /**
     * Handles console output, progress, permission requests and file choosing for the page. Only
     * onShowFileChooser starts the native picker flow.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        //JS调用 hybrid.appOpenCustomer 报错时关闭页面
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Matches on the level name "ERROR" together with the function name in the message
            // text, so only failures of that call close the screen.
            if (consoleMessage.messageLevel().name().equals("ERROR") && consoleMessage.message().contains("hybrid.appOpenCustomer")) {
                mActivity.finish();
            }
            // Returning true marks every console message as handled by this client.
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType, String capture) {
            LG.e("openFileChooser3onShowFileChooser");
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Mirrors page load progress, 0 to 100, onto the progress bar.
            inflate.progressbar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView mix_web, String m_title) {
            super.onReceivedTitle(mix_web, m_title);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Grants the requested resources only when the requesting origin's host equals the
                // host of the configured H5 base URL. A null host becomes the text "null" through
                // String.valueOf, so it never matches a real host and is denied.
                if (request.getOrigin() != null && String.valueOf(request.getOrigin().getHost()).equals(Uri.parse(App.getConfig().getH5BaseUrl()).getHost())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        }

        //展示文件选择对话框
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            LG.e("onShowFileChooser");
            // The callback is stored first so cancelFilePathCallback and onActivityResult can
            // answer it whichever action the user picks.
            mUploadCallbackForHighApi = filePathCallback;
            imageAction(filePathCallback, fileChooserParams);
            // Returning true tells the WebView this activity will answer the callback itself.
            return true;
        }
    }

    /**
     * Stops link navigation inside the WebView, handles SSL errors and drives the progress bar,
     * loading overlay and iszip flag from page events.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView does not follow navigations routed through this
            // method; the initial loadUrl is not affected.
            return true;
        }

       @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Hides the loading overlay before cancelling, so an SSL failure does not leave the
            // screen covered.
            inflate.loding.setVisibility(View.GONE);
            handler.cancel();

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LG.e("onPageStarted 加载 url " + url);
            inflate.progressbar.setVisibility(View.VISIBLE); // 开始加载页面时首先将进度条设置为显示状态
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            inflate.progressbar.setVisibility(View.GONE);
            // isgone is set by webMounted, so the overlay is hidden here only when the page has
            // mounted before this finish event.
            if (isgone) {
                inflate.loding.setVisibility(View.GONE);
                isgone = false;
            }
            // Every finished page updates iszip, so the flag follows the most recently finished
            // URL.
            if (url.contains("client/businessCard")) {
                iszip = true;
            } else {
                iszip = false;
            }


        }

    }

    /*供H5调用的原生方法*/
    public class JavaMethod {
        @JavascriptInterface
        public void finish() {
            // Closes the activity; the other bridge methods that call finish() resolve to this
            // method.
            mActivity.finish();
        }

        @JavascriptInterface
        public void mx_popVC() {
            mActivity.finish();
        }

        @JavascriptInterface
        public void openClientSaveSuccessTooltip(String custId) {
            // Clears any sticky event of this type before posting a new one, then closes the
            // screen.
            EventBus.getDefault().removeStickyEvent(EventUtils.FindDetailPutOnRecordEvent.class);
            EventBus.getDefault().post(new EventUtils.FindDetailPutOnRecordEvent(custId));
            finish();
        }

        //H5通知退出登录
        @JavascriptInterface
        public void goToLogin() {
            // Does nothing when the app is not logged in. Otherwise it empties the stored "INFO"
            // value and posts a LogoutEvent with 0 after removing any sticky one.
            boolean loginStatus = App.getConfig().getLoginStatus();
            if (!loginStatus) {
                return;
            }

            LG.e("已清除token " + "goToLoginH5通知退出");
            SpUtil.putString("INFO", "");
            //token被清除,通知首页登录
            EventBus.getDefault().removeStickyEvent(EventUtils.LogoutEvent.class);
            EventBus.getDefault().post(new EventUtils.LogoutEvent(0));
            LG.i("start login 105");
        }

        //H5通知退出登录
        @JavascriptInterface
        public void Loginout() {
            // Same steps as goToLogin apart from logging: it returns early when logged out, and
            // otherwise clears "INFO" and posts a fresh LogoutEvent.
            boolean loginStatus = App.getConfig().getLoginStatus();
            if (!loginStatus) {
                return;
            }
            //清除token app
            SpUtil.putString("INFO", "");
            LG.e("已清除token " + "LoginoutH5通知退出");
            LG.i("start login 106");
            //token被清除,通知首页登录
            LG.i("finish LogoutEvent");
            EventBus.getDefault().removeStickyEvent(EventUtils.LogoutEvent.class);
            EventBus.getDefault().post(new EventUtils.LogoutEvent(0));
            LG.i("LogoutEvent");

        }


        @JavascriptInterface
        public void customerFollow() {
            LG.i("customerFollow");
            // Both customerFollow and goOfferingList open the same QuotationListActivity with no
            // extras.
            Intent intent = new Intent(mContext, QuotationListActivity.class);

            startActivity(intent);
        }

        @JavascriptInterface
        public void goOfferingList() {
            LG.i("goOfferingList");
            Intent intent = new Intent(mContext, QuotationListActivity.class);

            startActivity(intent);
        }

        //JS调用，获得App的登录信息
        @JavascriptInterface
        public String getLoginInfo() {
            // Hands the page the same "INFO" string that the logout bridge methods clear.
            return SpUtil.getString("INFO");
        }

        @JavascriptInterface
        public int getVersionInfo() {
            LG.e("H5获取版本你好" + Util.getAppVersionCode(mActivity));
            // Returns the app version code as an int.
            return Util.getAppVersionCode(mActivity);
        }

        @JavascriptInterface
        //JS隐藏显示TabBar
        public void hasTabBar(boolean istag) {
            LG.e("hasTabBar" + istag);
            // Only a true value posts an event; false is logged and ignored.
            if (istag) {
                EventBus.getDefault().removeStickyEvent(EventUtils.VisiTabBarEvent.class);
                EventBus.getDefault().post(new EventUtils.VisiTabBarEvent(istag));
            }
        }


        @JavascriptInterface
        public void webMounted() {
            LG.e("webMounted GONE " + tag);
            // Runs on the bridge thread, so it only sets isgone and sends a message. The handler
            // then calls the page function that matches type on the main thread.
            isgone = true;
            if (type == 0) {//私有
                handler.sendEmptyMessage(3);
            } else if (type == 1) {//新增
                handler.sendEmptyMessage(4);
            } else if (type == 2) {//客户id
                handler.sendEmptyMessage(5);
            }


        }


        /**
         * 打开指定的url
         */
        @JavascriptInterface
        public void openWebPage(final String json) {
            // Runs directly on the bridge thread; analyzeJSON1 only parses JSON and starts an
            // activity.
            analyzeJSON1(json);
        }

        /*打开APP指定的地图应用*/
        @JavascriptInterface
        public void openMap(final String json) {
            LG.e("sss" + json);
            // Posted to the main handler because openMAP builds and shows a dialog.
            handler.post(() -> openMAP(json));
        }

        /*保存当前邮箱ctid*/
        @JavascriptInterface
        public void initCtid(final String json) {
            // Stores the raw text unparsed under the key "cid".
            SpUtil.putString("cid", json);
        }

        @JavascriptInterface
        public void openMail(final String json) {
            LG.e(" openMail " + json);
            if (!StringUtil.isBlank(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Missing keys give null for the strings, 0 for mId and 888 for boxId; mId is
                    // passed on as text, so a missing id arrives as "0".
                    String mailAddress = jsonObject.optString("mailAddress", null);
                    final String currentCtid = jsonObject.optString("currentCtid", null);
                    final int mId = jsonObject.optInt("mId", 0);
                    final int boxId = jsonObject.optInt("boxId", 888);
                    LG.e("openMail" + currentCtid + "===" + boxId);
                    Intent intent = new Intent(mContext, MailDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("boxId", boxId);
                    bundle.putString("mId", mId + ""); //邮件ID
                    bundle.putString("CtId", currentCtid + ""); //邮箱CTID
                    bundle.putString("mailAddress", mailAddress); //邮箱地址
                    intent.putExtras(bundle);
                    LG.e(" jsonObject " + boxId);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //隐藏加载视图
        @JavascriptInterface
        public void changeTabalBar(final String json) {
            // The argument is ignored; the call only hides the loading overlay.
            handler.sendEmptyMessage(2);
        }

        /*私有标签拨打电话*/
        @JavascriptInterface
        public void callPhone(final String phone) {
            LG.e("callPhone");
            // A blank number ends the call before any dialog appears.
            if (StringUtil.isBlank(phone)) {
                return;
            }
            // The action sheet is built on the main thread because bridge calls arrive on another
            // thread.
            handler.post(() -> {
            ActionSheetDialog builder = new ActionSheetDialog(mActivity).builder();
            //拨打电话
            builder.addSheetItem(R.string.call, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int whiches) {
                    // Dialling starts only after CALL_PHONE is granted. A denial just shows a
                    // toast when the user chose never to be asked again.
                    String[] perms = {Manifest.permission.CALL_PHONE};
                    requestPermissions(perms, new PermissionsListener() {
                        @Override
                        public void onGranted() {
                            Util.callPhone(mContext, phone);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission, boolean isNeverAsk) {
                            if (isNeverAsk) {
                                //用户选中了不再提醒
                                ToastUtil.showToast(getString(R.string.toast_show8));
                                return;
                            }
                        }
                    });

                }
            });
            builder.show();
            });
        }

        /*创建邮件*/
        @JavascriptInterface
        public void createEmail(final String json) {
            LG.e("createEmail" + json);
            if (!StringUtil.isBlank(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String actionType = jsonObject.optString("actionType", null);
                    String originMid = jsonObject.optString("originMid", null);
                    String subject = jsonObject.optString("subject", null);
                    String url = jsonObject.optString("url", null);
                    String ctId = jsonObject.optString("ctId", null);
                    int templateid = jsonObject.optInt("templateid", 0);
                    // Attachment size falls back to the string "0" and fileVersion to 1 when the
                    // page sends no file data.
                    String AnnexSize = jsonObject.optString("size", "0");
                    String contName = null;
                    String mailAddress = "";
                    String fileId = "";
                    int fileVersion = 1;
                    LG.e("actionType" + actionType + "===" + originMid + "===" + templateid);
                    if (actionType != null) {
                        if (actionType.equals("FileMail")) {//文件的
                            JSONArray fileList = JSONArray.parseArray(jsonObject.optString("fileList"));
                            // Each pass overwrites fileId and fileVersion, so only the last list
                            // entry is kept. Example: two files, versions 1 and 3, leave the
                            // second file's id and 3.
                            for (int i = 0; i < fileList.size(); i++) {
                                fileId = fileList.getJSONObject(i).getString("fileId");
                                fileVersion = fileList.getJSONObject(i).getInteger("fileVersion");
                            }
                        }

                        if (actionType.equals("customerMail")) {//需要联系人
                            StringBuilder str = new StringBuilder();
                            StringBuilder strmailAddress = new StringBuilder();
                            JSONArray recipientsArry = JSONArray.parseArray(jsonObject.optString("recipientsArry"));
                            // Builds semicolon-joined lists, then cuts the trailing semicolon.
                            // Example: entries A/a and B/b give contName "A;B" and mailAddress
                            // "a;b". An empty array makes the substring throw, the catch below
                            // takes it, and no compose screen opens.
                            for (int i = 0; i < recipientsArry.size(); i++) {
                                str.append(recipientsArry.getJSONObject(i).getString("contName")).append(";");
                                strmailAddress.append(recipientsArry.getJSONObject(i).getString("mailAddress")).append(";");
                            }


                            contName = str.substring(0, str.length() - 1);

                            mailAddress = strmailAddress.substring(0, strmailAddress.length() - 1);

                        }
                    }
                    // Every actionType, including null, opens the compose screen; contName stays
                    // null and mailAddress empty unless the customerMail branch ran.
                    Intent intent = new Intent(mContext, SendMailActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("actionType", actionType);
                    bundle1.putString("originMid", originMid); // 邮件id
                    bundle1.putString("subject", subject); //邮件主题
                    bundle1.putString("contName", contName);
                    bundle1.putString("mailAddress", mailAddress);
                    bundle1.putString("AnnexUrl", url); //文件url
                    bundle1.putInt("templateid", templateid); //模板id
                    bundle1.putString("fileId", fileId); //文件id
                    bundle1.putInt("fileVersion", fileVersion); //文件版本号
                    bundle1.putString("AnnexSize", AnnexSize); //大小

                    bundle1.putString("CtId", ctId); //邮箱CTID
                    intent.putExtras(bundle1);

                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void aboutMX() {
            startActivity(AboutActivity.class);
        }


        //JS拿到数据后  选择导航
        @SuppressLint("NewApi")
        @JavascriptInterface
        public void chooseMapApp(String Longitude, String Latitude, String address) {
            // Passes the coordinates on with latitude before longitude, the reverse of this
            // method's parameter order.
            MapUtils.initCarDialog(mActivity, address, Latitude, Longitude);
        }

    }

    public interface MyListener {
        void sendValue(String value);
    }


    /**
     * Parses the page's request and opens WebActivity with the URL, title, download data and share
     * flag. A missing "data" key leaves url null, so contains throws, the catch prints it and
     * nothing opens.
     */
    public void analyzeJSON1(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String url = jsonObject.optString("data", null);//网址
            String downloadUrl = jsonObject.optString("downloadUrl", null);//文件下载地址
            String fileName = jsonObject.optString("fileName", null);//文件下载名
            boolean share = jsonObject.optBoolean("isShare", false);//是否有转发按钮

            // The license agreement page gets a fixed title; every other page uses fileName as its
            // title, which may be null.
            if (url.contains("userLicenseAgreement")) {
                title = "服务协议与隐私协议";
            } else {
                title = fileName;
            }
            Intent intent = new Intent(mContext, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            bundle.putString("downloadUrl", downloadUrl);
            bundle.putString("fileName", fileName);
            bundle.putBoolean("isShare", share);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers two map apps in a non-cancelable action sheet; each item launches openBD or openGD.
     */
    public void openMAP(String json) {
        LG.e("openMAP");
        ActionSheetDialog builder = new ActionSheetDialog(mActivity).builder();
        builder.setCancelable(false);
        builder.addSheetItem(R.string.open_BD, ActionSheetDialog.SheetItemColor.Black, (whiches) -> {
            openBD();
        });
        builder.addSheetItem(R.string.open_GD, ActionSheetDialog.SheetItemColor.Black, (whiches) -> {
            openGD();
        });
        builder.show();

    }

    /**
     * Offers camera or album for a page file input. Every exit answers the WebView callback: a
     * capture through onActivityResult, an album pick through afterFileChooseGoing, and cancel or
     * a denial through cancelFilePathCallback.
     */
    private void imageAction(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        ActionSheetDialog builder = new ActionSheetDialog(mActivity).builder();
        builder.setCancelable(false);
        //拍照
        builder.addSheetItem(R.string.open_camera, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int whiches) {
                // The camera path asks for camera and storage permissions together; takePhoto runs
                // only when all of them are granted.
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                requestPermissions(perms, new PermissionsListener() {
                    @Override
                    public void onGranted() {
                        LG.i("onGranted");
                        takePhoto();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission, boolean isNeverAsk) {
                        // A denial answers the page with null, so its file request does not stay
                        // waiting.
                        cancelFilePathCallback();
                        if (isNeverAsk) {
                            //用户选中了不再提醒
                            ToastUtil.showToast(getString(R.string.toast_show5));
                            return;
                        }
                    }
                });


            }
        });
        //选择相册
        builder.addSheetItem(R.string.open_album, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int whiches) {
                mUploadCallbackForHighApi = filePathCallback;
                // Uses the WebView's own chooser intent, so the page's accepted types and
                // multiple-selection settings apply. CATEGORY_OPENABLE limits results to content
                // that can be opened as a stream.
                Intent intent = fileChooserParams.createIntent();
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the picker, the stored callback is dropped and a toast
                    // is shown.
                    mUploadCallbackForHighApi = null;
                    ToastUtil.showToast(getString(R.string.toast_show4));
                }

            }
        });
        //取消
        builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelFilePathCallback();
            }
        });
        builder.show();

    }

    /**
     * Picks a writable folder for the photo, names the file after the current time in
     * milliseconds, such as <millis>.jpg, and starts the camera. It first tries a folder on
     * external storage, then one under getFilesPath, and shows a toast and stops when neither can
     * be created.
     */
    private void takePhoto() {
        LG.e("takePhoto");
        String downloadPath = Environment.getExternalStorageDirectory() + "/" + "MXEmail" + "/";
        File file = new File(downloadPath);
        if (!file.exists()) {
            LG.i("showShare directory none");
            file.mkdirs();
            if (!file.exists()) {
                downloadPath = getFilesPath(this) + "/" + "MXEmail" + "/";
                file = new File(downloadPath);
                if (!file.exists()) {
                    file.mkdirs();
                    if (!file.exists()) {
                        ToastUtil.showToast("无法创建目录,下载失败");
                        return;
                    }
                }
            }
        }
        File file1 = new File(downloadPath, System.currentTimeMillis() + ".jpg");//以时间命名

        photoPath = file1.getAbsolutePath();

        imageUri = Uri.fromFile(file1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            imageUri = FileProvider.getUriForFile(mActivity, "com.fumamxapp.fileProvider", file1);

        }
        takePicture(mActivity, imageUri, PHOTO_REQUEST);
    }

    //  取消文件上传，put为Null
    private void cancelFilePathCallback() {
        // Sends null to whichever callback is pending and clears it, which tells the WebView the
        // choice was cancelled.
        if (mUploadCallbackForHighApi != null) {
            mUploadCallbackForHighApi.onReceiveValue(null);
            mUploadCallbackForHighApi = null;
        } else if (mUploadCallbackForLowApi != null) {
            mUploadCallbackForLowApi.onReceiveValue(null);
            mUploadCallbackForLowApi = null;
        }
    }

    private void camera() {
        String[] perms = {Manifest.permission.CAMERA};
        requestPermissions(perms, new PermissionsListener() {
            @Override
            public void onGranted() {
                try {
                    newFile = FileUtils.createTmpFile(mActivity);
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                        if (newFile.exists()) {

                            Uri uri = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(mActivity, "com.fumamxapp.fileProvider", newFile);
                            } else {
                                uri = Uri.fromFile(newFile);
                            }

                            if (uri == null) {
                                ToastUtil.showToast("Gambar yang salah");

                            } else {
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                takePictureIntent.addFlags
                                        (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                //只要不是空就走拍照
                                startActivityForResult(takePictureIntent, PHOTO_REQUEST);
                            }
                        } else {
                            ToastUtil.showToast("Gambar yang salah");
                        }
                    } else {
                        ToastUtil.showToast("Tidak ada kamera sistem");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied(List<String> deniedPermission, boolean isNeverAsk) {
                if (isNeverAsk) {
                    //用户选中了不再提醒
                    ToastUtil.showToast("Izin kamera telah dinonaktifkan");
                }
            }
        });
    }

    private void takePhotoResult(int resultCode) {
        if (mUploadCallbackForHighApi != null) {
            if (resultCode == RESULT_OK) {

                Uri uri = Uri.fromFile(new File(photoPath));

                mUploadCallbackForHighApi.onReceiveValue(new Uri[]{uri});
                LG.e("uri" + uri + "===new Uri[]{uri}==" + new Uri[]{uri});
                LG.e("mUploadCallbackForHighApionActivityResult: " + photoPath);

            } else {
                mUploadCallbackForHighApi.onReceiveValue(null);
                mUploadCallbackForHighApi = null;

            }
        } else if (mUploadCallbackForLowApi != null) {
            if (resultCode == RESULT_OK) {
                Uri uri = Uri.fromFile(new File(photoPath));
                mUploadCallbackForLowApi.onReceiveValue(uri);
                Log.d("qsd", "mUploadCallbackForLowApionActivityResult: " + photoPath);

            } else {
                mUploadCallbackForLowApi.onReceiveValue(null);
                mUploadCallbackForLowApi = null;
            }
        }
    }

    /**
     * Answers the pending callback after a capture. On the higher-API path a successful result
     * passes the stored imageUri, and any other result passes null and clears the callback.
     */
    private void takePhotoResult(int resultCode, Uri imageUri) {
        if (mUploadCallbackForHighApi != null) {
            if (resultCode == RESULT_OK) {
                mUploadCallbackForHighApi.onReceiveValue(new Uri[]{imageUri});
                LG.e("uri" + imageUri + "===new Uri[]{uri}==" + new Uri[]{imageUri});
                LG.e(iszip + "mUploadCallbackForHighApionActivityResult: " + photoPath);

            } else {
                mUploadCallbackForHighApi.onReceiveValue(null);
                mUploadCallbackForHighApi = null;

            }
        } else if (mUploadCallbackForLowApi != null) {
            if (resultCode == RESULT_OK) {
                Uri uri = Uri.fromFile(new File(photoPath));
                mUploadCallbackForLowApi.onReceiveValue(uri);
                Log.d("qsd", "mUploadCallbackForLowApionActivityResult: " + photoPath);

            } else {
                mUploadCallbackForLowApi.onReceiveValue(null);
                mUploadCallbackForLowApi = null;
            }
        }
    }

    /**
     * 处理相册与相机的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both OK and CANCELED are routed on, so a cancelled pick or capture still answers the
        // page's callback.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            // 相册
            afterFileChooseGoing(resultCode, data);

        } else if (requestCode == PHOTO_REQUEST && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            // 相机
            LG.e(iszip + "==相机==" + imageUri);
            // With no pending callback, a camera result has nobody to receive it and is ignored.
            if (mUploadCallbackForLowApi == null && mUploadCallbackForHighApi == null) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : (data.getData());

            // The high-API path uses the imageUri saved by takePhoto, not data.getData(), because
            // with EXTRA_OUTPUT the camera writes to that Uri.
            if (mUploadCallbackForHighApi != null) {
                LG.e("==相机==" + imageUri);
                takePhotoResult(resultCode, imageUri);

            } else if (mUploadCallbackForLowApi != null) {
                mUploadCallbackForLowApi.onReceiveValue(result);
                mUploadCallbackForLowApi = null;
            }

        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != PHOTO_REQUEST || mUploadCallbackForHighApi == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                results = new Uri[]{imageUri};

            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};

            }
        }
        LG.e(requestCode + "==onActivityResultAboveL==" + results);

        mUploadCallbackForHighApi.onReceiveValue(results);
        mUploadCallbackForHighApi = null;
    }

    /**
     * Decodes the image at full size, since inSampleSize is 1, then passes it to compressImage. If
     * the stream cannot be opened, bmp stays null and compressImage returns null.
     */
    private Bitmap getImage(Uri srcPath) {
        // 新建读图所用的参数对象
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inJustDecodeBounds为false，直接加载图片到内存
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(srcPath), null, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        LG.e("bitmap" + bmp + "==" + srcPath);
        return compressImage(bmp);//再进行质量压缩
    }

    /**
     * Encodes to PNG first, then re-encodes as JPEG at quality 90, 80 and so on while the output
     * is over 1024 KB. Example: if 20 still exceeds the limit, the next pass reaches 0, bumps it
     * back to 10, encodes once more and stops. So quality never goes below 10, and the last
     * encoding is decoded into a new Bitmap.
     */
    private Bitmap compressImage(Bitmap bitMap) {
        if (bitMap == null)
            return null;
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.PNG, options, baos);
        while (baos.toByteArray().length / 1024 > 1024) {  //循环判断压缩后图片是否大于1MB,大于继续压缩
            LG.e("baos.toByteArray().length==" + baos.toByteArray().length);
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10

            if (options <= 0) {
                //最小不可以低于10
                options += 10;
                bitMap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                break;
            }
            bitMap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        bitMap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitMap;
    }

    /**
     * 相册选择完后去向
     */
    private void afterFileChooseGoing(int resultCode, Intent data) {

        //onReceiveValue 只要调用它，并且不为 NULL 那么就表示成功
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Nothing is pending, for example after an ActivityNotFoundException cleared it, so
            // the result is dropped.
            if (mUploadCallbackForHighApi == null) {
                return;
            }
            // A null Intent, such as from a cancel, answers the page with null.
            if (data == null) {
                mUploadCallbackForHighApi.onReceiveValue(null);
                mUploadCallbackForHighApi = null;
                return;
            } else {
                // On a business-card page the picked image is decoded, shrunk by compressImage and
                // saved into the shared image collection, and the page receives that new
                // MediaStore Uri. Other pages get the picker result parsed by
                // FileChooserParams.parseResult.
                if (iszip) {
                    //活动名片相册
                    LG.e("path" + iszip + "==" + data.getData());
                    handleImage(data);
                    Bitmap bit = getImage(data.getData());

                    String s = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bit, null, null);

                    Uri parse = Uri.parse(s);

                    mUploadCallbackForHighApi.onReceiveValue(new Uri[]{parse});
                } else {
                    //非活动名片相册
                    Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    mUploadCallbackForHighApi.onReceiveValue(results);
                }
            }

            // Cleared on every path that reaches here, so the next file input starts with no
            // pending callback.
            mUploadCallbackForHighApi = null;

        } else {
            if (mUploadCallbackForLowApi == null) {
                return;
            }
            // Below API 21 the single-Uri callback gets the picked Uri, or null when no Intent
            // came back.
            Uri result = data == null ? null : data.getData();
            mUploadCallbackForLowApi.onReceiveValue(result);
            mUploadCallbackForLowApi = null;
        }
    }

    /**
     * 调用系统相机拍照，照片保存到 imageUri
     */
    private void takePicture(Activity activity, Uri imageUri, int requestCode) {
        LG.e("takePhoto==" + imageUri);

        Intent intent = new Intent();
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Read and write grants let the camera app write to the FileProvider Uri named in
        // EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, requestCode);

    }


    /**
     * Queries the Uri with the given selection and returns the DATA column of the first row, or
     * null when the cursor is null or empty. The cursor is closed whenever it was returned.
     */
    private String getImagePath(Uri uri, String seletion) {
        String path = null;
        //通过Uri和seletion 来获取响应的图片地址
        Cursor cursor = mActivity.getContentResolver().query(uri, null, seletion, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }


    /**
     * Resolves a picked image Uri to a file path where it can. Media document ids such as
     * "image:42" become a query on _ID=42. Download ids such as "raw:/x/y.jpg" become "/x/y.jpg",
     * and an all-digit id is looked up under the public downloads Uri. Plain content Uris are
     * queried directly, and any other case returns null.
     */
    private String handleImage(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //根据不同的uri进行不同的解析
            if (DocumentsContract.isDocumentUri(mContext, uri)) {
                //如果是document类型的Uri,则通过document id 处理
                String docId = DocumentsContract.getDocumentId(uri);
                LG.e("handleImage" + uri + " === " + docId);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // The id is the part after the first colon of a media document id.
                    String id = docId.split(":")[1];//解析出id
                    String seletion = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, seletion);

                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    if (docId.startsWith("raw:")) {
                        //raw: 之后即为文件路径
                        imagePath = docId.substring(4);
                    } else if (docId.matches("\\d+")) {
                        Uri documentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = getImagePath(documentUri, null);
                    }
                }
            } else if ("content".equals(uri.getScheme())) {
                //如果是content类型的Uri
                imagePath = getImagePath(uri, null);
            }
        } else {
            //4.4以下用此方法处理
            imagePath = getImagePath(uri, null);
        }
        return imagePath;
    }

    /**
     * Stores the listener, then collects only the permissions not yet granted. If some are missing
     * on API 23 and above it asks for them with request code 1, and onRequestPermissionsResult
     * answers later. Otherwise onGranted runs at once.
     */
    @Override
    public void requestPermissions(@NonNull String[] permissions, @NonNull PermissionsListener listener) {
        mListener = listener;
        List<String> permissionList = new ArrayList<>();

        for (String permission : permissions) {
            // A RuntimeException from the check is printed, and that permission is treated as
            // granted.
            try {
                if (ContextCompat.checkSelfPermission(mContext, permission) ==
                        PackageManager.PERMISSION_DENIED) {
                    permissionList.add(permission);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        if (!permissionList.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat
                    .requestPermissions(mActivity, permissionList.toArray(new String[permissionList.size()]), 1);

        } else if (mListener != null) {
            mListener.onGranted();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Empty arrays mean the request was interrupted; neither listener method is
                // called.
                if (permissions.length == 0 || grantResults.length == 0) {
                    break;
                }
                List<String> deniedPermission = new ArrayList<>();
                // isNeverAsk stays true only if no denied permission still shows a rationale.
                // Example: CAMERA denied with a rationale still shown sets it to false.
                boolean isNeverAsk = true;
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        deniedPermission.add(permissions[i]);
                        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                            isNeverAsk = false;
                        }
                    }
                }

                if (deniedPermission.isEmpty()) {
                    // If onGranted throws, the listener is told every requested permission was
                    // denied, with never-ask set to true.
                    try {
                        if (mListener != null) {
                            mListener.onGranted();
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        if (mListener != null) {
                            mListener.onDenied(Arrays.asList(permissions), true);
                        }
                    }
                } else {
                    if (mListener != null) {
                        mListener.onDenied(deniedPermission, isNeverAsk);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.MainTabEvent mainTabEvent) {
        // Rebuilds the WebView only when none exists yet; in either case the event's tag gates the
        // handler calls into the page.
        LG.e("App 点击 mWebView" + mainTabEvent.getTag());
        if (mWebView == null) {
            initWebView();
        }
        tag = mainTabEvent.getTag();
        int tag = mainTabEvent.getTag();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.TestEvent event) {
        // Removes the WebView's child views while leaving the WebView itself in place.
        if (mWebView != null) {
            mWebView.removeAllViews();
        }
    }


    /**
     * If the first map app's package is installed, converts fixed coordinates through
     * PositionUtil.gcj02_To_Bd09 and starts a driving-directions intent built from an intent: URI.
     * Otherwise it shows a toast and opens that package's store page.
     */
    private void openBD() {
        if (isAvilible(mContext, "com.baidu.BaiduMap")) {//传入指定应用包名
            Gps gps = PositionUtil.gcj02_To_Bd09(31.074696, 121.54934);
            double wgLat = gps.getWgLat();
            double wgLon = gps.getWgLon();
            LG.e("wgLat=" + wgLat + "wgLon" + wgLon);
            try {
                // Intent.getIntent parses the whole intent: string, including scheme and package,
                // and throws URISyntaxException on bad syntax, which is logged here.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:"
                        + wgLat + "," + wgLon + "|name:我的目的地" +   //终点纬度 经度
                        "&mode=driving&" +          //导航路线方式
                        "region=北京" +
                        "&src=DemoApp#Intent;" +
                        "scheme=bdapp;package=com.baidu.BaiduMap;end");
                mContext.startActivity(intent); //启动调用

            } catch (URISyntaxException e) {
                LG.e(e.getMessage());
            }
        } else {//未安装
            //打开应用市场
            Toast.makeText(mContext, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);

        }
    }

    /**
     * Same pattern for the second map app: it launches a navigation URI with fixed coordinates
     * when the package is installed, and otherwise shows a toast and opens the store page.
     */
    private void openGD() {
        if (isAvilible(mContext, "com.autonavi.minimap")) {//传入指定应用包名
            try {
                Intent intent = Intent.getIntent("androidamap://navi?" +
                        "sourceApplication=" + "DemoApp" +        //第三方应用名称
                        "&poiname=我的目的地" +                    //终点名称
                        "&lat=" + "31.074696" +                  //终点纬度 经度
                        "&lon=" + "121.54934" +
                        "&dev=1" +
                        "&style=2");
                mContext.startActivity(intent); //启动调用

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {//未安装
            //打开应用市场
            Toast.makeText(mContext, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);

        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Copies every installed package name, then checks the list for an exact match; a null
            // package list gives false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有指定的包名
        return packageNames.contains(packageName);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the guarded register in loadData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Hands download links to any app that can view the URL instead of downloading inside the
     * WebView. If no app can open it, the link is only logged.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LG.e("no activity to view download");
            }
        }

    }

    /**
     * Uses the app's external files folder when external storage is mounted or cannot be removed,
     * and the internal files folder otherwise.
     */
    public String getFilesPath(Context context) {
        String filesDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            filesDir = context.getExternalFilesDir(null).getPath();
        } else {
            filesDir = context.getFilesDir().getPath();
        }
        return filesDir;
    }

}
