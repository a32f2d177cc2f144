/*
 * Two presenter requests, one paged with flag and enabled strings and one taking an email and a
 * boolean, both take token and othersize; the view has a single Object success callback.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

public interface LageListContract {
    interface Presenter{
        void LageList(String flag, String enabled,int page,String token,String othersize);
        void NewLageList(String email, boolean filname,String token,String othersize);
    }
    interface View extends BaseView{
        void LageListSuccess(Object result);
    }
}
