package com.fm.mxemail.https;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;

/**
 * Codes the backend answers with.
 */
public class HttpCode {
    public static class STATUS_CODE {
        /** The login has expired. */
        public static final int no_token = -2;
    }

    /** The text shown for a code. */
    public static String getMsg(int code) {
        if (code == STATUS_CODE.no_token) {
            return App.getContext().getString(R.string.login_error);
        }
        return String.valueOf(code);
    }
}
