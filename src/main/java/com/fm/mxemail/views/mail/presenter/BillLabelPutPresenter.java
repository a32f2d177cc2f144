/*
 * Presenter that assigns a list of labels to a record by posting a BillLabelPutBody. BillLabelPut
 * and NewBillLabelPut build the same body and differ only in the endpoint, billLabelPut or
 * newBillLabelPut. Both report through the same view callbacks: loading on start, an error message
 * on failure, stop loading on completion, and BillLabelPutSuccess on a non-null reply.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.body.BillLabelPutBody;
import com.fm.mxemail.views.mail.contract.BillLabelPutContract;

import java.util.List;

public class BillLabelPutPresenter extends BasePresenter<BillLabelPutContract.View> implements BillLabelPutContract.Presenter {
    public BillLabelPutPresenter() {
    }

    public BillLabelPutPresenter(BillLabelPutContract.View view) {
        super(view);
    }

    @Override
    public void BillLabelPut(List<String> labelIds, String identFieldValue, String moduleCode, String accessToken, String individualAccessToken) {
        // The parameters are reordered for the body: labelIds comes first in the method but last
        // in the constructor, after moduleCode, identFieldValue and the two tokens.
        toSubscribe(HttpManager.getApi().billLabelPut(new BillLabelPutBody(moduleCode, identFieldValue, accessToken, individualAccessToken, labelIds)), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object data) {
                // Only whether a payload arrived matters; its content is not passed to the view.
                if (data != null) {
                    mView.BillLabelPutSuccess();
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
    public void NewBillLabelPut(List<String> labelIds, String identFieldValue, String moduleCode, String accessToken, String individualAccessToken) {
        // Keep this argument order in step with BillLabelPut so both endpoints get the same body.
        toSubscribe(HttpManager.getApi().newBillLabelPut(new BillLabelPutBody(moduleCode,identFieldValue,accessToken,individualAccessToken,labelIds)), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object data) {
                if (data != null) {
                    mView.BillLabelPutSuccess();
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
