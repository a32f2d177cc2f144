package com.fm.mxemail.base;

/**
 * What every screen shows while a request runs; code tells the requests of one screen apart.
 */
public interface BaseView {
    void showLoading(String content, int code);

    void stopLoading(int code);

    void showErrorMsg(String msg, int code);
}
