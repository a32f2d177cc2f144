/*
 * Handles the two buttons of an AlertTipsDialog about an unfinished draft. Cancel dismisses the
 * dialog and deletes the stored UnDoneDraftMailState flag. OK opens SendMailActivity from the
 * given EmailFragment and then dismisses.
 */
package com.fm.mxemail.views.main.fragment

import android.content.Intent
import com.fm.mxemail.dialog.AlertTipsDialog
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.views.mail.activity.SendMailActivity

class UnDoneDraftMailClickListener(private val dialog: AlertTipsDialog, private val fragment: EmailFragment) :
     AlertTipsDialog.ClickListenerInterface {
    override fun clickCancel() {
        dialog.dismiss()
        SpUtil.remove("UnDoneDraftMailState")
    }

    override fun clickOK() {
        val intent = Intent(fragment.mActivity, SendMailActivity::class.java)
        // On this path the UnDoneDraftMailState flag is left stored.
        fragment.startActivity(intent)
        dialog.dismiss()
    }
}
