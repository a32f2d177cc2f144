/*
 * A presenter request takes name, account, user name and token, and the view, extending BaseView,
 * receives a MailDetailsResponse on success.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.MailDetailsResponse;

public interface GetMailDetailsContract {
    interface Presenter{
        void GetMailDetails(String name, String account, String userName,String token);
    }
    interface View extends BaseView{
        void GetMailDetailsSuccess(MailDetailsResponse response);
    }
}
