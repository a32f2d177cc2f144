package com.fm.mxemail.https;

import com.fm.mxemail.app.App;
import com.fm.mxemail.utils.Util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The parameters every request carries: the device type and the app version.
 */
public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("deviceType", "android")
                .header("appVersion", Util.getAppVersion(App.getContext()))
                .build();
        return chain.proceed(request);
    }
}
