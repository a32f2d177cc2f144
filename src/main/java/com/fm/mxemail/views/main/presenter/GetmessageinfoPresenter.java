/*
 * Requests one page of messages through the shared HTTP API and reports the result to the attached
 * view. The subscriber drives the view in a fixed order: loading is shown at start, the response
 * is handed over on success, an error message is shown on failure, and loading is stopped on
 * completion, all with tag 0.
 */
package com.fm.mxemail.views.main.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.response.MessageListResponse;
import com.fm.mxemail.views.main.contract.GetmessageinfoContract;

public class GetmessageinfoPresenter extends BasePresenter<GetmessageinfoContract.View> implements GetmessageinfoContract.Presenter {
    public GetmessageinfoPresenter() {

    }

    public GetmessageinfoPresenter(GetmessageinfoContract.View view) {
        super(view);
    }

    @Override
    public void Getmessageinfo(String type, String sortBy, String accessToken, String individualAccessToken, String order, int offset, int limit) {
        // All seven arguments pass to the API unchanged, so the caller works out paging through
        // offset and limit, along with the sort field and order.
        toSubscribe(HttpManager.getApi().getMessage(type, sortBy, accessToken, individualAccessToken, order, offset, limit), new  AbstractHttpSubscriber<MessageListResponse>(){
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(MessageListResponse loginResponse) {
                // A null body is ignored, so the view gets no success callback for it.
                if (loginResponse != null) {
                    mView.GetmessageinfoSuccess(loginResponse);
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
