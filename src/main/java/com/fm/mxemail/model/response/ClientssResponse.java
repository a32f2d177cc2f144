package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;
import com.fm.mxemail.model.bean.ClientBean;

import java.util.List;

/**
 * One page of customers; totalNum counts all matches, list holds this page.
 */
public class ClientssResponse extends BaseBean {

    private int totalNum;
    private List<ClientBean> list;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<ClientBean> getList() {
        return list;
    }

    public void setList(List<ClientBean> list) {
        this.list = list;
    }
}
