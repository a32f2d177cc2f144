/*
 * Applies one bulk change to several mails at once, sending the type, both tokens and the mIds
 * list in a ManyMaillistPutBody. The view gets a loading call at start, a data-free success call
 * when the server returns a non-null result, the error text on failure, and a stop-loading call on
 * completion.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.body.ManyMaillistPutBody;
import com.fm.mxemail.views.mail.contract.ManyMaillistPutContract;

import java.util.List;

public class ManyMaillistPutPresenter extends BasePresenter<ManyMaillistPutContract.View> implements ManyMaillistPutContract.Presenter {

    public ManyMaillistPutPresenter(ManyMaillistPutContract.View view) {
        super(view);
    }

    public ManyMaillistPutPresenter() {
    }

    @Override
    public void ManyMaillistPut(String type, String accessToken, String individualAccessToken, List<Integer> mIds) {
        // mIds is handed on without any check for null or an empty list.
        toSubscribe(HttpManager.getApi().ManyMaillistPut(new ManyMaillistPutBody(type, accessToken, individualAccessToken, mIds)), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object s) {
                // Only a non-null result triggers ManyMaillistPutSuccess, which carries no data
                // back to the view.
                if (s != null) {
                    mView.ManyMaillistPutSuccess();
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
