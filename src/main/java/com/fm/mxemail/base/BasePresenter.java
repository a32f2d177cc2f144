package com.fm.mxemail.base;

import com.fm.mxemail.https.ApiException;
import com.fm.mxemail.model.BaseResponse;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the presenters: holds the view and runs requests off the main thread.
 */
public class BasePresenter<V> {
    protected V mView;

    public BasePresenter() {
    }

    public BasePresenter(V view) {
        mView = view;
    }

    public void init(V view) {
        mView = view;
    }

    /**
     * Runs the request on the io pool and hands the response's data to the subscriber on the main
     * thread. A response whose code is not success reaches onError as an ApiException.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected <T> void toSubscribe(Observable<? extends BaseResponse> observable, Subscriber<T> subscriber) {
        ((Observable<BaseResponse<T>>) observable).map(BasePresenter::<T>unwrap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    static <T> T unwrap(BaseResponse<T> response) {
        if (!response.isSuccess()) {
            throw new ApiException(response.getCodeInt(), response.getCode(), response.getMsg());
        }
        return response.getData();
    }
}
