/*
 * Carries a move request for a list of MoveFliesBean entries plus the two tokens, each serialized
 * under its @SerializedName key. Unlike the other bodies here it has getters and setters, so a
 * caller can read or replace the list and tokens after construction.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.fm.mxemail.model.bean.MoveFliesBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoveFliesBody extends BaseBody {

    @SerializedName("files")
    private List<MoveFliesBean> files;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;

    public MoveFliesBody(List<MoveFliesBean> files, String accessToken, String individualAccessToken) {
        this.files = files;
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
    }

    /**
     * Returns the stored list itself, so changes made to it change what gets serialized.
     */
    public List<MoveFliesBean> getFiles() {
        return files;
    }

    public void setFiles(List<MoveFliesBean> files) {
        this.files = files;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getIndividualAccessToken() {
        return individualAccessToken;
    }

    public void setIndividualAccessToken(String individualAccessToken) {
        this.individualAccessToken = individualAccessToken;
    }
}
