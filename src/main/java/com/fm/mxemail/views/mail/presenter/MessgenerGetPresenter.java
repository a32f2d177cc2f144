/*
 * Fetches messenger entries for one bill. The six arguments go to the API call one by one rather
 * than in a body object. A typed subscriber hands a non-null MessgenerGetResponse straight to the
 * view's MessengerGetSuccess, while the start, error and completion callbacks drive the view's
 * loading and error display.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.response.MessgenerGetResponse;
import com.fm.mxemail.views.mail.contract.MessengerGetContract;

public class MessgenerGetPresenter extends BasePresenter<MessengerGetContract.View> implements MessengerGetContract.Presenter {


    public MessgenerGetPresenter(MessengerGetContract.View view) {
        super(view);
    }

    public MessgenerGetPresenter() {
    }

    @Override
    public void MessengerGet(String type, String moduleCode, Integer billId, String status, String accessToken, String individualAccessToken) {
        // The subscriber is typed with MessgenerGetResponse, so onHttpNext gets the parsed
        // response and not a raw Object.
        toSubscribe(HttpManager.getApi().messengerGet(type, moduleCode, billId, status, accessToken, individualAccessToken), new AbstractHttpSubscriber<MessgenerGetResponse>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(MessgenerGetResponse loginResponse) {
                // A null response is dropped without a call to the view. Only non-null responses
                // reach MessengerGetSuccess.
                if (loginResponse != null) {
                    mView.MessengerGetSuccess(loginResponse);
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
