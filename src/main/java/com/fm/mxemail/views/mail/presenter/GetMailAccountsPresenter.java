/*
 * Fetches the mail accounts for a given type from the server and reports back to a
 * GetMailAccountsContract view. GettMailAccounts builds the getMailsContacts request from the type
 * and both access tokens, then hands it to the inherited toSubscribe together with a subscriber.
 * That subscriber's hooks drive the view's loading, success and error calls.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.views.mail.contract.GetMailAccountsContract;

/**
 * 作用：获取邮箱地址
 */
public class GetMailAccountsPresenter extends BasePresenter<GetMailAccountsContract.View>
        implements GetMailAccountsContract.Presenter {

    public GetMailAccountsPresenter(GetMailAccountsContract.View view) {
        super(view);
    }

    public GetMailAccountsPresenter() {}

    @Override
    public void GettMailAccounts(String type, String accessToken, String individualAccessToken) {
        toSubscribe(HttpManager.getApi().getMailsContacts(type,accessToken,individualAccessToken),
                new AbstractHttpSubscriber<Object>() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("",0);
                    }

                    @Override
                    protected void onHttpNext(Object loginResponse) {
                        if (loginResponse != null) {
                            // The request's type is passed back with the result, so a view that
                            // asks for several types can tell the replies apart. A null result
                            // reaches no view method at all.
                            mView.GettMailAccountsSuccess(loginResponse,type);
                        }
                    }

                    @Override
                    protected void onHttpError(String errorMsg) {
                        // Errors are reported with code 100, while the loading and stop calls use
                        // 0, so a view that keys on the code sees this failure under a different
                        // code.
                        mView.showErrorMsg(errorMsg,100);
                    }

                    @Override
                    protected void onHttpCompleted() {
                        mView.stopLoading(0);
                    }
                });
    }
}
