/*
 * Marks one message as read on the server through the shared HTTP API and tells the view when the
 * call succeeds. The request always carries "mobile" and "read" with the message id and both
 * tokens. Loading, error and stop all use tag 0.
 */
package com.fm.mxemail.views.main.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.views.main.contract.PutmessageContract;

public class PutMessagePresenter  extends BasePresenter<PutmessageContract.View> implements PutmessageContract.Presenter {
    public PutMessagePresenter() {

    }

    public PutMessagePresenter(PutmessageContract.View view) {
        super(view);
    }

    @Override
    public void Putmessage(String MessageId, String SourceId, String type, String accessToken, String individualAccessToken){
        // Because these two values are fixed here, every call from this presenter sends the same
        // "mobile" and "read" values for the given message.
        toSubscribe(HttpManager.getApi().Putmessage(MessageId ,"mobile", "read", accessToken, individualAccessToken), new  AbstractHttpSubscriber<Object>(){
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object loginResponse) {

                // The response body is not inspected; any delivered value, null included, counts
                // as success.
                mView.PutmessageSuccess();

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
