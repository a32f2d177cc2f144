package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * A company matching the typed company name at login: its id (sent as corpId) and name.
 */
public class CompanyMateList extends BaseBean {

    private String cid;
    private String corpName;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }
}
