/*
 * Carries an update request with a module code, an Integer commentId, an Integer identFieldValue
 * and the two tokens, each serialized under its @SerializedName key.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

public class UpdataBody extends BaseBody {

    /**
     * moduleCode : null
     * commentId : 0
     * accessToken : null
     * identFieldValue : null
     * individualAccessToken : null
     */
    @SerializedName("moduleCode")
    private String moduleCode;
    @SerializedName("commentId")
    private Integer commentId;
    @SerializedName("accessToken")
    private String accessToken;
    /**
     * Here identFieldValue is an Integer, while BillLabelPutBody holds it as a String, so in this
     * body the JSON value is a number.
     */
    @SerializedName("identFieldValue")
    private Integer identFieldValue;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;

    /**
     * identFieldValue comes third, before accessToken.
     */
    public UpdataBody(String moduleCode, Integer commentId, Integer identFieldValue, String accessToken, String individualAccessToken) {
        this.moduleCode = moduleCode;
        this.commentId = commentId;
        this.accessToken = accessToken;
        this.identFieldValue = identFieldValue;
        this.individualAccessToken = individualAccessToken;
    }
}
