/*
 * Submits a composed mail to one of two save endpoints. PostMail first builds an OperateInfo that
 * describes the client: app version, device name and a visitor id. It then wraps that with the
 * mail data in a PostBody and chooses the endpoint by mailStorageType. The chosen observable is
 * subscribed with a PostMailResponse-typed subscriber that shows loading, hands a non-null
 * response to the view's PostMail, reports errors and stops loading.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.BaseResponse;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.PostMailResponse;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.views.mail.contract.PostMailContract;

import rx.Observable;

public class PostMailPresenter extends BasePresenter<PostMailContract.View> implements PostMailContract.Presenter {

    public PostMailPresenter(PostMailContract.View view) {
        super(view);
    }

    public PostMailPresenter() {
    }

    @Override
    public void PostMail(PostBody.SendMailInfoBean sendMailInfo, String originMid, String sourceMid, String originMsgId, String action, int type, boolean realTime, String sendType, String deliverDate, Integer ownerCtId, String accessToken, String individualAccessToken, int mailStorageType) {
        PostBody.OperateInfo mOperateInfo = new PostBody.OperateInfo();
        // The version string is "Android_" followed by whatever Util.getAppVersion returns for the
        // application context.
        mOperateInfo.setAppVersion("Android_" + Util.getAppVersion(App.getContext()));
        // Falls back to the literal "Android" when getDeviceName returns null. The method is
        // called twice: once for the test and once for the value.
        mOperateInfo.setDeviceType(Util.getDeviceName() == null ? "Android" : Util.getDeviceName());
        // Uses the Android id and falls back to Util.getGeneratedUUID only when that id is null.
        // The id lookup runs again to produce the value.
        mOperateInfo.setVisitorId(Util.getAndroidId(App.getContext()) == null ? Util.getGeneratedUUID(App.getContext()) : Util.getAndroidId(App.getContext()));
        Observable<BaseResponse<PostMailResponse>> observable = null;
        // mailStorageType 0 selects mailssavePost, and any other value, such as 1 or -1, selects
        // newMailSavePost. Both branches get an identical PostBody and the same two trailing
        // strings.
        if(mailStorageType == 0
                ){
            observable = HttpManager.getApi().mailssavePost(new PostBody(sendMailInfo, originMid, sourceMid, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, accessToken, individualAccessToken,mOperateInfo),"Android","MX");
        }else{
            observable = HttpManager.getApi().newMailSavePost(new PostBody(sendMailInfo, originMid, sourceMid, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, accessToken, individualAccessToken,mOperateInfo),"Android","MX");
        }
        toSubscribe(observable, new AbstractHttpSubscriber<PostMailResponse>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(PostMailResponse loginResponse) {
                if (loginResponse != null) {
                    mView.PostMail(loginResponse);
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
