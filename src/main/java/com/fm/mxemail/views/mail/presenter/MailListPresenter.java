/*
 * Requests one page of mails for a mailbox and hands the MaillistResponse to a MailListContract
 * view. MailList forwards the box id, target, type, the boxed ctid and custId, the paging values
 * from and size, the mail account and both tokens to maillist. The subscriber then drives
 * showLoading, MailListSuccess, showErrorMsg and stopLoading, each with code 0.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.response.MaillistResponse;
import com.fm.mxemail.views.mail.contract.MailListContract;

/**
 * 作用：获取邮件list
 */
public class MailListPresenter extends BasePresenter<MailListContract.View> implements MailListContract.Presenter {

    public MailListPresenter(MailListContract.View view) {
        super(view);
    }

    public MailListPresenter() {
    }


    @Override
    public void MailList(String boxId, String target, String type, Integer ctid, Integer custId, int from, int size, String mailAccount, String accessToken, String individualAccessToken) {
        // from and size are passed straight through with no bounds check, and ctid and custId are
        // boxed Integers that can be null.
        toSubscribe(HttpManager.getApi().maillist(boxId, target, type, ctid, custId, from, size, mailAccount, accessToken, individualAccessToken),
                new AbstractHttpSubscriber<MaillistResponse>() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("", 0);
                    }

                    @Override
                    protected void onHttpNext(MaillistResponse loginResponse) {
                        if (loginResponse != null) {
                            // A null page triggers no view call at all.
                            mView.MailListSuccess(loginResponse);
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
