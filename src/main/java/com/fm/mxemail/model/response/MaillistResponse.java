/*
 * Wraps a list of MailBean; the getter hands back the stored list itself, so changes a caller
 * makes to it show up here.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;
import com.fm.mxemail.model.bean.MailBean;

import java.util.List;

public class MaillistResponse extends BaseBean {

    private List<MailBean> list;

    public List<MailBean> getList() {
        return list;
    }

    public void setList(List<MailBean> list) {
        this.list = list;
    }
}
