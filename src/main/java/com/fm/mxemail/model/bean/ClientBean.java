/*
 * Holds one customer or supplier record as plain mutable state: each value sits in a private field
 * reached only through its own getter and setter, with no validation, defaults or derived values.
 * Most codes, identifiers and dates are kept as strings, so an unset one reads as null.
 * integrityScore and modifyCtId are ints, so they read as 0 until set. The record can carry its
 * contacts as a list of CustContactsBean, which links the two beans into a customer-with-contacts
 * shape.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

import java.util.List;

/** 客户
 */
public class ClientBean extends BaseBean {
    //客户最新商机
    private String dynamics;
    public String getDynamics() {
        return dynamics;
    }

    public void setDynamics(String dynamics) {
        this.dynamics = dynamics;
    }

    ///客户类型 1=自有客户 errer
    private String customInt4;

    /**
     * Returns the code exactly as stored, as text, so callers compare it with equals against a
     * string such as "1" rather than numerically.
     */
    public String getCustomInt4() {
        return customInt4;
    }

    public void setCustomInt4(String customInt4) {
        this.customInt4 = customInt4;
    }

    ///供应商类型  1优质 errer
    private String customInt1;

    public String getCustomInt1() {
        return customInt1;
    }

    public void setCustomInt1(String customInt1) {
        this.customInt1 = customInt1;
    }

    ///客商类型 1=客户 2=供应商  7 =客户/供应商
    private String customerFlag;

    /**
     * One text code covers both roles, so a record that is both customer and supplier carries a
     * single combined value rather than two separate flags.
     */
    public String getCustomerFlag() {
        return customerFlag;
    }

    public void setCustomerFlag(String customerFlag) {
        this.customerFlag = customerFlag;
    }

    //所属行业 数据字典
    private String industry;

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    ///客户类型 1知名品牌方 2品牌代理 3
    private String placedType;

    public String getPlacedType() {
        return placedType;
    }

    public void setPlacedType(String placedType) {
        this.placedType = placedType;
    }

    //上级客商内码
    private String parCustId;

    public String getParCustId() {
        return parCustId;
    }

    public void setParCustId(String parCustId) {
        this.parCustId = parCustId;
    }

    ///供应商性质 1=私企 2=国企 3=事业单位 4=个体户 5=外资
    private String supplierFlag;

    public String getSupplierFlag() {
        return supplierFlag;
    }

    public void setSupplierFlag(String supplierFlag) {
        this.supplierFlag = supplierFlag;
    }

    //审核状态 0 待审核 1 审核
    private String auditState;

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    ///客户来源  关联 OS_ORIGIN
    private String custSource;

    public String getCustSource() {
        return custSource;
    }

    public void setCustSource(String custSource) {
        this.custSource = custSource;
    }

    ///公司规模 关联 OS_SCALE
    private String staffSize;
    public String getStaffSize() {
        return staffSize;
    }

    public void setStaffSize(String staffSize) {
        this.staffSize = staffSize;
    }

    /**
     * custId holds this record's own identifier as text. parCustId points at another record's
     * identifier, and nothing here checks that the two differ or that the parent exists.
     */
    private String custId;
    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
    /**
     * delState is declared further down the class, and Java resolves fields regardless of
     * declaration order, so this accessor works wherever the field sits.
     */
    public String getDelState() {
        return delState;
    }

    public void setDelState(String delState) {
        this.delState = delState;
    }
    //内容内码
    private String cId;

    /**
     * Dates are plain strings with no parsing or format check, so whatever text the setter
     * receives is returned unchanged.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    //创建日期
    private String createDate;
    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    //最新联络时间
    private String transTime;
    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }
    //修订日期
    private String modifyDate;
    //删除状态
    private String delState;


    //创建人内码

    public String getCreateCtId() {
        return createCtId;
    }

    public void setCreateCtId(String createCtId) {
        this.createCtId = createCtId;
    }

    private String createCtId;

    //交易类型
    private String tradeType;

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * The accessor names keep the field's lower-case c (getcId, not getCId), unlike
     * CustContactsBean, which uses getCId for its own cId field.
     */
    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }
    /**
     * seasFlag is a String here but an int in MailAccountsBean, so a value moving between the two
     * beans needs conversion.
     */
    private String seasFlag;

    public String getSeasFlag() {
        return seasFlag;
    }

    public void setSeasFlag(String seasFlag) {
        this.seasFlag = seasFlag;
    }
    //诚信评分
    private int integrityScore;
    /**
     * modifyCtId is an int while createCtId is a String. An unset modifyCtId reads as 0, so 0
     * cannot be told apart from no value.
     */
    private int modifyCtId;
    /**
     * There is no range check, so any int, negatives included, is stored and returned as given.
     */
    public int getIntegrityScore() {
        return integrityScore;
    }

    public void setIntegrityScore(int integrityScore) {
        this.integrityScore = integrityScore;
    }

    public int getModifyCtId() {
        return modifyCtId;
    }

    public void setModifyCtId(int modifyCtId) {
        this.modifyCtId = modifyCtId;
    }
    //客户/供应商名称
    private String custName;

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    //客商等级
    private String custLevel;

    public String getCustLevel() {
        return custLevel;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    //客户阶段
    private String custStage;

    public String getCustStage() {
        return custStage;
    }

    public void setCustStage(String custStage) {
        this.custStage = custStage;
    }


    //所属部门
    private String ownerDeptKey;

    public String getOwnerDeptKey() {
        return ownerDeptKey;
    }

    public void setOwnerDeptKey(String ownerDeptKey) {
        this.ownerDeptKey = ownerDeptKey;
    }

    //外部客商编码
    private String custCode;

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    //供应商类型
    private String suppType;

    public String getSuppType() {
        return suppType;
    }

    public void setSuppType(String suppType) {
        this.suppType = suppType;
    }

    //客户状态
    private String custState;

    public String getCustState() {
        return custState;
    }

    public void setCustState(String custState) {
        this.custState = custState;
    }

    //业务员
    private String ownerCtId;

    public String getOwnerCtId() {
        return ownerCtId;
    }

    public void setOwnerCtId(String ownerCtId) {
        this.ownerCtId = ownerCtId;
    }

    /**
     * Stores the caller's list reference as given, and the getter returns that same list. Edits
     * made through either side are therefore seen by the bean, and the field stays null until set.
     */
    private List<CustContactsBean> custContacts;

    public List<CustContactsBean> getCustContacts() {
        return custContacts;
    }

    public void setCustContacts(List<CustContactsBean> custContacts) {
        this.custContacts = custContacts;
    }
}
