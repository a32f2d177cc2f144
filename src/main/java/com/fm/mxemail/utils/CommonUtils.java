package com.fm.mxemail.utils;

/**
 * Company-wide switches kept on the device.
 */
public class CommonUtils {
    /** SpUtil key of the "common tools" switch (the in-chat translation tool is on when it is "1"). */
    public static final String KEY_APP_COMMON_TOOLS = "AppCommonTools";

    /** The saved value of the common tools switch; "" when nothing has been saved. */
    public static String getAppCommonTools() {
        return SpUtil.getString(KEY_APP_COMMON_TOOLS);
    }
}
