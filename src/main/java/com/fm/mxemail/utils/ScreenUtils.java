package com.fm.mxemail.utils;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public class ScreenUtils {

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
