/*
 * The presenter request takes a BodyBean plus a boxed Integer name and ten strings, two of them
 * token and token1; success arrives through a parameterless callback.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.bean.BodyBean;

public interface MessengerPostContract {
    interface Presenter{
        void MessengerPost(String token, BodyBean body, String start, Integer name, String order, String folder, String email, String token1, String items, String emails, String remark,String folders);
    }
    interface View extends BaseView{
        void MessengerPostSuccess();
    }
}
