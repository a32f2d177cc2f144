/*
 * Presenter that fetches the delivery status of a send task and forwards the parsed
 * CheckMailssResponse to its view. Unlike the other presenters here, it shows no loading
 * indicator. Its start and completion callbacks do nothing, so only results and errors reach the
 * view.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.response.CheckMailssResponse;
import com.fm.mxemail.views.mail.contract.GetDeliveryStatusContract;

public class GetDeliveryStatusPresenter extends BasePresenter<GetDeliveryStatusContract.View> implements GetDeliveryStatusContract.Presenter {
    public GetDeliveryStatusPresenter() {
    }

    public GetDeliveryStatusPresenter(GetDeliveryStatusContract.View view) {
        super(view);
    }

    @Override
    public void GetDeliveryStatus(String type, int taskid, String accessToken, String individualAccessToken) {
        toSubscribe(HttpManager.getApi().getDeliveryStatus(type, taskid, accessToken, individualAccessToken), new AbstractHttpSubscriber<CheckMailssResponse>() {
            @Override
            protected void onHttpNext(CheckMailssResponse data) {
                if (data != null) {
                    // A null response is dropped, leaving the view with no callback for that
                    // reply.
                    mView.GetDeliveryStatusSuccess(data);
                }
            }

            @Override
            protected void onHttpError(String err) {
                mView.showErrorMsg(err,0);
            }

            // Left empty to match onHttpStart, which shows nothing; a stopLoading call here would
            // have no matching showLoading.
            @Override
            protected void onHttpCompleted() {

            }

            @Override
            protected void onHttpStart() {

            }
        });
    }
}
