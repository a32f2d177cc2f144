/*
 * Asks the server to mark mail as spam by building a MailsSpamSetPostBody from the eight arguments
 * and posting it through HttpManager's API. The subscriber given to toSubscribe drives the bound
 * view: it shows loading at start, reports success only for a non-null result, passes error text
 * on, and stops loading on completion.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.body.MailsSpamSetPostBody;
import com.fm.mxemail.views.mail.contract.MailsSpamSetPostContract;

public class MailsSpamSetPostPresenter extends BasePresenter<MailsSpamSetPostContract.View> implements MailsSpamSetPostContract.Presenter {

    public MailsSpamSetPostPresenter(MailsSpamSetPostContract.View view) {
        super(view);
    }

    /**
     * Takes no view, so this constructor does not supply the mView that the callbacks below use.
     */
    public MailsSpamSetPostPresenter() {
    }

    @Override
    public void MailsSpamSetPost(String accessToken, boolean blackListFlag, boolean moveAll, String fromAddress, String individualAccessToken, String mId, String mailAccount, String type) {
        toSubscribe(HttpManager.getApi().mailsSpamSetPost(new MailsSpamSetPostBody(accessToken, blackListFlag, moveAll, fromAddress, individualAccessToken, mId, mailAccount, type)), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object s) {
                // A null result skips the success call, and no data from the response ever reaches
                // the view.
                if (s != null) {
                    mView.MailsSpamSetPostSuccess();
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
