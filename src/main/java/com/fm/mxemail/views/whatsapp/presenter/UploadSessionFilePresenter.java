/*
 * Uploads a local file to Alibaba Cloud OSS with temporary STS credentials and reports the file's
 * public URL to the view. uploadImage does the work on a new thread. It reads the bucket, base
 * URL, endpoint and keys from the token response, builds an object key under the configured cid
 * and aid, and starts an asynchronous put whose handle is kept in task so cancel() can stop it.
 * Success and failure results are moved to the main thread with RxJava before the view is called.
 * bucketName and imageBaseUrl are overwritten by each upload and keep the last values for later
 * ones.
 */
package com.fm.mxemail.views.whatsapp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.model.response.OssTokenResponse;
import com.fm.mxemail.utils.FileUtils;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TimeUtil;
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract;

import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UploadSessionFilePresenter extends BasePresenter<UploadSessionFileContract.View> implements UploadSessionFileContract.Presenter {

    /**
     * Request codes passed to the view: UPLOAD_IMAGE for upload errors and completion,
     * GET_OSS_TOKEN for cancellation.
     */
    public static final int UPLOAD_IMAGE = 4;
    public static final int GET_OSS_TOKEN = 5;
    /**
     * Read once when the presenter is built, replaced by any non-empty base URL from a token
     * response, and prefixed to the object key in the success URL.
     */
    private String imageBaseUrl = App.getConfig().getOssBaseUrl();
    private String imageBaseUrl2 = "https://files.cloudhost.example/";
    /**
     * Overwritten from each token response, even when the response's bucket is null.
     */
    private String bucketName = "fpub";
    /**
     * Used only when the token response has a blank endpoint.
     */
    private String endpoint = "https://oss-cn-hangzhou.aliyuncs.com/";
    private String ossCallBack = "oss/callback";
    /**
     * Handle of the latest asynchronous put; each upload replaces it, so cancel() stops only the
     * most recent one.
     */
    private OSSAsyncTask task;
    /**
     * Total size from the most recent progress report, sent to the view as the size string on
     * success; if no progress arrives it keeps its previous value.
     */
    private long mtotalSize;


    public UploadSessionFilePresenter() {

    }

    public UploadSessionFilePresenter(UploadSessionFileContract.View view) {
        super(view);
    }

    @Override
    public void uploadImage(int code, OssTokenResponse response, String url, int fileSource, String guid) {
        Log.e("qsd", "uploadImage" + url);
        // Client setup and the put request run off the calling thread, so view calls made from
        // here are posted back to the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String urlType = "";
                String name = "";
                //Oss上传
                // 创建OSSClient实例
                ObjectMetadata meta = new ObjectMetadata();
                // 文件是否公开需要写在header中
                meta.setHeader("x-oss-object-acl", "public-read");
                PutObjectRequest put;
                // 配置类如果不设置，会有默认配置。
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(30 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                // 从OSS服务获取到的STS权限Token
                if(response != null){
                    bucketName = response.getBucket();
                    if(response.getBaseUrl() != null && !response.getBaseUrl().equals("")){
                        imageBaseUrl = response.getBaseUrl();
                    }
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mView.showErrorMsg("上传失败", UPLOAD_IMAGE);
                        }
                    });
                    return;
                }
                OSSStsTokenCredentialProvider oSSStsTokenCredentialProvider =
                        new OSSStsTokenCredentialProvider(response.getAccessKeyId(),
                                response.getAccessKeySecret(), response.getSecurityToken());

                OSS oss = new OSSClient(App.getContext(), StringUtil.isBlank(response.getEndPoint()) ? endpoint : response.getEndPoint(), oSSStsTokenCredentialProvider, conf);

                name = FileUtils.getFileName(url);
                // The extension is the text after the last dot, so "/a/b.photo.jpg" gives "jpg".
                // With no dot it stays empty and the key ends in ".". A dot only in a directory
                // name counts as no dot.
                if (url.lastIndexOf(".") >= 0 && url.lastIndexOf(".") > url.lastIndexOf("/")) {
                    urlType = url.substring(url.lastIndexOf(".") + 1, url.length());
                }
                // The object key is cid/aid/app/, the current time formatted by TimeUtil, then a
                // random UUID and the extension. For example, "/a/b.photo.jpg" gives a key ending
                // in "<uuid>.jpg", and the local file name is not part of the key.
                String mUrl = App.getConfig().getCid() + "/" + App.getConfig().getAid() + "/app/" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f,System.currentTimeMillis())
                        + "/" + UUID.randomUUID().toString() + "." + urlType;
                // The put reads from the local path url and writes into bucketName under that key,
                // with the public-read ACL header from meta.
                put = new PutObjectRequest(bucketName, mUrl, url, meta);
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                        Log.e("123", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        // Progress only records the size; nothing is forwarded to the view.
                        mtotalSize = totalSize;
                    }
                });
                final String finalUrlType = urlType;
                final String finalName = name;
                task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                        // The key is re-emitted through RxJava only to reach the main thread.
                        // There the view gets imageBaseUrl plus the key, the name with the
                        // extension, the last total size and the caller's code, source and guid,
                        // and loading is then stopped.
                        Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                subscriber.onNext(request.getObjectKey());
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).
                                subscribe(new Action1<String>() {
                                    @Override
                                    public void call(String s) {
                                        Log.e("qsd", "uploadImage" + s);
                                        mView.uploadImageSuccess(code, imageBaseUrl + s , finalName + "." + finalUrlType,mtotalSize + "" , fileSource,guid);
                                        mView.stopLoading(UPLOAD_IMAGE);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, final ClientException clientExcepion, final ServiceException serviceException) {
                        Observable.create(new Observable.OnSubscribe<Exception>() {
                            @Override
                            public void call(Subscriber<? super Exception> subscriber) {
                                // Prefers the service exception over the client exception and
                                // falls back to a generic exception when both are null, so the
                                // subscriber always gets a non-null value.
                                Exception e = null;
                                if (serviceException != null) {
                                    e = serviceException;
                                } else if (clientExcepion != null) {
                                    e = clientExcepion;
                                }
                                if (e == null) {
                                    e = new Exception("上传失败");
                                }
                                subscriber.onNext(e);
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).
                                subscribe(new Action1<Exception>() {
                                    @Override
                                    public void call(Exception s) {
                                        Log.e("qsd", "getMessage" + s.getMessage());
                                        // A message containing 上传取消 is reported with
                                        // GET_OSS_TOKEN, the code cancel() uses; every other
                                        // failure passes its own message with UPLOAD_IMAGE.
                                        if (s.getMessage().contains("上传取消")) {
                                            mView.showErrorMsg("上传失败", GET_OSS_TOKEN);
                                        } else {
                                            mView.showErrorMsg(s.getMessage(), UPLOAD_IMAGE);
                                        }

                                    }
                                });

                    }
                });
            }
        }).start();
    }

    /**
     * Stops the latest put if one was started, then reports with GET_OSS_TOKEN whether or not
     * anything was running; exceptions are only printed.
     */
    public void cancel() {
        try {
            if(task!=null){
                task.cancel();
            }
            mView.showErrorMsg("上传失败", GET_OSS_TOKEN);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
