package com.fm.mxemail.views.assistant.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.bean.AiAssistantBean;

import java.util.Map;

/**
 * Contract of the assistant chat: the answer comes back as a stream of events, each handed to
 * the view with the request code. The stream can be stopped (break) or its reader closed.
 */
public interface AiAssistantContract {
    interface Presenter {
        void postAiAssistantChat(int code, Map<String, Object> params);

        void closeHttpRequest();

        void breakHttpRequest();
    }

    interface View extends BaseView {
        void onEventStreamSuccess(AiAssistantBean bean, int code);
    }
}
