/*
 * Carries a spam-setting request with two boolean switches, blackListFlag and moveAll, plus a from
 * address, an mId, a mail account, a type and the two tokens, each serialized under its
 * @SerializedName key.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

public class MailsSpamSetPostBody extends BaseBody {

    /**
     * accessToken : null
     * blackListFlag : true
     * moveAll : true
     * fromAddress : null
     * individualAccessToken : null
     * mId : null
     * mailAccount : null
     * type : null
     */

    @SerializedName("accessToken")
    private String accessToken;
    /**
     * Both flags are primitive booleans, so they can't be null and reach the JSON even when the
     * caller has no particular value for them.
     */
    @SerializedName("blackListFlag")
    private boolean blackListFlag;
    @SerializedName("moveAll")
    private boolean moveAll;
    @SerializedName("fromAddress")
    private String fromAddress;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;
    @SerializedName("mId")
    private String mId;
    @SerializedName("mailAccount")
    private String mailAccount;
    @SerializedName("type")
    private String type;

    /**
     * Parameters follow the field order, with the two booleans second and third; mId is a String
     * here rather than an integer.
     */
    public MailsSpamSetPostBody(String accessToken, boolean blackListFlag, boolean moveAll, String fromAddress, String individualAccessToken, String mId, String mailAccount, String type) {
        this.accessToken = accessToken;
        this.blackListFlag = blackListFlag;
        this.moveAll = moveAll;
        this.fromAddress = fromAddress;
        this.individualAccessToken = individualAccessToken;
        this.mId = mId;
        this.mailAccount = mailAccount;
        this.type = type;
    }
}
