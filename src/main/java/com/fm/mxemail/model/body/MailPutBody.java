/*
 * Carries a request with a string type, an Integer folder, a list of integer mIds and the two
 * tokens, each serialized under its @SerializedName key.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MailPutBody extends BaseBody {

    /**
     * type : 0
     * folder : 5
     * accessToken : null
     * individualAccessToken : null
     * mIds : []
     */
    @SerializedName("type")
    private String type;
    /**
     * A boxed Integer, so the caller may pass null for folder, unlike the primitive int fields in
     * some other bodies here.
     */
    @SerializedName("folder")
    private Integer folder;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;
    @SerializedName("mIds")
    private List<Integer> mIds;

    public MailPutBody(String type, Integer folder, String accessToken, String individualAccessToken, List<Integer> mIds) {
        this.type = type;
        this.folder = folder;
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
        this.mIds = mIds;
    }
}
