/*
 * A paged presenter request takes an int othersize plus sort, end, flag, name and start strings;
 * the view receives a bare int.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

public interface GetRightsCheckContract {
    interface Presenter{
        void GetRightsCheck(int othersize, String sort, String end,String flag,int page,String name,String start);
    }
    interface View extends BaseView{
        void GetRightsCheckSuccess(int response);
    }
}
