/*
 * Loads tracking logs for a single mail from its id and the from and size values. The raw-typed
 * subscriber passes the untyped response straight to the view's TrackListSuccess. The view also
 * gets loading, error and completion calls.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.views.mail.contract.TrackListContract;

public class TrackListPresenter extends BasePresenter<TrackListContract.View> implements TrackListContract.Presenter {

    public TrackListPresenter(TrackListContract.View view) {
        super(view);
    }

    public TrackListPresenter() {
    }

    @Override
    public void TrackList(int mId, int from, int size, String accessToken, String individualAccessToken) {
        // The subscriber has no type argument, so onHttpNext receives a plain Object that the view
        // must cast or parse.
        toSubscribe(HttpManager.getApi().tracklogsGet(mId, from, size, accessToken, individualAccessToken), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object s) {
                // A null response is not forwarded, and the view gets no success call for it.
                if (s != null) {
                    mView.TrackListSuccess(s);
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
