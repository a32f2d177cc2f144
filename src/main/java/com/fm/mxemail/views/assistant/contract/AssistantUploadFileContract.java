package com.fm.mxemail.views.assistant.contract;

import com.fm.mxemail.base.BaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Contract of the assistant's attachment upload. The result comes back with the request code.
 */
public interface AssistantUploadFileContract {
    interface Presenter {
        void UploadFile(List<MultipartBody.Part> params, int code);
    }

    interface View extends BaseView {
        void onSuccess(Object result, int code, Map<String, Object> params, Map<String, Object> maps);
    }
}
