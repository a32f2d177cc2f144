package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;
import com.fm.mxemail.model.bean.ApprovalBean;

import java.util.ArrayList;

/**
 * Result of sending a mail: the send task, and the approvals the mail must pass before it goes out.
 */
public class PostMailResponse extends BaseBean {

    private int taskId;
    private ArrayList<ApprovalBean> approvalList;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public ArrayList<ApprovalBean> getApprovalList() {
        return approvalList;
    }

    public void setApprovalList(ArrayList<ApprovalBean> approvalList) {
        this.approvalList = approvalList;
    }
}
