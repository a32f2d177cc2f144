/*
 * Holds thirteen private values in a BaseBean subclass, each with a plain getter and setter that
 * store and return the value unchanged. The setters do no validation, and no field is derived from
 * another. There is no constructor of its own, so a new instance starts with null for the three
 * String fields and 0 for the ten int fields until setters run.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * 收件人
 */

public class RecipientsBeans extends BaseBean {
    /**
     * Stays null until setContName runs, so callers reading it must allow for null.
     */
    private String contName;
    /**
     * Like every int field here, this reads as 0 when never set, so a stored 0 cannot be told
     * apart from a missing value.
     */
    private int contDelState;
    private int category;
    private String custName;
    private String mailAddress;
    private int countryId;
    private int contId;
    private int custId;
    private int custState;
    private int custOwnerId;
    private int custOwnerDeptKey;
    private int custScore;
    private int seasFlag;

    /**
     * These accessors come first although custScore and seasFlag are declared last; the order has
     * no effect on behaviour.
     */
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

    /**
     * Any String, including null or an empty one, is stored as given; no address format is
     * checked.
     */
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
