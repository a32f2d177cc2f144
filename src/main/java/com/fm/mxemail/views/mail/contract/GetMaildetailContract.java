/*
 * A paged presenter request takes othersize, sort, an int name, end, start and flag; the view,
 * extending BaseView, receives a MailDetailResponse.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.MailDetailResponse;

public interface GetMaildetailContract {
    interface Presenter{
        void GetMaildetail(String othersize, String sort,int name,int page, String end,String start,String flag);
    }
    interface View extends BaseView{
        void GetMailDetailSuccess(MailDetailResponse response);
    }
}
