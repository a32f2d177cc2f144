/*
 * Declares four SetMail overloads on the presenter and one view callback receiving an int. Every
 * overload starts with an int type, token and mail id; they differ in whether keywords and
 * othersize are strings or booleans and in the position of the id list.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

import java.util.List;

public interface SetMailContract {
    interface Presenter{
        void SetMail(int type, String token, String mailId, String keywords,String othersize,String sort,String accountType,List<Integer> mailIdList,String userName);
        void SetMail(int type, String token, String mailId, String keywords,String othersize,List<Integer> mailIdList,String userName);
        /**
         * Here the id list comes after userName, whereas the two string overloads place it before
         * userName.
         */
        void SetMail(int type, String token, String mailId, boolean keywords,boolean othersize,String userName,List<Integer> mailIdList);
        void SetMail(int type, String token, String mailId, boolean keywords,String othersize,List<Integer> mailIdList);
    }
    interface View extends BaseView{
        void SetMailSuccess(int res);
    }
}
