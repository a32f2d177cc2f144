/*
 * Hosts the app's H5 front end in one WebView and bridges it to native screens. loadData picks a
 * login URL from the saved language, then initWebView builds the WebView, installs the "MxNative"
 * JavaMethod bridge and the page, download and chrome clients, and starts loading. Page script
 * calls the bridge on a background thread, so UI work is handed to the main-looper handler, which
 * also maps the shared tab field tag to H5 route calls. EventBus events from other screens set
 * tag, state and content, and drive routing. File uploads go through one pending ValueCallback
 * that every chooser, camera or cancel path must answer and then clear.
 */
package com.fm.mxemail.views.main.fragment;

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

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONArray;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseFragment;
import com.fm.mxemail.base.PermissionsListener;
import com.fm.mxemail.databinding.FragmentFMEmailBinding;
import com.fm.mxemail.dialog.ActionSheetDialog;
import com.fm.mxemail.events.EventUtils;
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
import com.fm.mxemail.views.bill.activity.NewBillListActivity;
import com.fm.mxemail.views.bill.activity.NewFollowUpListActivity;
import com.fm.mxemail.views.find.activity.FindHomeActivity;
import com.fm.mxemail.views.mail.activity.MailDetailActivity;
import com.fm.mxemail.views.mail.activity.SendMailActivity;
import com.fm.mxemail.views.main.activity.AboutActivity;
import com.fm.mxemail.views.main.activity.WebActivity;
import com.fm.mxemail.views.setting.activity.CustomerFollowUpActivity;
import com.fm.mxemail.views.setting.activity.FormStatisticsActivity;
import com.fm.mxemail.views.setting.activity.QuotationListActivity;
import com.fm.mxemail.views.workbench.activity.WriteLogStyleActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FMWebFragment extends BaseFragment {
    /**
     * Listener of the newest requestPermissions call; a later request replaces it, so a result
     * only reaches the listener of the last request made.
     */
    private PermissionsListener mListener;
    /**
     * Created in initWebView and nulled in onDestroy; the main-thread handlers and event
     * subscribers call it directly, so they rely on it being non-null between those two points.
     */
    WebView mWebView;

    private boolean isopen;
    private boolean file;
    /**
     * Current tab code shared by onEventMainThread(MainTabEvent), webMounted and handler message
     * 3, which turns it into an H5 route; it stays 0 until an event or webMounted sets it.
     */
    private int tag;
    /**
     * H5 login URL built in loadData from the configured base URL; initWebView loads it.
     */
    private String mUrl;

    //TitleUtil
    protected TitleUtil mTitle;
    /**
     * Output URI handed to the camera by takePhoto; onActivityResult passes it back to the page
     * because the file was named before the camera started.
     */
    private Uri imageUri;
    /**
     * Absolute path of the photo file named in takePhoto, used when the result is reported as a
     * file URI.
     */
    private String photoPath;
    private File newFile;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the camera result from the
     * file chooser result by these values.
     */
    private static final int PHOTO_REQUEST = 2;
    private static final int REQUEST_CODE_FILE_CHOOSER = 1;
    /**
     * Set by webMounted and cleared by onPageFinished after it hides the loading overlay on a page
     * whose URL contains "mail".
     */
    private boolean isgone;
    /**
     * Set through setWorkBench; it restricts which tab codes handler message 3 may route and makes
     * Loginout return without logging out.
     */
    private boolean isWorkBench = false;
    /**
     * Pending upload callbacks; at most one is answered per choice, and every answer path sets the
     * field back to null so a stale callback is not called twice.
     */
    private ValueCallback<Uri> mUploadCallbackForLowApi;
    private ValueCallback<Uri[]> mUploadCallbackForHighApi;
    /**
     * Set by onPageFinished when the page URL contains "client/businessCard"; afterFileChooseGoing
     * then returns only the intent's single data URI instead of parsing the chooser result.
     */
    private boolean iszip = false;
    /**
     * Set in loadData from the saved module map; webMounted uses them to choose the first tab when
     * the mail module is missing.
     */
    private boolean hasMail = false;
    private boolean hasCustomer = false;
    private String title;
    /**
     * View binding created in getLayoutId; later steps use its toolbar, container, loading overlay
     * and progress bar, so getLayoutId must run before loadData.
     */
    private FragmentFMEmailBinding inflate;
    //是否是新架子
    private boolean isNewCode = false;
    /**
     * Set with content by SendMessageFMWebEvent; when it is 1, webMounted pushes content as a
     * route, Loginout finishes the activity, and onDestroy skips pauseTimers.
     */
    private int state = 0;
    /**
     * Route name pushed to the page by handler message 4; it starts empty and is only replaced by
     * SendMessageFMWebEvent.
     */
    private String content = "";
    /**
     * Volatile because onPageStarted writes it on the main thread while getLoginInfo reads it on
     * the bridge thread.
     */
    private volatile String currentPageUrl;

    /**
     * Marks this instance as the workbench page; it has to be called before the page mounts, since
     * the routing and logout checks read the flag at that time.
     */
    public void setWorkBench() {
        isWorkBench = true;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View getLayoutId() {
        inflate = FragmentFMEmailBinding.inflate(getLayoutInflater());
        LG.e("getLayoutId mWebView");
        return inflate.getRoot();
    }

    /**
     * Registers for EventBus, reads the framework flag, builds mUrl from the language, locks
     * portrait, reads module rights and then builds the WebView through loadDataa.
     */
    @Override
    public void loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Chooses between the New* list activities and the older ones in the bridge's list
        // methods, and the "New" prefix on their ModuleFlag extras.
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag");
        String lang = SpUtil.getCurrentLanguage(getActivity());
        boolean isLanguageEnglish = false;
        // "en" forces English and "zh" keeps the default URL; any other saved value falls back to
        // the system locale, so for example a locale whose language is "en" also gets lang=en.
        switch (lang) {
            case "en":
                LG.i("ENGLISH");
                isLanguageEnglish = true;
                break;
            case "zh":
                LG.i("CHINA");
                break;
            default:
                isLanguageEnglish = getResources().getConfiguration().locale.getLanguage().endsWith("en");
                break;
        }
        // The two URLs differ only in the lang=en query after the hash route, so the page picks
        // its language from the URL it first loads.
        if (isLanguageEnglish) {
            mUrl = App.getConfig().getH5BaseUrl() + "#/login?isApp=1&lang=en";
        } else {
            mUrl = App.getConfig().getH5BaseUrl() + "#/login?isApp=1";
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only changes orientation when it is not already portrait, which avoids a needless
        // configuration request.
        if (mActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Only the presence of the keys matters, not their values; with a null or empty map both
        // flags stay false and webMounted routes to tag 2.
        Map map = SpUtil.getMap(mContext, "AuthorizeModuleMaps");
        if (map != null && map.size() > 0) {
            if (map.containsKey("EM001")) {
                hasMail = true;
            }
            if (map.containsKey("BF001")) {
                hasCustomer = true;
            }
        }
        loadDataa();
    }

    /**
     * Hides the toolbar and turns its container into a white strip as tall as the status bar, sets
     * dark status bar icons, then builds the WebView.
     */
    public void loadDataa() {
        inflate.includeToolbar.toolbar.setVisibility(View.GONE);
        // Height comes from Util.getStatusBarH, so the page starts right below the status bar.
        inflate.includeToolbar.toolLay.getLayoutParams().height = Util.getStatusBarH(mActivity);
        inflate.includeToolbar.toolLay.setBackground(null);
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true);

        initWebView();
    }

    /**
     * Builds a new WebView inside the binding's linerWebView container, configures it, wires the
     * clients and bridge, and starts loading mUrl; onEventMainThread(MainTabEvent) calls it again
     * when mWebView is null.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        // Built with the application context rather than the activity, and added by code so
        // onDestroy can remove and destroy it.
        mWebView = new WebView(App.getContext());
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inflate.linerWebView.addView(mWebView);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Cache and history are cleared on every build, so the page always starts from a fresh
        // load with nothing to go back to.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.requestFocus();

        // JavaScript and DOM storage let the H5 app run; text zoom is fixed at 100 so system font
        // scaling does not change the page layout.
        WebSettings settings = mWebView.getSettings();
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setTextZoom(100);
        settings.setAppCacheEnabled(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowContentAccess(true);
        // File URLs may not read other files or other origins, while plain file and content access
        // stay on.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //js 给java调用
        mWebView.addJavascriptInterface(new JavaMethod(), "MxNative");
        /**
         * 设置下载监听
         */
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        //h5页面打开方式
        mWebView.setWebViewClient(new MyWebViewClient());
        // 辅助WebView处理Javascript的对话框,网站图标,网站标题等 打开html文件选择支持
        mWebView.setWebChromeClient(new MyWebChromeClient());

        // The loading overlay shown here is hidden by handler message 2, by onPageFinished on a
        // mail page after webMounted, by shouldOverrideUrlLoading or by an SSL error.
        String url = mUrl;
        LG.e("重新加载111" + "加载url" + url);
        inflate.loding.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
        /**
         * 监听webview的返回键
         */
        mWebView.setOnKeyListener((view, keyCode, event) -> {
            //当按下的是返回键，并且webview可以返回时，让webview返回上一页
            if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                // Only the down event posts a go-back, so one press moves back one page; returning
                // true for both down and up keeps the host from also handling the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    handler.sendEmptyMessage(1);
                }
                // When the WebView has no history the listener returns false and the back key
                // reaches the host.
                return true;
            }
            return false;
        });
    }

    //设置跳转h5界面
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so bridge methods and event handlers post here to touch the
        // WebView or views; messages: 1 goes back, 2 hides the overlay, 3 routes by tag, 4 pushes
        // content.
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message 1 comes from the back-key listener, which posts only when canGoBack was
            // true.
            if (msg.what == 1) {
                //返回h5上个页面
                mWebView.goBack();
            } else if (msg.what == 2) {
                inflate.loding.setVisibility(View.GONE);
            } else if (msg.what == 3) {
                // Tags 0, 1, 3, 10 and 11 only route outside the workbench, while tags 2 and 30
                // only route inside it; for example webMounted setting tag 2 on a non-workbench
                // page sends nothing.
                if (tag == 0 && !isWorkBench) {
                    if (mWebView != null)
                        mWebView.evaluateJavascript("hybrid.nativeCallByName('routerChange', 'Mail')", null);
                } else if (tag == 1 && !isWorkBench) {
                    mWebView.evaluateJavascript("hybrid.nativeCallByName('routerChange', 'Client')", null);
                } else if (tag == 2 && isWorkBench) {
                    mWebView.evaluateJavascript("hybrid.nativeCallByName('routerChange', 'Workbench')", null);
                } else if (tag == 3 && !isWorkBench) {
                    mWebView.evaluateJavascript("hybrid.nativeCallByName('routerChange', 'App')", null);
                } else if (tag == 11 && !isWorkBench) {
                    mWebView.evaluateJavascript("hybrid.nativeCallByName('routerPush', 'MyDocument')", null);
                } else if (tag == 10 && !isWorkBench) {
                    LG.e("获取H5tabbar==app");
                    EventBus.getDefault().removeStickyEvent(EventUtils.TabBarEvent.class);
                    EventBus.getDefault().post(new EventUtils.TabBarEvent("App", isWorkBench));
                    mWebView.evaluateJavascript("hybrid.nativeCallByName('routerChange', 'App')", null);
                }else if (tag == 20) {
                    LG.e("通知H5 刷新");
                    mWebView.evaluateJavascript("hybrid.nativeCallByName('mailRefresh')", null);
                }else if (tag ==30 && isWorkBench){
                    LG.e("工作台 打开新增");
                    mWebView.evaluateJavascript("hybrid.nativeCallByName('workBenchNew')", null);
                }
            }else if(msg.what ==4){
                // content is placed straight into the script between single quotes as the
                // routerName value; only webMounted posts this message, and only when state is 1.
                mWebView.evaluateJavascript("hybrid.appOperateRouterPush({'routerName':'"+content+"'})",null);
            }
        }
    };

    /**
     * Reads the JSON passed by openWebPage and opens WebActivity with it; a missing data field
     * makes contains throw, the catch swallows it, and no screen opens.
     */
    public void analyzeJSON1(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            //获取Json里的data字段的数据
            String data = jsonObject.optString("data", null);
            String downloadUrl = jsonObject.optString("downloadUrl", null);
            String fileName = jsonObject.optString("fileName", null);
            boolean isShare = jsonObject.optBoolean("isShare", false);
            // Links containing "userLicenseAgreement" get a fixed title; any other link uses
            // fileName, which may be null.
            if (data.contains("userLicenseAgreement")) {
                title = "服务协议与隐私协议";
            } else {
                title = fileName;
            }
            Intent intent = new Intent(mContext, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", data);
            bundle.putString("title", title);
            bundle.putString("downloadUrl", downloadUrl);
            bundle.putString("fileName", fileName);
            bundle.putBoolean("isShare", isShare);
            intent.putExtras(bundle);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable sheet with two map choices; each choice calls openBD or openGD, which
     * use fixed coordinates.
     */
    public void openMAP(String url) {
        LG.e("openMAP");
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mActivity).builder();
        actionSheetDialog.setCancelable(false);
        actionSheetDialog.addSheetItem(R.string.open_BD, ActionSheetDialog.SheetItemColor.Black, which -> {
            openBD();
        });
        actionSheetDialog.addSheetItem(R.string.open_GD, ActionSheetDialog.SheetItemColor.Black, which -> {
            openGD();
        });
        actionSheetDialog.show();
    }

    /**
     * 弹出拍照/相册选择，结果回传给网页的文件选择回调
     *
     * @param filePathCallback
     */
    private void imageAction(final ValueCallback<Uri[]> filePathCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
        // The sheet cannot be dismissed by tapping outside, so the only ways out are the two items
        // and the dialog's click listener, which each answer or hold the callback.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mActivity).builder();
        actionSheetDialog.setCancelable(false);
        actionSheetDialog.addSheetItem(R.string.open_camera, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The camera path asks for camera and storage permissions first; takePhoto runs
                // only after they are all granted.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsListener() {
                    @Override
                    public void onGranted() {
                        LG.i("onGranted");
                        takePhoto();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions, boolean isNeverAsk) {
                        if (isNeverAsk) {
                            ToastUtil.showToast(getString(R.string.toast_show5));
                        }
                        // Denial answers the page with null so its file input is released.
                        cancelFilePathCallback();
                    }
                });

            }
        });
        actionSheetDialog.addSheetItem(R.string.open_album, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Stores the callback again, as onShowFileChooser did, so afterFileChooseGoing can
                // answer it when the chooser returns.
                mUploadCallbackForHighApi = filePathCallback;
                // The intent comes from the page's own chooser parameters, so its accept types and
                // multiple-selection setting carry over.
                Intent albumIntent = fileChooserParams.createIntent();
                albumIntent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(albumIntent, REQUEST_CODE_FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    // When no app can handle the intent, the field is cleared and a toast is
                    // shown.
                    mUploadCallbackForHighApi = null;
                    ToastUtil.showToast(getString(R.string.toast_show4));
                    return;
                }
            }
        });
        // Calls cancelFilePathCallback so the callback is answered with null if the user leaves
        // the sheet this way.
        actionSheetDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFilePathCallback();
            }
        });
        actionSheetDialog.show();
    }

    /**
     * Picks a writable directory, names a timestamped JPEG there, records its path and URI, and
     * starts the camera with that URI as output.
     */
    private void takePhoto() {
        LG.e("takePhoto");
        String insPath = null;
        // Above API 29 the app-specific external files directory is used; older versions use a
        // MXEmail folder in shared external storage.
        if (Build.VERSION.SDK_INT > 29) {
            insPath =  mContext.getExternalFilesDir(null).getAbsolutePath() + "/MXEmail/";
        } else {
            insPath = Environment.getExternalStorageDirectory() + "/MXEmail/";
        }

        // If the directory cannot be made, it retries under getFilesPath; if that fails as well it
        // shows a toast and returns without starting the camera.
        File dir = new File(insPath);
        if (!dir.exists()) {
            LG.i("showShare directory none");
            dir.mkdirs();
            if (!dir.exists()) {
                insPath = getFilesPath(getActivity()) + "/MXEmail/";
                File dir2 = new File(insPath);
                if (!dir2.exists()) {
                    dir2.mkdirs();
                    if (!dir2.exists()) {
                        ToastUtil.showToast("无法创建目录,下载失败");
                        return;
                    }
                }
            }
        }
        // The name is the current time in milliseconds plus ".jpg", so two photos taken in the
        // same millisecond would share a file.
        File file = new File(insPath, (System.currentTimeMillis() + ".jpg"));//图片保存的路径
        photoPath = file.getAbsolutePath();
        imageUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(mActivity, "com.fumamxapp.fileProvider", file);
        }
        takePicture(mActivity, imageUri, PHOTO_REQUEST);
    }

    /**
     * 取消本次文件选择，向回调传null
     */
    private void cancelFilePathCallback() {
        // Answers with null whichever callback is pending, high API first, and clears it; with
        // neither pending it does nothing.
        if (mUploadCallbackForHighApi != null) {
            mUploadCallbackForHighApi.onReceiveValue(null);
            mUploadCallbackForHighApi = null;
        } else if (mUploadCallbackForLowApi != null) {
            mUploadCallbackForLowApi.onReceiveValue(null);
            mUploadCallbackForLowApi = null;
        }
    }

    /**
     * Requests the camera permission, then creates a temp file through FileUtils and starts the
     * camera with it as output; each failure shows a fixed toast.
     */
    private void camera() {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionsListener() {
            @Override
            public void onGranted() {
                try {
                    // An IOException from creating the file is only printed, and no camera is
                    // started.
                    newFile = FileUtils.createTmpFile(mActivity);
                    Intent captureIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    if (captureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                        if (newFile.exists()) {
                            Uri uri;
                            // Same rule as in takePhoto: FileProvider from API 24, a plain file
                            // URI before that.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(mActivity,
                                        "com.fumamxapp.fileProvider", newFile);
                            } else {
                                uri = Uri.fromFile(newFile);
                            }
                            if (uri == null) {
                                ToastUtil.showToast("Gambar yang salah");
                                return;
                            }
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            startActivityForResult(captureIntent,
                                    PHOTO_REQUEST);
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
            public void onDenied(List<String> deniedPermissions, boolean isNeverAsk) {
                if (isNeverAsk) {
                    ToastUtil.showToast("Izin kamera telah dinonaktifkan");
                }
            }
        });

    }

    /**
     * Reports photoPath to the pending callback as a file URI when the result is OK, otherwise
     * answers null and clears the callback.
     */
    private void takePhotoResult(int resultCode) {
        if (mUploadCallbackForHighApi != null) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = Uri.fromFile(new File(photoPath));
                mUploadCallbackForHighApi.onReceiveValue(new Uri[]{uri});
                LG.e("uri" + uri + "===new Uri[]{uri}==" + new Uri[]{uri});
                LG.e("mUploadCallbackForHighApionActivityResult: " + photoPath);
            } else {
                mUploadCallbackForHighApi.onReceiveValue(null);
                mUploadCallbackForHighApi = null;
            }
        } else {
            if (mUploadCallbackForLowApi != null) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = Uri.fromFile(new File(photoPath));
                    mUploadCallbackForLowApi.onReceiveValue(uri);
                    Log.d("qsd", "mUploadCallbackForLowApionActivityResult: " + photoPath);
                } else {
                    mUploadCallbackForLowApi.onReceiveValue(null);
                    mUploadCallbackForLowApi = null;
                }
            }
        }
    }

    /**
     * Like the version above, but the high-API callback gets the URI passed in, which
     * onActivityResult fills with imageUri.
     */
    private void takePhotoResult(int resultCode, Uri imageUri) {
        if (mUploadCallbackForHighApi != null) {
            if (resultCode == Activity.RESULT_OK) {
                mUploadCallbackForHighApi.onReceiveValue(new Uri[]{imageUri});
                LG.e("uri" + imageUri + "===new Uri[]{uri}==" + new Uri[]{imageUri});
                LG.e(iszip + "mUploadCallbackForHighApionActivityResult: " + photoPath);
            } else {
                mUploadCallbackForHighApi.onReceiveValue(null);
                mUploadCallbackForHighApi = null;
            }
        } else {
            if (mUploadCallbackForLowApi != null) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = Uri.fromFile(new File(photoPath));
                    mUploadCallbackForLowApi.onReceiveValue(uri);
                    Log.d("qsd", "mUploadCallbackForLowApionActivityResult: " + photoPath);
                } else {
                    mUploadCallbackForLowApi.onReceiveValue(null);
                    mUploadCallbackForLowApi = null;
                }
            }
        }
    }

    /**
     * Dispatches both activity results to the pending upload callback; a cancel from either source
     * answers null through cancelFilePathCallback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Checked first, so the later RESULT_CANCELED branches are never reached.
        if (resultCode == Activity.RESULT_CANCELED) {
            cancelFilePathCallback();
            return;
        }
        // The chooser result goes to afterFileChooseGoing, which reads the URIs from the intent.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
            afterFileChooseGoing(resultCode, intent);
        } else if (requestCode == PHOTO_REQUEST && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
            LG.e(iszip + "==相机==" + imageUri);
            // With no pending callback a camera result is dropped.
            if (mUploadCallbackForLowApi != null || mUploadCallbackForHighApi != null) {
                Uri uri = null;
                if (intent != null && resultCode == Activity.RESULT_OK)
                    uri = intent.getData();
                if (mUploadCallbackForHighApi != null) {
                    LG.e("==相机==" + imageUri);
                    // The high-API callback gets imageUri, the output the camera was told to
                    // write, because the returned intent data is only used for the low-API
                    // callback.
                    if (imageUri != null)
                        takePhotoResult(resultCode, imageUri);
                } else {
                    if (mUploadCallbackForLowApi != null) {
                        mUploadCallbackForLowApi.onReceiveValue(uri);
                        mUploadCallbackForLowApi = null;
                    }
                }
            }
        }

    }

    /**
     * Builds the result array from a camera or chooser intent: with no intent it uses imageUri;
     * otherwise clip data items, or the single data string.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != PHOTO_REQUEST || mUploadCallbackForHighApi == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Clip data lists a multiple selection, one URI per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When a data string is present it replaces the clip data array with one URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        LG.e(requestCode + "==onActivityResultAboveL==" + results);
        mUploadCallbackForHighApi.onReceiveValue(results);
        mUploadCallbackForHighApi = null;
    }

    /**
     * 根据Uri获取压缩图片
     *
     * @param srcPath
     * @return
     */
    private Bitmap getImage(Uri srcPath) {
        // Decodes at full size (sample size 1) from the content resolver, then passes the bitmap
        // to compressImage.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;   //设置为1,不缩放
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(srcPath), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        LG.e("bitmap" + bitmap + "==" + srcPath);
        return compressImage(bitmap); //再质量压缩
    }

    /**
     * 质量压缩
     *
     * @param image
     * @return
     */
    private Bitmap compressImage(Bitmap image) {
        // Re-encodes until the output is at most 1024 KB and decodes the result; a null bitmap
        // returns null.
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        // The first pass is PNG, where the quality value has no effect; the loop after it switches
        // to JPEG.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);

        // Lowers JPEG quality by 10 per pass: 90, 80 and so on down to 10; if 10 is still too big,
        // quality reaches 0, goes back to 10, and one last encode at 10 ends the loop.
        while (baos.toByteArray().length / 1024 > 1024) {
            LG.e("baos.toByteArray().length==" + baos.toByteArray().length);
            baos.reset();//清空baos
            options = options - 10;
            if (options <= 0) {
                options = options + 10;
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                break;
            }
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        Bitmap bm = null;
        bm = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        return bm;
    }

    /**
     * Answers the chooser result: from Lollipop the high-API callback, before it the low-API one;
     * a null intent answers null.
     */
    private void afterFileChooseGoing(int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadCallbackForHighApi == null) {
                return;
            }

            if (intent == null) {
                mUploadCallbackForHighApi.onReceiveValue(null);
                mUploadCallbackForHighApi = null;
                return;
            }

            // On business card pages only the single data URI is passed on; with no data URI the
            // callback is not answered before being cleared.
            if (iszip) {
                LG.e("path" + iszip + "==" + intent.getData());
                Uri uri = intent.getData();
                if (uri != null) {
                    mUploadCallbackForHighApi.onReceiveValue(new Uri[]{uri});
                }
            } else {
                // parseResult reads the data URI or the clip data from the intent the platform
                // chooser built.
                Uri[] uris = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                mUploadCallbackForHighApi.onReceiveValue(uris);
            }
            mUploadCallbackForHighApi = null;
        } else {

            if (mUploadCallbackForLowApi == null) {
                return;
            }

            // A null intent passes null, which tells the page no file was picked.
            Uri result = intent == null ? null : intent.getData();
            mUploadCallbackForLowApi.onReceiveValue(result);
            mUploadCallbackForLowApi = null;
        }
    }

    /**
     * 打开照相，并把图片写入Uri中
     *
     * @param activity
     * @param imageUri
     */
    private void takePicture(Activity activity, Uri imageUri, int code) {
        // Asks the camera app to write into imageUri and grants it read and write access to that
        // URI.
        LG.e("takePhoto==" + imageUri);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, code);
    }

    /**
     * Queries the URI with the given selection and returns the DATA column of the first row, or
     * null when there is no cursor or no row.
     */
    private String getImagePath(Uri uri, String seletion) {
        String path = null;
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
     * Turns a picked image URI into a file path: media documents by their numeric id, downloads
     * documents by raw path or id, other content URIs by a direct query.
     */
    private String handleImage(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//版本4.4以上
            if (DocumentsContract.isDocumentUri(mContext, uri)) {//判断uri是不是document类型的uri
                String docId = DocumentsContract.getDocumentId(uri);
                LG.e("handleImage" + uri + " === " + docId);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // The document id has the form "type:number", and the part after the colon
                    // becomes the _ID selection.
                    String id = docId.split(":")[1];//解析出数字格式的id
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // A "raw:" id carries the file path after its four-character prefix.
                    if (docId.startsWith("raw:")) {
                        //raw: 之后即为文件路径
                        imagePath = docId.substring(4);
                    } else if (docId.matches("\\d+")) {
                        // All-digit ids are looked up as rows of the public downloads provider.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = getImagePath(contentUri, null);
                    }
                }
            } else if ("content".equals(uri.getScheme())) {
                //如果不是document类型的uri，则使用普通方式处理
                imagePath = getImagePath(uri, null);
            }
        } else {//4.4以下版本
            imagePath = getImagePath(uri, null);
        }
        return imagePath;
    }

    /**
     * Collects the permissions not yet granted; if there are any on API 23 or higher, it asks with
     * request code 1, otherwise it calls onGranted right away.
     */
    @Override
    public void requestPermissions(String[] permissions, PermissionsListener listener) {
        this.mListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String perm : permissions) {
            try {
                if (ContextCompat.checkSelfPermission(mContext, perm) == PackageManager.PERMISSION_DENIED) {
                    permissionList.add(perm);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        // Below API 23 permissions are granted at install time, so onGranted runs without a
        // prompt.
        if (!permissionList.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(mActivity, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            if (mListener != null)
                mListener.onGranted();
        }
    }

    /**
     * Only handles request code 1, the code requestPermissions uses.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            List<String> deniedPermissions = new ArrayList<>();
            // neverAsk stays true unless some denied permission still allows a rationale; for
            // example camera denied with "don't ask again" while storage is granted gives
            // onDenied([camera], true).
            boolean neverAsk = true;
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                String perm = permissions[i];

                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permissions[i]);
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, perm)) {
                        neverAsk = false;
                    }
                }
            }
            // If onGranted throws, the listener gets onDenied with all requested permissions and
            // neverAsk true.
            if (deniedPermissions.isEmpty()) {
                try {
                    if (mListener != null)
                        mListener.onGranted();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    if (mListener != null)
                        mListener.onDenied(Arrays.asList(permissions), true);
                }
            } else {
                if (mListener != null)
                    mListener.onDenied(deniedPermissions, neverAsk);
            }
        }
    }

    /**
     * Keeps http and https navigation inside this WebView, cancels pages with certificate errors,
     * and tracks the current URL for the origin checks.
     */
    class MyWebViewClient extends WebViewClient {
        /**
         * Other schemes return false, which leaves them to the WebView itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                return false;
            } else {
                view.loadUrl(url);
                mWebView.stopLoading();
                inflate.loding.setVisibility(View.GONE);
                return true;
            }
        }

        /**
         * Cancelling stops the load and hides the overlay, so a certificate error leaves the page
         * unloaded.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            inflate.loding.setVisibility(View.GONE);
            handler.cancel();    //证书有误时不继续加载
        }

        /**
         * 页面开始加载
         *
         * @param view
         * @param url
         * @param favicon
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @SuppressLint("NewApi")
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // currentPageUrl is set here, before the page's scripts can call the bridge, so
            // getLoginInfo checks the page being loaded.
            super.onPageStarted(view, url, favicon);
            currentPageUrl = url;
            LG.e("onPageStarted 加载 url " + url);
            inflate.progressbar.setVisibility(View.VISIBLE);
        }

        /**
         * Hides the progress bar, and sets iszip for the file chooser on every finished page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            inflate.progressbar.setVisibility(View.GONE);
            // Hides the loading overlay only when both a mail page has finished and webMounted has
            // fired, then resets isgone.
            if (url.contains("mail") && isgone) {
                inflate.loding.setVisibility(View.GONE);
                isgone = false;
            }
            // Any URL containing this path switches chooser results to the single-URI form.
            if (url.contains("client/businessCard")) {
                iszip = true;
            }else {
                iszip = false;
            }

        }
    }

    /**
     * 辅助WebView处理JS的对话框,网站图标,网站title,加载进度等
     */
    class MyWebChromeClient extends WebChromeClient {

        /**
         * The progress bar follows the page load from 0 to 100.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            inflate.progressbar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * Grants the page's permission requests, such as camera or microphone, only when
         * isAppOrigin accepts the requesting origin; any other origin is denied.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            if (Build.VERSION.SDK_INT >= 21) {
                if (isAppOrigin(String.valueOf(request.getOrigin()))) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        }

        /**
         * Stores the callback and shows the camera/album sheet.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams
                fileChooserParams) {
            LG.e("onShowFileChooser");
            mUploadCallbackForHighApi = filePathCallback;
            imageAction(filePathCallback, fileChooserParams);
            // Returning true makes this fragment the owner of the callback, so it has to be
            // answered later, with null on cancel.
            return true;
        }

        /**
         * These overloads only log or do nothing, so mUploadCallbackForLowApi is never set here.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            LG.e("openFileChooser3onShowFileChooser");
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
        }
    }

    /**
     * 下载时交给系统打开链接
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        /**
         * Hands the download URL to the system as an ACTION_VIEW intent instead of downloading
         * inside the WebView.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Methods the page calls as MxNative.name(...); they run on the WebView's JavaScript thread,
     * so work that touches views is posted to handler.
     */
    public class JavaMethod {

        @JavascriptInterface
        public void finish() {

        }

        @JavascriptInterface
        public void tellAppBackToSpecifyPage(String fromRouter) {
            LG.e("PageFinish");
        }

        /**
         * 去登陆
         */
        @JavascriptInterface
        public void goToLogin() {
            // Does nothing when the app is not logged in; otherwise it clears the saved INFO and
            // posts a LogoutEvent.
            if (!App.getConfig().getLoginStatus()) {
                return;
            }
            LG.e("已清除token goToLoginH5通知退出");
            SpUtil.putString("INFO", "");
            // Removing the sticky event first keeps subscribers that register later from getting
            // an old logout.
            EventBus.getDefault().removeStickyEvent(EventUtils.LogoutEvent.class);
            EventBus.getDefault().post(new EventUtils.LogoutEvent(0));
            LG.i("start login 105");
        }

        /**
         * 退出登陆
         */
        @JavascriptInterface
        public void Loginout() {
            // Logs out from the H5 side unless this is the workbench page or the app is not logged
            // in.
            LG.i("finish LogoutEvent = " + App.getConfig().getLoginStatus() + " isWorkBench = " + isWorkBench);
            if (isWorkBench || (!App.getConfig().getLoginStatus())) {
                return;
            }
            SpUtil.putString("INFO", "");
            LG.e("已清除token LoginoutH5通知退出");
            EventBus.getDefault().removeStickyEvent(EventUtils.CleanSessionSocketConnectEvent.class);
            EventBus.getDefault().post(new EventUtils.CleanSessionSocketConnectEvent());
            LG.i("start login 106");
            LG.i("finish LogoutEvent");
            // With state 1 the host activity is finished before LogoutEvent is posted.
            if (state == 1) {
                mActivity.finish();
            }
            EventBus.getDefault().removeStickyEvent(EventUtils.LogoutEvent.class);
            EventBus.getDefault().post(new EventUtils.LogoutEvent(0));

            // Removes the push alias with sequence 0.
            JPushInterface.deleteAlias(mContext, 0);
            // Posted to the main looper because WebView methods must run on the UI thread, while
            // this method runs on the bridge thread.
            handler.post(() -> {
                if (mWebView != null) {
                    mWebView.removeJavascriptInterface("MxNative");
                }
            });
            LG.i("LogoutEvent");
        }

        /**
         * 跟进记录列表
         */
        @JavascriptInterface
        public void customerFollow() {
            // isNewCode picks both the activity and the ModuleFlag value.
            LG.i("customerFollow");
            Intent intent = null;
            if (isNewCode) {
                intent = new Intent(mContext, NewFollowUpListActivity.class);
            } else {
                intent = new Intent(mContext, CustomerFollowUpActivity.class);
            }
            intent.putExtra("ModuleFlag", isNewCode ? "NewBF004" : "BF004");
            getActivity().startActivity(intent);
        }

        /**
         * 报价单列表
         */
        @JavascriptInterface
        public void goOfferingList() {
            LG.i("goOfferingList");
            Intent intent = null;
            if (isNewCode) {
                intent = new Intent(mContext, NewBillListActivity.class);
            } else {
                intent = new Intent(mContext, QuotationListActivity.class);
            }
            intent.putExtra("ModuleFlag", isNewCode ? "NewSC001" : "SC001");
            getActivity().startActivity(intent);
        }

        /**
         * 销售订单列表
         */
        @JavascriptInterface
        public void goSaleList() {
            LG.i("goSaleList");
            Intent intent = null;
            if (isNewCode) {
                intent = new Intent(mContext, NewBillListActivity.class);
            } else {
                intent = new Intent(mContext, QuotationListActivity.class);
            }
            intent.putExtra("ModuleFlag", isNewCode ? "NewSC002" : "SC002");
            getActivity().startActivity(intent);
        }

        /**
         * 付款申请单
         */
        @JavascriptInterface
        public void goPayment() {
            LG.i("付款申请单");
            // These list methods always open NewBillListActivity, whatever isNewCode is, each with
            // its own fixed ModuleFlag.
            Intent intent = new Intent(mContext, NewBillListActivity.class);
            intent.putExtra("ModuleFlag", "NewFA001");
            getActivity().startActivity(intent);
        }

        /**
         * 采购订单
         */
        @JavascriptInterface
        public void goProcurement() {
            LG.i("采购订单");
            Intent intent = new Intent(mContext, NewBillListActivity.class);
            intent.putExtra("ModuleFlag", "NewPC001");
            getActivity().startActivity(intent);
        }

        /**
         * 费用申请单
         */
        @JavascriptInterface
        public void goFeeApplication() {
            LG.i("费用申请单");
            Intent intent = new Intent(mContext, NewBillListActivity.class);
            intent.putExtra("ModuleFlag", "NewFA003");
            getActivity().startActivity(intent);
        }

        /**
         * 线索
         */
        @JavascriptInterface
        public void goClue() {
            LG.i("线索");
            Intent intent = new Intent(mContext, NewBillListActivity.class);
            intent.putExtra("ModuleFlag", "NewPS003");
            getActivity().startActivity(intent);
        }

        /**
         * 采购合同
         */
        @JavascriptInterface
        public void goPurchaseContract() {
            LG.i("采购合同");
            Intent intent = new Intent(mContext, QuotationListActivity.class);
            intent.putExtra("ModuleFlag", "PC018");
            getActivity().startActivity(intent);
        }

        /**
         * 出运安排
         */
        @JavascriptInterface
        public void goArrange() {
            LG.i("出运安排");
            Intent intent = new Intent(mContext, NewBillListActivity.class);
            intent.putExtra("ModuleFlag", "NewOF004");
            getActivity().startActivity(intent);
        }

        /**
         * 写日志
         */
        @JavascriptInterface
        public void toWriteLog() {
            LG.i("写日志");
            Intent intent = new Intent(mContext, WriteLogStyleActivity.class);
            getActivity().startActivity(intent);
        }

        /**
         * 看日志
         */
        @JavascriptInterface
        public void toLookLog() {
            LG.i("看日志");
            // Asks the main page to switch tabs with the values 2 and 3.
            EventBus.getDefault().removeStickyEvent(EventUtils.TabToMainPageEvent.class);
            EventBus.getDefault().post(new EventUtils.TabToMainPageEvent(2, 3));
        }

        /**
         * 跳转报表
         */
        @JavascriptInterface
        public void goReportForm() {
            LG.i("报表");
            startActivity(FormStatisticsActivity.class);
        }

        /**
         * 发现
         */
        @JavascriptInterface
        public void goNativeDiscovery() {
            LG.i("发现");
            startActivity(FindHomeActivity.class);
        }

        /**
         * 传递登录信息
         */
        @JavascriptInterface
        public String getLoginInfo() {
            // Returns the saved login INFO only to a page from the configured H5 origin; any other
            // page gets an empty string.
            if (!isAppOrigin(currentPageUrl)) {
                return "";
            }
            return SpUtil.getString("INFO");
        }

        /**
         * 获取版本
         */
        @JavascriptInterface
        public int getVersionInfo() {
            // Version code from Util.getAppVersionCode, logged and then returned to the page.
            LG.e("H5获取版本你好" + Util.getAppVersionCode(mActivity));
            return Util.getAppVersionCode(mActivity);
        }

        @JavascriptInterface
        public void chooseMapApp(String Longitude, String Latitude, String address) {
            // MapUtils gets the address first and then latitude before longitude, the reverse of
            // this method's order.
            MapUtils.initCarDialog(getActivity(), address, Latitude, Longitude);
        }

        /**
         * 底部显示图标
         */
        @JavascriptInterface
        public void hasTabBar(boolean hasbar) {
            LG.e("hasTabBar" + hasbar);
            // Tells other screens through EventBus whether the native tab bar should show.
            EventBus.getDefault().removeStickyEvent(EventUtils.VisiTabBarEvent.class);
            EventBus.getDefault().post(new EventUtils.VisiTabBarEvent(hasbar));
        }

        /**
         * H5页面挂载完成，切换到对应的tab
         */
        @JavascriptInterface
        public void webMounted() {
            // Chooses the first tab from the module rights and asks the handler to route to it;
            // with mail rights tag keeps its current value.
            LG.e("webMounted GONE " + tag);
            isgone = true;
            // No mail but customer gives tag 1; neither gives tag 2; when mail is present tag is
            // unchanged, 0 by default.
            if (!hasMail && hasCustomer) {
                tag = 1;
            } else if (!hasMail && !hasCustomer) {
                tag = 2;
            }
            handler.sendEmptyMessage(3);
            // A pending route from SendMessageFMWebEvent is pushed after the tab switch.
            if(state==1) {
                handler.sendEmptyMessage(4);
            }
        }

        /**
         * 打开浏览器
         */
        @JavascriptInterface
        public void openWebPage(String url) {
            // The argument is the JSON that analyzeJSON1 reads.
            analyzeJSON1(url);
        }

        @JavascriptInterface
        public void mx_popVC() {
        }

        /**
         * 打开导航应用地图
         */
        @JavascriptInterface
        public void openMap(String url) {
            LG.e("sss" + url);
            // openMAP shows a dialog, so it is posted to the main looper.
            handler.post(() -> openMAP(url));
        }

        /**
         * 初始化ctid
         */
        @JavascriptInterface
        public void initCtid(String ctid) {
            // Saves the page's ctid under the key "cid".
            SpUtil.putString("cid", ctid);
        }

        /**
         * 跳转H5邮件详情
         */
        @JavascriptInterface
        public void openMail(String url) {
            // Reads mailAddress, currentCtid, mId and boxId from the JSON and opens
            // MailDetailActivity; blank or malformed JSON opens nothing.
            LG.e(" openMail " + url);
            if (StringUtil.isBlank(url)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(url);
                String mailAddress = jsonObject.optString("mailAddress", null);
                String currentCtid = jsonObject.optString("currentCtid", null);
                // Missing fields fall back to mId 0 and boxId 888; mId goes into the bundle as
                // text.
                int mId = jsonObject.optInt("mId", 0);
                int boxId = jsonObject.optInt("boxId", 888);
                LG.e("openMail"+currentCtid+"==="+boxId);
                Intent intent = new Intent(mContext, MailDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("boxId",boxId);
                bundle.putString("mId", mId + "");
                bundle.putString("CtId", currentCtid + "");
                bundle.putString("mailAddress", mailAddress);
                intent.putExtras(bundle);
                LG.e(" jsonObject "+boxId);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 改变底部图标 路由
         */
        @JavascriptInterface
        public void changeTabalBar(String name) {
            // Posts the tab name for the native tab bar, then hides the loading overlay through
            // message 2.
            EventBus.getDefault().removeStickyEvent(EventUtils.TabBarEvent.class);
            EventBus.getDefault().post(new EventUtils.TabBarEvent(name, isWorkBench));
            handler.sendEmptyMessage(2);
        }

        /**
         * 打电话
         */
        @JavascriptInterface
        public void callPhone(String phone) {
            LG.e("callPhone");
            if (StringUtil.isBlank(phone)) {
                return;
            }
            // The sheet is built on the main looper; the call needs CALL_PHONE, and a permanent
            // denial shows a toast.
            handler.post(() -> {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mActivity).builder();

            actionSheetDialog.addSheetItem(R.string.call, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionsListener() {
                        @Override
                        public void onGranted() {
                            Util.callPhone(mContext, phone);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions, boolean isNeverAsk) {
                            if (isNeverAsk) {
                                ToastUtil.showToast(getString(R.string.toast_show8));
                            }
                        }
                    });

                }
            });
            actionSheetDialog.show();
            });

        }

        /**
         * 创建邮件
         */
        @JavascriptInterface
        public void createEmail(String url) {
            LG.e("createEmail" + url);
            if (StringUtil.isBlank(url)) {
                return;
            }
            // Builds SendMailActivity extras from the JSON; fields that are absent become null, 0
            // or "0", and a parse error opens nothing.
            try {
                JSONObject jsonObject = new JSONObject(url);
                String actionType = jsonObject.optString("actionType", null);
                String originMid = jsonObject.optString("originMid", null);
                String subject = jsonObject.optString("subject", null);
                String AnnexUrl = jsonObject.optString("url", null);
                String CtId = jsonObject.optString("ctId", null);
                int templateId = jsonObject.optInt("templateid", 0);
                String size = jsonObject.optString("size", "0");
                LG.e("actionType" + actionType + "===" + originMid + "===" + templateId);
                String contName = "";
                String mailAddress = "";
                String fileid = "";
                int fileversion = 1;
                if (actionType != null) {
                    if (actionType.equals("FileMail")) {
                        // For "FileMail" the loop keeps the fileId and fileVersion of the last
                        // entry only.
                        JSONArray arry = JSONArray.parseArray(jsonObject.optString("fileList"));
                        for (int i = 0; i < arry.size(); i++) {
                            fileid = arry.getJSONObject(i).getString("fileId");
                            fileversion = arry.getJSONObject(i).getInteger("fileVersion");
                        }
                    }
                    if (actionType.equals("customerMail")) {
                        JSONArray arry = JSONArray.parseArray(jsonObject.optString("recipientsArry"));
                        StringBuilder contName1 = new StringBuilder();
                        StringBuilder mailAddress1 = new StringBuilder();
                        for (int i = 0; i < arry.size(); i++) {
                            contName1.append(arry.getJSONObject(i).getString("contName")).append(";");
                            mailAddress1.append(arry.getJSONObject(i).getString("mailAddress")).append(";");
                        }
                        // Names and addresses are joined with ";" and the trailing ";" is cut, so
                        // two recipients A and B become "A;B"; an empty array leaves both strings
                        // empty.
                        if (arry.size() > 0) {
                            contName = contName1.substring(0, contName1.length() - 1);
                            mailAddress = mailAddress1.substring(0, mailAddress1.length() - 1);
                        }
                    }
                }
                Intent intent = new Intent(mContext, SendMailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("actionType", actionType);
                bundle.putString("originMid", originMid);
                bundle.putString("subject", subject);
                bundle.putString("contName", contName);
                bundle.putString("mailAddress", mailAddress);
                bundle.putString("AnnexUrl", AnnexUrl);
                bundle.putInt("templateid", templateId);
                bundle.putString("fileId", fileid);
                bundle.putInt("fileVersion", fileversion);
                bundle.putString("AnnexSize", size);
                bundle.putString("CtId", CtId);
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 关于页面
         */
        @JavascriptInterface
        public void aboutMX() {
            startActivity(AboutActivity.class);
        }
    }


    /**
     * Runs on the main thread; it rebuilds the WebView if it is gone, stores the tag for
     * webMounted, and routes the page at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.MainTabEvent event) {
        LG.e("App 点击 mWebView" + event.getTag());
        // initWebView loads the login URL again, so the route call below reaches a page that is
        // still loading.
        if (mWebView == null) {
            initWebView();
        }
        // Unlike handler message 3, these tags route whatever isWorkBench is, except 30, which is
        // checked below.
        tag = event.getTag();
        if (event.getTag() == 0) {
            mWebView.evaluateJavascript("hybrid.nativeCallByName('routerChange', 'Mail')", null);
        } else if (event.getTag() == 1) {
            mWebView.evaluateJavascript("hybrid.nativeCallByName('routerChange', 'Client')", null);
        } else if (event.getTag() == 2) {
            mWebView.evaluateJavascript("hybrid.nativeCallByName('routerChange', 'Workbench')", null);
        } else if (event.getTag() == 3) {
            mWebView.evaluateJavascript("hybrid.nativeCallByName('routerChange', 'App')", null);
        } else if (event.getTag() == 11) {
            mWebView.evaluateJavascript("hybrid.nativeCallByName('routerPush', 'MyDocument')", null);
        } else if (event.getTag() == 10) {
            LG.e("获取H5tabbar==app");
            EventBus.getDefault().removeStickyEvent(EventUtils.TabBarEvent.class);
            EventBus.getDefault().post(new EventUtils.TabBarEvent("App", isWorkBench));
            mWebView.evaluateJavascript("hybrid.nativeCallByName('routerChange', 'App')", null);
        }else if (event.getTag() ==20){
            LG.e("通知H5 刷新");
            mWebView.evaluateJavascript("hybrid.nativeCallByName('mailRefresh')",null);
        }else if (event.getTag() ==30){
            LG.e("工作台 打开新增");
            if(isWorkBench) {
                mWebView.evaluateJavascript("hybrid.nativeCallByName('workBenchNew')", null);
            }
        }
    }

    /**
     * Clears the WebView's child views when a TestEvent arrives; the WebView itself is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.TestEvent event) {
        if (mWebView != null) {
            mWebView.removeAllViews();
        }
    }

    /**
     * 打开百度地图
     */
    private void openBD() {
        // With the package installed, it converts a fixed coordinate pair through
        // PositionUtil.gcj02_To_Bd09 and opens a driving route to it; without it, it shows a toast
        // and opens the store page.
        if (isAvilible(mContext, "com.baidu.BaiduMap")) {//传入指定应用包名
            // The coordinates are fixed values, not taken from the page.
            Gps gps = PositionUtil.gcj02_To_Bd09(31.074696, 121.549340);
            double wgLat = gps.getWgLat();
            double wgLon = gps.getWgLon();
            LG.e("wgLat=" + wgLat + "wgLon" + wgLon);
            try {
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:" + wgLat + "," + wgLon + "|name:我的目的地" + //终点
                        "&mode=driving&" +          //导航路线方式
                        "region=北京" +
                        "&src=示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                mContext.startActivity(intent); //启动调用

            } catch (URISyntaxException e) {
                LG.e(e.getMessage());
            }
        } else {//未安装
            // The store page opens through a market: URI, which needs an app that handles that
            // scheme.
            Toast.makeText(mContext, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    }

    /**
     * 打开高德地图
     */
    private void openGD() {
        // Same pattern as openBD but with a navi intent URI and the same fixed coordinates, passed
        // unconverted.
        if (isAvilible(mContext, "com.autonavi.minimap")) {//传入指定应用包名
            try {
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=示例应用&" +
                        "poiname=我的目的地&lat=" + 31.074696 + "&lon=" + 121.549340 + "&dev=1&style=2");
                mContext.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {//未安装
            Toast.makeText(mContext, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    }

    /**
     * 判断百度、高德地图是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Collects every installed package name, then checks the list for the wanted one; a
            // null package list gives false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Stores state and content for webMounted, Loginout and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.SendMessageFMWebEvent event) {
        state = event.getState();
        content = event.getContent();
    }

    /**
     * Stops and destroys the WebView, takes it out of its container, nulls it and unregisters from
     * EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LG.i("finish onDestroy " + isWorkBench);
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.freeMemory();
            mWebView.stopLoading();
            // pauseTimers pauses JavaScript timers for all WebViews in the process, and it is
            // called only when state is 0.
            if (state == 0) {
                mWebView.pauseTimers();
            }
            // destroy runs before removeView and the field is nulled after, so the event handlers
            // see null and do not touch a destroyed view.
            mWebView.destroy();
            inflate.linerWebView.removeView(mWebView);
            mWebView = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Accepts a URL that starts with the configured H5 base URL, or that has the same scheme, host
     * and port as it; a null URL or base gives false.
     */
    private boolean isAppOrigin(String url) {
        String baseUrl = App.getConfig().getH5BaseUrl();
        if (url == null || baseUrl == null) {
            return false;
        }
        // A plain prefix test is tried first, before any parsing.
        if (url.startsWith(baseUrl)) {
            return true;
        }
        // Ports are compared as Uri.getPort returns them, -1 when absent; a page on the base host
        // with an explicit :443 fails against a base with no port, because 443 is not -1.
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getPort() == page.getPort();
    }

    /**
     * Uses internal storage only when external storage is both not mounted and removable;
     * otherwise the app's external files directory.
     */
    public String getFilesPath(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable()) {
            return context.getFilesDir().getPath();
        } else {
            return context.getExternalFilesDir(null).getPath();
        }
    }

}
