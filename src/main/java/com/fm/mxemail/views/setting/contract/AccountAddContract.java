/*
 * Declares the view callback and the presenter request for adding a mail account from an address,
 * a password and two tokens.
 */
package com.fm.mxemail.views.setting.contract;

import com.fm.mxemail.base.BaseView;

public interface AccountAddContract {
    interface View extends BaseView {
        void AccountAddSuccess(Object obj);
    }

    interface Presenter {
        void AccountAdd(String mailAddress, String recPassword, String accessToken, String individualAccessToken);
    }
}
