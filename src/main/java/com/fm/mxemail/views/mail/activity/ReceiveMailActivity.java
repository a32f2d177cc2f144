/*
 * Shows a file that another app hands over through a view or send intent, then uploads it.
 * loadData turns the incoming Uri into a filesystem path in str and shows the file's name, size
 * and type icon. The buttons then rewrite str into a readable path and start an upload. The save
 * button asks for token type 2, uploads with those credentials and registers the stored key with
 * the document service, ending in onSuccess with request code 1 and a return to MainActivity. The
 * mail button asks for token type 1, uploads through the alioss or the Aws presenter chosen by
 * storageType, and opens SendMailActivity with the file.
 */
package com.fm.mxemail.views.mail.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityReceiveMailBinding;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.OssTokenResponse;
import com.fm.mxemail.utils.FileUtils;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Tool;
import com.fm.mxemail.utils.UriToPathUtils;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.mail.contract.Uploadfile2Contract;
import com.fm.mxemail.views.mail.presenter.Uploadfile2Presenter;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.main.contract.UploadAwsFileContract;
import com.fm.mxemail.views.main.contract.UploadFileContract;
import com.fm.mxemail.views.main.presenter.UploadAwsFilePresenter;
import com.fm.mxemail.views.main.presenter.UploadFilePresenter;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

//接收邮件
public class ReceiveMailActivity extends BaseActivity implements UploadFileContract.View, Uploadfile2Contract.View, UploadAwsFileContract.View, DefaultContract.View {
    /**
     * View binding created in getLayoutId; every view access below depends on that having run
     * first.
     */
    private ActivityReceiveMailBinding inflate;
    private UploadFilePresenter uploadFilePresenter;
    /**
     * Presenter for the multipart upload, used only when isNewCode is false.
     */
    private Uploadfile2Presenter uploadfilePresenter;
    private UploadAwsFilePresenter uploadAwsFilePresenter;
    private DefaultPresenter defaultPresenter;
    Uri uri;
    /**
     * Path resolved from the incoming Uri. It starts empty, so the blank checks skip display and
     * uploads when nothing was resolved. Both click paths rewrite it in place, and
     * getOssTokenSuccess reads the rewritten value.
     */
    String str = "";
    String pathHead = "file:///";
    private Map<String, Object> ma;
    /**
     * Credentials from the type 2 token. They are kept in a field because uploadImageSuccess needs
     * their baseUrl after the upload returns.
     */
    private OssTokenResponse oss = new OssTokenResponse();
    private FileResponse fileResponse;
    /**
     * Chooses the token-based upload over the multipart upload for the save button; this
     * declaration is the only place it is assigned.
     */
    private boolean isNewCode = true;

    @Override
    public View getLayoutId() {
        inflate = ActivityReceiveMailBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {
        uploadFilePresenter = new UploadFilePresenter(this);
        uploadfilePresenter = new Uploadfile2Presenter(this);
        uploadAwsFilePresenter = new UploadAwsFilePresenter(this);
        defaultPresenter = new DefaultPresenter(this);
    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        // ACTION_VIEW carries the file in the intent data and ACTION_SEND carries it in
        // EXTRA_STREAM. Any other action leaves str empty and nothing is shown.
        String action = intent.getAction();
        Log.e("qsd", "action" + action);
        if (Intent.ACTION_VIEW.equals(action)) {
            String type = intent.getType();
            uri = intent.getData();
            // Provider-specific Uris and all other Uris are resolved the same way: uriToFileApiQ
            // on API 29 and later, getPathByUri below that.
            if (uri.toString().toLowerCase().startsWith("content://com.tencent.mm.external.fileprovider/") ||
                    uri.toString().toLowerCase().startsWith("content://com.whatsapp.w4b.provider.media/")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    str = UriToPathUtils.uriToFileApiQ(mContext, uri);
                } else {
                    str = UriToPathUtils.getPathByUri(mContext, uri);//获取路径
                }
            } else {
                if (Build.VERSION.SDK_INT >= 29) {
                    str = UriToPathUtils.uriToFileApiQ(mContext, uri);
                } else {
                    str = UriToPathUtils.getPathByUri(mContext, uri);//获取路径
                }
            }

            // The icon comes from the intent's MIME type, not from the resolved path, except for
            // octet-stream.
            setFileBackgroundType(type);
        } else if (Intent.ACTION_SEND.equals(action)) {
            String type = intent.getType();

            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            // A send without a stream shows a message and stops before str or the icon is touched.
            if (uri == null) {
                ToastUtil.show(mContext, "未获取到相关资源文件");
                return;
            }
            if (uri.toString().toLowerCase().startsWith("content://com.tencent.mm.external.fileprovider/") ||
                    uri.toString().toLowerCase().startsWith("content://com.whatsapp.w4b.provider.media/")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    str = UriToPathUtils.uriToFileApiQ(mContext, uri);
                } else {
                    str = UriToPathUtils.getPathByUri(mContext, uri);//获取路径
                }
            } else {
                if (Build.VERSION.SDK_INT >= 29) {
                    str = UriToPathUtils.uriToFileApiQ(mContext, uri);
                } else {
                    str = UriToPathUtils.getPathByUri(mContext, uri);//获取路径
                }
            }


            setFileBackgroundType(type);
        }
        // Size lookup needs a real path, so known prefixes are rewritten first. For example,
        // "/root/storage/emulated/0/a.pdf" is sized as "/storage/emulated/0/a.pdf", and
        // "/external/Download/a.pdf" as "/storage/emulated/0/Download/a.pdf". A path that matches
        // none of the rules leaves the size text unchanged.
        if (!StringUtil.isBlank(str)) {

            inflate.name.setText(FileUtils.getFileNameWithSuffix(str));
            if (str.startsWith("/storage/emulated/0/")) {
                inflate.big.setText(FileUtils.getAutoFileOrFilesSize(str));
            } else if (str.startsWith("/root/")) {
                inflate.big.setText(FileUtils.getAutoFileOrFilesSize(str.replace("/root/", "/")));
            } else if (str.contains("external_files")) {
                inflate.big.setText(FileUtils.getAutoFileOrFilesSize(str.replace("/external_files", "")));
            } else if (str.contains("external")) {
                inflate.big.setText(FileUtils.getAutoFileOrFilesSize(str.replace("/external/", "/storage/emulated/0/")));
            }
        }
    }

    /**
     * Known office, PDF and JPEG/PNG MIME types map straight to an icon. Any other type except
     * application/octet-stream leaves the icon as the layout set it.
     */
    private void setFileBackgroundType(String type) {
        if (type.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
            inflate.imType.setBackgroundResource(R.mipmap.type_word);
        } else if (type.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") || type.equals("application/vnd.ms-excel")) {
            inflate.imType.setBackgroundResource(R.mipmap.type_xml);
        } else if (type.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation") || type.equals("application/vnd.ms-powerpoint")) {
            inflate.imType.setBackgroundResource(R.mipmap.type_ppt);
        } else if (type.equals("application/pdf")) {
            inflate.imType.setBackgroundResource(R.mipmap.type_pdf);
        } else if (type.equals("image/jpeg") || type.equals("image/png")) {
            inflate.imType.setBackgroundResource(R.mipmap.type_image);
        } else if (type.equals("application/octet-stream")) {
            // For octet-stream, the extension after the last dot of str decides the icon. A dot at
            // index 0, or no dot, gives an empty extension and the type_none icon. For example,
            // "/storage/emulated/0/a.PDF" yields "PDF", which matches pdf ignoring case.
            String urlType = "";
            if (str.lastIndexOf(".") > 0) {
                urlType = str.substring(str.lastIndexOf(".") + 1);
            }
            LG.i("fileResponse urlType = " + urlType);
            if (urlType.equalsIgnoreCase("docx") || urlType.equalsIgnoreCase("doc")) {
                inflate.imType.setBackgroundResource(R.mipmap.type_word);
            } else if (urlType.equalsIgnoreCase("xml") || urlType.equalsIgnoreCase("xmls") || urlType.equalsIgnoreCase("xlsx") || urlType.equalsIgnoreCase("xls")) {
                inflate.imType.setBackgroundResource(R.mipmap.type_xml);
            } else if (urlType.contains("ppt") || urlType.contains("ppts") || urlType.contains("PPT") || urlType.contains("PPTS")) {
                inflate.imType.setBackgroundResource(R.mipmap.type_ppt);
            } else if (urlType.equalsIgnoreCase("pdf")) {
                inflate.imType.setBackgroundResource(R.mipmap.type_pdf);
            } else if (urlType.equalsIgnoreCase("jpeg") || urlType.equalsIgnoreCase("png") || urlType.equalsIgnoreCase("jpg") || urlType.contains("GIF") || urlType.contains("gif") || urlType.equalsIgnoreCase("webp")) {
                inflate.imType.setBackgroundResource(R.mipmap.type_image);
            } else if (urlType.equalsIgnoreCase("mp4") || urlType.equalsIgnoreCase("MOV") || urlType.equalsIgnoreCase("WMV") || urlType.equalsIgnoreCase("AVI") || urlType.equalsIgnoreCase("webm")) {
                inflate.imType.setBackgroundResource(R.mipmap.type_video);
            } else if (urlType.contains("eml")) {
                inflate.imType.setBackgroundResource(R.mipmap.type_word);
            } else if (urlType.equalsIgnoreCase("txt")) {
                inflate.imType.setBackgroundResource(R.mipmap.type_txt);
            } else {
                inflate.imType.setBackgroundResource(R.mipmap.type_none);
            }
        }
    }

    /**
     * Click handler for the back, save and mail buttons. It declares UnsupportedEncodingException
     * because the multipart branch URL-encodes the file name.
     */
    public void OnClick(View v) throws UnsupportedEncodingException {
        // Rapid repeated taps are dropped, so one tap starts one upload.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.re_save) {
            // Without a user token the user is sent to login instead of uploading. The application
            // context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (StringUtil.isBlank(App.getConfig().getUserToken())) {
                ToastUtil.showToast(getString(R.string.login_error));
                Intent intentLoa = new Intent(App.getContext(), LoginActivity.class);
                intentLoa.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getContext().startActivity(intentLoa);
                finish();
                return;
            }
            // Any sticky tab event is cleared before posting tab 10, so subscribers get this value
            // rather than an older sticky one.
            EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
            EventBus.getDefault().post(new EventUtils.MainTabEvent(10));

            // str is rewritten in place with the same prefix rules as loadData, so the token
            // callback later reads the rewritten path. A path already under /storage/emulated/0/
            // is left as it is.
            if (str.startsWith("/root/")) {
                str = str.replace("/root/", "/");
            } else if (str.contains("external_files")) {
                str = str.replace("/external_files", "");
                inflate.big.setText(FileUtils.getAutoFileOrFilesSize(str.replace("/external_files", "")));
            } else if (str.contains("external")) {
                str = str.replace("/external/", "/storage/emulated/0/");
            }
            if (isNewCode) {
                // If str is blank, no token is requested and this tap does nothing more.
                if (!StringUtil.isBlank(str)) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("roleSessionName", "sjDetailDyn");
                    // Type 2 sends the token response to the else branch of getOssTokenSuccess and
                    // then on to getDocumentFileUpload.
                    uploadFilePresenter.getNewOssToken(2, param);
                }
            } else {
                File file = new File(str);
                // Each form field is its own part: module, app code, folder and both tokens are
                // sent as plain values beside the file.
                RequestBody moduleCode = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
                RequestBody appCode2 = RequestBody.create(MediaType.parse("multipart/form-data"), "DC002");
                RequestBody folderId = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
                RequestBody folderPath = RequestBody.create(MediaType.parse("multipart/form-data"), "/2");
                RequestBody comToken = RequestBody.create(MediaType.parse("multipart/form-data"), App.getConfig().getComToken());
                RequestBody userToken = RequestBody.create(MediaType.parse("multipart/form-data"), App.getConfig().getUserToken());
                RequestBody requestFReamBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The file name is URL-encoded as UTF-8 so that names outside ASCII can be carried
                // in the part header.
                MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("uploadFile", URLEncoder.encode(file.getName(), "UTF-8"), requestFReamBody);
                Log.e("qsd", "requestImgPart" + requestFReamBody + "===" + requestImgPart);
                uploadfilePresenter.Uploadfile(moduleCode, appCode2, folderId, folderPath, requestImgPart, comToken, userToken);
            }
        } else if (id == R.id.re_wm) {
            if (StringUtil.isBlank(App.getConfig().getUserToken())) {
                ToastUtil.showToast(getString(R.string.login_error));
                Intent intentLoa = new Intent(App.getContext(), LoginActivity.class);
                intentLoa.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getContext().startActivity(intentLoa);
                finish();
                return;
            }
            // These are the same in-place prefix rewrites as the save button, applied before the
            // type 1 token request.
            if (str.startsWith("/root/")) {
                str = str.replace("/root/", "/");
            } else if (str.contains("external_files")) {
                str = str.replace("/external_files", "");
                inflate.big.setText(FileUtils.getAutoFileOrFilesSize(str.replace("/external_files", "")));
            } else if (str.contains("external")) {
                str = str.replace("/external/", "/storage/emulated/0/");
            }
            if (!StringUtil.isBlank(str)) {
                // Type 1 leads to SendMailActivity once the upload succeeds.
                uploadFilePresenter.getOssToken(1);
            }
            // The activity finishes right after the request; the next screen is started from
            // uploadImageSuccess.
            finish();
        }
    }

    @Override
    public void getOssTokenSuccess(int type, Object response) {
        // The path is rebuilt from str using the same prefix rules as the click handler. A str
        // matching none of them is uploaded as it is.
        String path = str;
        if (str.startsWith("/storage/emulated/0/")) {
            path = str;
        } else if (str.contains("external_files")) {
            path = str.replace("/external_files", "");
        } else if (str.contains("external")) {
            path = str.replace("/external/", "/storage/emulated/0/");
        }
        // The response object is turned into JSON with Gson and read back with fastjson, so fields
        // are looked up by key name whatever class the presenter returned.
        JSONObject parseObject = JSONObject.parseObject(new Gson().toJson(response));
        // Type 1 key names depend on the storage. alioss uses capitalised names such as
        // AccessKeyId; the other storage uses camel case with bucketName and endPoint. A blank
        // storageType uploads nothing and shows no message.
        if (type == 1) {
            String storageType = parseObject.getString("storageType");
            if (!StringUtil.isBlank(storageType)) {
                if (storageType.equals("alioss")) {
                    // A local credentials object is enough here, because the type 1 branch of
                    // uploadImageSuccess does not read the oss field.
                    OssTokenResponse oss = new OssTokenResponse();
                    oss.setBucket(parseObject.getString("bucket"));
                    oss.setAccessKeySecret(parseObject.getString("AccessKeySecret"));
                    oss.setAccessKeyId(parseObject.getString("AccessKeyId"));
                    oss.setSecurityToken(parseObject.getString("SecurityToken"));
                    oss.setRegion(parseObject.getString("region"));
                    oss.setExpiration(parseObject.getString("Expiration"));
                    uploadFilePresenter.uploadImage(type, oss, path);
                } else {
                    OssTokenResponse oss = new OssTokenResponse();
                    oss.setBucket(parseObject.getString("bucketName"));
                    oss.setAccessKeySecret(parseObject.getString("accessKeySecret"));
                    oss.setAccessKeyId(parseObject.getString("accessKeyId"));
                    oss.setSecurityToken(parseObject.getString("securityToken"));
                    oss.setRegion(parseObject.getString("region"));
                    oss.setExpiration(parseObject.getString("expiration"));
                    oss.setEndPoint(parseObject.getString("endPoint"));
                    uploadAwsFilePresenter.uploadImage(type, oss, path);
                }
            }
        } else {
            // Type 2 fills the oss field, including baseUrl, which uploadImageSuccess later strips
            // from the returned URL.
            oss.setBaseUrl(parseObject.getString("baseUrl"));
            oss.setBucket(parseObject.getString("bucketName"));
            oss.setAccessKeySecret(parseObject.getString("accessKeySecret"));
            oss.setAccessKeyId(parseObject.getString("accessKeyId"));
            oss.setSecurityToken(parseObject.getString("securityToken"));
            oss.setExpiration(parseObject.getString("expiration"));
            oss.setEndPoint(parseObject.getString("endPoint"));
            uploadFilePresenter.uploadImage(type, oss, path);
        }
    }

    @Override
    public void uploadImageSuccess(int type, String url, String name, String size) {
        // Type 1 runs its work on the UI thread because it shows a toast and starts an activity
        // from the upload callback.
        if (type == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("qsd", "url" + url);
                    fileResponse = new FileResponse();
                    fileResponse.setName(name);
                    fileResponse.setSize(size);
                    fileResponse.setUrl(url);
                    Log.e("qsd", "url===" + url);
                    ToastUtil.showToast(getString(R.string.uploaded_successfully));
                    // The uploaded file's name, size and URL go to SendMailActivity as the URL
                    // extra, with the stored cid as CtId.
                    Intent intent = new Intent(ReceiveMailActivity.this, SendMailActivity.class);
                    intent.putExtra("URL", fileResponse);
                    intent.putExtra("CtId", SpUtil.getString("cid"));
                    startActivity(intent);
                }
            });
        } else {
            // The key is the URL minus the base URL. For example, a 20-character base URL followed
            // by "tmp/a.pdf" gives "tmp/a.pdf". A blank URL or blank base URL ends the flow with
            // no message. The URL must be at least as long as the base URL, or substring throws.
            if (!StringUtil.isBlank(url)) {
                if (!StringUtil.isBlank(oss.getBaseUrl())) {
                    String filePath = url.substring(oss.getBaseUrl().length());
                    getDocumentFileUpload(name, filePath);
                }
            }
        }
    }

    /**
     * Registers the uploaded key with the document service under module DC002 and folder 2, the
     * same module and folder the multipart path sends.
     */
    private void getDocumentFileUpload(String fileName, String filePath) {
        Map<String, Object> param = new HashMap<>();
        param.put("moduleCode", "DC002");
        param.put("fileSource", 2);
        param.put("fileUpload", false);
        param.put("folderId", "2");
        param.put("folderPath", "/2");
        param.put("remarks", "");
        param.put("isNewArchCompany", true);
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("fileName", fileName);
        map.put("tempFileKey", filePath);
        list.add(map);
        param.put("fileInfos", list);
        Map<String, Object> fileUploadFile = new HashMap<>();
        fileUploadFile.put("isTrusted", true);
        param.put("fileUploadFile", fileUploadFile);
        // Request code 1 is the value onSuccess checks to finish the flow.
        defaultPresenter.postRequestArrayAsBody(1, param, HttpManager.URLRequestArrayAsBodyKey.getDocumentFileUpload);
    }

    @Override
    public void showLoading(String message, int code) {
        // message and code are ignored; every request shows the same loading dialog.
        App.loadingDefault(mActivity);
    }

    @Override
    public void stopLoading(int code) {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String message, int code) {
        // Loading is hidden before the toast so that an error does not leave the dialog open.
        App.hideLoading();
        ToastUtil.showToast(message);
    }

    @Override
    public void onSuccess(Object response, int code, Map<String, Object> body, Map<String, Object> param) {
        // Only code 1, the document registration, is handled; other codes are ignored.
        if (code == 1) {
            ToastUtil.showToast(getString(R.string.uploaded_successfully));
            startActivity(new Intent(mActivity, MainActivity.class));
            finish();
            // After MainActivity starts and this screen finishes, tab event 11 is posted, with any
            // sticky copy cleared first.
            EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
            EventBus.getDefault().post(new EventUtils.MainTabEvent(11));
        }
    }

    @Override
    public void UploadfileSuccess() {
        // End of the multipart path; it closes the same way as onSuccess with code 1.
        ToastUtil.showToast(getString(R.string.uploaded_successfully));
        startActivity(new Intent(mActivity, MainActivity.class));
        finish();
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(11));
    }

    @Override
    public void uploadProgressSuccess(int type, long currentPosition, long totalSize) {

    }

}
