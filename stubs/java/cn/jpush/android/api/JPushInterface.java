// Stand-in for JPush (cn.jiguang.sdk:jpush, not served here): a push service. Plain stand-in: no push
// channel exists in this build, so nothing starts and no alias is ever bound: starting, setting and
// deleting an alias only log the request.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private JPushInterface() {
    }

    /** Starts the push service for the application. */
    public static void init(Context context) {
        Log.i(TAG, "init: no push service in this build");
    }

    /** Asks to bind the device to alias; {@code sequence} tags the request. */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias(" + sequence + ", " + alias + "): no push service in this build");
    }

    /** Asks to unbind the device's alias; {@code sequence} tags the request. Nothing is bound here. */
    public static void deleteAlias(Context context, int sequence) {
        Log.i(TAG, "deleteAlias(" + sequence + "): no push service in this build");
    }
}
