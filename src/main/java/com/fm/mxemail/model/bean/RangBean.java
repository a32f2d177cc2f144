package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * The position [from, to) of an inserted mention in an edit text. When text before it changes,
 * setOffset moves the range by the change in length.
 */
public class RangBean extends BaseBean {

    private int from;
    private int to;
    private int offset;

    public RangBean(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Moves the range by offset characters (negative moves it back) and keeps the last offset.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        this.from += offset;
        this.to += offset;
    }

    /**
     * True when the edited span [start, end) covers this whole range, so the mention is gone.
     */
    public boolean isWrapped(int start, int end) {
        return start <= from && to <= end;
    }
}
