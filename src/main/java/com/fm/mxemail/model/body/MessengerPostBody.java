/*
 * Carries a messenger request made of module codes, a BodyBean, a delivery time, a billId, source
 * and target strings, type fields and the two tokens, each serialized under its @SerializedName
 * key. The BodyBean is serialized in place under the body key.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.fm.mxemail.model.bean.BodyBean;
import com.google.gson.annotations.SerializedName;

public class MessengerPostBody extends BaseBody {

    /**
     * moduleCode : null
     * body : {}
     * deliveryTime : null
     * billId : 0
     * accessToken : null
     * sourceId : null
     * targets : null
     * individualAccessToken : null
     * formModuleCode : null
     * fromAppCode : null
     * iType : null
     * msgSubType : null
     */
    @SerializedName("moduleCode")
    private String moduleCode;
    @SerializedName("body")
    private BodyBean body;
    @SerializedName("deliveryTime")
    private String deliveryTime;
    /**
     * A boxed Integer, so a caller can leave billId null instead of sending a number.
     */
    @SerializedName("billId")
    private Integer billId;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("sourceId")
    private String sourceId;
    /**
     * targets is a single String rather than a list.
     */
    @SerializedName("targets")
    private String targets;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;
    @SerializedName("formModuleCode")
    private String formModuleCode;
    @SerializedName("fromAppCode")
    private String fromAppCode;
    @SerializedName("iType")
    private String iType;
    @SerializedName("msgSubType")
    private String msgSubType;

    /**
     * Takes all twelve values in field order and stores them as given; the BodyBean reference is
     * kept, not copied.
     */
    public MessengerPostBody(String moduleCode, BodyBean body, String deliveryTime, Integer billId, String accessToken, String sourceId, String targets, String individualAccessToken, String formModuleCode, String fromAppCode, String iType, String msgSubType) {
        this.moduleCode = moduleCode;
        this.body = body;
        this.deliveryTime = deliveryTime;
        this.billId = billId;
        this.accessToken = accessToken;
        this.sourceId = sourceId;
        this.targets = targets;
        this.individualAccessToken = individualAccessToken;
        this.formModuleCode = formModuleCode;
        this.fromAppCode = fromAppCode;
        this.iType = iType;
        this.msgSubType = msgSubType;
    }
}
