// Stand-in for the context holder of Aliyun's RTC SDK (not served here): a() is the application's
// context, which the SDK's audio demuxer in the project reads asset files through.
package org.webrtc.ali;

import android.content.Context;

public class b {
    public static Context a() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
