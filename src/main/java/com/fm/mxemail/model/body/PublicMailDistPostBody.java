/*
 * Carries a distribution request made of integer lists of mIds and recCtids, a content text, a
 * ctid, two flags, an assignMark and the two tokens, each serialized under its @SerializedName
 * key.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublicMailDistPostBody extends BaseBody {

    /**
     * mIds : null
     * recCtids : null
     * content : null
     * ctid : null
     * noticeFlag : false
     * autoDist : false
     * accessToken : null
     * individualAccessToken : null
     * assignMark : null
     */
    @SerializedName("mIds")
    private List<Integer> mIds;
    @SerializedName("recCtids")
    private List<Integer> recCtids;
    @SerializedName("content")
    private String content;
    @SerializedName("ctid")
    private String ctid;
    /**
     * noticeFlag and autoDist are primitive booleans, so they can't be null and are sent as false
     * when passed false.
     */
    @SerializedName("noticeFlag")
    private boolean noticeFlag;
    @SerializedName("autoDist")
    private boolean autoDist;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;
    /**
     * A boxed Integer, so assignMark may be null while the two booleans can't.
     */
    @SerializedName("assignMark")
    private Integer assignMark;

    /**
     * Takes the values in field order; both lists are stored by reference.
     */
    public PublicMailDistPostBody(List<Integer> mIds, List<Integer> recCtids, String content, String ctid, boolean noticeFlag, boolean autoDist, String accessToken, String individualAccessToken, Integer assignMark) {
        this.mIds = mIds;
        this.recCtids = recCtids;
        this.content = content;
        this.ctid = ctid;
        this.noticeFlag = noticeFlag;
        this.autoDist = autoDist;
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
        this.assignMark = assignMark;
    }
}
