/*
 * Holds four values that Gson writes under the JSON keys code, accessToken, individualAccessToken
 * and systemType. There are no getters, so the values leave the object through reflection-based
 * serialization such as Gson's.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

public class VesionBody extends BaseBody {
    @SerializedName("code")
    private int code;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;
    @SerializedName("systemType")
    private String systemType;

    /**
     * Parameter order differs from field order: systemType comes second, before both tokens, so
     * callers must pass it in that position.
     */
    public VesionBody(
            int code,
            String systemType,
            String accessToken,
            String individualAccessToken) {
        this.code = code;
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
        this.systemType = systemType;
    }
}
