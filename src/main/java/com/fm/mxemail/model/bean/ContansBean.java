package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * A contact row: name, mail address and company (the find dialogs reuse the three texts for their rows).
 */
public class ContansBean extends BaseBean {

    private String name;
    private String email;
    private String company;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
