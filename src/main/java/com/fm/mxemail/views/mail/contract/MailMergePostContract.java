/*
 * The presenter request takes token, key, name and account; the view has a parameterless success
 * callback.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

public interface MailMergePostContract {
    interface Presenter{
        void MailMergePost(String token, String key, String name,String account);
    }
    interface View extends BaseView{
        void MailMergePostSuccess();
    }
}
