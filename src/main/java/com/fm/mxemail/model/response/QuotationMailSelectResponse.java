/*
 * Carries a count and a list of row records, each row a QuotationMailSelectList holding mostly
 * String fields plus a few String lists, an Object and a boolean. The outer class and the nested
 * class only store and return values: no setter checks or converts its argument, and each getter
 * returns the stored reference. Because totalNum is a String and the list is kept separately,
 * nothing here keeps the count and the list size in step; a caller wanting a number must parse
 * totalNum and handle null or non-numeric text itself.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class QuotationMailSelectResponse extends BaseBean {


    /**
     * Kept as a String, not an int: it is null until set and any text is accepted, so parsing it,
     * e.g. "25" into 25, is the caller's job.
     */
    private String totalNum;
    private List<QuotationMailSelectList> list;

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public List<QuotationMailSelectList> getList() {
        return list;
    }

    public void setList(List<QuotationMailSelectList> list) {
        this.list = list;
    }

    /**
     * Static nested and Serializable, so rows can be created without an outer instance; its fields
     * are Strings, Lists, a boolean and an Object, and serializing a row only works if the List
     * and Object values held at that moment are serializable too.
     */
    public static class QuotationMailSelectList implements Serializable {

        private String address;
        private String workStatus;
        private String orderNo;
        private String modifyDate;
        private String ownerDeptKey;
        private String custName;
        private String realWhatsapp;
        /**
         * Several fields carry a customer_ prefix next to an unprefixed field of a similar name,
         * e.g. customer_ownerDeptKey beside ownerDeptKey and customer_ownerCtId beside ownerCtId;
         * they are separate fields and no code here copies one into the other.
         */
        private String customer_ownerDeptKey;
        private String cId;
        private String modifyCtId;
        private String createDate;
        private String contCode;
        private String decisionMaker;
        private String customer_delState;
        private String contName;
        private String mailId;
        private String ownerCtId;
        private String customer_seasFlag;
        /**
         * mobile is typed Object while mobile_ex is a List of String, so mobile can hold any
         * value; a caller must check its runtime type before casting it.
         */
        private Object mobile;
        private String suppType;
        private String sourceType;
        /**
         * The four List fields start as null, not empty, so code iterating them has to test for
         * null first.
         */
        private List<String> mobile_ex;
        private List<String> mailDomainName;
        private List<String> mailAddress;
        private List<String> emailSuffixes;
        private String delState;
        private String whatsapp_status;
        private String enterpriseWhatsapp;
        private String contId;
        private String custId;
        private String createCtId;
        private String customer_ownerCtId;
        /**
         * bo is a plain boolean that starts false and changes only through setBo.
         */
        private boolean bo;

        /**
         * Accessor names copy the field names, underscores included, so getWhatsapp_status and the
         * customer_ accessors keep the underscore.
         */
        public String getWhatsapp_status() {
            return whatsapp_status;
        }

        public void setWhatsapp_status(String whatsapp_status) {
            this.whatsapp_status = whatsapp_status;
        }

        public String getEnterpriseWhatsapp() {
            return enterpriseWhatsapp;
        }

        public void setEnterpriseWhatsapp(String enterpriseWhatsapp) {
            this.enterpriseWhatsapp = enterpriseWhatsapp;
        }

        public String getContId() {
            return contId;
        }

        public void setContId(String contId) {
            this.contId = contId;
        }

        public String getCustomer_delState() {
            return customer_delState;
        }

        public void setCustomer_delState(String customer_delState) {
            this.customer_delState = customer_delState;
        }

        public String getDelState() {
            return delState;
        }

        public void setDelState(String delState) {
            this.delState = delState;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getCreateCtId() {
            return createCtId;
        }

        public void setCreateCtId(String createCtId) {
            this.createCtId = createCtId;
        }

        /**
         * The lowercase c in getcId and setcId means the JavaBeans property name is "cId";
         * AccountsResponse instead uses getCId, which yields "CId", so the same field name maps
         * differently in the two classes.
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

        public String getContCode() {
            return contCode;
        }

        public void setContCode(String contCode) {
            this.contCode = contCode;
        }

        public String getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(String workStatus) {
            this.workStatus = workStatus;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getRealWhatsapp() {
            return realWhatsapp;
        }

        public void setRealWhatsapp(String realWhatsapp) {
            this.realWhatsapp = realWhatsapp;
        }

        public String getModifyCtId() {
            return modifyCtId;
        }

        public void setModifyCtId(String modifyCtId) {
            this.modifyCtId = modifyCtId;
        }

        public String getDecisionMaker() {
            return decisionMaker;
        }

        public void setDecisionMaker(String decisionMaker) {
            this.decisionMaker = decisionMaker;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getContName() {
            return contName;
        }

        public void setContName(String contName) {
            this.contName = contName;
        }

        public String getMailId() {
            return mailId;
        }

        public void setMailId(String mailId) {
            this.mailId = mailId;
        }

        public String getCustomer_seasFlag() {
            return customer_seasFlag;
        }

        public void setCustomer_seasFlag(String customer_seasFlag) {
            this.customer_seasFlag = customer_seasFlag;
        }

        /**
         * Returns whatever object was stored, with no conversion; null if never set.
         */
        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public List<String> getMobile_ex() {
            return mobile_ex;
        }

        public void setMobile_ex(List<String> mobile_ex) {
            this.mobile_ex = mobile_ex;
        }

        public List<String> getMailDomainName() {
            return mailDomainName;
        }

        public void setMailDomainName(List<String> mailDomainName) {
            this.mailDomainName = mailDomainName;
        }

        public List<String> getMailAddress() {
            return mailAddress;
        }

        public void setMailAddress(List<String> mailAddress) {
            this.mailAddress = mailAddress;
        }

        /**
         * Uses the is prefix because bo is a primitive boolean, so the JavaBeans property is "bo"
         * and there is no getBo method.
         */
        public boolean isBo() {
            return bo;
        }

        public void setBo(boolean bo) {
            this.bo = bo;
        }

        /**
         * emailSuffixes, mailDomainName and mailAddress are independent lists; nothing here
         * requires them to share a length or order.
         */
        public List<String> getEmailSuffixes() {
            return emailSuffixes;
        }

        public void setEmailSuffixes(List<String> emailSuffixes) {
            this.emailSuffixes = emailSuffixes;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getSuppType() {
            return suppType;
        }

        public void setSuppType(String suppType) {
            this.suppType = suppType;
        }

        public String getOwnerDeptKey() {
            return ownerDeptKey;
        }

        public void setOwnerDeptKey(String ownerDeptKey) {
            this.ownerDeptKey = ownerDeptKey;
        }

        public String getCustomer_ownerDeptKey() {
            return customer_ownerDeptKey;
        }

        public void setCustomer_ownerDeptKey(String customer_ownerDeptKey) {
            this.customer_ownerDeptKey = customer_ownerDeptKey;
        }

        public String getOwnerCtId() {
            return ownerCtId;
        }

        public void setOwnerCtId(String ownerCtId) {
            this.ownerCtId = ownerCtId;
        }

        public String getCustomer_ownerCtId() {
            return customer_ownerCtId;
        }

        public void setCustomer_ownerCtId(String customer_ownerCtId) {
            this.customer_ownerCtId = customer_ownerCtId;
        }
    }
}
