/*
 * Holds a list of MesageBean records plus a row count, with plain accessors.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;
import com.fm.mxemail.model.bean.MesageBean;

import java.util.List;

public class MessageListResponse extends BaseBean {

    /**
     * rowTotal is stored apart from messageRecordList and never compared with it, so it may differ
     * from the list's size.
     */
    private int rowTotal;
    private List<MesageBean> messageRecordList;

    public List<MesageBean> getMessageRecordList() {
        return messageRecordList;
    }

    public void setMessageRecordList(List<MesageBean> messageRecordList) {
        this.messageRecordList = messageRecordList;
    }

    public int getRowTotal() {
        return rowTotal;
    }

    public void setRowTotal(int rowTotal) {
        this.rowTotal = rowTotal;
    }
}
