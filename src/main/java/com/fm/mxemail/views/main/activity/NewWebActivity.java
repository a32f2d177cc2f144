/*
 * Shows a file or web page inside a WebView, choosing how to load it from intent extras: a plain
 * URL, a video wrapped in an HTML5 player, a PDF opened through a bundled asset viewer (directly,
 * or after a server call returns a copy URL), or a document downloaded first and opened from local
 * storage. The toolbar buttons download the file with OkHttp into app-specific storage after a
 * runtime storage-permission check, then share it, copy it to Downloads, or send it to the server
 * through one of two presenters picked by a stored flag. requestPermissions stores the caller's
 * listener in mListener and onRequestPermissionsResult calls it back later, so a second request
 * made before the first is answered replaces the pending listener. Presenter callbacks are told
 * apart by request code: 1 for the file transfer and 2 for the PDF copy lookup.
 */
package com.fm.mxemail.views.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.base.PermissionsListener;
import com.fm.mxemail.databinding.ActivityWebBinding;
import com.fm.mxemail.dialog.ActionSheetDialog;
import com.fm.mxemail.dialog.ShareDialog;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.utils.FileUtil;
import com.fm.mxemail.utils.FileUtils;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TitleUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Tool;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.mail.contract.Uploadfile2Contract;
import com.fm.mxemail.views.mail.presenter.Uploadfile2Presenter;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements both presenter view contracts, so Uploadfile2Presenter and DefaultPresenter report
 * loading, errors and results back to this activity.
 */
public class NewWebActivity extends AppCompatActivity implements Uploadfile2Contract.View, DefaultContract.View {

    /**
     * View binding created in getLayoutId; onCreate builds it before loadData and initListener,
     * which both read views through it.
     */
    private ActivityWebBinding inflate;
    /**
     * When true, the share and download buttons start visible, though later checks in loadData can
     * hide them again.
     */
    private boolean isShare;
    private String mUrl;
    /**
     * Starts as the "downloadUrl" extra and is replaced by the server-returned URL when the PDF
     * copy request (code 2) succeeds.
     */
    String downloadUrl;
    /**
     * Used as the saved file's name and as the title; if blank, onReceivedTitle fills it with the
     * page title.
     */
    String fileName;
    /**
     * Used only for the upload path taken when isNewCode is false.
     */
    private Uploadfile2Presenter uploadFilePresenter = new Uploadfile2Presenter(this);
    /**
     * Read from SpUtil under "MakeNewFrameWorkTag"; decides which upload request downloadFile3
     * sends for type 2.
     */
    private boolean isNewCode = false;
    /**
     * Size text from the intent; if not blank, the transfer request parses it as a double and
     * truncates it.
     */
    private String fileSize;
    /**
     * From the "FileType" extra: 1 asks the server for a PDF copy, 2 downloads and opens the file
     * locally, 3 plays a video, 5 opens the PDF viewer asset directly, and any other value loads
     * mUrl.
     */
    private int fileType = 0;
    private DefaultPresenter defaultPresenter;
    protected TitleUtil mTitle;

    // 申请权限
    private PermissionsListener mListener;
    /**
     * Set in onCreate before loadData, because loadData can reach downloadFile3 synchronously, and
     * downloadFile3 uses it for its blank-URL toast.
     */
    private Context context;
    /**
     * Storage permissions checked before every download started from this screen.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            int i = Integer.parseInt(source);
            drawable = getResources().getDrawable(i);
            // 第一个0是距左边距离，第二个0是距上边距离，
            // 分别表示左边和上边相对TextView的x,y的坐标.
            // 后面两个参数是图片的宽，高
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    /**
     * The content view must be set before loadData and initListener run, because setting it is
     * what creates the binding both of them use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(getLayoutId());
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must be assigned before loadData; see the context field.
        context = this;
        StatusBarUtil.immersive(this);
        loadData();
        initListener();
    }


    /**
     * Inflates a new binding, stores it in the field and returns its root; calling it again would
     * replace the binding that the listeners refer to.
     */
    public View getLayoutId() {
        inflate = ActivityWebBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    private boolean isViewShowReally(View view) {
        if (view == null) return false;

        if (view.getVisibility() == View.VISIBLE)
            return view.getGlobalVisibleRect(new Rect());

        return false;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void loadData() {
        // Created first because the fileType 1 branch below sends its request through it.
        defaultPresenter = new DefaultPresenter(this);
        inflate.includeToolbar.toolbar.setVisibility(View.GONE);
        // The toolbar include is reduced to a white strip the height of the status bar, a spacer
        // under the immersive status bar set in onCreate.
        inflate.includeToolbar.toolLay.getLayoutParams().height = Util.getStatusBarH(this);
        inflate.includeToolbar.toolLay.setBackground(null);
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE);
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag");

        // Reads every display option from the launching intent; without an intent, all fields keep
        // their defaults and mUrl stays null.
        if (getIntent() != null) {
            isShare = getIntent().getBooleanExtra("isShare", false);
            downloadUrl = getIntent().getStringExtra("downloadUrl");
            fileName = getIntent().getStringExtra("fileName");
            fileSize = getIntent().getStringExtra("fileSize");
            fileType = getIntent().getIntExtra("FileType", 0);
            LG.i("downloadUrl " + downloadUrl);
            LG.i("downloadUrl fileName" + fileName);
            if (StringUtil.isBlank(fileName)) {
                inflate.title.setText(getString(R.string.preview));
            } else {
                inflate.title.setText(fileName);
            }
            // Visibility is settled in three steps, and later steps override earlier ones: isShare
            // first, then the URL check, then isNoShow.
            if (isShare) {
                inflate.more.setVisibility(View.VISIBLE);
                inflate.download.setVisibility(View.VISIBLE);
            } else {
                inflate.more.setVisibility(View.GONE);
                inflate.download.setVisibility(View.GONE);
            }


            // Hides both buttons when there is nothing downloadable over HTTP. For example, an
            // empty downloadUrl or one starting with "file:" hides them even when isShare is true.
            if (StringUtil.isBlank(downloadUrl) || (!downloadUrl.startsWith("http") && !downloadUrl.startsWith("https"))) {
                inflate.more.setVisibility(View.GONE);
                inflate.download.setVisibility(View.GONE);
            }

            // A file that can't be previewed shows the placeholder text and keeps only the
            // download button, even if the URL check above just hid it.
            if (getIntent().getBooleanExtra("isNoShow", false)) {
                ToastUtil.showToast(getString(R.string.filenolook));
                inflate.tvNone.setVisibility(View.VISIBLE);
                inflate.download.setVisibility(View.VISIBLE);
                inflate.more.setVisibility(View.GONE);
            }
            LG.e("传递过来的参数" + getIntent().getStringExtra("url"));
            // mUrl is only overwritten by a non-blank extra, so it can remain null and is then
            // passed as is to the loaders below.
            if (!StringUtil.isBlank(getIntent().getStringExtra("url"))) {
                mUrl = getIntent().getStringExtra("url");
            }
        }
        // Settings below turn on JavaScript, DOM storage and zoom, and fit wide pages to the
        // screen width.
        inflate.webviewView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = inflate.webviewView.getSettings(); // webview是一个webview控件
        webSettings.setBlockNetworkImage(false);
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 设置是否允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // The cache mode is set again further down; the later LOAD_CACHE_ELSE_NETWORK value is the
        // one that takes effect.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);//设置WebView是否使用预览模式加载界面
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//webview 适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);//设置webview 可以进行缩放网页内容至适应屏幕大小

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置是否允许JavaScript打开新窗口
        webSettings.setDatabaseEnabled(true);

        // Enlarges text to 150 percent of normal, which makes documents scaled down to fit the
        // screen easier to read.
        webSettings.setTextZoom(150);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Serves cached content whenever it exists, even if expired, and goes to the network only
        // on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            inflate.webviewView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Exposes JavaMethod to page scripts as window.nativeMethod, so a page can close this
        // screen or open the login screen.
        inflate.webviewView.addJavascriptInterface(new JavaMethod(), "nativeMethod");
        inflate.webviewView.setDownloadListener(new MyWebViewDownLoadListener());//设置下载监听
        inflate.webviewView.setWebViewClient(new MyWebViewClient());
        inflate.webviewView.setWebChromeClient(new MyWebChromeClient());
        LG.e("111加载url" + mUrl);
        Map<String, String> extraHeaders = new HashMap<>();
        // Sends the H5 base URL as Referer, except to the Office online viewer host. A null mUrl
        // gets no header.
        if (mUrl != null && !mUrl.contains("view.officeapps.live.com"))
            extraHeaders.put("Referer", App.getConfig().getH5BaseUrl());
        // Type 2 downloads into MXEmail/preview/ with mode 3; once the download finishes,
        // downloadFile3 loads the local copy in this WebView.
        if (fileType == 2) {
            requestPermissions(permissions, new PermissionsListener() {
                @Override
                public void onGranted() {
                    downloadFile3(downloadUrl, "MXEmail/preview/", fileName, 3);
                }

                @Override
                public void onDenied(List<String> deniedPermission, boolean isDontAsk) {
                    ToastUtil.showToast(getString(R.string.toast_show12));
                }
            });
        } else if (fileType == 1) {
            // Asks the server for a PDF copy of the attachment under request code 2. onSuccess
            // opens the returned URL in the PDF viewer, and showErrorMsg falls back to loading
            // mUrl.
            Map<String, Object> params = new HashMap<>();
            params.put("fileUrl", downloadUrl);
            params.put("type", "pdf");
            defaultPresenter.postRequestObjectAsBody(2, params, HttpManager.URLRequestObjectAsBodyKey.getCopyAttachmentData);
        } else if (fileType == 5) {
            // The bundled viewer page gets the file URL as its raw query string, with no encoding.
            inflate.webviewView.loadUrl("file:///android_asset/pdf/index.html?" + downloadUrl);
        } else if (fileType == 3) {
            loadVideo(mUrl);
        } else {
            inflate.webviewView.loadUrl(mUrl, extraHeaders);//网络地址

        }
    }

    // 加载video播放视频
    private void loadVideo(String mUrl) {
        // Builds a page with a full-size, autoplaying video element whose source is the given URL,
        // declared as MP4.
        String html = "<html><body style='margin:0;padding:0;'>" +
                "<video controls autoplay style='width:100%;height:100%;'>" +
                "<source src=\"" + mUrl + "\" type=\"video/mp4\">" +
                "</video></body></html>";
        // Loads the markup without a base URL, so only the absolute URL in src can be resolved.
        inflate.webviewView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Wires the back, download and share buttons. Each download action passes through
     * requestPermissions first and calls downloadFile3 with a different mode.
     */
    private void initListener() {
        inflate.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the WebView's own history first and closes the screen only
                // when there is no earlier page.
                if (inflate.webviewView != null) {
                    if (inflate.webviewView.canGoBack()) {
                        inflate.webviewView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });

        // The download button opens a sheet with two choices: save to the phone (mode 1) or send
        // to a colleague (mode 2).
        inflate.download.setOnClickListener(view -> {
            ActionSheetDialog mDialog = new ActionSheetDialog(this).builder();
            mDialog.setCancelable(true);
            mDialog.addSheetItem(getString(R.string.file_save_title1) + ": MXEmail", ActionSheetDialog.SheetItemColor.Black,
                    view1 -> {
                        requestPermissions(permissions, new PermissionsListener() {
                            @Override
                            public void onGranted() {
                                downloadFile3(downloadUrl, "MXEmail/", fileName, 1);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission, boolean isDontAsk) {
                                ToastUtil.showToast(getString(R.string.toast_show12));
                            }
                        });
                    });
            mDialog.addSheetItem(getString(R.string.file_save_title2), ActionSheetDialog.SheetItemColor.Black,
                    view1 -> {
                        requestPermissions(permissions, new PermissionsListener() {
                            @Override
                            public void onGranted() {
                                downloadFile3(downloadUrl, "MXEmail/", fileName, 2);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission, boolean isDontAsk) {
                                ToastUtil.showToast(getString(R.string.toast_show12));
                            }
                        });
                    });
            mDialog.show();

        });

        /**文件详情页分享到其他**/
        inflate.more.setOnClickListener(view -> {
            // Skips the click when Tool reports it as a fast repeat, so one tap doesn't start two
            // downloads.
            if (Tool.isFastDoubleClicktwo())
                return;
            requestPermissions(permissions, new PermissionsListener() {
                @Override
                public void onGranted() {
                    downloadFile3(downloadUrl, "MXEmail/", fileName, 0);

                }

                @Override
                public void onDenied(List<String> deniedPermission, boolean isDontAsk) {
                    ToastUtil.showToast(getString(R.string.toast_show12));
                }
            });

        });
    }

    private File creatSDFile(String fileName) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
        file.createNewFile();
        return file;
    }

    private File creatSDDir(String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + dirName);
        return dir;
    }

    private static Uri forceGetFileUri(File shareFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                LG.e(Log.getStackTraceString(e));
            }
        }
        return Uri.parse("file://" + shareFile.getAbsolutePath());
    }

    private static Uri getFileContentUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        LG.e("getFileContentUri " + filePath + "===");
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Files.getContentUri("external"), new String[]{MediaStore.Files.FileColumns._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.MediaColumns._ID));
                uri = MediaStore.Files.getContentUri("external", id);
            }
            cursor.close();
        }
        return uri;
    }

    /**
     * The message and request code are ignored; every request shows the same app-wide loading
     * indicator.
     */
    @Override
    public void showLoading(String msg, int requestCode) {
        LG.i("showLoading");
        App.loadingDefault(this);
    }

    @Override
    public void stopLoading(int requestCode) {
        LG.i("stopLoading");
        App.hideLoading();
    }

    /**
     * On any failed request this screen falls back to the placeholder and hides download and
     * share. For the PDF copy request (code 2) it then loads mUrl, using the same Referer rule as
     * loadData.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showErrorMsg(String msg, int requestCode) {
        App.hideLoading();
        ToastUtil.showToast(msg);
        inflate.download.setVisibility(View.GONE);
        inflate.more.setVisibility(View.GONE);
        inflate.tvNone.setVisibility(View.VISIBLE);
        if (requestCode == 2) {
            Map<String, String> extraHeaders = new HashMap<>();
            if (this.mUrl != null && !this.mUrl.contains("view.officeapps.live.com"))
                extraHeaders.put("Referer", App.getConfig().getH5BaseUrl());
            inflate.webviewView.loadUrl(mUrl, extraHeaders);//网络地址
        }
    }

    @Override
    public void UploadfileSuccess() {
        LG.i("UploadfileSuccess");
        ToastUtil.showToast(getString(R.string.uploaded_successfully));
    }

    /**
     * Code 1 is the transfer request from downloadFile3. Code 2 is the PDF copy request, whose
     * JSON result replaces downloadUrl and opens it in the bundled PDF viewer, unless PatternUtil
     * reports the "url" field blank.
     */
    @Override
    public void onSuccess(Object result, int requestCode, Map<String, Object> body, Map<String, Object> query) {
        if (requestCode == 1) {
            ToastUtil.showToast(getString(R.string.uploaded_successfully));
        } else if (requestCode == 2) {
            // Casts without a check, so the code 2 result must be a Gson JsonObject.
            JsonObject data = (JsonObject) result;
            if (!PatternUtil.isJsonBlank(data, "url", 1)) {
                downloadUrl = data.get("url").getAsString();
                inflate.webviewView.loadUrl("file:///android_asset/pdf/index.html?" + downloadUrl);
            }
        }
    }


    /**
     * Sends load progress to the progress bar, uses the page title when no file name was given,
     * and shows page alerts as native dialogs.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            inflate.progressbar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Only fills in the title when no file name came from the intent; the file name then
            // becomes the page title, which later downloads use as their saved name.
            boolean isEmpty = TextUtils.isEmpty(fileName);
            LG.e("isEmpty" + isEmpty);
            if (isEmpty) {
                fileName = title;
                LG.e("isEmpty" + title);
                inflate.title.setText(title);
            }
        }

        /**
         * Every web content permission request (camera, microphone and similar) is denied; this
         * callback exists only from API 21.
         */
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //检查访问权限
                request.deny();
            }

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

            return super.onJsConfirm(view, url, message, result);
        }

        /**
         * Shows the alert text in a dialog that can't be dismissed by tapping outside; tapping OK
         * also closes this screen, so any page alert ends the preview.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder localBuilder = null;
            // The AppCompat light alert theme is applied on API 21 and above; older versions get
            // the default dialog style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                localBuilder = new AlertDialog.Builder(NewWebActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            } else {
                localBuilder = new AlertDialog.Builder(NewWebActivity.this);
            }

            localBuilder.setTitle(getString(R.string.quotation_detail_tips));
            localBuilder.setMessage(message);
            localBuilder.setCancelable(false);
            localBuilder.setPositiveButton(getString(R.string.sure),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    });
            localBuilder.create().show();
            // Returning true tells the WebView the app is handling the alert itself, so no default
            // dialog appears.
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    /**
     * Shows the progress bar between the start and the end of each page load.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LG.e("onPageStarted加载url" + url);
            inflate.progressbar.setVisibility(View.VISIBLE);
        }


        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            inflate.progressbar.setVisibility(View.GONE);
            LG.d("onPageFinished加载url" + url);
        }

        /**
         * Cancels the request on any certificate error, so that load fails instead of going on.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }


    }


    /**
     * Methods exposed to page JavaScript; the WebView calls them on its own background thread, not
     * the main thread.
     */
    public class JavaMethod {
        /**
         * 关闭页面.
         */
        @JavascriptInterface
        public void finish() {
            NewWebActivity.this.finish();
        }

        @JavascriptInterface
        public void goToLogin() {
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK because that
            // context is not an activity; this screen itself stays open.
            Intent intent = new Intent(App.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);

        }

        /**
         * 退出登录.
         */
        @JavascriptInterface
        public void Loginout() {
            // Does the same as goToLogin: opens the login screen in a new task without closing
            // this one.
            Intent intent = new Intent(App.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        }

    }


    /**
     * Convenience launchers that start another activity with optional extras and the app's opening
     * animation.
     */
    protected void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.activity_start_open, R.anim.activity_start_close);
    }

    /**
     * Clears any loading indicator left showing when a started activity returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (App.loadingIsShowing())
            App.hideLoading();
    }

    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url,
                                    String userAgent,
                                    String contentDisposition,
                                    String mimetype,
                                    long contentLength) {
        }
    }


    /**
     * 请求权限
     */
    public void requestPermissions(String[] perms, PermissionsListener listener) {
        mListener = listener;
        List<String> permarr = new ArrayList<>();
        // SDk需大于等于23
        for (String perm : perms) {
            // A RuntimeException while checking a permission is only logged, so that permission
            // counts as granted.
            try {
                //所需权限列表中，若其中有一个权限未开启，则吊起系统提供的权限申请弹窗
                if (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_DENIED) {
                    permarr.add(perm);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (permarr.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mListener != null)
                mListener.onGranted();
        } else {
            String[] per = new String[permarr.size()];
            permarr.toArray(per);
            ActivityCompat.requestPermissions(this, per, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /*
         * permissions：权限名称数组，不会为null。
         * grantResults：权限请求结果数组，如果请求动作被取消则该数组为空。
         * 判断grantResults是否已全部授权，
         * 如果是执行相应操作，
         * 否则应该对权限进行处理。
         */
        switch (requestCode) {
            case 1:
                List<String> result = new ArrayList<>();
                // Stays true unless at least one denied permission may still show a rationale. For
                // example, if both storage permissions are denied and one of them can still show a
                // rationale, the result is false.
                boolean isDontAsk = true;
                for (int i = 0; i < grantResults.length; i++) {
                    final int result0 = grantResults[i];
                    String perm = permissions[i];
                    if (result0 == PackageManager.PERMISSION_DENIED) {
                        result.add(permissions[i]);
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {//第二次提示用户
                            isDontAsk = false;
                        }
                    }
                }

                // Grants when no entry was denied; a RuntimeException thrown from onGranted is
                // turned into onDenied with every requested permission and isDontAsk set to true.
                if (result.isEmpty()) {//同意权限
                    try {
                        if (mListener != null)
                            mListener.onGranted();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        //不同意权限
                        if (mListener != null)
                            mListener.onDenied(Arrays.asList(permissions), true);
                    }

                } else {//不同意权限,断掉请求
                    if (mListener != null)
                        mListener.onDenied(result, isDontAsk);
                }

                break;
        }
    }

    /**
     * 下载文件 type = 0: 分享到其他app, type = 1：保存到手机, type = 2：分享给同事, type = 3：H5预览word
     **/
    @SuppressLint("SdCardPath")
    final void downloadFile3(String url, final String path, final String fileName, final int type) {
        if (StringUtil.isBlank(url)) {
            ToastUtil.show(context, "URL为空！请重试");
            return;
        }
        long startTime = System.currentTimeMillis();
        String h5BaseUrl = App.getConfig().getH5BaseUrl();
        // Escapes space, '#' and '+' before building the request, so "a b#1.pdf" becomes
        // "a%20b%231.pdf". The H5 base URL is sent as Referer.
        final Request request = new Request.Builder().url(url.replace(" ", "%20").replace("#", "%23").replace("+", "%2B")).addHeader("Referer", h5BaseUrl).build();
        final Call call = new OkHttpClient().newCall(request);
        // OkHttp runs these callbacks on a background thread, which is why the WebView and dialog
        // work below is posted back to the UI.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                e.printStackTrace();
                ToastUtil.showToast("下载失败！请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any non-2xx status ends with a toast and nothing is written.
                if (!response.isSuccessful()) {
                    ToastUtil.showToast("下载失败！请稍后重试");
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // path ends in "/", so savePath is the app files directory followed by, for
                    // example, "/MXEmail/" or "/MXEmail/preview/".
                    String savePath = getFilesPath(NewWebActivity.this) + "/" + path;
                    LG.i("showShare " + savePath);

                    File file = new File(savePath);
                    // Creates the directory if missing and stops with a toast if it still can't be
                    // created.
                    if (!file.exists()) {
                        LG.i("showShare directory none");
                        file.mkdirs();
                        if (!file.exists()) {
                            savePath = getFilesPath(NewWebActivity.this) + "/" + path;
                            file = new File(savePath);
                            if (!file.exists()) {
                                file.mkdirs();
                                if (!file.exists()) {
                                    ToastUtil.showToast("无法创建目录,下载失败");
                                    return;
                                }

                            }
                        }
                    }
                    // The file is written under the given name, and FileOutputStream replaces any
                    // earlier file of that name.
                    File file1 = new File(savePath, fileName);
                    is = response.body().byteStream();
                    //获取下载文件的总大小
                    long totalContent = response.body().contentLength();
                    fos = new FileOutputStream(file1);

                    // Copies the response body into the file in 2048-byte chunks until the stream
                    // ends.
                    while ((len = is.read(buf)) != -1) {

                        fos.write(buf, 0, len);

                    }


                    if (type == 0) {
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            LG.i("file path :" + savePath + fileName);
                            uri = FileProvider.getUriForFile(NewWebActivity.this, "com.fumamxapp.fileProvider", file1);
                        } else
                            uri = Uri.fromFile(file1);
                        inflate.webviewView.post(new Runnable() {
                            @Override
                            public void run() {
                                showShare(uri, fileName);
                            }
                        });

                    } else if (type == 1) {
                        // From API 29 the private copy is duplicated into the public Download
                        // folder through FileUtil; below that, no copy is made here and only the
                        // toast is shown.
                        if (Build.VERSION.SDK_INT >= 29) {
                            FileUtil.copyPrivateToDownload(NewWebActivity.this, savePath + "/" + fileName, fileName);
                            ToastUtil.showToast("已经下载到： /Download/MXEmail/" + fileName);
                        } else {
                            ToastUtil.showToast("已经下载到： /MXEmail/" + fileName);
                        }
                    } else if (type != 3) {
                        if (!isNewCode) {
                            // The older path sends a multipart form with fixed target values, the
                            // company and user tokens, and the file itself under "uploadFile",
                            // with its name URL-encoded as UTF-8.
                            RequestBody targetType = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
                            RequestBody rootType = RequestBody.create(MediaType.parse("multipart/form-data"), "DC002");
                            RequestBody targetUserId = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
                            RequestBody parentIds = RequestBody.create(MediaType.parse("multipart/form-data"), "/2");
                            RequestBody comToken = RequestBody.create(MediaType.parse("multipart/form-data"), App.getConfig().getComToken());
                            RequestBody userToken = RequestBody.create(MediaType.parse("multipart/form-data"), App.getConfig().getUserToken());
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                            MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("uploadFile", URLEncoder.encode(file1.getName(), "UTF-8"), requestBody);
                            Log.e("qsd", "requestImgPart" + requestBody + "===" + requestImgPart);
                            uploadFilePresenter.Uploadfile(targetType, rootType, targetUserId, parentIds, requestImgPart, comToken, userToken);
                        } else {
                            // The newer path sends JSON with folderId 2 and a single file entry
                            // that points at downloadUrl; the reply arrives in onSuccess as
                            // request code 1.
                            List<Map<String, Object>> files = new ArrayList<>();
                            Map<String, Object> dataMap = new HashMap<>();
                            dataMap.put("folderId", 2);
                            Map<String, Object> map = new HashMap<>();
                            map.put("fileName", URLEncoder.encode(fileName, "UTF-8"));
                            map.put("downloadUrl", downloadUrl);
                            // A size of "12345.0" becomes 12345L; a blank size falls back to the
                            // length that FileUtils reports for the downloaded file.
                            map.put("fileSize", !StringUtil.isBlank(fileSize) ? (long) (int) Double.parseDouble(fileSize) : FileUtils.getFileSize(file1));
                            files.add(map);
                            dataMap.put("files", files);
                            defaultPresenter.postRequestArrayAsBody(1, dataMap, HttpManager.URLRequestArrayAsBodyKey.getTransferFilesData);
                        }
                    } else {
                        //预览Word
                        final String toPath = savePath + fileName;
                        inflate.webviewView.post(new Runnable() {
                            @Override
                            public void run() {
                                WebSettings previewSettings = inflate.webviewView.getSettings();
                                // Before opening the local file, pages loaded from file URLs lose
                                // access to other file and web content; the change stays on this
                                // WebView for later loads.
                                previewSettings.setAllowFileAccessFromFileURLs(false);
                                previewSettings.setAllowUniversalAccessFromFileURLs(false);
                                inflate.webviewView.loadUrl("file://" + toPath);
                            }
                        });
                    }

                } catch (Exception e) {
                    // Any failure while writing or sending is only logged; the user sees no
                    // message.
                    e.printStackTrace();
                    Log.i("DOWNLOAD", "download failed");
                }
            }
        });
    }

    /**
     * Opens the app's share dialog for a downloaded file; it must run on the UI thread, which is
     * why downloadFile3 posts it.
     */
    public void showShare(Uri uri, String fileName) {
        LG.i("showShare");
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setUri(uri);
        shareDialog.setFileName(fileName);
        shareDialog.show();


    }

    /**
     * Returns the app's external files directory when external storage is mounted or not
     * removable; otherwise it returns the internal files directory.
     */
    public String getFilesPath(Context context) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalFilesDir(null).getPath();
        } else {
            cachePath = context.getFilesDir().getPath();
        }

        return cachePath;
    }

    /**
     * Stops loading and destroys the WebView after super.onDestroy; once destroyed, the WebView
     * can't be used again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        inflate.webviewView.stopLoading();
        inflate.webviewView.removeAllViews();
        inflate.webviewView.destroy();
    }
}
