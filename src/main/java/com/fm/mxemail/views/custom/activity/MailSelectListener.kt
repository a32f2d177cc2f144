/*
 * Handles the two buttons of the quotation mail-select dialog, and both of them close it. Cancel
 * does nothing more. Confirm joins the chosen contacts' emails and names into two
 * semicolon-separated strings. It then opens SendMailActivity with those strings, the ctId from
 * App.config and a fixed set of empty or default extras. The host CustomDetailActivity supplies
 * the context and starts the activity.
 */
package com.fm.mxemail.views.custom.activity

import android.content.Intent
import android.os.Bundle

import com.fm.mxemail.app.App
import com.fm.mxemail.dialog.QuotationMailSelectDialog
import com.fm.mxemail.model.bean.MailSearchBean
import com.fm.mxemail.views.mail.activity.SendMailActivity

class MailSelectListener(private val mailDialog: QuotationMailSelectDialog,
                         private val activity: CustomDetailActivity) : QuotationMailSelectDialog.ClickListenerInterface {
    override fun cancelDialog() {
        mailDialog.dismiss()
    }

    override fun sureProcee(lists: MutableList<MailSearchBean>) {
        mailDialog.dismiss()
        var sendMail = ""
        var sendMailName = ""


        // An empty selection leaves both strings empty, and the compose screen still opens.
        if (lists.isNotEmpty()) {

            val sb = StringBuilder()
            val sb2 = StringBuilder()
            for (i in lists.indices) {
                sb.append(lists[i].email).append(";")
                sb2.append(lists[i].name).append(";")
            }
            // Drops the trailing separator: emails a and b build "a;b;", which becomes "a;b". The
            // names are built the same way.
            sendMail = sb.substring(0, sb.length - 1)
            sendMailName = sb2.substring(0, sb2.length - 1)
        }

        val intent = Intent(activity.mContext, SendMailActivity::class.java)
        val bundle = Bundle()
        bundle.putString("actionType", "")
        bundle.putString("originMid", "")
        bundle.putString("subject", "")
        bundle.putString("contName", sendMailName)
        bundle.putString("subject", "")
        bundle.putString("mailAddress", sendMail)
        bundle.putString("AnnexUrl", "")
        bundle.putInt("templateid", 0)
        bundle.putString("fileId", "")
        bundle.putInt("fileVersion", 1)
        bundle.putString("AnnexSize", "")
        // The numeric config value becomes a string by concatenation with an empty string.
        bundle.putString("CtId", "" + App.config.ctId)
        bundle.putString("templateType", "")
        intent.putExtras(bundle)
        activity.startActivity(intent)

    }

}
