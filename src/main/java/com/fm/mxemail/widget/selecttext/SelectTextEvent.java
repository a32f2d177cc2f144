package com.fm.mxemail.widget.selecttext;

/**
 * Message sent over SelectTextEventBus to the rows that show a text selection. type is one of
 * "dismissAllPop" (clear the selection now), "dismissAllPopDelayed" (clear it a little later) and
 * "dismissOperatePop" (close the operation pop).
 */
public class SelectTextEvent {

    private String type;

    public SelectTextEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
