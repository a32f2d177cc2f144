package com.fm.mxemail.base;

import java.util.Map;

/**
 * The contract of DefaultPresenter: a request's result comes back with its code and the body and
 * query it was sent with.
 */
public interface DefaultContract {
    interface View extends BaseView {
        void onSuccess(Object response, int code, Map<String, Object> body, Map<String, Object> query);
    }
}
