/*
 * The presenter request takes a list of MoveFliesBean with a token and keyword; the view method,
 * also named MoveFiles, receives an Object result.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.bean.MoveFliesBean;

import java.util.List;

public interface MoveFilesContract {
    interface Presenter{
        void MoveFiles(List<MoveFliesBean> fliesBeans, String token,String keyword);
    }
    interface View extends BaseView{
        void MoveFiles(Object result);
    }
}
