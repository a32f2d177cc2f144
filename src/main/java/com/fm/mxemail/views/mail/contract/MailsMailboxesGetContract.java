/*
 * The sole presenter request is named BillLabelPut and takes eamil, a boxed Integer folder and
 * beans; success yields an untyped Object.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

public interface MailsMailboxesGetContract {
    interface Presenter{
        void BillLabelPut(String eamil, Integer folder, String beans);
    }
    interface View extends BaseView{
        void MailsMailboxesGeSuccess(Object result);
    }
}
