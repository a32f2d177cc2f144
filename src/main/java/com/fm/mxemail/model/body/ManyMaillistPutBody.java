/*
 * Carries a batch request made of a string type, a list of integer mIds and the two tokens, each
 * serialized under its @SerializedName key.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManyMaillistPutBody extends BaseBody {

    /**
     * type : 0
     * accessToken : null
     * individualAccessToken : null
     * mIds : []
     */
    @SerializedName("type")
    private String type;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;
    @SerializedName("mIds")
    private List<Integer> mIds;

    /**
     * Holds the same fields as MailPutBody except folder; the mIds list is stored by reference.
     */
    public ManyMaillistPutBody(String type, String accessToken, String individualAccessToken, List<Integer> mIds) {
        this.type = type;
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
        this.mIds = mIds;
    }
}
