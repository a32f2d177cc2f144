/*
 * The presenter request takes a PostBody.SendMailInfoBean followed by twelve more values, eight
 * strings, two ints, one boolean and a boxed Integer scale; the view method, also named PostMail,
 * receives a PostMailResponse.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.PostMailResponse;

public interface PostMailContract {
    interface Presenter{
        void PostMail(PostBody.SendMailInfoBean sendMailInfo, String start, String order,String token,String account,int type,
                      boolean flag,String name,String email,Integer scale,String sort,String remark,int keyword);
    }
    interface View extends BaseView{
        void PostMail(PostMailResponse response);
    }
}
