package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * Value type of MailBoxCountMapTypeToken: the mail counts of one folder (keyed by boxId), as the
 * mail drawer shows them.
 */
public class MailBoxCountBean extends BaseBean {
    private int unRead;
    private int total;

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
