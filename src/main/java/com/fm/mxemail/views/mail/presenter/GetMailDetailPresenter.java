/*
 * Loads the editor data of one mail and delivers it as a MailDetailResponse to a
 * GetMaildetailContract view. The request is keyed by mail id, type, template id, target ctid and
 * cid, plus both access tokens. GetMaildetail passes the getMailEditors request and a typed
 * subscriber to toSubscribe. The subscriber's start, next, error and completed hooks call
 * showLoading, GetMailDetailSuccess, showErrorMsg and stopLoading, each with code 0.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.response.MailDetailResponse;
import com.fm.mxemail.views.mail.contract.GetMaildetailContract;

/**
 * 作用：获取邮件明细数据
 */
public class GetMailDetailPresenter extends BasePresenter<GetMaildetailContract.View>
        implements GetMaildetailContract.Presenter {

    public GetMailDetailPresenter(GetMaildetailContract.View view) {
        super(view);
    }

    public GetMailDetailPresenter() {
    }

    @Override
    public void GetMaildetail(String mId, String type, int templateId,
                              int targetCtid,String cid,String accessToken,String individualAccessToken) {
        toSubscribe(HttpManager.getApi().getMailEditors(mId,type,templateId,targetCtid,cid,accessToken,individualAccessToken),
                new AbstractHttpSubscriber<MailDetailResponse>() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("",0);
                    }

                    @Override
                    protected void onHttpNext(MailDetailResponse loginResponse) {
                        // A null response is dropped without any view call, so the view gets
                        // neither data nor an error for it.
                        if (loginResponse != null) {
                            mView.GetMailDetailSuccess(loginResponse);
                        }
                    }

                    @Override
                    protected void onHttpError(String errorMsg) {
                        mView.showErrorMsg(errorMsg,0);
                    }

                    @Override
                    protected void onHttpCompleted() {
                        mView.stopLoading(0);
                    }
                });
    }
}
