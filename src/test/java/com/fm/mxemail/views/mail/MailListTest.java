package com.fm.mxemail.views.mail;

import static com.fm.mxemail.views.mail.MailTesting.findText;
import static com.fm.mxemail.views.mail.MailTesting.idleUntil;
import static com.fm.mxemail.views.mail.MailTesting.nextStarted;
import static com.fm.mxemail.views.mail.MailTesting.open;
import static com.fm.mxemail.views.mail.MailTesting.openMailList;
import static com.fm.mxemail.views.mail.MailTesting.tapRow;
import static com.fm.mxemail.views.mail.MailTesting.tapText;
import static com.fm.mxemail.views.mail.MailTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.mail.activity.MailDetailActivity;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The mail list of main tab 0 (folders of the drawer) and opening a mail, through the
 * login, the main screen and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// a phone's height: the main screen's list shows the folder's mails
@Config(qualifiers = "w360dp-h1000dp")
public class MailListTest extends WithBackend {
    @Test
    public void theInboxShowsAndTheDrawerSwitchesToAnotherFolder() throws Exception {
        MainActivity main = openMailList();
        waitForText(main, "Quotation request for LED panels");
        waitForText(main, "Re: Sample shipment");

        main.findViewById(R.id.imgMenu).performClick();
        // the drawer slides in frame by frame; the test host draws no frames, so settle it
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        tapText(main, "Sent");
        waitForText(main, "Quotation for LED panels");
        // a sent mail shows whom it went to
        waitForText(main, "Alice Wang");
        View root = main.getWindow().getDecorView();
        assertNull(findText(root, "Quotation request for LED panels"));
    }

    @Test
    public void openingAMailShowsItAndMarksItRead() throws Exception {
        MainActivity main = openMailList();
        tapRow(main, "Quotation request for LED panels", R.id.selectButton);
        Intent opened = nextStarted(MailDetailActivity.class);
        assertEquals("5001", opened.getStringExtra("mId"));

        MailDetailActivity detail = open(MailDetailActivity.class, opened);
        waitForText(detail, "Quotation request for LED panels");
        waitForText(detail, "Alice Wang");
        idleUntil(() -> "1".equals(backend.store().get("mails", "5001").get("status").getAsString()));
        assertEquals("1", backend.store().get("mails", "5001").get("status").getAsString());
    }
}
