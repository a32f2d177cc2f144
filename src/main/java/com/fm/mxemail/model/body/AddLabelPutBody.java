/*
 * Carries a label-creation request made of a module code, a label name, the two tokens and a
 * color, each serialized under its @SerializedName key.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

public class AddLabelPutBody extends BaseBody{

    /**
     * moduleCode : null
     * labelName : null
     * accessToken : null
     * individualAccessToken : null
     */
    @SerializedName("moduleCode")
    private String moduleCode;
    @SerializedName("labelName")
    private String labelName;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;
    /**
     * As a primitive int the color can never be null, so 0 is sent when the caller passes 0; the
     * comment block above does not list this field.
     */
    @SerializedName("color")
    private int color;

    public AddLabelPutBody(String moduleCode, String labelName, String accessToken, String individualAccessToken, int color) {
        this.moduleCode = moduleCode;
        this.labelName = labelName;
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
        this.color = color;
    }
}
