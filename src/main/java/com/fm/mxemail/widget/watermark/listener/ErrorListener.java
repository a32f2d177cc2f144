package com.fm.mxemail.widget.watermark.listener;

/**
 * Failures of the camera view: the camera could not be used, or recording lacks the microphone
 * permission.
 */
public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
