/*
 * The presenter request takes a token, booleans named userName and name, and five further strings;
 * the view has a parameterless success callback.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

public interface MailsSpamSetPostContract {
    interface Presenter{
        void MailsSpamSetPost(String token, boolean userName, boolean name,String othersize,String sort,String keywords,String rys,String order);
    }
    interface View extends BaseView{
        void MailsSpamSetPostSuccess();
    }
}
