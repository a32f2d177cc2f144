/*
 * Wraps the comments of one dynamic two levels deep, first comments and then list. Reaching the
 * CommentsListBean rows needs a null check at each level when the JSON omits either one.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

import java.util.List;

/**
 * The comments of one dynamic.
 */
public class DynamicsCommentBean extends BaseBean {

    private Comments comments;

    public Comments getComments() {
        return comments;
    }

    public void setComments(Comments comments) {
        this.comments = comments;
    }

    public static class Comments extends BaseBean {
        private List<CommentsListBean> list;

        public List<CommentsListBean> getList() {
            return list;
        }

        public void setList(List<CommentsListBean> list) {
            this.list = list;
        }
    }
}
