/*
 * Holds one sales-progress node of a customer record, with its ids, creator and modifier, dates,
 * status, name, percentage and description. Every field is a String, and the class has only
 * accessors, declared in a different order from the fields, with no parsing or checks. The key
 * below gives each field's meaning.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

public class SaleNodeNotesBean extends BaseBean{


    /**
     * doctryNodeId : 客户销售进度节点ID
     * doctryId : 对应doctry表ID
     * modifyCtId : 修改者
     * modifyDate : 修改时间
     * createCtId : 创建者
     * createDate : 创建时间
     * cId : 全局ID
     * optRecId : 全局ID
     * nodeStatus : 状态
     * nodeName : 节点名称
     * taskStatus : 任务状态
     * proceeds : 节点百分比
     * followDesc : 描述
     */

    private String doctryNodeId;
    private String doctryId;
    private String modifyCtId;
    /**
     * Dates are kept as text, and nothing here parses them.
     */
    private String modifyDate;
    private String createCtId;
    private String createDate;
    private String cId;
    /**
     * optRecId and cId are separate fields; setting one leaves the other unchanged.
     */
    private String optRecId;
    private String nodeStatus;
    private String nodeName;
    private String taskStatus;
    /**
     * A percentage held as a String, so numeric use needs parsing outside this class.
     */
    private String proceeds;
    private String followDesc;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getDoctryNodeId() {
        return doctryNodeId;
    }

    public void setDoctryNodeId(String doctryNodeId) {
        this.doctryNodeId = doctryNodeId;
    }

    public String getFollowDesc() {
        return followDesc;
    }

    public void setFollowDesc(String followDesc) {
        this.followDesc = followDesc;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getOptRecId() {
        return optRecId;
    }

    public void setOptRecId(String optRecId) {
        this.optRecId = optRecId;
    }

    public String getModifyCtId() {
        return modifyCtId;
    }

    public void setModifyCtId(String modifyCtId) {
        this.modifyCtId = modifyCtId;
    }

    public String getCreateCtId() {
        return createCtId;
    }

    public void setCreateCtId(String createCtId) {
        this.createCtId = createCtId;
    }

    public String getNodeStatus() {
        return nodeStatus;
    }

    public void setNodeStatus(String nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    /**
     * The accessors keep a lowercase c (getcId/setcId), so the property name derived from them is
     * cId, matching the field.
     */
    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDoctryId() {
        return doctryId;
    }

    public void setDoctryId(String doctryId) {
        this.doctryId = doctryId;
    }

    public String getProceeds() {
        return proceeds;
    }

    public void setProceeds(String proceeds) {
        this.proceeds = proceeds;
    }


}
