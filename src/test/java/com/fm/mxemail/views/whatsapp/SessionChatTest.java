package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.findText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.idleFor;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.idleUntil;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.layout;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.rowOf;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.shows;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity;
import com.fm.mxemail.views.whatsapp.fragment.SessionSocketListener;
import com.fm.mxemail.views.workbench.activity.SchedulePersonnelActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import backend.SessionRoutes;

/**
 * Chat in a session: the history, a text sent over the session socket, a reply and a read
 * receipt; a reply quoting a message; a group chat, its input and the members to mention.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionChatTest extends WithBackend {
    private static final String ALICE = "8613900000001@s.whatsapp.net";

    @Test
    public void readsTheHistorySendsAndSeesTheReplyAndTheReceipt() throws Exception {
        MainActivity main = openSessionPage();
        tapText(main, "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));

        waitForText(chat, "Hello, this is Alice from Zhang Imports.");
        waitForText(chat, "Could you send the price list?");
        // opening the session cleared its unread count on the server
        idleUntil(() -> "0".equals(backend.store().get("waContacts", "wc1").get("count").getAsString()));
        assertEquals("0", backend.store().get("waContacts", "wc1").get("count").getAsString());

        ((EditText) chat.findViewById(R.id.et_input)).setText("Here is our price list.");
        assertTrue(chat.findViewById(R.id.tv_send).performClick());
        idleUntil(() -> sent("Here is our price list.") != null);
        JsonObject record = sent("Here is our price list.");
        assertNotNull("the text did not reach the server", record);
        waitForText(chat, "Here is our price list.");

        // the contact answers: the session list shows it as it comes in
        SessionRoutes.socket().receive("conn-wa-1", ALICE, "Thank you, got it.");
        waitForText(main, "Thank you, got it.");
        // and reads: back in the chat, the sent text carries the read mark, the answer follows it
        SessionRoutes.socket().read("conn-wa-1", ALICE, record.get("code").getAsString());
        assertTrue(chat.findViewById(R.id.back).performClick());
        tapText(main, "Alice Zhang");
        chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(chat, "Thank you, got it.");
        TextView time = (TextView) rowOf(chat, "Here is our price list.", R.id.tv_time).findViewById(R.id.tv_time);
        assertTrue("no read mark on the sent message", readIcon(time));
    }

    @Test
    public void aReplyShowsTheMessageItQuotes() throws Exception {
        MainActivity main = openSessionPage();
        tapText(main, "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(chat, "Could you send the price list?");
        // the long-press menu opens in a popup window a moment later; its reply item is tapped once shown
        View[] reply = new View[1];
        idleUntil(() -> {
            layout(chat);
            findText(chat.getWindow().getDecorView(), "Could you send the price list?").performLongClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            reply[0] = SessionsTesting.shownInAnyWindow("回复");
            if (reply[0] != null) {
                SessionsTesting.tap(reply[0]);
            }
            return reply[0] != null;
        });
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rl_reply_to).getVisibility());
        ((EditText) chat.findViewById(R.id.et_input)).setText("Sending it this afternoon.");
        assertTrue(chat.findViewById(R.id.tv_send).performClick());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16)); // the app shows its bubble 16 ms after sending

        // the echo of the sent reply carries its quote, which the bubble shows above it
        idleUntil(() -> "Could you send the price list?".equals(quoteOf(chat, "Sending it this afternoon.")));
        assertEquals("Could you send the price list?", quoteOf(chat, "Sending it this afternoon."));
        assertTrue(sent("Sending it this afternoon.").toString().contains("3EB0A3"));
        // and so does the history, when the chat is opened again
        assertTrue(chat.findViewById(R.id.back).performClick());
        tapText(main, "Alice Zhang");
        SessionChatRoomActivity again = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        idleUntil(() -> "Could you send the price list?".equals(quoteOf(again, "Sending it this afternoon.")));
        assertEquals("Could you send the price list?", quoteOf(again, "Sending it this afternoon."));
    }

    @Test
    public void anAdReplyArrivingLiveShowsItsTextOnTheCard() throws Exception {
        MainActivity main = openSessionPage();
        tapText(main, "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(chat, "Could you send the price list?");
        new SessionSocketListener("WebSocket_WA_Personal").onMessage("#message {\"info\":{\"chat\":\"" + ALICE
                + "\",\"sender\":\"" + ALICE + "\",\"id\":\"AD1\",\"isFromMe\":false,\"pushName\":\"Alice Zhang\",\"timestamp\":\"2026-12-10 09:40\"},"
                + "\"message\":{\"extendedTextMessage\":{\"text\":\"Is the sofa still on sale?\",\"contextInfo\":"
                + "{\"externalAdReply\":{\"mediaType\":1,\"title\":\"Sofa sale\",\"thumbnailUrl\":\"http://localhost/ad.jpg\"}}}}}");
        waitForText(chat, "Is the sofa still on sale?");
    }

    @Test
    public void aGroupChatKeepsItsInputAndOffersItsMembersToMention() throws Exception {
        MainActivity main = openSessionPage();
        tapText(main, "Zhang Imports team");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(chat, "The samples left today.");
        // this account is an admin of the group, which only admins may write to: the input stays
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rl_manage).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.rl_forbidden_speech).getVisibility());

        // "@" opens the members to mention, this account left out; the user tries again until
        // the group's members have come
        EditText input = chat.findViewById(R.id.et_input);
        SchedulePersonnelActivity picker = null;
        for (int attempt = 0; attempt < 50 && picker == null; attempt++) {
            input.getText().append("@");
            SchedulePersonnelActivity opened = open(SchedulePersonnelActivity.class, nextStarted(SchedulePersonnelActivity.class));
            if (shows(opened.getWindow().getDecorView(), "Hans Weber")) {
                picker = opened;
            } else {
                opened.finish();
                idleFor(100);
            }
        }
        assertNotNull("the members to mention never came", picker);
        assertTrue(shows(picker.getWindow().getDecorView(), "Alice Zhang"));
        assertTrue(!shows(picker.getWindow().getDecorView(), "Demo Sales"));
    }

    @Test
    public void aGroupOnlyAdminsWriteToOrOneTheAccountLeftHasNoInput() throws Exception {
        MainActivity main = openSessionPage();
        // only admins may write, and this account is none
        tapText(main, "Spring fair news");
        SessionChatRoomActivity announce = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(announce, announce.getString(R.string.wa_group_forbidden_speech));
        assertEquals(View.GONE, announce.findViewById(R.id.rl_manage).getVisibility());
        assertTrue(announce.findViewById(R.id.back).performClick());
        // the account is no longer in the group
        tapText(main, "Old buyers circle");
        SessionChatRoomActivity left = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(left, left.getString(R.string.wa_group_kick_out));
        assertEquals(View.GONE, left.findViewById(R.id.rl_manage).getVisibility());
    }

    /** The text of the quote above the bubble with text, or null while there is none. */
    private static String quoteOf(Activity chat, String text) {
        layout(chat);
        View view = findText(chat.getWindow().getDecorView(), text);
        while (view != null && view.findViewById(R.id.tv_reply_txt) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null || view.findViewById(R.id.rly_pop_reply).getVisibility() != View.VISIBLE) {
            return null;
        }
        return ((TextView) view.findViewById(R.id.tv_reply_txt)).getText().toString();
    }

    /** The record the server kept of a text this account sent to Alice. */
    private static JsonObject sent(String text) {
        List<JsonObject> found = backend.store().find("waChatRecords", r -> "8613900000001".equals(r.get("contact").getAsString())
                && r.get("receiveFlag").getAsInt() == 0
                && (r.toString().contains("\"conversation\":\"" + text + "\"") || r.toString().contains("\"text\":\"" + text + "\"")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean readIcon(TextView time) {
        Drawable end = time.getCompoundDrawables()[2];
        return end != null && shadowOf(end).getCreatedFromResId() == R.mipmap.icon_wa_read;
    }
}
