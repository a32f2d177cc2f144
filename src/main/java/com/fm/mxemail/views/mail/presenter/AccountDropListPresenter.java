/*
 * Presenter that fetches account drop-down data and the personnel list for its view. Each method
 * hands a request from HttpManager's API to toSubscribe, together with a subscriber whose
 * callbacks drive the view. The view shows loading on start, gets the payload on success, shows an
 * error message on failure, and stops loading on completion. Results reach the view only through
 * mView, so the view given to the constructor is the one that receives them.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.views.mail.contract.AccountDropListContract;

public class AccountDropListPresenter extends BasePresenter<AccountDropListContract.View> implements AccountDropListContract.Presenter {
    public AccountDropListPresenter() {
    }

    public AccountDropListPresenter(AccountDropListContract.View view) {
        super(view);
    }

    @Override
    public void AccountDropList(String funType, String accessToken) {
        // funType and accessToken are sent as given; nothing here checks them for null or empty.
        toSubscribe(HttpManager.getApi().getaccountDropList(funType, accessToken), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object data) {
                // A null payload is dropped, so the view gets no success callback for it.
                if (data != null) {
                    mView.AccountDropListSuccess(data);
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

    @Override
    public void GetPersonnels() {
        // Unlike AccountDropList, both tokens are read from App's config when this runs rather
        // than passed in, so they must already be set.
        toSubscribe(HttpManager.getApi().getGetPersonnels(App.getConfig().getComToken(), App.getConfig().getUserToken())
                , new AbstractHttpSubscriber() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("", 0);
                    }

                    @Override
                    protected void onHttpNext(Object data) {
                        if (data != null) {
                            mView.GetPersonnelsSuccess(data);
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
