/*
 * The presenter request takes token, a boxed Integer start, inbox status, sort and an Integer id
 * list; its success callback carries no data.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

import java.util.List;

public interface MailMoveContract {
    interface Presenter{
        void MailMove(String token, Integer start, String inboxStatus,String sort,List<Integer> mailIdList);
    }
    interface View extends BaseView{
        void MailMoveSuccess();
    }
}
