/*
 * Holds an access token as a plain String plus a single LoginResponse.CompaniesBean, unlike
 * LoginH5Response, which wraps the token in LoginResponse.AccessTokenBean; accessors only.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;

public class MainRes extends BaseBean {
    private String accessToken;
    private LoginResponse.CompaniesBean company;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public LoginResponse.CompaniesBean getCompany() {
        return company;
    }

    public void setCompany(LoginResponse.CompaniesBean company) {
        this.company = company;
    }
}
