/*
 * Fetches temporary storage credentials from the server and uploads local files to Alibaba OSS
 * with them, reporting progress, the public URL and errors to the view. The three token methods
 * differ only in endpoint and parameters, and each hands the raw response to getOssTokenSuccess.
 * uploadImage takes the credentials as an OssTokenResponse, works on a new thread, starts an
 * asynchronous put, and moves both outcomes to the main thread through RxJava. The task and
 * cancelled fields are guarded by the presenter's monitor, so cancel can stop an upload whether it
 * arrives before or after the task exists.
 */
package com.fm.mxemail.views.main.presenter;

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
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.response.OssTokenResponse;
import com.fm.mxemail.utils.FileUtils;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TimeUtil;
import com.fm.mxemail.views.main.contract.UploadFileContract;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * class describe：上传图片
 * 上传图片包含以下步骤：
 * 1、从服务端获取oss所需字段
 * 2、通过第三方阿里oss上传照片，获取到远程url
 */

public class UploadFilePresenter extends BasePresenter<UploadFileContract.View> implements UploadFileContract.Presenter {

    /**
     * Tag for upload-stage loading and errors.
     */
    public static final int UPLOAD_IMAGE = 0x04;
    /**
     * Tag for the token stage. cancel and the missing-key check also report under it.
     */
    public static final int GET_OSS_TOKEN = 0x05;
    /**
     * Prefix joined with the object key to form the reported URL. It is replaced by a non-empty
     * baseUrl from a token response, and the replacement stays for later uploads on this
     * presenter.
     */
    private String imageBaseUrl = App.getConfig().getOssBaseUrl();
    private String imageBaseUrl2 = "https://files.example/";
    /**
     * Overwritten with the bucket of each non-null token response before the put is built.
     */
    private String bucketName = "fpub";
    /**
     * OSS endpoint used when the token response carries none (the company storage STS answer
     * carries its own, which the screens put into OssTokenResponse.endPoint).
     */
    private String endpoint = "https://oss-cn-hangzhou.aliyuncs.com/";
    private String ossCallBack = "oss/callback";
    /**
     * Handle of the running put, stored once asyncPutObject returns. cancel reads it under the
     * same lock.
     */
    private OSSAsyncTask task;
    /**
     * Set by cancel. It is checked when the task is stored, so a cancel that arrives before the
     * task exists still stops it.
     */
    private boolean cancelled;
    /**
     * Total size from the latest progress callback. If it is zero when the put succeeds, the
     * upload is reported as failed.
     */
    private long mtotalSize;


    public UploadFilePresenter() {

    }

    public UploadFilePresenter(UploadFileContract.View view) {
        super(view);

    }

    @Override
    public void getOssToken(final int type) {
        // Loading is shown under GET_OSS_TOKEN, whereas the error and the stop use the caller's
        // type.
        toSubscribe(HttpManager.getApi().ossToken(), new AbstractHttpSubscriber<Object>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", GET_OSS_TOKEN);
            }

            @Override
            protected void onHttpNext(Object response) {

                // A null response is skipped, so no success callback fires for it.
                if (response != null) {
                    mView.getOssTokenSuccess(type, response);
                }


            }

            @Override
            protected void onHttpError(String msg) {
                mView.showErrorMsg(msg, type);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(type);
            }
        });


    }

    @Override
    public void getNewOssToken(final int type, Map<String, Object> map) {

        // The caller's map is modified: both session tokens from the app config are put into it,
        // replacing any entries with the same keys, before it is sent.
        map.put("accessToken", App.getConfig().getComToken());
        map.put("individualAccessToken", App.getConfig().getUserToken());
        toSubscribe(HttpManager.getApi().getNewOssToken(map), new AbstractHttpSubscriber<Object>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", type);
            }

            @Override
            protected void onHttpNext(Object response) {

                if (response != null) {
                    mView.getOssTokenSuccess(type, response);
                }


            }

            @Override
            protected void onHttpError(String msg) {
                mView.showErrorMsg(msg, type);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(type);
            }
        });


    }

    @Override
    public void getNewOssToken2(final int type, String url, Map<String, Object> map) {

        map.put("accessToken", App.getConfig().getComToken());
        map.put("individualAccessToken", App.getConfig().getUserToken());
        // Same flow as getNewOssToken, but the request goes to the given url.
        toSubscribe(HttpManager.getApi().getNewOssToken2(url, map), new AbstractHttpSubscriber<Object>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", type);
            }

            @Override
            protected void onHttpNext(Object response) {

                if (response != null) {
                    mView.getOssTokenSuccess(type, response);
                }


            }

            @Override
            protected void onHttpError(String msg) {
                mView.showErrorMsg(msg, type);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(type);
            }
        });


    }

    @Override
    public void uploadImage(final int type, final OssTokenResponse ossTokenResponse, final String url) {

        Log.e("qsd", "uploadImage" + url);
        // Resets the cancellation state for this upload under the lock that cancel uses. A cancel
        // issued before this point has no effect on the new upload.
        synchronized (this) {
            task = null;
            cancelled = false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The header asks OSS to make the object publicly readable, which lets the base
                // URL plus the key serve it directly.
                ObjectMetadata metadata = new ObjectMetadata();
                metadata.setHeader("x-oss-object-acl", "public-read");


                // 设置网络参数
                ClientConfiguration conf = new ClientConfiguration();

                conf.setConnectionTimeout(30 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数

                OSSStsTokenCredentialProvider credentialProvider;
                // Bucket and base URL are taken before the key check, so they change even when the
                // upload is then refused.
                if (ossTokenResponse != null) {
                    bucketName = ossTokenResponse.getBucket();
                    if (ossTokenResponse.getBaseUrl() != null && !ossTokenResponse.getBaseUrl().equals("")) {
                        imageBaseUrl = ossTokenResponse.getBaseUrl();
                    }
                }

                // Without an access key id the upload stops here and the error is reported under
                // GET_OSS_TOKEN.
                if (ossTokenResponse == null || StringUtil.isBlank(ossTokenResponse.getAccessKeyId())) {
                    mView.showErrorMsg("参数AccessKeyId为空", GET_OSS_TOKEN);
                    return;
                }

                credentialProvider = new OSSStsTokenCredentialProvider(ossTokenResponse.getAccessKeyId(),
                        ossTokenResponse.getAccessKeySecret(), ossTokenResponse.getSecurityToken());


                final OSS oss = new OSSClient(App.getContext(), StringUtil.isBlank(ossTokenResponse.getEndPoint()) ? endpoint : ossTokenResponse.getEndPoint(), credentialProvider, conf);

                String name = FileUtils.getFileName(url);
                // An extension is taken only when the last dot comes after the last slash. For
                // example, "/a.b/c" gives "" while "/a/c.png" gives "png".
                String urlType = url.lastIndexOf(".") > url.lastIndexOf("/") ? url.substring(url.lastIndexOf(".") + 1, url.length()) : "";
                // Key layout is cid/aid/app/<timestamp>/<name>.<ext>. For example, cid 7 and aid 3
                // give "7/3/app/<timestamp>/<name>.<ext>".
                final String objectKey = App.getConfig().getCid() + "/" + App.getConfig().getAid() + "/app" + "/" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f, System.currentTimeMillis()) + "/" + name + "." + urlType;

                // 构造上传请求
                final PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, url, metadata);
                //设置上传进度监听器
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.e("qsd", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        // Each callback overwrites the total, so the success handler sees the
                        // value from the last one.
                        mtotalSize = totalSize;
                        mView.uploadProgressSuccess(type, currentSize, totalSize);
                    }
                });

                final OSSAsyncTask started = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The Observable only re-emits the object key, so that observeOn can
                        // deliver the view calls on the main thread.
                        Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                subscriber.onNext(request.getObjectKey());
                            }

                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .unsubscribeOn(Schedulers.io())
                                .subscribe(new Action1<String>() {
                                    @Override
                                    public void call(String s) {
                                        Log.e("qsd", "uploadImage" + s);
                                        if (mtotalSize > 0) {
                                            mView.uploadImageSuccess(type, imageBaseUrl + s, name + "." + urlType, mtotalSize + "");
                                        } else {
                                            mView.showErrorMsg("上传失败", UPLOAD_IMAGE);
                                        }
                                        mView.stopLoading(UPLOAD_IMAGE);
                                    }
                                });

                    }

                    @Override
                    public void onFailure(PutObjectRequest request, final ClientException clientExcepion, final ServiceException serviceException) {

                        Observable.create(new Observable.OnSubscribe<Exception>() {
                            @Override
                            public void call(Subscriber<? super Exception> subscriber) {
                                // A service error takes precedence over a client error. With
                                // neither, a generic exception is emitted, so the subscriber
                                // always receives a non-null value.
                                Exception exception = serviceException == null ? clientExcepion : serviceException;
                                subscriber.onNext(exception == null ? new Exception("上传失败") : exception);
                            }

                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .unsubscribeOn(Schedulers.io())
                                .subscribe(new Action1<Exception>() {
                                    @Override
                                    public void call(Exception s) {
                                        Log.e("qsd", "getMessage" + s.getMessage());
                                        // A message containing the cancellation text is reported
                                        // under GET_OSS_TOKEN, the same tag that cancel uses.
                                        if (s.getMessage().contains("上传取消")) {
                                            mView.showErrorMsg("上传失败", GET_OSS_TOKEN);
                                        } else {
                                            mView.showErrorMsg(s.getMessage(), UPLOAD_IMAGE);
                                        }

                                    }
                                });
                    }
                });
                // Storing the task and checking the flag in one locked block covers a cancel that
                // ran after the reset but before the task existed: either cancel sees the task, or
                // this block sees the flag.
                synchronized (UploadFilePresenter.this) {
                    task = started;
                    if (cancelled) {
                        started.cancel();
                    }
                }


            }
        }).start();


    }

    /**
     * Marks the upload cancelled, cancels any started task, and then reports a failure under
     * GET_OSS_TOKEN whether or not an upload was running. Exceptions are printed rather than
     * passed on.
     */
    public void cancel() {
        try {
            synchronized (this) {
                cancelled = true;
                if (task != null) {
                    task.cancel();
                }
            }
            mView.showErrorMsg("上传失败", GET_OSS_TOKEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
