/*
 * Submits a card image to the AI assistant's model engine endpoint and relays the parsed reply to
 * the view. The request JSON has the form {accessToken, individualAccessToken, agentId,
 * messages:[{type:"image", imageUrl:{url:path}}]}. It is sent through HttpManager's API and
 * subscribed via BasePresenter.toSubscribe. The subscriber shows loading on start, delivers
 * non-null data to onSuccess, reports errors with the caller's type, and stops loading on
 * completion.
 */
package com.fm.mxemail.views.custom.presenter;

import com.alibaba.fastjson.JSON;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.config.ConfigUtil;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.views.custom.contract.NewCardScanContract;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewCardScanPresenter extends BasePresenter<NewCardScanContract.View>
        implements NewCardScanContract.Presenter {

    public NewCardScanPresenter(NewCardScanContract.View mView) {
        super(mView);
    }

    /**
     * path is sent as a URL string inside the message; the file itself is not uploaded here.
     */
    @Override
    public void startToNewCardScan(int type, String path) {
        List<Object> messages = new ArrayList<>();
        final Map<String, Object> params = new HashMap<>();
        params.put("accessToken", App.getConfig().getComToken());
        params.put("individualAccessToken", App.getConfig().getUserToken());
        params.put("agentId", "YOUR_AGENT_ID");
        Map<String, Object> messagesParams = new HashMap<>();
        messagesParams.put("type", "image");
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("url", path);
        messagesParams.put("imageUrl", urlParams);
        // messages holds exactly one image entry per scan.
        messages.add(messagesParams);
        params.put("messages", messages);
        String msgJson = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), msgJson);
        // The path is appended to ConfigUtil.getAiAssistantUrl() by plain concatenation, with no
        // separator inserted.
        String httpUrl = ConfigUtil.getAiAssistantUrl() + "ai/model/engine";
        toSubscribe(HttpManager.getApi().getBusinessNewCardScanning(httpUrl, body), new AbstractHttpSubscriber<Object>() {
            @Override
            protected void onHttpStart() {
                // Loading and stop use tag 0, while errors and onSuccess report the caller's type.
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object data) {
                // A null payload produces no onSuccess, so the view only sees the loading
                // indicator stop.
                if (data != null) {
                    mView.onSuccess(data, type, params, null);
                }
            }

            @Override
            protected void onHttpError(String msg) {
                mView.showErrorMsg(msg, type);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(0);
            }
        });
    }

    /**
     * This method has an empty body, so calling it sends no request and triggers no view callback.
     */
    @Override
    public void startToCardScan(int type, String path) {
    }

    /**
     * Sizes the buffer from available() and reads once. On an IOException it prints the trace and
     * returns temp as it stands, which is null if the file could not be opened.
     */
    private static byte[] readfile(String filepath) {
        FileInputStream fileinputstream = null;
        byte[] temp = null;
        try {
            fileinputstream = new FileInputStream(filepath);
            int size = fileinputstream.available();
            temp = new byte[size];
            fileinputstream.read(temp);
            fileinputstream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return temp;
    }
}
