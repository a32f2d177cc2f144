package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * A mail address found by a search, with its owner's name and customer id; bo marks it as selected.
 */
public class MailSearchBean extends BaseBean {

    private String email;
    private String name;
    private String custId;
    private boolean bo;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public boolean getBo() {
        return bo;
    }

    public void setBo(boolean bo) {
        this.bo = bo;
    }
}
