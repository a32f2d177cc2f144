/*
 * Shows a web page or a preview of a downloaded file in a WebView, and lets the user save, share
 * or upload the file named in the launching Intent. onCreate creates the view binding first.
 * loadData then reads the extras and configures the WebView, and either loads the URL or, for
 * images, downloads the file before showing it. Each save, share or upload action calls
 * requestPermissions, which keeps one pending listener and resolves it either at once or in
 * onRequestPermissionsResult, and then calls downloadFile3 with a mode number. downloadFile3
 * fetches the file with OkHttp into app storage and then, by mode, shares it, copies it, shows it
 * in the WebView or hands it to one of two presenters, whose results come back through the View
 * callbacks.
 */
package com.fm.mxemail.views.main.activity;

import android.Manifest;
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

import androidx.annotation.Nullable;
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
 * 网页展示
 */

public class WebActivity extends AppCompatActivity implements Uploadfile2Contract.View, DefaultContract.View {

    /**
     * Remote file address from the "downloadUrl" extra; every downloadFile3 call fetches it, and
     * the save and share buttons stay hidden unless it begins with "http".
     */
    String downloadUrl;
    /**
     * Name used for the screen title and the saved file; when the extra is empty, onReceivedTitle
     * fills it from the page title, so later downloads are saved under that title.
     */
    String fileName;
    /**
     * 上下文
     */
    private Context context;
    /**
     * Page to load; it is set only when the "url" extra is non-blank, otherwise it stays null and
     * no Referer header is added.
     */
    private String mUrl;
    protected TitleUtil mTitle;
    /**
     * View binding created in getLayoutId; every other method reaches its views through it, so it
     * must exist before loadData runs.
     */
    private ActivityWebBinding inflate;
    /**
     * When true, loadData skips loading mUrl and instead downloads downloadUrl into
     * MXEmail/preview/ and shows the local copy.
     */
    private boolean isImage = false;
    /**
     * Only one pending listener is kept, so a second requestPermissions call before the system
     * result arrives replaces the first, and the result goes to the newer one.
     */
    private PermissionsListener mListener;
    /**
     * Size string from the extra; when uploading it is parsed as a double, and a blank value falls
     * back to the saved file's size.
     */
    private String fileSize;
    /**
     * Read from SpUtil in loadData; it picks between the JSON transfer request and the multipart
     * upload in the upload branch of downloadFile3.
     */
    private boolean isNewCode = false;
    /**
     * Built during field initialisation with this activity as its view; a successful upload
     * arrives in UploadfileSuccess.
     */
    private Uploadfile2Presenter uploadFilePresenter = new Uploadfile2Presenter(this);
    private boolean isShare;
    /**
     * Storage permissions checked before every download; requestPermissions asks only for the ones
     * currently denied.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    Html.ImageGetter imageGetter= new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // The source string must be the decimal form of a drawable resource id; a non-numeric
            // source makes Integer.parseInt throw NumberFormatException.
            int id = Integer.parseInt(source);
            //根据id从资源文件中获取图片对象
            Drawable d = getResources().getDrawable(id);
            // Html needs bounds on each drawable to lay it out; the intrinsic size draws it at its
            // natural dimensions.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }
    };
    /**
     * Created in loadData; it sends the transfer request under request id 1, which onSuccess
     * checks for.
     */
    private DefaultPresenter defaultPresenter;

    /**
     * Order matters: setContentView(getLayoutId()) creates the binding before loadData and
     * initListener use it, and the screen is forced to portrait unless it already is.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        context = this;
        StatusBarUtil.immersive(this);
        loadData();
        initListener();
    }

    /**
     * Inflates the view binding, stores it in inflate and returns its root for setContentView;
     * calling it again would replace the stored binding.
     */
    public View getLayoutId() {
        inflate = ActivityWebBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    //判断当前视图是否在用户的视线范围
    private boolean isViewShowReally(View view) {
        if (view == null) {
            return false;
        }

        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }

        Rect rect = new Rect();
        boolean isClipped = view.getGlobalVisibleRect(rect);
        if (!isClipped) {
            return false;
        }

        return true;
    }

    /**
     * Reads the launching extras, sets the title and button visibility, configures the WebView,
     * and then either downloads an image for local preview or loads mUrl.
     */
    public void loadData() {
        defaultPresenter = new DefaultPresenter(this);
        inflate.includeToolbar.toolbar.setVisibility(View.GONE);
        // Hides the standard toolbar and sizes its container to the status bar height with a white
        // fill, so the immersive layout leaves room at the top.
        inflate.includeToolbar.toolLay.getLayoutParams().height = Util.getStatusBarH(this);
        inflate.includeToolbar.toolLay.setBackground(null);
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE);
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag");
        if (getIntent() != null) {
            isShare = getIntent().getBooleanExtra("isShare",false);
            downloadUrl = getIntent().getStringExtra("downloadUrl");
            fileName = getIntent().getStringExtra("fileName");
            fileSize = getIntent().getStringExtra("fileSize");
            isImage = getIntent().getBooleanExtra("isImage",false);
            LG.i("downloadUrl "+downloadUrl);
            LG.i("downloadUrl fileName"+fileName);
            // A blank file name falls back to the generic preview string; onReceivedTitle may
            // replace it later.
            if (StringUtil.isBlank(fileName)) {
                inflate.title.setText(getString(R.string.preview));
            } else {
                inflate.title.setText(fileName);
            }

            // Button visibility is set in three passes, later ones winning: isShare shows both
            // buttons, a blank or non-http downloadUrl hides both, and isNoShow shows download and
            // hides more. Example: isShare false with isNoShow true leaves download visible and
            // more hidden.
            if (isShare) {
                inflate.more.setVisibility(View.VISIBLE);
                inflate.download.setVisibility(View.VISIBLE);
            } else {
                inflate.more.setVisibility(View.GONE);
                inflate.download.setVisibility(View.GONE);
            }
            if (StringUtil.isBlank(downloadUrl) || !(downloadUrl.startsWith("http") || downloadUrl.startsWith("https"))) {
                inflate.more.setVisibility(View.GONE);
                inflate.download.setVisibility(View.GONE);
            }

            // Marks the file as not previewable: a toast and the empty-state view appear, but
            // saving is still offered.
            if (getIntent().getBooleanExtra("isNoShow",false)) {
                ToastUtil.showToast(getString(R.string.filenolook));
                inflate.tvNone.setVisibility(View.VISIBLE);
                inflate.download.setVisibility(View.VISIBLE);
                inflate.more.setVisibility(View.GONE);
            }

            LG.e("传递过来的参数" + getIntent().getStringExtra("url"));
            if (!StringUtil.isBlank(getIntent().getStringExtra("url"))){
                mUrl = getIntent().getStringExtra("url");
            }
        }
        // The WebView is fully configured before any load, and the page can call the JavaMethod
        // members through the global name nativeMethod.
        inflate.webviewView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        inflate.webviewView.getSettings().setBlockNetworkImage(false);
        //设置支持javascript脚本
        inflate.webviewView.getSettings().setJavaScriptEnabled(true);
        inflate.webviewView.getSettings().setAllowFileAccess(true);
        inflate.webviewView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //启用DOM存储
        inflate.webviewView.getSettings().setDomStorageEnabled(true);
        //允许缩放
        inflate.webviewView.getSettings().setSupportZoom(true);
        //设置出现缩放工具
        inflate.webviewView.getSettings().setBuiltInZoomControls(true);
        inflate.webviewView.getSettings().setUseWideViewPort(true);
        // Wide viewport with overview mode zooms a wide page out to the screen width, and the
        // single-column layout reflows text to fit.
        inflate.webviewView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        inflate.webviewView.getSettings().setLoadWithOverviewMode(true);
        inflate.webviewView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        inflate.webviewView.getSettings().setDatabaseEnabled(true);

        // Page text is rendered at 150 percent of its normal size.
        inflate.webviewView.getSettings().setTextZoom(150);
        inflate.webviewView.getSettings().setAllowContentAccess(true);
        inflate.webviewView.getSettings().setAllowFileAccessFromFileURLs(false);
        inflate.webviewView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets a secure page load plain-http subresources on API 21 and later.
            inflate.webviewView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //设置个JS MethodHandler 供H5界面调用
        inflate.webviewView.addJavascriptInterface(new JavaMethod(), "nativeMethod");

        // Downloads started from links in the page go to MyWebViewDownLoadListener instead of
        // leaving the app.
        inflate.webviewView.setDownloadListener(new MyWebViewDownLoadListener());
        //设置WebViewClient
        inflate.webviewView.setWebViewClient(new MyWebViewClient());
        //设置WebViewChromeClilent
        inflate.webviewView.setWebChromeClient(new MyWebChromeClient());
        LG.e("111加载url" + mUrl);

        // Extra headers for the first load: a Referer with the configured H5 base URL is sent
        // unless the URL contains the excluded viewer host, and none is added when mUrl is null.
        Map<String, String> extraHeaders = new HashMap<>();

        if (mUrl!=null&&!mUrl.contains("view.officeapps.live.com")){
            extraHeaders.put("Referer", App.getConfig().getH5BaseUrl());
        }

        if (isImage){
            requestPermissions(permissions,new PermissionsListener() {
                @Override
                public void onGranted() {
                    downloadFile3(downloadUrl,"MXEmail/preview/",fileName,3);
                }

                @Override
                public void onDenied(List<String> deniedPermission, boolean isNeverAsk) {
                    ToastUtil.showToast(getString(R.string.toast_show12));
                }
            });
        }else{
            //加载需要显示的网页
            inflate.webviewView.loadUrl(mUrl, extraHeaders);
        }

    }

    /**
     * Wires the toolbar: back walks the WebView history, download offers two choices, and more
     * shares the file.
     */
    private void initListener() {
        inflate.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inflate.webviewView != null) {
                    // Back steps through page history first and closes the activity only when no
                    // earlier page remains.
                    if (inflate.webviewView.canGoBack()) {
                        inflate.webviewView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Action sheet whose first item saves to the MXEmail folder (mode 1) and whose second
        // uploads the file (mode 2); each item asks for storage permission before downloading.
        inflate.download.setOnClickListener((View v) -> {
            ActionSheetDialog dialog2 = new ActionSheetDialog(WebActivity.this).builder();
            dialog2.setCancelable(true);
            dialog2.addSheetItem(getString(R.string.file_save_title1)+": MXEmail", ActionSheetDialog.SheetItemColor.Black,
                    (int which) ->
                            requestPermissions(permissions, new PermissionsListener() {
                                @Override
                                public void onGranted() {
                                    downloadFile3(downloadUrl,"MXEmail/",fileName,1);
                                }

                                @Override
                                public void onDenied(List<String> deniedPermission, boolean isNeverAsk) {
                                    ToastUtil.showToast(getString(R.string.toast_show12));
                                }
                            })
            );
            dialog2.addSheetItem(getString(R.string.file_save_title2), ActionSheetDialog.SheetItemColor.Black,
                    (int which) ->
                            requestPermissions(permissions, new PermissionsListener() {
                                @Override
                                public void onGranted() {
                                    downloadFile3(downloadUrl,"MXEmail/",fileName,2);
                                }

                                @Override
                                public void onDenied(List<String> deniedPermission, boolean isNeverAsk) {
                                    ToastUtil.showToast(getString(R.string.toast_show12));
                                }
                            })
            );
            dialog2.show();
        });
        inflate.more.setOnClickListener(v->{
            // Ignores taps that Tool.isFastDoubleClicktwo flags as a rapid repeat, so one tap
            // starts at most one share download.
            if (Tool.isFastDoubleClicktwo()){
                return;
            }
            requestPermissions(permissions, new PermissionsListener() {
                @Override
                public void onGranted() {
                    // Mode 0 downloads into MXEmail/ and then opens the share dialog for the saved
                    // file.
                    downloadFile3(downloadUrl,"MXEmail/",fileName,0);
                }

                @Override
                public void onDenied(List<String> deniedPermission, boolean isNeverAsk) {
                    ToastUtil.showToast(getString(R.string.toast_show12));
                }
            });
        });
    }

    /**
     * 生成文件
     */
    @SuppressWarnings("unused")
    private File creatSDFile(String fileName) throws IOException {
        // Creates an empty file directly under the external storage root; createNewFile returns
        // false without error if the file exists, and the File is returned either way.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
        file.createNewFile();
        return file;
    }

    /**
     * 生成文件夹
     */
    @SuppressWarnings("unused")
    private File creatSDDir(String dirName) {
        // Only builds the File for a folder under the external storage root; no directory is
        // created on disk.
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + dirName);
        return dir;
    }

    /**
     * 强制获取 file:// 形式的 Uri
     */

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

    /**
     * Looks up the MediaStore files table for a row whose DATA column equals the file's absolute
     * path and builds a content Uri from its _ID; it returns null when the query gives no cursor
     * or no row.
     */
    private static Uri getFileContentUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        LG.e("getFileContentUri " + filePath + "===");
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                uri = MediaStore.Files.getContentUri("external", id);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return uri;
    }

    @Override
    public void showLoading(String tag, int whichRequest) {
        LG.i("showLoading");
        App.loadingDefault(this);
    }

    @Override
    public void stopLoading(int whichRequest) {
        LG.i("stopLoading");
        App.hideLoading();
    }

    /**
     * A failed request hides the spinner, shows the message, removes the save and share buttons
     * and shows the empty-state view.
     */
    @Override
    public void showErrorMsg(String msg, int whichRequest) {
        App.hideLoading();
        ToastUtil.showToast(msg);
        inflate.download.setVisibility(View.GONE);
        inflate.more.setVisibility(View.GONE);
        inflate.tvNone.setVisibility(View.VISIBLE);
    }

    @Override
    public void UploadfileSuccess() {
        LG.i("UploadfileSuccess");
        ToastUtil.showToast(getString(R.string.uploaded_successfully));
    }

    /**
     * Only request 1, the transfer request from downloadFile3, shows a toast; other request ids
     * are ignored.
     */
    @Override
    public void onSuccess(Object object, int whichRequest, Map<String, Object> body, Map<String, Object> query) {
        if (whichRequest == 1){
            ToastUtil.showToast(getString(R.string.uploaded_successfully));
        }
    }

    /**
     * Any result from a started activity also dismisses the app's loading indicator if it is still
     * showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (App.loadingIsShowing()) {
            App.hideLoading();
        }
    }

    /**
     * 不带参数的跳转
     *
     * @param cls 转向的Class对象
     */
    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * 带参数的跳转
     *
     * @param cls    转向的Class对象
     * @param bundle {@link Bundle }
     */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Applies the app's open animation to this transition, so it must run right after
        // startActivity.
        overridePendingTransition(R.anim.activity_start_open, R.anim.activity_start_close);
    }

    /**
     * 权限申请
     */
    public void requestPermissions(String[] permissions, PermissionsListener listener) {
        // The listener is stored first because on API 23 and later the outcome arrives later, in
        // onRequestPermissionsResult.
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) { // 遍历权限列表
            try {
                // If the check throws a RuntimeException, the exception is printed and that
                // permission is treated as granted, because it is never added to the list.
                if (ContextCompat.checkSelfPermission(this, permission) ==
                        PackageManager.PERMISSION_DENIED) { // 如果又有权限未授权
                    permissionList.add(permission);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Below API 23, or when nothing is denied, onGranted runs at once and synchronously;
        // otherwise the system dialog is shown with request code 1.
        if (!permissionList.isEmpty() && Build.VERSION.SDK_INT >= 23) { // 如果有权限未授权
            ActivityCompat.requestPermissions(this,
                    permissionList.toArray(new String[permissionList.size()]), 1); // 请求权限
        } else { // 如果权限全部被授予了，直接授予权限
            if (null != mListener) {
                mListener.onGranted();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the code that requestPermissions uses, is handled.
        if (requestCode == 1) {
            List<String> deniedPermissions = new ArrayList<>();
            // isNeverAsk starts true and turns false when any denied permission still has a
            // rationale available. Example: read storage denied while its rationale can still be
            // shown gives isNeverAsk false.
            boolean isNeverAsk = true;
            for (int i = 0; i < grantResults.length; i++) { //获取授权结果
                int grantResult = grantResults[i];
                String permission = permissions[i];
                if (grantResult == PackageManager.PERMISSION_DENIED) {   //检查有没有权限被拒绝
                    deniedPermissions.add(permissions[i]);
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            permission)) {
                        isNeverAsk = false;
                    }
                }
            }
            // An empty grantResults array also leaves the denied list empty, so it takes the
            // granted branch.
            if (deniedPermissions.isEmpty()) { //如果没有权限被拒绝，则直接授予权限
                try {
                    if (null != mListener) {
                        mListener.onGranted();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    if (null != mListener) {
                        mListener.onDenied(Arrays.asList(permissions), true); // 返回一个权限被拒绝信息集合
                    }
                }
            } else { //否则就返回一个权限被拒绝信息集合和是否不再询问的状态信息
                if (null != mListener) {
                    mListener.onDenied(deniedPermissions, isNeverAsk);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped, emptied and destroyed after the activity's own teardown.
        super.onDestroy();
        inflate.webviewView.stopLoading();
        inflate.webviewView.removeAllViews();
        inflate.webviewView.destroy();
    }

    /**
     * Downloads url asynchronously with a new OkHttpClient, sending the H5 base URL as Referer,
     * and writes the body to getFilesPath()/savePath/fileName. isOpen picks the follow-up: 0
     * shares, 1 saves and, on API 29 and later, copies to Download, 3 shows the file in the
     * WebView, and any other value uploads it.
     */
    final void downloadFile3(String url, String savePath, String fileName,int isOpen){
        final long startTime = System.currentTimeMillis();
        String baseUrl = App.getConfig().getH5BaseUrl();
        // Escapes three characters the URL may hold raw: "a b#1+2.pdf" becomes
        // "a%20b%231%2B2.pdf", so the hash and the plus sign stay part of the path.
        Request request = new Request.Builder().url(url.replace(" ", "%20").replace("#","%23").replace("+","%2B")).
                addHeader("Referer",baseUrl).build();

        // OkHttp runs these callbacks on a background thread, which is why the UI work further
        // down is posted to the WebView.
        new OkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                ToastUtil.showToast("下载失败！请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    ToastUtil.showToast("下载失败！请稍后重试");
                    return;
                }
                InputStream bis = null;
                FileOutputStream fos = null;
                String filePath = null;
                try {
                    filePath = getFilesPath(WebActivity.this)+"/"+savePath;
                    LG.i("showShare "+filePath);
                    File file = null;
                    File dir = new File(filePath);
                    // A missing target directory is created; if it still cannot be created, a
                    // toast is shown and nothing is written.
                    if (!dir.exists()) {
                        LG.i("showShare directory none");
                        dir.mkdirs();
                        if (!dir.exists()){
                            filePath = getFilesPath(WebActivity.this)+"/"+savePath;
                            File dir2 = new File(filePath);
                            if (!dir2.exists()) {
                                dir2.mkdirs();
                                if (!dir2.exists()){
                                    ToastUtil.showToast("无法创建目录,下载失败");
                                    return;
                                }
                            }
                        }
                    }
                    // Rejects names that leave the target folder: with fileName "../x.pdf" the
                    // canonical path no longer starts with the folder plus a separator, so an
                    // IOException is thrown, caught below, and no file is written.
                    file = new File(filePath, fileName);
                    String baseDirPath = new File(filePath).getCanonicalPath();
                    if (!file.getCanonicalPath().startsWith(baseDirPath + File.separator)) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    // Copies the body in 2048-byte chunks until read returns -1.
                    byte[] buf = new byte[2048];
                    int len = 0;
                    bis = response.body().byteStream();
                    response.body().contentLength();
                    fos = new FileOutputStream(file);

                    while ((len = bis.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }

                    // Mode 0 uses a content Uri from FileProvider with the given authority on API
                    // 24 and later and a plain file Uri before that; the dialog is shown on the UI
                    // thread.
                    if (isOpen == 0){
                        Uri uri = null;
                        if (Build.VERSION.SDK_INT >= 24) {
                            LG.i("file path :" + filePath + fileName);
                            uri = FileProvider.getUriForFile(WebActivity.this,  "com.fumamxapp.fileProvider", (file));
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        Uri finalUri = uri;
                        inflate.webviewView.post(new Runnable() {
                            @Override
                            public void run() {
                                showShare(finalUri, fileName);
                            }
                        });
                    }else if (isOpen == 1){
                        // On API 29 and later the private copy is also copied into the public
                        // Download folder through FileUtil; earlier versions only show a toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            FileUtil.copyPrivateToDownload(WebActivity.this,filePath+"/"+fileName,fileName);
                            ToastUtil.showToast("已经下载到： /Download/MXEmail/"+fileName);
                        }else {
                            ToastUtil.showToast("已经下载到： /MXEmail/"+fileName);
                        }
                    }else if (isOpen == 3){
                        // savePath already ends with a slash, so ".../files" + "/" +
                        // "MXEmail/preview/" + "a.png" yields ".../files/MXEmail/preview/a.png".
                        String finalFilePath = filePath+fileName;
                        inflate.webviewView.post(new Runnable() {
                            @Override
                            public void run() {
                                inflate.webviewView.loadUrl("file://"+finalFilePath);
                            }
                        });

                    }else {

                        // Sends a JSON transfer request with the encoded file name, downloadUrl
                        // and size under request id 1, which onSuccess answers.
                        if (isNewCode) {
                            List<Map<String, Object>> files = new ArrayList<>();
                            Map<String, Object> data = new HashMap<>();
                            data.put("folderId", 2);
                            Map<String, Object> fileItem = new HashMap<>();
                            fileItem.put("fileName", URLEncoder.encode(fileName, "UTF-8"));
                            fileItem.put("downloadUrl", downloadUrl);
                            // The size is truncated through int, so "1234.7" gives 1234; a blank
                            // value uses FileUtils.getFileSize on the saved file.
                            fileItem.put("fileSize", !StringUtil.isBlank(fileSize)
                                    ? (long) (int) Double.parseDouble(fileSize)
                                    : FileUtils.getFileSize(file));
                            files.add(fileItem);
                            data.put("files", files);
                            defaultPresenter.postRequestArrayAsBody(1, data, HttpManager.URLRequestArrayAsBodyKey.getTransferFilesData);
                        }else {
                            //参数类型
                            RequestBody uploadType = RequestBody.create(MediaType.parse("multipart/form-data"),
                                    "2");
                            RequestBody operationCode = RequestBody.create(MediaType.parse("multipart/form-data"),
                                    "DC002");
                            RequestBody fileBusinessType = RequestBody.create(MediaType.parse("multipart/form-data"),
                                    "2");
                            RequestBody fileBusinessCode = RequestBody.create(MediaType.parse("multipart/form-data"),
                                    "/2");

                            RequestBody comToken = RequestBody.create(MediaType.parse("multipart/form-data"),
                                    App.getConfig().getComToken());
                            RequestBody userToken = RequestBody.create(MediaType.parse("multipart/form-data"),
                                    App.getConfig().getUserToken());

                            // The saved file goes in the part named uploadFile with its
                            // URL-encoded name; Uploadfile2Presenter receives it with the fixed
                            // fields and the two tokens from App config, and success arrives in
                            // UploadfileSuccess.
                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),file );
                            MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("uploadFile",
                                    URLEncoder.encode(file.getName(), "UTF-8"),
                                    requestFile);
                            Log.e("qsd","requestImgPart"+requestFile +"==="+ requestImgPart);
                            uploadFilePresenter.Uploadfile(uploadType, operationCode,fileBusinessType, fileBusinessCode,
                                    requestImgPart, comToken, userToken);
                        }

                    }

                } catch (Exception e) {
                    // Any failure while writing or during the follow-up, including a rejected file
                    // name, is only logged; the user sees no toast.
                    e.printStackTrace();
                    Log.i("DOWNLOAD", "download failed");
                }
            }
        });
    }

    /**
     * Opens ShareDialog for the saved file; mode 0 of downloadFile3 calls it on the UI thread
     * through the WebView post.
     */
    public void showShare(Uri uri, String fileName) {
        LG.i("showShare");
        ShareDialog shareDialog = new ShareDialog(WebActivity.this);
        shareDialog.setUri(uri);
        shareDialog.setFileName(fileName);
        shareDialog.show();
    }


    /**
     * 获取应用的files目录
     */
    public String getFilesPath(Context context) {
        // Uses the app's external files directory when storage is mounted or not removable, and
        // the internal files directory otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())||!Environment.isExternalStorageRemovable()) {
            return context.getExternalFilesDir(null).getPath();
        } else {
            return context.getFilesDir().getPath();
        }
    }


    //自定义WebViewClient
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL certificate error cancels the load rather than proceeding.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress bar shows while a page loads and hides once it finishes;
            // MyWebChromeClient feeds its progress.
            super.onPageStarted(view, url, favicon);
            LG.e("onPageStarted加载url" + url);
            //设置ProgressBar可见
            inflate.progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            inflate.progressbar.setVisibility(View.GONE);
            LG.d("onPageFinished加载url" + url);

        }
    }

    //自定义WebChromeClient
    class MyWebChromeClient extends WebChromeClient {

        /**
         * WebView reports progress from 0 to 100, and the value goes straight to the progress bar.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //设置ProgressBar当前进度
            inflate.progressbar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Only when no file name was supplied does the page title become the screen title and
            // the name used for later downloads.
            boolean isEmpty =TextUtils.isEmpty(fileName);
            LG.e("isEmpty" + isEmpty);
            if (isEmpty)
            {
                fileName = title;
                LG.e("isEmpty" + title);
                inflate.title.setText(title);
            }
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // Every permission request from the page, such as camera or microphone, is denied on
            // API 21 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                request.deny();
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        /**
         * Shows page alerts in a non-cancelable dialog, and pressing OK closes the dialog and
         * finishes this activity; returning true tells WebView the alert is handled here.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = null;
            if (Build.VERSION.SDK_INT >= 21) {
                builder = new AlertDialog.Builder(WebActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(WebActivity.this);
            }

            builder.setTitle(getString(R.string.quotation_detail_tips));
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    WebActivity.this.finish();
                }
            });

            builder.create().show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * Returning true claims the file chooser request, and no chooser is opened here.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        }

    }

    /**
     * Exposed to the page as nativeMethod; WebView calls these methods on its own background
     * thread, not the UI thread.
     */
    public class JavaMethod {
        @JavascriptInterface
        public void finish(){
            WebActivity.this.finish();
        }
        @JavascriptInterface
        public void goToLogin(){
            // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK;
            // this activity itself is not finished.
            Intent intent  = new Intent(App.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        }

        @JavascriptInterface
        public void Loginout(){
            // Same as goToLogin: opens the login screen in a new task without finishing this
            // activity.
            Intent intent  = new Intent(App.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        }

    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        }
    }

}
