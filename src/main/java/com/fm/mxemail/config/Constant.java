package com.fm.mxemail.config;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;

/**
 * Texts shared by several screens.
 */
public class Constant {
    /** Shown when the server fails a request. */
    public static final String LOADING_FAIL = App.getContext().getString(R.string.loading_fail);
    public static final String[] MONTHS_EN = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
            "Oct", "Nov", "Dec"};
}
