/*
 * The presenter request takes othersize, sort, user name and an Integer id list; the success
 * callback on the view carries nothing.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

import java.util.List;

public interface ManyMaillistPutContract {
    interface Presenter{
        void ManyMaillistPut(String othersize, String sort,String userName,List<Integer> mailIdList);
    }
    interface View extends BaseView{
        void ManyMaillistPutSuccess();
    }
}
