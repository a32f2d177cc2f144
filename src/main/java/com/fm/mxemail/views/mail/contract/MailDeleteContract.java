/*
 * The presenter request takes sort, email and a list of Integer ids; the view has a parameterless
 * success callback.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

import java.util.List;

public interface MailDeleteContract {
    interface Presenter{
        void MailDelete(String sort,String email,List<Integer> emailList);
    }
    interface View extends BaseView{
        void MailDeleteSuccess();
    }
}
