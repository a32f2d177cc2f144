/*
 * Carries mail-setting requests through four constructors that each fill a different subset of the
 * fields, all serialized under their @SerializedName keys. Fields a constructor skips stay null,
 * except replyFlag and repostSign, which as primitives stay false. Every constructor sets type,
 * accessToken, individualAccessToken and mIds.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetMailBody extends BaseBody {

    /**
     * type : 0
     * stickyFlag : false
     * folder : null
     * accessToken : null
     * status : null
     * individualAccessToken : null
     * mIds : null
     * replyFlag : false
     */
    @SerializedName("type")
    private String type;
    @SerializedName("stickyFlag")
    private String stickyFlag;
    @SerializedName("folder")
    private String folder;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("status")
    private String status;
    @SerializedName("subject")
    private String subject;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;
    @SerializedName("mIds")
    private List<Integer> mIds;
    @SerializedName("ctid")
    private String ctid;
    @SerializedName("replyFlag")
    private boolean replyFlag;
    @SerializedName("repostSign")
    private boolean repostSign;


    /**
     * Sets the general fields; subject is the last parameter though its field sits between status
     * and individualAccessToken, and ctid, replyFlag and repostSign are left unset.
     */
    public SetMailBody(String type, String stickyFlag, String folder, String accessToken, String status, String individualAccessToken, List<Integer> mIds,String subject) {
        this.type = type;
        this.stickyFlag = stickyFlag;
        this.folder = folder;
        this.accessToken = accessToken;
        this.status = status;
        this.subject = subject;
        this.individualAccessToken = individualAccessToken;
        this.mIds = mIds;
    }

    /**
     * Only type, the tokens, mIds and replyFlag are set here, so repostSign goes out as false and
     * the string fields other than type stay null.
     */
    public SetMailBody(String type, String accessToken, boolean replyFlag, String individualAccessToken, List<Integer> mIds) {
        this.type = type;
        this.accessToken = accessToken;
        this.replyFlag = replyFlag;
        this.individualAccessToken = individualAccessToken;
        this.mIds = mIds;
    }

    // noUser only distinguishes this overload from the replyFlag one
    public SetMailBody(String type, String accessToken, boolean noUser, boolean repostSign, String individualAccessToken, List<Integer> mIds) {
        // Of the two booleans only repostSign is stored; replyFlag stays false.
        this.type = type;
        this.accessToken = accessToken;
        this.repostSign = repostSign;
        this.individualAccessToken = individualAccessToken;
        this.mIds = mIds;
    }

    /**
     * The status argument is stored in stickyFlag, not status, so it goes out under the stickyFlag
     * key while status stays null; cid fills ctid.
     */
    public SetMailBody(String type, String status, String accessToken, String individualAccessToken, List<Integer> mIds, String cid) {
        this.type = type;
        this.accessToken = accessToken;
        this.stickyFlag = status;
        this.ctid = cid;
        this.individualAccessToken = individualAccessToken;
        this.mIds = mIds;
    }
}
