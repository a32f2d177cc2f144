// Stand-in for JPush (cn.jiguang.sdk:jpush, not served here): a push service. Plain stand-in: no push
// channel exists in this build, so no alias is ever bound and deleting one only logs the request.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private JPushInterface() {
    }

    /** Asks to unbind the device's alias; {@code sequence} tags the request. Nothing is bound here. */
    public static void deleteAlias(Context context, int sequence) {
        Log.i(TAG, "deleteAlias(" + sequence + "): no push service in this build");
    }
}
