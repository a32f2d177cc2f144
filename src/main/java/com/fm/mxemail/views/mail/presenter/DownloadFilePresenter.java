/*
 * Presenter that requests a file download and forwards the typed DownFlieResponse to its view. The
 * id, type and both tokens go straight to the API call. Loading is shown on start and stopped on
 * completion, and errors are shown as messages.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.response.DownFlieResponse;
import com.fm.mxemail.views.mail.contract.DownloadFileContract;

public class DownloadFilePresenter extends BasePresenter<DownloadFileContract.View> implements DownloadFileContract.Presenter {
    public DownloadFilePresenter() {
    }

    public DownloadFilePresenter(DownloadFileContract.View view) {
        super(view);
    }

    @Override
    public void DownloadFile(String mId, String type, String accessToken, String individualAccessToken) {
        // Typing the subscriber with DownFlieResponse lets onHttpNext pass the parsed response to
        // the view without a cast.
        toSubscribe(HttpManager.getApi().downloadFile(mId, type, accessToken, individualAccessToken), new AbstractHttpSubscriber<DownFlieResponse>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(DownFlieResponse data) {
                // A null response is skipped, so DownloadFileSuccess is never called with null.
                if (data != null) {
                    mView.DownloadFileSuccess(data);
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
