/*
 * Holds one mail account choice as two independent pairs, name with mailAddress and realName with
 * email. Nothing here copies one pair into the other, so a caller reads the pair that its source
 * fills.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * A mail account offered when choosing recipients: account name and mail address (realName/email in the keyword query).
 */
public class SeachAccountsBean extends BaseBean {

    private String name;
    private String mailAddress;
    private String realName;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
