/*
 * Searches mail contacts and mail accounts by keyword. SearchAccounts runs one search with no
 * paging. QureAccounts asks for a single page and chooses between two query endpoints by
 * mailStorageType. Both hand a non-null SearchAccountsResponse to separate success methods, so the
 * view can tell which search answered.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.response.SearchAccountsResponse;
import com.fm.mxemail.views.mail.contract.SearchAccountsContract;

public class SearchMailAccountsPresenter extends BasePresenter<SearchAccountsContract.View> implements SearchAccountsContract.Presenter {

    public SearchMailAccountsPresenter(SearchAccountsContract.View view) {
        super(view);
    }

    public SearchMailAccountsPresenter() {
    }

    @Override
    public void SearchAccounts(String keywords, String accessToken, String individualAccessToken) {
        toSubscribe(HttpManager.getApi().searchMailsContacts(keywords, accessToken, individualAccessToken), new AbstractHttpSubscriber<SearchAccountsResponse>() {
            @Override
            protected void onHttpStart() {
                // Loading is shown with 5 as the second argument, while most other presenters here
                // pass 0.
                mView.showLoading("", 5);
            }

            @Override
            protected void onHttpNext(SearchAccountsResponse loginResponse) {
                if (loginResponse != null) {
                    mView.SearchAccountsSuccess(loginResponse);
                }
            }

            @Override
            protected void onHttpError(String msg) {
                // The error reaches the view with 1, whereas QureAccounts reports its errors with
                // 0. The view therefore receives different values for failures of the two
                // searches.
                mView.showErrorMsg(msg, 1);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(0);
            }
        });
    }

    @Override
    public void QureAccounts(String keywords, int pageNum, int pageSize,int mailStorageType, String accessToken, String individualAccessToken) {
        // mailStorageType 0 uses searchMailsQuery, and any other value uses searchNewMailsQuery.
        // Either endpoint receives keywords, pageNum, pageSize and both tokens in the same order.
        // The page values are not checked here.
        toSubscribe(mailStorageType == 0 ? HttpManager.getApi().searchMailsQuery(keywords, pageNum, pageSize, accessToken, individualAccessToken):HttpManager.getApi().searchNewMailsQuery(keywords, pageNum, pageSize, accessToken, individualAccessToken), new AbstractHttpSubscriber<SearchAccountsResponse>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 5);
            }

            @Override
            protected void onHttpNext(SearchAccountsResponse loginResponse) {
                if (loginResponse != null) {
                    // Paged results go to QureAccountsSuccess, not SearchAccountsSuccess, even
                    // though both carry the same response type.
                    mView.QureAccountsSuccess(loginResponse);
                }
            }

            @Override
            protected void onHttpError(String msg) {
                mView.showErrorMsg(msg, 0);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(0);
            }
        });
    }
}
