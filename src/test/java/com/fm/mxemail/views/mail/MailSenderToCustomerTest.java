/*
 * Checks the two ways a mail's sender that is not yet a customer reaches the new customer form.
 * The first way is through the dialog that opens on tapping the sender, and the second through the
 * detail's "more" menu as a new clue. Both check the started intent's extras and that the opened
 * form shows the sender's name or address.
 */
package com.fm.mxemail.views.mail;

import static com.fm.mxemail.views.mail.MailTesting.nextStarted;
import static com.fm.mxemail.views.mail.MailTesting.open;
import static com.fm.mxemail.views.mail.MailTesting.openMailList;
import static com.fm.mxemail.views.mail.MailTesting.tapRow;
import static com.fm.mxemail.views.mail.MailTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.custom.activity.CustomNewAddActivity;
import com.fm.mxemail.views.mail.activity.MailDetailActivity;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A sender that is no customer yet becomes one, or a clue: the new customer / clue form opens with the sender. */
@RunWith(RobolectricTestRunner.class)
// a phone's height: the main screen's list shows the folder's mails
@Config(qualifiers = "w360dp-h1000dp")
public class MailSenderToCustomerTest extends WithBackend {
    @Test
    public void aStrangeSenderBecomesANewCustomer() throws Exception {
        MainActivity main = openMailList();
        tapRow(main, "Inquiry about wholesale prices", R.id.selectButton);
        MailDetailActivity detail = open(MailDetailActivity.class, nextStarted(MailDetailActivity.class));
        waitForText(detail, "Lena Berg");
        // Tapping the sender area opens a dialog for a sender the app does not know, taken as the
        // latest dialog.
        detail.findViewById(R.id.lly_sender_receive).performClick();
        Dialog stranger = ShadowDialog.getLatestDialog();
        stranger.findViewById(R.id.lly_custom).performClick();

        Intent add = nextStarted(CustomNewAddActivity.class);
        // The sender's address travels inside the CustomerAddParams string extra, so a substring
        // check is enough.
        assertTrue(add.getStringExtra("CustomerAddParams").contains("lena@nordic-lights.example"));
        CustomNewAddActivity form = open(CustomNewAddActivity.class, add);
        // The form must show the sender's name taken from those params.
        waitForText(form, "Lena Berg");
    }

    @Test
    public void aStrangeSenderBecomesANewClue() throws Exception {
        MailDetailActivity detail = MailTesting.openMail(null, "Inquiry about wholesale prices");
        // The new-clue action is found in the menu by its own string and starts the same form
        // activity.
        MailTesting.tapMenu(detail, detail.getString(R.string.new_clue));

        Intent add = nextStarted(CustomNewAddActivity.class);
        // ModuleFlag "NewPS003" is the value the test expects to set the form to clue mode, in
        // place of the customer form.
        assertEquals("NewPS003", add.getStringExtra("ModuleFlag"));
        CustomNewAddActivity form = open(CustomNewAddActivity.class, add);
        // the clue's form has its fields, the sender's address filled in
        waitForText(form, "lena@nordic-lights.example");
    }
}
