/*
 * Shows a single document passed in through the launching Intent, in one of three ways: an image
 * loaded with Glide, a web page in a WebView, or an EML message preview whose HTML is fetched
 * through DefaultPresenter and shown in a read-only editor. onCreate inflates the view binding and
 * then calls loadData, which reads the extras, picks the mode and wires up the buttons. The
 * download and share buttons go through requestPermissions, which keeps one pending
 * PermissionsListener in mListener until onRequestPermissionsResult answers. downloadFile3 then
 * fetches downloadUrl with OkHttp into a MXEmail folder and, depending on its type argument, opens
 * the share dialog, reports the saved path, or uploads the file through Uploadfile2Presenter.
 */
package com.fm.mxemail.views.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.base.PermissionsListener;
import com.fm.mxemail.databinding.ActMainWebBinding;
import com.fm.mxemail.dialog.ActionSheetDialog;
import com.fm.mxemail.dialog.ShareDialog;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TitleUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.mail.contract.Uploadfile2Contract;
import com.fm.mxemail.views.mail.presenter.Uploadfile2Presenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页
 */
public class WebCopyActivity extends AppCompatActivity implements Uploadfile2Contract.View, DefaultContract.View {

    private static final int GET_POI_REQUEST_CODE = 1111;
    /**
     * Sends the EML preview request; its reply arrives in onSuccess.
     */
    private DefaultPresenter defaultPresenter;
    /**
     * Read from the "isShare" extra; it decides whether the more (share) and download buttons are
     * shown.
     */
    private boolean isShare;
    /**
     * URL that Glide loads in image mode and that downloadFile3 fetches for saving, sharing and
     * uploading.
     */
    String downloadUrl;
    /**
     * Name given to the saved file and to the EML preview request; it comes from the Intent.
     */
    String fileName;
    private File file;
    /**
     * View binding created in getLayoutId; every other method reaches the views through it, so it
     * must exist before loadData runs.
     */
    private ActMainWebBinding inflate;

    /**
     * Starts as the "title" extra; onReceivedTitle replaces it with the page title only when that
     * extra is empty.
     */
    private String title;
    /**
     * Only read from the Intent when a non-blank title extra is present, so an image launch
     * without a title falls through to WebView mode.
     */
    private boolean isImage = false;
    /**
     * Set when an "emlPreviewUrl" extra is present, which keeps the WebView setup in loadData from
     * running.
     */
    private boolean isEml = false;

    /**
     * Built at field initialisation with this activity as its view, so upload results come back
     * through UploadfileSuccess and showErrorMsg.
     */
    private Uploadfile2Presenter uploadFilePresenter = new Uploadfile2Presenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId creates the binding as a side effect, and loadData below depends on it.
        setContentView(getLayoutId());
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        context = this;
        StatusBarUtil.immersive(this);     //沉浸式标题栏
        // Runs once per creation; it reads the Intent and decides which of the image, web page or
        // EML views is shown.
        loadData();
    }

    /**
     * Despite its name, returns the inflated root View rather than a layout id, and stores the
     * binding in inflate.
     */
    public View getLayoutId() {
        inflate = ActMainWebBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    protected TitleUtil mTitle;

    private String mUrl;
    private Context context;

    /**
     * Reads the Intent extras, chooses the display mode and registers the click listeners. The EML
     * branch only starts the request here, and onSuccess fills the editor later. Image mode is
     * checked after that branch, so a launch with isImage set shows the image view whatever else
     * was passed.
     */
    public void loadData() {
        defaultPresenter = new DefaultPresenter(this);
        inflate.includeToolbar.toolbar.setVisibility(View.GONE);
        // The toolbar itself is hidden, so the toolbar layout is sized to the status bar height to
        // keep content below it under the immersive status bar.
        inflate.includeToolbar.toolLay.getLayoutParams().height = Util.getStatusBarH(this);
        // 设置背景
        inflate.includeToolbar.toolLay.setBackground(null);
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE);
        if (getIntent() != null) {
            isShare = getIntent().getBooleanExtra("isShare", false);
            downloadUrl = getIntent().getStringExtra("downloadUrl");
            fileName = getIntent().getStringExtra("fileName");
            LG.i("downloadUrl " + downloadUrl);
            LG.i("downloadUrl fileName" + fileName);
            if (!StringUtil.isBlank(getIntent().getStringExtra("title"))) {
                title = getIntent().getStringExtra("title");
                inflate.title.setText(title);
                isImage = getIntent().getBooleanExtra("isImage", false);
            }
            LG.e("传递过来的参数" + getIntent().getStringExtra("url"));
            if (!StringUtil.isBlank(getIntent().getStringExtra("url"))) {
                mUrl = getIntent().getStringExtra("url");
            }
            // EML mode hides the WebView and shows the editor read-only with black 18-size text.
            // The preview URL, file name, optional mId and a timestamp are sent as query
            // parameters to the EML preview endpoint, with request code 0.
            if (!StringUtil.isBlank(getIntent().getStringExtra("emlPreviewUrl"))) {
                isEml = true;
                inflate.webviewView.setVisibility(View.GONE);
                inflate.editor.setVisibility(View.VISIBLE);
                inflate.editor.setInputEnabled(false);
                inflate.editor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                inflate.editor.setEditorFontColor(Color.BLACK);
                inflate.editor.setEditorFontSize(18);
                inflate.editor.setPadding(10, 10, 10, 10);
                String emlPreviewUrl = getIntent().getStringExtra("emlPreviewUrl");
                Map<String, Object> params = new HashMap<>();
                // The current time is sent as the "time" parameter.
                params.put("time", System.currentTimeMillis());
                params.put("fileName", fileName);
                params.put("preViewUrl", emlPreviewUrl);
                String mId = getIntent().getStringExtra("mId");
                if (!StringUtil.isBlank(mId)) {
                    params.put("mId", mId);
                }
                defaultPresenter.getRequestObjectAsQuery(0, params, HttpManager.URLRequestObjectAsQueryMap.getMailEmlPreviewMsg);
            }
        }
        if (isShare) {
            inflate.more.setVisibility(View.VISIBLE);
            inflate.download.setVisibility(View.VISIBLE);
        } else {
            inflate.more.setVisibility(View.GONE);
            inflate.download.setVisibility(View.GONE);
        }
        // Glide loads downloadUrl straight into the image view, so in image mode downloadUrl, not
        // url, must hold the image address.
        if (isImage) {
            inflate.image.setVisibility(View.VISIBLE);
            inflate.webviewView.setVisibility(View.GONE);
            Glide.with(this).load(downloadUrl).into(inflate.image);
        } else {
            if (!isEml) {
                inflate.image.setVisibility(View.GONE);
                inflate.webviewView.setVisibility(View.VISIBLE);
                inflate.webviewView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                WebSettings settings = inflate.webviewView.getSettings();
                // In web mode JavaScript, DOM storage, database and content access are on.
                // File-URL pages can't reach other files or other origins, and the page is scaled
                // to fit with text zoom fixed at 100 percent.
                settings.setBlockNetworkImage(false);
                //支持js
                settings.setJavaScriptEnabled(true);
                //设置允许访问文件数据
                settings.setAllowFileAccess(true);
                //设置缓存
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setDomStorageEnabled(true);
                settings.setUseWideViewPort(true);
                /*自适应设备*/
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                /*设置自适应屏幕*/
                settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
                //支持通过JS打开新窗口
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                //启动数据库
                settings.setDatabaseEnabled(true);
                settings.setTextZoom(100);
                settings.setAllowContentAccess(true);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    inflate.webviewView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // Page scripts can call the JavaMethod methods through the global object named
                // "nativeMethod".
                inflate.webviewView.addJavascriptInterface(new JavaMethod(), "nativeMethod");
                //设置下载监听器
                inflate.webviewView.setDownloadListener(new MyWebViewDownLoadListener());
                inflate.webviewView.setWebViewClient(new MyWebViewClient());
                inflate.webviewView.setWebChromeClient(new MyWebChromeClient());
                LG.e("111加载url" + mUrl);
                Map<String, String> header = new HashMap<>();
                // Every URL gets a fixed Referer header unless it contains the document-viewer
                // host checked here. A null mUrl skips the header, but loadUrl is still called
                // with it.
                if (mUrl != null && !mUrl.contains("view.officeapps.live.com")) {
                    header.put("Referer", "https://m.mail-app.example/");
                }
                // The "isNoShow" extra only shows a warning toast; the page is still loaded.
                if (getIntent().getBooleanExtra("isNoShow", false)) {
                    ToastUtil.showToast(getString(R.string.filenolook));
                }
                inflate.webviewView.loadUrl(mUrl, header);
            }

        }

        // Back button: it steps back through the WebView history first, and finishes only when
        // there is no earlier page.
        inflate.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inflate.webviewView != null) {
                    if (inflate.webviewView.canGoBack()) {
                        inflate.webviewView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });

        inflate.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Download sheet: the first item saves into MXEmail (type 1) and the second uploads to
        // cloud storage (type 2). Both need the storage permissions in permissions first.
        inflate.download.setOnClickListener(view -> {
            ActionSheetDialog builder = new ActionSheetDialog(this)
                    .builder();
            builder.setCancelable(true);
            builder.addSheetItem(getString(R.string.file_save_title1) + ": MXEmail", ActionSheetDialog.SheetItemColor.Black, which -> requestPermissions(permissions, new PermissionsListener() {
                @Override
                public void onGranted() {
                    downloadFile3(downloadUrl, "MXEmail/", fileName, 1);
                }

                @Override
                public void onDenied(List<String> deniedList, boolean isNeverAsk) {
                    ToastUtil.showToast(getString(R.string.toast_show12));
                }
            }));
            builder.addSheetItem(getString(R.string.file_save_title2), ActionSheetDialog.SheetItemColor.Black, which -> requestPermissions(permissions, new PermissionsListener() {
                @Override
                public void onGranted() {
                    downloadFile3(downloadUrl, "MXEmail/", fileName, 2);
                }

                @Override
                public void onDenied(List<String> deniedList, boolean isNeverAsk) {
                    ToastUtil.showToast(getString(R.string.toast_show12));
                }
            }));
            builder.show();
        });
        // Share button: downloads with type 0, which ends in showShare once the file is written.
        inflate.more.setOnClickListener(view -> {
            requestPermissions(permissions, new PermissionsListener() {
                @Override
                public void onGranted() {
                    downloadFile3(downloadUrl, "MXEmail/", fileName, 0);
                }

                @Override
                public void onDenied(List<String> deniedList, boolean isNeverAsk) {
                    ToastUtil.showToast(getString(R.string.toast_show12));
                }
            });
        });
    }

    /**
     * Creates an empty file directly under the external storage root. createNewFile returns false
     * for an existing file, which is ignored here, so an existing file is returned as it is.
     */
    private File creatSDFile(String fileName) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
        file.createNewFile();
        return file;
    }

    /**
     * Only builds the File object for a directory under the external storage root; it does not
     * create the directory.
     */
    private File creatSDDir(String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + dirName);
        return dir;
    }

    /**
     * Holds the listener of the latest requestPermissions call only. A second call before the
     * result arrives replaces the first, so only the newer listener is told the outcome.
     */
    private PermissionsListener mListener;  //需要自己实现的一个接口

    /**
     * Collects the permissions that are still denied. If any remain on API 23 or later, it asks
     * for them with request code 1, which onRequestPermissionsResult handles. Otherwise onGranted
     * runs at once on the calling thread, so callers see the same callback either way. A
     * permission whose check throws a RuntimeException is skipped and never requested.
     */
    public void requestPermissions(String[] permissions, PermissionsListener listener) {
        mListener = listener;
        List<String> permissionRequest = new ArrayList<>();
        for (String s : permissions) {
            try {
                int permission = ContextCompat.checkSelfPermission(this, s);
                if (permission == PackageManager.PERMISSION_DENIED) {
                    permissionRequest.add(s);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (!permissionRequest.isEmpty() && Build.VERSION.SDK_INT >= 23) {  //如果需要向用户申请授权
            ActivityCompat.requestPermissions(this, permissionRequest.toArray(new
                    String[permissionRequest.size()]), 1);
        } else {
            if (mListener != null) {
                mListener.onGranted();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                List<String> deniedList = new ArrayList<>();
                boolean isNeverAsk = true;
                for (int i = 0; i < grantResults.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        deniedList.add(permissions[i]);
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            isNeverAsk = false;
                        }
                    }
                }
                if (deniedList.isEmpty()) {
                    // A RuntimeException thrown by onGranted is turned into onDenied for all
                    // requested permissions with isNeverAsk true, so the caller still gets a
                    // callback.
                    try {
                        if (mListener != null) {
                            mListener.onGranted();
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        PermissionsListener listener=mListener;
                        if (listener != null) {
                            listener.onDenied(Arrays.asList(permissions), true);
                        }
                    }

                } else {
                    if (mListener != null) {
                        mListener.onDenied(deniedList, isNeverAsk);
                    }
                }
                break;
        }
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

    /**
     * Looks up the MediaStore files table for a row whose DATA column equals the file's absolute
     * path, and returns the content URI built from the first match's _ID. It returns null when the
     * cursor is null or nothing matches.
     */
    private static Uri getFileContentUri(Context context, File targetFile) {
        Uri fileUri = null;
        String filePath = targetFile.getAbsolutePath();
        LG.e("getFileContentUri " + filePath + "===");
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                fileUri = MediaStore.Files.getContentUri("external", id);
            }
            cursor.close();
        }
        return fileUri;
    }

    /**
     * Storage permissions checked before every download, share or upload action.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void showLoading(String title, int mRequest) {
        LG.i("showLoading");
        App.loadingDefault(this);
    }

    @Override
    public void stopLoading(int mRequest) {
        LG.i("stopLoading");
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, int mRequest) {
        App.hideLoading();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(Object o, int requestCode, Map<String, Object> jsonObjects, Map<String, Object> stringObjectMap) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(o.toString());
            if (!jsonObject.isNull("htmlContent")) {
                String htmlContent = jsonObject.getString("htmlContent");
                if (!StringUtil.isBlank(htmlContent)) {
                    String htmlContentStr = htmlContent.replaceAll("\n", "").replaceAll("\r", "");
                    inflate.editor.setHtml(htmlContentStr);
                } else {
                    inflate.tvNone.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(getString(R.string.filenolook));
                }
            } else {
                inflate.tvNone.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getString(R.string.filenolook));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void UploadfileSuccess() {
        LG.i("UploadfileSuccess");
        ToastUtil.showToast(getString(R.string.uploaded_successfully));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (App.loadingIsShowing()) {
            App.hideLoading();
        }
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Starts cls with the optional extras and applies the app's opening transition animation.
     */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.activity_start_open, R.anim.activity_start_close);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inflate.webviewView.stopLoading();
        inflate.webviewView.removeAllViews();
        inflate.webviewView.destroy();
        if (inflate.editor != null) {
            inflate.editor.removeAllViews();
            inflate.editor.destroy();
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        }
    }

    /**
     * Escapes spaces, '#' and '+' before building the request, so "a b#c+d" becomes
     * "a%20b%23c%2Bd". Existing '%' signs are left as they are. The callbacks run on an OkHttp
     * worker thread, which is why the share dialog is posted to the WebView.
     */
    final void downloadFile3(String url, String path, String fileName, int type) {
        OkHttpClient okHttpClient = new OkHttpClient();
        long startTime = System.currentTimeMillis();
        url = url.replace(" ", "%20");
        url = url.replace("#", "%23");
        url = url.replace("+", "%2B");
        Request request = new Request.Builder().url(url).addHeader("Referer", "https://m.mail-app.example/")
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                ToastUtil.showToast("下载失败！请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any non-2xx response stops here with a failure toast, and no file is created.
                if (!response.isSuccessful()) {
                    ToastUtil.showToast("下载失败！请稍后重试");
                    return;
                }

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // The target folder is first tried under external storage, then under
                    // getFilesPath; if neither can be created the download stops. createPathStr
                    // keeps the trailing slash from path, so the messages below can append
                    // fileName to it directly.
                    String createPathStr = Environment.getExternalStorageDirectory() + "/" + path;
                    LG.i("showShare " + createPathStr);
                    File isCreatePath = new File(createPathStr);
                    if (!isCreatePath.exists()) {
                        LG.i("showShare directory none");
                        //如果不存在就创建文件夹
                        isCreatePath.mkdirs();
                        if (!isCreatePath.exists()) {
                            //如果公共文件夹无法创建则保存在应用内部文件夹
                            createPathStr = getFilesPath(WebCopyActivity.this) + "/" + path;
                            isCreatePath = new File(createPathStr);
                            if (!isCreatePath.exists()) {
                                //如果不存在就创建文件夹
                                isCreatePath.mkdirs();
                                if (!isCreatePath.exists()) {
                                    ToastUtil.showToast("无法创建目录,下载失败");
                                    return;
                                }
                            }
                        }
                    }

                    // The resolved file must lie inside the chosen folder. A name such as "../x"
                    // resolves outside it and raises an IOException, which the catch below logs.
                    File file = new File(createPathStr, fileName);
                    if (!isInsideDir(isCreatePath, file)) {
                        throw new IOException("invalid file name: " + fileName);
                    }

                    is = response.body().byteStream();
                    //总字节
                    long sum = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    //保存文件
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    // type 0 shares through FileProvider on API 24 and later, or through a file
                    // URI on older versions. type 1 only reports the saved path. Any other value
                    // uploads the saved file.
                    if (type == 0) {
                        //默认系统分享
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            LG.i("file path :" + createPathStr + fileName);
                            //通过FileProvider创建一个content类型的Uri
                            uri = FileProvider.getUriForFile(WebCopyActivity.this, "com.fumamxapp.fileProvider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        inflate.webviewView.post(() -> showShare(uri, fileName));

                    } else if (type == 1) {
                        //自己文件夹下载
                        ToastUtil.showToast("已经下载到 ： " + createPathStr + fileName);
                    } else {
                        //上传云盘
                        RequestBody filterBody = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
                        RequestBody companyBody = RequestBody.create(MediaType.parse("multipart/form-data"), "DC002");
                        RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
                        RequestBody dirBody = RequestBody.create(MediaType.parse("multipart/form-data"), "/2");
                        RequestBody comToken = RequestBody.create(MediaType.parse("multipart/form-data"), App.getConfig().getComToken());
                        RequestBody userToken = RequestBody.create(MediaType.parse("multipart/form-data"), App.getConfig().getUserToken());
                        RequestBody requestImgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("uploadFile", file.getName(), requestImgBody);
                        Log.e("qsd", "requestImgPart" + requestImgBody + "===" + requestImgPart);
                        uploadFilePresenter.Uploadfile(filterBody, companyBody, idBody, dirBody, requestImgPart, comToken, userToken);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("DOWNLOAD", "download failed");
                }

            }
        });
    }

    /**
     * Compares canonical paths after adding a trailing separator to the base. That way a sibling
     * folder such as "MXEmail2" is not taken to be inside "MXEmail".
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }

    /**
     * Must run on the UI thread, since it shows a dialog; downloadFile3 posts it there.
     */
    public void showShare(Uri uri, String downLoadModuleName) {
        LG.i("showShare");
        //自定义分享
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setUri(uri);
        shareDialog.setFileName(downLoadModuleName);
        shareDialog.show();

    }

    /**
     * Prefers the app-specific external files folder when external storage is mounted or not
     * removable, and falls back to the internal files folder otherwise.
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

    // source 为 drawable 资源 id
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {

            // The source string must be a decimal resource id; anything else makes parseInt throw
            // NumberFormatException.
            int Imgsource = Integer.parseInt(source);

            Drawable d = getResources().getDrawable(Imgsource);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;

        }
    };

    /**
     * Methods exposed to page scripts as "nativeMethod". They are called on a WebView background
     * thread, not the UI thread.
     */
    public class JavaMethod {
        @JavascriptInterface
        public void finish() {
            WebCopyActivity.this.finish();
        }

        @JavascriptInterface
        public void goToLogin() {
            // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start the login screen from it.
            Intent intent = new Intent(App.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        }

        @JavascriptInterface
        public void Loginout(){
            Intent intent = new Intent(App.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The progress bar is shown and hidden by MyWebViewClient; this only updates its
            // value.
            inflate.progressbar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String newTitle) {
            super.onReceivedTitle(view, newTitle);
            // A page title replaces the header only when the launching Intent had no title, so an
            // explicit title always wins.
            boolean isEmpty = TextUtils.isEmpty(getIntent().getStringExtra("title"));
            LG.e("isEmpty" + isEmpty);
            if (isEmpty) {
                title = newTitle;
                LG.e("isEmpty" + newTitle);
                inflate.title.setText(newTitle);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that the chooser request is handled here.
            return true;
        }

        // Hidden WebChromeClient callback, not part of the public API
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        }

        // Hidden WebChromeClient callback, not part of the public API
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        }

        // Hidden WebChromeClient callback, not part of the public API
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Every page request for device resources such as camera or microphone is refused.
                request.deny();
            }
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops loading a page whose certificate fails to validate.
            handler.cancel(); // Android默认的处理方式
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LG.e("onPageStarted加载url" + url);
            // Shown at the start of each navigation and hidden again in onPageFinished.
            inflate.progressbar.setVisibility(View.VISIBLE);
        }


        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            inflate.progressbar.setVisibility(View.GONE);
            LG.d("onPageFinished加载url" + url);
        }

    }
}
