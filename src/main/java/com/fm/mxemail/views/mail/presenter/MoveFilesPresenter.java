/*
 * Moves files through the API's moveFiles call in two ways that send the same MoveFliesBody.
 * MoveFiles drives the view fully: it shows and stops loading and hands a non-null result to the
 * view's MoveFiles callback. MoveFilesSpec sends the same request quietly, and only an error from
 * it reaches the view.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.MoveFliesBean;
import com.fm.mxemail.model.body.MoveFliesBody;
import com.fm.mxemail.views.mail.contract.MoveFilesContract;

import java.util.List;

public class MoveFilesPresenter extends BasePresenter<MoveFilesContract.View> implements MoveFilesContract.Presenter {

    public MoveFilesPresenter(MoveFilesContract.View view) {
        super(view);
    }

    public MoveFilesPresenter() {
    }

    @Override
    public void MoveFiles(List<MoveFliesBean>  files, String accessToken, String individualAccessToken) {
        // The subscriber is typed as Object, so the view gets the response untyped and has to
        // interpret it itself.
        toSubscribe(HttpManager.getApi().moveFiles(new MoveFliesBody(files, accessToken, individualAccessToken)), new AbstractHttpSubscriber<Object>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object loginResponse) {
                if (loginResponse != null) {
                    // The raw result object goes to the view's MoveFiles method, and null results
                    // are dropped.
                    mView.MoveFiles(loginResponse);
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

    /**
     * Moves files away without handing the answer to the view (a removed large attachment): the
     * caller has already taken the file off its list.
     */
    public void MoveFilesSpec(List<MoveFliesBean> files, String accessToken, String individualAccessToken) {
        toSubscribe(HttpManager.getApi().moveFiles(new MoveFliesBody(files, accessToken, individualAccessToken)), new AbstractHttpSubscriber<Object>() {
            // No loading indicator is shown here and none is stopped at completion, so this quiet
            // move never touches the view's loading state.
            @Override
            protected void onHttpStart() {
            }

            // The response is ignored even when it is non-null, so the caller never learns that
            // the move succeeded.
            @Override
            protected void onHttpNext(Object result) {
            }

            // Errors still reach the view, so a failed move is reported even though a successful
            // one is not.
            @Override
            protected void onHttpError(String msg) {
                mView.showErrorMsg(msg, 0);
            }

            @Override
            protected void onHttpCompleted() {
            }
        });
    }
}
