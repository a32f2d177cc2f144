/*
 * Sends a multipart file upload through the API's Uploadfiles3 call and forwards the outcome to an
 * UploadfileContract view. The subscriber shows loading on start, passes the result to the view,
 * reports errors as text and stops loading on completion, passing 0 in each loading and error
 * call.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.views.mail.contract.UploadfileContract;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadfilePresenter extends BasePresenter<UploadfileContract.View> implements UploadfileContract.Presenter {
    public UploadfilePresenter(UploadfileContract.View mView) {
        super(mView);
    }

    public UploadfilePresenter() {
    }

    @Override
    public void Uploadfile(RequestBody request_api_key , RequestBody request_api_secret , RequestBody fileSource , RequestBody folderPath , MultipartBody.Part request_img_part , RequestBody request_attribute , RequestBody Authorization_individual ) {
        toSubscribe(HttpManager.getApi().Uploadfiles3(request_api_key,request_api_secret,fileSource,folderPath,request_img_part,request_attribute,Authorization_individual),new AbstractHttpSubscriber<Object>() {

            @Override
            protected void onHttpStart() {
                mView.showLoading("",0);
            }

            @Override
            protected void onHttpNext(Object data) {
                // The response arrives typed only as Object, so the view has to cast or inspect
                // it; nothing here checks its shape.
                mView.UploadfileSuccess(data);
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
