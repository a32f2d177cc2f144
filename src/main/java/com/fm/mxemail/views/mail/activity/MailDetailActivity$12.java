/*
 * Handles the confirm button of an alert dialog. It asks the mail detail screen's rights-check
 * presenter whether the current mail may be thoroughly deleted.
 */
package com.fm.mxemail.views.mail.activity;

import com.fm.mxemail.app.App;
import com.fm.mxemail.dialog.AlertFragmentDialog;

    class MailDetailActivity$12 implements AlertFragmentDialog.RightClickCallBack {
        /**
         * The owning detail activity. Its presenter and its ctid and mailStorageType fields are
         * read at click time.
         */
        final  MailDetailActivity this$0;

        MailDetailActivity$12(final MailDetailActivity this$0) {
            this.this$0 = this$0;
        }

        @Override
        public void dialogRightBtnClick() {
            this.this$0.getRightsCheckPresenter.GetRightsCheck(0, "otThoroughDelete", "EM001", this.this$0.ctid, this.this$0.mailStorageType, App.getConfig().getComToken(), App.getConfig().getUserToken());
        }
    }
