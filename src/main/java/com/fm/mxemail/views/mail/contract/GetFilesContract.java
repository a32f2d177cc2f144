/*
 * A paged presenter request mixes an int folder id and int start with user name, eamil, sort and
 * end strings; the view receives a FliesResponse.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.FliesResponse;

public interface GetFilesContract {
    interface Presenter{
        void GetFiles(int folderId, String userName,int start, String eamil, String sort,String end,int page, int pageSize);
    }
    interface View extends BaseView{
        void GetFilessSuccess(FliesResponse response);
    }
}
