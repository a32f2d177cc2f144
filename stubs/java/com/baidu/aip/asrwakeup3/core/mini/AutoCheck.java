// Stand-in for the Baidu speech demo's AutoCheck (vendor code, not served here): checks what a
// recognition start needs on this device (microphone permission, a writable "outfile" folder) and
// posts itself to the handler as message 100; obtainErrorMessage() then tells what is wrong.
package com.baidu.aip.asrwakeup3.core.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.Map;

public class AutoCheck {

    private final Context context;
    private final Handler handler;
    private final boolean enableOffline;
    private final StringBuilder report = new StringBuilder();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
        this.enableOffline = enableOffline;
    }

    public void checkAsr(Map<String, Object> params) {
        synchronized (this) {
            report.setLength(0);
            if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                report.append("[ERROR] missing permission android.permission.RECORD_AUDIO\n");
            }
            Object outfile = params == null ? null : params.get("outfile");
            if (outfile != null) {
                File dir = new File(outfile.toString()).getParentFile();
                if (dir == null || !dir.isDirectory() || !dir.canWrite()) {
                    report.append("[ERROR] outfile folder is not writable: ").append(dir).append('\n');
                }
            }
            if (enableOffline) {
                report.append("[ERROR] no offline recognition engine in this build\n");
            }
            report.append("[INFO] no recognition engine in this build: audio is recorded only\n");
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(100, this);
            handler.sendMessage(msg);
        }
    }

    public String obtainErrorMessage() {
        synchronized (this) {
            return report.toString();
        }
    }
}
