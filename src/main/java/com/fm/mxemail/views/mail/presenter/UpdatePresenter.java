/*
 * Sends an update that names a module code, a comment id and an identifying field value, wrapped
 * together with both tokens in an UpdataBody. The view is shown loading, told of success with no
 * data when the result is non-null, given any error text, and has loading stopped on completion.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.body.UpdataBody;
import com.fm.mxemail.views.mail.contract.UpdateContract;

public class UpdatePresenter extends BasePresenter<UpdateContract.View> implements UpdateContract.Presenter {

    public UpdatePresenter(UpdateContract.View view) {
        super(view);
    }

    public UpdatePresenter() {
    }

    @Override
    public void Update(String moduleCode, Integer commentId, Integer identFieldValue, String accessToken, String individualAccessToken) {
        // commentId and identFieldValue are boxed Integers, so null can be passed through, and
        // nothing here checks for it.
        toSubscribe(HttpManager.getApi().update(new UpdataBody( moduleCode,  commentId,  identFieldValue, accessToken, individualAccessToken)), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object s) {
                if (s != null) {
                    mView.UpdateSuccess();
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
