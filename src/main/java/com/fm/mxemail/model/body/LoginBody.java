package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the password logins (v2/auth, v2/authV2, v2/authV3 and the V3 login). The names are
 * those LoginActivity sends to v2/code/login for the same user. Null values are left out.
 */
public class LoginBody extends BaseBody {
    @SerializedName("user")
    private String user;
    @SerializedName("pass")
    private String pass;
    @SerializedName("platform")
    private String platform;
    @SerializedName("code")
    private String code;
    @SerializedName("agentVersion")
    private String agentVersion;
    @SerializedName("device")
    private String device;
    @SerializedName("IP")
    private String IP;

    public LoginBody(String user, String pass, String platform, String code, String agentVersion, String device, String IP) {
        this.user = user;
        this.pass = pass;
        this.platform = platform;
        this.code = code;
        this.agentVersion = agentVersion;
        this.device = device;
        this.IP = IP;
    }
}
