/*
 * Pairs a token object and a company object, both typed as classes nested in LoginResponse, so
 * changes to those nested classes change what this bean carries; it has accessors only and no
 * checks.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;

public class LoginH5Response extends BaseBean {
    private LoginResponse.AccessTokenBean accessToken;
    private LoginResponse.CompaniesBean companies;

    public LoginResponse.AccessTokenBean getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(LoginResponse.AccessTokenBean accessToken) {
        this.accessToken = accessToken;
    }

    public LoginResponse.CompaniesBean getCompanies() {
        return companies;
    }

    public void setCompanies(LoginResponse.CompaniesBean companies) {
        this.companies = companies;
    }
}
