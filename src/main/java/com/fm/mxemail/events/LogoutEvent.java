/*
 * Wraps one int in a BaseEvent subclass; the constructor sets it, getTAG reads it and setTAG
 * replaces it.
 */
package com.fm.mxemail.events;

public class LogoutEvent extends BaseEvent {

    private int TAG;

    public LogoutEvent(int TAG) {
        this.TAG = TAG;
    }

    public int getTAG() {
        return TAG;
    }

    public void setTAG(int TAG) {
        this.TAG = TAG;
    }
}
