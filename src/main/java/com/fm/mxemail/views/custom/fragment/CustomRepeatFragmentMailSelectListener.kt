/*
 * Handles the mail-select dialog for CustomRepeatFragment. Cancel dismisses the dialog. Confirm
 * dismisses it, joins the picked entries' emails and names with semicolons, and opens
 * SendMailActivity carrying those two strings, the configured CtId and otherwise empty compose
 * fields. The fragment provides the context and starts the activity.
 */
package com.fm.mxemail.views.custom.fragment

import android.content.Intent
import android.os.Bundle

import com.fm.mxemail.app.App
import com.fm.mxemail.dialog.QuotationMailSelectDialog
import com.fm.mxemail.model.bean.MailSearchBean
import com.fm.mxemail.views.mail.activity.SendMailActivity

class CustomRepeatFragmentMailSelectListener(private val mailDialog: QuotationMailSelectDialog,private val fragment: CustomRepeatFragment) : QuotationMailSelectDialog.ClickListenerInterface {

    override fun cancelDialog() {
        mailDialog.dismiss()
    }

    override fun sureProcee(lists: List<MailSearchBean>) {
        mailDialog.dismiss()
        var s = ""
        var names = ""
        // With no picks the loop is skipped and both strings stay empty, and the compose screen
        // receives them that way.
        if (lists.isNotEmpty()) {
            val emailBuilder = StringBuilder()
            val nameBuilder = StringBuilder()
            for (i in lists.indices) {
                emailBuilder.append(lists[i].email).append(";")
                nameBuilder.append(lists[i].name).append(";")
            }
            s = emailBuilder.substring(0, emailBuilder.length - 1)
            names = nameBuilder.substring(0, nameBuilder.length - 1)
        }
        val intent = Intent(fragment.mContext, SendMailActivity::class.java)
        val bundle = Bundle()
        bundle.putString("actionType", "")
        bundle.putString("originMid", "")
        bundle.putString("subject", "")
        bundle.putString("contName", names)
        bundle.putString("subject", "")
        bundle.putString("mailAddress", s)
        bundle.putString("AnnexUrl", "")
        bundle.putInt("templateid", 0)
        bundle.putString("fileId", "")
        bundle.putInt("fileVersion", 1)
        bundle.putString("AnnexSize", "")
        // The config value is sent as text, so the receiver has to read CtId with getString.
        bundle.putString("CtId", App.config.ctId.toString())
        bundle.putString("templateType", "")
        intent.putExtras(bundle)
        fragment.startActivity(intent)
    }
}
