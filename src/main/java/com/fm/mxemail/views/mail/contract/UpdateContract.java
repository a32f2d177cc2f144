/*
 * The presenter request takes a token, boxed Integer folder and name, start and end; success
 * carries no data.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

public interface UpdateContract {
    interface Presenter{
        void Update(String token, Integer folder, Integer name,String start,String end);
    }
    interface View extends BaseView{
        void UpdateSuccess();
    }
}
