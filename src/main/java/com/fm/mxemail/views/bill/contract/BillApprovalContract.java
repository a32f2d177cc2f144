/*
 * Declares the approval-state request, tagged with an int code, and the view callback that gets
 * the result back with that code and the request parameters.
 */
package com.fm.mxemail.views.bill.contract;

import com.fm.mxemail.base.BaseView;

import java.util.Map;

public interface BillApprovalContract {
    interface Presenter {
        void GetApprovalState(int code,Map<String, Object> param);
    }

    interface View extends BaseView {
        void onSuccess(Object result, int code, Map<String, Object> params, Map<String, Object> maps);
    }
}
