/*
 * Sends a put request that carries a type, a target folder and mail ids, and tells a
 * MailMoveContract view when it succeeds. MailMove bundles these with both tokens into one
 * MailPutBody for mailPut. The subscriber reports loading, success, errors and completion to the
 * view, each with code 0.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.body.MailPutBody;
import com.fm.mxemail.views.mail.contract.MailMoveContract;

import java.util.List;

public class MailMovePresenter extends BasePresenter<MailMoveContract.View>
        implements MailMoveContract.Presenter {

    public MailMovePresenter(MailMoveContract.View view) {
        super(view);
    }

    public MailMovePresenter() {
    }

    @Override
    public void MailMove(String type, Integer folder, String accessToken, String individualAccessToken, List<Integer> mIds) {
        // folder is a boxed Integer, so null is accepted here and goes into the body unchanged, as
        // does the mIds list.
        toSubscribe(HttpManager.getApi().mailPut(new MailPutBody(type, folder, accessToken, individualAccessToken, mIds)),
                new AbstractHttpSubscriber() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("", 0);
                    }

                    @Override
                    protected void onHttpNext(Object loginResponse) {
                        if (loginResponse != null) {
                            // No result data is forwarded to the view.
                            mView.MailMoveSuccess();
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
