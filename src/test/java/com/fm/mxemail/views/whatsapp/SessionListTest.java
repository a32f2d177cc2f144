package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.rowOf;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapAccount;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** WA01: the session page lists the sessions of each WhatsApp account (stubs/backend seed.d/sessions.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionListTest extends WithBackend {
    @Test
    public void listsTheSessionsOfEachAccountWithTheirUnreadCounts() throws Exception {
        MainActivity main = openSessionPage();

        // the user's own account comes first: its sessions, the unread ones counted
        TextView alice = (TextView) rowOf(main, "Alice Zhang", R.id.tv_count).findViewById(R.id.tv_count);
        assertEquals("2", alice.getText().toString());
        waitForText(main, "Could you send the price list?");
        waitForText(main, "Bob Smith");

        // the shared account: the session taken by this user is listed, the one nobody took
        // waits in the common row
        tapAccount(main, "MX Service Desk");
        waitForText(main, "David Krause");
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_common_count)).getText().toString());
    }
}
