/*
 * Two presenter requests with identical signatures take a list of label id strings plus account,
 * name, token and tag name; the view, extending BaseView, has only one parameterless success
 * callback.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

import java.util.List;

public interface BillLabelPutContract {
    interface Presenter{
        void BillLabelPut(List<String> labelIds, String account, String name, String token,String tagName);
        void NewBillLabelPut(List<String> labelIds, String account, String name, String token,String tagName);
    }
    interface View extends BaseView{
        void BillLabelPutSuccess();
    }
}
