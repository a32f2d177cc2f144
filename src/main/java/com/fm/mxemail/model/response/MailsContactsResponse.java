/*
 * Holds one contact record linked to a customer as a flat set of int and String fields with plain
 * accessors. Nothing is derived or checked: each setter stores its argument as given and each
 * getter returns it unchanged. The int fields start at 0 and the Strings at null, so an unset id,
 * state or flag reads as 0 and a missing name or address reads as null; code that uses these
 * values has to treat 0 and null as not provided itself.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;

public class MailsContactsResponse extends BaseBean {

    private int custScore;
    private int seasFlag;
    private String mailAddress;
    private String custName;
    private int countryId;
    /**
     * contId and custId are separate ints; no code here ties a contact id to its customer id, so
     * keeping them consistent is up to whoever fills this object.
     */
    private int contId;
    private int custId;
    private String contName;
    private int custOwnerId;
    private int custState;
    private int category;
    private int custOwnerDeptKey;
    /**
     * contDelState is a plain int with no range check, so any value is accepted.
     */
    private int contDelState;

    public int getCustScore() {
        return custScore;
    }

    public void setCustScore(int custScore) {
        this.custScore = custScore;
    }

    public int getSeasFlag() {
        return seasFlag;
    }

    public void setSeasFlag(int seasFlag) {
        this.seasFlag = seasFlag;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getContId() {
        return contId;
    }

    public void setContId(int contId) {
        this.contId = contId;
    }

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public String getContName() {
        return contName;
    }

    public void setContName(String contName) {
        this.contName = contName;
    }

    public int getCustOwnerId() {
        return custOwnerId;
    }

    public void setCustOwnerId(int custOwnerId) {
        this.custOwnerId = custOwnerId;
    }

    public int getCustState() {
        return custState;
    }

    public void setCustState(int custState) {
        this.custState = custState;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCustOwnerDeptKey() {
        return custOwnerDeptKey;
    }

    public void setCustOwnerDeptKey(int custOwnerDeptKey) {
        this.custOwnerDeptKey = custOwnerDeptKey;
    }

    public int getContDelState() {
        return contDelState;
    }

    public void setContDelState(int contDelState) {
        this.contDelState = contDelState;
    }
}
