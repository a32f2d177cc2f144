/*
 * Plain record of one read of a tracked mail; all three values stay as the strings received, with
 * no parsing or checking.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * One read of a tracked mail: when, from which city and IP.
 */
public class CheckListBean extends BaseBean {

    /**
     * Kept as text; nothing here converts it to a time.
     */
    private String readTime;
    private String city;
    private String ip;

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
