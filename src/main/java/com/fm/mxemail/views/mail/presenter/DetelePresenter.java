/*
 * Presenter that sends a delete request by wrapping the job name and both tokens in a DeleteBody
 * for the messengerDelete endpoint. It reports to its view through loading, error and success
 * callbacks.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.body.DeleteBody;
import com.fm.mxemail.views.mail.contract.DetaleContract;

public class DetelePresenter extends BasePresenter<DetaleContract.View> implements DetaleContract.Presenter {
    public DetelePresenter() {
    }

    public DetelePresenter(DetaleContract.View view) {
        super(view);
    }

    @Override
    public void Detale(String jobName, String accessToken, String individualAccessToken) {
        toSubscribe(HttpManager.getApi().messengerDelete(new DeleteBody(jobName,accessToken,individualAccessToken)), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object data) {
                // Any non-null reply counts as success; its content is discarded, so the view
                // learns only that a reply arrived.
                if (data != null) {
                    mView.DetaleSuccess();
                }
            }

            @Override
            protected void onHttpError(String err) {
                mView.showErrorMsg(err, 0);
            }

            @Override
            protected void onHttpCompleted() {
                // Stops the indicator shown in onHttpStart.
                mView.stopLoading(0);
            }
        });
    }
}
