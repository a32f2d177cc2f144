/*
 * Robolectric tests of the messages tab of the main screen and of the push receiver, each run
 * against a fresh backend whose store is read and changed directly. Most tests log in, open the
 * tab through openMessages and wait for a known message body, since the list loads asynchronously.
 * They then tap a row, call MyReceiver.onReceive by hand, or confirm the mark-all-read dialog.
 * Checks go to three places: the tab's unread badge (interNo2), the launcher badge found in the
 * broadcasts sent, and the readFlag of the records in the "messages" collection.
 */
package com.fm.mxemail.views.main;

import static com.fm.mxemail.views.main.ShellTesting.idleUntil;
import static com.fm.mxemail.views.main.ShellTesting.loginToMain;
import static com.fm.mxemail.views.main.ShellTesting.nextStarted;
import static com.fm.mxemail.views.main.ShellTesting.open;
import static com.fm.mxemail.views.main.ShellTesting.tapText;
import static com.fm.mxemail.views.main.ShellTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.dialog.AlertFragmentDialog;
import com.fm.mxemail.service.MyReceiver;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.mail.activity.MailDetailActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.main.activity.SysMessageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The notifications of the messages tab and the push receiver. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends WithFreshBackend {
    /**
     * Bodies of two of the three seeded unread messages; once CUSTOMER shows, the list has been
     * loaded.
     */
    private static final String MAIL = "New mail from anna@northwind.example: Quotation request";
    private static final String CUSTOMER = "Customer Harbor Lights Ltd. has been assigned to you";

    /**
     * Logs in and switches to the messages tab by clicking it; callers must still wait for rows,
     * because the click only starts the load.
     */
    private static MainActivity openMessages() throws InterruptedException {
        MainActivity main = loginToMain();
        main.findViewById(R.id.messageLay).performClick();
        return main;
    }

    /**
     * Reads the stored record of that id straight from the backend, 0 meaning unread and 1 read as
     * the assertions use it, so the server side is checked and not just the screen.
     */
    private static int readFlag(String id) {
        return backend.store().get("messages", id).get("readFlag").getAsInt();
    }

    @Test
    public void theUnreadCountShowsOnTheTabAndATapOpensTheMailAndReadsIt() throws Exception {
        MainActivity main = openMessages();
        waitForText(main, CUSTOMER);
        // The seeded store holds three unread messages, so the tab badge starts at "3".
        assertEquals("3", ((TextView) main.findViewById(R.id.interNo2)).getText().toString());
        tapText(main, MAIL);
        // Tapping the mail row starts the mail detail with the mail's id, not the message's id.
        Intent mail = nextStarted(MailDetailActivity.class);
        assertEquals("5001", mail.getStringExtra("mId"));
        TextView badge = main.findViewById(R.id.interNo2);
        // The badge changes only after the read is reported back, so the test polls it;
        // contentEquals is used because getText returns a CharSequence.
        idleUntil(() -> "2".contentEquals(badge.getText()));
        assertEquals("2", badge.getText().toString());
        // Only the tapped record (id 2) turns read and record 1 stays unread, so the count goes
        // from 3 to 2 rather than to 0.
        assertEquals(1, readFlag("2"));
        assertEquals(0, readFlag("1"));
    }

    /** The launcher badge last set (BadgeUtils' broadcast), -1 when none was. */
    private static int launcherBadge() {
        List<Intent> sent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    @Test
    public void aPushShowsInTheOpenListAndCountsOnTheTabAndTheLauncher() throws Exception {
        MainActivity main = openMessages();
        waitForText(main, CUSTOMER);
        // pushes come to the logged-in user's alias (the one logout deletes)
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(log -> log.msg.startsWith("setAlias(0, 2001)")));
        // The launcher count is broadcast asynchronously after login, and it matches the three
        // unread messages.
        idleUntil(() -> launcherBadge() == 3);
        assertEquals(3, launcherBadge());

        // The new message is a copy of unread record 1 with its id dropped and a new msgId, body
        // and delivery time, so it counts as a fourth unread message: 3 becomes 4.
        JsonObject message = backend.store().get("messages", "1");
        message.remove("id");
        message.addProperty("msgId", "9105");
        message.addProperty("msgBody", "Customer Fjord Fisheries AS has been assigned to you");
        message.addProperty("deliveryTime", "2024-05-21 10:00:00");
        backend.store().add("messages", message);
        // The receiver is called directly with the received-notification action and no extras; the
        // open list is expected to read the new message from the backend.
        new MyReceiver().onReceive(ApplicationProvider.getApplicationContext(), new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        waitForText(main, "Customer Fjord Fisheries AS has been assigned to you");
        TextView badge = main.findViewById(R.id.interNo2);
        // Both counts are awaited together because they are updated separately.
        idleUntil(() -> "4".contentEquals(badge.getText()) && launcherBadge() == 4);
        assertEquals("4", badge.getText().toString());
        assertEquals(4, launcherBadge());
    }

    @Test
    public void markingAllReadEmptiesTheListAndTheBadge() throws Exception {
        MainActivity main = openMessages();
        waitForText(main, CUSTOMER);
        // Marking all read asks for confirmation first; idling lets the dialog fragment attach.
        main.findViewById(R.id.tv_all_clear).performClick();
        ShellTesting.idle();
        AlertFragmentDialog confirm = null;
        // The dialog may be held by the activity's fragment manager or by a child manager of a tab
        // fragment, so both levels are searched and the last match is kept.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof AlertFragmentDialog) {
                    confirm = (AlertFragmentDialog) child;
                }
            }
            if (f instanceof AlertFragmentDialog) {
                confirm = (AlertFragmentDialog) f;
            }
        }
        assertNotNull("no confirmation", confirm);
        tapText(confirm.getDialog(), main.getString(R.string.sheet_ok));
        // All three seeded records must turn read on the server before the empty list text and the
        // hidden badge are checked.
        idleUntil(() -> readFlag("1") == 1 && readFlag("2") == 1 && readFlag("3") == 1);
        waitForText(main, main.getString(R.string.message_none));
        // With nothing unread the badge is hidden (GONE), not shown as "0".
        assertEquals(View.GONE, main.findViewById(R.id.interNo2).getVisibility());
    }

    @Test
    public void systemMessagesOpenOnTheirOwnScreen() throws Exception {
        MainActivity main = openMessages();
        // The system messages entry opens its own screen, which lists the same message bodies.
        tapText(main, main.getString(R.string.sys_message_title));
        SysMessageActivity messages = open(SysMessageActivity.class, nextStarted(SysMessageActivity.class));
        waitForText(messages, CUSTOMER);
        waitForText(messages, MAIL);
    }

    @Test
    public void aTappedPushNotificationOpensWhatItIsAbout() throws Exception {
        loginToMain();
        // A tapped notification carries its payload as JSON in the JPush extra; module code
        // NewBF001 with billId 3001 opens the customer detail with that bill id as quotaId.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"moduleCode\":\"NewBF001\",\"billId\":\"3001\",\"msgId\":\"9101\"}");
        new MyReceiver().onReceive(ApplicationProvider.getApplicationContext(), push);
        Intent customer = nextStarted(CustomDetailActivity.class);
        assertEquals("3001", customer.getStringExtra("quotaId"));
    }
}
