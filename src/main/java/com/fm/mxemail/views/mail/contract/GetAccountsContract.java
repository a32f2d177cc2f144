/*
 * A paged presenter request takes token, key, sort and othersize strings; the view receives an
 * untyped Object result.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

public interface GetAccountsContract {
    interface Presenter{
        void GetAccounts(String token, String key, String sort, String othersize,int page, int pageSize);
    }
    interface View extends BaseView{
        void GetAccountsSuccess(Object result);
    }
}
