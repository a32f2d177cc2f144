/*
 * Two presenter requests, one taking three strings and one a paged query with a string page, int
 * size, account type and status, plus blurry and form address, have separate view callbacks that
 * both receive a SearchAccountsResponse.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.SearchAccountsResponse;

public interface SearchAccountsContract {
    interface Presenter{
        void SearchAccounts(String email, String userName, String start);
        void QureAccounts(String page, int size, int accountType, int status, String blurry, String formAddress);
    }
    interface View extends BaseView{
        void QureAccountsSuccess(SearchAccountsResponse response);
        void SearchAccountsSuccess(SearchAccountsResponse response);
    }
}
