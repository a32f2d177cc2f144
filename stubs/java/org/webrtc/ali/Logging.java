// Stand-in for the logger of Aliyun's RTC SDK (not served here), as the SDK's audio demuxer in the
// project calls it: a() logs information, b() an error.
package org.webrtc.ali;

import android.util.Log;

public class Logging {
    public static void a(String tag, String message) {
        Log.i(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
