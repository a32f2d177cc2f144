/*
 * Previews a file or mail attachment passed in through intent extras. When an emlPreviewUrl extra
 * is present, getEmlPreviewData asks DefaultPresenter for the message, and onSuccess fills the
 * header views, the recipient and attachment lists and the WebView body. Otherwise loadData
 * configures the WebView and either loads the url extra or, for images, downloads the file and
 * shows it from local storage. The share, save and upload buttons all run requestPermissions first
 * and then downloadFile3, whose requestType decides what happens to the saved file. Fields set in
 * loadData, such as downloadUrl and fileName, are read later by those button handlers.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.base.PermissionsListener;
import com.fm.mxemail.databinding.ActivityWebEmlBinding;
import com.fm.mxemail.dialog.ActionSheetDialog;
import com.fm.mxemail.dialog.ShareDialog;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.RecipientsBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.utils.FileUtil;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TimeUtil;
import com.fm.mxemail.utils.TitleUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Tool;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.mail.adapter.FileAdapter;
import com.fm.mxemail.views.mail.adapter.NoticeAdapter;
import com.fm.mxemail.views.mail.adapter.PersonAdapter;
import com.fm.mxemail.views.mail.adapter.TagAdapter;
import com.fm.mxemail.views.mail.contract.GetMailAccountsContract;
import com.fm.mxemail.views.mail.contract.Uploadfile2Contract;
import com.fm.mxemail.views.mail.presenter.GetMailAccountsPresenter;
import com.fm.mxemail.views.mail.presenter.Uploadfile2Presenter;
import com.fm.mxemail.widget.ObservableWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class WebEmlActivity extends AppCompatActivity implements Uploadfile2Contract.View, DefaultContract.View, GetMailAccountsContract.View {
    /**
     * Intent extras kept for the button handlers. Both feed downloadFile3, where fileName becomes
     * the saved file's name inside the target directory.
     */
    String fileName;
    String downloadUrl;
    private static final int GET_POI_REQUEST_CODE = 1111;
    private Context context;
    private NoticeAdapter noticeAdapter;
    private TagAdapter tagAdapter;
    /**
     * Set from the isShare extra; when true, loadData shows the more and download buttons.
     */
    private boolean isShare;
    /**
     * Attachment entries that onSuccess builds from the message's attachment list. The list is
     * only created on the eml branch of getEmlPreviewData, so it stays null for every other kind
     * of preview.
     */
    private List<FileResponse> urlList;
    private FileAdapter fileAdapter;
    /**
     * Page address from the url extra. It stays null when the extra is blank, and then loadData
     * adds no Referer header.
     */
    private String mUrl;
    private String title;
    /**
     * Message id taken from the parsed response in onSuccess, not from the intent. It is forwarded
     * to nested eml attachments opened from this screen.
     */
    private String mId;

    /**
     * Handles the multipart upload that downloadFile3 starts when requestType is neither 0, 1 nor
     * 3. Success comes back through UploadfileSuccess.
     */
    private Uploadfile2Presenter uploadFilePresenter = new Uploadfile2Presenter(this);
    private DefaultPresenter defaultPresenter;
    private PersonAdapter personAdapter, personAdapter2;
    private ActivityWebEmlBinding inflate;
    private File file;
    private boolean isImage = false;
    /**
     * Becomes true once an emlPreviewUrl extra is found. It makes loadData skip all WebView setup,
     * because onSuccess then loads the body with loadDataWithBaseURL.
     */
    private boolean isEml = false;
    /**
     * Single slot for the pending permission callback. Each requestPermissions call replaces it,
     * so only the most recent listener hears the system's answer.
     */
    private PermissionsListener mListener;
    /**
     * Both storage permissions are requested before any download, since downloadFile3 first tries
     * to write under external storage.
     */
    private String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    protected TitleUtil mTitle;

    // 将资源 id 字符串解析为对应的 Drawable
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // The source string must be a decimal resource id; a value such as "abc" makes
            // Integer.parseInt throw NumberFormatException.
            int id = Integer.parseInt(source);
            Drawable drawable = getResources().getDrawable(id);
            // Bounds taken from the intrinsic size give the drawable a real area. Without them a
            // Drawable keeps its default empty bounds of 0,0,0,0.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId inflates the view binding and stores it in inflate. It must therefore run
        // before loadData and initListener, which both reach every view through that field.
        setContentView(getLayoutId());
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        context = this;
        StatusBarUtil.immersive(this);
        // loadData runs before initListener so that extras such as downloadUrl and fileName are
        // already in their fields before any button listener can read them.
        loadData();
        initListener();
    }

    public View getLayoutId() {
        inflate = ActivityWebEmlBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    /**
     * Returns true only when the view is VISIBLE and at least part of it is on screen.
     * getGlobalVisibleRect returns false once the view has scrolled fully out of the window.
     */
    private boolean isViewShowReally(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect);
    }

    public void loadData() {
        // Created before the extras are read, because getEmlPreviewData, reached later in this
        // method, sends its request through this presenter.
        defaultPresenter = new DefaultPresenter(this);
        inflate.includeToolbar.toolbar.setVisibility(View.GONE);
        // The toolbar itself is hidden, and its container is shrunk to the status bar height on a
        // white background. Together with the immersive status bar set in onCreate, the content
        // starts just below the bar.
        inflate.includeToolbar.toolLay.getLayoutParams().height = Util.getStatusBarH(this);
        inflate.includeToolbar.toolLay.setBackground(null);
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE);
        if (getIntent() != null) {
            isShare = getIntent().getBooleanExtra("isShare", false);
            downloadUrl = getIntent().getStringExtra("downloadUrl");
            fileName = getIntent().getStringExtra("fileName");
            isImage = getIntent().getBooleanExtra("isImage", false);
            LG.i("downloadUrl " + downloadUrl);
            LG.i("downloadUrl fileName" + fileName);
            if (!StringUtil.isBlank(getIntent().getStringExtra("title"))) {
                title = getIntent().getStringExtra("title");
                inflate.title.setText(title);
            }

            if (isShare) {
                inflate.more.setVisibility(View.VISIBLE);
                inflate.download.setVisibility(View.VISIBLE);
            } else {
                inflate.more.setVisibility(View.GONE);
                inflate.download.setVisibility(View.GONE);
            }
            // isNoShow is checked after isShare, so it overrides it. Even for a shared file the
            // buttons are hidden again, and only the tvNone notice and a toast remain.
            if (getIntent().getBooleanExtra("isNoShow", false)) {
                ToastUtil.showToast(getString(R.string.filenolook));
                inflate.tvNone.setVisibility(View.VISIBLE);
                inflate.download.setVisibility(View.GONE);
                inflate.more.setVisibility(View.GONE);
            }


            LG.e("传递过来的参数" + getIntent().getStringExtra("url"));
            if (!StringUtil.isBlank(getIntent().getStringExtra("url"))) {
                mUrl = getIntent().getStringExtra("url");
            }
            // A non-blank emlPreviewUrl switches to the message preview. fileName must already be
            // set above, because getEmlPreviewData sends it in its query map.
            if (!StringUtil.isBlank(getIntent().getStringExtra("emlPreviewUrl"))) {//分享eml过来
                isEml = true;
                getEmlPreviewData();
            }
        }

        // WebView settings, the JavaScript bridge and the clients are only installed on this
        // branch. In the eml case the WebView keeps its defaults, including JavaScript off, and
        // only shows the HTML that onSuccess passes to loadDataWithBaseURL.
        if (!isEml) {
            inflate.image.setVisibility(View.GONE);
            inflate.webviewView.setVisibility(View.VISIBLE);
            inflate.webviewView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY); //滚动条风格
            WebSettings setting = inflate.webviewView.getSettings();
            setting.setBlockNetworkImage(false);
            setting.setJavaScriptEnabled(true);
            setting.setAllowFileAccess(true);
            setting.setCacheMode(WebSettings.LOAD_DEFAULT);
            setting.setDomStorageEnabled(true);
            setting.setSupportZoom(true);
            setting.setBuiltInZoomControls(true);
            setting.setUseWideViewPort(true);
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            setting.setLoadWithOverviewMode(true);
            setting.setJavaScriptCanOpenWindowsAutomatically(true);
            setting.setDatabaseEnabled(true);//设置是否开启数据库存储
            // Text is scaled to 150 percent of normal size, on top of the wide viewport and
            // overview mode settings.
            setting.setTextZoom(150);
            setting.setAllowContentAccess(true); // 是否可访问Content Provider的资源
            setting.setAllowFileAccessFromFileURLs(false); //是否允许通过file url加载的Javascript读取其他的本地文件
            setting.setAllowUniversalAccessFromFileURLs(false);//是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
            if (Build.VERSION.SDK_INT >= 21) {
                inflate.webviewView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            //适配5.0不允许http和https混合使用情况
            if (Build.VERSION.SDK_INT >= 21) {
                setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // Exposes JavaMethod to page scripts as the global object nativeMethod, so a page can
            // call, for example, nativeMethod.finish() to close this screen.
            inflate.webviewView.addJavascriptInterface(new JavaMethod(), "nativeMethod");
            inflate.webviewView.setDownloadListener(new MyWebViewDownLoadListener());
            inflate.webviewView.setWebViewClient(new MyWebViewClient());
            inflate.webviewView.setWebChromeClient(new MyWebChromeClient());
            LG.e("111加载url" + mUrl);
            Map<String, String> header = new HashMap<>();
            // Every page gets a Referer header set to the configured H5 base address, except
            // addresses on the Office viewer host built in getEmlPreviewData. When mUrl is null,
            // the header map also stays empty.
            if (mUrl != null && !mUrl.contains("view.officeapps.live.com")) {
                header.put("Referer", App.getConfig().getH5BaseUrl());
            }
            if (isImage) {
                requestPermissions(permissions, new PermissionsListener() {
                    @Override
                    public void onGranted() {
                        downloadFile3(downloadUrl, "MXEmail/preview/", "001", 3);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission, boolean permanentDenied) {
                        ToastUtil.showToast(getString(R.string.toast_show12));
                    }
                });
            } else {
                inflate.webviewView.loadUrl(mUrl, header);
            }

        }
    }

    private void initListener() {
        // Reports to the outer scroll view whether the WebView has hit its bottom edge, each time
        // it overscrolls.
        inflate.webviewView.setOnOverScrollListener(new ObservableWebView.OnOverScrollListener() {
            @Override
            public void onOverScrolled(ObservableWebView view, boolean bottom) {
                inflate.mScrollView.setIsWebViewOnBottom(bottom);
            }
        });
        // Runs after the first layout pass, when mContainer has its real height; at onCreate time
        // getHeight would still return 0. The WebView is then fixed to exactly that height.
        inflate.webviewView.post(() -> {
            if (inflate.webviewView != null) {
                ViewGroup.LayoutParams layoutParams = inflate.webviewView.getLayoutParams();
                layoutParams.height = inflate.mContainer.getHeight();
                inflate.webviewView.setLayoutParams(layoutParams);
            }
        });
        inflate.mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // On every scroll change, the scroll view is told through isViewShowReally whether
                // the llyMsg header block is still partly on screen.
                inflate.mScrollView.setIsOthersLayoutShow(isViewShowReally(inflate.llyMsg));
            }
        });
        inflate.webviewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((WebView) v).requestDisallowInterceptTouchEvent(true);
                // The parent is asked not to intercept this gesture, so the WebView receives the
                // move events. Returning false still lets the WebView handle the touch itself.
                return false;
            }
        });
        inflate.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first steps through the WebView history and only closes the screen when
                // there is no earlier page.
                if (inflate.webviewView != null) {
                    if (inflate.webviewView.canGoBack()) {
                        inflate.webviewView.goBack();
                    } else {
                        finish();
                    }

                }
            }
        });
        inflate.download.setOnClickListener(v -> {
            // The sheet offers two options. The first saves into MXEmail with requestType 1. The
            // second also downloads into MXEmail but with requestType 2, which falls to the last
            // branch of downloadFile3 and uploads the file.
            ActionSheetDialog photoPdfDialog = new ActionSheetDialog(WebEmlActivity.this).builder();
            photoPdfDialog.setCancelable(true);
            photoPdfDialog.addSheetItem(getString(R.string.file_save_title1) + ": MXEmail", ActionSheetDialog.SheetItemColor.Black,
                    which -> {
                        requestPermissions(permissions, new PermissionsListener() {
                            @Override
                            public void onGranted() {
                                downloadFile3(downloadUrl, "MXEmail/", fileName, 1);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission, boolean permanentDenied) {
                                ToastUtil.showToast(getString(R.string.toast_show12));
                            }
                        });
                    });
            photoPdfDialog.addSheetItem(getString(R.string.file_save_title2),
                    ActionSheetDialog.SheetItemColor.Black, which -> {
                        requestPermissions(permissions, new PermissionsListener() {
                            @Override
                            public void onGranted() {
                                downloadFile3(downloadUrl, "MXEmail/", fileName, 2);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission, boolean permanentDenied) {
                                ToastUtil.showToast(getString(R.string.toast_show12));
                            }
                        });
                    });
            photoPdfDialog.show();
        });
        inflate.more.setOnClickListener((View v) -> {
            // When Tool.isFastDoubleClicktwo reports a repeated tap, nothing starts.
            if (Tool.isFastDoubleClicktwo())
                return;
            requestPermissions(permissions, new PermissionsListener() {
                @Override
                public void onGranted() {
                    // requestType 0 saves the file under MXEmail and then opens the share dialog
                    // with a Uri for it.
                    downloadFile3(downloadUrl, "MXEmail/", fileName, 0);
                }

                @Override
                public void onDenied(List<String> deniedPermission, boolean permanentDenied) {
                    ToastUtil.showToast(getString(R.string.toast_show12));
                }
            });
        });
        inflate.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding lets the subject wrap to up to 100 lines and swaps the short header
                // row for the detailed one. The yincang handler below reverses both changes.
                inflate.subject.setMaxLines(100);
                inflate.liDetail.setVisibility(View.VISIBLE);
                inflate.reDetail.setVisibility(View.GONE);
            }
        });
        inflate.yincang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inflate.subject.setMaxLines(1);
                inflate.liDetail.setVisibility(View.GONE);
                inflate.reDetail.setVisibility(View.VISIBLE);
            }
        });

    }

    private void getEmlPreviewData() {
        // A local mId read from the extra is sent with the request. The field of the same name is
        // only filled later, from the response, in onSuccess.
        String emlPreviewUrl = getIntent().getStringExtra("emlPreviewUrl");
        Map<String, Object> map = new HashMap<>();
        // time carries the current millisecond clock, so two calls never send identical query
        // maps.
        map.put("time", System.currentTimeMillis());
        map.put("fileName", fileName);
        map.put("preViewUrl", emlPreviewUrl);
        String mId = getIntent().getStringExtra("mId");
        if (!StringUtil.isBlank(mId))
            map.put("mId", mId);
        String urlType = getIntent().getStringExtra("urlType");
        // Only an urlType of "eml", in any letter case, gets the full header layout and the parsed
        // request 0. Anything else, for example "txt", goes to request 1, and onSuccess shows its
        // raw text in a pre block.
        if (urlType != null && urlType.equalsIgnoreCase("eml")) {
            inflate.llyMsg.setVisibility(View.VISIBLE);
            inflate.recyReceivep.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            personAdapter = new PersonAdapter();
            inflate.recyReceivep.setAdapter(personAdapter);
            inflate.recyCaosong.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            personAdapter2 = new PersonAdapter();
            inflate.recyCaosong.setAdapter(personAdapter2);
            urlList = new ArrayList<>();
            inflate.recyFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // The adapters are created here and nowhere else. onSuccess can therefore fill
            // personAdapter, personAdapter2 and fileAdapter only after this branch has run.
            fileAdapter = new FileAdapter(1);
            inflate.recyFile.setAdapter(fileAdapter);
            if (urlList != null)
                fileAdapter.setOnItemClickListener((view, position) -> {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShare", true);
                    FileResponse fileResponse = fileAdapter.getData().get(position);
                    String urlType1 = "";
                    // The extension is the text after the last dot, and only when that dot is not
                    // the first character. "report.final.DOCX" gives "DOCX", while ".eml" or
                    // "readme" give an empty string and end in the isNoShow branch.
                    if (fileResponse.getName().lastIndexOf(".") > 0)
                        urlType1 = fileResponse.getName().substring(fileResponse.getName().lastIndexOf(".") + 1);
                    Intent intent;
                    String url;

                    intent = new Intent(WebEmlActivity.this, WebActivity.class);
                    LG.i("fileResponse urlType = " + urlType1);
                    // Word, spreadsheet and presentation files are sent to the Office viewer with
                    // the attachment address as its src parameter. Spaces, # and + are escaped by
                    // hand before Uri.encode encodes the whole address.
                    if (urlType1.equalsIgnoreCase("docx") ||
                            urlType1.equalsIgnoreCase("doc")) {
                        url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
                    } else if (urlType1.equalsIgnoreCase("xml") ||
                            urlType1.equalsIgnoreCase("xmls") ||
                            urlType1.equalsIgnoreCase("xlsx") ||
                            urlType1.equalsIgnoreCase("xls")
                    ) {
                        url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
                    } else if (urlType1.contains("ppt") ||
                            urlType1.contains("ppts") ||
                            urlType1.contains("PPT") ||
                            urlType1.contains("PPTS")
                    ) {
                        url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
                    } else if (urlType1.equalsIgnoreCase("pdf")) {
                        // PDFs open in the viewer page under the configured PDF base address, with
                        // the escaped attachment address as its file parameter.
                        url = App.getConfig().getPDFBaseUrl() + "pdf/web/viewer.html?file=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("+", "%2B").replace("#", "%23"));
                    } else if (
                            urlType1.equalsIgnoreCase("jpeg") ||
                                    urlType1.equalsIgnoreCase("png") ||
                                    urlType1.equalsIgnoreCase("jpg") ||
                                    urlType1.contains("GIF") ||
                                    urlType1.contains("gif") ||
                                    urlType1.equalsIgnoreCase("webp")) {
                        // Images and videos keep their plain address. Images are also flagged with
                        // isImage for the receiving screen.
                        bundle.putBoolean("isImage", true);
                        url = fileResponse.getUrl();
                    } else if (
                            urlType1.equalsIgnoreCase("mp4") ||
                                    urlType1.equalsIgnoreCase("MOV") ||
                                    urlType1.equalsIgnoreCase("WMV") ||
                                    urlType1.equalsIgnoreCase("AVI") ||
                                    urlType1.equalsIgnoreCase("webm"))
                        url = fileResponse.getUrl();
                    else if (
                            urlType1.contains("eml") ||
                                    urlType1.equalsIgnoreCase("txt")) {
                        // Nested messages and text files reopen this same activity. The escaped
                        // address goes in as emlPreviewUrl, together with the current message id
                        // and the extension, so a text attachment takes the request 1 path there.
                        intent = new Intent(WebEmlActivity.this, WebEmlActivity.class);
                        url = fileResponse.getUrl();
                        bundle.putString("emlPreviewUrl", fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B"));
                        bundle.putString("mId", WebEmlActivity.this.mId);
                        bundle.putString("urlType", urlType1);

                    } else {
                        // Unknown types still open the viewer screen, but they carry the isNoShow
                        // flag.
                        bundle.putBoolean("isNoShow", true);
                        url = fileResponse.getUrl();
                    }
                    // Whichever branch ran, the target also gets the original address as
                    // downloadUrl and the attachment name as fileName.
                    bundle.putString("url", url);
                    bundle.putString("downloadUrl", fileResponse.getUrl());
                    bundle.putString("fileName", fileResponse.getName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                });
            // Request type 0 expects an object response, which onSuccess parses into
            // MailDetailsResponse. Type 1 expects a plain body.
            defaultPresenter.getRequestObjectAsQuery(0, map, HttpManager.URLRequestObjectAsQueryMap.getMailEmlPreviewMsg);
        } else {
            defaultPresenter.getNoResponseAsQuery(1, map, HttpManager.URLNoResponseAsQueryKey.getMailEmlPreviewMsg);
        }
    }

    private File creatSDFile(String fileName) throws IOException {
        // Creates an empty file at the given path relative to external storage. createNewFile
        // leaves an existing file untouched and throws IOException when the parent directory is
        // missing.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
        file.createNewFile();
        return file;
    }

    private File creatSDDir(String dirName) {
        // Only builds the File object for the directory; nothing is created on disk.
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + dirName);
        return dir;
    }

    /**
     * 强制把fle文件转换为file://xxx格式的路径
     */
    private static Uri forceGetFileUri(File shareFile) {
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                LG.e(Log.getStackTraceString(e));
            }
            fileUri = Uri.parse("file://" + shareFile.getAbsolutePath());
        } else {
            fileUri = Uri.parse("file://" + shareFile.getAbsolutePath());
        }
        return fileUri;
    }

    private static Uri getFileContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        LG.e("getFileContentUri " + filePath + "===");
        // Looks up the MediaStore row whose stored DATA path equals the file's absolute path and
        // returns that row's content Uri. With no match, or a null cursor, the result is null.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The projection holds the single _ID column. The cursor is closed whether or not
                // a row was found.
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                uri = MediaStore.Files.getContentUri("external", id);
            }
            cursor.close();
        }
        return uri;
    }

    @Override
    public void showLoading(String isContentLoading, int requestType) {
        LG.i("showLoading");
        App.loadingDefault(this);
    }

    @Override
    public void stopLoading(int requestType) {
        LG.i("stopLoading");
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, int requestType) {
        // Any failed request also closes the loading dialog, removes the download and more buttons
        // and shows the tvNone notice. A failed preview therefore leaves nothing to save or share.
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

    @Override
    public void onSuccess(Object o, final int requestType, Map<String, Object> requetsBody, Map<String, Object> requetsQuery) {
        // requestType matches the ids used in getEmlPreviewData: 0 is the parsed message, and
        // anything else is plain text.
        if (requestType == 0) {
            MailDetailsResponse mailsResponse = GsonUtils.GsonToObject(o.toString(), (new TypeToken<MailDetailsResponse>() {
            }).getType());
            inflate.subject.setVisibility(View.VISIBLE);
            inflate.tvDetail.setVisibility(View.VISIBLE);
            if (!StringUtil.isBlank(mailsResponse.getSubject())) {
                inflate.subject.setText(mailsResponse.getSubject());
            }

            // Stored so that nested eml attachments opened from fileAdapter carry this message id.
            mId = String.valueOf(mailsResponse.getmId());
            if (mailsResponse.getFromEx() != null && mailsResponse.getFromEx().size() > 0) {
                // The sender name prefers contName and falls back to personal. The sender address
                // then starts a lookup whose answer arrives in GettMailAccountsSuccess and sets
                // the tag badge.
                if (mailsResponse.getFromEx().get(0).getContName() != null) {
                    inflate.nameReceive.setText(mailsResponse.getFromEx().get(0).getContName());
                } else {
                    inflate.nameReceive.setText(mailsResponse.getFromEx().get(0).getPersonal());
                }
                inflate.addrsssReceive.setText(mailsResponse.getFromEx().get(0).getAddress());
                new GetMailAccountsPresenter(this).GettMailAccounts(mailsResponse.getFromEx().get(0).getAddress(), App.getConfig().getComToken(), App.getConfig().getUserToken());
            }


            List<RecipientsBean> recipientsBeans = mailsResponse.getRecipients();
            if (recipientsBeans != null) {
                // Both lists are cleared before adding, so a repeated response replaces entries
                // rather than appending them.
                personAdapter.clearData();
                personAdapter.addData(recipientsBeans);
            }

            List<RecipientsBean> recipientsBeans2 = mailsResponse.getCc();
            if (recipientsBeans2 != null) {
                personAdapter2.clearData();
                personAdapter2.addData(recipientsBeans2);
            }

            // longSentDate must be a numeric string. A null value or non-digit characters make
            // Long.parseLong throw NumberFormatException, which stops the rest of this method.
            inflate.time.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, Long.parseLong(mailsResponse.getLongSentDate())));

            // With several recipients the summary reads to1 + first name + to2 + count + to3, so
            // three recipients give 3 as the count. With one recipient it is to1 + name, and an
            // empty list shows mail_detail_no_cc. The name prefers contName, then ownerName, then
            // personal.
            if (mailsResponse.getRecipients() != null) {
                if (mailsResponse.getRecipients().size() > 1) {
                    if (mailsResponse.getRecipients().get(0).getContName() != null) {
                        inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) +
                                mailsResponse.getRecipients().get(0).getContName() +
                                getResources().getText(R.string.mail_detail_send_to2) +
                                mailsResponse.getRecipients().size() +
                                getResources().getText(R.string.mail_detail_send_to3));
                    } else if (mailsResponse.getRecipients().get(0).getOwnerName() != null) {
                        inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) +
                                mailsResponse.getRecipients().get(0).getOwnerName() +
                                getResources().getText(R.string.mail_detail_send_to2) +
                                mailsResponse.getRecipients().size() +
                                getResources().getText(R.string.mail_detail_send_to3));

                    } else {
                        inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) +
                                mailsResponse.getRecipients().get(0).getPersonal() +
                                getResources().getText(R.string.mail_detail_send_to2) +
                                mailsResponse.getRecipients().size() +
                                getResources().getText(R.string.mail_detail_send_to3));
                    }

                } else if (mailsResponse.getRecipients().size() == 1) {
                    if (mailsResponse.getRecipients().get(0).getContName() != null) {
                        inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) +
                                mailsResponse.getRecipients().get(0).getContName());
                    } else if (mailsResponse.getRecipients().get(0).getOwnerName() != null) {
                        inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) +
                                mailsResponse.getRecipients().get(0).getOwnerName());
                    } else {
                        inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) +
                                mailsResponse.getRecipients().get(0).getPersonal());
                    }
                } else
                    inflate.tvReceice.setText(R.string.mail_detail_no_cc);
            }

            String content = mailsResponse.getHtmlContent();

            // HTML bodies have every line feed and carriage return removed before loading, so
            // "a\r\nb" becomes "ab". With a null base URL, relative links in the mail have no host
            // to resolve against.
            if (!StringUtil.isBlank(mailsResponse.getHtmlContent())) {
                inflate.webviewView.setVisibility(View.VISIBLE);
                content = content.replaceAll("\n", "");
                content = content.replaceAll("\r", "");

                inflate.webviewView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            } else if (!StringUtil.isBlank(mailsResponse.getContent())) {
                // A body without HTML has its plain text wrapped in a pre block, so its line
                // breaks and spacing are kept.
                content = "<html><body><pre>" + mailsResponse.getContent() + "</pre></body></html>";
                inflate.webviewView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }
            List<PostBody.SendMailInfoBean.AttachmentListBean> attachmentListBeans = mailsResponse.getAttachmentList();
            // urlList is cleared before each rebuild. It was created in getEmlPreviewData on this
            // same eml branch.
            urlList.clear();
            if (attachmentListBeans != null) {
                for (int i = 0; i < attachmentListBeans.size(); i++) {
                    FileResponse fileResponse = new FileResponse();
                    fileResponse.setName(attachmentListBeans.get(i).getName());
                    fileResponse.setSize(attachmentListBeans.get(i).getSize());
                    // Every occurrence of "download" in the address is replaced, so
                    // ".../download/x.pdf" becomes ".../preView/x.pdf". That is the address the
                    // attachment click handler then opens.
                    fileResponse.setUrl(attachmentListBeans.get(i).getUrl().replace("download", "preView"));
                    urlList.add(fileResponse);
                }
                fileAdapter.clearData();
                fileAdapter.addData(urlList);
                // The count label is the common text, the number and the mail_detail_attachments
                // text joined together. It is hidden when the list is empty or missing.
                if (attachmentListBeans.size() > 0) {
                    inflate.filesNum.setVisibility(View.VISIBLE);
                    inflate.filesNum.setText(getResources().getText(R.string.common) + "" + attachmentListBeans.size() + getResources().getText(R.string.mail_detail_attachments));
                } else
                    inflate.filesNum.setVisibility(View.GONE);
            } else {
                inflate.filesNum.setVisibility(View.GONE);
            }
        } else {
            String content = o.toString();
            if (!StringUtil.isBlank(content)) {
                // Request 1 returns the text itself. Non-blank text is shown preformatted, while
                // blank text shows tvNone and a toast.
                content = "<html><body><pre>" + content + "</pre></body></html>";
                inflate.webviewView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            } else {
                inflate.tvNone.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getString(R.string.filenolook));
            }
        }
    }

    @Override
    public void GettMailAccountsSuccess(Object o, String msg) {
        Log.e("qsd", "  GettMailAccountsSuccess  " + o);
        // The result is serialized with Gson and parsed again as a fastjson array, so that each
        // entry can be checked key by key.
        JSONArray s = JSONArray.parseArray(new Gson().toJson(o));//转化为json
        inflate.mailTagCard.setVisibility(View.VISIBLE);
        // Each entry rewrites the same self badge, so with several entries the last one decides
        // the text and colour. An empty array shows the card with the badge unchanged.
        for (int i = 0; i < s.size(); i++) {
            if (s.getJSONObject(i).containsKey("category")) {
                int type = s.getJSONObject(i).getInteger("category");
                int seasFlag = 0;
                int custOwnerId = 0;
                if (s.getJSONObject(i).containsKey("seasFlag")) {
                    seasFlag = s.getJSONObject(i).getInteger("seasFlag");
                }
                if (s.getJSONObject(i).containsKey("custOwnerId")) {
                    custOwnerId = s.getJSONObject(i).getInteger("custOwnerId");
                }

                int contDelState = 0;
                if (s.getJSONObject(i).containsKey("contDelState")) {
                    contDelState = s.getJSONObject(i).getInteger("contDelState");
                }

                // contDelState 1 wins over everything else. Otherwise category 1 splits on
                // seasFlag and then on whether custOwnerId equals the configured ctId. Categories
                // 2 and 3 get their own tags, while 4, any other value or a missing category get
                // mail_list_flag6. A missing seasFlag, custOwnerId or contDelState counts as 0.
                if (contDelState == 1) {
                    inflate.self.setText(R.string.mail_list_flag1);
                    inflate.self.setBackgroundResource(R.color.tagStranger);
                } else {
                    if (type == 1) {
                        if (seasFlag == 1) {
                            inflate.self.setText(R.string.mail_list_flag2);
                            inflate.self.setBackgroundResource(R.color.tagSeasCustomer);
                        } else {
                            // Both owner cases show mail_list_flag3; only the background colour
                            // differs between the configured ctId and any other owner.
                            if (custOwnerId == App.getConfig().getCtId()) {
                                inflate.self.setText(R.string.mail_list_flag3);
                                inflate.self.setBackgroundResource(R.color.tagPersonalCustomer);
                            } else {
                                inflate.self.setText(R.string.mail_list_flag3);
                                inflate.self.setBackgroundResource(R.color.tagColleagueCustomer);
                            }
                        }
                    } else if (type == 2) {
                        inflate.self.setText(R.string.mail_list_flag4);
                        inflate.self.setBackgroundResource(R.color.tagSupplier);
                    } else if (type == 3) {
                        inflate.self.setText(R.string.mail_list_flag5);
                        inflate.self.setBackgroundResource(R.color.tagColleague);
                    } else if (type == 4) {
                        inflate.self.setText(R.string.mail_list_flag6);
                        inflate.self.setBackgroundResource(R.color.tagStranger);
                    } else {
                        inflate.self.setText(R.string.mail_list_flag6);
                        inflate.self.setBackgroundResource(R.color.tagStranger);
                    }
                }
            } else {
                inflate.self.setText(R.string.mail_list_flag6);
                inflate.self.setBackgroundResource(R.color.tagStranger);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result coming back closes a loading dialog that is still showing.
        if (App.loadingIsShowing()) {
            App.hideLoading();
        }
    }

    protected void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    protected void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        // Every launch through these helpers uses the same pair of open transitions.
        overridePendingTransition(R.anim.activity_start_open, R.anim.activity_start_close);
    }

    public void requestPermissions(@NonNull String[] permissions, @NonNull PermissionsListener listener) {
        // The listener is stored first because, when a system prompt is needed, the answer only
        // arrives later in onRequestPermissionsResult.
        this.mListener = listener;
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            try {
                // A RuntimeException from a check is printed, and that permission is then treated
                // as granted.
                if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permission);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // With nothing missing, or below Android M where permissions are granted at install,
        // onGranted runs at once and synchronously. Otherwise the system prompt answers under
        // request code 1.
        if (!deniedPermissions.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), 1);
        } else {
            if (mListener != null) {
                mListener.onGranted();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            List<String> deniedPermissions = new ArrayList<>();
            // permanentDenied starts true and turns false as soon as one denied permission may
            // still show a rationale. With two denials, one of them rationale-capable, the result
            // is false.
            boolean permanentDenied = true;
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                String permission = permissions[i];
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permissions[i]);
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        permanentDenied = false;
                    }
                }
            }
            // An empty grantResults array also leaves deniedPermissions empty, so onGranted runs.
            // A RuntimeException thrown by onGranted is reported as onDenied with every requested
            // permission and permanentDenied true.
            if (deniedPermissions.isEmpty()) {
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
                    mListener.onDenied(deniedPermissions, permanentDenied);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is stopped, emptied and destroyed after super.onDestroy, and must not be
        // used after destroy.
        inflate.webviewView.stopLoading();
        inflate.webviewView.removeAllViews();
        inflate.webviewView.destroy();
    }


    final void downloadFile3(final String urlStr, final String path, final String fileName, int requestType) {

        final long startTime = System.currentTimeMillis();
        String referUrl = App.getConfig().getH5BaseUrl();
        Request request;

        // Spaces, # and + are escaped, and the same Referer as for the WebView pages is added. For
        // example, "a b#1.pdf" is requested as "a%20b%231.pdf".
        request = new Request.Builder().url(urlStr.replace(" ", "%20").replace("#", "%23").replace("+", "%2B")).addHeader("Referer", referUrl).build();

        // A new client is built for each download. enqueue runs the call on OkHttp's own threads,
        // so the callbacks below are not on the main thread, and view changes are posted to the
        // WebView.
        okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient();
        okhttp3.Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull final IOException e) {
                // 下载失败
                e.printStackTrace();
                ToastUtil.showToast("下载失败！请稍后重试");
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) throws IOException {
                // A non-2xx status ends here with a toast, and nothing is written.
                if (!response.isSuccessful()) {
                    ToastUtil.showToast("下载失败！请稍后重试");
                    return;
                }
                // 文件存储目录，注意需要手机系统处理sd 卡挂载路径

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                try {
                    long total = response.body().contentLength();
                    // The target is external storage plus path, for example
                    // /storage/emulated/0/MXEmail/. If mkdirs cannot create it, the directory from
                    // getFilesPath plus the same path is tried. If that also fails, the download
                    // stops with a toast.
                    String saveDir = Environment.getExternalStorageDirectory() + "/" + path;
                    LG.i("showShare " + saveDir);
                    File file1 = new File(saveDir);
                    if (!file1.exists()) {
                        LG.i("showShare directory none");
                        //如果该文件夹不存在，则进行创建
                        file1.mkdirs();//创建文件夹
                        if (!file1.exists()) {
                            saveDir = getFilesPath(WebEmlActivity.this) + "/" + path;
                            file1 = new File(saveDir);
                            if (!file1.exists()) {
                                file1.mkdirs();//创建文件夹
                                if (!file1.exists()) {
                                    ToastUtil.showToast("无法创建目录,下载失败");
                                    return;
                                }
                            }
                        }

                    }
                    // 下载中
                    final File file = new File(saveDir, fileName);
                    // The file name is resolved inside the directory and the canonical paths are
                    // compared. A name such as "../x.pdf" lands outside the directory and is
                    // rejected with an IOException, which the catch below only logs.
                    String dirPath = file1.getCanonicalPath() + File.separator;
                    if (!file.getCanonicalPath().startsWith(dirPath)) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    // requestType decides what happens to the file: 0 shares it, 1 saves it, 3
                    // shows it in the WebView, and any other value, such as 2 from the download
                    // sheet, uploads it.
                    if (requestType == 0) {
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            LG.i("file path :" + saveDir + fileName);
                            // From Android N the share goes through FileProvider, and the
                            // authority string in this call must match the provider declared for
                            // the app. Earlier versions use a plain file Uri.
                            uri = FileProvider.getUriForFile(WebEmlActivity.this,
                                    "com.fumamxapp.fileProvider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        inflate.webviewView.post(new Runnable() {
                            @Override
                            public void run() {
                                showShare(uri, fileName);
                            }
                        });
                    } else if (requestType == 1) {
                        // From API 29 the saved file is also copied through FileUtil into the
                        // public Download/MXEmail folder. Below that, the file in external storage
                        // is the result.
                        if (Build.VERSION.SDK_INT >= 29) {
                            FileUtil.copyPrivateToDownload(WebEmlActivity.this, saveDir + "/" + fileName, fileName);
                            ToastUtil.showToast("已经下载到： /Download/MXEmail/" + fileName);
                        } else {
                            ToastUtil.showToast("已经下载到： /MXEmail/" + fileName);
                        }
                    } else if (requestType == 3) {
                        final String imagePath = saveDir + fileName;
                        inflate.webviewView.post(new Runnable() {
                            @Override
                            public void run() {
                                inflate.webviewView.loadUrl("file://" + imagePath);
                            }
                        });
                    } else {
                        // The upload form has fixed values for bizType, fileCode, isApp and
                        // reqFileName, plus the company and user tokens from the config.
                        RequestBody bizType = RequestBody.create(MediaType.parse("multipart/form-data")
                                , "2");
                        RequestBody fileCode = RequestBody.create(MediaType.parse("multipart/form-data")
                                , "DC002");
                        RequestBody isApp = RequestBody.create(MediaType.parse("multipart/form-data")
                                , "2");
                        RequestBody reqFileName = RequestBody.create(MediaType.parse("multipart/form-data")
                                , "/" + "2");
                        RequestBody comToken = RequestBody.create(MediaType.parse("multipart/form-data")
                                , App.getConfig().getComToken());
                        RequestBody userToken = RequestBody.create(MediaType.parse("multipart/form-data")
                                , App.getConfig().getUserToken());

                        //文件部分
                        RequestBody requestImgBody = RequestBody.create(MediaType.parse("multipart/form-data")
                                , file);
                        // The downloaded file is sent as the uploadFile part under its own name.
                        // uploadFilePresenter reports success back through UploadfileSuccess.
                        MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("uploadFile", file.getName(), requestImgBody);
                        Log.e("qsd", "requestImgPart" + requestImgBody + "===" + requestImgPart);
                        uploadFilePresenter.Uploadfile(bizType, fileCode, isApp, reqFileName, requestImgPart, comToken, userToken);
                    }

                } catch (Exception e) {
                    // Any error inside the block, including a rejected file name, is only logged,
                    // and the user sees no message.
                    e.printStackTrace();
                    Log.i("DOWNLOAD", "download failed");

                } finally {

                    // Both streams are closed even after a failure. An IOException from close
                    // propagates out of the callback.
                    if (is != null) is.close();
                    if (fos != null) fos.close();

                }
            }
        });
    }

    /**
     * 打开分享选择页面
     *
     * @param uri
     */
    public void showShare(Uri uri, String fileName) {
        // Opens ShareDialog with the Uri prepared by downloadFile3. Because the dialog is a view
        // operation, downloadFile3 posts this call to the main thread instead of making it from
        // the OkHttp thread.
        LG.i("showShare");
        ShareDialog dialog = new ShareDialog(this);
        dialog.setUri(uri);
        dialog.setFileName(fileName);
        dialog.show();
    }

    /**
     * 获取应用程序文件夹下的文件
     *
     * @param context context
     * @return 路径
     */
    public String getFilesPath(Context context) {
        // Internal files are used only when external storage is both not mounted and removable. In
        // every other case, including whenever storage is mounted, the app's external files
        // directory is returned.
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable()
                ? context.getFilesDir().getPath()
                : context.getExternalFilesDir(null).getPath();
    }


    class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so a page with an invalid certificate does
            // not load at all.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LG.e("onPageStarted加载url" + url);
            // The progress bar is shown from page start until page finish, and MyWebChromeClient
            // advances it in between.
            inflate.progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            inflate.progressbar.setVisibility(View.GONE);
            LG.d("onPageFinished加载url" + url);
        }
    }


    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            inflate.progressbar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title replaces the header text only when no title extra was given, so a
            // caller's title always wins.
            boolean isEmpty = TextUtils.isEmpty(getIntent().getStringExtra("title"));
            LG.e("isEmpty" + isEmpty);
            if (isEmpty) {

                WebEmlActivity.this.title = title;
                LG.e("isEmpty" + title);
                inflate.title.setText(title);
            }
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Every page request for device resources such as the camera or microphone is
                // denied.
                request.deny();
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Page alerts show a dialog that back cannot dismiss. Its button closes the dialog and
            // finishes the whole activity. Returning true tells WebView the alert is handled here.
            AlertDialog.Builder b = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                b = new AlertDialog.Builder(WebEmlActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            } else {
                b = new AlertDialog.Builder(WebEmlActivity.this);
            }
            b.setTitle(getString(R.string.quotation_detail_tips));
            b.setMessage(message);
            b.setCancelable(false);
            b.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            AlertDialog dialog = b.create();
            dialog.show();

            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
        }

        /**
         * Returning true claims the file chooser request; no file is picked here.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        }
    }

    /**
     * Downloads started by a page arrive here, but nothing is done with them. Saving only goes
     * through downloadFile3.
     */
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
     * Methods marked JavascriptInterface are callable from page scripts through nativeMethod.
     * WebView runs them on its own background thread, not on the main thread.
     */
    public class JavaMethod {
        @JavascriptInterface
        public void finish() {

            WebEmlActivity.this.finish();

        }

        @JavascriptInterface
        public void goToLogin() {
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than from an activity. goToLogin and Loginout do exactly
            // the same thing.
            Intent intent = new Intent(App.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //App的context
            App.getContext().startActivity(intent);

        }

        @JavascriptInterface
        public void Loginout() {
            Intent intent = new Intent(App.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //App的context
            App.getContext().startActivity(intent);

        }

    }

}
