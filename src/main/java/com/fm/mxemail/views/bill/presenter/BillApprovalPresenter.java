/*
 * Posts an approval-state check as a JSON body and hands the asynchronous reply to the view. The
 * caller's map gets both access tokens and is serialized. The same map goes back to the view with
 * the result and the int code, so the view can tell which request answered.
 */
package com.fm.mxemail.views.bill.presenter;

import com.alibaba.fastjson.JSON;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.HttpApi;
import com.fm.mxemail.views.bill.contract.BillApprovalContract;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BillApprovalPresenter extends BasePresenter<BillApprovalContract.View> implements BillApprovalContract.Presenter {
    public BillApprovalPresenter(BillApprovalContract.View view) {
        super(view);
    }

    public BillApprovalPresenter() {
        super();
    }

    @Override
    public void GetApprovalState(int code, Map<String, Object> param) {
        // Mutates the caller's map, so the tokens also appear in the params the view receives.
        param.put("accessToken", App.getConfig().getComToken());
        param.put("individualAccessToken", App.getConfig().getUserToken());
        String json = JSON.toJSONString(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // A new Retrofit client with a lenient Gson converter is built on every call, using the
        // base URL from the app config at that moment.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .baseUrl(App.getConfig().getBaseUrl())
                .build();
        HttpApi API = retrofit.create(HttpApi.class);
        API.getApprovalValidation(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A non-null response includes HTTP error statuses, whose body is null; that null
                // is passed to onSuccess as is.
                if (null != response) {
                    mView.onSuccess(response.body(), code, param, null);
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures reach the view only through showErrorMsg, with
                // the same code.
                mView.showErrorMsg(t.getMessage(), code);
            }
        });
    }

}
