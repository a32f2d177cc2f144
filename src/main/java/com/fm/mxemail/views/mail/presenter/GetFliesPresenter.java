/*
 * Presenter that loads one page of files in a folder and passes the parsed FliesResponse to its
 * view, with a loading indicator around the request and errors shown as messages.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.response.FliesResponse;
import com.fm.mxemail.views.mail.contract.GetFilesContract;

public class GetFliesPresenter extends BasePresenter<GetFilesContract.View> implements GetFilesContract.Presenter {
    public GetFliesPresenter() {
    }

    public GetFliesPresenter(GetFilesContract.View view) {
        super(view);
    }

    @Override
    public void GetFiles(int folderSource, String moduleCode, int folderId, String docType, String accessToken, String individualAccessToken, int pageNum, int pageSize) {
        // All eight parameters are forwarded in the order received, so folder source, module code,
        // folder id, document type, tokens and paging must match the API call's order.
        toSubscribe(HttpManager.getApi().getFiles(folderSource, moduleCode, folderId, docType, accessToken, individualAccessToken, pageNum, pageSize), new AbstractHttpSubscriber<FliesResponse>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(FliesResponse data) {
                // A null response never reaches GetFilessSuccess.
                if (data != null) {
                    mView.GetFilessSuccess(data);
                }
            }

            @Override
            protected void onHttpError(String err) {
                mView.showErrorMsg(err, 0);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(0);
            }
        });
    }
}
