/*
 * When the close-business dialog's OK is pressed, sets activity.firstApprovalToast to 0, then
 * calls activity.getDetailInfo().
 */
package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.dialog.NewCloseBusinessDialog

class NewBillDetailCloseBusinessListener(private val activity: NewBillDetailActivity) : NewCloseBusinessDialog.ClickListenerInterface {

    override fun clickOk() {
        activity.firstApprovalToast = 0
        activity.getDetailInfo()
    }
}
