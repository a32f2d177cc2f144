/*
 * Wraps a list of CheckBean items in a BaseEvent subclass, read through getTAG and replaced
 * through setTAG.
 */
package com.fm.mxemail.events;

import com.fm.mxemail.views.mail.adapter.CheckBean;

import java.util.List;

/**
 * 客户选择
 */
public class ClientsSelEvent extends BaseEvent {

    private List<CheckBean> contansBeans;

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show through
     * getTAG; null is accepted.
     */
    public ClientsSelEvent(List<CheckBean> contansBean) {
        this.contansBeans = contansBean;
    }

    public List<CheckBean> getTAG() {
        return contansBeans;
    }

    public void setTAG(List<CheckBean> contansBean) {
        this.contansBeans = contansBean;
    }
}
