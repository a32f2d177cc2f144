/*
 * Button handler for an AlertTipsDialog: OK dismisses that dialog, while Cancel leaves it showing.
 */
package com.fm.mxemail.views.custom.activity

import com.fm.mxemail.dialog.AlertTipsDialog

class AlertDialogClickListener(private val dialog: AlertTipsDialog) :
    AlertTipsDialog.ClickListenerInterface {
    override fun clickOK() {
        dialog.dismiss()
    }

    override fun clickCancel() {
    }

}
