/*
 * Changes the state of the mails named by mIds through the API's setMail call, which four
 * overloads fill with different SetMailBody shapes. The first sends flags, a folder, a status and
 * a subject. The others send a reply flag, the noUse and repostSign pair, or a status with a cid.
 * Each overload takes an int code that is never sent but is handed back to the view in the
 * success, error and completion callbacks, so the view can tell the results of different
 * operations apart. Success carries no response data.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.body.SetMailBody;
import com.fm.mxemail.views.mail.contract.SetMailContract;

import java.util.List;

public class SetMailPresenter extends BasePresenter<SetMailContract.View> implements SetMailContract.Presenter {

    public SetMailPresenter(SetMailContract.View view) {
        super(view);
    }

    public SetMailPresenter() {
    }

    @Override
    public void SetMail(int code, String type, String stickyFlag, String folder, String accessToken, String status, String individualAccessToken, List<Integer> mIds, String subject) {
        // code is not part of the body. It is captured by the callbacks below, so the value given
        // here is the one the view receives.
        toSubscribe(HttpManager.getApi().setMail(new SetMailBody(type, stickyFlag, folder, accessToken, status, individualAccessToken, mIds, subject)), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object s) {
                if (s != null) {
                    // For example, a call with code 3 that succeeds gives SetMailSuccess(3) and
                    // then stopLoading(3). A failed one gives showErrorMsg(msg, 3).
                    mView.SetMailSuccess(code);
                }
            }

            @Override
            protected void onHttpError(String msg) {
                mView.showErrorMsg(msg, code);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(code);
            }
        });
    }

    /**
     * The body gets type, both tokens, replyFlag and mIds. None of the first overload's sticky,
     * folder, status or subject values are passed.
     */
    @Override
    public void SetMail(int code, String type, String accessToken, boolean replyFlag, String individualAccessToken, List<Integer> mIds) {
        toSubscribe(HttpManager.getApi().setMail(new SetMailBody(type, accessToken, replyFlag, individualAccessToken, mIds)), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", code);
            }

            @Override
            protected void onHttpNext(Object s) {
                if (s != null) {
                    mView.SetMailSuccess(code);
                }
            }

            @Override
            protected void onHttpError(String msg) {
                mView.showErrorMsg(msg, code);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(code);
            }
        });
    }

    /**
     * Both booleans, noUse and repostSign, go into the body in that order. Java picks this
     * overload over the replyFlag one because of the extra boolean argument.
     */
    @Override
    public void SetMail(int code, String type, String accessToken, boolean noUse, boolean repostSign, String individualAccessToken, List<Integer> mIds) {
        toSubscribe(HttpManager.getApi().setMail(new SetMailBody(type, accessToken, noUse, repostSign, individualAccessToken, mIds)), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", code);
            }

            @Override
            protected void onHttpNext(Object s) {
                if (s != null) {
                    mView.SetMailSuccess(code);
                }
            }

            @Override
            protected void onHttpError(String msg) {
                mView.showErrorMsg(msg, code);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(code);
            }
        });
    }

    /**
     * Sends the staue string and a cid along with type, tokens and ids. It is told apart from the
     * first overload by its seven parameters against that one's nine.
     */
    @Override
    public void SetMail(int code, String type, String staue, String accessToken, String individualAccessToken, List<Integer> mIds, String cid) {
        toSubscribe(HttpManager.getApi().setMail(new SetMailBody(type, staue, accessToken, individualAccessToken, mIds, cid)), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", code);
            }

            @Override
            protected void onHttpNext(Object s) {
                if (s != null) {
                    mView.SetMailSuccess(code);
                }
            }

            @Override
            protected void onHttpError(String msg) {
                mView.showErrorMsg(msg, code);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(code);
            }
        });
    }
}
