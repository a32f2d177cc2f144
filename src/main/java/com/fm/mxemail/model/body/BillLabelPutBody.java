/*
 * Carries a label request made of a module code, an identFieldValue, a list of label id strings
 * and the two tokens, each serialized under its @SerializedName key.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillLabelPutBody extends BaseBody {

    /**
     * moduleCode : null
     * identFieldValue : null
     * accessToken : null
     * individualAccessToken : null
     * labelIds : []
     */
    @SerializedName("moduleCode")
    private String moduleCode;
    @SerializedName("identFieldValue")
    private String identFieldValue;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;
    @SerializedName("labelIds")
    private List<String> labelIds;

    public BillLabelPutBody(String moduleCode, String identFieldValue, String accessToken, String individualAccessToken, List<String> labelIds) {
        this.moduleCode = moduleCode;
        this.identFieldValue = identFieldValue;
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
        // Keeps the caller's list reference rather than a copy, so changes the caller makes before
        // serialization show up in the body.
        this.labelIds = labelIds;
    }
}
