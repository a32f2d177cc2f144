/*
 * Declares two presenter requests and a view, extending BaseView, with one parameterless success
 * callback per request name; the first request takes strings and one boolean, the second takes
 * group and user id lists.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

import java.util.List;

public interface MailDistributePostContract {
    interface Presenter{
        void MailDistributePost(String folder, String token, String name,boolean flag,String sort,String order);
        /**
         * The final parameter is a boxed Integer, so a caller can pass null for it.
         */
        void MailPublicMailDistPost(List<Integer> distriGroupIdList, List<Integer> distriUserIdList, String name, String sort, boolean flag, boolean remark, String othersize, String userName,Integer int1);
    }
    interface View extends BaseView{
        void MailDistributePostSuccess();
        void MailPublicMailDistPostSuccess();
    }
}
