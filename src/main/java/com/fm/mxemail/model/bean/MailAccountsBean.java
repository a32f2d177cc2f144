/*
 * Holds a mail address together with the customer and contact details tied to it, such as names,
 * ids, owner, state and category, as mutable fields with no logic beyond getters and setters. A
 * nested Custcontacts type holds the name, mail address and contact name of one contact, and the
 * outer bean keeps a list of these by reference. Most numeric fields are ints that read as 0 until
 * set.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

import java.util.List;

///邮箱获取
public class MailAccountsBean extends BaseBean {

    private int custScore;

    public int getCustScore() {
        return custScore;
    }

    public void setCustScore(int custScore) {
        this.custScore = custScore;
    }
    private int seasFlag;

    public int getSeasFlag() {
        return seasFlag;
    }

    public void setSeasFlag(int seasFlag) {
        this.seasFlag = seasFlag;
    }
    private String mailAddress;

    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }
    private String custName;

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }
    private int countryId;

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }
    private String contId;

    /**
     * contId and custId are Strings here, while CustContactsBean holds contId as an int.
     */
    public String getContId() {
        return contId;
    }

    public void setContId(String contId) {
        this.contId = contId;
    }
    private String custId;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
    private String contName;

    public String getContName() {
        return contName;
    }

    public void setContName(String contName) {
        this.contName = contName;
    }
    private int custOwnerId;

    public int getCustOwnerId() {
        return custOwnerId;
    }

    public void setCustOwnerId(int custOwnerId) {
        this.custOwnerId = custOwnerId;
    }
    private int custState;

    /**
     * custState is an int here but a String in ClientBean, so values need conversion between the
     * two beans.
     */
    public int getCustState() {
        return custState;
    }

    public void setCustState(int custState) {
        this.custState = custState;
    }
    //客户/供应商标志 (1=客户;2=供应商)
    private int category;

    /**
     * This is a plain int with no check, so values outside the commented codes are stored
     * unchanged. An unset category reads as 0, which matches neither code.
     */
    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
    private int custOwnerDeptKey;

    public int getCustOwnerDeptKey() {
        return custOwnerDeptKey;
    }

    public void setCustOwnerDeptKey(int custOwnerDeptKey) {
        this.custOwnerDeptKey = custOwnerDeptKey;
    }
    private int contDelState;

    public int getContDelState() {
        return contDelState;
    }

    public void setContDelState(int contDelState) {
        this.contDelState = contDelState;
    }
    /**
     * As a static nested class, it can be created without an outer MailAccountsBean. It holds only
     * three strings and does not extend BaseBean.
     */
    public static class Custcontacts {

        //custName(客商名称)
        private String custName;

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }
        //mailAddress(客商邮箱地址)
        private String mailAddress;

        public String getMailAddress() {
            return mailAddress;
        }

        public void setMailAddress(String mailAddress) {
            this.mailAddress = mailAddress;
        }
        //contName(所属客户名称)
        private String contName;

        public String getContName() {
            return contName;
        }

        public void setContName(String contName) {
            this.contName = contName;
        }


    }
    /**
     * Stores the caller's list object as given and stays null until set. The name differs in case
     * from custContacts in ClientBean.
     */
    private List<Custcontacts> custcontacts;

    public List<Custcontacts> getCustcontacts() {
        return custcontacts;
    }

    public void setCustcontacts(List<Custcontacts> custcontacts) {
        this.custcontacts = custcontacts;
    }
}
