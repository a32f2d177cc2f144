/*
 * Adapts an RxJava subscriber into four abstract hooks and turns every failure into a message for
 * onHttpError. onStart runs the base start and then onHttpStart. onNext and onCompleted pass
 * straight through. onError chooses a message and code in this order: no connectivity, then
 * ApiException codes, then HTTP status, then socket timeout, then a generic failure. It then calls
 * onHttpCompleted, so that hook runs on both the success path and the error path.
 */
package com.fm.mxemail.https;

import com.fm.mxemail.app.App;
import com.fm.mxemail.config.Constant;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.NetUtil;
import com.fm.mxemail.utils.StringUtil;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * des:网络抽象对象
 */

public abstract class AbstractHttpSubscriber<T> extends Subscriber<T> {
    //默认的错误码
    private final int ERROR_DEFAULT = -1;
    //网络错误
    private final int ERROR_NETWORK = -4;
    //网络超时错误
    private final int ERROR_TIME_OUT = -5;
    //返回-2表示未登录
    private final int NO_LOGIN = -2;
    //服务器链接错误
    private final int SERVICE_ERROR = 500;
    private final int SERVICE_ERROR2 = 503;

    protected abstract void onHttpStart();

    protected abstract void onHttpCompleted();

    protected abstract void onHttpNext(T object);

    protected abstract void onHttpError(String errorMsg);

    @Override
    public void onStart() {
        super.onStart();
        onHttpStart();
    }

    @Override
    public void onCompleted() {
        onHttpCompleted();
    }

    @Override
    public void onNext(T t) {
        onHttpNext(t);
    }

    @Override
    public void onError(Throwable e) {
        LG.e("" + e.getMessage());
        // Connectivity is checked before the exception type, so an offline failure always reports
        // the network message with -4, whatever e is.
        if (!NetUtil.isConnected(App.getContext())) {
            onHttpError(HttpErrorMessage.NET_ERROR_MESSAGE, ERROR_NETWORK);
        } else {
            if (e instanceof ApiException) {
                ApiException e1 = (ApiException) e;
                // Code -2 reports the login message, then clears any sticky LogoutEvent and posts
                // a new one.
                if (e1.getCode() == NO_LOGIN) {
                    onHttpError(HttpErrorMessage.NET_LOGON_ERROR, e1.getCode());
                    EventBus.getDefault().removeStickyEvent(EventUtils.LogoutEvent.class);
                    EventBus.getDefault().post(new EventUtils.LogoutEvent(0));
                    LG.i("start login 100");
                } else if (e1.getCode() == 0) {
                    if (!StringUtil.isBlank(e1.getCodeStr())) {
                        onHttpError(e.getMessage(), e1.getCodeStr(), e1.getCode());
                    } else {
                        onHttpError(e.getMessage(), e1.getCode());
                    }
                } else {
                    onHttpError(e.getMessage(), e1.getCode());
                }
            } else if (e instanceof HttpException) {
                HttpException e1 = (HttpException) e;
                // Only 500 and 503 keep their status; any other HTTP status is reported as -1.
                if (e1.code() == SERVICE_ERROR)
                    onHttpError(Constant.LOADING_FAIL, SERVICE_ERROR);
                else if (e1.code() == SERVICE_ERROR2)
                    onHttpError(Constant.LOADING_FAIL, SERVICE_ERROR2);
                else
                    onHttpError(Constant.LOADING_FAIL, ERROR_DEFAULT);
            } else if (e instanceof SocketTimeoutException) { //链接超时
                onHttpError(HttpErrorMessage.NET_ERROR_TIME_OUT, ERROR_TIME_OUT);
            } else {
                // Every other exception is reported as a generic failure, and a
                // NullPointerException is not logged.
                if (!(e instanceof NullPointerException)) {
                    LG.i("接口返回数据格式，res:" + e.getMessage());
                }
                onHttpError(Constant.LOADING_FAIL, ERROR_DEFAULT);
            }
        }
        onHttpCompleted();
    }

    /**
     * Logs the code and passes only the message to the abstract hook; subclasses can override this
     * to use the code.
     */
    protected void onHttpError(String errorMsg, int errorCode) {
        LG.i("onHttpError" + errorCode);
        onHttpError(errorMsg);
    }

    /**
     * By default the code string is ignored and the call falls through to the two-argument
     * overload.
     */
    protected void onHttpError(String errorMsg, String errorCodeStr, int errorCode) {
        onHttpError(errorMsg, errorCode);

    }
}
