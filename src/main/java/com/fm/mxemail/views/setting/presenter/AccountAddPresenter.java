/*
 * Sends one account-add request, built as an AccountAddBody from the four arguments, and routes
 * the HTTP lifecycle to the view. Loading is shown at start, a non-null result goes to
 * AccountAddSuccess, an error message goes to showErrorMsg, and loading stops on completion; every
 * view call uses code 0.
 */
package com.fm.mxemail.views.setting.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.body.AccountAddBody;
import com.fm.mxemail.views.setting.contract.AccountAddContract;

public class AccountAddPresenter extends BasePresenter<AccountAddContract.View> implements AccountAddContract.Presenter {

    public AccountAddPresenter(AccountAddContract.View view) {
        super(view);
    }

    public AccountAddPresenter() {

    }

    @Override
    public void AccountAdd(String mailAddress, String recPassword, String accessToken, String individualAccessToken) {
            toSubscribe(HttpManager.getApi().accountAdd(new AccountAddBody(mailAddress,recPassword,accessToken,individualAccessToken)), new AbstractHttpSubscriber<Object>

                    () {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object objLogin) {
                // A null result is dropped without a callback, so the view sees only the loading
                // start and stop.
                if (objLogin != null) {
                    mView.AccountAddSuccess(objLogin);
                }
            }

            @Override
            protected void onHttpError(String message) {
                mView.showErrorMsg(message, 0);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(0);
            }
        });
    }

}
