/*
 * A paged presenter request takes name, sort, order, boxed Integer start and end, isUnread,
 * isAttach and keywords; the view receives a MaillistResponse.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.MaillistResponse;

public interface MailListContract {
    interface Presenter{
        void MailList(String name, String sort, String order, Integer start, Integer end, int page, int pageSize, String isUnread, String isAttach, String keywords);
    }
    interface View extends BaseView{
        void MailListSuccess(MaillistResponse response);
    }
}
