/*
 * Uploads a list of multipart file parts through HttpManager's API and reports each stage to the
 * view with the caller's code. The view is shown a loading state at the start, the raw response
 * goes to onSuccess, an error message goes to showErrorMsg, and loading is stopped when the
 * request completes.
 */
package com.fm.mxemail.views.assistant.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.views.assistant.contract.AssistantUploadFileContract;

import java.util.List;

import okhttp3.MultipartBody;

public class AssistantUploadFilePresenter extends BasePresenter<AssistantUploadFileContract.View> implements AssistantUploadFileContract.Presenter {
    public AssistantUploadFilePresenter(AssistantUploadFileContract.View mView) {
        super(mView);
    }

    public AssistantUploadFilePresenter() {
    }

    @Override
    public void UploadFile(List<MultipartBody.Part> params, int code) {
        toSubscribe(HttpManager.getApi().AssistantUploadFiles(params), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                // Loading id 0 matches stopLoading(0) in onHttpCompleted.
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object response) {
                // The response is passed untyped; the two extra onSuccess arguments are unused
                // here and given as null.
                mView.onSuccess(response, code, null, null);
            }

            @Override
            protected void onHttpError(String msg) {
                mView.showErrorMsg(msg, code);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(0);
            }
        });
    }
}
