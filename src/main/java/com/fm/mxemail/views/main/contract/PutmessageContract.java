/*
 * Pairs a request taking API credentials, an access token and two email addresses with a success
 * callback that carries no data.
 */
package com.fm.mxemail.views.main.contract;

import com.fm.mxemail.base.BaseView;

public interface PutmessageContract {
    interface View extends BaseView {
        void PutmessageSuccess();
    }

    interface Presenter {
        void Putmessage(String apiKey , String apiSecret , String accessToken , String myemail , String email );
    }
}
