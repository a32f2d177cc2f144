/*
 * Message record in which eventId and msgBody sit inside a nested BodyBean rather than at the top
 * level as in MesageBean. billId, custId, userCtId, msgSubType and status are held as ints, and
 * the rest as Strings. The class has only accessors and no logic.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * 消息数据对象封装
 */

public class MessgerGetBean extends BaseBean{

    /**
     * apiSource : 消息来源
     * billId : 单据ID
     * body : {"eventId":"事件ID","msgBody":"消息内容"}
     * custId : 客户ID
     * deliveryTime : 发送时间
     * iType : 类型
     * jobName : 任务名称
     * moduleCode : 模块编码
     * msgSubType : 消息子类型
     * sourceId : 来源ID
     * status : 状态
     * userCtId : 用户ID
     */

    private String apiSource;
    /**
     * billId, custId and userCtId are ints here, while MesageBean keeps custId and billId as
     * Strings; unset ints read as 0.
     */
    private int billId;
    /**
     * Null until setBody is called, and reading eventId or msgBody goes through it.
     */
    private BodyBean body;
    private int custId;
    private String deliveryTime;
    /**
     * Accessors are getIType/setIType, so the property name derived from them keeps both leading
     * capitals.
     */
    private String iType;
    private String jobName;
    private String moduleCode;
    private int msgSubType;
    private String sourceId;
    private int status;
    private int userCtId;

    public String getApiSource() {
        return apiSource;
    }

    public void setApiSource(String apiSource) {
        this.apiSource = apiSource;
    }

    public int getBillId() {
        return billId;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getIType() {
        return iType;
    }

    public void setIType(String iType) {
        this.iType = iType;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public int getMsgSubType() {
        return msgSubType;
    }

    public void setMsgSubType(int msgSubType) {
        this.msgSubType = msgSubType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserCtId() {
        return userCtId;
    }

    public void setUserCtId(int userCtId) {
        this.userCtId = userCtId;
    }

    /**
     * Static nested type that, unlike the outer class, does not extend BaseBean, so it has nothing
     * inherited from BaseBean.
     */
    public static class BodyBean {
        /**
         * eventId : 事件ID
         * msgBody : 消息内容
         */

        private String eventId;
        private String msgBody;

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getMsgBody() {
            return msgBody;
        }

        public void setMsgBody(String msgBody) {
            this.msgBody = msgBody;
        }
    }
}
