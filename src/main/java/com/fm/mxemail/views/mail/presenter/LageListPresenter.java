/*
 * Loads label lists for a LageListContract view through two request methods that share one success
 * callback. LageList picks the older or the newer label endpoint by mailStorageType. NewLageList
 * always calls getNewLageList and sends an allLabelFlag. Both send a non-null result to
 * LageListSuccess and use code 0 for loading, errors and stopping.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.views.mail.contract.LageListContract;

public class LageListPresenter extends BasePresenter<LageListContract.View> implements
        LageListContract.Presenter {

    public LageListPresenter(LageListContract.View view) {
        super(view);
    }

    public LageListPresenter() {
    }

    @Override
    public void LageList(String searchType, String moduleCode, int mailStorageType, String accessToken, String individualAccessToken) {
        // A mailStorageType of 0 calls get with the search type and module code, and every other
        // value calls getNewLabel with the same arguments.
        toSubscribe(mailStorageType == 0 ?
                        HttpManager.getApi().get(searchType, moduleCode, accessToken, individualAccessToken)
                        : HttpManager.getApi().getNewLabel(searchType, moduleCode, accessToken, individualAccessToken),
                new AbstractHttpSubscriber() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("", 0);
                    }

                    @Override
                    protected void onHttpNext(Object loginResponse) {
                        if (loginResponse != null) {
                            // The response is passed as an untyped Object, which leaves its
                            // parsing to the view.
                            mView.LageListSuccess(loginResponse);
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
    public void NewLageList(String moduleCode, boolean allLabelFlag, String accessToken, String individualAccessToken) {
        // Unlike LageList, this method takes no search type and no storage type, and it sends
        // allLabelFlag as given.
        toSubscribe(HttpManager.getApi().getNewLageList(moduleCode, allLabelFlag, accessToken, individualAccessToken),
                new AbstractHttpSubscriber() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("", 0);
                    }

                    @Override
                    protected void onHttpNext(Object loginResponse) {
                        if (loginResponse != null) {
                            // Both methods report to the same LageListSuccess. If both run at
                            // once, the view cannot tell from the callback which request a result
                            // came from.
                            mView.LageListSuccess(loginResponse);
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
