/*
 * Posts a messenger message by packing twelve arguments into a MessengerPostBody and sending it
 * through the API. Among them are a BodyBean payload, a delivery time, a targets string and
 * several module and app codes. The view is told when the request starts, when it succeeds (with
 * no data), any error text, and when it completes.
 */
package com.fm.mxemail.views.mail.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.BodyBean;
import com.fm.mxemail.model.body.MessengerPostBody;
import com.fm.mxemail.views.mail.contract.MessengerPostContract;

public class MessgenerPostPresenter  extends BasePresenter<MessengerPostContract.View> implements MessengerPostContract.Presenter {

    public MessgenerPostPresenter(MessengerPostContract.View view) {
        super(view);
    }

    public MessgenerPostPresenter() {
    }

    @Override
    public void MessengerPost(String moduleCode, BodyBean body, String deliveryTime, Integer billId, String accessToken, String sourceId, String targets, String individualAccessToken, String formModuleCode, String fromAppCode, String iType, String msgSubType) {
        // The arguments go to MessengerPostBody by position, and ten of them are Strings.
        // Reordering them here would still compile but would put values into the wrong fields.
        toSubscribe(HttpManager.getApi().messengerPost(new MessengerPostBody( moduleCode,  body,  deliveryTime,  billId,  accessToken,  sourceId,  targets,  individualAccessToken,  formModuleCode,  fromAppCode,  iType,  msgSubType)), new AbstractHttpSubscriber() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object s) {
                // The success call carries no data, and a null result skips it.
                if (s != null) {
                    mView.MessengerPostSuccess();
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
