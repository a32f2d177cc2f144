/*
 * Sends the app's version code to the version endpoint and hands the response to the view. The
 * request body is built from the code, with the platform fixed to "android" and two empty strings.
 * Loading, error and stop all use tag 0.
 */
package com.fm.mxemail.views.main.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.body.VersionBody;
import com.fm.mxemail.model.response.VesionResponse;
import com.fm.mxemail.views.main.contract.VersionContract;

public class VersionPresenter extends BasePresenter<VersionContract.View> implements VersionContract.Presenter {

    public VersionPresenter() {

    }

    public VersionPresenter(VersionContract.View view) {
        super(view);
    }


    @Override
    public void Version(int code ,String SystemType, String accessToken, String individualAccessToken){
        // Only the code argument feeds the VersionBody, and the other three fields are fixed
        // literals, so every call sends the same platform and empty values.
        toSubscribe(HttpManager.getApi().getVersion(new VersionBody(code, "android", "", "")), new AbstractHttpSubscriber<VesionResponse>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(VesionResponse Response) {
                // The response is passed on without a null check, unlike the message-list
                // presenter.
                mView.VersionSuccess(Response);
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
