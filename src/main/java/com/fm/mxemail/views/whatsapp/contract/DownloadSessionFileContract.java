package com.fm.mxemail.views.whatsapp.contract;

import android.content.Context;

import com.fm.mxemail.base.BaseView;

/**
 * Declares a download taking a context, a source URL, a subfolder and a file name, answered with a
 * result message string.
 */
public interface DownloadSessionFileContract {
    interface View extends BaseView{
        void downloadFileSuccess(String result);
    }

    interface Presenter {
        void downloadFile(Context context, String urlStr, String path, String fileName);
    }
}
