/*
 * Two presenter requests, one taking an int inbox status with token, sort, start and end and one
 * taking five strings, sit beside a view that declares two success callbacks, both receiving a
 * MailWriteResponse.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.MailWriteResponse;

public interface MailWriteContract {
    interface Presenter{
        void MailWrite(int inboxStatus, String token, String sort,String start,String end);
        void MailWSwitchAccountite(String name, String folder, String tabStatus,String othersize,String userName);
    }
    interface View extends BaseView{
        void MailWriteSuccess(MailWriteResponse response);
        void MailWSwitchAccountiteSuccess(MailWriteResponse response);
    }
}
