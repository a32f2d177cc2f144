/*
 * Declares two card-scan requests that take a base URL instead of a parameter map. The view gets
 * results through onSuccess and failures through showErrorMsg, both carrying the request code.
 */
package com.fm.mxemail.views.custom.contract;

import com.fm.mxemail.base.BaseView;

import java.util.Map;

public interface NewCardScanContract {
    interface Presenter {
        void startToNewCardScan(int code,String baseUrl);

        void startToCardScan(int code,String baseUrl);

    }

    interface View extends BaseView {
        void onSuccess(Object result, int code, Map<String, Object> params, Map<String, Object> maps);

        /**
         * Redeclares BaseView's error callback; failures arrive with the code of the request that
         * started them.
         */
        @Override
        void showErrorMsg(String msg,int code);
    }
}
