package com.fm.mxemail.views.mail;

import static android.os.Looper.getMainLooper;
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.app.App;
import com.fm.mxemail.views.mail.activity.MailDetailActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.main.fragment.EmailFragment;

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

    /** The list pulled down while its second page is still on the way shows the first page alone (pages of two here). */
    @Test
    public void aRefreshDropsTheLoadMoreItOvertook() throws Exception {
        Intent started = MailTesting.login("demo");
        App.getConfig().pageSize = 2;
        MainActivity main = open(MainActivity.class, started);
        waitForText(main, "Quotation request for LED panels");
        EmailFragment mails = MailTesting.fragment(main, EmailFragment.class, f -> true);
        mails.onLoadMore();
        // the second page's answer waits in the main looper's queue, ahead of the refresh's
        for (int step = 0; step < 500 && shadowOf(getMainLooper()).isIdle(); step++) {
            Thread.sleep(20);
        }
        mails.onRefresh();
        MailTesting.idleFor(1000);
        waitForText(main, "Re: Sample shipment");
        assertNull(findText(main.getWindow().getDecorView(), "Weekly sales meeting"));
    }
}
