/*
 * Holds two independent lists of SeachAccountsBean, dataList and list; neither is filled from the
 * other and each starts as null, so a caller must null-check whichever one it reads.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;
import com.fm.mxemail.model.bean.SeachAccountsBean;

import java.util.List;

public class SearchAccountsResponse extends BaseBean{
    private List<SeachAccountsBean> dataList;
    private List<SeachAccountsBean> list;

    public List<SeachAccountsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<SeachAccountsBean> dataList) {
        this.dataList = dataList;
    }

    public List<SeachAccountsBean> getList() {
        return list;
    }

    public void setList(List<SeachAccountsBean> list) {
        this.list = list;
    }
}
