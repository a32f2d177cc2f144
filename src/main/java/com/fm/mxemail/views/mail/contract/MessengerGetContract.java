/*
 * The presenter request takes token, start, a boxed Integer unread, remark, end and name; the view
 * receives a MessgenerGetResponse on success.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.MessgenerGetResponse;

public interface MessengerGetContract {
    interface Presenter {
        void MessengerGet(String token, String start, Integer unread, String remark, String end, String name);
    }

    interface View extends BaseView {
        void MessengerGetSuccess(MessgenerGetResponse response);
    }
}
