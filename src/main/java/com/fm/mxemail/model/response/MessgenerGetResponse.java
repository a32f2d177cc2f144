/*
 * Wraps a list of MessgerGetBean under the name timingTaskList; it stays null until the setter
 * runs, and the getter returns the stored reference.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;
import com.fm.mxemail.model.bean.MessgerGetBean;

import java.util.List;

public class MessgenerGetResponse extends BaseBean {

    private List<MessgerGetBean> timingTaskList;

    public List<MessgerGetBean> getTimingTaskList() {
        return timingTaskList;
    }

    public void setTimingTaskList(List<MessgerGetBean> timingTaskList) {
        this.timingTaskList = timingTaskList;
    }
}
