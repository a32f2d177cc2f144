package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;

/**
 * Element type of NumberAccountListTypeToken (Mails/home/GetNumberAccounts): one mail account of
 * the user with its unread count, as the mail drawer lists them.
 */
public class NumberAccountResponse extends BaseBean {
    private int accountId;
    private String mailAccount;
    private int unRead;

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

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }
}
