/*
 * Sends a multipart file upload through the API's Uploadfiles2 call and reports how it goes to an
 * Uploadfile2Contract view. The seven request parts are passed straight through to the call. An
 * anonymous subscriber maps its start, result, error and completion hooks onto the view's loading,
 * success, error and stop-loading calls. The response body is dropped, so the view only learns
 * that the upload succeeded.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.views.mail.contract.Uploadfile2Contract;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Uploadfile2Presenter extends BasePresenter<Uploadfile2Contract.View> implements Uploadfile2Contract.Presenter {
    public Uploadfile2Presenter(Uploadfile2Contract.View mView) {
        super(mView);
    }

    public Uploadfile2Presenter() {
    }

    @Override
    public void Uploadfile(RequestBody request_api_key , RequestBody request_api_secret , RequestBody fileSource , RequestBody folderPath , MultipartBody.Part request_img_part , RequestBody request_attribute , RequestBody Authorization_individual ) {
        // Each view call below passes 0 as its second or only argument, the same value in all four
        // hooks.
        toSubscribe(HttpManager.getApi().Uploadfiles2(request_api_key,request_api_secret,fileSource,folderPath,request_img_part,request_attribute,Authorization_individual),new AbstractHttpSubscriber<Object>() {

            @Override
            protected void onHttpStart() {
                mView.showLoading("",0);
            }

            @Override
            protected void onHttpNext(Object data) {
                mView.UploadfileSuccess();
            }

            @Override
            protected void onHttpError(String msg) {
                mView.showErrorMsg(msg,0);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(0);
            }
        });
    }
}
