/*
 * A presenter request takes account, an int type, name and folder, and the view, extending
 * BaseView, receives a CheckMailssResponse when it succeeds.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.CheckMailssResponse;

public interface GetDeliveryStatusContract {
    interface Presenter{
        void GetDeliveryStatus(String account, int type, String name, String folder);
    }
    interface View extends BaseView{
        void GetDeliveryStatusSuccess(CheckMailssResponse response);
    }
}
