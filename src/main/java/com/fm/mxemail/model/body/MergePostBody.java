/*
 * Carries a merge request with a ctid, an mId and the two tokens, each serialized under its
 * @SerializedName key.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

public class MergePostBody extends BaseBody {

    /**
     * ctid : null
     * mId : null
     * accessToken : null
     * individualAccessToken : null
     */
    @SerializedName("ctid")
    private String ctId;
    @SerializedName("mId")
    private String mId;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;

    /**
     * Parameter order is mId, accessToken, ctId, individualAccessToken, which differs from the
     * field order, so callers must pass ctId third.
     */
    public MergePostBody(String mId, String accessToken, String ctId,String individualAccessToken) {
        this.ctId = ctId;
        this.mId = mId;
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
    }
}
