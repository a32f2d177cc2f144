/*
 * Wraps one boolean in a BaseEvent subclass; the constructor sets it, getTAG reads it and setTAG
 * replaces it.
 */
package com.fm.mxemail.events;

public class VisiTabbarEvent extends BaseEvent {

    private boolean TAG;

    public VisiTabbarEvent(boolean TAG) {
        this.TAG = TAG;
    }

    public boolean getTAG() {
        return TAG;
    }

    public void setTAG(boolean TAG) {
        this.TAG = TAG;
    }
}
