package com.fm.mxemail.views.setting.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.body.AddDynamicBody;

import java.util.Map;

/**
 * Pairs a view that gets results tagged with a caller-chosen code with a presenter offering three
 * posts, each taking that code and an AddDynamicBody.
 */
public interface AddDynamicContract {
    interface View extends BaseView {
        void onSuccess(Object object, int code, Map<String, Object> query, Map<String, Object> body);
    }

    interface Presenter {
        void quoAddDynamicData(int code, AddDynamicBody dynamicInfo);

        void quoAddItemCommentData(int code, AddDynamicBody dynamicInfo);

        void quoAddItemReCommentData(int code, AddDynamicBody dynamicInfo);
    }
}
