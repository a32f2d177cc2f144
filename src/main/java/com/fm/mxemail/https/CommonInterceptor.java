package com.fm.mxemail.https;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.utils.Util;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The parameters every request carries: the device type and the app version. A request to one of
 * the vendor hosts HttpApi names in full (R.array.backend_hosts) goes to the host of the
 * backend_url setting, its path kept.
 */
public class CommonInterceptor implements Interceptor {
    private static volatile List<String> backendHosts;
    private static volatile HttpUrl backendUrl;

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (backendHosts == null) {
            backendUrl = HttpUrl.get(App.getContext().getString(R.string.backend_url));
            backendHosts = Arrays.asList(App.getContext().getResources().getStringArray(R.array.backend_hosts));
        }
        HttpUrl url = chain.request().url();
        if (backendHosts.contains(url.host())) {
            url = url.newBuilder().scheme(backendUrl.scheme()).host(backendUrl.host()).port(backendUrl.port()).build();
        }
        Request request = chain.request().newBuilder()
                .url(url)
                .header("deviceType", "android")
                .header("appVersion", Util.getAppVersion(App.getContext()))
                .build();
        return chain.proceed(request);
    }
}
