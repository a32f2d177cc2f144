/*
 * Presenter that creates a label by posting an AddLabelPutBody built from its arguments. The two
 * methods differ only in the API endpoint they call, add or addNewLabel. Both show loading on
 * start, show errors on failure, stop loading on completion, and signal success with
 * AddLabelPutSuccess.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.body.AddLabelPutBody;
import com.fm.mxemail.views.mail.contract.AddLabelPutContract;

public class AddLabelPutPresenter extends BasePresenter<AddLabelPutContract.View> implements AddLabelPutContract.Presenter {
    public AddLabelPutPresenter() {
    }

    public AddLabelPutPresenter(AddLabelPutContract.View view) {
        super(view);
    }

    @Override
    public void AddLabelPut(String moduleCode, String labelName, String accessToken, String individualAccessToken, int color) {
        // The arguments go into the body in the order they arrive, so moduleCode, labelName, both
        // tokens and color must match the body constructor's order.
        toSubscribe(HttpManager.getApi().add(new AddLabelPutBody( moduleCode,  labelName,  accessToken,  individualAccessToken,  color)), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object data) {
                // The response content is ignored; only a non-null payload matters, and it
                // triggers a success signal that carries no data.
                if (data != null) {
                    mView.AddLabelPutSuccess();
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
    public void NewAddLabelPut(String moduleCode, String labelName, String accessToken, String individualAccessToken, int color) {
        // Same body as AddLabelPut but a different endpoint; both report through the same success
        // callback, so the view cannot tell which one finished.
        toSubscribe(HttpManager.getApi().addNewLabel(new AddLabelPutBody(moduleCode, labelName, accessToken, individualAccessToken, color)), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object data) {
                if (data != null) {
                    mView.AddLabelPutSuccess();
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
