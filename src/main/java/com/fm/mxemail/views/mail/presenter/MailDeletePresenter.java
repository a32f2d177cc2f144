/*
 * Deletes a batch of mails by id and tells a MailDeleteContract view when the server accepts the
 * request. MailDelete wraps both tokens and the id list into one MailDeleteBody for mailDelete.
 * The subscriber maps its hooks to showLoading, MailDeleteSuccess, showErrorMsg and stopLoading,
 * each with code 0.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.body.MailDeleteBody;
import com.fm.mxemail.views.mail.contract.MailDeleteContract;

import java.util.List;

/**
 * 作用：邮件批量删除
 */
public class MailDeletePresenter extends BasePresenter<MailDeleteContract.View>
        implements MailDeleteContract.Presenter {

    public MailDeletePresenter(MailDeleteContract.View view) {
        super(view);
    }

    public MailDeletePresenter() {
    }

    @Override
    public void MailDelete(String accessToken, String individualAccessToken, List<Integer> mIds) {
        // The mIds list goes into the body as given; this presenter does not check it for null or
        // emptiness.
        toSubscribe(HttpManager.getApi().mailDelete(new MailDeleteBody(accessToken, individualAccessToken, mIds)),
                new AbstractHttpSubscriber() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("", 0);
                    }

                    @Override
                    protected void onHttpNext(Object o) {
                        if (o != null) {
                            // Success carries no data, and the response is used only to test for
                            // null.
                            mView.MailDeleteSuccess();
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
