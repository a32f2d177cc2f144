package com.fm.mxemail.widget.watermark.listener;

/**
 * Tap on a button of the camera view, e.g. its back button.
 */
public interface ClickListener {
    void onClick();
}
