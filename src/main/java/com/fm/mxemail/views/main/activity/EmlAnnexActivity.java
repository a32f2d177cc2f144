/*
 * Shows an email attachment in the app: an .eml message as a header, body and its own attachment
 * strip, or any other file through a web viewer, an image or plain text. loadData reads the Intent
 * extras and picks the path; for messages DefaultPresenter fetches the preview and onSuccess fills
 * the header, the recipient lists and FileAdapter. Clicking an attachment rewrites the shared
 * fields mUrl, downloadUrl, fileName, isImage, isNoShow, emlPreviewUrl and appointType, then
 * loadChileData renders again. Share, save, upload and local image preview each pass through
 * requestPermissions into downloadFile3, which streams the file to storage with OkHttp and acts on
 * a type code.
 */
package com.fm.mxemail.views.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.base.PermissionsListener;
import com.fm.mxemail.databinding.ActivityEmlAnnexBinding;
import com.fm.mxemail.dialog.ActionSheetDialog;
import com.fm.mxemail.dialog.ShareDialog;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.RecipientsBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TimeUtil;
import com.fm.mxemail.utils.TitleUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.mail.adapter.FileAdapter;
import com.fm.mxemail.views.mail.adapter.PersonAdapter;
import com.fm.mxemail.views.mail.contract.GetMailAccountsContract;
import com.fm.mxemail.views.mail.contract.Uploadfile2Contract;
import com.fm.mxemail.views.mail.presenter.GetMailAccountsPresenter;
import com.fm.mxemail.views.mail.presenter.Uploadfile2Presenter;
import com.fm.mxemail.widget.ObservableWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
 * Acts as the view for three presenters. Network results arrive in onSuccess, UploadfileSuccess
 * and GettMailAccountsSuccess, and showLoading and stopLoading drive the App-wide loading
 * indicator.
 */
public class EmlAnnexActivity extends AppCompatActivity implements Uploadfile2Contract.View, DefaultContract.View, GetMailAccountsContract.View {
    private ActivityEmlAnnexBinding inflate;
    protected TitleUtil mTitle;
    private String mUrl;
    /**
     * Set in the attachment click handler when the extension matches no preview rule;
     * loadChileData then shows the 'none' text and hides the download and share buttons.
     */
    private boolean isNoShow;
    private boolean isShare;//是否能够分享
    /**
     * When true the file is shown as a picture rather than a web page. From the Intent it triggers
     * a download into the preview folder; from an attachment click it hands downloadUrl to Glide.
     * It is also set for mp4 and webm attachments.
     */
    private boolean isImage = false;
    /**
     * True once a message preview has been requested. It suppresses the generic WebView setup in
     * loadData and loadChileData, because onSuccess fills the WebView or the text view itself.
     */
    private boolean isEml = false;
    private Uploadfile2Presenter uploadFilePresenter = new Uploadfile2Presenter(this);
    private static final int GET_POI_REQUEST_CODE = 1111;
    private String title;
    private Context context;
    private List<FileResponse> urlList;
    private FileAdapter fileAdapter;
    /**
     * Storage permissions requested before any download, share or upload. Below API 23, or when
     * all of them are already held, requestPermissions reports success at once.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * downloadUrl is the raw file address used for downloads and Glide, while mUrl may be a viewer
     * address that wraps it.
     */
    String downloadUrl;
    /**
     * fileName names the saved file and, without its extension, the title. emlPreviewUrl is filled
     * only by the attachment click handler for eml and txt entries; a non-blank value makes
     * loadChileData request a preview.
     */
    String fileName, emlPreviewUrl;
    private File file;
    private DefaultPresenter defaultPresenter;
    /**
     * Message id sent with preview requests. It is taken from the Intent first and replaced in
     * onSuccess by the id of the message just parsed, so later attachment previews carry that id.
     */
    private String mId;

    private PersonAdapter personAdapter, personAdapter2;
    /**
     * Extension of the clicked eml/txt attachment. loadChileData compares it with "eml" to choose
     * the structured preview request over the plain-text one.
     */
    private String appointType;
    /**
     * Order matters: setContentView(getLayoutId()) creates the binding stored in inflate, and
     * initListener and loadData both dereference it, so they must run after it.
     */
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        if (EmlAnnexActivity.this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//如果不是竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        context = this;
        // Draws under the status bar; loadData later gives toolLay the status bar height so the
        // title area starts below it.
        StatusBarUtil.immersive(this);
        initListener();
        loadData();
    }

    /**
     * Inflates the view binding and keeps it in inflate as a side effect. A second call would
     * replace inflate with a binding whose views are not on screen.
     */
    public View getLayoutId() {
        inflate = ActivityEmlAnnexBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    /**
     * Resolves an img source in Html text as a drawable resource id. The source must be a decimal
     * integer string, such as the string form of an R.drawable value, or parseInt throws
     * NumberFormatException. Bounds are set to the intrinsic size so the drawable has a size to
     * render at.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);
            Drawable drawable = getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    private void initListener() {
        // Forwards each overscroll event's bottom flag to mScrollView through
        // setIsWebViewOnBottom, which keeps the scroll view's record of the WebView position
        // current.
        inflate.webviewView.setOnOverScrollListener(new ObservableWebView.OnOverScrollListener() {
            @Override
            public void onOverScrolled(ObservableWebView view, boolean isOnBottom) {
                inflate.mScrollView.setIsWebViewOnBottom(isOnBottom);
            }
        });
        // Posted so it runs after the first layout pass, when mContainer has a measured height.
        // The WebView then gets exactly that height and fills the visible container instead of
        // wrapping its content.
        inflate.webviewView.post(() -> {
            if (inflate.webviewView != null) {
                ViewGroup.LayoutParams layoutParams = inflate.webviewView.getLayoutParams();
                layoutParams.height = inflate.mContainer.getHeight();
                inflate.webviewView.setLayoutParams(layoutParams);
            }
        });
        // On every scroll, tells mScrollView whether the message header llyMsg still has any
        // visible pixels on screen.
        inflate.mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                inflate.mScrollView.setIsOthersLayoutShow(isViewShowReally(inflate.llyMsg));
            }
        });
    }


    /**
     * 真实判断控件是否展示
     *
     * @param view 需要判断的控件
     * @return true 显示，false 不显示
     */
    private boolean isViewShowReally(View view) {
        // Returns false for null or non-VISIBLE views. Otherwise getGlobalVisibleRect is true only
        // if some part of the view lies inside the window, so a header scrolled fully off screen
        // yields false.
        if (null == view || View.VISIBLE != view.getVisibility()) {
            return false;
        }
        return view.getGlobalVisibleRect(new Rect());
    }

    /**
     * 获取资源List
     */
    public void loadData() {
        // Reads the Intent, sets up the title bar, chooses how to show the file and then wires the
        // button listeners. The presenter must be created first because the message branch uses it
        // immediately.
        defaultPresenter = new DefaultPresenter(this);
        inflate.includeToolbar.toolbar.setVisibility(View.GONE);
        // The toolbar is hidden and its container shrunk to the status bar height with a white
        // background, which leaves only a strip under the immersive status bar.
        inflate.includeToolbar.toolLay.getLayoutParams().height = Util.getStatusBarH(this);
        inflate.includeToolbar.toolLay.setBackground(null);
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE);
        if (getIntent() != null) {
            // isShare only controls whether the share button (more) appears; the download button
            // is hidden in both branches.
            isShare = getIntent().getBooleanExtra("isShare", false);
            downloadUrl = getIntent().getStringExtra("downloadUrl");
            fileName = getIntent().getStringExtra("fileName");
            LG.i("downloadUrl " + downloadUrl);
            LG.i("downloadUrl " + "fileName" + fileName);
            // The title drops the last extension: "report.final.pdf" has its last dot at index 12,
            // giving "report.final". A name without a dot is shown whole. fileName must be present
            // in the Intent at this point.
            int dotIndex = fileName.lastIndexOf(".");
            inflate.title.setText(dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName);
            isImage = getIntent().getBooleanExtra("isImage", false);
            if (isShare) {
                inflate.more.setVisibility(View.VISIBLE);
                inflate.download.setVisibility(View.GONE);
            } else {
                inflate.more.setVisibility(View.GONE);
                inflate.download.setVisibility(View.GONE);
            }


            // Files the caller marks as not viewable get a toast and the 'none' text, and lose the
            // share and download buttons; loading still continues below.
            if (getIntent().getBooleanExtra("isNoShow", false)) {
                ToastUtil.showToast(getString(R.string.filenolook));
                inflate.tvNone.setVisibility(View.VISIBLE);
                inflate.download.setVisibility(View.GONE);
                inflate.more.setVisibility(View.GONE);

            }
            LG.e("传递过来的参数" + getIntent().getStringExtra("url"));
            // When the extra is blank, mUrl keeps its previous value, which is null on first
            // start.
            if (!StringUtil.isBlank(getIntent().getStringExtra("url"))) {
                mUrl = getIntent().getStringExtra("url");
            }
            // A non-blank emlPreviewUrl switches the screen to message mode. The query map carries
            // the current time, the file name, the preview address and, if supplied, the mId
            // extra.
            if (!StringUtil.isBlank(getIntent().getStringExtra("emlPreviewUrl"))) {
                isEml = true;
                Map<String, Object> temp = new HashMap<>();
                temp.put("time", System.currentTimeMillis());
                temp.put("fileName", fileName);
                temp.put("preViewUrl", getIntent().getStringExtra("emlPreviewUrl"));
                // Assigns mId from the Intent as a side effect even when the extra is blank, so a
                // blank extra overwrites any earlier value before the check.
                if(!StringUtil.isBlank(mId = getIntent().getStringExtra("mId"))){
                    temp.put("mId", mId);
                }
                String urlType = getIntent().getStringExtra("urlType");
                // Only urlType "eml" (any case) gets the full header layout, the recipient and cc
                // lists, the attachment strip and the structured request with code 0. Any other
                // type goes to request code 1, whose plain-text result onSuccess shows in the
                // content view.
                if (urlType != null && urlType.equalsIgnoreCase("eml")) {
                    inflate.llyMsg.setVisibility(View.VISIBLE);
                    //设置布局管理器
                    inflate.recyReceivep.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

                    //设置adapter
                    personAdapter = new PersonAdapter();
                    inflate.recyReceivep.setAdapter(personAdapter);
                    //设置布局管理器
                    inflate.recyCaosong.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

                    //设置adapter
                    personAdapter2 = new PersonAdapter();
                    inflate.recyCaosong.setAdapter(personAdapter2);

                    // urlList is filled by onSuccess from the message's attachments, and
                    // FileAdapter(1) shows them in a horizontal row.
                    urlList = new ArrayList<>();
                    //设置布局管理器
                    inflate.recyFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    //设置adapter
                    fileAdapter = new FileAdapter(1);
                    inflate.recyFile.setAdapter(fileAdapter);
                    if (urlList != null) {
                        // 按附件类型决定预览方式
                        fileAdapter.setOnItemClickListener((v, position) -> {
                            // Resets every per-file flag so values from a previously clicked
                            // attachment do not carry over into this one.
                            isNoShow = false;
                            isImage = false;
                            emlPreviewUrl = null;
                            appointType = null;
                            // Derives the extension after the last dot, but only when that dot is
                            // past index 0. "a.b.docx" gives "docx", while ".eml" or "readme" give
                            // an empty string and fall through to the not-viewable branch.
                            FileResponse fileResponse = fileAdapter.getData().get(position);
                            String urlType1;
                            if (fileResponse.getName().lastIndexOf(".") > 0) {
                                urlType1 = fileResponse.getName().substring(fileResponse.getName().lastIndexOf(".") + 1);
                            } else {
                                urlType1 = "";
                            }
                            LG.i("fileResponse urlType = " + urlType1);
                            String url;
                            // Word, xml/xmls/xlsx/xls and PowerPoint files are wrapped in the
                            // online Office embed viewer, and PDFs in the viewer page under
                            // getPDFBaseUrl. Spaces, # and + are pre-escaped first. Uri.encode
                            // then escapes the whole address, including those % signs and every
                            // ':' and '/', so it travels as one query value: "a b.docx" becomes
                            // "a%2520b.docx".
                            if (urlType1.equalsIgnoreCase("docx") || urlType1.equalsIgnoreCase("doc")) {
                                url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
                            } else if (urlType1.equalsIgnoreCase("xml") || urlType1.equalsIgnoreCase("xmls") || urlType1.equalsIgnoreCase("xlsx") || urlType1.equalsIgnoreCase("xls")) {
                                url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
                            } else if (urlType1.contains("ppt") || urlType1.contains("ppts") || urlType1.contains("PPT") || urlType1.contains("PPTS")) {
                                url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
                            } else if (urlType1.equalsIgnoreCase("pdf")) {
                                //使用已经处理中文和空格的pdflUrl加%2B和%23到字节
                                url = App.getConfig().getPDFBaseUrl() + "pdf/web/viewer.html?file=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("+", "%2B").replace("#", "%23"));
                            } else if (urlType1.equalsIgnoreCase("jpeg") || urlType1.equalsIgnoreCase("png") || urlType1.equalsIgnoreCase("jpg") || urlType1.contains("GIF") || urlType1.contains("gif")) {

                                // Images keep the raw URL, and isImage makes loadChileData load
                                // downloadUrl with Glide. gif is matched as a substring, in all
                                // upper or all lower case only.
                                url = fileResponse.getUrl();
                                isImage = true;

                            } else if (urlType1.equalsIgnoreCase("mp4") || urlType1.equalsIgnoreCase("webm")) {
                                // Videos take the same image path, so loadChileData also hands mp4
                                // and webm addresses to Glide.
                                url = fileResponse.getUrl();
                                isImage = true;

                            } else if (urlType1.contains("eml") || urlType1.equalsIgnoreCase("txt")) {// 邮件预览
                                url = fileResponse.getUrl();
                                emlPreviewUrl = fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B");
                                appointType = urlType1;
                            } else {
                                // Any other extension is marked not viewable, but its raw URL is
                                // still kept as mUrl.
                                isNoShow = true;
                                url = fileResponse.getUrl();
                            }
                            // The clicked attachment becomes the current file, so share and
                            // download act on it from now on.
                            mUrl = url;
                            downloadUrl = fileResponse.getUrl();
                            fileName = fileResponse.getName();
                            loadChileData();
                            //点击调整数据，重新加载
                        });
                    }
                    // Request code 0 marks the structured message request, and onSuccess branches
                    // on this value.
                    defaultPresenter.getRequestObjectAsQuery(0, temp, HttpManager.URLRequestObjectAsQueryMap.getMailEmlPreviewMsg);
                } else {
                    defaultPresenter.getNoResponseAsQuery(1, temp, HttpManager.URLNoResponseAsQueryKey.getMailEmlPreviewMsg);
                }
            }
        }

        if (!isEml) {
            inflate.image.setVisibility(View.GONE);
            inflate.webviewView.setVisibility(View.VISIBLE);
            inflate.webviewView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

            WebSettings mSettings = inflate.webviewView.getSettings();
            mSettings.setBlockNetworkImage(false);
            mSettings.setJavaScriptEnabled(true);
            mSettings.setAllowFileAccess(true);
            mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            mSettings.setDomStorageEnabled(true);

            mSettings.setSupportZoom(true);
            mSettings.setBuiltInZoomControls(true);
            mSettings.setUseWideViewPort(true);
            mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mSettings.setLoadWithOverviewMode(true);
            mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mSettings.setDatabaseEnabled(true);

            // Text is enlarged to 150% for this first load; loadChileData uses 100%.
            mSettings.setTextZoom(150);
            //允许webview对文件的操作
            mSettings.setAllowContentAccess(true);
            //禁用file协议
            mSettings.setAllowFileAccessFromFileURLs(false);
            mSettings.setAllowUniversalAccessFromFileURLs(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                inflate.webviewView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许http与https混合加载
            }

            // Exposes JavaMethod to page scripts under the name nativeMethod, so a page can call
            // nativeMethod.finish(), goToLogin() or Loginout().
            inflate.webviewView.addJavascriptInterface(new JavaMethod(), "nativeMethod");
            inflate.webviewView.setDownloadListener(new MyWebViewDownLoadListener());
            inflate.webviewView.setWebViewClient(new MyWebViewClient());
            inflate.webviewView.setWebChromeClient(new MyWebChromeClient());
            LG.e("111加载url" + mUrl);

            Map<String, String> extraHeaders = new HashMap<>();
            // Every address except the Office viewer gets the H5 base URL as its Referer,
            // including the pdf viewer and direct file addresses.
            if (mUrl != null && !mUrl.contains("view.officeapps.live.com")) {
                extraHeaders.put("Referer", App.getConfig().getH5BaseUrl());
            }

            if (isImage) {
                requestPermissions(permissions, new PermissionsListener() {
                    @Override
                    public void onGranted() {

                        downloadFile3(downloadUrl, "MXEmail/preview/", "001", 3);

                    }

                    @Override
                    public void onDenied(List<String> deniedPermission, boolean isNeverAsk) {
                        ToastUtil.showToast(getString(R.string.toast_show12));
                    }
                });
            } else {
                // Loads the page and reports the same load to the analytics helper with identical
                // arguments.
                WebView _this_ = inflate.webviewView;
                String _url_ = mUrl;
                _this_.loadUrl(_url_, extraHeaders);
                SensorsDataAutoTrackHelper.loadUrl2(_this_, _url_, extraHeaders);
            }
        }

        // Back walks the WebView history first and closes the screen only when there is nothing
        // left to go back to.
        inflate.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inflate.webviewView != null) {
                    if (inflate.webviewView.canGoBack()) {
                        inflate.webviewView.goBack();//返回上个页面
                    } else {
                        finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        inflate.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The action sheet's first item saves into MXEmail/ (downloadFile3 type 1). The second
        // runs downloadFile3 type 2, which downloads the file and then uploads it through
        // Uploadfile2Presenter.
        inflate.download.setOnClickListener((v) -> {
            ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
            dialog.setCancelable(true);
            dialog.addSheetItem(getString(R.string.file_save_title1) + ": MXEmail", ActionSheetDialog.SheetItemColor.Black,
                    (i) -> {
                        requestPermissions(permissions, new PermissionsListener() {
                            @Override
                            public void onGranted() {
                                downloadFile3(downloadUrl, "MXEmail/", fileName, 1);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission, boolean isNeverAsk) {
                                ToastUtil.showToast(getString(R.string.toast_show12));
                            }
                        });
                    }).addSheetItem(getString(R.string.file_save_title2), ActionSheetDialog.SheetItemColor.Black,
                    (i) -> {
                        requestPermissions(permissions, new PermissionsListener() {
                            @Override
                            public void onGranted() {
                                downloadFile3(downloadUrl, "MXEmail/", fileName, 2);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission, boolean isNeverAsk) {
                                ToastUtil.showToast(getString(R.string.toast_show12));
                            }
                        });
                    }).show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Share downloads into MXEmail/ with type 0, after which downloadFile3 opens ShareDialog
        // on the UI thread.
        inflate.more.setOnClickListener((v) -> {
            requestPermissions(permissions, new PermissionsListener() {
                @Override
                public void onGranted() {
                    downloadFile3(downloadUrl, "MXEmail/", fileName, 0);
                }

                @Override
                public void onDenied(List<String> deniedPermission, boolean isNeverAsk) {
                    ToastUtil.showToast(getString(R.string.toast_show12));
                }
            });

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Expands the header: the subject may wrap to 100 lines and the detailed block replaces
        // the summary. yincang below reverses both changes.
        inflate.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inflate.subject.setMaxLines(100);
                inflate.liDetail.setVisibility(View.VISIBLE);
                inflate.reDetail.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        inflate.yincang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inflate.subject.setMaxLines(1);
                inflate.liDetail.setVisibility(View.GONE);
                inflate.reDetail.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    //加载子布局数据
    private void loadChileData() {
        // Re-renders after an attachment click, using the fields the click handler has just set.
        // The title is recomputed the same way as in loadData.
        int dotIndex = fileName.lastIndexOf(".");
        inflate.title.setText(dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName);
        if (isNoShow) {
            inflate.tvNone.setVisibility(View.VISIBLE);
            inflate.download.setVisibility(View.GONE);
            inflate.more.setVisibility(View.GONE);
        }
        // A non-blank emlPreviewUrl repeats the message request from loadData for the clicked
        // file. The click handler sets appointType together with emlPreviewUrl, so appointType is
        // non-null here.
        if (!StringUtil.isBlank(emlPreviewUrl)) {
            isEml = true;
            Map<String, Object> temp = new HashMap<>();
            temp.put("time", System.currentTimeMillis());
            temp.put("fileName", fileName);
            temp.put("preViewUrl", emlPreviewUrl);
            if(!StringUtil.isBlank(mId)){
                temp.put("mId", mId);
            }
            // Only "eml" gets the structured request (code 0) and the header; txt and other
            // eml-like types use code 1 and come back as plain text.
            if (appointType.equalsIgnoreCase("eml")) {
                inflate.llyMsg.setVisibility(View.VISIBLE);
                defaultPresenter.getRequestObjectAsQuery(0, temp, HttpManager.URLRequestObjectAsQueryMap.getMailEmlPreviewMsg);
            } else {
                defaultPresenter.getNoResponseAsQuery(1, temp, HttpManager.URLNoResponseAsQueryKey.getMailEmlPreviewMsg);
            }
        }


        // Images and videos bypass the WebView: Glide loads downloadUrl straight into the image
        // view.
        if (isImage) {
            inflate.image.setVisibility(View.VISIBLE);
            inflate.webviewView.setVisibility(View.GONE);

            Glide.with(this).load(downloadUrl).into(inflate.image);
        } else if (!isEml) {
            // Runs only when isEml is false. It repeats loadData's WebView setup with 100% text
            // zoom and loads mUrl with the same Referer rule.
            inflate.image.setVisibility(View.GONE);
            inflate.webviewView.setVisibility(View.VISIBLE);
            inflate.webviewView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

            WebSettings mSettings = inflate.webviewView.getSettings();
            mSettings.setBlockNetworkImage(false);
            mSettings.setJavaScriptEnabled(true);
            mSettings.setAllowFileAccess(true);
            mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            mSettings.setDomStorageEnabled(true);

            mSettings.setSupportZoom(true);
            mSettings.setBuiltInZoomControls(true);
            mSettings.setUseWideViewPort(true);
            mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mSettings.setLoadWithOverviewMode(true);
            mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mSettings.setDatabaseEnabled(true);

            mSettings.setTextZoom(100);
            //允许webview对文件的操作
            mSettings.setAllowContentAccess(true);
            //禁用file协议
            mSettings.setAllowFileAccessFromFileURLs(false);
            mSettings.setAllowUniversalAccessFromFileURLs(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                inflate.webviewView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许http与https混合加载
            }

            inflate.webviewView.addJavascriptInterface(new JavaMethod(), "nativeMethod");

            inflate.webviewView.setDownloadListener(new MyWebViewDownLoadListener());
            inflate.webviewView.setWebViewClient(new EmlAnnexActivity.MyWebViewClient());
            inflate.webviewView.setWebChromeClient(new EmlAnnexActivity.MyWebChromeClient());
            LG.e("111加载url" + mUrl);

            Map<String, String> extraHeaders = new HashMap<>();
            if (mUrl != null && !mUrl.contains("view.officeapps.live.com")) {
                extraHeaders.put("Referer", App.getConfig().getH5BaseUrl());
            }

            WebView _this_ = inflate.webviewView;
            String _url_ = mUrl;
            _this_.loadUrl(_url_, extraHeaders);
            SensorsDataAutoTrackHelper.loadUrl2(_this_, _url_, extraHeaders);
        }
    }

    /**
     * Drives the progress bar from load progress, keeps the page title, and declines page requests
     * for device permissions and file pickers.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            inflate.progressbar.setProgress(newProgress);
        }

        /**
         * 解析网页标题
         *
         * @param view  WebView
         * @param title 网页标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title is stored in the title field only when the caller passed no "title"
            // extra, so an explicit title takes precedence.
            boolean isEmpty = TextUtils.isEmpty(getIntent().getStringExtra("title"));
            LG.e("isEmpty" + isEmpty);
            if (isEmpty) {
                EmlAnnexActivity.this.title = title;
                LG.e("isEmpty" + title);
            }
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // Every web permission request, such as camera or microphone, is denied.
            if (Build.VERSION.SDK_INT >= 21) {
                request.deny();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {

            // Returning true tells the WebView that this client takes over the file chooser;
            // valueCallback is not called here.
            return true;

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String captureType) {


        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {


        }
    }


    /**
     * Cancels loading on any certificate error, and shows the progress bar between page start and
     * page finish.
     */
    class MyWebViewClient extends WebViewClient {

        // 证书错误时取消加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LG.e("onPageStarted加载url" + url);
            //显示进度条
            inflate.progressbar.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //隐藏进度条
            inflate.progressbar.setVisibility(View.GONE);
            LG.d("onPageFinished加载url" + url);
        }
    }

    /**
     * Downloads started by a page are ignored: the listener has an empty body, so file links do
     * nothing in the WebView.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
        }
    }

    public class JavaMethod {
        @android.webkit.JavascriptInterface
        public void finish() {
            EmlAnnexActivity.this.finish();
        }

        @JavascriptInterface
        public void goToLogin() {
            // Opens login from the application context; goToLogin and Loginout start the same
            // screen with the same flag.
            Intent intent = new Intent(App.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        }

        @JavascriptInterface
        public void Loginout() {

            Intent intent = new Intent(App.getContext(), LoginActivity.class);
            // 从非Activity的Context启动需要FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            App.getContext().startActivity(intent);

        }
    }


    /**
     * Creates an empty file at the given path under the external storage root. createNewFile
     * returns false when the file already exists; that result is ignored, so the existing file is
     * returned.
     */
    private File creatSDFile(String fileName) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
        file.createNewFile();
        return file;
    }

    /**
     * Only builds the File object for a directory under the external storage root; nothing is
     * created on disk.
     */
    private File creatSDDir(String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + dirName);
        return dir;
    }

    /**
     * 关闭file uri暴露检查后返回file://形式的Uri
     */
    private static Uri forceGetFileUri(File shareFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                LG.e(Log.getStackTraceString(e));
            }
        }
        return Uri.parse("file://" + shareFile.getAbsolutePath());
    }

    private static Uri getFileContentUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        LG.e("getFileContentUri " + filePath + "===");

        String[] projection = new String[]{"_id"};
        // Queries the MediaStore files table for the row whose _data column equals the file's
        // absolute path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                "_data=? ", new String[]{filePath}, null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                uri = MediaStore.Files.getContentUri("external", id);
            }

            cursor.close();
        }
        return uri;
    }

    /**
     * Shows the App-wide loading indicator; stopLoading and onActivityResult hide it.
     */
    @Override
    public void showLoading(String comment, int isSupport) {
        LG.i("showLoading");
        App.loadingDefault(this);
    }

    @Override
    public void stopLoading(int isSupport) {
        LG.i("stopLoading");
        App.hideLoading();
    }

    /**
     * On a presenter error the share button is hidden and the 'none' text shown, so a failed
     * preview leaves a placeholder instead of an empty screen.
     */
    @Override
    public void showErrorMsg(String errorMessage, int isSupport) {
        App.hideLoading();
        ToastUtil.showToast(errorMessage);

        inflate.more.setVisibility(View.GONE);
        inflate.tvNone.setVisibility(View.VISIBLE);
    }

    @Override
    public void UploadfileSuccess() {
        LG.i("UploadfileSuccess");
        ToastUtil.showToast(getString(R.string.uploaded_successfully));
    }

    /**
     * Handles DefaultPresenter results. isSupport is the request code passed in loadData or
     * loadChileData: 0 means a message to parse, and any other value means a plain-text preview in
     * response.toString().
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(Object response, int isSupport, Map<String, Object> body, Map<String, Object> query) {

        if (isSupport == 0) {
            MailDetailsResponse mailDetailsResponse = GsonUtils.GsonToObject(response.toString(), new TypeToken<MailDetailsResponse>() {
            }.getType());
            inflate.subject.setVisibility(View.VISIBLE);
            inflate.tvDetail.setVisibility(View.VISIBLE);
            if (!StringUtil.isBlank(mailDetailsResponse.getSubject())) {
                inflate.subject.setText(mailDetailsResponse.getSubject());
            }
            // Replaces mId with the parsed message's id, which later attachment previews send
            // along.
            mId = String.valueOf(mailDetailsResponse.getmId());
            // The sender name prefers contName and falls back to personal. The first sender
            // address also starts an account lookup, and GettMailAccountsSuccess turns its result
            // into a contact tag.
            if (mailDetailsResponse.getFromEx() != null && mailDetailsResponse.getFromEx().size() > 0) {
                if (mailDetailsResponse.getFromEx().get(0).getContName() != null) {
                    inflate.nameReceive.setText(mailDetailsResponse.getFromEx().get(0).getContName());
                } else {
                    inflate.nameReceive.setText(mailDetailsResponse.getFromEx().get(0).getPersonal());
                }
                inflate.addrsssReceive.setText(mailDetailsResponse.getFromEx().get(0).getAddress());
                GetMailAccountsPresenter getMailAccountsPresenter = new GetMailAccountsPresenter(this);
                getMailAccountsPresenter.GettMailAccounts(mailDetailsResponse.getFromEx().get(0).getAddress(), App.getConfig().getComToken(), App.getConfig().getUserToken());
            }
            // The recipient and cc lists replace the adapters' contents instead of appending, so a
            // second message does not mix with the first.
            List<RecipientsBean> itemListr1 = mailDetailsResponse.getRecipients();
            if (itemListr1 != null) {
                personAdapter.clearData();
                personAdapter.addData(itemListr1);
            }
            List<RecipientsBean> itemListr2 = mailDetailsResponse.getCc();
            if (itemListr2 != null) {
                //设置adapter
                personAdapter2.clearData();
                personAdapter2.addData(itemListr2);
            }
            // longSentDate arrives as a string and is parsed with Long.parseLong for TimeUtil; a
            // non-numeric value throws NumberFormatException.
            inflate.time.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, Long.parseLong(mailDetailsResponse.getLongSentDate())));
            if (mailDetailsResponse.getRecipients() != null) {
                // Summary line with several recipients: prefix + first name + infix + count +
                // suffix, so 3 recipients put "3" between infix and suffix. One recipient shows
                // only the prefix and name. Name preference is contName, then ownerName, then
                // personal. An empty list shows the no-recipient text, and a null list leaves the
                // line untouched.
                if (mailDetailsResponse.getRecipients().size() > 1) {

                    if (mailDetailsResponse.getRecipients().get(0).getContName() != null) {
                        inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) + mailDetailsResponse.getRecipients().get(0).getContName() + getResources().getText(R.string.mail_detail_send_to2) + mailDetailsResponse.getRecipients().size() + getResources().getText(R.string.mail_detail_send_to3));
                    } else {
                        if (mailDetailsResponse.getRecipients().get(0).getOwnerName() != null) {
                            inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) + mailDetailsResponse.getRecipients().get(0).getOwnerName() + getResources().getText(R.string.mail_detail_send_to2) + mailDetailsResponse.getRecipients().size() + getResources().getText(R.string.mail_detail_send_to3));
                        } else {
                            inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) + mailDetailsResponse.getRecipients().get(0).getPersonal() + getResources().getText(R.string.mail_detail_send_to2) + mailDetailsResponse.getRecipients().size() + getResources().getText(R.string.mail_detail_send_to3));
                        }
                    }
                } else if (mailDetailsResponse.getRecipients().size() == 1) {
                    if (mailDetailsResponse.getRecipients().get(0).getContName() != null) {
                        inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) + mailDetailsResponse.getRecipients().get(0).getContName());
                    } else {
                        if (mailDetailsResponse.getRecipients().get(0).getOwnerName() != null) {
                            inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) + mailDetailsResponse.getRecipients().get(0).getOwnerName());
                        } else {
                            inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) + mailDetailsResponse.getRecipients().get(0).getPersonal());
                        }
                    }
                } else {
                    inflate.tvReceice.setText(R.string.mail_detail_no_cc);
                }
            }
            // HTML bodies go to the WebView with no base URL. Otherwise a non-blank plain body
            // goes to the text view, and a blank one leaves both views as they were.
            String read_content = mailDetailsResponse.getHtmlContent();
            if (!StringUtil.isBlank(mailDetailsResponse.getHtmlContent())) {
                inflate.webviewView.setVisibility(View.VISIBLE);
                inflate.content.setVisibility(View.GONE);
                // Removes every \n and \r from the HTML before loading it.
                read_content = read_content.replaceAll("\n", "").replaceAll("\r", "");
                WebView _this_ = inflate.webviewView;
                String _data_ = read_content;
                _this_.loadDataWithBaseURL(null, _data_, "text/html", "utf-8", null);
                SensorsDataAutoTrackHelper.loadDataWithBaseURL2(_this_, null, _data_, "text/html", "utf-8", null);
            } else {
                if (!StringUtil.isBlank(mailDetailsResponse.getContent())) {
                    inflate.webviewView.setVisibility(View.GONE);
                    inflate.content.setVisibility(View.VISIBLE);
                    inflate.content.setText(mailDetailsResponse.getContent());
                }
            }

            List<PostBody.SendMailInfoBean.AttachmentListBean> files = mailDetailsResponse.getAttachmentList();
            // urlList is cleared even when the message has no attachments, then rebuilt with one
            // FileResponse per entry.
            urlList.clear();

            if (files != null) {
                for (int i = 0; i < files.size(); i++) {
                    FileResponse a = new FileResponse();
                    a.setName(files.get(i).getName());
//                    文件大小 换成字节
                    double b = Double.parseDouble(files.get(i).getSize()) * 1024;
                    a.setSize("" + b);
                    // 下载地址换成预览地址
                    a.setUrl(files.get(i).getUrl().replace("download", "preView"));

                    // String.replace has already swapped every "download" substring in the URL for
                    // "preView", not only the first one.
                    urlList.add(a);
                }
                fileAdapter.clearData();
                fileAdapter.addData(urlList);
                // The count line reads prefix + count + suffix, so 2 attachments put "2" between
                // them. Zero or null attachments hide the line.
                if (files.size() > 0) {
                    inflate.filesNum.setVisibility(View.VISIBLE);
                    inflate.filesNum.setText("" + getResources().getText(R.string.common) + files.size() + getResources().getText(R.string.mail_detail_attachments));
                } else {
                    inflate.filesNum.setVisibility(View.GONE);
                }
            } else {
                inflate.filesNum.setVisibility(View.GONE);
            }
        } else {
            // Plain-text preview: the WebView is hidden, and blank text shows the 'none'
            // placeholder with a toast.
            String read_content = response.toString();

            inflate.webviewView.setVisibility(View.GONE);
            if (!StringUtil.isBlank(read_content)) {
                inflate.content.setVisibility(View.VISIBLE);
                inflate.content.setText(read_content);
            } else {
                inflate.tvNone.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getString(R.string.filenolook));
            }


        }

    }

    /**
     * Sets the sender's tag from the account lookup. The response is re-serialised with Gson and
     * parsed as a fastjson array. The loop writes the same label for each entry, so the last entry
     * decides; an empty array shows the card with its previous label.
     */
    @Override
    public void GettMailAccountsSuccess(Object response, String key) {
        Log.e("qsd", "  GettMailAccountsSuccess  " + response);
        JSONArray jArr = JSONArray.parseArray(new Gson().toJson(response));
        inflate.mailTagCard.setVisibility(View.VISIBLE);
        // Precedence for each entry: contDelState 1 first, then category 1 split by seasFlag and
        // by whether custOwnerId equals the current user's ctId, then categories 2 and 3. Any
        // other category, or a missing one, gives the default tag. Missing seasFlag, custOwnerId
        // and contDelState count as 0.
        for (int i = 0; i < jArr.size(); i++) {
            if (jArr.getJSONObject(i).containsKey("category")) {
                int category = jArr.getJSONObject(i).getInteger("category");
                int seasFlag = 0;
                if (jArr.getJSONObject(i).containsKey("seasFlag")) {
                    seasFlag = jArr.getJSONObject(i).getInteger("seasFlag");
                }
                int custOwnerId = 0;
                if (jArr.getJSONObject(i).containsKey("custOwnerId")) {
                    custOwnerId = jArr.getJSONObject(i).getInteger("custOwnerId");
                }
                int contDelState = 0;
                if (jArr.getJSONObject(i).containsKey("contDelState")) {
                    contDelState = jArr.getJSONObject(i).getInteger("contDelState");
                }
                if (contDelState == 1) {
                    inflate.self.setText(R.string.mail_list_flag1);
                    inflate.self.setBackgroundResource(R.color.tagStranger);
                } else if (category == 1) {
                    if (seasFlag == 1) {
                        inflate.self.setText(R.string.mail_list_flag2);
                        inflate.self.setBackgroundResource(R.color.tagSeasCustomer);
                    } else {
                        // Own customers and colleagues' customers share the same text and differ
                        // only in background colour.
                        if (custOwnerId == App.getConfig().getCtId()) {
                            inflate.self.setText(R.string.mail_list_flag3);
                            inflate.self.setBackgroundResource(R.color.tagPersonalCustomer);
                        } else {
                            inflate.self.setText(R.string.mail_list_flag3);
                            inflate.self.setBackgroundResource(R.color.tagColleagueCustomer);
                        }

                    }
                } else if (category == 2) {
                    inflate.self.setText(R.string.mail_list_flag4);
                    inflate.self.setBackgroundResource(R.color.tagSupplier);
                } else if (category == 3) {
                    inflate.self.setText(R.string.mail_list_flag5);
                    inflate.self.setBackgroundResource(R.color.tagColleague);
                } else {
                    inflate.self.setText(R.string.mail_list_flag6);
                    inflate.self.setBackgroundResource(R.color.tagStranger);
                }
            } else {
                inflate.self.setText(R.string.mail_list_flag6);
                inflate.self.setBackgroundResource(R.color.tagStranger);
            }

        }


    }


    /**
     * Returning from another screen hides a loading indicator that may still be showing.
     */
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
     * Starts cls with optional extras and applies the app's open transition; a null bundle adds no
     * extras.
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


    /**
     * Overload that takes a listener instead of a request code. Only the most recent listener is
     * kept in mListener, so a second call before the first result replaces the first callback. A
     * permission whose check throws is not requested and so counts as granted.
     */
    public void requestPermissions(String[] permissions, PermissionsListener listener) {
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            try {
                if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                    permissionList.add(permission);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        // Below API 23 there are no runtime permissions, so onGranted runs immediately and
        // synchronously on the calling thread.
        if (permissionList.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mListener != null) {
                mListener.onGranted();
            }
        } else {
            // Request code 1 is the only one that onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }

    private PermissionsListener mListener;

    /**
     * Collects the denied permissions. neverAsk stays true unless some denied permission can still
     * show a rationale: a first refusal gives false, and a refusal with 'don't ask again' gives
     * true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            List<String> deniedPermissions = new ArrayList<>();
            boolean neverAsk = true;
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                String permission = permissions[i];
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permissions[i]);
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        neverAsk = false;
                    }
                }
            }
            // If onGranted throws a RuntimeException, the listener is told instead that all
            // requested permissions were denied permanently.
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
                    mListener.onDenied(deniedPermissions, neverAsk);
                }
            }
        }
    }

    /**
     * Stops and tears down the WebView after super.onDestroy; the WebView cannot be used after
     * destroy().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        inflate.webviewView.stopLoading();
        // 释放WebView组件
        inflate.webviewView.removeAllViews();
        inflate.webviewView.destroy();
    }

    /**
     * Downloads urlPath asynchronously into downloadDir/fileName, then acts by type: 0 shares, 1
     * shows a toast with the saved path, 3 loads the local copy in the WebView, and any other
     * value uploads through Uploadfile2Presenter. Callbacks run on OkHttp's background thread, so
     * UI work is posted to the WebView.
     */
    final void downloadFile3(String urlPath, String downloadDir, String fileName, int type) {

        long time = System.currentTimeMillis();//当前时间的毫秒数
        String baseUrl = App.getConfig().getH5BaseUrl();
        // The URL gets spaces, # and + escaped, with no further encoding unlike the viewer URLs,
        // and the H5 base URL as its Referer.
        Request request = new Request.Builder()
                .url(urlPath.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))
                .addHeader("Referer", baseUrl)
                .build();
        // A fresh OkHttpClient is built for every download.
        OkHttpClient okHttpClient = new OkHttpClient();
        //将Request封装为Call
        Call call = okHttpClient.newCall(request);
        //发出请求返回请求结果
        call.enqueue(new Callback() {
            // Network failures only log and show a toast; the permission listener and the caller
            // are not told.
            @Override
            // 请求失败执行的方法
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                ToastUtil.showToast("下载失败！请稍后重试");
            }

            @Override
            // 请求成功执行的方法
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses stop here with the same toast.
                if (!response.isSuccessful()) {
                    ToastUtil.showToast("下载失败！请稍后重试");
                    return;
                }
                InputStream inputStream = null;
                byte[] bytes = new byte[2048];
                int length = 0;
                FileOutputStream outputStream = null;
                try {
                    // Files go under the external storage root. When the directory cannot be
                    // created there, the app directory from getFilesPath is tried, and the
                    // download is abandoned only if that also fails.
                    String dirPath = Environment.getExternalStorageDirectory() + "/" + downloadDir;
                    LG.i("showShare " + dirPath);
                    File appDir = new File(dirPath);
                    if (!appDir.exists()) {
                        LG.i("showShare directory none");
                        appDir.mkdirs();

                        if (!appDir.exists()) {
                            // 外部存储不可用时改用应用私有目录
                            dirPath = getFilesPath(EmlAnnexActivity.this) + "/" + downloadDir;
                            appDir = new File(dirPath);
                            if (!appDir.exists()) {
                                appDir.mkdirs();
                                if (!appDir.exists()) {
                                    ToastUtil.showToast("无法创建目录,下载失败");
                                    return;
                                }
                            }
                        }
                    }
                    // fileName comes from the Intent or the attachment name, so it is checked
                    // against the directory. "../x.pdf" resolves outside appDir and throws, and
                    // the catch below only logs it.
                    File file = new File(dirPath, fileName);
                    if (!isWithinDir(appDir, file)) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    // 拿到字节流（获得输入流，就是要下载文件的输入流）
                    inputStream = response.body().byteStream();
                    //文件大小
                    long total = response.body().contentLength();
                    //写入到文件
                    outputStream = new FileOutputStream(file);

                    // 读取流数据
                    while ((length = inputStream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, length);
                    }

                    // Type 1 only shows the saved path, built as dirPath + fileName. dirPath
                    // already ends with the directory's slash, for example
                    // ".../MXEmail/report.pdf".
                    if (type == 0) {
                        //分享
                        Uri fileUri;
                        if (Build.VERSION.SDK_INT >= 24) {
                            LG.i("file path :" + dirPath + fileName);
                            fileUri = FileProvider.getUriForFile(EmlAnnexActivity.this, "com.fumamxapp.fileProvider", file);
                        } else {
                            fileUri = Uri.fromFile(file);
                        }
                        // showShare builds a dialog, so it is posted to the UI thread through the
                        // WebView.
                        EmlAnnexActivity.this.inflate.webviewView.post(new Runnable() {
                            @Override
                            public void run() {
                                showShare(fileUri, fileName);
                            }
                        });

                    } else if (type == 1) {

                        //下载
                        ToastUtil.showToast("已经下载到 ： " + dirPath + fileName);

                    } else if (type == 3) {
                        //预览
                        String mUrl2 = dirPath + fileName;
                        EmlAnnexActivity.this.inflate.webviewView.post(new Runnable() {
                            @Override
                            public void run() {
                                WebView _this_ = inflate.webviewView;
                                String _url_ = "file://" + mUrl2;
                                _this_.loadUrl(_url_);
                                SensorsDataAutoTrackHelper.loadUrl2(_this_, _url_);
                            }
                        });
                    } else {
                        // 上传
                        // 入参部分
                        RequestBody requestAppId = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
                        // Upload form fields: fixed values, the company and user tokens as text
                        // parts, and the downloaded file as the uploadFile part under its own
                        // name.
                        RequestBody requestModuleId = RequestBody.create(MediaType.parse("multipart/form-data"), "DC002");
                        RequestBody requestImgType = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
                        RequestBody typeFile = RequestBody.create(MediaType.parse("multipart/form-data"), "/2");
                        RequestBody requestOid = RequestBody.create(MediaType.parse("multipart/form-data"), App.getConfig().getComToken());
                        RequestBody requestToken = RequestBody.create(MediaType.parse("multipart/form-data"), App.getConfig().getUserToken());
                        RequestBody requestImgPart = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("uploadFile", file.getName(), requestImgPart);
                        Log.e("qsd", "requestImgPart" + requestImgPart + "===" + part);
                        // The presenter reports success through UploadfileSuccess, which shows a
                        // toast.
                        uploadFilePresenter.Uploadfile(
                                requestAppId,
                                requestModuleId,
                                requestImgType,
                                typeFile,
                                part,
                                requestOid,
                                requestToken
                        );
                    }

                } catch (Exception e) {
                    // Write errors, upload setup errors and the path check failure all end here
                    // and are only logged; no toast is shown.
                    e.printStackTrace();
                    Log.i("DOWNLOAD", "download failed");
                }
            }
        });
    }

    /**
     * Compares canonical paths, so .. segments and symlinks are resolved first.
     */
    private static boolean isWithinDir(File dir, File file) throws IOException {
        String basePath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The separator is appended to the base before the prefix test, so a sibling such as
        // "MXEmailX" does not count as inside "MXEmail".
        return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * Opens ShareDialog for the saved file. It must run on the UI thread, which downloadFile3
     * ensures by posting.
     */
    public void showShare(Uri fileUri, String fileName) {
        LG.i("showShare");
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setUri(fileUri);
        shareDialog.setFileName(fileName);
        shareDialog.show();
    }


    /**
     * Chooses the internal files directory only when external storage is both unmounted and
     * removable; otherwise it returns the app-specific external files directory.
     */
    public String getFilesPath(Context context) {
        String directoryPath = "";
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            directoryPath = context.getFilesDir().getPath();
        } else {
            directoryPath = context.getExternalFilesDir(null).getPath();
        }

        return directoryPath;
    }
}
