/*
 * Presenter that loads one page of accounts and hands the raw result to its view, with a loading
 * indicator around the request and errors shown as messages.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.views.mail.contract.GetAccountsContract;

public class GetAccountsPresenter extends BasePresenter<GetAccountsContract.View> implements GetAccountsContract.Presenter {
    public GetAccountsPresenter() {
    }

    public GetAccountsPresenter(GetAccountsContract.View view) {
        super(view);
    }

    @Override
    public void GetAccounts(String type, String ctid, String accessToken, String individualAccessToken, int pageNum, int pageSize) {
        // pageNum and pageSize are passed through unchanged, so the caller chooses the page; the
        // subscriber is typed Object, so the view receives the payload without a specific response
        // type.
        toSubscribe(HttpManager.getApi().getAccounts(type, ctid, accessToken, individualAccessToken, pageNum, pageSize), new AbstractHttpSubscriber<Object>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object data) {
                // Null payloads are dropped before they reach the view.
                if (data != null) {
                    mView.GetAccountsSuccess(data);
                }
            }

            @Override
            protected void onHttpError(String err) {
                mView.showErrorMsg(err, 0);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(0);
            }
        });
    }
}
