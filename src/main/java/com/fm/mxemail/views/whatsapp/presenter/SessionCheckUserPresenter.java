package com.fm.mxemail.views.whatsapp.presenter;

import com.alibaba.fastjson.JSON;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.HttpApi;
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Looks up session card user data by posting the query as JSON through a Retrofit client built for
 * this call, and returns the parsed JsonObject to the view. The access and individual tokens are
 * written into the caller's map before serialization, so the same map, tokens included, comes back
 * as the query argument of onSuccess. Both the success and the error callbacks carry the caller's
 * code.
 */
public class SessionCheckUserPresenter extends BasePresenter<SessionCheckUserContract.View> implements SessionCheckUserContract.Presenter {

    public SessionCheckUserPresenter(SessionCheckUserContract.View view) {
        super(view);
    }

    public SessionCheckUserPresenter() {

    }

    @Override
    public void getSessionCardMsgUser(int code, Map<String, Object> query) {
        // These puts replace any keys of the same name already in the map and need a mutable map;
        // an unmodifiable one would throw here.
        query.put("accessToken", App.getConfig().getComToken());
        query.put("individualAccessToken", App.getConfig().getUserToken());

        // fastjson serializes the whole map, tokens included, into the request body sent with the
        // UTF-8 JSON media type.
        String jsonStr = JSON.toJSONString(query);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        //获取retrofit的实例
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(App.getConfig().getBaseUrl())
                .build();

        //获取 接口 类型的实例对象
        HttpApi request = retrofit.create(HttpApi.class);

        Call<JsonObject> call = request.getSessionCardMsgUser(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Non-2xx responses carry a null body and are reported as errors here. Only transport
                // failures reach onFailure.
                if(response == null || response.body() == null){
                    mView.showErrorMsg(response == null ? null : response.message(), code);
                    return;
                }
                //处理结果
                mView.onSuccess(response.body(), code, query, null);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mView.showErrorMsg(t.getMessage(), code);
            }
        });
    }


}
