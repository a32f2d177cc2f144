/*
 * Declares the new-customer flow's requests: adding a single customer, saving a document and
 * adding an approval. Each is tagged with an int code, and one view callback returns each result
 * with its code and parameters.
 */
package com.fm.mxemail.views.custom.contract;

import com.fm.mxemail.base.BaseView;

import java.util.Map;

public interface CustomNewAddContract {
    interface Presenter {
        void postAddSingleCustomer(int code,Map<String, Object> param);

        void postCustomSaveDocument(int code,Map<String, Object> param);
        void postCustomAddApproval(int code,Map<String, Object> param);
    }

    interface View extends BaseView {
        void onSuccess(Object result, int code, Map<String, Object> params, Map<String, Object> maps);
    }
}
