/*
 * Handles the two buttons of a QuotationMailSelectDialog opened from CustomListFragment. Cancel
 * just dismisses the dialog. Confirm dismisses it, joins the chosen entries into
 * semicolon-separated address and name strings, and starts SendMailActivity with them and
 * otherwise blank compose extras. The dialog calls back through ClickListenerInterface, and the
 * fragment supplies the context and launches the activity.
 */
package com.fm.mxemail.views.custom.fragment

import android.content.Intent
import android.os.Bundle

import com.fm.mxemail.app.App
import com.fm.mxemail.dialog.QuotationMailSelectDialog
import com.fm.mxemail.model.bean.MailSearchBean
import com.fm.mxemail.views.mail.activity.SendMailActivity

class CustomListFragmentMailSelectListener(
        private val mailDialog: QuotationMailSelectDialog,
        private val fragment: CustomListFragment
) : QuotationMailSelectDialog.ClickListenerInterface {

    override fun cancelDialog() {
        mailDialog.dismiss()
    }

    override fun sureProcee(lists: List<MailSearchBean>) {
        mailDialog.dismiss()
        var s = ""
        var names = ""
        // An empty selection skips the joining, so both extras go out as empty strings.
        if (lists.isNotEmpty()) {
            val emailBuilder = StringBuilder()
            val nameBuilder = StringBuilder()
            for (i in lists.indices) {
                emailBuilder.append(lists[i].email)
                        .append(";")
                nameBuilder.append(lists[i].name)
                        .append(";")
            }
            // Each entry appended a trailing semicolon, so cutting the last character turns picks
            // A and B into "A;B" rather than "A;B;".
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
        bundle.putString("CtId", App.config.ctId.toString())
        bundle.putString("templateType", "")
        intent.putExtras(bundle)
        fragment.startActivity(intent)
    }
}
