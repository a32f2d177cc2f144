/*
 * Switches the session page to replying for a colleague. It taps the replace-reply entry, picks
 * the colleague's account row in the activity that opens, and checks that the pick closes that
 * activity. The page must then show the colleague's banner and sessions, and no longer list the
 * user's own.
 */
package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionReplaceReplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reply on behalf of a colleague: the session page shows the colleague's accounts and sessions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionReplaceReplyTest extends WithBackend {
    @Test
    public void answersForAColleague() throws Exception {
        MainActivity main = openSessionPage();
        // The user's own list is waited for first, so that Alice Zhang missing at the end comes
        // from the switch and not from a list still loading.
        waitForText(main, "Alice Zhang");
        tapText(main, main.getString(R.string.wa_replace_reply));
        SessionReplaceReplyActivity reply = open(SessionReplaceReplyActivity.class, nextStarted(SessionReplaceReplyActivity.class));
        tapText(reply, "Li Wei(8613800003333)");
        assertTrue(reply.isFinishing());

        waitForText(main, main.getString(R.string.wa_replacing_reply, "Li Lei"));
        waitForText(main, "Emma Brown");
        // findText gives null when no view in the window shows the text.
        assertNull("the user's own sessions are still listed", SessionsTesting.findText(main.getWindow().getDecorView(), "Alice Zhang"));
    }
}
