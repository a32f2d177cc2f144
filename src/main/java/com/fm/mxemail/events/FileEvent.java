/*
 * Wraps one String in a BaseEvent subclass; the constructor or setTAG stores it as given, null
 * included, and getTAG returns it.
 */
package com.fm.mxemail.events;

public class FileEvent extends BaseEvent {

    private String TAG;

    public FileEvent(String TAG) {
        this.TAG = TAG;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }
}
