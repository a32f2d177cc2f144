/*
 * Fetches bill screen lists and an admin check over Retrofit, and each call reports back to the
 * view asynchronously with the caller's int code and parameter map. getScreenList and
 * getFindIsAdmin first add both access tokens to the map, while getScreenList2 sends the map as
 * given. getScreenList unwraps a typed bean and reports only its data, and the other two pass the
 * raw JSON object through. Failures go to showErrorMsg with the same code.
 */
package com.fm.mxemail.views.bill.presenter;

import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.HttpApi;
import com.fm.mxemail.model.bean.NewBillScreenBean;
import com.fm.mxemail.views.bill.contract.BillScreenListContract;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BillScreenListPresenter extends BasePresenter<BillScreenListContract.View> implements BillScreenListContract.Presenter {
    public BillScreenListPresenter(BillScreenListContract.View view) {
        super(view);
    }

    public BillScreenListPresenter() {
        super();
    }

    @Override
    public void getScreenList(int code, Map<String, Object> param) {
        // Tokens are written into the caller's map, so they appear in the params echoed back to
        // the view.
        param.put("accessToken", App.getConfig().getComToken());
        param.put("individualAccessToken", App.getConfig().getUserToken());
        // Uses the default Gson converter, not the lenient one the approval presenter uses. A new
        // client is built for every request.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(App.getConfig().getBaseUrl())
                .build();

        HttpApi API = retrofit.create(HttpApi.class);
        API.getNewBillScreenList2(param).enqueue(new Callback<NewBillScreenBean>() {
            @Override
            public void onResponse(Call<NewBillScreenBean> call, Response<NewBillScreenBean> response) {
                // The view is called only when the response, body and data are all present. An
                // HTTP error or null data produces no callback at all, neither success nor error.
                if (null != response && null != response.body() && null != response.body().getData()) {
                    mView.onSuccess(response.body().getData(), code, param, null);
                }
            }

            @Override
            public void onFailure(Call<NewBillScreenBean> call, Throwable t) {
                // Only transport or parsing failures land here; the silent cases above never do.
                mView.showErrorMsg(t.getMessage(), code);
            }
        });
    }

    @Override
    public void getScreenList2(int code, Map<String, Object> param) {
        // No tokens are added here, so the caller must put whatever the endpoint needs into param.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(App.getConfig().getBaseUrl())
                .build();
        HttpApi API = retrofit.create(HttpApi.class);
        API.getNewBillScreenList3(param).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Any response reaches onSuccess, including one with a null body from an HTTP
                // error status, so the view must check for null.
                if (null != response) {
                    mView.onSuccess(response.body(), code, param, null);
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mView.showErrorMsg(t.getMessage(), code);
            }
        });
    }
    @Override
    public void getFindIsAdmin(int code, Map<String, Object> param) {
        // As in getScreenList, the tokens go into the caller's map and are echoed back to the
        // view.
        param.put("accessToken", App.getConfig().getComToken());
        param.put("individualAccessToken", App.getConfig().getUserToken());
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(App.getConfig().getBaseUrl())
                .build();
        HttpApi API = retrofit.create(HttpApi.class);
        API.getFindIsAdmin(param).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (null != response) {
                    // A null body from an error status is forwarded as a success result, not
                    // reported as a failure.
                    mView.onSuccess(response.body(), code, param, null);
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mView.showErrorMsg(t.getMessage(), code);
            }
        });
    }
}
