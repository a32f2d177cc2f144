/*
 * Carries a version request with an int code, a systemType and the two tokens, each serialized
 * under its @SerializedName key.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

public class VersionBody extends BaseBody {

    /**
     * code : 2
     * accessToken : null
     * individualAccessToken : null
     * systemType : null
     */
    @SerializedName("code")
    private int code;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;
    @SerializedName("systemType")
    private String systemType;

    /**
     * systemType is the second parameter though its field is last; code is a primitive int and
     * can't be null.
     */
    public VersionBody(int code, String systemType, String accessToken, String individualAccessToken) {
        this.code = code;
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
        this.systemType = systemType;
    }
}
