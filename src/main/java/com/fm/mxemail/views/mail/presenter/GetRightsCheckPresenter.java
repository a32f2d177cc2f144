/*
 * Asks the server whether an operation is permitted for a module and target ctid, and tells a
 * GetRightsCheckContract view when the answer comes back. The caller's code is passed unchanged to
 * every view call, so checks that are in flight at the same time can be told apart by it.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.views.mail.contract.GetRightsCheckContract;

public class GetRightsCheckPresenter extends BasePresenter<GetRightsCheckContract.View>
        implements GetRightsCheckContract.Presenter {


    public GetRightsCheckPresenter(GetRightsCheckContract.View view) {
        super(view);
    }

    public GetRightsCheckPresenter() {
    }

    @Override
    public void GetRightsCheck(final int code, String optCode, String moduleCode, String targetCtid, int mailStorageType, String accessToken, String individualAccessToken) {
        // A mailStorageType of 0 selects GetRightsCheck, and any other value, for example 1,
        // selects GetNewRightsCheck. Both receive the same five arguments.
        toSubscribe(mailStorageType==0?
                        HttpManager.getApi().GetRightsCheck(optCode,moduleCode,targetCtid,accessToken,individualAccessToken):
                        HttpManager.getApi().GetNewRightsCheck(optCode,moduleCode,targetCtid,accessToken,individualAccessToken),
                new AbstractHttpSubscriber() {
                    @Override
                    protected void onHttpStart() {
                        mView.showLoading("",code);
                    }

                    @Override
                    protected void onHttpNext(Object loginResponse) {
                        if (loginResponse != null) {
                            // Only the code goes back to the view, not the response body. Any
                            // non-null response triggers the success call, and a null one produces
                            // no view call at all.
                            mView.GetRightsCheckSuccess(code);
                        }
                    }

                    @Override
                    protected void onHttpError(String errorMsg) {
                        mView.showErrorMsg(errorMsg,code);
                    }

                    @Override
                    protected void onHttpCompleted() {
                        mView.stopLoading(code);
                    }
                });
    }
}
