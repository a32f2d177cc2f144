/*
 * Forwards a geocoding lookup to HttpApi and passes the raw JSON result to the view. The params
 * map is handed to the API method unchanged, and no tokens are added to it. A new Retrofit client
 * is built for each call on the configured base URL. Its OkHttp client runs CommonInterceptor on
 * every request. The view gets onSuccess for 2xx responses and showErrorMsg for HTTP errors or
 * transport failures.
 */
package com.fm.mxemail.views.custom.presenter;

import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.CommonInterceptor;
import com.fm.mxemail.https.HttpApi;
import com.fm.mxemail.views.custom.contract.LocationGeocodingContract;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LocationGeocodingPresenter extends BasePresenter<LocationGeocodingContract.View>
        implements LocationGeocodingContract.Presenter {
    public LocationGeocodingPresenter(LocationGeocodingContract.View mView) {
        super(mView);
    }

    public LocationGeocodingPresenter() {

    }

    /**
     * The success callback receives response.body() directly, which may be null for an empty 2xx
     * body.
     */
    @Override
    public void getHereMapLocationGeocoding(int type, final Map<String, Object> params) {
        Gson myPostGson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(myPostGson))
                .baseUrl(App.getConfig().getBaseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(new CommonInterceptor()).build())
                .build();
        HttpApi httpApi = retrofit.create(HttpApi.class);
        httpApi.getHereMapLocationGeocoding(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null && response.isSuccessful()) {
                    // Only successful responses are handed to the view; an HTTP error status is
                    // reported as an error.
                    mView.onSuccess(response.body(), type, params, null);
                } else if (response != null) {
                    // A 404 with reason "Not Found" is shown as "404 Not Found".
                    mView.showErrorMsg(response.code() + " " + response.message(), type);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport or parse failure reports the throwable's message, which can be null.
                mView.showErrorMsg(t.getMessage(), type);
            }
        });
    }
}
