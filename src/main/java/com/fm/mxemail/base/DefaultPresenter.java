/*
 * Each public method builds an HttpManager observable for one kind of key and passes it to
 * request(). request() subscribes through toSubscribe and reports every callback to the view with
 * the caller's code. POST methods serialize the body map to JSON and hand back a null query. GET
 * methods hand back the query map and a null body. mView must already be set, through the
 * constructor or init(), before any request starts.
 */
package com.fm.mxemail.base;

import com.alibaba.fastjson.JSON;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.BaseResponse;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * The presenter most screens share: each request names an HttpManager key, and its result comes
 * back through DefaultContract.View.onSuccess with the same code and the maps it was sent with.
 */
public class DefaultPresenter extends BasePresenter<DefaultContract.View> {
    /**
     * Every POST body is sent as UTF-8 JSON.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    public DefaultPresenter() {
    }

    public DefaultPresenter(DefaultContract.View view) {
        super(view);
    }

    public void postNoResponseAsBody(int code, Map<String, Object> body, HttpManager.URLNoResponseAsBodyKey key) {
        request(HttpManager.postNoResponseAsBody(toBody(body), key), code, body, null);
    }

    public void postRequestObjectAsBody(int code, Map<String, Object> body, HttpManager.URLRequestObjectAsBodyKey key) {
        request(HttpManager.postRequestObjectAsBody(toBody(body), key), code, body, null);
    }

    public void postRequestArrayAsBody(int code, Map<String, Object> body, HttpManager.URLRequestArrayAsBodyKey key) {
        request(HttpManager.postRequestArrayAsBody(toBody(body), key), code, body, null);
    }

    public void getRequestObjectAsQuery(int code, Map<String, Object> query, HttpManager.URLRequestObjectAsQueryMap key) {
        request(HttpManager.getRequestObjectAsQueryMap(query, key), code, null, query);
    }

    public void getRequestArrayAsQuery(int code, Map<String, Object> query, HttpManager.URLRequestArrayQueryMap key) {
        request(HttpManager.getRequestArrayAsQueryMap(query, key), code, null, query);
    }

    /**
     * The query-less overload sends a fresh empty map, so the view still receives a non-null
     * query.
     */
    public void getRequestArrayAsQuery(int code, HttpManager.URLRequestArrayQueryMap key) {
        getRequestArrayAsQuery(code, new java.util.HashMap<>(), key);
    }

    public void getNoResponseAsQuery(int code, Map<String, Object> query, HttpManager.URLNoResponseAsQueryKey key) {
        request(HttpManager.getNoResponseAsQueryMap(query, key), code, null, query);
    }

    /**
     * The URL and token go straight to the API with no key lookup. Both maps are null here, so
     * onSuccess receives two empty maps.
     */
    public void getRequestObject(int code, String url, String token) {
        request(HttpManager.getApi().getRequestObject(url, token), code, null, null);
    }

    private static RequestBody toBody(Map<String, Object> body) {
        // fastjson writes the map as a JSON object; for example, {page=1, size=20} becomes
        // {"page":1,"size":20}.
        return RequestBody.create(JSON_TYPE, JSON.toJSONString(body));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void request(Observable observable, int code, Map<String, Object> body, Map<String, Object> query) {
        // The raw observable is cast so toSubscribe can unwrap the data. A response that is not a
        // success is thrown by unwrap as an ApiException instead of reaching onHttpNext.
        toSubscribe((Observable<BaseResponse<Object>>) observable, new AbstractHttpSubscriber<Object>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", code);
            }

            // The maps handed back are the same instances the caller sent, so changes made to them
            // after the call are visible in onSuccess.
            @Override
            protected void onHttpNext(Object response) {
                // the side the request did not use comes as an empty map: Kotlin screens declare
                // both maps non-null
                mView.onSuccess(response, code, body != null ? body : new java.util.HashMap<>(),
                        query != null ? query : new java.util.HashMap<>());
            }

            @Override
            protected void onHttpError(String errorMsg) {
                // The error message is reported with the same code, so the screen can tell which
                // of its requests failed.
                mView.showErrorMsg(errorMsg, code);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(code);
            }
        });
    }
}
