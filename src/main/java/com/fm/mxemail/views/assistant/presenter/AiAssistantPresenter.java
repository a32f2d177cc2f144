/*
 * Sends a chat request to the AI assistant and streams its server-sent-event reply back to the
 * view line by line. Each call builds its own client and posts the JSON body; the response is read
 * on a new thread. That thread turns each "data:" line into an AiAssistantBean and hands it to the
 * view with the caller's code. The two volatile fields are shared by the reading thread and the
 * stop methods: closeHttpRequest or breakHttpRequest end the loop, and a newer request's thread
 * takes over the reader field.
 */
package com.fm.mxemail.views.assistant.presenter;

import com.alibaba.fastjson.JSON;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.config.ConfigUtil;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpApi;
import com.fm.mxemail.model.bean.AiAssistantBean;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.views.assistant.contract.AiAssistantContract;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AiAssistantPresenter extends BasePresenter<AiAssistantContract.View> implements AiAssistantContract.Presenter {

    public AiAssistantPresenter(AiAssistantContract.View mView) {
        super(mView);
    }

    public AiAssistantPresenter() {
    }

    /**
     * Loop flag written by the reading thread and by the stop methods, hence volatile.
     */
    private volatile boolean isRunning = false;
    /**
     * Reader of the most recent stream; the loop stops once this no longer matches its own reader.
     */
    private volatile BufferedReader reader;

    /**
     * 智能体流式响应
     */
    @Override
    public void postAiAssistantChat(int code, Map<String, Object> params) {
//            进行网络请求
        String jsonParams = JSON.toJSONString(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("token", App.getConfig().getComToken());
        // The token is wrapped in a one-key JSON string, e.g. {"token":"..."}, and passed to
        // getAiHelperChat with the body.
        String headerParams = JSON.toJSONString(postParams);
        // Timeouts of 120 seconds apply per read, so a slow gap between streamed lines does not
        // fail the call early.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        OkHttpClient httpClient = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .baseUrl(App.getConfig().getBaseUrl())
                .build();
        HttpApi httpApi = retrofit.create(HttpApi.class);
        App.getConfig();
        Call<ResponseBody> call = httpApi.getAiHelperChat(ConfigUtil.getAiAssistantUrl() + "ai/assistant/chat", requestBody, headerParams);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Retrofit also calls onResponse for non-2xx statuses; there body() is null, and
                // the thread below returns without telling the view.
                if (response != null) {

                    // readLine blocks, so the stream is read on its own thread, and the view
                    // callbacks run on that thread.
                    new Thread() {
                        @Override
                        public void run() {
                            if (response.body() == null || response.body().byteStream() == null) {
                                return;
                            }
                            InputStream inputStream = response.body().byteStream();
                            // Each stream is read through its own reader: a newer request's
                            // thread replaces the field, and a thread still running must not
                            // read that request's lines.
                            BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream));
                            reader = streamReader;
                            // Set after claiming the field, so an earlier breakHttpRequest does
                            // not stop this new stream.
                            isRunning = true;
                            String line;
                            while (isRunning && reader == streamReader) {
                                try {
//                                        readLine方法会一直阻塞线程，直到读取完一行数据
                                    line = streamReader.readLine();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // The error is reported only if this stream is still current
                                    // and was not stopped, so closing the reader does not show an
                                    // error.
                                    if (isRunning && reader == streamReader) {
                                        isRunning = false;
                                        mView.showErrorMsg(e.getMessage(), code);
                                    }
                                    return;
                                }
                                if (line == null) {
                                    break;  // end of the stream: readLine answers null from now on
                                }
                                if (line != null && !line.isEmpty()) {
                                    // Lines without the prefix, such as event or blank keep-alive
                                    // lines, are skipped. For example, "data: {...}" becomes
                                    // "{...}".
                                    if (line.startsWith("data:")) {
                                        String jsonString = line.substring(5).trim();  // 去掉"data:"前缀,并去除首尾空格
                                        AiAssistantBean aiAssistantBean = GsonUtils.GsonToBean(jsonString, AiAssistantBean.class);
//                                          结果回调
                                        mView.onEventStreamSuccess(aiAssistantBean, code);
                                        // The "[DONE]" event is passed to the view before the loop
                                        // ends on it.
                                        if (!StringUtil.isBlank(aiAssistantBean.getContent()) && aiAssistantBean.getContent().equals("[DONE]")) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }.start();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures, such as a timeout or no connection, reach the view with the
                // same code as stream errors.
                mView.showErrorMsg(t.getMessage(), code);
            }
        });
    }

    //    关闭reader/isRunning
    @Override
    public void closeHttpRequest() {
        // Closing the reader and clearing the field make the loop's check fail. If close throws,
        // both fields stay as they were.
        if (reader != null) {
            try {
                reader.close();
                reader = null;
                isRunning = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //    停止请求
    @Override
    public void breakHttpRequest() {
        // Only the flag is cleared: the loop leaves after its current readLine returns, and the
        // stream stays open.
        isRunning = false;
    }
}
