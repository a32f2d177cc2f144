/*
 * Two presenter requests share token, account, name and label id and differ only in their final
 * int; the view, extending BaseView, has one parameterless success callback.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

public interface AddLabelPutContract {
    interface Presenter{
        void AddLabelPut(String token, String account, String name, String labelId, int flag);
        void NewAddLabelPut(String token, String account, String name, String labelId, int id);
    }
    interface View extends BaseView{
        void AddLabelPutSuccess();
    }
}
