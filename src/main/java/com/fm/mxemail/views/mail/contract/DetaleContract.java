/*
 * One presenter request takes token, account and id; the view adds a parameterless success
 * callback to BaseView.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

public interface DetaleContract {
    interface Presenter{
        void Detale(String token,String account,String id);
    }
    interface View extends BaseView{
        void DetaleSuccess();
    }
}
