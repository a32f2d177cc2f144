/*
 * Drives the quotation detail screen under Robolectric against the test backend. It checks that
 * mailing an approved quotation passes through the quotation mail screen into the mail editor with
 * the recipient, subject, file type and attachment link filled in. It also checks that a draft is
 * refused with a toast. Both tests first open the detail through openQuotation and only tap once
 * the record's key is shown.
 */
package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity;
import com.fm.mxemail.views.mail.activity.SendMailActivity;
import com.fm.mxemail.views.setting.activity.QuotationMailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mail a bill as a file made from a print template. */
@RunWith(RobolectricTestRunner.class)
public class BillMailTest extends WithBackend {
    /**
     * The "quotaId" extra picks the record (40001 or 40002 here) and "NewSC001" the quotation
     * module. Waiting for the key's text means the record has arrived, so later taps act on a
     * loaded detail.
     */
    private static NewBillDetailActivity openQuotation(String keyId) throws InterruptedException {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewBillDetailActivity.class);
        intent.putExtra("quotaId", keyId);
        intent.putExtra("ModuleFlag", "NewSC001");
        NewBillDetailActivity detail = BillsTesting.open(NewBillDetailActivity.class, intent);
        waitForText(detail.getWindow().getDecorView(), keyId);
        return detail;
    }

    @Test
    public void anApprovedQuotationIsMailedToTheCustomersContactWithTheFileOfItsTemplate() throws Exception {
        NewBillDetailActivity detail = openQuotation("40001");
        // The sand tile starts the mail screen. nextStarted takes the started intent, and the test
        // opens it explicitly with open().
        detail.findViewById(R.id.sand).performClick();
        Intent mail = BillsTesting.nextStarted(QuotationMailActivity.class);
        QuotationMailActivity screen = BillsTesting.open(QuotationMailActivity.class, mail);
        View root = screen.getWindow().getDecorView();
        // the contact with a mail address is the recipient; the default template names the file
        waitForText(root, "anna.weber@hms.example");
        assertEquals("Quotation", ((android.widget.EditText) screen.findViewById(R.id.et_name)).getText().toString());

        screen.findViewById(R.id.send).performClick();
        Intent editor = BillsTesting.nextStarted(SendMailActivity.class);
        // The editor's extras carry the shown address, the template name as subject, "pdf" as the
        // file type, and an AnnexUrl whose query names key 40001, so the attachment comes from
        // this bill.
        assertEquals("anna.weber@hms.example", editor.getStringExtra("mailAddress"));
        assertEquals("Quotation", editor.getStringExtra("subject"));
        assertEquals("pdf", editor.getStringExtra("templateType"));
        assertTrue(editor.getStringExtra("AnnexUrl").contains("template/file?identField=40001"));
    }

    @Test
    public void aDraftQuotationIsNotMailed() throws Exception {
        NewBillDetailActivity detail = openQuotation("40002");
        detail.findViewById(R.id.sand).performClick();
        // No screen starts for the draft. Idling lets the refusal toast be posted before it is
        // read.
        BillsTesting.idle();
        assertEquals("未通过的单据不允许给客户发邮件！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
