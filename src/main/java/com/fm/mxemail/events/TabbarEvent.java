/*
 * Wraps one String in a BaseEvent subclass; the constructor or setTAG stores it as given, null
 * included, and getTAG returns it.
 */
package com.fm.mxemail.events;

//底部bar
public class TabbarEvent extends BaseEvent {

    private String TAG;

    public TabbarEvent(String TAG) {
        this.TAG = TAG;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }
}
