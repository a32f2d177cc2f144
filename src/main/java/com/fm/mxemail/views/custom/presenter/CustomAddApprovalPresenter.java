/*
 * Sends a customer form as a JSON POST to one of three server actions (approval config,
 * single-customer add, document save) and reports the outcome to the view. Each method first adds
 * the company and user tokens to the caller's map. It then serializes the map with fastjson,
 * builds a fresh Retrofit client on the configured base URL and enqueues the call asynchronously.
 * A body whose "code" is the string "0" goes to onSuccess together with the same, now
 * token-bearing, params map. Any other code is turned into one error string for showErrorMsg.
 */
package com.fm.mxemail.views.custom.presenter;

import com.alibaba.fastjson.JSON;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.HttpApi;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.views.custom.contract.CustomNewAddContract;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CustomAddApprovalPresenter extends BasePresenter<CustomNewAddContract.View>
        implements CustomNewAddContract.Presenter {
    public CustomAddApprovalPresenter(CustomNewAddContract.View mView) {
        super(mView);
    }

    public CustomAddApprovalPresenter() {

    }

    /**
     * Approval-config request; the error branch assumes that an object-valued "message" always
     * carries a "data" array.
     */
    @Override
    public void postCustomAddApproval(int type, final Map<String, Object> params) {
        // The tokens are written into the caller's map, so they appear in the request JSON and in
        // the params handed back to onSuccess, replacing any existing values under these keys.
        params.put("accessToken", App.getConfig().getComToken());
        params.put("individualAccessToken", App.getConfig().getUserToken());
        Gson myPostGson = new GsonBuilder().setLenient().create();
        // The request body is produced by fastjson, while the lenient Gson instance only converts
        // the response into a JsonObject.
        String msgJson = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), msgJson);
        // A new Retrofit instance is built on every call with no custom client, so the current
        // base URL from the app config is read each time.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(myPostGson))
                .baseUrl(App.getConfig().getBaseUrl())
                .build();
        HttpApi httpApi = retrofit.create(HttpApi.class);
        // enqueue returns immediately; the view callbacks run later on Retrofit's callback thread.
        httpApi.getNewCustomAddApprovalConfigV2(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit leaves body() null for non-2xx statuses, so such responses reach
                // neither view callback.
                if (response != null && response.body() != null) {
                    // "code" is compared as text, so both a numeric 0 and the string "0" count as
                    // success.
                    if (response.body().get("code").getAsString().equals("0")) {
                        mView.onSuccess(response.body(), type, params, null);
                    } else if (response.body().has("message")) {
                        if (response.body().get("message").isJsonObject()) {
                            // For {"code":"1","message":{"data":["Name required"]}}, the view
                            // receives "Name required"; only the first array element is shown.
                            JsonArray jsonArray = response.body().get("message").getAsJsonObject().get("data").getAsJsonArray();
                            // An empty "data" array produces no view callback at all.
                            if (jsonArray.size() > 0) {
                                String errorMsg = jsonArray.get(0).getAsString();
                                mView.showErrorMsg(errorMsg, type);
                            }
                        } else {
                            // A plain "message" such as "Duplicate customer" is passed through
                            // unchanged.
                            mView.showErrorMsg(response.body().get("message").getAsString(), type);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures forward the throwable's message, which can be
                // null.
                mView.showErrorMsg(t.getMessage(), type);
            }
        });
    }

    /**
     * Single-customer add; unlike the other two methods, it falls back to showing the raw message
     * when "data" is missing or not an array.
     */
    @Override
    public void postAddSingleCustomer(int type, final Map<String, Object> params) {
        params.put("accessToken", App.getConfig().getComToken());
        params.put("individualAccessToken", App.getConfig().getUserToken());
        Gson myPostGson = new GsonBuilder().setLenient().create();
        String msgJson = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), msgJson);
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(myPostGson))
                .baseUrl(App.getConfig().getBaseUrl())
                .build();
        HttpApi httpApi = retrofit.create(HttpApi.class);
        httpApi.getNewCustomAddSingleCustomer(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null && response.body() != null) {
                    if (response.body().get("code").getAsString().equals("0")) {
                        mView.onSuccess(response.body(), type, params, null);
                    } else if (response.body().has("message")) {
                        // The fallback is taken if "message" is not an object, if
                        // PatternUtil.isJsonBlank reports "data" as blank, or if "data" is not an
                        // array. Only a message object whose "data" is an array goes to the
                        // first-element branch.
                        if (!response.body().get("message").isJsonObject() || PatternUtil.isJsonBlank(response.body().get("message").getAsJsonObject(), "data") || !response.body().get("message").getAsJsonObject().get("data").isJsonArray()) {
                            // An object message is shown as its JSON text, e.g. {"data":""},
                            // because getAsString would throw on an object.
                            mView.showErrorMsg(response.body().get("message").isJsonObject() ? response.body().get("message").toString() : response.body().get("message").getAsString(), type);
                        } else {
                            JsonArray jsonArray = response.body().get("message").getAsJsonObject().get("data").getAsJsonArray();
                            // As in the other methods, an empty array leaves the view without any
                            // message.
                            if (jsonArray.size() > 0) {
                                String errorMsg = jsonArray.get(0).getAsString();
                                mView.showErrorMsg(errorMsg, type);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mView.showErrorMsg(t.getMessage(), type);
            }
        });
    }

    /**
     * Document save, sent to a third endpoint with the same token injection and the same response
     * handling as the approval request.
     */
    @Override
    public void postCustomSaveDocument(int type, final Map<String, Object> params) {
        params.put("accessToken", App.getConfig().getComToken());
        params.put("individualAccessToken", App.getConfig().getUserToken());
        Gson myPostGson = new GsonBuilder().setLenient().create();
        String msgJson = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), msgJson);
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(myPostGson))
                .baseUrl(App.getConfig().getBaseUrl())
                .build();
        HttpApi httpApi = retrofit.create(HttpApi.class);
        httpApi.getSaveCustomNewAddData(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null && response.body() != null) {
                    if (response.body().get("code").getAsString().equals("0")) {
                        mView.onSuccess(response.body(), type, params, null);
                    } else if (response.body().has("message")) {
                        if (response.body().get("message").isJsonObject()) {
                            JsonArray jsonArray = response.body().get("message").getAsJsonObject().get("data").getAsJsonArray();
                            if (jsonArray.size() > 0) {
                                String errorMsg = jsonArray.get(0).getAsString();
                                mView.showErrorMsg(errorMsg, type);
                            }
                        } else {
                            mView.showErrorMsg(response.body().get("message").getAsString(), type);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mView.showErrorMsg(t.getMessage(), type);
            }
        });
    }
}
