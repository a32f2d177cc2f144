/*
 * Posts a dynamic entry, an item comment or a reply to a comment, each through its own API call,
 * and reports all three through one shared onSuccess. The int code passed in is echoed unchanged
 * in onSuccess so a single view can tell which request answered; the query and body maps are
 * always null here. Loading, error and stop calls all use code 0 whatever the request code is.
 */
package com.fm.mxemail.views.setting.presenter;

import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.body.AddDynamicBody;
import com.fm.mxemail.views.setting.contract.AddDynamicContract;
import com.google.gson.JsonArray;

/**
 * 发动态，品论，回复
 */
public class AddDynamicPresenter extends BasePresenter<AddDynamicContract.View> implements AddDynamicContract.Presenter {

    public AddDynamicPresenter(AddDynamicContract.View view) {
        super(view);
    }

    public AddDynamicPresenter() {
    }

    @Override
    public void quoAddDynamicData(int code, AddDynamicBody dynamicInfo) {
        // The dynamic post goes through getDynamicCommentData and expects a JsonArray, while the
        // two comment calls accept any Object.
        toSubscribe(HttpManager.getApi().getDynamicCommentData(dynamicInfo), new AbstractHttpSubscriber<JsonArray>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(JsonArray response) {
                // A null response produces no onSuccess, so a caller waiting on this code gets no
                // result for the request.
                if (response != null) {
                    mView.onSuccess(response, code, null, null);
                }
            }

            @Override
            protected void onHttpError(String message) {
                mView.showErrorMsg(message, 0);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(0);
            }
        });

    }

    @Override
    public void quoAddItemCommentData(int code, AddDynamicBody dynamicInfo) {
        // Same lifecycle as quoAddDynamicData; only the endpoint and the result type differ.
        toSubscribe(HttpManager.getApi().addQuoItemCommentData(dynamicInfo), new AbstractHttpSubscriber<Object>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object response) {
                if (response != null) {
                    mView.onSuccess(response, code, null, null);
                }
            }

            @Override
            protected void onHttpError(String message) {
                mView.showErrorMsg(message, 0);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(0);
            }
        });
    }

    @Override
    public void quoAddItemReCommentData(int code, AddDynamicBody dynamicInfo) {
        // Differs from quoAddItemCommentData only in the endpoint it calls.
        toSubscribe(HttpManager.getApi().addQuoItemReCommentData(dynamicInfo), new AbstractHttpSubscriber<Object>() {
            @Override
            protected void onHttpStart() {
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(Object response) {
                if (response != null) {
                    mView.onSuccess(response, code, null, null);
                }
            }

            @Override
            protected void onHttpError(String message) {
                mView.showErrorMsg(message, 0);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(0);
            }
        });
    }
}
