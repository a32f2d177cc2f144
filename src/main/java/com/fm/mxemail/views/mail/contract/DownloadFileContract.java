/*
 * A presenter request takes token, name, key and file type, and the view, extending BaseView,
 * receives the outcome as a DownFlieResponse.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.DownFlieResponse;

public interface DownloadFileContract {
    interface Presenter{
        void DownloadFile(String token, String name, String key, String fileType);
    }
    interface View extends BaseView{
        void DownloadFileSuccess(DownFlieResponse response);
    }
}
