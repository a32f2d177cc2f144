package com.fm.mxemail.widget.watermark.listener;

import android.graphics.Bitmap;

/**
 * Results of the camera view, reported once the user confirms them.
 */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
