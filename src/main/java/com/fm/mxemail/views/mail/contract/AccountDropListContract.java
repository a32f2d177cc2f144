/*
 * Declares two presenter requests, one taking a token and account and one taking no arguments, and
 * a view extending BaseView with two success callbacks, each receiving an untyped Object.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

public interface AccountDropListContract {
    interface Presenter{
        void AccountDropList(String token,String account);
        void GetPersonnels();
    }
    interface View extends BaseView{
        void GetPersonnelsSuccess(Object result);
        void AccountDropListSuccess(Object result);
    }
}
