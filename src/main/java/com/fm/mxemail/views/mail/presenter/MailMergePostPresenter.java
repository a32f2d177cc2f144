/*
 * Sends a merge request for a mail to the server and tells a MailMergePostContract view when it
 * succeeds. MailMergePost packs the mail id, ctId and both tokens into a MergePostBody for
 * mailMergePost. The subscriber calls showLoading, MailMergePostSuccess, showErrorMsg and
 * stopLoading, each with code 0.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.body.MergePostBody;
import com.fm.mxemail.views.mail.contract.MailMergePostContract;

public class MailMergePostPresenter extends BasePresenter<MailMergePostContract.View>
        implements MailMergePostContract.Presenter {

    public MailMergePostPresenter(MailMergePostContract.View view) {
        super(view);
    }

    public MailMergePostPresenter() {
    }

    @Override
    public void MailMergePost(String mid, String accessToken, String ctId, String individualAccessToken) {
        // ctId is a String here, not the Integer ctid that MailListPresenter takes, and it goes
        // into the body in the same parameter order.
        toSubscribe(HttpManager.getApi().mailMergePost(new MergePostBody(mid, accessToken, ctId, individualAccessToken)),
                new AbstractHttpSubscriber() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("", 0);
                    }

                    @Override
                    protected void onHttpNext(Object loginResponse) {
                        if (loginResponse != null) {
                            // Success carries nothing back; the view learns only that a non-null
                            // response arrived.
                            mView.MailMergePostSuccess();
                        }
                    }

                    @Override
                    protected void onHttpError(String errorMsg) {
                        mView.showErrorMsg(errorMsg,0);
                    }

                    @Override
                    protected void onHttpCompleted() {
                        mView.stopLoading(0);
                    }
                });
    }
}
