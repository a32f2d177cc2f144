package com.fm.mxemail.views.whatsapp.contract;

import com.fm.mxemail.base.BaseView;

import java.util.Map;

/**
 * Declares a lookup taking a request code and a query map, answered through an onSuccess that
 * carries the code and maps back.
 */
public interface SessionCheckUserContract {
    interface View extends BaseView {
        void onSuccess(Object object, int code, Map<String, Object> query, Map<String, Object> body);
    }

    interface Presenter {
        void getSessionCardMsgUser(int code, Map<String, Object> query);
    }
}
