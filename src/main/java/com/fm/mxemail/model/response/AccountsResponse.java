/*
 * Holds one mail account record as plain fields with matching getters and setters and no logic of
 * its own. Every int field starts at 0 and every String at null, so a value never set cannot be
 * told apart from a real 0 or a missing text.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;

public class AccountsResponse extends BaseBean{

    private int accountId;
    private String mailAccount;
    private int prop;
    private int ownerCtId;
    private String sendDisplayName;
    private String replyAddress;
    private int cId;
    private int accountStatus;
    /**
     * msg is a free-form String kept beside the account fields; nothing here fills, trims or
     * checks it.
     */
    private String msg;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getMailAccount() {
        return mailAccount;
    }

    public void setMailAccount(String mailAccount) {
        this.mailAccount = mailAccount;
    }

    public int getProp() {
        return prop;
    }

    public void setProp(int prop) {
        this.prop = prop;
    }

    public int getOwnerCtId() {
        return ownerCtId;
    }

    public void setOwnerCtId(int ownerCtId) {
        this.ownerCtId = ownerCtId;
    }

    public String getSendDisplayName() {
        return sendDisplayName;
    }

    public void setSendDisplayName(String sendDisplayName) {
        this.sendDisplayName = sendDisplayName;
    }

    public String getReplyAddress() {
        return replyAddress;
    }

    public void setReplyAddress(String replyAddress) {
        this.replyAddress = replyAddress;
    }

    /**
     * Named getCId rather than getcId; under the JavaBeans naming rule this exposes the property
     * as "CId", not "cId", which matters to anything that maps fields by accessor name.
     */
    public int getCId() {
        return cId;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
