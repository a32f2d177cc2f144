/*
 * Flat message record whose fields follow the key listed below, including a unique eventId, the
 * body text, the source codes and integer type, read and status codes. It also holds a billId and
 * a skip flag. It has only accessors and no logic, and its eventId and msgBody sit at the top
 * level, unlike MessgerGetBean, which nests them.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * 消息数据对象封装
 */

public class MesageBean  extends BaseBean{


    /**
     *
          "billJson":"String",
          "custId":"String",
          "deliveryTime":"yyyy-MM-dd HH:mm:ss",
          "eventId":"String",------>唯一标识
          "fromAppCode":"String",
          "fromModuleCode":"String",
          "moduleCode":"String",
          "msgBody":"String",
          "msgId":"String",
          "msgSubType":"int",
          "readFlag":"int",
          "status":"int"
     */

    private String billJson;
    private String custId;
    /**
     * Kept as text in the listed pattern; nothing here parses or validates it.
     */
    private String deliveryTime;
    private String eventId; // 唯一标识
    private String fromAppCode;
    private String fromModuleCode;
    private String moduleCode;
    private String msgBody;
    private String msgId;
    /**
     * msgSubType, readFlag and status default to 0 when never set, so an unset value reads the
     * same as a stored 0.
     */
    private int msgSubType;
    private int readFlag;
    private int status;
    /**
     * billId and isSkip are not in the key list; billId is a String here but an int in
     * MessgerGetBean, so moving it between the two needs a conversion.
     */
    private String billId;
    private boolean isSkip;

    /**
     * Returns the raw string as stored; nothing in this class parses it.
     */
    public String getBillJson() {
        return billJson;
    }

    public void setBillJson(String billJson) {
        this.billJson = billJson;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getFromAppCode() {
        return fromAppCode;
    }

    public void setFromAppCode(String fromAppCode) {
        this.fromAppCode = fromAppCode;
    }

    public String getFromModuleCode() {
        return fromModuleCode;
    }

    public void setFromModuleCode(String fromModuleCode) {
        this.fromModuleCode = fromModuleCode;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgSubType() {
        return msgSubType;
    }

    public void setMsgSubType(int msgSubType) {
        this.msgSubType = msgSubType;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    /**
     * Accessors are named getSkip/setSkip with a get prefix, so accessor-based tools see the
     * property as skip rather than isSkip.
     */
    public boolean getSkip() {
        return isSkip;
    }

    public void setSkip(boolean skip) {
        isSkip = skip;
    }
}
