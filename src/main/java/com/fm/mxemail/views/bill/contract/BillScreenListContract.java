/*
 * Declares two screen-list requests and an admin check, each tagged with an int code. It also
 * declares the single view callback that receives every result along with that code and the
 * parameters sent.
 */
package com.fm.mxemail.views.bill.contract;

import com.fm.mxemail.base.BaseView;

import java.util.Map;

public interface BillScreenListContract {
    interface Presenter {
        void getScreenList(int code,Map<String, Object> param);

        void getScreenList2(int code,Map<String, Object> param);

        void getFindIsAdmin(int code,Map<String, Object> param);

    }

    interface View extends BaseView {
        void onSuccess(Object result, int code, Map<String, Object> params, Map<String, Object> maps);
    }
}
