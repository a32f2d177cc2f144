/*
 * Downloads a file with OkHttp, writes it into a subfolder of the app's files directory and tells
 * the view where it ended up. downloadFile keeps the in-flight Call in downloadCall so that
 * cancel() can abort it. The response is handled on OkHttp's callback thread, where the folder is
 * created, the file name is checked against the folder, the body is streamed to disk and, on
 * Android Q and later, the file is also copied to the shared Download area.
 */
package com.fm.mxemail.views.whatsapp.presenter;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.utils.FileUtil;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.whatsapp.contract.DownloadSessionFileContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadSessionFilePresenter extends BasePresenter<DownloadSessionFileContract.View> implements DownloadSessionFileContract.Presenter {

    private OSSAsyncTask task;
    private Call downloadCall;

    public DownloadSessionFilePresenter(DownloadSessionFileContract.View view) {
        super(view);
    }

    /**
     * Cancels whatever is stored, then reports through showErrorMsg with code 5 even if nothing
     * was running; exceptions from any step are only printed.
     */
    public void cancel() {
        try {
            if(task!=null){
                task.cancel();
            }
            if (downloadCall != null) {
                downloadCall.cancel();
            }
            mView.showErrorMsg("上传失败", 5);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the app-specific external files directory when external storage is mounted or built in,
     * and the internal files directory otherwise.
     */
    private String getFilesPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            return context.getExternalFilesDir(null).getPath();
        } else {
            return context.getFilesDir().getPath();
        }
    }

    public DownloadSessionFilePresenter() {

    }

    @Override
    public void downloadFile(Context context, String urlStr, final String path, final String fileName) {
        String baseUrl1 = App.getConfig().getH5BaseUrl();
        // Only space, # and + are percent-encoded, so "a b#1+2.pdf" becomes "a%20b%231%2B2.pdf";
        // every other character, % included, passes through as given. The Referer header carries
        // the configured H5 base URL.
        Request request = new Request.Builder().url(urlStr.replace(" ","%20").replace("#","%23").replace("+","%2B")).addHeader("Referer", baseUrl1).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        // A later downloadFile call replaces this, so cancel() reaches only the most recent
        // request.
        downloadCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures only show a toast; the view gets no callback.
                e.printStackTrace();
                ToastUtil.showToast("下载失败！请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        ToastUtil.showToast("下载失败！请稍后重试");
                        return;
                    }
                    String savePath = getFilesPath(context) + "/" + path;
                    LG.i("showShare " + savePath);
                    File file = new File(savePath);
                    if (!file.exists()) {
                        LG.i("showShare directory none");
                        file.mkdirs();
                        if (!file.exists()) {
                            savePath =  getFilesPath(context) + "/" + path;
                            file = new File(savePath);
                            if (!file.exists()){
                                file.mkdirs();
                                if (!file.exists()){
                                    ToastUtil.showToast("无法创建目录,下载失败");
                                    return;
                                }
                            }
                        }
                    }

                    File pdfFile = new File(savePath, fileName);
                    // The trailing separator makes the prefix test exact, so a fileName such as
                    // "../x.pdf" that resolves outside savePath throws and ends in the catch
                    // below.
                    String dirPath = new File(savePath).getCanonicalPath() + File.separator;
                    if (!pdfFile.getCanonicalPath().startsWith(dirPath)) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    // The body is copied in 2048-byte chunks until read returns -1;
                    // try-with-resources closes the output file even if a write fails.
                    int readCount = 0;
                    byte[] buffer = new byte[2048];
                    InputStream is = response.body().byteStream();
                    response.body().contentLength();

                    try (FileOutputStream fos = new FileOutputStream(pdfFile)) {
                        while ((readCount = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, readCount);
                        }
                    }
                    is.close();
                    // On Q and later the private copy is also copied to the shared Download
                    // folder, and the message names that location.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        FileUtil.copyPrivateToDownload(context,savePath + "/" + fileName,fileName);
                        mView.downloadFileSuccess("已经下载到： /Download/MXEmail/" + fileName);
                    }else{
                        mView.downloadFileSuccess("已经下载到： /MXEmail/" + fileName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("DOWNLOAD", "download failed");
                } finally {
                    response.close();
                }
            }
        });
    }
}
