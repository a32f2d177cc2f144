/*
 * Carries the four string values of an account-add request, each written to JSON under the key in
 * its @SerializedName annotation; with no getters, only reflection such as Gson's reads them.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

public class AccountAddBody extends BaseBody {

    /**
     * mailAddress : null
     * recPassword : null
     * accessToken : null
     * individualAccessToken : null
     */
    @SerializedName("mailAddress")
    private String mailAddress;
    @SerializedName("recPassword")
    private String recPassword;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;

    /**
     * Stores each argument unchecked, so a null argument stays null in the body.
     */
    public AccountAddBody(String mailAddress, String recPassword, String accessToken, String individualAccessToken) {
        this.mailAddress = mailAddress;
        this.recPassword = recPassword;
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
    }
}
