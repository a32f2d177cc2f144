/*
 * Fetches one mail's details by id and type through getMailCurrent and passes the
 * MailDetailsResponse to a GetMailDetailsContract view. The request and its subscriber go to the
 * inherited toSubscribe. The hooks show loading, forward a non-null result, report errors and stop
 * loading, all under code 0.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.views.mail.contract.GetMailDetailsContract;

/**
 * 作用：获取单个邮件明细数据
 */
public class GetMailDetailsPresenter extends BasePresenter<GetMailDetailsContract.View>
        implements GetMailDetailsContract.Presenter {

    public GetMailDetailsPresenter(GetMailDetailsContract.View view) {
        super(view);
    }

    /**
     * Builds the presenter with no view passed in. Every callback calls methods on mView, so a
     * view has to be in place by the time those callbacks fire.
     */
    public GetMailDetailsPresenter() {
    }

    @Override
    public void GetMailDetails(String mId,String type,String accessToken,String individualAccessToken) {
        toSubscribe(HttpManager.getApi().getMailCurrent(mId,type,accessToken,individualAccessToken),
                new AbstractHttpSubscriber<MailDetailsResponse>() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("",0);
                    }

                    @Override
                    protected void onHttpNext(MailDetailsResponse loginResponse) {
                        if (loginResponse != null) {
                            mView.GetMailDetailsSuccess(loginResponse);
                        }
                    }

                    @Override
                    protected void onHttpError(String errorMsg) {
                        mView.showErrorMsg(errorMsg,0);
                    }

                    @Override
                    protected void onHttpCompleted() {
                        // Code 0 matches the showLoading call in onHttpStart, so the same
                        // indicator is both started and stopped.
                        mView.stopLoading(0);
                    }
                });
    }
}
