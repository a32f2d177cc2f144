/*
 * Holds one contact of a customer or supplier as mutable fields behind getter and setter pairs,
 * with no logic beyond storing and returning values. ClientBean carries a list of these, and each
 * contact repeats parent details such as custId and custName alongside its own. Three list-valued
 * fields hold its mail addresses and suffixes by reference and stay null until set. contId and
 * mailId are ints that read as 0 when unset, while the other identifiers are strings that read as
 * null.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

import java.util.List;

public class CustContactsBean extends BaseBean {

    ///客户类型 1知名品牌方 2品牌代理 3分销 4白牌
    private String placedType;

    public String getPlacedType() {
        return placedType;
    }

    public void setPlacedType(String placedType) {
        this.placedType = placedType;
    }
    //客户内码
    private int contId;

    /**
     * contId is an int here but a String in MailAccountsBean, so the same identifier needs
     * conversion between the two beans.
     */
    public int getContId() {
        return contId;
    }

    public void setContId(int contId) {
        this.contId = contId;
    }
    //客商内码
    private String custId;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
    public String getDelState() {
        return delState;
    }

    public void setDelState(String delState) {
        this.delState = delState;
    }
    //删除状态
    private String delState;

    public String getCreateCtId() {
        return createCtId;
    }

    public void setCreateCtId(String createCtId) {
        this.createCtId = createCtId;
    }
    //创建人内码
    private String createCtId;

    /**
     * These accessors use an upper-case C (getCId, setCId) for the field cId, while ClientBean
     * names its pair getcId and setcId.
     */
    public String getCId() {
        return cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    //客户内码
    private String cId;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    //创建日期
    private String createDate;

    public String getContCode() {
        return contCode;
    }

    public void setContCode(String contCode) {
        this.contCode = contCode;
    }
    //客户编码
    private String contCode;

    /**
     * orderNo is kept as text, so ordering by it as a string is lexical, e.g. "10" sorts before
     * "9".
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    //排序号
    private String orderNo;

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    ///修改日期
    private String modifyDate;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    ///客户性别
    private String sex;

    public String getModifyCtId() {
        return modifyCtId;
    }

    public void setModifyCtId(String modifyCtId) {
        this.modifyCtId = modifyCtId;
    }
    ///修订人内码
    private String modifyCtId;

    public String getDecisionMaker() {
        return decisionMaker;
    }

    public void setDecisionMaker(String decisionMaker) {
        this.decisionMaker = decisionMaker;
    }
    ///决策人
    private String decisionMaker;

    public String getOwnerDeptKey() {
        return ownerDeptKey;
    }

    public void setOwnerDeptKey(String ownerDeptKey) {
        this.ownerDeptKey = ownerDeptKey;
    }
    ///所属部门
    private String ownerDeptKey;

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }
    ///客商名称
    private String custName;

    public String getSuppType() {
        return suppType;
    }

    public void setSuppType(String suppType) {
        this.suppType = suppType;
    }
    ///供应商类型 存放形式 (0102)
    private String suppType;

    public String getContName() {
        return contName;
    }

    public void setContName(String contName) {
        this.contName = contName;
    }
    ////客户名称
    private String contName;

    /**
     * mailId reads as 0 until set, so 0 is indistinguishable from having no mailbox id.
     */
    public int getMailId() {
        return mailId;
    }

    public void setMailId(int mailId) {
        this.mailId = mailId;
    }
    ///邮箱内码
    private int mailId;

    public String getOwnerCtId() {
        return ownerCtId;
    }

    public void setOwnerCtId(String ownerCtId) {
        this.ownerCtId = ownerCtId;
    }
    ///业务员
    private String ownerCtId;

    /**
     * mailDomainName, mailAddress and emailSuffixes are stored and returned as the same list
     * objects the caller passed, with no copy, null check or duplicate removal.
     */
    public List<String> getMailDomainName() {
        return mailDomainName;
    }

    public void setMailDomainName(List<String> mailDomainName) {
        this.mailDomainName = mailDomainName;
    }
    ///自建后缀
    private List<String> mailDomainName;

    public List<String> getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(List<String> mailAddress) {
        this.mailAddress = mailAddress;
    }
    //邮箱地址
    private List<String> mailAddress;


    public List<String> getEmailSuffixes() {
        return emailSuffixes;
    }

    public void setEmailSuffixes(List<String> emailSuffixes) {
        this.emailSuffixes = emailSuffixes;
    }

    ///邮箱后缀
    private List<String> emailSuffixes;

    /**
     * key_id keeps its underscore in both the field and accessor names, so callers must use
     * getKey_id and setKey_id as written.
     */
    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }
    private String key_id;
}
