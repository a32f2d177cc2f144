/*
 * Takes the subject typed into the change-subject dialog. It submits that subject for the detail
 * screen's mids through SetMail with the "subject" action.
 */
package com.fm.mxemail.views.mail.activity;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.dialog.ChangeSubjectDialog;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;

    class MailDetailActivity$16 implements ChangeSubjectDialog.OnClickListener {
        final  MailDetailActivity this$0;

        MailDetailActivity$16(final MailDetailActivity this$0) {
            this.this$0 = this$0;
        }

        @Override
        public void click_done(String content) {
            // Blank input is rejected with a toast and the dialog is left showing.
            if (StringUtil.isBlank(content)) {
                ToastUtil.showToast(this.this$0.getString(R.string.hit_subject));
                return;
            }
            // The activity keeps the accepted subject in changeSub, and the same text is passed to
            // SetMail.
            this.this$0.changeSub = content;
            this.this$0.setMailPresenter.SetMail(0, "subject", null, null, App.getConfig().getComToken(), null, App.getConfig().getUserToken(), this.this$0.mids, content);
            // The dialog closes as soon as the request is issued, not when the server answers.
            this.this$0.changeSubjectDialog.dismis();
        }
    }
