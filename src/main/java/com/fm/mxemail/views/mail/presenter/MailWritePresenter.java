/*
 * Fetches data for composing a mail, and for switching the sending account, and gives it to a
 * MailWriteContract view. MailWrite calls the API's MailWrite with a template id, cid and mail
 * address. MailWSwitchAccountite calls the endpoint of the same name with an acquisition type,
 * mail account and ctid. Both receive a MailWriteResponse, so one response type backs two
 * different success callbacks, and both methods use code 0 for loading, errors and stopping.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.response.MailWriteResponse;
import com.fm.mxemail.views.mail.contract.MailWriteContract;

/**
 * 作用：写邮件
 */
public class MailWritePresenter extends BasePresenter<MailWriteContract.View>
        implements MailWriteContract.Presenter {

    public MailWritePresenter(MailWriteContract.View view) {
        super(view);
    }

    public MailWritePresenter() {
    }

    @Override
    public void MailWrite(int templateId, String cid, String mailAddress, String accessToken, String individualAccessToken) {
        // templateId is a primitive int, so the caller must always supply a number for it.
        toSubscribe(HttpManager.getApi().MailWrite(templateId,cid,mailAddress,accessToken,individualAccessToken),
                new AbstractHttpSubscriber<MailWriteResponse>() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("",0);
                    }

                    @Override
                    protected void onHttpNext(MailWriteResponse loginResponse) {
                        if (loginResponse != null) {
                            // Only non-null responses reach MailWriteSuccess, and the
                            // switch-account result goes to a different view method below.
                            mView.MailWriteSuccess(loginResponse);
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

    @Override
    public void MailWSwitchAccountite(String AcquisitionType, String mailAccount, String ctid, String accessToken, String individualAccessToken) {
        // This shares code 0 with MailWrite. If both run together, either request can start or
        // stop the view's loading indicator, and the view cannot tell which one did.
        toSubscribe(HttpManager.getApi().MailWSwitchAccountite(AcquisitionType,mailAccount,ctid,accessToken,individualAccessToken),
                new AbstractHttpSubscriber<MailWriteResponse>() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("",0);
                    }

                    @Override
                    protected void onHttpNext(MailWriteResponse loginResponse) {
                        if (loginResponse != null) {
                            mView.MailWSwitchAccountiteSuccess(loginResponse);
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
