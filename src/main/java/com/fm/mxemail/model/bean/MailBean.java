package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * A row of the mail id list; mId is the mail id as text.
 */
public class MailBean extends BaseBean {

    private String mId;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }
}
