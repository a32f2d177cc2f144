/*
 * Presenter that searches records page by page and passes the parsed ClientssResponse to its view,
 * showing loading around the request and errors as messages.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.response.ClientssResponse;
import com.fm.mxemail.views.mail.contract.GetClientsContract;

public class GetClientsPresenter extends BasePresenter<GetClientsContract.View> implements GetClientsContract.Presenter {
    public GetClientsPresenter() {
    }

    public GetClientsPresenter(GetClientsContract.View view) {
        super(view);
    }

    @Override
    public void GetClients(String moduleCode, String sort, String searchType, String accessToken, String individualAccessToken, String keywords, int pageNum, int pageSize) {
        // The request goes to the getDocument endpoint; module, sort order, search type, tokens,
        // keywords and paging are forwarded in the order given.
        toSubscribe(HttpManager.getApi().getDocument(moduleCode, sort, searchType, accessToken, individualAccessToken, keywords, pageNum, pageSize), new AbstractHttpSubscriber<ClientssResponse>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(ClientssResponse data) {
                // A null response never reaches GetClientsSuccess, so the view is not told about
                // that reply.
                if (data != null) {
                    mView.GetClientsSuccess(data);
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
