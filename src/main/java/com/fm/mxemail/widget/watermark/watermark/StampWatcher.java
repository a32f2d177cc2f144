package com.fm.mxemail.widget.watermark.watermark;

import android.graphics.Bitmap;

/**
 * Result of a Stamper run, called on the main thread with the request id given to the Stamper.
 */
public abstract class StampWatcher {

    public void onSuccess(Bitmap newBitmap, int requestId) {
    }

    public void onError(String error, int requestId) {
    }
}
