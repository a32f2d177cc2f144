package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;
import com.fm.mxemail.views.mail.adapter.FliesCheckBean;

import java.util.List;

/**
 * One page of documents of a folder; totalNum counts all documents, list holds this page.
 */
public class FliesResponse extends BaseBean {

    private int totalNum;
    private List<FliesCheckBean> list;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<FliesCheckBean> getList() {
        return list;
    }

    public void setList(List<FliesCheckBean> list) {
        this.list = list;
    }
}
