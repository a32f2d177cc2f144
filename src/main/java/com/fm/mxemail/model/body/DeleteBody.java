/*
 * Carries a delete request with a jobName and the two tokens; each field goes to JSON under its
 * @SerializedName key, and there are no accessors.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

public class DeleteBody extends BaseBody {

    /**
     * jobName : null
     * accessToken : null
     * individualAccessToken : null
     */
    @SerializedName("jobName")
    private String jobName;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;

    /**
     * Arguments are stored as given, without null checks.
     */
    public DeleteBody(String jobName, String accessToken, String individualAccessToken) {
        this.jobName = jobName;
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
    }
}
