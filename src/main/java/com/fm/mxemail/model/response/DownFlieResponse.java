package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;

/**
 * The eml download of a mail; rawData is the file address.
 */
public class DownFlieResponse extends BaseBean {

    private String rawData;

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }
}
