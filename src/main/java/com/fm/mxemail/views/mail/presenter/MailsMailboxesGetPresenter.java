/*
 * Requests the mailboxes data for a ctid and passes the raw result to a MailsMailboxesGetContract
 * view. Its one request method, BillLabelPut, sends mailsMailboxesGet with both tokens and the
 * ctid. Its subscriber calls showLoading, MailsMailboxesGeSuccess, showErrorMsg and stopLoading,
 * each with code 0.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.views.mail.contract.MailsMailboxesGetContract;

public class MailsMailboxesGetPresenter extends BasePresenter<MailsMailboxesGetContract.View>
        implements MailsMailboxesGetContract.Presenter {

    public MailsMailboxesGetPresenter(MailsMailboxesGetContract.View view) {
        super(view);
    }

    public MailsMailboxesGetPresenter() {
    }

    @Override
    public void BillLabelPut(String accessToken, Integer ctid, String individualAccessToken) {
        // ctid is a boxed Integer and is passed on as given, null included.
        toSubscribe(HttpManager.getApi().mailsMailboxesGet(accessToken,ctid,individualAccessToken),
                new AbstractHttpSubscriber() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("",0);
                    }

                    @Override
                    protected void onHttpNext(Object o) {
                        if (o != null) {
                            // The result stays an untyped Object, so the view has to interpret it.
                            mView.MailsMailboxesGeSuccess(o);
                        }
                    }

                    @Override
                    protected void onHttpError(String errorMsg) {
                        mView.showErrorMsg(errorMsg, 0);
                    }

                    @Override
                    protected void onHttpCompleted() {
                        mView.stopLoading(0);
                    }
                });
    }
}
