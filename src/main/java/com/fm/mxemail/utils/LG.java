package com.fm.mxemail.utils;

import android.util.Log;

/**
 * App log: every line goes to logcat under one tag.
 */
public class LG {
    private static final String TAG = "mxemail";

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void i(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }
}
