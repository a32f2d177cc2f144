/*
 * Uploads a local file to S3-compatible storage with the temporary credentials in an
 * OssTokenResponse, then reports a link to the view. uploadImage builds the client and the object
 * key on the calling thread and runs the blocking upload on a new thread. Progress goes to the
 * view as bytes arrive. After the put returns, a presigned URL for the same key is generated and
 * its query is removed to form the link. Any failure stops loading with the UPLOAD_IMAGE tag and
 * shows a toast.
 */
package com.fm.mxemail.views.main.presenter;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.model.response.OssTokenResponse;
import com.fm.mxemail.utils.FileUtils;
import com.fm.mxemail.utils.TimeUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.main.contract.UploadAwsFileContract;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.net.URL;

public class UploadAwsFilePresenter extends BasePresenter<UploadAwsFileContract.View> implements UploadAwsFileContract.Presenter {

    /**
     * Tag passed to stopLoading so the view can tell this upload's loading state apart from
     * others.
     */
    public static final int UPLOAD_IMAGE = 0x04;
    /**
     * File length recorded after a successful put and sent to the view as a decimal string.
     */
    private long mtotalSize;
    private String bucketName = "fpub-pub";
    private String endpoint = "https://s3-internal.files.example/";

    public UploadAwsFilePresenter() {

    }

    public UploadAwsFilePresenter(UploadAwsFileContract.View view) {
        super(view);
    }

    @Override
    public void uploadImage(int type, OssTokenResponse ossTokenResponse, String url) {

        final OssTokenResponse response = ossTokenResponse;
        // The anonymous credentials read the token response on each getter call. The region is
        // fixed, and the endpoint set just below takes the place of the region's default host.
        AmazonS3 s3 = new AmazonS3Client(new AWSSessionCredentials() {
            @Override
            public String getSessionToken() {
                return response.getSecurityToken();
            }

            @Override
            public String getAWSAccessKeyId() {
                return response.getAccessKeyId();
            }

            @Override
            public String getAWSSecretKey() {
                return response.getAccessKeySecret();
            }
        }, Region.getRegion(Regions.US_EAST_1), new ClientConfiguration());

        // A slash is appended to the endpoint from the token response.
        s3.setEndpoint(response.getEndPoint() + "/");
        File file = new File(url);
        String name = FileUtils.getFileName(url);
        // The extension is everything after the last dot in the file name, e.g. "/a/b.jpg" gives
        // "jpg". With no dot in the file name, the extension is empty.
        int dotIndex = url.lastIndexOf(".");
        String urlType = dotIndex > url.lastIndexOf("/") ? url.substring(dotIndex + 1, url.length()) : "";
        // Key layout is cid/aid/app/<timestamp>/<name>.<ext>, where name is whatever
        // FileUtils.getFileName returns. With an empty extension the key ends in a bare dot, e.g.
        // "<name>.".
        final String objectKey =  App.getConfig().getCid()+ "/" + App.getConfig().getAid() + "/app" + "/" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f, System.currentTimeMillis()) + "/" + name + "." + urlType;

        // Built for the same bucket and key as the put, so the generated URL points at the
        // uploaded object.
        final GeneratePresignedUrlRequest uploadRequest = new GeneratePresignedUrlRequest(response.getBucket(), objectKey);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    s3.putObject(new PutObjectRequest(response.getBucket(), objectKey, file)
                            //设置上传进度监听器
                            .withGeneralProgressListener(new ProgressListener() {
                                // Running total, because each progress event carries only the
                                // bytes moved since the previous event.
                                int readedbyte = 0;


                                @Override
                                public void progressChanged(ProgressEvent progressEvent) {
                                    //单位是字节
                                    readedbyte += progressEvent.getBytesTransferred();
                                    System.out.println("======progress======" + readedbyte / (float) file.length());
                                    // Progress reaches the view from the upload thread, with the
                                    // accumulated count as current and the file length as total.
                                    mView.uploadProgressSuccess(type, readedbyte, file.length());
                                }
                            }));

                    // Generated only after putObject returns, which blocks this thread until the
                    // upload ends.
                    URL url = s3.generatePresignedUrl(uploadRequest);

                    mtotalSize = file.length();
                    //去掉最后的token参数，才能明文加载显示
                    final String imageUrl = url.toString().substring(0, url.toString().indexOf("?"));

                    mView.uploadImageSuccess(type, imageUrl, name + "." + urlType, mtotalSize + "");
                    // The success path has to stop loading itself, since nothing else signals
                    // completion for this thread.
                    mView.stopLoading(UPLOAD_IMAGE);

                } catch (Exception e) {

                    // On any failure the loading is stopped and a toast is shown on the main thread.
                    mView.stopLoading(UPLOAD_IMAGE);
                    // The Handler is bound to the main Looper because the plain Thread running
                    // this code has no Looper of its own.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast("上传失败，请重新尝试！");
                        }
                    });

                }
            }
        }).start();

    }
}
