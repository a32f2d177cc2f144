/*
 * Assigns mails to recipients on the server, in two forms, and reports the outcome to a
 * MailDistributePostContract view. MailDistributePost sends a single mail id and recipient ctid in
 * a DistributePostBody. MailPublicMailDistPost sends lists of mail ids and recipient ctids, plus
 * an auto-distribute flag and an assignMark, in a PublicMailDistPostBody. Each method builds its
 * body, hands the request and a subscriber to toSubscribe, and gets its own success callback.
 * Loading, errors and stopping all use code 0.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.body.DistributePostBody;
import com.fm.mxemail.model.body.PublicMailDistPostBody;
import com.fm.mxemail.views.mail.contract.MailDistributePostContract;

import java.util.List;

/**
 * 作用：邮件分配
 */
public class MailDistributePostPresenter extends BasePresenter<MailDistributePostContract.View>
        implements MailDistributePostContract.Presenter {

    public MailDistributePostPresenter(MailDistributePostContract.View view) {
        super(view);
    }

    public MailDistributePostPresenter() {
    }

    @Override
    public void MailDistributePost(String mId, String recCtid, String content,
                                   boolean noticeFlag, String accessToken, String individualAccessToken) {
        // All six arguments, the tokens included, are wrapped into one DistributePostBody.
        toSubscribe(HttpManager.getApi().mailDistributePost(
                new DistributePostBody(mId, recCtid, content, noticeFlag, accessToken, individualAccessToken)),
                new AbstractHttpSubscriber() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("", 0);
                    }

                    @Override
                    protected void onHttpNext(Object loginResponse) {
                        if (loginResponse != null) {
                            // No response data reaches the view; a non-null response is the only
                            // success signal.
                            mView.MailDistributePostSuccess();
                        }
                    }

                    @Override
                    protected void onHttpError(String errorMsg) {
                        mView.showErrorMsg(errorMsg, 0);
                    }

                    @Override
                    protected void onHttpCompleted() {
                        mView.stopLoading(0);
                    }
                });
    }

    @Override
    public void MailPublicMailDistPost(List<Integer> mId, List<Integer> recCtids,
                                       String content, String ctid,
                                       boolean noticeFlag, boolean autoDist,
                                       String accessToken, String individualAccessToken, Integer assignMark) {
        // assignMark is a boxed Integer, so it can be null, and it goes into the body unchanged,
        // like the two id lists.
        toSubscribe(HttpManager.getApi().mailPublicMailDistPost(
                new PublicMailDistPostBody(mId,recCtids,content,ctid,noticeFlag,autoDist,accessToken,individualAccessToken,assignMark)),

                new AbstractHttpSubscriber() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("", 0);
                    }

                    @Override
                    protected void onHttpNext(Object loginResponse) {
                        if (loginResponse != null) {
                            // This separate success callback lets the view tell a bulk public
                            // assignment from a single one, even though both share the same
                            // loading and error codes.
                            mView.MailPublicMailDistPostSuccess();
                        }
                    }

                    @Override
                    protected void onHttpError(String errorMsg) {
                        mView.showErrorMsg(errorMsg, 0);
                    }

                    @Override
                    protected void onHttpCompleted() {
                        mView.stopLoading(0);
                    }
                });
    }
}
