/*
 * Declares the mailbox-delete presenter call and the view callback that receives its result by
 * code.
 */
package com.fm.mxemail.views.mail.contract

import com.fm.mxemail.base.BaseView

interface MailBoxDeleteContract {

    interface Presenter {

        fun mailBoxDelete(code: Int, params: Map<String, Any>)
    }

    interface View : BaseView {
        fun mailBoxDeleteSuccess(msg: Any?, code: Int)
    }
}
