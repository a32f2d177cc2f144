/*
 * Carries a distribute request made of an mId, a recCtid, a content text, a noticeFlag and the two
 * tokens, each serialized under its @SerializedName key.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

public class DistributePostBody extends BaseBody{

    /**
     * mId : null
     * recCtid : null
     * content : null
     * noticeFlag : false
     * accessToken : null
     * individualAccessToken : null
     */
    @SerializedName("mId")
    private String mId;
    @SerializedName("recCtid")
    private String recCtid;
    @SerializedName("content")
    private String content;
    /**
     * A primitive boolean, so unlike the string fields it can't be null; passing false sends
     * false.
     */
    @SerializedName("noticeFlag")
    private boolean noticeFlag;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;

    /**
     * The ids are single strings here, while PublicMailDistPostBody carries them as lists of
     * integers.
     */
    public DistributePostBody(String mId, String recCtid, String content, boolean noticeFlag, String accessToken, String individualAccessToken) {
        this.mId = mId;
        this.recCtid = recCtid;
        this.content = content;
        this.noticeFlag = noticeFlag;
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
    }
}
