/*
 * Carries a delete request made of a list of integer mIds plus the two tokens, each serialized
 * under its @SerializedName key.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MailDeleteBody extends BaseBody {

    /**
     * accessToken : null
     * individualAccessToken : null
     * mIds : null
     */
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;
    @SerializedName("mIds")
    private List<Integer> mIds;

    public MailDeleteBody(String accessToken, String individualAccessToken, List<Integer> mIds) {
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
        // The list reference is kept as is; an empty list gives an empty JSON array.
        this.mIds = mIds;
    }
}
