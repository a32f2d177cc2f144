/*
 * The presenter request takes name, key and token; the success callback passes back the Object
 * result together with a key string.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

public interface GetMailAccountsContract {
    interface Presenter{
        void GettMailAccounts(String name, String key,String token);
    }
    interface View extends BaseView{
        void GettMailAccountsSuccess(Object result,String key);
    }
}
